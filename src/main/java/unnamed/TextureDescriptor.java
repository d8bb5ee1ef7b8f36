/*
 * Immutable description of a texture region: position, size, three crop values, flags, wrap and
 * format, all fixed at construction.
 */
package unnamed;

public class TextureDescriptor {
    final int offsetY;
    final int height;
    final int offsetX;
    final int width;
    final short cropLeft;
    final short cropTop;
    final short cropRight;
    final byte flags;
   final boolean wrap;
    final int format;

    TextureDescriptor(int offsetX, int offsetY, int width, int height, int cropLeft, int cropTop, int cropRight, int reservedValue, int flags, boolean reservedFlag, boolean wrap, int format) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        // Crop values are narrowed to short and flags to byte, so 40000 is stored as -25536;
        // reservedValue and reservedFlag are accepted but not kept.
        this.cropLeft = (short)cropLeft;
        this.cropTop = (short)cropTop;
        this.cropRight = (short)cropRight;
        this.flags = (byte)flags;
       this.wrap = wrap;
        this.format = format;
    }
}
