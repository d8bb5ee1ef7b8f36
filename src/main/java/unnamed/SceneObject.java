/*
 * Keeps per-tile object overrides in two linked lists and applies them to the world view.
 * addOrUpdate upserts into mapObjects and also registers in-scene entries with SceneIndex; the
 * addA to addF methods upsert into globalObjects with a ValueDescriptor. The updateAll, refresh
 * and resetDirty methods mark live entries dirty so they are applied again, and unlink entries
 * flagged removed. The flushAll variants then pass each entry to updateObjectA, which applies the
 * stored target state or restores the recorded from state. After an applied entry's target matches
 * its from state, it is unlinked.
 */
package unnamed;

/**
 * A placed or modified object keyed by level, x, y and type. Each key appears at most once per
 * list because every add method looks it up before creating. Map objects live in mapObjects and
 * are indexed in SceneIndex when inside the scene; objects carrying ValueDescriptor live in
 * globalObjects.
 */
public final class SceneObject extends Node2 {

    /**
     * Entries added by addOrUpdate. Flushing walks them with flush set to false, so each one goes
     * through FileStore.tryPlaceObject and never through applyAt.
     */
    public static NodeList mapObjects = new NodeList();
    // Integer fields are stored scaled by constant multipliers; reads multiply by the inverse.
    int fromA;
    /**
     * extraX, fromA and fromB hold the from state. updateObjectA passes them to tryPlaceObject
     * when restoring a removed entry, and compares them with the target fields to decide whether a
     * flushed entry can be dropped.
     */
    int extraX;
    /**
     * The field is public but holds a scaled value. A reader outside this class must multiply by
     * -558959965, as updateObjectA does, to get the real id. The same applies to extraA, x and y
     * with their own read factors.
     */
    public int targetA;
    public int extraA;
    public int x;
    public int y;
    /**
     * Read back with the factor 1469802043. It is passed together with targetA both to
     * SceneRegion.isObjectBlocking and to tryPlaceObject.
     */
    int targetB;
    /**
     * level, x, y and type together form the lookup key. The add methods compare all four and
     * never change them on an existing entry.
     */
    int level;
    int type;
    int fromB;
    /**
     * Set by every add method, by the constructor and by the refresh loops. updateObjectA clears
     * it only after applying the target state, so an entry that fails the bounds or blocking test
     * stays dirty and is tried again on the next flush.
     */
    boolean dirty;
    /**
     * When true, updateObjectA restores the from state instead of applying the target. The refresh
     * loops unlink such entries straight away without restoring them. Every add call resets it to
     * false.
     */
    boolean removed;
    /**
     * Set only by the addA to addF methods. updateObjectA hands it to applyAt in flush mode.
     */
    ValueDescriptor sceneData;
    static long seed = -2255710319988334873L;

    /**
     * Entries added by the addA to addF methods. Flushing walks them with flush set to true, so
     * they are drawn through applyAt with their ValueDescriptor.
     */
    public static NodeList globalObjects = new NodeList();
    /**
     * The argument i is ignored. Forces NodeList.refreshArea to re-run for the player's area.
     */
    public static void clearNodeLists(int i) {
        // Any RuntimeException is rethrown through ErrorWrapper.wrap with a fixed label, which is
        // the same pattern the constructor uses.
        try {
            NodeList.refreshArea(true, 2138958364);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("afi.dc(").append(')').toString());
        }
    }

    /**
     * Linear upsert keyed on level, x, y and type. The cost is O(n) in mapObjects for each call.
     * Calling it again with the same key overwrites targetA, targetB and extraA and revives an
     * entry that was flagged removed, but it does not register the entry in SceneIndex a second
     * time.
     */
    public static void addOrUpdate(int level, int x, int y, int type, int targetA, int targetB, int extraA) {
        SceneObject existing = null;
        for (SceneObject so = (SceneObject) mapObjects.firstEntry(537182537);
             null != so;
             so = (SceneObject) mapObjects.nextCursor(-510721653)) {
            // Each stored field is multiplied back by its read factor before it is compared,
            // because the raw fields hold scaled values.
            if (level == so.level * -1167822489 && so.x * -601086845 == x && -1915292823 * so.y == y && 683812957 * so.type == type) {
                existing = so;
                break;
            }
        }

        // Only a new entry is checked against the scene and linked. An existing entry keeps its
        // current SceneIndex registration and its place in the list.
        if (existing == null) {
            existing = new SceneObject();
            existing.level = -1807803817 * level;
            existing.type = type * -175445003;
            existing.x = 1733839403 * x;
            existing.y = 229952729 * y;
            // The range here is 0 to size minus 1. updateObjectA only applies entries from 1 to
            // size minus 2. Traced with a scene 10 tiles wide: x of 0 or 9 is indexed here, but it
            // stays dirty and is never placed by a flush.
            if (x >= 0 && y >= 0 && x < client.worldView.getSizeX(-1634903956) && y < client.worldView.getHeightTiles(-598425562)) {
                SceneIndex.insert(existing, -1168052824);
            }
            // The entry is linked even when it lies outside the scene, so it still takes part in
            // the refresh loops, which can index it later.
            mapObjects.linkLast(existing, (byte) 1);
        }

        // Each value is stored with its write factor. updateObjectA reads it back with the
        // matching factor, for example -558959965 for targetA.
        existing.targetA = targetA * 1859277067;
        existing.targetB = targetB * -1417903373;
        existing.extraA = 1018177279 * extraA;
        // Marking the entry dirty and not removed makes the next flush place the target state,
        // even when the same values were already applied.
        existing.dirty = true;
        existing.removed = false;
    }

    /**
     * Has the same body as refresh and resetDirty. Mapped entries are re-marked dirty and indexed
     * again in SceneIndex, and entries flagged removed are dropped from both lists. Nothing is
     * drawn here; the drawing happens on the next flush.
     */
    public static final void updateAll() {
        SceneObject so = (SceneObject) mapObjects.firstEntry(2083381528);
        while (null != so) {
            // A removed entry is unlinked here without passing through updateObjectA, so its from
            // state is not restored by this path.
            if (!so.removed) {
                so.dirty = true;
                // Uses the same 0 to size minus 1 range as addOrUpdate, checked against the
                // current world-view size. An entry that is now inside the scene becomes indexed.
                if (so.x * -601086845 >= 0 && so.y * -1915292823 >= 0 && so.x * -601086845 < client.worldView.getSizeX(742531721) && -1915292823 * so.y < client.worldView.getHeightTiles(-1592169718)) {
                    SceneIndex.insert(so, -48886116);
                }
            } else {
                so.unlink((byte) 8);
            }

            so = (SceneObject) mapObjects.nextCursor(-1707471352);
        }

        // Global entries are never put in SceneIndex, so this second loop only marks them dirty or
        // unlinks them.
        so = (SceneObject) globalObjects.firstEntry(1812489887);

        while (null != so) {
            if (!so.removed) {
                so.dirty = true;
            } else {
                so.unlink((byte) 8);
            }

            so = (SceneObject) globalObjects.nextCursor(-1019039323);
        }

    }

    /**
     * Identical to updateAll. It walks mapObjects with a SceneIndex re-insert, then walks
     * globalObjects.
     */
    public static final void refresh() {
        SceneObject so = (SceneObject) mapObjects.firstEntry(1223759384);
        while (null != so) {
            if (!so.removed) {
                so.dirty = true;
                if (so.x * -601086845 >= 0 && so.y * -1915292823 >= 0 && so.x * -601086845 < client.worldView.getSizeX(-89733897) && -1915292823 * so.y < client.worldView.getHeightTiles(1137215959)) {
                    SceneIndex.insert(so, -555653024);
                }
            } else {
                so.unlink((byte) 8);
            }

            so = (SceneObject) mapObjects.nextCursor(-1936386480);
        }

        so = (SceneObject) globalObjects.firstEntry(1021345755);

        while (null != so) {
            if (!so.removed) {
                so.dirty = true;
            } else {
                so.unlink((byte) 8);
            }

            so = (SceneObject) globalObjects.nextCursor(-683405452);
        }

    }

    /**
     * Upserts into globalObjects. Unlike addOrUpdate, it stores a ValueDescriptor reference and
     * does no bounds check or SceneIndex insert. The add variants A to F behave identically.
     */
    static void addA(final int level, final int x, final int y, final int type,
                     final int targetA, final int targetB, final ValueDescriptor sceneData) {
        // Finds an existing global entry with the same key. The key check is the same as in
        // addOrUpdate, but it searches only globalObjects, so the same key can exist once in each
        // list.
        SceneObject so = null;
        for (SceneObject result = (SceneObject) globalObjects.firstEntry(1456432590);
             result != null;
             result = (SceneObject) globalObjects.nextCursor(-307742873)) {
            if (level == result.level * -1167822489 && x == -601086845 * result.x
                    && -1915292823 * result.y == y && type == result.type * 683812957) {
                so = result;
                break;
            }
        }
        // A new global entry gets no bounds check. Its position is only tested later, when
        // updateObjectA requires 1 to size minus 2.
        if (null == so) {
            so = new SceneObject();
            so.level = level * -1807803817;
            so.type = type * -175445003;
            so.x = x * 1733839403;
            so.y = 229952729 * y;
            // The entry is appended at the tail, so flushAll applies global entries in the order
            // their keys were first added.
            globalObjects.linkLast(so, (byte) 1);
        }
        so.targetA = targetA * 1859277067;
        so.targetB = targetB * -1417903373;
        // The ValueDescriptor is replaced on every call, including with null.
        so.sceneData = sceneData;
        // On an existing entry this re-arms it for the next flush and cancels a pending removal.
        so.dirty = true;
        so.removed = false;
    }

    /**
     * Applies one object to the scene. When flush is false it loads a model by id; when flush is
     * true it draws using ValueDescriptor.
     */
    static final void updateObjectA(final SceneObject object, final boolean flush) {
        // Removal path. The from state is restored only when fromA is negative or
        // SceneRegion.isObjectBlocking accepts fromA and fromB. Otherwise the entry stays linked
        // and the restore is retried on every flush.
        if (object.removed) {
            // The table argument comes from client.worldView.getObjectTable on each call, so the
            // test uses the current world view.
            if (-1176711241 * object.fromA < 0 || SceneRegion.isObjectBlocking(client.worldView.getObjectTable((byte) 3),
                    -1176711241 * object.fromA, -1117114739 * object.fromB)) {
                if (!flush) {
                    FileStore.tryPlaceObject(-1167822489 * object.level, 683812957 * object.type,
                            -601086845 * object.x, -1915292823 * object.y, -1176711241 * object.fromA,
                            -1523941417 * object.extraX, -1117114739 * object.fromB, -1, 0, (byte) -115);
                } else {
                    // Restoring in flush mode draws with a null ValueDescriptor, clearing the custom
                    // data at this tile.
                    applyAt(object.level * -1167822489, object.type * 683812957, object.x * -601086845, -1915292823 * object.y, null);
                }

                // The entry is unlinked only after a restore attempt, so a failed condition above
                // keeps the removal pending.
                object.unlink((byte) 8);
            }
        } else if (object.dirty && -601086845 * object.x >= 1 && -1915292823 * object.y >= 1 &&
                object.x * -601086845 <= client.worldView.getSizeX(-702085735) - 2 && -1915292823 * object.y <= client.worldView.getHeightTiles(753361410) - 2 &&
                (-558959965 * object.targetA < 0 || SceneRegion.isObjectBlocking(client.worldView.getObjectTable((byte) 3), -558959965 * object.targetA,
                        1469802043 * object.targetB))) {
            // Reached only for dirty entries strictly inside the scene border, from 1 to size
            // minus 2 on each axis, whose targetA is negative or passes the blocking test. Traced
            // with a scene 10 tiles wide: x must be between 1 and 8.
            if (!flush) {
                FileStore.tryPlaceObject(-1167822489 * object.level, 683812957 * object.type, object.x * -601086845,
                        object.y * -1915292823, object.targetA * -558959965, 1717491967 * object.extraA,
                        object.targetB * 1469802043, -1, 0, (byte) -45);
            } else {
                applyAt(object.level * -1167822489, object.type * 683812957, -601086845 * object.x, -1915292823 * object.y, object.sceneData);
            }

            // Cleared only after the placement has been issued, so an entry that fails the guard
            // stays dirty for the next pass.
            object.dirty = false;
            // Only in non-flush mode, the entry is dropped once nothing separates the target from
            // the from state. That holds in two cases: both ids are -1, or targetA, extraA and
            // targetB equal fromA, extraX and fromB. Global entries are flushed in flush mode and
            // are therefore never dropped here.
            if (!flush && object.targetA * -558959965 == -1176711241 * object.fromA && object.fromA * -1176711241 == -1) {
                object.unlink((byte) 8);
            } else if (!flush && -558959965 * object.targetA == -1176711241 * object.fromA && -1523941417 * object.extraX == 1717491967 * object.extraA && -1117114739 * object.fromB == 1469802043 * object.targetB) {
                object.unlink((byte) 8);
            }
        }
    }

    /**
     * Same logic as updateObjectA, differing only in the byte passed to tryPlaceObject. The
     * flushAll variants call updateObjectA, not this method.
     */
    static final void updateObjectC(final SceneObject object, final boolean flush) {
        if (object.removed) {
            if (-1176711241 * object.fromA < 0 || SceneRegion.isObjectBlocking(client.worldView.getObjectTable((byte) 3),
                    -1176711241 * object.fromA, -1117114739 * object.fromB)) {
                if (!flush) {
                    FileStore.tryPlaceObject(-1167822489 * object.level, 683812957 * object.type,
                            -601086845 * object.x, -1915292823 * object.y, -1176711241 * object.fromA,
                            -1523941417 * object.extraX, -1117114739 * object.fromB, -1, 0, (byte) -122);
                } else {
                    applyAt(object.level * -1167822489, object.type * 683812957, object.x * -601086845, -1915292823 * object.y, null);
                }

                object.unlink((byte) 8);
            }
        } else if (object.dirty && -601086845 * object.x >= 1 && -1915292823 * object.y >= 1 &&
                object.x * -601086845 <= client.worldView.getSizeX(357350362) - 2 && -1915292823 * object.y <= client.worldView.getHeightTiles(-2133105393) - 2 &&
                (-558959965 * object.targetA < 0 || SceneRegion.isObjectBlocking(client.worldView.getObjectTable((byte) 3), -558959965 * object.targetA,
                        1469802043 * object.targetB))) {
            if (!flush) {
                FileStore.tryPlaceObject(-1167822489 * object.level, 683812957 * object.type, object.x * -601086845,
                        object.y * -1915292823, object.targetA * -558959965, 1717491967 * object.extraA,
                        object.targetB * 1469802043, -1, 0, (byte) -95);
            } else {
                applyAt(object.level * -1167822489, object.type * 683812957, -601086845 * object.x, -1915292823 * object.y, object.sceneData);
            }

            object.dirty = false;
            if (!flush && object.targetA * -558959965 == -1176711241 * object.fromA && object.fromA * -1176711241 == -1) {
                object.unlink((byte) 8);
            } else if (!flush && -558959965 * object.targetA == -1176711241 * object.fromA && -1523941417 * object.extraX == 1717491967 * object.extraA && -1117114739 * object.fromB == 1469802043 * object.targetB) {
                object.unlink((byte) 8);
            }
        }
    }

    /**
     * Another copy of the updateObjectA logic with different byte arguments. Any change to the
     * removal or drop rules has to be made in every copy.
     */
    static final void updateObjectB(final SceneObject object, final boolean flush) {
        if (object.removed) {
            if (-1176711241 * object.fromA < 0 || SceneRegion.isObjectBlocking(client.worldView.getObjectTable((byte) 3), -1176711241 * object.fromA, -1117114739 * object.fromB)) {
                if (!flush) {
                    FileStore.tryPlaceObject(-1167822489 * object.level, 683812957 * object.type, -601086845 * object.x,
                            -1915292823 * object.y, -1176711241 * object.fromA, -1523941417 * object.extraX,
                            -1117114739 * object.fromB, -1, 0, (byte) -1);
                } else {
                    applyAt(object.level * -1167822489, object.type * 683812957, object.x * -601086845, -1915292823 * object.y, null);
                }

                object.unlink((byte) 8);
            }
        } else if (object.dirty && object.x * -601086845 >= 1 && -1915292823 * object.y >= 1 &&
                object.x * -601086845 <= client.worldView.getSizeX(471397429) - 2 && -1915292823 * object.y <= client.worldView.getHeightTiles(-1108276707) - 2 &&
                (-558959965 * object.targetA < 0 || SceneRegion.isObjectBlocking(client.worldView.getObjectTable((byte) 3), -558959965 * object.targetA,
                        object.targetB * 1469802043))) {
            if (!flush) {
                FileStore.tryPlaceObject(-1167822489 * object.level, object.type * 683812957, -601086845 * object.x, -1915292823 * object.y,
                        object.targetA * -558959965, 1717491967 * object.extraA, object.targetB * 1469802043, -1, 0, (byte) -53);
            } else {
                applyAt(object.level * -1167822489, 683812957 * object.type, -601086845 * object.x, -1915292823 * object.y, object.sceneData);
            }

            object.dirty = false;
            if (!flush && object.targetA * -558959965 == -1176711241 * object.fromA && object.fromA * -1176711241 == -1) {
                object.unlink((byte) 8);
            } else if (!flush && -558959965 * object.targetA == -1176711241 * object.fromA && -1523941417 * object.extraX == 1717491967 * object.extraA && -1117114739 * object.fromB == 1469802043 * object.targetB) {
                object.unlink((byte) 8);
            }
        }
    }

    /**
     * Same body as updateAll and refresh. Despite its name, it sets dirty to true on live entries
     * rather than clearing it.
     */
    public static final void resetDirty() {
        SceneObject so = (SceneObject) mapObjects.firstEntry(764944204);
        while (null != so) {
            if (!so.removed) {
                so.dirty = true;
                if (so.x * -601086845 >= 0 && so.y * -1915292823 >= 0 && so.x * -601086845 < client.worldView.getSizeX(-821725363) && -1915292823 * so.y < client.worldView.getHeightTiles(-1994886924)) {
                    SceneIndex.insert(so, 1886824541);
                }
            } else {
                so.unlink((byte) 8);
            }

            so = (SceneObject) mapObjects.nextCursor(-928183796);
        }

        so = (SceneObject) globalObjects.firstEntry(-1624046438);

        while (null != so) {
            if (!so.removed) {
                so.dirty = true;
            } else {
                so.unlink((byte) 8);
            }

            so = (SceneObject) globalObjects.nextCursor(-1705538188);
        }

    }
    /**
     * Same upsert into globalObjects as addA, including overwriting sceneData with whatever is
     * passed.
     */
    static void addD(final int level, final int x, final int y, final int type,
                     final int targetA, final int targetB, final ValueDescriptor sceneData) {
        SceneObject so = null;
        for (SceneObject result = (SceneObject) globalObjects.firstEntry(2013882734);
             result != null;
             result = (SceneObject) globalObjects.nextCursor(-1228733877)) {
            if (level == result.level * -1167822489 && x == -601086845 * result.x
                    && -1915292823 * result.y == y && type == result.type * 683812957) {
                so = result;
                break;
            }
        }
        if (null == so) {
            so = new SceneObject();
            so.level = level * -1807803817;
            so.type = type * -175445003;
            so.x = x * 1733839403;
            so.y = 229952729 * y;
            globalObjects.linkLast(so, (byte) 1);
        }
        so.targetA = targetA * 1859277067;
        so.targetB = targetB * -1417903373;
        so.sceneData = sceneData;
        so.dirty = true;
        so.removed = false;
    }

    /**
     * Map objects are flushed with false (model load) and global objects with true (ValueDescriptor
     * draw). This matches which list carries ValueDescriptor.
     */
    static final void flushAll() {
        // Map entries come first, so their placements happen before the global ValueDescriptor
        // draws. An entry that updateObjectA unlinks is still followed by nextCursor.
        SceneObject object = (SceneObject) mapObjects.firstEntry(-290896271);
        while (null != object) {
            updateObjectA(object, false);
            object = (SceneObject) mapObjects.nextCursor(-370341017);
        }

        // Global entries are processed in flush mode. A removed global entry therefore calls
        // applyAt with null rather than tryPlaceObject.
        for (object = (SceneObject) globalObjects.firstEntry(-299271388); null != object; object = (SceneObject) globalObjects.nextCursor(-544624051)) {
            updateObjectA(object, true);
        }

    }

    /**
     * Same two passes as flushAll. It also uses updateObjectA for both lists.
     */
    static final void flushAllB() {
        SceneObject object = (SceneObject) mapObjects.firstEntry(-1818091982);
        while (null != object) {
            updateObjectA(object, false);
            object = (SceneObject) mapObjects.nextCursor(-1702837841);
        }

        for (object = (SceneObject) globalObjects.firstEntry(734711876); null != object; object = (SceneObject) globalObjects.nextCursor(-310819909)) {
            updateObjectA(object, true);
        }

    }

    /**
     * Same as flushAll. The order, with mapObjects before globalObjects and false before true, is
     * the same.
     */
    static final void flushAllC() {
        SceneObject object = (SceneObject) mapObjects.firstEntry(1559056027);
        while (null != object) {
            updateObjectA(object, false);
            object = (SceneObject) mapObjects.nextCursor(-343504151);
        }

        for (object = (SceneObject) globalObjects.firstEntry(1612438749); null != object; object = (SceneObject) globalObjects.nextCursor(-873895713)) {
            updateObjectA(object, true);
        }

    }

    /**
     * Same as flushAll, with only the cursor arguments changed.
     */
    static final void flushAllD() {
        SceneObject object = (SceneObject) mapObjects.firstEntry(36665454);
        while (null != object) {
            updateObjectA(object, false);
            object = (SceneObject) mapObjects.nextCursor(-632091875);
        }

        for (object = (SceneObject) globalObjects.firstEntry(-1643445494); null != object; object = (SceneObject) globalObjects.nextCursor(-1381835455)) {
            updateObjectA(object, true);
        }

    }
    /**
     * Same upsert into globalObjects as addA.
     */
    static void addF(final int level, final int x, final int y, final int type,
                     final int targetA, final int targetB, final ValueDescriptor sceneData) {
        SceneObject so = null;
        for (SceneObject result = (SceneObject) globalObjects.firstEntry(-830394354);
             result != null;
             result = (SceneObject) globalObjects.nextCursor(-250466181)) {
            if (level == result.level * -1167822489 && x == -601086845 * result.x
                    && -1915292823 * result.y == y && type == result.type * 683812957) {
                so = result;
                break;
            }
        }
        if (null == so) {
            so = new SceneObject();
            so.level = level * -1807803817;
            so.type = type * -175445003;
            so.x = x * 1733839403;
            so.y = 229952729 * y;
            globalObjects.linkLast(so, (byte) 1);
        }
        so.targetA = targetA * 1859277067;
        so.targetB = targetB * -1417903373;
        so.sceneData = sceneData;
        so.dirty = true;
        so.removed = false;
    }

    /**
     * A new entry starts dirty and not removed. The add methods set both flags again right after
     * they construct it.
     */
    SceneObject() {
        try {
            this.dirty = true;
            this.removed = false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("afi.<init>(").append(')').toString());
        }
    }
    /**
     * Same upsert as addA, with the parameters not declared final.
     */
    static void addE(int level, int x, int y, int type, int targetA, int targetB, ValueDescriptor sceneData) {
        SceneObject foundObject = null;
        for (SceneObject obj = (SceneObject) globalObjects.firstEntry(-55828919); obj != null; obj = (SceneObject) globalObjects.nextCursor(-2079537993)) {
            if (level == obj.level * -1167822489 && x == -601086845 * obj.x && -1915292823 * obj.y == y && type == obj.type * 683812957) {
                foundObject = obj;
                break;
            }
        }
        if (foundObject == null) {
            foundObject = new SceneObject();
            foundObject.level = level * -1807803817;
            foundObject.type = type * -175445003;
            foundObject.x = x * 1733839403;
            foundObject.y = 229952729 * y;
            globalObjects.linkLast(foundObject, (byte) 1);
        }
        foundObject.targetA = targetA * 1859277067;
        foundObject.targetB = targetB * -1417903373;
        foundObject.sceneData = sceneData;
        foundObject.dirty = true;
        foundObject.removed = false;
    }

    /**
     * Same upsert into globalObjects as addA.
     */
    static void addC(final int level, final int x, final int y, final int type,
                     final int targetA, final int targetB, final ValueDescriptor sceneData) {
        SceneObject so = null;
        for (SceneObject result = (SceneObject) globalObjects.firstEntry(568754154);
             result != null;
             result = (SceneObject) globalObjects.nextCursor(-1887902105)) {
            if (level == result.level * -1167822489 && x == -601086845 * result.x
                    && -1915292823 * result.y == y && type == result.type * 683812957) {
                so = result;
                break;
            }
        }
        if (null == so) {
            so = new SceneObject();
            so.level = level * -1807803817;
            so.type = type * -175445003;
            so.x = x * 1733839403;
            so.y = 229952729 * y;
            globalObjects.linkLast(so, (byte) 1);
        }
        so.targetA = targetA * 1859277067;
        so.targetB = targetB * -1417903373;
        so.sceneData = sceneData;
        so.dirty = true;
        so.removed = false;
    }

    /**
     * Same upsert into globalObjects as addA.
     */
    static void addB(final int level, final int x, final int y, final int type,
                     final int targetA, final int targetB, final ValueDescriptor sceneData) {
        SceneObject so = null;
        for (SceneObject result = (SceneObject) globalObjects.firstEntry(312993301);
             result != null;
             result = (SceneObject) globalObjects.nextCursor(-1212359341)) {
            if (level == result.level * -1167822489 && x == -601086845 * result.x &&
                    -1915292823 * result.y == y && type == result.type * 683812957) {
                so = result;
                break;
            }
        }
        if (null == so) {
            so = new SceneObject();
            so.level = level * -1807803817;
            so.type = type * -175445003;
            so.x = x * 1733839403;
            so.y = 229952729 * y;
            globalObjects.linkLast(so, (byte) 1);
        }
        so.targetA = targetA * 1859277067;
        so.targetB = targetB * -1417903373;
        so.sceneData = sceneData;
        so.dirty = true;
        so.removed = false;
    }

    /**
     * Updates location effects on one tile and optionally adds a location entity there. Nothing
     * happens outside the 1 to size minus 2 border, or when getFrameTemplate with 261 returns
     * null.
     */
    static final void sendPlacement(final int plane, final int tileId, final int tileX, final int tileY, final int objectX,
                                    final int objectY, final int objectIndex, final int objectId, final int action) {
        if (tileX >= 1 && tileY >= 1 && tileX <= client.worldView.getSizeX(1101219797) - 2 && tileY <= client.worldView.getHeightTiles(-112171931) - 2) {
            int actualPlane = plane;
            // Raises the plane by one when the tile is a blocked layer. It is capped by the test
            // against 3. Traced: plane 1 on a blocked tile gives 2, and plane 3 stays at 3.
            if (actualPlane < 3 && client.worldView.getIconFrame(1231653827).isBlockedLayer(tileX, tileY, -2136054)) {
                actualPlane++;
            }

            // This early return comes before any change, so a missing template leaves effects,
            // preferences and visibility untouched.
            if (client.worldView.getFrameTemplate((short) 261) == null) {
                return;
            }

            // Receives the original plane, not actualPlane. addLocEntity below receives both
            // values.
            client.worldView.getMapData(-2073803618).updateLocEffects(Config.renderer, plane, tileId, tileX, tileY, -2132597900);

            // A negative objectX updates effects only and adds no entity.
            if (objectX >= 0) {
                int mask = GameState.preferences.layerState.getDepth();
                // layerState is set to 1 only for the duration of addLocEntity. The saved depth is
                // written back right after, so the preference does not keep the temporary value.
                GameState.preferences.writeValue(GameState.preferences.layerState, 1, -1135749705);
                client.worldView.getMapData(-31703716).addLocEntity(Config.renderer, actualPlane, plane, tileX, tileY, objectX, objectY, objectIndex, objectId, action, -189752763);
                GameState.preferences.writeValue(GameState.preferences.layerState, mask, -1135749705);
            }

            // Runs after any entity is added and uses the active setting's plane, not the plane
            // argument.
            DefinitionLoader.markVisibleTiles(Cleanup.activeSetting.plane, 872864272);
        }

    }

    /**
     * Copy of sendPlacement with the same bounds, plane adjustment, template check and preference
     * swap.
     */
    static final void sendPlacementB(final int plane, final int tileId, final int tileX, final int tileY, final int objectX,
                                     final int objectY, final int objectIndex, final int objectId, final int action) {
        if (tileX >= 1 && tileY >= 1 && tileX <= client.worldView.getSizeX(-1962748627) - 2 && tileY <= client.worldView.getHeightTiles(80120794) - 2) {
            int actualPlane = plane;
            if (actualPlane < 3 && client.worldView.getIconFrame(-1275962837).isBlockedLayer(tileX, tileY, -1285751923)) {
                actualPlane++;
            }

            if (client.worldView.getFrameTemplate((short) 261) == null) {
                return;
            }

            client.worldView.getMapData(-522542963).updateLocEffects(Config.renderer, plane, tileId, tileX, tileY, 1416534702);

            if (objectX >= 0) {
                int mask = GameState.preferences.layerState.getDepth();
                GameState.preferences.writeValue(GameState.preferences.layerState, 1, -1135749705);
                client.worldView.getMapData(-390887057).addLocEntity(Config.renderer, actualPlane, plane, tileX, tileY, objectX, objectY, objectIndex, objectId, action, -189752763);
                GameState.preferences.writeValue(GameState.preferences.layerState, mask, -1135749705);
            }

            DefinitionLoader.markVisibleTiles(Cleanup.activeSetting.plane, 1488600823);
        }

    }

    /**
     * Third copy of sendPlacement. The logic is the same, so edits must be repeated across all
     * three.
     */
    static final void sendPlacementC(final int plane, final int tileId, final int tileX, final int tileY, final int objectX,
                                     final int objectY, final int objectIndex, final int objectId, final int action) {
        if (tileX >= 1 && tileY >= 1 && tileX <= client.worldView.getSizeX(-528544171) - 2 && tileY <= client.worldView.getHeightTiles(1256162155) - 2) {
            int actualPlane = plane;
            if (actualPlane < 3 && client.worldView.getIconFrame(750931332).isBlockedLayer(tileX, tileY, -1321837343)) {
                actualPlane++;
            }

            if (client.worldView.getFrameTemplate((short) 261) == null) {
                return;
            }

            client.worldView.getMapData(1913887952).updateLocEffects(Config.renderer, plane, tileId, tileX, tileY, -409938383);

            if (objectX >= 0) {
                int mask = GameState.preferences.layerState.getDepth();
                GameState.preferences.writeValue(GameState.preferences.layerState, 1, -1135749705);
                client.worldView.getMapData(-2126572715).addLocEntity(Config.renderer, actualPlane, plane, tileX, tileY, objectX, objectY, objectIndex, objectId, action, -189752763);
                GameState.preferences.writeValue(GameState.preferences.layerState, mask, -1135749705);
            }

            DefinitionLoader.markVisibleTiles(Cleanup.activeSetting.plane, 1268820634);
        }

    }
    /**
     * Pushes the ValueDescriptor onto the renderable found at the given position. The bounds test
     * checks width and height against the scene size the same way the other methods check tile
     * coordinates.
     */
    static final void applyAt(int x, int y, int width, int height, ValueDescriptor sceneData) {
        // updateObjectA passes level, type, x and y into x, y, width and height. This test
        // therefore bounds the object's tile position to 1 to size minus 2.
        if (width >= 1 && height >= 1 && width <= client.worldView.getSizeX(-2106102437) - 2 && height <= client.worldView.getHeightTiles(-1139570018) - 2) {
            // Without the template nothing is drawn. A null sceneData sent on removal is skipped
            // the same way.
            if (client.worldView.getFrameTemplate((short) 261) == null) {
                return;
            }

            // Looks up the renderable by the four values. If nothing is found at that spot, the
            // call does nothing.
            ChannelState2 renderable = client.worldView.getMapData(-2001418390).getLocAtLevel(x, y, width, height, -1036562527);
            if (renderable != null) {
                // The instanceof checks run in this order and only the first match receives
                // sceneData. A renderable of any other type is ignored.
                if (renderable instanceof ViewRenderer) {
                    ((ViewRenderer) renderable).handleClick(sceneData, (byte) -85);
                } else if (renderable instanceof SpriteEntity) {
                    ((SpriteEntity) renderable).drawSprite(sceneData);
                } else if (renderable instanceof SceneEntity) {
                    ((SceneEntity) renderable).applyCommand(sceneData, -55720957);
                } else if (renderable instanceof SceneModel) {
                    ((SceneModel) renderable).attachShadow(sceneData, (byte) -57);
                }
            }
        }

    }

}
