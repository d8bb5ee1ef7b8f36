package unnamed;

/** Stand-in: the variable kinds VarpType knows, for ScriptOpHandler's SET_VARP_TYPE lookup. */
public class VarpTypes {
   static VarpType[] values(int check) {
      return new VarpType[] { VarpType.DEFAULT };
   }
}
