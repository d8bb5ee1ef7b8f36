package unnamed;

/**
 * Stand-in for the holder of the implementation InfoOverlay.selectImplementation builds; the
 * first commit holds neither it nor the two implementations, and nothing reads the choice.
 */
public class Implementations {
	/** The implementation last selected: a PrimaryImplementation or a SecondaryImplementation. */
	static Object current;
}
