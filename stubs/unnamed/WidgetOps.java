package unnamed;

/**
 * Stand-in for widget code the first commit does not hold; only the methods its callers use stand
 * here. The two script-op handlers end the running script as an op with no case in
 * KeyValueConfig.dispatch does: they throw, and the op's caller wraps the exception.
 */
public class WidgetOps {
   static final void apply(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void handle(ComponentFrame frame, ScriptState state, int check) {
      throw new RuntimeException();
   }
}
