/*
 * Layers a read buffer and a write cache over a StoreHolder so callers can read and write at any
 * position. The pointer field is the one position shared by every call. Reads take bytes from the
 * cache, then the buffer, then the source, and finally copy any overlapping cached bytes over the
 * result, so pending writes are seen. Writes either gather in the cache or, when too large for it,
 * go straight to the source and are copied into any overlapping part of the buffer. syncPos
 * records where the source was left so needless seeks are skipped, and cached bytes reach the
 * source only on a flush, such as the one sync and flushAll make before closing it; the class also
 * carries static helpers for script stack operations, window resizing and a digit test.
 */
package unnamed;

import java.awt.Container;
import java.awt.Insets;
import java.io.EOFException;
import java.io.IOException;

/**
 * Random-access file wrapper with a read buffer and a write cache.
 * Numeric fields are stored in an encoded form; the multiplications decode and encode them.
 */
public class BufferedRandomAccess {

    /**
     * Logical read and write position, stored encoded. Each read or write moves it by the number
     * of bytes copied, and setPosition and seek set it directly.
     */
    long pointer;
    /**
     * Backing store that every seek, source read, write and the final close go to.
     */
    StoreHolder source;
    /**
     * Same limit that the buffer fill loops place on a single source read, written there as a
     * literal.
     */
    static final int MAX_CHUNK = 200000000;
    /**
     * Count of valid bytes in buffer, stored encoded. It is zeroed before each refill and raised
     * by each chunk read, so it stays below buffer.length when the source ends early.
     */
    int bufferLength;
    /**
     * Number of pending bytes in cache counted from cacheStart, stored encoded. It grows as writes
     * reach further along and goes back to zero when the cache is written out.
     */
    int cacheLength;
    /**
     * Write cache whose capacity, fixed by the constructor, decides which writes are collected
     * here and which go straight to the source.
     */
    byte[] cache;
    /**
     * Source offset that cache[0] maps to, stored encoded. Every method tests whether its decoded
     * value is -1 to decide whether any pending writes exist.
     */
    long cacheStart;
    /**
     * Furthest source position written so far. It is seeded from the source length in the
     * constructor and raised after each flush or direct write, never lowered.
     */
    long maxEnd;
    /**
     * Source offset that buffer[0] holds, stored encoded. It is set to the pointer at each refill.
     */
    long bufferStart;
    /**
     * Read buffer whose capacity decides whether a read is refilled through it or sent straight to
     * the source.
     */
    byte[] buffer;
    /**
     * Logical length including bytes still in the cache, stored encoded. Write methods raise it
     * before caching, so the size getters count unflushed data.
     */
    long length;
    /**
     * Position the source is believed to be at, stored encoded. Refills, direct writes and flushes
     * compare it with the target offset and skip the seek when they match.
     */
    long syncPos;
    public static ComponentEnv sharedStream;

    /**
     * Copies len bytes at the pointer into buf from off and advances the pointer by that many,
     * throwing EOFException when the source and cache together cannot supply them all. A request
     * lying wholly in the cache is served from it alone. Otherwise bytes come from the current
     * buffer window, then from the source, read directly for large remainders and through a refill
     * for small ones. The cache is laid over the whole span last because it holds bytes newer than
     * the source.
     */
    public void read(byte[] buf, int off, int len, byte tag) throws IOException {
        try {
            try {
                // Rejects a range running past the end of buf before any state changes; the
                // exception carries the overshoot, so off 10 and len 20 on a 25-byte array gives
                // 5.
                if (len + off > buf.length) {
                    throw new ArrayIndexOutOfBoundsException(off + len - buf.length);
                }
                // Fast path for a span that lies wholly within the pending writes. A cache at 500
                // holding 100 bytes and a read of 40 at 520 copies 40 bytes from cache index 20,
                // touching neither the buffer nor the source.
                if (4620791405283682559L * cacheStart != -1L && pointer * -6588716741118630555L >= 4620791405283682559L * cacheStart && pointer * -6588716741118630555L + len <= cacheStart * 4620791405283682559L + -1457967547 * cacheLength) {
                    System.arraycopy(cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), buf, off, len);
                    pointer += len * -1100392724028570515L;
                    return;
                }
                // Keeps the starting position, offset and length of the request, because the cache
                // overlay below works on this original span after the pointer, off and len have
                // moved.
                long start = pointer * -6588716741118630555L;
                int origOff = off;
                int origLen = len;
                // Uses whatever part of the buffer window covers the pointer, counting the bytes
                // left in the window and capping them at len. A window at 0 with 4096 bytes,
                // pointer 4000 and len 200 copies 96 bytes, leaving 104 to fetch from 4096.
                if (pointer * -6588716741118630555L >= bufferStart * 786692697043416153L && -6588716741118630555L * pointer < bufferStart * 786692697043416153L + bufferLength * 768319555) {
                    int count = (int) (bufferLength * 768319555 - (pointer * -6588716741118630555L - 786692697043416153L * bufferStart));
                    if (count > len) {
                        count = len;
                    }
                    System.arraycopy(buffer, (int) (-6588716741118630555L * pointer - bufferStart * 786692697043416153L), buf, off, count);
                    pointer += -1100392724028570515L * count;
                    off += count;
                    len -= count;
                }
                // A remainder larger than the whole buffer bypasses it and is read straight into
                // buf, so the buffer window keeps its old contents. This seek is made without
                // comparing syncPos.
                if (len > buffer.length) {
                    source.seekTo(pointer * -6588716741118630555L);
                    syncPos = pointer * 2057259076234192499L;
                    int got;
                    // Keeps reading until the request is met or the source returns -1. Each
                    // successful read moves syncPos, the pointer and off by the same count so they
                    // stay in step.
                    for (; len > 0; len -= got) {
                        got = source.read(buf, off, len, 813055727);
                        if (got == -1) {
                            break;
                        }
                        syncPos += 7422751283412200183L * got;
                        pointer += -1100392724028570515L * got;
                        off += got;
                    }
                } else if (len > 0) {
                    // A smaller remainder refills the buffer from the pointer and copies what it
                    // can. If the source ends early, count is cut to the short bufferLength,
                    // leaving len above zero for the cache to cover or for the EOF check.
                    fillBuffer((byte) 27);
                    int count = len;
                    if (count > bufferLength * 768319555) {
                        count = 768319555 * bufferLength;
                    }
                    System.arraycopy(buffer, 0, buf, off, count);
                    off += count;
                    len -= count;
                    pointer += -1100392724028570515L * count;
                }
                // The overlay runs only when pending writes exist. It also supplies cached bytes
                // that lie beyond anything the source could return.
                if (-1L != 4620791405283682559L * cacheStart) {
                    // If the source ran out before the cache's start, the gap up to cacheStart is
                    // filled with zeros, since those positions have no stored bytes yet but sit
                    // before data already in the cache. With the pointer stuck at 100, 30 bytes
                    // wanted and a cache starting at 110, 10 zeros are written, the pointer moves
                    // to 110 and 20 bytes remain.
                    if (cacheStart * 4620791405283682559L > -6588716741118630555L * pointer && len > 0) {
                        // zeroEnd is the buf index where cacheStart falls, capped at the end of
                        // the request so zeros never run past it.
                        int zeroEnd = off + (int) (4620791405283682559L * cacheStart - pointer * -6588716741118630555L);
                        if (zeroEnd > len + off) {
                            zeroEnd = off + len;
                        }
                        while (off < zeroEnd) {
                            buf[off++] = 0;
                            len--;
                            pointer += -1100392724028570515L;
                        }
                    }
                    // lo and hi become the overlap of the original request, from start for origLen
                    // bytes, with the cache range from cacheStart for cacheLength bytes. Either
                    // one left at -1 means there is no usable overlap.
                    long lo = -1L;
                    long hi = -1L;
                    // lo is the cache start when it falls inside the request, otherwise the
                    // request start when that falls inside the cache. Continuing the example with
                    // a request at 80 for 50 bytes and a cache at 110 holding 40, the value 110
                    // lies within 80..130, so lo is 110.
                    if (4620791405283682559L * cacheStart >= start && 4620791405283682559L * cacheStart < origLen + start) {
                        lo = 4620791405283682559L * cacheStart;
                    } else if (start >= 4620791405283682559L * cacheStart && start < 4620791405283682559L * cacheStart + -1457967547 * cacheLength) {
                        lo = start;
                    }
                    // hi is the cache end when it falls inside the request, otherwise the request
                    // end when that falls inside the cache. In the example the cache end 150 is
                    // past 130, while 130 lies within 110..150, so hi is 130.
                    if (cacheStart * 4620791405283682559L + -1457967547 * cacheLength > start && cacheStart * 4620791405283682559L + cacheLength * -1457967547 <= start + origLen) {
                        hi = cacheLength * -1457967547 + cacheStart * 4620791405283682559L;
                    } else if (start + origLen > 4620791405283682559L * cacheStart && origLen + start <= cacheLength * -1457967547 + 4620791405283682559L * cacheStart) {
                        hi = start + origLen;
                    }
                    // Copies the overlap over whatever the buffer or source supplied, so unflushed
                    // writes take precedence. In the example 20 bytes go from cache index 0 to buf
                    // at origOff plus 30.
                    if (lo > -1L && hi > lo) {
                        System.arraycopy(cache, (int) (lo - cacheStart * 4620791405283682559L), buf, (int) (lo - start) + origOff, (int) (hi - lo));
                        // Overlap reaching past the pointer covers bytes the source never
                        // supplied, so it is taken off len and the pointer jumps to hi. In the
                        // example len drops from 20 to 0 and the pointer ends at 130, so no
                        // EOFException follows.
                        if (hi > -6588716741118630555L * pointer) {
                            len = (int) (len - (hi - pointer * -6588716741118630555L));
                            pointer = hi * -1100392724028570515L;
                        }
                    }
                }
            } catch (IOException e) {
                // After a failed source call syncPos is overwritten with a fixed constant before
                // the IOException is passed on, so the recorded position no longer comes from the
                // failed call.
                syncPos = -7422751283412200183L;
                throw e;
            }
            // Bytes still missing after the buffer, source and cache steps mean the request ran
            // past the available data. By this point the pointer has already moved past every byte
            // that was copied.
            if (len > 0) {
                throw new EOFException();
            }
        } catch (RuntimeException e) {
            // Runtime errors, such as the bounds exception above, are wrapped by ErrorWrapper.wrap
            // with a short label string and rethrown.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.f(").append(')').toString());
        }
    }

    /**
     * Writes the pending cache to the source at cacheStart and copies the part that overlaps the
     * read buffer into the buffer, so later buffered reads see the new bytes. It then clears the
     * cache fields, and does nothing when no cache range is active. The write methods call it when
     * a write cannot extend the cache, and sync and flushAll call it before closing the source.
     */
    void flush(int tag) throws IOException {
        try {
            if (4620791405283682559L * cacheStart != -1L) {
                // Seeks only when the source is not already at cacheStart, which happens for
                // example when the previous direct write or flush ended exactly there.
                if (syncPos * -7121587175655344441L != 4620791405283682559L * cacheStart) {
                    source.seekTo(cacheStart * 4620791405283682559L);
                    syncPos = -3783384807232953335L * cacheStart;
                }
                // Exactly cacheLength bytes from index 0 are written; any bytes of the array
                // beyond cacheLength are not written.
                source.writeChecked(cache, 0, -1457967547 * cacheLength, -812103550);
                syncPos += 1788047990374381203L * cacheLength;
                // maxEnd only grows, so rewriting bytes inside the existing data leaves it
                // unchanged.
                if (-7121587175655344441L * syncPos > maxEnd * 9025713774984946043L) {
                    maxEnd = 521019227212423205L * syncPos;
                }
                // start and lo become the overlap of the cache range with the buffer window,
                // worked out the same way as in the read overlay. A buffer window 0..4096 and a
                // cache 4000..4200 give start 4000 and lo 4096, so 96 bytes go from cache index 0
                // to buffer index 4000.
                long start = -1L;
                long lo = -1L;
                if (cacheStart * 4620791405283682559L >= bufferStart * 786692697043416153L && 4620791405283682559L * cacheStart < 786692697043416153L * bufferStart + 768319555 * bufferLength) {
                    start = cacheStart * 4620791405283682559L;
                } else if (786692697043416153L * bufferStart >= 4620791405283682559L * cacheStart && 786692697043416153L * bufferStart < cacheLength * -1457967547 + 4620791405283682559L * cacheStart) {
                    start = 786692697043416153L * bufferStart;
                }
                if (-1457967547 * cacheLength + cacheStart * 4620791405283682559L > bufferStart * 786692697043416153L && cacheStart * 4620791405283682559L + cacheLength * -1457967547 <= 786692697043416153L * bufferStart + bufferLength * 768319555) {
                    lo = 4620791405283682559L * cacheStart + cacheLength * -1457967547;
                } else if (bufferStart * 786692697043416153L + bufferLength * 768319555 > cacheStart * 4620791405283682559L && bufferStart * 786692697043416153L + 768319555 * bufferLength <= -1457967547 * cacheLength + 4620791405283682559L * cacheStart) {
                    lo = bufferStart * 786692697043416153L + bufferLength * 768319555;
                }
                // Without this copy the buffer would keep the older bytes it loaded before the
                // write, and reads served from it would return them.
                if (start > -1L && lo > start) {
                    System.arraycopy(cache, (int) (start - cacheStart * 4620791405283682559L), buffer, (int) (start - 786692697043416153L * bufferStart), (int) (lo - start));
                }
                // cacheStart and cacheLength return to the values the constructor sets, the state
                // the cache is in before any write.
                cacheStart = 3381578351774640385L;
                cacheLength = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.n(").append(')').toString());
        }
    }

    /**
     * Writes len bytes from buf at off to the pointer and advances it. Small writes collect in the
     * cache, which holds one contiguous range. A write starting outside that range flushes it
     * first, and one that overflows it fills it, flushes it and carries on. One larger than the
     * whole cache goes straight to the source and is copied into any overlapping part of the
     * buffer. length is raised first so size queries include cached bytes.
     */
    public void write(byte[] buf, int off, int len, short extra) throws IOException {
        try {
            try {
                // Extends the logical length to the end of this write when the write goes past it;
                // it is never lowered here.
                if (-6588716741118630555L * pointer + len > 6503695090877860275L * length) {
                    length = -6903482655149142661L * (len + -6588716741118630555L * pointer);
                }
                // The cache can only grow at one place, so a write starting before cacheStart or
                // past the cache's end flushes it first. A write starting exactly at cacheStart
                // plus cacheLength is kept, which lets consecutive writes collect in the cache.
                if (-1L != 4620791405283682559L * cacheStart && (-6588716741118630555L * pointer < cacheStart * 4620791405283682559L || -6588716741118630555L * pointer > cacheStart * 4620791405283682559L + -1457967547 * cacheLength)) {
                    flush(2041038889);
                }
                // A write that starts inside the cache but runs past the array's capacity fills
                // the rest of the array and flushes it. With capacity 1000, a cache at 5000
                // holding 600, pointer 5600 and len 700, part is 400, the pointer moves to 6000,
                // 300 bytes remain and the full 1000-byte cache is written out.
                if (-1L != 4620791405283682559L * cacheStart && -6588716741118630555L * pointer + len > cache.length + cacheStart * 4620791405283682559L) {
                    int part = (int) (cache.length - (-6588716741118630555L * pointer - 4620791405283682559L * cacheStart));
                    System.arraycopy(buf, off, cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), part);
                    pointer += part * -1100392724028570515L;
                    off += part;
                    len -= part;
                    // Marks the whole array as pending, since the copy reached its last index, so
                    // the flush writes all of it.
                    cacheLength = cache.length * -263867251;
                    flush(2131695030);
                }
                // A remainder bigger than the cache's capacity cannot be collected, so it goes to
                // the source directly at the pointer, seeking only when syncPos is somewhere else.
                if (len > cache.length) {
                    if (-6588716741118630555L * pointer != -7121587175655344441L * syncPos) {
                        source.seekTo(pointer * -6588716741118630555L);
                        syncPos = 2057259076234192499L * pointer;
                    }
                    source.writeChecked(buf, off, len, 1430569068);
                    syncPos += 7422751283412200183L * len;
                    if (-7121587175655344441L * syncPos > 9025713774984946043L * maxEnd) {
                        maxEnd = syncPos * 521019227212423205L;
                    }
                    // start and lo are the overlap of the written span with the buffer window, and
                    // those bytes are copied into the buffer so it matches the source. A buffer at
                    // 1000..2000 and a 3000-byte write at 1500 give start 1500 and lo 2000,
                    // copying 500 bytes from buf at off into buffer index 500.
                    long start = -1L;
                    long lo = -1L;
                    if (-6588716741118630555L * pointer >= bufferStart * 786692697043416153L && pointer * -6588716741118630555L < bufferStart * 786692697043416153L + 768319555 * bufferLength) {
                        start = pointer * -6588716741118630555L;
                    } else if (786692697043416153L * bufferStart >= -6588716741118630555L * pointer && 786692697043416153L * bufferStart < -6588716741118630555L * pointer + len) {
                        start = bufferStart * 786692697043416153L;
                    }
                    if (-6588716741118630555L * pointer + len > 786692697043416153L * bufferStart && len + -6588716741118630555L * pointer <= bufferLength * 768319555 + bufferStart * 786692697043416153L) {
                        lo = len + pointer * -6588716741118630555L;
                    } else if (768319555 * bufferLength + bufferStart * 786692697043416153L > pointer * -6588716741118630555L && 786692697043416153L * bufferStart + 768319555 * bufferLength <= len + -6588716741118630555L * pointer) {
                        lo = bufferStart * 786692697043416153L + bufferLength * 768319555;
                    }
                    if (start > -1L && lo > start) {
                        System.arraycopy(buf, (int) (start + off - -6588716741118630555L * pointer), buffer, (int) (start - bufferStart * 786692697043416153L), (int) (lo - start));
                    }
                    // The pointer is advanced only after the overlap copy, because that copy
                    // measures its source offset from the pointer where the write began.
                    pointer += len * -1100392724028570515L;
                    return;
                }
                // Nothing is left, for example when the overflow step used up the whole request,
                // so no cache range is started.
                if (len <= 0) {
                    return;
                }
                // Starts a new cache range at the pointer when none is active, so cache index 0
                // maps to this position.
                if (-1L == cacheStart * 4620791405283682559L) {
                    cacheStart = -8206968022316159589L * pointer;
                }
                // Copies into the cache at the pointer's offset from cacheStart. The earlier
                // checks leave the pointer inside the range and the bytes within the array's
                // capacity.
                System.arraycopy(buf, off, cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), len);
                pointer += -1100392724028570515L * len;
                // cacheLength tracks the furthest byte written, not the last write. A write ending
                // at 5300 into a cache at 5000 that already holds 600 bytes leaves it at 600.
                if (-6588716741118630555L * pointer - cacheStart * 4620791405283682559L > -1457967547 * cacheLength) {
                    cacheLength = (int) (-6588716741118630555L * pointer - 4620791405283682559L * cacheStart) * -263867251;
                }
                return;
            } catch (IOException e) {
                // As in read, syncPos is overwritten with a fixed constant before the IOException
                // propagates.
                syncPos = -7422751283412200183L;
                throw e;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.u(").append(')').toString());
        }
    }

    /**
     * Returns the decoded logical length: the source length at construction, raised by any write
     * past it, including writes still held in the cache.
     */
    public long getLength(byte tag) {
        try {
            return 6503695090877860275L * length;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.i(").append(')').toString());
        }
    }

    /**
     * Fills all of buf from the pointer through read, so the bounds check cannot fail, but
     * EOFException still comes through when fewer bytes are available. Runtime errors get a second
     * ErrorWrapper label on top of the one read adds.
     */
    public void readAll(byte[] buf, int tag) throws IOException {
        try {
            read(buf, 0, buf.length, (byte) -23);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.q(").append(')').toString());
        }
    }

    /**
     * Same steps as flush: writes out the pending cache, copies its overlap into the buffer and
     * clears the cache fields. Runtime errors propagate without the ErrorWrapper label flush adds.
     */
    void flushCache() throws IOException {
        if (-1L != 4620791405283682559L * cacheStart) {
            if (syncPos * -7121587175655344441L != 4620791405283682559L * cacheStart) {
                source.seekTo(cacheStart * 4620791405283682559L);
                syncPos = -3783384807232953335L * cacheStart;
            }
            source.writeChecked(cache, 0, -1457967547 * cacheLength, 622740192);
            syncPos += 1788047990374381203L * cacheLength;
            if (-7121587175655344441L * syncPos > maxEnd * 9025713774984946043L) {
                maxEnd = 521019227212423205L * syncPos;
            }
            long start = -1L;
            long lo = -1L;
            if (cacheStart * 4620791405283682559L >= bufferStart * 786692697043416153L && 4620791405283682559L * cacheStart < 786692697043416153L * bufferStart + 768319555 * bufferLength) {
                start = cacheStart * 4620791405283682559L;
            } else if (786692697043416153L * bufferStart >= 4620791405283682559L * cacheStart && 786692697043416153L * bufferStart < cacheLength * -1457967547 + 4620791405283682559L * cacheStart) {
                start = 786692697043416153L * bufferStart;
            }
            if (-1457967547 * cacheLength + cacheStart * 4620791405283682559L > bufferStart * 786692697043416153L && cacheStart * 4620791405283682559L + cacheLength * -1457967547 <= 786692697043416153L * bufferStart + bufferLength * 768319555) {
                lo = 4620791405283682559L * cacheStart + cacheLength * -1457967547;
            } else if (bufferStart * 786692697043416153L + bufferLength * 768319555 > cacheStart * 4620791405283682559L && bufferStart * 786692697043416153L + 768319555 * bufferLength <= -1457967547 * cacheLength + 4620791405283682559L * cacheStart) {
                lo = bufferStart * 786692697043416153L + bufferLength * 768319555;
            }
            if (start > -1L && lo > start) {
                System.arraycopy(cache, (int) (start - cacheStart * 4620791405283682559L), buffer, (int) (start - 786692697043416153L * bufferStart), (int) (lo - start));
            }
            cacheStart = 3381578351774640385L;
            cacheLength = 0;
        }
    }

    /**
     * Reloads the buffer window so it starts at the pointer, reading until the array is full or
     * the source ends. It leaves the pointer where it is; callers copy from index 0 and advance it
     * themselves. It does not consult the cache, which is why the read methods lay cached bytes
     * over the result afterwards.
     */
    void fillBuffer(byte tag) throws IOException {
        try {
            // Zeroed first, so if a read fails partway only the bytes already read count as valid.
            bufferLength = 0;
            // Skips the seek when the source is already at the pointer, as happens when an earlier
            // source read stopped exactly here.
            if (-6588716741118630555L * pointer != -7121587175655344441L * syncPos) {
                source.seekTo(pointer * -6588716741118630555L);
                syncPos = 2057259076234192499L * pointer;
            }
            bufferStart = -7234021302325671955L * pointer;
            while (768319555 * bufferLength < buffer.length) {
                int chunk = buffer.length - bufferLength * 768319555;
                // Each source read asks for at most 200000000 bytes, the same value as MAX_CHUNK,
                // so one call never asks for the whole of a very large buffer.
                if (chunk > 200000000) {
                    chunk = 200000000;
                }
                int got = source.read(buffer, bufferLength * 768319555, chunk, 1782856015);
                // -1 marks the end of the source and leaves bufferLength below buffer.length; a
                // short window is still valid and the read methods cap their copy at it.
                if (got == -1) {
                    break;
                }
                // syncPos and bufferLength both advance by got, so the next chunk lands right
                // after the previous one and the source position stays tracked.
                syncPos += 7422751283412200183L * got;
                bufferLength += got * 251505771;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.c(").append(')').toString());
        }
    }

    /**
     * Same steps as read: the cache fast path, the buffer window, a direct or refilled source
     * read, then zero filling and the cache overlay, with EOFException when bytes are still
     * missing. Runtime errors are not wrapped, and the EOF check sits outside the IOException
     * handler.
     */
    public void readRange(byte[] buf, int off, int len) throws IOException {
        try {
            if (len + off > buf.length) {
                throw new ArrayIndexOutOfBoundsException(off + len - buf.length);
            }
            if (4620791405283682559L * cacheStart != -1L && pointer * -6588716741118630555L >= 4620791405283682559L * cacheStart && pointer * -6588716741118630555L + len <= cacheStart * 4620791405283682559L + -1457967547 * cacheLength) {
                System.arraycopy(cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), buf, off, len);
                pointer += len * -1100392724028570515L;
                return;
            }
            long start = pointer * -6588716741118630555L;
            int origOff = off;
            int origLen = len;
            if (pointer * -6588716741118630555L >= bufferStart * 786692697043416153L && -6588716741118630555L * pointer < bufferStart * 786692697043416153L + bufferLength * 768319555) {
                int count = (int) (bufferLength * 768319555 - (pointer * -6588716741118630555L - 786692697043416153L * bufferStart));
                if (count > len) {
                    count = len;
                }
                System.arraycopy(buffer, (int) (-6588716741118630555L * pointer - bufferStart * 786692697043416153L), buf, off, count);
                pointer += -1100392724028570515L * count;
                off += count;
                len -= count;
            }
            if (len > buffer.length) {
                source.seekTo(pointer * -6588716741118630555L);
                syncPos = pointer * 2057259076234192499L;
                int got;
                for (; len > 0; len -= got) {
                    got = source.read(buf, off, len, 789194539);
                    if (got == -1) {
                        break;
                    }
                    syncPos += 7422751283412200183L * got;
                    pointer += -1100392724028570515L * got;
                    off += got;
                }
            } else if (len > 0) {
                fillBuffer((byte) -25);
                int count = len;
                if (count > bufferLength * 768319555) {
                    count = 768319555 * bufferLength;
                }
                System.arraycopy(buffer, 0, buf, off, count);
                off += count;
                len -= count;
                pointer += -1100392724028570515L * count;
            }
            if (-1L != 4620791405283682559L * cacheStart) {
                if (cacheStart * 4620791405283682559L > -6588716741118630555L * pointer && len > 0) {
                    int zeroEnd = off + (int) (4620791405283682559L * cacheStart - pointer * -6588716741118630555L);
                    if (zeroEnd > len + off) {
                        zeroEnd = off + len;
                    }
                    while (off < zeroEnd) {
                        buf[off++] = 0;
                        len--;
                        pointer += -1100392724028570515L;
                    }
                }
                long lo = -1L;
                long hi = -1L;
                if (4620791405283682559L * cacheStart >= start && 4620791405283682559L * cacheStart < origLen + start) {
                    lo = 4620791405283682559L * cacheStart;
                } else if (start >= 4620791405283682559L * cacheStart && start < 4620791405283682559L * cacheStart + -1457967547 * cacheLength) {
                    lo = start;
                }
                if (cacheStart * 4620791405283682559L + -1457967547 * cacheLength > start && cacheStart * 4620791405283682559L + cacheLength * -1457967547 <= start + origLen) {
                    hi = cacheLength * -1457967547 + cacheStart * 4620791405283682559L;
                } else if (start + origLen > 4620791405283682559L * cacheStart && origLen + start <= cacheLength * -1457967547 + 4620791405283682559L * cacheStart) {
                    hi = start + origLen;
                }
                if (lo > -1L && hi > lo) {
                    System.arraycopy(cache, (int) (lo - cacheStart * 4620791405283682559L), buf, (int) (lo - start) + origOff, (int) (hi - lo));
                    if (hi > -6588716741118630555L * pointer) {
                        len = (int) (len - (hi - pointer * -6588716741118630555L));
                        pointer = hi * -1100392724028570515L;
                    }
                }
            }
        } catch (IOException e) {
            // syncPos is overwritten with a fixed constant before the IOException propagates. The
            // EOFException below is thrown outside this handler and leaves syncPos alone.
            syncPos = -7422751283412200183L;
            throw e;
        }
        // Bytes still missing here mean the request ran past both the source and the cache.
        if (len > 0) {
            throw new EOFException();
        }
    }

    /**
     * Moves the pointer without flushing, refilling or seeking the source; the next read or write
     * resolves the new position against the cache and buffer. Positions past the end are accepted,
     * and only negative ones fail with IOException.
     */
    public void setPosition(long position) throws IOException {
        if (position < 0L) {
            throw new IOException();
        } else {
            pointer = -1100392724028570515L * position;
        }
    }

    /**
     * Writes out any pending cache and then closes the source. If the flush throws, close is not
     * reached.
     */
    public void sync() throws IOException {
        flush(2116294233);
        source.close(1506218132);
    }

    /**
     * Same as setPosition, but runtime errors are wrapped with ErrorWrapper.wrap. The IOException
     * for a negative position passes through unwrapped.
     */
    public void seek(long position) throws IOException {
        try {
            if (position < 0L) {
                throw new IOException();
            }
            pointer = -1100392724028570515L * position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.s(").append(')').toString());
        }
    }

    /**
     * Returns the same decoded logical length as getLength and getSize, counting cached writes.
     */
    public long getTotalLength() {
        return 6503695090877860275L * length;
    }

    /**
     * Repeats readRange step for step with different tag values passed to source.read and
     * fillBuffer, so the rules and examples given for read apply unchanged.
     */
    public void readBlock(byte[] buf, int off, int len) throws IOException {
        try {
            if (len + off > buf.length) {
                throw new ArrayIndexOutOfBoundsException(off + len - buf.length);
            }
            if (4620791405283682559L * cacheStart != -1L && pointer * -6588716741118630555L >= 4620791405283682559L * cacheStart && pointer * -6588716741118630555L + len <= cacheStart * 4620791405283682559L + -1457967547 * cacheLength) {
                System.arraycopy(cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), buf, off, len);
                pointer += len * -1100392724028570515L;
                return;
            }
            long start = pointer * -6588716741118630555L;
            int origOff = off;
            int origLen = len;
            if (pointer * -6588716741118630555L >= bufferStart * 786692697043416153L && -6588716741118630555L * pointer < bufferStart * 786692697043416153L + bufferLength * 768319555) {
                int count = (int) (bufferLength * 768319555 - (pointer * -6588716741118630555L - 786692697043416153L * bufferStart));
                if (count > len) {
                    count = len;
                }
                System.arraycopy(buffer, (int) (-6588716741118630555L * pointer - bufferStart * 786692697043416153L), buf, off, count);
                pointer += -1100392724028570515L * count;
                off += count;
                len -= count;
            }
            if (len > buffer.length) {
                source.seekTo(pointer * -6588716741118630555L);
                syncPos = pointer * 2057259076234192499L;
                int got;
                for (; len > 0; len -= got) {
                    got = source.read(buf, off, len, 1434881400);
                    if (got == -1) {
                        break;
                    }
                    syncPos += 7422751283412200183L * got;
                    pointer += -1100392724028570515L * got;
                    off += got;
                }
            } else if (len > 0) {
                fillBuffer((byte) -23);
                int count = len;
                if (count > bufferLength * 768319555) {
                    count = 768319555 * bufferLength;
                }
                System.arraycopy(buffer, 0, buf, off, count);
                off += count;
                len -= count;
                pointer += -1100392724028570515L * count;
            }
            if (-1L != 4620791405283682559L * cacheStart) {
                if (cacheStart * 4620791405283682559L > -6588716741118630555L * pointer && len > 0) {
                    int zeroEnd = off + (int) (4620791405283682559L * cacheStart - pointer * -6588716741118630555L);
                    if (zeroEnd > len + off) {
                        zeroEnd = off + len;
                    }
                    while (off < zeroEnd) {
                        buf[off++] = 0;
                        len--;
                        pointer += -1100392724028570515L;
                    }
                }
                long lo = -1L;
                long hi = -1L;
                if (4620791405283682559L * cacheStart >= start && 4620791405283682559L * cacheStart < origLen + start) {
                    lo = 4620791405283682559L * cacheStart;
                } else if (start >= 4620791405283682559L * cacheStart && start < 4620791405283682559L * cacheStart + -1457967547 * cacheLength) {
                    lo = start;
                }
                if (cacheStart * 4620791405283682559L + -1457967547 * cacheLength > start && cacheStart * 4620791405283682559L + cacheLength * -1457967547 <= start + origLen) {
                    hi = cacheLength * -1457967547 + cacheStart * 4620791405283682559L;
                } else if (start + origLen > 4620791405283682559L * cacheStart && origLen + start <= cacheLength * -1457967547 + 4620791405283682559L * cacheStart) {
                    hi = start + origLen;
                }
                if (lo > -1L && hi > lo) {
                    System.arraycopy(cache, (int) (lo - cacheStart * 4620791405283682559L), buf, (int) (lo - start) + origOff, (int) (hi - lo));
                    if (hi > -6588716741118630555L * pointer) {
                        len = (int) (len - (hi - pointer * -6588716741118630555L));
                        pointer = hi * -1100392724028570515L;
                    }
                }
            }
        } catch (IOException e) {
            syncPos = -7422751283412200183L;
            throw e;
        }
        if (len > 0) {
            throw new EOFException();
        }
    }

    /**
     * Returns the decoded logical length, the same value as getLength, not the size of the buffer
     * or the cache.
     */
    public long getCapacity() {
        return 6503695090877860275L * length;
    }

    /**
     * Reads buf.length bytes from the pointer through read. An empty array copies nothing and
     * returns without touching the source.
     */
    public void readFully(byte[] buf) throws IOException {
        read(buf, 0, buf.length, (byte) -37);
    }

    /**
     * Another copy of the readRange steps, identical apart from the tag values passed to
     * source.read and fillBuffer.
     */
    public void readChunk(byte[] buf, int off, int len) throws IOException {
        try {
            if (len + off > buf.length) {
                throw new ArrayIndexOutOfBoundsException(off + len - buf.length);
            }
            if (4620791405283682559L * cacheStart != -1L && pointer * -6588716741118630555L >= 4620791405283682559L * cacheStart && pointer * -6588716741118630555L + len <= cacheStart * 4620791405283682559L + -1457967547 * cacheLength) {
                System.arraycopy(cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), buf, off, len);
                pointer += len * -1100392724028570515L;
                return;
            }
            long start = pointer * -6588716741118630555L;
            int origOff = off;
            int origLen = len;
            if (pointer * -6588716741118630555L >= bufferStart * 786692697043416153L && -6588716741118630555L * pointer < bufferStart * 786692697043416153L + bufferLength * 768319555) {
                int count = (int) (bufferLength * 768319555 - (pointer * -6588716741118630555L - 786692697043416153L * bufferStart));
                if (count > len) {
                    count = len;
                }
                System.arraycopy(buffer, (int) (-6588716741118630555L * pointer - bufferStart * 786692697043416153L), buf, off, count);
                pointer += -1100392724028570515L * count;
                off += count;
                len -= count;
            }
            if (len > buffer.length) {
                source.seekTo(pointer * -6588716741118630555L);
                syncPos = pointer * 2057259076234192499L;
                int got;
                for (; len > 0; len -= got) {
                    got = source.read(buf, off, len, 592721833);
                    if (got == -1) {
                        break;
                    }
                    syncPos += 7422751283412200183L * got;
                    pointer += -1100392724028570515L * got;
                    off += got;
                }
            } else if (len > 0) {
                fillBuffer((byte) 90);
                int count = len;
                if (count > bufferLength * 768319555) {
                    count = 768319555 * bufferLength;
                }
                System.arraycopy(buffer, 0, buf, off, count);
                off += count;
                len -= count;
                pointer += -1100392724028570515L * count;
            }
            if (-1L != 4620791405283682559L * cacheStart) {
                if (cacheStart * 4620791405283682559L > -6588716741118630555L * pointer && len > 0) {
                    int zeroEnd = off + (int) (4620791405283682559L * cacheStart - pointer * -6588716741118630555L);
                    if (zeroEnd > len + off) {
                        zeroEnd = off + len;
                    }
                    while (off < zeroEnd) {
                        buf[off++] = 0;
                        len--;
                        pointer += -1100392724028570515L;
                    }
                }
                long lo = -1L;
                long hi = -1L;
                if (4620791405283682559L * cacheStart >= start && 4620791405283682559L * cacheStart < origLen + start) {
                    lo = 4620791405283682559L * cacheStart;
                } else if (start >= 4620791405283682559L * cacheStart && start < 4620791405283682559L * cacheStart + -1457967547 * cacheLength) {
                    lo = start;
                }
                if (cacheStart * 4620791405283682559L + -1457967547 * cacheLength > start && cacheStart * 4620791405283682559L + cacheLength * -1457967547 <= start + origLen) {
                    hi = cacheLength * -1457967547 + cacheStart * 4620791405283682559L;
                } else if (start + origLen > 4620791405283682559L * cacheStart && origLen + start <= cacheLength * -1457967547 + 4620791405283682559L * cacheStart) {
                    hi = start + origLen;
                }
                if (lo > -1L && hi > lo) {
                    System.arraycopy(cache, (int) (lo - cacheStart * 4620791405283682559L), buf, (int) (lo - start) + origOff, (int) (hi - lo));
                    if (hi > -6588716741118630555L * pointer) {
                        len = (int) (len - (hi - pointer * -6588716741118630555L));
                        pointer = hi * -1100392724028570515L;
                    }
                }
            }
        } catch (IOException e) {
            syncPos = -7422751283412200183L;
            throw e;
        }
        if (len > 0) {
            throw new EOFException();
        }
    }

    /**
     * Whole-array read through read, like readFully; EOFException signals that fewer bytes were
     * available.
     */
    public void readAllBytes(byte[] buf) throws IOException {
        read(buf, 0, buf.length, (byte) 82);
    }

    /**
     * Whole-array read through read, differing from readFully only in the tag it passes.
     */
    public void readComplete(byte[] buf) throws IOException {
        read(buf, 0, buf.length, (byte) -81);
    }

    /**
     * Same steps as write: grow length, flush when the pointer leaves the cache range, split an
     * overflowing write, send oversized writes straight to the source, and otherwise cache.
     * Runtime errors are not wrapped here.
     */
    public void writeChunk(byte[] buf, int off, int len) throws IOException {
        try {
            if (-6588716741118630555L * pointer + len > 6503695090877860275L * length) {
                length = -6903482655149142661L * (len + -6588716741118630555L * pointer);
            }
            if (-1L != 4620791405283682559L * cacheStart && (-6588716741118630555L * pointer < cacheStart * 4620791405283682559L || -6588716741118630555L * pointer > cacheStart * 4620791405283682559L + -1457967547 * cacheLength)) {
                flush(2035206074);
            }
            if (-1L != 4620791405283682559L * cacheStart && -6588716741118630555L * pointer + len > cache.length + cacheStart * 4620791405283682559L) {
                int part = (int) (cache.length - (-6588716741118630555L * pointer - 4620791405283682559L * cacheStart));
                System.arraycopy(buf, off, cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), part);
                pointer += part * -1100392724028570515L;
                off += part;
                len -= part;
                cacheLength = cache.length * -263867251;
                flush(2058960268);
            }
            if (len > cache.length) {
                if (-6588716741118630555L * pointer != -7121587175655344441L * syncPos) {
                    source.seekTo(pointer * -6588716741118630555L);
                    syncPos = 2057259076234192499L * pointer;
                }
                source.writeChecked(buf, off, len, 326225244);
                syncPos += 7422751283412200183L * len;
                if (-7121587175655344441L * syncPos > 9025713774984946043L * maxEnd) {
                    maxEnd = syncPos * 521019227212423205L;
                }
                long start = -1L;
                long lo = -1L;
                if (-6588716741118630555L * pointer >= bufferStart * 786692697043416153L && pointer * -6588716741118630555L < bufferStart * 786692697043416153L + 768319555 * bufferLength) {
                    start = pointer * -6588716741118630555L;
                } else if (786692697043416153L * bufferStart >= -6588716741118630555L * pointer && 786692697043416153L * bufferStart < -6588716741118630555L * pointer + len) {
                    start = bufferStart * 786692697043416153L;
                }
                if (-6588716741118630555L * pointer + len > 786692697043416153L * bufferStart && len + -6588716741118630555L * pointer <= bufferLength * 768319555 + bufferStart * 786692697043416153L) {
                    lo = len + pointer * -6588716741118630555L;
                } else if (768319555 * bufferLength + bufferStart * 786692697043416153L > pointer * -6588716741118630555L && 786692697043416153L * bufferStart + 768319555 * bufferLength <= len + -6588716741118630555L * pointer) {
                    lo = bufferStart * 786692697043416153L + bufferLength * 768319555;
                }
                if (start > -1L && lo > start) {
                    System.arraycopy(buf, (int) (start + off - -6588716741118630555L * pointer), buffer, (int) (start - bufferStart * 786692697043416153L), (int) (lo - start));
                }
                pointer += len * -1100392724028570515L;
                return;
            }
            if (len <= 0) {
                return;
            }
            if (-1L == cacheStart * 4620791405283682559L) {
                cacheStart = -8206968022316159589L * pointer;
            }
            System.arraycopy(buf, off, cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), len);
            pointer += -1100392724028570515L * len;
            if (-6588716741118630555L * pointer - cacheStart * 4620791405283682559L > -1457967547 * cacheLength) {
                cacheLength = (int) (-6588716741118630555L * pointer - 4620791405283682559L * cacheStart) * -263867251;
            }
        } catch (IOException e) {
            syncPos = -7422751283412200183L;
            throw e;
        }
    }

    /**
     * Whole-array read through read, like readFully and readAllBytes.
     */
    public void readWhole(byte[] buf) throws IOException {
        read(buf, 0, buf.length, (byte) 41);
    }

    /**
     * Another copy of the readRange steps with different tag values; the worked examples given for
     * read apply.
     */
    public void readSpan(byte[] buf, int off, int len) throws IOException {
        try {
            if (len + off > buf.length) {
                throw new ArrayIndexOutOfBoundsException(off + len - buf.length);
            }
            if (4620791405283682559L * cacheStart != -1L && pointer * -6588716741118630555L >= 4620791405283682559L * cacheStart && pointer * -6588716741118630555L + len <= cacheStart * 4620791405283682559L + -1457967547 * cacheLength) {
                System.arraycopy(cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), buf, off, len);
                pointer += len * -1100392724028570515L;
                return;
            }
            long start = pointer * -6588716741118630555L;
            int origOff = off;
            int origLen = len;
            if (pointer * -6588716741118630555L >= bufferStart * 786692697043416153L && -6588716741118630555L * pointer < bufferStart * 786692697043416153L + bufferLength * 768319555) {
                int count = (int) (bufferLength * 768319555 - (pointer * -6588716741118630555L - 786692697043416153L * bufferStart));
                if (count > len) {
                    count = len;
                }
                System.arraycopy(buffer, (int) (-6588716741118630555L * pointer - bufferStart * 786692697043416153L), buf, off, count);
                pointer += -1100392724028570515L * count;
                off += count;
                len -= count;
            }
            if (len > buffer.length) {
                source.seekTo(pointer * -6588716741118630555L);
                syncPos = pointer * 2057259076234192499L;
                int got;
                for (; len > 0; len -= got) {
                    got = source.read(buf, off, len, 1532397066);
                    if (got == -1) {
                        break;
                    }
                    syncPos += 7422751283412200183L * got;
                    pointer += -1100392724028570515L * got;
                    off += got;
                }
            } else if (len > 0) {
                fillBuffer((byte) -54);
                int count = len;
                if (count > bufferLength * 768319555) {
                    count = 768319555 * bufferLength;
                }
                System.arraycopy(buffer, 0, buf, off, count);
                off += count;
                len -= count;
                pointer += -1100392724028570515L * count;
            }
            if (-1L != 4620791405283682559L * cacheStart) {
                if (cacheStart * 4620791405283682559L > -6588716741118630555L * pointer && len > 0) {
                    int zeroEnd = off + (int) (4620791405283682559L * cacheStart - pointer * -6588716741118630555L);
                    if (zeroEnd > len + off) {
                        zeroEnd = off + len;
                    }
                    while (off < zeroEnd) {
                        buf[off++] = 0;
                        len--;
                        pointer += -1100392724028570515L;
                    }
                }
                long lo = -1L;
                long hi = -1L;
                if (4620791405283682559L * cacheStart >= start && 4620791405283682559L * cacheStart < origLen + start) {
                    lo = 4620791405283682559L * cacheStart;
                } else if (start >= 4620791405283682559L * cacheStart && start < 4620791405283682559L * cacheStart + -1457967547 * cacheLength) {
                    lo = start;
                }
                if (cacheStart * 4620791405283682559L + -1457967547 * cacheLength > start && cacheStart * 4620791405283682559L + cacheLength * -1457967547 <= start + origLen) {
                    hi = cacheLength * -1457967547 + cacheStart * 4620791405283682559L;
                } else if (start + origLen > 4620791405283682559L * cacheStart && origLen + start <= cacheLength * -1457967547 + 4620791405283682559L * cacheStart) {
                    hi = start + origLen;
                }
                if (lo > -1L && hi > lo) {
                    System.arraycopy(cache, (int) (lo - cacheStart * 4620791405283682559L), buf, (int) (lo - start) + origOff, (int) (hi - lo));
                    if (hi > -6588716741118630555L * pointer) {
                        len = (int) (len - (hi - pointer * -6588716741118630555L));
                        pointer = hi * -1100392724028570515L;
                    }
                }
            }
        } catch (IOException e) {
            syncPos = -7422751283412200183L;
            throw e;
        }
        if (len > 0) {
            throw new EOFException();
        }
    }

    /**
     * Sets up an empty buffer window and cache over source, taking the initial logical length and
     * maxEnd from the source's length. bufferSize and cacheSize fix the two arrays for the
     * object's life and decide when reads and writes bypass them.
     */
    public BufferedRandomAccess(StoreHolder source, int bufferSize, int cacheSize) throws IOException {
        try {
            // bufferStart and cacheStart get fixed starting values, and bufferLength keeps its
            // default of 0, so no read is served from the buffer until the first refill.
            bufferStart = 5430320931688852503L;
            cacheStart = 3381578351774640385L;
            cacheLength = 0;
            this.source = source;
            // A single call to source.length supplies both maxEnd and the logical length.
            length = (maxEnd = source.length(1222386945) * 7806002430182348211L) * 6224113215044703513L;
            buffer = new byte[bufferSize];
            cache = new byte[cacheSize];
            // Reading and writing start at position 0.
            pointer = 0L;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.<init>(").append(')').toString());
        }
    }

    /**
     * Same steps as fillBuffer, without its runtime-error wrapper.
     */
    void readAhead() throws IOException {
        bufferLength = 0;
        if (-6588716741118630555L * pointer != -7121587175655344441L * syncPos) {
            source.seekTo(pointer * -6588716741118630555L);
            syncPos = 2057259076234192499L * pointer;
        }
        bufferStart = -7234021302325671955L * pointer;
        while (768319555 * this.bufferLength < buffer.length) {
            int chunk = buffer.length - this.bufferLength * 768319555;
            if (chunk > 200000000) {
                chunk = 200000000;
            }
            int got = source.read(buffer, this.bufferLength * 768319555, chunk, 1161124158);
            if (got == -1) {
                break;
            }
            syncPos += 7422751283412200183L * got;
            this.bufferLength += got * 251505771;
        }
    }

    /**
     * Same steps as fillBuffer and readAhead, reloading the window at the pointer until the array
     * is full or the source ends.
     */
    void refill() throws IOException {
        bufferLength = 0;
        if (-6588716741118630555L * pointer != -7121587175655344441L * syncPos) {
            source.seekTo(pointer * -6588716741118630555L);
            syncPos = 2057259076234192499L * pointer;
        }
        bufferStart = -7234021302325671955L * pointer;
        while (768319555 * bufferLength < buffer.length) {
            int chunk = buffer.length - bufferLength * 768319555;
            if (chunk > 200000000) {
                chunk = 200000000;
            }
            int got = source.read(buffer, bufferLength * 768319555, chunk, 1196318499);
            if (got == -1) {
                break;
            }
            syncPos += 7422751283412200183L * got;
            bufferLength += got * 251505771;
        }
    }

    /**
     * Identical to writeChunk apart from tag values, so the overflow and overlap examples given
     * for write apply here.
     */
    public void writeBlock(byte[] buf, int off, int len) throws IOException {
        try {
            if (-6588716741118630555L * pointer + len > 6503695090877860275L * length) {
                length = -6903482655149142661L * (len + -6588716741118630555L * pointer);
            }
            if (-1L != 4620791405283682559L * cacheStart && (-6588716741118630555L * pointer < cacheStart * 4620791405283682559L || -6588716741118630555L * pointer > cacheStart * 4620791405283682559L + -1457967547 * cacheLength)) {
                flush(2087605128);
            }
            if (-1L != 4620791405283682559L * cacheStart && -6588716741118630555L * pointer + len > cache.length + cacheStart * 4620791405283682559L) {
                int part = (int) (cache.length - (-6588716741118630555L * pointer - 4620791405283682559L * cacheStart));
                System.arraycopy(buf, off, cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), part);
                pointer += part * -1100392724028570515L;
                off += part;
                len -= part;
                cacheLength = cache.length * -263867251;
                flush(2016218864);
            }
            if (len > cache.length) {
                if (-6588716741118630555L * pointer != -7121587175655344441L * syncPos) {
                    source.seekTo(pointer * -6588716741118630555L);
                    syncPos = 2057259076234192499L * pointer;
                }
                source.writeChecked(buf, off, len, 695019000);
                syncPos += 7422751283412200183L * len;
                if (-7121587175655344441L * syncPos > 9025713774984946043L * maxEnd) {
                    maxEnd = syncPos * 521019227212423205L;
                }
                long start = -1L;
                long lo = -1L;
                if (-6588716741118630555L * pointer >= bufferStart * 786692697043416153L && pointer * -6588716741118630555L < bufferStart * 786692697043416153L + 768319555 * bufferLength) {
                    start = pointer * -6588716741118630555L;
                } else if (786692697043416153L * bufferStart >= -6588716741118630555L * pointer && 786692697043416153L * bufferStart < -6588716741118630555L * pointer + len) {
                    start = bufferStart * 786692697043416153L;
                }
                if (-6588716741118630555L * pointer + len > 786692697043416153L * bufferStart && len + -6588716741118630555L * pointer <= bufferLength * 768319555 + bufferStart * 786692697043416153L) {
                    lo = len + pointer * -6588716741118630555L;
                } else if (768319555 * bufferLength + bufferStart * 786692697043416153L > pointer * -6588716741118630555L && 786692697043416153L * bufferStart + 768319555 * bufferLength <= len + -6588716741118630555L * pointer) {
                    lo = bufferStart * 786692697043416153L + bufferLength * 768319555;
                }
                if (start > -1L && lo > start) {
                    System.arraycopy(buf, (int) (start + off - -6588716741118630555L * pointer), buffer, (int) (start - bufferStart * 786692697043416153L), (int) (lo - start));
                }
                pointer += len * -1100392724028570515L;
                return;
            }
            if (len <= 0) {
                return;
            }
            if (-1L == cacheStart * 4620791405283682559L) {
                cacheStart = -8206968022316159589L * pointer;
            }
            System.arraycopy(buf, off, cache, (int) (pointer * -6588716741118630555L - cacheStart * 4620791405283682559L), len);
            pointer += -1100392724028570515L * len;
            if (-6588716741118630555L * pointer - cacheStart * 4620791405283682559L > -1457967547 * cacheLength) {
                cacheLength = (int) (-6588716741118630555L * pointer - 4620791405283682559L * cacheStart) * -263867251;
            }
        } catch (IOException e) {
            syncPos = -7422751283412200183L;
            throw e;
        }
    }

    /**
     * Returns the decoded logical length, including bytes still held in the cache.
     */
    public long getSize() {
        return 6503695090877860275L * length;
    }

    /**
     * Same as sync, flushing and then closing the source, but runtime errors are wrapped. An
     * IOException from either step passes through unchanged.
     */
    public void flushAll(int tag) throws IOException {
        try {
            flush(2085411997);
            source.close(1511483748);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.p(").append(')').toString());
        }
    }

    /**
     * Same steps as flush without the runtime-error wrapper: write the pending cache, copy its
     * overlap into the buffer, then clear the cache fields.
     */
    void flushRange() throws IOException {
        if (4620791405283682559L * cacheStart != -1L) {
            if (syncPos * -7121587175655344441L != 4620791405283682559L * cacheStart) {
                source.seekTo(cacheStart * 4620791405283682559L);
                syncPos = -3783384807232953335L * cacheStart;
            }
            source.writeChecked(cache, 0, -1457967547 * cacheLength, 1533084845);
            syncPos += 1788047990374381203L * cacheLength;
            if (-7121587175655344441L * syncPos > maxEnd * 9025713774984946043L) {
                maxEnd = 521019227212423205L * syncPos;
            }
            long start = -1L;
            long lo = -1L;
            if (cacheStart * 4620791405283682559L >= bufferStart * 786692697043416153L && 4620791405283682559L * cacheStart < 786692697043416153L * bufferStart + 768319555 * bufferLength) {
                start = cacheStart * 4620791405283682559L;
            } else if (786692697043416153L * bufferStart >= 4620791405283682559L * cacheStart && 786692697043416153L * bufferStart < cacheLength * -1457967547 + 4620791405283682559L * cacheStart) {
                start = 786692697043416153L * bufferStart;
            }
            if (-1457967547 * cacheLength + cacheStart * 4620791405283682559L > bufferStart * 786692697043416153L && cacheStart * 4620791405283682559L + cacheLength * -1457967547 <= 786692697043416153L * bufferStart + bufferLength * 768319555) {
                lo = 4620791405283682559L * cacheStart + cacheLength * -1457967547;
            } else if (bufferStart * 786692697043416153L + bufferLength * 768319555 > cacheStart * 4620791405283682559L && bufferStart * 786692697043416153L + 768319555 * bufferLength <= -1457967547 * cacheLength + 4620791405283682559L * cacheStart) {
                lo = bufferStart * 786692697043416153L + bufferLength * 768319555;
            }
            if (start > -1L && lo > start) {
                System.arraycopy(cache, (int) (start - cacheStart * 4620791405283682559L), buffer, (int) (start - 786692697043416153L * bufferStart), (int) (lo - start));
            }
            cacheStart = 3381578351774640385L;
            cacheLength = 0;
        }
    }

    /**
     * Script handler that takes an integer id from the state's indices array and passes the entity
     * ModeCode.findEntity returns for it, the sector at id >> 16 and the state to
     * DisplayMode.pushStackRef. For id 327683 the shift gives 5, so sectors[5] is used.
     */
    static final void handleCommand(ScriptState state, int tag) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            DisplayMode.pushStackRef(ModeCode.findEntity(id, (byte) 123), ScriptOpHandler.sectors[id >> 16], state, (byte) -12);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.em(").append(')').toString());
        }
    }

    /**
     * Applies a display mode and size. When MathUtil2.enabled it replaces or creates the separate
     * window used by mode 3, and falls back to another mode if that fails. Otherwise it measures
     * the available space, sets the canvas bounds for the mode, resizes or redraws the canvas,
     * lays out the root interface again and marks everything for redraw.
     */
    static void resize(int tag, int mode, int width, int height, boolean fullscreen, short extra) {
        try {
            // An existing window is disposed when it no longer matches the request: any mode other
            // than 3, or mode 3 with a width or height different from the ones stored when it was
            // made.
            if (MathUtil2.enabled && ViewportBounds.window != null && (mode != 3 || width != 252657293 * ScriptOpHandler.tickCount || NameCodec.sharedCount * 765258293 != height)) {
                SpriteSize.disposeFrame(PendingRequest.sharedHandle, ViewportBounds.window, 858013958);
                ViewportBounds.window = null;
            }
            // Mode 3 needs a window; on success its size is stored so the check above can tell
            // later whether it can be kept, and Menu.sendLogout is called.
            if (MathUtil2.enabled && mode == 3 && null == ViewportBounds.window) {
                ViewportBounds.window = DisplayMode.createFrame(PendingRequest.sharedHandle, width, height, 0, 0, 276021177);
                if (ViewportBounds.window != null) {
                    ScriptOpHandler.tickCount = width * 718124101;
                    NameCodec.sharedCount = height * 918722589;
                    Menu.sendLogout(2007732019);
                }
            }
            // If mode 3 could not get a window, the method calls itself with the mode from the
            // stored preferences and -1 for both sizes, and none of the rest runs for this call.
            if (mode == 3 && (!MathUtil2.enabled || ViewportBounds.window == null)) {
                resize(tag, GameState.preferences.weatherState.getIndex(202842206), -1, -1, true, (short) -5924);
            } else {
                // The available width and height come from the window when one exists, else from
                // the frame minus its insets, else from the canvas container.
                Container container = SampleRates.getCanvas(406429055);
                if (null != ViewportBounds.window) {
                    Menu.cachedCount = width * -1368576717;
                    client.frameHeight = height * -1164265515;
                } else if (null != client.frame) {
                    // A frame 1040 wide with left and right insets of 8 each gives 1024 of usable
                    // width.
                    Insets insets = client.frame.getInsets();
                    Menu.cachedCount = (client.frame.getSize().width - (insets.left + insets.right)) * -1368576717;
                    client.frameHeight = (client.frame.getSize().height - (insets.bottom + insets.top)) * -1164265515;
                } else {
                    Menu.cachedCount = container.getSize().width * -1368576717;
                    client.frameHeight = container.getSize().height * -1164265515;
                }
                // A width or height of zero or less is replaced by a fixed fallback value before
                // the canvas bounds are worked out.
                if (Menu.cachedCount * 365073915 <= 0) {
                    Menu.cachedCount = -1368576717;
                }
                if (1688652157 * client.frameHeight <= 0) {
                    client.frameHeight = -1164265515;
                }
                // Mode 1 keeps the canvas at the minimum size, centred horizontally and placed at
                // the top; every other mode lets TileScene.updateViewport set the bounds.
                if (mode != 1) {
                    TileScene.updateViewport(2098181548);
                } else {
                    client.canvasWidth = client.minimumWidth * -355723347;
                    // Halves the spare width with integer division: a usable width of 1000 with a
                    // minimum of 765 gives a left offset of 117.
                    client.canvasX = (Menu.cachedCount * 365073915 - -1849454735 * client.minimumWidth) / 2 * -1654698993;
                    client.canvasHeight = 1540614273 * client.minimumHeight;
                    client.canvasY = 0;
                }
                if (Packet.POOL != BuildType.RELEASE && client.canvasWidth * 216063829 < 1024 && client.canvasHeight * -1922271379 < 768) {
                }
                // Outside fullscreen the canvas is resized, the renderer is told the new size, and
                // the canvas is moved to its offset, shifted by the frame insets when the frame is
                // its container. In fullscreen only DefinitionLoader3.redrawCanvas runs.
                if (!fullscreen) {
                    StringPair.canvas.setSize(216063829 * client.canvasWidth, client.canvasHeight * -1922271379);
                    Config.renderer.resizeCanvas(StringPair.canvas, client.canvasWidth * 216063829, client.canvasHeight * -1922271379, 114165182);
                    if (container == client.frame) {
                        Insets insets = client.frame.getInsets();
                        StringPair.canvas.setLocation(insets.left + client.canvasX * 1597121263, client.canvasY * 314675937 + insets.top);
                    } else {
                        StringPair.canvas.setLocation(client.canvasX * 1597121263, 314675937 * client.canvasY);
                    }
                } else {
                    DefinitionLoader3.redrawCanvas(1560878347);
                }
                // client.resized is true for modes 2 and above and false for lower modes.
                if (mode >= 2) {
                    client.resized = true;
                } else {
                    client.resized = false;
                }
                DefinitionStore.refresh(1855753823);
                // The root interface is laid out again only when one is set, that is when its
                // decoded id is not -1.
                if (-485036517 * client.rootInterface != -1) {
                    OpcodeHandlers.layoutRoot(true, (byte) -111);
                }
                // A window status message is sent only when the screen from
                // CacheSlotH.resolveScreen has a connection and the game state passes either
                // Axis.isSpecialKey or WidgetType.isAllowedType.
                if (CacheSlotH.resolveScreen((byte) 36).peekConnection(-331394605) != null && (Axis.isSpecialKey(client.gameState * 625121461, -852060132) || WidgetType.isAllowedType(client.gameState * 625121461, (short) 2047))) {
                    ClientStateManager.sendWindowStatus(CacheSlotH.resolveScreen((byte) 36), 782291373);
                }
                // Sets each of the first 100 redraw flags, then needsRedraw, after the size
                // change.
                for (int slot = 0; slot < 100; slot++) {
                    client.redrawFlags[slot] = true;
                }
                client.needsRedraw = true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.gq(").append(')').toString());
        }
    }

    /**
     * Script handler that takes an id from the indices array and a string from the values array,
     * looks up the table with that id and stores 1 if the table contains the string, else 0. An id
     * of -1, or a table whose primaryChar is not 's', throws a RuntimeException that the handler
     * wraps.
     */
    static final void compareString(ScriptState state, int tag) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
            if (id == -1) {
                throw new RuntimeException();
            }
            IndexedValueTable table = CacheFile.sharedCache.getTableWithFile(id, 477504613);
            if ('s' != table.primaryChar) {
                throw new RuntimeException();
            }
            // The size field returns to its value before the read above, and the result is written
            // in the slot just below it.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = table.containsValue(text, 1293658688) ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.wf(").append(')').toString());
        }
    }

    /**
     * Like handleCommand, takes an id and passes the found entity, sectors[id >> 16] and the state
     * on, here to ComponentEnv.applyStringParam.
     */
    static final void runCommand(ScriptState state, int tag) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            ComponentEnv.applyStringParam(ModeCode.findEntity(id, (byte) 86), ScriptOpHandler.sectors[id >> 16], state, 2118246945);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.lv(").append(')').toString());
        }
    }

    /**
     * True only for the ASCII characters '0' through '9'; digits from other scripts, such as
     * Arabic-Indic ones, give false.
     */
    public static boolean isDigit(char ch, byte tag) {
        try {
            return ch >= '0' && ch <= '9';
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("xi.w(").append(')').toString());
        }
    }
}
