package unnamed;

/**
 * Holds the loader of the primary-key TextureSprite entries, which the load stages build with the
 * other key loaders and hand to ScriptDispatcher.
 */
public class FrameTimer {
   public static TextureCacheLoader sharedInstance;
}
