/*
 * Abstract base for a buffered channel that keeps four node queues and leaves the actual transfer
 * to subclasses. Every createNode variant keys a new ByteStream2 by two ints and appends it to
 * readQueue when its closed flag is set, else to outputQueue. It throws a RuntimeException once
 * that side is full: 100 entries in readQueue plus controlQueue, or 20 in outputQueue plus
 * writeQueue. The public capacity predicates test exactly these two limits, so a true result means
 * the matching creation would throw.
 */
package unnamed;

public abstract class NetworkBuffer {

    /**
     * Equals the limit of 100 that the creation and capacity methods write as a literal instead of
     * reading this constant.
     */
    static final int THRESHOLD_HIGH = 100;

    /**
     * Receives nodes created with the closed flag set; its size counts toward the limit of 100.
     */
    NodeQueue2 readQueue;

    /**
     * Equals the literal limit of 20 applied to outputQueue plus writeQueue.
     */
    static final int THRESHOLD_LOW = 20;

    static final int BUFFER_SIZE = 512;

    static final int FLUSH_LIMIT = 5;

    /**
     * Counted with outputQueue against the limit of 20; the creation methods here never append to
     * it.
     */
    NodeQueue2 writeQueue;

    ByteBuffer2 pendingEntries;

    /**
     * Counted with readQueue against the limit of 100; the creation methods here never append to
     * it.
     */
    NodeQueue2 controlQueue;

    /**
     * Receives nodes created with the closed flag clear; its size counts toward the limit of 20.
     */
    NodeQueue2 outputQueue;

    ByteBuffer2 retryEntries;

    int readOffset;

    long lastTimestamp;

    ByteBuffer2 slotTable;

    byte statusFlags;

    ByteStream2 currentNode;

    public volatile int stateA;

    public volatile int stateB;

    public volatile int stateC;

    static final int PRIORITY_LEVEL = 3;

    public volatile int stateD;

    int pendingCount;

    static final int CHANNEL_COUNT = 5;

    public abstract void setEnabled(boolean var1);

    ByteStream2 createNodeWithPriority(final int var1, final int var2, final byte var3, final boolean var4, final int var5) {
        try {
            // The first int fills the high 32 bits and the second is added sign-extended, so (1,
            // 2) gives 0x100000002 but (1, -1) gives 0xFFFFFFFF.
            long var6 = ((long) var1 << 32) + (long) var2;
            ByteStream2 var8 = new ByteStream2();
            var8.key = var6 * -3439141596412087003L;
            var8.trailerLength = var3;
            var8.closed = var4;
            // The limit is checked before insertion, so a refused node is never queued and is
            // dropped along with the exception.
            if (var4) {
                // Closed nodes are refused once readQueue plus controlQueue already hold 100
                // entries; at 99 one more still gets in.
                if (this.writeAvailableCount((byte) 58) >= 100) {
                    throw new RuntimeException();
                }

                this.readQueue.insertLast(var8, (byte) 1);
            } else {
                // Open nodes are refused once outputQueue plus writeQueue hold 20; this method's
                // handler then rewraps the refusal through ErrorWrapper.
                if (this.readAvailableCount(-1047333602) >= 20) {
                    throw new RuntimeException();
                }

                this.outputQueue.insertLast(var8, (byte) 1);
            }

            return var8;
        } catch (RuntimeException var9) {
            throw ErrorWrapper.wrap(var9, "nc.p(" + ')');
        }
    }

    public abstract boolean isActive();

    /**
     * Same steps as createNodeWithPriority but with no ErrorWrapper handler, so a full queue
     * reaches the caller as a bare RuntimeException.
     */
    ByteStream2 createNodeForChannel(int var1, int var2, byte var3, boolean var4) {
        long var5 = ((long) var1 << 32) + (long) var2;
        ByteStream2 var7 = new ByteStream2();
        var7.key = var5 * -3439141596412087003L;
        var7.trailerLength = var3;
        var7.closed = var4;
        if (var4) {
            if (this.writeAvailableCount((byte) 43) >= 100) {
                throw new RuntimeException();
            }

            this.readQueue.insertLast(var7, (byte) 1);
        } else {
            if (this.readAvailableCount(-1047333602) >= 20) {
                throw new RuntimeException();
            }

            this.outputQueue.insertLast(var7, (byte) 1);
        }

        return var7;
    }

    /**
     * Sums outputQueue and writeQueue, the side that takes open nodes and is capped at 20.
     */
    int readAvailableCount(final int var1) {
        try {
            return this.outputQueue.countEntriesChecked(957350957) + this.writeQueue.countEntriesChecked(957350957);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "nc.q(" + ')');
        }
    }

    /**
     * Sums readQueue and controlQueue, the side that takes closed nodes and is capped at 100.
     */
    public int writeAvailableCount(final byte var1) {
        try {
            return this.readQueue.countEntriesChecked(957350957) + this.controlQueue.countEntriesChecked(957350957);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "nc.f(" + ')');
        }
    }

    abstract void enqueueEntry(int var1, int var2, byte var3);

    public abstract boolean isEmpty(byte var1);

    public abstract void dispatchObject(Object var1, boolean var2, byte var3);

    public int totalAvailable() {
        return this.readQueue.countEntriesChecked(957350957) + this.controlQueue.countEntriesChecked(957350957);
    }

    public abstract void flushChannel(int var1);

    public abstract void releaseChannel(int var1);

    public abstract boolean hasPendingData();

    /**
     * Behaves like createNodeForChannel; only the byte passed to writeAvailableCount differs, and
     * that method ignores it.
     */
    ByteStream2 createNodeForFlush(int var1, int var2, byte var3, boolean var4) {
        long var5 = ((long) var1 << 32) + (long) var2;
        ByteStream2 var7 = new ByteStream2();
        var7.key = var5 * -3439141596412087003L;
        var7.trailerLength = var3;
        var7.closed = var4;
        if (var4) {
            if (this.writeAvailableCount((byte) 41) >= 100) {
                throw new RuntimeException();
            }

            this.readQueue.insertLast(var7, (byte) 1);
        } else {
            if (this.readAvailableCount(-1047333602) >= 20) {
                throw new RuntimeException();
            }

            this.outputQueue.insertLast(var7, (byte) 1);
        }

        return var7;
    }

    ByteStream2 createNodeForRetry(int var1, int var2, byte var3, boolean var4) {
        long var5 = ((long) var1 << 32) + (long) var2;
        ByteStream2 var7 = new ByteStream2();
        var7.key = var5 * -3439141596412087003L;
        var7.trailerLength = var3;
        var7.closed = var4;
        if (var4) {
            if (this.writeAvailableCount((byte) 38) >= 100) {
                throw new RuntimeException();
            }

            this.readQueue.insertLast(var7, (byte) 1);
        } else {
            if (this.readAvailableCount(-1047333602) >= 20) {
                throw new RuntimeException();
            }

            this.outputQueue.insertLast(var7, (byte) 1);
        }

        return var7;
    }

    /**
     * Same as createNodeForChannel; the returned node is already in its queue when the caller gets
     * it.
     */
    ByteStream2 createNodeForWrite(int var1, int var2, byte var3, boolean var4) {
        long var5 = ((long) var1 << 32) + (long) var2;
        ByteStream2 var7 = new ByteStream2();
        var7.key = var5 * -3439141596412087003L;
        var7.trailerLength = var3;
        var7.closed = var4;
        if (var4) {
            if (this.writeAvailableCount((byte) 76) >= 100) {
                throw new RuntimeException();
            }

            this.readQueue.insertLast(var7, (byte) 1);
        } else {
            if (this.readAvailableCount(-1047333602) >= 20) {
                throw new RuntimeException();
            }

            this.outputQueue.insertLast(var7, (byte) 1);
        }

        return var7;
    }

    ByteStream2 createNodeForControl(int var1, int var2, byte var3, boolean var4) {
        long var5 = ((long) var1 << 32) + (long) var2;
        ByteStream2 var7 = new ByteStream2();
        var7.key = var5 * -3439141596412087003L;
        var7.trailerLength = var3;
        var7.closed = var4;
        if (var4) {
            if (this.writeAvailableCount((byte) 38) >= 100) {
                throw new RuntimeException();
            }

            this.readQueue.insertLast(var7, (byte) 1);
        } else {
            if (this.readAvailableCount(-1047333602) >= 20) {
                throw new RuntimeException();
            }

            this.outputQueue.insertLast(var7, (byte) 1);
        }

        return var7;
    }

    /**
     * Returns true once the closed-node side holds 100 or more, the very state in which creating a
     * closed node throws.
     */
    public boolean hasWriteCapacity(final byte var1) {
        try {
            return this.writeAvailableCount((byte) 50) >= 100;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "nc.i(" + ')');
        }
    }

    public abstract void clearPending();

    /**
     * Same as createNodeForChannel: a closed node goes to readQueue and an open one to
     * outputQueue.
     */
    ByteStream2 createNodeForOutput(int var1, int var2, byte var3, boolean var4) {
        long var5 = ((long) var1 << 32) + (long) var2;
        ByteStream2 var7 = new ByteStream2();
        var7.key = var5 * -3439141596412087003L;
        var7.trailerLength = var3;
        var7.closed = var4;
        if (var4) {
            if (this.writeAvailableCount((byte) 54) >= 100) {
                throw new RuntimeException();
            }

            this.readQueue.insertLast(var7, (byte) 1);
        } else {
            if (this.readAvailableCount(-1047333602) >= 20) {
                throw new RuntimeException();
            }

            this.outputQueue.insertLast(var7, (byte) 1);
        }

        return var7;
    }

    public abstract void resetBuffer(byte var1);

    /**
     * True once outputQueue plus writeQueue reach 20, when creating an open node would throw.
     */
    public boolean hasReadCapacity() {
        return this.readAvailableCount(-1047333602) >= 20;
    }

    /**
     * This and the two methods below all test the same condition: readQueue plus controlQueue at
     * 100 or more.
     */
    public boolean isWriteFull() {
        return this.writeAvailableCount((byte) 119) >= 100;
    }

    public boolean isReadFull() {
        return this.writeAvailableCount((byte) 64) >= 100;
    }

    public boolean isOutputFull() {
        return this.writeAvailableCount((byte) 99) >= 100;
    }

    /**
     * Same test as hasReadCapacity, with an ErrorWrapper handler around it.
     */
    public boolean hasControlCapacity(final byte var1) {
        try {
            return this.readAvailableCount(-1047333602) >= 20;
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "nc.s(" + ')');
        }
    }

    public abstract void setActiveState(boolean var1, int var2);

    /**
     * Same as createNodeForChannel; the key and the limits are computed identically.
     */
    ByteStream2 createNodeForBulk(int var1, int var2, byte var3, boolean var4) {
        long var5 = ((long) var1 << 32) + (long) var2;
        ByteStream2 var7 = new ByteStream2();
        var7.key = var5 * -3439141596412087003L;
        var7.trailerLength = var3;
        var7.closed = var4;
        if (var4) {
            if (this.writeAvailableCount((byte) 73) >= 100) {
                throw new RuntimeException();
            }

            this.readQueue.insertLast(var7, (byte) 1);
        } else {
            if (this.readAvailableCount(-1047333602) >= 20) {
                throw new RuntimeException();
            }

            this.outputQueue.insertLast(var7, (byte) 1);
        }

        return var7;
    }

    abstract void adjustReadPointer(int var1, int var2);

    /**
     * The queues must exist before any creation or count method runs, since those call into them
     * directly.
     */
    NetworkBuffer() {
        try {
            this.readQueue = new NodeQueue2();
            this.controlQueue = new NodeQueue2();
            this.outputQueue = new NodeQueue2();
            this.writeQueue = new NodeQueue2();
            this.slotTable = new ByteBuffer2(6);
            this.statusFlags = 0;
            this.stateC = 0;
            this.stateA = 0;
            this.stateB = -718834059;
            this.stateD = 168468319;
            this.pendingEntries = new ByteBuffer2(5);
            this.retryEntries = new ByteBuffer2(5);
            this.pendingCount = 0;
            this.currentNode = null;
        } catch (RuntimeException var2) {
            throw ErrorWrapper.wrap(var2, "nc.<init>(" + ')');
        }
    }

    abstract void adjustWritePointer(int var1, int var2);

    public abstract void queueObject(Object var1, boolean var2);

    public abstract void queueObjectFront(Object var1, boolean var2);

    /**
     * Same sum as readAvailableCount, outputQueue plus writeQueue, with no handler.
     */
    int availableReadSlots() {
        return this.outputQueue.countEntriesChecked(957350957) + this.writeQueue.countEntriesChecked(957350957);
    }

    public abstract void setFlagAn(boolean var1);

    public abstract void setFlagAw(boolean var1);

    public abstract void setFlagAd(boolean var1);

    public abstract void processUpdates();

    public abstract void processMessages();

    /**
     * Same test as hasReadCapacity: true once the open-node side holds 20 or more.
     */
    public boolean hasFreeSlot() {
        return this.readAvailableCount(-1047333602) >= 20;
    }

    public abstract void processRead();

    public abstract void processFrame();

    public abstract void processPending();

    public abstract void processBuffer();

    static final void flushSceneLayer(final ScriptState var0, final short var1) {
        try {
            // The operand packs three fields: bits 28-29, bits 14-27 and bits 0-13, so (1 << 28) |
            // (100 << 14) | 200 gives 1, 100 and 200.
            int var2 = var0.indices[(var0.size -= -1045117277) * 1560878347];
            // A null table turns the op into a no-op once the operand has been consumed.
            SceneLayer var3 = ItemIterator.getTypeTable(625121461);
            if (null != var3 && var3.readAtDepth(var2 >> 28 & 3, var2 >> 14 & 16383, var2 & 16383, QueryOutput.coords, (byte) -38)) {
                // Elements 1 and 2 of the shared QueryOutput.coords array are read only when
                // readAtDepth returned true; element 0 is not used here.
                ScriptCall.setOffsets(QueryOutput.coords[1], QueryOutput.coords[2], -1002749497);
            }

        } catch (RuntimeException var4) {
            throw ErrorWrapper.wrap(var4, "nc.agq(" + ')');
        }
    }

    static RecordAccess createRecordAccess(final VarTable var0, final byte var1) {
        try {
            // Builds a new ScriptValueAccessor over the given table on every call; the byte
            // argument is ignored.
            return new ScriptValueAccessor(var0);
        } catch (RuntimeException var3) {
            throw ErrorWrapper.wrap(var3, "nc.avk(" + ')');
        }
    }

}
