package unnamed;

/**
 * Stand-in for the background task the server can start (ScriptOpHandler, START_WORKER), which the
 * first commit does not hold: it keeps the value it was started with and ends at once.
 */
public class WorkerTask implements Runnable {
   final int value;

   WorkerTask(int value) {
      this.value = value;
   }

   @Override
   public void run() {
   }
}
