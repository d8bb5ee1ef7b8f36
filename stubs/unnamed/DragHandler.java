package unnamed;

/**
 * Stand-in for the widget-drag step the first commit does not hold (called each tick while a
 * widget is dragged): nothing in the tree says what it moves, so it changes nothing.
 */
public class DragHandler {
   static void update(int check) {
   }
}
