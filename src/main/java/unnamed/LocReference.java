package unnamed;

/**
 * The table of chat filter modes (FilterMode) that ScriptOpHandler's SET_FILTER_MODE looks the
 * wire id up in.
 */
public class LocReference {
   /**
    * The table holds DEFAULT alone; the check argument is not read.
    */
   static FilterMode[] filterModes(int check) {
      return new FilterMode[] { FilterMode.DEFAULT };
   }
}
