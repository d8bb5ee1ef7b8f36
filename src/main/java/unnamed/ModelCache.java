/*
 * Caches parsed definitions read from one archive group. getModel returns a cached
 * DefinitionReader when there is one; otherwise it reads the file, parses the data when present
 * and stores the result. The cache and the archive are each guarded by their own lock, and neither
 * lock is held across the read and the put. The remaining instance methods forward eviction or
 * reset calls to the cache under its lock. findById is a standalone linear search.
 */
package unnamed;

public class ModelCache {
	
	final ComponentEnv archive;
	final NodeCache cache;
	// Parsed scripts by id, shared by every script lookup (LocalMessageReader.loadDefinition,
	// FlagConfigF.loadScript).
	static final NodeCache store = new NodeCache(64);
	
	
	
	/**
	 * Creates a NodeCache with argument 64, keeps archive, and queries the group size of the same
	 * group that getModel reads from.
	 */
	public ModelCache(RenderTarget storeType, RenderSource2 store, ComponentEnv archive) {
		try {
			cache = new NodeCache(64);
			this.archive = archive;
			this.archive.getGroupSize(BitField.type31.id * -449616965, 926512860);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yl.<init>(" + ')');
		}
	}

	public DefinitionReader getModel(int key, int filterId) {
		try {
			DefinitionReader modelDef;
			
			synchronized (cache) {
				modelDef = (DefinitionReader) cache.getAndTouch(key);
			}

			if (null != modelDef) {
				return modelDef;
			}
			byte[] data;
			
			// Because the cache lock is released during the read, two threads that miss on the
			// same key can both load and store it.
			synchronized (archive) {
				data = archive.getFile(BitField.type31.id * -449616965, key, -2075307514);
			}
			modelDef = new DefinitionReader();
			
			// A missing file still produces an unparsed DefinitionReader that is cached. Later
			// lookups of that key then return it without reading the archive.
			if (data != null) {
				modelDef.readAll(new ByteBuffer2(data), (byte) -11);
			}
			
			synchronized (cache) {
				cache.put(modelDef, key);
			}
			return modelDef;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yl.p(" + ')');
		}
	}

	/**
	 * remove and evict both pass their argument to evictBefore; they differ only in the error
	 * wrapping.
	 */
	public void remove(int maxAge) {
		synchronized (cache) {
			cache.evictBefore(maxAge, 382667139);
		}
	}

	public void evict(int threshold, byte dummy) {
		try {
			synchronized (cache) {
				cache.evictBefore(threshold, 87568148);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yl.i(" + ')');
		}
	}

	/**
	 * clear, reset and flush all make the same removeStale call, while release calls the cache's
	 * reset instead.
	 */
	public void clear(int tick) {
		try {
			synchronized (cache) {
				cache.removeStale(-979950409);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yl.q(" + ')');
		}
	}

	public void reset() {
		synchronized (cache) {
			cache.removeStale(-2077194355);
		}
	}

	public void release(int entityId) {
		try {
			synchronized (cache) {
				cache.reset(176976287);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yl.s(" + ')');
		}
	}

	public void flush() {
		synchronized (cache) {
			cache.removeStale(-1185372561);
		}
	}

	/**
	 * Returns the first element whose value equals id, so with duplicates the earliest one wins.
	 * Returns null when nothing matches or the array is empty.
	 */
	public static Valued findById(Valued[] entities, int id, byte dummy) {
		try {
			Valued[] items = entities;
			for (int i = 0; i < items.length; i++) {
				Valued entity = items[i];
				
				if (id == entity.getValue((byte) -112)) {
					return entity;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yl.s(" + ')');
		}
	}
}
