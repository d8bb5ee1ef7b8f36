package unnamed;

/**
 * The extent getters a render buffer answers besides its width and height (RenderBuffer returns
 * its width or its height from each).
 */
public interface TextureCursor {

    /**
     * For a RenderBuffer, none of these differs from its width or height.
     */
    int getMaxY();

    int getMaxX();

    int getMinY();

    int getSize();

    int getPlane();

    int getMaxZ();
}
