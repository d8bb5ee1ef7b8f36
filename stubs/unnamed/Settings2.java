package unnamed;

/**
 * Stand-in for a holder class the first commit does not hold; only the members its callers use
 * stand here. enabled and ready are flags the renderer setup and benchmark read and clear; reset
 * clears both, as the logout reset expects. lookupId hands the type byte back as the id, and
 * runComponentOp ends the running script as an op with no case does, by throwing.
 */
public class Settings2 {

   static boolean enabled;

   static boolean ready;

   static void reset(int check) {
      enabled = false;
      ready = false;
   }

   static int lookupId(int type, int check) {
      return type;
   }

   static final void runComponentOp(ComponentFrame frame, FrameContext context, ScriptState state, int check) {
      throw new RuntimeException();
   }
}
