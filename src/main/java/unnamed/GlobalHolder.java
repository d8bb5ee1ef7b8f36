package unnamed;

/**
 * Holds the Huffman codec that strings are packed with on the wire. EntryTable builds it from the
 * cache's "huffman" file and installs it through ScriptValueAccessor.setGlobalContext;
 * BoolIntField.writeString compresses with it.
 */
public class GlobalHolder {
	/**
	 * Null until EntryTable installs the codec.
	 */
	static HuffmanCodec context;
}
