package unnamed;

/**
 * A flag the server sends with the login reply.
 */
public class UpdateState {
	/**
	 * Static, so it is one value for the whole client, false until it is set.
	 */
	static boolean updating;
}
