package unnamed;

/**
 * Stand-in for a script-op handler class the first commit does not hold; only the methods
 * KeyValueConfig calls stand here. Each ends the running script as an op with no case in
 * KeyValueConfig.dispatch does: it throws, and dispatch wraps the exception.
 */
public class pq {
   static final void akw(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void ami(ScriptState state, byte check) {
      throw new RuntimeException();
   }

   static final void asr(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void hn(ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void k(ScriptState state, byte check) {
      throw new RuntimeException();
   }

   static final void sx(ScriptState state, int check) {
      throw new RuntimeException();
   }
}
