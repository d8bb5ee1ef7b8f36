package unnamed;

/**
 * Stand-in for the per-frame update the client's frame passes run before the root interface
 * (given the keyboard and the cycle) and the game tick runs after its frame timers. Nothing in
 * the tree holds or implies its work, so it reads nothing and changes nothing.
 */
public class SceneUpdater {

	static void update(KeyHandler keyboard, int cycle) {
	}

	static void update(byte check) {
	}
}
