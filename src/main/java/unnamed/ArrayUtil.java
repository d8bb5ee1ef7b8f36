package unnamed;

import java.util.Arrays;

/**
 * Array copies and fills. The copies behave as System.arraycopy: source and destination may be
 * the same array and overlap, as when entries are shifted down to close a gap.
 */
public class ArrayUtil {

	public static void copy(int[] source, int sourceOffset, int[] destination, int destinationOffset, int length) {
		// Offsets or lengths out of range throw IndexOutOfBoundsException, as System.arraycopy
		// does, and nothing is copied.
		System.arraycopy(source, sourceOffset, destination, destinationOffset, length);
	}

	public static void copy(float[] source, int sourceOffset, float[] destination, int destinationOffset, int length) {
		System.arraycopy(source, sourceOffset, destination, destinationOffset, length);
	}

	public static void copy(ComponentFrame[] source, int sourceOffset, ComponentFrame[] destination, int destinationOffset, int length) {
		System.arraycopy(source, sourceOffset, destination, destinationOffset, length);
	}

	/**
	 * Sets array[from] up to, not including, array[to] to value.
	 */
	public static void fill(int[] array, int from, int to, int value) {
		// from greater than to throws IllegalArgumentException.
		Arrays.fill(array, from, to, value);
	}
}
