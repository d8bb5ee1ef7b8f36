package unnamed;

/**
 * Timing and machine figures the client reads while it runs: the frame rate shown in the debug
 * overlay, the tick length, the heap limit in megabytes and the processor count. Every int field
 * is stored scaled, like the rest of the client's fields.
 */
public class TimeSource {
	/**
	 * Frames per second, read through -490384829 (written through -1754264981).
	 */
	static int fps;
	/**
	 * Milliseconds per frame, read through 1251880763 (written through 1430180339).
	 */
	static int frameMillis;
	/**
	 * Nanoseconds per logic tick, read through 2864829947403045597L. It starts at the 20 ms tick
	 * the loops wait for.
	 */
	static long tickNanos = 20000000L * 5709451363063438709L;
	/**
	 * The largest heap the VM will use, in megabytes, read through -685322765.
	 */
	static int memoryUsage = (int) (Runtime.getRuntime().maxMemory() / 1048576L) * -301690053;
	/**
	 * Processors available to the VM, read through -756379259.
	 */
	static int threadCount = Runtime.getRuntime().availableProcessors() * 2137046861;
	static ScriptCommands2 defaultMetrics;
	/**
	 * The frame pacer the load stages make with ProviderFactory.createProvider.
	 */
	static PacedTimerBase provider;
}
