package unnamed;

/**
 * The handler that CacheIndexData.registerHandler registers once, in HandlerHolder.handler; no file
 * reads a member of it.
 */
public class Handler {
}
