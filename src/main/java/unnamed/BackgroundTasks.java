package unnamed;

/** Stand-in: holds the background task the server last started (ScriptOpHandler, START_WORKER). */
public class BackgroundTasks {
   static WorkerTask task;
}
