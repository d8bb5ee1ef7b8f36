/*
 * Holds an enabled flag and an array of Position3 parts, both set once in the constructor. A
 * static script op pops an id, looks it up through ScriptOps5.gameState.loadEntry, and pushes that
 * entry's tag.
 */
package unnamed;

public class PartGroup {

	final boolean enabled;

	/**
	 * Collection of parts within this group
	 */
	final Position3[] parts;

	PartGroup(boolean enabled, Position3[] parts) {
		try {
			this.enabled = enabled;
			this.parts = parts;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zx.<init>(" + ')');
		}
	}

	static final void pushField(ScriptState state, int fieldType) {
		try {
			int id = state.indices[(state.size -= -1045117277) * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptOps5.gameState.loadEntry(id, (byte) 106).tag * 1816326097;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zx.up(" + ')');
		}
	}

}
