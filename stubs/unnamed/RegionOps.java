package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the method the
 * callers use stands here. It ends the running script as an op with no case in the script
 * dispatch does: it throws, and the calling op wraps the exception.
 */
public class RegionOps {
   static final void runOp(ComponentFrame frame, FrameContext context, ScriptState state, byte check) {
      throw new RuntimeException();
   }
}
