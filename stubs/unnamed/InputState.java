package unnamed;

/**
 * Stand-in for the input reset that runs before a status text is shown (NodeCursor.processInput), which the first
 * commit does not hold: nothing in the tree says what it resets, so it changes nothing.
 */
public class InputState {
   static void reset(byte check) {
   }
}
