package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * While the setoutput console command has a log file open (ClientState.outputStream), the lines
 * the console prints go to it: a script's pause line prints "Pausing for 3 seconds..."
 * (NodeIterator.processStartupArgs) and the log holds that line.
 */
class ConsoleOutputLogTest {

	@Test
	void aPrintedLineGoesToTheOpenLog() throws Exception {
		File log = File.createTempFile("console", ".log");
		log.deleteOnExit();
		// A private static field, reached by reflection.
		java.lang.reflect.Field stream = Class.forName("unnamed.ClientState").getDeclaredField("outputStream");
		stream.setAccessible(true);
		String[] savedLines = DebugConsole.lines;
		String[] savedScript = SpriteSize.labels;
		int[] saved = { DebugConsole.lineCount, DebugConsole.commandIndex };
		long savedPause = DebugConsole.pauseUntil;
		try {
			DebugConsole.lines = new String[500];
			FileOutputStream out = new FileOutputStream(log);
			stream.set(null, out);
			// Only the pause line reaches the log; "heap", queued behind the pause, writes nothing
			// to it here.
			NodeIterator.processStartupArgs(new String[] { "pause 3", "heap" }, 0);
			// Closed before the file is read back.
			out.close();
			assertEquals("Pausing for 3 seconds...\n", new String(Files.readAllBytes(log.toPath())));
		} finally {
			// Cleared so later console output does not go to the closed stream.
			stream.set(null, null);
			DebugConsole.lines = savedLines;
			SpriteSize.labels = savedScript;
			DebugConsole.lineCount = saved[0];
			DebugConsole.commandIndex = saved[1];
			DebugConsole.pauseUntil = savedPause;
		}
	}
}
