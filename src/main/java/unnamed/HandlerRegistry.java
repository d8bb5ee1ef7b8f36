package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The registry that ScriptTables.registry holds, and the file read the debug console's runscript
 * command uses.
 */
public class HandlerRegistry {

	/**
	 * Reads the whole file. Returns null when it cannot be opened or read, so the caller can
	 * report the failure. The int is not read.
	 */
	static byte[] readFile(File file, int unused) {
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			byte[] data = new byte[(int) in.length()];
			in.readFully(data);
			return data;
		} catch (IOException e) {
			return null;
		}
	}
}
