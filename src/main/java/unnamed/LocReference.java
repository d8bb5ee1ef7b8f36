package unnamed;

/** Stand-in: the chat filter modes FilterMode knows, for ScriptOpHandler's SET_FILTER_MODE lookup. */
public class LocReference {
   static FilterMode[] filterModes(int check) {
      return new FilterMode[] { FilterMode.DEFAULT };
   }
}
