package unnamed;

/**
 * Stand-in for script-op handlers the first commit does not hold; only the methods their callers
 * use stand here. Each ends the running script as an op with no case in KeyValueConfig.dispatch
 * does: it throws, and the op's caller wraps the exception.
 */
public class ReadyQueue {
   static final void applyWidgetValue(ComponentFrame frame, int first, int second, ScriptState state, int check) {
      throw new RuntimeException();
   }

   static final void dispatchDigit(ComponentFrame frame, int first, int second, ScriptState state, int check) {
      throw new RuntimeException();
   }
}
