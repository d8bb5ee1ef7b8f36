/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DIndexBuffer9 interface. The buffer's bytes have an address (see
 * jaclib.memory.AddressSpace): Lock gives the address of a range, Upload copies into it.
 */
package jagdx;

import jaclib.memory.AddressSpace;

public class IDirect3DIndexBuffer extends IUnknown {
	IDirect3DIndexBuffer() {
	}

	/** The address of length bytes from offset (length 0: to the end); 0 when out of range. */
	public static long Lock(long buffer, int offset, int length, int flags) {
		Dx.Buffer b = Dx.get(buffer, Dx.Buffer.class);
		int size = length == 0 ? b.bytes.capacity() - offset : length;
		if (b.locked || offset < 0 || size < 0 || offset + size > b.bytes.capacity()) {
			return 0L;
		}
		b.locked = true;
		return b.address + offset;
	}

	public static int Unlock(long buffer) {
		Dx.Buffer b = Dx.get(buffer, Dx.Buffer.class);
		if (!b.locked) {
			return Dx.INVALIDCALL;
		}
		b.locked = false;
		return Dx.OK;
	}

	/** Copies length bytes from the address into the buffer at offset. */
	public static int Upload(long buffer, int offset, int length, int flags, long address) {
		Dx.Buffer b = Dx.get(buffer, Dx.Buffer.class);
		if (b.locked || offset < 0 || length < 0 || offset + length > b.bytes.capacity()) {
			return Dx.INVALIDCALL;
		}
		AddressSpace.copy(b.address + offset, address, length);
		return Dx.OK;
	}
}
