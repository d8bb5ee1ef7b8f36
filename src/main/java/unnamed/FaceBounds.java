package unnamed;

/**
 * Where a model was last drawn on screen, for picking: a vertical segment from (x1, y1) to (x2, y2)
 * in pixels, widened by radius on every side. An entity keeps one per drawn model in its slots;
 * active is false while the model was not drawn or lay behind the eye.
 */
public class FaceBounds {

	public boolean active;

	public int x1;

	public int y1;

	public int x2;

	public int y2;

	public int radius;

	/**
	 * Projects the box's vertical axis onto the screen through modelView, which already holds the
	 * projection (the model transform times the toolkit's view-projection), dividing by w; the
	 * screen's centre is centerX, centerY and its half size scaleX, scaleY. The radius is the
	 * larger horizontal half extent of the box, scaled by projection at the nearer end.
	 */
	public void compute(ClipMap box, RenderContext3 projection, RenderContext3 modelView, float centerX, float centerY, float scaleX, float scaleY) {
		// Cleared first, so every early return leaves the slot inactive.
		this.active = false;
		if (box == null) {
			return;
		}
		int midX = (box.minX + box.maxX) / 2;
		int midZ = (box.minZ + box.maxZ) / 2;
		// The larger of the X and Z widths, halved. Widths 40 and 20 give 20.
		int halfExtent = Math.max(box.maxX - box.minX, box.maxZ - box.minZ) / 2;
		float[] clip = new float[4];
		modelView.unproject(midX, box.minY, midZ, clip);
		float topW = clip[3];
		// A w at or below zero puts the point at or behind the eye, where dividing by w would flip
		// or blow up the position.
		if (topW <= 0.0F) {
			return;
		}
		this.x1 = (int) (centerX + clip[0] * scaleX / topW);
		this.y1 = (int) (centerY + clip[1] * scaleY / topW);
		modelView.unproject(midX, box.maxY, midZ, clip);
		float bottomW = clip[3];
		if (bottomW <= 0.0F) {
			return;
		}
		this.x2 = (int) (centerX + clip[0] * scaleX / bottomW);
		this.y2 = (int) (centerY + clip[1] * scaleY / bottomW);
		// Dividing by the smaller w scales by the nearer end and gives the larger radius.
		this.radius = (int) (halfExtent * projection.elements[0] * scaleX / Math.min(topW, bottomW));
		// A negative projection element or scale flips the sign, so only the magnitude is kept.
		if (this.radius < 0) {
			this.radius = -this.radius;
		}
		this.active = true;
	}

	/**
	 * Whether screen point x, y lies within radius of the segment (x1, y1)-(x2, y2). An inactive
	 * slot contains no point.
	 */
	public boolean contains(int x, int y) {
		if (!this.active) {
			return false;
		}
		// These are longs so the squared products cannot overflow an int.
		long dx = this.x2 - this.x1;
		long dy = this.y2 - this.y1;
		long px = x - this.x1;
		long py = y - this.y1;
		long lengthSquared = dx * dx + dy * dy;
		long nearX = this.x1;
		long nearY = this.y1;
		// A zero-length segment is a single point, and the nearest point stays at (x1, y1).
		if (lengthSquared != 0L) {
			long along = px * dx + py * dy;
			// A projection past the far end clamps to (x2, y2). One at or before the start stays
			// at (x1, y1).
			if (along >= lengthSquared) {
				nearX = this.x2;
				nearY = this.y2;
			} else if (along > 0L) {
				nearX = this.x1 + dx * along / lengthSquared;
				nearY = this.y1 + dy * along / lengthSquared;
			}
		}
		long offX = x - nearX;
		long offY = y - nearY;
		// Squared distances are compared, so no square root is needed.
		return offX * offX + offY * offY <= (long) this.radius * this.radius;
	}
}
