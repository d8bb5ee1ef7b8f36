/*
 * Abstract byte source with ready, dirty and closed flags. ready starts true and is volatile, so
 * writes to it are visible across threads.
 */
package unnamed;

public abstract class ResourceBase extends CodecBase {

   volatile boolean ready = true;
   boolean dirty;
   boolean closed;

   abstract int getOffset();

   abstract byte[] readBytes(int dummy);

   abstract int readInt(int dummy);

   abstract byte[] readAllBytes();

   abstract int getLength();

   abstract int getCapacity();

   abstract int getPosition();

   abstract int getMark();

   abstract int getLimit();

   abstract byte[] getData();
}
