package unnamed;

/**
 * Stand-in for the game tick's entity step (ClientStateManager.updateGame, after the camera step);
 * the first commit does not hold it and nothing in the tree implies its work, so the tick goes on
 * to the next step.
 */
public class EntityUpdater {
	static void update(int check) {
	}
}
