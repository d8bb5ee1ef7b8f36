package unnamed;

/**
 * State of the developer console: its line buffer, the input line with its caret, the history
 * position, scrolling, and a running command script. The int and long fields are stored scaled;
 * each comment gives the factor that recovers the plain value.
 */
public class DebugConsole {
	// The console's text lines; SceneOps.initGlobalTables fills 500 empty slots.
	static String[] lines;
	static String input = "";
	// Plain value: caretPosition * 1897699775, an index into input.
	static int caretPosition;
	// Plain value: historyIndex * -352452187; 0 is the line being typed.
	static int historyIndex;
	// Plain value: lineCount * -498450371.
	static int lineCount;
	// Plain value: scrollOffset * 1505945921.
	static int scrollOffset;
	// Plain value: animationTick * -1070992241; the open animation runs up to 102.
	static int animationTick;
	// Plain value: commandIndex * 1505759043, the next script line to run; -1 when no script runs.
	static int commandIndex = 1220512405;
	// Plain value: pauseUntil * -9003157599921023631L, the time a paused script resumes.
	static long pauseUntil;
	static int panelWidth;
	static int panelHeight;

	/**
	 * Adds a line to the console. Index 0 holds the newest line (the clipboard copy and the
	 * history walk read them in that order); the oldest line drops off the end once every slot is
	 * used, and lineCount stops at the number of slots. While the setoutput command has a log file
	 * open (ClientState.outputStream), each line is written to it too.
	 */
	static void print(String line, int unused) {
		System.arraycopy(lines, 0, lines, 1, lines.length - 1);
		lines[0] = line;
		if (lineCount * -498450371 < lines.length) {
			lineCount += 295982869;
		}
		if (ClientState.outputStream != null) {
			try {
				ClientState.outputStream.write((line + "\n").getBytes());
			} catch (java.io.IOException e) {
			}
		}
	}
}
