/*
 * Holds up to four sprite indices plus a few numeric attributes, filled from a byte buffer as
 * opcode/payload pairs that end with a zero opcode. It resolves those indices to Sprite objects
 * through the store's smallCache, decoding missing ones on first use. Every getter follows one
 * pattern: a negative index means the slot is absent (tertiary falls back to primary, quaternary
 * to secondary), a cache miss runs loadMissingEntries for all four slots at once, and then the
 * cache is read again. Static helpers sort string keys with paired int values, unpack four
 * characters into three bytes, tear down client render state, take Transforms from a shared pool
 * and write a 0/1 script result.
 */
package unnamed;

public class StringIntSort {
   public int count;
   public int revision;
   static final int DEFAULT_SIZE = 70;
   int tertiaryIndex;
   int quaternaryIndex;
   /**
    * Supplies both smallCache, which every getter reads, and the ComponentEnv (fallback) that
    * loadMissingEntries decodes from. Nothing in this class assigns it, so it must be set before
    * any getter or loader runs.
    */
   ArchiveCache2 store;
   int secondaryIndex;
   public int offset;
   int primaryIndex;
   public int checksum;
   public int flags;

   /**
    * Applies one opcode's payload to the fields, with the same table as applyAttribute but no
    * error wrapping. Opcodes 1 and 6 read a short or a byte and discard it only to move the buffer
    * past it. Opcode 4 resets flags without reading anything, and any other opcode reads no bytes.
    */
   void readAttribute(ByteBuffer2 buf, int x) {
      if(1 == x) {
         buf.readUnsignedShort((byte)87);
      } else if(x == 2) {
         this.revision = buf.readUnsignedByte((byte)-32) * -550194949;
      } else if(x == 3) {
         this.count = buf.readUnsignedByte((byte)-5) * 1960052931;
      } else if(4 == x) {
         this.flags = 0;
      } else if(5 == x) {
         this.offset = buf.readUnsignedShort((byte)11) * 1639724295;
      } else if(x == 6) {
         buf.readUnsignedByte((byte)26);
      } else if(x == 7) {
         this.primaryIndex = buf.readSmartOrMinusOne((byte)3) * 1073875703;
      } else if(x == 8) {
         this.secondaryIndex = buf.readSmartOrMinusOne((byte)3) * 1732308943;
      } else if(x == 9) {
         this.tertiaryIndex = buf.readSmartOrMinusOne((byte)3) * 1545087141;
      } else if(10 == x) {
         this.quaternaryIndex = buf.readSmartOrMinusOne((byte)3) * -1882415817;
      } else if(11 == x) {
         this.flags = buf.readUnsignedShort((byte)75) * 757841241;
      }

   }

   /**
    * Returns the tertiary sprite, or the result of getPrimaryEntryChecked when the tertiary index
    * is negative. On a miss it runs loadMissingEntries and looks again; the result can still be
    * null when the env's prefetch declined that index.
    */
   public Sprite getTertiaryEntry(Actor2 renderer) {
      if(445349677 * this.tertiaryIndex < 0) {
         return this.getPrimaryEntryChecked(renderer, -322095824);
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex);
         if(sprite == null) {
            this.loadMissingEntries(renderer, (byte)-58);
            sprite = (Sprite)this.store.smallCache.getAndTouch(this.tertiaryIndex * 445349677);
         }

         return sprite;
      }
   }

   /**
    * All four list readers route each opcode through this method. A RuntimeException from the
    * buffer is rethrown through ErrorWrapper with a fixed tag, so callers see the wrapped form
    * rather than the raw exception.
    */
   void applyAttribute(ByteBuffer2 buf, int opcode, int guard) {
      try {
         if(1 == opcode) {
            buf.readUnsignedShort((byte)42);
         } else if(opcode == 2) {
            this.revision = buf.readUnsignedByte((byte)-6) * -550194949;
         } else if(opcode == 3) {
            this.count = buf.readUnsignedByte((byte)-89) * 1960052931;
         } else if(4 == opcode) {
            this.flags = 0;
         } else if(5 == opcode) {
            this.offset = buf.readUnsignedShort((byte)39) * 1639724295;
         } else if(opcode == 6) {
            buf.readUnsignedByte((byte)-8);
         } else if(opcode == 7) {
            this.primaryIndex = buf.readSmartOrMinusOne((byte)3) * 1073875703;
         } else if(opcode == 8) {
            this.secondaryIndex = buf.readSmartOrMinusOne((byte)3) * 1732308943;
         } else if(opcode == 9) {
            this.tertiaryIndex = buf.readSmartOrMinusOne((byte)3) * 1545087141;
         } else if(10 == opcode) {
            this.quaternaryIndex = buf.readSmartOrMinusOne((byte)3) * -1882415817;
         } else if(11 == opcode) {
            this.flags = buf.readUnsignedShort((byte)94) * 757841241;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.s(" + ')');
      }
   }

   /**
    * Ends every tertiary fallback chain. A negative primary index gives null here rather than
    * leading to another slot.
    */
   public Sprite getPrimaryEntryChecked(Actor2 renderer, int guard) {
      try {
         if(1509545671 * this.primaryIndex < 0) {
            return null;
         } else {
            Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(this.primaryIndex * 1509545671);
            if(sprite == null) {
               this.loadMissingEntries(renderer, (byte)27);
               sprite = (Sprite)this.store.smallCache.getAndTouch(1509545671 * this.primaryIndex);
            }

            return sprite;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.i(" + ')');
      }
   }

   /**
    * Same lookup as getPrimaryEntryChecked without the exception wrapping.
    */
   public Sprite getPrimaryEntry(Actor2 renderer) {
      if(1509545671 * this.primaryIndex < 0) {
         return null;
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(this.primaryIndex * 1509545671);
         if(sprite == null) {
            this.loadMissingEntries(renderer, (byte)27);
            sprite = (Sprite)this.store.smallCache.getAndTouch(1509545671 * this.primaryIndex);
         }

         return sprite;
      }
   }

   /**
    * Same lookup and primary fallback as getTertiaryEntry, with RuntimeExceptions wrapped.
    */
   public Sprite resolveTertiaryEntry(Actor2 renderer, byte b) {
      try {
         if(445349677 * this.tertiaryIndex < 0) {
            return this.getPrimaryEntryChecked(renderer, 1644458093);
         } else {
            Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex);
            if(sprite == null) {
               this.loadMissingEntries(renderer, (byte)40);
               sprite = (Sprite)this.store.smallCache.getAndTouch(this.tertiaryIndex * 445349677);
            }

            return sprite;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.f(" + ')');
      }
   }

   /**
    * Falls back to the secondary slot, which itself returns null when its index is negative. The
    * chain is therefore at most two steps long: quaternary, then secondary.
    */
   public Sprite getQuaternaryEntryChecked(Actor2 renderer, int guard) {
      try {
         if(-1174689657 * this.quaternaryIndex < 0) {
            return this.getSecondaryEntryChecked(renderer, 698084592);
         } else {
            Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(-1174689657 * this.quaternaryIndex);
            if(sprite == null) {
               this.loadMissingEntries(renderer, (byte)-30);
               sprite = (Sprite)this.store.smallCache.getAndTouch(-1174689657 * this.quaternaryIndex);
            }

            return sprite;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.c(" + ')');
      }
   }

   /**
    * Checks the slots in the order primary, secondary, tertiary, quaternary, each on its own. A
    * slot is filled only when its index is non-negative, the cache lacks it and env.prefetch
    * returns true. Because && short-circuits, prefetch is never called for a slot that is already
    * cached. When prefetch returns false the slot stays empty, the calling getter's second lookup
    * returns null, and a later call tries again.
    */
   void loadMissingEntries(Actor2 renderer, byte b) {
      try {
         ComponentEnv env = this.store.fallback;
         if(1509545671 * this.primaryIndex >= 0 && this.store.smallCache.getAndTouch(1509545671 * this.primaryIndex) == null && env.prefetch(1509545671 * this.primaryIndex, (byte)74)) {
            Canvas2 raster = SpriteDecoder2.loadSprite(env, this.primaryIndex * 1509545671);
            // The decoded raster becomes a Sprite through the caller's renderer and is cached
            // under the same index the getters look up, so their second getAndTouch finds it.
            this.store.smallCache.put(renderer.createSpriteFromImage(raster, true), 1509545671 * this.primaryIndex);
         }

         if(-1331054801 * this.secondaryIndex >= 0 && this.store.smallCache.getAndTouch(-1331054801 * this.secondaryIndex) == null && env.prefetch(-1331054801 * this.secondaryIndex, (byte)10)) {
            Canvas2 raster = SpriteDecoder2.loadSprite(env, -1331054801 * this.secondaryIndex);
            this.store.smallCache.put(renderer.createSpriteFromImage(raster, true), -1331054801 * this.secondaryIndex);
         }

         if(445349677 * this.tertiaryIndex >= 0 && this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex) == null && env.prefetch(this.tertiaryIndex * 445349677, (byte)8)) {
            Canvas2 raster = SpriteDecoder2.loadSprite(env, this.tertiaryIndex * 445349677);
            this.store.smallCache.put(renderer.createSpriteFromImage(raster, true), this.tertiaryIndex * 445349677);
         }

         if(-1174689657 * this.quaternaryIndex >= 0 && this.store.smallCache.getAndTouch(-1174689657 * this.quaternaryIndex) == null && env.prefetch(-1174689657 * this.quaternaryIndex, (byte)39)) {
            Canvas2 raster = SpriteDecoder2.loadSprite(env, -1174689657 * this.quaternaryIndex);
            this.store.smallCache.put(renderer.createSpriteFromImage(raster, true), -1174689657 * this.quaternaryIndex);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.u(" + ')');
      }
   }

   /**
    * Reads opcode bytes until it reaches a zero. Each nonzero opcode's payload is consumed by
    * applyAttribute before the next opcode byte is read, so the buffer must hold a complete list
    * ending in 0.
    */
   void readAttributeList(ByteBuffer2 x) {
      while(true) {
         int id = x.readUnsignedByte((byte)-63);
         if(0 == id) {
            return;
         }

         this.applyAttribute(x, id, 1312040282);
      }
   }

   /**
    * Starts each field at a fixed nonzero value, so before any attribute is read the getters
    * decide whether a slot is absent from these starting values. Within this class, checksum is
    * set only here.
    */
   StringIntSort() {
      try {
         this.revision = 1434208773;
         this.count = 1597291069;
         this.flags = -757841241;
         this.checksum = -306315119;
         this.offset = -1183416342;
         this.primaryIndex = -1073875703;
         this.secondaryIndex = -1732308943;
         this.tertiaryIndex = -1545087141;
         this.quaternaryIndex = 1882415817;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.<init>(" + ')');
      }
   }

   /**
    * Same zero-terminated loop as readAttributeList.
    */
   void readAttributeListWithFlag(ByteBuffer2 buf) {
      while(true) {
         int opcode = buf.readUnsignedByte((byte)63);
         if(0 == opcode) {
            return;
         }

         this.applyAttribute(buf, opcode, 843074654);
      }
   }

   /**
    * Same lookup and primary fallback as getTertiaryEntry.
    */
   public Sprite findTertiaryEntry(Actor2 renderer) {
      if(445349677 * this.tertiaryIndex < 0) {
         return this.getPrimaryEntryChecked(renderer, -1032344262);
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex);
         if(sprite == null) {
            this.loadMissingEntries(renderer, (byte)-1);
            sprite = (Sprite)this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex);
         }

         return sprite;
      }
   }

   /**
    * Same four-slot fill as loadMissingEntries but without exception wrapping. Calling it before
    * the getters lets their first lookup hit the cache.
    */
   void loadAllMissingEntries(Actor2 renderer) {
      ComponentEnv env = this.store.fallback;
      if(1509545671 * this.primaryIndex >= 0 && this.store.smallCache.getAndTouch(1509545671 * this.primaryIndex) == null && env.prefetch(1509545671 * this.primaryIndex, (byte)18)) {
         Canvas2 raster = SpriteDecoder2.loadSprite(env, 1509545671 * this.primaryIndex);
         this.store.smallCache.put(renderer.createSpriteFromImage(raster, true), 1509545671 * this.primaryIndex);
      }

      if(-1331054801 * this.secondaryIndex >= 0 && this.store.smallCache.getAndTouch(-1331054801 * this.secondaryIndex) == null && env.prefetch(this.secondaryIndex * -1331054801, (byte)60)) {
         Canvas2 raster = SpriteDecoder2.loadSprite(env, -1331054801 * this.secondaryIndex);
         this.store.smallCache.put(renderer.createSpriteFromImage(raster, true), this.secondaryIndex * -1331054801);
      }

      if(445349677 * this.tertiaryIndex >= 0 && this.store.smallCache.getAndTouch(this.tertiaryIndex * 445349677) == null && env.prefetch(this.tertiaryIndex * 445349677, (byte)26)) {
         Canvas2 raster = SpriteDecoder2.loadSprite(env, this.tertiaryIndex * 445349677);
         this.store.smallCache.put(renderer.createSpriteFromImage(raster, true), 445349677 * this.tertiaryIndex);
      }

      if(-1174689657 * this.quaternaryIndex >= 0 && this.store.smallCache.getAndTouch(-1174689657 * this.quaternaryIndex) == null && env.prefetch(this.quaternaryIndex * -1174689657, (byte)84)) {
         Canvas2 raster = SpriteDecoder2.loadSprite(env, this.quaternaryIndex * -1174689657);
         this.store.smallCache.put(renderer.createSpriteFromImage(raster, true), this.quaternaryIndex * -1174689657);
      }

   }

   /**
    * Same behaviour as getPrimaryEntry: a negative index gives null, and a miss triggers a full
    * load followed by a second lookup.
    */
   public Sprite findPrimaryEntry(Actor2 renderer) {
      if(1509545671 * this.primaryIndex < 0) {
         return null;
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(this.primaryIndex * 1509545671);
         if(sprite == null) {
            this.loadMissingEntries(renderer, (byte)-67);
            sprite = (Sprite)this.store.smallCache.getAndTouch(1509545671 * this.primaryIndex);
         }

         return sprite;
      }
   }

   /**
    * Same loop as readAttributeList, except that RuntimeExceptions are wrapped by ErrorWrapper.
    */
   void readAttributeListGuarded(ByteBuffer2 buf, int guard) {
      try {
         while(true) {
            int opcode = buf.readUnsignedByte((byte)34);
            if(0 == opcode) {
               return;
            }

            this.applyAttribute(buf, opcode, 1167955493);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.p(" + ')');
      }
   }

   /**
    * Returns null when the secondary index is negative. It has no fallback, so it ends the
    * quaternary chain.
    */
   public Sprite getSecondaryEntry(Actor2 renderer) {
      if(-1331054801 * this.secondaryIndex < 0) {
         return null;
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(this.secondaryIndex * -1331054801);
         if(null == sprite) {
            this.loadMissingEntries(renderer, (byte)43);
            sprite = (Sprite)this.store.smallCache.getAndTouch(this.secondaryIndex * -1331054801);
         }

         return sprite;
      }
   }

   public Sprite findSecondaryEntry(Actor2 renderer) {
      if(-1331054801 * this.secondaryIndex < 0) {
         return null;
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(secondaryIndex * -1331054801);
         if(null == sprite) {
            this.loadMissingEntries(renderer, (byte)-43);
            sprite = (Sprite)this.store.smallCache.getAndTouch(-1331054801 * this.secondaryIndex);
         }

         return sprite;
      }
   }

   /**
    * Same as getSecondaryEntry; the miss path reloads every missing slot, not only the secondary
    * one.
    */
   public Sprite lookupSecondaryEntry(Actor2 renderer) {
      if(-1331054801 * this.secondaryIndex < 0) {
         return null;
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(-1331054801 * this.secondaryIndex);
         if(null == sprite) {
            this.loadMissingEntries(renderer, (byte)-96);
            sprite = (Sprite)this.store.smallCache.getAndTouch(-1331054801 * this.secondaryIndex);
         }

         return sprite;
      }
   }

   public Sprite lookupTertiaryEntry(Actor2 renderer) {
      if(445349677 * this.tertiaryIndex < 0) {
         return this.getPrimaryEntryChecked(renderer, -1564396008);
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex);
         if(sprite == null) {
            this.loadMissingEntries(renderer, (byte)-25);
            sprite = (Sprite)this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex);
         }

         return sprite;
      }
   }

   /**
    * Same zero-terminated loop as readAttributeList.
    */
   void readAttributeListPlain(ByteBuffer2 buf) {
      while(true) {
         int a = buf.readUnsignedByte((byte)-19);
         if(0 == a) {
            return;
         }

         this.applyAttribute(buf, a, 569097860);
      }
   }

   /**
    * Same lookup and primary fallback as getTertiaryEntry.
    */
   public Sprite fetchTertiaryEntry(Actor2 renderer) {
      if(445349677 * this.tertiaryIndex < 0) {
         return this.getPrimaryEntryChecked(renderer, 2028134488);
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex);
         if(sprite == null) {
            this.loadMissingEntries(renderer, (byte)-53);
            sprite = (Sprite)this.store.smallCache.getAndTouch(445349677 * this.tertiaryIndex);
         }

         return sprite;
      }
   }

   /**
    * Wrapped form of getSecondaryEntry, used by both quaternary getters as their fallback.
    */
   public Sprite getSecondaryEntryChecked(Actor2 renderer, int guard) {
      try {
         if(-1331054801 * this.secondaryIndex < 0) {
            return null;
         } else {
            Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(this.secondaryIndex * -1331054801);
            if(null == sprite) {
               this.loadMissingEntries(renderer, (byte)28);
               sprite = (Sprite)this.store.smallCache.getAndTouch(-1331054801 * this.secondaryIndex);
            }

            return sprite;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.q(" + ')');
      }
   }

   public Sprite fetchPrimaryEntry(Actor2 renderer) {
      if(1509545671 * this.primaryIndex < 0) {
         return null;
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(this.primaryIndex * 1509545671);
         if(sprite == null) {
            this.loadMissingEntries(renderer, (byte)-18);
            sprite = (Sprite)this.store.smallCache.getAndTouch(this.primaryIndex * 1509545671);
         }

         return sprite;
      }
   }

   /**
    * Same as getQuaternaryEntryChecked without wrapping: a negative quaternary index defers to the
    * secondary slot.
    */
   public Sprite findQuaternaryEntry(Actor2 renderer) {
      if(-1174689657 * this.quaternaryIndex < 0) {
         return this.getSecondaryEntryChecked(renderer, 698084592);
      } else {
         Sprite sprite = (Sprite)this.store.smallCache.getAndTouch(-1174689657 * this.quaternaryIndex);
         if(sprite == null) {
            this.loadMissingEntries(renderer, (byte)-102);
            sprite = (Sprite)this.store.smallCache.getAndTouch(-1174689657 * this.quaternaryIndex);
         }

         return sprite;
      }
   }

   /**
    * Quicksorts keys[low..high] in place, inclusive at both ends, and applies every swap to values
    * as well, so each int stays with its string. Example: keys b,a,c with low 0 and high 2 take
    * pivot a, which ends at index 0; the range 1..2 then takes pivot c and finishes as a,b,c. Both
    * arrays must cover high.
    */
   static void sortPairs(String[] keys, int[] values, int low, int high, byte b) {
      try {
         if(low < high) {
            int store = low;
            // The middle element is swapped to high, so the loop can scan low..high-1 without
            // meeting the pivot.
            int middle = (high + low) / 2;
            String pivot = keys[middle];
            keys[middle] = keys[high];
            keys[high] = pivot;
            int pivotValue = values[middle];
            values[middle] = values[high];
            values[high] = pivotValue;

            for(int index = low; index < high; ++index) {
               // A key moves left of the pivot when it sorts before it. Ties move left only at odd
               // indices (compareTo < 1) and stay right at even ones, which spreads equal keys
               // over both sides. A null pivot moves every element left. With a non-null pivot,
               // null keys stay right.
               if(null == pivot || null != keys[index] && keys[index].compareTo(pivot) < (index & 1)) {
                  String key = keys[index];
                  keys[index] = keys[store];
                  keys[store] = key;
                  int value = values[index];
                  values[index] = values[store];
                  values[store++] = value;
               }
            }

            // store is the pivot's final position, because the loop moved every key below store to
            // the left of it.
            keys[high] = keys[store];
            keys[store] = pivot;
            values[high] = values[store];
            values[store] = pivotValue;
            // The pivot is excluded from both halves. Ranges of one element or none end because
            // low < high fails.
            sortPairs(keys, values, low, store - 1, (byte)-19);
            sortPairs(keys, values, 1 + store, high, (byte)-101);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.q(" + ')');
      }
   }

   /**
    * Turns each group of four characters into up to three bytes, written to out starting at
    * position, and returns how many bytes were written. Characters past the end count as -1. For
    * example, six characters give three bytes from the first group and one from the second, 4 in
    * all. out needs room for those bytes.
    */
   static int decodeBase64(String text, byte[] out, int position, byte b) {
      try {
         int start = position;
         int length = text.length();

         for(int index = 0; index < length; index += 4) {
            int first = FlagConfigC.decodeChar(text.charAt(index));
            int second = 1 + index < length?FlagConfigC.decodeChar(text.charAt(index + 1)):-1;
            int third = index + 2 < length?FlagConfigC.decodeChar(text.charAt(2 + index)):-1;
            int fourth = index + 3 < length?FlagConfigC.decodeChar(text.charAt(3 + index)):-1;
            // The first byte combines first shifted up by two with second's bits above bit 3.
            out[position++] = (byte)(first << 2 | second >>> 4);
            // When third is -1 the group yields one byte and decoding stops. When fourth is -1 it
            // yields two.
            if(third == -1) {
               break;
            }

            out[position++] = (byte)((second & 15) << 4 | third >>> 2);
            if(fourth == -1) {
               break;
            }

            out[position++] = (byte)((third & 3) << 6 | fourth);
         }

         return position - start;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.q(" + ')');
      }
   }

   /**
    * Does nothing when Config.renderer is null. It is cleared only after everything else, so a
    * second call is a no-op.
    */
   static void clearClientReferences(int guard) {
      try {
         if(Config.renderer != null) {
            client.renderContext.clearY();
            FlagConfigE.clearEffectQueues((byte)-13);
            Rasterizer.resetState((byte)96);
            InterfaceSlot.clearPendingQueue((byte)94);
            client.renderContext.clear();
            Axis.resetPriority(1470350597);
            ModelLoader2.initVisibilityGrid(1366721480);
            LogoutManager.performLogout(false, 1530577312);
            SceneData.resetState((byte)-106);
            ScriptHelpers2.resetInterface(-2129160044);
            IntervalTable.resetCounters(1440348586);

            int index;
            int part;
            // Cuts each entry's cached object but keeps the entry itself; null slots are skipped.
            for(index = 0; index < client.cacheEntries.length; ++index) {
               if(client.cacheEntries[index] != null) {
                  client.cacheEntries[index].cached = null;
               }
            }

            // Walks a fixed 2048 slots, so client.players must be at least that long.
            for(index = 0; index < 2048; ++index) {
               InterfaceNode npcModel = client.players[index];
               if(null != npcModel) {
                  for(part = 0; part < npcModel.renderedParts.length; ++part) {
                     npcModel.renderedParts[part] = null;
                  }
               }
            }

            // Walks only the first entityCount slots, after its multiplier is applied. Each of
            // those slots must be non-null because .value is read without a check, but a null
            // value is skipped.
            for(index = 0; index < client.entityCount * -2126793563; ++index) {
               EntityContext model = (EntityContext)client.entities[index].value;
               if(model != null) {
                  for(part = 0; part < model.renderedParts.length; ++part) {
                     model.renderedParts[part] = null;
                  }
               }
            }

            // The model cache is emptied before the renderer is disposed, so every sprite and
            // model reference above has been cut first.
            client.modelCache.clearAll();
            Config.renderer.dispose(1960061131);
            Config.renderer = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.gp(" + ')');
      }
   }

   /**
    * Hands out a pooled Transform filled from template, or a new copy when the pool is empty. The
    * count check, decrement and copy sit under the pool lock, so two threads never take the same
    * slot.
    */
   public static Transform acquireFromPool(Transform template, byte b) {
      try {
         synchronized(Transform.pool) {
            if(0 == -923948989 * Shape.pendingCount) {
               return new Transform(template);
            } else {
               // The compound assignment shrinks pendingCount before indexing, so the slot that is
               // filled is the topmost occupied one. The return re-reads the count after the
               // decrement and so gives back that same slot.
               Transform.pool[(Shape.pendingCount -= 1350952043) * -923948989].copyFrom(template, (byte)29);
               return Transform.pool[Shape.pendingCount * -923948989];
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.r(" + ')');
      }
   }

   /**
    * Takes one step off the script stack's size and stores 1 when the scaled preference value
    * equals 1, otherwise 0.
    */
   static final void pushEqualityResult(ScriptState state, int guard) {
      try {
         // The decrement runs before the index is computed, so the write lands in the slot just
         // below the new size.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.setting.getScaled((byte) 20) == 1?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "qf.aoc(" + ')');
      }
   }
}
