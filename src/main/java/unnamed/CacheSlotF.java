/*
 * Holds a settings key and looks up its value in CameraController.sharedSettings, falling back to
 * 100 once a lookup has failed, and adds static helpers that store config indices and act on
 * ScriptState stacks. The failed flag is the only instance state that changes: indexOf and count
 * set it when getSetting throws LoadException, and the mark methods set it directly, after which
 * both lookups return 100 without querying again. Nothing in this class resets it to false.
 */
package unnamed;

public class CacheSlotF implements Identifiable {

	boolean failed;

	final String key;

	static Sprite[] cacheEntries;

	CacheSlotF(String key) {
		try {
			this.key = key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.<init>(").append(')').toString());
		}
	}

	@Override
	public int indexOf(short value) {
		try {
			// A latched failure short-circuits the lookup, so a bad key reports its error once
			// rather than on every call.
			if (this.failed) {
				return 100;
			}
			try {
				return CameraController.sharedSettings.getSetting(key, 4819338);
			} catch (LoadException failure) {
				// Reports the failure's message, scaled error code and cause under the default
				// context before latching the flag.
				WidgetMatcher.reportError(ErrorContext.DEFAULT, failure.message, -469702291 * failure.errorCode, failure.getCause(), (short) -12280);
				this.failed = true;
				return 100;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.p(").append(')').toString());
		}
	}

	@Override
	public InputHandler2 getNodeAt(int index) {
		try {
			// Returns the same shared InputHandler2.press constant whatever the index, as first
			// and last do.
			return InputHandler2.press;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.s(").append(')').toString());
		}
	}

	void markFailed(int tick) {
		try {
			failed = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.u(").append(')').toString());
		}
	}

	void markDone() {
		failed = true;
	}

	@Override
	public InputHandler2 first() {
		return InputHandler2.press;
	}

	boolean isFailed(int tick) {
		try {
			return failed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.c(").append(')').toString());
		}
	}

	@Override
	public InputHandler2 last() {
		return InputHandler2.press;
	}

	@Override
	public int count() {
		if (failed) {
			return 100;
		}
		try {
			return CameraController.sharedSettings.getSetting(key, -1363721036);
		} catch (LoadException failure) {
			WidgetMatcher.reportError(ErrorContext.DEFAULT, failure.message, -469702291 * failure.errorCode, failure.getCause(), (short) -23926);
			failed = true;
			return 100;
		}
	}

	void markAborted() {
		failed = true;
	}

	static void setAudioState(int x, int y, int flags) {
		try {
			ActionController.originX = x * -1711387813;
			ActionController.originY = 709070041 * y;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.as(").append(')').toString());
		}
	}

	public static void loadMinimapSettings(ComponentEnv config, byte unused) {
		try {
			// Resolves ten named entries through config.indexOfName and stores each result,
			// multiplied by a per-field constant, in a static field of another class.
			SessionState.statusKeyQ = config.indexOfName("hint_headicons", (byte) 98) * -607923949;
			FlagConfigA.statusKey = config.indexOfName("hint_mapmarkers", (byte) 36) * 1321792119;
			FlagConfigB.sharedCount = config.indexOfName("mapflag", (byte) 58) * -437336797;
			FlagConfigC.pendingIndex = config.indexOfName("cross", (byte) 40) * -1100229567;
			SessionState.statusKeyN = config.indexOfName("mapdots", (byte) 60) * -282058465;
			SessionState.statusKeyX = config.indexOfName("name_icons", (byte) 115) * 607509113;
			FlagConfigD.counter = config.indexOfName("floorshadows", (byte) 69) * -638475481;
			FlagConfigE.sequence = config.indexOfName("compass", (byte) 3) * 1335192107;
			SessionState.statusKeyR = config.indexOfName("otherlevel", (byte) 9) * 1261345615;
			FlagConfigF.pendingCount = config.indexOfName("hint_mapedge", (byte) 32) * 641573919;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.s(").append(')').toString());
		}
	}

	static final void playMusicTrack(ScriptState state, int tick) {
		try {
			IdResolver.clearPlayers(true, (byte) 68);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.sz(").append(')').toString());
		}
	}

	static final void queryPendingAction(ScriptState state, byte unused) {
		try {
			// Adjusts state.size once to reach the two inputs, at the scaled position and the slot
			// after it, then adjusts it again to write one result.
			state.size -= -2090234554;
			int groupId = state.indices[state.size * 1560878347];
			int childId = state.indices[1 + 1560878347 * state.size];
			// When MathUtil2.enabled is false no update is requested and the result is 0;
			// otherwise the result is 1 only if ViewportBounds.window is non-null after
			// requestUpdate returns.
			if (MathUtil2.enabled) {
				SampleRates.requestUpdate(3, groupId, childId, false, 1768460321);
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null != ViewportBounds.window ? 1 : 0;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mu.ahg(").append(')').toString());
		}
	}

}
