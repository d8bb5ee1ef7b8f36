package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The camera path's cubic segment: its arc length, the length-to-parameter mapping with its clamps,
 * and the cache that moving a control point must drop.
 */
class BezierSegmentTest {

	static BezierSegment straight(float length) {
		BezierSegment segment = new BezierSegment();
		for (int i = 0; i < 4; i++) {
			// Evenly spaced points on a line make the curve run at constant speed, so length maps
			// to the parameter linearly.
			segment.setPoint(i, new Vector3(length * i / 3f, 0f, 0f));
		}
		return segment;
	}

	@Test
	void aStraightSegmentIsAsLongAsItsEndsAreApartAndEvenlyParameterised() {
		BezierSegment segment = straight(300f);
		assertEquals(300f, segment.getLength(), 0.01f);
		assertEquals(0.525f, segment.distanceToParam(157.5f), 0.001f); // half way through the 11th of 20 steps
		// Distances outside 0 to the length clamp to parameter 0 or 1.
		assertEquals(0f, segment.distanceToParam(-1f));
		assertEquals(1f, segment.distanceToParam(301f));
	}

	@Test
	void movingAControlPointDropsTheCachedLength() {
		BezierSegment segment = straight(300f);
		segment.getLength();
		// Moving to 200, 400 and 600 keeps the spacing even and doubles the length. 600 comes back
		// only if the 300 cached above was dropped.
		segment.setPoint(3, new Vector3(600f, 0f, 0f));
		segment.setPoint(2, new Vector3(400f, 0f, 0f));
		segment.setPoint(1, new Vector3(200f, 0f, 0f));
		assertEquals(600f, segment.getLength(), 0.01f);
	}
}
