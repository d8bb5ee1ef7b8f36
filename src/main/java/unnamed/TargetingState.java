package unnamed;

/**
 * Ends the targeting that SceneEnterOp.enterScene starts. Every caller tests client.targeting
 * first and calls this once a menu action has used (or dropped) the target.
 */
public final class TargetingState {

	static final void cancelTargeting(byte dummy) {
		// Only the flag is cleared, so a second call has the same effect as the first.
		client.targeting = false;
	}
}
