package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The hit box of a labelled map icon (HitRegion, as DisplaySettings fills it: rectangle A the
 * sprite, B the text, each bound written with its multiplier): a point hits when it is inside
 * either rectangle, edges included.
 */
class HitRegionTest {

	static HitRegion region(int[] sprite, int[] text) {
		HitRegion region = new HitRegion(null);
		// Each bound is written with its own multiplier, which must pair with that field's reader.
		region.rangeAMinX = 615925633 * sprite[0];
		region.rangeAMaxX = sprite[1] * 749015623;
		region.rangeAMinY = sprite[2] * 516897717;
		region.rangeAMaxY = sprite[3] * 1761896345;
		region.rangeBMinX = text[0] * -2089744223;
		region.rangeBMaxX = 129665283 * text[1];
		region.rangeBMinY = text[2] * 302966383;
		region.rangeBMaxY = -244408153 * text[3];
		return region;
	}

	@Test
	void aPointHitsEitherRectangleEdgesIncluded() {
		HitRegion region = region(new int[] { 10, 20, 10, 20 }, new int[] { 0, 40, 22, 30 });
		assertTrue(region.containsPoint(10, 20, (short) 0));
		assertTrue(region.containsPoint(20, 10, (short) 0));
		assertTrue(region.containsPoint(40, 30, (short) 0));
		assertTrue(region.containsPoint(0, 25, (short) 0));
		// y 21 lies between the sprite's maximum of 20 and the text's minimum of 22, so it is
		// outside both.
		assertFalse(region.containsPoint(15, 21, (short) 0), "between the two");
		// x 41 is one past the text's maximum of 40.
		assertFalse(region.containsPoint(41, 25, (short) 0));
		assertFalse(region.containsPoint(21, 15, (short) 0));
	}
}
