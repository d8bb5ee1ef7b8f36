package unnamed;

/**
 * A native library or its settings store could not be used: message says which, errorCode (stored
 * encoded) gives the failure. The callers report both through WidgetMatcher.reportError.
 */
public class LoadException extends Exception {
	/**
	 * Kept beside getMessage so that callers can read it directly as a field.
	 */
	final String message;
	final int errorCode;

	LoadException(String message, int errorCode, Throwable cause) {
		super(message, cause);
		this.message = message;
		// Stored multiplied by -1159034779; readers must multiply by its partner constant to get
		// the code back.
		this.errorCode = errorCode * -1159034779;
	}
}
