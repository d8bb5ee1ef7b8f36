package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The angle tables the scene, the models and the camera turn with: 16384 units a turn, sine and
 * cosine scaled by 16384 and cut toward zero, and the unit-to-radian conversion wrapping any int
 * into one turn.
 */
class SineTableTest {

	@Test
	void quarterTurnsGiveTheFullScaleOrZeroAndOtherValuesAreCutTowardZero() {
		assertEquals(0, SineTable.SIN_TABLE[0]);
		assertEquals(16384, SineTable.COS_TABLE[0]);
		// 4096 units are a quarter turn, 8192 a half and 12288 three quarters.
		assertEquals(16384, SineTable.SIN_TABLE[4096]);
		assertEquals(0, SineTable.COS_TABLE[4096]);
		assertEquals(0, SineTable.SIN_TABLE[8192]);
		assertEquals(-16384, SineTable.COS_TABLE[8192]);
		assertEquals(-16384, SineTable.SIN_TABLE[12288]);
		assertEquals(16384, SineTable.SIN_TABLE.length);
		// 16384 * sin(2 pi / 16384) = 6.28...
		assertEquals(6, SineTable.SIN_TABLE[1]);
		// Sine is odd, so the last entry is -6.28 cut toward zero, the mirror of entry 1.
		assertEquals(-6, SineTable.SIN_TABLE[16383]);
		// 16384 * sin(pi / 4) = 11585.2...
		assertEquals(11585, SineTable.SIN_TABLE[2048]);
		assertEquals(-11585, SineTable.COS_TABLE[6144]);
	}

	@Test
	void unitsWrapIntoOneTurnWhenTurnedToRadians() {
		assertEquals((float) Math.PI, SineTable.indexToRadians(8192), 1e-6F);
		// A whole turn wraps to exactly 0, and -1 to one unit short of a turn.
		assertEquals(0F, SineTable.indexToRadians(16384));
		assertEquals((float) (2 * Math.PI * 16383 / 16384), SineTable.indexToRadians(-1), 1e-6F);
	}
}
