package unnamed;

/**
 * Stand-in for a per-tick overlay step that the first commit does not hold; only the method the
 * game tick calls stands here. It does nothing.
 */
public class OverlayUpdater {
   static void update(int check) {
   }
}
