package unnamed;

/**
 * Offset between the server's clock and the local monotonic clock.
 */
public class ServerClock {
	/**
	 * Set from the login reply. Stored scaled: written through -8964592564148062995L and read
	 * through 2552049436878555365L.
	 */
	static long offset;
}
