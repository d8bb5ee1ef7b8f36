/*
 * Plain holder of short size, offset and count fields and a byte flag; lastIndex starts at -1, the
 * rest at zero.
 */
package unnamed;

public class SlotState {
	int lastIndex;
	short width;
	byte flag;
	short height;
	short offsetX;
	short offsetY;
	short count;

	SlotState() {
		try {
			lastIndex = -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aq.<init>(" + ')');
		}
	}
}
