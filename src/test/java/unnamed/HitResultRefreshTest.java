package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;

/**
 * An entity's hit volume is made by RenderModel.createHitResult on its first draw and refreshed
 * in place by SoundDefinition.drawDefinitionSprite on every later one (SpriteEntity, SceneEntity,
 * SceneModel): both give HitResult the model's radius and its bounds as offsets, in the order
 * HitResult's setBounds takes them. Skipped until World (it names TextRenderer) and
 * SoundDefinition build.
 */
class HitResultRefreshTest {

	@Test
	void theRefreshedVolumeIsTheOneFirstMade() throws Exception {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.World") && StreamRequestHandlerTest.built("unnamed.SoundDefinition"),
				"World names TextRenderer and SoundDefinition is excluded: not built yet");
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(-30, -80, -10), data.getOrAddVertex(50, 0, -10), data.getOrAddVertex(-30, 0, 40),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel model = SoftwareModelTest.world().createModel(data, 2048, 0, 64, 768);
		HitResult made = RenderModel.createHitResult(1000, 0, 2000, model, (byte) 0);
		HitResult refreshed = RenderModel.createHitResult(0, 0, 0, model, (byte) 0);
		Class.forName("unnamed.SoundDefinition").getDeclaredMethod("drawDefinitionSprite", HitResult.class, int.class, int.class, int.class,
				RenderModel.class, byte.class).invoke(null, refreshed, 1000, 0, 2000, model, (byte) 1);
		assertEquals(made.radiusSquared, refreshed.radiusSquared, "radius squared");
		assertEquals(java.util.List.of(made.minX, made.maxX, made.minY, made.maxY, made.minZ, made.maxZ),
				java.util.List.of(refreshed.minX, refreshed.maxX, refreshed.minY, refreshed.maxY, refreshed.minZ, refreshed.maxZ));
		assertTrue(refreshed.contains(1000, -40, 2000), "the model's middle is inside");
	}
}
