/*
 * Loads TextureSprite objects on demand. Each getter looks an index up in a NodeCache; on a miss
 * it fetches the bytes for this key's group from the ComponentEnv, decodes them into a new
 * TextureSprite when present, and stores that sprite. The cache object is both the storage and the
 * lock, so every load and every reset, removeStale or evictBefore call runs one at a time.
 */
package unnamed;

public class TextureCacheLoader extends AbstractCacheLoader {
    /**
     * resetCache, clearAll and clearCache all run the same reset under the lock; only clearCache
     * wraps failures.
     */
    public void resetCache() {
        synchronized (this.cache) {
            this.cache.reset(176976287);
        }

    }

    public TextureCacheLoader(RenderTarget target, Key key, RenderSource2 driver, ComponentEnv dataSource) {
        // A null data source gives the superclass a group size of 0 instead of a lookup.
        super(target, key, driver, dataSource != null ? dataSource.getGroupSize(key.field.id * -449616965, 168226245) : 0);
        try {
            this.cache = new NodeCache(64);
            this.dataSource = dataSource;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajx.<init>(" + ')');
        }
    }

    public void clearCache(byte arg1) {
        try {
            synchronized (this.cache) {
                this.cache.reset(176976287);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajx.d(" + ')');
        }
    }

    /**
     * Forwards arg1 to evictBefore under the lock, as evictEntry, removeSprite and touchEntry
     * forward their index; only this one wraps failures.
     */
    public void removeEntryAt(int arg1, int arg2) {
        try {
            synchronized (this.cache) {
                this.cache.evictBefore(arg1, -1494598423);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajx.y(" + ')');
        }
    }

    public void trimEntry(int arg1) {
        try {
            synchronized (this.cache) {
                // Makes the same removeStale call as trimCache, with failures wrapped.
                this.cache.removeStale(-1325881040);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajx.ag(" + ')');
        }
    }

    @Override
    public Buffer getSpriteAlt(final int index) {
        TextureSprite result;
        synchronized (this.cache) {
            // The lock is held across the fetch and decode, so concurrent requests for one index
            // produce a single sprite but wait for each other meanwhile.
            result = (TextureSprite) this.cache.getAndTouch(index);
            if (result == null) {
                byte[] data = this.dataSource.getFile(this.key.field.id * -449616965, index, -2075307514);
                result = new TextureSprite(this.key, index);
                // When the data source returns no bytes, an undecoded sprite is still cached and
                // returned, and the source is not asked again for that index while it stays
                // cached.
                if (data != null) {
                    result.decode(new ByteBuffer2(data), (byte) 19);
                }

                this.cache.put(result, index);
            }
        }

        return result;
    }

    /**
     * Identical to getSpriteAlt; getSpriteChecked runs the same steps inside error wrapping.
     */
    @Override
    public Buffer getSprite(final int index) {
        TextureSprite result;
        synchronized (this.cache) {
            result = (TextureSprite) this.cache.getAndTouch(index);
            if (result == null) {
                byte[] data = this.dataSource.getFile(this.key.field.id * -449616965, index, -2075307514);
                result = new TextureSprite(this.key, index);
                if (data != null) {
                    result.decode(new ByteBuffer2(data), (byte) 19);
                }

                this.cache.put(result, index);
            }
        }

        return result;
    }

    public void trimCache() {
        synchronized (this.cache) {
            this.cache.removeStale(-1856732771);
        }
    }

    public void clearAll() {
        synchronized (this.cache) {
            this.cache.reset(176976287);
        }
    }

    public void evictEntry(final int index) {
        synchronized (this.cache) {
            this.cache.evictBefore(index, -1388877380);
        }
    }

    @Override
    public Buffer getSpriteChecked(final int index, byte arg1) {
        try {
            TextureSprite result;
            synchronized (this.cache) {
                result = (TextureSprite) this.cache.getAndTouch(index);
                if (result == null) {
                    // The group id is derived from the key the same way as in the constructor's
                    // group size lookup, so every index is read from that one group.
                    byte[] data = this.dataSource.getFile(this.key.field.id * -449616965, index, -2075307514);
                    result = new TextureSprite(this.key, index);
                    if (data != null) {
                        result.decode(new ByteBuffer2(data), (byte) 19);
                    }

                    this.cache.put(result, index);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajx.q(" + ')');
        }
    }

    public void removeSprite(final int index) {
        synchronized (this.cache) {
            this.cache.evictBefore(index, 1647656254);
        }
    }

    public void touchEntry(int index) {
        synchronized (this.cache) {
            this.cache.evictBefore(index, 200731071);
        }
    }
    /**
     * Source of raw texture bytes, looked up by this key's group id and the requested index; it
     * must be non-null before any getter misses the cache.
     */
    final ComponentEnv dataSource;
    /**
     * Loaded sprites by index and the lock that every method here takes.
     */
    final NodeCache cache;
}
