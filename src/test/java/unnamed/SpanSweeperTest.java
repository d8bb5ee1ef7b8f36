package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The polygon fill that the toolkits' map and area drawing goes through (SpanSweeper.renderSolid
 * and its masked kin hand each span to the toolkit's fillHorizontal): the edges of the x, y
 * vertex list are queued, the sweep starts at the top vertex or the clip's top row, and each row
 * gives the spans between pairs of edges ordered by x, x rounded half up, the bottom row of an
 * edge and the clip's bottom row left out. Driven here through the same steps renderSpans takes.
 */
class SpanSweeperTest {

	/**
	 * Runs the sweep over clip rows top to bottom and records each span as "y:start-end".
	 * advanceSweep returns false once no span is left.
	 */
	static List<String> sweep(int top, int bottom, int... polygon) {
		SpanSweeper.clearEvents();
		SpanSweeper.queueEvents(polygon, 0, polygon.length);
		SpanSweeper.initSweep(top);
		List<String> spans = new ArrayList<>();
		while (SpanSweeper.advanceSweep(bottom)) {
			spans.add(SpanSweeper.currentY + ":" + SpanSweeper.spanStart + "-" + SpanSweeper.spanEnd);
		}
		return spans;
	}

	/**
	 * Reverses the vertex order while keeping each x, y pair together, so each shape is also swept
	 * in the opposite winding: { 0, 0, 10, 0 } becomes { 10, 0, 0, 0 }.
	 */
	static int[] reversed(int[] polygon) {
		int[] out = new int[polygon.length];
		for (int i = 0; i < polygon.length; i += 2) {
			out[polygon.length - 2 - i] = polygon[i];
			out[polygon.length - 1 - i] = polygon[i + 1];
		}
		return out;
	}

	@Test
	void aSquareFillsEachRowFromItsTopDownToButNotIncludingItsBottom() {
		int[] square = { 0, 0, 10, 0, 10, 10, 0, 10 };
		List<String> expected = new ArrayList<>();
		for (int y = 0; y < 10; y++) {
			expected.add(y + ":0-10");
		}
		// Clip rows -100 to 100 lie well outside the shape, so nothing is clipped. Row 10, the
		// bottom edge's row, is left out.
		assertEquals(expected, sweep(-100, 100, square));
		assertEquals(expected, sweep(-100, 100, reversed(square)));
	}

	@Test
	void aConcaveShapeGivesTwoSpansInXOrderUntilItsNotchEnds() {
		// a U: the notch from x 4 to 8 is open from row 0 down to row 6
		int[] u = { 0, 0, 4, 0, 4, 6, 8, 6, 8, 0, 12, 0, 12, 10, 0, 10 };
		List<String> expected = new ArrayList<>();
		for (int y = 0; y < 6; y++) {
			expected.add(y + ":0-4");
			expected.add(y + ":8-12");
		}
		for (int y = 6; y < 10; y++) {
			expected.add(y + ":0-12");
		}
		assertEquals(expected, sweep(-100, 100, u));
		assertEquals(expected, sweep(-100, 100, reversed(u)));
	}

	@Test
	void edgesThatStartPartWayDownJoinTheSweepOnTheirTopRow() {
		// a diamond: the lower two edges start at row 5, where the upper two end
		int[] diamond = { 5, 0, 10, 5, 5, 10, 0, 5 };
		List<String> expected = new ArrayList<>();
		for (int y = 0; y < 5; y++) {
			// Row 0 gives the zero-width span 5-5 at the top vertex, and it is still emitted.
			expected.add(y + ":" + (5 - y) + "-" + (5 + y));
		}
		for (int y = 5; y < 10; y++) {
			expected.add(y + ":" + (y - 5) + "-" + (15 - y));
		}
		assertEquals(expected, sweep(-100, 100, diamond));
	}

	@Test
	void theClipsTopRowStartsTheSweepWithEdgesAlreadyAdvancedAndItsBottomRowEndsIt() {
		// the edge from (10,0) to (20,4) moves 2.5 a row: x 10.5 + 2.5y, rounded half up
		int[] triangle = { 10, 0, 20, 4, 10, 4 };
		// Row 1 is 10 + 2.5 = 12.5, which rounds to 13. Row 3 is 17.5, which rounds to 18.
		assertEquals(List.of("0:10-10", "1:10-13", "2:10-15", "3:10-18"), sweep(-100, 100, triangle));
		// Starting at clip row 3, the edge is already at 17.5, as if swept from row 0.
		assertEquals(List.of("3:10-18"), sweep(3, 100, triangle));
		// The clip's bottom row 3 is left out.
		assertEquals(List.of("1:10-13", "2:10-15"), sweep(1, 3, triangle));
		// A clip with no rows gives no span.
		assertEquals(List.of(), sweep(3, 3, triangle));
	}

	@Test
	void aFlatPolygonQueuesNoEdgeAndDrawsNothing() {
		// All three vertices lie on row 5, so no edge is queued.
		assertEquals(List.of(), sweep(-100, 100, 0, 5, 10, 5, 20, 5));
		// A rectangle one row high gives that single row.
		assertEquals(List.of("0:0-10"), sweep(-100, 100, 0, 0, 10, 0, 10, 1, 0, 1));
	}
}
