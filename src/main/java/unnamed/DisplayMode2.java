/*
 * Defines twelve mode constants, each holding a scaled numeric code, and fills the byCode lookup
 * table from them in the static block. The class also holds two script handlers that pop an int
 * from a ScriptState. One passes an argument of 1..10, less one, to CacheSlotE.markSlotEmpty. The
 * other stores a new value in the active preference entry and then refreshes the world view.
 */
package unnamed;

public class DisplayMode2 {

    public static final DisplayMode2 RECONNECT_INIT;

    public static final DisplayMode2 LOGIN_INIT;

    public static final DisplayMode2 RECONNECT;

    public static final DisplayMode2 LOGIN_TYPE_ONE;

    static final DisplayMode2 LOGIN_TYPE_TWO;

    static final DisplayMode2 ACKNOWLEDGE;

    public static final DisplayMode2 SQUARE;

    static final DisplayMode2 ROUND;

    public static final DisplayMode2 HUGE;

    public static final DisplayMode2 LARGE;

    public static final DisplayMode2 COMPACT;

    static final DisplayMode2 FULL;
    /**
     * Holds the constructor's id multiplied by a constant; readers multiply it again before use,
     * as the static block does when it indexes byCode.
     */
    public final int              code;
    /**
     * A 32-slot table filled by the static block; any slot that no mode's code reaches stays null.
     */
    static final DisplayMode2[] byCode;

    static {
        RECONNECT_INIT = new DisplayMode2(14, 0);
        LOGIN_INIT = new DisplayMode2(15, -1);
        RECONNECT = new DisplayMode2(16, -2);
        LOGIN_TYPE_ONE = new DisplayMode2(19, -2);
        LOGIN_TYPE_TWO = new DisplayMode2(23, 4);
        ACKNOWLEDGE = new DisplayMode2(24, -1);
        SQUARE = new DisplayMode2(26, 0);
        ROUND = new DisplayMode2(27, 0);
        HUGE = new DisplayMode2(28, -2);
        LARGE = new DisplayMode2(29, -2);
        COMPACT = new DisplayMode2(30, -2);
        FULL = new DisplayMode2(31, 4);
        // Created only after all twelve constants exist, because the loop reads each one's code;
        // if two modes mapped to the same slot, the later one in defaultModes order would
        // overwrite the earlier.
        byCode = new DisplayMode2[32];
        DisplayMode2[] modes = DisplayMode2.defaultModes();

        for (int idx = 0; idx < modes.length; ++idx) {
            // A code that mapped outside 0..31 would throw ArrayIndexOutOfBoundsException during
            // class initialization.
            byCode[2118848731 * modes[idx].code] = modes[idx];
        }

    }

    /**
     * Builds a new array on each call, so a caller may change it without affecting anyone else;
     * sortedModes, listModes and allModes return the same contents in the same order.
     */
    static DisplayMode2[] defaultModes() {
        return new DisplayMode2[]{LOGIN_INIT, LARGE, RECONNECT, ROUND, SQUARE, LOGIN_TYPE_TWO, FULL, COMPACT, ACKNOWLEDGE, HUGE, RECONNECT_INIT, LOGIN_TYPE_ONE};
    }

    static DisplayMode2[] sortedModes() {
        return new DisplayMode2[]{LOGIN_INIT, LARGE, RECONNECT, ROUND, SQUARE, LOGIN_TYPE_TWO, FULL, COMPACT, ACKNOWLEDGE, HUGE, RECONNECT_INIT, LOGIN_TYPE_ONE};
    }

    static DisplayMode2[] listModes() {
        return new DisplayMode2[]{LOGIN_INIT, LARGE, RECONNECT, ROUND, SQUARE, LOGIN_TYPE_TWO, FULL, COMPACT, ACKNOWLEDGE, HUGE, RECONNECT_INIT, LOGIN_TYPE_ONE};
    }

    static DisplayMode2[] allModes() {
        return new DisplayMode2[]{LOGIN_INIT, LARGE, RECONNECT, ROUND, SQUARE, LOGIN_TYPE_TWO, FULL, COMPACT, ACKNOWLEDGE, HUGE, RECONNECT_INIT, LOGIN_TYPE_ONE};
    }

    DisplayMode2(int id, int dummy) {
        try {
            this.code = id * 1413114707;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown through ErrorWrapper, tagged with this method's
            // short name.
            throw ErrorWrapper.wrap(e, "lf.<init>(" + ')');
        }
    }

    static final void dispatchSubOp(ComponentFrame host, ScriptState state, int dummy) {
        try {
            state.size -= -1045117277;
            // Pops the top int and subtracts one, so an argument of 1..10 maps to index 0..9; for
            // example, 3 becomes 2.
            int index = state.indices[state.size * 1560878347] - 1;
            if (index >= 0 && index <= 9) {
                CacheSlotE.markSlotEmpty(host, index, state, (byte) -1);
            } else {
                // Arguments of 0, 11 and above, and negatives all land here, and the catch below
                // rewraps the exception.
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lf.kb(" + ')');
        }
    }

    static final void syncCurrentTab(ScriptState state, int dummy) {
        try {
            int value = state.indices[(state.size -= -1045117277) * 1560878347];
            // Writes only when the popped value differs from the entry's current getScaled value,
            // so passing the same value again does nothing.
            if (value != GameState.preferences.activeEntry.getScaled((byte) 8)) {
                GameState.preferences.writeValue(GameState.preferences.activeEntry, value, -1135749705);
                // After the write, Menu.sendLogout is called, the pending-refresh flag is cleared
                // and the world view is refreshed, in that order.
                Menu.sendLogout(2103812018);
                client.refreshPending = false;
                client.worldView.refresh((byte) 1298264713);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "lf.ans(" + ')');
        }

    }
}
