package unnamed;

/**
 * Stand-in for the handler of the widget op CacheConfig.executeStackOp runs, which the tree does
 * not hold: it ends the script as an op with no case does (KeyValueConfig's default).
 */
public class Frame {

    static void runWidgetOp(ComponentFrame component, FrameContext context, ScriptState state, int unused) {
        throw new RuntimeException();
    }
}
