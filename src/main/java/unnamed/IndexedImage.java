package unnamed;

/**
 * A palette sprite: one palette index per pixel in row-major order (index x + y * width), an
 * optional alpha byte per pixel, and a frame of padding on each side (offsetX and offsetY are the
 * left and top padding). Palette index 0 is transparent; without an alpha array every other index
 * is opaque. It answers the same Canvas2 calls as SpriteRaster, with colours looked up in the
 * palette. The decoders share one palette between the sprites of a sheet, so every change to the
 * palette is made on this sprite's own copy.
 */
public class IndexedImage extends Canvas2 {
	/**
	 * width and height cover only the stored pixels. The full size adds offsetX and padRight
	 * across, and offsetY and padBottom down.
	 */
	int offsetX;
	int offsetY;
	int padRight;
	int padBottom;
	int width;
	int height;
	byte[] pixels;
	int[] palette;
	byte[] alpha;

	IndexedImage() {
	}

	boolean hasAlpha() {
		return this.alpha != null;
	}

	/**
	 * The ARGB colour of pixel i: 0 for index 0 without an alpha array.
	 */
	int colourAt(int i) {
		// The mask is needed because Java bytes are signed: index 200 would otherwise read as -56.
		int index = this.pixels[i] & 0xff;
		if (this.alpha != null) {
			// With an alpha array even index 0 takes its palette colour, so transparency then
			// comes from alpha alone.
			return (this.alpha[i] & 0xff) << 24 | this.palette[index];
		}
		// Without alpha, every non-zero index gets full alpha 0xff.
		return index == 0 ? 0 : 0xff000000 | this.palette[index];
	}

	/**
	 * Whether pixel i has a non-zero alpha, as SpriteRaster tests its pixels.
	 */
	boolean isOpaqueAt(int i) {
		// Without alpha, any non-zero index counts as opaque.
		return this.alpha != null ? this.alpha[i] != 0 : this.pixels[i] != 0;
	}

	/**
	 * The palette index of an RGB colour: an equal entry, else a new entry while the palette has
	 * fewer than 256, else the nearest entry. Black is kept as 1, as the decoders store it, so
	 * that it stays apart from the transparent 0.
	 */
	int paletteIndex(int rgb) {
		// Alpha is dropped before matching, because the palette holds RGB only.
		rgb &= 0xffffff;
		if (rgb == 0) {
			rgb = 1;
		}
		// The search starts at 1, so a colour never maps to the transparent 0.
		for (int i = 1; i < this.palette.length; i++) {
			if (this.palette[i] == rgb) {
				return i;
			}
		}
		// A new entry is added only below 256, so the index still fits in a byte. The grown array
		// is new, so a palette shared with other sprites is left unchanged.
		if (this.palette.length < 256) {
			int[] grown = new int[this.palette.length + 1];
			System.arraycopy(this.palette, 0, grown, 0, this.palette.length);
			grown[this.palette.length] = rgb;
			this.palette = grown;
			return this.palette.length - 1;
		}
		// The nearest entry is found by squared RGB distance; on a tie the lower index wins.
		int nearest = 1;
		int best = Integer.MAX_VALUE;
		for (int i = 1; i < this.palette.length; i++) {
			int dr = (this.palette[i] >> 16 & 0xff) - (rgb >> 16 & 0xff);
			int dg = (this.palette[i] >> 8 & 0xff) - (rgb >> 8 & 0xff);
			int db = (this.palette[i] & 0xff) - (rgb & 0xff);
			int distance = dr * dr + dg * dg + db * db;
			if (distance < best) {
				best = distance;
				nearest = i;
			}
		}
		return nearest;
	}

	/**
	 * Sets pixel i to an ARGB colour. A colour that is not fully opaque brings in an alpha array,
	 * opaque for every pixel that was not index 0.
	 */
	void setColourAt(int i, int argb) {
		// With a full palette of 256 entries the stored colour may be the nearest one, not an
		// exact match.
		this.pixels[i] = (byte) this.paletteIndex(argb);
		int a = argb >>> 24;
		// Earlier pixels get full or no alpha from their index, so they look as they did before
		// alpha was added.
		if (this.alpha == null && a != 0xff) {
			this.alpha = new byte[this.pixels.length];
			for (int j = 0; j < this.pixels.length; j++) {
				this.alpha[j] = (byte) (this.pixels[j] != 0 ? 0xff : 0);
			}
		}
		if (this.alpha != null) {
			// Once an alpha array exists, even a fully opaque colour writes its 0xff here.
			this.alpha[i] = (byte) a;
		}
	}

	/**
	 * Grows the pixel area into the padding by up to amount on each side; the new cells are
	 * transparent.
	 */
	void growIntoPadding(int amount) {
		// If the stored size already equals the full size, there is no padding to grow into.
		int newWidth = this.getKey();
		int newHeight = this.getRemaining();
		if (this.width == newWidth && this.height == newHeight) {
			return;
		}
		int left = amount;
		// Each side grows no further than its own padding. With offsetX 2, padRight 1 and amount
		// 3, left becomes 2 and right 1, so the full width is unchanged.
		if (left > this.offsetX) {
			left = this.offsetX;
		}
		int right = amount;
		if (right + this.offsetX + this.width > newWidth) {
			right = newWidth - this.offsetX - this.width;
		}
		int top = amount;
		if (top > this.offsetY) {
			top = this.offsetY;
		}
		int bottom = amount;
		if (bottom + this.offsetY + this.height > newHeight) {
			bottom = newHeight - this.offsetY - this.height;
		}
		int w = this.width + left + right;
		int h = this.height + top + bottom;
		// New cells stay 0, which is transparent in both the pixels and the alpha.
		byte[] grownPixels = new byte[w * h];
		byte[] grownAlpha = this.alpha != null ? new byte[w * h] : null;
		for (int y = 0; y < this.height; y++) {
			int src = y * this.width;
			int dst = (y + top) * w + left;
			for (int x = 0; x < this.width; x++) {
				grownPixels[dst] = this.pixels[src];
				if (grownAlpha != null) {
					grownAlpha[dst] = this.alpha[src];
				}
				dst++;
				src++;
			}
		}
		// Each pad shrinks by what was taken from it, so the size including padding stays the
		// same.
		this.offsetX -= left;
		this.offsetY -= top;
		this.padRight -= right;
		this.padBottom -= bottom;
		this.width = w;
		this.height = h;
		this.pixels = grownPixels;
		this.alpha = grownAlpha;
	}

	/**
	 * Gives every transparent pixel with an opaque neighbour (left, above, right or below, read
	 * before any change) the colour, so the outline is one pixel thick.
	 */
	void outline(int colour) {
		// Marks are collected first, so pixels coloured in this pass do not spread the outline
		// further.
		int[] marked = new int[this.pixels.length];
		int count = 0;
		int index = 0;
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				if (!this.isOpaqueAt(index)) {
					// The bounds tests keep each neighbour inside the image; without the x tests,
					// index - 1 and index + 1 would wrap onto the next row.
					if ((x > 0 && this.isOpaqueAt(index - 1)) || (y > 0 && this.isOpaqueAt(index - this.width))
							|| (x < this.width - 1 && this.isOpaqueAt(index + 1))
							|| (y < this.height - 1 && this.isOpaqueAt(index + this.width))) {
						marked[count++] = index;
					}
				}
				index++;
			}
		}
		for (int i = 0; i < count; i++) {
			this.setColourAt(marked[i], colour);
		}
	}

	/**
	 * Colours each transparent pixel whose upper-left neighbour is opaque. Walking from the
	 * bottom-right tests each pixel against a neighbour not yet changed, so the colour does not
	 * spread along a diagonal; row 0 and column 0 are never coloured.
	 */
	void shadow(int colour) {
		// Stopping at y > 0 and x > 0 keeps the upper-left read inside the image.
		for (int y = this.height - 1; y > 0; y--) {
			int row = y * this.width;
			for (int x = this.width - 1; x > 0; x--) {
				// x + row - 1 - width is the pixel one row up and one column left.
				if (!this.isOpaqueAt(x + row) && this.isOpaqueAt(x + row - 1 - this.width)) {
					this.setColourAt(x + row, colour);
				}
			}
		}
	}

	/**
	 * Mirrors the pixels horizontally; the left and right padding swap.
	 */
	void mirrorHorizontally() {
		for (int y = this.height - 1; y >= 0; y--) {
			// start and end meet in the middle, so the centre pixel of an odd row stays in place.
			int start = y * this.width;
			int end = (y + 1) * this.width;
			for (; start < end; start++) {
				end--;
				byte temp = this.pixels[start];
				this.pixels[start] = this.pixels[end];
				this.pixels[end] = temp;
				if (this.alpha != null) {
					temp = this.alpha[start];
					this.alpha[start] = this.alpha[end];
					this.alpha[end] = temp;
				}
			}
		}
		int oldLeft = this.offsetX;
		this.offsetX = this.padRight;
		this.padRight = oldLeft;
	}

	/**
	 * Mirrors the pixels vertically; the top and bottom padding swap.
	 */
	void mirrorVertically() {
		// Only the top half of the rows is walked, so the middle row of an odd height stays in
		// place.
		for (int y = (this.height >> 1) - 1; y >= 0; y--) {
			int top = y * this.width;
			int bottom = (this.height - y - 1) * this.width;
			for (int x = -this.width; x < 0; x++) {
				byte temp = this.pixels[top];
				this.pixels[top] = this.pixels[bottom];
				this.pixels[bottom] = temp;
				if (this.alpha != null) {
					temp = this.alpha[top];
					this.alpha[top] = this.alpha[bottom];
					this.alpha[bottom] = temp;
				}
				top++;
				bottom++;
			}
		}
		int oldTop = this.offsetY;
		this.offsetY = this.padBottom;
		this.padBottom = oldTop;
	}

	/**
	 * Turns the pixels a quarter turn clockwise, the padding with them: left becomes top, bottom
	 * becomes left, right becomes bottom and top becomes right.
	 */
	void rotateClockwise() {
		// Output row x is input column x read from bottom to top. A 2x1 image [a b] becomes a 1x2
		// column with a above b.
		byte[] rotated = new byte[this.width * this.height];
		byte[] rotatedAlpha = this.alpha != null ? new byte[this.width * this.height] : null;
		int k = 0;
		for (int x = 0; x < this.width; x++) {
			for (int y = this.height - 1; y >= 0; y--) {
				rotated[k] = this.pixels[x + y * this.width];
				if (rotatedAlpha != null) {
					rotatedAlpha[k] = this.alpha[x + y * this.width];
				}
				k++;
			}
		}
		this.pixels = rotated;
		this.alpha = rotatedAlpha;
		// offsetY is saved first because it is overwritten before padRight takes it.
		int oldTop = this.offsetY;
		this.offsetY = this.offsetX;
		this.offsetX = this.padBottom;
		this.padBottom = this.padRight;
		this.padRight = oldTop;
		int oldHeight = this.height;
		this.height = this.width;
		this.width = oldHeight;
	}

	/**
	 * The ARGB pixels; with copy set and padding present, placed inside the padded area.
	 */
	int[] toArgb(boolean copy) {
		// When copy is set but there is no padding, the unpadded array below is returned.
		if (copy && (this.getKey() != this.width || this.getRemaining() != this.height)) {
			int k = this.getKey();
			int[] result = new int[k * this.getRemaining()];
			for (int y = 0; y < this.height; y++) {
				int src = y * this.width;
				// Padding cells stay 0, which is fully transparent.
				int dst = this.offsetX + (y + this.offsetY) * k;
				for (int x = 0; x < this.width; x++) {
					result[dst++] = this.colourAt(src++);
				}
			}
			return result;
		}
		int[] result = new int[this.width * this.height];
		for (int i = 0; i < result.length; i++) {
			result[i] = this.colourAt(i);
		}
		return result;
	}

	/**
	 * Shifts each channel of every palette colour but the transparent 0, clamped to 0..255.
	 */
	void shiftColours(int redDelta, int greenDelta, int blueDelta) {
		// The palette is cloned first, so the one shared with the sheet's other sprites is left
		// unchanged.
		this.palette = this.palette.clone();
		for (int index = 1; index < this.palette.length; index++) {
			int r = (this.palette[index] >> 16 & 0xff) + redDelta;
			// For example, red 250 with redDelta 10 clamps to 255.
			if (r < 0) {
				r = 0;
			} else if (r > 255) {
				r = 255;
			}
			int g = (this.palette[index] >> 8 & 0xff) + greenDelta;
			if (g < 0) {
				g = 0;
			} else if (g > 255) {
				g = 255;
			}
			int b = (this.palette[index] & 0xff) + blueDelta;
			if (b < 0) {
				b = 0;
			} else if (b > 255) {
				b = 255;
			}
			this.palette[index] = r << 16 | g << 8 | b;
		}
	}

	/**
	 * Only the padding is dropped; the pixels are untouched, so the full size becomes width by
	 * height.
	 */
	void clearPadding() {
		this.padBottom = 0;
		this.offsetY = 0;
		this.padRight = 0;
		this.offsetX = 0;
	}

	@Override
	public void setLevel(int level) {
		this.growIntoPadding(level);
	}

	@Override
	public void setAlpha(int alpha) {
		this.growIntoPadding(alpha);
	}

	@Override
	public void setPhase(int phase) {
		this.growIntoPadding(phase);
	}

	@Override
	public void setBias(int bias) {
		this.outline(bias);
	}

	@Override
	public void setBase(int base) {
		this.outline(base);
	}

	@Override
	public void setVelocity(int velocity) {
		this.outline(velocity);
	}

	@Override
	public void setHeight(int height) {
		this.shadow(height);
	}

	@Override
	public void setLimit(int limit) {
		this.shadow(limit);
	}

	@Override
	public void rewind() {
		this.mirrorHorizontally();
	}

	@Override
	public void endPass() {
		this.mirrorHorizontally();
	}

	@Override
	public void resetCursor() {
		this.mirrorVertically();
	}

	@Override
	public void advance() {
		this.mirrorVertically();
	}

	@Override
	public void beginPass() {
		this.mirrorVertically();
	}

	@Override
	public void markDirty() {
		this.mirrorVertically();
	}

	@Override
	public void commit() {
		this.mirrorVertically();
	}

	@Override
	public void clearMask() {
		this.mirrorVertically();
	}

	@Override
	public void suspend() {
		this.mirrorVertically();
	}

	@Override
	public void flip() {
		this.rotateClockwise();
	}

	@Override
	public void finalizeState() {
		this.rotateClockwise();
	}

	@Override
	public void flushBuffer() {
		this.rotateClockwise();
	}

	@Override
	public int[] exportState(boolean full) {
		return this.toArgb(full);
	}

	@Override
	public int[] snapshotArray(boolean copy) {
		return this.toArgb(copy);
	}

	@Override
	public void setRange(int start, int end, int step) {
		this.shiftColours(start, end, step);
	}

	@Override
	public void writeTripleA(int a, int b, int c) {
		this.shiftColours(a, b, c);
	}

	@Override
	public void writeTripleB(int a, int b, int c) {
		this.shiftColours(a, b, c);
	}

	@Override
	public void writeTripleC(int a, int b, int c) {
		this.shiftColours(a, b, c);
	}

	@Override
	public void reset() {
		this.clearPadding();
	}

	@Override
	public void restoreState() {
		this.clearPadding();
	}

	@Override
	public int mixPair(int a, int b) {
		// a and b are the x and y within the stored pixels, padding excluded.
		return this.colourAt(a + b * this.width);
	}

	@Override
	public int lookupPair(int a, int b) {
		return this.colourAt(a + b * this.width);
	}

	@Override
	public int scaleValue(int value, int factor) {
		return this.colourAt(value + factor * this.width);
	}

	/**
	 * Palette images report ready; SpriteRaster reports false.
	 */
	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public boolean isHeld() {
		return false;
	}

	@Override
	public boolean isActive() {
		// These three checks all report whether an alpha array exists.
		return this.alpha != null;
	}

	@Override
	public boolean isEnabled() {
		return this.alpha != null;
	}

	@Override
	public boolean isMasked() {
		return this.alpha != null;
	}

	@Override
	public int getIndex() {
		// These width and height getters leave out the padding; getKey and getRemaining include
		// it.
		return this.width;
	}

	@Override
	public int getTotal() {
		return this.width;
	}

	@Override
	public int getQuality() {
		return this.height;
	}

	@Override
	public int getYOffset() {
		return this.height;
	}

	@Override
	public int getDepth() {
		return this.height;
	}

	@Override
	public int getKey() {
		// For example, width 10 with pads 2 and 3 gives 15.
		return this.width + this.offsetX + this.padRight;
	}

	@Override
	public int getAngle() {
		return this.width + this.offsetX + this.padRight;
	}

	@Override
	public int getAnchor() {
		return this.width + this.offsetX + this.padRight;
	}

	@Override
	public int getAccum() {
		return this.width + this.offsetX + this.padRight;
	}

	@Override
	public int getYield() {
		return this.width + this.offsetX + this.padRight;
	}

	@Override
	public int getRemaining() {
		return this.height + this.offsetY + this.padBottom;
	}

	@Override
	public int getExtent() {
		return this.height + this.offsetY + this.padBottom;
	}

	@Override
	public int getFrame() {
		return this.offsetX;
	}

	@Override
	public int getAllowance() {
		return this.offsetX;
	}

	@Override
	public int getSpan() {
		return this.offsetX;
	}

	@Override
	public int getDelta() {
		return this.offsetY;
	}

	@Override
	public int getUnits() {
		return this.offsetY;
	}

	@Override
	public int getAnimIndex() {
		return this.offsetY;
	}

	@Override
	public int getWidthHint() {
		return this.offsetY;
	}

	@Override
	public int getCount() {
		return this.padRight;
	}

	@Override
	public int getBucket() {
		return this.padRight;
	}

	@Override
	public int getNext() {
		return this.padBottom;
	}

	@Override
	public int getAudioLevel() {
		return this.padBottom;
	}

	@Override
	public int getAttempts() {
		return this.padBottom;
	}

	@Override
	public int getAfter() {
		return this.padBottom;
	}
}
