/*
 * Caches CodecBase nodes by long key: an EntryTable finds them, while a NodeQueue2 receives every
 * hit or insert through insertLast and gives up victims through removeHead. Inserts first use up a
 * countdown derived from the constructor's capacity. Once it reads zero, each insert removes and
 * unlinks the queue head before adding the new node, taking a second head when the first was
 * lastEntry. getEntry, lookupEntry and findEntry share one body, as do putEntry, insertEntry,
 * replaceEntry and addEntry; only getEntry and putEntry rewrap RuntimeException. reset empties
 * both structures and rebuilds the countdown from seed.
 */
package unnamed;

public final class ObjectCache {
    /**
     * Keeps a scaled copy of the capacity so reset can rebuild cooldown from it.
     */
    int            seed;
    NodeQueue2   recycler;
    /**
     * A fresh CodecBase compared by identity during eviction; reset replaces it with another fresh
     * one.
     */
    CodecBase      lastEntry;
    EntryTable        table;
    int            cooldown;

    public ObjectCache(int capacity) {
        try {
            this.lastEntry = new CodecBase();
            this.recycler = new NodeQueue2();
            this.seed = capacity * -1623512143;
            this.cooldown = capacity * -1390523903;

            // smallest power of two whose double reaches the capacity
            int size;
            // With capacity 100, size doubles 1, 2, 4 … 64 and stops because 64 + 64 = 128 is not
            // below 100. A capacity of 2 or less leaves size at 1.
            for(size = 1; size + size < capacity; size += size) {
                ;
            }

            this.table = new EntryTable(size);
        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ec.<init>(" + ')');
        }
    }

    public CodecBase getEntry(long key) {
        try {
            CodecBase node = (CodecBase)this.table.findNode(key);
            // A found node is passed back to the queue. A miss returns null and leaves the queue
            // untouched.
            if (null != node) {
                this.recycler.insertLast(node, (byte)1);
            }

            return node;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ec.p(" + ')');
        }
    }

    public void putEntry(CodecBase entry, long key) {
        try {
            // While the scaled cooldown is nonzero, an insert only decrements it. Once it reaches
            // zero, every later insert removes the queue head first.
            if (-666520063 * this.cooldown == 0) {
                CodecBase evicted = this.recycler.removeHead((byte)-8);
                evicted.unlink((byte)8);
                evicted.unlinkNode((byte)56);
                // If the removed head is the lastEntry object, a second head is removed and
                // unlinked as well.
                if (this.lastEntry == evicted) {
                    evicted = this.recycler.removeHead((byte)-22);
                    evicted.unlink((byte)8);
                    evicted.unlinkNode((byte)-14);
                }
            } else {
                this.cooldown -= -1390523903;
            }

            // The node goes into the table before it is queued, so a lookup by this key finds it
            // from here on.
            this.table.addNode(entry, key);
            this.recycler.insertLast(entry, (byte)1);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ec.s(" + ')');
        }
    }

    public void reset(byte unused) {
        try {
            // The queue and the table are both cleared before lastEntry and cooldown are rebuilt,
            // so no old node survives into the next round of inserts.
            this.recycler.clear(1795742950);
            this.table.flush((byte)-54);
            this.lastEntry = new CodecBase();
            this.cooldown = this.seed * -629823663;
        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ec.i(" + ')');
        }
    }

    public CodecBase lookupEntry(long key) {
        CodecBase node = (CodecBase)this.table.findNode(key);
        if (null != node) {
            this.recycler.insertLast(node, (byte)1);
        }

        return node;
    }

    public CodecBase findEntry(long key) {
        CodecBase node = (CodecBase)this.table.findNode(key);
        if (null != node) {
            this.recycler.insertLast(node, (byte)1);
        }

        return node;
    }

    public void insertEntry(CodecBase entry, long key) {
        CodecBase evicted;
        if (-666520063 * this.cooldown == 0) {
            evicted = this.recycler.removeHead((byte)85);
            evicted.unlink((byte)8);
            evicted.unlinkNode((byte)-27);
            if (this.lastEntry == evicted) {
                evicted = this.recycler.removeHead((byte)90);
                evicted.unlink((byte)8);
                evicted.unlinkNode((byte)87);
            }
        } else {
            this.cooldown -= -1390523903;
        }

        this.table.addNode(entry, key);
        this.recycler.insertLast(entry, (byte)1);
    }

    public void replaceEntry(CodecBase entry, long key) {
        CodecBase evicted;
        if (-666520063 * this.cooldown == 0) {
            evicted = this.recycler.removeHead((byte)63);
            evicted.unlink((byte)8);
            evicted.unlinkNode((byte)49);
            if (this.lastEntry == evicted) {
                evicted = this.recycler.removeHead((byte)49);
                evicted.unlink((byte)8);
                evicted.unlinkNode((byte)-109);
            }
        } else {
            this.cooldown -= -1390523903;
        }

        this.table.addNode(entry, key);
        this.recycler.insertLast(entry, (byte)1);
    }

    public void addEntry(CodecBase entry, long key) {
        CodecBase evicted;
        if (-666520063 * this.cooldown == 0) {
            evicted = this.recycler.removeHead((byte)13);
            evicted.unlink((byte)8);
            evicted.unlinkNode((byte)12);
            if (this.lastEntry == evicted) {
                evicted = this.recycler.removeHead((byte)105);
                evicted.unlink((byte)8);
                evicted.unlinkNode((byte)19);
            }
        } else {
            this.cooldown -= -1390523903;
        }

        this.table.addNode(entry, key);
        this.recycler.insertLast(entry, (byte)1);
    }

    public static ScriptConstants decodeKey(ByteBuffer2 buffer, int unused) {
        try {
            int value = buffer.readIntBE((byte)48);
            return new ScriptConstants(value);
        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ec.p(" + ')');
        }
    }

    static final void runSetFlag(ComponentFrame frame, FrameContext context, ScriptState state, int unused) {
        try {
            // The flag becomes true only when the read value is exactly 1. markRedraw then runs on
            // the same frame.
            frame.flagBr = state.indices[(state.size -= -1045117277) * 1560878347] == 1;
            FrameUpdater.markRedraw(frame, (byte)-46);
        } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ec.dt(" + ')');
        }
    }
}
