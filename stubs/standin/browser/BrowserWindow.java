/*
 * Stand-in for the browser side of the applet's script bridge: JSObject.getWindow(Applet), which
 * the Java plug-in served and the JDK no longer has (its netscape.javascript.JSObject keeps only
 * the abstract calls). Like the plug-in's own getWindow for an applet that no page hosts, it
 * throws JSException: the client runs in its own window (client.main), so no page is there to
 * answer "zap", "unzap", "loggedout" or a document.cookie write, and every caller catches it.
 */
package standin.browser;

import java.applet.Applet;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

public final class BrowserWindow {
	private BrowserWindow() {
	}

	/** The script window of the page that hosts applet; there is none outside a browser. */
	public static JSObject getWindow(Applet applet) throws JSException {
		// Always throws, even for a hosted applet; the plug-in returned the page's window.
		throw new JSException("no browser page hosts the applet");
	}
}
