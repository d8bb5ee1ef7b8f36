/*
 * Declares a sampling contract keyed by an int index: most methods take that index with a float
 * factor, width, height and a flag and return int or float arrays, while isBlocked, canPlace and
 * canWalk also take a Shape and return a boolean. clearCache works on one index and reset takes no
 * arguments; implementations decide what state each clears.
 */
package unnamed;

public interface PixelSampler {

	int[] createMaskRow(int index, float factor, int width, int height, boolean flag, int extra);

	int[] createColourRow(int index, float factor, int width, int height, boolean flag, byte bool);

	int[] createAlphaRow(int index, float factor, int width, int height, boolean flag);

	boolean isBlocked(int index, Shape shape, float factor, int width, int height, boolean flag, byte bool);

	void clearCache(int index);

	boolean canPlace(int index, Shape shape, float factor, int width, int height, boolean flag);

	boolean canWalk(int index, Shape shape, float factor, int width, int height, boolean flag);

	void reset();

	float[] readHeights(int index, float factor, int width, int height, boolean flag, int extra);

	int[] buildLevels(int index, float factor, int width, int height, boolean flag);

	float[] readFloats(int index, float factor, int width, int height, boolean flag);

	int[] fillSamples(int index, float factor, int width, int height, boolean flag);

	int[] makeOffsets(int index, float factor, int width, int height, boolean flag);

	int[] collectIndices(int index, float factor, int width, int height, boolean flag);

	int[] scanRegion(int index, float factor, int width, int height, boolean flag);

	int[] gatherRange(int index, float factor, int width, int height, boolean flag);
}
