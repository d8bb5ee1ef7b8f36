/*
 * Static coordinate transforms for quarter-turn rotations. One family works within 0..7 and
 * another within 0..4095. Footprint variants shift by object width or length. Every transform
 * masks rotation with & 3, so any int maps to a case from 0 to 3. The class also holds script
 * handlers that pop ids from a ScriptState and push results, and a reader that fills linkedId on
 * already-decoded slots. The constructor always throws, so only the statics are used.
 */
package unnamed;

public class MapRotation {
	/**
	 * Picks x, y, 7-x or 7-y. For (2,5), rotation 2 gives 5, and rotation 5 masks to 1 and also
	 * gives 5.
	 */
	public static int rotateTileA(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0) {
			return x;
		} else if (1 == rotation) {
			return y;
		} else if (2 == rotation) {
			return 7 - x;
		} else {
			return 7 - y;
		}
	}

	/**
	 * Picks y, 4095-x, 4095-y or x. For (100,200), rotation 1 gives 3995.
	 */
	public static int rotateLandscapeA(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return y;
		} else if (1 == rotation) {
			return 4095 - x;
		} else if (rotation == 2) {
			return 4095 - y;
		} else {
			return x;
		}
	}

	/**
	 * Same mapping as rotateTileA.
	 */
	public static int rotateTileB(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0) {
			return x;
		} else if (1 == rotation) {
			return y;
		} else if (2 == rotation) {
			return 7 - x;
		} else {
			return 7 - y;
		}
	}

	/**
	 * Same mapping as rotateTileA.
	 */
	public static int rotateTileC(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0) {
			return x;
		} else if (1 == rotation) {
			return y;
		} else if (2 == rotation) {
			return 7 - x;
		} else {
			return 7 - y;
		}
	}

	/**
	 * Same mapping as rotateLandscapeA.
	 */
	public static int rotateLandscapeB(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return y;
		} else if (1 == rotation) {
			return 4095 - x;
		} else if (rotation == 2) {
			return 4095 - y;
		} else {
			return x;
		}
	}

	/**
	 * The pattern of rotateLandscapeA within 0..7: for (2,5), rotation 1 gives 5.
	 */
	public static int rotateTileD(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0) {
			return y;
		} else if (rotation == 1) {
			return 7 - x;
		} else {
			return rotation == 2 ? 7 - y : x;
		}
	}

	/**
	 * The pattern of rotateTileA over 0..4095: for (100,200), rotation 2 gives 3995.
	 */
	public static int rotateLandscapeC(int x, int y, int rotation) {
		rotation &= 3;
		if (0 == rotation) {
			return x;
		} else if (rotation == 1) {
			return y;
		} else if (rotation == 2) {
			return 4095 - x;
		} else {
			return 4095 - y;
		}
	}

	MapRotation() throws Throwable {
		try {
			// Error is not a RuntimeException, so it passes the catch unwrapped and every
			// construction fails.
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nm.<init>(" + ')');
		}
	}

	/**
	 * Same mapping as rotateTileA.
	 */
	public static int rotateTileE(int x, int y, int rotation) {
		rotation &= 3;
		if (rotation == 0) {
			return x;
		} else if (1 == rotation) {
			return y;
		} else if (2 == rotation) {
			return 7 - x;
		} else {
			return 7 - y;
		}
	}

	// Odd orientations swap width and length before rotating.
	public static int rotateBoundsA(int x, int y, int rotation, int width, int length, int orientation) {
		if (1 == (orientation & 1)) {
			int swap = width;
			width = length;
			length = swap;
		}

		// The orientation parameter is reused for the masked rotation, so the swap has to read it
		// first. For x 6 and width 2, rotation 1 gives 7-6-1 = 0, keeping the footprint inside
		// 0..7.
		orientation = rotation & 3;
		if (orientation == 0) {
			return y;
		} else if (orientation == 1) {
			return 7 - x - (width - 1);
		} else {
			return 2 == orientation ? 7 - y - (length - 1) : x;
		}
	}

	/**
	 * Same logic as rotateBoundsA.
	 */
	public static int rotateBoundsB(int x, int y, int rotation, int width, int length, int orientation) {
		if (1 == (orientation & 1)) {
			int swap = width;
			width = length;
			length = swap;
		}

		orientation = rotation & 3;
		if (orientation == 0) {
			return y;
		} else if (orientation == 1) {
			return 7 - x - (width - 1);
		} else {
			return 2 == orientation ? 7 - y - (length - 1) : x;
		}
	}

	static final void openInterface(ScriptState state, int unused) {
		try {
			// The dirty flag selects the secondary queue instead of the primary one.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ClientResetHandler.applyFrameState(region.current, region.nodeList, true, 2, state, (byte) 44);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nm.hi(" + ')');
		}
	}

	static final void dispatchObjectAction(ScriptState state, int unused) {
		try {
			// Pops one int as the widget id.
			state.size -= -1045117277;
			int widgetId = state.indices[state.size * 1560878347];
			ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 71);
			StringEscaper.pushKeyInput(widget, state, (byte) -77);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nm.kx(" + ')');
		}
	}

	static final void pushPlayerInfo(ScriptState state, short unused) {
		try {
			state.size -= -1045117277;
			int entryId = state.indices[state.size * 1560878347];
			Decoder entry = IndexLoader.lookupEntry(entryId, -149632025);
			// Both branches push four ints and three strings in the same interleaved order. A
			// missing entry pushes -1, "", 0, "", 0, 0, "", so the stack shape does not depend on
			// the lookup.
			if (null != entry) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = entry.flags * 1599394047;
				state.values[(state.cursor += 156841511) * 217504151 - 1] = entry.title;
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = entry.resolveSize(1579304395);
				state.values[(state.cursor += 156841511) * 217504151 - 1] = entry.getText(1456393821);
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = entry.linkedId * 1471169253;
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = entry.defaultCode * 729868717;
				state.values[(state.cursor += 156841511) * 217504151 - 1] = entry.subtitle;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nm.aqc(" + ')');
		}
	}

	static final void pollStatus(ScriptState state, short unused) {
		try {
			// Does nothing while polling is off.
			if (client.pollingEnabled) {
				FrameLinker.kind3.fetchQuietly(1522468435);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nm.asx(" + ')');
		}
	}

	static final void showMenu(ScriptState state, byte unused) {
		try {
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 8);
			// The upper 16 bits of the id pick the sector, so 0x00050003 uses sectors[5].
			GameState2.applyScriptFlag(widget, ScriptOpHandler.sectors[widgetId >> 16], state, -1902641949);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nm.eh(" + ')');
		}
	}

	static void readRegionSettings(ByteBuffer2 buffer, short unused) {
		try {
			// Reads one slot index and one linked id per entry. Slots that are null are skipped,
			// but their pair is still consumed so the stream stays aligned.
			for (int i = 0; i < IndexLoader.entryCount * -1298543243; ++i) {
				int slotIndex = buffer.readSmartOrShort(1632031174);
				int linkedId = buffer.readUnsignedShort((byte) 41);
				// 65535 marks "none".
				if (linkedId == 65535) {
					linkedId = -1;
				}

				if (null != Scroller.slots[slotIndex]) {
					Scroller.slots[slotIndex].linkedId = linkedId * 2070850285;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nm.q(" + ')');
		}
	}
}
