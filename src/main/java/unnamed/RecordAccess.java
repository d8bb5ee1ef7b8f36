/*
 * Extends ValueReader's int queries with paired store and load methods that write values into a
 * Buffer and read them back, plus two KeyRef operations that can fail with OpcodeRangeException.
 */
package unnamed;

public interface RecordAccess extends ValueReader {
	void storeLong(Buffer pkt, long val);

	void storeIntPair(Buffer pkt, int hi, int lo);

	/**
	 * decodeKey and clearKey are the only methods here declared to throw OpcodeRangeException, so
	 * callers must handle it.
	 */
	void decodeKey(KeyRef ref, int newStatus, byte ignored) throws OpcodeRangeException;

	void storeTimestamp(Buffer pkt, long time);

	Object loadObject(Buffer pkt, byte ignored);

	void storeObject(Buffer pkt, Object val, int ignored);

	@Override
	int readKeyIndex(KeyRef ref, int index);

	long loadLong(Buffer pkt, int ignored);

	@Override
	int lengthOf(Buffer pkt);

	@Override
	int getKeyStatus(KeyRef ref);

	@Override
	int countEntries(KeyRef ref);

	@Override
	int findIndex(KeyRef ref);

	long loadTimestamp(Buffer pkt);

	void storeIndex(Buffer pkt, int deduction);

	@Override
	int getEntryFlags(Buffer pkt, short ignored);

	long loadFirst(Buffer pkt);

	long loadSecond(Buffer pkt);

	void storeDuration(Buffer pkt, long ms);

	void storeBlob(Buffer pkt, Object ref);

	Object loadBlob(Buffer pkt);

	Object loadRecord(Buffer pkt);

	void clearKey(KeyRef ref, int ignored) throws OpcodeRangeException;

	void storeCount(Buffer pkt, int ignored);
}
