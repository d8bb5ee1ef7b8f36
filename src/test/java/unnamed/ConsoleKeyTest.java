package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The developer console from the keyboard's pass (ScreenUpdater.apply): key 28 opens it, the
 * characters typed go to its input line and Enter runs the line (LoadTask.processConsoleCommand),
 * none of those keys reaching the interfaces; key 28 again closes it.
 */
class ConsoleKeyTest {

	@Test
	void theConsoleKeyOpensItAndEnterRunsTheLine() {
		String[] savedLines = DebugConsole.lines;
		int savedCount = DebugConsole.lineCount;
		try {
			// A fresh buffer filled with "" so unwritten lines compare as empty rather than null.
			DebugConsole.lines = new String[500];
			Arrays.fill(DebugConsole.lines, "");
			AwtKeyHandler keyboard = new AwtKeyHandler(new java.awt.Canvas());
			keyboard.queueEvent(KeyHandler.KEY_28, '`', 0);
			keyboard.queueEvent(53, 'h', 0);
			keyboard.queueEvent(34, 'e', 0);
			keyboard.queueEvent(56, 'l', 0);
			keyboard.queueEvent(41, 'p', 0);
			keyboard.queueEvent(KeyHandler.KEY_84, '\n', 0);
			// apply works on the keys taken by snapshot.
			keyboard.snapshot();
			ScreenUpdater.apply(keyboard, (byte) 0);
			assertTrue(DebugConsole.open);
			// The console keys, Enter included, never reach the interfaces.
			assertEquals(0, client.keyEventCount);
			// The echoed command and the first help line, as the buffer places them.
			assertEquals("--> help", DebugConsole.lines[6]);
			assertEquals("commands - This command", DebugConsole.lines[5]);
			assertEquals("", DebugConsole.input);

			keyboard.queueEvent(KeyHandler.KEY_28, '`', 0);
			keyboard.snapshot();
			ScreenUpdater.apply(keyboard, (byte) 0);
			assertFalse(DebugConsole.open);
		} finally {
			// Restored in the finally block so a failed assert does not leave the console open for
			// later tests.
			DebugConsole.open = false;
			DebugConsole.lines = savedLines;
			DebugConsole.lineCount = savedCount;
		}
	}
}
