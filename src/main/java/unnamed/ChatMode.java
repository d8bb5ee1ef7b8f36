package unnamed;

/**
 * A public chat mode the server sets (ScriptOpHandler, SET_CHAT_MODE), known by its wire id; the
 * table (ChatModes) holds the default mode (id 0), which the branch takes for any other id.
 */
public class ChatMode implements Valued {
   public static final ChatMode DEFAULT = new ChatMode(0);
   final int id;

   ChatMode(int id) {
      this.id = id;
   }

   @Override
   public int getCode() {
      // The code is the wire id, so DEFAULT reports 0.
      return this.id;
   }
}
