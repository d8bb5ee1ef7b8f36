package unnamed;

/**
 * Stand-in for the primary implementation InfoOverlay.selectImplementation builds from its config;
 * the first commit does not hold it, so it only keeps the config it was made from.
 */
public class PrimaryImplementation {
	final ImplementationConfig config;

	PrimaryImplementation(ImplementationConfig config) {
		this.config = config;
	}
}
