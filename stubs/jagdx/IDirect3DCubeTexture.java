/*
 * Stand-in for jagdx, its maker's native Direct3D 9 binding, which no registry serves: the
 * IDirect3DCubeTexture9 interface, whose Upload fills one face of a level.
 */
package jagdx;

public class IDirect3DCubeTexture extends IUnknown {
	IDirect3DCubeTexture() {
	}

	/** Copies the rectangle (x, y, width, height) of a face's level from the address. */
	public static int Upload(long texture, int face, int level, int x, int y, int width, int height, int pitch, int flags, long address) {
		Dx.Surface surface = Dx.get(texture, Dx.Texture.class).level(face, level);
		return surface == null ? Dx.INVALIDCALL : surface.transfer(x, y, 0, width, height, 1, pitch, 0, address, true);
	}
}
