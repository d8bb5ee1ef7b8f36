/*
 * Draws each glyph as its own sprite made through the World passed in. For every raster, the
 * constructor builds a normal sprite, a greyscale copy used as the shadow and the raster's pen
 * offsets. The three filled draw methods act alike: nothing happens without a pixel buffer.
 * renderShadow selects the shadow sprite at pen plus offset, or the glyph sprite at the raw pen
 * position. Static helpers flush a cache write, fold a few Latin letters to one ASCII letter, and
 * test a code point against two widget kind codes.
 */
package unnamed;

public class GlyphBatch extends TextRenderer {

    /**
     * Per-glyph value from verticalSpace, passed to createSprite for the shadow sprite.
     */
    int[] glyphPadY;
    Sprite[] glyphTextures;
    /**
     * Per-glyph value from horizontalSpace, passed twice to createSprite for the shadow sprite.
     */
    int[] glyphSize;
    World fontAtlas;
    Sprite[] shadowTextures;
    /**
     * Per-glyph offsets, read in the constructor from getUnits (y) and getFrame (x).
     */
    int[] glyphOffsetY;
    int[] glyphOffsetX;

    @Override
    void plotGlyphClipped(char ch, int i1, int i2, int i3, boolean offsetDrop, ClientUtils clampBounds, int limitY, int targetY) {
    }

    @Override
    void drawGlyphClipped(char ch, int i1, int i2, int i3, boolean offsetDrop, ClientUtils clampBounds, int limitY, int targetY) {
    }

    @Override
    void plotGlyphShadow(char glyph, int x, int y, int colour, boolean renderShadow, ClientUtils max, int clampScreenRight, int clampScreenTop) {
    }

    @Override
    void drawGlyph(char glyph, int x, int y, int colour, boolean renderShadow) {
        // Without a pixel buffer nothing is drawn. The same guard applies in all three draw
        // methods.
        if (null == fontAtlas.pixels) {
            return;
        }
        // glyph must be below glyphs.length from the constructor, or the arrays index out of
        // range.
        int drawX = x + glyphOffsetX[glyph];
        int drawY = y + glyphOffsetY[glyph];
        if (renderShadow) {
            shadowTextures[glyph].draw(drawX, drawY, 1, colour, 1);
        } else {
            glyphTextures[glyph].draw(x, y, 1, colour, 1);
        }
    }

    @Override
    void plotGlyphAlt(char glyph, int x, int y, int colour, boolean renderShadow) {
        if (null == fontAtlas.pixels) {
            return;
        }
        int drawX = x + glyphOffsetX[glyph];
        int drawY = y + glyphOffsetY[glyph];
        if (renderShadow) {
            shadowTextures[glyph].draw(drawX, drawY, 1, colour, 1);
        } else {
            glyphTextures[glyph].draw(x, y, 1, colour, 1);
        }
    }

    @Override
    void plotGlyph(char glyph, int x, int y, int colour, boolean renderShadow) {
        if (null == fontAtlas.pixels) {
            return;
        }
        int drawX = x + glyphOffsetX[glyph];
        int drawY = y + glyphOffsetY[glyph];
        if (renderShadow) {
            shadowTextures[glyph].draw(drawX, drawY, 1, colour, 1);
        } else {
            glyphTextures[glyph].draw(x, y, 1, colour, 1);
        }
    }

    GlyphBatch(World fontAtlas, FontMetrics2 difference, SpriteRaster[] glyphs, int[] horizontalSpace, int[] verticalSpace) {
        super(fontAtlas, difference);
        this.fontAtlas = fontAtlas;
        this.fontAtlas = fontAtlas;
        glyphSize = horizontalSpace;
        glyphPadY = verticalSpace;
        glyphTextures = new Sprite[glyphs.length];
        shadowTextures = new Sprite[glyphs.length];
        glyphOffsetY = new int[glyphs.length];
        glyphOffsetX = new int[glyphs.length];
        // horizontalSpace and verticalSpace must be at least as long as glyphs, since both are
        // read at each i.
        for (int i = 0; i < glyphs.length; i++) {
            glyphTextures[i] = this.fontAtlas.createSpriteFromImage(glyphs[i], false);
            // Cloned so the greyscale rewrite below changes only the copy, not the array
            // exportState returned.
            int[] glyphPixels = (int[]) (int[]) glyphs[i].exportState(false).clone();
            // The shadow sprite keeps the alpha and replaces the colour by its grey intensity.
            for (int index = 0; index < glyphPixels.length; index++) {
                int pixel = glyphPixels[index];
                // Grey is (4G + 3R + B) >> 3; pure red 0xFF0000 gives 765 >> 3 = 95, so that pixel
                // becomes 0x5F5F5F with its alpha kept.
                int intensity = (pixel >> 8 & 0xff) * 4 + 3 * (pixel >> 16 & 0xff) + (pixel & 0xff) >> 3;
                // Masking with ~0xffffff keeps the alpha byte and replaces all three colour bytes
                // with the grey value.
                glyphPixels[index] = glyphPixels[index] & ~0xffffff | intensity << 16 | intensity << 8 | intensity;
            }
            shadowTextures[i] = this.fontAtlas.createSprite(glyphPixels, 0, glyphSize[i], glyphSize[i], glyphPadY[i], false);
            // Offsets are read per glyph and added to the pen position when drawing the shadow;
            // the glyph's sprite carries them as its margins (createSpriteFromImage).
            glyphOffsetY[i] = glyphs[i].getUnits();
            glyphOffsetX[i] = glyphs[i].getFrame();
        }
    }

    static final void refreshSettings(ScriptState state, byte dummy) {
        try {
            // Both arguments are ignored; the only effect is the cache flush.
            ClientStateManager.flushCacheWrite();
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abp.alr(" + ')');
        }
    }

    static char foldLatinChar(char glyph, byte dummy) {
        try {
            // Æ and Œ give 'E', æ and œ give 'e', ß gives 's'; every other character gives '\0'.
            if ('\u00c6' == glyph) {
                return 'E';
            } else if (glyph == '\u00e6') {
                return 'e';
            } else if ('\u00df' == glyph) {
                return 's';
            } else if ('\u0152' == glyph) {
                return 'E';
            } else if (glyph == '\u0153') {
                return 'e';
            } else {
                return '\0';
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abp.i(" + ')');
        }
    }

    public static boolean isCharInRange(int codePoint, byte dummy) {
        try {
            // True only when codePoint lies between the ID_18 and ID_21 codes, both ends included.
            return codePoint < WidgetKind.ID_18.code * -1615935183 ? false : (codePoint > WidgetKind.ID_21.code * -1615935183 ? false : true);
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "abp.u(" + ')');
        }
    }
}
