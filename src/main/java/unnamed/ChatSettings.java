package unnamed;

/** Stand-in: keeps the chat mode the server last set (ScriptOpHandler, SET_CHAT_MODE). */
public class ChatSettings {
   static ChatMode mode = ChatMode.DEFAULT;

   static void setMode(ChatMode mode, int check) {
      ChatSettings.mode = mode;
   }
}
