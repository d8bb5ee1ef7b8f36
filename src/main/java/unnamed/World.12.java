package unnamed;

public class World extends Actor2 {
    float[] depthBuffer;
    int[] pixels;
    int stride;
    int height;

    int clipTop;

    int clipBottom;
    int clipRight;
    int clipLeft;

    Transform3 canvasRect;

    NodeCache textureCache;

    ColorSpace activeRaster;
    int cachedKey;

    @Override
    public int getDefaultValue() {
        return 0;
    }

    @Override
    public int getDefaultIndex() {
        return 0;
    }

    @Override
    public AbstractViewController createIterator() {
        return new PositionedLink(this);
    }

    /**
     * Draws sprite appearance.zoom scaled to a (2·radius + 1)-pixel square centred on (x, y). E.g.
     * radius 4 draws a 9×9 box from (x-4, y-4). Id -1 fills a circle instead.
     */
    void drawSprite3(boolean hFlip, boolean vFlip, boolean crop, ViewportState appearance, int x, int y, float depth, int radius) {
        int spriteID = appearance.zoom;
        int d = radius;
        int diameter = d << 1;
        if (-1 == spriteID) {
            fillCircle(vFlip, x, y, depth, radius, appearance.viewX, 1);
        } else {
            // Only the most recently used raster is held in activeRaster; other ids go through
            // textureCache. cachedKey is stored through 2018856669 and compared through 883358069,
            // so both multipliers must change together.
            if (883358069 * cachedKey != spriteID) {
                ColorSpace raster = (ColorSpace) textureCache.getAndTouch(spriteID);
                if (null == raster) {
                    MenuState menuState = MenuStateTable.lookup(spriteID, -1747687538);

                    int[] texturePixels = getSpritePixels(spriteID, menuState.seed * -1625678093);
                    // With no pixels nothing is drawn, and the active raster and key stay as they
                    // were.
                    if (null == texturePixels) {
                        return;
                    }

                    // Textures are square: the width serves as the height and as the row stride.
                    int width = 1941632013 * menuState.itemCount;
                    int height = width;
                    raster = createTextureFromArray(texturePixels, 0, width, height, width, -1871594890);
                    textureCache.put(raster, spriteID);
                }

                // The key is recorded only once a raster is in hand, so a failed load never pairs
                // the key with the wrong raster.
                cachedKey = spriteID * 2018856669;
                activeRaster = raster;
            }
            ((SpriteRenderer)activeRaster).drawScaled(hFlip, vFlip, crop, x - d, y - d, depth, diameter + 1, diameter + 1, 0, appearance.viewX, 1, 1, false);
        }

    }

    /**
     * Draws a sprite into a box of 2·destWidth by 2·destHeight centred on (destX, destY). A zero
     * width or height draws nothing.
     */
    void drawSpriteById(boolean hFlip, boolean vFlip, boolean crop, int destX, int destY, float destZ, int destWidth, int destHeight, short spriteId, int alpha, int tint, int zoom) {
        if (destWidth != 0 && destHeight != 0) {
            if (spriteId != -1) {
                MenuState menuState = MenuStateTable.lookup(spriteId, -1747687538);
                // Id -1 or a visible entry falls through to fillCircle at the same centre, with
                // radius destWidth.
                if (!menuState.visible) {
                    // This is the same single-entry raster cache as in drawSprite3.
                    if (cachedKey * 883358069 != spriteId) {
                        ColorSpace raster = (ColorSpace) textureCache.getAndTouch(spriteId);
                        if (null == raster) {
                            int[] texturePixels = getSpritePixels(spriteId, menuState.seed * -1625678093);
                            if (null == texturePixels) {
                                return;
                            }

                            int width = 1941632013 * menuState.itemCount;
                            int height = width;
                            raster = createTextureFromArray(texturePixels, 0, width, height, width, -2050162375);
                            textureCache.put(raster, spriteId);
                        }

                        cachedKey = 2018856669 * spriteId;
                        activeRaster = raster;
                    }

                    ((SpriteRenderer)activeRaster).drawScaled(hFlip, vFlip, crop, destX - destWidth, destY - destHeight, destZ, destWidth << 1, destHeight << 1, tint, alpha, zoom, 1, RenderMode.HIGH != menuState.owner);
                    // The last drawScaled argument is true unless the entry's owner is
                    // RenderMode.HIGH. Returning here keeps the circle fallback from drawing as
                    // well.
                    return;
                }
            }
            fillCircle(vFlip, destX, destY, destZ, destWidth, alpha, zoom);
        }
    }

    // Fills a circle row by row, clipped to the clip rectangle.
    // Mode 0 (or mode 1 at full alpha) writes the colour, mode 1 alpha-blends, mode 2 adds saturating.
    @Override
    void drawCircle(int cx, int cy, int r, int color, int mode) {
        if (this.pixels == null) {
            return;
        }

        // A negative radius draws the same circle as its absolute value.
        if (r < 0) {
            r = -r;
        }

        int top = cy - r;
        // top is clamped before dy is taken, so the incremental terms start from the first visible
        // row.
        if (top < -1917871983 * this.clipTop) {
            top = -1917871983 * this.clipTop;
        }

        // bottom is exclusive; cy + r is the last row drawn.
        int bottom = 1 + (r + cy);
        if (bottom > this.clipBottom * 1708805733) {
            bottom = this.clipBottom * 1708805733;
        }

        int y = top;
        int r2 = r * r;
        int x = 0;
        int dy = cy - y;
        int dy2 = dy * dy;
        int dy2MinusDy = dy2 - dy;

        // Clamping cy stops the upper-half loop at bottom. A circle wholly above or below the clip
        // leaves top at or past bottom, so neither loop runs.
        if (cy > bottom) {
            cy = bottom;
        }

        int a = color >>> 24;
        // Mode 1 at a = 255 writes the colour directly, because blending would still scale by
        // 255/256 and keep 1/256 of the old pixel.
        if (mode != 0 && (mode != 1 || a != 255)) {
            if (mode == 1) {
                // The colour is premultiplied by a, with a in the top byte; each pixel then adds
                // its own channels scaled by invA = 256 - a. E.g. a = 128 turns a 0xFF channel
                // into 0x7F and keeps half of the old pixel. The old pixel's alpha byte is masked
                // out, so the written alpha is a.
                int result = ((color & 0xff00ff) * a >> 8 & 0xff00ff) + (a * (color & 0xff00) >> 8 & 0xff00) + (a << 24);
                int invA = 256 - a;
                // upper half: the span widens until it reaches the circle's edge
                while (y < cy) {
                    // Widens x using additions only; dy2 and dy2MinusDy carry the squared
                    // distances for the current x. Example r = 2, row dy = 2: dy2 = 4 and
                    // dy2MinusDy = 2 stop at x = 2, so the span is cx-1 .. cx+1.
                    for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += x + x, dy2MinusDy += x++ + x) {}

                    // Upper-half spans end exclusively at x + cx, so they clamp to clipRight. The
                    // lower half uses an inclusive end and clamps to clipRight - 1, so the two
                    // must change together.
                    int startX = cx - x + 1;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = x + cx;
                    if (endX > this.clipRight * -1075125721) {
                        endX = this.clipRight * -1075125721;
                    }

                    int pos = startX + y * (-1817124929 * this.stride);

                    for (int px = startX; px < endX; ++px) {
                        int existing = this.pixels[pos];
                        this.pixels[pos++] = result
                                + (((existing & 0xff00ff) * invA >> 8 & 0xff00ff) + (invA * (existing & 0xff00) >> 8 & 0xff00));
                    }

                    ++y;
                    // Steps dy2 from dy² to (dy-1)² by subtracting 2dy - 1, and dy2MinusDy to
                    // (dy-1)² - (dy-1).
                    dy2 -= dy-- + dy;
                    dy2MinusDy -= dy + dy;
                }

                // lower half: the span narrows again
                int halfWidth = r;
                // halfWidth starts at r, so base already holds halfWidth² as r2. Each row then
                // shrinks halfWidth only while both errors exceed r2.
                int rowOffset = -dy;
                int base = r2 + rowOffset * rowOffset;
                int widthError = base - halfWidth;
                int rowError = base - rowOffset;

                while (y < bottom) {
                    for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                    int startX = cx - halfWidth;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = halfWidth + cx;
                    if (endX > -1075125721 * this.clipRight - 1) {
                        endX = -1075125721 * this.clipRight - 1;
                    }

                    int pos = y * (-1817124929 * this.stride) + startX;

                    for (int px = startX; px <= endX; ++px) {
                        int existing = this.pixels[pos];
                        this.pixels[pos++] = (invA * (existing & 0xff00ff) >> 8 & 0xff00ff) + (invA * (existing & 0xff00) >> 8 & 0xff00)
                                + result;
                    }

                    ++y;
                    rowError += rowOffset + rowOffset;
                    widthError += rowOffset++ + rowOffset;
                }
            } else {
                // Any mode other than 0, 1 or 2 throws. This check only runs after the pixel
                // check, so with no pixel array the call returns quietly.
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                while (y < cy) {
                    for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += x + x, dy2MinusDy += x++ + x) {}

                    int startX = cx - x + 1;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = x + cx;
                    if (endX > -1075125721 * this.clipRight) {
                        endX = -1075125721 * this.clipRight;
                    }

                    int pos = startX + -1817124929 * this.stride * y;

                    for (int px = startX; px < endX; ++px) {
                        int source = this.pixels[pos];
                        int sum = source + color;
                        int blended = (source & 0xff00ff) + (color & 0xff00ff);
                        // Saturating add per channel. blended holds the red and blue sums with
                        // their carries at bits 24 and 8, and sum - blended isolates the green sum
                        // with its carry at bit 16. E.g. blue 0xC0 + 0x80 = 0x140 leaves a carry
                        // of 0x100.
                        int blendMask = (sum - blended & 0x10000) + (blended & 0x1000100);
                        // Subtracting the carries drops each overflow, and blendMask - (blendMask
                        // >>> 8) widens every carry to a full channel (0x100 - 0x1 = 0xFF), so the
                        // example blue ends at 0xFF. The alpha bytes are added without saturation.
                        this.pixels[pos++] = sum - blendMask | blendMask - (blendMask >>> 8);
                    }

                    ++y;
                    dy2 -= dy-- + dy;
                    dy2MinusDy -= dy + dy;
                }

                int halfWidth = r;
                int rowOffset = -dy;
                int base = rowOffset * rowOffset + r2;
                int widthError = base - halfWidth;
                int rowError = base - rowOffset;

                while (y < bottom) {
                    for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                    int startX = cx - halfWidth;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = halfWidth + cx;
                    if (endX > -1075125721 * this.clipRight - 1) {
                        endX = -1075125721 * this.clipRight - 1;
                    }

                    int pos = -1817124929 * this.stride * y + startX;

                    for (int px = startX; px <= endX; ++px) {
                        int source = this.pixels[pos];
                        int sum = source + color;
                        int blended = (color & 0xff00ff) + (source & 0xff00ff);
                        int blendMask = (sum - blended & 0x10000) + (blended & 0x1000100);
                        this.pixels[pos++] = sum - blendMask | blendMask - (blendMask >>> 8);
                    }

                    ++y;
                    rowError += rowOffset + rowOffset;
                    widthError += rowOffset++ + rowOffset;
                }
            }
        } else {
            while (y < cy) {
                for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += x + x, dy2MinusDy += x++ + x) {}

                int startX = 1 + (cx - x);
                if (startX < this.clipLeft * 963171563) {
                    startX = this.clipLeft * 963171563;
                }

                int endX = x + cx;
                if (endX > -1075125721 * this.clipRight) {
                    endX = -1075125721 * this.clipRight;
                }

                int pos = -1817124929 * this.stride * y + startX;

                for (int px = startX; px < endX; ++px) {
                    this.pixels[pos++] = color;
                }

                ++y;
                dy2 -= dy-- + dy;
                dy2MinusDy -= dy + dy;
            }

            int halfWidth = r;
            int rowOffset = y - cy;
            int base = rowOffset * rowOffset + r2;
            int widthError = base - halfWidth;
            int rowError = base - rowOffset;

            while (y < bottom) {
                for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                int startX = cx - halfWidth;
                if (startX < this.clipLeft * 963171563) {
                    startX = this.clipLeft * 963171563;
                }

                int endX = halfWidth + cx;
                if (endX > -1075125721 * this.clipRight - 1) {
                    endX = -1075125721 * this.clipRight - 1;
                }

                int pos = startX + y * (this.stride * -1817124929);

                for (int px = startX; px <= endX; ++px) {
                    this.pixels[pos++] = color;
                }

                ++y;
                rowError += rowOffset + rowOffset;
                widthError += rowOffset++ + rowOffset;
            }
        }
    }

    // Resets the depth buffer inside the clip rectangle to the far value.
    void clearDepth2() {
        if (null == this.depthBuffer) {
            return;
        }

        // When the clip covers the whole surface, the entire array is filled in one run with no
        // regard to rows.
        if (0 == this.clipLeft * 963171563 && this.stride * -1817124929 == -1075125721 * this.clipRight && 0 == this.clipTop * -1917871983 && this.height * 1788744271 == 1708805733 * this.clipBottom) {
            int count = this.depthBuffer.length;
            // Each pass writes eight entries: seven in the body and one in the update. E.g. 1003
            // entries give roundedEnd 1000 and a tail of 3.
            int roundedEnd = count - (count & 7);

            int index;
            // This is the far value. drawMaskedCircle draws only where cz is below the stored
            // depth, so after a reset any cz below this value passes.
            for(index = 0; index < roundedEnd; this.depthBuffer[index++] = 2.14748365E9F) {
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
            }

            while(index < count) {
                this.depthBuffer[index++] = 2.14748365E9F;
            }

        } else {
            // Otherwise only the clip rectangle is reset, row by row. E.g. stride 800 and a clip
            // from x 100 to 300 give length 200, j = 25, k = 0, and offset 600, which skips to the
            // next row's clip start.
            int length = -1075125721 * this.clipRight - this.clipLeft * 963171563;
            int height = this.clipBottom * 1708805733 - -1917871983 * this.clipTop;
            int offset = this.stride * -1817124929 - length;
            int index = -1917871983 * this.clipTop * (this.stride * -1817124929) + 963171563 * this.clipLeft;
            int j = length >> 3;
            int k = length & 7;
            // Start one before the first entry because every write pre-increments.
            index -= 1;

            for(int l = -height; l < 0; ++l) {
                int remaining;
                // A do-while always writes at least once, so both counts are checked first; a clip
                // width of zero writes nothing on any row.
                if (j > 0) {
                    remaining = j;
                    do {
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                    } while(--remaining > 0);
                }

                if (k > 0) {
                    remaining = k;

                    do {
                        this.depthBuffer[++index] = 2.14748365E9F;
                    } while(--remaining > 0);
                }

                index += offset;
            }

        }
    }

    @Override
    public void attachSource(Transform3 source) {
        // Every change of source recomputes the transforms.
        canvasRect = source;
        updateTransforms();
    }

    @Override
    public void detachSource(Transform3 source) {
        canvasRect = source;
        updateTransforms();
    }

    @Override
    public void reset2() {
    }

    @Override
    void drawHorizontalLine2(int x, int y, int width, int color, int mode) {
        int[] pixels = this.pixels;
        if (null == pixels) {
            return;
        }

        // Rows outside the clip draw nothing. Clipping may leave width at zero or below, and then
        // no loop runs.
        if (y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733) {
            if (x < this.clipLeft * 963171563) {
                width -= this.clipLeft * 963171563 - x;
                x = this.clipLeft * 963171563;
            }

            if (x + width > this.clipRight * -1075125721) {
                width = this.clipRight * -1075125721 - x;
            }

            int pos = x + y * (-1817124929 * this.stride);
            int result;

            int a = color >>> 24;
            // The modes match drawCircle: replace, alpha blend and saturating add. Mode 1 at full
            // alpha writes directly, and any other mode throws.
            if (0 == mode || 1 == mode && 255 == a) {
                for(result = 0; result < width; ++result) {
                    this.pixels[result + pos] = color;
                }
            } else if (mode == 1) {
                result = (a << 24) + (a * (color & '\uff00') >> 8 & '\uff00') + ((color & 16711935) * a >> 8 & 16711935);
                int b = 256 - a;

                for(int i = 0; i < width; ++i) {
                    int source = this.pixels[i + pos];
                    this.pixels[i + pos] = result + (b * (source & '\uff00') >> 8 & '\uff00') + (b * (source & 16711935) >> 8 & 16711935);
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                for(result = 0; result < width; ++result) {
                    int source = this.pixels[result + pos];
                    int c = source + color;
                    int a2 = (color & 16711935) + (source & 16711935);
                    int b2 = (c - a2 & 65536) + (a2 & 16777472);
                    this.pixels[pos + result] = c - b2 | b2 - (b2 >>> 8);
                }
            }

        }
    }

    // Like drawCircle, but when maskAware is set only pixels nearer than cz in the depth buffer are written.
    void drawMaskedCircle(boolean maskAware, int cx, int cy, float cz, int r, int color, int mode) {
        // Span geometry, clipping and modes match drawCircle; only the depth test differs.
        if (null == this.pixels) {
            return;
        }

        if (r < 0) {
            r = -r;
        }

        int top = cy - r;
        if (top < -1917871983 * this.clipTop) {
            top = -1917871983 * this.clipTop;
        }

        int bottom = 1 + (r + cy);
        if (bottom > this.clipBottom * 1708805733) {
            bottom = this.clipBottom * 1708805733;
        }

        int py = top;
        int r2 = r * r;
        int dx = 0;
        int dy = cy - py;
        int dy2 = dy * dy;
        int dy2MinusDy = dy2 - dy;

        if (cy > bottom) {
            cy = bottom;
        }

        int a = color >>> 24;
        if (mode != 0 && (1 != mode || 255 != a)) {
            if (mode == 1) {
                int c = (a << 24) + (((color & 0xff00ff) * a >> 8 & 0xff00ff) + (a * (color & 0xff00) >> 8 & 0xff00));
                int invA = 256 - a;

                while (py < cy) {
                    for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += dx + dx, dy2MinusDy += dx++ + dx) {}

                    int startX = 1 + (cx - dx);
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = cx + dx;
                    if (endX > -1075125721 * this.clipRight) {
                        endX = -1075125721 * this.clipRight;
                    }

                    int pos = -1817124929 * this.stride * py + startX;

                    for (int px = startX; px < endX; ++px) {
                        // Depth is only read here, never written. When maskAware is false the
                        // depth buffer is not touched and may be null. When it is true, the buffer
                        // must use the same indexing as pixels.
                        if (!maskAware || cz < this.depthBuffer[pos]) {
                            int existing = this.pixels[pos];
                            this.pixels[pos] = c
                                    + ((invA * (existing & 0xff00ff) >> 8 & 0xff00ff) + (invA * (existing & 0xff00) >> 8 & 0xff00));
                        }

                        ++pos;
                    }

                    ++py;
                    dy2 -= dy-- + dy;
                    dy2MinusDy -= dy + dy;
                }

                int halfWidth = r;
                int rowOffset = -dy;
                int base = r2 + rowOffset * rowOffset;
                int widthError = base - halfWidth;
                int rowError = base - rowOffset;

                while (py < bottom) {
                    for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                    int startX = cx - halfWidth;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = cx + halfWidth;
                    if (endX > -1075125721 * this.clipRight - 1) {
                        endX = -1075125721 * this.clipRight - 1;
                    }

                    int pos = py * (this.stride * -1817124929) + startX;

                    for (int px = startX; px <= endX; ++px) {
                        if (!maskAware || cz < this.depthBuffer[pos]) {
                            int existing = this.pixels[pos];
                            this.pixels[pos] = c
                                    + ((invA * (existing & 0xff00ff) >> 8 & 0xff00ff) + (invA * (existing & 0xff00) >> 8 & 0xff00));
                        }

                        ++pos;
                    }

                    ++py;
                    rowError += rowOffset + rowOffset;
                    widthError += rowOffset++ + rowOffset;
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                while (py < cy) {
                    for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += dx + dx, dy2MinusDy += dx++ + dx) {}

                    int startX = 1 + (cx - dx);
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = dx + cx;
                    if (endX > -1075125721 * this.clipRight) {
                        endX = this.clipRight * -1075125721;
                    }

                    int pos = py * (-1817124929 * this.stride) + startX;

                    for (int px = startX; px < endX; ++px) {
                        if (!maskAware || cz < this.depthBuffer[pos]) {
                            int existing = this.pixels[pos];
                            int sum = color + existing;
                            int a2Rb = (existing & 0xff00ff) + (color & 0xff00ff);
                            int carries = (sum - a2Rb & 0x10000) + (a2Rb & 0x1000100);
                            this.pixels[pos] = sum - carries | carries - (carries >>> 8);
                        }

                        ++pos;
                    }

                    ++py;
                    dy2 -= dy-- + dy;
                    dy2MinusDy -= dy + dy;
                }

                int halfWidth = r;
                int rowOffset = -dy;
                int base = rowOffset * rowOffset + r2;
                int widthError = base - halfWidth;
                int rowError = base - rowOffset;

                while (py < bottom) {
                    for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                    int startX = cx - halfWidth;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = halfWidth + cx;
                    if (endX > -1075125721 * this.clipRight - 1) {
                        endX = this.clipRight * -1075125721 - 1;
                    }

                    int pos = this.stride * -1817124929 * py + startX;

                    for (int px = startX; px <= endX; ++px) {
                        if (!maskAware || cz < this.depthBuffer[pos]) {
                            int existing = this.pixels[pos];
                            int sum = existing + color;
                            int a2Rb = (color & 0xff00ff) + (existing & 0xff00ff);
                            int carries = (a2Rb & 0x1000100) + (sum - a2Rb & 0x10000);
                            this.pixels[pos] = sum - carries | carries - (carries >>> 8);
                        }

                        ++pos;
                    }

                    ++py;
                    rowError += rowOffset + rowOffset;
                    widthError += rowOffset++ + rowOffset;
                }
            }
        } else {
            while (py < cy) {
                for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += dx + dx, dy2MinusDy += dx++ + dx) {}

                int startX = cx - dx + 1;
                if (startX < this.clipLeft * 963171563) {
                    startX = this.clipLeft * 963171563;
                }

                int endX = cx + dx;
                if (endX > this.clipRight * -1075125721) {
                    endX = -1075125721 * this.clipRight;
                }

                int pos = startX + -1817124929 * this.stride * py;

                for (int px = startX; px < endX; ++px) {
                    if (!maskAware || cz < this.depthBuffer[pos]) {
                        this.pixels[pos] = color;
                    }

                    ++pos;
                }

                ++py;
                dy2 -= dy-- + dy;
                dy2MinusDy -= dy + dy;
            }

            int halfWidth = r;
            int rowOffset = py - cy;
            int base = rowOffset * rowOffset + r2;
            int widthError = base - halfWidth;
            int rowError = base - rowOffset;

            while (py < bottom) {
                for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                int startX = cx - halfWidth;
                if (startX < this.clipLeft * 963171563) {
                    startX = this.clipLeft * 963171563;
                }

                int endX = halfWidth + cx;
                if (endX > -1075125721 * this.clipRight - 1) {
                    endX = -1075125721 * this.clipRight - 1;
                }

                int pos = startX + this.stride * -1817124929 * py;

                for (int px = startX; px <= endX; ++px) {
                    if (!maskAware || cz < this.depthBuffer[pos]) {
                        this.pixels[pos] = color;
                    }

                    ++pos;
                }

                ++py;
                rowError += rowOffset + rowOffset;
                widthError += rowOffset++ + rowOffset;
            }
        }

    }
}
