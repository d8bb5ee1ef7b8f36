/*
 * Keeps two per-slot int arrays, keys for values waiting to take effect and values for those in
 * effect, plus a table of timed nodes keyed by slot index. The storeCount, storeIndex and
 * storeIntPair paths write values at once and move the slot's node deadline 500 past the clock.
 * The storeValue paths write keys and flag the node, and the poll methods later unlink expired
 * nodes and, for flagged ones, copy keys into values. KeyRef methods read or splice bit ranges of
 * a slot before storing, and static helpers read arguments from a ScriptState and write results
 * back into its indices.
 */
package unnamed;

public final class ImageCache implements RecordAccess {

    /**
     * The cache of decoded images that the interface reset clears and the idle pass trims, beside
     * the client's sprite, font and icon caches.
     */
    static final NodeCache cache = new NodeCache(64);

    /**
     * Pending value per slot, copied into values when a poll finds the slot's flagged node
     * expired; sized from FrameTimer.sharedInstance.getOffset in the constructor.
     */
    int[] keys;

    /**
     * Same value as the mask each poll applies to a node's scaled value before comparing it with
     * the clock.
     */
    static final long maskLimit = 4611686018427387903L;

    /**
     * Same value as the bit the poll methods test and the storeValue paths set, marking a node
     * whose key must be copied into values.
     */
    static final long flagBit = 4611686018427387904L;

    /**
     * Same 500 that every store path adds to the clock reading when it sets a node's deadline.
     */
    static final long delayTicks = 500L;
    static final long one = 1L;
    /**
     * The world map as last rendered into the overview box, kept until the box size changes or the
     * map is reloaded (then null).
     */
    static Sprite minimapImage;

    /**
     * Slot values in effect; the KeyRef readers, getEntryFlags and lengthOf all read from here,
     * never from keys.
     */
    int[] values;

    /**
     * Timed nodes keyed by slot index, at most one per slot because each store looks the slot up
     * before adding; the reset methods replace it wholesale.
     */
    EntryTable nodeTable;

    static Sprite contextRef;

    // Removes expired nodes; a flagged one copies its pending key into values and returns its index.
    public int pollIndex(boolean fromHead) {
        long now = Clock.monotonicTime((byte) -7);

        // With fromHead true the walk starts at the table head, otherwise it begins with
        // nodeTable.advance.
        for (LongHolder node = (LongHolder) (fromHead ? nodeTable.headNode(2140652300) : nodeTable.advance(2013958283)); null != node; node = (LongHolder) nodeTable.advance(1815434431)) {
            // Expiry test: the node's value, scaled and masked with maskLimit's value, is compared
            // with now; unexpired nodes are skipped and stay linked.
            if ((node.value * -6415537498962503597L & 4611686018427387903L) < now) {
                if ((node.value * -6415537498962503597L & 4611686018427387904L) != 0L) {
                    // The slot index comes from the node's stamp, scaled; the copy publishes the
                    // pending key before the node is dropped, so the caller sees the updated
                    // values entry.
                    int index = (int) (8887952628637031705L * node.stamp);
                    values[index] = keys[index];
                    node.unlink((byte) 8);
                    return index;
                }

                // Expired nodes without the flag are dropped and the walk continues looking for a
                // flagged one; -1 means none was found.
                node.unlink((byte) 8);
            }
        }

        return -1;
    }

    /**
     * Same expiry walk as pollIndex, but a runtime failure is rethrown through ErrorWrapper.wrap
     * with a label; check is not read.
     */
    public int pollIndexAt(boolean fromHead, int check) {
        try {
            long now = Clock.monotonicTime((byte) 37);

            for (LongHolder node = (LongHolder) (fromHead ? nodeTable.headNode(1967971884) : nodeTable.advance(2048908224)); null != node; node = (LongHolder) nodeTable.advance(2059211284)) {
                if ((node.value * -6415537498962503597L & 4611686018427387903L) < now) {
                    if ((node.value * -6415537498962503597L & 4611686018427387904L) != 0L) {
                        int index = (int) (8887952628637031705L * node.stamp);
                        values[index] = keys[index];
                        node.unlink((byte) 8);
                        return index;
                    }

                    node.unlink((byte) 8);
                }
            }

            return -1;
        } catch (RuntimeException ex) {
            // Runtime failures are rethrown via ErrorWrapper.wrap tagged with a short label, as in
            // the other wrapped methods.
            throw ErrorWrapper.wrap(ex, "sn.j(" + ')');
        }
    }

    /**
     * Same walk as pollIndex without exception wrapping; returns the first expired flagged slot,
     * or -1.
     */
    public int pollSlot(boolean fromHead) {
        long now = Clock.monotonicTime((byte) -32);

        for (LongHolder node = (LongHolder) (fromHead ? nodeTable.headNode(2119293268) : nodeTable.advance(1671551535)); null != node; node = (LongHolder) nodeTable.advance(1730791885)) {
            if ((node.value * -6415537498962503597L & 4611686018427387903L) < now) {
                if ((node.value * -6415537498962503597L & 4611686018427387904L) != 0L) {
                    int index = (int) (8887952628637031705L * node.stamp);
                    values[index] = keys[index];
                    node.unlink((byte) 8);
                    return index;
                }

                node.unlink((byte) 8);
            }
        }

        return -1;
    }

    /**
     * Zeroes both arrays for each slot whose getSpriteChecked entry is non-null, leaving other
     * slots untouched, then discards every node by making a fresh table, so keys not yet copied
     * never reach values.
     */
    public void reset(byte check) {
        try {
            // The bound is read from getOffset on each iteration; if it exceeds the arrays' length
            // fixed at construction, a write to a non-null slot throws.
            for (int index = 0; index < FrameTimer.sharedInstance.getOffset(135053464); ++index) {
                TextureSprite cell = (TextureSprite) FrameTimer.sharedInstance.getSpriteChecked(index, (byte) 1);
                if (null != cell) {
                    keys[index] = 0;
                    values[index] = 0;
                }
            }

            nodeTable = new EntryTable(128);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.h(" + ')');
        }
    }

    @Override
    public void storeBlob(Buffer buffer, Object blob) {
        // Only int slots are backed here; each accessor below that takes or returns a blob, long,
        // object or timestamp throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public void storeValue(Buffer buffer, int value, int check) {
        try {
            // Writes the pending key only; values changes later, when a poll finds this slot's
            // node expired and flagged.
            keys[buffer.id * -1719726603] = value;
            LongHolder node = (LongHolder) nodeTable.findNode(buffer.id * -1719726603);
            if (node != null) {
                // A node already holding flagBit plus one keeps that value; any other existing
                // node is refreshed to now plus 500 with flagBit set, e.g. a clock of 1000 gives
                // 1500 carrying the flag.
                if (-6415537498962503597L * node.value != 4611686018427387905L) {
                    node.value = (Clock.monotonicTime((byte) 8) + 500L | 4611686018427387904L) * 4924987082005523419L;
                }
            } else {
                // A slot with no node gets one built from flagBit plus one, the value the check
                // above leaves unchanged.
                LongHolder created = new LongHolder(4611686018427387905L);
                nodeTable.addNode(created, buffer.id * -1719726603);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.e(" + ')');
        }
    }

    @Override
    public int countEntries(KeyRef key) {
        // Reads the bit range described by key from the slot's current value, not from the pending
        // key.
        return key.extractBitsSafe(values[key.modelOverlay.id * -1719726603], 1183859045);
    }

    @Override
    public void decodeKey(KeyRef key, int value, byte check) {
        try {
            try {
                // Splices value into the slot's current bits; if insertBitsTraced throws
                // OpcodeRangeException the catch skips the store, so nothing changes.
                value = key.insertBitsTraced(values[key.modelOverlay.id * -1719726603], value, 1394392224);
                // Goes through storeIntPair, so the new bits take effect at once and the slot's
                // deadline moves to now plus 500.
                storeIntPair(key.modelOverlay, value, -1731867982);
            } catch (OpcodeRangeException ignored) {
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.c(" + ')');
        }
    }

    @Override
    public int getKeyStatus(KeyRef key) {
        return key.extractBitsSafe(values[key.modelOverlay.id * -1719726603], 1888312685);
    }

    public ImageCache() {
        try {
            nodeTable = new EntryTable(128);
            // Both arrays take the length getOffset reports at construction; every index derived
            // from buffer.id or key.modelOverlay.id must fall inside it or the access throws.
            keys = new int[FrameTimer.sharedInstance.getOffset(-682980542)];
            values = new int[FrameTimer.sharedInstance.getOffset(329607414)];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.<init>(" + ')');
        }
    }

    @Override
    public void storeLong(Buffer buffer, long value) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.i(" + ')');
        }
    }

    @Override
    public Object loadObject(Buffer buffer, byte check) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.q(" + ')');
        }
    }

    @Override
    public void storeObject(Buffer buffer, Object value, int check) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.f(" + ')');
        }
    }

    @Override
    public int getEntryFlags(Buffer buffer, short check) {
        try {
            // Returns the current value, ignoring any pending key.
            return values[-1719726603 * buffer.id];
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.n(" + ')');
        }
    }

    @Override
    public long loadFirst(Buffer buffer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearKey(KeyRef key, int value) {
        try {
            // Same splice as decodeKey, but here the OpcodeRangeException catch wraps the whole
            // body.
            value = key.insertBitsTraced(values[key.modelOverlay.id * -1719726603], value, -936933945);
            storeIntPair(key.modelOverlay, value, 836128264);
        } catch (OpcodeRangeException ignored) {
        }

    }

    @Override
    public int lengthOf(Buffer buffer) {
        return values[-1719726603 * buffer.id];
    }

    @Override
    public void storeCount(Buffer buffer, int value) {
        // The value is visible at once; the deadline written below is not ORed with flagBit,
        // unlike the storeValue paths.
        values[-1719726603 * buffer.id] = value;
        LongHolder node = (LongHolder) nodeTable.findNode(buffer.id * -1719726603);
        if (null != node) {
            node.value = (Clock.monotonicTime((byte) 79) + 500L) * 4924987082005523419L;
        } else {
            node = new LongHolder(Clock.monotonicTime((byte) -34) + 500L);
            nodeTable.addNode(node, -1719726603 * buffer.id);
        }

    }

    @Override
    public void storeIndex(Buffer buffer, int value) {
        // Same steps as storeCount: immediate write plus an unflagged deadline 500 past the clock.
        values[-1719726603 * buffer.id] = value;
        LongHolder node = (LongHolder) nodeTable.findNode(buffer.id * -1719726603);
        if (null != node) {
            node.value = (Clock.monotonicTime((byte) -63) + 500L) * 4924987082005523419L;
        } else {
            node = new LongHolder(Clock.monotonicTime((byte) -18) + 500L);
            nodeTable.addNode(node, -1719726603 * buffer.id);
        }
    }

    @Override
    public long loadTimestamp(Buffer buffer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int findIndex(KeyRef key) {
        return key.extractBitsSafe(values[key.modelOverlay.id * -1719726603], 1268584959);
    }

    @Override
    public long loadSecond(Buffer buffer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long loadLong(Buffer buffer, int check) {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.s(" + ')');
        }
    }

    @Override
    public void storeTimestamp(Buffer buffer, long value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object loadBlob(Buffer buffer) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object loadRecord(Buffer buffer) {
        throw new UnsupportedOperationException();
    }

    public void storeDecoded(KeyRef key, int value, byte check) {
        try {
            try {
                // Splices into the pending key rather than the current value and hands it to
                // storeValue, so it takes effect only after a poll; a range failure skips the
                // store.
                value = key.insertBitsTraced(keys[key.modelOverlay.id * -1719726603], value, -1493748746);
                storeValue(key.modelOverlay, value, 1932546560);
            } catch (OpcodeRangeException ignored) {
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.ag(" + ')');
        }
    }

    @Override
    public int readKeyIndex(KeyRef key, int check) {
        try {
            return key.extractBitsSafe(values[key.modelOverlay.id * -1719726603], 1111390423);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.x(" + ')');
        }
    }

    @Override
    public void storeDuration(Buffer buffer, long value) {
        throw new UnsupportedOperationException();
    }

    public void storeValueB(Buffer buffer, int value) {
        // storeValueB, storeValueC and storeValueD repeat storeValue without exception wrapping:
        // pending key written, node flagged with a deadline of now plus 500 unless it holds
        // flagBit plus one.
        keys[buffer.id * -1719726603] = value;
        LongHolder node = (LongHolder) nodeTable.findNode(buffer.id * -1719726603);
        if (node != null) {
            if (-6415537498962503597L * node.value != 4611686018427387905L) {
                node.value = (Clock.monotonicTime((byte) -27) + 500L | 4611686018427387904L) * 4924987082005523419L;
            }
        } else {
            LongHolder created = new LongHolder(4611686018427387905L);
            nodeTable.addNode(created, buffer.id * -1719726603);
        }

    }

    public void resetTable() {
        // Same steps as reset without wrapping: zeroes slots with a non-null sprite entry and
        // discards all nodes.
        for (int index = 0; index < FrameTimer.sharedInstance.getOffset(1971561185); ++index) {
            TextureSprite cell = (TextureSprite) FrameTimer.sharedInstance.getSpriteChecked(index, (byte) 1);
            if (null != cell) {
                keys[index] = 0;
                values[index] = 0;
            }
        }

        nodeTable = new EntryTable(128);
    }

    public void resetStorage() {
        // Same steps as reset and resetTable.
        for (int index = 0; index < FrameTimer.sharedInstance.getOffset(501867476); ++index) {
            TextureSprite cell = (TextureSprite) FrameTimer.sharedInstance.getSpriteChecked(index, (byte) 1);
            if (null != cell) {
                keys[index] = 0;
                values[index] = 0;
            }
        }

        nodeTable = new EntryTable(128);
    }

    public void storeValueC(Buffer buffer, int value) {
        keys[buffer.id * -1719726603] = value;
        LongHolder node = (LongHolder) nodeTable.findNode(buffer.id * -1719726603);
        if (node != null) {
            if (-6415537498962503597L * node.value != 4611686018427387905L) {
                node.value = (Clock.monotonicTime((byte) -35) + 500L | 4611686018427387904L) * 4924987082005523419L;
            }
        } else {
            LongHolder created = new LongHolder(4611686018427387905L);
            nodeTable.addNode(created, buffer.id * -1719726603);
        }

    }

    @Override
    public void storeIntPair(Buffer buffer, int value, int check) {
        try {
            // Writes the current value and an unflagged deadline; decodeKey and clearKey route
            // their spliced bits through here.
            values[-1719726603 * buffer.id] = value;
            LongHolder node = (LongHolder) nodeTable.findNode(buffer.id * -1719726603);
            if (null != node) {
                node.value = (Clock.monotonicTime((byte) 33) + 500L) * 4924987082005523419L;
            } else {
                node = new LongHolder(Clock.monotonicTime((byte) -90) + 500L);
                nodeTable.addNode(node, -1719726603 * buffer.id);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.p(" + ')');
        }
    }

    public void storeValueD(Buffer buffer, int value) {
        keys[buffer.id * -1719726603] = value;
        LongHolder node = (LongHolder) nodeTable.findNode(buffer.id * -1719726603);
        if (node != null) {
            if (-6415537498962503597L * node.value != 4611686018427387905L) {
                node.value = (Clock.monotonicTime((byte) 31) + 500L | 4611686018427387904L) * 4924987082005523419L;
            }
        } else {
            LongHolder created = new LongHolder(4611686018427387905L);
            nodeTable.addNode(created, buffer.id * -1719726603);
        }

    }

    public void decodeValue(KeyRef key, int keyValue) {
        try {
            // A range failure leaves keys untouched; otherwise the spliced key is queued through
            // storeValue.
            keyValue = key.insertBitsTraced(keys[key.modelOverlay.id * -1719726603], keyValue, 1810681555);
            storeValue(key.modelOverlay, keyValue, 1076124094);
        } catch(OpcodeRangeException ignored) {}
    }

    /**
     * Reads a rule id from state.indices and writes back the length of that rule's statRanges, or
     * 0 when the array is null; the two adjustments of state.size cancel, so the size ends where
     * it began while the write lands at a different slot than the read.
     */
    static void popArrayLength(ScriptState state, int check) {
        try {
            SpriteRef holder = StoreHolder.ruleTable.getRule(state.indices[(state.size -= -1045117277) * 1560878347], 1844084701);

            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = holder.statRanges == null ? 0 : holder.statRanges.length;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.a(" + ')');
        }
    }

    /**
     * Reads no argument, adjusts state.size once to choose the write slot, and writes the chosen
     * frame's cachedValueCm, scaled.
     */
    static final void pushFrameSize(ScriptState state, byte check) {
        try {
            // When dirty is set the secondary queue's frame is read. Otherwise the primary queue's
            // frame is read.
            ComponentFrame frame = state.dirty ? state.secondaryQueue.current : state.primaryQueue.current;

            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1343895747 * frame.cachedValueCm;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "sn.pa(" + ')');
        }
    }
}
