package unnamed;

/** Stand-in: the chat modes ChatMode knows, for ScriptOpHandler's SET_CHAT_MODE lookup. */
public class ChatModes {
   static ChatMode[] values(int check) {
      return new ChatMode[] { ChatMode.DEFAULT };
   }
}
