/*
 * Declares a reader that takes header, body, trailer, footer, indexed, field and auxiliary data
 * from a ByteBuffer2 and reports a kind and a size.
 */
package unnamed;

public interface FrameReader {

    void readField(ByteBuffer2 buffer, int value);

    void readHeader(ByteBuffer2 buffer);

    void readIndexed(ByteBuffer2 buffer, int value);

    int getKind();

    void readTrailer(ByteBuffer2 buffer);

    int getSize(int value);

    void readBody(ByteBuffer2 buffer);

    void readFooter(ByteBuffer2 buffer);

    void readAux(ByteBuffer2 buffer);
}
