/*
 * Holds a key and a value, read from a DataReader as two length-prefixed strings with the key
 * first; four read methods do exactly this, and one of them rewraps errors. The static helpers
 * sort an int key array together with two float arrays, test whether an int has at most one set
 * bit, and build the ordered array of ClientUtil kinds whose positions ConfigEntry decodes as
 * indices.
 */
package unnamed;

import java.awt.Canvas;

public class StringPair {
	public String key;
	public String value;
	public static Canvas canvas;
	
	/**
	 * Parses two strings from the buffer and saves them
	 */
	void readPair(final DataReader reader) {
        this.key = reader.readLengthPrefixedString(1449499575);
        this.value = reader.readLengthPrefixedString(-10812391);
    }
	
	/**
	 * Performs the same two reads as readPair, rewrapping errors and ignoring the int argument.
	 */
	void readPairWrapped(final DataReader reader, final int unused) {
        try {
            this.key = reader.readLengthPrefixedString(1020940654);
            this.value = reader.readLengthPrefixedString(1837637277);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fk.p(" + ')');
        }
    }
	
	StringPair() {
        try {
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fk.<init>(" + ')');
        }
    }
	
	/**
	 * Performs the same two reads in the same order, key then value.
	 */
	void readPairRaw(final DataReader reader) {
        this.key = reader.readLengthPrefixedString(-170911778);
        this.value = reader.readLengthPrefixedString(-1811976061);
    }
	
	void readPairAlt(final DataReader reader) {
        this.key = reader.readLengthPrefixedString(-2107469690);
        this.value = reader.readLengthPrefixedString(-166670404);
    }
	
	/**
	 * Sorts across the whole array, indices 0 to keys.length - 1, handing both float arrays to
	 * OpcodeHandlers.quickSort along with keys.
	 */
	public static void sortByKeys(final int[] keys, final float[] first, final float[] second, final short unused) {
        try {
            OpcodeHandlers.quickSort(keys, first, second, 0, keys.length - 1, -1073396727);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fk.x(" + ')');
        }
    }
	
	public static boolean isPowerOfTwo(final int value, final int unused) {
        try {
            // value & -value keeps only the lowest set bit, so equality holds only when at most
            // one bit is set: 8 gives 8 and true, while 12 gives 4 and false. 0 also returns true,
            // as does Integer.MIN_VALUE.
            return value == (value & -value);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fk.f(" + ')');
        }
    }
	
	/**
	 * Builds a new array on each call. Its order is what the indices decoded by ConfigEntry refer
	 * to, so position 2 holds ClientUtil.constant68, the kind that triggers ConfigEntry's extra
	 * reads. Reordering the entries changes how every stored index is read.
	 */
	static ClientUtil[] allKinds(final int unused) {
        try {
            return new ClientUtil[] { ClientUtil.constant16, ClientUtil.constant35, ClientUtil.constant68, ClientUtil.constant107,
				ClientUtil.constant40, ClientUtil.constant123, ClientUtil.constant93, ClientUtil.constant30, ClientUtil.constant45, ClientUtil.constant101,
				ClientUtil.constant60, ClientUtil.constant1, ClientUtil.constant23, ClientUtil.constant104, ClientUtil.constant17, ClientUtil.constant94,
				ClientUtil.constant42, ClientUtil.constant29, ClientUtil.constant5, ClientUtil.constant76, ClientUtil.constant84, ClientUtil.constant95,
				ClientUtil.constant21, ClientUtil.constant106, ClientUtil.constant82, ClientUtil.constant47, ClientUtil.constant39, ClientUtil.constant12,
				ClientUtil.constant73, ClientUtil.constant92, ClientUtil.constant15, ClientUtil.constant2, ClientUtil.constant109, ClientUtil.constant102,
				ClientUtil.constant7, ClientUtil.constant65, ClientUtil.constant62, ClientUtil.constant96, ClientUtil.constant72, ClientUtil.constant53,
				ClientUtil.constant115, ClientUtil.constant64, ClientUtil.constant67, ClientUtil.constant52, ClientUtil.constant55, ClientUtil.constant100,
				ClientUtil.constant56, ClientUtil.constant34, ClientUtil.constant91, ClientUtil.constant74, ClientUtil.constant50, ClientUtil.constant122,
				ClientUtil.constant57, ClientUtil.constant75, ClientUtil.constant117, ClientUtil.constant59, ClientUtil.constant6, ClientUtil.constant33,
				ClientUtil.constant38, ClientUtil.constant8, ClientUtil.constant87, ClientUtil.constant66, ClientUtil.constant61, ClientUtil.constant49,
				ClientUtil.constant13, ClientUtil.constant24, ClientUtil.constant79, ClientUtil.constant70, ClientUtil.constant112, ClientUtil.constant31,
				ClientUtil.constant54, ClientUtil.constant78, ClientUtil.constant36, ClientUtil.constant37, ClientUtil.constant108, ClientUtil.constant19,
				ClientUtil.constant22, ClientUtil.constant10, ClientUtil.constant110, ClientUtil.constant44, ClientUtil.constant111, ClientUtil.constant85,
				ClientUtil.constant58, ClientUtil.constant89, ClientUtil.constant119, ClientUtil.constant32, ClientUtil.constant98, ClientUtil.constant14,
				ClientUtil.constant48, ClientUtil.constant63, ClientUtil.constant41, ClientUtil.constant9, ClientUtil.constant103, ClientUtil.constant11,
				ClientUtil.constant124, ClientUtil.constant116, ClientUtil.constant26, ClientUtil.constant3, ClientUtil.constant77, ClientUtil.constant83,
				ClientUtil.constant18, ClientUtil.constant120, ClientUtil.constant90, ClientUtil.constant4, ClientUtil.constant86, ClientUtil.constant0,
				ClientUtil.constant81, ClientUtil.constant80, ClientUtil.constant71, ClientUtil.constant121, ClientUtil.constant88, ClientUtil.constant27,
				ClientUtil.constant46, ClientUtil.constant28, ClientUtil.constant51, ClientUtil.constant20, ClientUtil.constant118, ClientUtil.constant113,
				ClientUtil.constant97, ClientUtil.constant69, ClientUtil.constant105, ClientUtil.constant114, ClientUtil.constant25, ClientUtil.constant99,
				ClientUtil.constant43 };
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fk.p(" + ')');
        }
    }
}
