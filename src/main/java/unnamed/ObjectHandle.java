package unnamed;

/**
 * The type of ComponentLoader.sharedHandle; no file reads a member of it.
 */
public class ObjectHandle {
}
