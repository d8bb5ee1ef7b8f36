/*
 * Abstract base that pairs a StreamSource with an integer index and leaves the data, value, cache
 * and status lookups to subclasses.
 */
package unnamed;

public abstract class CodecSlot extends CodecBase {

	final int index;

	final StreamSource stream;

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
