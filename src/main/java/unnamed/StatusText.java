package unnamed;

/**
 * The toolkit switch's last step (NodeCursor.processInput, after the old toolkit is let go): makes
 * the toolkit asked for on the game canvas (0 software, 1 and 5 OpenGL, 3 Direct3D, as
 * Actor2.create maps them) and sets it as Config.renderer, then shows the message in a box drawn
 * through it.
 */
public class StatusText {

	/**
	 * A toolkit that can't be made gives way to the software one, and the setting is written to
	 * the toolkit that was made, so a caller that reads it back sees the switch refused.
	 */
	static void show(int kind, String message, boolean finishFrame, byte unused) {
		int made = kind;
		try {
			Config.renderer = SceneOps2.createRenderer(kind, StringPair.canvas, ScriptValueType.defaultDevice, StringEscaper.logger, Variant.spriteCache, 0, -236600429);
		} catch (Throwable e) {
			made = 0;
			Config.renderer = SceneOps2.createRenderer(0, StringPair.canvas, ScriptValueType.defaultDevice, StringEscaper.logger, Variant.spriteCache, 0, -236600429);
		}
		if (GameState.preferences.inputState.getTotal((byte) 34) != made)
			GameState.preferences.writeValue(GameState.preferences.inputState, made, -1135749705);
		OverlayRenderer2.drawTextBox(message, finishFrame, Config.renderer, CacheSlotA.renderer, FlagConfigC.cacheHandle);
	}
}
