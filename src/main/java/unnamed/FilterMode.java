package unnamed;

/**
 * Stand-in for the chat filter modes the server sets (ScriptOpHandler, SET_FILTER_MODE), which the
 * first commit does not hold: only the default mode (id 0) is known; the branch takes it for any
 * other id.
 */
public class FilterMode implements Valued {
   public static final FilterMode DEFAULT = new FilterMode(0);
   final int id;

   FilterMode(int id) {
      this.id = id;
   }

   @Override
   public int getCode() {
      return this.id;
   }
}
