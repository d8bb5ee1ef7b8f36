/*
 * Creates two instances when the class loads; the constructor does nothing except rethrow any
 * RuntimeException through ErrorWrapper.wrap with a fixed label.
 */
package unnamed;

/**
 * Holds two shared instances.
 */
public class InstanceHolder {

	static final InstanceHolder defaultInstance = new InstanceHolder();
	public static final InstanceHolder sharedInstance = new InstanceHolder();

    InstanceHolder() {
		try {
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("im.<init>(").append(')').toString());
		}
	}

}
