package unnamed;

/**
 * Stand-in for the handler of script op 747 (ClientState.execScriptJ), which the tree does not
 * hold: it ends the script as an op with no case does (KeyValueConfig's default).
 */
public class MessageKeys {

    static void execute(ComponentFrame component, FrameContext context, ScriptState state, int unused) {
        throw new RuntimeException();
    }
}
