/*
 * Builds CacheEntry2 definitions by key from an archive store and keeps them in an object cache,
 * alongside a model cache and a sprite cache. The four lookup methods share one path: check the
 * object cache; on a miss, read the file named by the key, decode it into a fresh entry linked
 * back to this loader, apply defaults and cache it. The other methods reset, evict or prune the
 * caches, locking one cache at a time and never two together. Changing the index resets the model
 * and sprite caches, while changing the ready flag resets all three.
 */
package unnamed;

public class CacheIndexLoader {

	/**
	 * Maps keys to the CacheEntry2 objects the lookup methods return; it is read and written only
	 * under its own lock.
	 */
	final NodeCache objectCache;
	final NodeCache modelCache;
	final NodeCache spriteCache;
	/**
	 * Written only by setIndex, updateIndex and changeIndex, each of which also resets the model
	 * and sprite caches.
	 */
	int lastIndex;
	final RenderTarget pagePool;
	/**
	 * Six-slot action template cloned into every new entry, so an entry may change its own copy
	 * without touching others. Only the last slot can be non-null, and only for the PRIMARY page
	 * pool.
	 */
	final String[] groupNames;
	final RenderSource2 indexSource;
	boolean ready;
	/**
	 * Source of entry bytes. Lookups lock it around getFile, so reads from several threads run one
	 * at a time, and a null store makes any cache miss throw NullPointerException.
	 */
	final ComponentEnv archiveStore;
	final ComponentEnv fallbackStore;

	/**
	 * Resets the model and sprite caches but keeps loaded entries in the object cache.
	 */
	public void clearModelCaches(int signature) {
		try {
			synchronized (modelCache) {
				modelCache.reset(176976287);
			}
			synchronized (spriteCache) {
				spriteCache.reset(176976287);				
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.f(" + ')');
		}
	}

	/**
	 * The object-cache lock is released during loading. Concurrent misses on one key therefore
	 * each build and put their own entry, and a caller may get an entry other than the one left in
	 * the cache.
	 */
	public CacheEntry2 getEntry(int key, int signature) {
		try {
			CacheEntry2 cacheentry2;
			synchronized (objectCache) {
				cacheentry2 = (CacheEntry2) objectCache.getAndTouch(key);
			}
			if (cacheentry2 != null) {
				return cacheentry2;
			}
			byte[] data;
			synchronized (archiveStore) {
				// The key is split by BitField.type9: extractField supplies the first getFile
				// argument and maskBits the second, so one int names both.
				data = archiveStore.getFile(BitField.type9.extractField(key, 702724113), 
						BitField.type9.maskBits(key, 824677602), 
						-2075307514);
			}
			CacheEntry2 result;
			{
				CacheEntry2 created = new CacheEntry2();
				created.cacheHash = key * 1708179005;
				created.varbitDefinitionRef = this;
				created.actions = (String[]) groupNames.clone();
				// Absent data leaves the entry undecoded, but it still gets defaults and is
				// cached. A later lookup of that key then returns the default entry without
				// reading the archive again.
				if (null != data) {
					created.readOpcodes(new ByteBuffer2(data), 207497875);
				}
				created.initDefaultsChecked((short) 32131);
				result = created;
			}
			synchronized (objectCache) {
				objectCache.put(result, key);
			}
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.p(" + ')');
		}
	}

	/**
	 * Does nothing when the flag is unchanged; otherwise it records the flag and resets all three
	 * caches, so later lookups rebuild their entries.
	 */
	public void setReady(boolean active, int signature) {
		try {
			if (this.ready == active) {
				return;
			}
			this.ready = active;
			flushWrites((byte) 52);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.s(" + ')');
		}
	}

	public void setIndex(int cursor, byte signature) {
		try {
			lastIndex = 1391501023 * cursor;
			synchronized (modelCache) {
				modelCache.reset(176976287);
			}
			synchronized (spriteCache) {
				spriteCache.reset(176976287);				
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.i(" + ')');
		}
	}

	/**
	 * Same lookup path as getEntry, but a RuntimeException reaches the caller unwrapped.
	 */
	public CacheEntry2 loadEntry(int key) {
		CacheEntry2  cacheentry2;
		synchronized (objectCache) {
			cacheentry2 = (CacheEntry2) objectCache.getAndTouch(key);
		}
		if (cacheentry2 != null) {
			return cacheentry2;
		}
		byte[] data;
		synchronized (archiveStore) {
			data = archiveStore.getFile(BitField.type9.extractField(key, 702724113), 
					BitField.type9.maskBits(key, 873475995), 
					-2075307514);
		}
		CacheEntry2 result;
		{
			CacheEntry2 created = new CacheEntry2();
			created.cacheHash = key * 1708179005;
			created.varbitDefinitionRef = this;
			created.actions = (String[]) groupNames.clone();
			if (null != data) {
				created.readOpcodes(new ByteBuffer2(data), 1933178265);
			}
			created.initDefaultsChecked((short) 31946);
			result = created;
		}
		synchronized (objectCache) {
			objectCache.put(result, key);
		}
		return result;
	}

	/**
	 * Same effect as clearModelCaches without the exception wrapping; cached entries survive.
	 */
	public void clearSecondaryCaches() {
		synchronized (modelCache) {
			modelCache.reset(176976287);
		}
		synchronized (spriteCache) {
			spriteCache.reset(176976287);				
		}
	}

	/**
	 * Same as setIndex: records the position and resets only the model and sprite caches.
	 */
	public void updateIndex(int position) {
		lastIndex = 1391501023 * position;
		synchronized (modelCache) {
			modelCache.reset(176976287);
		}
		synchronized (spriteCache) {
			spriteCache.reset(176976287);				
		}
	}

	/**
	 * Prunes the object, model and sprite caches in that order through NodeCache.removeStale.
	 */
	public void removeStale(int width) {
		try {
			synchronized (objectCache) {
				objectCache.removeStale(-1843233114);				
			}
			synchronized (modelCache) {
				modelCache.removeStale(-1292840113);
			}
			synchronized (spriteCache) {
				spriteCache.removeStale(-1655506490);				
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.u(" + ')');
		}
	}

	/**
	 * Gives the same position to each cache's evictBefore, object cache first.
	 */
	public void evictBefore(int position) {
		synchronized (objectCache) {
			objectCache.evictBefore(position, 814373894);
		}
		synchronized (modelCache) {
			modelCache.evictBefore(position, -936207058);
		}
		synchronized (spriteCache) {
			spriteCache.evictBefore(position, -653467175);
		}
	}

	/**
	 * The caches are created before the stores are stored. A null primary store is allowed here,
	 * and only the later lookups depend on it.
	 */
	public CacheIndexLoader(RenderTarget renderTarget, RenderSource2 renderSource, boolean ready, ComponentEnv primaryStore, ComponentEnv secondaryStore) {
		try {
			objectCache = new NodeCache(64);
			modelCache = new NodeCache(50);
			spriteCache = new NodeCache(5);
			pagePool = renderTarget;
			indexSource = renderSource;
			this.ready = ready;
			archiveStore = primaryStore;
			fallbackStore = secondaryStore;
			if (null != archiveStore) {
				// One less than the group count, so an empty store gives -1.
				int lastIdx = archiveStore.getGroupCount(-1031649075) - 1;
				BitField.type9.flagValue(-1894633346);
				archiveStore.getGroupSize(lastIdx, 703192040);
			}
			// For the PRIMARY page pool, the sixth template slot holds text looked up from
			// indexSource; any other pool gets six nulls.
			if (RenderTarget.PRIMARY == pagePool) {
				groupNames = (new String[] { null, null, null, null, null, TextLookup.nameLookup.getText(indexSource, (byte) 62) });
			} else {
				groupNames = (new String[] { null, null, null, null, null, null });
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.<init>(" + ')');
		}
	}

	/**
	 * Third copy of the getEntry path, with unwrapped exceptions.
	 */
	public CacheEntry2 fetchEntry(int key) {
		CacheEntry2 cacheentry2;
		synchronized (objectCache) {
			cacheentry2 = (CacheEntry2) objectCache.getAndTouch(key);
		}
		if (cacheentry2 != null) {
			return cacheentry2;
		}
		byte[] data;
		synchronized (archiveStore) {
			data = archiveStore.getFile(BitField.type9.extractField(key, 702724113), 
					BitField.type9.maskBits(key, -1448683813), 
					-2075307514);
		}
		CacheEntry2 result;
		{
			CacheEntry2 created = new CacheEntry2();
			created.cacheHash = key * 1708179005;
			created.varbitDefinitionRef = this;
			created.actions = (String[]) groupNames.clone();
			if (null != data) {
				created.readOpcodes(new ByteBuffer2(data), 696140936);
			}
			created.initDefaultsChecked((short) 2497);
			result = created;
		}
		synchronized (objectCache) {
			objectCache.put(result, key);
		}
		return result;
	}

	/**
	 * Same eviction as evictBefore, with failures wrapped.
	 */
	public void discardBefore(int width, int signature) {
		try {
			synchronized (objectCache) {
				objectCache.evictBefore(width, 240266466);
			}
			synchronized (modelCache) {
				modelCache.evictBefore(width, 829456926);
			}
			synchronized (spriteCache) {
				spriteCache.evictBefore(width, 320490779);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.c(" + ')');
		}
	}

	/**
	 * Same behaviour as setReady, without wrapping.
	 */
	public void updateReady(boolean active) {
		if (this.ready == active) {
			return;
		}
		this.ready = active;
		flushWrites((byte) 94);
	}

	/**
	 * Same behaviour as updateIndex.
	 */
	public void changeIndex(int position) {
		lastIndex = 1391501023 * position;
		synchronized (modelCache) {
			modelCache.reset(176976287);
		}
		synchronized (spriteCache) {
			spriteCache.reset(176976287);				
		}
	}

	/**
	 * Same behaviour as setReady, without wrapping.
	 */
	public void changeReady(boolean active) {
		if (this.ready == active) {
			return;
		}
		this.ready = active;
		flushWrites((byte) 100);
	}

	/**
	 * Unlike the index setters, this also drops every cached entry, so all later lookups reread
	 * the archive.
	 */
	public void clearAll() {
		synchronized (objectCache) {
			objectCache.reset(176976287);
		}
		synchronized (modelCache) {
			modelCache.reset(176976287);
		}
		synchronized (spriteCache) {
			spriteCache.reset(176976287);				
		}
	}

	public void resetAll() {
		synchronized (objectCache) {
			objectCache.reset(176976287);
		}
		synchronized (modelCache) {
			modelCache.reset(176976287);
		}
		synchronized (spriteCache) {
			spriteCache.reset(176976287);				
		}
	}

	public void flushAll() {
		synchronized (objectCache) {
			objectCache.reset(176976287);
		}
		synchronized (modelCache) {
			modelCache.reset(176976287);
		}
		synchronized (spriteCache) {
			spriteCache.reset(176976287);				
		}
	}

	/**
	 * Resets all three caches in a fixed order; each ready setter calls it after a real flag
	 * change.
	 */
	public void flushWrites(byte signature) {
		try {
			synchronized (objectCache) {
				objectCache.reset(176976287);
			}
			synchronized (modelCache) {
				modelCache.reset(176976287);
			}
			synchronized (spriteCache) {
				spriteCache.reset(176976287);				
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.q(" + ')');
		}
	}

	public void trimBefore(int position) {
		synchronized (objectCache) {
			objectCache.evictBefore(position, 1315526552);
		}
		synchronized (modelCache) {
			modelCache.evictBefore(position, 439314422);
		}
		synchronized (spriteCache) {
			spriteCache.evictBefore(position, 416364328);
		}
	}

	/**
	 * Fourth copy of the getEntry path, with unwrapped exceptions.
	 */
	public CacheEntry2 readEntry(int key) {
		CacheEntry2 cacheentry2;
		synchronized (objectCache) {
			cacheentry2 = (CacheEntry2) objectCache.getAndTouch(key);
		}
		if (cacheentry2 != null) {
			return cacheentry2;
		}
		byte[] data;
		synchronized (archiveStore) {
			data = archiveStore.getFile(BitField.type9.extractField(key, 702724113), 
					BitField.type9.maskBits(key, 993435507), 
					-2075307514);
		}
		CacheEntry2 result;
		{
			CacheEntry2 created = new CacheEntry2();
			created.cacheHash = key * 1708179005;
			created.varbitDefinitionRef = this;
			created.actions = (String[]) groupNames.clone();
			if (null != data) {
				created.readOpcodes(new ByteBuffer2(data), -519341731);
			}
			created.initDefaultsChecked((short) 25973);
			result = created;
		}
		synchronized (objectCache) {
			objectCache.put(result, key);
		}
		return result;
	}

	/**
	 * Same pruning as removeStale, without wrapping; pruneStale, purgeStale, sweepStale, dropStale
	 * and cleanStale all act alike.
	 */
	public void pruneStale() {
		synchronized (objectCache) {
			objectCache.removeStale(-1040226056);
		}
		synchronized (modelCache) {
			modelCache.removeStale(-969487731);
		}
		synchronized (spriteCache) {
			spriteCache.removeStale(-1732491601);		
		}
	}

	public void purgeStale() {
		synchronized (objectCache) {
			objectCache.removeStale(-1851534528);
		}
		synchronized (modelCache) {
			modelCache.removeStale(-2092635459);
		}
		synchronized (spriteCache) {
			spriteCache.removeStale(-1331796642);		
		}
	}

	public void sweepStale() {
		synchronized (objectCache) {
			objectCache.removeStale(-1486687990);
		}
		synchronized (modelCache) {
			modelCache.removeStale(-1881337407);
		}
		synchronized (spriteCache) {
			spriteCache.removeStale(-1120307784);
		}
	}

	public void dropStale() {
		synchronized (objectCache) {
			objectCache.removeStale(-2067476044);
		}
		synchronized (modelCache) {
			modelCache.removeStale(-1671004174);
		}
		synchronized (spriteCache) {
			spriteCache.removeStale(-1732582061);
		}
	}

	public void cleanStale() {
		synchronized (objectCache) {
			objectCache.removeStale(-1885378308);
		}
		synchronized (modelCache) {
			modelCache.removeStale(-1675916947);
		}
		synchronized (spriteCache) {
			spriteCache.removeStale(-1194992844);		
		}
	}

	/**
	 * Takes the node of kind 15 for the slot, marks it active and then stores the volume in its
	 * count.
	 */
	static void setSoundVolume(int channelSlot, int volume, short signature) {
		try {
			SoundEffect soundeffect = SoundEffect.obtainNode(15, channelSlot);
			soundeffect.markActive(-1435625605);
			soundeffect.count = volume * -1460873347;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xa.ax(" + ')');
		}
	}

	static TextRenderer sharedBuffer;
}
