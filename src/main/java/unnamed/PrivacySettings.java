package unnamed;

/** Stand-in: keeps the private chat mode the server last set (ScriptOpHandler, SET_PRIVACY_MODE). */
public class PrivacySettings {
   static PrivacyMode mode = PrivacyMode.DEFAULT;

   static void setMode(PrivacyMode mode, byte check) {
      PrivacySettings.mode = mode;
   }
}
