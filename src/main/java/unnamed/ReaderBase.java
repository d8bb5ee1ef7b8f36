package unnamed;

import java.io.IOException;

/**
 * A source that fills a caller's array with the next bytes of a stream and returns how many it
 * wrote, 0 when nothing is ready yet. ChunkedArchiveReader reads its stream from archive files.
 */
public abstract class ReaderBase {
	// The chunk size the reader was created with (4096 for archive streams).
	final int chunkSize;

	ReaderBase(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	abstract int read(byte[] data) throws IOException;

	abstract int readInto(byte[] data, byte flag) throws IOException;

	abstract int readAll(byte[] data) throws IOException;
}
