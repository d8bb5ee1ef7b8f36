/*
 * A Channel whose value is kept within 0 to 2. Setters store the given value into the inherited
 * key multiplied by 2127848689 with 32-bit wraparound, and the getters multiply the key by
 * -1983247343 to read it. Every fixed query, initialState and stateOf return 1. clampAfterUpdate
 * first forces the value to 2 when the owner's render target is DEFAULT, then resets anything
 * outside 0..2 to initialState's 1. The static rotateIndex helper does not touch the key.
 */
package unnamed;

public class ClampedIndexMode extends Channel {
    public static final int MODE_LOW = 0;
    public static final int MODE_HIGH = 1;
    final static int MODE_MID = 2;

    @Override
    int stateOf(int state, byte b) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aia.s(" + ')');
        }
    }

    @Override
    void setBound(int value) {
        this.key = value * 2127848689;
    }

    public void clampAfterUpdate(int ignored) {
        try {
            // The render-target check runs before the range check, so the 2 it writes then passes
            // the range test below unchanged.
            if (owner.getOwner((byte) 99) == RenderTarget.DEFAULT) {
                // -39269918 stores 2
                this.key = -39269918;
            }

            // Example: a stored -1 or 3 fails this test and becomes 1 through initialState, while
            // 0, 1 and 2 are kept.
            if (this.key * -1983247343 < 0 || this.key * -1983247343 > 2) {
                this.key = this.initialState((byte) 107) * 2127848689;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aia.z(" + ')');
        }
    }

    @Override
    int getSize() {
        return MODE_HIGH;
    }

    public int getValue() {
        return this.key * -1983247343;
    }

    @Override
    void apply(int value, int ignored) {
        try {
            this.key = value * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aia.q(" + ')');
        }
    }

    public int getScaled(int ignored) {
        try {
            return this.key * -1983247343;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aia.v(" + ')');
        }
    }

    @Override
    int getMode() {
        return 1;
    }

    @Override
    int getCount() {
        return 1;
    }

    @Override
    int getLimit() {
        return 1;
    }

    public ClampedIndexMode(SaveState saveState) {
        super(saveState);
    }

    @Override
    int getOffset() {
        return 1;
    }

    @Override
    int lookup(int ignored) {
        return 1;
    }

    public int getAmount() {
        return this.key * -1983247343;
    }

    @Override
    void setPosition(int value) {
        this.key = value * 2127848689;
    }

    @Override
    int initialState(byte b) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aia.p(" + ')');
        }
    }

    public int getLevel() {
        return this.key * -1983247343;
    }

    @Override
    void setLength(int value) {
        this.key = value * 2127848689;
    }

    public ClampedIndexMode(int value, SaveState saveState) {
        super(value, saveState);
    }

    /**
     * Picks x, y, 7 - x or 7 - y from rotation & 3, so results stay in 0..7 when x and y do.
     * Example: x=3, rotation 2 gives 7-3=4.
     */
    public static int rotateIndex(int x, int y, int rotation, byte b) {
        try {
            // Masking wraps any rotation into 0..3: rotation 5 acts as 1, and -1 acts as 3, since
            // -1 & 3 = 3.
            rotation &= 3;
            if (rotation == 0) {
                return x;
            } else if (1 == rotation) {
                return y;
            } else {
                return 2 == rotation ? 7 - x : 7 - y;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aia.p(" + ')');
        }
    }
}
