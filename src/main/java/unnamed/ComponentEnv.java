/*
 * Caches the groups of an archive whose layout comes from an index fetched from a ByteStore, and
 * unpacks them into individual files on demand. Packed group data read from the source is held in
 * entries; readSubEntries (and its twin loadGroup) optionally decrypts it with XTEA keys,
 * decompresses it and splits it into per-file arrays held in subEntries, which readEntry then
 * hands out. Index loading is lazy: almost every public method first calls initIndex or a sibling
 * that fetches the index once and sizes both caches from it, and returns false, null, 0 or -1
 * while the index is unavailable. Name-based methods lowercase and hash a name and map it through
 * the index's name tables to group and file numbers. The mode and discardPacked settings decide
 * how long packed and unpacked copies stay cached, and nearly every method that touches the caches
 * is synchronized on the instance.
 */
package unnamed;

public final class ComponentEnv {
    static final int DISCARD_PACKED = 1;
    /**
     * Packed group data indexed by group number, stored bare when discardPacked is set and wrapped
     * by Clock.wrapBuffer otherwise. A null slot means the group has not been fetched yet, or was
     * dropped after unpacking under discardPacked.
     */
    Object[] entries;
    /**
     * Unpacked files per group: row g is sized to fileCapacities[g] and indexed by file id, so
     * sparse ids leave null gaps. A row stays null until an unpack builds it and can be cleared
     * again by the release rules in readEntry or by the clear methods.
     */
    Object[][] subEntries;
    /**
     * One decompressor shared by every decodeBlock call for compression types other than 0 and 1;
     * decodeBlock locks on it before use.
     */
    static GzipDecompressor baStatic;
    /**
     * When true, packed data is kept unwrapped and entries[group] is cleared right after the group
     * is unpacked, so a later unpack must fetch it from the source again.
     */
    boolean discardPacked;
    static final int RELEASE_NONE = 0;
    public static final int RELEASE_FILE = 1;
    /**
     * Supplies the index, packed group data and per-group progress counts, and receives writeRange
     * requests from the flush methods.
     */
    ByteStore source;
    public static final int RELEASE_GROUP = 2;
    /**
     * decodeBlock rejects lengths above the product of this field and its constant; a product of
     * zero disables that upper bound.
     */
    static int maxDecompressedSize;
    /**
     * When set, the range checks throw IllegalArgumentException carrying the rejected numbers
     * instead of returning false.
     */
    static boolean strictChecks = false;
    // 0 keeps files wrapped, 1 drops a file once read, 2 drops the whole group once a file is read
    int mode;
    static final int KEEP_PACKED = 0;
    /**
     * Null until one of the lazy loaders gets a non-null index from the source; once set, none of
     * these methods replace it.
     */
    ArchiveIndex index;
    static int sharedCounter;

    static {
        // Starts at zero, so decodeBlock applies no upper length bound until the field is changed.
        maxDecompressedSize = 0;
    }

    /**
     * Unlike most readers here, this throws IllegalStateException when the index cannot be loaded
     * yet rather than returning a sentinel; every failure leaves through ErrorWrapper.wrap, which
     * adds a short method tag to the rethrown exception.
     */
    public int getIndexCrc(int guard) {
        try {
            if (!this.initIndex(217504151)) {
                throw new IllegalStateException("");
            } else {
                return this.index.crc * -1327731849;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.s(" + ')');
        }
    }

    /**
     * Loads the index once and allocates both caches in the same step. When the source returns
     * null, nothing is stored and the next call simply asks the source again, so callers can poll
     * until it is ready.
     */
    synchronized boolean initIndex(int guard) {
        try {
            if (null == this.index) {
                this.index = this.source.getIndexAt(-24982411);
                if (null == this.index) {
                    return false;
                }

                // Both caches are created together with one slot per group number up to the
                // index's group capacity, so any code past a successful initIndex can index either
                // array; the rows of subEntries start out null.
                this.entries = new Object[this.index.groupCapacity * 1461989739];
                this.subEntries = new Object[this.index.groupCapacity * 1461989739][];
            }

            return true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.p(" + ')');
        }
    }

    /**
     * Unconditionally replaces entries[group] with whatever the source returns, without the
     * exception wrapping that refreshEntry adds.
     */
    synchronized void loadEntry(int group) {
        if (this.discardPacked) {
            // With discardPacked set, the source result is stored as is; otherwise it is wrapped
            // through Clock.wrapBuffer. The result may be null, which is why callers test
            // entries[group] afterwards.
            this.entries[group] = this.source.readRange(group, 898624540);
        } else {
            this.entries[group] = Clock.wrapBuffer(this.source.readRange(group, 775458997), false, -1857172310);
        }

    }

    /**
     * A group counts as present only when the index is loaded, the number lies inside
     * fileCapacities and its capacity is non-zero. With fileCapacities {3, 0, 1}, group 2 gives
     * true while group 1, group 3 and group -1 give false, or throw under strictChecks.
     */
    synchronized boolean hasGroup(int group, int guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else if (group >= 0 && group < this.index.fileCapacities.length && 0 != this.index.fileCapacities[group]) {
                return true;
            } else if (strictChecks) {
                throw new IllegalArgumentException(Integer.toString(group));
            } else {
                return false;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.i(" + ')');
        }
    }

    /**
     * Checks only that the file id is below the group's capacity, not that the id is listed in
     * fileIds, so with fileCapacities {4} the pair (0, 3) passes and (0, 4) fails. A group with
     * capacity 0 rejects every file id.
     */
    public synchronized boolean isInRange(int group, int file, byte guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else if (group >= 0 && file >= 0 && group < this.index.fileCapacities.length && file < this.index.fileCapacities[group]) {
                return true;
            } else if (strictChecks) {
                throw new IllegalArgumentException(group + " " + file);
            } else {
                return false;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.q(" + ')');
        }
    }

    /**
     * Fetches the group from the source on every call and overwrites the cache slot, even if data
     * was already there. Callers test entries[group] for null afterwards to see whether the fetch
     * produced anything.
     */
    synchronized void refreshEntry(int group, short guard) {
        try {
            if (this.discardPacked) {
                this.entries[group] = this.source.readRange(group, 1101730350);
            } else {
                this.entries[group] = Clock.wrapBuffer(this.source.readRange(group, 1697276106), false, -288264531);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.f(" + ')');
        }
    }

    /**
     * Answers whether a file can be read without waiting: true when the file is already unpacked
     * or the group's packed data is cached. Otherwise it attempts one fetch, so a call can change
     * entries as a side effect; it never unpacks.
     */
    public synchronized boolean isLoaded(int group, int file, int guard) {
        try {
            if (!this.isInRange(group, file, (byte) 8)) {
                return false;
            } else if (null != this.subEntries[group] && this.subEntries[group][file] != null) {
                return true;
            } else if (this.entries[group] != null) {
                return true;
            } else {
                // Only reached when neither cache holds anything for the group; a successful fetch
                // here is what lets a later readEntry unpack the file.
                this.refreshEntry(group, (short) 618);
                if (this.entries[group] != null) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.x(" + ')');
        }
    }

    public byte[] getFile(int group, int file, int guard) {
        try {
            // Passing null keys makes the unpack step skip decryption entirely.
            return this.readEntry(group, file, (int[]) null, 2058973822);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.u(" + ')');
        }
    }

    /**
     * Tries three sources in order: an already unpacked file, unpacking the cached packed group,
     * and finally fetching the packed group and unpacking it once more. Returns null when the pair
     * is out of range or the packed data still cannot be obtained.
     */
    public synchronized byte[] readEntry(int group, int file, int[] keys, int guard) {
        try {
            if (!this.isInRange(group, file, (byte) 8)) {
                return null;
            } else {
                byte[] data = null;
                // The short-circuit means readSubEntries runs only when the file is not already
                // unpacked; it returns false when the packed group is missing, which sends control
                // to the fetch branch below.
                if (this.subEntries[group] != null && this.subEntries[group][file] != null || this.readSubEntries(group, file, keys, -639053318)) {
                    if (this.subEntries[group] == null) {
                        // A successful unpack always allocates the row, so reaching this throw
                        // means the cache state was changed in an unexpected way.
                        throw new RuntimeException("");
                    }

                    // The slot can still be null after a successful unpack, for example when the
                    // id is not among the group's listed files or mode 2 found no bytes for it;
                    // data then stays null and the method returns null.
                    if (this.subEntries[group][file] != null) {
                        data = PacketMode.toByteArray(this.subEntries[group][file], false, 1863640798);
                        if (null == data) {
                            throw new RuntimeException("");
                        }
                    }

                    if (null != data) {
                        // Mode 1 frees only the file just returned, plus the whole row when the
                        // group has a single file slot; mode 2 frees the whole row; mode 0 keeps
                        // everything, so later reads from the group skip decompression. Release
                        // happens only when data was actually produced.
                        if (1 == this.mode * -604718783) {
                            this.subEntries[group][file] = null;
                            if (1 == this.index.fileCapacities[group]) {
                                this.subEntries[group] = null;
                            }
                        } else if (this.mode * -604718783 == 2) {
                            this.subEntries[group] = null;
                        }
                    }

                    return data;
                } else {
                    // The packed group was not cached, so it is fetched first and the unpack is
                    // tried exactly once more; a second failure yields null instead of looping.
                    this.refreshEntry(group, (short) -6958);
                    if (!this.readSubEntries(group, file, keys, -662230780)) {
                        return null;
                    } else {
                        if (this.subEntries[group] == null) {
                            throw new RuntimeException("");
                        }

                        if (this.subEntries[group][file] != null) {
                            data = PacketMode.toByteArray(this.subEntries[group][file], false, 1863640798);
                            if (null == data) {
                                throw new RuntimeException("");
                            }
                        }

                        if (null != data) {
                            if (1 == this.mode * -604718783) {
                                this.subEntries[group][file] = null;
                                if (1 == this.index.fileCapacities[group]) {
                                    this.subEntries[group] = null;
                                }
                            } else if (this.mode * -604718783 == 2) {
                                this.subEntries[group] = null;
                            }
                        }

                        return data;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.n(" + ')');
        }
    }

    // Unpacks a group's files from its packed data, decrypting first when keys are given
    synchronized boolean loadGroup(int group, int file, int[] keys) {
        // Works only from packed data already in entries[group] and never fetches; a missing group
        // or missing packed data makes it return false.
        if (!this.hasGroup(group, -265930886)) {
            return false;
        } else if (this.entries[group] == null) {
            return false;
        } else {
            // fileCount is the number of files actually stored in the group, while fileIds maps
            // each position to its file id; null fileIds means ids 0 to fileCount - 1. With
            // fileIds {0, 4, 7}, the count is 3 and the row is sized by the capacity, for example
            // 8.
            int fileCount = this.index.fileCounts[group];
            int[] fileIds = this.index.fileIds[group];
            if (this.subEntries[group] == null) {
                this.subEntries[group] = new Object[this.index.fileCapacities[group]];
            }

            Object[] files = this.subEntries[group];
            boolean complete = true;

            // If every listed file is already unpacked, the method returns at once, so repeated
            // calls never decompress the same group twice.
            for (int i = 0; i < fileCount; ++i) {
                int fileId;
                if (null == fileIds) {
                    fileId = i;
                } else {
                    fileId = fileIds[i];
                }

                if (files[fileId] == null) {
                    complete = false;
                    break;
                }
            }

            if (complete) {
                return true;
            } else {
                byte[] packed;
                // A key array of four zeros is treated the same as no keys. The decrypted range
                // starts after the 5-byte header of type and length and ends at header size plus
                // stored length: 5 + length for type 0, 9 + length otherwise, so a compressed
                // length of 100 gives an end of 109.
                if (null != keys && (0 != keys[0] || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
                    packed = PacketMode.toByteArray(this.entries[group], true, -2006426188);
                    ByteBuffer2 buffer = new ByteBuffer2(packed);
                    buffer.decodeXteaRange(keys, 5, (0 == buffer.readUnsignedByte((byte) 71) ? 5 : 9) + buffer.readIntBE((byte) -7), -148015062);
                } else {
                    packed = PacketMode.toByteArray(this.entries[group], false, -1030496478);
                }

                byte[] data;
                try {
                    // The rethrown message records whether keys were given, the group, the packed
                    // length, checksums over the whole array and over all but its last 2 bytes,
                    // and the CRCs from the index, to tell bad keys from corrupt data.
                    data = ValueCode.decompress(packed, 1767179555);
                } catch (RuntimeException ex) {
                    throw ErrorWrapper.wrap(ex, (null != keys) + " " + group + " " + packed.length + " " + Alignment.checksum(packed, packed.length, 639619328) + " " + Alignment.checksum(packed, packed.length - 2, 1566432848) + " " + this.index.groupCrcs[group] + " " + this.index.crc * -1327731849);
                }

                // Dropping the packed copy here means that if the unpacked files are released
                // later, the next read must fetch the group from the source again.
                if (this.discardPacked) {
                    this.entries[group] = null;
                }

                if (fileCount > 1) {
                    // The last byte holds the chunk count, preceded by a table of chunk sizes
                    if (2 != this.mode * -604718783) {
                        // Each table entry is a delta added to a running chunk size that resets at
                        // every chunk. With 2 files, 1 chunk and entries {10, 5}, file 0 gets 10
                        // bytes and file 1 gets 15, and the payload holds those pieces back to
                        // back from offset 0.
                        int end = data.length;
                        --end;
                        int chunkCount = data[end] & 255;
                        int tableStart = end - 4 * (chunkCount * fileCount);
                        ByteBuffer2 table = new ByteBuffer2(data);
                        int[] sizes = new int[fileCount];
                        table.offset = tableStart * 629117209;

                        // The first pass only totals each file's size across all chunks, so every
                        // file array can be allocated at its exact final length.
                        for (int chunk = 0; chunk < chunkCount; ++chunk) {
                            int chunkSize = 0;

                            for (int j = 0; j < fileCount; ++j) {
                                chunkSize += table.readIntBE((byte) 93);
                                sizes[j] += chunkSize;
                            }
                        }

                        byte[][] fileData = new byte[fileCount][];

                        for (int j = 0; j < fileCount; ++j) {
                            fileData[j] = new byte[sizes[j]];
                            // The totals are reset so the same array serves as each file's write
                            // cursor during the copy pass.
                            sizes[j] = 0;
                        }

                        // Rewinds to the start of the size table, because the copy pass must
                        // reread the same deltas in the same order.
                        table.offset = 629117209 * tableStart;
                        int position = 0;

                        for (int chunk = 0; chunk < chunkCount; ++chunk) {
                            int chunkSize = 0;

                            for (int j = 0; j < fileCount; ++j) {
                                chunkSize += table.readIntBE((byte) 45);
                                // position walks the payload from offset 0 in chunk order and then
                                // file order, the same order in which the table lists the sizes.
                                System.arraycopy(data, position, fileData[j], sizes[j], chunkSize);
                                sizes[j] += chunkSize;
                                position += chunkSize;
                            }
                        }

                        for (int j = 0; j < fileCount; ++j) {
                            int fileId;
                            if (fileIds == null) {
                                fileId = j;
                            } else {
                                fileId = fileIds[j];
                            }

                            // Only mode 0 stores the wrapped form; readers convert either form
                            // back to bytes through PacketMode.toByteArray.
                            if (0 == -604718783 * this.mode) {
                                files[fileId] = Clock.wrapBuffer(fileData[j], false, 1844904275);
                            } else {
                                files[fileId] = fileData[j];
                            }
                        }
                    } else {
                        // Mode 2 extracts only the requested file and throws the other files'
                        // bytes away, which fits with readEntry freeing the whole row right after
                        // the read in that mode.
                        int end = data.length;
                        --end;
                        int chunkCount = data[end] & 255;
                        int tableStart = end - 4 * (chunkCount * fileCount);
                        ByteBuffer2 table = new ByteBuffer2(data);
                        int targetId = 0;
                        int targetSize = 0;
                        table.offset = tableStart * 629117209;

                        for (int chunk = 0; chunk < chunkCount; ++chunk) {
                            int chunkSize = 0;

                            for (int j = 0; j < fileCount; ++j) {
                                chunkSize += table.readIntBE((byte) 4);
                                int fileId;
                                if (fileIds == null) {
                                    fileId = j;
                                } else {
                                    fileId = fileIds[j];
                                }

                                // Sizes are summed only for the requested id, while the running
                                // chunkSize still has to see every entry because each delta builds
                                // on the one before it.
                                if (fileId == file) {
                                    targetSize += chunkSize;
                                    targetId = fileId;
                                }
                            }
                        }

                        // No bytes belong to the requested file, either because it is not listed
                        // or because its size is zero; true is returned with nothing stored, so
                        // readEntry later returns null.
                        if (targetSize == 0) {
                            return true;
                        }

                        byte[] target = new byte[targetSize];
                        int written = 0;
                        table.offset = 629117209 * tableStart;
                        int position = 0;

                        for (int chunk = 0; chunk < chunkCount; ++chunk) {
                            int chunkSize = 0;

                            for (int j = 0; j < fileCount; ++j) {
                                chunkSize += table.readIntBE((byte) -15);
                                int fileId;
                                if (null == fileIds) {
                                    fileId = j;
                                } else {
                                    fileId = fileIds[j];
                                }

                                // position advances past every file's piece, but only the
                                // requested file's pieces are copied, in chunk order.
                                if (fileId == file) {
                                    System.arraycopy(data, position, target, written, chunkSize);
                                    written += chunkSize;
                                }

                                position += chunkSize;
                            }
                        }

                        files[targetId] = target;
                    }
                } else {
                    // A group with one file has no size table: the whole decompressed payload is
                    // that file, stored under the first listed id or under 0.
                    int fileId;
                    if (null == fileIds) {
                        fileId = 0;
                    } else {
                        fileId = fileIds[0];
                    }

                    if (0 == -604718783 * this.mode) {
                        files[fileId] = Clock.wrapBuffer(data, false, -1485208968);
                    } else {
                        files[fileId] = data;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Resolves a single number to a file: in an archive with one group it is a file id in group 0,
     * otherwise it names a group that must hold exactly one file slot. With fileCapacities {1, 2},
     * 0 checks (0, 0) while 1 throws RuntimeException.
     */
    public synchronized boolean prefetch(int file, byte guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else if (1 == this.index.fileCapacities.length) {
                return this.isLoaded(0, file, 778968232);
            } else if (!this.hasGroup(file, -940966148)) {
                return false;
            } else if (1 == this.index.fileCapacities[file]) {
                return this.isLoaded(file, 0, 534539389);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.k(" + ')');
        }
    }

    /**
     * Makes sure the group's packed bytes are cached, fetching once if needed; it does not unpack
     * anything.
     */
    public synchronized boolean ensureEntry(int group, byte guard) {
        try {
            if (!this.hasGroup(group, -1762578380)) {
                return false;
            } else if (null != this.entries[group]) {
                return true;
            } else {
                this.refreshEntry(group, (short) 10228);
                if (this.entries[group] != null) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.r(" + ')');
        }
    }

    /**
     * Same check and single fetch as ensureEntry, but exceptions are not wrapped.
     */
    public synchronized boolean requestEntry(int group) {
        if (!this.hasGroup(group, -2006370411)) {
            return false;
        } else if (null != this.entries[group]) {
            return true;
        } else {
            this.refreshEntry(group, (short) 360);
            if (this.entries[group] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Reports a group's readiness as a percentage: 0 for an absent group, 100 once packed data is
     * cached, otherwise the source's readCount for the group. getLoadPercent averages these
     * values.
     */
    synchronized int getEntryProgress(int group, int guard) {
        try {
            if (!this.hasGroup(group, -696849273)) {
                return 0;
            } else if (null != this.entries[group]) {
                return 100;
            } else {
                int progress = this.source.readCount(group, (byte) 71);
                return progress;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.b(" + ')');
        }
    }

    /**
     * Another lazy index loader with the same effect as initIndex, so whichever of them runs first
     * sets up the caches for all the others.
     */
    synchronized boolean createIndex() {
        if (null == this.index) {
            this.index = this.source.getIndexAt(632493397);
            if (null == this.index) {
                return false;
            }

            this.entries = new Object[this.index.groupCapacity * 1461989739];
            this.subEntries = new Object[this.index.groupCapacity * 1461989739][];
        }

        return true;
    }

    /**
     * Uses the same single-number resolution as prefetch but returns the file's bytes through
     * getFile, throwing for a group with more than one file slot.
     */
    public synchronized byte[] getFileBytes(int file, byte guard) {
        try {
            if (!this.initIndex(217504151)) {
                return null;
            } else if (this.index.fileCapacities.length == 1) {
                return this.getFile(0, file, -2075307514);
            } else if (!this.hasGroup(file, -115227383)) {
                return null;
            } else if (1 == this.index.fileCapacities[file]) {
                return this.getFile(file, 0, -2075307514);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.w(" + ')');
        }
    }

    /**
     * Names are matched case-insensitively because they are lowercased before hashing. A name
     * missing from the table yields a negative group, which hasGroup rejects, or throws on under
     * strictChecks.
     */
    public boolean ensureNamedEntry(String name) {
        if (!this.initIndex(217504151)) {
            return false;
        } else {
            name = name.toLowerCase();
            int hash = Buffer.hashString(name, -465737772);
            return this.ensureEntry(this.index.groupNameTable.find(hash, (byte) -11), (byte) -81);
        }
    }

    /**
     * Same resolution as prefetch, but only checks that the resolved pair is in range; nothing is
     * fetched or unpacked.
     */
    public boolean isAvailable(int file, int guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else if (this.index.fileCapacities.length == 1) {
                return this.isInRange(0, file, (byte) 8);
            } else if (!this.hasGroup(file, -512139155)) {
                return false;
            } else if (this.index.fileCapacities[file] == 1) {
                return this.isInRange(file, 0, (byte) 8);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.v(" + ')');
        }
    }

    /**
     * Returns the group's capacity, one more than its highest file id, not the number of files
     * present: fileIds {0, 4, 7} can give 8 rather than 3.
     */
    public int getGroupSize(int group, int guard) {
        try {
            if (!this.hasGroup(group, -448097789)) {
                return 0;
            } else {
                return this.index.fileCapacities[group];
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.g(" + ')');
        }
    }

    /**
     * Resolves the name to a group as ensureNamedEntry does, then reports that group's progress
     * value.
     */
    public int getProgressForName(String name) {
        if (!this.initIndex(217504151)) {
            return 0;
        } else {
            name = name.toLowerCase();
            int hash = Buffer.hashString(name, -465737772);
            return this.getEntryProgress(this.index.groupNameTable.find(hash, (byte) -94), 832122742);
        }
    }

    /**
     * Drops only the unpacked files; cached packed data stays in entries, so a later read can
     * unpack again without fetching, unless discardPacked has already cleared it.
     */
    public synchronized void clearGroup(int group, int guard) {
        try {
            if (!this.hasGroup(group, -2036203149)) {
                return;
            }

            if (null != this.subEntries) {
                this.subEntries[group] = null;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.j(" + ')');
        }
    }

    /**
     * Frees the name hashes and lookup tables to save memory. Every name-based method reads these
     * tables, so release only the names that will not be looked up again.
     */
    public void releaseData(boolean releaseGroupNames, boolean releaseFileNames, int guard) {
        try {
            if (this.initIndex(217504151)) {
                if (releaseGroupNames) {
                    this.index.groupNameHashes = null;
                    this.index.groupNameTable = null;
                }

                if (releaseFileNames) {
                    this.index.fileNameHashes = (int[][]) null;
                    this.index.fileNameTables = null;
                }

            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.h(" + ')');
        }
    }

    /**
     * Averages progress over groups that hold at least one file: three such groups at 100, 50 and
     * 0 give 150 * 100 / 300 = 50. With no such groups it reports 100 instead of dividing by zero.
     */
    public synchronized int getLoadPercent(byte guard) {
        try {
            if (!this.initIndex(217504151)) {
                return 0;
            } else {
                int total = 0;
                int loaded = 0;

                for (int group = 0; group < this.entries.length; ++group) {
                    if (this.index.fileCounts[group] > 0) {
                        total += 100;
                        loaded += this.getEntryProgress(group, -1362180722);
                    }
                }

                if (0 == total) {
                    return 100;
                } else {
                    return loaded * 100 / total;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.l(" + ')');
        }
    }

    /**
     * Only forwards the group number to the source; neither cache is touched.
     */
    public void flushEntry(int group, int guard) {
        try {
            this.source.writeRange(group, 2051674885);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.c(" + ')');
        }
    }

    /**
     * The index is left null so that the first access loads it; a mode outside 0 to 2 is rejected
     * with an exception that passes through the wrapper.
     */
    public ComponentEnv(ByteStore source, boolean discardPacked, int mode) {
        try {
            this.index = null;
            if (mode >= 0 && mode <= 2) {
                this.source = source;
                this.discardPacked = discardPacked;
                // Readers compare this.mode multiplied by its constant against 0, 1 and 2, the
                // same values accepted here.
                this.mode = -324741439 * mode;
            } else {
                throw new IllegalArgumentException("");
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.<init>(" + ')');
        }
    }

    /**
     * Returns the index's own fileIds array when there is one, so changing the result changes the
     * index; otherwise it builds the implicit ids 0 to fileCount - 1.
     */
    public synchronized int[] getChildIndices(int group, byte guard) {
        try {
            if (!this.hasGroup(group, -194400220)) {
                return null;
            } else {
                int[] ids = this.index.fileIds[group];
                if (ids == null) {
                    ids = new int[this.index.fileCounts[group]];

                    for (int i = 0; i < ids.length; ++i) {
                        ids[i] = i;
                    }
                }

                return ids;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.z(" + ')');
        }
    }

    /**
     * Consults only the name table and does not call hasGroup, so a name whose group has no files
     * still counts as present.
     */
    public boolean containsName(String name, byte guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else {
                name = name.toLowerCase();
                int hash = Buffer.hashString(name, -465737772);
                int group = this.index.groupNameTable.find(hash, (byte) -50);
                if (group < 0) {
                    return false;
                } else {
                    return true;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.d(" + ')');
        }
    }

    /**
     * Both names are lowercased and hashed; the group is checked with hasGroup, while a file that
     * is not found yields a negative id that readEntry's range check turns into null.
     */
    public synchronized byte[] readFileByPath(String groupName, String fileName, int guard) {
        try {
            if (!this.initIndex(217504151)) {
                return null;
            } else {
                groupName = groupName.toLowerCase();
                fileName = fileName.toLowerCase();
                int group = this.index.groupNameTable.find(Buffer.hashString(groupName, -465737772), (byte) 1);
                if (!this.hasGroup(group, -1176150014)) {
                    return null;
                } else {
                    int file = this.index.fileNameTables[group].find(Buffer.hashString(fileName, -465737772), (byte) -66);
                    return this.getFile(group, file, -2075307514);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.ag(" + ')');
        }
    }

    /**
     * Resolves names as readFileByPath does, then reports availability through isLoaded, which may
     * trigger a fetch.
     */
    boolean isLoadedByPath(String groupName, String fileName, byte guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else {
                groupName = groupName.toLowerCase();
                fileName = fileName.toLowerCase();
                int group = this.index.groupNameTable.find(Buffer.hashString(groupName, -465737772), (byte) 63);
                if (!this.hasGroup(group, -1425089986)) {
                    return false;
                } else {
                    int file = this.index.fileNameTables[group].find(Buffer.hashString(fileName, -465737772), (byte) -91);
                    return this.isLoaded(group, file, 795533724);
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.ac(" + ')');
        }
    }

    /**
     * If the archive has a group with an empty name, the given name is looked up as a file in that
     * group; otherwise it is looked up as a group whose file has an empty name.
     */
    public boolean requestFile(String name, byte guard) {
        try {
            if (-1 != this.indexOfName("", (byte) 4)) {
                return this.isLoadedByPath("", name, (byte) -98);
            } else {
                return this.isLoadedByPath(name, "", (byte) -90);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.ak(" + ')');
        }
    }

    /**
     * Same lookup and single fetch as ensureNamedEntry, with exceptions wrapped.
     */
    public boolean requestByKey(String name, int guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else {
                name = name.toLowerCase();
                int hash = Buffer.hashString(name, -465737772);
                return this.ensureEntry(this.index.groupNameTable.find(hash, (byte) 47), (byte) 31);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.ay(" + ')');
        }
    }

    /**
     * Progress of the group named by name, or 0 while the index is unavailable.
     */
    public int getProgressByKey(String name, int guard) {
        try {
            if (!this.initIndex(217504151)) {
                return 0;
            } else {
                name = name.toLowerCase();
                int hash = Buffer.hashString(name, -465737772);
                return this.getEntryProgress(this.index.groupNameTable.find(hash, (byte) 42), -1018971610);
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.ae(" + ')');
        }
    }

    /**
     * A further lazy index loader equivalent to initIndex.
     */
    synchronized boolean openIndex() {
        if (null == this.index) {
            this.index = this.source.getIndexAt(-149819179);
            if (null == this.index) {
                return false;
            }

            this.entries = new Object[this.index.groupCapacity * 1461989739];
            this.subEntries = new Object[this.index.groupCapacity * 1461989739][];
        }

        return true;
    }

    /**
     * Equivalent to initIndex, without exception wrapping.
     */
    synchronized boolean prepareIndex() {
        if (null == this.index) {
            this.index = this.source.getIndexAt(-1608724284);
            if (null == this.index) {
                return false;
            }

            this.entries = new Object[this.index.groupCapacity * 1461989739];
            this.subEntries = new Object[this.index.groupCapacity * 1461989739][];
        }

        return true;
    }

    /**
     * Same as getProgressForName.
     */
    public int getProgressByName(String name) {
        if (!this.initIndex(217504151)) {
            return 0;
        } else {
            name = name.toLowerCase();
            int hash = Buffer.hashString(name, -465737772);
            return this.getEntryProgress(this.index.groupNameTable.find(hash, (byte) 105), -1102168264);
        }
    }

    /**
     * Same test as isInRange, without exception wrapping.
     */
    public synchronized boolean isEntryValid(int group, int file) {
        if (!this.initIndex(217504151)) {
            return false;
        } else if (group >= 0 && file >= 0 && group < this.index.fileCapacities.length && file < this.index.fileCapacities[group]) {
            return true;
        } else if (strictChecks) {
            throw new IllegalArgumentException(group + " " + file);
        } else {
            return false;
        }
    }

    /**
     * Returns -1 rather than 0 while the index is unavailable, so callers can tell "not loaded
     * yet" from an archive with no groups.
     */
    public int getGroupCount(int guard) {
        try {
            if (!this.initIndex(217504151)) {
                return -1;
            } else {
                return this.index.fileCapacities.length;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.o(" + ')');
        }
    }

    /**
     * Same range test as isInRange.
     */
    public synchronized boolean isValidIndex(int group, int file) {
        if (!this.initIndex(217504151)) {
            return false;
        } else if (group >= 0 && file >= 0 && group < this.index.fileCapacities.length && file < this.index.fileCapacities[group]) {
            return true;
        } else if (strictChecks) {
            throw new IllegalArgumentException(group + " " + file);
        } else {
            return false;
        }
    }

    /**
     * Same effect as clearGroup: unpacked files are dropped and packed data kept.
     */
    public synchronized void clearEntry(int group) {
        if (!this.hasGroup(group, -221515608)) {
            return;
        }

        if (null != this.subEntries) {
            this.subEntries[group] = null;
        }

    }

    /**
     * Same range test as isInRange.
     */
    public synchronized boolean isValidEntry(int group, int file) {
        if (!this.initIndex(217504151)) {
            return false;
        } else if (group >= 0 && file >= 0 && group < this.index.fileCapacities.length && file < this.index.fileCapacities[group]) {
            return true;
        } else if (strictChecks) {
            throw new IllegalArgumentException(group + " " + file);
        } else {
            return false;
        }
    }

    /**
     * Forwards to the source's writeRange, like flushEntry without wrapping.
     */
    public void flushGroup(int group) {
        this.source.writeRange(group, 2051674885);
    }

    /**
     * Returns the group's capacity, or 0 when the group is absent.
     */
    public int getEntrySize(int group) {
        if (!this.hasGroup(group, -351334176)) {
            return 0;
        } else {
            return this.index.fileCapacities[group];
        }
    }

    /**
     * Reads a file without decryption keys.
     */
    public byte[] readRaw(int group, int file) {
        return this.readEntry(group, file, (int[]) null, 2076458691);
    }

    /**
     * Same three-step lookup and release rules as readEntry, without exception wrapping; non-zero
     * keys are used to decrypt the packed group before it is decompressed.
     */
    public synchronized byte[] readFileWithIds(int group, int file, int[] keys) {
        if (!this.isInRange(group, file, (byte) 8)) {
            return null;
        } else {
            byte[] data = null;
            if (this.subEntries[group] != null && this.subEntries[group][file] != null || this.readSubEntries(group, file, keys, -300628000)) {
                if (this.subEntries[group] == null) {
                    throw new RuntimeException("");
                }

                if (this.subEntries[group][file] != null) {
                    data = PacketMode.toByteArray(this.subEntries[group][file], false, 1518323410);
                    if (null == data) {
                        throw new RuntimeException("");
                    }
                }

                if (null != data) {
                    if (1 == this.mode * -604718783) {
                        this.subEntries[group][file] = null;
                        if (1 == this.index.fileCapacities[group]) {
                            this.subEntries[group] = null;
                        }
                    } else if (this.mode * -604718783 == 2) {
                        this.subEntries[group] = null;
                    }
                }

                return data;
            } else {
                this.refreshEntry(group, (short) -516);
                if (!this.readSubEntries(group, file, keys, 1768965727)) {
                    return null;
                } else {
                    if (this.subEntries[group] == null) {
                        throw new RuntimeException("");
                    }

                    if (this.subEntries[group][file] != null) {
                        data = PacketMode.toByteArray(this.subEntries[group][file], false, 1518323410);
                        if (null == data) {
                            throw new RuntimeException("");
                        }
                    }

                    if (null != data) {
                        if (1 == this.mode * -604718783) {
                            this.subEntries[group][file] = null;
                            if (1 == this.index.fileCapacities[group]) {
                                this.subEntries[group] = null;
                            }
                        } else if (this.mode * -604718783 == 2) {
                            this.subEntries[group] = null;
                        }
                    }

                    return data;
                }
            }
        }
    }

    /**
     * Tries to fetch every listed group that is not cached and returns true only when all of them
     * end up cached. It keeps going after a failure, so one call requests all missing groups.
     */
    public synchronized boolean loadAll(byte guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else {
                boolean complete = true;

                for (int i = 0; i < this.index.groupIds.length; ++i) {
                    int group = this.index.groupIds[i];
                    if (this.entries[group] == null) {
                        this.refreshEntry(group, (short) -14152);
                        if (this.entries[group] == null) {
                            complete = false;
                        }
                    }
                }

                return complete;
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.a(" + ')');
        }
    }

    /**
     * Same single-number resolution and availability check as prefetch.
     */
    public synchronized boolean requestGroup(int file) {
        if (!this.initIndex(217504151)) {
            return false;
        } else if (1 == this.index.fileCapacities.length) {
            return this.isLoaded(0, file, 1703080698);
        } else if (!this.hasGroup(file, -1421462872)) {
            return false;
        } else if (1 == this.index.fileCapacities[file]) {
            return this.isLoaded(file, 0, 1459381715);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same as prefetch, without exception wrapping.
     */
    public synchronized boolean ensureGroupFiles(int file) {
        if (!this.initIndex(217504151)) {
            return false;
        } else if (1 == this.index.fileCapacities.length) {
            return this.isLoaded(0, file, 490866758);
        } else if (!this.hasGroup(file, -939153290)) {
            return false;
        } else if (1 == this.index.fileCapacities[file]) {
            return this.isLoaded(file, 0, 2018809275);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same as prefetch, without exception wrapping.
     */
    public synchronized boolean ensureGroup(int file) {
        if (!this.initIndex(217504151)) {
            return false;
        } else if (1 == this.index.fileCapacities.length) {
            return this.isLoaded(0, file, 726449885);
        } else if (!this.hasGroup(file, -1945017045)) {
            return false;
        } else if (1 == this.index.fileCapacities[file]) {
            return this.isLoaded(file, 0, 1647385099);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same as requestEntry.
     */
    public synchronized boolean requestEntryFast(int group) {
        if (!this.hasGroup(group, -1165775917)) {
            return false;
        } else if (null != this.entries[group]) {
            return true;
        } else {
            this.refreshEntry(group, (short) 3928);
            if (this.entries[group] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same as requestEntry.
     */
    public synchronized boolean requestEntryLazy(int group) {
        if (!this.hasGroup(group, -636843655)) {
            return false;
        } else if (null != this.entries[group]) {
            return true;
        } else {
            this.refreshEntry(group, (short) -21143);
            if (this.entries[group] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same as requestEntry.
     */
    public synchronized boolean requestEntryChecked(int group) {
        if (!this.hasGroup(group, -1742481782)) {
            return false;
        } else if (null != this.entries[group]) {
            return true;
        } else {
            this.refreshEntry(group, (short) -17158);
            if (this.entries[group] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Forwards to the source's writeRange, like flushGroup.
     */
    public void flushGroupData(int group) {
        this.source.writeRange(group, 2051674885);
    }

    /**
     * Same as loadAll, without exception wrapping.
     */
    public synchronized boolean loadAllEntries() {
        if (!this.initIndex(217504151)) {
            return false;
        } else {
            boolean complete = true;

            for (int i = 0; i < this.index.groupIds.length; ++i) {
                int group = this.index.groupIds[i];
                if (this.entries[group] == null) {
                    this.refreshEntry(group, (short) 6128);
                    if (this.entries[group] == null) {
                        complete = false;
                    }
                }
            }

            return complete;
        }
    }

    /**
     * Same percentage rule as getEntryProgress, written as one conditional.
     */
    synchronized int getLoadProgress(int group) {
        if (!this.hasGroup(group, -830727931)) {
            return 0;
        } else {
            return null != this.entries[group] ? 100 : this.source.readCount(group, (byte) 47);
        }
    }

    /**
     * Same as getFileBytes, without exception wrapping.
     */
    public synchronized byte[] getFileBytesAt(int file) {
        if (!this.initIndex(217504151)) {
            return null;
        } else if (this.index.fileCapacities.length == 1) {
            return this.getFile(0, file, -2075307514);
        } else if (!this.hasGroup(file, -2067380787)) {
            return null;
        } else if (1 == this.index.fileCapacities[file]) {
            return this.getFile(file, 0, -2075307514);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same as getFileBytes, without exception wrapping.
     */
    public synchronized byte[] readFileBytes(int file) {
        if (!this.initIndex(217504151)) {
            return null;
        } else if (this.index.fileCapacities.length == 1) {
            return this.getFile(0, file, -2075307514);
        } else if (!this.hasGroup(file, -1371114162)) {
            return null;
        } else if (1 == this.index.fileCapacities[file]) {
            return this.getFile(file, 0, -2075307514);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Same as getChildIndices; when fileIds is present, the index's own array is returned.
     */
    public synchronized int[] getChildIndexList(int group) {
        if (!this.hasGroup(group, -2115029619)) {
            return null;
        } else {
            int[] ids = this.index.fileIds[group];
            if (ids == null) {
                ids = new int[this.index.fileCounts[group]];

                for (int i = 0; i < ids.length; ++i) {
                    ids[i] = i;
                }
            }

            return ids;
        }
    }

    /**
     * Same as getEntrySize.
     */
    public int getGroupSizeAt(int group) {
        if (!this.hasGroup(group, -934427330)) {
            return 0;
        } else {
            return this.index.fileCapacities[group];
        }
    }

    /**
     * Same as containsName: only the name table is consulted.
     */
    public boolean containsKey(String name) {
        if (!this.initIndex(217504151)) {
            return false;
        } else {
            name = name.toLowerCase();
            int hash = Buffer.hashString(name, -465737772);
            int group = this.index.groupNameTable.find(hash, (byte) -48);
            if (group < 0) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Same as getEntrySize.
     */
    public int getGroupLength(int group) {
        if (!this.hasGroup(group, -678953123)) {
            return 0;
        } else {
            return this.index.fileCapacities[group];
        }
    }

    /**
     * Takes an already computed hash, such as Buffer.hashString of a lowercased name, and returns
     * -1 both when the name is unknown and when its group has no file slots.
     */
    public int lookupIndex(int hash, int guard) {
        try {
            if (!this.initIndex(217504151)) {
                return -1;
            } else {
                int group = this.index.groupNameTable.find(hash, (byte) 86);
                if (!this.hasGroup(group, -878773252)) {
                    return -1;
                } else {
                    return group;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.t(" + ')');
        }
    }

    /**
     * Despite returning the length of fileCapacities, which is the number of group slots, it uses
     * the same -1 sentinel as getGroupCount.
     */
    public int getFileCount() {
        return !this.initIndex(217504151) ? -1 : this.index.fileCapacities.length;
    }

    /**
     * Same effect as clearGroup.
     */
    public synchronized void clearGroupCache(int group) {
        if (!this.hasGroup(group, -1160480505)) {
            return;
        }

        if (null != this.subEntries) {
            this.subEntries[group] = null;
        }

    }

    /**
     * Same as getProgressForName.
     */
    public int requestByNameAlt(String name) {
        if (!this.initIndex(217504151)) {
            return 0;
        } else {
            name = name.toLowerCase();
            int hash = Buffer.hashString(name, -465737772);
            return this.getEntryProgress(this.index.groupNameTable.find(hash, (byte) -17), 1021160899);
        }
    }

    /**
     * Same as releaseData, without exception wrapping.
     */
    public void releaseAll(boolean releaseGroupNames, boolean releaseFileNames) {
        if (this.initIndex(217504151)) {
            if (releaseGroupNames) {
                this.index.groupNameHashes = null;
                this.index.groupNameTable = null;
            }

            if (releaseFileNames) {
                this.index.fileNameHashes = (int[][]) null;
                this.index.fileNameTables = null;
            }

        }
    }

    /**
     * Same as releaseData, without exception wrapping.
     */
    public void releaseCache(boolean releaseGroupNames, boolean releaseFileNames) {
        if (this.initIndex(217504151)) {
            if (releaseGroupNames) {
                this.index.groupNameHashes = null;
                this.index.groupNameTable = null;
            }

            if (releaseFileNames) {
                this.index.fileNameHashes = (int[][]) null;
                this.index.fileNameTables = null;
            }

        }
    }

    /**
     * Same as isLoaded, including the single fetch attempt.
     */
    public synchronized boolean isEntryLoaded(int group, int file) {
        if (!this.isInRange(group, file, (byte) 8)) {
            return false;
        } else if (null != this.subEntries[group] && this.subEntries[group][file] != null) {
            return true;
        } else if (this.entries[group] != null) {
            return true;
        } else {
            this.refreshEntry(group, (short) 11877);
            if (this.entries[group] != null) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Same as lookupIndex, without exception wrapping.
     */
    public int lookupIndexAt(int hash) {
        if (!this.initIndex(217504151)) {
            return -1;
        } else {
            int group = this.index.groupNameTable.find(hash, (byte) -18);
            if (!this.hasGroup(group, -1841323636)) {
                return -1;
            } else {
                return group;
            }
        }
    }

    /**
     * Same as lookupIndex, without exception wrapping.
     */
    public int lookupSlot(int hash) {
        if (!this.initIndex(217504151)) {
            return -1;
        } else {
            int group = this.index.groupNameTable.find(hash, (byte) 31);
            if (!this.hasGroup(group, -1455797184)) {
                return -1;
            } else {
                return group;
            }
        }
    }

    /**
     * Unpacks the group that readEntry and readFileWithIds read from. It returns false only when
     * the group is absent or its packed data is not cached, and true when the files are already
     * unpacked or have just been split out.
     */
    synchronized boolean readSubEntries(int group, int file, int[] keys, int guard) {
        try {
            if (!this.hasGroup(group, -1237419888)) {
                return false;
            } else if (this.entries[group] == null) {
                return false;
            } else {
                int fileCount = this.index.fileCounts[group];
                int[] fileIds = this.index.fileIds[group];
                if (this.subEntries[group] == null) {
                    // The row is allocated before anything is decompressed, so a failed
                    // decompression still leaves an empty row behind.
                    this.subEntries[group] = new Object[this.index.fileCapacities[group]];
                }

                Object[] files = this.subEntries[group];
                boolean complete = true;

                // An early exit when every listed file is already unpacked; one missing file is
                // enough to redo the whole group.
                for (int i = 0; i < fileCount; ++i) {
                    int fileId;
                    if (null == fileIds) {
                        fileId = i;
                    } else {
                        fileId = fileIds[i];
                    }

                    if (files[fileId] == null) {
                        complete = false;
                        break;
                    }
                }

                if (complete) {
                    return true;
                } else {
                    byte[] packed;
                    // Decryption runs only for a non-zero key set and covers the bytes after the
                    // 5-byte header up to header size plus stored length, so the type byte and
                    // length stay readable for the decompressor.
                    if (null != keys && (0 != keys[0] || 0 != keys[1] || 0 != keys[2] || keys[3] != 0)) {
                        packed = PacketMode.toByteArray(this.entries[group], true, -1165649895);
                        ByteBuffer2 buffer = new ByteBuffer2(packed);
                        buffer.decodeXteaRange(keys, 5, (0 == buffer.readUnsignedByte((byte) -10) ? 5 : 9) + buffer.readIntBE((byte) 16), -148015062);
                    } else {
                        packed = PacketMode.toByteArray(this.entries[group], false, 226204369);
                    }

                    byte[] data;
                    try {
                        // On failure the message includes the two packed checksums and the index
                        // CRCs so a mismatch between fetched data and index can be seen.
                        data = ValueCode.decompress(packed, 1572645208);
                    } catch (RuntimeException ex) {
                        throw ErrorWrapper.wrap(ex, (null != keys) + " " + group + " " + packed.length + " " + Alignment.checksum(packed, packed.length, 1296912198) + " " + Alignment.checksum(packed, packed.length - 2, -671895814) + " " + this.index.groupCrcs[group] + " " + this.index.crc * -1327731849);
                    }

                    // Under discardPacked the packed copy is released as soon as the files exist,
                    // which makes the later mode-based release the point at which a refetch
                    // becomes necessary.
                    if (this.discardPacked) {
                        this.entries[group] = null;
                    }

                    if (fileCount > 1) {
                        // The last byte holds the chunk count, preceded by a table of chunk sizes
                        if (2 != this.mode * -604718783) {
                            // The trailer is read from the end: the final byte gives the chunk
                            // count and the size table sits right before it, 4 bytes per file per
                            // chunk; 2 files in 3 chunks take 24 table bytes before the count
                            // byte.
                            int end = data.length;
                            --end;
                            int chunkCount = data[end] & 255;
                            int tableStart = end - 4 * (chunkCount * fileCount);
                            ByteBuffer2 table = new ByteBuffer2(data);
                            int[] sizes = new int[fileCount];
                            table.offset = tableStart * 629117209;

                            // Totals per file over all chunks let each output array be allocated
                            // once at its final length.
                            for (int chunk = 0; chunk < chunkCount; ++chunk) {
                                int chunkSize = 0;

                                for (int j = 0; j < fileCount; ++j) {
                                    chunkSize += table.readIntBE((byte) 82);
                                    sizes[j] += chunkSize;
                                }
                            }

                            byte[][] fileData = new byte[fileCount][];

                            for (int j = 0; j < fileCount; ++j) {
                                fileData[j] = new byte[sizes[j]];
                                // Each total is zeroed so it can act as that file's write offset
                                // in the copy pass.
                                sizes[j] = 0;
                            }

                            // The copy pass must reread the deltas from the same starting point,
                            // since each size is only known relative to the previous entry in its
                            // chunk.
                            table.offset = 629117209 * tableStart;
                            int position = 0;

                            for (int chunk = 0; chunk < chunkCount; ++chunk) {
                                int chunkSize = 0;

                                for (int j = 0; j < fileCount; ++j) {
                                    chunkSize += table.readIntBE((byte) 4);
                                    // Pieces are appended to each file in chunk order, and
                                    // position must end exactly at the start of the size table.
                                    System.arraycopy(data, position, fileData[j], sizes[j], chunkSize);
                                    sizes[j] += chunkSize;
                                    position += chunkSize;
                                }
                            }

                            for (int j = 0; j < fileCount; ++j) {
                                int fileId;
                                if (fileIds == null) {
                                    fileId = j;
                                } else {
                                    fileId = fileIds[j];
                                }

                                // Mode 0 keeps each file wrapped through Clock.wrapBuffer,
                                // while modes 1 and 2 store the bare array. Readers pass both
                                // forms to PacketMode.toByteArray.
                                if (0 == -604718783 * this.mode) {
                                    files[fileId] = Clock.wrapBuffer(fileData[j], false, -1973466030);
                                } else {
                                    files[fileId] = fileData[j];
                                }
                            }
                        } else {
                            // In mode 2 only the requested file is materialized; the other files'
                            // pieces are skipped, so a later read of a sibling file unpacks the
                            // group again.
                            int end = data.length;
                            --end;
                            int chunkCount = data[end] & 255;
                            int tableStart = end - 4 * (chunkCount * fileCount);
                            ByteBuffer2 table = new ByteBuffer2(data);
                            int targetId = 0;
                            int targetSize = 0;
                            table.offset = tableStart * 629117209;

                            for (int chunk = 0; chunk < chunkCount; ++chunk) {
                                int chunkSize = 0;

                                for (int j = 0; j < fileCount; ++j) {
                                    chunkSize += table.readIntBE((byte) -18);
                                    int fileId;
                                    if (fileIds == null) {
                                        fileId = j;
                                    } else {
                                        fileId = fileIds[j];
                                    }

                                    // Only pieces of the requested file count toward targetSize,
                                    // but every delta is still added to chunkSize to keep the
                                    // running sizes right.
                                    if (fileId == file) {
                                        targetSize += chunkSize;
                                        targetId = fileId;
                                    }
                                }
                            }

                            // A file with no bytes in the group ends here: true is returned and
                            // nothing is stored, so the caller finds a null slot and returns null.
                            if (targetSize == 0) {
                                return true;
                            }

                            byte[] target = new byte[targetSize];
                            int written = 0;
                            table.offset = 629117209 * tableStart;
                            int position = 0;

                            for (int chunk = 0; chunk < chunkCount; ++chunk) {
                                int chunkSize = 0;

                                for (int j = 0; j < fileCount; ++j) {
                                    chunkSize += table.readIntBE((byte) -84);
                                    int fileId;
                                    if (null == fileIds) {
                                        fileId = j;
                                    } else {
                                        fileId = fileIds[j];
                                    }

                                    // Copies the requested file's pieces in chunk order while
                                    // position skips over every other file's pieces.
                                    if (fileId == file) {
                                        System.arraycopy(data, position, target, written, chunkSize);
                                        written += chunkSize;
                                    }

                                    position += chunkSize;
                                }
                            }

                            // The extracted file is stored bare, without the mode 0 wrapping used
                            // elsewhere.
                            files[targetId] = target;
                        }
                    } else {
                        // A single-file group carries no size table, so the whole decompressed
                        // payload becomes that file.
                        int fileId;
                        if (null == fileIds) {
                            fileId = 0;
                        } else {
                            fileId = fileIds[0];
                        }

                        if (0 == -604718783 * this.mode) {
                            files[fileId] = Clock.wrapBuffer(data, false, 847648986);
                        } else {
                            files[fileId] = data;
                        }
                    }

                    return true;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.e(" + ')');
        }
    }

    /**
     * Same as loadEntry.
     */
    synchronized void reloadEntry(int group) {
        if (this.discardPacked) {
            this.entries[group] = this.source.readRange(group, 1434103496);
        } else {
            this.entries[group] = Clock.wrapBuffer(this.source.readRange(group, 972656186), false, 1324272829);
        }

    }

    /**
     * Both names must resolve in the tables; unlike the read methods, this does not check through
     * hasGroup that the group has any file slots.
     */
    public boolean containsFile(String groupName, String fileName) {
        if (!this.initIndex(217504151)) {
            return false;
        } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int group = this.index.groupNameTable.find(Buffer.hashString(groupName, -465737772), (byte) -20);
            if (group < 0) {
                return false;
            } else {
                int file = this.index.fileNameTables[group].find(Buffer.hashString(fileName, -465737772), (byte) 41);
                if (file < 0) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Same as readFileByPath, without exception wrapping.
     */
    public synchronized byte[] readFileByName(String groupName, String fileName) {
        if (!this.initIndex(217504151)) {
            return null;
        } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int group = this.index.groupNameTable.find(Buffer.hashString(groupName, -465737772), (byte) 43);
            if (!this.hasGroup(group, -1627788763)) {
                return null;
            } else {
                int file = this.index.fileNameTables[group].find(Buffer.hashString(fileName, -465737772), (byte) 39);
                return this.getFile(group, file, -2075307514);
            }
        }
    }

    /**
     * Same as isLoadedByPath, without exception wrapping.
     */
    boolean isLoadedByName(String groupName, String fileName) {
        if (!this.initIndex(217504151)) {
            return false;
        } else {
            groupName = groupName.toLowerCase();
            fileName = fileName.toLowerCase();
            int group = this.index.groupNameTable.find(Buffer.hashString(groupName, -465737772), (byte) 10);
            if (!this.hasGroup(group, -589671350)) {
                return false;
            } else {
                int file = this.index.fileNameTables[group].find(Buffer.hashString(fileName, -465737772), (byte) -1);
                return this.isLoaded(group, file, 1288561643);
            }
        }
    }

    /**
     * Same empty-group-name rule as requestFile, without exception wrapping.
     */
    public boolean requestByPath(String name) {
        if (-1 != this.indexOfName("", (byte) 100)) {
            return this.isLoadedByPath("", name, (byte) -1);
        } else {
            return this.isLoadedByPath(name, "", (byte) -50);
        }
    }

    /**
     * Same as the two-argument containsFile, with exceptions wrapped.
     */
    public boolean containsFile(String groupName, String fileName, int guard) {
        try {
            if (!this.initIndex(217504151)) {
                return false;
            } else {
                groupName = groupName.toLowerCase();
                fileName = fileName.toLowerCase();
                int group = this.index.groupNameTable.find(Buffer.hashString(groupName, -465737772), (byte) -22);
                if (group < 0) {
                    return false;
                } else {
                    int file = this.index.fileNameTables[group].find(Buffer.hashString(fileName, -465737772), (byte) 5);
                    if (file < 0) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.y(" + ')');
        }
    }

    /**
     * Same as ensureNamedEntry.
     */
    public boolean requestByName(String name) {
        if (!this.initIndex(217504151)) {
            return false;
        } else {
            name = name.toLowerCase();
            int hash = Buffer.hashString(name, -465737772);
            return this.ensureEntry(this.index.groupNameTable.find(hash, (byte) 27), (byte) 60);
        }
    }

    /**
     * Same as releaseData, without exception wrapping.
     */
    public void releaseTables(boolean releaseGroupNames, boolean releaseFileNames) {
        if (this.initIndex(217504151)) {
            if (releaseGroupNames) {
                this.index.groupNameHashes = null;
                this.index.groupNameTable = null;
            }

            if (releaseFileNames) {
                this.index.fileNameHashes = (int[][]) null;
                this.index.fileNameTables = null;
            }

        }
    }

    /**
     * Same as getGroupCount, without exception wrapping.
     */
    public int getCount() {
        if (!this.initIndex(217504151)) {
            return -1;
        } else {
            return this.index.fileCapacities.length;
        }
    }

    /**
     * Returns the group number for a name, or -1 when the index is unavailable, the name is
     * unknown or the group has no file slots; requestFile uses this with the empty name to pick
     * its lookup form.
     */
    public int indexOfName(String name, byte guard) {
        try {
            if (!this.initIndex(217504151)) {
                return -1;
            } else {
                name = name.toLowerCase();
                int hash = Buffer.hashString(name, -465737772);
                int group = this.index.groupNameTable.find(hash, (byte) -17);
                if (!this.hasGroup(group, -431055412)) {
                    return -1;
                } else {
                    return group;
                }
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.m(" + ')');
        }
    }

    /**
     * Decodes a block laid out as a type byte, a 4-byte stored length and, for non-zero types, a
     * 4-byte unpacked length followed by the payload. Type 0 returns the stored bytes as they are,
     * type 1 uses bzip2 starting at offset 9, and any other type goes through the shared
     * decompressor. For example, type 0 with length 3 returns the three bytes after the 5-byte
     * header.
     */
    static final byte[] decodeBlock(byte[] block) {
        ByteBuffer2 buffer = new ByteBuffer2(block);
        int compression = buffer.readUnsignedByte((byte) 19);
        int length = buffer.readIntBE((byte) -86);
        // Negative lengths, and lengths above the configured limit when one is set, throw before
        // any array is allocated, so a corrupt header cannot request a huge allocation.
        if (length >= 0 && (0 == -1700827801 * maxDecompressedSize || length <= -1700827801 * maxDecompressedSize)) {
            if (0 == compression) {
                byte[] raw = new byte[length];
                buffer.readBytes(raw, 0, length, -2022859102);
                return raw;
            } else {
                int unpackedLength = buffer.readIntBE((byte) -5);
                // The unpacked length is checked against the same bound, because it sizes the
                // output array.
                if (unpackedLength >= 0 && (0 == -1700827801 * maxDecompressedSize || unpackedLength <= -1700827801 * maxDecompressedSize)) {
                    byte[] unpacked = new byte[unpackedLength];
                    if (compression == 1) {
                        Bzip2Decompressor.decompress(unpacked, unpackedLength, block, length, 9);
                    } else {
                        // The lock serializes use of the single shared decompressor across all
                        // threads.
                        synchronized (baStatic) {
                            baStatic.inflateInto(buffer, unpacked, 74103340);
                        }
                    }

                    return unpacked;
                } else {
                    throw new RuntimeException();
                }
            }
        } else {
            throw new RuntimeException();
        }
    }

    static {
        // The shared decompressor is created once when the class is initialized.
        baStatic = new GzipDecompressor();
    }

    /**
     * Moves the script state's cursor back, reads the string in the resulting value slot, and
     * strips its last character when ArgParser.popIntArray returns non-null for it. The remaining
     * text goes to Decoder.popArguments, and the result is stored on the frame together with a
     * flag marking it as set.
     */
    static final void applyStringParam(ComponentFrame entity, FrameContext options, ScriptState state, int guard) {
        try {
            String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
            if (ArgParser.popIntArray(text, state, 450150127) != null) {
                text = text.substring(0, text.length() - 1);
            }

            entity.statTransmitHook = Decoder.popArguments(text, state, -1514036230);
            entity.hasCachedEn = true;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "nq.ln(" + ')');
        }
    }
}
