package unnamed;

/**
 * The private chat mode the server last set (ScriptOpHandler, SET_PRIVACY_MODE sets it through
 * setMode).
 */
public class PrivacySettings {
   static PrivacyMode mode = PrivacyMode.DEFAULT;

   static void setMode(PrivacyMode mode, byte check) {
      // Kept as given; null is stored as null.
      PrivacySettings.mode = mode;
   }
}
