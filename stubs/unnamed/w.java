package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class w {
   static final void aan(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void acm(ScriptState state, short check) {
      throw new RuntimeException();
   }
}
