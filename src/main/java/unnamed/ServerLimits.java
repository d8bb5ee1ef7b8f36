package unnamed;

/**
 * A limit the server sends with the login reply.
 */
public class ServerLimits {
	/**
	 * Stored scaled: written through -1609340887 and read through 632206361.
	 */
	static int value;
}
