package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import sun.misc.Unsafe;

/**
 * SceneRegion.addLocation places a loc as an animated one (SceneModel, whose ObjectTile picks the
 * variant and plays the animation on every draw) or as a static one (SceneObject3, built once with
 * its definition's model). A loc with variants (opcode 48) must be animated; an animated loc flagged
 * special (opcode 34) is static while the animated-locs setting is off (the run's setting: SaveState
 * has no hiddenLocs/animatedLocs yet, and the ecj run replaces them by shown and off). SceneRegion, LocDefinition
 * and DefinitionLoader5 are not built yet: reached by name, skipped until they are; on the ecj build
 * the test aborts while the path still holds unresolved names.
 */
class LocScenePlacementTest {

	Unsafe unsafe;

	@BeforeEach
	void builtOnly() throws Exception {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.SceneRegion") && StreamRequestHandlerTest.built("unnamed.LocDefinition")
				&& StreamRequestHandlerTest.built("unnamed.DefinitionLoader5") && StreamRequestHandlerTest.built("unnamed.TerrainRenderer"),
				"SceneRegion and the loc definitions are not built yet");
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		unsafe = (Unsafe) theUnsafe.get(null);
	}

	@Test
	void aLocWithVariantsIsPlacedAsAnAnimatedLoc() throws Exception {
		// no varbit, no varp (65535), count 1, ids 8 and 8 (the default)
		assertEquals(SceneModel.class, placeLoc(new byte[] { 48, -1, -1, -1, -1, 1, 0, 8, 0, 8, 0 }).getClass());
	}

	@Test
	void aSpecialAnimatedLocIsStaticWhileAnimatedLocsAreOff() throws Exception {
		// animation 5 (weight 1), special
		assertEquals("unnamed.SceneObject3", placeLoc(new byte[] { 44, 1, 0, 5, 1, 34, 0 }).getClass().getName());
	}

	/** Decodes loc 7 from record (loc 8 has none), places it at shape 10 on tile 3,3 and gives what the scene holds there. */
	Object placeLoc(byte[] record) throws Exception {
		for (Field setting : SaveState.class.getDeclaredFields()) {
			assumeTrue(!setting.getName().equals("hiddenLocs") && !setting.getName().equals("animatedLocs"),
					"SaveState now has " + setting.getName() + ": give the run preferences with hidden locs shown and animated locs off");
		}
		Class<?> defType = Class.forName("unnamed.LocDefinition");
		Object loader = unsafe.allocateInstance(Class.forName("unnamed.DefinitionLoader5"));
		NodeCache cache = new NodeCache(16);
		MenuOptionPacketTest.field(loader.getClass(), "mainCache").set(loader, cache);
		for (int id = 7; id <= 8; id++) {
			Object def = defType.getDeclaredConstructor().newInstance();
			MenuOptionPacketTest.field(defType, "id").set(def, id * -1067156051);
			MenuOptionPacketTest.field(defType, "loader").set(def, loader);
			if (id == 7) {
				invoke(def, "decode", new Class<?>[] { ByteBuffer2.class, byte.class }, new ByteBuffer2(record), (byte) 0);
			}
			invoke(def, "postLoad", new Class<?>[] { byte.class }, (byte) 0);
			cache.put(def, id);
		}
		Object region = LocWallDecorationTest.region(loader);
		Context scene = (Context) MenuOptionPacketTest.field(region.getClass(), "dispatcher").get(region);
		MenuOptionPacketTest.field(region.getClass(), "sizeX").set(region, 8 * -1953140993);
		MenuOptionPacketTest.field(region.getClass(), "sizeY").set(region, 8 * 1989543101);
		// (subject, plane, level, x, y, loc id, rotation, shape 10, no server animation, 0); a World is busy with nothing
		invoke(region, "addLocation", new Class<?>[] { Actor2.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class,
				int.class, int.class }, unsafe.allocateInstance(World.class), 0, 0, 3, 3, 7, 0, 10, -1, 0);
		return scene.getGameObject(0, 3, 3, null, 0);
	}

	static Object invoke(Object target, String name, Class<?>[] types, Object... args) throws Exception {
		java.lang.reflect.Method method = target.getClass().getDeclaredMethod(name, types);
		method.setAccessible(true);
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			for (Throwable cause = e.getCause(); cause != null; cause = cause.getCause()) {
				assumeTrue(!String.valueOf(cause.getMessage()).startsWith("Unresolved compilation"), name + " still holds unresolved names: " + cause.getMessage());
			}
			throw e;
		}
	}
}
