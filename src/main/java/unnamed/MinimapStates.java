package unnamed;

/**
 * Stand-in for the minimap states, which the first commit does not hold: a state is its wire id
 * (ScriptOpHandler, MINIMAP_STATE).
 */
public class MinimapStates {
   static int forId(int id, int check) {
      return id;
   }
}
