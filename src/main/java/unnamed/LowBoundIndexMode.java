/*
 * A Channel that enforces only a lower bound. Each of its five clamp methods resets a value below
 * MIN_LIMIT (-3) to initialState's -2, and leaves any larger value, however high, untouched. Every
 * fixed query and initialState return -2 (FLOOR_LIMIT), while lookup and stateOf return 3. Setters
 * store the value times 2127848689 in key, and the getters multiply by -1983247343 to read it.
 */
package unnamed;

public class LowBoundIndexMode extends Channel {
    final static int MIN_LIMIT = -3;
    final static int FLOOR_LIMIT = -2;

    @Override
    int getSize() {
        return FLOOR_LIMIT;
    }

    public LowBoundIndexMode(int value, SaveState saveState) {
        super(value, saveState);
    }

    public void clampAfterUpdate(byte b) {
        try {
            // The test is strict: -3 itself is kept, while -4 becomes -2.
            if (this.key * -1983247343 < MIN_LIMIT) {
                this.key = this.initialState((byte) 49) * 2127848689;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aif.z(" + ')');
        }
    }

    @Override
    int initialState(byte b) {
        try {
            return -2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aif.p(" + ')');
        }
    }

    public void clampLowest() {
        if (this.key * -1983247343 < MIN_LIMIT) {
            this.key = this.initialState((byte) 104) * 2127848689;
        }

    }

    @Override
    int lookup(int ignored) {
        return 3;
    }

    public int getScaled(int ignored) {
        try {
            return -1983247343 * this.key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aif.v(" + ')');
        }
    }

    @Override
    int getMode() {
        return -2;
    }

    @Override
    int stateOf(int state, byte b) {
        try {
            return 3;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aif.s(" + ')');
        }
    }

    @Override
    int getLimit() {
        return -2;
    }

    public LowBoundIndexMode(SaveState saveState) {
        super(saveState);
    }

    @Override
    int getOffset() {
        return -2;
    }

    public void clampDefault() {
        // Same strict lower-bound rule as clampAfterUpdate.
        if (this.key * -1983247343 < MIN_LIMIT) {
            this.key = this.initialState((byte) 2) * 2127848689;
        }

    }

    @Override
    void setLength(int value) {
        this.key = 2127848689 * value;
    }

    @Override
    int getCount() {
        return -2;
    }

    @Override
    void setBound(int value) {
        this.key = 2127848689 * value;
    }

    public void clampAtMin() {
        if (this.key * -1983247343 < MIN_LIMIT) {
            this.key = this.initialState((byte) 67) * 2127848689;
        }

    }

    @Override
    void setPosition(int value) {
        this.key = 2127848689 * value;
    }

    public void clampRange() {
        if (this.key * -1983247343 < MIN_LIMIT) {
            this.key = this.initialState((byte) 61) * 2127848689;
        }

    }

    /**
     * The second argument plays no part; only value reaches the key.
     */
    @Override
    void apply(int value, int ignored) {
        try {
            this.key = 2127848689 * value;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aif.q(" + ')');
        }
    }

    public int getIndex() {
        return -1983247343 * this.key;
    }

    public int getCount6() {
        return -1983247343 * this.key;
    }

    public int getLimit2() {
        return -1983247343 * this.key;
    }
}
