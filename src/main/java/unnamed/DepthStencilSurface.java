/*
 * Wraps one native Direct3D depth-stencil surface made for a D3dRenderer and tracks its native
 * handle through the ResourceHandle interface. The constructor creates the surface and registers
 * this object with the renderer. halt and pulse release the handle at once and unregister.
 * releaseDeferred, freeDeferred and releaseLater only pass the handle to the renderer's
 * pushRelease queue. Every release path zeroes handle, so a second call does nothing.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class DepthStencilSurface implements ResourceHandle {

   final D3dRenderer device;

   final int width;

   final int height;

   final SpriteSize format;

   /**
    * Native surface pointer; 0 means it was never created or has already been released.
    */
   long handle;

   @Override
   public long getSurfaceHandle() {
      return this.handle;
   }

   @Override
   public int getMaxX() {
      return this.width;
   }

   @Override
   public int getPlane() {
      return this.height;
   }

   @Override
   public long getSurfaceLevel() {
      return this.handle;
   }

   @Override
   public void halt() {
      if (this.handle != 0L) {
         IUnknown.Release(this.handle);
         this.handle = 0L;
      }
      // Unregistering happens even when the handle was already zero, so halt after a deferred
      // release still detaches the object from the renderer.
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
   public int getMaxY() {
      return this.width;
   }

   @Override
   public void freeDeferred() {
      if (this.handle != 0L) {
         this.device.pushRelease(this.handle);
         this.handle = 0L;
      }
   }

   @Override
   public int getMaxZ() {
      return this.width;
   }

   @Override
   public int getMinX() {
      return this.width;
   }

   @Override
   public int getSize() {
      return this.width;
   }

   protected void finalize() {
      // Runs on collection. It queues the handle through the renderer instead of calling Release
      // here, and it does not unregister.
      this.releaseDeferred();
   }

   @Override
   public int getMinY() {
      return this.height;
   }

   @Override
   public void pulse() {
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
      // Registration happens even if CreateDepthStencilSurface returned 0; the release methods
      // then skip any native call.
      this.device.register(this);
   }

   void free() {
      this.releaseDeferred();
   }

   @Override
   public int getMinZ() {
      return this.height;
   }

   @Override
   public void releaseLater() {
      if (this.handle != 0L) {
         this.device.pushRelease(this.handle);
         this.handle = 0L;
      }
   }
}
