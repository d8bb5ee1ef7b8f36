package unnamed;

/**
 * Holds the archive the Huffman table is read from (the file "huffman"): the login stage opens it
 * (EntryTable, StageLoader), the loading screen tracks it (NativeLoader) and its index value goes
 * out with the others (ZoneCache.writeConfigPackets).
 */
public class SoundFactory {
	/**
	 * A static field, so it starts null until some code assigns it.
	 */
	public static ComponentEnv sharedCache;
}
