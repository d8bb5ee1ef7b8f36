package unnamed;

/**
 * Static state the client shares across its screens: the saved preferences, the frame edge sprite
 * id and the checksum of the last loaded list. Its two instances name the platform a camera
 * controller runs on.
 */
public class GameState {
	/**
	 * DESKTOP and MOBILE carry no state. Only their identity tells the platforms apart.
	 */
	public static final GameState DESKTOP = new GameState();
	public static final GameState MOBILE = new GameState();
	/**
	 * The preferences in force; every setter call on it passes the check value -1135749705.
	 */
	public static SaveState preferences;
	/**
	 * Stored scaled; written through 1565369145 and read through -650093815.
	 */
	static int edgeSpriteId;
	/**
	 * Stored scaled; written through -1458394559 when the list loads and read through -2025691711
	 * when it is sent back.
	 */
	static int dataChecksum;

	GameState() {
	}
}
