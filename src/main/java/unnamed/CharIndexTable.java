/*
 * Holds two small tables that map single characters to codes, plus a name, all filled from a byte
 * stream of opcode-tagged entries. A read loop takes one opcode byte at a time until a 0 byte;
 * opcode 1 sets name, opcode 2 rebuilds the key table and opcode 3 the value table, each as a
 * count byte followed by that many pairs of an unsigned short code and a character byte. The
 * lookup methods scan one pair of parallel arrays and return the code of the first entry whose
 * character equals the argument, or -1 when that table was never read or has no match. The flag
 * methods OR 0x8000 into every code of both tables after loading. Several methods repeat the same
 * read, lookup or flag logic and differ only in whether a RuntimeException is wrapped through
 * ErrorWrapper.wrap. dispatchOp is a separate static script operation that reads a widget id from
 * a ScriptState.
 */
package unnamed;

public class CharIndexTable extends CodecBase {
   /**
    * keyCodes[i] is the code for keyChars[i]; opcode 2 creates both arrays together with the same
    * length, and a null keyCodes is what marks the key table as never read.
    */
   public int[] keyCodes;
   /**
    * Paired the same way with valueChars and created by opcode 3; value lookups test valueCodes
    * for null, not valueChars.
    */
   public int[] valueCodes;
   public char[] valueChars;
   public char[] keyChars;
   /**
    * Set by opcode 1 and left null if the stream has no such entry.
    */
   public String name;
   static int sharedValue;

   /**
    * The scan is linear, so with duplicate characters the lowest index wins; e.g. keyChars
    * {'a','b','a'} with keyCodes {7,9,11} gives 7 for 'a'. A -1 result cannot clash with a stored
    * code, because codes come from unsigned shorts (0 to 65535, or 32768 to 65535 after a flag
    * pass).
    */
   public int findKeyCode(char c) {
      // A table that never saw opcode 2 has null arrays, while a count of 0 gives empty arrays;
      // both cases end in -1.
      if (null == this.keyCodes) {
         return -1;
      }
      for (int i = 0; i < this.keyCodes.length; i++) {
         if (c == this.keyChars[i]) {
            return this.keyCodes[i];
         }
      }
      return -1;
   }

   /**
    * Reads entries until a 0 opcode ends the list; any RuntimeException from the buffer or the
    * decode is rethrown through ErrorWrapper.wrap with a fixed tag string.
    */
   void readEntries(ByteBuffer2 buffer, int check) {
      try {
         while (true) {
            // The opcode is one unsigned byte, so 0 is the only terminator and every value from 1
            // to 255 is handed to readEntry.
            int opcode = buffer.readUnsignedByte((byte) -46);
            if (opcode == 0) {
               break;
            }
            this.readEntry(buffer, opcode, -938959296);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amu.p(" + ')');
      }
   }

   /**
    * Opcodes other than 1, 2 and 3 read no payload here, so the byte after such an opcode is taken
    * as the next opcode by the calling loop.
    */
   void readEntry(ByteBuffer2 buffer, int opcode, int check) {
      try {
         if (opcode == 1) {
            this.name = buffer.readString(1560878347);
         } else if (2 == opcode) {
            // The count is one unsigned byte, so a table holds at most 255 entries, and a repeated
            // opcode 2 replaces both arrays instead of appending to them.
            int count = buffer.readUnsignedByte((byte) 103);
            this.keyCodes = new int[count];
            this.keyChars = new char[count];
            for (int i = 0; i < count; i++) {
               this.keyCodes[i] = buffer.readUnsignedShort((byte) 93);
               byte b = buffer.readByte(280106696);
               // A zero byte is kept as char 0 rather than passed to decodeCp1252, so a lookup for
               // char 0 can match such an entry.
               this.keyChars[i] = 0 == b ? 0 : CollisionOps.decodeCp1252(b, -346376530);
            }
         } else if (opcode == 3) {
            // Same layout as opcode 2, but it fills the value table.
            int count = buffer.readUnsignedByte((byte) 27);
            this.valueCodes = new int[count];
            this.valueChars = new char[count];
            for (int i = 0; i < count; i++) {
               this.valueCodes[i] = buffer.readUnsignedShort((byte) 62);
               byte b = buffer.readByte(1399028665);
               this.valueChars[i] = 0 == b ? 0 : CollisionOps.decodeCp1252(b, 2073028998);
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amu.s(" + ')');
      }
   }

   /**
    * Works like findKeyCode over valueChars and valueCodes, with the same first-match and -1
    * rules.
    */
   public int findValueCode(char c) {
      if (null == this.valueCodes) {
         return -1;
      }
      for (int i = 0; i < this.valueCodes.length; i++) {
         if (this.valueChars[i] == c) {
            return this.valueCodes[i];
         }
      }
      return -1;
   }

   /**
    * Key-table lookup with findKeyCode's rules; unlike it, a RuntimeException raised inside is
    * wrapped by ErrorWrapper.wrap.
    */
   public int findCodeChecked(char c, int check) {
      try {
         if (null == this.keyCodes) {
            return -1;
         }
         for (int i = 0; i < this.keyCodes.length; i++) {
            if (c == this.keyChars[i]) {
               return this.keyCodes[i];
            }
         }
         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amu.i(" + ')');
      }
   }

   /**
    * Value-table lookup matching findValueCode, except that exceptions are wrapped through
    * ErrorWrapper.wrap.
    */
   public int findValueChecked(char c, int check) {
      try {
         if (null == this.valueCodes) {
            return -1;
         }
         for (int i = 0; i < this.valueCodes.length; i++) {
            if (this.valueChars[i] == c) {
               return this.valueCodes[i];
            }
         }
         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amu.q(" + ')');
      }
   }

   /**
    * Same 0-terminated loop as readEntries but without the wrapper, so a failed read reaches the
    * caller as thrown.
    */
   void readEntriesLoop(ByteBuffer2 buffer) {
      while (true) {
         int opcode = buffer.readUnsignedByte((byte) -19);
         if (opcode == 0) {
            break;
         }
         this.readEntry(buffer, opcode, 1693768752);
      }
   }

   /**
    * Repeats readEntry's opcode 1, 2 and 3 decode with no exception wrapping.
    */
   void decodeEntry(ByteBuffer2 buffer, int opcode) {
      if (opcode == 1) {
         this.name = buffer.readString(1560878347);
      } else if (2 == opcode) {
         int count = buffer.readUnsignedByte((byte) 119);
         this.keyCodes = new int[count];
         this.keyChars = new char[count];
         for (int i = 0; i < count; i++) {
            this.keyCodes[i] = buffer.readUnsignedShort((byte) 74);
            byte b = buffer.readByte(-769441449);
            this.keyChars[i] = b == 0 ? 0 : CollisionOps.decodeCp1252(b, -2124108189);
         }
      } else if (opcode == 3) {
         int count = buffer.readUnsignedByte((byte) -105);
         this.valueCodes = new int[count];
         this.valueChars = new char[count];
         for (int i = 0; i < count; i++) {
            this.valueCodes[i] = buffer.readUnsignedShort((byte) 10);
            byte b = buffer.readByte(250095587);
            this.valueChars[i] = 0 == b ? 0 : CollisionOps.decodeCp1252(b, -990239642);
         }
      }
   }

   /**
    * Another copy of the opcode 1, 2 and 3 decode; it has the same rules for unknown opcodes and
    * zero character bytes.
    */
   void parseEntry(ByteBuffer2 buffer, int opcode) {
      if (opcode == 1) {
         this.name = buffer.readString(1560878347);
      } else if (2 == opcode) {
         int count = buffer.readUnsignedByte((byte) 56);
         this.keyCodes = new int[count];
         this.keyChars = new char[count];
         for (int i = 0; i < count; i++) {
            this.keyCodes[i] = buffer.readUnsignedShort((byte) 122);
            byte b = buffer.readByte(1990478756);
            this.keyChars[i] = b == 0 ? 0 : CollisionOps.decodeCp1252(b, 494083856);
         }
      } else if (opcode == 3) {
         int count = buffer.readUnsignedByte((byte) 75);
         this.valueCodes = new int[count];
         this.valueChars = new char[count];
         for (int i = 0; i < count; i++) {
            this.valueCodes[i] = buffer.readUnsignedShort((byte) 25);
            byte b = buffer.readByte(72932204);
            this.valueChars[i] = 0 == b ? 0 : CollisionOps.decodeCp1252(b, 117904351);
         }
      }
   }

   // Sets bit 0x8000 on every stored code.
   void applyFlagChecked(int check) {
      try {
         // Because the bit is ORed in, a second pass changes nothing; e.g. 5 becomes 32773, while
         // 40000 already has the bit and stays 40000. The null checks skip a table that was never
         // read.
         if (null != this.valueCodes) {
            for (int i = 0; i < this.valueCodes.length; i++) {
               this.valueCodes[i] |= 32768;
            }
         }
         if (null != this.keyCodes) {
            for (int i = 0; i < this.keyCodes.length; i++) {
               this.keyCodes[i] |= 32768;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amu.f(" + ')');
      }
   }

   /**
    * Decodes one entry exactly like readEntry, minus the wrapper.
    */
   void readOpcodeEntry(ByteBuffer2 buffer, int opcode) {
      if (opcode == 1) {
         this.name = buffer.readString(1560878347);
      } else if (2 == opcode) {
         int count = buffer.readUnsignedByte((byte) -18);
         this.keyCodes = new int[count];
         this.keyChars = new char[count];
         for (int i = 0; i < count; i++) {
            this.keyCodes[i] = buffer.readUnsignedShort((byte) 73);
            byte b = buffer.readByte(-1078528678);
            this.keyChars[i] = b == 0 ? 0 : CollisionOps.decodeCp1252(b, 2133208291);
         }
      } else if (opcode == 3) {
         int count = buffer.readUnsignedByte((byte) 78);
         this.valueCodes = new int[count];
         this.valueChars = new char[count];
         for (int i = 0; i < count; i++) {
            this.valueCodes[i] = buffer.readUnsignedShort((byte) 29);
            byte b = buffer.readByte(607531661);
            this.valueChars[i] = 0 == b ? 0 : CollisionOps.decodeCp1252(b, -1033368363);
         }
      }
   }

   /**
    * Same first-match key lookup as findKeyCode.
    */
   public int lookupKeyCode(char c) {
      if (null == this.keyCodes) {
         return -1;
      }
      for (int i = 0; i < this.keyCodes.length; i++) {
         if (c == this.keyChars[i]) {
            return this.keyCodes[i];
         }
      }
      return -1;
   }

   /**
    * Same first-match key lookup as findKeyCode, returning -1 on a null table or no match.
    */
   public int getKeyCode(char c) {
      if (null == this.keyCodes) {
         return -1;
      }
      for (int i = 0; i < this.keyCodes.length; i++) {
         if (c == this.keyChars[i]) {
            return this.keyCodes[i];
         }
      }
      return -1;
   }

   /**
    * Decodes one entry exactly like decodeEntry.
    */
   void decodeOpcodeEntry(ByteBuffer2 buffer, int opcode) {
      if (opcode == 1) {
         this.name = buffer.readString(1560878347);
      } else if (2 == opcode) {
         int count = buffer.readUnsignedByte((byte) -101);
         this.keyCodes = new int[count];
         this.keyChars = new char[count];
         for (int i = 0; i < count; i++) {
            this.keyCodes[i] = buffer.readUnsignedShort((byte) 9);
            byte b = buffer.readByte(-1283655607);
            this.keyChars[i] = b == 0 ? 0 : CollisionOps.decodeCp1252(b, 1291709176);
         }
      } else if (opcode == 3) {
         int count = buffer.readUnsignedByte((byte) -33);
         this.valueCodes = new int[count];
         this.valueChars = new char[count];
         for (int i = 0; i < count; i++) {
            this.valueCodes[i] = buffer.readUnsignedShort((byte) 71);
            byte b = buffer.readByte(1050444690);
            this.valueChars[i] = 0 == b ? 0 : CollisionOps.decodeCp1252(b, -393276303);
         }
      }
   }

   /**
    * Leaves the arrays and name null, so every lookup returns -1 until an opcode 2 or 3 entry has
    * been decoded.
    */
   CharIndexTable() {
   }

   /**
    * Same 0x8000 pass as applyFlagChecked, value table first and then key table, without wrapping.
    */
   void applyFlag() {
      if (null != this.valueCodes) {
         for (int i = 0; i < this.valueCodes.length; i++) {
            this.valueCodes[i] |= 32768;
         }
      }
      if (null != this.keyCodes) {
         for (int i = 0; i < this.keyCodes.length; i++) {
            this.keyCodes[i] |= 32768;
         }
      }
   }

   /**
    * Identical in effect to applyFlag.
    */
   void applyFlagAlt() {
      if (null != this.valueCodes) {
         for (int i = 0; i < this.valueCodes.length; i++) {
            this.valueCodes[i] |= 32768;
         }
      }
      if (null != this.keyCodes) {
         for (int i = 0; i < this.keyCodes.length; i++) {
            this.keyCodes[i] |= 32768;
         }
      }
   }

   /**
    * Reads a widget id from the script state and passes three things to Cleanup.execUpdateFrame:
    * the entity that ModeCode.findEntity returns for that id, the ScriptOpHandler.sectors entry
    * for the id's upper 16 bits, and the state.
    */
   static final void dispatchOp(ScriptState state, int check) {
      try {
         // state.size is changed before it indexes state.indices, so the slot read is the one for
         // the new size.
         int widgetId = state.indices[((state.size -= -1045117277) * 1560878347)];
         // widgetId >> 16 keeps the upper 16 bits as the sectors index; e.g. 0x00050003 selects
         // sectors[5]. The shift is signed, so a negative id gives a negative index and throws.
         Cleanup.execUpdateFrame(ModeCode.findEntity(widgetId, (byte) 32), ScriptOpHandler.sectors[widgetId >> 16], state, (byte) 92);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "amu.gv(" + ')');
      }
   }
}
