package unnamed;

/**
 * A pending "friend logged in/out" notice: the friend's name and the world they moved to, 0 when
 * they went offline. It sits in client.friendNotifications until it is shown or cancelled.
 */
public class FriendNotification extends CodecBase {
   public String name;
   public int world;

   public FriendNotification(String name, int world) {
      this.name = name;
      this.world = world;
   }
}
