/*
 * A Channel whose value is kept in 0..5 except 2, with a dirty flag that records whether the value
 * came from a computed default. Each default-producing method (initialState, getMode, getCount,
 * getOffset, getSize, getLimit) sets dirty and returns 3 when the owner context supports feature
 * 6408, else 1. Each setter clears dirty before storing. The three clamp methods share one rule
 * and fall back to initialState, so clamping an invalid value also marks it dirty. A separate
 * enabled flag starts true in both constructors and is read and written by its own accessors.
 */
package unnamed;

public class FlaggedIndexMode extends Channel {
    /**
     * True after a default was computed, false after an explicit value was set through a setter or
     * the value constructor.
     */
    public boolean dirty;
    boolean enabled;

    @Override
    void setPosition(int pos) {
        this.dirty = false;
        this.key = 2127848689 * pos;
    }

    public FlaggedIndexMode(int value, SaveState saveState) {
        super(value, saveState);
        // Both constructors start with enabled set, after super returns; this one with dirty
        // clear, as the value is given.
        try {
            this.enabled = true;
            this.dirty = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.<init>(" + ')');
        }
    }

    public void clampToRange() {
        // Example: a stored 2, 6 or -1 is replaced by the default; 0, 1, 3, 4 and 5 are kept.
        if (this.key * -1983247343 < 0 || this.key * -1983247343 > 5 || this.key * -1983247343 == 2) {
            this.key = this.initialState((byte) 50) * 2127848689;
        }

    }

    @Override
    int initialState(byte b) {
        try {
            // Setting dirty before the context query means it stays set even if the query throws.
            this.dirty = true;
            // Both possible defaults, 3 and 1, lie inside the clamp range, so a freshly defaulted
            // value never fails the clamp again.
            return owner.getContext(-487279460).supportsFeature((short) 6408) ? 3 : 1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.p(" + ')');
        }
    }

    public boolean getScaled(int ignored) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.v(" + ')');
        }
    }

    @Override
    public int stateOf(int state, byte b) {
        try {
            // Returns 3 only when state is 3 and the singleton does not match "jagdx"; every other
            // state, including 1, gives 2.
            return 3 == state && !SingletonHolder.getInstance(1729249948).matches("jagdx", (byte) 1) ? 3 : 2;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.s(" + ')');
        }
    }

    @Override
    void apply(int position, int ignored) {
        try {
            this.dirty = false;
            this.key = 2127848689 * position;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.q(" + ')');
        }
    }

    public int getTotal(byte b) {
        try {
            return -1983247343 * this.key;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.g(" + ')');
        }
    }

    public boolean isReady() {
        return true;
    }

    /**
     * Writes the same enabled field as setEnabled, and isEnabled and isActive read it back.
     */
    public void setEnabledFlag(boolean flag, byte b) {
        try {
            this.enabled = flag;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.j(" + ')');
        }
    }

    @Override
    int getMode() {
        this.dirty = true;
        return owner.getContext(-2113318072).supportsFeature((short) 6408) ? 3 : 1;
    }

    @Override
    int getCount() {
        this.dirty = true;
        return owner.getContext(-693448627).supportsFeature((short) 6408) ? 3 : 1;
    }

    public int getPosition() {
        return -1983247343 * this.key;
    }

    public void clampAfterUpdate(int ignored) {
        try {
            // Same rule as clampToRange: the default from initialState also sets dirty.
            if (this.key * -1983247343 < 0 || this.key * -1983247343 > 5 || this.key * -1983247343 == 2) {
                this.key = this.initialState((byte) 115) * 2127848689;
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.z(" + ')');
        }
    }

    @Override
    int getOffset() {
        this.dirty = true;
        return owner.getContext(-2066283807).supportsFeature((short) 6408) ? 3 : 1;
    }

    @Override
    void setLength(int value) {
        this.dirty = false;
        this.key = 2127848689 * value;
    }

    public FlaggedIndexMode(SaveState saveState) {
        super(saveState);
        try {
            // dirty stays as super's initialState set it: the value is the machine's default.
            this.enabled = true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.<init>(" + ')');
        }
    }

    @Override
    int getSize() {
        this.dirty = true;
        return owner.getContext(-401894797).supportsFeature((short) 6408) ? 3 : 1;
    }

    @Override
    void setBound(int preference) {
        this.dirty = false;
        this.key = 2127848689 * preference;
    }

    public void clampDefault() {
        // Same rule as clampToRange, with the same dirty side effect.
        if (this.key * -1983247343 < 0 || this.key * -1983247343 > 5 || this.key * -1983247343 == 2) {
            this.key = this.initialState((byte) 11) * 2127848689;
        }

    }

    boolean isEnabled(int ignored) {
        try {
            return this.enabled;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.o(" + ')');
        }
    }

    @Override
    int getLimit() {
        this.dirty = true;
        return owner.getContext(1493699077).supportsFeature((short) 6408) ? 3 : 1;
    }

    public int getSpan() {
        return -1983247343 * this.key;
    }

    public int getStep() {
        return -1983247343 * this.key;
    }

    @Override
    public int lookup(int state) {
        // Same decision as stateOf, so the two agree for every state.
        if (3 == state && !SingletonHolder.getInstance(-970649100).matches("jagdx", (byte) 1)) {
            return 3;
        } else {
            return 2;
        }
    }

    boolean isActive() {
        return this.enabled;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    static final void runScriptEvent(ScriptState script, int ignored) {
        try {
            // Uses secondaryQueue when the script's own dirty flag is set, otherwise primaryQueue,
            // and hands that frame's current entry and node list to WalkHelper.applyStackFlag.
            ScriptFrame region = script.dirty ? script.secondaryQueue : script.primaryQueue;
            WalkHelper.applyStackFlag(region.current, region.nodeList, script, -1631577609);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.ek(" + ')');
        }
    }

    static void configureWidget(int id, int count, int index, int extra, int spare) {
        try {
            // Obtains the node through obtainNode(10, id) and marks it active before its fields
            // are filled. Then count, index and extra are each stored multiplied by their own
            // constant.
            SoundEffect effect = SoundEffect.obtainNode(10, id);
            effect.markActive(-2029610742);
            effect.count = -1460873347 * count;
            effect.index = index * -1212269569;
            effect.extra = extra * 1123610025;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aid.av(" + ')');
        }
    }
}
