/*
 * Streams one byte sequence that is put together from many archive files. On the first read, the
 * file at archiveId is parsed as a table of unsigned shorts, and each entry names a block file.
 * After that, blocks are fetched in order into a ten-slot window. Each read copies bytes from the
 * front block into the caller's array and shifts the window along as blocks run out. blockCursor,
 * pendingBuffer and workBuffer carry progress from one call to the next, so reads on one instance
 * must be made in order. The three read overrides share one body.
 */
package unnamed;

import java.io.IOException;

public class ChunkedArchiveReader extends OggStreamDemuxer {

	/**
	 * Block file ids taken from the table file. This stays null until the table has loaded, and
	 * that null is what triggers the lazy load.
	 */
	int[] blockIndices;
	/**
	 * Index into blockIndices of the block at the front of the window. Every read of it multiplies
	 * it by the constant shown at each use.
	 */
	int blockCursor;
	final ComponentEnv archive;
	final int archiveId;
	/**
	 * Sliding window of up to BLOCK_SLOTS blocks. Slot i holds the block at blockCursor plus i, or
	 * null while that file is not yet loaded.
	 */
	final byte[][] blockBuffers;
	static final int BLOCK_SLOTS = 10;
	/**
	 * Front block being drained. Its offset marks how much has already been copied out, and its
	 * data is null between blocks.
	 */
	final ByteBuffer2 pendingBuffer;
	/**
	 * Used first to parse the table file, then as a write cursor over the caller's array. Its data
	 * is cleared before each return.
	 */
	final ByteBuffer2 workBuffer;

	@Override
	int readBytes(byte[] data) throws IOException {
		// Returns 0 until the table file is loaded, so a later call can try again. A loaded table
		// that yields no bytes throws instead.
		if (blockIndices == null) {
			if (!archive.isLoaded(archiveId * -954219749, 0, 624434843)) {
				return 0;
			}
			byte[] bytes = archive.getFile(archiveId * -954219749, 0, -2075307514);
			if (null == bytes) {
				throw new IllegalStateException("");
			}
			workBuffer.data = bytes;
			workBuffer.offset = 0;
			// Each entry is two bytes, so an odd final byte is ignored. For example, a 7-byte
			// table gives 3 block ids.
			int count = bytes.length >> 1;
			blockIndices = new int[count];
			for (int idx = 0; idx < count; idx++) {
				blockIndices[idx] = workBuffer.readUnsignedShort((byte) 113);
			}
		}
		// Once every block has been consumed, the stream reports its end with -1.
		if (-1964147989 * blockCursor >= blockIndices.length) {
			return -1;
		}
		// Tops up the window before copying so the front slot is filled whenever its file is
		// already loaded.
		prefetchBlocks((short) 8218);
		workBuffer.data = data;
		workBuffer.offset = 0;
		while (workBuffer.offset * -129418455 < workBuffer.data.length) {
			if (pendingBuffer.data == null) {
				// If the front block has not arrived yet, the method returns the bytes copied so
				// far, which may be 0.
				if (blockBuffers[0] == null) {
					workBuffer.data = null;
					return -129418455 * workBuffer.offset;
				}
				pendingBuffer.data = blockBuffers[0];
			}
			int left = workBuffer.data.length - -129418455 * workBuffer.offset;
			int right = pendingBuffer.data.length - -129418455 * pendingBuffer.offset;
			// The caller has less room left than the block has bytes, so the array is filled and
			// the rest of the block stays in pendingBuffer for the next call. For example, 100
			// bytes of room against 300 left in the block copies 100 and keeps 200. Equal sizes
			// fall through and consume the block whole.
			if (left < right) {
				pendingBuffer.readBytes(workBuffer.data, workBuffer.offset * -129418455, left, 518855914);
				workBuffer.data = null;
				return data.length;
			}
			// Otherwise the rest of the block is copied and released, blockCursor advances, and
			// the window shifts down one slot, which leaves the last slot free for a later
			// prefetch.
			workBuffer.writeBytes(pendingBuffer.data, pendingBuffer.offset * -129418455, right, (short) 21512);
			pendingBuffer.data = null;
			pendingBuffer.offset = 0;
			blockCursor += 1901878723;
			for (int k = 0; k < 9; k++) {
				blockBuffers[k] = blockBuffers[k + 1];
			}
			blockBuffers[9] = null;
			// Stopping after the last block returns a short count, and the next call then returns
			// -1.
			if (blockCursor * -1964147989 >= blockIndices.length) {
				workBuffer.data = null;
				return -129418455 * workBuffer.offset;
			}
		}
		// Reached only when the array has been filled exactly at a block boundary.
		workBuffer.data = null;
		return data.length;
	}

	/**
	 * archiveId is stored scaled, and every use multiplies it back before it is passed to the
	 * archive.
	 */
	public ChunkedArchiveReader(int id, ComponentEnv archive, int archiveId) {
		super(id);
		try {
			blockBuffers = new byte[10][];
			this.pendingBuffer = new ByteBuffer2(null);
			workBuffer = new ByteBuffer2(null);
			this.archive = archive;
			this.archiveId = archiveId * -737091821;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahh.<init>(").append(')').toString());
		}
	}

	/**
	 * Fills empty window slots from the archive without waiting. Slots whose files are not loaded
	 * yet stay null and are tried again on the next call. Nothing happens before the table has
	 * loaded.
	 */
	public void prefetchBlocks(short delay) {
		try {
			if (blockIndices == null) {
				return;
			}
			// Stops at ten slots or at the end of blockIndices, whichever comes first.
			for (int i = 0; i < 10 && blockCursor * -1964147989 + i < blockIndices.length; i++) {
				if (blockBuffers[i] == null && archive.isLoaded(blockIndices[blockCursor * -1964147989 + i], 0, 1885648548)) {
					blockBuffers[i] = archive.getFile(blockIndices[-1964147989 * blockCursor + i], 0, -2075307514);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahh.ao(").append(')').toString());
		}
	}

	/**
	 * Same logic as readBytes. Keep the two in step. The flag argument is unused.
	 */
	@Override
	int readInput(byte[] data, byte flag) throws IOException {
		try {
			if (blockIndices == null) {
				if (!archive.isLoaded(archiveId * -954219749, 0, 1296156887)) {
					return 0;
				}
				byte[] bytes = archive.getFile(archiveId * -954219749, 0, -2075307514);
				if (null == bytes) {
					throw new IllegalStateException("");
				}
				workBuffer.data = bytes;
				workBuffer.offset = 0;
				int count = bytes.length >> 1;
				blockIndices = new int[count];
				for (int idx = 0; idx < count; idx++) {
					blockIndices[idx] = workBuffer.readUnsignedShort((byte) 55);
				}
			}
			if (-1964147989 * blockCursor >= blockIndices.length) {
				return -1;
			}
			prefetchBlocks((short) 8218);
			workBuffer.data = data;
			workBuffer.offset = 0;
			while (workBuffer.offset * -129418455 < workBuffer.data.length) {
				if (this.pendingBuffer.data == null) {
					if (blockBuffers[0] == null) {
						workBuffer.data = null;
						return -129418455 * workBuffer.offset;
					}
					this.pendingBuffer.data = blockBuffers[0];
				}
				int left = workBuffer.data.length - -129418455 * workBuffer.offset;
				int right = this.pendingBuffer.data.length - -129418455 * this.pendingBuffer.offset;
				if (left < right) {
					this.pendingBuffer.readBytes(workBuffer.data, workBuffer.offset * -129418455, left, -2033140433);
					workBuffer.data = null;
					return data.length;
				}
				workBuffer.writeBytes(this.pendingBuffer.data, this.pendingBuffer.offset * -129418455, right, (short) 2843);
				this.pendingBuffer.data = null;
				this.pendingBuffer.offset = 0;
				blockCursor += 1901878723;
				for (int k = 0; k < 9; k++) {
					blockBuffers[k] = blockBuffers[k + 1];
				}
				blockBuffers[9] = null;
				if (blockCursor * -1964147989 >= blockIndices.length) {
					workBuffer.data = null;
					return -129418455 * workBuffer.offset;
				}
			}
			workBuffer.data = null;
			return data.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahh.p(").append(')').toString());
		}
	}

	/**
	 * Same logic as readBytes and readInput. Any change must be made in all three.
	 */
	@Override
	int readData(byte[] data) throws IOException {
		if (blockIndices == null) {
			if (!archive.isLoaded(archiveId * -954219749, 0, 708406630)) {
				return 0;
			}
			byte[] bytes = archive.getFile(archiveId * -954219749, 0, -2075307514);
			if (null == bytes) {
				throw new IllegalStateException("");
			}
			workBuffer.data = bytes;
			workBuffer.offset = 0;
			int count = bytes.length >> 1;
			blockIndices = new int[count];
			for (int idx = 0; idx < count; idx++) {
				blockIndices[idx] = workBuffer.readUnsignedShort((byte) 35);
			}
		}
		if (-1964147989 * blockCursor >= blockIndices.length) {
			return -1;
		}
		prefetchBlocks((short) 8218);
		workBuffer.data = data;
		workBuffer.offset = 0;
		while (workBuffer.offset * -129418455 < workBuffer.data.length) {
			if (pendingBuffer.data == null) {
				if (blockBuffers[0] == null) {
					workBuffer.data = null;
					return -129418455 * workBuffer.offset;
				}
				pendingBuffer.data = blockBuffers[0];
			}
			int left = workBuffer.data.length - -129418455 * workBuffer.offset;
			int right = pendingBuffer.data.length - -129418455 * pendingBuffer.offset;
			if (left < right) {
				pendingBuffer.readBytes(workBuffer.data, workBuffer.offset * -129418455, left, 451622624);
				workBuffer.data = null;
				return data.length;
			}
			workBuffer.writeBytes(pendingBuffer.data, pendingBuffer.offset * -129418455, right, (short) 31094);
			pendingBuffer.data = null;
			pendingBuffer.offset = 0;
			blockCursor += 1901878723;
			for (int k = 0; k < 9; k++) {
				blockBuffers[k] = blockBuffers[k + 1];
			}
			blockBuffers[9] = null;
			if (blockCursor * -1964147989 >= blockIndices.length) {
				workBuffer.data = null;
				return -129418455 * workBuffer.offset;
			}
		}
		workBuffer.data = null;
		return data.length;
	}

	/**
	 * Moves state.size and resolves an entity from the state.indices entry there. It then moves
	 * state.size back and writes one result into the slot below: cachedValueFg when cachedValueFc
	 * is not -1, and 0 otherwise.
	 */
	static final void pushVarbitValue(ScriptState state, int unused) {
		try {
			ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 3);
			if (-150346527 * frame.cachedValueFc != -1) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1402499855 * frame.cachedValueFg;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ahh.sa(").append(')').toString());
		}
	}
}
