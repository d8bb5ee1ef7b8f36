package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

public class MapRenderer {

    /**
     * Drawing settings. The code reads baseX as the id of the region that gets edge shading, baseY
     * as the shade colour whose top byte is the blend weight, spanX as the solid border pixel
     * value, spanY as the id of the region whose area buffer is kept, offsetX as the corner square
     * size and offsetY as the border band width.
     */
    public static SequenceDefinition settings;
    /**
     * World tile origin of the loaded area. The tile arrays, the tileCache chunk indices (baseX >>
     * 6), the visibleGrid blocks (baseX / 8) and the marker positions are all stored relative to
     * it.
     */
    public static int baseX;
    public static int baseY;
    /**
     * Region whose area file is loaded and drawn. Its name selects the "area" file, and its
     * elevation value colours blank cells.
     */
    public static SceneLayer currentRegion;
    /**
     * zoomBase sets stepSize, the nominal on-screen cell size, and zoom sets the pixel size at
     * which chunks are rendered. Both are 64 * value / 2, so a value of 2.0 gives 64.
     */
    public static float zoomBase;
    public static float zoom;

    /**
     * Regions loaded by init, keyed by each region's index value. The find* and get* methods look
     * up or walk this table in its own order.
     */
    static EntryTable regionList = new EntryTable(16);
    /**
     * playerLocA and playerLocB are handed to LocDefinition.getTransformed when markers are
     * collected, so a transformed definition can supply a different map function id.
     */
    protected static RenderSource playerLocA;
    protected static ValueReader playerLocB;
    /**
     * Floor definitions looked up by smoothTileColors, using the 1-based ids from the tile mask
     * minus one.
     */
    static SpriteDrawer textureLoader;
    protected static boolean hasDefaults = true;
    /**
     * Recomputed on each region switch. When false, renderRegionBlock skips the visibility test
     * and all edge shading.
     */
    protected static boolean useShading = true;
    /**
     * Object definitions. mapSceneId selects a sprite for drawObjectModels, mapFunctionId selects
     * a marker for the collectors, and interactType selects the border colour in drawShadedTile.
     */
    protected static DefinitionLoader5 objectDefs;
    /**
     * Sprite sets looked up by an object's mapSceneId value in drawObjectModels.
     */
    protected static FileStore overlayDefs;
    protected static ResourceCache3 textureDefs;
    /**
     * Floor pages read by computeHeight. Its pageCount also sizes heightLookup.
     */
    static ConnectionPool levelData;
    /**
     * Archive holding the "details" region group and each region's "area" file.
     */
    protected static ComponentEnv archive;
    /**
     * Shape masks indexed by normalized shape type minus one and then by rotation. Each byte[] is
     * a mask whose rows are shadeLevel bytes long.
     */
    protected static byte[][][] tileFlags;
    /**
     * 0 means the next loadAreaData call starts a fresh read, including the header. Any other
     * value is the read position saved when a timed call stopped early.
     */
    protected static int areaLoadState = 0;
    /**
     * Screen rectangle that the clip area maps onto: viewX..viewMaxX across and viewY..viewMaxY
     * down. Because y is flipped, the clip's lowest row lands on viewMaxY.
     */
    protected static int viewX;
    protected static int viewY;
    protected static int viewMaxX;
    protected static int viewMaxY;
    /**
     * Clip rectangle in tiles relative to baseX and baseY, set by setViewBounds. Its width and
     * height divide the screen size to give the 16.16 scales, so neither may be zero.
     */
    protected static int clipMinX;
    protected static int clipMinY;
    protected static int clipMaxX;
    protected static int clipMaxY;
    /**
     * Map markers. The loc and collector methods append entries, and the transform methods fill in
     * screen positions and return this same list.
     */
    protected static NodeList dirtyLocs = new NodeList();
    /**
     * Parallel arrays. firsts[n] packs three fields (bits 28-29, bits 14-27 and bits 0-13) that
     * are passed to readAtDepth, and seconds[n] is the marker id.
     */
    protected static PairTable locList;
    /**
     * Opaque overlay colours from computeHeights, indexed by overlay id. Entry 0 is never written,
     * so overlay id 0 keeps colour 0.
     */
    static int[] heightLookup;
    /**
     * One flag per 8x8 block of tiles, set from the area file. A false flag marks a block that
     * renderRegionBlock draws shaded when shading is active.
     */
    static boolean[][] visibleGrid;
    /**
     * Scratch list of keys for cells whose cached sprite has the wrong size. It is cleared and
     * refilled on each drawMinimapCore call.
     */
    static ArrayList dirtyCells = new ArrayList<>();
    /**
     * Map width and height in tiles. Tile arrays are indexed x + y * tileSize, so tileSize is the
     * row length.
     */
    protected static int tileSize;
    protected static int tileRows;
    /**
     * Per-call pixel budget for re-rendering stale cells, equal to 512 * 512. Each rendered cell
     * costs cellSize squared.
     */
    static int maxCellWork = 262144;
    /**
     * Random value in -5..5: Math.random() * 11 truncates to 0..10 before 5 is subtracted. offsetY
     * below lies in -8..8 in the same way.
     */
    protected static int offsetX = (int) (Math.random() * 11.0) - 5;
    protected static int offsetY = (int) (Math.random() * 17.0) - 8;
    /**
     * Passed by drawShadedTile to blitMasked as the mask row length. While it is 0, shaped
     * overlays are drawn as plain fills.
     */
    protected static int shadeLevel;
    /**
     * Visibility of the eight neighbouring blocks, indexed by the edge* ids. renderRegionBlock
     * fills it just before each drawEdges call.
     */
    static boolean[] edgeActive = new boolean[8];
    /**
     * Per tile: null, an Integer for one object (its meta in tileObjectParams), or a DataPair
     * for several.
     */
    static Object[] tileObjects;
    /**
     * Extra floor layers 1..3 of each chunk, indexed [layer - 1][chunk x][chunk y] relative to
     * baseX >> 6 and baseY >> 6. Each map is created on first use and keyed ((x & 63) << 8) + (y &
     * 63).
     */
    static HashMap[][][] tileCache;
    /**
     * Reused square buffer for chunk and blank sprites. It is reallocated only when the size
     * changes and is refilled for every chunk.
     */
    static int[] pixelBuffer;
    /**
     * One-element scratch arrays that let a single Integer object use the array-based draw path.
     * Because they are shared, those calls must not overlap.
     */
    static int[] singleInt = new int[1];
    static byte[] singleByte = new byte[1];
    /**
     * 6x6 corner table read by shadeCorner and applyColorMask: 0 leaves a pixel unchanged, 1
     * blends it toward the shade colour, and 2 sets the solid border value. The corner size from
     * settings must not exceed 6, or reads run past the table.
     */
    static int[][] shapeMasks = {{2, 2, 0, 0, 0, 0}, {2, 2, 2, 0, 0, 0}, {1, 2, 2, 2, 0, 0}, {1, 1, 1, 2, 2, 0}, {1, 1, 1, 2, 2, 2}, {1, 1, 1, 1, 2, 2}};

    /**
     * Direction ids used as indices into edgeActive. renderRegionBlock confirms the layout: edgeA
     * is set from the block at y + 8 and edgeC from the block at x + 8, and clipMask holds the
     * WEST id.
     */
    static final int edgeA = VarManager.NORTH.getId((byte) 86);
    static final int edgeB = VarManager.NORTH_EAST.getId((byte) 20);
    static final int edgeC = VarManager.EAST.getId((byte) -2);
    static final int edgeD = VarManager.SOUTH_EAST.getId((byte) 57);
    static final int edgeE = VarManager.SOUTH.getId((byte) -57);
    static final int edgeF = VarManager.SOUTH_WEST.getId((byte) -57);
    static final int clipMask = VarManager.WEST.getId((byte) 23);
    static final int edgeH = VarManager.NORTH_WEST.getId((byte) -6);
    /**
     * Single-entry cache shared by all the blending loops: when a pixel equals lastColor,
     * lastBlend is reused. The cached result is valid only while the shade colour and weights
     * match the call that filled it.
     */
    static int lastColor = 0;
    static int lastBlend = 0;

    /**
     * Two caches of chunk sprites. sceneCache starts as the larger one and is the only one read or
     * written here.
     */
    protected static NodeCache largeSceneCache = new NodeCache(4096, 256);
    protected static NodeCache smallSceneCache = new NodeCache(4096, 1024);
    protected static NodeCache sceneCache = largeSceneCache;
    /**
     * Time allowed per timed loadAreaData call, in Clock.monotonicTime units.
     */
    static int loadBudget = 5;
    /**
     * Buffer being parsed. It is non-null only while a load is in progress.
     */
    static ByteBuffer2 activeArea = null;

    /**
     * Layer-0 floor ids. They serve as the mask for smoothTileColors and are set to null once
     * smoothing is done.
     */
    static byte[] tileHeights;
    /**
     * Layer-0 overlay ids, which renderRegionBlock uses as indices into heightLookup.
     */
    static byte[] tileOverlayIds;
    /**
     * Layer-0 packed shape byte: bits 0-5 hold the shape and bits 6-7 the rotation passed to
     * rotateQuarterTurns.
     */
    static byte[] tileShapes;
    /**
     * Meta byte of a tile's single object: bits 0-5 hold the type and bits 6-7 the rotation.
     */
    static byte[] tileObjectParams;
    /**
     * Smoothed floor colour stored in two parts: tileLightness holds the low 16 bits of the RGB
     * and tileLightnessBuf holds bits 16-23. renderRegionBlock recombines them.
     */
    static short[] tileLightness;
    static byte[] tileLightnessBuf;

    static final int CHUNK_SIZE = 64;
    /**
     * Area file buffer of the settings.spanY region, kept across loads and rewound.
     */
    static ByteBuffer2 cachedArea = null;
    /**
     * Lookup tables from the area header. readTile uses the first for layer-0 floor ids and the
     * second for overlay ids.
     */
    static int[] areaObjectIds;
    static int[] areaObjectIds2;

    static {
        new Date();
    }

    /**
     * Paints one tile's pixel rectangle and, when drawObjects is set, the line borders of its
     * objects. forceDraw is true for the base layer, where the fill always happens, and false for
     * extra layers, which are skipped when both colour and overlay are 0. With no overlay the
     * floor colour fills the rectangle; with a shaped overlay blitMasked draws floor and overlay
     * through the shape mask; otherwise the overlay colour fills the rectangle.
     */
    static void drawShadedTileLegacy(int[] pixels, int x0, int x1, int y0, int y1, int stride, boolean drawObjects, int colour, int overlayId, int packed, int[] objectIds, byte[] objectMeta, boolean forceDraw) {
        if (forceDraw || colour != 0 || overlayId > 0) {
            if (overlayId == 0) {
                // OR-ing in 0xff000000 forces full alpha, so a floor colour of 0 still paints when
                // forced.
                fillRectB(pixels, x0, x1, y0, y1, stride, colour | 0xff000000);
            } else {
                // Bits 0-5 of the packed byte are the shape and bits 6-7 its rotation. A shape of
                // 0 means the overlay covers the whole tile.
                int shape = packed & 0x3f;
                if (shape != 0 && shadeLevel != 0) {
                    // Mode 0 copies the two colours. Mode 1 alpha-blends them, so on extra layers
                    // a floor colour of 0 (alpha 0) keeps the lower layer's pixels, scaled by
                    // 255/256, around the overlay shape.
                    int blendMode = forceDraw ? 0 : 1;
                    // rotateQuarterTurns receives the rotation bits and the shape and yields the
                    // mask's second index. normalizeType's result must be at least 1, because
                    // shapeType - 1 is used as an index.
                    int rotation = ObjectSpawn.rotateQuarterTurns(packed >> 6 & 3, shape, 1959949315);
                    int shapeType = ScriptHelpers.normalizeType(shape, (byte) -52);
                    // The floor colour goes where the mask is 0, and the overlay's heightLookup
                    // colour goes where it is non-zero.
                    blitMasked(pixels, x0, x1, y0, y1, stride, colour, heightLookup[overlayId], tileFlags[shapeType - 1][rotation], shadeLevel, blendMode);
                } else {
                    int overlayColour = heightLookup[overlayId];
                    // Without forceDraw, an overlay whose colour is 0 is not drawn, so lower
                    // layers show through.
                    if (forceDraw || overlayColour != 0) {
                        fillRectB(pixels, x0, x1, y0, y1, stride, overlayColour | 0xff000000);
                    }
                }
            }
        }

        // Objects whose map scene value is -1 have no sprite and are drawn here as lines along the
        // tile's edges. Objects with a sprite are left to drawObjectModels.
        if (drawObjects && objectIds != null) {
            int width = x1 - x0 + 1;
            int height = y1 - y0 + 1;

            // objectMeta is paired with objectIds by index, so it must be at least as long.
            for (int j = 0; j < objectIds.length; ++j) {
                // The low six bits of the meta byte select the line style. Only four WidgetKind
                // codes produce lines; any other type draws nothing here.
                int type = objectMeta[j] & 0x3f;
                if (type == WidgetKind.NONE.code * -1615935183 || type == WidgetKind.ID_2.code * -1615935183 || type == WidgetKind.ID_3.code * -1615935183 || type == WidgetKind.ID_9.code * -1615935183) {
                    LocDefinition objectDef = objectDefs.loadDefinition(objectIds[j], -46090496);
                    if (objectDef.mapSceneId * -1352277513 == -1) {
                        // Default line colour. It is replaced by a second fixed value when the
                        // definition's interactType value is 1.
                        int borderColor = -3355444;
                        if (objectDef.interactType * -942469517 == 1) {
                            borderColor = -3407872;
                        }

                        // Rotations 0-3 choose the edge. For the NONE style, 0 is the left column,
                        // 1 the top row, 2 the right column and 3 the bottom row, because y1 is
                        // the top in this bottom-up buffer.
                        int borderRotation = objectMeta[j] >> 6 & 3;
                        if (type == WidgetKind.NONE.code * -1615935183) {
                            if (borderRotation == 0) {
                                fillRectRows(pixels, x0, y1, height, stride, borderColor);
                            } else if (borderRotation == 1) {
                                fillRectColumns(pixels, x0, y1, width, stride, borderColor);
                            } else if (borderRotation == 2) {
                                fillRectRows(pixels, x1, y1, height, stride, borderColor);
                            } else {
                                fillRectColumns(pixels, x0, y0, width, stride, borderColor);
                            }
                        } else if (type == WidgetKind.ID_2.code * -1615935183) {
                            // The ID_2 style draws a corner: a column filled with -1 plus a row in
                            // borderColor. By rotation it sits at the top-left, top-right,
                            // bottom-right or bottom-left.
                            if (borderRotation == 0) {
                                fillRectRows(pixels, x0, y1, height, stride, -1);
                                fillRectColumns(pixels, x0, y1, width, stride, borderColor);
                            } else if (borderRotation == 1) {
                                fillRectRows(pixels, x1, y1, height, stride, -1);
                                fillRectColumns(pixels, x0, y1, width, stride, borderColor);
                            } else if (borderRotation == 2) {
                                fillRectRows(pixels, x1, y1, height, stride, -1);
                                fillRectColumns(pixels, x0, y0, width, stride, borderColor);
                            } else {
                                fillRectRows(pixels, x0, y1, height, stride, -1);
                                fillRectColumns(pixels, x0, y0, width, stride, borderColor);
                            }
                        } else if (type == WidgetKind.ID_3.code * -1615935183) {
                            // The ID_3 style marks one pixel at a corner: top-left, top-right,
                            // bottom-right or bottom-left by rotation.
                            if (borderRotation == 0) {
                                fillRectColumns(pixels, x0, y1, 1, stride, borderColor);
                            } else if (borderRotation == 1) {
                                fillRectColumns(pixels, x1, y1, 1, stride, borderColor);
                            } else if (borderRotation == 2) {
                                fillRectColumns(pixels, x1, y0, 1, stride, borderColor);
                            } else {
                                fillRectColumns(pixels, x0, y0, 1, stride, borderColor);
                            }
                        } else if (type == WidgetKind.ID_9.code * -1615935183) {
                            // The ID_9 style draws a diagonal of height pixels. Rotations 1 and 3
                            // run from the top-left down to the right, and 0 and 2 run from the
                            // bottom-left up to the right. The loop uses height for both axes, so
                            // it expects a square rectangle.
                            if (borderRotation != 0 && borderRotation != 2) {
                                for (int l = 0; l < height; ++l) {
                                    fillRectColumns(pixels, x0 + l, y1 - l, 1, stride, borderColor);
                                }
                            } else {
                                for (int l = 0; l < height; ++l) {
                                    fillRectColumns(pixels, x0 + l, y0 + l, 1, stride, borderColor);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as drawEdgeSpan. Pixels within the settings.offsetY band of a visible neighbour's
     * side get the solid border value; flagA checks north, flagB east, flagC south and flagD west.
     * Every other pixel is blended toward the shade colour with weight r, the pixel keeping weight
     * inv.
     */
    static void applyShadeRows(int[] pixels, int x0, int x1, int y0, int y1, int stride, int r, int inv, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        // x runs over columns and y over rows. Pixel (x, y) sits at row stride - y - 1.
        for (int x = x0; x <= x1; x += 1) {
            int nearTop;
            if (flagB) {
                // The east and west bands depend only on x, so they are decided once per column.
                // The north and south bands are checked per pixel.
                nearTop = edgeActive[edgeC] && x1 - x < settings.offsetY * -1627202221 ? 1 : 0;
            } else {
                nearTop = 0;
            }
            int nearBottom;
            if (flagD) {
                nearBottom = edgeActive[clipMask] && x - x0 < settings.offsetY * -1627202221 ? 1 : 0;
            } else {
                nearBottom = 0;
            }
            for (int y = y0; y <= y1; y += 1) {
                // A column inside an east or west band is made solid from y0 to y1 without any
                // blending.
                if (nearTop != 0 || nearBottom != 0) {
                    pixels[(stride - y - 1) * stride + x] = settings.spanX * -518499479;
                } else {
                    int nearRight;
                    if (flagA) {
                        nearRight = edgeActive[edgeA] && y1 - y < settings.offsetY * -1627202221 ? 1 : 0;
                    } else {
                        nearRight = 0;
                    }
                    int nearLeft;
                    if (flagC) {
                        nearLeft = edgeActive[edgeE] && y - y0 < settings.offsetY * -1627202221 ? 1 : 0;
                    } else {
                        nearLeft = 0;
                    }
                    if (nearRight != 0 || nearLeft != 0) {
                        pixels[(stride - y - 1) * stride + x] = settings.spanX * -518499479;
                    } else {
                        int src = pixels[(stride - y - 1) * stride + x];
                        // Runs of equal pixels, common on flat floors, reuse the previous blend
                        // result.
                        if (src != lastColor) {
                            lastColor = src;
                            // Alpha blend done two channels at a time: red and blue share one
                            // multiply under 0xFF00FF, green has another, and the sum is shifted
                            // right 8. Example: shade red 255, pixel red 0, r 128 and inv 127 give
                            // (255 * 128) >> 8 = 127.
                            lastBlend = 0xFF000000 | (((settings.baseY * 80320187 & 0xFF00FF) * r + (src & 0xFF00FF) * inv) & 0xFF00FF00) + (((settings.baseY * 80320187 & 0xFF00) * r + (src & 0xFF00) * inv) & 0xFF0000) >> 8;
                        }
                        pixels[(stride - y - 1) * stride + x] = lastBlend;
                    }
                }
            }
        }

    }

    /**
     * Stores the loaders for later calls, then rebuilds regionList from the children of the
     * archive group named "details", one SceneLayer per child file keyed by its index value. When
     * the group has no child list, the table stays empty.
     */
    public static void init(ComponentEnv archive, ConnectionPool levelData, SpriteDrawer textureLoader, DefinitionLoader5 objectDefs, ResourceCache3 textureDefs, FileStore overlayDefs, RenderSource playerLocA, ValueReader playerLocB) {
        MapRenderer.archive = archive;
        MapRenderer.levelData = levelData;
        MapRenderer.textureLoader = textureLoader;
        MapRenderer.objectDefs = objectDefs;
        MapRenderer.textureDefs = textureDefs;
        MapRenderer.overlayDefs = overlayDefs;
        MapRenderer.playerLocA = playerLocA;
        MapRenderer.playerLocB = playerLocB;
        // Clearing first means a repeated init replaces the table instead of adding to it.
        MapRenderer.regionList.clear();
        // Group id of the "details" entry; getChildIndices then lists the files under it.
        final int groupId = MapRenderer.archive.indexOfName("details", (byte) 100);
        final int[] fileIds = MapRenderer.archive.getChildIndices(groupId, (byte) 18);
        if (fileIds != null) {
            for (int i = 0; i < fileIds.length; ++i) {
                // Each child file becomes a SceneLayer through AppletLoader.loadAnimation. Its
                // index value becomes the key that getRegion and selectRegion look up.
                final SceneLayer loadRegion = AppletLoader.loadAnimation(MapRenderer.archive, groupId, fileIds[i], (short) -8598);
                MapRenderer.regionList.addNode(loadRegion, loadRegion.index * -1015364241);
            }
        }

        SceneRegion2.applyToggles(true, false, -1789729706);
    }

    /**
     * Allocates every per-tile array for a map of tileSize by tileRows tiles, so both sizes must
     * be set first. Example: 1024 by 512 tiles gives 524288-entry tile arrays, a tileCache of 3 x
     * 16 x 8 chunk slots and a visibleGrid of 128 x 64 blocks.
     */
    static void allocateTileBuffers() {
        MapRenderer.tileHeights = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileOverlayIds = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileShapes = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileObjects = new Object[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileObjectParams = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileCache = new HashMap[3][MapRenderer.tileSize >> 6][MapRenderer.tileRows >> 6];
        // Has one extra slot because computeHeights stores page i at i + 1, leaving index 0 for
        // tiles with no overlay.
        MapRenderer.heightLookup = new int[MapRenderer.levelData.pageCount * -204587571 + 1];
        MapRenderer.visibleGrid = new boolean[MapRenderer.tileSize / 8][MapRenderer.tileRows / 8];
    }

    /**
     * Drops the tile arrays so they can be collected. pixelBuffer, sceneCache and the marker list
     * are left in place.
     */
    static void releaseTileBuffers() {
        MapRenderer.tileHeights = null;
        MapRenderer.tileLightnessBuf = null;
        MapRenderer.tileLightness = null;
        MapRenderer.tileOverlayIds = null;
        MapRenderer.tileShapes = null;
        MapRenderer.tileObjects = null;
        MapRenderer.tileObjectParams = null;
        MapRenderer.tileCache = (HashMap[][][]) null;
        MapRenderer.heightLookup = null;
        MapRenderer.visibleGrid = (boolean[][]) null;
    }

    /**
     * Looks up a region by id and makes it current. An unknown id, or the id of the current
     * region, leaves everything unchanged.
     */
    static void selectRegion(int regionId) {
        SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.findNode(regionId);

        if (sceneRegion != null && sceneRegion != MapRenderer.currentRegion) {
            MapRenderer.currentRegion = sceneRegion;

            // Shading is on only for the region whose id equals settings.baseX.
            MapRenderer.useShading = MapRenderer.currentRegion.index * -1015364241 == MapRenderer.settings.baseX * -1120777223;
        }
    }

    /**
     * Switches to the given region and reports whether a switch happened. It returns false for
     * null or for the region that is already current.
     */
    static boolean setCurrentRegion(SceneLayer scene) {
        if (scene != null && scene != MapRenderer.currentRegion) {
            MapRenderer.currentRegion = scene;

            MapRenderer.useShading = MapRenderer.currentRegion.index * -1015364241 == MapRenderer.settings.baseX * -1120777223;
            return true;
        }

        return false;
    }

    /**
     * Returns the first region, in regionList order, whose members flag is set and whose
     * hasRegionAtLevel test passes for the two arguments. Returns null when none does.
     */
    public static SceneLayer findRegionAt(int veryhighProbability, int subregionId) {
        for (SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.headNode(2126183931); sceneRegion != null; sceneRegion = (SceneLayer) MapRenderer.regionList.advance(1772062760)) {
            if (sceneRegion.members && sceneRegion.hasRegionAtLevel(veryhighProbability, subregionId, 1111558911)) {
                return sceneRegion;
            }
        }

        return null;
    }

    public static SceneLayer getRegion(int regionId) {
        return (SceneLayer) MapRenderer.regionList.findNode(regionId);
    }

    /**
     * Collects every region that passes the same members and hasRegionAtLevel test as
     * findRegionAt, in list order. The queue is empty, not null, when none match.
     */
    public static NodeQueue2 findRegionsAt(int veryhighProbability, int subregionId) {
        final NodeQueue2 argresults = new NodeQueue2();
        for (SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.headNode(1986145186); sceneRegion != null; sceneRegion = (SceneLayer) MapRenderer.regionList
                .advance(1842652398)) {
            if (sceneRegion.members && sceneRegion.hasRegionAtLevel(veryhighProbability, subregionId, 1383969595)) {
                argresults.insertLast(sceneRegion, (byte) 1);
            }
        }

        return argresults;
    }

    /**
     * Fills heightLookup[1..pageCount] with one colour per page. heightLookup must already have
     * pageCount + 1 entries from allocateTileBuffers.
     */
    static void computeHeights(final ZoneCache tracker, final int hueOffset, final int lightnessOffset) {
        for (int i = 0; i < MapRenderer.levelData.pageCount * -204587571; ++i) {
            // Page i is stored at i + 1.
            MapRenderer.heightLookup[i + 1] = computeHeight(tracker, i, hueOffset, lightnessOffset);
        }
    }

    /**
     * Returns an opaque colour for one page, or 0 when the page is missing or has neither colour
     * nor overlay. A non-negative colourIndex wins over the overlay, which wins over
     * baseColourIndex.
     */
    static int computeHeight(final ZoneCache tracker, final int index, final int hueOffset, final int lightnessOffset) {
        final LevelEntry cacheData = MapRenderer.levelData.fetchPage(index, -869277468);
        // A missing page gives 0, so a tile that uses it is drawn only when forced.
        if (cacheData == null) {
            return 0;
        }
        int overlayId = cacheData.overlayId * -1363388597;
        // An overlay whose entry has the visible flag counts as none, as in TerrainRenderer2.
        if (overlayId >= 0 && tracker.getLocAt(overlayId, -1747687538).visible) {
            overlayId = -1;
        }
        int result;
        // A non-negative colourIndex takes priority even when the page also has a visible overlay.
        if (cacheData.colourIndex * -1520113417 >= 0) {
            int colourIndex = cacheData.colourIndex * -1520113417;
            // The low seven bits are shifted by lightnessOffset and clamped to 0..127, bits 10-15
            // get hueOffset added with any carry past bit 15 dropped, and bits 7-9 are kept.
            // Example: 0x2A50 with hueOffset 0x400 and lightnessOffset 50 gives 0x2C00 + 0x200 +
            // 127 = 0x2E7F.
            int heightIndex = (colourIndex & 0x7F) + lightnessOffset;
            if (heightIndex < 0) {
                heightIndex = 0;
            } else if (heightIndex > 127) {
                heightIndex = 127;
            }
            // The adjusted value passes through scaleColour and mixColor. The low 16 bits of the
            // result index gammaPalette, and the alpha byte is forced to 255.
            result = 0xFF000000 | ColourUtils.gammaPalette[CachedArchive
                    .mixColor(SceneOps2.scaleColour((colourIndex + hueOffset & 0xFC00) + (colourIndex & 0x380) + heightIndex, 96, -1546602029), -1077431054) & 0xFFFF];
        } else if (overlayId >= 0) {
            // Overlay pages use the overlay entry's shortValue directly, with no hue or lightness
            // shift.
            result = 0xFF000000 | ColourUtils.gammaPalette[CachedArchive.mixColor(SceneOps2.scaleColour(tracker.getLocAt(overlayId, -1747687538).shortValue, 96, -1505153910), -229908977) & 0xFFFF];
        } else if (cacheData.baseColourIndex * -1262102141 == -1) {
            result = 0;
        } else {
            int colourIndex = cacheData.baseColourIndex * -1262102141;
            int heightIndex = (colourIndex & 0x7F) + lightnessOffset;
            if (heightIndex < 0) {
                heightIndex = 0;
            } else if (heightIndex > 127) {
                heightIndex = 127;
            }
            result = 0xFF000000 | ColourUtils.gammaPalette[CachedArchive
                    .mixColor(SceneOps2.scaleColour((colourIndex + hueOffset & 0xFC00) + (colourIndex & 0x380) + heightIndex, 96, -2139221623), 126568952) & 0xFFFF];
        }
        return result;
    }

    /**
     * Writes count pixels down one column, starting at (x, y) and moving toward lower y because
     * rows are stored bottom-up. Example: stride 64, x 3, y 10 and count 4 fill y 10, 9, 8 and 7
     * at x 3.
     */
    static void fillRectRows(int[] pixels, int x, int y, int count, int stride, int colour) {
        // Row stride - y - 1 holds y, so y 0 is the last row of the buffer.
        int start = x + (stride - y - 1) * stride;

        for (int k = 0; k < count; ++k) {
            pixels[start + k * stride] = colour;
        }

    }

    /**
     * Gives a cell outside the map a sprite of plain fill. One such sprite is kept under key -1
     * and rebuilt only when it is missing or has a different width; it is then stored again under
     * chunkKey, where drawMinimapCore looks for it.
     */
    static void drawBlankCell(Actor2 target, int x, int y, int size, int chunkKey) {
        // Key -1 holds the shared blank sprite.
        Sprite cell = (Sprite) sceneCache.getAndTouch(-1L);
        if (cell == null || cell.getScaledWidth() != size) {
            int fill;
            // The current region's elevation value supplies the fill RGB. A value of -1 falls back
            // to alpha 255 with zero RGB.
            if (currentRegion.elevation * 550434321 != -1) {
                fill = 0xFF000000 | currentRegion.elevation * 550434321;
            } else {
                fill = 0xFF000000;
            }

            if (pixelBuffer == null || pixelBuffer.length != size * size) {
                pixelBuffer = new int[size * size];
            }

            // Every pixel of the blank sprite gets the same value.
            Arrays.fill(pixelBuffer, fill);
            cell = target.createSprite(pixelBuffer, 0, size, size, size, true);
            sceneCache.put(cell, -1L);
        }

        // The same sprite object is registered under the cell's key, so getCellSize reports its
        // width for that cell.
        sceneCache.put(cell, chunkKey);
    }

    /**
     * Returns the width of the sprite cached under key, or -1 when none is cached. drawMinimapCore
     * compares this with the cell size it wants.
     */
    static int getCellSize(long key) {
        Sprite cell = (Sprite) sceneCache.getAndTouch(key);
        return cell != null ? cell.getScaledWidth() : -1;
    }

    // Averages floor colours over an 11x11 window around each tile.
    static void smoothTileColors(byte[] mask, byte[] outBytes, short[] outShorts, int hueShift, int lightnessShift) {
        // Per-row running sums over the columns x - 5 .. x + 5. count holds how many tiles in that
        // span have a floor.
        int[] sumHue = new int[MapRenderer.tileRows];
        int[] sumSat = new int[MapRenderer.tileRows];
        int[] sumLight = new int[MapRenderer.tileRows];
        int[] sumChroma = new int[MapRenderer.tileRows];
        int[] count = new int[MapRenderer.tileRows];

        // Starting at -5 lets the first columns enter the window before any output is written.
        // Each step adds column x + 5 and drops column x - 5, so every tile is added once and
        // removed once.
        for (int x = -5; x < MapRenderer.tileSize; x++) {
            int addX = x + 5;
            int removeX = x - 5;

            // Rows are independent at this stage; each keeps its own horizontal sum.
            for (int y = 0; y < MapRenderer.tileRows; y++) {
                if (addX < MapRenderer.tileSize) {
                    int maskValue = mask[addX + y * MapRenderer.tileSize] & 0xFF;
                    if (maskValue > 0) {
                        // Mask values are 1-based floor ids; 0 means no floor and adds nothing.
                        DefinitionDecoder3 textureDef = textureLoader.getOrLoad(maskValue - 1, -975737553);
                        sumHue[y] += textureDef.hue * -469001467;
                        sumSat[y] += textureDef.saturation * 982256343;
                        sumLight[y] += textureDef.lightness * -601967359;
                        sumChroma[y] += textureDef.chroma * -1679801793;
                        count[y]++;
                    }
                }

                // Subtracting the column that leaves the window keeps the sums exact without
                // rescanning the window.
                if (removeX >= 0) {
                    int maskValue = mask[removeX + y * MapRenderer.tileSize] & 0xFF;
                    if (maskValue > 0) {
                        DefinitionDecoder3 textureDef = textureLoader.getOrLoad(maskValue - 1, -661625450);
                        sumHue[y] -= textureDef.hue * -469001467;
                        sumSat[y] -= textureDef.saturation * 982256343;
                        sumLight[y] -= textureDef.lightness * -601967359;
                        sumChroma[y] -= textureDef.chroma * -1679801793;
                        count[y]--;
                    }
                }
            }

            // Output starts once x is inside the map. The per-row sums are then summed again over
            // rows y - 5 .. y + 5, giving an 11x11 box of at most 121 samples.
            if (x >= 0) {
                int hue = 0;
                int sat = 0;
                int light = 0;
                int chroma = 0;
                int samples = 0;

                // The same add-and-drop scheme now runs vertically over the per-row sums.
                for (int y = -5; y < MapRenderer.tileRows; y++) {
                    int addY = y + 5;
                    if (addY < MapRenderer.tileRows) {
                        hue += sumHue[addY];
                        sat += sumSat[addY];
                        light += sumLight[addY];
                        chroma += sumChroma[addY];
                        samples += count[addY];
                    }

                    int removeY = y - 5;
                    if (removeY >= 0) {
                        hue -= sumHue[removeY];
                        sat -= sumSat[removeY];
                        light -= sumLight[removeY];
                        chroma -= sumChroma[removeY];
                        samples -= count[removeY];
                    }

                    // When the box holds no floor at all, the outputs for that tile are left as
                    // they were. A tile with no floor of its own is cleared to 0 even when its
                    // neighbours have floors.
                    if (y >= 0 && samples > 0) {
                        if ((mask[x + y * MapRenderer.tileSize] & 0xFF) == 0) {
                            outBytes[x + y * MapRenderer.tileSize] = 0;
                            outShorts[x + y * MapRenderer.tileSize] = 0;
                            continue;
                        }

                        // Hue is the summed hue times 256 divided by the summed chroma, while
                        // saturation and lightness are plain means over samples. A total chroma of
                        // 0 gives packed 0.
                        int packed = chroma == 0 ? 0 : Placement.packColour(hue * 256 / chroma, sat / samples, light / samples, 568554144);

                        // Uses the same lightness clamp and masked hue shift as computeHeight, so
                        // floors and overlays shift alike.
                        int shaded = (packed & 127) + lightnessShift;
                        if (shaded < 0) {
                            shaded = 0;
                        } else if (shaded > 127) {
                            shaded = 127;
                        }

                        int colour = (packed + hueShift & 0xfc00) + (packed & 0x380) + shaded;
                        // As in computeHeight, the packed value passes through scaleColour and
                        // mixColor, and its low 16 bits index gammaPalette.
                        int rgb = ColourUtils.gammaPalette[CachedArchive.mixColor(SceneOps2.scaleColour(colour, 96, -99783775), -57720075) & 0xffff];

                        // The RGB is split: bits 16-23 go into outBytes and the low 16 bits into
                        // outShorts. They are joined again later as (byte & 255) << 16 | short &
                        // 0xFFFF.
                        outBytes[x + y * MapRenderer.tileSize] = (byte) (rgb >> 16 & 0xFF);
                        outShorts[x + y * MapRenderer.tileSize] = (short) (rgb & 0xFFFF);
                    }
                }
            }
        }
    }

    /**
     * Turns each locList entry that readAtDepth accepts into a marker. The packed fields are
     * unpacked, readAtDepth writes coordinates into coords, and coords[1] and coords[2] minus the
     * base give the marker's tile. Entries are appended; dirtyLocs is not cleared first.
     */
    static void buildVisibleGrid() {
        int[] coords = new int[3];

        for (int n = 0; n < MapRenderer.locList.count * 252960909; ++n) {
            // Example: firsts value (1 << 28) | (3200 << 14) | 3300 unpacks to 1, 3200 and 3300.
            if (MapRenderer.currentRegion
                    .readAtDepth(MapRenderer.locList.firsts[n] >> 28 & 3, MapRenderer.locList.firsts[n] >> 14 & 16383, MapRenderer.locList.firsts[n] & 16383, coords, (byte) -100)) {

                // The marker's id is seconds[n].
                TimedEntry timed = new TimedEntry(MapRenderer.locList.seconds[n]);
                // Subtracting the base makes the marker position index the local map, as the
                // transforms expect.
                timed.tileX = (coords[1] - MapRenderer.baseX) * 1876135539;
                timed.tileY = (coords[2] - MapRenderer.baseY) * -1117166329;
                MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
            }
        }

    }

    /**
     * Stores the clip rectangle relative to the base and the screen rectangle as given. The order
     * matters: (x, y) sets clipMinX and clipMaxY and (x2, y2) sets clipMaxX and clipMinY, so the
     * first pair is the top-left corner with y growing upward.
     */
    static void setViewBounds(int x, int y, int x2, int y2, int x3, int y3, int x4, int y4) {
        // Subtracting the base makes the clip rectangle comparable with tile indices and marker
        // positions.
        MapRenderer.clipMinX = x - MapRenderer.baseX;
        MapRenderer.clipMaxY = y - MapRenderer.baseY;
        MapRenderer.clipMaxX = x2 - MapRenderer.baseX;
        MapRenderer.clipMinY = y2 - MapRenderer.baseY;
        MapRenderer.viewX = x3;
        MapRenderer.viewY = y3;
        MapRenderer.viewMaxX = x4;
        MapRenderer.viewMaxY = y4;
    }

    /**
     * Returns the pixel size of a 64-tile chunk at the current zoom, truncated. Zoom 3.0 gives 96
     * and 1.5 gives 48.
     */
    static int getViewRadius() {
        return (int) (64.0F * MapRenderer.zoom / 2.0F);
    }

    /**
     * Behaves exactly like selectRegion.
     */
    static void selectRegionById(int regionId) {
        SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.findNode(regionId);

        if (sceneRegion != null && sceneRegion != MapRenderer.currentRegion) {
            MapRenderer.currentRegion = sceneRegion;

            MapRenderer.useShading = MapRenderer.currentRegion.index * -1015364241 == MapRenderer.settings.baseX * -1120777223;
        }
    }

    /**
     * Recomputes screenX and screenY for every marker using the given 16.16 scales and offsets,
     * then returns the marker list itself.
     */
    static NodeList transformSprites(Actor2 target, int scaleX, int scaleY, int offX, int offY) {
        for (TimedEntry timed = (TimedEntry) MapRenderer.dirtyLocs.firstEntry(-979990886); timed != null; timed = (TimedEntry) MapRenderer.dirtyLocs.nextCursor(-2071004569)) {
            transformSprite(target, timed, scaleX, scaleY, offX, offY);
        }

        return MapRenderer.dirtyLocs;
    }

    /**
     * Draws a marker's polygon. item.vertexPairs are tile offsets from the marker, mapped linearly from
     * the clip rectangle to the screen with y flipped. The polygon is filled, then outlined. An
     * item without points draws nothing.
     */
    static void drawSprite(Actor2 target, TimedEntry timedEntry, ItemDef item) {
        // The points array is filled from vertexPairs, two ints per vertex, and converted to
        // screen space in place.
        if (item.vertexPairs != null) {
            int[] points = new int[item.vertexPairs.length];

            for (int n = 0; n < points.length / 2; ++n) {
                // vertexPairs hold offsets that are added to the marker's tile position before
                // mapping.
                int px = item.vertexPairs[n * 2] + (timedEntry.tileX * 34522811);
                int py = item.vertexPairs[n * 2 + 1] + (timedEntry.tileY * 157743287);

                // Linear map from clip to screen. Example: clip x 0..64 onto screen 0..256 puts
                // tile 16 at 64, and y 16 over the same ranges lands at 256 - 64 = 192.
                points[n * 2] = MapRenderer.viewX
                        + (MapRenderer.viewMaxX - MapRenderer.viewX) * (px - MapRenderer.clipMinX) / (MapRenderer.clipMaxX - MapRenderer.clipMinX);
                points[n * 2 + 1] = MapRenderer.viewMaxY - (MapRenderer.viewMaxY - MapRenderer.viewY) * (py - MapRenderer.clipMinY)
                        / (MapRenderer.clipMaxY - MapRenderer.clipMinY);
            }

            // The fill is drawn first, so the outline that follows lands on top of it.
            SpanSweeper.renderSolid(target, points, item.ambient * -240220917);

            // A positive ambientLight value selects drawLineStyled with three item values.
            // Otherwise plain drawLineChecked lines are used.
            if (item.ambientLight * 1909620581 > 0) {
                int x1;
                int y1;
                int x2;
                int y2;

                // Edge n joins vertex n to vertex n + 1 and takes its texture from
                // textureIds[flags[n] & 255], so flags needs one entry per vertex.
                for (int n = 0; n < points.length / 2 - 1; ++n) {
                    x1 = points[n * 2];
                    y1 = points[n * 2 + 1];
                    x2 = points[(n + 1) * 2];
                    y2 = points[(n + 1) * 2 + 1];

                    // Endpoints are swapped so drawLineStyled receives the leftmost point first,
                    // or the lower y first on a vertical edge.
                    if (x2 < x1) {
                        x1 = x2;
                        y1 = y2;
                        x2 = points[n * 2];
                        y2 = points[n * 2 + 1];
                    } else if (x2 == x1 && y2 < y1) {
                        x1 = x2;
                        y1 = y2;
                        x2 = points[n * 2];
                        y2 = points[n * 2 + 1];
                    }

                    // The edge's texture is textureIds indexed by flags[n] read as an unsigned
                    // byte.
                    target.drawLineStyled(x1, y1, x2, y2, item.textureIds[item.flags[n] & 255], 1, item.ambientLight * 1909620581, item.contrastLight * 292303409, item.shadowLight * -882046629);
                }

                // last joint
                x1 = points[points.length - 2];
                // The closing edge joins the last vertex back to the first and uses the last flags
                // entry.
                y1 = points[points.length - 1];
                x2 = points[0];
                y2 = points[1];
                if (x2 < x1) {
                    x1 = x2;
                    y1 = y2;
                    x2 = points[points.length - 2];
                    y2 = points[points.length - 1];
                } else if (x2 == x1 && y2 < y1) {
                    x1 = x2;
                    y1 = y2;
                    x2 = points[points.length - 2];
                    y2 = points[points.length - 1];
                }

                target.drawLineStyled(x1, y1, x2, y2, item.textureIds[item.flags[item.flags.length - 1] & 255], 1, item.ambientLight * 1909620581, item.contrastLight * 292303409, item.shadowLight * -882046629);
            } else {
                // Unstyled lines are drawn in vertex order, without sorting the endpoints.
                for (int n = 0; n < points.length / 2 - 1; ++n) {
                    target.drawLineChecked(points[n << 1], points[(n << 1) + 1], points[(n + 1 << 1)], points[(n + 1 << 1) + 1], item.textureIds[item.flags[n] & 255], 720414764);
                }

                target.drawLineChecked(points[points.length - 2], points[points.length - 1], points[0], points[1],
                        item.textureIds[item.flags[item.flags.length - 1] & 255], 1107728246);
            }
        }

    }

    /**
     * Parses one tile record. Layer 0 is stored into the flat tile arrays and layers 1-3 into
     * tileCache maps. The first byte decides the form: with bit 0 clear the tile is a single floor
     * or overlay taken from a lookup table; with bit 0 set it carries 1-4 layers, each with
     * optional overlay and shape bytes and an optional object list. The heightLookup parameter
     * hides the static field of the same name.
     */
    static void readTile(Actor2 canvas, ByteBuffer2 packet, int chunkX, int chunkY, int localX, int localY, int[] colourLookup, int[] heightLookup) {

        // One flag byte per tile is always read; what follows depends on it.
        int flags = packet.readUnsignedByte((byte) -21);
        // Simple form: bits 2-7 index a table, and bit 1 selects which table. Example: flags 0x0C
        // has bit 1 clear and index 3, so colourLookup[3] becomes the floor id.
        if ((flags & 1) == 0) {
            // Bit 1 clear stores the table value as a layer-0 floor id; bit 1 set stores it as an
            // overlay id.
            boolean useHeightLookup = (flags & 2) == 0;
            int paletteIndex = flags >> 2 & 63;

            // Index 62 stores nothing and reads no further bytes, leaving the tile as it was.
            // Example: flags 0xF8.
            if (paletteIndex == 62) {
                return;
            }

            int colour;
            // Index 63 means the value follows in the stream instead of coming from a table.
            if (paletteIndex == 63) {
                colour = packet.readUnsignedByte((byte) -84);
            } else if (useHeightLookup) {
                colour = colourLookup[paletteIndex];
            } else {
                colour = heightLookup[paletteIndex];
            }

            if (useHeightLookup) {
                // A plain floor clears the overlay, so an earlier overlay on this tile is removed.
                MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = (byte) colour;
                MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = 0;
            } else {
                MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = (byte) colour;
                MapRenderer.tileShapes[localX + localY * MapRenderer.tileSize] = 0;
                MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = packet.readByte(953233557);
            }
        } else {
            // Bits 1-2 give 1 to 4 layers, bit 3 adds overlay and shape bytes to each layer, and
            // bit 4 adds an object count.
            int layerCount = (flags >> 1 & 3) + 1;
            boolean hasExtraData = (flags & 8) != 0;
            boolean hasObjectData = (flags & 16) != 0;

            // Layer 0 writes the flat arrays; layers 1-3 become SpriteFrame entries.
            for (int layer = 0; layer < layerCount; ++layer) {
                // Each layer starts with its floor id byte.
                int value3 = packet.readUnsignedByte((byte) -10);
                int value1 = 0;
                int value2 = 0;
                if (hasExtraData) {
                    value1 = packet.readUnsignedByte((byte) -7);
                    value2 = packet.readUnsignedByte((byte) -13);
                }

                int objectCount = 0;
                if (hasObjectData) {
                    objectCount = packet.readUnsignedByte((byte) 27);
                }

                if (layer == 0) {
                    MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = (byte) value3;
                    MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = (byte) value1;
                    MapRenderer.tileShapes[localX + localY * MapRenderer.tileSize] = (byte) value2;
                    // A single object is stored as an Integer, with its meta byte in
                    // tileObjectParams. Two or more go into a DataPair that carries its own
                    // meta. With no objects, tileObjects keeps its earlier entry.
                    if (objectCount == 1) {
                        // Each object is an id read by readSmartOrMinusOne followed by its meta
                        // byte, in that order.
                        MapRenderer.tileObjects[localX + localY * MapRenderer.tileSize] = new Integer(packet.readSmartOrMinusOne((byte) 3));
                        MapRenderer.tileObjectParams[localX + localY * MapRenderer.tileSize] = packet.readByte(-1848332987);
                    } else if (objectCount > 1) {
                        int[] ids = new int[objectCount];
                        byte[] meta = new byte[objectCount];

                        for (int obj = 0; obj < objectCount; ++obj) {
                            ids[obj] = packet.readSmartOrMinusOne((byte) 3);
                            meta[obj] = packet.readByte(738269804);
                        }

                        MapRenderer.tileObjects[localX + localY * MapRenderer.tileSize] = new DataPair(ids, meta);
                    }
                } else {
                    // Extra layers keep their object list inside the frame; the list is null when
                    // the layer has no objects.
                    int[] objectIdsTmp = null;
                    byte[] objectMetaTmp = null;
                    if (objectCount > 0) {
                        objectIdsTmp = new int[objectCount];
                        objectMetaTmp = new byte[objectCount];

                        for (int obj = 0; obj < objectCount; ++obj) {
                            objectIdsTmp[obj] = packet.readSmartOrMinusOne((byte) 3);
                            objectMetaTmp[obj] = packet.readByte(1839704566);
                        }
                    }

                    // Chunk index relative to the base: the chunk number minus baseX >> 6. Layer 1
                    // goes to tileCache[0], so the maximum of four layers fills the three maps
                    // exactly.
                    if (MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)] == null) {
                        MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)] = new HashMap<>();
                    }

                    // Key built from the tile's position in its chunk: local (5, 70) gives (5 <<
                    // 8) + 6 = 1286. A later record for the same tile and layer replaces the
                    // earlier one.
                    int id = ((localX & 63) << 8) + (localY & 63);
                    SpriteFrame frame = new SpriteFrame(localX & 63, localY & 63, value3, value1, value2, objectIdsTmp, objectMetaTmp);
                    MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)].put(id, frame);
                }
            }
        }

    }

    /**
     * Draws the sprites of the objects stored on one layer-0 tile. index selects the tileObjects
     * entry, localX and localY locate only a single object's meta byte, and chunkX and chunkY are
     * the tile's position within the chunk being drawn, -1 for a neighbouring chunk.
     */
    static void drawObjectAt(Actor2 canvas, int[] pixels, int width, int chunkX, int chunkY, int localX, int localY, int index) {
        // tileObjects holds null, an Integer or a DataPair for each tile.
        Object object = MapRenderer.tileObjects[index];
        if (object != null) {
            if (object instanceof DataPair) {
                DataPair objects = (DataPair) object;
                if (objects != null) {
                    MapRenderer.drawObjectModels(canvas, pixels, width, chunkX, chunkY, objects.ints, objects.bytes);
                }
            } else {
                Integer object2 = (Integer) object;
                // A single object is wrapped in the shared one-element arrays so drawObjectModels
                // can treat it as a list.
                MapRenderer.singleInt[0] = object2;
                MapRenderer.singleByte[0] = MapRenderer.tileObjectParams[localX + localY * MapRenderer.tileSize];
                MapRenderer.drawObjectModels(canvas, pixels, width, chunkX, chunkY, MapRenderer.singleInt, MapRenderer.singleByte);
            }
        }
    }

    /**
     * Copies each object's map-scene sprite into a width x width buffer, anchored on tile (x, y)
     * of a 64-tile chunk. Objects without a map scene are skipped, and pixels with alpha 0 are not
     * copied.
     */
    static void drawObjectModels(Actor2 canvas, int[] pixels, int width, int x, int y, int[] ids, byte[] metas) {
        if (ids == null) {
            return;
        }
        // ids and metas are paired by index.
        for (int n = 0; n < ids.length; ++n) {
            LocDefinition def = MapRenderer.objectDefs.loadDefinition(ids[n], 1145511908);
            int sceneId = def.mapSceneId * -1352277513;
            if (sceneId != -1) {
                SpriteCache scene = MapRenderer.overlayDefs.getOrLoadIndexed(sceneId, (byte) -46);
                // Rotatable objects use meta bits 6-7 as the rotation, others use 0. Mirroring
                // follows def.mirrored only when the definition is mirrorable.
                Sprite sprite = scene.getSprite(canvas, def.rotatable ? metas[n] >> 6 & 3 : 0, def.mirrorable ? def.mirrored : false, (byte) 25);
                int[] spritePixels = scene.getPixels(canvas, def.rotatable ? metas[n] >> 6 & 3 : 0, def.mirrorable ? def.mirrored : false);
                // A null sprite skips the object.
                if (sprite != null) {
                    int spriteWidth = sprite.getWidth();
                    int spriteHeight = sprite.getHeight();
                    // The default size is a quarter of the sprite scaled by width / 64. Example:
                    // width 256 and a 16-pixel sprite give (256 * 16 / 64) >> 2 = 16 pixels.
                    int drawWidth = width * spriteWidth / 64 >> 2;
                    int drawHeight = width * spriteHeight / 64 >> 2;
                    // Scene sprites marked transparent are stretched to the object's footprint in
                    // tiles instead, with the sizes swapped when meta bit 6 is set. Example: sizeX
                    // 2 at width 256 gives 8 pixels.
                    if (scene.transparent) {
                        int sizeX = def.sizeX * 506031617;
                        int sizeY = def.sizeY * -691632821;
                        if ((metas[n] >> 6 & 1) == 1) {
                            int swap = sizeX;
                            sizeX = sizeY;
                            sizeY = swap;
                        }
                        drawWidth = sizeX * width / 64;
                        drawHeight = sizeY * width / 64;
                    }
                    // A zero size would divide by zero in the sampling below, so such objects are
                    // skipped.
                    if (drawWidth != 0 && drawHeight != 0) {
                        int startX = x * width / 64;
                        // In this buffer row 0 is the top, so tile y is flipped. The sprite ends
                        // at row (64 - y) * width / 64 and extends upward from there.
                        int startY = (64 - y) * width / 64 - drawHeight + 1;
                        // Columns left of the buffer are skipped and the loop stops at the right
                        // edge; rows are handled the same way. This clips sprites that start in a
                        // neighbouring tile or chunk.
                        for (int dx = 0; dx < drawWidth; dx++) {
                            int px = dx + startX;
                            if (px >= 0) {
                                if (px >= width) {
                                    break;
                                }
                                for (int dy = 0; dy < drawHeight; dy++) {
                                    int py = dy + startY;
                                    if (py >= 0) {
                                        if (py >= width) {
                                            break;
                                        }
                                        // Nearest-neighbour sampling: destination (dx, dy) reads
                                        // source column dx * spriteWidth / drawWidth and source
                                        // row dy * spriteHeight / drawHeight.
                                        int argb = spritePixels[dx * spriteWidth / drawWidth + spriteWidth * (dy * spriteHeight / drawHeight)];
                                        // Pixels with alpha 0 are skipped so the floor shows
                                        // through.
                                        if ((argb >> 24 & 0xff) != 0) {
                                            pixels[px + width * py] = argb;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds 16.16 scales that map the clip rectangle onto the screen rectangle, then repositions
     * every marker. Example: 256 pixels over 64 tiles gives (256 << 16) / 64 = 262144, a scale of
     * 4.0. Clip width and height must not be 0.
     */
    static NodeList transformAll(Actor2 by) {
        int w = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int h = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        return transformRegion(by, (MapRenderer.viewMaxX - MapRenderer.viewX << 16) / w, (MapRenderer.viewMaxY - MapRenderer.viewY << 16) / h, 0, 0);
    }

    /**
     * Runs the same loop as transformSprites.
     */
    static NodeList transformRegion(Actor2 target, int scaleX, int scaleY, int offX, int offY) {
        for (TimedEntry timed = (TimedEntry) MapRenderer.dirtyLocs.firstEntry(35600030); timed != null; timed = (TimedEntry) MapRenderer.dirtyLocs.nextCursor(-264032884)) {
            transformSprite(target, timed, scaleX, scaleY, offX, offY);
        }

        return MapRenderer.dirtyLocs;
    }

    /**
     * Uses 16.16 fixed point: screen x is viewX plus (offX + scaleX * (tile x - clipMinX)) >> 16,
     * and screen y is measured up from viewMaxY. Example: scale 4.0, tile x 20 and clipMinX 4 put
     * the marker 64 pixels right of viewX.
     */
    static void transformSprite(Actor2 by, TimedEntry timed, int scaleX, int scaleY, int offX, int offY) {
        timed.screenX = (MapRenderer.viewX + (offX + scaleX * ((timed.tileX * 34522811) - MapRenderer.clipMinX) >> 16)) * 1302085633;
        timed.screenY = (MapRenderer.viewMaxY - (offY + scaleY * ((timed.tileY * 157743287) - MapRenderer.clipMinY) >> 16)) * 1345433297;
    }

    /**
     * True when the 8x8 block containing tile (x, y) is marked visible. Tiles outside visibleGrid,
     * including negative ones, count as hidden. Example: (17, 9) reads block (2, 1).
     */
    static boolean isVisibleTile(int x, int y) {
        int tx = x >> 3;
        // Shifting right by 3 turns a tile coordinate into its 8-tile block. Negative tiles give
        // negative blocks, which fail the bounds test.
        int ty = y >> 3;
        return tx >= 0 && ty >= 0 && tx < MapRenderer.visibleGrid.length && ty < MapRenderer.visibleGrid[tx].length && MapRenderer.visibleGrid[tx][ty];
    }

    /**
     * Same test as isVisibleTile; renderRegionBlock uses this copy.
     */
    static boolean isVisibleTileB(int x, int y) {
        int tx = x >> 3;
        int ty = y >> 3;
        return tx >= 0 && ty >= 0 && tx < MapRenderer.visibleGrid.length && ty < MapRenderer.visibleGrid[tx].length && MapRenderer.visibleGrid[tx][ty];
    }

    /**
     * Same body as drawMinimapCore.
     */
    static void drawMinimapBlock(Actor2 target, boolean flagA, boolean flagB, int scaleX, int scaleY, int offX, int offY, boolean flagC, boolean flagD) {
        int viewWidth = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int viewHeight = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        if (MapRenderer.clipMaxX < MapRenderer.tileSize) {
            ++viewWidth;
        }

        if (MapRenderer.clipMaxY < MapRenderer.tileRows) {
            ++viewHeight;
        }

        int startCellX = MapRenderer.clipMinX / 64;
        int startCellY = MapRenderer.clipMinY / 64;
        int endCellX = (MapRenderer.clipMinX + viewWidth) / 64;
        int endCellY = (MapRenderer.clipMinY + viewHeight) / 64;

        int cellSize;
        int stepSize;
        if (flagD) {
            cellSize = (MapRenderer.viewMaxX - MapRenderer.viewX) / ((MapRenderer.clipMaxX - MapRenderer.clipMinX) / 64);
            stepSize = cellSize;
        } else {
            cellSize = getViewRadiusB();
            stepSize = (int) Math.ceil(64.0F * MapRenderer.zoomBase / 2.0F);
        }

        MapRenderer.dirtyCells.clear();
        int workDone = 0;
        int effortPerCell = cellSize * cellSize;

        int cellId;
        int currentSize;
        int cellX;
        int cellY;
        for (cellX = startCellX; cellX <= endCellX; ++cellX) {
            for (cellY = startCellY; cellY <= endCellY; ++cellY) {
                cellId = (cellX << 16) + cellY;
                currentSize = getCellSize(cellId);
                if (currentSize != cellSize) {
                    if (cellX >= 0 && cellX * 64 < MapRenderer.tileSize && cellY >= 0 && cellY * 64 < MapRenderer.tileRows) {
                        if (currentSize == -1) {
                            renderBlock(cellX, cellY, cellSize, cellId, flagA, flagB, flagC, target);
                            workDone += effortPerCell;
                        } else {
                            MapRenderer.dirtyCells.add(Integer.valueOf(cellId));
                        }
                    } else {
                        drawBlankCell(target, cellX, cellY, cellSize, cellId);
                    }
                }
            }
        }

        if (!MapRenderer.dirtyCells.isEmpty() && workDone < MapRenderer.maxCellWork) {
            Iterator iterator = MapRenderer.dirtyCells.iterator();

            while (workDone < MapRenderer.maxCellWork && iterator.hasNext()) {
                cellId = (Integer) iterator.next();
                cellX = cellId >> 16 & '\uffff';
                cellY = cellId & '\uffff';
                renderBlock(cellX, cellY, cellSize, cellId, flagA, flagB, flagC, target);
                workDone += effortPerCell;
            }
        }

        for (cellX = startCellX; cellX <= endCellX; ++cellX) {
            int worldX = cellX * 64 - MapRenderer.clipMinX;
            int screenX1 = (scaleX * worldX + offX >> 16) + MapRenderer.viewX;
            int screenX2 = (scaleX * (worldX + 64) + offX >> 16) + MapRenderer.viewX;
            int pixelW = screenX1 + stepSize != screenX2 ? screenX2 - screenX1 : stepSize;

            for (cellY = startCellY; cellY <= endCellY; ++cellY) {
                int worldY = cellY * 64 - MapRenderer.clipMinY;
                cellId = (cellX << 16) + cellY;
                currentSize = stepSize;
                int screenY1 = MapRenderer.viewMaxY - (scaleY * worldY + offY >> 16);
                int screenY2 = MapRenderer.viewMaxY - (scaleY * (worldY + 64) + offY >> 16);
                if (screenY1 - stepSize != screenY2) {
                    currentSize = screenY1 - screenY2;
                }

                int topY = screenY1 - currentSize;
                Sprite cell = (Sprite) MapRenderer.sceneCache.getAndTouch(cellId);
                if (cell == null) {
                    throw new RuntimeException();
                }

                if (cell.getScaledWidth() == pixelW && cell.getScaledHeight() == currentSize) {
                    cell.draw(screenX1, topY);
                } else {
                    cell.drawScaled(screenX1, topY, pixelW, currentSize);
                }
            }
        }

    }

    /**
     * Applies the same corner pass as shadeCorner, with explicit weights a and b. The corner
     * square starts at (x, y), and flags selects the mirroring.
     */
    static void applyColorMask(int[] mask, int x, int y, int size, int a, int b, int flags) {
        for (int maskX = 0; maskX < MapRenderer.settings.offsetX * -564319643; ++maskX) {
            int srcX = maskX;
            // edgeB and edgeD mirror the table across x, edgeD and edgeF mirror it across y, and
            // any other value uses it as stored.
            if (flags == MapRenderer.edgeB || flags == MapRenderer.edgeD) {
                srcX = MapRenderer.settings.offsetX * -564319643 - maskX - 1;
            }

            for (int maskY = 0; maskY < MapRenderer.settings.offsetX * -564319643; ++maskY) {
                int srcY = maskY;
                if (flags == MapRenderer.edgeD || flags == MapRenderer.edgeF) {
                    srcY = MapRenderer.settings.offsetX * -564319643 - maskY - 1;
                }

                int maskValue = MapRenderer.shapeMasks[srcX][srcY];
                if (maskValue != 0) {
                    if (maskValue == 1) {
                        // Mask column maskX and row maskY map to pixel (x + maskX, y + maskY) in
                        // the bottom-up buffer.
                        int srcPixel = mask[(size - y - maskY - 1) * size + x + maskX];
                        if (srcPixel != MapRenderer.lastColor) {
                            MapRenderer.lastColor = srcPixel;
                            MapRenderer.lastBlend = 0xFF000000 | (((MapRenderer.settings.baseY * 80320187 & 0xFF00FF) * a + (srcPixel & 0xFF00FF) * b)
                                    & 0xFF00FF00) + (((MapRenderer.settings.baseY * 80320187 & 0xFF00) * a + (srcPixel & 0xFF00) * b) & 0xFF0000) >> 8;
                        }

                        mask[(size - y - maskY - 1) * size + x + maskX] = MapRenderer.lastBlend;
                    } else if (maskValue == 2) {
                        mask[(size - y - maskY - 1) * size + x + maskX] = MapRenderer.settings.spanX * -518499479;
                    }
                }
            }
        }

    }

    // Shades a hidden 8x8 block, drawing borders and rounded corners toward visible neighbours.
    static void drawEdges(int[] pixels, int x0, int x1, int y0, int y1, int stride) {
        // The blend weight comes from the top byte of the shade colour, and the pixel keeps 255
        // minus that.
        int r = MapRenderer.settings.baseY * 80320187 >> 24 & 255;
        int a = 255 - r;
        // The corner path runs only when a north or south neighbour is visible together with an
        // east or west one. Otherwise one edge span covers the whole block.
        if (MapRenderer.edgeActive[MapRenderer.edgeA] && (MapRenderer.edgeActive[MapRenderer.edgeC] || MapRenderer.edgeActive[MapRenderer.clipMask])
                || MapRenderer.edgeActive[MapRenderer.edgeE] && (MapRenderer.edgeActive[MapRenderer.edgeC] || MapRenderer.edgeActive[MapRenderer.clipMask])) {
            // North-east corner: when both sides are visible, the rounded mask is applied.
            // Otherwise a plain span with north and east bands is drawn, plus a three-pixel notch
            // when the diagonal block is visible.
            if (MapRenderer.edgeActive[MapRenderer.edgeA] && MapRenderer.edgeActive[MapRenderer.edgeC]) {
                // The corner square starts offsetX pixels in from x1 and y1, so it ends exactly at
                // the block's top-right pixel.
                MapRenderer.shadeCorner(pixels, x1 - MapRenderer.settings.offsetX * -564319643 + 1, y1 - MapRenderer.settings.offsetX * -564319643 + 1, stride, r, a,
                        MapRenderer.edgeB);
            } else {
                MapRenderer.drawEdgeSpan(pixels, x1 - MapRenderer.settings.offsetX * -564319643 + 1, x1, y1 - MapRenderer.settings.offsetX * -564319643 + 1, y1, stride,
                        r, a, true, true, false, false);
                if (MapRenderer.edgeActive[MapRenderer.edgeB]) {
                    // The corner pixel and its neighbours below and to the left become solid,
                    // notching the corner toward the diagonal block.
                    pixels[(stride - y1 - 1) * stride + x1] = MapRenderer.settings.spanX * -518499479;
                    pixels[(stride - y1) * stride + x1] = MapRenderer.settings.spanX * -518499479;
                    pixels[(stride - y1 - 1) * stride + x1 - 1] = MapRenderer.settings.spanX * -518499479;
                }
            }

            // South-east corner, handled the same way with the south and east bands.
            if (MapRenderer.edgeActive[MapRenderer.edgeE] && MapRenderer.edgeActive[MapRenderer.edgeC]) {
                MapRenderer.shadeCorner(pixels, x1 - MapRenderer.settings.offsetX * -564319643 + 1, y0, stride, r, a, MapRenderer.edgeD);
            } else {
                MapRenderer.drawEdgeSpan(pixels, x1 - MapRenderer.settings.offsetX * -564319643 + 1, x1, y0, y0 + MapRenderer.settings.offsetX * -564319643 - 1,
                        stride, r, a, false, true, true, false);
                if (MapRenderer.edgeActive[MapRenderer.edgeD]) {
                    // South-east notch: the corner pixel plus the pixels above it and to its left.
                    pixels[(stride - y0 - 1) * stride + x1] = MapRenderer.settings.spanX * -518499479;
                    pixels[(stride - y0 - 2) * stride + x1] = MapRenderer.settings.spanX * -518499479;
                    pixels[(stride - y0 - 1) * stride + x1 - 1] = MapRenderer.settings.spanX * -518499479;
                }
            }

            // South-west corner, with the south and west bands.
            if (MapRenderer.edgeActive[MapRenderer.edgeE] && MapRenderer.edgeActive[MapRenderer.clipMask]) {
                MapRenderer.shadeCorner(pixels, x0, y0, stride, r, a, MapRenderer.edgeF);
            } else {
                MapRenderer.drawEdgeSpan(pixels, x0, x0 + MapRenderer.settings.offsetX * -564319643 - 1, y0, y0 + MapRenderer.settings.offsetX * -564319643 - 1,
                        stride, r, a, false, false, true, true);
                if (MapRenderer.edgeActive[MapRenderer.edgeF]) {
                    // South-west notch: the corner pixel plus the pixels above it and to its
                    // right.
                    pixels[(stride - y0 - 1) * stride + x0] = MapRenderer.settings.spanX * -518499479;
                    pixels[(stride - y0 - 2) * stride + x0] = MapRenderer.settings.spanX * -518499479;
                    pixels[(stride - y0 - 1) * stride + x0 + 1] = MapRenderer.settings.spanX * -518499479;
                }
            }

            // North-west corner, with the north and west bands.
            if (MapRenderer.edgeActive[MapRenderer.edgeA] && MapRenderer.edgeActive[MapRenderer.clipMask]) {
                MapRenderer.shadeCorner(pixels, x0, y1 - MapRenderer.settings.offsetX * -564319643 + 1, stride, r, a, MapRenderer.edgeH);
            } else {
                MapRenderer.drawEdgeSpan(pixels, x0, x0 + MapRenderer.settings.offsetX * -564319643 - 1, y1 - MapRenderer.settings.offsetX * -564319643 + 1, y1,
                        stride, r, a, true, false, false, true);
                if (MapRenderer.edgeActive[MapRenderer.edgeH]) {
                    // North-west notch: the corner pixel plus the pixels below it and to its
                    // right.
                    pixels[(stride - y1 - 1) * stride + x0] = MapRenderer.settings.spanX * -518499479;
                    pixels[(stride - y1) * stride + x0] = MapRenderer.settings.spanX * -518499479;
                    pixels[(stride - y1 - 1) * stride + x0 + 1] = MapRenderer.settings.spanX * -518499479;
                }
            }

            // The centre strip between the corner squares runs the full block height and gets the
            // north and south bands. Example: a 32-pixel block with corner size 6 spans x 6 to 25,
            // leaving 0-5 and 26-31 to the corners.
            if (x0 + MapRenderer.settings.offsetX * -564319643 < x1 - MapRenderer.settings.offsetX * -564319643) {
                MapRenderer.drawEdgeSpan(pixels, x0 + MapRenderer.settings.offsetX * -564319643, x1 - MapRenderer.settings.offsetX * -564319643, y0, y1, stride, r,
                        a, true, false, true, false);
            }

            // The left and right strips between the corners get only the west or the east band.
            if (y0 + MapRenderer.settings.offsetX * -564319643 + 1 < y1 - MapRenderer.settings.offsetX * -564319643 - 1) {
                MapRenderer.drawEdgeSpan(pixels, x0, x0 + MapRenderer.settings.offsetX * -564319643 - 1, y0 + MapRenderer.settings.offsetX * -564319643,
                        y1 - MapRenderer.settings.offsetX * -564319643, stride, r, a, false, false, false, true);
                MapRenderer.drawEdgeSpan(pixels, x1 - MapRenderer.settings.offsetX * -564319643 + 1, x1, y0 + MapRenderer.settings.offsetX * -564319643,
                        y1 - MapRenderer.settings.offsetX * -564319643, stride, r, a, false, true, false, false);
            }
        } else {
            // No corner combination applies: one span with all four bands, followed by the
            // diagonal notches.
            MapRenderer.drawEdgeSpan(pixels, x0, x1, y0, y1, stride, r, a, true, true, true, true);
            if (MapRenderer.edgeActive[MapRenderer.edgeB]) {
                pixels[(stride - y1 - 1) * stride + x1] = MapRenderer.settings.spanX * -518499479;
                pixels[(stride - y1) * stride + x1] = MapRenderer.settings.spanX * -518499479;
                pixels[(stride - y1 - 1) * stride + x1 - 1] = MapRenderer.settings.spanX * -518499479;
            }

            if (MapRenderer.edgeActive[MapRenderer.edgeD]) {
                pixels[(stride - y0 - 1) * stride + x1] = MapRenderer.settings.spanX * -518499479;
                pixels[(stride - y0 - 2) * stride + x1] = MapRenderer.settings.spanX * -518499479;
                pixels[(stride - y0 - 1) * stride + x1 - 1] = MapRenderer.settings.spanX * -518499479;
            }

            if (MapRenderer.edgeActive[MapRenderer.edgeF]) {
                pixels[(stride - y0 - 1) * stride + x0] = MapRenderer.settings.spanX * -518499479;
                pixels[(stride - y0 - 2) * stride + x0] = MapRenderer.settings.spanX * -518499479;
                pixels[(stride - y0 - 1) * stride + x0 + 1] = MapRenderer.settings.spanX * -518499479;
            }

            if (MapRenderer.edgeActive[MapRenderer.edgeH]) {
                pixels[(stride - y1 - 1) * stride + x0] = MapRenderer.settings.spanX * -518499479;
                pixels[(stride - y1) * stride + x0] = MapRenderer.settings.spanX * -518499479;
                pixels[(stride - y1 - 1) * stride + x0 + 1] = MapRenderer.settings.spanX * -518499479;
            }
        }

    }

    /**
     * Same as allocateTileBuffers.
     */
    static void allocateTileBuffersB() {
        MapRenderer.tileHeights = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileOverlayIds = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileShapes = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileObjects = new Object[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileObjectParams = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileCache = new HashMap[3][MapRenderer.tileSize >> 6][MapRenderer.tileRows >> 6];
        MapRenderer.heightLookup = new int[MapRenderer.levelData.pageCount * -204587571 + 1];
        MapRenderer.visibleGrid = new boolean[MapRenderer.tileSize / 8][MapRenderer.tileRows / 8];
    }

    /**
     * Blends every pixel of the block toward the shade colour, with no borders. renderRegionBlock
     * uses it when mapSize is below 64, where blocks are under 8 pixels wide.
     */
    static void shadeBlock(int[] pixels, int x0, int x1, int y0, int y1, int stride) {
        // Uses the same weight as drawEdges: the top byte of the shade colour.
        int r = MapRenderer.settings.baseY * 80320187 >> 24 & 255;
        int a = 255 - r;

        for (int x = x0; x <= x1; ++x) {
            for (int y = y0; y <= y1; ++y) {
                int src = pixels[(stride - y - 1) * stride + x];
                if (src != MapRenderer.lastColor) {
                    MapRenderer.lastColor = src;
                    MapRenderer.lastBlend = 0xFF000000 | (((MapRenderer.settings.baseY * 80320187 & 0xFF00FF) * r + (src & 0xFF00FF) * a) & 0xFF00FF00)
                            + (((MapRenderer.settings.baseY * 80320187 & 0xFF00) * r + (src & 0xFF00) * a) & 0xFF0000) >> 8;
                }

                pixels[(stride - y - 1) * stride + x] = MapRenderer.lastBlend;
            }
        }

    }

    /**
     * Fills an inclusive rectangle in the bottom-up buffer. When x1 < x0 or y1 < y0 nothing is
     * written.
     */
    static void fillRect(int[] pixels, int x0, int x1, int y0, int y1, int stride, int colour) {
        for (int x = x0; x <= x1; ++x) {
            for (int y = y0; y <= y1; ++y) {
                pixels[(stride - y - 1) * stride + x] = colour;
            }
        }

    }

    /**
     * Applies the corner table to the square, offsetX pixels on a side, whose lower-left pixel is
     * (x0, y0). edge selects the mirroring, so one table serves all four corners.
     */
    static void shadeCorner(int[] pixels, int x0, int y0, int stride, int r, int a, int edge) {
        // maskX and maskY each run from 0 to offsetX - 1 across the square.
        for (int maskX = 0; maskX < MapRenderer.settings.offsetX * -564319643; ++maskX) {
            int srcX = maskX;
            if (edge == MapRenderer.edgeB || edge == MapRenderer.edgeD) {
                // Mirroring reads the table from the far end, at column offsetX - maskX - 1.
                srcX = MapRenderer.settings.offsetX * -564319643 - maskX - 1;
            }

            for (int maskY = 0; maskY < MapRenderer.settings.offsetX * -564319643; ++maskY) {
                int srcY = maskY;
                if (edge == MapRenderer.edgeD || edge == MapRenderer.edgeF) {
                    srcY = MapRenderer.settings.offsetX * -564319643 - maskY - 1;
                }

                int maskValue = MapRenderer.shapeMasks[srcX][srcY];
                if (maskValue != 0) {
                    if (maskValue == 1) {
                        int srcPixel = pixels[(stride - y0 - maskY - 1) * stride + x0 + maskX];
                        if (srcPixel != MapRenderer.lastColor) {
                            MapRenderer.lastColor = srcPixel;
                            MapRenderer.lastBlend = 0xFF000000 | (((MapRenderer.settings.baseY * 80320187 & 0xFF00FF) * r + (srcPixel & 0xFF00FF) * a)
                                    & 0xFF00FF00) + (((MapRenderer.settings.baseY * 80320187 & 0xFF00) * r + (srcPixel & 0xFF00) * a) & 0xFF0000) >> 8;
                        }

                        pixels[(stride - y0 - maskY - 1) * stride + x0 + maskX] = MapRenderer.lastBlend;
                    } else if (maskValue == 2) {
                        pixels[(stride - y0 - maskY - 1) * stride + x0 + maskX] = MapRenderer.settings.spanX * -518499479;
                    }
                }
            }
        }

    }

    /**
     * Draws a shape mask scaled onto an inclusive rectangle: pixels where the mask byte is
     * non-zero get colour b, and the rest get colour a. The mask is maskStride wide and
     * mask.length / maskStride tall and is stepped in 16.16 fixed point. Mode 1 takes the blending
     * loop, mode 0 the copying loop, and any other mode throws IllegalArgumentException.
     */
    static void blitMasked(int[] pixels, int x0, int x1, int y0, int y1, int stride, int a, int b, byte[] mask, int maskStride, int mode) {
        int srcX = 0;
        int srcY = 0;
        int width = x1 - x0 + 1;
        int height = y1 - y0 + 1;
        // Example: a 4x4 mask onto 8 pixels gives stepX = (4 << 16) / 8 = 32768, so each mask
        // column covers two pixels.
        int stepX = (maskStride << 16) / width;
        // The mask height is derived from its length, so the length must be a multiple of
        // maskStride.
        int stepY = (mask.length / maskStride << 16) / height;
        // Drawing starts at the top row (y1), which sits lowest in memory. After each row, dst
        // advances by stride - width to reach the next row down.
        int dst = x0 + (stride - y1 - 1) * stride;

        // Both loops count rows from -height up to 0 and columns from -width up to 0, writing
        // through dst in sequence.
        if (mode != 0 && (mode != 1 || a >> 24 != 255 || b >> 24 != 255)) {
            if (mode != 1) {
                throw new IllegalArgumentException();
            }

            int rowStartX = srcX;

            for (int row = -height; row < 0; ++row) {
                int rowOffset = (srcY >> 16) * maskStride;

                for (int col = -width; col < 0; ++col) {
                    int c = a;
                    if (mask[(srcX >> 16) + rowOffset] != 0) {
                        c = b;
                    }

                    // Per-pixel blend of the chosen colour over the existing pixel, weighted by
                    // the colour's own alpha. The result is always opaque.
                    int alpha = c >>> 24;
                    int inv = 255 - alpha;
                    int old = pixels[dst];
                    pixels[dst++] = 0xFF000000 | (((c & 0xFF00FF) * alpha + (old & 0xFF00FF) * inv) & 0xFF00FF00) + (((c & 0xFF00) * alpha + (old & 0xFF00) * inv) & 0xFF0000) >> 8;
                    srcX += stepX;
                }

                srcY += stepY;
                // Rewinding srcX at the end of each row restarts the mask at column 0.
                srcX = rowStartX;
                dst += stride - width;
            }
        } else {
            int rowStartX = srcX;

            for (int row = -height; row < 0; ++row) {
                int rowOffset = (srcY >> 16) * maskStride;

                for (int col = -width; col < 0; ++col) {
                    // Copy loop: each pixel takes b where the mask is set and a elsewhere, with no
                    // blending.
                    if (mask[(srcX >> 16) + rowOffset] != 0) {
                        pixels[dst++] = b;
                    } else {
                        pixels[dst++] = a;
                    }

                    srcX += stepX;
                }

                srcY += stepY;
                srcX = rowStartX;
                dst += stride - width;
            }
        }

    }

    /**
     * Same as drawObjectAt.
     */
    static void drawObjectAtC(Actor2 canvas, int[] pixels, int width, int chunkX, int chunkY, int localX, int localY, int index) {
        Object object = MapRenderer.tileObjects[index];
        if (object != null) {
            if (object instanceof DataPair) {
                DataPair objects = (DataPair) object;
                if (objects != null) {
                    MapRenderer.drawObjectModels(canvas, pixels, width, chunkX, chunkY, objects.ints, objects.bytes);
                }
            } else {
                Integer object2 = (Integer) object;
                MapRenderer.singleInt[0] = object2;
                MapRenderer.singleByte[0] = MapRenderer.tileObjectParams[localX + localY * MapRenderer.tileSize];
                MapRenderer.drawObjectModels(canvas, pixels, width, chunkX, chunkY, MapRenderer.singleInt, MapRenderer.singleByte);
            }
        }
    }

    /**
     * Same as computeHeights.
     */
    static void computeHeightsD(final ZoneCache tracker, final int hueOffset, final int lightnessOffset) {
        for (int i = 0; i < MapRenderer.levelData.pageCount * -204587571; ++i) {
            MapRenderer.heightLookup[i + 1] = computeHeight(tracker, i, hueOffset, lightnessOffset);
        }
    }

    /**
     * Same as blitMasked.
     */
    static void blitMaskedB(int[] pixels, int x0, int x1, int y0, int y1, int stride, int a, int b, byte[] mask, int maskStride, int mode) {
        int srcX = 0;
        int srcY = 0;
        int width = x1 - x0 + 1;
        int height = y1 - y0 + 1;
        int stepX = (maskStride << 16) / width;
        int stepY = (mask.length / maskStride << 16) / height;
        int dst = x0 + (stride - y1 - 1) * stride;

        if (mode != 0 && (mode != 1 || a >> 24 != 255 || b >> 24 != 255)) {
            if (mode != 1) {
                throw new IllegalArgumentException();
            }

            int rowStartX = srcX;

            for (int row = -height; row < 0; ++row) {
                int rowOffset = (srcY >> 16) * maskStride;

                for (int col = -width; col < 0; ++col) {
                    int c = a;
                    if (mask[(srcX >> 16) + rowOffset] != 0) {
                        c = b;
                    }

                    int alpha = c >>> 24;
                    int inv = 255 - alpha;
                    int old = pixels[dst];
                    pixels[dst++] = 0xFF000000 | (((c & 0xFF00FF) * alpha + (old & 0xFF00FF) * inv) & 0xFF00FF00) + (((c & 0xFF00) * alpha + (old & 0xFF00) * inv) & 0xFF0000) >> 8;
                    srcX += stepX;
                }

                srcY += stepY;
                srcX = rowStartX;
                dst += stride - width;
            }
        } else {
            int rowStartX = srcX;

            for (int row = -height; row < 0; ++row) {
                int rowOffset = (srcY >> 16) * maskStride;

                for (int col = -width; col < 0; ++col) {
                    if (mask[(srcX >> 16) + rowOffset] != 0) {
                        pixels[dst++] = b;
                    } else {
                        pixels[dst++] = a;
                    }

                    srcX += stepX;
                }

                srcY += stepY;
                srcX = rowStartX;
                dst += stride - width;
            }
        }

    }

    /**
     * Same as transformSprites.
     */
    static NodeList transformSpritesC(Actor2 target, int scaleX, int scaleY, int offX, int offY) {
        for (TimedEntry timed = (TimedEntry) MapRenderer.dirtyLocs.firstEntry(1467868799); timed != null; timed = (TimedEntry) MapRenderer.dirtyLocs.nextCursor(-1924966746)) {
            transformSprite(target, timed, scaleX, scaleY, offX, offY);
        }

        return MapRenderer.dirtyLocs;
    }

    /**
     * Same as drawObjectModels.
     */
    static void drawObjectModelsD(Actor2 canvas, int[] pixels, int width, int x, int y, int[] ids, byte[] metas) {
        if (ids == null) {
            return;
        }
        for (int n = 0; n < ids.length; ++n) {
            LocDefinition def = MapRenderer.objectDefs.loadDefinition(ids[n], 925378074);
            int sceneId = def.mapSceneId * -1352277513;
            if (sceneId != -1) {
                SpriteCache scene = MapRenderer.overlayDefs.getOrLoadIndexed(sceneId, (byte) -70);
                Sprite sprite = scene.getSprite(canvas, def.rotatable ? metas[n] >> 6 & 3 : 0, def.mirrorable ? def.mirrored : false, (byte) 24);
                int[] spritePixels = scene.getPixels(canvas, def.rotatable ? metas[n] >> 6 & 3 : 0, def.mirrorable ? def.mirrored : false);
                if (sprite != null) {
                    int spriteWidth = sprite.getWidth();
                    int spriteHeight = sprite.getHeight();
                    int drawWidth = width * spriteWidth / 64 >> 2;
                    int drawHeight = width * spriteHeight / 64 >> 2;
                    if (scene.transparent) {
                        int sizeX = def.sizeX * 506031617;
                        int sizeY = def.sizeY * -691632821;
                        if ((metas[n] >> 6 & 1) == 1) {
                            int swap = sizeX;
                            sizeX = sizeY;
                            sizeY = swap;
                        }
                        drawWidth = sizeX * width / 64;
                        drawHeight = sizeY * width / 64;
                    }
                    if (drawWidth != 0 && drawHeight != 0) {
                        int startX = x * width / 64;
                        int startY = (64 - y) * width / 64 - drawHeight + 1;
                        for (int dx = 0; dx < drawWidth; dx++) {
                            int px = dx + startX;
                            if (px >= 0) {
                                if (px >= width) {
                                    break;
                                }
                                for (int dy = 0; dy < drawHeight; dy++) {
                                    int py = dy + startY;
                                    if (py >= 0) {
                                        if (py >= width) {
                                            break;
                                        }
                                        int argb = spritePixels[dx * spriteWidth / drawWidth + spriteWidth * (dy * spriteHeight / drawHeight)];
                                        if ((argb >> 24 & 0xff) != 0) {
                                            pixels[px + width * py] = argb;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as allocateTileBuffers.
     */
    static void allocateTileBuffersC() {
        MapRenderer.tileHeights = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileOverlayIds = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileShapes = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileObjects = new Object[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileObjectParams = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileCache = new HashMap[3][MapRenderer.tileSize >> 6][MapRenderer.tileRows >> 6];
        MapRenderer.heightLookup = new int[MapRenderer.levelData.pageCount * -204587571 + 1];
        MapRenderer.visibleGrid = new boolean[MapRenderer.tileSize / 8][MapRenderer.tileRows / 8];
    }

    /**
     * Blends a rectangle toward the shade colour, except for bands settings.offsetY pixels wide
     * along each side whose check flag is set and whose neighbour block is visible; those bands
     * get the solid border value. Example: with band width 2 and the east neighbour visible,
     * columns x1 and x1 - 1 become solid.
     */
    static void drawEdgeSpan(int[] pixels, int x0, int x1, int y0, int y1, int stride, int r, int a, boolean checkNorth, boolean checkEast, boolean checkSouth,
            boolean checkWest) {
        for (int x = x0; x <= x1; ++x) {
            int nearTop;
            if (checkEast) {
                nearTop = MapRenderer.edgeActive[MapRenderer.edgeC] && x1 - x < MapRenderer.settings.offsetY * -1627202221 ? 1 : 0;
            } else {
                nearTop = 0;
            }

            int nearBottom;
            if (checkWest) {
                nearBottom = MapRenderer.edgeActive[MapRenderer.clipMask] && x - x0 < MapRenderer.settings.offsetY * -1627202221 ? 1 : 0;
            } else {
                nearBottom = 0;
            }

            for (int y = y0; y <= y1; ++y) {
                if (nearTop != 0 || nearBottom != 0) {
                    pixels[(stride - y - 1) * stride + x] = MapRenderer.settings.spanX * -518499479;
                } else {
                    int nearRight;
                    if (checkNorth) {
                        nearRight = MapRenderer.edgeActive[MapRenderer.edgeA] && y1 - y < MapRenderer.settings.offsetY * -1627202221 ? 1 : 0;
                    } else {
                        nearRight = 0;
                    }

                    int nearLeft;
                    if (checkSouth) {
                        nearLeft = MapRenderer.edgeActive[MapRenderer.edgeE] && y - y0 < MapRenderer.settings.offsetY * -1627202221 ? 1 : 0;
                    } else {
                        nearLeft = 0;
                    }

                    if (nearRight != 0 || nearLeft != 0) {
                        pixels[(stride - y - 1) * stride + x] = MapRenderer.settings.spanX * -518499479;
                    } else {
                        int src = pixels[(stride - y - 1) * stride + x];
                        if (src != MapRenderer.lastColor) {
                            MapRenderer.lastColor = src;
                            MapRenderer.lastBlend = 0xFF000000
                                    | (((MapRenderer.settings.baseY * 80320187 & 0xFF00FF) * r + (src & 0xFF00FF) * a) & 0xFF00FF00) + (((MapRenderer.settings.baseY * 80320187 & 0xFF00)
                                            * r + (src & 0xFF00) * a) & 0xFF0000) >> 8;
                        }

                        pixels[(stride - y - 1) * stride + x] = MapRenderer.lastBlend;
                    }
                }
            }
        }

    }

    /**
     * Same as releaseTileBuffers.
     */
    static void releaseBuffers() {
        MapRenderer.tileHeights = null;
        MapRenderer.tileLightnessBuf = null;
        MapRenderer.tileLightness = null;
        MapRenderer.tileOverlayIds = null;
        MapRenderer.tileShapes = null;
        MapRenderer.tileObjects = null;
        MapRenderer.tileObjectParams = null;
        MapRenderer.tileCache = (HashMap[][][]) null;
        MapRenderer.heightLookup = null;
        MapRenderer.visibleGrid = (boolean[][]) null;
    }

    /**
     * Same as buildVisibleGrid.
     */
    static void loadVisibleLocs() {
        int[] coords = new int[3];

        for (int n = 0; n < MapRenderer.locList.count * 252960909; ++n) {
            if (MapRenderer.currentRegion
                    .readAtDepth(MapRenderer.locList.firsts[n] >> 28 & 3, MapRenderer.locList.firsts[n] >> 14 & 16383, MapRenderer.locList.firsts[n] & 16383, coords, (byte) -52)) {

                TimedEntry timed = new TimedEntry(MapRenderer.locList.seconds[n]);
                timed.tileX = (coords[1] - MapRenderer.baseX) * 1876135539;
                timed.tileY = (coords[2] - MapRenderer.baseY) * -1117166329;
                MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
            }
        }

    }

    /**
     * Same as setCurrentRegion.
     */
    static boolean setCurrentRegionIfChanged(SceneLayer scene) {
        if (scene != null && scene != MapRenderer.currentRegion) {
            MapRenderer.currentRegion = scene;

            MapRenderer.useShading = MapRenderer.currentRegion.index * -1015364241 == MapRenderer.settings.baseX * -1120777223;
            return true;
        }

        return false;
    }

    /**
     * Same as allocateTileBuffers.
     */
    static void allocateTileBuffersD() {
        MapRenderer.tileHeights = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileOverlayIds = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileShapes = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileObjects = new Object[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileObjectParams = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
        MapRenderer.tileCache = new HashMap[3][MapRenderer.tileSize >> 6][MapRenderer.tileRows >> 6];
        MapRenderer.heightLookup = new int[MapRenderer.levelData.pageCount * -204587571 + 1];
        MapRenderer.visibleGrid = new boolean[MapRenderer.tileSize / 8][MapRenderer.tileRows / 8];
    }

    /**
     * Same body as drawMinimapCore.
     */
    static void drawMinimapTiles(Actor2 target, boolean flagA, boolean flagB, int scaleX, int scaleY, int offX, int offY, boolean flagC, boolean flagD) {
        int viewWidth = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int viewHeight = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        if (MapRenderer.clipMaxX < MapRenderer.tileSize) {
            ++viewWidth;
        }

        if (MapRenderer.clipMaxY < MapRenderer.tileRows) {
            ++viewHeight;
        }

        int startCellX = MapRenderer.clipMinX / 64;
        int startCellY = MapRenderer.clipMinY / 64;
        int endCellX = (MapRenderer.clipMinX + viewWidth) / 64;
        int endCellY = (MapRenderer.clipMinY + viewHeight) / 64;

        int cellSize;
        int stepSize;
        if (flagD) {
            cellSize = (MapRenderer.viewMaxX - MapRenderer.viewX) / ((MapRenderer.clipMaxX - MapRenderer.clipMinX) / 64);
            stepSize = cellSize;
        } else {
            cellSize = getViewRadiusB();
            stepSize = (int) Math.ceil(64.0F * MapRenderer.zoomBase / 2.0F);
        }

        MapRenderer.dirtyCells.clear();
        int workDone = 0;
        int effortPerCell = cellSize * cellSize;

        int cellId;
        int currentSize;
        int cellX;
        int cellY;
        for (cellX = startCellX; cellX <= endCellX; ++cellX) {
            for (cellY = startCellY; cellY <= endCellY; ++cellY) {
                cellId = (cellX << 16) + cellY;
                currentSize = getCellSize(cellId);
                if (currentSize != cellSize) {
                    if (cellX >= 0 && cellX * 64 < MapRenderer.tileSize && cellY >= 0 && cellY * 64 < MapRenderer.tileRows) {
                        if (currentSize == -1) {
                            renderBlock(cellX, cellY, cellSize, cellId, flagA, flagB, flagC, target);
                            workDone += effortPerCell;
                        } else {
                            MapRenderer.dirtyCells.add(Integer.valueOf(cellId));
                        }
                    } else {
                        drawBlankCell(target, cellX, cellY, cellSize, cellId);
                    }
                }
            }
        }

        if (!MapRenderer.dirtyCells.isEmpty() && workDone < MapRenderer.maxCellWork) {
            Iterator iterator = MapRenderer.dirtyCells.iterator();

            while (workDone < MapRenderer.maxCellWork && iterator.hasNext()) {
                cellId = (Integer) iterator.next();
                cellX = cellId >> 16 & '\uffff';
                cellY = cellId & '\uffff';
                renderBlock(cellX, cellY, cellSize, cellId, flagA, flagB, flagC, target);
                workDone += effortPerCell;
            }
        }

        for (cellX = startCellX; cellX <= endCellX; ++cellX) {
            int worldX = cellX * 64 - MapRenderer.clipMinX;
            int screenX1 = (scaleX * worldX + offX >> 16) + MapRenderer.viewX;
            int screenX2 = (scaleX * (worldX + 64) + offX >> 16) + MapRenderer.viewX;
            int pixelW = screenX1 + stepSize != screenX2 ? screenX2 - screenX1 : stepSize;

            for (cellY = startCellY; cellY <= endCellY; ++cellY) {
                int worldY = cellY * 64 - MapRenderer.clipMinY;
                cellId = (cellX << 16) + cellY;
                currentSize = stepSize;
                int screenY1 = MapRenderer.viewMaxY - (scaleY * worldY + offY >> 16);
                int screenY2 = MapRenderer.viewMaxY - (scaleY * (worldY + 64) + offY >> 16);
                if (screenY1 - stepSize != screenY2) {
                    currentSize = screenY1 - screenY2;
                }

                int topY = screenY1 - currentSize;
                Sprite cell = (Sprite) MapRenderer.sceneCache.getAndTouch(cellId);
                if (cell == null) {
                    throw new RuntimeException();
                }

                if (cell.getScaledWidth() == pixelW && cell.getScaledHeight() == currentSize) {
                    cell.draw(screenX1, topY);
                } else {
                    cell.drawScaled(screenX1, topY, pixelW, currentSize);
                }
            }
        }

    }

    /**
     * Same as findRegionAt.
     */
    public static SceneLayer findRegionFirst(int veryhighProbability, int subregionId) {
        for (SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.headNode(1966653221); sceneRegion != null; sceneRegion = (SceneLayer) MapRenderer.regionList
                .advance(2037647670)) {
            if (sceneRegion.members && sceneRegion.hasRegionAtLevel(veryhighProbability, subregionId, 2034532173)) {
                return sceneRegion;
            }
        }

        return null;
    }

    /**
     * Same as getRegion.
     */
    public static SceneLayer getRegionById(int regionId) {
        return (SceneLayer) MapRenderer.regionList.findNode(regionId);
    }

    /**
     * Same as getCellSize.
     */
    static int getCellSizeLong(long key) {
        Sprite cell = (Sprite) sceneCache.getAndTouch(key);
        return cell != null ? cell.getScaledWidth() : -1;
    }

    /**
     * Same as findRegionsAt.
     */
    public static NodeQueue2 findRegionsInArea(int veryhighProbability, int subregionId) {
        final NodeQueue2 results = new NodeQueue2();
        for (SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.headNode(2111105331); sceneRegion != null; sceneRegion = (SceneLayer) MapRenderer.regionList
                .advance(2118798053)) {
            if (sceneRegion.members && sceneRegion.hasRegionAtLevel(veryhighProbability, subregionId, 1498988112)) {
                results.insertLast(sceneRegion, (byte) 1);
            }
        }

        return results;
    }

    /**
     * Derives the 16.16 scales from the clip and screen rectangles, then draws through
     * drawMinimapCore with zero offsets.
     */
    static void drawMinimapView(Actor2 by, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        int w = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int h = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        int scaleX = (MapRenderer.viewMaxX - MapRenderer.viewX << 16) / w;
        int scaleY = (MapRenderer.viewMaxY - MapRenderer.viewY << 16) / h;
        drawMinimapCore(by, flagA, flagB, scaleX, scaleY, 0, 0, flagC, flagD);
    }

    /**
     * Same as findRegionsAt.
     */
    public static NodeQueue2 findRegionsNear(int veryhighProbability, int subregionId) {
        final NodeQueue2 result = new NodeQueue2();
        for (SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.headNode(2065408110); sceneRegion != null; sceneRegion = (SceneLayer) MapRenderer.regionList
                .advance(1613690610)) {
            if (sceneRegion.members && sceneRegion.hasRegionAtLevel(veryhighProbability, subregionId, 1096733017)) {
                result.insertLast(sceneRegion, (byte) 1);
            }
        }

        return result;
    }

    /**
     * Same as computeHeights.
     */
    static void computeHeightsB(final ZoneCache tracker, final int hueOffset, final int lightnessOffset) {
        for (int i = 0; i < MapRenderer.levelData.pageCount * -204587571; ++i) {
            MapRenderer.heightLookup[i + 1] = computeHeight(tracker, i, hueOffset, lightnessOffset);
        }
    }

    /**
     * Same as fillRect. drawShadedTile and drawShadedTileLegacy fill through this copy.
     */
    static void fillRectB(int[] pixels, int x0, int x1, int y0, int y1, int stride, int colour) {
        for (int x = x0; x <= x1; ++x) {
            for (int y = y0; y <= y1; ++y) {
                pixels[(stride - y - 1) * stride + x] = colour;
            }
        }

    }

    /**
     * Same as computeHeights.
     */
    static void computeHeightsC(final ZoneCache tracker, final int hueOffset, final int lightnessOffset) {
        for (int i = 0; i < MapRenderer.levelData.pageCount * -204587571; ++i) {
            MapRenderer.heightLookup[i + 1] = computeHeight(tracker, i, hueOffset, lightnessOffset);
        }
    }

    /**
     * Same selection as computeHeight with the offsets renamed: noisePermutation is the hue shift
     * and tileHeightFirst the lightness shift.
     */
    static int computeColor(ZoneCache tracker, int index, int noisePermutation, int tileHeightFirst) {
        LevelEntry cacheData = MapRenderer.levelData.fetchPage(index, -1145257185);
        if (cacheData == null) {
            return 0;
        }
        int overlayId = cacheData.overlayId * -1363388597;
        if (overlayId >= 0 && tracker.getLocAt(overlayId, -1747687538).visible) {
            overlayId = -1;
        }
        if (cacheData.colourIndex * -1520113417 >= 0) {
            int colourIndex = cacheData.colourIndex * -1520113417;
            int heightIndex = (colourIndex & 0x7F) + tileHeightFirst;
            if (heightIndex < 0) {
                heightIndex = 0;
            } else if (heightIndex > 127) {
                heightIndex = 127;
            }
            return 0xFF000000 | ColourUtils.gammaPalette[CachedArchive
                    .mixColor(SceneOps2.scaleColour((colourIndex + noisePermutation & 0xFC00) + (colourIndex & 0x380) + heightIndex, 96, -1142249267), -1147167236) & 0xFFFF];
        }
        if (overlayId >= 0) {
            return 0xFF000000 | ColourUtils.gammaPalette[CachedArchive.mixColor(SceneOps2.scaleColour(tracker.getLocAt(overlayId, -1747687538).shortValue, 96, -1239384007), -1135880220) & 0xFFFF];
        }
        if (cacheData.baseColourIndex * -1262102141 == -1) {
            return 0;
        }
        int colourIndex = cacheData.baseColourIndex * -1262102141;
        int heightIndex = (colourIndex & 0x7F) + tileHeightFirst;
        if (heightIndex < 0) {
            heightIndex = 0;
        } else if (heightIndex > 127) {
            heightIndex = 127;
        }
        return 0xFF000000 | ColourUtils.gammaPalette[CachedArchive
                .mixColor(SceneOps2.scaleColour((colourIndex + noisePermutation & 0xFC00) + (colourIndex & 0x380) + heightIndex, 96, -1468305542), -2098519627) & 0xFFFF];
    }

    /**
     * Loads the current region's area file into the tile arrays, possibly over several calls. When
     * timed is set it stops between records once loadBudget has passed and returns false, resuming
     * from the saved position on the next call. When the buffer is exhausted it smooths the floor
     * colours of every layer, frees the parse state and gathers markers through clearLocs, then
     * returns true.
     */
    static boolean loadAreaData(Actor2 target, int hueShift, int lightnessShift, boolean timed) {
        // Start time for the budget. Later checks compare against time + loadBudget.
        long time = Clock.monotonicTime((byte) -82);
        // Only a fresh load selects the buffer and reads the header. A resumed load continues with
        // activeArea where it stopped.
        if (MapRenderer.areaLoadState == 0) {
            if (MapRenderer.currentRegion.index * -1015364241 == MapRenderer.settings.spanY * -381102137) {
                // The file of the region with settings.spanY is read once and kept. Later
                // loads rewind its buffer to 0 instead of reading the file again.
                if (MapRenderer.cachedArea == null) {
                    MapRenderer.cachedArea = new ByteBuffer2(MapRenderer.archive.readFileByPath(MapRenderer.currentRegion.name, "area", 1413154400));
                }

                MapRenderer.activeArea = MapRenderer.cachedArea;
                MapRenderer.activeArea.offset = 0;
            } else {
                // Every other region has its file read again on each fresh load.
                MapRenderer.activeArea = new ByteBuffer2(MapRenderer.archive.readFileByPath(MapRenderer.currentRegion.name, "area", 1435943870));
            }

            // Header: a count byte followed by that many ints for the floor table, then a second
            // count and table for overlays. A count byte limits each table to 255 entries, and
            // readTile only reaches indices 0-61.
            int count = MapRenderer.activeArea.readUnsignedByte((byte) 11);
            MapRenderer.areaObjectIds = new int[count];

            for (int i = 0; i < count; ++i) {
                // readIntMixed reads each table entry; readTile later narrows these ints to bytes
                // when storing them.
                MapRenderer.areaObjectIds[i] = MapRenderer.activeArea.readIntMixed(1981531305);
            }

            count = MapRenderer.activeArea.readUnsignedByte((byte) 24);
            MapRenderer.areaObjectIds2 = new int[count];

            for (int i = 0; i < count; ++i) {
                MapRenderer.areaObjectIds2[i] = MapRenderer.activeArea.readIntMixed(506920776);
            }
        }

        // The budget is checked only between records, so a record that has started always
        // finishes. A whole-chunk record holds 4096 tiles.
        while (MapRenderer.activeArea != null && MapRenderer.activeArea.offset * -129418455 < MapRenderer.activeArea.data.length
                && (!timed || Clock.monotonicTime((byte) 16) < time + MapRenderer.loadBudget)) {
            // Record type 0 covers a whole 64x64 chunk: two chunk coordinates, eight visibility
            // bytes, then 4096 tiles.
            if (MapRenderer.activeArea.readUnsignedByte((byte) -13) == 0) {
                int regionX = MapRenderer.activeArea.readUnsignedByte((byte) 20);
                int regionY = MapRenderer.activeArea.readUnsignedByte((byte) 71);

                for (int blockX = 0; blockX < 8; ++blockX) {
                    // Each byte covers one column of eight blocks, with bit n for block row n.
                    // Example: 0b00000101 at blockX 2 marks blocks (2, 0) and (2, 2) visible.
                    int bits = MapRenderer.activeArea.readUnsignedByte((byte) 20);
                    // gridX and gridY are block indices relative to the base, so visibleGrid must
                    // be large enough to hold them.
                    int gridX = regionX * 8 + blockX - MapRenderer.baseX / 8;

                    for (int blockY = 0; blockY < 8; ++blockY) {
                        int gridY = regionY * 8 + blockY - MapRenderer.baseY / 8;
                        MapRenderer.visibleGrid[gridX][gridY] = (bits & 1 << blockY) != 0;
                    }
                }

                for (int tileX = 0; tileX < 64; ++tileX) {
                    for (int tileY = 0; tileY < 64; ++tileY) {
                        // Chunk coordinates are absolute, so the base is subtracted to index the
                        // local arrays.
                        int localX = regionX * 64 + tileX - MapRenderer.baseX;
                        int localY = regionY * 64 + tileY - MapRenderer.baseY;
                        // Tiles are read with x outer and y inner, so the file lists each chunk
                        // column by column.
                        readTile(target, MapRenderer.activeArea, regionX, regionY, localX, localY, MapRenderer.areaObjectIds, MapRenderer.areaObjectIds2);
                    }
                }
            } else {
                // Any other record type covers one 8x8 block: chunk x, chunk y, block x, block y,
                // a visibility byte, then 64 tiles.
                int regionX = MapRenderer.activeArea.readUnsignedByte((byte) -5);
                int regionY = MapRenderer.activeArea.readUnsignedByte((byte) 81);
                int blockX = MapRenderer.activeArea.readUnsignedByte((byte) -43);
                int blockY = MapRenderer.activeArea.readUnsignedByte((byte) -28);
                // The block's single visibility byte: any non-zero value marks it visible.
                MapRenderer.visibleGrid[regionX * 8 + blockX - MapRenderer.baseX / 8][regionY * 8 + blockY - MapRenderer.baseY / 8] = MapRenderer.activeArea
                        .readUnsignedByte((byte) 18) != 0;

                for (int tileX = 0; tileX < 8; ++tileX) {
                    for (int tileY = 0; tileY < 8; ++tileY) {
                        int localX = regionX * 64 + blockX * 8 + tileX - MapRenderer.baseX;
                        int localY = regionY * 64 + blockY * 8 + tileY - MapRenderer.baseY;
                        readTile(target, MapRenderer.activeArea, regionX, regionY, localX, localY, MapRenderer.areaObjectIds, MapRenderer.areaObjectIds2);
                    }
                }
            }
        }

        if (MapRenderer.activeArea != null) {
            // The read position becomes the resume point. A non-zero value also makes later calls
            // skip the header.
            MapRenderer.areaLoadState = MapRenderer.activeArea.offset * -129418455;
            if (MapRenderer.activeArea.offset * -129418455 < MapRenderer.activeArea.data.length) {
                return false;
            }
        }

        // Loading is complete from here on. Dropping activeArea makes any further call skip the
        // parse loop.
        MapRenderer.activeArea = null;
        MapRenderer.areaObjectIds2 = null;
        MapRenderer.areaObjectIds = null;
        // tileHeights is null once smoothing has finished, so this block runs only once per load.
        if (MapRenderer.tileHeights != null) {
            // The colour buffers are created here, so they exist only after a load has completed.
            MapRenderer.tileLightnessBuf = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
            MapRenderer.tileLightness = new short[MapRenderer.tileSize * MapRenderer.tileRows];

            // For each extra layer, the frames' floor ids are laid out in a full-map mask, the
            // mask is smoothed, and the result is written back into each frame as an opaque colour
            // or 0.
            for (int i = 0; i < 3; ++i) {
                // Each layer gets a fresh zeroed mask, so tiles without a frame count as having no
                // floor.
                byte[] layerIds = new byte[MapRenderer.tileSize * MapRenderer.tileRows];

                for (int x = 0; x < MapRenderer.tileCache[i].length; ++x) {
                    for (int y = 0; y < MapRenderer.tileCache[i][0].length; ++y) {
                        HashMap cacheMap = MapRenderer.tileCache[i][x][y];
                        if (cacheMap != null) {
                            for (SpriteFrame frame : (Collection<SpriteFrame>) cacheMap.values()) {
                                // frame.count, narrowed to a byte, serves as the floor id in the
                                // mask. It is overwritten with the smoothed colour below.
                                layerIds[x * 64 + frame.red + (y * 64 + frame.alpha) * MapRenderer.tileSize] = (byte) frame.count;
                            }
                        }
                    }
                }

                // The shared output buffers are overwritten for each layer; only the values at
                // frame positions are read back before the next layer runs.
                smoothTileColors(layerIds, MapRenderer.tileLightnessBuf, MapRenderer.tileLightness, hueShift, lightnessShift);

                for (int x = 0; x < MapRenderer.tileCache[i].length; ++x) {
                    for (int y = 0; y < MapRenderer.tileCache[i][0].length; ++y) {
                        HashMap cacheMap = MapRenderer.tileCache[i][x][y];
                        if (cacheMap != null) {
                            for (SpriteFrame frame : (Collection<SpriteFrame>) cacheMap.values()) {
                                // Map index of a frame. Example: chunk (1, 2), position (5, 7) and
                                // tileSize 256 give (64 + 5) + (128 + 7) * 256 = 34629.
                                int k = x * 64 + frame.red + (y * 64 + frame.alpha) * MapRenderer.tileSize;
                                // Joins the two halves again. 0 stays 0, which blends as
                                // transparent later; any other value becomes opaque.
                                frame.count = (MapRenderer.tileLightnessBuf[k] & 255) << 16 | MapRenderer.tileLightness[k] & '\uffff';
                                if (frame.count != 0) {
                                    frame.count |= 0xFF000000;
                                }
                            }
                        }
                    }
                }
            }

            // Layer 0 is smoothed last, so tileLightnessBuf and tileLightness end up holding the
            // base-layer colours that renderRegionBlock reads.
            smoothTileColors(MapRenderer.tileHeights, MapRenderer.tileLightnessBuf, MapRenderer.tileLightness, hueShift, lightnessShift);
            MapRenderer.tileHeights = null;
        }

        // If smoothing used up the budget, marker gathering waits for the next call, which finds
        // the load already done.
        if (timed && Clock.monotonicTime((byte) 8) >= time + MapRenderer.loadBudget) {
            return false;
        } else {
            // Gathering markers needs tileObjects and tileCache filled, so it runs only after the
            // whole file has been parsed.
            clearLocs();
            return true;
        }
    }

    /**
     * Same load and resume logic as loadAreaData. It shares activeArea, areaLoadState and the
     * header tables, so calls to either copy continue each other's progress.
     */
    static boolean loadAreaDataB(Actor2 target, int hueShift, int lightnessShift, boolean timed) {
        long time = Clock.monotonicTime((byte) -96);
        if (MapRenderer.areaLoadState == 0) {
            if (MapRenderer.currentRegion.index * -1015364241 == MapRenderer.settings.spanY * -381102137) {
                if (MapRenderer.cachedArea == null) {
                    MapRenderer.cachedArea = new ByteBuffer2(MapRenderer.archive.readFileByPath(MapRenderer.currentRegion.name, "area", 277804629));
                }

                MapRenderer.activeArea = MapRenderer.cachedArea;
                MapRenderer.activeArea.offset = 0;
            } else {
                MapRenderer.activeArea = new ByteBuffer2(MapRenderer.archive.readFileByPath(MapRenderer.currentRegion.name, "area", 387512650));
            }

            int count = MapRenderer.activeArea.readUnsignedByte((byte) 37);
            MapRenderer.areaObjectIds = new int[count];

            for (int i = 0; i < count; ++i) {
                MapRenderer.areaObjectIds[i] = MapRenderer.activeArea.readIntMixed(1002474686);
            }

            count = MapRenderer.activeArea.readUnsignedByte((byte) -24);
            MapRenderer.areaObjectIds2 = new int[count];

            for (int i = 0; i < count; ++i) {
                MapRenderer.areaObjectIds2[i] = MapRenderer.activeArea.readIntMixed(-713688036);
            }
        }

        while (MapRenderer.activeArea != null && MapRenderer.activeArea.offset * -129418455 < MapRenderer.activeArea.data.length
                && (!timed || Clock.monotonicTime((byte) 11) < time + MapRenderer.loadBudget)) {
            if (MapRenderer.activeArea.readUnsignedByte((byte) -25) == 0) {
                int regionX = MapRenderer.activeArea.readUnsignedByte((byte) 14);
                int regionY = MapRenderer.activeArea.readUnsignedByte((byte) 13);

                for (int blockX = 0; blockX < 8; ++blockX) {
                    int bits = MapRenderer.activeArea.readUnsignedByte((byte) -93);
                    int gridX = regionX * 8 + blockX - MapRenderer.baseX / 8;

                    for (int blockY = 0; blockY < 8; ++blockY) {
                        int gridY = regionY * 8 + blockY - MapRenderer.baseY / 8;
                        MapRenderer.visibleGrid[gridX][gridY] = (bits & 1 << blockY) != 0;
                    }
                }

                for (int tileX = 0; tileX < 64; ++tileX) {
                    for (int tileY = 0; tileY < 64; ++tileY) {
                        int localX = regionX * 64 + tileX - MapRenderer.baseX;
                        int localY = regionY * 64 + tileY - MapRenderer.baseY;
                        readTile(target, MapRenderer.activeArea, regionX, regionY, localX, localY, MapRenderer.areaObjectIds, MapRenderer.areaObjectIds2);
                    }
                }
            } else {
                int regionX = MapRenderer.activeArea.readUnsignedByte((byte) 3);
                int regionY = MapRenderer.activeArea.readUnsignedByte((byte) -33);
                int blockX = MapRenderer.activeArea.readUnsignedByte((byte) -25);
                int blockY = MapRenderer.activeArea.readUnsignedByte((byte) -30);
                MapRenderer.visibleGrid[regionX * 8 + blockX - MapRenderer.baseX / 8][regionY * 8 + blockY - MapRenderer.baseY / 8] = MapRenderer.activeArea
                        .readUnsignedByte((byte) -34) != 0;

                for (int tileX = 0; tileX < 8; ++tileX) {
                    for (int tileY = 0; tileY < 8; ++tileY) {
                        int localX = regionX * 64 + blockX * 8 + tileX - MapRenderer.baseX;
                        int localY = regionY * 64 + blockY * 8 + tileY - MapRenderer.baseY;
                        readTile(target, MapRenderer.activeArea, regionX, regionY, localX, localY, MapRenderer.areaObjectIds, MapRenderer.areaObjectIds2);
                    }
                }
            }
        }

        if (MapRenderer.activeArea != null) {
            MapRenderer.areaLoadState = MapRenderer.activeArea.offset * -129418455;
            if (MapRenderer.activeArea.offset * -129418455 < MapRenderer.activeArea.data.length) {
                return false;
            }
        }

        MapRenderer.activeArea = null;
        MapRenderer.areaObjectIds2 = null;
        MapRenderer.areaObjectIds = null;
        if (MapRenderer.tileHeights != null) {
            MapRenderer.tileLightnessBuf = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
            MapRenderer.tileLightness = new short[MapRenderer.tileSize * MapRenderer.tileRows];

            for (int i = 0; i < 3; ++i) {
                byte[] layerIds = new byte[MapRenderer.tileSize * MapRenderer.tileRows];

                for (int x = 0; x < MapRenderer.tileCache[i].length; ++x) {
                    for (int y = 0; y < MapRenderer.tileCache[i][0].length; ++y) {
                        HashMap cacheMap = MapRenderer.tileCache[i][x][y];
                        if (cacheMap != null) {
                            for (SpriteFrame frame : (Collection<SpriteFrame>) cacheMap.values()) {
                                layerIds[x * 64 + frame.red + (y * 64 + frame.alpha) * MapRenderer.tileSize] = (byte) frame.count;
                            }
                        }
                    }
                }

                smoothTileColors(layerIds, MapRenderer.tileLightnessBuf, MapRenderer.tileLightness, hueShift, lightnessShift);

                for (int x = 0; x < MapRenderer.tileCache[i].length; ++x) {
                    for (int y = 0; y < MapRenderer.tileCache[i][0].length; ++y) {
                        HashMap cacheMap = MapRenderer.tileCache[i][x][y];
                        if (cacheMap != null) {
                            for (SpriteFrame frame : (Collection<SpriteFrame>) cacheMap.values()) {
                                int k = x * 64 + frame.red + (y * 64 + frame.alpha) * MapRenderer.tileSize;
                                frame.count = (MapRenderer.tileLightnessBuf[k] & 255) << 16 | MapRenderer.tileLightness[k] & '\uffff';
                                if (frame.count != 0) {
                                    frame.count |= 0xFF000000;
                                }
                            }
                        }
                    }
                }
            }

            smoothTileColors(MapRenderer.tileHeights, MapRenderer.tileLightnessBuf, MapRenderer.tileLightness, hueShift, lightnessShift);
            MapRenderer.tileHeights = null;
        }

        if (timed && Clock.monotonicTime((byte) 97) >= time + MapRenderer.loadBudget) {
            return false;
        } else {
            clearLocs();
            return true;
        }
    }

    /**
     * Same record parser as readTile, with the same hidden heightLookup field and the same layer
     * limits.
     */
    static void readTileB(Actor2 canvas, ByteBuffer2 packet, int chunkX, int chunkY, int localX, int localY, int[] colourLookup, int[] heightLookup) {
        int flags = packet.readUnsignedByte((byte) 24);
        if ((flags & 1) == 0) {
            boolean useHeightLookup = (flags & 2) == 0;
            int paletteIndex = flags >> 2 & 63;

            if (paletteIndex == 62) {
                return;
            }

            int colour;
            if (paletteIndex == 63) {
                colour = packet.readUnsignedByte((byte) -36);
            } else if (useHeightLookup) {
                colour = colourLookup[paletteIndex];
            } else {
                colour = heightLookup[paletteIndex];
            }

            if (useHeightLookup) {
                MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = (byte) colour;
                MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = 0;
            } else {
                MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = (byte) colour;
                MapRenderer.tileShapes[localX + localY * MapRenderer.tileSize] = 0;
                MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = packet.readByte(-1506935316);
            }
        } else {
            int layerCount = (flags >> 1 & 3) + 1;
            boolean hasExtraData = (flags & 8) != 0;
            boolean hasObjectData = (flags & 16) != 0;

            for (int layer = 0; layer < layerCount; ++layer) {
                int value3 = packet.readUnsignedByte((byte) -35);
                int value1 = 0;
                int value2 = 0;
                if (hasExtraData) {
                    value1 = packet.readUnsignedByte((byte) -18);
                    value2 = packet.readUnsignedByte((byte) -45);
                }

                int objectCount = 0;
                if (hasObjectData) {
                    objectCount = packet.readUnsignedByte((byte) -26);
                }

                if (layer == 0) {
                    MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = (byte) value3;
                    MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = (byte) value1;
                    MapRenderer.tileShapes[localX + localY * MapRenderer.tileSize] = (byte) value2;
                    if (objectCount == 1) {
                        MapRenderer.tileObjects[localX + localY * MapRenderer.tileSize] = new Integer(packet.readSmartOrMinusOne((byte) 3));
                        MapRenderer.tileObjectParams[localX + localY * MapRenderer.tileSize] = packet.readByte(-383087770);
                    } else if (objectCount > 1) {
                        int[] ids = new int[objectCount];
                        byte[] meta = new byte[objectCount];

                        for (int obj = 0; obj < objectCount; ++obj) {
                            ids[obj] = packet.readSmartOrMinusOne((byte) 3);
                            meta[obj] = packet.readByte(-1315499745);
                        }

                        MapRenderer.tileObjects[localX + localY * MapRenderer.tileSize] = new DataPair(ids, meta);
                    }
                } else {
                    int[] objectIdsTmp = null;
                    byte[] objectMetaTmp = null;
                    if (objectCount > 0) {
                        objectIdsTmp = new int[objectCount];
                        objectMetaTmp = new byte[objectCount];

                        for (int obj = 0; obj < objectCount; ++obj) {
                            objectIdsTmp[obj] = packet.readSmartOrMinusOne((byte) 3);
                            objectMetaTmp[obj] = packet.readByte(-631972420);
                        }
                    }

                    if (MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)] == null) {
                        MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)] = new HashMap<>();
                    }

                    int id = ((localX & 63) << 8) + (localY & 63);
                    SpriteFrame frame = new SpriteFrame(localX & 63, localY & 63, value3, value1, value2, objectIdsTmp, objectMetaTmp);
                    MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)].put(id, frame);
                }
            }
        }

    }

    /**
     * Same record parser as readTile.
     */
    static void readTileC(Actor2 canvas, ByteBuffer2 packet, int chunkX, int chunkY, int localX, int localY, int[] colourLookup, int[] heightLookup) {
        int flags = packet.readUnsignedByte((byte) -98);
        if ((flags & 1) == 0) {
            boolean useHeightLookup = (flags & 2) == 0;
            int paletteIndex = flags >> 2 & 63;

            if (paletteIndex == 62) {
                return;
            }

            int colour;
            if (paletteIndex == 63) {
                colour = packet.readUnsignedByte((byte) 83);
            } else if (useHeightLookup) {
                colour = colourLookup[paletteIndex];
            } else {
                colour = heightLookup[paletteIndex];
            }

            if (useHeightLookup) {
                MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = (byte) colour;
                MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = 0;
            } else {
                MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = (byte) colour;
                MapRenderer.tileShapes[localX + localY * MapRenderer.tileSize] = 0;
                MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = packet.readByte(987516637);
            }
        } else {
            int layerCount = (flags >> 1 & 3) + 1;
            boolean hasExtraData = (flags & 8) != 0;
            boolean hasObjectData = (flags & 16) != 0;

            for (int layer = 0; layer < layerCount; ++layer) {
                int value3 = packet.readUnsignedByte((byte) 38);
                int value1 = 0;
                int value2 = 0;
                if (hasExtraData) {
                    value1 = packet.readUnsignedByte((byte) -2);
                    value2 = packet.readUnsignedByte((byte) -62);
                }

                int objectCount = 0;
                if (hasObjectData) {
                    objectCount = packet.readUnsignedByte((byte) -48);
                }

                if (layer == 0) {
                    MapRenderer.tileHeights[localX + localY * MapRenderer.tileSize] = (byte) value3;
                    MapRenderer.tileOverlayIds[localX + localY * MapRenderer.tileSize] = (byte) value1;
                    MapRenderer.tileShapes[localX + localY * MapRenderer.tileSize] = (byte) value2;
                    if (objectCount == 1) {
                        MapRenderer.tileObjects[localX + localY * MapRenderer.tileSize] = new Integer(packet.readSmartOrMinusOne((byte) 3));
                        MapRenderer.tileObjectParams[localX + localY * MapRenderer.tileSize] = packet.readByte(-1453398221);
                    } else if (objectCount > 1) {
                        int[] ids = new int[objectCount];
                        byte[] meta = new byte[objectCount];

                        for (int obj = 0; obj < objectCount; ++obj) {
                            ids[obj] = packet.readSmartOrMinusOne((byte) 3);
                            meta[obj] = packet.readByte(1045354137);
                        }

                        MapRenderer.tileObjects[localX + localY * MapRenderer.tileSize] = new DataPair(ids, meta);
                    }
                } else {
                    int[] objectIdsTmp = null;
                    byte[] objectMetaTmp = null;
                    if (objectCount > 0) {
                        objectIdsTmp = new int[objectCount];
                        objectMetaTmp = new byte[objectCount];

                        for (int obj = 0; obj < objectCount; ++obj) {
                            objectIdsTmp[obj] = packet.readSmartOrMinusOne((byte) 3);
                            objectMetaTmp[obj] = packet.readByte(947328108);
                        }
                    }

                    if (MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)] == null) {
                        MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)] = new HashMap<>();
                    }

                    int id = ((localX & 63) << 8) + (localY & 63);
                    SpriteFrame frame = new SpriteFrame(localX & 63, localY & 63, value3, value1, value2, objectIdsTmp, objectMetaTmp);
                    MapRenderer.tileCache[layer - 1][chunkX - (MapRenderer.baseX >> 6)][chunkY - (MapRenderer.baseY >> 6)].put(id, frame);
                }
            }
        }

    }

    /**
     * Same marker collection as clearLocs: it appends to dirtyLocs and removes nothing.
     */
    static void clearCaches() {
        for (int x = 0; x < MapRenderer.tileSize; ++x) {
            for (int y = 0; y < MapRenderer.tileRows; ++y) {
                Object object = MapRenderer.tileObjects[x + y * MapRenderer.tileSize];
                if (object != null) {
                    if (object instanceof DataPair) {
                        DataPair objects = (DataPair) object;
                        if (objects != null) {
                            for (int i = 0; i < objects.ints.length; ++i) {
                                LocDefinition def = MapRenderer.objectDefs.loadDefinition(objects.ints[i], 307357581);
                                int id = def.mapFunctionId * -1430586519;
                                if (def.transforms != null) {
                                    LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) -51);
                                    if (def2 != null) {
                                        id = def2.mapFunctionId * -1430586519;
                                    }
                                }

                                if (id != -1) {
                                    TimedEntry timed = new TimedEntry(id);
                                    timed.tileX = x * 1876135539;
                                    timed.tileY = y * -1117166329;
                                    MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                                }
                            }
                        }
                    } else {
                        Integer object2 = (Integer) object;
                        LocDefinition def = MapRenderer.objectDefs.loadDefinition(object2.intValue(), -215985677);
                        int id = def.mapFunctionId * -1430586519;
                        if (def.transforms != null) {
                            LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) -55);
                            if (def2 != null) {
                                id = def2.mapFunctionId * -1430586519;
                            }
                        }

                        if (id != -1) {
                            TimedEntry timed = new TimedEntry(id);
                            timed.tileX = x * 1876135539;
                            timed.tileY = y * -1117166329;
                            MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                        }
                    }
                }
            }
        }

        int x;
        int y;
        for (x = 0; x < 3; ++x) {
            for (y = 0; y < MapRenderer.tileCache[0].length; ++y) {
                for (int z = 0; z < MapRenderer.tileCache[0][0].length; ++z) {
                    HashMap map = MapRenderer.tileCache[x][y][z];
                    if (map != null) {
                        for (SpriteFrame frame : (Collection<SpriteFrame>) map.values()) {
                            if (frame.values != null) {
                                for (int i = 0; i < frame.values.length; ++i) {
                                    LocDefinition def = MapRenderer.objectDefs.loadDefinition(frame.values[i], 908966839);
                                    int id = def.mapFunctionId * -1430586519;
                                    if (def.transforms != null) {
                                        LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) 28);
                                        if (def2 != null) {
                                            id = def2.mapFunctionId * -1430586519;
                                        }
                                    }

                                    if (id != -1) {
                                        TimedEntry timed = new TimedEntry(id);
                                        timed.tileX = ((y + (MapRenderer.baseX >> 6)) * 64 + frame.red - MapRenderer.baseX) * 1876135539;
                                        timed.tileY = ((z + (MapRenderer.baseY >> 6)) * 64 + frame.alpha - MapRenderer.baseY) * -1117166329;
                                        MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same marker collection as clearLocs.
     */
    static void collectLocs() {
        for (int x = 0; x < MapRenderer.tileSize; ++x) {
            for (int y = 0; y < MapRenderer.tileRows; ++y) {
                Object object = MapRenderer.tileObjects[x + y * MapRenderer.tileSize];
                if (object != null) {
                    if (object instanceof DataPair) {
                        DataPair objects = (DataPair) object;
                        if (objects != null) {
                            for (int i = 0; i < objects.ints.length; ++i) {
                                LocDefinition def = MapRenderer.objectDefs.loadDefinition(objects.ints[i], -1034195350);
                                int id = def.mapFunctionId * -1430586519;
                                if (def.transforms != null) {
                                    LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) -28);
                                    if (def2 != null) {
                                        id = def2.mapFunctionId * -1430586519;
                                    }
                                }

                                if (id != -1) {
                                    TimedEntry timed = new TimedEntry(id);
                                    timed.tileX = x * 1876135539;
                                    timed.tileY = y * -1117166329;
                                    MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                                }
                            }
                        }
                    } else {
                        Integer object2 = (Integer) object;
                        LocDefinition def = MapRenderer.objectDefs.loadDefinition(object2.intValue(), 1125994464);
                        int id = def.mapFunctionId * -1430586519;
                        if (def.transforms != null) {
                            LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) -82);
                            if (def2 != null) {
                                id = def2.mapFunctionId * -1430586519;
                            }
                        }

                        if (id != -1) {
                            TimedEntry timed = new TimedEntry(id);
                            timed.tileX = x * 1876135539;
                            timed.tileY = y * -1117166329;
                            MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                        }
                    }
                }
            }
        }

        int x;
        int y;
        for (x = 0; x < 3; ++x) {
            for (y = 0; y < MapRenderer.tileCache[0].length; ++y) {
                for (int z = 0; z < MapRenderer.tileCache[0][0].length; ++z) {
                    HashMap map = MapRenderer.tileCache[x][y][z];
                    if (map != null) {
                        for (SpriteFrame frame : (Collection<SpriteFrame>) map.values()) {
                            if (frame.values != null) {
                                for (int i = 0; i < frame.values.length; ++i) {
                                    LocDefinition def = MapRenderer.objectDefs.loadDefinition(frame.values[i], 1218876004);
                                    int id = def.mapFunctionId * -1430586519;
                                    if (def.transforms != null) {
                                        LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) -65);
                                        if (def2 != null) {
                                            id = def2.mapFunctionId * -1430586519;
                                        }
                                    }

                                    if (id != -1) {
                                        TimedEntry timed = new TimedEntry(id);
                                        timed.tileX = ((y + (MapRenderer.baseX >> 6)) * 64 + frame.red - MapRenderer.baseX) * 1876135539;
                                        timed.tileY = ((z + (MapRenderer.baseY >> 6)) * 64 + frame.alpha - MapRenderer.baseY) * -1117166329;
                                        MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same as buildVisibleGrid.
     */
    static void loadLocsFlat() {
        int[] coords = new int[3];

        for (int n = 0; n < MapRenderer.locList.count * 252960909; ++n) {
            if (MapRenderer.currentRegion
                    .readAtDepth(MapRenderer.locList.firsts[n] >> 28 & 3, MapRenderer.locList.firsts[n] >> 14 & 16383, MapRenderer.locList.firsts[n] & 16383, coords, (byte) -70)) {

                TimedEntry timed = new TimedEntry(MapRenderer.locList.seconds[n]);
                timed.tileX = (coords[1] - MapRenderer.baseX) * 1876135539;
                timed.tileY = (coords[2] - MapRenderer.baseY) * -1117166329;
                MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
            }
        }

    }

    /**
     * Writes count pixels along row y, starting at x and moving right. Example: stride 64, x 3, y
     * 10 and count 4 fill x 3-6 on row 10, starting at index 53 * 64 + 3.
     */
    static void fillRectColumns(int[] pixels, int x, int y, int count, int stride, int colour) {
        // As in fillRectRows, row stride - y - 1 holds y.
        int start = x + (stride - y - 1) * stride;

        for (int k = 0; k < count; ++k) {
            pixels[start + k] = colour;
        }

    }

    /**
     * Same as buildVisibleGrid.
     */
    static void loadLocsFlatAlt() {
        int[] coords = new int[3];

        for (int n = 0; n < MapRenderer.locList.count * 252960909; ++n) {
            if (MapRenderer.currentRegion
                    .readAtDepth(MapRenderer.locList.firsts[n] >> 28 & 3, MapRenderer.locList.firsts[n] >> 14 & 16383, MapRenderer.locList.firsts[n] & 16383, coords, (byte) -56)) {

                TimedEntry timed = new TimedEntry(MapRenderer.locList.seconds[n]);
                timed.tileX = (coords[1] - MapRenderer.baseX) * 1876135539;
                timed.tileY = (coords[2] - MapRenderer.baseY) * -1117166329;
                MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
            }
        }

    }

    /**
     * Same as drawMinimapView.
     */
    static void drawMinimapViewB(Actor2 by, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        int w = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int h = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        int scaleX = (MapRenderer.viewMaxX - MapRenderer.viewX << 16) / w;
        int scaleY = (MapRenderer.viewMaxY - MapRenderer.viewY << 16) / h;
        drawMinimapCore(by, flagA, flagB, scaleX, scaleY, 0, 0, flagC, flagD);
    }

    /**
     * Same as drawMinimapView.
     */
    static void drawMinimapViewC(Actor2 by, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        int w = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int h = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        int scaleX = (MapRenderer.viewMaxX - MapRenderer.viewX << 16) / w;
        int scaleY = (MapRenderer.viewMaxY - MapRenderer.viewY << 16) / h;
        drawMinimapCore(by, flagA, flagB, scaleX, scaleY, 0, 0, flagC, flagD);
    }

    /**
     * Same as drawMinimapView.
     */
    static void drawMinimapViewD(Actor2 by, boolean flagA, boolean flagB, boolean flagC, boolean flagD) {
        int w = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int h = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        int scaleX = (MapRenderer.viewMaxX - MapRenderer.viewX << 16) / w;
        int scaleY = (MapRenderer.viewMaxY - MapRenderer.viewY << 16) / h;
        drawMinimapCore(by, flagA, flagB, scaleX, scaleY, 0, 0, flagC, flagD);
    }

    /**
     * Same as getViewRadius. drawMinimapCore sizes its cells with this copy.
     */
    static int getViewRadiusB() {
        return (int) (64.0F * MapRenderer.zoom / 2.0F);
    }

    /**
     * Third copy of loadAreaData. It also shares the saved progress with the other two copies.
     */
    static boolean loadAreaDataC(Actor2 target, int hueShift, int lightnessShift, boolean timed) {
        long time = Clock.monotonicTime((byte) 91);
        if (MapRenderer.areaLoadState == 0) {
            if (MapRenderer.currentRegion.index * -1015364241 == MapRenderer.settings.spanY * -381102137) {
                if (MapRenderer.cachedArea == null) {
                    MapRenderer.cachedArea = new ByteBuffer2(MapRenderer.archive.readFileByPath(MapRenderer.currentRegion.name, "area", 301986619));
                }

                MapRenderer.activeArea = MapRenderer.cachedArea;
                MapRenderer.activeArea.offset = 0;
            } else {
                MapRenderer.activeArea = new ByteBuffer2(MapRenderer.archive.readFileByPath(MapRenderer.currentRegion.name, "area", 1298925101));
            }

            int count = MapRenderer.activeArea.readUnsignedByte((byte) 10);
            MapRenderer.areaObjectIds = new int[count];

            for (int i = 0; i < count; ++i) {
                MapRenderer.areaObjectIds[i] = MapRenderer.activeArea.readIntMixed(1628702603);
            }

            count = MapRenderer.activeArea.readUnsignedByte((byte) -111);
            MapRenderer.areaObjectIds2 = new int[count];

            for (int i = 0; i < count; ++i) {
                MapRenderer.areaObjectIds2[i] = MapRenderer.activeArea.readIntMixed(-712731188);
            }
        }

        while (MapRenderer.activeArea != null && MapRenderer.activeArea.offset * -129418455 < MapRenderer.activeArea.data.length
                && (!timed || Clock.monotonicTime((byte) 37) < time + MapRenderer.loadBudget)) {
            if (MapRenderer.activeArea.readUnsignedByte((byte) 9) == 0) {
                int regionX = MapRenderer.activeArea.readUnsignedByte((byte) -1);
                int regionY = MapRenderer.activeArea.readUnsignedByte((byte) 29);

                for (int blockX = 0; blockX < 8; ++blockX) {
                    int bits = MapRenderer.activeArea.readUnsignedByte((byte) -75);
                    int gridX = regionX * 8 + blockX - MapRenderer.baseX / 8;

                    for (int blockY = 0; blockY < 8; ++blockY) {
                        int gridY = regionY * 8 + blockY - MapRenderer.baseY / 8;
                        MapRenderer.visibleGrid[gridX][gridY] = (bits & 1 << blockY) != 0;
                    }
                }

                for (int tileX = 0; tileX < 64; ++tileX) {
                    for (int tileY = 0; tileY < 64; ++tileY) {
                        int localX = regionX * 64 + tileX - MapRenderer.baseX;
                        int localY = regionY * 64 + tileY - MapRenderer.baseY;
                        readTile(target, MapRenderer.activeArea, regionX, regionY, localX, localY, MapRenderer.areaObjectIds, MapRenderer.areaObjectIds2);
                    }
                }
            } else {
                int regionX = MapRenderer.activeArea.readUnsignedByte((byte) -5);
                int regionY = MapRenderer.activeArea.readUnsignedByte((byte) -2);
                int blockX = MapRenderer.activeArea.readUnsignedByte((byte) 79);
                int blockY = MapRenderer.activeArea.readUnsignedByte((byte) 49);
                MapRenderer.visibleGrid[regionX * 8 + blockX - MapRenderer.baseX / 8][regionY * 8 + blockY - MapRenderer.baseY / 8] = MapRenderer.activeArea
                        .readUnsignedByte((byte) -97) != 0;

                for (int tileX = 0; tileX < 8; ++tileX) {
                    for (int tileY = 0; tileY < 8; ++tileY) {
                        int localX = regionX * 64 + blockX * 8 + tileX - MapRenderer.baseX;
                        int localY = regionY * 64 + blockY * 8 + tileY - MapRenderer.baseY;
                        readTile(target, MapRenderer.activeArea, regionX, regionY, localX, localY, MapRenderer.areaObjectIds, MapRenderer.areaObjectIds2);
                    }
                }
            }
        }

        if (MapRenderer.activeArea != null) {
            MapRenderer.areaLoadState = MapRenderer.activeArea.offset * -129418455;
            if (MapRenderer.activeArea.offset * -129418455 < MapRenderer.activeArea.data.length) {
                return false;
            }
        }

        MapRenderer.activeArea = null;
        MapRenderer.areaObjectIds2 = null;
        MapRenderer.areaObjectIds = null;
        if (MapRenderer.tileHeights != null) {
            MapRenderer.tileLightnessBuf = new byte[MapRenderer.tileSize * MapRenderer.tileRows];
            MapRenderer.tileLightness = new short[MapRenderer.tileSize * MapRenderer.tileRows];

            for (int i = 0; i < 3; ++i) {
                byte[] layerIds = new byte[MapRenderer.tileSize * MapRenderer.tileRows];

                for (int x = 0; x < MapRenderer.tileCache[i].length; ++x) {
                    for (int y = 0; y < MapRenderer.tileCache[i][0].length; ++y) {
                        HashMap cacheMap = MapRenderer.tileCache[i][x][y];
                        if (cacheMap != null) {
                            for (SpriteFrame frame : (Collection<SpriteFrame>) cacheMap.values()) {
                                layerIds[x * 64 + frame.red + (y * 64 + frame.alpha) * MapRenderer.tileSize] = (byte) frame.count;
                            }
                        }
                    }
                }

                smoothTileColors(layerIds, MapRenderer.tileLightnessBuf, MapRenderer.tileLightness, hueShift, lightnessShift);

                for (int x = 0; x < MapRenderer.tileCache[i].length; ++x) {
                    for (int y = 0; y < MapRenderer.tileCache[i][0].length; ++y) {
                        HashMap cacheMap = MapRenderer.tileCache[i][x][y];
                        if (cacheMap != null) {
                            for (SpriteFrame frame : (Collection<SpriteFrame>) cacheMap.values()) {
                                int k = x * 64 + frame.red + (y * 64 + frame.alpha) * MapRenderer.tileSize;
                                frame.count = (MapRenderer.tileLightnessBuf[k] & 255) << 16 | MapRenderer.tileLightness[k] & '\uffff';
                                if (frame.count != 0) {
                                    frame.count |= 0xFF000000;
                                }
                            }
                        }
                    }
                }
            }

            smoothTileColors(MapRenderer.tileHeights, MapRenderer.tileLightnessBuf, MapRenderer.tileLightness, hueShift, lightnessShift);
            MapRenderer.tileHeights = null;
        }

        if (timed && Clock.monotonicTime((byte) 58) >= time + MapRenderer.loadBudget) {
            return false;
        } else {
            clearLocs();
            return true;
        }
    }

    /**
     * Same as init: stores the loaders and rebuilds regionList from the "details" group.
     */
    public static void initB(final ComponentEnv configReader, final ConnectionPool locData, final SpriteDrawer textureLoader, final DefinitionLoader5 objectDefs, final ResourceCache3 textureDefs, final FileStore mapDefs, final RenderSource playerLoc, final ValueReader playerLoc2) {
        MapRenderer.archive = configReader;
        MapRenderer.levelData = locData;
        MapRenderer.textureLoader = textureLoader;
        MapRenderer.objectDefs = objectDefs;
        MapRenderer.textureDefs = textureDefs;
        MapRenderer.overlayDefs = mapDefs;
        MapRenderer.playerLocA = playerLoc;
        MapRenderer.playerLocB = playerLoc2;
        MapRenderer.regionList.clear();
        final int groupId = MapRenderer.archive.indexOfName("details", (byte) 99);
        final int[] fileIds = MapRenderer.archive.getChildIndices(groupId, (byte) 25);
        if (fileIds != null) {
            for (int i = 0; i < fileIds.length; ++i) {
                final SceneLayer loadRegion = AppletLoader.loadAnimation(MapRenderer.archive, groupId, fileIds[i], (short) -7842);
                MapRenderer.regionList.addNode(loadRegion, loadRegion.index * -1015364241);
            }
        }

        SceneRegion2.applyToggles(true, false, -755638129);
    }

    /**
     * Same as findRegionsAt.
     */
    public static NodeQueue2 findRegionsNearC(int veryhighProbability, int subregionId) {
        final NodeQueue2 result = new NodeQueue2();
        for (SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.headNode(2047275285); sceneRegion != null; sceneRegion = (SceneLayer) MapRenderer.regionList
                .advance(1749436893)) {
            if (sceneRegion.members && sceneRegion.hasRegionAtLevel(veryhighProbability, subregionId, 1226474737)) {
                result.insertLast(sceneRegion, (byte) 1);
            }
        }

        return result;
    }

    /**
     * Same body as drawMinimapCore.
     */
    static void drawMinimapTilesD(Actor2 target, boolean flagA, boolean flagB, int scaleX, int scaleY, int offX, int offY, boolean flagC, boolean flagD) {
        int viewWidth = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int viewHeight = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        if (MapRenderer.clipMaxX < MapRenderer.tileSize) {
            ++viewWidth;
        }

        if (MapRenderer.clipMaxY < MapRenderer.tileRows) {
            ++viewHeight;
        }

        int startCellX = MapRenderer.clipMinX / 64;
        int startCellY = MapRenderer.clipMinY / 64;
        int endCellX = (MapRenderer.clipMinX + viewWidth) / 64;
        int endCellY = (MapRenderer.clipMinY + viewHeight) / 64;

        int cellSize;
        int stepSize;
        if (flagD) {
            cellSize = (MapRenderer.viewMaxX - MapRenderer.viewX) / ((MapRenderer.clipMaxX - MapRenderer.clipMinX) / 64);
            stepSize = cellSize;
        } else {
            cellSize = getViewRadiusB();
            stepSize = (int) Math.ceil(64.0F * MapRenderer.zoomBase / 2.0F);
        }

        MapRenderer.dirtyCells.clear();
        int workDone = 0;
        int effortPerCell = cellSize * cellSize;

        int cellId;
        int currentSize;
        int cellX;
        int cellY;
        for (cellX = startCellX; cellX <= endCellX; ++cellX) {
            for (cellY = startCellY; cellY <= endCellY; ++cellY) {
                cellId = (cellX << 16) + cellY;
                currentSize = getCellSize(cellId);
                if (currentSize != cellSize) {
                    if (cellX >= 0 && cellX * 64 < MapRenderer.tileSize && cellY >= 0 && cellY * 64 < MapRenderer.tileRows) {
                        if (currentSize == -1) {
                            renderBlock(cellX, cellY, cellSize, cellId, flagA, flagB, flagC, target);
                            workDone += effortPerCell;
                        } else {
                            MapRenderer.dirtyCells.add(Integer.valueOf(cellId));
                        }
                    } else {
                        drawBlankCell(target, cellX, cellY, cellSize, cellId);
                    }
                }
            }
        }

        if (!MapRenderer.dirtyCells.isEmpty() && workDone < MapRenderer.maxCellWork) {
            Iterator iterator = MapRenderer.dirtyCells.iterator();

            while (workDone < MapRenderer.maxCellWork && iterator.hasNext()) {
                cellId = (Integer) iterator.next();
                cellX = cellId >> 16 & '\uffff';
                cellY = cellId & '\uffff';
                renderBlock(cellX, cellY, cellSize, cellId, flagA, flagB, flagC, target);
                workDone += effortPerCell;
            }
        }

        for (cellX = startCellX; cellX <= endCellX; ++cellX) {
            int worldX = cellX * 64 - MapRenderer.clipMinX;
            int screenX1 = (scaleX * worldX + offX >> 16) + MapRenderer.viewX;
            int screenX2 = (scaleX * (worldX + 64) + offX >> 16) + MapRenderer.viewX;
            int pixelW = screenX1 + stepSize != screenX2 ? screenX2 - screenX1 : stepSize;

            for (cellY = startCellY; cellY <= endCellY; ++cellY) {
                int worldY = cellY * 64 - MapRenderer.clipMinY;
                cellId = (cellX << 16) + cellY;
                currentSize = stepSize;
                int screenY1 = MapRenderer.viewMaxY - (scaleY * worldY + offY >> 16);
                int screenY2 = MapRenderer.viewMaxY - (scaleY * (worldY + 64) + offY >> 16);
                if (screenY1 - stepSize != screenY2) {
                    currentSize = screenY1 - screenY2;
                }

                int topY = screenY1 - currentSize;
                Sprite cell = (Sprite) MapRenderer.sceneCache.getAndTouch(cellId);
                if (cell == null) {
                    throw new RuntimeException();
                }

                if (cell.getScaledWidth() == pixelW && cell.getScaledHeight() == currentSize) {
                    cell.draw(screenX1, topY);
                } else {
                    cell.drawScaled(screenX1, topY, pixelW, currentSize);
                }
            }
        }

    }

    /**
     * Same as drawBlankCell.
     */
    static void drawBlankRegion(Actor2 target, int tx, int ty, int mapSize, int chunkKey) {
        Sprite cell = (Sprite) MapRenderer.sceneCache.getAndTouch(-1L);
        if (cell == null || cell.getScaledWidth() != mapSize) {
            int fill;
            if (MapRenderer.currentRegion.elevation * 550434321 != -1) {
                fill = 0xFF000000 | MapRenderer.currentRegion.elevation * 550434321;
            } else {
                fill = 0xFF000000;
            }

            if (MapRenderer.pixelBuffer == null || MapRenderer.pixelBuffer.length != mapSize * mapSize) {
                MapRenderer.pixelBuffer = new int[mapSize * mapSize];
            }

            Arrays.fill(MapRenderer.pixelBuffer, fill);
            cell = target.createSprite(MapRenderer.pixelBuffer, 0, mapSize, mapSize, mapSize, true);
            MapRenderer.sceneCache.put(cell, -1L);
        }

        MapRenderer.sceneCache.put(cell, chunkKey);
    }

    /**
     * Same as drawBlankCell.
     */
    static void drawBlankRegionB(Actor2 target, int tx, int ty, int mapSize, int chunkKey) {
        Sprite cell = (Sprite) MapRenderer.sceneCache.getAndTouch(-1L);
        if (cell == null || cell.getScaledWidth() != mapSize) {
            int fill;
            if (MapRenderer.currentRegion.elevation * 550434321 != -1) {
                fill = 0xFF000000 | MapRenderer.currentRegion.elevation * 550434321;
            } else {
                fill = 0xFF000000;
            }

            if (MapRenderer.pixelBuffer == null || MapRenderer.pixelBuffer.length != mapSize * mapSize) {
                MapRenderer.pixelBuffer = new int[mapSize * mapSize];
            }

            Arrays.fill(MapRenderer.pixelBuffer, fill);
            cell = target.createSprite(MapRenderer.pixelBuffer, 0, mapSize, mapSize, mapSize, true);
            MapRenderer.sceneCache.put(cell, -1L);
        }

        MapRenderer.sceneCache.put(cell, chunkKey);
    }

    // Renders one 64x64 tile chunk into a sprite of mapSize x mapSize pixels and caches it under chunkKey.
    static void renderRegionBlock(int chunkX, int chunkY, int mapSize, int chunkKey, boolean flagA, boolean flagB, boolean flagC, Actor2 target) {
        // chunkX and chunkY are chunk indices relative to the base, so tile coordinates here index
        // the local arrays directly.
        int baseChunkX = chunkX * 64;
        int baseChunkY = chunkY * 64;
        // The buffer is mapSize pixels square. It is reused and replaced only when the size
        // changes.
        if (MapRenderer.pixelBuffer == null || MapRenderer.pixelBuffer.length != mapSize * mapSize) {
            MapRenderer.pixelBuffer = new int[mapSize * mapSize];
        }

        // Visibility shading applies only in the region chosen by settings.baseX, and only while
        // flagC is off. Otherwise every tile is drawn as visible.
        boolean edgeAllowed = MapRenderer.useShading && !flagC;

        for (int cellX = 0; cellX < 64; ++cellX) {
            int tileX = baseChunkX + cellX;
            // Tile cellX covers pixels from cellX * mapSize / 64 up to one before the next tile's
            // start, and at least one pixel. Example: mapSize 96 gives tile 0 pixel 0 and tile 1
            // pixels 1-2. At mapSize 32, two tiles share one pixel and the later tile wins.
            int startPx = cellX * mapSize / 64;
            int endPx = (cellX + 1) * mapSize / 64 - 1;
            if (endPx < startPx) {
                endPx = startPx;
            }

            for (int cellY = 0; cellY < 64; ++cellY) {
                int tileY = baseChunkY + cellY;
                boolean flagLocal = flagA;
                // Hidden tiles still get their floor, but no object borders.
                if (edgeAllowed && !isVisibleTileB(tileX, tileY)) {
                    flagLocal = false;
                }

                // Index into the flat layer-0 arrays.
                int index = tileX + tileY * MapRenderer.tileSize;
                int skippedShape = 0;
                int skippedRotation = 0;
                Object skippedObject = null;
                // The smoothed floor colour is joined from its two halves, and non-zero colours
                // are made opaque.
                int colour = (MapRenderer.tileLightnessBuf[index] & 255) << 16 | MapRenderer.tileLightness[index] & '\uffff';
                if (colour != 0) {
                    colour |= 0xFF000000;
                }

                // & 255 reads the overlay id as unsigned, so ids up to 255 can index heightLookup.
                int overlayId = MapRenderer.tileOverlayIds[index] & 255;
                Object tileObject = MapRenderer.tileObjects[index];
                int startPy = cellY * mapSize / 64;
                int endPy = (cellY + 1) * mapSize / 64 - 1;
                if (endPy < startPy) {
                    endPy = startPy;
                }

                // Base pass: forceDraw is true, so every tile paints its rectangle even when its
                // colour is 0.
                if (tileObject != null) {
                    if (tileObject instanceof DataPair) {
                        DataPair list = (DataPair) tileObject;
                        if (list != null) {
                            // A DataPair's id and meta arrays are passed as they are; a single
                            // Integer goes through the shared one-element arrays.
                            drawShadedTileLegacy(MapRenderer.pixelBuffer, startPx, endPx, startPy, endPy, mapSize, flagLocal, colour, overlayId, MapRenderer.tileShapes[index], list.ints,
                                    list.bytes, true);
                        }
                    } else {
                        Integer objectId = (Integer) tileObject;
                        MapRenderer.singleInt[0] = objectId;
                        MapRenderer.singleByte[0] = MapRenderer.tileObjectParams[index];
                        drawShadedTileLegacy(MapRenderer.pixelBuffer, startPx, endPx, startPy, endPy, mapSize, flagLocal, colour, overlayId, MapRenderer.tileShapes[index], MapRenderer.singleInt,
                                MapRenderer.singleByte, true);
                    }
                } else {
                    // Tiles without objects still paint their floor and overlay.
                    drawShadedTileLegacy(MapRenderer.pixelBuffer, startPx, endPx, startPy, endPy, mapSize, flagLocal, colour, overlayId, MapRenderer.tileShapes[index], null, null, true);
                }
            }
        }

        // Object sprites for visible tiles are drawn after all floors, so floors never cover them.
        if (flagB) {
            for (int cellX = 0; cellX < 64; ++cellX) {
                int tileX = baseChunkX + cellX;
                // On the chunk's left and bottom edges, tiles of the neighbouring chunk are also
                // drawn at position -1, so the parts of their sprites that overhang into this
                // chunk appear after clipping. Tile 0 of the map has no neighbour.
                boolean leftEdge = cellX == 0 && tileX != 0;

                for (int cellY = 0; cellY < 64; ++cellY) {
                    int tileY = baseChunkY + cellY;
                    if (!edgeAllowed || isVisibleTileB(tileX, tileY)) {
                        boolean bottomEdge = cellY == 0 && tileY != 0;
                        int index = tileX + tileY * MapRenderer.tileSize;
                        if (leftEdge && bottomEdge) {
                            // The diagonal neighbour below and to the left, drawn at position (-1,
                            // -1).
                            drawObjectAt(target, MapRenderer.pixelBuffer, mapSize, -1, -1, tileX - 1, tileY - 1, index - 1 - MapRenderer.tileSize);
                        }

                        if (leftEdge) {
                            drawObjectAt(target, MapRenderer.pixelBuffer, mapSize, -1, cellY, tileX - 1, tileY, index - 1);
                        }

                        if (bottomEdge) {
                            drawObjectAt(target, MapRenderer.pixelBuffer, mapSize, cellX, -1, tileX, tileY - 1, index - MapRenderer.tileSize);
                        }

                        // The tile's own objects, at its position within the chunk.
                        drawObjectAt(target, MapRenderer.pixelBuffer, mapSize, cellX, cellY, tileX, tileY, index);
                    }
                }
            }
        }

        // Equal to chunkX and chunkY: the extra-layer maps use the same relative chunk index.
        int cacheX = chunkX * 64 / 64;
        int cacheY = chunkY * 64 / 64;

        // Extra layers 1-3 are drawn in order, each with floors first and then its objects, so
        // higher layers cover lower ones. forceDraw false lets transparent floors and 0 overlays
        // leave the lower layer showing.
        for (int layer = 0; layer < 3; ++layer) {
            for (int cellX = 0; cellX < 64; ++cellX) {
                int tileX = baseChunkX + cellX;
                int localX = tileX & 63;
                int startPx = cellX * mapSize / 64;
                int endPx = (cellX + 1) * mapSize / 64 - 1;
                if (endPx < startPx) {
                    endPx = startPx;
                }

                for (int cellY = 0; cellY < 64; ++cellY) {
                    int tileY = baseChunkY + cellY;
                    boolean flagLocal = flagA;
                    // On hidden tiles, extra layers lose their borders as well.
                    if (edgeAllowed && !isVisibleTileB(tileX, tileY)) {
                        flagLocal = false;
                    }

                    int localY = tileY & 63;
                    int startPy = cellY * mapSize / 64;
                    int endPy = (cellY + 1) * mapSize / 64 - 1;
                    if (endPy < startPy) {
                        endPy = startPy;
                    }

                    HashMap layerMap = MapRenderer.tileCache[layer][cacheX][cacheY];
                    if (layerMap != null) {
                        // Frames are looked up by their position within the chunk, as readTile
                        // stored them.
                        SpriteFrame frame = (SpriteFrame) layerMap.get((localX << 8) + localY);
                        if (frame != null) {
                            // frame.count now holds the colour written back after smoothing, and
                            // frame.mode and frame.flags serve as the overlay id and the packed
                            // shape.
                            drawShadedTileLegacy(MapRenderer.pixelBuffer, startPx, endPx, startPy, endPy, mapSize, flagLocal, frame.count, frame.mode & 255, frame.flags, frame.values, frame.payload, false);
                        }
                    }
                }
            }

            for (int cellX = 0; cellX < 64; ++cellX) {
                int tileX = baseChunkX + cellX;
                int localX = tileX & 63;

                for (int cellY = 0; cellY < 64; ++cellY) {
                    int tileY = baseChunkY + cellY;
                    // When shading is active, extra-layer objects on hidden tiles are not drawn.
                    if (!edgeAllowed || isVisibleTileB(tileX, tileY)) {
                        int localY = tileY & 63;
                        HashMap layerMap = MapRenderer.tileCache[layer][cacheX][cacheY];
                        if (layerMap != null) {
                            SpriteFrame frame = (SpriteFrame) layerMap.get((localX << 8) + localY);
                            if (frame != null) {
                                drawObjectModels(target, MapRenderer.pixelBuffer, mapSize, cellX, cellY, frame.values, frame.payload);
                            }
                        }
                    }
                }
            }
        }

        // Hidden 8x8 blocks are darkened last, over floors and objects alike.
        if (edgeAllowed) {
            // Eight blocks of 8 tiles make up the 64-tile chunk.
            int blocks = 8;

            for (int blockX = 0; blockX < blocks; ++blockX) {
                int tileX = baseChunkX + blockX * 8;
                // Pixel span of a block: from blockX * mapSize / 8 up to the next block's start
                // minus one.
                int startPx = blockX * mapSize / blocks;
                int endPx = (blockX + 1) * mapSize / blocks - 1;

                for (int blockY = 0; blockY < blocks; ++blockY) {
                    int tileY = baseChunkY + blockY * 8;
                    // Each block is tested through its lower-left tile; the whole block shares one
                    // visibleGrid flag.
                    if (!isVisibleTileB(tileX, tileY)) {
                        int startPy = blockY * mapSize / blocks;
                        int endPy = (blockY + 1) * mapSize / blocks - 1;
                        // Below mapSize 64 a block is under 8 pixels, so it is only blended.
                        // Otherwise borders and corners are drawn toward visible neighbours.
                        if (mapSize < 64) {
                            shadeBlock(MapRenderer.pixelBuffer, startPx, endPx, startPy, endPy, mapSize);
                        } else {
                            // The eight neighbour flags are set just before drawEdges reads them.
                            // Blocks off the map count as hidden.
                            MapRenderer.edgeActive[MapRenderer.edgeA] = isVisibleTileB(tileX, tileY + 8);
                            MapRenderer.edgeActive[MapRenderer.edgeB] = isVisibleTileB(tileX + 8, tileY + 8);
                            MapRenderer.edgeActive[MapRenderer.edgeC] = isVisibleTileB(tileX + 8, tileY);
                            MapRenderer.edgeActive[MapRenderer.edgeD] = isVisibleTileB(tileX + 8, tileY - 8);
                            MapRenderer.edgeActive[MapRenderer.edgeE] = isVisibleTileB(tileX, tileY - 8);
                            MapRenderer.edgeActive[MapRenderer.edgeF] = isVisibleTileB(tileX - 8, tileY - 8);
                            MapRenderer.edgeActive[MapRenderer.clipMask] = isVisibleTileB(tileX - 8, tileY);
                            MapRenderer.edgeActive[MapRenderer.edgeH] = isVisibleTileB(tileX - 8, tileY + 8);
                            drawEdges(MapRenderer.pixelBuffer, startPx, endPx, startPy, endPy, mapSize);
                        }
                    }
                }
            }
        }

        // The finished pixels become a sprite stored under chunkKey, where getCellSize and
        // drawMinimapCore look for it.
        Sprite sprite = target.createSprite(MapRenderer.pixelBuffer, 0, mapSize, mapSize, mapSize, true);
        MapRenderer.sceneCache.put(sprite, chunkKey);
    }

    /**
     * Same as drawShadedTileLegacy: floor, overlay or shaped overlay, then object lines when
     * drawObjects is set.
     */
    static void drawShadedTile(int[] pixels, int x0, int x1, int y0, int y1, int stride, boolean drawObjects, int colour, int overlayId, int packed, int[] objectIds, byte[] objectMeta, boolean forceDraw) {
        if (forceDraw || colour != 0 || overlayId > 0) {
            if (overlayId == 0) {
                fillRectB(pixels, x0, x1, y0, y1, stride, colour | 0xff000000);
            } else {
                int shape = packed & 0x3f;
                if (shape != 0 && shadeLevel != 0) {
                    int blendMode = forceDraw ? 0 : 1;
                    int rotation = ObjectSpawn.rotateQuarterTurns(packed >> 6 & 3, shape, -686010127);
                    int shapeType = ScriptHelpers.normalizeType(shape, (byte) -32);
                    blitMasked(pixels, x0, x1, y0, y1, stride, colour, heightLookup[overlayId], tileFlags[shapeType - 1][rotation], shadeLevel, blendMode);
                } else {
                    int overlayColour = heightLookup[overlayId];
                    if (forceDraw || overlayColour != 0) {
                        fillRectB(pixels, x0, x1, y0, y1, stride, overlayColour | 0xff000000);
                    }
                }
            }
        }

        if (drawObjects && objectIds != null) {
            int width = x1 - x0 + 1;
            int height = y1 - y0 + 1;

            for (int j = 0; j < objectIds.length; ++j) {
                int type = objectMeta[j] & 0x3f;
                if (type == WidgetKind.NONE.code * -1615935183 || type == WidgetKind.ID_2.code * -1615935183 || type == WidgetKind.ID_3.code * -1615935183 || type == WidgetKind.ID_9.code * -1615935183) {
                    LocDefinition objectDef = objectDefs.loadDefinition(objectIds[j], 1645692463);
                    if (objectDef.mapSceneId * -1352277513 == -1) {
                        int borderColor = -3355444;
                        if (objectDef.interactType * -942469517 == 1) {
                            borderColor = -3407872;
                        }

                        int borderRotation = objectMeta[j] >> 6 & 3;
                        if (type == WidgetKind.NONE.code * -1615935183) {
                            if (borderRotation == 0) {
                                fillRectRows(pixels, x0, y1, height, stride, borderColor);
                            } else if (borderRotation == 1) {
                                fillRectColumns(pixels, x0, y1, width, stride, borderColor);
                            } else if (borderRotation == 2) {
                                fillRectRows(pixels, x1, y1, height, stride, borderColor);
                            } else {
                                fillRectColumns(pixels, x0, y0, width, stride, borderColor);
                            }
                        } else if (type == WidgetKind.ID_2.code * -1615935183) {
                            if (borderRotation == 0) {
                                fillRectRows(pixels, x0, y1, height, stride, -1);
                                fillRectColumns(pixels, x0, y1, width, stride, borderColor);
                            } else if (borderRotation == 1) {
                                fillRectRows(pixels, x1, y1, height, stride, -1);
                                fillRectColumns(pixels, x0, y1, width, stride, borderColor);
                            } else if (borderRotation == 2) {
                                fillRectRows(pixels, x1, y1, height, stride, -1);
                                fillRectColumns(pixels, x0, y0, width, stride, borderColor);
                            } else {
                                fillRectRows(pixels, x0, y1, height, stride, -1);
                                fillRectColumns(pixels, x0, y0, width, stride, borderColor);
                            }
                        } else if (type == WidgetKind.ID_3.code * -1615935183) {
                            if (borderRotation == 0) {
                                fillRectColumns(pixels, x0, y1, 1, stride, borderColor);
                            } else if (borderRotation == 1) {
                                fillRectColumns(pixels, x1, y1, 1, stride, borderColor);
                            } else if (borderRotation == 2) {
                                fillRectColumns(pixels, x1, y0, 1, stride, borderColor);
                            } else {
                                fillRectColumns(pixels, x0, y0, 1, stride, borderColor);
                            }
                        } else if (type == WidgetKind.ID_9.code * -1615935183) {
                            if (borderRotation != 0 && borderRotation != 2) {
                                for (int l = 0; l < height; ++l) {
                                    fillRectColumns(pixels, x0 + l, y1 - l, 1, stride, borderColor);
                                }
                            } else {
                                for (int l = 0; l < height; ++l) {
                                    fillRectColumns(pixels, x0 + l, y0 + l, 1, stride, borderColor);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as drawObjectAt.
     */
    static void drawObjectAtB(Actor2 canvas, int[] pixels, int width, int chunkX, int chunkY, int localX, int localY, int index) {
        Object object = MapRenderer.tileObjects[index];
        if (object != null) {
            if (object instanceof DataPair) {
                DataPair objects = (DataPair) object;
                if (objects != null) {
                    MapRenderer.drawObjectModels(canvas, pixels, width, chunkX, chunkY, objects.ints, objects.bytes);
                }
            } else {
                Integer object2 = (Integer) object;
                MapRenderer.singleInt[0] = object2;
                MapRenderer.singleByte[0] = MapRenderer.tileObjectParams[localX + localY * MapRenderer.tileSize];
                MapRenderer.drawObjectModels(canvas, pixels, width, chunkX, chunkY, MapRenderer.singleInt, MapRenderer.singleByte);
            }
        }
    }

    /**
     * Same as setCurrentRegion.
     */
    static boolean changeRegion(SceneLayer scene) {
        if (scene != null && scene != MapRenderer.currentRegion) {
            MapRenderer.currentRegion = scene;

            MapRenderer.useShading = MapRenderer.currentRegion.index * -1015364241 == MapRenderer.settings.baseX * -1120777223;
            return true;
        }

        return false;
    }

    /**
     * Same as drawObjectModels.
     */
    static void drawObjectModelsB(Actor2 canvas, int[] pixels, int width, int x, int y, int[] ids, byte[] metas) {
        if (ids == null) {
            return;
        }
        for (int n = 0; n < ids.length; ++n) {
            LocDefinition def = MapRenderer.objectDefs.loadDefinition(ids[n], 1016725870);
            int sceneId = def.mapSceneId * -1352277513;
            if (sceneId != -1) {
                SpriteCache scene = MapRenderer.overlayDefs.getOrLoadIndexed(sceneId, (byte) -36);
                Sprite sprite = scene.getSprite(canvas, def.rotatable ? metas[n] >> 6 & 3 : 0, def.mirrorable ? def.mirrored : false, (byte) 9);
                int[] spritePixels = scene.getPixels(canvas, def.rotatable ? metas[n] >> 6 & 3 : 0, def.mirrorable ? def.mirrored : false);
                if (sprite != null) {
                    int spriteWidth = sprite.getWidth();
                    int spriteHeight = sprite.getHeight();
                    int drawWidth = width * spriteWidth / 64 >> 2;
                    int drawHeight = width * spriteHeight / 64 >> 2;
                    if (scene.transparent) {
                        int sizeX = def.sizeX * 506031617;
                        int sizeY = def.sizeY * -691632821;
                        if ((metas[n] >> 6 & 1) == 1) {
                            int swap = sizeX;
                            sizeX = sizeY;
                            sizeY = swap;
                        }
                        drawWidth = sizeX * width / 64;
                        drawHeight = sizeY * width / 64;
                    }
                    if (drawWidth != 0 && drawHeight != 0) {
                        int startX = x * width / 64;
                        int startY = (64 - y) * width / 64 - drawHeight + 1;
                        for (int dx = 0; dx < drawWidth; dx++) {
                            int px = dx + startX;
                            if (px >= 0) {
                                if (px >= width) {
                                    break;
                                }
                                for (int dy = 0; dy < drawHeight; dy++) {
                                    int py = dy + startY;
                                    if (py >= 0) {
                                        if (py >= width) {
                                            break;
                                        }
                                        int argb = spritePixels[dx * spriteWidth / drawWidth + spriteWidth * (dy * spriteHeight / drawHeight)];
                                        if ((argb >> 24 & 0xff) != 0) {
                                            pixels[px + width * py] = argb;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same as drawObjectModels.
     */
    static void drawObjectModelsC(Actor2 canvas, int[] pixels, int width, int x, int y, int[] ids, byte[] metas) {
        if (ids == null) {
            return;
        }
        for (int n = 0; n < ids.length; ++n) {
            LocDefinition def = MapRenderer.objectDefs.loadDefinition(ids[n], -1534843481);
            int sceneId = def.mapSceneId * -1352277513;
            if (sceneId != -1) {
                SpriteCache scene = MapRenderer.overlayDefs.getOrLoadIndexed(sceneId, (byte) -11);
                Sprite sprite = scene.getSprite(canvas, def.rotatable ? metas[n] >> 6 & 3 : 0, def.mirrorable ? def.mirrored : false, (byte) 3);
                int[] spritePixels = scene.getPixels(canvas, def.rotatable ? metas[n] >> 6 & 3 : 0, def.mirrorable ? def.mirrored : false);
                if (sprite != null) {
                    int spriteWidth = sprite.getWidth();
                    int spriteHeight = sprite.getHeight();
                    int drawWidth = width * spriteWidth / 64 >> 2;
                    int drawHeight = width * spriteHeight / 64 >> 2;
                    if (scene.transparent) {
                        int sizeX = def.sizeX * 506031617;
                        int sizeY = def.sizeY * -691632821;
                        if ((metas[n] >> 6 & 1) == 1) {
                            int swap = sizeX;
                            sizeX = sizeY;
                            sizeY = swap;
                        }
                        drawWidth = sizeX * width / 64;
                        drawHeight = sizeY * width / 64;
                    }
                    if (drawWidth != 0 && drawHeight != 0) {
                        int startX = x * width / 64;
                        int startY = (64 - y) * width / 64 - drawHeight + 1;
                        for (int dx = 0; dx < drawWidth; dx++) {
                            int px = dx + startX;
                            if (px >= 0) {
                                if (px >= width) {
                                    break;
                                }
                                for (int dy = 0; dy < drawHeight; dy++) {
                                    int py = dy + startY;
                                    if (py >= 0) {
                                        if (py >= width) {
                                            break;
                                        }
                                        int argb = spritePixels[dx * spriteWidth / drawWidth + spriteWidth * (dy * spriteHeight / drawHeight)];
                                        if ((argb >> 24 & 0xff) != 0) {
                                            pixels[px + width * py] = argb;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders one chunk through renderRegionBlock; drawMinimapCore calls this method.
     */
    static void renderBlock(int chunkX, int chunkY, int mapSize, int chunkKey, boolean flagA, boolean flagB, boolean flagC, Actor2 target) {
        renderRegionBlock(chunkX, chunkY, mapSize, chunkKey, flagA, flagB, flagC, target);
    }

    /**
     * Same as transformAll.
     */
    static NodeList transformAllB(Actor2 by) {
        int w = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int h = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        return transformRegion(by, (MapRenderer.viewMaxX - MapRenderer.viewX << 16) / w, (MapRenderer.viewMaxY - MapRenderer.viewY << 16) / h, 0, 0);
    }

    /**
     * Same as transformAll.
     */
    static NodeList transformAllC(Actor2 by) {
        int w = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int h = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        return transformRegion(by, (MapRenderer.viewMaxX - MapRenderer.viewX << 16) / w, (MapRenderer.viewMaxY - MapRenderer.viewY << 16) / h, 0, 0);
    }

    /**
     * Same as transformAll.
     */
    static NodeList transformAllD(Actor2 by) {
        int w = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int h = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        return transformRegion(by, (MapRenderer.viewMaxX - MapRenderer.viewX << 16) / w, (MapRenderer.viewMaxY - MapRenderer.viewY << 16) / h, 0, 0);
    }

    /**
     * Delegates to drawEdges.
     */
    static void drawEdgesB(final int[] pixels, final int x0, final int x1, final int y0, final int y1, final int stride) {
        drawEdges(pixels, x0, x1, y0, y1, stride);
    }

    /**
     * Same as findRegionsAt.
     */
    public static NodeQueue2 findRegionsNearB(int veryhighProbability, int subregionId) {
        final NodeQueue2 results = new NodeQueue2();
        for (SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.headNode(2049124871); sceneRegion != null; sceneRegion = (SceneLayer) MapRenderer.regionList
                .advance(1942742944)) {
            if (sceneRegion.members && sceneRegion.hasRegionAtLevel(veryhighProbability, subregionId, 1977315123)) {
                results.insertLast(sceneRegion, (byte) 1);
            }
        }

        return results;
    }

    /**
     * Same as transformSprites.
     */
    static NodeList transformSpritesB(Actor2 target, int scaleX, int scaleY, int offX, int offY) {
        for (TimedEntry timed = (TimedEntry) MapRenderer.dirtyLocs.firstEntry(-1156150985); timed != null; timed = (TimedEntry) MapRenderer.dirtyLocs.nextCursor(-618443252)) {
            transformSprite(target, timed, scaleX, scaleY, offX, offY);
        }

        return MapRenderer.dirtyLocs;
    }

    /**
     * Every member is static; creating an instance throws Error.
     */
    MapRenderer() throws Throwable {
        throw new Error();
    }

    /**
     * Same test as isVisibleTile.
     */
    static boolean isVisibleTileC(final int x, final int y) {
        final int tx = x >> 3;
        final int ty = y >> 3;
        return tx >= 0 && ty >= 0 && tx < MapRenderer.visibleGrid.length && ty < MapRenderer.visibleGrid[tx].length && MapRenderer.visibleGrid[tx][ty];
    }

    /**
     * Same test as isVisibleTile.
     */
    static boolean isVisibleTileD(final int x, final int y) {
        final int tx = x >> 3;
        final int ty = y >> 3;
        return tx >= 0 && ty >= 0 && tx < MapRenderer.visibleGrid.length && ty < MapRenderer.visibleGrid[tx].length && MapRenderer.visibleGrid[tx][ty];
    }

    /**
     * Same as getRegion.
     */
    public static SceneLayer getRegionByIndex(final int regionId) {
        return (SceneLayer) MapRenderer.regionList.findNode(regionId);
    }

    /**
     * Draws the map chunks covering the clip rectangle into the screen rectangle. Missing chunk
     * sprites are rendered immediately, sprites of the wrong size are re-rendered within
     * maxCellWork and drawn scaled until then, and cells outside the map get the blank sprite.
     * scaleX and scaleY are 16.16 pixels per tile, and offX and offY are fixed-point offsets.
     */
    static void drawMinimapCore(Actor2 target, boolean flagA, boolean flagB, int scaleX, int scaleY, int offX, int offY, boolean flagC, boolean flagD) {
        int viewWidth = MapRenderer.clipMaxX - MapRenderer.clipMinX;
        int viewHeight = MapRenderer.clipMaxY - MapRenderer.clipMinY;
        // Unless the clip already reaches the map's edge, one more tile is counted so the clip's
        // far edge is inclusive. Example: clip 0..64 gives end chunk 65 / 64 = 1, which covers
        // tile 64.
        if (MapRenderer.clipMaxX < MapRenderer.tileSize) {
            ++viewWidth;
        }

        if (MapRenderer.clipMaxY < MapRenderer.tileRows) {
            ++viewHeight;
        }

        // Chunk range, inclusive at both ends. Integer division rounds toward zero, so a clipMinX
        // between -63 and -1 still maps to chunk 0.
        int startCellX = MapRenderer.clipMinX / 64;
        int startCellY = MapRenderer.clipMinY / 64;
        int endCellX = (MapRenderer.clipMinX + viewWidth) / 64;
        int endCellY = (MapRenderer.clipMinY + viewHeight) / 64;

        int cellSize;
        int stepSize;
        // With flagD the cell size fits whole chunks to the screen width: 512 pixels over a
        // 128-tile clip give 512 / 2 = 256, and a clip narrower than 64 tiles would divide by
        // zero. Otherwise cells are rendered at the zoom size and drawn at the zoomBase size.
        if (flagD) {
            cellSize = (MapRenderer.viewMaxX - MapRenderer.viewX) / ((MapRenderer.clipMaxX - MapRenderer.clipMinX) / 64);
            stepSize = cellSize;
        } else {
            cellSize = getViewRadiusB();
            stepSize = (int) Math.ceil(64.0F * MapRenderer.zoomBase / 2.0F);
        }

        MapRenderer.dirtyCells.clear();
        int workDone = 0;
        // Cost of rendering one cell, charged against maxCellWork.
        int effortPerCell = cellSize * cellSize;

        int cellId;
        int currentSize;
        int cellX;
        int cellY;
        for (cellX = startCellX; cellX <= endCellX; ++cellX) {
            for (cellY = startCellY; cellY <= endCellY; ++cellY) {
                // cell key: x in the high 16 bits, y in the low 16 bits
                cellId = (cellX << 16) + cellY;
                currentSize = getCellSize(cellId);
                // A cell needs work when no sprite is cached (-1) or the cached sprite has a
                // different size.
                if (currentSize != cellSize) {
                    if (cellX >= 0 && cellX * 64 < MapRenderer.tileSize && cellY >= 0 && cellY * 64 < MapRenderer.tileRows) {
                        // Missing cells are rendered at once regardless of the budget, because the
                        // drawing pass below needs a sprite for every cell. Stale cells are queued
                        // instead.
                        if (currentSize == -1) {
                            renderBlock(cellX, cellY, cellSize, cellId, flagA, flagB, flagC, target);
                            workDone += effortPerCell;
                        } else {
                            MapRenderer.dirtyCells.add(Integer.valueOf(cellId));
                        }
                    } else {
                        // Cells outside the map, including those with negative indices, share the
                        // blank sprite.
                        drawBlankCell(target, cellX, cellY, cellSize, cellId);
                    }
                }
            }
        }

        // Stale cells are re-rendered until the budget is reached; the rest keep their old sprite,
        // drawn scaled, and are retried on the next call. Example: with cellSize 256 and no
        // missing cells, four re-renders reach 262144.
        if (!MapRenderer.dirtyCells.isEmpty() && workDone < MapRenderer.maxCellWork) {
            Iterator iterator = MapRenderer.dirtyCells.iterator();

            while (workDone < MapRenderer.maxCellWork && iterator.hasNext()) {
                cellId = (Integer) iterator.next();
                // Only in-map cells are queued, so the key splits back cleanly. Example: 196613
                // gives x 3 and y 5.
                cellX = cellId >> 16 & '\uffff';
                cellY = cellId & '\uffff';
                renderBlock(cellX, cellY, cellSize, cellId, flagA, flagB, flagC, target);
                workDone += effortPerCell;
            }
        }

        for (cellX = startCellX; cellX <= endCellX; ++cellX) {
            int worldX = cellX * 64 - MapRenderer.clipMinX;
            // Screen span of the chunk from the 16.16 mapping. pixelW equals screenX2 - screenX1
            // whichever branch is taken, so neighbouring cells meet without gaps.
            int screenX1 = (scaleX * worldX + offX >> 16) + MapRenderer.viewX;
            int screenX2 = (scaleX * (worldX + 64) + offX >> 16) + MapRenderer.viewX;
            int pixelW = screenX1 + stepSize != screenX2 ? screenX2 - screenX1 : stepSize;

            for (cellY = startCellY; cellY <= endCellY; ++cellY) {
                int worldY = cellY * 64 - MapRenderer.clipMinY;
                cellId = (cellX << 16) + cellY;
                currentSize = stepSize;
                // Screen y runs down from viewMaxY, so worldY + 64 lands above worldY and the
                // cell's top edge is screenY1 - currentSize.
                int screenY1 = MapRenderer.viewMaxY - (scaleY * worldY + offY >> 16);
                int screenY2 = MapRenderer.viewMaxY - (scaleY * (worldY + 64) + offY >> 16);
                if (screenY1 - stepSize != screenY2) {
                    currentSize = screenY1 - screenY2;
                }

                int topY = screenY1 - currentSize;
                Sprite cell = (Sprite) MapRenderer.sceneCache.getAndTouch(cellId);
                // The first pass gave every cell in range a sprite, so a miss here is treated as
                // an error.
                if (cell == null) {
                    throw new RuntimeException();
                }

                // Sprites already at the drawn size are copied unscaled. Others, such as stale
                // cells waiting to be re-rendered, are drawn scaled.
                if (cell.getScaledWidth() == pixelW && cell.getScaledHeight() == currentSize) {
                    cell.draw(screenX1, topY);
                } else {
                    cell.drawScaled(screenX1, topY, pixelW, currentSize);
                }
            }
        }

    }

    /**
     * Adds a marker to dirtyLocs for each object that has a map function: first the objects on
     * layer-0 tiles, then those in the extra-layer frames. A definition with transforms uses the
     * transformed definition's function id when getTransformed returns one. Ids of -1 are skipped,
     * and nothing is removed from the list.
     */
    static void clearLocs() {
        for (int x = 0; x < MapRenderer.tileSize; ++x) {
            for (int y = 0; y < MapRenderer.tileRows; ++y) {
                Object object = MapRenderer.tileObjects[x + y * MapRenderer.tileSize];
                if (object != null) {
                    if (object instanceof DataPair) {
                        DataPair objects = (DataPair) object;
                        if (objects != null) {
                            for (int i = 0; i < objects.ints.length; ++i) {
                                LocDefinition def = MapRenderer.objectDefs.loadDefinition(objects.ints[i], -1154367199);
                                int id = def.mapFunctionId * -1430586519;
                                if (def.transforms != null) {
                                    LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) -39);
                                    if (def2 != null) {
                                        id = def2.mapFunctionId * -1430586519;
                                    }
                                }

                                if (id != -1) {
                                    TimedEntry timed = new TimedEntry(id);
                                    // Layer-0 markers use the tile's array position directly,
                                    // which is already relative to the base.
                                    timed.tileX = x * 1876135539;
                                    timed.tileY = y * -1117166329;
                                    MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                                }
                            }
                        }
                    } else {
                        Integer object2 = (Integer) object;
                        LocDefinition def = MapRenderer.objectDefs.loadDefinition(object2.intValue(), -878343480);
                        // A mapFunctionId value of -1 means the object has no marker.
                        int id = def.mapFunctionId * -1430586519;
                        if (def.transforms != null) {
                            // getTransformed receives playerLocA and playerLocB. A null result
                            // keeps the base definition's id.
                            LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) 1);
                            if (def2 != null) {
                                id = def2.mapFunctionId * -1430586519;
                            }
                        }

                        if (id != -1) {
                            TimedEntry timed = new TimedEntry(id);
                            timed.tileX = x * 1876135539;
                            timed.tileY = y * -1117166329;
                            MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                        }
                    }
                }
            }
        }

        int x;
        int y;
        // x walks the three extra layers, while y and z walk the chunk indices, so y and z here
        // are chunk numbers, not tiles.
        for (x = 0; x < 3; ++x) {
            for (y = 0; y < MapRenderer.tileCache[0].length; ++y) {
                for (int z = 0; z < MapRenderer.tileCache[0][0].length; ++z) {
                    // Chunks without extra-layer tiles have no map and are skipped.
                    HashMap map = MapRenderer.tileCache[x][y][z];
                    if (map != null) {
                        for (SpriteFrame frame : (Collection<SpriteFrame>) map.values()) {
                            // frame.values is the frame's object id list, null when that layer had
                            // no objects.
                            if (frame.values != null) {
                                for (int i = 0; i < frame.values.length; ++i) {
                                    LocDefinition def = MapRenderer.objectDefs.loadDefinition(frame.values[i], -1177119040);
                                    int id = def.mapFunctionId * -1430586519;
                                    if (def.transforms != null) {
                                        LocDefinition def2 = def.getTransformed(MapRenderer.playerLocA, MapRenderer.playerLocB, (byte) 10);
                                        if (def2 != null) {
                                            id = def2.mapFunctionId * -1430586519;
                                        }
                                    }

                                    if (id != -1) {
                                        TimedEntry timed = new TimedEntry(id);
                                        // Converts a chunk number and frame position back to a
                                        // tile relative to baseX. Example: baseX 3200 (chunk 50),
                                        // chunk 2, frame.red 5 gives (52 * 64 + 5) - 3200 = 133.
                                        timed.tileX = ((y + (MapRenderer.baseX >> 6)) * 64 + frame.red - MapRenderer.baseX) * 1876135539;
                                        timed.tileY = ((z + (MapRenderer.baseY >> 6)) * 64 + frame.alpha - MapRenderer.baseY) * -1117166329;
                                        MapRenderer.dirtyLocs.linkLast(timed, (byte) 1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Same as fillRect.
     */
    static void fillRectC(int[] pixels, int x0, int x1, int y0, int y1, int stride, int colour) {
        for (int x = x0; x <= x1; ++x) {
            for (int y = y0; y <= y1; ++y) {
                pixels[(stride - y - 1) * stride + x] = colour;
            }
        }

    }

    /**
     * Delegates to drawEdges.
     */
    static void drawEdgesC(final int[] pixels, final int x0, final int x1, final int y0, final int y1, final int stride) {
        drawEdges(pixels, x0, x1, y0, y1, stride);
    }

    /**
     * Same as drawBlankCell.
     */
    static void drawBlankRegionC(Actor2 target, int tx, int ty, int mapSize, int chunkKey) {
        Sprite cell = (Sprite) MapRenderer.sceneCache.getAndTouch(-1L);
        if (cell == null || cell.getScaledWidth() != mapSize) {
            int fill;
            if (MapRenderer.currentRegion.elevation * 550434321 != -1) {
                fill = 0xFF000000 | MapRenderer.currentRegion.elevation * 550434321;
            } else {
                fill = 0xFF000000;
            }

            if (MapRenderer.pixelBuffer == null || MapRenderer.pixelBuffer.length != mapSize * mapSize) {
                MapRenderer.pixelBuffer = new int[mapSize * mapSize];
            }

            Arrays.fill(MapRenderer.pixelBuffer, fill);
            cell = target.createSprite(MapRenderer.pixelBuffer, 0, mapSize, mapSize, mapSize, true);
            MapRenderer.sceneCache.put(cell, -1L);
        }

        MapRenderer.sceneCache.put(cell, chunkKey);
    }

    /**
     * Delegates to drawEdges.
     */
    static void drawEdgesD(final int[] pixels, final int x0, final int x1, final int y0, final int y1, final int stride) {
        drawEdges(pixels, x0, x1, y0, y1, stride);
    }

    /**
     * Delegates to applyShadeRows.
     */
    static void applyShadeRowsB(final int[] pixels, final int x0, final int x1, final int y0, final int y1, final int stride, final int r, final int inv, final boolean flagA, final boolean flagB, final boolean flagC, final boolean flagD) {
        applyShadeRows(pixels, x0, x1, y0, y1, stride, r, inv, flagA, flagB, flagC, flagD);
    }

    /**
     * Delegates to applyShadeRows.
     */
    static void applyShadeRowsC(final int[] pixels, final int x0, final int x1, final int y0, final int y1, final int stride, final int r, final int inv, final boolean flagA, final boolean flagB, final boolean flagC, final boolean flagD) {
        applyShadeRows(pixels, x0, x1, y0, y1, stride, r, inv, flagA, flagB, flagC, flagD);
    }

    /**
     * Delegates to drawMinimapCore with the same arguments.
     */
    static void drawMinimapTilesC(Actor2 target, boolean flagA, boolean flagB, int scaleX, int scaleY, int offX, int offY, boolean flagC, boolean flagD) {
        drawMinimapCore(target, flagA, flagB, scaleX, scaleY, offX, offY, flagC, flagD);
    }

    /**
     * Returns the first match in list order, like findRegionAt.
     */
    public static SceneLayer findRegionLast(int veryhighProbability, int subregionId) {
        for (SceneLayer sceneRegion = (SceneLayer) MapRenderer.regionList.headNode(2055144189); sceneRegion != null; sceneRegion = (SceneLayer) MapRenderer.regionList
                .advance(1541825978)) {
            if (sceneRegion.members && sceneRegion.hasRegionAtLevel(veryhighProbability, subregionId, 1621004332)) {
                return sceneRegion;
            }
        }

        return null;
    }

    /**
     * Same as fillRectColumns: a run along one row.
     */
    static void fillRowsA(int[] pixels, int x, int y, int count, int stride, int colour) {
        int start = x + (stride - y - 1) * stride;

        for (int k = 0; k < count; ++k) {
            pixels[start + k] = colour;
        }

    }

    /**
     * Same as fillRectRows: a run down one column.
     */
    static void fillRowsB(int[] pixels, int x, int y, int count, int stride, int colour) {
        int start = x + (stride - y - 1) * stride;

        for (int k = 0; k < count; ++k) {
            pixels[start + k * stride] = colour;
        }

    }

    /**
     * Same as fillRectRows: a run down one column.
     */
    static void fillRowsC(int[] pixels, int x, int y, int count, int stride, int colour) {
        int start = x + (stride - y - 1) * stride;

        for (int k = 0; k < count; ++k) {
            pixels[start + k * stride] = colour;
        }

    }
}
