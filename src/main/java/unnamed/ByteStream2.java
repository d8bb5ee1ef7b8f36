/*
 * Wraps a ByteBuffer2 and answers the ResourceBase accessors from it. The three byte-returning
 * methods hand back the whole backing array only when the inherited ready flag is false and the
 * multiplied offset has reached the data length minus trailerLength; otherwise they throw. Every
 * int accessor computes the same value, the multiplied offset divided by that same usable length,
 * and returns 0 while no buffer is attached.
 */
package unnamed;

public class ByteStream2 extends ResourceBase
{

   /**
    * Count of bytes at the end of the data array that are left out of the usable length in every
    * check and ratio here.
    */
   byte trailerLength;

   ByteBuffer2 buffer;

   @Override
   byte[] readBytes(int dummy)
   {
      try
      {
         // The offset field is read through a constant multiplier before the comparison; when the
         // end has not been reached the RuntimeException thrown below is wrapped by this method's
         // catch.
         if(!this.ready && this.buffer.offset * -129418455 >= this.buffer.data.length - this.trailerLength)
         {
            return this.buffer.data;
         } else
         {
            throw new RuntimeException();
         }
      } catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, "aos.p(" + ')');
      }
   }

   @Override
   int readInt(int dummy)
   {
      try
      {
         if(null == this.buffer)
         {
            return 0;
         } else
         {
            // If data.length equals trailerLength the divisor is zero, and the ArithmeticException
            // from integer division is wrapped by the catch below.
            return this.buffer.offset * -56943612 / (this.buffer.data.length - this.trailerLength);
         }
      } catch(RuntimeException e)
      {
         throw ErrorWrapper.wrap(e, "aos.s(" + ')');
      }
   }

   @Override
   byte[] readAllBytes()
   {
    // Same test as readBytes, but a failed test throws an unwrapped RuntimeException.
    if(!this.ready && this.buffer.offset * -129418455 >= this.buffer.data.length - this.trailerLength) {
            return this.buffer.data;
        } else {
            throw new RuntimeException();
        }
   }

   @Override
   byte[] getData()
   {
    if(!this.ready && this.buffer.offset * -129418455 >= this.buffer.data.length - this.trailerLength) {
            return this.buffer.data;
        } else {
            throw new RuntimeException();
        }
   }

   @Override
   int getOffset()
   {
      // Same computation as readInt without the wrapping catch; the null check covers only buffer,
      // so a null data array still throws NullPointerException.
      return null == this.buffer? 0:this.buffer.offset * -56943612 / (this.buffer.data.length - this.trailerLength);
   }

   @Override
   int getLength()
   {
      return null == this.buffer?0:this.buffer.offset * -56943612 / (this.buffer.data.length - this.trailerLength);
   }

   @Override
   int getCapacity()
   {
      return null == this.buffer?0:this.buffer.offset * -56943612 / (this.buffer.data.length - this.trailerLength);
   }

   @Override
   int getPosition()
   {
      return null == this.buffer?0:this.buffer.offset * -56943612 / (this.buffer.data.length - this.trailerLength);
   }

   @Override
   int getMark()
   {
      return null == this.buffer?0:this.buffer.offset * -56943612 / (this.buffer.data.length - this.trailerLength);
   }

   @Override
   int getLimit()
   {
      return null == this.buffer?0:this.buffer.offset * -56943612 / (this.buffer.data.length - this.trailerLength);
   }

   ByteStream2()
   {
   }
}
