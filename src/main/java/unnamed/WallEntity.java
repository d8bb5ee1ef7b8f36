package unnamed;

/**
 * A wall piece placed in a scene cell. A cell holds up to two, Cell.leftSprite and
 * Cell.rightSprite; SceneRegion builds them as SceneObjectEntity (static locs) or ViewRenderer.
 * Like its sibling AbstractWalker it keeps a type, a plane and a world position; its own value is
 * the side mask of the wall (Frame2.pickLookupTable, GraphicsHelper.selectPattern).
 */
public abstract class WallEntity extends BaseWalker {

   byte type;
   /**
    * One bit per wall side, picked from the shape and rotation: 0x1..0x8 for most shapes,
    * 0x10..0x80 for the corner shapes.
    */
   int sideMask;

   /**
    * type and plane are narrowed by casts, as in AbstractWalker, so out-of-range ints wrap.
    */
   WallEntity(Context context, int posX, int posY, int posZ, int typeValue, int planeValue, int sideMaskValue) {
      super(context);
      // The cast keeps the low 8 bits, e.g. 200 becomes -56.
      this.type = (byte)typeValue;
      this.plane = (byte)planeValue;
      this.sideMask = sideMaskValue;
      this.setPosition(new Vector3(posX, posY, posZ));
   }

   /** The tiles on the wall's cell, cached until the position changes, as AbstractWalker keeps them. */
   final Tile[] cachedTiles = new Tile[4];
   int cachedTileCount;

   int tileX() {
      // The world x is shifted down by the tile shift, which is read back through -564000615, to
      // give the tile column.
      return (int)this.getPlacement().position.x >> -564000615 * world.tileShift;
   }

   int tileZ() {
      return (int)this.getPlacement().position.z >> -564000615 * world.tileShift;
   }

   /** Collision test for the wall's own tile and flags; the actor argument is not consulted. */
   boolean tileFree() {
      return world.collisionMap.checkTile(this.flags, this.tileX(), this.tileZ());
   }

   /** Whether the wall's tile lies in the visible part of the scene. */
   boolean tileVisible() {
      // The tile is taken relative to the scroll origin and offset by the view radius, so the view
      // centre lands at (radius, radius). A tile outside the mask throws
      // ArrayIndexOutOfBoundsException.
      return world.visibleMask[world.viewRadius * -1020066883 + this.tileX() - -239349545 * world.scrollX][
            this.tileZ() - world.scrollY * -1777991367 + world.viewRadius * -1020066883];
   }

   /** Refills the tile cache when the position has changed, then copies it into out. */
   int copyTiles(Tile[] out) {
      // The cache is refilled only while useGroupList is set. The flag is cleared here, so later
      // calls reuse the four cached tiles until it is set again.
      if(this.useGroupList) {
         this.cachedTileCount = this.collectTileItems(this.tileX(), this.tileZ(), this.cachedTiles, -1130401429);
         this.useGroupList = false;
      }
      // out must hold at least cachedTileCount entries, which is at most four.
      for(int index = 0; index < this.cachedTileCount; ++index) {
         out[index] = this.cachedTiles[index];
      }
      return this.cachedTileCount;
   }

   @Override
   int getBaseIndex(int unused) {
      // A wall has no base index, so this is always 0.
      return 0;
   }

   @Override
   int countLocs(Tile[] out) {
      return this.copyTiles(out);
   }

   @Override
   int fetchItems(Tile[] out, int unused) {
      return this.copyTiles(out);
   }

   @Override
   int sizeOf(Tile[] out) {
      return this.copyTiles(out);
   }

   @Override
   int countItems(Tile[] out) {
      return this.copyTiles(out);
   }

   /**
    * isValid, isFull and isDirty all answer the same visibility test for a wall.
    */
   @Override
   boolean isValid(short unused) {
      return this.tileVisible();
   }

   @Override
   boolean isFull() {
      return this.tileVisible();
   }

   @Override
   boolean isDirty() {
      return this.tileVisible();
   }

   /**
    * All five movement checks answer the same tile test, so they always agree.
    */
   @Override
   boolean isPassable(Actor2 actor) {
      return this.tileFree();
   }

   @Override
   boolean isWalkable(Actor2 actor) {
      return this.tileFree();
   }

   @Override
   boolean isReachable(Actor2 actor) {
      return this.tileFree();
   }

   @Override
   boolean canStep(Actor2 actor) {
      return this.tileFree();
   }

   @Override
   boolean checkAt(Actor2 actor, byte unused) {
      return this.tileFree();
   }
}
