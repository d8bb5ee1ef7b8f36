package unnamed;

/**
 * The local player's name as the login reply gives it.
 */
public class PlayerName {
	/**
	 * Null until assigned, since the field has no initializer.
	 */
	static String current;
}
