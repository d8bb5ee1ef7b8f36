package unnamed;

/**
 * Stand-in for a script-op handler the first commit does not hold (PacketType.dispatch calls it).
 * It ends the running script as an op with no case in KeyValueConfig.dispatch does: it throws, and
 * the caller wraps the exception.
 */
public class ComponentEvents {
   static final void trigger(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
      throw new RuntimeException();
   }
}
