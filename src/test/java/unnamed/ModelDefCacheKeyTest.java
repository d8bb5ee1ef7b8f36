/*
 * Fetches one graphic's model through getModelPlain from two software worlds in turn, then from
 * the first again, and checks that each returned model belongs to the world that asked. The
 * graphic is built through its private constructor and given the loader with an eight-entry model
 * cache. The third call shows that the first world's cached model was not replaced by the one the
 * second world built.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * A graphic's model (ModelDef) is cached in its loader's model cache under its id with the
 * toolkit's id << 29 ORed in, so each toolkit gets back the model it built.
 */
class ModelDefCacheKeyTest {

	@Test
	void eachToolkitGetsBackItsOwnModel() throws Exception {
		Toolkit loader = new Toolkit();
		loader.modelArchive = SlotTableCallRotationTest.store();
		loader.modelCache = new NodeCache(8);
		Class<?> type = Class.forName("unnamed.ModelDef");
		Constructor<?> create = type.getDeclaredConstructor();
		create.setAccessible(true);
		Object graphic = create.newInstance();
		SlotTableCallRotationTest.set(graphic, "context", loader);
		SlotTableCallRotationTest.set(graphic, "cacheKey", ItemIconKeyTest.stored(5, 340571569));
		SlotTableCallRotationTest.set(graphic, "modelId", ItemIconKeyTest.stored(1, 1932689691));
		// The colour palettes are built before any model is created.
		ColourUtils.buildHslPalettes();
		World first = SoftwareModelTest.world();
		World second = SoftwareModelTest.world();
		java.lang.reflect.Field id = Actor2.class.getDeclaredField("id");
		id.setAccessible(true);
		// Only the second world's id is changed, so the two worlds differ in the bits their id
		// adds to the graphic's cache key.
		id.setInt(second, ItemIconKeyTest.stored(1, 2051410475));
		Method model = type.getMethod("getModelPlain", Actor2.class, int.class, BaseOverlay.class, byte.class);
		assertSame(first, ((RenderTask) model.invoke(graphic, first, 0, null, (byte) 0)).world);
		assertSame(second, ((RenderTask) model.invoke(graphic, second, 0, null, (byte) 0)).world);
		assertSame(first, ((RenderTask) model.invoke(graphic, first, 0, null, (byte) 0)).world);
	}
}
