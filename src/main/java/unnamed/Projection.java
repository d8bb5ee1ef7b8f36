package unnamed;

/**
 * The camera projections. PERSPECTIVE sets the frustum from the stored angles; any other
 * projection is orthographic, sized from the preset key.
 */
public class Projection {
	/**
	 * The only instance made here. With no fields, projections differ only by reference.
	 */
	static final Projection PERSPECTIVE = new Projection();
}
