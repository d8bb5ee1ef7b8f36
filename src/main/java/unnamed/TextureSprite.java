package unnamed;

/**
 * One int-valued entry of the player variables (ImageCache keeps their values by entry id), as
 * TextureCacheLoader builds it from its archive group. The attributes that Buffer.decode reads
 * through ColorTag are all it has: an opcode of its own is one with no case, which throws as
 * Buffer.decode does for an unknown tag.
 */
public class TextureSprite extends Buffer {

	TextureSprite(Key owner, int id) {
		super(owner, id);
	}

	@Override
	void decodeOpcode(ByteBuffer2 buffer, int opcode, byte dummy) {
		throw new IllegalStateException("");
	}

	@Override
	void handleOpcode(ByteBuffer2 buffer, int opcode) {
		throw new IllegalStateException("");
	}

	/** An int entry holds 0 until a value is stored for it. */
	@Override
	Object getDefault(short dummy) {
		return Integer.valueOf(0);
	}
}
