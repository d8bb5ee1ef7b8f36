package unnamed;

/**
 * Stand-in for the private chat modes the server sets (ScriptOpHandler, SET_PRIVACY_MODE), which
 * the first commit does not hold: only the default mode (id 0) is known; the branch takes it for any
 * other id.
 */
public class PrivacyMode implements Valued {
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
