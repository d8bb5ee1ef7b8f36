/*
 * Precomputes sine and cosine at 16384 equal steps around a full circle, so callers look up an
 * angle by its integer index from 0 to 16383.
 */
package unnamed;

public class SinCosTable {

   static final float[] sinTable = new float[16384];
   static final float[] cosTable = new float[16384];


   SinCosTable() throws Throwable {
      throw new Error();
   }

   static {
      // 2 * PI / 16384
      double angleStep = 0.0003834951969714103;

      for(int index = 0; index < 16384; ++index) {
         sinTable[index] = (float)Math.sin(index * angleStep);
         cosTable[index] = (float)Math.cos(index * angleStep);
      }

   }
}
