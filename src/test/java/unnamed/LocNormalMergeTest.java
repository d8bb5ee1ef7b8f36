package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * Neighbouring locs share the normals of the vertices where their models meet (SceneEntity2.linkTo
 * -> RenderModel.mergeWith), so the seam is lit alike on both. Each placement is a copy of the
 * cached model (as ModelDef.buildModel and ModelHelper.buildModel make them): merging two
 * placements must leave the cached model, and every other placement of it, lit as before.
 */
class LocNormalMergeTest {

	/** new SceneEntity2 holding model. */
	static Object placed(RenderModel model) throws Exception {
		Class<?> type = Class.forName("unnamed.SceneEntity2");
		Object entity = ScriptStackOpsTest.withoutConstructor(type);
		// Only the model field is set on an entity made without its constructor.
		type.getDeclaredField("model").set(entity, model);
		return entity;
	}

	@Test
	void mergingTwoPlacementsLeavesTheOtherPlacementsOfTheirModelAsTheyWere() throws Exception {
		// The palettes are built before any model is lit.
		ColourUtils.buildHslPalettes();
		World world = SoftwareModelTest.world();
		// a floor triangle and a wall triangle standing on its edge at x 128
		ModelData3 data = new ModelData3(5, 2, 0);
		data.addFace(data.getOrAddVertex(0, 0, 0), data.getOrAddVertex(128, 0, 0), data.getOrAddVertex(0, 0, 128),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		data.addFace(data.getOrAddVertex(128, 0, 0), data.getOrAddVertex(128, -128, 0), data.getOrAddVertex(128, 0, 128),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel cached = world.createModel(data, 0, 0, 64, 768);
		// A third copy that is never merged. Its lighting must equal that of a freshly built
		// model.
		RenderTask alone = (RenderTask) cached.copy((byte) 0, 0, true);
		Object west = placed(cached.copy((byte) 0, 0, true));
		Object east = placed(cached.copy((byte) 0, 0, true));
		// west.linkTo(world, east, 128, 0, 0, true, 0)
		west.getClass().getDeclaredMethod("linkTo", Actor2.class, BaseWalker.class, int.class, int.class, int.class, boolean.class, int.class)
				.invoke(west, world, east, 128, 0, 0, true, 0);
		// Alone is lit only after the merge, so normals written into data the copies share would
		// show up in litA to litC.
		alone.prepare();
		// Built from the same data and never merged, this is the reference lighting.
		RenderTask fresh = (RenderTask) world.createModel(data, 0, 0, 64, 768);
		assertArrayEquals(fresh.litA, alone.litA);
		assertArrayEquals(fresh.litB, alone.litB);
		assertArrayEquals(fresh.litC, alone.litC);
	}
}
