package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

/**
 * ObjectCache3.markOverlappingRects flags for redraw the drawn interface rectangles that a closed
 * menu overlapped, in client.redrawFlags, the flags the frame start copies and drawWidgets reads.
 */
class RedrawFlagsTest {

	@Test
	void aMenuAreaFlagsTheRectanglesItOverlaps() {
		// These client statics are shared with other tests, so they are saved here and put back in
		// finally.
		int oldCount = client.renderCount;
		Rectangle[] oldRects = client.rects.clone();
		boolean[] oldFlags = client.redrawFlags.clone();
		try {
			client.renderCount = 2 * -1421957289;
			// Rect 0 lies where the menu area reaches; rect 1 at 50, 50 is well clear of it.
			client.rects[0] = new Rectangle(0, 0, 10, 10);
			client.rects[1] = new Rectangle(50, 50, 10, 10);
			client.redrawFlags[0] = false;
			client.redrawFlags[1] = false;
			// The area at 5, 5 overlaps rect 0 but not rect 1, so only flag 0 is set.
			ObjectCache3.markOverlappingRects(5, 5, 10, 10, 0);
			assertArrayEquals(new boolean[] { true, false }, new boolean[] { client.redrawFlags[0], client.redrawFlags[1] });
		} finally {
			client.renderCount = oldCount;
			System.arraycopy(oldRects, 0, client.rects, 0, oldRects.length);
			System.arraycopy(oldFlags, 0, client.redrawFlags, 0, oldFlags.length);
		}
	}
}
