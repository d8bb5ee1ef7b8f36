/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DVolumeTexture9 interface, whose Upload fills a box of a level.
 */
package jagdx;

public class IDirect3DVolumeTexture extends IUnknown {
	IDirect3DVolumeTexture() {
	}

	/**
	 * Copies the box (x, y, z, width, height, depth) of a level from the address, rowPitch bytes
	 * a row and slicePitch bytes a slice (0: rows packed slice after slice).
	 */
	public static int Upload(long texture, int level, int x, int y, int z, int width, int height, int depth, int rowPitch,
			int slicePitch, long address) {
		Dx.Surface surface = Dx.get(texture, Dx.Texture.class).level(0, level);
		return surface == null ? Dx.INVALIDCALL : surface.transfer(x, y, z, width, height, depth, rowPitch, slicePitch, address, true);
	}
}
