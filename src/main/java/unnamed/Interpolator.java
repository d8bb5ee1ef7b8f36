/*
 * Evaluates a piecewise curve of segments read from a ByteBuffer2, each given by a start value, an
 * end value and a duration in three parallel arrays. A read method such as readHeader, readExtra,
 * readTail, readLegacy or readBody fills the arrays and sets index to 0. computeSpeed and
 * computeVelocity then scale a linear blend for the segment at index. onStart, onFinish, reset and
 * onSegmentEnd all make the same change to index, which is the only cursor the readers and the
 * calculators share.
 */
package unnamed;

public class Interpolator extends BaseInterpolator {

   /**
    * Parallel to startValues and endValues, and the same length, count, after each read.
    */
   float[] durations;
   float[] endValues;
   /**
    * Kept encoded. Reads multiply it by -1915957179, and a stored 0 selects segment 0.
    */
   int index;
   float[] startValues;

   @Override
   float computeSpeed(float span, float lower, float upper) {
      // Progress through the current segment, clamped to [0, 1].
      float progress = this.progress / span;
      // If span is 0, a positive progress field gives Infinity, which is clamped to 1. A zero
      // progress field gives NaN, which fails both checks and is not clamped.
      if(progress < 0.0F) {
         progress = 0.0F;
      }

      if(progress > 1.0F) {
         progress = 1.0F;
      }

      // Example at index 0, with start 2, end 6, duration 5, span 10 and a progress field of 5:
      // progress is 0.5, the blend is 4, and the result is 4 * 10 / 5 = 8. A zero duration gives
      // Infinity or NaN, not an exception.
      return (
            this.startValues[-1915957179 * this.index]
               + progress
                  * (this.endValues[-1915957179 * this.index] - this.startValues[-1915957179 * this.index])
         )
         * (span / this.durations[this.index * -1915957179]);
   }

   /**
    * Moves to the previous segment without a bounds check. Reading at index -1 throws
    * ArrayIndexOutOfBoundsException in computeSpeed.
    */
   @Override
   void onSegmentEnd(byte guard) {
      try {
         this.index -= 1657159027;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anj.h(" + ')');
      }
   }

   /**
    * Same calculation as computeSpeed, with any RuntimeException wrapped.
    */
   @Override
   float computeVelocity(float span, float lower, float upper, byte guard) {
      try {
         float progress = this.progress / span;
         if(progress < 0.0F) {
            progress = 0.0F;
         }

         if(progress > 1.0F) {
            progress = 1.0F;
         }

         return (
               this.startValues[-1915957179 * this.index]
                  + progress
                     * (this.endValues[-1915957179 * this.index] - this.startValues[-1915957179 * this.index])
            )
            * (span / this.durations[this.index * -1915957179]);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anj.j(" + ')');
      }
   }

   /**
    * Same change to index as onSegmentEnd, without wrapping.
    */
   @Override
   void reset() {
      this.index -= 1657159027;
   }

   /**
    * Each entry is read as three floats in the fixed order start, end, duration, so the stream
    * layout must match that order. index is reset to the first segment. A count of 0 leaves empty
    * arrays, and computeSpeed then throws. A negative count throws before any data is read.
    */
   @Override
   void readHeader(ByteBuffer2 buffer, int count) {
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.durations = new float[count];
      this.index = 0;

      // The arrays are replaced before any read, so if the buffer throws part way, later entries
      // stay 0.
      for(int entry = 0; entry < count; ++entry) {
         this.startValues[entry] = buffer.readFloat((byte)1);
         this.endValues[entry] = buffer.readFloat((byte)1);
         this.durations[entry] = buffer.readFloat((byte)1);
      }

   }

   @Override
   void onFinish() {
      this.index -= 1657159027;
   }

   /**
    * The arrays remain null until a read method runs, so computeSpeed called before then throws
    * NullPointerException.
    */
   public Interpolator(CameraController controller) {
      super(controller);
      try {
         this.index = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anj.<init>(" + ')');
      }
   }

   /**
    * Same layout and steps as readHeader. A negative count or a failed read comes out wrapped by
    * ErrorWrapper.
    */
   @Override
   void readExtra(ByteBuffer2 buffer, int count, int guard) {
      try {
         this.startValues = new float[count];
         this.endValues = new float[count];
         this.durations = new float[count];
         this.index = 0;

         for(int entry = 0; entry < count; ++entry) {
            this.startValues[entry] = buffer.readFloat((byte)1);
            this.endValues[entry] = buffer.readFloat((byte)1);
            this.durations[entry] = buffer.readFloat((byte)1);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "anj.m(" + ')');
      }
   }

   /**
    * Same layout and steps as readHeader.
    */
   @Override
   void readTail(ByteBuffer2 buffer, int count) {
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.durations = new float[count];
      this.index = 0;

      for(int entry = 0; entry < count; ++entry) {
         this.startValues[entry] = buffer.readFloat((byte)1);
         this.endValues[entry] = buffer.readFloat((byte)1);
         this.durations[entry] = buffer.readFloat((byte)1);
      }

   }

   /**
    * Same layout and steps as readHeader.
    */
   @Override
   void readLegacy(ByteBuffer2 buffer, int count) {
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.durations = new float[count];
      this.index = 0;

      for(int entry = 0; entry < count; ++entry) {
         this.startValues[entry] = buffer.readFloat((byte)1);
         this.endValues[entry] = buffer.readFloat((byte)1);
         this.durations[entry] = buffer.readFloat((byte)1);
      }

   }

   /**
    * Same layout and steps as readHeader.
    */
   @Override
   void readBody(ByteBuffer2 buffer, int count) {
      this.startValues = new float[count];
      this.endValues = new float[count];
      this.durations = new float[count];
      this.index = 0;

      for(int entry = 0; entry < count; ++entry) {
         this.startValues[entry] = buffer.readFloat((byte)1);
         this.endValues[entry] = buffer.readFloat((byte)1);
         this.durations[entry] = buffer.readFloat((byte)1);
      }

   }

   /**
    * Same change to index as onSegmentEnd.
    */
   @Override
   void onStart() {
      this.index -= 1657159027;
   }
}
