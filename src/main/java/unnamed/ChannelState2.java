/*
 * Declares a contract of int reads by index, cursor moves, boolean state checks and block
 * transfers with an Actor2. It holds no fields or code, so argument ranges, call order and failure
 * behaviour for every method belong to implementing classes.
 */
package unnamed;

public interface ChannelState2 {
    void reset();

    int readShortAt(int index);

    int readIntAt(int index);

    void skipBytes(int count);

    boolean hasPendingFlag(byte flag);

    boolean isReady(int state);

    int readByte();

    void writeBlock(Actor2 actor, int flag);

    int readLong();

    int countRemaining();

    void rewind();

    int readHeader();

    boolean isEmpty2();

    void flushOutput();

    int peekAt(int index);

    boolean isClosed();

    boolean isValid();

    boolean isActive();

    void clearBuffer();

    void readBlock(Actor2 actor, int flag);

    boolean hasMore();

    void writeAll(Actor2 actor);

    void copyFrom(Actor2 actor);

    int tell();

    int decodeNext();

    int availableCount();

    int advanceCursor();
}
