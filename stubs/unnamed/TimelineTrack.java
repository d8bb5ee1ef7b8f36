package unnamed;

/**
 * Stand-in for a timeline track that the first commit does not hold; only the members the game
 * tick reads stand here: whether it plays, and the id it plays.
 */
public class TimelineTrack {
   boolean enabled;
   int id;

   int getId(int check) {
      return id;
   }
}
