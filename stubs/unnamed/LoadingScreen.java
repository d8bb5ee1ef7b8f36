package unnamed;

/**
 * Stand-in for the loading-screen reset that runs when a world switch begins, which the first
 * commit does not hold: nothing in the tree says what it resets, so it changes nothing.
 */
public class LoadingScreen {
   static void reset(byte check) {
   }
}
