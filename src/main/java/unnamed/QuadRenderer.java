/*
 * Declares two package-private abstract methods with identical parameters that every concrete
 * subclass must implement; the class itself keeps no state.
 */
package unnamed;

public abstract class QuadRenderer {

	/*
	 * ctor
	 */

	QuadRenderer() {
	}

	abstract void drawQuad(int x, int y, int width, int height, float u0, float v0, float u1, float v1, float[] pa, int p);

	abstract void drawQuadClipped(int x, int y, int width, int height, float u0, float v0, float u1, float v1, float[] pa, int p);

}
