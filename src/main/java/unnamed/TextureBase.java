package unnamed;

import jagdx.IUnknown;

/**
 * Owns a native handle, where 0 means none held. Every release path zeroes it, so no handle is
 * released twice.
 */
public abstract class TextureBase implements Lifecycle {

   boolean mipmapped;
   final TileType format;
   final SpriteSize size;
   long handle;
   final D3dRenderer renderer;

   public void onPress(InstanceHolder holder) {
   }

   long getHandle() {
      return this.handle;
   }

   public void onRelease(InstanceHolder holder) {
   }

   TextureBase(D3dRenderer renderer, TileType format, SpriteSize size, boolean mipmapped, int dummy) {
      this.handle = 0L;
      this.renderer = renderer;
      this.format = format;
      this.size = size;
      this.mipmapped = mipmapped;
      // Registers with the renderer before any subclass constructor has run.
      this.renderer.register(this);
   }

   void releaseHandle() {
      if(this.handle != 0L) {
         // Hands the handle to the renderer for later release instead of releasing it here.
         this.renderer.pushRelease(this.handle);
         this.handle = 0L;
      }

   }

   @Override
   protected void finalize() {
      this.releaseHandle();
   }

   @Override
   public void halt() {
      // Releases immediately rather than through the renderer, then unregisters. pulse does the same.
      if(this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.renderer.unregister(this);
   }

   void releaseNative() {
      this.releaseHandle();
   }

   public void onDrag(InstanceHolder holder) {
   }

   public void onHover(InstanceHolder holder) {
   }

   @Override
   public void pulse() {
      if(this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }

      this.renderer.unregister(this);
   }

   public void onSelect(InstanceHolder holder) {
   }

   long getNativeHandle() {
      return this.handle;
   }
}
