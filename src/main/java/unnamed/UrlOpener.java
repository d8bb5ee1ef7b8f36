package unnamed;

import java.applet.Applet;

/**
 * Opens a page the login hands over (the route string of a reconnect, the message of a login
 * reply), as the packet handlers for OPEN_URL do: a client in full screen first goes back to the
 * given window mode, then the page opens through Browser.openUrl.
 */
public class UrlOpener {

	static void openUrl(String url, boolean newWindow, int windowMode, Applet applet, int unused) {
		// The window mode changes only in full screen and only while a window exists.
		if (MathUtil2.enabled && null != ViewportBounds.window) {
			SampleRates.requestUpdate(windowMode, -1, -1, false, unused);
		}

		// The page opens whether or not the mode changed.
		Browser.openUrl(url, newWindow, applet, (byte) 0);
	}
}
