/*
 * Owns one OpenGL buffer object, generated in either constructor and filled with length bytes, and
 * adds its size to the RenderContext's bufferBytes total. Subclasses supply bindBuffer and
 * unbindBuffer. Later uploads either grow the store or update it in place, and the buffer is
 * handed back through context.deleteBuffer at most once, from finalize or releaseBuffer, with
 * released guarding against a second call.
 */
package unnamed;

import jaclib.memory.Buffer;

import jaggl.OpenGL;

public abstract class VertexBuffer {

    static final int TARGET_INDEX = 34963;
    /**
     * Holds the target passed to the constructor, which the data calls use; the generated name
     * itself is in handle.
     */
    final int glName;
    static final int TARGET_ARRAY = 34962;
    boolean dynamic;
    final int handle;
    final RenderContext context;
    int capacity;
    boolean released = false;
    static final int[] genBuffer = new int[1];

    /**
     * A larger length reallocates the store and adds only the growth to bufferBytes; otherwise the
     * bytes overwrite the start and capacity is unchanged. Example: from capacity 100, a 150-byte
     * call adds 50 and sets 150, and a later 80-byte call updates in place, leaving 150.
     * updateBytes is identical.
     */
    void uploadBytes(byte[] bytes, int length) {
        this.bindBuffer();
        if (length > this.capacity) {
            OpenGL.glBufferDataARBub(this.glName, length, bytes, 0, this.dynamic ? 35040 : 35044);
            this.context.bufferBytes += length - this.capacity;
            this.capacity = length;
        } else {
            OpenGL.glBufferSubDataARBub(this.glName, 0, length, bytes, 0);
        }

    }

    VertexBuffer(RenderContext context, int target, Buffer source, int length, boolean dynamic) {
        this.context = context;
        this.glName = target;
        this.capacity = length;
        this.dynamic = dynamic;
        OpenGL.glGenBuffersARB(1, genBuffer, 0);
        this.handle = genBuffer[0];
        this.bindBuffer();
        OpenGL.glBufferDataARBa(target, this.capacity, source.s(), this.dynamic ? 35040 : 35044);
        this.context.bufferBytes += this.capacity;
    }

    abstract void bindBuffer();

    void updateBytes(byte[] bytes, int length) {
        this.bindBuffer();
        if (length > this.capacity) {
            OpenGL.glBufferDataARBub(this.glName, length, bytes, 0, this.dynamic ? 35040 : 35044);
            this.context.bufferBytes += length - this.capacity;
            this.capacity = length;
        } else {
            OpenGL.glBufferSubDataARBub(this.glName, 0, length, bytes, 0);
        }

    }

    protected void finalize() throws Throwable {
        if (!this.released) {
            this.context.deleteBuffer(this.handle, this.capacity);
            this.released = true;
        }

        super.finalize();
    }

    void releaseBuffer() throws Throwable {
        if (!this.released) {
            this.context.deleteBuffer(this.handle, this.capacity);
            this.released = true;
        }

        super.finalize();
    }

    abstract void unbindBuffer();

    VertexBuffer(RenderContext context, int target, byte[] bytes, int length, boolean dynamic) {
        this.context = context;
        this.glName = target;
        this.capacity = length;
        this.dynamic = dynamic;
        OpenGL.glGenBuffersARB(1, genBuffer, 0);
        this.handle = genBuffer[0];
        this.bindBuffer();
        OpenGL.glBufferDataARBub(target, this.capacity, bytes, 0, this.dynamic ? 35040 : 35044);
        this.context.bufferBytes += this.capacity;
    }
}
