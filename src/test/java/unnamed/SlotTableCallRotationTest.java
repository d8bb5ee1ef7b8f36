package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * A slot table's model (an inventory shown as one model: each slot's item mesh, posed by the
 * call's per-slot transform, merged): the call record (ScriptCall opcode 27) holds three
 * translations and three angles stored at one eighth of the unit ModelData3.rotate takes, as
 * ScriptCall.buildTransforms, CacheEntry2's and PlayerAppearance's builders read them.
 */
class SlotTableCallRotationTest {

	/**
	 * Reaches private fields, and returns the value it replaces so the caller can put it back; a
	 * Class target means a static field, read and written with a null instance.
	 */
	static Object set(Object target, String name, Object value) throws ReflectiveOperationException {
		Field field = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
		field.setAccessible(true);
		Object old = field.get(target instanceof Class ? null : target);
		field.set(target instanceof Class ? null : target, value);
		return old;
	}

	/** A store holding ModelData3Test's quad (version 12, so upscaled by 4) as model 1. */
	static ComponentEnv store() {
		ComponentEnv store = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		ArchiveIndex index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		// Group 0 holds no files and group 1 holds one, the quad placed in subEntries[1].
		index.fileCapacities = new int[] { 0, 1 };
		store.index = index;
		store.subEntries = new Object[][] { null, { ModelData3Test.model() } };
		return store;
	}

	/** An item loader (ModelLoader2) whose item 7 is model 1 of store(). */
	static Object items() throws ReflectiveOperationException {
		Object items = ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.ModelLoader2"));
		set(items, "fallbackStore", store());
		NodeCache entries = new NodeCache(8);
		set(items, "modelCache", entries);
		ConfigEntry2 item = ScriptStackOpsTest.withoutConstructor(ConfigEntry2.class);
		set(item, "loader", items);
		// Only the first alternative names model 1; the other two are -1.
		item.altModelA = ItemIconKeyTest.stored(1, -287369331);
		item.altModelB = ItemIconKeyTest.stored(-1, -1272407803);
		item.altModelC = ItemIconKeyTest.stored(-1, 1998849253);
		// The item is cached under id 7, the id the slot table lists.
		entries.put(item, 7);
		return items;
	}

	@Test
	void aCallsStoredAngleTurnsTheSlotsMeshByEightTimesIt() throws Exception {
		Object items = items();
		// call 5 turns slot 0 by a stored 512 about y
		ScriptCall call = new ScriptCall();
		// Three translations, then three angles; the fifth value, 512, is the stored angle about
		// y.
		call.modelTransforms = new int[][] { { 0, 0, 0, 0, 512, 0 } };
		ObjectCache3 calls = ScriptStackOpsTest.withoutConstructor(ObjectCache3.class);
		NodeCache byId = new NodeCache(8);
		set(calls, "cache", byId);
		// The call is cached under id 5, the id buildModel is given below.
		byId.put(call, 5);
		Class<?> tableType = Class.forName("unnamed.SlotTable");
		Object table = tableType.getDeclaredConstructor().newInstance();
		set(table, "ids", new int[] { 7 });
		// Both shared fields are replaced for this call and restored in finally, so later tests
		// see the old values.
		Object savedItems = set(Registry.class, "sharedRegistry", items);
		Object savedCalls = set(Class.forName("unnamed.SpatialPanner"), "sharedRenderBuffer", calls);
		try {
			ColourUtils.buildHslPalettes();
			java.lang.reflect.Method build = tableType.getDeclaredMethod("buildModel", Actor2.class, int.class, BaseOverlay.class, int.class,
					boolean.class, PlayerAppearance.class);
			build.setAccessible(true);
			// The 5 here is the call id entered above.
			RenderModel model = (RenderModel) build.invoke(table, SoftwareModelTest.world(), 0, null, 5, false, null);
			// 512 << 3 is a quarter turn: (400, 0, 0) goes to (0, 0, -400) and (0, 0, 400) to (400, 0, 0)
			assertArrayEquals(new int[] { 0, 400, -400, 0 }, new int[] { model.getMinX(), model.getMaxX(), model.getMinZ(), model.getMaxZ() });
		} finally {
			set(Registry.class, "sharedRegistry", savedItems);
			set(Class.forName("unnamed.SpatialPanner"), "sharedRenderBuffer", savedCalls);
		}
	}
}
