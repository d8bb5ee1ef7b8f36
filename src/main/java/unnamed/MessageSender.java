/*
 * Holds buffer-size constants and static handlers: one sets a frame's use hook from a popped
 * string, one clears a frame's child locations, and one forwards a message to
 * ActionController.launchWindow. The constructor always throws, so only the static members are
 * used.
 */
package unnamed;

public class MessageSender {

	public static final int BUFFER_MAX = 256;

	public static final int BUFFER_SHIFT = 9;

	public static final int BUFFER_STEP = 2;

	public static final int BUFFER_MASK = 511;

	public static final int BUFFER_SIZE = 512;

	public static final int BYTE_BITS = 8;

	public static final int SMALL_MASK = 7;

	public static final int HALF_BUFFER = 128;

	public static final int LARGE_BUFFER = 1024;

	static {
		Math.sqrt(131072.0);
	}

	static final void setFieldText(ComponentFrame frame, FrameContext ctx, ScriptState state, int dummy) {
		String value = (String) state.values[(state.cursor -= 156841511) * 217504151];

		// When popIntArray returns non-null, the last character of the string is dropped before
		// the arguments are parsed.
		if (ArgParser.popIntArray(value, state, 1061663521) != null) {
			value = value.substring(0, value.length() - 1);
		}

		// hasCachedEn is set only after useOnHook is filled.
		frame.useOnHook = Decoder.popArguments(value, state, -751786010);
		// Order matters here: useOnHook is assigned first and hasCachedEn is set to true only
		// after that.
		frame.hasCachedEn = true;
	}

	static final void resetFrameState(ScriptState state, byte dummy) {
		ComponentFrame frame = state.handler.pendingLoad.findEntry(state.indices[(state.size -= -1045117277) * 1560878347], (byte) -39);
		frame.childLocs = null;
		frame.childLocsGa = null;
		FrameUpdater.markRedraw(frame, (byte) -119);
	}

	public static void sendMessage(int type, String message, int dummy) {
		// Type and message are passed on; the three empty strings fill the other text parameters
		// and 0 is passed as the second argument.
		ActionController.launchWindow(type, 0, "", "", "", message, 714174758);
	}

	MessageSender() throws Throwable {
		throw new Error();
	}

}
