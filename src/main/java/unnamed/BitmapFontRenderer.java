/*
 * Renders bitmap-font glyphs with OpenGL from one texture atlas built at construction. The
 * constructor packs all 256 glyph images into a 16-by-16 grid, either as a single coverage byte or
 * as full ARGB, and uploads it. It also records one display list per glyph that draws a textured
 * quad at the glyph's offset. Each draw method binds the atlas, sets the texture combine state and
 * the colour from the packed rgb, translates to the pen position, replays the glyph's list, then
 * resets the modelview and the combine source. The masked variants add a second texture unit that
 * samples a mask image through generated coordinates.
 */
package unnamed;

import jaggl.OpenGL;

public class BitmapFontRenderer
extends TextRenderer {
    /**
     * One display list per glyph index 0 to 255, recorded in the constructor; each draw call
     * replays the list whose index is the char code.
     */
    final DisplayList displayLists;
    /**
     * Square atlas texture with a side of 16 times the cell size, holding every glyph in its own
     * cell.
     */
    final GlTexture fontTexture;
    /**
     * True when the atlas was built with one byte per pixel; draws then always take the branch
     * that switches colour source 0, as they do for shadows.
     */
    final boolean alphaOnly;
    final RenderContext renderContext;
    /**
     * Draws one glyph at (x, y) with no mask. In the alpha-only or shadow case, colour source 0 is
     * switched to 34168 so the rgb argument can tint the glyph. It is switched back to 5890
     * afterwards so later users of the render context start from that source.
     */
    @Override
    void plotGlyph(char c, int x, int y, int rgb, boolean hasShadow) {
        this.renderContext.setup2d();
        this.renderContext.bindTexture(this.fontTexture);
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setTextureCombine(7681, 8448);
            this.renderContext.setRgbCombineSource(0, 34168, 768);
        } else {
            this.renderContext.setTextureCombine(7681, 7681);
        }
        // rgb is packed ARGB: 0xFFFF8000 gives red 255, green 128, blue 0 and alpha 255, while a
        // value with a zero top byte gives alpha 0.
        OpenGL.glColor4ub((byte)(rgb >> 16), (byte)(rgb >> 8), (byte)rgb, (byte)(rgb >> 24));
        // The list's quad was recorded relative to the origin, so this translation places it at
        // the pen position.
        OpenGL.glTranslatef((float)x, (float)y, (float)0.0f);
        this.displayLists.callList(c);
        // Resets the modelview so this translation does not add onto the next glyph's position.
        OpenGL.glLoadIdentity();
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setRgbCombineSource(0, 5890, 768);
        }
    }
    /**
     * Uses the same state setup and teardown as plotGlyph, drawing glyph c at (x, y) in colour
     * rgb.
     */
    @Override
    void drawGlyph(char c, int x, int y, int rgb, boolean hasShadow) {
        this.renderContext.setup2d();
        this.renderContext.bindTexture(this.fontTexture);
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setTextureCombine(7681, 8448);
            this.renderContext.setRgbCombineSource(0, 34168, 768);
        } else {
            this.renderContext.setTextureCombine(7681, 7681);
        }
        OpenGL.glColor4ub((byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, (byte) (rgb >> 24));
        OpenGL.glTranslatef(x, y, 0.0f);
        this.displayLists.callList(c);
        OpenGL.glLoadIdentity();
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setRgbCombineSource(0, 5890, 768);
        }
    }
    /**
     * glyphs must hold at least 256 non-null entries. Each entry whose isReady() is true is read
     * as an IndexedImage and every other entry as a SpriteRaster, so any other subtype fails with
     * a ClassCastException.
     */
    BitmapFontRenderer(RenderContext renderContext, FontMetrics2 pendingLoad, Canvas2[] glyphs, boolean alphaOnly) {
        super(renderContext, pendingLoad);
        this.renderContext = renderContext;
        // the atlas is a 16x16 grid of square cells sized to the largest glyph
        int cellSize = 0;
        int glyphIndex = 0;
        while (glyphIndex < 256) {
            Canvas2 glyph = glyphs[glyphIndex];
            // getQuality() serves as the glyph's height and getIndex() as its width throughout, so
            // cellSize ends up as the largest of either dimension over all glyphs.
            if (glyph.getQuality() > cellSize) {
                cellSize = glyph.getQuality();
            }
            if (glyph.getIndex() > cellSize) {
                cellSize = glyph.getIndex();
            }
            ++glyphIndex;
        }
        // Example: a largest dimension of 12 gives cellSize 12 and an atlas of 192 by 192.
        int atlasSize = cellSize * 16;
        // Single-channel path: each texel keeps only coverage, and the colour is applied at draw
        // time.
        if (alphaOnly) {
            byte[] atlas = new byte[atlasSize * atlasSize];
            glyphIndex = 0;
            while (glyphIndex < 256) {
                Canvas2 glyph = glyphs[glyphIndex];
                int height = glyph.getQuality();
                int width = glyph.getIndex();
                // Cell origin in the row-major atlas: glyph 65 with cellSize 12 sits in column 1,
                // row 4, so offset = 4*12*192 + 12 = 9228.
                int cellX = glyphIndex % 16 * cellSize;
                int offset = glyphIndex / 16 * cellSize * atlasSize + cellX;
                int source = 0;
                if (glyph.isReady()) {
                    IndexedImage sprite = (IndexedImage)glyphs[glyphIndex];
                    // Without an alpha plane, palette index 0 counts as empty and any other index
                    // as fully covered (byte -1 is 255).
                    if (!sprite.hasAlpha()) {
                        byte[] indices = sprite.pixels;
                        int row = 0;
                        while (row < height) {
                            int column = 0;
                            while (column < width) {
                                atlas[offset++] = indices[source++] == 0 ? (byte)0 : -1;
                                ++column;
                            }
                            // Skips the rest of this atlas row so the next source row lands
                            // directly below, inside the same cell.
                            offset += atlasSize - width;
                            ++row;
                        }
                    } else {
                        byte[] alpha = sprite.alpha;
                        int row = 0;
                        while (row < height) {
                            int column = 0;
                            while (column < width) {
                                atlas[offset++] = alpha[source++];
                                ++column;
                            }
                            offset += atlasSize - width;
                            ++row;
                        }
                    }
                } else {
                    SpriteRaster sprite = (SpriteRaster)glyphs[glyphIndex];
                    int[] pixels = sprite.exportState(false);
                    // When isActive() is false, the raster's RGB is turned into a weighted grey,
                    // (3R + 4G + B) >> 3. White gives (765 + 1020 + 255) >> 3 = 255, and pure blue
                    // gives 31.
                    if (!sprite.isActive()) {
                        int row = 0;
                        while (row < height) {
                            int column = 0;
                            while (column < width) {
                                int rgb = pixels[source++];
                                var luminance = ((rgb >> 16 & 255) * 3 + (rgb >> 8 & 255) * 4 + (rgb & 255)) >> 3;
                                atlas[offset++] = (byte)luminance;
                                ++column;
                            }
                            offset += atlasSize - width;
                            ++row;
                        }
                    } else {
                        int row = 0;
                        while (row < height) {
                            int column = 0;
                            while (column < width) {
                                // Otherwise the top byte of each ARGB pixel is taken as coverage.
                                atlas[offset++] = (byte)(pixels[source++] >> 24 & 255);
                                ++column;
                            }
                            offset += atlasSize - width;
                            ++row;
                        }
                    }
                }
                ++glyphIndex;
            }
            // The byte atlas is uploaded as an alpha texture, and alphaOnly is fixed to true so
            // the draw methods take the tinting branch.
            this.fontTexture = GlTexture.createFromBytes(renderContext, TileType.ALPHA, SpriteSize.SIZE_5_1, atlasSize, atlasSize, false, atlas, TileType.ALPHA);
            this.alphaOnly = true;
        } else {
            // Full-colour path: the int array starts zeroed, so any texel that no glyph writes
            // stays fully transparent.
            int[] atlas = new int[atlasSize * atlasSize];
            glyphIndex = 0;
            while (glyphIndex < 256) {
                Canvas2 glyph = glyphs[glyphIndex];
                int height = glyph.getQuality();
                int width = glyph.getIndex();
                int cellX = glyphIndex % 16 * cellSize;
                int offset = glyphIndex / 16 * cellSize * atlasSize + cellX;
                int source = 0;
                if (glyph.isReady()) {
                    IndexedImage sprite = (IndexedImage)glyphs[glyphIndex];
                    int[] palette = sprite.palette;
                    byte[] alpha = sprite.alpha;
                    byte[] indices = sprite.pixels;
                    if (alpha != null) {
                        int row = 0;
                        while (row < height) {
                            int column = 0;
                            while (column < width) {
                                // alpha[source] << 24 keeps only its low 8 bits in the top byte,
                                // and & 255 turns the signed index into a palette slot from 0 to
                                // 255.
                                atlas[offset++] = alpha[source] << 24 | palette[indices[source] & 255];
                                ++source;
                                ++column;
                            }
                            offset += atlasSize - width;
                            ++row;
                        }
                    } else {
                        int row = 0;
                        while (row < height) {
                            int column = 0;
                            while (column < width) {
                                byte paletteIndex = indices[source++];
                                // Index 0 keeps the array's zero, i.e. transparent; every other
                                // index becomes an opaque palette colour.
                                if (paletteIndex != 0) {
                                    atlas[offset++] = -16777216 | palette[paletteIndex & 255];
                                } else {
                                    ++offset;
                                }
                                ++column;
                            }
                            offset += atlasSize - width;
                            ++row;
                        }
                    }
                } else {
                    SpriteRaster sprite = (SpriteRaster)glyphs[glyphIndex];
                    int[] pixels = sprite.exportState(false);
                    if (!sprite.isActive()) {
                        int row = 0;
                        while (row < height) {
                            int column = 0;
                            while (column < width) {
                                // After masking the top byte, colour 0 (black) becomes transparent
                                // and any other colour fully opaque, e.g. 0x00102030 maps to
                                // 0xFF102030.
                                int rgb = pixels[source] & 16777215;
                                atlas[offset++] = (rgb != 0 ? 255 : 0) << 24 | rgb;
                                ++source;
                                ++column;
                            }
                            offset += atlasSize - width;
                            ++row;
                        }
                    } else {
                        int row = 0;
                        while (row < height) {
                            int column = 0;
                            while (column < width) {
                                // Rasters whose isActive() is true are copied with their own
                                // alpha.
                                atlas[offset++] = pixels[source++];
                                ++column;
                            }
                            offset += atlasSize - width;
                            ++row;
                        }
                    }
                }
                ++glyphIndex;
            }
            this.fontTexture = GlTexture.createFromPixels(renderContext, atlasSize, atlasSize, false, atlas, 0, 0);
            this.alphaOnly = false;
        }
        // Filtering is set with false once here, because every glyph shares this one texture.
        this.fontTexture.setLinearFilter(false);
        this.displayLists = new DisplayList(renderContext, 256);
        // Converts an atlas pixel position to a texture coordinate as u = pixel * maxU / width, so
        // the full pixel width maps to maxU.
        float scaleU = this.fontTexture.maxU / this.fontTexture.width;
        float scaleV = this.fontTexture.maxV / this.fontTexture.height;
        glyphIndex = 0;
        while (glyphIndex < 256) {
            Canvas2 glyph = glyphs[glyphIndex];
            int height = glyph.getQuality();
            int width = glyph.getIndex();
            int offsetY = glyph.getUnits();
            int offsetX = glyph.getFrame();
            // Cell corner in atlas pixels, using the same layout as the packing loops above.
            float cellX = glyphIndex % 16 * cellSize;
            float cellY = glyphIndex / 16 * cellSize;
            float left = cellX * scaleU;
            float top = cellY * scaleV;
            float right = (cellX + width) * scaleU;
            float bottom = (cellY + height) * scaleV;
            // Records list glyphIndex, so callList(c) later draws the glyph whose code is c.
            this.displayLists.startList(glyphIndex);
            // Mode 7 is GL_QUADS; the four vertices trace the glyph's box, starting at its
            // (getFrame(), getUnits()) offset.
            OpenGL.glBegin(7);
            // V is measured down from maxV, so the top of the glyph's cell maps to the quad edge
            // at offsetY.
            OpenGL.glTexCoord2f(left, this.fontTexture.maxV - top);
            OpenGL.glVertex2i(offsetX, offsetY);
            OpenGL.glTexCoord2f(left, this.fontTexture.maxV - bottom);
            OpenGL.glVertex2i(offsetX, offsetY + height);
            OpenGL.glTexCoord2f(right, this.fontTexture.maxV - bottom);
            OpenGL.glVertex2i(offsetX + width, offsetY + height);
            OpenGL.glTexCoord2f(right, this.fontTexture.maxV - top);
            OpenGL.glVertex2i(offsetX + width, offsetY);
            OpenGL.glEnd();
            this.displayLists.endList();
            ++glyphIndex;
        }
    }
    /**
     * Like drawGlyph, but it also combines a mask image on texture unit 1; mask must be a
     * GlMaskImage or the cast fails. (maskX, maskY) is the screen position of the mask's origin.
     */
    @Override
    void drawGlyphClipped(char c, int x, int y, int rgb, boolean hasShadow, ClientUtils mask, int maskX, int maskY) {
        GlTexture maskTexture = ((GlMaskImage)mask).texture;
        this.renderContext.setup2d();
        this.renderContext.bindTexture(this.fontTexture);
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setTextureCombine(7681, 8448);
            this.renderContext.setRgbCombineSource(0, 34168, 768);
        } else {
            this.renderContext.setTextureCombine(7681, 7681);
        }
        // Unit 1 takes the mask and combines it with the result passed on from unit 0, so unit 0
        // must be configured first.
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.bindTexture(maskTexture);
        this.renderContext.setTextureCombine(7681, 8448);
        this.renderContext.setRgbCombineSource(0, 34168, 768);
        // Eye-linear coordinate generation (9216) on S and T lets the mask be sampled by screen
        // position rather than by per-vertex coordinates.
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glTexGeni(8193, 9472, 9216);
        float scaleU = maskTexture.maxU / maskTexture.width;
        float scaleV = maskTexture.maxV / maskTexture.height;
        // The planes give s = (x - maskX) * scaleU and t = (y - maskY) * scaleV; with maskX 100, a
        // pixel at x 110 samples mask column 10.
        OpenGL.glTexGenfv(8192, 9474, new float[]{scaleU, 0.0f, 0.0f, (float)(-maskX) * scaleU}, 0);
        OpenGL.glTexGenfv(8193, 9474, new float[]{0.0f, scaleV, 0.0f, (float)(-maskY) * scaleV}, 0);
        OpenGL.glEnable(3168);
        OpenGL.glEnable(3169);
        OpenGL.glColor4ub((byte)(rgb >> 16), (byte)(rgb >> 8), (byte)rgb, (byte)(rgb >> 24));
        OpenGL.glTranslatef((float)x, (float)y, (float)0.0f);
        this.displayLists.callList(c);
        OpenGL.glLoadIdentity();
        // Generation is turned off, and unit 1 is reset to its default combine with no texture
        // before returning to unit 0, so later draws find unit 1 unbound.
        OpenGL.glDisable(3168);
        OpenGL.glDisable(3169);
        this.renderContext.setRgbCombineSource(0, 5890, 768);
        this.renderContext.setTextureCombine(8448, 8448);
        this.renderContext.bindTexture(null);
        this.renderContext.setActiveTextureUnit(0);
        // This second reset acts on unit 0, undoing the switch made at the top of the method.
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setRgbCombineSource(0, 5890, 768);
        }
    }
    /**
     * Runs the same masked sequence and restores the same state as drawGlyphClipped; keep the two
     * in step when editing either.
     */
    @Override
    void plotGlyphClipped(char c, int x, int y, int rgb, boolean hasShadow, ClientUtils mask, int maskX, int maskY) {
        GlTexture maskTexture = ((GlMaskImage)mask).texture;
        this.renderContext.setup2d();
        this.renderContext.bindTexture(this.fontTexture);
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setTextureCombine(7681, 8448);
            this.renderContext.setRgbCombineSource(0, 34168, 768);
        } else {
            this.renderContext.setTextureCombine(7681, 7681);
        }
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.bindTexture(maskTexture);
        this.renderContext.setTextureCombine(7681, 8448);
        this.renderContext.setRgbCombineSource(0, 34168, 768);
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glTexGeni(8193, 9472, 9216);
        float scaleU = maskTexture.maxU / maskTexture.width;
        float scaleV = maskTexture.maxV / maskTexture.height;
        OpenGL.glTexGenfv(8192, 9474, new float[]{scaleU, 0.0f, 0.0f, (float)(-maskX) * scaleU}, 0);
        OpenGL.glTexGenfv(8193, 9474, new float[]{0.0f, scaleV, 0.0f, (float)(-maskY) * scaleV}, 0);
        OpenGL.glEnable(3168);
        OpenGL.glEnable(3169);
        OpenGL.glColor4ub((byte)(rgb >> 16), (byte)(rgb >> 8), (byte)rgb, (byte)(rgb >> 24));
        OpenGL.glTranslatef((float)x, (float)y, (float)0.0f);
        this.displayLists.callList(c);
        OpenGL.glLoadIdentity();
        OpenGL.glDisable(3168);
        OpenGL.glDisable(3169);
        this.renderContext.setRgbCombineSource(0, 5890, 768);
        this.renderContext.setTextureCombine(8448, 8448);
        this.renderContext.bindTexture(null);
        this.renderContext.setActiveTextureUnit(0);
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setRgbCombineSource(0, 5890, 768);
        }
    }
    /**
     * Runs the same masked sequence as drawGlyphClipped; whether the glyph is tinted depends only
     * on hasShadow and alphaOnly.
     */
    @Override
    void plotGlyphShadow(char c, int x, int y, int rgb, boolean hasShadow, ClientUtils mask, int maskX, int maskY) {
        GlTexture maskTexture = ((GlMaskImage)mask).texture;
        this.renderContext.setup2d();
        this.renderContext.bindTexture(this.fontTexture);
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setTextureCombine(7681, 8448);
            this.renderContext.setRgbCombineSource(0, 34168, 768);
        } else {
            this.renderContext.setTextureCombine(7681, 7681);
        }
        this.renderContext.setActiveTextureUnit(1);
        this.renderContext.bindTexture(maskTexture);
        this.renderContext.setTextureCombine(7681, 8448);
        this.renderContext.setRgbCombineSource(0, 34168, 768);
        OpenGL.glTexGeni(8192, 9472, 9216);
        OpenGL.glTexGeni(8193, 9472, 9216);
        float scaleU = maskTexture.maxU / maskTexture.width;
        float scaleV = maskTexture.maxV / maskTexture.height;
        OpenGL.glTexGenfv(8192, 9474, new float[]{scaleU, 0.0f, 0.0f, (float)(-maskX) * scaleU}, 0);
        OpenGL.glTexGenfv(8193, 9474, new float[]{0.0f, scaleV, 0.0f, (float)(-maskY) * scaleV}, 0);
        OpenGL.glEnable(3168);
        OpenGL.glEnable(3169);
        OpenGL.glColor4ub((byte)(rgb >> 16), (byte)(rgb >> 8), (byte)rgb, (byte)(rgb >> 24));
        OpenGL.glTranslatef((float)x, (float)y, (float)0.0f);
        this.displayLists.callList(c);
        OpenGL.glLoadIdentity();
        OpenGL.glDisable(3168);
        OpenGL.glDisable(3169);
        this.renderContext.setRgbCombineSource(0, 5890, 768);
        this.renderContext.setTextureCombine(8448, 8448);
        this.renderContext.bindTexture(null);
        this.renderContext.setActiveTextureUnit(0);
        if (this.alphaOnly || hasShadow) {
            this.renderContext.setRgbCombineSource(0, 5890, 768);
        }
    }
    /**
     * Unmasked draw with the same effect as plotGlyph, using a local alias of the render context.
     */
    @Override
    void plotGlyphAlt(char c, int x, int y, int rgb, boolean hasShadow) {
        RenderContext rendercontext = this.renderContext;
        rendercontext.setup2d();
        rendercontext.bindTexture(this.fontTexture);
        if (this.alphaOnly || hasShadow) {
            rendercontext.setTextureCombine(7681, 8448);
            rendercontext.setRgbCombineSource(0, 34168, 768);
        } else {
            rendercontext.setTextureCombine(7681, 7681);
        }
        OpenGL.glColor4ub((byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, (byte) (rgb >> 24));
        OpenGL.glTranslatef(x, y, 0.0f);
        this.displayLists.callList(c);
        OpenGL.glLoadIdentity();
        if (this.alphaOnly || hasShadow) {
            rendercontext.setRgbCombineSource(0, 5890, 768);
        }
    }
}
