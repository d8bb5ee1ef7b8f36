package unnamed;

/**
 * Values read off the wire that outlive one login step.
 */
public class WireGlobals {
	/**
	 * Length of the login reply's payload, read from its first byte. Stored scaled: written
	 * through -135998011 and read through 1517543693.
	 */
	static int chunkLength;
}
