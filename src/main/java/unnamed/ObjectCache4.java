/*
 * Size-budgeted cache keyed by StreamSource. It hashes entries by the key's sequence in hashTable
 * and keeps them oldest-first in lruQueue, while remaining tracks the unused part of capacity. An
 * insert first removes a matching entry, then evicts from the queue head until the new size fits.
 * A lookup moves a hit to the queue tail and drops matches whose data is gone. expireEntries
 * converts entries without hasData to ExpiredEntry once they pass a threshold.
 */
package unnamed;

public class ObjectCache4 {

	int capacity;
	/**
	 * Capacity minus the sizes (index) of linked entries; it is negative only inside an insert
	 * until eviction restores it.
	 */
	int remaining;
	/**
	 * The head holds the least recently used entry; hits and inserts go to the tail.
	 */
	NodeQueue2 lruQueue = new NodeQueue2();
	EntryTable hashTable;

	/**
	 * Walks the hash chain for the key's sequence and evicts only the first entry whose stream
	 * isAfter the key.
	 */
	final void removeEntry(StreamSource key) {
		long seq = key.getSequence();
		for (CodecSlot entry = (CodecSlot) hashTable
				.findNode(seq); entry != null; entry = (CodecSlot) hashTable
				.findCurrent(1710078311)) {
			if (entry.stream.isAfter(key)) {
				evictNode(entry);
				break;
			}
		}
	}

	public final Object get(StreamSource key) {
		long seq = key.getSequence();
		for (CodecSlot entry = (CodecSlot) hashTable
				.findNode(seq); entry != null; entry = (CodecSlot) hashTable
				.findCurrent(2014527405)) {
			if (entry.stream.isAfter(key)) {
				Object data = entry.getData();
				if (data != null) {
					if (entry.hasData()) {
						// Replaces the entry with a new SizedEntry of the same size, so remaining
						// is unchanged and the copy sits at the tail.
						CodecSlot copy = new SizedEntry(key, data, entry.index);
						hashTable.addNode(copy, entry.stamp
								* 8887952628637031705L);
						lruQueue.insertLast(copy, (byte) 1);
						// key restarts at 0 whenever an entry moves to the tail, and expireEntries
						// advances it from there.
						copy.key = 0L;
						entry.unlink((byte) 8);
						entry.unlinkNode((byte) -7);
					} else {
						lruQueue.insertLast(entry, (byte) 1);
						entry.key = 0L;
					}
					return data;
				}
				// A match whose data is gone is unlinked and its size returned to the budget; the
				// walk then continues down the chain.
				entry.unlink((byte) 8);
				entry.unlinkNode((byte) 25);
				remaining += entry.index;
			}
		}
		return null;
	}

	/**
	 * Every entry added this way costs 1 unit, so capacity then bounds the entry count.
	 */
	public final void put(Object value, StreamSource key) {
		putSizedInternal(value, key, 1);
	}

	/**
	 * A null entry is ignored, so it can take removeHead's result directly.
	 */
	final void evictNode(CodecSlot entry) {
		if (entry != null) {
			entry.unlink((byte) 8);
			entry.unlinkNode((byte) 14);
			remaining += entry.index;
		}
	}

	public final void insert(Object value, StreamSource key) {
		putSizedInternal(value, key, 1);
	}

	public ObjectCache4(int capacity) {
		this.capacity = capacity;
		remaining = capacity;
		// bucket count: largest power of two whose double is not below capacity
		int power;
		// For capacity 100 the loop stops at 64, because 128 is not below 100; a capacity of 1 or
		// 2 leaves it at 1.
		for (power = 1; power + power < capacity; power += power) {
			/* empty */
		}
		hashTable = new EntryTable(power);
	}

	public final void expireEntries(int threshold) {
		for (CodecSlot entry = (CodecSlot) lruQueue
				.head(-135794821); entry != null; entry = (CodecSlot) lruQueue
						.nextNode((byte) 67)) {
			if (entry.hasData()) {
				if (entry.getData() == null) {
					entry.unlink((byte) 8);
					entry.unlinkNode((byte) 7);
					remaining += entry.index;
				}
			} else if (!((entry.key += -3439141596412087003L)
					* -4199716928609149267L <= threshold)) {
				ExpiredEntry expired = new ExpiredEntry(entry.stream,
						entry.getData(), entry.index);
				hashTable.addNode(expired, entry.stamp * 8887952628637031705L);
				App.linkBefore(expired, entry, (byte) 12);
				entry.unlink((byte) 8);
				entry.unlinkNode((byte) 9);
			}
		}
	}

	final void putSized(Object value, StreamSource key, int size) {
		// A size above capacity can never fit, so it throws before anything changes.
		if (size > capacity) {
			throw new IllegalStateException();
		}
		// Removing an existing entry for the key returns its size first, so a replaced value is
		// charged only once.
		makeRoom(key);
		remaining -= size;
		// For example, with capacity 10, remaining 2 and size 5, remaining drops to -3, and head
		// entries are evicted until their freed sizes total at least 3.
		while (remaining < 0) {
			evictNode((CodecSlot) lruQueue.removeHead((byte) 26));
		}
		CodecSlot entry = new SizedEntry(key, value, size);
		hashTable.addNode(entry, key.getSequence());
		lruQueue.insertLast(entry, (byte) 1);
		entry.key = 0L;
	}

	public final int getCapacity() {
		return capacity;
	}

	public final int getRemaining() {
		return remaining;
	}

	/**
	 * Drops every entry for which hasData is true and returns each size to the budget.
	 */
	public final void removeSoftEntries() {
		for (CodecSlot entry = (CodecSlot) lruQueue
				.head(-135794821); entry != null; entry = (CodecSlot) lruQueue
						.nextNode((byte) 50)) {
			if (entry.hasData()) {
				entry.unlink((byte) 8);
				entry.unlinkNode((byte) 12);
				remaining += entry.index;
			}
		}
	}

	/**
	 * Same lookup, reordering and cleanup as get.
	 */
	public final Object getAndReinsert(StreamSource key) {
		long seq = key.getSequence();
		for (CodecSlot entry = (CodecSlot) hashTable
				.findNode(seq); entry != null; entry = (CodecSlot) hashTable
				.findCurrent(1832396122)) {
			if (entry.stream.isAfter(key)) {
				Object data = entry.getData();
				if (data != null) {
					if (entry.hasData()) {
						CodecSlot copy = new SizedEntry(key, data, entry.index);
						hashTable.addNode(copy, entry.stamp
								* 8887952628637031705L);
						lruQueue.insertLast(copy, (byte) 1);
						copy.key = 0L;
						entry.unlink((byte) 8);
						entry.unlinkNode((byte) 38);
					} else {
						lruQueue.insertLast(entry, (byte) 1);
						entry.key = 0L;
					}
					return data;
				}
				entry.unlink((byte) 8);
				entry.unlinkNode((byte) -58);
				remaining += entry.index;
			}
		}
		return null;
	}

	final void unlinkEntry(CodecSlot entry) {
		if (entry != null) {
			entry.unlink((byte) 8);
			entry.unlinkNode((byte) -39);
			remaining += entry.index;
		}
	}

	final void removeByKeyAlt(StreamSource key) {
		long seq = key.getSequence();
		for (CodecSlot entry = (CodecSlot) hashTable
				.findNode(seq); entry != null; entry = (CodecSlot) hashTable
				.findCurrent(1524655372)) {
			if (entry.stream.isAfter(key)) {
				evictNode(entry);
				break;
			}
		}
	}

	final void unlinkLru(CodecSlot entry) {
		if (entry != null) {
			entry.unlink((byte) 8);
			entry.unlinkNode((byte) -62);
			remaining += entry.index;
		}
	}

	/**
	 * Same steps as putSized; put and insert both go through here.
	 */
	final void putSizedInternal(Object value, StreamSource key, int size) {
		if (size > capacity) {
			throw new IllegalStateException();
		}
		makeRoom(key);
		remaining -= size;
		while (remaining < 0) {
			evictNode((CodecSlot) lruQueue.removeHead((byte) -26));
		}
		CodecSlot entry = new SizedEntry(key, value, size);
		hashTable.addNode(entry, key.getSequence());
		lruQueue.insertLast(entry, (byte) 1);
		entry.key = 0L;
	}

	final void unlinkOld(CodecSlot entry) {
		if (entry != null) {
			entry.unlink((byte) 8);
			entry.unlinkNode((byte) -13);
			remaining += entry.index;
		}
	}

	/**
	 * Empties the queue and the table and restores the full budget.
	 */
	public final void clear() {
		lruQueue.clear(2138455205);
		hashTable.flush((byte) -100);
		remaining = capacity;
	}

	final void makeRoom(StreamSource key) {
		long seq = key.getSequence();
		for (CodecSlot entry = (CodecSlot) hashTable
				.findNode(seq); entry != null; entry = (CodecSlot) hashTable
				.findCurrent(252011348)) {
			if (entry.stream.isAfter(key)) {
				evictNode(entry);
				break;
			}
		}
	}

	public final void reset() {
		lruQueue.clear(1944619557);
		hashTable.flush((byte) -77);
		remaining = capacity;
	}

	public final int getMaxSize() {
		return capacity;
	}

	public final void flushSoft() {
		for (CodecSlot entry = (CodecSlot) lruQueue
				.head(-135794821); entry != null; entry = (CodecSlot) lruQueue
						.nextNode((byte) 50)) {
			if (entry.hasData()) {
				entry.unlink((byte) 8);
				entry.unlinkNode((byte) 11);
				remaining += entry.index;
			}
		}
	}
}
