/*
 * Reads a named group from a ComponentEnv into two parallel int arrays, and holds static script
 * operations that work on a ScriptState. Each loader opens one file per child of the group and
 * reads a big-endian int, an unsigned short and a flag byte from it, then stores the first two at
 * the same position in firsts and seconds. The three loaders differ only in the byte arguments
 * they pass to the env and buffer calls. The static operations pop their inputs from the int stack
 * (indices, size) or the object stack (values, cursor) and push their result back.
 */
package unnamed;

public class PairTable {
	/**
	 * The count is held in scaled form. Every read multiplies it by 252960909, and writes only
	 * ever move it in steps of -1693916603, the same step the constructor uses per element.
	 */
	public int count;
	public int[] firsts;
	public int[] seconds;
	
	public static PairTable loadPairs(ComponentEnv cache, String group, boolean skipInternal) {
		int groupId = cache.indexOfName(group, (byte) 52);
		// A name that indexOfName cannot resolve (-1) gives an empty table rather than an error.
		if (-1 == groupId) {
			return new PairTable(0);
		} else {
			int[] children = cache.getChildIndices(groupId, (byte) -54);
			// The arrays are sized for every child up front, before any flags are read, so they
			// can end up longer than the final count.
			PairTable arr = new PairTable(children.length);

			int arrPos = 0;
			// The loop ends when arrPos reaches the current count, not when the children run out.
			// A dropped entry takes one step off the count, so the loop still stops after the kept
			// entries are filled. For example, with 3 children and one dropped, the count falls to
			// 2 and the loop reads until two slots are set; the third array slot stays 0.
			for (int child = 0; arrPos < 252960909 * arr.count; child++) {
				ByteBuffer2 buf = new ByteBuffer2(cache.getFile(groupId, children[child], -2075307514));
				int number = buf.readIntBE((byte) -55);
				int first = buf.readUnsignedShort((byte) 12);
				int test = buf.readUnsignedByte((byte) 81);
				// All three fields are read before the test. An entry whose flag byte is 1 is
				// dropped only when skipInternal is false.
				if (!skipInternal && 1 == test) {
					// Subtracting one constructor step lowers the table's count by one entry.
					arr.count -= -1693916603;
				} else {
					arr.firsts[arrPos] = number;
					arr.seconds[arrPos] = first;
					arrPos++;
				}
			}

			return arr;
		}
	}

	public PairTable(int num) {
		try {
			this.count = -1693916603 * num;
			this.firsts = new int[252960909 * this.count];
			// Both arrays come from the same scaled count, which keeps firsts and seconds the same
			// length.
			this.seconds = new int[this.count * 252960909];
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "qa.<init>(" + ')');
		}
	}

	public static PairTable loadPairsAlt(ComponentEnv cache, String group, boolean skipInternal) {
		// This is the same algorithm as loadPairs; only the byte arguments to the env and buffer
		// reads differ.
		int groupId = cache.indexOfName(group, (byte) 10);
		if (-1 == groupId) {
			return new PairTable(0);
		} else {
			int[] children = cache.getChildIndices(groupId, (byte) -7);
			PairTable arr = new PairTable(children.length);

			int arrPos = 0;
			for (int child = 0; arrPos < 252960909 * arr.count; child++) {
				ByteBuffer2 buf = new ByteBuffer2(cache.getFile(groupId, children[child], -2075307514));
				int number = buf.readIntBE((byte) 55);
				int first = buf.readUnsignedShort((byte) 97);
				int test = buf.readUnsignedByte((byte) -32);
				if (!skipInternal && 1 == test) {
					arr.count -= -1693916603;
				} else {
					arr.firsts[arrPos] = number;
					arr.seconds[arrPos] = first;
					arrPos++;
				}
			}

			return arr;
		}
	}

	public static PairTable loadPairsOther(ComponentEnv cache, String group, boolean skipInternal) {
		// This is the same algorithm as loadPairs, again with different byte arguments.
		int groupId = cache.indexOfName(group, (byte) 118);
		if (-1 == groupId) {
			return new PairTable(0);
		} else {
			int[] children = cache.getChildIndices(groupId, (byte) 99);
			PairTable arr = new PairTable(children.length);

			int arrPos = 0;
			for (int child = 0; arrPos < 252960909 * arr.count; child++) {
				ByteBuffer2 buf = new ByteBuffer2(cache.getFile(groupId, children[child], -2075307514));
				int number = buf.readIntBE((byte) 25);
				int first = buf.readUnsignedShort((byte) 65);
				int test = buf.readUnsignedByte((byte) 34);
				if (!skipInternal && 1 == test) {
					arr.count -= -1693916603;
				} else {
					arr.firsts[arrPos] = number;
					arr.seconds[arrPos] = first;
					arrPos++;
				}
			}

			return arr;
		}
	}

	static final void lookupAndPush(ScriptState state, int dummy) {
	    try {
	    // The size moves by twice the single-pop step (-1045117277) used elsewhere, so the next
	    // two reads take the top two ints: typeId lies below fieldId.
	    state.size -= -2090234554;
		int typeId = state.indices[state.size * 1560878347];
		int fieldId = state.indices[1560878347 * state.size + 1];
		WidgetNode entry = Category2.lookupTable.find
				(fieldId, -1515262637);
		// The field's lookup entry decides the result type. A special type pushes a string
		// parameter onto the object stack; otherwise an int parameter is pushed, with the entry's
		// scaled id as the default.
		if (entry.isSpecialType(1252267238)) {
			state.values[(state.cursor += 156841511) * 217504151 - 1] = Registry.sharedRegistry.loadModel
					(typeId, (byte) 91).getStringParam
					(fieldId, entry.name, 1854923039);
		} else {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Registry.sharedRegistry.loadModel
					(typeId, (byte) 15).getParamOr
					(fieldId, entry.id * -695308635, 1747236266);
		}
	    } catch (RuntimeException exception) {
		throw ErrorWrapper.wrap(exception, "qa.acj(" + ')');
	}
}

static final void pushPlayerName(ScriptState state, byte dummy) {
        try {
            // Pops one int and uses it as the region key.
            SceneLayer entry = MapRenderer.getRegion(state.indices[(state.size -= -1045117277) * 1560878347]);
            // A missing region or a null description pushes an empty string, so the object stack
            // always gains exactly one entry.
            if (null != entry && null != entry.description) {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = entry.description;
            } else {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            }
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "qa.afw(" + ')');
		}
    }

    static final void selectOptionByIndex(ComponentFrame base, FrameContext context, ScriptState state, int dummy) {
        try {
             // The popped value is 1-based: a pushed 1 selects option 0, and a pushed 10 selects
             // option 9.
             int optionIndex = state.indices[(state.size -= -1045117277) * 1560878347] - 1;
            if (optionIndex >= 0 && optionIndex <= 9) {
                // The string is popped only on this path, and it goes to the selected action slot.
                base.setActionString(optionIndex, (String) state.values[(state.cursor -= 156841511) * 217504151], 1932243099);
            } else
                state.cursor -= 156841511;
        } catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "qa.if(" + ')');
		}
    }

}
