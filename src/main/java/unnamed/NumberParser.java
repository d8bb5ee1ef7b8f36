package unnamed;

/**
 * Parses integers out of text, for the markup and script code that reads numbers in a radix.
 */
public class NumberParser {

	/**
	 * Parses text in radix (2 to 36); a leading '+' or '-' is accepted. Malformed text throws
	 * NumberFormatException, as ModelData.parseRadix does.
	 */
	public static int parseInt(String text, int radix, int unused) {
		// The true is passed on as a fixed value, and the int goes through without being read
		// here.
		return ModelData.parseRadix(text, radix, true, unused);
	}
}
