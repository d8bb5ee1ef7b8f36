/*
 * Holds a byte ring buffer that receives sample data two bytes at a time, plus a key buffer sized
 * from a bit count, with its counters stored in scaled form. The scaled counters are set in the
 * constructor, read back through fixed multipliers, and advanced by the write methods. The static
 * helpers pop operands from and push results onto a ScriptState's integer and string stacks.
 * newStream hands out a pooled buffer with a fresh ByteStream.
 */
package unnamed;

import java.awt.EventQueue;

public class AudioStream {

    byte[] keyBuffer;
    byte[] buffer;
    final float scale;
    Mixer owner;
    int writePos;
    int remaining;
    final int bitCapacity;
    int readPos;
    int mark;
    final int limit;
    final SoundSystem soundSystem;
    static EventQueue eventQueue;

    /**
     * firstFlag and secondFlag are not stored. remaining starts at the buffer length, and readPos
     * and mark start at zero.
     */
    AudioStream(SoundSystem soundSystem, Mixer owner, int frameSize, float sampleRate, int totalBits, int minBudget, boolean firstFlag, boolean secondFlag) {
        try {
            this.soundSystem = soundSystem;
            this.owner = owner;
            this.buffer = new byte[frameSize];
            // Integer division drops spare bits: totalBits 20 gives a 2-byte key buffer.
            this.keyBuffer = new byte[totalBits / 8];
            // remaining is kept scaled by -1776626647 and read back through -1832908775 by the
            // getters below.
            this.remaining = this.buffer.length * -1776626647;
            this.scale = sampleRate;
            this.bitCapacity = totalBits * 1752882113;
            this.limit = -574822005 * minBudget;
            this.writePos = 0;
            this.readPos = 0;
            this.mark = 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qc.<init>(" + ')');
        }
    }

    int getRemaining() {
        return this.remaining * -1832908775;
    }

    /**
     * n is ignored; the result is the same as getRemaining.
     */
    int getRemainingChecked(int n) {
        try {
            return this.remaining * -1832908775;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qc.s(" + ')');
        }
    }

    /**
     * Copies bytes from src, two at a time, into this stream's circular
     * buffer, advancing the write position and lowering the remaining count.
     */
    void writeInterleaved(byte[] src, int offset, int count) {
        int inIdx = offset;

        // The loop does not consult remaining, so the caller must ensure there is room. An odd
        // count makes the last pair read one byte past offset + count.
        while (inIdx < count + offset) {
            int writeOffset = this.writePos * 186424657;
            this.buffer[writeOffset] = src[inIdx];
            this.buffer[writeOffset + 1] = src[inIdx + 1];

            inIdx += 2;
            this.writePos += 905025378;

            // wrap the write position around the buffer end
            int bufLen = this.buffer.length;
            // The advanced position is reduced modulo the buffer length before being stored back
            // scaled. A position equal to the buffer length becomes 0, so writing continues from
            // the start.
            this.writePos = ((186424657 * this.writePos) % bufLen) * 452512689;

            this.remaining -= 741714002;
        }
    }

    int getRemainingCount() {
        return this.remaining * -1832908775;
    }

    /**
     * Same copy loop as writeInterleaved; b is ignored, and any RuntimeException is wrapped with a
     * tag.
     */
    void writeInterleavedChecked(byte[] src, int offset, int count, byte b) {
        try {
            int inIdx = offset;

            while (inIdx < count + offset) {
                int writeOffset = this.writePos * 186424657;
                this.buffer[writeOffset] = src[inIdx];
                this.buffer[writeOffset + 1] = src[inIdx + 1];

                inIdx += 2;
                this.writePos += 905025378;

                int bufLen = this.buffer.length;
                this.writePos = ((186424657 * this.writePos) % bufLen) * 452512689;

                this.remaining -= 741714002;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qc.p(" + ')');
        }
    }

    /**
     * Reads the int at the adjusted size slot and multiplies it by 60000 as a long, so 2 becomes
     * 120000 without int overflow. It formats that with the language id and stores it plus " UTC"
     * in the string slot below the advanced cursor.
     */
    static final void pushUtcTime(ScriptState state, byte b) {
        try {
            state.cursor += 156841511;
            state.size -= -1045117277;
            int val = state.indices[state.size * 1560878347];
            state.values[state.cursor * 217504151 - 1] = IntHashTable.formatTimestamp(val * 60000L, RenderOptions.language
                    .getId((byte) 28), true, 465312988) + " UTC";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qc.acb(" + ')');
        }
    }

    static final void pushClientField(ScriptState state, int dummy) {
        try {
            // The size moves in the opposite direction to the adjustment pushUtcTime makes. The
            // value is then written one slot below the new size.
            state.size -= 1045117277;
            state.indices[state.size * 1560878347 - 1] = 812726407 * client.localPlayerIndex;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qc.wh(" + ')');
        }
    }

    /**
     * n is ignored. The pooled object is reset: source cleared, type zero, and any earlier
     * ByteStream replaced by a new one built with 5000.
     */
    public static PooledBuffer newStream(int n) {
        try {
            PooledBuffer pooledStream = PooledBuffer.obtainF();
            pooledStream.source = null;
            pooledStream.type = 0;
            pooledStream.buffer = new ByteStream(5000);
            return pooledStream;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qc.i(" + ')');
        }
    }

    /**
     * Called by the login steps with a non-zero status byte, before the status is shown; its body
     * is empty in the first commit.
     */
    static void reserved(int first, int second) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "qc.e(" + ')');
        }
    }
}
