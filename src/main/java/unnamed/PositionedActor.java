/*
 * A walker anchored at a single point. Each position query turns the x and z of
 * getPlacement().position into tile coordinates and answers from shared world state at that one
 * tile. To get each coordinate, the code right-shifts it by world.tileShift scaled by a constant.
 * Item queries go through collectTileItems, and visibility queries read world.visibleMask relative
 * to the world's scaled scroll origin and view radius. Movement checks consult world.getLinks and
 * world.collisionMap, adding a linked solid SceneElement's cost to this actor's own. The five link
 * and state mutators always throw IllegalStateException, and canMove, hasFlags and isFinished
 * return false.
 */
package unnamed;

public abstract class PositionedActor extends BaseWalker {

    /**
     * Returns whatever collectTileItems reports for the one tile under the position, filling
     * tiles. The last argument is a constant that differs between countLocs, fetchItems, sizeOf
     * and countItems.
     */
    @Override
    int countLocs(Tile[] tiles) {
        Vector3 position = getPlacement().position;
        // The shift amount is world.tileShift times a constant, and Java uses only its low five
        // bits. If that comes to 7, x = 1000.0 gives (int) 1000 >> 7 = 7. The cast truncates
        // toward zero and >> keeps the sign, so negative coordinates give negative tiles.
        return collectTileItems((int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift, tiles, -868983439);
    }

    /**
     * Same single-tile lookup as countLocs, but any RuntimeException is rethrown through
     * ErrorWrapper.wrap with a method tag.
     */
    @Override
    int fetchItems(Tile[] tiles, int index) {
        try {
            Vector3 position = getPlacement().position;
            return collectTileItems((int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift, tiles, -1914042680);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anw.gj(" + ')');
        }
    }

    /**
     * Always fails. The IllegalStateException is a RuntimeException, so the handler below catches
     * it and callers receive what ErrorWrapper.wrap produces, not the bare exception.
     */
    @Override
    final void setLevel(int level) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anw.fa(" + ')');
        }
    }

    /**
     * The row and the column are each the tile coordinate minus the scaled scroll origin plus the
     * scaled view radius. With a scaled scroll x of 40 and a radius of 16, tile 45 maps to row 45
     * - 40 + 16 = 21. The tile must fall inside the mask window, otherwise indexing throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    boolean isValid(short value) {
        try {
            Vector3 position = getPlacement().position;
            return world.visibleMask[((int) position.x >> world.tileShift * -564000615) - world.scrollX * -239349545 + world.viewRadius * -1020066883][-1020066883 * world.viewRadius + (((int) position.z >> world.tileShift * -564000615) - -1777991367 * world.scrollY)];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anw.gu(" + ')');
        }
    }

    @Override
    final boolean canMove(int index) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anw.fx(" + ')');
        }
    }

    /**
     * Always throws, wrapped through ErrorWrapper.wrap like setLevel.
     */
    @Override
    final void linkTo(Actor2 actor, BaseWalker other, int x, int y, int level, boolean reversed, int cost) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anw.fj(" + ')');
        }
    }

    /**
     * Same mask lookup as isValid and isDirty, without wrapping.
     */
    @Override
    boolean isFull() {
        Vector3 position = getPlacement().position;
        return world.visibleMask[((int) position.x >> world.tileShift * -564000615) - world.scrollX * -239349545 + world.viewRadius * -1020066883][-1020066883 * world.viewRadius + (((int) position.z >> world.tileShift * -564000615) - -1777991367 * world.scrollY)];
    }

    @Override
    final boolean hasFlags() {
        return false;
    }

    @Override
    final boolean isFinished() {
        return false;
    }

    /**
     * applyLink, resetState and clearCache throw IllegalStateException directly, with no wrapping.
     */
    @Override
    final void applyLink(Actor2 actor, BaseWalker other, int x, int y, int level, boolean reversed) {
        throw new IllegalStateException();
    }

    @Override
    final void resetState() {
        throw new IllegalStateException();
    }

    @Override
    final void clearCache() {
        throw new IllegalStateException();
    }

    /**
     * getLinks gives the linked node at this tile on the actor's plane, or null. A solid
     * SceneElement there means the tile is tested against the sum of that element's cost and this
     * actor's cost. Otherwise only the plain tile check applies.
     */
    @Override
    boolean isPassable(Actor2 actor) {
        Vector3 position = getPlacement().position;
        PooledNode2 node = world.getLinks(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, -646343815);
        // The && short-circuits on null. A non-null node must hold a SceneElement as its value, or
        // the cast throws ClassCastException.
        if (node != null && ((SceneElement) node.value).solid) {
            return world.collisionMap.checkTileCost(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, node.value.getCost((byte) 65) + getCost((byte) 59));
        }
        return world.collisionMap.checkTile(plane, (int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift);
    }

    /**
     * Same check as isPassable; only the constants passed to getLinks and getCost differ.
     */
    @Override
    boolean isWalkable(Actor2 actor) {
        Vector3 position = getPlacement().position;
        PooledNode2 node = world.getLinks(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, 1297817717);
        if (node != null && ((SceneElement) node.value).solid) {
            return world.collisionMap.checkTileCost(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, node.value.getCost((byte) 40) + getCost((byte) 23));
        }
        return world.collisionMap.checkTile(plane, (int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift);
    }

    /**
     * Same check as isPassable, with its own getLinks and getCost constants.
     */
    @Override
    boolean isReachable(Actor2 actor) {
        Vector3 position = getPlacement().position;
        PooledNode2 node = world.getLinks(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, 1971118266);
        if (node != null && ((SceneElement) node.value).solid) {
            return world.collisionMap.checkTileCost(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, node.value.getCost((byte) 77) + getCost((byte) 75));
        }
        return world.collisionMap.checkTile(plane, (int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift);
    }

    /**
     * Same single-tile collectTileItems call as countLocs, with its own trailing constant.
     */
    @Override
    int sizeOf(Tile[] tiles) {
        Vector3 position = getPlacement().position;
        return collectTileItems((int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift, tiles, -1543443767);
    }

    /**
     * Same solid-link cost check as isPassable.
     */
    @Override
    boolean canStep(Actor2 actor) {
        Vector3 position = getPlacement().position;
        PooledNode2 node = world.getLinks(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, 875726442);
        if (node != null && ((SceneElement) node.value).solid) {
            return world.collisionMap.checkTileCost(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, node.value.getCost((byte) 93) + getCost((byte) 81));
        }
        return world.collisionMap.checkTile(plane, (int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift);
    }

    @Override
    boolean isDirty() {
        Vector3 position = getPlacement().position;
        return world.visibleMask[((int) position.x >> world.tileShift * -564000615) - world.scrollX * -239349545 + world.viewRadius * -1020066883][-1020066883 * world.viewRadius + (((int) position.z >> world.tileShift * -564000615) - -1777991367 * world.scrollY)];
    }

    /**
     * Same check as isPassable, with runtime failures wrapped through ErrorWrapper.wrap.
     */
    @Override
    boolean checkAt(Actor2 actor, byte level) {
        try {
            Vector3 position = getPlacement().position;
            PooledNode2 node = world.getLinks(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, -318889308);
            if (node != null && ((SceneElement) node.value).solid) {
                return world.collisionMap.checkTileCost(plane, (int) position.x >> world.tileShift * -564000615, (int) position.z >> world.tileShift * -564000615, node.value.getCost((byte) 51) + getCost((byte) 53));
            }
            return world.collisionMap.checkTile(plane, (int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anw.gf(" + ')');
        }
    }

    /**
     * Same single-tile collectTileItems call as countLocs.
     */
    @Override
    int countItems(Tile[] tiles) {
        Vector3 position = getPlacement().position;
        return collectTileItems((int) position.x >> -564000615 * world.tileShift, (int) position.z >> -564000615 * world.tileShift, tiles, -34065976);
    }

    /**
     * plane and flags are narrowed to byte, so values outside -128..127 wrap around. The position
     * becomes a new Vector3 of (x, y, z); later tile math reads only its x and z.
     */
    PositionedActor(Context context, int x, int y, int z, int plane, int flags) {
        super(context);
        try {
            this.plane = (byte) plane;
            this.flags = (byte) flags;
            setPosition(new Vector3(x, y, z));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "anw.<init>(" + ')');
        }
    }

}
