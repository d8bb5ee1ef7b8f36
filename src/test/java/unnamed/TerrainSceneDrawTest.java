package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The software ground draws every stored tile in the window the scene asks for
 * (TerrainRenderer.markBlocked), as the first commit's TerrainRenderer2 does
 * (renderChunkWithEffects): the flag a tile is stored with (applyFog's last argument) only marks
 * it for a footprint (getTile). TerrainRenderer is not built yet: reached by reflection, skipped
 * until it is.
 */
class TerrainSceneDrawTest {

	@Test
	void aTileStoredWithoutItsFootprintFlagIsDrawn() throws Exception {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.World") && StreamRequestHandlerTest.built("unnamed.TerrainRenderer"),
				"World or TerrainRenderer is not built yet");
		ColourUtils.buildHslPalettes();
		World world = SoftwareModelTest.world();
		world.tiles[0].attach(Thread.currentThread(), (byte) 0);
		int[] pixels = new int[64 * 64];
		float[] depth = new float[64 * 64];
		Arrays.fill(depth, Float.POSITIVE_INFINITY);
		world.setBuffers(64, 64, pixels, depth);
		RenderContext3 projection = new RenderContext3();
		projection.setFrustum(50f, 3500f, 1.2f, 0.9f);
		world.projectionMatrix = projection;
		world.viewMatrix = new RenderContext3();
		world.modelMatrix = new RenderContext3(projection);
		world.centerX = world.centerY = world.scaleX = world.scaleY = 32;
		// 4 x 4 tiles of 512, the ground 300 below the eye; tile 0, 3 ahead of it, two triangles
		int[][] heights = new int[5][5];
		for (int[] row : heights) {
			Arrays.fill(row, 300);
		}
		Class<?> type = Class.forName("unnamed.TerrainRenderer");
		Object ground = type.getDeclaredConstructor(World.class, int.class, int.class, int.class, int.class, int[][].class, int[][].class, int.class)
				.newInstance(world, 0, 0, 4, 4, heights, new int[6][6], 512);
		int[] colours = new int[6];
		Arrays.fill(colours, 0x3064);
		int[] none = { -1, -1, -1, -1, -1, -1 };
		type.getMethod("applyFog", int.class, int.class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class,
				int[].class, Class.forName("unnamed.Placement2"), boolean.class).invoke(ground, 0, 3, new int[] { 0, 512, 512, 0, 512, 0 }, null,
						new int[] { 0, 0, 512, 0, 512, 512 }, null, colours, colours, none, new int[6], null, false);
		type.getMethod("begin").invoke(ground);
		boolean[][] visible = new boolean[9][9];
		for (boolean[] row : visible) {
			Arrays.fill(row, true);
		}
		type.getMethod("markBlocked", int.class, int.class, int.class, boolean[][].class, boolean.class, int.class).invoke(ground, 2, 2, 4, visible, false, 0);
		assertNotEquals(0, Arrays.stream(pixels).filter(p -> p != 0).count(), "pixels drawn");
	}
}
