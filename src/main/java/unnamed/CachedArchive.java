/*
 * Loads one archive's index and groups, either from local caches through CA_diskMgr or from
 * CA_cryptoBuf or CA_mapWorker. Each group is checked against the index's CRC, an optional 64-byte
 * digest and a 2-byte version trailer. getIndexAt or openIndex must produce the index before any
 * group lookup, because loading it also sizes CA_perm, the per-group status array. CA_requestSlot
 * and its fetchEntry counterparts keep in-flight requests in CA_config by group id and return null
 * until data is in, so callers poll. The process methods walk every group with nonzero capacity,
 * first checking it against disk and then refetching failures; the prefetch and flush methods
 * serve ids queued in CA_queue2.
 */
package unnamed;

import java.util.zip.CRC32;

public class CachedArchive extends ByteStore {
    /**
     * True while the disk verification pass is still running. The constructor sets it only when a
     * data cache is given, and the process methods clear it once that pass ends with no group left
     * at status 0.
     */
    boolean CA_usesHandshake;
    /**
     * Kept scaled: written as expectedCrc * 752779961 and read back as CA_crc_expected *
     * 1846731657. The header checks compare it with callers' CRCs, and the CheckedCacheFile index
     * path compares it with the parsed index revision.
     */
    int CA_crc_expected;
    /**
     * When non-null, mode 0 group requests go through requestMapData instead of CA_cryptoBuf. The
     * prefetch-enabling methods then do nothing, mode 2 requests return null, and successful
     * downloads reset two CA_cryptoBuf state fields.
     */
    MapRequestService CA_mapWorker;
    /**
     * Reads and writes both caches. Its queueSize field, read through the multiplier -626226989,
     * pauses the disk verification scan once it reaches 250.
     */
    DiskStore CA_diskMgr;
    /**
     * Parsed index. It stays null until getIndexAt or openIndex succeeds, and it is reset to null
     * whenever updateData or replaceData receives a different group id, header or CRC.
     */
    ArchiveIndex CA_idx;
    static final int CA_MODE_INIT = 1;
    /**
     * In-flight request for the index itself. While the index is missing, the percent getters
     * report its readInt value. It is cleared once the index parses, or replaced by a new request
     * after a failed parse.
     */
    ResourceBase cacheNode3;
    /**
     * Kept scaled: written as groupId * 1398189703 and read as CA_grpId * 720549687. The read
     * value is passed to ArchiveIndex and compared in the header checks.
     */
    int CA_grpId;
    /**
     * Header bytes handed to each ArchiveIndex parse. The header checks compare a caller's bytes
     * against it position by position.
     */
    byte[] CA_headerData;
    /**
     * When set, the constructor starts reading the index from this cache. Index bytes that parse
     * on the non-CheckedCacheFile path are written back to it under the archive key.
     */
    CacheStore CA_idxCache;
    /**
     * Network source for the index, requested as archive 255 with the archive key as file, and for
     * groups. When hasWriteCapacity or hasControlCapacity reports true, callers make no request
     * and return null or pause.
     */
    NetworkBuffer CA_cryptoBuf;
    /**
     * These three values match the status codes stored in CA_perm: 0 unchecked, 1 verified, -1
     * failed.
     */
    static final byte CA_STATE_PASS = 0;
    static final byte CA_STATE_ACTIVE = 1;
    static final byte CA_STATE_DENY = -1;
    /**
     * One status byte per group, allocated only when CA_dataCache is set, sized to groupCapacity
     * when the index loads, and zero-filled. Status 0 means not yet checked, 1 means verified and
     * stored, and -1 means a check failed, so the group is due for a network refetch.
     */
    byte[] CA_perm;
    static final int CA_MAX_QUEUED = 250;
    /**
     * Pending group requests keyed by group id, created with argument 16. Entries are added when a
     * request starts or a retry is issued, and they are unlinked when consumed, failed, rejected
     * or swept.
     */
    EntryTable CA_config;
    /**
     * Requests the network refill pass. The process methods only act on it after CA_usesHandshake
     * has gone false.
     */
    boolean CA_enabled;
    /**
     * Set by the enable methods and returned by isComplete and hasWriteFlag; the constructor
     * leaves it at its default of false.
     */
    boolean prefetchComplete;
    /**
     * Holds group ids left waiting during a background pass. Its being non-null also gates the
     * process methods and the CA_queue2 drains; the process methods set it to null when neither
     * pass is requested.
     */
    NodeList CA_queue1;
    /**
     * Scaled scan cursor into fileCapacities: read through -742419521 and advanced by adding
     * 1572756543 per group. It is reset to 0 when a pass finishes, so the next pass starts from
     * the first group.
     */
    int CA_windowSize;
    /**
     * Scaled count of groups whose status was raised to 1, bumped by 1428351085 on each such
     * change and read by getWrittenCount through 606953829. It is reset whenever CA_perm is
     * reallocated.
     */
    int CA_sizeLimit;
    /**
     * Ids queued by clearBlock, writeRange, discard and flush, with no duplicates kept. It is
     * drained by prefetchPending and the flush methods.
     */
    NodeList CA_queue2;
    /**
     * Enables the periodic sweep of CA_config at the end of the process methods.
     */
    boolean CA_warm;
    /**
     * Scaled deadline for the next sweep. It starts at 0, so the first sweep runs as soon as the
     * clock reads 0 or more.
     */
    long CA_lastSeen;
    static final int CA_TIMEOUT = 1000;
    CacheStore CA_dataCache;
    /**
     * Shared by every instance. Each check resets it first, so a check's reset, update and
     * getValue must run without another check in between.
     */
    static CRC32 CRC32_inst = new CRC32();
    static final int CA_MODE_RETRY = 0;
    /**
     * Kept scaled: written as key * 412400949 and read as CA_key * -165974755. The read value is
     * the archive id in group requests and the file id of the index request under archive 255.
     */
    int CA_key;
    static final int CA_MODE_REMOTE = 2;
    public static Sprite ColorSpace_shared;

    /**
     * Returns the index's group count through the multiplier 2084020653, or 0 before the index
     * exists. Unlike the percent getters, it never starts an index load.
     */
    public int getFileCount(int dummy) {
        try {
            if (null == CA_idx) {
                return 0;
            } else {
                return CA_idx.groupCount * 2084020653;
            }
         }
        catch (RuntimeException ex) {
            // RuntimeExceptions leave the method as whatever ErrorWrapper.wrap returns, tagged
            // with a short method label; every wrapped method in the class follows this pattern.
            throw ErrorWrapper.wrap(ex, "aep.h(" + ')');
         }
    }

    /**
     * Points the archive at a new group id, header and CRC. If matchesData finds the values
     * unchanged, nothing happens. Otherwise the old index is discarded and a fresh index request
     * is started at once, unless the buffer reports hasWriteCapacity. CA_perm is left as is; it is
     * rebuilt when the new index parses.
     */
    void updateData(int groupId, byte[] header, int expectedCrc, int reserved, int dummy) {
        try {
            if(this.matchesData(groupId, header, expectedCrc, reserved, (byte)-79)) {
                return;
            } else {
                this.CA_grpId = groupId * 1398189703;
                this.CA_headerData = header;
                this.CA_crc_expected = expectedCrc * 752779961;
                // Clearing both the index and its pending request forces the next getIndexAt to
                // start over, instead of returning the index built for the old values.
                this.CA_idx = null;
                this.cacheNode3 = null;
                // If the buffer declines, cacheNode3 stays null, and getIndexAt issues the request
                // on a later call.
                if (!this.CA_cryptoBuf.hasWriteCapacity((byte)-57)) {
                    this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, -165974755 * this.CA_key, (byte)0, true, 2011988764);
                }
                return;
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.w(" + ')');
         }
    }

    /**
     * Returns true only when group id, CRC and every stored header byte all match. Only
     * CA_headerData.length bytes are compared, so extra caller bytes are ignored. A caller header
     * shorter than the stored one throws ArrayIndexOutOfBoundsException, which leaves through the
     * wrapper.
     */
    boolean matchesData(int groupId, byte[] header, int expectedCrc, int reserved, byte dummy) {
        try {
            if(this.CA_grpId * 720549687 == groupId) {
                if(expectedCrc == this.CA_crc_expected * 1846731657) {
                    boolean same = true;
                    // The loop stops at the first differing byte; same then stays false, and the
                    // method returns false.
                    for(int pos = 0; pos < this.CA_headerData.length; ++pos) {
                        if(header[pos] != this.CA_headerData[pos]) {
                            same = false;
                            break;
                        }
                    }
                    if(same) {
                        return true;
                    }
                }
                return false;
            } else {
                return false;
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.z(" + ')');
         }
    }

    /**
     * Returns 100 once the index exists. Otherwise it returns the pending index request's readInt
     * value, or 0 when there is none. Because it calls getIndexAt, polling it also drives the
     * index download and can start a request.
     */
    public int getLoadPercent(int dummy) {
        try {
            if(this.getIndexAt(-461298087) == null) {
                return null == this.cacheNode3?0:this.cacheNode3.readInt(2045259388);
            } else {
                return 100;
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.v(" + ')');
         }
    }

    /**
     * Returns the cached index, or moves its load forward by one step and returns null so the
     * caller polls again. The steps are: make sure a request exists, wait while its ready flag is
     * set, read and parse the bytes, re-request on failure, and on success clear the request and
     * allocate CA_perm.
     */
    @Override
    ArchiveIndex getIndexAt(int dummy) {
        try {
            if(null != this.CA_idx) {
                return this.CA_idx;
            } else {
                if(this.cacheNode3 == null) {
                    // When the buffer reports hasWriteCapacity, no request is made and null is
                    // returned; cacheNode3 stays null, so the next call tries again.
                    if (this.CA_cryptoBuf.hasWriteCapacity((byte)-122)) {
                        return null;
                    }
                    this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, -165974755 * this.CA_key, (byte)0, true, 1186614808);
                }
                // While the request's ready flag is set, its bytes are not read. The same request
                // is kept for the next poll.
                if(this.cacheNode3.ready) {
                    return null;
                } else {
                    byte[] data = this.cacheNode3.readBytes(555979848);
                    // Only this branch also compares the index's revision with the
                    // expected CRC. A mismatch throws away the parsed index and asks CA_cryptoBuf
                    // for a new copy.
                    if(this.cacheNode3 instanceof CheckedCacheFile) {
                        try {
                            // A null payload is thrown into the catch, so it gets the same
                            // recovery as a parse failure.
                            if(data == null) {
                                throw new RuntimeException();
                            }
                            this.CA_idx = new ArchiveIndex(data, this.CA_grpId * 720549687, this.CA_headerData);
                            if(this.CA_crc_expected * 1846731657 != this.CA_idx.revision * 1012915419) {
                                throw new RuntimeException();
                            }
                        }
                        catch (RuntimeException ex) {
                            // The index is dropped, and the request is either replaced by a new
                            // one for archive 255 or cleared when the buffer declines, so the next
                            // call retries.
                            this.CA_idx = null;
                            if (this.CA_cryptoBuf.hasWriteCapacity((byte)-59)) {
                                this.cacheNode3 = null;
                            } else {
                                this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, this.CA_key * -165974755, (byte)0, true, 846685365);
                            }
                            return null;
                        }
                    } else {
                        try {
                            if(null == data) {
                                throw new RuntimeException();
                            }
                            this.CA_idx = new ArchiveIndex(data, this.CA_grpId * 720549687, this.CA_headerData);
                        }
                        catch (RuntimeException ex) {
                            // Unlike the CheckedCacheFile path, a failure here first calls
                            // adjustWritePointer for archive 255 and this key, then re-requests.
                            this.CA_cryptoBuf.adjustWritePointer(255, this.CA_key * -165974755);
                            this.CA_idx = null;
                            if (this.CA_cryptoBuf.hasWriteCapacity((byte)-9)) {
                                this.cacheNode3 = null;
                            } else {
                                this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, -165974755 * this.CA_key, (byte)0, true, 1679615461);
                            }
                            return null;
                        }
                        // Only index bytes from this path are written to CA_idxCache, keyed by the
                        // archive key. Indexes from a CheckedCacheFile are not written back.
                        if(this.CA_idxCache != null) {
                            this.CA_diskMgr.write(-165974755 * this.CA_key, data, this.CA_idxCache, -868271297);
                        }
                    }
                    // Clearing the request before returning keeps later calls on the early return
                    // at the top.
                    this.cacheNode3 = null;
                    if(this.CA_dataCache != null) {
                        // A fresh all-zero CA_perm marks every group as unchecked against the new
                        // index, and the verified count restarts with it. Without a data cache,
                        // the array is not allocated.
                        this.CA_perm = new byte[this.CA_idx.groupCapacity * 1461989739];
                        this.CA_sizeLimit = 0;
                    }
                    return this.CA_idx;
                }
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.p(" + ')');
         }
    }

    /**
     * Returns the group's bytes once CA_requestSlot hands back a verified entry, or null while the
     * group is pending or after a failed check. The entry is unlinked after its bytes are read.
     */
    @Override
    byte[] readRange(int id, int dummy) {
        try {
            ResourceBase entry = this.CA_requestSlot(id, 0, (byte)1);
            if(null == entry) {
                return null;
            } else {
                byte[] data = entry.readBytes(555979848);
                entry.unlink((byte)8);
                return data;
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.s(" + ')');
         }
    }

    // mode 0: normal load, 1: verify against the disk cache, 2: refetch a damaged group
    ResourceBase CA_requestSlot(int id, int mode, byte dummy) {
        // Returns a verified entry for group id, or null while data is pending or after a failed
        // check, so callers poll. An existing request is reused from CA_config; otherwise a new
        // one is made according to mode and registered there. Once the entry's ready flag is
        // clear, its bytes are validated against the index and the status in CA_perm is updated.
        try {
            ResourceBase entry = (ResourceBase)this.CA_config.findNode(id);
            // In mode 0, a found entry that is not closed but has its ready flag set is unlinked
            // and replaced by a new request, instead of being waited on.
            if(entry != null && 0 == mode && !entry.closed && entry.ready) {
                entry.unlink((byte)8);
                entry = null;
            }
            if(null == entry) {
                if(0 == mode) {
                    // Mode 0 reads from the disk cache unless the group is marked -1. Because of
                    // the short-circuit, CA_perm is not read when there is no data cache.
                    if(null != this.CA_dataCache && this.CA_perm[id] != -1) {
                        entry = this.CA_diskMgr.read(id, this.CA_dataCache, -496816971);
                    } else {
                        if(null != this.CA_mapWorker) {
                            // Passes the index's CRC and version for the group with the request. A
                            // null result means nothing is recorded in CA_config, and the caller
                            // simply polls again.
                            entry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)30);
                            if(null == entry) {
                                return null;
                            }
                        } else {
                            // When the buffer reports hasWriteCapacity, the method returns null
                            // without a request or a table entry.
                            if (this.CA_cryptoBuf.hasWriteCapacity((byte)-60)) {
                                return null;
                            }
                            entry = this.CA_cryptoBuf.createNodeWithPriority(this.CA_key * -165974755, id, (byte)2, true, -981944647);
                        }
                    }
                } else if(1 == mode) {
                    // Mode 1 needs a data cache. Without one it throws, and the wrapper rethrows.
                    if(this.CA_dataCache == null) {
                        throw new RuntimeException();
                    }
                    entry = this.CA_diskMgr.readLowPriority(id, this.CA_dataCache, (byte)-112);
                } else {
                    // Any mode other than 0, 1 or 2 throws.
                    if(2 != mode) {
                        throw new RuntimeException();
                    }
                    if(null == this.CA_dataCache) {
                        throw new RuntimeException();
                    }
                    // Mode 2 only refetches groups already marked -1; a group at 0 or 1 makes it
                    // throw. Every caller in this class checks CA_perm before choosing mode 2.
                    if(-1 != this.CA_perm[id]) {
                        throw new RuntimeException();
                    }
                    // With a map service present, mode 2 returns null and makes no request.
                    if(null != this.CA_mapWorker) {
                        return null;
                    }
                    if (this.CA_cryptoBuf.hasControlCapacity((byte)-75)) {
                        return null;
                    }
                    // Unlike the mode 0 request, this one passes false as the fourth argument.
                    entry = this.CA_cryptoBuf.createNodeWithPriority(-165974755 * this.CA_key, id, (byte)2, false, 1613502211);
                }
                // Registering the new request lets later polls for this id find it, instead of
                // issuing a second one.
                this.CA_config.addNode(entry, id);
            }
            // While the ready flag is set, the entry stays in CA_config and null is returned.
            if(entry.ready) {
                return null;
            } else {
                byte[] data = entry.readBytes(555979848);
                // The CheckedCacheFile branch checks the stored layout: CRC and digest cover all
                // but the last two bytes, and those two bytes must equal the index version.
                if(entry instanceof CheckedCacheFile) {
                    try {
                        // At least three bytes are needed: the two-byte trailer plus some payload.
                        // Anything shorter goes to the catch as a failed check.
                        if(data == null || data.length <= 2) {
                            throw new RuntimeException();
                        }
                        // The shared CRC32 must be reset first, or bytes from the previously
                        // checked group would be folded into this value.
                        CRC32_inst.reset();
                        // The two trailing bytes are left out because they hold the version, which
                        // the store path writes after the CRC is checked.
                        CRC32_inst.update(data, 0, data.length - 2);
                        // The cast keeps the low 32 bits of the CRC, so it compares equal with the
                        // signed int stored in the index.
                        if((int) CRC32_inst.getValue() != this.CA_idx.groupCrcs[id]) {
                            throw new RuntimeException();
                        }
                        // The 64-byte digest is compared only when the index has a digest array
                        // and an entry for this group. Any differing byte fails the check.
                        if(this.CA_idx.groupDigests != null && null != this.CA_idx.groupDigests[id]) {
                            byte[] expected = this.CA_idx.groupDigests[id];
                            byte[] actual = KeyHandler.digest(data, 0, data.length - 2, (byte)-110);
                            for(int pos = 0; pos < 64; ++pos) {
                                if(actual[pos] != expected[pos]) {
                                    throw new RuntimeException();
                                }
                            }
                        }
                        // the last two bytes hold the group version
                        int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
                        // Example: trailer bytes 0x01 0x2C give 300, which matches a stored
                        // version of 0x1012C, since only its low 16 bits are compared.
                        if((this.CA_idx.groupVersions[id] & '\uffff') != version) {
                            throw new RuntimeException();
                        }
                        // The count is bumped only when the status changes to 1, so verifying the
                        // same group again leaves the total unchanged.
                        if(1 != this.CA_perm[id]) {
                            if(0 == this.CA_perm[id]) {}
                            this.CA_sizeLimit += 1428351085;
                            this.CA_perm[id] = 1;
                        }
                        if(!entry.closed) {
                            entry.unlink((byte)8);
                        }
                        return entry;
                    }
                    catch (Exception ex) {
                        // Marking the group -1 makes mode 0 skip the disk copy next time and lets
                        // the refill pass and the CA_queue2 drains request it with mode 2.
                        this.CA_perm[id] = -1;
                        entry.unlink((byte)8);
                        // A retry is issued only when the failed entry is closed: through the map
                        // service if isBusy is false, otherwise through the buffer if it accepts.
                        // The retry is registered under the same id, so the next poll waits on it.
                        if(entry.closed) {
                            if(null != this.CA_mapWorker) {
                                if(!this.CA_mapWorker.isBusy(1646405238)) {
                                    FutureResult retry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)76);
                                    if(null != retry) {
                                        this.CA_config.addNode(retry, id);
                                    }
                                }
                            } else if(!this.CA_cryptoBuf.hasWriteCapacity((byte)-79)) {
                                ByteStream2 retry = this.CA_cryptoBuf.createNodeWithPriority(-165974755 * this.CA_key, id, (byte)2, true, -876750686);
                                this.CA_config.addNode(retry, id);
                            }
                        }
                        return null;
                    }
                } else {
                    // This branch receives a payload followed by two trailer bytes. Only the part
                    // before the trailer is checked, and the trailer is replaced by the index
                    // version before storing.
                    try {
                        if(data == null || data.length <= 2) {
                            // With a map service, a missing or too-short payload is unlinked and
                            // dropped, with no retry and no status change.
                            if(null != this.CA_mapWorker) {
                                entry.unlink((byte)8);
                                return null;
                            }
                            throw new RuntimeException();
                        }
                        CRC32_inst.reset();
                        CRC32_inst.update(data, 0, data.length - 2);
                        int crc = (int)CRC32_inst.getValue();
                        if(this.CA_idx.groupCrcs[id] != crc) {
                            throw new RuntimeException();
                        }
                        if(this.CA_idx.groupDigests != null && null != this.CA_idx.groupDigests[id]) {
                            byte[] expected = this.CA_idx.groupDigests[id];
                            byte[] actual = KeyHandler.digest(data, 0, data.length - 2, (byte)-79);
                            for(int pos = 0; pos < 64; ++pos) {
                                if(actual[pos] != expected[pos]) {
                                    throw new RuntimeException();
                                }
                            }
                        }
                        if(null != this.CA_mapWorker) {
                            // After a successful check with a map service present, the buffer's
                            // stateC and stateA are reset to 0.
                            this.CA_cryptoBuf.stateC = 0;
                            this.CA_cryptoBuf.stateA = 0;
                        }
                    }
                    catch (RuntimeException ex) {
                        // On failure, adjustWritePointer is called for this archive and group
                        // before the unlink and retry. Unlike the CheckedCacheFile branch, CA_perm
                        // is not changed here.
                        this.CA_cryptoBuf.adjustWritePointer(-165974755 * this.CA_key, id);
                        entry.unlink((byte)8);
                        if(entry.closed) {
                            if(null != this.CA_mapWorker) {
                                if(!this.CA_mapWorker.isBusy(1204338737)) {
                                    FutureResult retry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)22);
                                    if(retry != null) {
                                        this.CA_config.addNode(retry, id);
                                    }
                                }
                            } else if(!this.CA_cryptoBuf.hasWriteCapacity((byte)-93)) {
                                ByteStream2 retry = this.CA_cryptoBuf.createNodeWithPriority(this.CA_key * -165974755, id, (byte)2, true, 518953619);
                                this.CA_config.addNode(retry, id);
                            }
                        }
                        return null;
                    }
                    // Writes the low 16 bits of the version big-endian into the trailer. For
                    // version 0x1012C the two bytes become 0x01 and 0x2C, the layout the
                    // CheckedCacheFile branch reads back.
                    data[data.length - 2] = (byte)(this.CA_idx.groupVersions[id] >>> 8);
                    data[data.length - 1] = (byte)(this.CA_idx.groupVersions[id]);
                    if(this.CA_dataCache != null) {
                        // The stored bytes carry the rewritten trailer. The group is then marked 1
                        // and counted, once per change.
                        this.CA_diskMgr.write(id, data, this.CA_dataCache, -868271297);
                        if(this.CA_perm[id] != 1) {
                            this.CA_sizeLimit += 1428351085;
                            this.CA_perm[id] = 1;
                        }
                    }
                    if(!entry.closed) {
                        entry.unlink((byte)8);
                    }
                    return entry;
                }
            }
        }
         catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.g(" + ')');
         }
    }

    /**
     * Moves whichever background pass is active forward by one bounded step, then runs the
     * periodic sweep of CA_config. Both passes need the index, so the method returns early while
     * getIndexAt still yields null.
     */
    void processRequests(int dummy) {
        try {
            if(this.CA_queue1 != null) {
                if(this.getIndexAt(-1991914778) == null) {
                    return;
                }
                Node2 node;
                // Disk pass: every group at status 0 is requested with mode 1, so its disk copy
                // gets checked and the status moves to 1 or -1.
                if(this.CA_usesHandshake) {
                    boolean done = true;
                    // Ids queued on earlier calls are polled again first, and any whose status has
                    // left 0 are removed from the queue.
                    for(node = this.CA_queue1.firstEntry(669026841); null != node; node = this.CA_queue1.nextCursor(-820831300)) {
                        // The id is recovered by multiplying the stamp by 8887952628637031705L and
                        // truncating to int.
                        int fileId = (int)(8887952628637031705L * node.stamp);
                        if(this.CA_perm[fileId] == 0) {
                            this.CA_requestSlot(fileId, 1, (byte)1);
                        }
                        if(this.CA_perm[fileId] != 0) {
                            node.unlink((byte) 8);
                        } else {
                            done = false;
                        }
                    }
                    // Groups with zero capacity are skipped without a request. The scan pauses,
                    // keeping its cursor, once the disk manager's queue reaches 250, and resumes
                    // there on the next call.
                    while (-742419521 * this.CA_windowSize < this.CA_idx.fileCapacities.length) {
                        if(0 == this.CA_idx.fileCapacities[this.CA_windowSize * -742419521]) {
                            this.CA_windowSize += 1572756543;
                        } else {
                            if(-626226989 * this.CA_diskMgr.queueSize >= 250) {
                                done = false;
                                break;
                            }
                            if(0 == this.CA_perm[-742419521 * this.CA_windowSize]) {
                                this.CA_requestSlot(this.CA_windowSize * -742419521, 1, (byte)1);
                            }
                            // A group still at 0 is waiting on its disk read, so its id is
                            // appended for re-polling by the first loop.
                            if(0 == this.CA_perm[-742419521 * this.CA_windowSize]) {
                                node = new Node2();
                                node.stamp = (long)this.CA_windowSize * -3637072183225107817L;
                                this.CA_queue1.linkLast(node, (byte)1);
                                done = false;
                            }
                            this.CA_windowSize += 1572756543;
                        }
                    }
                    // The pass ends only when no queued id was left at 0 and the scan reached the
                    // end of fileCapacities. The cursor is then reset for the refill pass.
                    if(done) {
                        this.CA_usesHandshake = false;
                        this.CA_windowSize = 0;
                    }
                } else if(this.CA_enabled) {
                    boolean done = true;
                    for(node = this.CA_queue1.firstEntry(865937981); null != node; node = this.CA_queue1.nextCursor(-557140339)) {
                        int fileId = (int)(8887952628637031705L * node.stamp);
                        if(this.CA_perm[fileId] != 1) {
                            this.CA_requestSlot(fileId, 2, (byte)1);
                        }
                        if(1 == this.CA_perm[fileId]) {
                            node.unlink((byte)8);
                        } else {
                            done = false;
                        }
                    }
                    while (this.CA_windowSize * -742419521 < this.CA_idx.fileCapacities.length) {
                        if(0 == this.CA_idx.fileCapacities[-742419521 * this.CA_windowSize]) {
                            this.CA_windowSize += 1572756543;
                        } else {
                            // The refill scan pauses whenever the buffer reports
                            // hasControlCapacity, and resumes from the same cursor later.
                            if(this.CA_cryptoBuf.hasControlCapacity((byte)-76)) {
                                done = false;
                                break;
                            }
                            if(this.CA_perm[this.CA_windowSize * -742419521] != 1) {
                                this.CA_requestSlot(this.CA_windowSize * -742419521, 2, (byte)1);
                            }
                            if(1 != this.CA_perm[this.CA_windowSize * -742419521]) {
                                node = new Node2();
                                node.stamp = -3637072183225107817L * (long)this.CA_windowSize;
                                this.CA_queue1.linkLast(node, (byte)1);
                                done = false;
                            }
                            this.CA_windowSize += 1572756543;
                        }
                    }
                    if(done) {
                        this.CA_enabled = false;
                        this.CA_windowSize = 0;
                    }
                } else {
                    this.CA_queue1 = null;
                }
            }
            // The sweep works in two strikes. When the deadline passes, each entry with its ready
            // flag clear is marked dirty, and an entry already dirty is unlinked. A dirty entry
            // that is not closed makes the sweep throw.
            if(this.CA_warm && Clock.monotonicTime((byte)41) >= -7132308844453385775L * this.CA_lastSeen) {
                for(ResourceBase entry = (ResourceBase)this.CA_config.headNode(2100241208); null != entry; entry = (ResourceBase)this.CA_config.advance(1531714153)) {
                    if(!entry.ready) {
                        if(entry.dirty) {
                            if(!entry.closed) {
                                throw new RuntimeException();
                            }
                            entry.unlink((byte)8);
                        } else {
                            entry.dirty = true;
                        }
                    }
                }
                // The next deadline is 1000 clock units after now, stored scaled.
                this.CA_lastSeen = -3525669058102014159L * (1000L + Clock.monotonicTime((byte)7));
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.j(" + ')');
         }
    }

    /**
     * Returns 0 without an index. After the disk pass it returns the group count. During the disk
     * pass it returns the id of the first group still waiting in CA_queue1, or 0 when none wait.
     */
    public int getNextPendingId(int dummy) {
        try {
            if(this.CA_idx == null) {
                return 0;
            } else if(!this.CA_usesHandshake) {
                return this.CA_idx.groupCount * 2084020653;
            } else {
                Node2 node = this.CA_queue1.firstEntry(106918230);
                if(null == node) {
                    return 0;
                } else {
                    return (int)((long)node.stamp * 8887952628637031705L);
                }
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.m(" + ')');
         }
    }

    /**
     * Number of groups raised to status 1 since the current index loaded, unscaled from
     * CA_sizeLimit.
     */
    public int getWrittenCount(byte dummy) {
        try {
            return this.CA_sizeLimit * 606953829;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.e(" + ')');
         }
    }

    /**
     * Queues id in CA_queue2 for prefetchPending and the flush methods; it does nothing without a
     * data cache. The linear scan keeps each id at most once. The id is not range-checked here,
     * because the drains remove ids outside the index or with zero capacity.
     */
    @Override
    void clearBlock(int id) {
        if(null == this.CA_dataCache) {
            return;
        }
        for(Node2 queued = this.CA_queue2.firstEntry(-373984703); null != queued; queued = this.CA_queue2.nextCursor(-769767107)) {
            if((long)id == 8887952628637031705L * queued.stamp) {
                return;
            }
        }
        Node2 node = new Node2();
        // Written with 8252645325037449001L, while every reader multiplies by
        // 8887952628637031705L; a new writer must use the same factor as the other queueing
        // methods.
        node.stamp = 8252645325037449001L * (long)id;
        this.CA_queue2.linkLast(node, (byte)1);
    }

    /**
     * Requests the network refill pass. It has no effect with a map service or without a data
     * cache. CA_queue1 is recreated if an earlier pass dropped it, and the refill waits until any
     * running disk pass ends.
     */
    public void enableWriting(byte dummy) {
        try {
            if(null != this.CA_mapWorker) {
                return;
            } else if(null == this.CA_dataCache) {
                return;
            } else {
                this.CA_enabled = true;
                this.prefetchComplete = true;
                if(null == this.CA_queue1) {
                    this.CA_queue1 = new NodeList();
                }
                return;
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.t(" + ')');
         }
    }

    /**
     * Queues id in CA_queue2 exactly as clearBlock does: nothing happens without a data cache, and
     * a duplicate id is not queued again.
     */
    @Override
    void writeRange(int id, int dummy) {
        try {
            if(null == this.CA_dataCache) {
                return;
            } else {
                for(Node2 queued = this.CA_queue2.firstEntry(1623624395); null != queued; queued = this.CA_queue2.nextCursor(-861207105)) {
                    if((long)id == 8887952628637031705L * queued.stamp) {
                        return;
                    }
                }
                Node2 node = new Node2();
                node.stamp = 8252645325037449001L * (long)id;
                this.CA_queue2.linkLast(node, (byte)1);
                return;
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.i(" + ')');
         }
    }

    /**
     * Forwards straight to CA_mapWorker.setActive, so it needs a map service; check hasPrefetcher
     * first.
     */
    void setLowPriority(boolean active) {
        this.CA_mapWorker.setActive(active, 2102980633);
    }

    /**
     * Returns prefetchComplete, which the enable methods set.
     */
    public boolean isComplete(byte dummy) {
        try {
            return this.prefetchComplete;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.d(" + ')');
         }
    }

    /**
     * Takes the same steps as getIndexAt without the wrapper, so the two must change together to
     * keep loading behaviour the same.
     */
    @Override
    ArchiveIndex openIndex() {
        if(null != this.CA_idx) {
            return this.CA_idx;
        } else {
            if(this.cacheNode3 == null) {
                if (this.CA_cryptoBuf.hasWriteCapacity((byte)-51)) {
                    return null;
                }
                this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, -165974755 * this.CA_key, (byte)0, true, 448982847);
            }
            if(this.cacheNode3.ready) {
                return null;
            } else {
                byte[] data = this.cacheNode3.readBytes(555979848);
                // Only this branch compares the parsed revision with the expected CRC.
                if(this.cacheNode3 instanceof CheckedCacheFile) {
                    try {
                        if(data == null) {
                            throw new RuntimeException();
                        }
                        this.CA_idx = new ArchiveIndex(data, this.CA_grpId * 720549687, this.CA_headerData);
                        if(this.CA_crc_expected * 1846731657 != this.CA_idx.revision * 1012915419) {
                            throw new RuntimeException();
                        }
                    }
                    catch (RuntimeException ex) {
                        this.CA_idx = null;
                        if (this.CA_cryptoBuf.hasWriteCapacity((byte)-103)) {
                            this.cacheNode3 = null;
                        } else {
                            this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, this.CA_key * -165974755, (byte)0, true, 820903709);
                        }
                        return null;
                    }
                } else {
                    try {
                        if(null == data) {
                            throw new RuntimeException();
                        }
                        this.CA_idx = new ArchiveIndex(data, this.CA_grpId * 720549687, this.CA_headerData);
                    }
                    catch (RuntimeException ex) {
                        // As in getIndexAt, only a failure on the non-CheckedCacheFile path calls
                        // adjustWritePointer before re-requesting.
                        this.CA_cryptoBuf.adjustWritePointer(255, this.CA_key * -165974755);
                        this.CA_idx = null;
                        if (this.CA_cryptoBuf.hasWriteCapacity((byte)-20)) {
                            this.cacheNode3 = null;
                        } else {
                            this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, this.CA_key * -165974755, (byte)0, true, -683553284);
                        }
                        return null;
                    }
                    if(this.CA_idxCache != null) {
                        this.CA_diskMgr.write(this.CA_key * -165974755, data, this.CA_idxCache, -868271297);
                    }
                }
                this.cacheNode3 = null;
                if(this.CA_dataCache != null) {
                    // Reallocating resets every group to status 0 under the new index and restarts
                    // the verified count.
                    this.CA_perm = new byte[this.CA_idx.groupCapacity * 1461989739];
                    this.CA_sizeLimit = 0;
                }
                return this.CA_idx;
            }
        }
    }

    /**
     * Queues id in CA_queue2 like clearBlock: skipped without a data cache, and duplicates are not
     * queued twice.
     */
    @Override
    void discard(int id) {
        if(null == this.CA_dataCache) {
            return;
        }
        for(Node2 queued = this.CA_queue2.firstEntry(-179851192); null != queued; queued = this.CA_queue2.nextCursor(-1932466434)) {
            if((long)id == 8887952628637031705L * queued.stamp) {
                return;
            }
        }
        Node2 node = new Node2();
        node.stamp = 8252645325037449001L * (long)id;
        this.CA_queue2.linkLast(node, (byte)1);
    }

    /**
     * Same effect as enableWriting: it requests the refill pass when there is a data cache and no
     * map service.
     */
    public void beginPrefetch() {
        if(null != this.CA_mapWorker) {
            return;
        } else if(null == this.CA_dataCache) {
            return;
        } else {
            this.CA_enabled = true;
            this.prefetchComplete = true;
            if(null == this.CA_queue1) {
                this.CA_queue1 = new NodeList();
            }
        }
    }

    /**
     * Same effect as enableWriting, including recreating CA_queue1 when a previous pass dropped
     * it.
     */
    public void startPrefetch() {
        if(null != this.CA_mapWorker) {
            return;
        } else if(null == this.CA_dataCache) {
            return;
        } else {
            this.CA_enabled = true;
            this.prefetchComplete = true;
            if(null == this.CA_queue1) {
                this.CA_queue1 = new NodeList();
            }
        }
    }

    /**
     * Stores the scaled key, group id and CRC. A disk pass is set up only when a data cache is
     * given. If an index cache exists, a disk read of the index starts at once into cacheNode3, so
     * the first getIndexAt parses that read instead of asking the buffer.
     */
    CachedArchive(int key, CacheStore dataCache, CacheStore idxCache, NetworkBuffer cryptoBuf, MapRequestService mapWorker, DiskStore diskMgr, int groupId, byte[] header, int expectedCrc, boolean warm, int dummy) {
        try {
            this.CA_sizeLimit = 0;
            this.CA_config = new EntryTable(16);
            this.CA_windowSize = 0;
            this.CA_queue2 = new NodeList();
            this.CA_lastSeen = 0L;
            this.CA_key = key * 412400949;
            this.CA_dataCache = dataCache;
            // Without a data cache there is no CA_queue1, so the process and drain methods return
            // at once for this archive.
            if(this.CA_dataCache == null) {
                this.CA_usesHandshake = false;
            } else {
                this.CA_usesHandshake = true;
                this.CA_queue1 = new NodeList();
            }
            this.CA_idxCache = idxCache;
            this.CA_cryptoBuf = cryptoBuf;
            this.CA_mapWorker = mapWorker;
            this.CA_diskMgr = diskMgr;
            this.CA_grpId = groupId * 1398189703;
            this.CA_headerData = header;
            this.CA_crc_expected = expectedCrc * 752779961;
            this.CA_warm = warm;
            if(null != this.CA_idxCache) {
                // The index is read under file id equal to the archive key, the same key used when
                // the index is written back.
                this.cacheNode3 = this.CA_diskMgr.read(-165974755 * this.CA_key, this.CA_idxCache, 870121933);
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.<init>(" + ')');
         }
    }

    /**
     * Returns the verified group bytes, or null while pending or after a failed check, and unlinks
     * the entry after reading, like readRange.
     */
    @Override
    byte[] readBlockTemp(int id) {
        ResourceBase entry = this.CA_requestSlot(id, 0, (byte)1);
        if(null == entry) {
            return null;
        } else {
            byte[] data = entry.readBytes(555979848);
            entry.unlink((byte)8);
            return data;
        }
    }

    /**
     * Runs the same two passes and sweep as processRequests without the wrapper, so exceptions,
     * including the dirty-but-open sweep failure, reach the caller unwrapped.
     */
    void processPending() {
        if(this.CA_queue1 != null) {
            if(this.getIndexAt(-164788510) == null) {
                return;
            }
            Node2 node;
            if(this.CA_usesHandshake) {
                boolean done = true;
                for(node = this.CA_queue1.firstEntry(-64944914); null != node; node = this.CA_queue1.nextCursor(-1727907419)) {
                    int fileId = (int)(8887952628637031705L * node.stamp);
                    if(this.CA_perm[fileId] == 0) {
                        this.CA_requestSlot(fileId, 1, (byte)1);
                    }
                    if(this.CA_perm[fileId] != 0) {
                        node.unlink((byte) 8);
                    } else {
                        done = false;
                    }
                }
                while (-742419521 * this.CA_windowSize < this.CA_idx.fileCapacities.length) {
                    if(0 == this.CA_idx.fileCapacities[this.CA_windowSize * -742419521]) {
                        this.CA_windowSize += 1572756543;
                    } else {
                        // The disk pass is throttled by the disk manager's queue length, so each
                        // call adds only a bounded amount of disk work.
                        if(-626226989 * this.CA_diskMgr.queueSize >= 250) {
                            done = false;
                            break;
                        }
                        if(0 == this.CA_perm[-742419521 * this.CA_windowSize]) {
                            this.CA_requestSlot(this.CA_windowSize * -742419521, 1, (byte)1);
                        }
                        if(0 == this.CA_perm[-742419521 * this.CA_windowSize]) {
                            node = new Node2();
                            node.stamp = (long)this.CA_windowSize * -3637072183225107817L;
                            this.CA_queue1.linkLast(node, (byte)1);
                            done = false;
                        }
                        this.CA_windowSize += 1572756543;
                    }
                }
                if(done) {
                    this.CA_usesHandshake = false;
                    this.CA_windowSize = 0;
                }
            } else if(this.CA_enabled) {
                boolean done = true;
                for(node = this.CA_queue1.firstEntry(1958242912); null != node; node = this.CA_queue1.nextCursor(-1854122069)) {
                    int fileId = (int)(8887952628637031705L * node.stamp);
                    if(this.CA_perm[fileId] != 1) {
                        this.CA_requestSlot(fileId, 2, (byte)1);
                    }
                    if(1 == this.CA_perm[fileId]) {
                        node.unlink((byte)8);
                    } else {
                        done = false;
                    }
                }
                while (this.CA_windowSize * -742419521 < this.CA_idx.fileCapacities.length) {
                    if(0 == this.CA_idx.fileCapacities[-742419521 * this.CA_windowSize]) {
                        this.CA_windowSize += 1572756543;
                    } else {
                        // The refill pass is throttled by the buffer instead, so network requests
                        // also stop while it reports hasControlCapacity.
                        if(this.CA_cryptoBuf.hasControlCapacity((byte)-6)) {
                            done = false;
                            break;
                        }
                        if(this.CA_perm[this.CA_windowSize * -742419521] != 1) {
                            this.CA_requestSlot(this.CA_windowSize * -742419521, 2, (byte)1);
                        }
                        if(1 != this.CA_perm[this.CA_windowSize * -742419521]) {
                            node = new Node2();
                            node.stamp = -3637072183225107817L * (long)this.CA_windowSize;
                            this.CA_queue1.linkLast(node, (byte)1);
                            done = false;
                        }
                        this.CA_windowSize += 1572756543;
                    }
                }
                if(done) {
                    this.CA_enabled = false;
                    this.CA_windowSize = 0;
                }
            } else {
                this.CA_queue1 = null;
            }
        }
        // Entries survive one sweep with the dirty mark before the next sweep unlinks them.
        if(this.CA_warm && Clock.monotonicTime((byte)-5) >= -7132308844453385775L * this.CA_lastSeen) {
            for(ResourceBase entry = (ResourceBase)this.CA_config.headNode(2085467720); null != entry; entry = (ResourceBase)this.CA_config.advance(1939904201)) {
                if(!entry.ready) {
                    if(entry.dirty) {
                        if(!entry.closed) {
                            throw new RuntimeException();
                        }
                        entry.unlink((byte)8);
                    } else {
                        entry.dirty = true;
                    }
                }
            }
            this.CA_lastSeen = -3525669058102014159L * (1000L + Clock.monotonicTime((byte)-66));
        }
    }

    @Override
    void flush(int id) {
        if(null == this.CA_dataCache) {
            return;
        }
        for(Node2 queued = this.CA_queue2.firstEntry(568140540); null != queued; queued = this.CA_queue2.nextCursor(-707953094)) {
            if((long)id == 8887952628637031705L * queued.stamp) {
                return;
            }
        }
        Node2 node = new Node2();
        node.stamp = 8252645325037449001L * (long)id;
        this.CA_queue2.linkLast(node, (byte)1);
    }

    /**
     * Same result as getNextPendingId: during the disk pass it returns the first waiting id,
     * otherwise the group count or 0.
     */
    public int getRemainingCount() {
        if(this.CA_idx == null) {
            return 0;
        } else if(!this.CA_usesHandshake) {
            return this.CA_idx.groupCount * 2084020653;
        } else {
            Node2 node = this.CA_queue1.firstEntry(916215767);
            if(null == node) {
                return 0;
            } else {
                return (int)((long)node.stamp * 8887952628637031705L);
            }
        }
    }

    /**
     * Group count without starting an index load; 0 before the index exists.
     */
    public int getFileCountNoCheck() {
        if(null == this.CA_idx) {
            return 0;
        } else {
            return this.CA_idx.groupCount * 2084020653;
        }
    }

    /**
     * Drains CA_queue2 once, and only while CA_queue1 exists and the index is loaded. An invalid
     * or zero-capacity id is removed. Status 0 triggers a mode 1 disk check; if that leaves -1 at
     * once, a mode 2 refetch follows in the same call. Ids reaching status 1 are removed, and the
     * rest stay for the next call.
     */
    void prefetchPending(short dummy) {
        try {
            if(this.CA_queue1 == null) {
                return;
            } else if(this.getIndexAt(-1799394397) == null) {
                return;
            } else {
                for(Node2 node = this.CA_queue2.firstEntry(361942074); node != null; node = this.CA_queue2.nextCursor(-426432197)) {
                    int fileId = (int)(8887952628637031705L * node.stamp);
                    // An id must satisfy 0 <= id < groupCapacity, which is CA_perm's length, and
                    // have nonzero capacity. For example, -1 or exactly groupCapacity is removed
                    // without a request.
                    if(fileId >= 0 && fileId < this.CA_idx.groupCapacity * 1461989739 && 0 != this.CA_idx.fileCapacities[fileId]) {
                        if(this.CA_perm[fileId] == 0) {
                            this.CA_requestSlot(fileId, 1, (byte)1);
                        }
                        if(-1 == this.CA_perm[fileId]) {
                            this.CA_requestSlot(fileId, 2, (byte)1);
                        }
                        if(1 == this.CA_perm[fileId]) {
                            node.unlink((byte) 8);
                        }
                    } else {
                        node.unlink((byte) 8);
                    }
                }
                return;
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.o(" + ')');
         }
    }

    /**
     * Returns the readInt value of the pending request for id, or 0 when CA_config holds none. It
     * never starts a request.
     */
    @Override
    int getBlockCount(int id) {
        ResourceBase entry = (ResourceBase)this.CA_config.findNode(id);
        if(null != entry) {
            return entry.readInt(1830291254);
        } else {
            return 0;
        }
    }

    /**
     * Same lookup as getBlockCount, wrapped: readInt of the pending entry, or 0.
     */
    @Override
    int readCount(int id, byte dummy) {
        try {
            ResourceBase entry = (ResourceBase)this.CA_config.findNode(id);
            if(null != entry) {
                return entry.readInt(958351121);
            } else {
                return 0;
            }
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.q(" + ')');
         }
    }

    /**
     * Same retargeting as updateData without the wrapper. If the values are unchanged it returns;
     * otherwise it drops the index and re-requests it unless the buffer declines.
     */
    void replaceData(int groupId, byte[] header, int expectedCrc, int reserved) {
        if(this.matchesData(groupId, header, expectedCrc, reserved, (byte)-59)) {
            return;
        } else {
            this.CA_grpId = groupId * 1398189703;
            this.CA_headerData = header;
            this.CA_crc_expected = expectedCrc * 752779961;
            this.CA_idx = null;
            this.cacheNode3 = null;
            if (!this.CA_cryptoBuf.hasWriteCapacity((byte)-26)) {
                this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, this.CA_key * -165974755, (byte)0, true, -562866513);
            }
        }
    }

    /**
     * Same two passes and sweep as processRequests, without the wrapper.
     */
    void processQueue() {
        if(this.CA_queue1 != null) {
            if(this.getIndexAt(-54139167) == null) {
                return;
            }
            Node2 node;
            if(this.CA_usesHandshake) {
                boolean done = true;
                for(node = this.CA_queue1.firstEntry(-144061147); null != node; node = this.CA_queue1.nextCursor(-1755658112)) {
                    int fileId = (int)(8887952628637031705L * node.stamp);
                    if(this.CA_perm[fileId] == 0) {
                        this.CA_requestSlot(fileId, 1, (byte)1);
                    }
                    if(this.CA_perm[fileId] != 0) {
                        node.unlink((byte) 8);
                    } else {
                        done = false;
                    }
                }
                while (-742419521 * this.CA_windowSize < this.CA_idx.fileCapacities.length) {
                    if(0 == this.CA_idx.fileCapacities[this.CA_windowSize * -742419521]) {
                        this.CA_windowSize += 1572756543;
                    } else {
                        if(-626226989 * this.CA_diskMgr.queueSize >= 250) {
                            done = false;
                            break;
                        }
                        if(0 == this.CA_perm[-742419521 * this.CA_windowSize]) {
                            this.CA_requestSlot(this.CA_windowSize * -742419521, 1, (byte)1);
                        }
                        if(0 == this.CA_perm[-742419521 * this.CA_windowSize]) {
                            node = new Node2();
                            node.stamp = (long)this.CA_windowSize * -3637072183225107817L;
                            this.CA_queue1.linkLast(node, (byte)1);
                            done = false;
                        }
                        this.CA_windowSize += 1572756543;
                    }
                }
                if(done) {
                    this.CA_usesHandshake = false;
                    this.CA_windowSize = 0;
                }
            } else if(this.CA_enabled) {
                boolean done = true;
                for(node = this.CA_queue1.firstEntry(-1409110230); null != node; node = this.CA_queue1.nextCursor(-1511456848)) {
                    int fileId = (int)(8887952628637031705L * node.stamp);
                    if(this.CA_perm[fileId] != 1) {
                        this.CA_requestSlot(fileId, 2, (byte)1);
                    }
                    if(1 == this.CA_perm[fileId]) {
                        node.unlink((byte)8);
                    } else {
                        done = false;
                    }
                }
                while (this.CA_windowSize * -742419521 < this.CA_idx.fileCapacities.length) {
                    if(0 == this.CA_idx.fileCapacities[-742419521 * this.CA_windowSize]) {
                        this.CA_windowSize += 1572756543;
                    } else {
                        if(this.CA_cryptoBuf.hasControlCapacity((byte)-36)) {
                            done = false;
                            break;
                        }
                        if(this.CA_perm[this.CA_windowSize * -742419521] != 1) {
                            this.CA_requestSlot(this.CA_windowSize * -742419521, 2, (byte)1);
                        }
                        if(1 != this.CA_perm[this.CA_windowSize * -742419521]) {
                            node = new Node2();
                            node.stamp = -3637072183225107817L * (long)this.CA_windowSize;
                            this.CA_queue1.linkLast(node, (byte)1);
                            done = false;
                        }
                        this.CA_windowSize += 1572756543;
                    }
                }
                if(done) {
                    this.CA_enabled = false;
                    this.CA_windowSize = 0;
                }
            } else {
                this.CA_queue1 = null;
            }
        }
        if(this.CA_warm && Clock.monotonicTime((byte)66) >= -7132308844453385775L * this.CA_lastSeen) {
            for(ResourceBase entry = (ResourceBase)this.CA_config.headNode(1977787859); null != entry; entry = (ResourceBase)this.CA_config.advance(1745061127)) {
                if(!entry.ready) {
                    if(entry.dirty) {
                        if(!entry.closed) {
                            throw new RuntimeException();
                        }
                        entry.unlink((byte)8);
                    } else {
                        entry.dirty = true;
                    }
                }
            }
            this.CA_lastSeen = -3525669058102014159L * (1000L + Clock.monotonicTime((byte)25));
        }
    }

    /**
     * Same comparison as matchesData without the wrapper, so a short caller header throws
     * ArrayIndexOutOfBoundsException unwrapped.
     */
    boolean checkHeader(int groupId, byte[] header, int expectedCrc, int reserved) {
        if(this.CA_grpId * 720549687 == groupId) {
            if(expectedCrc == this.CA_crc_expected * 1846731657) {
                boolean same = true;
                for(int pos = 0; pos < this.CA_headerData.length; ++pos) {
                    if(header[pos] != this.CA_headerData[pos]) {
                        same = false;
                        break;
                    }
                }
                if(same) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Same comparison as matchesData. Only the stored header's length is compared, and the
     * reserved argument plays no part.
     */
    boolean verifyHeader(int groupId, byte[] header, int expectedCrc, int reserved) {
        if(this.CA_grpId * 720549687 == groupId) {
            if(expectedCrc == this.CA_crc_expected * 1846731657) {
                boolean same = true;
                for(int pos = 0; pos < this.CA_headerData.length; ++pos) {
                    if(header[pos] != this.CA_headerData[pos]) {
                        same = false;
                        break;
                    }
                }
                if(same) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Same as getLoadPercent: 100 with an index, else progress of the index request or 0. It may
     * start the index download.
     */
    public int getIndexPercent() {
        if(this.getIndexAt(-1198072893) == null) {
            return null == this.cacheNode3?0:this.cacheNode3.readInt(1728774290);
        } else {
            return 100;
        }
    }

    /**
     * Same result and side effect as getLoadPercent, since it polls getIndexAt.
     */
    public int getDataPercent() {
        if(this.getIndexAt(-1405527709) == null) {
            return null == this.cacheNode3?0:this.cacheNode3.readInt(984125059);
        } else {
            return 100;
        }
    }

    /**
     * Takes the same steps as CA_requestSlot without the wrapper, so a bad mode or a missing data
     * cache reaches the caller as a plain RuntimeException.
     */
    ResourceBase fetchEntry(int id, int mode) {
        ResourceBase entry = (ResourceBase)this.CA_config.findNode(id);
        // In mode 0, a pending entry that is not closed but has its ready flag set is discarded
        // and requested afresh.
        if(entry != null && 0 == mode && !entry.closed && entry.ready) {
            entry.unlink((byte) 8);
            entry = null;
        }
        if(null == entry) {
            if(0 == mode) {
                if(null != this.CA_dataCache && this.CA_perm[id] != -1) {
                    entry = this.CA_diskMgr.read(id, this.CA_dataCache, 10089804);
                } else {
                    if(null != this.CA_mapWorker) {
                        entry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)68);
                        if(null == entry) {
                            return null;
                        }
                    } else {
                        if (this.CA_cryptoBuf.hasWriteCapacity((byte)-69)) {
                            return null;
                        }
                        entry = this.CA_cryptoBuf.createNodeWithPriority(this.CA_key * -165974755, id, (byte)2, true, -585423861);
                    }
                }
            } else if(1 == mode) {
                if(this.CA_dataCache == null) {
                    throw new RuntimeException();
                }
                entry = this.CA_diskMgr.readLowPriority(id, this.CA_dataCache, (byte)-126);
            } else {
                if(2 != mode) {
                    throw new RuntimeException();
                }
                if(null == this.CA_dataCache) {
                    throw new RuntimeException();
                }
                // As in CA_requestSlot, mode 2 throws unless the group is already marked -1.
                if(-1 != this.CA_perm[id]) {
                    throw new RuntimeException();
                }
                if(null != this.CA_mapWorker) {
                    return null;
                }
                if (this.CA_cryptoBuf.hasControlCapacity((byte)-27)) {
                    return null;
                }
                entry = this.CA_cryptoBuf.createNodeWithPriority(-165974755 * this.CA_key, id, (byte)2, false, 1842326124);
            }
            this.CA_config.addNode(entry, id);
        }
        if(entry.ready) {
            return null;
        } else {
            byte[] data = entry.readBytes(555979848);
            if(entry instanceof CheckedCacheFile) {
                try {
                    if(data == null || data.length <= 2) {
                        throw new RuntimeException();
                    }
                    CRC32_inst.reset();
                    CRC32_inst.update(data, 0, data.length - 2);
                    if((int) CRC32_inst.getValue() != this.CA_idx.groupCrcs[id]) {
                        throw new RuntimeException();
                    }
                    if(this.CA_idx.groupDigests != null && null != this.CA_idx.groupDigests[id]) {
                        byte[] expected = this.CA_idx.groupDigests[id];
                        byte[] actual = KeyHandler.digest(data, 0, data.length - 2, (byte)-75);
                        for(int pos = 0; pos < 64; ++pos) {
                            if(actual[pos] != expected[pos]) {
                                throw new RuntimeException();
                            }
                        }
                    }
                    // Big-endian trailer: the first byte is the high half. For example, 0x00 0x05
                    // reads as version 5.
                    int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
                    if((this.CA_idx.groupVersions[id] & '\uffff') != version) {
                        throw new RuntimeException();
                    }
                    if(1 != this.CA_perm[id]) {
                        if(0 == this.CA_perm[id]) {}
                        this.CA_sizeLimit += 1428351085;
                        this.CA_perm[id] = 1;
                    }
                    if(!entry.closed) {
                        entry.unlink((byte) 8);
                    }
                    return entry;
                }
                catch (Exception ex) {
                    // A failed disk copy is marked -1, so later loads bypass it and go to the
                    // network.
                    this.CA_perm[id] = -1;
                    entry.unlink((byte) 8);
                    if(entry.closed) {
                        if(null != this.CA_mapWorker) {
                            if(!this.CA_mapWorker.isBusy(1632429714)) {
                                FutureResult retry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)-90);
                                if(null != retry) {
                                    this.CA_config.addNode(retry, id);
                                }
                            }
                        } else if(!this.CA_cryptoBuf.hasWriteCapacity((byte)-62)) {
                            ByteStream2 retry = this.CA_cryptoBuf.createNodeWithPriority(-165974755 * this.CA_key, id, (byte)2, true, 62646988);
                            this.CA_config.addNode(retry, id);
                        }
                    }
                    return null;
                }
            } else {
                try {
                    if(data == null || data.length <= 2) {
                        if(null != this.CA_mapWorker) {
                            entry.unlink((byte)8);
                            return null;
                        }
                        throw new RuntimeException();
                    }
                    CRC32_inst.reset();
                    CRC32_inst.update(data, 0, data.length - 2);
                    int crc = (int)CRC32_inst.getValue();
                    if(this.CA_idx.groupCrcs[id] != crc) {
                        throw new RuntimeException();
                    }
                    if(this.CA_idx.groupDigests != null && null != this.CA_idx.groupDigests[id]) {
                        byte[] expected = this.CA_idx.groupDigests[id];
                        byte[] actual = KeyHandler.digest(data, 0, data.length - 2, (byte)-69);
                        for(int pos = 0; pos < 64; ++pos) {
                            if(actual[pos] != expected[pos]) {
                                throw new RuntimeException();
                            }
                        }
                    }
                    if(null != this.CA_mapWorker) {
                        this.CA_cryptoBuf.stateC = 0;
                        this.CA_cryptoBuf.stateA = 0;
                    }
                }
                catch (RuntimeException ex) {
                    this.CA_cryptoBuf.adjustWritePointer(-165974755 * this.CA_key, id);
                    entry.unlink((byte)8);
                    if(entry.closed) {
                        if(null != this.CA_mapWorker) {
                            if(!this.CA_mapWorker.isBusy(1990628936)) {
                                FutureResult retry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)-54);
                                if(retry != null) {
                                    this.CA_config.addNode(retry, id);
                                }
                            }
                        } else if(!this.CA_cryptoBuf.hasWriteCapacity((byte)-9)) {
                            ByteStream2 retry = this.CA_cryptoBuf.createNodeWithPriority(this.CA_key * -165974755, id, (byte)2, true, -945879595);
                            this.CA_config.addNode(retry, id);
                        }
                    }
                    return null;
                }
                // The trailer is rewritten with the index version before the bytes reach the data
                // cache, keeping the stored layout checkable.
                data[data.length - 2] = (byte)(this.CA_idx.groupVersions[id] >>> 8);
                data[data.length - 1] = (byte)(this.CA_idx.groupVersions[id]);
                if(this.CA_dataCache != null) {
                    this.CA_diskMgr.write(id, data, this.CA_dataCache, -868271297);
                    if(this.CA_perm[id] != 1) {
                        this.CA_sizeLimit += 1428351085;
                        this.CA_perm[id] = 1;
                    }
                }
                if(!entry.closed) {
                    entry.unlink((byte)8);
                }
                return entry;
            }
        }
    }

    /**
     * Same request and validation logic as CA_requestSlot without the wrapper. Returns null while
     * pending or after a failed check.
     */
    ResourceBase fetchEntryOrNull(int id, int mode) {
        ResourceBase entry = (ResourceBase)this.CA_config.findNode(id);
        if(entry != null && 0 == mode && !entry.closed && entry.ready) {
            entry.unlink((byte) 8);
            entry = null;
        }
        if(null == entry) {
            if(0 == mode) {
                if(null != this.CA_dataCache && this.CA_perm[id] != -1) {
                    entry = this.CA_diskMgr.read(id, this.CA_dataCache, 914151305);
                } else {
                    if(null != this.CA_mapWorker) {
                        entry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)11);
                        if(null == entry) {
                            return null;
                        }
                    } else {
                        if (this.CA_cryptoBuf.hasWriteCapacity((byte)-117)) {
                            return null;
                        }
                        entry = this.CA_cryptoBuf.createNodeWithPriority(this.CA_key * -165974755, id, (byte)2, true, -549439006);
                    }
                }
            } else if(1 == mode) {
                if(this.CA_dataCache == null) {
                    throw new RuntimeException();
                }
                entry = this.CA_diskMgr.readLowPriority(id, this.CA_dataCache, (byte)-50);
            } else {
                if(2 != mode) {
                    throw new RuntimeException();
                }
                if(null == this.CA_dataCache) {
                    throw new RuntimeException();
                }
                if(-1 != this.CA_perm[id]) {
                    throw new RuntimeException();
                }
                if(null != this.CA_mapWorker) {
                    return null;
                }
                if (this.CA_cryptoBuf.hasControlCapacity((byte)-80)) {
                    return null;
                }
                // The mode 2 refetch goes through the buffer with false as the fourth argument, as
                // in CA_requestSlot.
                entry = this.CA_cryptoBuf.createNodeWithPriority(-165974755 * this.CA_key, id, (byte)2, false, 1673979697);
            }
            this.CA_config.addNode(entry, id);
        }
        if(entry.ready) {
            return null;
        } else {
            byte[] data = entry.readBytes(555979848);
            if(entry instanceof CheckedCacheFile) {
                try {
                    if(data == null || data.length <= 2) {
                        throw new RuntimeException();
                    }
                    CRC32_inst.reset();
                    CRC32_inst.update(data, 0, data.length - 2);
                    if((int) CRC32_inst.getValue() != this.CA_idx.groupCrcs[id]) {
                        throw new RuntimeException();
                    }
                    if(this.CA_idx.groupDigests != null && null != this.CA_idx.groupDigests[id]) {
                        byte[] expected = this.CA_idx.groupDigests[id];
                        byte[] actual = KeyHandler.digest(data, 0, data.length - 2, (byte)-20);
                        for(int pos = 0; pos < 64; ++pos) {
                            if(actual[pos] != expected[pos]) {
                                throw new RuntimeException();
                            }
                        }
                    }
                    // Only the low 16 bits of the index version are compared with the trailer.
                    int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
                    if((this.CA_idx.groupVersions[id] & '\uffff') != version) {
                        throw new RuntimeException();
                    }
                    if(1 != this.CA_perm[id]) {
                        if(0 == this.CA_perm[id]) {}
                        this.CA_sizeLimit += 1428351085;
                        this.CA_perm[id] = 1;
                    }
                    if(!entry.closed) {
                        entry.unlink((byte) 8);
                    }
                    return entry;
                }
                catch (Exception ex) {
                    this.CA_perm[id] = -1;
                    entry.unlink((byte) 8);
                    if(entry.closed) {
                        if(null != this.CA_mapWorker) {
                            if(!this.CA_mapWorker.isBusy(1804137646)) {
                                FutureResult retry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)25);
                                if(null != retry) {
                                    this.CA_config.addNode(retry, id);
                                }
                            }
                        } else if(!this.CA_cryptoBuf.hasWriteCapacity((byte)2)) {
                            ByteStream2 retry = this.CA_cryptoBuf.createNodeWithPriority(-165974755 * this.CA_key, id, (byte)2, true, -27954912);
                            this.CA_config.addNode(retry, id);
                        }
                    }
                    return null;
                }
            } else {
                try {
                    if(data == null || data.length <= 2) {
                        if(null != this.CA_mapWorker) {
                            entry.unlink((byte)8);
                            return null;
                        }
                        throw new RuntimeException();
                    }
                    CRC32_inst.reset();
                    CRC32_inst.update(data, 0, data.length - 2);
                    int crc = (int)CRC32_inst.getValue();
                    if(this.CA_idx.groupCrcs[id] != crc) {
                        throw new RuntimeException();
                    }
                    if(this.CA_idx.groupDigests != null && null != this.CA_idx.groupDigests[id]) {
                        byte[] expected = this.CA_idx.groupDigests[id];
                        byte[] actual = KeyHandler.digest(data, 0, data.length - 2, (byte)-50);
                        for(int pos = 0; pos < 64; ++pos) {
                            if(actual[pos] != expected[pos]) {
                                throw new RuntimeException();
                            }
                        }
                    }
                    if(null != this.CA_mapWorker) {
                        this.CA_cryptoBuf.stateC = 0;
                        this.CA_cryptoBuf.stateA = 0;
                    }
                }
                catch (RuntimeException ex) {
                    // A network-side failure calls adjustWritePointer for this archive and group,
                    // then retries only if the entry is closed.
                    this.CA_cryptoBuf.adjustWritePointer(-165974755 * this.CA_key, id);
                    entry.unlink((byte)8);
                    if(entry.closed) {
                        if(null != this.CA_mapWorker) {
                            if(!this.CA_mapWorker.isBusy(1128397052)) {
                                FutureResult retry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)107);
                                if(retry != null) {
                                    this.CA_config.addNode(retry, id);
                                }
                            }
                        } else if(!this.CA_cryptoBuf.hasWriteCapacity((byte)-58)) {
                            ByteStream2 retry = this.CA_cryptoBuf.createNodeWithPriority(this.CA_key * -165974755, id, (byte)2, true, -184627884);
                            this.CA_config.addNode(retry, id);
                        }
                    }
                    return null;
                }
                data[data.length - 2] = (byte)(this.CA_idx.groupVersions[id] >>> 8);
                data[data.length - 1] = (byte)(this.CA_idx.groupVersions[id]);
                if(this.CA_dataCache != null) {
                    this.CA_diskMgr.write(id, data, this.CA_dataCache, -868271297);
                    if(this.CA_perm[id] != 1) {
                        this.CA_sizeLimit += 1428351085;
                        this.CA_perm[id] = 1;
                    }
                }
                if(!entry.closed) {
                    entry.unlink((byte)8);
                }
                return entry;
            }
        }
    }

    /**
     * readInt of the pending request for id, or 0 when no request is registered.
     */
    @Override
    int getLength(int id) {
        ResourceBase entry = (ResourceBase)this.CA_config.findNode(id);
        if(null != entry) {
            return entry.readInt(1985022831);
        } else {
            return 0;
        }
    }

    /**
     * Drains CA_queue2 with the same rules as prefetchPending, without the wrapper.
     */
    void flushWrites() {
        if(this.CA_queue1 == null) {
            return;
        } else if(this.getIndexAt(392590522) == null) {
            return;
        } else {
            for(Node2 node = this.CA_queue2.firstEntry(-2078195587); node != null; node = this.CA_queue2.nextCursor(-1318268296)) {
                int fileId = (int)(node.stamp * 8887952628637031705L);
                if(fileId >= 0 && fileId < this.CA_idx.groupCapacity * 1461989739 && 0 != this.CA_idx.fileCapacities[fileId]) {
                    if(this.CA_perm[fileId] == 0) {
                        this.CA_requestSlot(fileId, 1, (byte)1);
                    }
                    if(-1 == this.CA_perm[fileId]) {
                        this.CA_requestSlot(fileId, 2, (byte)1);
                    }
                    if(1 == this.CA_perm[fileId]) {
                        node.unlink((byte) 8);
                    }
                } else {
                    node.unlink((byte) 8);
                }
            }
        }
    }

    /**
     * Same CA_queue2 drain as prefetchPending: mode 1 for status 0, mode 2 for -1, removal at 1 or
     * when the id is invalid.
     */
    void flushDirty() {
        if(this.CA_queue1 == null) {
            return;
        } else if(this.getIndexAt(-695911361) == null) {
            return;
        } else {
            for(Node2 node = this.CA_queue2.firstEntry(493480212); node != null; node = this.CA_queue2.nextCursor(-1618430201)) {
                int fileId = (int)(node.stamp * 8887952628637031705L);
                if(fileId >= 0 && fileId < this.CA_idx.groupCapacity * 1461989739 && 0 != this.CA_idx.fileCapacities[fileId]) {
                    if(this.CA_perm[fileId] == 0) {
                        this.CA_requestSlot(fileId, 1, (byte)1);
                    }
                    if(-1 == this.CA_perm[fileId]) {
                        this.CA_requestSlot(fileId, 2, (byte)1);
                    }
                    if(1 == this.CA_perm[fileId]) {
                        node.unlink((byte) 8);
                    }
                } else {
                    node.unlink((byte) 8);
                }
            }
        }
    }

    /**
     * Returns verified group bytes through CA_requestSlot mode 0, or null, and unlinks the entry
     * after reading.
     */
    @Override
    byte[] readHeader(int id) {
        ResourceBase entry = this.CA_requestSlot(id, 0, (byte)1);
        if(null == entry) {
            return null;
        } else {
            byte[] data = entry.readBytes(555979848);
            entry.unlink((byte)8);
            return data;
        }
    }

    /**
     * Same request and validation logic as CA_requestSlot without the wrapper.
     */
    ResourceBase fetchEntryAlt(int id, int mode) {
        ResourceBase entry = (ResourceBase)this.CA_config.findNode(id);
        if(entry != null && 0 == mode && !entry.closed && entry.ready) {
            entry.unlink((byte) 8);
            entry = null;
        }
        if(null == entry) {
            if(0 == mode) {
                if(null != this.CA_dataCache && this.CA_perm[id] != -1) {
                    entry = this.CA_diskMgr.read(id, this.CA_dataCache, -830008297);
                } else {
                    if(null != this.CA_mapWorker) {
                        entry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)44);
                        if(null == entry) {
                            return null;
                        }
                    } else {
                        if (this.CA_cryptoBuf.hasWriteCapacity((byte)-79)) {
                            return null;
                        }
                        entry = this.CA_cryptoBuf.createNodeWithPriority(this.CA_key * -165974755, id, (byte)2, true, -205262314);
                    }
                }
            } else if(1 == mode) {
                if(this.CA_dataCache == null) {
                    throw new RuntimeException();
                }
                entry = this.CA_diskMgr.readLowPriority(id, this.CA_dataCache, (byte)-121);
            } else {
                if(2 != mode) {
                    throw new RuntimeException();
                }
                if(null == this.CA_dataCache) {
                    throw new RuntimeException();
                }
                if(-1 != this.CA_perm[id]) {
                    throw new RuntimeException();
                }
                if(null != this.CA_mapWorker) {
                    return null;
                }
                // Mode 2 backs off while the buffer reports hasControlCapacity, unlike mode 0,
                // which checks hasWriteCapacity.
                if (this.CA_cryptoBuf.hasControlCapacity((byte)-20)) {
                    return null;
                }
                entry = this.CA_cryptoBuf.createNodeWithPriority(-165974755 * this.CA_key, id, (byte)2, false, 1297064671);
            }
            this.CA_config.addNode(entry, id);
        }
        if(entry.ready) {
            return null;
        } else {
            byte[] data = entry.readBytes(555979848);
            if(entry instanceof CheckedCacheFile) {
                try {
                    if(data == null || data.length <= 2) {
                        throw new RuntimeException();
                    }
                    CRC32_inst.reset();
                    CRC32_inst.update(data, 0, data.length - 2);
                    if((int) CRC32_inst.getValue() != this.CA_idx.groupCrcs[id]) {
                        throw new RuntimeException();
                    }
                    if(this.CA_idx.groupDigests != null && null != this.CA_idx.groupDigests[id]) {
                        byte[] expected = this.CA_idx.groupDigests[id];
                        byte[] actual = KeyHandler.digest(data, 0, data.length - 2, (byte)-1);
                        for(int pos = 0; pos < 64; ++pos) {
                            if(actual[pos] != expected[pos]) {
                                throw new RuntimeException();
                            }
                        }
                    }
                    // The version comes from the last two bytes, which the CRC and digest exclude.
                    int version = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
                    if((this.CA_idx.groupVersions[id] & '\uffff') != version) {
                        throw new RuntimeException();
                    }
                    if(1 != this.CA_perm[id]) {
                        if(0 == this.CA_perm[id]) {}
                        this.CA_sizeLimit += 1428351085;
                        this.CA_perm[id] = 1;
                    }
                    if(!entry.closed) {
                        entry.unlink((byte) 8);
                    }
                    return entry;
                }
                catch (Exception ex) {
                    this.CA_perm[id] = -1;
                    entry.unlink((byte) 8);
                    if(entry.closed) {
                        if(null != this.CA_mapWorker) {
                            if(!this.CA_mapWorker.isBusy(1858861674)) {
                                FutureResult retry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)-29);
                                if(null != retry) {
                                    this.CA_config.addNode(retry, id);
                                }
                            }
                        } else if(!this.CA_cryptoBuf.hasWriteCapacity((byte)-62)) {
                            ByteStream2 retry = this.CA_cryptoBuf.createNodeWithPriority(-165974755 * this.CA_key, id, (byte)2, true, 761825841);
                            this.CA_config.addNode(retry, id);
                        }
                    }
                    return null;
                }
            } else {
                try {
                    if(data == null || data.length <= 2) {
                        if(null != this.CA_mapWorker) {
                            entry.unlink((byte)8);
                            return null;
                        }
                        throw new RuntimeException();
                    }
                    CRC32_inst.reset();
                    CRC32_inst.update(data, 0, data.length - 2);
                    int crc = (int)CRC32_inst.getValue();
                    if(this.CA_idx.groupCrcs[id] != crc) {
                        throw new RuntimeException();
                    }
                    if(this.CA_idx.groupDigests != null && null != this.CA_idx.groupDigests[id]) {
                        byte[] expected = this.CA_idx.groupDigests[id];
                        byte[] actual = KeyHandler.digest(data, 0, data.length - 2, (byte)-77);
                        for(int pos = 0; pos < 64; ++pos) {
                            if(actual[pos] != expected[pos]) {
                                throw new RuntimeException();
                            }
                        }
                    }
                    if(null != this.CA_mapWorker) {
                        this.CA_cryptoBuf.stateC = 0;
                        this.CA_cryptoBuf.stateA = 0;
                    }
                }
                catch (RuntimeException ex) {
                    this.CA_cryptoBuf.adjustWritePointer(-165974755 * this.CA_key, id);
                    entry.unlink((byte)8);
                    if(entry.closed) {
                        if(null != this.CA_mapWorker) {
                            if(!this.CA_mapWorker.isBusy(1424918063)) {
                                FutureResult retry = this.CA_mapWorker.requestMapData(-165974755 * this.CA_key, id, (byte)2, true, this.CA_idx.groupCrcs[id], this.CA_idx.groupVersions[id], (byte)-10);
                                if(retry != null) {
                                    this.CA_config.addNode(retry, id);
                                }
                            }
                        } else if(!this.CA_cryptoBuf.hasWriteCapacity((byte)-11)) {
                            ByteStream2 retry = this.CA_cryptoBuf.createNodeWithPriority(this.CA_key * -165974755, id, (byte)2, true, 746533252);
                            this.CA_config.addNode(retry, id);
                        }
                    }
                    return null;
                }
                // Writing the version into the trailer here matches what the CheckedCacheFile
                // branch checks on a later disk read.
                data[data.length - 2] = (byte)(this.CA_idx.groupVersions[id] >>> 8);
                data[data.length - 1] = (byte)(this.CA_idx.groupVersions[id]);
                if(this.CA_dataCache != null) {
                    this.CA_diskMgr.write(id, data, this.CA_dataCache, -868271297);
                    if(this.CA_perm[id] != 1) {
                        this.CA_sizeLimit += 1428351085;
                        this.CA_perm[id] = 1;
                    }
                }
                if(!entry.closed) {
                    entry.unlink((byte)8);
                }
                return entry;
            }
        }
    }

    /**
     * True when a map service is attached, in which case the prefetch-enabling methods and mode 2
     * requests do nothing.
     */
    boolean hasPrefetcher(int dummy) {
        try {
            return null != this.CA_mapWorker;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.ag(" + ')');
         }
    }

    /**
     * Same result as getNextPendingId.
     */
    public int getReadyCount() {
        if(this.CA_idx == null) {
            return 0;
        } else if(!this.CA_usesHandshake) {
            return this.CA_idx.groupCount * 2084020653;
        } else {
            Node2 node = this.CA_queue1.firstEntry(-191994877);
            if(null == node) {
                return 0;
            } else {
                return (int)((long)node.stamp * 8887952628637031705L);
            }
        }
    }

    /**
     * Group count of the loaded index, or 0; it never triggers loading.
     */
    public int getTotalCount() {
        if(null == this.CA_idx) {
            return 0;
        } else {
            return this.CA_idx.groupCount * 2084020653;
        }
    }

    /**
     * Forwards to CA_mapWorker.setActive inside the wrapper; it needs a map service.
     */
    void setReady(boolean active, byte dummy) {
        try {
            this.CA_mapWorker.setActive(active, 1530344334);
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.y(" + ')');
         }
    }

    /**
     * Same result as getNextPendingId: the first waiting id during the disk pass, otherwise the
     * group count or 0.
     */
    public int getPendingCount() {
        if(this.CA_idx == null) {
            return 0;
        } else if(!this.CA_usesHandshake) {
            return this.CA_idx.groupCount * 2084020653;
        } else {
            Node2 node = this.CA_queue1.firstEntry(1977673495);
            if(null == node) {
                return 0;
            } else {
                return (int)((long)node.stamp * 8887952628637031705L);
            }
        }
    }

    /**
     * Same as readRange without the wrapper.
     */
    @Override
    byte[] readBlock(int id) {
        ResourceBase entry = this.CA_requestSlot(id, 0, (byte)1);
        if(null == entry) {
            return null;
        } else {
            byte[] data = entry.readBytes(555979848);
            entry.unlink((byte)8);
            return data;
        }
    }

    /**
     * Same result as getNextPendingId.
     */
    public int getLoadedCount() {
        if(this.CA_idx == null) {
            return 0;
        } else if(!this.CA_usesHandshake) {
            return this.CA_idx.groupCount * 2084020653;
        } else {
            Node2 node = this.CA_queue1.firstEntry(-122000945);
            if(null == node) {
                return 0;
            } else {
                return (int)((long)node.stamp * 8887952628637031705L);
            }
        }
    }

    /**
     * Same CA_queue2 drain as prefetchPending, without the wrapper.
     */
    void flushAll() {
        Node2 node;
        if(this.CA_queue1 == null) {
            return;
        } else if(this.getIndexAt(1083288891) == null) {
            return;
        } else {
            for(node = this.CA_queue2.firstEntry(421384030); node != null; node = this.CA_queue2.nextCursor(-377583499)) {
                int fileId = (int)(node.stamp * 8887952628637031705L);
                if(fileId >= 0 && fileId < this.CA_idx.groupCapacity * 1461989739 && 0 != this.CA_idx.fileCapacities[fileId]) {
                    if(this.CA_perm[fileId] == 0) {
                        this.CA_requestSlot(fileId, 1, (byte)1);
                    }
                    if(-1 == this.CA_perm[fileId]) {
                        this.CA_requestSlot(fileId, 2, (byte)1);
                    }
                    if(1 == this.CA_perm[fileId]) {
                        node.unlink((byte) 8);
                    }
                } else {
                    node.unlink((byte) 8);
                }
            }
        }
    }

    /**
     * Requests the refill pass like enableWriting when there is a data cache and no map service.
     */
    public void enablePrefetch() {
        if(null != this.CA_mapWorker) {
            return;
        } else if(null == this.CA_dataCache) {
            return;
        } else {
            this.CA_enabled = true;
            this.prefetchComplete = true;
            if(null == this.CA_queue1) {
                this.CA_queue1 = new NodeList();
            }
        }
    }

    /**
     * Same retargeting as updateData, without the wrapper.
     */
    void replaceDataAlt(int groupId, byte[] header, int expectedCrc, int reserved) {
        if(this.matchesData(groupId, header, expectedCrc, reserved, (byte)-54)) {
            return;
        } else {
            this.CA_grpId = groupId * 1398189703;
            this.CA_headerData = header;
            this.CA_crc_expected = expectedCrc * 752779961;
            this.CA_idx = null;
            this.cacheNode3 = null;
            if (!this.CA_cryptoBuf.hasWriteCapacity((byte)-14)) {
                this.cacheNode3 = this.CA_cryptoBuf.createNodeWithPriority(255, this.CA_key * -165974755, (byte)0, true, -290211371);
            }
        }
    }

    /**
     * Same effect as enableWriting.
     */
    public void activatePrefetch() {
        if(null != this.CA_mapWorker) {
            return;
        } else if(null == this.CA_dataCache) {
            return;
        } else {
            this.CA_enabled = true;
            this.prefetchComplete = true;
            if(null == this.CA_queue1) {
                this.CA_queue1 = new NodeList();
            }
        }
    }

    /**
     * Same effect as enableWriting.
     */
    public void armPrefetch() {
        if(null != this.CA_mapWorker) {
            return;
        } else if(null == this.CA_dataCache) {
            return;
        } else {
            this.CA_enabled = true;
            this.prefetchComplete = true;
            if(null == this.CA_queue1) {
                this.CA_queue1 = new NodeList();
            }
        }
    }

    /**
     * Returns the same flag as isComplete.
     */
    public boolean hasWriteFlag() {
        return this.prefetchComplete;
    }

    /**
     * Same test as hasPrefetcher, without the wrapper.
     */
    boolean isPrefetchEnabled() {
        return null != this.CA_mapWorker;
    }

    /**
     * Forwards to CA_mapWorker.setActive and needs a map service.
     */
    void setWriting(boolean active) {
        this.CA_mapWorker.setActive(active, 2098092358);
    }

    /**
     * Forwards to CA_mapWorker.setActive and needs a map service.
     */
    void setVisible(boolean active) {
        this.CA_mapWorker.setActive(active, 2124917486);
    }

    /**
     * readInt of the pending request for id, or 0 when none is registered.
     */
    @Override
    int getFileSize(int id) {
        ResourceBase entry = (ResourceBase)this.CA_config.findNode(id);
        if(null != entry) {
            return entry.readInt(1658656315);
        } else {
            return 0;
        }
    }

    /**
     * Repacks a 16-bit colour with hue in bits 10 to 15, a 3-bit saturation in bits 7 to 9 and a
     * 7-bit lightness. Example: hsl 5554 gives hue 5, saturation 48, lightness 50, chroma 18,
     * value 68 and new saturation 67, so the result is 5<<10 | 4<<7 | 68 = 5700.
     */
    public static short mixColor(int hsl, int dummy) {
        try {
            int hue = hsl >> 10 & 63;
            // Masking with 112 after the shift keeps the 3-bit saturation scaled by 16, so it
            // ranges from 0 to 112.
            int saturation = hsl >> 3 & 112;
            int lightness = hsl & 127;
            int chroma;
            // The factor is lightness up to 64 and 127 minus lightness above it, so chroma peaks
            // near the middle. With saturation at most 112, value never exceeds 127 and stays
            // within 7 bits.
            if(lightness <= 64) {
                chroma = saturation * lightness >> 7;
            } else {
                chroma = saturation * (127 - lightness) >> 7;
            }
            int value = chroma + lightness;
            int newSaturation;
            // Value is 0 only when lightness is 0, which also makes chroma 0, so the fallback
            // yields 0 and no division by zero occurs.
            if(0 != value) {
                newSaturation = (chroma << 8) / value;
            } else {
                newSaturation = chroma << 1;
            }
            // New saturation stays below 128, so after the shift by 4 it fits bits 7 to 9. A hue
            // of 32 or more sets bit 15, making the short negative; mask with 0xFFFF to read it
            // unsigned.
            return (short)(hue << 10 | newSaturation >> 4 << 7 | value);
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.f(" + ')');
         }
    }

    static final void runScript(ScriptState state, int dummy) {
        try {
            // Adjusts the scaled stack counter state.size first, then indexes state.indices with
            // the updated value. The element there selects the widget passed with the state to
            // handleDigitOp.
            ComponentFrame widget = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte)25);
            ArchiveCache2.handleDigitOp(widget, state, 783775444);
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.jw(" + ')');
         }
    }

    public static void hideWidget(int id, int dummy) {
        try {
            // Fetches the node for id through obtainNode with argument 13 and recycles it at once.
            SoundEffect widget = SoundEffect.obtainNode(13, id);
            widget.recycle((byte) 96);
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.m(" + ')');
         }
    }

    /**
     * Fills a height by width grid, one row per call to renderChannel, after the shaper is
     * configured and prepared and the lookup tables are set up for the same size.
     */
    public static int[][] buildPalette(int width, int height, int reserved, int frequency, int duration, int stages, float decay, boolean interpolate, int dummy) {
        try {
            int[][] rows = new int[height][width];
            ToneShaper shaper = new ToneShaper();
            shaper.interpolate = interpolate;
            shaper.frequency = frequency * -105511129;
            shaper.period = duration * -158857081;
            shaper.stages = 512338225 * stages;
            // Decay is turned into fixed point with 4096 as one, truncated toward zero, so 0.75
            // becomes 3072 before scaling.
            shaper.decay = 1276027821 * (int) (decay * 4096.0F);
            shaper.prepare(669509062);
            // Tables are initialised for this width and height before any row is rendered.
            LookupTables.initTables(width, height, -1917871983);
            // Each row index is passed with its own array, so every row is rendered into its own
            // slot of the result.
            for(int row = 0; row < height; ++row) {
                shaper.renderChannel(row, rows[row], 1112860771);
            }
            return rows;
         }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "aep.c(" + ')');
         }
    }
}
