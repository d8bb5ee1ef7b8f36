package unnamed;

/**
 * Base for a codec slot that records the source stream and its index. Subclasses supply the state
 * queries.
 */
public abstract class CodecSlot extends CodecBase {

	final int index;

	final StreamSource stream;

	/**
	 * Time since the last use, stored scaled as in CacheSlot: each expiry pass adds
	 * -3439141596412087003L and reads it through -4199716928609149267L. A use resets it to 0.
	 */
	long age;

	abstract Object getData();

	abstract Object getValue();

	abstract boolean hasData();

	abstract boolean isClosed();

	abstract Object getCache();

	abstract boolean isAvailable();

	abstract Object getCurrent();

	CodecSlot(StreamSource stream, int i) {
		this.stream = stream;
		this.index = i;
	}
}
