package unnamed;

/**
 * Thrown when a value is set on a shader uniform of another type.
 */
public class UniformException extends RuntimeException {
	/**
	 * The uniform the mismatched value was set on.
	 */
	final NamedTypedDefinition uniform;

	UniformException(NamedTypedDefinition uniform, String message) {
		super(message);
		this.uniform = uniform;
	}
}
