/*
 * Accumulates weighted sample values and emits one byte per group into outputBuffer. writeValue
 * and emitSample add value times a per-term weight, shifted right by 12, into accumulator. endGrid
 * and finish clamp the magnitude to 4095 and write its top eight bits as one byte at writeOffset,
 * then clear the accumulator. outputBuffer must be assigned before the first write, and reset or
 * beginGrid rewinds writeOffset.
 */
package unnamed;

public class PredictiveEncoder extends SampleCoderBase {
   final int[] weights = new int[tableSize];
   int writeOffset;
   byte[] outputBuffer;
   int accumulator;

   // Writes the value's unsigned byte halved and offset by 127; the index argument is not used.
   void writeEncodedSample(int index, byte value) {
      this.outputBuffer[this.writeOffset++] = (byte)(127 + ((value & 0xff) >> 1));
   }

   @Override
   void reset() {
      this.writeOffset = 0;
      this.accumulator = 0;
   }

   @Override
void endGrid() {
      this.accumulator = Math.abs(this.accumulator);
      // Clamping to 4095 keeps the value after the right shift by 4 at most 255; for example, 5000
      // becomes 4095, then 255, and is written as 254.
      if (this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeEncodedHeader(this.writeOffset++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }

   PredictiveEncoder(int first, int second, int third, int fourth, int fifth, float ratio) {
      super(first, second, third, fourth, fifth);

      // Weight of each term is ratio^term in 4.12 fixed point.
      for (int term = 0; term < tableSize; term++) {
         // The short cast wraps any weight of 32768 or more, which happens once ratio^term reaches
         // 8; for example, ratio 0.5 and term 2 give 1024.
         this.weights[term] = (short)((int)(Math.pow((double)ratio, (double)term) * 4096.0));
      }
   }

   void writeEncodedDelta(int index, byte value) {
      // Same mapping as writeEncodedSample: value -1 (0xff) becomes 127 + 127 = 254, and value 0
      // becomes 127.
      this.outputBuffer[this.writeOffset++] = (byte)(127 + ((value & 0xff) >> 1));
   }

   @Override
   void writeValue(int index, int value) {
      // The shift applies after the multiply, so a large value times a weight can overflow int; a
      // term at or beyond tableSize throws ArrayIndexOutOfBoundsException.
      this.accumulator += value * this.weights[index] >> 12;
   }

   void writeEncodedTail(int index, byte value) {
      this.outputBuffer[this.writeOffset++] = (byte)(127 + ((value & 0xff) >> 1));
   }

   void writeEncodedBlock(int index, byte value) {
      this.outputBuffer[this.writeOffset++] = (byte)(127 + ((value & 0xff) >> 1));
   }

   @Override
   void emitSample(int index, int value) {
      this.accumulator += value * this.weights[index] >> 12;
   }

   @Override
   void beginGrid() {
      this.writeOffset = 0;
      this.accumulator = 0;
   }

   @Override
void finish() {
      this.accumulator = Math.abs(this.accumulator);
      if (this.accumulator >= 4096) {
         this.accumulator = 4095;
      }

      this.writeEncodedHeader(this.writeOffset++, (byte)(this.accumulator >> 4));
      this.accumulator = 0;
   }

   void writeEncodedHeader(int index, byte value) {
      // Unlike the other writers, this one does not advance writeOffset; its callers pass the
      // offset and increment it themselves.
      this.outputBuffer[index] = (byte)(127 + ((value & 0xff) >> 1));
   }
}
