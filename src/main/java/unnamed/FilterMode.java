package unnamed;

/**
 * A chat filter mode the server sets (ScriptOpHandler, SET_FILTER_MODE), known by its wire id; the
 * table (LocReference.filterModes) holds the default mode (id 0), which the branch takes for any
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
      // The wire id, which the filter mode table is keyed by.
      return this.id;
   }
}
