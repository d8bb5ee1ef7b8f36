/*
 * Holds a two-dimensional int grid and reads it either cell by cell or by bilinear interpolation
 * at a finer coordinate scale, where a coordinate shifted right gives the cell and its low bits
 * give the position inside that cell. The final samplers form two families: bounds-checked ones
 * return 0 when the cell lies outside the grid, and clamped ones pin the corner cells to valid
 * indices. All fields are final and set once in the constructor, and subclasses implement the many
 * abstract methods. The static helpers at the end work on a ScriptState's int stack, on byte rows
 * over index ranges and on a shared queue, with no grid instance involved.
 */
package unnamed;

public abstract class SampledGrid {
   // Stored ints are scaled by odd constants; every read multiplies by the matching inverse.
   final public int sizeX;
   /**
    * Indexed as grid[x][y]; the bounded and clamped readers treat 1603929197 * sizeX - 1 as the
    * last x and 298143723 * sizeY - 1 as the last y. The constructor keeps the caller's array
    * reference, so writes through either reference are seen by both.
    */
   final public int[][] grid;
   /**
    * Holds 1 << bits in scaled form; the samplers use -1379647477 * tileSize as the cell span, and
    * that value minus 1 as the mask that extracts the position inside a cell.
    */
   final public int tileSize;
   /**
    * Holds bits in scaled form; shift * 1616159321 is the right-shift that turns a fine coordinate
    * into a cell index, and it is also applied after each weighted sum to bring the result back
    * down by the span.
    */
   final public int shift;
   final public int sizeY;

    public abstract void begin();

    public abstract void updateTile(int chunkX, int x, int value);

   public abstract void applyFogAlt(int i, int i1, int[] fogX, int[] fogY, int[] fogZ, int[] fogW, int[] fogS, int[] fogT, int[] fogR, int[] fogU, Placement2 fogB, boolean sim);

    public abstract void applyLightingAlt(int chunkX, int chunkY, int[] v00, int[] v01, int[] v02, int[] v03, int[] v04, int[] v05, int[] v06, int[] v07, int[] v08, int[] v09, int[] v10, Placement2 region, boolean flag);

    public abstract void end();

    public abstract void paintTile(RasterBase spriteCache, int tileX, int tileY, int levelShift, int flags, boolean explicit);
   /**
    * Reads one cell with no clamping; an out-of-range index raises ArrayIndexOutOfBoundsException,
    * which is caught as a RuntimeException and rethrown through ErrorWrapper.wrap with a label.
    */
   public final int getRaw(int x, int y, int ignored) {
      try {
         return this.grid[x][y];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cp.x(" + ')');
      }
   }

    public abstract void markBlocked(int level, int mapX, int mapY, boolean[][] outBlocked, boolean wallBehind, int lowerBlocked);

    public abstract void markArea(int xl, int xr, int zU, int scale, int index, int layer, int originX, boolean[][] outBlocked);

    public abstract void refresh();

    /**
     * Clamps x into 0 to the last x and y into 0 to the last y before reading. For example, x = -5
     * reads column 0, and any x past the end reads the last column. Exceptions are rethrown
     * through ErrorWrapper.wrap, as in getRaw.
     */
    public final int getClamped(int x, int y, int ignored) {
      try {
         return this.grid[Math.min(1603929197 * this.sizeX - 1, Math.max(0, x))][Math.min(298143723 * this.sizeY - 1, Math.max(0, y))];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cp.k(" + ')');
      }
   }

    public abstract RasterBase getTile(int level, int x, RasterBase spriteCache);

    public abstract void drawOverlay(RasterBase buffer, int x, int y, int tileInfo, int flags, boolean rotated);

    public abstract boolean isOccluded(RasterBase spriteCache, int x, int y, int flags, int density, boolean expand);

    public abstract void applyLighting(int chunkX, int chunkY, int[] v00, int[] v01, int[] v02, int[] v03, int[] v04, int[] v05, int[] v06, int[] v07, int[] v08, int[] v09, int[] v10, Placement2 region, boolean flag);

    public abstract void setTerrain(int chunkX, int x, int terrainFlag);

    public abstract void setHeight(int chunkX, int heightOnlyFlag, int height);

    /**
     * Bilinearly blends the four cells around a fine coordinate, and returns 0 when gx or gy is
     * outside 0 to the last index. Because the shift is arithmetic, a negative coordinate gives a
     * negative cell index and ends in the 0 case: with a shift of 7, x = -1 gives gx = -1.
     */
    public final int sampleBounded(int x, int y) {
        int gx = x >> this.shift * 1616159321;
        int gy = y >> this.shift * 1616159321;
        if (gx < 0 || gy < 0 || gx > 1603929197 * this.sizeX - 1 || gy > 298143723 * this.sizeY - 1)
            return 0;

        // mx and nx are the positions inside the cell, 0 to span - 1, taken from the low bits of x
        // and y by the mask.
        int mx = -1379647477 * this.tileSize - 1 & x;
        int nx = -1379647477 * this.tileSize - 1 & y;
        // Each row blends its two cells with weights span - mx and mx, which sum to the span, then
        // shifts back down. With a span of 128, a shift of 7, mx = 72 and cells 10 and 138: (56 *
        // 10 + 72 * 138) >> 7 = 10496 >> 7 = 82.
        int sampled1 = (-1379647477 * this.tileSize - mx) * this.grid[gx][gy] + mx * this.grid[gx + 1][gy] >> this.shift * 1616159321;
        int sampled2 = (-1379647477 * this.tileSize - mx) * this.grid[gx][gy + 1] + mx * this.grid[gx + 1][gy + 1] >> this.shift * 1616159321;
        // The two row results are blended along y in the same way, with weights span - nx and nx;
        // at nx = 0 the result is the top row's value.
        return (-1379647477 * this.tileSize - nx) * sampled1 + nx * sampled2 >> this.shift * 1616159321;
    }

    public abstract void applyFog(int i, int i1, int[] fogX, int[] fogY, int[] fogZ, int[] fogW, int[] fogS, int[] fogT, int[] fogR, int[] fogU, Placement2 fogB, boolean sim);

   /**
    * Uses the same blend as sampleBounded but never returns 0. Past the high edge, both corners
    * become the last cell, so the result is that cell's value. Below zero, the corners are cells 0
    * and 1, and the fraction still comes from the low bits of the negative coordinate.
    */
   public final int sampleClamped(int x, int y) {
      int gx = x >> 1616159321 * this.shift;
      int gy = y >> this.shift * 1616159321;
      int x0 = Math.min(1603929197 * this.sizeX - 1, Math.max(0, gx));
      int y0 = Math.min(298143723 * this.sizeY - 1, Math.max(0, gy));
      // x1 and y1 are the far corners, held at the last index so that sampling in the last column
      // or row never reads past the array.
      int x1 = Math.min(1603929197 * this.sizeX - 1, 1 + x0);
      int y1 = Math.min(298143723 * this.sizeY - 1, y0 + 1);
      // subX and subY are always in 0 to span - 1, even for negative x or y, because & with a
      // non-negative mask drops the sign bits.
      int subX = x & -1379647477 * this.tileSize - 1;
      int subY = y & -1379647477 * this.tileSize - 1;
      int top = (-1379647477 * this.tileSize - subX) * this.grid[x0][y0] + subX * this.grid[x1][y0] >> this.shift * 1616159321;
      int bot = (-1379647477 * this.tileSize - subX) * this.grid[x0][y1] + subX * this.grid[x1][y1] >> this.shift * 1616159321;
      return (-1379647477 * this.tileSize - subY) * top + subY * bot >> this.shift * 1616159321;
   }

    public abstract void readData(Tile tile, int[] currentY);

    /**
     * Bounds-checked bilinear sample with the same arithmetic as sampleBounded, written with
     * explicit inverse weights; it returns 0 when the cell lies outside the grid.
     */
    public final int sampleInterp(int x, int y) {
        int gx = x >> 1616159321 * this.shift;
        int gy = y >> this.shift * 1616159321;
        if (gx >= 0 && gy >= 0 && gx <= 1603929197 * this.sizeX - 1 && gy <= 298143723 * this.sizeY - 1) {
            int fracX = x & -1379647477 * this.tileSize - 1;
            // invX is span - fracX, so the two weights of a row always add up to the span; fracX =
            // 0 gives the left cell alone.
            int invX = -1379647477 * this.tileSize - fracX;
            int top = fracX * this.grid[gx + 1][gy] + this.grid[gx][gy] * invX >> this.shift * 1616159321;
            int bottom = fracX * this.grid[gx + 1][gy + 1] + invX * this.grid[gx][gy + 1] >> this.shift * 1616159321;
            int fracY = y & -1379647477 * this.tileSize - 1;
            int invY = -1379647477 * this.tileSize - fracY;
            // The shift rounds toward negative infinity. With a span of 128, a shift of 7, top 82,
            // bottom 200 and fracY 32: (96 * 82 + 32 * 200) >> 7 = 14272 >> 7 = 111, where the
            // exact value is 111.5.
            int result = invY * top + bottom * fracY >> this.shift * 1616159321;
            return result;
        } else {
            return 0;
        }
    }

    public abstract void clearAll();

    public abstract void markRect(int xl, int xr, int zU, int scale, int index, int layer, int originX, boolean[][] outBlocked);

    /**
     * Gives the same value as sampleInterp for every input; the extra parentheses change nothing.
     */
    public final int sampleLinear(int x, int y) {
        int gx = x >> 1616159321 * this.shift;
        int gy = y >> this.shift * 1616159321;
        if (gx >= 0 && gy >= 0 && gx <= 1603929197 * this.sizeX - 1 && gy <= 298143723 * this.sizeY - 1) {
            int fracX = x & -1379647477 * this.tileSize - 1;
            int invX = -1379647477 * this.tileSize - fracX;
            int top = fracX * this.grid[gx + 1][gy] + (this.grid[gx][gy]) * invX >> this.shift * 1616159321;
            int bottom = fracX * this.grid[gx + 1][gy + 1] + invX * (this.grid[gx][gy + 1]) >> this.shift * 1616159321;
            int fracY = y & -1379647477 * this.tileSize - 1;
            int invY = -1379647477 * this.tileSize - fracY;
            int result = invY * top + bottom * fracY >> this.shift * 1616159321;
            return result;
        } else {
            return 0;
        }
    }

    public abstract RasterBase getTileRef(int level, int x, RasterBase spriteCache);

    public abstract void drawPlane(RasterBase buffer, int x, int y, int tileInfo, int flags, boolean rotated);

    public abstract void drawDecor(RasterBase buffer, int x, int y, int tile, int flags, boolean reversed);

    public abstract void drawWall(RasterBase interfaceTgGroup, int tileX, int tileY, int wallFlags, int orientation, boolean mirrored);

    /**
     * Direct read with no clamping and no wrapping; an out-of-range index throws
     * ArrayIndexOutOfBoundsException straight to the caller.
     */
    public final int fetchCell(int x, int y) {
        return this.grid[x][y];
    }

    public abstract boolean hitTest(RasterBase nearRotation, int screenX, int screenY, int cursorPriority, int cursorDir, boolean right);

    public abstract boolean checkBounds(RasterBase spriteCache, int x, int y, int flags, int density, boolean expand);

    public abstract boolean checkCollision(RasterBase spriteCache, int x, int y, int flags, int density, boolean expand);

   /**
    * Clamped sample with the same corners and weights as sampleClamped; any RuntimeException
    * raised inside is rethrown through ErrorWrapper.wrap.
    */
   public final int sampleSafe(int x, int y, int ignored) {
      try {
         int gx = x >> this.shift * 1616159321;
         int gy = y >> this.shift * 1616159321;
         int x0 = Math.min(1603929197 * this.sizeX - 1, Math.max(0, gx));
         int y0 = Math.min(298143723 * this.sizeY - 1, Math.max(0, gy));
         int x1 = Math.min(this.sizeX * 1603929197 - 1, x0 + 1);
         int y1 = Math.min(298143723 * this.sizeY - 1, 1 + y0);
         int fracX = x & -1379647477 * this.tileSize - 1;
         int fracY = y & -1379647477 * this.tileSize - 1;
         int top = fracX * this.grid[x1][y0] + (-1379647477 * this.tileSize - fracX) * this.grid[x0][y0] >> 1616159321 * this.shift;
         int bottom = fracX * this.grid[x1][y1] + (-1379647477 * this.tileSize - fracX) * this.grid[x0][y1] >> 1616159321 * this.shift;
         int result = (-1379647477 * this.tileSize - fracY) * top + fracY * bottom >> 1616159321 * this.shift;
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cp.n(" + ')');
      }
   }

    public abstract void drawSprites(RasterBase interfaceTgGroup, int tileX, int tileY, int wallFlags, int orientation, boolean mirrored);

    /**
     * Same result as sampleInterp, with exceptions routed through ErrorWrapper.wrap; the off-grid
     * 0 is returned before any array access.
     */
    public final int sampleChecked(int x, int y, int ignored) {
        try {
            int gx = x >> 1616159321 * this.shift;
            int gy = y >> this.shift * 1616159321;
            if (gx >= 0 && gy >= 0 && gx <= 1603929197 * this.sizeX - 1 && gy <= 298143723 * this.sizeY - 1) {
                int fracX = x & -1379647477 * this.tileSize - 1;
                int invX = -1379647477 * this.tileSize - fracX;
                int top = (this.grid[gx][gy] * invX + this.grid[gx + 1][gy] * fracX) >> this.shift * 1616159321;
                int bottom = (this.grid[gx][gy + 1] * invX + this.grid[gx + 1][gy + 1] * fracX) >> this.shift * 1616159321;
                int fracY = y & -1379647477 * this.tileSize - 1;
                int invY = -1379647477 * this.tileSize - fracY;
                int result = (invY * top + fracY * bottom) >> this.shift * 1616159321;
                return result;
            } else {
                return 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cp.u(" + ')');
        }
    }

    public abstract void markRegion(int level, int mapX, int mapY, boolean[][] outBlocked, boolean wallBehind, int lowerBlocked);

    public abstract void decodeData(Tile tile, int[] segmentBuffer);

    /**
     * Same arithmetic as sampleInterp; only the operand order inside each product differs.
     */
    public final int sampleSmooth(int x, int y) {
        int gx = x >> 1616159321 * this.shift;
        int gy = y >> this.shift * 1616159321;
        if (gx >= 0 && gy >= 0 && gx <= 1603929197 * this.sizeX - 1 && gy <= 298143723 * this.sizeY - 1) {
            int fracX = x & -1379647477 * this.tileSize - 1;
            int invX = -1379647477 * this.tileSize - fracX;
            int top = (this.grid[gx + 1][gy] * fracX + invX * this.grid[gx][gy]) >> this.shift * 1616159321;
            int bottom = (this.grid[gx + 1][gy + 1] * fracX + this.grid[gx][gy + 1] * invX) >> this.shift * 1616159321;
            int fracY = y & -1379647477 * this.tileSize - 1;
            int invY = -1379647477 * this.tileSize - fracY;
            int result = (invY * top + fracY * bottom) >> this.shift * 1616159321;
            return result;
        } else {
            return 0;
        }
    }

    public abstract void drawBase(RasterBase buffer, int x, int y, int tileInfo, int flags, boolean rotated);

    public abstract void release();

    public abstract void drawRoof(RasterBase interfaceTgGroup, int tileX, int tileY, int wallFlags, int orientation, boolean mirrored);

    /**
     * Another bounds-checked bilinear sample whose result matches sampleInterp, including 0 for
     * off-grid cells.
     */
    public final int sampleBlend(int x, int y) {
        int gx = x >> 1616159321 * this.shift;
        int gy = y >> this.shift * 1616159321;
        if (gx >= 0 && gy >= 0 && gx <= 1603929197 * this.sizeX - 1 && gy <= 298143723 * this.sizeY - 1) {
            int fracX = x & -1379647477 * this.tileSize - 1;
            int invX = -1379647477 * this.tileSize - fracX;
            int top = invX * this.grid[gx][gy] + fracX * this.grid[gx + 1][gy] >> this.shift * 1616159321;
            int bottom = this.grid[gx][gy + 1] * invX + fracX * this.grid[gx + 1][gy + 1] >> 1616159321 * this.shift;
            int fracY = y & -1379647477 * this.tileSize - 1;
            int invY = -1379647477 * this.tileSize - fracY;
            int result = invY * top + fracY * bottom >> 1616159321 * this.shift;
            return result;
        } else {
            return 0;
        }
    }

    public abstract RasterBase fetchTile(int level, int x, RasterBase spriteCache);

    /**
     * Line for line the same computation as sampleBounded.
     */
    public final int sampleMix(int x, int y) {
        int gx = x >> 1616159321 * this.shift;
        int gy = y >> this.shift * 1616159321;
        if (gx < 0 || gy < 0 || gx > 1603929197 * this.sizeX - 1 || gy > 298143723 * this.sizeY - 1)
            return 0;

        int mx = -1379647477 * this.tileSize - 1 & x;
        int nx = -1379647477 * this.tileSize - 1 & y;
        int sampled1 = (-1379647477 * this.tileSize - mx) * this.grid[gx][gy] + mx * this.grid[gx + 1][gy] >> this.shift * 1616159321;
        int sampled2 = (-1379647477 * this.tileSize - mx) * this.grid[gx][gy + 1] + mx * this.grid[gx + 1][gy + 1] >> this.shift * 1616159321;
        return (-1379647477 * this.tileSize - nx) * sampled1 + nx * sampled2 >> this.shift * 1616159321;
    }

   /**
    * Line for line the same computation as sampleBounded.
    */
   public final int sampleWeighted(int x, int y) {
        int gx = x >> 1616159321 * this.shift;
        int gy = y >> this.shift * 1616159321;
        if (gx < 0 || gy < 0 || gx > 1603929197 * this.sizeX - 1 || gy > 298143723 * this.sizeY - 1)
            return 0;

        int mx = -1379647477 * this.tileSize - 1 & x;
        int nx = -1379647477 * this.tileSize - 1 & y;
        int sampled1 = (-1379647477 * this.tileSize - mx) * this.grid[gx][gy] + mx * this.grid[gx + 1][gy] >> this.shift * 1616159321;
        int sampled2 = (-1379647477 * this.tileSize - mx) * this.grid[gx][gy + 1] + mx * this.grid[gx + 1][gy + 1] >> this.shift * 1616159321;
        return (-1379647477 * this.tileSize - nx) * sampled1 + nx * sampled2 >> this.shift * 1616159321;
    }

    public abstract void decodeRows(Tile tile, int[] values);

    /**
     * Same clamping and blend as sampleClamped, with no exception wrapping.
     */
    public final int sampleClampedBlend(int x, int y) {
        int gx = x >> 1616159321 * this.shift;
        int gy = y >> 1616159321 * this.shift;
        int x0 = Math.min(this.sizeX * 1603929197 - 1, Math.max(0, gx));
        int y0 = Math.min(298143723 * this.sizeY - 1, Math.max(0, gy));
        int x1 = Math.min(1603929197 * this.sizeX - 1, 1 + x0);
        int y1 = Math.min(298143723 * this.sizeY - 1, 1 + y0);
        int fracX = -1379647477 * this.tileSize - 1 & x;
        int fracY = -1379647477 * this.tileSize - 1 & y;
        int top = (this.grid[x0][y0] * (-1379647477 * this.tileSize - fracX) + fracX * this.grid[x1][y0]) >> 1616159321 * this.shift;
        int bottom = (this.grid[x0][y1] * (this.tileSize * -1379647477 - fracX) + fracX * this.grid[x1][y1]) >> 1616159321 * this.shift;
        int result = (top * (-1379647477 * this.tileSize - fracY) + fracY * bottom) >> 1616159321 * this.shift;
        return result;
    }

    /**
     * Same unguarded read as fetchCell.
     */
    public final int peekCell(int x, int y) {
        return this.grid[x][y];
    }

    /**
     * Gives the same result as sampleClampedBlend for every input.
     */
    public final int sampleClampedMix(int x, int y) {
        int gx = x >> this.shift * 1616159321;
        int gy = y >> this.shift * 1616159321;
        int x0 = Math.min(this.sizeX * 1603929197 - 1, Math.max(0, gx));
        int y0 = Math.min(298143723 * this.sizeY - 1, Math.max(0, gy));
        int x1 = Math.min(1603929197 * this.sizeX - 1, 1 + x0);
        int y1 = Math.min(298143723 * this.sizeY - 1, 1 + y0);
        int fracX = -1379647477 * this.tileSize - 1 & x;
        int fracY = -1379647477 * this.tileSize - 1 & y;
        int top = (fracX * this.grid[x1][y0] + (-1379647477 * this.tileSize - fracX) * this.grid[x0][y0]) >> 1616159321 * this.shift;
        int bottom = (this.grid[x0][y1] * (-1379647477 * this.tileSize - fracX) + fracX * this.grid[x1][y1]) >> 1616159321 * this.shift;
        int result = (top * (this.tileSize * -1379647477 - fracY) + fracY * bottom) >> 1616159321 * this.shift;
        return result;
    }

        public abstract boolean isVisible(RasterBase interfaceTgGroup, int x, int y, int flags, int unused, boolean hidden);

    /**
     * Same unguarded read as fetchCell; channel is the second grid index.
     */
    public final int readCell(int index, int channel) {
        return grid[index][channel];
    }

   /**
    * Clamps like getClamped, with no exception wrapping. For example, with a last x index of 63, x
    * = 70 reads column 63 and x = -1 reads column 0.
    */
   public final int getClampedRaw(int x, int y) {
      x = Math.min(1603929197 * this.sizeX - 1, Math.max(0, x));
      y = Math.min(298143723 * this.sizeY - 1, Math.max(0, y));
      return this.grid[x][y];
   }

   /**
    * Identical to getClampedRaw.
    */
   public final int getClampedCell(int x, int y) {
      x = Math.min(1603929197 * this.sizeX - 1, Math.max(0, x));
      y = Math.min(298143723 * this.sizeY - 1, Math.max(0, y));
      return this.grid[x][y];
   }

   /**
    * Stores width, height and the cell-size exponent in scaled form and keeps the given array.
    * gridSize is rounded down to a power of two: 128 gives bits 7 and 1 << 7 = 128, 100 gives bits
    * 6 and 64, and any gridSize of 1 or less gives bits 0.
    */
   SampledGrid(int width, int height, int gridSize, int[][] grid) {
      try {
         this.sizeX = width * 2141889893;
         this.sizeY = height * 1999921347;
         int bits = 0;

         // bits = floor(log2(gridSize))
         for(int size = gridSize; size > 1; size >>= 1) {
            ++bits;
         }

         // tileSize and shift both come from the same bits, so the span is 1 << shift in unscaled
         // terms. The samplers rely on this, so that span - 1 masks exactly the low shift bits and
         // the final shift scales a sum weighted by the span back down.
         this.tileSize = -52933725 * (1 << bits);
         this.shift = bits * -1683978775;
         this.grid = grid;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cp.<init>(" + ')');
      }
   }

   /**
    * Takes an id from state.indices and stores 1 in state.indices if DisplaySettings.blockedSet
    * finds a node for that id. Otherwise it stores 0, including when the set is null.
    */
   static final void pushCacheHas(ScriptState state, byte once) {
      try {
         // The two updates to state.size use opposite constants and cancel, so size ends where it
         // began. The result goes one below the index computed from the restored size.
         int id = state.indices[(state.size -= -1045117277) * 1560878347];
         if (DisplaySettings.blockedSet != null) {
            Node2 node = DisplaySettings.blockedSet.findNode(id);
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = null != node ? 1 : 0;
         } else {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cp.agc(" + ')');
      }
   }

   /**
    * Treats startsA and lengthsA as half-open ranges [start, start + length) for indexA and
    * indexB. Returns the negated smallest of the two unsigned weights and the pairwise sums of
    * signed row bytes over the ranges' overlap. The row for indexA comes from rowsB, and the row
    * for indexB from rowsA.
    */
   static int minOverlapSum(byte[][] rowsA, byte[][] rowsB, int[] startsA, byte[] weightsA, int[] lengthsA, int indexA, int indexB, byte shift) {
      try {
         int startA = startsA[indexA];
         int endA = startA + lengthsA[indexA];
         int startB = startsA[indexB];
         int endB = lengthsA[indexB] + startB;
         int from = startA;
         // from is the later start and to is the earlier end; when the ranges do not overlap, to
         // is not above from and the loop runs zero times.
         if (startB > startA) {
            from = startB;
         }

         int to = endA;
         if (endB < endA) {
            to = endB;
         }

         // Weights are read unsigned (0 to 255) while row bytes are signed (-128 to 127), so a sum
         // can fall below zero and make the result positive.
         int min = weightsA[indexA] & 255;
         if ((weightsA[indexB] & 255) < min) {
            min = weightsA[indexB] & 255;
         }

         byte[] rowA = rowsB[indexA];
         byte[] rowB = rowsA[indexB];
         // Each offset is relative to its own row's start. Example: A at 2 with length 4 and B at
         // 4 with length 5 overlap on 4 to 6, so offsetA starts at 2 and offsetB at 0; with
         // weights 50 and 30 and sums 5 and 12, the minimum is 5 and the method returns -5.
         int offsetA = from - startA;
         int offsetB = from - startB;

         // smallest pairwise sum over the overlapping range
         for (int pos = from; pos < to; ++pos) {
            int sum = rowA[offsetA++] + rowB[offsetB++];
            if (sum < min) {
               min = sum;
            }
         }

         // With no overlap, the result is minus the smaller weight.
         return -min;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cp.i(" + ')');
      }
   }

   /**
    * Clears Attenuation.pool.queue while holding that queue's monitor, so code that synchronizes
    * on the same queue cannot run during the clear.
    */
   static void flushPending(int n) {
      try {
         synchronized (Attenuation.pool.queue) {
            Attenuation.pool.queue.clear(-1299197838);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cp.c(" + ')');
      }
   }
}
