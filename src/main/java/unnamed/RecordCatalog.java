package unnamed;

/**
 * The definition catalog script ops read by id (ClientData.recordLoader, VarpDefinition.definitions,
 * Registry.definitions, Registry.entries and StoreHolder.store): it keeps one entry per id, made on
 * first use; the tree holds no loader or archive that fills the entries.
 */
public class RecordCatalog {
   final java.util.HashMap<Integer, ResourceEntry> entries = new java.util.HashMap<>();

   ResourceEntry get(int id, int check) {
      // Never returns null. Any id, even an unknown or negative one, gets an entry that stays in
      // the map.
      return entries.computeIfAbsent(id, key -> new ResourceEntry());
   }

   /**
    * The check int is not read; all three names return the same entry.
    */
   ResourceEntry lookup(int id, int check) {
      return get(id, check);
   }

   ResourceEntry getRecord(int id, int check) {
      return get(id, check);
   }
}
