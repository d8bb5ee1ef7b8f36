package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

/**
 * Wraps a native depth-stencil surface. A handle of 0 means nothing is held, and every release
 * path clears it, so a second call does nothing.
 */
public class DepthStencilSurface implements ResourceHandle {

   final D3dRenderer device;

   final int width;

   final int height;

   final SpriteSize format;

   long handle;

   @Override
   public long getHandle() {
      return this.handle;
   }

   @Override
   public int getWidth() {
      return this.width;
   }

   @Override
   public int getHeight() {
      return this.height;
   }

   @Override
   public long getNativePointer() {
      return this.handle;
   }

   @Override
   public void release() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }
      this.device.unregister(this);
   }

   @Override
   public void releaseDeferred() {
      if (this.handle != 0L) {
         this.device.pushRelease(this.handle);
         this.handle = 0L;
      }
   }

   @Override
   public int getSurfaceWidth() {
      return this.width;
   }

   @Override
   public void discard() {
      if (this.handle != 0L) {
         this.device.pushRelease(this.handle);
         this.handle = 0L;
      }
   }

   @Override
   public int getBufferWidth() {
      return this.width;
   }

   @Override
   public int getPixelWidth() {
      return this.width;
   }

   @Override
   public int getTargetWidth() {
      return this.width;
   }

   /**
    * Uses the deferred path, so the handle goes to the device's release queue rather than being
    * released on the finalizer thread.
    */
   protected void finalize() {
      this.releaseDeferred();
   }

   @Override
   public int getSurfaceHeight() {
      return this.height;
   }

   @Override
   public void destroy() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }
      this.device.unregister(this);
   }

   DepthStencilSurface(D3dRenderer device, SpriteSize format, int width, int height, int flags) {
      this.device = device;
      this.width = width;
      this.height = height;
      this.format = format;
      this.handle = IDirect3DDevice.CreateDepthStencilSurface(this.device.device, width, height, D3dRenderer.blendFormatFor(this.format), 0 + flags, 0, false);
      // Registers only after the native surface has been created.
      this.device.register(this);
   }

   void free() {
      this.releaseDeferred();
   }

   @Override
   public int getTargetHeight() {
      return this.height;
   }

   @Override
   public void dispose() {
      if (this.handle != 0L) {
         this.device.pushRelease(this.handle);
         this.handle = 0L;
      }
   }
}
