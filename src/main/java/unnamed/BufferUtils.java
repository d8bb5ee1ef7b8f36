package unnamed;

/**
 * Holds the client's one cache request service, the worker that fetches cache groups from the
 * media server. The load stages hand it to the ResourceCache2 they build, and the console's media
 * server command points it at another host before the cache is reset. It stays null while the
 * client has no media server to ask, and ResourceCache2 then works without it.
 */
public final class BufferUtils {

	static MapRequestService mediaRequester;

	/**
	 * Holds only static state; the constructor throws, so no instance is ever made.
	 */
	BufferUtils() throws Throwable {
		throw new Error();
	}
}
