package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class uo {
   static final void asy(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void jx(ScriptState state, byte check) {
      throw new RuntimeException();
   }

   static final void ru(ScriptState state, int check) {
      throw new RuntimeException();
   }
}
