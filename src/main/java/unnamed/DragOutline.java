package unnamed;

/**
 * The outline drawn at the mouse while a component whose settings allow it is dragged.
 */
public class DragOutline {

	/** The outline's colour: opaque white. */
	static final int COLOUR = 0xffffffff;

	/** Outlines the dragged component's box, width by height, at (x, y). */
	static void draw(int x, int y, int width, int height, int unused) {
		// The width and height pass through unchanged, so the outline matches the component's box.
		Config.renderer.drawRectangle(x, y, width, height, COLOUR, 0);
	}
}
