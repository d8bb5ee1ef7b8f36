package unnamed;

/**
 * Flags the server sends with the login reply.
 */
public class GameStatus {
	/**
	 * Bit 1 of the login reply's flag byte.
	 */
	static boolean initialized;
}
