package unnamed;

/**
 * A text that the client shows, one string per language, indexed by the language's id. The words of
 * the client's own texts are not in this tree (the class that held them is missing), so the
 * constants below carry empty tables: getText gives the empty text for every language until they
 * are filled (its callers measure, join and match the text it gives, none tests for its absence).
 */
public class TextLookup {
	/**
	 * The two texts the load stages (WidgetType) show.
	 */
	static final TextLookup LOWER_GROUP = new TextLookup(new String[0]);
	/**
	 * An empty table makes getText return the empty text for every language, including one with id
	 * 0.
	 */
	static final TextLookup UPPER_GROUP = new TextLookup(new String[0]);

	/**
	 * The texts of the menus, the chat and friend messages, the console and the load screens.
	 * Their words are not in this tree either, so their tables are empty too.
	 */
	static final TextLookup ALREADY_IN_LIST_SUFFIX = new TextLookup(new String[0]);
	static final TextLookup altText = new TextLookup(new String[0]);
	static final TextLookup attackText = new TextLookup(new String[0]);
	static final TextLookup cancelLabel = new TextLookup(new String[0]);
	static final TextLookup commandErrorText = new TextLookup(new String[0]);
	static final TextLookup defaultAltName = new TextLookup(new String[0]);
	static final TextLookup defaultName = new TextLookup(new String[0]);
	static final TextLookup dimText = new TextLookup(new String[0]);
	static final TextLookup examineText = new TextLookup(new String[0]);
	static final TextLookup extraName = new TextLookup(new String[0]);
	static final TextLookup FRIENDS_FULL_MEMBERS = new TextLookup(new String[0]);
	static final TextLookup FRIENDS_FULL = new TextLookup(new String[0]);
	static final TextLookup NAME_PREFIX = new TextLookup(new String[0]);
	static final TextLookup NAME_SUFFIX = new TextLookup(new String[0]);
	static final TextLookup labelExamine = new TextLookup(new String[0]);
	static final TextLookup labelPrefixA = new TextLookup(new String[0]);
	static final TextLookup labelPrefixB = new TextLookup(new String[0]);
	static final TextLookup labelTable = new TextLookup(new String[0]);
	static final TextLookup labelText = new TextLookup(new String[0]);
	static final TextLookup labelWalk = new TextLookup(new String[0]);
	static final TextLookup levelText = new TextLookup(new String[0]);
	static final TextLookup localization = new TextLookup(new String[0]);
	static final TextLookup menuTitle = new TextLookup(new String[0]);
	static final TextLookup millionSuffix = new TextLookup(new String[0]);
	static final TextLookup moreOptionsText = new TextLookup(new String[0]);
	static final TextLookup nameLookup = new TextLookup(new String[0]);
	static final TextLookup notFoundText = new TextLookup(new String[0]);
	static final TextLookup IGNORING_SELF = new TextLookup(new String[0]);
	static final TextLookup plainText = new TextLookup(new String[0]);
	static final TextLookup playerName = new TextLookup(new String[0]);
	static final TextLookup separatorText = new TextLookup(new String[0]);
	static final TextLookup strings = new TextLookup(new String[0]);
	static final TextLookup table = new TextLookup(new String[0]);
	static final TextLookup tagLabels = new TextLookup(new String[0]);
	static final TextLookup talkText = new TextLookup(new String[0]);
	static final TextLookup targetText = new TextLookup(new String[0]);
	static final TextLookup textTable = new TextLookup(new String[0]);
	static final TextLookup thousandSuffix = new TextLookup(new String[0]);
	static final TextLookup unknownCommandText = new TextLookup(new String[0]);

	/**
	 * The chat texts ColorBatch.parseCommand strips from a message (a channel prefix, then a type
	 * prefix) and the friend status lines ClientStateManager shows. Their words are not in this
	 * tree either.
	 */
	static final TextLookup channelPrefix0 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix1 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix2 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix3 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix4 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix5 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix6 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix7 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix8 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix9 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix10 = new TextLookup(new String[0]);
	static final TextLookup channelPrefix11 = new TextLookup(new String[0]);
	static final TextLookup typePrefix1 = new TextLookup(new String[0]);
	static final TextLookup typePrefix2 = new TextLookup(new String[0]);
	static final TextLookup typePrefix3 = new TextLookup(new String[0]);
	static final TextLookup typePrefix4 = new TextLookup(new String[0]);
	static final TextLookup typePrefix5 = new TextLookup(new String[0]);
	static final TextLookup loggedIn = new TextLookup(new String[0]);
	static final TextLookup loggedOut = new TextLookup(new String[0]);

	/**
	 * The text HostPinger.measureRenderRate shows while it switches toolkits and draws its test
	 * model. Its words are not in this tree either.
	 */
	static final TextLookup benchmarkText = new TextLookup(new String[0]);

	/**
	 * The text a component shows in place of its own while it is client.pendingComponent (the
	 * request CameraController.openPendingComponent made for it). Its words are not in this tree
	 * either.
	 */
	static final TextLookup pendingText = new TextLookup(new String[0]);

	/**
	 * The loader of the ComponentDefinitions (spot animations and their variants) that EntryTable
	 * builds; its fetchModel takes the check -769183969.
	 */
	static UiRoot root;

	/**
	 * This array is indexed by the language's plain id. A table shorter than the language list is
	 * allowed, since getText returns the empty text for any id past its end.
	 */
	final String[] texts;

	/**
	 * The array is kept as passed, without a copy, so writing into it later changes the texts this
	 * lookup gives.
	 */
	TextLookup(String[] texts) {
		this.texts = texts;
	}

	/**
	 * The text in the given language, or the empty text when this text has none in it.
	 */
	String getText(RenderSource2 language, byte unused) {
		// language.id is stored scaled, and this multiplier reads the plain id back. A product
		// that wraps can come out negative, and the id >= 0 test below catches that rather than
		// letting it throw.
		int id = language.id * 211805217;
		// Neither an out-of-range id nor an empty table raises an error. Both give the empty text,
		// so callers never receive null.
		return id >= 0 && id < this.texts.length ? this.texts[id] : "";
	}
}
