/*
 * Keeps a start and a span for each row, along with origin coordinates, a layer and a depth. It
 * answers whether a value falls inside a row's closed range from start to start plus span. The
 * three range methods run the same test and differ only in error wrapping. The static helpers pop
 * script arguments from ScriptState to combine two ints with a bitwise or or to act on a widget;
 * they also pick a script frame by the dirty flag, reset the NativeLoader counters, set one login
 * option by world type and call writeInt on each shared channel.
 */
package unnamed;

public class IntervalTable {
	public final int originX;
	final int depth;
	/**
	 * spans[row] pairs with starts[row]. spans needs an entry for every row that starts has,
	 * because only starts.length is checked.
	 */
	public final int[] spans;
	public final int[] starts;
	public final ClientUtils layer;
	public final int originY;
	
	/**
	 * Tests a closed range: with start 10 and span 5, values 10 through 15 pass and 16 fails. A
	 * row below 0 or past the end of starts gives false rather than throwing.
	 */
	public boolean isWithinSpan(final int value, final int row) {
        if (row < 0 || row >= this.starts.length) {
            return false;
        }
        final int start = this.starts[row];
        return value >= start && value <= start + this.spans[row];
    }
	
	/**
	 * Runs the same test as isWithinSpan.
	 */
	public boolean isWithinBounds(final int value, final int row) {
        if (row < 0 || row >= this.starts.length) {
            return false;
        }
        final int start = this.starts[row];
        return value >= start && value <= start + this.spans[row];
    }
	
	/**
	 * Runs the same test again, rewrapping errors and ignoring the third argument.
	 */
	public boolean isWithinSpanChecked(final int value, final int row, final int unused) {
        try {
            if (row < 0 || row >= this.starts.length) {
                return false;
            }
            final int start = this.starts[row];
            return value >= start && value <= start + this.spans[row];
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fl.p(" + ')');
        }
    }
	
	/**
	 * originX, originY and depth are stored multiplied by constants, while spans, starts and layer
	 * are kept as the given references.
	 */
	IntervalTable(final int originX, final int originY, final int[] spans, final int[] starts, final ClientUtils layer, final int depth) {
        try {
            this.originX = originX * 1844111057;
            this.originY = originY * 15109167;
            this.spans = spans;
            this.starts = starts;
            this.layer = layer;
            this.depth = -2010960457 * depth;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fl.<init>(" + ')');
        }
    }
	
	static final void bitwiseOrStack(final ScriptState state, final int unused) {
        try {
            // One adjustment of exactly twice the single-pop step removes both operands at once,
            // and left is the deeper of the two. The push then stores left | right, so 5 and 3
            // give 7.
            state.size -= -2090234554;
            final int left = state.indices[1560878347 * state.size];
            final int right = state.indices[1 + state.size * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (left | right);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fl.abn(" + ')');
        }
    }
	
	public static void resetCounters(final int unused) {
        try {
            NativeLoader.loadStage = 0;
            NativeLoader.totalWeight = 0;
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fl.s(" + ')');
        }
    }
	
	static void setModeValue(final int value, final byte unused) {
        try {
            // Only world types 168 and 282 store anything, into optionB and optionA respectively,
            // each scaled by its own constant. Any other type leaves both unchanged.
            if (168 == LoginManager.worldType * 350844109) {
                LoginManager.optionB = value * -230869129;
            }
            else if (350844109 * LoginManager.worldType == 282) {
                LoginManager.optionA = -2047270637 * value;
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fl.d(" + ')');
        }
    }
	
	static final void handleCommand(final ScriptState state, final short unused) {
        try {
            // Pops a widget id whose upper 16 bits select the sectors entry, so 0x00050003 uses
            // sectors[5], while the whole id goes to findEntity.
            final int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
            NativeLoader.moveEntityOp(ModeCode.findEntity(widgetId, (byte)8), ScriptOpHandler.sectors[widgetId >> 16], state, (byte)87);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fl.cg(" + ')');
        }
    }
	
	static final void runScript(final ScriptState state, final int unused) {
        try {
            // dirty selects secondaryQueue, otherwise primaryQueue. That frame's current and
            // nodeList go to setSlotTarget along with state.
            final ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
            FlagConfigD.setSlotTarget(region.current, region.nodeList, state, (byte)68);
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fl.fk(" + ')');
        }
    }
	
	public static void updateAll(final int unused) {
        try {
            // A null tables array makes this do nothing; otherwise writeInt is called on each
            // channel in array order.
            if (EntryComparator.tables != null) {
                final DataChannel[] channels = EntryComparator.tables;
                for (int i = 0; i < channels.length; ++i) {
                    channels[i].writeInt(-1671547259);
                }
            }
        }
        catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "fl.u(" + ')');
        }
    }
}
