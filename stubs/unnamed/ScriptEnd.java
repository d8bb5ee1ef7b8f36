package unnamed;

/**
 * Stand-in for the step that closes a finished timeline (phase 4 of client.scriptPhase), which the
 * first commit does not hold; only the method the game tick calls stands here. It does nothing.
 */
public class ScriptEnd {
   static void finish(int check) {
   }
}
