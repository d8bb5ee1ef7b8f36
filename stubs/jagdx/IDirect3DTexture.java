/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DTexture9 interface: its levels, and Upload and Download of their pixels.
 */
package jagdx;

public class IDirect3DTexture extends IUnknown {
	IDirect3DTexture() {
	}

	/** The surface of one level, with a reference added; 0 for a level it lacks. */
	public static long GetSurfaceLevel(long texture, int level) {
		Dx.Surface surface = Dx.get(texture, Dx.Texture.class).level(0, level);
		return surface == null ? 0L : Dx.surfaceHandle(surface);
	}

	/** Copies the rectangle (x, y, width, height) of a level from the address, pitch bytes a row. */
	public static int Upload(long texture, int level, int x, int y, int width, int height, int pitch, int flags, long address) {
		Dx.Surface surface = Dx.get(texture, Dx.Texture.class).level(0, level);
		return surface == null ? Dx.INVALIDCALL : surface.transfer(x, y, 0, width, height, 1, pitch, 0, address, true);
	}

	/** Copies the rectangle (x, y, width, height) of a level to the address, pitch bytes a row. */
	public static int Download(long texture, int level, int x, int y, int width, int height, int pitch, int flags, long address) {
		Dx.Surface surface = Dx.get(texture, Dx.Texture.class).level(0, level);
		return surface == null ? Dx.INVALIDCALL : surface.transfer(x, y, 0, width, height, 1, pitch, 0, address, false);
	}
}
