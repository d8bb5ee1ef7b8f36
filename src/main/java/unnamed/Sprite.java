package unnamed;

/**
 * An image that a toolkit can draw. Each toolkit subclasses it for its own pixel store and draws
 * it in its own way; the forms that only fill in defaults are written here once.
 *
 * Draw arguments: mode 1 draws the pixels as they are and mode 0 tints them with colour (ARGB; its
 * alpha scales the image's); colour -1 means no tint; blend 1 blends by alpha, 0 copies. Scale
 * arguments are fixed point with 4096 standing for 1.0, and angles run 0..65535 for a full turn.
 */
public abstract class Sprite {

	/**
	 * Blank margins on each side of the stored pixels, which the full width and height count. A
	 * draw at x, y puts the pixels at x + padLeft, y + padTop.
	 */
	int padLeft;
	int padTop;
	int padRight;
	int padBottom;

	/**
	 * Last position given to setPosition.
	 */
	int positionX;
	int positionY;

	/**
	 * Width of the stored pixels.
	 */
	public abstract int getWidth();

	/**
	 * Height of the stored pixels.
	 */
	public abstract int getHeight();

	/**
	 * The sprite as a surface that a toolkit layer (AbstractViewController.notifyEvent) draws
	 * into, so that what is drawn there lands in the sprite's pixels.
	 */
	public abstract Tickable getHandle();

	/**
	 * x and y give where the image with its margins starts. mode, colour and blend are as
	 * described above.
	 */
	public abstract void draw(int x, int y, int mode, int colour, int blend);

	public abstract void drawScaled(int x, int y, int width, int height, int mode, int colour, int blend);

	/**
	 * Repeats the stored pixels, margins left out, from x, y every getWidth by getHeight to fill
	 * width by height, clipping the last row and column.
	 */
	public abstract void drawTiledTinted(int x, int y, int width, int height, int mode, int colour, int blend);

	/**
	 * Draws the image rotated by angle about its anchor (anchorX, anchorY in image pixels), which
	 * lands on centreX, centreY, scaled by scaleX and scaleY.
	 */
	public abstract void drawRotatedScaled(float centreX, float centreY, float anchorX, float anchorY, int scaleX, int scaleY, int angle, int mode, int colour, int blend);

	/**
	 * Draws the image at x, y through mask, whose origin lies at maskX, maskY; only pixels the
	 * mask covers are drawn.
	 */
	public abstract void drawClipped(int x, int y, ClientUtils mask, int maskX, int maskY);

	/**
	 * drawRotated through a mask whose origin lies at maskX, maskY.
	 */
	public abstract void renderAt(float centreX, float centreY, int scale, int angle, ClientUtils mask, int maskX, int maskY);

	/**
	 * drawRotatedScaled about anchorX, anchorY at one scale, through a mask whose origin lies at
	 * maskX, maskY.
	 */
	public abstract void drawRotatedMasked(float centreX, float centreY, int anchorX, int anchorY, int scale, int angle, ClientUtils mask, int maskX, int maskY);

	/**
	 * Copies width by height pixels of the toolkit's current target, from srcX, srcY, into the
	 * stored pixels at x, y, opaque: the minimap build (CacheBridge.buildMinimap, Tier's twin)
	 * draws each chunk of the map on the target and copies it into its image (as the GL texture's
	 * copyFromFrame takes offset, size and source from the frame buffer).
	 */
	public abstract void copyFrom(int x, int y, int width, int height, int srcX, int srcY);

	/**
	 * Same as drawClipped.
	 */
	public void drawMasked(int x, int y, ClientUtils mask, int maskX, int maskY) {
		this.drawClipped(x, y, mask, maskX, maskY);
	}

	public void setOffsets(int left, int top, int right, int bottom) {
		// Stored as given, with no range check. Negative margins shrink the full size.
		this.padLeft = left;
		this.padTop = top;
		this.padRight = right;
		this.padBottom = bottom;
	}

	/**
	 * Same as setOffsets.
	 */
	public void setBounds(int left, int top, int right, int bottom) {
		this.setOffsets(left, top, right, bottom);
	}

	/**
	 * Writes the margins into out as left, top, right, bottom.
	 */
	public void getOffsets(int[] out) {
		// out needs at least 4 entries, or this throws ArrayIndexOutOfBoundsException.
		out[0] = this.padLeft;
		out[1] = this.padTop;
		out[2] = this.padRight;
		out[3] = this.padBottom;
	}

	/**
	 * Width with the margins.
	 */
	public int getFullWidth() {
		// For example, margins 2 and 3 around 10 pixels give 15.
		return this.padLeft + this.getWidth() + this.padRight;
	}

	/**
	 * Height with the margins.
	 */
	public int getFullHeight() {
		return this.padTop + this.getHeight() + this.padBottom;
	}

	/**
	 * Horizontal extent of the stored pixels.
	 */
	public int getSpan() {
		// At scale 1 these equal the stored size, without the margins.
		return this.getWidth();
	}

	/**
	 * Width that a draw at scale 1 covers.
	 */
	public int getDrawWidth() {
		return this.getWidth();
	}

	/**
	 * Height that a draw at scale 1 covers.
	 */
	public int getDrawHeight() {
		return this.getHeight();
	}

	/**
	 * Places the image at x, y and draws it there.
	 */
	public void setPosition(int x, int y) {
		this.positionX = x;
		this.positionY = y;
		// Draws at once as a plain draw.
		this.draw(x, y);
	}

	public void draw(int x, int y) {
		// Mode 1, colour -1 and blend 1 mean untinted and blended by alpha.
		this.draw(x, y, 1, -1, 1);
	}

	/**
	 * Same as draw(x, y).
	 */
	public void drawAt(int x, int y) {
		this.draw(x, y);
	}

	/**
	 * Width of the image as drawn at scale 1, the stored pixels.
	 */
	public int getScaledWidth() {
		return this.getWidth();
	}

	public int getScaledHeight() {
		return this.getHeight();
	}

	public void drawTinted(int x, int y, int mode, int colour, int blend) {
		this.draw(x, y, mode, colour, blend);
	}

	public void drawScaled(int x, int y, int width, int height) {
		// Untinted and alpha-blended, as in the plain draw.
		this.drawScaled(x, y, width, height, 1, -1, 1);
	}

	public void drawScaledTinted(int x, int y, int width, int height, int mode, int colour, int blend) {
		this.drawScaled(x, y, width, height, mode, colour, blend);
	}

	public void drawTiled(int x, int y, int width, int height) {
		this.drawTiledTinted(x, y, width, height, 1, -1, 1);
	}

	/**
	 * Draws the image centred on centreX, centreY, scaled by scale and rotated by angle.
	 */
	public void drawRotated(float centreX, float centreY, int scale, int angle) {
		this.drawRotatedTinted(centreX, centreY, scale, angle, 1, -1, 1);
	}

	/**
	 * Draws the image rotated by angle about anchorX, anchorY (image pixels), which lands on
	 * centreX, centreY, scaled by scale.
	 */
	public void drawRotated(float centreX, float centreY, float anchorX, float anchorY, int scale, int angle) {
		// One scale serves both axes.
		this.drawRotatedScaled(centreX, centreY, anchorX, anchorY, scale, scale, angle, 1, -1, 1);
	}

	public void drawRotatedTinted(float centreX, float centreY, int scale, int angle, int mode, int colour, int blend) {
		// The anchor is the stored centre as a float, so an odd size centres on a half pixel:
		// width 5 gives 2.5.
		this.drawRotatedScaled(centreX, centreY, this.getWidth() / 2.0F, this.getHeight() / 2.0F, scale, scale, angle, mode, colour, blend);
	}
}
