package unnamed;

/**
 * The modifier key that menu actions and walk clicks report in their packets.
 */
public class KeyState {
	/**
	 * Key code of the control key, the modifier a click reports (81 is shift).
	 */
	static final int MODIFIER_KEY = 82;

	/**
	 * Whether the control key is held on the shared keyboard; the packets write it as 1 or 0.
	 */
	static boolean modifierHeld(int dummy) {
		// 82 picks control, so every walk click and menu action reports control; shift's 81 is
		// never asked for here.
		return Config.keyboard.isHeld(MODIFIER_KEY);
	}
}
