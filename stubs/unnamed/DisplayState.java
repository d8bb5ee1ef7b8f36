package unnamed;

/**
 * Stand-in for the handler the first commit does not hold that the component-animation reset
 * packet calls: nothing in the tree says which component state it resets, so it changes nothing.
 */
public class DisplayState {
   static void resetComponentAnimations(int check) {
   }
}
