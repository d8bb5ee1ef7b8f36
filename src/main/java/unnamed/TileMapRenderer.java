/*
 * Keeps a bordered byte grid that raster bytes are added into or subtracted from with 8-bit
 * wraparound, and draws the map as a grid of Tile2 objects through OpenGL. The constructor derives
 * the grid size, the tile shift and the whole-tile counts from the map source and render context.
 * A grid-building method must run before any draw, while markDirty-style calls made earlier are
 * ignored. The add and subtract methods clip a raster's rectangle to the grid's interior, change
 * those bytes, then flag the tiles under the clipped rectangle as dirty; the hasFree methods
 * sample the same clipped rectangle for a zero byte. The drawMasked methods set render state, then
 * for each tile load a texture matrix and either draw the whole tile or batch the masked cells'
 * index shorts from the render context's scratch buffer, resetting the texture matrix at the end.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Two coordinate systems meet here. Drawing uses tile and cell indices, where a tile spans 1 <<
 * tileShift cells on each axis. Raster editing uses pixel-buffer positions, where markDirty and
 * the Tile2 origins treat a tile as 128 bytes wide, counted after the one-byte border.
 */
public class TileMapRenderer {

    /**
     * Indexed [tx][ty], column first. It stays null until initTileGrid, createTileGrid or
     * rebuildTileGrid runs; the markDirty methods check for that, but the draw methods index it
     * without a check.
     */
    Tile2[][] tiles;


    /**
     * Supplies sizeX, sizeY, tileSize and shift for sizing, and chunkIndices, the per-cell short
     * arrays that the sparse draw path copies. chunkIndices is read row-major, with sizeX *
     * 1603929197 as the row length.
     */
    final TerrainRenderer2 mapSource;
    /**
     * Width and height of pixelBuffer in bytes, including one border byte on each side. The
     * clipping in the raster methods keeps every write inside columns 1 to pixelWidth - 2 and rows
     * 1 to pixelHeight - 2.
     */
    final int pixelWidth;
    final int pixelHeight;


    /**
     * Row-major, with byte (x, y) at x + y * pixelWidth, and zero-filled when allocated. Raster
     * bytes are summed into it with byte wraparound, and the hasFree methods look for sampled
     * bytes that are still zero.
     */
    final byte[] pixelBuffer;


    /**
     * Number of whole tiles across: the cell count shifted right by tileShift. Cells in a partial
     * last column of tiles belong to no tile and are never drawn.
     */
    final int tileCountX;


    /**
     * Number of whole tiles down, computed the same way from the sizeY product, so a partial last
     * row of tiles is dropped too.
     */
    final int tileCountY;


    /**
     * Log2 of the tile side in cells. Tile tx covers cells from tx << tileShift up to, but not
     * including, (tx + 1) << tileShift; with tileShift 3, tile 2 covers cells 16 to 23.
     */
    final int tileShift;


    /**
     * Shared rendering helper that supplies scaleFactor, littleEndian and the scratch buffer. The
     * sparse draw path rewinds and refills that buffer for each tile, so after a draw call its
     * contents are those of the last tile that had indices.
     */
    final RenderContext renderContext;


    /**
     * Draws the tiles whose cells fall under mask, a window of 2 * radius + 1 cells on each axis
     * centred on cell (x, y) and indexed [dx][dy]. With gen set, each tile with a hit is drawn
     * whole through draw(); otherwise only the index lists of the masked cells are batched through
     * drawBatch(). Cells farther than radius from (x, y) on either axis are skipped, so mask needs
     * at least 2 * radius + 1 entries per dimension.
     */
    void drawMasked(int x, int y, int radius, boolean[][] mask, boolean gen) {
        // 1. Set up GL state
        this.renderContext.setDepthTest(false);
        // These render-state calls run before any tile is drawn and are not undone at the end,
        // where only the matrix state is reset, so callers see this state afterwards.
        this.renderContext.setDepthWrite(false);
        this.renderContext.setAlphaFunc(-2);
        this.renderContext.setDepthFunc(1);
        this.renderContext.setTextureMode(1);

        // 2. Compute texture coordinate scale: maps tile index to [0..1] UV range
        float uvScale = 1.0f / (this.renderContext.scaleFactor * 128);

        // gen picks the drawing mode. Both branches visit tiles row by row, ty outside and tx
        // inside, and set the same texture transform before each draw.
        if (gen) {
            // Full-tile path: test each grid cell individually, draw full tile on first hit
            // Outer loops are tile coordinates (tx, ty)
            for (int ty = 0; ty < this.tileCountY; ty++) {
                // Cell rows covered by tile row ty, with the end exclusive; for example, tileShift
                // 3 and ty = 2 give rows 16 to 23.
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                // The scan below stops at the first masked cell of each tile, so a tile is drawn
                // at most once per call, however many of its cells are set.
                for (int tx = 0; tx < this.tileCountX; tx++) {
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    // Inner loops scan the mask grid cells within this tile; a labeled break stops at the first hit
                    outer:
                    for (int cx = cellXStart; cx < cellXEnd; cx++) {
                        // Skips columns outside x - radius to x + radius, both bounds inclusive.
                        // For example, x = 10 and radius = 2 keep cx 8 to 12, which map to mask
                        // indices 0 to 4.
                        if (cx - x < -radius || cx - x > radius) {
                            continue;
                        }
                        // In this branch the column loop is outside and the row loop inside. Only
                        // whether some cell hits matters, so this order does not change what is
                        // drawn.
                        for (int cy = cellYStart; cy < cellYEnd; cy++) {
                            if (cy - y < -radius || cy - y > radius) {
                                continue;
                            }
                            // Adding radius turns window-relative offsets into non-negative array
                            // indices, so the centre cell (x, y) reads mask[radius][radius].
                            if (mask[cx - x + radius][cy - y + radius]) {
                                // Cell is active — draw the full tile UV quad and move to next tile
                                OpenGL.glMatrixMode(5890);
                                // The glMatrixMode(5890) call just before this selects the OpenGL
                                // texture matrix. Loading the identity clears the previous tile's
                                // transform before the new scale and translation are applied.
                                OpenGL.glLoadIdentity();
                                OpenGL.glScalef(uvScale, uvScale, 1.0f);
                                // With uvScale = 1 / (scaleFactor * 128), the combined matrix maps
                                // a texture coordinate u to u * uvScale - tx. For scaleFactor 1
                                // and tx = 2, u = 256 becomes 0 and u = 384 becomes 1. The v axis
                                // is rebased the same way with ty.
                                OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                                // Switches back to the modelview matrix (5888) before draw(), so
                                // any matrix calls the tile makes do not land on the texture
                                // matrix.
                                OpenGL.glMatrixMode(5888);
                                // draw() renders the whole tile, however many of its cells the
                                // mask selects.
                                this.tiles[tx][ty].draw();
                                break outer; // found one active cell — this tile is done
                            }
                        }
                    }
                }
            }
        } else {
            // Sparse path: collect the indices of all visible cells of a tile into the
            // scratch buffer and draw them with one drawBatch() call per tile.
            for (int ty = 0; ty < this.tileCountY; ty++) {
                // Sparse path: the cell ranges of each tile come from the same shifts; for
                // example, tileShift 2 and ty = 1 give rows 4 to 7.
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    // visibleCount counts the shorts written, not the cells. A masked cell with a
                    // 6-entry index array adds 6; a masked cell with a null array adds nothing.
                    int visibleCount = 0;
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    // The scratch buffer is shared through the render context and rewound to
                    // offset 0 for each tile, so each drawBatch() call finds only the current
                    // tile's indices at the front of buf.data.
                    ByteBuffer2 buf = this.renderContext.scratch;
                    buf.offset = 0;

                    // Here rows are outside and columns inside, matching the row-major layout of
                    // chunkIndices, so the flat index only needs to step by one per column.
                    for (int cy = cellYStart; cy < cellYEnd; cy++) {
                        // Rows outside the window are skipped before the flat index is computed;
                        // that needs no adjustment, because the index is rebuilt for each row.
                        if (cy - y < -radius || cy - y > radius) {
                            continue;
                        }
                        // Flat index of cell (cellXStart, cy) in chunkIndices, using sizeX *
                        // 1603929197 as the row length. For example, a row length of 64, cy = 3
                        // and cellXStart = 16 give 208.
                        int chunkFlatIndex = (this.mapSource.sizeX * 1603929197 * cy) + cellXStart;
                        // Each cx from here on lines up with chunkFlatIndex, because the index is
                        // incremented once at the bottom of every pass.
                        for (int cx = cellXStart; cx < cellXEnd; cx++) {
                            // Out-of-window columns write nothing, but they still fall through to
                            // the increment below, which keeps chunkFlatIndex in step with cx.
                            if (cx - x < -radius || cx - x > radius) {
                                // skip: x index out of range
                            } else if (mask[cx - x + radius][cy - y + radius]) {
                                // chunkIds holds the index shorts of one cell. A null entry means
                                // that cell adds nothing even when its mask bit is set.
                                short[] chunkIds = this.mapSource.chunkIndices[chunkFlatIndex];
                                // Every short of a non-null array is written, so an empty array is
                                // skipped in effect and leaves visibleCount unchanged.
                                if (chunkIds != null) {
                                    // renderContext.littleEndian picks between writeShortLE and
                                    // writeShortBE. Both loops write the same values and count
                                    // them the same way.
                                    if (this.renderContext.littleEndian) {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            // & 0xffff turns the signed short into its unsigned
                                            // value, so (short) -1 is passed as 65535 rather than
                                            // as a sign-extended -1.
                                            buf.writeShortLE(chunkIds[k] & 0xffff, -271209758);
                                            visibleCount++;
                                        }
                                    } else {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            // Big-endian branch: the same masking and the same
                                            // counting as the little-endian loop above.
                                            buf.writeShortBE(chunkIds[k] & 0xffff, -17700357);
                                            visibleCount++;
                                        }
                                    }
                                }
                            }
                            // Runs for every cx, masked or not, because chunkFlatIndex is computed
                            // only once per row.
                            chunkFlatIndex++;
                        }
                    }

                    // A tile with no indexed masked cells is skipped entirely: no matrix change
                    // and no draw call.
                    if (visibleCount > 0) {
                        OpenGL.glMatrixMode(5890);
                        OpenGL.glLoadIdentity();
                        OpenGL.glScalef(uvScale, uvScale, 1.0f);
                        OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                        OpenGL.glMatrixMode(5888);
                        // drawBatch() receives the whole backing array and the number of shorts.
                        // Only the data written since this tile's rewind to offset 0 belongs to
                        // this tile, and visibleCount says how many shorts that is.
                        this.tiles[tx][ty].drawBatch(buf.data, visibleCount);
                    }
                }
            }
        }

        // 3. Restore matrix state
        OpenGL.glMatrixMode(5890);
        // Leaves the texture matrix at identity with modelview selected, so later drawing is not
        // shifted by the last tile's transform; this runs even when nothing was drawn.
        OpenGL.glLoadIdentity();
        OpenGL.glMatrixMode(5888);
    }

    /**
     * Builds a new tileCountX by tileCountY grid and replaces any earlier one, so the old Tile2
     * objects and their dirty flags are no longer reachable from this renderer.
     */
    void initTileGrid() {
        // Allocated [tx][ty] to match how the draw and markDirty methods index it.
        this.tiles = new unnamed.Tile2[this.tileCountX][this.tileCountY];

        for (int ty = 0; ty < this.tileCountY; ty++) {
            for (int tx = 0; tx < this.tileCountX; tx++) {
                // Each Tile2 gets its tile indices, the cell shift and the bordered pixel origin
                // (tx * 128 + 1, ty * 128 + 1). Tile (2, 1) starts at (257, 129), the same mapping
                // that markDirty reverses with (px - 1) >> 7.
                this.tiles[tx][ty] = new unnamed.Tile2(this.renderContext, this, this.mapSource, tx, ty, this.tileShift, (tx * 128) + 1, (ty * 128) + 1);
            }
        }
    }


    /**
     * Same body as drawMasked; only the second argument passed to writeShortLE and writeShortBE
     * differs.
     */
    void drawMaskedBlend(int x, int y, int radius, boolean[][] mask, boolean gen) {
        // 1. Set up GL state
        this.renderContext.setDepthTest(false);
        // Same render-state setup as drawMasked; the window test, the tile loops and the texture
        // transform below behave exactly as they do there.
        this.renderContext.setDepthWrite(false);
        this.renderContext.setAlphaFunc(-2);
        this.renderContext.setDepthFunc(1);
        this.renderContext.setTextureMode(1);

        // 2. Compute texture coordinate scale: maps tile index to [0..1] UV range
        float uvScale = 1.0f / (this.renderContext.scaleFactor * 128);

        // When gen is true, any tile with at least one masked cell is drawn in full; when false,
        // only the masked cells' index lists are batched.
        if (gen) {
            // Full-tile path: test each grid cell individually, draw full tile on first hit
            // Outer loops are tile coordinates (tx, ty)
            for (int ty = 0; ty < this.tileCountY; ty++) {
                // Tile row ty spans cell rows ty << tileShift up to (ty + 1) << tileShift, end
                // exclusive; with tileShift 4, ty = 1 spans 16 to 31.
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    // Inner loops scan the mask grid cells within this tile; a labeled break stops at the first hit
                    outer:
                    for (int cx = cellXStart; cx < cellXEnd; cx++) {
                        // Window test on columns; x - radius and x + radius are both inclusive
                        // bounds.
                        if (cx - x < -radius || cx - x > radius) {
                            continue;
                        }
                        for (int cy = cellYStart; cy < cellYEnd; cy++) {
                            if (cy - y < -radius || cy - y > radius) {
                                continue;
                            }
                            // mask is read as [column][row], relative to cell (x - radius, y -
                            // radius).
                            if (mask[cx - x + radius][cy - y + radius]) {
                                // Cell is active — draw the full tile UV quad and move to next tile
                                OpenGL.glMatrixMode(5890);
                                OpenGL.glLoadIdentity();
                                OpenGL.glScalef(uvScale, uvScale, 1.0f);
                                // Rebases this tile's texture coordinates to start at 0, as traced
                                // with numbers in drawMasked.
                                OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                                OpenGL.glMatrixMode(5888);
                                // At most one draw per tile, because of the labelled break that
                                // follows.
                                this.tiles[tx][ty].draw();
                                break outer; // found one active cell — this tile is done
                            }
                        }
                    }
                }
            }
        } else {
            // Sparse path: collect the indices of all visible cells of a tile into the
            // scratch buffer and draw them with one drawBatch() call per tile.
            for (int ty = 0; ty < this.tileCountY; ty++) {
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    // Reset for each tile, so counts never carry over from the previous tile.
                    int visibleCount = 0;
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    ByteBuffer2 buf = this.renderContext.scratch;
                    // Rewinding the shared scratch buffer discards the previous tile's indices
                    // before new ones are written.
                    buf.offset = 0;

                    for (int cy = cellYStart; cy < cellYEnd; cy++) {
                        if (cy - y < -radius || cy - y > radius) {
                            continue;
                        }
                        // Recomputed for each row that passes the window test, so rows skipped by
                        // continue need no index adjustment.
                        int chunkFlatIndex = (this.mapSource.sizeX * 1603929197 * cy) + cellXStart;
                        for (int cx = cellXStart; cx < cellXEnd; cx++) {
                            // No write for out-of-window columns, but the flat index still
                            // advances below.
                            if (cx - x < -radius || cx - x > radius) {
                                // skip: x index out of range
                            } else if (mask[cx - x + radius][cy - y + radius]) {
                                short[] chunkIds = this.mapSource.chunkIndices[chunkFlatIndex];
                                // A cell without an index array is skipped even when its mask bit
                                // is set.
                                if (chunkIds != null) {
                                    if (this.renderContext.littleEndian) {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            // Masked to the range 0 to 65535 before writing, so
                                            // negative shorts reach the buffer as their unsigned
                                            // values.
                                            buf.writeShortLE(chunkIds[k] & 0xffff, 531442867);
                                            visibleCount++;
                                        }
                                    } else {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            buf.writeShortBE(chunkIds[k] & 0xffff, -1046337741);
                                            visibleCount++;
                                        }
                                    }
                                }
                            }
                            // Keeps chunkFlatIndex in step with cx across the whole row.
                            chunkFlatIndex++;
                        }
                    }

                    // A tile is drawn only if it contributed at least one index short.
                    if (visibleCount > 0) {
                        OpenGL.glMatrixMode(5890);
                        OpenGL.glLoadIdentity();
                        OpenGL.glScalef(uvScale, uvScale, 1.0f);
                        OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                        OpenGL.glMatrixMode(5888);
                        // Passes the scratch array and the number of shorts written for this tile.
                        this.tiles[tx][ty].drawBatch(buf.data, visibleCount);
                    }
                }
            }
        }

        // 3. Restore matrix state
        OpenGL.glMatrixMode(5890);
        // Resets the texture matrix and reselects modelview, as drawMasked does, so the last
        // tile's transform does not leak out.
        OpenGL.glLoadIdentity();
        OpenGL.glMatrixMode(5888);
    }

    /**
     * Adds a raster's bytes into pixelBuffer at (px, py) after clipping to the interior, then
     * marks the touched tiles dirty. Nothing changes if clipping leaves no area.
     */
    void addRaster(RasterBase raster, int px, int py) {
        // The cast throws ClassCastException for any RasterBase that is not a RasterBuffer. Its
        // pixels are read row-major, with rows of clipWidth bytes.
        RasterBuffer duckRaster = (RasterBuffer) raster;

        // The +1 skips the border byte, so px = 0 with clipLeft = 0 lands in column 1.
        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        // srcIndex, ix, iy and wx start unclipped: raster index 0, the buffer index of (dstX,
        // dstY), and the full clip height and width.
        int srcIndex = 0;
        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int xoff = 0;
        // yoff is the extra destination step per row: after wx bytes, the destination must move
        // pixelWidth - wx further to reach the next row's start. xoff is the matching extra source
        // step.
        int yoff = this.pixelWidth - wx;


        // Vertical clipping runs first, while wx still equals clipWidth, because each skipped
        // source row is clipWidth bytes long. Clipping horizontally first would make negY * wx too
        // short.
        if (dstY <= 0) {
            // negY rows are skipped so that the first written row is 1; dstY = -2 gives negY = 3.
            int negY = 1 - dstY;
            iy -= negY;
            srcIndex += negY * wx;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        // Shrinks iy so that the last written row is pixelHeight - 2. With pixelHeight 10, dstY 7
        // and iy 5, iy drops by 3, leaving rows 7 and 8.
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        // Left clip example: with pixelWidth 10, dstX = -2 and wx = 5, negX = 3 leaves wx = 2,
        // srcIndex = 3, yoff = 8 and xoff = 3. Each row still advances 10 bytes in the buffer and
        // 5 in the raster.
        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            srcIndex += negX;
            ix += negX;
            yoff += negX;
            xoff += negX;
            dstX = 1;
        }
        // The right clip keeps the last written column at pixelWidth - 2. The bytes cut off are
        // added to both strides, so row starts stay aligned in buffer and raster.
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
            xoff += limit;
        }


        // A width or height of zero or less means the raster lies wholly outside the interior or
        // is empty, so nothing is written or marked.
        if (wx > 0 && iy > 0) {
            // yoff is passed as the destination stride and xoff as the source stride.
            addRowsUnrolled(this.pixelBuffer, duckRaster.pixels, srcIndex, ix, wx, iy, yoff, xoff);


            // Passes the clipped, bordered rectangle, so only the tiles under bytes that actually
            // changed are marked.
            this.markDirty(dstX, dstY, wx, iy);
        }
    }

    /**
     * Sizes the pixel grid and the tile counts from the map source. renderContext and mapSource
     * must be assigned first, because every later line reads them.
     */
    TileMapRenderer(RenderContext renderContext, TerrainRenderer2 vertexMorphTerrain) {
        this.renderContext = renderContext;
        this.mapSource = vertexMorphTerrain;
        // The sizeX and tileSize product, shifted right by renderContext.tileShift, plus two
        // border bytes; pixelHeight below follows the same pattern with sizeY.
        this.pixelWidth = 2 + (((this.mapSource.sizeX * 1603929197) * (this.mapSource.tileSize * -1379647477)) >> this.renderContext.tileShift);
        this.pixelHeight = 2 + (((this.mapSource.sizeY * 298143723) * (this.mapSource.tileSize * -1379647477)) >> this.renderContext.tileShift);
        // Allocated once. Java zero-fills it, so every byte starts out zero for the hasFree
        // checks.
        this.pixelBuffer = new byte[this.pixelWidth * this.pixelHeight];

        // tileShift combines 7, the render context's shift and the source's shift product. It must
        // be set before the tile counts, which use it.
        this.tileShift = 7 + this.renderContext.tileShift - this.mapSource.shift * 1616159321;
        // The integer shift drops partial tiles: for example, 300 cells with tileShift 7 give 2
        // tiles, and cells 256 to 299 are not covered.
        this.tileCountX = ((this.mapSource.sizeX * 1603929197) >> this.tileShift);
        this.tileCountY = ((this.mapSource.sizeY * 298143723) >> this.tileShift);
    }

    /**
     * Reports whether a sample of the bytes under the clipped raster rectangle contains a zero.
     * The sample is every eighth byte of every eighth row, plus the last byte of each sampled row.
     * It does not read the raster's pixels, and it returns false when clipping leaves no area.
     */
    boolean hasFreeSpace(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;


        // Same placement and clipping as addRaster, minus the source index and source stride,
        // which a read-only check does not need.
        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int yoff = this.pixelWidth - wx;


        // Vertical clip first, as in addRaster; with no source to skip here, only ix and iy move.
        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        // The left clip adds negX to yoff so that one row plus yoff still spans exactly pixelWidth
        // bytes.
        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            ix += negX;
            yoff += negX;
            dstX = 1;
        }
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
        }


        if (wx > 0 && iy > 0) {


            // The row stride yoff + 7 * pixelWidth carries the scan from the end of one sampled
            // row to the start of the row eight below, since yoff alone only reaches the next row.
            return hasZeroByte(this.pixelBuffer, ix, wx, iy, yoff + ((8 - 1) * this.pixelWidth), 8);
        }
        return false;
    }

    /**
     * Adds copyWidth source bytes into dest for each of rows rows, four per inner pass and then
     * the remainder, wrapping modulo 256 through the byte cast. After each row, destIdx advances
     * by destStride and srcIdx by srcStride.
     */
    static final void addRows(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        // Negative counts run up to zero: copyWidth 7 gives d2 = -1, one pass of four, and d3 =
        // -3, three single bytes.
        int d2 = -(copyWidth >> 2);
        int d3 = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d2; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                // (byte) keeps the low eight bits, so 100 + 100 stores -56, and a later
                // subtraction of 100 restores 100.
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            for (int k = d3; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            // The strides are added after the copied bytes, so the full step per row is copyWidth
            // + destStride in dest and copyWidth + srcStride in source.
            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Performs the same wrapping row-by-row addition as addRows; this is the helper the add-raster
     * methods call.
     */
    static final void addRowsUnrolled(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        // d is minus the number of four-byte groups and r minus the leftover bytes; copyWidth 10
        // gives d = -2 and r = -2.
        int d = -(copyWidth >> 2);
        int r = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            for (int k = r; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            // The per-row steps come from the clip code: for an unclipped raster, destStride is
            // pixelWidth - clipWidth and srcStride is 0.
            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Sets dirty on every tile overlapping the rectangle (px, py, wx, iy), given in bordered
     * coordinates. It does nothing while the grid is not built. Cells past the last whole tile
     * belong to no tile and are left out.
     */
    void markDirty(int px, int py, int wx, int iy) {
        // Before a grid is built there are no tiles to flag, so raster edits made that early
        // update pixelBuffer only.
        if (this.tiles == null) {
            return;
        }
        // Tile column from a bordered x: subtracting the border byte and shifting by 7 gives 128
        // bytes per tile, matching the tx * 128 + 1 tile origins; px = 1 gives 0 and px = 129
        // gives 1.
        int startTileX = (px - 1) >> 7;
        // The last byte touched is at px - 1 + wx - 1; px = 128 with wx = 2 covers bytes 127 and
        // 128, so tiles 0 and 1. Clamping to tileCountX - 1 drops bytes past the last whole tile,
        // and if the whole rectangle lies there the loop never runs.
        int endTileX = Math.min((px - 1 + wx - 1) >> 7, this.tileCountX - 1);
        int startTileY = (py - 1) >> 7;
        // Rows map the same way, clamped to tileCountY - 1.
        int endTileY = Math.min((py - 1 + iy - 1) >> 7, this.tileCountY - 1);
        for (int tx = startTileX; tx <= endTileX; tx++) {
            // tiles is indexed [tx][ty], so each column array is fetched once per tx.
            unnamed.Tile2[] column = this.tiles[tx];
            for (int ty = startTileY; ty <= endTileY; ty++) {
                column[ty].dirty = true;
            }
        }
    }

    /**
     * Same sampled zero-byte check as hasFreeSpace, with identical clipping. It returns false for
     * a raster that lies wholly outside the interior.
     */
    boolean hasFreeRegion(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;


        // Bordered position of the raster's clipped top-left corner; px = -5 with clipLeft 2 gives
        // dstX = -2, which the left clip below moves to 1.
        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int yoff = this.pixelWidth - wx;


        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        // Bottom clip: the last sampled row cannot pass pixelHeight - 2.
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            ix += negX;
            yoff += negX;
            dstX = 1;
        }
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
        }


        if (wx > 0 && iy > 0) {


            // Scan step 8 and row stride yoff + 7 * pixelWidth together sample one byte in 8 on
            // each axis.
            return hasZeroByte(this.pixelBuffer, ix, wx, iy, yoff + ((8 - 1) * this.pixelWidth), 8);
        }
        return false;
    }

    /**
     * Same grid construction as initTileGrid. Calling it again replaces every Tile2, so flags set
     * on the old tiles are lost.
     */
    void createTileGrid() {
        this.tiles = new unnamed.Tile2[this.tileCountX][this.tileCountY];

        for (int ty = 0; ty < this.tileCountY; ty++) {
            for (int tx = 0; tx < this.tileCountX; tx++) {
                // The tile origin (tx * 128 + 1, ty * 128 + 1) skips the border and is what
                // markDirty inverts.
                this.tiles[tx][ty] = new unnamed.Tile2(this.renderContext, this, this.mapSource, tx, ty, this.tileShift, (tx * 128) + 1, (ty * 128) + 1);
            }
        }
    }

    /**
     * Same as addRaster: clip to the interior, add with wraparound via addRowsUnrolled, then mark
     * the touched tiles dirty.
     */
    void addRasterArea(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;

        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int srcIndex = 0;
        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int xoff = 0;
        int yoff = this.pixelWidth - wx;


        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            // Source rows skipped at the top are whole clipWidth-byte rows, which is why this runs
            // before the horizontal clip shrinks wx.
            srcIndex += negY * wx;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            srcIndex += negX;
            ix += negX;
            yoff += negX;
            xoff += negX;
            dstX = 1;
        }
        // For pixelWidth 10, dstX 7 and wx 5, limit is 3: columns 7 and 8 are written and column 9
        // stays border.
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
            xoff += limit;
        }


        if (wx > 0 && iy > 0) {
            addRowsUnrolled(this.pixelBuffer, duckRaster.pixels, srcIndex, ix, wx, iy, yoff, xoff);


            // Called only when bytes were written, with the clipped rectangle in bordered
            // coordinates.
            this.markDirty(dstX, dstY, wx, iy);
        }
    }

    /**
     * Same body as drawMasked; only the second argument passed to writeShortLE and writeShortBE
     * differs.
     */
    void drawMaskedFade(int x, int y, int radius, boolean[][] mask, boolean gen) {
        // 1. Set up GL state
        this.renderContext.setDepthTest(false);
        // Same render-state setup as drawMasked; these settings stay in effect after the method
        // returns.
        this.renderContext.setDepthWrite(false);
        this.renderContext.setAlphaFunc(-2);
        this.renderContext.setDepthFunc(1);
        this.renderContext.setTextureMode(1);

        // 2. Compute texture coordinate scale: maps tile index to [0..1] UV range
        float uvScale = 1.0f / (this.renderContext.scaleFactor * 128);

        // When gen is set, whole tiles are drawn; otherwise masked cells' index lists are batched
        // per tile.
        if (gen) {
            // Full-tile path: test each grid cell individually, draw full tile on first hit
            // Outer loops are tile coordinates (tx, ty)
            for (int ty = 0; ty < this.tileCountY; ty++) {
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    // Inner loops scan the mask grid cells within this tile; a labeled break stops at the first hit
                    outer:
                    for (int cx = cellXStart; cx < cellXEnd; cx++) {
                        // Columns more than radius away from x on either side never reach the mask
                        // lookup, so mask indices stay between 0 and 2 * radius.
                        if (cx - x < -radius || cx - x > radius) {
                            continue;
                        }
                        for (int cy = cellYStart; cy < cellYEnd; cy++) {
                            if (cy - y < -radius || cy - y > radius) {
                                continue;
                            }
                            // mask[dx][dy], with offsets taken from (x - radius, y - radius).
                            if (mask[cx - x + radius][cy - y + radius]) {
                                // Cell is active — draw the full tile UV quad and move to next tile
                                OpenGL.glMatrixMode(5890);
                                OpenGL.glLoadIdentity();
                                OpenGL.glScalef(uvScale, uvScale, 1.0f);
                                // Maps texture coordinate u to u * uvScale - tx, putting the
                                // current tile's range at 0 to 1.
                                OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                                OpenGL.glMatrixMode(5888);
                                this.tiles[tx][ty].draw();
                                break outer; // found one active cell — this tile is done
                            }
                        }
                    }
                }
            }
        } else {
            // Sparse path: collect the indices of all visible cells of a tile into the
            // scratch buffer and draw them with one drawBatch() call per tile.
            for (int ty = 0; ty < this.tileCountY; ty++) {
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    // Reset for each tile; it counts index shorts, not cells.
                    int visibleCount = 0;
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    ByteBuffer2 buf = this.renderContext.scratch;
                    // Rewinds the shared scratch buffer so this tile's indices start at offset 0.
                    buf.offset = 0;

                    for (int cy = cellYStart; cy < cellYEnd; cy++) {
                        if (cy - y < -radius || cy - y > radius) {
                            continue;
                        }
                        // Row-major flat index of the first cell of this tile row, with sizeX *
                        // 1603929197 as the row length.
                        int chunkFlatIndex = (this.mapSource.sizeX * 1603929197 * cy) + cellXStart;
                        for (int cx = cellXStart; cx < cellXEnd; cx++) {
                            if (cx - x < -radius || cx - x > radius) {
                                // skip: x index out of range
                            } else if (mask[cx - x + radius][cy - y + radius]) {
                                // chunkIndices is addressed by the flat index; a null entry
                                // contributes nothing.
                                short[] chunkIds = this.mapSource.chunkIndices[chunkFlatIndex];
                                if (chunkIds != null) {
                                    if (this.renderContext.littleEndian) {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            buf.writeShortLE(chunkIds[k] & 0xffff, -1072707516);
                                            visibleCount++;
                                        }
                                    } else {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            buf.writeShortBE(chunkIds[k] & 0xffff, -477983195);
                                            visibleCount++;
                                        }
                                    }
                                }
                            }
                            // Advances for every column, written or not, keeping the flat index
                            // aligned with cx.
                            chunkFlatIndex++;
                        }
                    }

                    // Skips the matrix setup and draw when the tile produced no indices.
                    if (visibleCount > 0) {
                        OpenGL.glMatrixMode(5890);
                        OpenGL.glLoadIdentity();
                        OpenGL.glScalef(uvScale, uvScale, 1.0f);
                        OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                        OpenGL.glMatrixMode(5888);
                        // Draws this tile's batch of visibleCount shorts from the start of the
                        // scratch array.
                        this.tiles[tx][ty].drawBatch(buf.data, visibleCount);
                    }
                }
            }
        }

        // 3. Restore matrix state
        OpenGL.glMatrixMode(5890);
        // Leaves the texture matrix at identity and modelview selected for later drawing.
        OpenGL.glLoadIdentity();
        OpenGL.glMatrixMode(5888);
    }

    /**
     * Inverse of addRows: subtracts source bytes from dest with the same row walk and strides, so
     * applying both with identical arguments leaves dest unchanged.
     */
    static final void subtractRows(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        int d2 = -(copyWidth >> 2);
        int d3 = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d2; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                // Wraps as well: 0 - 1 stores -1, which is nonzero, so a subtraction without a
                // matching earlier addition leaves bytes that the hasFree checks treat as not
                // free.
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
            }

            for (int k = d3; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
            }

            // Per-row steps as in addRows: copyWidth + destStride in dest and copyWidth +
            // srcStride in source.
            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Same body as drawMasked; only the second argument passed to writeShortLE and writeShortBE
     * differs.
     */
    void drawMaskedTint(int x, int y, int radius, boolean[][] mask, boolean gen) {
        // 1. Set up GL state
        this.renderContext.setDepthTest(false);
        // Same render-state setup as drawMasked, applied before the tile loops.
        this.renderContext.setDepthWrite(false);
        this.renderContext.setAlphaFunc(-2);
        this.renderContext.setDepthFunc(1);
        this.renderContext.setTextureMode(1);

        // 2. Compute texture coordinate scale: maps tile index to [0..1] UV range
        float uvScale = 1.0f / (this.renderContext.scaleFactor * 128);

        // gen selects whole-tile drawing; false selects per-cell index batching.
        if (gen) {
            // Full-tile path: test each grid cell individually, draw full tile on first hit
            // Outer loops are tile coordinates (tx, ty)
            for (int ty = 0; ty < this.tileCountY; ty++) {
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    // Inner loops scan the mask grid cells within this tile; a labeled break stops at the first hit
                    outer:
                    for (int cx = cellXStart; cx < cellXEnd; cx++) {
                        if (cx - x < -radius || cx - x > radius) {
                            continue;
                        }
                        for (int cy = cellYStart; cy < cellYEnd; cy++) {
                            if (cy - y < -radius || cy - y > radius) {
                                continue;
                            }
                            // mask is indexed [cx - x + radius][cy - y + radius], which stays in
                            // bounds because both window tests above passed.
                            if (mask[cx - x + radius][cy - y + radius]) {
                                // Cell is active — draw the full tile UV quad and move to next tile
                                OpenGL.glMatrixMode(5890);
                                OpenGL.glLoadIdentity();
                                OpenGL.glScalef(uvScale, uvScale, 1.0f);
                                // Rebases texture coordinates per tile; for scaleFactor 2, uvScale
                                // is 1/256, so tile 1's range 256 to 512 maps to 0 to 1.
                                OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                                OpenGL.glMatrixMode(5888);
                                this.tiles[tx][ty].draw();
                                break outer; // found one active cell — this tile is done
                            }
                        }
                    }
                }
            }
        } else {
            // Sparse path: collect the indices of all visible cells of a tile into the
            // scratch buffer and draw them with one drawBatch() call per tile.
            for (int ty = 0; ty < this.tileCountY; ty++) {
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    // Counts index shorts written for this tile; it starts at zero for every tile.
                    int visibleCount = 0;
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    ByteBuffer2 buf = this.renderContext.scratch;
                    // Rewinding here lets each tile reuse the same scratch storage from offset 0.
                    buf.offset = 0;

                    for (int cy = cellYStart; cy < cellYEnd; cy++) {
                        if (cy - y < -radius || cy - y > radius) {
                            continue;
                        }
                        // Flat index of (cellXStart, cy) in row-major chunkIndices.
                        int chunkFlatIndex = (this.mapSource.sizeX * 1603929197 * cy) + cellXStart;
                        for (int cx = cellXStart; cx < cellXEnd; cx++) {
                            if (cx - x < -radius || cx - x > radius) {
                                // skip: x index out of range
                            } else if (mask[cx - x + radius][cy - y + radius]) {
                                short[] chunkIds = this.mapSource.chunkIndices[chunkFlatIndex];
                                if (chunkIds != null) {
                                    if (this.renderContext.littleEndian) {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            buf.writeShortLE(chunkIds[k] & 0xffff, 1921203622);
                                            visibleCount++;
                                        }
                                    } else {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            buf.writeShortBE(chunkIds[k] & 0xffff, -743022864);
                                            visibleCount++;
                                        }
                                    }
                                }
                            }
                            // Increments for every column so the flat index keeps matching cx.
                            chunkFlatIndex++;
                        }
                    }

                    // No draw and no matrix change for tiles that wrote no shorts.
                    if (visibleCount > 0) {
                        OpenGL.glMatrixMode(5890);
                        OpenGL.glLoadIdentity();
                        OpenGL.glScalef(uvScale, uvScale, 1.0f);
                        OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                        OpenGL.glMatrixMode(5888);
                        // drawBatch gets the scratch array and the short count for this tile only.
                        this.tiles[tx][ty].drawBatch(buf.data, visibleCount);
                    }
                }
            }
        }

        // 3. Restore matrix state
        OpenGL.glMatrixMode(5890);
        // Restores identity on the texture matrix and reselects modelview.
        OpenGL.glLoadIdentity();
        OpenGL.glMatrixMode(5888);
    }

    /**
     * Same wrapping row-by-row subtraction as subtractRows; the subtract-raster methods call
     * subtractRows.
     */
    static final void subtractRowsUnrolled(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        // Group and remainder counts as in addRowsUnrolled; copyWidth 3 gives d = 0, so only the
        // three single-byte steps run.
        int d = -(copyWidth >> 2);
        int r = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
            }

            for (int k = r; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
            }

            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Samples a region of rows by width starting at start: every scanStep-th byte of every
     * scanStep-th row, plus the last byte of each sampled row, returning true at the first zero.
     */
    static final boolean hasZeroByte(byte[] data, int start, int width, int rows, int rowStride, int scanStep) {
        int xThreshold = width % scanStep;
        // trail undoes the column loop's overshoot: width 20 and scanStep 8 sample offsets 0, 8
        // and 16, leave ixy at 24, and trail 4 brings it back to 20, so data[ixy - 1] is byte 19,
        // the row's last.
        int trail = (xThreshold != 0) ? (scanStep - xThreshold) : 0;
        // Number of sampled rows, rounded up: 20 rows with scanStep 8 sample rows 0, 8 and 16, and
        // rows 17 to 19 are not read.
        int i = -((rows + (scanStep - 1)) / scanStep);
        int j = -((width + (scanStep - 1)) / scanStep);
        int ixy = start;
        for (int y = i; y < 0; y++) {
            for (int x = j; x < 0; x++) {
                if (data[ixy] == 0) {
                    return true;
                }
                ixy += scanStep;
            }
            ixy -= trail;
            // Checks the row's final byte, which the step-8 samples can miss when width is not a
            // multiple of scanStep.
            if (data[ixy - 1] == 0) {
                return true;
            }
            // rowStride must carry ixy from one past the row's last byte to the next sampled row's
            // start; the callers pass yoff + 7 * pixelWidth for scanStep 8.
            ixy += rowStride;
        }
        return false;
    }

    /**
     * Same as markDirty: flags the tiles under a bordered rectangle, ignores calls made before the
     * grid exists, and clamps to whole tiles.
     */
    void markTilesDirty(int px, int py, int wx, int iy) {
        if (this.tiles == null) {
            return;
        }
        // (px - 1) >> 7 maps bordered column 1 to 128 to tile 0 and 129 to 256 to tile 1.
        int startTileX = (px - 1) >> 7;
        // A rectangle ending past the last whole tile is clamped here; if it starts past that tile
        // too, nothing is flagged.
        int endTileX = Math.min((px - 1 + wx - 1) >> 7, this.tileCountX - 1);
        int startTileY = (py - 1) >> 7;
        int endTileY = Math.min((py - 1 + iy - 1) >> 7, this.tileCountY - 1);
        for (int tx = startTileX; tx <= endTileX; tx++) {
            unnamed.Tile2[] column = this.tiles[tx];
            for (int ty = startTileY; ty <= endTileY; ty++) {
                column[ty].dirty = true;
            }
        }
    }

    /**
     * Same clipped wrapping addition and dirty marking as addRaster.
     */
    void addRasterRegion(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;

        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int srcIndex = 0;
        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int xoff = 0;
        int yoff = this.pixelWidth - wx;


        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            srcIndex += negY * wx;
            // Moves the destination start down negY full buffer rows, matching the negY source
            // rows skipped just above.
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            srcIndex += negX;
            ix += negX;
            yoff += negX;
            xoff += negX;
            dstX = 1;
        }
        if (dstX + wx >= this.pixelWidth) {
            // limit is how far the row would reach into or past the right border column; it is
            // removed from wx and added to both strides.
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
            xoff += limit;
        }


        if (wx > 0 && iy > 0) {
            // Adds the clipped block; yoff is the destination stride and xoff the source stride.
            addRowsUnrolled(this.pixelBuffer, duckRaster.pixels, srcIndex, ix, wx, iy, yoff, xoff);


            this.markDirty(dstX, dstY, wx, iy);
        }
    }

    /**
     * Same clipped wrapping addition and dirty marking as addRaster, with the same order of
     * vertical clip before horizontal clip.
     */
    void addRasterShape(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;

        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int srcIndex = 0;
        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int xoff = 0;
        int yoff = this.pixelWidth - wx;


        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            srcIndex += negY * wx;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        if (dstY + iy >= pixelHeight) {
            // Leaves the bottom border row untouched; dstY + iy ends at pixelHeight - 1.
            iy -= dstY + iy + 1 - pixelHeight;
        }


        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            srcIndex += negX;
            ix += negX;
            yoff += negX;
            xoff += negX;
            dstX = 1;
        }
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
            xoff += limit;
        }


        if (wx > 0 && iy > 0) {
            // Uses the unrolled add, so byte sums wrap modulo 256 rather than saturating.
            addRowsUnrolled(this.pixelBuffer, duckRaster.pixels, srcIndex, ix, wx, iy, yoff, xoff);


            this.markDirty(dstX, dstY, wx, iy);
        }
    }

    /**
     * Removes a raster's bytes from pixelBuffer with the same placement and clipping as addRaster.
     * If the raster's pixels and clip are unchanged, subtracting at the same (px, py) undoes an
     * earlier addition exactly, and the same tiles are flagged dirty.
     */
    void subtractRaster(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;

        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int srcIndex = 0;
        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int xoff = 0;
        int yoff = this.pixelWidth - wx;


        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            srcIndex += negY * wx;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            srcIndex += negX;
            ix += negX;
            yoff += negX;
            xoff += negX;
            dstX = 1;
        }
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
            xoff += limit;
        }


        if (wx > 0 && iy > 0) {
            // subtractRows receives the same stride arguments that addRaster passes to the add
            // helper, so the same bytes are visited.
            subtractRows(this.pixelBuffer, duckRaster.pixels, srcIndex, ix, wx, iy, yoff, xoff);


            // Bytes changed here, so the tiles under them are flagged just as after an addition.
            this.markDirty(dstX, dstY, wx, iy);
        }
    }

    /**
     * Same sampled zero-byte check as hasFreeSpace; it reads only pixelBuffer and the raster's
     * clip bounds.
     */
    boolean hasFreeArea(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;


        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int yoff = this.pixelWidth - wx;


        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            ix += negX;
            yoff += negX;
            dstX = 1;
        }
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
        }


        if (wx > 0 && iy > 0) {


            // Samples with step 8; a zero byte outside the sampled grid, other than a row's last
            // byte, goes unseen.
            return hasZeroByte(this.pixelBuffer, ix, wx, iy, yoff + ((8 - 1) * this.pixelWidth), 8);
        }
        return false;
    }

    /**
     * Same subtraction as subtractRaster: clip, subtract with wraparound, then flag the touched
     * tiles.
     */
    void subtractRasterArea(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;

        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int srcIndex = 0;
        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int xoff = 0;
        int yoff = this.pixelWidth - wx;


        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            srcIndex += negY * wx;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            srcIndex += negX;
            ix += negX;
            yoff += negX;
            xoff += negX;
            dstX = 1;
        }
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
            xoff += limit;
        }


        if (wx > 0 && iy > 0) {
            // Destination stride yoff and source stride xoff come from the clip code above.
            subtractRows(this.pixelBuffer, duckRaster.pixels, srcIndex, ix, wx, iy, yoff, xoff);


            this.markDirty(dstX, dstY, wx, iy);
        }
    }

    /**
     * Same wrapping addition as addRows, with the same argument order: dest, source, source index,
     * destination index, width, rows, destination stride, source stride.
     */
    static final void addRowsStrided(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        int d2 = -(copyWidth >> 2);
        int d3 = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d2; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            for (int k = d3; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Same sampling as hasZeroByte: every scanStep-th byte and row, plus each sampled row's last
     * byte.
     */
    static final boolean hasZeroByteStrided(byte[] data, int start, int width, int rows, int rowStride, int scanStep) {
        int xThreshold = width % scanStep;
        int trail = (xThreshold != 0) ? (scanStep - xThreshold) : 0;
        int i = -((rows + (scanStep - 1)) / scanStep);
        int j = -((width + (scanStep - 1)) / scanStep);
        int ixy = start;
        for (int y = i; y < 0; y++) {
            for (int x = j; x < 0; x++) {
                if (data[ixy] == 0) {
                    return true;
                }
                ixy += scanStep;
            }
            ixy -= trail;
            if (data[ixy - 1] == 0) {
                return true;
            }
            ixy += rowStride;
        }
        return false;
    }

    /**
     * Runs the hasZeroByte sampling with these names: rowBytes is the region width, rowCount its
     * height, copyLength the row stride and fillHeight the sampling step.
     */
    static final boolean hasZeroByteRun(byte[] source, int srcPos, int rowBytes, int rowCount, int copyLength, int fillHeight) {
        int i = rowBytes % fillHeight;
        // trail is the overshoot past rowBytes left by the column loop; rowBytes 10 and step 4
        // sample offsets 0, 4 and 8, then step back 2 to offset 10.
        int trail = i != 0 ? fillHeight - i : 0;
        int rowBound = -((rowCount + (fillHeight - 1)) / fillHeight);
        int colBound = -((rowBytes + (fillHeight - 1)) / fillHeight);
        int pos = srcPos;
        for (int row = rowBound; row < 0; row++) {
            for (int col = colBound; col < 0; col++) {
                if (source[pos] == 0) {
                    return true;
                }
                pos += fillHeight;
            }
            pos -= trail;
            // Checks the last byte of the sampled row before jumping to the next sampled row.
            if (source[pos - 1] == 0) {
                return true;
            }
            pos += copyLength;
        }
        return false;
    }

    /**
     * Same wrapping subtraction as subtractRows, with the same row walk and strides.
     */
    static final void subtractRowsStrided(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        int d2 = -(copyWidth >> 2);
        int d3 = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d2; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
            }

            for (int k = d3; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
            }

            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Same as markDirty: flags the tiles under a bordered rectangle and does nothing before the
     * grid exists.
     */
    void markDirtyArea(int px, int py, int wx, int iy) {
        if (this.tiles == null) {
            return;
        }
        // Subtracting 1 removes the border offset before dividing by the 128-byte tile width.
        int startTileX = (px - 1) >> 7;
        int endTileX = Math.min((px - 1 + wx - 1) >> 7, this.tileCountX - 1);
        int startTileY = (py - 1) >> 7;
        int endTileY = Math.min((py - 1 + iy - 1) >> 7, this.tileCountY - 1);
        for (int tx = startTileX; tx <= endTileX; tx++) {
            unnamed.Tile2[] column = this.tiles[tx];
            for (int ty = startTileY; ty <= endTileY; ty++) {
                column[ty].dirty = true;
            }
        }
    }

    /**
     * Same clipped wrapping addition and dirty marking as addRaster.
     */
    void addRasterBlock(RasterBase raster, int px, int py) {
        RasterBuffer duckRaster = (RasterBuffer) raster;

        int dstX = px + duckRaster.clipLeft + 1;
        int dstY = py + duckRaster.clipTop + 1;

        int srcIndex = 0;
        int ix = dstX + dstY * this.pixelWidth;
        int iy = duckRaster.clipHeight;
        int wx = duckRaster.clipWidth;
        int xoff = 0;
        int yoff = this.pixelWidth - wx;


        if (dstY <= 0) {
            int negY = 1 - dstY;
            iy -= negY;
            srcIndex += negY * wx;
            ix += negY * this.pixelWidth;
            dstY = 1;
        }
        if (dstY + iy >= pixelHeight) {
            iy -= dstY + iy + 1 - pixelHeight;
        }


        if (dstX <= 0) {
            int negX = 1 - dstX;
            wx -= negX;
            srcIndex += negX;
            ix += negX;
            yoff += negX;
            xoff += negX;
            dstX = 1;
        }
        if (dstX + wx >= this.pixelWidth) {
            int limit = dstX + wx + 1 - this.pixelWidth;
            wx -= limit;
            yoff += limit;
            xoff += limit;
        }


        if (wx > 0 && iy > 0) {
            addRowsUnrolled(this.pixelBuffer, duckRaster.pixels, srcIndex, ix, wx, iy, yoff, xoff);


            // The rectangle passed here is post-clip, so dstX and dstY are at least 1 and
            // markDirty's start tiles are never negative.
            this.markDirty(dstX, dstY, wx, iy);
        }
    }

    /**
     * Same wrapping addition as addRows; nothing here wraps indices, only byte values.
     */
    static final void addRowsWrapped(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        int d2 = -(copyWidth >> 2);
        int d3 = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d2; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            for (int k = d3; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Same wrapping addition as addRows; no index checks are made beyond Java's array bounds
     * checks.
     */
    static final void addRowsChecked(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        int d2 = -(copyWidth >> 2);
        int d3 = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d2; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            for (int k = d3; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] + source[srcIdx++]);
            }

            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Same grid construction as initTileGrid, replacing any existing tiles with new Tile2 objects.
     */
    void rebuildTileGrid() {
        this.tiles = new unnamed.Tile2[this.tileCountX][this.tileCountY];

        for (int ty = 0; ty < this.tileCountY; ty++) {
            for (int tx = 0; tx < this.tileCountX; tx++) {
                // Origins step by 128 bytes per tile and start after the one-byte border.
                this.tiles[tx][ty] = new unnamed.Tile2(this.renderContext, this, this.mapSource, tx, ty, this.tileShift, (tx * 128) + 1, (ty * 128) + 1);
            }
        }
    }

    /**
     * Same wrapping subtraction as subtractRows.
     */
    static final void subtractRowsChecked(byte[] dest, byte[] source, int srcIdx, int destIdx, int copyWidth, int rows, int destStride, int srcStride) {


        int d2 = -(copyWidth >> 2);
        int d3 = -(copyWidth & 3);

        for (int row = -rows; row < 0; row++) {

            for (int k = d2; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
                i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
            }

            for (int k = d3; k < 0; k++) {
                int i = destIdx;
                destIdx++;
                dest[i] = (byte) (dest[i] - source[srcIdx++]);
            }

            destIdx += destStride;
            srcIdx += srcStride;
        }
    }

    /**
     * Same body as drawMasked; only the second argument passed to writeShortLE and writeShortBE
     * differs.
     */
    void drawMaskedGlow(int x, int y, int radius, boolean[][] mask, boolean gen) {
        // 1. Set up GL state
        this.renderContext.setDepthTest(false);
        // Same render-state setup as drawMasked; not restored at the end.
        this.renderContext.setDepthWrite(false);
        this.renderContext.setAlphaFunc(-2);
        this.renderContext.setDepthFunc(1);
        this.renderContext.setTextureMode(1);

        // 2. Compute texture coordinate scale: maps tile index to [0..1] UV range
        float uvScale = 1.0f / (this.renderContext.scaleFactor * 128);

        // gen true draws whole tiles on the first masked cell; false batches masked cells' index
        // lists.
        if (gen) {
            // Full-tile path: test each grid cell individually, draw full tile on first hit
            // Outer loops are tile coordinates (tx, ty)
            for (int ty = 0; ty < this.tileCountY; ty++) {
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    // Inner loops scan the mask grid cells within this tile; a labeled break stops at the first hit
                    outer:
                    for (int cx = cellXStart; cx < cellXEnd; cx++) {
                        if (cx - x < -radius || cx - x > radius) {
                            continue;
                        }
                        for (int cy = cellYStart; cy < cellYEnd; cy++) {
                            if (cy - y < -radius || cy - y > radius) {
                                continue;
                            }
                            // A hit on any in-window masked cell of this tile is enough to draw
                            // the whole tile.
                            if (mask[cx - x + radius][cy - y + radius]) {
                                // Cell is active — draw the full tile UV quad and move to next tile
                                OpenGL.glMatrixMode(5890);
                                OpenGL.glLoadIdentity();
                                OpenGL.glScalef(uvScale, uvScale, 1.0f);
                                OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                                OpenGL.glMatrixMode(5888);
                                this.tiles[tx][ty].draw();
                                break outer; // found one active cell — this tile is done
                            }
                        }
                    }
                }
            }
        } else {
            // Sparse path: collect the indices of all visible cells of a tile into the
            // scratch buffer and draw them with one drawBatch() call per tile.
            for (int ty = 0; ty < this.tileCountY; ty++) {
                int cellYStart = ty << this.tileShift;
                int cellYEnd = (ty + 1) << this.tileShift;

                for (int tx = 0; tx < this.tileCountX; tx++) {
                    int visibleCount = 0;
                    int cellXStart = tx << this.tileShift;
                    int cellXEnd = (tx + 1) << this.tileShift;

                    ByteBuffer2 buf = this.renderContext.scratch;
                    buf.offset = 0;

                    for (int cy = cellYStart; cy < cellYEnd; cy++) {
                        if (cy - y < -radius || cy - y > radius) {
                            continue;
                        }
                        // Row-major flat index of this row's first tile cell, with sizeX *
                        // 1603929197 as the row length.
                        int chunkFlatIndex = (this.mapSource.sizeX * 1603929197 * cy) + cellXStart;
                        for (int cx = cellXStart; cx < cellXEnd; cx++) {
                            if (cx - x < -radius || cx - x > radius) {
                                // skip: x index out of range
                            } else if (mask[cx - x + radius][cy - y + radius]) {
                                short[] chunkIds = this.mapSource.chunkIndices[chunkFlatIndex];
                                if (chunkIds != null) {
                                    if (this.renderContext.littleEndian) {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            buf.writeShortLE(chunkIds[k] & 0xffff, -1025620633);
                                            visibleCount++;
                                        }
                                    } else {
                                        for (int k = 0; k < chunkIds.length; k++) {
                                            buf.writeShortBE(chunkIds[k] & 0xffff, 1420240421);
                                            visibleCount++;
                                        }
                                    }
                                }
                            }
                            // Advances for every column, so skipped columns do not shift later
                            // lookups.
                            chunkFlatIndex++;
                        }
                    }

                    // Tiles that wrote no shorts get neither a matrix setup nor a draw call.
                    if (visibleCount > 0) {
                        OpenGL.glMatrixMode(5890);
                        OpenGL.glLoadIdentity();
                        OpenGL.glScalef(uvScale, uvScale, 1.0f);
                        OpenGL.glTranslatef((-tx) / uvScale, -ty / uvScale, 1.0f);
                        OpenGL.glMatrixMode(5888);
                        // Batches this tile's index shorts from the front of the scratch array.
                        this.tiles[tx][ty].drawBatch(buf.data, visibleCount);
                    }
                }
            }
        }

        // 3. Restore matrix state
        OpenGL.glMatrixMode(5890);
        // Resets the texture matrix and selects modelview again for later drawing.
        OpenGL.glLoadIdentity();
        OpenGL.glMatrixMode(5888);
    }

    /**
     * Same sampling as hasZeroByte; with scanStep 1, every byte in the region is tested.
     */
    static final boolean hasZeroByteSpan(byte[] data, int start, int width, int rows, int rowStride, int scanStep) {
        int xThreshold = width % scanStep;
        int trail = (xThreshold != 0) ? (scanStep - xThreshold) : 0;
        int i = -((rows + (scanStep - 1)) / scanStep);
        int j = -((width + (scanStep - 1)) / scanStep);
        int ixy = start;
        for (int y = i; y < 0; y++) {
            for (int x = j; x < 0; x++) {
                if (data[ixy] == 0) {
                    return true;
                }
                ixy += scanStep;
            }
            ixy -= trail;
            if (data[ixy - 1] == 0) {
                return true;
            }
            ixy += rowStride;
        }
        return false;
    }
};
