package unnamed;

/**
 * The entries that ClientUpdater queues between two update passes. push links an entry onto the
 * pending list; flush, which each update pass calls before it builds its messages, makes the
 * pending entries the current ones and drops the previous pass's; reset empties both lists.
 */
public class RegionEntryQueue {
   final NodeList pending = new NodeList();
   final NodeList current = new NodeList();

   /**
    * Links the entry at the tail of the pending list, unlinking it first from any list it is in.
    * The last argument is ignored.
    */
   synchronized void push(BaseEvent entry, byte unused) {
      // Locked like flush, so a push never lands between flush's clear and move.
      this.pending.linkLast(entry, (byte) 1);
   }

   /**
    * Unlinks the current entries and moves every pending entry, in order, to the current list.
    * The argument is ignored.
    */
   synchronized void flush(int unused) {
      // Current is cleared first. Clearing after the move would drop the entries just moved in.
      this.current.clearAll();
      this.pending.moveAllAn(this.current);
   }

   /**
    * Unlinks every pending and current entry. The argument is ignored.
    */
   synchronized void reset(int unused) {
      this.pending.clearAll();
      this.current.clearAll();
   }
}
