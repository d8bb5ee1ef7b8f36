package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.jupiter.api.Test;

/**
 * Until a camera path is set (SceneEnterOp, RegionSelector), client.positionPathId and
 * targetPathId read -1, the 'none' that CacheSlotH.interpolateCamera tests and the camera resets
 * store: the world reset of the load's PANEL stage runs interpolateCamera before any path exists.
 * Run on fresh copies of the classes, as the client starts them (other tests reset the paths).
 */
class CameraPathNoneTest {

	@Test
	void noCameraPathAtStart() throws Exception {
		URL classes = client.class.getProtectionDomain().getCodeSource().getLocation();
		// With the platform loader as parent, the client's classes are loaded anew with their
		// first static values, not the paths other tests set.
		try (URLClassLoader fresh = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
			// Run with no path set, this must not move the camera.
			Class.forName("unnamed.CacheSlotH", true, fresh).getMethod("interpolateCamera", int.class).invoke(null, 0);
			java.lang.reflect.Field cameraX = Class.forName("unnamed.TextureProvider", true, fresh).getDeclaredField("pendingCount");
			cameraX.setAccessible(true);
			// The field is pendingCount; cameraX is only this test's local name for it.
			assertEquals(0, cameraX.getInt(null), "the camera is left where it is");
		}
	}
}
