/*
 * Keeps a fixed pool of CacheEntry objects for each CacheKey, sized once from a WalkHelper's map,
 * and hands out free entries, drives their periodic updates and shuts them all down. The
 * constructor fills slots and then starts a loader thread and a sweeper thread, each built around
 * this pool. tick, flush, close and setVolume run the same pass over every array: update entries,
 * re-sort if any is ready, then stop entries from the tail end by gain target and state. The open
 * methods claim the first MODE_1 entry under the slots lock. sync, setDepth and reset stop
 * everything, poll until all entries are back in MODE_1, then set stopped and join both threads.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class ResourcePool extends RenderContext2 {

    /**
     * Runs sweepTask; it is started by the constructor and joined by sync, setDepth and reset.
     */
    Thread sweeperThread;
    HashMap slots; //CacheKey -> CacheEntry[]
    static final float SCALE = 2.0F;
    /**
     * Volatile, so the true written by sync, setDepth and reset is visible to the loader and
     * sweeper threads without taking a lock.
     */
    volatile boolean stopped;
    Thread loaderThread;
    Listener monitor;
    /**
     * Holds a clock reading stored through a multiplier; getSize and getIndex read it back through
     * a different multiplier, so it is only meaningful through those two methods.
     */
    long lastTime = Clock.monotonicTime((byte) -31) * -6719015772316462507L;
    Runnable sweepTask;
    Runnable loadTask;
    static short flags;

    @Override
    public void writeBytes(Object obj, byte[] data, int offset, int length, int options) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.q(" + ')');
        }
    }

    /**
     * Builds one fixed-size array of entries per key in limits.limits, then starts the loader
     * and sweeper threads. A key whose size is missing throws a NullPointerException on unboxing;
     * a size of zero gives an empty array, which the per-tick walk in tick, flush, close and
     * setVolume cannot handle.
     */
    public ResourcePool(WalkHelper limits) {
        try {
            stopped = false;
            sweepTask = new CacheFlushTask(this);
            loadTask = new LoadTask(this);
            monitor = new Listener(this);

            slots = new HashMap();

            // Each size is unboxed from an Integer, so the map values must be Integer objects.
            for (Iterator itr = limits.limits.keySet().iterator(); itr.hasNext();) {
                CacheKey varkey = (CacheKey) itr.next();
                slots.put(varkey, new CacheEntry[((Integer) limits.limits.get(varkey)).intValue()]);
            }

            // Second pass over the finished map gives every slot its own Attenuation, so no two
            // entries share effect state.
            for (Iterator itr = slots.keySet().iterator(); itr.hasNext();) {
                CacheKey varkey = (CacheKey) itr.next();
                CacheEntry[] arr = (CacheEntry[]) slots.get(varkey);

                for (int i = 0; i < arr.length; i++) {
                    Effect state = new Attenuation(SCALE);
                    state.configure(0, SoundKind.medium, PlayMode.defaultInstance, 2);
                    // Each entry gets this pool as its last argument, so it can call back into the
                    // pool.
                    arr[i] = new CacheEntry(varkey, 32768, 3, state, this);
                }
            }

            // The threads are created and started only after every array is filled, and
            // Thread.start guarantees the new threads see those writes.
            loaderThread = new Thread(loadTask);
            sweeperThread = new Thread(sweepTask);

            // Both workers run at minimum priority, so the thread calling tick is favoured when
            // they compete for CPU.
            loaderThread.setPriority(Thread.MIN_PRIORITY);
            sweeperThread.setPriority(Thread.MIN_PRIORITY);

            loaderThread.start();
            sweeperThread.start();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.<init>(" + ')');
        }
    }

    @Override
    public void setVolume(short level) {
        try {
            // monitor is set in the constructor; the null check still guards the call.
            if (null != monitor) {
                monitor.updateAll((short) 16447);
            }

            for (Iterator itr = slots.keySet().iterator(); itr.hasNext();) {
                CacheKey varkey = (CacheKey) itr.next();
                CacheEntry[] varnode = (CacheEntry[]) slots.get(varkey);
                boolean bool = false;

                // Keys with ignoreRepaintFlag set skip update and sort, but their arrays still go
                // through the stop walk below.
                if (!varkey.ignoreRepaintFlag) {
                    for (int index = 0; index < varnode.length; index++) {
                        varnode[index].update(-239291890);
                        // The ready flag is ORed across all entries, so a single ready entry
                        // re-sorts the whole array with EntryComparator.
                        bool |= varnode[index].isReady(-1612078819);
                    }

                    if (bool) {
                        Arrays.sort(varnode, new EntryComparator(this));
                    }
                }

                int i = 3;
                boolean interrupt = false;
                int index = varnode.length - 1;

                // walk from the lowest priority end until an entry with non-negative priority
                while (!interrupt) {
                    float priority = varnode[index].getGainTarget((byte) 27);
                    Tier2 mode = varnode[index].getState(1871144583);

                    // An entry with a negative gain target is stopped only in MODE_5, MODE_3 or
                    // MODE_4; in any other state it is left alone and the walk moves on.
                    if (priority < 0) {
                        if (mode == Tier2.MODE_5 || mode == Tier2.MODE_3 || Tier2.MODE_4 == mode) {
                            varnode[index].stopChecked((byte) -80);
                        }
                    } else {
                        interrupt = true;
                    }

                    // index drops even on the step that found a non-negative entry, so the walk
                    // ends one below that entry. With length 5 and a non-negative entry at 3, it
                    // ends at 2.
                    if (--index < 0) {
                        interrupt = true;
                    }
                }

                // The tail loop covers only the last three positions, from length minus 3 up. With
                // length 5 and index 2, 2 < 2 is false, so entry 2 is checked and the loop stops
                // at 1.
                if (index < varnode.length - i) {
                } else {
                    for (; index >= 0 && index >= varnode.length - i; index--) {
                        // In the tail range only MODE_5 entries are stopped; other states are
                        // skipped.
                        if (varnode[index].getState(1851569546) != Tier2.MODE_5) {
                        } else {
                            varnode[index].stopChecked((byte) -59);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.p(" + ')');
        }
    }

    /**
     * The argument is ignored; this returns the same map as every other slot getter.
     */
    HashMap getSlots(int check) {
        try {
            return slots;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.al(" + ')');
        }
    }

    /**
     * Shuts the pool down. It stops and silences every busy entry, waits until all are back in
     * MODE_1, then stops and joins the worker threads. setDepth and reset do the same steps.
     */
    @Override
    public void sync() {
        HashMap slots = getSlots(379096852);
        boolean stop;
        // First pass runs under the slots lock, so no open method can claim an entry while it is
        // being stopped.
        synchronized (slots) {
            for (Iterator itr = slots.keySet().iterator(); itr.hasNext();) {
                CacheKey varkey = (CacheKey) itr.next();
                CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);

                for (int index = 0; index < nodes.length; index++) {
                    if (nodes[index].getState(1922851651) != Tier2.MODE_1) {
                        nodes[index].stopChecked((byte) 7);
                        nodes[index].silence(1812701160);
                    }
                }
            }
            stop = false;
        }

        // wait until every entry has returned to MODE_1
        while (!stop) {
            stop = true;
            // The lock is taken again for each polling pass and released before the sleep, so open
            // calls and other lock holders can run between passes.
            synchronized (slots) {
                Iterator itr = slots.keySet().iterator();

                while (itr.hasNext()) {
                    CacheKey varkey = (CacheKey) itr.next();
                    CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);

                    for (int index = 0; index < nodes.length; index++) {
                        if (nodes[index].getState(1827376195) != Tier2.MODE_1) {
                            // Entries not yet in MODE_1 get update again, which lets them move on
                            // toward MODE_1; any such entry forces another pass.
                            nodes[index].update(-294328831);
                            stop = false;
                        }
                    }
                }
            }

            // The sleep also runs after the final pass that finds every entry in MODE_1, so there
            // is always at least one wait.
            ThreadUtil.sleepTicks(10L);
        }

        // Set only after all entries are idle, so the worker threads see stopped only once nothing
        // is active.
        stopped = true;

        try {
            // An interrupt while waiting on the loader is printed and ignored, and the sweeper
            // join still runs, so the method does not stop halfway.
            loaderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            sweeperThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeShort(Object obj, short data) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.i(" + ')');
        }
    }

    /**
     * Returns the same monitor as getSlot and getSource.
     */
    @Override
    public Listener getSink() {
        return monitor;
    }

    @Override
    public Listener getSlot(int flags) {
        try {
            return monitor;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.n(" + ')');
        }
    }

    @Override
    Object readEntry(ArgParser buf, int index) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.u(" + ')');
        }
    }

    /**
     * Arguments are ignored; each call returns a new plain Object.
     */
    @Override
    public Object createMesh(int times, int limit, SoundKind kind,
        PlayMode mode, int options, float value) {
        return new Object();
    }

    /**
     * Same stop, poll and join sequence as sync, wrapped so a RuntimeException is rethrown through
     * ErrorWrapper; depth is not used.
     */
    @Override
    public void setDepth(int depth) {
        try {
            HashMap slots = getSlots(923687780);

            boolean stop;
            synchronized (slots) {
                for (Iterator itr = slots.keySet().iterator(); itr.hasNext();) {
                    CacheKey varkey = (CacheKey) itr.next();
                    CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);

                    int index = 0;
                    while (index < nodes.length) {
                        // Only entries outside MODE_1 are stopped and silenced, so idle entries
                        // are not touched.
                        if (nodes[index].getState(1564881639) != Tier2.MODE_1) {
                            nodes[index].stopChecked((byte) -57);
                            nodes[index].silence(-1081820413);
                        }

                        index++;
                    }
                }
                stop = false;
            }

            while (!stop) {
                stop = true;
                synchronized (slots) {
                    Iterator itr = slots.keySet().iterator();

                    while (itr.hasNext()) {
                        CacheKey varkey = (CacheKey) itr.next();
                        CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);

                        int index = 0;
                        // Polling pass: stop stays true only if no entry in any array is outside
                        // MODE_1.
                        while (index < nodes.length) {
                            if (nodes[index].getState(1908394536) != Tier2.MODE_1) {
                                nodes[index].update(-719194734);
                                stop = false;
                            }
                            index++;
                        }
                    }
                }

                ThreadUtil.sleepTicks(10L);
            }

            // Written after the polling loop, so both threads see stopped only once all entries
            // are idle.
            stopped = true;

            try {
                loaderThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            try {
                sweeperThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.x(" + ')');
        }
    }

    /**
     * getSlotMap, getSlotTable, getSlotIndex and getSlotCache all return the same map object, not
     * a copy.
     */
    HashMap getSlotMap() {
        return slots;
    }

    HashMap getSlotTable() {
        return slots;
    }

    HashMap getSlotIndex() {
        return slots;
    }

    HashMap getSlotCache() {
        return slots;
    }

    /**
     * Same pass as setVolume. It refreshes the monitor, updates and re-sorts each array, then
     * stops entries with a negative gain target from the tail. It iterates slots without taking
     * the lock.
     */
    @Override
    public void tick() {
        if (null != monitor) {
            monitor.updateAll((short) 31545);
        }

        for (Iterator itr = slots.keySet().iterator(); itr.hasNext();) {
            CacheKey varkey = (CacheKey) itr.next();
            CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);
            boolean bool = false;

            // Skipping update for ignoreRepaintFlag keys also skips the ready check, so those
            // arrays are never re-sorted here.
            if (!varkey.ignoreRepaintFlag) {
                for (int index = 0; index < nodes.length; index++) {
                    nodes[index].update(-1621863952);
                    bool |= nodes[index].isReady(-1564263906);
                }

                if (bool) {
                    Arrays.sort(nodes, new EntryComparator(this));
                }
            }

            int i = 3;
            boolean interrupt = false;
            int index = nodes.length - 1;
            // Walk starts at the last array position and keeps going while gain targets are
            // negative; it stops at the first non-negative one or after position 0.
            while (!interrupt) {
                float priority = nodes[index].getGainTarget((byte) 87);
                Tier2 mode = nodes[index].getState(1459406946);

                if (priority < 0) {
                    if (mode == Tier2.MODE_5 || mode == Tier2.MODE_3 || Tier2.MODE_4 == mode) {
                        nodes[index].stopChecked((byte) 23);
                    }
                } else {
                    interrupt = true;
                }

                if (--index < 0) {
                    interrupt = true;
                }
            }

            // Example: length 2, walk runs out at index -1; -1 < -1 is false, and the tail loop
            // ends at once because index is below 0.
            if (index < nodes.length - i) {
            } else {
                while (index >= 0 && index >= nodes.length - i) {
                    if (nodes[index].getState(1685399823) != Tier2.MODE_5) {
                    } else {
                        nodes[index].stopChecked((byte) -74);
                    }
                    index--;
                }
            }
        }
    }

    /**
     * Same pass as tick and close, with its own argument values for monitor.updateAll and the
     * entry calls.
     */
    @Override
    public void flush() {
        if (null != monitor) {
            monitor.updateAll((short) 29048);
        }

        for (Iterator itr = slots.keySet().iterator(); itr.hasNext();) {
            CacheKey varkey = (CacheKey) itr.next();
            CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);
            boolean bool = false;

            if (!varkey.ignoreRepaintFlag) {
                for (int index = 0; index < nodes.length; index++) {
                    nodes[index].update(1645105458);
                    bool |= nodes[index].isReady(-1712120243);
                }

                if (bool) {
                    Arrays.sort(nodes, new EntryComparator(this));
                }
            }

            int i = 3;
            boolean interrupt = false;
            int index = nodes.length - 1;
            // The walk and tail steps match tick, so changes to the stop rules must be made in all
            // four methods.
            while (!interrupt) {
                float priority = nodes[index].getGainTarget((byte) 106);
                Tier2 mode = nodes[index].getState(1853605323);

                if (priority < 0) {
                    if (mode == Tier2.MODE_5 || mode == Tier2.MODE_3 || Tier2.MODE_4 == mode) {
                        nodes[index].stopChecked((byte) 25);
                    }
                } else {
                    interrupt = true;
                }

                if (--index < 0) {
                    interrupt = true;
                }
            }

            if (index < nodes.length - i) {
            } else {
                for (; index >= 0 && index >= nodes.length - i; index--) {
                    if (nodes[index].getState(1929350252) != Tier2.MODE_5) {
                    } else {
                        nodes[index].stopChecked((byte) -14);
                    }
                }
            }
        }
    }

    @Override
    public void fillBuffer(Object method, byte[] buf, int offset, int length) {
    }

    @Override
    public int getSize(Object method) {
        // Takes a fresh clock reading, compares it with lastTime and returns 180000 divided by the
        // difference over 1000. If the difference over 1000 is 1.5, the result is 120000. If it is
        // zero, float division gives infinity and the int cast gives Integer.MAX_VALUE.
        long freq = Clock.monotonicTime((byte) 57);
        int mb = (int) (180000F / ((freq - lastTime * 5629430058940881661L) / 1000f));
        // Stores the new reading so the next call measures against this one; getIndex shares the
        // same lastTime.
        lastTime = -6719015772316462507L * freq;
        return mb;
    }

    @Override
    public Object createView(int times, int limit, SoundKind kind, PlayMode mode, int Pseudo,
        float value) {
        return new Object();
    }

    @Override
    public Object createTexture(int times, int limit, SoundKind kind,
        PlayMode mode, int options, float value) {
        return new Object();
    }

    /**
     * Same pass as tick and flush; it does not stop all entries or the worker threads, which sync,
     * setDepth and reset do.
     */
    @Override
    public void close() {
        if (null != monitor) {
            monitor.updateAll((short) 20572);
        }

        for (Iterator itr = slots.keySet().iterator(); itr.hasNext();) {
            CacheKey varkey = (CacheKey) itr.next();
            CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);
            boolean bool = false;

            if (!varkey.ignoreRepaintFlag) {
                for (int index = 0; index < nodes.length; index++) {
                    nodes[index].update(-1318861864);
                    bool |= nodes[index].isReady(-1942459258);
                }

                if (bool) {
                    Arrays.sort(nodes, new EntryComparator(this));
                }
            }

            int i = 3;
            boolean interrupt = false;
            int index = nodes.length - 1;

            while (!interrupt) {
                float priority = nodes[index].getGainTarget((byte) 47);
                Tier2 mode = nodes[index].getState(1941370416);

                // Entries with a non-negative gain target end the walk, so with length 4 and a
                // non-negative entry at 3 the walk ends with index 2.
                if (priority < 0) {
                    if (mode == Tier2.MODE_5 || mode == Tier2.MODE_3 || Tier2.MODE_4 == mode) {
                        nodes[index].stopChecked((byte) 6);
                    }
                } else {
                    interrupt = true;
                }

                if (--index < 0) {
                    interrupt = true;
                }
            }

            if (index < nodes.length - i) {
            } else {
                for (; index >= 0 && index >= nodes.length - i; index--) {
                    if (nodes[index].getState(1820773216) != Tier2.MODE_5) {
                    } else {
                        nodes[index].stopChecked((byte) -7);
                    }
                }
            }
        }
    }

    @Override
    public void release(Object obj) {
    }

    @Override
    public void dispose(Object obj) {
    }

    /**
     * Arguments are ignored; a new plain Object is returned, and the wrapper only converts a
     * RuntimeException.
     */
    @Override
    public Object createObject(int times, int limit, SoundKind kind,
        PlayMode mode, int options, float value, int Pseudo) {
        try {
            return new Object();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.s(" + ')');
        }
    }

    @Override
    public void unlock(Object method) {
    }

    /**
     * Claims a free entry. The first MODE_1 entry in array order gets startLoadChecked and is
     * returned. Returns null when the key has no array or none is free. openCache, openFile,
     * openChannel and openRecord follow the same steps.
     */
    @Override
    public CacheEntry openBuffer(CacheKey key, byte mode) {
        try {
            // The state check and startLoadChecked run under one slots lock, so no other open call
            // or shutdown pass runs between them.
            synchronized (slots) {
                CacheEntry[] nodes = (CacheEntry[]) slots.get(key);

                // Keys absent from the constructor's map have no array, so the null return covers
                // unknown keys.
                if (null == nodes) {
                    return null;
                }

                for (int index = 0; index < nodes.length; index++) {
                    CacheEntry node = nodes[index];
                    // Array order follows the last EntryComparator sort, so the entry chosen
                    // depends on the most recent tick, flush, close or setVolume pass.
                    if (node.getState(1986617248) == Tier2.MODE_1) {
                        node.startLoadChecked((short) 19866);
                        return node;
                    }
                }

                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.c(" + ')');
        }
    }

    /**
     * Same lookup as openBuffer without the exception wrapper; it passes its own value to
     * startLoadChecked.
     */
    @Override
    public CacheEntry openCache(CacheKey key) {
        synchronized (slots) {
            CacheEntry[] nodes = (CacheEntry[]) slots.get(key);

            if (null == nodes) {
                return null;
            }

            for (int index = 0; index < nodes.length; index++) {
                CacheEntry node = nodes[index];
                if (node.getState(1873245628) == Tier2.MODE_1) {
                    node.startLoadChecked((short) -11082);
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Same first-free-entry lookup as openCache, under the slots lock.
     */
    @Override
    public CacheEntry openFile(CacheKey key) {
        synchronized (slots) {
            CacheEntry[] nodes = (CacheEntry[]) slots.get(key);

            if (null == nodes) {
                return null;
            }

            for (int index = 0; index < nodes.length; index++) {
                CacheEntry node = nodes[index];
                if (node.getState(2034557760) == Tier2.MODE_1) {
                    node.startLoadChecked((short) -13931);
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Same first-free-entry lookup as openCache, under the slots lock.
     */
    @Override
    public CacheEntry openChannel(CacheKey key) {
        synchronized (slots) {
            CacheEntry[] nodes = (CacheEntry[]) slots.get(key);

            if (null == nodes) {
                return null;
            }

            for (int index = 0; index < nodes.length; index++) {
                CacheEntry node = nodes[index];
                if (node.getState(1450945200) == Tier2.MODE_1) {
                    node.startLoadChecked((short) -24398);
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Same first-free-entry lookup as openCache, under the slots lock.
     */
    @Override
    public CacheEntry openRecord(CacheKey key) {
        synchronized (slots) {
            CacheEntry[] nodes = (CacheEntry[]) slots.get(key);

            if (null == nodes) {
                return null;
            }

            for (int index = 0; index < nodes.length; index++) {
                CacheEntry node = nodes[index];
                if (node.getState(1457430143) == Tier2.MODE_1) {
                    node.startLoadChecked((short) -22036);
                    return node;
                }
            }

            return null;
        }
    }

    @Override
    Object readIndex(ArgParser buf) {
        return null;
    }

    @Override
    Object readHeader(ArgParser buf) {
        return null;
    }

    /**
     * Same stop, poll and join sequence as sync: stop and silence busy entries, poll every 10
     * ticks until all are in MODE_1, set stopped, join both threads.
     */
    @Override
    public void reset() {
        HashMap slots = getSlots(513386194);
        boolean stop;
        synchronized (slots) {
            for (Iterator itr = slots.keySet().iterator(); itr.hasNext();) {
                CacheKey varkey = (CacheKey) itr.next();
                CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);

                int index = 0;
                while (index < nodes.length) {
                    if (nodes[index].getState(1735451491) != Tier2.MODE_1) {
                        nodes[index].stopChecked((byte) 51);
                        nodes[index].silence(525363021);
                    }
                    index++;
                }
            }
            stop = false;
        }

        // Returns only once a full pass finds every entry in MODE_1.
        while (!stop) {
            stop = true;
            synchronized (slots) {
                Iterator itr = slots.keySet().iterator();

                while (itr.hasNext()) {
                    CacheKey varkey = (CacheKey) itr.next();
                    CacheEntry[] nodes = (CacheEntry[]) slots.get(varkey);

                    int index = 0;
                    while (index < nodes.length) {
                        if (nodes[index].getState(1578481087) != Tier2.MODE_1) {
                            nodes[index].update(621566893);
                            stop = false;
                        }
                        index++;
                    }
                }
            }

            ThreadUtil.sleepTicks(10L);
        }

        // Joins follow, so reset returns after both worker runnables have finished.
        stopped = true;

        try {
            loaderThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        try {
            sweeperThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Listener getSource() {
        return monitor;
    }

    @Override
    public int getIndex(Object method, int option) {
        try {
            // Same measurement as getSize. It reads the clock, returns 180000 divided by the
            // scaled difference from lastTime over 1000, and stores the new reading. Calls to
            // either method move the shared baseline for both.
            long freq = Clock.monotonicTime((byte) -39);
            int x = (int) (180000F / ((freq - lastTime * 5629430058940881661L) / 1000F));
            lastTime = -6719015772316462507L * freq;
            return x;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aef.f(" + ')');
        }
    }

    @Override
    public void readBytes(Object obj, byte[] data, int offset, int length) {
    }
}
