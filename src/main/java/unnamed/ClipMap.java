package unnamed;

/**
 * An axis-aligned box in model units, inclusive at both ends, that stands in for a model's own
 * geometry when it is hit-tested or its bounds are drawn.
 */
public class ClipMap {

	public int minX;

	public int minY;

	public int minZ;

	public int maxX;

	public int maxY;

	public int maxZ;

	/**
	 * Whether the screen rectangle x, y, width, height (inclusive, so 0 by 0 tests one point)
	 * meets the screen bounds of the box's eight corners, each put through transform (model to
	 * clip space) onto the screen whose centre is centerX, centerY and whose half size is scaleX,
	 * scaleY, as World projects a point. Corners behind the eye are left out; a box wholly behind
	 * it meets nothing.
	 */
	public boolean clips(int x, int y, int width, int height, RenderContext3 transform, float centerX, float centerY, float scaleX, float scaleY) {
		float[] clip = new float[4];
		// Opposite infinities let the first visible corner set all four bounds. If no corner is
		// visible, left stays +infinity and the final test fails.
		float left = Float.POSITIVE_INFINITY;
		float top = Float.POSITIVE_INFINITY;
		float right = Float.NEGATIVE_INFINITY;
		float bottom = Float.NEGATIVE_INFINITY;
		for (int corner = 0; corner < 8; corner++) {
			// Bits 0, 1 and 2 of corner pick min or max for x, y and z, so 0 to 7 covers all eight
			// corners.
			transform.unproject((corner & 1) == 0 ? this.minX : this.maxX, (corner & 2) == 0 ? this.minY : this.maxY, (corner & 4) == 0 ? this.minZ : this.maxZ, clip);
			// A w at or below zero is at or behind the eye. Dividing by it would flip the point or
			// blow it up.
			if (clip[3] <= 0.0F) {
				continue;
			}
			// This is the perspective divide. Clip x 2, w 4, scaleX 100 and centreX 320 give
			// screen x 320 + 2 * 100 / 4 = 370.
			float screenX = centerX + clip[0] * scaleX / clip[3];
			float screenY = centerY + clip[1] * scaleY / clip[3];
			left = Math.min(left, screenX);
			right = Math.max(right, screenX);
			top = Math.min(top, screenY);
			bottom = Math.max(bottom, screenY);
		}
		// Both sides are inclusive, so bounds touching the rectangle's edge by one pixel count as
		// a hit.
		return left <= x + width && right >= x && top <= y + height && bottom >= y;
	}
}
