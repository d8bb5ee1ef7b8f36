/*
 * A Channel with no range rules. Every fixed query and initialState return 0, stateOf and lookup
 * return 1, and refresh and reset change nothing, so the stored key moves only through the
 * setters.
 */
package unnamed;

public class PlainIndexMode extends Channel {
    @Override
    int stateOf(int state, byte b) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aic.s(" + ')');
        }
    }

    public PlainIndexMode(int value, SaveState saveState) {
        super(value, saveState);
    }

    public void refresh(int ignored) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aic.z(" + ')');
        }
    }

    @Override
    int initialState(byte b) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aic.p(" + ')');
        }
    }

    public int getValue() {
        return -1983247343 * this.key;
    }

    @Override
    int getLimit() {
        return 0;
    }

    /**
     * Reads the same value as getValue by multiplying the key by -1983247343.
     */
    public int getScaled(byte ignored) {
        try {
            return -1983247343 * this.key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aic.v(" + ')');
        }
    }

    /**
     * The value is multiplied with 32-bit wraparound, so storing 1 puts 2127848689 in key and
     * storing 2 puts -39269918.
     */
    @Override
    void apply(int value, int ignored) {
        try {
            this.key = value * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aic.q(" + ')');
        }
    }

    @Override
    int getCount() {
        return 0;
    }

    @Override
    int lookup(int ignored) {
        return 1;
    }

    @Override
    int getSize() {
        return 0;
    }

    @Override
    int getOffset() {
        return 0;
    }

    @Override
    void setLength(int value) {
        this.key = value * 2127848689;
    }

    @Override
    void setPosition(int value) {
        this.key = value * 2127848689;
    }

    @Override
    void setBound(int value) {
        this.key = value * 2127848689;
    }

    @Override
    int getMode() {
        return 0;
    }

    public void reset() {
    }

    public PlainIndexMode(SaveState saveState) {
        super(saveState);
    }
}
