package unnamed;

/**
 * The table of private chat modes (PrivacyMode) that ScriptOpHandler's SET_PRIVACY_MODE looks the
 * wire id up in, and the group update reader (GROUP_UPDATE): the tree gives no layout for that
 * packet, so decode reads nothing of it, and the packet ends with its branch.
 */
public class PrivacyModes {
   static final PrivacyModes groups = new PrivacyModes();

   static PrivacyMode[] values(byte check) {
      // A new one-entry array on every call, so any id ends at DEFAULT.
      return new PrivacyMode[] { PrivacyMode.DEFAULT };
   }

   /**
    * Reads nothing, so the stream's position is left where it was.
    */
   void decode(ByteStream stream, int length, int check) {
   }
}
