package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A model's footprint lies under the model: RenderTask.createHandle fills its faces seen from
 * above into a mask whose origin is the model's minimum x and z, and the ground
 * (TerrainRenderer.drawBase, where Context.addModel lays a loc's footprint at its position) places
 * a mask by its clip's left and top from the point it is given, as the first commit's
 * TileMapRenderer.addRaster does.
 */
class ModelFootprintTest {

	static RasterBase footprint(World world, int half) {
		ModelData3 data = new ModelData3(4, 2, 0);
		int a = data.getOrAddVertex(-half, 0, -half);
		int b = data.getOrAddVertex(half, 0, -half);
		int c = data.getOrAddVertex(half, 0, half);
		int d = data.getOrAddVertex(-half, 0, half);
		data.addFace(a, b, c, (byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		data.addFace(a, c, d, (byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		return world.createModel(data, 2048, 0, 64, 768).createHandle(null);
	}

	@Test
	void aModelsFootprintCoversTheGroundUnderIt() throws Exception {
		ColourUtils.buildHslPalettes();
		World world = SoftwareModelTest.world();
		Class<?> type = Class.forName("unnamed.TerrainRenderer");
		// A 10 × 10 ground of 512-unit tiles; 2816 = 5 × 512 + 256 is the middle of tile 5.
		Object ground = type.getDeclaredConstructor(World.class, int.class, int.class, int.class, int.class, int[][].class, int[][].class, int.class)
				.newInstance(world, 0, 0, 10, 10, new int[11][11], new int[12][12], 512);
		Class<?>[] at = { RasterBase.class, int.class, int.class, int.class, int.class, boolean.class };
		java.lang.reflect.Method isOccluded = type.getMethod("isOccluded", at);
		// ground.drawBase: a 512-wide square model standing in the middle of tile 5, 5
		type.getMethod("drawBase", at).invoke(ground, footprint(world, 256), 2816, 0, 2816, 0, false);
		// A 16-unit probe, small enough to test a single point.
		RasterBase probe = footprint(world, 8);
		// 200 west of its centre lies under it; 400 east does not
		assertFalse((Boolean) isOccluded.invoke(ground, probe, 2816 - 200, 0, 2816, 0, false), "free ground under the model's west half");
		assertTrue((Boolean) isOccluded.invoke(ground, probe, 2816 + 400, 0, 2816, 0, false), "free ground east of the model");
	}
}
