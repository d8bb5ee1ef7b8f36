package unnamed;

/**
 * The handler that CacheIndexData.registerHandler registers once, in HandlerHolder.handler; the
 * debug console's command 20 asks it to refresh. The host that registers it extends it.
 */
public class Handler {

	/** What the host's handler refreshes is its own; this base holds nothing to refresh. */
	void refresh(short unused) {
	}
}
