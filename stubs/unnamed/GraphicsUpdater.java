package unnamed;

/**
 * Stand-in for the graphics steps the first commit does not hold: the game tick's (after the scene
 * update) and the frame's (SceneTask, after the entity and projectile updates). Nothing in the tree
 * implies their work, so each goes on to the next step.
 */
public class GraphicsUpdater {
	static void update(byte check) {
	}

	static void updateGraphics(int check) {
	}
}
