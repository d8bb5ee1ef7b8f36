package unnamed;

/**
 * Stand-in for the input handler of a running timeline that the first commit does not hold; only
 * the members the game tick reads stand here. It handles no input, so the tick goes on with the
 * timeline's own steps.
 */
public class InputRouter {
   static InputRouter instance = new InputRouter();
   InputRouter handler = this;

   boolean handle(Object mouse, ComponentFrame focus, int cycle, KeyHandler keyboard, byte check) {
      return false;
   }
}
