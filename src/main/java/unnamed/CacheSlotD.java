package unnamed;

/**
 * The two sprites of the minimap's destination flag; useAlternateFlag picks the second.
 */
public class CacheSlotD {
	/**
	 * Null until the sprites are assigned. Readers pick index 0 or 1, so the array needs both
	 * entries.
	 */
	static Sprite[] tileCache;
}
