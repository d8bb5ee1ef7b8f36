package unnamed;

/**
 * The minimap states: a state is its wire id (ScriptOpHandler, MINIMAP_STATE, looks it up here and
 * stores it in Minimap.state).
 */
public class MinimapStates {
   /**
    * Identity mapping: any int, even a negative one, is returned as given.
    */
   static int forId(int id, int check) {
      return id;
   }
}
