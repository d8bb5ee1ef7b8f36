/*
 * Supplies decoded objects, each paired with a FontMetrics2 loaded from indexSource, for ids whose
 * raw bytes come from archive. Every getter goes through lookupEntry. lookupEntry first scans ids
 * and, when entries has been filled by loadAllEntries, reloadEntries or rebuildEntries, returns
 * the preloaded pair. Otherwise it consults the NodeCache keyed by id and flag, and on a miss it
 * reads the bytes, loads the metrics, decodes them and stores the new pair. The counting methods
 * report loading progress as two files per id, one from archive and one from indexSource. Clearing
 * entries and resetting cache are independent, so either layer can be dropped without the other.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ObjectCache2 {

   /**
    * Ids that can be preloaded into entries; the map is keyed by position in this array, not by
    * id. This may be null, which disables the preloaded lookup and makes every count 0.
    */
   final int[] ids;

   final ComponentEnv indexSource;

   final NodeCache cache;

   final ComponentEnv archive;

   /**
    * Null until a load method runs, and null again after any of the clearing methods.
    */
   Map entries = null;

   static boolean[] dirtyFlags;

   public FontMetrics2 getObject(ObjectDecoder decoder, int id) {
      ObjectPair entry = this.lookupEntry(decoder, id, true, true, 1749710394);
      if (null == entry) {
         return null;
      }
      return (FontMetrics2) entry.second;
   }

   public void loadAllEntries(ObjectDecoder decoder, int unused) {
      try {
         // Requires ids to be non-null. Every id is decoded with the flag true and stored under
         // its array index, replacing any earlier map.
         this.entries = new HashMap(this.ids.length);
         for (int i = 0; i < this.ids.length; i++) {
            int id = this.ids[i];
            FontMetrics2 metrics = Bounds2.load(this.indexSource, id, -1877023446);
            Object decoded = decoder.decodeWithIndex(this.archive.getFileBytes(id, (byte) -85), metrics, true, -1800014009);
            this.entries.put(i, new ObjectPair(decoded, metrics));
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.p(" + ')');
      }
   }

   public void clearEntries(byte unused) {
      try {
         // Later lookups for listed ids go to the cache and archive again, and countSlots goes
         // back to probing the sources.
         this.entries = null;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.s(" + ')');
      }
   }

   public int getCount(int unused) {
      try {
         // Calls countSlots with includeAll false, so a loaded entries map returns the full total
         // at once.
         return this.countSlots(false, 296565653);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.i(" + ')');
      }
   }

   public int countSlots(boolean includeAll, int unused) {
      try {
         if (this.ids == null) {
            return 0;
         } else if (!includeAll && this.entries != null) {
            return this.ids.length * 2;
         } else {
            // Otherwise each id adds one for a ready archive file and one for a ready index file.
            // Example: three ids, with every archive file ready and one index file ready, give 4
            // of a possible 6.
            int count = 0;
            for (int i = 0; i < this.ids.length; i++) {
               int id = this.ids[i];
               if (this.archive.prefetch(id, (byte) 35)) {
                  count++;
               }
               if (this.indexSource.prefetch(id, (byte) 15)) {
                  count++;
               }
            }
            return count;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.q(" + ')');
      }
   }

   public FontMetrics2 getObjectCached(ObjectDecoder modelDecoder, int objectId) {
      ObjectPair entry = this.lookupEntry(modelDecoder, objectId, true, true, 1623202028);
      if (null == entry) {
         return null;
      }
      return (FontMetrics2) entry.second;
   }

   public int getSlotCount(byte unused) {
      try {
         // The total is two per id, the upper bound of countSlots.
         return this.ids == null ? 0 : this.ids.length * 2;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.f(" + ')');
      }
   }

   public FontMetrics2 getObjectWithFlags(ObjectDecoder modelDecoder, int objectId, int flags) {
      try {
         ObjectPair entry = this.lookupEntry(modelDecoder, objectId, true, true, 1857409676);
         if (null == entry) {
            return null;
         } else {
            return (FontMetrics2) entry.second;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.u(" + ')');
      }
   }

   ObjectPair lookupEntry(ObjectDecoder modelDecoder, int objectId, boolean useLightGrid, boolean flag, int unused) {
      try {
         // -1 is treated as no object and returns null before any lookup.
         if (objectId == -1) {
            return null;
         } else {
            if (null != this.ids && null != this.entries) {
               // A linear scan maps an id to its array position. Example: with ids {40, 7},
               // objectId 7 gives entries.get(1). A listed id returns whatever the map holds and
               // never falls through to the cache.
               for (int i = 0; i < this.ids.length; i++) {
                  if (objectId == this.ids[i]) {
                     return (ObjectPair) this.entries.get(i);
                  }
               }
            }
            // The cache key packs the flag into bit 0: id 5 with flag true gives 11 and with flag
            // false gives 10, so the two decodings are cached separately.
            ObjectPair entry = (ObjectPair) this.cache.getAndTouch(objectId << 1 | (flag ? 1 : 0));
            if (null != entry) {
               // A pair cached without metrics by a call with useLightGrid false gets them filled
               // in here. If they still cannot be loaded, null is returned and the pair stays
               // cached without them.
               if (useLightGrid && null == entry.second) {
                  FontMetrics2 metrics = Bounds2.load(this.indexSource, objectId, -1779952309);
                  if (metrics == null) {
                     return null;
                  }
                  entry.second = metrics;
               }
               return entry;
            } else {
               // Both the archive bytes and the metrics must be available; a null from either
               // returns null and caches nothing.
               byte[] data = this.archive.getFileBytes(objectId, (byte) -95);
               if (data == null) {
                  return null;
               } else {
                  FontMetrics2 metrics = Bounds2.load(this.indexSource, objectId, -1875025767);
                  if (null == metrics) {
                     return null;
                  } else {
                     // Metrics are always loaded and passed to the decoder, but they are kept in
                     // the pair only when useLightGrid is set.
                     if (useLightGrid) {
                        entry = new ObjectPair(modelDecoder.decodeWithIndex(data, metrics, flag, -1800014009), metrics);
                     } else {
                        entry = new ObjectPair(modelDecoder.decodeWithIndex(data, metrics, flag, -1800014009), null);
                     }
                     this.cache.put(entry, objectId << 1 | (flag ? 1 : 0));
                     return entry;
                  }
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.n(" + ')');
      }
   }

   public int getLoadedCount() {
      return this.countSlots(false, -1157994356);
   }

   public void evictSlot(int slot, int unused) {
      try {
         // Acts only on the NodeCache; preloaded pairs in entries are kept.
         this.cache.evictBefore(slot, -1527430721);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.k(" + ')');
      }
   }

   public Object getDecoded(ObjectDecoder modelDecoder, int objectId, boolean useLightGrid, boolean flag, byte unused) {
      try {
         ObjectPair entry = this.lookupEntry(modelDecoder, objectId, useLightGrid, flag, 1372533564);
         if (entry == null) {
            return null;
         } else {
            // Unlike the other getters, this returns the decoded object rather than its metrics,
            // and it passes the caller's useLightGrid and flag through.
            return entry.first;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.c(" + ')');
      }
   }

   public void reloadEntries(ObjectDecoder decoder) {
      // Same steps as loadAllEntries, without the exception wrapping.
      this.entries = new HashMap(this.ids.length);
      for (int i = 0; i < this.ids.length; i++) {
         int id = this.ids[i];
         FontMetrics2 metrics = Bounds2.load(this.indexSource, id, -2143460988);
         Object decoded = decoder.decodeWithIndex(this.archive.getFileBytes(id, (byte) -17), metrics, true, -1800014009);
         this.entries.put(i, new ObjectPair(decoded, metrics));
      }
   }

   public void rebuildEntries(ObjectDecoder decoder) {
      this.entries = new HashMap(this.ids.length);
      for (int i = 0; i < this.ids.length; i++) {
         int id = this.ids[i];
         FontMetrics2 metrics = Bounds2.load(this.indexSource, id, -1916538376);
         Object decoded = decoder.decodeWithIndex(this.archive.getFileBytes(id, (byte) -99), metrics, true, -1800014009);
         this.entries.put(i, new ObjectPair(decoded, metrics));
      }
   }

   public void clearAll() {
      this.entries = null;
   }

   public void trimCache() {
      // Resets only the NodeCache layer; a loaded entries map still answers lookups for listed
      // ids.
      this.cache.reset(176976287);
   }

   public void resetEntries() {
      this.entries = null;
   }

   public void evictCache() {
      this.cache.removeStale(-1280181038);
   }

   public int getSlotTotal() {
      return this.countSlots(false, 83168912);
   }

   public int getEntryCount() {
      return this.countSlots(false, -1902279990);
   }

   public ObjectCache2(ComponentEnv archive, ComponentEnv indexSource, int[] ids) {
      try {
         // Starts with an empty NodeCache and no preloaded map; lookups work at once through
         // archive and indexSource.
         this.cache = new NodeCache(20);
         this.entries = null;
         this.archive = archive;
         this.indexSource = indexSource;
         if (ids != null) {
            this.ids = ids;
         } else {
            this.ids = null;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.<init>(" + ')');
      }
   }

   public int countEntries(boolean includeAll) {
      // Same counting rules as countSlots.
      if (this.ids == null) {
         return 0;
      } else if (!includeAll && this.entries != null) {
         return this.ids.length * 2;
      } else {
         int count = 0;
         for (int i = 0; i < this.ids.length; i++) {
            int id = this.ids[i];
            if (this.archive.prefetch(id, (byte) 95)) {
               count++;
            }
            if (this.indexSource.prefetch(id, (byte) 107)) {
               count++;
            }
         }
         return count;
      }
   }

   public int getCapacity() {
      if (this.ids == null) {
         return 0;
      } else {
         return this.ids.length * 2;
      }
   }

   public int getSize() {
      if (this.ids == null) {
         return 0;
      } else {
         return this.ids.length * 2;
      }
   }

   public FontMetrics2 getObjectByIndex(ObjectDecoder modelDecoder, int index) {
      ObjectPair entry = this.lookupEntry(modelDecoder, index, true, true, 1737277267);
      if (null == entry) {
         return null;
      }
      return (FontMetrics2) entry.second;
   }

   public void flushCache() {
      this.cache.reset(176976287);
   }

   public void evictOne(int unused) {
      try {
         this.cache.removeStale(-1856064931);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.r(" + ')');
      }
   }

   public void releaseEntry(int unused) {
      try {
         this.cache.reset(176976287);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.x(" + ')');
      }
   }

   /**
    * Follows the same steps as lookupEntry, including reading and filling the NodeCache, but
    * without the exception wrapping.
    */
   ObjectPair lookupEntryUncached(ObjectDecoder modelDecoder, int objectId, boolean useLightGrid, boolean flag) {
      if (objectId == -1) {
         return null;
      } else {
         if (null != this.ids && null != this.entries) {
            for (int i = 0; i < this.ids.length; i++) {
               if (objectId == this.ids[i]) {
                  return (ObjectPair) this.entries.get(i);
               }
            }
         }
         ObjectPair entry = (ObjectPair) this.cache.getAndTouch(objectId << 1 | (flag ? 1 : 0));
         if (null != entry) {
            if (useLightGrid && null == entry.second) {
               FontMetrics2 metrics = Bounds2.load(this.indexSource, objectId, -2058872302);
               if (metrics == null) {
                  return null;
               }
               entry.second = metrics;
            }
            return entry;
         } else {
            byte[] data = this.archive.getFileBytes(objectId, (byte) -126);
            if (data == null) {
               return null;
            } else {
               FontMetrics2 metrics = Bounds2.load(this.indexSource, objectId, -1787628459);
               if (null == metrics) {
                  return null;
               } else {
                  if (useLightGrid) {
                     entry = new ObjectPair(modelDecoder.decodeWithIndex(data, metrics, flag, -1800014009), metrics);
                  } else {
                     entry = new ObjectPair(modelDecoder.decodeWithIndex(data, metrics, flag, -1800014009), null);
                  }
                  this.cache.put(entry, objectId << 1 | (flag ? 1 : 0));
                  return entry;
               }
            }
         }
      }
   }

   public void dropEntries() {
      this.entries = null;
   }

   public void discardEntries() {
      this.entries = null;
   }

   public void removeSlot(int slot) {
      this.cache.evictBefore(slot, 1075922630);
   }

   public void removeSlotAt(int slot) {
      this.cache.evictBefore(slot, 1944219673);
   }

   public FontMetrics2 getObjectFast(ObjectDecoder decoder, int index) {
      ObjectPair entry = this.lookupEntry(decoder, index, true, true, 1335826887);
      if (null == entry) {
         return null;
      }
      return (FontMetrics2) entry.second;
   }

   public static void releaseStaticCaches(int unused) {
      try {
         // Resets four caches held statically on ComponentFrame; no ObjectCache2 instance is
         // touched.
         ComponentFrame.cacheT.reset(176976287);
         ComponentFrame.cacheAg.reset(176976287);
         ComponentFrame.cacheD.reset(176976287);
         ComponentFrame.modelCache.reset(176976287);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.o(" + ')');
      }
   }

   static final void pushArchiveValue(ScriptState state, byte unused) {
      try {
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         // The bits of id above the low 16 select the sector. Example: id 196613 gives 196613 >>
         // 16 = 3, so sectors[3] is used.
         WidgetType.setFlagAndRefresh(ModeCode.findEntity(id, (byte) 47), ScriptOpHandler.sectors[id >> 16], state, 1527215378);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.fo(" + ')');
      }
   }

   /**
    * Reads three consecutive stack values in order and passes them to cacheStore.registerCategory.
    */
   static final void invokeVertexOp(ScriptState state, int unused) {
      try {
         state.size -= 1159615465;
         int first = state.indices[state.size * 1560878347];
         int second = state.indices[1 + state.size * 1560878347];
         int third = state.indices[2 + state.size * 1560878347];
         DisplayMode.cacheStore.registerCategory(first, second, third, (byte) 3);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.tl(" + ')');
      }
   }

   static void resetSoundEffects(int unused) {
      try {
         // The cache is flushed before SoundEffect's pending and free lists are cleared.
         SoundEffect.cache.flush((byte) -5);
         SoundEffect.pendingList.clear(2030727999);
         SoundEffect.freeList.clear(-474513796);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "ll.s(" + ')');
      }
   }
}
