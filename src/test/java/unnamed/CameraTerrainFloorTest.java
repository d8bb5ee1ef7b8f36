package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The player camera's clamps (CameraAdjustingWidget.adjustCamera, run after every change of its
 * angles): pitch kept within 1087..2869, yaw wrapped into 0..16383, and the terrain floor: it
 * scans the 9 x 9 tiles round the focus tile, by tile index, takes how far the focus ground lies
 * below the highest of them, and eases minCameraPitch toward that rise * 384 (262144 to 786432),
 * by a 24th of the gap going up.
 */
class CameraTerrainFloorTest {

	/**
	 * The statics the scene and the clamps touch, saved before each test and put back after it.
	 */
	static final String[][] SET = { { "unnamed.client", "worldView" }, { "unnamed.ObjectTile", "lastRevision" },
			{ "unnamed.EntryDefinition", "counter" }, { "unnamed.client", "minCameraPitch" }, { "unnamed.client", "cameraPitch" },
			{ "unnamed.client", "cameraYaw" }, { "unnamed.client", "cameraMoved" } };
	Object[] saved;
	boolean ready;

	@BeforeEach
	void needsTheCamera() throws Exception {
		saved = PlayerSyncPlaneTest.saveAll(SET);
		// Set only once saving has worked, so a failed save does not restore nulls over the
		// statics.
		ready = true;
	}

	@AfterEach
	void restore() throws Exception {
		if (ready) {
			PlayerSyncPlaneTest.restoreAll(SET, saved);
		}
	}

	/** A 104 x 104 scene of 512-unit tiles with these corner heights, focused on tile 50, 50. */
	static void scene(int[][] heights) throws Exception {
		Object grid = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.TerrainRenderer"));
		// Each size is stored as the field holds it, times its multiplier.
		PlayerSyncPlaneTest.set(grid, "sizeX", 104 * 2141889893);
		PlayerSyncPlaneTest.set(grid, "sizeY", 104 * 1999921347);
		PlayerSyncPlaneTest.set(grid, "tileSize", 512 * -52933725);
		PlayerSyncPlaneTest.set(grid, "shift", 9 * -1683978775);
		// 105 x 105 corner heights cover 104 x 104 tiles.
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
		// The focus is at the middle of tile 50: 50 * 512 + 256 = 25856 on each axis.
		PlayerSyncPlaneTest.set(Class.forName("unnamed.ObjectTile"), "lastRevision", (50 * 512 + 256) * -593707383);
		EntryDefinition.counter = (50 * 512 + 256) * 1096979047;
		// The floor starts at 0, so one easing step moves it by a 24th of the whole target: 786432
		// / 24 = 32768.
		client.minCameraPitch = 0;
	}

	@Test
	void aTileHighAboveTheFocusRaisesTheFloor() throws Exception {
		// flat at 0 but for one tile 4096 up, 3 east and 1 south of the focus
		int[][] heights = new int[105][105];
		// Heights grow downward, so -4096 is a tile 4096 above the flat ground.
		heights[53][49] = -4096;
		scene(heights);
		// A single pass of the clamps, so the floor moves by only one step.
		Class.forName("unnamed.CameraAdjustingWidget").getDeclaredMethod("adjustCamera", byte.class).invoke(null, (byte) 0);
		// rise 4096 >> 2 = 1024, * 1536 clamped to 786432; a 24th of it
		assertEquals(32768, client.minCameraPitch * 1622776331);
	}

	@Test
	void theSetAngleOpTurnsTheCameraWithinItsClamps() throws Exception {
		// On flat ground the terrain floor stays low, so only the fixed pitch clamp applies.
		scene(new int[105][105]);
		// pitch 100 << 3 = 800 is raised to the floor 1087; yaw 2500 << 3 = 20000 wraps to 3616
		Class.forName("unnamed.SoundParams").getDeclaredMethod("applyCameraRotation", int.class, int.class, int.class, byte.class).invoke(null, 100, 2500, 0,
				(byte) -40);
		assertArrayEquals(new float[] { 1087.0F, 3616.0F }, new float[] { client.cameraPitch, client.cameraYaw });
	}
}
