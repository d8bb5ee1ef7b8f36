package unnamed;

/**
 * The display modes that ScriptFunctions.getDisplayModes offers: built once from the modes the
 * window reports, sorted by area, and kept here; null until the first call.
 */
public class DisplayModeCache {

	/**
	 * Null means not built yet. Once built, the same array is handed out again.
	 */
	static ScreenMode[] modes;
}
