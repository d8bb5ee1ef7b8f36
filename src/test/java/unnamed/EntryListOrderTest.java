package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The column sort of the entry list that ConnectionStage orders (compareItemsByField negates
 * ConfigReader2.compareFields for a reversed column): mode 1 by order, an unset order (-1) last
 * in both directions; mode 3 by title, a "-" title last in both directions; modes 4 to 7 by one
 * flag bit each, flagged entries after the others; mode 8 by code, -1 and 1000 trading places when
 * reversed; any other mode by the extra code. Fields are set through their multipliers' inverses.
 */
class EntryListOrderTest {

	/** The stored form of a field read as stored * multiplier. */
	static int stored(int value, int multiplier) {
		// Newton steps for the inverse modulo 2^32 of an odd multiplier: starting from the
		// multiplier itself gives 3 correct low bits, and each step doubles them, 3, 6, 12, 24,
		// 48, so five steps cover all 32.
		int inverse = multiplier;
		for (int i = 0; i < 5; i++) {
			inverse *= 2 - multiplier * inverse;
		}
		return value * inverse;
	}

	static Decoder entry() {
		return new Decoder();
	}

	static int column(Decoder first, Decoder second, int mode, boolean reversed) {
		int c = ConfigReader2.compareFields(first, second, mode, reversed, 0);
		// Negated as compareItemsByField negates it, so "last in both directions" checks that
		// compareFields itself makes up for the negation.
		return reversed ? -c : c;
	}

	@Test
	void anUnsetOrderSortsLastInBothDirections() {
		Decoder set = entry();
		set.linkedId = stored(5, 1471169253);
		Decoder later = entry();
		later.linkedId = stored(9, 1471169253);
		Decoder unset = entry();
		unset.linkedId = stored(-1, 1471169253);
		assertTrue(column(set, unset, 1, false) < 0);
		assertTrue(column(set, unset, 1, true) < 0, "reversed, an unset order is the lowest, so still last");
		assertTrue(column(set, later, 1, false) < 0);
		assertTrue(column(set, later, 1, true) > 0);
	}

	@Test
	void aDashTitleSortsLastInBothDirectionsAndTitlesByLetter() {
		Decoder dash = entry();
		dash.title = "-";
		Decoder alpha = entry();
		alpha.title = "alpha";
		Decoder beta = entry();
		beta.title = "Beta";
		assertTrue(column(alpha, dash, 3, false) < 0);
		assertTrue(column(alpha, dash, 3, true) < 0);
		assertEquals(0, column(dash, dash, 3, false));
		assertTrue(column(alpha, beta, 3, false) < 0, "letters before case");
	}

	@Test
	void flaggedEntriesSortAfterTheOthers() {
		// The flag bit for modes 4, 5, 6 and 7 in turn.
		int[] bits = { 8, 1, 2, 4 };
		for (int mode = 4; mode <= 7; mode++) {
			Decoder flagged = entry();
			flagged.flags = stored(bits[mode - 4], 1599394047);
			Decoder plain = entry();
			// The other three of the four low bits, so the two entries differ in the mode's bit
			// alone: 8 gives 7.
			plain.flags = stored(~bits[mode - 4] & 15, 1599394047);
			// Exactly 1, -1 and 0 are expected, not just their signs.
			assertEquals(1, column(flagged, plain, mode, false), "mode " + mode);
			assertEquals(-1, column(plain, flagged, mode, false), "mode " + mode);
			assertEquals(0, column(flagged, flagged, mode, false), "mode " + mode);
		}
	}

	@Test
	void anUnsetCodeSortsAsOneThousandAndOneThousandAsUnsetWhenReversed() {
		Decoder unset = entry();
		assertEquals(-1, unset.defaultCode * 729868717, "a new entry's code is unset");
		Decoder thousand = entry();
		thousand.defaultCode = stored(1000, 729868717);
		Decoder low = entry();
		low.defaultCode = stored(3, 729868717);
		assertEquals(0, column(unset, thousand, 8, false));
		assertTrue(column(low, unset, 8, false) < 0);
		assertEquals(0, column(unset, thousand, 8, true));
		assertTrue(column(low, thousand, 8, true) < 0, "reversed, 1000 counts as -1, the lowest, so last");
	}

	@Test
	void otherModesCompareTheExtraCode() {
		Decoder two = entry();
		two.extraCode = stored(2, -657509927);
		Decoder seven = entry();
		seven.extraCode = stored(7, -657509927);
		// The difference itself is returned, 2 - 7 = -5, not only its sign.
		assertEquals(-5, column(two, seven, 0, false));
	}
}
