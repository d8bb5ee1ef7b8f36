package unnamed;

/**
 * Stand-in for the timeline player and its tracks that the first commit does not hold; only the
 * members the game tick reads stand here. The player starts nothing and there are no tracks.
 */
public class ScriptTimeline {
   static ScriptTimeline player = new ScriptTimeline();
   static TimelineTrack[] tracks = new TimelineTrack[0];

   void start(byte check) {
   }
}
