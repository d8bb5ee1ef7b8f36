/*
 * Holds two parallel arrays, ids and alphas, either taken as passed or copied from a cache entry's
 * targets and shifts into eight padded slots. It also hosts static client helpers: a one-time
 * handler registration, script operations that read or write the script state's int stack, and the
 * game-state switch, which runs its enter and leave actions before storing the new state.
 */
package unnamed;

public class CacheIndexData {

	/**
	 * Keeps the caller's arrays by reference, so later writes through them show up here; nothing
	 * checks their lengths.
	 */
	public CacheIndexData(int[] indices, short[] sizes) {
		try {
			ids = indices;
			alphas = sizes;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xb.<init>(" + ')');
		}
	}

	/**
	 * Always builds eight-slot arrays with the entry's pairs at the front and -1 after them, so
	 * three targets give ids {t0, t1, t2, -1, -1, -1, -1, -1}. The copy length comes from
	 * varpTargets alone, so more than eight targets or a shorter varpShifts throws, and the catch
	 * wraps it.
	 */
	public CacheIndexData(CacheEntry2 cacheentry2) {
		try {
			ids = new int[8];
			alphas = new short[8];
			int length = 0;
			if (null != cacheentry2.varpTargets && null != cacheentry2.varpShifts) {
				length = cacheentry2.varpTargets.length;
				System.arraycopy(cacheentry2.varpTargets, 0, ids, 0, length);
				System.arraycopy(cacheentry2.varpShifts, 0, alphas, 0, length);
			}
			// Starts at the copied length; when either source array is null, length stays 0 and
			// all eight slots get -1.
			for (int i = length; i < 8; i++) {
				ids[i] = -1;
				alphas[i] = (short) -1;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xb.<init>(" + ')');
		}
	}

	/**
	 * A second registration while a handler is already set throws IllegalStateException, which the
	 * catch wraps.
	 */
	public static void registerHandler(Handler handler, int i) {
		try {
			if (null != HandlerHolder.handler) {
				throw new IllegalStateException("");
			}
			HandlerHolder.handler = handler;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xb.p(" + ')');
		}
	}

	/**
	 * Reads two consecutive stack entries after the size update: the first becomes primaryLimit
	 * and the second secondaryLimit, each cast to short. Zero or less falls back to 256 or 205,
	 * and this includes values that wrap negative: 40000 casts to -25536 and becomes 256.
	 */
	static final void setLimits(ScriptState state, int i) {
		try {
			state.size -= -2090234554;
			client.primaryLimit = (short) state.indices[state.size * 1560878347];
			if (client.primaryLimit <= 0) {
				client.primaryLimit = 256;
			}
			client.secondaryLimit = (short) state.indices[state.size * 1560878347
					+ 1];
			if (client.secondaryLimit <= 0) {
				client.secondaryLimit = 205;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xb.api(" + ')');
		}
	}

	/**
	 * Pushes the friends chat member count, or 0 when there is no member list.
	 */
	static final void pushSoundVolume(ScriptState state, short i) {
		try {
			if (DefinitionDecoder.sharedModels != null)
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (FriendsChatState.memberCount
						* 1413571943);
			else
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xb.xz(" + ')');
		}
	}

	/**
	 * Switches the game state and runs the enter and leave actions for it. Asking for the current
	 * state does nothing. States 11 and 12 start the game login (TextStyle.isLoginBusy), and 4 and
	 * 7 (7 except when coming from state 1) the lobby login (FlagHolder.isReady, which entering 2 or
	 * 9 also runs); where the login does not start, the method returns early, with gameState
	 * unchanged.
	 */
	public static void changeGameState(int stateId, int signature) {
		try {
			if (625121461 * client.gameState == stateId) {
				return;
			}
			if (client.stateTimer != 0) {
				client.stateTimer = 0;
			}
			if (stateId == 2 || stateId == 9) {
				FlagHolder.isReady(-293210541);
			}
			// Every target except 2 cancels and drops the background task, so only entering state
			// 2 keeps it.
			if (2 != stateId && BackgroundTasks.task != null) {
				BackgroundTasks.task.cancel((byte) -119);
				BackgroundTasks.task = null;
			}
			if (10 == stateId) {
				FlagConfigC.resetWorldState((0 == (625121461 * client.gameState)) || (16 == (client.gameState * 625121461)) || (-485036517 * client.rootInterface != -477034953 * ModelData.DEFAULT_DEFINITION.scaleA), (byte) 77);
			}
			if (14 == stateId) {
				boolean fullReplay;
				// When offsetB is -1, a full replay happens only when coming from state 11 or 12;
				// otherwise it happens when the root interface differs from offsetB.
				if (-985271397 * ModelData.DEFAULT_DEFINITION.offsetB == -1) {
					fullReplay = (11 == 625121461 * client.gameState || 12 == 625121461 * client.gameState);
				} else {
					fullReplay = client.rootInterface * -485036517 != ModelData.DEFAULT_DEFINITION.offsetB * -985271397;
				}
				ClientSession.resetSession(fullReplay, (byte) -45);
			}
			if (stateId == 11 || 12 == stateId) {
				if (!TextStyle.isLoginBusy(-1431471527)) {
					return;
				}
			} else if (4 != stateId && (7 != stateId || 625121461 * client.gameState == 1)) {
				if (16 == stateId) {
					GameReset.run(-740527467);
				}
			} else if (!FlagHolder.isReady(-293210541)) {
				return;
			}
			if (ScriptOps.isSupportedType(stateId, (byte) -20)) {
				client.worldView.resetLoadProgress(879511038);
			}
			if (stateId == 15 || 10 == stateId) {
				PlayerState.refreshNotice(998439626);
			}
			// Both flags classify a state by the same three tests. The logger toggles only when
			// the class changes, and it is passed true when the new state falls outside the class.
			int newChat = ((stateId == 6) || Axis.isSpecialKey(stateId, -155196794) || WidgetType.isAllowedType(stateId, (short) 2047)) ? 1 : 0;
			int oldChat = ((6 == (625121461 * client.gameState)) || Axis.isSpecialKey(625121461 * client.gameState, 1337875436) || WidgetType.isAllowedType(625121461 * client.gameState,
					(short) 2047)) ? 1 : 0;
			if (newChat != oldChat) {
				ErrorLogger.instance.toggle(newChat == 0, -116416661);
			}
			if (ScriptOps.isSupportedType(stateId, (byte) -6) || 2 == stateId || 9 == stateId) {
				Config.instance.apply();
			}
			// Stored last, so every earlier read of gameState in this method sees the previous
			// state.
			client.gameState = stateId * 898340253;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "xb.gy(" + ')');
		}
	}

	public short[] alphas;
	public int[] ids;
}
