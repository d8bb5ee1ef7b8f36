package unnamed;

/**
 * The client's identity as sent with an error report: build and revision numbers, and the user's
 * name or, when there is none, the session key. The numeric fields are stored encoded and read
 * with their multipliers.
 */
public class ClientInfo {
	/**
	 * These are shared statics, so an error report sends whatever they hold at that moment.
	 */
	static int buildNumber;
	static int clientRevision;
	static String sessionId;
	static long sessionKey;
}
