package unnamed;

/**
 * The per-frame step the client's frame passes run before the root interface, given the keyboard
 * and the cycle, and the game tick's step after its frame timers. The frame step is the camera's
 * keys, written from the camera's readers: the tree applies a yaw and a pitch speed each frame
 * (Position3.updateCamera, CameraState.advanceCamera) and halves each at every tick that no input
 * marked (ClientStateManager: yawInputActive, pitchInputActive), and nothing else sets them. The
 * tick step's work nothing in the tree holds or implies: it reads nothing and changes nothing.
 */
public class SceneUpdater {

	/** The speed a held arrow key gives: the yaw's (16384 to a turn) and the pitch's, per 6 ms of frame. */
	static final float YAW_SPEED = 24.0F;
	static final float PITCH_SPEED = 12.0F;

	/**
	 * While Left or Right (key ids 96, 97) is held, the camera turns at YAW_SPEED, and while Up or
	 * Down (98, 99) is held, it tilts at PITCH_SPEED; two opposite keys cancel.
	 */
	static void update(KeyHandler keyboard, int cycle) {
		// Both keys or neither leave the speed and the input flag as they were, so the tick's
		// halving slows the turn once the keys are let go.
		if (keyboard.isHeld(96) != keyboard.isHeld(97)) {
			// Left, key 96, gives the negative yaw speed.
			client.cameraYawSpeed = keyboard.isHeld(96) ? -YAW_SPEED : YAW_SPEED;
			client.yawInputActive = true;
		}
		if (keyboard.isHeld(98) != keyboard.isHeld(99)) {
			// Up, key 98, gives the positive pitch speed.
			client.cameraPitchSpeed = keyboard.isHeld(98) ? PITCH_SPEED : -PITCH_SPEED;
			client.pitchInputActive = true;
		}
	}

	static void update(byte check) {
	}
}
