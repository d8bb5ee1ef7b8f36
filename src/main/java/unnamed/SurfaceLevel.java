/*
 * Represents one level of a D3DTexture as a surface and registers with that texture's renderer.
 * The native surface pointer is fetched from GetSurfaceLevel on the first getSurfaceHandle or
 * getSurfaceLevel call and cached. After a release, the next such call fetches it again. halt and
 * pulse release the pointer at once and unregister; freeDeferred, releaseLater, releaseDeferred,
 * reset and finalize hand it to the renderer's release queue. The size getters delegate to the
 * texture.
 */
package unnamed;

import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class SurfaceLevel implements RenderSurface3, ResourceHandle, TextureIterator {

    final int level;
    final D3DTexture texture;
    /**
     * Cached native surface pointer; 0 means not yet fetched, or already released.
     */
    long                 surface;

    @Override
    public void halt() {
        if (this.surface != 0L) {
            IUnknown.Release(this.surface);
            this.surface = 0L;
        }

        // Unregisters from the texture's renderer, the same renderer that registration used.
        this.texture.renderer.unregister(this);
    }

    @Override
    public int getMaxX() {
        // getMaxX, getWidth, getMaxY, getMaxZ and getMinX return the texture's height; getHeight,
        // getPlane, getMinY, getMinZ and getSize return its width.
        return this.texture.getHeight();
    }

    @Override
    public int getWidth() {
        return this.texture.getHeight();
    }

    @Override
    public long getSurfaceHandle() {
        // Fetches lazily, so a getter called after a deferred release gets a fresh pointer instead
        // of 0, unlike RenderTarget3.
        if (this.surface == 0L) {
            this.surface =
                    IDirect3DTexture.GetSurfaceLevel(this.texture.handle, this.level);
        }

        return this.surface;
    }

    @Override
    public void freeDeferred() {
        if (this.surface != 0L) {
            this.texture.renderer.pushRelease(this.surface);
            this.surface = 0L;
        }

    }

    /**
     * Makes no native call; the surface is fetched on first use.
     */
    SurfaceLevel(D3DTexture texture, int level) {
        this.level = level;
        this.texture = texture;
        this.texture.renderer.register(this);
    }

    @Override
    protected void finalize() {
        this.freeDeferred();
    }

    @Override
    public int getHeight() {
        return this.texture.getWidth();
    }

    @Override
    public int getPlane() {
        return this.texture.getWidth();
    }

    @Override
    public int getMinY() {
        return this.texture.getWidth();
    }

    @Override
    public int getMinZ() {
        return this.texture.getWidth();
    }

    @Override
    public void releaseLater() {
        if (this.surface != 0L) {
            this.texture.renderer.pushRelease(this.surface);
            this.surface = 0L;
        }

    }

    void reset() {
        this.freeDeferred();
    }

    @Override
    public void pulse() {
        if (this.surface != 0L) {
            IUnknown.Release(this.surface);
            this.surface = 0L;
        }

        this.texture.renderer.unregister(this);
    }

    @Override
    public int getSize() {
        return this.texture.getWidth();
    }

    @Override
    public long getSurfaceLevel() {
        if (this.surface == 0L) {
            this.surface =
                    IDirect3DTexture.GetSurfaceLevel(this.texture.handle, this.level);
        }

        return this.surface;
    }

    @Override
    public int getMaxY() {
        return this.texture.getHeight();
    }

    @Override
    public int getMaxZ() {
        return this.texture.getHeight();
    }

    @Override
    public int getMinX() {
        return this.texture.getHeight();
    }

    @Override
    public void releaseDeferred() {
        if (this.surface != 0L) {
            this.texture.renderer.pushRelease(this.surface);
            this.surface = 0L;
        }

    }
}
