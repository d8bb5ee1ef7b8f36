package unnamed;

public class World extends Actor2 {
    float[] depthBuffer;
    int stride;
    int height;
    int[] pixels;
    int clipLeft;
    int clipRight;
    int clipTop;
    RenderContext modelMatrix;
    float scaleX;
    float offsetX2;
    RenderContext projectionMatrix;
    ColorSpace activeRaster;
    Transform3 transform;
    int state;
    int cachedKey;
    boolean disposed;
    float centerX;
    float scaleY;
    float centerY;
    float depthScale;
    int tileCount;
    RenderOptions[] tiles;
    TextureCache textureCache;
    int clipBottom;
    int pendingFlags;

    // Draws a dashed line clipped to the clip rectangle and to the spans of the given shape.
    @Override
    public void drawDashedLineInShape(int x1, int y1, int x2, int y2, int colour, int blendMode, Backdrop shape, int shapeX,
            int shapeY, int dashLength, int gapLength, int dashOffset) {
        if (null == pixels) {
            return;
        }
        IndexedSprite spans = (IndexedSprite) shape;
        int[] spanStarts = spans.spanStarts;
        int[] spanLengths = spans.spanLengths;
        // Rows are limited to where the clip rectangle and the shape's span rows overlap. This
        // keeps row = y - shapeY inside the span arrays.
        int minY = -1917871983 * clipTop > shapeY ? clipTop * -1917871983 : shapeY;
        int maxY = 1708805733 * clipBottom < shapeY + spanStarts.length ? 1708805733 * clipBottom : shapeY + spanStarts.length;
        // The dash pattern is kept in 8-bit fixed point. For dash 4, gap 2 and offset 7: dashFP
        // 1024, periodFP 1536, phase 1792 % 1536 = 256, so the line starts one pixel into a dash.
        // When dash and gap are both 0, the modulo throws ArithmeticException.
        int offsetFP = dashOffset << 8;
        int dashFP = dashLength << 8;
        int periodFP = dashFP + (gapLength << 8);
        int phase = offsetFP % periodFP;
        int dx = x2 - x1;
        int dy = y2 - y1;
        // After this swap dx + dy >= 0. The x branch then always has dx > 0 and the y branch dy >=
        // 0, so both loops only step forward.
        if (dy + dx < 0) {
            // Walk the line from the other end, so the dash phase is mirrored.
            phase = (periodFP + dashFP - phase - (int) (Math.sqrt(dx * dx + dy * dy) * 256.0) % periodFP) % periodFP;
            if (phase < 0) {
                phase += periodFP;
            }
            x1 += dx;
            dx = -dx;
            y1 += dy;
            dy = -dy;
        }
        if (dx > dy) {
            // The +32768 is half a pixel in 16.16, so yFP >> 16 rounds to the nearest row.
            int yFP = (y1 << 16) + 32768;
            int slope = (int) Math.floor((double) (dy << 16) / dx + 0.5);
            int endX = dx + x1;
            int alpha = colour >>> 24;
            // Arc length advanced per major-axis pixel in 8-bit fixed point, sqrt(1 + slope²) *
            // 256. A slope of 0.5 gives sqrt(65536 + 128 * 128) ≈ 286, about 1.118 pixels.
            int step = (int) Math.sqrt(65536 + (slope >> 8) * (slope >> 8));
            // Mode 0, and mode 1 with alpha 255, write the colour directly. Mode 1 blends, mode 2
            // adds, and any other mode throws before anything is drawn.
            if (0 != blendMode && (blendMode != 1 || alpha != 255)) {
                if (1 == blendMode) {
                    // The source is premultiplied once, outside the loop. Each pixel then only
                    // needs dst scaled by 256 - alpha.
                    int premultiplied = (alpha << 24)
                            + ((alpha * (colour & 0xff00) >> 8 & 0xff00) + ((colour & 0xff00ff) * alpha >> 8 & 0xff00ff));
                    int inverse = 256 - alpha;
                    while (x1 <= endX) {
                        int y = yFP >> 16;
                        int row = y - shapeY;
                        // The phase still advances for clipped or gap pixels, so the dash pattern
                        // stays anchored to the line and not to the visible part.
                        if (x1 >= clipLeft * 963171563 && x1 < -1075125721 * clipRight && y >= minY && y < maxY
                                && phase < dashFP) {
                            int spanStart = shapeX + spanStarts[row];
                            if (x1 >= spanStart && x1 < spanStart + spanLengths[row]) {
                                int index = y * (stride * -1817124929) + x1;
                                int dst = pixels[index];
                                pixels[index] = ((dst & 0xff00) * inverse >> 8 & 0xff00)
                                        + (inverse * (dst & 0xff00ff) >> 8 & 0xff00ff) + premultiplied;
                            }
                        }
                        yFP += slope;
                        x1++;
                        phase = (phase + step) % periodFP;
                    }
                } else {
                    if (2 != blendMode) {
                        throw new IllegalArgumentException();
                    }
                    while (x1 <= endX) {
                        int y = yFP >> 16;
                        int row = y - shapeY;
                        if (x1 >= 963171563 * clipLeft && x1 < -1075125721 * clipRight && y >= minY && y < maxY
                                && phase < dashFP) {
                            int spanStart = shapeX + spanStarts[row];
                            if (x1 >= spanStart && x1 < spanLengths[row] + spanStart) {
                                int index = x1 + y * (stride * -1817124929);
                                int dst = pixels[index];
                                // Saturating per-channel add.
                                int sum = dst + colour;
                                int rbSum = (colour & 0xff00ff) + (dst & 0xff00ff);
                                // Carry detection for the saturating add: bits 8 and 24 catch
                                // carries out of blue and red, and bit 16 is a green carry found
                                // by removing the red/blue sum. overflow - (overflow >>> 8) turns
                                // each carry bit into 0xff for its channel. For example, green
                                // 0xF0 + 0x20 carries, so green becomes 0xFF.
                                int overflow = (rbSum & 0x1000100) + (sum - rbSum & 0x10000);
                                pixels[index] = sum - overflow | overflow - (overflow >>> 8);
                            }
                        }
                        yFP += slope;
                        x1++;
                        phase = (phase + step) % periodFP;
                    }
                }
            } else {
                while (x1 <= endX) {
                    int y = yFP >> 16;
                    int row = y - shapeY;
                    if (x1 >= clipLeft * 963171563 && x1 < clipRight * -1075125721 && y >= minY && y < maxY
                            && phase < dashFP) {
                        int spanStart = shapeX + spanStarts[row];
                        if (x1 >= spanStart && x1 < spanStart + spanLengths[row]) {
                            pixels[y * (-1817124929 * stride) + x1] = colour;
                        }
                    }
                    yFP += slope;
                    x1++;
                    phase = (phase + step) % periodFP;
                }
            }
        } else {
            // A zero-length line takes this branch. The double division gives NaN, which casts to
            // a slope of 0, so one pixel is drawn.
            int xFP = (x1 << 16) + 32768;
            int slope = (int) Math.floor((double) (dx << 16) / dy + 0.5);
            int step = (int) Math.sqrt(65536 + (slope >> 8) * (slope >> 8));
            int endY = dy + y1;
            int alpha = colour >>> 24;
            if (0 != blendMode && (1 != blendMode || 255 != alpha)) {
                if (blendMode == 1) {
                    int premultiplied = (alpha * (colour & 0xff00ff) >> 8 & 0xff00ff)
                            + (alpha * (colour & 0xff00) >> 8 & 0xff00) + (alpha << 24);
                    int inverse = 256 - alpha;
                    while (y1 <= endY) {
                        int x = xFP >> 16;
                        int row = y1 - shapeY;
                        // The && order matters: the row bounds are checked before spanStarts[row]
                        // is read, so row is always a valid index there.
                        if (y1 >= minY && y1 < maxY && x >= clipLeft * 963171563 && x < clipRight * -1075125721
                                && phase < dashFP && x >= spanStarts[row] + shapeX
                                && x < spanLengths[row] + (shapeX + spanStarts[row])) {
                            int index = x + y1 * (-1817124929 * stride);
                            int dst = pixels[index];
                            pixels[index] = premultiplied
                                    + (((dst & 0xff00) * inverse >> 8 & 0xff00) + (inverse * (dst & 0xff00ff) >> 8 & 0xff00ff));
                        }
                        xFP += slope;
                        y1++;
                        phase = (phase + step) % periodFP;
                    }
                } else {
                    if (2 != blendMode) {
                        throw new IllegalArgumentException();
                    }
                    while (y1 <= endY) {
                        int x = xFP >> 16;
                        int row = y1 - shapeY;
                        if (y1 >= minY && y1 < maxY && x >= clipLeft * 963171563 && x < -1075125721 * clipRight
                                && phase < dashFP && x >= shapeX + spanStarts[row]
                                && x < spanLengths[row] + (spanStarts[row] + shapeX)) {
                            int index = x + stride * -1817124929 * y1;
                            int dst = pixels[index];
                            // Saturating per-channel add.
                            int sum = colour + dst;
                            int rbSum = (dst & 0xff00ff) + (colour & 0xff00ff);
                            int overflow = (rbSum & 0x1000100) + (sum - rbSum & 0x10000);
                            pixels[index] = sum - overflow | overflow - (overflow >>> 8);
                        }
                        xFP += slope;
                        y1++;
                        phase = (phase + step) % periodFP;
                    }
                }
            } else {
                while (y1 <= endY) {
                    int x = xFP >> 16;
                    int row = y1 - shapeY;
                    if (y1 >= minY && y1 < maxY && x >= 963171563 * clipLeft && x < clipRight * -1075125721
                            && phase < dashFP && x >= spanStarts[row] + shapeX
                            && x < shapeX + spanStarts[row] + spanLengths[row]) {
                        pixels[x + stride * -1817124929 * y1] = colour;
                    }
                    xFP += slope;
                    y1++;
                    phase = (phase + step) % periodFP;
                }
            }
        }
    }

    @Override
    public void drawLineThick(int x1, int y1, int x2, int y2, int colour, int width, int alpha) {
        if (pixels == null) return;

        // workerFor returns null for a thread that was never bound, so this must run on a bound
        // worker thread.
        Rasterizer2 shape = workerFor(Thread.currentThread()).rasterizer;
        int dx = x2 - x1;
        int dy = y2 - y1;
        int dxAbs = dx >= 0 ? dx : -dx;
        int dyAbs = dy >= 0 ? dy : -dy;
        int deltaApprox = dxAbs < dyAbs ? dyAbs : dxAbs;
        // A zero-length line returns here, which also keeps the divisions below from dividing by
        // zero.
        if (deltaApprox == 0) return;
        // The direction is scaled so the major axis is exactly ±65536 and the minor axis is a
        // 16.16 fraction.
        int dxFP = (dx << 16) / deltaApprox;
        int dyFP = (dy << 16) / deltaApprox;
        // The end is extended by the step's floor: ±1 on the major axis, and 0 or -1 on the minor
        // one.
        dx += dxFP >> 16;
        dy += dyFP >> 16;
        int lineLength = dx;
        // Negating one component turns the direction into a perpendicular. Which component is
        // negated is picked by comparing the two.
        if (dyFP <= dxFP) dxFP = -dxFP;
        else dyFP = -dyFP;

        // >> 17 halves width times the 16.16 perpendicular, giving the offset to each side of the
        // line. The +1 variants are used for the opposite side.
        int halfThickX = (dyFP * width) >> 17;
        int halfThickXRounded = (width * dyFP + 1) >> 17;
        int halfThickY = (dxFP * width) >> 17;
        int halfThickYRounded = (width * dxFP + 1) >> 17;
        int x_1 = x1 - shape.originX();
        int y_1 = y1 - shape.originY();
        int x_2 = x_1 + halfThickX;
        int x_3 = x_1 - halfThickXRounded;
        int x_4 = x_1 + lineLength - halfThickXRounded;
        int x_5 = x_1 + lineLength + halfThickX;
        int y_2 = y_1 + halfThickY;
        int y_3 = y_1 - halfThickYRounded;
        int y_4 = y_1 + dy - halfThickYRounded;
        int y_5 = y_1 + dy + halfThickY;
        // Alpha 0 draws opaque. Alpha 1 blends using 255 minus the colour's top byte. Any other
        // value throws.
        if (alpha == 0) {
            shape.blendAlpha = 0;
        } else {
            if (alpha != 1) throw new IllegalArgumentException();
            shape.blendAlpha = 255 - (colour >>> 24);
        }

        // Both fills run between setThreadFlag(false) and setThreadFlag(true). An exception from
        // fillTriangle leaves the flag false.
        setThreadFlag(false);
        // Edge clipping is turned off only when all three x values lie in [0, clipMaxX]. The y
        // values are not checked.
        if (x_2 >= 0 && x_2 <= shape.clipMaxX && x_3 >= 0 && x_3 <= shape.clipMaxX && x_4 >= 0 && x_4 <= shape.clipMaxX)
            shape.clipEdges = false;
        else shape.clipEdges = true;
        // The thick line is a quad split into triangles (2,3,4) and (2,4,5), which share the 2–4
        // diagonal.
        shape.fillTriangle(true, false, false, y_2, y_3, y_4, x_2, x_3, x_4, 100.0F, 100.0F, 100.0F, colour);
        if (x_2 >= 0 && x_2 <= shape.clipMaxX && x_4 >= 0 && x_4 <= shape.clipMaxX && x_5 >= 0 && x_5 <= shape.clipMaxX)
            shape.clipEdges = false;
        else shape.clipEdges = true;
        shape.fillTriangle(true, false, false, y_2, y_4, y_5, x_2, x_4, x_5, 100.0F, 100.0F, 100.0F, colour);
        setThreadFlag(true);
    }

    Tickable newSurface(int width, int height) {
        return new ModelData(width, height);
    }

    @Override
    public Display findTexture(int id) {
        return null;
    }

    @Override
    public void drawModel(Transform3 mat, FaceBounds mesh, ClipMap textureGetter) {
        RenderContext mv = scratchMatrix();
        // mv starts as mat and is then multiplied by modelMatrix. Swapping the order changes the
        // result in general.
        mv.setFrom(mat);
        mv.multiply(modelMatrix);
        mesh.render(textureGetter, projectionMatrix, mv, centerX, centerY, scaleX, scaleY);
    }

    @Override
    public Display getTextureAt(int id) {
        return null;
    }

    @Override
    public void releaseTexture(Display texture) {
    }

    @Override
    public ColorSpace createTile(int left, int top, boolean trans, boolean isTextureAtlas) {
        if (trans) return new ColorTile(this, left, top);
        else return new PlainTile(this, left, top);
    }

    @Override
    public TextureUnit createTextureUnit(int x, int y, int width, int height, int flags, float scale) {
        return null;
    }

    @Override
    public ColorSpace createTextureFromImage(Canvas2 image, boolean manualMips) {
        int width = image.getIndex();
        int height = image.getQuality();
        ColorSpace tile;
        if (manualMips && !image.isActive() && image.isReady()) {
            IndexedImage indexed = (IndexedImage) image;
            // The palette and indices are copied into new arrays for the tile. indices needs at
            // least width * height entries.
            int[] palette =  new int[indexed.palette.length];
            byte[] textAsBytes = new byte[height * width];

            for (int i = 0; i < height; i++) {
                int offset = i * width;
                for (int j = 0; j < width; j++) textAsBytes[offset + j] = indexed.indices[offset + j];
            }

            for (int i = 0; i < indexed.palette.length; i++) palette[i] = indexed.palette[i];

            tile = new PaletteTile(this, textAsBytes, palette, width, height);
        } else {
            int[] pixels = image.exportState(false);
            if (image.isActive()) tile = new ColorTile(this, pixels, width, height);
            else tile = new PlainTile(this, pixels, width, height);
        }

        tile.setBounds(image.getFrame(), image.getUnits(), image.getCount(), image.getNext());
        return tile;
    }

    @Override
    public ColorSpace grabPixels(int left, int top, int width, int height, boolean trans) {
        // Unlike the draw methods, which return silently, this throws when no buffer is attached.
        if (null == pixels) throw new IllegalStateException("");
        int[] data = new int[height * width];
        int index = stride * -1817124929 * top + left;
        // Moves from the end of one copied row to the start of the next. Out-of-buffer regions are
        // not clamped.
        int indexInc = (stride * -1817124929) - width;
        for (int y = 0; y < height; y++) {
            int pixelIndex = y * width;
            for (int x = 0; x < width; x++) data[pixelIndex + x] = pixels[index++];
            index += indexInc;
        }
        if (trans) return new ColorTile(this, data, width, height);
        else return new PlainTile(this, data, width, height);
    }

    @Override
    public Backdrop createSprite(int width, int height, int[] pixels, int[] offsets) {
        return new IndexedSprite(width, height, pixels, offsets);
    }

    void setBuffers(int width, int height, int[] pixels, float[] depthBuffer) {
        stride = width * -1782378433;
        this.height = -821836625 * height;
        this.pixels = pixels;
        this.depthBuffer = depthBuffer;
        // Every worker's state is reset whenever the buffers change.
        for (int i = 0; i < 951019279 * tileCount; i++) tiles[i].reset(645727238);

        resetClip();
        resetView();
    }

    @Override
    public ImageBatch createBatch(PendingLoad texture, Canvas2[] subRegions, boolean trans) {
        int[] widths = new int[subRegions.length];
        int[] heights = new int[subRegions.length];
        boolean hasAlpha = false;
        boolean hasPalette = false;
        // hasAlpha and hasPalette become true when any sub-region has them.
        for (int i = 0; i < subRegions.length; i++) {
            widths[i] = subRegions[i].getIndex();
            heights[i] = subRegions[i].getQuality();
            if (subRegions[i].isActive()) hasAlpha = true;
            if (subRegions[i].isReady()) hasPalette = true;
        }
        if (trans) {
            if (hasPalette) {
                // These are array casts, so the runtime array type must be IndexedImage[] or
                // SpriteRaster[]. Matching element types alone is not enough.
                if (hasAlpha) return new MixedBatch(this, texture, (IndexedImage[]) subRegions, widths, heights);
                else return new ColorBatch(this, texture, (IndexedImage[]) subRegions, widths, heights);
            } else if (hasAlpha) return new MixedBatch(this, texture, (SpriteRaster[]) subRegions, widths, heights);
            else return new ColorBatch(this, texture, (SpriteRaster[]) subRegions, widths, heights);
        } else if (hasPalette) {
            if (hasAlpha) throw new IllegalArgumentException("");
            return new IndexedBatch(this, texture, (IndexedImage[]) subRegions, widths, heights);
        } else return new GlyphBatch(this, texture, (SpriteRaster[]) subRegions, widths, heights);
    }

    @Override
    public void initThreads(int extraContexts) {
        RenderWorker.threadLimit = extraContexts;
        RenderWorker.threadCount = extraContexts;
        // Only allowed with at most one worker. It rebuilds the same count and binds worker 0 to
        // the calling thread.
        if ((951019279 * tileCount) > 1) throw new IllegalStateException();
        createWorkers(951019279 * tileCount);
        startWorker(0);
    }

    @Override
    public RenderJob createRenderTask(TileArray canvas, int x, int y, int width, int height) {
        return new RenderWorker(this, canvas, x, width, height, y);
    }

    @Override
    public int maskBits(int in, int filter) {
        // & binds tighter than ^, so this gives the filter bits not set in in | 0x20800. For
        // example, filter 0x801 with in 0 gives 0x001.
        return (in | 0x20800) & filter ^ filter;
    }

    @Override
    public int combineFlags(int mode, int maskBits) {
        return mode | maskBits;
    }

    @Override
    public Colorized createMesh(int tileSize, int heightScale, int[][] heightMap, int[][] colormap, int ambient, int lightX, int lightY) {
        return new Landscape(this, lightX, lightY, tileSize, heightScale, heightMap, colormap, ambient);
    }

    @Override
    public ModelRenderer interpolateTransform(ModelRenderer from, ModelRenderer to, float t, ModelRenderer into) {
        return null;
    }

    @Override
    public void setBrightness(float gamma) {
        pendingFlags = (int) (gamma * 65535.0F) * 1971855039;
    }

    @Override
    public void renderScene(MapUtil modelViews) {
        projectAndRasterize(null != pixels, depthBuffer != null, false, modelViews);
    }

    @Override
    public void fillSpanRows(int colour, Backdrop shape, int clipX, int clipY) {
        if (pixels == null) return;

        IndexedSprite shape2 = (IndexedSprite) shape;
        int[] spanStarts = shape2.spanStarts;
        int[] spanLengths = shape2.spanLengths;
        int spanStartIndex = 0;
        int spanEndIndex = spanStarts.length;
        // The span arrays are indexed from spanStartIndex, so rows above the clip top are skipped
        // without moving the spans.
        if (clipY + spanEndIndex > 1708805733 * clipBottom) spanEndIndex = 1708805733 * clipBottom - clipY;
        if (-1917871983 * clipTop > clipY) {
            spanStartIndex = -1917871983 * clipTop - clipY;
            clipY = -1917871983 * clipTop;
        }
        if ((spanEndIndex - spanStartIndex) <= 0) return;
        int index = -1817124929 * stride * clipY;
        for (int spanIndex = spanStartIndex; spanIndex < spanEndIndex; spanIndex++) {
            int spanStart = spanStarts[spanIndex] + clipX;
            int spanLength = spanLengths[spanIndex];
            if (963171563 * clipLeft > spanStart) {
                spanLength -= 963171563 * clipLeft - spanStart;
                spanStart = 963171563 * clipLeft;
            }
            if (spanStart + spanLength > -1075125721 * clipRight) spanLength = -1075125721 * clipRight - spanStart;
            int pixelIndex = spanStart + index;
            // When clipping makes spanLength zero or negative, this loop draws nothing for that
            // row.
            for (int index2 = -spanLength; index2 < 0; index2++) pixels[pixelIndex++] = colour;
            index += -1817124929 * stride;
        }
    }

    @Override
    public void setTextures(int fixedUVs, TextureUnit[] textures) {
    }

    void startWorker(int worker) {
        tiles[worker].bind(Thread.currentThread(), (byte) 7);
    }

    void createWorkers(int numWorkers) {
        tileCount = 2008852463 * numWorkers;
        tiles = new RenderOptions[951019279 * tileCount];
        for (int i = 0; i < 951019279 * tileCount; i++) tiles[i] = new RenderOptions(this);
    }

    /**
     * Workers are matched by thread identity with a linear search. The result is null when the
     * thread was never bound.
     */
    RenderOptions workerFor(Runnable key) {
        for (int i = 0; i < tileCount * 951019279; i++) if (key == tiles[i].thread) return tiles[i];
        return null;
    }

    RenderMode getSprite2(int key) {
        return textureDefinitions.get(key, -1747687538).renderMode;
    }

    void projectAndRasterize(boolean writeColor, boolean writeDepth, boolean writeStencil, MapUtil modelViews) {
        RenderOptions renderer = workerFor(Thread.currentThread());

        for (ViewportState view = (ViewportState) modelViews.cache.first((byte) 58); view != null;
                view = (ViewportState) modelViews.cache.next(-1806921324)) {
            // View positions are 12-bit fixed point, and the shifts drop the fraction.
            int viewWorldX = view.width >> 12;
            int viewWorldY = view.height >> 12;
            int viewWorldZ = view.viewY >> 12;

            float z = modelMatrix.values[14] + (modelMatrix.values[6] * viewWorldY + modelMatrix.values[2] * viewWorldX
                    + modelMatrix.values[10] * viewWorldZ);
            float w = modelMatrix.values[11] * viewWorldZ + (modelMatrix.values[3] * viewWorldX
                    + modelMatrix.values[7] * viewWorldY) + modelMatrix.values[15];
            // Points behind the near plane or beyond the worker's maxDepth are skipped. zEye uses
            // the same z.
            if (z < -w) continue;
            float zEye = depthScale * z / w + offsetX2;
            if (z > renderer.maxDepth) continue;

            float x = modelMatrix.values[0] * viewWorldX + modelMatrix.values[4] * viewWorldY
                    + modelMatrix.values[8] * viewWorldZ + modelMatrix.values[12];
            float y = modelMatrix.values[1] * viewWorldX + modelMatrix.values[5] * viewWorldY
                    + modelMatrix.values[9] * viewWorldZ + modelMatrix.values[13];
            // Culling tests only the anchor point, so a sprite whose anchor is off-screen is
            // skipped even if part of it would show.
            if (x < -w || x > w) continue;
            if (y < -w || y > w) continue;

            // A scrollOffset of 8192 is 2.0 units. screenX2 is the projected horizontal extent of
            // that offset in pixels, always non-negative.
            float imageWidth = view.scrollOffset / 4096.0F;
            float labelX = x + imageWidth * projectionMatrix.values[0];
            float labelW = w + imageWidth * projectionMatrix.values[3];

            float screenX = x * scaleX / w + centerX;
            float screenY = y * scaleY / w + centerY;
            float fx = labelX * scaleX / labelW + centerX;
            int screenX2 = (int) (fx < screenX ? screenX - fx : fx - screenX);
            drawSprite(writeColor, writeDepth, writeStencil, view, (int) screenX, (int) screenY, zEye, screenX2);
        }
    }

    boolean isReady2() {
        return disposed;
    }

    void drawTile(boolean alpha, boolean flipX, boolean flipY, int x, int y, float depth, int width, int height, short textureId, int colourA, int colourB, int colourC) {
        // A zero width or height draws nothing and leaves the texture memo untouched.
        if (width == 0 || 0 == height) return;

        if (textureId == -1) {
            // Untextured tiles, or textureId -1, fall back to a flat fill using colours A and C.
            fillCircle(flipX, x, y, depth, width, colourA, colourC);
            return;
        }

        MenuState def = textureDefinitions.get(textureId, -1747687538);
        if (def.untextured) {
            fillCircle(flipX, x, y, depth, width, colourA, colourC);
            return;
        }

        // A one-entry memo of the last texture sits in front of textureCache. When the pixels are
        // missing, the method returns before cachedKey changes, so the next call tries again.
        if (cachedKey * 883358069 != textureId) {
            ColorSpace newTexture = (ColorSpace) textureCache.getAndTouch(textureId);
            if (newTexture == null) {
                int[] pixels = getSpritePixels(textureId, def.spriteFrame * -1625678093);
                if (null == pixels) return;

                int size = def.size * 1941632013;
                newTexture = createTexture(pixels, 0, size, size, size, -2045411533);
                textureCache.put(newTexture, textureId);
            }
            cachedKey = 2018856669 * textureId;
            activeRaster = newTexture;
        }

        ((SpriteRenderer) activeRaster).drawScaled(alpha, flipX, flipY, x - width, y - height, depth, width << 1, height << 1, colourB, colourA, colourC, 1,
                RenderMode.HIGH != def.renderMode);
    }
}
