package unnamed;

/**
 * The two kinds of implementation that InfoOverlay.selectImplementation accepts; compared by
 * reference.
 */
public class ImplementationType {
	/**
	 * Each constant is its own identity, so any other new instance matches neither.
	 */
	static final ImplementationType PRIMARY = new ImplementationType();
	static final ImplementationType SECONDARY = new ImplementationType();
}
