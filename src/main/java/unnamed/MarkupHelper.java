/*
 * Builds client text markup tags and holds shared string constants. It also holds static script-op
 * handlers that pop a frame id or a value from a ScriptState and act on it. The constructor always
 * throws, so only the static members can be used.
 */
package unnamed;

public class MarkupHelper {

	public static String imgTag(int id) {
		 return "<img=" + id + ">";
	}

	public static String colTag(int color) {
		 // Color is written in lowercase hex without leading zeros, so 0x00ff00 gives <col=ff00>.
		 return "<col=" + Integer.toHexString(color) + ">";
	 }

	static String TRUE_TEXT = "true";

	static String SEPARATOR = ",";

	static String LOCAL_HOST = "127.0.0.1";

	static String CLOSE_PAREN = ")";

	static String ARROW = "->";

	static String OPEN_PAREN = " (";

	public static String LINE_BREAK = "<br>";

	static String COLOR_END = "</col>";

	static final void resetFrame(ScriptState state, byte dummy) {
		// Both child location arrays are cleared before the redraw is marked, so the redraw sees
		// neither.
		ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 10);
		frame.childLocs = null;
		frame.childLocsGa = null;
		FrameUpdater.markRedraw(frame, (byte) -27);
	}

	static final void shiftRightNibble(ScriptState state, int dummy) {
		int word = state.indices[(state.size -= -1045117277) * 1560878347];
		// Pops an int and pushes it shifted right by 28; the arithmetic shift keeps the sign, so
		// -1 gives -1.
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = word >> 28;
	}

	static final void pushInputValue(ScriptState state, int dummy) {
		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.context.readValue(1468888639);
	}

	static final void applyRenderMode(ScriptState state, byte dummy) {
		int target = state.indices[(state.size -= -1045117277) * 1560878347];
		ComponentFrame frame = ModeCode.findEntity(target, (byte) 8);
		// The high 16 bits of target select the sectors entry passed along with the frame.
		ClientResetHandler.applyFrameState(frame, ScriptOpHandler.sectors[target >> 16], true, 0, state, (byte) 83);
	}

	static final void openTextWidget(ScriptState state, int dummy) {
		String content = (String) state.values[(state.cursor -= 156841511) * 217504151];
		// Pops a string and sets a new ClientResetHandler built from it as the state's listener,
		// replacing the previous one.
		state.listener = new ClientResetHandler(content, true);
	}

	MarkupHelper() throws Throwable {
		throw new Error();
	}

	/** The flag a script op reads back as 1 or 0; off unless set. */
	static boolean enabled;
}
