/*
 * Keeps a free list of PooledNode2 holders for scene elements, linked through next and capped at
 * 500. obtain and acquire pop the head or allocate a new node, and release and recycle push a node
 * back. Static helpers alongside it run script ops, set connection ports by build type, and search
 * the entity iterator for a visible shadowed widget.
 */
package unnamed;

public class PooledNode2 {

	/**
	 * Head of the free list. poolSize holds the list length in scaled form and changes by one step
	 * on every push and pop.
	 */
	static PooledNode2 pool;
	public PooledNode2 next;
	public static short[][][] tileFlags;
	static int poolSize;
	public SceneElement value;
	public static ResourceCache3 hoverState;
	static SharedCache sharedCache;

	PooledNode2() {
		try {
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"rh.<init>(" + ')');
		}
	}

	/**
	 * The popped node's next is cleared so that it no longer links into the pool.
	 */
	static PooledNode2 obtain(SceneElement element) {
		PooledNode2 node;
		if (null == pool) {
			node = new PooledNode2();
		} else {
			node = pool;
			pool = pool.next;
			node.next = null;
			poolSize -= 667996269;
		}

		node.value = element;
		return node;
	}

	static PooledNode2 acquire(SceneElement element) {
		PooledNode2 node;
		if (null == pool) {
			node = new PooledNode2();
		} else {
			node = pool;
			pool = pool.next;
			node.next = null;
			poolSize -= 667996269;
		}

		node.value = element;
		return node;
	}

	static final void dispatchScriptEvent(ScriptState state, byte dummy) throws OpcodeRangeException {
		try {
			// The key comes from the object operands at the seed slot. A zero sort key reads the
			// lookup table and any other value reads the reverse table, and the handler int is
			// popped before decoding.
			KeyRef key = (KeyRef) state.sink.objectOperands[state.seed * 1311857793];
			RecordAccess access = (RecordAccess) (state.sortKeys[state.seed * 1311857793] == 0 ? state.lookup.get(key.modelOverlay.owner) : state.reverse.get(key.modelOverlay.owner));
			int handler = state.indices[(state.size -= -1045117277) * 1560878347];
			access.decodeKey(key, handler, (byte) 2);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rh.ae(" + ')');
		}
	}

	static final void runScriptBlock(ScriptState state, int dummy) {
		try {
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			LocDefinition.runOp(region.current, region.nodeList, state, -2011872506);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rh.oy(" + ')');
		}
	}

	/**
	 * When the pool is full, the node is not linked and keeps its value.
	 */
	void release(int dummy) {
		try {
			if (-1164199579 * PooledNode2.poolSize >= 500) {
				return;
			}

			this.value = null;
			this.next = PooledNode2.pool;
			PooledNode2.pool = this;
			PooledNode2.poolSize += 667996269;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"rh.s(" + ')');
		}
	}

	void recycle() {
		if (-1164199579 * poolSize >= 500) {
			return;
		}

		this.value = null;
		this.next = pool;
		pool = this;
		poolSize += 667996269;
	}

	/**
	 * A release build sets fixed ports on the pending slot only. Development and the alternate
	 * mode set both slots with the same formulas from each slot's hash. Any other build type
	 * leaves the ports unchanged.
	 */
	static void updateLayoutOffsets(int dummy) {
		try {
			if (BuildType.RELEASE == Packet.POOL) {
				ConnectionStage.pendingSlot.fallbackPort = 1593084201;
				ConnectionStage.pendingSlot.port = 1143081936;
			} else if (BuildType.DEVELOPMENT == Packet.POOL) {
				ConnectionStage.spareSlot.fallbackPort = -904048960 + -987396219 * ConnectionStage.spareSlot.hash;
				ConnectionStage.spareSlot.port = 1461638864 + ConnectionStage.spareSlot.hash * 1600131063;
				ConnectionStage.pendingSlot.fallbackPort = -904048960 + ConnectionStage.pendingSlot.hash * -987396219;
				ConnectionStage.pendingSlot.port = -336401440 + 1600131063 * ConnectionStage.pendingSlot.hash;
			} else if (BuildType.alternateMode == Packet.POOL) {
				ConnectionStage.spareSlot.fallbackPort = ConnectionStage.spareSlot.hash * -987396219 - 904048960;
				ConnectionStage.spareSlot.port = 1600131063 * ConnectionStage.spareSlot.hash + 1461638864;
				ConnectionStage.pendingSlot.fallbackPort = -904048960 + -987396219 * ConnectionStage.pendingSlot.hash;
				ConnectionStage.pendingSlot.port = -336401440 + ConnectionStage.pendingSlot.hash * 1600131063;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rh.fn(" + ')');
		}
	}

	static final void pushStringVar(ScriptState state, byte dummy) {
		try {
			ComponentFrame frame = (state.dirty ? state.secondaryQueue : state.primaryQueue).current;
			// The popped index is 1-based and is decremented before use, so 1 reads
			// stringParams[0].
			int idx = state.indices[(state.size -= -1045117277) * 1560878347];

			idx--;
			// An empty string is pushed when the frame has no string params, the index is past the
			// end, or the entry is null. A popped 0 becomes -1, and the failed array access is
			// rethrown through ErrorWrapper.
			if (frame.stringParams != null && idx < frame.stringParams.length && frame.stringParams[idx] != null) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = frame.stringParams[idx];
			} else {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rh.qg(" + ')');
		}
	}

	public static void pushRecentSender(ConfigSender sender, int dummy) {
		try {
			Registry.pushRecent(sender, (byte) -115);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rh.p(" + ')');
		}
	}

	/**
	 * Scans from the iterator's current position and advances it. Returns the first entry whose
	 * definition is shadowed and in range of the player locations, or null when either source is
	 * missing or nothing matches.
	 */
	public static TimedEntry findVisibleWidget(int dummy) {
		try {
			if (null != DisplaySettings.dirtyLocs && null != DisplaySettings.entityIterator) {
				for (TimedEntry entry = (TimedEntry) DisplaySettings.entityIterator.next(); null != entry; entry =
						(TimedEntry) DisplaySettings.entityIterator.next()) {
					ItemDef def = DisplaySettings.textureDefs.getSpriteSheet(310777601 * entry.locId, -986788401);
					if (null != def && def.shadowed && def.isInRangeChecked(DisplaySettings.playerLocA, DisplaySettings.playerLocB, (byte) 4)) {
						return entry;
					}
				}

				return null;
			} else {
				return null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "rh.eo(" + ')');
		}
	}

}
