package unnamed;

/**
 * The background task the server can start (ScriptOpHandler, START_WORKER, keeps it in
 * BackgroundTasks.task): it keeps the value it was started with and ends at once; a cancel
 * (CacheIndexData, on a game state change) marks it cancelled.
 */
public class WorkerTask implements Runnable {
   final int value;
   /**
    * volatile, so a cancel from another thread is seen by the task without locking.
    */
   volatile boolean cancelled;

   WorkerTask(int value) {
      this.value = value;
   }

   @Override
   public void run() {
   }

   void cancel(byte check) {
      this.cancelled = true;
   }
}
