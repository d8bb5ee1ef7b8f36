package unnamed;

/**
 * A type that ModeCode implements; it asks no method of ModeCode.
 */
public interface CodeLike {
}
