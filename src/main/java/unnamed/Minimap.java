package unnamed;

/** The minimap state the server last set (ScriptOpHandler, MINIMAP_STATE writes it). */
public class Minimap {
   /**
    * Raw wire id; MinimapStates.forId passes it through unchanged.
    */
   static int state;
}
