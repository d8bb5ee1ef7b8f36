package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * One region of a map area as the area decoders read it (plane byte, then the min and max corners
 * of one rectangle and the origin and limit corners of the other, as shorts): a point is in the
 * region when it lies inside the min-max rectangle, both edges included; the origin-limit
 * rectangle is tested on its own. (The plane match and the mapping across are driven through the
 * area's lookups, MapAreaLayerTest.)
 */
class MapAreaRegionTest {

	static final ViewportBounds REGION = new ViewportBounds(2, 10, 20, 30, 40, 100, 200, 120, 220);

	@Test
	void aPointIsInsideTheMinMaxRectangleEdgesIncluded() {
		assertTrue(REGION.containsPoint3(10, 20, 0));
		assertTrue(REGION.containsPoint3(30, 40, 0));
		// One past the min x edge, and below, one past the max y edge.
		assertFalse(REGION.containsPoint3(9, 30, 0));
		assertFalse(REGION.containsPoint3(20, 41, 0));
		assertFalse(REGION.containsPoint3(105, 205, 0), "the origin rectangle is not the region");
	}

	@Test
	void theOriginLimitRectangleIsTestedOnItsOwn() {
		assertTrue(REGION.containsLimit(100, 220, 0));
		// The limit x of 120 is included, 121 is not.
		assertFalse(REGION.containsLimit(121, 210, 0));
		// (15, 25) is inside the min-max rectangle, which this test ignores.
		assertFalse(REGION.containsLimit(15, 25, 0));
	}
}
