package unnamed;

/**
 * The OpenGL toolkit's clip mask: the rows of an IndexedSprite's spans as an alpha texture, opaque
 * inside each row's span, which BitmapFontRenderer draws glyphs through.
 */
public class GlMaskImage extends ClientUtils {

	final GlTexture texture;

	GlMaskImage(RenderContext context, int width, int height, int[] rowOffsets, int[] rowWidths) {
		// Starts all zero, so texels outside each row's span stay transparent.
		byte[] alpha = new byte[width * height];
		for (int y = 0; y < height; y++) {
			// rowOffsets[y] plus rowWidths[y] must not exceed width, or the span spills into the
			// next row.
			int start = y * width + rowOffsets[y];
			for (int x = 0; x < rowWidths[y]; x++) {
				alpha[start + x] = (byte) 0xff;
			}
		}
		this.texture = GlTexture.createFromBytes(context, TileType.ALPHA, SpriteSize.SIZE_5_1, width, height, false, alpha, TileType.ALPHA);
	}
}
