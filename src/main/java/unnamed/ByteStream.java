/*
 * Reads and writes a byte buffer whose byte values pass through an IsaacCipher, and reads packed
 * bit fields from the same data. The cipher byte methods add the cipher's next word on write and
 * subtract it on read, so both ends must draw words in the same order. Bit access keeps its own
 * bitPosition: markBitPosition sets it from the byte offset, readBits advances it, and alignToByte
 * moves offset to the first whole byte after it.
 */
package unnamed;

public class ByteStream extends ByteBuffer2 {

   int bitPosition;

   /**
    * Keystream for the cipher byte methods. It must be set through setCipher before any of them
    * runs, or the call on it throws NullPointerException.
    */
   IsaacCipher cipher;

   // masks keeping the lowest n bits, indexed by n
   static final int[] BIT_MASKS = new int[] { 0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1 };

   public ByteStream(int var1) {
      super(var1);
   }

   /**
    * Advances offset, then stores the low 8 bits of var1 plus the cipher's next word. var2 is
    * unused, and each call draws one word.
    */
   public void writeEncryptedByte(int var1, byte var2) {
      try {
         this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(var1 + this.cipher.nextWord((byte) -62));
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "anr.jv(" + ')');
      }
   }

   /**
    * Peeks at the byte at offset without advancing it, and takes away the cipher's last word
    * instead of drawing a new one. The result is true when the top bit is set, so 200 gives true
    * and 100 gives false.
    */
   public boolean readBooleanFlag(int var1) {
      try {
         return (this.data[this.offset * -129418455] - this.cipher.lastWord((byte) 6) & 255) >= 128;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "anr.jh(" + ')');
      }
   }

   public int readSmart(byte var1) {
      try {
         int var2 = this.data[(this.offset += 629117209) * -129418455 - 1] - this.cipher.nextWord((byte) -108) & 255;
         // A first byte below 128 is the whole value and uses one cipher word. Otherwise its low 7
         // bits become the high byte above a second deciphered byte, so 129 then 5 gives (129 -
         // 128) << 8 + 5 = 261, up to 32767.
         return var2 < 128 ? var2 : (var2 - 128 << 8) + (this.data[(this.offset += 629117209) * -129418455 - 1] - this.cipher.nextWord((byte) -57) & 255);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "anr.js(" + ')');
      }
   }

   public void readBytes2(byte[] var1, int var2, int var3, int var4) {
      try {
         for(int var5 = 0; var5 < var3; ++var5) {
            var1[var2 + var5] = (byte)(this.data[(this.offset += 629117209) * -129418455 - 1] - this.cipher.nextWord((byte) -109));
         }

      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "anr.jt(" + ')');
      }
   }

   public void writeByte2(int var1) {
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(var1 + this.cipher.nextWord((byte) -111));
   }

   public int readBits(int var1, int var2) {
      try {
         // These are the byte holding the next bit and how many of its bits are unread. At bit
         // position 13 this is byte 1 with 3 bits left.
         int var3 = this.bitPosition * -2807699 >> 3;
         int var4 = 8 - (this.bitPosition * -2807699 & 7);
         int var5 = 0;
         this.bitPosition += var1 * 1154818405;

         int var6;
         // Bits come most significant first: each unread remainder of a byte is shifted above the
         // bits still to come. Reading 6 bits from position 5 takes the low 3 bits of byte 0
         // shifted left by 3, then the top 3 bits of byte 1.
         for(var6 = 0; var1 > var4; var4 = 8) {
            var6 += (this.data[var3++] & BIT_MASKS[var4]) << var1 - var4;
            var1 -= var4;
         }

         // When the remaining count fits the unread part exactly, those low bits are taken whole.
         // Otherwise the wanted bits sit at its top and are shifted down before masking.
         if(var4 == var1) {
            var5 = var6 + (this.data[var3] & BIT_MASKS[var4]);
         } else {
            var5 = var6 + (this.data[var3] >> var4 - var1 & BIT_MASKS[var1]);
         }

         return var5;
      } catch (RuntimeException var7) {
         throw ErrorWrapper.wrap(var7, "anr.jo(" + ')');
      }
   }

   public void alignToByte(byte var1) {
      try {
         // Rounds the bit position up to a whole byte, so 13 gives byte 2 and 16 stays at byte 2.
         // Byte reads resume there.
         this.offset = 629117209 * ((this.bitPosition * -2807699 + 7) / 8);
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "anr.ju(" + ')');
      }
   }

   public int getBitsAvailable(int var1, int var2) {
      try {
         // Gives the bits left before the end of a buffer of var1 bytes: with var1 10 and bit
         // position 45 this is 35.
         return var1 * 8 - this.bitPosition * -2807699;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "anr.jj(" + ')');
      }
   }

   public void setCipher(IsaacCipher var1, int var2) {
      try {
         this.cipher = var1;
      } catch (RuntimeException var5) {
         throw ErrorWrapper.wrap(var5, "anr.ja(" + ')');
      }
   }

   public void setCipher(IsaacCipher var1) {
      this.cipher = var1;
   }

   public void writeCipheredByte(int var1) {
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(var1 + this.cipher.nextWord((byte) -47));
   }

   public boolean readFlag() {
      return (this.data[this.offset * -129418455] - this.cipher.lastWord((byte) 90) & 255) >= 128;
   }

   public void markBitPosition(int var1) {
      try {
         // Sets the bit position from the current byte offset. Call it before readBits so that bit
         // reads start where byte reads stopped.
         this.bitPosition = 353173864 * this.offset;
      } catch (RuntimeException var4) {
         throw ErrorWrapper.wrap(var4, "anr.jd(" + ')');
      }
   }

   public void markBitPositionFromByte() {
      this.bitPosition = 353173864 * this.offset;
   }

   public int getBitsAvailableFor(int var1) {
      return var1 * 8 - this.bitPosition * -2807699;
   }

   public int readBitsChunk(int var1) {
      int var2 = this.bitPosition * -2807699 >> 3;
      int var3 = 8 - (this.bitPosition * -2807699 & 7);
      int var4 = 0;
      this.bitPosition += var1 * 1154818405;

      int var5;
      for(var5 = 0; var1 > var3; var3 = 8) {
         var5 += (this.data[var2++] & BIT_MASKS[var3]) << var1 - var3;
         var1 -= var3;
      }

      if(var3 == var1) {
         var4 = var5 + (this.data[var2] & BIT_MASKS[var3]);
      } else {
         var4 = var5 + (this.data[var2] >> var3 - var1 & BIT_MASKS[var1]);
      }

      return var4;
   }

   public void alignToByteEnd() {
      this.offset = 629117209 * ((this.bitPosition * -2807699 + 7) / 8);
   }

   public void alignToByteBoundary() {
      this.offset = 629117209 * ((this.bitPosition * -2807699 + 7) / 8);
   }

   public void readBytesRange(byte[] var1, int var2, int var3) {
      for(int var4 = 0; var4 < var3; ++var4) {
         var1[var2 + var4] = (byte)(this.data[(this.offset += 629117209) * -129418455 - 1] - this.cipher.nextWord((byte) -17));
      }

   }

   public int getBitsLeft(int var1) {
      return var1 * 8 - this.bitPosition * -2807699;
   }

   public int getBitsFree(int var1) {
      return var1 * 8 - this.bitPosition * -2807699;
   }

   /**
    * A big-endian int whose four bytes are each stored negated, as readUnsignedByteNeg2 reads one.
    */
   public int readIntNeg(int unused) {
      int value = 0;
      for(int i = 0; i < 4; ++i) {
         // The bitwise or binds looser than &, so each step is value << 8 | ((0 - byte) & 255). A
         // stored -1 yields 1.
         value = value << 8 | 0 - this.data[(this.offset += 629117209) * -129418455 - 1] & 255;
      }

      return value;
   }

   /**
    * Fills destination from index start + count - 1 down to start, as readBytesSub does without its
    * subtraction.
    */
   public void readBytesReversed(byte[] destination, int start, int count, int unused) {
      for(int index = start + count - 1; index >= start; --index) {
         // Copies raw bytes and draws no cipher word, unlike readBytesRange.
         destination[index] = this.data[(this.offset += 629117209) * -129418455 - 1];
      }
   }
}
