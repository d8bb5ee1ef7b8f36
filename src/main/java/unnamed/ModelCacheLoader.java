/*
 * Loads the sprites of one key's group from a ComponentEnv on demand, decodes them into
 * ModelSprite objects and keeps them in a NodeCache by index. Every read and every cache
 * maintenance call synchronizes on that cache, so a lookup, fetch, decode and insert act as one
 * step with respect to the others. The three getters share one load path and differ only in
 * whether failures are wrapped. The clear, trim and evict methods each forward to the cache's
 * reset, removeStale or evictBefore.
 */
package unnamed;

public class ModelCacheLoader extends AbstractCacheLoader {
    public ModelCacheLoader(RenderTarget target, Key key, RenderSource2 driver, ComponentEnv dataSource) {
        // With a null data source the superclass gets a group size of 0; otherwise it gets the
        // group size the source reports for this key's group.
        super(target, key, driver, null != dataSource ? dataSource.getGroupSize(key.field.id * -449616965, 1646712160) : 0);
        try {
            this.cache = new NodeCache(64);
            this.dataSource = dataSource;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajw.<init>(" + ')');
        }
    }

    @Override
    public Buffer getSprite(int index) {
        ModelSprite result;
        // The lock is held through the fetch and decode. Two threads asking for the same missing
        // index load it only once, but any load blocks every other lookup until it finishes.
        synchronized (cache) {
            result = (ModelSprite) cache.getAndTouch(index);
            if (null == result) {
                byte[] data = dataSource.getFile(key.field.id * -449616965, index, -2075307514);
                result = new ModelSprite(key, index);
                // A missing file still yields a sprite, left undecoded, and that sprite is cached.
                // Later calls for the same index return it without asking the data source again
                // while it stays cached.
                if (data != null) {
                    result.decode(new ByteBuffer2(data), (byte) 19);
                }

                cache.put(result, index);
            }
        }

        return result;
    }

    /**
     * Runs the same reset as clearAll, flushCache, resetCache and evictAll, and wraps any runtime
     * failure through ErrorWrapper.wrap.
     */
    public void clearCache(byte arg1) {
        try {
            synchronized (cache) {
                cache.reset(176976287);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajw.d(" + ')');
        }
    }

    @Override
    public Buffer getSpriteAlt(int index) {
        ModelSprite result;
        synchronized (cache) {
            result = (ModelSprite) cache.getAndTouch(index);
            if (null == result) {
                byte[] data = dataSource.getFile(key.field.id * -449616965, index, -2075307514);
                result = new ModelSprite(key, index);
                if (data != null) {
                    result.decode(new ByteBuffer2(data), (byte) 19);
                }

                cache.put(result, index);
            }
        }

        return result;
    }

    /**
     * Makes the same removeStale call as trimCache and compactCache, with failures wrapped.
     */
    public void clearCacheEntry(int arg1) {
        try {
            synchronized (cache) {
                cache.removeStale(-2086382741);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajw.ag(" + ')');
        }
    }

    public void clearAll() {
        synchronized (cache) {
            cache.reset(176976287);
        }
    }

    /**
     * evictEntry, removeEntry, removeSprite and touchEntry all pass an index to evictBefore under
     * the cache lock; only removeEntry wraps failures.
     */
    public void evictEntry(final int index) {
        synchronized (cache) {
            cache.evictBefore(index, -418114502);
        }
    }

    public void flushCache() {
        synchronized (this.cache) {
            this.cache.reset(176976287);
        }
    }

    public void resetCache() {
        synchronized (this.cache) {
            this.cache.reset(176976287);
        }
    }

    public void removeEntry(int arg1, byte arg2) {
        try {
            synchronized (cache) {
                cache.evictBefore(arg1, -1540596782);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajw.y(" + ')');
        }
    }

    public void evictAll() {
        synchronized (cache) {
            cache.reset(176976287);
        }
    }

    public void removeSprite(final int index) {
        synchronized (this.cache) {
            cache.evictBefore(index, -381771118);
        }
    }

    /**
     * Same load path as getSprite; any runtime failure inside it, including one from the data
     * source or the decode, is rethrown through ErrorWrapper.wrap.
     */
    @Override
    public Buffer getSpriteChecked(int index, byte arg1) {
        try {
            ModelSprite result;
            synchronized (cache) {
                result = (ModelSprite) cache.getAndTouch(index);
                if (null == result) {
                    byte[] data = dataSource.getFile(key.field.id * -449616965, index, -2075307514);
                    result = new ModelSprite(key, index);
                    if (data != null) {
                        result.decode(new ByteBuffer2(data), (byte) 19);
                    }

                    cache.put(result, index);
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajw.q(" + ')');
        }
    }

    public void touchEntry(int index) {
        synchronized (this.cache) {
            cache.evictBefore(index, 440865684);
        }
    }

    public void trimCache() {
        synchronized (cache) {
            cache.removeStale(-934087730);
        }
    }

    public void compactCache() {
        synchronized (this.cache) {
            this.cache.removeStale(-1717493253);
        }
    }

    static final void pushSpriteSize(ScriptState state, byte arg1) {
        try {
            // The two updates to state.size cancel, so the size ends where it began. The entity is
            // found through the slot read after the first update, and the result is written at the
            // restored size's scaled index minus one.
            final ComponentFrame component = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 104);
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -215416417 * component.modelFlagDg;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ajw.ss(" + ')');
        }
    }

    /**
     * Source of raw sprite bytes, looked up by this key's group id and the requested index.
     */
    final ComponentEnv dataSource;
    /**
     * Loaded sprites by index; also the lock that every method here takes.
     */
    final NodeCache cache;
}
