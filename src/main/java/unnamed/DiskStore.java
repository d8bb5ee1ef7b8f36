package unnamed;

import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * Serves the reads and writes of the cache stores on its own thread, in the order they are
 * queued. A read of a record whose write is still queued is answered at once with the bytes being
 * written. queueSize counts the requests not yet served.
 */
public class DiskStore implements Runnable {

	/**
	 * Guarded by its own monitor, which the service thread also waits on.
	 */
	final ArrayDeque<CheckedCacheFile> queue = new ArrayDeque<CheckedCacheFile>();
	// Stored scaled: the real count is queueSize * -626226989.
	int queueSize = 0;
	final Thread thread;

	public DiskStore() {
		thread = new Thread(this);
		// Daemon, so a thread idling on an empty queue never keeps the JVM running.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Queues a read that a failure may replace from the network.
	 */
	CheckedCacheFile read(int id, CacheStore store, int unused) {
		synchronized (queue) {
			// Walked newest first, so the most recent queued write of the record wins.
			for (Iterator<CheckedCacheFile> it = queue.descendingIterator(); it.hasNext();) {
				CheckedCacheFile pending = it.next();
				if (pending.type == CheckedCacheFile.WRITE && pending.store == store && pending.id == id) {
					// Answered from the pending write's bytes without going to disk. This request
					// is never queued.
					CheckedCacheFile request = new CheckedCacheFile(CheckedCacheFile.READ, id, store, pending.data);
					request.closed = true;
					request.ready = false;
					return request;
				}
			}
		}
		CheckedCacheFile request = new CheckedCacheFile(CheckedCacheFile.READ, id, store, null);
		request.closed = true;
		enqueue(request);
		return request;
	}

	/**
	 * Queues a read that only checks the copy on disk.
	 */
	CheckedCacheFile readLowPriority(int id, CacheStore store, byte unused) {
		CheckedCacheFile request = new CheckedCacheFile(CheckedCacheFile.READ, id, store, null);
		request.closed = false;
		enqueue(request);
		return request;
	}

	CheckedCacheFile write(int id, byte[] data, CacheStore store, int unused) {
		CheckedCacheFile request = new CheckedCacheFile(CheckedCacheFile.WRITE, id, store, data);
		request.closed = false;
		enqueue(request);
		return request;
	}

	void enqueue(CheckedCacheFile request) {
		synchronized (queue) {
			queue.addLast(request);
			// One step of the scaled count.
			queueSize += 1012731739;
			// Wakes the service thread if it waits on an empty queue.
			queue.notifyAll();
		}
	}

	@Override
	public void run() {
		while (true) {
			CheckedCacheFile request;
			synchronized (queue) {
				while (queue.isEmpty()) {
					try {
						queue.wait();
					} catch (InterruptedException e) {
						// An interrupt ends the thread, and requests still queued are left
						// unserved.
						return;
					}
				}
				request = queue.peekFirst();
			}
			// The request stays queued while it is served, so a read of the same record still finds
			// a write in progress.
			if (request.type == CheckedCacheFile.WRITE) {
				// The disk work runs outside the lock, so enqueue and read never wait for I/O.
				request.store.storeRecord(request.id, request.data, request.data.length);
			} else {
				request.data = request.store.readRecord(request.id);
			}
			synchronized (queue) {
				// Taken off only after the work is done, which keeps the write visible to read
				// until then.
				queue.pollFirst();
				queueSize -= 1012731739;
			}
			request.ready = false;
		}
	}
}
