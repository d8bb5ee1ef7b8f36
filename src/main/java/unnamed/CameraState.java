/*
 * Holds one channel setting whose range and default depend on the owner's context level, plus two
 * static routines for the client. The key field stores each written value multiplied by
 * 2127848689, and every read multiplies by -1983247343, so range checks test the read-back value.
 * The size, count, mode, limit, offset and initial-state queries give 4 when the context level
 * exceeds 1 and 2 otherwise. The clamp methods reset a value outside 0 to 4 to that default.
 * advanceCamera eases two camera coordinates and turns yaw and pitch on each tick, and sendMessage
 * swaps in new login details and switches the game state.
 */
package unnamed;

public class CameraState extends Channel {

	public static final int LEVEL_ZERO = 0;
	public static final int LEVEL_ONE = 1;
	public static final int LEVEL_TWO = 2;
	public static final int LEVEL_THREE = 3;
	public static final int LEVEL_FOUR = 4;

	/**
	 * Eases the two tracked coordinates toward client.cameraX and client.fixedCameraZ in
	 * proportion to elapsed time, then turns yaw and pitch by their speeds and lets
	 * CameraAdjustingWidget finish the update. Both coordinates are kept in scaled form, so each
	 * read multiplies by one constant and each write adds the step times another.
	 */
	static final void advanceCamera(long elapsed) {
		try {
			int targetX = 422829379 * client.cameraX;
			int targetY = 66167867 * client.fixedCameraZ;

			// move each value toward its target, at least one unit per call
			int difference;
			int step;
			// The step is difference*elapsed/320. With difference 100 and elapsed 20 it is 6. With
			// elapsed 1 it rounds to 0 and is raised to 1, so the camera never stalls short of the
			// target. With elapsed 400 it would be 125 and is cut to 100, so it never overshoots.
			// Negative differences mirror this: a zero step becomes -1, and a step past the target
			// is limited to the difference.
			if(targetX != -910420039 * ObjectTile.lastRevision) {
				difference = targetX - -910420039 * ObjectTile.lastRevision;
				step = (int)(elapsed * (long)difference / 320L);

				if(difference > 0) {
					if(0 == step) {
						step = 1;
					}else if(step > difference) {
						step = difference;
					}
				}else if(0 == step) {
					step = -1;
				}else if(step < difference) {
					step = difference;
				}
				ObjectTile.lastRevision += -593707383 * step;
			}

			// Same easing for the second coordinate, with the same minimum of one unit and the
			// same cap at the remaining difference.
			if(targetY != -93558441 * EntryDefinition.counter) {
				difference = targetY - EntryDefinition.counter * -93558441;
				step = (int) (difference * elapsed / 320L);
				if(difference > 0) {
					if(0 == step) {
						step = 1;
					} else if(step > difference) {
						step = difference;
					}
				} else if(0 == step) {
					step = -1;
				} else if(step < difference) {
					step = difference;
				}
				EntryDefinition.counter += step * 1096979047;
			}

			// Yaw and pitch turn by speed*elapsed/5, and nothing here clamps them. For example,
			// speed 2 over elapsed 20 adds 8.
			client.cameraYaw += client.cameraYawSpeed * elapsed / 40.0F * 8.0F;
			client.cameraPitch += elapsed * client.cameraPitchSpeed / 40.0F * 8.0F;

			CameraAdjustingWidget.adjustCamera((byte)0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aij.ii(").append(')').toString());
		}
	}

	/**
	 * lookup and stateOf ignore the index and always give 1.
	 */
	@Override
	int lookup(int index) {
		return CameraState.LEVEL_ONE;
	}

	/**
	 * setLength, apply, setPosition and setBound store the value in scaled form with no range
	 * check; only the clamp methods enforce 0 to 4.
	 */
	@Override
	void setLength(int value) {
		this.key = value * 2127848689;
	}

	@Override
	int stateOf(int index, byte dummy) {
		try {
			return CameraState.LEVEL_ONE;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aij.s(").append(')').toString());
		}
	}

	/**
	 * Replaces any read-back value below 0 or above 4, for example 6, with initialState; the
	 * argument is unused. clampRange and clampState do the same.
	 */
	public void normalizeState(int state) {
		try {
			if(CameraState.LEVEL_ZERO > (-1983247343 * this.key) || this.key * -1983247343 > CameraState.LEVEL_FOUR) {
				this.key = 2127848689 * this.initialState((byte)24);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aij.z(").append(')').toString());
		}
	}

	/**
	 * Gives 4 when the owner's context level is above 1 and 2 otherwise; getCount, getMode,
	 * getLimit, getOffset and initialState repeat this rule.
	 */
	@Override
	int getSize() {
		if(owner.getContext(277145602).getLevel((byte)-115)>CameraState.LEVEL_ONE) {
			return CameraState.LEVEL_FOUR;
		} else {
			return CameraState.LEVEL_TWO;
		}
	}

	@Override
	int getCount() {
		if(owner.getContext(1162439654).getLevel((byte)-18)>CameraState.LEVEL_ONE) {
			return CameraState.LEVEL_FOUR;
		} else {
			return CameraState.LEVEL_TWO;
		}
	}

	@Override
	int initialState(byte dummy) {
		try {
			if(owner.getContext(1418825124).getLevel((byte)-60)>CameraState.LEVEL_ONE) {
				return CameraState.LEVEL_FOUR;
			} else {
				return CameraState.LEVEL_TWO;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aij.p(").append(')').toString());
		}
	}


	@Override
	void apply(int value, int dummy) {
		try {
			this.key = value * 2127848689;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aij.q(").append(')').toString());
		}
	}

	public int getState(int dummy) {
		try {
			return -1983247343 * this.key;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aij.v(").append(')').toString());
		}
	}

	@Override
	int getMode() {
		if(owner.getContext(-1096090804).getLevel((byte)-126)>CameraState.LEVEL_ONE) {
			return CameraState.LEVEL_FOUR;
		} else {
			return CameraState.LEVEL_TWO;
		}
	}

	@Override
	void setPosition(int value){
		this.key = 2127848689 * value;
	}

	@Override
	int getLimit() {
		if(owner.getContext(-181876931).getLevel((byte)-69)>CameraState.LEVEL_ONE) {
			return CameraState.LEVEL_FOUR;
		} else {
			return CameraState.LEVEL_TWO;
		}
	}

	@Override
	void setBound(int value) {
		this.key = value * 2127848689;
	}

	public void clampRange() {
		if(CameraState.LEVEL_ZERO > (-1983247343 * this.key) || this.key * -1983247343 > CameraState.LEVEL_FOUR) {
			this.key = 2127848689 * this.initialState((byte)124);
		}
	}

	@Override
	int getOffset() {
		if(owner.getContext(995569940).getLevel((byte)-28)>CameraState.LEVEL_ONE) {
			return CameraState.LEVEL_FOUR;
		} else {
			return CameraState.LEVEL_TWO;
		}
	}

	public void clampState() {
		if(CameraState.LEVEL_ZERO > (-1983247343 * this.key) || this.key * -1983247343 > CameraState.LEVEL_FOUR) {
			this.key = 2127848689 * this.initialState((byte)116);
		}
	}


	public static void sendMessage(String username, String password, int dummy) {
		try {
			// A username over 320 characters is dropped silently, and so is any call while
			// ValuePairCondition reports it is not ready to connect. Nothing is changed in either
			// case.
			if(username.length() > 320) {
				return;
			}

			if(!ValuePairCondition.isReadyToConnect(1560878347)) {
				return;
			}

			// The old connection is closed and state is reset before the new username and password
			// are stored, and only then does the game state change to 11.
			client.connection.closeConnection(768319555);
			GameMode.resetState((byte)32);
			LoginManager.username = username;
			LoginManager.password = password;
			CacheIndexData.changeGameState(11, -1853485681);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("aij.k(").append(')').toString());
		}
	}

	public CameraState(int index, SaveState save) {
		super(index, save);
	}

	public CameraState( SaveState save) {
		super(save);
	}
}
