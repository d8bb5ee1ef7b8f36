package unnamed;

/**
 * The hooks a stateful view gives its owner: reset, a visibility change with its flag, the
 * visible and enabled tests, close, and a toggle. The trailing byte and int parameters are the
 * unused check values the callers pass.
 */
public interface Stateful {

	void onReset();

	void onVisibilityChanged(boolean visible, int unused);

	boolean isVisible(byte unused);

	boolean isEnabled();

	void onClose(byte unused);

	/**
	 * Unlike the other hooks, the toggle takes no trailing check value.
	 */
	void onToggled(boolean visible);
}
