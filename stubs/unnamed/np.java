package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class np {
   static final void acl(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void rh(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void yp(ScriptState state, byte check) {
      throw new RuntimeException();
   }
}
