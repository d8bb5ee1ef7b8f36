package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Constructor;

import org.junit.jupiter.api.Test;

/**
 * A loc of a type with opcode 33 (hasSpecialShadow) takes the map's random tint (SceneRegion2's
 * Bounds2: hue 32..35, saturation 3..4, lightness 16..18, amount 0..11 by the detail level, the
 * ranges EntityContext rolls for the same setLighting) on a copy built with the tint flag 524288,
 * and keeps its bounds.
 */
class LocTintTest {

	@Test
	void aSpecialShadowLocIsTintedAndKeepsItsBounds() throws Exception {
		ColourUtils.buildHslPalettes();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(0, -100, 0), data.getOrAddVertex(100, 0, 0), data.getOrAddVertex(0, 0, 100),
				(byte) 0, (byte) 0, (short) (10 << 10 | 2 << 7 | 100), (byte) 0, (short) -1);
		World world = SoftwareModelTest.world();
		RenderModel cached = world.createModel(data, 2048, 0, 64, 768);
		cached.setFlags(2048 | 524288);
		// the loc type (id 0, form 10, one model) and its loader, whose model cache holds the lit model
		Class<?> loaderType = Class.forName("unnamed.DefinitionLoader5");
		Object loader = ScriptStackOpsTest.withoutConstructor(loaderType);
		NodeCache models = new NodeCache(50);
		// The model cache is filled beforehand, and the loader has no store set, so the loc can
		// only take this lit model.
		models.put(cached, 10);
		NodeCache types = new NodeCache(50);
		StreamRequestHandlerTest.field(loaderType, "mediumCache").set(loader, models);
		StreamRequestHandlerTest.field(loaderType, "mainCache").set(loader, types);
		Class<?> typeType = Class.forName("unnamed.LocDefinition");
		Object type = ScriptStackOpsTest.withoutConstructor(typeType);
		StreamRequestHandlerTest.field(typeType, "loader").set(type, loader);
		StreamRequestHandlerTest.field(typeType, "shapes").set(type, new int[] { 10 });
		StreamRequestHandlerTest.field(typeType, "models").set(type, new int[][] { { 0 } });
		StreamRequestHandlerTest.field(typeType, "hasSpecialShadow").set(type, true);
		types.put(type, 0);
		// the map's tint: new Bounds2(32, 3, 16, 8)
		Constructor<?> tint = Class.forName("unnamed.Bounds2").getDeclaredConstructor(int.class, int.class, int.class, int.class);
		Object view = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.SceneRegion2"));
		// Hue 32, saturation 3, lightness 16 and amount 8, the amount being the factor applied as
		// * 8 >> 8.
		StreamRequestHandlerTest.field(view.getClass(), "minimap").set(view, tint.newInstance(32, 3, 16, 8));
		StreamRequestHandlerTest.field(client.class, "worldView").set(null, view);
		// new SceneLocation(scene, world, loader, type, 0, 0, x, y, z, false, 0, 0, form 10, rotation 0)
		Constructor<?> loc = Class.forName("unnamed.SceneLocation").getConstructors()[0];
		Context scene = new Context(null, 9, 4, 8, 8, 0, false, false);
		// Four plane slots, all null.
		StreamRequestHandlerTest.field(Context.class, "layers").set(scene, java.lang.reflect.Array.newInstance(Class.forName("unnamed.SampledGrid"), 4));
		Object placed = loc.newInstance(scene, world, loader, type, 0, 0, 0, 0, 0, false, 0, 0, 10, 0);
		RenderTask model = (RenderTask) StreamRequestHandlerTest.field(placed.getClass(), "model").get(placed);
		// The tinted copy must keep the cached model's radius.
		assertEquals(cached.getRadius(), model.getRadius(), "radius");
		// lightness 100 + ((16 - 100) * 8 >> 8), hue 10 + ((32 - 10) * 8 >> 8), saturation 2 + ((3 - 2) * 8 >> 8)
		assertEquals(10 << 10 | 2 << 7 | 97, model.faceColours[0], "colour");
	}
}
