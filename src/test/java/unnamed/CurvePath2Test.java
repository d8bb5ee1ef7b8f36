package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * The camera path decoded from a buffer (CurvePath2): a point count, the first point and its
 * control, a sample, then per further point its position, a vector mirrored through it into the
 * incoming control, and a sample. Each segment starts where the last one ended with the outgoing
 * control mirrored too (no kink at a joint); positions and samples are looked up by distance
 * along the whole path, and distances past its end give the end.
 */
class CurvePath2Test {

	/** count, then per point x y z [x y z] sample, as floats; the first point has its control. */
	static CurvePath2 path(float[]... points) {
		// Sized for seven floats a point, then trimmed to the bytes actually written.
		ByteBuffer bytes = ByteBuffer.allocate(1 + points.length * 7 * 4);
		bytes.put((byte) points.length);
		for (float[] point : points) {
			for (float value : point) {
				bytes.putFloat(value);
			}
		}
		return new CurvePath2(new ByteBuffer2(java.util.Arrays.copyOf(bytes.array(), bytes.position())));
	}

	static void assertPoint(double x, double y, double[] point, double within) {
		assertEquals(x, point[0], within, "x");
		assertEquals(y, point[1], within, "y");
		assertEquals(0, point[2], within, "z");
	}

	@Test
	void aStraightPathIsWalkedByDistanceAcrossItsJoint() {
		// 0 -> 30 with controls at 10 and 20 (mirrored from 40), then 30 -> 90 ending on 80
		CurvePath2 path = path(
				new float[] { 0, 0, 0, 10, 0, 0, 2 },
				new float[] { 30, 0, 0, 40, 0, 0, 4 },
				new float[] { 90, 0, 0, 100, 0, 0, 10 });
		// Three points make two segments.
		assertEquals(2, path.segments.length);
		// On a straight line the length is 30 + 60 = 90.
		assertEquals(90f, path.getTotalLength(), 0.1f);
		assertPoint(15, 0, path.positionAtArcLength(15f), 0.5);
		assertPoint(60, 0, path.positionAtArcLength(60f), 0.5);
		// A distance past the end gives the end point exactly.
		assertPoint(90, 0, path.positionAtArcLength(500f), 0);
		// 15 is halfway along the first segment, so the sample is halfway between 2 and 4, giving
		// 3.
		assertEquals(3f, path.sampleForParameter(15f), 0.05f);
		assertEquals(10f, path.sampleForParameter(500f));
	}

	@Test
	void aJointHasNoKinkAndTheSegmentsMeetOnIt() {
		// up from the origin, over to (30, 10) and down onto (30, 0); the next segment leaves
		// downwards, mirroring the incoming control (30, 10) into (30, -10)
		CurvePath2 path = path(
				new float[] { 0, 0, 0, 0, 10, 0, 1 },
				new float[] { 30, 0, 0, 30, -10, 0, 1 },
				new float[] { 60, -40, 0, 70, -40, 0, 1 });
		assertPoint(30, 0, path.segments[0].pointAt(1f), 1e-4);
		// Segment 1 starts exactly where segment 0 ends.
		assertArrayEquals(path.segments[0].pointAt(1f), path.segments[1].pointAt(0f), 1e-6);
		float e = 0.01f;
		double[] before = path.segments[0].pointAt(1f - e);
		double[] after = path.segments[1].pointAt(e);
		// on either side of the joint the path moves by the same step in the same direction
		assertPoint(30, 0, new double[] { (before[0] + after[0]) / 2, (before[1] + after[1]) / 2, 0 }, 0.05);
		// Segment 0 ends moving 3 * (0, -10) per unit, so 0.01 before the joint y is about 0.3.
		// The mirrored control gives segment 1 the same velocity, so 0.01 after it y is about
		// -0.3.
		assertEquals(0.3, before[1], 0.05);
		assertEquals(-0.3, after[1], 0.05);
		// The last segment ends on the third point.
		assertPoint(60, -40, path.segments[1].pointAt(1f), 1e-4);
	}
}
