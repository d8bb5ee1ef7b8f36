/*
 * Builds a six-face ARGB cube texture and routes message callbacks either to renderer binding or
 * to base-class cleanup. Faces go one at a time through the renderer's shared scratch buffer, and
 * each face is uploaded before the next one overwrites it.
 */
package unnamed;

import jagdx.IDirect3DCubeTexture;
import jagdx.IDirect3DDevice;

import java.nio.ByteBuffer;

/**
 * Six-face cube texture uploaded face by face.
 */
public class CubeTexture extends TextureBase implements MessageHandler {
    final int faceSize;

    CubeTexture(D3dRenderer d3dRenderer, int size, boolean useMipmaps, int[][] pixelData) {
        // The size argument counts pixels over all six faces, so 64 gives 24576. Mipmaps are used
        // only when they are requested and the renderer also supports them.
        super(d3dRenderer, TileType.ARGB, SpriteSize.SIZE_5_1, useMipmaps && d3dRenderer.autoMipmapSupported, size * size * 6);
        this.faceSize = size;
        if (mipmapped) {
            this.handle = IDirect3DDevice.CreateCubeTexture(renderer.device, this.faceSize, 0, 1024, 21, 1);
        } else {
            this.handle = IDirect3DDevice.CreateCubeTexture(renderer.device, this.faceSize, 1, 0, 21, 1);
        }

        ByteBuffer buffer = renderer.scratchBuffer;

        for (int face = 0; face < 6; ++face) {
            // Clearing resets the position, so the int view fills the buffer from its start before
            // Upload reads from renderer.bufferAddress.
            buffer.clear();
            buffer.asIntBuffer().put(pixelData[face]);
            // Row pitch is faceSize * 4 bytes because each pixel is one int, so a 64-pixel face
            // has a pitch of 256.
            IDirect3DCubeTexture.Upload(this.handle, face, 0, 0, 0, this.faceSize, this.faceSize, this.faceSize * 4, 0, renderer.bufferAddress);
        }

    }

    /**
     * onClear, onReset, onFocus, onBlur and onScroll bind this texture, while every callback
     * taking an InstanceHolder forwards it to the base onRelease.
     */
    @Override
    public void onClear() {
        renderer.bindTexture(this);
    }

    @Override
    public void onPress(InstanceHolder msg) {
        super.onRelease(msg);
    }

    @Override
    public void onReset() {
        renderer.bindTexture(this);
    }

    @Override
    public void onRelease(InstanceHolder msg) {
        super.onRelease(msg);
    }

    /**
     * onEnter and onExit free the native texture through the base class.
     */
    @Override
    public void onEnter() {
        super.releaseNative();
    }

    @Override
    public void onDrag(InstanceHolder msg) {
        super.onRelease(msg);
    }

    @Override
    public void onExit() {
        super.releaseNative();
    }

    @Override
    public void onFocus() {
        renderer.bindTexture(this);
    }

    @Override
    public void onHover(InstanceHolder msg) {
        super.onRelease(msg);
    }

    @Override
    public void onBlur() {
        renderer.bindTexture(this);
    }

    @Override
    public void onSelect(InstanceHolder msg) {
        super.onRelease(msg);
    }

    @Override
    public void onScroll() {
        renderer.bindTexture(this);
    }
}
