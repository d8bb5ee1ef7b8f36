package unnamed;

/**
 * Stand-in for the step the widget pass (AudioResampler.refreshLoginState) takes while
 * ActionController.activeWidget is set, which the first commit does not hold: nothing in the tree
 * says what it moves, so it changes nothing.
 */
public class DragHandler {
   static void update(int mouseX, int mouseY, int check) {
   }
}
