/*
 * Pairs a LoadFlags value with a ByteStream as a request object, and hosts static script ops that
 * pop operands from and push results onto a ScriptState's int and string stacks. The ops read
 * shared client and preferences state, and each wraps any RuntimeException with a location tag
 * before rethrowing it.
 */
package unnamed;

public class FlagConfigD {

	ByteStream handler;
	LoadFlags flags;
	static int counter;
	public static ResourceCache sharedHandle;

	/**
	 * Stores both references as given; RequestQueue.processItem later compares flags by identity.
	 */
	public FlagConfigD(LoadFlags flags, ByteStream handler) {
		try {
			this.flags = flags;
			this.handler = handler;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.<init>(" + ')');
		}
	}

	static final void pushLoginState(ScriptState state, int extra) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.uiState.getValue(-960137388);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.apo(" + ')');
		}
	}

	static final void pushHasChild(ScriptState state, int extra) {
		try {
			// The handler must be an EntityContext, or the cast fails and the error is wrapped. With
			// multiVarTargets the definition is resolved to a child, and a null result pushes 0.
			CacheEntry2 resolvedDef = ((EntityContext) state.handler).entry;
			if (null != resolvedDef.multiVarTargets) {
				resolvedDef = resolvedDef.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 15);
			}

			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = resolvedDef != null ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.aua(" + ')');
		}
	}

	static final void pushIsActive(ScriptState state, int extra) {
		try {
			// Pushes 1 when the focused player index equals the handler's offset at 0, otherwise
			// 0.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.focusedPlayerIndex * 633348917 == state.handler.getOffsetAt(0) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.auu(" + ')');
		}
	}

	static final void setTextEntry(ComponentFrame frame, FrameContext options, ScriptState state, int extra) {
		try {
			String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
			// The int array is popped before the argument list, and when one is present the last
			// character of the text is dropped before the text is parsed for arguments.
			int[] intArgs = ArgParser.popIntArray(text, state, 575558989);
			if (null != intArgs) {
				text = text.substring(0, text.length() - 1);
			}

			frame.varTransmitHook = Decoder.popArguments(text, state, -1273347932);
			frame.varTriggers = intArgs;
			frame.hasCachedEn = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.ml(" + ')');
		}
	}

	public static final int findSlotByName(String name, int extra) {
		try {
			if (name == null) {
				return -1;
			}

			// Linear, case-insensitive scan of the friends list that returns the first matching
			// slot, so "Bob" matches an entry named "bob"; no match gives -1.
			for (int entry = 0; entry < client.friendCount * -1794345753; ++entry) {
				if(name.equalsIgnoreCase(client.friends[entry].name)) {
					return entry;
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.mr(" + ')');
		}
	}

	static final void setSlotTarget(ComponentFrame frame, FrameContext options, ScriptState state, byte extra) {
		try {
			// Pops the key and the value; the value is the upper of the two entries read.
			state.size -= -2090234554;
			int key = state.indices[state.size * 1560878347];
			int value = state.indices[state.size * 1560878347 + 1];

			// A value equal to the id of the entry the lookup table finds for the key removes the
			// param rather than storing it. A missing entry throws, and the error is wrapped.
			if (Category2.lookupTable.find(key, -1515262637).id * -695308635 != value) {
				frame.setParamInt(key, value, 1560878347);
			} else {
				frame.removeParam(key, (byte) -118);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.fd(" + ')');
		}
	}

	static final void storeIntArray(ScriptState state, int extra) {
		try {
			// The target array comes from the current instruction's int operand, and then an index
			// and a value are popped.
			int slot = state.sortKeys[state.seed * 1311857793];
			state.size -= -2090234554;
			int value = state.indices[state.size * 1560878347];
			// Indices outside 0 up to the length held in flags[slot] throw before any write.
			if (value < 0 || value >= state.flags[slot]) {
				throw new RuntimeException();
			}

			state.grid[slot][value] = state.indices[1560878347 * state.size + 1];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.av(" + ')');
		}
	}

	static final void pushViewport(ScriptState state, byte extra) {
		try {
			ColoredLabel.setViewport(0, 0, client.focusEntity.animationFrameAo * 1863491553, client.focusEntity.animationFrameAa * 430671529, false, -1543583374);
			// Width is pushed before height, so height ends on top.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.viewportWidth * 1585353763;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1733770477 * client.viewportHeight;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ob.apm(" + ')');
		}
	}

}
