/*
 * Escapes angle brackets so text is not read as markup tags. Script helpers pop arguments from a
 * ScriptState and either push results or pass them to other handlers. The class cannot be
 * instantiated, because its constructor always throws.
 */
package unnamed;

public class StringEscaper {

    public static PixelSampler logger;

    StringEscaper() throws Throwable {
        try {
            // Error is not a RuntimeException, so the catch below never runs and the Error reaches
            // the caller.
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cz.<init>(").append(')').toString());
        }
    }

    public static String escapeAngles(String text) {
        int length = text.length();
        int extra = 0;

        for (int index = 0; index < length; ++index) {
            char ch = text.charAt(index);
            if (ch == '<' || '>' == ch) {
                // Each bracket becomes a four-character code in place of one character, adding 3
                // to the length; sizing the builder from this count avoids regrowth. For a<b,
                // length 3 plus extra 3 gives capacity 6 for a<lt>b.
                extra += 3;
            }
        }

        StringBuilder builder = new StringBuilder(length + extra);

        for (int index = 0; index < length; ++index) {
            char ch = text.charAt(index);
            if ('<' == ch) {
                builder.append("<lt>");
            } else if (ch == '>') {
                builder.append("<gt>");
            } else {
                // All other characters pass through unchanged, so escaping twice turns <lt> into
                // <lt>lt<gt>.
                builder.append(ch);
            }
        }

        return builder.toString();
    }

    /**
     * Same steps and output as escapeAngles; a null text throws NullPointerException in both.
     */
    public static String escapeAnglesCopy(String text) {
        int length = text.length();
        int extra = 0;

        for (int index = 0; index < length; ++index) {
            char ch = text.charAt(index);
            if (ch == '<' || '>' == ch) {
                extra += 3;
            }
        }

        StringBuilder builder = new StringBuilder(length + extra);

        for (int index = 0; index < length; ++index) {
            char ch = text.charAt(index);
            if ('<' == ch) {
                builder.append("<lt>");
            } else if (ch == '>') {
                builder.append("<gt>");
            } else {
                builder.append(ch);
            }
        }

        return builder.toString();
    }

    static final void pushAgg(ScriptState state, int dummy) {
        try {
            // Pops an object from the values stack and expects a Transform; any other type throws
            // ClassCastException, and the exception is wrapped below.
            Transform transform = (Transform) state.values[(state.cursor -= 156841511) * 217504151];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = transform.worldZ * 2087474673;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cz.ue(").append(')').toString());
        }
    }

    static final void pushTitleAttr(ScriptState state, int dummy) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            // Pops the id and pushes its state, so the stack size ends where it started.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.handler.stateOf(id, (byte) 8);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cz.att(").append(')').toString());
        }
    }

    static final void pushKeyInput(ComponentFrame frame, ScriptState state, byte dummy) {
        try {
            // Java evaluates arguments left to right, so the first int argument is the top of the
            // stack and the second is the one below it; 10 selects the operation.
            CacheEntry.applyIndexedOp(frame, 10, state.indices[(state.size -= -1045117277) * 1560878347], state.indices[(state.size -= -1045117277) * 1560878347], state,
                    (byte) -55);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cz.ki(").append(')').toString());
        }
    }

    public static void openWidget(int widgetId, int dummy) {
        try {
            // Obtains the node for code 12 with the widget id and recycles it at once, as
            // openInterface in ChainNode does with code 21.
            SoundEffect.obtainNode(12, widgetId).recycle((byte) 60);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("cz.z(").append(')').toString());
        }
    }

}
