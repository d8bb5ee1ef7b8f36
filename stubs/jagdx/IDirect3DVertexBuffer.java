/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DVertexBuffer9 interface. The buffer's bytes have an address (see
 * jaclib.memory.AddressSpace): Lock gives the address of a range, Upload copies into it.
 */
package jagdx;

public class IDirect3DVertexBuffer extends IUnknown {
	IDirect3DVertexBuffer() {
	}

	/** As IDirect3DIndexBuffer.Lock: both kinds of buffer are one Dx.Buffer record. */
	public static long Lock(long buffer, int offset, int length, int flags) {
		return IDirect3DIndexBuffer.Lock(buffer, offset, length, flags);
	}

	public static int Unlock(long buffer) {
		return IDirect3DIndexBuffer.Unlock(buffer);
	}

	public static int Upload(long buffer, int offset, int length, int flags, long address) {
		return IDirect3DIndexBuffer.Upload(buffer, offset, length, flags, address);
	}
}
