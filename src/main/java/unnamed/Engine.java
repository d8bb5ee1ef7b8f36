/*
 * Holds one shared RenderContext2 in the static field active and routes node queries, region
 * updates and entity creation through it. One of the three init methods builds it as a SoundSystem
 * or a ResourcePool, depending on which SceneLoader source the WalkHelper carries. close, reset or
 * closeSilently tear it down by calling setDepth and clearing the field. Without a context, the
 * lookup, update and factory methods return false, do nothing or return null. The remaining static
 * methods are script operations that read operands from a ScriptState's int or string storage and
 * write results back into it.
 */
package unnamed;

public class Engine {
	/**
	 * Null means no context is active, and each method that reads this field checks for null
	 * before using it.
	 */
	static RenderContext2 active = null;

	public static int typeCode;

	/**
	 * Returns true when the ids are equal, or when the entry found for one id lies on the other
	 * entry's parent chain. The first loop walks upward from the first entry. Meeting the second
	 * entry returns true, and coming back round to the start is a cycle without the target, so it
	 * returns false. Reaching null falls through to the same walk from the second entry. For
	 * example, with the chain first -> X -> second, the first loop returns true on its second
	 * step.
	 */
	public static boolean areConnected(int first, int second) {
		if (active != null && active.getSlot(-513363752) != null) {
			// Equal ids return before any lookup, so an id counts as connected to itself even if
			// it has no entry.
			if (second == first) {
				return true;
			} else {
				ArgParser startA = active.getSlot(-513363752).findEntry(first, 710115730);
				ArgParser startB = active.getSlot(-513363752).findEntry(second, 2027924505);
				// follow each parent chain until it hits the other node or cycles back to its start
				ArgParser p = startA;
				while (p != null) {
					p = p.getParent(-654645363);
					if (startB == p) {
						return true;
					}
					if (startA == p) {
						return false;
					}
				}
				p = startB;
				while (null != p) {
					p = p.getParent(-367746137);
					if (p == startA) {
						return true;
					}
					if (p == startB) {
						return false;
					}
				}
				return false;
			}
		} else {
			return false;
		}
	}

	public static void initFromConfig(WalkHelper walk) {
		// The source is compared by identity against the two SceneLoader values. Any other source
		// throws before the assignment, so active keeps its previous value.
		if (walk.source == SceneLoader.primary) {
			Engine.active = new SoundSystem(walk);
		} else if (walk.source == SceneLoader.secondary) {
			Engine.active = new ResourcePool(walk);
		} else {
			throw new RuntimeException();
		}
	}

	public static void close() {
		// Calls setDepth on the context before dropping the reference. A second call does nothing
		// because the field is then null.
		if (null != active) {
			active.setDepth(-2146498266);
			active = null;
		}
	}

	/**
	 * Same selection and failure rule as initFromConfig; any existing context is replaced without
	 * setDepth being called on it.
	 */
	public static void initFromSettings(WalkHelper walk) {
		if (walk.source == SceneLoader.primary) {
			active = new SoundSystem(walk);
		} else if (walk.source == SceneLoader.secondary) {
			active = new ResourcePool(walk);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same teardown as close: setDepth, then the field is cleared.
	 */
	public static void reset() {
		if (null != active) {
			active.setDepth(-2135927094);
			active = null;
		}
	}

	/**
	 * The thrown Error is not a RuntimeException, so the catch never applies and every call to
	 * this constructor ends with that Error.
	 */
	Engine() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uk.<init>(" + ')');
		}
	}

	/**
	 * Same teardown as close, so after it the init methods must run again before lookups succeed.
	 */
	public static void closeSilently() {
		if (null != active) {
			active.setDepth(-2127498508);
			active = null;
		}
	}

	/**
	 * Third copy of the source-based selection; an unknown source throws and leaves active
	 * unchanged.
	 */
	public static void initFromOptions(WalkHelper walk) {
		if (walk.source == SceneLoader.primary) {
			active = new SoundSystem(walk);
		} else if (walk.source == SceneLoader.secondary) {
			active = new ResourcePool(walk);
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Same two-way parent-chain test as areConnected, including the early true for equal ids.
	 */
	public static boolean areLinked(int first, int second) {
		if (active != null && active.getSlot(-513363752) != null) {
			if (second == first) {
				return true;
			} else {
				ArgParser startA = active.getSlot(-513363752).findEntry(first, 838255633);
				ArgParser startB = active.getSlot(-513363752).findEntry(second, 1630664333);
				// follow each parent chain until it hits the other node or cycles back to its start
				ArgParser p = startA;
				while (p != null) {
					p = p.getParent(-245821920);
					if (startB == p) {
						return true;
					}
					if (startA == p) {
						return false;
					}
				}
				p = startB;
				while (null != p) {
					p = p.getParent(-656990448);
					if (p == startA) {
						return true;
					}
					if (p == startB) {
						return false;
					}
				}
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Passes the point, amount and provider to the context slot's addEntryChecked. With no active
	 * context, the update is silently dropped.
	 */
	public static void updateRegion(int x, int y, float amount, FloatProvider provider) {
		if (active != null) {
			active.getSlot(-513363752).addEntryChecked(x, y, amount, provider, -1671092666);
		}
	}

	/**
	 * The player flag picks the entity type. True builds a PlayerEntity; false builds a CacheFile,
	 * the only one that also receives the NodeCache. Both are bound to the current active context.
	 */
	public static Entity createRenderer(ComponentEnv config, int id, EntityListener callback, boolean player, NodeCache cache) {
		if (active != null) {
			return player ? new PlayerEntity(config, id, active, callback) : new CacheFile(config, id, active, callback, cache);
		} else {
			return null;
		}
	}

	/**
	 * Third copy of the ancestor test; it returns false when there is no context or no slot.
	 */
	public static boolean isReachable(int first, int second) {
		if (active != null && active.getSlot(-513363752) != null) {
			if (second == first) {
				return true;
			} else {
				ArgParser startA = active.getSlot(-513363752).findEntry(first, 1008612564);
				ArgParser startB = active.getSlot(-513363752).findEntry(second, 1761011949);
				// follow each parent chain until it hits the other node or cycles back to its start
				ArgParser p = startA;
				while (p != null) {
					p = p.getParent(-2095443012);
					if (startB == p) {
						return true;
					}
					if (startA == p) {
						return false;
					}
				}
				p = startB;
				while (null != p) {
					p = p.getParent(-742454476);
					if (p == startA) {
						return true;
					}
					if (p == startB) {
						return false;
					}
				}
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Same forwarding as updateRegion, so callers can use either one.
	 */
	public static void refreshRegion(int x, int y, float amount, FloatProvider provider) {
		if (active != null) {
			active.getSlot(-513363752).addEntryChecked(x, y, amount, provider, -1615248653);
		}
	}

	/**
	 * Resolves a widget from the id read off the int stack, then looks up a frame in the sector
	 * chosen by the id's upper 16 bits. It writes the frame's scaled cacheKeyAl back, or -1 when
	 * no frame is found.
	 */
	static final void pushItemId(ScriptState state, byte padding) {
		try {
			state.size -= -1045117277;
			int widgetId = state.indices[1560878347 * state.size];
			ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 3);
			// The unsigned shift keeps the sector index non-negative even when the id's top bit is
			// set.
			ComponentFrame frame = DefinitionLoader5.findFrame(ScriptOpHandler.sectors[widgetId >>> 16], widget, 12033798);
			// The second change to size reverses the first (subtracting -N, then N), so the result
			// lands in the slot just below where size stood on entry.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null == frame ? -1 : frame.cacheKeyAl * 1134545283;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uk.re(" + ')');
		}
	}

	static final void concatStrings(ScriptState state, byte padding) {
		try {
			// The cursor moves back by exactly twice the amount it later advances. The two
			// operands therefore come from adjacent slots, and their concatenation is written
			// below the advanced cursor.
			state.cursor -= 313683022;
			String left = (String) state.values[217504151 * state.cursor];
			String right = (String) state.values[1 + 217504151 * state.cursor];
			state.values[(state.cursor += 156841511) * 217504151 - 1] = left + right;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uk.abe(" + ')');
		}
	}

	static final void setOptionIfChanged(ScriptState state, byte padding) {
		try {
			state.size -= -1045117277;
			int value = state.indices[1560878347 * state.size];
			// The preference is written only when the value differs from the current flag index.
			// Repeating the same value therefore triggers neither the write, the sendLogout call
			// nor the clearing of settingsSaved.
			if (GameState.preferences.option.getFlagIndex((byte) -9) != value) {
				GameState.preferences.writeValue(GameState.preferences.option, value, -1135749705);
				Menu.sendLogout(1855161964);
				client.settingsSaved = false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uk.any(" + ')');
		}
	}

	static final void dispatchCompose(ScriptState state, byte padding) {
		try {
			state.size -= -1045117277;
			int widgetId = state.indices[1560878347 * state.size];
			ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 16);
			OverrideStore.setFlag(widget, ScriptOpHandler.sectors[widgetId >> 16], state, -875526773);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "uk.co(" + ')');
		}
	}
}
