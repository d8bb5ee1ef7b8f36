package unnamed;

/**
 * Sizes of the map view and a value from the login reply.
 */
public class ViewSettings {
	/**
	 * Set from the login reply. Stored scaled: written through 1752128515 and read through
	 * 1023880875.
	 */
	static int value;
	/**
	 * Width of the map view in tiles, twice the view width over the zoom. Stored scaled: written
	 * through 939023029 and read through -1442364515.
	 */
	static int viewWidth;
	/**
	 * Height of the map view in tiles, twice the view height over the zoom. Stored scaled: written
	 * through -1728866615 and read through 639525753.
	 */
	static int viewHeight;
}
