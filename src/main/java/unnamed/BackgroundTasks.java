package unnamed;

/**
 * The background task the server last started (ScriptOpHandler, START_WORKER, sets it;
 * CacheIndexData cancels and clears it on a game state change).
 */
public class BackgroundTasks {
   static WorkerTask task;
}
