/*
 * Keeps decoded StringIntSort entries for files of one archive index (BitField.cacheIndex), keyed
 * by file id, in memoryCache. The five loaders (loadFile, getCached, fetch, load, obtain) follow
 * the same path: a lookup under the memoryCache lock, then a byte read under the archive lock,
 * then decoding with no lock held, then a put under the memoryCache lock. Each cache and the
 * archive is guarded by synchronizing on the object itself, and the locks are taken one after
 * another, never nested. The maintenance methods act on memoryCache first and smallCache second.
 * Static script, lookup and ignore-list helpers sit beside these.
 */
package unnamed;

public class ArchiveCache2 {

    /**
     * Source of the raw file bytes; every read here holds its monitor, so concurrent getFile calls
     * through this class run one at a time.
     */
    final ComponentEnv archive;
    /**
     * Second cache; each maintenance method here trims, evicts or resets it right after
     * memoryCache, each under its own lock.
     */
    NodeCache smallCache;
    /**
     * Decoded entries keyed by file id widened to long, including empty entries for ids the
     * archive had no data for.
     */
    final NodeCache memoryCache;
    /**
     * Set once by the constructor.
     */
    final ComponentEnv fallback;

    // returns the cached entry, or decodes it from the archive and caches it
    public StringIntSort loadFile(int fileId, int dummy) {
        try {
            // The lock is dropped between the lookup and the put. Two threads missing the same id
            // can therefore both decode it, and each returns its own StringIntSort.
            synchronized (memoryCache) {
                // The key is widened to long, the same form used by the put further down, so hits
                // and inserts agree.
                final StringIntSort cached = (StringIntSort)memoryCache.getAndTouch((long)fileId);
                if (null != cached) {
                    return cached;
                }
            }
            byte[] data;
            synchronized (archive) {
                // The index argument is BitField.cacheIndex.id multiplied by a constant, as in the
                // constructor's getGroupSize call; the result may be null.
                data = archive.getFile(-449616965 * BitField.cacheIndex.id, fileId, -2075307514);
            }
            final StringIntSort file = new StringIntSort();
            // Every new entry points back to this cache through store, whether or not it gets
            // decoded.
            file.store = this;
            // A missing file still yields an empty StringIntSort. That empty entry is cached too, so
            // the id is not read again until it is evicted.
            if (null != data) {
                // Decoding runs with no lock held, so a slow decode does not hold up lookups in
                // other threads.
                file.readAttributeListGuarded(new ByteBuffer2(data), 1681029296);
            }
            synchronized (memoryCache) {
                memoryCache.put(file, (long)fileId);
            }
            return file;
        } catch (RuntimeException ex) {
            // Any RuntimeException from the lookup, read, decode or put is rethrown wrapped with a
            // tag string.
            throw ErrorWrapper.wrap(ex, "qz.p(" + ')');
        }
    }

    /**
     * Same path as loadFile, but exceptions from the archive or the decoder reach the caller
     * unwrapped.
     */
    public StringIntSort getCached(int fileId) {
        synchronized (memoryCache) {
            final StringIntSort cached = (StringIntSort)memoryCache.getAndTouch((long)fileId);
            if (null != cached) {
                return cached;
            }
        }
        byte[] data;
        synchronized (archive) {
            data = archive.getFile(-449616965 * BitField.cacheIndex.id, fileId, -2075307514);
        }
        final StringIntSort file = new StringIntSort();
        file.store = this;
        if (null != data) {
            file.readAttributeListGuarded(new ByteBuffer2(data), 1681029296);
        }
        synchronized (memoryCache) {
            memoryCache.put(file, (long)fileId);
        }
        return file;
    }

    /**
     * Calls removeStale on memoryCache and then on smallCache, releasing the first lock before
     * taking the second.
     */
    public void flushAll() {
        synchronized (memoryCache) {
            memoryCache.removeStale(-1554150880);
        }
        synchronized (smallCache) {
            smallCache.removeStale(-1768709951);
        }
    }

    /**
     * Passes fileId to evictBefore on both caches in turn; a RuntimeException from either is
     * wrapped and rethrown.
     */
    public void removeFile(int fileId, int dummy) {
        try {
            synchronized (memoryCache) {
                memoryCache.evictBefore(fileId, 1421148959);
            }
            synchronized (smallCache) {
                smallCache.evictBefore(fileId, 1791855926);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.i(" + ')');
        }
    }

    /**
     * Runs removeStale on both caches, each under its own lock, wrapping any RuntimeException.
     */
    public void clearEntry(int fileId) {
        try {
            synchronized (memoryCache) {
                memoryCache.removeStale(-1281533354);
            }
            synchronized (smallCache) {
                smallCache.removeStale(-1104942029);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.q(" + ')');
        }
    }

    /**
     * Same lookup, read, decode and put path as getCached.
     */
    public StringIntSort fetch(int fileId) {
        synchronized (memoryCache) {
            final StringIntSort cached = (StringIntSort)memoryCache.getAndTouch((long)fileId);
            if (null != cached) {
                return cached;
            }
        }
        byte[] data;
        synchronized (archive) {
            data = archive.getFile(-449616965 * BitField.cacheIndex.id, fileId, -2075307514);
        }
        final StringIntSort file = new StringIntSort();
        file.store = this;
        if (null != data) {
            file.readAttributeListGuarded(new ByteBuffer2(data), 1681029296);
        }
        synchronized (memoryCache) {
            memoryCache.put(file, (long)fileId);
        }
        return file;
    }

    /**
     * Same lookup, read, decode and put path as getCached.
     */
    public StringIntSort load(int fileId) {
        synchronized (memoryCache) {
            final StringIntSort cached = (StringIntSort)memoryCache.getAndTouch((long)fileId);
            if (null != cached) {
                return cached;
            }
        }
        byte[] data;
        synchronized (archive) {
            data = archive.getFile(-449616965 * BitField.cacheIndex.id, fileId, -2075307514);
        }
        final StringIntSort file = new StringIntSort();
        file.store = this;
        if (null != data) {
            file.readAttributeListGuarded(new ByteBuffer2(data), 1681029296);
        }
        synchronized (memoryCache) {
            memoryCache.put(file, (long)fileId);
        }
        return file;
    }

    /**
     * Same evictBefore pair as removeFile, with exceptions left unwrapped.
     */
    public void discard(int fileId) {
        synchronized (memoryCache) {
            memoryCache.evictBefore(fileId, -963339665);
        }
        synchronized (smallCache) {
            smallCache.evictBefore(fileId, 326946205);
        }
    }

    /**
     * Same lookup, read, decode and put path as getCached.
     */
    public StringIntSort obtain(int fileId) {
        synchronized (memoryCache) {
            final StringIntSort cached = (StringIntSort)memoryCache.getAndTouch((long)fileId);
            if (null != cached) {
                return cached;
            }
        }
        byte[] data;
        synchronized (archive) {
            data = archive.getFile(-449616965 * BitField.cacheIndex.id, fileId, -2075307514);
        }
        final StringIntSort file = new StringIntSort();
        file.store = this;
        if (null != data) {
            file.readAttributeListGuarded(new ByteBuffer2(data), 1681029296);
        }
        synchronized (memoryCache) {
            memoryCache.put(file, (long)fileId);
        }
        return file;
    }

    /**
     * Same removeStale pair as flushAll.
     */
    public void clearAll() {
        synchronized (memoryCache) {
            memoryCache.removeStale(-2045525386);
        }
        synchronized (smallCache) {
            smallCache.removeStale(-1908307896);
        }
    }

    /**
     * Adjusts script.size and reads five consecutive int slots from that position. They are passed
     * out of read order: first, second and fourth go in the leading positions, fifth and third
     * near the end, with a fixed mode, state and zero floats between.
     */
    static final void invokeDraw(ScriptState script, byte dummy) {
        try {
            script.size -= -930619089;
            int first = script.indices[script.size * 1560878347];
            int second = script.indices[script.size * 1560878347 + 1];
            int third = script.indices[script.size * 1560878347 + 2];
            int fourth = script.indices[script.size * 1560878347 + 3];
            int fifth = script.indices[script.size * 1560878347 + 4];
            DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.SLOT_A, first, second, fourth, GameMode.DEFAULT.encode(-783235871), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, fifth, third, 840980921);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.tm(" + ')');
        }
    }

    /**
     * Linear scan over all modes from ByteStore.getAllModes; the first entry whose scaled id
     * equals code wins, so with duplicate ids later entries are never returned. An unmatched code
     * returns null, which callers must handle.
     */
    public static StorageMode findByCode(int code, int dummy) {
        try {
            StorageMode[] entries = ByteStore.getAllModes(625121461);
            for (int i = 0; i < entries.length; i++) {
                StorageMode entry = entries[i];
                if (code == -1196700685 * entry.id) {
                    return entry;
                }
            }
            return null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.s(" + ')');
        }
    }

    /**
     * Enqueues a new EventQueueListener only when startBackgroundTask returns true; otherwise does
     * nothing.
     */
    public static void openPopup(int dummy) {
        try {
            if (ZoneCache.startBackgroundTask(-117520008)) {
                TerrainRenderer3.enqueueEvent(new EventQueueListener(), (byte) -9);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.p(" + ')');
        }
    }

    /**
     * Checks run in a fixed order: a null name returns silently; a full list sends a message; a
     * name that normalizes to null returns silently; then ignore entries, friend entries and the
     * player's own name are compared; only if all pass is the packet sent. The limit is 400 on a
     * members world and 100 otherwise, compared with the scaled ignoreCount, so on a non-members
     * world a count of 100 already rejects the add.
     */
    public static final void addFriend(String name, boolean flag, byte dummy) {
        try {
            int limit = client.membersWorld ? 400 : 100;
            if (name == null) {
                return;
            }
            if (-1495886693 * client.ignoreCount >= limit) {
                MessageSender.sendMessage(4, client.membersWorld ? TextLookup.FRIENDS_FULL_MEMBERS.getText(RenderOptions.language, (byte) 25) : TextLookup.FRIENDS_FULL.getText(RenderOptions.language, (byte) 11), -1008621694);
                return;
            }
            // All comparisons below use trimAndStrip forms on both sides, so names that differ
            // only in what it removes are treated as the same.
            String normalized = Container2.trimAndStrip(name, TextureOp.registry, -128346511);
            if (null == normalized) {
                return;
            }
            // Both names of each ignored entry are compared. A match on either one rejects the add.
            for (int i = 0; i < -1495886693 * client.ignoreCount; i++) {
                Ignore friend = client.ignores[i];
                String friendName = Container2.trimAndStrip(friend.name, TextureOp.registry, -1394533712);
                if (null != friendName && friendName.equals(normalized)) {
                    MessageSender.sendMessage(4, name + TextLookup.ALREADY_IN_LIST_SUFFIX.getText(RenderOptions.language, (byte) 66), 1749596147);
                    return;
                }
                if (friend.previousName != null) {
                    String friendAltName = Container2.trimAndStrip(friend.previousName, TextureOp.registry, -1387112015);
                    if (friendAltName != null && friendAltName.equals(normalized)) {
                        MessageSender.sendMessage(4, name + TextLookup.ALREADY_IN_LIST_SUFFIX.getText(RenderOptions.language, (byte) 119), 1936308635);
                        return;
                    }
                }
            }
            // A name on the friend list, in either of its forms, also blocks the add.
            for (int i = 0; i < client.friendCount * -1794345753; i++) {
                Friend ignore = client.friends[i];
                String ignoreName = Container2.trimAndStrip(ignore.name, TextureOp.registry, -52891596);
                if (ignoreName != null && ignoreName.equals(normalized)) {
                    MessageSender.sendMessage(4, TextLookup.NAME_PREFIX.getText(RenderOptions.language, (byte) 14) + name + TextLookup.NAME_SUFFIX.getText(RenderOptions.language, (byte) 112), -1349598978);
                    return;
                }
                if (null != ignore.previousName) {
                    String ignoreAltName = Container2.trimAndStrip(ignore.previousName, TextureOp.registry, -1392904816);
                    if (null != ignoreAltName && ignoreAltName.equals(normalized)) {
                        MessageSender.sendMessage(4, TextLookup.NAME_PREFIX.getText(RenderOptions.language, (byte) 126) + name + TextLookup.NAME_SUFFIX.getText(RenderOptions.language, (byte) 38), -630786637);
                        return;
                    }
                }
            }
            // Comparison with the player's own name runs only after both lists pass.
            String selfName = Container2.trimAndStrip(Cleanup.activeSetting.name, TextureOp.registry, 988268676);
            if (selfName.equals(normalized)) {
                MessageSender.sendMessage(4, TextLookup.IGNORING_SELF.getText(RenderOptions.language, (byte) 118), -1438948333);
                return;
            }
            // The body is a byte holding the encoded name length plus one, then the name as given
            // (not its normalized form), then flag as 1 or 0.
            Packet packet = CacheSlotH.resolveScreen((byte) 90);
            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode82, packet.byteCounter, (byte) 103);
            message.buffer.writeByteD(DisplayMode.encodedLength(name, -2026369625) + 1, (byte) 86);
            message.buffer.writeCStringC(name, 458330149);
            message.buffer.writeByteD(flag ? 1 : 0, (byte) 29);
            packet.sendPacket(message, (byte) -89);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.nm(" + ')');
        }
    }

    /**
     * Adjusts script.size and reads two slots: the first minus one gives a digit index, the second
     * a value. Script values 1 to 10 map to indices 0 to 9 and are dispatched; for example 11
     * gives index 10, which throws and is then wrapped.
     */
    static final void handleDigitOp(ComponentFrame frame, ScriptState script, int dummy) {
        try {
            script.size -= -2090234554;
            int index = script.indices[script.size * 1560878347] - 1;
            int value = script.indices[script.size * 1560878347 + 1];
            if (index >= 0 && index <= 9) {
                ReadyQueue.dispatchDigit(frame, index, value, script, 1707845691);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.jp(" + ')');
        }
    }

    /**
     * Creates memoryCache with 64 and smallCache with 20, stores both archives, then calls
     * getGroupSize for the cache index on the main archive and discards the result.
     */
    public ArchiveCache2(RenderTarget renderTarget, RenderSource2 renderSource, ComponentEnv archive, ComponentEnv fallback) {
        try {
            memoryCache = new NodeCache(64);
            smallCache = new NodeCache(20);
            this.fallback = fallback;
            this.archive = archive;
            this.archive.getGroupSize(-449616965 * BitField.cacheIndex.id, 131997921);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.<init>(" + ')');
        }
    }

    public void clearEntries(int dummy) {
        try {
            synchronized (memoryCache) {
                memoryCache.reset(176976287);
            }
            synchronized (smallCache) {
                smallCache.reset(176976287);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "qz.s(" + ')');
        }
    }

    public void evict(int fileId) {
        synchronized (memoryCache) {
            memoryCache.evictBefore(fileId, -1618049758);
        }
        synchronized (smallCache) {
            smallCache.evictBefore(fileId, -1007169563);
        }
    }
}
