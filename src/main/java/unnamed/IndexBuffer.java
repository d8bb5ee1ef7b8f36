/*
 * Wraps a native Direct3D index buffer handle and registers itself with its D3dRenderer pool when
 * constructed. The four sizing methods (setOpacity, setHeight, setAlign, setScroll) share one
 * body. Each computes a byte size from the size hint and a count, and recreates the native buffer
 * only when that size exceeds the recorded capacity. The Lock-based readers return a mapped
 * pointer that must be released with Unlock through reset, clearAll or flush. The Upload-based
 * writers pass Upload's result through jagdx.p.s. halt and pulse release the handle at once and
 * unregister; releaseHandle, which reset4 and finalize also use, queues it on the pool and leaves
 * the buffer registered.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DIndexBuffer;
import jagdx.IUnknown;

public class IndexBuffer implements BufferAccessor {

    /**
     * Owning renderer: it supplies the device for creation and tracks this buffer through
     * register, unregister and pushRelease.
     */
    final D3dRenderer pool;
    /**
     * Bytes requested by the last sizing call; getIndex, getCount, getSize and getCapacity all
     * return it.
     */
    int              byteSize;
    /**
     * Size the current native buffer was created with; it is zero after any release, so the next
     * sizing call recreates the buffer.
     */
    int capacity;
    final boolean                dynamic;
    /**
     * Its scaled height gives the bytes per index; SIZE_2_2 selects the first of the two format
     * codes at creation.
     */
    final SpriteSize                sizeHint;

    /**
     * Native buffer pointer; 0 means none is allocated.
     */
    long handle = 0L;

    @Override
    public boolean compareAndSetLong(int word, int vertexCount, long bits) {
        // The extra flag is passed only for dynamic buffers; updateLong and setLongIf perform the
        // same call.
        return jagdx.p.s(IDirect3DIndexBuffer.Upload(this.handle, word, vertexCount, dynamic ? 0x2000 : 0, bits));
    }

    @Override
    public int getIndex() {
        return byteSize;
    }

    @Override
    public SpriteSize getHeader() {
        return sizeHint;
    }

    @Override
    public void setOpacity(int size) {
        // write-only usage; dynamic buffers add the dynamic flag and use the default pool
        int usage = 8;
        // Bytes equal count times the scaled per-index size; for example, a scaled height of 2
        // with a count of 300 gives 600 bytes.
        this.byteSize = this.sizeHint.height * 350993667 * size;
        // Equal or smaller requests keep the existing buffer, so capacity only grows until a
        // release resets it to zero.
        if (this.byteSize > capacity) {
            if (this.handle != 0L) {
                // The old buffer is released directly, not through the pool queue, before its
                // replacement is created.
                IUnknown.Release(this.handle);
            }

            int memoryPool;
            if (this.dynamic) {
                memoryPool = 0;
                usage |= 512;
            } else {
                memoryPool = 1;
            }

            this.handle =
                    IDirect3DDevice.CreateIndexBuffer(this.pool.device, this.byteSize, usage, this.sizeHint == SpriteSize.SIZE_2_2 ? 101
                            : 102, memoryPool);
            // Capacity tracks the new size, so a later, smaller request reuses this buffer.
            this.capacity = this.byteSize;
        }
    }

    @Override
    public long peekLongAt(int startOffset, int count) {
        // Returns the mapped pointer from Lock and adds flag 8192 only for dynamic buffers;
        // peekLong and readLong do the same.
        return IDirect3DIndexBuffer.Lock(this.handle, startOffset, count, this.dynamic ? 8192 : 0);
    }

    void reset4() {
        this.releaseHandle();
    }

    @Override
    public long peekLong(int offset, int count) {
        return IDirect3DIndexBuffer.Lock(this.handle, offset, count, this.dynamic ? 8192 : 0);
    }

    /**
     * Releases the buffer at once and unregisters it, unlike releaseHandle, which defers the
     * release to the pool and keeps the registration.
     */
    @Override
    public void halt() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }

        this.capacity = 0;
        this.byteSize = 0;
        this.pool.unregister(this);
    }

    /**
     * On a second call the handle is already 0, so only the sizes are zeroed again.
     */
    void releaseHandle() {
        if (this.handle != 0L) {
            this.pool.pushRelease(this.handle);
            this.handle = 0L;
        }

        this.capacity = 0;
        this.byteSize = 0;
    }

    @Override
    protected void finalize() {
        this.releaseHandle();
    }

    @Override
    public void pulse() {
        // Same steps as halt.
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }

        this.capacity = 0;
        this.byteSize = 0;
        this.pool.unregister(this);
    }

    @Override
    public void setHeight(int size) {
        // Same sizing logic as setOpacity.
        int usage = 8;
        this.byteSize = this.sizeHint.height * 350993667 * size;
        if (this.byteSize > capacity) {
            if (this.handle != 0L) {
                IUnknown.Release(this.handle);
            }

            int memoryPool;
            if (this.dynamic) {
                memoryPool = 0;
                usage |= 512;
            } else {
                memoryPool = 1;
            }

            this.handle =
                    IDirect3DDevice.CreateIndexBuffer(this.pool.device, this.byteSize, usage, this.sizeHint == SpriteSize.SIZE_2_2 ? 101
                            : 102, memoryPool);
            this.capacity = this.byteSize;
        }
    }

    @Override
    public int getCount() {
        return byteSize;
    }

    @Override
    public int getSize() {
        return byteSize;
    }

    @Override
    public SpriteSize getBody() {
        return sizeHint;
    }

    /**
     * No native buffer exists until the first sizing call; registration is the last step.
     */
    IndexBuffer(D3dRenderer pool, SpriteSize sizeHint, boolean dynamic) {
        this.pool = pool;
        this.sizeHint = sizeHint;
        this.dynamic = dynamic;
        this.pool.register(this);
    }

    @Override
    public boolean updateLong(int word, int vertexCount, long bits) {
        return jagdx.p.s(IDirect3DIndexBuffer.Upload(this.handle, word, vertexCount, dynamic ? 0x2000 : 0, bits));
    }

    @Override
    public int getCapacity() {
        return byteSize;
    }

    @Override
    public long readLong(int startOffset, int count) {
        return IDirect3DIndexBuffer.Lock(this.handle, startOffset, count, this.dynamic ? 8192 : 0);
    }

    @Override
    public boolean setLongIf(int word, int vertexCount, long bits) {
        return jagdx.p.s(IDirect3DIndexBuffer.Upload(this.handle, word, vertexCount, dynamic ? 0x2000 : 0, bits));
    }

    @Override
    public SpriteSize getIcon() {
        return sizeHint;
    }

    @Override
    public SpriteSize getFooter() {
        return sizeHint;
    }

    @Override
    public void reset() {
        // Unmaps the buffer mapped by an earlier Lock; clearAll and flush do exactly the same.
        IDirect3DIndexBuffer.Unlock(this.handle);
    }

    @Override
    public void clearAll() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }

    @Override
    public SpriteSize getLabel() {
        return sizeHint;
    }

    @Override
    public void setAlign(int size) {
        int usage = 8;
        this.byteSize = this.sizeHint.height * 350993667 * size;
        if (this.byteSize > capacity) {
            if (this.handle != 0L) {
                IUnknown.Release(this.handle);
            }

            int memoryPool;
            if (this.dynamic) {
                memoryPool = 0;
                usage |= 512;
            } else {
                memoryPool = 1;
            }

            this.handle =
                    IDirect3DDevice.CreateIndexBuffer(this.pool.device, this.byteSize, usage, this.sizeHint == SpriteSize.SIZE_2_2 ? 101
                            : 102, memoryPool);
            this.capacity = this.byteSize;
        }
    }

    @Override
    public void flush() {
        IDirect3DIndexBuffer.Unlock(this.handle);
    }

    @Override
    public void setScroll(int size) {
        int usage = 8;
        this.byteSize = this.sizeHint.height * 350993667 * size;
        if (this.byteSize > capacity) {
            if (this.handle != 0L) {
                IUnknown.Release(this.handle);
            }

            int memoryPool;
            if (this.dynamic) {
                memoryPool = 0;
                usage |= 512;
            } else {
                memoryPool = 1;
            }

            this.handle =
                    IDirect3DDevice.CreateIndexBuffer(this.pool.device, this.byteSize, usage, this.sizeHint == SpriteSize.SIZE_2_2 ? 101
                            : 102, memoryPool);
            this.capacity = this.byteSize;
        }
    }
}
