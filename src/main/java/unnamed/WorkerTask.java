package unnamed;

/**
 * Stand-in for the background task the server can start (ScriptOpHandler, START_WORKER), which the
 * first commit does not hold: it keeps the value it was started with and ends at once; a cancel
 * (CacheIndexData, on a game state change) marks it cancelled.
 */
public class WorkerTask implements Runnable {
   final int value;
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
