package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * AbstractView.drawMarkers draws a tile hint arrow's head icon at the point that
 * CacheEntryInfo.clampCameraOffset projects into client.projectedPoint; a tile within one tile
 * of the scene's edge is given (-1, -1) and its icon is not drawn.
 */
class HintTileMarkerTest {

	@Test
	void aTileArrowAtTheSceneEdgeDrawsNoIcon() throws Exception {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.initBuffers(64, 64, new int[64 * 64], new float[64 * 64]);
		Object arrow = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ModeSwitch"));
		// Each value is stored times its field's multiplier.
		PlayerSyncPlaneTest.set(arrow, "page", -437071942); // 2: a tile
		PlayerSyncPlaneTest.set(arrow, "frameCount", 100 * 212187791); // x 100, z 100: tile 0
		PlayerSyncPlaneTest.set(arrow, "clickCount", 100 * -1388848527);
		Object arrows = PlayerSyncPlaneTest.get(client.class, "hintArrows");
		Sprite[] savedIcons = FlagConfigA.headIcons;
		Object savedArrow = java.lang.reflect.Array.get(arrows, 0);
		int savedCycle = client.cycle;
		try {
			// The icon is a green pixel, so any drawn icon would leave a nonzero pixel.
			FlagConfigA.headIcons = new Sprite[] { new PlainTile(world, new int[] { 0xff00ff00 }, 1, 1) };
			java.lang.reflect.Array.set(arrows, 0, arrow);
			client.cycle = 0;
			AbstractView.drawMarkers(20, 40, 0, 0, 256, 256, 2122714409);
		} finally {
			FlagConfigA.headIcons = savedIcons;
			java.lang.reflect.Array.set(arrows, 0, savedArrow);
			client.cycle = savedCycle;
		}
		// A point at the scene edge projects to (-1, -1).
		assertEquals(-1.0F, client.projectedPoint[0]);
		for (int pixel : world.pixels) {
			assertEquals(0, pixel);
		}
	}
}
