package unnamed;

/**
 * A text that the client shows, one string per language, indexed by the language's id. The words of
 * the client's own texts are not in this tree (the class that held them is missing), so the
 * constants below carry empty tables: getText gives null for every language until they are filled.
 */
public class TextLookup {
	/**
	 * The two texts the load stages (WidgetType) show.
	 */
	static final TextLookup LOWER_GROUP = new TextLookup(new String[0]);
	static final TextLookup UPPER_GROUP = new TextLookup(new String[0]);

	/**
	 * The loader of the ComponentDefinitions (spot animations and their variants) that EntryTable
	 * builds; its fetchModel takes the check -769183969.
	 */
	static UiRoot root;

	final String[] texts;

	TextLookup(String[] texts) {
		this.texts = texts;
	}

	/**
	 * The text in the given language, or null when this text has none in it.
	 */
	String getText(RenderSource2 language, byte unused) {
		int id = language.id * 211805217;
		return id >= 0 && id < this.texts.length ? this.texts[id] : null;
	}
}
