package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Closing the active sound engine (FlagsField.closeActiveStream, the twin of Engine.close) shuts
 * it down before dropping it: every voice back to idle, the stopping flag raised and both worker
 * threads (the loader and the mixer feed) joined, so no thread keeps feeding the lines.
 */
class SoundEngineCloseTest {

	@Test
	void closingTheActiveEngineStopsItsThreads() {
		// Brings up a SoundSystem as the active engine, with its loader and stream threads
		// running.
		Engine.initFromConfig(new WalkHelper(SceneLoader.primary));
		SoundSystem sound = (SoundSystem) Engine.active;
		// Both threads must be joined before this returns, since the asserts below read isAlive
		// without waiting.
		FlagsField.closeActiveStream((byte) 0);
		assertNull(Engine.active);
		assertTrue(sound.stopping);
		assertFalse(sound.loaderThread.isAlive());
		assertFalse(sound.streamThread.isAlive());
	}
}
