/*
 * Holds an immutable layout record: start position, width, height, three paddings narrowed to
 * short, a wrap flag and a depth.
 */
package unnamed;

public class Descriptor {

    final int width;
    final int height;
    final short paddingLeft;
    final int startX;
    final int startY;
    final boolean wrap;
    final short paddingRight;
    final short paddingTop;
    final int depth;

    /**
     * Arguments come in the order height then width, unlike the field order; paddings are cast to
     * short, so values outside the short range wrap around.
     */
    Descriptor(int startX, int startY, int height, int width, int paddingLeft, int paddingTop, int paddingRight, int reserved1, int reserved2, boolean reservedFlag, boolean wrapFlag, int dep) {
        this.startX = startX;
        this.startY = startY;
        this.height = height;
        this.width = width;
        this.paddingLeft = (short) paddingLeft;
        this.paddingTop = (short) paddingTop;
        this.paddingRight = (short) paddingRight;
        this.wrap = wrapFlag;
        this.depth = dep;
    }

}
