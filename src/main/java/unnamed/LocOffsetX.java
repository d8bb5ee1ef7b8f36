package unnamed;

/**
 * The x twin of LocationUtils.rotateLocalCoord: where a loc of the given size, placed at
 * (localX, localY) in an 8x8 chunk, lands on the x axis once the chunk turns by rotation quarter
 * turns. An odd loc rotation (bit 0 of locRotation) swaps width and height first, and the far
 * edge of a multi-tile loc stays on the grid: rotation 2, localX 2, width 3 gives 7 - 2 - 2 = 3.
 */
public class LocOffsetX {
	public static int rotate(int localX, int localY, int rotation, int width, int height, int locRotation, int unused) {
		// An odd loc rotation swaps the sizes before they are used.
		if (1 == (locRotation & 1)) {
			int tmp = width;
			width = height;
			height = tmp;
		}

		// Only the low two bits count, so rotation 4 acts as 0 and -1 acts as 3.
		int rotationIndex = rotation & 3;
		if (rotationIndex == 0) {
			return localX;
		} else if (rotationIndex == 1) {
			return localY;
		} else if (2 == rotationIndex) {
			return 7 - localX - (width - 1);
		} else {
			return 7 - localY - (height - 1);
		}
	}
}
