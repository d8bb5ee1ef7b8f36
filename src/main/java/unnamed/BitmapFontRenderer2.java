/*
 * Builds one texture atlas from 256 glyph images and draws characters from it. The constructor
 * takes the largest glyph width or height as a square cell size and copies each glyph into its
 * cell of a 16 x 16 grid. Pixels become either white with coverage alpha (renderShadow true) or
 * full ARGB. It uploads the atlas through host.createIntTarget, writes four vertices per glyph
 * into a vertex buffer and records per-glyph pen offsets. Each filled draw method branches on
 * host.getRenderMode(). Outside MEDIUM it queues a cell-sized textured quad through
 * host.quadRenderer. In MEDIUM it flushes batches and draws the glyph's own four vertices through
 * the shared host.fontStep.
 */
package unnamed;

import java.nio.ByteBuffer;

public class BitmapFontRenderer2 extends TextRenderer {

    /**
     * Side of the square atlas in pixels, 16 cells of glyphCellSize each; a cell size of 12 gives
     * 192.
     */
    int atlasSize;
    /**
     * Supplies render mode, framebuffers, shared draw step, scratch buffer and index buffer to
     * every draw.
     */
    final ParentWindow host;
    /**
     * Two signed bytes per character, x at ch * 2 and y at ch * 2 + 1, filled for characters 0 to
     * 255; offsets outside -128..127 wrap in the byte cast.
     */
    byte[] glyphOffsets = new byte[512];
    /**
     * Set once in the constructor and sampled by both draw paths.
     */
    final RenderTarget2 atlasTexture;
    /**
     * Holds 4 vertices for each of the 256 glyphs, five floats each, in glyph order, so glyph n
     * starts at vertex n * 4.
     */
    final InputHandler vertexBuffer;
    /**
     * Largest height (getQuality) or width (getIndex) over all 256 glyphs; used as both width and
     * height of a cell.
     */
    int glyphCellSize;

    @Override
    void plotGlyph(char ch, int targetX, int targetY, int colorTag, boolean offsetDrop) {
        // Outside MEDIUM, the quad is always glyphCellSize square at pen plus offset, and its
        // texture coordinates are the cell borders scaled by getAlpha and getBias; 'A' (65) is
        // column 1, row 4, so u runs from 1/16 to 2/16 and v from 4/16 to 5/16 of those scales. ch
        // must be below 256 because glyphOffsets holds 512 bytes.
        if (host.getRenderMode() != RenderMode.MEDIUM) {
            int dx = targetX + glyphOffsets[ch * 2];
            int dy = targetY + glyphOffsets[ch * 2 + 1];
            host.quadRenderer.drawTexturedQuad(dx, dy, dx + glyphCellSize, dy + glyphCellSize,
                    ch % 16 / 16.0F * atlasTexture.getAlpha(),
                    ch / 16 / 16.0F * atlasTexture.getBias(),
                    (ch % 16 + 1) / 16.0F * atlasTexture.getAlpha(),
                    (ch / 16 + 1) / 16.0F * atlasTexture.getBias(),
                    atlasTexture, colorTag);
        } else {
            // Pending batched quads are flushed before the shared fontStep and blend state change
            // for this single draw.
            host.flushBatches();
            host.setBlendMode(1);
            RenderStep step = host.fontStep;
            step.texture = atlasTexture;
            step.setColour(0, colorTag);
            float width = host.getFramebuffer(708498943).getWidth();
            float height = host.getFramebuffer(-423531516).getHeight();
            // The projection maps pixels to clip space, -1 to 1; with a width of 800 and x 400 and
            // zero depth bias, the x translation is 400 * 2 / 800 - 1 = 0, the centre.
            step.projection.scale(2.0F / width, 2.0F / height, 1.0F, 1.0F);
            step.projection.elements[12] = (targetX + host.getDepthBias()) * 2.0F / width - 1.0F;
            step.projection.elements[13] = (targetY + host.getDepthBias()) * 2.0F / height - 1.0F;
            // Fixed z translation for every glyph.
            step.projection.elements[14] = -1.0F;
            step.textureTransform.setIdentity();
            step.vertexSource = vertexBuffer;
            // Four consecutive vertices per glyph, so 'A' (65) starts at vertex 260;
            // quadIndexBuffer supplies the indices for that quad.
            step.vertexOffset = ch * 4;
            step.indexSource = host.quadIndexBuffer;
            step.draw();
        }
    }

    @Override
    void plotGlyphShadow(char glyph, int x, int y, int colour, boolean renderShadow, ClientUtils max, int clampScreenRight, int clampScreenTop) {
    }

    /**
     * glyphs must hold at least 256 entries, since indices 0 to 255 are read in each loop; each
     * entry that reports isReady must be an IndexedImage and any other a SpriteRaster, or the
     * casts below throw.
     */
    BitmapFontRenderer2(ParentWindow host, FontMetrics2 metrics, Canvas2[] glyphs, boolean renderShadow) {
        super(host, metrics);
        this.host = host;
        glyphCellSize = 0;
        // Width and height both feed one maximum, so cells are square even for wide or tall
        // glyphs.
        for (int i = 0; i < 256; i++) {
            Canvas2 glyph = glyphs[i];
            if (glyph.getQuality() > glyphCellSize) {
                glyphCellSize = glyph.getQuality();
            }
            if (glyph.getIndex() > glyphCellSize) {
                glyphCellSize = glyph.getIndex();
            }
        }
        // Glyphs are packed into a 16 x 16 grid of equal cells.
        atlasSize = glyphCellSize * 16;
        // True builds one coverage byte per pixel, later widened to white with that alpha; false
        // builds full ARGB pixels.
        if (renderShadow) {
            byte[] data = new byte[atlasSize * atlasSize];
            for (int i = 0; i < 256; i++) {
                Canvas2 glyph = glyphs[i];
                int height = glyph.getQuality();
                int width = glyph.getIndex();
                int cellX = i % 16 * glyphCellSize;
                // dest starts at the cell's top-left pixel; with a 12-pixel cell in a 192-pixel
                // atlas, glyph 17 (row 1, column 1) starts at 1 * 12 * 192 + 12 = 2316.
                int dest = i / 16 * glyphCellSize * atlasSize + cellX;
                int src = 0;
                if (glyph.isReady()) {
                    IndexedImage alphaGlyph = (IndexedImage) glyphs[i];
                    if (!alphaGlyph.hasAlpha()) {
                        byte[] alpha = alphaGlyph.pixels;
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                // Without an alpha table any non-zero palette index becomes full
                                // coverage (byte -1, 0xFF) and index 0 stays clear.
                                data[dest++] = (byte) (alpha[src++] == 0 ? 0 : -1);
                            }
                            // After width pixels, dest jumps to the same column on the next atlas
                            // row; src keeps running because glyph rows are packed with no gap.
                            dest += atlasSize - width;
                        }
                    } else {
                        byte[] table = alphaGlyph.alpha;
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                data[dest++] = table[src++];
                            }
                            dest += atlasSize - width;
                        }
                    }
                } else {
                    SpriteRaster rgbGlyph = (SpriteRaster) glyphs[i];
                    int[] glyphPixels = rgbGlyph.exportState(false);
                    if (!rgbGlyph.isActive()) {
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                int rgb = glyphPixels[src++];
                                // Coverage is the weighted grey (3R + 4G + B) >> 3, since + binds
                                // tighter than >>; white gives (765 + 1020 + 255) >> 3 = 255.
                                data[dest++] = (byte) ((rgb >> 16 & 0xff) * 3 + (rgb >> 8 & 0xff) * 4 + (rgb & 0xff) >> 3);
                            }
                            dest += atlasSize - width;
                        }
                    } else {
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                // Rasters that report isActive supply coverage from their own
                                // alpha byte.
                                data[dest++] = (byte) (glyphPixels[src++] >> 24 & 0xff);
                            }
                            dest += atlasSize - width;
                        }
                    }
                }
            }
            int[] pixels = new int[data.length];
            for (int i = 0; i < data.length; i++) {
                // The signed byte sign-extends, but the shift keeps only its low 8 bits in the top
                // byte: -128 gives 0x80FFFFFF, white at half alpha.
                pixels[i] = data[i] << 24 | 0xffffff;
            }
            atlasTexture = host.createIntTarget(atlasSize, atlasSize, false, pixels);
        } else {
            // Atlas areas no glyph fills stay 0, transparent black.
            int[] data = new int[atlasSize * atlasSize];
            for (int i = 0; i < 256; i++) {
                Canvas2 glyph = glyphs[i];
                int height = glyph.getQuality();
                int width = glyph.getIndex();
                int cellX = i % 16 * glyphCellSize;
                int dest = i / 16 * glyphCellSize * atlasSize + cellX;
                int src = 0;
                if (glyph.isReady()) {
                    IndexedImage alphaGlyph = (IndexedImage) glyphs[i];
                    int[] palette = alphaGlyph.palette;
                    byte[] table = alphaGlyph.alpha;
                    byte[] alpha = alphaGlyph.pixels;
                    if (table != null) {
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                // The alpha table supplies the top byte and the palette the
                                // colour; the index is masked with 0xff so indices 128 to 255 are
                                // not negative.
                                data[dest++] = table[src] << 24 | palette[alpha[src] & 0xff];
                                src++;
                            }
                            dest += atlasSize - width;
                        }
                    } else {
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                byte index;
                                // Index 0 is transparent: dest still advances and leaves that
                                // atlas pixel at 0.
                                if ((index = alpha[src++]) != 0) {
                                    data[dest++] = 0xff000000 | palette[index & 0xff];
                                } else {
                                    dest++;
                                }
                            }
                            dest += atlasSize - width;
                        }
                    }
                } else {
                    SpriteRaster rgbGlyph = (SpriteRaster) glyphs[i];
                    int[] glyphPixels = rgbGlyph.exportState(false);
                    if (!rgbGlyph.isActive()) {
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                int rgb = glyphPixels[src] & 0xffffff;
                                // Source alpha is dropped here: pure black becomes fully
                                // transparent and any other colour fully opaque.
                                data[dest++] = (rgb == 0 ? 0 : 255) << 24 | rgb;
                                src++;
                            }
                            dest += atlasSize - width;
                        }
                    } else {
                        for (int row = 0; row < height; row++) {
                            for (int col = 0; col < width; col++) {
                                // Rasters that report isActive are copied unchanged, alpha
                                // included.
                                data[dest++] = glyphPixels[src++];
                            }
                            dest += atlasSize - width;
                        }
                    }
                }
            }
            atlasTexture = host.createIntTarget(atlasSize, atlasSize, false, data);
        }
        atlasTexture.onRelease(InstanceHolder.sharedInstance);
        vertexBuffer = host.createVertexBuffer(false);
        // 20480 equals the bytes written below, 256 glyphs × 4 vertices × 20 bytes, and 20 is the
        // size of one five-float vertex.
        vertexBuffer.isHeld(20480, 20);
        // clear resets the shared scratch buffer to position 0, so position() after the loop is
        // the byte count written.
        ByteBuffer vertexData = host.scratchBuffer;
        vertexData.clear();
        // Texture-coordinate units per atlas pixel, which the loop multiplies by cell positions in
        // pixels.
        float scaleX = atlasTexture.scaleY(atlasSize) / atlasSize;
        float scaleY = atlasTexture.scaleX(atlasSize) / atlasSize;
        // Four vertices per glyph, each holding a position (x, y, z) and texture coordinates (u, v).
        for (int i = 0; i < 256; i++) {
            Canvas2 glyph = glyphs[i];
            int height = glyph.getQuality();
            int width = glyph.getIndex();
            int offsetY = glyph.getUnits();
            int offsetX = glyph.getFrame();
            // Unlike the quad path, these vertices span the glyph's own width and height shifted
            // by its offsets, not the whole cell.
            float cellX = i % 16 * glyphCellSize;
            float cellY = i / 16 * glyphCellSize;
            float u0 = cellX * scaleX;
            float v0 = cellY * scaleY;
            float u1 = (cellX + width) * scaleX;
            float v1 = (cellY + height) * scaleY;
            // Vertex order per glyph: (x, y), (x, y + h), (x + w, y + h), (x + w, y), each
            // followed by z 0 and its u, v.
            vertexData.putFloat(offsetX);
            vertexData.putFloat(offsetY);
            vertexData.putFloat(0.0F);
            vertexData.putFloat(u0);
            vertexData.putFloat(v0);
            vertexData.putFloat(offsetX);
            vertexData.putFloat(offsetY + height);
            vertexData.putFloat(0.0F);
            vertexData.putFloat(u0);
            vertexData.putFloat(v1);
            vertexData.putFloat(offsetX + width);
            vertexData.putFloat(offsetY + height);
            vertexData.putFloat(0.0F);
            vertexData.putFloat(u1);
            vertexData.putFloat(v1);
            vertexData.putFloat(offsetX + width);
            vertexData.putFloat(offsetY);
            vertexData.putFloat(0.0F);
            vertexData.putFloat(u1);
            vertexData.putFloat(v0);
        }
        // Passes the byte count written, vertexData.position(), and host.bufferAddress to the
        // vertex buffer after all 256 glyphs are in scratchBuffer.
        vertexBuffer.compareAndSetLong(0, vertexData.position(), host.bufferAddress);
        for (int i = 0; i < 256; i++) {
            Canvas2 glyph = glyphs[i];
            // Offsets are truncated to a byte; they are the same values the vertex data was built
            // with.
            glyphOffsets[i * 2] = (byte) glyph.getFrame();
            glyphOffsets[i * 2 + 1] = (byte) glyph.getUnits();
        }
    }

    @Override
    void drawGlyph(char glyph, int x, int y, int colour, boolean renderShadow) {
        // Same drawing as plotGlyph; renderShadow has no effect here.
        if (host.getRenderMode() != RenderMode.MEDIUM) {
            int dx = x + glyphOffsets[glyph * 2];
            int dy = y + glyphOffsets[glyph * 2 + 1];
            host.quadRenderer.drawTexturedQuad(dx, dy, dx + glyphCellSize, dy + glyphCellSize, glyph % 16 / 16.0F * atlasTexture.getAlpha(), glyph / 16 / 16.0F * atlasTexture.getBias(), (glyph % 16 + 1) / 16.0F * atlasTexture.getAlpha(), (glyph / 16 + 1) / 16.0F * atlasTexture.getBias(), atlasTexture, colour);
        } else {
            host.flushBatches();
            host.setBlendMode(1);
            RenderStep step = host.fontStep;
            step.texture = atlasTexture;
            step.setColour(0, colour);
            float width = host.getFramebuffer(795453004).getWidth();
            float height = host.getFramebuffer(-2023454818).getHeight();
            step.projection.scale(2.0F / width, 2.0F / height, 1.0F, 1.0F);
            step.projection.elements[12] = (x + host.getDepthBias()) * 2.0F / width - 1.0F;
            step.projection.elements[13] = (y + host.getDepthBias()) * 2.0F / height - 1.0F;
            step.projection.elements[14] = -1.0F;
            step.textureTransform.setIdentity();
            step.vertexSource = vertexBuffer;
            step.vertexOffset = glyph * 4;
            step.indexSource = host.quadIndexBuffer;
            step.draw();
        }
    }

    @Override
    void plotGlyphAlt(char glyph, int x, int y, int colour, boolean renderShadow) {
        // Same drawing as plotGlyph and drawGlyph; renderShadow has no effect here either.
        if (host.getRenderMode() != RenderMode.MEDIUM) {
            int dx = x + glyphOffsets[glyph * 2];
            int dy = y + glyphOffsets[glyph * 2 + 1];
            host.quadRenderer.drawTexturedQuad(dx, dy, dx + glyphCellSize, dy + glyphCellSize, glyph % 16 / 16.0F * atlasTexture.getAlpha(), glyph / 16 / 16.0F * atlasTexture.getBias(), (glyph % 16 + 1) / 16.0F * atlasTexture.getAlpha(), (glyph / 16 + 1) / 16.0F * atlasTexture.getBias(), atlasTexture, colour);
        } else {
            host.flushBatches();
            host.setBlendMode(1);
            RenderStep step = host.fontStep;
            step.texture = atlasTexture;
            step.setColour(0, colour);
            float width = host.getFramebuffer(813950455).getWidth();
            float height = host.getFramebuffer(-2137703617).getHeight();
            step.projection.scale(2.0F / width, 2.0F / height, 1.0F, 1.0F);
            step.projection.elements[12] = (x + host.getDepthBias()) * 2.0F / width - 1.0F;
            step.projection.elements[13] = (y + host.getDepthBias()) * 2.0F / height - 1.0F;
            step.projection.elements[14] = -1.0F;
            step.textureTransform.setIdentity();
            step.vertexSource = vertexBuffer;
            step.vertexOffset = glyph * 4;
            step.indexSource = host.quadIndexBuffer;
            step.draw();
        }
    }

    @Override
    void drawGlyphClipped(char glyph, int x, int y, int colour, boolean renderShadow, ClientUtils max, int clampScreenRight, int clampScreenTop) {
    }

    @Override
    void plotGlyphClipped(char ch, int i1, int i2, int i3, boolean offsetDrop, ClientUtils clampBounds, int limitY, int targetY) {
    }
}
