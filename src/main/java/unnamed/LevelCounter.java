/*
 * Keeps a value between 0 and 3, and initialState resets it to 1. Writes and reads use the same
 * two multipliers as the other counters here. The size-like overrides return 1. stateOf and lookup
 * return 3 when SceneModel.isSpecialType rejects the total from the owner's inputStateBackup, and
 * 1 otherwise. readInputBuffers is a static script helper: it collects up to five byte pairs from
 * the script stack and hands them, with the current component, to
 * OpcodeRangeException.dispatchRange.
 */
package unnamed;

public class LevelCounter extends Channel
{
    public LevelCounter(SaveState pool)
    {
        super(pool);
    }

    @Override
    int getCount()
    {
        return LEVEL_1;
    }

    @Override
    int getOffset()
    {
        return LEVEL_1;
    }

    public int getValue()
    {
        return this.key * -1983247343;
    }

    public LevelCounter(int key, SaveState pool)
    {
        super(key, pool);
    }

    @Override
    int getLimit()
    {
        return LEVEL_1;
    }

    @Override
    int getMode()
    {
        return LEVEL_1;
    }

    @Override
    int getSize()
    {
        return LEVEL_1;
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
            int gH_intelligence_score = owner.inputStateBackup.getTotal((byte) 34);
            boolean is_smart = SceneModel.isSpecialType(gH_intelligence_score, -96895487);
            if (is_smart == false) {
                // lookup makes the same decision, so both methods change together whenever the
                // owner's total changes.
                return 3;
            }
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiz.s(").append(')').toString());
        }
    }

    @Override
    int lookup(int index)
    {
        int gH_intelligence_score = owner.inputStateBackup.getTotal((byte) 34);
        boolean is_smart = SceneModel.isSpecialType(gH_intelligence_score, 1105747498);
        if (is_smart == false) {
            return 3;
        }
        return 1;
    }

    @Override
    void apply(int state, int key)
    {
        try {
            this.key = state * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiz.q(").append(')').toString());
        }
    }

    @Override
    void setBound(int bound)
    {
        this.key = bound * 2127848689;
    }

    public void clampValue()
    {
        // Example: a value read back as 2 is kept, while 4 or -1 becomes initialState's 1. Any
        // value from 0 to 3 passes, including 2, even though no constant names it.
        if (this.key * -1983247343 < LEVEL_0 || (-1983247343 * this.key) > LEVEL_3) {
            this.key = initialState((byte) 26) * 2127848689;
        }
    }

    public int getScore(int dummy)
    {
        try {
            return this.key * -1983247343;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiz.v(").append(')').toString());
        }
    }

    public void clampToRange(int dummy)
    {
        try {
            if ((this.key * -1983247343) < LEVEL_0 || (-1983247343 * this.key) > LEVEL_3) {
                this.key = initialState((byte) 63) * 2127848689;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiz.z(").append(')').toString());
        }
    }

    @Override
    int initialState(byte dummy)
    {
        try {
            return LEVEL_1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiz.p(").append(')').toString());
        }
    }

    static final int LEVEL_0 = 0;
    static final int LEVEL_1 = 1;
    static final int LEVEL_3 = 3;

    static final void readInputBuffers(ScriptState scriptState, int modifier)
    {
        try {
            // The dirty flag chooses which queue's current component receives the pairs.
            ScriptFrame region = scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue;
            ComponentFrame component = region.current;
            // The stack base is lowered before reading, and the scan below starts at that new
            // base.
            scriptState.size -= -1861238178;
            byte[] keys = null;
            byte[] value = null;

            int q;
            // Count the leading non-negative entries, two per pair, at most five pairs
            for (q = 0; q < 10 && scriptState.indices[q + 1560878347 * scriptState.size] >= 0; q += 2) {}

            // q ends even, between 0 and 10, and only the first slot of each pair is tested for
            // being negative. If the first slot is negative, q stays 0, and keys and value reach
            // dispatchRange as null.
            if (q > 0) {
                keys = new byte[q / 2];
                value = new byte[q / 2];
                // Walks backwards from the last counted pair. With q = 4, index 1 is filled from
                // slots 2 and 3, and index 0 from slots 0 and 1. Each int is cast to a byte, so
                // 200 is stored as -56.
                for (q -= 2; q >= 0; q -= 2) {
                    keys[q / 2] = (byte)scriptState.indices[q + scriptState.size * 1560878347];
                    value[q / 2] = (byte)scriptState.indices[1560878347 * scriptState.size + q + 1];
                }
            }
            OpcodeRangeException.dispatchRange(component, keys, value, scriptState, 226975792);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aiz.ke(").append(')').toString());
        }
    }
}
