package unnamed;

/**
 * The type of Scroller.context; no file reads a member of it.
 */
public class ClientContext {
}
