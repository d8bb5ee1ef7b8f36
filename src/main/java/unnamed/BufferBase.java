/*
 * Holds the storage for one buffer of a RenderContext: an OpenGL buffer object when the owner
 * reports VBO support, otherwise a native heap allocation. Which one is in use is kept in glName:
 * -1 means nothing has been created yet, 0 means the heap fallback, and a positive value is the GL
 * buffer name. The sizing methods create the backing on first use and reallocate only when the
 * request exceeds capacity. The write, map and address methods then branch on glName, and a
 * mapping must be closed by one of the unmapping methods on the same target.
 */
package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public abstract class BufferBase implements PackedLongStore {
   /**
    * Scratch array shared by all instances to receive the name from glGenBuffersARB; it is read
    * right after the call.
    */
   static final int[] genNameBuffer = new int[1];
   int size;
   final RenderContext owner;
   final int target;
   static final int ELEMENT_ARRAY_TARGET = 34963;
   final boolean dynamic;
   /**
    * Reset to -1 by releaseGlName so that a later write or resize creates a new GL name.
    */
   int glName = -1;
   /**
    * Bytes actually allocated; it only ever grows, while size follows each request, so asking for
    * less keeps the larger store.
    */
   int capacity;
   NativeHeapBuffer heapBuffer;
   static final int ARRAY_TARGET = 34962;

   @Override
   public boolean updateLong(int offset, int length, long address) {
      // Uploads length bytes from the native address at offset, binding first because
      // glBufferSubData acts on whatever is bound to target; in heap mode it is a plain memory
      // copy, and the result is always true.
      this.ensureGlName();
      if(this.glName > 0) {
         OpenGL.glBindBufferARB(this.target, this.glName);
         OpenGL.glBufferSubDataARBa(this.target, offset, length, address);
      } else {
         this.heapBuffer.s.copy(this.heapBuffer.s() + offset, address, length);
      }

      return true;
   }

   @Override
   public long peekLong(int offset, int length) {
      // Binds and maps the whole buffer, returning the mapped base plus offset; length is not
      // used, and the mapping stays open until reset, clearAll or flush unmaps target.
      OpenGL.glBindBufferARB(this.target, this.glName);
      return OpenGL.glMapBufferARB(this.target, 35001) + offset;
   }

   @Override
   public int getIndex() {
      return this.size;
   }

   long getNativeAddress() {
      // Returns the heap base only in fallback mode (glName 0); with a GL buffer, or before any
      // name exists, it returns 0.
      return this.glName == 0?this.heapBuffer.s():0L;
   }

   void releaseGlName() {
      if(this.glName > 0) {
         // The owner receives the name and size for deletion; resetting to -1 lets ensureGlName
         // create a fresh name later, while heap mode (0) is left alone.
         this.owner.deleteBuffer(this.glName, this.size);
         this.glName = -1;
      }

   }

   void reserve(int newSize) {
      // On reallocation the GL path passes null data, so the new store has undefined contents, and
      // the heap path replaces heapBuffer with a new allocation. Example: with capacity 256,
      // reserve(1024) adds 768 to owner.bufferBytes, and a later reserve(128) only sets size to
      // 128.
      if(newSize > this.capacity) {
         this.ensureGlName();
         if(this.glName > 0) {
            OpenGL.glBindBufferARB(this.target, this.glName);
            // usage hint: 35040 for dynamic buffers, 35044 for static ones
            OpenGL.glBufferDataARBub(this.target, newSize, null, 0, this.dynamic?35040:35044);
            this.owner.bufferBytes += newSize - this.capacity;
         } else {
            this.heapBuffer = this.owner.nativeHeap.allocate(newSize, false);
         }

         this.capacity = newSize;
      }

      this.size = newSize;
   }

   @Override
   public long peekLongAt(int offset, int length) {
      OpenGL.glBindBufferARB(this.target, this.glName);
      return OpenGL.glMapBufferARB(this.target, 35001) + offset;
   }

   void grow(int newSize) {
      // Same steps as reserve, including the replacement of the store on reallocation.
      if(newSize > this.capacity) {
         this.ensureGlName();
         if(this.glName > 0) {
            OpenGL.glBindBufferARB(this.target, this.glName);
            OpenGL.glBufferDataARBub(this.target, newSize, null, 0, this.dynamic?35040:35044);
            this.owner.bufferBytes += newSize - this.capacity;
         } else {
            this.heapBuffer = this.owner.nativeHeap.allocate(newSize, false);
         }

         this.capacity = newSize;
      }

      this.size = newSize;
   }

   void resize(int newSize) {
      // Same steps as reserve.
      if(newSize > this.capacity) {
         this.ensureGlName();
         if(this.glName > 0) {
            OpenGL.glBindBufferARB(this.target, this.glName);
            OpenGL.glBufferDataARBub(this.target, newSize, null, 0, this.dynamic?35040:35044);
            this.owner.bufferBytes += newSize - this.capacity;
         } else {
            this.heapBuffer = this.owner.nativeHeap.allocate(newSize, false);
         }

         this.capacity = newSize;
      }

      this.size = newSize;
   }

   void allocateGlName() {
      // Same lazy creation as ensureGlName.
      if(this.glName < 0) {
         if(this.owner.vboSupported) {
            OpenGL.glGenBuffersARB(1, genNameBuffer, 0);
            this.glName = genNameBuffer[0];
            OpenGL.glBindBufferARB(this.target, this.glName);
         } else {
            this.glName = 0;
         }
      }

   }

   @Override
   protected void finalize() throws Throwable {
      // Returns any GL name to the owner when the object is collected.
      this.releaseGlName();
      super.finalize();
   }

   void bindBuffer() {
      // Binds only when VBOs are supported; in heap mode there is no GL name to bind.
      if(this.owner.vboSupported) {
         OpenGL.glBindBufferARB(this.target, this.glName);
      }

   }

   void releaseOnFinalize() throws Throwable {
      this.releaseGlName();
      super.finalize();
   }

   @Override
   public int getCount() {
      return this.size;
   }

   @Override
   public int getCapacity() {
      return this.size;
   }

   @Override
   public int getSize() {
      return this.size;
   }

   @Override
   public boolean setLongIf(int offset, int length, long address) {
      this.ensureGlName();
      if(this.glName > 0) {
         OpenGL.glBindBufferARB(this.target, this.glName);
         OpenGL.glBufferSubDataARBa(this.target, offset, length, address);
      } else {
         this.heapBuffer.s.copy(this.heapBuffer.s() + offset, address, length);
      }

      return true;
   }

   @Override
   public void reset() {
      // Unmaps whatever is mapped on target, closing a mapping opened by peekLong, peekLongAt or
      // readLong.
      OpenGL.glUnmapBufferARB(this.target);
   }

   void releaseNameLater() {
      if(this.glName > 0) {
         this.owner.deleteBuffer(this.glName, this.size);
         this.glName = -1;
      }

   }

   @Override
   public long readLong(int offset, int length) {
      OpenGL.glBindBufferARB(this.target, this.glName);
      return OpenGL.glMapBufferARB(this.target, 35001) + offset;
   }

   @Override
   public void clearAll() {
      OpenGL.glUnmapBufferARB(this.target);
   }

   BufferBase(RenderContext owner, int target, boolean dynamic) {
      this.owner = owner;
      this.target = target;
      this.dynamic = dynamic;
   }

   @Override
   public void flush() {
      OpenGL.glUnmapBufferARB(this.target);
   }

   void expand(int newSize) {
      if(newSize > this.capacity) {
         this.ensureGlName();
         if(this.glName > 0) {
            OpenGL.glBindBufferARB(this.target, this.glName);
            OpenGL.glBufferDataARBub(this.target, newSize, null, 0, this.dynamic?35040:35044);
            this.owner.bufferBytes += newSize - this.capacity;
         } else {
            this.heapBuffer = this.owner.nativeHeap.allocate(newSize, false);
         }

         this.capacity = newSize;
      }

      this.size = newSize;
   }

   // a GL buffer name when supported, otherwise 0 to fall back to the native heap
   void ensureGlName() {
      if(this.glName < 0) {
         if(this.owner.vboSupported) {
            OpenGL.glGenBuffersARB(1, genNameBuffer, 0);
            this.glName = genNameBuffer[0];
            // The new buffer is left bound to target.
            OpenGL.glBindBufferARB(this.target, this.glName);
         } else {
            this.glName = 0;
         }
      }

   }

   void ensureName() {
      if(this.glName < 0) {
         if(this.owner.vboSupported) {
            OpenGL.glGenBuffersARB(1, genNameBuffer, 0);
            this.glName = genNameBuffer[0];
            OpenGL.glBindBufferARB(this.target, this.glName);
         } else {
            this.glName = 0;
         }
      }

   }

   @Override
   public boolean compareAndSetLong(int offset, int length, long address) {
      this.ensureGlName();
      if(this.glName > 0) {
         OpenGL.glBindBufferARB(this.target, this.glName);
         OpenGL.glBufferSubDataARBa(this.target, offset, length, address);
      } else {
         this.heapBuffer.s.copy(this.heapBuffer.s() + offset, address, length);
      }

      return true;
   }

   long getHeapAddress() {
      return this.glName == 0?this.heapBuffer.s():0L;
   }
}
