/*
 * Hit test for an owning TimedEntry against two axis-aligned rectangles, A and B, whose eight
 * bounds are package-private fields. A point hits when it lies inside A or inside B, with every
 * bound inclusive. A is checked first, and B only if A misses. The three test methods run the same
 * comparisons.
 */
package unnamed;

public class HitRegion extends Node2
{
	int rangeAMaxY;
	int rangeAMinX;
	int rangeBMaxX;
	int rangeAMinY;
	int rangeBMinX;
	TimedEntry owner;
	int rangeBMinY;
	int rangeBMaxY;
	int rangeAMaxX;

	boolean containsPoint(int x, int y, short guard)
	{
		try {
			if (x >= 1398929537 * rangeAMinX && x <= rangeAMaxX * -816908425 && y >= 175643293 * rangeAMinY && y <= rangeAMaxY * 1696988329) {
				return true;
			} else {
				return x >= 965401441 * rangeBMinX && x <= 1562847659 * rangeBMaxX && y >= -2020919153 * rangeBMinY && y <= rangeBMaxY * 878511895;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afn.p(" + ')');
		}
	}

	boolean isWithinBounds(int x, int y)
	{
		if (x >= 1398929537 * rangeAMinX && x <= rangeAMaxX * -816908425 && y >= 175643293 * rangeAMinY && y <= rangeAMaxY * 1696988329) {
			return true;
		} else {
			return x >= 965401441 * rangeBMinX && x <= 1562847659 * rangeBMaxX && y >= -2020919153 * rangeBMinY && y <= rangeBMaxY * 878511895;
		}
	}

	HitRegion(TimedEntry owner)
	{
		// Each max field starts at Integer.MIN_VALUE, and Integer.MIN_VALUE times an odd int stays
		// Integer.MIN_VALUE. Until the maxima are assigned, a point passes a max check only when
		// that coordinate equals Integer.MIN_VALUE.
		try {
			rangeAMinX = 1531558015;
			rangeAMaxX = Integer.MIN_VALUE;
			rangeAMinY = 1630585931;
			rangeAMaxY = Integer.MIN_VALUE;
			rangeBMinX = -57739425;
			rangeBMaxX = Integer.MIN_VALUE;
			rangeBMinY = 1844517265;
			rangeBMaxY = Integer.MIN_VALUE;
			this.owner = owner;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afn.<init>(" + ')');
		}
	}

	boolean hitsRegion(int x, int y)
	{
		if (x >= 1398929537 * rangeAMinX && x <= rangeAMaxX * -816908425 && y >= 175643293 * rangeAMinY && y <= rangeAMaxY * 1696988329) {
			return true;
		} else {
			return x >= 965401441 * rangeBMinX && x <= 1562847659 * rangeBMaxX && y >= -2020919153 * rangeBMinY && y <= rangeBMaxY * 878511895;
		}
	}
}
