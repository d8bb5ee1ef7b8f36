/*
 * Produces TextureLayers for MenuState entries and caches them in a NodeCache keyed by an id
 * derived from menu.seed. A load checks the cache first, then asks the decoder through canLoad
 * whether the source is ready, and only then builds a texture. It builds a float texture from
 * readHeights when the menu is locked and the context supports float textures, otherwise an int
 * texture from createColourRow or createMaskRow. canLoad, isReady and isVisible make the same
 * three-way choice, so the readiness query matches the data later requested. The flush methods
 * reset the cache, and the trim methods call evictBefore with 5.
 */
package unnamed;

public class TextureLoader {
    final RenderContext glContext;
    final PixelSampler decoder;
    final NodeCache cache = new NodeCache(6291456, 256);

    /**
     * flushPending, flushLoaded, flushStale, flushAll and flushQueued each reset the whole cache,
     * so every texture is rebuilt on its next request.
     */
    void flushPending() {
        cache.reset(176976287);
    }

    /**
     * Uses the menu's own size, the same value that a size argument of -1 resolves to.
     */
    TextureLayer getTexture(MenuState menu) {
        return createTexture(menu, menu.itemCount * 1941632013);
    }

    /**
     * trimCache, trimOld, trimFar and trimLarge make the same evictBefore call with 5 and differ
     * only in the tag argument.
     */
    void trimCache() {
        this.cache.evictBefore(5, -1643221694);
    }

    /**
     * loadTexture goes on to build a texture only when this returns true.
     */
    boolean canLoad(MenuState menu, int size) {
        // -1 selects the menu's own size
        if (size == -1) {
            size = menu.itemCount * 1941632013;
        }

        // The locked test runs first, so a locked menu on a float-capable context takes the HIGH
        // query whatever its owner; the Shape and flag chosen here mirror the data path in
        // loadTexture.
        if (menu.locked && this.glContext.supportsFloatTextures()) {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.HIGH, 0.7F, size, size, false, (byte)-26);
        } else if (menu.owner == RenderMode.LOW && ItemDef.isNotSpecialType(menu.modeF, 1989195046)) {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.LOW, 0.7F, size, size, true, (byte)-28);
        } else {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.MEDIUM, 0.7F, size, size, false, (byte)12);
        }
    }

    void flushLoaded() {
        cache.reset(176976287);
    }

    void flushStale() {
        cache.reset(176976287);
    }

    TextureLayer getTextureOrLoad(MenuState menu) {
        return createTexture(menu, menu.itemCount * 1941632013);
    }

    TextureLayer loadTexture(MenuState menu, int size) {
        // A cache hit returns before any readiness check or size resolution. The key is the
        // seed-derived id alone, so a cached texture comes back even when the requested size
        // differs from the one it was built with.
        TextureLayer cached = (TextureLayer)this.cache.getAndTouch(menu.seed * -1625678093);
        if (cached != null) {
            return cached;
        } else if (!this.canLoad(menu, size)) {
            return null;
        } else {
            if (size == -1) {
                size = menu.itemCount * 1941632013;
            }

            TextureLayer texture;
            if (menu.locked && this.glContext.supportsFloatTextures()) {
                float[] heights = this.decoder.readHeights(menu.seed * -1625678093, 0.7F, size, size, false, 1412813260);
                texture = new TextureLayer(this.glContext, 3553, TileType.TYPE_9, SpriteSize.SIZE_3_2, size, size, menu.modeByte != 0, heights, TileType.TYPE_9);
            } else {
                int[] pixels;
                // This test must match the one in canLoad, so the texture is built from the same
                // kind of data that was queried there.
                if (menu.owner == RenderMode.LOW && ItemDef.isNotSpecialType(menu.modeF, 2060103754)) {
                    pixels = decoder.createColourRow(menu.seed * -1625678093, 0.7F, size, size, true, (byte)-85);
                } else {
                    pixels = decoder.createMaskRow(menu.seed * -1625678093, 0.7F, size, size, false, 1082292457);
                }

                texture = new TextureLayer(this.glContext, 3553, size, size, menu.modeByte != 0, pixels, 0, 0, false);
            }

            // Each wrap flag is true only when modeC or modeD is exactly 1; any other value gives
            // false.
            texture.setWrapMode(menu.modeC == 1, menu.modeD == 1);
            // The entry's weight is size × size, so a 128-pixel texture costs 16384.
            this.cache.insert(texture, menu.seed * -1625678093, size * size, -954878129);
            return texture;
        }
    }

    /**
     * Makes the same decoder query as canLoad without loading anything.
     */
    boolean isReady(MenuState menu, int size) {
        if (size == -1) {
            size = menu.itemCount * 1941632013;
        }

        if (menu.locked && this.glContext.supportsFloatTextures()) {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.HIGH, 0.7F, size, size, false, (byte)-23);
        } else if (menu.owner == RenderMode.LOW && ItemDef.isNotSpecialType(menu.modeF, 1975676520)) {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.LOW, 0.7F, size, size, true, (byte)-114);
        } else {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.MEDIUM, 0.7F, size, size, false, (byte)19);
        }
    }

    /**
     * Makes the same query as canLoad and isReady.
     */
    boolean isVisible(MenuState menu, int size) {
        if (size == -1) {
            size = menu.itemCount * 1941632013;
        }

        if (menu.locked && this.glContext.supportsFloatTextures()) {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.HIGH, 0.7F, size, size, false, (byte)-60);
        } else if (menu.owner == RenderMode.LOW && ItemDef.isNotSpecialType(menu.modeF, 2121397973)) {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.LOW, 0.7F, size, size, true, (byte)-5);
        } else {
            return this.decoder.isBlocked(menu.seed * -1625678093, Shape.MEDIUM, 0.7F, size, size, false, (byte)-83);
        }
    }

    void trimOld() {
        this.cache.evictBefore(5, -144884390);
    }

    void flushAll() {
        cache.reset(176976287);
    }

    void trimFar() {
        this.cache.evictBefore(5, -1363481413);
    }

    void flushQueued() {
        cache.reset(176976287);
    }

    /**
     * The context decides whether the float path is taken, and the decoder supplies both readiness
     * and pixel data.
     */
    TextureLoader(RenderContext glContext, PixelSampler decoder) {
        this.glContext = glContext;
        this.decoder = decoder;
    }

    /**
     * Same steps as loadTexture; getTexture and getTextureOrLoad both go through this method.
     */
    TextureLayer createTexture(MenuState menu, int size) {
        TextureLayer cached = (TextureLayer)this.cache.getAndTouch(menu.seed * -1625678093);
        if (cached != null) {
            return cached;
        } else if (!this.canLoad(menu, size)) {
            return null;
        } else {
            if (size == -1) {
                size = menu.itemCount * 1941632013;
            }

            TextureLayer texture;
            if (menu.locked && this.glContext.supportsFloatTextures()) {
                float[] heights = this.decoder.readHeights(menu.seed * -1625678093, 0.7F, size, size, false, 1412813260);
                texture = new TextureLayer(this.glContext, 3553, TileType.TYPE_9, SpriteSize.SIZE_3_2, size, size, menu.modeByte != 0, heights, TileType.TYPE_9);
            } else {
                int[] pixels;
                if (menu.owner == RenderMode.LOW && ItemDef.isNotSpecialType(menu.modeF, 1973087318)) {
                    pixels = decoder.createColourRow(menu.seed * -1625678093, 0.7F, size, size, true, (byte)-128);
                } else {
                    pixels = decoder.createMaskRow(menu.seed * -1625678093, 0.7F, size, size, false, 1082292457);
                }

                texture = new TextureLayer(this.glContext, 3553, size, size, menu.modeByte != 0, pixels, 0, 0, false);
            }

            texture.setWrapMode(menu.modeC == 1, menu.modeD == 1);
            this.cache.insert(texture, menu.seed * -1625678093, size * size, -2004453705);
            return texture;
        }
    }

    void trimLarge() {
        this.cache.evictBefore(5, 72934933);
    }
}
