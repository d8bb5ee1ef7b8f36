/*
 * Buffers bytes from an InputStream in a fixed ring array: the constructor starts a daemon thread
 * that runs run(), which keeps copying from the stream into free space, while callers take bytes
 * out with the non-blocking read methods and poll fill levels with the availability checks.
 * buffer, readPos, writePos and failure are shared and touched only under this object's monitor,
 * except for the stream read itself. Readers call notifyAll after consuming so a pump waiting for
 * space resumes. failure ends the pump when the stream errors or ends, or when a shutdown method
 * sets it before joining the thread.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public class RingBufferStream implements Runnable {

    /**
     * Holds the stream's IOException, an EOFException at end of input, or the empty-message
     * exception set on shutdown; once non-null the fill loops return and readers throw after the
     * buffer is drained.
     */
    IOException failure;
    /**
     * Source read by the fill loops; the stream-swapping methods replace it with an empty stream.
     */
    InputStream stream;
    /**
     * Array length, one more than the constructor's capacity argument, so one slot can stay empty
     * and equal read and write positions mean an empty buffer.
     */
    int capacity;
    /**
     * Next slot the fill loop writes; advanced only after a successful stream read, wrapping at
     * the array length.
     */
    int writePos;
    /**
     * Next slot handed to readers; advanced only by the read methods, wrapping at the array
     * length.
     */
    int readPos;
    byte[] buffer;
    /**
     * Daemon thread running run(); the shutdown methods join it.
     */
    Thread pumpThread;

    @Override
    public void run() {
        try {
            while (true) {
                int canRead;
                synchronized (this) {
                    while (true) {
                        if (failure != null) {
                            return;
                        }

                        // Free space is computed so the write position never catches the read
                        // position. With read at 0 the last slot stays empty; with read ≤ write
                        // the fill may run to the array end; otherwise it stops one short of read.
                        // Length 9: read 0, write 5 gives 3; read 4, write 7 gives 2 (slots 7–8,
                        // then wrap); read 4, write 1 gives 2.
                        if (0 == readPos * -515221461) {
                            canRead = this.capacity * -177135739 - writePos * 1907396589 - 1;
                        } else if (readPos * -515221461 <= 1907396589 * writePos) {
                            canRead = this.capacity * -177135739 - writePos * 1907396589;
                        } else {
                            canRead = -515221461 * readPos - writePos * 1907396589 - 1;
                        }

                        if (canRead > 0) {
                            break;
                        }

                        // No space: sleep until a reader or a shutdown calls notifyAll; an
                        // interrupt is ignored and the loop rechecks failure and space.
                        try {
                            this.wait();
                        } catch (InterruptedException e) {   }

                    }
                }

                int bytesRead;
                try {
                    // The read runs outside the lock so readers are not held up while the stream
                    // blocks; it writes only into the free region computed above, which no reader
                    // copies from.
                    bytesRead = stream.read(buffer, 1907396589 * writePos, canRead);
                    // End of input becomes an EOFException so it is recorded in failure the same
                    // way as a stream error.
                    if (bytesRead == -1) {
                        throw new EOFException();
                    }
                } catch (IOException e) {
                    // Recording the failure ends the fill; bytes already buffered are still
                    // delivered by the read methods.
                    synchronized (this) {
                        failure = e;
                    }
                    return;
                }

                // Advance and wrap, e.g. length 9, write 7, 2 bytes read gives 9 % 9 = 0. Readers
                // never wait, so nothing is notified here.
                synchronized (this) {
                    writePos = ((bytesRead + writePos * 1907396589) % (this.capacity * -177135739) * -1391843867);
                }
            }
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown as whatever ErrorWrapper.wrap returns, tagged with a
            // label.
            throw ErrorWrapper.wrap(e, "qn.run(" + ')');
        }
    }

    int readBytes(byte[] buffer, int off, int len) throws IOException {
        // Bad offsets or lengths on the caller's array are reported as a plain IOException, not an
        // index exception.
        if ((len < 0) || (off < 0) || (off + len > buffer.length)) {
            throw new IOException();
        } else {
            synchronized (this) {
                int total;
                // Buffered count: write minus read when not wrapped, else read-to-end plus
                // start-to-write. Length 9, read 6, write 2: 9 − 6 + 2 = 5.
                if (readPos * -515221461 <= writePos * 1907396589) {
                    total = writePos * 1907396589 - readPos * -515221461;
                } else {
                    total = this.capacity * -177135739 - readPos * -515221461 + writePos * 1907396589;
                }

                // Never blocks: a request larger than the buffered count is shortened, possibly to
                // 0.
                if (len > total) {
                    len = total;
                }

                // The stored failure surfaces only once nothing is left to return, so data read
                // before an error or end of input is still delivered; a zero-length request after
                // failure also throws.
                if ((len == 0) && (failure != null)) {
                    throw new IOException(failure.toString());
                } else {
                    if (readPos * -515221461 + len <= this.capacity * -177135739) {
                        System.arraycopy(this.buffer, readPos * -515221461, buffer, off, len);
                    } else {
                        // Wrapped copy: length 9, read 6, len 5 copies slots 6–8, then slots 0–1.
                        int wrapOff = this.capacity * -177135739 - readPos * -515221461;
                        System.arraycopy(this.buffer, readPos * -515221461, buffer, off, wrapOff);
                        System.arraycopy(this.buffer, 0, buffer, wrapOff + off, len - wrapOff);
                    }

                    // Continuing the example, (6 + 5) % 9 = 2; notifyAll wakes a fill loop waiting
                    // for the space just freed.
                    readPos = (readPos * -515221461 + len) % (this.capacity * -177135739) * -1076124029;
                    notifyAll();
                    return len;
                }
            }
        }
    }

    boolean checkAvailable(int size, int fallback) throws IOException {
        try {
            // size must lie between 1 and length − 1, the most the ring can hold with its spare
            // slot; anything else throws even without a stream error.
            if (size <= 0 || size >= this.capacity * -177135739) {
                throw new IOException();
            } else {
                synchronized (this) {
                    int total;
                    if (-515221461 * readPos <= writePos * 1907396589) {
                        total = 1907396589 * writePos - readPos * -515221461;
                    } else {
                        total = 1907396589 * writePos + (this.capacity * -177135739 - readPos * -515221461);
                    }

                    // Too few bytes: with a failure nothing more will arrive, so throw; otherwise
                    // nudge the pump and return false so the caller polls again. Enough bytes
                    // returns true even when failure is set.
                    if (total < size) {
                        if (failure != null) {
                            throw new IOException(failure.toString());
                        } else {
                            notifyAll();
                            return false;
                        }
                    } else {
                        return true;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.p(" + ')');
        }
    }

    RingBufferStream(InputStream stream, int capacity) {
        try {
            readPos = 0;
            writePos = 0;
            this.stream = stream;
            // Capacity 8 gives an array of 9, so 8 buffered bytes leave write one slot behind
            // read.
            this.capacity = (capacity + 1) * 1519518029;
            buffer = new byte[this.capacity * -177135739];
            // The thread starts only after every field is set because run reads them immediately;
            // as a daemon it does not keep the JVM alive.
            pumpThread = new Thread(this);
            pumpThread.setDaemon(true);
            pumpThread.start();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.<init>(" + ')');
        }
    }

    /**
     * Copies exactly as readBytes does: clamps to the buffered count and never waits.
     */
    int readTimeout(byte[] buffer, int off, int len, int timeout) throws IOException {
        try {
            if ((len < 0) || (off < 0) || (off + len > buffer.length)) {
                throw new IOException();
            } else {
                synchronized (this) {
                    int total;
                    if (readPos * -515221461 <= writePos * 1907396589) {
                        total = writePos * 1907396589 - readPos * -515221461;
                    } else {
                        total = this.capacity * -177135739 - readPos * -515221461 + writePos * 1907396589;
                    }

                    if (len > total) {
                        len = total;
                    }

                    if ((len == 0) && (failure != null)) {
                        throw new IOException(failure.toString());
                    } else {
                        if (readPos * -515221461 + len <= this.capacity * -177135739) {
                            System.arraycopy(this.buffer, readPos * -515221461, buffer, off, len);
                        } else {
                            int wrapOff = this.capacity * -177135739 - readPos * -515221461;
                            System.arraycopy(this.buffer, readPos * -515221461, buffer, off, wrapOff);
                            System.arraycopy(this.buffer, 0, buffer, wrapOff + off, len - wrapOff);
                        }

                        readPos = (readPos * -515221461 + len) % (this.capacity * -177135739) * -1076124029;
                        notifyAll();
                        return len;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.i(" + ')');
        }
    }

    /**
     * Same fill loop as run, executed on the calling thread; it returns once failure is set.
     */
    public void fillBuffer() {
        while (true) {
            int canRead;
            synchronized (this) {
                while (true) {
                    if (failure != null) {
                        return;
                    }

                    if (0 == readPos * -515221461) {
                        canRead = this.capacity * -177135739 - writePos * 1907396589 - 1;
                    } else if (readPos * -515221461 <= 1907396589 * writePos) {
                        canRead = this.capacity * -177135739 - writePos * 1907396589;
                    } else {
                        canRead = -515221461 * readPos - writePos * 1907396589 - 1;
                    }

                    if (canRead > 0) {
                        break;
                    }

                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            int bytesRead;
            try {
                bytesRead = this.stream.read(this.buffer, 1907396589 * writePos, canRead);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    failure = e;
                }
                return;
            }

            synchronized (this) {
                writePos = ((bytesRead + writePos * 1907396589) % (this.capacity * -177135739) * -1391843867);
            }
        }
    }

    void resetStream(byte stub) {
        try {
            // InputStream.nullInputStream reports end of input on every read, so the next fill
            // read records an EOFException in failure; a read already blocked on the old stream
            // continues on it.
            stream = InputStream.nullInputStream();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.f(" + ')');
        }
    }

    int available() throws IOException {
        synchronized (this) {
            int total;
            if (readPos * -515221461 <= writePos * 1907396589) {
                total = writePos * 1907396589 - readPos * -515221461;
            } else {
                total = this.capacity * -177135739 - readPos * -515221461 + 1907396589 * writePos;
            }

            // Unlike the read methods, this throws as soon as failure is set, even with bytes
            // still buffered.
            if (null != failure) {
                throw new IOException(failure.toString());
            } else {
                // Lets a fill loop waiting for space recheck it.
                notifyAll();
                return total;
            }
        }
    }

    /**
     * Same fill loop as run, on the calling thread.
     */
    public void pumpInput() {
        while (true) {
            int canRead;
            synchronized (this) {
                while (true) {
                    if (failure != null) {
                        return;
                    }

                    if (0 == readPos * -515221461) {
                        canRead = this.capacity * -177135739 - writePos * 1907396589 - 1;
                    } else if (readPos * -515221461 <= 1907396589 * writePos) {
                        canRead = this.capacity * -177135739 - writePos * 1907396589;
                    } else {
                        canRead = -515221461 * readPos - writePos * 1907396589 - 1;
                    }

                    if (canRead > 0) {
                        break;
                    }

                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            int bytesRead;
            try {
                bytesRead = this.stream.read(this.buffer, 1907396589 * writePos, canRead);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    failure = e;
                }
                return;
            }

            synchronized (this) {
                writePos = ((bytesRead + writePos * 1907396589) % (this.capacity * -177135739) * -1391843867);
            }
        }
    }

    /**
     * Same fill loop as run, on the calling thread.
     */
    public void pumpLoop() {
        while (true) {
            int canRead;
            synchronized (this) {
                while (true) {
                    if (failure != null) {
                        return;
                    }

                    if (0 == readPos * -515221461) {
                        canRead = this.capacity * -177135739 - writePos * 1907396589 - 1;
                    } else if (readPos * -515221461 <= 1907396589 * writePos) {
                        canRead = this.capacity * -177135739 - writePos * 1907396589;
                    } else {
                        canRead = -515221461 * readPos - writePos * 1907396589 - 1;
                    }

                    if (canRead > 0) {
                        break;
                    }

                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }

            int bytesRead;
            try {
                bytesRead = this.stream.read(this.buffer, 1907396589 * writePos, canRead);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
            } catch (IOException e) {
                synchronized (this) {
                    failure = e;
                }
                return;
            }

            synchronized (this) {
                writePos = ((bytesRead + writePos * 1907396589) % (this.capacity * -177135739) * -1391843867);
            }
        }
    }

    /**
     * Same size range and result rules as checkAvailable.
     */
    boolean hasAvailable(int size) throws IOException {
        if (size <= 0 || size >= this.capacity * -177135739) {
            throw new IOException();
        } else {
            synchronized (this) {
                int total;
                if (-515221461 * readPos <= writePos * 1907396589) {
                    total = 1907396589 * writePos - readPos * -515221461;
                } else {
                    total = 1907396589 * writePos + (this.capacity * -177135739 - readPos * -515221461);
                }

                if (total < size) {
                    if (failure != null) {
                        throw new IOException(failure.toString());
                    } else {
                        notifyAll();
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Same count and failure rule as available.
     */
    int bytesAvailable() throws IOException {
        synchronized (this) {
            int total;
            if (readPos * -515221461 <= writePos * 1907396589) {
                total = writePos * 1907396589 - readPos * -515221461;
            } else {
                total = this.capacity * -177135739 - readPos * -515221461 + 1907396589 * writePos;
            }

            if (null != failure) {
                throw new IOException(failure.toString());
            }

            notifyAll();
            return total;
        }
    }

    void shutdownThread(int stub) {
        try {
            synchronized (this) {
                // An existing failure is kept so readers still see the real cause; otherwise
                // shutdown is marked with an empty-message IOException.
                if (failure == null) {
                    failure = new IOException("");
                }

                // Wakes the pump if it is waiting for space so it sees failure and returns.
                notifyAll();
            }

            try {
                // Waits for the pump thread to end; if it is blocked in stream.read, this waits
                // until that read returns. An interrupt ends the wait silently.
                pumpThread.join();
            } catch (InterruptedException e) {
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.q(" + ')');
        }
    }

    /**
     * Same clamped, non-blocking copy as readBytes.
     */
    int readChunk(byte[] buffer, int off, int len) throws IOException {
        if ((len < 0) || (off < 0) || (off + len > buffer.length)) {
            throw new IOException();
        } else {
            synchronized (this) {
                int total;
                if (readPos * -515221461 <= writePos * 1907396589) {
                    total = writePos * 1907396589 - readPos * -515221461;
                } else {
                    total = this.capacity * -177135739 - readPos * -515221461 + writePos * 1907396589;
                }

                if (len > total) {
                    len = total;
                }

                if ((len == 0) && (failure != null)) {
                    throw new IOException(failure.toString());
                } else {
                    if (readPos * -515221461 + len <= this.capacity * -177135739) {
                        System.arraycopy(this.buffer, readPos * -515221461, buffer, off, len);
                    } else {
                        int wrapOff = this.capacity * -177135739 - readPos * -515221461;
                        System.arraycopy(this.buffer, readPos * -515221461, buffer, off, wrapOff);
                        System.arraycopy(this.buffer, 0, buffer, off + wrapOff, len - wrapOff);
                    }

                    readPos = (readPos * -515221461 + len) % (this.capacity * -177135739) * -1076124029;
                    notifyAll();
                    return len;
                }
            }
        }
    }

    /**
     * Same clamped, non-blocking copy as readBytes.
     */
    int readInto(byte[] buffer, int off, int len) throws IOException {
        if ((len < 0) || (off < 0) || (off + len > buffer.length)) {
            throw new IOException();
        } else {
            synchronized (this) {
                int total;
                if (readPos * -515221461 <= writePos * 1907396589) {
                    total = writePos * 1907396589 - readPos * -515221461;
                } else {
                    total = this.capacity * -177135739 - readPos * -515221461 + writePos * 1907396589;
                }

                if (len > total) {
                    len = total;
                }

                if ((len == 0) && (failure != null)) {
                    throw new IOException(failure.toString());
                } else {
                    if (readPos * -515221461 + len <= this.capacity * -177135739) {
                        System.arraycopy(this.buffer, readPos * -515221461, buffer, off, len);
                    } else {
                        int tail = this.capacity * -177135739 - readPos * -515221461;
                        System.arraycopy(this.buffer, readPos * -515221461, buffer, off, tail);
                        System.arraycopy(this.buffer, 0, buffer, off + tail, len - tail);
                    }

                    readPos = (readPos * -515221461 + len) % (this.capacity * -177135739) * -1076124029;
                    notifyAll();
                    return len;
                }
            }
        }
    }

    /**
     * Same count and failure rule as available.
     */
    int availableCount(int stub) throws IOException {
        try {
            synchronized (this) {
                int total;
                if (readPos * -515221461 <= writePos * 1907396589) {
                    total = writePos * 1907396589 - readPos * -515221461;
                } else {
                    total = this.capacity * -177135739 - readPos * -515221461 + 1907396589 * writePos;
                }

                if (null != failure) {
                    throw new IOException(failure.toString());
                } else {
                    notifyAll();
                    return total;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.s(" + ')');
        }
    }

    /**
     * Same clamped, non-blocking copy as readBytes.
     */
    int readFrom(byte[] buffer, int off, int len) throws IOException {
        if ((len < 0) || (off < 0) || (off + len > buffer.length)) {
            throw new IOException();
        } else {
            synchronized (this) {
                int total;
                if (readPos * -515221461 <= writePos * 1907396589) {
                    total = writePos * 1907396589 - readPos * -515221461;
                } else {
                    total = this.capacity * -177135739 - readPos * -515221461 + writePos * 1907396589;
                }

                if (len > total) {
                    len = total;
                }

                if ((len == 0) && (failure != null)) {
                    throw new IOException(failure.toString());
                } else {
                    if (readPos * -515221461 + len <= this.capacity * -177135739) {
                        System.arraycopy(this.buffer, readPos * -515221461, buffer, off, len);
                    } else {
                        int wrapOff = this.capacity * -177135739 - readPos * -515221461;
                        System.arraycopy(this.buffer, readPos * -515221461, buffer, off, wrapOff);
                        System.arraycopy(this.buffer, 0, buffer, off + wrapOff, len - wrapOff);
                    }

                    readPos = (readPos * -515221461 + len) % (this.capacity * -177135739) * -1076124029;
                    notifyAll();
                    return len;
                }
            }
        }
    }

    /**
     * Same shutdown as shutdownThread: set failure if absent, wake the pump, then join it.
     */
    void closeAndJoin() {
        synchronized (this) {
            if (failure == null) {
                failure = new IOException("");
            }

            notifyAll();
        }

        try {
            pumpThread.join();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Same stream swap as resetStream.
     */
    void useEmptyStream() {
        stream = InputStream.nullInputStream();
    }


    /**
     * Same stream swap as resetStream.
     */
    void useDefaultStream() {
            stream = InputStream.nullInputStream();
    }

    /**
     * Same stream swap as resetStream.
     */
    void replaceStream() {
        stream = InputStream.nullInputStream();
    }

    static final int computeTimeout(int x, int y, int dummy) {
        try {
            // Sums three EntityList.interpolate samples at offset coordinates, each centred by
            // subtracting 128 and weighted 1, 1/2 and 1/4 by shifts, then scales by 0.3 and adds
            // 35. All samples 128 gives 35; first sample 228, others 128 gives 35 + 30 = 65,
            // clamped to 60.
            int value = 35 + (int)((double)(EntityList.interpolate(x + 45365, 91923 + y, 4, 2105831979) - 128 + (EntityList.interpolate(x + 10294, 37821 + y, 2, 2063615672) - 128 >> 1) + (EntityList.interpolate(x, y, 1, 2135217455) - 128 >> 2)) * 0.3D);
            if(value < 10) {
                value = 10;
            } else if(value > 60) {
                value = 60;
            }

            return value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.e(" + ')');
        }
    }

    static final void opBitClear(ScriptState state, int dummy) {
        try {
            // Reads two adjacent entries of state.indices at the adjusted size: first the value,
            // then the bit number.
            state.size -= -2090234554;
            int value = state.indices[1560878347 * state.size];
            int bit = state.indices[(state.size * 1560878347 + 1)];
            // −1 − (1 << bit) equals ~(1 << bit), so that bit is cleared: value 7, bit 1 gives 7 &
            // −3 = 5. Java uses only the low five bits of the shift, so bit 33 clears bit 1.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = value & -1 - (1 << bit);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.aax(" + ')');
        }
    }

    static final void opPow(ScriptState state, int dummy) {
        try {
            state.size -= -2090234554;
            int base = state.indices[1560878347 * state.size];
            int exponent = state.indices[(state.size * 1560878347 + 1)];
            // Base 0 yields 0 for every exponent, including 0, where Math.pow would give 1.
            if(base == 0) {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            } else {
                // The double-to-int cast truncates and saturates: 2^10 = 1024, 2^−1 = 0.5 becomes
                // 0, and results past the int range become Integer.MAX_VALUE or MIN_VALUE.
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (int)Math.pow((double)base, (double)exponent);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.aab(" + ')');
        }
    }

    public static void resetCaches(int dummy) {
        try {
            // Each cache is reset while holding its own monitor, so code locking the same object
            // never sees it mid-reset; the two locks are taken one after the other, never
            // together.
            synchronized (PlayerAppearance.largeCache) {
                PlayerAppearance.largeCache.reset(-1327076439);
            }

            synchronized (PlayerAppearance.smallCache) {
                PlayerAppearance.smallCache.reset(-1813815804);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.l(" + ')');
        }
    }

    static final void setStringField(ComponentFrame frame, FrameContext context, ScriptState s2, int dummy) {
        try {
            // Takes a String from s2.values at the adjusted cursor.
            String p = (String)s2.values[(s2.cursor -= 156841511) * 217504151];
            // When ArgParser.popIntArray returns non-null, the last character is dropped; an empty
            // string here makes substring throw, which is wrapped below.
            if(ArgParser.popIntArray(p, s2, 1871846458) != null) {
                p = p.substring(0, p.length() - 1);
            }

            // The result of Decoder.popArguments becomes frame.loadHook, and hasCachedEn is set
            // true.
            frame.loadHook = Decoder.popArguments(p, s2, 189442427);
            frame.hasCachedEn = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qn.ll(" + ')');
        }
    }

}
