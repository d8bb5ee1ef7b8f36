/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DSurface9 interface, whose Download copies pixels out to an address.
 */
package jagdx;

public class IDirect3DSurface extends IUnknown {
	IDirect3DSurface() {
	}

	/** Copies the rectangle (x, y, width, height) to the address, pitch bytes a row. */
	public static int Download(long surface, int x, int y, int width, int height, int pitch, int flags, long address) {
		return Dx.get(surface, Dx.Surface.class).transfer(x, y, 0, width, height, 1, pitch, 0, address, false);
	}
}
