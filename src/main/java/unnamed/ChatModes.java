package unnamed;

/**
 * The table of public chat modes (ChatMode) that ScriptOpHandler's SET_CHAT_MODE looks the wire id
 * up in.
 */
public class ChatModes {
   static ChatMode[] values(int check) {
      // A new array is built on every call, and it holds only DEFAULT.
      return new ChatMode[] { ChatMode.DEFAULT };
   }
}
