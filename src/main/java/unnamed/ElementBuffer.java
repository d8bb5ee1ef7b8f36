package unnamed;

/**
 * Buffer wrapper whose accessor methods all forward to BufferBase; several names map to the same
 * underlying call.
 */
public class ElementBuffer extends BufferBase implements BufferAccessor {
   SpriteSize buffer;

   @Override
   public void dispose() {
      super.unbind();
   }

   @Override
   public int getCapacity() {
      return super.getCapacity();
   }

   @Override
   public SpriteSize getBuffer() {
      return this.buffer;
   }

   @Override
   public int getSize() {
      return super.getCapacity();
   }

   @Override
   public boolean writeRange(int start, int count, long address) {
      return super.fillRange(start, count, address);
   }

   @Override
   public boolean fillRange(int start, int count, long address) {
      return super.fillRange(start, count, address);
   }

   @Override
   public long readLong(int start, int count) {
      return super.readLong(start, count);
   }

   @Override
   public void unbind() {
      super.unbind();
   }

   /**
    * commit only rebinds; no data is written here.
    */
   @Override
   public void commit() {
      super.bind();
   }

   @Override
   public int getLimit() {
      return super.getCapacity();
   }

   /**
    * Reports the full capacity, as do getSize and getLimit; there is no separate count of used
    * elements.
    */
   @Override
   public int getUsed() {
      return super.getCapacity();
   }

   /**
    * The index is scaled by buffer.height times a fixed multiplier before being passed on as the
    * position. setPositionAlt, setMark and setIndex do the same.
    */
   @Override
   public void setPosition(int index) {
      super.setPosition(index * (this.buffer.height * 350993667));
   }

   @Override
   public void setPositionAlt(int index) {
      super.setPosition(index * (this.buffer.height * 350993667));
   }

   @Override
   public boolean copyRange(int start, int count, long address) {
      return super.fillRange(start, count, address);
   }

   @Override
   public long readLongRaw(int start, int count) {
      return super.readLong(start, count);
   }

   @Override
   public long readLongSafe(int start, int count) {
      return super.readLong(start, count);
   }

   @Override
   public SpriteSize getData() {
      return this.buffer;
   }

   @Override
   public void setMark(int index) {
      super.setPosition(index * (this.buffer.height * 350993667));
   }

   @Override
   public void detach() {
      super.unbind();
   }

   @Override
   public SpriteSize getHandle() {
      return this.buffer;
   }

   @Override
   public SpriteSize getStore() {
      return this.buffer;
   }

   @Override
   public SpriteSize getRaw() {
      return this.buffer;
   }

   @Override
   public void setIndex(int index) {
      super.setPosition(index * (this.buffer.height * 350993667));
   }

   ElementBuffer(RenderContext context, SpriteSize buffer, boolean dynamic) {
      // 34963 is GL_ELEMENT_ARRAY_BUFFER, the OpenGL target for index buffers.
      super(context, 34963, dynamic);
      this.buffer = buffer;
   }

   @Override
   public void bind() {
      super.bind();
   }
}
