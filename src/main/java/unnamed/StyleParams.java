/*
 * Node2 record of four edge values, a padding and an inverted flag, all set in the constructor;
 * each int is stored multiplied by its own fixed constant.
 */
package unnamed;

public class StyleParams extends Node2
{
	int padding;
	int top;
	int right;
	int left;
	int bottom;
	boolean inverted;
	static int scratchOffset;

	StyleParams(int left, int top, int right, int bottom, int padding, boolean inverted)
	{
		try {
			this.left = left * 1992851239;
			this.top = -1150309281 * top;
			this.right = 344994633 * right;
			this.bottom = -1748873641 * bottom;
			this.padding = padding * 8876619;
			this.inverted = inverted;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afr.<init>(" + ')');
		}
	}
}
