/*
 * Defines nine opcode constants, each holding a code built from a small ordinal. Its static
 * routines include one that decodes handler and slot tables from a ByteBuffer2 into
 * ScriptOpsExtra, IndexLoader and Scroller. That routine then sets ConnectionStage.ready. The rest
 * are script handlers: one sends a name and message packet, one moves the camera target, and one
 * applies component scripts from the active frame.
 */
package unnamed;

public class OpcodeType {
	/**
	 * Built with value 7 in the static initializer.
	 */
	static final OpcodeType ordinalNine;
	public static final OpcodeType textOpcode;
	public static final OpcodeType mapOpcode;
	public static final OpcodeType soundOpcode;
	public static final OpcodeType chatOpcode;
	static final OpcodeType cameraOpcode;
	static final OpcodeType stateOpcode;
	public static final OpcodeType nullOpcode;
	static final OpcodeType resetOpcode;
	public final int code;
	public static VarTable cacheStore;

	OpcodeType(int value) {
		try {
			this.code = 448169259 * value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nl.<init>(" + ')');
		}
	}

	static void readRegionData(ByteBuffer2 buffer, int unused) {
		try {
			// The array is sized exactly to the count read; each handler then takes an id followed
			// by a name.
			int handlerCount = buffer.readSmartOrShort(-1576753294);
			ScriptOpsExtra.handlers = new TextSlot[handlerCount];

			int slotIndex;
			for (int i = 0; i < handlerCount; ++i) {
				ScriptOpsExtra.handlers[i] = new TextSlot();
				ScriptOpsExtra.handlers[i].id = buffer.readSmartOrShort(685798161) * 242093717;
				ScriptOpsExtra.handlers[i].name = buffer.readCStringChecked2((short) 11239);
			}

			IndexLoader.minIndex = buffer.readSmartOrShort(-197213732) * 678463975;
			IndexLoader.maxIndex = buffer.readSmartOrShort(1498195514) * -1551655051;
			IndexLoader.entryCount = buffer.readSmartOrShort(913865544) * -1699423523;
			// The table is sized from the index bounds just read, plus one. Slot indices read
			// below index it directly.
			Scroller.slots = new Decoder[IndexLoader.maxIndex * 445577437 - -2021492265 * IndexLoader.minIndex + 1];

			for (int i = 0; i < -1298543243 * IndexLoader.entryCount; ++i) {
				slotIndex = buffer.readSmartOrShort(2076474320);
				Decoder entry = Scroller.slots[slotIndex] = new Decoder();
				entry.index = buffer.readUnsignedByte((byte) -20) * -1687330073;
				entry.flags = buffer.readIntBE((byte) -21) * 1560948479;
				entry.sizeId = buffer.readSmartOrShort(243038220) * 1579089525;
				// Default text exists in the stream only when sizeId is nonzero, so later reads
				// depend on this check.
				if (entry.sizeId * 184836573 != 0) {
					entry.defaultText = buffer.readCStringChecked2((short) 26247);
				}

				// Derived from the slot index and the minimum index rather than read from the
				// stream.
				entry.extraCode = (slotIndex + -2021492265 * IndexLoader.minIndex) * -2092810647;
				entry.title = buffer.readCStringChecked2((short) 17177);
				entry.subtitle = buffer.readCStringChecked2((short) 8805);
			}

			GameState.dataChecksum = buffer.readIntBE((byte) 20) * -1458394559;
			// Set only after the checksum is read. An exception earlier leaves ready unchanged.
			ConnectionStage.ready = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nl.i(" + ')');
		}
	}

	static final void sendNameMessage(ScriptState state, byte unused) {
		try {
			// Pops two strings and two ints.
			state.cursor -= 313683022;
			String name = (String) state.values[state.cursor * 217504151];
			String message = (String) state.values[state.cursor * 217504151 + 1];
			state.size -= -2090234554;
			int first = state.indices[state.size * 1560878347];
			int second = state.indices[1560878347 * state.size + 1];
			if (message == null) {
				message = "";
			}

			// A 100-character message is cut to its first 80 characters; null has already become
			// "".
			if (message.length() > 80) {
				message = message.substring(0, 80);
			}

			Packet connection = CacheSlotH.resolveScreen((byte) 38);
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode36, connection.byteCounter, (byte) 68);
			// The length byte covers the encoded name and message plus the two single bytes
			// written between them. The first int is sent minus 1.
			packet.buffer.writeByteD(DisplayMode.encodedLength(name, 275460528) + 2 + DisplayMode.encodedLength(message, -1373062101), (byte) -17);
			packet.buffer.writeCStringC(name, 662801980);
			packet.buffer.writeByteD(first - 1, (byte) -68);
			packet.buffer.writeByteD(second, (byte) -4);
			packet.buffer.writeCStringC(message, -56577395);
			connection.sendPacket(packet, (byte) -105);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nl.adz(" + ')');
		}
	}

	static final void moveCameraTo(ScriptState state, int unused) throws FrameReadException {
		try {
			// Pops four ints. The last is divided by 1000, so 1500 becomes a duration of 1.5.
			state.size -= 114498188;
			float x = (float) state.indices[state.size * 1560878347];
			float y = (float) state.indices[1560878347 * state.size + 1];
			float z = (float) state.indices[2 + state.size * 1560878347];
			float duration = (float) state.indices[3 + 1560878347 * state.size] / 1000.0F;
			UiRoot.sharedPool.setTargetLimit(Vector3.of(x, y, z), duration, -996788659);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nl.aku(" + ')');
		}
	}

	static final void dispatchScriptEvent(ScriptState state, int unused) {
		try {
			// The dirty flag selects the secondary queue, as in openInterface.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ComponentScripts.apply(region.current, state, (byte) 6);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nl.qf(" + ')');
		}
	}

	static {
		nullOpcode = new OpcodeType(0);
		textOpcode = new OpcodeType(1);
		mapOpcode = new OpcodeType(2);
		soundOpcode = new OpcodeType(3);
		chatOpcode = new OpcodeType(4);
		cameraOpcode = new OpcodeType(5);
		stateOpcode = new OpcodeType(6);
		ordinalNine = new OpcodeType(7);
		resetOpcode = new OpcodeType(8);
	}
}
