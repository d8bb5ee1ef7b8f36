package unnamed;

/**
 * The shared cache that PooledNode2.sharedCache refers to. Its static entry holds the one value
 * kept between uses; ColorTag.clearCaches drops it with the other shared references.
 */
public class SharedCache {

	/**
	 * Null until set, and again after ColorTag.clearCaches, so readers must allow for null.
	 */
	static Object entry;
}
