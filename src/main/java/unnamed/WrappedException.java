package unnamed;

/**
 * What ErrorWrapper.wrap throws: the exception first caught, and the trail of method tags that
 * each enclosing catch block adds to context, innermost first, separated by spaces.
 */
public class WrappedException extends RuntimeException {
	Throwable cause;
	String context;

	WrappedException(Throwable cause, String context) {
		// Throwable.getCause() stays null, so the caught exception is reachable only through this
		// field.
		this.cause = cause;
		this.context = context;
	}
}
