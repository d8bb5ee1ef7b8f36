package unnamed;

/**
 * Holds the DefinitionTable that the loader builds from the archive store at startup; its size
 * gives the script dispatcher its slot count.
 */
public class ByteReader {
	/**
	 * Null until the loader builds it from the archive store.
	 */
	public static DefinitionTable definitions;
}
