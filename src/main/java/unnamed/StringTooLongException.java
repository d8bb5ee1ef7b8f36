package unnamed;

/**
 * Thrown by DataReader when a string's length prefix is above ResourceArchive.MAX_STRING_LENGTH.
 */
public class StringTooLongException extends RuntimeException {
}
