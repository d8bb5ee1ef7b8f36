package unnamed;

/**
 * A private chat mode the server sets (ScriptOpHandler, SET_PRIVACY_MODE), known by its wire id; the
 * table (PrivacyModes) holds the default mode (id 0), which the branch takes for any other id.
 */
public class PrivacyMode implements Valued {
   /**
    * Id 0: the mode PrivacySettings starts in, and the only entry values returns.
    */
   public static final PrivacyMode DEFAULT = new PrivacyMode(0);
   final int id;

   PrivacyMode(int id) {
      this.id = id;
   }

   @Override
   public int getCode() {
      return this.id;
   }
}
