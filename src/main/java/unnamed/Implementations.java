package unnamed;

/**
 * Holds the implementation InfoOverlay.selectImplementation last built (a PrimaryImplementation
 * or a SecondaryImplementation); nothing in the tree reads the choice yet.
 */
public class Implementations {
	/** The implementation last selected: a PrimaryImplementation or a SecondaryImplementation. */
	static Object current;
}
