package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * A loading screen's image element (ShapeNode): like its siblings (TextNode's fill, AxisCodec's
 * panel, OverlayPanel's bar), it draws when asked to (onVisibilityChanged / onToggled with true):
 * its image scaled to fit the canvas, keeping its aspect ratio, centred across the width.
 */
class LoadingImageFitTest {

	@Test
	void theImageIsDrawnFittedToTheCanvas() {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		// An 8 x 4 pixel buffer, the size the canvas fields are set to below.
		world.initBuffers(8, 4, new int[32], new float[32]);
		client.canvasWidth = 8 * 395060733;
		client.canvasHeight = 4 * 133245541;
		int minimumWidth = client.minimumWidth, minimumHeight = client.minimumHeight;
		// The minimums are zeroed so the 8 x 4 canvas is used as it is; the old values are put
		// back after the second draw.
		client.minimumWidth = 0;
		client.minimumHeight = 0;
		int a = 0xff110000, b = 0xff002200, c = 0xff000033, d = 0xff444444;
		// The 2 x 2 image fits the 4-high canvas at 4 x 4 and is centred across 8, leaving two
		// empty columns on each side.
		int[] fitted = {
				0, 0, a, a, b, b, 0, 0,
				0, 0, a, a, b, b, 0, 0,
				0, 0, c, c, d, d, 0, 0,
				0, 0, c, c, d, d, 0, 0 };
		ShapeNode node = new ShapeNode(null, null);
		node.target = world.createSprite(new int[] { a, b, c, d }, 0, 2, 2, 2, true);
		node.onVisibilityChanged(true, 0);
		assertArrayEquals(fitted, world.pixels);
		java.util.Arrays.fill(world.pixels, 0);
		// The buffer is cleared first, so the second draw must paint the same pixels on its own.
		node.onToggled(true);
		client.minimumWidth = minimumWidth;
		client.minimumHeight = minimumHeight;
		assertArrayEquals(fitted, world.pixels);
	}
}
