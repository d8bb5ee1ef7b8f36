/*
 * Keeps a native jaclib Buffer allocated from the owning RenderContext's nativeHeap and refills it
 * from byte arrays. assignBytes, replaceBytes and writeBytes share one rule: the current buffer is
 * kept unless it is null or its p() is below the requested length, in which case a new one of that
 * length is allocated before the bytes go to i.
 */
package unnamed;

import jaclib.memory.Buffer;

public class BufferHolder {
    Buffer buffer;
    final RenderContext context;

    void assignBytes(byte[] bytes, int length) {
        if (this.buffer == null || this.buffer.p() < length) {
            this.buffer = this.context.nativeHeap.allocate(length, false);
        }

        this.buffer.i(bytes, 0, 0, length);
    }

    /**
     * A null bytes array leaves the newly allocated buffer unfilled.
     */
    BufferHolder(RenderContext context, byte[] bytes, int length) {
        this.context = context;
        this.buffer = this.context.nativeHeap.allocate(length, false);
        if (bytes != null) {
            this.buffer.i(bytes, 0, 0, length);
        }

    }

    /**
     * Wraps an existing Buffer; if it is null, the first refill call allocates one.
     */
    BufferHolder(RenderContext context, Buffer buffer) {
        this.context = context;
        this.buffer = buffer;
    }

    void replaceBytes(byte[] bytes, int length) {
        if (this.buffer == null || this.buffer.p() < length) {
            this.buffer = this.context.nativeHeap.allocate(length, false);
        }

        this.buffer.i(bytes, 0, 0, length);
    }

    void writeBytes(byte[] bytes, int length) {
        if (this.buffer == null || this.buffer.p() < length) {
            this.buffer = this.context.nativeHeap.allocate(length, false);
        }

        this.buffer.i(bytes, 0, 0, length);
    }
}
