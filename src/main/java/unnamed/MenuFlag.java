package unnamed;

/**
 * Set when the game state is reset on logout.
 */
public class MenuFlag {
	/**
	 * Static, so one flag for the whole client; it starts false.
	 */
	static boolean dirty;
}
