package unnamed;

/**
 * What a scene component (content 1337 or 1403) draws over the scene it has just rendered: the
 * selection, projectiles, entity overlays and markers, inside the component's clip.
 */
public class SceneOverlay {

	static void draw(int clipIndex, int minX, int minY, int maxX, int maxY, int x, int y, byte unused) {
		// Clip first, so nothing drawn below spills outside minX..maxX by minY..maxY.
		Config.renderer.setClip(minX, minY, maxX, maxY);
		PlayerEntity.drawTexture(x, y, maxX - x, maxY - y, (byte) 1);
		// The clip is marked rendered only after its overlay is drawn.
		client.renderedFlags[clipIndex] = true;
	}
}
