package unnamed;

/**
 * Holds the one handler that CacheIndexData.registerHandler registers; null until then.
 */
public class HandlerHolder {
	/**
	 * Null until registered, so readers must check for null before use.
	 */
	static Handler handler;
}
