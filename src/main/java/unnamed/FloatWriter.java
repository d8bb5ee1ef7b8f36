/*
 * Writes float values into the inherited data array as four bytes, taken from the raw bits that
 * Stream.floatToRawIntBits returns. Some methods put the least significant byte first and others
 * the most significant byte first. The offset field from ByteBuffer2 is the only state they share,
 * and each method updates it before storing each byte. A float written in one order must be read
 * back in that same order.
 */
package unnamed;

import jaclib.memory.Stream;

public class FloatWriter extends ByteBuffer2 {

   void writeFloatLittleEndian(float value) {
      int bits = Stream.floatToRawIntBits(value);
      // There is no capacity check. If data runs out part way, ArrayIndexOutOfBoundsException
      // leaves position already advanced past the bytes that were written.
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
      // Each store updates offset first and then indexes one below the decoded value, so each byte
      // goes into the slot just reserved. The shift selects the next higher byte of bits.
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
   }

   /**
    * Most significant byte first. For 1.0F, whose bits are 0x3F800000, the bytes written are 0x3F,
    * 0x80, 0x00, 0x00.
    */
   void writeFloatBigEndian(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
   }

   /**
    * Same byte order as writeFloatLittleEndian: 1.0F becomes 0x00, 0x00, 0x80, 0x3F.
    */
   void writeFloatLittleEndianAlt(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
   }

   /**
    * Same byte order as writeFloatBigEndian.
    */
   void writeFloatBigEndianAlt(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
   }

   /**
    * Same byte order as writeFloatBigEndian.
    */
   void writeFloatBigEndianBis(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
   }

   /**
    * The capacity is passed to ByteBuffer2. Nothing in this class grows data, so the capacity must
    * cover four bytes for every float written.
    */
   FloatWriter(int capacity) {
      super(capacity);
   }

   /**
    * Same byte order as writeFloatBigEndian.
    */
   void writeFloatBigEndianThird(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
   }

   /**
    * Same byte order as writeFloatLittleEndian.
    */
   void writeFloatLittleEndianBis(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
   }

   /**
    * Same byte order as writeFloatBigEndian.
    */
   void writeFloatBigEndianFourth(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
   }

   /**
    * Same byte order as writeFloatLittleEndian. For -2.0F, whose bits are 0xC0000000, the bytes
    * are 0x00, 0x00, 0x00, 0xC0.
    */
   void writeFloatLittleEndianThird(float value) {
      int bits = Stream.floatToRawIntBits(value);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)bits;
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 8);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 16);
      this.data[(this.offset += 629117209) * -129418455 - 1] = (byte)(bits >> 24);
   }
}
