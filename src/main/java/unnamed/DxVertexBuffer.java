/*
 * Wraps one Direct3D vertex buffer handle for a D3dRenderer, and registers itself with that
 * renderer when constructed. Callers size it through isHeld, isPressed or isReleased, which grow
 * the native buffer only when the requested vertex count exceeds the current capacity. They then
 * either lock a range (peekLong, peekLongAt, readLong) and later unlock it (flush, reset,
 * clearAll), or copy data in a single call through the upload methods. The dynamic flag is fixed
 * at construction and changes the creation arguments as well as the lock and upload flags.
 * Teardown takes two routes: halt and pulse release the handle at once and unregister, while
 * releaseHandle, freeHandle, dispose and finalize hand the handle to the renderer's pushRelease.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

public class DxVertexBuffer implements InputHandler {

	final D3dRenderer pool;
	int capacity;
	int vertexCount;
	/**
	 * Stored as a byte, so a stride above 127 reads back negative; 200, for example, is kept as
	 * -56 and returned as -56 by the getters.
	 */
	byte stride;
	final boolean dynamic;
	/**
	 * Zero means no native buffer; each release path tests for zero first and leaves the field at
	 * zero afterwards.
	 */
	long bufferHandle = 0L;

	@Override
	public long peekLong(int offset, int length) {
		// Returns the address that Lock gives for the range; the buffer stays locked until flush,
		// reset or clearAll unlocks it. Dynamic buffers pass 8192 as the lock flag, static ones
		// pass 0.
		return IDirect3DVertexBuffer.Lock(this.bufferHandle, offset, length, this.dynamic ? 8192 : 0);
	}

	@Override
	public void halt() {
		if (this.bufferHandle != 0L) {
			IUnknown.Release(this.bufferHandle);
			this.bufferHandle = 0L;
		}
		this.capacity = 0;
		this.vertexCount = 0;
		// Only halt and pulse unregister, so a buffer emptied through releaseHandle or freeHandle
		// stays known to the renderer.
		this.pool.unregister(this);
	}

	int getStride() {
		return this.stride;
	}

	@Override
	public boolean isHeld(int newVertexCount, int newStride) {
		this.vertexCount = newVertexCount;
		this.stride = (byte) newStride;
		// Reallocates only to grow. With capacity 100, a request for 80 keeps the buffer and just
		// records 80, while a request for 150 releases the old handle, creates one from 150 and
		// sets capacity to 150.
		if (this.vertexCount > this.capacity) {
			// Dynamic buffers add 512 to the usage flags and use pool 0 instead of 1.
			int usage = 8;
			int pool = 1;
			if (this.dynamic) {
				pool = 0;
				usage |= 512;
			}
			if (this.bufferHandle != 0L) {
				IUnknown.Release(this.bufferHandle);
			}
			this.bufferHandle = IDirect3DDevice.CreateVertexBuffer(this.pool.device, this.vertexCount, usage, 0, pool);
			this.capacity = this.vertexCount;
		}
		// True whenever a native buffer exists after the call, including when no reallocation was
		// needed.
		return this.bufferHandle != 0L;
	}

	@Override
	public long peekLongAt(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(this.bufferHandle, offset, length, this.dynamic ? 8192 : 0);
	}

	@Override
	public void flush() {
		IDirect3DVertexBuffer.Unlock(this.bufferHandle);
	}

	@Override
	public boolean compareAndSetLong(int offset, int expected, long data) {
		// Copies data into the range in one call with no separate unlock; jagdx.p.s turns the
		// Upload result into the returned boolean.
		return jagdx.p.s(IDirect3DVertexBuffer.Upload(this.bufferHandle, offset, expected, this.dynamic ? 8192 : 0, data));
	}

	@Override
	public void reset() {
		IDirect3DVertexBuffer.Unlock(this.bufferHandle);
	}

	void releaseHandle() {
		if (this.bufferHandle != 0L) {
			// The handle is queued on the renderer through pushRelease instead of being released
			// here.
			this.pool.pushRelease(this.bufferHandle);
			this.bufferHandle = 0L;
			this.capacity = 0;
			this.vertexCount = 0;
		}
	}

	@Override
	protected void finalize() {
		this.releaseHandle();
	}

	@Override
	public void pulse() {
		if (this.bufferHandle != 0L) {
			IUnknown.Release(this.bufferHandle);
			this.bufferHandle = 0L;
		}
		this.capacity = 0;
		this.vertexCount = 0;
		this.pool.unregister(this);
	}

	void dispose() {
		this.releaseHandle();
	}

	@Override
	public boolean isPressed(int newVertexCount, int newStride) {
		this.vertexCount = newVertexCount;
		this.stride = (byte) newStride;
		if (this.vertexCount > this.capacity) {
			int usage = 8;
			int pool = 1;
			if (this.dynamic) {
				pool = 0;
				usage |= 512;
			}
			if (this.bufferHandle != 0L) {
				IUnknown.Release(this.bufferHandle);
			}
			this.bufferHandle = IDirect3DDevice.CreateVertexBuffer(this.pool.device, this.vertexCount, usage, 0, pool);
			this.capacity = this.vertexCount;
		}
		return this.bufferHandle != 0L;
	}

	@Override
	public int getIndex() {
		return this.vertexCount;
	}

	int getStrideBytes() {
		return this.stride;
	}

	@Override
	public int getCapacity() {
		// Returns the vertex count last requested, not the allocated capacity.
		return this.vertexCount;
	}

	@Override
	public int getSize() {
		return this.vertexCount;
	}

	@Override
	public boolean setLongIf(int offset, int expected, long data) {
		return jagdx.p.s(IDirect3DVertexBuffer.Upload(this.bufferHandle, offset, expected, this.dynamic ? 8192 : 0, data));
	}

	@Override
	public boolean updateLong(int offset, int length, long value) {
		return jagdx.p.s(IDirect3DVertexBuffer.Upload(this.bufferHandle, offset, length, this.dynamic ? 8192 : 0, value));
	}

	DxVertexBuffer(D3dRenderer pool, boolean dynamic) {
		this.pool = pool;
		this.dynamic = dynamic;
		this.pool.register(this);
	}

	@Override
	public long readLong(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(this.bufferHandle, offset, length, this.dynamic ? 8192 : 0);
	}

	@Override
	public void clearAll() {
		IDirect3DVertexBuffer.Unlock(this.bufferHandle);
	}

	@Override
	public int getCount() {
		return this.vertexCount;
	}

	@Override
	public boolean isReleased(int newVertexCount, int newStride) {
		this.vertexCount = newVertexCount;
		this.stride = (byte) newStride;
		if (this.vertexCount > this.capacity) {
			int usage = 8;
			int pool = 1;
			if (this.dynamic) {
				pool = 0;
				usage |= 512;
			}
			if (this.bufferHandle != 0L) {
				IUnknown.Release(this.bufferHandle);
			}
			this.bufferHandle = IDirect3DDevice.CreateVertexBuffer(this.pool.device, this.vertexCount, usage, 0, pool);
			this.capacity = this.vertexCount;
		}
		return this.bufferHandle != 0L;
	}

	int getStrideSize() {
		return this.stride;
	}

	void freeHandle() {
		if (this.bufferHandle != 0L) {
			this.pool.pushRelease(this.bufferHandle);
			this.bufferHandle = 0L;
			this.capacity = 0;
			this.vertexCount = 0;
		}
	}
}
