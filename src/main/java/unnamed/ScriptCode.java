/*
 * Decodes one compiled script from a byte buffer into header fields, int-keyed tables and
 * per-instruction operand arrays. The constructor first calls readHeaderChecked, which reads a
 * block at the end of the buffer, allocates operandTypes, rewinds to offset 0 to read the label,
 * and returns where that end block starts. The instruction stream is then read from just after the
 * label up to that point. For each instruction an unsigned short selects a PacketType from
 * AxisCodec.getAllTypes, and storeOperandChecked reads that type's operand into intOperands or
 * objectOperands at the same index, resolving some ids through owner. Several methods repeat the
 * same header, type or operand logic and differ only in whether a RuntimeException is wrapped by
 * ErrorWrapper. compareInts is a separate static script operation on a ScriptState.
 */
package unnamed;

public class ScriptCode extends CodecBase {
   /**
    * Resolves ids read for opcodes 929 and 213 (createEntry) and for 1067 and 1059 (getGroup). It
    * is set before the header is read because operand decoding already calls it during
    * construction.
    */
   final RenderSource owner;
   /**
    * This and the next five int fields come from the header's six unsigned shorts, read in the
    * order localCount, stackDepth, maxStack, argCount, flags, version. Each field holds the value
    * read multiplied by its own constant, not the raw value.
    */
   public int version;
   public int localCount;
   public int maxStack;
   public int stackDepth;
   public int flags;
   public int argCount;
   public String label;
   /**
    * Holds one EntryTable per table in the header, each mapping int keys to IntProperty values; it
    * stays null when the header's table count is 0.
    */
   public EntryTable[] subroutines;
   /**
    * Sized by the header's operand count. That length also sizes intOperands and objectOperands,
    * and index i in all three refers to the same instruction.
    */
   public PacketType[] operandTypes;
   /**
    * Allocated on first use, so it stays null for a script whose operands all go only to
    * objectOperands, such as one made up solely of opcode 443 long or string constants.
    */
   public int[] intOperands;
   /**
    * Holds owner entries, owner groups, readLongBE2 results and interned strings. It is also
    * allocated on first use, so readers must expect null.
    */
   public Object[] objectOperands;
   public ModeCode context;
   /** The plain int ModelLoader2.pushField pushes; the decode above sets none, so it stays 0. */
   public int value;

   /**
    * All decoding happens here, so owner must already be able to answer createEntry and getGroup
    * when the constructor runs.
    */
   public ScriptCode(ByteBuffer2 buffer, RenderSource owner) {
      try {
         this.owner = owner;
         // The header has to be read first: it allocates operandTypes, which every operand store
         // indexes, and it leaves the buffer just past the label, where the instructions begin.
         int end = this.readHeaderChecked(buffer, -323189422);
         int index = 0;
         PacketType[] types = AxisCodec.getAllTypes((byte) -24);
         // Runs until the buffer position reaches end, the start of the block at the back of the
         // buffer. If the stream holds more instructions than the header's operand count, index
         // runs past operandTypes and the store throws.
         while (-129418455 * buffer.offset < end) {
            // Java evaluates arguments left to right, so readOperandTypeAt consumes the 2-byte
            // type id before storeOperandChecked reads the operand bytes that follow it.
            this.storeOperandChecked(buffer, index, this.readOperandTypeAt(buffer, types, (byte) 67), (byte) -27);
            index++;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amt.<init>(" + ')');
      }
   }

   // The header is stored at the end of the buffer; returns the offset where it starts.
   int readHeader(ByteBuffer2 buffer) {
      // Starts at the final two bytes, which hold the length of the table section.
      buffer.offset = (buffer.data.length - 2) * 629117209;
      int trailerLength = buffer.readUnsignedShort((byte) 126);
      // For example, a 100-byte buffer with trailerLength 20 gives headerStart = 100 - 2 - 20 - 16
      // = 62. The 16 matches the fixed fields read next: a 4-byte operand count plus six 2-byte
      // fields.
      int headerStart = buffer.data.length - 2 - trailerLength - 16;
      buffer.offset = headerStart * 629117209;
      int operandCount = buffer.readIntBE((byte) 34);
      this.localCount = buffer.readUnsignedShort((byte) 114) * -892507505;
      this.stackDepth = buffer.readUnsignedShort((byte) 105) * 1645011383;
      this.maxStack = buffer.readUnsignedShort((byte) 110) * 850148169;
      this.argCount = buffer.readUnsignedShort((byte) 23) * 1922923577;
      this.flags = buffer.readUnsignedShort((byte) 72) * -1045327397;
      this.version = buffer.readUnsignedShort((byte) 102) * 237350787;
      // For headerStart to land on the operand count, trailerLength must equal the bytes from here
      // up to the length field: this count byte, then per table 2 bytes of entry count plus 8 per
      // entry. One table of 3 entries makes it 1 + 2 + 24 = 27.
      int tableCount = buffer.readUnsignedByte((byte) -26);
      if (tableCount > 0) {
         this.subroutines = new EntryTable[tableCount];
         for (int t = 0; t < tableCount; t++) {
            int entryCount = buffer.readUnsignedShort((byte) 23);
            // Each table is sized by Tier2.nextPowerOfTwo(entryCount); an entry count of 0 still
            // creates an empty table.
            EntryTable table = new EntryTable(Tier2.nextPowerOfTwo(entryCount, 1885437640));
            this.subroutines[t] = table;
            while (entryCount-- > 0) {
               int key = buffer.readIntBE((byte) 7);
               int value = buffer.readIntBE((byte) -61);
               // Each entry is a 4-byte key followed by a 4-byte value; the value is wrapped in
               // IntProperty and stored under key.
               table.addNode(new IntProperty(value), key);
            }
         }
      }
      // Rewinds to the front, because the label sits at the start of the buffer and the
      // instruction stream follows it.
      buffer.offset = 0;
      this.label = buffer.readNullableString(65280);
      // Allocated only after all header reads. The returned headerStart is the exclusive end of
      // the instruction stream.
      this.operandTypes = new PacketType[operandCount];
      return headerStart;
   }

   /**
    * This is the header reader the constructor uses. It follows readHeader step for step, but any
    * RuntimeException during the reads is rethrown through ErrorWrapper.wrap.
    */
   int readHeaderChecked(ByteBuffer2 buffer, int check) {
      try {
         buffer.offset = (buffer.data.length - 2) * 629117209;
         int trailerLength = buffer.readUnsignedShort((byte) 78);
         int headerStart = buffer.data.length - 2 - trailerLength - 16;
         buffer.offset = headerStart * 629117209;
         int operandCount = buffer.readIntBE((byte) 36);
         this.localCount = buffer.readUnsignedShort((byte) 49) * -892507505;
         this.stackDepth = buffer.readUnsignedShort((byte) 103) * 1645011383;
         this.maxStack = buffer.readUnsignedShort((byte) 51) * 850148169;
         this.argCount = buffer.readUnsignedShort((byte) 81) * 1922923577;
         this.flags = buffer.readUnsignedShort((byte) 36) * -1045327397;
         this.version = buffer.readUnsignedShort((byte) 39) * 237350787;
         int tableCount = buffer.readUnsignedByte((byte) -12);
         if (tableCount > 0) {
            this.subroutines = new EntryTable[tableCount];
            for (int t = 0; t < tableCount; t++) {
               int entryCount = buffer.readUnsignedShort((byte) 36);
               EntryTable table = new EntryTable(Tier2.nextPowerOfTwo(entryCount, 1243398778));
               this.subroutines[t] = table;
               while (entryCount-- > 0) {
                  int key = buffer.readIntBE((byte) 32);
                  int value = buffer.readIntBE((byte) -1);
                  table.addNode(new IntProperty(value), key);
               }
            }
         }
         buffer.offset = 0;
         this.label = buffer.readNullableString(65280);
         this.operandTypes = new PacketType[operandCount];
         return headerStart;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amt.s(" + ')');
      }
   }

   /**
    * Every branch ends by writing operandTypes[index], so index must be below the header's operand
    * count. For a single instruction the int array, the object array or both may be filled.
    */
   void storeOperand(ByteBuffer2 buffer, int index, PacketType type) {
      int count = this.operandTypes.length;
      // Opcodes 929 and 213 (var push and pop) carry a 1-byte Key selector, a 2-byte id resolved through owner, and a
      // trailing byte kept in intOperands.
      if (PacketType.OPCODE_929 == type || PacketType.OPCODE_213 == type) {
         // The selector byte is matched among Key.all() by ModelCache.findById, and
         // owner.createEntry then combines that key with the 2-byte id that follows.
         Key key = (Key) ModelCache.findById(Key.all((byte) -20), buffer.readUnsignedByte((byte) 7), (byte) 100);
         int id = buffer.readUnsignedShort((byte) 73);
         if (null == this.objectOperands) {
            this.objectOperands = new Object[count];
         }
         this.objectOperands[index] = this.owner.createEntry(key, id, (byte) -23);
         if (null == this.intOperands) {
            this.intOperands = new int[count];
         }
         // This trailing byte is read only after the object is created, which keeps the selector,
         // id, byte order of the stream.
         this.intOperands[index] = buffer.readUnsignedByte((byte) 3);
      } else if (type == PacketType.OPCODE_443) {
         // For opcode 443 (push constant), one byte picks a ValueType and that type's id chooses
         // the payload. Ids 0 and 2 rewrite type to opcode 1133 (int) or 870 (long) so that
         // operandTypes holds the concrete kind, while id 3 keeps 443. Any other id throws.
         switch (((ValueType) ModelCache.findById(ValueType.values(-205193002), buffer.readUnsignedByte((byte) -38), (byte) 98)).id * -1917760559) {
            case 0:
               if (null == this.intOperands) {
                  this.intOperands = new int[count];
               }
               type = PacketType.OPCODE_1133;
               // Case 0 stores a 4-byte int directly in intOperands.
               this.intOperands[index] = buffer.readIntBE((byte) -58);
               break;
            case 2:
               if (this.objectOperands == null) {
                  this.objectOperands = new Object[count];
               }
               type = PacketType.OPCODE_870;
               this.objectOperands[index] = buffer.readLongBE2((byte) 17);
               break;
            case 3:
               if (this.objectOperands == null) {
                  this.objectOperands = new Object[count];
               }
               // Interned, so equal string constants share one instance and can be compared by
               // reference.
               this.objectOperands[index] = buffer.readString(1560878347).intern();
               break;
            default:
               // An unrecognised value type ends decoding here; the exception propagates to the
               // caller unwrapped.
               throw new RuntimeException();
         }
      } else if (type == PacketType.OPCODE_1067 || PacketType.OPCODE_1059 == type) {
         // Opcodes 1067 and 1059 take a 2-byte group id, which owner.getGroup resolves, then one
         // byte for intOperands.
         int id = buffer.readUnsignedShort((byte) 62);
         if (this.objectOperands == null) {
            this.objectOperands = new Object[count];
         }
         this.objectOperands[index] = this.owner.getGroup(id, 1311857793);
         if (null == this.intOperands) {
            this.intOperands = new int[count];
         }
         this.intOperands[index] = buffer.readUnsignedByte((byte) -16);
      } else {
         // Allocated even when type is null, since this fallback branch always stores into
         // intOperands.
         if (this.intOperands == null) {
            this.intOperands = new int[count];
         }
         // A null type reaches this branch and reads a single byte. Types with doublePrecision read a
         // 4-byte int instead.
         if (null != type && type.doublePrecision) {
            this.intOperands[index] = buffer.readIntBE((byte) -10);
         } else {
            this.intOperands[index] = buffer.readUnsignedByte((byte) 78);
         }
      }
      // This is assigned after the branches so that the rewrite of 443 to 1133 or 870 is what
      // gets recorded.
      this.operandTypes[index] = type;
   }

   /**
    * Maps a 2-byte id to types[id]. An id equal to or beyond types.length, e.g. 40 with 40 types,
    * throws a RuntimeException with an empty message.
    */
   PacketType readTypeAt(ByteBuffer2 buffer, PacketType[] types) {
      int id = buffer.readUnsignedShort((byte) 112);
      if (id >= 0 && id < types.length) {
         return types[id];
      }
      throw new RuntimeException("");
   }

   /**
    * The type reader the constructor uses; its failure is additionally wrapped by
    * ErrorWrapper.wrap.
    */
   PacketType readOperandTypeAt(ByteBuffer2 buffer, PacketType[] types, byte check) {
      try {
         int id = buffer.readUnsignedShort((byte) 123);
         if (id >= 0 && id < types.length) {
            return types[id];
         }
         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amt.p(" + ')');
      }
   }

   /**
    * Called by the constructor once per instruction. It takes the same branches as storeOperand,
    * and any exception is wrapped, so one bad operand fails construction of the whole script.
    */
   void storeOperandChecked(ByteBuffer2 buffer, int index, PacketType type, byte check) {
      try {
         int count = this.operandTypes.length;
         // Same selector byte, 2-byte id and trailing byte layout as in storeOperand.
         if (PacketType.OPCODE_929 == type || PacketType.OPCODE_213 == type) {
            Key key = (Key) ModelCache.findById(Key.all((byte) -28), buffer.readUnsignedByte((byte) -102), (byte) 93);
            int id = buffer.readUnsignedShort((byte) 48);
            if (null == this.objectOperands) {
               this.objectOperands = new Object[count];
            }
            this.objectOperands[index] = this.owner.createEntry(key, id, (byte) 6);
            if (null == this.intOperands) {
               this.intOperands = new int[count];
            }
            this.intOperands[index] = buffer.readUnsignedByte((byte) -57);
         } else if (type == PacketType.OPCODE_443) {
            switch (((ValueType) ModelCache.findById(ValueType.values(1123982499), buffer.readUnsignedByte((byte) -48), (byte) 42)).id * -1917760559) {
               case 0:
                  if (null == this.intOperands) {
                     this.intOperands = new int[count];
                  }
                  type = PacketType.OPCODE_1133;
                  this.intOperands[index] = buffer.readIntBE((byte) 77);
                  break;
               case 2:
                  if (this.objectOperands == null) {
                     this.objectOperands = new Object[count];
                  }
                  type = PacketType.OPCODE_870;
                  this.objectOperands[index] = buffer.readLongBE2((byte) 36);
                  break;
               case 3:
                  if (this.objectOperands == null) {
                     this.objectOperands = new Object[count];
                  }
                  this.objectOperands[index] = buffer.readString(1560878347).intern();
                  break;
               default:
                  throw new RuntimeException();
            }
         } else if (type == PacketType.OPCODE_1067 || PacketType.OPCODE_1059 == type) {
            int id = buffer.readUnsignedShort((byte) 28);
            if (this.objectOperands == null) {
               this.objectOperands = new Object[count];
            }
            this.objectOperands[index] = this.owner.getGroup(id, 1311857793);
            if (null == this.intOperands) {
               this.intOperands = new int[count];
            }
            this.intOperands[index] = buffer.readUnsignedByte((byte) -39);
         } else {
            if (this.intOperands == null) {
               this.intOperands = new int[count];
            }
            if (null != type && type.doublePrecision) {
               this.intOperands[index] = buffer.readIntBE((byte) 0);
            } else {
               this.intOperands[index] = buffer.readUnsignedByte((byte) -73);
            }
         }
         // Reached only if no branch threw, so an operand that fails to decode leaves its
         // operandTypes slot null.
         this.operandTypes[index] = type;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amt.i(" + ')');
      }
   }

   /**
    * Same bounds-checked id-to-type mapping as readTypeAt.
    */
   PacketType readTypeSlot(ByteBuffer2 buffer, PacketType[] types) {
      int id = buffer.readUnsignedShort((byte) 18);
      if (id >= 0 && id < types.length) {
         return types[id];
      }
      throw new RuntimeException("");
   }

   /**
    * A further copy of readTypeAt with the same empty-message failure.
    */
   PacketType readTypeOther(ByteBuffer2 buffer, PacketType[] types) {
      int id = buffer.readUnsignedShort((byte) 19);
      if (id >= 0 && id < types.length) {
         return types[id];
      }
      throw new RuntimeException("");
   }

   /**
    * Decodes one operand exactly as storeOperand does, including the 443 type rewrite.
    */
   void storeOperandAlt(ByteBuffer2 buffer, int index, PacketType type) {
      int count = this.operandTypes.length;
      if (PacketType.OPCODE_929 == type || PacketType.OPCODE_213 == type) {
         Key key = (Key) ModelCache.findById(Key.all((byte) -64), buffer.readUnsignedByte((byte) -10), (byte) 88);
         int id = buffer.readUnsignedShort((byte) 32);
         if (null == this.objectOperands) {
            this.objectOperands = new Object[count];
         }
         this.objectOperands[index] = this.owner.createEntry(key, id, (byte) -60);
         if (null == this.intOperands) {
            this.intOperands = new int[count];
         }
         this.intOperands[index] = buffer.readUnsignedByte((byte) -77);
      } else if (type == PacketType.OPCODE_443) {
         switch (((ValueType) ModelCache.findById(ValueType.values(-96121956), buffer.readUnsignedByte((byte) -49), (byte) 112)).id * -1917760559) {
            case 0:
               if (null == this.intOperands) {
                  this.intOperands = new int[count];
               }
               type = PacketType.OPCODE_1133;
               this.intOperands[index] = buffer.readIntBE((byte) 29);
               break;
            case 2:
               if (this.objectOperands == null) {
                  this.objectOperands = new Object[count];
               }
               type = PacketType.OPCODE_870;
               this.objectOperands[index] = buffer.readLongBE2((byte) 30);
               break;
            case 3:
               if (this.objectOperands == null) {
                  this.objectOperands = new Object[count];
               }
               this.objectOperands[index] = buffer.readString(1560878347).intern();
               break;
            default:
               throw new RuntimeException();
         }
      } else if (type == PacketType.OPCODE_1067 || PacketType.OPCODE_1059 == type) {
         int id = buffer.readUnsignedShort((byte) 107);
         if (this.objectOperands == null) {
            this.objectOperands = new Object[count];
         }
         this.objectOperands[index] = this.owner.getGroup(id, 1311857793);
         if (null == this.intOperands) {
            this.intOperands = new int[count];
         }
         this.intOperands[index] = buffer.readUnsignedByte((byte) -42);
      } else {
         if (this.intOperands == null) {
            this.intOperands = new int[count];
         }
         if (null != type && type.doublePrecision) {
            this.intOperands[index] = buffer.readIntBE((byte) 32);
         } else {
            this.intOperands[index] = buffer.readUnsignedByte((byte) 16);
         }
      }
      this.operandTypes[index] = type;
   }

   /**
    * Header reader matching readHeader, with the same layout arithmetic and return value.
    */
   int readHeaderFast(ByteBuffer2 buffer) {
      buffer.offset = (buffer.data.length - 2) * 629117209;
      int trailerLength = buffer.readUnsignedShort((byte) 104);
      int headerStart = buffer.data.length - 2 - trailerLength - 16;
      buffer.offset = headerStart * 629117209;
      int operandCount = buffer.readIntBE((byte) -72);
      this.localCount = buffer.readUnsignedShort((byte) 96) * -892507505;
      this.stackDepth = buffer.readUnsignedShort((byte) 91) * 1645011383;
      this.maxStack = buffer.readUnsignedShort((byte) 9) * 850148169;
      this.argCount = buffer.readUnsignedShort((byte) 80) * 1922923577;
      this.flags = buffer.readUnsignedShort((byte) 40) * -1045327397;
      this.version = buffer.readUnsignedShort((byte) 83) * 237350787;
      int tableCount = buffer.readUnsignedByte((byte) -9);
      if (tableCount > 0) {
         this.subroutines = new EntryTable[tableCount];
         for (int t = 0; t < tableCount; t++) {
            int entryCount = buffer.readUnsignedShort((byte) 47);
            EntryTable table = new EntryTable(Tier2.nextPowerOfTwo(entryCount, 480197308));
            this.subroutines[t] = table;
            while (entryCount-- > 0) {
               int key = buffer.readIntBE((byte) -30);
               int value = buffer.readIntBE((byte) -49);
               table.addNode(new IntProperty(value), key);
            }
         }
      }
      buffer.offset = 0;
      this.label = buffer.readNullableString(65280);
      this.operandTypes = new PacketType[operandCount];
      return headerStart;
   }

   /**
    * Same operand decode as storeOperand, without exception wrapping.
    */
   void storeOperandWide(ByteBuffer2 buffer, int index, PacketType type) {
      int count = this.operandTypes.length;
      if (PacketType.OPCODE_929 == type || PacketType.OPCODE_213 == type) {
         Key key = (Key) ModelCache.findById(Key.all((byte) 23), buffer.readUnsignedByte((byte) -109), (byte) 83);
         int id = buffer.readUnsignedShort((byte) 81);
         if (null == this.objectOperands) {
            this.objectOperands = new Object[count];
         }
         this.objectOperands[index] = this.owner.createEntry(key, id, (byte) 29);
         if (null == this.intOperands) {
            this.intOperands = new int[count];
         }
         this.intOperands[index] = buffer.readUnsignedByte((byte) -3);
      } else if (type == PacketType.OPCODE_443) {
         switch (((ValueType) ModelCache.findById(ValueType.values(-1629190895), buffer.readUnsignedByte((byte) 12), (byte) 108)).id * -1917760559) {
            case 0:
               if (null == this.intOperands) {
                  this.intOperands = new int[count];
               }
               type = PacketType.OPCODE_1133;
               this.intOperands[index] = buffer.readIntBE((byte) -39);
               break;
            case 2:
               if (this.objectOperands == null) {
                  this.objectOperands = new Object[count];
               }
               type = PacketType.OPCODE_870;
               this.objectOperands[index] = buffer.readLongBE2((byte) 35);
               break;
            case 3:
               if (this.objectOperands == null) {
                  this.objectOperands = new Object[count];
               }
               this.objectOperands[index] = buffer.readString(1560878347).intern();
               break;
            default:
               throw new RuntimeException();
         }
      } else if (type == PacketType.OPCODE_1067 || PacketType.OPCODE_1059 == type) {
         int id = buffer.readUnsignedShort((byte) 16);
         if (this.objectOperands == null) {
            this.objectOperands = new Object[count];
         }
         this.objectOperands[index] = this.owner.getGroup(id, 1311857793);
         if (null == this.intOperands) {
            this.intOperands = new int[count];
         }
         this.intOperands[index] = buffer.readUnsignedByte((byte) 5);
      } else {
         if (this.intOperands == null) {
            this.intOperands = new int[count];
         }
         if (null != type && type.doublePrecision) {
            this.intOperands[index] = buffer.readIntBE((byte) -96);
         } else {
            this.intOperands[index] = buffer.readUnsignedByte((byte) -2);
         }
      }
      this.operandTypes[index] = type;
   }

   /**
    * Pops two stack values and leaves 1 or 0 depending on isComponentTargeted. first is the
    * deeper of the two, so it was pushed earlier.
    */
   static final void compareInts(ScriptState state, byte check) {
      // first is read at the slot for the lowered state.size and second at the slot just above it,
      // and they are passed to isComponentTargeted in that order.
      try {
         state.size -= -2090234554;
         int first = state.indices[1560878347 * state.size];
         int second = state.indices[1 + 1560878347 * state.size];
         // state.size is changed again before the write, and the 1 or 0 goes one slot below the
         // resulting size.
         state.indices[(state.size -= 1045117277) * 1560878347 - 1] = CacheBridge.isComponentTargeted(first, second, -2002507522) ? 1 : 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amt.air(" + ')');
      }
   }
}
