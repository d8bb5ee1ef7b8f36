/*
 * Defines a fixed set of mode constants, each holding a scaled integer id and an enabled flag,
 * plus static helpers for display setup and script stack operations. The findMaxId methods scan
 * the modes returned by CacheBridge.getTypes and cache the highest id in the shared static
 * cachedMaxId, so whichever of them runs first fills the cache for all of them. createFrame
 * chooses a full-screen bit depth from the modes reported for a window and then passes a new Frame
 * to AppWindow.enterFullScreen. setupDisplay maps a height value to a tier, updates preferences,
 * and applies the tier to a surface, while the remaining static methods pop and push values on
 * script stacks.
 */
package unnamed;

import java.awt.Frame;

/**
 * Every constant is created in the static initializer below, and values() and all() return them in
 * one fixed order.
 */
public class DisplayMode {
    public static final DisplayMode MODE_33;
    static EffectManager cacheStore;

    public static final DisplayMode MODE_40;

    public static final DisplayMode MODE_30;

    public static final DisplayMode MODE_28;

    public static final DisplayMode MODE_12;

    public static final DisplayMode MODE_25;

    public static final DisplayMode MODE_9;

    public static final DisplayMode MODE_13;

    public static final DisplayMode MODE_2;

    public static final DisplayMode MODE_16;

    public static final DisplayMode MODE_20;

    public static final DisplayMode MODE_14;

    public static final DisplayMode MODE_27;

    public static final DisplayMode MODE_34;

    public static final DisplayMode MODE_36;

    public static final DisplayMode MODE_31;

    public static final DisplayMode MODE_17;

    public static final DisplayMode MODE_8;

    public static final DisplayMode MODE_24;

    public static final DisplayMode MODE_35;

    public static final DisplayMode MODE_0;

    public static final DisplayMode MODE_29;

    public static final DisplayMode MODE_26;

    public static final DisplayMode MODE_7;

    public static final DisplayMode MODE_10;

    public static final DisplayMode MODE_5;

    public static final DisplayMode MODE_18;

    public static final DisplayMode MODE_3;

    public static final DisplayMode MODE_23;

    public static final DisplayMode MODE_22;

    public static final DisplayMode MODE_19;

    public static final DisplayMode MODE_32;

    public static final DisplayMode MODE_1;

    public static final DisplayMode MODE_37;

    public static final DisplayMode MODE_21;

    static final DisplayMode MODE_39;

    static final DisplayMode MODE_38;

    /**
     * Holds the id in scaled form, multiplied by the constructor's constant; read it through getId
     * or getIdFor, which apply the matching multiplier, rather than using the raw field.
     */
    final int id;

    /**
     * Set only from the constructor's last argument. In the static initializer that argument is
     * true for MODE_40 alone, so every other constant reports false from isActive, isEnabled and
     * isActiveFor.
     */
    final boolean enabled;

    /**
     * Shared cache for every findMaxId method, kept in scaled form. Reading it means multiplying
     * by 755200311, and a scan runs only while that product equals -1.
     */
    static int cachedMaxId = 337570681;

    public static SharedResource sharedResource;

    // Lazily computes the highest id among all modes
    public static int findMaxId() {
        // A later call repeats the scan only if the stored value still decodes to -1; otherwise
        // the cached result is returned without calling CacheBridge.getTypes.
        if (-1 == cachedMaxId * 755200311) {
            // The list comes from CacheBridge.getTypes rather than values(), so its contents and
            // order are decided there; an empty array skips the loop body entirely.
            DisplayMode[] modes = CacheBridge.getTypes(-1719726603);
            for (int i = 0; i < modes.length; i++) {
                DisplayMode mode = modes[i];
                // Compares the decoded id with the decoded cache and, when it is larger, stores
                // that id back in the cache's scaled form. Starting from -1 with decoded ids 3, 7
                // and 5, the cache ends holding 7, because 5 fails the comparison.
                if (-1135557441 * mode.id > 755200311 * cachedMaxId) {
                    cachedMaxId = mode.id * -556421959;
                }
            }
            // Adjusts the stored value by the same constant the field starts with, and does so
            // after the loop whether or not any id was larger.
            cachedMaxId -= 337570681;
        }
        return 755200311 * cachedMaxId;
    }

    /**
     * Returns the same decoded id as getId; any RuntimeException is rethrown through
     * ErrorWrapper.wrap with a label for this method.
     */
    public int getIdFor(byte dummy) {
        try {
            return -1135557441 * id;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.s(" + ')');
        }
    }

    /**
     * Gives the same result as isActive and isEnabled, with runtime failures wrapped through
     * ErrorWrapper.
     */
    public boolean isActiveFor(short dummy) {
        try {
            return enabled;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.i(" + ')');
        }
    }

    /**
     * Keeps only the id, scaled before storage, and the enabled flag.
     */
    DisplayMode(int id, String s, boolean flag, boolean flag1, boolean enabled) {
        try {
            this.id = id * -1270043841;
            this.enabled = enabled;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.<init>(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so callers can modify it without affecting the constants.
     * MODE_39 and MODE_38 appear between other ids rather than at the end.
     */
    static DisplayMode[] values() {
        return new DisplayMode[] {MODE_33, MODE_40, MODE_30, MODE_28, MODE_12, MODE_25, MODE_9, MODE_13, MODE_2, MODE_16, MODE_20, MODE_14, MODE_27, MODE_34, MODE_36, MODE_31, MODE_17, MODE_8, MODE_24, MODE_39, MODE_35, MODE_0, MODE_29, MODE_26, MODE_7, MODE_10, MODE_5, MODE_18, MODE_3, MODE_38, MODE_23, MODE_22, MODE_19, MODE_32, MODE_1, MODE_37, MODE_21};
    }

    /**
     * Returns the same constants in the same order as values(), also as a new array.
     */
    static DisplayMode[] all() {
        return new DisplayMode[] {MODE_33, MODE_40, MODE_30, MODE_28, MODE_12, MODE_25, MODE_9, MODE_13, MODE_2, MODE_16, MODE_20, MODE_14, MODE_27, MODE_34, MODE_36, MODE_31, MODE_17, MODE_8, MODE_24, MODE_39, MODE_35, MODE_0, MODE_29, MODE_26, MODE_7, MODE_10, MODE_5, MODE_18, MODE_3, MODE_38, MODE_23, MODE_22, MODE_19, MODE_32, MODE_1, MODE_37, MODE_21};
    }

    public boolean isActive() {
        return enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static Frame createFrame(AppWindow appwindow, int i, int j, int k, int l, int i1) {
        try {
            // When k is 0 the caller wants the best available depth. The loop keeps the highest
            // bitDepth among entries whose width equals i, whose height equals j, and whose
            // refreshRate equals l unless l is 0, which accepts any rate. With i=800, j=600, l=0
            // and matching entries at 16 and 32 bits, the first match sets k to 16 and the second
            // raises it to 32. A non-zero k skips the search and is passed through unchanged.
            if (k == 0) {
                ScreenMode[] modeinfos = ClientUtil.readSpawnPoints(appwindow, -926629065);
                // A missing mode list or a failed match returns null before any Frame is built, so
                // callers must handle a null result.
                if (null == modeinfos) {
                    return null;
                }
                boolean flag = false;
                for (int j1 = 0; j1 < modeinfos.length; j1++) {
                    // flag stays false until the first match, so that match is taken whatever its
                    // depth; after that only a strictly greater depth replaces it, which keeps the
                    // earliest entry on ties.
                    if (i == modeinfos[j1].width * -1257778867 && modeinfos[j1].height * -1720190253 == j && (l == 0 || 1943391627 * modeinfos[j1].refreshRate == l) && (!flag || -881200727 * modeinfos[j1].bitDepth > k)) {
                        k = modeinfos[j1].bitDepth * -881200727;
                        flag = true;
                    }
                }
                if (!flag) {
                    return null;
                }
            }
            // The frame is made non-resizable before enterFullScreen receives it together with the
            // chosen width, height, depth and refresh rate.
            Frame frame = new Frame("Example Full Screen");
            frame.setResizable(false);
            appwindow.enterFullScreen(frame, i, j, k, l, -820341141);
            return frame;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.s(" + ')');
        }
    }

    static void setupDisplay(ConfigSender surface, int width, int height, int dpi) {
        try {
            surface.setOffset(width, -1647598569);
            int d2;
            // Tiers use strict greater-than tests. Above 100000 gives 4, 50001 to 100000 gives 3,
            // 10001 to 50000 gives 2, and anything else, including zero or negative values, gives
            // 1. Each tier runs its own reset call first, so for height 60000 only
            // ItemDefinition.reloadCaches runs and d2 is 3.
            if (height > 100000) {
                SceneEntity.resetDefaults(759553706);
                d2 = 4;
            } else if (height > 50000) {
                ItemDefinition.reloadCaches((byte) 94);
                d2 = 3;
            } else if (height > 10000) {
                Cleanup.resetPreferences((byte) -1);
                d2 = 2;
            } else {
                ClientStateManager.setGuestState(true);
                d2 = 1;
            }
            // Compares the stored inputState total with width. A different value is written and
            // also sent through FlaggedNode.sendCommand, while an equal value only flushes the
            // slot, so nothing is sent when the value is unchanged.
            if (GameState.preferences.inputState.getTotal((byte) 34) != width) {
                GameState.preferences.writeValue(GameState.preferences.inputState, width, -1135749705);
                FlaggedNode.sendCommand(width, false, (short) -15259);
            } else {
                GameState.preferences.flushSlot(GameState.preferences.inputState, true, (byte) 38);
            }
            Menu.sendLogout(1863194397);
            // setWeight runs last, after Menu.sendLogout. A failure in any earlier step therefore
            // leaves the surface's weight unset, and the exception is rethrown wrapped.
            surface.setWeight(d2, 16711935);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.c(" + ')');
        }
    }

    /**
     * Runs the same scan as findMaxId and shares the same cachedMaxId, so a scan done by either
     * method fills the cache for both.
     */
    public static int findMaxIdCached() {
        if (-1 == cachedMaxId * 755200311) {
            DisplayMode[] modes = CacheBridge.getTypes(-1719726603);
            for (int i = 0; i < modes.length; i++) {
                DisplayMode mode = modes[i];
                if (-1135557441 * mode.id > 755200311 * cachedMaxId) {
                    cachedMaxId = mode.id * -556421959;
                }
            }
            cachedMaxId -= 337570681;
        }
        return 755200311 * cachedMaxId;
    }

    /**
     * Uses the same scan and shared cache as findMaxId.
     */
    public static int findMaxIdLazy() {
        if (-1 == cachedMaxId * 755200311) {
            DisplayMode[] modes = CacheBridge.getTypes(-1719726603);
            for (int i = 0; i < modes.length; i++) {
                DisplayMode mode = modes[i];
                if (-1135557441 * mode.id > 755200311 * cachedMaxId) {
                    cachedMaxId = mode.id * -556421959;
                }
            }
            cachedMaxId -= 337570681;
        }
        return 755200311 * cachedMaxId;
    }

    /**
     * Uses the same scan and shared cache as findMaxId.
     */
    public static int findMaxIdFast() {
        if (-1 == cachedMaxId * 755200311) {
            DisplayMode[] modes = CacheBridge.getTypes(-1719726603);
            for (int i = 0; i < modes.length; i++) {
                DisplayMode mode = modes[i];
                if (-1135557441 * mode.id > 755200311 * cachedMaxId) {
                    cachedMaxId = mode.id * -556421959;
                }
            }
            cachedMaxId -= 337570681;
        }
        return 755200311 * cachedMaxId;
    }

    /**
     * Uses the same scan and shared cache as findMaxId.
     */
    public static int findMaxIdSafe() {
        if (-1 == cachedMaxId * 755200311) {
            DisplayMode[] modes = CacheBridge.getTypes(-1719726603);
            for (int i = 0; i < modes.length; i++) {
                DisplayMode mode = modes[i];
                if (-1135557441 * mode.id > 755200311 * cachedMaxId) {
                    cachedMaxId = mode.id * -556421959;
                }
            }
            cachedMaxId -= 337570681;
        }
        return 755200311 * cachedMaxId;
    }

    /**
     * Returns the id in the decoded form that the findMaxId methods compare.
     */
    public int getId() {
        return -1135557441 * id;
    }

    static final void pushComponentName(ScriptState state, int dummy) {
        try {
            // The handler is cast to EntityContext, so any other handler type raises a
            // ClassCastException, which ErrorWrapper wraps.
            EntityContext model = (EntityContext) state.handler;
            String s = model.label;
            CacheEntry2 entry2 = model.entry;
            // When the entry has multiVarTargets, the label is replaced by the name of the child
            // resolved from ConnectionPool.definitions, or by an empty string if no child
            // resolves.
            if (null != entry2.multiVarTargets) {
                entry2 = entry2.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte)-57);
                if (null == entry2) {
                    s = "";
                } else {
                    s = entry2.name;
                }
            }
            // A null label or a null child name is pushed as an empty string, so this method never
            // pushes null.
            if (null == s) {
                s = "";
            }
            // Advances state.cursor first and then stores s one slot below the new cursor, which
            // puts it on top of the string stack.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = s;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.aue(" + ')');
        }
    }

    public static int encodedLength(String s, int dummy) {
        try {
            // Returns one more than the character count: "abc" gives 4 and "" gives 1. A null s
            // throws NullPointerException, which is then wrapped.
            int i = s.length() + 1;
            return i;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.l(" + ')');
        }
    }

    static final void evalCompareOp(ScriptState state, int dummy) {
        try {
            // Lowers state.size past two operands and reads i from the lower slot and j from the
            // one above it. It then adjusts size again and writes the SlotTable.sumParam result
            // just below the new size.
            state.size -= -2090234554;
            int i = state.indices[1560878347 * state.size];
            int j = state.indices[1 + state.size * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = SlotTable.sumParam(i, j, true, false);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.ve(" + ')');
        }
    }

    static final void pushStackRef(ComponentFrame state, FrameContext options, ScriptState script, byte dummy) {
        try {
            // script.size is decremented before the read, so the value taken is the top of the int
            // stack; it is stored into lightLevelBx in scaled form before markRedraw runs on the
            // frame.
            state.lightLevelBx = script.indices[1560878347 * (script.size -= -1045117277)] * 2080916101;
            FrameUpdater.markRedraw(state, (byte) -34);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "fw.el(" + ')');
        }
    }

    static {
        // Ids are not contiguous: no constant is created for 4, 6, 11 or 15, so the highest id is
        // not the number of constants.
        MODE_0 = new DisplayMode(0, "", false, false, false);
        MODE_1 = new DisplayMode(1, "", false, false, false);
        MODE_2 = new DisplayMode(2, "", true, false, false);
        MODE_3 = new DisplayMode(3, "", true, false, false);
        MODE_5 = new DisplayMode(5, "", false, false, false);
        MODE_7 = new DisplayMode(7, "", false, false, false);
        MODE_8 = new DisplayMode(8, "", false, false, false);
        MODE_9 = new DisplayMode(9, "", false, false, false);
        MODE_10 = new DisplayMode(10, "", false, false, false);
        MODE_12 = new DisplayMode(12, "", true, false, false);
        MODE_13 = new DisplayMode(13, "", false, false, false);
        MODE_14 = new DisplayMode(14, "", false, false, false);
        MODE_16 = new DisplayMode(16, "", true, false, false);
        MODE_17 = new DisplayMode(17, "", true, false, false);
        MODE_18 = new DisplayMode(18, "", true, false, false);
        MODE_19 = new DisplayMode(19, "", true, false, false);
        MODE_20 = new DisplayMode(20, "", true, false, false);
        MODE_21 = new DisplayMode(21, "", true, false, false);
        MODE_22 = new DisplayMode(22, "", true, false, false);
        MODE_23 = new DisplayMode(23, "", true, false, false);
        MODE_24 = new DisplayMode(24, "", true, false, false);
        MODE_25 = new DisplayMode(25, "", true, false, false);
        MODE_26 = new DisplayMode(26, "", false, false, false);
        MODE_27 = new DisplayMode(27, "", false, false, false);
        MODE_28 = new DisplayMode(28, "", false, false, false);
        MODE_29 = new DisplayMode(29, "", false, false, false);
        MODE_30 = new DisplayMode(30, "", false, false, false);
        MODE_31 = new DisplayMode(31, "", false, false, false);
        MODE_32 = new DisplayMode(32, "", false, false, false);
        MODE_33 = new DisplayMode(33, "", true, false, false);
        MODE_34 = new DisplayMode(34, "", false, false, false);
        MODE_35 = new DisplayMode(35, "", true, false, false);
        MODE_36 = new DisplayMode(36, "", false, false, false);
        MODE_37 = new DisplayMode(37, "", false, false, false);
        MODE_38 = new DisplayMode(38, "", false, false, false);
        MODE_39 = new DisplayMode(39, "", false, false, false);
        MODE_40 = new DisplayMode(40, "", false, false, true);
    }
}
