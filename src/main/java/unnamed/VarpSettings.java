package unnamed;

/**
 * The variable kind the server last set as default (ScriptOpHandler, SET_VARP_TYPE sets it through
 * setDefault).
 */
public class VarpSettings {
   /**
    * Until the server sets a kind, the default is VarpType.DEFAULT.
    */
   static VarpType defaultType = VarpType.DEFAULT;

   static void setDefault(VarpType type, int check) {
      VarpSettings.defaultType = type;
   }
}
