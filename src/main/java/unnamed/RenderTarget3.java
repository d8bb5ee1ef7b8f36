/*
 * Creates a Direct3D render target on the pool's device during construction, then registers with
 * the pool. Its dimensions, source and format are fixed; the format passed to the device comes
 * from D3dRenderer.depthFormatFor. halt and pulse release the handle at once and unregister.
 * freeDeferred, releaseDeferred, releaseLater, reset and finalize instead queue the handle on the
 * pool and leave the target registered.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IUnknown;

public class RenderTarget3 implements RenderSurface3 {

    final int width;
    final SpriteSize format;
    final D3dRenderer pool;
    final int height;
    final TileType source;
    /**
     * Native render target pointer; it becomes 0 after any release and is never recreated, so both
     * handle getters then return 0.
     */
    long                 handle;

    @Override
    public int getMaxX() {
        return this.width;
    }

    /**
     * Returns width, as getMaxX and getMaxZ do; getMinX, getMinY, getMinZ, getPlane and getSize
     * return height.
     */
    @Override
    public int getMaxY() {
        return width;
    }

    @Override
    public void halt() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }

        this.pool.unregister(this);
    }

    @Override
    public long getSurfaceHandle() {
        return handle;
    }

    @Override
    public int getPlane() {
        return this.height;
    }

    @Override
    public void freeDeferred() {
        if (this.handle != 0L) {
            this.pool.pushRelease(this.handle);
            this.handle = 0L;
        }

    }

    @Override
    protected void finalize() {
        this.freeDeferred();
    }

    @Override
    public int getMinY() {
        return height;
    }

    @Override
    public int getMinZ() {
        return this.height;
    }

    @Override
    public void pulse() {
        if (this.handle != 0L) {
            IUnknown.Release(this.handle);
            this.handle = 0L;
        }

        this.pool.unregister(this);
    }

    @Override
    public void releaseDeferred() {
        if (this.handle != 0L) {
            this.pool.pushRelease(this.handle);
            this.handle = 0L;
        }

    }

    @Override
    public int getMaxZ() {
        return width;
    }

    @Override
    public int getSize() {
        return height;
    }

    RenderTarget3(D3dRenderer pool, TileType source, SpriteSize format, int height,
                  int width, int multisample) {
        this.pool = pool;
        this.height = height;
        this.width = width;
        this.source = source;
        this.format = format;
        // Passes height, then width, then the derived format, the multisample value, and two fixed
        // trailing arguments.
        this.handle =
                IDirect3DDevice.CreateRenderTarget(this.pool.device, this.height, this.width, D3dRenderer.depthFormatFor(this.source, this.format), 0 + multisample,
                        0, false);
        // Registration happens only after the handle is created.
        this.pool.register(this);
    }

    void reset() {
        this.freeDeferred();
    }

    @Override
    public long getSurfaceLevel() {
        return handle;
    }

    @Override
    public void releaseLater() {
        if (this.handle != 0L) {
            this.pool.pushRelease(this.handle);
            this.handle = 0L;
        }

    }

    @Override
    public int getMinX() {
        return this.height;
    }
}
