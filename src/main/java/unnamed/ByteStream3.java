/*
 * Declares a stream contract with two pairs of offset-and-length byte read and write methods, plus
 * int and long getters.
 */
package unnamed;

public interface ByteStream3 {
    int getCapacity();
    long getPosition();

    void readBytes(int offset, byte[] buffer, int length);

    void writeBytes(int offset, byte[] buffer, int length);

    int getLimit();
    int getMark();
    long getElapsed();
    void readChunk(int offset, byte[] buffer, int length);
    int getFlags();
    void writeChunk(int offset, byte[] buffer, int length);
}
