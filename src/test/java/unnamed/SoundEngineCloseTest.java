package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

/**
 * Closing the active sound engine (FlagsField.closeActiveStream, the twin of Engine.close) shuts
 * it down before dropping it: every voice back to idle, the stopping flag raised and both worker
 * threads (the loader and the mixer feed) joined, so no thread keeps feeding the lines.
 */
class SoundEngineCloseTest {

	static Object field(Object owner, String name) throws ReflectiveOperationException {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	@Test
	void closingTheActiveEngineStopsItsThreads() throws Exception {
		Class<?> engine = Class.forName("unnamed.Engine");
		Class<?> walk = Class.forName("unnamed.WalkHelper");
		engine.getMethod("initFromConfig", walk).invoke(null, walk.getConstructor(SceneLoader.class).newInstance(SceneLoader.primary));
		Field active = engine.getDeclaredField("active");
		active.setAccessible(true);
		Object sound = active.get(null);
		FlagsField.closeActiveStream((byte) 0);
		assertNull(active.get(null));
		assertTrue((Boolean) field(sound, "stopping"));
		assertFalse(((Thread) field(sound, "loaderThread")).isAlive());
		assertFalse(((Thread) field(sound, "streamThread")).isAlive());
	}
}
