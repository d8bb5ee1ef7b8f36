/*
 * Interface for storage addressed by a position plus a field or bit shift. It offers plain reads,
 * writes that report success as a boolean, clearing and size queries, and fixes no implementation
 * or call order.
 */
package unnamed;

public interface PackedLongStore {

	public abstract int getCapacity();

	public abstract int getSize();

	public abstract long peekLong(int position, int field);

	public abstract void clearAll();

	public abstract long peekLongAt(int position, int bitShift);

	public abstract void reset();

	public abstract boolean compareAndSetLong(int position, int bitShift, long value);

	public abstract boolean setLongIf(int position, int bitShift, long value);

	public abstract boolean updateLong(int position, int bitShift, long value);

	public abstract void flush();

	public abstract long readLong(int position, int field);

	public abstract int getCount();

	public abstract int getIndex();

}
