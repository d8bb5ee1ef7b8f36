/*
 * Builds a Stateful object for a NodeData record by reading the record's category and choosing the
 * matching concrete type, passing one or both ComponentEnv instances and, for one category, a
 * CacheBuffer that is created on first use and then shared. The file also holds static script
 * handlers that read and write the integer and object stacks of a ScriptState, plus a reset of the
 * audio listeners. Most methods catch RuntimeException and rethrow it through ErrorWrapper.wrap
 * with a short tag string, so failures carry the name of the method they came from.
 */
package unnamed;

import java.util.Iterator;

public class NodeFactory {
	/**
	 * Stays null until one of the four getters below first runs. All of them then return this same
	 * instance.
	 */
	CacheBuffer cache;
	final ComponentEnv secondary;
	final ComponentEnv primary;

	CacheBuffer getCache() {
		if (this.cache == null) {
			this.cache = new CacheBuffer();
		}

		return this.cache;
	}

	public NodeFactory(ComponentEnv primary, ComponentEnv secondary) {
		try {
			this.primary = primary;
			this.secondary = secondary;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hy.<init>(" + ')');
		}
	}

	CacheBuffer getCacheAt(int dummy) {
		try {
			if (this.cache == null) {
				this.cache = new CacheBuffer();
			}

			return this.cache;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hy.s(" + ')');
		}
	}

	static int queueDepth;

	/**
	 * The category comes from data.getByIndex, and each branch casts data to the subtype for that
	 * category. A record whose runtime class does not match its category throws ClassCastException
	 * here without being wrapped. Null data returns null, and so does any unmatched category. For
	 * example, PLACED yields SpriteOverlay(primary, secondary, (PlacedObject) data).
	 */
	public Stateful createItem(NodeData data) {
		if (data == null) {
			return null;
		} else {
			EntryCategory category = data.getByIndex((byte) 55);
			if (EntryCategory.PRIMARY == category) {
				return new TextNode((ScriptConstants) data);
			} else if (EntryCategory.FIRST == category) {
				// FIRST is the only category that receives the shared cache. getCacheAt creates
				// the cache on the first call.
				return new AxisCodec(this.getCacheAt(1822886479), (Registry) data);
			} else if (EntryCategory.SENARY == category) {
				return new LayoutUtil(this.primary, (ObjectSpawn) data);
			} else if (category == EntryCategory.OCTONARY) {
				return new SpriteNode(this.primary, (RegionMarker) data);
			} else if (category == EntryCategory.INDEXED) {
				return new BarOverlay(this.primary, this.secondary, (IndexedDescriptor) data);
			} else if (category == EntryCategory.PLACED) {
				return new SpriteOverlay(this.primary, this.secondary, (PlacedObject) data);
			} else if (EntryCategory.QUATERNARY == category) {
				// QUATERNARY and SECONDARY both produce a ScrollbarWidget, but each casts the data
				// to a different type.
				return new ScrollbarWidget(this.primary, this.secondary, (ScriptedEntity) data);
			} else if (category == EntryCategory.UNDENARY) {
				return new ImageNode(this.primary, this.secondary, (ItemDefinition2) data);
			} else if (EntryCategory.SEPTENARY == category) {
				return new ShapeNode(this.primary, (KeyEntry) data);
			} else if (category == EntryCategory.SECONDARY) {
				return new ScrollbarWidget(this.primary, this.secondary, (LayoutEntryDefinition) data);
			} else {
				// DENARY is the last category checked. Every other value falls through to null.
				return (Stateful) (category == EntryCategory.DENARY ? new InfoOverlay(this.primary, this.secondary,
						(PlayerState) data) : null);
			}
		}
	}

	/**
	 * Uses the same category-to-type mapping as createItem. The difference is that a failed cast
	 * or constructor error is rethrown wrapped.
	 */
	public Stateful createItemLogged(NodeData data, byte dummy) {
		try {
			if (data == null) {
				return null;
			} else {
				EntryCategory category = data.getByIndex((byte) 55);
				if (EntryCategory.PRIMARY == category) {
					return new TextNode((ScriptConstants) data);
				} else if (EntryCategory.FIRST == category) {
					return new AxisCodec(this.getCacheAt(1337134212), (Registry) data);
				} else if (EntryCategory.SENARY == category) {
					return new LayoutUtil(this.primary, (ObjectSpawn) data);
				} else if (category == EntryCategory.OCTONARY) {
					return new SpriteNode(this.primary, (RegionMarker) data);
				} else if (category == EntryCategory.INDEXED) {
					return new BarOverlay(this.primary, this.secondary, (IndexedDescriptor) data);
				} else if (category == EntryCategory.PLACED) {
					return new SpriteOverlay(this.primary, this.secondary, (PlacedObject) data);
				} else if (EntryCategory.QUATERNARY == category) {
					return new ScrollbarWidget(this.primary, this.secondary, (ScriptedEntity) data);
				} else if (category == EntryCategory.UNDENARY) {
					return new ImageNode(this.primary, this.secondary, (ItemDefinition2) data);
				} else if (EntryCategory.SEPTENARY == category) {
					return new ShapeNode(this.primary, (KeyEntry) data);
				} else if (category == EntryCategory.SECONDARY) {
					return new ScrollbarWidget(this.primary, this.secondary, (LayoutEntryDefinition) data);
				} else {
					return (Stateful) (category == EntryCategory.DENARY ? new InfoOverlay(this.primary, this.secondary,
							(PlayerState) data) : null);
				}
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hy.p(" + ')');
		}
	}

	CacheBuffer getBuffer() {
		if (this.cache == null) {
			this.cache = new CacheBuffer();
		}

		return this.cache;
	}

	CacheBuffer getStore() {
		if (this.cache == null) {
			this.cache = new CacheBuffer();
		}

		return this.cache;
	}

	/**
	 * Writes 1 to the integer stack when the read index selects a shared model whose name matches
	 * the active setting's plainName, ignoring case. Otherwise it writes 0.
	 */
	static final void hasNamedEntry(ScriptState state, int dummy) {
		try {
			// stack pointers are stored multiplied by a constant; the product is the real index
			int index = state.indices[(state.size -= -1045117277) * 1560878347];
			// The conditions run in this order so the array is indexed only after the null check
			// and the upper-bound check pass. A negative index still throws, and that exception is
			// wrapped.
			if (DefinitionDecoder.sharedModels != null && index < FriendsChatState.memberCount * 1413571943
					&& DefinitionDecoder.sharedModels[index].name.equalsIgnoreCase(Cleanup.activeSetting.plainName)) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hy.yh(" + ')');
		}
	}

	static final void refreshFrame(ScriptState state, int dummy) {
		try {
			// Delegates entirely to VoiceList.refresh.
			VoiceList.refresh((byte) -7);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hy.arl(" + ')');
		}
	}

	/**
	 * Replaces the node cache with a new EntryTable, calls resetState on each registered listener,
	 * and then zeroes the cache size count.
	 */
	public static void resetPending(int dummy) {
		try {
			AudioState.nodeCache = new EntryTable(8);
			Iterator iterator = AudioState.listeners.iterator();

			while (iterator.hasNext()) {
				// A listener that is not a Listener3 fails this cast, and the reset stops partway
				// through.
				Listener3 listener = (Listener3) iterator.next();
				listener.resetState();
			}
			AudioState.nodeCacheSize = 0;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hy.q(" + ')');
		}
	}

	/**
	 * Pushes state.objectValue onto the object stack. The cursor advances one step, and the value
	 * lands at the new real position minus one. For example, real cursor 3 becomes 4 and the value
	 * goes into values[3].
	 */
	static final void pushGlobal(ScriptState state, int dummy) {
		try {
			Object ref = state.objectValue;
			state.values[((state.cursor += 156841511) * 217504151 - 1)] = ref;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hy.yz(" + ')');
		}
	}
}
