package unnamed;

/**
 * Stand-in for the step CacheBridge takes once the minimap image is drawn (SceneCache.refresh); the
 * first commit holds no code for it and nothing says what it renews, so it changes nothing.
 */
public class SceneCache {
	static void refresh(int check) {
	}
}
