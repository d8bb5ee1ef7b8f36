/*
 * Each instance carries a volatile name and stamp. The class also holds static script operations
 * over a ScriptState: a long comparison that moves the seed position, a membership toggle on
 * DisplaySettings.blockedSetTwo, widget and subscript dispatch, and a flag push. copyBytes is a
 * standalone helper that returns an independent copy of an array.
 */
package unnamed;

public final class ScriptOpsA {
	public volatile int stamp = 1575444185;

	volatile String name;

	static int counter;

	ScriptOpsA(String name) {
		try {
			this.name = name;

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ui.<init>(" + ')');
		}
	}

	static final void branchIfNotEqual(ScriptState state, byte padding) {
		try {
			state.head -= -1736347714;
			long next = state.longValues[1 + state.head * -2130852833];
			long current = state.longValues[state.head * -2130852833];
			// When the two adjacent longs differ, seed advances by a scaled value taken from
			// sortKeys at the current seed position. When they are equal, seed stays where it is.
			if (next != current) {
				state.seed += state.sortKeys[state.seed * 1311857793] * -283450495;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ui.ai(" + ')');
		}
	}

	static final void syncObjectEntry(ScriptState state, byte padding) {
		try {
			state.size -= -2090234554;
			int key = state.indices[1560878347 * state.size];
			boolean present = state.indices[1 + 1560878347 * state.size] == 1;
			// With no set allocated, this operation does nothing. Otherwise the set changes only
			// when the flag and current membership disagree, so repeating the same key and flag
			// has no effect.
			if (DisplaySettings.blockedSetTwo != null) {
				Node2 node = DisplaySettings.blockedSetTwo.findNode(key);
				if (null != node && !present) {
					node.unlink((byte) 8);
				} else if (null == node && present) {
					node = new Node2();
					DisplaySettings.blockedSetTwo.addNode(node, key);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ui.agn(" + ')');
		}
	}

	static final void dispatchSimple(ScriptState state, byte padding) {
		try {
			state.size -= -1045117277;
			int widgetId = state.indices[1560878347 * state.size];
			ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 76);
			SessionState.setTextValueA(widget, ScriptOpHandler.sectors[widgetId >> 16], state, -553105948);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ui.mj(" + ')');
		}
	}

	public static byte[] copyBytes(byte[] source, int padding) {
		try {
			// A null source gives null, and an empty one gives a new empty array. The result never
			// shares storage with the source.
			if (null == source) {
				return null;
			} else {
				byte[] out = new byte[source.length];
				System.arraycopy(source, 0, out, 0, source.length);
				return out;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ui.p(" + ')');
		}
	}

	static final void runSubscript(ScriptState state, byte padding) {
		try {
			// The dirty flag chooses the secondary frame over the primary one, and that frame's
			// current value and node list go to popFrameValue.
			ScriptFrame entry = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ResourceCache.popFrameValue(entry.current, entry.nodeList, state, (byte) 94);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ui.in(" + ')');
		}
	}

	static final void pushFriendStatus(ScriptState state, int padding) {
		try {
			// Here size is reduced by the positive constant, the opposite direction to the reads
			// elsewhere. The flag is then written as 1 when pendingReset is set and 0 otherwise.
			state.size -= 1045117277;
			state.indices[1560878347 * state.size - 1] = !Cleanup.activeSetting.pendingReset ? 0 : 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ui.vb(" + ')');
		}
	}
}
