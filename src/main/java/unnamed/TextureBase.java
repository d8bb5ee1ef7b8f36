package unnamed;

import jagdx.IUnknown;

/**
 * Owns a native handle, where 0 means none held. Every release path zeroes it, so no handle is
 * released twice.
 */
public abstract class TextureBase implements Lifecycle {

   boolean releaseOnFree;
   final TileType device;
   final SpriteSize descriptor;
   long handle;
   final D3dRenderer pool;

   public void onBind(InstanceHolder holder) {
   }

   long getHandle() {
      return this.handle;
   }

   public void onUpdate(InstanceHolder holder) {
   }

   TextureBase(D3dRenderer pool, TileType device, SpriteSize descriptor, boolean releaseOnFree, int dummy) {
      this.handle = 0L;
      this.pool = pool;
      this.device = device;
      this.descriptor = descriptor;
      this.releaseOnFree = releaseOnFree;
      // Registers with the pool before any subclass constructor has run.
      this.pool.register(this);
   }

   void releaseHandle() {
      if(this.handle != 0L) {
         // Hands the handle to the pool for later release instead of releasing it here.
         this.pool.pushRelease(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   protected void finalize() {
      this.releaseHandle();
   }

   @Override
   public void halt() {
      // Releases immediately rather than through the pool, then unregisters. pulse does the same.
      if(this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.pool.unregister(this);
   }

   void releaseNative() {
      this.releaseHandle();
   }

   public void onDraw(InstanceHolder holder) {
   }

   public void onFrame(InstanceHolder holder) {
   }

   @Override
   public void pulse() {
      if(this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.pool.unregister(this);
   }

   public void onDispose(InstanceHolder holder) {
   }

   long getNativeHandle() {
      return this.handle;
   }
}
