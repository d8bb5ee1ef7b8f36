/*
 * Reduces signed input values to one byte per grid cell in 12-bit fixed point, where 4096 stands
 * for 1.0. beginGrid or finish zero the write position and the sum. emitSample or writeValue feed
 * values: step 0 starts the sum, and later steps add squared distances from the sustain level,
 * weighted by a gain and by a shrinking decay weight. endGrid or reset store the cell and restore
 * the weight.
 */
package unnamed;

public class DecayEnvelope extends SampleCoderBase {

   int decayState;
   int level;
   int gain;
   int writeIndex;
   byte[] buffer;
   int accumulator;
   final int attackScale;
   final int sustainLevel;
   final int decayRate;

   @Override
   void endGrid() {
      // Restores the decay weight, then divides the sum by 16 and clamps it to 0..255. A sum of
      // 2304 stores 144, which the byte cast holds as -112, so readers mask with 0xFF. reset does
      // the same.
      this.decayState = this.decayRate;
      this.accumulator >>= 4;
      if (this.accumulator < 0) {
         this.accumulator = 0;
      }
      else if (this.accumulator > 255) {
         this.accumulator = 255;
      }

      this.putSampleB(writeIndex++, (byte)this.accumulator);
      this.accumulator = 0;
   }

   @Override
   void emitSample(int step, int value) {
      if (step != 0) {
         // Gain comes from the level left by the previous call and is clamped to 0..4096, so
         // nonzero steps rely on an earlier step 0 having set level.
         this.gain = this.level * this.attackScale >> 12;
         if (this.gain < 0) {
            this.gain = 0;
         }
         else if (this.gain > 4096) {
            this.gain = 4096;
         }

         this.level = this.sustainLevel - (value < 0 ? -value : value);
         this.level = this.level * this.level >> 12;
         this.level = this.level * this.gain >> 12;
         this.accumulator += this.level * this.decayState >> 12;
         // With decayRate below 4096 the weight shrinks geometrically: at a rate of 2048, a weight
         // of 2048 becomes 1024, then 512.
         this.decayState = this.decayState * this.decayRate >> 12;
      }
      else {
         // Step 0 replaces the sum. sustainLevel 4096 and value -1024 give 3072, squared down to
         // 2304, taken at full gain.
         this.level = this.sustainLevel - (value < 0 ? -value : value);
         this.level = this.level * this.level >> 12;
         this.gain = 4096;
         this.accumulator = this.level;
      }
   }

   DecayEnvelope(int first, int second, int third, int fourth, int fifth, float decayExponent, float sustain, float attack) {
      super(first, second, third, fourth, fifth);
      this.attackScale = (int)(attack * 4096.0f);
      this.sustainLevel = (int)(sustain * 4096.0f);
      // 0.5 to the power -decayExponent equals 2 to the power decayExponent, so -1 gives 2048 for
      // both the starting weight and the per-step rate.
      this.decayState = (int)(Math.pow(0.5, (double)(-decayExponent)) * 4096.0);
      this.decayRate = this.decayState;
   }

   void putSampleA(int index, byte value) {
      this.buffer[index] = value;
   }

   void putSampleB(int index, byte value) {
      this.buffer[index] = value;
   }

   @Override
   void beginGrid() {
      this.writeIndex = 0;
      this.accumulator = 0;
   }

   void putSampleC(int index, byte value) {
      this.buffer[index] = value;
   }

   void putSampleD(int index, byte value) {
      this.buffer[index] = value;
   }

   @Override
   void finish() {
      this.writeIndex = 0;
      this.accumulator = 0;
   }

   @Override
   void reset() {
      this.decayState = this.decayRate;
      this.accumulator >>= 4;
      if (this.accumulator < 0) {
         this.accumulator = 0;
      }
      else if (this.accumulator > 255) {
         this.accumulator = 255;
      }

      this.putSampleB(this.writeIndex++, (byte)this.accumulator);
      this.accumulator = 0;
   }

   @Override
   void writeValue(int step, int value) {
      if (step != 0) {
         this.gain = this.level * this.attackScale >> 12;
         if (this.gain < 0) {
            this.gain = 0;
         }
         else if (this.gain > 4096) {
            this.gain = 4096;
         }

         this.level = this.sustainLevel - (value < 0 ? -value : value);
         this.level = this.level * this.level >> 12;
         this.level = this.level * this.gain >> 12;
         this.accumulator += this.level * this.decayState >> 12;
         this.decayState = this.decayState * this.decayRate >> 12;
      }
      else {
         this.level = this.sustainLevel - (value < 0 ? -value : value);
         this.level = this.level * this.level >> 12;
         this.gain = 4096;
         this.accumulator = this.level;
      }
   }
}
