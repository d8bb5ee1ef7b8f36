/*
 * Keeps a key-to-value cache of KeyValuePair records held in a HashMap and mirrored in one or two
 * IndexedPriorityQueues. ageOrder is ordered through a ScriptTables comparator on sortKey.
 * lruQueue exists only when a capacity is set, and its head is discarded when a new key arrives at
 * full size. Each public read, write or remove locks the instance and first runs the expiry sweep
 * unless the scaled expiry is -1. It then keeps the map and queues in step through touchEntry or
 * direct removals. The class also hosts unrelated static helpers: script operations on
 * ScriptState, a settings decoder, a value scaler and a reader for reflection lookups.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class TimedCache {

    /**
     * The code keeps each key here also in ageOrder, and in lruQueue when size-limited, so that
     * every removal path can clear all three structures.
     */
    final Map entriesByKey;

    /**
     * Field initializers run before the constructor body, so this comparator already exists when
     * ageOrder is built there.
     */
    final Comparator ageComparator = new ScriptTables(this);

    /**
     * Entries ordered by the comparator; the expiry sweeps only ever look at its head.
     */
    final IndexedPriorityQueue ageOrder;

    /**
     * Created only when size-limited and null otherwise, which is why every use is guarded by
     * hasSizeLimit.
     */
    final IndexedPriorityQueue lruQueue;

    /**
     * Stored multiplied by a constant, and every read multiplies by a second constant before use,
     * so any new code must read it the same way.
     */
    final int capacity;

    final CacheConfig config;

    /**
     * Stored and read with the same paired-constant scheme as capacity.
     */
    final long expiryMillis;

    /**
     * Same test as hasSizeLimit, without exception wrapping.
     */
    boolean isSizeLimited() {
        return -1 != capacity * -999843325;
    }

	/**
	 * The unlimited branch sizes the map and ageOrder at 64 and leaves lruQueue null. The limited
	 * branch requires a config, because touchEntry reads config.value on every touch when
	 * size-limited. It sizes all three structures to the capacity.
	 */
	TimedCache(long expiry, int maxSize, CacheConfig config) {
        try {
            expiryMillis = expiry * 4602365861177778677L;
            capacity = maxSize * -833003349;
            this.config = config;
            if (-1 == capacity * -999843325) {
                this.entriesByKey = new HashMap(64);
                this.ageOrder = new IndexedPriorityQueue(64, this.ageComparator);
                this.lruQueue = null;
            } else {
                if (null == this.config) {
                    throw new IllegalArgumentException("");
                }

                this.entriesByKey = new HashMap(-999843325 * capacity);
                this.ageOrder = new IndexedPriorityQueue(-999843325 * capacity, this.ageComparator);
                this.lruQueue = new IndexedPriorityQueue(-999843325 * capacity);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.<init>(" + ')');
        }
    }

	boolean hasSizeLimit(byte unused) {
        try {
            return -1 != capacity * -999843325;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.p(" + ')');
        }
    }

    /**
     * Runs the expiry sweep first, so an entry past the cutoff is never returned. A hit is
     * re-touched, which moves it in both queues. A miss and a stored null value both return null.
     */
    public Object getLive(Object key, int unused) {
        try {
            synchronized(this) {
                if (-1L != expiryMillis * -1917802897294228899L) {
                    this.evictExpired(-1905536381);
                }

                KeyValuePair entry = (KeyValuePair)this.entriesByKey.get(key);
                if (null == entry) {
                    return null;
                } else {
                    this.touchEntry(entry, false, 1524301578);
                    return entry.value;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.s(" + ')');
        }
    }

    /**
     * Replacing an existing key returns the old value and never evicts, since the map size does
     * not change. A new key returns null.
     */
    public Object putEntry(Object key, Object value, int unused) {
        try {
            synchronized(this) {
                if (-1L != -1917802897294228899L * expiryMillis) {
                    this.evictExpired(-2105120025);
                }

                KeyValuePair entry = (KeyValuePair)this.entriesByKey.get(key);
                if (entry != null) {
                    Object previous = entry.value;
                    entry.value = value;
                    this.touchEntry(entry, false, 887643676);
                    return previous;
                } else {
                    // Eviction comes after the expiry sweep, so expired entries free room first.
                    // It fires only when the map holds exactly capacity entries. It then drops
                    // lruQueue's head from all three structures before the new entry is added, so
                    // the size stays at capacity.
                    if (this.hasSizeLimit((byte)-15) && this.entriesByKey.size() == -999843325 * capacity) {
                        KeyValuePair oldest = (KeyValuePair)this.lruQueue.remove();
                        this.entriesByKey.remove(oldest.key);
                        this.ageOrder.remove(oldest);
                    }

                    // KeyValuePair takes the value first, then the key.
                    entry = new KeyValuePair(value, key);
                    this.entriesByKey.put(key, entry);
                    this.touchEntry(entry, true, 1290506006);
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.i(" + ')');
        }
    }

    /**
     * Delegates with -1L as the expiry argument.
     */
    public TimedCache(int maxSize, CacheConfig config) {
        this(-1L, maxSize, config);
    }

    /**
     * An existing entry is first removed from ageOrder and lruQueue, because ageOrder orders by
     * sortKey, which this method rewrites. If the entry is not found in lruQueue, the structures
     * have diverged and an IllegalStateException is raised. A new entry (isNew true) skips removal
     * because it is in no queue yet.
     */
    void touchEntry(KeyValuePair entry, boolean isNew, int unused) {
        try {
            if (!isNew) {
                ageOrder.remove(entry);
                if (hasSizeLimit((byte)-1) && !lruQueue.remove(entry)) {
                    throw new IllegalStateException("");
                }
            }

            // sortKey is derived from System.currentTimeMillis() at this call.
            entry.sortKey = System.currentTimeMillis() * 5643597006776456541L;
            if (this.hasSizeLimit((byte)-87)) {
                // The scaled config.value picks the timestamp update: 0 derives it from the new
                // sortKey, 1 adds a fixed constant to the current timestamp, and other values
                // leave it unchanged. This happens before lruQueue.add, so the entry is inserted
                // with its updated timestamp.
                switch(-2128290241 * config.value) {
                    case 0:
                        entry.timestamp = entry.sortKey * 5394527444124854953L;
                        break;
                    case 1:
                        entry.timestamp += 2832096675322322021L;
                }

                lruQueue.add(entry);
            }

            // Re-added only after sortKey is set, so its queue position reflects the new key.
            ageOrder.add(entry);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.f(" + ')');
        }
    }

    /**
     * Same steps as touchEntry, without the exception wrapping.
     */
    void refreshEntry(KeyValuePair entry, boolean isNew) {
        if (!isNew) {
            ageOrder.remove(entry);
            if (hasSizeLimit((byte)3) && !lruQueue.remove(entry)) {
                throw new IllegalStateException("");
            }
        }

        entry.sortKey = System.currentTimeMillis() * 5643597006776456541L;
        if (this.hasSizeLimit((byte)-44)) {
            switch(-2128290241 * config.value) {
                case 0:
                    entry.timestamp = entry.sortKey * 5394527444124854953L;
                    break;
                case 1:
                    entry.timestamp += 2832096675322322021L;
            }

            lruQueue.add(entry);
        }

        ageOrder.add(entry);
    }

    /**
     * The map removal decides whether the queues also need clearing. Unlike touchEntry, the result
     * of the lruQueue removal is not checked. Returns the removed value, or null when the key was
     * absent.
     */
    public Object removeKey(Object key, int unused) {
        try {
            synchronized(this) {
                if (-1L != -1917802897294228899L * expiryMillis) {
                    this.evictExpired(-1992327589);
                }

                KeyValuePair entry = (KeyValuePair)this.entriesByKey.remove(key);
                if (null != entry) {
                    this.ageOrder.remove(entry);
                    if (this.hasSizeLimit((byte)27)) {
                        this.lruQueue.remove(entry);
                    }

                    return entry.value;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.q(" + ')');
        }
    }

    /**
     * Same steps as getLive, but failures propagate unwrapped.
     */
    public Object get(Object key) {
        synchronized(this) {
            if (-1L != expiryMillis * -1917802897294228899L) {
                this.evictExpired(-2106257142);
            }

            KeyValuePair entry = (KeyValuePair)this.entriesByKey.get(key);
            if (null == entry) {
                return null;
            } else {
                this.touchEntry(entry, false, 976251954);
                return entry.value;
            }
        }
    }

    /**
     * Same steps as getLive, unwrapped.
     */
    public Object lookup(Object key) {
        synchronized(this) {
            if (-1L != expiryMillis * -1917802897294228899L) {
                this.evictExpired(-1897830112);
            }

            KeyValuePair entry = (KeyValuePair)this.entriesByKey.get(key);
            if (entry == null) {
                return null;
            } else {
                this.touchEntry(entry, false, 1509226135);
                return entry.value;
            }
        }
    }

    /**
     * Same steps as putEntry, unwrapped.
     */
    public Object put(Object key, Object value) {
        synchronized(this) {
            if (-1L != -1917802897294228899L * expiryMillis) {
                this.evictExpired(-2137175296);
            }

            KeyValuePair entry = (KeyValuePair)this.entriesByKey.get(key);
            if (entry != null) {
                Object previous = entry.value;
                entry.value = value;
                this.touchEntry(entry, false, 1353569367);
                return previous;
            } else {
                if (this.hasSizeLimit((byte)12) && this.entriesByKey.size() == -999843325 * capacity) {
                    KeyValuePair oldest = (KeyValuePair)this.lruQueue.remove();
                    this.entriesByKey.remove(oldest.key);
                    this.ageOrder.remove(oldest);
                }

                entry = new KeyValuePair(value, key);
                this.entriesByKey.put(key, entry);
                this.touchEntry(entry, true, 338444453);
                return null;
            }
        }
    }

    /**
     * Throws IllegalStateException when the scaled expiry is -1, so callers test that first, as
     * every shown caller does. It takes no lock of its own; the shown callers invoke it inside
     * synchronized(this).
     */
    void evictExpired(int unused) {
        try {
            if (-1L == -1917802897294228899L * expiryMillis) {
                throw new IllegalStateException("");
            } else {
                // The cutoff is now minus the scaled expiry. Only the head of ageOrder is
                // examined, and the loop stops at the first head whose scaled sortKey is at or
                // above the cutoff. For example, with now 10000 and expiry 3000 the cutoff is
                // 7000: a head at 6500 is removed, then a head at 7200 stops the loop.
                long cutoff = System.currentTimeMillis() - -1917802897294228899L * expiryMillis;

                while(!this.ageOrder.isEmpty()) {
                    KeyValuePair oldest = (KeyValuePair)this.ageOrder.peek();
                    if (oldest.sortKey * 8550443292539922165L >= cutoff) {
                        return;
                    }

                    // Each expired entry is removed from every structure it is in, keeping them
                    // consistent.
                    this.entriesByKey.remove(oldest.key);
                    this.ageOrder.remove(oldest);
                    if (this.hasSizeLimit((byte)105)) {
                        this.lruQueue.remove(oldest);
                    }
                }

            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.c(" + ')');
        }
    }

    /**
     * Same steps as removeKey, unwrapped.
     */
    public Object remove(Object key) {
        synchronized(this) {
            if (-1L != -1917802897294228899L * expiryMillis) {
                this.evictExpired(-2052519372);
            }

            KeyValuePair entry = (KeyValuePair)this.entriesByKey.remove(key);
            if (null != entry) {
                this.ageOrder.remove(entry);
                if (this.hasSizeLimit((byte)-35)) {
                    this.lruQueue.remove(entry);
                }

                return entry.value;
            } else {
                return null;
            }
        }
    }

    /**
     * Same steps as removeKey, unwrapped.
     */
    public Object discard(Object key) {
        synchronized(this) {
            if (-1L != -1917802897294228899L * expiryMillis) {
                this.evictExpired(-1957372907);
            }

            KeyValuePair entry = (KeyValuePair)this.entriesByKey.remove(key);
            if (null != entry) {
                this.ageOrder.remove(entry);
                if (this.hasSizeLimit((byte)52)) {
                    this.lruQueue.remove(entry);
                }

                return entry.value;
            } else {
                return null;
            }
        }
    }

    /**
     * Same steps as putEntry, unwrapped.
     */
    public Object exchange(Object key, Object value) {
        synchronized(this) {
            if (-1L != expiryMillis * -1917802897294228899L) {
                this.evictExpired(-2060605649);
            }

            KeyValuePair entry = (KeyValuePair)this.entriesByKey.get(key);
            if (null != entry) {
                Object previous = entry.value;
                entry.value = value;
                this.touchEntry(entry, false, 761812713);
                return previous;
            } else {
                if (this.hasSizeLimit((byte)-38) && this.entriesByKey.size() == capacity * -999843325) {
                    KeyValuePair oldest = (KeyValuePair)this.lruQueue.remove();
                    this.entriesByKey.remove(oldest.key);
                    this.ageOrder.remove(oldest);
                }

                entry = new KeyValuePair(value, key);
                this.entriesByKey.put(key, entry);
                this.touchEntry(entry, true, 1530936991);
                return null;
            }
        }
    }

    /**
     * Same steps as removeKey, unwrapped.
     */
    public Object evict(Object key) {
        synchronized(this) {
            if (-1L != expiryMillis * -1917802897294228899L) {
                this.evictExpired(-2013872580);
            }

            KeyValuePair entry = (KeyValuePair)this.entriesByKey.remove(key);
            if (null != entry) {
                this.ageOrder.remove(entry);
                if (this.hasSizeLimit((byte)-78)) {
                    this.lruQueue.remove(entry);
                }

                return entry.value;
            } else {
                return null;
            }
        }
    }

    /**
     * Same steps as putEntry, unwrapped.
     */
    public Object storeValue(Object key, Object value) {
        synchronized(this) {
            if (-1L != -1917802897294228899L * expiryMillis) {
                this.evictExpired(-2128871737);
            }

            KeyValuePair entry = (KeyValuePair)this.entriesByKey.get(key);
            if (null != entry) {
                Object previous = entry.value;
                entry.value = value;
                this.touchEntry(entry, false, 1046227540);
                return previous;
            } else {
                if (this.hasSizeLimit((byte)37) && this.entriesByKey.size() == -999843325 * capacity) {
                    KeyValuePair oldest = (KeyValuePair)this.lruQueue.remove();
                    this.entriesByKey.remove(oldest.key);
                    this.ageOrder.remove(oldest);
                }

                entry = new KeyValuePair(value, key);
                this.entriesByKey.put(key, entry);
                this.touchEntry(entry, true, 1216607362);
                return null;
            }
        }
    }

    /**
     * Same sweep as evictExpired without the wrapping; it takes no lock, so it relies on the
     * caller holding one.
     */
    void purgeExpired() {
        if (-1L == -1917802897294228899L * expiryMillis) {
            throw new IllegalStateException("");
        } else {
            long cutoff = System.currentTimeMillis() - -1917802897294228899L * expiryMillis;

            while(!this.ageOrder.isEmpty()) {
                KeyValuePair oldest = (KeyValuePair)this.ageOrder.peek();
                if (oldest.sortKey * 8550443292539922165L >= cutoff) {
                    return;
                }

                this.entriesByKey.remove(oldest.key);
                this.ageOrder.remove(oldest);
                if (this.hasSizeLimit((byte)21)) {
                    this.lruQueue.remove(oldest);
                }
            }

        }
    }

    /**
     * Same unwrapped, unlocked sweep as purgeExpired.
     */
    void trimExpired() {
        if (-1L == -1917802897294228899L * expiryMillis) {
            throw new IllegalStateException("");
        } else {
            long cutoff = System.currentTimeMillis() - -1917802897294228899L * expiryMillis;

            while(!this.ageOrder.isEmpty()) {
                KeyValuePair oldest = (KeyValuePair)this.ageOrder.peek();
                if (oldest.sortKey * 8550443292539922165L >= cutoff) {
                    return;
                }

                this.entriesByKey.remove(oldest.key);
                this.ageOrder.remove(oldest);
                if (this.hasSizeLimit((byte)7)) {
                    this.lruQueue.remove(oldest);
                }
            }

        }
    }

    /**
     * Same unwrapped, unlocked sweep as purgeExpired.
     */
    void sweepExpired() {
        if (-1L == -1917802897294228899L * expiryMillis) {
            throw new IllegalStateException("");
        } else {
            long cutoff = System.currentTimeMillis() - -1917802897294228899L * expiryMillis;

            while(!this.ageOrder.isEmpty()) {
                KeyValuePair oldest = (KeyValuePair)this.ageOrder.peek();
                if (oldest.sortKey * 8550443292539922165L >= cutoff) {
                    return;
                }

                this.entriesByKey.remove(oldest.key);
                this.ageOrder.remove(oldest);
                if (this.hasSizeLimit((byte)-83)) {
                    this.lruQueue.remove(oldest);
                }
            }

        }
    }

    public static Grade defaultInstance(int unused) {
        try {
            // Falls back to Grade.LOW whenever DefinitionSet.pending is null, and otherwise
            // returns the pending value itself.
            if (DefinitionSet.pending == null) {
                return Grade.LOW;
            } else {
                return DefinitionSet.pending;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.r(" + ')');
        }
    }

    static void decodeSettings(ByteBuffer2 buffer, int unused) {
        try {
            while(true) {
                // Reads opcode bytes until 255. Opcode 0 is followed by two unsigned shorts,
                // stored scaled into zoomDivisor and zoomBase, and a repeated 0 overwrites them.
                // Any other opcode consumes only its own byte. For example, a 0 byte, four bytes
                // of shorts, then 255 sets both fields and returns.
                int opcode = buffer.readUnsignedByte((byte)-59);
                if (255 == opcode) {
                    return;
                }

                if (0 == opcode) {
                    ResourceLoader2.zoomDivisor = 798660931 * buffer.readUnsignedShort((byte)45);
                    ResourceLoader2.zoomBase = buffer.readUnsignedShort((byte)94) * -680405271;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.s(" + ')');
        }
    }

    // Scales the low 7 bits of a packed value, clamped to 2..126; -2 and -1 are special cases.
    public final static int scaleLevel(int value, int level, int unused) {
        try {
            // -2 replaces the value with a fixed constant and ignores level; -1 returns level
            // itself, clamped.
            if (value == -2) {
                value = 0xbc614e;
            } else if (value == -1) {
                if (level < 2) {
                    level = 2;
                } else if (level > 126) {
                    level = 126;
                }

                value = level;
            } else {
                // The low 7 bits are scaled by level/128 and clamped, bits 7 to 15 are kept, and
                // bits above 15 are dropped. For example, value 200 with level 64 gives (72 * 64)
                // >> 7 = 36, plus 200 & 0xff80 = 128, returning 164.
                level = (value & 0x7f) * level >> 7;
                if (level < 2) {
                    level = 2;
                } else if (level > 126) {
                    level = 126;
                }

                value = (value & 0xff80) + level;
            }

            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.a(" + ')');
        }
    }

    static final void opTestBoolean(ScriptState state, int unused) {
        try {
            // Adjusts size once for both arguments and reads them from consecutive slots. dirty
            // selects secondaryQueue over primaryQueue, and seekNode's result is written back as 1
            // or 0.
            state.size -= -2090234554;
            int first = state.indices[state.size * 1560878347];
            int second = state.indices[state.size * 1560878347 + 1];
            ScriptFrame frame;
            if (state.dirty) {
                frame = state.secondaryQueue;
            } else {
                frame = state.primaryQueue;
            }

            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.seekNode(state.handler.pendingLoad, first, second, 364469545) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.aup(" + ')');
        }
    }

    static void opArrayCopy(ScriptState state, int unused) {
        try {
            // All three arguments are read relative to the unadjusted size, and size is then
            // adjusted once for them. count may not exceed either array's state.flags entry, and
            // the two arrays must differ; otherwise a bare RuntimeException is wrapped. For
            // example, count 5 with flags 5 and 8 for arrays 1 and 2 calls
            // Scene.sortPairs(grid[1], grid[2], 0, 4), while count 0 gives the range 0 to -1.
            int count = state.indices[state.size * 1560878347 - 3];
            int firstArray = state.indices[state.size * 1560878347 - 2];
            int secondArray = state.indices[state.size * 1560878347 - 1];
            state.size -= 1159615465;
            if (count > state.flags[firstArray]) {
                throw new RuntimeException();
            } else if (count > state.flags[secondArray]) {
                throw new RuntimeException();
            } else if (secondArray == firstArray) {
                throw new RuntimeException();
            } else {
                Scene.sortPairs(state.grid[firstArray], state.grid[secondArray], 0, count - 1, (byte)-46);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.avs(" + ')');
        }
    }

    static final void opInvokeHandler(ScriptState state, int unused) {
        try {
            // Resolves the id through ModeCode.findEntity and passes the result with the state to
            // Packet.setModelColour.
            int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
            ComponentFrame widget = ModeCode.findEntity(widgetId, (byte)32);
            Packet.setModelColour(widget, state, -188005352);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.rj(" + ')');
        }
    }

    // Reads a batch of reflection lookups; a failed slot records a negative code.
    public static void readNativeMembers(ByteBuffer2 buffer, int unused, int padding) {
        try {
            // One ReflectionCache is built per call. The scaled count sizes all six per-slot
            // arrays, and the int read after it goes into check.index.
            ReflectionCache check = new ReflectionCache();
            check.count = -1145026905 * buffer.readUnsignedByte((byte)34);
            check.index = buffer.readIntBE((byte)-43) * 143184741;
            check.offsets = new int[check.count * 877986071];
            check.counts = new int[check.count * 877986071];
            check.fields = new Field[check.count * 877986071];
            check.ids = new int[check.count * 877986071];
            check.methods = new Method[check.count * 877986071];
            check.layers = new byte[check.count * 877986071][][];

            for(int i = 0; i < check.count * 877986071; ++i) {
                try {
                    // Types 0, 1 and 2 name a field, and types 3 and 4 name a method. Any other
                    // type reads nothing more and leaves the slot at its defaults, so offsets[i]
                    // stays 0, the same value type 0 records.
                    int type = buffer.readUnsignedByte((byte)-86);
                    if (type != 0 && 1 != type && 2 != type) {
                        if (3 == type || 4 == type) {
                            String className = buffer.readString(1560878347);
                            String methodName = buffer.readString(1560878347);
                            int paramCount = buffer.readUnsignedByte((byte)22);
                            String[] paramTypeNames = new String[paramCount];

                            for(int n = 0; n < paramCount; ++n) {
                                paramTypeNames[n] = buffer.readString(1560878347);
                            }

                            // Every read for a method record, including type 3's length-prefixed
                            // argument bytes, finishes before any class lookup. A lookup failure
                            // therefore still leaves the buffer at the next record.
                            String returnTypeName = buffer.readString(1560878347);
                            byte[][] args = new byte[paramCount][];
                            int j;
                            if (3 == type) {
                                for(j = 0; j < paramCount; ++j) {
                                    int length = buffer.readIntBE((byte)-105);
                                    args[j] = new byte[length];
                                    buffer.readBytes(args[j], 0, length, -1848209203);
                                }
                            }

                            check.offsets[i] = type;
                            Class[] paramTypes = new Class[paramCount];

                            for(j = 0; j < paramCount; ++j) {
                                paramTypes[j] = EntryComparator.classForName(paramTypeNames[j], -1589484232);
                            }

                            Class returnType = EntryComparator.classForName(returnTypeName, -508616357);
                            // A class whose loader is null is rejected with SecurityException,
                            // which records -2.
                            ClassLoader loader = EntryComparator.classForName(className, -142119640).getClassLoader();
                            if (null == loader) {
                                throw new SecurityException();
                            }

                            Class owner = EntryComparator.classForName(className, -384857613);
                            Method[] declared = owner.getDeclaredMethods();

                            // Keeps only a declared method with the exact name, identical
                            // parameter classes in order, and the same return class. If several
                            // match, the last one scanned wins; if none match, methods[i] stays
                            // null with no error code.
                            for(int m = 0; m < declared.length; ++m) {
                                Method method = declared[m];
                                if (method.getName().equals(methodName)) {
                                    Class[] actualTypes = method.getParameterTypes();
                                    if (paramTypes.length == actualTypes.length) {
                                        boolean matches = true;

                                        for(int k = 0; k < paramTypes.length; ++k) {
                                            if (actualTypes[k] != paramTypes[k]) {
                                                matches = false;
                                                break;
                                            }
                                        }

                                        if (matches && returnType == method.getReturnType()) {
                                            check.methods[i] = method;
                                        }
                                    }
                                }
                            }

                            // For type 4 this array holds only nulls, since no argument bytes were
                            // read.
                            check.layers[i] = args;
                        }
                    } else {
                        String className = buffer.readString(1560878347);
                        String fieldName = buffer.readString(1560878347);
                        int value = 0;
                        // Only type 1 carries an int; types 0 and 2 record 0 in ids. All reads
                        // again finish before the class lookup.
                        if (type == 1) {
                            value = buffer.readIntBE((byte)-27);
                        }

                        check.offsets[i] = type;
                        check.ids[i] = value;
                        ClassLoader loader = EntryComparator.classForName(className, 1200227007).getClassLoader();
                        if (null == loader) {
                            throw new SecurityException();
                        }

                        Class owner = EntryComparator.classForName(className, 1306864571);
                        // A missing field throws NoSuchFieldException, which falls to the generic
                        // Exception branch and records -4.
                        check.fields[i] = owner.getDeclaredField(fieldName);
                    }
                } catch (ClassNotFoundException e) {
                    // Per-slot failure codes go in counts: -1 class not found, -2 security, -3
                    // null pointer, -4 other Exception, -5 any other Throwable. A success leaves
                    // 0, and the more specific catches come first, as Java requires.
                    check.counts[i] = -1;
                } catch (SecurityException e) {
                    check.counts[i] = -2;
                } catch (NullPointerException e) {
                    check.counts[i] = -3;
                } catch (Exception e) {
                    check.counts[i] = -4;
                } catch (Throwable e) {
                    check.counts[i] = -5;
                }
            }

            // The check is queued even when every slot failed.
            Layer.reflectionChecks.add(check, (byte)1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.q(" + ')');
        }
    }

    static boolean isProbeSuccessful(int unused) {
        try {
            try {
                // Any Exception from decompressing EntityCleaner.data or from decoding the image
                // yields false. Errors are not caught here and propagate.
                byte[] data = (new GzipDecompressor()).decompressSafe(EntityCleaner.data, (byte)105);
                SpriteSize.decodeImage(data, -383188848);
                return true;
            } catch (Exception e) {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.q(" + ')');
        }
    }

    static final void opLookupPair(ScriptState state, int unused) {
        try {
            // Adjusts cursor once for both strings and reads them from consecutive value slots.
            // The int from Position.compareStrings, which also takes RenderOptions.language, is
            // written into state.indices. A value that is not a String fails the cast and is
            // wrapped.
            state.cursor -= 313683022;
            String first = (String)state.values[state.cursor * 217504151];
            String second = (String)state.values[state.cursor * 217504151 + 1];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Position.compareStrings(first, second, RenderOptions.language, 1249464490);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.abt(" + ')');
        }
    }

    static final void opLoadField(ScriptState state, byte unused) {
        try {
            // state.handler must be an EntityContext, or the ClassCastException is wrapped. No
            // argument is read; the scaled labelWidth is written as the result.
            EntityContext context = (EntityContext)state.handler;
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1043125327 * context.labelWidth;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.auq(" + ')');
        }
    }

	public static boolean isZeroOrTwo(int tag, byte unused) {
        try {
            // True only for tags 0 and 2.
            return 0 == tag || 2 == tag;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "nw.q(" + ')');
        }
    }
}
