/*
 * Pairs an int array with a byte array, keeping the exact references the constructor is given.
 */
package unnamed;

public class DataPair extends Node2 {

	byte[] bytes;

	int[] ints;

	DataPair(int[] intData, byte[] byteData) {
		ints = intData;
		bytes = byteData;
	}
}
