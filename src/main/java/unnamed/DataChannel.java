/*
 * Declares operations for a channel that reads and writes ints, counts, bits and booleans, with
 * skip, flush, reset, commit and capacity checks; it holds no state.
 */
package unnamed;

public interface DataChannel {

	int readCount();

	void writeInt(int nextValue);

	void writeCount(int value);

	int readInt();

	int readByteValue(byte value);

	int readTotal();

	void skip();

	int readShortValue(short value);
		
	void writeBoolean(boolean real);

	void flush();

	void writeBit(boolean specified);

	void reset();

	int remaining();

	void writeFlagged(boolean state, int position);

	void commit();

	void writeToggle(boolean state);

	boolean hasRoomFor(long size);

	boolean fitsLong(long value);

}
