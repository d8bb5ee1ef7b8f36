/*
 * Decodes an opcode stream into offset, origin and size fields, and adds two script-stack
 * operations. readBlock reads unsigned-byte opcodes until it meets a 0 and hands each one to
 * readField, which reads that opcode's payload. An opcode that readField does not handle reads
 * nothing, so the next byte is taken as an opcode. Decoded values are stored multiplied by
 * per-field constants.
 */
package unnamed;

public class DefinitionDecoder {
	public static ChatMember[]	sharedModels;
	public boolean				hidden;

	public int					offsetA;
	public int					offsetB		= 0;
	public int					widthHint;
	public int					heightHint;

	public int					originX		= 0;
	public int					originY		= 0;
	public int					originZ		= 0;

	public int					sizeX;
	public int					sizeY;
	public int					depth;

	DefinitionDecoder() {
		try {
			// These defaults stay in place when the stream carries no opcode 1 or 6. When those
			// opcodes appear, the read values replace the defaults rather than combine with them.
			widthHint = -1502597208;
			heightHint = -769154625;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "go.<init>(" + ')');
		}
	}

	void readBlock(ByteBuffer2 buf, int unused) {
		try {
			int opcode;
			while (true) {
				opcode = buf.readUnsignedByte((byte) -20);
				if (0 == opcode) {
					break;
				}
				readField(buf, opcode, (byte) 108);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "go.p(" + ')');
		}
	}

	void readField(ByteBuffer2 buf, int opcode, byte unused) {
		try {
			if (1 == opcode) {
				widthHint = buf.readUnsignedShort((byte) 74) * -187824651;
			} else if (2 == opcode) {
				hidden = true;
			} else if (opcode == 3) {
				// Opcodes 3 and 7 each read three signed shorts in x, y, z order, so the order of
				// these reads must match the stream.
				originX = buf.readShortSignedC(1608292127) * 1581126051;
				originY = buf.readShortSignedC(1608292127) * -3197387;
				originZ = buf.readShortSignedC(1608292127) * 634419935;
			} else if (4 == opcode) {
				offsetA = buf.readUnsignedByte((byte) 98) * 460594995;
			} else if (5 == opcode) {
				offsetB = buf.readSmartOrMinusOne((byte) 3) * 1195338651;
			} else if (6 == opcode) {
				heightHint = buf.readMediumBE(-1399620778) * 1859673665;
			} else if (7 == opcode) {
				sizeX = buf.readShortSignedC(1608292127) * -1404645423;
				sizeY = buf.readShortSignedC(1608292127) * -1448466243;
				depth = buf.readShortSignedC(1608292127) * -1789770203;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "go.s(" + ')');
		}
	}

	static final void pushStateValue(ScriptState state, int unused) {
		try {
			ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 92);
			// size ends where it began. The frame found from the operand supplies the result,
			// which is written one below the scaled size.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.cachedValueFc * -150346527;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "go.si(" + ')');
		}
	}

	static final void pushStatValue(ScriptState state, int unused) {
		try {
			int index = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.statTable.stateOf(index, (byte) 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "go.auk(" + ')');
		}
	}
}
