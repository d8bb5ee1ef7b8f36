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
	// Plain value: panelWidth * -2004870471, the input line's height (FlagConfigC.cacheHandle's
	// ascent and descent, and 2).
	static int panelWidth;
	// Plain value: panelHeight * 1917517525, a text line's height (ViewportWidget.helper's).
	static int panelHeight;
	// Whether the console shows and takes the keys (ScreenUpdater.apply turns it with key 28).
	static boolean open;

	/**
	 * Draws the open console over the top half of the canvas: at its foot the input line, as
	 * runCommand echoes it, with its caret, in the font of panelWidth (CacheSlotA.renderer); above
	 * it the lines from the scroll position on, the newest lowest, in the font of panelHeight
	 * (BuildType.fallbackFont).
	 */
	static void draw(Actor2 toolkit) {
		// The panel spans the full canvas width and the top half of its height.
		int width = client.canvasWidth * 216063829;
		int height = client.canvasHeight * -1922271379 / 2;
		// Baseline of the input line: 2 pixels above the panel's foot, less the font's descent.
		int y = height - 2 - FlagConfigC.cacheHandle.descent * 1410002489;
		toolkit.fillRect(0, 0, width, height, -16777216, 0);
		// A 1-pixel white rule, panelWidth above the foot, separates the input line from the lines
		// above it.
		toolkit.fillRect(0, height - panelWidth * -2004870471, width, 1, -1, 0);
		CacheSlotA.renderer.drawString("--> " + input, 4, y, -1, -1, 0);
		// The caret's x is the width of "--> " plus the input up to the caret, so the caret lands
		// between characters.
		int caretX = 4 + FlagConfigC.cacheHandle.measureSimpleWidth("--> " + input.substring(0, caretPosition * 1897699775));
		toolkit.fillRect(caretX, y - FlagConfigC.cacheHandle.ascent * 1607388555, 1, panelWidth * -2004870471 - 2, -1, 0);
		y -= panelWidth * -2004870471;
		// Drawing goes upward from the scroll position, newest at the bottom, and stops at the
		// last line or at the top edge.
		for (int line = scrollOffset * 1505945921; line < lineCount * -498450371 && y > 0; line++) {
			BuildType.fallbackFont.drawString(lines[line], 4, y, -1, -1, 0);
			y -= panelHeight * 1917517525;
		}
	}

	/**
	 * Adds a line to the console. Index 0 holds the newest line (the clipboard copy and the
	 * history walk read them in that order); the oldest line drops off the end once every slot is
	 * used, and lineCount stops at the number of slots. While the setoutput command has a log file
	 * open (ClientState.outputStream), each line is written to it too.
	 */
	static void print(String line, int unused) {
		// Every line moves one slot down. The last slot's line is overwritten, which is how the
		// oldest line drops.
		System.arraycopy(lines, 0, lines, 1, lines.length - 1);
		lines[0] = line;
		if (lineCount * -498450371 < lines.length) {
			// One step of the scaled count. The count only grows until every slot is used.
			lineCount += 295982869;
		}
		if (ClientState.outputStream != null) {
			try {
				// Write failures are ignored, so printing never fails because of the log file.
				// getBytes uses the platform charset.
				ClientState.outputStream.write((line + "\n").getBytes());
			} catch (java.io.IOException e) {
			}
		}
	}
}
