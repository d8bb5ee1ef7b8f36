package unnamed;

/**
 * Whose state a config entry (Buffer.model) is kept for, read from the entry's tag 2 as a byte id.
 * PLAYER_TYPE entries are kept per player, and only they can be read as objects
 * (ScriptValueAccessor); NONE and EMPTY mark entries with no owner, and the key readers give -1
 * for them instead of an id. The id is stored multiplied: reads use -1137542185, writes its
 * inverse -1333811225.
 */
public class PlayerStateConstants implements Valued {

	static final PlayerStateConstants PLAYER_TYPE = new PlayerStateConstants(0);

	static final PlayerStateConstants NONE = new PlayerStateConstants(1);

	static final PlayerStateConstants EMPTY = new PlayerStateConstants(2);

	final int id;

	/**
	 * Stores the multiplied form; getCode and getId multiply back, so both return the id given
	 * here, 2 for EMPTY.
	 */
	PlayerStateConstants(int id) {
		this.id = id * -1333811225;
	}

	@Override
	public int getCode() {
		return this.id * -1137542185;
	}

	public int getId(byte check) {
		return this.id * -1137542185;
	}

	/**
	 * The table that Buffer looks an entry's id up in.
	 */
	static PlayerStateConstants[] getValues(int check) {
		// Builds a new array on every call, in the order of ids 0, 1 and 2.
		return new PlayerStateConstants[] { PLAYER_TYPE, NONE, EMPTY };
	}
}
