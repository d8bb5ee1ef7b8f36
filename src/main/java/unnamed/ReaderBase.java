package unnamed;

import java.io.IOException;

/**
 * A source that fills a caller's array with the next bytes of a stream and returns how many it
 * wrote, 0 when nothing is ready yet. ChunkedArchiveReader reads its stream from archive files.
 */
public abstract class ReaderBase {
	abstract int read(byte[] data) throws IOException;

	abstract int readInto(byte[] data, byte flag) throws IOException;

	abstract int readAll(byte[] data) throws IOException;
}
