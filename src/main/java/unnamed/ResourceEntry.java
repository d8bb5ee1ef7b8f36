package unnamed;

/**
 * Stand-in for the definition entry the script ops' catalogs return (RecordCatalog): an int
 * array, a string array and a text. The first commit holds neither the entries nor their archive,
 * so an entry has no values and an empty text.
 */
public class ResourceEntry {
   int[] values;
   String[] stringValues;

   Object getValue(int check) {
      return "";
   }
}
