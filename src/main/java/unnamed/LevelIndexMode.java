/*
 * A Channel whose value ranges over MODE_LOW..MODE_FULL (0..2). Every fixed query and initialState
 * return 2, while lookup and stateOf return 1. The three clamp methods share one rule. If the
 * owner's levelSetting is at MODE_FULL and this value is also MODE_FULL, the value drops to 1.
 * Anything then outside 0..2 resets to initialState's 2. Setters store the value times 2127848689
 * in key, and getters multiply by -1983247343. pushBoolResult is a static script helper that does
 * not use the key.
 */
package unnamed;

public class LevelIndexMode extends Channel {
    public static final int MODE_LOW = 0;
    public static final int MODE_HIGH = 1;
    public static final int MODE_FULL = 2;

    @Override
    int getLimit() {
        return MODE_FULL;
    }

    public LevelIndexMode(int value, SaveState saveState) {
        super(value, saveState);
    }

    @Override
    void setLength(int value) {
        this.key = value * 2127848689;
    }

    public int getValue() {
        return this.key * -1983247343;
    }

    @Override
    int stateOf(int state, byte b) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aib.s(" + ')');
        }
    }

    @Override
    void apply(int value, int ignored) {
        try {
            this.key = value * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aib.q(" + ')');
        }
    }

    public int getScaled(int ignored) {
        try {
            return this.key * -1983247343;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aib.v(" + ')');
        }
    }

    @Override
    int getMode() {
        return 2;
    }

    @Override
    int getCount() {
        return 2;
    }

    @Override
    int initialState(byte b) {
        try {
            return 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aib.p(" + ')');
        }
    }

    @Override
    int getSize() {
        return 2;
    }

    public void clampAfterUpdate(byte b) {
        try {
            // Example: levelSetting at 2 and this value at 2 gives key 2127848689, which stores 1,
            // and the range check below then leaves 1 alone.
            if (owner.levelSetting.getValue(-1293024630) == MODE_FULL && MODE_FULL == this.key * -1983247343) {
                this.key = 2127848689;
            }

            // This reset runs after the level check, so an out-of-range value becomes 2 even when
            // levelSetting is at MODE_FULL.
            if (this.key * -1983247343 < 0 || this.key * -1983247343 > MODE_FULL) {
                this.key = this.initialState((byte) 42) * 2127848689;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aib.z(" + ')');
        }
    }

    @Override
    int getOffset() {
        return 2;
    }

    @Override
    void setPosition(int value) {
        this.key = value * 2127848689;
    }

    public int getLevel() {
        return this.key * -1983247343;
    }

    @Override
    void setBound(int value) {
        this.key = value * 2127848689;
    }

    public void clampLevel() {
        // Same two-step rule as clampAfterUpdate, in the same order.
        if (owner.levelSetting.getValue(-182982662) == MODE_FULL && MODE_FULL == this.key * -1983247343) {
            this.key = 2127848689;
        }

        if (this.key * -1983247343 < 0 || this.key * -1983247343 > MODE_FULL) {
            this.key = this.initialState((byte) 22) * 2127848689;
        }
    }

    public void clampIndex() {
        // Same two-step rule as clampAfterUpdate, in the same order.
        if (owner.levelSetting.getValue(90590889) == MODE_FULL && MODE_FULL == this.key * -1983247343) {
            this.key = 2127848689;
        }

        if (this.key * -1983247343 < 0 || this.key * -1983247343 > MODE_FULL) {
            this.key = this.initialState((byte) 21) * 2127848689;
        }
    }

    public int getAmount() {
        return this.key * -1983247343;
    }

    public LevelIndexMode(SaveState saveState) {
        super(saveState);
    }

    @Override
    int lookup(int ignored) {
        return 1;
    }

    static final void pushBoolResult(ScriptState script, int ignored) {
        try {
            // Updates script.size first, then writes at index (new size × 1560878347) − 1. The
            // value written is 1 when overlayState.getStateFor returns 1 and 0 otherwise.
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.overlayState.getStateFor(107212091) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aib.aof(" + ')');
        }
    }
}
