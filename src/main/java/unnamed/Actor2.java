/*
 * Defines the abstract base that every rendering toolkit extends. The base also holds the plumbing
 * that all back ends share. Static factory methods turn a kind number into a concrete toolkit, and
 * each instance claims one of eight process-wide id slots until dispose frees it. A canvas is
 * registered as a surface in overlays and then selected as the current surface; layers can be
 * pushed over it, and currentTarget always follows the top layer or falls back to the surface.
 * Many small final helpers forward to abstract drawing primitives with mode 1, and a family of
 * padding routines grows pixel, byte and float grids by repeating their edge texels. The file also
 * carries static routines that draw a map area, run a few script-stack operations and paint the
 * loading bar.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Typical order of use: obtain an instance from create or one of its wrappers, register a canvas,
 * select it, push and pop layers around offscreen drawing, and call dispose at the end so the id
 * slot and surfaces are released.
 */
public abstract class Actor2 {
    protected static final int ALIGN =  1 << 4;

    protected static final int LAYER_ONE =  1 << 0;

    public static final int KIND_E =  5;

    protected static final int LAYER_EIGHT =  1 << 3;

    /**
     * Maps each registered Canvas to its surface. Entries are added only through storeSurface,
     * putSurface and bindSurface, which all reject a null surface, so a lookup that returns null
     * means the canvas was never registered or has been removed.
     */
    protected Hashtable overlays;

    public abstract AbstractViewController getDefaultLayer();

    public abstract AbstractViewController createBufferedLayer();

    protected static final int LAYER_SIZE =  32;

    public static final int FLAG_ON =  1;

    static final int LAYER_FOUR =  4;

    abstract boolean testBounds(int x, int y, int width, int height, Transform3 matrix, ClipMap clipMap);

    public static final int KIND_B =  2;

    /**
     * Holds the index of the top pushed layer in scaled form. Every read multiplies it by
     * -351105891 first, and a negative result means no layer is pushed (see isPicking). pushLayer,
     * popLayer, removeLayer and selectCanvas all depend on it.
     */
    int depth =  318744139;

    /**
     * True for kinds 0 and 2, with the same body as isSimpleKind and isBasicKind. Note that create
     * builds kinds 0, 1, 3 and 5, so kind 2 passes this test but create would still reject it.
     */
    public static boolean isPlainKind(int i) {return i == KIND_ZERO || i == KIND_B;}

    public abstract boolean supportsMultisample();

    /**
     * Draws one map area for a widget. The steps are a rotated and scaled polygon (filled when the
     * widget provides an occupancy map, then outlined), then the area's sprite, then its name
     * label. Nothing is drawn unless the area definition exists, is solid and passes
     * isInRangeChecked. A mask, when given, routes every edge and the sprite and label through the
     * clipped variants.
     */
    static void renderArea(Actor2 toolkit, ClientUtils mask, ComponentFrame widget, int x, int y, int offsetX, int offsetY, int areaId, int check) {
        try {
            // A null definition skips every drawing step below, and the method returns quietly.
            ItemDef definition = MapRenderer.textureDefs.getSpriteSheet(areaId, -777604990);
            if (definition != null && definition.solid && definition.isInRangeChecked(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 125)) {
                // The outline and fill need vertexPairs. The sprite and label further down are
                // still drawn when it is null.
                if (definition.vertexPairs != null) {
                    // Vertices are stored flat as x,y pairs, so a definition with 8 entries gives
                    // a 4-point polygon whose screen coordinates land at the same positions in
                    // this array.
                    int[] coordinates = new int[definition.vertexPairs.length];
                    for (int point = 0; point < coordinates.length / 2; point++) {
                        int angle;
                        // The rotation angle depends on the scene state read from
                        // LayoutUtil.sceneCounter. In state 6 it comes from the shared pool's yaw
                        // plus the minimap offset. In state 2 it is the camera yaw alone. In every
                        // other state it is the camera yaw plus the minimap offset. Masking with
                        // 0x3fff keeps each result in 0..16383.
                        if (6 == LayoutUtil.sceneCounter * 130907325)
                            angle = ((int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset) & 0x3fff;
                        else if (2 == LayoutUtil.sceneCounter * 130907325)
                            angle = (int) client.cameraYaw & 0x3fff;
                        else
                            angle = (-550270295 * client.minimapAngleOffset + (int) client.cameraYaw) & 0x3fff;
                        // The masked angle indexes SIN_TABLE and COS_TABLE directly, so both
                        // tables must have at least 16384 entries.
                        int sin = SineTable.SIN_TABLE[angle];
                        int cos = SineTable.COS_TABLE[angle];
                        // Outside scene state 2, the zoom offset shrinks sin and cos by
                        // 256/(256+zoom). A scaled zoom of 0 leaves them unchanged, and a zoom of
                        // 256 halves them, which draws the polygon at half size.
                        if (2 != LayoutUtil.sceneCounter * 130907325) {
                            sin = sin * 256 / (256 + client.minimapZoomOffset * 1619870921);
                            cos = cos * 256 / (256 + client.minimapZoomOffset * 1619870921);
                        }
                        // Each vertex is multiplied by 4, shifted by offsetX/offsetY and rotated;
                        // the sum is scaled down by 16384 (the shift by 14) and then moved to the
                        // widget's horizontal centre. For example, a vertex at (0,0) with zero
                        // offsets lands exactly at x plus half the widget width.
                        coordinates[point * 2] = (x + widget.animationFrameAo * 1863491553 / 2 + ((offsetY + definition.vertexPairs[1 + point * 2] * 4) * sin + cos * (definition.vertexPairs[point * 2] * 4 + offsetX) >> 14));
                        // Screen y is measured downward. The rotated y term is therefore
                        // subtracted from the vertical centre rather than added.
                        coordinates[1 + point * 2] = widget.animationFrameAa * 430671529 / 2 + y - (cos * (definition.vertexPairs[point * 2 + 1] * 4 + offsetY) - sin * (4 * definition.vertexPairs[2 * point] + offsetX) >> 14);
                    }
                    IntervalTable mapper = widget.buildOccupancyMap(toolkit, 626399540);
                    // The polygon is filled only when the widget supplies an occupancy map; the
                    // outline below is drawn either way.
                    if (mapper != null)
                        SpanSweeper.renderWeighted(toolkit, coordinates, -240220917 * definition.ambient, mapper.starts, mapper.spans);
                    // A positive ambientLight selects styled edges. In that case ambientLight,
                    // contrastLight and shadowLight fill the width, dash and gap parameters of
                    // drawLineStyled and drawLineClipped.
                    if (definition.ambientLight * 1909620581 > 0) {
                        // Runs over the edges between consecutive vertices. The closing edge from
                        // the last vertex back to the first is handled after the loop.
                        for (int point = 0; point < coordinates.length / 2 - 1; point++) {
                            int x1 = coordinates[point * 2];
                            int y1 = coordinates[point * 2 + 1];
                            int x2 = coordinates[2 * (1 + point)];
                            int y2 = coordinates[1 + 2 * (point + 1)];
                            // The endpoints are put in order so that each styled edge runs left to
                            // right, or top to bottom when it is vertical. The pattern then starts
                            // from the same end whichever way the polygon lists its vertices.
                            if (x2 < x1) {
                                int swapX = x1;
                                int swapY = y1;
                                x1 = x2;
                                y1 = y2;
                                x2 = swapX;
                                y2 = swapY;
                            } else if (x1 == x2 && y2 < y1) {
                                int swapY = y1;
                                y1 = y2;
                                y2 = swapY;
                            }
                            // An edge's colour is textureIds indexed by that edge's flag byte read
                            // as unsigned, so a flag of -1 selects entry 255. flags must hold one
                            // entry per edge.
                            if (mask != null) toolkit.drawLineClipped(x1, y1, x2, y2, definition.textureIds[definition.flags[point] & 0xff], 1, mask, x, y, definition.ambientLight * 1909620581, definition.contrastLight * 292303409, definition.shadowLight * -882046629);
                            else toolkit.drawLineStyled(x1, y1, x2, y2, definition.textureIds[definition.flags[point] & 0xff], 1, 1909620581 * definition.ambientLight, definition.contrastLight * 292303409, definition.shadowLight * -882046629);
                        }
                        // The closing edge joins the last vertex to the first. It uses the last
                        // flag, so n vertices consume flags[0..n-1].
                        int x1 = coordinates[coordinates.length - 2];
                        int y1 = coordinates[coordinates.length - 1];
                        int x2 = coordinates[0];
                        int y2 = coordinates[1];
                        if (x2 < x1) {
                            int swapX = x1;
                            int swapY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = swapX;
                            y2 = swapY;
                        } else if (x1 == x2 && y2 < y1) {
                            int swapY = y1;
                            y1 = y2;
                            y2 = swapY;
                        }
                        if (null != mask) {
                            toolkit.drawLineClipped(x1, y1, x2, y2, definition.textureIds[definition.flags[definition.flags.length - 1] & 0xff], 1, mask, x, y, definition.ambientLight * 1909620581, definition.contrastLight * 292303409, definition.shadowLight * -882046629);
                        } else toolkit.drawLineStyled(x1, y1, x2, y2, definition.textureIds[definition.flags[definition.flags.length - 1] & 0xff], 1, definition.ambientLight * 1909620581, definition.contrastLight * 292303409, definition.shadowLight * -882046629);
                    } else if (mask != null) {
                        for (int point = 0; point < coordinates.length / 2 - 1; point++)
                            toolkit.drawMaskedEdge(coordinates[point * 2], coordinates[point * 2 + 1], coordinates[(point + 1) * 2], coordinates[2 * (point + 1) + 1], definition.textureIds[definition.flags[point] & 0xff], 1, mask, x, y);
                        toolkit.drawMaskedEdge(coordinates[coordinates.length - 2], coordinates[coordinates.length - 1], coordinates[0], coordinates[1], definition.textureIds[definition.flags[definition.flags.length - 1] & 0xff], 1, mask, x, y);
                    } else {
                        for (int point = 0; point < coordinates.length / 2 - 1; point++) toolkit.drawLine(coordinates[2 * point], coordinates[point * 2 + 1], coordinates[2 * (point + 1)], coordinates[1 + 2 * (point + 1)], definition.textureIds[definition.flags[point] & 0xff], 1);
                        toolkit.drawLine(coordinates[coordinates.length - 2], coordinates[coordinates.length - 1], coordinates[0], coordinates[1], definition.textureIds[definition.flags[definition.flags.length - 1] & 0xff], 1);
                    }
                }
                // sprite stays null when the definition has no model or none could be built. The
                // label below then receives a height of 0.
                Sprite sprite = null;
                // A scaled defaultModelId of -1 means the area has no icon sprite.
                if (-1 != definition.defaultModelId * -1984340627) {
                    sprite = definition.getModelWithFlag(toolkit, false, -808351655);
                    if (sprite != null) CacheBridge.drawScaledMapSprite(widget, mask, x, y, offsetX, offsetY, sprite, -1018156161 * ModelData.DEFAULT_DEFINITION.sizeV);
                }
                if (null != definition.name) {
                    // drawMapLabel receives the height of the sprite just drawn, or 0 when none
                    // was drawn, together with the same position and offsets.
                    int spriteHeight = 0;
                    if (null != sprite) spriteHeight = sprite.getHeight();
                    TextRenderer renderer = SessionState.primaryCache;
                    FontMetrics2 metrics = LayoutCache.sharedRegistry;
                    // The definition's height value selects the font. Value 1 picks CacheSlotA's
                    // renderer, value 2 picks BuildType's fallback font, and any other value keeps
                    // the primary cache font with its shared metrics.
                    if (1 == definition.height * -245724179) {
                        renderer = CacheSlotA.renderer;
                        metrics = FlagConfigC.cacheHandle;
                    }
                    if (2 == -245724179 * definition.height) {
                        renderer = BuildType.fallbackFont;
                        metrics = ViewportWidget.helper;
                    }
                    CacheBridge.drawMapLabel(widget, mask, x, y, offsetX, offsetY, spriteHeight, definition.name, renderer, metrics, definition.sizeX * -740527467);
                }
            }
        } catch (RuntimeException runtimeexception) {
            // Any runtime failure inside renderArea comes out wrapped by ErrorWrapper.wrap with
            // this method's tag. Callers therefore see the wrapper, not the original exception
            // type.
            throw ErrorWrapper.wrap(runtimeexception, "db.g(" + ')');
        }
    }

    public abstract RenderModel createModel(ModelData3 model, int x, int y, int z, int flags);

    /**
     * What this toolkit reports about the adapter it runs on (vendor id, renderer name, API
     * version, description, driver version); World and ParentWindow implement it.
     */
    public abstract AdapterInfo getAdapterInfo();

    public abstract AdapterInfo describeAdapter();

    public abstract void setFogParams(int colour, int start, int end);

    /**
     * Claims the lowest free entry of the static usedIds table before anything else can use the
     * instance. The layer stack always gets four slots.
     */
    Actor2(ZoneCache zoneCache, PixelSampler pixelSampler) {
        try {
            overlays = new Hashtable<>();
            layers = new AbstractViewController[4];
            this.zoneCache = zoneCache;
            this.pixelSampler = pixelSampler;
            int id =  -1;
            // The scan stops at the first false entry. With slots 0 and 1 taken and slot 2 free,
            // this instance takes id 2.
            for (int slot = 0; slot < POOL_SIZE; slot++) {
                if (!usedIds[slot]) {
                    usedIds[slot] = true;
                    id =  slot;
                    break;
                }
            }
            // All POOL_SIZE slots are in use, so construction fails. A slot only becomes free
            // again when dispose runs on an instance.
            if (id ==  -1) throw new IllegalStateException("");
            // id is stored scaled. dispose reads it back through its own multiplier to clear the
            // usedIds entry.
            this.id =  id * 244343939;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.<init>(" + ')');
        }
    }

    /**
     * Writes the current surface's width into dimensions[0] and its height into dimensions[1].
     * With no surface selected, both are 0. The array must hold at least two ints.
     */
    public void getDimensions(int[] dimensions) {
        try {
            if (null != currentOverlay) {
                dimensions[0] = currentOverlay.getWidth();
                dimensions[1] = currentOverlay.getHeight();
            } else
                dimensions[1] = dimensions[0] = 0;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.d(" + ')');
        }
    }

    public abstract int getVersion();

    protected static final int LAYER_TWO =  2;

    public abstract void fillArea(int left, int right, int colour, int opacity);

    public abstract boolean isOpenGl();

    public abstract NativeBase createEffectLayer(int id);

    public abstract void setMaterial(Material material);

    public abstract void release();

    abstract ChatOverlay createOffscreenSurface(Canvas canvas, int width, int height);

    public abstract void resetCamera();

    /**
     * True for kinds 1, 3 (KIND_C) and 5 (KIND_E), which are the kinds create builds through the
     * context and device factories rather than through VoiceComparator.
     */
    public static boolean isAcceleratedKind(int i) {return 1 == i || KIND_C == i || KIND_E == i;}

    public abstract boolean supportsFloatTextures();

    public abstract void setTextures(int mode, Tile[] sectors);

    /**
     * The base toolkit always reports ready. A subclass may override this to report false while it
     * is still setting up.
     */
    public boolean isReady(byte i) {
        try {
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.cw(" + ')');
        }
    }

    /**
     * Like the other drawBox and fillBox helpers, this one ignores any extra argument and always
     * draws with mode 1.
     */
    public final void drawBoxFrame(int left, int bottom, int width, int height) {drawBox(left, bottom, width, height, 1);}

    public abstract void advance(int colour);

    public abstract Sprite createEmptySprite(int width, int height, boolean hasAlpha, boolean flag);

    /**
     * createSpriteDefault, createSpriteOpaque and createSpriteChecked all call createSprite with
     * the flag true. The createBlankSprite wrappers pass false instead.
     */
    public Sprite createSpriteDefault(int[] pixels, int offset, int scanWidth, int width, int height) {return createSprite(pixels, offset, scanWidth, width, height, true);}

    public abstract void setBlendMode(int mode);

    public abstract boolean isBusy();

    abstract void close();

    public abstract TextRenderer createFont(FontMetrics2 metrics, Canvas2[] glyphs, boolean flag);

    public boolean isAvailable() {return true;}

    public abstract boolean supportsHdr();

    public abstract String getVendorName();

    public abstract Material createMaterial(int id);

    public abstract void fillRectangleAlpha(int x, int y, int width, int height, int colour, int alpha);

    public final void drawBoxShape(int left, int bottom, int width, int height, int side) {drawBox(left, bottom, width, height, 1);}

    /**
     * Finds the widget definition stored under key and returns the id of the definition linked
     * after it. For example, a key whose node links to a definition with scaled id 42 returns 42.
     */
    public static int getLinkedId(int key, short check) {
        try {
            WidgetDefinition definition =  (WidgetDefinition) DefinitionStore.table.getNode(key);
            // A key that is not in the table gives -1.
            if (definition == null) return -1;
            // Reaching the queue's sentinel means nothing is linked after this definition, which
            // is also reported as -1.
            if (definition.next3 == DefinitionStore.queue.sentinel) return -1;
            return (((WidgetDefinition) definition.next3).id) * -1199112013;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.r(" + ')');
        }
    }

    public Sprite createBlankSpriteChecked(int width, int height, boolean hasAlpha, byte check) {
        try {
            return createBlankSprite(width, height, hasAlpha, false);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.bg(" + ')');
        }
    }

    public abstract void clearClip();

    public abstract Material lerpMaterial(Material from, Material to, float ratio, Material out);

    /**
     * Only a canvas already registered in overlays can be resized; any other canvas throws.
     * resizeCanvas does the same work and wraps the failure.
     */
    public final void resizeSurface(Canvas canvas, int newWidth, int newHeight) {
        ChatOverlay ChatOverlay =  (ChatOverlay) overlays.get(canvas);
        if (null == ChatOverlay) throw new RuntimeException("");
        ChatOverlay.setSize(newWidth, newHeight);
    }

    public abstract ClientUtils createIndexedSprite(int width, int height, int[] colours, int[] pixels);

    abstract void applyViewport();

    /**
     * Makes bufferHandle the new draw target on top of the layer stack. popLayer must later be
     * called with the same handle, because it rejects any layer that is not on top.
     */
    public final void pushLayer(AbstractViewController bufferHandle, byte i) {
        try {
            // The stack holds at most four layers (indices 0..3). Pushing while the top index is
            // already 3 throws before anything changes.
            if (depth * -351105891 >= 3) throw new RuntimeException();
            // The outgoing target gets isLocked. That is the top layer when one is pushed,
            // otherwise the current surface, so with no surface selected and no layer pushed this
            // call fails. popLayer makes the matching isLocked and isQueued calls in reverse.
            if (-351105891 * depth >= 0) layers[-351105891 * depth].isLocked();
            else currentOverlay.isLocked();
            // depth is updated first, and the slot named by the new index receives the handle.
            // This is the slot popLayer later clears.
            layers[(depth -= 318744139) * -351105891] = bufferHandle;
            currentTarget = bufferHandle;
            // The new target gets isQueued only after it is stored, so currentTarget already names
            // it by the time that call runs.
            bufferHandle.isQueued();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.as(" + ')');
        }
    }

    public abstract AbstractViewController createLayer();

    public abstract AbstractViewController createOffscreenLayer();

    public abstract void setTextureParams(int id, int x, int y);

    /**
     * Returns the selected surface, or null before any selectCanvas call.
     */
    public final ChatOverlay getCurrentOverlay() {return currentOverlay;}

    abstract void drawFrame(int x, int y, int width, int height, int colour);

    public abstract SampledGrid createGrid(int width, int height, int[][] heights, int[][] colours, int scale, int offsetX, int offsetY);

    public final void drawBoxPlain(int left, int bottom, int width, int height) {drawBox(left, bottom, width, height, 1);}

    public abstract void setAlphaTest(int threshold);

    public abstract boolean hasDepthBuffer();

    public abstract void setThreadFlag(boolean enabled);

    public abstract Material getMaterial(int id);

    public abstract Sprite createSpriteCopy(int[] pixels, int offset, int scanWidth, int width, int height, boolean flag);

    public abstract void setFilterMode(int mode);

    public abstract void addEffect(NativeBase effect);

    public abstract void clipTo(int x, int y, int width, int height);

    public abstract void blendVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight);

    /**
     * fillRectDefault, fillRectPlain and fillRect forward the same arguments to fillRectangle with
     * mode 1.
     */
    public final void fillRectDefault(int fromX, int fromY, int toX, int toY, int colour) {fillRectangle(fromX, fromY, toX, toY, colour, 1);}

    public final void drawRectPlain(int y, int x, int width, int height, int colour) {drawRectangle(y, x, width, height, colour, 1);}

    public abstract void drawLineThick(int x, int y, int width, int height, int colour, int texture, int mode);

    public abstract RenderContext3 getActiveCamera();

    public abstract RenderContext3 getCamera();

    public abstract boolean isSoftware();

    public abstract void useCamera(RenderContext3 camera);

    public abstract void resetState();

    public abstract Transform3 getModelView();

    public abstract void setGamma(float gamma);

    public abstract Transform3 getProjection();

    abstract void fillVerticalAlpha(int x, int y, int length, int colour, int alpha);

    abstract void drawCircle(int x, int y, int radius, int colour, int mode);

    /**
     * Every drawRect-style helper passes mode 1. In this variant the last argument is dropped.
     */
    public final void drawRect(int x, int y, int width, int height, int colour, int check) {
        try {
            drawRectangle(x, y, width, height, colour, 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.az(" + ')');
        }
    }

    public abstract NativeBase createEffectInstance(int id);

    public abstract void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour, int alpha, int mode);

    abstract ChatOverlay createWindowSurface(Canvas canvas, int width, int height);

    public static boolean isSimpleKind(int i) {return i == KIND_ZERO || i == KIND_B;}

    /**
     * Fills in the remaining rotation arguments with 0, 1 and 1. applyRotation makes the same
     * call.
     */
    public void setRotationAngles(float sin, float cos, float x) {setRotation(sin, cos, x, 0.0F, 1.0F, 1.0F);}

    public abstract void enableEffect(NativeBase effect);

    public abstract void drawMaskedLineFast(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY);

    public abstract void drawBounds(Transform3 matrix, FaceBounds bounds, ClipMap clipMap);

    public abstract boolean hasTextures();

    public abstract void drawRectangleAlpha(int x, int y, int width, int height, int colour, int alpha);

    public abstract Sprite createTransparentSprite(int width, int height, boolean hasAlpha, boolean flag);

    public abstract boolean hasShadows();

    /**
     * putSurface, bindSurface and storeSurface store identically. A second call for the same
     * canvas replaces its earlier surface without calling resetCursor on it.
     */
    final void putSurface(Canvas canvas, ChatOverlay ChatOverlay) {
        if (null == ChatOverlay) throw new RuntimeException("");
        overlays.put(canvas, ChatOverlay);
    }

    public abstract void setTileCache(TileCache cache);

    public abstract void renderTriangleTextured(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode);

    public abstract void drawLineTextured(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY, int width, int dash, int gap);

    public abstract TextureIterator createRowIterator(int x, int y, TileType type, SpriteSize size, int flags);

    abstract void drawHorizontalAlpha(int x, int y, int length, int colour, int alpha);

    final void bindSurface(Canvas canvas, ChatOverlay ChatOverlay) {
        if (null == ChatOverlay) throw new RuntimeException("");
        overlays.put(canvas, ChatOverlay);
    }

    public abstract Sprite loadSprite(Canvas2 image, boolean flag);

    abstract boolean testVisibility(int x, int y, int width, int height, Transform3 matrix, ClipMap clipMap);

    public abstract void blendTextures(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight);

    public abstract void setFogStart(int start, int flags);

    public abstract Material blendMaterial(Material from, Material to, float ratio, Material out);

    abstract void drawBox(int left, int bottom, int width, int height, int mode);

    public abstract void projectPoint(float x, float y, float z, float[] out);

    public abstract TextureIterator createColumnIterator(int x, int y, TileType type, SpriteSize size, int flags);

    public abstract NativeBase createEffect(int id);

    public abstract void applyPlacement(int index, Placement2 placement);

    abstract void dispose();

    public abstract void transformVector(float x, float y, float z, float[] out);

    /**
     * Copies a srcWidth by srcHeight block of pixels into a larger destWidth by destHeight grid.
     * It repeats the last column to the right and the last row downward. For a 2x2 source of a b /
     * c d and a 3x3 target, the result is a b b / c d d / c d d.
     */
    public int[] expandPixels(int srcWidth, int srcHeight, int destWidth, int destHeight, int[] src, int srcOffset, int srcStride) {
        int[] destination =  new int[destHeight * destWidth];
        // A stride of 0 means the source rows are tightly packed, one srcWidth apart.
        if (0 == srcStride) srcStride =  srcWidth;
        for (int y = 0; y < destHeight; y++) {
            if (y < srcHeight) {
                int srcStart =  srcOffset + y * srcStride;
                // destWidth must be at least srcWidth. Otherwise a row would spill into the start
                // of the next destination row.
                for (int x = 0; x < srcWidth; x++) destination[x + y * destWidth] = src[x + srcStart];
                // The row's last source pixel fills the padding columns. This read needs srcWidth
                // of at least 1.
                int lastPixel =  src[srcStart + (srcWidth - 1)];
                for (int x = srcWidth; x < destWidth; x++) destination[destWidth * y + x] = lastPixel;
            } else {
                // Rows below the source copy the last source row already written to the
                // destination, padding included. This needs srcHeight of at least 1 whenever
                // destHeight is larger.
                int lastRow =  (srcHeight - 1) * destWidth;
                for (int x = 0; x < destWidth; x++) destination[destWidth * y + x] = destination[x + lastRow];
            }
        }
        return destination;
    }

    public abstract boolean hasMultitexture();

    public abstract int compareFlags(int x, int y);

    public abstract void setClip(int x, int y, int width, int height);

    public abstract void pushPlacement(int index, Placement2 placement);

    public abstract void updateAnimations(int mode);

    public abstract boolean hasFog();

    public abstract void setDepthScale(float near, float far);

    public abstract void clearScreen();

    public abstract void setLightColours(int[] colours);

    public abstract void unprojectPoint(float x, float y, float z, float[] out);

    public abstract boolean supportsShaders();

    public abstract int computeDepth(int x1, int y1, int x2, int y2, int x3, int y3);

    public abstract void drawSpriteTinted(int x, ClientUtils sprite, int y, int colour);

    public static boolean isBasicKind(int i) {return i == KIND_ZERO || i == KIND_B;}

    public abstract GameReset createTexture(int[] data);

    public abstract Sprite createBlankSprite(int width, int height, boolean hasAlpha, boolean flag);

    public final ScriptOps getCurrentTarget() {return currentTarget;}

    public abstract void setLightRange(float near, float far);

    public abstract TextRenderer createFontRenderer(FontMetrics2 metrics, Canvas2[] glyphs, boolean flag);

    public void beginScene() {
        try {
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ch(" + ')');
        }
    }

    public abstract Transform3 getInverseView();

    public abstract Transform3 getLightMatrix();

    /**
     * Performs the same edge-repeating pad as expandPixels, but on interleaved byte texels of
     * elementCount channels each. A 1x1 RGBA source (elementCount 4) padded to 2x2 gives four
     * copies of the same 4 bytes.
     */
    public byte[] padBytes(int srcWidth, int srcHeight, int destWidth, int destHeight, byte[] src, int srcOffset, int srcStride, int elementCount) {
        byte[] uncompressedData =  new byte[elementCount * (destHeight * destWidth)];
        // With stride 0, one source row spans srcWidth texels times elementCount bytes.
        if (0 == srcStride) srcStride =  srcWidth * elementCount;
        for (int y = 0; y < destHeight; y++) {
            if (y < srcHeight) {
                int srcStart =  srcOffset + y * srcStride;
                for (int x = 0; x < srcWidth; x++) {
                    for (int c = 0; c < elementCount; c++) uncompressedData[c + (y * destWidth * elementCount + x * elementCount)] = src[c + (srcStart + elementCount * x)];
                }
                // finalStride holds every channel of the row's last texel. All of them are written
                // into each padding column, so a texel's channels are never split.
                byte[] finalStride =  new byte[elementCount];
                for (int c = 0; c < elementCount; c++) finalStride[c] = src[c + (elementCount * (srcWidth - 1) + srcStart)];
                for (int x = srcWidth; x < destWidth; x++) {
                    for (int c = 0; c < elementCount; c++) uncompressedData[elementCount * x + destWidth * y * elementCount + c] = finalStride[c];
                }
            } else {
                // lastRow is the byte offset of the last source row inside the destination. Rows
                // below it are copied from it channel by channel.
                int lastRow =  elementCount * (srcHeight - 1) * destWidth;
                for (int x = 0; x < destWidth; x++) {
                    for (int c = 0; c < elementCount; c++) uncompressedData[elementCount * (destWidth * y) + x * elementCount + c] = uncompressedData[lastRow + x * elementCount + c];
                }
            }
        }
        return uncompressedData;
    }

    public abstract int getFrameCount();

    public abstract void drawSpriteMasked(int x, ClientUtils sprite, int y, int colour);

    public abstract Location createPoint(int x, int y);

    public abstract Location createScenePoint(int x, int y, int z);

    abstract void drawVerticalAlpha(int x, int y, int length, int colour, int alpha);

    abstract void setScale(float x, float y, float z, float pivotX, float pivotY, float pivotZ);

    public abstract int[] grabPixels(int x, int y, int width, int height);

    /**
     * Has the same effect as getDimensions: width and height of the selected surface, or 0 and 0
     * when there is none.
     */
    public void getSize(int[] dimensions) {
        if (currentOverlay != null) {
            dimensions[0] = currentOverlay.getWidth();
            dimensions[1] = currentOverlay.getHeight();
        } else {
            dimensions[1] = dimensions[0] = 0;
        }
    }

    public abstract int testDepth(int x1, int y1, int x2, int y2, int x3, int y3);

    /**
     * Produces the same result as expandPixels and padPixels for the same arguments.
     */
    public int[] stretchPixels(int srcWidth, int srcHeight, int destWidth, int destHeight, int[] src, int srcOffset, int srcStride) {
        int[] destination =  new int[destHeight * destWidth];
        if (0 == srcStride) srcStride =  srcWidth;
        for (int y = 0; y < destHeight; y++) {
            if (y < srcHeight) {
                int srcStart =  srcOffset + y * srcStride;
                for (int x = 0; x < srcWidth; x++) destination[x + y * destWidth] = src[x + srcStart];
                int lastPixel =  src[srcStart + (srcWidth - 1)];
                for (int x = srcWidth; x < destWidth; x++) destination[destWidth * y + x] = lastPixel;
            } else {
                int lastRow =  (srcHeight - 1) * destWidth;
                for (int x = 0; x < destWidth; x++) destination[destWidth * y + x] = destination[x + lastRow];
            }
        }
        return destination;
    }

    public abstract void setBrightness(float brightness);

    public abstract boolean supportsRenderTargets();

    public abstract void setFogDensity(float x, float y, float z, float width, float height);

    public abstract boolean hasVertexArrays();

    public abstract void setPlacement(int index, Placement2 placement);

    public abstract void setCullMode(int mode);

    public abstract void setDepthOffset(int offset, int flags);

    /**
     * resetDisplay, reset and resetBuffers all pass zero width and height to the subclass's
     * resize. Its RenderException reaches the caller, and only reset also wraps runtime failures.
     */
    public final void resetDisplay() throws RenderException {resize(0, 0);}

    public abstract RenderContext3 getSceneCamera();

    public abstract GameReset createVertexBuffer(int[] data);

    /**
     * Returns currentTarget whatever its argument: the top pushed layer, or the selected surface
     * when no layer is pushed.
     */
    public final ScriptOps getFramebuffer(int i) {
        try {
            return currentTarget;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.y(" + ')');
        }
    }

    abstract ChatOverlay createSurface(Canvas canvas, int width, int height);

    /**
     * Static float version of the edge-repeating pad, interleaved with elementCount floats per
     * texel. expandFloats is its instance copy.
     */
    public static float[] padFloats(int srcWidth, int srcHeight, int destWidth, int destHeight, float[] src, int srcOffset, int srcStride, int elementCount, int check) {
        try {
            float[] destination =  new float[destWidth * destHeight * elementCount];
            if (srcStride == 0) srcStride =  srcWidth * elementCount;
            for (int y = 0; y < destHeight; y++) {
                if (y < srcHeight) {
                    int srcStart =  srcStride * y + srcOffset;
                    for (int x = 0; x < srcWidth; x++) {
                        for (int c = 0; c < elementCount; c++) destination[c + (elementCount * x + elementCount * (destWidth * y))] = src[c + (x * elementCount + srcStart)];
                    }
                    float[] finalStride =  new float[elementCount];
                    for (int c = 0; c < elementCount; c++) finalStride[c] = src[c + (srcStart + (srcWidth - 1) * elementCount)];
                    for (int x = srcWidth; x < destWidth; x++) {
                        for (int c = 0; c < elementCount; c++) destination[x * elementCount + destWidth * y * elementCount + c] = finalStride[c];
                    }
                } else {
                    int lastRow =  elementCount * ((srcHeight - 1) * destWidth);
                    for (int x = 0; x < destWidth; x++) {
                        for (int c = 0; c < elementCount; c++) destination[elementCount * (y * destWidth) + elementCount * x + c] = destination[c + (lastRow + elementCount * x)];
                    }
                }
            }
            return destination;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.dr(" + ')');
        }
    }

    abstract void drawVerticalLine(int x, int y, int length, int colour, int alpha);

    public abstract void transformNormal(float x, float y, float z, float[] out);

    public abstract void transformPoint(float x, float y, float z, float[] out);

    /**
     * Calls Canvas.setIgnoreRepaint(true) by reflection. Any failure, including a missing method,
     * is swallowed, so the canvas is left unchanged in that case.
     */
    public static void mn(Canvas canvas) {
        try {Class.forName("java.awt.Canvas").getMethod("setIgnoreRepaint", new Class[] {Boolean.TYPE}).invoke(canvas, new Object[] {Boolean.TRUE});}
        catch (Exception exception) {}
    }

    public abstract void setClipRect(int x, int y, int width, int height);

    public abstract void renderTriangleShaded(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode);

    public abstract void updatePlacement(int index, Placement2 placement);

    /**
     * Static byte version of the interleaved pad. It gives the same result as padBytes,
     * expandBytes and stretchBytes.
     */
    public static byte[] padByteData(int srcWidth, int srcHeight, int destWidth, int destHeight, byte[] src, int srcOffset, int srcStride, int elementCount, int check) {
        try {
            byte[] destination =  new byte[elementCount * (destHeight * destWidth)];
            if (0 == srcStride) srcStride =  elementCount * srcWidth;
            for (int y = 0; y < destHeight; y++) {
                if (y < srcHeight) {
                    int srcStart =  y * srcStride + srcOffset;
                    for (int x = 0; x < srcWidth; x++) {
                        for (int c = 0; c < elementCount; c++) destination[c + (y * destWidth * elementCount + x * elementCount)] = src[c + (srcStart + elementCount * x)];
                    }
                    byte[] finalStride =  new byte[elementCount];
                    for (int c = 0; c < elementCount; c++) finalStride[c] = src[c + (elementCount * (srcWidth - 1) + srcStart)];
                    for (int x = srcWidth; x < destWidth; x++) {
                        for (int c = 0; c < elementCount; c++) destination[elementCount * x + destWidth * y * elementCount + c] = finalStride[c];
                    }
                } else {
                    int lastRow =  elementCount * ((srcHeight - 1) * destWidth);
                    for (int x = 0; x < destWidth; x++) {
                        for (int c = 0; c < elementCount; c++) destination[elementCount * (destWidth * y) + x * elementCount + c] = destination[lastRow + x * elementCount + c];
                    }
                }
            }
            return destination;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.dm(" + ')');
        }
    }

    public abstract void storePlacement(int index, Placement2 placement);

    public abstract void setFog(float x, float y, float z, float start, float end);

    public abstract void renderBounds(Transform3 matrix, FaceBounds bounds, ClipMap clipMap);

    public abstract boolean supportsDepthTextures();

    public void finishScene() {
        try {
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.cj(" + ')');
        }
    }

    public final void fillRectPlain(int x, int y, int width, int height, int colour) {fillRectangle(x, y, width, height, colour, 1);}

    public abstract ClientUtils createPalettedSprite(int signedWidth, int signedHeight, int[] colorTable, int[] pixels);

    public abstract void setScissor(int x, int y, int width, int height);

    public abstract void combineVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight);

    public abstract boolean hasFrameBuffer();

    public abstract Location createPosition(int x, int y);

    public abstract Sprite createSprite(int[] pixels, int offset, int scanWidth, int width, int height, boolean flag);

    public abstract boolean hasLighting();

    public abstract void bindCamera(RenderContext3 camera);

    public abstract RenderContext3 getViewCamera();

    public abstract boolean supportsParticles();

    abstract void fillVertical(int x, int y, int length, int colour, int alpha);

    public abstract void drawOutline(int x, int y, int width, int height);

    public abstract void setDepthWrite(boolean enabled);

    public abstract void resetClipRect();

    public abstract boolean supportsInstancing();

    abstract void fillHorizontal(int x, int y, int length, int colour, int alpha);

    /**
     * Static int version of the pad. srcOffset lets the block start partway into src, for example
     * at row 3 of a larger atlas with srcStride set to the atlas width.
     */
    public static int[] padPixels(int srcWidth, int srcHeight, int destWidth, int destHeight, int[] src, int srcOffset, int srcStride, byte check) {
        try {
            int[] destination =  new int[destHeight * destWidth];
            if (srcStride == 0) srcStride =  srcWidth;
            for (int y = 0; y < destHeight; y++) {
                if (y < srcHeight) {
                    int srcStart =  srcOffset + y * srcStride;
                    for (int x = 0; x < srcWidth; x++) destination[x + y * destWidth] = src[x + srcStart];
                    int lastPixel =  src[srcStart + (srcWidth - 1)];
                    for (int x = srcWidth; x < destWidth; x++) destination[destWidth * y + x] = lastPixel;
                } else {
                    int lastRow =  (srcHeight - 1) * destWidth;
                    for (int x = 0; x < destWidth; x++) destination[destWidth * y + x] = destination[x + lastRow];
                }
            }
            return destination;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.df(" + ')');
        }
    }

    /**
     * Runs the full dispose teardown.
     */
    void destroy() {dispose(259559242);}

    public abstract void setTextureMode(int mode);

    /**
     * The trailing argument is dropped, and the line is drawn with mode 1 like drawLinePlain.
     */
    public final void drawLineChecked(int fromX, int fromY, int toX, int toY, int colour, int check) {
        try {
            drawLine(fromX, fromY, toX, toY, colour, 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.bs(" + ')');
        }
    }

    public final void drawHorizontalLineChecked(int x, int y, int length, int colour, int check) {drawHorizontalLine(x, y, length, colour, 1);}

    public final void drawVerticalLineChecked(int x, int y, int length, int colour, int check) {drawVerticalLine(x, y, length, colour, 1);}

    public abstract Transform3 getNormalMatrix();

    public abstract void setLightColour(int light, float x, float y, float z, float intensity, float range);

    abstract void resizeDisplay(int width, int height) throws RenderException;

    public abstract boolean supportsFog();

    public abstract void setProjection(RenderContext3 matrix);

    public abstract void setTransform(Transform3 matrix);

    public abstract Tile createTile(int x, int y, int width, int height, int flags, float depth);

    public abstract AnimDecoder blendAnimations(AnimDecoder from, AnimDecoder to, float ratio, AnimDecoder out);

    public final ChatOverlay getOverlay(byte i) {
        try {
            return currentOverlay;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ag(" + ')');
        }
    }

    public abstract boolean supportsBloom();

    abstract void setRotation(float sin, float cos, float x, float y, float stretch, float z);

    public final void drawFramePlain(int x, int y, int width, int height) {drawFrame(x, y, width, height, 1);}

    public abstract void getClip(int[] palette);

    public Sprite createSpriteOpaque(int[] pixels, int offset, int scanWidth, int width, int height) {return createSprite(pixels, offset, scanWidth, width, height, true);}

    public abstract boolean hasAlphaChannel();

    public abstract void swapBuffers();

    /**
     * Sizes the toolkit from the canvas's current size, or 0 by 0 when canvas is null, and then
     * delegates to create. createWithCanvas does the same.
     */
    public static Actor2 createForCanvas(int kind, Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv loader, int flags) {
        int width =  0;
        int height =  0;
        if (canvas != null) {
            Dimension size =  canvas.getSize();
            width =  size.width;
            height =  size.height;
        }
        return create(kind, canvas, zoneCache, pixelSampler, loader, flags, width, height, (byte) 1);
    }

    public void setRenderHint(boolean enabled) {
        try {
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ax(" + ')');
        }
    }

    public abstract ClientUtils createColourTable(int signedWidth, int signedHeight, int[] colorTable, int[] pixels);

    public abstract void clear(int x, int y);

    public abstract void setColourTable(int[] colours);

    public abstract Transform3 createTransform();

    public abstract GameReset createVertex(int[] data);

    public void onFocusLost() {}

    public abstract Transform3 getWorldMatrix();

    public abstract void setLightPosition(int light, float x, float y, float z, float intensity, float range);

    public abstract TextureIterator createSpanIterator(int x, int y, TileType type, SpriteSize size, int flags);

    public final void drawFrameBasic(int x, int y, int width, int height) {drawFrame(x, y, width, height, 1);}

    public abstract Sprite captureSprite(int x, int y, int width, int height, boolean flag);

    public abstract int convertColour(int colour, int flags);

    public abstract int combineFlags(int first, int second);

    public void setSmoothing(boolean enabled) {}

    public abstract void reset2();

    public abstract void clearTarget(int end, int flags);

    public abstract Location createVolumePoint(int x, int y, int z);

    abstract void resizeBuffers(int width, int height) throws RenderException;

    /**
     * Makes the same kind dispatch as create, but without wrapping. newInstance, createInstance
     * and instantiate repeat it. All are synchronized on the class, so only one runs at a time.
     */
    static synchronized Actor2 createToolkit(int kind, Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv loader, int flags, int width, int height) {
        if (0 == kind) return VoiceComparator.createRenderer(canvas, zoneCache, pixelSampler, width, height, (byte) 0);
        if (kind == 1) return GlContextFactory2.createContext(canvas, zoneCache, pixelSampler, flags);
        if (5 == kind) return GlContextFactory.createContext(canvas, zoneCache, pixelSampler, loader, flags);
        if (3 == kind) return DirectXFactory.createDevice(canvas, zoneCache, pixelSampler, loader, flags);
        // Any kind other than 0, 1, 3 or 5 is rejected here, including the defined constant KIND_B
        // (2).
        throw new IllegalArgumentException("");
    }

    public final void drawFrameSimple(int x, int y, int width, int height) {drawFrame(x, y, width, height, 1);}

    public abstract RenderState getDefaultRenderState();

    public abstract Sprite readSprite(int x, int y, int width, int height, boolean flag);

    public abstract boolean isPaused();

    /**
     * Fails on a null surface and stores it otherwise. registerCanvas and addCanvas use it, so a
     * createSurface that returns null makes them throw without registering anything.
     */
    final void storeSurface(Canvas canvas, ChatOverlay ChatOverlay, byte i) {
        try {
            if (ChatOverlay == null) throw new RuntimeException("");
            overlays.put(canvas, ChatOverlay);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ak(" + ')');
        }
    }

    static synchronized Actor2 newInstance(int kind, Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv loader, int flags, int width, int height) {
        if (0 == kind) return VoiceComparator.createRenderer(canvas, zoneCache, pixelSampler, width, height, (byte) 0);
        if (kind == 1) return GlContextFactory2.createContext(canvas, zoneCache, pixelSampler, flags);
        if (5 == kind) return GlContextFactory.createContext(canvas, zoneCache, pixelSampler, loader, flags);
        if (3 == kind) return DirectXFactory.createDevice(canvas, zoneCache, pixelSampler, loader, flags);
        throw new IllegalArgumentException("");
    }

    public abstract void drawLineClipped(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY, int width, int dash, int gap);

    public abstract int getMemoryUsage();

    /**
     * createSector, makeSector and newSector each build a fresh Sector from the same six values.
     * Only createSector wraps failures.
     */
    public Sector createSector(int x, int y, int width, int height, int colour, float ratio) {
        try {
            return new Sector(x, y, width, height, colour, ratio);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.di(" + ')');
        }
    }

    public final void drawBoxSimple(int left, int bottom, int width, int height) {drawBox(left, bottom, width, height, 1);}

    abstract void fillBox(int left, int bottom, int width, int height, int mode);

    public abstract void setDepthMode(int mode);

    public abstract void applyCameraSettings(RenderContext3 camera);

    public final void reset(int i) throws RenderException {
        try {
            resize(0, 0);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.c(" + ')');
        }
    }

    public abstract Sprite copySprite(int x, int y, int width, int height, boolean flag);

    public final void resetBuffers() throws RenderException {resize(0, 0);}

    public abstract void flushBatches();

    public abstract int getMaxTextureSize();

    public abstract int getMaxTextureUnits();

    /**
     * Instance copy of padFloats. The same stride rule and edge repetition apply.
     */
    public float[] expandFloats(int srcWidth, int srcHeight, int destWidth, int destHeight, float[] src, int srcOffset, int srcStride, int elementCount) {
        float[] destination =  new float[destWidth * destHeight * elementCount];
        if (srcStride == 0) srcStride =  srcWidth * elementCount;
        for (int y = 0; y < destHeight; y++) {
            if (y < srcHeight) {
                int srcStart =  srcStride * y + srcOffset;
                for (int x = 0; x < srcWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[c + (elementCount * x + elementCount * (destWidth * y))] = src[c + (x * elementCount + srcStart)];
                }
                float[] finalStride =  new float[elementCount];
                for (int c = 0; c < elementCount; c++) finalStride[c] = src[c + (srcStart + (srcWidth - 1) * elementCount)];
                for (int x = srcWidth; x < destWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[x * elementCount + destWidth * y * elementCount + c] = finalStride[c];
                }
            } else {
                int lastRow =  elementCount * ((srcHeight - 1) * destWidth);
                for (int x = 0; x < destWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[elementCount * (y * destWidth) + elementCount * x + c] = destination[c + (lastRow + elementCount * x)];
                }
            }
        }
        return destination;
    }

    /**
     * For a registered canvas, calls resetCursor on its surface and then drops the entry. An
     * unknown canvas is a no-op. removeCanvas and detachCanvas behave the same way.
     */
    public final void releaseCanvas(Canvas canvas) {
        if (overlays.containsKey(canvas)) {
            ((ChatOverlay) overlays.get(canvas)).resetCursor();
            overlays.remove(canvas);
        }
    }

    public void onHide() {}

    public final ScriptOps getTarget() {return currentTarget;}

    public abstract void drawEllipse(int x, int y, int width, int height, int colour, int mode);

    public final void drawLinePlain(int fromX, int fromY, int toX, int toY, int colour) {drawLine(fromX, fromY, toX, toY, colour, 1);}

    public abstract void setLightParams(int light, int x, int y);

    public Sprite createBlankSpriteOpaque(int width, int height, boolean hasAlpha) {return createBlankSprite(width, height, hasAlpha, false);}

    public abstract Transform3 getViewMatrix();

    public abstract Transform3 getTransform();

    abstract void resize(int width, int height) throws RenderException;

    abstract void drawHorizontalLine(int x, int y, int length, int colour, int alpha);

    public abstract GameReset createVertexArray(int[] data);

    public void setVsync(boolean enabled) {}

    public abstract boolean supports3dTextures();

    public abstract void drawMaskedLine(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY);

    /**
     * The side argument is not used, and fillBox always receives mode 1.
     */
    public final void fillBoxShape(int left, int bottom, int width, int height, int side) {
        try {
            fillBox(left, bottom, width, height, 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.bo(" + ')');
        }
    }

    public abstract boolean isHardwareAccelerated();

    public abstract void fillRectangle(int x, int y, int width, int height, int colour, int mode);

    public abstract boolean supportsCubeMaps();

    public abstract Material mixMaterial(Material from, Material to, float ratio, Material out);

    public abstract int computeLight(int x, int y);

    public abstract boolean hasScissor();

    public abstract boolean isDoubleBuffered();

    /**
     * Whether what was drawn last is gone from the toolkit's target, so a screen that has not
     * changed must still be drawn again (the loading screens ask before each frame).
     */
    public abstract boolean needsRedraw();

    public abstract TextureIterator createTileIterator(int x, int y, TileType type, SpriteSize size, int flags);

    public abstract Sprite createSpriteFromImage(Canvas2 image, boolean flag);

    public void onResize() {}

    public final void drawFrameDefault(int x, int y, int width, int height) {drawFrame(x, y, width, height, 1);}

    public abstract void resetTextures();

    public abstract void drawMaskedLineScaled(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY);

    public abstract void resetMatrices();

    public abstract boolean supportsWater();

    public abstract Material combineMaterial(Material from, Material to, float ratio, Material out);

    public abstract void drawLineMasked(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY, int width, int dash, int gap);

    abstract ChatOverlay createCanvasSurface(Canvas canvas, int width, int height);

    /**
     * Registers a canvas at most once, and later calls for the same canvas do nothing. Repaint is
     * turned off on the canvas before its surface is created.
     */
    public final void registerCanvas(Canvas canvas, int width, int height) {
        if (!overlays.containsKey(canvas)) {
            CacheKey.ignoreRepaint(canvas, 2043398194);
            ChatOverlay ChatOverlay =  createSurface(canvas, width, height);
            // Storing goes through storeSurface, so a null surface from createSurface ends in an
            // exception rather than a null entry.
            storeSurface(canvas, ChatOverlay, (byte) (ALIGN >> 1));
        }
    }

    public abstract void clearDepth();

    public abstract void drawLineAlpha(int x1, int y1, int x2, int y2, int colour, int alpha);

    public abstract void removeEffect(NativeBase effect);

    public abstract Sprite createSubSprite(int x, int y, int width, int height, boolean flag);

    public abstract void setBlendParams(int name, int x, int y);

    public abstract void setViewport(int x, int y, int width, int height);

    public Sector makeSector(int x, int y, int width, int height, int colour, float ratio) {return new Sector(x, y, width, height, colour, ratio);}

    public void onFocusGained() {}

    public final void drawRectDefault(int x, int y, int width, int height, int colour) {drawRectangle(x, y, width, height, colour, 1);}

    protected static final int BIT_FOUR =  4;

    public static final int KIND_C =  3;

    static final int POOL_SIZE =  8;

    /**
     * Shared by every instance in the process. An entry is true while a live toolkit holds that id
     * and is set back to false by dispose.
     */
    static boolean[] usedIds =  new boolean[8];

    public static final int KIND_ZERO =  0;

    /**
     * Passed in at construction and fixed for the toolkit's lifetime. zoneCache is handled the
     * same way.
     */
    public final PixelSampler pixelSampler;

    public static final int KIND_ONE =  1;

    public static final int FLAG_TWO =  2;

    public final ZoneCache zoneCache;

    /**
     * Holds the claimed usedIds slot in scaled form. It is not the plain slot number, so it should
     * not be used directly as an index.
     */
    public final int id;

    /**
     * The selected canvas surface. pushLayer falls back to it with no layer pushed, and popLayer
     * restores it as target when the last layer is popped.
     */
    protected ChatOverlay currentOverlay;

    /**
     * Always the top pushed layer, or currentOverlay when no layer is pushed. The get helpers
     * return it directly.
     */
    protected ScriptOps currentTarget;

    public static final int FLAG_OFF =  0;

    /**
     * The layer stack, indexed by the scaled depth. Slots above the top index are null after each
     * pop.
     */
    final AbstractViewController[] layers;

    public abstract int mapColour(int colour, int flags);

    public abstract Sprite createSpriteAlpha(int[] pixels, int offset, int scanWidth, int width, int height, boolean flag);

    public abstract RenderState getRenderState();

    public abstract boolean supportsShadows();

    public abstract void flush();

    /**
     * Tears the toolkit down. It sets disposed first, so finalize will not repeat the work. It
     * then frees the id slot, calls resetCursor on every registered surface and finally lets the
     * subclass release its own resources.
     */
    public void dispose(int i) {
        try {
            disposed = true;
            // Frees this instance's slot, so a later constructor can claim the same id.
            usedIds[id * 2051410475] = false;
            // overlays itself is not emptied. Surfaces only have resetCursor called on them here.
            Enumeration enumeration =  overlays.keys();
            while (enumeration.hasMoreElements()) {
                Canvas canvas =  (Canvas) enumeration.nextElement();
                ((ChatOverlay) overlays.get(canvas)).resetCursor();
            }
            // releaseResources runs last, after the shared state is reset, so a subclass failure
            // there still leaves the id slot free.
            releaseResources();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.x(" + ')');
        }
    }

    abstract void releaseResources();

    /** Set once dispose has run, so finalization does not tear down a second time. */
    private volatile boolean disposed;

    public abstract void setClearColour(int colour);

    public abstract void drawDashedLine(int x, int y, int width, int height, int topColour, int bottomColour, int alpha, int mode, int flags);

    /**
     * Finalization runs the same teardown as an explicit dispose, unless dispose has already run.
     */
    @Override
    protected void finalize() {
        try {
            if (!disposed) dispose(869906815);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.finalize(" + ')');
        }
    }

    public abstract void beginFrame();

    public abstract boolean supportsMipmaps();

    public abstract void drawLine(int fromX, int fromY, int toX, int toY, int colour, int mode);

    public abstract boolean supportsVertexBuffers();

    public abstract boolean supportsTextureArrays();

    public abstract Material interpolateMaterial(Material from, Material to, float ratio, Material out);

    public abstract String getRendererName();

    /**
     * Works like registerCanvas, but runtime failures come out wrapped with this method's tag.
     */
    public final void addCanvas(Canvas canvas, int width, int height, byte check) {
        try {
            if (!overlays.containsKey(canvas)) {
                CacheKey.ignoreRepaint(canvas, 1211508089);
                storeSurface(canvas, createSurface(canvas, width, height), (byte) -30);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ac(" + ')');
        }
    }

    public final void removeCanvas(Canvas canvas, int check) {
        try {
            if (overlays.containsKey(canvas)) {
                ((ChatOverlay) overlays.get(canvas)).resetCursor();
                overlays.remove(canvas);
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ay(" + ')');
        }
    }

    /**
     * Makes the surface registered for canvas the current one. An unregistered canvas throws.
     */
    public final void selectCanvas(Canvas canvas, int check) {
        try {
            ChatOverlay overlay =  (ChatOverlay) overlays.get(canvas);
            if (overlay == null) throw new RuntimeException();
            // Switching is allowed only while the current target is the current surface. After a
            // layer has been pushed, the target is that layer, so the call throws.
            if (depth * -351105891 <= 0 && currentTarget == currentOverlay) {
                // The previous target gets isLocked before the new surface gets isQueued, matching
                // the pairing in pushLayer and popLayer. With nothing selected yet, this step is
                // skipped.
                if (null != currentTarget) currentTarget.isLocked();
                // only retarget while no layer is pushed
                if (-351105891 * depth < 0) currentTarget = overlay;
                currentOverlay = overlay;
                overlay.isQueued();
                return;
            }
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ae(" + ')');
        }
    }

    public final void resizeCanvas(Canvas canvas, int newWidth, int newHeight, int check) {
        try {
            ChatOverlay overlay =  (ChatOverlay) overlays.get(canvas);
            if (overlay == null) throw new RuntimeException("");
            overlay.setSize(newWidth, newHeight);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.al(" + ')');
        }
    }

    public abstract void endFrame();

    public abstract TextureIterator createTextureIterator(int x, int y, TileType type, SpriteSize size, int flags);

    public abstract Location createLocation(int x, int y);

    public abstract Location createCoordinate(int x, int y, int z);

    public abstract int[] readPixels(int x, int y, int width, int height);

    public abstract void resetClip();

    public abstract int blendColours(int first, int second);

    public abstract void setFogColour(int colour);

    public final void fillRect(int x, int y, int width, int height, int colour, int check) {
        try {
            fillRectangle(x, y, width, height, colour, 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.aq(" + ')');
        }
    }

    public abstract void drawLineStyled(int x1, int y1, int x2, int y2, int colour, int mode, int width, int dash, int gap);

    public abstract int sampleDepth(int x1, int y1, int x2, int y2, int x3, int y3);

    /**
     * Treats the point as a box of zero width and height and asks testVisibility about it.
     */
    public boolean isPointVisible(int x, int y, Transform3 matrix, ClipMap clipMap, int check) {
        try {
            return testVisibility(x, y, 0, 0, matrix, clipMap);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.bh(" + ')');
        }
    }

    public abstract void applyMaterial(Material material);

    /**
     * Chooses the back end by kind. Kind 0 goes to VoiceComparator with the given size. Kind 1
     * uses GlContextFactory2, kind 5 uses GlContextFactory, and kind 3 uses DirectXFactory. Only
     * kind 0 receives width and height, and only kinds 5 and 3 receive the loader.
     */
    static synchronized Actor2 create(int kind, Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv loader, int flags, int width, int height, byte check) {
        try {
            if (0 == kind) return VoiceComparator.createRenderer(canvas, zoneCache, pixelSampler, width, height, (byte) 0);
            if (kind == 1) return GlContextFactory2.createContext(canvas, zoneCache, pixelSampler, flags);
            if (5 == kind) return GlContextFactory.createContext(canvas, zoneCache, pixelSampler, loader, flags);
            if (3 == kind) return DirectXFactory.createDevice(canvas, zoneCache, pixelSampler, loader, flags);
            throw new IllegalArgumentException("");
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.s(" + ')');
        }
    }

    public Sprite createSpriteChecked(int[] pixels, int offset, int scanWidth, int width, int height, int check) {
        try {
            return createSprite(pixels, offset, scanWidth, width, height, true);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.bi(" + ')');
        }
    }

    public abstract boolean supportsNpotTextures();

    public void endScene() {
        try {
            return;
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.cg(" + ')');
        }
    }

    public abstract void drawSprite(int x, ClientUtils sprite, int y, int colour);

    public abstract void setCamera(RenderContext3 camera);

    public abstract void setDepthTest(boolean enabled);

    public abstract void setLight(int light, float x, float y, float z, float intensity, float range);

    public abstract boolean supportsStencil();

    public abstract boolean supportsAnisotropy();

    public abstract void enableFog();

    public abstract void renderTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode);

    abstract void updateViewport();

    public abstract boolean supportsAntialiasing();

    public abstract boolean supportsCompression();

    public abstract boolean isFullscreen();

    public Sector newSector(int x, int y, int width, int height, int colour, float ratio) {return new Sector(x, y, width, height, colour, ratio);}

    public abstract boolean isVsyncEnabled();

    public abstract boolean isContextLost();

    public abstract boolean isInitialized();

    public abstract String getVersionString();

    public void onFrameStart() {}

    public void onFrameEnd() {}

    public abstract void setAlphaBlend(boolean enabled);

    public abstract void setFogEnabled(boolean enabled);

    public abstract void setFogRange(float near, float far);

    public abstract void popState();

    /**
     * Instance byte pad, identical in result to padByteData for the same arguments.
     */
    public byte[] expandBytes(int srcWidth, int srcHeight, int destWidth, int destHeight, byte[] src, int srcOffset, int srcStride, int elementCount) {
        byte[] destination =  new byte[elementCount * (destHeight * destWidth)];
        if (0 == srcStride) srcStride =  elementCount * srcWidth;
        for (int y = 0; y < destHeight; y++) {
            if (y < srcHeight) {
                int srcStart =  y * srcStride + srcOffset;
                for (int x = 0; x < srcWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[c + (y * destWidth * elementCount + x * elementCount)] = src[c + (srcStart + elementCount * x)];
                }
                byte[] finalStride =  new byte[elementCount];
                for (int c = 0; c < elementCount; c++) finalStride[c] = src[c + (elementCount * (srcWidth - 1) + srcStart)];
                for (int x = srcWidth; x < destWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[elementCount * x + destWidth * y * elementCount + c] = finalStride[c];
                }
            } else {
                int lastRow =  elementCount * ((srcHeight - 1) * destWidth);
                for (int x = 0; x < destWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[elementCount * (destWidth * y) + x * elementCount + c] = destination[lastRow + x * elementCount + c];
                }
            }
        }
        return destination;
    }

    public abstract void removeClip();

    public abstract void fillRectangleRaw(int x, int y, int width, int height);

    public abstract void drawBorder(int x, int y, int width, int height);

    public abstract void intersectClip(int x, int y, int width, int height);

    public abstract void mixVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight);

    public abstract void clearBuffers(int depth, int flags);

    abstract void fillCircle(int x, int y, int radius, int colour, int mode);

    /**
     * The callers' fifth argument is a check value, not a mode: the circle is drawn with mode 1, as
     * the other plain helpers here draw theirs.
     */
    public final void fillCircle(int x, int y, int radius, int colour, short check) {fillCircle(x, y, radius, colour, 1);}

    public final void drawCircle(int x, int y, int radius, int colour, short check) {drawCircle(x, y, radius, colour, 1);}

    public abstract void drawRectangle(int x, int y, int width, int height, int colour, int mode);

    public abstract void drawPatternedLine(int x1, int y1, int x2, int y2, int x3, int y3, int colour1, int colour2, int colour3);

    public abstract void disableEffect(NativeBase effect);

    public abstract Sprite grabSprite(int x, int y, int width, int height, boolean flag);

    abstract void setTranslation(float x, float y, float z, float pivotX, float pivotY, float pivotZ);

    public abstract void setViewportBounds(int x, int y, int width, int height);

    public abstract RenderModel instantiateModel(ModelData3 model, int x, int y, int z, int flags);

    public abstract void drawMaskedEdge(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY);

    public abstract SampledGrid createHeightGrid(int width, int height, int[][] heights, int[][] colours, int scale, int offsetX, int offsetY);

    public abstract Transform3 getModelMatrix();

    public abstract Transform3 getTextureMatrix();

    public abstract SampledGrid createSampledGrid(int width, int height, int[][] heights, int[][] colours, int scale, int offsetX, int offsetY);

    public abstract void addTiles(int mode, Tile[] sectors);

    public abstract void setTiles(int mode, Tile[] sectors);

    public abstract void updateTiles(int mode, Tile[] sectors);

    public abstract void renderScene(MapUtil cache);

    public abstract void removeTileCache(TileCache cache);

    public abstract void setModelMatrix(Transform3 matrix);

    public abstract void drawRectMask(int x1, int y1, int x2, int y2, int colour, int mode, ClientUtils mask, int maskX, int maskY);

    public abstract void setLightDirection(int light, float x, float y, float z, float intensity, float range);

    public abstract void setLightAttenuation(int light, float x, float y, float z, float intensity, float range);

    public abstract void setLightingEnabled(boolean enabled);

    public abstract void drawThickLine(int x, int y, int width, int height, int colour, int texture, int mode);

    public abstract void setFogParameters(float x, float y, float z, float start, float end);

    abstract void fillHorizontalAlpha(int x, int y, int length, int colour, int alpha);

    public abstract void morphVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight);

    public abstract void lerpVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight);

    public abstract void setThreadCount(int count);

    public abstract boolean hasMipmaps();

    public abstract void restoreViewport();

    abstract void setOrientation(float x, float y, float z, float pivotX, float pivotY, float pivotZ);

    /**
     * Removes layer from the top of the stack and hands drawing back to the layer beneath it, or
     * to the current surface. A layer that is not on top, or a call with no layer pushed, throws
     * and leaves the stack untouched.
     */
    public final void popLayer(AbstractViewController layer, int check) {
        try {
            if (-351105891 * depth >= 0 && layers[-351105891 * depth] == layer) {
                // depth is updated first, so the +1 names the slot that was just left. That slot
                // is cleared to null.
                layers[(depth -= -318744139) * -351105891 + 1] = null;
                layer.isLocked();
                // When layers remain, the new top becomes the target and gets isQueued. Otherwise
                // currentOverlay does, which must then be non-null.
                if (depth * -351105891 >= 0) {
                    currentTarget = layers[depth * -351105891];
                    layers[-351105891 * depth].isQueued();
                } else {
                    currentTarget = currentOverlay;
                    currentOverlay.isQueued();
                }
                return;
            }
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.an(" + ')');
        }
    }

    public void applyRotation(float sin, float cos, float x, int check) {
        try {
            setRotation(sin, cos, x, 0.0F, 1.0F, 1.0F);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.db(" + ')');
        }
    }

    public abstract TextRenderer createTextRenderer(FontMetrics2 metrics, Canvas2[] glyphs, boolean flag);

    public abstract RenderContext3 getLightCamera();

    public abstract RenderContext3 getShadowCamera();

    public abstract void setViewMatrix(Transform3 matrix);

    public abstract void removePlacement(int index, Placement2 placement);

    public abstract boolean isDirectX();

    public abstract void setDepthParams(int id, int x, int y);

    public abstract Sprite decodeSprite(Canvas2 image, boolean flag);

    public static Actor2 createWithCanvas(int kind, Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv loader, int flags) {
        int width =  0;
        int height =  0;
        if (canvas != null) {
            Dimension size =  canvas.getSize();
            width =  size.width;
            height =  size.height;
        }
        return create(kind, canvas, zoneCache, pixelSampler, loader, flags, width, height, (byte) 1);
    }

    static synchronized Actor2 createInstance(int kind, Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv loader, int flags, int width, int height) {
        if (0 == kind) return VoiceComparator.createRenderer(canvas, zoneCache, pixelSampler, width, height, (byte) 0);
        if (kind == 1) return GlContextFactory2.createContext(canvas, zoneCache, pixelSampler, flags);
        if (5 == kind) return GlContextFactory.createContext(canvas, zoneCache, pixelSampler, loader, flags);
        if (3 == kind) return DirectXFactory.createDevice(canvas, zoneCache, pixelSampler, loader, flags);
        throw new IllegalArgumentException("");
    }

    public abstract void setCulling(boolean enabled);

    /**
     * Unwrapped copy of popLayer with the same rules: only the top layer may be removed.
     */
    public final void removeLayer(AbstractViewController layer) {
        if (-351105891 * depth >= 0 && layers[-351105891 * depth] == layer) {
            layers[(depth -= -318744139) * -351105891 + 1] = null;
            layer.isLocked();
            if (depth * -351105891 >= 0) {
                currentTarget = layers[depth * -351105891];
                layers[-351105891 * depth].isQueued();
            } else {
                currentTarget = currentOverlay;
                currentOverlay.isQueued();
            }
            return;
        }
        throw new RuntimeException();
    }

    public final void drawRectSimple(int x, int y, int width, int height, int colour) {drawRectangle(x, y, width, height, colour, 1);}

    public final void drawRectBasic(int x, int y, int width, int height, int colour) {drawRectangle(x, y, width, height, colour, 1);}

    public final void drawFrameSolid(int x, int y, int width, int height) {drawFrame(x, y, width, height, 1);}

    static synchronized Actor2 instantiate(int kind, Canvas canvas, ZoneCache zoneCache, PixelSampler pixelSampler, ComponentEnv loader, int flags, int width, int height) {
        if (0 == kind) return VoiceComparator.createRenderer(canvas, zoneCache, pixelSampler, width, height, (byte) 0);
        if (kind == 1) return GlContextFactory2.createContext(canvas, zoneCache, pixelSampler, flags);
        if (5 == kind) return GlContextFactory.createContext(canvas, zoneCache, pixelSampler, loader, flags);
        if (3 == kind) return DirectXFactory.createDevice(canvas, zoneCache, pixelSampler, loader, flags);
        throw new IllegalArgumentException("");
    }

    public final void fillBoxPlain(int left, int bottom, int width, int height) {fillBox(left, bottom, width, height, 1);}

    public final void detachCanvas(Canvas canvas) {
        if (overlays.containsKey(canvas)) {
            ((ChatOverlay) overlays.get(canvas)).resetCursor();
            overlays.remove(canvas);
        }
    }

    public Sprite createBlankSpritePlain(int width, int height, boolean hasAlpha) {return createBlankSprite(width, height, hasAlpha, false);}

    public Sprite createBlankSpriteDefault(int width, int height, boolean hasAlpha) {return createBlankSprite(width, height, hasAlpha, false);}

    public final void drawFrameChecked(int x, int y, int width, int height, short check) {
        try {
            drawFrame(x, y, width, height, 1);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.bu(" + ')');
        }
    }

    public void onShow() {}

    public boolean isSupported() {return true;}

    public boolean isEnabled() {return true;}

    /**
     * Gives the same byte result as expandBytes.
     */
    public byte[] stretchBytes(int srcWidth, int srcHeight, int destWidth, int destHeight, byte[] src, int srcOffset, int srcStride, int elementCount) {
        byte[] destination =  new byte[elementCount * (destHeight * destWidth)];
        if (0 == srcStride) srcStride =  elementCount * srcWidth;
        for (int y = 0; y < destHeight; y++) {
            if (y < srcHeight) {
                int srcStart =  y * srcStride + srcOffset;
                for (int x = 0; x < srcWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[c + (y * destWidth * elementCount + x * elementCount)] = src[c + (srcStart + elementCount * x)];
                }
                byte[] finalStride =  new byte[elementCount];
                for (int c = 0; c < elementCount; c++) finalStride[c] = src[c + (elementCount * (srcWidth - 1) + srcStart)];
                for (int x = srcWidth; x < destWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[elementCount * x + destWidth * y * elementCount + c] = finalStride[c];
                }
            } else {
                int lastRow =  elementCount * ((srcHeight - 1) * destWidth);
                for (int x = 0; x < destWidth; x++) {
                    for (int c = 0; c < elementCount; c++) destination[elementCount * (destWidth * y) + x * elementCount + c] = destination[lastRow + x * elementCount + c];
                }
            }
        }
        return destination;
    }

    /**
     * Pops a widget id from the script int stack and dispatches it. The upper 16 bits of the id
     * select the entry in ScriptOpHandler.sectors.
     */
    static final void popAndDispatch(ScriptState state, int check) {
        try {
            // Pops one entry off the int stack. The size is updated before the read, so the value
            // taken is the entry on top.
            int widgetId =  state.indices[(state.size -= -1045117277) * 1560878347];
            // The whole widget id goes to ModeCode.findEntity, while only its upper 16 bits select
            // the sector. Ids 0x00050003 and 0x00050007 therefore share sector 5.
            Cleanup.clearFrameState(ModeCode.findEntity(widgetId, (byte) 73), ScriptOpHandler.sectors[widgetId >> 16], state, -1916201678);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.gq(" + ')');
        }
    }

    /**
     * Pops two ints and passes them to Scene.setCameraState: first a target, then a packed pair of
     * 14-bit values.
     */
    static final void popAndMove(ScriptState state, int check) {
        try {
            // After the size moves down, the entry at the new size is the target, which was pushed
            // first. The entry just above it is the packed value.
            state.size -= -2090234554;
            int target =  state.indices[state.size * 1560878347];
            int packed =  state.indices[1 + 1560878347 * state.size];
            // The packed value splits into bits 14 to 27 and bits 0 to 13. For example, (5 << 14)
            // | 7 gives 5 and 7. Bits above 27 are discarded.
            Scene.setCameraState(target, packed >> 14 & 0x3fff, packed & 0x3fff, true, -1217084857);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ags(" + ')');
        }
    }

    /**
     * Pops a mode index and pushes that mode's width and then its height. When MathUtil2.enabled
     * is false it pushes 0 and 0, so the stack effect is the same either way. An index outside the
     * mode list throws and is rethrown wrapped.
     */
    static final void pushScreenSize(ScriptState state, int check) {
        try {
            // Pops the mode index. The two pushes that follow leave the stack one entry higher
            // overall.
            int index =  state.indices[(state.size -= -1045117277) * 1560878347];
            if (MathUtil2.enabled) {
                ScreenMode[] modes =  ScriptFunctions.getDisplayModes((byte) 37);
                // Each push grows size and writes the slot just below the new size, so the width
                // ends up beneath the height.
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = modes[index].width * -1257778867;
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = modes[index].height * -1720190253;
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ahh(" + ')');
        }
    }

    /**
     * Paints the loading bar. It draws into an off-screen image the size of the canvas and copies
     * that to the screen. If that path throws, it paints the same picture straight onto the canvas
     * graphics, and if even that fails, it asks the canvas to repaint.
     */
    public static final void drawLoadingBar(int percent, String text, Color barColour, Color borderColour, Color textColour, int check) {
        try {
            try {
                // Graphics come from the shared canvas in StringPair. A failure to obtain them
                // lands in the outer catch, which falls back to repaint.
                Graphics graphics =  StringPair.canvas.getGraphics();
                // The font and any null colour get defaults. The font is created once and kept in
                // TextStyle.defaultFont for later calls.
                if (null == TextStyle.defaultFont) {
                    TextStyle.defaultFont = new Font("Helvetica", 1, 13);
                }
                if (barColour == null) {
                    barColour = new Color(140, 17, 17);
                }
                if (borderColour == null) {
                    borderColour = new Color(140, 17, 17);
                }
                if (null == textColour) {
                    textColour = new Color(255, 255, 255);
                }
                try {
                    // The back buffer is created on first use from the canvas size at that moment,
                    // and every later call reuses it.
                    if (null == BackBuffer.image) {
                        BackBuffer.image = StringPair.canvas.createImage(client.canvasWidth * 216063829, client.canvasHeight * -1922271379);
                    }
                    Graphics imageGraphics =  BackBuffer.image.getGraphics();
                    imageGraphics.setColor(Color.black);
                    imageGraphics.fillRect(0, 0, 216063829 * client.canvasWidth, -1922271379 * client.canvasHeight);
                    // The frame is 304 by 34 pixels and centred on the canvas. On an 800 by 600
                    // canvas, its top-left corner is at (248, 282).
                    int left =  client.canvasWidth * 216063829 / 2 - 152;
                    int top =  -1922271379 * client.canvasHeight / 2 - 18;
                    imageGraphics.setColor(borderColour);
                    imageGraphics.drawRect(left, top, 303, 33);
                    imageGraphics.setColor(barColour);
                    // The bar is 3 pixels per percent, so 100 percent fills the full 300-pixel
                    // inner width. At 40 percent, 120 pixels are coloured and the remaining 180
                    // are painted black by the next fill.
                    imageGraphics.fillRect(2 + left, top + 2, 3 * percent, 30);
                    imageGraphics.setColor(Color.black);
                    imageGraphics.drawRect(1 + left, 1 + top, 301, 31);
                    imageGraphics.fillRect(left + 2 + percent * 3, top + 2, 300 - 3 * percent, 30);
                    imageGraphics.setFont(TextStyle.defaultFont);
                    imageGraphics.setColor(textColour);
                    // The text is centred on the assumption of 6 pixels per character. A
                    // 7-character string starts (304 - 42) / 2 = 131 pixels into the frame.
                    imageGraphics.drawString(text, left + (304 - text.length() * 6) / 2, top + 22);
                    // A server message, when present, is drawn centred 26 pixels above the
                    // canvas's vertical middle, above the bar.
                    if (ServerInfo.message != null) {
                        imageGraphics.setFont(TextStyle.defaultFont);
                        imageGraphics.setColor(textColour);
                        imageGraphics.drawString(ServerInfo.message, 216063829 * client.canvasWidth / 2 - ServerInfo.message.length() * 6 / 2, client.canvasHeight * -1922271379 / 2 - 26);
                    }
                    // Nothing reaches the screen until this single drawImage, so the bar is never
                    // seen half-drawn on this path.
                    graphics.drawImage(BackBuffer.image, 0, 0, null);
                } catch (Exception exception) {
                    // Fallback path: the same geometry and colours drawn directly onto the canvas.
                    // The server message is painted before the bar text here.
                    graphics.setColor(Color.black);
                    graphics.fillRect(0, 0, 216063829 * client.canvasWidth, client.canvasHeight * -1922271379);
                    int left =  client.canvasWidth * 216063829 / 2 - 152;
                    int top =  client.canvasHeight * -1922271379 / 2 - 18;
                    graphics.setColor(borderColour);
                    graphics.drawRect(left, top, 303, 33);
                    graphics.setColor(barColour);
                    graphics.fillRect(2 + left, 2 + top, 3 * percent, 30);
                    graphics.setColor(Color.black);
                    graphics.drawRect(left + 1, top + 1, 301, 31);
                    graphics.fillRect(left + 2 + 3 * percent, 2 + top, 300 - percent * 3, 30);
                    graphics.setFont(TextStyle.defaultFont);
                    graphics.setColor(textColour);
                    if (ServerInfo.message != null) {
                        graphics.setFont(TextStyle.defaultFont);
                        graphics.setColor(textColour);
                        graphics.drawString(ServerInfo.message, client.canvasWidth * 216063829 / 2 - ServerInfo.message.length() * 6 / 2, client.canvasHeight * -1922271379 / 2 - 26);
                    }
                    graphics.drawString(text, left + (304 - text.length() * 6) / 2, 22 + top);
                }
            } catch (Exception exception) {
                // Reached only when even the direct drawing throws. A repaint request is all that
                // is left to do.
                StringPair.canvas.repaint();
            }
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.an(" + ')');
        }
    }

    /**
     * Replaces the top stack entry with the value ConnectionPool's definitions hold for it. The
     * pop and the push leave the stack size unchanged.
     */
    static final void pushLookup(ScriptState state, int check) {
        try {
            int key =  state.indices[(state.size -= -1045117277) * 1560878347];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ConnectionPool.definitions.getSlotPrimary(key, 908110267);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, "db.ua(" + ')');
        }
    }

    /** The clip rectangle pushClip saved, for popClip to restore. */
    private final int[] savedClip = new int[4];

    /** Saves the current clip rectangle; popClip sets it again. */
    public void pushClip() {
        // Only one clip is kept. A second pushClip before popClip overwrites the first, and
        // popClip without a pushClip restores four zeros.
        getClip(savedClip);
    }

    /** Restores the clip rectangle the last pushClip saved. */
    public void popClip() {
        setClip(savedClip[0], savedClip[1], savedClip[2], savedClip[3]);
    }

    /** Makes the rotation held in the given quaternion the model-view transform. */
    public void bindMatrix(Transform2 rotation) {
        // A new transform is built on every call, so the caller's rotation object is never stored.
        Transform3 matrix = createTransform();
        matrix.setRotation(rotation);
        setTransform(matrix);
    }

    /** Turns alpha blending on (blend mode 1) or off (mode 0). */
    public void setBlend(boolean enabled) {
        setBlendMode(enabled ? 1 : 0);
    }

    /** Whether drawing still goes into a pushed layer rather than the canvas surface. */
    public boolean isPicking() {
        // Shares the same test as popLayer's guard, so endPicking is valid exactly when this
        // returns true.
        return -351105891 * depth >= 0;
    }

    /** Pops the top layer, so drawing goes back to the layer beneath or the canvas surface. */
    public void endPicking() {
        // Pops whatever layer is on top. Called with no layer pushed, the negative index makes the
        // array access throw.
        popLayer(layers[-351105891 * depth], 0);
    }

    /** After the skybox is drawn, clears the depth buffer so the scene draws over it. */
    public void resetSkybox() {
        clearDepth();
    }

    /** Whether the toolkit draws with multisample antialiasing. */
    public boolean isFeatureEnabled() {
        // Any sample count above 0 counts as enabled, so 2 and 8 samples both return true.
        return getAntialiasing() > 0;
    }

    /** The number of multisamples the toolkit draws with; 0 without antialiasing. */
    public abstract int getAntialiasing();

    /** Turns the toolkit's multisample antialiasing off. */
    public abstract void disableFeature();

    /** A further line describing the back end for the debug console; empty when there is none. */
    public abstract String getExtraInfo();

    /** How many point lights the toolkit draws; 0 when it ignores them. */
    public abstract int getPendingCount();

    /** Whether blendTextures mixes the three ground textures. */
    public abstract boolean isTextureBlendSupported();

    /** Whether setTint takes effect. */
    public abstract boolean isTintSupported();

    /** Sets the scene tint: scale and shift of the colour, and the third channel's scale. */
    public abstract void setTint(float scale, float shift, float scaleB, float shiftB, float scaleC);

    /** Turns use of the depth buffer on or off. */
    public abstract void setDepthBuffer(boolean enabled);

    /** Whether particle effectors (force groups) act on emitted particles. */
    public abstract boolean supportsEffects();

    /** Whether scene layers draw their 3D mesh rather than the sprite fallback. */
    public abstract boolean supportsModels();

    /** Whether objects are placed on walkable tiles. */
    public abstract boolean supportsPlacement();

    /**
     * Sets the scene's light from the blended environment: the sun's intensity, the ambient
     * intensity and the intensity of the light from the opposite side.
     */
    public abstract void setEnvironment(float sun, float ambient, float reverseSun, int check);
}
