package unnamed;

/**
 * The queue SessionManager.flushActors flushes under its lock: its pending entries become the
 * current ones and the previous ones are dropped, as ClientUpdater's queues do each pass.
 */
public class ActorQueue {
   /**
    * One queue shared by the whole client, created once when the class loads.
    */
   static final RegionEntryQueue pending = new RegionEntryQueue();
}
