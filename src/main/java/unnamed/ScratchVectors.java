package unnamed;

/**
 * Shared scratch output for the ray/sphere intersection in ClientUtil: SphereIntersections fills
 * its two slots with the hit points, or nulls on a miss, and the caller reads them at once.
 */
public class ScratchVectors {
	/**
	 * One array serves all callers; the next intersection overwrites both slots.
	 */
	static final Vector3[] intersections = new Vector3[2];
}
