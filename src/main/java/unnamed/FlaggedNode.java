/*
 * FlaggedNode is an abstract base whose boolean predicates each test bit 1, 2, 4 or 8 of flags
 * multiplied by a fixed constant. The variants that take an extra argument wrap any
 * RuntimeException through ErrorWrapper with a short tag. Its static helpers reorder a
 * ComponentFrame among its siblings, either inside the parent's childLocsGa array or in the root
 * entry array of a FrameContext. A few script helpers pop values from a ScriptState and hand them
 * to preference, logout, text and cache code.
 */
package unnamed;

public abstract class FlaggedNode {

	/**
	 * The BIT_ constants hold the same masks the predicates test, although each predicate writes
	 * its mask as a literal.
	 */
	static final int BIT_8 = 8;
	static final int BIT_2 = 2;
	static final int BIT_1 = 1;
	public int visibleState;
	public int flags;
	int index;
	static final int BIT_4 = 4;
	public static int nextId;
	
	/**
	 * Every predicate masks the product of flags and the same multiplier, not flags itself, so the
	 * bits tested are those of that product.
	 */
	public boolean hasBitOne(int dummy) {
		try {
			return 0 != (flags * 1599394047 & 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.p(" + ')');
		}
	}

	public boolean hasBitTwo() {
		return 0 != (1599394047 * flags & 2);
	}

	public boolean hasBitTwoAt(int dummy) {
		try {
			return 0 != (1599394047 * flags & 2);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.s(" + ')');
		}
	}

	public boolean hasBitFour(int dummy) {
		try {
			return 0 != (flags * 1599394047 & 4);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.i(" + ')');
		}
	}

	public boolean hasBitEight(byte dummy) {
		try {
			return 0 != (1599394047 * flags & 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.q(" + ')');
		}
	}
	
   public boolean isBitOne() {
		return 0 != (flags * 1599394047 & 1);
	}

	public boolean checkBitOne() {
		return 0 != (flags * 1599394047 & 1);
	}

	public boolean isBitEight() {
		return 0 != (1599394047 * flags & 8);
	}

	public boolean isBitTwo() {
		return 0 != (1599394047 * flags & 2);
	}

	public boolean checkBitEight() {
		return 0 != (1599394047 * flags & 8);
	}

	public boolean checkBitTwo() {
		return 0 != (1599394047 * flags & 2);
	}

	public boolean isBitFour() {
		return 0 != (flags * 1599394047 & 4);
	}

	public boolean checkBitFour() {
		return 0 != (flags * 1599394047 & 4);
	}

	public boolean testBitEight() {
		return 0 != (1599394047 * flags & 8);
	}

	FlaggedNode() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.<init>(" + ')');
		}
	}

	public boolean hasBitEightSet() {
		return 0 != (1599394047 * flags & 8);
	}
	
	public boolean testBitOne() {
		return 0 != (flags * 1599394047 & 1);
	}
	
	// Moves the frame to the end of its parent's child order (or of the root list).
	static void unlinkNode(FrameContext context, ComponentFrame frame, int dummy) {
		try {
			if (null != frame) {

				// The decoded cacheKeyAs serves as the frame's position in parent.childLocs. A
				// value of -1 sends the frame to the root-list branch instead.
				if (-1 != frame.cacheKeyAs * -1239780273) {
					// The parent is found through the decoded blockingMask. If no parent is found,
					// the call changes nothing.
					ComponentFrame parent = context.findEntry(1319897633 * frame.blockingMask, (byte) -17);
					if (null != parent) {
						// While childLocsGa still shares the childLocs array, a fresh array is
						// built so childLocs keeps its order. The frame goes last and the others
						// keep their relative order, so [A,B,C,D] with B at position 1 becomes
						// [A,C,D,B].
						if (parent.childLocs == parent.childLocsGa) {
							parent.childLocsGa = new ComponentFrame[parent.childLocs.length];
							parent.childLocsGa[parent.childLocsGa.length - 1] = frame;
							ArrayUtil.copy(parent.childLocs, 0, parent.childLocsGa, 0, frame.cacheKeyAs * -1239780273);
							ArrayUtil.copy(parent.childLocs, 1 + frame.cacheKeyAs * -1239780273, parent.childLocsGa, frame.cacheKeyAs * -1239780273,
									parent.childLocs.length - frame.cacheKeyAs * -1239780273 - 1);
						} else {
							int pos = 0;
							ComponentFrame[] siblings = parent.childLocsGa;

							// childLocsGa already holds its own order, so the frame is located by
							// identity. If it is absent, nothing is moved.
							for (; pos < siblings.length && siblings[pos] != frame; ++pos) {
								;
							}

							if (pos >= siblings.length) {
								return;
							}

							// Shifts the later siblings one slot left over the frame, then stores
							// the frame in the last slot.
							ArrayUtil.copy(siblings, 1 + pos, siblings, pos, siblings.length - pos - 1);
							siblings[parent.childLocsGa.length - 1] = frame;
						}

					}
				} else {
					// Root frames are reordered in the array returned by getEntriesCopyChecked,
					// using the same search and left shift.
					ComponentFrame[] entries = context.getEntriesCopyChecked((byte) -20);

					int pos;
					for (pos = 0; pos < entries.length; ++pos) {
						if (frame == entries[pos]) {
							break;
						}
					}
					if (pos >= entries.length) {
						return;
					}
					ArrayUtil.copy(entries, 1 + pos, entries, pos, entries.length - pos - 1);
					entries[entries.length - 1] = frame;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.w(" + ')');
		}
	}
		
	// Moves the frame to the front of its parent's child order (or of the root list).
	static void insertNodeFirst(FrameContext context, ComponentFrame frame, byte dummy) {
		try {
			if (null != frame) {
				if (-1 != frame.cacheKeyAs * -1239780273) {
					// Unlike unlinkNode, this reads the parent straight from context.entries,
					// using the low 16 bits of the decoded blockingMask.
					ComponentFrame parent = context.entries[1319897633 * frame.blockingMask & 0xFFFF];
					if (null != parent) {
						// Builds a separate childLocsGa with the frame first. Entries before its
						// position move up one and entries after it stay put, so [A,B,C,D] with C
						// at position 2 becomes [C,A,B,D].
						if (parent.childLocs == parent.childLocsGa) {
							parent.childLocsGa = new ComponentFrame[parent.childLocs.length];
							parent.childLocsGa[0] = frame;
							ArrayUtil.copy(parent.childLocs, 0, parent.childLocsGa, 1, frame.cacheKeyAs * -1239780273);
							ArrayUtil.copy(parent.childLocs, 1 + frame.cacheKeyAs * -1239780273, parent.childLocsGa, 1 + -1239780273 * frame.cacheKeyAs,
									parent.childLocs.length - frame.cacheKeyAs * -1239780273 - 1);
						} else {
							int pos = 0;
							ComponentFrame[] siblings = parent.childLocsGa;

							for (; pos < siblings.length; ++pos) {
								if (frame == siblings[pos]) {
									break;
								}
							}

							if (pos >= siblings.length) {
								return;
							}

							// Shifts the pos siblings ahead of the frame one slot right, over the
							// frame's old slot, then stores the frame at the front.
							ArrayUtil.copy(siblings, 0, siblings, 1, pos);
							siblings[0] = frame;
						}

					}
				} else {
					ComponentFrame[] entries = context.getEntriesCopyChecked((byte) -45);

					int pos;
					for (pos = 0; pos < entries.length; ++pos) {
						if (entries[pos] == frame) {
							break;
						}
					}
					if (pos >= entries.length) {
						return;
					}
					ArrayUtil.copy(entries, 0, entries, 1, pos);
					entries[0] = frame;
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.z(" + ')');
		}
	}
	
	static final void resetClientState(ScriptState state, int dummy) {
		try {
			// Pops the top int and writes it under the preferences' layerState key, then sends the
			// logout and clears the redraw request.
			GameState.preferences.writeValue(GameState.preferences.layerState, state.indices[(state.size -= -1045117277) * 1560878347], -1135749705);
			Menu.sendLogout(1857211817);
			client.needsRedraw = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.anu(" + ')');
		}
	}
	
	public static void sendCommand(int id, boolean flag, short dummy) {
		try {
			// The command text is fetched for the current RenderOptions.language and passed with
			// id and flag to NodeCursor.processInput.
			NodeCursor.processInput(id, TextLookup.textTable.getText(RenderOptions.language, (byte) 2), flag, -1780126098);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.gv(" + ')');
		}
	}
	
	public static void resetSlot(int slot, int dummy) {
		try {
			// The dirty flag is cleared before ComponentFrame.unloadGroup runs. The slot must be a valid index
			// into dirtyFlags.
			ObjectCache2.dirtyFlags[slot] = false;
			ComponentFrame.unloadGroup(slot);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sr.n(" + ')');
		}
	}

}
