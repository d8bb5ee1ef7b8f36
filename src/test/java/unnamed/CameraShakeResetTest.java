package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Assumptions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The camera reset (TextureProvider.resetClientState, which the region load and the logins run)
 * stops every camera shake that the shake packet started: the draw shakes an axis while
 * client.shakeEnabled holds it. TextureProvider is not built yet: reached by name, skipped until
 * it is.
 */
class CameraShakeResetTest {

	@BeforeEach
	void needsTheReset() {
		Assumptions.assumeTrue(StreamRequestHandlerTest.built("unnamed.TextureProvider") && StreamRequestHandlerTest.built("unnamed.ClientStateManager"), "TextureProvider is not built yet");
	}

	@Test
	void theCameraResetStopsTheShakes() throws Exception {
		boolean[] saved = client.shakeEnabled.clone();
		int savedMode = LayoutUtil.sceneCounter;
		try {
			client.shakeEnabled[0] = true;
			client.shakeEnabled[4] = true;
			Class.forName("unnamed.TextureProvider").getDeclaredMethod("resetClientState", int.class, byte.class).invoke(null, 3, (byte) 19);
			assertArrayEquals(new boolean[5], client.shakeEnabled);
		} finally {
			System.arraycopy(saved, 0, client.shakeEnabled, 0, 5);
			LayoutUtil.sceneCounter = savedMode;
		}
	}
}
