package unnamed;

/**
 * Client settings read where the server's packets leave a choice.
 */
public class Settings {

	/**
	 * Whether the logout the server asks for with LOGOUT_RECONNECT keeps the session for a
	 * reconnect (LoadFlags.logoutAll's reconnecting), as the packet's name says.
	 */
	static boolean reconnectOnLogout = true;
}
