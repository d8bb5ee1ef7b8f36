/*
 * Holds a frame set's width, height, origin, frame count and its Codebook array, all in final
 * fields set once by the constructor.
 */
package unnamed;

public class FrameSpec {

    final int width;
    final int height;
    final int originX;
    final int originY;
    final int frameCount;
    final Codebook[] frames;

    FrameSpec(int w, int h, int ox, int oy, int n, Codebook[] codebooks) {
        width = w;
        height = h;
        originX = ox;
        originY = oy;
        frameCount = n;
        frames = codebooks;
    }

}
