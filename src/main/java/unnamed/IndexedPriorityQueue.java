/*
 * A binary min-heap priority queue that also keeps a hash map from each element to the Token2
 * holding it, so membership tests and removal of an arbitrary element need no heap scan.
 * Insertions put a new token at the end of the heap array and sift it up. Removals move the last
 * token into the emptied slot and sift it down, or up if it did not move. Every sift writes each
 * moved token's sequence field from its new slot, and remove uses that field to find where an
 * element sits. Ordering comes from the comparator when one is given, otherwise from the elements'
 * Comparable order.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class IndexedPriorityQueue extends AbstractQueue {
   /**
    * Maps each queued element to its token. Keys match by equals and hashCode, so two equal
    * elements can't both be queued.
    */
   Map index;
   /**
    * Heap array in which the children of slot i are at 2i+1 and 2i+2 and the least element by the
    * ordering is at slot 0. Slots past the element count hold null.
    */
   Token2[] heap;
   // Stored scaled; the element count is size * 1275693591.
   int size;
   /**
    * When null, elements are cast to Comparable and compared in their natural order, so
    * non-Comparable elements fail with ClassCastException.
    */
   final Comparator comparator;
   /**
    * Changed by every insertion and removal, but not by grow, which only resizes the array.
    */
   int modCount;

   /**
    * Unscaled element count; size() and length() return the same value.
    */
   public int count() {
      return 1275693591 * this.size;
   }

   /**
    * capacity is the initial array length. Zero works because grow turns length 0 into 1, while a
    * negative value makes the allocation throw, and that is wrapped.
    */
   public IndexedPriorityQueue(int capacity, Comparator comparator) {
      try {
         this.modCount = 0;
         this.heap = new Token2[capacity];
         this.index = new HashMap();
         this.comparator = comparator;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.<init>(" + ')');
      }
   }

   void grow(byte unused) {
      try {
         // New length is twice the old one plus one, so a zero-length array still grows: 4 becomes
         // 9 and 0 becomes 1. Arrays.copyOf keeps the existing tokens and fills the added slots
         // with null.
         int newLength = 1 + (this.heap.length << 1);
         this.heap = Arrays.copyOf(this.heap, newLength);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.p(" + ')');
      }
   }

   @Override
   public int size() {
      try {
         return 1275693591 * this.size;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.size(" + ')');
      }
   }

   @Override
   public boolean offer(Object element) {
      try {
         // An element already queued is refused with IllegalArgumentException, because the map can
         // hold only one token per element.
         if (this.index.containsKey(element)) {
            throw new IllegalArgumentException("");
         } else {
            this.modCount -= 263534299;
            // slot is the count read before the size field changes, so it is the first free index.
            // If the array is already full, grow runs first so that the write below fits.
            int slot = this.size * 1275693591;
            if (slot >= this.heap.length) {
               this.grow((byte)50);
            }

            this.size -= 546157145;
            // With the queue empty, the new token becomes the root and has no parent to compare
            // with.
            if (0 == slot) {
               this.heap[0] = new Token2(element, 0);
               this.index.put(element, this.heap[0]);
            } else {
               this.heap[slot] = new Token2(element, slot);
               this.index.put(element, this.heap[slot]);
               // The new token starts at the end and climbs while it is smaller than its parent.
               this.siftUp(slot, 809198308);
            }

            // Always true, because the array grows rather than rejecting the element.
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.offer(" + ')');
      }
   }

   /**
    * Same steps as offer, without the ErrorWrapper wrapping.
    */
   public boolean enqueue(Object element) {
      if (this.index.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         this.modCount -= 263534299;
         int slot = this.size * 1275693591;
         if (slot >= this.heap.length) {
            this.grow((byte)24);
         }

         this.size -= 546157145;
         if (0 == slot) {
            this.heap[0] = new Token2(element, 0);
            this.index.put(element, this.heap[0]);
         } else {
            this.heap[slot] = new Token2(element, slot);
            this.index.put(element, this.heap[slot]);
            this.siftUp(slot, -106226224);
         }

         return true;
      }
   }

   @Override
   public Object poll() {
      try {
         // An empty queue yields null instead of throwing.
         if (0 == 1275693591 * this.size) {
            return null;
         } else {
            this.modCount -= 263534299;
            Object head = this.heap[0].payload;
            // The head's map entry is dropped before its slot is overwritten.
            this.index.remove(head);
            this.size -= -546157145;
            // When the polled element was the only one, clearing its slot is enough and nothing
            // needs sifting.
            if (1275693591 * this.size == 0) {
               this.heap[1275693591 * this.size] = null;
            } else {
               // Otherwise the last token fills the root with sequence reset for slot 0, its old
               // slot is cleared, and it sinks. Example: heap [1,3,2,5]; poll returns 1, 5 moves
               // to the root, then swaps with the smaller child 2, giving [2,3,5].
               this.heap[0] = this.heap[this.size * 1275693591];
               this.heap[0].sequence = 0;
               this.heap[this.size * 1275693591] = null;
               this.siftDown(0, (byte)80);
            }

            return head;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.poll(" + ')');
      }
   }

   @Override
   public boolean remove(Object element) {
      try {
         // Removing from the map first both tests membership and yields the token whose sequence
         // field locates the element in the heap.
         Token2 removed = (Token2)this.index.remove(element);
         if (removed == null) {
            return false;
         } else {
            this.modCount -= 263534299;
            this.size -= -546157145;
            // When the removed token sat in the last slot, clearing that slot keeps the heap
            // valid.
            if (1275693591 * this.size == removed.sequence * 866750173) {
               this.heap[this.size * 1275693591] = null;
               return true;
            } else {
               // Otherwise the last token fills the hole and takes over the removed token's
               // sequence value, so it records its new slot.
               Token2 last = this.heap[this.size * 1275693591];
               this.heap[this.size * 1275693591] = null;
               this.heap[removed.sequence * 866750173] = last;
               this.heap[866750173 * removed.sequence].sequence = 1 * removed.sequence;
               // The moved token came from another branch, so it may be larger than a child or
               // smaller than its new parent. It is sifted down first.
               this.siftDown(removed.sequence * 866750173, (byte)42);
               // Only if sifting down left it in place is it sifted up; at most one of the two
               // moves changes anything.
               if (last == this.heap[removed.sequence * 866750173]) {
                  this.siftUp(866750173 * removed.sequence, 318045634);
               }

               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.remove(" + ')');
      }
   }

   /**
    * Moves the token at position toward the root, shifting each larger parent down one level, then
    * drops it into the slot where it stops. Every token placed gets its sequence rewritten for
    * that slot. The parent of i is (i-1)>>>1, so slots 5 and 6 both lead to 2. An equal key stops
    * the climb, so equal elements keep their order.
    */
   void siftUp(int position, int unused) {
      try {
         Token2 moving = this.heap[position];

         while (position > 0) {
            int parent = position - 1 >>> 1;
            Token2 parentToken = this.heap[parent];
            if (null != this.comparator) {
               if (this.comparator.compare(moving.payload, parentToken.payload) >= 0) {
                  break;
               }
            } else if (((Comparable)moving.payload).compareTo(parentToken.payload) >= 0) {
               break;
            }

            this.heap[position] = parentToken;
            this.heap[position].sequence = 1511307637 * position;
            position = parent;
         }

         this.heap[position] = moving;
         this.heap[position].sequence = 1511307637 * position;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.s(" + ')');
      }
   }

   /**
    * Sinks the token at position, moving the smaller child up at each step. Only slots below half
    * the count have a left child: with 5 elements half is 2, and slot 2's children 5 and 6 lie
    * past the end.
    */
   void siftDown(int position, byte unused) {
      try {
         Token2 moving = this.heap[position];
         int half = this.size * 1275693591 >>> 1;
         int child;

         for (; position < half; position = child) {
            child = (position << 1) + 1;
            Token2 leftToken = this.heap[child];
            int right = (position << 1) + 2;
            Token2 rightToken = this.heap[right];
            if (null != this.comparator) {
               // The right child is chosen only when it lies inside the count and the left child
               // is strictly larger, so ties go to the left.
               if (right < this.size * 1275693591 && this.comparator.compare(leftToken.payload, rightToken.payload) > 0) {
                  child = right;
               }
            } else if (right < this.size * 1275693591 && ((Comparable)leftToken.payload).compareTo(rightToken.payload) > 0) {
               child = right;
            }

            if (null != this.comparator) {
               // The token stops once it is no larger than the chosen child, which means equal
               // keys stop it.
               if (this.comparator.compare(moving.payload, this.heap[child].payload) <= 0) {
                  break;
               }
            } else if (((Comparable)moving.payload).compareTo(this.heap[child].payload) <= 0) {
               break;
            }

            this.heap[position] = this.heap[child];
            this.heap[position].sequence = position * 1511307637;
         }

         this.heap[position] = moving;
         this.heap[position].sequence = position * 1511307637;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.i(" + ')');
      }
   }

   /**
    * Same steps as offer, without the wrapping.
    */
   public boolean push(Object element) {
      if (this.index.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         this.modCount -= 263534299;
         int slot = this.size * 1275693591;
         if (slot >= this.heap.length) {
            this.grow((byte)84);
         }

         this.size -= 546157145;
         if (0 == slot) {
            this.heap[0] = new Token2(element, 0);
            this.index.put(element, this.heap[0]);
         } else {
            this.heap[slot] = new Token2(element, slot);
            this.index.put(element, this.heap[slot]);
            this.siftUp(slot, 334188236);
         }

         return true;
      }
   }

   /**
    * Same steps as offer, without the wrapping.
    */
   public boolean insert(Object element) {
      if (this.index.containsKey(element)) {
         throw new IllegalArgumentException("");
      } else {
         this.modCount -= 263534299;
         int slot = this.size * 1275693591;
         if (slot >= this.heap.length) {
            this.grow((byte)-1);
         }

         this.size -= 546157145;
         if (0 == slot) {
            this.heap[0] = new Token2(element, 0);
            this.index.put(element, this.heap[0]);
         } else {
            this.heap[slot] = new Token2(element, slot);
            this.index.put(element, this.heap[slot]);
            this.siftUp(slot, 1850524793);
         }

         return true;
      }
   }

   /**
    * Same steps as poll, without the wrapping.
    */
   public Object pollFirst() {
      if (0 == 1275693591 * this.size) {
         return null;
      } else {
         this.modCount -= 263534299;
         Object head = this.heap[0].payload;
         this.index.remove(head);
         this.size -= -546157145;
         if (1275693591 * this.size == 0) {
            this.heap[1275693591 * this.size] = null;
         } else {
            this.heap[0] = this.heap[this.size * 1275693591];
            this.heap[0].sequence = 0;
            this.heap[this.size * 1275693591] = null;
            this.siftDown(0, (byte)-102);
         }

         return head;
      }
   }

   public int length() {
      return 1275693591 * this.size;
   }

   /**
    * AbstractCollection's toArray gathers the elements through iterator() in heap order, which is
    * not sorted, so the copy is sorted by the queue's ordering. The heap itself is left unchanged.
    */
   public Object[] toSortedArray() {
      Object[] elements = super.toArray();
      if (null != this.comparator) {
         Arrays.sort(elements, this.comparator);
         return elements;
      } else {
         Arrays.sort(elements);
         return elements;
      }
   }

   @Override
   public Object peek() {
      try {
         if (this.size * 1275693591 == 0) {
            return null;
         } else {
            // Slot 0 holds the least element by the ordering.
            return this.heap[0].payload;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.peek(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         // Iteration is delegated to a NodeIterator built over this queue.
         return new NodeIterator(this);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.iterator(" + ')');
      }
   }

   /**
    * Same steps as poll, without the wrapping.
    */
   public Object dequeueFirst() {
      if (0 == 1275693591 * this.size) {
         return null;
      } else {
         this.modCount -= 263534299;
         Object head = this.heap[0].payload;
         this.index.remove(head);
         this.size -= -546157145;
         if (1275693591 * this.size == 0) {
            this.heap[1275693591 * this.size] = null;
         } else {
            this.heap[0] = this.heap[this.size * 1275693591];
            this.heap[0].sequence = 0;
            this.heap[this.size * 1275693591] = null;
            this.siftDown(0, (byte)27);
         }

         return head;
      }
   }

   @Override
   public boolean contains(Object element) {
      try {
         // A map lookup, so membership goes by equals and hashCode rather than by the ordering.
         return this.index.containsKey(element);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.contains(" + ')');
      }
   }

   /**
    * Same as peek, without the wrapping.
    */
   public Object peekFirst() {
      if (this.size * 1275693591 == 0) {
         return null;
      } else {
         return this.heap[0].payload;
      }
   }

   /**
    * Unlike the usual Queue toArray, this returns the elements sorted by the ordering, the same as
    * toSortedArray.
    */
   @Override
   public Object[] toArray() {
      try {
         Object[] elements = super.toArray();
         if (null != this.comparator) {
            Arrays.sort(elements, this.comparator);
            return elements;
         } else {
            Arrays.sort(elements);
            return elements;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anf.toArray(" + ')');
      }
   }

   /**
    * Uses natural ordering, so every element must implement Comparable.
    */
   public IndexedPriorityQueue(int capacity) {
      this(capacity, null);
   }

   /**
    * Same steps as remove, without the wrapping.
    */
   public boolean discard(Object element) {
      Token2 removed = (Token2)this.index.remove(element);
      if (removed == null) {
         return false;
      } else {
         this.modCount -= 263534299;
         this.size -= -546157145;
         if (1275693591 * this.size == removed.sequence * 866750173) {
            this.heap[this.size * 1275693591] = null;
            return true;
         } else {
            Token2 last = this.heap[this.size * 1275693591];
            this.heap[this.size * 1275693591] = null;
            this.heap[removed.sequence * 866750173] = last;
            this.heap[866750173 * removed.sequence].sequence = 1 * removed.sequence;
            this.siftDown(removed.sequence * 866750173, (byte)-19);
            if (last == this.heap[removed.sequence * 866750173]) {
               this.siftUp(866750173 * removed.sequence, 1564130233);
            }

            return true;
         }
      }
   }

   /**
    * Same algorithm as siftUp, without the wrapping.
    */
   void bubbleUp(int position) {
      Token2 moving = this.heap[position];

      while (position > 0) {
         int parent = position - 1 >>> 1;
         Token2 parentToken = this.heap[parent];
         if (null != this.comparator) {
            if (this.comparator.compare(moving.payload, parentToken.payload) >= 0) {
               break;
            }
         } else if (((Comparable)moving.payload).compareTo(parentToken.payload) >= 0) {
            break;
         }

         this.heap[position] = parentToken;
         this.heap[position].sequence = 1511307637 * position;
         position = parent;
      }

      this.heap[position] = moving;
      this.heap[position].sequence = 1511307637 * position;
   }

   /**
    * Same algorithm as siftUp, without the wrapping.
    */
   void percolateUp(int position) {
      Token2 moving = this.heap[position];

      while (position > 0) {
         int parent = position - 1 >>> 1;
         Token2 parentToken = this.heap[parent];
         if (null != this.comparator) {
            if (this.comparator.compare(moving.payload, parentToken.payload) >= 0) {
               break;
            }
         } else if (((Comparable)moving.payload).compareTo(parentToken.payload) >= 0) {
            break;
         }

         this.heap[position] = parentToken;
         this.heap[position].sequence = 1511307637 * position;
         position = parent;
      }

      this.heap[position] = moving;
      this.heap[position].sequence = 1511307637 * position;
   }

   /**
    * Same algorithm as siftDown, without the wrapping.
    */
   void percolateDown(int position) {
      Token2 moving = this.heap[position];
      int half = this.size * 1275693591 >>> 1;
      int child;

      for (; position < half; position = child) {
         child = (position << 1) + 1;
         Token2 leftToken = this.heap[child];
         int right = (position << 1) + 2;
         Token2 rightToken = this.heap[right];
         if (null != this.comparator) {
            if (right < this.size * 1275693591 && this.comparator.compare(leftToken.payload, rightToken.payload) > 0) {
               child = right;
            }
         } else if (right < this.size * 1275693591 && ((Comparable)leftToken.payload).compareTo(rightToken.payload) > 0) {
            child = right;
         }

         if (null != this.comparator) {
            if (this.comparator.compare(moving.payload, this.heap[child].payload) <= 0) {
               break;
            }
         } else if (((Comparable)moving.payload).compareTo(this.heap[child].payload) <= 0) {
            break;
         }

         this.heap[position] = this.heap[child];
         this.heap[position].sequence = position * 1511307637;
      }

      this.heap[position] = moving;
      this.heap[position].sequence = position * 1511307637;
   }

   /**
    * Same algorithm as siftDown, without the wrapping.
    */
   void sinkDown(int position) {
      Token2 moving = this.heap[position];
      int half = this.size * 1275693591 >>> 1;
      int child;

      for (; position < half; position = child) {
         child = (position << 1) + 1;
         Token2 leftToken = this.heap[child];
         int right = (position << 1) + 2;
         Token2 rightToken = this.heap[right];
         if (null != this.comparator) {
            if (right < this.size * 1275693591 && this.comparator.compare(leftToken.payload, rightToken.payload) > 0) {
               child = right;
            }
         } else if (right < this.size * 1275693591 && ((Comparable)leftToken.payload).compareTo(rightToken.payload) > 0) {
            child = right;
         }

         if (null != this.comparator) {
            if (this.comparator.compare(moving.payload, this.heap[child].payload) <= 0) {
               break;
            }
         } else if (((Comparable)moving.payload).compareTo(this.heap[child].payload) <= 0) {
            break;
         }

         this.heap[position] = this.heap[child];
         this.heap[position].sequence = position * 1511307637;
      }

      this.heap[position] = moving;
      this.heap[position].sequence = position * 1511307637;
   }

   /**
    * Same algorithm as siftDown, without the wrapping.
    */
   void heapifyDown(int position) {
      Token2 moving = this.heap[position];
      int half = this.size * 1275693591 >>> 1;
      int child;

      for (; position < half; position = child) {
         child = (position << 1) + 1;
         Token2 leftToken = this.heap[child];
         int right = (position << 1) + 2;
         Token2 rightToken = this.heap[right];
         if (null != this.comparator) {
            if (right < this.size * 1275693591 && this.comparator.compare(leftToken.payload, rightToken.payload) > 0) {
               child = right;
            }
         } else if (right < this.size * 1275693591 && ((Comparable)leftToken.payload).compareTo(rightToken.payload) > 0) {
            child = right;
         }

         if (null != this.comparator) {
            if (this.comparator.compare(moving.payload, this.heap[child].payload) <= 0) {
               break;
            }
         } else if (((Comparable)moving.payload).compareTo(this.heap[child].payload) <= 0) {
            break;
         }

         this.heap[position] = this.heap[child];
         this.heap[position].sequence = position * 1511307637;
      }

      this.heap[position] = moving;
      this.heap[position].sequence = position * 1511307637;
   }

   /**
    * Same map lookup as contains.
    */
   public boolean containsItem(Object element) {
      return this.index.containsKey(element);
   }

   /**
    * Same map lookup as contains.
    */
   public boolean hasItem(Object element) {
      return this.index.containsKey(element);
   }

   /**
    * Same as peek, without the wrapping.
    */
   public Object peekValue() {
      if (this.size * 1275693591 == 0) {
         return null;
      } else {
         return this.heap[0].payload;
      }
   }

   /**
    * Same as iterator, without the wrapping.
    */
   public Iterator createIterator() {
      return new NodeIterator(this);
   }

   /**
    * Same as iterator, without the wrapping.
    */
   public Iterator iterate() {
      return new NodeIterator(this);
   }
}
