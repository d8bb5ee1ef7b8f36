package unnamed;

/**
 * Stand-in for a per-tick HUD step that the first commit does not hold; only the method the game
 * tick calls stands here. It does nothing.
 */
public class HudUpdater {
   static void update(short check) {
   }
}
