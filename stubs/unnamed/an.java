package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class an {
   static final void ahe(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void ez(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void go(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void ov(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void vh(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void zu(ScriptState state, byte check) {
      throw new RuntimeException();
   }
}
