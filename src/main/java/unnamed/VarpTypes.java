package unnamed;

/**
 * The table of variable kinds (VarpType) that ScriptOpHandler's SET_VARP_TYPE looks the wire id up
 * in.
 */
public class VarpTypes {
   static VarpType[] values(int check) {
      // Builds a new one-entry array on each call. Slot 0 holds DEFAULT.
      return new VarpType[] { VarpType.DEFAULT };
   }
}
