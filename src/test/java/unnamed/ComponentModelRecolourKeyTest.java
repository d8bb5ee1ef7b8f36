package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The component model recolour op (Packet.setModelColour: colour on top, 1-based slot beneath)
 * gives the component's model override a new key on every call, the key the model cache
 * (CacheEntry2) files the recoloured model under, so no two recolours share a cached model.
 */
class ComponentModelRecolourKeyTest {

	@Test
	void everyRecolourGetsItsOwnModelKey() throws Exception {
		// NPC definition 7 with one model and three recolourable colours, as the loader caches it.
		Object npc = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.CacheEntry2"));
		// One model and three recolourable colours, so slots 1 to 3 are valid.
		npc.getClass().getField("modelIds").set(npc, new int[] { 1 });
		npc.getClass().getField("replacementColors").set(npc, new short[] { 10, 20, 30 });
		Class<?> loaderType = Class.forName("unnamed.CacheIndexLoader");
		Object loader = ScriptStackOpsTest.withoutConstructor(loaderType);
		NodeCache cache = new NodeCache(8);
		// Filed under key 7, the group the widget names below.
		cache.put(npc, 7);
		Field objects = loaderType.getDeclaredField("objectCache");
		objects.setAccessible(true);
		objects.set(loader, cache);
		Field handle = Class.forName("unnamed.ResourceLoader4").getField("loaderHandle");
		Object before = handle.get(null);
		// The loader is swapped into the static handle and restored in the finally block.
		handle.set(null, loader);
		Object widget = Class.forName("unnamed.ComponentFrame").getDeclaredConstructor().newInstance();
		widget.getClass().getField("locTypeBg").setInt(widget, 6 * 683243211);
		widget.getClass().getField("modelGroupBc").setInt(widget, 7 * 1550741363);

		long[] keys = new long[6];
		try {
			for (int call = 0; call < keys.length; call++) {
				Class.forName("unnamed.Packet").getDeclaredMethod("setModelColour", widget.getClass(), ScriptState.class, int.class)
						.invoke(null, widget, ScriptStackOpsTest.ints(1 + call % 3, 100 + call), 0);
				keys[call] = ((ModelData2) widget.getClass().getField("effectHj").get(widget)).modelKey;
			}
		} finally {
			handle.set(null, before);
		}
		assertArrayEquals(new short[] { 103, 104, 105 }, ((ModelData2) widget.getClass().getField("effectHj").get(widget)).textureCoords);
		// All six keys must differ, one per call, even where a slot repeats.
		assertEquals(keys.length, Arrays.stream(keys).distinct().count(), Arrays.toString(keys));
	}
}
