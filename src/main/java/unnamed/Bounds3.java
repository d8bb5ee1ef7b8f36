/*
 * Bundles four scaled int values with copy helpers, plus static routines used by the script
 * runtime and the scene. Each field is stored as its constructor argument times a fixed constant.
 * withIndex and withBounds build a new instance that changes only the second value. The static
 * methods push values onto a ScriptState int stack, test key codes, or pick the Actor that covers
 * the most of a given tile.
 */
package unnamed;

public class Bounds3 {

    public final int originX;
    public final int originY;
    final int originZ;
    public final int size;
    static int counter;

    /**
     * Builds a new instance: the other three fields are multiplied by constants and handed back to
     * the constructor, which scales them again, while the caller's index becomes the second
     * argument.
     */
    Bounds3 withIndex(int index) {
        return new Bounds3(-1387339667 * this.originX, index, this.originZ * 737345615, -537662441 * this.size);
    }

    /**
     * Built the same way as withIndex, with width as the second argument; height is not passed to
     * the constructor.
     */
    Bounds3 withBounds(int width, int height) {
        try {
            return new Bounds3(-1387339667 * this.originX, width, this.originZ * 737345615, -537662441 * this.size);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.p(" + ')');
        }
    }

    /**
     * Each argument is stored times its own constant, so these fields are not plain coordinates;
     * code that copies them multiplies them by other constants first.
     */
    Bounds3(int x, int y, int z, int size) {
        try {
            this.originX = -1615845019 * x;
            this.originY = -986876145 * y;
            this.originZ = -865855825 * z;
            this.size = 44305319 * size;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.<init>(" + ')');
        }
    }

    /**
     * True for key codes 8 through 13 and for 1003; any other code, including negative ones, gives
     * false. The second parameter is not read.
     */
    static boolean isEditKey(int keyCode, int unused) {
        try {
            if(9 == keyCode || keyCode == 10 || 11 == keyCode || 12 == keyCode || 13 == keyCode || 1003 == keyCode) {
                return true;
            } else if(keyCode == 8) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.ba(" + ')');
        }
    }

    /**
     * Grows the script's int stack by one slot and writes -1 into the new top slot.
     */
    static final void pushMinusOne(ScriptState state, int unused) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.afn(" + ')');
        }
    }

    /**
     * Pushes the scaled status value from the preferences onto the script stack.
     */
    static final void pushStatus(ScriptState state, int unused) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.status.getScaled((byte) 57);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.aho(" + ')');
        }
    }

    /**
     * Pops an index and pushes the width of the matching interface entry. When a root interface is
     * open it counts as entry 0 and sub-interfaces start at 1. For example, with a root open,
     * index 2 becomes 1 and the loop moves once past the list head.
     */
    static final void pushMenuEntryField(ScriptState state, int unused) {
        try {
            int index = state.indices[(state.size -= -1045117277) * 1560878347];
            ActionBase entry;
            if(-1 != -485036517 * client.rootInterface) {
                if(index == 0) {
                    state.indices[(state.size -= 1045117277) * 1560878347 - 1] = client.rootInterface * -485036517;
                    return;
                }

                --index;
            }

            for(entry = (ActionBase)client.subInterfaces.headNode(1964067041); index-- > 0; entry = (ActionBase)client.subInterfaces.advance(1556899023)) {
                ;
            }

            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 646947253 * entry.width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.aqq(" + ')');
        }
    }

    /**
     * Pushes 1 when the settings allow the flag and 0 otherwise.
     */
    static final void pushBooleanFlag(ScriptState state, byte unused) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.settings.isFlagAllowed(-222069964)?1:0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.asd(" + ')');
        }
    }

    /**
     * Returns null when the cell is missing or no actor's footprint covers it; otherwise returns
     * the covering Actor with the largest score.
     */
    static Actor findLargestOverlap(int level, int tileX, int tileY, byte unused) {
        try {
            Cell tile = client.worldView.getFrameTemplate((short) 261).tiles[level][tileX][tileY];
            if(tile == null) {
                return null;
            }

            Actor result = null;
            int largestSize = -1;

            // Only Actor listeners count; other scene elements on the cell are skipped.
            for(PooledNode2 currentNode = tile.listener; null != currentNode; currentNode = currentNode.next) {
                SceneElement listener = currentNode.value;
                if(listener instanceof Actor) {
                    Actor actor = (Actor)listener;
                    // half of the actor's footprint in scene units
                    int extraSpace = 252 + 256 * (actor.getTileSizeAt(-447176694) - 1);
                    Vector3 position = actor.getPlacement().position;
                    // Shifting by 9 turns scene units into tile indices. For a size-1 actor at x =
                    // 1280, extraSpace is 252, so the bounds are 1028 >> 9 = 2 and 1532 >> 9 = 2,
                    // and the actor covers only tile 2.
                    int actorMinX = ((int)position.x - extraSpace) >> 9;
                    int actorMinY = ((int)position.z - extraSpace) >> 9;
                    int actorMaxX = ((int)position.x + extraSpace) >> 9;
                    int actorMaxY = ((int)position.z + extraSpace) >> 9;
                    if(actorMinX <= tileX && actorMinY <= tileY && actorMaxX >= tileX && actorMaxY >= tileY) {
                        // The score counts tiles from the queried tile to the actor's far corner,
                        // not its whole footprint. Because the comparison is strict, the first
                        // actor found wins a tie.
                        int size = (1 + actorMaxY - tileY) * (1 + actorMaxX - tileX);
                        if(size > largestSize) {
                            result = actor;
                            largestSize = size;
                        }
                    }
                }
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "dc.jz(" + ')');
        }
    }
}
