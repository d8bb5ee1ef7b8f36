package unnamed;

/**
 * The toolkit switch's last step (NodeCursor.processInput, after the old toolkit is let go): makes
 * the toolkit asked for on the game canvas (0 software, 1 and 5 OpenGL, 3 Direct3D, as
 * Actor2.create maps them) through ScreenState.reset, which sets it as Config.renderer and shows the
 * message in a box drawn through it.
 */
public class StatusText {

	/**
	 * A toolkit that can't be made gives way to the software one, and the setting is written to
	 * the toolkit that was made, so a caller that reads it back (the benchmarks) sees whether the
	 * switch held.
	 */
	static void show(int kind, String message, boolean finishFrame, byte unused) {
		// made is the kind that exists after the reset, which can be the software one rather than
		// kind.
		int made = ScreenState.reset(kind, message, finishFrame, unused);
		// The setting is written only on a mismatch, so a switch that held leaves it untouched.
		if (GameState.preferences.inputState.getTotal((byte) 34) != made)
			GameState.preferences.writeValue(GameState.preferences.inputState, made, -1135749705);
	}
}
