package unnamed;

/**
 * The triangle rasterizer of one World worker thread. It fills triangles into the World's pixel
 * and depth buffers, in coordinates relative to the clip rectangle's top-left corner: row r of the
 * clip starts at pixel index rowOffsets[r], and the clip is width by height pixels. World keeps
 * the clip fields (scaleX, scaleY, centerX, centerY, width, height, rowOffsets) up to date in
 * updateLayout.
 *
 * alpha is the transparency of what is drawn: 0 writes the colour, 255 - a blends it over the
 * pixel with opacity a. With additive set, the colour is added to the pixel with saturation. A
 * depth test keeps the pixels nearer (smaller depth) than the buffer and writes their depth.
 */
public class Rasterizer2 {
	/** The most rows a clip can have. */
	static final int MAX_ROWS = 4096;

	final World world;
	/** Pixel index of the clip's left column on each clip row. */
	final int[] rowOffsets = new int[MAX_ROWS];
	float scaleX;
	float scaleY;
	float centerX;
	float centerY;
	int width;
	int height;
	/** Set when some vertex x may lie outside 0..width, so spans must be clipped in x. */
	boolean clipEdges;
	boolean additive;
	int alpha;
	/** False while a triangle is being set up and drawn. */
	boolean ready = true;

	Rasterizer2(World world) {
		this.world = world;
	}

	/** The screen x of the clip's left edge, which vertex x values are made relative to. */
	int originX() {
		return this.world.clipLeft * 963171563;
	}

	/** The screen y of the clip's top edge, which vertex y values are made relative to. */
	int originY() {
		return this.world.clipTop * -1917871983;
	}

	/**
	 * Fills a triangle in one colour. drawPixels writes colour, testDepth tests and writes the
	 * depth buffer; keepDepth tests depth without writing it.
	 */
	void drawTriangle(boolean drawPixels, boolean testDepth, boolean keepDepth, int y0, int y1, int y2, int x0, int x1, int x2, float z0,
			float z1, float z2, int colour) {
		this.drawTriangle(drawPixels, testDepth, keepDepth, y0, y1, y2, x0, x1, x2, z0, z1, z2, colour, colour, colour);
	}

	/**
	 * Fills a triangle with its vertex colours interpolated (Gouraud shading); otherwise as the
	 * one-colour drawTriangle.
	 */
	void drawTriangle(boolean drawPixels, boolean testDepth, boolean keepDepth, int y0, int y1, int y2, int x0, int x1, int x2, float z0,
			float z1, float z2, int colour0, int colour1, int colour2) {
		int[] pixels = this.world.pixels;
		float[] depthBuffer = this.world.depthBuffer;
		// A null buffer turns that output off instead of failing. With neither output there is
		// nothing to draw.
		boolean colourOut = drawPixels && pixels != null;
		boolean depthOut = testDepth && depthBuffer != null;
		if (!colourOut && !depthOut) {
			return;
		}
		// Twice the signed area; a degenerate triangle covers no pixel centre.
		long area = (long) (x1 - x0) * (y2 - y0) - (long) (x2 - x0) * (y1 - y0);
		if (area == 0L) {
			return;
		}
		// rowOffsets has only MAX_ROWS entries, so rows are capped by both the clip and the array.
		int rows = Math.min(this.height, MAX_ROWS);
		int minY = Math.max(Math.min(y0, Math.min(y1, y2)), 0);
		int maxY = Math.min(Math.max(y0, Math.max(y1, y2)), rows - 1);
		int minX = Math.min(x0, Math.min(x1, x2));
		int maxX = Math.max(x0, Math.max(x1, x2));
		// Without clipEdges, x is not clamped at 0, so callers must keep every vertex x at 0 or
		// more. A negative x would index into the previous row.
		if (this.clipEdges) {
			minX = Math.max(minX, 0);
		}
		// World's callers set clipEdges only for a vertex x below 0 or past width, so x == width
		// counts as inside; the column there lies outside the clip.
		maxX = Math.min(maxX, this.width - 1);
		// Equal vertex colours skip the per-pixel mix.
		boolean flat = colour0 == colour1 && colour1 == colour2;
		// Multiplying by sign lets the tests below work for either winding: pixels inside get
		// positive weights.
		long sign = area > 0L ? 1L : -1L;
		// Whether a pixel lying on each edge is drawn, decided once for the triangle.
		boolean onEdge0 = isLeftOrTop(sign * (y1 - y2), sign * (x2 - x1));
		boolean onEdge1 = isLeftOrTop(sign * (y2 - y0), sign * (x0 - x2));
		boolean onEdge2 = isLeftOrTop(sign * (y0 - y1), sign * (x1 - x0));
		for (int y = minY; y <= maxY; y++) {
			// Relies on updateLayout having filled rowOffsets for every row below height.
			int row = this.rowOffsets[y];
			for (int x = minX; x <= maxX; x++) {
				// Barycentric weights of the pixel, scaled by the area; all share the area's sign
				// inside the triangle.
				long w0 = (long) (x1 - x) * (y2 - y) - (long) (x2 - x) * (y1 - y);
				long w1 = (long) (x2 - x) * (y0 - y) - (long) (x0 - x) * (y2 - y);
				// The third weight comes from the area instead of a third cross product; the three
				// always sum to area.
				long w2 = area - w0 - w1;
				if (!covers(sign * w0, onEdge0) || !covers(sign * w1, onEdge1) || !covers(sign * w2, onEdge2)) {
					continue;
				}
				// Example: for (0,0), (4,0), (0,4) the area is 16. Pixel (1,1) gets w0 8, w1 4 and
				// w2 4, so b0 is 0.5 and b1 and b2 are 0.25.
				float b0 = (float) w0 / area;
				float b1 = (float) w1 / area;
				float b2 = 1.0F - b0 - b1;
				int index = row + x;
				if (depthOut) {
					float depth = b0 * z0 + b1 * z1 + b2 * z2;
					// Written negated so that a NaN depth fails the test too. An equal depth is
					// also rejected.
					if (!(depth < depthBuffer[index])) {
						continue;
					}
					if (!keepDepth) {
						depthBuffer[index] = depth;
					}
				}
				if (colourOut) {
					int colour = flat ? colour0 : mix(colour0, colour1, colour2, b0, b1, b2);
					pixels[index] = this.blend(pixels[index], colour);
				}
			}
		}
	}

	/**
	 * Whether a pixel at weight w from an edge is drawn: inside, or on the edge when the edge's
	 * pixels are drawn (onEdge, from isLeftOrTop).
	 */
	private static boolean covers(long w, boolean onEdge) {
		return w > 0L || w == 0L && onEdge;
	}

	/**
	 * Whether the edge whose inward normal is (a, b) is a left edge or a top one, whose pixels are
	 * drawn. Two triangles that share an edge (World's quads and thick lines are drawn as two)
	 * then draw each pixel on it once.
	 */
	private static boolean isLeftOrTop(long a, long b) {
		return a > 0L || a == 0L && b > 0L;
	}

	private static int mix(int c0, int c1, int c2, float b0, float b1, float b2) {
		int red = (int) (b0 * (c0 >> 16 & 0xff) + b1 * (c1 >> 16 & 0xff) + b2 * (c2 >> 16 & 0xff));
		int green = (int) (b0 * (c0 >> 8 & 0xff) + b1 * (c1 >> 8 & 0xff) + b2 * (c2 >> 8 & 0xff));
		int blue = (int) (b0 * (c0 & 0xff) + b1 * (c1 & 0xff) + b2 * (c2 & 0xff));
		// The result takes c0's alpha. Float rounding can push a channel just past 0..255, hence
		// the clamp.
		return c0 & 0xff000000 | clamp(red) << 16 | clamp(green) << 8 | clamp(blue);
	}

	private static int clamp(int channel) {
		return channel < 0 ? 0 : channel > 255 ? 255 : channel;
	}

	private int blend(int pixel, int colour) {
		if (this.additive) {
			// Adds each channel and saturates at 255, as World's blend mode 2 does.
			int sum = pixel + (colour & 0xffffff);
			int redBlue = (colour & 0xff00ff) + (pixel & 0xff00ff);
			// Carries land on bits 8, 16 and 24. Subtracting them stops a channel bleeding into
			// the next, and carry - (carry >>> 8) fills a carried channel with 0xff. Example: red
			// 0xc0 + 0x80 carries 0x1000000, and the result's red is 0xff.
			int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
			return sum - overflow | overflow - (overflow >>> 8);
		}
		if (this.alpha == 0) {
			// Alpha 0 replaces the pixel outright, with no multiply.
			return colour;
		}
		int keep = this.alpha;
		// alpha weights the old pixel out of 256. Alpha 64 gives take 192: three quarters colour,
		// one quarter pixel.
		int take = 256 - keep;
		// Red and blue share one multiply: each product stays below 0x10000, so the two fields
		// never overlap.
		int redBlue = ((colour & 0xff00ff) * take + (pixel & 0xff00ff) * keep) >> 8 & 0xff00ff;
		int green = ((colour & 0xff00) * take + (pixel & 0xff00) * keep) >> 8 & 0xff00;
		return pixel & 0xff000000 | redBlue | green;
	}
}
