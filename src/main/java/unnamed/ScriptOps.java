/*
 * Pairs an abstract contract of state checks and step methods with static helpers: script handlers
 * that read arguments from a ScriptState and write results back, a check whether two entries of
 * the active engine slot are linked through getParent chains, an InputEvent factory that reuses
 * pooled events under a lock, and methods that return fixed lists of kinds or record the current
 * session.
 */
package unnamed;

public abstract class ScriptOps {

	abstract boolean isHidden();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void resetCursor();

	public abstract int getNextIndex();

	abstract boolean isFrozen();

	public abstract int getCount();

	public abstract int getUnits();

	public abstract void advanceStep();

	ScriptOps()
    {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.<init>(" + ')');
		}
	}

	public abstract int getExtent();

	abstract boolean isRepeating();

	abstract boolean isAttached();

	public abstract int getKey();

	abstract boolean isLocked();

	abstract boolean isBlocked();

	abstract boolean isQueued();

	static boolean isOpenJsSupported(String url,int mode,byte bool)
	{
		try {
			// Returns whatever LinkOpener.open reports for the url and mode with the label
			// "openjs".
			return LinkOpener.open(url, mode, "openjs", 1364583277);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.q(" + ')');
		}
	}

	/**
	 * Returns false when there is no active engine or slot and true for equal ids; otherwise it
	 * walks parent links from each entry toward the other.
	 */
	public static boolean areConnected(int firstId,int secondId,byte bool)
	{
		try {
			if(Engine.active == null) {
				return false;
			} else if(Engine.active.getSlot(-513363752) == null) {
				return false;
			} else if(secondId == firstId) {
				return true;
			} else {
				ArgParser first = Engine.active.getSlot(-513363752).findEntry(firstId, 563244306);
				ArgParser second = Engine.active.getSlot(-513363752).findEntry(secondId, 1680232192);

				// follow the chain from each side until the other node or the start comes round again
				ArgParser next;
				// When first's chain reaches second the result is true, and when it loops back to
				// first the result is false. If second was not found it is null, and that null
				// matches the end of first's chain, so the result is true.
				for(ArgParser node = first; node != null; node = next) {
					next = node.getParent(-467990984);
					if(second == next) {
						return true;
					}

					if(first == next) {
						return false;
					}
				}

				ArgParser following;
				// The same walk from second, so either entry may be the ancestor; a missing first
				// likewise matches the null at the end of this chain. When neither entry was
				// found, both loops are skipped and the result is false.
				for(ArgParser node = second; null != node; node = following) {
					following = node.getParent(-249013615);
					if(first == following) {
						return true;
					}

					if(following == second) {
						return false;
					}
				}

				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.u(" + ')');
		}
	}

	static final void readPackedInt(ScriptState script,int bool)
	{
		try {
			script.size -= 114498188;
			// packs four popped values into one int
			int packed = script.indices[1560878347 * script.size] + (script.indices[script.size * 1560878347 + 1] << 14) + (script.indices[2 + 1560878347 * script.size] << 28) + script.indices[3 + 1560878347 * script.size];
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = packed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.vu(" + ')');
		}
	}

	static final void applyRegion(ScriptState script,int bool)
	{
		try {
			script.size -= -2090234554;
			int level = script.indices[script.size * 1560878347];
			int coords = script.indices[1 + script.size * 1560878347];
			// coords carries two 14-bit fields, bits 14 to 27 and bits 0 to 13; for example 49157
			// splits into 3 and 5.
			Scene.setCameraState(level, coords >> 14 & 16383, coords & 16383, false, -1217084857);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.agr(" + ')');
		}
	}

	static final void pushWidgetPosition(ScriptState script,byte bool)
	{
		try {
			int slot = (script.size -= -1045117277) * 1560878347;
			ComponentFrame frame = ModeCode.findEntity(script.indices[slot], (byte) 127);
			// start and end stay -1 when buildOccupancyMap returns null, and start is written
			// before end.
			int start = -1;
			int end = -1;
			IntervalTable bounds = frame.buildOccupancyMap(Config.renderer, -26033280);
			if(null != bounds) {
				start = bounds.originX * -588959183;
				end = -2066859313 * bounds.originY;
			}

			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = start;
			script.indices[(script.size -= 1045117277) * 1560878347 - 1] = end;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.sc(" + ')');
		}
	}

	static boolean isSupportedType(int type,byte bool)
	{
		try {
			// Accepts exactly the type codes 1, 3, 8, 15 and 17.
			return 8 == type || type == 3 || type == 15 || type == 1 || 17 == type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.gh(" + ')');
		}
	}

	public static InputEvent acquireEntry(int x, int y, int kind, int modifiers, byte bool)
	{
		try {
			InputEvent event;
			// Taking an event from the pool and filling its fields both happen inside this lock,
			// so the count change and the writes are never seen half done by code locking the same
			// pool.
			synchronized(InputEvent.pool) {
				// reuse a pooled event when one is free
				if(0 == GameState2.eventPoolCount * -1006492279) {
					event = new InputEvent();
				} else {
					// The count is adjusted before indexing, so the slot read matches the updated
					// count.
					event = InputEvent.pool[(GameState2.eventPoolCount -= -2130452295) * -1006492279];
				}

				event.x = x * 1621185051;
				event.y = y * 2024669743;
				event.kind = kind * -870196533;
				event.modifiers = modifiers * -373798909;
				event.timestamp = Clock.monotonicTime((byte) 28) * -6976259842354659551L;
			}

			return event;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.y(" + ')');
		}
	}

	static SkillType2[] allKinds(byte bool)
	{
		try {
			// Builds a new array of 31 kinds on each call, in this fixed order, so a caller can
			// change its copy without affecting others.
			return new SkillType2[]{SkillType2.KIND_70, SkillType2.KIND_60, SkillType2.KIND_2, SkillType2.KIND_20, SkillType2.KIND_33, SkillType2.KIND_0, SkillType2.KIND_14, SkillType2.KIND_52, SkillType2.KIND_11, SkillType2.KIND_40, SkillType2.KIND_16, SkillType2.KIND_22, SkillType2.KIND_31, SkillType2.KIND_32, SkillType2.KIND_10, SkillType2.KIND_53, SkillType2.KIND_13, SkillType2.KIND_50, SkillType2.KIND_17, SkillType2.KIND_21, SkillType2.KIND_42, SkillType2.KIND_51, SkillType2.KIND_61, SkillType2.KIND_15, SkillType2.KIND_12, SkillType2.KIND_1, SkillType2.KIND_255, SkillType2.KIND_41, SkillType2.KIND_3, SkillType2.KIND_30, SkillType2.KIND_43};
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.p(" + ')');
		}
	}

	static void setActiveSession(Session session, byte bool)
	{
		try {
			// Setting a session also clears FlagConfigE.current.
			ClientState.session = session;
			FlagConfigE.current = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.g(" + ')');
		}
	}
}
