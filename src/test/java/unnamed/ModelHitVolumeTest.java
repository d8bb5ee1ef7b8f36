package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * A sprite entity's hit volume is built once (RenderModel.createHitResult) and refreshed after each
 * draw (SoundDefinition.drawDefinitionSprite, into the same HitResult): both give the model's
 * horizontal radius and its x, y and z ranges around the position, in HitResult's order (radius,
 * then min and max of each axis).
 */
class ModelHitVolumeTest {

	static int[] volume(HitResult hit) {
		return new int[] { hit.centerX, hit.centerY, hit.centerZ, hit.radiusSquared, hit.minX, hit.maxX, hit.minY, hit.maxY, hit.minZ, hit.maxZ };
	}

	@Test
	void aRefreshedHitVolumeIsTheOneFirstBuilt() throws Exception {
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(-30, -100, 10), data.getOrAddVertex(60, 0, 20), data.getOrAddVertex(0, 5, 80),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel model = SoftwareModelTest.world().createModel(data, 2048, 0, 64, 768);
		HitResult built = RenderModel.createHitResult(1000, 200, 3000, model, (byte) 0);
		// All zeros, so every field the refresh fails to write would show up.
		HitResult refreshed = new HitResult(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		Class.forName("unnamed.SoundDefinition").getDeclaredMethod("drawDefinitionSprite", HitResult.class, int.class, int.class, int.class, RenderModel.class, byte.class)
				.invoke(null, refreshed, 1000, 200, 3000, model, (byte) 1);
		assertArrayEquals(volume(built), volume(refreshed));
		// x -30 to 60, y -100 to 5 and z 10 to 80 are added to the position. The radius is from
		// (0, 80), the farthest vertex in x and z: 80² = 6400.
		assertArrayEquals(new int[] { 1000, 200, 3000, 80 * 80, 970, 1060, 100, 205, 3010, 3080 }, volume(built));
	}
}
