package unnamed;

/**
 * One int-valued entry of the player variables (ImageCache keeps their values by entry id), as
 * TextureCacheLoader builds it from its archive group. Besides the attributes that Buffer.decode
 * reads through ColorTag (opcodes 1 to 7), it has one of its own, opcode 8: its type, an unsigned
 * short, which tells what the client does with the entry's value (SystemInfo reads types 5 and 6).
 * Any other opcode has no case and throws, as Buffer.decode does for an unknown tag.
 */
public class TextureSprite extends Buffer {

	/** Stored scaled: written through -1653527377 and read through -473322929. */
	int type;

	TextureSprite(Key owner, int id) {
		super(owner, id);
	}

	@Override
	void decodeOpcode(ByteBuffer2 buffer, int opcode, byte dummy) {
		// This passes straight through, so both entry points accept exactly the same opcodes.
		this.handleOpcode(buffer, opcode);
	}

	@Override
	void handleOpcode(ByteBuffer2 buffer, int opcode) {
		if (opcode == 8) {
			// readUnsignedShort gives 0 to 65535, and the scaled product is what the field stores.
			// Always read it back through -473322929, never raw.
			this.type = buffer.readUnsignedShort((byte) 0) * -1653527377;
		} else {
			// Any opcode other than 8 aborts the whole decode of this entry, with an empty
			// message.
			throw new IllegalStateException("");
		}
	}

	/** An int entry holds 0 until a value is stored for it. */
	@Override
	Object getDefault(short dummy) {
		return Integer.valueOf(0);
	}
}
