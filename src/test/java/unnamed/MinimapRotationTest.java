package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The minimap turns its image and its markers together: CacheBridge.drawMinimap draws the map
 * sprite rotated by the negated camera yaw (drawRotatedScaled, angle << 2), and
 * TaskRunner.drawActor places each marker by turning its offset through the sine tables by the
 * yaw itself, so a map pixel and a marker at the same offset from the centre land on the same
 * spot. A marker at scale 100 without a mask is drawn once, as with a mask (so a translucent
 * marker is blended once).
 */
class MinimapRotationTest {

	/**
	 * Newton's step for the inverse mod 2^32 of an odd a. Any odd a is its own inverse to 3 bits
	 * (a * a = 1 mod 8), and each step doubles that: 3, 6, 12, 24, 48, so 5 steps cover 32 bits.
	 * An even a has no inverse.
	 */
	static int inverse(int a) {
		int inverse = a;
		for (int i = 0; i < 5; i++) {
			inverse *= 2 - a * inverse;
		}
		return inverse;
	}

	/** TaskRunner.drawActor(frame 41x41, no mask, at 0, 0, offset dx, dy, sprite, 100). */
	static void drawActor(int dx, int dy, Sprite sprite) throws Exception {
		Class<?> frameType = Class.forName("unnamed.ComponentFrame");
		Object frame = ScriptStackOpsTest.withoutConstructor(frameType);
		frameType.getField("animationFrameAo").setInt(frame, 41 * inverse(1863491553));
		frameType.getField("animationFrameAa").setInt(frame, 41 * inverse(430671529));
		java.lang.reflect.Method drawActor = Class.forName("unnamed.TaskRunner").getDeclaredMethod("drawActor", frameType, Class.forName("unnamed.ClientUtils"), int.class, int.class,
				int.class, int.class, Sprite.class, double.class);
		drawActor.setAccessible(true);
		// No mask (null) and scale 100, the case the class describes.
		drawActor.invoke(null, frame, null, 0, 0, dx, dy, sprite, 100.0D);
	}

	@Test
	void aMapPixelAndAMarkerTenTilesEastTurnTogether() throws Exception {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.initBuffers(41, 41, new int[41 * 41], new float[41 * 41]);
		int saved = LayoutUtil.sceneCounter;
		float savedYaw = client.cameraYaw;
		try {
			// camera mode 2: no zoom, the angle is the yaw; a quarter turn
			LayoutUtil.sceneCounter = 2 * inverse(130907325);
			client.cameraYaw = 4096.0F;
			int[] map = new int[41 * 41];
			map[20 * 41 + 30] = 0xffffffff;
			// The map is turned exactly as drawMinimap turns it: negated yaw, kept to 14 bits,
			// then shifted left by 2, about centre 20.5.
			new PlainTile(world, map, 41, 41).drawRotatedScaled(20.5F, 20.5F, 20.5F, 20.5F, 4096, 4096, ((int) -client.cameraYaw & 0x3fff) << 2, 1, -1, 1);
			drawActor(10, 0, new PlainTile(world, new int[] { 0xff00ff00 }, 1, 1));
		} finally {
			LayoutUtil.sceneCounter = saved;
			client.cameraYaw = savedYaw;
		}
		int mapPixel = -1;
		int marker = -1;
		for (int i = 0; i < world.pixels.length; i++) {
			if (world.pixels[i] == 0xffffffff) {
				mapPixel = i;
			} else if (world.pixels[i] == 0xff00ff00) {
				marker = i;
			}
		}
		// the marker's sprite stands on its point, one row above it
		assertEquals(mapPixel % 41, marker % 41, "column");
		// The sprite stands one row above its point, give or take one row of rounding.
		assertTrue(Math.abs(mapPixel / 41 - 1 - marker / 41) <= 1, "map row " + mapPixel / 41 + ", marker row " + marker / 41);
		assertTrue(marker / 41 > 20, "east turns to below the centre");
	}

	@Test
	void aTranslucentMarkerIsBlendedOnce() throws Exception {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.initBuffers(41, 41, new int[41 * 41], new float[41 * 41]);
		int saved = LayoutUtil.sceneCounter;
		try {
			LayoutUtil.sceneCounter = 2 * inverse(130907325);
			// Alpha 0x80, so a second blend would visibly change the pixel.
			drawActor(0, 0, new ColorTile(world, new int[] { 0x80ffffff }, 1, 1));
		} finally {
			LayoutUtil.sceneCounter = saved;
		}
		World once = ScriptStackOpsTest.withoutConstructor(World.class);
		once.createWorkers(1);
		once.initBuffers(41, 41, new int[41 * 41], new float[41 * 41]);
		// The reference is the same pixel blended once at 20, 19, the spot where the marker's
		// sprite stands.
		new ColorTile(once, new int[] { 0x80ffffff }, 1, 1).draw(20, 19);
		// Compared as hex strings so a failure shows readable colours.
		assertEquals(Integer.toHexString(once.pixels[19 * 41 + 20]), Integer.toHexString(world.pixels[19 * 41 + 20]));
	}
}
