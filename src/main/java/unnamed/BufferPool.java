package unnamed;

/**
 * Static pool of reusable byte arrays: fixed tiers of 100, 5000 and 30000 bytes holding up to
 * 1000, 250 and 50 arrays, plus optional custom-size slots. Instances are never created.
 */
public class BufferPool {

    /* Static Fields */

    /**
     * The camera turn-rate term IndexedValueTable scales the pitch and yaw steps by (read with
     * 278325455); the session resets clear it to 0.
     */
    static int spare;
    static byte[][] smallBuffers = new byte[1000][];
    static byte[][] mediumBuffers = new byte[250][];
    static byte[][] largeBuffers = new byte[50][];

    // The tier counts are stored multiplied by a constant and decoded at each use
    static int smallCount = 0;
    static int mediumCount = 0;
    static int largeCount = 0;


    /**
     * Parallel to RegionTask.tmpSlots: sizedBuffers[i] holds arrays of length tmpSlots[i], and
     * slotCounts[i] is how many of them are filled. configurePools sets all three together or
     * clears all three.
     */
    static byte[][][] sizedBuffers;
    static int[] slotCounts;

    public static int pendingAllocs = 0;
    static int pendingBytes = 0;
    static int reservedCount;

    BufferPool() throws Throwable {
        try {
            // This always throws. The Error is not a RuntimeException, so the catch below never
            // wraps it.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wn.<init>(" + ')');
        }
    }

    /**
     * Borrows a byte array from the appropriate buffer pool tier based on size.
     * Attempts to reuse pooled buffers first, falling back to new allocation.
     *
     * @param size          the requested buffer size in bytes
     * @param considerLarger if true, accepts buffers larger than requested
     * @param padding       unused
     * @return a byte array of at least the requested size
     */
    public static synchronized byte[] borrowBuffer(int size, boolean considerLarger, int padding) {
        // Each tier is a stack. A borrow moves the stored count down and takes that slot; a return
        // moves it up and fills the slot below. The two must move the stored count by opposite
        // amounts, or the decoded count drifts off the arrays.
        try {
            // === SMALL TIER: 100-byte buffers ===
            if ((size == 100 || (size < 100 && considerLarger)) && -1228990765 * smallCount > 0) {
                // Only a non-empty tier is used. With considerLarger, a request for 60 bytes gets
                // a 100-byte array here. Pooled arrays keep whatever bytes their last user left in
                // them.
                byte[] buffer = smallBuffers[(smallCount -= 2125050203) * -1228990765];
                // Clears the slot so the pool no longer refers to an array that is out on loan.
                smallBuffers[-1228990765 * smallCount] = null;
                return buffer;
            }

            // === MEDIUM TIER: 5000-byte buffers ===
            if ((5000 == size || (size < 5000 && considerLarger)) && -382573999 * mediumCount > 0) {
                byte[] buffer = mediumBuffers[(mediumCount -= -1980619087) * -382573999];
                mediumBuffers[-382573999 * mediumCount] = null;
                return buffer;
            }

            // === LARGE TIER: 30000-byte buffers ===
            if ((30000 == size || (size < 30000 && considerLarger)) && -1670908089 * largeCount > 0) {
                byte[] buffer = largeBuffers[(largeCount -= -1072266633) * -1670908089];
                largeBuffers[-1670908089 * largeCount] = null;
                return buffer;
            }

            // === CUSTOM SLOTS ===
            if (sizedBuffers != null) {
                // The first slot in array order that fits wins, so the order of slotSizes decides
                // which larger array a loose request gets.
                for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                    if ((RegionTask.tmpSlots[slot] == size || (size < RegionTask.tmpSlots[slot] && considerLarger))
                            && slotCounts[slot] > 0) {
                        // Pre-decrement: with slotCounts[slot] at 3, index 2 is taken and the
                        // count becomes 2.
                        byte[] buffer = sizedBuffers[slot][--slotCounts[slot]];
                        sizedBuffers[slot][slotCounts[slot]] = null;
                        return buffer;
                    }
                }
            }

            // === FALLBACK: Allocate at a slot size whose pool still has room ===
            if (considerLarger && null != RegionTask.tmpSlots) {
                // A fresh array is sized to the first slot that fits and still has room, so that
                // returning it later can put it in that slot. Without considerLarger, a miss
                // allocates exactly the requested size.
                for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                    if (size <= RegionTask.tmpSlots[slot] && slotCounts[slot] < sizedBuffers[slot].length) {
                        return new byte[RegionTask.tmpSlots[slot]];
                    }
                }
            }

            // Allocate new buffer as last resort
            return new byte[size];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wn.s(" + ')');
        }
    }

    /**
     * Same as {@link #borrowBuffer(int, boolean, int)}, without error wrapping.
     */
    public static synchronized byte[] takeBuffer(int size, boolean considerLarger) {
        // Same steps as borrowBuffer. Keep the copies in step.
        if ((size == 100 || (size < 100 && considerLarger)) && -1228990765 * smallCount > 0) {
            byte[] buffer = smallBuffers[(smallCount -= 2125050203) * -1228990765];
            smallBuffers[-1228990765 * smallCount] = null;
            return buffer;
        }
        if ((5000 == size || (size < 5000 && considerLarger)) && -382573999 * mediumCount > 0) {
            byte[] buffer = mediumBuffers[(mediumCount -= -1980619087) * -382573999];
            mediumBuffers[-382573999 * mediumCount] = null;
            return buffer;
        }
        if ((30000 == size || (size < 30000 && considerLarger)) && -1670908089 * largeCount > 0) {
            byte[] buffer = largeBuffers[(largeCount -= -1072266633) * -1670908089];
            largeBuffers[-1670908089 * largeCount] = null;
            return buffer;
        }
        if (sizedBuffers != null) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if ((RegionTask.tmpSlots[slot] == size || (size < RegionTask.tmpSlots[slot] && considerLarger))
                        && slotCounts[slot] > 0) {
                    byte[] buffer = sizedBuffers[slot][--slotCounts[slot]];
                    sizedBuffers[slot][slotCounts[slot]] = null;
                    return buffer;
                }
            }
        }
        if (considerLarger && null != RegionTask.tmpSlots) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if (size <= RegionTask.tmpSlots[slot] && slotCounts[slot] < sizedBuffers[slot].length) {
                    return new byte[RegionTask.tmpSlots[slot]];
                }
            }
        }
        return new byte[size];
    }

    /**
     * Same as {@link #borrowBuffer(int, boolean, int)}, without error wrapping.
     */
    public static synchronized byte[] obtainBuffer(int size, boolean considerLarger) {
        if ((size == 100 || (size < 100 && considerLarger)) && -1228990765 * smallCount > 0) {
            byte[] buffer = smallBuffers[(smallCount -= 2125050203) * -1228990765];
            smallBuffers[-1228990765 * smallCount] = null;
            return buffer;
        }
        if ((5000 == size || (size < 5000 && considerLarger)) && -382573999 * mediumCount > 0) {
            byte[] buffer = mediumBuffers[(mediumCount -= -1980619087) * -382573999];
            mediumBuffers[-382573999 * mediumCount] = null;
            return buffer;
        }
        if ((30000 == size || (size < 30000 && considerLarger)) && -1670908089 * largeCount > 0) {
            byte[] buffer = largeBuffers[(largeCount -= -1072266633) * -1670908089];
            largeBuffers[-1670908089 * largeCount] = null;
            return buffer;
        }
        if (sizedBuffers != null) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if ((RegionTask.tmpSlots[slot] == size || (size < RegionTask.tmpSlots[slot] && considerLarger))
                        && slotCounts[slot] > 0) {
                    byte[] buffer = sizedBuffers[slot][--slotCounts[slot]];
                    sizedBuffers[slot][slotCounts[slot]] = null;
                    return buffer;
                }
            }
        }
        if (considerLarger && null != RegionTask.tmpSlots) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if (size <= RegionTask.tmpSlots[slot] && slotCounts[slot] < sizedBuffers[slot].length) {
                    return new byte[RegionTask.tmpSlots[slot]];
                }
            }
        }
        return new byte[size];
    }

    /**
     * Same as {@link #borrowBuffer(int, boolean, int)}, without error wrapping.
     */
    public static synchronized byte[] fetchBuffer(int size, boolean considerLarger) {
        if ((size == 100 || (size < 100 && considerLarger)) && -1228990765 * smallCount > 0) {
            byte[] buffer = smallBuffers[(smallCount -= 2125050203) * -1228990765];
            smallBuffers[-1228990765 * smallCount] = null;
            return buffer;
        }
        if ((5000 == size || (size < 5000 && considerLarger)) && -382573999 * mediumCount > 0) {
            byte[] buffer = mediumBuffers[(mediumCount -= -1980619087) * -382573999];
            mediumBuffers[-382573999 * mediumCount] = null;
            return buffer;
        }
        if ((30000 == size || (size < 30000 && considerLarger)) && -1670908089 * largeCount > 0) {
            byte[] buffer = largeBuffers[(largeCount -= -1072266633) * -1670908089];
            largeBuffers[-1670908089 * largeCount] = null;
            return buffer;
        }
        if (sizedBuffers != null) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if ((RegionTask.tmpSlots[slot] == size || (size < RegionTask.tmpSlots[slot] && considerLarger))
                        && slotCounts[slot] > 0) {
                    byte[] buffer = sizedBuffers[slot][--slotCounts[slot]];
                    sizedBuffers[slot][slotCounts[slot]] = null;
                    return buffer;
                }
            }
        }
        if (considerLarger && null != RegionTask.tmpSlots) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if (size <= RegionTask.tmpSlots[slot] && slotCounts[slot] < sizedBuffers[slot].length) {
                    return new byte[RegionTask.tmpSlots[slot]];
                }
            }
        }
        return new byte[size];
    }

    /**
     * Configures custom buffer slot sizes and their maximum pool counts.
     *
     * @param slotSizes array of buffer sizes for each slot type
     * @param slotLimits array of maximum pool counts for each slot
     */
    public static void configurePools(int[] slotSizes, int[] slotLimits) {
        // Both arrays must be given for slots to be set up. If either is null, all custom slots
        // are dropped along with any arrays pooled in them.
        if (slotSizes != null && slotLimits != null) {
            // The sizes array is kept by reference, not copied. slotLimits needs at least as many
            // entries as slotSizes.
            RegionTask.tmpSlots = slotSizes;
            slotCounts = new int[slotSizes.length];
            sizedBuffers = new byte[slotSizes.length][][];
            for (int i = 0; i < RegionTask.tmpSlots.length; i++) {
                // Each slot holds up to slotLimits[i] arrays and starts empty.
                sizedBuffers[i] = new byte[slotLimits[i]][];
            }
        } else {
            RegionTask.tmpSlots = null;
            slotCounts = null;
            sizedBuffers = null;
        }
    }

    /**
     * Same as {@link #configurePools(int[], int[])}.
     */
    public static void configureSlots(int[] slotSizes, int[] slotLimits) {
        if (slotSizes != null && slotLimits != null) {
            RegionTask.tmpSlots = slotSizes;
            slotCounts = new int[slotSizes.length];
            sizedBuffers = new byte[slotSizes.length][][];
            for (int i = 0; i < RegionTask.tmpSlots.length; i++) {
                sizedBuffers[i] = new byte[slotLimits[i]][];
            }
        } else {
            RegionTask.tmpSlots = null;
            slotCounts = null;
            sizedBuffers = null;
        }
    }

    /**
     * Borrows a byte array of exactly the requested size.
     *
     * @param size the requested buffer size in bytes
     * @param unused unused
     * @return a byte array of the requested size
     */
    public static synchronized byte[] borrowSized(int size, int unused) {
        try {
            // Exact size only: the tiers and slots hand out an array only when its length equals
            // size. Otherwise a new array of that length is made.
            return borrowBuffer(size, false, -1894385045);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wn.i(" + ')');
        }
    }

    /**
     * Borrows a byte array of exactly the requested size.
     *
     * @param size the requested buffer size in bytes
     * @return a byte array of the requested size
     */
    public static synchronized byte[] borrowSmall(int size) {
        return borrowBuffer(size, false, -1695807741);
    }

    /**
     * Borrows a byte array of exactly the requested size.
     *
     * @param size the requested buffer size in bytes
     * @return a byte array of the requested size
     */
    public static synchronized byte[] borrowMedium(int size) {
        return borrowBuffer(size, false, -1885422641);
    }

    /**
     * Borrows a byte array of exactly the requested size.
     *
     * @param size the requested buffer size in bytes
     * @return a byte array of the requested size
     */
    public static synchronized byte[] borrowLarge(int size) {
        return borrowBuffer(size, false, -1811822858);
    }

    /**
     * Returns a buffer to the appropriate pool tier.
     * Buffers are categorized by size and stored for future reuse.
     *
     * @param buffer the buffer to return to the pool
     * @param tag unused
     */
    /**
     * Lets each tier keep at most limit pooled arrays; the rest are dropped for the garbage
     * collector (the cache-trimming pass calls this when memory runs short).
     */
    public static synchronized void trimPools(int limit, int unused) {
        for (int i = limit; i < -1228990765 * smallCount; i++) {
            smallBuffers[i] = null;
        }
        if (-1228990765 * smallCount > limit) {
            smallCount = limit * 2125050203;
        }
        for (int i = limit; i < -382573999 * mediumCount; i++) {
            mediumBuffers[i] = null;
        }
        if (-382573999 * mediumCount > limit) {
            mediumCount = limit * -1980619087;
        }
        for (int i = limit; i < -1670908089 * largeCount; i++) {
            largeBuffers[i] = null;
        }
        if (-1670908089 * largeCount > limit) {
            largeCount = limit * -1072266633;
        }
    }

    public static synchronized void returnBuffer(byte[] buffer, int tag) {
        // An array is kept only if its length exactly matches a tier or slot with free room. Any
        // other array is left for the garbage collector. A null buffer throws on .length.
        try {
            // === SMALL TIER: Return to small buffer pool ===
            if (buffer.length == 100 && -1228990765 * smallCount < 1000) {
                // Post-increment store: with 4 small buffers pooled, the count becomes 5 and the
                // array goes to index 4.
                smallBuffers[(smallCount += 2125050203) * -1228990765 - 1] = buffer;
                return;
            }

            // === MEDIUM TIER: Return to medium buffer pool ===
            if (buffer.length == 5000 && -382573999 * mediumCount < 250) {
                mediumBuffers[(mediumCount -= 1980619087) * -382573999 - 1] = buffer;
                return;
            }

            // === LARGE TIER: Return to large buffer pool ===
            if (buffer.length == 30000 && -1670908089 * largeCount < 50) {
                largeBuffers[(largeCount -= 1072266633) * -1670908089 - 1] = buffer;
                return;
            }

            // === CUSTOM SLOTS: Find matching slot for buffer size ===
            if (null != sizedBuffers) {
                // Arrays of a size that no tier takes can go to a custom slot of equal length if
                // that slot is not full.
                for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                    if (buffer.length == RegionTask.tmpSlots[slot] && slotCounts[slot] < sizedBuffers[slot].length) {
                        sizedBuffers[slot][slotCounts[slot]++] = buffer;
                        return;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wn.q(" + ')');
        }
    }

    /**
     * Same as {@link #returnBuffer(byte[], int)}, without error wrapping.
     */
    public static synchronized void releaseBuffer(byte[] buffer) {
        if (buffer.length == 100 && -1228990765 * smallCount < 1000) {
            smallBuffers[(smallCount += 2125050203) * -1228990765 - 1] = buffer;
            return;
        }
        if (buffer.length == 5000 && -382573999 * mediumCount < 250) {
            mediumBuffers[(mediumCount -= 1980619087) * -382573999 - 1] = buffer;
            return;
        }
        if (buffer.length == 30000 && -1670908089 * largeCount < 50) {
            largeBuffers[(largeCount -= 1072266633) * -1670908089 - 1] = buffer;
            return;
        }
        if (null != sizedBuffers) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if (buffer.length == RegionTask.tmpSlots[slot] && slotCounts[slot] < sizedBuffers[slot].length) {
                    sizedBuffers[slot][slotCounts[slot]++] = buffer;
                    return;
                }
            }
        }
    }

    /**
     * Same as {@link #returnBuffer(byte[], int)}, without error wrapping.
     */
    public static synchronized void recycleBuffer(byte[] buffer) {
        if (buffer.length == 100 && -1228990765 * smallCount < 1000) {
            smallBuffers[(smallCount += 2125050203) * -1228990765 - 1] = buffer;
            return;
        }
        if (buffer.length == 5000 && -382573999 * mediumCount < 250) {
            mediumBuffers[(mediumCount -= 1980619087) * -382573999 - 1] = buffer;
            return;
        }
        if (buffer.length == 30000 && -1670908089 * largeCount < 50) {
            largeBuffers[(largeCount -= 1072266633) * -1670908089 - 1] = buffer;
            return;
        }
        if (null != sizedBuffers) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if (buffer.length == RegionTask.tmpSlots[slot] && slotCounts[slot] < sizedBuffers[slot].length) {
                    sizedBuffers[slot][slotCounts[slot]++] = buffer;
                    return;
                }
            }
        }
    }

    /**
     * Same as {@link #returnBuffer(byte[], int)}, without error wrapping.
     */
    public static synchronized void storeBuffer(byte[] buffer) {
        if (buffer.length == 100 && -1228990765 * smallCount < 1000) {
            smallBuffers[(smallCount += 2125050203) * -1228990765 - 1] = buffer;
            return;
        }
        if (buffer.length == 5000 && -382573999 * mediumCount < 250) {
            mediumBuffers[(mediumCount -= 1980619087) * -382573999 - 1] = buffer;
            return;
        }
        if (buffer.length == 30000 && -1670908089 * largeCount < 50) {
            largeBuffers[(largeCount -= 1072266633) * -1670908089 - 1] = buffer;
            return;
        }
        if (null != sizedBuffers) {
            for (int slot = 0; slot < RegionTask.tmpSlots.length; slot++) {
                if (buffer.length == RegionTask.tmpSlots[slot] && slotCounts[slot] < sizedBuffers[slot].length) {
                    sizedBuffers[slot][slotCounts[slot]++] = buffer;
                    return;
                }
            }
        }
    }

    /**
     * Sums the archive values of the table's entries whose definition kind
     * equals the given id.
     *
     * @param inventoryId the table ID
     * @param itemId the kind to match
     * @param flag flag passed on to the lookups
     * @param unused2 unused
     * @return the summed value, or 0 if the table does not exist
     */
    public static int countMatching(int inventoryId, int itemId, boolean flag, int unused2) {
        try {
            // The result is a sum of archive values, not a count of matching entries.
            int count = 0;
            SlotTable slotTable = FloatBuffer.lookupDefinition(inventoryId, flag, 1548913766);
            // No table for this id gives 0.
            if (slotTable == null) {
                return 0;
            }

            for (int j = 0; j < slotTable.ids.length; j++) {
                // Negative ids are skipped before any registry lookup. The kind is decoded before
                // it is compared with itemId.
                if (slotTable.ids[j] >= 0
                        && (Registry.sharedRegistry.loadModel(slotTable.ids[j], (byte) 119).scale * -1805394027 == itemId)) {
                    count += AudioResampler.getArchiveValue(inventoryId, j, flag, -1215837477);
                }
            }
            return count;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "wn.q(" + ')');
        }
    }
}
