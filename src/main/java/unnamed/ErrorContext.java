package unnamed;

/**
 * Where a reported error arose. ErrorReport sends the id as the first byte of its packet, so the
 * server can tell the reports apart; DEFAULT is the context of the native loading and settings
 * failures that WidgetMatcher.reportError sends.
 */
public class ErrorContext {
	/**
	 * The id is the first byte of the report packet, so a context id must fit in one byte.
	 */
	static final ErrorContext DEFAULT = new ErrorContext(0);
	final int id;

	ErrorContext(int id) {
		this.id = id;
	}

	/**
	 * The argument is ignored.
	 */
	int getId(byte unused) {
		// Returns the id fixed at construction, whatever byte is passed.
		return id;
	}

	/**
	 * Stand-in for the reset the logout steps (LoginManager, ItemDefinition2) run after dropping
	 * the game connection; the first commit does not hold it, and the contexts keep nothing to
	 * reset.
	 */
	static void reset(byte unused) {
	}
}
