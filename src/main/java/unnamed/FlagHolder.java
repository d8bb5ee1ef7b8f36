/*
 * Serves decoded KeyRef records by numeric id, fetching bytes from the loader only when the id is
 * not already in table. The four lookup methods share one path: look up and touch the id; on a
 * miss, fetch the file, build a KeyRef whose entityMap is this holder, decode it when bytes came
 * back, and store it. The other instance methods only reset, evict from, trim or replace table,
 * each under the holder's monitor, so they cannot interleave with a lookup. The static isReady
 * picks between a session-based and a name-based login check.
 */
package unnamed;

import java.util.Map;

/**
 * Caches KeyRef entries decoded from one loader group in a NodeCache, 64 entries by default. Every
 * access locks on the holder itself.
 */
public class FlagHolder extends RenderNode {
    final Map cache;

    /**
     * Calls reset on the current NodeCache without replacing the object, unlike replaceTable and
     * resetTable, which install a new one.
     */
    public void clearAll() {
        synchronized (this) {
            table.reset(176976287);
        }
    }

    /**
     * The lock is held across the whole miss path, so two threads asking for the same uncached id
     * share one KeyRef instead of each decoding its own.
     */
    public KeyRef getFile(int id) {
        synchronized(this) {
            // A hit returns the cached KeyRef and never reaches the loader.
            KeyRef ref = (KeyRef) this.table.getAndTouch(id);
            if (ref == null) {
                byte[] data = this.loader.getFile(BitField.type69.id * -449616965, id, -2075307514);
                ref = new KeyRef();
                ref.cursor = id * -39330909;
                ref.entityMap = this;
                // A null byte array still yields a KeyRef with default fields, and that KeyRef is
                // cached below like any other, so a missing file is not requested again while it
                // stays in the table.
                if (null != data) {
                    ByteBuffer2 buf = new ByteBuffer2(data);
                    ref.decodeLoop(buf, false, 910244839);
                }

                this.table.put(ref, id);
            }

            return ref;
        }
    }

    /**
     * Resets the old table before dropping it, then installs an empty NodeCache of the given
     * capacity; the second argument is not read.
     */
    public void resetTable(int capacity, int unused) {
        try {
            synchronized (this) {
                this.table.reset(176976287);
                this.table = new NodeCache(capacity);
            }

        } catch (RuntimeException e) {
            // RuntimeExceptions are rethrown through ErrorWrapper.wrap, tagged with a short method
            // label; other throwables pass through unchanged.
            throw ErrorWrapper.wrap(e, "zr.f(" + ')');
        }
    }

    /**
     * Passes id to the table's evictBefore under the lock; removeFile, remove and discard do the
     * same, differing only in the last argument.
     */
    public void removeEntry(int id, int unused) {
        try {
            synchronized (this) {
                this.table.evictBefore(id, 144803063);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zr.i(" + ')');
        }
    }

    /**
     * Runs the table's removeStale under the lock, as clearCache also does.
     */
    public void flushEntries(byte unused) {
        try {
            synchronized (this) {
                this.table.removeStale(-1761993917);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zr.q(" + ')');
        }
    }

    public static final int DEFAULT_SIZE = 64;
    final ComponentEnv loader;
    NodeCache table;

    /**
     * A null loader gives the parent a group size of 0. The table starts at 64 entries, the same
     * value as DEFAULT_SIZE, but changing one does not change the other.
     */
    public FlagHolder(RenderTarget target, RenderSource2 source, ComponentEnv loader, Map map) {
        super(target, source, loader != null ? loader.getGroupSize(BitField.type69.id * -449616965, -967378614) : 0);
        try {
            this.table = new NodeCache(64);
            this.loader = loader;
            this.cache = map;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zr.<init>(" + ')');
        }
    }

    /**
     * Same miss path as getFile; only the last decodeLoop argument differs.
     */
    public KeyRef getCachedFile(int id) {
        synchronized (this) {
            KeyRef ref = (KeyRef) this.table.getAndTouch(id);
            if (ref == null) {
                byte[] raw = this.loader.getFile(BitField.type69.id * -449616965, id, -2075307514);
                ref = new KeyRef();
                ref.cursor = id * -39330909;
                ref.entityMap = this;
                if (null != raw) {
                    ByteBuffer2 buf = new ByteBuffer2(raw);
                    ref.decodeLoop(buf, false, -1236687712);
                }
                this.table.put(ref, id);
            }
            return ref;
        }
    }

    public static ComponentEnv sharedStore;
    static int sharedValue;
    /**
     * The mask of what the selected target may be used on, whose bits the menu builders test;
     * read times -470893827.
     */
    static int instanceCount;

    /**
     * Same lookup as getFile, but RuntimeExceptions come back wrapped; offset is not read.
     */
    public KeyRef loadFile(int index, int offset) {
        try {
            synchronized (this) {
                KeyRef ref = (KeyRef) this.table.getAndTouch(index);
                if (ref == null) {
                    byte[] data = this.loader.getFile(BitField.type69.id * -449616965, index, -2075307514);
                    ref = new KeyRef();
                    ref.cursor = index * -39330909;
                    ref.entityMap = this;
                    if (null != data) {
                        ByteBuffer2 buf = new ByteBuffer2(data);
                        ref.decodeLoop(buf, false, -730434578);
                    }
                    this.table.put(ref, index);
                }
                return ref;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zr.p(" + ')');
        }
    }

    /**
     * Same lookup as getFile.
     */
    public KeyRef fetchFile(int id) {
        synchronized (this) {
            KeyRef ref = (KeyRef) this.table.getAndTouch(id);
            if (ref == null) {
                byte[] data = this.loader.getFile(BitField.type69.id * -449616965, id, -2075307514);
                ref = new KeyRef();
                ref.cursor = id * -39330909;
                ref.entityMap = this;
                if (null != data) {
                    ByteBuffer2 buf = new ByteBuffer2(data);
                    ref.decodeLoop(buf, false, -1812903200);
                }

                this.table.put(ref, id);
            }
            return ref;
        }
    }

    public void removeFile(final int id) {
        synchronized (this) {
            this.table.evictBefore(id, 1265826393);
        }
    }

    /**
     * Same reset as clearAll.
     */
    public void flush() {
        synchronized (this) {
            table.reset(176976287);
        }
    }

    public void remove(int id) {
        synchronized (this) {
            table.evictBefore(id, 152362083);
        }
    }

    public void discard(int id) {
        synchronized (this) {
            this.table.evictBefore(id, -1120324445);
        }
    }

    /**
     * Same reset as clearAll, with exception wrapping; the argument is not read.
     */
    public void clearFile(int unused) {
        try {
            synchronized (this) {
                this.table.reset(176976287);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zr.s(" + ')');
        }
    }

    public void clearCache() {
        synchronized (this) {
            table.removeStale(-1576948339);
        }
    }

    /**
     * Same replacement as resetTable, without exception wrapping.
     */
    public void replaceTable(int capacity) {
        synchronized (this) {
            this.table.reset(176976287);
            this.table = new NodeCache(capacity);
        }
    }

    /**
     * With session data present, the stored session decides. Otherwise, a decoded login slot other
     * than -1 selects the slot login on the lobby connection.
     */
    static boolean isReady(int unused) {
        try {
            if (null != client.savedSession) {
                // tryLoadSession overwrites LoginManager's world type and session fields before it
                // answers, so this branch changes shared state even when it returns false.
                return Position3.tryLoadSession((byte) 1);
            } else {
                // With a slot of -1, the result comes from SpriteDecoder.isSameName on the stored
                // username and password instead.
                return LoginManager.loginSlot * 734526683 != -1 ? WidgetType.resetConfig(-1299472976) : SpriteDecoder.isSameName(LoginManager.username, LoginManager.password, -1102363246);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "zr.s(" + ')');
        }
    }
}
