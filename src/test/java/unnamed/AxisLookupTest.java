package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

/**
 * The axis of a wave animator (AxisCodec.findByValue: Rotator reads the axis as an int from its
 * packet or its record, and the script op ScriptHandlers.createEffect pops it): ids 0 to 2 are the
 * translations X, Y and Z, 3 to 5 the rotations RX, RY and RZ, as Axis declares them; any other id
 * is no axis (null), with which the animator moves nothing.
 */
class AxisLookupTest {

	@Test
	void theSixIdsNameTheAxesInDeclarationOrder() {
		// Ids follow Axis's declaration order. The short argument is 0 throughout.
		assertSame(Axis.X, AxisCodec.findByValue(0, (short) 0));
		assertSame(Axis.Y, AxisCodec.findByValue(1, (short) 0));
		assertSame(Axis.Z, AxisCodec.findByValue(2, (short) 0));
		assertSame(Axis.RX, AxisCodec.findByValue(3, (short) 0));
		assertSame(Axis.RY, AxisCodec.findByValue(4, (short) 0));
		assertSame(Axis.RZ, AxisCodec.findByValue(5, (short) 0));
	}

	@Test
	void anyOtherIdIsNoAxis() {
		// 6 is one past the last id and -1 is below the first. Both give null.
		assertNull(AxisCodec.findByValue(6, (short) 0));
		assertNull(AxisCodec.findByValue(-1, (short) 0));
		// the stored (encoded) level of an axis is not its id
		assertNull(AxisCodec.findByValue(Axis.Y.level, (short) 0));
	}
}
