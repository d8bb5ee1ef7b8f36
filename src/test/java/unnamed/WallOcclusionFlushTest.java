package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A load adds its locs' wall faces (SceneRegion.addLocBasic: rotation 1 gives face 2 at x, y + 1)
 * to the new scene and then flushes its region (flushTilesWithLevels, which runs resetMap first and
 * then builds the boxes): the walls still hide what stands behind them afterwards. Scene: a wall on
 * the south edge of tile (5, 3) of plane 0, the camera on tile (5, 1), a ground decoration on (5, 5)
 * and one beside the wall's line on (7, 5).
 */
class WallOcclusionFlushTest {

	@Test
	void wallFacesOfTheLoadSurviveItsFlush() throws Exception {
		Context scene = new Context(null, 9, 4, 8, 8, 0, false, false);
		// The wall face is added before the flush, as a load adds its locs' faces.
		scene.collisionMap.addFace(2, 0, 5, 3, 300, 0);
		Object region = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneRegion"));
		StreamRequestHandlerTest.field(region.getClass(), "dispatcher").set(region, scene);
		// These are stored through their multipliers: 4 planes, 8 by 8 tiles.
		StreamRequestHandlerTest.field(region.getClass(), "planeCount").set(region, 4 * 1483460981);
		StreamRequestHandlerTest.field(region.getClass(), "sizeX").set(region, 8 * -1953140993);
		StreamRequestHandlerTest.field(region.getClass(), "sizeY").set(region, 8 * 1989543101);
		// Per-plane arrays are 9 x 9, one wider than the 8 x 8 tiles.
		StreamRequestHandlerTest.field(region.getClass(), "heights").set(region, new int[4][9][9]);
		StreamRequestHandlerTest.field(region.getClass(), "tileFlags").set(region, new byte[4][9][9]);
		StreamRequestHandlerTest.field(region.getClass(), "frame").set(region, new Frame2(4, 9, 9));
		// flushTilesWithLevels runs resetMap first, and the wall added above must still occlude
		// after it.
		BridgeLocRemovalTest.invoke(region, "flushTilesWithLevels", new Class<?>[] { Actor2.class, boolean.class, int.class }, null, false, 684141205);
		scene.scrollX = 5 * 1699095271;
		scene.scrollY = 1 * -2057659127;
		// Seen from (5, 1), tile (5, 5) is behind the wall on (5, 3), so it is hidden.
		assertTrue(WalkerOcclusionPlaneTest.walker(scene, 0, 0).isPassable(null));
		AbstractWalker beside = WalkerOcclusionPlaneTest.walker(scene, 0, 0);
		// Tile (7, 5) is off the wall's line, so it stays visible.
		beside.getPlacement().position = new Vector3(7 << 9, 0, 5 << 9);
		assertFalse(beside.isPassable(null));
	}
}
