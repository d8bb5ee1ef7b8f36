/*
 * Buffers bytes from callers in a circular array and copies them to an OutputStream on a daemon
 * thread that the constructor starts. writeBuffer and writeBufferedChecked copy into the array
 * under the object's monitor and call notifyAll; run waits on that monitor while nothing is
 * pending, writes what is pending in one or two chunks outside the lock, then advances readPos. A
 * stream failure is kept in error and rethrown by later writes. stop and shutdown set closed and
 * join the thread, which then closes the stream and sets error so further writes fail.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ThreadedWriter implements Runnable {

	Thread thread;
	OutputStream out;
	/**
	 * Ring storage one byte larger than the size requested: one slot always stays free, so readPos
	 * equal to writePos means empty rather than full.
	 */
	byte[] buffer;
	// capacity, readPos and writePos are stored encoded; multiply by the paired constants to read them
	int capacity;
	/**
	 * Next index the writer thread sends from; only run and the drain methods move it.
	 */
	int readPos;
	/**
	 * Next index the write methods copy into; only they move it.
	 */
	int writePos;
	/**
	 * First IOException from the stream, or the one set on close; once non-null the writer thread
	 * stops and writes throw.
	 */
	IOException error;
	/**
	 * Set by stop or shutdown under the monitor; checked only when nothing is pending or after a
	 * pass has been written.
	 */
	boolean closed;

	ThreadedWriter(OutputStream stream, int size) {
		try {
			readPos = 0;
			writePos = 0;
			out = stream;
			// With size 8 the decoded capacity is 9, leaving 8 usable bytes.
			capacity = (size + 1) * 1714200855;
			buffer = new byte[1942136487 * capacity];
			thread = new Thread(this);
			// Daemon, so a writer that is never stopped does not keep the JVM alive.
			thread.setDaemon(true);
			thread.start();
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qq.<init>(" + ')');
		}
	}

	/**
	 * Runs the same drain loop as run on the calling thread, without wrapping RuntimeExceptions.
	 */
	public void drainBufferA() {
		do {
			int available;
			synchronized (this) {
				while (true) {
					if (null != error) {
						return;
					}
					if (-602523109 * readPos <= writePos * -1659870441) {
						available = -1659870441 * writePos - -602523109 * readPos;
					} else {
						available = capacity * 1942136487 - readPos * -602523109 + writePos * -1659870441;
					}
					if (available > 0) {
						break;
					}
					try {
						out.flush();
					} catch (IOException err) {
						error = err;
						return;
					}
					if (closeIfDone((byte) 39)) {
						return;
					}
					try {
						wait();
					} catch (InterruptedException err) {
					}
				}
			}
			try {
				if (readPos * -602523109 + available <= capacity * 1942136487) {
					out.write(buffer, readPos * -602523109, available);
				} else {
					int firstChunk = 1942136487 * capacity - -602523109 * readPos;
					out.write(buffer, -602523109 * readPos, firstChunk);
					out.write(buffer, 0, available - firstChunk);
				}
			} catch (IOException err) {
				synchronized (this) {
					error = err;
				}
				return;
			}
			synchronized (this) {
				readPos = (available + readPos * -602523109) % (capacity * 1942136487) * -1079504877;
			}
		} while (!closeIfDone((byte) 108));
	}

	/**
	 * Same drain loop as run, without wrapping RuntimeExceptions.
	 */
	public void drainBufferK() {
		do {
			int available;
			synchronized (this) {
				while (true) {
					if (null != error) {
						return;
					}
					if (-602523109 * readPos <= writePos * -1659870441) {
						available = -1659870441 * writePos - -602523109 * readPos;
					} else {
						available = capacity * 1942136487 - readPos * -602523109 + writePos * -1659870441;
					}
					if (available > 0) {
						break;
					}
					try {
						out.flush();
					} catch (IOException err) {
						error = err;
						return;
					}
					if (closeIfDone((byte) 8)) {
						return;
					}
					try {
						wait();
					} catch (InterruptedException err) {
					}
				}
			}
			try {
				if (readPos * -602523109 + available <= capacity * 1942136487) {
					out.write(buffer, readPos * -602523109, available);
				} else {
					int firstChunk = 1942136487 * capacity - -602523109 * readPos;
					out.write(buffer, -602523109 * readPos, firstChunk);
					out.write(buffer, 0, available - firstChunk);
				}
			} catch (IOException err) {
				synchronized (this) {
					error = err;
				}
				return;
			}
			synchronized (this) {
				readPos = (available + readPos * -602523109) % (capacity * 1942136487) * -1079504877;
			}
		} while (!closeIfDone((byte) 2));
	}

	// Writer thread: copies buffered bytes to the stream until closed or failed.
	@Override
	public void run() {
		try {
			do {
				int available;
				synchronized (this) {
					while (true) {
						if (null != error) {
							return;
						}
						// When readPos is past writePos the pending bytes run to the end of the
						// array and on from zero, e.g. capacity 9, readPos 6, writePos 2 gives 9 −
						// 6 + 2 = 5.
						if (-602523109 * readPos <= writePos * -1659870441) {
							available = -1659870441 * writePos - -602523109 * readPos;
						} else {
							available = capacity * 1942136487 - readPos * -602523109 + writePos * -1659870441;
						}
						if (available > 0) {
							break;
						}
						// With nothing pending, flush so bytes already sent reach the stream, then
						// stop if closed, else wait for notifyAll from a write or stop.
						try {
							out.flush();
						} catch (IOException err) {
							error = err;
							return;
						}
						if (closeIfDone((byte) 93)) {
							return;
						}
						try {
							// An interrupt is ignored; the loop rechecks error, the pending count
							// and closed.
							wait();
						} catch (InterruptedException err) {
						}
					}
				}
				// Writing outside the monitor lets writers keep filling free space meanwhile; they
				// only fill the part outside readPos..readPos+available, so the range being sent
				// does not change.
				try {
					if (readPos * -602523109 + available <= capacity * 1942136487) {
						out.write(buffer, readPos * -602523109, available);
					} else {
						// Wrapped data goes out in two calls, from readPos to the end and then
						// from 0; in the example, 3 bytes from index 6 and 2 from index 0.
						int firstChunk = 1942136487 * capacity - -602523109 * readPos;
						out.write(buffer, -602523109 * readPos, firstChunk);
						out.write(buffer, 0, available - firstChunk);
					}
				} catch (IOException err) {
					synchronized (this) {
						error = err;
					}
					return;
				}
				synchronized (this) {
					// Advances by what was sent, modulo capacity, e.g. (6 + 5) % 9 = 2, and stores
					// it encoded.
					readPos = (available + readPos * -602523109) % (capacity * 1942136487) * -1079504877;
				}
			} while (!closeIfDone((byte) 93));
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qq.run(" + ')');
		}
	}

	/**
	 * Same drain loop as run, without wrapping RuntimeExceptions.
	 */
	public void drainBufferR() {
		do {
			int available;
			synchronized (this) {
				while (true) {
					if (null != error) {
						return;
					}
					if (-602523109 * readPos <= writePos * -1659870441) {
						available = -1659870441 * writePos - -602523109 * readPos;
					} else {
						available = capacity * 1942136487 - readPos * -602523109 + writePos * -1659870441;
					}
					if (available > 0) {
						break;
					}
					try {
						out.flush();
					} catch (IOException err) {
						error = err;
						return;
					}
					if (closeIfDone((byte) 50)) {
						return;
					}
					try {
						wait();
					} catch (InterruptedException err) {
					}
				}
			}
			try {
				if (readPos * -602523109 + available <= capacity * 1942136487) {
					out.write(buffer, readPos * -602523109, available);
				} else {
					int firstChunk = 1942136487 * capacity - -602523109 * readPos;
					out.write(buffer, -602523109 * readPos, firstChunk);
					out.write(buffer, 0, available - firstChunk);
				}
			} catch (IOException err) {
				synchronized (this) {
					error = err;
				}
				return;
			}
			synchronized (this) {
				readPos = (available + readPos * -602523109) % (capacity * 1942136487) * -1079504877;
			}
		} while (!closeIfDone((byte) 16));
	}

	/**
	 * Swaps the target for a stream that discards every byte, so bytes sent afterwards are
	 * dropped; the replaced stream is not closed here.
	 */
	void initStream(int pad) {
		try {
			out = OutputStream.nullOutputStream();
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qq.q(" + ')');
		}
	}

	/**
	 * Same swap as initStream without wrapping; resetStreamX, resetStreamB, resetStreamL and
	 * resetStreamW are identical.
	 */
	void resetStream() {
		out = OutputStream.nullOutputStream();
	}

	void resetStreamX() {
		out = OutputStream.nullOutputStream();
	}

	void resetStreamB() {
		out = OutputStream.nullOutputStream();
	}

	void resetStreamL() {
		out = OutputStream.nullOutputStream();
	}

	void resetStreamW() {
		out = OutputStream.nullOutputStream();
	}

	/**
	 * Returns false while closed is unset. Once set, closes out and makes sure error is non-null,
	 * using a blank IOException or one wrapping the close failure while keeping any earlier error.
	 * closeStreamQuiet and closeIfDone do the same, and run uses closeIfDone.
	 */
	boolean closeStream() {
		if (closed) {
			try {
				out.close();
				if (error == null) {
					error = new IOException("");
				}
			} catch (IOException err) {
				if (null == error) {
					error = new IOException(err);
				}
			}
			return true;
		}
		return false;
	}

	boolean closeStreamQuiet() {
		if (closed) {
			try {
				out.close();
				if (error == null) {
					error = new IOException("");
				}
			} catch (IOException err) {
				if (null == error) {
					error = new IOException(err);
				}
			}
			return true;
		}
		return false;
	}

	boolean closeIfDone(byte flag) {
		try {
			if (closed) {
				try {
					out.close();
					if (error == null) {
						error = new IOException("");
					}
				} catch (IOException err) {
					if (null == error) {
						error = new IOException(err);
					}
				}
				return true;
			}
			return false;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qq.p(" + ')');
		}
	}

	/**
	 * Marks the writer closed and wakes the thread if it is waiting, then blocks until it exits;
	 * an interrupt during join ends the wait early and is swallowed.
	 */
	void stop(byte mode) {
		try {
			synchronized (this) {
				closed = true;
				notifyAll();
			}
			try {
				thread.join();
			} catch (InterruptedException err2) {
			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qq.i(" + ')');
		}
	}

	/**
	 * Same as stop without wrapping.
	 */
	void shutdown() {
		synchronized (this) {
			closed = true;
			notifyAll();
		}
		try {
			thread.join();
		} catch (InterruptedException terminate2) {
		}
	}

	/**
	 * Copies length bytes from data at offset into the ring without blocking: bad bounds, a stored
	 * error or too little free space each throw IOException, and nothing is copied then.
	 */
	void writeBuffer(byte[] data, int offset, int length) throws IOException {
		if (length >= 0 && offset >= 0 && offset + length <= data.length) {
			synchronized (this) {
				if (error != null) {
					throw new IOException(error.toString());
				}
				int freeSpace;
				// Free space is capacity minus pending minus the reserved slot; with capacity 9
				// and readPos equal to writePos it is 8.
				if (-602523109 * readPos <= -1659870441 * writePos) {
					freeSpace = capacity * 1942136487 - -1659870441 * writePos + -602523109 * readPos - 1;
				} else {
					freeSpace = readPos * -602523109 - writePos * -1659870441 - 1;
				}
				if (freeSpace < length) {
					throw new IOException("");
				}
				// A copy that would run past the end is split, the rest starting at index 0.
				if (writePos * -1659870441 + length <= 1942136487 * capacity) {
					System.arraycopy(data, offset, buffer, -1659870441 * writePos, length);
				} else {
					int firstChunk = capacity * 1942136487 - writePos * -1659870441;
					System.arraycopy(data, offset, buffer, writePos * -1659870441, firstChunk);
					System.arraycopy(data, offset + firstChunk, buffer, 0, length - firstChunk);
				}
				writePos = -2093677401 * ((length + writePos * -1659870441) % (capacity * 1942136487));
				// Wakes the writer thread if it is waiting for data.
				notifyAll();
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same as writeBuffer with RuntimeExceptions wrapped; an IOException passes through unwrapped.
	 */
	void writeBufferedChecked(byte[] data, int offset, int length, int mode) throws IOException {
		try {
			// length/offset checks and direct circular write
			if (length >= 0 && offset >= 0 && offset + length <= data.length) {
				synchronized (this) {
					if (error != null) {
						throw new IOException(error.toString());
					}
					int space;
					if (-602523109 * readPos <= -1659870441 * writePos) {
						space = capacity * 1942136487 - -1659870441 * writePos + -602523109 * readPos - 1;
					} else {
						space = readPos * -602523109 - writePos * -1659870441 - 1;
					}
					if (space < length) {
						throw new IOException("");
					}
					if (writePos * -1659870441 + length <= 1942136487 * capacity) {
						System.arraycopy(data, offset, buffer, -1659870441 * writePos, length);
					} else {
						int firstChunk = capacity * 1942136487 - writePos * -1659870441;
						System.arraycopy(data, offset, buffer, writePos * -1659870441, firstChunk);
						System.arraycopy(data, offset + firstChunk, buffer, 0, length - firstChunk);
					}
					writePos = -2093677401 * ((length + writePos * -1659870441) % (capacity * 1942136487));
					notifyAll();
				}
			} else {
				throw new IOException();
			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qq.s(" + ')');
		}
	}

	public static Map indexByName(AbstractCacheLoader[] loaders, byte mode) {
		try {
			// Returns null, not an empty map, for a null or empty array. Loaders that share a key
			// keep only the last one.
			if (loaders == null || loaders.length == 0) {
				return null;
			}
			Map index = new HashMap<>();
			AbstractCacheLoader[] arr = loaders;
			for (int i = 0; i < arr.length; i++) {
				// A null element throws NullPointerException at loader.key, which comes back
				// wrapped.
				AbstractCacheLoader loader = arr[i];
				// HashMap accepts a null key, so a loader with a null key is stored as well.
				index.put(loader.key, loader);
			}
			return index;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qq.c(" + ')');
		}
	}

	/**
	 * True only for typeId 0, 4, 10, 11, 16 or 17.
	 */
	static boolean isFlagType(int typeId, int pad) {
		try {
			return 10 == typeId || 11 == typeId || typeId == 4 || 0 == typeId || typeId == 16 || 17 == typeId;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qq.gz(" + ')');
		}
	}
}
