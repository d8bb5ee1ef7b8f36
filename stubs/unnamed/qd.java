package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class qd {
   static final void akr(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void fj(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void nx(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void uv(ScriptState state, byte check) {
      throw new RuntimeException();
   }
}
