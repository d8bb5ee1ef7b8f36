package unnamed;

/**
 * Holds the loader of the primary-key TextureSprite entries, which the load stages build with the
 * other key loaders and hand to ScriptDispatcher.
 */
public class FrameTimer {
   public static TextureCacheLoader sharedInstance;

   /**
    * Restarts the frame pacer's timing (PacedTimerBase.resetTiming: the measured intervals
    * dropped, the measured time caught up with the target), so the time a blocking load step
    * took, as the map build between two loading-screen redraws, is not made up afterwards in
    * logic steps. Nothing to do before the load stages have made the pacer. The int is an unused
    * check value, passed on.
    */
   static void reset(int check) {
      // Read once into a local, so the null check and the call act on the same pacer.
      PacedTimerBase pacer = TimeSource.provider;
      // A null pacer means the load stages have not built it yet.
      if (pacer != null) {
         pacer.resetTiming(check);
      }
   }
}
