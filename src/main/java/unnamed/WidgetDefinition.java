package unnamed;

/**
 * One record of the message store that the script ops read by id (Resources2.getWidgetDefinition)
 * or by list and position (ScriptUtil2.getDefinition): four ints, the flags and five strings,
 * pushed in that interleaved order. The ints are stored multiplied: id by 1261678203, parentId by
 * -1525008555, itemId by 1441004491, quantity by -1535774637 and flags by -1889511769.
 */
public class WidgetDefinition extends CodecBase {
	int id;
	int parentId;
	int itemId;
	int quantity;
	int flags;
	String name;
	String examine;
	String description;
	String menuText;
	String action;

	/**
	 * The character a name keeps in its stripped form (Container2.trimAndStrip): separators become
	 * '_', the ligatures and sharp s fold to their base letter, letters and digits go lower case.
	 * '\0' drops the character.
	 */
	static char filterChar(char ch, int unused) {
		// Separators are tested first, so a separator with a folded form still becomes '_'.
		if (ComponentFrame.isSeparatorChar(ch, (byte) 0)) {
			return '_';
		}
		char folded = GlyphBatch.foldLatinChar(ch, (byte) 0);
		// A zero result means the character has no folded form.
		if (folded != 0) {
			return Character.toLowerCase(folded);
		}
		// Anything neither letter nor digit gives '\0', which the stripper drops.
		return Character.isLetterOrDigit(ch) ? Character.toLowerCase(ch) : '\0';
	}
}
