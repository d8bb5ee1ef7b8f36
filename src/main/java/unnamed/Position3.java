/*
 * Holds three final ints, set once in the constructor through fixed multipliers, plus two helpers
 * that work only on shared static state. tryLoadSession turns a saved session blob into
 * LoginManager token fields and starts a login with the token. updateCamera eases a stored camera
 * point toward the active setting's position each frame, then advances pitch and yaw and hands off
 * to CameraAdjustingWidget.
 */
package unnamed;

public class Position3 {
	public final int offsetX;
	public final int offsetY;
	public final int depth;

	Position3(int offsetX, int offsetY, int depth) {
		try {
			this.offsetX = offsetX * 2038025445;
			this.offsetY = offsetY * -2036866127;
			this.depth = depth * -493288983;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zq.<init>(" + ')');
		}
	}

	/**
	 * The blob holds two big-endian longs, token first and key second. Without a saved session,
	 * the previous token stays in place and decides the result.
	 */
	static boolean tryLoadSession(byte unused) {
		try {
			LoginManager.worldType = -606354616;
			LoginManager.loginSession = client.lobbyConnection;
			if(null != client.savedSession) {
				ByteBuffer2 buffer = new ByteBuffer2(client.savedSession);
				LoginManager.sessionToken = buffer.readLongBE2((byte) 59) * 1894149079935113873L;
				LoginManager.sessionKey = buffer.readLongBE2((byte) 90) * 6397977297566387273L;
			}

			// A negative token aborts: mode value 35 is set and false returned. Otherwise login
			// proceeds with empty name and password strings and the token.
			if(5243928944735200881L * LoginManager.sessionToken < 0L) {
				IntervalTable.setModeValue(35, (byte) 2);
				return false;
			} else {
				return SpatialPanner.prepareLogin(false, true, "", "", 5243928944735200881L * LoginManager.sessionToken);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zq.w(" + ')');
		}
	}

	static final void updateCamera(long elapsed) {
		try {
			Vector3 position = Cleanup.activeSetting.getPlacement().position;
			int targetX = (int)position.x + client.offsetJitterX * 1131243589;
			int targetZ = (int)position.z + -1756360161 * client.offsetJitterY;
			// A gap of more than 2000 units on either axis snaps both axes straight to the target
			// instead of easing; for example, current x 0 and target x 2500.
			if(-910420039 * ObjectTile.lastRevision - targetX < -2000 || -910420039 * ObjectTile.lastRevision - targetX > 2000 || EntryDefinition.counter * -93558441 - targetZ < -2000 || -93558441 * EntryDefinition.counter - targetZ > 2000) {
				ObjectTile.lastRevision = -593707383 * targetX;
				EntryDefinition.counter = 1096979047 * targetZ;
			}

			if(ObjectTile.lastRevision * -910420039 != targetX) {
				int delta = targetX - ObjectTile.lastRevision * -910420039;
				// The step is elapsed*delta/320 in long arithmetic, at least one unit toward the
				// target and never past it. Delta 640 with elapsed 20 gives 40; delta 100 with
				// elapsed 1 gives 0, raised to 1; delta 100 with elapsed 500 gives 156, cut to
				// 100.
				int step = (int)(elapsed * delta / 320L);
				if(delta > 0) {
					if(0 == step) {
						step = 1;
					} else if(step > delta) {
						step = delta;
					}
				} else if(0 == step) {
					step = -1;
				} else if(step < delta) {
					step = delta;
				}

				ObjectTile.lastRevision += -593707383 * step;
			}

			// Z eases by the same rules as x.
			if(-93558441 * EntryDefinition.counter != targetZ) {
				int delta = targetZ - EntryDefinition.counter * -93558441;
				int step = (int)(elapsed * delta / 320L);
				if(delta > 0) {
					if(step == 0) {
						step = 1;
					} else if(step > delta) {
						step = delta;
					}
				} else if(step == 0) {
					step = -1;
				} else if(step < delta) {
					step = delta;
				}

				EntryDefinition.counter += 1096979047 * step;
			}

			// Pitch and yaw grow by speed times elapsed over 6 with no clamping here, before
			// adjustCamera runs.
			client.cameraPitch += client.cameraPitchSpeed * elapsed / 6.0F;
			client.cameraYaw += elapsed * client.cameraYawSpeed / 6.0F;
			CameraAdjustingWidget.adjustCamera((byte) 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zq.ir(" + ')');
		}
	}
}
