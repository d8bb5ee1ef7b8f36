package unnamed;

/**
 * Stand-in for the widget-drag step the first commit does not hold (called each frame while a
 * widget is dragged or active): nothing in the tree says what it moves, so it changes nothing.
 */
public class DragHandler {
   static void update(int check) {
   }

   static void update(int mouseX, int mouseY, int check) {
   }
}
