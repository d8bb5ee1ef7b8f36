package unnamed;

/**
 * The hover target: the component and slot last set; ScriptRunner's frame pass resets it to none
 * (-1, -1) after the interfaces are walked.
 */
public class HoverTarget {

	static int component = -1;
	static int slot = -1;

	/**
	 * The check argument is not used; both fields are overwritten together.
	 */
	static void set(int component, int slot, int check) {
		HoverTarget.component = component;
		HoverTarget.slot = slot;
	}
}
