/*
 * Wraps a RandomAccessFile with a byte limit and mirrors the file pointer in a position field,
 * which seeks, writes and reads update with the same multiplier. Before writing, the mirrored
 * position plus the length is compared against the limit. A write that would pass the limit puts a
 * single byte at the limit offset and throws EOFException instead. The constructor deletes a file
 * already over the limit before opening it. The class also holds a shared rule table and static
 * helpers for sorting connection items, taking pooled buffers and running script stack ops.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class StoreHolder {
    /**
     * Stored scaled; every check reads it back by multiplying by -7774079593559632463L.
     */
    final long limit;

    RandomAccessFile file;

    /**
     * Scaled copy of the file pointer, changed by seeks, writes and positive reads, but not by
     * length queries or close.
     */
    long position;

    public static RuleTable ruleTable;

    /**
     * seekTo, seekChecked, seekRaw and seekPlain each move the file pointer and store pos in the
     * same scaled form; only seekChecked wraps runtime failures.
     */
    final void seekTo(long pos) throws IOException {
        this.file.seek(pos);
        this.position = 264128892603077277L * pos;
    }

    final void seekChecked(long pos) throws IOException {
        try {
            this.file.seek(pos);
            this.position = 264128892603077277L * pos;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.p(" + ')');
        }
    }

    /**
     * Worked case: with limit 100 and position 90, a length of 20 gives 110 > 100, so one byte
     * goes to offset 100 and nothing from data is written. A length of 10 reaches exactly 100 and
     * is allowed. The mode argument is ignored.
     */
    public final void writeChecked(byte[] data, int offset, int length, int mode) throws IOException {
        try {
            // Writing past the size limit writes a byte at the limit and fails.
            if (length + -899079887684303947L * this.position > limit * -7774079593559632463L) {
                this.file.seek(limit * -7774079593559632463L);
                this.file.write(1);
                throw new EOFException();
            }
            this.file.write(data, offset, length);
            this.position += length * 264128892603077277L;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.s(" + ')');
        }
    }

    public StoreHolder(File file, String mode, long limit) throws IOException {
        try {
            // -1 becomes Long.MAX_VALUE, which no file length can exceed.
            if (limit == -1L) limit = Long.MAX_VALUE;
            // A file already longer than the limit is deleted before opening, so write modes start
            // from an empty file, while mode "r" then fails to open because the file is gone.
            if (file.length() > limit)
                file.delete();

            this.file = new RandomAccessFile(file, mode);
            this.limit = 8645113622392034129L * limit;
            this.position = 0L;
            // The first byte, if any, is read and written back in place for every mode other than
            // "r", leaving the contents unchanged; an empty file reads -1 and is not written.
            int first = this.file.read();
            if (-1 != first && !mode.equals("r")) {
                this.file.seek(0L);
                this.file.write(first);
            }
            // Every path leaves the pointer at 0, matching the position of 0 set above.
            this.file.seek(0L);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.<init>(" + ')');
        }
    }

    public final long length(int dummy) throws IOException {
        try {
            return this.file.length();
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.q(" + ')');
        }
    }

    /**
     * Nulling file after closing makes a second call do nothing.
     */
    public final void close(int dummy) throws IOException {
        try {
            if (this.file != null) {
                this.file.close();
                this.file = null;
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.i(" + ')');
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (this.file != null) {
                System.out.println("");
                this.close(951052154);
            }

        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.finalize(" + ')');
        }
    }

    /**
     * Same steps as finalize, without the wrapper.
     */
    void closeQuietly() throws Throwable {
        if (this.file != null) {
            System.out.println("");
            this.close(-1972847941);
        }
    }
    public final long size() throws IOException {
        return this.file.length();
    }

    final void seekRaw(long pos) throws IOException {
        this.file.seek(pos);
        this.position = 264128892603077277L * pos;
    }

    final void seekPlain(long pos) throws IOException {
        this.file.seek(pos);
        this.position = 264128892603077277L * pos;
    }

    /**
     * writeFully, writeFullyB, writeFullyC and writeFullyD repeat writeChecked's limit check and
     * write, without wrapping runtime failures.
     */
    public final void writeFully(byte[] data, int offset, int length) throws IOException {
        if (length + -899079887684303947L * this.position > limit * -7774079593559632463L) {
            this.file.seek(limit * -7774079593559632463L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(data, offset, length);
        this.position += length * 264128892603077277L;
    }

    public final void writeFullyB(byte[] data, int offset, int length) throws IOException {
        if (length + -899079887684303947L * this.position > limit * -7774079593559632463L) {
            this.file.seek(limit * -7774079593559632463L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(data, offset, length);
        this.position += length * 264128892603077277L;
    }

    /**
     * Returns the count from RandomAccessFile.read; position advances only when it is positive, so
     * -1 at end of file and 0 leave it unchanged.
     */
    public final int read(byte[] data, int offset, int length, int dummy) throws IOException {
        try {
            int n = this.file.read(data, offset, length);
            if (n > 0) {
                this.position += n * 264128892603077277L;
            }

            return n;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.f(" + ')');
        }
    }

    public final void writeFullyC(byte[] data, int offset, int length) throws IOException {
        if (length + -899079887684303947L * this.position > limit * -7774079593559632463L) {
            this.file.seek(limit * -7774079593559632463L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(data, offset, length);
        this.position += length * 264128892603077277L;
    }

    public final long length() throws IOException {
        return this.file.length();
    }

    public final long fileLength() throws IOException {
        return this.file.length();
    }

    public final void writeFullyD(byte[] data, int offset, int length) throws IOException {
        if (length + -899079887684303947L * this.position > limit * -7774079593559632463L) {
            this.file.seek(limit * -7774079593559632463L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(data, offset, length);
        this.position += length * 264128892603077277L;
    }

    /**
     * Sorts all of ConnectionStage.items, from index 0 to the last, with the four ordering
     * arguments, and only after that sets loadIndex to 0 and pendingItem to null.
     */
    public static void sortAndReset(int keyAscending1, boolean keyAscending2, int valueAscending1, boolean valueAscending2, int dummy) {
        try {
            KeyHandler.quickSort(0, ConnectionStage.items.length - 1, keyAscending1, keyAscending2, valueAscending1, valueAscending2, 554285397);
            ConnectionStage.loadIndex = 0;
            ConnectionStage.pendingItem = null;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.k(" + ')');
        }
    }

    static PooledBuffer obtainWidget(byte dummy) {
        try {
            // When the pool is empty, a fresh PooledBuffer is built. Otherwise the stored count is
            // updated before it is used as the index, and the entry at the new count is returned.
            if (0 == PooledBuffer.poolSize * -1566046809) return new PooledBuffer();

            PooledBuffer widget = PooledBuffer.pool[(PooledBuffer.poolSize -= -1188539881) * -1566046809];
            return widget;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.p(" + ')');
        }
    }

    static final void pushCheckFlag(ScriptState state, int dummy) {
        try {
            // Pushes 1 only when the option is enabled and the renderer supports it, otherwise 0.
            // The renderer is queried only when the option is enabled.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.option.isFlagAllowed(1418323342) && Config.renderer.isSupported() ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.atc(" + ')');
        }
    }

    /**
     * Picks secondaryQueue when state.dirty is set, otherwise primaryQueue, and hands that frame's
     * current entry and nodeList, with state, to ScriptUtils.setStringField.
     */
    static final void runScriptFrame(ScriptState state, int dummy) {
        try {
            ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
            ScriptUtils.setStringField(frame.current, frame.nodeList, state, -770176735);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "xx.pw(" + ')');
        }
    }

    /** The record catalog a script op reads string arrays from (a stand-in, see RecordCatalog). */
    static final RecordCatalog store = new RecordCatalog();
}
