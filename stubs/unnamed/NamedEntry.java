package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the method the
 * callers use stands here. It ends the running script as an op with no case in the script
 * dispatch does: it throws, and the calling op wraps the exception.
 */
public class NamedEntry {
   static final void initializeFrame(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
      throw new RuntimeException();
   }
}
