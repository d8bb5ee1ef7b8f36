package unnamed;

/**
 * A surface a toolkit creates to draw into or attach to a frame buffer (Actor2's
 * create...Iterator methods; D3DTexture.createView returns one mip level of a texture, the GL
 * toolkit's RenderBuffer is one). Its size is read back in pixels.
 */
public interface TextureIterator {

    /**
     * Both sizes are in pixels; this interface reports no depth or format.
     */
    int getWidth();

    int getHeight();
}
