/*
 * A walker covering an inclusive rectangle of tiles, minX..maxX by minY..maxY. Visibility queries
 * scan the rectangle against world.visibleMask and succeed at the first visible tile. Movement
 * checks pass the rectangle and flags to world.collisionMap.checkArea. fetchItems, countLocs,
 * sizeOf and countItems share one routine. While useGroupList is set, it rebuilds a cache of at
 * most four distinct Tile objects from packed per-cell indices in world.timestamps, resolved
 * through world.pathRequests. It may then keep only items also listed on one of two neighbouring
 * cells chosen by mode, before clearing useGroupList. Every call then copies the cache into the
 * caller's array and returns its size.
 */
package unnamed;

public abstract class SceneElement extends BaseWalker {

    /**
     * The product count * 1457593689 is the number of filled slots in items. The field is only
     * read through that product and only changed by adding or subtracting 516119273.
     */
    int count;
    /**
     * Inclusive tile bounds, narrowed to short. The loops run minX..maxX and minY..maxY, so a min
     * above its max makes the rectangle empty.
     */
    public short minX;
    public short minY;
    public short maxY;
    public short maxX;
    /**
     * 0 skips the neighbour filter in the item routine. 1 picks neighbours on one side in X, and
     * any other value picks the mirrored side.
     */
    byte mode;
    /**
     * Read by PositionedActor: when a tile's linked node holds a solid element, that tile's check
     * adds the element's cost.
     */
    public boolean solid;
    /**
     * Cache of up to four Tile objects. After each rebuild, slots past the count are nulled.
     */
    Tile[] items;

    /**
     * Scans row by row and returns true at the first tile whose mask cell is set. Returns false
     * when none is set or the rectangle is empty. Tiles mapping outside the mask are skipped
     * rather than throwing.
     */
    @Override
    boolean isValid(short value) {
        try {
            for (int x = this.minX; x <= maxX; x++) {
                for (int y = this.minY; y <= maxY; y++) {
                    int row = -1020066883 * world.viewRadius + (x - world.scrollX * -239349545);
                    if (row < 0 || row >= world.visibleMask.length) continue;
                    // The column is bounded by the outer array length, so every mask row must be
                    // at least that long.
                    int col = -1020066883 * world.viewRadius + (y - -1777991367 * world.scrollY);
                    if (col >= 0 && col < world.visibleMask.length && world.visibleMask[row][col]) {
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anv.gu(" + ')');
        }
    }

    /**
     * Delegates to the collision map with the element's flags, its bounds and the value lookupInfo
     * returns for the actor. checkAt, canStep, isWalkable and isReachable do the same with other
     * constants.
     */
    @Override
    boolean isPassable(Actor2 actor) {
        return world.collisionMap.checkArea(flags, minX, maxX, minY, maxY, lookupInfo(actor, (byte) -15));
    }

    @Override
    int fetchItems(Tile[] tiles, int index) {
        try {
            // The cache is rebuilt only while useGroupList is set. The flag is cleared afterwards,
            // so later calls return the same items without rescanning.
            if (useGroupList) {
                count = 0;
                // Clamps the rectangle to this plane's grid. With minX = -2, maxX = 3 and 10 rows,
                // columns 0..3 are scanned. Row startX is read before the loop, so minX must be
                // below the row count.
                int startX = Math.max(0, this.minX);
                int endX = Math.min(world.timestamps[plane].length - 1, maxX);
                int startY = Math.max(0, this.minY);
                int endY = Math.min(world.timestamps[plane][startX].length - 1, maxY);
                outer:
                for (; startX <= endX; startX++) {
                    for (int cellY = startY; cellY <= endY; cellY++) {
                        // each cell packs up to four 16-bit indices, 0 ends the list
                        long entry = world.timestamps[plane][startX][cellY];
                        long shift = 0L;
                        inner:
                        while (shift <= 48L) {
                            // For entry 0x0000000000050003, shift 0 gives slot 3, shift 16 gives
                            // slot 5, and shift 32 gives 0, which ends the cell. Slot n names
                            // pathRequests[n - 1].
                            int slot = (int) (entry >>> (int) shift & 0xFFFFL);
                            if (slot <= 0) break;
                            SynthTone synth = world.pathRequests[slot - 1];
                            // Identity comparison: a mixer already cached is skipped by moving to
                            // the next 16-bit slot, so each Tile is held once.
                            for (int k = 0; k < 1457593689 * count; k++) {
                                if (synth.mixer == items[k]) {
                                    shift += 16L;
                                    continue inner;
                                }
                            }
                            items[(count += 516119273) * 1457593689 - 1] = synth.mixer;
                            // items has four slots, so reaching four stops every loop, even with
                            // cells left unscanned.
                            if (4 == 1457593689 * count) break outer;
                            shift += 16L;
                        }
                    }
                }
                // Nulls the unused tail so references from an earlier, longer rebuild do not stay
                // behind the count.
                for (int k = count * 1457593689; k < 4; k++) {
                    items[k] = null;
                }
                // offsetX and offsetY place the min corner relative to the scaled scroll origin,
                // and comparing them picks which two neighbouring cells to test.
                if (mode != 0) {
                    int offsetX = this.minX - world.scrollX * -239349545;
                    int offsetY = this.minY - world.scrollY * -1777991367;
                    short row;
                    int x;
                    int y;
                    short col;
                    // Example with scroll origin 0, minX = 10 and minY = 12: offsetY 12 > offsetX
                    // 10, so the cells are [10][11] and [11][12]. Otherwise they would be [10][13]
                    // and [9][12].
                    if (mode == 1) {
                        if (offsetY > offsetX) {
                            row = this.minX;
                            x = this.minY - 1;
                            y = this.minX + 1;
                            col = this.minY;
                        } else {
                            row = this.minX;
                            x = this.minY + 1;
                            y = this.minX - 1;
                            col = this.minY;
                        }
                    } else if (offsetY > -offsetX) {
                        row = this.minX;
                        x = this.minY - 1;
                        y = this.minX - 1;
                        col = this.minY;
                    } else {
                        row = this.minX;
                        x = this.minY + 1;
                        y = 1 + this.minX;
                        col = this.minY;
                    }
                    // drop items found on neither of the two neighbouring cells
                    int pos = 0;
                    // pos walks the cache. It advances only when the item is found in a neighbour,
                    // because a removal shifts the next item into pos.
                    nextItem:
                    while (pos < count * 1457593689) {
                        // Shifts through the first cell's packed indices until no bits remain; a
                        // match breaks out with pos++.
                        long entry = world.timestamps[plane][row][x];
                        while (true) {
                            if (entry == 0L) {
                                // Reached once the first cell has no match. If the second cell
                                // also runs out, the item is dropped: later items move left and
                                // count falls by one.
                                long other = world.timestamps[plane][y][col];
                                SynthTone synth;
                                do {
                                    if (0L == other) {
                                        for (int k = pos; k < 1457593689 * count - 1; k++) {
                                            items[k] = items[k + 1];
                                        }
                                        count -= 516119273;
                                        continue nextItem;
                                    }
                                    synth = world.pathRequests[(int) ((other & 0xFFFFL) - 1L)];
                                    other >>>= 16;
                                } while (items[pos] != synth.mixer);
                            } else {
                                // Each step consumes the low 16 bits. An entry of 0x00070002 tests
                                // pathRequests[1], then pathRequests[6], then ends.
                                SynthTone synth = world.pathRequests[(int) ((entry & 0xFFFFL) - 1L)];
                                entry >>>= 16;
                                if (synth.mixer != items[pos]) {
                                    continue;
                                }
                            }
                            pos++;
                            break;
                        }
                    }
                }
                useGroupList = false;
            }
            // tiles must hold at least as many slots as the count, which is at most four. The same
            // count is returned.
            for (int k = 0; k < 1457593689 * count; k++) {
                tiles[k] = items[k];
            }
            return count * 1457593689;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anv.gj(" + ')');
        }
    }

    @Override
    boolean checkAt(Actor2 actor, byte level) {
        try {
            return world.collisionMap.checkArea(flags, minX, maxX, minY, maxY, lookupInfo(actor, (byte) -75));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anv.gf(" + ')');
        }
    }

    void onUpdate() {
    }

    void onRelease() {
    }

    /**
     * Same rebuild-and-copy routine as fetchItems, without the exception wrapping.
     */
    @Override
    int countLocs(Tile[] tiles) {
        if (useGroupList) {
            count = 0;
            int startX = Math.max(0, this.minX);
            int endX = Math.min(world.timestamps[plane].length - 1, maxX);
            int startY = Math.max(0, this.minY);
            // endY comes from row startX's length, so all scanned rows are taken to share one
            // length.
            int endY = Math.min(world.timestamps[plane][startX].length - 1, maxY);
            outer:
            for (; startX <= endX; startX++) {
                for (int cellY = startY; cellY <= endY; cellY++) {
                    // each cell packs up to four 16-bit indices, 0 ends the list
                    long entry = world.timestamps[plane][startX][cellY];
                    long shift = 0L;
                    inner:
                    while (shift <= 48L) {
                        int slot = (int) (entry >>> (int) shift & 0xFFFFL);
                        if (slot <= 0) break;
                        SynthTone synth = world.pathRequests[slot - 1];
                        for (int k = 0; k < 1457593689 * count; k++) {
                            if (synth.mixer == items[k]) {
                                shift += 16L;
                                continue inner;
                            }
                        }
                        // If cells list Tiles A, B, A, C, D, E, the cache ends as A, B, C, D and E
                        // is never reached.
                        items[(count += 516119273) * 1457593689 - 1] = synth.mixer;
                        if (4 == 1457593689 * count) break outer;
                        shift += 16L;
                    }
                }
            }
            // With two items found, slots 2 and 3 become null.
            for (int k = count * 1457593689; k < 4; k++) {
                items[k] = null;
            }
            if (mode != 0) {
                int offsetX = this.minX - world.scrollX * -239349545;
                int offsetY = this.minY - world.scrollY * -1777991367;
                short row;
                int x;
                int y;
                short col;
                if (mode == 1) {
                    if (offsetY > offsetX) {
                        row = this.minX;
                        x = this.minY - 1;
                        y = this.minX + 1;
                        col = this.minY;
                    } else {
                        row = this.minX;
                        x = this.minY + 1;
                        y = this.minX - 1;
                        col = this.minY;
                    }
                } else if (offsetY > -offsetX) {
                    row = this.minX;
                    x = this.minY - 1;
                    y = this.minX - 1;
                    col = this.minY;
                } else {
                    row = this.minX;
                    x = this.minY + 1;
                    y = 1 + this.minX;
                    col = this.minY;
                }
                // drop items found on neither of the two neighbouring cells
                int pos = 0;
                nextItem:
                while (pos < count * 1457593689) {
                    // The first cell's entry is reloaded for every item, because the previous
                    // item's scan consumed the local copy.
                    long entry = world.timestamps[plane][row][x];
                    while (true) {
                        if (entry == 0L) {
                            long other = world.timestamps[plane][y][col];
                            SynthTone synth;
                            do {
                                if (0L == other) {
                                    // Removing index 1 from A, B, C gives A, C with a count of
                                    // two.
                                    for (int k = pos; k < 1457593689 * count - 1; k++) {
                                        items[k] = items[k + 1];
                                    }
                                    count -= 516119273;
                                    continue nextItem;
                                }
                                synth = world.pathRequests[(int) ((other & 0xFFFFL) - 1L)];
                                other >>>= 16;
                            } while (items[pos] != synth.mixer);
                        } else {
                            SynthTone synth = world.pathRequests[(int) ((entry & 0xFFFFL) - 1L)];
                            entry >>>= 16;
                            if (synth.mixer != items[pos]) {
                                continue;
                            }
                        }
                        pos++;
                        break;
                    }
                }
            }
            useGroupList = false;
        }
        for (int k = 0; k < 1457593689 * count; k++) {
            tiles[k] = items[k];
        }
        return count * 1457593689;
    }

    /**
     * Collision check over the element's whole rectangle, with its own lookupInfo constant.
     */
    @Override
    boolean canStep(Actor2 actor) {
        return world.collisionMap.checkArea(flags, minX, maxX, minY, maxY, lookupInfo(actor, (byte) 18));
    }

    @Override
    boolean isWalkable(Actor2 actor) {
        return world.collisionMap.checkArea(flags, minX, maxX, minY, maxY, lookupInfo(actor, (byte) 5));
    }

    /**
     * Same visible-tile scan as isValid, without wrapping.
     */
    @Override
    boolean isDirty() {
        for (int x = this.minX; x <= maxX; x++) {
            for (int y = this.minY; y <= maxY; y++) {
                int row = -1020066883 * world.viewRadius + (x - world.scrollX * -239349545);
                if (row < 0 || row >= world.visibleMask.length) continue;
                int col = -1020066883 * world.viewRadius + (y - -1777991367 * world.scrollY);
                if (col >= 0 && col < world.visibleMask.length && world.visibleMask[row][col]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts with an empty four-slot cache and a count of zero. Bounds are narrowed to short, and
     * plane and flags to byte, so out-of-range values wrap.
     */
    SceneElement(Context context, int plane, int flags, int x, int y, int z, int minX, int maxX, int minY, int maxY, boolean solid, byte mode) {
        super(context);
        try {
            count = 0;
            items = new Tile[4];
            this.plane = (byte) plane;
            this.flags = (byte) flags;
            setPosition(new Vector3(x, y, z));
            this.minX = (short) minX;
            this.maxX = (short) maxX;
            this.minY = (short) minY;
            this.maxY = (short) maxY;
            this.solid = solid;
            this.mode = mode;
            for (int slot = 0; slot < 4; slot++) {
                items[slot] = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anv.<init>(" + ')');
        }
    }

    /**
     * Same visible-tile scan as isValid and isDirty.
     */
    @Override
    boolean isFull() {
        for (int x = this.minX; x <= maxX; x++) {
            for (int y = this.minY; y <= maxY; y++) {
                int row = -1020066883 * world.viewRadius + (x - world.scrollX * -239349545);
                if (row < 0 || row >= world.visibleMask.length) continue;
                int col = -1020066883 * world.viewRadius + (y - -1777991367 * world.scrollY);
                if (col >= 0 && col < world.visibleMask.length && world.visibleMask[row][col]) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    boolean isReachable(Actor2 actor) {
        return world.collisionMap.checkArea(flags, minX, maxX, minY, maxY, lookupInfo(actor, (byte) 39));
    }

    /**
     * A third copy of the item routine. Any change to one copy must be mirrored in fetchItems,
     * countLocs and countItems to keep them alike.
     */
    @Override
    int sizeOf(Tile[] tiles) {
        if (useGroupList) {
            count = 0;
            // Negative minimums clamp to 0. Maximums past the grid clamp to its last index.
            int startX = Math.max(0, this.minX);
            int endX = Math.min(world.timestamps[plane].length - 1, maxX);
            int startY = Math.max(0, this.minY);
            int endY = Math.min(world.timestamps[plane][startX].length - 1, maxY);
            outer:
            for (; startX <= endX; startX++) {
                for (int cellY = startY; cellY <= endY; cellY++) {
                    // each cell packs up to four 16-bit indices, 0 ends the list
                    long entry = world.timestamps[plane][startX][cellY];
                    long shift = 0L;
                    inner:
                    while (shift <= 48L) {
                        int slot = (int) (entry >>> (int) shift & 0xFFFFL);
                        if (slot <= 0) break;
                        SynthTone synth = world.pathRequests[slot - 1];
                        for (int k = 0; k < 1457593689 * count; k++) {
                            if (synth.mixer == items[k]) {
                                shift += 16L;
                                continue inner;
                            }
                        }
                        // The count is raised before the store, so the new item goes in the last
                        // filled slot.
                        items[(count += 516119273) * 1457593689 - 1] = synth.mixer;
                        if (4 == 1457593689 * count) break outer;
                        shift += 16L;
                    }
                }
            }
            for (int k = count * 1457593689; k < 4; k++) {
                items[k] = null;
            }
            if (mode != 0) {
                int offsetX = this.minX - world.scrollX * -239349545;
                int offsetY = this.minY - world.scrollY * -1777991367;
                short row;
                int x;
                int y;
                short col;
                if (mode == 1) {
                    if (offsetY > offsetX) {
                        row = this.minX;
                        x = this.minY - 1;
                        y = this.minX + 1;
                        col = this.minY;
                    } else {
                        row = this.minX;
                        x = this.minY + 1;
                        y = this.minX - 1;
                        col = this.minY;
                    }
                } else if (offsetY > -offsetX) {
                    row = this.minX;
                    x = this.minY - 1;
                    y = this.minX - 1;
                    col = this.minY;
                } else {
                    row = this.minX;
                    x = this.minY + 1;
                    y = 1 + this.minX;
                    col = this.minY;
                }
                // drop items found on neither of the two neighbouring cells
                int pos = 0;
                nextItem:
                while (pos < count * 1457593689) {
                    // The first neighbour is [minX][minY±1] and the second is [minX±1][minY], per
                    // the branch chosen above.
                    long entry = world.timestamps[plane][row][x];
                    while (true) {
                        if (entry == 0L) {
                            long other = world.timestamps[plane][y][col];
                            SynthTone synth;
                            do {
                                if (0L == other) {
                                    for (int k = pos; k < 1457593689 * count - 1; k++) {
                                        items[k] = items[k + 1];
                                    }
                                    count -= 516119273;
                                    continue nextItem;
                                }
                                synth = world.pathRequests[(int) ((other & 0xFFFFL) - 1L)];
                                other >>>= 16;
                            } while (items[pos] != synth.mixer);
                        } else {
                            SynthTone synth = world.pathRequests[(int) ((entry & 0xFFFFL) - 1L)];
                            entry >>>= 16;
                            if (synth.mixer != items[pos]) {
                                continue;
                            }
                        }
                        pos++;
                        break;
                    }
                }
            }
            useGroupList = false;
        }
        for (int k = 0; k < 1457593689 * count; k++) {
            tiles[k] = items[k];
        }
        return count * 1457593689;
    }

    void onRedraw(byte level) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anv.br(" + ')');
        }
    }

    /**
     * A fourth copy of the rebuild-and-copy routine, identical to countLocs.
     */
    @Override
    int countItems(Tile[] tiles) {
        if (useGroupList) {
            count = 0;
            int startX = Math.max(0, this.minX);
            int endX = Math.min(world.timestamps[plane].length - 1, maxX);
            int startY = Math.max(0, this.minY);
            int endY = Math.min(world.timestamps[plane][startX].length - 1, maxY);
            outer:
            for (; startX <= endX; startX++) {
                for (int cellY = startY; cellY <= endY; cellY++) {
                    // each cell packs up to four 16-bit indices, 0 ends the list
                    long entry = world.timestamps[plane][startX][cellY];
                    long shift = 0L;
                    inner:
                    while (shift <= 48L) {
                        int slot = (int) (entry >>> (int) shift & 0xFFFFL);
                        if (slot <= 0) break;
                        SynthTone synth = world.pathRequests[slot - 1];
                        for (int k = 0; k < 1457593689 * count; k++) {
                            if (synth.mixer == items[k]) {
                                shift += 16L;
                                continue inner;
                            }
                        }
                        // Only the first four distinct mixers in scan order are kept, going row by
                        // row over X and then Y.
                        items[(count += 516119273) * 1457593689 - 1] = synth.mixer;
                        if (4 == 1457593689 * count) break outer;
                        shift += 16L;
                    }
                }
            }
            for (int k = count * 1457593689; k < 4; k++) {
                items[k] = null;
            }
            if (mode != 0) {
                int offsetX = this.minX - world.scrollX * -239349545;
                int offsetY = this.minY - world.scrollY * -1777991367;
                short row;
                int x;
                int y;
                short col;
                if (mode == 1) {
                    if (offsetY > offsetX) {
                        row = this.minX;
                        x = this.minY - 1;
                        y = this.minX + 1;
                        col = this.minY;
                    } else {
                        row = this.minX;
                        x = this.minY + 1;
                        y = this.minX - 1;
                        col = this.minY;
                    }
                } else if (offsetY > -offsetX) {
                    row = this.minX;
                    x = this.minY - 1;
                    y = this.minX - 1;
                    col = this.minY;
                } else {
                    row = this.minX;
                    x = this.minY + 1;
                    y = 1 + this.minX;
                    col = this.minY;
                }
                // drop items found on neither of the two neighbouring cells
                int pos = 0;
                nextItem:
                while (pos < count * 1457593689) {
                    // An empty first cell (entry 0) sends every item straight to the second cell's
                    // check.
                    long entry = world.timestamps[plane][row][x];
                    while (true) {
                        if (entry == 0L) {
                            long other = world.timestamps[plane][y][col];
                            SynthTone synth;
                            do {
                                if (0L == other) {
                                    for (int k = pos; k < 1457593689 * count - 1; k++) {
                                        items[k] = items[k + 1];
                                    }
                                    // No pos++ after a removal, so the shifted-in item is tested
                                    // at the same position.
                                    count -= 516119273;
                                    continue nextItem;
                                }
                                synth = world.pathRequests[(int) ((other & 0xFFFFL) - 1L)];
                                other >>>= 16;
                            } while (items[pos] != synth.mixer);
                        } else {
                            SynthTone synth = world.pathRequests[(int) ((entry & 0xFFFFL) - 1L)];
                            entry >>>= 16;
                            if (synth.mixer != items[pos]) {
                                continue;
                            }
                        }
                        pos++;
                        break;
                    }
                }
            }
            useGroupList = false;
        }
        for (int k = 0; k < 1457593689 * count; k++) {
            tiles[k] = items[k];
        }
        return count * 1457593689;
    }

}
