package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * A sprite drawn scaled to its own getWidth by getHeight lands where the plain draw puts it: the
 * minimap's map sprites (CacheBridge.drawScaledMapSprite) take draw at 100 percent and drawScaled
 * at any other, with getWidth() * scale by getHeight() * scale, as the interface's sprite draw
 * (ViewportStateRestorer) takes draw when the component is getWidth by getHeight and drawScaled
 * otherwise. The sprite's margins come from its image (World.createSpriteFromImage).
 */
class ScaledSpriteMarginTest {

	static int[] drawn(double scalePercent) throws Exception {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		// A 6 by 2 view: pixel (x, y) is at y * 6 + x, 12 pixels in all.
		world.initBuffers(6, 2, new int[12], new float[12]);
		// Red then green, with a margin of 1 on each side, makes the sprite 4 wide.
		SpriteRaster image = new SpriteRaster(2, 1, new int[] { 0xffff0000, 0xff00ff00 });
		image.padLeft = 1;
		image.padRight = 1;
		Sprite sprite = world.createSpriteFromImage(image, false);
		Class<?> frame = Class.forName("unnamed.ComponentFrame");
		Method draw = Class.forName("unnamed.CacheBridge").getDeclaredMethod("drawScaledMapSprite", frame, Class.forName("unnamed.ClientUtils"), int.class,
				int.class, int.class, int.class, Sprite.class, double.class);
		draw.setAccessible(true);
		draw.invoke(null, ScriptStackOpsTest.withoutConstructor(frame), null, 3, 2, 0, 0, sprite, scalePercent);
		return world.pixels;
	}

	@Test
	void aMapSpriteScaledToItsOwnSizeDrawsAsThePlainDraw() throws Exception {
		int r = 0xffff0000;
		int g = 0xff00ff00;
		// Red and green land at indices 9 and 10: row 1, columns 3 and 4.
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, r, g, 0 }, drawn(100.0));
		// 100.0001 is just off 100, so it takes drawScaled, yet must give the plain draw's pixels.
		assertArrayEquals(drawn(100.0), drawn(100.0001));
	}
}
