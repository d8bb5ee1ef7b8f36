package unnamed;

import java.awt.Canvas;

public class World extends Actor2 {
    float[] depthBuffer;
    int stride;
    int[] pixels;
    int clipLeft;
    int clipRight;
    int clipTop;
    RenderContext3 modelMatrix;
    int originY;
    float scaleX;
    ColorSpace colorSpace;
    Transform3 projectionMatrix;
    int originX;
    int width;
    int height2;
    float centerX;
    float scaleY;
    float centerY;
    RenderContext3 viewMatrix;
    int tileCount;
    RenderOptions[] tiles;
    NodeCache textureCache;
    int clipBottom;
    int pendingFlags;

    @Override
    public void setRenderState(RenderState state) {
        // This passes whether the colour and depth buffers exist.
        applyState(null != pixels, depthBuffer != null, false, state);
    }

    @Override
    public void setFactor(float factor) {
        // factor is scaled so that 1.0 maps to 65535 before it is stored.
        pendingFlags = 1971855039 * (int) (factor * 65535.0F);
    }

    @Override
    public void project(float x, float y, float z, float[] out) {
        // w comes from elements 3, 7, 11 and 15, and x and y are divided by it, so a w of 0 gives
        // infinity or NaN. Depth is taken from viewMatrix and is not divided.
        float w = modelMatrix.values[7] * y + (modelMatrix.values[15] + x * modelMatrix.values[3]) + modelMatrix.values[11] * z;
        float projectedX = modelMatrix.values[4] * y + (modelMatrix.values[12] + x * modelMatrix.values[0]) + z * modelMatrix.values[8];
        float projectedY = z * modelMatrix.values[9] + (modelMatrix.values[13] + modelMatrix.values[1] * x + y * modelMatrix.values[5]);
        float depth = y * viewMatrix.values[6] + (viewMatrix.values[14] + viewMatrix.values[2] * x) + z * viewMatrix.values[10];
        // After the perspective divide, the scale and centre set in setupTiles map the result to
        // pixels.
        out[0] = centerX + projectedX * scaleX / w;
        out[1] = scaleY * projectedY / w + centerY;
        out[2] = depth;
    }

    @Override
    public AbstractViewController createController() {
        return new PositionedLink(this);
    }

    @Override
    public Transform3 copyProjection() {
        return new Transform3(projectionMatrix);
    }

    /**
     * Draws a dashed vertical line; mode 0 writes the colour, 1 alpha-blends it, 2 adds it with saturation.
     */
    void blendRect(int left, int top, int length, int colour, int mode, int onLength, int offLength, int dashPhase) {
        if (pixels != null) {
            // A vertical line has a single column, so x is clipped once here, while rows are
            // clipped per pixel below.
            if (left >= 963171563 * clipLeft && left < -1075125721 * clipRight) {
                int offset = left + top * (stride * -1817124929);
                int a = colour >>> 24;
                int dashPeriod = onLength + offLength;
                // dashPeriod must be positive or the modulo throws ArithmeticException.
                int dashIndex = dashPhase % dashPeriod;
                // Alpha 255 takes the plain write, because blending would scale the source by
                // 255/256 and lose up to 1 per channel.
                if (mode == 0 || (mode == 1 && 255 == a)) {
                    for (int i = 0; i < length; i++) {
                        if (i + top >= -1917871983 * clipTop && i + top < clipBottom * 1708805733 && dashIndex < onLength)
                            pixels[offset + i * (-1817124929 * stride)] = colour;
                        // The dash counter advances for clipped pixels too, so the pattern stays
                        // anchored at top.
                        dashIndex++;
                        dashIndex %= dashPeriod;
                    }
                } else if (mode == 1) {
                    // Source channels are premultiplied by alpha once, outside the loop, and each
                    // destination pixel is then scaled by invA and added. Example: a = 128 gives
                    // half source plus half destination.
                    int srcPremul = (a * (colour & 0xff00) >> 8 & 0xff00) + (a * (colour & 0xff00ff) >> 8 & 0xff00ff) + (a << 24);
                    int invA = 256 - a;
                    for (int i = 0; i < length; i++) {
                        if (i + top >= -1917871983 * clipTop && i + top < clipBottom * 1708805733 && dashIndex < onLength) {
                            int idx = offset + i * (-1817124929 * stride);
                            int dst = pixels[idx];
                            pixels[idx] = (((dst & 0xff00ff) * invA >> 8 & 0xff00ff) + (invA * (dst & 0xff00) >> 8 & 0xff00) + srcPremul);
                        }
                        dashIndex++;
                        dashIndex %= dashPeriod;
                    }
                } else if (mode == 2) {
                    for (int i = 0; i < length; i++) {
                        if (i + top >= -1917871983 * clipTop && i + top < clipBottom * 1708805733 && dashIndex < onLength) {
                            int idx = offset + i * (stride * -1817124929);
                            int dst = pixels[idx];
                            int sum = dst + colour;
                            int halfSum = (colour & 0xff00ff) + (dst & 0xff00ff);
                            // Packed saturating add. halfSum holds the red and blue sums with
                            // their carries at bits 24 and 8, and sum minus halfSum leaves the
                            // green sum with its carry at bit 16. Example: green 0xF0 + 0x20 =
                            // 0x110 sets bit 16.
                            int carry = (sum - halfSum & 0x10000) + (halfSum & 0x1000100);
                            // Subtracting carry drops each overflow bit, and carry - (carry >>> 8)
                            // turns each one into a 0xFF mask for its channel, so 0x110 becomes
                            // 0xFF rather than wrapping to 0x10.
                            pixels[idx] = (sum - carry | carry - (carry >>> 8));
                        }
                        dashIndex++;
                        dashIndex %= dashPeriod;
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
        }
    }

    @Override
    public boolean isSoftware() {
        return true;
    }

    void setupTiles() {
        int clipWidth = -1075125721 * clipRight - 963171563 * clipLeft;
        int clipHeight = clipBottom * 1708805733 - clipTop * -1917871983;
        // scaleX is half the viewport width and centerX adds the origin, so projected x from -1 to
        // 1 spans origin to origin + width. Example: width 800 and origin 0 give scale 400 and
        // centre 400.
        scaleX = -591089867 * width / 2.0F;
        scaleY = 1790617963 * height2 / 2.0F;
        centerX = scaleX + originX * -231190603;
        centerY = originY * 700095303 + scaleY;
        for (int tile = 0; tile < tileCount * 951019279; tile++) {
            Rasterizer2 rasterizer = tiles[tile].rasterizer;
            rasterizer.scaleX = scaleX;
            rasterizer.scaleY = scaleY;
            // Rasterizers work in clip-relative coordinates, matching the clip-corner subtraction
            // in drawTriangle, so their centres are shifted by that corner.
            rasterizer.centerX = centerX - 963171563 * clipLeft;
            rasterizer.centerY = centerY - clipTop * -1917871983;
            rasterizer.width = clipWidth;
            rasterizer.height = clipHeight;
        }
        // lineOffsets[r] is the pixel index of the clip's left column on clip row r. Each step
        // down adds one row pitch.
        int rowOffset = 963171563 * clipLeft + clipTop * -1917871983 * (stride * -1817124929);
        for (int y = clipTop * -1917871983; y < clipBottom * 1708805733; y++) {
            for (int tile = 0; tile < tileCount * 951019279; tile++)
                tiles[tile].rasterizer.lineOffsets[y - clipTop * -1917871983] = rowOffset;
            rowOffset += stride * -1817124929;
        }
    }

    void attachThread(int index) {
        tiles[index].attach(Thread.currentThread(), (byte) 7);
    }

    @Override
    public void drawRectOutline(int x, int y, int rectWidth, int rectHeight, int colour, int mode) {
        drawHorizontalLine(x, y, rectWidth, colour, mode);
        drawHorizontalLine(x, y + rectHeight - 1, rectWidth, colour, mode);
        // The vertical sides start one row in and are two rows shorter, so the corners are not
        // drawn twice, which would double them in blend and additive modes.
        drawVerticalLine(x, y + 1, rectHeight - 2, colour, mode);
        drawVerticalLine(rectWidth + x - 1, 1 + y, rectHeight - 2, colour, mode);
    }

    @Override
    public void setThreadCount(int count) {
        RenderThreads.workerCount = count;
        RenderThreads.requestedWorkers = count;
        // The worker counts are stored before this check, so they change even when it throws
        // because more than one tile exists.
        if (tileCount * 951019279 > 1) {
            throw new IllegalStateException();
        }
        allocateTiles(tileCount * 951019279);
        activateTile(0);
    }

    @Override
    public void getClip(int[] bounds) {
        bounds[0] = 963171563 * clipLeft;
        bounds[1] = clipTop * -1917871983;
        bounds[2] = clipRight * -1075125721;
        bounds[3] = 1708805733 * clipBottom;
    }

    @Override
    public void setOption(boolean enabled) {
    }

    @Override
    public Tickable createTexturedSurface(int surfaceWidth, int surfaceHeight, TileType tileType, SpriteSize spriteSize, int level) {
        return createSurface(surfaceWidth, surfaceHeight);
    }

    @Override
    public Location createLocation(int x, int y) {
        return new FloatBuffer(x, y);
    }

    @Override
    public void applyResets(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
    }

    @Override
    public boolean supportsShaders() {
        return false;
    }

    @Override
    public Location createDepthLocation(int x, int y, int layer) {
        return new FloatBuffer(x, y);
    }

    @Override
    public void drawTriangle(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int colour0, int colour1, int colour2, int mode) {
        boolean hasPixels = null != pixels;
        boolean hasDepth = depthBuffer != null;
        if (hasPixels || hasDepth) {
            // Each thread draws with the rasterizer of its own tile.
            Rasterizer2 rasterizer = tileFor(Thread.currentThread()).rasterizer;
            // ready stays false for the whole draw and is set back to true only if rasterize
            // returns normally.
            rasterizer.ready = false;
            x0 -= 963171563 * clipLeft;
            x1 -= clipLeft * 963171563;
            x2 -= 963171563 * clipLeft;
            y0 -= -1917871983 * clipTop;
            y1 -= clipTop * -1917871983;
            y2 -= -1917871983 * clipTop;
            // edgeClip is set when any vertex lies outside columns 0 to width of the clip area. y
            // is not tested.
            rasterizer.edgeClip = x0 < 0 || x0 > rasterizer.width || x1 < 0 || x1 > rasterizer.width || x2 < 0 || x2 > rasterizer.width;
            int alpha = colour0 >>> 24;
            if (0 == mode || (mode == 1 && alpha == 255)) {
                rasterizer.alpha = 0;
                rasterizer.additive = false;
                rasterizer.rasterize(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, z0, z1, z2, colour0, colour1, colour2);
            } else if (1 == mode) {
                // The rasterizer's alpha is transparency: 0 for opaque, 255 - a for blending, and
                // a fixed 128 in additive mode.
                rasterizer.alpha = 255 - alpha;
                rasterizer.additive = false;
                rasterizer.rasterize(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, z0, z1, z2, colour0, colour1, colour2);
            } else if (mode == 2) {
                rasterizer.alpha = 128;
                rasterizer.additive = true;
                rasterizer.rasterize(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, z0, z1, z2, colour0, colour1, colour2);
            } else
                throw new IllegalArgumentException();
            rasterizer.ready = true;
        }
    }

    /**
     * Draws a dashed line that is only visible inside the rows of the given mask sprite.
     */
    @Override
    public void drawMaskedLine(int x0, int y0, int x1, int y1, int colour, int mode, ClientUtils mask, int maskX, int maskY, int dashOn, int dashOff, int dashStart) {
        if (null != pixels) {
            IndexedSprite sprite = (IndexedSprite) mask;
            int[] rowStarts = sprite.rowStarts;
            int[] rowLengths = sprite.rowLengths;
            // Rows are limited to both the clip and the mask's rows, so row indexes rowStarts only
            // after y is known to be in range.
            int minY = -1917871983 * clipTop > maskY ? clipTop * -1917871983 : maskY;
            int maxY = 1708805733 * clipBottom < maskY + rowStarts.length ? 1708805733 * clipBottom : maskY + rowStarts.length;
            // Dash lengths and position are kept in 1/256 pixel units, so the fractional length of
            // diagonal steps accumulates. The period must not be zero.
            int phase = dashStart << 8;
            int onLength = dashOn << 8;
            int period = onLength + (dashOff << 8);
            int dashPos = phase % period;
            int dx = x1 - x0;
            int dy = y1 - y0;
            // The endpoints are swapped so dx + dy is never negative. The dash position is then
            // re-derived from the line length in 1/256 units, so dashes are counted from the new
            // start.
            if (dy + dx < 0) {
                dashPos = (period + onLength - dashPos - (int) (Math.sqrt(dx * dx + dy * dy) * 256.0) % period) % period;
                // Java's % keeps the sign of the dividend, so a negative result is moved back into
                // 0 to period.
                if (0 > dashPos)
                    dashPos += period;
                x0 += dx;
                dx = -dx;
                y0 += dy;
                dy = -dy;
            }
            // After the swap, this branch always has dx > 0. In the other branch dy is 0 only for
            // a single point, where 0 / 0.0 is NaN and the int cast gives slope 0.
            if (dx > dy) {
                // The minor coordinate is 16.16 fixed point, and the added half makes >> 16 round
                // to the nearest pixel.
                int yFixed = (y0 << 16) + 32768;
                int slope = (int) Math.floor((dy << 16) / (double) dx + 0.5);
                int endX = dx + x0;
                int alpha = colour >>> 24;
                // This is the distance moved per major-axis pixel in 1/256 units: slope >> 8 is
                // the minor step in 8.8, and 65536 is 256 squared. A 45-degree slope of 65536
                // gives sqrt(131072) = 362, about 256 times root two.
                int step = (int) Math.sqrt(65536 + (slope >> 8) * (slope >> 8));
                if (0 == mode || (mode == 1 && alpha == 255)) {
                    while (x0 <= endX) {
                        int y = yFixed >> 16;
                        int row = y - maskY;
                        if (x0 >= clipLeft * 963171563 && x0 < -1075125721 * clipRight && y >= minY && y < maxY && dashPos < onLength) {
                            // rowStarts are relative to maskX. A pixel is drawn only inside the
                            // mask's horizontal run on its row.
                            int rowStart = maskX + rowStarts[row];
                            if (x0 >= rowStart && x0 < rowStart + rowLengths[row])
                                pixels[y * (-1817124929 * stride) + x0] = colour;
                        }
                        yFixed += slope;
                        x0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else if (mode == 1) {
                    int srcPremul = (alpha << 24) + ((alpha * (colour & 0xff00) >> 8 & 0xff00) + ((colour & 0xff00ff) * alpha >> 8 & 0xff00ff));
                    int invAlpha = 256 - alpha;
                    while (x0 <= endX) {
                        int y = yFixed >> 16;
                        int row = y - maskY;
                        if (x0 >= clipLeft * 963171563 && x0 < -1075125721 * clipRight && y >= minY && y < maxY && dashPos < onLength) {
                            int rowStart = maskX + rowStarts[row];
                            if (x0 >= rowStart && x0 < rowStart + rowLengths[row]) {
                                int index = y * (stride * -1817124929) + x0;
                                int dst = pixels[index];
                                pixels[index] = ((dst & 0xff00) * invAlpha >> 8 & 0xff00) + (invAlpha * (dst & 0xff00ff) >> 8 & 0xff00ff) + srcPremul;
                            }
                        }
                        yFixed += slope;
                        x0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else if (2 == mode) {
                    while (x0 <= endX) {
                        int y = yFixed >> 16;
                        int row = y - maskY;
                        if (x0 >= 963171563 * clipLeft && x0 < -1075125721 * clipRight && y >= minY && y < maxY && dashPos < onLength) {
                            int rowStart = maskX + rowStarts[row];
                            if (x0 >= rowStart && x0 < rowLengths[row] + rowStart) {
                                int index = x0 + y * (stride * -1817124929);
                                int dst = pixels[index];
                                int sum = dst + colour;
                                int halfSum = (colour & 0xff00ff) + (dst & 0xff00ff);
                                int carry = (halfSum & 0x1000100) + (sum - halfSum & 0x10000);
                                pixels[index] = (sum - carry | carry - (carry >>> 8));
                            }
                        }
                        yFixed += slope;
                        x0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else
                    throw new IllegalArgumentException();
            } else {
                int xFixed = (x0 << 16) + 32768;
                int slope = (int) Math.floor((dx << 16) / (double) dy + 0.5);
                int step = (int) Math.sqrt(65536 + (slope >> 8) * (slope >> 8));
                int endY = dy + y0;
                int alpha = colour >>> 24;
                if (0 == mode || (1 == mode && 255 == alpha)) {
                    while (y0 <= endY) {
                        int x = xFixed >> 16;
                        int row = y0 - maskY;
                        if (y0 >= minY && y0 < maxY && x >= 963171563 * clipLeft && x < clipRight * -1075125721 && dashPos < onLength
                                && x >= rowStarts[row] + maskX && x < maskX + rowStarts[row] + rowLengths[row])
                            pixels[x + stride * -1817124929 * y0] = colour;
                        xFixed += slope;
                        y0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else if (1 == mode) {
                    int srcPremul = (alpha * (colour & 0xff00ff) >> 8 & 0xff00ff) + (alpha * (colour & 0xff00) >> 8 & 0xff00) + (alpha << 24);
                    int invAlpha = 256 - alpha;
                    while (y0 <= endY) {
                        int x = xFixed >> 16;
                        int row = y0 - maskY;
                        if (y0 >= minY && y0 < maxY && x >= clipLeft * 963171563 && x < clipRight * -1075125721 && dashPos < onLength
                                && x >= rowStarts[row] + maskX && x < rowLengths[row] + (maskX + rowStarts[row])) {
                            int index = x + y0 * (-1817124929 * stride);
                            int dst = pixels[index];
                            pixels[index] = srcPremul + (((dst & 0xff00) * invAlpha >> 8 & 0xff00) + (invAlpha * (dst & 0xff00ff) >> 8 & 0xff00ff));
                        }
                        xFixed += slope;
                        y0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else if (2 == mode) {
                    while (y0 <= endY) {
                        int x = xFixed >> 16;
                        int row = y0 - maskY;
                        if (y0 >= minY && y0 < maxY && x >= clipLeft * 963171563 && x < -1075125721 * clipRight && dashPos < onLength
                                && x >= maskX + rowStarts[row] && x < rowLengths[row] + (rowStarts[row] + maskX)) {
                            int index = x + stride * -1817124929 * y0;
                            int dst = pixels[index];
                            int sum = colour + dst;
                            int halfSum = (dst & 0xff00ff) + (colour & 0xff00ff);
                            int carry = (halfSum & 0x1000100) + (sum - halfSum & 0x10000);
                            pixels[index] = (sum - carry | carry - (carry >>> 8));
                        }
                        xFixed += slope;
                        y0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else
                    throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public TextRenderer createBatch(PendingLoad pendingLoad, Canvas2[] canvases, boolean coloured) {
        int[] indices = new int[canvases.length];
        int[] qualities = new int[canvases.length];
        boolean anyActive = false;
        boolean anyReady = false;
        for (int i = 0; i < canvases.length; i++) {
            indices[i] = canvases[i].getIndex();
            qualities[i] = canvases[i].getQuality();
            if (canvases[i].isActive())
                anyActive = true;
            if (canvases[i].isReady())
                anyReady = true;
        }
        // The cast depends on readiness: IndexedImage[] when any canvas is ready, SpriteRaster[]
        // otherwise. The array's runtime type must match or the cast throws ClassCastException.
        if (coloured) {
            if (anyReady) {
                if (anyActive)
                    return new MixedBatch(this, pendingLoad, (IndexedImage[]) canvases, indices, qualities);
                return new ColorBatch(this, pendingLoad, (IndexedImage[]) canvases, indices, qualities);
            }
            if (anyActive)
                return new MixedBatch(this, pendingLoad, (SpriteRaster[]) canvases, indices, qualities);
            return new ColorBatch(this, pendingLoad, (SpriteRaster[]) canvases, indices, qualities);
        }
        // Without colour, a set in which canvases are both ready and active is rejected.
        if (anyReady) {
            if (anyActive)
                throw new IllegalArgumentException("");
            return new IndexedBatch(this, pendingLoad, (IndexedImage[]) canvases, indices, qualities);
        }
        return new GlyphBatch(this, pendingLoad, (SpriteRaster[]) canvases, indices, qualities);
    }

    @Override
    public void applyPlacement(int fade, Placement2 placement) {
        for (int i = 0; i < tiles.length; i++) {
            // The old colour is saved before being overwritten, and every tile is marked changed.
            tiles[i].previousColour = tiles[i].colour * 1600420761;
            tiles[i].fadeValue = fade * 1290460583;
            tiles[i].colour = placement.colour * 524572077;
            tiles[i].amount = placement.amount * 1558340749;
            tiles[i].changed = true;
        }
    }

    @Override
    public RenderContext3 getRenderContext() {
        return tileFor(Thread.currentThread()).renderContext;
    }

    byte getEntryType(int id) {
        return MenuStates.lookup(id, -1747687538).entryType;
    }

    @Override
    public AbstractViewController newController() {
        return new PositionedLink(this);
    }

    @Override
    public void refresh() {
    }

    @Override
    public ColorSpace copyRegion(int x, int y, int regionWidth, int regionHeight, boolean coloured) {
        if (null == pixels)
            throw new IllegalStateException("");
        int[] region = new int[regionHeight * regionWidth];
        int source = stride * -1817124929 * y + x;
        // skip moves from the end of one copied row to the start of the next in the pixel buffer.
        // No bounds are checked, so the region must lie within the buffer.
        int skip = stride * -1817124929 - regionWidth;
        for (int row = 0; row < regionHeight; row++) {
            int target = regionWidth * row;
            for (int column = 0; column < regionWidth; column++)
                region[target + column] = pixels[source++];
            source += skip;
        }
        if (coloured)
            return new ColorTile(this, region, regionWidth, regionHeight);
        return new PlainTile(this, region, regionWidth, regionHeight);
    }

    @Override
    public boolean isAccelerated() {
        return false;
    }

    boolean canLoadEntry(int id) {
        MenuState state = MenuStates.lookup(id, -1747687538);
        return canLoadSprite(state.seed * -1625678093, state.itemCount * 1941632013);
    }

    @Override
    public void updateTiles(int count, Tile[] entries) {
    }

    @Override
    public Transform3 getProjection() {
        return new Transform3(projectionMatrix);
    }

    @Override
    public Tickable createSizedSurface(int surfaceWidth, int surfaceHeight, TileType tileType, SpriteSize spriteSize, int level) {
        return createSurface(surfaceWidth, surfaceHeight);
    }

    @Override
    public Transform3 getProjectionTransform() {
        return new Transform3(projectionMatrix);
    }

    @Override
    public boolean isActive() {
        return true;
    }

    int getEntryValue(int id) {
        return MenuStates.lookup(id, -1747687538).entryValue & 0xffff;
    }

    // Channels below 2 are raised to 2.
    @Override
    public void setClearColour(int colour, int depth, int stencil) {
        for (int i = 0; i < tiles.length; i++) {
            RenderOptions tile = tiles[i];
            tile.colour = (colour & 0xffffff) * -1704945729;
            int r = tile.colour * -1909499841 >>> 16 & 0xff;
            if (r < 2)
                r = 2;
            int g = tile.colour * -1909499841 >> 8 & 0xff;
            if (g < 2)
                g = 2;
            int b = tile.colour * -1909499841 & 0xff;
            if (b < 2)
                b = 2;
            // Alpha is dropped. Example: 0x000100 becomes 0x020102. A negative depth disables the
            // tile.
            tile.colour = (r << 16 | g << 8 | b) * -1704945729;
            if (depth < 0)
                tile.enabled = false;
            else
                tile.enabled = true;
        }
    }

    @Override
    public void setFillColour(int colour, int depth, int stencil) {
        for (int i = 0; i < tiles.length; i++) {
            RenderOptions tile = tiles[i];
            // This uses the same channel clamping and depth rule as setClearColour.
            tile.colour = (colour & 0xffffff) * -1704945729;
            int r = tile.colour * -1909499841 >>> 16 & 0xff;
            if (r < 2)
                r = 2;
            int g = tile.colour * -1909499841 >> 8 & 0xff;
            if (g < 2)
                g = 2;
            int b = tile.colour * -1909499841 & 0xff;
            if (b < 2)
                b = 2;
            tile.colour = (r << 16 | g << 8 | b) * -1704945729;
            if (depth < 0)
                tile.enabled = false;
            else
                tile.enabled = true;
        }
    }

    @Override
    ChatOverlay createOverlay(Canvas canvas, int overlayWidth, int overlayHeight) {
        return Tier.createRenderer(this, canvas, overlayWidth, overlayHeight, (short) 13017);
    }

    @Override
    public int maskFlags(int flags, int mask) {
        // & binds tighter than ^, so the result is mask & ~(flags | 0x20800): the mask bits not
        // set in flags, with 0x20800 always cleared. Example: flags 0 and mask 0x20801 give 0x1.
        return (flags | 0x20800) & mask ^ mask;
    }

    @Override
    ChatOverlay createWindowOverlay(Canvas canvas, int overlayWidth, int overlayHeight) {
        return Tier.createRenderer(this, canvas, overlayWidth, overlayHeight, (short) 30063);
    }

    static final void runStackOp(ScriptState script, int i) {
        try {
            // This pops one int. The top 16 bits of the widget id select the sectors entry, and
            // failures are rethrown wrapped.
            int widgetId = script.intStack[(script.intStackSize -= -1045117277) * 1560878347];
            CacheSlotH.setSecondaryText(ModeCode.findWidget(widgetId, (byte) 22),
                    ScriptOpHandler.sectors[widgetId >> 16], script, 269335965);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("abf.md(").append(')').toString());
        }
    }
}
