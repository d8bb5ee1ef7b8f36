package unnamed;

/**
 * A definition entry of a RecordCatalog, as the script ops read it: an int array, a string array
 * and a text. Nothing in the tree fills an entry, so it has no values and an empty text.
 */
public class ResourceEntry {
   int[] values;
   String[] stringValues;

   /**
    * check is ignored; the result is always the empty text.
    */
   Object getValue(int check) {
      return "";
   }
}
