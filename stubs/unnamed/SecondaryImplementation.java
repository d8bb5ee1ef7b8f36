package unnamed;

/**
 * Stand-in for the secondary implementation InfoOverlay.selectImplementation builds from its config;
 * the first commit does not hold it, so it only keeps the config it was made from.
 */
public class SecondaryImplementation {
	final ImplementationConfig config;

	SecondaryImplementation(ImplementationConfig config) {
		this.config = config;
	}
}
