package unnamed;

/**
 * Stand-in for the handler of the widget op SpriteLoader.pushInterfaceOp runs, which the tree
 * does not hold: it ends the script as an op with no case does (KeyValueConfig's default).
 */
public class InterfaceOps {

    static void dispatchOp(ComponentFrame component, FrameContext context, ScriptState state, byte unused) {
        throw new RuntimeException();
    }
}
