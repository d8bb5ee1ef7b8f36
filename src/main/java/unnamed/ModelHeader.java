/*
 * Parses a header from a ByteBuffer2: a flag byte, then one unsigned short and four ints, each
 * stored multiplied by a constant. Several equivalent getters expose the flag byte's low three
 * bits and its bit with value 8. Given a loader, the constructor also reads a spawn table into the
 * shared SpawnTable.activeState. The class also hosts a reader for typed override entries and
 * unrelated static script handlers.
 */
package unnamed;

public class ModelHeader {
   byte flags;
   public int baseX;
   public int baseY;
   public int extentX;
   public int extentY;
   public int spread;

   public int getLayerIndex(int ignored) {
      try {
         // Low three bits of flags, so the result lies in 0 to 7; the argument is not used.
         return this.flags & 7;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ow.s(" + ')');
      }
   }

   public ModelHeader(ByteBuffer2 buffer, AbstractCacheLoader loader) {
      try {
         this.flags = buffer.readByte(-1977025259);
         this.baseX = buffer.readUnsignedShort((byte)43) * -2019869529;
         this.baseY = buffer.readIntBE((byte)70) * -1900508673;
         this.extentX = buffer.readIntBE((byte)-50) * -1546921121;
         this.extentY = buffer.readIntBE((byte)18) * 2113975371;
         this.spread = buffer.readIntBE((byte)35) * 10973719;
         if(null != loader) {
            // Reads on from where the header fields end, so it must come after them; the result
            // replaces a shared static.
            SpawnTable.activeState = PlayerState.readSpawnTable(buffer, loader, -1642265491);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ow.<init>(" + ')');
      }
   }

   public ModelHeader() {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ow.<init>(" + ')');
      }
   }

   public int hasAlphaChannel(int ignored) {
      try {
         // For flags 13 (binary 1101) this gives 1, and getLayer gives 5.
         return (this.flags & 8) == 8?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ow.i(" + ')');
      }
   }

   public int getLayer() {
      return this.flags & 7;
   }

   static OverrideStore readSubEntries(ByteBuffer2 buffer, AbstractCacheLoader loader) {
      // Reads groups until a type byte of 255: each group is a type id resolved to a ValueType,
      // then entries ended by another 255; entries the loader decodes as null are skipped.
      OverrideStore store = new OverrideStore(loader);

      while(true) {
         int typeId = buffer.readUnsignedByte((byte)-60);
         if(255 == typeId) {
            return store;
         }

         ValueType type = (ValueType)ScriptHelper.findEnumConstant(ValueType.class, typeId, 1560878347);

         while(buffer.readUnsignedByte((byte)58) != 255) {
            // step back over the byte that was only peeked
            buffer.offset -= 629117209;
            IdObjectPair pair = loader.readValueChecked(buffer, type, 1560878347);
            if(null != pair) {
               store.insertAt(pair.keyId * -678052361, pair.payload, 116563067);
            }
         }
      }
   }

   public int getLayerCount() {
      return this.flags & 7;
   }

   public int getLayerMask() {
      return this.flags & 7;
   }

   public int isAlphaFlagSet() {
      return (this.flags & 8) == 8?1:0;
   }

   static final void setStringHook(ComponentFrame frame, FrameContext context, ScriptState state, int ignored) {
      try {
         // If ArgParser.popIntArray returns non-null, the string loses its last character before
         // the remaining script arguments are attached to the frame as its string hook.
         String text = (String)state.values[(state.cursor -= 156841511) * 217504151];
         if(null != ArgParser.popIntArray(text, state, 1468489002)) {
            text = text.substring(0, text.length() - 1);
         }

         frame.stringHook = Decoder.popArguments(text, state, 2086761843);
         frame.hasCachedEn = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ow.nh(" + ')');
      }
   }

   static final void appendIntToString(ScriptState state, byte ignored) {
      try {
         String text = (String)state.values[(state.cursor -= 156841511) * 217504151];
         int value = state.indices[(state.size -= -1045117277) * 1560878347];
         // The value cursor moves down for the read and back up for the write, so the result, e.g.
         // "hp" and 7 giving "hp7", replaces the string in place.
         state.values[(state.cursor += 156841511) * 217504151 - 1] = text + value;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ow.abx(" + ')');
      }
   }

   static final void pushExternalFlag(ScriptState state, int ignored) {
      try {
         // Pushes 1 unless the external query is enabled and yields a non-null Boolean, in which
         // case that value is pushed as 1 or 0.
         boolean enabled = true;
         if(client.externalQueryEnabled) {
            try {
               Object result = FrameLinker.kind2.fetch((byte)61);
               if(null != result) {
                  enabled = (Boolean)result;
               }
            } catch (Throwable t) {
               // on failure the default stays
            }
         }

         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = enabled?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ow.asj(" + ')');
      }
   }

   public static void ensureInstance(boolean refresh, int ignored) {
      try {
         // Creates the shared instance on first use, so refresh always acts on an existing
         // instance.
         if(null == ServiceHolder.instance) {
            ServiceSetup.createInstance(-929654287);
         }

         if(refresh) {
            ServiceHolder.instance.refresh(-666687218);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ow.f(" + ')');
      }
   }

}
