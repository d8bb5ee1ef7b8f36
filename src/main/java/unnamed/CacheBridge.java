package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class CacheBridge {
    /**
     * Definition ids of the map icons. drawMinimap reads entry i together with mapIconXs[i] and
     * mapIconYs[i] for each index below the scaled icon count, loads the definition through the
     * world view's object table, and draws its map function with Actor2.renderArea.
     */
    static int[] mapIconObjectIds;
    /**
     * The loading-screen images (ObjectCache2 over the loader's image and font archives), built
     * in the loader's images stage; its counts are that stage's progress.
     */
    static ObjectCache2 sceneCache;
    /**
     * Picks the destination flag sprite in drawMinimap: CacheSlotD.tileCache[1] while true,
     * tileCache[0] while false.
     */
    static boolean useAlternateFlag;
    /**
     * Equals the 100.0 divisor that drawScaledMapSprite and its copies apply to scalePercent, but
     * those methods write it as a literal, so changing this constant alone does not change their
     * scaling.
     */
    static final double PERCENT_SCALE = 100.0;
    /**
     * Plane the current minimap image was built for, held in scaled form: updateMinimap and
     * refreshMinimap multiply it by 1401154257 before comparing with the plane of
     * Cleanup.activeSetting, and drawMinimap uses the same product to choose which tile markers to
     * draw. A successful build stores plane * 356953649; the invalidate and reset methods store
     * -356953649 instead.
     */
    static int renderedPlane;
    /**
     * Icon count in scaled form; drawMinimap multiplies it by 1864195051 to bound its loop over
     * the three icon arrays. buildMinimap and collectMapIcons set it to 0 before any icons are
     * gathered.
     */
    static int mapIconCount;
    /**
     * Selects how buildMinimap produces the image. When true, the whole scene is drawn in one
     * chunk into a renderer layer bound to a new empty sprite, offset by the 48-pixel border. When
     * false, the scene is drawn in chunks of half the width into the current target and each chunk
     * is copied into a sprite made from a pixel array.
     */
    static boolean useRenderTarget;
    /**
     * Scene-local tile row of each map icon; drawMinimap places the icon at 4 * row + 2 pixels,
     * the middle of that row's 4-pixel cell, less the camera offset.
     */
    static int[] mapIconYs;
    /**
     * Scene-local tile column of each map icon, turned into a pixel offset the same way as
     * mapIconYs.
     */
    static int[] mapIconXs;
    /**
     * Indexes into the collision-map PairTable of the elements to show, one IntProperty each.
     * buildMinimap clears and refills it after every successful build and drawMinimap walks it in
     * insertion order, reading table.firsts and table.seconds at each stored index, so the indexes
     * are meaningful only for the table that was current when the list was filled.
     */
    static NodeList visibleMapElements;
    /**
     * When true, buildMinimap skips icon collection and the element lookup; the icon count and
     * visibleMapElements are still emptied, so both stay empty after the build.
     */
    static boolean skipMapElements;
    /**
     * Destination tile row in scaled form; drawMinimap multiplies it by 2073650500 when placing
     * the flag.
     */
    public static int destinationY;
    /**
     * Destination tile column in scaled form. drawMinimap tests 801740609 * destinationX against
     * -1 to decide whether a flag is drawn, and multiplies by -1088004860 for the flag's
     * horizontal position.
     */
    public static int destinationX;
    /**
     * Debug switch read by buildMinimap: chunks are drawn with the clip cleared, and after each
     * chunk (pixel-array path) or after the single pass (render-target path) the image is drawn at
     * (256, 0), the renderer flushed, and ThreadUtil.sleepTicks(2000L) called, with any exception
     * from those steps swallowed.
     */
    static boolean debugDraw = false;
    /**
     * Border in pixels on each side of the scene inside the minimap image. buildMinimap and
     * drawMinimap write 48 as a literal rather than reading this constant, so a change here must
     * be repeated in both.
     */
    static final int MAP_BORDER = 48;
    /**
     * Scaled minimap mode. drawMinimap draws the image and all overlays only when -1836606177 *
     * minimapState is neither 2 nor 5; otherwise it fills a masked component and draws nothing
     * else. The reset methods set it to 0.
     */
    static int minimapState;
    public static SharedState state;

    static {
        useRenderTarget = false;
        // Starts at the value every invalidate and reset method writes, so a freshly loaded class
        // and a reset one are in the same renderedPlane state.
        renderedPlane = -356953649;
        mapIconCount = 0;
        // The three icon arrays get different lengths. drawMinimap reads all three at the same
        // index, so the icon count must stay below 1007, the length of the shortest.
        mapIconXs = new int[1014];
        mapIconYs = new int[1010];
        mapIconObjectIds = new int[1007];
        visibleMapElements = new NodeList();
        // The destination starts at the same values resetMinimap, resetMinimapState and
        // clearMinimap write.
        destinationX = 1661011775;
        destinationY = -324571057;
        useAlternateFlag = true;
        skipMapElements = false;
        minimapState = 0;
    }

    /**
     * Draws an object's map-scene sprite into the minimap with the object's own tile cell at (x,
     * y): the sprite extends right over the object's width and upward over its depth, 4 pixels per
     * tile. drawTileWalls and renderTileWalls call it for walls, game objects and ground
     * decorations whose definition has a map scene. Nothing is drawn when the sprite cache entry's
     * scaled typeId is -1 or getSprite returns null.
     */
    static void drawMapScene(Actor2 renderer, LocDefinition object, int rotation, int x, int y) {
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(object.mapSceneId * -1352277513, (byte) -127);
        if (1184273763 * mapScene.typeId == -1) {
            return;
        }
        int orientation;
        if (object.rotatable) {
            // Rotatable objects add the placement rotation to the definition's scaled rotation and
            // keep the low two bits. The & binds after the +, so the whole sum is masked: rotation
            // 3 with a definition rotation of 2 gives 5 & 3 = 1. Non-rotatable objects always use
            // orientation 0.
            orientation = rotation + 1063203065 * object.rotation & 3;
        } else {
            orientation = 0;
        }
        // getSprite receives the orientation and the definition's mirrored flag; a null result
        // ends the call with nothing drawn.
        Sprite sprite = mapScene.getSprite(renderer, orientation, object.mirrored, (byte) 9);
        if (sprite == null) {
            return;
        }
        int sizeX = object.sizeX * 506031617;
        int sizeY = object.sizeY * -691632821;
        // An odd orientation turns the footprint a quarter turn, so width and depth swap: a 3 by 1
        // object at orientation 1 covers 1 by 3 tiles and is drawn that shape.
        if ((orientation & 1) == 1) {
            sizeX = object.sizeY * -691632821;
            sizeY = 506031617 * object.sizeX;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        // A transparent map scene is stretched to exactly its footprint at 4 pixels per tile, so a
        // 2 by 3 footprint becomes 8 by 12 pixels; any other scene keeps the sprite's own width
        // and height.
        if (mapScene.transparent) {
            width = 4 * sizeX;
            height = sizeY * 4;
        }
        // The draw y moves up 4 pixels for each tile of depth past the first, which puts the
        // bottom of a footprint-sized sprite on the bottom edge of the origin cell: depth 3 starts
        // 8 pixels above y. A non-zero scaled tint draws tinted with the 0xff000000 bits forced
        // on; zero draws untinted.
        if (962341769 * mapScene.tint != 0) {
            sprite.drawScaledTinted(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | mapScene.tint * 962341769, 1);
        } else {
            sprite.drawScaled(x, y - 4 * (sizeY - 1), width, height);
        }
    }

    /**
     * Statement for statement the same as drawMapScene, with different byte arguments to
     * getOrLoadIndexed and getSprite. drawTileWalls and renderTileWalls call drawMapScene, so an
     * edit here does not change the minimap they build.
     */
    static void renderMapScene(Actor2 renderer, LocDefinition object, int rotation, int x, int y) {
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(object.mapSceneId * -1352277513, (byte) -36);
        if (1184273763 * mapScene.typeId == -1) {
            return;
        }
        int orientation;
        if (object.rotatable) {
            orientation = rotation + 1063203065 * object.rotation & 3;
        } else {
            orientation = 0;
        }
        Sprite sprite = mapScene.getSprite(renderer, orientation, object.mirrored, (byte) 43);
        if (sprite == null) {
            return;
        }
        int sizeX = object.sizeX * 506031617;
        int sizeY = object.sizeY * -691632821;
        // As in drawMapScene, odd orientations swap width and depth before the transparent stretch
        // and the upward shift are worked out.
        if ((orientation & 1) == 1) {
            sizeX = object.sizeY * -691632821;
            sizeY = 506031617 * object.sizeX;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (mapScene.transparent) {
            width = 4 * sizeX;
            height = sizeY * 4;
        }
        if (962341769 * mapScene.tint != 0) {
            sprite.drawScaledTinted(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | mapScene.tint * 962341769, 1);
        } else {
            sprite.drawScaled(x, y - 4 * (sizeY - 1), width, height);
        }
    }

    /**
     * Returns all minimap bookkeeping to its start values: scaled mode 0, destination cleared,
     * renderedPlane reset. MinimapImage.image is left alone, so drawMinimap keeps drawing the old
     * image until a build replaces it or the image is dropped.
     */
    static void resetMinimap() {
        minimapState = 0;
        renderedPlane = -356953649;
        destinationX = 1661011775;
        destinationY = -324571057;
    }

    /**
     * Like resetMinimap but leaves renderedPlane untouched, so the existing image stays recorded
     * as built for its plane and this call does not by itself cause a rebuild.
     */
    static void resetMinimapState() {
        minimapState = 0;
        destinationX = 1661011775;
        destinationY = -324571057;
    }

    /**
     * Drops the image and resets renderedPlane. Until a later build succeeds, drawMinimap finds
     * MinimapImage.image null and only fills a masked component, drawing nothing for an unmasked
     * one.
     */
    public static void invalidateMinimap() {
        MinimapImage.image = null;
        renderedPlane = -356953649;
    }

    /**
     * Performs the same two writes as invalidateMinimap.
     */
    public static void discardMinimap() {
        MinimapImage.image = null;
        renderedPlane = -356953649;
    }

    /**
     * Performs the same two writes as invalidateMinimap and discardMinimap; the dropped sprite can
     * be reclaimed by the garbage collector once nothing else refers to it.
     */
    public static void releaseMinimap() {
        MinimapImage.image = null;
        renderedPlane = -356953649;
    }

    /**
     * Resets only renderedPlane. The old image stays in MinimapImage.image and is drawn until a
     * build succeeds; buildMinimap replaces the image only after the renderer is ready and every
     * needed map-scene sprite is available.
     */
    public static void markPlaneDirty() {
        renderedPlane = -356953649;
    }

    /**
     * Visits every tile of the scene on the levels from minLevel up to one above plane, never past
     * 3, and for each level tests the tile's entities with ObjectTile.canPlaceObject in the order
     * ground decoration, game object, wall, wall decoration. All of the work is in the if
     * condition; its body is empty. The icon count is reset first, and drawMinimap later reads the
     * icon arrays up to that count.
     */
    static void collectMapIcons(int plane) {
        mapIconCount = 0;
        int width = client.worldView.getSizeX(-448014394);
        int length = client.worldView.getHeightTiles(-580089015);
        Frame2 settings = client.worldView.getIconFrame(660888301);
        Context scene = client.worldView.getFrameTemplate((short) 261);
        DefinitionLoader5 definitions = client.worldView.getObjectTable((byte) 3);
        // minLevel normally equals plane. It drops to 0 when the 8 by 8 tile block that holds the
        // first entry of pathX and pathY of Cleanup.activeSetting is set in NodeQueue2.flags, so
        // lower levels are visited too.
        int minLevel = plane;
        if (null != Cleanup.activeSetting) {
            int regionX = Cleanup.activeSetting.pathX[0] >> 3;
            int regionY = Cleanup.activeSetting.pathY[0] >> 3;
            // The bounds checks keep a path point outside the flag grid from indexing it; such a
            // point leaves minLevel at plane. Example: path point (70, 13) shifts to block (8, 1).
            // NodeQueue2.flags itself must already be allocated, since its length is read.
            if (regionX >= 0 && regionX < NodeQueue2.flags.length && regionY >= 0
                    && regionY < NodeQueue2.flags[regionX].length && NodeQueue2.flags[regionX][regionY]) {
                minLevel = 0;
            }
        }
        for (int tileX = 0; tileX < width; tileX++) {
            for (int tileY = 0; tileY < length; tileY++) {
                // Example: plane 1 with the block flag unset visits levels 1 and 2, plane 3 visits
                // only 3, and plane 2 with the flag set visits 0 through 3. At or above plane, a
                // tile where canMoveChecked fails makes the first clause true, so Java's || skips
                // every canPlaceObject call for that tile and level.
                for (int level = minLevel; level <= 1 + plane && level <= 3; level++) {
                    // The chain stops at the first entity that yields an icon
                    if (level >= plane && !settings.canMoveChecked(plane, level, tileX, tileY, 1946311290)
                            || ObjectTile.canPlaceObject((ChannelState2) scene.getGroundDecoration(level, tileX, tileY, (byte) -66), definitions, tileX, tileY, 1415943677)
                            || ObjectTile.canPlaceObject((ChannelState2) scene.getGameObject(level, tileX, tileY, client.objectFilter, 600478371), definitions, tileX, tileY, 2033549473)
                            || ObjectTile.canPlaceObject((ChannelState2) scene.getWall(level, tileX, tileY, (byte) -105), definitions, tileX, tileY, 1629769901)
                            || ObjectTile.canPlaceObject((ChannelState2) scene.getWallDecoration(level, tileX, tileY, 1293665516), definitions, tileX, tileY, 1427297695)) {}
                }
            }
        }
    }

    /**
     * Allocates one flag per 8 by 8 tile block of the scene, all false, discarding any earlier
     * flags: a 104 by 104 scene gives a 13 by 13 grid. A size not divisible by 8 drops its partial
     * block (100 tiles give 12 blocks), so path points in tiles 96 to 99 fail the bounds checks in
     * collectMapIcons and buildMinimap.
     */
    public static void initRegionFlags() {
        NodeQueue2.flags = new boolean[client.worldView.getSizeX(-711819334) >> 3][client.worldView.getHeightTiles(-871084138) >> 3];
    }

    /**
     * Same allocation as initRegionFlags: a fresh all-false grid of one flag per 8 by 8 tile
     * block.
     */
    public static void createRegionFlags() {
        NodeQueue2.flags = new boolean[client.worldView.getSizeX(1886471628) >> 3][client.worldView.getHeightTiles(861653175) >> 3];
    }

    /**
     * Draws one collision-map element into a minimap component: a filled and outlined polygon when
     * the definition has vertex pairs, then a sprite from its defaultModelId, then its name label
     * lifted above that sprite. x and y are the component's screen origin, and offsetX and offsetY
     * are added to each vertex offset before rotation. Nothing is drawn when getSpriteSheet
     * returns null, solid is false, or isInRangeChecked fails.
     */
    static void drawMapElement(Actor2 renderer, ClientUtils mask, ComponentFrame component, int x, int y, int offsetX, int offsetY, int elementId) {
        ItemDef element = MapRenderer.textureDefs.getSpriteSheet(elementId, -967137614);
        if (element != null && element.solid && element.isInRangeChecked(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 101)) {
            // Only elements with vertex pairs get a polygon; the sprite and label below are
            // handled either way.
            if (element.vertexPairs != null) {
                // element.vertexPairs holds x,y pairs in tiles. points keeps the same layout in screen
                // pixels. The outline code below assumes at least one pair, because it reads
                // points.length - 2.
                int[] points = new int[element.vertexPairs.length];
                // Each vertex is turned about the component centre: its offset in pixels (4 per
                // tile unit plus offsetX or offsetY) is rotated with the table sine and cosine,
                // shifted right by 14, and added to half the component width and height. The
                // rotated y is subtracted because higher map positions must appear higher on
                // screen, where y grows downward.
                for (int index = 0; index < points.length / 2; index++) {
                    int angle;
                    // The angle depends on the scaled LayoutUtil.sceneCounter: 6 takes the yaw
                    // from UiRoot.sharedPool plus the minimap angle offset, 2 the camera yaw
                    // alone, any other value the camera yaw plus the offset. Each is masked with
                    // 0x3fff to index the sine tables. The result is the same for every vertex, so
                    // each pass of the loop recomputes an unchanged value.
                    if (6 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
                    } else if (2 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = client.minimapAngleOffset * -550270295 + (int) client.cameraYaw & 0x3fff;
                    }
                    int sin = SineTable.SIN_TABLE[angle];
                    int cos = SineTable.COS_TABLE[angle];
                    if (2 != LayoutUtil.sceneCounter * 130907325) {
                        // Outside mode 2 the zoom scales both factors by 256 / (256 + scaled zoom
                        // offset): an offset of 256 draws the polygon at half size, and an offset
                        // of 0 leaves it as is. Mode 2 never applies the zoom.
                        sin = sin * 256 / (256 + client.minimapZoomOffset * 1619870921);
                        cos = cos * 256 / (client.minimapZoomOffset * 1619870921 + 256);
                    }
                    // Pixel x of vertex index, worked from the component's left edge; its pair
                    // partner below gives pixel y from the top edge.
                    points[2 * index] = x + 1863491553 * component.animationFrameAo / 2
                            + ((offsetY + 4 * element.vertexPairs[1 + index * 2]) * sin + cos * (element.vertexPairs[index * 2] * 4 + offsetX) >> 14);
                    points[1 + index * 2] = component.animationFrameAa * 430671529 / 2 + y
                            - (cos * (element.vertexPairs[index * 2 + 1] * 4 + offsetY) - sin * (4 * element.vertexPairs[2 * index] + offsetX) >> 14);
                }
                // The polygon is filled through SpanSweeper only when buildOccupancyMap returns
                // spans, using element.ambient as the fill value; when it returns null the polygon
                // gets outlines only.
                IntervalTable clip = component.buildOccupancyMap(renderer, 696170099);
                if (clip != null) {
                    SpanSweeper.renderWeighted(renderer, points, element.ambient * -240220917, clip.starts, clip.spans);
                }
                // A positive scaled ambientLight selects the styled line calls, which also take
                // contrastLight and shadowLight; otherwise plain edges are drawn, masked when a
                // mask is given.
                if (element.ambientLight * 1909620581 > 0) {
                    // Edges join each vertex to the next; the loop stops one edge short because
                    // the closing edge from the last vertex back to the first is drawn after it.
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        int x1 = points[index * 2];
                        int y1 = points[index * 2 + 1];
                        int x2 = points[2 * (1 + index)];
                        int y2 = points[1 + 2 * (index + 1)];
                        // Endpoints are put in a fixed order, smaller x first and, for vertical
                        // edges, smaller y first, so the styled call receives the same segment
                        // whichever way round the polygon lists it.
                        if (x2 < x1) {
                            int tempX = x1;
                            int tempY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tempX;
                            y2 = tempY;
                        } else if (x1 == x2 && y2 < y1) {
                            int temp = y1;
                            y1 = y2;
                            y2 = temp;
                        }
                        if (mask != null) {
                            // Edge index takes its texture id from textureIds at flags[index]; the
                            // & 0xff reads the low 8 bits as 0 to 255, so a flag of -1 selects
                            // entry 255.
                            renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, mask, x, y, 1909620581 * element.ambientLight,
                                    element.contrastLight * 292303409, -882046629 * element.shadowLight);
                        } else {
                            renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, element.ambientLight * 1909620581,
                                    292303409 * element.contrastLight, -882046629 * element.shadowLight);
                        }
                    }
                    // The closing edge, last vertex to first, uses the final flags entry; with a
                    // single vertex pair it joins the point to itself.
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int tempX = x1;
                        int tempY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tempX;
                        y2 = tempY;
                    } else if (x1 == x2 && y2 < y1) {
                        int temp = y1;
                        y1 = y2;
                        y2 = temp;
                    }
                    if (null != mask) {
                        renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, mask, x, y,
                                element.ambientLight * 1909620581, 292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    } else {
                        renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, element.ambientLight * 1909620581,
                                292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    }
                } else if (mask != null) {
                    // Without ambientLight but with a mask, each edge goes through drawMaskedEdge
                    // with the mask and the component origin, closing edge included.
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawMaskedEdge(points[index * 2], points[1 + 2 * index], points[2 * (1 + index)], points[1 + 2 * (index + 1)],
                                element.textureIds[element.flags[index] & 0xff], 1, mask, x, y);
                    }
                    renderer.drawMaskedEdge(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1, mask, x, y);
                } else {
                    // Without ambientLight or a mask, plain drawLine calls draw the same edges in
                    // the same order with the same texture choice.
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawLine(points[2 * index], points[index * 2 + 1], points[(index + 1) * 2], points[2 * (index + 1) + 1],
                                element.textureIds[element.flags[index] & 0xff], 1);
                    }
                    renderer.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1);
                }
            }
            Sprite sprite = null;
            // A sprite is fetched only when the scaled defaultModelId is not -1. It is drawn at
            // the element offset, scaled by the percentage in ModelData.DEFAULT_DEFINITION.sizeV,
            // and its draw height later lifts the label so the two do not overlap.
            if (-1 != element.defaultModelId * -1984340627) {
                sprite = element.getModelWithFlag(renderer, false, 1494109819);
                if (sprite != null) {
                    drawScaledMapSprite(component, mask, x, y, offsetX, offsetY, sprite, -1018156161 * ModelData.DEFAULT_DEFINITION.sizeV);
                }
            }
            // The label's yOffset is the sprite's draw height, or 0 when no sprite was drawn.
            if (null != element.name) {
                int spriteHeight = 0;
                if (null != sprite) {
                    spriteHeight = sprite.getDrawHeight();
                }
                TextRenderer font = SessionState.primaryCache;
                FontMetrics2 metrics = LayoutCache.sharedRegistry;
                // The scaled element.height selects the font and metrics pair: 1 and 2 pick the
                // second and third pairs, any other value keeps SessionState.primaryCache with
                // LayoutCache.sharedRegistry. The text colour passed on comes from the scaled
                // element.sizeX.
                if (1 == element.height * -245724179) {
                    font = CacheSlotA.renderer;
                    metrics = FlagConfigC.cacheHandle;
                }
                if (2 == -245724179 * element.height) {
                    font = BuildType.fallbackFont;
                    metrics = ViewportWidget.helper;
                }
                drawMapLabel(component, mask, x, y, offsetX, offsetY, spriteHeight, element.name, font, metrics, -740527467 * element.sizeX);
            }
        }
    }

    /**
     * Rebuilds the minimap image only when the player's plane differs from the plane it was built
     * for. Nothing is built while the world view has no scene. Cleanup.activeSetting must be
     * non-null.
     */
    static void updateMinimap(Actor2 renderer) {
        // Equality with the plane of Cleanup.activeSetting means the image is current, and the
        // call ends with no work.
        if (renderedPlane * 1401154257 == Cleanup.activeSetting.plane) {
            return;
        }
        // Without a scene there is nothing to draw; renderedPlane is left as it is, so the next
        // call tries again.
        if (client.worldView.getFrameTemplate((short) 261) == null) {
            return;
        }
        Clock.monotonicTime((byte) 101);
        // renderedPlane is written only after a successful build. buildMinimap returns false while
        // the renderer is not ready or a needed map-scene sprite is still unavailable, leaving the
        // previous image in place, so those cases retry on every call.
        if (buildMinimap(renderer, Cleanup.activeSetting.plane)) {
            renderedPlane = Cleanup.activeSetting.plane * 356953649;
        }
    }

    /**
     * Draws a dot or area marker for each listed NPC on the plane of Cleanup.activeSetting, using
     * its definition after resolving any varbit child. drawMinimap calls it with the same camera
     * values it used to place the image, so the dots line up with the map.
     */
    static void drawNpcDots(Actor2 renderer, int cameraX, int cameraZ, ComponentFrame component, ClientUtils mask, int x, int y) {
        // client.entityIndices holds the keys looked up in npcTable; a key with no node is
        // skipped.
        for (int index = 0; index < 1826503609 * client.npcCount; index++) {
            ObjectHolder node = (ObjectHolder) client.npcTable.findNode(client.entityIndices[index]);
            if (node != null) {
                EntityContext npc = (EntityContext) node.value;
                if (npc.hasEntry((byte) 33) && npc.plane == Cleanup.activeSetting.plane) {
                    CacheEntry2 definition = npc.entry;
                    // A definition with multiVarTargets is replaced by resolveVarbitChild, which
                    // may return null; a null definition hides the NPC.
                    if (definition != null && definition.multiVarTargets != null) {
                        definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 34);
                    }
                    // Only definitions with both clipped and castsShadow set get a marker.
                    if (definition != null && definition.clipped && definition.castsShadow) {
                        Vector3 position = npc.getPlacement().position;
                        // Each coordinate is divided by 128 before the subtraction, so dots move
                        // in whole steps: x 300 with camera x 250 gives 2 - 1 = 1.
                        int dotX = (int) position.x / 128 - cameraX / 128;
                        int dotY = (int) position.z / 128 - cameraZ / 128;
                        // A scaled ambientSoundDistance other than -1 is drawn through
                        // Actor2.renderArea with that value; otherwise the dot sprite
                        // CacheSlotF.cacheEntries[1] is used.
                        if (-1 != 1027335083 * definition.ambientSoundDistance) {
                            Actor2.renderArea(renderer, mask, component, x, y, dotX, dotY, 1027335083 * definition.ambientSoundDistance, -307272310);
                        } else {
                            EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[1], -1147270888);
                        }
                    }
                }
            }
        }
    }

    /**
     * Produces the minimap image for one plane and the overlay state that goes with it. It returns
     * false, leaving MinimapImage.image untouched, when the renderer is not ready or a map-scene
     * sprite needed by a visible tile is unavailable. On true, a new image is in
     * MinimapImage.image and visibleMapElements has been rebuilt. The world view must have a
     * scene, which updateMinimap and refreshMinimap check first.
     */
    static boolean buildMinimap(Actor2 renderer, int plane) {
        renderer.resetClip();
        Clock.monotonicTime((byte) -21);
        // isReady is tested before anything is allocated, so a renderer that cannot draw yet costs
        // only this call and the clip reset.
        if (!renderer.isReady((byte) -53)) {
            return false;
        }
        int width = client.worldView.getSizeX(893794882);
        int length = client.worldView.getHeightTiles(603558424);
        Frame2 settings = client.worldView.getIconFrame(369171051);
        Context scene = client.worldView.getFrameTemplate((short) 261);
        // minLevel follows the same rule as in collectMapIcons: plane, or 0 when the region block
        // of the first path point is flagged.
        int minLevel = plane;
        if (Cleanup.activeSetting != null) {
            int regionX = Cleanup.activeSetting.pathX[0] >> 3;
            int regionY = Cleanup.activeSetting.pathY[0] >> 3;
            if (regionX >= 0 && regionX < NodeQueue2.flags.length && regionY >= 0
                    && regionY < NodeQueue2.flags[regionX].length && NodeQueue2.flags[regionX][regionY]) {
                minLevel = 0;
            }
        }
        // chunkSize starts at half the width, 52 for a 104-tile scene, for the pixel-array path;
        // the render-target branch replaces it with the full width.
        int chunkSize = width / 2;
        int startX = 0;
        int startY = 0;
        boolean loaded = true;
        // This first pass only checks readiness. A tile level counts when it lies below plane or
        // canMoveChecked allows it, and &= keeps checking after a miss instead of stopping, so
        // every such tile is looked up on each attempt.
        for (int tileX = startX; tileX < width + startX; tileX++) {
            for (int tileY = startY; tileY < startY + length; tileY++) {
                for (int level = minLevel; level <= 3; level++) {
                    if (level < plane || settings.canMoveChecked(plane, level, tileX, tileY, 2109487203)) {
                        int objectLevel = level;
                        // isBlockedLayer moves the object lookup one level down for that tile, so
                        // a level-0 tile with that flag contributes no objects.
                        if (settings.isBlockedLayer(tileX, tileY, -1980379003)) {
                            objectLevel--;
                        }
                        if (objectLevel >= 0) {
                            loaded &= areTileObjectsLoaded(objectLevel, tileX, tileY);
                        }
                    }
                }
            }
        }
        if (!loaded) {
            return false;
        }
        // 4 pixels per tile plus a 48-pixel border on each side: a 104-tile scene gives 4 * 104 +
        // 96 = 512, so 512 * 512 pixels. The image is square and sized from width alone; length is
        // used only for vertical placement.
        int size = 4 * width + 48 + 48;
        int[] pixels = new int[size * size];
        for (int index = 0; index < pixels.length; index++) {
            pixels[index] = 0;
        }
        AbstractViewController target = null;
        int originX = 0;
        int originY = 0;
        // Render-target path: a new empty sprite is bound to a buffered layer that becomes the
        // target, one chunk covers the scene, and drawing starts at the border. The layer stays
        // pushed until all chunks are done.
        if (useRenderTarget) {
            MinimapImage.image = renderer.createEmptySprite(size, size, false, true);
            target = renderer.createBufferedLayer();
            target.notifyEvent(0, MinimapImage.image.getHandle());
            target.onMessage(renderer.createPoint(size, size));
            renderer.pushLayer(target, (byte) 1);
            chunkSize = width;
            originX = 48;
            originY = 48;
            renderer.clear(1, 0);
        } else {
            // Pixel-array path: the image sprite is made from the zeroed array, and chunks drawn
            // into the current target are copied into it one by one.
            MinimapImage.image = renderer.createSpriteChecked(pixels, 0, size, size, size, -1822191225);
        }
        client.worldView.getTileScene(-777325032).drawOverlay(-1817124929);
        // Wall colour: red, green and blue are each 238 plus a random step from -10 to 9, so 228
        // to 247; Math.random() of 0.5 gives 238 + 10 - 10 = 238. Each build picks new values.
        int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
                + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
        // Door colour has only a random red channel in the same 228 to 247 range, shifted into
        // bits 16 to 23; by operator precedence the addition and shift happen before the OR with
        // 0xff000000, and green and blue stay 0.
        int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
        // A small random tint of 0 to 7 per channel, laid over each finished chunk by
        // fillRectangle.
        int tint = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
        // Flag grid for markRect, chunkSize + 3 entries per side; the fill loop below writes
        // indexes 0 to lastTile in both directions.
        boolean[][] visibleTiles = new boolean[1 + chunkSize + 2][2 + (chunkSize + 1)];
        // Chunks step by chunkSize: on the pixel-array path a 104-tile scene is drawn as four 52
        // by 52 chunks, on the render-target path as one.
        for (int chunkX = startX; chunkX < startX + width; chunkX += chunkSize) {
            for (int chunkY = startY; chunkY < length + startY; chunkY += chunkSize) {
                int drawX = originX;
                int drawY = originY;
                // A chunk away from the left edge starts one tile early so its neighbour is
                // included, and its drawing moves 4 pixels right so that extra tile lands left of
                // the chunk area.
                int fromX = chunkX;
                if (fromX > 0) {
                    fromX--;
                    drawX += 4;
                }
                // A lower neighbour row is included the same way but needs no shift: rows are
                // drawn flipped, so that row falls below the chunk area.
                int fromY = chunkY;
                if (fromY > 0) {
                    fromY--;
                }
                int toX = chunkX + chunkSize;
                if (toX < width) {
                    toX++;
                }
                // An extra upper row falls above the chunk area, so drawY moves down 4 pixels to
                // leave room for it.
                int toY = chunkSize + chunkY;
                if (toY < length) {
                    toY++;
                    drawY += 4;
                }
                // In debug mode the clip is cleared; otherwise drawing is clipped to the chunk
                // area plus its shifts.
                if (debugDraw) {
                    renderer.clearClip();
                } else {
                    renderer.setClip(0, 0, 4 * chunkSize + drawX, 4 * chunkSize + drawY);
                }
                renderer.clear(3, -16777216);
                // lastTile caps the flag fill at width - 1, so on the single-chunk path, where
                // chunkSize equals width, the grid is filled for indexes 0 to width - 1.
                int lastTile = chunkSize;
                if (lastTile > width - 1) {
                    lastTile = width - 1;
                }
                // Levels are drawn from the bottom up, each first marking its visible tiles on the
                // scene layer and then drawing walls and map scenes, so higher levels are painted
                // over lower ones.
                for (int level = minLevel; level <= 3; level++) {
                    for (int dx = 0; dx <= lastTile; dx++) {
                        for (int dy = 0; dy <= lastTile; dy++) {
                            visibleTiles[dx][dy] = level < plane || settings.canMoveChecked(plane, level, fromX + dx, dy + fromY, 1780607586);
                        }
                    }
                    scene.layers[level].markRect(originX, originY, 1024, fromX, fromY, toX, toY, visibleTiles);
                    // The wall loop starts 4 tiles before the chunk because map-scene sprites
                    // extend right and upward from their own tile; objects anchored just left of
                    // or below the chunk are still drawn into it. Tiles left of or below the scene
                    // are filtered out.
                    for (int dx = -4; dx < chunkSize; dx++) {
                        for (int dy = -4; dy < chunkSize; dy++) {
                            int tileX = dx + chunkX;
                            int tileY = dy + chunkY;
                            if (tileX >= startX && tileY >= startY && (level < plane || settings.canMoveChecked(plane, level, tileX, tileY, 1884904520))) {
                                int objectLevel = level;
                                if (settings.isBlockedLayer(tileX, tileY, -1592940864)) {
                                    objectLevel--;
                                }
                                if (objectLevel >= 0) {
                                    // Tile (dx, dy) is drawn at drawX + 4 * dx and drawY + 4 *
                                    // (chunkSize - dy) - 4, flipping rows: with chunkSize 52, dy 0
                                    // lands at drawY + 204 and dy 51 at drawY.
                                    drawTileWalls(renderer, objectLevel, tileX, tileY, drawX + dx * 4, drawY + 4 * (chunkSize - dy) - 4, wallColor, doorColor);
                                }
                            }
                        }
                    }
                }
                // The random tint covers the whole chunk area before the clip is reset.
                renderer.fillRectangle(drawX, drawY, chunkSize * 4, 4 * chunkSize, tint, 2);
                renderer.resetClip();
                if (!useRenderTarget) {
                    // Copies the chunk into its place in the image with higher rows at the top:
                    // with width and length 104 and chunkSize 52, chunk (0, 0) goes to (48, 256)
                    // and chunk (0, 52) to (48, 48).
                    MinimapImage.image.copyFrom(48 + 4 * (chunkX - startX), 4 * length + 48 - 4 * (chunkY - startY) - 4 * chunkSize, chunkSize * 4, 4 * chunkSize, drawX, drawY);
                    if (debugDraw) {
                        MinimapImage.image.drawAt(256, 0);
                        try {
                            renderer.flush();
                            ThreadUtil.sleepTicks(2000L);
                        } catch (Exception e) {}
                    }
                }
            }
        }
        // Popping the layer ends the render-target pass, after all chunks have been drawn into it.
        if (useRenderTarget) {
            renderer.popLayer(target, 533473410);
            if (debugDraw) {
                MinimapImage.image.drawAt(256, 0);
                try {
                    renderer.flush();
                    ThreadUtil.sleepTicks(2000L);
                } catch (Exception e) {}
            }
        }
        // Afterwards the clip is cleared, clear(1, 1) runs, and SceneCache.refresh is called
        // before the overlay state is rebuilt.
        renderer.clearClip();
        renderer.clear(1, 1);
        SceneCache.refresh(1818344469);
        // The icon count and element list are emptied before the skipMapElements test, so with
        // that switch set both stay empty.
        mapIconCount = 0;
        visibleMapElements.clearAll();
        if (!skipMapElements) {
            collectMapIcons(plane);
            PairTable table = client.worldView.getCollisionMap(-691632821);
            if (null != table) {
                // The texture definition caches are recreated with 1024 and 64 for the lookups in
                // this loop and with 128 and 64 after it.
                MapRenderer.textureDefs.createCaches(1024, 64, (short) 177);
                Coordinate base = client.worldView.getAnchor(-1211048866);
                // Each firsts entry packs the plane in bits 28 and up, tile x in bits 14 to 27 and
                // tile y in bits 0 to 13: (1 << 28) | (3200 << 14) | 3210 is plane 1, x 3200, y
                // 3210. Entries are matched against the plane of Cleanup.activeSetting, not the
                // plane argument.
                for (int index = 0; index < 252960909 * table.count; index++) {
                    int packed = table.firsts[index];
                    if (packed >> 28 == Cleanup.activeSetting.plane) {
                        int localX = (packed >> 14 & 0x3fff) - base.x * 97548161;
                        int localY = (packed & 0x3fff) - -875526773 * base.y;
                        // An element whose anchor tile is in the scene is kept. One outside is
                        // kept only when it has vertex pairs and its scaled bounds, added to its
                        // local position, overlap the scene rectangle, so a large polygon anchored
                        // off the scene still shows.
                        if (localX >= 0 && localX < width && localY >= 0 && localY < length) {
                            visibleMapElements.linkLast(new IntProperty(index), (byte) 1);
                        } else {
                            ItemDef element = MapRenderer.textureDefs.getSpriteSheet(table.seconds[index], 1126598719);
                            if (null != element.vertexPairs && element.boundsMaxX * 1654569589 + localX >= 0 && localX + element.boundsMinX * -2058466655 < width
                                    && localY + element.boundsMaxY * 1075797315 >= 0 && localY + element.boundsMinY * 1200346343 < length) {
                                visibleMapElements.linkLast(new IntProperty(index), (byte) 1);
                            }
                        }
                    }
                }
                MapRenderer.textureDefs.createCaches(128, 64, (short) 177);
            }
        }
        return true;
    }

    /**
     * Every member is static. The constructor throws an Error, which the RuntimeException handler
     * does not catch, so no instance can be created.
     */
    CacheBridge() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.<init>(").append(')').toString());
        }
    }

    /**
     * Statement for statement the same as drawMapElement, differing only in constant arguments; an
     * edit to its polygon, sprite or label steps has to be repeated here to keep the copies alike.
     */
    static void renderMapElement(Actor2 renderer, ClientUtils mask, ComponentFrame component, int x, int y, int offsetX, int offsetY, int elementId) {
        ItemDef element = MapRenderer.textureDefs.getSpriteSheet(elementId, -819362941);
        if (element != null && element.solid && element.isInRangeChecked(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 46)) {
            if (element.vertexPairs != null) {
                int[] points = new int[element.vertexPairs.length];
                for (int index = 0; index < points.length / 2; index++) {
                    int angle;
                    if (6 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
                    } else if (2 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = client.minimapAngleOffset * -550270295 + (int) client.cameraYaw & 0x3fff;
                    }
                    int sin = SineTable.SIN_TABLE[angle];
                    int cos = SineTable.COS_TABLE[angle];
                    if (2 != LayoutUtil.sceneCounter * 130907325) {
                        // Zoom example: a table sine of 8192 with a scaled zoom offset of 128
                        // becomes 8192 * 256 / 384 = 5461 after integer division, shrinking the
                        // polygon to two thirds.
                        sin = sin * 256 / (256 + client.minimapZoomOffset * 1619870921);
                        cos = cos * 256 / (client.minimapZoomOffset * 1619870921 + 256);
                    }
                    points[2 * index] = x + 1863491553 * component.animationFrameAo / 2
                            + ((offsetY + 4 * element.vertexPairs[1 + index * 2]) * sin + cos * (element.vertexPairs[index * 2] * 4 + offsetX) >> 14);
                    points[1 + index * 2] = component.animationFrameAa * 430671529 / 2 + y
                            - (cos * (element.vertexPairs[index * 2 + 1] * 4 + offsetY) - sin * (4 * element.vertexPairs[2 * index] + offsetX) >> 14);
                }
                IntervalTable clip = component.buildOccupancyMap(renderer, 676582534);
                if (clip != null) {
                    SpanSweeper.renderWeighted(renderer, points, element.ambient * -240220917, clip.starts, clip.spans);
                }
                if (element.ambientLight * 1909620581 > 0) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        int x1 = points[index * 2];
                        int y1 = points[index * 2 + 1];
                        int x2 = points[2 * (1 + index)];
                        int y2 = points[1 + 2 * (index + 1)];
                        if (x2 < x1) {
                            int tempX = x1;
                            int tempY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tempX;
                            y2 = tempY;
                        } else if (x1 == x2 && y2 < y1) {
                            int temp = y1;
                            y1 = y2;
                            y2 = temp;
                        }
                        if (mask != null) {
                            renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, mask, x, y, 1909620581 * element.ambientLight,
                                    element.contrastLight * 292303409, -882046629 * element.shadowLight);
                        } else {
                            renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, element.ambientLight * 1909620581,
                                    292303409 * element.contrastLight, -882046629 * element.shadowLight);
                        }
                    }
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int tempX = x1;
                        int tempY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tempX;
                        y2 = tempY;
                    } else if (x1 == x2 && y2 < y1) {
                        int temp = y1;
                        y1 = y2;
                        y2 = temp;
                    }
                    if (null != mask) {
                        renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, mask, x, y,
                                element.ambientLight * 1909620581, 292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    } else {
                        renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, element.ambientLight * 1909620581,
                                292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    }
                } else if (mask != null) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawMaskedEdge(points[index * 2], points[1 + 2 * index], points[2 * (1 + index)], points[1 + 2 * (index + 1)],
                                element.textureIds[element.flags[index] & 0xff], 1, mask, x, y);
                    }
                    renderer.drawMaskedEdge(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1, mask, x, y);
                } else {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawLine(points[2 * index], points[index * 2 + 1], points[(index + 1) * 2], points[2 * (index + 1) + 1],
                                element.textureIds[element.flags[index] & 0xff], 1);
                    }
                    renderer.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1);
                }
            }
            Sprite sprite = null;
            if (-1 != element.defaultModelId * -1984340627) {
                sprite = element.getModelWithFlag(renderer, false, -1871364357);
                if (sprite != null) {
                    drawScaledMapSprite(component, mask, x, y, offsetX, offsetY, sprite, -1018156161 * ModelData.DEFAULT_DEFINITION.sizeV);
                }
            }
            if (null != element.name) {
                int spriteHeight = 0;
                if (null != sprite) {
                    spriteHeight = sprite.getDrawHeight();
                }
                TextRenderer font = SessionState.primaryCache;
                FontMetrics2 metrics = LayoutCache.sharedRegistry;
                if (1 == element.height * -245724179) {
                    font = CacheSlotA.renderer;
                    metrics = FlagConfigC.cacheHandle;
                }
                if (2 == -245724179 * element.height) {
                    font = BuildType.fallbackFont;
                    metrics = ViewportWidget.helper;
                }
                drawMapLabel(component, mask, x, y, offsetX, offsetY, spriteHeight, element.name, font, metrics, -740527467 * element.sizeX);
            }
        }
    }

    /**
     * A further copy of drawMapElement's steps, with its own constant arguments.
     */
    static void paintMapElement(Actor2 renderer, ClientUtils mask, ComponentFrame component, int x, int y, int offsetX, int offsetY, int elementId) {
        ItemDef element = MapRenderer.textureDefs.getSpriteSheet(elementId, -1222089683);
        if (element != null && element.solid && element.isInRangeChecked(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 84)) {
            if (element.vertexPairs != null) {
                int[] points = new int[element.vertexPairs.length];
                // Each pass reads one x,y pair from vertexPairs and writes the matching pair of
                // points, so points keeps the same interleaved layout in screen pixels.
                for (int index = 0; index < points.length / 2; index++) {
                    int angle;
                    if (6 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
                    } else if (2 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = client.minimapAngleOffset * -550270295 + (int) client.cameraYaw & 0x3fff;
                    }
                    int sin = SineTable.SIN_TABLE[angle];
                    int cos = SineTable.COS_TABLE[angle];
                    if (2 != LayoutUtil.sceneCounter * 130907325) {
                        sin = sin * 256 / (256 + client.minimapZoomOffset * 1619870921);
                        cos = cos * 256 / (client.minimapZoomOffset * 1619870921 + 256);
                    }
                    points[2 * index] = x + 1863491553 * component.animationFrameAo / 2
                            + ((offsetY + 4 * element.vertexPairs[1 + index * 2]) * sin + cos * (element.vertexPairs[index * 2] * 4 + offsetX) >> 14);
                    points[1 + index * 2] = component.animationFrameAa * 430671529 / 2 + y
                            - (cos * (element.vertexPairs[index * 2 + 1] * 4 + offsetY) - sin * (4 * element.vertexPairs[2 * index] + offsetX) >> 14);
                }
                IntervalTable clip = component.buildOccupancyMap(renderer, 326685338);
                if (clip != null) {
                    SpanSweeper.renderWeighted(renderer, points, element.ambient * -240220917, clip.starts, clip.spans);
                }
                if (element.ambientLight * 1909620581 > 0) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        int x1 = points[index * 2];
                        int y1 = points[index * 2 + 1];
                        int x2 = points[2 * (1 + index)];
                        int y2 = points[1 + 2 * (index + 1)];
                        if (x2 < x1) {
                            int tempX = x1;
                            int tempY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tempX;
                            y2 = tempY;
                        } else if (x1 == x2 && y2 < y1) {
                            int temp = y1;
                            y1 = y2;
                            y2 = temp;
                        }
                        if (mask != null) {
                            renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, mask, x, y, 1909620581 * element.ambientLight,
                                    element.contrastLight * 292303409, -882046629 * element.shadowLight);
                        } else {
                            renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, element.ambientLight * 1909620581,
                                    292303409 * element.contrastLight, -882046629 * element.shadowLight);
                        }
                    }
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int tempX = x1;
                        int tempY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tempX;
                        y2 = tempY;
                    } else if (x1 == x2 && y2 < y1) {
                        int temp = y1;
                        y1 = y2;
                        y2 = temp;
                    }
                    if (null != mask) {
                        renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, mask, x, y,
                                element.ambientLight * 1909620581, 292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    } else {
                        renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, element.ambientLight * 1909620581,
                                292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    }
                } else if (mask != null) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawMaskedEdge(points[index * 2], points[1 + 2 * index], points[2 * (1 + index)], points[1 + 2 * (index + 1)],
                                element.textureIds[element.flags[index] & 0xff], 1, mask, x, y);
                    }
                    renderer.drawMaskedEdge(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1, mask, x, y);
                } else {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawLine(points[2 * index], points[index * 2 + 1], points[(index + 1) * 2], points[2 * (index + 1) + 1],
                                element.textureIds[element.flags[index] & 0xff], 1);
                    }
                    renderer.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1);
                }
            }
            Sprite sprite = null;
            if (-1 != element.defaultModelId * -1984340627) {
                sprite = element.getModelWithFlag(renderer, false, 1789862300);
                if (sprite != null) {
                    drawScaledMapSprite(component, mask, x, y, offsetX, offsetY, sprite, -1018156161 * ModelData.DEFAULT_DEFINITION.sizeV);
                }
            }
            if (null != element.name) {
                int spriteHeight = 0;
                if (null != sprite) {
                    spriteHeight = sprite.getDrawHeight();
                }
                TextRenderer font = SessionState.primaryCache;
                FontMetrics2 metrics = LayoutCache.sharedRegistry;
                if (1 == element.height * -245724179) {
                    font = CacheSlotA.renderer;
                    metrics = FlagConfigC.cacheHandle;
                }
                if (2 == -245724179 * element.height) {
                    font = BuildType.fallbackFont;
                    metrics = ViewportWidget.helper;
                }
                drawMapLabel(component, mask, x, y, offsetX, offsetY, spriteHeight, element.name, font, metrics, -740527467 * element.sizeX);
            }
        }
    }

    /**
     * True when each wall, game object and ground decoration on the tile either has no map-scene
     * sprite or has one available; an empty tile is true. Wall decorations are not checked, and
     * drawTileWalls does not draw them either. All three lookups run even after one fails.
     */
    static boolean areTileObjectsLoaded(int plane, int tileX, int tileY) {
        // The scene is fetched on every call; buildMinimap calls this once per visible tile and
        // level.
        Context scene = client.worldView.getFrameTemplate((short) 261);
        boolean loaded = true;
        ChannelState2 wall = (ChannelState2) scene.getWall(plane, tileX, tileY, (byte) -109);
        if (wall != null) {
            loaded &= isMapSceneReady(wall);
        }
        ChannelState2 gameObject = (ChannelState2) scene.getGameObject(plane, tileX, tileY, client.objectFilter, 539780841);
        if (gameObject != null) {
            loaded &= isMapSceneReady(gameObject);
        }
        ChannelState2 decoration = (ChannelState2) scene.getGroundDecoration(plane, tileX, tileY, (byte) -58);
        if (decoration != null) {
            loaded &= isMapSceneReady(decoration);
        }
        return loaded;
    }

    /**
     * Draws a hint sprite at a target's minimap position or, when that position falls outside the
     * component, an arrow from the component centre toward it. dx and dy are the target's offset
     * from the camera in drawMinimap's units. Targets with dx * dx + dy * dy above
     * maxDistanceSquared are skipped. A non-null clip supplies both the corner test and the mask.
     */
    static void drawHintArrow(ComponentFrame component, IntervalTable clip, int x, int y, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
        // Comparing squared distances avoids a square root: dx 300 and dy 400 give 250000, which
        // passes a limit of 360000.
        if (dx * dx + dy * dy > maxDistanceSquared) {
            return;
        }
        int angle;
        if (130907325 * LayoutUtil.sceneCounter == 6) {
            angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + client.minimapAngleOffset * -550270295 & 0x3fff;
        } else if (2 == LayoutUtil.sceneCounter * 130907325) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngleOffset * -550270295 & 0x3fff;
        }
        int sin = SineTable.SIN_TABLE[angle];
        int cos = SineTable.COS_TABLE[angle];
        // Outside mode 2 the zoom scales sine and cosine by 256 / (256 + scaled zoom offset), as
        // in the element drawers.
        if (130907325 * LayoutUtil.sceneCounter != 2) {
            sin = sin * 256 / (client.minimapZoomOffset * 1619870921 + 256);
            cos = 256 * cos / (client.minimapZoomOffset * 1619870921 + 256);
        }
        // Rotates the offset into component space; rotatedY grows upward and is subtracted from
        // the screen y below.
        int rotatedX = cos * dx + dy * sin >> 14;
        int rotatedY = dy * cos - sin * dx >> 14;
        Sprite sprite = CacheSlotC.sceneTiles[spriteIndex];
        int spriteWidth = sprite.getDrawWidth();
        int spriteHeight = sprite.getDrawHeight();
        // The sprite is centred horizontally on the target with its bottom edge on it; top and
        // left are relative to the component origin.
        int left = rotatedX + 1863491553 * component.animationFrameAo / 2 - spriteWidth / 2;
        int right = left + spriteWidth;
        int top = 430671529 * component.animationFrameAa / 2 + -rotatedY - spriteHeight;
        int bottom = top + spriteHeight;
        int offscreen;
        // With clip spans, the target counts as on screen only when all four sprite corners fall
        // inside them. Without, the sprite may overhang the left or right side by less than half
        // its width and the top by less than its height, while its bottom must stay above the
        // component's lower edge.
        if (null != clip) {
            offscreen = clip.isWithinSpanChecked(left, top, 1309879666) && clip.isWithinSpanChecked(right, top, 1528315299) && clip.isWithinSpanChecked(left, bottom, 1506525900)
                    && clip.isWithinSpanChecked(right, bottom, 1309672675) ? 0 : 1;
        } else {
            int heightLimit = spriteHeight;
            int halfWidth = spriteWidth / 2;
            offscreen = top > -heightLimit && bottom < 430671529 * component.animationFrameAa && left > -halfWidth && right < halfWidth + 1863491553 * component.animationFrameAo ? 0 : 1;
        }
        if (offscreen != 0) {
            // targetAngle is measured from straight up, positive toward the right, because atan2
            // gets x before y. cornerAngle is the angle from up to the component corner; a smaller
            // absolute angle means the ray leaves through the top or bottom edge.
            double targetAngle = Math.atan2(rotatedX, rotatedY);
            double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
            double cornerAngle = Math.atan2(1863491553 * component.animationFrameAo / 2, component.animationFrameAa * 430671529 / 2);
            int unusedOffset = 0;
            double unusedDistance = 0.0;
            double edgeAngle;
            int halfExtent;
            if (absoluteAngle < cornerAngle) {
                edgeAngle = 1.5707963267948966 - targetAngle;
                halfExtent = 430671529 * component.animationFrameAa / 2;
            } else {
                edgeAngle = targetAngle;
                halfExtent = 1863491553 * component.animationFrameAo / 2;
            }
            // Distance from centre to edge along the ray: half height over cos(theta) for the top
            // and bottom, half width over sin(theta) for the sides. For a 200 by 160 component and
            // a target straight to the right, the side branch gives 100 / sin(pi/2) = 100.
            int distance = Math.abs((int) -(halfExtent * Math.sin(1.5707963267948966) / Math.sin(edgeAngle)));
            // The edge marker is taken from PacketStreamHandler.cacheEntries at the same index and
            // drawn at the component centre with half its width and the edge distance, turned by
            // -targetAngle mapped onto 0 to 65535 per full turn.
            PacketStreamHandler.cacheEntries[spriteIndex]
                    .drawRotated(1863491553 * component.animationFrameAo / 2.0F + x + 0.0F, 430671529 * component.animationFrameAa / 2.0F + y - 0.0F,
                    PacketStreamHandler.cacheEntries[spriteIndex].getWidth() / 2.0F, distance, 4096, (int) (-targetAngle / 6.283185307179586 * 65535.0));
        } else if (clip != null) {
            // On screen, the sprite is drawn through clip.layer when a clip exists, otherwise
            // unmasked.
            sprite.drawMasked(x + left, y + top, clip.layer, x, y);
        } else {
            sprite.draw(x + left, y + top);
        }
    }

    /**
     * True unless the entity's definition names a map scene whose sprite cache entry reports
     * isAvailable false. A definition without a map scene, or a scene whose scaled typeId is -1,
     * counts as ready because drawMapScene would draw nothing for it anyway.
     */
    static boolean isMapSceneReady(ChannelState2 entity) {
        LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(entity.peekAt(2127428393), 1476608775);
        if (-1352277513 * object.mapSceneId == -1) {
            return true;
        }
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(-1352277513 * object.mapSceneId, (byte) -36);
        if (1184273763 * mapScene.typeId == -1) {
            return true;
        }
        return mapScene.isAvailable(1727542363);
    }

    /**
     * Same steps as drawHintArrow with different constant arguments; drawHintArrows calls
     * drawHintArrow, not this copy.
     */
    static void renderHintArrow(ComponentFrame component, IntervalTable clip, int x, int y, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
        if (dx * dx + dy * dy > maxDistanceSquared) {
            return;
        }
        int angle;
        if (130907325 * LayoutUtil.sceneCounter == 6) {
            angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + client.minimapAngleOffset * -550270295 & 0x3fff;
        } else if (2 == LayoutUtil.sceneCounter * 130907325) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngleOffset * -550270295 & 0x3fff;
        }
        int sin = SineTable.SIN_TABLE[angle];
        int cos = SineTable.COS_TABLE[angle];
        if (130907325 * LayoutUtil.sceneCounter != 2) {
            sin = sin * 256 / (client.minimapZoomOffset * 1619870921 + 256);
            cos = 256 * cos / (client.minimapZoomOffset * 1619870921 + 256);
        }
        int rotatedX = cos * dx + dy * sin >> 14;
        int rotatedY = dy * cos - sin * dx >> 14;
        Sprite sprite = CacheSlotC.sceneTiles[spriteIndex];
        int spriteWidth = sprite.getDrawWidth();
        int spriteHeight = sprite.getDrawHeight();
        int left = rotatedX + 1863491553 * component.animationFrameAo / 2 - spriteWidth / 2;
        int right = left + spriteWidth;
        int top = 430671529 * component.animationFrameAa / 2 + -rotatedY - spriteHeight;
        int bottom = top + spriteHeight;
        int offscreen;
        if (null != clip) {
            offscreen = clip.isWithinSpanChecked(left, top, 2011574736) && clip.isWithinSpanChecked(right, top, 1480418714) && clip.isWithinSpanChecked(left, bottom, 1360172923)
                    && clip.isWithinSpanChecked(right, bottom, 1082663937) ? 0 : 1;
        } else {
            int heightLimit = spriteHeight;
            int halfWidth = spriteWidth / 2;
            offscreen = top > -heightLimit && bottom < 430671529 * component.animationFrameAa && left > -halfWidth && right < halfWidth + 1863491553 * component.animationFrameAo ? 0 : 1;
        }
        if (offscreen != 0) {
            // Top-edge example for a 200 by 160 component: a target straight up gives targetAngle
            // 0, below the corner angle, so edgeAngle is pi/2, halfExtent 80 and distance 80.
            double targetAngle = Math.atan2(rotatedX, rotatedY);
            double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
            double cornerAngle = Math.atan2(1863491553 * component.animationFrameAo / 2, component.animationFrameAa * 430671529 / 2);
            int unusedOffset = 0;
            double unusedDistance = 0.0;
            double edgeAngle;
            int halfExtent;
            if (absoluteAngle < cornerAngle) {
                edgeAngle = 1.5707963267948966 - targetAngle;
                halfExtent = 430671529 * component.animationFrameAa / 2;
            } else {
                edgeAngle = targetAngle;
                halfExtent = 1863491553 * component.animationFrameAo / 2;
            }
            int distance = Math.abs((int) -(halfExtent * Math.sin(1.5707963267948966) / Math.sin(edgeAngle)));
            PacketStreamHandler.cacheEntries[spriteIndex]
                    .drawRotated(1863491553 * component.animationFrameAo / 2.0F + x + 0.0F, 430671529 * component.animationFrameAa / 2.0F + y - 0.0F,
                    PacketStreamHandler.cacheEntries[spriteIndex].getWidth() / 2.0F, distance, 4096, (int) (-targetAngle / 6.283185307179586 * 65535.0));
        } else if (clip != null) {
            sprite.drawMasked(x + left, y + top, clip.layer, x, y);
        } else {
            sprite.draw(x + left, y + top);
        }
    }

    /**
     * Same test as isMapSceneReady: true for no map scene or a -1 scaled typeId, otherwise the
     * sprite cache entry's isAvailable.
     */
    static boolean mapSceneLoaded(ChannelState2 entity) {
        LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(entity.peekAt(-147739296), -1046411773);
        if (-1352277513 * object.mapSceneId == -1) {
            return true;
        }
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(-1352277513 * object.mapSceneId, (byte) -66);
        if (1184273763 * mapScene.typeId == -1) {
            return true;
        }
        return mapScene.isAvailable(1727542363);
    }

    /**
     * Paints one tile's objects into the 4 by 4 pixel cell whose top-left corner is (x, y): a wall
     * as edge lines or a corner pixel, a game object as a diagonal, and any of the three through
     * drawMapScene when its definition has a map scene. Ground decorations are drawn only through
     * map scenes. buildMinimap calls it for every visible tile and level.
     */
    static void drawTileWalls(Actor2 renderer, int plane, int tileX, int tileY, int x, int y, int wallColor, int doorColor) {
        Context scene = client.worldView.getFrameTemplate((short) 261);
        ChannelState2 wall = (ChannelState2) scene.getWall(plane, tileX, tileY, (byte) -122);
        if (wall != null) {
            LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(wall.peekAt(-1689831477), -1041995673);
            // Orientation is the low two bits of the entity's int field; shape is its short field,
            // compared against the scaled WidgetKind codes.
            int orientation = wall.readIntAt(1633516897) & 3;
            int shape = wall.readShortAt(-1896055611);
            if (-1352277513 * object.mapSceneId != -1) {
                drawMapScene(renderer, object, orientation, x, y);
            } else {
                int color = wallColor;
                // A positive scaled interactType selects doorColor, anything else wallColor.
                if (-942469517 * object.interactType > 0) {
                    color = doorColor;
                }
                // Shapes NONE and ID_2 draw one full 4-pixel edge: orientation 0 the left column,
                // 1 the top row, 2 the right column at x + 3, 3 the bottom row at y + 3.
                if (shape == -1615935183 * WidgetKind.NONE.code || -1615935183 * WidgetKind.ID_2.code == shape) {
                    if (0 == orientation) {
                        renderer.drawVerticalLineChecked(x, y, 4, color, -49842319);
                    } else if (orientation == 1) {
                        renderer.drawHorizontalLineChecked(x, y, 4, color, -894600866);
                    } else if (2 == orientation) {
                        renderer.drawVerticalLineChecked(3 + x, y, 4, color, -821571244);
                    } else if (orientation == 3) {
                        renderer.drawHorizontalLineChecked(x, y + 3, 4, color, 106112027);
                    }
                }
                // Shape ID_3 sets a single corner pixel: orientation 0 top-left, 1 top-right, 2
                // bottom-right, 3 bottom-left.
                if (WidgetKind.ID_3.code * -1615935183 == shape) {
                    if (orientation == 0) {
                        renderer.fillRect(x, y, 1, 1, color, 1303418639);
                    } else if (orientation == 1) {
                        renderer.fillRect(3 + x, y, 1, 1, color, -1178245169);
                    } else if (2 == orientation) {
                        renderer.fillRect(3 + x, 3 + y, 1, 1, color, 947134168);
                    } else if (orientation == 3) {
                        renderer.fillRect(x, 3 + y, 1, 1, color, -229235919);
                    }
                }
                // Shape ID_2 also gets a second edge a quarter turn on from its first, making an
                // L: orientation 0 adds the top row to the left column, 1 the right column to the
                // top row, 2 the bottom row to the right column, 3 the left column to the bottom
                // row.
                if (WidgetKind.ID_2.code * -1615935183 == shape) {
                    if (orientation == 0) {
                        renderer.drawHorizontalLineChecked(x, y, 4, color, -1099758875);
                    } else if (1 == orientation) {
                        renderer.drawVerticalLineChecked(3 + x, y, 4, color, 1151198495);
                    } else if (2 == orientation) {
                        renderer.drawHorizontalLineChecked(x, y + 3, 4, color, -1043634560);
                    } else if (3 == orientation) {
                        renderer.drawVerticalLineChecked(x, y, 4, color, -1997622275);
                    }
                }
            }
        }
        ChannelState2 gameObject = (ChannelState2) scene.getGameObject(plane, tileX, tileY, client.objectFilter, 1643768095);
        if (gameObject != null) {
            LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(gameObject.peekAt(874560296), 1751307084);
            int orientation = gameObject.readIntAt(1835071078) & 3;
            int shape = gameObject.readShortAt(240763984);
            if (-1 != -1352277513 * object.mapSceneId) {
                drawMapScene(renderer, object, orientation, x, y);
            } else if (shape == WidgetKind.ID_9.code * -1615935183) {
                int color = -1118482;
                if (-942469517 * object.interactType > 0) {
                    color = -1179648;
                }
                if (orientation != 0 && 2 != orientation) {
                    renderer.drawLineChecked(x, y, x + 3, 3 + y, color, 899060197);
                } else {
                    renderer.drawLineChecked(x, 3 + y, 3 + x, y, color, 1804874598);
                }
            }
        }
        // Ground decorations are painted only when they have a map scene; otherwise they leave the
        // cell unchanged.
        ChannelState2 decoration = (ChannelState2) scene.getGroundDecoration(plane, tileX, tileY, (byte) -120);
        if (null != decoration) {
            LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(decoration.peekAt(-1371251417), 482958609);
            int orientation = decoration.readIntAt(-1833826490) & 3;
            if (-1 != -1352277513 * object.mapSceneId) {
                drawMapScene(renderer, object, orientation, x, y);
            }
        }
    }

    /**
     * Another copy of drawMapElement's steps with its own constant arguments; fixes to the shared
     * steps have to be applied to each copy separately.
     */
    static void drawMapArea(Actor2 renderer, ClientUtils mask, ComponentFrame component, int x, int y, int offsetX, int offsetY, int elementId) {
        ItemDef element = MapRenderer.textureDefs.getSpriteSheet(elementId, -2070444687);
        if (element != null && element.solid && element.isInRangeChecked(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 51)) {
            if (element.vertexPairs != null) {
                int[] points = new int[element.vertexPairs.length];
                for (int index = 0; index < points.length / 2; index++) {
                    int angle;
                    if (6 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
                    } else if (2 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = client.minimapAngleOffset * -550270295 + (int) client.cameraYaw & 0x3fff;
                    }
                    int sin = SineTable.SIN_TABLE[angle];
                    int cos = SineTable.COS_TABLE[angle];
                    if (2 != LayoutUtil.sceneCounter * 130907325) {
                        sin = sin * 256 / (256 + client.minimapZoomOffset * 1619870921);
                        cos = cos * 256 / (client.minimapZoomOffset * 1619870921 + 256);
                    }
                    points[2 * index] = x + 1863491553 * component.animationFrameAo / 2
                            + ((offsetY + 4 * element.vertexPairs[1 + index * 2]) * sin + cos * (element.vertexPairs[index * 2] * 4 + offsetX) >> 14);
                    points[1 + index * 2] = component.animationFrameAa * 430671529 / 2 + y
                            - (cos * (element.vertexPairs[index * 2 + 1] * 4 + offsetY) - sin * (4 * element.vertexPairs[2 * index] + offsetX) >> 14);
                }
                IntervalTable clip = component.buildOccupancyMap(renderer, 75088235);
                if (clip != null) {
                    SpanSweeper.renderWeighted(renderer, points, element.ambient * -240220917, clip.starts, clip.spans);
                }
                // With a scaled ambientLight of 0 or less the styled outline is skipped and the
                // masked or plain edge calls below take over.
                if (element.ambientLight * 1909620581 > 0) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        int x1 = points[index * 2];
                        int y1 = points[index * 2 + 1];
                        int x2 = points[2 * (1 + index)];
                        int y2 = points[1 + 2 * (index + 1)];
                        if (x2 < x1) {
                            int tempX = x1;
                            int tempY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tempX;
                            y2 = tempY;
                        } else if (x1 == x2 && y2 < y1) {
                            int temp = y1;
                            y1 = y2;
                            y2 = temp;
                        }
                        if (mask != null) {
                            renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, mask, x, y, 1909620581 * element.ambientLight,
                                    element.contrastLight * 292303409, -882046629 * element.shadowLight);
                        } else {
                            renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, element.ambientLight * 1909620581,
                                    292303409 * element.contrastLight, -882046629 * element.shadowLight);
                        }
                    }
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int tempX = x1;
                        int tempY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tempX;
                        y2 = tempY;
                    } else if (x1 == x2 && y2 < y1) {
                        int temp = y1;
                        y1 = y2;
                        y2 = temp;
                    }
                    if (null != mask) {
                        renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, mask, x, y,
                                element.ambientLight * 1909620581, 292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    } else {
                        renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, element.ambientLight * 1909620581,
                                292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    }
                } else if (mask != null) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawMaskedEdge(points[index * 2], points[1 + 2 * index], points[2 * (1 + index)], points[1 + 2 * (index + 1)],
                                element.textureIds[element.flags[index] & 0xff], 1, mask, x, y);
                    }
                    renderer.drawMaskedEdge(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1, mask, x, y);
                } else {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawLine(points[2 * index], points[index * 2 + 1], points[(index + 1) * 2], points[2 * (index + 1) + 1],
                                element.textureIds[element.flags[index] & 0xff], 1);
                    }
                    renderer.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1);
                }
            }
            Sprite sprite = null;
            if (-1 != element.defaultModelId * -1984340627) {
                sprite = element.getModelWithFlag(renderer, false, 145990079);
                if (sprite != null) {
                    drawScaledMapSprite(component, mask, x, y, offsetX, offsetY, sprite, -1018156161 * ModelData.DEFAULT_DEFINITION.sizeV);
                }
            }
            if (null != element.name) {
                int spriteHeight = 0;
                if (null != sprite) {
                    spriteHeight = sprite.getDrawHeight();
                }
                TextRenderer font = SessionState.primaryCache;
                FontMetrics2 metrics = LayoutCache.sharedRegistry;
                if (1 == element.height * -245724179) {
                    font = CacheSlotA.renderer;
                    metrics = FlagConfigC.cacheHandle;
                }
                if (2 == -245724179 * element.height) {
                    font = BuildType.fallbackFont;
                    metrics = ViewportWidget.helper;
                }
                drawMapLabel(component, mask, x, y, offsetX, offsetY, spriteHeight, element.name, font, metrics, -740527467 * element.sizeX);
            }
        }
    }

    /**
     * Same steps as drawMapScene, including the orientation mask, footprint swap, transparent
     * stretch and tint check.
     */
    static void paintMapScene(Actor2 renderer, LocDefinition object, int rotation, int x, int y) {
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(object.mapSceneId * -1352277513, (byte) -53);
        if (1184273763 * mapScene.typeId == -1) {
            return;
        }
        int orientation;
        if (object.rotatable) {
            orientation = rotation + 1063203065 * object.rotation & 3;
        } else {
            orientation = 0;
        }
        Sprite sprite = mapScene.getSprite(renderer, orientation, object.mirrored, (byte) 105);
        if (sprite == null) {
            return;
        }
        int sizeX = object.sizeX * 506031617;
        int sizeY = object.sizeY * -691632821;
        // Example of the swap: a 2 by 1 footprint at orientation 3 becomes 1 by 2, so a
        // transparent sprite is stretched to 4 by 8 pixels and starts 4 pixels above y.
        if ((orientation & 1) == 1) {
            sizeX = object.sizeY * -691632821;
            sizeY = 506031617 * object.sizeX;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (mapScene.transparent) {
            width = 4 * sizeX;
            height = sizeY * 4;
        }
        if (962341769 * mapScene.tint != 0) {
            sprite.drawScaledTinted(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | mapScene.tint * 962341769, 1);
        } else {
            sprite.drawScaled(x, y - 4 * (sizeY - 1), width, height);
        }
    }

    /**
     * Same steps as drawMapScene with different byte arguments.
     */
    static void blitMapScene(Actor2 renderer, LocDefinition object, int rotation, int x, int y) {
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(object.mapSceneId * -1352277513, (byte) -25);
        if (1184273763 * mapScene.typeId == -1) {
            return;
        }
        int orientation;
        if (object.rotatable) {
            orientation = rotation + 1063203065 * object.rotation & 3;
        } else {
            orientation = 0;
        }
        Sprite sprite = mapScene.getSprite(renderer, orientation, object.mirrored, (byte) 31);
        if (sprite == null) {
            return;
        }
        int sizeX = object.sizeX * 506031617;
        int sizeY = object.sizeY * -691632821;
        if ((orientation & 1) == 1) {
            sizeX = object.sizeY * -691632821;
            sizeY = 506031617 * object.sizeX;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (mapScene.transparent) {
            width = 4 * sizeX;
            height = sizeY * 4;
        }
        // A non-zero scaled tint draws the sprite tinted, with the tint made fully opaque;
        // otherwise it is drawn scaled without a tint.
        if (962341769 * mapScene.tint != 0) {
            sprite.drawScaledTinted(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | mapScene.tint * 962341769, 1);
        } else {
            sprite.drawScaled(x, y - 4 * (sizeY - 1), width, height);
        }
    }

    /**
     * Same steps as drawMapScene with different byte arguments; only drawMapScene is reached from
     * the wall painters.
     */
    static void drawObjectMapScene(Actor2 renderer, LocDefinition object, int rotation, int x, int y) {
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(object.mapSceneId * -1352277513, (byte) -38);
        if (1184273763 * mapScene.typeId == -1) {
            return;
        }
        int orientation;
        if (object.rotatable) {
            orientation = rotation + 1063203065 * object.rotation & 3;
        } else {
            orientation = 0;
        }
        Sprite sprite = mapScene.getSprite(renderer, orientation, object.mirrored, (byte) 94);
        if (sprite == null) {
            return;
        }
        int sizeX = object.sizeX * 506031617;
        int sizeY = object.sizeY * -691632821;
        if ((orientation & 1) == 1) {
            sizeX = object.sizeY * -691632821;
            sizeY = 506031617 * object.sizeX;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (mapScene.transparent) {
            width = 4 * sizeX;
            height = sizeY * 4;
        }
        if (962341769 * mapScene.tint != 0) {
            sprite.drawScaledTinted(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | mapScene.tint * 962341769, 1);
        } else {
            sprite.drawScaled(x, y - 4 * (sizeY - 1), width, height);
        }
    }

    /**
     * Same single write as markPlaneDirty and forcePlaneRebuild; the image is kept until a build
     * replaces it.
     */
    public static void invalidatePlane() {
        renderedPlane = -356953649;
    }

    /**
     * Sets the flag for one 8 by 8 tile block: tile (70, 13) is block (8, 1). The indexes must lie
     * inside the grid allocated by initRegionFlags or createRegionFlags.
     */
    static void setRegionFlag(int regionX, int regionY, boolean value) {
        NodeQueue2.flags[regionX][regionY] = value;
    }

    /**
     * Draws the current minimap into component at screen (x, y). The component's width and height
     * are its scaled animationFrameAo and animationFrameAa, as the clip rectangle shows. Overlays
     * are placed relative to the component centre using the camera values chosen here, in the
     * order image, elements, icons, tile markers, NPCs, players, ClassicMethods markers,
     * destination flag and own square, so later ones are drawn on top.
     */
    static void drawMinimap(Actor2 renderer, ComponentFrame component, int x, int y) {
        // Nothing is drawn without Cleanup.activeSetting, whose position and plane everything
        // below depends on.
        if (Cleanup.activeSetting == null) {
            return;
        }
        renderer.resetClip();
        IntervalTable clip = null;
        ClientUtils mask = null;
        // Component type 5 uses an occupancy map as both clip and mask. If it cannot be built the
        // call ends, and one whose scaled originX and originY differ from the component width and
        // height raises IllegalStateException.
        if (5 == 1536759143 * component.componentType) {
            clip = component.buildOccupancyMap(renderer, -809837049);
            if (null == clip) {
                return;
            }
            mask = clip.layer;
            if (clip.originX * -588959183 != 1863491553 * component.animationFrameAo || -2066859313 * clip.originY != 430671529 * component.animationFrameAa) {
                throw new IllegalStateException("");
            }
        }
        renderer.setClip(x, y, 1863491553 * component.animationFrameAo + x, 430671529 * component.animationFrameAa + y);
        // The image and its overlays are drawn only when the image exists and the scaled
        // minimapState is neither 2 nor 5; otherwise a masked component is filled and an unmasked
        // one stays empty.
        if (minimapState * -1836606177 != 2 && -1836606177 * minimapState != 5 && MinimapImage.image != null) {
            Coordinate base = client.worldView.getAnchor(1587841777);
            int cameraX;
            int cameraZ;
            int angle;
            int zoom;
            // In mode 2 the view centres on client.cameraX and fixedCameraZ, with the negated
            // camera yaw and a fixed zoom of 4096. Otherwise it centres on Cleanup.activeSetting,
            // adds the minimap angle offset to the negated yaw, and lowers the zoom by the scaled
            // zoom offset.
            if (2 == 130907325 * LayoutUtil.sceneCounter) {
                cameraX = 422829379 * client.cameraX;
                cameraZ = 66167867 * client.fixedCameraZ;
                angle = (int) -client.cameraYaw & 0x3fff;
                zoom = 4096;
            } else {
                Vector3 position = Cleanup.activeSetting.getPlacement().position;
                cameraX = (int) position.x;
                cameraZ = (int) position.z;
                if (6 == 130907325 * LayoutUtil.sceneCounter) {
                    angle = (int) -(UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
                } else {
                    angle = (int) -client.cameraYaw + client.minimapAngleOffset * -550270295 & 0x3fff;
                }
                zoom = 4096 - 148130960 * client.minimapZoomOffset;
            }
            // Source point in the image: the 48-pixel border plus cameraX / 128 across, and rows
            // counted down from the top, 48 + 4 * rows - cameraZ / 128; with 104 rows and cameraZ
            // 6400 that is 48 + 416 - 50 = 414.
            int imageX = cameraX / 128 + 48;
            int imageY = 48 + client.worldView.getHeightTiles(-1606087829) * 4 - cameraZ / 128;
            if (null != mask) {
                // The image is drawn rotated about the component centre with the angle shifted
                // left two bits; masked components use drawRotatedMasked, others drawRotatedScaled
                // with the same zoom on both axes.
                MinimapImage.image.drawRotatedMasked(component.animationFrameAo * 1863491553 / 2.0F + x, y + component.animationFrameAa * 430671529 / 2.0F, imageX, imageY, zoom, angle << 2, mask, x, y);
            } else {
                MinimapImage.image.drawRotatedScaled(x + 1863491553 * component.animationFrameAo / 2.0F, 430671529 * component.animationFrameAa / 2.0F + y, imageX, imageY, zoom, zoom, angle << 2, 1, -1, 1);
            }
            PairTable table = client.worldView.getCollisionMap(-691632821);
            // Each listed element is placed at its tile centre, 4 * local tile + 2 minus the
            // camera offset, and Actor2.renderArea draws the element id stored in table.seconds.
            for (IntProperty node = (IntProperty) visibleMapElements.firstEntry(100757383); node != null; node = (IntProperty) visibleMapElements.nextCursor(-1424578964)) {
                int index = node.value * -151387069;
                int localX = (table.firsts[index] >> 14 & 0x3fff) - 97548161 * base.x;
                int localY = (table.firsts[index] & 0x3fff) - base.y * -875526773;
                Actor2.renderArea(renderer, mask, component, x, y, 4 * localX + 2 - cameraX / 128, 2 + 4 * localY - cameraZ / 128, table.seconds[index], -307272310);
            }
            for (int index = 0; index < mapIconCount * 1864195051; index++) {
                int dotX = 2 + mapIconXs[index] * 4 - cameraX / 128;
                int dotY = 2 + 4 * mapIconYs[index] - cameraZ / 128;
                // Icon definitions with transforms are resolved first; a null result or a scaled
                // mapFunctionId of -1 hides the icon. Definitions without transforms go straight
                // to renderArea with their own map function.
                LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(mapIconObjectIds[index], -890744183);
                if (null != object.transforms) {
                    object = object.getTransformed(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 11);
                    if (object == null || -1 == -1430586519 * object.mapFunctionId) {
                        continue;
                    }
                }
                Actor2.renderArea(renderer, mask, component, x, y, dotX, dotY, -1430586519 * object.mapFunctionId, -307272310);
            }
            for (ContentHolder marker = (ContentHolder) client.tileContents.headNode(1995367255); marker != null; marker = (ContentHolder) client.tileContents.nextEntry()) {
                // Marker stamps pack differently from the collision table: plane in bits 28 and
                // 29, x in the low 14 bits, y in bits 14 to 27. Only markers on the plane the
                // image was built for are drawn.
                int markerPlane = (int) (8887952628637031705L * marker.stamp >> 28 & 3L);
                if (renderedPlane * 1401154257 == markerPlane) {
                    int localX = (int) (8887952628637031705L * marker.stamp & 0x3fffL) - 97548161 * base.x;
                    int localY = (int) (marker.stamp * 8887952628637031705L >> 14 & 0x3fffL) - -875526773 * base.y;
                    EntityList.drawWidgetBox(component, mask, x, y, 2 + localX * 4 - cameraX / 128, 2 + 4 * localY - cameraZ / 128, CacheSlotF.cacheEntries[0], -1147270888);
                }
            }
            drawNpcDots(renderer, cameraX, cameraZ, component, mask, x, y);
            drawPlayerDots(cameraX, cameraZ, component, mask, x, y);
            ClassicMethods.drawProjectileMarkers(cameraX, cameraZ, component, clip, x, y, (byte) -1);
            if (130907325 * LayoutUtil.sceneCounter != 2) {
                // The destination flag is centred on the footprint of Cleanup.activeSetting by
                // adding (getTileSizeAt - 1) * 2 pixels on both axes, so a size 2 actor moves it
                // by 2. Neither the flag nor the own square below is drawn in mode 2.
                if (801740609 * destinationX != -1) {
                    EntityList.drawWidgetBox(component, mask, x, y, 2 + destinationX * -1088004860 - cameraX / 128 + (Cleanup.activeSetting.getTileSizeAt(-447176694) - 1) * 2,
                            2073650500 * destinationY + 2 - cameraZ / 128 + (Cleanup.activeSetting.getTileSizeAt(-447176694) - 1) * 2, CacheSlotD.tileCache[useAlternateFlag ? 1 : 0],
                            -1147270888);
                }
                // The own position is a 3 by 3 square centred on the component, skipped while
                // Cleanup.activeSetting is hidden.
                if (!Cleanup.activeSetting.hidden) {
                    renderer.fillRect(component.animationFrameAo * 1863491553 / 2 + x - 1, 430671529 * component.animationFrameAa / 2 + y - 1, 3, 3, -1, -2124764096);
                }
            }
        } else {
            if (null == mask) {
                return;
            }
            // With no image to show, the masked component area is filled through drawSprite with
            // the colour argument -16777216.
            renderer.drawSprite(-16777216, mask, x, y);
        }
    }

    /**
     * Performs the same four writes as resetMinimap, leaving the image in place.
     */
    static void clearMinimap() {
        minimapState = 0;
        renderedPlane = -356953649;
        destinationX = 1661011775;
        destinationY = -324571057;
    }

    /**
     * Same steps as drawNpcDots with different byte arguments; drawMinimap calls drawNpcDots.
     */
    static void renderNpcDots(Actor2 renderer, int cameraX, int cameraZ, ComponentFrame component, ClientUtils mask, int x, int y) {
        for (int index = 0; index < 1826503609 * client.npcCount; index++) {
            ObjectHolder node = (ObjectHolder) client.npcTable.findNode(client.entityIndices[index]);
            if (node != null) {
                EntityContext npc = (EntityContext) node.value;
                if (npc.hasEntry((byte) 114) && npc.plane == Cleanup.activeSetting.plane) {
                    CacheEntry2 definition = npc.entry;
                    if (definition != null && definition.multiVarTargets != null) {
                        definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -32);
                    }
                    if (definition != null && definition.clipped && definition.castsShadow) {
                        Vector3 position = npc.getPlacement().position;
                        int dotX = (int) position.x / 128 - cameraX / 128;
                        int dotY = (int) position.z / 128 - cameraZ / 128;
                        // The ambientSoundDistance test chooses between an area drawn by
                        // renderArea and the fixed dot sprite, as in drawNpcDots.
                        if (-1 != 1027335083 * definition.ambientSoundDistance) {
                            Actor2.renderArea(renderer, mask, component, x, y, dotX, dotY, 1027335083 * definition.ambientSoundDistance, -307272310);
                        } else {
                            EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[1], -1147270888);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as drawNpcDots with different byte arguments.
     */
    static void paintNpcDots(Actor2 renderer, int cameraX, int cameraZ, ComponentFrame component, ClientUtils mask, int x, int y) {
        for (int index = 0; index < 1826503609 * client.npcCount; index++) {
            ObjectHolder node = (ObjectHolder) client.npcTable.findNode(client.entityIndices[index]);
            if (node != null) {
                EntityContext npc = (EntityContext) node.value;
                if (npc.hasEntry((byte) 0) && npc.plane == Cleanup.activeSetting.plane) {
                    CacheEntry2 definition = npc.entry;
                    if (definition != null && definition.multiVarTargets != null) {
                        definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 12);
                    }
                    if (definition != null && definition.clipped && definition.castsShadow) {
                        Vector3 position = npc.getPlacement().position;
                        int dotX = (int) position.x / 128 - cameraX / 128;
                        int dotY = (int) position.z / 128 - cameraZ / 128;
                        if (-1 != 1027335083 * definition.ambientSoundDistance) {
                            Actor2.renderArea(renderer, mask, component, x, y, dotX, dotY, 1027335083 * definition.ambientSoundDistance, -307272310);
                        } else {
                            EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[1], -1147270888);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as drawNpcDots with different byte arguments; NPCs on another plane or with an
     * unresolved definition are skipped here too.
     */
    static void plotNpcDots(Actor2 renderer, int cameraX, int cameraZ, ComponentFrame component, ClientUtils mask, int x, int y) {
        for (int index = 0; index < 1826503609 * client.npcCount; index++) {
            ObjectHolder node = (ObjectHolder) client.npcTable.findNode(client.entityIndices[index]);
            if (node != null) {
                EntityContext npc = (EntityContext) node.value;
                if (npc.hasEntry((byte) 3) && npc.plane == Cleanup.activeSetting.plane) {
                    CacheEntry2 definition = npc.entry;
                    if (definition != null && definition.multiVarTargets != null) {
                        definition = definition.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -78);
                    }
                    if (definition != null && definition.clipped && definition.castsShadow) {
                        Vector3 position = npc.getPlacement().position;
                        int dotX = (int) position.x / 128 - cameraX / 128;
                        int dotY = (int) position.z / 128 - cameraZ / 128;
                        if (-1 != 1027335083 * definition.ambientSoundDistance) {
                            Actor2.renderArea(renderer, mask, component, x, y, dotX, dotY, 1027335083 * definition.ambientSoundDistance, -307272310);
                        } else {
                            EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[1], -1147270888);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one dot per active player other than Cleanup.activeSetting on its plane, skipping null
     * slots, players without appearance and hidden players. The sprite index in
     * CacheSlotF.cacheEntries marks the player's category, picked by the priority below.
     */
    static void drawPlayerDots(int cameraX, int cameraZ, ComponentFrame component, ClientUtils mask, int x, int y) {
        int count = PlayerSyncManager.activeCount * -886946081;
        int[] indices = PlayerSyncManager.activeIndices;
        for (int index = 0; index < count; index++) {
            InterfaceNode player = client.players[indices[index]];
            // PlayerSyncManager.activeIndices lists the active slots in client.players, bounded by
            // the scaled activeCount.
            if (null != player && player.hasAppearance(-1788079727) && !player.hidden && Cleanup.activeSetting != player && player.plane == Cleanup.activeSetting.plane) {
                Vector3 position = player.getPlacement().position;
                int dotX = (int) position.x / 128 - cameraX / 128;
                int dotY = (int) position.z / 128 - cameraZ / 128;
                int isFriend = 0;
                // A player counts as a friend only when a friend's name matches and that friend's
                // scaled world is non-zero.
                for (int friendIndex = 0; friendIndex < client.friendCount * -1794345753; friendIndex++) {
                    Friend friend = client.friends[friendIndex];
                    if (player.name.equals(friend.name) && -1895507603 * friend.world != 0) {
                        isFriend = 1;
                        break;
                    }
                }
                int isChatMember = 0;
                // Chat membership compares the name with the first scaled memberCount entries of
                // DefinitionDecoder.sharedModels.
                for (int memberIndex = 0; memberIndex < FriendsChatState.memberCount * 1413571943; memberIndex++) {
                    if (player.name.equals(DefinitionDecoder.sharedModels[memberIndex].name)) {
                        isChatMember = 1;
                        break;
                    }
                }
                int isTeamMate = 0;
                // A team mate shares the same non-zero scaled spawnDelay as Cleanup.activeSetting;
                // a zero on either side never matches.
                if (-1722811831 * Cleanup.activeSetting.spawnDelay != 0 && 0 != -1722811831 * player.spawnDelay
                        && -1722811831 * player.spawnDelay == -1722811831 * Cleanup.activeSetting.spawnDelay) {
                    isTeamMate = 1;
                }
                // Priority: a transformed appearance whose entry has hasMapIcon uses sprite 1,
                // then visible 6, team mate 4, pendingReset 7, friend 3, chat member 5, anyone
                // else 2. The friend and chat loops run before this choice even when an earlier
                // case wins.
                if (-1 != -360574829 * player.appearance.transformId && ResourceLoader4.loaderHandle.getEntry(player.appearance.transformId * -360574829, -1620855877).hasMapIcon) {
                    EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[1], -1147270888);
                } else {
                    if (player.visible) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[6], -1147270888);
                        continue;
                    }
                    if (isTeamMate != 0) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[4], -1147270888);
                        continue;
                    }
                    if (player.pendingReset) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[7], -1147270888);
                        continue;
                    }
                    if (isFriend != 0) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[3], -1147270888);
                        continue;
                    }
                    if (isChatMember != 0) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[5], -1147270888);
                        continue;
                    }
                    EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[2], -1147270888);
                }
            }
        }
    }

    /**
     * Same steps as drawPlayerDots with a different hasAppearance argument; drawMinimap calls
     * drawPlayerDots.
     */
    static void renderPlayerDots(int cameraX, int cameraZ, ComponentFrame component, ClientUtils mask, int x, int y) {
        int count = PlayerSyncManager.activeCount * -886946081;
        int[] indices = PlayerSyncManager.activeIndices;
        for (int index = 0; index < count; index++) {
            InterfaceNode player = client.players[indices[index]];
            if (null != player && player.hasAppearance(-1990681992) && !player.hidden && Cleanup.activeSetting != player && player.plane == Cleanup.activeSetting.plane) {
                Vector3 position = player.getPlacement().position;
                int dotX = (int) position.x / 128 - cameraX / 128;
                int dotY = (int) position.z / 128 - cameraZ / 128;
                int isFriend = 0;
                for (int friendIndex = 0; friendIndex < client.friendCount * -1794345753; friendIndex++) {
                    Friend friend = client.friends[friendIndex];
                    if (player.name.equals(friend.name) && -1895507603 * friend.world != 0) {
                        isFriend = 1;
                        break;
                    }
                }
                int isChatMember = 0;
                for (int memberIndex = 0; memberIndex < FriendsChatState.memberCount * 1413571943; memberIndex++) {
                    if (player.name.equals(DefinitionDecoder.sharedModels[memberIndex].name)) {
                        isChatMember = 1;
                        break;
                    }
                }
                // Team matching here also needs both scaled spawnDelay values non-zero and equal.
                int isTeamMate = 0;
                if (-1722811831 * Cleanup.activeSetting.spawnDelay != 0 && 0 != -1722811831 * player.spawnDelay
                        && -1722811831 * player.spawnDelay == -1722811831 * Cleanup.activeSetting.spawnDelay) {
                    isTeamMate = 1;
                }
                if (-1 != -360574829 * player.appearance.transformId && ResourceLoader4.loaderHandle.getEntry(player.appearance.transformId * -360574829, -1620855877).hasMapIcon) {
                    EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[1], -1147270888);
                } else {
                    if (player.visible) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[6], -1147270888);
                        continue;
                    }
                    if (isTeamMate != 0) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[4], -1147270888);
                        continue;
                    }
                    if (player.pendingReset) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[7], -1147270888);
                        continue;
                    }
                    if (isFriend != 0) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[3], -1147270888);
                        continue;
                    }
                    if (isChatMember != 0) {
                        EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[5], -1147270888);
                        continue;
                    }
                    EntityList.drawWidgetBox(component, mask, x, y, dotX, dotY, CacheSlotF.cacheEntries[2], -1147270888);
                }
            }
        }
    }

    /**
     * Draws each active hint arrow through drawHintArrow, blinking: it shows while client.cycle %
     * 20 is below 10, so ten cycles on and ten off. The scaled page selects the target: 1 an NPC,
     * 2 a fixed position with its own range, 10 a player slot; page 0 or an empty slot draws
     * nothing.
     */
    static void drawHintArrows(int cameraX, int cameraZ, ComponentFrame component, IntervalTable clip, int x, int y) {
        ModeSwitch[] arrows = client.hintArrows;
        for (int index = 0; index < arrows.length; index++) {
            ModeSwitch arrow = arrows[index];
            if (null != arrow && 0 != 2061314165 * arrow.page && client.cycle % 20 < 10) {
                if (1 == 2061314165 * arrow.page) {
                    // NPC targets use a fixed limit of 360000, a radius of 600 in the units of dx
                    // and dy; a missing NPC draws nothing.
                    ObjectHolder node = (ObjectHolder) client.npcTable.findNode(arrow.index * 1084711739);
                    if (node != null) {
                        Vector3 position = ((EntityContext) node.value).getPlacement().position;
                        drawHintArrow(component, clip, x, y, (int) position.x / 128 - cameraX / 128, (int) position.z / 128 - cameraZ / 128,
                                arrow.state * 1539338419, 360000L);
                    }
                }
                if (2061314165 * arrow.page == 2) {
                    // Position targets take their range from the scaled lastX shifted left by 7
                    // and square it: a value of 5 gives 640 and a limit of 409600.
                    int dx = -6806417 * arrow.frameCount / 128 - cameraX / 128;
                    int dy = arrow.clickCount * -1825003887 / 128 - cameraZ / 128;
                    long range = 647163349 * arrow.lastX << 7;
                    drawHintArrow(component, clip, x, y, dx, dy, arrow.state * 1539338419, range * range);
                }
                // Player targets check the slot against the bounds of client.players before
                // reading it, and an empty slot draws nothing.
                if (2061314165 * arrow.page == 10 && arrow.index * 1084711739 >= 0 && arrow.index * 1084711739 < client.players.length) {
                    InterfaceNode player = client.players[arrow.index * 1084711739];
                    if (null != player) {
                        Vector3 position = player.getPlacement().position;
                        drawHintArrow(component, clip, x, y, (int) position.x / 128 - cameraX / 128, (int) position.z / 128 - cameraZ / 128,
                                arrow.state * 1539338419, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Another copy of drawMapElement's steps with its own constant arguments.
     */
    static void renderMapArea(Actor2 renderer, ClientUtils mask, ComponentFrame component, int x, int y, int offsetX, int offsetY, int elementId) {
        ItemDef element = MapRenderer.textureDefs.getSpriteSheet(elementId, -1527989935);
        if (element != null && element.solid && element.isInRangeChecked(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 25)) {
            if (element.vertexPairs != null) {
                int[] points = new int[element.vertexPairs.length];
                // As in drawMapElement, each vertex pair is rotated about the component centre at
                // 4 pixels per tile unit plus the given offsets.
                for (int index = 0; index < points.length / 2; index++) {
                    int angle;
                    if (6 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
                    } else if (2 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = client.minimapAngleOffset * -550270295 + (int) client.cameraYaw & 0x3fff;
                    }
                    int sin = SineTable.SIN_TABLE[angle];
                    int cos = SineTable.COS_TABLE[angle];
                    if (2 != LayoutUtil.sceneCounter * 130907325) {
                        sin = sin * 256 / (256 + client.minimapZoomOffset * 1619870921);
                        cos = cos * 256 / (client.minimapZoomOffset * 1619870921 + 256);
                    }
                    points[2 * index] = x + 1863491553 * component.animationFrameAo / 2
                            + ((offsetY + 4 * element.vertexPairs[1 + index * 2]) * sin + cos * (element.vertexPairs[index * 2] * 4 + offsetX) >> 14);
                    points[1 + index * 2] = component.animationFrameAa * 430671529 / 2 + y
                            - (cos * (element.vertexPairs[index * 2 + 1] * 4 + offsetY) - sin * (4 * element.vertexPairs[2 * index] + offsetX) >> 14);
                }
                IntervalTable clip = component.buildOccupancyMap(renderer, 1364028014);
                if (clip != null) {
                    SpanSweeper.renderWeighted(renderer, points, element.ambient * -240220917, clip.starts, clip.spans);
                }
                if (element.ambientLight * 1909620581 > 0) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        int x1 = points[index * 2];
                        int y1 = points[index * 2 + 1];
                        int x2 = points[2 * (1 + index)];
                        int y2 = points[1 + 2 * (index + 1)];
                        if (x2 < x1) {
                            int tempX = x1;
                            int tempY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tempX;
                            y2 = tempY;
                        } else if (x1 == x2 && y2 < y1) {
                            int temp = y1;
                            y1 = y2;
                            y2 = temp;
                        }
                        if (mask != null) {
                            renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, mask, x, y, 1909620581 * element.ambientLight,
                                    element.contrastLight * 292303409, -882046629 * element.shadowLight);
                        } else {
                            renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, element.ambientLight * 1909620581,
                                    292303409 * element.contrastLight, -882046629 * element.shadowLight);
                        }
                    }
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int tempX = x1;
                        int tempY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tempX;
                        y2 = tempY;
                    } else if (x1 == x2 && y2 < y1) {
                        int temp = y1;
                        y1 = y2;
                        y2 = temp;
                    }
                    if (null != mask) {
                        renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, mask, x, y,
                                element.ambientLight * 1909620581, 292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    } else {
                        renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, element.ambientLight * 1909620581,
                                292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    }
                } else if (mask != null) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawMaskedEdge(points[index * 2], points[1 + 2 * index], points[2 * (1 + index)], points[1 + 2 * (index + 1)],
                                element.textureIds[element.flags[index] & 0xff], 1, mask, x, y);
                    }
                    renderer.drawMaskedEdge(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1, mask, x, y);
                } else {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawLine(points[2 * index], points[index * 2 + 1], points[(index + 1) * 2], points[2 * (index + 1) + 1],
                                element.textureIds[element.flags[index] & 0xff], 1);
                    }
                    renderer.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1);
                }
            }
            Sprite sprite = null;
            if (-1 != element.defaultModelId * -1984340627) {
                sprite = element.getModelWithFlag(renderer, false, -1064824297);
                if (sprite != null) {
                    drawScaledMapSprite(component, mask, x, y, offsetX, offsetY, sprite, -1018156161 * ModelData.DEFAULT_DEFINITION.sizeV);
                }
            }
            if (null != element.name) {
                int spriteHeight = 0;
                if (null != sprite) {
                    spriteHeight = sprite.getDrawHeight();
                }
                TextRenderer font = SessionState.primaryCache;
                FontMetrics2 metrics = LayoutCache.sharedRegistry;
                if (1 == element.height * -245724179) {
                    font = CacheSlotA.renderer;
                    metrics = FlagConfigC.cacheHandle;
                }
                if (2 == -245724179 * element.height) {
                    font = BuildType.fallbackFont;
                    metrics = ViewportWidget.helper;
                }
                drawMapLabel(component, mask, x, y, offsetX, offsetY, spriteHeight, element.name, font, metrics, -740527467 * element.sizeX);
            }
        }
    }

    /**
     * Same test as isMapSceneReady.
     */
    static boolean hasMapSceneLoaded(ChannelState2 entity) {
        LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(entity.peekAt(1838180981), -270510605);
        if (-1352277513 * object.mapSceneId == -1) {
            return true;
        }
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(-1352277513 * object.mapSceneId, (byte) -82);
        if (1184273763 * mapScene.typeId == -1) {
            return true;
        }
        return mapScene.isAvailable(1727542363);
    }

    /**
     * Another copy of drawMapElement's steps with its own constant arguments.
     */
    static void paintMapArea(Actor2 renderer, ClientUtils mask, ComponentFrame component, int x, int y, int offsetX, int offsetY, int elementId) {
        ItemDef element = MapRenderer.textureDefs.getSpriteSheet(elementId, -1539420835);
        if (element != null && element.solid && element.isInRangeChecked(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 88)) {
            if (element.vertexPairs != null) {
                int[] points = new int[element.vertexPairs.length];
                for (int index = 0; index < points.length / 2; index++) {
                    int angle;
                    if (6 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
                    } else if (2 == LayoutUtil.sceneCounter * 130907325) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = client.minimapAngleOffset * -550270295 + (int) client.cameraYaw & 0x3fff;
                    }
                    int sin = SineTable.SIN_TABLE[angle];
                    int cos = SineTable.COS_TABLE[angle];
                    if (2 != LayoutUtil.sceneCounter * 130907325) {
                        sin = sin * 256 / (256 + client.minimapZoomOffset * 1619870921);
                        cos = cos * 256 / (client.minimapZoomOffset * 1619870921 + 256);
                    }
                    points[2 * index] = x + 1863491553 * component.animationFrameAo / 2
                            + ((offsetY + 4 * element.vertexPairs[1 + index * 2]) * sin + cos * (element.vertexPairs[index * 2] * 4 + offsetX) >> 14);
                    points[1 + index * 2] = component.animationFrameAa * 430671529 / 2 + y
                            - (cos * (element.vertexPairs[index * 2 + 1] * 4 + offsetY) - sin * (4 * element.vertexPairs[2 * index] + offsetX) >> 14);
                }
                IntervalTable clip = component.buildOccupancyMap(renderer, -593521093);
                if (clip != null) {
                    SpanSweeper.renderWeighted(renderer, points, element.ambient * -240220917, clip.starts, clip.spans);
                }
                // A positive scaled ambientLight sends every edge, closing edge included, through
                // the styled line calls after endpoint ordering.
                if (element.ambientLight * 1909620581 > 0) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        int x1 = points[index * 2];
                        int y1 = points[index * 2 + 1];
                        int x2 = points[2 * (1 + index)];
                        int y2 = points[1 + 2 * (index + 1)];
                        if (x2 < x1) {
                            int tempX = x1;
                            int tempY = y1;
                            x1 = x2;
                            y1 = y2;
                            x2 = tempX;
                            y2 = tempY;
                        } else if (x1 == x2 && y2 < y1) {
                            int temp = y1;
                            y1 = y2;
                            y2 = temp;
                        }
                        if (mask != null) {
                            renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, mask, x, y, 1909620581 * element.ambientLight,
                                    element.contrastLight * 292303409, -882046629 * element.shadowLight);
                        } else {
                            renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[index] & 0xff], 1, element.ambientLight * 1909620581,
                                    292303409 * element.contrastLight, -882046629 * element.shadowLight);
                        }
                    }
                    int x1 = points[points.length - 2];
                    int y1 = points[points.length - 1];
                    int x2 = points[0];
                    int y2 = points[1];
                    if (x2 < x1) {
                        int tempX = x1;
                        int tempY = y1;
                        x1 = x2;
                        y1 = y2;
                        x2 = tempX;
                        y2 = tempY;
                    } else if (x1 == x2 && y2 < y1) {
                        int temp = y1;
                        y1 = y2;
                        y2 = temp;
                    }
                    if (null != mask) {
                        renderer.drawLineClipped(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, mask, x, y,
                                element.ambientLight * 1909620581, 292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    } else {
                        renderer.drawLineStyled(x1, y1, x2, y2, element.textureIds[element.flags[element.flags.length - 1] & 0xff], 1, element.ambientLight * 1909620581,
                                292303409 * element.contrastLight, -882046629 * element.shadowLight);
                    }
                } else if (mask != null) {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawMaskedEdge(points[index * 2], points[1 + 2 * index], points[2 * (1 + index)], points[1 + 2 * (index + 1)],
                                element.textureIds[element.flags[index] & 0xff], 1, mask, x, y);
                    }
                    renderer.drawMaskedEdge(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1, mask, x, y);
                } else {
                    for (int index = 0; index < points.length / 2 - 1; index++) {
                        renderer.drawLine(points[2 * index], points[index * 2 + 1], points[(index + 1) * 2], points[2 * (index + 1) + 1],
                                element.textureIds[element.flags[index] & 0xff], 1);
                    }
                    renderer.drawLine(points[points.length - 2], points[points.length - 1], points[0], points[1], element.textureIds[element.flags[element.flags.length - 1] & 0xff],
                            1);
                }
            }
            Sprite sprite = null;
            if (-1 != element.defaultModelId * -1984340627) {
                sprite = element.getModelWithFlag(renderer, false, -209757581);
                if (sprite != null) {
                    drawScaledMapSprite(component, mask, x, y, offsetX, offsetY, sprite, -1018156161 * ModelData.DEFAULT_DEFINITION.sizeV);
                }
            }
            if (null != element.name) {
                int spriteHeight = 0;
                if (null != sprite) {
                    spriteHeight = sprite.getDrawHeight();
                }
                TextRenderer font = SessionState.primaryCache;
                FontMetrics2 metrics = LayoutCache.sharedRegistry;
                if (1 == element.height * -245724179) {
                    font = CacheSlotA.renderer;
                    metrics = FlagConfigC.cacheHandle;
                }
                if (2 == -245724179 * element.height) {
                    font = BuildType.fallbackFont;
                    metrics = ViewportWidget.helper;
                }
                drawMapLabel(component, mask, x, y, offsetX, offsetY, spriteHeight, element.name, font, metrics, -740527467 * element.sizeX);
            }
        }
    }

    /**
     * Same checks as areTileObjectsLoaded, with its readiness test delegated to isMapSceneReady
     * for each of the three entity kinds.
     */
    static boolean tileObjectsReady(int plane, int tileX, int tileY) {
        Context scene = client.worldView.getFrameTemplate((short) 261);
        boolean loaded = true;
        ChannelState2 wall = (ChannelState2) scene.getWall(plane, tileX, tileY, (byte) -98);
        if (wall != null) {
            loaded &= isMapSceneReady(wall);
        }
        ChannelState2 gameObject = (ChannelState2) scene.getGameObject(plane, tileX, tileY, client.objectFilter, 482904900);
        if (gameObject != null) {
            loaded &= isMapSceneReady(gameObject);
        }
        ChannelState2 decoration = (ChannelState2) scene.getGroundDecoration(plane, tileX, tileY, (byte) -14);
        if (decoration != null) {
            loaded &= isMapSceneReady(decoration);
        }
        return loaded;
    }

    /**
     * Same test as isMapSceneReady.
     */
    static boolean checkMapSceneReady(ChannelState2 entity) {
        LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(entity.peekAt(-169869173), -689814914);
        if (-1352277513 * object.mapSceneId == -1) {
            return true;
        }
        SpriteCache mapScene = MapRenderer.overlayDefs.getOrLoadIndexed(-1352277513 * object.mapSceneId, (byte) -45);
        if (1184273763 * mapScene.typeId == -1) {
            return true;
        }
        return mapScene.isAvailable(1727542363);
    }

    /**
     * Same single write as markPlaneDirty and invalidatePlane.
     */
    public static void forcePlaneRebuild() {
        renderedPlane = -356953649;
    }

    /**
     * Same steps as drawHintArrow with different constant arguments.
     */
    static void paintHintArrow(ComponentFrame component, IntervalTable clip, int x, int y, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
        if (dx * dx + dy * dy > maxDistanceSquared) {
            return;
        }
        int angle;
        if (130907325 * LayoutUtil.sceneCounter == 6) {
            angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + client.minimapAngleOffset * -550270295 & 0x3fff;
        } else if (2 == LayoutUtil.sceneCounter * 130907325) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngleOffset * -550270295 & 0x3fff;
        }
        int sin = SineTable.SIN_TABLE[angle];
        int cos = SineTable.COS_TABLE[angle];
        if (130907325 * LayoutUtil.sceneCounter != 2) {
            sin = sin * 256 / (client.minimapZoomOffset * 1619870921 + 256);
            cos = 256 * cos / (client.minimapZoomOffset * 1619870921 + 256);
        }
        int rotatedX = cos * dx + dy * sin >> 14;
        int rotatedY = dy * cos - sin * dx >> 14;
        Sprite sprite = CacheSlotC.sceneTiles[spriteIndex];
        int spriteWidth = sprite.getDrawWidth();
        int spriteHeight = sprite.getDrawHeight();
        int left = rotatedX + 1863491553 * component.animationFrameAo / 2 - spriteWidth / 2;
        int right = left + spriteWidth;
        int top = 430671529 * component.animationFrameAa / 2 + -rotatedY - spriteHeight;
        int bottom = top + spriteHeight;
        int offscreen;
        if (null != clip) {
            offscreen = clip.isWithinSpanChecked(left, top, 1389429256) && clip.isWithinSpanChecked(right, top, 1398565865) && clip.isWithinSpanChecked(left, bottom, 1348386490)
                    && clip.isWithinSpanChecked(right, bottom, 1634765412) ? 0 : 1;
        } else {
            int heightLimit = spriteHeight;
            int halfWidth = spriteWidth / 2;
            offscreen = top > -heightLimit && bottom < 430671529 * component.animationFrameAa && left > -halfWidth && right < halfWidth + 1863491553 * component.animationFrameAo ? 0 : 1;
        }
        // Off-screen handling matches drawHintArrow: the edge distance along the ray and the
        // rotation from targetAngle place the marker at the component border.
        if (offscreen != 0) {
            double targetAngle = Math.atan2(rotatedX, rotatedY);
            double absoluteAngle = Math.atan2(Math.abs(rotatedX), Math.abs(rotatedY));
            double cornerAngle = Math.atan2(1863491553 * component.animationFrameAo / 2, component.animationFrameAa * 430671529 / 2);
            int unusedOffset = 0;
            double unusedDistance = 0.0;
            double edgeAngle;
            int halfExtent;
            if (absoluteAngle < cornerAngle) {
                edgeAngle = 1.5707963267948966 - targetAngle;
                halfExtent = 430671529 * component.animationFrameAa / 2;
            } else {
                edgeAngle = targetAngle;
                halfExtent = 1863491553 * component.animationFrameAo / 2;
            }
            int distance = Math.abs((int) -(halfExtent * Math.sin(1.5707963267948966) / Math.sin(edgeAngle)));
            PacketStreamHandler.cacheEntries[spriteIndex]
                    .drawRotated(1863491553 * component.animationFrameAo / 2.0F + x + 0.0F, 430671529 * component.animationFrameAa / 2.0F + y - 0.0F,
                    PacketStreamHandler.cacheEntries[spriteIndex].getWidth() / 2.0F, distance, 4096, (int) (-targetAngle / 6.283185307179586 * 65535.0));
        } else if (clip != null) {
            sprite.drawMasked(x + left, y + top, clip.layer, x, y);
        } else {
            sprite.draw(x + left, y + top);
        }
    }

    /**
     * Same steps as drawTileWalls with different constant arguments; it also hands map scenes to
     * drawMapScene.
     */
    static void renderTileWalls(Actor2 renderer, int plane, int tileX, int tileY, int x, int y, int wallColor, int doorColor) {
        Context scene = client.worldView.getFrameTemplate((short) 261);
        ChannelState2 wall = (ChannelState2) scene.getWall(plane, tileX, tileY, (byte) -103);
        if (wall != null) {
            LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(wall.peekAt(378571153), 12151670);
            int orientation = wall.readIntAt(-2143623293) & 3;
            int shape = wall.readShortAt(-390404950);
            if (-1352277513 * object.mapSceneId != -1) {
                drawMapScene(renderer, object, orientation, x, y);
            } else {
                int color = wallColor;
                if (-942469517 * object.interactType > 0) {
                    color = doorColor;
                }
                // Single edges per orientation follow the same layout as in drawTileWalls: left,
                // top, right, bottom for orientations 0 to 3.
                if (shape == -1615935183 * WidgetKind.NONE.code || -1615935183 * WidgetKind.ID_2.code == shape) {
                    if (0 == orientation) {
                        renderer.drawVerticalLineChecked(x, y, 4, color, -356647843);
                    } else if (orientation == 1) {
                        renderer.drawHorizontalLineChecked(x, y, 4, color, -1882432530);
                    } else if (2 == orientation) {
                        renderer.drawVerticalLineChecked(3 + x, y, 4, color, -1091589741);
                    } else if (orientation == 3) {
                        renderer.drawHorizontalLineChecked(x, y + 3, 4, color, -191019171);
                    }
                }
                if (WidgetKind.ID_3.code * -1615935183 == shape) {
                    if (orientation == 0) {
                        renderer.fillRect(x, y, 1, 1, color, -1097747533);
                    } else if (orientation == 1) {
                        renderer.fillRect(3 + x, y, 1, 1, color, 23971426);
                    } else if (2 == orientation) {
                        renderer.fillRect(3 + x, 3 + y, 1, 1, color, -1973271964);
                    } else if (orientation == 3) {
                        renderer.fillRect(x, 3 + y, 1, 1, color, 523446434);
                    }
                }
                if (WidgetKind.ID_2.code * -1615935183 == shape) {
                    if (orientation == 0) {
                        renderer.drawHorizontalLineChecked(x, y, 4, color, -1220261407);
                    } else if (1 == orientation) {
                        renderer.drawVerticalLineChecked(3 + x, y, 4, color, -546324921);
                    } else if (2 == orientation) {
                        renderer.drawHorizontalLineChecked(x, y + 3, 4, color, -927205953);
                    } else if (3 == orientation) {
                        renderer.drawVerticalLineChecked(x, y, 4, color, 276052025);
                    }
                }
            }
        }
        ChannelState2 gameObject = (ChannelState2) scene.getGameObject(plane, tileX, tileY, client.objectFilter, 1500961935);
        if (gameObject != null) {
            LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(gameObject.peekAt(-1792859113), 1717423968);
            int orientation = gameObject.readIntAt(2111057463) & 3;
            int shape = gameObject.readShortAt(-2126529456);
            if (-1 != -1352277513 * object.mapSceneId) {
                drawMapScene(renderer, object, orientation, x, y);
            } else if (shape == WidgetKind.ID_9.code * -1615935183) {
                int color = -1118482;
                if (-942469517 * object.interactType > 0) {
                    color = -1179648;
                }
                if (orientation != 0 && 2 != orientation) {
                    renderer.drawLineChecked(x, y, x + 3, 3 + y, color, 75220475);
                } else {
                    renderer.drawLineChecked(x, 3 + y, 3 + x, y, color, 667847947);
                }
            }
        }
        ChannelState2 decoration = (ChannelState2) scene.getGroundDecoration(plane, tileX, tileY, (byte) -119);
        if (null != decoration) {
            LocDefinition object = client.worldView.getObjectTable((byte) 3).loadDefinition(decoration.peekAt(-1164904387), 362200939);
            int orientation = decoration.readIntAt(1946523103) & 3;
            if (-1 != -1352277513 * object.mapSceneId) {
                drawMapScene(renderer, object, orientation, x, y);
            }
        }
    }

    /**
     * Same steps as collectMapIcons with different constant arguments; buildMinimap calls
     * collectMapIcons.
     */
    static void gatherMapIcons(int plane) {
        mapIconCount = 0;
        int width = client.worldView.getSizeX(-1686358040);
        int length = client.worldView.getHeightTiles(-1607524800);
        Frame2 settings = client.worldView.getIconFrame(-231780226);
        Context scene = client.worldView.getFrameTemplate((short) 261);
        DefinitionLoader5 definitions = client.worldView.getObjectTable((byte) 3);
        int minLevel = plane;
        if (null != Cleanup.activeSetting) {
            int regionX = Cleanup.activeSetting.pathX[0] >> 3;
            int regionY = Cleanup.activeSetting.pathY[0] >> 3;
            if (regionX >= 0 && regionX < NodeQueue2.flags.length && regionY >= 0
                    && regionY < NodeQueue2.flags[regionX].length && NodeQueue2.flags[regionX][regionY]) {
                minLevel = 0;
            }
        }
        for (int tileX = 0; tileX < width; tileX++) {
            for (int tileY = 0; tileY < length; tileY++) {
                // Levels run from minLevel to one above plane, capped at 3, with the same
                // short-circuit chain as collectMapIcons.
                for (int level = minLevel; level <= 1 + plane && level <= 3; level++) {
                    // The chain stops at the first entity that yields an icon
                    if (level >= plane && !settings.canMoveChecked(plane, level, tileX, tileY, 2084863162)
                            || ObjectTile.canPlaceObject((ChannelState2) scene.getGroundDecoration(level, tileX, tileY, (byte) -59), definitions, tileX, tileY, 1840239889)
                            || ObjectTile.canPlaceObject((ChannelState2) scene.getGameObject(level, tileX, tileY, client.objectFilter, 519336432), definitions, tileX, tileY, 1714039513)
                            || ObjectTile.canPlaceObject((ChannelState2) scene.getWall(level, tileX, tileY, (byte) -13), definitions, tileX, tileY, 1778441752)
                            || ObjectTile.canPlaceObject((ChannelState2) scene.getWallDecoration(level, tileX, tileY, -40445670), definitions, tileX, tileY, 2072725692)) {}
                }
            }
        }
    }

    /**
     * Draws a sprite with its bottom-centre at offset (dx, dy) from the component centre after the
     * shared rotation and zoom, scaled by scalePercent. A null sprite is ignored, and offsets
     * beyond the larger half-extent plus 10 are skipped before the sine and cosine are looked up.
     */
    static void drawScaledMapSprite(ComponentFrame component, ClientUtils mask, int x, int y, int dx, int dy, Sprite sprite, double scalePercent) {
        if (null == sprite) {
            return;
        }
        int angle;
        if (130907325 * LayoutUtil.sceneCounter == 6) {
            angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
        } else if (LayoutUtil.sceneCounter * 130907325 == 2) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngleOffset * -550270295 & 0x3fff;
        }
        // For a 200 by 160 component the limit is max(100, 80) + 10 = 110, so offsets with dx * dx
        // + dy * dy above 12100 are dropped.
        int maxDistance = Math.max(component.animationFrameAo * 1863491553 / 2, component.animationFrameAa * 430671529 / 2) + 10;
        if (dx * dx + dy * dy > maxDistance * maxDistance) {
            return;
        }
        int sin = SineTable.SIN_TABLE[angle];
        int cos = SineTable.COS_TABLE[angle];
        if (2 != LayoutUtil.sceneCounter * 130907325) {
            sin = sin * 256 / (client.minimapZoomOffset * 1619870921 + 256);
            cos = 256 * cos / (client.minimapZoomOffset * 1619870921 + 256);
        }
        int rotatedX = dy * sin + cos * dx >> 14;
        int rotatedY = dy * cos - dx * sin >> 14;
        // scalePercent 100 gives exactly 1.0 and the unscaled draw. 150 gives 1.5, so a 20 by 10
        // sprite is drawn 30 by 15, shifted left by (int) (10 * 1.5) = 15 and up by 15; the half
        // width is an integer division before scaling.
        double scale = scalePercent / 100.0;
        // With a mask, only the unscaled draw passes the mask and component origin; the scaled
        // draw goes through drawScaled, which takes no mask argument.
        if (mask != null) {
            if (1.0 == scale) {
                sprite.drawMasked(rotatedX + (1863491553 * component.animationFrameAo / 2 + x) - sprite.getWidth() / 2, component.animationFrameAa * 430671529 / 2 + y - rotatedY - sprite.getHeight(), mask,
                        x, y);
            } else {
                sprite.drawScaled(rotatedX + (x + component.animationFrameAo * 1863491553 / 2) - (int) (sprite.getWidth() / 2 * scale),
                        y + component.animationFrameAa * 430671529 / 2 - rotatedY - (int) (sprite.getHeight() * scale), (int) (sprite.getWidth() * scale),
                        (int) (sprite.getHeight() * scale));
            }
        } else {
            if (1.0 == scale) {
                sprite.draw(component.animationFrameAo * 1863491553 / 2 + x + rotatedX - sprite.getWidth() / 2, y + component.animationFrameAa * 430671529 / 2 - rotatedY - sprite.getHeight());
            } else {
                sprite.drawScaled(1863491553 * component.animationFrameAo / 2 + x + rotatedX - (int) (sprite.getWidth() / 2 * scale),
                        y + 430671529 * component.animationFrameAa / 2 - rotatedY - (int) (sprite.getHeight() * scale), (int) (sprite.getWidth() * scale), (int) (sprite.getHeight() * scale));
            }
        }
    }

    /**
     * Same steps as drawScaledMapSprite; the element drawers call drawScaledMapSprite.
     */
    static void renderScaledMapSprite(ComponentFrame component, ClientUtils mask, int x, int y, int dx, int dy, Sprite sprite, double scalePercent) {
        if (null == sprite) {
            return;
        }
        int angle;
        if (130907325 * LayoutUtil.sceneCounter == 6) {
            angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
        } else if (LayoutUtil.sceneCounter * 130907325 == 2) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngleOffset * -550270295 & 0x3fff;
        }
        int maxDistance = Math.max(component.animationFrameAo * 1863491553 / 2, component.animationFrameAa * 430671529 / 2) + 10;
        if (dx * dx + dy * dy > maxDistance * maxDistance) {
            return;
        }
        int sin = SineTable.SIN_TABLE[angle];
        int cos = SineTable.COS_TABLE[angle];
        if (2 != LayoutUtil.sceneCounter * 130907325) {
            sin = sin * 256 / (client.minimapZoomOffset * 1619870921 + 256);
            cos = 256 * cos / (client.minimapZoomOffset * 1619870921 + 256);
        }
        int rotatedX = dy * sin + cos * dx >> 14;
        int rotatedY = dy * cos - dx * sin >> 14;
        // scalePercent 50 gives 0.5, so a 20 by 10 sprite is drawn 10 by 5 and shifted left by 5
        // and up by 5.
        double scale = scalePercent / 100.0;
        if (mask != null) {
            if (1.0 == scale) {
                sprite.drawMasked(rotatedX + (1863491553 * component.animationFrameAo / 2 + x) - sprite.getWidth() / 2, component.animationFrameAa * 430671529 / 2 + y - rotatedY - sprite.getHeight(), mask,
                        x, y);
            } else {
                sprite.drawScaled(rotatedX + (x + component.animationFrameAo * 1863491553 / 2) - (int) (sprite.getWidth() / 2 * scale),
                        y + component.animationFrameAa * 430671529 / 2 - rotatedY - (int) (sprite.getHeight() * scale), (int) (sprite.getWidth() * scale),
                        (int) (sprite.getHeight() * scale));
            }
        } else {
            if (1.0 == scale) {
                sprite.draw(component.animationFrameAo * 1863491553 / 2 + x + rotatedX - sprite.getWidth() / 2, y + component.animationFrameAa * 430671529 / 2 - rotatedY - sprite.getHeight());
            } else {
                sprite.drawScaled(1863491553 * component.animationFrameAo / 2 + x + rotatedX - (int) (sprite.getWidth() / 2 * scale),
                        y + 430671529 * component.animationFrameAa / 2 - rotatedY - (int) (sprite.getHeight() * scale), (int) (sprite.getWidth() * scale), (int) (sprite.getHeight() * scale));
            }
        }
    }

    /**
     * Same steps as drawScaledMapSprite.
     */
    static void paintScaledMapSprite(ComponentFrame component, ClientUtils mask, int x, int y, int dx, int dy, Sprite sprite, double scalePercent) {
        if (null == sprite) {
            return;
        }
        int angle;
        if (130907325 * LayoutUtil.sceneCounter == 6) {
            angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
        } else if (LayoutUtil.sceneCounter * 130907325 == 2) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + client.minimapAngleOffset * -550270295 & 0x3fff;
        }
        // The range limit grows with the component: 300 by 120 gives max(150, 60) + 10 = 160.
        int maxDistance = Math.max(component.animationFrameAo * 1863491553 / 2, component.animationFrameAa * 430671529 / 2) + 10;
        if (dx * dx + dy * dy > maxDistance * maxDistance) {
            return;
        }
        int sin = SineTable.SIN_TABLE[angle];
        int cos = SineTable.COS_TABLE[angle];
        if (2 != LayoutUtil.sceneCounter * 130907325) {
            sin = sin * 256 / (client.minimapZoomOffset * 1619870921 + 256);
            cos = 256 * cos / (client.minimapZoomOffset * 1619870921 + 256);
        }
        int rotatedX = dy * sin + cos * dx >> 14;
        int rotatedY = dy * cos - dx * sin >> 14;
        double scale = scalePercent / 100.0;
        if (mask != null) {
            if (1.0 == scale) {
                sprite.drawMasked(rotatedX + (1863491553 * component.animationFrameAo / 2 + x) - sprite.getWidth() / 2, component.animationFrameAa * 430671529 / 2 + y - rotatedY - sprite.getHeight(), mask,
                        x, y);
            } else {
                sprite.drawScaled(rotatedX + (x + component.animationFrameAo * 1863491553 / 2) - (int) (sprite.getWidth() / 2 * scale),
                        y + component.animationFrameAa * 430671529 / 2 - rotatedY - (int) (sprite.getHeight() * scale), (int) (sprite.getWidth() * scale),
                        (int) (sprite.getHeight() * scale));
            }
        } else {
            if (1.0 == scale) {
                sprite.draw(component.animationFrameAo * 1863491553 / 2 + x + rotatedX - sprite.getWidth() / 2, y + component.animationFrameAa * 430671529 / 2 - rotatedY - sprite.getHeight());
            } else {
                sprite.drawScaled(1863491553 * component.animationFrameAo / 2 + x + rotatedX - (int) (sprite.getWidth() / 2 * scale),
                        y + 430671529 * component.animationFrameAa / 2 - rotatedY - (int) (sprite.getHeight() * scale), (int) (sprite.getWidth() * scale), (int) (sprite.getHeight() * scale));
            }
        }
    }

    /**
     * Same steps as updateMinimap: rebuild only on a plane change and record the plane only after
     * a successful build. Cleanup.activeSetting must be non-null, since its plane is read first.
     */
    static void refreshMinimap(Actor2 renderer) {
        if (renderedPlane * 1401154257 == Cleanup.activeSetting.plane) {
            return;
        }
        if (client.worldView.getFrameTemplate((short) 261) == null) {
            return;
        }
        Clock.monotonicTime((byte) -70);
        if (buildMinimap(renderer, Cleanup.activeSetting.plane)) {
            renderedPlane = Cleanup.activeSetting.plane * 356953649;
        }
    }

    /**
     * Draws text centred above an offset from the component centre after the shared rotation and
     * zoom; yOffset lifts it further, which the element drawers use to clear the sprite. The text
     * is drawn only when its left edge and the rotated y lie within one full component width and
     * height of the centre, and offsets beyond the larger half-extent plus 10 are dropped first.
     */
    static void drawMapLabel(ComponentFrame component, ClientUtils mask, int x, int y, int dx, int dy, int yOffset, String text, TextRenderer font, FontMetrics2 metrics, int color) {
        int angle;
        if (6 == LayoutUtil.sceneCounter * 130907325) {
            angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
        } else if (LayoutUtil.sceneCounter * 130907325 == 2) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + -550270295 * client.minimapAngleOffset & 0x3fff;
        }
        int maxDistance = Math.max(1863491553 * component.animationFrameAo / 2, 430671529 * component.animationFrameAa / 2) + 10;
        if (dy * dy + dx * dx > maxDistance * maxDistance) {
            return;
        }
        int sin = SineTable.SIN_TABLE[angle];
        int cos = SineTable.COS_TABLE[angle];
        if (2 != 130907325 * LayoutUtil.sceneCounter) {
            sin = 256 * sin / (256 + 1619870921 * client.minimapZoomOffset);
            cos = 256 * cos / (256 + client.minimapZoomOffset * 1619870921);
        }
        int rotatedX = dx * cos + dy * sin >> 14;
        int rotatedY = cos * dy - dx * sin >> 14;
        // Text width and height come from the metrics with a line width of 100; a 60-pixel-wide
        // label starts 30 pixels left of the rotated point and its bottom sits yOffset pixels
        // above it.
        int textWidth = metrics.getMaxLineWidth(text, 100, null, (byte) -19);
        int textHeight = metrics.getTextHeightAt(text, 100, 0, null, -1539718068);
        int left = rotatedX - textWidth / 2;
        if (left >= -(1863491553 * component.animationFrameAo) && left <= 1863491553 * component.animationFrameAo && rotatedY >= -(component.animationFrameAa * 430671529)
                && rotatedY <= 430671529 * component.animationFrameAa) {
            font.drawParagraphUnlimitedChecked(text, 1863491553 * component.animationFrameAo / 2 + (x + left), 430671529 * component.animationFrameAa / 2 + y - rotatedY - yOffset - textHeight, textWidth, 50, color, 0, 1,
                    0, 0, null, null, mask, x, y, -2137726186);
            return;
        }
    }

    /**
     * Same single write as setRegionFlag, with the same index rules.
     */
    static void markRegion(int regionX, int regionY, boolean value) {
        NodeQueue2.flags[regionX][regionY] = value;
    }

    /**
     * Same single write as setRegionFlag, with the same index rules.
     */
    static void putRegionFlag(int regionX, int regionY, boolean value) {
        NodeQueue2.flags[regionX][regionY] = value;
    }

    /**
     * Same steps as drawMapLabel with different constant arguments; the element drawers call
     * drawMapLabel.
     */
    static void renderMapLabel(ComponentFrame component, ClientUtils mask, int x, int y, int dx, int dy, int yOffset, String text, TextRenderer font, FontMetrics2 metrics, int color) {
        int angle;
        if (6 == LayoutUtil.sceneCounter * 130907325) {
            angle = (int) (UiRoot.sharedPool.getYawAngle((byte) 4) * 2607.5945876176133) + -550270295 * client.minimapAngleOffset & 0x3fff;
        } else if (LayoutUtil.sceneCounter * 130907325 == 2) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + -550270295 * client.minimapAngleOffset & 0x3fff;
        }
        int maxDistance = Math.max(1863491553 * component.animationFrameAo / 2, 430671529 * component.animationFrameAa / 2) + 10;
        if (dy * dy + dx * dx > maxDistance * maxDistance) {
            return;
        }
        int sin = SineTable.SIN_TABLE[angle];
        int cos = SineTable.COS_TABLE[angle];
        if (2 != 130907325 * LayoutUtil.sceneCounter) {
            sin = 256 * sin / (256 + 1619870921 * client.minimapZoomOffset);
            cos = 256 * cos / (256 + client.minimapZoomOffset * 1619870921);
        }
        int rotatedX = dx * cos + dy * sin >> 14;
        int rotatedY = cos * dy - dx * sin >> 14;
        int textWidth = metrics.getMaxLineWidth(text, 100, null, (byte) -40);
        int textHeight = metrics.getTextHeightAt(text, 100, 0, null, 851566483);
        // The visibility test allows the left edge anywhere from one full width left of centre to
        // one full width right, so part of the label may extend past the component.
        int left = rotatedX - textWidth / 2;
        if (left >= -(1863491553 * component.animationFrameAo) && left <= 1863491553 * component.animationFrameAo && rotatedY >= -(component.animationFrameAa * 430671529)
                && rotatedY <= 430671529 * component.animationFrameAa) {
            font.drawParagraphUnlimitedChecked(text, 1863491553 * component.animationFrameAo / 2 + (x + left), 430671529 * component.animationFrameAa / 2 + y - rotatedY - yOffset - textHeight, textWidth, 50, color, 0, 1,
                    0, 0, null, null, mask, x, y, -2140478319);
            return;
        }
    }

    /**
     * Returns a new array on every call, so a caller changing it does not affect other callers.
     * The entries are in the order of DisplayMode.values().
     */
    static DisplayMode[] getTypes(int dummy) {
        try {
            // The array lists 37 constants, one per name written here, in a fixed order.
            return new DisplayMode[]{DisplayMode.MODE_33, DisplayMode.MODE_40, DisplayMode.MODE_30, DisplayMode.MODE_28, DisplayMode.MODE_12,
                    DisplayMode.MODE_25, DisplayMode.MODE_9, DisplayMode.MODE_13, DisplayMode.MODE_2, DisplayMode.MODE_16, DisplayMode.MODE_20,
                    DisplayMode.MODE_14, DisplayMode.MODE_27, DisplayMode.MODE_34, DisplayMode.MODE_36, DisplayMode.MODE_31, DisplayMode.MODE_17,
                    DisplayMode.MODE_8, DisplayMode.MODE_24, DisplayMode.MODE_39, DisplayMode.MODE_35, DisplayMode.MODE_0, DisplayMode.MODE_29,
                    DisplayMode.MODE_26, DisplayMode.MODE_7, DisplayMode.MODE_10, DisplayMode.MODE_5, DisplayMode.MODE_18, DisplayMode.MODE_3,
                    DisplayMode.MODE_38, DisplayMode.MODE_23, DisplayMode.MODE_22, DisplayMode.MODE_19, DisplayMode.MODE_32, DisplayMode.MODE_1,
                    DisplayMode.MODE_37, DisplayMode.MODE_21};
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown through ErrorWrapper.wrap with a tag naming this
            // method, the same pattern every try block below uses.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.p(").append(')').toString());
        }
    }

    /**
     * Script handler that takes a string from the value stack and stores the hook that
     * Decoder.popArguments builds from that string and the state in
     * component.clientTextTransmitHook, then sets hasCachedEn.
     */
    static final void setComponentListener(ComponentFrame component, FrameContext context, ScriptState state, int dummy) {
        try {
            String value = (String) state.values[(state.cursor -= 156841511) * 217504151];
            // When ArgParser.popIntArray returns an array for this string, the last character is
            // cut off before the hook is built; an empty string would make substring throw, which
            // the wrapper reports.
            if (ArgParser.popIntArray(value, state, 837744037) != null) {
                value = value.substring(0, value.length() - 1);
            }
            component.clientTextTransmitHook = Decoder.popArguments(value, state, 1857127625);
            component.hasCachedEn = true;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.nk(").append(')').toString());
        }
    }

    /**
     * Script handler that reads a string from the value stack and writes its length into the int
     * stack; a null string gives 0.
     */
    static final void pushStringLength(ScriptState state, int dummy) {
        try {
            String value = (String) state.values[(state.cursor -= 156841511) * 217504151];
            if (value != null) {
                // Both branches move state.size the same way and write the slot just before the
                // new scaled size, so the stack changes identically for null and non-null strings.
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = value.length();
            } else {
                state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.abs(").append(')').toString());
        }
    }

    /**
     * Reports whether the open menu has an entry aimed at the given component. componentId holds
     * the interface in the high 16 bits and the child in the low 16: 0x00A10005 is interface 161,
     * child 5. Only entries whose scaled flags are 58, 1007, 25, 57 or 30 qualify.
     */
    public static boolean isComponentTargeted(int componentId, int slot, int dummy) {
        try {
            // With no menu open the answer is false before any component table is read.
            if (!ActionController.menuOpen) {
                return false;
            }
            int interfaceId = componentId >> 16;
            int childId = componentId & 0xffff;
            // A missing interface or child yields false; an interface id outside the sectors array
            // throws, which the wrapper reports.
            if (ScriptOpHandler.sectors[interfaceId] != null && null != ScriptOpHandler.sectors[interfaceId].entries[childId]) {
                ComponentFrame component = ScriptOpHandler.sectors[interfaceId].entries[childId];
                // Slot -1 on a component of scaled type 0 matches any qualifying entry whose
                // component chain reaches this component; any other case needs an exact slot and
                // id match.
                if (slot == -1 && 0 == component.componentType * 1536759143) {
                    for (ParamSet entry = (ParamSet) ActionController.menuList.firstEntry(-1453920974); entry != null; entry = (ParamSet) ActionController.menuList.nextCursor(-1388217652)) {
                        if (58 == entry.flags * -427411413 || 1007 == entry.flags * -427411413 || 25 == entry.flags * -427411413
                                || -427411413 * entry.flags == 57 || 30 == entry.flags * -427411413) {
                            // Walks from the entry's component through successive
                            // DefinitionLoader5.findFrame results, each looked up in the sector of
                            // its own interface, until null; a match at any step returns true.
                            for (ComponentFrame child = ModeCode.findEntity(entry.revision * -981920141, (byte) 10); child != null; child = DefinitionLoader5.findFrame(ScriptOpHandler.sectors[1134545283
                                    * child.cacheKeyAl >> 16], child, -1960421984)) {
                                if (1134545283 * child.cacheKeyAl == component.cacheKeyAl * 1134545283) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    for (ParamSet entry = (ParamSet) ActionController.menuList.firstEntry(1043584748); null != entry; entry = (ParamSet) ActionController.menuList.nextCursor(-741284867)) {
                        // Here the entry's scaled buildNumber must equal slot and its scaled
                        // revision must equal this component's scaled key, in addition to the flag
                        // test.
                        if (entry.buildNumber * 1992680387 == slot && entry.revision * -981920141 == component.cacheKeyAl * 1134545283 && (-427411413
                                * entry.flags == 58 || -427411413 * entry.flags == 1007 || 25 == -427411413 * entry.flags
                                || entry.flags * -427411413 == 57 || 30 == -427411413 * entry.flags)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.ad(").append(')').toString());
        }
    }

    /**
     * Script handler that writes the scaled value of GameState.preferences.setting into the int
     * stack.
     */
    static final void pushSettingValue(ScriptState state, int dummy) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.setting.getScaled((byte) -85);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.ape(").append(')').toString());
        }
    }

    /**
     * Pops a position and pushes its plane.
     */
    static final void pushEnumSize(ScriptState state, byte dummy) {
        try {
            // A value that is not a Transform raises ClassCastException, which the wrapper
            // reports.
            Transform value = (Transform) state.values[(state.cursor -= 156841511) * 217504151];
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = value.plane * -705708351;
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.um(").append(')').toString());
        }
    }

    /**
     * Reads the saved client vars (the "2" settings store of the game, opened read-only) into
     * Resources2.syncTracker.
     */
    static void sendStatusPacket(int dummy) {
        try {
            // The store name comes from client.game.name, and the loaded catalog goes straight to
            // Resources2.syncTracker.loadUpdates.
            StoreHolder catalog = LocDefinition.load("2", client.game.name, false, (byte) 99);
            Resources2.syncTracker.loadUpdates(catalog, (byte) 23);
            return;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.a(").append(')').toString());
        }
    }

    /**
     * Returns the File for name inside FileStore.directory, creating it if absent and checking
     * that it opens for reading and writing. Results are cached by name in FileStore.fileCache, so
     * only the first successful call per name touches the disk; a failed check is not cached and
     * is tried again next time.
     */
    public static File getFile(String name, byte dummy) {
        try {
            // Calling before FileStore is initialized throws a RuntimeException, which the outer
            // handler wraps.
            if (!FileStore.initialized) {
                throw new RuntimeException("");
            }
            File file = (File) FileStore.fileCache.get(name);
            if (null != file) {
                return file;
            }
            File newFile = new File(FileStore.directory, name);
            RandomAccessFile access = null;
            try {
                // The parent directory is never created here; when it is missing the call fails.
                if (!new File(newFile.getParent()).exists()) {
                    throw new RuntimeException("");
                }
                // Opening, rewriting a byte and closing verifies the file is writable
                access = new RandomAccessFile(newFile, "rw");
                // read() returns -1 for an empty file and write(-1) stores its low 8 bits, so a
                // new or empty file ends up holding the single byte 0xFF; a non-empty file gets
                // its first byte written back unchanged.
                int read = access.read();
                access.seek(0L);
                access.write(read);
                access.seek(0L);
                access.close();
                // Only a file that passed the check is cached.
                FileStore.fileCache.put(name, newFile);
                return newFile;
            } catch (Exception e) {
                // On any failure the file is closed if it was opened, errors from that close are
                // ignored, and a plain RuntimeException is thrown for the outer handler to wrap.
                try {
                    if (null != access) {
                        access.close();
                        Object released = null;
                    }
                } catch (Exception e1) {}
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ay.s(").append(')').toString());
        }
    }
}
