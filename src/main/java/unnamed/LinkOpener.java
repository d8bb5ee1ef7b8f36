package unnamed;

/**
 * Opens links through the page that hosts the applet, by calling one of the page's script
 * functions.
 */
public class LinkOpener {

	/**
	 * Calls the hosting page's script function target with url and mode. Returns true when the
	 * page took the call, false when no page hosts the applet or the call failed.
	 */
	static boolean open(String url, int mode, String target, int unused) {
		try {
			// mode is boxed because the script call takes its arguments as an Object array.
			JsBridge.invokeWithArgs(App.applet, target, new Object[] { url, Integer.valueOf(mode) });
			return true;
		} catch (Throwable t) {
			return false;
		}
	}
}
