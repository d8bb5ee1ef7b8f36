/*
 * Defines ten fixed ScriptOp constants, each storing its id times a constant in code. Holds static
 * operations on a ScriptState stack, a decimal parse, and a routine that draws or expires scene
 * text entries. The stack operations read or write state.indices at a position derived from
 * state.size, which they adjust as they go.
 */
package unnamed;

public class ScriptOp {
	public static int sharedCounter;
	public final int code;
	static short lastShort;
	public static final ScriptOp MODE_9;
	static final ScriptOp OP_8;
	public static final ScriptOp OP_6;
	public static final ScriptOp OP_1;
	public static final ScriptOp OP_5;
	public static final ScriptOp OP_7;
	static final ScriptOp OP_0;
	public static final ScriptOp OP_4;
	public static final ScriptOp OP_3;
	public static final ScriptOp OP_2;

	static {
		OP_0 = new ScriptOp(0);
		OP_1 = new ScriptOp(1);
		OP_2 = new ScriptOp(2);
		OP_3 = new ScriptOp(3);
		OP_4 = new ScriptOp(4);
		OP_5 = new ScriptOp(5);
		OP_6 = new ScriptOp(6);
		OP_7 = new ScriptOp(7);
		OP_8 = new ScriptOp(8);
		MODE_9 = new ScriptOp(9);
	}

	ScriptOp(int id) {
		try {
			// code holds id multiplied by a fixed int constant, so OP_3 stores 3 times that
			// factor, not 3.
			this.code = id * 370870021;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "op.<init>(" + ')');
		}
	}

	static final void pushComponentIndex(ScriptState state, int unused) {
		try {
			// When state.dirty is set, the current frame comes from the secondary queue; otherwise
			// it comes from the primary queue.
			ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1144847473 * frame.cachedValueCu;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "op.pp(" + ')');
		}
	}

	static final void callScript(ScriptState state, byte unused) {
		try {
			ScriptRunner.invoke(state, state.sink, 149592458);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "op.aju(" + ')');
		}
	}

	static final void pushItemCount(ScriptState state, int unused) {
		try {
			// Reads an item id from the stack, looks up its ItemDef through hoverState, and writes
			// the item's descaled lightIntensity back into the slot below the adjusted size.
			int itemId = state.indices[(state.size -= -1045117277) * 1560878347];
			ItemDef item = PooledNode2.hoverState.getSpriteSheet(itemId, 896378203);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = item.lightIntensity * -584865665;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "op.arj(" + ')');
		}
	}

	public static int parseDecimal(CharSequence sequence, byte unused) {
		try {
			// Always radix 10 with the flag set to true; range and sign handling are those of
			// ModelData.parseRadix.
			return ModelData.parseRadix(sequence, 10, true, -1503109117);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "op.f(" + ')');
		}
	}

	static final void popFrame(ScriptState state, int unused) {
		try {
			// Only state.size changes; no stack slot is read or cleared.
			state.size -= -930619089;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "op.un(" + ')');
		}
	}

	/**
	 * Draws the label of each live scene entry at its projected screen point plus offsetX and
	 * offsetY; the four area arguments are not read.
	 */
	static final void drawProjectiles(int offsetX, int offsetY, int areaX, int areaY, int areaWidth, int areaHeight, int unused) {
		try {
			SceneEntry entry = (SceneEntry) client.sceneEntries.first(-456703680);
			while (entry != null) {
				// Expired entries are removed, the rest are drawn at their projected position.
				if (client.cycle >= -48959133 * entry.endTime) {
					entry.removeSafe((byte) 15);
				} else {
					// Tile coordinates become world units by shifting left 9 and adding 256, half
					// of 512, so tile 2 gives 1280; the next line reads client.projectedPoint
					// after this call.
					CacheEntryInfo.clampCameraOffset(entry.level * -1330027967, 256 + (entry.tileX * -284927861 << 9), 256 + (entry.tileY * -720032605 << 9), 0, entry.height * -2085509534, false, false, -1954725111);
					// ORing with -16777216 (0xFF000000) forces the top byte of the entry's colour
					// to 0xFF.
					BuildType.fallbackFont.drawString(entry.label, (int) (offsetX + client.projectedPoint[0]), (int) (offsetY + client.projectedPoint[1]), -16777216
							| 1754743941 * entry.color, 0, (byte) 20);
				}

				// Removal happens before advancing. This relies on next continuing correctly
				// after the current entry is removed.
				entry = (SceneEntry) client.sceneEntries.next((byte) -56);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "op.kf(" + ')');
		}
	}
}
