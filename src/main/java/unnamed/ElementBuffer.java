/*
 * Adapts BufferBase to the BufferAccessor interface almost entirely by forwarding. Reads and
 * updates of longs, clearing, resetting and flushing go straight to the superclass. Each size or
 * count query returns the superclass capacity, and the five SpriteSize getters all return the one
 * buffer field. The index-taking setters turn their index into a resize argument scaled by
 * buffer.height, so buffer must be set before any of them runs; the constructor supplies it along
 * with the context and the dynamic flag.
 */
package unnamed;

public class ElementBuffer extends BufferBase implements BufferAccessor {
   /**
    * The one SpriteSize this accessor holds; getBody, getHeader, getFooter, getIcon and getLabel
    * all return this same reference, and its height scales every resize argument.
    */
   SpriteSize buffer;

   @Override
   public void clearAll() {
      super.clearAll();
   }

   @Override
   public int getCapacity() {
      return super.getCapacity();
   }

   @Override
   public SpriteSize getBody() {
      return this.buffer;
   }

   @Override
   public int getSize() {
      return super.getCapacity();
   }

   @Override
   public boolean compareAndSetLong(int start, int count, long address) {
      // Neither this nor setLongIf compares anything itself; both pass the same arguments to
      // updateLong and return its result unchanged.
      return super.updateLong(start, count, address);
   }

   @Override
   public boolean setLongIf(int start, int count, long address) {
      return super.updateLong(start, count, address);
   }

   @Override
   public long readLong(int start, int count) {
      return super.readLong(start, count);
   }

   @Override
   public void reset() {
      super.reset();
   }

   /**
    * halt and pulse give the buffer name back to the owner.
    */
   @Override
   public void halt() {
      super.releaseGlName();
   }

   @Override
   public int getCount() {
      return super.getCapacity();
   }

   /**
    * Reports the full capacity, as do getSize and getCount; there is no separate count of used
    * elements.
    */
   @Override
   public int getIndex() {
      return super.getCapacity();
   }

   /**
    * The index is scaled by buffer.height times a fixed multiplier before being passed on as the
    * position. setHeight, setAlign and setScroll do the same.
    */
   @Override
   public void setOpacity(int index) {
      // The product is int arithmetic and wraps on overflow, so a large index or height can give a
      // negative argument; a height of 0 passes 0 for any index.
      super.resize(index * (this.buffer.height * 350993667));
   }

   @Override
   public void setHeight(int index) {
      super.resize(index * (this.buffer.height * 350993667));
   }

   @Override
   public boolean updateLong(int start, int count, long address) {
      return super.updateLong(start, count, address);
   }

   @Override
   public long peekLong(int start, int count) {
      // peekLong and peekLongAt are the same call as readLong, with the same arguments.
      return super.readLong(start, count);
   }

   @Override
   public long peekLongAt(int start, int count) {
      return super.readLong(start, count);
   }

   @Override
   public SpriteSize getHeader() {
      return this.buffer;
   }

   @Override
   public void setAlign(int index) {
      super.resize(index * (this.buffer.height * 350993667));
   }

   @Override
   public void flush() {
      super.flush();
   }

   @Override
   public SpriteSize getFooter() {
      return this.buffer;
   }

   @Override
   public SpriteSize getIcon() {
      return this.buffer;
   }

   @Override
   public SpriteSize getLabel() {
      return this.buffer;
   }

   @Override
   public void setScroll(int index) {
      super.resize(index * (this.buffer.height * 350993667));
   }

   ElementBuffer(RenderContext context, SpriteSize buffer, boolean dynamic) {
      // The fixed constant goes to BufferBase with the context and dynamic flag; buffer is
      // assigned only after super returns, and the setters throw NullPointerException if it is
      // null.
      super(context, 34963, dynamic);
      this.buffer = buffer;
   }

   @Override
   public void pulse() {
      // Unlike halt, which calls releaseGlName, this goes through releaseNameLater.
      super.releaseNameLater();
   }
}
