package unnamed;

/**
 * Codec slot that holds its value strongly, so the value stays until the slot is evicted or, once
 * unused for long enough, turned into an ExpiredEntry. The index is the size it is charged.
 */
public class SizedEntry extends CodecSlot {

	/**
	 * Not final, but nothing in this class changes it after the constructor.
	 */
	Object value;

	SizedEntry(StreamSource stream, Object value, int size) {
		super(stream, size);
		this.value = value;
	}

	@Override
	Object getData() {
		// getData, getValue, getCache and getCurrent all return the held value, which is null only
		// if the slot was made with null.
		return this.value;
	}

	/**
	 * A strong entry is never soft, unlike ExpiredEntry, which reports true from each of these
	 * checks.
	 */
	@Override
	boolean hasData() {
		return false;
	}

	@Override
	boolean isClosed() {
		return false;
	}

	@Override
	boolean isAvailable() {
		return false;
	}

	@Override
	Object getValue() {
		return this.value;
	}

	@Override
	Object getCache() {
		return this.value;
	}

	@Override
	Object getCurrent() {
		return this.value;
	}
}
