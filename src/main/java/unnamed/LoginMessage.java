package unnamed;

/**
 * State of the login reply being read.
 */
public class LoginMessage {
	/**
	 * Length of the reply's message block, kept between login steps. Stored scaled: written
	 * through 1455220821 and read through -2092378883.
	 */
	static int messageLength;
}
