package unnamed;

/**
 * Stand-in for the definition catalogs script ops read by id (ClientData.recordLoader,
 * VarpDefinition.definitions, Registry.definitions, Registry.entries and StoreHolder.store): the first commit holds
 * neither the loader nor its archive, so every id gives an entry without values, kept per id.
 */
public class RecordCatalog {
   final java.util.HashMap<Integer, ResourceEntry> entries = new java.util.HashMap<>();

   ResourceEntry get(int id, int check) {
      return entries.computeIfAbsent(id, key -> new ResourceEntry());
   }

   ResourceEntry lookup(int id, int check) {
      return get(id, check);
   }

   ResourceEntry getRecord(int id, int check) {
      return get(id, check);
   }
}
