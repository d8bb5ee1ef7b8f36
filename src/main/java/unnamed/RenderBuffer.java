/*
 * Wraps one OpenGL renderbuffer object. A constructor generates and allocates it, multisampled or
 * not, with the internal format RenderContext derives from the format and sample type. The set
 * methods attach it to the framebuffer at an attachment point the caller gives, and the size
 * accessors report the fixed width and height. The GL name in handle is released either directly
 * by pulse or halt, or through the owning RenderContext by the releaseStorage methods and
 * finalize; each of these zeroes handle, so later calls do nothing.
 */
package unnamed;

import jaggl.OpenGL;

public class RenderBuffer implements TextureIterator, TextureCursor, ValueSink {

    /**
     * The owner receives released handles from the releaseStorage methods and finalize.
     */
    final RenderContext owner;
    final TileType format;
    final int width;
    final SpriteSize sampleInfo;
    final int height;
    int handle;

    /**
     * Leaves the new renderbuffer bound; samples is the sample count passed to the multisample
     * storage call.
     */
    RenderBuffer(RenderContext context, TileType format, SpriteSize type, int width, int height, int samples) {
        this.format = format;
        this.sampleInfo = type;
        this.width = width;
        this.height = height;
        this.owner = context;
        int[] buf = new int[1];
        // glGenRenderbuffersEXT writes the new name into the one-element array.
        OpenGL.glGenRenderbuffersEXT(1, buf, 0);
        this.handle = buf[0];
        OpenGL.glBindRenderbufferEXT('\u8d41', this.handle);
        OpenGL.glRenderbufferStorageMultisampleEXT('\u8d41', samples, RenderContext.getInternalFormat(this.format, this.sampleInfo), width, height);
    }

    RenderBuffer(RenderContext context, TileType format, SpriteSize type, int width, int height) {
        this.format = format;
        this.sampleInfo = type;
        this.width = width;
        this.height = height;
        this.owner = context;
        int[] buf = new int[1];
        OpenGL.glGenRenderbuffersEXT(1, buf, 0);
        this.handle = buf[0];
        OpenGL.glBindRenderbufferEXT('\u8d41', this.handle);
        // Same as the multisampled constructor, but allocates single-sample storage.
        OpenGL.glRenderbufferStorageEXT('\u8d41', RenderContext.getInternalFormat(this.format, this.sampleInfo), width, height);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    /**
     * getMaxY, getMaxX, getMinX, getSize and getMaxZ return width. getMinY, getMinZ and getPlane
     * return height, as FramebufferAttachment3's getMinX and getMinZ do.
     */
    @Override
    public int getMaxY() {
        return this.width;
    }

    @Override
    public int getMaxX() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getMinY() {
        return this.height;
    }

    @Override
    public int getSize() {
        return this.width;
    }

    @Override
    public int getPlane() {
        return this.height;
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
    public int getMinZ() {
        return this.height;
    }

    @Override
    public void pulse() {
        // Deletes the GL object directly without telling the owner. Zeroing handle makes repeat
        // calls and later releases no-ops.
        if(this.handle != 0) {
            int[] referencedHandle = new int[]{this.handle};
            OpenGL.glDeleteRenderbuffersEXT(1, referencedHandle, 0);
            this.handle = 0;
        }

    }

    @Override
    public void halt() {
        if(this.handle != 0) {
            int[] referencedHandle = new int[]{this.handle};
            OpenGL.glDeleteRenderbuffersEXT(1, referencedHandle, 0);
            this.handle = 0;
        }

    }

    @Override
    public void setRate(int attachment) {
        // Attaches to the framebuffer target using the current handle. After a release that handle
        // is 0, which in GL detaches whatever is attached at that point.
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, '\u8d41', this.handle);
    }

    @Override
    public void setVolume(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, '\u8d41', this.handle);
    }

    @Override
    public void setBalance(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, '\u8d41', this.handle);
    }

    @Override
    public void setLevel(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, '\u8d41', this.handle);
    }

    @Override
    public void setWeight(int attachment) {
        OpenGL.glFramebufferRenderbufferEXT(36160, attachment, '\u8d41', this.handle);
    }

    @Override
    protected void finalize() throws Throwable {
        // Garbage collection hands any live handle to the owner through releaseStorageCopy before
        // the superclass finalizer runs.
        this.releaseStorageCopy();
        super.finalize();
    }

    void finalizeBuffer() throws Throwable {
        this.releaseStorageCopy();
        super.finalize();
    }

    void releaseStorage() {
        if(this.handle != 0) {
            // Passes the owner the handle and a size: width times height times factors taken from
            // the sample type and the format.
            this.owner.releaseRenderbuffer(this.handle, this.width * this.height * (this.sampleInfo.height * 350993667) * (this.format.level * 940462735));
            this.handle = 0;
        }

    }

    void releaseStorageAlt() {
        if(this.handle != 0) {
            this.owner.releaseRenderbuffer(this.handle, this.width * this.height * (this.sampleInfo.height * 350993667) * (this.format.level * 940462735));
            this.handle = 0;
        }

    }

    void releaseStorageCopy() {
        if(this.handle != 0) {
            this.owner.releaseRenderbuffer(this.handle, this.width * this.height * (this.sampleInfo.height * 350993667) * (this.format.level * 940462735));
            this.handle = 0;
        }

    }

    void releaseStorageAlt2() {
        if(this.handle != 0) {
            this.owner.releaseRenderbuffer(this.handle, this.width * this.height * (this.sampleInfo.height * 350993667) * (this.format.level * 940462735));
            this.handle = 0;
        }

    }
}
