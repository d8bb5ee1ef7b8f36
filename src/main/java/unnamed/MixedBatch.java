package unnamed;

/**
 * The batched font for glyphs that carry alpha: like ColorBatch every glyph is drawn in the text
 * colour, but each glyph pixel covers its target by the glyph's own alpha, scaled by the colour's.
 * Each glyph is kept as a white ColorTile holding only the glyph's alpha, tinted when drawn.
 */
public class MixedBatch extends TextRenderer {

	World target;
	ColorTile[] glyphs;
	int[] xOffsets;
	int[] yOffsets;

	MixedBatch(World target, FontMetrics2 metrics, IndexedImage[] source, int[] widths, int[] heights) {
		super(target, metrics);
		this.target = target;
		// All three arrays are indexed by character code, one entry per source image.
		this.glyphs = new ColorTile[source.length];
		this.xOffsets = new int[source.length];
		this.yOffsets = new int[source.length];
		for (int index = 0; index < source.length; index++) {
			this.glyphs[index] = coverage(target, source[index].exportState(false), widths[index], heights[index]);
			// Glyph offsets come from each source image's own offsets.
			this.xOffsets[index] = source[index].offsetX;
			this.yOffsets[index] = source[index].offsetY;
		}
	}

	MixedBatch(World target, FontMetrics2 metrics, SpriteRaster[] source, int[] widths, int[] heights) {
		super(target, metrics);
		this.target = target;
		this.glyphs = new ColorTile[source.length];
		this.xOffsets = new int[source.length];
		this.yOffsets = new int[source.length];
		for (int index = 0; index < source.length; index++) {
			this.glyphs[index] = coverage(target, source[index].exportState(false), widths[index], heights[index]);
			// For SpriteRaster sources the offsets come from getFrame and getUnits.
			this.xOffsets[index] = source[index].getFrame();
			this.yOffsets[index] = source[index].getUnits();
		}
	}

	/**
	 * A white tile that keeps only the alpha of each ARGB pixel.
	 */
	static ColorTile coverage(World target, int[] argb, int width, int height) {
		int[] pixels = new int[argb.length];
		for (int index = 0; index < argb.length; index++) {
			// Keeps the alpha byte and sets RGB to white: 0x80123456 becomes 0x80ffffff.
			pixels[index] = argb[index] & 0xff000000 | 0xffffff;
		}
		return new ColorTile(target, pixels, width, height);
	}

	/**
	 * Draws glyph c at x, y in colour, through mask (origin maskX, maskY) when it is given.
	 */
	void drawMasked(char c, int x, int y, int colour, ClientUtils mask, int maskX, int maskY) {
		// c indexes the tables directly, so a char at or past glyphs.length throws.
		ColorTile glyph = this.glyphs[c];
		int left = x + this.xOffsets[c];
		int top = y + this.yOffsets[c];
		// The glyph is drawn at full size at its offset position, with the mask origin taken from
		// maskX and maskY.
		glyph.blit(left, top, glyph.width, glyph.height, 0, colour, 1, (IndexedSprite) mask, maskX, maskY, left, top, glyph.width, glyph.height);
	}

	@Override
	void drawGlyph(char c, int x, int y, int colour, boolean shadow) {
		// shadow is not read; every draw path goes through drawMasked, and the unmasked ones pass
		// a null mask.
		this.drawMasked(c, x, y, colour, null, 0, 0);
	}

	@Override
	void plotGlyph(char c, int x, int y, int colour, boolean shadow) {
		this.drawMasked(c, x, y, colour, null, 0, 0);
	}

	@Override
	void plotGlyphAlt(char c, int x, int y, int colour, boolean shadow) {
		this.drawMasked(c, x, y, colour, null, 0, 0);
	}

	@Override
	void drawGlyphClipped(char c, int x, int y, int colour, boolean shadow, ClientUtils mask, int maskX, int maskY) {
		this.drawMasked(c, x, y, colour, mask, maskX, maskY);
	}

	@Override
	void plotGlyphClipped(char c, int x, int y, int colour, boolean shadow, ClientUtils mask, int maskX, int maskY) {
		this.drawMasked(c, x, y, colour, mask, maskX, maskY);
	}

	@Override
	void plotGlyphShadow(char c, int x, int y, int colour, boolean shadow, ClientUtils mask, int maskX, int maskY) {
		this.drawMasked(c, x, y, colour, mask, maskX, maskY);
	}
}
