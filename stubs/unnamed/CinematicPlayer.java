package unnamed;

/**
 * Stand-in for the cut-scene camera step that the first commit does not hold; only the method the
 * game tick calls stands here. It moves nothing (InputEvents.isCapturing never asks for it).
 */
public class CinematicPlayer {
   static void update(int check) {
   }
}
