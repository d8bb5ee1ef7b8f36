package unnamed;

/** Stand-in holder for the record catalog a script op reads (see RecordCatalog). */
public class ClientData {
   static final RecordCatalog recordLoader = new RecordCatalog();
}
