package unnamed;

/**
 * The chat filter mode the server last set (ScriptOpHandler, SET_FILTER_MODE sets it through
 * setFilterMode).
 */
public class NameUtil {
   static FilterMode filterMode = FilterMode.DEFAULT;

   /**
    * The check argument is not read; a null mode is stored as given.
    */
   static void setFilterMode(FilterMode mode, byte check) {
      NameUtil.filterMode = mode;
   }
}
