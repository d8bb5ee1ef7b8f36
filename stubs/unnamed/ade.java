package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class ade {
   static final void aqj(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void ic(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void t(ScriptState state, int check) {
      throw new RuntimeException();
   }
}
