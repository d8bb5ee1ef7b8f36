/*
 * A BaseWalker tied to one tile, which answers the walker's queries from its placement position.
 * Its tile coordinates are the position's x and z shifted right by an amount derived from
 * world.tileShift. Passability queries ask world.collisionMap.checkTileCost with the object's
 * flags, tile and getCost(). Visibility queries read world.visibleMask. Item queries return a
 * cached tile list that collectTileItems refills only while useGroupList is set. Linking, level
 * changes, resets and cache clearing throw IllegalStateException, while canMove, isFinished and
 * hasFlags return false.
 */
package unnamed;

public abstract class SceneObject4 extends BaseWalker {
   protected short heightUnits;
   /**
    * Four-slot cache that collectTileItems fills and the item queries copy out.
    */
   Tile[] slots2;
   // Stored scaled; the real count is slotCount * 975059237.
   int slotCount;
   protected short widthUnits;

   /**
    * Unsupported for this type: any call throws.
    */
   @Override
   final void clearCache() {
      throw new IllegalStateException();
   }

   @Override
   int fetchItems(Tile[] out, int unused) {
      try {
         // The cache is rebuilt only while useGroupList is set, and the flag is then cleared, so
         // later calls reuse the same tiles until the flag is set again.
         if (this.useGroupList) {
            Vector3 position = this.getPlacement().position;
            this.slotCount = this.collectTileItems((int)position.x >> -564000615 * world.tileShift, (int)position.z >> -564000615 * world.tileShift, this.slots2, 1103322306) * 1187855021;
            this.useGroupList = false;
         }

         // Copies the cached tiles into out, which must have room for the count or the write
         // throws ArrayIndexOutOfBoundsException.
         for (int slot = 0; slot < this.slotCount * 975059237; ++slot) {
            out[slot] = this.slots2[slot];
         }

         return this.slotCount * 975059237;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ane.gj(" + ')');
      }
   }

   @Override
   boolean checkAt(Actor2 actor, byte unused) {
      try {
         Vector3 position = this.getPlacement().position;
         // The actor argument is not consulted; the result depends only on this object's flags,
         // its tile and its getCost() value.
         return world.collisionMap.checkTileCost(this.flags, (int)position.x >> world.tileShift * -564000615, (int)position.z >> world.tileShift * -564000615, this.getCost((byte)75));
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ane.gf(" + ')');
      }
   }

   @Override
   boolean isReachable(Actor2 actor) {
      // Same collision-map check as checkAt, without the wrapping.
      Vector3 position = this.getPlacement().position;
      return world.collisionMap.checkTileCost(this.flags, (int)position.x >> world.tileShift * -564000615, (int)position.z >> world.tileShift * -564000615, this.getCost((byte)81));
   }

   @Override
   boolean canStep(Actor2 actor) {
      // Same collision-map check as checkAt, without the wrapping.
      Vector3 position = this.getPlacement().position;
      return world.collisionMap.checkTileCost(this.flags, (int)position.x >> world.tileShift * -564000615, (int)position.z >> world.tileShift * -564000615, this.getCost((byte)73));
   }

   @Override
   final void linkTo(Actor2 actor, BaseWalker other, int first, int second, int third, boolean flag, int unused) {
      try {
         // Linking is always refused, and the thrown IllegalStateException is itself wrapped.
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ane.fj(" + ')');
      }
   }

   @Override
   final void setLevel(int level) {
      try {
         // Level changes are always refused in the same way.
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ane.fa(" + ')');
      }
   }

   @Override
   boolean isValid(short unused) {
      try {
         Vector3 position = this.getPlacement().position;
         // The mask index is the tile coordinate minus a value from world.scrollX or
         // world.scrollY, plus one from world.viewRadius. A tile outside the mask's bounds throws,
         // and that is wrapped.
         return world.visibleMask[world.viewRadius * -1020066883 + (((int)position.x >> -564000615 * world.tileShift) - world.scrollX * -239349545)][world.viewRadius * -1020066883 + (((int)position.z >> world.tileShift * -564000615) - world.scrollY * -1777991367)];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ane.gu(" + ')');
      }
   }

   @Override
   final boolean isFinished() {
      return false;
   }

   /**
    * Unsupported, like linkTo, but thrown without wrapping.
    */
   @Override
   final void applyLink(Actor2 actor, BaseWalker other, int first, int second, int third, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void resetState() {
      // Unsupported: any call throws.
      throw new IllegalStateException();
   }

   @Override
   boolean isDirty() {
      // Same visibleMask lookup as isValid, without the wrapping.
      Vector3 position = this.getPlacement().position;
      return world.visibleMask[world.viewRadius * -1020066883 + (((int)position.x >> -564000615 * world.tileShift) - world.scrollX * -239349545)][world.viewRadius * -1020066883 + (((int)position.z >> world.tileShift * -564000615) - world.scrollY * -1777991367)];
   }

   @Override
   final boolean hasFlags() {
      return false;
   }

   @Override
   int countItems(Tile[] out) {
      // Same cached refresh and copy as fetchItems, without the wrapping.
      if (this.useGroupList) {
         Vector3 position = this.getPlacement().position;
         this.slotCount = this.collectTileItems((int)position.x >> -564000615 * world.tileShift, (int)position.z >> -564000615 * world.tileShift, this.slots2, 849506331) * 1187855021;
         this.useGroupList = false;
      }

      for (int slot = 0; slot < this.slotCount * 975059237; ++slot) {
         out[slot] = this.slots2[slot];
      }

      return this.slotCount * 975059237;
   }

   SceneObject4(Context context, int x, int y, int z, int plane, int flags, int width, int height) {
      super(context);
      try {
         // The cache starts empty: count zero and four null slots.
         this.slotCount = 0;
         this.slots2 = new Tile[4];
         // plane and flags are narrowed to byte and width and height to short, so values outside
         // those ranges wrap.
         this.plane = (byte)plane;
         this.flags = (byte)flags;
         this.widthUnits = (short)width;
         this.heightUnits = (short)height;
         this.setPosition(new Vector3(x, y, z));

         for (int slot = 0; slot < 4; ++slot) {
            this.slots2[slot] = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ane.<init>(" + ')');
      }
   }

   @Override
   boolean isPassable(Actor2 actor) {
      // Same collision-map check as checkAt, without the wrapping.
      Vector3 position = this.getPlacement().position;
      return world.collisionMap.checkTileCost(this.flags, (int)position.x >> world.tileShift * -564000615, (int)position.z >> world.tileShift * -564000615, this.getCost((byte)110));
   }

   @Override
   boolean isWalkable(Actor2 actor) {
      // Same collision-map check as checkAt, without the wrapping.
      Vector3 position = this.getPlacement().position;
      return world.collisionMap.checkTileCost(this.flags, (int)position.x >> world.tileShift * -564000615, (int)position.z >> world.tileShift * -564000615, this.getCost((byte)78));
   }

   @Override
   final boolean canMove(int unused) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ane.fx(" + ')');
      }
   }

   @Override
   int sizeOf(Tile[] out) {
      // Same cached refresh and copy as fetchItems, without the wrapping.
      if (this.useGroupList) {
         Vector3 position = this.getPlacement().position;
         this.slotCount = this.collectTileItems((int)position.x >> -564000615 * world.tileShift, (int)position.z >> -564000615 * world.tileShift, this.slots2, -1124615160) * 1187855021;
         this.useGroupList = false;
      }

      for (int slot = 0; slot < this.slotCount * 975059237; ++slot) {
         out[slot] = this.slots2[slot];
      }

      return this.slotCount * 975059237;
   }

   @Override
   int countLocs(Tile[] out) {
      // Same cached refresh and copy as fetchItems, without the wrapping.
      if (this.useGroupList) {
         Vector3 position = this.getPlacement().position;
         this.slotCount = this.collectTileItems((int)position.x >> -564000615 * world.tileShift, (int)position.z >> -564000615 * world.tileShift, this.slots2, -604459008) * 1187855021;
         this.useGroupList = false;
      }

      for (int slot = 0; slot < this.slotCount * 975059237; ++slot) {
         out[slot] = this.slots2[slot];
      }

      return this.slotCount * 975059237;
   }

   @Override
   boolean isFull() {
      // Same visibleMask lookup as isValid, without the wrapping.
      Vector3 position = this.getPlacement().position;
      return world.visibleMask[world.viewRadius * -1020066883 + (((int)position.x >> -564000615 * world.tileShift) - world.scrollX * -239349545)][world.viewRadius * -1020066883 + (((int)position.z >> world.tileShift * -564000615) - world.scrollY * -1777991367)];
   }
}
