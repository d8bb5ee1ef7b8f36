package unnamed;

import java.awt.Graphics;
import java.awt.Image;

/**
 * The "image" element of the loading-screen layout: one loaded image drawn at its x and y from the
 * screen's aligned origin, centred as a whole like the progress label is.
 */
class SpinningBase extends RenderableNode {
	final Image image;

	SpinningBase(ImageLoadingScreen owner, Image image, int x, int y) {
		super(owner, x, y);
		this.image = image;
	}

	@Override
	void paintBack(Graphics g) {
		// Every paint layer draws the same image at the same spot.
		this.paintAt(g, 0);
	}

	@Override
	void paintAt(Graphics g, int unused) {
		// The owner centres by the image's size, and the layout x and y offset from that. AWT
		// reports -1 for a size it does not yet know.
		int x = this.owner.horizontalOffsetOf(this.image.getWidth(null), 0) + this.xPos * 1512805469;
		int y = this.owner.verticalOffsetOf(this.image.getHeight(null), 0) + this.yPos * 1728390041;
		g.drawImage(this.image, x, y, null);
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
