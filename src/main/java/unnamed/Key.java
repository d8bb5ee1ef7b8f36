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

	Key(BitField field, int id, boolean firstFlag, boolean secondFlag, Object extra) {
		this.field = field;
		this.id = id;
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
		this.extra = extra;
	}

	@Override
	public int getCode() {
		return this.id;
	}

	abstract Object lookup(Buffer buffer, int dummy);

	abstract Object getValueE(Buffer buffer);

	abstract Object getValueJ(Buffer buffer);

	abstract Object getValueK(Buffer buffer);

	abstract Object getValueL(Buffer buffer);

	abstract Object getValueA(Buffer buffer);
}
