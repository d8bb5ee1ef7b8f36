package unnamed;

/**
 * Thrown when a program is to be bound while none is current.
 */
public class ProgramStateException extends RuntimeException {
	/**
	 * No message or cause is attached, so the stack trace is all it carries.
	 */
	ProgramStateException() {
	}
}
