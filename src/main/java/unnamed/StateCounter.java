/*
 * Key is written multiplied by 2127848689 and read multiplied by -1983247343. 0 serves as the
 * reset value and as the result of every size-like override. stateOf and lookup return 3 or 1, and
 * isReady, isEnabled and isAvailable return false or true, each from the same isSpecialType test
 * on the total read from the owner's inputStateBackup. Clamping first forces the value to 0 when
 * inputStateBackup reports enabled but its total fails that test, and then applies the range test.
 * dispatchEvent is a static pass-through to PacketSender3.centerCamera, with the third argument
 * fixed to false.
 */
package unnamed;

/**
 * Channel whose value is kept between 0 and 2. Several checks depend on the toolkit the owner's
 * inputStateBackup holds, tested with SceneModel.isSpecialType.
 */
public class StateCounter extends Channel
{
    public StateCounter(SaveState params)
    {
        super(params);
    }

    @Override
    int getCount()
    {
        return _MODE_NONE;
    }

    public int getValue(int dummy)
    {
        try {
            return this.key * -1983247343;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aix.g(").append(')').toString());
        }
    }

    public boolean isReady()
    {
        // isReady, isEnabled and isAvailable give the same answer for the same total. Only the
        // second argument they pass to isSpecialType differs.
        int gH_intelligence_score = owner.inputStateBackup.getTotal((byte) 34);
        boolean is_smart = SceneModel.isSpecialType(gH_intelligence_score, 1010925410);
        if (is_smart == false)
        {
            return false;
        }
        return true;
    }

    @Override
    public int stateOf(int index, byte key)
    {
        try {
            int gH_intelligence_score = owner.inputStateBackup.getTotal((byte) 34);
            boolean is_smart = SceneModel.isSpecialType(gH_intelligence_score, -460129678);
            if (is_smart == false)
            {
                // lookup repeats this decision, so the two methods agree for the same owner state.
                return 3;
            }
            return 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aix.s(").append(')').toString());
        }
    }

    @Override
    public void apply(int newKey, int state)
    {
        try {
            this.key = newKey * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aix.q(").append(')').toString());
        }
    }

    public StateCounter(int key, SaveState pool)
    {
        super(key, pool);
    }

    @Override
    int getMode()
    {
        return _MODE_NONE;
    }

    public boolean isEnabled(int index)
    {
        try {
            int gH_intelligence_score = owner.inputStateBackup.getTotal((byte) 34);
            boolean is_smart = SceneModel.isSpecialType(gH_intelligence_score, 477768899);

            if (is_smart == false) {
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aix.v(").append(')').toString());
        }
    }

    @Override
    int getOffset()
    {
        return _MODE_NONE;
    }

    @Override
    int getLimit() {
        return _MODE_NONE;
    }

    @Override
    int getSize()
    {
        return _MODE_NONE;
    }

    @Override
    public int lookup(int index)
    {
        int gH_intelligence_score = owner.inputStateBackup.getTotal((byte) 34);
        boolean is_smart = SceneModel.isSpecialType(gH_intelligence_score, 947305717);
        if (is_smart == false) {
            return 3;
        }
        return 1;
    }

    @Override
    public void setLength(int length)
    {
        this.key = length * 2127848689;
    }

    @Override
    public void setPosition(int position)
    {
        this.key = position * 2127848689;
    }

    @Override
    int initialState(byte dummy)
    {
        try {
            return _MODE_NONE;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aix.p(").append(')').toString());
        }
    }

    @Override
    public void setBound(int bound)
    {
        this.key = bound * 2127848689;
    }

    public void clampRange()
    {
        if (owner.inputStateBackup.isEnabled(1123837566) && !SceneModel.isSpecialType(owner.inputStateBackup.getTotal((byte) 34), 2020623302)) {
            // key is set to 0 without the write multiplier. Since 0 times any int is 0, this is
            // the same as storing 0 through a setter, and the range test below keeps it.
            this.key = _MODE_NONE;
        }
        // Example: a value read back as 3 or -1 is reset to 0, while 0, 1 and 2 are kept.
        if ((this.key * -1983247343) < _MODE_NONE || (-1983247343 * this.key) > _MODE_PAIRED) {
            this.key = initialState((byte) 91) * 2127848689;
        }
    }

    public boolean isAvailable()
    {
        int gH_intelligence_score = owner.inputStateBackup.getTotal((byte) 34);
        boolean is_smart = SceneModel.isSpecialType(gH_intelligence_score, -205642828);
        if (is_smart == false) {
            return false;
        }
        return true;
    }

    public void clampValue(byte dummy)
    {
        try {
            // Same two-step clamp as clampRange: the forced reset to 0 runs first, then the range
            // test.
            if (owner.inputStateBackup.isEnabled(1904839778) && !SceneModel.isSpecialType(owner.inputStateBackup.getTotal((byte) 34), -357666715)) {
                this.key = _MODE_NONE;
            }
            if ((this.key * -1983247343) < _MODE_NONE || (-1983247343 * this.key) > _MODE_PAIRED) {
                this.key = initialState((byte) 96) * 2127848689;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aix.z(").append(')').toString());
        }
    }

    public int getCurrentValue()
    {
        return this.key * -1983247343;
    }

    public int getPosition() {
        return this.key * -1983247343;
    }

    public int getStateValue()
    {
        return this.key * -1983247343;
    }

    static final void dispatchEvent(BaseWalker setting, int valueA, boolean isComplex, int dummy)
    {
        try {
            // setting and valueA pass through unchanged, and dummy is dropped.
            PacketSender3.centerCamera(setting, valueA, false, isComplex, 1242218470);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("aix.ku(").append(')').toString());
        }
    }

    /**
     * The inclusive lower bound for both clamp methods, and also the reset value. _MODE_PAIRED is
     * the upper bound.
     */
    public static final int _MODE_NONE = 0;
    static final int _MODE_PAIRED = 2;
}
