package unnamed;

/** Holds the record catalog the script op in SoundEmitter reads by id (see RecordCatalog). */
public class ClientData {
   /**
    * This is built once when the class loads and shared by every lookup by id.
    */
   static final RecordCatalog recordLoader = new RecordCatalog();
}
