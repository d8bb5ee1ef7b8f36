package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.Test;

/**
 * The canvas starts with the default cursor, which client.currentCursor holds as -1 (read times
 * 665168923), as SceneNodes.resetDisplay leaves it for a new canvas: the script op giving the
 * current cursor (ModelData.pushDisplayValue) reads -1 before any cursor is set, not cursor 0,
 * which SoundParams.updateCursor would then never set. Nor is a cursor preferred at start
 * (client.streamId, read times 712984599, -1 as every reset stores it): the Cancel menu entry
 * that SampleRates.createStreamPlayer makes takes that cursor, none. ModelData and SampleRates are
 * not built in maven: reached by reflection, skipped until they are.
 */
class CursorNoneTest {

	@Test
	void defaultCursorAtStart() throws Exception {
		Assumptions.assumeTrue(StreamRequestHandlerTest.built("unnamed.ModelData"), "the cursor op is not built yet");
		ScriptState state = ScriptStackOpsTest.ints();
		Method op = Class.forName("unnamed.ModelData").getDeclaredMethod("pushDisplayValue", ScriptState.class, int.class);
		op.setAccessible(true);
		op.invoke(null, state, 0);
		assertEquals(-1, state.indices[0]);
	}

	@Test
	void noPreferredCursorAtStart() throws Exception {
		Assumptions.assumeTrue(StreamRequestHandlerTest.built("unnamed.SampleRates") && StreamRequestHandlerTest.built("unnamed.ActionController"),
				"the Cancel entry is not built yet");
		Object saved = PlayerSyncPlaneTest.get(Class.forName("unnamed.ActionController"), "targetEntry");
		try {
			Class.forName("unnamed.SampleRates").getDeclaredMethod("createStreamPlayer", int.class).invoke(null, 0);
			ParamSet cancel = (ParamSet) PlayerSyncPlaneTest.get(Class.forName("unnamed.ActionController"), "targetEntry");
			assertEquals(-1, cancel.majorVersion * 1458945129);
		} finally {
			PlayerSyncPlaneTest.set(Class.forName("unnamed.ActionController"), "targetEntry", saved);
		}
	}
}
