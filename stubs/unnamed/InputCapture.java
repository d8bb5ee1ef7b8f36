package unnamed;

/**
 * Stand-in for the release of captured input that the first commit does not hold; only the method
 * the game tick calls stands here. It ends the capture InputEvents reports.
 */
public class InputCapture {
   static void release(boolean keep, int check) {
      InputEvents.capturing = keep;
   }
}
