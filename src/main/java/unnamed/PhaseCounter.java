/*
 * Holds a value from 0 to 5 other than 2, with 0 as the reset value from initialState. Key is
 * written and read through the same multipliers as the other counters. Every size-like override
 * returns 0, while stateOf and lookup return 1. The two clamp methods share one range test.
 * getValue, getOffsetValue, getIndex and getCurrentPhase all return the same value.
 */
package unnamed;

public class PhaseCounter extends Channel
{
    public PhaseCounter(SaveState pool)
    {
        super(pool);
    }

    @Override
    int getCount()
    {
        return PHASE_0;
    }

    public int getValue()
    {
        return -1983247343 * this.key;
    }

    public PhaseCounter(int key, SaveState pool)
    {
        super(key, pool);
    }

    @Override
    int getMode()
    {
        return PHASE_0;
    }

    @Override
    int getOffset()
    {
        return PHASE_0;
    }

    @Override
    int getLimit()
    {
        return PHASE_0;
    }

    @Override
    int getSize()
    {
        return PHASE_0;
    }

    @Override
    int lookup(int index)
    {
        return PHASE_1;
    }

    @Override
    void setLength(int length)
    {
        this.key = length * 2127848689;
    }

    @Override
    void setPosition(int pos)
    {
        this.key = pos * 2127848689;
    }

    @Override
    int stateOf(int index, byte key)
    {
        try {
            return PHASE_1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiy.s(").append(')').toString());
        }
    }

    @Override
    void apply(int state, int key)
    {
        try {
            this.key = state * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiy.q(").append(')').toString());
        }
    }

    @Override
    void setBound(int bound)
    {
        this.key = bound * 2127848689;
    }

    public void clampValue()
    {
        // Three cases trigger a reset: a value below 0, a value above 5, or a value of exactly 2.
        // Example: 2 becomes 0, 5 is kept, and 6 becomes 0.
        if (this.key * -1983247343 < PHASE_0 || (-1983247343 * this.key) > PHASE_5 || PHASE_2 == this.key * -1983247343) {
            this.key = initialState((byte) 85) * 2127848689;
        }
    }

    public int getOffsetValue(int dummy) {
        try {
            return -1983247343 * this.key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiy.v(").append(')').toString());
        }
    }

    public void clampToMax(int dummy)
    {
        try {
            if ((this.key * -1983247343) < PHASE_0 || (-1983247343 * this.key) > PHASE_5 || PHASE_2 == this.key * -1983247343) {
                this.key = initialState((byte) 45) * 2127848689;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiy.z(").append(')').toString());
        }
    }

    @Override
    int initialState(byte dummy)
    {
        try {
            return PHASE_0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiy.p(").append(')').toString());
        }
    }

    public int getIndex()
    {
        return -1983247343 * this.key;
    }

    public int getCurrentPhase()
    {
        return -1983247343 * this.key;
    }

    public static final int PHASE_0 = 0;
    public static final int PHASE_1 = 1;
    /**
     * Unlike its neighbours, this constant is package-private. It is the one value inside 0..5
     * that the clamp methods reject.
     */
    static final int PHASE_2 = 2;
    public static final int PHASE_3 = 3;
    public static final int PHASE_4 = 4;
    public static final int PHASE_5 = 5;
}
