package unnamed;

/**
 * What FramebufferAttachment2 offers: a texture level attached to a framebuffer, by attachment point, with its size.
 */
public interface FramebufferSurface {
    int getWidth();
    int getStorageWidth();
    void release();
    int getHeight();
    int getViewportWidth();
    int getAllocatedHeight();
    void dispose();
    void attachTexture(int attachment);
    void attachLevel(int attachment);
    void attach(int attachment);
    int getRenderWidth();
    int getRenderHeight();
    int getAllocatedWidth();
    void attachSurface(int attachment);
    void bindAttachment(int attachment);
}
