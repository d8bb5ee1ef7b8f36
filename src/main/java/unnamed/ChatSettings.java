package unnamed;

/**
 * The public chat mode the server last set (ScriptOpHandler, SET_CHAT_MODE sets it through
 * setMode).
 */
public class ChatSettings {
   /**
    * This holds DEFAULT until the server first sets a mode.
    */
   static ChatMode mode = ChatMode.DEFAULT;

   static void setMode(ChatMode mode, int check) {
      ChatSettings.mode = mode;
   }
}
