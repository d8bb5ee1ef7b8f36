/*
 * Keeps a sparse layer of per-index values over an IndexedAccessor. Setters place the value in a
 * HashMap keyed by the boxed index, creating the map on the first write and updating an existing
 * IdObjectPair's payload in place. Getters return the overlay payload when the index has a record
 * and otherwise ask backing.getKeyed. Removing or clearing touches only the overlay, so an index
 * then reads from backing again, and iteration yields overlay records only. Three static helpers
 * also live here: one reads a flag from a script state, one resets player sync buffers and one
 * inserts a tile item in weight order.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class OverrideStore implements ArrayAccessor {
   /**
    * The map stays null until the first write. Every reader, remover and iterator checks for null
    * first, so no map is allocated for a store that is only read.
    */
   Map entries;
   /**
    * Source for every index the overlay has no record for; it is never replaced after
    * construction.
    */
   final IndexedAccessor backing;

   @Override
   public void setLongAt(int var1, long var2) {
      if(this.entries == null) {
         this.entries = new HashMap();
         // The first write creates the map. The pair's id is always the index.
         this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Long.valueOf(var2)));
      } else {
         // The value is boxed as Long so the long getters can cast it back; a later int setter on
         // the same index replaces it with an Integer. Updating an existing record's payload is
         // not a structural change, so an iterator already walking the values is not disturbed by
         // this write.
         IdObjectPair var5 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(null == var5) {
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Long.valueOf(var2)));
         } else {
            var5.payload = Long.valueOf(var2);
         }
      }

   }

   @Override
   public int indexOfShort(int var1, short var2) {
      try {
         if(this.entries != null) {
            IdObjectPair var4 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
            if(null != var4) {
               // The payload is cast to Integer, so an index last written through a long or object
               // setter throws ClassCastException here, which the catch wraps.
               return ((Integer)var4.payload).intValue();
            }
         }

         // With no record, the backing value is cast to Integer and unboxed; if getKeyed returned
         // null, unboxing would throw NullPointerException.
         return ((Integer)this.backing.getKeyed(var1, -798705423)).intValue();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "xn.p(" + ')');
      }
   }

   @Override
   public void setLongC(int var1, long var2) {
      try {
         if(this.entries == null) {
            this.entries = new HashMap();
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Long.valueOf(var2)));
         } else {
            IdObjectPair var5 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
            if(null == var5) {
               this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Long.valueOf(var2)));
            } else {
               var5.payload = Long.valueOf(var2);
            }

         }
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "xn.c(" + ')');
      }
   }

   @Override
   public long getLongWide(int var1, byte var2) {
      try {
         if(this.entries != null) {
            IdObjectPair var4 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
            if(var4 != null) {
               // This cast requires a Long payload, so an Integer stored under the same index
               // fails it.
               return ((Long)var4.payload).longValue();
            }
         }

         return ((Long)this.backing.getKeyed(var1, 841472188)).longValue();
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "xn.i(" + ')');
      }
   }

   @Override
   public void setObjectJ(int var1, Object var2) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, var2));
      } else {
         IdObjectPair var4 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(var4 == null) {
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, var2));
         } else {
            var4.payload = var2;
         }
      }

   }

   @Override
   public Object getObjectB(int var1, byte var2) {
      try {
         if(null != this.entries) {
            IdObjectPair var4 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
            if(null != var4) {
               // A record whose payload is null still counts as a hit: null comes back and backing
               // is not consulted.
               return var4.payload;
            }
         }

         return this.backing.getKeyed(var1, -893264679);
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "xn.u(" + ')');
      }
   }

   @Override
   public void compactAll() {
      if(null != this.entries) {
         // Empties the overlay but keeps the map object, so later writes reuse it and every index
         // reads from backing until written again.
         this.entries.clear();
      }

   }

   @Override
   public void removeAtX(int var1) {
      try {
         if(null != this.entries) {
            // Empties the whole overlay rather than one entry, the same effect as compactAll and
            // clearAll, but with RuntimeExceptions wrapped.
            this.entries.clear();
         }

      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "xn.x(" + ')');
      }
   }

   @Override
   public Iterator iterator() {
      try {
         // Walks the IdObjectPair records, not backing values, in HashMap order, which follows no
         // index order. The iterator is live: adding a new index or removing one while it is in
         // use makes its next step throw ConcurrentModificationException.
         return (Iterator)(this.entries == null?Collections.emptyList().iterator():this.entries.values().iterator());
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "xn.iterator(" + ')');
      }
   }

   @Override
   public void insertAt(int var1, Object var2, int var3) {
      try {
         if(this.entries == null) {
            this.entries = new HashMap();
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, var2));
         } else {
            IdObjectPair var5 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
            if(var5 == null) {
               this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, var2));
            } else {
               var5.payload = var2;
            }
         }

      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "xn.n(" + ')');
      }
   }

   public Iterator valuesIterator() {
      return (Iterator)(this.entries == null?Collections.emptyList().iterator():this.entries.values().iterator());
   }

   /**
    * This method returns the same live view as iterator, not a copy, so later adds or removals
    * affect an iterator that is still in use.
    */
   public Iterator snapshotValues() {
      return (Iterator)(this.entries == null?Collections.emptyList().iterator():this.entries.values().iterator());
   }

   @Override
   public int getIntR(int var1) {
      if(this.entries != null) {
         IdObjectPair var3 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(null != var3) {
            return ((Integer)var3.payload).intValue();
         }
      }

      // Falls back to backing only when no record exists, and the backing value must be an
      // Integer.
      return ((Integer)this.backing.getKeyed(var1, 1407684857)).intValue();
   }

   @Override
   public int getIntA(int var1) {
      if(this.entries != null) {
         IdObjectPair var3 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(null != var3) {
            return ((Integer)var3.payload).intValue();
         }
      }

      return ((Integer)this.backing.getKeyed(var1, -229232517)).intValue();
   }

   @Override
   public void setIntB(int var1, int var2) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Integer.valueOf(var2)));
      } else {
         IdObjectPair var4 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(var4 == null) {
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Integer.valueOf(var2)));
         } else {
            var4.payload = Integer.valueOf(var2);
         }
      }

   }

   @Override
   public void setIntL(int var1, int var2) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Integer.valueOf(var2)));
      } else {
         IdObjectPair var4 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(var4 == null) {
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Integer.valueOf(var2)));
         } else {
            var4.payload = Integer.valueOf(var2);
         }
      }

   }

   @Override
   public long getLongW(int var1) {
      if(this.entries != null) {
         IdObjectPair var3 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(var3 != null) {
            return ((Long)var3.payload).longValue();
         }
      }

      return ((Long)this.backing.getKeyed(var1, 1412452514)).longValue();
   }

   @Override
   public long getLongZ(int var1) {
      if(this.entries != null) {
         IdObjectPair var3 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(var3 != null) {
            return ((Long)var3.payload).longValue();
         }
      }

      return ((Long)this.backing.getKeyed(var1, -246184204)).longValue();
   }

   @Override
   public long getLongA(int var1) {
      if(this.entries != null) {
         IdObjectPair var3 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(var3 != null) {
            return ((Long)var3.payload).longValue();
         }
      }

      return ((Long)this.backing.getKeyed(var1, 1378281767)).longValue();
   }

   @Override
   public Object getObjectG(int var1) {
      if(null != this.entries) {
         IdObjectPair var3 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(null != var3) {
            return var3.payload;
         }
      }

      return this.backing.getKeyed(var1, 189669821);
   }

   @Override
   public Object getObjectO(int var1) {
      if(null != this.entries) {
         IdObjectPair var3 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(null != var3) {
            return var3.payload;
         }
      }

      return this.backing.getKeyed(var1, -1026935776);
   }

   @Override
   public void setIntRange(int var1, int var2, int var3) {
      try {
         if(this.entries == null) {
            this.entries = new HashMap();
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Integer.valueOf(var2)));
         } else {
            IdObjectPair var5 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
            if(var5 == null) {
               this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Integer.valueOf(var2)));
            } else {
               var5.payload = Integer.valueOf(var2);
            }
         }

      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "xn.s(" + ')');
      }
   }

   @Override
   public void setIntK(int var1, int var2) {
      try {
         if(null != this.entries) {
            this.entries.remove(Integer.valueOf(var1));
         }

      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "xn.k(" + ')');
      }
   }

   @Override
   public void clearAll() {
      if(null != this.entries) {
         this.entries.clear();
      }

   }

   @Override
   public void clearAtY(int var1) {
      if(null != this.entries) {
         this.entries.remove(Integer.valueOf(var1));
      }

   }

   @Override
   public void trimTo(int var1) {
      if(null != this.entries) {
         this.entries.remove(Integer.valueOf(var1));
      }

   }

   @Override
   public void removeRange(int var1) {
      if(null != this.entries) {
         this.entries.remove(Integer.valueOf(var1));
      }

   }

   @Override
   public void setLongAc(int var1, long var2) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Long.valueOf(var2)));
      } else {
         IdObjectPair var5 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(null == var5) {
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Long.valueOf(var2)));
         } else {
            var5.payload = Long.valueOf(var2);
         }
      }

   }

   @Override
   public void setLongAg(int var1, long var2) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Long.valueOf(var2)));
      } else {
         IdObjectPair var5 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(null == var5) {
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, Long.valueOf(var2)));
         } else {
            var5.payload = Long.valueOf(var2);
         }
      }

   }

   public OverrideStore(IndexedAccessor var1) {
      // Only the backing accessor is kept here; the overlay map is created lazily by the first
      // setter.
      try {
         this.backing = var1;
      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "xn.<init>(" + ')');
      }
   }

   @Override
   public void setObjectH(int var1, Object var2) {
      if(this.entries == null) {
         this.entries = new HashMap();
         this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, var2));
      } else {
         IdObjectPair var4 = (IdObjectPair)this.entries.get(Integer.valueOf(var1));
         if(var4 == null) {
            this.entries.put(Integer.valueOf(var1), new IdObjectPair(var1, var2));
         } else {
            var4.payload = var2;
         }
      }

   }

   static final void setFlag(ComponentFrame var0, FrameContext var1, ScriptState var2, int var3) {
      try {
         // The compound assignment stores the changed size before the index is computed, so the
         // size stays changed even if the array read throws. The flag becomes true only when the
         // entry equals 1; 0, 2 or any other value makes it false.
         var0.shadowFlag = var2.indices[(var2.size -= -1045117277) * 1560878347] == 1;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "xn.ck(" + ')');
      }
   }

   static void resetBuffers(byte var0) {
      try {
         // Resets the count and then every one of the 2048 slots. Each of the four arrays must be
         // at least 2048 long, or the loop throws ArrayIndexOutOfBoundsException, which is
         // wrapped.
         PlayerSyncManager.activeCount = 0;

         for(int var1 = 0; var1 < 2048; ++var1) {
            PlayerSyncManager.chatBuffers[var1] = null;
            PlayerSyncManager.appearanceBuffers[var1] = null;
            // The orientation is not nulled but set to the current default source value, which is
            // read afresh on each pass.
            PlayerSyncManager.entryOrientations[var1] = IntSource.defaultSource.value;
            PlayerSyncManager.pendingEntries[var1] = null;
         }

      } catch (RuntimeException var3) {
         throw ErrorWrapper.wrap(var3, "xn.x(" + ')');
      }
   }

   static void insertSorted(int var0, int var1, int var2, TextHelper var3, int var4) {
      try {
         // Packs var0 from bit 28 up, var2 into bits 14 to 27 and var1 into the low 14 bits: with
         // var0 1, var2 2 and var1 3 the key is 268435456 + 32768 + 3 = 268468227. The packing is
         // done in int before widening, so a var1 or var2 of 16384 or more overlaps its neighbour,
         // and a set bit 31 widens to a negative key.
         long var5 = (long)(var0 << 28 | var2 << 14 | var1);
         ContentHolder var7 = (ContentHolder)client.tileContents.findNode(var5);
         // An empty tile gets a new holder registered under the key, and the item becomes its only
         // entry, so no weight is computed.
         if(null == var7) {
            var7 = new ContentHolder();
            client.tileContents.addNode(var7, var5);
            var7.content.linkLast(var3, (byte)1);
         } else {
            ConfigEntry2 var8 = Registry.sharedRegistry.loadModel(var3.textCode * 1089710509, (byte)86);
            // The new item's weight is its definition's mapIconId field times a constant. When the
            // minimapVisible term equals 1, it is also multiplied by the item's textIndex term
            // plus one.
            int var9 = var8.mapIconId * -433070835;
            if(1 == var8.minimapVisible * 857875497) {
               var9 *= var3.textIndex * -1064834229 + 1;
            }

            // Scans the existing entries from first to last, loading each one's definition, and
            // stops at the first whose weight is strictly below the new item's; an equal weight
            // does not stop the scan.
            for(TextHelper var10 = (TextHelper)var7.content.firstEntry(980426186); var10 != null; var10 = (TextHelper)var7.content.nextCursor(-615281068)) {
               ConfigEntry2 var11 = Registry.sharedRegistry.loadModel(var10.textCode * 1089710509, (byte)48);
               int var12 = var11.mapIconId * -433070835;
               if(1 == var11.minimapVisible * 857875497) {
                  var12 *= var10.textIndex * -1064834229 + 1;
               }

               if(var9 > var12) {
                  MessageTypeEnum.insertAfter(var3, var10, (byte)12);
                  return;
               }
            }

            // No lighter entry was found, so the new item goes to the end of the list.
            var7.content.linkLast(var3, (byte)1);
         }

      } catch (RuntimeException var13) {
         throw ErrorWrapper.wrap(var13, "xn.kb(" + ')');
      }
   }
}
