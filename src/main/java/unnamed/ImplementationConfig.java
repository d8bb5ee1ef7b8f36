package unnamed;

/**
 * The configuration that InfoOverlay.selectImplementation builds an implementation from; its type
 * picks the primary or the secondary one.
 */
public class ImplementationConfig {
	/**
	 * This must be one of the ImplementationType constants, because types are compared by
	 * reference.
	 */
	ImplementationType type;
}
