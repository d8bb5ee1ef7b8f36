package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the client takes from the machine it runs on: the system clipboard that the console and
 * the clipboard script op read and write, and the date form the browser wants in a cookie.
 */
public class Platform {

	/** The system clipboard, or null where the machine or the sandbox gives none. */
	static Clipboard clipboard = openClipboard();

	/**
	 * Runs once when the class loads, so a failure leaves clipboard null for the whole run.
	 */
	static Clipboard openClipboard() {
		try {
			return Toolkit.getDefaultToolkit().getSystemClipboard();
		} catch (Exception e) {
			// HeadlessException or a SecurityException under an applet sandbox
			return null;
		}
	}

	/**
	 * Formats a time in milliseconds as a cookie's Expires date, in the same form as the fixed
	 * past date the cookie code writes to delete one: "Thu, 01-Jan-1970 00:00:00 GMT".
	 */
	static String formatHttpDate(long timeMillis) {
		// Locale.US keeps day and month names in English whatever the machine's locale is.
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss 'GMT'", Locale.US);
		// The hour must be in GMT to match the literal 'GMT' suffix.
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(timeMillis));
	}
}
