/*
 * Builds an array of XpLevelTable records from file bytes supplied by a ComponentEnv, indexed by
 * each record's base level, and exposes it through size, lookup and iterator methods. The
 * constructor fetches the bytes and hands them to decodeEntries; decodeSection, decodeRecords and
 * decodeBlock read the same format. Every decode reads opcodes until a 0 byte, and each opcode 1
 * block replaces the whole array. The class also carries a substring opcode handler and a
 * bit-length helper.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

public class DefinitionTable implements Iterable
{

   /**
    * Slot i holds the record whose base level is i, or null when no record had that level. The
    * length is the highest base level plus one.
    */
   XpLevelTable[] entries;
   
   public Iterator iterateEntries() 
   {
      return new ItemIterator(this.entries);
   }

   void decodeEntries(ByteBuffer2 buffer, int dummy)
   {
      try
      {
         while(true)
         {
            // Opcode 0 ends decoding and opcode 1 carries a record block. Any other byte is
            // consumed with no payload, and the loop reads the next opcode.
            int opcode = buffer.readUnsignedByte((byte) 29);
            if(0 == opcode)
            {
               return;
            }

            if(opcode == 1)
            {
               int count = buffer.readUnsignedByte((byte) 45);
               int maxLevel = 0;
               LinkedList list = new LinkedList();

               for(int i = 0; i < count; ++i)
               {
                  // Each record is a baseLevel byte, an unsigned short amount, a flags byte, an
                  // extra byte present only when flags bit 2 is set, and an enabled byte that
                  // counts as true only when it equals 1. With flags 3, firstFlag is true and one
                  // extra byte follows; with flags 0, extra stays 0.
                  int baseLevel = buffer.readUnsignedByte((byte) 124);
                  int amount = buffer.readUnsignedShort((byte) 72);
                  int flags = buffer.readUnsignedByte((byte) 44);
                  boolean firstFlag = 0 != (flags & 1);
                  int extra = 0;
                  if(0 != (flags & 2))
                  {
                     extra = buffer.readUnsignedByte((byte) -90);
                  } 

                  boolean enabled = buffer.readUnsignedByte((byte) 42) == 1;
                  list.add(new XpLevelTable(baseLevel, amount, firstFlag, enabled, extra));
                  // maxLevel starts at 0, so a block with count 0 still yields an array of length
                  // 1 holding null.
                  if(baseLevel > maxLevel)
                  {
                     maxLevel = baseLevel;
                  }
               } 

               // The array can be allocated only after every record is read, because its length
               // depends on the largest base level. When two records share a base level, the slot
               // keeps the one read last. If the stream holds no opcode 1 block, this method never
               // assigns entries.
               this.entries = new XpLevelTable[1 + maxLevel];
               Iterator iterator = list.iterator();

               while(iterator.hasNext())
               {
                  XpLevelTable entry = (XpLevelTable)iterator.next();
                  this.entries[entry.getBaseLevel((byte) 0)] = entry;
               } 
            } 
         } 
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ty.p(").append(')').toString());
      }
   } 

   public int size(byte dummy)
   {
      try
      {
         // Reports the array length, which is the highest base level plus one, not the number of
         // records decoded.
         return this.entries.length;
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ty.s(").append(')').toString());
      }
   }

   public XpLevelTable getEntry(int index, byte dummy)
   {
      try
      {
         // Gives null for a level that has no record. An index past the end raises
         // ArrayIndexOutOfBoundsException, which ErrorWrapper wraps.
         return this.entries[index];
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ty.i(").append(')').toString());
      }
   } 

   /**
    * Reads the same opcode format as decodeEntries, but a RuntimeException here reaches the caller
    * unwrapped.
    */
   void decodeSection(ByteBuffer2 buffer) 
   {
      while(true) 
      { 
         // read first val of buffer
         int opcode = buffer.readUnsignedByte((byte) 63);
         if(0 == opcode) 
         { 
            return;
         } 

         if(opcode == 1) 
         {

            int count = buffer.readUnsignedByte((byte) -57);
            int maxLevel = 0;
            LinkedList list = new LinkedList();
            
            for(int i = 0; i < count; ++i) 
            {
               // read buffer
               int baseLevel = buffer.readUnsignedByte((byte) 8);
               int amount = buffer.readUnsignedShort((byte) 69);
               int flags = buffer.readUnsignedByte((byte) 53);
               boolean firstFlag = 0 != (flags & 1);
               int extra = 0;
               if(0 != (flags & 2)) 
               {
                  extra = buffer.readUnsignedByte((byte) 36);
               }
               boolean enabled = buffer.readUnsignedByte((byte) 20) == 1;
               list.add(new XpLevelTable(baseLevel, amount, firstFlag, enabled, extra));
               if(baseLevel > maxLevel) 
               {
                  maxLevel = baseLevel;
               }
            }

            this.entries = new XpLevelTable[1 + maxLevel];
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) 
            {
               XpLevelTable entry = (XpLevelTable)iterator.next();
               this.entries[entry.getBaseLevel((byte) 0)] = entry;
            }

         }
      }
   }

   /**
    * Unwrapped counterpart of getEntry: an out-of-range index throws directly.
    */
   public XpLevelTable entryAt(int index)
   {
      return this.entries[index];
   }

   public Iterator iterateAll()
   {
      return new ItemIterator(this.entries);
   }

   /**
    * Same format and behaviour as decodeSection.
    */
   void decodeRecords(ByteBuffer2 buffer) 
   {
      while(true) 
      { 
         // read first val of buffer
         int opcode = buffer.readUnsignedByte((byte) 1);
         if(0 == opcode) 
         { 
            return;
         } 

         if(opcode == 1) 
         {

            int count = buffer.readUnsignedByte((byte) -28);
            int maxLevel = 0;
            LinkedList list = new LinkedList();
            
            for(int i = 0; i < count; ++i) 
            {
               // read buffer
               int baseLevel = buffer.readUnsignedByte((byte) 82);
               int amount = buffer.readUnsignedShort((byte) 54);
               int flags = buffer.readUnsignedByte((byte) 11);
               boolean firstFlag = 0 != (flags & 1);
               int extra = 0;
               if(0 != (flags & 2)) 
               {
                  extra = buffer.readUnsignedByte((byte) -121);
               }
               boolean enabled = buffer.readUnsignedByte((byte) 39) == 1;
               list.add(new XpLevelTable(baseLevel, amount, firstFlag, enabled, extra));
               if(baseLevel > maxLevel) 
               {
                  maxLevel = baseLevel;
               }
            }

            this.entries = new XpLevelTable[1 + maxLevel];
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) 
            {
               XpLevelTable entry = (XpLevelTable)iterator.next();
               this.entries[entry.getBaseLevel((byte) 0)] = entry;
            }

         }
      }
   }

   /**
    * Same format and behaviour as decodeSection.
    */
   void decodeBlock(ByteBuffer2 buffer) 
   {
      while(true) 
      { 
         // read first val of buffer
         int opcode = buffer.readUnsignedByte((byte) -13);
         if(0 == opcode) 
         { 
            return;
         } 

         if(opcode == 1) 
         {

            int count = buffer.readUnsignedByte((byte) -41);
            int maxLevel = 0;
            LinkedList list = new LinkedList();
            
            for(int i = 0; i < count; ++i) 
            {
               // read buffer
               int baseLevel = buffer.readUnsignedByte((byte) 22);
               int amount = buffer.readUnsignedShort((byte) 123);
               int flags = buffer.readUnsignedByte((byte) 11);
               boolean firstFlag = 0 != (flags & 1);
               int extra = 0;
               if(0 != (flags & 2)) 
               {
                  extra = buffer.readUnsignedByte((byte) -40);
               }
               boolean enabled = buffer.readUnsignedByte((byte) 34) == 1;
               list.add(new XpLevelTable(baseLevel, amount, firstFlag, enabled, extra));
               if(baseLevel > maxLevel) 
               {
                  maxLevel = baseLevel;
               }
            }

            this.entries = new XpLevelTable[1 + maxLevel];
            Iterator iterator = list.iterator();

            while(iterator.hasNext()) 
            {
               XpLevelTable entry = (XpLevelTable)iterator.next();
               this.entries[entry.getBaseLevel((byte) 0)] = entry;
            }

         }
      }
   }

   public DefinitionTable(ComponentEnv reader)
   {
      try
      {
         byte[] data = reader.getFileBytes(LevelType.TYPE_NINE.value * -852930603, (byte) -50);
         // With no bytes for this file the table has length 0, so iteration yields nothing and
         // every lookup fails on its index.
         if(null == data)
         {
            this.entries = new XpLevelTable[0];
         }
          else 
         {
            ByteBuffer2 buffer = new ByteBuffer2(data);
            this.decodeEntries(buffer, 513078491);
         }
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ty.<init>(").append(')').toString());
      }
   }

   public int count()
   {
      return this.entries.length;
   }

   public XpLevelTable lookup(int index)
   {
      return this.entries[index];
   }

   @Override
   public Iterator iterator()
   {
      try
      {
         // Each call builds a new ItemIterator over the array current at that moment. A later
         // decode assigns a new array and leaves arrays already handed out unchanged.
         return new ItemIterator(this.entries);
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ty.iterator(").append(')').toString());
      }
   }

   static final void opSubstring(ScriptState state, byte dummy)
   {
      try
      {
         // The text comes from state.values, and start then end come from two neighbouring slots
         // of state.indices; the result goes back into state.values. substring counts start
         // inclusive and end exclusive, so "abcdef" with 1 and 4 gives "bcd". A bad range throws
         // StringIndexOutOfBoundsException, which ErrorWrapper wraps.
         String text = (String)state.values[(state.cursor -= 156841511) * 217504151];
         int start = state.indices[1560878347 * (state.size -= -2090234554)];
         int end = state.indices[1560878347 * state.size + 1];
         state.values[(state.cursor += 156841511) * 217504151 - 1] = text.substring(start, end);
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ty.abu(").append(')').toString());
      }
   } 

   public static int highestBit(int value, int dummy)
   {
      try
      {
         // Counts the bits needed to write value in binary by shifting in steps of 16, 8, 4, 2 and
         // 1 bits. For 5, the 2-bit step leaves 1 with bits 2 and the 1-bit step leaves 0 with
         // bits 3, so 3 is returned. 0 gives 0, 255 gives 8, and any negative value gives 32,
         // because the unsigned shifts treat the sign bit as bit 32.
         int bits = 0;
         if(value < 0 || value >= 65536)
         {
            value >>>= 16;
            bits += 16;
         } 

         if(value >= 256)
         {
            value >>>= 8;
            bits += 8;
         } 

         if(value >= 16)
         {
            value >>>= 4;
            bits += 4;
         } 

         if(value >= 4)
         {
            value >>>= 2;
            bits += 2;
         } 

         if(value >= 1)
         {
            value >>>= 1;
            ++bits;
         } 

         // After the last step value is 0 or 1, so adding it counts the top bit when one remains.
         return value + bits;
      }
      catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("ty.c(").append(')').toString());
      }
   } 
}
