/*
 * Creates three instances when the class loads; the constructor does nothing except rethrow any
 * RuntimeException through ErrorWrapper.wrap with a fixed label.
 */
package unnamed;

/**
 * Holds three shared instances.
 */
public class Singletons {

	static final Singletons defaultInstance = new Singletons();
	static final Singletons firstInstance = new Singletons();
	static final Singletons secondInstance = new Singletons();

	Singletons() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("io.<init>(").append(')').toString());
		}
	}

}
