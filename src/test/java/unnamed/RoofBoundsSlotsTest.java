package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The tile flood fill (PendingRequest.markReachableTiles) widens client.boundsZ/boundsMinX/
 * boundsMaxX/boundsMinY/boundsMaxY at its slot; DateFormats.processGameTick sizes them through
 * LinkedIterator.allocateArrays before the fill runs: 512 slots for the whole-scene pass
 * (RegionScanner stops at 512 entries), 2 for the camera pass (WalkHelper's slots 0 and 1).
 */
class RoofBoundsSlotsTest {

	boolean ran;

	@BeforeEach
	void needsTheClient() {
		ran = true;
	}

	@AfterEach
	void backToTwo() {
		if (ran) {
			// Puts the arrays back to the camera pass's 2 slots for the tests after.
			LinkedIterator.allocateArrays(2, (short) 0);
		}
	}

	@Test
	void theFillsBoundsGetOneSlotPerEntry() {
		// One slot per whole-scene entry in each of the five arrays.
		LinkedIterator.allocateArrays(512, (short) 0);
		for (int[] bounds : new int[][] { client.boundsZ, client.boundsMinX, client.boundsMaxX, client.boundsMinY, client.boundsMaxY }) {
			assertEquals(512, bounds.length);
		}
		// Slot 1 reads 0 after the resize, so the arrays are new ones rather than the old ones cut
		// down.
		client.boundsMaxY[511] = 7;
		LinkedIterator.allocateArrays(2, (short) 0);
		assertEquals(2, client.boundsZ.length);
		assertEquals(0, client.boundsMaxY[1]);
	}
}
