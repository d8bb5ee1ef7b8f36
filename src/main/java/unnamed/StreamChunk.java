package unnamed;

/**
 * One filled slot of CacheEntry's ring: a decoded chunk of the stream and the part of it to play.
 * startOffset and endOffset are kept encoded like CacheEntry's counters; -1 means the chunk is
 * played from its first byte, or to its last.
 */
class StreamChunk {
	final CacheEntry owner;
	final ByteBuffer2 buffer;
	final boolean last;
	/**
	 * Both start as -1 stored encoded, so a decoding read gets -1 and plays the whole chunk.
	 */
	int startOffset = -1 * 703207319;
	int endOffset = -1 * -963890777;

	StreamChunk(CacheEntry owner, ByteBuffer2 buffer, boolean last) {
		this.owner = owner;
		this.buffer = buffer;
		this.last = last;
	}

	/**
	 * Called once the ring is done with the chunk: its decoded bytes go back to the buffer pool.
	 */
	void release(int unused) {
		// After this the buffer belongs to the pool, so it must not be read through this chunk
		// again.
		buffer.release();
	}
}
