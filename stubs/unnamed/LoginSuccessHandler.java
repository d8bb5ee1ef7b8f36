package unnamed;

/**
 * Stand-in for the reset the first commit does not hold that runs after a login or reconnect
 * succeeds: nothing in the tree says what it resets, so it changes nothing.
 */
public class LoginSuccessHandler {
   static void resetAmsStates(int check) {
   }
}
