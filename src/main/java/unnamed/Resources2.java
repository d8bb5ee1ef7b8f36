package unnamed;

/**
 * Values the login reply hands to the client's resources.
 */
public class Resources2 {
	/**
	 * Set from the login reply. Stored scaled: written through 961824315 and read through
	 * 1756406515.
	 */
	static int serverValue;
}
