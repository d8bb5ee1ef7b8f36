/*
 * Builds one IndexEntry table per group through calls that can be retried. The first call copies
 * the group's files from fileStore into indexData. Each file's leading unsigned short is then
 * prefetched from Position.cache. Only when every prefetch has succeeded are entries built and
 * indexData dropped. tryLoad and load do the same work, and callers poll either one until it
 * returns true. The slot queries read entries directly, so they may only be used after that.
 */
package unnamed;

/**
 * Loads one group's files from fileStore, then links each child slot to a shared SceneData
 * for the group named in that file's first unsigned short. The slot queries below read the
 * resulting entries.
 */
public class Loader extends CodecBase {

   /**
    * This field is shared by every Loader and is set by bindStores or initStores. Each access in
    * tryLoad and load holds its lock.
    */
   static ComponentEnv fileStore;
   /**
    * The id is stored multiplied by one constant, and every fileStore call multiplies it by
    * another constant before use.
    */
   int groupId;
   /**
    * Holds the group's file bytes in getChildIndices order. It is non-null only from a successful
    * fetch until loading finishes, so a retry after a failed prefetch reuses it and does not read
    * fileStore again.
    */
   byte[][] indexData;
   /**
    * The array is indexed by child id, not by position. It is sized by getGroupSize, so ids
    * without a file stay null. A non-null array means loading has finished.
    */
   IndexEntry[] entries;

   /**
    * Returns the entry's ready flag. isSlotLoaded, isSlotValid and isSlotPresent return the same
    * flag. slot must be a child id that had a file.
    */
   public boolean isSlotReady(int slot, byte dummy) {
      try {
         return this.entries[slot].ready;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aml.q(" + ')');
      }
   }

   /**
    * Returns false while fileStore lacks the group or any referenced group is not yet in
    * Position.cache. The caller simply calls again, and earlier progress is kept.
    */
   public boolean tryLoad(int dummy) {
      try {
         if(this.entries != null) {
            return true;
         } else {
            if(null == this.indexData) {
               synchronized(fileStore) {
                  // On failure indexData stays null, so the next call asks again.
                  if(!fileStore.ensureEntry(this.groupId * 1740942787, (byte)-84)) {
                     return false;
                  }

                  int[] childIndices = fileStore.getChildIndices(1740942787 * this.groupId, (byte)-15);
                  this.indexData = new byte[childIndices.length][];

                  for(int refGroups = 0; refGroups < childIndices.length; ++refGroups) {
                     this.indexData[refGroups] = fileStore.getFile(this.groupId * 1740942787, childIndices[refGroups], -2075307514);
                  }
               }
            }

            // Because &= does not short-circuit, every file's group is prefetched even after one
            // prefetch fails. A single pass therefore starts every pending fetch.
            boolean allPrefetched = true;

            for(int fileIndex = 0; fileIndex < this.indexData.length; ++fileIndex) {
               byte[] metadata = this.indexData[fileIndex];
               ByteBuffer2 buffer = new ByteBuffer2(metadata);
               // The offset is reset so that the group id is read from the same place in each
               // file.
               buffer.offset = 629117209;
               int children = buffer.readUnsignedShort((byte)17);
               synchronized(Position.cache) {
                  allPrefetched &= Position.cache.prefetch(children, (byte)73);
               }
            }

            if(!allPrefetched) {
               return false;
            } else {
               NodeList list = new NodeList();
               int index;
               int[] childIndices;
               synchronized(fileStore) {
                  // Sizing the array by group size lets childIndices values serve directly as
                  // array indices.
                  this.entries = new IndexEntry[fileStore.getGroupSize(1740942787 * this.groupId, 1784023321)];
                  childIndices = fileStore.getChildIndices(this.groupId * 1740942787, (byte)9);
                  index = 0;
               }

               // indexData[index] pairs with childIndices[index] because both lists come from
               // getChildIndices on the same group.
               while(index < childIndices.length) {
                  byte[] refFile = this.indexData[index];
                  ByteBuffer2 refBuf = new ByteBuffer2(refFile);
                  refBuf.offset = 629117209;
                  int refGroup = refBuf.readUnsignedShort((byte)114);
                  SceneData ref = null;

                  // Files naming the same reference group share one SceneData. The search
                  // is linear over the list built in this call.
                  for(SceneData byteBuffer = (SceneData)list.firstEntry(-666069278); byteBuffer != null; byteBuffer = (SceneData)list.nextCursor(-1871918382)) {
                     if(-1334616733 * byteBuffer.seed == refGroup) {
                        ref = byteBuffer;
                        break;
                     }
                  }

                  // Example: files naming groups 7, 7 and 9 create two SceneData objects, and the
                  // first two entries share one of them.
                  if(ref == null) {
                     synchronized(Position.cache) {
                        ref = new SceneData(refGroup, Position.cache.getFileBytes(refGroup, (byte)-92));
                     }

                     list.linkLast(ref, (byte)1);
                  }

                  this.entries[childIndices[index]] = new IndexEntry(refFile, ref);
                  ++index;
               }

               // After the bytes are dropped, later calls return at the first check.
               this.indexData = (byte[][])null;
               return true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aml.s(" + ')');
      }
   }

   public boolean isSlotLoaded(int slot) {
      return this.entries[slot].ready;
   }

   /**
    * groupId is stored multiplied by a constant.
    */
   public Loader(int groupId) {
      this.groupId = 2057022187 * groupId;
   }

   /**
    * Returns the entry's flagged value. isSlotPacked, isSlotCompressed, isSlotEncrypted,
    * isSlotSigned and isSlotPrivate return the same value.
    */
   public boolean isSlotTagged(int slot, int dummy) {
      try {
         return this.entries[slot].flagged;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aml.f(" + ')');
      }
   }

   /**
    * bindStores and initStores do the same thing and ignore their last argument. The second store
    * becomes Position.cache.
    */
   public static void bindStores(ComponentEnv storeA, ComponentEnv storeB, int dummy) {
      fileStore = storeA;
      Position.cache = storeB;
   }

   public static void initStores(ComponentEnv storeA, ComponentEnv storeB, int mode) {
      fileStore = storeA;
      Position.cache = storeB;
   }

   /**
    * Repeats tryLoad step for step, but without the ErrorWrapper wrapping, so a RuntimeException
    * here propagates as thrown.
    */
   public boolean load() {
      if(this.entries != null) {
         return true;
      } else {
         if(null == this.indexData) {
            synchronized(fileStore) {
               if(!fileStore.ensureEntry(this.groupId * 1740942787, (byte)58)) {
                  return false;
               }

               int[] indices = fileStore.getChildIndices(1740942787 * this.groupId, (byte)-29);
               this.indexData = new byte[indices.length][];

               for(int files = 0; files < indices.length; ++files) {
                  this.indexData[files] = fileStore.getFile(1740942787 * this.groupId, indices[files], -2075307514);
               }
            }
         }

         boolean mediaTracks = true;

         for(int entry = 0; entry < this.indexData.length; ++entry) {
            byte[] resources = this.indexData[entry];
            ByteBuffer2 dummy = new ByteBuffer2(resources);
            dummy.offset = 629117209;
            int tracksByGroup = dummy.readUnsignedShort((byte)89);
            synchronized(Position.cache) {
               mediaTracks &= Position.cache.prefetch(tracksByGroup, (byte)64);
            }
         }

         if(!mediaTracks) {
            return false;
         } else {
            NodeList list = new NodeList();
            int index;
            int[] childIndices;
            synchronized(fileStore) {
               this.entries = new IndexEntry[fileStore.getGroupSize(1740942787 * this.groupId, 470604271)];
               childIndices = fileStore.getChildIndices(this.groupId * 1740942787, (byte)45);
               index = 0;
            }

            SceneData found = null;
            while(index < childIndices.length) {
               byte[] refFile = this.indexData[index];
               ByteBuffer2 inputBuffer = new ByteBuffer2(refFile);
               inputBuffer.offset = 629117209;
               int go = inputBuffer.readUnsignedShort((byte)14);
               found = null;

               for(SceneData filter = (SceneData)list.firstEntry(1976427040); filter != null; filter = (SceneData)list.nextCursor(-584863760)) {
                  if(-1334616733 * filter.seed == go) {
                     found = filter;
                     break;
                  }
               }

               if(null == found) {
                  synchronized(Position.cache) {
                     found = new SceneData(go, Position.cache.getFileBytes(go, (byte)-120));
                  }

                  list.linkLast(found, (byte)1);
               }

               this.entries[childIndices[index]] = new IndexEntry(refFile, found);
               ++index;
            }

            this.indexData = (byte[][])null;
            return true;
         }
      }
   }

   /**
    * Returns the entry's dirty flag. It needs entries to be built, as the other queries do.
    */
   public boolean isSlotDirty(int slot, byte dummy) {
      try {
         return this.entries[slot].dirty;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "aml.i(" + ')');
      }
   }

   public boolean isSlotValid(int slot) {
      return this.entries[slot].ready;
   }

   public boolean isSlotPresent(int slot) {
      return this.entries[slot].ready;
   }

   public boolean isSlotPacked(int slot) {
      return this.entries[slot].flagged;
   }

   public boolean isSlotCompressed(int slot) {
      return this.entries[slot].flagged;
   }

   public boolean isSlotEncrypted(int slot) {
      return this.entries[slot].flagged;
   }

   public boolean isSlotSigned(int slot) {
      return this.entries[slot].flagged;
   }

   public boolean isSlotPrivate(int slot) {
      return this.entries[slot].flagged;
   }
}
