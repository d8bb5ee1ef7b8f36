package unnamed;

/**
 * Holds the group index of the "b12_full" sprites, the third of the ids SessionState.getRegionIds
 * returns after its own regionIdA and regionIdB. It is stored encoded like them.
 */
public class RegionConfig {
	static int regionIdC;
}
