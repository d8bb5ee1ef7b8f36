/*
 * Stand-in for jagtheora.theora.Frame of jagtheora (its maker's native binding of the Ogg,
 * Theora and Vorbis libraries, which no registry serves): one decoded picture, ARGB pixels row
 * by row. Its width p and height s are kept in the encoded form in which the callers read
 * them: the caller multiplies p by -555449703 and s by 1431651689, so they are stored
 * multiplied by the inverses of those constants. A new picture is opaque black, as a decoded
 * video picture is opaque.
 */
package jagtheora.theora;

public class Frame {
	static final int WIDTH_ENCODE = -2048216663;
	static final int HEIGHT_ENCODE = 358587097;

	public int[] pixels;
	/** The width, encoded (see above). */
	public int p;
	/** The height, encoded (see above). */
	public int s;

	public Frame(int width, int height) {
		this.pixels = new int[width * height];
		java.util.Arrays.fill(this.pixels, 0xff000000);
		this.p = width * WIDTH_ENCODE;
		this.s = height * HEIGHT_ENCODE;
	}

	int width() {
		return this.p * -555449703;
	}

	int height() {
		return this.s * 1431651689;
	}

	/** Releases the picture's pixels. */
	public void s() {
		this.pixels = new int[0];
		this.p = 0;
		this.s = 0;
	}
}
