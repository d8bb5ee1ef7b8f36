package unnamed;

/**
 * Holds the client's one disk worker, the DiskStore thread that serves the reads and writes of
 * every cache store in order. The load stages hand it to the ResourceCache2 they build, whose
 * archives queue their disk reads and writes on it. It is started when this class is first used.
 */
public final class WorldConfig {

	/**
	 * Built once, when the class is initialised. Every cache store shares this one worker.
	 */
	static DiskStore defaultSource = new DiskStore();

	WorldConfig() throws Throwable {
		// Always throws, so the holder is never instantiated.
		throw new Error();
	}
}
