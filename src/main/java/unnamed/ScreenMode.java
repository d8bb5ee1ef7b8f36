package unnamed;

/**
 * One display mode of the screen, as AppWindow.getDisplayModes lists it: width, height, bit depth
 * and refresh rate, each stored encoded with its own multiplier like the other fields of these
 * classes.
 */
public class ScreenMode {

	/**
	 * Raw fields hold encoded values; decode each with its own multiplier before use.
	 */
	int width;
	int height;
	int bitDepth;
	int refreshRate;
}
