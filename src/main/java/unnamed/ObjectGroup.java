/*
 * Decodes a typed list of handler entries from a buffer and replays them onto a VarTable. Each
 * decoder first reads a hash and a version, then reads type bytes until it meets a zero. For each
 * type byte it builds the matching handler, lets that handler read its own data, and appends it to
 * children. applyTo checks that the table matches the stored hash and version, runs every handler
 * in stream order, and then advances the table's sourceId. The static helpers take values from a
 * ScriptState stack and apply them to widgets, frames or sound nodes.
 */
package unnamed;

public class ObjectGroup {

   /**
    * The decoders compare type bytes with literal numbers rather than with these constants. Codes
    * 1 to 14 are the accepted ones.
    */
   static final int TYPE_7 = 7;
   /**
    * Decoded handlers are kept in stream order, and applyTo walks them from first to last.
    */
   NodeList children;
   static final int TYPE_8 = 8;
   static final int TYPE_1 = 1;
   static final int TYPE_2 = 2;
   static final int TYPE_3 = 3;
   static final int TYPE_4 = 4;
   static final int TYPE_5 = 5;
   static final int TYPE_6 = 6;
   /**
    * Kept in scaled form, and compared against the table's lastStamp in applyTo.
    */
   long hash;
   int version;
   static final int TYPE_9 = 9;
   static final int TYPE_10 = 10;
   static final int TYPE_11 = 11;
   static final int TYPE_12 = 12;
   static final int TYPE_13 = 13;
   static final int TYPE_14 = 14;
   public static ComponentEnv componentEnv;
   static String cachedText;


   /**
    * Appends to children rather than replacing them. If a later entry fails, the entries already
    * linked stay in the list, and the exception is rethrown wrapped with the jl.p tag.
    */
   void decodeEntries(ByteBuffer2 buffer, int unused) {
      try {
         this.hash = buffer.readLongBE2((byte)115) * 7628391664063739535L;
         this.version = buffer.readIntBE((byte)-79) * -1379037619;

         // Entries follow as type bytes, terminated by a zero type.
         for(int type = buffer.readUnsignedByte((byte)59); 0 != type; type = buffer.readUnsignedByte((byte)-6)) {
            // Each type code maps to exactly one handler class. The tests compare against distinct
            // values, so their order does not affect which class is chosen.
            AbstractPacketHandler handler;
            if(type == 3) {
               handler = new StringLongField(this);
            } else if(1 == type) {
               handler = new LongStringSlot(this);
            } else if(13 == type) {
               handler = new SoundStringSlot(this);
            } else if(4 == type) {
               handler = new FlagsField(this);
            } else if(type == 6) {
               handler = new IntValueSlot(this);
            } else if(type == 5) {
               handler = new IntSlotOp(this);
            } else if(2 == type) {
               handler = new IntByteField(this);
            } else if(7 == type) {
               handler = new IntQuadField(this);
            } else if(14 == type) {
               handler = new BoolIntField(this);
            } else if(type == 8) {
               handler = new IntPairField(this);
            } else if(9 == type) {
               handler = new LongIntField(this);
            } else if(10 == type) {
               handler = new IntStringSlot(this);
            } else if(11 == type) {
               handler = new QuadIntField(this);
            } else {
               // Any type code outside 1 to 14 stops decoding with an exception.
               if(12 != type) {
                  throw new RuntimeException("");
               }

               handler = new StringField(this);
            }

            // The handler reads its own fields from the same buffer, so the next type byte is read
            // only after this entry's data has been consumed.
            handler.handleP(buffer, 1205203218);
            // The link comes after decode, so a handler whose decode throws is never added.
            this.children.linkLast(handler, (byte)1);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jl.p(").append(')').toString());
      }
   }

   /**
    * Performs the same parse as decodeEntries but without the error wrapping, so a failure
    * surfaces as the raw exception.
    */
   void decodeChildren(ByteBuffer2 buffer) {
      this.hash = buffer.readLongBE2((byte)62) * 7628391664063739535L;
      this.version = buffer.readIntBE((byte)-19) * -1379037619;

      for(int type = buffer.readUnsignedByte((byte)-9); 0 != type; type = buffer.readUnsignedByte((byte)26)) {
         AbstractPacketHandler handler;
         if(type == 3) {
            handler = new StringLongField(this);
         } else if(1 == type) {
            handler = new LongStringSlot(this);
         } else if(13 == type) {
            handler = new SoundStringSlot(this);
         } else if(4 == type) {
            handler = new FlagsField(this);
         } else if(type == 6) {
            handler = new IntValueSlot(this);
         } else if(type == 5) {
            handler = new IntSlotOp(this);
         } else if(2 == type) {
            handler = new IntByteField(this);
         } else if(7 == type) {
            handler = new IntQuadField(this);
         } else if(14 == type) {
            handler = new BoolIntField(this);
         } else if(type == 8) {
            handler = new IntPairField(this);
         } else if(9 == type) {
            handler = new LongIntField(this);
         } else if(10 == type) {
            handler = new IntStringSlot(this);
         } else if(11 == type) {
            handler = new QuadIntField(this);
         } else {
            if(12 != type) {
               throw new RuntimeException("");
            }

            handler = new StringField(this);
         }

         handler.handleP(buffer, 1613339484);
         this.children.linkLast(handler, (byte)1);
      }

   }

   /**
    * If either the hash or the version does not match, the method throws before any handler runs,
    * which leaves the table untouched.
    */
   public void applyTo(VarTable table, short unused) {
      try {
         // Only applies when the table matches this group's hash and version.
         if(8741512939815856239L * this.hash != table.lastStamp * 9007485511912462531L || table.sourceId * -408203361 != 1944476293 * this.version)
         {
            throw new RuntimeException("");
         }

         // Handlers run in list order. If one throws partway through, the earlier handlers have
         // already written to the table and sourceId is not advanced.
         for(AbstractPacketHandler handler = (AbstractPacketHandler)this.children.first(); handler != null; handler = (AbstractPacketHandler)this.children.nextCursor(-485418480)) {
            handler.handleS(table, (byte)-84);
         }

         // After this increment the table's sourceId no longer matches this group's version, so
         // applying the same group to the same table again fails the check above.
         table.sourceId += 990776415;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jl.s(").append(')').toString());
      }
   }

   /**
    * Identical to decodeChildren, with no exception wrapping.
    */
   void readEntries(ByteBuffer2 buffer) {
      this.hash = buffer.readLongBE2((byte)57) * 7628391664063739535L;
      this.version = buffer.readIntBE((byte)83) * -1379037619;

      for(int type = buffer.readUnsignedByte((byte)-6); 0 != type; type = buffer.readUnsignedByte((byte)-78)) {
         AbstractPacketHandler handler;
         if(type == 3) {
            handler = new StringLongField(this);
         } else if(1 == type) {
            handler = new LongStringSlot(this);
         } else if(13 == type) {
            handler = new SoundStringSlot(this);
         } else if(4 == type) {
            handler = new FlagsField(this);
         } else if(type == 6) {
            handler = new IntValueSlot(this);
         } else if(type == 5) {
            handler = new IntSlotOp(this);
         } else if(2 == type) {
            handler = new IntByteField(this);
         } else if(7 == type) {
            handler = new IntQuadField(this);
         } else if(14 == type) {
            handler = new BoolIntField(this);
         } else if(type == 8) {
            handler = new IntPairField(this);
         } else if(9 == type) {
            handler = new LongIntField(this);
         } else if(10 == type) {
            handler = new IntStringSlot(this);
         } else if(11 == type) {
            handler = new QuadIntField(this);
         } else {
            if(12 != type) {
               throw new RuntimeException("");
            }

            handler = new StringField(this);
         }

         handler.handleP(buffer, 1246539087);
         this.children.linkLast(handler, (byte)1);
      }

   }

   /**
    * The children list must exist before decodeEntries links into it. The version assigned here is
    * overwritten by the value the decoder reads.
    */
   public ObjectGroup(ByteBuffer2 buffer) {
      try {
         this.version = 1379037619;
         this.children = new NodeList();
         this.decodeEntries(buffer, -1749319803);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jl.<init>(").append(')').toString());
      }
   }

   public static Mode4 getDefaultSettings(byte unused) {
      try {
         // Returns the loader when one is set and falls back to Mode4.DEFAULT otherwise.
         return null == Listener.loader?Mode4.DEFAULT:Listener.loader;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jl.k(").append(')').toString());
      }
   }

   /**
    * Pops one widget id. Its upper 16 bits select the sector, so id 327683 (0x00050003) uses
    * sectors[5].
    */
   static final void runApplyObjectState(ScriptState state, byte unused) {
      try {
         int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
         ComponentFrame widget = ModeCode.findEntity(widgetId, (byte)100);
         GzipDecompressor.applyObjectState(widget, ScriptOpHandler.sectors[widgetId >> 16], state, -1057340790);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jl.io(").append(')').toString());
      }
   }

   /**
    * Pops two ints. The value on top of the stack goes to cachedSizeCg and the one beneath it goes
    * to sizeAq. The context argument is not read.
    */
   static final void runSetFrameValues(ComponentFrame frame, FrameContext context, ScriptState state, int unused) {
      try {
         frame.cachedSizeCg = state.indices[(state.size -= -1045117277) * 1560878347] * -196746057;
         frame.sizeAq = state.indices[(state.size -= -1045117277) * 1560878347] * 330331513;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jl.jd(").append(')').toString());
      }
   }

   /**
    * Obtains the node of kind 6 for this id, marks it active, and stores the speed in scaled form
    * in count.
    */
   static void setSpeed(int id, int speed, int unused) {
      try {
         SoundEffect effect = SoundEffect.obtainNode(6, id);
         effect.markActive(-2034508478);
         effect.count = speed * -1460873347;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("jl.ar(").append(')').toString());
      }
   }

}
