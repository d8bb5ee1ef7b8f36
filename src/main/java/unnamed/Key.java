package unnamed;

/**
 * A variable domain: the base of the readers that turn a Buffer's stored state into a value. Each
 * domain carries a BitField, an id (the one ModelCache.findById matches), two flags and a fifth
 * argument that every present subclass passes as null. Buffer.lookupSelf and Buffer.getSelf ask the
 * owning domain through lookup; the other hooks give the same value, differing in their callers.
 */
public abstract class Key implements Valued {

	/** Archive 30, the one the native-library loader is built on. */
	static ComponentEnv archive;

	final BitField field;

	final int id;

	final boolean firstFlag;

	final boolean secondFlag;

	final Object extra;

	/**
	 * The five variable domains, one per Key subclass, each with the id a script's var operand
	 * names it by (its place in all) and the config group of its definitions (free BitField
	 * entries, in declaration order). EntryTable builds one definition loader per domain.
	 */
	static final Key indexKey = new ScriptValueReaderA(BitField.type16, 0, false, false);
	static final Key primaryKey = new ScriptValueReaderB(BitField.type17, 1, false, false);
	static final Key secondaryKey = new PlayerUpdateDecoderA(BitField.type18, 2, false, false);
	static final Key tertiaryKey = new BitCountReader(BitField.type19, 3, false, false);
	static final Key quaternaryKey = new InterfaceUpdater(BitField.type20, 4, false, false);

	/**
	 * The domains in id order; ScriptCode picks a var operand's domain from it by id.
	 */
	static Key[] all(byte check) {
		// Each call builds a new array, so a caller may change it without touching the domains.
		// Each domain's index equals its id, 0 to 4.
		return new Key[] { indexKey, primaryKey, secondaryKey, tertiaryKey, quaternaryKey };
	}

	Key(BitField field, int id, boolean firstFlag, boolean secondFlag, Object extra) {
		this.field = field;
		this.id = id;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		this.extra = extra;
	}

	/**
	 * The id is also the code that ModelCache.findById matches.
	 */
	@Override
	public int getCode() {
		return this.id;
	}

	/**
	 * Buffer.lookupSelf and Buffer.getSelf use this hook; dummy does not change the value.
	 */
	abstract Object lookup(Buffer buffer, int dummy);

	abstract Object getValueE(Buffer buffer);

	abstract Object getValueJ(Buffer buffer);

	abstract Object getValueK(Buffer buffer);

	abstract Object getValueL(Buffer buffer);

	abstract Object getValueA(Buffer buffer);
}
