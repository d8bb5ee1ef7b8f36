package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The window mode read back (OrientationMath.getRenderMode, which the wm1/wm2 console commands
 * check after SampleRates.requestUpdate and UiRoot.resizeClientWindow lays the canvas out by) is
 * the mode BufferedRandomAccess.resize last applied: resize sets client.resized for modes 2 and
 * above and clears it for 0 and 1 (resize itself needs an AWT window, so the test sets the flag as
 * it does). With no full-screen window, 2 reads back as 2 and 1 as 1.
 */
class WindowModeReadBackTest {

	@Test
	void theResizableModeReadsBackAfterResizeAppliedIt() {
		boolean saved = client.resized;
		try {
			// With no full-screen window, the read-back follows client.resized alone.
			ViewportBounds.window = null;
			client.resized = true;
			assertEquals(2, OrientationMath.getRenderMode(0));
			client.resized = false;
			assertEquals(1, OrientationMath.getRenderMode(0));
		} finally {
			// Restores the flag so other tests see it as before.
			client.resized = saved;
		}
	}
}
