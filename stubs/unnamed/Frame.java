package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the method its caller
 * (CacheConfig.executeStackOp) uses stands here. It ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and the op's caller wraps the exception.
 */
public class Frame {
   static final void runWidgetOp(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
      throw new RuntimeException();
   }
}
