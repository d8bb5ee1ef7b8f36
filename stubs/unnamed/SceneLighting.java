package unnamed;

/**
 * Stand-in for the scene lighting step SceneTask runs before it sets the viewport; the first commit
 * does not hold it and nothing in the tree implies its work, so the frame draws with the lights the
 * renderer already has.
 */
public class SceneLighting {
	static void apply(int check) {
	}
}
