package unnamed;

/**
 * Stand-in for the player of a timeline track that the first commit does not hold; only the method
 * the game tick calls stands here. It plays nothing.
 */
public class TrackPlayer {
   static void play(int id, boolean loop, byte check) {
   }
}
