/*
 * Reads ObjectDefinitionLoader entries from the definitionType group of store and keeps them,
 * keyed by id, in a 64-slot NodeCache. A missing file still produces an empty entry owned by this
 * store, and that entry is cached. The other instance methods reset, evict or purge that cache and
 * a second two-slot cache, each under its own lock; the second cache is never read or filled here.
 * notifyListeners is a separate static helper over AudioState.listeners.
 */
package unnamed;

import java.util.List;

/**
 * Caches ObjectDefinitionLoader entries read from one archive of store. Runtime exceptions are
 * rethrown through ErrorWrapper.wrap.
 */
public class ModelStore {
	public static ComponentEnv sharedStore;
	final NodeCache cache;
	final ComponentEnv backingStore;
	final NodeCache pendingCache;
	final ComponentEnv store;

	/**
	 * storeKind and archiveSource are not kept. store is dereferenced here, so a null store fails
	 * at construction with the "yb.<init>()" tag.
	 */
	public ModelStore(RenderTarget storeKind, RenderSource2 archiveSource,
			ComponentEnv store, ComponentEnv backingStore) {
		try {
			this.cache = new NodeCache(64);
			this.pendingCache = new NodeCache(2);
			this.store = store;
			this.backingStore = backingStore;
			this.store.getGroupSize(-449616965 * BitField.definitionType.id, 1639827807);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("yb.<init>(").append(')').toString());
		}
	}

	/**
	 * Returns the cached entry, or decodes one from the definition group and caches it. The guard
	 * is not consulted.
	 */
	public ObjectDefinitionLoader loadEntry(int id, int guard) {
		try {
			ObjectDefinitionLoader entry;
			synchronized (cache) {
				entry = (ObjectDefinitionLoader) cache.getAndTouch(id);
			}

			if (null != entry) {
				return entry;
			} else {

				byte[] data;
				synchronized (store) {
					// The group is always the definitionType id, and the file number is the entry
					// id unchanged.
					data = store.getFile(BitField.definitionType.id * -449616965, id, -2075307514);
				}
				entry = new ObjectDefinitionLoader();
				entry.owner = this;
				if (null != data) {
					entry.decodeLoop(new ByteBuffer2(data), 1664510147);
				}

				synchronized (cache) {
					cache.put(entry, id);
				}

				return entry;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("yb.p(").append(')').toString());
		}
	}

	/**
	 * Resets both caches, cache first.
	 */
	public void clearAllEntries(short guard) {
		try {
			synchronized (cache) {
				cache.reset(176976287);
			}

			synchronized (pendingCache) {
				pendingCache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("yb.s(").append(')').toString());
		}
	}

	/**
	 * Same as evictEntry without the exception wrapping.
	 */
	public void removeEntry(int threshold) {
		synchronized (cache) {
			cache.evictBefore(threshold, -1394624084);
		}

		synchronized (pendingCache) {
			pendingCache.evictBefore(threshold, 272383299);
		}
	}

	/**
	 * Calls removeStale on both caches rather than resetting them.
	 */
	public void clearEverything(byte guard) {
		try {
			synchronized (cache) {
				cache.removeStale(-2138477256);
			}

			synchronized (pendingCache) {
				pendingCache.removeStale(-1233890009);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("yb.q(").append(')').toString());
		}
	}

	/**
	 * Same as loadEntry without the exception wrapping.
	 */
	public ObjectDefinitionLoader loadEntryDirect(int id) {
		ObjectDefinitionLoader entry;
		synchronized (cache) {
			entry = (ObjectDefinitionLoader) cache.getAndTouch(id);
		}

		if (null != entry) {
			return entry;
		} else {
			byte[] data;
			synchronized (store) {
				data = store.getFile(BitField.definitionType.id * -449616965, id, -2075307514);
			}

			entry = new ObjectDefinitionLoader();
			entry.owner = this;
			if (null != data) {
				entry.decodeLoop(new ByteBuffer2(data), 999561938);
			}

			synchronized (cache) {
				cache.put(entry, id);
			}

			return entry;
		}
	}

	/**
	 * Same as clearAllEntries without the exception wrapping.
	 */
	public void clearEntriesSync() {
		synchronized (cache) {
			cache.reset(176976287);
		}

		synchronized (pendingCache) {
			pendingCache.reset(176976287);
		}
	}

	/**
	 * Same as clearAllEntries without the exception wrapping.
	 */
	public void clearEntriesLocked() {
		synchronized (cache) {
			cache.reset(176976287);
		}

		synchronized (pendingCache) {
			pendingCache.reset(176976287);
		}
	}

	/**
	 * Passes one threshold to evictBefore on both caches.
	 */
	public void evictEntry(int threshold, byte guard) {
		try {
			synchronized (cache) {
				cache.evictBefore(threshold, -1119314732);
			}

			synchronized (pendingCache) {
				pendingCache.evictBefore(threshold, 1097093167);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("yb.i(").append(')').toString());
		}
	}

	/**
	 * Same as clearAllEntries without the exception wrapping.
	 */
	public void clearEntriesWithin() {
		synchronized (cache) {
			cache.reset(176976287);
		}

		synchronized (pendingCache) {
			pendingCache.reset(176976287);
		}
	}

	/**
	 * Same as evictEntry without the exception wrapping.
	 */
	public void removeEntryAlt(int threshold) {
		synchronized (cache) {
			cache.evictBefore(threshold, -24191171);
		}

		synchronized (pendingCache) {
			pendingCache.evictBefore(threshold, 783226252);
		}
	}

	/**
	 * Same as evictEntry without the exception wrapping.
	 */
	public void removeEntryBoth(int threshold) {
		synchronized (cache) {
			cache.evictBefore(threshold, 1916369586);
		}

		synchronized (pendingCache) {
			pendingCache.evictBefore(threshold, 652917605);
		}
	}

	/**
	 * Same as clearEverything without the exception wrapping.
	 */
	public void purgeAll() {
		synchronized (cache) {
			cache.removeStale(-1388577587);
		}

		synchronized (pendingCache) {
			pendingCache.removeStale(-996587336);
		}
	}

	/**
	 * Passes context and target unchanged to each flagged listener, in list order.
	 */
	public static void notifyListeners(Context context, Actor2 target,
			byte guard) {
		try {
			// Every element of AudioState.listeners must be a Listener3, or the loop throws
			// ClassCastException. Only listeners with flag set render.
			for (Listener3 listener : (List<Listener3>) AudioState.listeners) {
				if (listener.flag) {
					listener.renderEntries(context, target);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("yb.i(").append(')').toString());
		}
	}
}
