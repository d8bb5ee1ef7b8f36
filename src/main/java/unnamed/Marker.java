/*
 * Three static Marker instances can be told apart only by identity, since the class has no fields.
 */
package unnamed;

public class Marker {

	final static Marker NONE = new Marker();

	final static Marker EMPTY_MARK = new Marker();

	final static Marker DEFAULT_MARK = new Marker();

	Marker() {
		try {
		}
		catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ih.<init>(").append(')').toString());
		}
	}
}
