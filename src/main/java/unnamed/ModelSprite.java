package unnamed;

/**
 * A variable's definition in one Key domain, as ModelCacheLoader loads it by id from the domain's
 * config group. Buffer's decode reads the tags every definition shares (owner, lifetime, flags);
 * such a definition carries no opcode beyond them.
 */
public class ModelSprite extends Buffer {

	ModelSprite(Key owner, int id) {
		super(owner, id);
	}

	/**
	 * No opcode is defined past the shared tags: one ends the decode as an unknown tag does.
	 */
	@Override
	void decodeOpcode(ByteBuffer2 buffer, int opcode, byte dummy) {
		// Throws for every opcode, so any tag past the shared ones fails the decode.
		throw new IllegalStateException("");
	}

	@Override
	void handleOpcode(ByteBuffer2 buffer, int opcode) {
		// Throws for every opcode, as decodeOpcode does.
		throw new IllegalStateException("");
	}

	/**
	 * An int variable that nothing has stored holds 0.
	 */
	@Override
	Object getDefault(short dummy) {
		return Integer.valueOf(0);
	}
}
