package unnamed;

/** Stand-in: keeps the minimap state the server last set (ScriptOpHandler, MINIMAP_STATE). */
public class Minimap {
   static int state;
}
