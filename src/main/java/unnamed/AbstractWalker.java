package unnamed;

/**
 * Walker with a type, plane and weight, plus a cache of up to four tiles for its current world
 * position.
 */
public abstract class AbstractWalker extends BaseWalker {

   public short weight;
   int pathLength = 0;
   /**
    * Fixed at four entries, so collectTileItems can report at most four. The stored pathLength is
    * encoded, and reads multiply it by -1761575189.
    */
   Tile[] cachedPath = new Tile[4];


   /**
    * Refills the cache only while useGroupList is set, then copies the cached tiles into out. out
    * must hold at least as many entries as the returned count, or an
    * ArrayIndexOutOfBoundsException is thrown. Entries past the count are left untouched.
    */
   @Override
   int countLocs(Tile[] out) {
      // Recompute the cached tiles only when marked dirty.
      if(this.useGroupList) {
         Vector3 position = this.getPlacement().position;
         // World x and z are truncated to int and shifted right by the decoded tileShift to get
         // tile coordinates. The arithmetic shift floors negative coordinates toward negative
         // infinity instead of toward zero.
         this.pathLength = this.collectTileItems(
               (int)position.x >> -564000615 * world.tileShift,
               (int)position.z >> -564000615 * world.tileShift,
               this.cachedPath,
               -1130401429
            )
            * 366426563;
         // Cleared only after pathLength is stored, so an exception inside collectTileItems leaves the
         // cache marked dirty and it is rebuilt on the next call.
         this.useGroupList = false;
      }

      for(int index = 0; index < this.pathLength * -1761575189; ++index) {
         out[index] = this.cachedPath[index];
      }

      return this.pathLength * -1761575189;
   }

   /**
    * The actor argument is not used. The check covers only this walker's own plane and tile.
    */
   @Override
   boolean isPassable(Actor2 actor) {
      Vector3 position = this.getPlacement().position;
      return world.collisionMap.checkTile(
         this.flags,
         (int)position.x >> -564000615 * world.tileShift,
         (int)position.z >> -564000615 * world.tileShift
      );
   }

   @Override
   boolean checkAt(Actor2 actor, byte guard) {
      try {
         Vector3 position = this.getPlacement().position;
         return world.collisionMap.checkTile(
            this.flags,
            (int)position.x >> -564000615 * world.tileShift,
            (int)position.z >> -564000615 * world.tileShift
         );
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ani.gf(" + ')');
      }
   }

   /**
    * Looks up the tile flag at this walker's tile. The tile is first made relative to baseX/baseY,
    * then offset by padding, so tiles slightly outside the base area still index inside the array.
    * Tiles farther out throw ArrayIndexOutOfBoundsException.
    */
   @Override
   boolean isValid(short guard) {
      try {
         Vector3 position = this.getPlacement().position;
         return world.visibleMask[world.viewRadius * -1020066883
               + ((int)position.x >> world.tileShift * -564000615) - -239349545 * world.scrollX][
               ((int)position.z >> -564000615 * world.tileShift)
                       - world.scrollY * -1777991367
                     + world.viewRadius * -1020066883];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ani.gu(" + ')');
      }
   }

   /**
    * The two bytes go where SceneObject4 puts its plane and flags: typeValue is the plane and
    * planeValue the level that SceneEntity2 reads as flags. They and weight are narrowed by casts,
    * so out-of-range ints wrap silently. For example, a planeValue of 256 is stored as 0.
    */
   AbstractWalker(Context context, int posX, int posY, int posZ, int typeValue, int planeValue, int weightValue) {
      super(context);
      try {
         this.plane = (byte)typeValue;
         this.flags = (byte)planeValue;
         this.weight = (short)weightValue;
         this.setPosition(new Vector3(posX, posY, posZ));

         for(int index = 0; index < 4; ++index) {
            this.cachedPath[index] = null;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ani.<init>(" + ')');
      }
   }

   @Override
   boolean isWalkable(Actor2 actor) {
      Vector3 position = this.getPlacement().position;
      return world.collisionMap.checkTile(
         this.flags,
         (int)position.x >> -564000615 * world.tileShift,
         (int)position.z >> -564000615 * world.tileShift
      );
   }

   @Override
   boolean isFull() {
      Vector3 position = this.getPlacement().position;
      return world.visibleMask[world.viewRadius * -1020066883
            + ((int)position.x >> world.tileShift * -564000615) - -239349545 * world.scrollX][
            ((int)position.z >> -564000615 * world.tileShift)
                    - world.scrollY * -1777991367
                  + world.viewRadius * -1020066883];
   }

   @Override
   boolean isReachable(Actor2 actor) {
      Vector3 position = this.getPlacement().position;
      return world.collisionMap.checkTile(
         this.flags,
         (int)position.x >> -564000615 * world.tileShift,
         (int)position.z >> -564000615 * world.tileShift
      );
   }

   @Override
   boolean isDirty() {
      Vector3 position = this.getPlacement().position;
      return world.visibleMask[world.viewRadius * -1020066883
            + ((int)position.x >> world.tileShift * -564000615) - -239349545 * world.scrollX][
            ((int)position.z >> -564000615 * world.tileShift)
                    - world.scrollY * -1777991367
                  + world.viewRadius * -1020066883];
   }

   @Override
   boolean canStep(Actor2 actor) {
      Vector3 position = this.getPlacement().position;
      return world.collisionMap.checkTile(
         this.flags,
         (int)position.x >> -564000615 * world.tileShift,
         (int)position.z >> -564000615 * world.tileShift
      );
   }

   @Override
   int sizeOf(Tile[] out) {
      if(this.useGroupList) {
         Vector3 position = this.getPlacement().position;
         this.pathLength = this.collectTileItems(
               (int)position.x >> -564000615 * world.tileShift,
               (int)position.z >> -564000615 * world.tileShift,
               this.cachedPath,
               -1201284827
            )
            * 366426563;
         this.useGroupList = false;
      }

      for(int index = 0; index < this.pathLength * -1761575189; ++index) {
         out[index] = this.cachedPath[index];
      }

      return this.pathLength * -1761575189;
   }

   @Override
   int fetchItems(Tile[] out, int guard) {
      try {
         if(this.useGroupList) {
            Vector3 position = this.getPlacement().position;
            this.pathLength = this.collectTileItems(
                  (int)position.x >> -564000615 * world.tileShift,
                  (int)position.z >> -564000615 * world.tileShift,
                  this.cachedPath,
                  -660443381
               )
               * 366426563;
            this.useGroupList = false;
         }

         for(int index = 0; index < this.pathLength * -1761575189; ++index) {
            out[index] = this.cachedPath[index];
         }

         return this.pathLength * -1761575189;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ani.gj(" + ')');
      }
   }

   @Override
   int countItems(Tile[] out) {
      if(this.useGroupList) {
         Vector3 position = this.getPlacement().position;
         this.pathLength = this.collectTileItems(
               (int)position.x >> -564000615 * world.tileShift,
               (int)position.z >> -564000615 * world.tileShift,
               this.cachedPath,
               -2146744570
            )
            * 366426563;
         this.useGroupList = false;
      }

      for(int index = 0; index < this.pathLength * -1761575189; ++index) {
         out[index] = this.cachedPath[index];
      }

      return this.pathLength * -1761575189;
   }
}
