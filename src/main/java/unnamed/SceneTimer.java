package unnamed;

/**
 * Time of the last scene update, from which the next update's elapsed time is taken.
 */
public class SceneTimer {
	/**
	 * Zero or less before the first update. Stored scaled: written through 278996406262054865L
	 * and read through 9057073009068505393L.
	 */
	static long lastUpdate;
}
