package unnamed;

/**
 * How a loc's model is shaded: NONE keeps the scene's own lighting, ALTERNATE selects the
 * alternate shading the scene applies to such locs.
 */
public class ShadeType {

	/**
	 * Compare against NONE and ALTERNATE by reference; id is the plain number, not encoded.
	 */
	public static final ShadeType NONE = new ShadeType(0);

	public static final ShadeType ALTERNATE = new ShadeType(1);

	final int id;

	ShadeType(int id) {
		this.id = id;
	}
}
