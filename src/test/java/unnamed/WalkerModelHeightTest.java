package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;

/**
 * A loc, wall, ground decoration or walker holding a model answers getCost, getWidth, getHeight
 * and getCapacity (BaseWalker's size family) with its model's height, as SceneObject2 and the
 * projectile do: the y of its top, negative (y grows downward), as Decoration's -10. World
 * and SceneObjectEntity are not built yet: skipped until they are.
 */
class WalkerModelHeightTest {

	@Test
	void eachModelHolderAnswersItsModelsHeight() throws Exception {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.World") && StreamRequestHandlerTest.built("unnamed.SceneObjectEntity"),
				"World and SceneObjectEntity are not built yet");
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(0, -150, 0), data.getOrAddVertex(200, 0, 0), data.getOrAddVertex(0, 0, 100),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel model = SoftwareModelTest.world().createModel(data, 0, 0, 64, 768);
		for (String name : new String[] { "SceneObject3", "SceneObjectEntity", "SceneEntity2", "SceneLocation" }) {
			BaseWalker walker = (BaseWalker) ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed." + name));
			PlayerSyncPlaneTest.set(walker, "model", model);
			assertEquals(-150, walker.getCost((byte) 0), name);
			assertEquals(-150, walker.getWidth(), name);
			assertEquals(-150, walker.getHeight(), name);
			assertEquals(-150, walker.getCapacity(), name);
		}
	}
}
