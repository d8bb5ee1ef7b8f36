package unnamed;

/**
 * Stand-in for the variable kinds the server sets as default (ScriptOpHandler, SET_VARP_TYPE),
 * which the first commit does not hold: only the default kind (id 0) is known; the branch takes it
 * for any other id.
 */
public class VarpType implements Valued {
   public static final VarpType DEFAULT = new VarpType(0);
   final int id;

   VarpType(int id) {
      this.id = id;
   }

   @Override
   public int getCode() {
      return this.id;
   }
}
