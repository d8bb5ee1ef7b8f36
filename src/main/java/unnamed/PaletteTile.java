package unnamed;

/**
 * A software sprite of palette indices, one byte per pixel in row-major order; index 0 is
 * transparent and every other index is drawn in its opaque palette colour.
 */
class PaletteTile extends SpriteRenderer {

	final byte[] indices;
	final int[] palette;

	/**
	 * Keeps indices and palette as given.
	 */
	PaletteTile(World target, byte[] indices, int[] palette, int width, int height) {
		super(target, width, height);
		this.indices = indices;
		this.palette = palette;
	}

	@Override
	int argbAt(int index) {
		// Masking maps the signed byte to 0..255, so indices 128..255 reach the upper palette
		// entries instead of going negative.
		int entry = this.indices[index] & 0xff;
		return entry == 0 ? 0 : this.palette[entry] | 0xff000000;
	}
}
