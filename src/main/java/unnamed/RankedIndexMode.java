/*
 * A Channel whose value is limited to 0 or 1, and forced to 0 unless two owner conditions hold.
 * inputStateBackup.getTotal must report 3 or 5, and the owner context's tier must be at least 2.
 * clampAfterUpdate applies both checks, then resets anything other than 0 or 1 to initialState.
 * initialState and every fixed query return 0 on both branches of their iconSize test. stateOf and
 * lookup follow one decision that yields 1 or 3. drawTexture is a static helper that sets a
 * perspective from the world view.
 */
package unnamed;

public class RankedIndexMode extends Channel {
    final static int ZERO_MODE = 0;
    public final static int ONE_MODE = 1;

    @Override
    void setBound(int value) {
        this.key = value * 2127848689;
    }

    public RankedIndexMode(int value, SaveState saveState) {
        super(value, saveState);
    }

    public void clampAfterUpdate(byte b) {
        try {
            // Example: iconSize 4 sets the value to 0 here, whatever was stored.
            int iconSize = owner.inputStateBackup.getTotal((byte) 34);
            if (3 != iconSize && 5 != iconSize) {
                // Zero times any constant is 0, so this stores the value 0.
                this.key = 0 * -2127848689;
            }

            // This check runs independently of the iconSize check, so a tier below 2 also forces 0
            // even when iconSize is 3 or 5.
            if (owner.getContext(-1797420959).getTier((byte) -18) < 2) {
                this.key = 0 * -2127848689;
            }

            // After the two checks above, only a setter-supplied value can fail here; e.g. a
            // stored 7 with iconSize 3 and tier 2 resets to 0.
            if (this.key * -1983247343 != 0 && this.key * -1983247343 != 1) {
                this.key = this.initialState((byte) 115) * 2127848689;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aie.z(" + ')');
        }
    }

    public int getValue() {
        return this.key * -1983247343;
    }

    @Override
    int getSize() {
        // Both branches return 0, so the result is 0 whatever iconSize is, though getTotal is
        // still called each time.
        int iconSize = owner.inputStateBackup.getTotal((byte) 34);
        if (3 != iconSize && 5 != iconSize) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    void apply(int value, int ignored) {
        try {
            this.key = value * 2127848689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aie.q(" + ')');
        }
    }

    @Override
    int initialState(byte b) {
        try {
            // Returns 0 on both paths, so the fallback used by the clamp is 0.
            int iconSize = owner.inputStateBackup.getTotal((byte) 34);
            if (3 == iconSize || 5 == iconSize) {
                return 0;
            }

            return 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aie.p(" + ')');
        }
    }

    public int getScaled(int ignored) {
        try {
            return this.key * -1983247343;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aie.v(" + ')');
        }
    }

    @Override
    int getCount() {
        int iconSize = owner.inputStateBackup.getTotal((byte) 34);
        if (3 != iconSize && 5 != iconSize) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    int getLimit() {
        int iconSize = owner.inputStateBackup.getTotal((byte) 34);
        if (3 != iconSize && 5 != iconSize) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    int getMode() {
        int iconSize = owner.inputStateBackup.getTotal((byte) 34);
        if (3 != iconSize && 5 != iconSize) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    int getOffset() {
        int iconSize = owner.inputStateBackup.getTotal((byte) 34);
        if (3 != iconSize && 5 != iconSize) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    int lookup(int state) {
        // State 0 gives 1 before any owner lookup. Example: state 2, tier 3, iconSize 5 gives 1;
        // the same with iconSize 4 gives 3, and any tier below 2 gives 3.
        if (state == 0) {
            return 1;
        } else if (owner.getContext(-1128753190).getTier((byte) -89) < 2) {
            return 3;
        } else {
            int iconSize = owner.inputStateBackup.getTotal((byte) 34);
            if (3 == iconSize || 5 == iconSize) {
                return 1;
            }

            return 3;
        }
    }

    public int getIndex() {
        return this.key * -1983247343;
    }

    @Override
    void setLength(int value) {
        this.key = value * 2127848689;
    }

    public RankedIndexMode(SaveState saveState) {
        super(saveState);
    }

    public int getLevel() {
        return this.key * -1983247343;
    }

    @Override
    int stateOf(int state, byte b) {
        try {
            // Same decision as lookup, so both agree for every state and owner setting.
            if (state == 0) {
                return 1;
            } else if (owner.getContext(1874094623).getTier((byte) -89) < 2) {
                return 3;
            } else {
                int iconSize = owner.inputStateBackup.getTotal((byte) 34);
                if (3 == iconSize || 5 == iconSize) {
                    return 1;
                }

                return 3;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aie.s(" + ')');
        }
    }

    @Override
    void setPosition(int value) {
        this.key = value * 2127848689;
    }

    static void drawTexture(RenderContext3 context, boolean flag, float x1, float y1, float x2, float y2, int style, int flags, int spare) {
        try {
            // The far and near planes are read from client.worldView on every call, so each
            // projection uses their current values.
            int mode = client.worldView.getClipHeight(538533479);
            // Passes x1, y1, x2 and y2 together with the world view's rotation, the clip height,
            // style and flags to setPerspective; flag and spare are not part of the call.
            context.setPerspective(x1, y1, x2, y2, client.worldView.getRotation(-1060283494), mode, style, flags);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aie.gt(" + ')');
        }
    }
}
