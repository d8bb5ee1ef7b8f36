package unnamed;

/**
 * Packed store of small index slots, each stored as 4 bits in a 64-bit long.
 */
public class PackedItemSlots {

	/**
	 * The packed slot values.
	 */
	long packedBits;

	/**
	 * Number of active slots currently packed.
	 */
	int count;

	/**
	 * Appends in array order, so items[i] becomes slot i. An empty array leaves count 0.
	 */
	PackedItemSlots(TileShape[] items) {
		for(int i = 0; i < items.length; i ++) {
			this.pushItem(items[i]);
		}
	}

	/**
	 * Slot 0 takes single.slot directly and count starts at 1.
	 */
	PackedItemSlots(TileShape single) {
		this.packedBits = single.slot;
		this.count = 1;
	}

	/**
	 * Read the 4-bit slot value at the given index.
	 */
	final int unpackSlot(int index) {
		// Each index steps DEFAULT_MASK bits and & 15 keeps four bits, so results are 0 to 15.
		return (int)(this.packedBits >> TileShape.DEFAULT_MASK * index) & 15;
	}

	final int getSlot(int index) {
		return (int)(this.packedBits >> TileShape.DEFAULT_MASK * index) & 15;
	}

	/**
	 * Append a new slot value at position 'count'.
	 */
	final void appendItem(TileShape item) {
		// Bits are only OR-ed in and never cleared, so each position is written once. The
		// post-increment puts the new slot after the last.
		this.packedBits |= (long)item.slot << TileShape.DEFAULT_MASK * this.count ++;
	}

	/**
	 * Get the TileShape for the slot value at the given index.
	 */
	public final TileShape getItemAt(int index) {
		// Maps the four-bit value back to a TileShape through forIndex.
		return TileShape.forIndex(this.getSlot(index));
	}

	/**
	 * Get the number of active slots.
	 */
	public final int getLength() {
		return this.count;
	}

	public final TileShape getItemAtIndex(int index) {
		return TileShape.forIndex(this.getSlot(index));
	}

	public final int getTotal() {
		return this.count;
	}

	public final TileShape getItemAtSlot(int index) {
		return TileShape.forIndex(this.getSlot(index));
	}

	final int readSlot(int index) {
		return (int)(this.packedBits >> TileShape.DEFAULT_MASK * index) & 15;
	}

	public final int getNumSlots() {
		return this.count;
	}

	final int slotValue(int index) {
		return (int)(this.packedBits >> TileShape.DEFAULT_MASK * index) & 15;
	}

	public final int getCount() {
		return this.count;
	}

	public final int getSize() {
		return this.count;
	}

	final void pushItem(TileShape item) {
		this.packedBits |= (long)item.slot << TileShape.DEFAULT_MASK * this.count ++;
	}

}
