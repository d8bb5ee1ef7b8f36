package unnamed;

/**
 * Base of everything placed in the scene (locs, NPCs, players, projectiles): it stands in one
 * world (context) on one plane at a placement, and keeps one FaceBounds slot per model it draws,
 * where picking finds it afterwards. Subclasses say which tiles they cover and how they are tested.
 */
public abstract class BaseWalker {

    /** The scene this entity stands in. */
    Context world;

    /** The plane, narrowed to a byte by the constructors of the subclasses. */
    public byte plane;

    /** Collision flags, narrowed to a byte like plane. */
    public byte flags;

    /**
     * Set while the cached tiles of this entity are stale: the next fetchItems gathers them again
     * and clears it.
     */
    boolean useGroupList = true;

    /** Draw order among entities; stored encoded, read as priority * -45416101. */
    public int priority;

    /** One screen-bounds slot per drawn model; see allocateSlots. */
    public FaceBounds[] slots = new FaceBounds[0];

    /** Where the entity stands and how it is turned. */
    final Placement3 placement = new Placement3();

    /** The placement as a transform, rebuilt on each getTransform. */
    final Transform3 transform = new Transform3();

    BaseWalker(Context context) {
        this.world = context;
    }

    public final Placement3 getPlacement() {
        return this.placement;
    }

    /**
     * The placement as a 3x4 transform. The returned object is reused by the next call.
     */
    public final Transform3 getTransform() {
        // Rebuilt on every call, so it follows changes made through setPosition, setRotation or
        // applyPlacement.
        this.transform.setFromPlacement(this.placement);
        return this.transform;
    }

    /**
     * Moves the entity to position and marks its cached tiles stale.
     */
    final void setPosition(Vector3 position) {
        this.placement.position.assign(position);
        // Every placement change sets this, so the next fetchItems gathers the covered tiles
        // again.
        this.useGroupList = true;
    }

    /**
     * Turns the entity to rotation, copied so the caller may release it, and marks the cached
     * tiles stale.
     */
    final void setRotation(Transform2 rotation) {
        this.placement.rotation.copyFrom(rotation);
        this.useGroupList = true;
    }

    /**
     * Takes both position and rotation from placement and marks the cached tiles stale.
     */
    final void applyPlacement(Placement3 placement) {
        this.placement.position.assign(placement.position);
        this.placement.rotation.copyFrom(placement.rotation);
        this.useGroupList = true;
    }

    /**
     * Makes sure there are count slots, keeping the ones already there; slots past the old length
     * start inactive. The byte is not read.
     */
    final void allocateSlots(int count, byte check) {
        // An equal length keeps the array itself, even when count is 0.
        if (this.slots.length == count) {
            return;
        }
        // Shrinking drops the slots past count; growing keeps the existing slots in place. From 2
        // slots to 4, slots 0 and 1 stay and two new ones follow.
        FaceBounds[] grown = new FaceBounds[count];
        for (int i = 0; i < count; i++) {
            grown[i] = i < this.slots.length ? this.slots[i] : new FaceBounds();
        }
        this.slots = grown;
    }

    /**
     * Copies the tiles that stand on cell x, z of this entity's plane into out and returns how
     * many. A cell packs up to four 16-bit indices, each a pathRequests index plus one; 0 ends the
     * list. A cell outside the plane has none. The int is not read.
     */
    final int collectTileItems(int x, int z, Tile[] out, int check) {
        long[][] cells = this.world.timestamps[this.plane];
        // z is checked against the column at x, so columns may differ in length.
        if (x < 0 || z < 0 || x >= cells.length || z >= cells[x].length) {
            return 0;
        }
        long entry = cells[x][z];
        int count = 0;
        // Four 16-bit fields, the low one first: shifts 0, 16, 32 and 48.
        for (long shift = 0L; shift <= 48L; shift += 16L) {
            // Entry 0x0000000000030001 gives slots 1 and 3, that is pathRequests[0] and [2], then
            // stops at the zero field.
            int slot = (int) (entry >>> (int) shift & 0xFFFFL);
            // The mask keeps slot at 0 or above, so only 0 ends the list.
            if (slot <= 0) {
                break;
            }
            // out must hold as many entries as the cell has, up to four, or the store throws.
            out[count++] = this.world.pathRequests[slot - 1].mixer;
        }
        return count;
    }

    /** The cost this entity adds to the tiles it stands on. The byte is not read. */
    public abstract int getCost(byte check);

    /** The hit volume of this entity for toolkit, built when first asked. The byte is not read. */
    public abstract HitResult lookupInfo(Actor2 toolkit, byte check);

    abstract boolean fitsAt(Actor2 toolkit, int x, int z, int check);

    abstract int getBaseIndex(int check);

    /**
     * The value a script reads of its handler (Scroller.pushHandlerValue): an actor answers its
     * definition id, anything else -1, as an actor without a definition does. The int is not read.
     */
    int currentValue(int check) {
        return -1;
    }

    abstract int countLocs(Tile[] tiles);

    abstract int fetchItems(Tile[] tiles, int check);

    abstract int sizeOf(Tile[] tiles);

    abstract int countItems(Tile[] tiles);

    abstract boolean isValid(short check);

    abstract boolean isFull();

    abstract boolean isDirty();

    abstract boolean isPassable(Actor2 toolkit);

    abstract boolean isWalkable(Actor2 toolkit);

    abstract boolean isReachable(Actor2 toolkit);

    abstract boolean canStep(Actor2 toolkit);

    abstract boolean checkAt(Actor2 toolkit, byte check);

    abstract void setLevel(int level);

    abstract boolean canMove(int check);

    abstract void linkTo(Actor2 toolkit, BaseWalker other, int x, int y, int level, boolean reversed, int cost);

    abstract void applyLink(Actor2 toolkit, BaseWalker other, int x, int y, int level, boolean reversed);

    abstract boolean hasFlags();

    abstract boolean isFinished();

    abstract void resetState();

    abstract void clearCache();

    abstract PooledNode findEntry(Actor2 toolkit, int check);

    abstract void setAt(Actor2 toolkit, short check);

    abstract boolean checkFlag(int check);

    abstract boolean checkBounds(int check);

    public abstract int getNegatedCost(int check);

    abstract int getWidth();

    abstract int getHeight();

    abstract int getCapacity();

    abstract boolean isOpen();

    abstract boolean isEmpty();

    abstract boolean isReady();

    abstract boolean isBlocked();

    abstract boolean canBuild();

    abstract void enterAt(Actor2 toolkit);

    abstract void exitAt(Actor2 toolkit);

    abstract void initAt(Actor2 toolkit);

    abstract void updateAt(Actor2 toolkit);

    abstract void clearAt(Actor2 toolkit);

    abstract boolean trySpawn(Actor2 toolkit, int x, int z);

    abstract boolean tryDespawn(Actor2 toolkit, int x, int z);

    abstract boolean tryPlace(Actor2 toolkit, int x, int z);

    abstract boolean isClearAt(Actor2 toolkit, int x, int z);

    abstract PooledNode findModel(Actor2 toolkit);

    abstract PooledNode findLink(Actor2 toolkit);

    abstract HitResult findInfo(Actor2 toolkit);
}
