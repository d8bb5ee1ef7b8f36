package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class ep {
   static final void abo(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void amo(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void aoq(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void gp(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void yy(ScriptState state, int check) {
      throw new RuntimeException();
   }
}
