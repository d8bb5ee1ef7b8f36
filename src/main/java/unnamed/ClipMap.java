package unnamed;

/**
 * An axis-aligned box in model units, inclusive at both ends, that stands in for a model's own
 * geometry when it is hit-tested or its bounds are drawn.
 */
public class ClipMap {

	public int minX;

	public int minY;

	public int minZ;

	public int maxX;

	public int maxY;

	public int maxZ;
}
