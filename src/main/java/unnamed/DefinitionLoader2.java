/*
 * Reads entries from the store group given by BitField.type29.id into a shared NodeCache and turns
 * them into SceneNode objects, next to a few static helpers for script ops, plane filling and
 * colour blending. Each build method calls loadEntryChecked, which looks the id up in the cache
 * and, on a miss, reads and decodes the file and caches the result. Each record id in the entry is
 * then loaded from the caller's ResourceLoader4 and turned into a ShadowActor. Cache access locks
 * on the cache object and store reads lock on store, so the clear, trim and evict methods are
 * serialized against loads.
 */
package unnamed;

public class DefinitionLoader2 {
	
	 /**
	  * Takes the current frame from secondaryQueue when state.dirty is set and from primaryQueue
	  * otherwise, then passes it with the state and 19 to LookupTables.runScriptOp; a
	  * RuntimeException comes back wrapped with this method's tag.
	  */
	 static final void executeScriptOp(ScriptState state, int dummy) {
        try {
            ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
            LookupTables.runScriptOp(frame, state, (byte)19);
        } catch (RuntimeException err) {
            throw ErrorWrapper.wrap(err, "qp.kt(" + ')');
        }
    } 
	 /**
	  * Sets every byte on all four planes of the world view's heights to value; when getHeights
	  * returns null, a new 4 × sizeX × heightTiles array is made and passed to setTileFlags before
	  * the fill.
	  */
	 static final void fillPlaneData(byte value, int dummy) {
	        try {
	            byte[][][] planes = client.worldView.getHeights(-1744614052);
	            if (planes == null) {
	                planes = new byte[4][client.worldView.getSizeX(221291820)][client.worldView.getHeightTiles(-1234823203)];
	                client.worldView.setTileFlags(planes, 65536);
	            }

	            // The bounds come from the world view's current sizes, not the array lengths, so
	            // an existing array must be at least that large in each dimension or the fill
	            // throws ArrayIndexOutOfBoundsException, which is wrapped below.
	            for (int plane = 0; plane < 4; ++plane) {
	                for (int x = 0; x < client.worldView.getSizeX(371258872); ++x) {
	                    for (int y = 0; y < client.worldView.getHeightTiles(786351051); ++y) {
	                        planes[plane][x][y] = value;
	                    }
	                }
	            }
	
	        } catch (RuntimeException err) {
	            throw ErrorWrapper.wrap(err, "qp.js(" + ')');
	        }
	    }
	 
	static final void executeStringOp(ScriptState state, int dummy) {
        try {
            // pops three ints; the first two are packed into one value
            state.size -= 1159615465;
            // The first popped value goes into the upper 16 bits and the second into the lower,
            // e.g. 3 and 5 give 3 << 16 | 5 = 196613; a second value outside 0..65535 overlaps the
            // first's bits. The third value and an empty string go to queueMenuEntry with 10.
            CacheEntry.queueMenuEntry(10, state.indices[1560878347 * state.size] << 16 | state.indices[1560878347 * state.size + 1], state.indices[2 + state.size * 1560878347], "", 1492463176);
        } catch (RuntimeException err) {
            throw ErrorWrapper.wrap(err, "qp.arv(" + ')');
        }
    }
    /**
     * Builds a SceneNode for modelId from the entry's type, count, settings and level plus the
     * given offsets, with one ShadowActor per record id loaded from modelSource. buildModelCopy,
     * buildModelRaw, buildModelSafe, buildModel and buildModelDirect repeat these steps, so a
     * change to the mapping must be made in each.
     */
    public SceneNode buildModelAlt(int modelId, int offsetX, int offsetY, int offsetZ, ResourceLoader4 modelSource) {
        ShadowActor[] queries = null;
        CacheEntry entry = loadEntryChecked(modelId, 327462286);
        // An entry without record ids leaves queries null, and SceneNode receives null rather than
        // an empty array.
        if (entry.recordIds != null) {
            queries = new ShadowActor[entry.recordIds.length];

            for (int i = 0; i < queries.length; ++i) {
                DefinitionDecoder frameRecord = modelSource.loadGroup(entry.recordIds[i], 1007497595);
                // Each record field is read through its own paired multiplier; keep the
                // multipliers and the argument order identical across all six build methods and
                // matching ShadowActor's constructor.
                queries[i] = new ShadowActor(1448670203 * frameRecord.offsetA, frameRecord.offsetB * -1642462573, -1512723957 * frameRecord.originX, frameRecord.originY * -619254755, 63029535 * frameRecord.originZ, frameRecord.widthHint * 1414315613, -197742143 * frameRecord.heightHint, frameRecord.hidden, frameRecord.sizeX * 1186851121, 1301090965 * frameRecord.sizeY, frameRecord.depth * -1397594707);
            }
        }

        return new SceneNode(entry.typeId * 464950067, queries, entry.count * 1911961905, offsetX, offsetY, offsetZ, entry.settings, entry.level * 728991135);
    }

    /**
     * Same steps as buildModelAlt, with its own second arguments to loadEntryChecked and
     * loadGroup.
     */
    public SceneNode buildModelCopy(int modelId, int offsetX, int offsetY, int offsetZ, ResourceLoader4 modelSource) {
        ShadowActor[] queries = null;
        CacheEntry entry = loadEntryChecked(modelId, 1655109999);
        if (entry.recordIds != null) {
            queries = new ShadowActor[entry.recordIds.length];

            for (int i = 0; i < queries.length; ++i) {
                DefinitionDecoder frameRecord = modelSource.loadGroup(entry.recordIds[i], 357895531);
                queries[i] = new ShadowActor(1448670203 * frameRecord.offsetA, frameRecord.offsetB * -1642462573, -1512723957 * frameRecord.originX, frameRecord.originY * -619254755, 63029535 * frameRecord.originZ, frameRecord.widthHint * 1414315613, -197742143 * frameRecord.heightHint, frameRecord.hidden, frameRecord.sizeX * 1186851121, 1301090965 * frameRecord.sizeY, frameRecord.depth * -1397594707);
            }
        }

        return new SceneNode(entry.typeId * 464950067, queries, entry.count * 1911961905, offsetX, offsetY, offsetZ, entry.settings, entry.level * 728991135);
    }

    /**
     * Resets the whole cache while holding the cache lock, the same lock loadEntry,
     * loadEntryChecked and loadEntryCopy take, so it never runs between their lookups and puts;
     * RuntimeExceptions are wrapped.
     */
    public void clearCacheSafe(byte dummy) {
        try {
            synchronized(this.cache) {
                this.cache.reset(176976287);
            }

        } catch (RuntimeException err) {
            throw ErrorWrapper.wrap(err, "qp.i(" + ')');
        }
    }
    
    /**
     * Calls removeStale on the cache under the same lock as the loaders, wrapping any
     * RuntimeException.
     */
    public void trimCacheSafe(byte dummy) {
        try {
            synchronized(this.cache) {
                this.cache.removeStale(-1407727961);
            }

        } catch (RuntimeException err) {
            throw ErrorWrapper.wrap(err, "qp.f(" + ')');
        }
    }

    /**
     * Passes cacheId to the cache's evictBefore while holding the cache lock;
     * removeEntryUnchecked, removeEntry and removeEntryDirect do the same without wrapping
     * exceptions.
     */
    public void removeEntrySafe(int cacheId, byte dummy) {
        try {
            synchronized(this.cache) {
                this.cache.evictBefore(cacheId, -1465730060);
            }

        } catch (RuntimeException err) {
            throw ErrorWrapper.wrap(err, "qp.q(" + ')');
        }
    }

    /**
     * Unwrapped form of clearCacheSafe.
     */
    public void clearCache() {
    	synchronized(this.cache) {
    		this.cache.reset(176976287);
    	}

    }

    /**
     * Unwrapped form of trimCacheSafe.
     */
    public void trimCache() {
    	synchronized(this.cache) {
    		this.cache.removeStale(-2004468438);
    	}
    }

    public void removeEntryUnchecked(int cacheId) {
        synchronized(this.cache) {
            this.cache.evictBefore(cacheId, 1289455609);
        }
    }

    public void removeEntry(int cacheId) {
        synchronized(this.cache) {
            this.cache.evictBefore(cacheId, 2100982115);
        }
    }

    public void removeEntryDirect(int cacheId) {
        synchronized(this.cache) {
            this.cache.evictBefore(cacheId, -527029702);
        }
    }
    
    /**
     * Same build steps as buildModelAlt.
     */
    public SceneNode buildModelRaw(int modelId, int offsetX, int offsetY, int offsetZ, ResourceLoader4 modelSource) {
        ShadowActor[] queries = null;
        CacheEntry entry = loadEntryChecked(modelId, 465653875);
        if (entry.recordIds != null) {
            queries = new ShadowActor[entry.recordIds.length];

            for (int i = 0; i < queries.length; ++i) {
                DefinitionDecoder frameRecord = modelSource.loadGroup(entry.recordIds[i], 97208082);
                queries[i] = new ShadowActor(1448670203 * frameRecord.offsetA, frameRecord.offsetB * -1642462573, -1512723957 * frameRecord.originX, frameRecord.originY * -619254755, 63029535 * frameRecord.originZ, frameRecord.widthHint * 1414315613, -197742143 * frameRecord.heightHint, frameRecord.hidden, frameRecord.sizeX * 1186851121, 1301090965 * frameRecord.sizeY, frameRecord.depth * -1397594707);
            }
        }

        return new SceneNode(entry.typeId * 464950067, queries, entry.count * 1911961905, offsetX, offsetY, offsetZ, entry.settings, entry.level * 728991135);
    }
    /**
     * Same build steps as buildModel, but any RuntimeException from loading or construction is
     * rethrown wrapped with this method's tag.
     */
    public SceneNode buildModelSafe(int modelId, int offsetX, int offsetY, int offsetZ, ResourceLoader4 modelSource, int dummy) {
        try {
            ShadowActor[] queries = null;
            CacheEntry entry = loadEntryChecked(modelId, -970308591);
            if(entry.recordIds != null) {
                queries = new ShadowActor[entry.recordIds.length];

                for(int i = 0; i < queries.length; ++i) {
                    DefinitionDecoder record = modelSource.loadGroup(entry.recordIds[i], 553138615);
                    queries[i] = new ShadowActor(record.offsetA * 1448670203, record.offsetB * -1642462573, record.originX * -1512723957, record.originY * -619254755, 63029535 * record.originZ, record.widthHint * 1414315613, -197742143 * record.heightHint, record.hidden, record.sizeX * 1186851121, record.sizeY * 1301090965, record.depth * -1397594707);
                }
            }

            return new SceneNode(entry.typeId * 464950067, queries, entry.count * 1911961905, offsetX, offsetY, offsetZ, entry.settings, entry.level * 728991135);
        } catch (RuntimeException err) {
            throw ErrorWrapper.wrap(err, "qp.s(" + ')');
        }
    }

    /**
     * Builds the node without wrapping exceptions; a null from modelSource.loadGroup would surface
     * as a NullPointerException at the field reads.
     */
    public SceneNode buildModel(int modelId, int offsetX, int offsetY, int offsetZ, ResourceLoader4 modelSource) {
            ShadowActor[] queries = null;
            CacheEntry entry = loadEntryChecked(modelId, -2069790149);
            if(entry.recordIds != null) {
                queries = new ShadowActor[entry.recordIds.length];

                for(int i = 0; i < queries.length; ++i) {
                    DefinitionDecoder record = modelSource.loadGroup(entry.recordIds[i], -1014436944);
                    queries[i] = new ShadowActor(record.offsetA * 1448670203, record.offsetB * -1642462573, record.originX * -1512723957, record.originY * -619254755, 63029535 * record.originZ, record.widthHint * 1414315613, -197742143 * record.heightHint, record.hidden, record.sizeX * 1186851121, record.sizeY * 1301090965, record.depth * -1397594707);
                }
            }

            return new SceneNode(entry.typeId * 464950067, queries, entry.count * 1911961905, offsetX, offsetY, offsetZ, entry.settings, entry.level * 728991135);
    }
    
    
    

	/**
	 * Archive the entries are read from; every getFile call here locks on it, and the constructor
	 * requests the group once up front.
	 */
	final ComponentEnv store;
    /**
     * Decoded entries keyed by id; every access in this class locks on this object.
     */
    final NodeCache cache;
    public static SharedResource sharedResource;
    /** The fifth of the model cache loaders that the load stages build for NodeCache.registry. */
    public static ModelCacheLoader cacheRoot;
	
	/**
	 * Creates the cache with 16, keeps reader as the store, then requests the group with id
	 * BitField.type29.id that later getFile calls read from.
	 */
	public DefinitionLoader2(RenderTarget target, RenderSource2 queryManager, ComponentEnv reader) {
		try {
			cache = new NodeCache(16);
			this.store = reader;
			this.store.requestGroup(-449616965 * BitField.type29.id);
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qp.<init>(" + ')');
		}
	}
	
	/**
	 * Returns the cached entry for cacheId or builds one: on a miss the file is read under the
	 * store lock, decoded into a new CacheEntry when present, and put into the cache. A null from
	 * getFile still caches a blank entry, so later lookups for that id return it without touching
	 * the store. The cache lock is released between lookup and put, so two threads missing the
	 * same id at once both read and decode the file.
	 */
	CacheEntry loadEntry(int cacheId) {
		CacheEntry entry;
		synchronized (cache) {
			entry = (CacheEntry) cache.getAndTouch(cacheId);
		}
		if (null != entry)
			return entry;
		byte[] data;
		synchronized (store) {
			data = store.getFile(-449616965 * BitField.type29.id, cacheId, -2075307514);
		}
		entry = new CacheEntry();
		if (null != data)
			entry.decode(new ByteBuffer2(data), -2125443067);
		synchronized (cache) {
			cache.put(entry, cacheId);
		}
		return entry;
	}
	
	/**
	 * Same lookup-or-load as loadEntry with RuntimeExceptions wrapped; this is the version every
	 * build method uses.
	 */
	CacheEntry loadEntryChecked(int cacheId, int dummy) {
		try {
			CacheEntry entry;
			synchronized (cache) {
				entry = (CacheEntry) cache.getAndTouch(cacheId);
			}
			if (null != entry)
				return entry;
			byte[] data;
			synchronized (store) {
				data = store.getFile(-449616965 * BitField.type29.id, cacheId, -2075307514);
			}
			entry = new CacheEntry();
			if (null != data)
				entry.decode(new ByteBuffer2(data), -2128940526);
			synchronized (cache) {
				cache.put(entry, cacheId);
			}
			return entry;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qp.p(" + ')');
		}
	}
	
	/**
	 * Identical to loadEntry apart from the value passed to decode.
	 */
	CacheEntry loadEntryCopy(int cacheId) {
		CacheEntry entry;
		synchronized (cache) {
			entry = (CacheEntry) cache.getAndTouch(cacheId);
		}
		if (null != entry)
			return entry;
		byte[] data;
		synchronized (store) {
			data = store.getFile(-449616965 * BitField.type29.id, cacheId, -2075307514);
		}
		entry = new CacheEntry();
		if (null != data)
			entry.decode(new ByteBuffer2(data), -2136248338);
		synchronized (cache) {
			cache.put(entry, cacheId);
		}
		return entry;
	}
	
	/**
	 * Same build steps as buildModelAlt with the multiplier written first in each product, which
	 * gives the same int results.
	 */
	public SceneNode buildModelDirect(int modelId, int offsetX, int offsetY, int offsetZ, ResourceLoader4 modelSource) {
		ShadowActor[] queries = null;
		CacheEntry entry = loadEntryChecked(modelId, 1824856114);
		if (entry.recordIds != null) {
			queries = new ShadowActor[entry.recordIds.length];
			for (int i = 0; i < queries.length; i++) {
				DefinitionDecoder frameRecord = modelSource.loadGroup(entry.recordIds[i], -247523802);
				queries[i] = new ShadowActor
				(1448670203 * frameRecord.offsetA, -1642462573 * frameRecord.offsetB, -1512723957 * frameRecord.originX, -619254755 * frameRecord.originY, 63029535 * frameRecord.originZ, 1414315613 * frameRecord.widthHint, -197742143 * frameRecord.heightHint, frameRecord.hidden, 1186851121 * frameRecord.sizeX, 1301090965 * frameRecord.sizeY, -1397594707 * frameRecord.depth);
			}
		}
		return new SceneNode(entry.typeId * 464950067, queries, 1911961905 * entry.count, offsetX, offsetY, offsetZ, entry.settings, entry.level * 728991135);
	}
	
	// Blends two RGB colours; coverage (0-255) is the weight of pixel.
	public static int blendPixels(int base, int pixel, int coverage, byte dummy) {
		try {
			// Red and blue are scaled in one multiply: an 8-bit channel times a weight up to 255
			// fits in 16 bits (255 × 255 = 65025), so the two products never overlap, and masking
			// with 0xFF00FF00 then shifting right by 8 divides each by 256. Green is scaled alone
			// with mask 0xFF0000, and the top byte of both inputs is dropped.
			int inv = 255 - coverage;
			base = (((base & 16711935) * inv & -16711936) + ((base & '\uff00') * inv & 16711680)) >>> 8;
			pixel = (((pixel & 16711935) * coverage & -16711936) + ((pixel & '\uff00') * coverage & 16711680)) >>> 8;
			// Example: base 0xFF0000, pixel 0x0000FF, coverage 128 gives red 255 × 127 >> 8 = 126
			// and blue 255 × 128 >> 8 = 127, so 0x7E007F. With a divisor of 256 and weights
			// summing to 255, a channel of 255 comes back as 254 even at coverage 0 or 255, and no
			// channel can carry into the next.
			return base + pixel;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "qp.n(" + ')');
		}
	}

}
