package unnamed;

/**
 * Marks the code constants (ModeCode's numbered modes). No caller asks anything of it beyond the
 * type; each implementation carries its own encoded code.
 */
public interface CodeLike {
}
