package unnamed;

/**
 * Shared values of the client's menus.
 */
public class EventPool {
	/**
	 * How much the menu background is faded below full opacity, set by a script. Stored scaled:
	 * written through -1923273379 and read through -1397584139.
	 */
	static int opacity;
}
