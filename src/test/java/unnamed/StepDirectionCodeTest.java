package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The step directions of an NPC's walk or run in the movement block (PlayerUpdateDecoderA
 * readEntityMovement reads three bits and picks the entry of Tier3.orderedValues with that code
 * through ModelCache.findById): the table
 * holds the eight directions FIRST to EIGHTH, and each 3-bit code is the code of exactly one of
 * them, so every code read names a direction and no two codes name the same one.
 */
class StepDirectionCodeTest {

	@Test
	void eachThreeBitCodeIsTheCodeOfExactlyOneDirection() {
		OptionKind[] table = Tier3.orderedValues(0);
		assertEquals(8, table.length);
		// Each code 0 to 7 must have exactly one holder, so no code reads as no direction or as
		// two.
		for (int code = 0; code < 8; code++) {
			int holders = 0;
			for (OptionKind step : table) {
				if (step.getValue((byte) 0) == code) {
					holders++;
				}
			}
			assertEquals(1, holders, "code " + code);
		}
		// The ends of the ordering hold the lowest and highest codes.
		assertEquals(0, OptionKind.FIRST.getCode());
		assertEquals(7, OptionKind.EIGHTH.getCode());
	}
}
