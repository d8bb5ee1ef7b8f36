/*
 * Defines eighteen fixed layout kinds, each pairing an index with two TextLookup groups, a width,
 * a height, and wrap and clip flags. Index, width and height are stored multiplied by fixed
 * constants rather than as given. The shorter constructors fill in defaults and chain into the
 * full one. The copyValues methods hand out the constants in index order. The remaining static
 * methods drive login setup, script branching, component parameters, redraws and animation
 * updates.
 */
package unnamed;

public class WidgetType {
	
    final TextLookup primaryKind;

    public final int index;

    final TextLookup secondaryKind;

    final int width;

    final boolean wraps;

    final boolean clipped;

    protected static WidgetResource sharedHelper = new WidgetResource();

    final int height;

    /**
     * Three-argument form: the same group serves as both kinds and the size as both width and
     * height, so NONE is 2 by 2.
     */
    static final WidgetType NONE = new WidgetType(0, TextLookup.LOWER_GROUP, 2);

    static final WidgetType LEFT = new WidgetType(1, TextLookup.LOWER_GROUP, TextLookup.LOWER_GROUP, 2, 3);

    static final WidgetType CENTER = new WidgetType(2, TextLookup.LOWER_GROUP, 3);
	
    static final WidgetType RIGHT = new WidgetType(3, TextLookup.LOWER_GROUP, TextLookup.LOWER_GROUP, 3, 4);
	
    static final WidgetType TOP = new WidgetType(4, TextLookup.LOWER_GROUP, 4);
	
    static final WidgetType BOTTOM = new WidgetType(5, TextLookup.LOWER_GROUP, TextLookup.LOWER_GROUP, 4, 5);
    
    /**
     * FULL and ROW are the only constants with clipped set; every constant wraps.
     */
    static final WidgetType FULL = new WidgetType(6, TextLookup.LOWER_GROUP, TextLookup.LOWER_GROUP, 5, 98, true, true);
    
    static final WidgetType WIDE = new WidgetType(7, TextLookup.LOWER_GROUP, 99);
    
    static final WidgetType TALL = new WidgetType(8, TextLookup.LOWER_GROUP, 100);
    
    static final WidgetType ROW = new WidgetType(9, TextLookup.UPPER_GROUP, TextLookup.UPPER_GROUP, 0, 92, true, true);
    
    static final WidgetType COLUMN = new WidgetType(10, TextLookup.UPPER_GROUP, TextLookup.UPPER_GROUP, 92, 93);
    
    static final WidgetType GRID = new WidgetType(11, TextLookup.UPPER_GROUP, TextLookup.UPPER_GROUP, 94, 95);
    
    static final WidgetType TABLE = new WidgetType(12, TextLookup.UPPER_GROUP, TextLookup.UPPER_GROUP, 96, 97);
    
    static final WidgetType LIST = new WidgetType(13, TextLookup.UPPER_GROUP, 97);
    
    static final WidgetType ITEM = new WidgetType(14, TextLookup.UPPER_GROUP, 97);
    
    static final WidgetType PANEL = new WidgetType(15, TextLookup.UPPER_GROUP, 100);
    
    static final WidgetType BANNER = new WidgetType(16, TextLookup.UPPER_GROUP, 100);
    
    static final WidgetType FRAME = new WidgetType(17, TextLookup.UPPER_GROUP, 100);

	/**
	 * Sets the login world type to a fixed value and reuses the lobby connection as the login
	 * session. It then calls prepareLogin with whether the scaled session token equals -1, plus
	 * the token itself.
	 */
	static boolean resetConfig(int dummy) {
		try {
			LoginManager.worldType = -606354616;
			LoginManager.loginSession = client.lobbyConnection;
			return SpatialPanner.prepareLogin(LoginManager.sessionToken * 5243928944735200881L == -1L, true, "", "", 5243928944735200881L * LoginManager.sessionToken);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.o(" + ')');
		}
	}

	WidgetType(final int index, final TextLookup primary, final TextLookup secondary, final int y, final int scale, boolean wrap, boolean clipped) {
		try {
			this.index = index * 399259795;
			this.primaryKind = primary;
			this.secondaryKind = secondary;
			this.width = 1121090959 * y;
			this.height = -139788179 * scale;
			this.wraps = wrap;
			this.clipped = clipped;
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.<init>(" + ')');
		}
	}

	/**
	 * Both shorter constructors default wraps to true and clipped to false.
	 */
	WidgetType(final int index, final TextLookup kind, final int size) {
		this(index, kind, kind, size, size, true, false);
	}

	WidgetType(final int index, final TextLookup primary, final TextLookup secondary, final int width, final int height) {
		this(index, primary, secondary, width, height, true, false);
	}

	/**
	 * Each call builds a new array of all eighteen constants in index order, so a caller may
	 * reorder or overwrite it without changing the constants; the two variants below do the same.
	 */
	static WidgetType[] copyValues() {
		return new WidgetType[] {NONE, LEFT, CENTER, RIGHT, TOP, BOTTOM, FULL, WIDE, TALL, ROW, COLUMN, GRID, TABLE, LIST, ITEM, PANEL, BANNER, FRAME};
	}

	static WidgetType[] copyValuesChecked(int dummy) {
		try {
			return new WidgetType[] {NONE, LEFT, CENTER, RIGHT, TOP, BOTTOM, FULL, WIDE, TALL, ROW, COLUMN, GRID, TABLE, LIST, ITEM, PANEL, BANNER, FRAME};
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.p(" + ')');
		}
	}

	static WidgetType[] copyValuesFresh() {
		return new WidgetType[] {NONE, LEFT, CENTER, RIGHT, TOP, BOTTOM, FULL, WIDE, TALL, ROW, COLUMN, GRID, TABLE, LIST, ITEM, PANEL, BANNER, FRAME};
	}

	/**
	 * After adjusting state.head, compares the longValues at the scaled head and the next slot.
	 * Only when they match does state.seed advance by the scaled sortKeys entry at the current
	 * seed.
	 */
	static final void jumpIfEqual(final ScriptState state, int dummy) {
		try {
			state.head -= -1736347714;
			if (state.longValues[-2130852833 * state.head + 1] == state.longValues[state.head * -2130852833]) {
				state.seed += state.sortKeys[state.seed * 1311857793] * -283450495;
			}
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.az(" + ')');
		}
	}

	static final void setSlotValue(final ComponentFrame frame, final FrameContext context, final ScriptState state, int dummy) {
		try {
			int val = state.indices[(state.size -= -1045117277) * 1560878347];
			int slot = state.indices[(state.size -= -1045117277) * 1560878347];
			// The value is read first, then the slot. Slots 1 to 10 map to parameters 0 to 9, so
			// slot 3 sets parameter 2, and any other slot is ignored.
			if (slot >= 1 && slot <= 10) {
				frame.setParam(slot - 1, val, (byte) 35);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.jj(" + ')');
		}
	}

	static final void setFlagAndRefresh(final ComponentFrame cp, final FrameContext context, final ScriptState state, int dummy) {
		try {
			// Only a popped 1 sets the flag; 0, 2 or any other value clears it, and the frame is
			// marked for redraw either way.
			cp.flagBd = state.indices[(state.size -= -1045117277) * 1560878347] == 1;
			FrameUpdater.markRedraw(cp, (byte) -58);
		} catch (final RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.fh(" + ')');
		}
	}

	public static void flushPending(byte dummy) {
		try {
			// Nothing is opened when the current slot's scaled hash is -1.
			if (-1 != -1232722993 * ConnectionStage.currentSlot.hash) {
				ConnectionStage.openPendingRequest(-1232722993 * ConnectionStage.currentSlot.hash, ConnectionStage.currentSlot.host);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.f(" + ')');
		}
	}

	public static boolean isAllowedType(int type, short dummy) {
		try {
			// True only for types 1, 3, 7 and 14.
			return type == 14 || 3 == type || 7 == type || 1 == type;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.gj(" + ')');
		}
	}

	static void repaintComponent(final ComponentFrame[] frames, final ComponentFrame cp, boolean force, final byte dummy) {
		try {
			// Each value falls back to a second field when the first scales to 0: if animationBn
			// gives 0, req comes from animationFrameAo.
			int req = 0 != -41455959 * cp.animationBn ? cp.animationBn * -41455959 : 1863491553 * cp.animationFrameAo;
			int drop = 2001542547 * cp.animationBl != 0 ? cp.animationBl * 2001542547 : cp.animationFrameAa * 430671529;
			// Children are updated both in the given frames and, when present, in the component's
			// own childLocsGa array.
			EntryCategory.updateChildren(frames, cp.cacheKeyAl * 1134545283, req, drop, force, -1765445574);
			if (cp.childLocsGa != null) {
				EntryCategory.updateChildren(cp.childLocsGa, 1134545283 * cp.cacheKeyAl, req, drop, force, -1948025687);
			}
			// A sub-interface keyed by the component's cache key also plays the animation, passing
			// that node's width field.
			ActionBase parent = (ActionBase) client.subInterfaces.findNode(1134545283 * cp.cacheKeyAl);
			if (parent != null) {
				UiRoot.playInterfaceAnim(parent.width * 646947253, req, drop, force, -1779938927);
			}
			// Only the scene's component (PendingRequest.adjustMovement records it) passes its size
			// on to the players' and NPCs' interfaces; empty slots and missing entries are skipped.
			if (client.focusEntity == cp) {
				int activeCount = PlayerSyncManager.activeCount * -886946081;
				int[] activeIndices = PlayerSyncManager.activeIndices;
				for (int shift = 0; shift < activeCount; ++shift) {
					InterfaceNode node = client.players[activeIndices[shift]];
					if (node != null) {
						node.sendInteraction(req, drop, force, -1909819387);
					}
				}
				for (int shift = 0; shift < client.npcCount * 1826503609; ++shift) {
					int entityIndex = client.entityIndices[shift];
					ObjectHolder holder = (ObjectHolder) client.npcTable.findNode(entityIndex);
					if (holder != null) {
						((EntityContext) holder.value).sendInteraction(req, drop, force, -1719880893);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "hs.le(" + ')');
		}
	}
	
}
