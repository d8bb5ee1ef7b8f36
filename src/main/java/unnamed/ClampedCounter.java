/*
 * Keeps one int, key, in the range 0 to 255, and initialState supplies 127 as the reset value.
 * setPosition, setLength, setBound and apply store their argument multiplied by 2127848689. Every
 * getter returns key multiplied by -1983247343, so the raw field does not hold the value that was
 * passed in. The four clamp methods share one test: when the value read back is outside 0..255,
 * key is rewritten from initialState. The size-like overrides always report 127, and stateOf and
 * lookup always report 1, whatever their arguments.
 */
package unnamed;

public class ClampedCounter extends Channel {

    public ClampedCounter(SaveState params) {
        super(params);
    }

    /**
     * getScaledValue, getCachedValue and getStoredValue return the same value as this method; they
     * differ only in name and signature.
     */
    public int getRawValue() {
        return this.key * -1983247343;
    }

    public ClampedCounter(int key, SaveState pool) {
        super(key, pool);
    }

    public int getScaledValue(int dummy) {
        try {
            return this.key * -1983247343;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajb.v(").append(')').toString());
        }
    }

    public void clampUpper(int dummy) {
        try {
            // Worked case: a value read back as 300 or -1 fails the test and becomes
            // initialState's 127, while 0 and 255 are kept. This class ignores the byte passed to
            // initialState.
            if ((this.key * -1983247343) < MIN_VALUE || (this.key * -1983247343) > MAX_BYTE_VALUE) {
                this.key = initialState((byte) 22) * 2127848689;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajb.z(").append(')').toString());
        }
    }

    public int getCachedValue() {
        return this.key * -1983247343;
    }

    public int getStoredValue() {
        return this.key * -1983247343;
    }

    public void clampRange() {
        if ((this.key * -1983247343) < MIN_VALUE || (this.key * -1983247343) > MAX_BYTE_VALUE) {
            this.key = initialState((byte) 55) * 2127848689;
        }
    }

    @Override
    void setPosition(int pos) {
        this.key = pos * 2127848689;
    }

    @Override
    void setLength(int length) {
        this.key = length * 2127848689;
    }

    /**
     * Only state is stored. The int parameter named key never touches the field of the same name.
     */
    @Override
    void apply(int state, int key) {
        try {
            this.key = state * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajb.q(").append(')').toString());
        }
    }

    public void clampValue() {
        if ((this.key * -1983247343) < MIN_VALUE || (this.key * -1983247343) > MAX_BYTE_VALUE) {
            this.key = initialState((byte) 112) * 2127848689;
        }
    }

    @Override
    void setBound(int bound) {
        this.key = bound * 2127848689;
    }

    public void clampLower() {
        if ((this.key * -1983247343) < MIN_VALUE || (this.key * -1983247343) > MAX_BYTE_VALUE) {
            this.key = initialState((byte) 103) * 2127848689;
        }
    }

    @Override
    int getLimit() {
        return 127;
    }

    @Override
    int getSize() {
        return 127;
    }

    @Override
    int getCount() {
        return 127;
    }

    @Override
    int getOffset() {
        return 127;
    }

    @Override
    int getMode() {
        return 127;
    }

    @Override
    int stateOf(int index, byte key) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajb.s(").append(')').toString());
        }
    }

    @Override
    int lookup(int index) {
        return 1;
    }

    @Override
    int initialState(byte modifier) {
        try {
            return 127;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ajb.p(").append(')').toString());
        }
    }

    /**
     * Inclusive bounds used by every clamp method in this class.
     */
    static final int MIN_VALUE = 0;
    static final int MAX_BYTE_VALUE = 255;
}
