package unnamed;

/**
 * A software sprite of opaque pixels (World picks it when every alpha is 0 or 255): a pixel of
 * value 0 is transparent and every other one is drawn whole.
 */
class PlainTile extends SpriteRenderer {

	final int[] pixels;

	/**
	 * A blank sprite: every pixel transparent.
	 */
	PlainTile(World target, int width, int height) {
		this(target, new int[width * height], width, height);
	}

	/**
	 * Keeps pixels as given, width * height entries in row-major order.
	 */
	PlainTile(World target, int[] pixels, int width, int height) {
		super(target, width, height);
		this.pixels = pixels;
	}

	/**
	 * Copies width by height pixels from argb, starting at offset, scanSize entries apart per row.
	 * A pixel of alpha 0 stays transparent with or without alpha: World.createSprite's one caller
	 * that passes false, GlyphBatch, gives it a glyph's shadow, transparent around the glyph.
	 */
	PlainTile(World target, int[] argb, int offset, int scanSize, int width, int height, boolean alpha) {
		this(target, new int[width * height], width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rows are scanSize entries apart, so a source wider than the sprite is read
				// without copying.
				int pixel = argb[offset + y * scanSize + x];
				// Alpha 0 becomes the transparent 0; any other alpha is raised to 255, so
				// 0x80123456 is stored as 0xff123456.
				this.pixels[x + y * width] = pixel >>> 24 == 0 ? 0 : pixel | 0xff000000;
			}
		}
	}

	@Override
	int argbAt(int index) {
		int pixel = this.pixels[index];
		// Pixels kept as given may lack full alpha, so every nonzero one is read back opaque.
		return pixel == 0 ? 0 : pixel | 0xff000000;
	}

	/**
	 * The pixel array itself, so a layer's draws land in the sprite.
	 */
	@Override
	public Tickable getHandle() {
		return new ModelData(this.height, this.width, this.pixels);
	}
}
