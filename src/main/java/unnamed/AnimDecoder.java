/*
 * Holds static handlers that take a ScriptState, read their arguments from its indices or values
 * arrays and write results back, plus a decoder that builds an Animation from a flag byte and the
 * fields that byte enables in a ByteBuffer2. Each handler adjusts script.size or script.cursor
 * before it indexes, so the order of adjustments and reads decides which slot is used. Every
 * method rethrows a RuntimeException wrapped by ErrorWrapper with a short tag.
 */
package unnamed;

public abstract class AnimDecoder {
	public static int pendingJobs;
	static int lastCount;

	AnimDecoder()
    {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dt.<init>(" + ')');
		}
	}

	static final void drawSprite(ScriptState script,int bool)
	{
		try {
			// The id's upper 16 bits (id >> 16) choose the ScriptOpHandler.sectors entry passed
			// with the found entity; for example id 0x00030005 uses sectors[3].
			int id = script.indices[(script.size -= -1045117277) * 1560878347];
			Clock.setDisplayText(ModeCode.findEntity(id, (byte) 127), ScriptOpHandler.sectors[id >> 16], script, (byte) -25);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dt.nc(" + ')');
		}
	}

	static final void adjustOffsets(ScriptState script,int bool)
	{
		try {
			// The Transform at the reduced cursor goes through StringIntSort.acquireFromPool, and
			// the result is written back one slot below the cursor once the cursor has been raised
			// again by the same amount.
			Transform box = StringIntSort.acquireFromPool((Transform)script.values[(script.cursor -= 156841511) * 217504151], (byte) -106);
			script.size -= 114498188;
			// All four reads use offsets 0 to 3 from one base, so size is adjusted once before
			// them; plane, worldX, worldY and worldZ each receive a scaled sum.
			box.plane += script.indices[script.size * 1560878347] * 1101386049;
			box.worldX += script.indices[1 + script.size * 1560878347] * -1729311813;
			box.worldY += script.indices[script.size * 1560878347 + 2] * -1087792627;
			box.worldZ += script.indices[3 + script.size * 1560878347] * 373029649;
			script.values[(script.cursor += 156841511) * 217504151 - 1] = box;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dt.uu(" + ')');
		}
	}

	static final void pushIsType2(ScriptState script,int bool)
	{
		try {
			int id = script.indices[(script.size -= -1045117277) * 1560878347];
			ConfigEntry2 itemDef = Registry.sharedRegistry.loadModel(id, (byte) 43);
			// Writes 1 only when the entry's scaled minimapVisible equals 2, otherwise 0.
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = itemDef.minimapVisible * 857875497 == 2?1:0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dt.adg(" + ')');
		}
	}

	/**
	 * Reads one flag byte and then only the groups its low four bits enable, in fixed order: bit 1
	 * model keys and values, bit 2 second keys and values, bit 4 four packed short slots, bit 8
	 * two packed short slots. The stream must follow the same order, or later fields are misread.
	 */
	public static Animation decodeFrame(ConfigEntry2 itemDef,ByteBuffer2 buff,byte bool)
	{
		try {
			Animation anim = new Animation(itemDef);
			int flags = buff.readByte((byte) 26);
			boolean hasModels = 0 != (flags & 1);
			boolean offset = (flags & 2) != 0;
			boolean extra = (flags & 4) != 0;
			boolean visibility = 0 != (flags & 8);
			int[] regions;
			if(hasModels) {
				anim.firstKeys[0] = buff.readSmartOrMinusOne((byte) 3);
				anim.firstValues[0] = buff.readSmartOrMinusOne((byte) 3);
				// A second pair is read only when the entry has a B model or alt B model, and a
				// third only for the C models, so entries without them consume fewer bytes.
				if(itemDef.altModelB * -1272407803 != -1 || -1 != itemDef.modelB * -537106711) {
					anim.firstKeys[1] = buff.readSmartOrMinusOne((byte) 3);
					anim.firstValues[1] = buff.readSmartOrMinusOne((byte) 3);
				}

				if(1998849253 * itemDef.altModelC != -1 || 831653723 * itemDef.modelC != -1) {
					anim.firstKeys[2] = buff.readSmartOrMinusOne((byte) 3);
					anim.firstValues[2] = buff.readSmartOrMinusOne((byte) 3);
				}
			}

			if(offset) {
				anim.secondKeys[0] = buff.readSmartOrMinusOne((byte) 3);
				anim.secondValues[0] = buff.readSmartOrMinusOne((byte) 3);
				if(-1046318359 * itemDef.animB != -1 || itemDef.animAltB * -1992672669 != -1) {
					anim.secondKeys[1] = buff.readSmartOrMinusOne((byte) 3);
					anim.secondValues[1] = buff.readSmartOrMinusOne((byte) 3);
				}
			}

			if(extra) {
				// four 4-bit slot indices; 15 marks an unused slot
				int packed = buff.readShortSignedC((byte) 120);
				// Example: packed 0xFF21 gives slots 1, 2, 15, 15, so two shorts follow and land
				// in shorts[1] and shorts[2].
				regions = new int[]{packed & 15, packed >> 4 & 15, packed >> 8 & 15, packed >> 12 & 15};

				for(int i = 0; i < 4; ++i) {
					if(15 != regions[i]) {
						short value = (short)buff.readShortSignedC((byte) 94);
						// The short is read even when shorts is null or the slot is out of range,
						// which keeps the stream position right; the value is then dropped.
						if(anim.shorts != null && regions[i] < anim.shorts.length) {
							anim.shorts[regions[i]] = value;
						}
					}
				}
			}

			if(visibility) {
				int val = buff.readByte((byte) 85);
				// Same scheme with two 4-bit slots taken from one byte, filling extraShorts.
				regions = new int[]{val & 15, val >> 4 & 15};

				for(int i = 0; i < 2; ++i) {
					if(15 != regions[i]) {
						short value = (short)buff.readShortSignedC((byte) 64);
						if(anim.extraShorts != null && regions[i] < anim.extraShorts.length) {
							anim.extraShorts[regions[i]] = value;
						}
					}
				}
			}

			return anim;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dt.p(" + ')');
		}
	}

	static final void flushRequests(ScriptState script,byte bool)
	{
		try {
			UiRoot.sharedPool.clearActors((byte) 82);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dt.akp(" + ')');
		}
	}
}
