/*
 * A circular doubly linked queue of CodecBase nodes, built around a sentinel that links to itself
 * when the queue is empty. The walk order starts at sentinel.previous and follows each node's
 * previous link back to the sentinel. addLast and insertLast add at the end of that order, and
 * pollFirst and removeHead take from its start, so nodes come out in the order they were added.
 * The cursor field holds the next node for a walk that starts with head or advance and continues
 * with nextNode.
 */
package unnamed;

import java.util.Iterator;

public class NodeQueue2 implements Iterable {

   public CodecBase sentinel;
   /**
    * The node nextNode will return next; it is null before any walk starts and after one ends.
    */
   CodecBase cursor;
   static boolean[][] flags;


   /**
    * Counts by a full walk, so the cost grows with the size; countLinks and countEntriesChecked
    * work the same way.
    */
   public int countEntries() {
      int count = 0;
      for(CodecBase node = ((CodecBase) this.sentinel).previous; node != this.sentinel; node = node.previous) {
         ++count;
      }

      return count;
   }

   /**
    * A node with next3 set goes to unlinkNode first, so a detached node must have next3 null. The
    * node then sits between the sentinel and sentinel.next3, which makes it last in walk order.
    * Adding A then B to an empty queue gives sentinel.previous = A, A.previous = B and B.previous
    * = sentinel.
    */
   public void addLast(CodecBase node) {
      if(node.next3 != null) {
         node.unlinkNode((byte)7);
      }

      node.next3 = this.sentinel.next3;
      node.previous = this.sentinel;
      ((CodecBase) node.next3).previous = node;
      node.previous.next3 = node;
   }

   /**
    * Places node directly before target in walk order: node.previous becomes target, and target's
    * old next3 now points back to node.
    */
   public static void insertBefore(CodecBase node, CodecBase target) {
      if(node.next3 != null) {
         node.unlinkNode((byte)76);
      }

      node.next3 = target.next3;
      node.previous = target;
      ((CodecBase) node.next3).previous = node;
      node.previous.next3 = node;
   }

   public static void insertBeforeAlt(CodecBase node, CodecBase target) {
      if(node.next3 != null) {
         node.unlinkNode((byte)20);
      }

      node.next3 = target.next3;
      node.previous = target;
      ((CodecBase) node.next3).previous = node;
      node.previous.next3 = node;
   }

   /**
    * Places node directly after target in walk order, between target and target's old previous.
    */
   public static void insertAfter(CodecBase node, CodecBase target) {
      if(node.next3 != null) {
         node.unlinkNode((byte)17);
      }

      node.next3 = target;
      node.previous = target.previous;
      ((CodecBase) node.next3).previous = node;
      node.previous.next3 = node;
   }

   public static void insertAfterAlt(CodecBase node, CodecBase target) {
      if(node.next3 != null) {
         node.unlinkNode((byte)-110);
      }

      node.next3 = target;
      node.previous = target.previous;
      ((CodecBase) node.next3).previous = node;
      node.previous.next3 = node;
   }

   /**
    * Returns null on an empty queue; otherwise it unlinks and returns the oldest node.
    */
   public CodecBase pollFirst() {
      CodecBase entity = ((CodecBase) this.sentinel).previous;
      if(entity == this.sentinel) {
         return null;
      } else {
         entity.unlinkNode((byte)60);
         return entity;
      }
   }

   public CodecBase firstNode() {
      return this.advance((CodecBase)null, -665309708);
   }

   CodecBase advanceFrom(CodecBase entity) {
      if(entity == null) {
         entity = ((CodecBase) this.sentinel).previous;
      }

      if(this.sentinel == entity) {
         this.cursor = null;
         return null;
      } else {
         this.cursor = entity.previous;
         return entity;
      }
   }

   /**
    * The loop ends only when sentinel.previous points back at the sentinel, so it relies on each
    * unlinkNode call detaching the current head.
    */
   public void clear(int i) {
      try {
         while(this.sentinel != ((CodecBase) this.sentinel).previous) {
            ((CodecBase) this.sentinel).previous.unlinkNode((byte)-103);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.p(" + ')');
      }
   }

   /**
    * A sentinel linked to itself both ways is the empty state that every other method checks for.
    */
   public NodeQueue2() {
      try {
         this.sentinel = new CodecBase();
         ((CodecBase) this.sentinel).previous = this.sentinel;
         this.sentinel.next3 = this.sentinel;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.<init>(" + ')');
      }
   }

   public void insertLast(CodecBase node, byte i) {
      try {
         if(null != node.next3) {
            node.unlinkNode((byte)-73);
         }

         node.next3 = this.sentinel.next3;
         node.previous = this.sentinel;
         ((CodecBase) node.next3).previous = node;
         node.previous.next3 = node;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.s(" + ')');
      }
   }

   public CodecBase head(int i) {
      try {
         return this.advance((CodecBase)null, 65301500);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.n(" + ')');
      }
   }

   public CodecBase headOf() {
      return this.advance((CodecBase)null, 721364706);
   }

   public int countLinks() {
      int count = 0;
      for(CodecBase node = ((CodecBase) this.sentinel).previous; node != this.sentinel; node = node.previous) {
         ++count;
      }

      return count;
   }

   /**
    * Each call creates a new LinkedIterator over this queue.
    */
   @Override
   public Iterator iterator() {
      try {
         return new LinkedIterator(this);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.iterator(" + ')');
      }
   }

   public Iterator createIterator() {
      return new LinkedIterator(this);
   }

   public Iterator createIteratorAlt() {
      return new LinkedIterator(this);
   }

   public int countEntriesChecked(int i) {
      try {
         int count = 0;
         for(CodecBase node = ((CodecBase) this.sentinel).previous; node != this.sentinel; node = node.previous) {
            ++count;
         }

         return count;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.r(" + ')');
      }
   }

   public CodecBase removeHead(byte i) {
      try {
         CodecBase node = this.sentinel.previous;
         if(node == this.sentinel) {
            return null;
         } else {
            node.unlinkNode((byte)11);
            return node;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.u(" + ')');
      }
   }

   /**
    * A null node starts the walk at the head. The cursor is stored before the node is returned, so
    * a caller can unlink that node and nextNode still continues from the saved successor.
    */
   CodecBase advance(CodecBase node, int i) {
      try {
         if(node == null) {
            node = ((CodecBase) this.sentinel).previous;
         }

         if(this.sentinel == node) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.previous;
            return node;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.x(" + ')');
      }
   }

   /**
    * Needs an earlier head, firstNode, headOf or advance call. With cursor null, node.previous
    * throws NullPointerException, which is rethrown wrapped, and the same happens on another call
    * after the walk has returned null at the end.
    */
   public CodecBase nextNode(byte i) {
      try {
         CodecBase node = this.cursor;
         if(node == this.sentinel) {
            this.cursor = null;
            return null;
         } else {
            this.cursor = node.previous;
            return node;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.k(" + ')');
      }
   }

   /**
    * Always throws: the empty RuntimeException is caught and rethrown through ErrorWrapper.wrap.
    */
   static final void failAlways(ScriptState t, byte i) {
      try {
         throw new RuntimeException("");
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wf.aff(" + ')');
      }
   }
}
