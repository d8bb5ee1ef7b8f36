package unnamed;

/**
 * The developer console's memory clean (before its cache drop and collection): empties the map
 * renderer's scene caches, which hold the most memory the console's other steps leave.
 */
class MemoryCleaner {
	static void clean(int check) {
		// Both caches are reset the same way; the check argument is not read.
		MapRenderer.largeSceneCache.reset(176976287);
		MapRenderer.smallSceneCache.reset(176976287);
	}
}
