package unnamed;

/**
 * Whether the world the server last sent (ScriptOpHandler, WORLD_HOP) is a hop: the player moves to
 * it from the game rather than through the login screen.
 */
public class NetState {
   /**
    * Static, so one flag for the whole client; it starts false.
    */
   static boolean hopping;
}
