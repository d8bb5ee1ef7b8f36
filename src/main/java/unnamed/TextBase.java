package unnamed;

/**
 * A lookup by name that found nothing: the name is the message. The group lookups declare it,
 * so callers must handle it.
 */
public class TextBase extends Exception {
	TextBase(String message) {
		// Only a message is kept; no cause is attached.
		super(message);
	}
}
