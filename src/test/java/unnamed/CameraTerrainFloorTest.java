package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The camera's terrain floor (CameraAdjustingWidget.adjustCamera): it scans the 9 x 9 tiles round
 * the focus tile, takes how far the focus ground lies below the highest of them, and eases
 * minCameraPitch toward that rise * 384 (262144 to 786432), by a 24th of the gap going up. The
 * tiles are read by tile index. The camera, the scene and the terrain are not built yet: reached
 * by reflection, skipped until they are.
 */
class CameraTerrainFloorTest {

	static final String[][] SET = { { "unnamed.client", "worldView" }, { "unnamed.ObjectTile", "lastRevision" },
			{ "unnamed.EntryDefinition", "counter" }, { "unnamed.client", "minCameraPitch" } };

	@Test
	void aTileHighAboveTheFocusRaisesTheFloor() throws Exception {
		Assumptions.assumeTrue(StreamRequestHandlerTest.built("unnamed.CameraAdjustingWidget") && StreamRequestHandlerTest.built("unnamed.SceneRegion2")
				&& StreamRequestHandlerTest.built("unnamed.TerrainRenderer"), "the camera, the scene and the terrain are not built yet");
		Object[] saved = new Object[SET.length];
		for (int i = 0; i < SET.length; i++) {
			saved[i] = PlayerSyncPlaneTest.get(Class.forName(SET[i][0]), SET[i][1]);
		}
		try {
			// 104 x 104 tiles of 512, flat at 0 but for one tile 4096 up, 3 east and 1 south of the focus
			int[][] heights = new int[105][105];
			heights[53][49] = -4096;
			Object grid = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.TerrainRenderer"));
			PlayerSyncPlaneTest.set(grid, "sizeX", 104 * 2141889893);
			PlayerSyncPlaneTest.set(grid, "sizeY", 104 * 1999921347);
			PlayerSyncPlaneTest.set(grid, "tileSize", 512 * -52933725);
			PlayerSyncPlaneTest.set(grid, "shift", 9 * -1683978775);
			PlayerSyncPlaneTest.set(grid, "grid", heights);
			Context ground = ScriptStackOpsTest.withoutConstructor(Context.class);
			Object layers = java.lang.reflect.Array.newInstance(Class.forName("unnamed.SampledGrid"), 1);
			java.lang.reflect.Array.set(layers, 0, grid);
			PlayerSyncPlaneTest.set(ground, "layers", layers);
			Object scene = Class.forName("unnamed.SceneRegion2").getConstructor(boolean.class).newInstance(false);
			PlayerSyncPlaneTest.set(scene, "frameTemplate", ground);
			PlayerSyncPlaneTest.set(scene, "cache2", new Frame2(4, 104, 104));
			PlayerSyncPlaneTest.set(scene, "sizeX", 104 * 731078647);
			PlayerSyncPlaneTest.set(scene, "sizeY", 104 * 1697719815);
			PlayerSyncPlaneTest.set(client.class, "worldView", scene);
			// the focus in the middle of tile 50, 50
			PlayerSyncPlaneTest.set(Class.forName("unnamed.ObjectTile"), "lastRevision", (50 * 512 + 256) * -593707383);
			EntryDefinition.counter = (50 * 512 + 256) * 1096979047;
			client.minCameraPitch = 0;
			Class.forName("unnamed.CameraAdjustingWidget").getDeclaredMethod("adjustCamera", byte.class).invoke(null, (byte) 0);
			// rise 4096 >> 2 = 1024, * 1536 clamped to 786432; a 24th of it
			assertEquals(32768, client.minCameraPitch * 1622776331);
		} finally {
			for (int i = 0; i < SET.length; i++) {
				PlayerSyncPlaneTest.set(Class.forName(SET[i][0]), SET[i][1], saved[i]);
			}
		}
	}
}
