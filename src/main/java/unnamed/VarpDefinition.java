package unnamed;

/** Holds the definition catalog the script op in GzipDecompressor reads by id (see RecordCatalog). */
public class VarpDefinition {
   /**
    * The one shared catalog, built when this class is first loaded.
    */
   static final RecordCatalog definitions = new RecordCatalog();
}
