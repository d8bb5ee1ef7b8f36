/*
 * Loads ScriptCall objects by id from an archive group, decodes their bytes and keeps each result
 * in a NodeCache keyed by id. getObject and fetchObject check the cache, read the file, decode it,
 * then store the result. The other instance methods reset, prune or remove cache entries, each
 * under the cache's own lock. The static helpers work on a ScriptState int stack, mark rectangles
 * for redraw and clear two point lists.
 */
package unnamed;

import java.awt.Rectangle;

public class ObjectCache3 {

   /**
    * Shared default ScriptCall, built once in the static block with no loader set and nothing
    * decoded.
    */
   public static final ScriptCall emptyObject;
   /**
    * Every instance method here that touches this cache holds its monitor while doing so.
    */
   final NodeCache cache;
   final ItemDefinition source;
   final ComponentEnv archive;
   static ComponentFrame pendingFrame;


   public void clearCache(short fromParentArgs) {
      try {
         synchronized(this.cache) {
            this.cache.reset(176976287);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.s(" + ')');
      }
   }

   public void flushCache(byte unusedArg) {
      try {
         synchronized(this.cache) {
            this.cache.removeStale(-1796615944);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.q(" + ')');
      }
   }

   public void resetCache() {
      synchronized(this.cache) {
         this.cache.reset(176976287);
      }
   }

   public void purgeAll() {
      synchronized(this.cache) {
         this.cache.removeStale(-2053847468);
      }
   }

   static {
      emptyObject = new ScriptCall();
   }

   /**
    * The return value of the group size lookup is not kept.
    */
   public ObjectCache3(RenderTarget cacheType, RenderSource2 provider, ComponentEnv archive, ItemDefinition source) {
      try {
         this.cache = new NodeCache(64);
         this.archive = archive;
         this.archive.getGroupSize(-449616965 * BitField.type32.id, -882507705);
         this.source = source;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.<init>(" + ')');
      }
   }

   /**
    * The cache lock and the archive lock are taken one after the other, never nested, and neither
    * is held while bytes are decoded. Two callers that both miss the cache for the same id can
    * therefore each decode it.
    */
   public ScriptCall getObject(int id) {
      synchronized(this.cache) {
         ScriptCall cached = (ScriptCall)this.cache.getAndTouch(id);
         if((ScriptCall)null != cached) {
            return cached;
         }
      }

      byte[] data = null;
      synchronized(this.archive) {
         data = this.archive.getFile(BitField.type32.id * -449616965, id, -2075307514);
      }

      ScriptCall object = new ScriptCall();
      // definitionLoader is set before decoding, so it is already in place while the opcodes are
      // read.
      object.definitionLoader = this;
      // A missing file still produces a cached object: the fresh ScriptCall is stored with only
      // its defaults.
      if((byte[])null != data) {
         object.readOpcodesChecked(new ByteBuffer2(data), (short)-6204);
      }

      synchronized(this.cache) {
         this.cache.put(object, id);
         return object;
      }
   }

   public void clearEntries() {
      synchronized(this.cache) {
         this.cache.reset(176976287);
      }
   }

   public void clearEntriesNow() {
      synchronized(this.cache) {
         this.cache.reset(176976287);
      }
   }

   public void removeEntry(int id, byte unusedArg) {
      try {
         synchronized(this.cache) {
            this.cache.removeByKey(id);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.i(" + ')');
      }
   }

   public void clearAllEntries() {
      synchronized(this.cache) {
         this.cache.reset(176976287);
      }
   }

   /**
    * Follows the same load path as getObject, with RuntimeExceptions wrapped with a method tag.
    */
   public ScriptCall fetchObject(int id, int unusedArg) {
      try {
         synchronized(this.cache) {
            ScriptCall found = (ScriptCall)this.cache.getAndTouch(id);
            if(found != null) {
               return found;
            }
         }

         byte[] data = null;
         synchronized(this.archive) {
            data = this.archive.getFile(BitField.type32.id * -449616965, id, -2075307514);
         }

         ScriptCall object = new ScriptCall();
         object.definitionLoader = this;
         if(data != null) {
            object.readOpcodesChecked(new ByteBuffer2(data), (short)2870);
         }

         synchronized(this.cache) {
            this.cache.put(object, id);
            return object;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.p(" + ')');
      }
   }

   public void flushEntries() {
      synchronized(this.cache) {
         this.cache.removeStale(-1668354780);
      }
   }

   static final void pushPlayerInfo(ScriptState state, int fromParentArgs) {
      try {
         // Takes the value at the adjusted stack counter. Its bits from 16 upward pick the sectors
         // entry, so 0x00030005 selects sectors[3], while the whole value goes to findEntity.
         int packed = state.indices[(state.size -= -1045117277) * 1560878347];
         ScriptUtils.setStringField(ModeCode.findEntity(packed, (byte)9), ScriptOpHandler.sectors[packed >> 16], state, -770176735);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.pn(" + ')');
      }
   }

   static final void pushSpriteExists(ScriptState state, int fromParentArgs) {
      try {
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         if(DisplaySettings.blockedSetTwo != null) {
            Node2 node = DisplaySettings.blockedSetTwo.findNode(id);
            // Writes 1 at the stack top when blockedSetTwo has a node for the id, and 0 otherwise.
            // A null set also gives 0.
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null != node?1:0;
         } else {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.agg(" + ')');
      }
   }

   static boolean isSpecialCode(int code, int fromParentArgs) {
      try {
         // True for exactly seven codes, 2, 8, 15, 16, 17, 58 and 59; every other value, including
         // negatives, gives false.
         return 59 == code || code == 2 || 8 == code || 17 == code || code == 15 || 16 == code || 58 == code;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.bd(" + ')');
      }
   }

   static final void markOverlappingRects(int testX, int testY, int testWidth, int testHeight, int unusedArg) {
      try {
         // Only the first renderCount entries of client.rects are tested, and this method only
         // sets flags, never clears them. For example, a rect at x=0 with width=10 tested against
         // testX=5, testWidth=10 overlaps on x because 10 > 5 and 0 < 15.
         for(int i = 0; i < 796603495 * client.renderCount; ++i) {
            Rectangle rect = client.rects[i];
            // Strict comparisons, so edges that only touch do not count: x=0, width=10 against
            // testX=10 is not marked.
            if(rect.x + rect.width > testX && rect.x < testX + testWidth && rect.y + rect.height > testY && rect.y < testY + testHeight) {
               client.redrawFlags[i] = true;
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.kh(" + ')');
      }
   }

   static final void pushLocalSum(ScriptState state, int fromParentArgs) {
      try {
         // Reads two stack slots, at the adjusted counter and the slot after it, and writes their
         // int sum back at the top, wrapping on overflow: 7 and 5 give 12.
         state.size -= -2090234554;
         int first = state.indices[1560878347 * state.size];
         int second = state.indices[1560878347 * state.size + 1];
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = first + second;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.aaq(" + ')');
      }
   }

   public static void clearRegistries(int unusedArg) {
      try {
         // Both point lists are emptied in turn.
         DisplaySettings.pendingPoints.clear();
         DisplaySettings.pendingAreaPoints.clear();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "rb.ew(" + ')');
      }
   }
}
