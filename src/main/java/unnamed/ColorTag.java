/*
 * A fixed set of tags, each pairing an id with a value stored under scale factors and exposed
 * through the Valued accessors. Static helpers add colour markup, a channel lookup and script
 * stack operations. getCode, getValue and getKey all return the same read-back value, so callers
 * can use any of them.
 */
package unnamed;

public class ColorTag implements Valued {

    final int id;

    final int value;

    /**
     * Arguments are (id, value); across the seven constants the ids run 0 to 6 and the values 1 to
     * 7, with no repeats.
     */
    static final ColorTag MAGENTA = new ColorTag(5, 1);

    static final ColorTag RED = new ColorTag(2, 3);

    static final ColorTag YELLOW = new ColorTag(4, 4);

    static final ColorTag GREEN = new ColorTag(6, 5);

    static final ColorTag BLUE = new ColorTag(3, 2);

    static final ColorTag WHITE = new ColorTag(0, 7);

    static final ColorTag BLACK = new ColorTag(1, 6);

    @Override
    public int getCode() {
        return -852814019 * this.value;
    }

    @Override
    public int getValue(byte dummy) {
        try {
            return this.value * -852814019;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.s(").append(')').toString());
        }
    }

    static ColorTag[] values() {
        // Returns a new array on each call, in this fixed order rather than declaration order or
        // id order.
        return new ColorTag[]{RED, BLUE, GREEN, BLACK, YELLOW, MAGENTA, WHITE};
    }

    ColorTag(int id, int value) {
        try {
            this.id = id * -758946393;
            this.value = value * 1342502933;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.<init>(").append(')').toString());
        }
    }

    @Override
    public int getKey() {
        return -852814019 * this.value;
    }

    public static ChannelType forId(int id, byte dummy) {
        try {
            // FIRST is checked before SECOND, so if both share an id FIRST wins; any other id
            // gives null.
            if (id == ChannelType.FIRST.typeId * -12460291) {
                return ChannelType.FIRST;
            } else {
                return -12460291 * ChannelType.SECOND.typeId == id ? ChannelType.SECOND : null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.p(").append(')').toString());
        }
    }

    static final void pushColorName(ScriptState state, int dummy) {
        try {
            // Pushes onto the string stack, not the int stack.
            state.values[(state.cursor += 156841511) * 217504151 - 1] = PlayerSyncManager.getCacheFile(-2102294394).toString();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.aix(").append(')').toString());
        }
    }

    static String colorTag(int code, byte dummy) {
        try {
            // Hex is lower case with no padding or leading #: 0xFF0000 gives <col=ff0000>, 255
            // gives <col=ff>, and a negative code gives eight hex digits.
            return "<col="+Integer.toHexString(code)+">";
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.w(").append(')').toString());
        }
    }

    public static final void clearCaches(int dummy) {
        try {
            SharedCache.entry = null;
            TextStyle.defaultFont = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.aw(").append(')').toString());
        }
    }

    static final void pushVarColor(ScriptState state, byte dummy) {
        try {
            int key = state.indices[(state.size -= -1045117277) * 1560878347];
            // Pushes 0 when listState is not 2 or the key is too large; a negative key passes the
            // check, so the array read throws and the exception is wrapped below.
            if (2 == 305130441 * client.listState && key < -1794345753 * client.friendCount) {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -715636339 * client.friends[key].platform;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cv.xg(").append(')').toString());
        }
    }

}
