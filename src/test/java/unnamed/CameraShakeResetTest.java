package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The camera reset (TextureProvider.resetClientState, which the region load and the logins run)
 * stops every camera shake that the shake packet started: the draw shakes an axis while
 * client.shakeEnabled holds it.
 */
class CameraShakeResetTest {

	@Test
	void theCameraResetStopsTheShakes() {
		// Both statics are shared with other tests, so they are restored in the finally block.
		boolean[] saved = client.shakeEnabled.clone();
		int savedMode = LayoutUtil.sceneCounter;
		try {
			client.shakeEnabled[0] = true;
			client.shakeEnabled[4] = true;
			// Two of the five axes are on before the reset.
			TextureProvider.resetClientState(3, (byte) 19);
			// After the reset, all five shake flags must be off.
			assertArrayEquals(new boolean[5], client.shakeEnabled);
		} finally {
			System.arraycopy(saved, 0, client.shakeEnabled, 0, 5);
			LayoutUtil.sceneCounter = savedMode;
		}
	}
}
