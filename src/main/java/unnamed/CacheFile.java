/*
 * Represents one file that is fetched lazily from a ComponentEnv by its index and can also keep a
 * list of ByteBuffer2 chunks in a NodeCache shared with other instances. The constructor sets the
 * state to PENDING, and each tick or advanceStateAt call polls the loader until it returns bytes;
 * the state then becomes READY and the listener is told once. The chunk list is stored in the
 * cache under the decoded index, and every access locks on that cache object. Appends re-insert
 * the list with its new size, and a size above the cache's capacity turns caching off for this
 * file. The class also holds four static script-stack operations.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class CacheFile implements Entity {

   /**
    * Checked by identity against the Status constants; only the two polling methods move it from
    * PENDING to READY, and only once non-null bytes arrive.
    */
   Status state = Status.NONE;
   /**
    * When null, every list method returns null, false or 0 and appends do nothing; otherwise it is
    * also the lock object, so all files sharing one cache serialize their list access.
    */
   NodeCache secondaryMenu;
   // stored encoded; multiply by -643513761 to read the real index
   int index;
   /**
    * Polled with the decoded index; a null result means the bytes are not available yet, and the
    * next poll tries again.
    */
   ComponentEnv loader;
   /**
    * Optional; onStart is called at the start of most reads and writes, and onAction once when the
    * bytes load.
    */
   EntityListener listener;
   /**
    * True only when a cache was given; flushList clears it when a size exceeds capacity, and
    * nothing here sets it back, so from then on getList returns null and appends are dropped.
    */
   boolean cached;
   /**
    * While true, readFrom and readDelta throw instead of appending; the isFrozen, isSolid and
    * isHidden checks clear it once the list is missing or empty.
    */
   boolean exhausted;
   /**
    * Grows by 164717029 times each appended buffer's length and is passed to flushList multiplied
    * by 546108397; it is reset to 0 when caching is turned off.
    */
   int totalBytes;
   /**
    * Null until the loader returns bytes, so the length-based getters return 0 and the byte
    * getters return null before that.
    */
   byte[] data;
   RenderContext2 secondaryLevel;
   public static IndexTableCache sharedCache;
   static SocketStream cacheStats;

   /**
    * Builds a fresh PathFollower on secondaryLevel and targets it at this file; createCopy does
    * the same inside an exception wrapper.
    */
   @Override
   public PathFollower duplicate() {
      PathFollower follower = new PathFollower(this.secondaryLevel);
      follower.setTargetChecked(this, (byte) 0);
      return follower;
   }

   @Override
   public void advanceStateAt(int time) {
       try {
           if (this.state == Status.PENDING) {
               byte[] content = this.loader.getFileBytes(this.index * -643513761, (byte) -57);
               if (null != content) {
                   this.data = content;
                   // Empty here, but it can be overridden because it is package-private and not
                   // final.
                   this.onLoaded(-1763456055);
                   this.state = Status.READY;
                   if (null != this.listener) {
                       // Passes the loaded byte count and the decoded index, not the stored form.
                       this.listener.onAction(this, content.length, -643513761 * this.index, false, -2018032017);
                   }
               }
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.p(" + ')');
       }
   }

   @Override
   public PathFollower createCopy(byte mutator) {
      try {
         PathFollower follower = new PathFollower(this.secondaryLevel);
         follower.setTargetChecked(this, (byte) 0);
         return follower;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "tb.s(" + ')');
      }
   }

   public CacheFile(ComponentEnv configReader, int index, RenderContext2 secondaryLevel,
                    EntityListener listener, NodeCache secondaryMenu) {
       this.loader = configReader;
       // Stores the index multiplied by -1034937953, and every read multiplies it back by
       // -643513761.
       this.index = index * -1034937953;
       this.secondaryLevel = secondaryLevel;
       this.listener = listener;
       this.secondaryMenu = secondaryMenu;
       // Caching starts on exactly when a cache was supplied.
       this.cached = this.secondaryMenu != null;
       this.state = Status.PENDING;
   }

   void onLoaded(int mutator) {

    }

   @Override
   public ByteBuffer2 getSegment(int index, int mutator) {
       try {
           if (this.secondaryMenu == null) {
               return null;
           } else {
               ByteBuffer2 buf = null;
               if (this.listener != null) {
                   this.listener.onStart(this, 821650623);
               }

               // getList locks the same object again, which is allowed because Java monitors are
               // reentrant.
               synchronized (this.secondaryMenu) {
                   List<ByteBuffer2> bufs = this.getList((byte) 59);
                   if (bufs != null && bufs.size() > index) {
                       buf = bufs.get(index);
                   }

                   return buf;
               }
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.r(" + ')');
       }
   }

   @Override
   public Status getPrevState() {
      return this.state;
   }

   @Override
   public int getAmount(int mutator) {
       // Reports the loaded byte count, or 0 before loading; getLevel and getPriority compute the
       // same value.
       return this.data != null ? this.data.length : 0;
   }

   @Override
   public CacheKey getPhase(int mutator) {
      return CacheKey.defaultMode;
   }

   @Override
   public int getIndex(int mutator) {
      return -643513761 * this.index;
   }

   @Override
   public void readFrom(ByteBuffer2 buffer, int mutator) {
       try {
           if (null != this.secondaryMenu) {

               if (this.listener != null) {
                   this.listener.onStart(this, -1162315316);
               }

               // Checked after the listener is notified and before the lock is taken, so a blocked
               // append still counts as a start for the listener.
               if (this.exhausted) {
                   throw new RuntimeException("");
               }

               synchronized (this.secondaryMenu) {
                   List<ByteBuffer2> list = this.getList((byte) -50);
                   if (list != null) {
                       list.add(buffer);
                       this.totalBytes += 164717029 * buffer.data.length;
                       this.flushList(list, 546108397 * this.totalBytes, 1077287083);
                   }
               }
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.k(" + ')');
       }
   }

   @Override
   public CacheKey getDefaultMode() {
      return CacheKey.defaultMode;
   }

   @Override
   public boolean canTransition(int index, int mutator) {
       try {
           if (this.secondaryMenu == null) {
               return false;
           } else {
               boolean present = false;
               synchronized (this.secondaryMenu) {
                   List<ByteBuffer2> list = this.getList((byte) -33);
                   if (list != null && list.size() > index) {
                       present = list.get(index) != null;
                   }

                   return present;
               }
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.a(" + ')');
       }
   }

   @Override
   public boolean isVisible(int mutator) {
      // True while a cache exists and caching has not been turned off; isBusy, isDirty, isDone and
      // isPaused return the same value.
      return this.secondaryMenu != null && this.cached;
   }

   @Override
   public boolean isActive() {
      return false;
   }

   /**
    * Returns this file's list from the cache under the decoded index, and creates and inserts an
    * empty list with size 0 if none is present; getOrCreateList and fetchList do the same without
    * wrapping exceptions.
    */
   List getList(byte mutator) {
       try {
           if (null != this.secondaryMenu && this.cached) {
               List list = null;
               synchronized (this.secondaryMenu) {
                   list = (List) this.secondaryMenu.getAndTouch(this.index * -643513761);
                   // cached is checked again inside the lock because flushList clears it under the
                   // same lock, so a list is never re-inserted after caching was turned off.
                   if (null == list && this.cached) {
                       list = new ArrayList();
                       this.secondaryMenu.insert(list, this.index * -643513761, 0, -1516200700);
                   }
                   return list;
               }
           } else {
               return null;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.g(" + ')');
       }
   }

   @Override
   public void tick() {
       if (this.state == Status.PENDING) {
           byte[] content = this.loader.getFileBytes(this.index * -643513761, (byte) -69);
           if (null != content) {
               this.data = content;
               this.onLoaded(43367308);
               this.state = Status.READY;
               if (null != this.listener) {
                   this.listener.onAction(this, content.length, -643513761 * this.index, false, -877535345);
               }
           }
       }
   }

   @Override
   public Status getCurrentState() {
      return this.state;
   }

   @Override
   public byte[] getBytes(int index, int mutator) {
       try {
           if (null != this.listener) {
               this.listener.onStart(this, -1947481689);
           }

           return this.data;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.c(" + ')');
       }
   }

   @Override
   public byte[] getPayload(int mutator) {
       if (null != this.listener) {
           this.listener.onStart(this, -1936600053);
       }

       return this.data;
   }

   @Override
   public Status getStateAt(int mutator) {
      return this.state;
   }

   @Override
   public void setEnabled(boolean exhausted, byte mutator) {
       try {
           if (this.listener != null) {
               this.listener.onStart(this, -1588165951);
           }

           this.exhausted = exhausted;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.w(" + ')');
       }
   }

   @Override
   public boolean isBusy() {
      return this.secondaryMenu != null && this.cached;
   }

   @Override
   public boolean isFrozen(int mutator) {
       try {
           if (this.secondaryMenu == null) {
               return false;
           } else {
               List list = this.getList((byte) -75);
               if (list == null || list.size() <= 0) {
                   this.exhausted = false;
               }

               return this.exhausted;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.z(" + ')');
       }
   }

   void reset() {

    }

   void release() {

    }

   @Override
   public int getFlags(int mutator) {
       try {
           if (null == this.secondaryMenu) {
               return 0;
           } else {
               int count = 0;
               synchronized (this.secondaryMenu) {
                   List list = this.getList((byte) 12);
                   if (list != null) {
                       count = list.size();
                   }

                   return count;
               }
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.l(" + ')');
       }
   }

   @Override
   public byte[] getPayloadAlt(int mutator) {
       if (null != this.listener) {
           this.listener.onStart(this, -318612708);
       }

       return this.data;
   }

   @Override
   public boolean isReady(byte mutator) {
      return false;
   }

   @Override
   public int getLevel() {
      return this.data != null ? this.data.length : 0;
   }

   @Override
   public boolean isDirty() {
      return this.secondaryMenu != null && this.cached;
   }

   @Override
   public CacheKey getMode() {
      return CacheKey.defaultMode;
   }

   @Override
   public int getSize() {
      // getSize, getCapacity and getTotal all return the decoded file index, the same value as
      // getIndex.
      return -643513761 * this.index;
   }

   @Override
   public int getCapacity() {
      return -643513761 * this.index;
   }

   @Override
   public int getTotal() {
      return -643513761 * this.index;
   }

   @Override
   public void readDelta(ByteBuffer2 buffer) {
       if (null != this.secondaryMenu) {

           if (this.listener != null) {
               this.listener.onStart(this, -1730498901);
           }

           if (this.exhausted) {
               throw new RuntimeException("");
           }

           synchronized (this.secondaryMenu) {
               List list = this.getList((byte) 38);
               if (list != null) {
                   list.add(buffer);
                   this.totalBytes += 164717029 * buffer.data.length;
                   this.flushList(list, 546108397 * this.totalBytes, 1519193676);
               }
           }
       }
   }

   @Override
   public boolean isDone() {
      return this.secondaryMenu != null && this.cached;
   }

   @Override
   public int getPriority() {
      return this.data != null ? this.data.length : 0;
   }

   @Override
   public boolean isPassable(int index) {
       if (this.secondaryMenu == null) {
           return false;
       } else {
           boolean present = false;
           synchronized (this.secondaryMenu) {
               List list = this.getList((byte) -95);
               if (list != null && list.size() > index) {
                   present = list.get(index) != null;
               }
           }

           return present;
       }
   }

   @Override
   public boolean isLocked(int index) {
       if (this.secondaryMenu == null) {
           return false;
       } else {
           boolean present = false;
           synchronized (this.secondaryMenu) {
               List list = this.getList((byte) 12);
               if (list != null && list.size() > index) {
                   present = list.get(index) != null;
               }
           }

           return present;
       }
   }

   @Override
   public boolean isAllowed(int index) {
       if (this.secondaryMenu == null) {
           return false;
       } else {
           boolean present = false;
           synchronized (this.secondaryMenu) {
               List list = this.getList((byte) 94);
               if (list != null && list.size() > index) {
                   present = list.get(index) != null;
               }
           }

           return present;
       }
   }

   @Override
   public boolean isBlocked(int index) {
       if (this.secondaryMenu == null) {
           return false;
       } else {
           boolean present = false;
           synchronized (this.secondaryMenu) {
               List list = this.getList((byte) 77);
               if (list != null && list.size() > index) {
                   present = list.get(index) != null;
               }
           }

           return present;
       }
   }

   @Override
   public int getWeight() {
       if (null == this.secondaryMenu) {
           return 0;
       } else {
           int count = 0;
           synchronized (this.secondaryMenu) {
               List list = this.getList((byte) 4);
               if (list != null) {
                   count = list.size();
               }

               return count;
           }
       }
   }

   @Override
   public void setHidden(boolean exhausted) {
       if (this.listener != null) {
           this.listener.onStart(this, 658726107);
       }

       this.exhausted = exhausted;
   }

   @Override
   public void setDirty(boolean exhausted) {
       if (this.listener != null) {
           this.listener.onStart(this, 263762219);
       }

       this.exhausted = exhausted;
   }

   @Override
   public ByteBuffer2 getPatch(int index) {
       if (this.secondaryMenu == null) {
           return null;
       } else {
           ByteBuffer2 buffer = null;
           if (this.listener != null) {
               this.listener.onStart(this, -223437453);
           }

           synchronized (this.secondaryMenu) {
               List list = this.getList((byte) 14);
               if (list != null && list.size() > index) {
                   buffer = (ByteBuffer2) list.get(index);
               }

               return buffer;
           }
       }
   }

   @Override
   public ByteBuffer2 getBuffer(int index) {
       if (this.secondaryMenu == null) {
           return null;
       } else {
           ByteBuffer2 buffer = null;
           if (this.listener != null) {
               this.listener.onStart(this, 846674602);
           }

           synchronized (this.secondaryMenu) {
               List list = this.getList((byte) 74);
               if (list != null && list.size() > index) {
                   buffer = (ByteBuffer2) list.get(index);
               }

               return buffer;
           }
       }
   }

   /**
    * Same re-insert-or-disable step as flushList, without exception wrapping; replaceList is
    * identical.
    */
   void restoreList(List list, int size) {
       if (null != this.secondaryMenu && list != null && size >= 0) {

           synchronized (this.secondaryMenu) {
               this.secondaryMenu.removeByKey(-643513761 * this.index);
               if (size <= this.secondaryMenu.getCapacity((byte) 76)) {
                   this.secondaryMenu.insert(list, this.index * -643513761, size, -1677538394);
               } else {
                   this.cached = false;
                   this.exhausted = false;
                   this.totalBytes = 0;
               }
           }
       }

   }

   void replaceList(List list, int size) {
       if (null != this.secondaryMenu && list != null && size >= 0) {

           synchronized (this.secondaryMenu) {
               this.secondaryMenu.removeByKey(-643513761 * this.index);
               if (size <= this.secondaryMenu.getCapacity((byte) 86)) {
                   this.secondaryMenu.insert(list, this.index * -643513761, size, -1627027586);
               } else {
                   this.cached = false;
                   this.exhausted = false;
                   this.totalBytes = 0;
               }
           }
       }

   }

   List getOrCreateList() {
       if (null != this.secondaryMenu && this.cached) {
           List list = null;
           synchronized (this.secondaryMenu) {
               list = (List) this.secondaryMenu.getAndTouch(this.index * -643513761);
               if (null == list && this.cached) {
                   list = new ArrayList();
                   this.secondaryMenu.insert(list, this.index * -643513761, 0, -1406682642);
               }
               return list;
           }
       } else {
           return null;
       }
   }

   List fetchList() {
       if (null != this.secondaryMenu && this.cached) {
           List list = null;
           synchronized (this.secondaryMenu) {
               list = (List) this.secondaryMenu.getAndTouch(this.index * -643513761);
               if (null == list && this.cached) {
                   list = new ArrayList();
                   this.secondaryMenu.insert(list, this.index * -643513761, 0, -1897123335);
               }
               return list;
           }
       } else {
           return null;
       }
   }

   @Override
   public boolean isSolid() {
       if (this.secondaryMenu == null) {
           return false;
       } else {
           List list = this.getList((byte) -11);
           if (list == null || list.size() <= 0) {
               this.exhausted = false;
           }

           return this.exhausted;
       }
   }

   /**
    * The list is removed and then inserted again so that the cache records the new size; a null
    * list or a negative size leaves the cache untouched.
    */
   void flushList(List list, int size, int mutator) {
       try {
           if (null != this.secondaryMenu && list != null && size >= 0) {
               synchronized (this.secondaryMenu) {
                   this.secondaryMenu.removeByKey(this.index * -643513761);
                   // Example: if the size passed is 1100 and getCapacity returns 1000, the list
                   // stays removed, caching turns off, and exhausted and the running total are
                   // cleared.
                   if (size <= this.secondaryMenu.getCapacity((byte) 24)) {
                       this.secondaryMenu.insert(list, -643513761 * this.index, size, -1880955706);
                   } else {
                       this.cached = false;
                       this.exhausted = false;
                       this.totalBytes = 0;
                   }

               }
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.v(" + ')');
       }

   }

   @Override
   public boolean isPaused() {
      return this.secondaryMenu != null && this.cached;
   }

   @Override
   public boolean isHidden() {
       if (this.secondaryMenu == null) {
           return false;
       } else {
           List list = this.getList((byte) 55);
           if (list == null || list.size() <= 0) {
               this.exhausted = false;
           }

           return this.exhausted;
       }
   }

   /**
    * Pops a slot id, resolves its ComponentFrame, and picks the FrameContext from sectors by the
    * id's top 16 bits; for example, 0x00030005 selects sectors[3].
    */
   static final void executeOp(ScriptState scriptState, int b) {
       try {
           int slotId = scriptState.indices[(scriptState.size -= -1045117277) * 1560878347];
           ComponentFrame frame = ModeCode.findEntity(slotId, (byte) 92);
           FrameContext bundle = ScriptOpHandler.sectors[slotId >> 16];
           LocDefinition.render(frame, bundle, scriptState, -2123804338);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.oi(" + ')');
       }
   }

   /**
    * Pops a slot id and pushes that frame's animationFrameAo; the second stack adjustment moves
    * the top back, and the write goes one below the new top.
    */
   static final void pushFieldValue(ScriptState scriptState, byte b) {
       try {
           int slotId = scriptState.indices[(scriptState.size -= -1045117277) * 1560878347];
           ComponentFrame frame = ModeCode.findEntity(slotId, (byte) 91);
           scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 1863491553 * frame.animationFrameAo;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.rg(" + ')');
       }
   }

   static final void runRegionQuery(ScriptState scriptState, int b) {
       try {
           // The popped value packs three fields: bits 28–29, bits 14–27 and bits 0–13. For
           // example, (1<<28)|(3200<<14)|3300 unpacks to 1, 3200 and 3300.
           int slotData = scriptState.indices[(scriptState.size -= -1045117277) * 1560878347];
           SceneLayer mapView = ItemIterator.getTypeTable(625121461);
           if (mapView != null && mapView.readAtDepth(slotData >> 28 & 3, slotData >> 14 & 16383, slotData & 16383, QueryOutput.coords, (byte) -61)) {
               // Runs only when a scene layer exists and the lookup succeeds; coords[1] and
               // coords[2] are the values that readAtDepth filled in.
               ClassicMethods.setMouseOrigin(QueryOutput.coords[1], QueryOutput.coords[2], (byte) -15);
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.agy(" + ')');
       }
   }

   static final void pushGlobalValue(ScriptState scriptState, int b) {
       try {
           // Pushes Buffer.count, multiplied by 1139528447, onto the script stack.
           scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 1139528447 * Buffer.count;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "tb.asb(" + ')');
       }
   }

}
