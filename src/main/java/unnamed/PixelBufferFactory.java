/*
 * Creates a buffer object over a region of an int pixel array, given an offset, a row stride, a
 * size and a flipped flag. One variant also takes a short flag.
 */
package unnamed;

public interface PixelBufferFactory {

	public abstract Object createBuffer(int[] pixels, int offset, int stride, int width, int height, boolean flipped);

	public abstract Object createBufferFast(int[] pixels, int offset, int stride, int width, int height, boolean flipped);

	public abstract Object createBufferWithFlag(int[] pixels, int offset, int stride, int width, int height, boolean flipped, short flag);
}
