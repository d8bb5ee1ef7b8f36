package unnamed;

/**
 * Alerts the server sends (SHOW_ALERT): the message is shown on the client's console, where its
 * other text output goes.
 */
public class Alerts {

	/** The two flags of the packet's call are not read; the int is unused. */
	static void show(String message, boolean flagA, boolean flagB, int unused) {
		// The message goes only to the console.
		DebugConsole.print(message, 1198558419);
	}
}
