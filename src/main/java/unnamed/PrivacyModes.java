package unnamed;

/**
 * Stand-in: the private chat modes PrivacyMode knows (SET_PRIVACY_MODE), and the group update
 * reader (GROUP_UPDATE), whose layout the first commit does not hold; it reads nothing of the
 * packet, which ends with its branch.
 */
public class PrivacyModes {
   static final PrivacyModes groups = new PrivacyModes();

   static PrivacyMode[] values(byte check) {
      return new PrivacyMode[] { PrivacyMode.DEFAULT };
   }

   void decode(ByteStream stream, int length, int check) {
   }
}
