package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

/**
 * The "rotatingimage" element of the loading-screen layout: an image placed like SpinningBase's,
 * turned about its own centre. The fourth layout value is the speed in degrees per second; the
 * angle follows the clock, so the turn does not depend on how often the screen is painted. The
 * owner's one AffineTransform is reused for every paint.
 */
class SpinningImage extends RenderableNode {
	final Image image;
	final float speed;
	final long startTime;

	SpinningImage(ImageLoadingScreen owner, Image image, int x, int y, float speed) {
		super(owner, x, y);
		this.image = image;
		this.speed = speed;
		// The angle is 0 at construction.
		this.startTime = Clock.monotonicTime((byte) 0);
	}

	@Override
	void paintBack(Graphics g) {
		this.paintAt(g, 0);
	}

	@Override
	void paintAt(Graphics g, int unused) {
		int width = this.image.getWidth(null);
		int height = this.image.getHeight(null);
		int x = this.owner.horizontalOffsetOf(width, 0) + this.xPos * 1512805469;
		int y = this.owner.verticalOffsetOf(height, 0) + this.yPos * 1728390041;
		// Elapsed milliseconds become seconds, times degrees per second, wrapped to one turn. For
		// example, 1500 ms at 90 gives 135 degrees. A negative speed turns the other way.
		double degrees = (Clock.monotonicTime((byte) 0) - this.startTime) / 1000.0D * this.speed % 360.0D;
		// The transform is shared with the owner, so setToTranslation must replace its whole state
		// on each paint.
		AffineTransform transform = this.owner.transform;
		transform.setToTranslation(x, y);
		// The pivot is the image centre in image space, because the rotation is appended after the
		// translation.
		transform.rotate(Math.toRadians(degrees), width / 2.0D, height / 2.0D);
		((Graphics2D) g).drawImage(this.image, transform, null);
	}

	@Override
	void paintFront(Graphics g) {
		this.paintAt(g, 0);
	}

	@Override
	void paintOverlay(Graphics g) {
		this.paintAt(g, 0);
	}
}
