package unnamed;

/**
 * Holds the group index of the "b12_full" sprites, the third of the ids SessionState.getRegionIds
 * returns after its own regionIdA and regionIdB. It is stored encoded like them.
 */
public class RegionConfig {
	static int regionIdC;

	/**
	 * The map region the loaded scene starts in (region x in the high byte, region y in the low,
	 * 64 tiles a region), 0 while no scene is loaded. The int is not read.
	 */
	static long getRegion(int check) {
		// A missing world view and a missing anchor both give 0.
		Coordinate anchor = client.worldView == null ? null : client.worldView.getAnchor(0);
		if (anchor == null) {
			return 0L;
		}
		// Example: a scene anchored at tile 3200, 3264 is in regions 50 and 51, which gives 50 <<
		// 8 | 51 = 12851. The y region is not masked, so it must stay below 256.
		return (long) ((anchor.x * 97548161 >> 6) << 8 | anchor.y * -875526773 >> 6);
	}
}
