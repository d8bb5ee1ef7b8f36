package unnamed;

/**
 * The map title the server sets (SET_MAP_TITLE).
 */
public class WorldEffects {

	static String mapTitle;

	static void setMapTitle(String title, byte unused) {
		// Stores the title as given, null included.
		mapTitle = title;
	}
}
