/*
 * Holds a square block of packed 32-bit ARGB pixels, blockSize by blockSize, and offers a
 * wrap-around shift of that block plus an optional 3x3 box blur run once in the constructor. Every
 * transform writes into the static scratch array shared by all instances and then swaps it with
 * pixels. The instance's previous array therefore becomes the scratch buffer for the next
 * transform on any instance. The index masks assume blockSize is a power of two, so the pixel
 * length is one too. The getters hand out the live array.
 */
package unnamed;

public class PixelBlur extends Node2 {
   int[] pixels;
   /**
    * Side length of the square block; the masks blockSize - 1 and pixels.length - 1 wrap indices
    * correctly only when it is a power of two.
    */
   final int blockSize;
   boolean dirty;
   final int width;
   int cursor;
   /**
    * Shared swap buffer, reallocated whenever its length differs from the pixels being
    * transformed; after each swap it holds the array the instance just gave up.
    */
   static int[] scratch;

   // Wrap-around shift of the square pixel block by dx columns and dy rows
   void shiftPixels(int dx, int dy) {
      if(dx != 0 || dy != 0) {
         if(scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int offsetX = dx;
         int columnMask = this.blockSize - 1;
         // The row offset is scaled to a flat index and the sum is masked by length - 1, which
         // wraps both directions; with blockSize 4, dy = -1 turns row start 0 into (0 - 4) & 15 =
         // 12, the last row.
         int offsetY = this.blockSize * dy;
         int indexMask = length - 1;

         for(int rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            int sourceRow = rowStart + offsetY & indexMask;

            for(int column = 0; column < this.blockSize; ++column) {
               // Each output pixel takes the one dx columns to its right in the source row; with
               // blockSize 4 and dx = 1, column 3 reads (3 + 1) & 3 = 0, so content moves left and
               // wraps.
               scratch[rowStart + column] = this.pixels[sourceRow + (column + offsetX & columnMask)];
            }
         }

         // Swapping instead of copying back means an array returned earlier by a getter now
         // belongs to scratch and is overwritten by the next transform.
         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   /**
    * Returns the live array, which a later shift replaces.
    */
   int[] getPixels() {
      return this.pixels;
   }

   /**
    * Identical in every step to shiftPixels, including the scratch swap.
    */
   void scrollPixels(int dx, int dy) {
      if(dx != 0 || dy != 0) {
         if(scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int offsetX = dx;
         int columnMask = this.blockSize - 1;
         int offsetY = this.blockSize * dy;
         int indexMask = length - 1;

         for(int rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            int sourceRow = rowStart + offsetY & indexMask;

            for(int column = 0; column < this.blockSize; ++column) {
               scratch[rowStart + column] = this.pixels[sourceRow + (column + offsetX & columnMask)];
            }
         }

         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   int[] getSource() {
      return this.pixels;
   }

   int[] getData() {
      return this.pixels;
   }

   void rotatePixels(int dx, int dy) {
      if(dx != 0 || dy != 0) {
         if(scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int offsetX = dx;
         int columnMask = this.blockSize - 1;
         int offsetY = this.blockSize * dy;
         int indexMask = length - 1;

         for(int rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            int sourceRow = rowStart + offsetY & indexMask;

            for(int column = 0; column < this.blockSize; ++column) {
               scratch[rowStart + column] = this.pixels[sourceRow + (column + offsetX & columnMask)];
            }
         }

         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   void circularShift(int dx, int dy) {
      if(dx != 0 || dy != 0) {
         if(scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int offsetX = dx;
         int columnMask = this.blockSize - 1;
         int offsetY = this.blockSize * dy;
         int indexMask = length - 1;

         for(int rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            int sourceRow = rowStart + offsetY & indexMask;

            for(int column = 0; column < this.blockSize; ++column) {
               scratch[rowStart + column] = this.pixels[sourceRow + (column + offsetX & columnMask)];
            }
         }

         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   void offsetPixels(int dx, int dy) {
      if(dx != 0 || dy != 0) {
         if(scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int length = this.pixels.length;
         int offsetX = dx;
         int columnMask = this.blockSize - 1;
         int offsetY = this.blockSize * dy;
         int indexMask = length - 1;

         for(int rowStart = 0; rowStart < length; rowStart += this.blockSize) {
            int sourceRow = rowStart + offsetY & indexMask;

            for(int column = 0; column < this.blockSize; ++column) {
               scratch[rowStart + column] = this.pixels[sourceRow + (column + offsetX & columnMask)];
            }
         }

         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }
   }

   /**
    * Keeps the passed array by reference; with blur set, the result ends up in the former scratch
    * array and the passed array becomes the shared scratch.
    */
   PixelBlur(int width, int height, int blockSize, int[] pixels, boolean blur) {
      this.width = width;
      this.blockSize = blockSize;
      this.pixels = pixels;
      if(blur) {
         // 3x3 box blur of each 8-bit channel, wrapping around the edges of the square block
         int[] alphaSums = new int[this.blockSize];
         int[] redSums = new int[this.blockSize];
         int[] greenSums = new int[this.blockSize];
         int[] blueSums = new int[this.blockSize];
         if(scratch == null || scratch.length != this.pixels.length) {
            scratch = new int[this.pixels.length];
         }

         int columns = this.blockSize;
         int rows = this.blockSize;
         int lastColumn = columns - 1;
         int lastRow = rows - 1;
         int area = columns * rows;
         // Reading starts just before row 1 and moves backwards. The three priming passes load row
         // 0, then wrap to the last row and the row above it, the three rows around the last row,
         // which is written first.
         int readIndex = 1 * columns;
         int trailIndex = readIndex;

         for(int pass = 2; pass >= 0; --pass) {
            for(int column = lastColumn; column >= 0; --column) {
               int pixel = this.pixels[--readIndex];
               alphaSums[column] += pixel >> 24 & 255;
               redSums[column] += pixel >> 16 & 255;
               greenSums[column] += pixel >> 8 & 255;
               blueSums[column] += pixel & 255;
            }

            if(readIndex == 0) {
               readIndex = area;
            }
         }

         // Output is written backwards from the end, last row and last column first, matching the
         // priming order.
         int writeIndex = area;

         for(int row = lastRow; row >= 0; --row) {
            int lead = 1;
            int trail = 1;
            int alphaSum = 0;
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;

            // Primes the horizontal window with column sums 0, last and last - 1, the three
            // columns around the last column.
            for(int tap = 2; tap >= 0; --tap) {
               --lead;
               alphaSum += alphaSums[lead];
               redSum += redSums[lead];
               greenSum += greenSums[lead];
               blueSum += blueSums[lead];
               if(lead == 0) {
                  lead = columns;
               }
            }

            for(int column = lastColumn; column >= 0; --column) {
               --lead;
               --trail;
               // Each channel is the plain average of nine values: eight reds of 255 and one of 0
               // give 2040 / 9 = 226. Sums stay at most 9 * 255 = 2295.
               int alpha = alphaSum / 9;
               int red = redSum / 9;
               int green = greenSum / 9;
               int blue = blueSum / 9;
               scratch[--writeIndex] = alpha << 24 | red << 16 | green << 8 | blue;
               alphaSum += alphaSums[lead] - alphaSums[trail];
               redSum += redSums[lead] - redSums[trail];
               greenSum += greenSums[lead] - greenSums[trail];
               blueSum += blueSums[lead] - blueSums[trail];
               if(lead == 0) {
                  lead = columns;
               }

               if(trail == 0) {
                  trail = columns;
               }
            }

            // Slides the vertical window up one row: readIndex adds the next row above and
            // trailIndex, begun at the end of row 0, removes the row leaving the window.
            for(int column = lastColumn; column >= 0; --column) {
               int incoming = this.pixels[--readIndex];
               int outgoing = this.pixels[--trailIndex];
               alphaSums[column] += (incoming >> 24 & 255) - (outgoing >> 24 & 255);
               redSums[column] += (incoming >> 16 & 255) - (outgoing >> 16 & 255);
               greenSums[column] += (incoming >> 8 & 255) - (outgoing >> 8 & 255);
               blueSums[column] += (incoming & 255) - (outgoing & 255);
            }

            if(readIndex == 0) {
               readIndex = area;
            }

            if(trailIndex == 0) {
               trailIndex = area;
            }
         }

         int[] previous = this.pixels;
         this.pixels = scratch;
         scratch = previous;
      }

   }
}
