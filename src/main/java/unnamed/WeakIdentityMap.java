package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;

/**
 * Hash map whose entries are weak references to their keys.
 * Keys are compared by reference (==) rather than equals()
 */
public final class WeakIdentityMap {
	// Queue for weak references that have been GC'd
	ReferenceQueue queue;

	// Encoded entry count
	int size;

	/**
	 * Length is always a power of two, starting at 16 and doubling, so "hash & length - 1" gives a
	 * valid bucket.
	 */
	WeakEntry[] table;

	/**
	 * Remove entries whose weak references have been GC'd
	 */
	void expungeStale() {
		while (true) {
			// Poll for next dead reference
			WeakEntry dead = (WeakEntry) queue.poll();
			if (dead == null) {
				// No more stale references
				break;
			}
			// Find the bucket of the dead entry
			int bucket = dead.key * -853341197 & table.length - 1;
			WeakEntry current = table[bucket];
			if (current == dead) {
				// Unlink head entry
				table[bucket] = dead.next;
				size -= 1822422411;
			} else {
				// Find the entry before the dead one
				while (null != current && current.next != dead) {
					current = current.next;
				}
				// A null here means the entry was already unlinked, so the count is not decreased
				// twice.
				if (null != current) {
					// Remove dead entry from chain
					current.next = dead.next;
					size -= 1822422411;
				}
			}
		}
	}

	/**
	 * Drops collected entries first; values whose referent has cleared are skipped, so the list
	 * can be shorter than the count.
	 */
	public ArrayList values() {
		expungeStaleSafe((byte) 0);
		ArrayList values = new ArrayList(-388101597 * size);
		WeakEntry[] t = table;
		for (int i = 0; i < t.length; ++i) {
			WeakEntry entry = t[i];
			while (null != entry) {
				if (entry.get() != null) {
					values.add(entry.value);
				}
				entry = entry.next;
			}
		}
		return values;
	}

	/**
	 * Keys are matched by reference; if the key is already present nothing is changed, so the old
	 * value stays.
	 */
	public void put(Object key, Object value) {
		if (null == key) {
			throw new NullPointerException();
		}
		expungeStaleSafe((byte) 0);
		// Identity hash is used so that keys with overridden equals or hashCode still map by
		// reference.
		int hash = System.identityHashCode(key);
		int bucket = hash & table.length - 1;
		WeakEntry entry = table[bucket];
		if (null == entry) {
			// Add entry as bucket head
			table[bucket] = new WeakEntry(key, queue, hash, value);
			size += 1822422411;
			// Doubles the table once the entry count reaches the table length, keeping a load
			// factor of at most 1.
			if (size * -388101597 >= table.length) {
				resize(-462794190);
			}
		} else {
			// Traverse collision chain
			while (entry.get() != key) {
				if (null == entry.next) {
					// Add new entry to chain
					entry.next = new WeakEntry(key, queue, hash, value);
					size += 1822422411;
					if (size * -388101597 >= table.length) {
						resize(182536963);
					}
					return;
				}
				entry = entry.next;
			}
		}
	}

	public void insert(Object key, Object value) {
		if (null == key) {
			throw new NullPointerException();
		}
		expungeStaleSafe((byte) 0);
		int hash = System.identityHashCode(key);
		int bucket = hash & table.length - 1;
		WeakEntry entry = table[bucket];
		if (null == entry) {
			// Add entry as bucket head
			table[bucket] = new WeakEntry(key, queue, hash, value);
			size += 1822422411;
			if (size * -388101597 >= table.length) {
				resize(-1607906857);
			}
		} else {
			// Traverse collision chain
			while (entry.get() != key) {
				if (null == entry.next) {
					// Add new entry to chain
					entry.next = new WeakEntry(key, queue, hash, value);
					size += 1822422411;
					if (size * -388101597 >= table.length) {
						resize(-1081522458);
					}
					return;
				}
				entry = entry.next;
			}
		}
	}

	/**
	 * Moves every entry into a table twice as long; entries are prepended, so the order within a
	 * chain can reverse.
	 */
	void resize(int oldIndex) {
		try {
			WeakEntry[] oldTable = table;
			table = new WeakEntry[oldTable.length * 2];
			for (WeakEntry old : oldTable) {
				WeakEntry next;
				for (WeakEntry entry = old; null != entry; entry = next) {
					next = entry.next;
					// Bucket indices are recomputed against the new length because one more hash
					// bit now matters.
					int i = entry.key * -853341197 & table.length - 1;
					entry.next = table[i];
					table[i] = entry;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zw.q(" + ')');
		}
	}

	/**
	 * Same as expungeStale but wraps runtime failures; the flag is ignored.
	 */
	void expungeStaleSafe(byte flag) {
		try {
			while (true) {
				// Poll for next dead reference
				WeakEntry dead = (WeakEntry) queue.poll();
				if (dead == null) {
					// No more stale references
					break;
				}
				// Find the bucket of the dead entry
				int bucket = dead.key * -853341197 & table.length - 1;
				WeakEntry current = table[bucket];
				if (current == dead) {
					// Unlink head entry
					table[bucket] = dead.next;
					size -= 1822422411;
				} else {
					// Find the entry before the dead one
					while (null != current && current.next != dead) {
						current = current.next;
					}
					if (null != current) {
						// Remove dead entry from chain
						current.next = dead.next;
						size -= 1822422411;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zw.f(" + ')');
		}
	}

	public ArrayList valuesChecked(int unused) {
		try {
			expungeStaleSafe((byte) 0);
			ArrayList values = new ArrayList(-388101597 * size);
			WeakEntry[] t = table;
			for (int i = 0; i < t.length; ++i) {
				WeakEntry entry = t[i];
				while (null != entry) {
					if (entry.get() != null) {
						values.add(entry.value);
					}
					entry = entry.next;
				}
			}
			return values;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zw.i(" + ')');
		}
	}

	public void putInternal(Object key, Object value, int unused) {
		try {
			if (null == key) {
				throw new NullPointerException();
			}
			expungeStaleSafe((byte) 0);
			int hash = System.identityHashCode(key);
			int bucket = hash & table.length - 1;
			WeakEntry entry = table[bucket];
			if (null == entry) {
				// Add entry as bucket head
				table[bucket] = new WeakEntry(key, queue, hash, value);
				size += 1822422411;
				if (size * -388101597 >= table.length) {
					resize(244252609);
				}
			} else {
				// Traverse collision chain
				while (entry.get() != key) {
					if (null == entry.next) {
						// Add new entry to chain
						entry.next = new WeakEntry(key, queue, hash, value);
						size += 1822422411;
						if (size * -388101597 >= table.length) {
							resize(749022328);
						}
						return;
					}
					entry = entry.next;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zw.p(" + ')');
		}
	}

	public void store(Object key, Object value) {
		if (null == key) {
			throw new NullPointerException();
		}
		expungeStaleSafe((byte) 0);
		int hash = System.identityHashCode(key);
		int bucket = hash & table.length - 1;
		WeakEntry entry = table[bucket];
		if (null == entry) {
			// Add entry as bucket head
			table[bucket] = new WeakEntry(key, queue, hash, value);
			size += 1822422411;
			if (size * -388101597 >= table.length) {
				resize(-1898128652);
			}
		} else {
			// Traverse collision chain
			while (entry.get() != key) {
				if (null == entry.next) {
					// Add new entry to chain
					entry.next = new WeakEntry(key, queue, hash, value);
					size += 1822422411;
					if (size * -388101597 >= table.length) {
						resize(468847511);
					}
					return;
				}
				entry = entry.next;
			}
		}
	}

	public void set(Object key, Object value) {
		if (null == key) {
			throw new NullPointerException();
		}
		expungeStaleSafe((byte) 0);
		int hash = System.identityHashCode(key);
		int bucket = hash & table.length - 1;
		WeakEntry entry = table[bucket];
		if (null == entry) {
			// Add entry as bucket head
			table[bucket] = new WeakEntry(key, queue, hash, value);
			size += 1822422411;
			if (size * -388101597 >= table.length) {
				resize(-819867292);
			}
		} else {
			// Traverse collision chain
			while (entry.get() != key) {
				if (null == entry.next) {
					// Add new entry to chain
					entry.next = new WeakEntry(key, queue, hash, value);
					size += 1822422411;
					if (size * -388101597 >= table.length) {
						resize(-89523263);
					}
					return;
				}
				entry = entry.next;
			}
		}
	}

	/**
	 * Starts with 16 buckets, a power of two as the masking needs.
	 */
	public WeakIdentityMap() {
		try {
			queue = new ReferenceQueue();
			table = new WeakEntry[16];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zw.<init>(" + ')');
		}
	}

	/**
	 * Remove the entry for the given key
	 */
	public void remove(Object key) {
		// Removes the mapping for the exact key object; absent keys are a no-op, and a null key
		// throws.
		if (key == null) {
			throw new NullPointerException();
		}
		expungeStaleSafe((byte) 0);
		// Find position in hash table
		int bucket = System.identityHashCode(key) & table.length - 1;
		WeakEntry entry = table[bucket];
		if (null == entry) {
			return;
		}
		// Head and chain cases differ because the head lives in the table slot, not in a previous
		// entry.
		if (entry.get() == key) {
			// Unlink head entry
			table[bucket] = entry.next;
			size -= 1822422411;
		} else {
			// Traverse collision chain
			WeakEntry next;
			while (true) {
				next = entry.next;
				if (null == next) {
					return;
				}
				if (next.get() == key) {
					break;
				}
				entry = next;
			}
			entry.next = next.next;
			size -= 1822422411;
		}
	}

	public void delete(Object key) {
		if (key == null) {
			throw new NullPointerException();
		}
		expungeStaleSafe((byte) 0);
		// Find position in hash table
		int bucket = System.identityHashCode(key) & table.length - 1;
		WeakEntry entry = table[bucket];
		if (null == entry) {
			return;
		}
		if (entry.get() == key) {
			// Unlink head entry
			table[bucket] = entry.next;
			size -= 1822422411;
		} else {
			// Traverse collision chain
			WeakEntry next;
			while (true) {
				next = entry.next;
				if (null == next) {
					return;
				}
				if (next.get() == key) {
					break;
				}
				entry = next;
			}
			entry.next = next.next;
			size -= 1822422411;
		}
	}

	/**
	 * Same rehash as resize without the error wrapping.
	 */
	void doubleTable() {
		WeakEntry[] oldTable = table;
		table = new WeakEntry[oldTable.length * 2];
		for (WeakEntry old : oldTable) {
			WeakEntry next;
			for (WeakEntry entry = old; null != entry; entry = next) {
				next = entry.next;
				int i = entry.key * -853341197 & table.length - 1;
				entry.next = table[i];
				table[i] = entry;
			}
		}
	}

	void expandTable() {
		WeakEntry[] oldTable = table;
		table = new WeakEntry[oldTable.length * 2];
		for (WeakEntry old : oldTable) {
			WeakEntry next;
			for (WeakEntry entry = old; null != entry; entry = next) {
				next = entry.next;
				int i = entry.key * -853341197 & table.length - 1;
				entry.next = table[i];
				table[i] = entry;
			}
		}
	}

	/**
	 * Purge entries whose keys have been garbage collected
	 */
	void purgeQueued() {
		while (true) {
			// Poll reference queue for garbage collected entries
			WeakEntry dequeued = (WeakEntry) queue.poll();
			if (dequeued == null) {
				// No more entries to process
				break;
			}
			// Find the bucket of the garbage collected entry
			int bucket = dequeued.key * -853341197 & table.length - 1;
			WeakEntry entry = table[bucket];
			if (entry == dequeued) {
				// Remove head entry from table
				table[bucket] = dequeued.next;
				size -= 1822422411;
			} else {
				// Find entry in chain
				while (null != entry && entry.next != dequeued) {
					entry = entry.next;
				}
				if (null != entry) {
					// Remove found entry from chain
					entry.next = dequeued.next;
					size -= 1822422411;
				}
			}
		}
	}

	public void evict(Object key, int flags) {
		try {
			if (key == null) {
				throw new NullPointerException();
			}
			expungeStaleSafe((byte) 0);
			// Find position in hash table
			int bucket = System.identityHashCode(key) & table.length - 1;
			WeakEntry entry = table[bucket];
			if (null == entry) {
				return;
			}
			if (entry.get() == key) {
				// Unlink head entry
				table[bucket] = entry.next;
				size -= 1822422411;
			} else {
				// Traverse collision chain
				WeakEntry next;
				while (true) {
					next = entry.next;
					if (null == next) {
						return;
					}
					if (next.get() == key) {
						break;
					}
					entry = next;
				}
				entry.next = next.next;
				size -= 1822422411;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zw.s(" + ')');
		}
	}

	void purgeEntries() {
		while (true) {
			// Poll for next dead reference
			WeakEntry dead = (WeakEntry) queue.poll();
			if (dead == null) {
				// No more stale references
				break;
			}
			// Find the bucket of the dead entry
			int bucket = dead.key * -853341197 & table.length - 1;
			WeakEntry current = table[bucket];
			if (current == dead) {
				// Unlink head entry
				table[bucket] = dead.next;
				size -= 1822422411;
			} else {
				// Find the entry before the dead one
				while (null != current && current.next != dead) {
					current = current.next;
				}
				if (null != current) {
					// Remove dead entry from chain
					current.next = dead.next;
					size -= 1822422411;
				}
			}
		}
	}

	static void queueMessage(int id, int volume, byte flag) {
		try {
			// Creates the sound, prepares it, then sets its volume; a failure in any step is
			// wrapped.
			SoundEffect soundEffect = SoundEffect.obtainNode(5, id);
			soundEffect.markActive(-1359388063);
			soundEffect.count = volume * -1460873347;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zw.af(" + ')');
		}
	}

}
