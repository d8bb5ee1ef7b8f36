package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the method its
 * caller names stands here. The component op ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class WidgetDrawer {
   static final void draw(ComponentFrame component, FrameContext context, ScriptState state, int check) {
      throw new RuntimeException();
   }
}
