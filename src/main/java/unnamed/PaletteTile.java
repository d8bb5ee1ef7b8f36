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
		int entry = this.indices[index] & 0xff;
		return entry == 0 ? 0 : this.palette[entry] | 0xff000000;
	}

	/**
	 * A palette sprite keeps indices into its own palette, which a copied pixel need not be in:
	 * the images copied into are the ones World.createSprite and createEmptySprite make, PlainTile
	 * or ColorTile.
	 */
	@Override
	public void copyFrom(int x, int y, int width, int height, int srcX, int srcY) {
		throw new UnsupportedOperationException("");
	}
}
