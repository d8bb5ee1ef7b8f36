/*
 * Combines PackedLongStore and Lifecycle with four int setters and five SpriteSize getters; pulse
 * and halt override supertype methods.
 */
package unnamed;

public interface BufferAccessor extends PackedLongStore, Lifecycle {

    void setOpacity(int value);

    SpriteSize getBody();

    SpriteSize getHeader();

    @Override
    void pulse();

    SpriteSize getFooter();

    void setHeight(int value);

    SpriteSize getIcon();

    SpriteSize getLabel();

    void setAlign(int value);

    @Override
    void halt();

    void setScroll(int value);

}
