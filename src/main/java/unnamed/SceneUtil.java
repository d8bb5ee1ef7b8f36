/*
 * Holds static helpers that are mostly in-place quicksorts over parallel arrays: one key array
 * drives the order, and one or two companion arrays are swapped in step so that each entry stays
 * paired with its key. Every sort takes the middle element as pivot, parks it at high, partitions
 * low..high-1 around it, then swaps it into its final slot and recurses on each side. Equal keys
 * alternate sides by index parity, so duplicates are spread over both halves. The remaining
 * methods draw wall, object and decoration marks for one tile, update login state, compare two
 * codes, queue an update and clear a script stack slot, each rewrapping any RuntimeException
 * through ErrorWrapper.wrap with a method tag.
 */
package unnamed;

public class SceneUtil
{
    
    /**
     * Sorts the whole array in ascending key order through quickSortLongsWithObjects over
     * 0..length-1; an empty keys array gives high = -1, so nothing moves, and values must be at
     * least as long as keys.
     */
    public static void sortLongsWithObjects(long[] keys, Object[] values)
    {
        quickSortLongsWithObjects(keys, values, 0, keys.length - 1);
    }
    
    /**
     * Passes the whole range 0..length-1 of keys, with values moving alongside, to
     * ScriptUtils.sortByKey; the trailing constant is forwarded unchanged.
     */
    public static void sortShortsByStrings(String[] keys, short[] values)
    {
        ScriptUtils.sortByKey(keys, values, 0, keys.length - 1, 999649259);
    }
    
    /**
     * Makes the same ScriptUtils.sortByKey call as sortShortsByStrings.
     */
    public static void orderShortsByStrings(String[] keys, short[] values)
    {
        ScriptUtils.sortByKey(keys, values, 0, keys.length - 1, 999649259);
    }
    
    /**
     * Makes the same ScriptUtils.sortByKey call as sortShortsByStrings.
     */
    public static void rankShortsByStrings(String[] keys, short[] values)
    {
        ScriptUtils.sortByKey(keys, values, 0, keys.length - 1, 999649259);
    }
    
    /**
     * Makes the same ScriptUtils.sortByKey call as sortShortsByStrings.
     */
    public static void arrangeShortsByStrings(String[] keys, short[] values)
    {
        ScriptUtils.sortByKey(keys, values, 0, keys.length - 1, 999649259);
    }
    
    /**
     * Makes the same ScriptUtils.sortByKey call as sortShortsByStrings.
     */
    public static void organizeShortsByStrings(String[] keys, short[] values)
    {
        ScriptUtils.sortByKey(keys, values, 0, keys.length - 1, 999649259);
    }
    
    /**
     * Quicksort over the inclusive range low..high. The middle element is the pivot, and it is
     * parked at high so the scan covers low..high-1. After the scan the pivot is swapped to store,
     * which is its final place, and each side is then sorted through ScriptUtils.sortByKey. A
     * range of zero or one element returns at once.
     */
    static void quickSortStrings(String[] keys, short[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            short pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            
            // Odd indices also move keys equal to the pivot, spreading duplicates over both halves
            for (int i = low; i < high; i++)
            {
                // A null pivot sends every scanned key left, so store ends at high and the pivot
                // stays last; a null key facing a non-null pivot never moves left, so nulls gather
                // at the high end. For a non-null pair the test is compareTo < 0 at even i and
                // compareTo <= 0 at odd i.
                if (pivot == null || keys[i] != null && keys[i].compareTo(pivot) < (i & 1))
                {
                    String tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    short tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            // store is now the first index of the right side; moving that key into the parked slot
            // at high frees store for the pivot.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // The pivot at store is already final, so both recursive ranges leave it out.
            ScriptUtils.sortByKey(keys, values, low, store - 1, 999649259);
            ScriptUtils.sortByKey(keys, values, 1 + store, high, 999649259);
        }
    }
    
    /**
     * Partitions exactly as quickSortStrings does, with the same parity tie-break and null
     * handling, then hands both sides to ScriptUtils.sortByKey. Example: keys "b","a","c" over
     * 0..2 take "a" as pivot and park it at index 2, giving "b","c","a". Neither "b" nor "c" is
     * below "a", so store stays 0. The pivot then swaps to index 0, giving "a","c","b", and the
     * right side 1..2 is sorted next.
     */
    static void sortStringPairs(String[] keys, short[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            short pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            
            for (int i = low; i < high; i++)
            {
                if (pivot == null || keys[i] != null && keys[i].compareTo(pivot) < (i & 1))
                {
                    String tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    short tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            ScriptUtils.sortByKey(keys, values, low, store - 1, 999649259);
            ScriptUtils.sortByKey(keys, values, 1 + store, high, 999649259);
        }
    }
    
    /**
     * Sorts the whole string key range, with the int values moving alongside, through
     * StringIntSort.sortPairs; the byte constant is forwarded unchanged.
     */
    public static void sortStringsByInts(String[] keys, int[] values)
    {
        StringIntSort.sortPairs(keys, values, 0, keys.length - 1, (byte) -61);
    }
    
    public static void sortLongsByInts(long[] keys, int[] values)
    {
        quickSortLongsByInts(keys, values, 0, keys.length - 1);
    }
    
    // Not meant to be instantiated
    SceneUtil() throws Throwable
    {
        try
        {
            // Error is not a RuntimeException, so the catch below never takes it, and every
            // construction ends by throwing Error.
            throw new Error();
        }
        
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "ur.<init>(" + ')');
        }
    }
    
    /**
     * Sorts keys ascending over the inclusive range low..high, swapping values in step. Zero- or
     * one-element ranges return at once, and both arrays must be valid for every index in the
     * range.
     */
    public static void quickSortIntsByInts(int[] keys, int[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Adding the parity bit to Integer.MAX_VALUE would wrap to Integer.MIN_VALUE, so that
            // no key could pass the test below. A zero tie-break keeps the comparison strictly
            // less-than for that pivot.
            int tieBreak = Integer.MAX_VALUE == pivot ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                // Example with pivot 7: at even i, a key of 7 needs 7 < 7 and stays right; at odd
                // i it needs 7 < 8 and moves left. Smaller keys go left at any index.
                if (keys[i] < (i & tieBreak) + pivot)
                {
                    int tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            // Swaps the first right-side key into the parked slot and puts the pivot at store, its
            // sorted place.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortIntsByInts(keys, values, low, store - 1);
            quickSortIntsByInts(keys, values, 1 + store, high);
        }
    }
    
    /**
     * Sorts int keys ascending over low..high and carries two float arrays with them, so entry i
     * of keys, first and second still match after the sort. All three arrays must cover the range.
     */
    static void quickSortIntsByFloatPairs(int[] keys, float[] first, float[] second, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            float pivotFirst = first[mid];
            first[mid] = first[high];
            first[high] = pivotFirst;
            float pivotSecond = second[mid];
            second[mid] = second[high];
            second[high] = pivotSecond;
            // The pivot is widened to long for this comparison.
            int tieBreak = pivot == Long.MAX_VALUE ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] < pivot + (i & tieBreak))
                {
                    int tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    float tmpFirst = first[i];
                    first[i] = first[store];
                    first[store] = tmpFirst;
                    float tmpSecond = second[i];
                    second[i] = second[store];
                    second[store] = tmpSecond;
                    // store advances only after all three arrays have swapped, because each swap
                    // uses the old store index.
                    store++;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            first[high] = first[store];
            first[store] = pivotFirst;
            second[high] = second[store];
            second[store] = pivotSecond;
            quickSortIntsByFloatPairs(keys, first, second, low, store - 1);
            quickSortIntsByFloatPairs(keys, first, second, 1 + store, high);
        }
    }
    
    /**
     * Sorts int keys ascending over low..high, carrying object references along; only the
     * references are moved, and the objects themselves are left as they are.
     */
    public static void quickSortIntsByObjects(int[] keys, Object[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Adding 1 to Integer.MAX_VALUE would wrap to a negative pivot bound, so the parity
            // bit is dropped for that pivot alone.
            int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] < pivot + (i & tieBreak))
                {
                    int tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    Object tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortIntsByObjects(keys, values, low, store - 1);
            quickSortIntsByObjects(keys, values, store + 1, high);
        }
    }
    
    /**
     * Repeats the partition of quickSortIntsByFloatPairs over the same three arrays, recursing
     * into itself instead.
     */
    static void sortIntFloatPairsRange(int[] keys, float[] first, float[] second, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            float pivotFirst = first[mid];
            first[mid] = first[high];
            first[high] = pivotFirst;
            float pivotSecond = second[mid];
            second[mid] = second[high];
            second[high] = pivotSecond;
            int tieBreak = pivot == Long.MAX_VALUE ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] < pivot + (i & tieBreak))
                {
                    int tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    float tmpFirst = first[i];
                    first[i] = first[store];
                    first[store] = tmpFirst;
                    float tmpSecond = second[i];
                    second[i] = second[store];
                    second[store] = tmpSecond;
                    store++;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            first[high] = first[store];
            first[store] = pivotFirst;
            second[high] = second[store];
            second[store] = pivotSecond;
            sortIntFloatPairsRange(keys, first, second, low, store - 1);
            sortIntFloatPairsRange(keys, first, second, 1 + store, high);
        }
    }
    
    /**
     * Same full-range call as sortLongsByInts.
     */
    public static void orderLongsByInts(long[] keys, int[] values)
    {
        quickSortLongsByInts(keys, values, 0, keys.length - 1);
    }
    
    /**
     * Same full-range call as sortLongsByInts.
     */
    public static void rankLongsByInts(long[] keys, int[] values)
    {
        quickSortLongsByInts(keys, values, 0, keys.length - 1);
    }
    
    /**
     * Same full-range call as sortLongsByInts.
     */
    public static void arrangeLongsByInts(long[] keys, int[] values)
    {
        quickSortLongsByInts(keys, values, 0, keys.length - 1);
    }
    
    /**
     * Sorts long keys ascending over low..high with int values moving alongside, using the parity
     * tie-break for equal keys.
     */
    static void quickSortLongsByInts(long[] keys, int[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (high + low) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Long.MAX_VALUE plus 1 would wrap to Long.MIN_VALUE, so for that pivot the test stays
            // strictly less-than.
            int tieBreak = Long.MAX_VALUE == pivot ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                // (i & tieBreak) is an int widened to long before the addition, so the bound is
                // pivot or pivot + 1.
                if (keys[i] < (i & tieBreak) + pivot)
                {
                    long tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortLongsByInts(keys, values, low, store - 1);
            quickSortLongsByInts(keys, values, store + 1, high);
        }
    }
    
    /**
     * Repeats the partition of quickSortLongsByInts, with the same tie-break, recursing into
     * itself.
     */
    static void quickSortLongsByIntsRange(long[] keys, int[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (high + low) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = Long.MAX_VALUE == pivot ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] < (i & tieBreak) + pivot)
                {
                    long tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortLongsByIntsRange(keys, values, low, store - 1);
            quickSortLongsByIntsRange(keys, values, store + 1, high);
        }
    }
    
    /**
     * Sorts int keys ascending over low..high with int values moving alongside, recursing into
     * itself on both sides of the pivot.
     */
    public static void sortIntPairs(int[] keys, int[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = Integer.MAX_VALUE == pivot ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] < (i & tieBreak) + pivot)
                {
                    int tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortIntPairs(keys, values, low, store - 1);
            sortIntPairs(keys, values, 1 + store, high);
        }
    }
    
    /**
     * Sorts float keys in descending order over low..high, with int values moving alongside.
     */
    public static void quickSortFloatsByInts(float[] keys, int[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            float pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            
            // Larger keys go first: descending order
            for (int i = low; i < high; i++)
            {
                // Keys equal to the pivot never pass this test and stay on the right; a NaN key
                // never compares greater, so NaNs also stay right of the pivot they meet.
                if (keys[i] > pivot)
                {
                    float tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortFloatsByInts(keys, values, low, store - 1);
            quickSortFloatsByInts(keys, values, store + 1, high);
        }
    }
    
    /**
     * Same ascending int-by-int partition as sortIntPairs, recursing into itself.
     */
    public static void sortIntsByIntsRange(int[] keys, int[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            int tieBreak = Integer.MAX_VALUE == pivot ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] < (i & tieBreak) + pivot)
                {
                    int tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            sortIntsByIntsRange(keys, values, low, store - 1);
            sortIntsByIntsRange(keys, values, 1 + store, high);
        }
    }
    
    /**
     * Sorts the full range through quickSortIntsWithFloatPairs; an empty keys array does nothing.
     */
    public static void sortIntsWithFloatPairs(int[] keys, float[] first, float[] second)
    {
        quickSortIntsWithFloatPairs(keys, first, second, 0, keys.length - 1);
    }
    
    /**
     * Same full-range call as sortIntsWithFloatPairs.
     */
    public static void orderIntsWithFloatPairs(int[] keys, float[] first, float[] second)
    {
        quickSortIntsWithFloatPairs(keys, first, second, 0, keys.length - 1);
    }
    
    /**
     * Sorts int keys ascending over low..high while keeping the two float arrays aligned with
     * them.
     */
    static void quickSortIntsWithFloatPairs(int[] keys, float[] first, float[] second, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            int pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            float pivotFirst = first[mid];
            first[mid] = first[high];
            first[high] = pivotFirst;
            float pivotSecond = second[mid];
            second[mid] = second[high];
            second[high] = pivotSecond;
            int tieBreak = pivot == Long.MAX_VALUE ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] < pivot + (i & tieBreak))
                {
                    int tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    float tmpFirst = first[i];
                    first[i] = first[store];
                    first[store] = tmpFirst;
                    float tmpSecond = second[i];
                    second[i] = second[store];
                    second[store] = tmpSecond;
                    store++;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            first[high] = first[store];
            first[store] = pivotFirst;
            second[high] = second[store];
            second[store] = pivotSecond;
            quickSortIntsWithFloatPairs(keys, first, second, low, store - 1);
            quickSortIntsWithFloatPairs(keys, first, second, 1 + store, high);
        }
    }
    
    /**
     * Sorts the whole range through StringIntSort.sortPairs, passing a different byte constant
     * from sortStringsByInts.
     */
    public static void sortStringsWithInts(String[] keys, int[] values)
    {
        StringIntSort.sortPairs(keys, values, 0, keys.length - 1, (byte) -107);
    }
    
    /**
     * Sorts the full range through quickSortIntsByObjects; an empty keys array gives high = -1 and
     * returns at once.
     */
    public static void sortIntsWithObjects(int[] keys, Object[] values)
    {
        quickSortIntsByObjects(keys, values, 0, keys.length - 1);
    }
    
    /**
     * Sorts float keys in descending order, as quickSortFloatsByInts does, recursing into itself.
     */
    public static void quickSortFloatsWithInts(float[] keys, int[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            float pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] > pivot)
                {
                    float tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortFloatsWithInts(keys, values, low, store - 1);
            quickSortFloatsWithInts(keys, values, store + 1, high);
        }
    }
    
    /**
     * Partitions string keys with int values using the same null and parity rules as
     * quickSortStrings, then hands each side to StringIntSort.sortPairs with a separate byte
     * constant per side.
     */
    static void quickSortStringsWithInts(String[] keys, int[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (high + low) / 2;
            int store = low;
            String pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            
            for (int i = low; i < high; i++)
            {
                // Nulls collect at the high end: a null pivot moves every scanned key left, and a
                // null key never moves left of a non-null pivot.
                if (null == pivot || keys[i] != null && keys[i].compareTo(pivot) < (i & 1))
                {
                    String tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    int tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            StringIntSort.sortPairs(keys, values, low, store - 1, (byte) -91);
            StringIntSort.sortPairs(keys, values, 1 + store, high, (byte) -63);
        }
    }
    
    /**
     * Sorts long keys ascending over low..high, carrying object references alongside;
     * sortLongsWithObjects calls it with the full range.
     */
    static void quickSortLongsWithObjects(long[] keys, Object[] values, int low, int high)
    {
        if (low < high)
        {
            int mid = (low + high) / 2;
            int store = low;
            long pivot = keys[mid];
            keys[mid] = keys[high];
            keys[high] = pivot;
            Object pivotValue = values[mid];
            values[mid] = values[high];
            values[high] = pivotValue;
            // Guards the pivot + 1 bound from wrapping when the pivot is Long.MAX_VALUE.
            int tieBreak = Long.MAX_VALUE == pivot ? 0 : 1;
            
            for (int i = low; i < high; i++)
            {
                if (keys[i] < (i & tieBreak) + pivot)
                {
                    long tmpKey = keys[i];
                    keys[i] = keys[store];
                    keys[store] = tmpKey;
                    Object tmpValue = values[i];
                    values[i] = values[store];
                    values[store++] = tmpValue;
                }
            }
            
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            quickSortLongsWithObjects(keys, values, low, store - 1);
            quickSortLongsWithObjects(keys, values, 1 + store, high);
        }
    }
    
    /**
     * Draws one tile's marks into target at screenX, screenY, roughly within a 4 by 4 pixel cell.
     * A wall, a game object and a ground decoration are looked up at tileX, tileY, level, and each
     * is handled in that order. If an entry's definition has a map scene, CacheBridge.drawMapScene
     * draws it and nothing else is drawn for that entry. Otherwise walls get edge lines or corner
     * pixels in colorA, or colorB when interactive. Game objects of one shape get a diagonal line,
     * and ground decorations draw only map scenes.
     */
    static void drawTileOverlays(Actor2 target, int tileX, int tileY, int level, int screenX, int screenY, int colorA, int colorB, int extra)
    {
        try
        {
            // A single context from getFrameTemplate serves all three lookups below.
            Context context = client.worldView.getFrameTemplate((short) 261);
            ChannelState2 entry = (ChannelState2) context.getWall(tileX, tileY, level, (byte) -24);
            if (entry != null)
            {
                LocDefinition def = client.worldView.getObjectTable((byte) 3).loadDefinition(entry.peekAt(1188204068), 1546743708);
                // Masking with 3 keeps the type in 0..3; each value picks one side or corner of
                // the cell in the branches below.
                int type = entry.readIntAt(252817200) & 3;
                int shape = entry.readShortAt(1716375227);
                // The scaled mapSceneId equals -1 when the definition has no map scene; any other
                // value hands drawing to CacheBridge.drawMapScene with the same type and position.
                if (-1352277513 * def.mapSceneId != -1)
                {
                    CacheBridge.drawMapScene(target, def, type, screenX, screenY);
                }
                else
                {
                    // Interactive objects get the second colour
                    int color = colorA;
                    // A positive scaled interactType switches the wall colour to colorB.
                    if (-942469517 * def.interactType > 0)
                    {
                        color = colorB;
                    }
                    // Edge lines for these shapes: type 0 is a vertical line at screenX, 1 a
                    // horizontal line at screenY, 2 a vertical line at screenX + 3, and 3 a
                    // horizontal line at screenY + 3, each 4 pixels long.
                    if (shape == -1615935183 * WidgetKind.NONE.code
                            || -1615935183 * WidgetKind.ID_2.code == shape)
                    {
                        if (0 == type)
                        {
                            target.drawVerticalLineChecked(screenX, screenY, 4, color, 1209737799);
                        }
                        else if (type == 1)
                        {
                            target.drawHorizontalLineChecked(screenX, screenY, 4, color, 59069636);
                        }
                        else if (2 == type)
                        {
                            target.drawVerticalLineChecked(3 + screenX, screenY, 4, color, -1464332474);
                        }
                        else if (type == 3)
                        {
                            target.drawHorizontalLineChecked(screenX, screenY + 3, 4, color, -1647508700);
                        }
                    }
                    // For this shape a single pixel marks one corner: type 0 at (x, y), 1 at (x +
                    // 3, y), 2 at (x + 3, y + 3), and 3 at (x, y + 3).
                    if (WidgetKind.ID_3.code * -1615935183 == shape)
                    {
                        if (type == 0)
                        {
                            target.fillRect(screenX, screenY, 1, 1, color, 1435387595);
                        }
                        else if (type == 1)
                        {
                            target.fillRect(3 + screenX, screenY, 1, 1, color, -518777222);
                        }
                        else if (2 == type)
                        {
                            target.fillRect(3 + screenX, 3 + screenY, 1, 1, color, 257235889);
                        }
                        else if (type == 3)
                        {
                            target.fillRect(screenX, 3 + screenY, 1, 1, color, -1419401906);
                        }
                    }
                    // ID_2 also matched the first block, so it gets a second line here. Example:
                    // type 0 draws the vertical line at screenX and then the horizontal line at
                    // screenY, forming an L through the corner (screenX, screenY).
                    if (WidgetKind.ID_2.code * -1615935183 == shape)
                    {
                        if (type == 0)
                        {
                            target.drawHorizontalLineChecked(screenX, screenY, 4, color, -1493376746);
                        }
                        else if (1 == type)
                        {
                            target.drawVerticalLineChecked(3 + screenX, screenY, 4, color, -1088673766);
                        }
                        else if (2 == type)
                        {
                            target.drawHorizontalLineChecked(screenX, screenY + 3, 4, color, -1971320705);
                        }
                        else if (3 == type)
                        {
                            target.drawVerticalLineChecked(screenX, screenY, 4, color, 454156432);
                        }
                    }
                }
            }
            // client.gameObjectFilter is passed through to the lookup, so whether an object is
            // found here also depends on it.
            ChannelState2 entry2 = (ChannelState2) context.getGameObject(tileX, tileY, level, client.gameObjectFilter, 1520345357);
            if (entry2 != null)
            {
                LocDefinition def = client.worldView.getObjectTable((byte) 3).loadDefinition(entry2.peekAt(-426463000), 936227755);
                int type = entry2.readIntAt(1889736857) & 3;
                int shape = entry2.readShortAt(1446219280);
                if (-1 != -1352277513 * def.mapSceneId)
                {
                    CacheBridge.drawMapScene(target, def, type, screenX, screenY);
                }
                else if (shape == WidgetKind.ID_9.code * -1615935183)
                {
                    // The colours here are fixed constants rather than colorA or colorB; a
                    // positive scaled interactType selects the second one.
                    int color = -1118482;
                    if (-942469517 * def.interactType > 0)
                    {
                        color = -1179648;
                    }
                    // Types 1 and 3 draw the diagonal from (x, y) to (x + 3, y + 3); types 0 and 2
                    // draw the opposite diagonal from (x, y + 3) to (x + 3, y).
                    if (type != 0 && 2 != type)
                    {
                        target.drawLineChecked(screenX, screenY, screenX + 3, 3 + screenY, color, 1295888479);
                    }
                    else
                    {
                        target.drawLineChecked(screenX, 3 + screenY, 3 + screenX, screenY, color, 1948141995);
                    }
                }
            }
            // Ground decorations only draw when their definition has a map scene; without one
            // nothing is drawn.
            ChannelState2 entry3 = (ChannelState2) context.getGroundDecoration(tileX, tileY, level, (byte) -99);
            if (null != entry3)
            {
                LocDefinition def = client.worldView.getObjectTable((byte) 3).loadDefinition(entry3.peekAt(-1197110377), -1404435985);
                int type = entry3.readIntAt(-1629602443) & 3;
                if (-1 != -1352277513 * def.mapSceneId)
                {
                    CacheBridge.drawMapScene(target, def, type, screenX, screenY);
                }
            }
        }
        
        catch (RuntimeException e)
        {
            // The RuntimeException is rewrapped with this method's tag, and the wrapped result is
            // thrown in its place.
            throw ErrorWrapper.wrap(e, "ur.a(" + ')');
        }
    }
    
    /**
     * Does nothing unless ValuePairCondition.isReadyToConnect returns true.
     */
    public static void setRegion(int regionId, byte dummy)
    {
        try
        {
            if (!ValuePairCondition.isReadyToConnect(1560878347))
            {
                return;
            }
            // The stored slot is read through its multiplier and compared before it is overwritten
            // below. Only a change of region resets sessionToken, so a repeated call with the same
            // id keeps the token.
            if (regionId != LoginManager.loginSlot * 734526683)
            {
                LoginManager.sessionToken = -1894149079935113873L;
            }
            // Stores the new id in its scaled form, which is the form the comparison above
            // decodes.
            LoginManager.loginSlot = 1416077139 * regionId;
            // The game state changes only after the slot and token are updated, and this happens
            // on every call that passes the readiness check.
            CacheIndexData.changeGameState(4, -1853485681);
        }
        
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "ur.x(" + ')');
        }
    }
    
    /**
     * The try block is empty, so nothing runs and the catch cannot fire.
     */
    static void doNothing(byte dummy)
    {
        try
        {
        }
        
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "ur.w(" + ')');
        }
    }
    
    /**
     * Decides by whether each code is below 1000. first below and second at or above gives true,
     * and both at or above gives true. first at or above with second below gives false, as in
     * (1500, 20). When both are below, a special first gives true; otherwise a special second
     * gives false, and any other pair gives true.
     */
    static boolean isSameSide(int first, int second, int dummy)
    {
        try
        {
            if (second >= 1000 && first < 1000)
            {
                return true;
            }
            else if (second < 1000 && first < 1000)
            {
                // The checks run in order, so a pair where both codes are special returns true
                // here before second is tested.
                if (ObjectCache3.isSpecialCode(first, -2105443007))
                {
                    return true;
                }
                if (ObjectCache3.isSpecialCode(second, -2089033392))
                {
                    return false;
                }
                return true;
            }
            else if (second >= 1000 && first >= 1000)
            {
                return true;
            }
            return false;
        }
        
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "ur.bm(" + ')');
        }
    }
    
    /**
     * Builds a node from the fixed code 5 and id through SoundEffect.obtainNode, then calls
     * recycle on that node.
     */
    public static void sendUpdate(int id, int value)
    {
        try
        {
            // Queues change 5 for id on the pending list.
            SoundEffect.obtainNode(5, id).recycle((byte) 70);
        }
        
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "ur.x(" + ')');
        }
    }
    
    /**
     * Clears one slot of state.indices while shrinking the stack size.
     */
    static final void popStackSlot(ScriptState state, byte dummy)
    {
        try
        {
            // The stored size is reduced first, and the reduced value, decoded and less one,
            // selects the slot that is set to 0, so the order of the subtraction and the index
            // matters.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
        }
        
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "ur.aph(" + ')');
        }
    }
}
