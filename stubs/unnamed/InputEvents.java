package unnamed;

/**
 * Stand-in for the input capture state that the first commit does not hold; only the method the
 * game tick calls stands here. Nothing in the tree starts a capture, so none is running.
 */
public class InputEvents {
   static boolean capturing;

   static boolean isCapturing(int check) {
      return capturing;
   }
}
