/*
 * Walks an XpLevelTable array front to back as a java.util.Iterator: hasNext compares the stored
 * position with the array length, and next moves the position before reading. Removal, add and
 * clear always throw. The file also holds static script handlers that take arguments from, or put
 * results onto, a ScriptState's stacks by moving state.size or state.cursor, plus a gcd helper.
 * Most methods catch RuntimeException and rethrow what ErrorWrapper.wrap returns for it together
 * with a short tag.
 */
package unnamed;

import java.util.Iterator;

public class ItemIterator implements Iterator {
	/**
	 * The array reference given to the constructor; iteration reads whatever it holds at the time.
	 */
	XpLevelTable[] items;
	/**
	 * Stored position; every read multiplies it by the same factor before comparing or indexing.
	 */
	int index;
	public static int totalCount;

	@Override
	public Object next() {
		try {
			// Moves the stored position first, then reads the slot one below the new position;
			// past the end the array access throws, and the exception is wrapped.
			return items[(index += 1801109509) * -1908142899 - 1];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.next(" + ')');
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return index * -1908142899 < items.length;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.hasNext(" + ')');
		}
	}

	/**
	 * Same step as next, without the exception wrapping.
	 */
	public Object nextItem() {
		return items[(index += 1801109509) * -1908142899 - 1];
	}

	@Override
	public void remove() {
		try {
			// Removal is not supported; the exception is caught just below and rethrown wrapped.
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.remove(" + ')');
		}
	}

	/**
	 * Same test as hasNext, without wrapping.
	 */
	public boolean hasMoreItems() {
		return index * -1908142899 < items.length;
	}

	public boolean hasMoreItemsAlt() {
		return index * -1908142899 < items.length;
	}

	/**
	 * Keeps the given reference; a null array only fails later, when hasNext reads its length.
	 */
	ItemIterator(XpLevelTable[] items) {
		try {
			this.items = items;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.<init>(" + ')');
		}
	}

	public void add(){
		throw new UnsupportedOperationException();
	}

	public void clear(){
		throw new UnsupportedOperationException();
	}

	static final void pushPackageName(ScriptState state, byte ignored) {
		try {
			// Moves state.size and reads the sector index at its new position; pushOpcode moves it
			// with the opposite sign to store a result.
			int sectorIndex = state.indices[(state.size -= -1045117277) * 1560878347];
			if (null == ScriptOpHandler.sectors[sectorIndex]) {
				// Each successful path pushes exactly one string, so a missing sector gives an
				// empty string.
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			} else {
				String name = ScriptOpHandler.sectors[sectorIndex].entries[0].displayName;
				if (null == name) {
					state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
				} else {
					// Keeps the text before the first ':' (char 58), e.g. "abc:def" gives "abc"; a
					// name with no ':' makes indexOf return -1, substring throws, and the
					// exception is wrapped below.
					state.values[(state.cursor += 156841511) * 217504151 - 1] = name.substring(0, name.indexOf(58));
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.aqn(" + ')');
		}
	}

	static final void pushOpcode(ScriptState state, int ignored) {
		try {
			// Reads from the secondary queue while state.dirty is set, and from the primary queue
			// otherwise.
			ScriptFrame q = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ComponentFrame comp = q.current;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -215416417 * comp.modelFlagDg;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.qa(" + ')');
		}
	}

	static final void pushCameraZoom(ScriptState state, int ignored) throws FrameReadException {
		try {
			// A single move of state.size covers both arguments; the first is read at that
			// position and the second one after it.
			state.size -= -2090234554;
			int component = state.indices[state.size * 1560878347];
			int millis = state.indices[1 + state.size * 1560878347];
			// The one value is used for x, y and z alike.
			Vector3 vector = Vector3.of(component, component, component);
			// -1 stands for an unbounded component.
			if (-1.0F == vector.x) {
				vector.x = Float.POSITIVE_INFINITY;
			}

			if (vector.y == -1.0F) {
				vector.y = Float.POSITIVE_INFINITY;
			}

			if (-1.0F == vector.z) {
				vector.z = Float.POSITIVE_INFINITY;
			}

			UiRoot.sharedPool.setTargetMin(vector, 1234212967);
			// The second argument is in milliseconds and is passed on as seconds, e.g. 500 becomes
			// 0.5F.
			UiRoot.sharedPool.validate((float) millis / 1000.0F, (byte) 8);
			vector.release();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.ajt(" + ')');
		}
	}

	/**
	 * Euclid's algorithm, after a swap so that a is not smaller than b. E.g. (12, 18) swaps to
	 * (18, 12); 18 % 12 = 6 gives (12, 6); 12 % 6 = 0 gives (6, 0), so 6 is returned. If b is 0
	 * the result is a, and (0, 0) returns 0.
	 */
	public static int gcd(int a, int b, int ignored) {
		try {
			if (b > a) {
				int temp = a;
				a = b;
				b = temp;
			}

			int remainder;
			for (; 0 != b; b = remainder) {
				remainder = a % b;
				a = b;
			}

			return a;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.s(" + ')');
		}
	}

	public static SceneLayer getTypeTable(int ignored) {
		try {
			return DisplaySettings.currentRegion;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.dl(" + ')');
		}
	}

	static final void setRenderPriorityFromStack(ComponentFrame frame, FrameContext context, ScriptState state, byte ignored) {
		try {
			// Takes the priority the same way pushPackageName takes its index and stores it in the
			// frame through its multiplier; the redraw mark follows the change.
			frame.renderPriorityBe = state.indices[(state.size -= -1045117277) * 1560878347] * 1145599643;
			FrameUpdater.markRedraw(frame, (byte) -92);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "tk.cp(" + ')');
		}
	}
}
