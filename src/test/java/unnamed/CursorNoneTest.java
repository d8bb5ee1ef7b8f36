package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * No cursor is preferred at start (client.streamId, read times 712984599, -1 as every reset stores
 * it): the Cancel menu entry that SampleRates.createStreamPlayer makes takes that cursor, none, not
 * cursor 0.
 */
class CursorNoneTest {

	@Test
	void noPreferredCursorAtStart() throws Exception {
		// The static entry is saved and restored in the finally block so later tests see the
		// original.
		Object saved = PlayerSyncPlaneTest.get(Class.forName("unnamed.ActionController"), "targetEntry");
		try {
			Class.forName("unnamed.SampleRates").getDeclaredMethod("createStreamPlayer", int.class).invoke(null, 0);
			ParamSet cancel = (ParamSet) PlayerSyncPlaneTest.get(Class.forName("unnamed.ActionController"), "targetEntry");
			// Read with its multiplier. -1 is the no-cursor value, not cursor 0.
			assertEquals(-1, cancel.majorVersion * 1458945129);
		} finally {
			PlayerSyncPlaneTest.set(Class.forName("unnamed.ActionController"), "targetEntry", saved);
		}
	}
}
