package unnamed;

/**
 * Text the server sends with the login reply.
 */
public class ServerInfo {
	/**
	 * Null until written, so readers that run before the login reply must allow for it.
	 */
	static String message;
}
