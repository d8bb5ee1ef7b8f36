package unnamed;

/**
 * What FramebufferAttachment offers: a texture level attached to a framebuffer, by attachment point, with its square size.
 */
public interface FramebufferTarget {
    /**
     * Many of these methods are the same operation under different names. Every int parameter is
     * an attachment point.
     */
    void attach(int attachment);
    void invalidate();
    int getHeight();
    int getWidth();
    int getSizeX();
    int getColumnCount();
    int getSpanX();
    int getExtentX();
    void dispose();
    int getSizeY();
    void attachTo(int attachment);
    void bindTo(int attachment);
    void attachToFramebuffer(int attachment);
    int getRowCount();
    void bindAsAttachment(int attachment);
    void setAttachment(int attachment);
}
