package unnamed;

/**
 * The background task the server last started (ScriptOpHandler, START_WORKER, sets it;
 * CacheIndexData cancels and clears it on a game state change).
 */
public class BackgroundTasks {
   /**
    * Null while no task runs, and again once a game state change clears it.
    */
   static WorkerTask task;

   /**
    * Stand-in for the step the game tick runs while the client is not active, which the first
    * commit does not hold: nothing in the tree implies its work, so the tick goes on.
    */
   static void run(byte check) {
   }
}
