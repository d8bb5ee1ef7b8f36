package unnamed;

import java.lang.ref.SoftReference;

/**
 * Codec slot whose value is held through a SoftReference, so the garbage collector may clear it
 * under memory pressure. The index is the size it is still charged.
 */
public class ExpiredEntry extends CodecSlot {

	SoftReference ref;

	ExpiredEntry(StreamSource stream, Object value, int size) {
		super(stream, size);
		// Only a soft reference is held, so this entry does not keep the value reachable.
		this.ref = new SoftReference(value);
	}

	/**
	 * Can return null once the value has been collected, even though hasData always reports true.
	 */
	@Override
	Object getData() {
		return this.ref.get();
	}

	@Override
	boolean hasData() {
		// Stays true after the value is collected, so getValue, getCache and getCurrent can return
		// null as well.
		return true;
	}

	@Override
	boolean isClosed() {
		return true;
	}

	@Override
	boolean isAvailable() {
		return true;
	}

	@Override
	Object getValue() {
		return this.ref.get();
	}

	@Override
	Object getCache() {
		return this.ref.get();
	}

	@Override
	Object getCurrent() {
		return this.ref.get();
	}
}
