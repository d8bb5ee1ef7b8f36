/*
 * A Channel variant that mirrors ChannelStateThree. Setters write key as the argument times
 * 2127848689, and readers return key times -1983247343. The fixed queries all answer
 * STATE_ACTIVE2, which is 1, and advanceFrame, tick and advanceStep rewrite key to initialState()
 * when the read-back value is outside {0, 1}. applyAnimation is a separate static script step that
 * picks one of two script frames and hands it to ParamUtil.
 */
package unnamed;

public class ChannelStateTwo extends Channel {

    public static final int STATE_IDLE2 = 0;
    public static final int STATE_ACTIVE2 = 1;

    public void advanceFrame() {
        // A read-back value of 0 or 1 is kept. Any other value is replaced by initialState()
        // scaled for storage, so the next getState() reads the same value as after setLength(1).
        if (STATE_ACTIVE2 != key * -1983247343 && STATE_IDLE2 != key * -1983247343) {
            key = initialState((byte) 18) * 2127848689;
        }
    }

    @Override
    void setLength(int value) {
        key = value * 2127848689;
    }

    /**
     * step is unused; this is the same clamp as advanceFrame, with errors wrapped.
     */
    public void tick(short step) {
        try {
            if (STATE_ACTIVE2 != key * -1983247343 && STATE_IDLE2 != key * -1983247343) {
                key = initialState((byte) 27) * 2127848689;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahl.z(" + ')');
        }
    }

    @Override
    int initialState(byte flag) {
        try {
            return STATE_ACTIVE2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahl.p(" + ')');
        }
    }

    public int getStateFor(int value) {
        try {
            return -1983247343 * key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahl.v(" + ')');
        }
    }

    public int getState() {
        return -1983247343 * key;
    }

    /**
     * Every setter here (setBound, setLength, setPosition, apply) writes key the same way, so the
     * getters cannot tell which one set it.
     */
    @Override
    void setBound(int value) {
        key = value * 2127848689;
    }

    public ChannelStateTwo(SaveState saveState) {
        super(saveState);
    }

    public void advanceStep() {
        if (STATE_ACTIVE2 != key * -1983247343 && STATE_IDLE2 != key * -1983247343) {
            key = initialState((byte) 94) * 2127848689;
        }
    }

    @Override
    int getMode() {
        return STATE_ACTIVE2;
    }

    @Override
    int stateOf(int value, byte flag) {
        try {
            return STATE_ACTIVE2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahl.s(" + ')');
        }
    }

    @Override
    int getLimit() {
        return STATE_ACTIVE2;
    }

    public ChannelStateTwo(int value, SaveState saveState) {
        super(value, saveState);
    }

    @Override
    int getOffset() {
        return STATE_ACTIVE2;
    }

    @Override
    int lookup(int index) {
        return STATE_ACTIVE2;
    }

    @Override
    void setPosition(int position) {
        key = position * 2127848689;
    }

    @Override
    int getCount() {
        return STATE_ACTIVE2;
    }

    @Override
    void apply(int value, int other) {
        try {
            key = value * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahl.q(" + ')');
        }
    }

    public int getStateCode() {
        return -1983247343 * key;
    }

    @Override
    int getSize() {
        return STATE_ACTIVE2;
    }

    public int getStateValue() {
        return -1983247343 * this.key;
    }

    static final void applyAnimation(ScriptState state, int value) {
        try {
            // state.dirty chooses the frame: a dirty state works on secondaryQueue and a clean one
            // on primaryQueue. The chosen frame's current entry and nodeList go, together with the
            // state, to ParamUtil.setFlagFromStack.
            ScriptFrame region = (state.dirty ? state.secondaryQueue : state.primaryQueue);
            ParamUtil.setFlagFromStack(region.current, region.nodeList, state, (byte) 123);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahl.dw(" + ')');
        }
    }
}
