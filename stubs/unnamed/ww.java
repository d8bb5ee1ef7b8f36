package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class ww {
   static final void acy(ScriptState state, byte check) {
      throw new RuntimeException();
   }

   static final void aq(ScriptState state, int check) {
      throw new RuntimeException();
   }
}
