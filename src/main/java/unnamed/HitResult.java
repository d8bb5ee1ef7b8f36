/*
 * Describes a test volume: an inclusive axis-aligned box given as per-axis offsets from a centre,
 * intersected with a vertical cylinder of the given radius around that centre. The constructor and
 * every setter compute the same fields the same way, so any of them fully replaces the previous
 * volume. contains and isInside apply the same test. Each rejects a point outside the box on any
 * axis, then compares its squared horizontal distance from the centre with radiusSquared.
 */
package unnamed;

public class HitResult {

	int minZ;

	int centerY;

	int minX;

	/**
	 * Stored squared so the test needs no square root; a radius above 46340 overflows int here.
	 */
	int radiusSquared;

	int centerX;

	int maxX;

	int maxY;

	int minY;

	int centerZ;

	int maxZ;

	/**
	 * Offsets are added to the centre, so a negative min offset extends the box below the centre.
	 * If a min offset exceeds its max offset, no point can pass.
	 */
	HitResult(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;

		this.radiusSquared = radius * radius;

		this.minX = this.centerX + minXOffset;
		this.maxX = this.centerX + maxXOffset;
		this.minY = this.centerY + minYOffset;
		this.maxY = this.centerY + maxYOffset;
		this.minZ = this.centerZ + minZOffset;
		this.maxZ = this.centerZ + maxZOffset;
	}

	/**
	 * Rebuilds every field from scratch, exactly as the constructor does.
	 */
	void setBounds(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;

		this.radiusSquared = radius * radius;

		this.minX = this.centerX + minXOffset;
		this.maxX = this.centerX + maxXOffset;
		this.minY = this.centerY + minYOffset;
		this.maxY = this.centerY + maxYOffset;
		this.minZ = this.centerZ + minZOffset;
		this.maxZ = this.centerZ + maxZOffset;
	}

	public boolean contains(int x, int y, int z) {
		if (x < this.minX || x > this.maxX) {
			return false;
		}

		if (y < this.minY || y > this.maxY) {
			return false;
		}

		if (z < this.minZ || z > this.maxZ) {
			return false;
		}

		// Radius is checked on the horizontal plane only
		int dx = x - this.centerX;
		int dz = z - this.centerZ;

		// The box bounds are inclusive but the radius test is strict. With centre (100, 0, 100)
		// and radius 10, point (106, 0, 108) gives 36 + 64 = 100, which is not below 100, so it
		// fails. Point (107, 5, 107) gives 98 and passes if it lies inside the box.
		return dx * dx + dz * dz < this.radiusSquared;
	}

	void setArea(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;

		this.radiusSquared = radius * radius;

		this.minX = this.centerX + minXOffset;
		this.maxX = this.centerX + maxXOffset;
		this.minY = this.centerY + minYOffset;
		this.maxY = this.centerY + maxYOffset;
		this.minZ = this.centerZ + minZOffset;
		this.maxZ = this.centerZ + maxZOffset;
	}

	void setRegion(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;

		this.radiusSquared = radius * radius;

		this.minX = this.centerX + minXOffset;
		this.maxX = this.centerX + maxXOffset;
		this.minY = this.centerY + minYOffset;
		this.maxY = this.centerY + maxYOffset;
		this.minZ = this.centerZ + minZOffset;
		this.maxZ = this.centerZ + maxZOffset;
	}

	void setLocation(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;

		this.radiusSquared = radius * radius;

		this.minX = this.centerX + minXOffset;
		this.maxX = this.centerX + maxXOffset;
		this.minY = this.centerY + minYOffset;
		this.maxY = this.centerY + maxYOffset;
		this.minZ = this.centerZ + minZOffset;
		this.maxZ = this.centerZ + maxZOffset;
	}

	void setExtents(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;

		this.radiusSquared = radius * radius;

		this.minX = this.centerX + minXOffset;
		this.maxX = this.centerX + maxXOffset;
		this.minY = this.centerY + minYOffset;
		this.maxY = this.centerY + maxYOffset;
		this.minZ = this.centerZ + minZOffset;
		this.maxZ = this.centerZ + maxZOffset;
	}

	void setOffsets(int centerX, int centerY, int centerZ, int radius, int minXOffset, int maxXOffset, int minYOffset, int maxYOffset, int minZOffset, int maxZOffset) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.centerZ = centerZ;

		this.radiusSquared = radius * radius;

		this.minX = this.centerX + minXOffset;
		this.maxX = this.centerX + maxXOffset;
		this.minY = this.centerY + minYOffset;
		this.maxY = this.centerY + maxYOffset;
		this.minZ = this.centerZ + minZOffset;
		this.maxZ = this.centerZ + maxZOffset;
	}

	/**
	 * Same test as contains, including the strict radius comparison.
	 */
	public boolean isInside(int x, int y, int z) {
		if (x < this.minX || x > this.maxX) {
			return false;
		}

		if (y < this.minY || y > this.maxY) {
			return false;
		}

		if (z < this.minZ || z > this.maxZ) {
			return false;
		}

		int dx = x - this.centerX;
		int dz = z - this.centerZ;

		return dx * dx + dz * dz < this.radiusSquared;
	}
}
