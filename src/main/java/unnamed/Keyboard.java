package unnamed;

/**
 * Maps Java key codes to the client's key ids. KeyMapping fills in the entries that depend on
 * the keyboard layout; the highest code it sets is 520.
 */
public class Keyboard {
	/**
	 * With 521 entries, 520, the highest code KeyMapping sets, is the last valid index; a larger
	 * key code throws.
	 */
	public static int[] keyCodeMap = new int[521];
}
