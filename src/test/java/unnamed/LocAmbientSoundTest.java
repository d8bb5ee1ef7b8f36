package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

/**
 * A loc's ambient sound settings (opcode 47) as InterfaceCache.spawn hands them to the sound entry
 * (the loop sound, the delays and the spreads):
 * spawn copies each field with one constant (the loc field's read multiplier times the entry
 * field's write one), and the entry reads them back with its own multipliers.
 */
class LocAmbientSoundTest {

	/**
	 * Makes a declared field readable and writable, whatever its access.
	 */
	static Field field(Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	@Test
	void spawnedEntryKeepsTheDecodedLoopDelaysAndSpreads() throws Exception {
		// def.decode(...); InterfaceCache.spawn(0, 10, 10, 0, def, null, null)
		Class<?> loc = Class.forName("unnamed.LocDefinition");
		Class<?> cache = Class.forName("unnamed.InterfaceCache");
		Object def = loc.getDeclaredConstructor().newInstance();
		Method decode = loc.getDeclaredMethod("decode", ByteBuffer2.class, byte.class);
		decode.setAccessible(true);
		// One opcode 47 record. The assertions below give the values it must yield.
		decode.invoke(def, new ByteBuffer2(new byte[] { 47, 1, 44, 3, 0, 100, 0, 20, 0, 50, 7, 9, 4, 0, 0 }), (byte) 0);
		// The id is stored under its multiplier. 5 is kept apart from the loop sound's 300 so the
		// check at the objectId assertion can tell which one was copied.
		field(loc, "id").setInt(def, 5 * -1067156051);
		field(loc, "ambientSounds").set(def, null);
		// A fresh list, so peekFirst returns the entry this spawn added.
		field(cache, "pendingEffects").set(null, new NodeList());
		field(DisplayMode.class, "cacheStore").set(null, ScriptStackOpsTest.withoutConstructor(Class.forName("unnamed.EffectManager")));
		cache.getMethod("spawn", int.class, int.class, int.class, int.class, loc, Class.forName("unnamed.EntityContext"), Class.forName("unnamed.InterfaceNode"))
				.invoke(null, 0, 10, 10, 0, def, null, null);
		Object entry = ((NodeList) field(cache, "pendingEffects").get(null)).peekFirst();
		// the loop is the loc's loop sound (300), not its id (5)
		assertEquals(300, field(cache, "objectId").getInt(entry) * 1426406959);
		// Each field is read back through the entry's own multiplier. A wrong combined constant in
		// spawn shows up here as a wrong number.
		assertEquals(100, field(cache, "remainingTime").getInt(entry) * 185123371);
		assertEquals(20, field(cache, "minSoundDelay").getInt(entry) * 783490109);
		assertEquals(50, field(cache, "maxSoundDelay").getInt(entry) * 1706089861);
		assertEquals(7, field(cache, "topSpread").getInt(entry) * -450589369);
		assertEquals(9, field(cache, "bottomSpread").getInt(entry) * 1149616823);
	}

	@Test
	void theSceneRegistersAnEmitterForASoundingLocOnly() throws Exception {
		// def.hasBlockingFlag(check), which gates LoadTask.addSceneObject
		Class<?> loc = Class.forName("unnamed.LocDefinition");
		Method decode = loc.getDeclaredMethod("decode", ByteBuffer2.class, byte.class);
		decode.setAccessible(true);
		// True means the scene registers an emitter for the loc.
		Method registers = loc.getMethod("hasBlockingFlag", byte.class);
		// a walkable loc (clip type 0) with a loop sound
		Object sounding = loc.getDeclaredConstructor().newInstance();
		decode.invoke(sounding, new ByteBuffer2(new byte[] { 4, 0, 47, 1, 44, 3, 0, 100, 0, 20, 0, 50, 7, 9, 4, 0, 0 }), (byte) 0);
		assertEquals(true, registers.invoke(sounding, (byte) 0));
		// a blocking loc with no ambient sound
		Object silent = loc.getDeclaredConstructor().newInstance();
		decode.invoke(silent, new ByteBuffer2(new byte[] { 0 }), (byte) 0);
		assertEquals(false, registers.invoke(silent, (byte) 0));
	}
}
