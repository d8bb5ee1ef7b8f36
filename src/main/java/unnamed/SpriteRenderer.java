package unnamed;

/**
 * A sprite that the software renderer (World) draws straight into its pixel array and, for the
 * depth draws of particles and textured tiles, its depth buffer. The subclasses differ only in how
 * they keep their pixels (ColorTile ARGB with an alpha per pixel, PlainTile opaque pixels where 0
 * is transparent, PaletteTile palette indices where index 0 is transparent); every draw reads a
 * pixel through argbAt and puts it through the same tint and blend rules (see Sprite). All draws
 * stay inside World's clip rectangle and scale nearest-neighbour.
 */
abstract class SpriteRenderer extends Sprite {

	final World target;
	final int width;
	final int height;

	SpriteRenderer(World target, int width, int height) {
		this.target = target;
		this.width = width;
		this.height = height;
	}

	/**
	 * The stored pixel at index (x + y * width) as ARGB; alpha 0 is not drawn.
	 */
	abstract int argbAt(int index);

	/**
	 * A World surface (rows by columns, as World.newSurface makes them) holding a copy of the
	 * pixels as ARGB; the sprites that keep ARGB pixels hand out their own array instead.
	 */
	@Override
	public Tickable getHandle() {
		// This is a new array, so drawing into the surface does not change what argbAt reads.
		int[] argb = new int[this.width * this.height];
		for (int i = 0; i < argb.length; i++)
			argb[i] = this.argbAt(i);
		// The surface takes rows first, so height comes before width.
		return new ModelData(this.height, this.width, argb);
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	@Override
	public void draw(int x, int y, int mode, int colour, int blend) {
		// The clip area equals the image box, so only World's clip cuts the draw.
		this.blit(x + this.padLeft, y + this.padTop, this.width, this.height, mode, colour, blend, null, 0, 0, x + this.padLeft, y + this.padTop, this.width, this.height);
	}

	/**
	 * The stored pixels are scaled to width by height, and the margins before them by the same
	 * factors, so a draw at getWidth by getHeight is the plain draw.
	 */
	@Override
	public void drawScaled(int x, int y, int width, int height, int mode, int colour, int blend) {
		// Margins scale with the image. padLeft 4 on a 16-wide image drawn 32 wide moves it 8
		// pixels right.
		int left = x + this.padLeft * width / this.width;
		int top = y + this.padTop * height / this.height;
		this.blit(left, top, width, height, mode, colour, blend, null, 0, 0, left, top, width, height);
	}

	@Override
	public void drawTiledTinted(int x, int y, int width, int height, int mode, int colour, int blend) {
		// Steps by the stored size, without the margins.
		for (int tileY = y; tileY < y + height; tileY += this.height) {
			for (int tileX = x; tileX < x + width; tileX += this.width) {
				// The area x, y, width, height is the clip, so the last row and column are cut.
				this.blit(tileX, tileY, this.width, this.height, mode, colour, blend, null, 0, 0, x, y, width, height);
			}
		}
	}

	@Override
	public void drawRotatedScaled(float centreX, float centreY, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int colour, int blend) {
		this.blitRotated(centreX, centreY, anchorX, anchorY, scaleX, scaleY, angle, mode, colour, blend, null, 0, 0);
	}

	@Override
	public void drawClipped(int x, int y, ClientUtils mask, int maskX, int maskY) {
		// No scaling or tint. The mask is cast, so anything other than an IndexedSprite throws
		// ClassCastException.
		this.blit(x + this.padLeft, y + this.padTop, this.width, this.height, 1, -1, 1, (IndexedSprite) mask, maskX, maskY, x + this.padLeft, y + this.padTop, this.width, this.height);
	}

	@Override
	public void renderAt(float centreX, float centreY, int scale, int angle, ClientUtils mask, int maskX, int maskY) {
		// Anchored on the stored centre.
		this.blitRotated(centreX, centreY, this.width / 2.0F, this.height / 2.0F, scale, scale, angle, 1, -1, 1, (IndexedSprite) mask, maskX, maskY);
	}

	@Override
	public void drawRotatedMasked(float centreX, float centreY, int anchorX, int anchorY, int scale, int angle, ClientUtils mask, int maskX, int maskY) {
		this.blitRotated(centreX, centreY, anchorX, anchorY, scale, scale, angle, 1, -1, 1, (IndexedSprite) mask, maskX, maskY);
	}

	/**
	 * Into the ARGB store (width * height, row-major) of PlainTile or ColorTile, the images
	 * World.createSprite and createEmptySprite make: every copied pixel opaque, as the minimap
	 * draws its ground (a black tile 0 too).
	 */
	@Override
	public void copyFrom(int x, int y, int width, int height, int srcX, int srcY) {
		// Any other sprite type throws ClassCastException here.
		int[] pixels = this instanceof ColorTile ? ((ColorTile) this).pixels : ((PlainTile) this).pixels;
		int stride = this.target.stride * -1817124929;
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				// OR with 0xff000000 forces alpha 255, so black 0 is copied as opaque rather than
				// transparent. Nothing is clipped, so both rectangles must fit their stores.
				pixels[x + column + (y + row) * this.width] = this.target.pixels[srcX + column + (srcY + row) * stride] | 0xff000000;
			}
		}
	}

	/**
	 * Draws the image scaled to width by height at x, y, at the given depth: with writeColour the
	 * pixels are drawn, with depthTest only where depth is below the stored depth, and with
	 * depthWrite the depth of every drawn pixel is stored. The image repeats repeat times across
	 * the box on each axis; clamp holds the last row and column instead of wrapping where the
	 * box runs past the image. mode, colour and blend are as for Sprite's draws.
	 */
	void drawScaled(boolean writeColour, boolean depthTest, boolean depthWrite, int x, int y, float depth, int width, int height, int mode, int colour, int blend, int repeat, boolean clamp) {
		World target = this.target;
		// Returning on an empty box also keeps the row and column mappings below from dividing by
		// zero.
		if (target.pixels == null || width <= 0 || height <= 0) {
			return;
		}
		int stride = target.stride * -1817124929;
		int left = Math.max(x, target.clipLeft * 963171563);
		int top = Math.max(y, target.clipTop * -1917871983);
		int right = Math.min(x + width, target.clipRight * -1075125721);
		int bottom = Math.min(y + height, target.clipBottom * 1708805733);
		for (int row = top; row < bottom; row++) {
			// Example: image height 16, box height 32, repeat 2. Box row 20 maps to 20*16*2/32 =
			// 20, which wraps to 4 or clamps to 15.
			int v = (row - y) * this.height * repeat / height;
			v = clamp ? Math.min(v, this.height - 1) : v % this.height;
			int dest = row * stride + left;
			for (int col = left; col < right; col++, dest++) {
				// Smaller depth is nearer. A pixel at or behind the stored depth is skipped before
				// any image read.
				if (depthTest && depth >= target.depthBuffer[dest]) {
					continue;
				}
				int u = (col - x) * this.width * repeat / width;
				u = clamp ? Math.min(u, this.width - 1) : u % this.width;
				int argb = this.argbAt(u + v * this.width);
				if (mode == 0 && colour != -1) {
					argb = tint(argb, colour);
				}
				// Pixels that are transparent after tinting neither draw nor write depth.
				if (argb >>> 24 == 0) {
					continue;
				}
				if (writeColour) {
					plot(target.pixels, dest, argb, blend);
				}
				if (depthWrite) {
					target.depthBuffer[dest] = depth;
				}
			}
		}
	}

	/**
	 * Same as the depth drawScaled.
	 */
	void drawTransformed(boolean writeColour, boolean depthTest, boolean depthWrite, int x, int y, float depth, int width, int height, int mode, int colour, int blend, int repeat, boolean clamp) {
		this.drawScaled(writeColour, depthTest, depthWrite, x, y, depth, width, height, mode, colour, blend, repeat, clamp);
	}

	/**
	 * Draws the stored pixels scaled to width by height at x, y, inside both World's clip and the
	 * area clipX, clipY, clipWidth, clipHeight, and, with a mask, only on the span that the mask
	 * (its origin at maskX, maskY) gives each row.
	 */
	final void blit(int x, int y, int width, int height, int mode, int colour, int blend, IndexedSprite mask, int maskX, int maskY, int clipX, int clipY, int clipWidth, int clipHeight) {
		World target = this.target;
		if (target.pixels == null || width <= 0 || height <= 0) {
			return;
		}
		int stride = target.stride * -1817124929;
		// The image box, the clip area and World's clip all intersect here.
		int left = Math.max(Math.max(x, clipX), target.clipLeft * 963171563);
		int top = Math.max(Math.max(y, clipY), target.clipTop * -1917871983);
		int right = Math.min(Math.min(x + width, clipX + clipWidth), target.clipRight * -1075125721);
		int bottom = Math.min(Math.min(y + height, clipY + clipHeight), target.clipBottom * 1708805733);
		for (int row = top; row < bottom; row++) {
			int rowLeft = left;
			int rowRight = right;
			if (mask != null) {
				int maskRow = row - maskY;
				// Rows outside the mask are skipped whole.
				if (maskRow < 0 || maskRow >= mask.rowOffsets.length) {
					continue;
				}
				// The mask gives each row one span, starting at rowOffsets and rowWidths wide.
				rowLeft = Math.max(rowLeft, maskX + mask.rowOffsets[maskRow]);
				rowRight = Math.min(rowRight, maskX + mask.rowOffsets[maskRow] + mask.rowWidths[maskRow]);
			}
			// Nearest-neighbour row pick. With image height 8 drawn 16 tall, row y+5 reads image
			// row 5*8/16 = 2.
			int source = (row - y) * this.height / height * this.width;
			int dest = row * stride + rowLeft;
			for (int col = rowLeft; col < rowRight; col++, dest++) {
				int argb = this.argbAt(source + (col - x) * this.width / width);
				if (mode == 0 && colour != -1) {
					argb = tint(argb, colour);
				}
				if (argb >>> 24 != 0) {
					plot(target.pixels, dest, argb, blend);
				}
			}
		}
	}

	/**
	 * Draws the image rotated by angle (65536 to a full turn) and scaled by scaleX, scaleY (4096
	 * for 1.0) about anchorX, anchorY in the stored pixels, which lands on centreX, centreY. Each
	 * pixel of the covered box is mapped back into the image. A positive angle turns the image
	 * anticlockwise on screen: the minimap draws its image at the negated camera yaw, and its
	 * markers (TaskRunner.drawActor, Actor2.renderArea) turn their offsets clockwise by the yaw.
	 */
	final void blitRotated(float centreX, float centreY, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int colour, int blend, IndexedSprite mask, int maskX, int maskY) {
		World target = this.target;
		// A zero scale would divide by zero in the back-mapping.
		if (target.pixels == null || scaleX == 0 || scaleY == 0) {
			return;
		}
		// 16384 is a quarter turn, pi/2.
		double radians = angle * Math.PI * 2.0D / 65536.0D;
		float sin = (float) Math.sin(radians);
		float cos = (float) Math.cos(radians);
		float unitX = scaleX / 4096.0F;
		float unitY = scaleY / 4096.0F;
		// The box reaches as far as the image corner furthest from the anchor.
		float reachX = Math.max(anchorX, this.width - anchorX) * Math.abs(unitX);
		float reachY = Math.max(anchorY, this.height - anchorY) * Math.abs(unitY);
		// Radius of the square box: reachX 3 and reachY 4 give 5.
		int reach = (int) Math.ceil(Math.sqrt(reachX * reachX + reachY * reachY));
		int stride = target.stride * -1817124929;
		int left = Math.max((int) centreX - reach, target.clipLeft * 963171563);
		int top = Math.max((int) centreY - reach, target.clipTop * -1917871983);
		// The +1 keeps the pixel under centre + reach inside the box.
		int right = Math.min((int) centreX + reach + 1, target.clipRight * -1075125721);
		int bottom = Math.min((int) centreY + reach + 1, target.clipBottom * 1708805733);
		for (int row = top; row < bottom; row++) {
			int rowLeft = left;
			int rowRight = right;
			if (mask != null) {
				int maskRow = row - maskY;
				if (maskRow < 0 || maskRow >= mask.rowOffsets.length) {
					continue;
				}
				rowLeft = Math.max(rowLeft, maskX + mask.rowOffsets[maskRow]);
				rowRight = Math.min(rowRight, maskX + mask.rowOffsets[maskRow] + mask.rowWidths[maskRow]);
			}
			// Pixel centres are mapped, so a pixel is drawn when its centre lands inside the
			// image.
			float dy = row + 0.5F - centreY;
			int dest = row * stride + rowLeft;
			for (int col = rowLeft; col < rowRight; col++, dest++) {
				float dx = col + 0.5F - centreX;
				// Undoes the rotation, then the scale. floor rather than a cast sends -0.5 to -1,
				// where it is rejected instead of being read as column 0.
				int u = (int) Math.floor((dx * cos - dy * sin) / unitX + anchorX);
				int v = (int) Math.floor((dy * cos + dx * sin) / unitY + anchorY);
				// Box pixels that map outside the image are skipped.
				if (u < 0 || v < 0 || u >= this.width || v >= this.height) {
					continue;
				}
				int argb = this.argbAt(u + v * this.width);
				if (mode == 0 && colour != -1) {
					argb = tint(argb, colour);
				}
				if (argb >>> 24 != 0) {
					plot(target.pixels, dest, argb, blend);
				}
			}
		}
	}

	/**
	 * Multiplies each colour channel of argb by colour's and its alpha by colour's alpha.
	 */
	static int tint(int argb, int colour) {
		// Multiplying by channel + 1, then >> 8, keeps 255 exact: 200*256 >> 8 = 200. A colour
		// channel of 127 gives 200*128 >> 8 = 100.
		int alpha = (argb >>> 24) * ((colour >>> 24) + 1) >> 8;
		int red = (argb >> 16 & 0xff) * ((colour >> 16 & 0xff) + 1) >> 8;
		int green = (argb >> 8 & 0xff) * ((colour >> 8 & 0xff) + 1) >> 8;
		int blue = (argb & 0xff) * ((colour & 0xff) + 1) >> 8;
		return alpha << 24 | red << 16 | green << 8 | blue;
	}

	/**
	 * Puts one pixel: blend 0 (or blend 1 at alpha 255) copies it, blend 1 mixes it over the
	 * target by its alpha as World.fillCircle does, blend 2 adds it whole with saturation (as
	 * fillCircle's mode 2, its alpha byte wrapping); any other blend throws.
	 */
	static void plot(int[] pixels, int dest, int argb, int blend) {
		int alpha = argb >>> 24;
		// Blend 1 at alpha 255 is a plain copy, which skips the mix.
		if (blend == 0 || blend == 1 && alpha == 255) {
			pixels[dest] = argb;
		} else if (blend == 1) {
			// The weights add up to 256. Alpha 64 takes 64/256 of the source and 192/256 of the
			// target. Red and blue share one multiply through 0xff00ff, and green goes alone. The
			// result keeps the source alpha.
			int inverse = 256 - alpha;
			int pixel = pixels[dest];
			pixels[dest] = (alpha << 24) + ((argb & 0xff00ff) * alpha >> 8 & 0xff00ff) + (alpha * (argb & 0xff00) >> 8 & 0xff00)
					+ ((inverse * (pixel & 0xff00ff) >> 8 & 0xff00ff) + (inverse * (pixel & 0xff00) >> 8 & 0xff00));
		} else if (blend == 2) {
			int pixel = pixels[dest];
			// Carries out of blue, green and red land at bits 8, 16 and 24. overflow - (overflow
			// >>> 8) turns each carry into 0xff across its channel, so blue 200 + 100 saturates to
			// 255.
			int sum = argb + pixel;
			int redBlue = (pixel & 0xff00ff) + (argb & 0xff00ff);
			int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
			pixels[dest] = sum - overflow | overflow - (overflow >>> 8);
		} else {
			throw new IllegalArgumentException();
		}
	}
}
