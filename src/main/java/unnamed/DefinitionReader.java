/*
 * Reads a definition as a stream of one-byte opcodes, each followed by its operand, into four
 * public int fields, and stops at opcode 0. Opcode 1 sets id from an unsigned byte, 2 sets size
 * and 3 sets level from unsigned shorts, and 4 sets flags through readShortSignedC. Each value is
 * stored multiplied by a fixed constant. readAll, readFieldsUntilEnd and readRemaining share one
 * loop over readField, while applyFieldValue and applyFieldAlt decode a single opcode in the same
 * way.
 */
package unnamed;

public class DefinitionReader {
	public int level;
	public int flags;
	public int id;
	public int size;

	/**
	 * These defaults hold until an opcode overwrites the field. level and size start nonzero,
	 * while id and flags start at zero.
	 */
	DefinitionReader() {
		try {
			this.id = 0;
			this.flags = 0;
			this.level = 1796327424;
			this.size = 17217536;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zg.<init>(" + ')');
		}
	}

	void readAll(ByteBuffer2 buffer, byte state) {
		try {
			for (;;) {
				int index = buffer.readUnsignedByte((byte) -44);
				// The loop has no other exit, so a record must end with a 0 byte.
				if (index == 0) {
					break;
				}
				this.readField(buffer, index, 740737650);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zg.p(" + ')');
		}
	}

	void readField(ByteBuffer2 buffer, int index, int flags) {
		// An opcode outside 1 to 4 changes no field and reads no operand.
		try {
			if (index == 1) {
				this.id = buffer.readUnsignedByte((byte) -57) * 108820077;
			} else if (index == 2) {
				this.size = buffer.readUnsignedShort((byte) 84) * 1598038231;
			} else if (3 == index) {
				this.level = buffer.readUnsignedShort((byte) 40) * 539845177;
			} else if (index == 4) {
				this.flags = buffer.readShortSignedC(1608292127) * -145009661;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zg.s(" + ')');
		}
	}

	void applyFieldValue(ByteBuffer2 buffer, int index) {
		if (index == 1) {
			this.id = buffer.readUnsignedByte((byte) -22) * 108820077;
		} else if (index == 2) {
			this.size = buffer.readUnsignedShort((byte) 22) * 1598038231;
		} else if (3 == index) {
			this.level = buffer.readUnsignedShort((byte) 67) * 539845177;
		} else if (index == 4) {
			this.flags = buffer.readShortSignedC(1608292127) * -145009661;
		}
	}

	/**
	 * Same loop as readAll, without the exception wrapper.
	 */
	void readFieldsUntilEnd(ByteBuffer2 buffer) {
		for (;;) {
			int index = buffer.readUnsignedByte((byte) 14);
			if (index == 0) {
				break;
			}
			this.readField(buffer, index, 1782661007);
		}
	}

	void applyFieldAlt(ByteBuffer2 buffer, int index) {
		if (index == 1) {
			this.id = buffer.readUnsignedByte((byte) 33) * 108820077;
		} else if (index == 2) {
			this.size = buffer.readUnsignedShort((byte) 70) * 1598038231;
		} else if (3 == index) {
			this.level = buffer.readUnsignedShort((byte) 66) * 539845177;
		} else if (index == 4) {
			this.flags = buffer.readShortSignedC(1608292127) * -145009661;
		}
	}

	void readRemaining(ByteBuffer2 buffer) {
		for (;;) {
			int index = buffer.readUnsignedByte((byte) 56);
			if (index == 0) {
				break;
			}
			this.readField(buffer, index, 2102894197);
		}
	}

	static final void updateMembersOnlyFlag(ScriptState state, int nativeIndex) {
		try {
			// state.size is lowered by a constant first, and the entry at the derived index minus
			// one is then written. It gets 0 when the pool's derived memory figure is at least 512
			// and both client.ceFlag and client.dhFlag are false, and 1 otherwise.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (604991817 * RegionMarker.pool.memoryMb >= 512
					&& !client.ceFlag && !client.dhFlag) ? 0 : 1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zg.apd(" + ')');
		}
	}
}
