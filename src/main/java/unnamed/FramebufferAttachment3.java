/*
 * Exposes one level of a TextureLayer as a framebuffer attachment. Each of the six set methods
 * makes the same glFramebufferTexture2DEXT call under framebuffer target 36160, binding the
 * layer's target, its texture id and the stored level to whatever attachment point the caller
 * passes. The getters report only the layer's size: three return its height and the other five its
 * width, read from the layer when called. halt and pulse do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment3 implements StateSetter {
    /**
     * Mip level handed to GL as the last argument of every attach call.
     */
    final int level;
    final TextureLayer texture;

    @Override
    public int getPlane() {
        return this.texture.height;
    }

    @Override
    public int getMinX() {
        return this.texture.width;
    }

    @Override
    public void setAlpha(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    @Override
    public void setRotation(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    @Override
    public void halt() {
    }

    @Override
    public int getSize() {
        return this.texture.height;
    }

    @Override
    public int getMinZ() {
        return this.texture.height;
    }

    @Override
    public int getMaxX() {
        return this.texture.width;
    }

    @Override
    public int getMaxY() {
        return this.texture.width;
    }

    @Override
    public int getMaxZ() {
        return this.texture.width;
    }

    @Override
    public void setZ(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    @Override
    public void pulse() {
    }

    @Override
    public void setLevel(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    @Override
    public void setBlendMode(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    @Override
    public int getMinY() {
        return this.texture.width;
    }

    @Override
    public void setWrap(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.texture.target, this.texture.textureId, this.level);
    }

    /**
     * Keeps the layer by reference, so later changes to its width, height, target or id show up in
     * the getters and in the next attach.
     */
    FramebufferAttachment3(TextureLayer texture, int level) {
        this.level = level;
        this.texture = texture;
    }
}
