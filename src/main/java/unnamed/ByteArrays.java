/*
 * Turns a byte[] or a ByteBuffer into a byte array, either whole or as a slice, through several
 * static helpers that share one contract: null input gives null, and any other type raises
 * IllegalArgumentException. The whole-array helpers return the given array or a copy of it, as the
 * copy flag says, but a ByteBuffer is always read into a new array. The slice helpers copy the
 * bytes from offset to offset+length. allocateTables is separate: it sizes two shared static
 * tables from renderer group counts.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public abstract class ByteArrays {

   static int counter;
   public static ResourceCache2 cache;


   /**
    * For a ByteBuffer the copy flag is ignored. A new array of capacity bytes is filled from
    * position 0, so the limit must equal the capacity or get throws BufferUnderflowException, and
    * the buffer's position is left at the end. For a byte[] with copy false, the caller shares the
    * input array.
    */
   public static byte[] asByteArray(Object object, boolean copy) {
      if(object == null) {
         return null;
      } else {
         byte[] bytes;
         byte[] result;
         if(object instanceof byte[]) {
            bytes = (byte[])object;
            if(copy) {
               result = Arrays.copyOf(bytes, bytes.length);
               return result;
            } else {
               return bytes;
            }
         } else if(object instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer)object;
            bytes = new byte[buffer.capacity()];
            buffer.position(0);
            buffer.get(bytes);
            return bytes;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Same contract as asByteArray, including the ByteBuffer rules.
    */
   public static byte[] asByteArrayB(Object object, boolean copy) {
      if(object == null) {
         return null;
      } else {
         byte[] bytes;
         byte[] result;
         if(object instanceof byte[]) {
            bytes = (byte[])object;
            if(copy) {
               result = Arrays.copyOf(bytes, bytes.length);
               return result;
            } else {
               return bytes;
            }
         } else if(object instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer)object;
            bytes = new byte[buffer.capacity()];
            buffer.position(0);
            buffer.get(bytes);
            return bytes;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Same contract as asByteArray, including the ByteBuffer rules.
    */
   public static byte[] asByteArrayC(Object object, boolean copy) {
      if(object == null) {
         return null;
      } else {
         byte[] bytes;
         byte[] result;
         if(object instanceof byte[]) {
            bytes = (byte[])object;
            if(copy) {
               result = Arrays.copyOf(bytes, bytes.length);
               return result;
            } else {
               return bytes;
            }
         } else if(object instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer)object;
            bytes = new byte[buffer.capacity()];
            buffer.position(0);
            buffer.get(bytes);
            return bytes;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Same contract as asByteArray, including the ByteBuffer rules.
    */
   public static byte[] asByteArrayD(Object object, boolean copy) {
      if(object == null) {
         return null;
      } else {
         byte[] bytes;
         byte[] result;
         if(object instanceof byte[]) {
            bytes = (byte[])object;
            if(copy) {
               result = Arrays.copyOf(bytes, bytes.length);
               return result;
            } else {
               return bytes;
            }
         } else if(object instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer)object;
            bytes = new byte[buffer.capacity()];
            buffer.position(0);
            buffer.get(bytes);
            return bytes;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * An array slice that runs past the end is padded with zeros: an array of 4 with offset 2 and
    * length 4 gives elements 2, 3, 0, 0. The same request on a ByteBuffer whose limit is 4 throws
    * BufferUnderflowException. A negative offset, or an offset past the array length, throws. The
    * buffer path moves the position to offset+length.
    */
   public static byte[] copyRange(Object object, int offset, int length) {
      if(null == object) {
         return null;
      } else if(object instanceof byte[]) {
         return Arrays.copyOfRange((byte[])object, offset, offset + length);
      } else if(object instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)object;
         byte[] bytes = new byte[length];
         buffer.position(offset);
         buffer.get(bytes, 0, length);
         return bytes;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Construction always fails: the Error thrown is not a RuntimeException, so it escapes the
    * catch and propagates.
    */
   ByteArrays() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wg.<init>(" + ')');
      }
   }

   /**
    * Same contract as asByteArray, including the ByteBuffer rules.
    */
   public static byte[] asByteArrayE(Object object, boolean copy) {
      if(object == null) {
         return null;
      } else {
         byte[] bytes;
         byte[] result;
         if(object instanceof byte[]) {
            bytes = (byte[])object;
            if(copy) {
               result = Arrays.copyOf(bytes, bytes.length);
               return result;
            } else {
               return bytes;
            }
         } else if(object instanceof ByteBuffer) {
            ByteBuffer buffer = (ByteBuffer)object;
            bytes = new byte[buffer.capacity()];
            buffer.position(0);
            buffer.get(bytes);
            return bytes;
         } else {
            throw new IllegalArgumentException();
         }
      }
   }

   /**
    * Same contract as copyRange, including zero padding for arrays and underflow for buffers.
    */
   public static byte[] copyRangeB(Object object, int offset, int length) {
      if(null == object) {
         return null;
      } else if(object instanceof byte[]) {
         return Arrays.copyOfRange((byte[])object, offset, offset + length);
      } else if(object instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)object;
         byte[] bytes = new byte[length];
         buffer.position(offset);
         buffer.get(bytes, 0, length);
         return bytes;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Same contract as copyRange, including zero padding for arrays and underflow for buffers.
    */
   public static byte[] copyRangeC(Object object, int offset, int length) {
      if(null == object) {
         return null;
      } else if(object instanceof byte[]) {
         return Arrays.copyOfRange((byte[])object, offset, offset + length);
      } else if(object instanceof ByteBuffer) {
         ByteBuffer buffer = (ByteBuffer)object;
         byte[] bytes = new byte[length];
         buffer.position(offset);
         buffer.get(bytes, 0, length);
         return bytes;
      } else {
         throw new IllegalArgumentException();
      }
   }

   /**
    * Both arrays are replaced on each call, so their earlier contents are dropped. The new
    * FrameContext slots start null and the flags start false. Any RuntimeException is rethrown
    * through ErrorWrapper.wrap, including NegativeArraySizeException when a count is negative.
    */
   public static void allocateTables(int i) {
      try {
         ScriptOpHandler.sectors = new FrameContext[GraphicsHelper.renderer.getGroupCount(-1248903412)];
         ObjectCache2.dirtyFlags = new boolean[GraphicsHelper.renderer.getGroupCount(-974277664)];
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "wg.e(" + ')');
      }
   }
}
