package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The movement tracker (an actor's OverlayRenderer) is handed its walk, run or turn sequence on
 * every tick through select(id, false, true, check) (PendingRequest.handleRouteInput; and
 * ClientUtil.updateMovers when an idle sequence ends): the sequence already playing runs on
 * through its frames, and another one starts from its first frame. The sequences come from
 * ClientFlags.sharedRuntime, a DefinitionLoader3 (allocated here with its cache filled, as its
 * constructor opens the archives).
 */
class MovementSequenceSelectTest {

	Field runtime;
	Object oldRuntime;

	@AfterEach
	void restore() throws Exception {
		if (runtime != null) {
			runtime.set(null, oldRuntime);
		}
	}

	@BeforeEach
	void needsTheSequenceLoader() throws Exception {
		Class<?> loaderType = Class.forName("unnamed.DefinitionLoader3");
		// Allocated without its constructor, which would open the archives; only the cache is
		// filled.
		Object loader = ScriptStackOpsTest.withoutConstructor(loaderType);
		NodeCache cache = new NodeCache(64);
		Field cacheField = loaderType.getDeclaredField("definitionCache");
		cacheField.setAccessible(true);
		cacheField.set(loader, cache);
		for (int id = 5; id <= 6; id++) {
			DefinitionDecoder2 walk = new DefinitionDecoder2();
			// Three frames, each two ticks long.
			walk.modelOffsets = new int[] { 2, 2, 2 };
			walk.modelIds = new int[3];
			// Ids 5 and 6 are built the same, so only the change of id can reset the frame.
			cache.put(walk, id);
		}
		runtime = ClientFlags.class.getField("sharedRuntime");
		oldRuntime = runtime.get(null);
		// A static; restore puts the old loader back after the test.
		runtime.set(null, loader);
	}

	@Test
	void theSequencePlayingRunsOnAndAnotherStartsAfresh() {
		BaseOverlay tracker = new WidgetModel();
		for (int tick = 0; tick < 3; tick++) {
			// Selecting the same id on every tick, as the route handler does, must not restart it.
			tracker.select(5, false, true, (byte) 0);
			tracker.advanceWithFlag(1, 0);
		}
		assertEquals(5, tracker.getSequenceId((byte) 0));
		// Ticks 1 and 2 use up frame 0, so tick 3 lands in frame 1.
		assertEquals(1, tracker.frameIndex * 1608292127, "three ticks of frames two long reach the second frame");
		tracker.select(6, false, true, (byte) 0);
		assertEquals(6, tracker.getSequenceId((byte) 0));
		// A different id restarts at frame 0 with no time spent.
		assertEquals(0, tracker.frameIndex * 1608292127);
		assertEquals(0, tracker.frameTime * 140899849);
	}
}
