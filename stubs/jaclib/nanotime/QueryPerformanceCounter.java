/*
 * Stand-in for jaclib.nanotime.QueryPerformanceCounter of jaclib (its maker's native support
 * library, which no registry serves), which read the platform's high-resolution counter. Here it
 * reads the JVM's, System.nanoTime.
 */
package jaclib.nanotime;

public class QueryPerformanceCounter {
	private QueryPerformanceCounter() {
	}

	/** Nanoseconds from an arbitrary fixed origin, never decreasing. */
	public static long nanoTime() {
		return System.nanoTime();
	}
}
