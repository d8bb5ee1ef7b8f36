package unnamed;

/**
 * The range and count of the entries in the last region list read by
 * OpcodeType.readRegionData; Scroller.slots holds one slot per index from minIndex to maxIndex.
 * The ints are stored scaled; each comment gives the factor that recovers the plain value.
 */
public class IndexLoader {
	// Plain value: minIndex * -2021492265.
	static int minIndex;
	// Plain value: maxIndex * 445577437.
	static int maxIndex;
	// Plain value: entryCount * -1298543243.
	static int entryCount;

	// The entry with the given id, or null when the id lies outside the list's range or has no
	// entry. The check value is not used.
	static Decoder lookupEntry(int id, int check) {
		int min = minIndex * -2021492265;
		// Both bounds are inclusive, and slots are indexed from min, so id == min reads slot 0.
		if (Scroller.slots == null || id < min || id > maxIndex * 445577437) {
			return null;
		}
		// An id inside the range can still give null when its slot is empty.
		return Scroller.slots[id - min];
	}
}
