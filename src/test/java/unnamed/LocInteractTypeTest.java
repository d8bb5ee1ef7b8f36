package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

/**
 * A loc that names no interaction kind (opcode 3) is interactive when it has an option or
 * variants: DefinitionLoader5 hands every loc a six-slot option array before decoding, so the
 * array itself says nothing; a loc without options stays a plain wall (the map draws it in the
 * wall colour, not the door colour). LocDefinition and DefinitionLoader5 are not built yet:
 * skipped until they are.
 */
class LocInteractTypeTest {

	@Test
	void onlyALocWithAnOptionOrVariantsIsInteractive() throws Exception {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.LocDefinition") && StreamRequestHandlerTest.built("unnamed.DefinitionLoader5"),
				"the loc definitions are not built yet");
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Unsafe unsafe = (Unsafe) theUnsafe.get(null);
		ComponentEnv store = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		store.index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		store.index.fileCapacities = new int[] { 256 };
		store.entries = new Object[1];
		// loc 0: no opcodes; loc 1: option 0 "Open"; loc 2: variants (varbit and varp none, ids 5, 6)
		store.subEntries = new Object[][] { { new byte[] { 0 }, new byte[] { 14, 'O', 'p', 'e', 'n', 0, 0 },
				new byte[] { 48, -1, -1, -1, -1, 1, 0, 5, 0, 6, 0 } } };
		Object loader = unsafe.allocateInstance(Class.forName("unnamed.DefinitionLoader5"));
		MenuOptionPacketTest.field(loader.getClass(), "mainCache").set(loader, new NodeCache(16));
		MenuOptionPacketTest.field(loader.getClass(), "dataStore").set(loader, store);
		MenuOptionPacketTest.field(loader.getClass(), "defaultNames").set(loader, new String[6]);
		java.lang.reflect.Method load = loader.getClass().getMethod("loadDefinition", int.class, int.class);
		Field interactType = MenuOptionPacketTest.field(Class.forName("unnamed.LocDefinition"), "interactType");
		assertEquals(0, interactType.getInt(load.invoke(loader, 0, 0)) * -942469517, "no option, no variants");
		assertEquals(1, interactType.getInt(load.invoke(loader, 1, 0)) * -942469517, "an option");
		assertEquals(1, interactType.getInt(load.invoke(loader, 2, 0)) * -942469517, "variants");
	}
}
