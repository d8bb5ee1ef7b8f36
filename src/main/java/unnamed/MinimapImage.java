package unnamed;

/**
 * The minimap image: built from the scene by CacheBridge (into a render target or from a pixel
 * array), then drawn rotated each frame. Null before the first build and after a reset, which
 * the draw code checks.
 */
public class MinimapImage {
   /**
    * Static, so one shared image; it starts null.
    */
   static Sprite image;
}
