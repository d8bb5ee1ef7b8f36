package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A loc, wall, ground decoration or walker holding a model answers getCost, getWidth, getHeight
 * and getCapacity (BaseWalker's size family) with its model's height, as SceneObject2 and the
 * projectile do: the y of its top, negative (y grows downward), as Decoration's -10.
 */
class WalkerModelHeightTest {

	@Test
	void eachModelHolderAnswersItsModelsHeight() throws Exception {
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		// The top vertex is at y = -150, so every holder must answer -150.
		data.addFace(data.getOrAddVertex(0, -150, 0), data.getOrAddVertex(200, 0, 0), data.getOrAddVertex(0, 0, 100),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel model = SoftwareModelTest.world().createModel(data, 0, 0, 64, 768);
		for (String name : new String[] { "SceneObject3", "SceneObjectEntity", "SceneEntity2", "SceneLocation" }) {
			// Each holder is built without its constructor, so the model set next is its only
			// state.
			BaseWalker walker = (BaseWalker) ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed." + name));
			PlayerSyncPlaneTest.set(walker, "model", model);
			assertEquals(-150, walker.getCost((byte) 0), name);
			assertEquals(-150, walker.getWidth(), name);
			assertEquals(-150, walker.getHeight(), name);
			assertEquals(-150, walker.getCapacity(), name);
		}
	}

	/**
	 * A loc's occlusion test (SceneObject4.checkAt) hands its getCost, its top, to the occlusion
	 * map: a loc 150 tall, camera on tile (5, 1), is seen over a wall 100 tall on tile (5, 3) and
	 * hidden behind one 300 tall.
	 */
	@Test
	void aLocIsSeenOverALowerWall() throws Exception {
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(0, -150, 0), data.getOrAddVertex(200, 0, 0), data.getOrAddVertex(0, 0, 100),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel model = SoftwareModelTest.world().createModel(data, 0, 0, 64, 768);
		for (int wall : new int[] { 100, 300 }) {
			Context scene = new Context(null, 9, 4, 8, 8, 0, false, false);
			// A wall face on tile (5, 3) of plane 0, as tall as the loop's height.
			scene.collisionMap.addFace(2, 0, 5, 3, wall, 0);
			// The camera goes on tile (5, 1), with the scroll fields stored through their
			// multipliers.
			scene.scrollX = 5 * 1699095271;
			scene.scrollY = 1 * -2057659127;
			SceneLocation loc = (SceneLocation) ScriptStackOpsTest.withoutConstructor(SceneLocation.class);
			PlayerSyncPlaneTest.set(loc, "model", model);
			PlayerSyncPlaneTest.set(loc, "world", scene);
			PlayerSyncPlaneTest.set(loc, "placement", new Placement3());
			// The loc stands on tile (5, 5); tiles shift by 9 into scene units, so 5 << 9 = 2560.
			loc.getPlacement().position = new Vector3(5 << 9, 0, 5 << 9);
			// The loc is hidden only when the wall is taller than its 150.
			assertEquals(wall > 150, loc.checkAt(null, (byte) 0), "wall " + wall);
		}
	}
}
