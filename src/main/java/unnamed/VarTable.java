/*
 * Holds a table of entries kept in parallel arrays indexed by entry position: a long, a string, a
 * type byte, a flag word, an int and a boolean for each entry. It also keeps a second list of
 * long/string pairs and a keyed side table (`extras`) of int, long and string properties. A
 * constructor decodes the whole state from a `ByteBuffer2`. After that, append, remove, type and
 * bit-field methods edit entries in place. Changes to types or positions rerun `rebuildSlotHead`,
 * which chooses a head entry and a second entry from the type bytes. Many methods come in twin
 * copies that differ only in whether runtime failures are rethrown through `ErrorWrapper.wrap`.
 */
package unnamed;

public class VarTable {

	/**
	 * Per-entry strings. This array is allocated only while `longEnabled` is set, and is nulled
	 * when a decode finds that bit clear.
	 */
	public String[] strings;
	/**
	 * Per-entry int. Decoders read it as an unsigned short from version 5 on, and set it to 0
	 * below that.
	 */
	public int[] intValues;
	/**
	 * Per-entry boolean. The `setFlag*` methods change it, and they report an unchanged value as
	 * -1.
	 */
	public boolean[] dirty;
	/**
	 * Per-entry type byte. `rebuildSlotHead` scans this to pick the head, and it overwrites the
	 * head's type with `MARK_LAST`.
	 */
	public byte[] types;
	public String name;
	/**
	 * Second-list strings, parallel to `extraLongs`. Allocated only while `longEnabled` is set.
	 */
	public String[] extraStrings;
	/**
	 * Position of the head entry, stored in multiplied form and read back as `headIndex *
	 * 415378527`.
	 */
	public int headIndex;
	/**
	 * Position of the entry of type 125 that sits behind the head, stored in multiplied form and
	 * read back as `slotHead * 1138997071`.
	 */
	public int slotHead;
	public byte defaultByte0;
	public byte defaultByte1;
	public byte defaultByte2;
	public byte defaultByte3;
	/**
	 * Set from one decoded byte, true only when that byte equals 1.
	 */
	public boolean boolFlag;
	/** The int a script reads off its table as one value (ThreadUtil.pushField, SoundStringSlot). */
	public int value;
	// entry counts are stored multiplied by an encoding constant
	public int size;
	/**
	 * Count of the second list, read as `extraSize * 1752379383`.
	 */
	public int extraSize;
	/**
	 * Gates `strings` and `extraStrings`. When set, every append must supply a non-empty string,
	 * and when clear it must supply none.
	 */
	boolean longEnabled;
	/**
	 * Gates `longValues` and `extraLongs`. When set, every appended long must be positive, and
	 * when clear it must be zero or negative.
	 */
	boolean stringEnabled;
	/**
	 * Per-entry long, allocated only while `stringEnabled` is set.
	 */
	long[] longValues;
	/**
	 * Per-entry 32-bit flag word. Bit ranges in it are read and replaced by the bit helpers.
	 */
	int[] bitFlags;
	/**
	 * Type written onto the head entry by `rebuildSlotHead` and by the first append.
	 * `setTypeChecked` refuses to assign it directly.
	 */
	static final byte MARK_LAST = 126;
	/**
	 * Reserved type that `setTypeChecked` refuses to assign.
	 */
	static final byte MARK_MAX = 127;
	/**
	 * Type given to every appended entry except the first one of an empty head.
	 */
	static final byte TYPE_NONE = 0;
	/**
	 * Int read from the buffer header and stored through a multiplier.
	 */
	int sourceId;
	/**
	 * Highest format version the decoders accept. They check the same limit of 6 as a literal.
	 */
	static final int MAX_VERSION = 6;
	/**
	 * Cached permutation of entry positions, built on first request. Appends and removals set it
	 * back to null so it gets rebuilt.
	 */
	int[] sortedIndex;
	/**
	 * Second-list longs, allocated only while `stringEnabled` is set.
	 */
	long[] extraLongs;
	/**
	 * Header int read after `sourceId`. For versions 3 and below, a nonzero value is adjusted by a
	 * fixed constant during decode.
	 */
	int flags;
	/**
	 * Keyed side table created lazily. Each key holds exactly one node, which is an `IntProperty`,
	 * `LongHolder` or `ObjectHolder`, so a put of one kind unlinks a node of another kind.
	 */
	EntryTable extras;
	/**
	 * Type of the secondary entry tracked by `slotHead`. `setTypeChecked` uses it to decide
	 * whether the head may be retyped.
	 */
	static final byte MARK_SECOND = 125;
	long lastStamp;

	public static final byte NO_VALUE = -1;

	/**
	 * Linear search for the first entry whose string equals `key` exactly, so the match is
	 * case-sensitive, unlike the lowercased sort order. A null or empty key returns -1 without
	 * scanning.
	 */
	public int findStringIndex(final String key, final int dummy) {
		try {
			if (key != null && key.length() != 0) {
				// The bound is recomputed from the stored count on each pass, so only live entries
				// are compared, not spare capacity.
				for (int i = 0; i < size * 801547017; i++) {
					// Every live entry's string must be non-null here, because `equals` is called
					// on the array element rather than on the key.
					if (strings[i].equals(key)) {
						return i;
					}
				}
				return -1;
			}
			return -1;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.i(" + ')');
		}
	}

	/**
	 * Looks up `index` as a key in `extras`, not as an entry position. It returns a boxed int only
	 * if that key holds an `IntProperty`, and null when there is no table, no node or a node of
	 * another kind.
	 */
	public Integer getBoxedInt(final int index, final byte dummy) {
		try {
			if (null == extras) {
				return null;
			}
			final Node2 node = extras.findNode(index);
			// The `instanceof` test is what keeps a long or string stored under the same key from
			// being read as an int.
			if (null != node && node instanceof IntProperty) {
				// The stored field is multiplied back before boxing, so callers see the plain
				// value.
				return new Integer(-151387069 * ((IntProperty) node).value);
			}
			return null;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.f(" + ')');
		}
	}

	/**
	 * Same lookup as `getBoxedInt`, but for `LongHolder` nodes. The long field is multiplied back
	 * before boxing.
	 */
	public Long getBoxedLong(final int index, final int dummy) {
		try {
			if (extras == null) {
				return null;
			}
			final Node2 node = extras.findNode(index);
			if (null != node && node instanceof LongHolder) {
				return new Long(((LongHolder) node).value * -6415537498962503597L);
			}
			return null;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.c(" + ')');
		}
	}

	/**
	 * Returns entry positions ordered by their lowercased strings. It is built once and cached in
	 * `sortedIndex` until an append or removal clears it. This variant wraps failures.
	 */
	public int[] getSortedIndexChecked(final int dummy) {
		try {
			// Cache hit: the same array instance is returned, so callers must not reorder it.
			if (null == sortedIndex) {
				// Lowercased copies go into a local array, which leaves the stored strings and
				// their case untouched.
				final String[] strings = new String[size * 801547017];
				sortedIndex = new int[size * 801547017];
				for (int i = 0; i < size * 801547017; i++) {
					strings[i] = this.strings[i];
					if (strings[i] != null) {
						// Null strings stay null in the copy, because `toLowerCase` is skipped for
						// them.
						strings[i] = strings[i].toLowerCase();
					}
					// Starts as the identity permutation. Example: three entries give {0, 1, 2}
					// before sorting.
					sortedIndex[i] = i;
				}
				// `ScriptUtil2.sortStrings` receives the lowercased keys together with the
				// permutation. The permutation array is what gets cached and returned.
				ScriptUtil2.sortStrings(strings, sortedIndex, 1281001338);
			}
			return sortedIndex;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.n(" + ')');
		}
	}

	/**
	 * Same lazy build as `getSortedIndexChecked`, without the exception wrapper.
	 */
	public int[] getSortedIndex() {
		if (null == sortedIndex) {
			final String[] strings = new String[size * 801547017];
			sortedIndex = new int[size * 801547017];
			for (int i = 0; i < size * 801547017; i++) {
				strings[i] = this.strings[i];
				if (strings[i] != null) {
					strings[i] = strings[i].toLowerCase();
				}
				sortedIndex[i] = i;
			}
			ScriptUtil2.sortStrings(strings, sortedIndex, -1013476665);
		}
		return sortedIndex;
	}

	/**
	 * Returns the string stored under key `index` in `extras`, or null. The cast relies on
	 * `ObjectHolder` values being strings, which holds for every node this class adds.
	 */
	public String getStringValue(final int index) {
		if (extras == null) {
			return null;
		}
		final Node2 node = extras.findNode(index);
		if (node != null && node instanceof ObjectHolder) {
			return (String) ((ObjectHolder) node).value;
		}
		return null;
	}

	/**
	 * Reads bits 0 through `bitCount` of entry `index`'s flag word, then shifts them right by
	 * `shift`. Example: flags 11 (binary 1011), bitCount 3, shift 1 gives mask 15, then 11 & 15 =
	 * 11, and 11 >>> 1 = 5.
	 */
	public int readBits(final int index, final int shift, final int bitCount, final int dummy) {
		try {
			// 31 is special-cased because Java masks shift counts to five bits. `1 << 32` equals
			// 1, which would make the mask 0 instead of all ones.
			final int mask = 31 == bitCount ? -1 : (1 << bitCount + 1) - 1;
			return (bitFlags[index] & mask) >>> shift;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.q(" + ')');
		}
	}

	/**
	 * Same exact-match linear search as `findStringIndex`, without the wrapper.
	 */
	public int indexOfString(final String key) {
		if (key != null && key.length() != 0) {
			for (int i = 0; i < size * 801547017; i++) {
				if (strings[i].equals(key)) {
					return i;
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Same `extras` string lookup as `getStringValue`.
	 */
	public String getStringOrNull(final int index) {
		if (extras == null) {
			return null;
		}
		final Node2 node = extras.findNode(index);
		if (node != null && node instanceof ObjectHolder) {
			return (String) ((ObjectHolder) node).value;
		}
		return null;
	}

	/**
	 * Same `extras` long lookup as `getBoxedLong`, without the wrapper.
	 */
	public Long getLongValue(final int index) {
		if (extras == null) {
			return null;
		}
		final Node2 node = extras.findNode(index);
		if (null != node && node instanceof LongHolder) {
			return new Long(((LongHolder) node).value * -6415537498962503597L);
		}
		return null;
	}

	/**
	 * Same `extras` string lookup as `getStringValue`.
	 */
	public String getStringAt(final int index) {
		if (extras == null) {
			return null;
		}
		final Node2 node = extras.findNode(index);
		if (node != null && node instanceof ObjectHolder) {
			return (String) ((ObjectHolder) node).value;
		}
		return null;
	}

	/**
	 * Same `extras` int lookup as `getBoxedInt`, without the wrapper.
	 */
	public Integer getBoxedIntAt(final int index) {
		if (null == extras) {
			return null;
		}
		final Node2 node = extras.findNode(index);
		if (null != node && node instanceof IntProperty) {
			return new Integer(-151387069 * ((IntProperty) node).value);
		}
		return null;
	}

	/**
	 * Same `extras` long lookup as `getBoxedLong`, without the wrapper.
	 */
	public Long getBoxedLongAt(final int index) {
		if (extras == null) {
			return null;
		}
		final Node2 node = extras.findNode(index);
		if (null != node && node instanceof LongHolder) {
			return new Long(((LongHolder) node).value * -6415537498962503597L);
		}
		return null;
	}

	/**
	 * Same exact-match linear search as `findStringIndex`, without the wrapper.
	 */
	public int findStringIndexAlt(final String key) {
		if (key != null && key.length() != 0) {
			for (int i = 0; i < size * 801547017; i++) {
				if (strings[i].equals(key)) {
					return i;
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Same `extras` string lookup as `getStringValue`, with failures wrapped.
	 */
	public String getStringChecked(final int index, final int dummy) {
		try {
			if (extras == null) {
				return null;
			}
			final Node2 node = extras.findNode(index);
			if (node != null && node instanceof ObjectHolder) {
				return (String) ((ObjectHolder) node).value;
			}
			return null;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.u(" + ')');
		}
	}

	/**
	 * Same bit read as `readBits`, without the wrapper.
	 */
	public int extractBits(final int index, final int shift, final int bitCount) {
		final int mask = 31 == bitCount ? -1 : (1 << bitCount + 1) - 1;
		return (bitFlags[index] & mask) >>> shift;
	}

	/**
	 * Same bit read as `readBits`, without the wrapper.
	 */
	public int readBitsAt(final int index, final int shift, final int bitCount) {
		final int mask = 31 == bitCount ? -1 : (1 << bitCount + 1) - 1;
		return (bitFlags[index] & mask) >>> shift;
	}

	/**
	 * Picks one of the state's two frames and forwards that frame's current item and node list to
	 * `LocationUtils.setBooleanFromStack`.
	 */
	static final void processFrame(final ScriptState state, final byte dummy) {
		try {
			// `state.dirty` selects `secondaryQueue`, and otherwise `primaryQueue` is used.
			final ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
			LocationUtils.setBooleanFromStack(
					frame.current, frame.nodeList, state, (byte) -67);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.gi(" + ')');
		}
	}

	/**
	 * Pops a long from the script state's long stack and pushes its text form onto the value
	 * stack.
	 */
	static final void formatLongBase36(final ScriptState state, final int dummy) {
		try {
			// The stack head is adjusted before indexing, so this reads the slot just released.
			final long l = state.longValues[(state.head -= 1279309791) * -2130852833];
			// The cursor is advanced first, so `cursor - 1` addresses the newly pushed slot. -1
			// becomes an empty string, and any other value becomes uppercase base 36. Example: 35
			// gives "Z", 36 gives "10", 255 gives "73".
			state.values[(state.cursor += 156841511) * 217504151 - 1] = l == -1L ? "" : Long.toString(l, 36).toUpperCase();
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.acw(" + ')');
		}
	}

	// replaces bits shift..bitCount of the entry's flags; returns -1 when nothing changed
	int clearAndSetBits(final int index, final int value, final int shift, final int bitCount) {
		// The mask covers bits `shift` through `bitCount` inclusive. Example: shift 2, bitCount 4
		// gives 31 ^ 3 = 28, which is bits 2 to 4.
		final int mask = (31 == bitCount ? -1 : (1 << bitCount + 1) - 1) ^ (1 << shift) - 1;
		final int newMasked = value << shift & mask;
		final int oldFlags = bitFlags[index];
		// Returns -1 when the range already holds the value, so callers can skip work on unchanged
		// entries.
		if ((oldFlags & mask) == newMasked) {
			return -1;
		}
		// Example: old flags 7, value 5, shift 2, bitCount 4 give new bits 20. The result is 7 &
		// ~28 | 20 = 23, and `index` is returned.
		bitFlags[index] = oldFlags & ~mask | newMasked;
		return index;
	}

	// marks the entry with the highest type as head and remembers the entry of type 125
	void updateSlotHead() {
		// With no entries, both markers are reset and the type arrays are not touched.
		if (0 == 801547017 * size) {
			headIndex = 1101058145;
			slotHead = -283312047;
			return;
		}
		headIndex = 1101058145;
		slotHead = -283312047;
		// The scan starts with entry 0 as the best, so an entry only takes over with a strictly
		// higher type. Among equal highest types, the earliest wins.
		int bestIndex = 0;
		byte bestType = types[0];
		for (int i = 1; i < 801547017 * size; i++) {
			if (types[i] > bestType) {
				// When a higher type displaces a best of 125, that displaced entry becomes
				// `slotHead`.
				if (bestType == 125) {
					slotHead = bestIndex * 283312047;
				}
				bestIndex = i;
				bestType = types[i];
			} else if (1138997071 * slotHead == -1 && 125 == types[i]) {
				slotHead = i * 283312047;
			}
		}
		headIndex = bestIndex * -1101058145;
		if (-1 != 415378527 * headIndex) {
			// The winner is overwritten with type 126. Example: types {0, 125, 3, 127} give head 3
			// and slotHead 1, and types[3] becomes 126.
			types[headIndex * 415378527] = MARK_LAST;
		}
	}

	/**
	 * Resizes `extraLongs` and `extraStrings`, whichever are enabled, to `newSize`. The first
	 * `extraSize` items are kept, and missing arrays are created empty. If `newSize` is below the
	 * current count, `System.arraycopy` throws.
	 */
	void ensureExtraCapacity(final int newSize, final int dummy) {
		try {
			if (stringEnabled) {
				if (null != extraLongs) {
					final long[] temp = new long[newSize];
					System.arraycopy(extraLongs, 0, temp, 0, extraSize * 1752379383);
					extraLongs = temp;
				} else {
					extraLongs = new long[newSize];
				}
			}
			if (longEnabled) {
				if (extraStrings != null) {
					final String[] temp = new String[newSize];
					System.arraycopy(extraStrings, 0, temp, 0, extraSize * 1752379383);
					extraStrings = temp;
				} else {
					extraStrings = new String[newSize];
				}
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.s(" + ')');
		}
	}

	/**
	 * Reallocates every per-entry array to `newCapacity`, keeping the first `size` entries. The
	 * long and string arrays are touched only while their gating flag is set. `newCapacity` must
	 * not be smaller than the live count.
	 */
	void growArrays(final int newCapacity) {
		if (stringEnabled) {
			if (null != longValues) {
				final long[] temp = new long[newCapacity];
				System.arraycopy(longValues, 0, temp, 0, 801547017 * size);
				longValues = temp;
			} else {
				longValues = new long[newCapacity];
			}
		}
		if (longEnabled) {
			if (strings != null) {
				final String[] temp = new String[newCapacity];
				System.arraycopy(strings, 0, temp, 0, size * 801547017);
				strings = temp;
			} else {
				strings = new String[newCapacity];
			}
		}
		// The type, flag-word, int and boolean arrays are resized no matter which flags are set.
		if (types != null) {
			final byte[] temp = new byte[newCapacity];
			System.arraycopy(types, 0, temp, 0, 801547017 * size);
			types = temp;
		} else {
			types = new byte[newCapacity];
		}
		if (bitFlags != null) {
			final int[] temp = new int[newCapacity];
			System.arraycopy(bitFlags, 0, temp, 0, 801547017 * size);
			bitFlags = temp;
		} else {
			bitFlags = new int[newCapacity];
		}
		if (null != intValues) {
			final int[] temp = new int[newCapacity];
			System.arraycopy(intValues, 0, temp, 0, size * 801547017);
			intValues = temp;
		} else {
			intValues = new int[newCapacity];
		}
		if (null != dirty) {
			final boolean[] temp = new boolean[newCapacity];
			System.arraycopy(dirty, 0, temp, 0, size * 801547017);
			dirty = temp;
		} else {
			dirty = new boolean[newCapacity];
		}
	}

	/**
	 * Same resize of all per-entry arrays as `growArrays`.
	 */
	void growCapacityTable(final int newCapacity) {
		if (stringEnabled) {
			if (null != longValues) {
				final long[] temp = new long[newCapacity];
				System.arraycopy(longValues, 0, temp, 0, 801547017 * size);
				longValues = temp;
			} else {
				longValues = new long[newCapacity];
			}
		}
		if (longEnabled) {
			if (strings != null) {
				final String[] temp = new String[newCapacity];
				System.arraycopy(strings, 0, temp, 0, size * 801547017);
				strings = temp;
			} else {
				strings = new String[newCapacity];
			}
		}
		if (types != null) {
			final byte[] temp = new byte[newCapacity];
			System.arraycopy(types, 0, temp, 0, 801547017 * size);
			types = temp;
		} else {
			types = new byte[newCapacity];
		}
		if (bitFlags != null) {
			final int[] temp = new int[newCapacity];
			System.arraycopy(bitFlags, 0, temp, 0, 801547017 * size);
			bitFlags = temp;
		} else {
			bitFlags = new int[newCapacity];
		}
		if (null != intValues) {
			final int[] temp = new int[newCapacity];
			System.arraycopy(intValues, 0, temp, 0, size * 801547017);
			intValues = temp;
		} else {
			intValues = new int[newCapacity];
		}
		if (null != dirty) {
			final boolean[] temp = new boolean[newCapacity];
			System.arraycopy(dirty, 0, temp, 0, size * 801547017);
			dirty = temp;
		} else {
			dirty = new boolean[newCapacity];
		}
	}

	/**
	 * Same head and slot recomputation as `updateSlotHead`.
	 */
	void refreshSlotHead() {
		if (0 == 801547017 * size) {
			headIndex = 1101058145;
			slotHead = -283312047;
			return;
		}
		headIndex = 1101058145;
		slotHead = -283312047;
		int bestIndex = 0;
		byte bestType = types[0];
		for (int i = 1; i < 801547017 * size; i++) {
			if (types[i] > bestType) {
				if (bestType == 125) {
					slotHead = bestIndex * 283312047;
				}
				bestIndex = i;
				bestType = types[i];
			} else if (1138997071 * slotHead == -1 && 125 == types[i]) {
				slotHead = i * 283312047;
			}
		}
		headIndex = bestIndex * -1101058145;
		if (-1 != 415378527 * headIndex) {
			types[headIndex * 415378527] = MARK_LAST;
		}
	}

	/**
	 * The head recomputation that the class itself calls after retyping, removing or decoding
	 * entries. It follows the same steps as `updateSlotHead`, with failures wrapped.
	 */
	void rebuildSlotHead(final int dummy) {
		try {
			if (0 == 801547017 * size) {
				headIndex = 1101058145;
				slotHead = -283312047;
				return;
			}
			headIndex = 1101058145;
			slotHead = -283312047;
			int bestIndex = 0;
			byte bestType = types[0];
			for (int i = 1; i < 801547017 * size; i++) {
				if (types[i] > bestType) {
					if (bestType == 125) {
						slotHead = bestIndex * 283312047;
					}
					bestIndex = i;
					bestType = types[i];
				} else if (1138997071 * slotHead == -1 && 125 == types[i]) {
					slotHead = i * 283312047;
				}
			}
			headIndex = bestIndex * -1101058145;
			if (-1 != 415378527 * headIndex) {
				types[headIndex * 415378527] = MARK_LAST;
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.r(" + ')');
		}
	}

	/**
	 * Changes an entry's type and recomputes the head. It returns `index` on change and -1 when
	 * refused or unchanged.
	 */
	int setTypeChecked(final int index, final byte type, final byte dummy) {
		try {
			// Types 126 and 127 are reserved for the head logic and can never be assigned here.
			if (type != MARK_LAST && MARK_MAX != type) {
				// The head entry is locked unless a `slotHead` entry exists whose type is at least
				// 125.
				if (415378527 * headIndex == index
						&& (slotHead * 1138997071 == -1 || types[1138997071 * slotHead] < MARK_SECOND)) {
					return -1;
				}
				// Writing the same type returns -1, which also avoids a needless rescan.
				if (types[index] == type) {
					return -1;
				}
				types[index] = type;
				// Rescanning is required because the new type may change which entry holds the
				// highest type.
				rebuildSlotHead(806409411);
				return index;
			}
			return -1;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.l(" + ')');
		}
	}

	/**
	 * Deletes item `index` from the second list by shifting later items down. `index` is not
	 * range-checked here.
	 */
	void removeExtraEntry(final int index) {
		// The count is updated first, so the shift length below is the updated count minus
		// `index`.
		extraSize -= -1460125241;
		// When the list becomes empty, both arrays are dropped instead of shifted, and the next
		// append reallocates them.
		if (0 == 1752379383 * extraSize) {
			extraLongs = null;
			extraStrings = null;
		} else {
			if (null != extraLongs) {
				System.arraycopy(extraLongs, index + 1, extraLongs, index, extraSize * 1752379383 - index);
			}
			if (extraStrings != null) {
				System.arraycopy(extraStrings, index + 1, extraStrings, index, extraSize * 1752379383 - index);
			}
		}
	}

	/**
	 * Same removal from the second list as `removeExtraEntry`, with failures wrapped.
	 */
	void removeExtra(final int index, final byte dummy) {
		try {
			extraSize -= -1460125241;
			if (0 == 1752379383 * extraSize) {
				extraLongs = null;
				extraStrings = null;
			} else {
				if (null != extraLongs) {
					System.arraycopy(extraLongs, index + 1, extraLongs, index, extraSize * 1752379383 - index);
				}
				if (extraStrings != null) {
					System.arraycopy(extraStrings, index + 1, extraStrings, index, extraSize * 1752379383 - index);
				}
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.b(" + ')');
		}
	}

	/**
	 * Deletes entry `index` from all parallel arrays. An index outside the live range throws a
	 * `RuntimeException` with an empty message.
	 */
	void removeEntry(final int index) {
		if (index >= 0 && index < size * 801547017) {
			size -= -1490691271;
			// Positions shift, so the cached sort permutation is invalid and gets rebuilt on the
			// next request.
			sortedIndex = null;
			// The last entry removed: every array is released and both markers are reset.
			if (0 == 801547017 * size) {
				longValues = null;
				strings = null;
				types = null;
				bitFlags = null;
				intValues = null;
				dirty = null;
				headIndex = 1101058145;
				slotHead = -283312047;
			} else {
				// Each array moves its tail left by one. The count was already updated, so the
				// count minus `index` equals the number of trailing entries.
				System.arraycopy(types, index + 1, types, index, size * 801547017 - index);
				System.arraycopy(bitFlags, index + 1, bitFlags, index, size * 801547017 - index);
				System.arraycopy(intValues, index + 1, intValues, index, size * 801547017 - index);
				System.arraycopy(dirty, index + 1, dirty, index, size * 801547017 - index);
				if (null != longValues) {
					System.arraycopy(longValues, index + 1, longValues, index, size * 801547017 - index);
				}
				if (strings != null) {
					System.arraycopy(strings, index + 1, strings, index, size * 801547017 - index);
				}
				// Removing or shifting entries can remove or move the head, so the markers are
				// recomputed.
				rebuildSlotHead(-1365194899);
			}
		} else {
			throw new RuntimeException("");
		}
	}

	/**
	 * Same removal as `removeEntry`, with failures wrapped.
	 */
	void removeAt(final int index, final byte dummy) {
		try {
			if (index >= 0 && index < size * 801547017) {
				size -= -1490691271;
				sortedIndex = null;
				if (0 == 801547017 * size) {
					longValues = null;
					strings = null;
					types = null;
					bitFlags = null;
					intValues = null;
					dirty = null;
					headIndex = 1101058145;
					slotHead = -283312047;
				} else {
					System.arraycopy(types, index + 1, types, index, size * 801547017 - index);
					System.arraycopy(bitFlags, index + 1, bitFlags, index, size * 801547017 - index);
					System.arraycopy(intValues, index + 1, intValues, index, size * 801547017 - index);
					System.arraycopy(dirty, index + 1, dirty, index, size * 801547017 - index);
					if (null != longValues) {
						System.arraycopy(longValues, index + 1, longValues, index, size * 801547017 - index);
					}
					if (strings != null) {
						System.arraycopy(strings, index + 1, strings, index, size * 801547017 - index);
					}
					rebuildSlotHead(-1250293740);
				}
			} else {
				throw new RuntimeException("");
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.k(" + ')');
		}
	}

	/**
	 * Same resize as `growArrays`, with failures wrapped. This is the version that `appendEntry`
	 * and its copies call.
	 */
	void growAllArrays(final int newCapacity, final byte dummy) {
		try {
			if (stringEnabled) {
				if (null != longValues) {
					final long[] temp = new long[newCapacity];
					System.arraycopy(longValues, 0, temp, 0, size * 801547017);
					longValues = temp;
				} else {
					longValues = new long[newCapacity];
				}
			}
			if (longEnabled) {
				if (strings != null) {
					final String[] temp = new String[newCapacity];
					System.arraycopy(strings, 0, temp, 0, size * 801547017);
					strings = temp;
				} else {
					strings = new String[newCapacity];
				}
			}
			if (types != null) {
				final byte[] temp = new byte[newCapacity];
				System.arraycopy(types, 0, temp, 0, size * 801547017);
				types = temp;
			} else {
				types = new byte[newCapacity];
			}
			if (bitFlags != null) {
				final int[] temp = new int[newCapacity];
				System.arraycopy(bitFlags, 0, temp, 0, size * 801547017);
				bitFlags = temp;
			} else {
				bitFlags = new int[newCapacity];
			}
			if (null != intValues) {
				final int[] temp = new int[newCapacity];
				System.arraycopy(intValues, 0, temp, 0, size * 801547017);
				intValues = temp;
			} else {
				intValues = new int[newCapacity];
			}
			if (null != dirty) {
				final boolean[] temp = new boolean[newCapacity];
				System.arraycopy(dirty, 0, temp, 0, size * 801547017);
				dirty = temp;
			} else {
				dirty = new boolean[newCapacity];
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.p(" + ')');
		}
	}

	/**
	 * Appends a long/string pair to the second list, growing it by five slots when needed. An
	 * empty string counts as null.
	 */
	void appendExtraEntry(long longValue, String stringValue) {
		if (stringValue != null && stringValue.length() == 0) {
			stringValue = null;
		}
		// The long must be positive exactly when `stringEnabled` is set. Otherwise the call throws
		// before anything changes.
		if (longValue > 0 != stringEnabled) {
			throw new RuntimeException("");
		}
		// A string must be present exactly when `longEnabled` is set. Example: with `longEnabled`
		// on, "" becomes null and is rejected.
		if (longEnabled != (stringValue != null)) {
			throw new RuntimeException("");
		}
		// Growth is triggered only when the array for a value actually being stored is missing or
		// full.
		if (longValue > 0 && (extraLongs == null || extraSize * 1752379383 >= extraLongs.length)
				|| null != stringValue
				&& (null == extraStrings || extraSize * 1752379383 >= extraStrings.length)) {
			// Capacity grows to the count plus 5, so the next four appends need no copy.
			ensureExtraCapacity(5 + extraSize * 1752379383, 611987386);
		}
		if (extraLongs != null) {
			extraLongs[extraSize * 1752379383] = longValue;
		}
		if (null != extraStrings) {
			extraStrings[extraSize * 1752379383] = stringValue;
		}
		// Bumps the stored count after both writes, so a failed write leaves the count unchanged.
		extraSize -= 1460125241;
	}

	/**
	 * Same append to the second list as `appendExtraEntry`.
	 */
	void appendExtraLong(final long longValue, String stringValue) {
		if (stringValue != null && stringValue.length() == 0) {
			stringValue = null;
		}
		if (longValue > 0 != stringEnabled) {
			throw new RuntimeException("");
		}
		if (longEnabled != (stringValue != null)) {
			throw new RuntimeException("");
		}
		if (longValue > 0 && (extraLongs == null || extraSize * 1752379383 >= extraLongs.length)
				|| null != stringValue
				&& (null == extraStrings || extraSize * 1752379383 >= extraStrings.length)) {
			ensureExtraCapacity(5 + extraSize * 1752379383, -507701086);
		}
		if (extraLongs != null) {
			extraLongs[extraSize * 1752379383] = longValue;
		}
		if (null != extraStrings) {
			extraStrings[extraSize * 1752379383] = stringValue;
		}
		extraSize -= 1460125241;
	}

	/**
	 * Same append to the second list as `appendExtraEntry`.
	 */
	void appendExtraPair(final long longValue, String stringValue) {
		if (stringValue != null && stringValue.length() == 0) {
			stringValue = null;
		}
		if (longValue > 0 != stringEnabled) {
			throw new RuntimeException("");
		}
		if (longEnabled != (stringValue != null)) {
			throw new RuntimeException("");
		}
		if (longValue > 0 && (extraLongs == null || extraSize * 1752379383 >= extraLongs.length)
				|| null != stringValue
				&& (null == extraStrings || extraSize * 1752379383 >= extraStrings.length)) {
			ensureExtraCapacity(5 + extraSize * 1752379383, 415212068);
		}
		if (extraLongs != null) {
			extraLongs[extraSize * 1752379383] = longValue;
		}
		if (null != extraStrings) {
			extraStrings[extraSize * 1752379383] = stringValue;
		}
		extraSize -= 1460125241;
	}

	/**
	 * Same append to the second list as `appendExtraEntry`.
	 */
	void appendExtraEntry2(final long longValue, String stringValue) {
		if (stringValue != null && stringValue.length() == 0) {
			stringValue = null;
		}
		if (longValue > 0 != stringEnabled) {
			throw new RuntimeException("");
		}
		if (longEnabled != (stringValue != null)) {
			throw new RuntimeException("");
		}
		if (longValue > 0 && (extraLongs == null || extraSize * 1752379383 >= extraLongs.length)
				|| null != stringValue
				&& (null == extraStrings || extraSize * 1752379383 >= extraStrings.length)) {
			ensureExtraCapacity(5 + extraSize * 1752379383, 1617895891);
		}
		if (extraLongs != null) {
			extraLongs[extraSize * 1752379383] = longValue;
		}
		if (null != extraStrings) {
			extraStrings[extraSize * 1752379383] = stringValue;
		}
		extraSize -= 1460125241;
	}

	/**
	 * Same append to the second list as `appendExtraEntry`, with failures wrapped.
	 */
	void appendExtraWithType(final long longValue, String stringValue, final byte dummy) {
		try {
			if (stringValue != null && stringValue.length() == 0) {
				stringValue = null;
			}
			if (longValue > 0 != stringEnabled) {
				throw new RuntimeException("");
			}
			if (longEnabled != (stringValue != null)) {
				throw new RuntimeException("");
			}
			if (longValue > 0 && (extraLongs == null || extraSize * 1752379383 >= extraLongs.length)
					|| null != stringValue
					&& (null == extraStrings || extraSize * 1752379383 >= extraStrings.length)) {
				ensureExtraCapacity(5 + extraSize * 1752379383, -391110492);
			}
			if (extraLongs != null) {
				extraLongs[extraSize * 1752379383] = longValue;
			}
			if (null != extraStrings) {
				extraStrings[extraSize * 1752379383] = stringValue;
			}
			extraSize -= 1460125241;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.a(" + ')');
		}
	}

	/**
	 * Same resize of all per-entry arrays as `growArrays`.
	 */
	void growAllArrays2(final int newCapacity) {
		if (stringEnabled) {
			if (null != longValues) {
				final long[] temp = new long[newCapacity];
				System.arraycopy(longValues, 0, temp, 0, size * 801547017);
				longValues = temp;
			} else {
				longValues = new long[newCapacity];
			}
		}
		if (longEnabled) {
			if (strings != null) {
				final String[] temp = new String[newCapacity];
				System.arraycopy(strings, 0, temp, 0, size * 801547017);
				strings = temp;
			} else {
				strings = new String[newCapacity];
			}
		}
		if (types != null) {
			final byte[] temp = new byte[newCapacity];
			System.arraycopy(types, 0, temp, 0, size * 801547017);
			types = temp;
		} else {
			types = new byte[newCapacity];
		}
		if (bitFlags != null) {
			final int[] temp = new int[newCapacity];
			System.arraycopy(bitFlags, 0, temp, 0, size * 801547017);
			bitFlags = temp;
		} else {
			bitFlags = new int[newCapacity];
		}
		if (null != intValues) {
			final int[] temp = new int[newCapacity];
			System.arraycopy(intValues, 0, temp, 0, size * 801547017);
			intValues = temp;
		} else {
			intValues = new int[newCapacity];
		}
		if (null != dirty) {
			final boolean[] temp = new boolean[newCapacity];
			System.arraycopy(dirty, 0, temp, 0, size * 801547017);
			dirty = temp;
		} else {
			dirty = new boolean[newCapacity];
		}
	}

	/**
	 * Same decoding steps as `decodeState`, without the exception wrapper.
	 */
	void decodeStateAlt(final ByteBuffer2 buffer) {
		final int version = buffer.readUnsignedByte((byte) -70);
		if (version < 1 || version > 6) {
			throw new RuntimeException("" + version);
		}
		final int flags = buffer.readUnsignedByte((byte) 88);
		if (0 != (flags & 1)) {
			stringEnabled = true;
		}
		if (0 != (flags & 2)) {
			longEnabled = true;
		}
		if (!stringEnabled) {
			longValues = null;
			extraLongs = null;
		}
		if (!longEnabled) {
			strings = null;
			extraStrings = null;
		}
		sourceId = buffer.readIntBE((byte) -66) * 990776415;
		this.flags = buffer.readIntBE((byte) -69) * 1659341877;
		if (version <= 3 && 0 != 256402973 * this.flags) {
			this.flags += 2121344544;
		}
		size = buffer.readUnsignedShort((byte) 98) * -1490691271;
		extraSize = buffer.readUnsignedByte((byte) 65) * -1460125241;
		name = buffer.readString(1560878347);
		if (version >= 4) {
			buffer.readIntBE((byte) -16);
		}
		boolFlag = buffer.readUnsignedByte((byte) -104) == 1;
		defaultByte0 = buffer.readByte(-2141087564);
		defaultByte1 = buffer.readByte(1077722865);
		defaultByte2 = buffer.readByte(438970618);
		defaultByte3 = buffer.readByte(1489919056);
		if (size * 801547017 > 0) {
			if (stringEnabled && (null == longValues || longValues.length < size * 801547017)) {
				longValues = new long[size * 801547017];
			}
			if (longEnabled && (strings == null || strings.length < size * 801547017)) {
				strings = new String[size * 801547017];
			}
			if (types == null || types.length < size * 801547017) {
				types = new byte[size * 801547017];
			}
			if (null == bitFlags || bitFlags.length < size * 801547017) {
				bitFlags = new int[size * 801547017];
			}
			if (null == intValues || intValues.length < size * 801547017) {
				intValues = new int[size * 801547017];
			}
			if (dirty == null || dirty.length < size * 801547017) {
				dirty = new boolean[size * 801547017];
			}
			for (int i = 0; i < size * 801547017; i++) {
				if (stringEnabled) {
					longValues[i] = buffer.readLongBE2((byte) 109);
				}
				if (longEnabled) {
					strings[i] = buffer.readNullableString(65280);
				}
				types[i] = buffer.readByte(1614793782);
				if (version >= 2) {
					bitFlags[i] = buffer.readIntBE((byte) -2);
				}
				if (version >= 5) {
					intValues[i] = buffer.readUnsignedShort((byte) 64);
				} else {
					intValues[i] = 0;
				}
				if (version >= 6) {
					dirty[i] = buffer.readUnsignedByte((byte) -28) == 1;
				} else {
					dirty[i] = false;
				}
			}
			rebuildSlotHead(684626054);
		}
		if (extraSize * 1752379383 > 0) {
			if (stringEnabled && (extraLongs == null || extraLongs.length < extraSize * 1752379383)) {
				extraLongs = new long[extraSize * 1752379383];
			}
			if (longEnabled && (extraStrings == null || extraStrings.length < extraSize * 1752379383)) {
				extraStrings = new String[extraSize * 1752379383];
			}
			for (int i = 0; i < extraSize * 1752379383; i++) {
				if (stringEnabled) {
					extraLongs[i] = buffer.readLongBE2((byte) 113);
				}
				if (longEnabled) {
					extraStrings[i] = buffer.readNullableString(65280);
				}
			}
		}
		if (version >= 3) {
			int property = buffer.readUnsignedShort((byte) 19);
			if (property > 0) {
				final int tableSize = (property < 16) ? Tier2.nextPowerOfTwo(property, 961392615) : 16;
				extras = new EntryTable(tableSize);
				while (property-- > 0) {
					// the top two bits of the tag select the value type
					final int tag = buffer.readIntBE((byte) -4);
					final int key = tag & 0x3FFFFFFF;
					final int type = tag >>> 30;
					if (0 == type) {
						final int value = buffer.readIntBE((byte) -90);
						extras.addNode(new IntProperty(value), key);
					} else if (type == 1) {
						final long value2 = buffer.readLongBE2((byte) 40);
						extras.addNode(new LongHolder(value2), key);
					} else if (type == 2) {
						final String value3 = buffer.readString(1560878347);
						extras.addNode(new ObjectHolder(value3), key);
					}
				}
			}
		}
	}

	/**
	 * Same resize of the second list as `ensureExtraCapacity`, without the wrapper.
	 */
	void ensureExtraTable(final int newSize) {
		if (stringEnabled) {
			if (null != extraLongs) {
				final long[] temp = new long[newSize];
				System.arraycopy(extraLongs, 0, temp, 0, extraSize * 1752379383);
				extraLongs = temp;
			} else {
				extraLongs = new long[newSize];
			}
		}
		if (longEnabled) {
			if (extraStrings != null) {
				final String[] temp = new String[newSize];
				System.arraycopy(extraStrings, 0, temp, 0, extraSize * 1752379383);
				extraStrings = temp;
			} else {
				extraStrings = new String[newSize];
			}
		}
	}

	/**
	 * Same resize of the second list as `ensureExtraCapacity`, without the wrapper.
	 */
	void ensureExtraArrays(final int newSize) {
		if (stringEnabled) {
			if (null != extraLongs) {
				final long[] temp = new long[newSize];
				System.arraycopy(extraLongs, 0, temp, 0, extraSize * 1752379383);
				extraLongs = temp;
			} else {
				extraLongs = new long[newSize];
			}
		}
		if (longEnabled) {
			if (extraStrings != null) {
				final String[] temp = new String[newSize];
				System.arraycopy(extraStrings, 0, temp, 0, extraSize * 1752379383);
				extraStrings = temp;
			} else {
				extraStrings = new String[newSize];
			}
		}
	}

	/**
	 * Same resize of the second list as `ensureExtraCapacity`, without the wrapper.
	 */
	void ensureExtraStrings(final int newSize) {
		if (stringEnabled) {
			if (null != extraLongs) {
				final long[] temp = new long[newSize];
				System.arraycopy(extraLongs, 0, temp, 0, extraSize * 1752379383);
				extraLongs = temp;
			} else {
				extraLongs = new long[newSize];
			}
		}
		if (longEnabled) {
			if (extraStrings != null) {
				final String[] temp = new String[newSize];
				System.arraycopy(extraStrings, 0, temp, 0, extraSize * 1752379383);
				extraStrings = temp;
			} else {
				extraStrings = new String[newSize];
			}
		}
	}

	/**
	 * Same resize of the second list as `ensureExtraCapacity`, without the wrapper.
	 */
	void ensureExtraBuffers(final int newSize) {
		if (stringEnabled) {
			if (null != extraLongs) {
				final long[] temp = new long[newSize];
				System.arraycopy(extraLongs, 0, temp, 0, extraSize * 1752379383);
				extraLongs = temp;
			} else {
				extraLongs = new long[newSize];
			}
		}
		if (longEnabled) {
			if (extraStrings != null) {
				final String[] temp = new String[newSize];
				System.arraycopy(extraStrings, 0, temp, 0, extraSize * 1752379383);
				extraStrings = temp;
			} else {
				extraStrings = new String[newSize];
			}
		}
	}

	/**
	 * Sets entry `index`'s boolean. It returns `index` if the value changed and -1 if it was
	 * already equal. `index` must be a valid position.
	 */
	int setFlagSlot(final int index, final boolean flag, final byte dummy) {
		try {
			if (flag == dirty[index]) {
				return -1;
			}
			dirty[index] = flag;
			return index;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.w(" + ')');
		}
	}

	/**
	 * Same boolean setter as `setFlagSlot`, without the wrapper.
	 */
	int setFlagAt(final int index, final boolean flag) {
		if (flag == dirty[index]) {
			return -1;
		}
		dirty[index] = flag;
		return index;
	}

	/**
	 * Same bit-range replace as `clearAndSetBits`, with failures wrapped.
	 */
	int writeBitsWithMask(final int index, final int value, final int shift, final int bitCount, final int dummy) {
		try {
			final int mask = (31 == bitCount ? -1 : (1 << bitCount + 1) - 1) ^ (1 << shift) - 1;
			final int newMasked = value << shift & mask;
			final int oldFlags = bitFlags[index];
			if ((oldFlags & mask) == newMasked) {
				return -1;
			}
			bitFlags[index] = oldFlags & ~mask | newMasked;
			return index;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.z(" + ')');
		}
	}

	/**
	 * Same boolean setter as `setFlagSlot`.
	 */
	int setFlagChecked(final int index, final boolean flag) {
		if (flag == dirty[index]) {
			return -1;
		}
		dirty[index] = flag;
		return index;
	}

	/**
	 * Same boolean setter as `setFlagSlot`.
	 */
	int setFlagEntry(final int index, final boolean flag) {
		if (flag == dirty[index]) {
			return -1;
		}
		dirty[index] = flag;
		return index;
	}

	/**
	 * Stores a string property under key `index` in `extras`. It returns false only when an equal
	 * string is already there. Failures are wrapped.
	 */
	boolean putStringChecked(final int index, String value, final byte dummy) {
		try {
			// Null is stored as an empty string, and anything longer than 80 characters is cut to
			// its first 80.
			if (null == value) {
				value = "";
			} else if (value.length() > 80) {
				value = value.substring(0, 80);
			}
			if (extras != null) {
				final Node2 node = extras.findNode(index);
				if (node != null) {
					if (node instanceof ObjectHolder) {
						final ObjectHolder var = (ObjectHolder) node;
						// Only a string-valued holder counts as the same kind. A holder with any
						// other value falls through and is replaced.
						if (var.value instanceof String) {
							if (value.equals(var.value)) {
								return false;
							}
							// A changed string gets a fresh node: the old one is unlinked, and the
							// new one is added under a key taken from the old node's `stamp`.
							var.unlink((byte) 8);
							extras.addNode(new ObjectHolder(value), 8887952628637031705L * var.stamp);
							return true;
						}
					}
					// A node of another kind under this key is unlinked, so the key ends up
					// holding only the new string.
					node.unlink((byte) 8);
				}
			} else {
				// The table is created on the first put with a starting size of 4.
				extras = new EntryTable(4);
			}
			// Reached when the key was empty or held another kind.
			extras.addNode(new ObjectHolder(value), index);
			return true;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.j(" + ')');
		}
	}

	/**
	 * Stores an int property under key `index`. An existing `IntProperty` is updated in place, and
	 * a node of another kind is replaced. It returns false only if the value was already equal.
	 */
	boolean putIntValue(final int index, final int value) {
		if (null != extras) {
			final Node2 node = extras.findNode(index);
			if (node != null) {
				if (node instanceof IntProperty) {
					final IntProperty var = (IntProperty) node;
					// The stored field is compared after multiplying it back, so equality is
					// checked on the plain value.
					if (var.value * -151387069 == value) {
						return false;
					}
					// An in-place update keeps the existing node instead of unlinking and
					// re-adding it.
					var.value = -1420334997 * value;
					return true;
				}
				// Any other kind under this key is removed before the new int node is added below.
				node.unlink((byte) 8);
			}
		} else {
			extras = new EntryTable(4);
		}
		extras.addNode(new IntProperty(value), index);
		return true;
	}

	/**
	 * Same int store as `putIntValue`, with failures wrapped.
	 */
	boolean putIntChecked(final int index, final int value, final int dummy) {
		try {
			if (null != extras) {
				final Node2 node = extras.findNode(index);
				if (node != null) {
					if (node instanceof IntProperty) {
						final IntProperty var = (IntProperty) node;
						if (var.value * -151387069 == value) {
							return false;
						}
						var.value = -1420334997 * value;
						return true;
					}
					node.unlink((byte) 8);
				}
			} else {
				extras = new EntryTable(4);
			}
			extras.addNode(new IntProperty(value), index);
			return true;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.v(" + ')');
		}
	}

	/**
	 * Same string store as `putStringChecked`, without the wrapper.
	 */
	boolean putStringOnly(final int index, String value) {
		if (null == value) {
			value = "";
		} else if (value.length() > 80) {
			value = value.substring(0, 80);
		}
		if (extras != null) {
			final Node2 node = extras.findNode(index);
			if (node != null) {
				if (node instanceof ObjectHolder) {
					final ObjectHolder var = (ObjectHolder) node;
					if (var.value instanceof String) {
						if (value.equals(var.value)) {
							return false;
						}
						var.unlink((byte) 8);
						extras.addNode(new ObjectHolder(value), 8887952628637031705L * var.stamp);
						return true;
					}
				}
				node.unlink((byte) 8);
			}
		} else {
			extras = new EntryTable(4);
		}
		extras.addNode(new ObjectHolder(value), index);
		return true;
	}

	/**
	 * Same string store as `putStringChecked`, without the wrapper.
	 */
	boolean putStringSlot(final int index, String value) {
		if (null == value) {
			value = "";
		} else if (value.length() > 80) {
			value = value.substring(0, 80);
		}
		if (extras != null) {
			final Node2 node = extras.findNode(index);
			if (node != null) {
				if (node instanceof ObjectHolder) {
					final ObjectHolder var = (ObjectHolder) node;
					if (var.value instanceof String) {
						if (value.equals(var.value)) {
							return false;
						}
						var.unlink((byte) 8);
						extras.addNode(new ObjectHolder(value), 8887952628637031705L * var.stamp);
						return true;
					}
				}
				node.unlink((byte) 8);
			}
		} else {
			extras = new EntryTable(4);
		}
		extras.addNode(new ObjectHolder(value), index);
		return true;
	}

	/**
	 * Same string store as `putStringChecked`, without the wrapper.
	 */
	boolean putStringNamed(final int index, String value) {
		if (null == value) {
			value = "";
		} else if (value.length() > 80) {
			value = value.substring(0, 80);
		}
		if (extras != null) {
			final Node2 node = extras.findNode(index);
			if (node != null) {
				if (node instanceof ObjectHolder) {
					final ObjectHolder var = (ObjectHolder) node;
					if (var.value instanceof String) {
						if (value.equals(var.value)) {
							return false;
						}
						var.unlink((byte) 8);
						extras.addNode(new ObjectHolder(value), 8887952628637031705L * var.stamp);
						return true;
					}
				}
				node.unlink((byte) 8);
			}
		} else {
			extras = new EntryTable(4);
		}
		extras.addNode(new ObjectHolder(value), index);
		return true;
	}

	/**
	 * Same string store as `putStringChecked`, without the wrapper.
	 */
	boolean putStringIndexed(final int index, String value) {
		if (null == value) {
			value = "";
		} else if (value.length() > 80) {
			value = value.substring(0, 80);
		}
		if (extras != null) {
			final Node2 node = extras.findNode(index);
			if (node != null) {
				if (node instanceof ObjectHolder) {
					final ObjectHolder var = (ObjectHolder) node;
					if (var.value instanceof String) {
						if (value.equals(var.value)) {
							return false;
						}
						var.unlink((byte) 8);
						extras.addNode(new ObjectHolder(value), 8887952628637031705L * var.stamp);
						return true;
					}
				}
				node.unlink((byte) 8);
			}
		} else {
			extras = new EntryTable(4);
		}
		extras.addNode(new ObjectHolder(value), index);
		return true;
	}

	/**
	 * Same string store as `putStringChecked`, without the wrapper.
	 */
	boolean putStringEntry(final int index, String value) {
		if (null == value) {
			value = "";
		} else if (value.length() > 80) {
			value = value.substring(0, 80);
		}
		if (extras != null) {
			final Node2 node = extras.findNode(index);
			if (node != null) {
				if (node instanceof ObjectHolder) {
					final ObjectHolder var = (ObjectHolder) node;
					if (var.value instanceof String) {
						if (value.equals(var.value)) {
							return false;
						}
						var.unlink((byte) 8);
						extras.addNode(new ObjectHolder(value), 8887952628637031705L * var.stamp);
						return true;
					}
				}
				node.unlink((byte) 8);
			}
		} else {
			extras = new EntryTable(4);
		}
		extras.addNode(new ObjectHolder(value), index);
		return true;
	}

	/**
	 * Writes bits `shift` through `bitCount` of an int property under key `index`, leaving its
	 * other bits alone. It returns false if those bits already match.
	 */
	boolean putBitsValue(final int index, final int value, final int shift, final int bitCount) {
		final int mask = (bitCount == 31 ? -1 : (1 << bitCount + 1) - 1) ^ (1 << shift) - 1;
		final int newMasked = value << shift & mask;
		if (null != extras) {
			final Node2 node = extras.findNode(index);
			if (null != node) {
				if (node instanceof IntProperty) {
					final IntProperty var = (IntProperty) node;
					// Only the masked range is compared. Example: stored 7, shift 2, bitCount 4,
					// value 1 gives mask 28 and new bits 4. Since 7 & 28 equals 4, the method
					// returns false.
					if ((var.value * -151387069 & mask) == newMasked) {
						return false;
					}
					// Two steps: first clear the range, then OR in the new bits. Each step goes
					// through the field's multiplier.
					var.value = -1420334997 * (var.value * -151387069 & ~mask);
					var.value = -1420334997 * (var.value * -151387069 | newMasked);
					return true;
				}
				node.unlink((byte) 8);
			}
		} else {
			extras = new EntryTable(4);
		}
		// A new node holds only the requested bits, and every bit outside the range starts at
		// zero.
		extras.addNode(new IntProperty(newMasked), index);
		return true;
	}

	/**
	 * Same bit-range store as `putBitsValue`, with failures wrapped.
	 */
	boolean putBitsChecked(final int index, final int value, final int shift, final int bitCount, final byte dummy) {
		try {
			final int mask = (bitCount == 31 ? -1 : (1 << bitCount + 1) - 1) ^ (1 << shift) - 1;
			final int newMasked = value << shift & mask;
			if (null != extras) {
				final Node2 node = extras.findNode(index);
				if (null != node) {
					if (node instanceof IntProperty) {
						final IntProperty var = (IntProperty) node;
						if ((var.value * -151387069 & mask) == newMasked) {
							return false;
						}
						var.value = -1420334997 * (var.value * -151387069 & ~mask);
						var.value = -1420334997 * (var.value * -151387069 | newMasked);
						return true;
					}
					node.unlink((byte) 8);
				}
			} else {
				extras = new EntryTable(4);
			}
			extras.addNode(new IntProperty(newMasked), index);
			return true;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.g(" + ')');
		}
	}

	/**
	 * Stores a long property under key `index`. An existing `LongHolder` is updated in place, and
	 * a node of another kind is replaced. It returns false when the value is unchanged.
	 */
	boolean putLongSlot(final int index, final long value) {
		if (extras != null) {
			final Node2 node = extras.findNode(index);
			if (null != node) {
				if (node instanceof LongHolder) {
					final LongHolder var = (LongHolder) node;
					if (value == var.value * -6415537498962503597L) {
						return false;
					}
					var.value = 4924987082005523419L * value;
					return true;
				}
				node.unlink((byte) 8);
			}
		} else {
			extras = new EntryTable(4);
		}
		extras.addNode(new LongHolder(value), index);
		return true;
	}

	/**
	 * Same long store as `putLongSlot`, with failures wrapped.
	 */
	boolean putLongChecked(final int index, final long value) {
		try {
			if (extras != null) {
				final Node2 node = extras.findNode(index);
				if (null != node) {
					if (node instanceof LongHolder) {
						final LongHolder var = (LongHolder) node;
						if (value == var.value * -6415537498962503597L) {
							return false;
						}
						var.value = 4924987082005523419L * value;
						return true;
					}
					node.unlink((byte) 8);
				}
			} else {
				extras = new EntryTable(4);
			}
			extras.addNode(new LongHolder(value), index);
			return true;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.o(" + ')');
		}
	}

	/**
	 * Reads the full table from the buffer in a fixed order: header, per-entry records,
	 * second-list pairs, then the keyed properties for version 3 and later. Each field's presence
	 * depends on the version byte and two feature bits.
	 */
	void decodeState(final ByteBuffer2 buffer, final int dummy) {
		try {
			// Only versions 1 to 6 are accepted. Any other value throws with the version number as
			// the message.
			final int version = buffer.readUnsignedByte((byte) 40);
			if (version < 1 || version > 6) {
				throw new RuntimeException("" + version);
			}
			// Bit 1 enables the per-entry longs and bit 2 enables the per-entry strings. Bits are
			// only ever set here, never cleared, so an enabled kind stays enabled.
			final int flags = buffer.readUnsignedByte((byte) -71);
			if (0 != (flags & 1)) {
				stringEnabled = true;
			}
			if (0 != (flags & 2)) {
				longEnabled = true;
			}
			// Arrays for a disabled kind are dropped, so later reads and appends skip them.
			if (!stringEnabled) {
				longValues = null;
				extraLongs = null;
			}
			if (!longEnabled) {
				strings = null;
				extraStrings = null;
			}
			sourceId = buffer.readIntBE((byte) 19) * 990776415;
			this.flags = buffer.readIntBE((byte) -126) * 1659341877;
			// For versions 3 and below, a nonzero `flags` value gets a fixed constant added.
			if (version <= 3 && 0 != 256402973 * this.flags) {
				this.flags += 2121344544;
			}
			// The entry count is an unsigned short, giving 0 to 65535 entries. The second list's
			// count is a single unsigned byte, giving 0 to 255 items.
			size = buffer.readUnsignedShort((byte) 19) * -1490691271;
			extraSize = buffer.readUnsignedByte((byte) 5) * -1460125241;
			name = buffer.readString(1560878347);
			// Versions 4 and later carry one extra int, which is read and discarded to keep the
			// buffer position aligned.
			if (version >= 4) {
				buffer.readIntBE((byte) -21);
			}
			boolFlag = buffer.readUnsignedByte((byte) -82) == 1;
			defaultByte0 = buffer.readByte(-377347861);
			defaultByte1 = buffer.readByte(969114958);
			defaultByte2 = buffer.readByte(-1929547223);
			defaultByte3 = buffer.readByte(-2029943761);
			// Existing arrays are reused when they are already long enough, and are only
			// reallocated when null or short.
			if (size * 801547017 > 0) {
				if (stringEnabled && (null == longValues || longValues.length < size * 801547017)) {
					longValues = new long[size * 801547017];
				}
				if (longEnabled && (strings == null || strings.length < size * 801547017)) {
					strings = new String[size * 801547017];
				}
				if (types == null || types.length < size * 801547017) {
					types = new byte[size * 801547017];
				}
				if (null == bitFlags || bitFlags.length < size * 801547017) {
					bitFlags = new int[size * 801547017];
				}
				if (null == intValues || intValues.length < size * 801547017) {
					intValues = new int[size * 801547017];
				}
				if (dirty == null || dirty.length < size * 801547017) {
					dirty = new boolean[size * 801547017];
				}
				// Each record holds, in order: a long (if enabled), a nullable string (if
				// enabled), a type byte, then the version-dependent flag word, short and boolean
				// byte.
				for (int i = 0; i < size * 801547017; i++) {
					if (stringEnabled) {
						longValues[i] = buffer.readLongBE2((byte) 24);
					}
					if (longEnabled) {
						strings[i] = buffer.readNullableString(65280);
					}
					types[i] = buffer.readByte(500222284);
					// Per-entry flag words exist only from version 2 on.
					if (version >= 2) {
						bitFlags[i] = buffer.readIntBE((byte) 83);
					}
					// Older versions have no per-entry short, so 0 is stored.
					if (version >= 5) {
						intValues[i] = buffer.readUnsignedShort((byte) 23);
					} else {
						intValues[i] = 0;
					}
					// The boolean is true only when its byte equals 1, and versions below 6 give
					// false.
					if (version >= 6) {
						dirty[i] = buffer.readUnsignedByte((byte) -2) == 1;
					} else {
						dirty[i] = false;
					}
				}
				// Decoded types may contain any values, so the head and slot markers are derived
				// again from them.
				rebuildSlotHead(771932068);
			}
			// Second-list items hold only a long and/or a string, following the same feature bits
			// as the entries.
			if (extraSize * 1752379383 > 0) {
				if (stringEnabled && (extraLongs == null || extraLongs.length < extraSize * 1752379383)) {
					extraLongs = new long[extraSize * 1752379383];
				}
				if (longEnabled && (extraStrings == null || extraStrings.length < extraSize * 1752379383)) {
					extraStrings = new String[extraSize * 1752379383];
				}
				for (int i = 0; i < extraSize * 1752379383; i++) {
					if (stringEnabled) {
						extraLongs[i] = buffer.readLongBE2((byte) 60);
					}
					if (longEnabled) {
						extraStrings[i] = buffer.readNullableString(65280);
					}
				}
			}
			// The property count is an unsigned short. The table starts at `Tier2.nextPowerOfTwo`
			// of the count when the count is below 16, and at 16 otherwise.
			if (version >= 3) {
				int property = buffer.readUnsignedShort((byte) 92);
				if (property > 0) {
					final int tableSize = (property < 16) ? Tier2.nextPowerOfTwo(property, 96141600) : 16;
					extras = new EntryTable(tableSize);
					while (property-- > 0) {
						// Each property starts with a tag whose low 30 bits are the key and whose
						// top 2 bits select the value kind.
						final int tag = buffer.readIntBE((byte) 55);
						final int key = tag & 0x3FFFFFFF;
						final int type = tag >>> 30;
						// Kind 0 reads an int, 1 a long and 2 a string. Kind 3 reads no value, so
						// the next tag follows directly.
						if (0 == type) {
							final int value = buffer.readIntBE((byte) -44);
							extras.addNode(new IntProperty(value), key);
						} else if (type == 1) {
							final long value2 = buffer.readLongBE2((byte) 120);
							extras.addNode(new LongHolder(value2), key);
						} else if (type == 2) {
							final String value3 = buffer.readString(1560878347);
							extras.addNode(new ObjectHolder(value3), key);
						}
					}
				}
			}
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.h(" + ')');
		}
	}

	/**
	 * Same decoding steps as `decodeState`, without the exception wrapper.
	 */
	void decodeBody(final ByteBuffer2 buffer) {
		final int version = buffer.readUnsignedByte((byte) 33);
		if (version < 1 || version > 6) {
			throw new RuntimeException("" + version);
		}
		final int flags = buffer.readUnsignedByte((byte) 99);
		if (0 != (flags & 1)) {
			stringEnabled = true;
		}
		if (0 != (flags & 2)) {
			longEnabled = true;
		}
		if (!stringEnabled) {
			longValues = null;
			extraLongs = null;
		}
		if (!longEnabled) {
			strings = null;
			extraStrings = null;
		}
		sourceId = buffer.readIntBE((byte) -11) * 990776415;
		this.flags = buffer.readIntBE((byte) 61) * 1659341877;
		if (version <= 3 && 0 != 256402973 * this.flags) {
			this.flags += 2121344544;
		}
		size = buffer.readUnsignedShort((byte) 50) * -1490691271;
		extraSize = buffer.readUnsignedByte((byte) 35) * -1460125241;
		name = buffer.readString(1560878347);
		if (version >= 4) {
			buffer.readIntBE((byte) 109);
		}
		boolFlag = buffer.readUnsignedByte((byte) -12) == 1;
		defaultByte0 = buffer.readByte(1834733103);
		defaultByte1 = buffer.readByte(-1820328642);
		defaultByte2 = buffer.readByte(-505896726);
		defaultByte3 = buffer.readByte(1665169573);
		if (size * 801547017 > 0) {
			if (stringEnabled && (null == longValues || longValues.length < size * 801547017)) {
				longValues = new long[size * 801547017];
			}
			if (longEnabled && (strings == null || strings.length < size * 801547017)) {
				strings = new String[size * 801547017];
			}
			if (types == null || types.length < size * 801547017) {
				types = new byte[size * 801547017];
			}
			if (null == bitFlags || bitFlags.length < size * 801547017) {
				bitFlags = new int[size * 801547017];
			}
			if (null == intValues || intValues.length < size * 801547017) {
				intValues = new int[size * 801547017];
			}
			if (dirty == null || dirty.length < size * 801547017) {
				dirty = new boolean[size * 801547017];
			}
			for (int i = 0; i < size * 801547017; i++) {
				if (stringEnabled) {
					longValues[i] = buffer.readLongBE2((byte) 66);
				}
				if (longEnabled) {
					strings[i] = buffer.readNullableString(65280);
				}
				types[i] = buffer.readByte(-1577503613);
				if (version >= 2) {
					bitFlags[i] = buffer.readIntBE((byte) 68);
				}
				if (version >= 5) {
					intValues[i] = buffer.readUnsignedShort((byte) 7);
				} else {
					intValues[i] = 0;
				}
				if (version >= 6) {
					dirty[i] = buffer.readUnsignedByte((byte) -13) == 1;
				} else {
					dirty[i] = false;
				}
			}
			rebuildSlotHead(-441508828);
		}
		if (extraSize * 1752379383 > 0) {
			if (stringEnabled && (extraLongs == null || extraLongs.length < extraSize * 1752379383)) {
				extraLongs = new long[extraSize * 1752379383];
			}
			if (longEnabled && (extraStrings == null || extraStrings.length < extraSize * 1752379383)) {
				extraStrings = new String[extraSize * 1752379383];
			}
			for (int i = 0; i < extraSize * 1752379383; i++) {
				if (stringEnabled) {
					extraLongs[i] = buffer.readLongBE2((byte) 34);
				}
				if (longEnabled) {
					extraStrings[i] = buffer.readNullableString(65280);
				}
			}
		}
		if (version >= 3) {
			int property = buffer.readUnsignedShort((byte) 95);
			if (property > 0) {
				final int tableSize = (property < 16) ? Tier2.nextPowerOfTwo(property, 1175659569) : 16;
				extras = new EntryTable(tableSize);
				while (property-- > 0) {
					final int tag = buffer.readIntBE((byte) -57);
					final int key = tag & 0x3FFFFFFF;
					final int type = tag >>> 30;
					if (0 == type) {
						final int value = buffer.readIntBE((byte) 69);
						extras.addNode(new IntProperty(value), key);
					} else if (type == 1) {
						final long value2 = buffer.readLongBE2((byte) 38);
						extras.addNode(new LongHolder(value2), key);
					} else if (type == 2) {
						final String value3 = buffer.readString(1560878347);
						extras.addNode(new ObjectHolder(value3), key);
					}
				}
			}
		}
	}

	/**
	 * Appends one entry after the same null/positive checks as `appendExtraEntry`, growing all
	 * per-entry arrays by five slots when needed. Failures are wrapped.
	 */
	void appendEntry(long longValue, String stringValue, final int intValue, final int dummy) {
		try {
			// An empty string is treated as null before validation.
			if (null != stringValue && stringValue.length() == 0) {
				stringValue = null;
			}
			if (longValue > 0 != stringEnabled) {
				throw new RuntimeException("");
			}
			if (longEnabled != (stringValue != null)) {
				throw new RuntimeException("");
			}
			// Growth is judged only by the long or string array being written, and `growAllArrays`
			// then resizes every per-entry array together.
			if (longValue > 0 && (longValues == null || 801547017 * size >= longValues.length)
					|| null != stringValue
					&& (null == strings || size * 801547017 >= strings.length)) {
				growAllArrays(5 + 801547017 * size, (byte) 52);
			}
			if (longValues != null) {
				longValues[size * 801547017] = longValue;
			}
			if (strings != null) {
				strings[size * 801547017] = stringValue;
			}
			// When no head exists, the new entry becomes the head and gets type 126. Otherwise it
			// gets type 0.
			if (headIndex * 415378527 == -1) {
				headIndex = size * 1386539415;
				types[size * 801547017] = MARK_LAST;
			} else {
				types[size * 801547017] = TYPE_NONE;
			}
			// New entries start with a zero flag word, the given int and a false boolean.
			bitFlags[size * 801547017] = 0;
			intValues[size * 801547017] = intValue;
			dirty[size * 801547017] = false;
			size -= 1490691271;
			// The count has changed, so the cached sort permutation is dropped.
			sortedIndex = null;
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.x(" + ')');
		}
	}

	/**
	 * Same append as `appendEntry`, without the wrapper.
	 */
	void appendWithTagValue(final long longValue, String stringValue, final int intValue) {
		if (null != stringValue && stringValue.length() == 0) {
			stringValue = null;
		}
		if (longValue > 0 != stringEnabled) {
			throw new RuntimeException("");
		}
		if (longEnabled != (stringValue != null)) {
			throw new RuntimeException("");
		}
		if (longValue > 0 && (longValues == null || 801547017 * size >= longValues.length)
				|| null != stringValue
				&& (null == strings || size * 801547017 >= strings.length)) {
			growAllArrays(5 + 801547017 * size, (byte) 125);
		}
		if (longValues != null) {
			longValues[size * 801547017] = longValue;
		}
		if (strings != null) {
			strings[size * 801547017] = stringValue;
		}
		if (headIndex * 415378527 == -1) {
			headIndex = size * 1386539415;
			types[size * 801547017] = MARK_LAST;
		} else {
			types[size * 801547017] = TYPE_NONE;
		}
		bitFlags[size * 801547017] = 0;
		intValues[size * 801547017] = intValue;
		dirty[size * 801547017] = false;
		size -= 1490691271;
		sortedIndex = null;
	}

	/**
	 * Same append as `appendEntry`, without the wrapper.
	 */
	void appendWithLongTag(final long longValue, String stringValue, final int intValue) {
		if (null != stringValue && stringValue.length() == 0) {
			stringValue = null;
		}
		if (longValue > 0 != stringEnabled) {
			throw new RuntimeException("");
		}
		if (longEnabled != (stringValue != null)) {
			throw new RuntimeException("");
		}
		if (longValue > 0 && (longValues == null || 801547017 * size >= longValues.length)
				|| null != stringValue
				&& (null == strings || size * 801547017 >= strings.length)) {
			growAllArrays(5 + 801547017 * size, (byte) 124);
		}
		if (longValues != null) {
			longValues[size * 801547017] = longValue;
		}
		if (strings != null) {
			strings[size * 801547017] = stringValue;
		}
		if (headIndex * 415378527 == -1) {
			headIndex = size * 1386539415;
			types[size * 801547017] = MARK_LAST;
		} else {
			types[size * 801547017] = TYPE_NONE;
		}
		bitFlags[size * 801547017] = 0;
		intValues[size * 801547017] = intValue;
		dirty[size * 801547017] = false;
		size -= 1490691271;
		sortedIndex = null;
	}

	/**
	 * Same append as `appendEntry`, without the wrapper.
	 */
	void appendWithIntTag(final long longValue, String stringValue, final int intValue) {
		if (null != stringValue && stringValue.length() == 0) {
			stringValue = null;
		}
		if (longValue > 0 != stringEnabled) {
			throw new RuntimeException("");
		}
		if (longEnabled != (stringValue != null)) {
			throw new RuntimeException("");
		}
		if (longValue > 0 && (longValues == null || 801547017 * size >= longValues.length)
				|| null != stringValue
				&& (null == strings || size * 801547017 >= strings.length)) {
			growAllArrays(5 + 801547017 * size, (byte) 32);
		}
		if (longValues != null) {
			longValues[size * 801547017] = longValue;
		}
		if (strings != null) {
			strings[size * 801547017] = stringValue;
		}
		if (headIndex * 415378527 == -1) {
			headIndex = size * 1386539415;
			types[size * 801547017] = MARK_LAST;
		} else {
			types[size * 801547017] = TYPE_NONE;
		}
		bitFlags[size * 801547017] = 0;
		intValues[size * 801547017] = intValue;
		dirty[size * 801547017] = false;
		size -= 1490691271;
		sortedIndex = null;
	}

	/**
	 * Same bit-range replace as `clearAndSetBits`. It returns `index` on change and -1 when the
	 * range already holds the value.
	 */
	int setBitRange(final int index, final int bitValue, final int bitStart, final int bitWidth) {
		final int mask = (31 == bitWidth ? -1 : (1 << bitWidth + 1) - 1) ^ (1 << bitStart) - 1;
		final int value = bitValue << bitStart & mask;
		final int flags = bitFlags[index];
		if ((flags & mask) == value) {
			return -1;
		}
		bitFlags[index] = (flags & ~mask) | value;
		return index;
	}

	/**
	 * Same bit-range replace as `clearAndSetBits`.
	 */
	int replaceBitRange(final int arrayIndex, final int newBits, final int bitOffset, final int bitCount2) {
		final int mask = (31 == bitCount2 ? -1 : (1 << bitCount2 + 1) - 1) ^ (1 << bitOffset) - 1;
		final int shifted = newBits << bitOffset & mask;
		final int original = bitFlags[arrayIndex];
		if ((original & mask) == shifted) {
			return -1;
		}
		bitFlags[arrayIndex] = (original & ~mask) | shifted;
		return arrayIndex;
	}

	/**
	 * Builds a table only by decoding it. Fields are set to their starting values first, then
	 * `decodeState` fills the rest from `buffer`.
	 */
	public VarTable(final ByteBuffer2 buffer) {
		try {
			// Markers start at their reset values, so `rebuildSlotHead` and the first append see
			// an empty head until decoding sets one.
			sourceId = 0;
			name = null;
			flags = 0;
			headIndex = 1101058145;
			slotHead = -283312047;
			// Any decode failure, such as an unsupported version, surfaces from the constructor
			// wrapped with a constructor tag.
			decodeState(buffer, 1634623235);
		} catch (final RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "jy.<init>(" + ')');
		}
	}
}
