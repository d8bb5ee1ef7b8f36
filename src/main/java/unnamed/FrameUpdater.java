/*
 * Defines five fixed instances with ids 0 to 4; the first two are disabled and the last three
 * enabled. fromIdQ and fromIdI map a value back to an instance by comparing it with each id
 * multiplied by a constant, and return null when nothing matches. The five boolean accessors all
 * return the same enabled field. The other static methods are script-stack operations, a redraw
 * flagger, and setCookie, which mirrors a settings string into a browser cookie through the
 * applet's JavaScript bridge.
 */
package unnamed;

public class FrameUpdater {

	public static final FrameUpdater	NONE		= new FrameUpdater(0, false);
	public static final FrameUpdater	DEFAULT	= new FrameUpdater(1, false);
	static final FrameUpdater			ALPHA		= new FrameUpdater(2, true);
	static final FrameUpdater			BETA		= new FrameUpdater(3, true);
	static final FrameUpdater			GAMMA		= new FrameUpdater(4, true);
	public final int					id;

	final boolean					enabled;

	FrameUpdater(int id, boolean enabled) {
		try {
			this.id = id * -284851073;
			this.enabled = enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.<init>(" + ')');
		}
	}

	/**
	 * Tests NONE, DEFAULT, ALPHA, BETA and GAMMA in that order. fromIdI has the same body.
	 */
	public static FrameUpdater fromIdQ(int value) {
		if (value == NONE.id * 340147071) {
			return NONE;
		} else if (DEFAULT.id * 340147071 == value) {
			return DEFAULT;
		} else if (FrameUpdater.ALPHA.id * 340147071 == value) {
			return FrameUpdater.ALPHA;
		} else if (BETA.id * 340147071 == value) {
			return BETA;
		} else {
			return value == GAMMA.id * 340147071 ? GAMMA : null;
		}
	}

	public boolean isFlagged() {
		return enabled;
	}

	public boolean isLocked(byte unused) {
		try {
			return enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.s(" + ')');
		}
	}

	public static FrameUpdater fromIdI(int value) {
		if (value == NONE.id * 340147071) {
			return NONE;
		} else if (DEFAULT.id * 340147071 == value) {
			return DEFAULT;
		} else if (FrameUpdater.ALPHA.id * 340147071 == value) {
			return FrameUpdater.ALPHA;
		} else if (BETA.id * 340147071 == value) {
			return BETA;
		} else {
			return value == GAMMA.id * 340147071 ? GAMMA : null;
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isHidden() {
		return enabled;
	}

	public boolean isSticky() {
		return enabled;
	}

	static final void pushFlag(ScriptState state, int unused) {
		try {
			int index = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.loader.dirty[index] ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.zp(" + ')');
		}
	}

	static void setCookie(String settings, int unused) {
		try {
			// The string is stored before the early return and before anything that can fail, so
			// client.settingsString holds the value even when no cookie is written.
			client.settingsString = settings;
			if (TextStyle.getTextMetrics((byte) 5) == ScriptCommands2.DEFAULT) {
				return;
			}
			try {
				String prefix = App.applet.getParameter(TextKey.TYPE_8.value);
				String domain = App.applet.getParameter(TextKey.TYPE_34.value);
				String cookie = prefix + "settings=" + settings + "; version=1; path=/; domain=" + domain;
				// An empty string sets the cookie to expire at the epoch with Max-Age 0, which
				// removes it. Otherwise Expires is a millisecond offset after the current clock,
				// and Max-Age gives the same span in seconds.
				if (settings.length() == 0) {
					cookie += "; Expires=Thu, 01-Jan-1970 00:00:00 GMT; Max-Age=0";
				} else {
					cookie += "; Expires=" + Platform.formatHttpDate(Clock.monotonicTime((byte) -46) + 94608000000L) + "; Max-Age=" + 94608000L;
				}

				// escape for use inside a JavaScript string literal
				cookie = cookie.replace("\\", "\\\\").replace("\"", "\\\"");
				JsBridge.evalScript(App.applet, "document.cookie=\"" + cookie + "\"", 2052075280);
			} catch (Throwable ignored) {}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.ne(" + ')');
		}
	}

	static final void pushAnd(ScriptState state, int unused) {
		try {
			// size moves by a larger step than in the one-operand ops, and two adjacent entries
			// are read. It then moves back by a smaller step, so the AND result lands one below
			// and size does not return to its start value.
			state.size -= -2090234554;
			int left = state.indices[1560878347 * state.size];
			int right = state.indices[1 + state.size * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = left & right;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.aal(" + ')');
		}
	}

	public static void markRedraw(ComponentFrame frame, byte unused) {
		try {
			// The frame's redraw slot is flagged only when its scaled cachedValueGq equals the
			// scaled last draw cycle; otherwise nothing changes.
			if (2000880525 * client.lastDrawCycle == frame.cachedValueGq * -1663698525) {
				client.redrawFlags[-2130383407 * frame.cachedValueGl] = true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.md(" + ')');
		}
	}

	static final void sendModel(ScriptState state, byte unused) throws FrameReadException {
		try {
			state.size -= -2090234554;
			int value = state.indices[1560878347 * state.size];
			// The same operand fills all three components, and the vector is released only after
			// setTargetMaxCheck has used it.
			Vector3 vector = Vector3.of(value, value, value);
			UiRoot.sharedPool.setTargetMaxCheck(vector, -1304733226);
			vector.release();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.ajs(" + ')');
		}
	}

	static final void pushAmbientMode(ScriptState state, int unused) {
		try {
			ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 74);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.modelOffsetX * 617699471;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.se(" + ')');
		}
	}

	static final void pushConstant(ScriptState state, int unused) {
		try {
			// Takes no operand: size moves by a single step and the active setting's slot value is
			// written one below. Unlike the ops that read and then write, this leaves size
			// changed.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Cleanup.activeSetting.getSlot(-1780200023).getValue((byte) -70);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.ut(" + ')');
		}
	}

	static void pushArrayElement(ScriptState state, int unused) {
		try {
			// Both operands are read in place below the scaled size before size moves: the
			// registry id at -2 and the element index at -1. The element goes into the values
			// array at the advanced cursor.
			state.values[(state.cursor += 156841511) * 217504151 - 1] = Catalog.registry.lookup(state.indices[state.size * 1560878347 - 2], 2033482132).values[state.indices[state.size * 1560878347 - 1]];
			state.size -= -2090234554;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gk.v(" + ')');
		}
	}
	/**
	 * Stand-in for the game tick's first per-tick step (ClientStateManager.updateGame, before
	 * SceneUpdater's), which the first commit does not hold: nothing in the tree says what it
	 * updates, so the tick goes on to the next step.
	 */
	static void update(byte unused) {
	}
}
