/*
 * Attaches one level of a GL texture, through the stored texture target, to an attachment point of
 * the current framebuffer. Every attach-style method makes the same glFramebufferTexture2DEXT
 * call, and every size getter returns the owner's single size value, so width and height are
 * always equal; invalidate and dispose do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class FramebufferAttachment implements FramebufferTarget {
    final int textureTarget;
    final GlTexture owner;
    /**
     * Texture level passed as the last argument of glFramebufferTexture2DEXT.
     */
    final int level;

    @Override
    public void attach(int attachment) {
        // 36160 is GL_FRAMEBUFFER_EXT
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.textureTarget, this.owner.textureId, this.level);
    }

    @Override
    public void invalidate() {
    }

    @Override
    public int getHeight() {
        return this.owner.size;
    }

    @Override
    public int getWidth() {
        return this.owner.size;
    }

    @Override
    public int getSizeX() {
        return this.owner.size;
    }

    @Override
    public int getColumnCount() {
        return this.owner.size;
    }

    @Override
    public int getSpanX() {
        return this.owner.size;
    }

    @Override
    public int getExtentX() {
        return this.owner.size;
    }

    /**
     * Keeps only references: the texture id is read from owner at each attach call, so the next
     * attach sees any later change to owner.textureId.
     */
    FramebufferAttachment(GlTexture textureCube, int textureTarget, int level) {
        this.level = level;
        this.owner = textureCube;
        this.textureTarget = textureTarget;
    }

    @Override
    public void dispose() {
    }

    @Override
    public int getSizeY() {
        return this.owner.size;
    }

    @Override
    public void attachTo(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.textureTarget, this.owner.textureId, this.level);
    }

    @Override
    public void bindTo(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.textureTarget, this.owner.textureId, this.level);
    }

    @Override
    public void attachToFramebuffer(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.textureTarget, this.owner.textureId, this.level);
    }

    @Override
    public int getRowCount() {
        return this.owner.size;
    }

    @Override
    public void bindAsAttachment(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.textureTarget, this.owner.textureId, this.level);
    }

    @Override
    public void setAttachment(int attachment) {
        OpenGL.glFramebufferTexture2DEXT(36160, attachment, this.textureTarget, this.owner.textureId, this.level);
    }
}
