package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * A tiled sprite repeats its stored pixels every getWidth from x, margins left out, as the
 * interface's rotated tiling (ViewportStateRestorer: tile k drawn by drawRotated centred at
 * x + spriteWidth * k + spriteWidth / 2, spriteWidth = getWidth()) and ScriptDispatcher's edge
 * tiling (x - padLeft + getWidth() * tile) place them. The sprite's margins come from its image
 * (World.createSpriteFromImage).
 */
class TiledSpriteStepTest {

	/**
	 * Draws the sprite once with drawTiled, or as four drawRotated tiles placed as the interface's
	 * rotated tiling places them, into a fresh 7x1 buffer.
	 */
	static int[] drawn(boolean tiled) {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		// Seven pixels hold three whole tiles of width 2 and the red half of a fourth, so the last
		// tile is cut at the edge.
		world.initBuffers(7, 1, new int[7], new float[7]);
		SpriteRaster image = new SpriteRaster(2, 1, new int[] { 0xffff0000, 0xff00ff00 });
		image.padLeft = 1;
		image.padRight = 1;
		Sprite sprite = world.createSpriteFromImage(image, false);
		if (tiled) {
			sprite.drawTiled(0, 0, 7, 1);
		} else {
			for (int tile = 0; tile < 4; tile++) {
				// Tile k is centred at spriteWidth * k + spriteWidth / 2 with spriteWidth 2, so
				// tile 3 is centred at 7 and its green half falls past the buffer.
				sprite.drawRotated(2 * tile + 2 / 2.0F, 1 / 2.0F, 4096, 0);
			}
		}
		return world.pixels;
	}

	@Test
	void tilesStepByTheStoredWidthFromX() {
		int r = 0xffff0000;
		int g = 0xff00ff00;
		assertArrayEquals(new int[] { r, g, r, g, r, g, r }, drawn(true));
		assertArrayEquals(drawn(false), drawn(true));
	}
}
