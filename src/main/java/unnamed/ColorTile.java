package unnamed;

/**
 * A software sprite of ARGB pixels with an alpha per pixel (World picks it when some alpha lies
 * strictly between 0 and 255), drawn blended by that alpha.
 */
class ColorTile extends SpriteRenderer {

	final int[] pixels;

	/**
	 * A blank sprite: every pixel transparent.
	 */
	ColorTile(World target, int width, int height) {
		// Java zero-fills the new array, and a zero pixel has alpha 0, which makes it transparent.
		this(target, new int[width * height], width, height);
	}

	/**
	 * Keeps pixels as given, width * height entries in row-major order.
	 */
	ColorTile(World target, int[] pixels, int width, int height) {
		super(target, width, height);
		this.pixels = pixels;
	}

	/**
	 * Copies width by height pixels from argb, starting at offset, scanSize entries apart per row.
	 * Without alpha every pixel but those of alpha 0, which stay transparent (as PlainTile's), is
	 * made opaque.
	 */
	ColorTile(World target, int[] argb, int offset, int scanSize, int width, int height, boolean alpha) {
		this(target, new int[width * height], width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Row y starts at offset + y * scanSize, so scanSize may exceed width to skip
				// padding between rows.
				int pixel = argb[offset + y * scanSize + x];
				// Reading with >>> keeps alpha unsigned. Without alpha, 0x10abcdef becomes
				// 0xffabcdef, while 0x00abcdef stays transparent.
				this.pixels[x + y * width] = alpha || pixel >>> 24 == 0 ? pixel : pixel | 0xff000000;
			}
		}
	}

	@Override
	int argbAt(int index) {
		// index is x + y * width, the layout the constructors fill.
		return this.pixels[index];
	}

	/**
	 * The pixel array itself, so a layer's draws land in the sprite.
	 */
	@Override
	public Tickable getHandle() {
		return new ModelData(this.height, this.width, this.pixels);
	}
}
