package unnamed;

/**
 * Indexed get and set access to long, int and object values, plus range and compaction operations.
 */
public interface ArrayAccessor extends Iterable {

	void setLongAt(int index, long value);

	void setIntRange(int start, int end, int value);

	long getLongWide(int pos, byte pass);

	long readLong(int pos);

	Object getObjectChecked(int pos, byte mode);

	void putLong(int pos, long value);

	void removeAt(int pos);

	int getInt(int pos);

	int readInt(int pos);

	void setInt(int pos, int value);

	void clearAt(int pos);

	void putInt(int pos, int value);

	long getLong(int pos);

	void storeInt(int pos, int value);

	void storeLong(int pos, long value);

	Object getObject(int pos);

	Object readObject(int pos);

	void setObject(int pos, Object value);

	void putObject(int pos, Object value);

	void clearAll();

	void compactAll();

	void trimTo(int size);

	void removeRange(int pos);

	void insertAt(int pos, Object entry, int meta);

	int indexOfShort(int key, short meta);

	void writeLong(int pos, long value);

	long fetchLong(int pos);
}
