package unnamed;

/**
 * The palette twin of GlyphBatch: every glyph is a PaletteTile drawn in its own colours, and the
 * shadow flag picks a second tile over a grey copy of the glyph's palette.
 */
public class IndexedBatch extends TextRenderer {

	World target;
	PaletteTile[] glyphs;
	PaletteTile[] shadows;
	int[] xOffsets;
	int[] yOffsets;

	IndexedBatch(World target, FontMetrics2 metrics, IndexedImage[] source, int[] widths, int[] heights) {
		super(target, metrics);
		this.target = target;
		this.glyphs = new PaletteTile[source.length];
		this.shadows = new PaletteTile[source.length];
		this.xOffsets = new int[source.length];
		this.yOffsets = new int[source.length];
		for (int index = 0; index < source.length; index++) {
			IndexedImage glyph = source[index];
			// Each glyph gets its own grey palette, and the glyph's own palette is left unchanged.
			int[] grey = new int[glyph.palette.length];
			for (int entry = 0; entry < grey.length; entry++) {
				int colour = glyph.palette[entry];
				// Grey value (4G + 3R + B) / 8, as GlyphBatch makes its shadows.
				int intensity = (colour >> 8 & 0xff) * 4 + 3 * (colour >> 16 & 0xff) + (colour & 0xff) >> 3;
				// For pure red 0xff0000 the level is (3 * 255) >> 3 = 95, written to all three
				// channels as 0x5f5f5f.
				grey[entry] = intensity << 16 | intensity << 8 | intensity;
			}
			// The glyph tile and its shadow share one pixel array; only their palettes differ.
			this.glyphs[index] = new PaletteTile(target, glyph.pixels, glyph.palette, widths[index], heights[index]);
			this.shadows[index] = new PaletteTile(target, glyph.pixels, grey, widths[index], heights[index]);
			this.xOffsets[index] = glyph.offsetX;
			this.yOffsets[index] = glyph.offsetY;
		}
	}

	/**
	 * Draws glyph c (its shadow tile with shadow) at x, y, through mask (origin maskX, maskY)
	 * when it is given.
	 */
	void drawMasked(char c, int x, int y, int colour, boolean shadow, ClientUtils mask, int maskX, int maskY) {
		// c indexes the arrays directly, so it must be below the number of source glyphs.
		PaletteTile glyph = shadow ? this.shadows[c] : this.glyphs[c];
		int left = x + this.xOffsets[c];
		int top = y + this.yOffsets[c];
		// mask must be null or an IndexedSprite for this cast to pass; null draws with no mask.
		glyph.blit(left, top, glyph.width, glyph.height, 1, colour, 1, (IndexedSprite) mask, maskX, maskY, left, top, glyph.width, glyph.height);
	}

	@Override
	void drawGlyph(char c, int x, int y, int colour, boolean shadow) {
		// Every entry point without a mask draws through drawMasked with a null mask.
		this.drawMasked(c, x, y, colour, shadow, null, 0, 0);
	}

	@Override
	void plotGlyph(char c, int x, int y, int colour, boolean shadow) {
		this.drawMasked(c, x, y, colour, shadow, null, 0, 0);
	}

	@Override
	void plotGlyphAlt(char c, int x, int y, int colour, boolean shadow) {
		this.drawMasked(c, x, y, colour, shadow, null, 0, 0);
	}

	@Override
	void drawGlyphClipped(char c, int x, int y, int colour, boolean shadow, ClientUtils mask, int maskX, int maskY) {
		this.drawMasked(c, x, y, colour, shadow, mask, maskX, maskY);
	}

	@Override
	void plotGlyphClipped(char c, int x, int y, int colour, boolean shadow, ClientUtils mask, int maskX, int maskY) {
		this.drawMasked(c, x, y, colour, shadow, mask, maskX, maskY);
	}

	@Override
	void plotGlyphShadow(char c, int x, int y, int colour, boolean shadow, ClientUtils mask, int maskX, int maskY) {
		this.drawMasked(c, x, y, colour, shadow, mask, maskX, maskY);
	}

	/**
	 * Places the camera distance units from the look point (lookX, lookY, lookZ) at pitch and yaw
	 * (16384 to a turn), facing it: the camera position, pitch and yaw that SceneTask.renderScene
	 * builds its view from and ScriptHelpers2.updateCamera eases toward. As in the cutscene
	 * look-at (IndexedValueTable.updateCamera: pitch atan2(dy, horizontal), yaw -atan2(dx, dz) from
	 * the camera to the look point), y grows downward, a positive pitch looks down and yaw 0 faces
	 * +z, so the camera stands back along -z and up. The callers' viewHeight is not used here.
	 */
	static final void placeCamera(int lookX, int lookY, int lookZ, int pitch, int yaw, int distance, int viewHeight, int dummy) {
		// The & 16383 wraps any angle into the table, negative ones included. With pitch 0 and yaw
		// 0, horizontal is the full distance, so the camera sits at (lookX, lookY, lookZ -
		// distance).
		int horizontal = distance * SineTable.COS_TABLE[pitch & 16383] >> 14;
		int cameraX = lookX + (horizontal * SineTable.SIN_TABLE[yaw & 16383] >> 14);
		int cameraY = lookY - (distance * SineTable.SIN_TABLE[pitch & 16383] >> 14);
		int cameraZ = lookZ - (horizontal * SineTable.COS_TABLE[yaw & 16383] >> 14);
		// Each field is written in its scaled form, as it is stored.
		TextureProvider.pendingCount = cameraX * 1010385175;
		AnimDecoder.lastCount = cameraY * -106420271;
		Category2.counter = cameraZ * 182266059;
		SelectionState.cameraPitch = pitch * 39841569;
		DefinitionDecoder2.sharedCounter = yaw * 292377071;
	}
}
