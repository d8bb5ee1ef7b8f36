package unnamed;

/**
 * Stand-in for the hover target that ScriptRunner's frame pass resets to none (-1, -1) after the
 * interfaces are walked. Nothing in the tree reads it; it keeps the pair it is given.
 */
public class HoverTarget {

	static int component = -1;
	static int slot = -1;

	static void set(int component, int slot, int check) {
		HoverTarget.component = component;
		HoverTarget.slot = slot;
	}
}
