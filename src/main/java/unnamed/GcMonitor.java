package unnamed;

import java.lang.management.GarbageCollectorMXBean;

/**
 * The garbage collector whose collection time the performance report samples.
 */
public class GcMonitor {
	/**
	 * The last valid collector found; null until one is found or when the search failed.
	 */
	static GarbageCollectorMXBean collector;
}
