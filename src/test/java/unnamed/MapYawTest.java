/*
 * Checks that two map drawers rotate by the negated camera yaw, so a pixel ten units east of
 * centre ends up below it at a quarter turn. Each test draws into a 41 x 41 software buffer
 * through a reflective call. It swaps in its own image and camera state, and restores every
 * replaced static in a finally block before asserting.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * The map components turn by the negated camera yaw (client.cameraYaw), as the minimap does: at
 * a quarter turn a pixel east of the centre lands below it. StereoPanner.drawSprite turns its
 * sprite so; SceneUtils.drawLocation its map image (camera mode 2: centred on map point 48, 48).
 */
class MapYawTest {

	@Test
	void theSpriteTurnsByTheCameraYaw() throws Exception {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		// A 41 x 41 target puts the centre at 20, 20.
		world.initBuffers(41, 41, new int[41 * 41], new float[41 * 41]);
		int[] map = new int[41 * 41];
		// Ten pixels east of the centre, on the middle row.
		map[20 * 41 + 30] = 0xffffffff;
		Class<?> frameType = Class.forName("unnamed.ComponentFrame");
		Object frame = ScriptStackOpsTest.withoutConstructor(frameType);
		// The frame's two size fields are stored through inverse multipliers so they read back as
		// 41.
		frameType.getField("animationFrameAo").setInt(frame, 41 * MinimapRotationTest.inverse(1863491553));
		frameType.getField("animationFrameAa").setInt(frame, 41 * MinimapRotationTest.inverse(430671529));
		Field maps = frameType.getDeclaredField("cacheD");
		maps.setAccessible(true);
		// A shared static cache; an entry at key 0 is added before the draw and removed after it.
		NodeCache cache = (NodeCache) maps.get(null);
		Field store = Class.forName("unnamed.CacheSlotH").getDeclaredField("cacheStore");
		store.setAccessible(true);
		Object oldStore = store.get(null);
		Actor2 oldRenderer = Config.renderer;
		float oldYaw = client.cameraYaw;
		try {
			cache.put(ScriptStackOpsTest.withoutConstructor(IntervalTable.class), 0L);
			// The store the drawer reads its sprite from now holds the test map.
			store.set(null, new PlainTile(world, map, 41, 41));
			Config.renderer = world;
			// 4096 of the 16384-unit circle is a quarter turn.
			client.cameraYaw = 4096.0F;
			Method draw = StereoPanner.class.getDeclaredMethod("drawSprite", frameType, int.class, int.class, int.class);
			draw.setAccessible(true);
			draw.invoke(null, frame, 0, 0, 0);
		} finally {
			cache.removeByKey(0L);
			store.set(null, oldStore);
			Config.renderer = oldRenderer;
			client.cameraYaw = oldYaw;
		}
		int pixel = -1;
		// Finds the last white pixel in the buffer.
		for (int i = 0; i < world.pixels.length; i++) {
			if (world.pixels[i] == 0xffffffff) {
				pixel = i;
			}
		}
		assertEquals(20, pixel % 41, "column");
		// Same column as the centre and a row past 25 means east turned to below.
		assertTrue(pixel / 41 > 25, "row " + pixel / 41);
	}

	@Test
	void theMapImageTurnsByTheCameraYaw() throws Exception {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.initBuffers(41, 41, new int[41 * 41], new float[41 * 41]);
		// A 97 x 97 image whose point 48, 48 is centred; the white pixel sits ten to its east.
		int[] map = new int[97 * 97];
		map[48 * 97 + 58] = 0xffffffff;
		Class<?> frameType = Class.forName("unnamed.ComponentFrame");
		Object frame = ScriptStackOpsTest.withoutConstructor(frameType);
		frameType.getField("animationFrameAo").setInt(frame, 41 * MinimapRotationTest.inverse(1863491553));
		frameType.getField("animationFrameAa").setInt(frame, 41 * MinimapRotationTest.inverse(430671529));
		Field setting = Class.forName("unnamed.Cleanup").getField("activeSetting");
		Field view = client.class.getDeclaredField("worldView");
		view.setAccessible(true);
		Object oldSetting = setting.get(null);
		Object oldView = view.get(null);
		Sprite oldImage = MinimapImage.image;
		int oldMode = LayoutUtil.sceneCounter;
		float oldYaw = client.cameraYaw;
		try {
			setting.set(null, ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.InterfaceNode")));
			view.set(null, ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneRegion2")));
			MinimapImage.image = new PlainTile(world, map, 97, 97);
			// Camera mode 2 centres on map point 48, 48 with no zoom.
			LayoutUtil.sceneCounter = 2 * MinimapRotationTest.inverse(130907325);
			client.cameraYaw = 4096.0F;
			Method draw = Class.forName("unnamed.SceneUtils").getDeclaredMethod("drawLocation", Actor2.class, frameType, int.class, int.class, byte.class);
			draw.setAccessible(true);
			draw.invoke(null, world, frame, 0, 0, (byte) 0);
		} finally {
			setting.set(null, oldSetting);
			view.set(null, oldView);
			MinimapImage.image = oldImage;
			LayoutUtil.sceneCounter = oldMode;
			client.cameraYaw = oldYaw;
		}
		// Index 20 + 30 * 41 is column 20, row 30: ten rows below the centre.
		assertEquals(20 + 30 * 41, java.util.Arrays.stream(world.pixels).boxed().toList().indexOf(0xffffffff));
	}
}
