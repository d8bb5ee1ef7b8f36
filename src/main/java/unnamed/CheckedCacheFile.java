package unnamed;

/**
 * A read or write of one record of a CacheStore, queued on a DiskStore. While ready is true the
 * disk thread has not served it yet; then the data is the record read (null when the store has
 * none) or the bytes written. Progress is all or nothing: 0 until served, and 100 after unless
 * the store had no record, which stays 0, as the group is then still to be fetched (a stage that
 * waits on the group's progress must not take a failed read for a complete one).
 */
public class CheckedCacheFile extends ResourceBase {
	/**
	 * These are the two values type can hold. They decide whether data is a read result or the
	 * bytes to write.
	 */
	static final int WRITE = 2;
	static final int READ = 3;

	final int type;
	final int id;
	final CacheStore store;
	byte[] data;

	CheckedCacheFile(int type, int id, CacheStore store, byte[] data) {
		this.type = type;
		this.id = id;
		this.store = store;
		this.data = data;
	}

	@Override
	byte[] readBytes(int dummy) {
		// Reading before the disk thread has served the request throws rather than returning data
		// not yet filled in.
		if (ready) {
			throw new RuntimeException();
		}
		return data;
	}

	@Override
	byte[] readAllBytes() {
		return readBytes(0);
	}

	@Override
	byte[] getData() {
		return readBytes(0);
	}

	@Override
	int readInt(int dummy) {
		// A served read that found no record reports 0, like an unserved one, so a waiting stage
		// keeps waiting for the fetch.
		return ready || null == data ? 0 : 100;
	}

	@Override
	int getOffset() {
		// Every position-like getter reports this same progress, 0 or 100.
		return readInt(0);
	}

	@Override
	int getLength() {
		return readInt(0);
	}

	@Override
	int getCapacity() {
		return readInt(0);
	}

	@Override
	int getPosition() {
		return readInt(0);
	}

	@Override
	int getMark() {
		return readInt(0);
	}

	@Override
	int getLimit() {
		return readInt(0);
	}
}
