/*
 * Keeps a shared NodeCache, created once in the static initializer, and a static currentMode
 * value. Small helpers change the mode and reset the cache, or forward a value to the cache's
 * removeStale and evictBefore. The other helpers return nodes to PooledNode's bounded pool, or run
 * script operations. Those operations pop arguments from a ScriptState and write results to a
 * frame, an entity dispatch or the int stack, wrapping any RuntimeException through ErrorWrapper.
 */
package unnamed;

public class ModeSwitch {
	public int clickCount;
	public int unit;
	int kind;
	public int lastX;
	int queueSize;
	public int slotCount;
	public int frameCount;
	int page;
	public int index;
	int state;
	static NodeCache cache;
	static int currentMode;

	/**
	 * Stores index times a constant in currentMode, then resets the cache; setModeIndexChecked and
	 * setModeIndexFast do exactly the same.
	 */
	static void setModeIndex(int index) {
		currentMode = 1163620309 * index;
		cache.reset(176976287);
	}

	static void setModeIndexChecked(int index) {
		currentMode = 1163620309 * index;
		cache.reset(176976287);
	}

	/**
	 * flushBuffer, flushAll and flushMarks differ only in the constant they pass to removeStale.
	 */
	static void flushBuffer() {
		cache.removeStale(-1971065070);
	}

	static void setModeIndexFast(int index) {
		currentMode = 1163620309 * index;
		cache.reset(176976287);
	}

	static void resetState() {
		cache.reset(176976287);
	}

	/**
	 * queueIndex and queueKind both hand the caller's value to evictBefore and differ only in the
	 * constant.
	 */
	static void queueIndex(int index) {
		cache.evictBefore(index, 1464138622);
	}

	static void queueKind(int kind) {
		cache.evictBefore(kind, 202589745);
	}

	ModeSwitch() {
		try {
			slotCount = -1060903809;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.<init>(" + ')');
		}
	}

	static void flushAll() {
		cache.removeStale(-1466571901);
	}

	static void flushMarks() {
		cache.removeStale(-2134993519);
	}

	/**
	 * Synchronizing on the pool makes the size check and the push one step, so two callers of this
	 * method cannot both see 199 and grow the pool past 200.
	 */
	static void releaseToPool(PooledNode element, int dummy) {
		try {
			element.shape = null;
			synchronized (PooledNode.pool) {
				// The pool is capped at 200 nodes; past that the node is simply dropped. The
				// shape is cleared first so a pooled node keeps no reference to it.
				if (PooledNode.pool.size() < 200) {
					PooledNode.pool.push(element);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.s(" + ')');
		}
	}

	static {
		cache = new NodeCache(4);
	}

	/**
	 * After size is moved back, the four slots from the new position fill cachedValueGz, Gu, Gy
	 * and Gm in that order, each scaled. The frame is marked for redraw only after all four are
	 * written.
	 */
	static final void popFrameFields(ComponentFrame frame, FrameContext ctx, ScriptState state, int dummy) {
		try {
			state.size -= 114498188;
			frame.cachedValueGz = state.indices[state.size * 1560878347] * -1001175949;
			frame.cachedValueGu = state.indices[1560878347 * state.size + 1] * -1297464415;
			frame.cachedValueGy = -955782647 * state.indices[2 + 1560878347 * state.size];
			frame.cachedValueGm = -1220126617 * state.indices[1560878347 * state.size + 3];
			FrameUpdater.markRedraw(frame, (byte) -13);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.hl(" + ')');
		}
	}

	/**
	 * The first two popped ints are cut to their low 8 bits by the byte cast (300 becomes 44) and
	 * wrapped in one-element arrays. The third selects the entity handed to dispatchRange.
	 */
	static final void invokeByteOp(ScriptState state, byte dummy) {
		try {
			state.size -= 1159615465;
			byte[] a = { (byte) state.indices[state.size * 1560878347] };
			byte[] b = { (byte) state.indices[1560878347 * state.size + 1] };
			OpcodeRangeException.dispatchRange(ModeCode.findEntity(state.indices[2 + state.size * 1560878347], (byte) 60), a, b, state, -623360545);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.kv(" + ')');
		}
	}

	/**
	 * When ArgParser.popIntArray returns non-null for the popped string, the string's last
	 * character is dropped before Decoder.popArguments turns the rest into holdHook.
	 */
	static final void popStringArg(ComponentFrame frame, FrameContext ctx, ScriptState state, int dummy) {
		try {
			String text = (String) state.values[(state.cursor -= 156841511) * 217504151];
			if (ArgParser.popIntArray(text, state, 920457302) != null) {
				text = text.substring(0, text.length() - 1);
			}
			frame.holdHook = Decoder.popArguments(text, state, -684954546);
			frame.hasCachedEn = true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.nt(" + ')');
		}
	}

	/**
	 * Pops a string and stores the int from ctx.source.lookup in the int-stack slot just below the
	 * adjusted size.
	 */
	static final void pushLookupCount(ScriptState ctx, int dummy) {
		try {
			ctx.indices[(ctx.size -= 1045117277) * 1560878347 - 1] = ctx.source.lookup((String) ctx.values[(ctx.cursor -= 156841511) * 217504151], -1688708661);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "as.zh(" + ')');
		}
	}
}
