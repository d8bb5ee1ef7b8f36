package unnamed;

/**
 * Stand-in for the public chat modes the server sets (ScriptOpHandler, SET_CHAT_MODE), which the
 * first commit does not hold: only the default mode (id 0) is known; the branch takes it for any
 * other id.
 */
public class ChatMode implements Valued {
   public static final ChatMode DEFAULT = new ChatMode(0);
   final int id;

   ChatMode(int id) {
      this.id = id;
   }

   @Override
   public int getCode() {
      return this.id;
   }
}
