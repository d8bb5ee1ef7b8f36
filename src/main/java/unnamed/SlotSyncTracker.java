/*
 * Keeps per-slot values in the inherited storage and routes each store by the slot's Tier, which
 * the constructor copies from the loader into slotModes. A store into a Tier.ONE slot only raises
 * syncedFlag; those slots are written to a StoreHolder catalog, and read back from one, in a
 * versioned format of one version byte, a two-byte count and then encoded pairs. A store that
 * really changes a Tier.TWO slot adds the slot to changedSlots and sets dirty; the send methods
 * later freeze those slots into pendingUpdates and send them over the connection in size-limited
 * parts, spaced apart by nextSendTime. The static helpers stand apart: a script stack operation, a
 * fixed array of CacheSlotH kinds, a run of cache trims, and a decoder that applies one scene
 * update message chosen by its ScriptValueType.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashSet;
import java.util.Set;

/**
 * Extends CacheSlotC, so the typed stores of the superclass pass through the overrides below
 * first. Each override compares against the value still held before calling super, because after
 * the super call the old value is gone.
 */
public final class SlotSyncTracker extends CacheSlotC {

    /**
     * Slot numbers of Tier.TWO slots whose value changed since the last batch was built. Being a
     * set, several changes to one slot give one pending entry, which carries whatever value the
     * slot holds when the batch is built.
     */
    Set<Integer> changedSlots;

    /**
     * True while changedSlots holds changes not yet frozen into a batch; when no batch is in
     * progress, the send methods return early while this is false.
     */
    boolean dirty;

    /**
     * Batch now being sent: each element pairs a slot number with the value read from storage when
     * the batch was built. Null means no batch is in progress, and a non-null batch blocks the
     * building of the next one.
     */
    IdObjectPair[] pendingUpdates;

    /**
     * Earliest clock value at which another part may be sent. It is kept scaled, and the send
     * methods multiply it back before comparing it with Clock.monotonicTime.
     */
    long nextSendTime;

    /**
     * Tier of each slot, indexed by slot number and sized from the loader's count. It decides
     * whether a store is persisted (ONE), tracked for sending (TWO) or neither, and which slots
     * the reset methods touch (ZERO and TWO).
     */
    final Tier[] slotModes;

    static final int ONE_FLAG = 1;

    /**
     * Scaled clock value recorded each time a snapshot of the Tier.ONE slots is written to a
     * catalog.
     */
    public long lastSyncTime;

    /**
     * Set on every store into a Tier.ONE slot, whether or not the value changed, and cleared by
     * each snapshot write; while it is true, the catalog may hold older values than storage.
     */
    public boolean syncedFlag;

    /**
     * Position in pendingUpdates of the next pair to send, held scaled; each read multiplies it
     * back before comparing it with the array length.
     */
    int pendingIndex;

    @Override
    public void storeCount(Buffer key, int value) {
        // The old value is read through getEntryFlags before super.storeIntPair overwrites it; in
        // the reverse order the comparison would always see the new value and no change would ever
        // be recorded.
        if (Tier.ONE == this.slotModes[key.id * -1719726603]) {
            this.syncedFlag = true;
        } else if (Tier.TWO == this.slotModes[key.id * -1719726603]) {
            // Only a real change marks the slot: storing 7 over 7 leaves changedSlots and dirty
            // alone, so rewriting the same value sends nothing.
            if (this.getEntryFlags(key, (short) 20140) != value) {
                this.dirty = true;
                this.changedSlots.add(-1719726603 * key.id);
            }
        }

        // Calls the superclass directly rather than this class's storeIntPair override, so the
        // tier check runs once per store; the store itself happens for every tier.
        super.storeIntPair(key, value, 1227355677);
    }

    /**
     * Fills Tier.ONE slots from a catalog in the snapshot format. Any failure, whether a short
     * read, a bad version, too few bytes or an exception while decoding a pair, ends the load
     * quietly, and pairs already inserted stay in storage.
     */
    public void loadUpdates(StoreHolder catalog, byte unused) {
        try {
            try {
                // The whole catalog is read into memory at once, in an array sized by its reported
                // length cast to int.
                byte[] data = new byte[(int) catalog.length(1263981751)];

                int read;
                // read may return fewer bytes than asked, so the loop keeps reading from the
                // advanced position until the array is full. For example, with a length of 10, a
                // read of 6 is followed by a read of 4 at position 6. A -1 first raises
                // EOFException, which the inner catch swallows.
                for (int position = 0; position < data.length; position += read) {
                    read = catalog.read(data, position, data.length - position, 1585354695);
                    if (read == -1) {
                        throw new EOFException();
                    }
                }

                ByteBuffer2 buffer = new ByteBuffer2(data);
                // at least one byte must be left for the version
                if (buffer.data.length - buffer.offset * -129418455 < 1) {
                    return;
                }

                // only versions 0 and 1 are accepted
                int version = buffer.readUnsignedByte((byte) -13);
                if (version < 0 || version > 1) {
                    return;
                }

                // at least two bytes must be left for the entry count
                if (buffer.data.length - buffer.offset * -129418455 < 2) {
                    return;
                }

                int count = buffer.readUnsignedShort((byte) 118);
                // every entry takes at least six bytes
                if (buffer.data.length - buffer.offset * -129418455 < count * 6) {
                    return;
                }

                for (int index = 0; index < count; ++index) {
                    // The count check above gives only a lower bound on the bytes needed, so a
                    // longer pair can still run past the end; any exception from readPair ends the
                    // loop through the catch below.
                    IdObjectPair pair = ScriptOps10.clientState.readPair(buffer, (short) 7681);

                    // only accept values whose type fits the slot's definition
                    if (this.slotModes[-678052361 * pair.keyId] == Tier.ONE
                            && ScriptOps10.clientState.getSpriteChecked(-678052361 * pair.keyId, (byte) 1)
                                    .getValueType((byte) 71).valueClass
                                    .isAssignableFrom(pair.payload.getClass())) {
                        // Pairs that are not Tier.ONE, or whose payload is not of the slot's value
                        // class, are skipped without stopping the loop. Accepted pairs go to
                        // storage.insertAt and not through this class's store overrides, so this
                        // method itself sets neither syncedFlag nor dirty.
                        this.storage.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
                    }
                }
            } catch (Exception readFailure) {
            } finally {
                try {
                    // The close sits in finally, so the catalog is released on every path out,
                    // including the early returns; a failure to close is ignored.
                    catalog.close(102098758);
                } catch (Exception closeFailure) {
                }
            }
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.e(" + ')');
        }
    }

    /**
     * Sets the send position back to the first pair of the current batch without rebuilding the
     * batch, so the next send repeats it from the start.
     */
    public void restartIndex(int unused) {
        try {
            this.pendingIndex = 0;
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.h(" + ')');
        }
    }

    /**
     * Writes each Tier.ONE slot in storage to the catalog in the format the load methods parse.
     * Storage is walked twice, once to total the size and count and once to write, so both walks
     * must see the same entries or the buffer size and header would disagree with the bytes
     * written.
     */
    public void writeSnapshot(StoreHolder catalog) {
        try {
            // The 3 starting bytes hold the header: one version byte and a two-byte count. For
            // example, two ONE pairs of 8 and 5 encoded bytes give a 16-byte buffer.
            int size = 3;
            int count = 0;

            for (IdObjectPair pair : (Iterable<IdObjectPair>) this.storage) {
                if (this.slotModes[-678052361 * pair.keyId] == Tier.ONE) {
                    size += ScriptOps10.clientState.encodedSize(pair, 2041945172);
                    count++;
                }
            }

            ByteBuffer2 buffer = new ByteBuffer2(size);
            // Writes version 1, one of the two versions (0 and 1) that the loaders accept.
            buffer.writeByteD(1, (byte) 4);
            // Readers take this count as an unsigned short, which gives a range of 0 to 65535
            // pairs.
            buffer.writeShortBE(count, 1037240214);
            for (IdObjectPair pair : (Iterable<IdObjectPair>) this.storage) {
                if (Tier.ONE == this.slotModes[-678052361 * pair.keyId]) {
                    ScriptOps10.clientState.writePair(buffer, pair, -774261836);
                }
            }

            // Writes only the bytes up to the buffer's current offset.
            catalog.writeChecked(buffer.data, 0, buffer.offset * -129418455, -577295873);
        } catch (Exception writeFailure) {
        } finally {
            try {
                catalog.close(1746517559);
            } catch (Exception closeFailure) {
            }
        }

        // Placed after the try block, so the time is recorded and syncedFlag cleared even when the
        // write threw and the exception was swallowed.
        this.lastSyncTime = Clock.monotonicTime((byte) 22) * 542174983243344251L;
        this.syncedFlag = false;
    }

    /**
     * Uses the same header, the same two walks over storage and the same pair encoding as
     * writeSnapshot, so it writes the same bytes for the same storage.
     */
    public void writeFullState(StoreHolder catalog) {
        try {
            // Header of one version byte and a two-byte count; each ONE pair then adds its
            // encodedSize.
            int size = 3;
            int count = 0;

            for (IdObjectPair pair : (Iterable<IdObjectPair>) this.storage) {
                if (this.slotModes[-678052361 * pair.keyId] == Tier.ONE) {
                    size += ScriptOps10.clientState.encodedSize(pair, -667423722);
                    count++;
                }
            }

            ByteBuffer2 buffer = new ByteBuffer2(size);
            // Version 1 leads the data, matching what the loaders' version check accepts.
            buffer.writeByteD(1, (byte) 44);
            buffer.writeShortBE(count, 1062460408);
            for (IdObjectPair pair : (Iterable<IdObjectPair>) this.storage) {
                if (Tier.ONE == this.slotModes[-678052361 * pair.keyId]) {
                    ScriptOps10.clientState.writePair(buffer, pair, -1782707987);
                }
            }

            // Only the written part of the buffer, measured by its offset, goes to the catalog.
            catalog.writeChecked(buffer.data, 0, buffer.offset * -129418455, 1813741345);
        } catch (Exception writeFailure) {
        } finally {
            try {
                // Closed in finally whether or not the write succeeded; close failures are
                // dropped.
                catalog.close(-1635774010);
            } catch (Exception closeFailure) {
            }
        }

        // Runs even after a failed write, because the catch above swallows the failure.
        this.lastSyncTime = Clock.monotonicTime((byte) 37) * 542174983243344251L;
        this.syncedFlag = false;
    }

    /**
     * Resets each ZERO and TWO slot through storage.setIntK and drops all send tracking; Tier.ONE
     * slots keep their values.
     */
    public void resetTracked(int unused) {
        try {
            int slot = 0;

            while (slot < this.slotModes.length) {
                if (this.slotModes[slot] == Tier.ZERO || this.slotModes[slot] == Tier.TWO) {
                    // Goes to storage directly and not through the store overrides, so these
                    // resets are not themselves recorded as changes to send.
                    this.storage.setIntK(slot, -1395962067);
                }

                ++slot;
            }

            // Changes recorded before the reset are discarded along with the dirty flag, so none
            // of them is sent.
            this.changedSlots.clear();
            this.dirty = false;
            // Any partly sent batch is abandoned, and nextSendTime returns to the value the
            // constructor sets.
            this.pendingUpdates = null;
            this.nextSendTime = 1567873905201367121L;
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.j(" + ')');
        }
    }

    /**
     * Drops the batch only when every pair has been sent; a partly sent batch stays so that
     * sending can go on.
     */
    public void clearCompletedPending(short unused) {
        try {
            // For example, with three pending pairs the batch is cleared once the position reaches
            // 3; at position 2 it stays.
            if (this.pendingUpdates != null && this.pendingIndex * -905830127 >= this.pendingUpdates.length) {
                this.pendingUpdates = null;
                this.pendingIndex = 0;
            }
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.ak(" + ')');
        }
    }

    /**
     * Parses a catalog with the same steps and acceptance rules as loadUpdates: version 0 or 1, a
     * two-byte count, at least six bytes per entry, and only Tier.ONE slots with a matching value
     * class.
     */
    public void loadSnapshot(StoreHolder catalog) {
        try {
            // The buffer is sized from the catalog's reported length and then filled completely.
            byte[] data = new byte[(int) catalog.length(797236602)];

            int read;
            // Reads repeat until the array is full, because one read may return only part of the
            // remaining length; a -1 becomes EOFException.
            for (int position = 0; position < data.length; position += read) {
                read = catalog.read(data, position, data.length - position, 722925741);
                if (read == -1) {
                    throw new EOFException();
                }
            }

            ByteBuffer2 buffer = new ByteBuffer2(data);
            // With no byte left for the version, the method returns and nothing is loaded.
            if (buffer.data.length - buffer.offset * -129418455 < 1) {
                return;
            }

            int version = buffer.readUnsignedByte((byte) -110);
            if (version < 0 || version > 1) {
                return;
            }

            if (buffer.data.length - buffer.offset * -129418455 < 2) {
                return;
            }

            int count = buffer.readUnsignedShort((byte) 127);
            // For example, a count of 10 needs at least 60 bytes left after the count, or the load
            // stops before decoding any pair.
            if (buffer.data.length - buffer.offset * -129418455 < count * 6) {
                return;
            }

            for (int index = 0; index < count; ++index) {
                IdObjectPair pair = ScriptOps10.clientState.readPair(buffer, (short) 7681);
                if (this.slotModes[-678052361 * pair.keyId] == Tier.ONE
                        && ScriptOps10.clientState.getSpriteChecked(-678052361 * pair.keyId, (byte) 1)
                                .getValueType((byte) 4).valueClass
                                .isAssignableFrom(pair.payload.getClass())) {
                    // The value is put straight into storage, so loading sets neither syncedFlag
                    // nor dirty here.
                    this.storage.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
                }
            }
        } catch (Exception readFailure) {
        } finally {
            try {
                // Runs on every exit, including the early returns, and ignores failures to close.
                catalog.close(-698913217);
            } catch (Exception closeFailure) {
            }
        }
    }

    /**
     * Loads the Tier.ONE values from a catalog with the same rules as loadSnapshot; whatever fails
     * validation is simply not applied.
     */
    public void loadState(StoreHolder catalog) {
        try {
            byte[] data = new byte[(int) catalog.length(568467383)];

            int read;
            // Loops until data is full, since read can return a partial count; end of stream
            // before that raises EOFException.
            for (int position = 0; position < data.length; position += read) {
                read = catalog.read(data, position, data.length - position, 735223262);
                if (read == -1) {
                    throw new EOFException();
                }
            }

            ByteBuffer2 buffer = new ByteBuffer2(data);
            if (buffer.data.length - buffer.offset * -129418455 < 1) {
                return;
            }

            int version = buffer.readUnsignedByte((byte) 21);
            // Only versions 0 and 1 are read; any other version leaves storage unchanged.
            if (version < 0 || version > 1) {
                return;
            }

            if (buffer.data.length - buffer.offset * -129418455 < 2) {
                return;
            }

            int count = buffer.readUnsignedShort((byte) 108);
            // Guards against a count larger than the bytes left could hold, at a minimum of six
            // bytes per entry.
            if (buffer.data.length - buffer.offset * -129418455 < count * 6) {
                return;
            }

            for (int index = 0; index < count; ++index) {
                IdObjectPair pair = ScriptOps10.clientState.readPair(buffer, (short) 7681);
                // The payload must be assignable to the value class of the slot's definition;
                // pairs of a wrong type or tier are skipped.
                if (this.slotModes[-678052361 * pair.keyId] == Tier.ONE
                        && ScriptOps10.clientState.getSpriteChecked(-678052361 * pair.keyId, (byte) 1)
                                .getValueType((byte) 36).valueClass
                                .isAssignableFrom(pair.payload.getClass())) {
                    this.storage.insertAt(-678052361 * pair.keyId, pair.payload, 116563067);
                }
            }
        } catch (Exception readFailure) {
        } finally {
            try {
                // The catalog is closed on every path, and close errors are ignored.
                catalog.close(-1145629280);
            } catch (Exception closeFailure) {
            }
        }
    }

    /**
     * Sends at most one part of the batch of changed Tier.TWO slots per call, building the batch
     * first when none is in progress. Nothing is sent until the clock reaches nextSendTime, and
     * nothing is built while dirty is false.
     */
    public void sendUpdates() {
        if (Clock.monotonicTime((byte) 18) < this.nextSendTime * 6853228814189952847L) {
            return;
        }

        // A batch is built only when none exists, so slots changed while a batch is being sent
        // wait for the next one.
        if (null == this.pendingUpdates) {
            if (!this.dirty) {
                return;
            }

            // Each pair takes the slot's current value from storage, so a slot changed several
            // times sends only its value at build time.
            this.pendingUpdates = new IdObjectPair[this.changedSlots.size()];
            int index = 0;
            for (Integer slot : this.changedSlots) {
                int slotId = slot;
                this.pendingUpdates[index++] = new IdObjectPair(slotId, this.storage.getObjectB(slotId, (byte) 82));
            }

            // The position starts at zero and tracking is emptied, so later changes collect apart
            // from this batch.
            this.pendingIndex = 0;
            this.dirty = false;
            this.changedSlots.clear();
        }

        // A batch that is fully sent but not yet cleared passes neither check, so no part is sent
        // and no new batch is built until a clear method sets pendingUpdates back to null.
        if (this.pendingUpdates != null && -905830127 * this.pendingIndex < this.pendingUpdates.length) {
            Packet connection = CacheSlotH.resolveScreen((byte) 75);
            // With more than 1200 bytes already queued on the connection, this call sends nothing
            // and leaves the batch as it is for a later call.
            if (connection.bytesQueued * -1111877359 > 1200) {
                return;
            }

            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode76, connection.byteCounter, (byte) 44);
            // start is taken after the zero short, so the length written later counts from the
            // first header byte to the end of the pairs, and data[start] is the first header byte.
            message.buffer.writeShortBE(0, -1245516109);
            int start = message.buffer.offset * -129418455;
            // leave room for the header filled in below
            message.buffer.offset += 629117209;

            // Pairs are added while the buffer offset plus the bytes already queued plus the
            // pair's encoded size stay within 1500. For example, an offset of 20, 1100 queued
            // bytes and a 390-byte pair make 1510, so that pair waits for the next part. If the
            // first pair does not fit, the part holds no pairs and the position stays where it
            // was.
            while (-905830127 * this.pendingIndex < this.pendingUpdates.length) {
                IdObjectPair pair = this.pendingUpdates[this.pendingIndex * -905830127];
                if (message.buffer.offset * -129418455
                        + -1111877359 * connection.bytesQueued
                        + ScriptOps10.clientState.encodedSize(pair, 1290318821) > 1500) {
                    break;
                }

                ScriptOps10.clientState.writePair(message.buffer, pair, -286687794);
                // The position is stepped only after a pair is written, so a pair that stopped the
                // loop is the first one tried in the next part.
                this.pendingIndex += 1696657393;
            }

            // Fills the length field from the header start to the current end of the buffer.
            message.buffer.writeShortAtB(message.buffer.offset * -129418455 - start, (byte) 2);
            // first header byte tells whether this is the last part
            if (this.pendingIndex * -905830127 >= this.pendingUpdates.length) {
                message.buffer.data[start] = 1;
            } else {
                message.buffer.data[start] = 0;
            }

            connection.sendPacket(message, (byte) 0);
            // The next part may go once the clock passes the current value plus 1000; the result
            // is stored scaled, the same way the other methods set nextSendTime.
            this.nextSendTime = (Clock.monotonicTime((byte) 26) + 1000L) * -1567873905201367121L;
        }
    }

    /**
     * Writes the Tier.ONE snapshot in the same layout as writeSnapshot: version byte 1, a two-byte
     * count, then each pair's encoding.
     */
    public void writeStateSnapshot(StoreHolder catalog, byte unused) {
        try {
            try {
                // Starts at 3 for the header; the first walk over storage adds each ONE pair's
                // encoded size and counts the pairs, and the second walk writes them.
                int size = 3;
                int count = 0;

                for (IdObjectPair pair : (Iterable<IdObjectPair>) this.storage) {
                    if (this.slotModes[-678052361 * pair.keyId] == Tier.ONE) {
                        size += ScriptOps10.clientState.encodedSize(pair, -230483555);
                        count++;
                    }
                }

                ByteBuffer2 buffer = new ByteBuffer2(size);
                buffer.writeByteD(1, (byte) -4);
                buffer.writeShortBE(count, 2078588053);
                for (IdObjectPair pair : (Iterable<IdObjectPair>) this.storage) {
                    if (Tier.ONE == this.slotModes[-678052361 * pair.keyId]) {
                        ScriptOps10.clientState.writePair(buffer, pair, -1410004142);
                    }
                }

                // Writes from the buffer's start up to its offset.
                catalog.writeChecked(buffer.data, 0, buffer.offset * -129418455, 1969365312);
            } catch (Exception writeFailure) {
            } finally {
                try {
                    catalog.close(-1906454735);
                } catch (Exception closeFailure) {
                }
            }

            // Recorded after the inner try, so a swallowed write failure still updates
            // lastSyncTime and clears syncedFlag.
            this.lastSyncTime = Clock.monotonicTime((byte) -20) * 542174983243344251L;
            this.syncedFlag = false;
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.ag(" + ')');
        }
    }

    /**
     * Clears the batch only once its position has reached its length, which lets the send methods
     * build a new batch from changedSlots.
     */
    public void releaseDonePending() {
        if (this.pendingUpdates != null && this.pendingIndex * -905830127 >= this.pendingUpdates.length) {
            this.pendingUpdates = null;
            this.pendingIndex = 0;
        }
    }

    @Override
    public void storeTimestamp(Buffer key, long value) {
        // A store into a ONE slot only marks the snapshot as outdated; it does not queue a send.
        if (this.slotModes[-1719726603 * key.id] == Tier.ONE) {
            this.syncedFlag = true;
        } else if (this.slotModes[-1719726603 * key.id] == Tier.TWO) {
            // loadLong is read before super.storeLong replaces the value, so the comparison is
            // against the old value.
            if (this.loadLong(key, 1418150381) != value) {
                this.dirty = true;
                this.changedSlots.add(-1719726603 * key.id);
            }
        }

        // Uses super.storeLong directly, so this class's storeLong override does not check the
        // same store a second time.
        super.storeLong(key, value);
    }

    @Override
    public void storeDuration(Buffer key, long value) {
        // Same tier handling as storeTimestamp: ONE sets syncedFlag, and a changed TWO slot joins
        // changedSlots.
        if (this.slotModes[-1719726603 * key.id] == Tier.ONE) {
            this.syncedFlag = true;
        } else if (this.slotModes[-1719726603 * key.id] == Tier.TWO) {
            // A TWO slot is marked only when the stored long really differs from the new one.
            if (this.loadLong(key, 1979247225) != value) {
                this.dirty = true;
                this.changedSlots.add(-1719726603 * key.id);
            }
        }

        super.storeLong(key, value);
    }

    /**
     * Does the same batching and part-splitting as sendUpdates; start serves first as the fill
     * position in the new pendingUpdates and later as the header offset in the message.
     */
    public void sendPendingUpdates(int unused) {
        try {
            // wait until the next send time has been reached
            if (Clock.monotonicTime((byte) -47) < this.nextSendTime * 6853228814189952847L) {
                return;
            }

            int start;
            // no batch in progress: build one from the changed slots
            if (null == this.pendingUpdates) {
                if (!this.dirty) {
                    return;
                }

                this.pendingUpdates = new IdObjectPair[this.changedSlots.size()];
                start = 0;

                for (Integer slot : this.changedSlots) {
                    int slotId = slot;
                    // Each frozen pair takes the slot's value as it is in storage at build time.
                    this.pendingUpdates[start++] = new IdObjectPair(slotId, this.storage.getObjectB(slotId, (byte) 107));
                }

                this.pendingIndex = 0;
                this.dirty = false;
                this.changedSlots.clear();
            }

            // nothing to send
            if (this.pendingUpdates == null || this.pendingIndex * -905830127 >= this.pendingUpdates.length) {
                return;
            }

            Packet connection = CacheSlotH.resolveScreen((byte) 27);
            // too many bytes are already queued
            if (connection.bytesQueued * -1111877359 > 1200) {
                // Sending waits while the connection has more than 1200 bytes queued; the batch
                // and position stay unchanged.
                return;
            }

            PooledBuffer message = LoaderTask.createStreamBuffer(Opcodes.opcode76, connection.byteCounter, (byte) 125);
            message.buffer.writeShortBE(0, 934202991);
            start = message.buffer.offset * -129418455;
            // leave room for the header filled in below
            message.buffer.offset += 629117209;

            // Stops before the first pair that would push offset plus queued bytes plus its
            // encoding past 1500; with 1200 queued and an offset of 10, only about 290 bytes of
            // pairs fit.
            while (-905830127 * this.pendingIndex < this.pendingUpdates.length) {
                IdObjectPair pair = this.pendingUpdates[this.pendingIndex * -905830127];
                if (message.buffer.offset * -129418455
                        + -1111877359 * connection.bytesQueued
                        + ScriptOps10.clientState.encodedSize(pair, 1532108624) > 1500) {
                    break;
                }

                ScriptOps10.clientState.writePair(message.buffer, pair, -1346947265);
                this.pendingIndex += 1696657393;
            }

            // For example, a header start of 4 and a final offset of 40 give a length of 36.
            int length = -start + message.buffer.offset * -129418455;
            message.buffer.writeShortAtB(length, (byte) 2);
            // first header byte tells whether this is the last part
            if (this.pendingIndex * -905830127 >= this.pendingUpdates.length) {
                message.buffer.data[start] = 1;
            } else {
                message.buffer.data[start] = 0;
            }

            connection.sendPacket(message, (byte) -31);
            // Spaces parts out: the next call may send only after the clock passes now plus 1000.
            this.nextSendTime = (Clock.monotonicTime((byte) -10) + 1000L) * -1567873905201367121L;
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.ac(" + ')');
        }
    }

    /**
     * Sets the send position back to the start of the current batch; the batch contents stay as
     * they are.
     */
    public void rewind() {
        this.pendingIndex = 0;
    }

    /**
     * Has the same effect as rewind: the next part sent starts from the first pending pair.
     */
    public void resetPosition() {
        this.pendingIndex = 0;
    }

    /**
     * Also restarts the current batch from its first pair without rebuilding it.
     */
    public void resetIndex() {
        this.pendingIndex = 0;
    }

    @Override
    public void storeIndex(Buffer key, int value) {
        // ONE slots only raise syncedFlag; TWO slots are compared below; other tiers are just
        // stored.
        if (Tier.ONE == this.slotModes[-1719726603 * key.id]) {
            this.syncedFlag = true;
        } else if (Tier.TWO == this.slotModes[-1719726603 * key.id]) {
            // getEntryFlags runs before the super store, so it returns the value being replaced.
            if (this.getEntryFlags(key, (short) 10165) != value) {
                this.dirty = true;
                this.changedSlots.add(-1719726603 * key.id);
            }
        }

        // Calls the superclass directly, so this class's storeIntPair override does not check the
        // value again.
        super.storeIntPair(key, value, 2021930302);
    }

    /**
     * Override that the typed int stores bypass by calling super; it tracks only stores made
     * through this method itself.
     */
    @Override
    public void storeIntPair(Buffer key, int value, int unused) {
        try {
            if (Tier.ONE == this.slotModes[-1719726603 * key.id]) {
                this.syncedFlag = true;
            } else if (Tier.TWO == this.slotModes[-1719726603 * key.id]) {
                // Example: a TWO slot holding 3 and stored with 3 is not marked; stored with 4 it
                // joins changedSlots.
                if (this.getEntryFlags(key, (short) 24492) != value) {
                    this.dirty = true;
                    this.changedSlots.add(-1719726603 * key.id);
                }
            }

            super.storeIntPair(key, value, 1488829326);
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.p(" + ')');
        }
    }

    @Override
    public void storeLong(Buffer key, long value) {
        try {
            if (this.slotModes[-1719726603 * key.id] == Tier.ONE) {
                this.syncedFlag = true;
            } else if (this.slotModes[-1719726603 * key.id] == Tier.TWO) {
                // Compares against the value before the super store; an equal value records
                // nothing.
                if (this.loadLong(key, 1776000962) != value) {
                    this.dirty = true;
                    this.changedSlots.add(-1719726603 * key.id);
                }
            }

            super.storeLong(key, value);
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.i(" + ')');
        }
    }

    /**
     * Same reset as resetTracked: ZERO and TWO slots go through storage.setIntK, ONE slots are
     * untouched, and all send tracking is dropped.
     */
    public void resetAll() {
        for (int slot = 0; slot < this.slotModes.length; ++slot) {
            if (this.slotModes[slot] == Tier.ZERO || this.slotModes[slot] == Tier.TWO) {
                this.storage.setIntK(slot, -412171360);
            }
        }

        this.changedSlots.clear();
        this.dirty = false;
        // Abandons any batch in progress; its unsent pairs are not rebuilt, because changedSlots
        // is already empty.
        this.pendingUpdates = null;
        this.nextSendTime = 1567873905201367121L;
    }

    /**
     * Same reset as resetAll; after it, only new stores into TWO slots produce sends.
     */
    public void resetSlots() {
        for (int slot = 0; slot < this.slotModes.length; ++slot) {
            if (this.slotModes[slot] == Tier.ZERO || this.slotModes[slot] == Tier.TWO) {
                this.storage.setIntK(slot, -522457626);
            }
        }

        this.changedSlots.clear();
        this.dirty = false;
        // nextSendTime returns to its initial value along with the dropped batch.
        this.pendingUpdates = null;
        this.nextSendTime = 1567873905201367121L;
    }

    @Override
    public void storeObject(Buffer key, Object value, int unused) {
        try {
            if (Tier.ONE == this.slotModes[-1719726603 * key.id]) {
                this.syncedFlag = true;
            } else if (Tier.TWO == this.slotModes[-1719726603 * key.id]) {
                // strings are compared and stored cut to 80 characters
                if (value instanceof String) {
                    String text = (String) value;
                    if (text.length() > 80) {
                        value = text.substring(0, 80);
                    }
                }

                // The old value is read after the cut, so a 100-character string whose first 80
                // characters equal the stored value counts as unchanged.
                Object oldState = this.loadObject(key, (byte) -64);
                // Example: old "abc" and new "abd" mark the slot here; old "abc" and new null fail
                // this test and are marked by the next branch; both null or equal values mark
                // nothing.
                if (value != null && oldState != null && !value.equals(oldState)) {
                    this.dirty = true;
                    this.changedSlots.add(-1719726603 * key.id);
                } else if (oldState == null != (value == null)) {
                    this.dirty = true;
                    this.changedSlots.add(-1719726603 * key.id);
                }
            }

            // The superclass receives the cut string, not the original.
            super.storeObject(key, value, -1194794597);
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.f(" + ')');
        }
    }

    /**
     * Drops a fully sent batch and sets the position to zero; a batch with pairs left is kept.
     */
    public void clearDonePending() {
        if (this.pendingUpdates != null && this.pendingIndex * -905830127 >= this.pendingUpdates.length) {
            this.pendingUpdates = null;
            this.pendingIndex = 0;
        }
    }

    /**
     * Copies every slot's Tier from the loader's definitions; slotModes is final, so the tiers
     * cannot change after construction.
     */
    public SlotSyncTracker(AbstractCacheLoader loader) {
        super(loader);
        try {
            this.syncedFlag = false;
            // Initial scaled values for lastSyncTime and nextSendTime; the reset methods later
            // restore this same nextSendTime value.
            this.lastSyncTime = -542174983243344251L;

            this.dirty = false;

            this.nextSendTime = 1567873905201367121L;
            this.pendingIndex = 0;

            // The array length comes from loader.getOffset, which the loop below also uses as its
            // bound, so each index gets a mode.
            this.slotModes = new Tier[loader.getOffset(-2062922332)];

            for (int slot = 0; slot < loader.getOffset(1050318612); ++slot) {
                // Each slot's Tier is the mode field of the definition returned by
                // getSpriteChecked for that slot.
                this.slotModes[slot] = loader.getSpriteChecked(slot, (byte) 1).mode;
            }

            // The set's initial capacity is the slot count, the most distinct slots it can hold.
            changedSlots = new HashSet<>(loader.getOffset(1485245539));
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.<init>(" + ')');
        }
    }

    @Override
    public void storeBlob(Buffer buffer, Object value) {
        if (this.slotModes[-1719726603 * buffer.id] == Tier.ONE) {
            this.syncedFlag = true;
        } else if (this.slotModes[-1719726603 * buffer.id] == Tier.TWO) {

            // strings are compared and stored cut to 80 characters
            if (value instanceof String) {
                if (((String) value).length() > 80) {
                    value = ((String) value).substring(0, 80);
                }
            }

            // The previous value is read before the super store so that the comparison sees it.
            Object oldState = this.loadObject(buffer, (byte) -61);

            // Two non-null values are compared with equals; any other case falls to the null check
            // below.
            if (value != null && oldState != null && !value.equals(oldState)) {
                this.dirty = true;
                this.changedSlots.add(-1719726603 * buffer.id);
            }

            // exactly one of the two values is null
            else {
                if (oldState == null != (value == null)) {
                    this.dirty = true;
                    this.changedSlots.add(-1719726603 * buffer.id);
                }
            }
        }

        // The value is stored for every tier, in its cut form when it is a long string.
        super.storeObject(buffer, value, -1968035585);
    }

    /**
     * Pops an enum id and a key from the script's int stack, looks up the table for that id, and
     * pushes its string for the key onto the string stack.
     */
    static final void applyStackOp(ScriptState state, int unused) {
        try {
            // The int stack size is lowered first, so the two reads take adjacent entries at the
            // new size: the enum id, then the key.
            state.size -= -2090234554;
            int enumId = state.indices[state.size * 1560878347];
            int key = state.indices[1560878347 * state.size + 1];
            IndexedValueTable definition = CacheFile.sharedCache.getTableWithFile(enumId, 477504613);
            if ('s' != definition.primaryChar) {
            }
            // The cursor is advanced in the same expression that indexes values, so the string
            // goes to the slot computed from the new cursor.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = definition.getString(key,
                    (short) 270);
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.wx(" + ')');
        }
    }

    /**
     * Returns a new five-element array on each call; the order of the constants is fixed, and code
     * indexing the result by position relies on it.
     */
    static CacheSlotH[] buildKindArray(int unused) {
        try {
            return new CacheSlotH[] {
                    CacheSlotH.NARROW, CacheSlotH.LARGE, CacheSlotH.WIDE,
                    CacheSlotH.SMALL, CacheSlotH.DEFAULT
            };
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.p(" + ')');
        }
    }

    /**
     * Calls a trim or evict method on a long list of shared caches and loaders, passing 5 to most
     * of them and 50 to the buffer pool and scene cache; each call depends on the shared field it
     * uses already being set.
     */
    static final void registerListeners(byte unused) {
        try {
            ObjectDefinition2.cache.removeEntry(5, (byte) -1);
            SaveState.sharedLogger.removeEntry(5, 2021475584);
            FlagConfigD.sharedHandle.touch(5, (byte) 46);
            client.worldView.getObjectTable((byte) 3).evictFromCaches(5, (byte) 14);
            ResourceLoader4.loaderHandle.discardBefore(5, -1989401852);
            Registry.sharedRegistry.evictEntry(5, -118380815);
            ClientFlags.sharedRuntime.removeEntry(5, 101998213);
            TextNode.screen.trimCache(5, -53421397);
            Grade.cache.removeEntry(5, -764204484);
            FrameTimer.sharedInstance.removeEntryAt(5, 214844744);
            SoundKind.taskQueue.removeEntry(5, (byte) -122);
            AppletLoader.sharedSettings.removeEntry(5, (byte) -14);
            DefinitionLoader2.cacheRoot.removeEntry(5, (byte) -106);
            SpatialPanner.sharedRenderBuffer.removeEntry(5, (byte) -50);
            PooledNode2.hoverState.updateCaches(5, 156841511);
            ModelSpawn.loader.evictEntry(5, 1971452304);
            Category2.lookupTable.clearCache(5, 1540384325);
            ClientUtils.connection.removeEntrySafe(5, (byte) -71);
            FrameContext.hostTable.releaseGroup(5, -2132527161);
            TileType.cachedStore.evict(5, (byte) 76);
            LayoutUtil.sharedSprites.evictEntry(5, (byte) -67);
            TextLookup.root.discardEntryPair(5, 953911402);
            LoginManager.currentLoginConnection.removeFile(5, -1629430911);
            // A static setter takes the same 5 as the instance trims around it.
            PlayerAppearance.setCacheLimit(5);
            // The two calls with 50 use a different value from the rest of the list.
            BufferPool.trimPools(50, 455387116);
            CacheBridge.sceneCache.evictSlot(50, 804321979);
            PacketMode.flushWidgetQueue(5, -1743244871);
            HandlerRegistry.trimHandlers(5, -1600956689);
            client.spriteCache.evictBefore(5, -747535764);
            client.fontCache.evictBefore(5, 1950268400);
            ActionController.imageCache.evictBefore(5, 609410930);
            ImageCache.cache.evictBefore(5, 567941075);
            client.iconCache.evictBefore(5, -1453738507);
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.hm(" + ')');
        }
    }

    /**
     * Reads one scene update message from the connection's stream and applies it by type. Most
     * types take a packed byte whose bits 4 to 6 and 0 to 2 are added to the base tile held in
     * ConnectionStage.counter and ResourceDefinition.instanceCounter; for example, packed 0x35
     * adds 3 to x and 5 to y.
     */
    static final void dispatchPacket(ScriptValueType type, byte unused) {
        try {
            ByteStream stream = client.connection.ioCounter;

            if (ScriptValueType.TYPE_2 == type) {
                int packed = stream.readUnsignedByteSub((byte) -43);
                int x = ConnectionStage.counter * 1326572103 + (packed >> 4 & 7);
                int y = -664136961 * ResourceDefinition.instanceCounter + (packed & 7);
                int info = stream.readUnsignedByteSub((byte) -107);
                // The upper six bits select the shape and the lower two the rotation; for example,
                // info 0x2D gives shape 11 and rotation 1, and the layer is then looked up from
                // the shape.
                int shape = info >> 2;
                int rotation = info & 3;
                int layer = client.locTypeLayers[shape];
                // A persistent load mode accepts any coordinates. Otherwise the tile must lie
                // inside the scene.
                if (client.worldView.getLoadState((byte) -14).isPersistent(691854115)
                        || x >= 0 && y >= 0 && x < client.worldView.getSizeX(-784380486)
                                && y < client.worldView.getHeightTiles(-2088079903)) {
                    SceneObject.addOrUpdate(ScriptUtils.lastSeen * 1142183549, x, y, layer, -1, shape, rotation);
                }
            } else if (ScriptValueType.TYPE_5B == type) {
                int packed = stream.readUnsignedByteNeg2((byte) -307276645);
                Coordinate base = client.worldView.getAnchor(2143837620);
                // World coordinates add the anchor from getAnchor to the local ones; the local
                // ones are kept for the bounds test and the tile refresh.
                int localY = ResourceDefinition.instanceCounter * -664136961 + (packed & 7);
                int worldY = localY + base.y * -875526773;
                int localX = (packed >> 4 & 7) + 1326572103 * ConnectionStage.counter;
                int worldX = 97548161 * base.x + localX;
                int amount = stream.readShortMixed3(1179616205);
                int code = stream.readShortMixed3(1179616205);
                boolean inBounds = localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(-1549447391)
                        && localY < client.worldView.getHeightTiles(-350761643);
                // A persistent load state accepts the entry even when the tile lies outside the
                // scene, but only an in-bounds tile is refreshed.
                if (inBounds || client.worldView.getLoadState((byte) 91).isPersistent(691854115)) {
                    OverrideStore.insertSorted(ScriptUtils.lastSeen * 1142183549, worldX, worldY,
                            new TextHelper(code, amount), 2032090738);
                    if (inBounds) {
                        DefinitionStore.updateTile(ScriptUtils.lastSeen * 1142183549, localX, localY, (byte) 0);
                    }
                }
            } else if (ScriptValueType.TYPE_3 == type) {
                // Removes the first entry on the tile whose code matches the low 15 bits of code.
                int code = stream.readUnsignedShortLE();
                int packed = stream.readUnsignedByte((byte) -18);
                Coordinate base = client.worldView.getAnchor(-865127734);
                int localY = ResourceDefinition.instanceCounter * -664136961 + (packed & 7);
                int worldY = base.y * -875526773 + localY;
                int localX = (packed >> 4 & 7) + 1326572103 * ConnectionStage.counter;
                int worldX = localX + base.x * 97548161;
                // The node key packs plane, world y and world x as plane << 28 | y << 14 | x, so
                // each coordinate must stay below 16384 to keep keys apart.
                ContentHolder holder = (ContentHolder) client.tileContents.findNode(
                        1142183549 * ScriptUtils.lastSeen << 28 | worldY << 14 | worldX);
                if (null != holder) {
                    for (TextHelper entry = (TextHelper) holder.content.firstEntry(-1241360916); null != entry;
                            entry = (TextHelper) holder.content.nextCursor(-1810840393)) {
                        if (1089710509 * entry.textCode == (code & 0x7fff)) {
                            entry.unlink((byte) 8);
                            break;
                        }
                    }

                    // A holder left empty is unlinked so that no empty pile stays in tileContents.
                    if (holder.content.isEmpty()) {
                        holder.unlink((byte) 8);
                    }

                    // The tile is refreshed only when the local coordinates lie in the scene, even
                    // though the removal above uses world coordinates.
                    if (localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(504133240)
                            && localY < client.worldView.getHeightTiles(27165054)) {
                        DefinitionStore.updateTile(ScriptUtils.lastSeen * 1142183549, localX, localY, (byte) 0);
                    }
                }
            } else if (ScriptValueType.TYPE_6 == type) {
                int packed = stream.readUnsignedByteSub((byte) -55);
                int x = (packed >> 4 & 7) + 1326572103 * ConnectionStage.counter;
                int y = -664136961 * ResourceDefinition.instanceCounter + (packed & 7);
                int info = stream.readUnsignedByteSub((byte) -44);
                int shape = info >> 2;
                int rotation = info & 3;
                int layer = client.locTypeLayers[shape];
                // Same as the TYPE_2 object message, plus an int that is passed in place of the -1
                // used there.
                int extra = stream.readIntMixed2((byte) 4);
                if (client.worldView.getLoadState((byte) 77).isPersistent(691854115)
                        || x >= 0 && y >= 0 && x < client.worldView.getSizeX(-894150157)
                                && y < client.worldView.getHeightTiles(1043537913)) {
                    SceneObject.addOrUpdate(ScriptUtils.lastSeen * 1142183549, x, y, layer, extra, shape, rotation);
                }
            } else if (ScriptValueType.TYPE_21 == type) {
                int packed = stream.readUnsignedByte((byte) 95);
                // This type uses four bits per axis, 0 to 15, and checks bounds against twice the
                // scene size instead of the scene size.
                int startX = -1641823090 * ConnectionStage.counter + (packed >> 4 & 0xf);
                int startY = (packed & 0xf) + -1328273922 * ResourceDefinition.instanceCounter;
                int flags = stream.readUnsignedByte((byte) 28);
                boolean lowFlag = (flags & 1) != 0;
                boolean hasTarget = (flags & 2) != 0;
                // Bit 1 says whether the upper six bits of flags carry a target; without it,
                // target is -1.
                int target = hasTarget ? flags >> 2 : -1;
                int endX = startX + stream.readByte(-644936846);
                int endY = startY + stream.readByte(468611747);
                int firstShort = stream.readShortSignedC(1608292127);
                int secondShort = stream.readShortSignedC(1608292127);
                int id = stream.readUnsignedShort((byte) 46);
                int rawHeight = stream.readUnsignedByte((byte) -39);
                int startHeight;
                if (hasTarget) {
                    // With a target, the height byte is read as a signed value; without one, it is
                    // multiplied by 4.
                    startHeight = (byte) rawHeight;
                } else {
                    startHeight = rawHeight * 4;
                }

                int endHeight = stream.readUnsignedByte((byte) -25) * 4;
                int delay = stream.readUnsignedShort((byte) 42);
                int duration = stream.readUnsignedShort((byte) 96);
                int slope = stream.readUnsignedByte((byte) -18);
                int distance = stream.readUnsignedShort((byte) 83);
                // 255 is turned into -1, and -1 is what gets passed on.
                if (slope == 255) {
                    slope = -1;
                }

                int lastShort = stream.readShortSignedC(1608292127);
                // Every field is read before this early return, so the whole message is consumed
                // even when it is not applied.
                if (client.worldView.getLoadState((byte) -102) == LoadFlags.TRANSIENT) {
                    return;
                }

                if (startX >= 0 && startY >= 0 && startX < client.worldView.getSizeX(691498554) * 2
                        && startY < client.worldView.getHeightTiles(-775172366) * 2 && endX >= 0 && endY >= 0
                        && endX < client.worldView.getSizeX(-431624231) * 2
                        && endY < client.worldView.getHeightTiles(-1877701448) * 2 && id != 65535) {
                    // Tile coordinates are multiplied by 256, and heights and distance are shifted
                    // left by 2, before the spawn.
                    SceneData.spawnProjectile(id, firstShort, secondShort, target, startHeight << 2,
                            endHeight << 2, 256 * startX, 256 * startY, endX * 256, 256 * endY, delay, duration,
                            slope, distance << 2, lowFlag, lastShort, (byte) 74);
                }
            } else if (ScriptValueType.TYPE_5 == type) {
                // Sets the state of the object definition with this id; unlike the tile types, no
                // bounds or load state check applies.
                int id = stream.readIntBE((byte) 21);
                int state = stream.readUnsignedByte((byte) -48);
                client.worldView.getObjectTable((byte) 3).loadDefinition(id, -718047281).setState(state, (byte) 1);
            } else if (ScriptValueType.TYPE_NONE_B == type) {
                // The first byte is read and discarded, keeping the stream aligned with the fields
                // after it.
                stream.readUnsignedByte((byte) -6);
                int packed = stream.readUnsignedByte((byte) 8);
                int x = (packed >> 4 & 7) + ConnectionStage.counter * 1326572103;
                int y = (packed & 7) + ResourceDefinition.instanceCounter * -664136961;
                int duration = stream.readUnsignedShort((byte) 44);
                int color = stream.readUnsignedByte((byte) 37);
                int value = stream.readMediumBE(-2089921727);
                String text = stream.readString(1560878347);
                // In a TRANSIENT load state the text is not spawned, although all its fields have
                // already been read.
                if (client.worldView.getLoadState((byte) -66) == LoadFlags.TRANSIENT) {
                    return;
                }

                Dispatcher.spawnText(ScriptUtils.lastSeen * 1142183549, x, y, color, duration, value, text,
                        -1219406528);
            } else if (ScriptValueType.TYPE_8 == type) {
                int packed = stream.readUnsignedByte((byte) 25);
                int x = (packed >> 4 & 7) + ConnectionStage.counter * 1326572103;
                int y = -664136961 * ResourceDefinition.instanceCounter + (packed & 7);
                int soundId = stream.readUnsignedShort((byte) 119);
                // 65535 marks no sound and becomes -1.
                if (soundId == 65535) {
                    soundId = -1;
                }

                int info = stream.readUnsignedByte((byte) 28);
                // The upper four bits give the radius in tiles and the lowest three the loop
                // count.
                int radius = info >> 4 & 0xf;
                int loops = info & 7;
                int delay = stream.readUnsignedByte((byte) 93);
                int volume = stream.readUnsignedByte((byte) 27);
                int extra = stream.readUnsignedShort((byte) 23);
                if (client.worldView.getLoadState((byte) 6) == LoadFlags.TRANSIENT) {
                    return;
                }

                if (x >= 0 && y >= 0 && x < client.worldView.getSizeX(-635760076)
                        && y < client.worldView.getHeightTiles(45668850)) {
                    // The local player must stand within radius + 1 tiles on both axes; for radius
                    // 2, a sound at x 10 plays for a player x between 7 and 13.
                    int range = radius + 1;
                    // only play when the local player is within range
                    if (Cleanup.activeSetting.pathX[0] >= x - range && Cleanup.activeSetting.pathX[0] <= range + x
                            && Cleanup.activeSetting.pathY[0] >= y - range
                            && Cleanup.activeSetting.pathY[0] <= range + y) {
                        // Tiles are shifted left by 9, 512 units per tile, so tile 10 becomes
                        // 5120.
                        Vector3 position = new Vector3(x << 9, 0.0F, y << 9);
                        int plane = 1142183549 * ScriptUtils.lastSeen;
                        DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.AREA_SOUND, soundId, loops, volume,
                                GameMode.DEFAULT.encode(-913389763), ScriptOpsExtra.STATE_F, 0.0F,
                                radius << 9, position, plane, extra, delay, 2131068399);
                    }
                }
            } else if (ScriptValueType.TYPE_7A == type) {
                int extra = stream.readUnsignedByteNeg2((byte) 415634861);
                int packed = stream.readUnsignedByteSub((byte) -57);
                int x = (packed >> 4 & 7) + 1326572103 * ConnectionStage.counter;
                int y = -664136961 * ResourceDefinition.instanceCounter + (packed & 7);
                int info = stream.readUnsignedByteSub2((short) 238);
                int shape = info >> 2;
                int rotation = info & 3;
                int layer = client.locTypeLayers[shape];
                // The values are passed to updateTileObjects without a bounds check here; only the
                // TRANSIENT state stops them.
                int value = stream.readIntMixed3(-1617177565);
                if (client.worldView.getLoadState((byte) -22) == LoadFlags.TRANSIENT) {
                    return;
                }

                SceneOps.updateTileObjects(ScriptUtils.lastSeen * 1142183549, x, y, layer, shape, rotation, value, extra,
                        150838680);
            } else if (ScriptValueType.TYPE_9 == type) {
                int packed = stream.readUnsignedByte((byte) 49);
                int x = (packed >> 4 & 7) + 1326572103 * ConnectionStage.counter;
                int y = ResourceDefinition.instanceCounter * -664136961 + (packed & 7);
                int soundId = stream.readUnsignedShort((byte) 83);
                if (65535 == soundId) {
                    soundId = -1;
                }

                int info = stream.readUnsignedByte((byte) -10);
                int radius = info >> 4 & 0xf;
                int loops = info & 7;
                int delay = stream.readUnsignedByte((byte) -25);
                int volume = stream.readUnsignedByte((byte) -67);
                int extra = stream.readUnsignedShort((byte) 87);
                // The extra flag byte selects GameMode.THIRD instead of GameMode.DEFAULT for the
                // sound; otherwise this handles and checks the same fields as TYPE_8.
                boolean thirdMode = stream.readUnsignedByte((byte) 53) == 1;
                if (client.worldView.getLoadState((byte) 6) == LoadFlags.TRANSIENT) {
                    return;
                }

                if (x >= 0 && y >= 0 && x < client.worldView.getSizeX(1828354944)
                        && y < client.worldView.getHeightTiles(-2128269626)) {
                    int range = 1 + radius;
                    // only play when the local player is within range
                    if (Cleanup.activeSetting.pathX[0] >= x - range && Cleanup.activeSetting.pathX[0] <= range + x
                            && Cleanup.activeSetting.pathY[0] >= y - range
                            && Cleanup.activeSetting.pathY[0] <= range + y) {
                        Vector3 position = new Vector3(x << 9, 0.0F, y << 9);
                        int plane = 1142183549 * ScriptUtils.lastSeen;
                        int mode = thirdMode ? GameMode.THIRD.encode(-113691717)
                                : GameMode.DEFAULT.encode(-491681174);
                        DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.AREA_SOUND, soundId, loops, volume, mode,
                                ScriptOpsExtra.STATE_F, 0.0F, radius << 9, position, plane, extra, delay,
                                812779804);
                    }
                }
            } else if (ScriptValueType.TYPE_18 == type) {
                int packed = stream.readUnsignedByte((byte) -22);
                // Here bit 7 is a flag and bits 3 to 5 give the x offset, a different layout from
                // the other types.
                boolean highFlag = 0 != (packed & 0x80);
                int startX = (packed >> 3 & 7) + ConnectionStage.counter * 1326572103;
                int startY = -664136961 * ResourceDefinition.instanceCounter + (packed & 7);
                int endX = startX + stream.readByte(-1573885826);
                int endY = startY + stream.readByte(-1292357202);
                int targetValue = stream.readShortSignedC(1608292127);
                int id = stream.readUnsignedShort((byte) 67);
                // Heights are multiplied by 4 here and shifted left by 2 below, 16 in all; a byte
                // of 10 gives 160.
                int startHeight = stream.readUnsignedByte((byte) 7) * 4;
                int endHeight = stream.readUnsignedByte((byte) -73) * 4;
                int delay = stream.readUnsignedShort((byte) 117);
                int duration = stream.readUnsignedShort((byte) 11);
                int slope = stream.readUnsignedByte((byte) 81);
                int distance = stream.readUnsignedShort((byte) 26);
                int lastShort = stream.readShortSignedC(1608292127);
                if (slope == 255) {
                    slope = -1;
                }

                if (client.worldView.getLoadState((byte) -49) == LoadFlags.TRANSIENT) {
                    return;
                }

                if (startX >= 0 && startY >= 0 && startX < client.worldView.getSizeX(-1520073763)
                        && startY < client.worldView.getHeightTiles(-828914033) && endX >= 0 && endY >= 0
                        && endX < client.worldView.getSizeX(-729762387) && endY < client.worldView.getHeightTiles(-1344677574)
                        && id != 65535) {
                    // Each tile is turned into its centre at 512 units per tile: tile 10 gives
                    // 5376.
                    int fromX = startX * 512 + 256;
                    int fromY = 256 + 512 * startY;
                    int toX = 512 * endX + 256;
                    int toY = 256 + 512 * endY;
                    int fromHeight = startHeight << 2;
                    int toHeight = endHeight << 2;
                    // The start and end times are the delay and duration added to the current
                    // client cycle.
                    MobileEntity projectile = new MobileEntity(client.worldView.getFrameTemplate((short) 261), id,
                            ScriptUtils.lastSeen * 1142183549, ScriptUtils.lastSeen * 1142183549, fromX, fromY,
                            fromHeight, delay + client.cycle, client.cycle + duration, slope, distance << 2, 0,
                            targetValue, toHeight, highFlag, -1, lastShort);
                    // The target height is the terrain height at the end point minus the end
                    // height.
                    projectile.moveTo(toX, toY,
                            Callback2.getTileHeight(toX, toY, 1142183549 * ScriptUtils.lastSeen, 45965229) - toHeight,
                            client.cycle + delay, 1469590286);
                    // The new projectile is appended to modelRequests inside a ResourceLoader.
                    client.modelRequests.linkLast(new ResourceLoader(projectile), (byte) 1);
                }
            } else if (ScriptValueType.TYPE_7B == type) {
                int ownerId = stream.readUnsignedShortLE();
                int packed = stream.readUnsignedByteNeg2((byte) 629512205);
                Coordinate base = client.worldView.getAnchor(-1748181907);
                int localY = (packed & 7) + -664136961 * ResourceDefinition.instanceCounter;
                int worldY = localY + base.y * -875526773;
                int localX = 1326572103 * ConnectionStage.counter + (packed >> 4 & 7);
                int worldX = localX + base.x * 97548161;
                int amount = stream.readShortMixed3(1179616205);
                int code = stream.readShortMixed3(1179616205);
                // Items owned by the local player are ignored here, though all their fields have
                // already been read.
                if (client.localPlayerIndex * 812726407 != ownerId) {
                    boolean inBounds = localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(986483706)
                            && localY < client.worldView.getHeightTiles(-1140437821);
                    if (inBounds || client.worldView.getLoadState((byte) 30).isPersistent(691854115)) {
                        OverrideStore.insertSorted(ScriptUtils.lastSeen * 1142183549, worldX, worldY,
                                new TextHelper(code, amount), 1787561099);
                        if (inBounds) {
                            DefinitionStore.updateTile(1142183549 * ScriptUtils.lastSeen, localX, localY, (byte) 0);
                        }
                    }
                }
            } else if (ScriptValueType.TYPE_7C == type) {
                int packed = stream.readUnsignedByte((byte) -15);
                Coordinate base = client.worldView.getAnchor(-157894564);
                int localY = -664136961 * ResourceDefinition.instanceCounter + (packed & 7);
                int worldY = -875526773 * base.y + localY;
                int localX = (packed >> 4 & 7) + ConnectionStage.counter * 1326572103;
                int worldX = localX + base.x * 97548161;
                // Finds the entry with this code and the old amount, unlinks it, sets the new
                // amount and inserts it again, so the sorted order reflects the new amount.
                int code = stream.readUnsignedShort((byte) 92);
                int oldAmount = stream.readUnsignedShort((byte) 109);
                int newAmount = stream.readUnsignedShort((byte) 41);
                if (client.tileContents != null) {
                    ContentHolder holder = (ContentHolder) client.tileContents.findNode(
                            1142183549 * ScriptUtils.lastSeen << 28 | worldY << 14 | worldX);
                    if (null != holder) {
                        for (TextHelper entry = (TextHelper) holder.content.firstEntry(1067730766); null != entry;
                                entry = (TextHelper) holder.content.nextCursor(-1083481801)) {
                            // Both the code, masked to 15 bits, and the old amount must match;
                            // only the first match is changed.
                            if ((code & 0x7fff) == entry.textCode * 1089710509
                                    && oldAmount == -1064834229 * entry.textIndex) {
                                entry.unlink((byte) 8);
                                entry.textIndex = newAmount * 1172096611;
                                OverrideStore.insertSorted(ScriptUtils.lastSeen * 1142183549, worldX, worldY, entry,
                                        1765459108);
                                break;
                            }
                        }

                        if (localX >= 0 && localY >= 0 && localX < client.worldView.getSizeX(1974181306)
                                && localY < client.worldView.getHeightTiles(922007569)) {
                            DefinitionStore.updateTile(ScriptUtils.lastSeen * 1142183549, localX, localY, (byte) 0);
                        }
                    }
                }
            } else if (ScriptValueType.TYPE_NONE_A == type) {
                int packed = stream.readUnsignedByteSub((byte) -72);
                int x = 1326572103 * ConnectionStage.counter + (packed >> 4 & 7);
                int y = (packed & 7) + -664136961 * ResourceDefinition.instanceCounter;
                int flags = stream.readUnsignedByteNeg2((byte) 1858386933);
                int value = stream.readIntMixed2((byte) 4);
                // The layer is taken from the shape before the remap below, so a shape of ID_11
                // keeps its own layer while being stored as ID_10.
                int shape = stream.readUnsignedByteNeg2((byte) 687051371) >> 2;
                int layer = client.locTypeLayers[shape];
                if (shape == WidgetKind.ID_11.code * -1615935183) {
                    shape = WidgetKind.ID_10.code * -1615935183;
                }

                // Flag bit 0 adds the entry with no descriptor, and none of the optional arrays is
                // read.
                if (1 == (flags & 1)) {
                    Scroller.addOrUpdateEntry(1142183549 * ScriptUtils.lastSeen, x, y, layer, value, shape, null,
                            (byte) 24);
                } else {
                    int[] models = null;
                    // Bits 1, 2 and 3 each add an array of models, colours or textures, each led
                    // by a one-byte count; they are read in that order, so a count of 0 gives an
                    // empty array, not null.
                    if (2 == (flags & 2)) {
                        int count = stream.readUnsignedByte((byte) -84);
                        models = new int[count];
                        for (int index = 0; index < count; index++) {
                            models[index] = stream.readIntBE((byte) -5);
                        }
                    }

                    short[] colors = null;
                    if ((flags & 4) == 4) {
                        int count = stream.readUnsignedByte((byte) 42);
                        colors = new short[count];
                        for (int index = 0; index < count; index++) {
                            colors[index] = (short) stream.readUnsignedShort((byte) 56);
                        }
                    }

                    short[] textures = null;
                    if ((flags & 8) == 8) {
                        int count = stream.readUnsignedByte((byte) -65);
                        textures = new short[count];
                        for (int index = 0; index < count; index++) {
                            textures[index] = (short) stream.readUnsignedShort((byte) 91);
                        }
                    }

                    Scroller.addOrUpdateEntry(ScriptUtils.lastSeen * 1142183549, x, y, layer, value, shape,
                            new ValueDescriptor(-2996857851736845097L * SceneObject.seed, models, colors, textures),
                            (byte) 77);
                    // The seed advances after each use, so each descriptor built here gets a
                    // different value.
                    SceneObject.seed += -2255710319988334873L;
                }
            } else if (ScriptValueType.TYPE_10 == type) {
                int packed = stream.readUnsignedByte((byte) 68);
                int x = (packed >> 4 & 7) + ConnectionStage.counter * 1326572103;
                int y = ResourceDefinition.instanceCounter * -664136961 + (packed & 7);
                int id = stream.readUnsignedShort((byte) 32);
                // 65535 marks removal and becomes -1.
                if (id == 65535) {
                    id = -1;
                }

                int heightOffset = stream.readUnsignedShort((byte) 54);
                int delay = stream.readUnsignedShort((byte) 51);
                int rotation = stream.readUnsignedByte((byte) -3);
                int extra = stream.readShortSignedC(1608292127);
                if (client.worldView.getLoadState((byte) 63) == LoadFlags.TRANSIENT) {
                    return;
                }

                if (x >= 0 && y >= 0 && x < client.worldView.getSizeX(1972051638)
                        && y < client.worldView.getHeightTiles(-156760776)) {
                    if (id == -1) {
                        // Spot animations are keyed by x << 16 | y, so a removal stops and unlinks
                        // the one on this tile, if there is one.
                        SpawnMessage existing = (SpawnMessage) client.spotAnimations.findNode(x << 16 | y);
                        if (existing != null) {
                            existing.parent.stop(1925611097);
                            existing.unlink((byte) 8);
                        }
                    } else {
                        // Tile centre at 512 units per tile; the height passed is the terrain
                        // height minus heightOffset.
                        int fineX = x * 512 + 256;
                        int fineY = 512 * y + 256;
                        int plane = ScriptUtils.lastSeen * 1142183549;
                        // bridges render one plane higher
                        if (plane < 3 && client.worldView.getIconFrame(-1381967344).isBlockedLayer(x, y, 693225004)) {
                            plane++;
                        }

                        SpawnInfo info = new SpawnInfo(client.worldView.getFrameTemplate((short) 261), id, delay,
                                1142183549 * ScriptUtils.lastSeen, plane, fineX,
                                Callback2.getTileHeight(fineX, fineY, ScriptUtils.lastSeen * 1142183549, -1156040196)
                                        - heightOffset,
                                fineY, x, x, y, y, rotation, false, extra);
                        // Added under the same x << 16 | y key used for removal.
                        client.spotAnimations.addNode(new SpawnMessage(info), x << 16 | y);
                    }
                }
            } else {
                // An unknown type is reported with its name, and every session is logged out,
                // because its fields cannot be skipped.
                ErrorLogger.reportError("" + type, new RuntimeException(), -1425782766);
                LoadFlags.logoutAll(false, -536056601);
            }
        } catch (RuntimeException failure) {
            throw ErrorWrapper.wrap(failure, "aam.kn(" + ')');
        }
    }
}
