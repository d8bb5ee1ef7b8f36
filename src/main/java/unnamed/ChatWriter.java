package unnamed;

/**
 * Holds the handle of archive 22, which the login stage opens (EntryTable, StageLoader), the
 * loading screen tracks (NativeLoader) and whose index value goes out with the others
 * (ZoneCache.writeConfigPackets).
 */
public class ChatWriter {
	/**
	 * This is null until the login stage opens archive 22.
	 */
	public static ComponentEnv defaultTable;
}
