/*
 * Defines the fifteen presence bits that EntityUpdate's read methods test, each built from one
 * power of two from 1 to 16384 and stored in scaled form. Also carries four static script handlers
 * that pop arguments from a ScriptState and hand them to other classes.
 */
package unnamed;

public class UpdateFlag {
    /**
     * flagHeight is set here and the rest in the static block. Java runs both in textual order, so
     * every flag exists before any EntityUpdate read uses it.
     */
    public static final UpdateFlag flagHeight = new UpdateFlag(1);
    public static final UpdateFlag flagScale;
    public static final UpdateFlag flagRotation;
    public static final UpdateFlag flagAlpha;
    public static final UpdateFlag flagModel;
    public static final UpdateFlag flagDepth;
    public static final UpdateFlag flagSpeed;
    public static final UpdateFlag flagOffset;
    static final UpdateFlag flagTint;
    static final UpdateFlag flagBrightness;
    static final UpdateFlag flagLayer;
    static final UpdateFlag flagIndex;
    static final UpdateFlag flagCount;
    static final UpdateFlag flagValues;
    static final UpdateFlag flagMode;
    /**
     * Holds the constructor value times -676973673; EntityUpdate multiplies it by -755532761
     * before each mask test.
     */
    public final int mask;
    
    static final void runOpcode(ScriptState scriptState, int pad) {
        try {
            // Pops one int. Its high 16 bits (id >> 16) select the ScriptOpHandler.sectors entry,
            // while the whole id goes to ModeCode.findEntity.
            final int id = scriptState.indices[1560878347 * (scriptState.size -= -1045117277)];
            LayoutUtil.advance(ModeCode.findEntity(id, (byte) 64), ScriptOpHandler.sectors[id >> 16], scriptState, -2073584641);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "uh.cx(" + ')');
        }
    }
    
    static final void setPathText(final ComponentFrame frame, final FrameContext context, final ScriptState state, final byte mode) {
        try {
            String data = (String)state.values[217504151 * (state.cursor -= 156841511)];
            // When popIntArray gives a non-null result, the popped string loses its last character
            // before its arguments are decoded. An empty string there makes substring throw, and
            // that is wrapped below.
            if (ArgParser.popIntArray(data, state, 278894024) != null) {
                data = data.substring(0, data.length() - 1);
            }
            frame.varTransmitHook = Decoder.popArguments(data, state, -1315748775);
            // Set only after the hook is assigned, so a failure in popArguments leaves the flag as
            // it was.
            frame.hasCachedEn = true;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "uh.nq(" + ')');
        }
    }
    
    static final void clearStack(final ScriptState scriptState, final short pad) {
        try {
            // Does not touch the script state; it only calls ScriptCommands.flushCommands.
            ScriptCommands.flushCommands(-32531775);
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "uh.amz(" + ')');
        }
    }
    
    static final void checkStackCond(final ScriptState scriptState, final int pad) {
        try {
            // -2090234554 is twice the single-pop step, so two ints come off at once. The first is
            // passed to setWindowFlag, and the second becomes true only when it equals 1.
            scriptState.size -= -2090234554;
            final boolean success = SequenceDefinition.setWindowFlag(scriptState.indices[1560878347 * scriptState.size], scriptState.indices[1560878347 * scriptState.size + 1] == 1, (byte) 3);
            if (!success) {
                // Thrown inside the try, so the caller sees it through ErrorWrapper like any other
                // failure.
                throw new RuntimeException();
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "uh.ahn(" + ')');
        }
    }
    
    static final void resolveStackVar(final ScriptState scriptState, final short pad) {
        try {
            final int id = scriptState.indices[1560878347 * (scriptState.size -= -1045117277)];
            final ConfigEntry2 item = Registry.sharedRegistry.loadModel(id, (byte) 114);
            // Each field is used as its value times the shown constant. Example: a lightDirY of -1
            // with a lightDirX of 7 pushes 7. Any other lightDirY, or a negative lightDirX, pushes
            // the id back unchanged.
            if (783092859 * item.lightDirY != -1 || 267340647 * item.lightDirX < 0) {
                scriptState.indices[1560878347 * (scriptState.size -= 1045117277) - 1] = id;
            } else {
                scriptState.indices[1560878347 * (scriptState.size -= 1045117277) - 1] = 267340647 * item.lightDirX;
            }
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "uh.acd(" + ')');
        }
    }
    
    UpdateFlag(final int mask) {
        try {
            this.mask = mask * -676973673;
        } catch (RuntimeException cause) {
            throw ErrorWrapper.wrap(cause, "uh.<init>(" + ')');
        }
    }
    
    static {
        flagScale = new UpdateFlag(2);
        flagRotation = new UpdateFlag(4);
        flagAlpha = new UpdateFlag(8);
        flagModel = new UpdateFlag(16);
        flagDepth = new UpdateFlag(32);
        flagSpeed = new UpdateFlag(64);
        flagOffset = new UpdateFlag(128);
        flagBrightness = new UpdateFlag(256);
        flagTint = new UpdateFlag(512);
        flagMode = new UpdateFlag(1024);
        flagCount = new UpdateFlag(2048);
        flagValues = new UpdateFlag(4096);
        flagLayer = new UpdateFlag(8192);
        flagIndex = new UpdateFlag(16384);
    }
}
