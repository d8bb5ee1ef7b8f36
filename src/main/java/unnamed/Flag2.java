/*
 * Defines six fixed Flag2 constants, each with a code, a priority and two boolean flags, and lists
 * them through getVariants. The three ValueHolder getters all return the same value computed from
 * code. Static script operations that read from and write to a ScriptState's stacks live here as
 * well.
 */
package unnamed;

public class Flag2 implements ValueHolder {
	static final Flag2 VARIANT_TWO = new Flag2(2, 1, true, true, false);
	final int code;
	public final int priority;
	public final boolean flagA;
	static final Flag2 VARIANT_THREE = new Flag2(3, 8, false, true, true);
	static final Flag2 VARIANT_FOUR = new Flag2(4, 9, false, false, true);
	public final boolean flagB;
	static final Flag2 VARIANT_ZERO = new Flag2(0, -1, true, false, true);
	static final Flag2 VARIANT_ONE = new Flag2(1, 0, true, true, true);
	static final Flag2 VARIANT_FIVE = new Flag2(5, 10, false, true, true);

	@Override
	public int getId(byte ignored) {
		try {
			return this.code * -1770801741;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.s(" + ')');
		}
	}

	@Override
	public int getIdentifier() {
		return this.code * -1770801741;
	}

	Flag2(int code, int priority, boolean visible, boolean flagA, boolean flagB) {
		try {
			this.code = code * -1115291269;
			this.priority = 685495145 * priority;
			this.flagA = flagA;
			this.flagB = flagB;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.<init>(" + ')');
		}
	}

	@Override
	public int getCode() {
		return this.code * -1770801741;
	}

	/**
	 * Builds a new array on each call, in a fixed order that follows neither code nor declaration
	 * order, so an array index must not be taken as a code.
	 */
	public static Flag2[] getVariants() {
		return new Flag2[] { VARIANT_TWO, VARIANT_FOUR, VARIANT_THREE, VARIANT_ONE, VARIANT_ZERO, VARIANT_FIVE };
	}

	/**
	 * Pops a list index and always pushes exactly two strings. When the friend list is in state 2
	 * and the index is below the friend count, these are the friend's name and previous name
	 * (empty if none); otherwise both are empty. Scripts therefore see the same stack shape either
	 * way.
	 */
	static final void pushPlayerInfo(ScriptState state, byte ignored) {
		try {
			state.size -= -1045117277;
			int playerIndex = state.indices[state.size * 1560878347];
			if (305130441 * client.listState == 2 && playerIndex < -1794345753 * client.friendCount) {
				Friend runner = client.friends[playerIndex];
				state.values[(state.cursor += 156841511) * 217504151 - 1] = runner.name;
				if (null != runner.previousName) {
					state.values[(state.cursor += 156841511) * 217504151 - 1] = runner.previousName;
				} else {
					state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
				}
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.xf(" + ')');
		}
	}

	/**
	 * Leaves two -1 entries on the int stack.
	 */
	static final void pushMinusOnes(ScriptState state, int ignored) {
		try {
			state.size -= -2090234554;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.afm(" + ')');
		}
	}

	/**
	 * Walks every node in SceneNodes.nodes, treating each as a RegionSelector, and passes the
	 * value computed from its sizeLimit to SceneNodes.removeNode.
	 */
	public static void clearPendingEntries(int ignored) {
		try {
			for (RegionSelector selector = (RegionSelector) SceneNodes.nodes.headNode(2103941035); null != selector; selector = (RegionSelector) SceneNodes.nodes
					.advance(2087992425)) {
				SceneNodes.removeNode(-803227889 * selector.sizeLimit);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.x(" + ')');
		}
	}

	static final void resetSharedValue(ScriptState state, byte ignored) {
		try {
			CameraMode.sharedValue = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kh.afh(" + ')');
		}
	}
}
