package unnamed;

/** Stand-in holder for the definition catalog a script op reads (see RecordCatalog). */
public class VarpDefinition {
   static final RecordCatalog definitions = new RecordCatalog();
}
