/*
 * RenderMode is a ValueHolder with three fixed instances for levels 0, 1 and 2. It also holds
 * script operations that act on the current widget queue or on a single widget.
 */
package unnamed;

public class RenderMode implements ValueHolder {
	
	public static final RenderMode LOW = new RenderMode(0);
	public static final RenderMode MEDIUM;
	public static final RenderMode HIGH;
	final int level;

	static {
		MEDIUM = new RenderMode(1);
		HIGH = new RenderMode(2);
	}
	
    @Override
    public int getLevel() {
        // The constructor stores level times one multiplier, and all three getters return it times
        // another, so the getters always agree.
        return 626108199 * this.level;
    }

    @Override
    public int getLevelChecked(byte dummy) {
        try {
            return 626108199 * this.level;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "su.s(" + ')');
        }
    }

    @Override
    public int getCode() {
        return 626108199 * this.level;
    }
    
	RenderMode(int level) {
		try {
			this.level = level * 775379095;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.<init>(" + ')');
		}
	}
	
    static TextRenderer pendingDialog;
	
	static final void showInterfaceOp(ScriptState state, short dummy) {
		try {
			// A dirty state reads from secondaryQueue, otherwise from primaryQueue. Its current
			// entry and nodeList then go to pushStackRef.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			DisplayMode.pushStackRef(region.current, region.nodeList, state, (byte) -13);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.ee(" + ')');
		}
	}

	static final void dispatchWidgetAction(ComponentFrame frame, FrameContext context, ScriptState state, int dummy) {
		try {
			// Only frames whose decoded componentType is 5 reach opSetWidgetField. Any other type
			// returns without touching the state.
			if (1536759143 * frame.componentType != 5) {
				return;
			} 
			ObjectDefinition.opSetWidgetField(frame, context, state, 1853206779);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.gf(" + ')');
		}
	}
	
	static final void pushWidgetCounter(ScriptState state, short dummy) {
		try {
			// Pops a widget id and pushes that widget's cachedValueCg. A null widget throws, and
			// the exception is wrapped.
			ComponentFrame frame = ModeCode.findEntity(state.indices[(state.size -= -1045117277) * 1560878347], (byte) 117);
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = frame.cachedValueCg * -1113506593;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "su.ra(" + ')');
		}
	}
	
}
