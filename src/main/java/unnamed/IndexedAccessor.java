/*
 * Looks up an Object by a single index, or by a key and a slot.
 */
package unnamed;

public interface IndexedAccessor {
   Object getItem(int index);

   Object getEntry(int index);

   Object getKeyed(int key, int slot);
}
