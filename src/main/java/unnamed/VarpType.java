package unnamed;

/**
 * A variable kind the server sets as default (ScriptOpHandler, SET_VARP_TYPE), known by its wire id;
 * the table (VarpTypes) holds the default kind (id 0), which the branch takes for any other id.
 */
public class VarpType implements Valued {
   /**
    * Id 0, the entry the lookup takes for any id the table lacks.
    */
   public static final VarpType DEFAULT = new VarpType(0);
   final int id;

   VarpType(int id) {
      this.id = id;
   }

   @Override
   public int getCode() {
      // The raw wire id. Unlike VarManager, the id is stored unscaled.
      return this.id;
   }
}
