/*
 * Parses a stream of one-byte opcodes, each followed by its own payload, until a zero opcode ends
 * it. The loop methods read an opcode, stop on zero and otherwise hand it to readOpcode, which
 * moves the buffer past the payload. Opcode 2 replaces flags with a fresh 400-entry array and
 * marks each listed index. Opcode 3 is read and discarded, and any other opcode consumes no
 * payload.
 */
package unnamed;

public class OpcodeReader {

	public boolean[] flags;

	/**
	 * Parses the same way as readOpcode, without the exception wrapping; a flag index of 400 or
	 * more throws ArrayIndexOutOfBoundsException.
	 */
	void readFlagsBlock(ByteBuffer2 buffer, int opcode) {
		if (2 == opcode) {
			// A new array for each opcode 2 drops flags set by any earlier opcode 2.
			flags = new boolean[400];
			int count = buffer.readSmartOrShort(2076529544);
			for (int index = 0; index < count; ++index) {
				int flag = buffer.readSmartOrShort(197820567);
				flags[flag] = true;
			}

		} else if (3 == opcode) {
			// Skips one byte, then count pairs of a smart-or-short value and a byte.
			buffer.readUnsignedByte((byte) -37);
			int count = buffer.readSmartOrShort(-1846580877);
			for (int index = 0; index < count; ++index) {
				buffer.readSmartOrShort(-1605436744);
				buffer.readUnsignedByte((byte) 3);
			}

		}
	}

	void readWithHandler(ByteBuffer2 dec, int dummy) {
		try {
			while (true) {
				int opcode = dec.readUnsignedByte((byte) 8);

				// An unknown non-zero opcode reads no payload, so the next byte is taken as the
				// next opcode.
				if (0 == opcode)
					return;

				readOpcode(dec, opcode, 1756765710);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.p(" + ')');
		}
	}

	void readOpcode(ByteBuffer2 buffer, int opcode, int dummy) {
		try {
			if (2 == opcode) {
				flags = new boolean[400];
				int count = buffer.readSmartOrShort(166954072);
				for (int index = 0; index < count; ++index) {
					int flag = buffer.readSmartOrShort(42796941);
					flags[flag] = true;
				}

			} else if (3 == opcode) {
				buffer.readUnsignedByte((byte) -18);
				int count = buffer.readSmartOrShort(56689213);
				for (int index = 0; index < count; ++index) {
					buffer.readSmartOrShort(216363075);
					buffer.readUnsignedByte((byte) 45);
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.s(" + ')');
		}
	}

	void readUntilEnd(ByteBuffer2 dec) {
		while (true) {
			int opcode = dec.readUnsignedByte((byte) -24);

			if (0 == opcode) {
				break;
			}

			readOpcode(dec, opcode, 1287724805);
		}

	}

	void readAllOpcodes(ByteBuffer2 dec) {
		while (true) {
			int opcode = dec.readUnsignedByte((byte) 28);

			if (0 == opcode) {
				break;
			}

			readOpcode(dec, opcode, -1452406101);
		}

	}

	OpcodeReader() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.<init>(" + ')');
		}
	}

	/**
	 * Same body as readFlagsBlock.
	 */
	void readFlagsBlockAlt(ByteBuffer2 buffer, int opcode) {
		if (2 == opcode) {
			flags = new boolean[400];
			int count = buffer.readSmartOrShort(1502796283);
			for (int index = 0; index < count; ++index) {
				int flag = buffer.readSmartOrShort(989891928);
				flags[flag] = true;
			}

		} else if (3 == opcode) {
			buffer.readUnsignedByte((byte) 96);
			int count = buffer.readSmartOrShort(1302511482);
			for (int index = 0; index < count; ++index) {
				buffer.readSmartOrShort(-1987693466);
				buffer.readUnsignedByte((byte) -9);
			}

		}
	}

	public static void resetCounter(byte dummy) {
		try {
			CacheBridge.renderedPlane = -356953649;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rd.q(" + ')');
		}
	}
}
