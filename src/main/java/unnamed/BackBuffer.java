package unnamed;

import java.awt.Image;

/**
 * The off-screen image the loading screens compose a frame in before copying it to the canvas in
 * one call. It is made on first use at the canvas size and then kept.
 */
public class BackBuffer {
	/**
	 * Shared by every loading screen; null until the first frame is composed.
	 */
	static Image image;
}
