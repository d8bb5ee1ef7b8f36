package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * A projectile records its model's height when it draws it (MobileEntity.enterAt and its five
 * twins), as ObjectTile does for a sprite and Actor for an actor, and its getCost, getCapacity,
 * getWidth and getHeight answer it (the y of its top, negative).
 */
class ProjectileHeightTest {

	@Test
	void aDrawnProjectileAnswersItsModelsHeight() throws Exception {
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		// The top vertex is at y -150, which is the height the projectile should report.
		data.addFace(data.getOrAddVertex(0, -150, 0), data.getOrAddVertex(100, 0, 0), data.getOrAddVertex(0, 0, 100),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		World world = SoftwareModelTest.world();
		RenderModel model = world.createModel(data, 0, 0, 64, 768);
		model.setFlags(0);
		// projectile type 0: unscaled, unturned, its model in its loader's cache
		Object loader = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.Refresher"));
		NodeCache models = new NodeCache(8);
		// The model and the type are both under id 0, the id projectile type 0 looks up.
		models.put(model, 0);
		NodeCache types = new NodeCache(8);
		PlayerSyncPlaneTest.set(loader, "modelCache", models);
		PlayerSyncPlaneTest.set(loader, "definitionCache", types);
		Object type = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ModelDef"));
		PlayerSyncPlaneTest.set(type, "context", loader);
		PlayerSyncPlaneTest.set(type, "scaleX", 1363812224);
		PlayerSyncPlaneTest.set(type, "scaleY", -1974554240);
		types.put(type, 0);
		// TextNode.screen is a static, restored in the finally block.
		Object saved = PlayerSyncPlaneTest.get(TextNode.class, "screen");
		try {
			PlayerSyncPlaneTest.set(TextNode.class, "screen", loader);
			Object projectile = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.MobileEntity"));
			PlayerSyncPlaneTest.set(projectile, "placement", new Placement3());
			PlayerSyncPlaneTest.set(projectile, "transform", new Transform3());
			Method draw = projectile.getClass().getDeclaredMethod("enterAt", Actor2.class);
			draw.setAccessible(true);
			// enterAt draws the model, and drawing is what records the height.
			draw.invoke(projectile, world);
			// getCost is one of the four getters answering the recorded height: the y of the top,
			// -150.
			assertEquals(-150, projectile.getClass().getMethod("getCost", byte.class).invoke(projectile, (byte) 0));
		} finally {
			PlayerSyncPlaneTest.set(TextNode.class, "screen", saved);
		}
	}
}
