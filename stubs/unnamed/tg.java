package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class tg {
   static final void afu(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void ajg(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void anm(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void la(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void sk(ScriptState state, byte check) {
      throw new RuntimeException();
   }

   static final void zg(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void zw(ScriptState state, byte check) {
      throw new RuntimeException();
   }
}
