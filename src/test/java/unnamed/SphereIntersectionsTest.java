package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The camera's ray/sphere test: two hits, nearer first, when the ray crosses the sphere; one when
 * it grazes it; none when it misses.
 */
class SphereIntersectionsTest {

	final Vector3 centre = new Vector3(0f, 0f, 0f);
	final Vector3 alongZ = new Vector3(0f, 0f, 1f);
	final Vector3[] out = new Vector3[2];

	@Test
	void aRayThroughTheSphereHitsItTwiceNearerFirst() {
		// The ray runs from z -5 along +z through the unit sphere at the origin: it enters at z -1
		// first and leaves at z 1.
		SphereIntersections.intersectSphere(new Vector3(0f, 0f, -5f), alongZ, centre, 1f, out);
		assertEquals(-1f, out[0].z, 1e-5f);
		assertEquals(1f, out[1].z, 1e-5f);
	}

	@Test
	void aGrazingRayHitsOnceAndAMissHitsNever() {
		// At y 1 the ray touches the sphere only at z 0.
		SphereIntersections.intersectSphere(new Vector3(0f, 1f, -5f), alongZ, centre, 1f, out);
		assertEquals(0f, out[0].z, 1e-5f);
		assertNull(out[1]);
		// out still holds that hit, so a miss must set both entries to null.
		SphereIntersections.intersectSphere(new Vector3(0f, 3f, -5f), alongZ, centre, 1f, out);
		assertNull(out[0]);
		assertNull(out[1]);
	}
}
