/*
 * Holds an id and name pair, plus two script-op handlers: one applies a string argument to the
 * active script frame, and the other pushes the lowercase form of a popped character code.
 */
package unnamed;

public class TextSlot {

	int id;

	String name;

	TextSlot() {
	}

	static final void syncTextSlot(ScriptState state, byte dummy) {
		// When dirty is set, the secondary queue is used instead of the primary one.
		ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;

		MessageQueue.applyStringArg(frame.current, frame.nodeList, state, -1842976466);
	}

	static final void toLowerChar(ScriptState state, short dummy) {
		int ch = state.indices[(state.size -= -1045117277) * 1560878347];

		state.indices[(state.size -= 1045117277) * 1560878347 - 1] = Character.toLowerCase((char) ch);
	}

}
