/*
 * A Channel variant whose only mutable state is the inherited key. Every setter stores its
 * argument times 2127848689, and every getter returns key times -1983247343. Every count, size,
 * limit, offset, lookup, mode and initial-state query returns STATE_ACTIVE3, which is 1. The three
 * advance methods clamp key back to that value whenever the value read out of it is neither 0 nor
 * 1.
 */
package unnamed;

public class ChannelStateThree extends Channel {

    static int activeSequenceCount;

    public static final int STATE_IDLE3 = 0;
    public static final int STATE_ACTIVE3 = 1;

    @Override
    int getMode() {
        return STATE_ACTIVE3;
    }

    public ChannelStateThree(int value, SaveState saveState) {
        super(value, saveState);
    }

    public void stepState(int value) {
        try {
            // The reset happens only when the value read back from key is neither STATE_ACTIVE3
            // nor STATE_IDLE3. It stores initialState(), which is always 1, with the same write
            // scaling, so key ends up exactly as setBound(1) would leave it. Values that already
            // read as 0 or 1 are left alone.
            if (STATE_ACTIVE3 != -1983247343 * key && STATE_IDLE3 != key * -1983247343) {
                key = initialState((byte) 102) * 2127848689;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahm.z(" + ')');
        }
    }

    @Override
    int stateOf(int value, byte flag) {
        try {
            return STATE_ACTIVE3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahm.s(" + ')');
        }
    }

    public int getStateCode() {
        return key * -1983247343;
    }

    @Override
    void setBound(int value) {
        key = 2127848689 * value;
    }

    public int getStateFor(int value) {
        try {
            return key * -1983247343;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahm.v(" + ')');
        }
    }

    @Override
    void apply(int value, int other) {
        try {
            key = 2127848689 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahm.q(" + ')');
        }
    }

    @Override
    int getCount() {
        return STATE_ACTIVE3;
    }

    @Override
    int getLimit() {
        return STATE_ACTIVE3;
    }

    @Override
    int getSize() {
        return STATE_ACTIVE3;
    }

    @Override
    int initialState(byte flag) {
        try {
            return STATE_ACTIVE3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahm.p(" + ')');
        }
    }

    @Override
    int lookup(int index) {
        return STATE_ACTIVE3;
    }

    @Override
    void setPosition(int position) {
        key = 2127848689 * position;
    }

    @Override
    int getOffset() {
        return STATE_ACTIVE3;
    }

    public ChannelStateThree(SaveState saveState) {
        super(saveState);
    }

    public void advanceFrame() {
        // The same clamp as stepState, with no exception wrapping; the byte passed to initialState
        // does not change its result.
        if (STATE_ACTIVE3 != -1983247343 * key && STATE_IDLE3 != key * -1983247343) {
            key = initialState((byte) 121) * 2127848689;
        }
    }

    public void advanceStep() {
        if (STATE_ACTIVE3 != -1983247343 * key && STATE_IDLE3 != key * -1983247343) {
            key = initialState((byte) 55) * 2127848689;
        }
    }

    @Override
    void setLength(int value) {
        key = 2127848689 * value;
    }

    /**
     * The argument is ignored, and the method returns the shared FlagConfigE.statusText.
     */
    public static String getDefaultLabel(int value) {
        try {
            return FlagConfigE.statusText;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ahm.l(" + ')');
        }
    }
}
