package unnamed;

/**
 * The occluders of one scene, kept per plane and tile. A loc adds wall faces on a tile edge
 * (face 1 on the west edge, face 2 on the south edge, 8 and 16 for the two diagonals), the map
 * loader adds flat boxes (face 4) over runs of covered tiles, and flush spreads the boxes down to
 * the planes below them. The checks then say whether something standing on a tile is hidden:
 * under a box of a plane above it, or behind a face on the way from the camera's tile to it.
 */
public class OcclusionMap {

	/** The face bits of each plane's tiles. */
	final int[][][] faces;

	/** The tallest occluder on each plane's tiles. */
	final int[][][] heights;

	/** Set by flush on the tiles that a box of a higher plane covers. */
	final boolean[][][] covered;

	/** The scene whose camera tile (scrollX, scrollY) the checks look from. */
	final Context scene;

	OcclusionMap(Context scene, int planeCount, int sizeX, int sizeY) {
		this.scene = scene;
		// Each axis holds size + 1 entries, so inside accepts x from 0 to sizeX and y from 0 to
		// sizeY.
		this.faces = new int[planeCount][sizeX + 1][sizeY + 1];
		this.heights = new int[planeCount][sizeX + 1][sizeY + 1];
		this.covered = new boolean[planeCount][sizeX + 1][sizeY + 1];
	}

	private boolean inside(int plane, int x, int y) {
		return plane >= 0 && plane < this.faces.length && x >= 0 && y >= 0 && x < this.faces[plane].length && y < this.faces[plane][x].length;
	}

	/**
	 * Adds face type on tile x, y of plane, as tall as height. The offset says how far the face
	 * stands from the tile's edge; the tile-level checks do not need it.
	 */
	void addFace(int type, int plane, int x, int y, int height, int offset) {
		if (!this.inside(plane, x, y)) {
			return;
		}
		this.faces[plane][x][y] |= type;
		// Keeps the tallest, so a lower face added later never lowers it; setFlags and reset leave
		// heights as they are.
		this.heights[plane][x][y] = Math.max(this.heights[plane][x][y], height);
	}

	/** Takes face type off tile x, y of plane again, undoing addFace. */
	void setFlags(int type, int plane, int x, int y) {
		if (this.inside(plane, x, y)) {
			this.faces[plane][x][y] &= ~type;
		}
	}

	/**
	 * Adds face type on every tile of the box, whose edges are in fine units of 512 a tile with
	 * the far edges exclusive, and whose height runs from minHeight to maxHeight.
	 */
	void addBox(int type, int plane, int minX, int maxX, int minY, int maxY, int minHeight, int maxHeight) {
		// Shifting by 9 turns fine units into tiles, and the -1 keeps the far edge out: 0 to 1024
		// covers tiles 0 and 1 only.
		for (int x = minX >> 9; x <= maxX - 1 >> 9; ++x) {
			for (int y = minY >> 9; y <= maxY - 1 >> 9; ++y) {
				this.addFace(type, plane, x, y, Math.max(minHeight, maxHeight), 0);
			}
		}
	}

	/** Marks, on every plane, the tiles that a box (face 4) of a higher plane covers. */
	void flush() {
		// Top plane first, so covered[plane + 1] is final when it is read, and one box marks every
		// plane below it.
		for (int plane = this.faces.length - 1; plane >= 0; --plane) {
			for (int x = 0; x < this.faces[plane].length; ++x) {
				for (int y = 0; y < this.faces[plane][x].length; ++y) {
					boolean above = plane + 1 < this.faces.length && (this.covered[plane + 1][x][y] || (this.faces[plane + 1][x][y] & 4) != 0);
					this.covered[plane][x][y] = above;
				}
			}
		}
	}

	/** Drops the boxes (face 4) and what flush marked from them; the faces the locs added stay. */
	void reset() {
		for (int plane = 0; plane < this.faces.length; ++plane) {
			for (int x = 0; x < this.faces[plane].length; ++x) {
				for (int y = 0; y < this.faces[plane][x].length; ++y) {
					this.faces[plane][x][y] &= ~4;
				}
				java.util.Arrays.fill(this.covered[plane][x], false);
			}
		}
	}

	/** Whether the ground of tile x, y on plane is hidden. */
	boolean checkTile(int plane, int x, int y) {
		return this.checkTileCost(plane, x, y, 0);
	}

	/**
	 * Whether something whose top is at y top above the ground (negative, y grows downward) on
	 * tile x, y of plane is hidden: under a box of a higher plane, or behind a face taller than it
	 * on a tile crossed on the way from the camera's tile.
	 */
	boolean checkTileCost(int plane, int x, int y, int top) {
		if (!this.inside(plane, x, y)) {
			return false;
		}
		if (this.covered[plane][x][y]) {
			return true;
		}
		int fromX = this.scene.scrollX * -239349545;
		int fromY = this.scene.scrollY * -1777991367;
		int dx = Math.abs(x - fromX);
		int dy = Math.abs(y - fromY);
		int stepX = fromX < x ? 1 : -1;
		int stepY = fromY < y ? 1 : -1;
		int error = dx - dy;
		int tileX = fromX;
		int tileY = fromY;
		// Walks the tiles between the camera and the target, both ends left out.
		while (tileX != x || tileY != y) {
			int doubled = error * 2;
			if (doubled > -dy) {
				error -= dy;
				tileX += stepX;
			}
			// Both ifs can fire in one pass, which makes a diagonal step.
			if (doubled < dx) {
				error += dx;
				tileY += stepY;
			}
			if (tileX == x && tileY == y) {
				break;
			}
			// Boxes (face 4) count only through covered. -top is the object's height, so a top of
			// -200 needs a face taller than 200.
			if (this.inside(plane, tileX, tileY) && (this.faces[plane][tileX][tileY] & ~4) != 0 && this.heights[plane][tileX][tileY] > -top) {
				return true;
			}
		}
		return false;
	}

	/** Whether all of the rectangle minX..maxX by minY..maxY on plane is hidden for volume. */
	boolean checkArea(int plane, int minX, int maxX, int minY, int maxY, HitResult volume) {
		// Top is minus the volume's height: minY -300 and maxY -50 give -250. An empty rectangle
		// counts as hidden.
		int top = volume == null ? 0 : -Math.abs(volume.maxY - volume.minY);
		for (int x = minX; x <= maxX; ++x) {
			for (int y = minY; y <= maxY; ++y) {
				if (!this.checkTileCost(plane, x, y, top)) {
					return false;
				}
			}
		}
		return true;
	}
}
