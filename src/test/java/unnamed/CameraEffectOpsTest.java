package unnamed;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The script ops on the camera's effects: an op that adds one pushes its id, and op 618 pops such
 * an id and takes that effect off the camera.
 */
class CameraEffectOpsTest {

	@Test
	void theIdAnAddOpPushesRemovesThatEffect() {
		// A fresh pool, so the id the add op returns can only be the effect this test adds; it is
		// cleared at the end.
		UiRoot.sharedPool = new PlayerSyncHandler(null);
		ScriptState state = ScriptStackOpsTest.ints(4096);
		// The add op leaves the new effect's id on the int stack.
		SortHelper.computeAngleValue(state, (byte) 29);
		int id = state.indices[0];
		assertNotNull(UiRoot.sharedPool.getActor(id));

		// Op 618 pops that id and takes the effect off.
		StaticHelpers.logStackInt(state, (byte) 6);
		assertNull(UiRoot.sharedPool.getActor(id));
		UiRoot.sharedPool = null;
	}
}
