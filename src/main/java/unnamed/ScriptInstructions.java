/*
 * Provides script operations that take their arguments from the top of a ScriptState's integer
 * stack and write results back into it, adjusting state.size as they go. It also provides a helper
 * that loads one archive file as FontMetrics2. The constructor always throws, so the class is used
 * only through its static members.
 */
package unnamed;

public class ScriptInstructions {
	public static boolean enabled = false;

	ScriptInstructions() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gy.<init>("+')');
		}
	}

	static void pushArrayElement(ScriptState state, byte unused) {
		try {
			// Uses the second-from-top value as a catalog key and the top value as a row index,
			// and writes column 1 of that row over the key's slot. It then adjusts size.
			state.indices[-2 + 1560878347 * state.size] = Catalog.entries.lookup(state.indices[-2 + state.size * 1560878347], 2048518114).values[state.indices[state.size * 1560878347 + -1]][1];
			state.size -= -1045117277;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gy.l("+')');
		}
	}

	static final void pushSharedModelHidden(ScriptState state, int unused) {
		try {
			int index = state.indices[(state.size -= -1045117277) * 1560878347];
			// When there are no shared models, or the index is at or past the member count, 0 is
			// pushed instead of a rank.
			if (null != DefinitionDecoder.sharedModels && index < FriendsChatState.memberCount * 1413571943) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = DefinitionDecoder.sharedModels[index].rank;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gy.xy("+')');
		}
	}

	static final void pushBoolean(ScriptState state, int unused) {
		try {
			// The uiState flag is pushed as 1 when set and as 0 otherwise.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.uiState.isSet() ? 1 : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gy.atk("+')');
		}
	}

	public static FontMetrics2 loadArchiveFile(ComponentEnv archive, int groupId, int fileId, byte unused) {
		try {
			byte[] data = archive.getFile(groupId, fileId, -2075307514);
			// Returns null without building FontMetrics2 when the archive has no file for this
			// group and file pair.
			return data == null ? null : new FontMetrics2(data);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gy.p("+')');
		}
	}

	static final void drawTexture(ScriptState state, int unused) {
		try {
			state.size -= 1159615465;
			// The three arguments are read from consecutive slots starting at the new size: x,
			// then y, then value.
			int x = state.indices[state.size * 1560878347];
			int y = state.indices[1 + state.size * 1560878347];
			int value = state.indices[state.size * 1560878347 + 2];
			DisplayMode.cacheStore.spawnWithFlag(ScriptOps2.SLOT_A, x, y, 255, GameMode.DEFAULT.encode(-492551640), ScriptOpsExtra.STATE_F, 0.0F, 0.0F, null, 0, 256, value, 842619327);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gy.td("+')');
		}
	}

	static final void pushIntField(ScriptState state, int unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = state.handler.getDefinitionId(570850201);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gy.auz("+')');
		}
	}
}
