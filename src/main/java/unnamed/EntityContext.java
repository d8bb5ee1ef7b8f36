/*
 * Models one world entity whose model, name, label width and ids come from a CacheEntry2,
 * switching to the varbit-resolved child when the entry has multiVarTargets. Movement arrives
 * through the teleport and direction-step methods: these push tile positions onto the
 * pathX/pathY/slotFlags trail, or, for a jump or a move of more than 8 tiles, reset the trail and
 * set the world position directly. Drawing starts with prepareModel or a buildEntityModel variant,
 * which fills renderedParts[0] and the facing angles. findEntry, findLink and findModel then add
 * the optional shadow, size slots and render, while the hit tests and the enter, update and exit
 * hooks build the same parts and then discard them. renderedParts is shared scratch state, and
 * each caller of prepareModel shown here nulls every entry once it has drawn or tested the parts.
 * Many methods rethrow RuntimeExceptions through ErrorWrapper.wrap with a short tag and otherwise
 * behave like their unwrapped twins.
 */
package unnamed;

/**
 * An Actor whose model, name and label width come from an EntityMask entry, optionally swapped for
 * a varbit-selected child. It keeps a short walk trail in pathX/pathY/slotFlags and draws
 * through the model, shadow and part buffers inherited from Actor.
 */
public class EntityContext extends Actor {

    public static int sharedCounter;
    public static int sharedOffset = -1042428335;
    /**
     * One of four lighting values, rollA to rollD, set together by randomizeRolls and the
     * resetRolls methods. The draw methods pass them to setLighting on each built part, but only
     * when entry.hasTexture is true.
     */
    int rollC;
    /**
     * Set from the entry's ambientHue by applyEntry and the setEntry methods when setWidth is
     * true; otherwise it keeps its earlier value.
     */
    public int labelWidth;
    public int defaultState;
    /**
     * Allocated with six entries in both constructors and paired by index with offsetsX. Every
     * setter writes both arrays at the same index. Any index outside 0..5 throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] offsetsY;
    /**
     * Copied from entry.name when an entry is applied with setLabel true. Applying a null entry
     * leaves it unchanged.
     */
    public String label;
    /**
     * Source of the model, ids, shadow settings and hit-test values. Most getters dereference it
     * without a null check. Only the draw hooks, the hit tests, getBaseIndex, the getAnimCount
     * methods and the hasEntry/hasEntryB/hasEntryC checks tolerate a null entry.
     */
    public CacheEntry2 entry;
    /**
     * Reset to null when an entry is applied with setHandler true; other applications leave it
     * alone.
     */
    public BaseOverlay stepHandler;
    public int fallbackId;
    /**
     * Handed unchanged to entry.buildModel on every model build, in prepareModel and the
     * buildEntityModel variants.
     */
    public ModelData2 effects;
    /**
     * Eight slot ids with their values from the update block; -1 marks an unused slot.
     */
    public CacheIndexData slotOverrides;
    int[] offsetsX;
    /**
     * When its read value is not -1, it wins over every varbitFallbackId in getDefinitionId,
     * getStance and getFrameCount, and no entry lookup happens at all. Both constructors give it
     * its start value.
     */
    public int overrideId;
    int rollA;
    int rollB;
    int rollD;
    int lastUpdateCycle;

    static {
        sharedCounter = -106638213;
    }

    /**
     * Rerolls the four lighting values. Because (int)(n * Math.random()) yields 0..n-1, the bases
     * before scaling are 32..35 for rollA, 3..4 for rollB and 16..18 for rollC. rollD is 0..5 when
     * settingsA's flag index is 1, and 0..11 otherwise.
     */
    void resetRollsA() {
        this.rollA = ((int) (4.0 * Math.random()) + 32) * -639176865;
        this.rollB = ((int) (2.0 * Math.random()) + 3) * 853360973;
        this.rollC = ((int) (3.0 * Math.random()) + 16) * -338366749;
        // The flag index is read at each roll, so a settings change only affects rolls made after
        // it. Rolls already stored keep their old range until one of these methods runs again.
        if (GameState.preferences.settingsA.getFlagIndex((byte) -1) == 1) {
            this.rollD = (int) (Math.random() * 6.0) * -403323983;
        } else {
            this.rollD = (int) (Math.random() * 12.0) * -403323983;
        }

    }

    @Override
    public CacheEntryInfo getOverlayState() {
        return null != speechBubble && speechBubble.label == null ? null : speechBubble;
    }

    /**
     * Passes text and offsets to setSpeech. The display time is the default definition's heightH
     * value times IntQuadField's current tick duration, and both are read at call time.
     */
    public void drawTextRight(String text, int offsetX, int offsetY) {
        setSpeech(text, offsetX, offsetY, (ModelData.DEFAULT_DEFINITION.heightH * -1865575993) * IntQuadField.getTickDuration(-470775646), 97295420);
    }

    /**
     * Reads offsetsX directly with no wrapping; i must be 0..5.
     */
    public int getOffsetX(int i) {
        return offsetsX[i];
    }

    @Override
    public int getMoveSpeed(byte dummy) {
        try {
            return 1 + renderPriority * -123837609;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.co(" + ')');
        }
    }

    /**
     * Same duration rule as drawTextRight. Only the trailing setSpeech argument differs, and
     * exceptions are wrapped.
     */
    public void drawTextLeft(String text, int offsetX, int offsetY, int dummy) {
        try {
            setSpeech(text, offsetX, offsetY, (ModelData.DEFAULT_DEFINITION.heightH * -1865575993) * IntQuadField.getTickDuration(-301717350), -2137467606);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hy(" + ')');
        }
    }

    @Override
    public GameMode2 getSlot(int dummy) {
        try {
            return GameMode2.ALT;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.p(" + ')');
        }
    }

    /**
     * Restarts the fade. animPhase gets its start value, and spawnSeed is set to the current tick,
     * which prepareModel measures elapsed time from.
     */
    public void resetTimers(int dummy) {
        try {
            this.animPhase = -1957632417;
            this.spawnSeed = (-1397569045 * client.cycle);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.ht(" + ')');
        }
    }

    @Override
    public int getCount() {
        return (-123837609 * renderPriority);
    }

    @Override
    int getStance() {
        if (-1189587773 * this.overrideId != -1) {
            return -1189587773 * this.overrideId;
        } else if (this.entry.multiVarTargets != null) {
            // resolveVarbitChild can return null. A null child and a child value of -1 both fall
            // through to the parent entry.
            CacheEntry2 m = this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -31);
            if (null != m && -1 != -1726755669 * m.varbitFallbackId) {
                return -1726755669 * m.varbitFallbackId;
            }
        }

        return -1726755669 * this.entry.varbitFallbackId;
    }

    public int getOffsetXAt(int index, int i) {
        try {
            return offsetsX[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hx(" + ')');
        }
    }

    @Override
    public int getAnimStage() {
        return 1 + -123837609 * renderPriority;
    }

    @Override
    public int getHeightAtTile() {
        int v;
        if (this.entry.multiVarTargets != null) {
            CacheEntry2 m = this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -18);
            if (null != m && m.mapReplacement * 1228137881 != -1) {
                v = 1228137881 * m.mapReplacement;
                return v;
            }
        }

        if (this.entry.mapReplacement * 1228137881 != -1) {
            v = 1228137881 * this.entry.mapReplacement;
        } else {
            // Calls super, not this class's getNegatedCost. That override repeats the same two
            // checks and would reach this same fallback.
            v = super.getNegatedCost(-1280038971);
        }

        return v;
    }

    public boolean hasEntryD() {
        // True when the entry has no varbit targets, or when they resolve to a child; a varbit
        // that selects no child gives false. A null entry throws. hasEntryE and hasOption compute
        // the same thing.
        return null == this.entry.multiVarTargets || this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 56) != null;
    }

    /**
     * Same steps as teleportTo, without exception wrapping.
     */
    public void teleportToB(int plane, int x, int y, boolean isJump, int layer) {
        this.plane = this.flags = (byte) plane;
        // flags starts equal to plane and goes up by one when the target tile is blocked on the
        // world view's icon frame. Afterwards flags is either plane or plane + 1.
        if (client.worldView.getIconFrame(-260899435).isBlockedLayer(x, y, 1374568373)) {
            this.flags = (byte) (this.flags + 1);
        }

        // A running animator sequence is stopped, and pendingMasks dropped, only when its
        // definition's heightOverride reads as 1. Other sequences keep playing through the move.
        if (this.animator.isActive((byte) 0) && -1842033785 * this.animator.getSequence((byte) -98).heightOverride == 1) {
            this.pendingMasks = null;
            this.animator.startSequenceSimple(-1, (byte) -77);
        }

        ModelDef action;
        // An action slot is stopped and its state reset only when its keyed ModelDef is clipped
        // and the definition looked up from that ModelDef's version has heightOverride 1. Slots
        // whose state reads -1 are skipped before any lookup.
        for (int i = 0; i < this.actionSlots.length; ++i) {
            if (-1 != -1866548837 * this.actionSlots[i].state) {
                action = TextNode.screen.getKeyed(-1866548837 * this.actionSlots[i].state, 396387536);
                if (action.clipped && -1896213441 * action.version != -1 && ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * action.version, -787607640).heightOverride * -1842033785 == 1) {
                    this.actionSlots[i].stream.startSequenceSimple(-1, (byte) -106);
                    this.actionSlots[i].state = -1317995667;
                }
            }
        }

        if (!isJump) {
            int dx = x - this.pathX[0];
            int dy = y - this.pathY[0];
            // A target within 8 tiles of the trail head on both axes counts as a step and joins
            // the trail. Anything further away, or any jump, takes the reset path below.
            if (dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
                if (this.combatTimer * 181740057 < this.pathX.length - 1) {
                    this.combatTimer -= 729867735;
                }

                for (int i = 181740057 * this.combatTimer; i > 0; --i) {
                    this.pathX[i] = this.pathX[i - 1];
                    this.pathY[i] = this.pathY[i - 1];
                    this.slotFlags[i] = this.slotFlags[i - 1];
                }

                this.pathX[0] = x;
                this.pathY[0] = y;
                this.slotFlags[0] = IntSource.defaultSource.value;
                return;
            }
        }

        // Reset path: the trail counters are zeroed, so only the new head in pathX[0]/pathY[0]
        // counts. The world position is then rebuilt from the tile and the layer.
        this.combatTimer = 0;
        this.hitCounter = 0;
        this.updateFlags = 0;
        this.pathX[0] = x;
        this.pathY[0] = y;
        // The vector from obtainCopy keeps the placement's y. Only x and z are replaced before
        // setPosition, and the vector is released right after it has been used.
        Vector3 newPosition = Vector3.obtainCopy(this.getPlacement().position);
        newPosition.x = (layer << 8) + (this.pathX[0] << 9);
        newPosition.z = (layer << 8) + (this.pathY[0] << 9);
        this.setPosition(newPosition);
        newPosition.release();
        // mapObject, when present, is marked for refresh after every jump. The step path returns
        // earlier and does not mark it.
        if (null != this.mapObject) {
            this.mapObject.markRefresh();
        }

    }

    @Override
    void initAt(Actor2 db) {
        if (this.entry != null) {
            if (this.hasModel || this.prepareModel(db, 0, -1025429917)) {
                Transform3 t = db.createTransform();
                t.copyFrom(this.getTransform());
                t.translate(0.0F, -5.0F, 0.0F);
                this.buildModel(db, this.renderedParts, t, this.hasModel, (byte) 27);

                // Nulls every part afterwards, so no model built here stays in renderedParts for
                // the next caller.
                for (int i = 0; i < this.renderedParts.length; ++i) {
                    this.renderedParts[i] = null;
                }

            }
        }
    }

    @Override
    void clearAt(Actor2 db) {
        if (this.entry != null) {
            if (this.hasModel || this.prepareModel(db, 0, -1025429917)) {
                Transform3 t = db.createTransform();
                t.copyFrom(this.getTransform());
                t.translate(0.0F, -5.0F, 0.0F);
                this.buildModel(db, this.renderedParts, t, this.hasModel, (byte) 92);

                for (int i = 0; i < this.renderedParts.length; ++i) {
                    this.renderedParts[i] = null;
                }

            }
        }
    }

    @Override
    public boolean isDeadNow() {
        return ModelData.DEFAULT_DEFINITION.flagY;
    }

    @Override
    void exitAt(Actor2 db) {
        if (this.entry != null) {
            if (this.hasModel || this.prepareModel(db, 0, -1025429917)) {
                Transform3 t = db.createTransform();
                t.copyFrom(this.getTransform());
                t.translate(0.0F, -5.0F, 0.0F);
                this.buildModel(db, this.renderedParts, t, this.hasModel, (byte) 20);

                for (int i = 0; i < this.renderedParts.length; ++i) {
                    this.renderedParts[i] = null;
                }

            }
        }
    }

    /**
     * Reads entry.ignoreClipping. The draw methods pass it to ResourceArchive.acquirePooled to
     * choose the pooled node. A null entry throws, wrapped here.
     */
    boolean isFlagged(byte dummy) {
        try {
            return this.entry.ignoreClipping;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hd(" + ')');
        }
    }

    @Override
    public int getSize() {
        return -123837609 * renderPriority;
    }

    @Override
    final void resetState() {
        throw new IllegalStateException();
    }

    /**
     * Reads offsetsY directly; i must be 0..5.
     */
    public int getOffsetY(int i) {
        return offsetsY[i];
    }

    /**
     * Both constructors set the same start values and six-entry offset arrays. This one also
     * passes index to Actor.
     */
    public EntityContext(Context context, int index) {
        super(context, index, SoundKind.taskQueue);
        try {
            this.defaultState = -658091231;
            this.fallbackId = -1180566555;
            this.overrideId = 515507221;
            this.offsetsX = new int[6];
            this.offsetsY = new int[6];
            // Rolls are fixed at construction. findEntry reads them without re-rolling.
            this.randomizeRolls(-563998342);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.<init>(" + ')');
        }
    }

    /**
     * Same start values as the indexed constructor, and the same one-time roll.
     */
    public EntityContext(Context context) {
        super(context, SoundKind.taskQueue);
        try {
            this.defaultState = -658091231;
            this.fallbackId = -1180566555;
            this.overrideId = 515507221;
            this.offsetsX = new int[6];
            this.offsetsY = new int[6];
            this.randomizeRolls(1476022280);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.<init>(" + ')');
        }
    }

    @Override
    public int getWidthValue() {
        return -123837609 * renderPriority;
    }

    @Override
    int getBaseIndex(int i) {
        try {
            return this.entry == null ? 0 : -1882110131 * this.entry.clipOffsetZ;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.gz(" + ')');
        }
    }

    @Override
    boolean fitsAt(Actor2 db, int screenX, int screenY, int i) {
        try {
            if (this.entry == null) {
                return false;
            } else if (null != this.entry.modelEffectBinding) {
                return db.isPointVisible(screenX, screenY, this.getTransform(), this.entry.modelEffectBinding, -1954862957);
            } else if (!this.prepareModel(db, 131072, -1025429917)) {
                return false;
            } else {
                Transform3 t = this.getTransform();
                boolean result = false;

                for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                    if (null != this.renderedParts[idx]) {
                        // sync is true when clipOffsetZ is positive. Otherwise clipMask decides,
                        // or minimapColor decides when clipMask reads -1. For example, clipOffsetZ
                        // 0, clipMask -1 and minimapColor 1 give true, while clipMask 0 gives
                        // false whatever minimapColor holds.
                        boolean sync = this.entry.clipOffsetZ * -1882110131 > 0 || (-1 == 8072103 * this.entry.clipMask ? 1 == -2002927623 * this.entry.minimapColor : this.entry.clipMask * 8072103 == 1);
                        if (this.renderedParts[idx].intersects(screenX, screenY, t, sync, -1882110131 * this.entry.clipOffsetZ)) {
                            result = true;
                            break;
                        }
                    }
                }

                // The parts are cleared after a hit too, because the loop above only breaks. The
                // models built for the test are not kept.
                for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                    this.renderedParts[idx] = null;
                }

                return result;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.fm(" + ')');
        }
    }

    @Override
    boolean trySpawn(Actor2 db, int screenX, int screenY) {
        if (this.entry == null) {
            return false;
        } else if (null != this.entry.modelEffectBinding) {
            return db.isPointVisible(screenX, screenY, this.getTransform(), this.entry.modelEffectBinding, -1954862957);
        } else if (!this.prepareModel(db, 131072, -1025429917)) {
            return false;
        } else {
            Transform3 t = this.getTransform();
            boolean result = false;

            for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                if (null != this.renderedParts[idx]) {
                    boolean sync = this.entry.clipOffsetZ * -1882110131 > 0 || (-1 == 8072103 * this.entry.clipMask ? 1 == -2002927623 * this.entry.minimapColor : this.entry.clipMask * 8072103 == 1);
                    if (this.renderedParts[idx].intersects(screenX, screenY, t, sync, -1882110131 * this.entry.clipOffsetZ)) {
                        result = true;
                        break;
                    }
                }
            }

            for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                this.renderedParts[idx] = null;
            }

            return result;
        }
    }

    /**
     * Same duration rule as drawTextRight; only the last setSpeech argument differs.
     */
    public void drawTextCentered(String text, int offsetX, int offsetY) {
        setSpeech(text, offsetX, offsetY, ModelData.DEFAULT_DEFINITION.heightH * -1865575993 * IntQuadField.getTickDuration(-541878253), 746775528);
    }

    /**
     * Same duration rule as drawTextRight; only the last setSpeech argument differs.
     */
    public void drawTextCenteredB(String text, int offsetX, int offsetY) {
        setSpeech(text, offsetX, offsetY, ModelData.DEFAULT_DEFINITION.heightH * -1865575993 * IntQuadField.getTickDuration(789291257), -1088048177);
    }

    @Override
    final void linkTo(Actor2 db, BaseWalker slot, int offsetX, int offsetY, int layer, boolean flag, int dummy) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.fj(" + ')');
        }
    }

    /**
     * Same rolls and ranges as resetRollsA, with a different argument to getFlagIndex.
     */
    void resetRollsB() {
        this.rollA = ((int) (4.0 * Math.random()) + 32) * -639176865;
        this.rollB = ((int) (2.0 * Math.random()) + 3) * 853360973;
        this.rollC = ((int) (3.0 * Math.random()) + 16) * -338366749;
        if (GameState.preferences.settingsA.getFlagIndex((byte) -96) == 1) {
            this.rollD = (int) (Math.random() * 6.0) * -403323983;
        } else {
            this.rollD = (int) (Math.random() * 12.0) * -403323983;
        }

    }

    @Override
    final boolean canMove(int i) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.fx(" + ')');
        }
    }

    /**
     * Writes one x/y pair at idx. An index outside 0..5 throws and is wrapped here, while
     * setOffsetsB through setOffsetsE throw it unwrapped.
     */
    public void setOffsets(int idx, int x, int y, byte dummy) {
        try {
            this.offsetsX[idx] = x;
            this.offsetsY[idx] = y;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.he(" + ')');
        }
    }

    @Override
    public int getOffsetAt(int i) {
        try {
            return -123837609 * renderPriority;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.s(" + ')');
        }
    }

    /**
     * Same result as getBaseIndex: 0 without an entry.
     */
    int getAnimCountC() {
        return this.entry == null ? 0 : -1882110131 * this.entry.clipOffsetZ;
    }

    /**
     * Same as resetTimers, without wrapping.
     */
    public void resetTimersB() {
        this.animPhase = -1957632417;
        this.spawnSeed = (-1397569045 * client.cycle);
    }

    /**
     * Same as resetTimers, without wrapping.
     */
    public void resetTimersC() {
        this.animPhase = -1957632417;
        this.spawnSeed = (-1397569045 * client.cycle);
    }

    /**
     * Same as resetTimers, without wrapping.
     */
    public void resetTimersD() {
        this.animPhase = -1957632417;
        this.spawnSeed = (-1397569045 * client.cycle);
    }

    @Override
    boolean tryDespawn(Actor2 db, int screenX, int screenY) {
        if (this.entry == null) {
            return false;
        } else if (null != this.entry.modelEffectBinding) {
            return db.isPointVisible(screenX, screenY, this.getTransform(), this.entry.modelEffectBinding, -1954862957);
        } else if (!this.prepareModel(db, 131072, -1025429917)) {
            return false;
        } else {
            Transform3 t = this.getTransform();
            boolean result = false;

            for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                if (null != this.renderedParts[idx]) {
                    boolean sync = this.entry.clipOffsetZ * -1882110131 > 0 || (-1 == 8072103 * this.entry.clipMask ? 1 == -2002927623 * this.entry.minimapColor : this.entry.clipMask * 8072103 == 1);
                    if (this.renderedParts[idx].intersects(screenX, screenY, t, sync, -1882110131 * this.entry.clipOffsetZ)) {
                        result = true;
                        break;
                    }
                }
            }

            for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                this.renderedParts[idx] = null;
            }

            return result;
        }
    }

    @Override
    PooledNode findEntry(Actor2 db, int i) {
        try {
            if (this.entry != null && this.prepareModel(db, 526336, -1025429917)) {
                Transform3 m = this.getTransform();
                Placement3 p = this.getPlacement();
                Transform3 n = db.createTransform();
                // seed is the coarse heading. Both shadow builders receive it.
                int seed = this.turnHeading.getCoarsePosition((byte) 19);
                // The tile is found by shifting position x and z right by 9 on the current plane.
                // A position outside the tiles array throws, and the exception is wrapped.
                Cell cell = world.tiles[this.plane][(int) p.position.x >> 9][(int) p.position.z >> 9];
                if (null != cell && cell.shape != null) {
                    AbstractWalker def = (AbstractWalker) cell.shape;
                    // lastSlot moves a tenth of the way toward the cell's weight on each draw,
                    // truncated to int. For example, lastSlot 50 with weight 20 gives diff 30, and
                    // 50 - 3.0 = 47.
                    int diff = this.lastSlot * 116563067 - def.weight;
                    this.lastSlot = (int) ((float) (this.lastSlot * 116563067) - (float) diff / 10.0F) * -1725373773;
                } else {
                    // Without a cell shape the target is 0. For example, 50 becomes 45, then 40
                    // (40.5 truncated), and so on down.
                    this.lastSlot = (int) ((float) (this.lastSlot * 116563067) - (float) (this.lastSlot * 116563067) / 10.0F) * -1725373773;
                }

                n.copyFrom(m);
                // The draw transform is the entity's transform shifted by -20 - lastSlot on y. The
                // hit tests keep using the unshifted getTransform.
                n.translate(0.0F, (float) (-20 - this.lastSlot * 116563067), 0.0F);
                ScriptCall info = this.getDefinition((byte) -11);
                // chosen is the varbit child when the entry has targets, and otherwise the entry
                // itself. chosen supplies the binding and the shadow lighting, while the texture,
                // light intensity and minimapColor still come from this.entry.
                CacheEntry2 chosen = null != this.entry.multiVarTargets ? this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 55) : this.entry;
                boolean hasBinding = null != chosen.modelEffectBinding;
                this.isIdle = false;
                PooledNode result = null;
                // A shadow is drawn only when scriptState's phase is 1, chosen.castsShadow is set
                // and the definition is visible. Otherwise result stays null until the fallback
                // acquire below.
                if (GameState.preferences.scriptState.getPhase((byte) 31) == 1 && chosen.castsShadow && info.visible) {
                    // Unlike prepareModel, this passes the animator only when hasWait is true. The
                    // movement tracker is used when it is active and either not enabled or no
                    // animator was picked, and it wins over the animator when both qualify.
                    BaseOverlay prev = this.animator.isActive((byte) 0) && this.animator.hasWait(2118068714) ? this.animator : null;
                    OverlayRenderer skeleton = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || prev == null) ? this.movementTracker : null;
                    short texture = ModelData.DEFAULT_DEFINITION.shortW;
                    byte flag = ModelData.DEFAULT_DEFINITION.byteZ;
                    // An entry ambientTint above -1 replaces both the default texture and its flag
                    // byte.
                    if (this.entry.ambientTint > -1) {
                        texture = this.entry.ambientTint;
                        flag = this.entry.lightIntensity;
                    }

                    RenderModel sat;
                    // The cached builder needs a texture above -1 and settingsA flag index 1.
                    // Otherwise the shadow is built from minimapColor and chosen's shadow and
                    // lighting values, masked to 16 and 8 bits. Both builders start from
                    // renderedParts[0] as prepareModel left it.
                    if (texture > -1 && 1 == GameState.preferences.settingsA.getFlagIndex((byte) -10)) {
                        sat = Container2.buildCachedModel(db, seed, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, this.renderedParts[0], texture, flag, skeleton != null ? skeleton : prev, -511635114);
                    } else {
                        sat = RenderableNode.buildModelTexture(db, seed, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, -2002927623 * this.entry.minimapColor, this.renderedParts[0], chosen.shadowAmbient & '\uffff', chosen.shadowContrast & '\uffff', chosen.ambient & 255, chosen.lightOffset & 255, skeleton != null ? skeleton : prev, -599954703);
                    }

                    if (null != sat) {
                        // The node is acquired as soon as a shadow exists, so the null check
                        // further down doesn't take a second one.
                        result = ResourceArchive.acquirePooled(this.isFlagged((byte) 9), -1108284133);
                        this.isIdle = true;
                        // Depth writes stay off only for the shadow render. They are switched back
                        // on before any part is drawn.
                        db.setDepthWrite(false);
                        if (hasBinding) {
                            sat.render(n, null, 0);
                        } else {
                            // The shadow takes the slot after the last model part, so slots needs
                            // renderedParts.length + 1 entries.
                            if (null == this.slots || this.slots.length < this.renderedParts.length + 1) {
                                this.allocateSlots(this.renderedParts.length + 1, (byte) 31);
                            }

                            sat.render(n, this.slots[this.renderedParts.length], 0);
                        }

                        db.setDepthWrite(true);
                    }
                }

                // With a binding, slots is cut back to a single entry and the bounds are drawn
                // into slot 0; the parts then render without slots.
                if (hasBinding) {
                    if (null == this.slots || this.slots.length > 1) {
                        this.allocateSlots(1, (byte) 85);
                    }

                    db.drawBounds(n, this.slots[0], chosen.modelEffectBinding);
                } else if (null == this.slots || this.slots.length < this.renderedParts.length) {
                    this.allocateSlots(this.renderedParts.length, (byte) 13);
                }

                if (null == result) {
                    result = ResourceArchive.acquirePooled(this.isFlagged((byte) 20), -1757867007);
                }

                this.buildModel(db, this.renderedParts, n, false, (byte) 24);

                // A missing part marks its slot inactive, so a slot left from an earlier frame is
                // not used. With a binding there are no per-part slots to clear.
                for (int instruction = 0; instruction < this.renderedParts.length; ++instruction) {
                    if (null != this.renderedParts[instruction]) {
                        // Lighting comes from the four rolls, so each entity keeps the same look
                        // from draw to draw until its rolls are redone.
                        if (this.entry.hasTexture) {
                            this.renderedParts[instruction].setLighting(129182879 * this.rollA, 1045946245 * this.rollB, -276707637 * this.rollC, this.rollD * -1998805679);
                        }

                        if (hasBinding) {
                            this.renderedParts[instruction].render(n, null, 0);
                        } else {
                            this.renderedParts[instruction].render(n, this.slots[instruction], 0);
                        }
                    } else if (!hasBinding) {
                        this.slots[instruction].active = false;
                    }
                }

                if (null != this.mapObject) {
                    db.renderScene(this.mapObject.getStats());
                }

                // isIdle ends true if a shadow was drawn or any part reports hasChanges. Every
                // part slot is nulled either way.
                for (int instruction = 0; instruction < this.renderedParts.length; ++instruction) {
                    if (null != this.renderedParts[instruction]) {
                        this.isIdle |= this.renderedParts[instruction].hasChanges();
                    }

                    this.renderedParts[instruction] = null;
                }

                // Stamps the loop cycle of this draw. It is only reached on a successful build.
                this.lastDrawCycle = -1636115493 * client.loopCycle;
                return result;
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.fh(" + ')');
        }
    }

    /**
     * Same as isFlagged, without wrapping.
     */
    boolean isFlaggedB() {
        return this.entry.ignoreClipping;
    }

    @Override
    void enterAt(Actor2 db) {
        if (this.entry != null) {
            if (this.hasModel || this.prepareModel(db, 0, -1025429917)) {
                Transform3 t = db.createTransform();
                t.copyFrom(this.getTransform());
                t.translate(0.0F, -5.0F, 0.0F);
                this.buildModel(db, this.renderedParts, t, this.hasModel, (byte) 53);

                for (int i = 0; i < this.renderedParts.length; ++i) {
                    this.renderedParts[i] = null;
                }

            }
        }
    }

    /**
     * Same steps as applyEntry, without exception wrapping.
     */
    public void setEntryNoFlags(CacheEntry2 e, boolean setLabel, boolean setWidth, boolean setHandler) {
        if (this.entry != e && ActionController.menuOpen && ErrorReport.hasPendingLoad(-123837609 * this.renderPriority, -1884545110)) {
            ClientStateManager.resetClientState(1416074307);
        }

        this.entry = e;
        if (this.entry != null) {
            if (setLabel) {
                this.label = this.entry.name;
            }

            if (setWidth) {
                this.labelWidth = this.entry.ambientHue * 1062375995;
            }

            if (setHandler) {
                this.stepHandler = null;
            }
        }

        if (null != this.mapObject) {
            this.mapObject.markRefresh();
        }
    }

    @Override
    public int getIdleSequence() {
        if (this.entry.multiVarTargets != null) {
            CacheEntry2 m = this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 27);
            if (null != m && -1 != -1198368397 * m.mapSceneId) {
                return -1198368397 * m.mapSceneId;
            }
        }

        return -1198368397 * this.entry.mapSceneId;
    }

    @Override
    public int getHeightValue() {
        return -123837609 * renderPriority;
    }

    @Override
    public CacheEntryInfo getOverlay(byte b) {
        try {
            return null != speechBubble && speechBubble.label == null ? null : speechBubble;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.by(" + ')');
        }
    }

    /**
     * Same steps as prepareModel. originalSeqId keeps the caller's mask for renderSlots.
     */
    boolean buildEntityModelB(Actor2 db, int seqId) {
        int originalSeqId = seqId;
        ScriptCall info = this.getDefinition((byte) -46);
        BaseOverlay prev = this.animator.isActive((byte) 0) && !this.animator.hasWait(891509033) ? this.animator : null;
        OverlayRenderer skeleton = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || prev == null) ? this.movementTracker : null;
        int offsetX = -935400287 * info.offsetX;
        int offsetY = 1659654709 * info.offsetY;
        if (0 != offsetX || 0 != offsetY || 0 != info.lightDirection * -419934339 || 0 != info.fogColor * -1128187871) {
            seqId |= 7;
        }

        // Lighting window: moveStyle must be non-zero and client.cycle must fall from spawnCycle
        // up to, but not including, animFrame. Outside it, bit 524288 stays clear and setLighting
        // is skipped.
        boolean flag2 = this.moveStyle != 0 && client.cycle >= 1754204329 * this.spawnCycle && client.cycle < 1517737785 * this.animFrame;
        if (flag2) {
            seqId |= 524288;
        }

        boolean flag3 = 809281889 * this.animPhase != 0;
        if (flag3) {
            CacheEntry2 target = null != this.entry.multiVarTargets ? this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -55) : this.entry;
            if (null != target && client.cycle < 1071781571 * this.spawnSeed + 112930395 * target.wallTint) {
                this.animPhase = -563496287 * (255 - 255 * (client.cycle - 1071781571 * this.spawnSeed) / (112930395 * target.wallTint));
            } else {
                this.animPhase = 0;
                flag3 = false;
            }
        }

        if (flag3) {
            seqId |= 256;
        }

        int guessedDefId = this.turnHeading.getCoarsePosition((byte) 36);
        RenderModel mdl = this.renderedParts[0] = this.entry.buildModel(db, seqId, SpatialPanner.sharedRenderBuffer, ConnectionPool.definitions, ConnectionPool.definitions, prev, skeleton, this.spotAnims, this.targetYaws, guessedDefId, this.effects, this.getDefinitionId(-1901419875), false, 1795250431);
        if (mdl == null) {
            return false;
        } else {
            this.healthScale = mdl.getHeight() * -1091535119;
            this.heightOffset = mdl.getMinY() * -1146597239;
            mdl.normalize();
            this.applyRotation(mdl, 1223393505);
            if (offsetX == 0 && offsetY == 0) {
                this.computeFacingAngles(guessedDefId, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) -29);
            } else {
                this.computeFacingAngles(guessedDefId, offsetX, offsetY, 1902539799 * info.widthScale, info.heightScale * -2104659525, (byte) 101);
                if (0 != this.yawAngle * 1489715553) {
                    this.renderedParts[0].rotateX(this.yawAngle * 1489715553);
                }

                if (0 != this.pitchAngle * 1355016025) {
                    this.renderedParts[0].rotateZ(this.pitchAngle * 1355016025);
                }

                if (this.renderDepth * 7013749 != 0) {
                    this.renderedParts[0].setOffset(0, 7013749 * this.renderDepth, 0);
                }
            }

            if (flag2) {
                mdl.setLighting(this.pendingFlag, this.hintCode, this.hitSplatKind, this.moveStyle & 255);
            }

            if (flag3) {
                mdl.applyAlpha((byte) (809281889 * this.animPhase), null);
            }

            this.renderSlots(db, info, originalSeqId, offsetX, offsetY, guessedDefId, -2008374237);
            return true;
        }
    }

    @Override
    final void setLevel(int i) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.fa(" + ')');
        }
    }

    /**
     * True only when an entry is set. Unlike hasEntryD, it never looks at varbits.
     */
    public final boolean hasEntry(byte dummy) {
        try {
            return null != this.entry;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hr(" + ')');
        }
    }

    public final boolean hasEntryB() {
        return null != this.entry;
    }

    @Override
    void updateAt(Actor2 db) {
        if (this.entry != null) {
            if (this.hasModel || this.prepareModel(db, 0, -1025429917)) {
                Transform3 t = db.createTransform();
                t.copyFrom(this.getTransform());
                t.translate(0.0F, -5.0F, 0.0F);
                this.buildModel(db, this.renderedParts, t, this.hasModel, (byte) 13);

                for (int i = 0; i < this.renderedParts.length; ++i) {
                    this.renderedParts[i] = null;
                }

            }
        }
    }

    /**
     * Applies e and takes the label, label width and step-handler reset from it.
     */
    public void setEntryDefault(CacheEntry2 e) {
        this.applyEntry(e, true, true, true, (byte) -18);
    }

    @Override
    public GameMode2 getState() {
        return GameMode2.ALT;
    }

    /**
     * Same rolls and ranges as resetRollsA.
     */
    void resetRollsC() {
        this.rollA = ((int) (4.0 * Math.random()) + 32) * -639176865;
        this.rollB = ((int) (2.0 * Math.random()) + 3) * 853360973;
        this.rollC = ((int) (3.0 * Math.random()) + 16) * -338366749;
        if (GameState.preferences.settingsA.getFlagIndex((byte) -73) == 1) {
            this.rollD = (int) (Math.random() * 6.0) * -403323983;
        } else {
            this.rollD = (int) (Math.random() * 12.0) * -403323983;
        }

    }

    @Override
    boolean isClearAt(Actor2 db, int screenX, int screenY) {
        if (this.entry == null) {
            return false;
        } else if (null != this.entry.modelEffectBinding) {
            return db.isPointVisible(screenX, screenY, this.getTransform(), this.entry.modelEffectBinding, -1954862957);
        } else if (!this.prepareModel(db, 131072, -1025429917)) {
            return false;
        } else {
            Transform3 t = this.getTransform();
            boolean result = false;

            for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                if (null != this.renderedParts[idx]) {
                    boolean sync = this.entry.clipOffsetZ * -1882110131 > 0 || (-1 == 8072103 * this.entry.clipMask ? 1 == -2002927623 * this.entry.minimapColor : this.entry.clipMask * 8072103 == 1);
                    if (this.renderedParts[idx].intersects(screenX, screenY, t, sync, -1882110131 * this.entry.clipOffsetZ)) {
                        result = true;
                        break;
                    }
                }
            }

            for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                this.renderedParts[idx] = null;
            }

            return result;
        }
    }

    @Override
    void setAt(Actor2 db, short size) {
        try {
            if (this.entry != null) {
                if (this.hasModel || this.prepareModel(db, 0, -1025429917)) {
                    Transform3 t = db.createTransform();
                    t.copyFrom(this.getTransform());
                    t.translate(0.0F, -5.0F, 0.0F);
                    this.buildModel(db, this.renderedParts, t, this.hasModel, (byte) 68);

                    for (int i = 0; i < this.renderedParts.length; ++i) {
                        this.renderedParts[i] = null;
                    }

                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.fo(" + ')');
        }
    }

    /**
     * Same as setOffsets, without wrapping.
     */
    public void setOffsetsB(int i, int xToSet, int yToSet) {
        offsetsX[i] = xToSet;
        offsetsY[i] = yToSet;
    }

    @Override
    public GameMode2 getOwner() {
        return GameMode2.ALT;
    }

    @Override
    public Vector3 getAnchor() {
        return Vector3.obtainZero();
    }

    /**
     * Same as setEntryDefault, with exception wrapping.
     */
    public void setEntryFlagged(CacheEntry2 e, int dummy) {
        try {
            this.applyEntry(e, true, true, true, (byte) 14);
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "akv.hb(" + ')');
        }
    }

    /**
     * Builds renderedParts[0] from the entry and sets the facing, lighting and fade on it. It
     * returns false when buildModel returns null. The caller's mask i is passed unchanged to
     * renderSlots; bits added below go only to buildModel. It requires a non-null entry.
     */
    boolean prepareModel(Actor2 db, int i, int dummy) {
        try {
            int mask = i;

            ScriptCall info = this.getDefinition((byte) 59);
            // The animator supplies frames only when it is active and not waiting. The movement
            // tracker is used when it is active and either not enabled or no animator was picked.
            BaseOverlay prev = this.animator.isActive((byte) 0) && !this.animator.hasWait(-1559547341) ? this.animator : null;
            OverlayRenderer skeleton = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || prev == null) ? this.movementTracker : null;
            int offsetX = -935400287 * info.offsetX;
            int offsetY = 1659654709 * info.offsetY;

            // Evaluate flags
            if (0 != offsetX || 0 != offsetY || 0 != info.lightDirection * -419934339 || 0 != info.fogColor * -1128187871) {
                // Any offset, light direction or fog colour on the definition sets the low three
                // mask bits. Like the other bits added here, they go only to buildModel.
                mask |= 7;
            }

            // Lighting window: moveStyle must be non-zero and client.cycle must fall from
            // spawnCycle up to, but not including, animFrame. Outside it, bit 524288 stays clear
            // and setLighting is skipped.
            boolean flag2 = this.moveStyle != 0 && client.cycle >= 1754204329 * this.spawnCycle && client.cycle < 1517737785 * this.animFrame;
            if (flag2) {
                mask |= 524288;
            }

            // A non-zero animPhase means a fade is running. It is recomputed each build from the
            // ticks elapsed since spawnSeed.
            boolean fadeIn = 0 != this.animPhase * 809281889;
            if (fadeIn) {
                CacheEntry2 target = null != this.entry.multiVarTargets ? this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 0) : this.entry;
                // Fade example: with a wallTint duration of 50 and 10 ticks since spawnSeed,
                // animPhase becomes 255 - 2550 / 50 = 204. At 50 ticks or more it is set to 0 and
                // the fade bit is dropped. A null child ends the fade the same way.
                if (null != target && client.cycle < 1071781571 * this.spawnSeed + 112930395 * target.wallTint) {
                    this.animPhase = -563496287 * (255 - 255 * (client.cycle - 1071781571 * this.spawnSeed) / (112930395 * target.wallTint));
                } else {
                    this.animPhase = 0;
                    fadeIn = false;
                }
            }

            if (fadeIn) {
                mask |= 256;
            }

            // The same heading is passed to buildModel, computeFacingAngles and renderSlots, so
            // all three see one angle.
            int seqId = this.turnHeading.getCoarsePosition((byte) -97);
            // The result goes straight into renderedParts[0]. A null build leaves that slot null
            // and the method returns false.
            RenderModel mdl = this.renderedParts[0] = this.entry.buildModel(db, mask, SpatialPanner.sharedRenderBuffer, ConnectionPool.definitions, ConnectionPool.definitions, prev, skeleton, this.spotAnims, this.targetYaws, seqId, this.effects, this.getDefinitionId(-614043760), false, 118714694);
            if (mdl == null) {
                return false;
            } else {
                // healthScale and heightOffset are read before normalize and applyRotation, so
                // they describe the model exactly as buildModel returned it.
                this.healthScale = mdl.getHeight() * -1091535119;
                this.heightOffset = mdl.getMinY() * -1146597239;
                mdl.normalize();
                this.applyRotation(mdl, 1223393505);
                // Without an offset, facing is computed from the tile size shifted to world units
                // (<< 9), and no further rotation is applied. With an offset, the yaw, pitch and
                // depth from computeFacingAngles rotate and shift renderedParts[0].
                if (offsetX == 0 && offsetY == 0) {
                    this.computeFacingAngles(seqId, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) -43);
                } else {
                    this.computeFacingAngles(seqId, offsetX, offsetY, 1902539799 * info.widthScale, info.heightScale * -2104659525, (byte) 37);
                    if (0 != this.yawAngle * 1489715553) {
                        this.renderedParts[0].rotateX(this.yawAngle * 1489715553);
                    }

                    if (0 != this.pitchAngle * 1355016025) {
                        this.renderedParts[0].rotateZ(this.pitchAngle * 1355016025);
                    }

                    if (this.renderDepth * 7013749 != 0) {
                        this.renderedParts[0].setOffset(0, 7013749 * this.renderDepth, 0);
                    }
                }

                if (flag2) {
                    mdl.setLighting(this.pendingFlag, this.hintCode, this.hitSplatKind, this.moveStyle & 255);
                }

                if (fadeIn) {
                    mdl.applyAlpha((byte) (this.animPhase * 809281889), null);
                }

                // renderSlots gets i, the caller's mask without the bits added above, together
                // with the same heading and offsets used for the build.
                this.renderSlots(db, info, i, offsetX, offsetY, seqId, -2008374237);
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hc(" + ')');
        }
    }

    @Override
    public Transform2 getImage() {
        Transform2 tf = Transform2.obtainIdentity();
        // Yaw is this actor's heading (turnHeading.position).
        tf.setEuler(SineTable.indexToRadians(-230558303 * this.turnHeading.position), 0.0F, 0.0F);
        return tf;
    }

    @Override
    public Transform getBox() {
        Coordinate base = client.worldView.getAnchor(-63160041);
        return SceneRegions.obtainRegion(super.plane, -1594949120 * base.x + (int) this.getPlacement().position.x, -((int) this.getPlacement().position.y), -1593108992 * base.y + (int) this.getPlacement().position.z, (byte) 2);
    }

    /**
     * Same as hasEntryD, with exception wrapping.
     */
    public boolean hasOption(byte b) {
        try {
            return null == this.entry.multiVarTargets || this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 39) != null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.gy(" + ')');
        }
    }

    /**
     * Same rolls and ranges as resetRollsA. This is the one the constructors call, and exceptions
     * are wrapped.
     */
    void randomizeRolls(int dummy) {
        try {
            this.rollA = ((int) (4.0 * Math.random()) + 32) * -639176865;
            this.rollB = ((int) (2.0 * Math.random()) + 3) * 853360973;
            this.rollC = ((int) (3.0 * Math.random()) + 16) * -338366749;
            if (GameState.preferences.settingsA.getFlagIndex((byte) -103) == 1) {
                this.rollD = (int) (Math.random() * 6.0) * -403323983;
            } else {
                this.rollD = (int) (Math.random() * 12.0) * -403323983;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hm(" + ')');
        }
    }

    @Override
    public int getAnimState(byte b) {
        try {
            if (this.entry.multiVarTargets != null) {
                CacheEntry2 m = this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 80);
                if (null != m && -1 != -1198368397 * m.mapSceneId) {
                    return -1198368397 * m.mapSceneId;
                }
            }

            return -1198368397 * this.entry.mapSceneId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.bf(" + ')');
        }
    }

    @Override
    public int getAnimType() {
        if (this.entry.multiVarTargets != null) {
            CacheEntry2 m = this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 23);
            if (null != m && -1198368397 * m.mapSceneId != -1) {
                return -1198368397 * m.mapSceneId;
            }
        }

        return -1198368397 * this.entry.mapSceneId;
    }

    @Override
    public int getNegatedCost(final int unusedVar) {
        try {
            int v;
            if (this.entry.multiVarTargets != null) {
                CacheEntry2 m = this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 24);
                if (m != null && 1228137881 * m.mapReplacement != -1) {
                    v = 1228137881 * m.mapReplacement;
                    return v;
                }
            }

            if (this.entry.mapReplacement * 1228137881 != -1) {
                v = 1228137881 * this.entry.mapReplacement;
            } else {
                v = super.getNegatedCost(-740179023);
            }

            return v;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.bp(" + ')');
        }
    }

    @Override
    final void applyLink(Actor2 db, BaseWalker ahp, int offsetX, int offsetY, int layer, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * Reads offsetsX; i must be 0..5.
     */
    public int getOffsetXB(int i) {
        return offsetsX[i];
    }

    /**
     * Reads offsetsY; i must be 0..5.
     */
    public int getOffsetYB(int i) {
        return offsetsY[i];
    }

    @Override
    public Transform2 getMask() {
        Transform2 tf = Transform2.obtainIdentity();
        // Same yaw as getImage.
        tf.setEuler(SineTable.indexToRadians(-230558303 * this.turnHeading.position), 0.0F, 0.0F);
        return tf;
    }

    /**
     * Same as hasEntryD.
     */
    public boolean hasEntryE() {
        return null == this.entry.multiVarTargets || this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -18) != null;
    }

    @Override
    public int getSlotCount() {
        return -123837609 * renderPriority + 1;
    }

    /**
     * Same as setOffsets, without wrapping.
     */
    public void setOffsetsC(int idx, int x, int y) {
        this.offsetsX[idx] = x;
        this.offsetsY[idx] = y;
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
     * Same rolls and ranges as resetRollsA.
     */
    void resetRollsD() {
        this.rollA = ((int) (4.0 * Math.random()) + 32) * -639176865;
        this.rollB = ((int) (2.0 * Math.random()) + 3) * 853360973;
        this.rollC = ((int) (3.0 * Math.random()) + 16) * -338366749;
        if (GameState.preferences.settingsA.getFlagIndex((byte) -40) == 1) {
            this.rollD = (int) (Math.random() * 6.0) * -403323983;
        } else {
            this.rollD = (int) (Math.random() * 12.0) * -403323983;
        }

    }

    @Override
    int getDefinitionId(int i) {
        try {
            if (-1189587773 * this.overrideId != -1) {
                return -1189587773 * this.overrideId;
            } else if (this.entry.multiVarTargets != null) {
                CacheEntry2 m = this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 43);
                if (null != m && -1 != -1726755669 * m.varbitFallbackId) {
                    return -1726755669 * m.varbitFallbackId;
                }
            }

            return -1726755669 * this.entry.varbitFallbackId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.bd(" + ')');
        }
    }

    /**
     * Reads offsetsY; idx must be 0..5.
     */
    public int getOffsetYC(int idx) {
        return offsetsY[idx];
    }

    @Override
    final void clearCache() {
        throw new IllegalStateException();
    }

    /**
     * Same as setOffsets, without wrapping.
     */
    public void setOffsetsD(int i, int xToSet, int yToSet) {
        offsetsX[i] = xToSet;
        offsetsY[i] = yToSet;
    }

    @Override
    boolean tryPlace(Actor2 db, int screenX, int screenY) {
        if (this.entry == null) {
            return false;
        } else if (null != this.entry.modelEffectBinding) {
            return db.isPointVisible(screenX, screenY, this.getTransform(), this.entry.modelEffectBinding, -1954862957);
        } else if (!this.prepareModel(db, 131072, -1025429917)) {
            return false;
        } else {
            Transform3 t = this.getTransform();
            boolean result = false;

            for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                if (null != this.renderedParts[idx]) {
                    boolean sync = this.entry.clipOffsetZ * -1882110131 > 0 || (-1 == 8072103 * this.entry.clipMask ? 1 == -2002927623 * this.entry.minimapColor : this.entry.clipMask * 8072103 == 1);
                    if (this.renderedParts[idx].intersects(screenX, screenY, t, sync, -1882110131 * this.entry.clipOffsetZ)) {
                        result = true;
                        break;
                    }
                }
            }

            for (int idx = 0; idx < this.renderedParts.length; ++idx) {
                this.renderedParts[idx] = null;
            }

            return result;
        }
    }

    @Override
    PooledNode findLink(Actor2 db) {
        // Same steps as findEntry, without the exception wrapping.
        if (this.entry != null && this.prepareModel(db, 526336, -1025429917)) {
            Transform3 m = this.getTransform();
            Placement3 p = this.getPlacement();
            Transform3 n = db.createTransform();
            int seed = this.turnHeading.getCoarsePosition((byte) -42);
            Cell cell = world.tiles[this.plane][(int) p.position.x >> 9][(int) p.position.z >> 9];
            if (null != cell && cell.shape != null) {
                AbstractWalker def = (AbstractWalker) cell.shape;
                int diff = this.lastSlot * 116563067 - def.weight;
                this.lastSlot = (int) ((float) (this.lastSlot * 116563067) - (float) diff / 10.0F) * -1725373773;
            } else {
                this.lastSlot = (int) ((float) (this.lastSlot * 116563067) - (float) (this.lastSlot * 116563067) / 10.0F) * -1725373773;
            }

            n.copyFrom(m);
            n.translate(0.0F, (float) (-20 - this.lastSlot * 116563067), 0.0F);
            ScriptCall info = this.getDefinition((byte) -28);
            CacheEntry2 chosen = null != this.entry.multiVarTargets ? this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -31) : this.entry;
            boolean hasBinding = null != chosen.modelEffectBinding;
            this.isIdle = false;
            PooledNode result = null;
            if (GameState.preferences.scriptState.getPhase((byte) 31) == 1 && chosen.castsShadow && info.visible) {
                BaseOverlay prev = this.animator.isActive((byte) 0) && this.animator.hasWait(90567197) ? this.animator : null;
                OverlayRenderer skeleton = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || prev == null) ? this.movementTracker : null;
                short texture = ModelData.DEFAULT_DEFINITION.shortW;
                byte flag = ModelData.DEFAULT_DEFINITION.byteZ;
                if (this.entry.ambientTint > -1) {
                    texture = this.entry.ambientTint;
                    flag = this.entry.lightIntensity;
                }

                RenderModel sat;
                if (texture > -1 && 1 == GameState.preferences.settingsA.getFlagIndex((byte) -105)) {
                    sat = Container2.buildCachedModel(db, seed, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, this.renderedParts[0], texture, flag, skeleton != null ? skeleton : prev, 106983898);
                } else {
                    sat = RenderableNode.buildModelTexture(db, seed, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, -2002927623 * this.entry.minimapColor, this.renderedParts[0], chosen.shadowAmbient & '\uffff', chosen.shadowContrast & '\uffff', chosen.ambient & 255, chosen.lightOffset & 255, skeleton != null ? skeleton : prev, -599954703);
                }

                if (null != sat) {
                    result = ResourceArchive.acquirePooled(this.isFlagged((byte) -44), -1742798202);
                    this.isIdle = true;
                    db.setDepthWrite(false);
                    if (hasBinding) {
                        sat.render(n, null, 0);
                    } else {
                        if (null == this.slots || this.slots.length < this.renderedParts.length + 1) {
                            this.allocateSlots(this.renderedParts.length + 1, (byte) 16);
                        }

                        sat.render(n, this.slots[this.renderedParts.length], 0);
                    }

                    db.setDepthWrite(true);
                }
            }

            if (hasBinding) {
                if (null == this.slots || this.slots.length > 1) {
                    this.allocateSlots(1, (byte) 13);
                }

                db.drawBounds(n, this.slots[0], chosen.modelEffectBinding);
            } else if (null == this.slots || this.slots.length < this.renderedParts.length) {
                this.allocateSlots(this.renderedParts.length, (byte) 85);
            }

            if (null == result) {
                result = ResourceArchive.acquirePooled(this.isFlagged((byte) -115), -2135140438);
            }

            this.buildModel(db, this.renderedParts, n, false, (byte) 81);

            for (int instruction = 0; instruction < this.renderedParts.length; ++instruction) {
                if (null != this.renderedParts[instruction]) {
                    if (this.entry.hasTexture) {
                        this.renderedParts[instruction].setLighting(129182879 * this.rollA, 1045946245 * this.rollB, -276707637 * this.rollC, this.rollD * -1998805679);
                    }

                    if (hasBinding) {
                        this.renderedParts[instruction].render(n, null, 0);
                    } else {
                        this.renderedParts[instruction].render(n, this.slots[instruction], 0);
                    }
                } else if (!hasBinding) {
                    this.slots[instruction].active = false;
                }
            }

            if (null != this.mapObject) {
                db.renderScene(this.mapObject.getStats());
            }

            for (int instruction = 0; instruction < this.renderedParts.length; ++instruction) {
                if (null != this.renderedParts[instruction]) {
                    this.isIdle |= this.renderedParts[instruction].hasChanges();
                }

                this.renderedParts[instruction] = null;
            }

            this.lastDrawCycle = -1636115493 * client.loopCycle;
            return result;
        } else {
            return null;
        }
    }

    /**
     * Same as setEntryDefault.
     */
    public void setEntryDefaultC(CacheEntry2 e) {
        this.applyEntry(e, true, true, true, (byte) 114);
    }

    /**
     * Same steps as prepareModel. originalSeqId keeps the caller's mask for renderSlots.
     */
    boolean buildEntityModel(Actor2 db, int seqId) {
        int originalSeqId = seqId;
        ScriptCall info = this.getDefinition((byte) -99);
        BaseOverlay prev = this.animator.isActive((byte) 0) && !this.animator.hasWait(-1409946555) ? this.animator : null;
        OverlayRenderer skeleton = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || prev == null) ? this.movementTracker : null;
        int offsetX = -935400287 * info.offsetX;
        int offsetY = 1659654709 * info.offsetY;
        if (0 != offsetX || 0 != offsetY || 0 != info.lightDirection * -419934339 || 0 != info.fogColor * -1128187871) {
            seqId |= 7;
        }

        boolean flag2 = this.moveStyle != 0 && client.cycle >= 1754204329 * this.spawnCycle && client.cycle < 1517737785 * this.animFrame;
        if (flag2) {
            seqId |= 524288;
        }

        boolean flag3 = 809281889 * this.animPhase != 0;
        if (flag3) {
            CacheEntry2 target = null != this.entry.multiVarTargets ? this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) 75) : this.entry;
            if (null != target && client.cycle < 1071781571 * this.spawnSeed + 112930395 * target.wallTint) {
                this.animPhase = -563496287 * (255 - 255 * (client.cycle - 1071781571 * this.spawnSeed) / (112930395 * target.wallTint));
            } else {
                this.animPhase = 0;
                flag3 = false;
            }
        }

        if (flag3) {
            seqId |= 256;
        }

        int guessedDefId = this.turnHeading.getCoarsePosition((byte) -36);
        RenderModel mdl = this.renderedParts[0] = this.entry.buildModel(db, seqId, SpatialPanner.sharedRenderBuffer, ConnectionPool.definitions, ConnectionPool.definitions, prev, skeleton, this.spotAnims, this.targetYaws, guessedDefId, this.effects, this.getDefinitionId(-2033625853), false, 1698648054);
        if (mdl == null) {
            return false;
        } else {
            this.healthScale = mdl.getHeight() * -1091535119;
            this.heightOffset = mdl.getMinY() * -1146597239;
            mdl.normalize();
            this.applyRotation(mdl, 1223393505);
            if (offsetX == 0 && offsetY == 0) {
                this.computeFacingAngles(guessedDefId, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) -72);
            } else {
                this.computeFacingAngles(guessedDefId, offsetX, offsetY, 1902539799 * info.widthScale, info.heightScale * -2104659525, (byte) -8);
                if (0 != this.yawAngle * 1489715553) {
                    this.renderedParts[0].rotateX(this.yawAngle * 1489715553);
                }

                if (0 != this.pitchAngle * 1355016025) {
                    this.renderedParts[0].rotateZ(this.pitchAngle * 1355016025);
                }

                if (this.renderDepth * 7013749 != 0) {
                    this.renderedParts[0].setOffset(0, 7013749 * this.renderDepth, 0);
                }
            }

            if (flag2) {
                mdl.setLighting(this.pendingFlag, this.hintCode, this.hitSplatKind, this.moveStyle & 255);
            }

            if (flag3) {
                mdl.applyAlpha((byte) (809281889 * this.animPhase), null);
            }

            this.renderSlots(db, info, originalSeqId, offsetX, offsetY, guessedDefId, -2008374237);
            return true;
        }
    }

    /**
     * Same steps as prepareModel. originalSeqId keeps the caller's mask for renderSlots.
     */
    boolean buildEntityModelC(Actor2 db, int seqId) {
        int originalSeqId = seqId;
        ScriptCall info = this.getDefinition((byte) 3);
        BaseOverlay prev = this.animator.isActive((byte) 0) && !this.animator.hasWait(-494944641) ? this.animator : null;
        OverlayRenderer skeleton = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || prev == null) ? this.movementTracker : null;
        int offsetX = -935400287 * info.offsetX;
        int offsetY = 1659654709 * info.offsetY;
        if (0 != offsetX || 0 != offsetY || 0 != info.lightDirection * -419934339 || 0 != info.fogColor * -1128187871) {
            seqId |= 7;
        }

        boolean flag2 = this.moveStyle != 0 && client.cycle >= 1754204329 * this.spawnCycle && client.cycle < 1517737785 * this.animFrame;
        if (flag2) {
            seqId |= 524288;
        }

        boolean flag3 = 809281889 * this.animPhase != 0;
        if (flag3) {
            CacheEntry2 target = null != this.entry.multiVarTargets ? this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -38) : this.entry;
            if (null != target && client.cycle < 1071781571 * this.spawnSeed + 112930395 * target.wallTint) {
                this.animPhase = -563496287 * (255 - 255 * (client.cycle - 1071781571 * this.spawnSeed) / (112930395 * target.wallTint));
            } else {
                this.animPhase = 0;
                flag3 = false;
            }
        }

        if (flag3) {
            seqId |= 256;
        }

        int guessedDefId = this.turnHeading.getCoarsePosition((byte) -60);
        RenderModel mdl = this.renderedParts[0] = this.entry.buildModel(db, seqId, SpatialPanner.sharedRenderBuffer, ConnectionPool.definitions, ConnectionPool.definitions, prev, skeleton, this.spotAnims, this.targetYaws, guessedDefId, this.effects, this.getDefinitionId(-1092522274), false, 1916770468);
        if (mdl == null) {
            return false;
        } else {
            this.healthScale = mdl.getHeight() * -1091535119;
            this.heightOffset = mdl.getMinY() * -1146597239;
            mdl.normalize();
            this.applyRotation(mdl, 1223393505);
            if (offsetX == 0 && offsetY == 0) {
                this.computeFacingAngles(guessedDefId, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) 64);
            } else {
                this.computeFacingAngles(guessedDefId, offsetX, offsetY, 1902539799 * info.widthScale, info.heightScale * -2104659525, (byte) -98);
                if (0 != this.yawAngle * 1489715553) {
                    this.renderedParts[0].rotateX(this.yawAngle * 1489715553);
                }

                if (0 != this.pitchAngle * 1355016025) {
                    this.renderedParts[0].rotateZ(this.pitchAngle * 1355016025);
                }

                if (this.renderDepth * 7013749 != 0) {
                    this.renderedParts[0].setOffset(0, 7013749 * this.renderDepth, 0);
                }
            }

            if (flag2) {
                mdl.setLighting(this.pendingFlag, this.hintCode, this.hitSplatKind, this.moveStyle & 255);
            }

            if (flag3) {
                mdl.applyAlpha((byte) (809281889 * this.animPhase), null);
            }

            this.renderSlots(db, info, originalSeqId, offsetX, offsetY, guessedDefId, -2008374237);
            return true;
        }
    }

    /**
     * Same steps as prepareModel. originalSeqId keeps the caller's mask for renderSlots.
     */
    boolean buildEntityModelD(Actor2 db, int seqId) {
        int originalSeqId = seqId;
        ScriptCall info = this.getDefinition((byte) 41);
        BaseOverlay prev = this.animator.isActive((byte) 0) && !this.animator.hasWait(146400387) ? this.animator : null;
        OverlayRenderer skeleton = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || prev == null) ? this.movementTracker : null;
        int offsetX = -935400287 * info.offsetX;
        int offsetY = 1659654709 * info.offsetY;
        if (0 != offsetX || 0 != offsetY || 0 != info.lightDirection * -419934339 || 0 != info.fogColor * -1128187871) {
            seqId |= 7;
        }

        boolean flag2 = this.moveStyle != 0 && client.cycle >= 1754204329 * this.spawnCycle && client.cycle < 1517737785 * this.animFrame;
        if (flag2) {
            seqId |= 524288;
        }

        boolean flag3 = 809281889 * this.animPhase != 0;
        if (flag3) {
            CacheEntry2 target = null != this.entry.multiVarTargets ? this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -29) : this.entry;
            if (null != target && client.cycle < 1071781571 * this.spawnSeed + 112930395 * target.wallTint) {
                this.animPhase = -563496287 * (255 - 255 * (client.cycle - 1071781571 * this.spawnSeed) / (112930395 * target.wallTint));
            } else {
                this.animPhase = 0;
                flag3 = false;
            }
        }

        if (flag3) {
            seqId |= 256;
        }

        int guessedDefId = this.turnHeading.getCoarsePosition((byte) 5);
        RenderModel mdl = this.renderedParts[0] = this.entry.buildModel(db, seqId, SpatialPanner.sharedRenderBuffer, ConnectionPool.definitions, ConnectionPool.definitions, prev, skeleton, this.spotAnims, this.targetYaws, guessedDefId, this.effects, this.getDefinitionId(-1015639526), false, -1389659648);
        if (mdl == null) {
            return false;
        } else {
            this.healthScale = mdl.getHeight() * -1091535119;
            this.heightOffset = mdl.getMinY() * -1146597239;
            mdl.normalize();
            this.applyRotation(mdl, 1223393505);
            if (offsetX == 0 && offsetY == 0) {
                this.computeFacingAngles(guessedDefId, this.getTileSizeAt(-447176694) << 9, this.getTileSizeAt(-447176694) << 9, 0, 0, (byte) 75);
            } else {
                this.computeFacingAngles(guessedDefId, offsetX, offsetY, 1902539799 * info.widthScale, info.heightScale * -2104659525, (byte) -4);
                if (0 != this.yawAngle * 1489715553) {
                    this.renderedParts[0].rotateX(this.yawAngle * 1489715553);
                }

                if (0 != this.pitchAngle * 1355016025) {
                    this.renderedParts[0].rotateZ(this.pitchAngle * 1355016025);
                }

                if (this.renderDepth * 7013749 != 0) {
                    this.renderedParts[0].setOffset(0, 7013749 * this.renderDepth, 0);
                }
            }

            if (flag2) {
                mdl.setLighting(this.pendingFlag, this.hintCode, this.hitSplatKind, this.moveStyle & 255);
            }

            if (flag3) {
                mdl.applyAlpha((byte) (809281889 * this.animPhase), null);
            }

            this.renderSlots(db, info, originalSeqId, offsetX, offsetY, guessedDefId, -2008374237);
            return true;
        }
    }

    /**
     * Pushes one step onto the trail. The new head is pathX[0]/pathY[0] moved by dir, and speed is
     * stored in slotFlags[0] as a byte, so 200 becomes -56. Unlike teleportTo, it never checks
     * distance, never resets the trail and never changes the world position. The same animator and
     * action-slot stopping runs before the push.
     */
    public final void applyDirectionStep(OptionKind dir, int speed, int dummy) {
        try {
            int xShift = this.pathX[0];
            int yShift = this.pathY[0];
            // Direction values (not the 3-bit codes, see OptionKind) give these offsets: 0 y-1,
            // 1 y+1, 2 x-1 y+1, 3 x+1, 4 x+1 y+1, 5 x+1 y-1, 6 x-1, 7 x-1 y-1. Any other value
            // leaves the position unchanged but still pushes a trail entry.
            switch (-1874440811 * dir.direction) {
                case 0:
                    --yShift;
                    break;
                case 1:
                    ++yShift;
                    break;
                case 2:
                    --xShift;
                    ++yShift;
                    break;
                case 3:
                    ++xShift;
                    break;
                case 4:
                    ++xShift;
                    ++yShift;
                    break;
                case 5:
                    ++xShift;
                    --yShift;
                    break;
                case 6:
                    --xShift;
                    break;
                case 7:
                    --xShift;
                    --yShift;
            }

            // Stops a running sequence whose definition has heightOverride 1, as the teleport
            // methods do.
            if (this.animator.isActive((byte) 0) && 1 == -1842033785 * this.animator.getSequence((byte) -5).heightOverride) {
                this.pendingMasks = null;
                this.animator.startSequenceSimple(-1, (byte) -98);
            }

            ModelDef handlerInfo;
            // Action slots are stopped under the same clipped-and-heightOverride rule as in
            // teleportTo.
            for (int slotIdx = 0; slotIdx < this.actionSlots.length; ++slotIdx) {
                if (-1 != -1866548837 * this.actionSlots[slotIdx].state) {
                    handlerInfo = TextNode.screen.getKeyed(-1866548837 * this.actionSlots[slotIdx].state, -52705838);
                    if (handlerInfo.clipped && -1 != -1896213441 * handlerInfo.version && ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * handlerInfo.version, -787607640).heightOverride * -1842033785 == 1) {
                        this.actionSlots[slotIdx].stream.startSequenceSimple(-1, (byte) -12);
                        this.actionSlots[slotIdx].state = -1317995667;
                    }
                }
            }

            if (this.combatTimer * 181740057 < this.pathX.length - 1) {
                this.combatTimer -= 729867735;
            }

            for (int i = this.combatTimer * 181740057; i > 0; --i) {
                this.pathX[i] = this.pathX[i - 1];
                this.pathY[i] = this.pathY[i - 1];
                this.slotFlags[i] = this.slotFlags[i - 1];
            }

            this.pathX[0] = xShift;
            this.pathY[0] = yShift;
            // The caller's speed is stored here, where the teleport methods store
            // IntSource.defaultSource's value.
            this.slotFlags[0] = (byte) speed;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hg(" + ')');
        }
    }

    /**
     * Same as applyDirectionStep, without exception wrapping.
     */
    public final void applyDirectionStepB(OptionKind dir, int speed) {
        int xShift = this.pathX[0];
        int yShift = this.pathY[0];
        switch (-1874440811 * dir.direction) {
            case 0:
                --yShift;
                break;
            case 1:
                ++yShift;
                break;
            case 2:
                --xShift;
                ++yShift;
                break;
            case 3:
                ++xShift;
                break;
            case 4:
                ++xShift;
                ++yShift;
                break;
            case 5:
                ++xShift;
                --yShift;
                break;
            case 6:
                --xShift;
                break;
            case 7:
                --xShift;
                --yShift;
        }

        if (this.animator.isActive((byte) 0) && 1 == -1842033785 * this.animator.getSequence((byte) -16).heightOverride) {
            this.pendingMasks = null;
            this.animator.startSequenceSimple(-1, (byte) -27);
        }

        ModelDef handlerInfo;
        for (int slotIdx = 0; slotIdx < this.actionSlots.length; ++slotIdx) {
            if (-1 != -1866548837 * this.actionSlots[slotIdx].state) {
                handlerInfo = TextNode.screen.getKeyed(-1866548837 * this.actionSlots[slotIdx].state, 1711260937);
                if (handlerInfo.clipped && -1 != -1896213441 * handlerInfo.version && ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * handlerInfo.version, -787607640).heightOverride * -1842033785 == 1) {
                    this.actionSlots[slotIdx].stream.startSequenceSimple(-1, (byte) -108);
                    this.actionSlots[slotIdx].state = -1317995667;
                }
            }
        }

        if (this.combatTimer * 181740057 < this.pathX.length - 1) {
            this.combatTimer -= 729867735;
        }

        for (int i = this.combatTimer * 181740057; i > 0; --i) {
            this.pathX[i] = this.pathX[i - 1];
            this.pathY[i] = this.pathY[i - 1];
            this.slotFlags[i] = this.slotFlags[i - 1];
        }

        this.pathX[0] = xShift;
        this.pathY[0] = yShift;
        this.slotFlags[0] = (byte) speed;
    }

    @Override
    public boolean isInteracting(int dummy) {
        try {
            return ModelData.DEFAULT_DEFINITION.flagY;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.bc(" + ')');
        }
    }

    /**
     * Stores the preferences context's readValue into state.indices. state.size is updated first,
     * so the slot written is one below the updated size value.
     */
    static final void pushSettingValue(ScriptState state, byte b) {
        try {
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.context.readValue(1953013624);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.aoy(" + ')');
        }
    }

    /**
     * Moves the entity to tile (x, y) on plane. A non-jump move within 8 tiles of the trail head
     * on both axes pushes a trail entry and returns without touching the world position. Any other
     * move resets the trail counters and places the entity at the tile.
     */
    public void teleportTo(int plane, int x, int y, boolean isJump, int layer, int tileSize) {
        try {
            this.plane = this.flags = (byte) plane;
            if (client.worldView.getIconFrame(-1117263567).isBlockedLayer(x, y, 1405091432)) {
                this.flags = (byte) (this.flags + 1);
            }

            if (this.animator.isActive((byte) 0) && 1 == -1842033785 * this.animator.getSequence((byte) -29).heightOverride) {
                this.pendingMasks = null;
                this.animator.startSequenceSimple(-1, (byte) -30);
            }

            int actionSlot;
            for (actionSlot = 0; actionSlot < this.actionSlots.length; ++actionSlot) {
                if (-1 != -1866548837 * this.actionSlots[actionSlot].state) {
                    ModelDef action = TextNode.screen.getKeyed(-1866548837 * this.actionSlots[actionSlot].state, 1135436287);
                    if (action.clipped && -1896213441 * action.version != -1 && ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * action.version, -787607640).heightOverride * -1842033785 == 1) {
                        this.actionSlots[actionSlot].stream.startSequenceSimple(-1, (byte) -106);
                        this.actionSlots[actionSlot].state = -1317995667;
                    }
                }
            }

            if (!isJump) {
                // dx is held in actionSlot. For example, from pathX[0] = 100, x = 108 gives 8 and
                // is a step, while x = 109 gives 9 and jumps. dy follows the same rule.
                actionSlot = x - this.pathX[0];
                int dy = y - this.pathY[0];
                if (actionSlot >= -8 && actionSlot <= 8 && dy >= -8 && dy <= 8) {
                    // The trail count changes only while it is below the last index of
                    // pathX. At full length it stays put, and the shift below drops the
                    // oldest entry.
                    if (this.combatTimer * 181740057 < this.pathX.length - 1) {
                        this.combatTimer -= 729867735;
                    }

                    // Shift from the back so each entry is copied before it is overwritten.
                    // pathX, pathY and slotFlags must stay the same length and move
                    // together.
                    for (dy = 181740057 * this.combatTimer; dy > 0; --dy) {
                        this.pathX[dy] = this.pathX[dy - 1];
                        this.pathY[dy] = this.pathY[dy - 1];
                        this.slotFlags[dy] = this.slotFlags[dy - 1];
                    }

                    this.pathX[0] = x;
                    this.pathY[0] = y;
                    // The head's slotFlags entry comes from IntSource.defaultSource, not from a
                    // caller-given speed as in applyDirectionStep.
                    this.slotFlags[0] = IntSource.defaultSource.value;
                    return;
                }
            }

            this.combatTimer = 0;
            this.hitCounter = 0;
            this.updateFlags = 0;
            this.pathX[0] = x;
            this.pathY[0] = y;
            Vector3 newPosition = Vector3.obtainCopy(this.getPlacement().position);
            // World units are 512 per tile plus layer * 256. For example, tile x 10 with layer 1
            // gives 256 + 5120 = 5376. findEntry turns this back into a tile with >> 9, so
            // 5376 >> 9 = 10; any change here must stay consistent with that shift.
            newPosition.x = (layer << 8) + (this.pathX[0] << 9);
            newPosition.z = (layer << 8) + (this.pathY[0] << 9);
            this.setPosition(newPosition);
            newPosition.release();
            if (null != this.mapObject) {
                this.mapObject.markRefresh();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hq(" + ')');
        }
    }

    /**
     * Same as hasEntryB.
     */
    public final boolean hasEntryC() {
        return null != this.entry;
    }

    @Override
    public Vector3 getBorder() {
        return Vector3.obtainZero();
    }

    @Override
    public Vector3 getFrame(int i) {
        try {
            return Vector3.obtainZero();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.f(" + ')');
        }
    }

    @Override
    int getFrameCount() {
        if (-1189587773 * this.overrideId != -1) {
            return -1189587773 * this.overrideId;
        } else if (this.entry.multiVarTargets != null) {
            CacheEntry2 m = this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -68);
            if (null != m && -1 != -1726755669 * m.varbitFallbackId) {
                return -1726755669 * m.varbitFallbackId;
            }
        }

        return -1726755669 * this.entry.varbitFallbackId;
    }

    @Override
    public Transform getLayer(int i) {
        try {
            // Same computation as getBox.
            Coordinate base = client.worldView.getAnchor(-836403297);
            return SceneRegions.obtainRegion(super.plane, -1594949120 * base.x + (int) this.getPlacement().position.x, -((int) this.getPlacement().position.y), -1593108992 * base.y + (int) this.getPlacement().position.z, (byte) -63);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.i(" + ')');
        }
    }

    /**
     * Same as setEntryDefault.
     */
    public void setEntryDefaultB(CacheEntry2 e) {
        this.applyEntry(e, true, true, true, (byte) 9);
    }

    /**
     * Same duration rule as drawTextRight.
     */
    public void drawTextRightB(String text, int offsetX, int offsetY) {
        this.setSpeech(text, offsetX, offsetY, ModelData.DEFAULT_DEFINITION.heightH * -1865575993 * IntQuadField.getTickDuration(2115630724), 571005249);
    }

    /**
     * Reads offsetsY at index, which must be 0..5.
     */
    public int getOffsetYD(int index, int i) {
        try {
            return offsetsY[index];
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.hl(" + ')');
        }
    }

    @Override
    public Transform getBounds() {
        // Same computation as getBox.
        Coordinate base = client.worldView.getAnchor(-1362137485);
        return SceneRegions.obtainRegion(super.plane, -1594949120 * base.x + (int) this.getPlacement().position.x, -((int) this.getPlacement().position.y), -1593108992 * base.y + (int) this.getPlacement().position.z, (byte) -94);
    }

    @Override
    PooledNode findModel(Actor2 db) {
        // Same steps as findEntry, without the exception wrapping. Keep the lastSlot
        // smoothing and slots sizing in step with it.
        if (this.entry != null && this.prepareModel(db, 526336, -1025429917)) {
            Transform3 m = this.getTransform();
            Placement3 p = this.getPlacement();
            Transform3 n = db.createTransform();
            int seed = this.turnHeading.getCoarsePosition((byte) 17);
            Cell cell = world.tiles[this.plane][(int) p.position.x >> 9][(int) p.position.z >> 9];
            if (null != cell && cell.shape != null) {
                AbstractWalker def = (AbstractWalker) cell.shape;
                int diff = this.lastSlot * 116563067 - def.weight;
                this.lastSlot = (int) ((float) (this.lastSlot * 116563067) - (float) diff / 10.0F) * -1725373773;
            } else {
                this.lastSlot = (int) ((float) (this.lastSlot * 116563067) - (float) (this.lastSlot * 116563067) / 10.0F) * -1725373773;
            }

            n.copyFrom(m);
            n.translate(0.0F, (float) (-20 - this.lastSlot * 116563067), 0.0F);
            ScriptCall info = this.getDefinition((byte) 59);
            CacheEntry2 chosen = null != this.entry.multiVarTargets ? this.entry.resolveVarbitChild(ConnectionPool.definitions, ConnectionPool.definitions, (byte) -67) : this.entry;
            boolean hasBinding = null != chosen.modelEffectBinding;
            this.isIdle = false;
            PooledNode result = null;
            if (GameState.preferences.scriptState.getPhase((byte) 31) == 1 && chosen.castsShadow && info.visible) {
                BaseOverlay prev = this.animator.isActive((byte) 0) && this.animator.hasWait(-2132844902) ? this.animator : null;
                OverlayRenderer skeleton = this.movementTracker.isActive((byte) 0) && (!this.movementTracker.enabled || prev == null) ? this.movementTracker : null;
                short texture = ModelData.DEFAULT_DEFINITION.shortW;
                byte flag = ModelData.DEFAULT_DEFINITION.byteZ;
                if (this.entry.ambientTint > -1) {
                    texture = this.entry.ambientTint;
                    flag = this.entry.lightIntensity;
                }

                RenderModel sat;
                if (texture > -1 && 1 == GameState.preferences.settingsA.getFlagIndex((byte) -117)) {
                    sat = Container2.buildCachedModel(db, seed, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, this.renderedParts[0], texture, flag, skeleton != null ? skeleton : prev, -1750669743);
                } else {
                    sat = RenderableNode.buildModelTexture(db, seed, 1489715553 * this.yawAngle, 1355016025 * this.pitchAngle, 7013749 * this.renderDepth, -2002927623 * this.entry.minimapColor, this.renderedParts[0], chosen.shadowAmbient & '\uffff', chosen.shadowContrast & '\uffff', chosen.ambient & 255, chosen.lightOffset & 255, skeleton != null ? skeleton : prev, -599954703);
                }

                if (null != sat) {
                    result = ResourceArchive.acquirePooled(this.isFlagged((byte) -4), -1406524515);
                    this.isIdle = true;
                    db.setDepthWrite(false);
                    if (hasBinding) {
                        sat.render(n, null, 0);
                    } else {
                        if (null == this.slots || this.slots.length < this.renderedParts.length + 1) {
                            this.allocateSlots(this.renderedParts.length + 1, (byte) 49);
                        }

                        sat.render(n, this.slots[this.renderedParts.length], 0);
                    }

                    db.setDepthWrite(true);
                }
            }

            if (hasBinding) {
                if (null == this.slots || this.slots.length > 1) {
                    this.allocateSlots(1, (byte) 124);
                }

                db.drawBounds(n, this.slots[0], chosen.modelEffectBinding);
            } else if (null == this.slots || this.slots.length < this.renderedParts.length) {
                this.allocateSlots(this.renderedParts.length, (byte) 116);
            }

            if (null == result) {
                result = ResourceArchive.acquirePooled(this.isFlagged((byte) 1), -1923846900);
            }

            this.buildModel(db, this.renderedParts, n, false, (byte) 37);

            for (int instruction = 0; instruction < this.renderedParts.length; ++instruction) {
                if (null != this.renderedParts[instruction]) {
                    if (this.entry.hasTexture) {
                        this.renderedParts[instruction].setLighting(129182879 * this.rollA, 1045946245 * this.rollB, -276707637 * this.rollC, this.rollD * -1998805679);
                    }

                    if (hasBinding) {
                        this.renderedParts[instruction].render(n, null, 0);
                    } else {
                        this.renderedParts[instruction].render(n, this.slots[instruction], 0);
                    }
                } else if (!hasBinding) {
                    this.slots[instruction].active = false;
                }
            }

            if (null != this.mapObject) {
                db.renderScene(this.mapObject.getStats());
            }

            for (int instruction = 0; instruction < this.renderedParts.length; ++instruction) {
                if (null != this.renderedParts[instruction]) {
                    this.isIdle |= this.renderedParts[instruction].hasChanges();
                }

                this.renderedParts[instruction] = null;
            }

            this.lastDrawCycle = -1636115493 * client.loopCycle;
            return result;
        } else {
            return null;
        }
    }

    @Override
    public HitResult lookupInfo(Actor2 db, byte dummy) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.fv(" + ')');
        }
    }

    @Override
    public HitResult findInfo(Actor2 db) {
        return null;
    }

    @Override
    public Transform2 getSprite(int i) {
        try {
            Transform2 tf = Transform2.obtainIdentity();
            // Same yaw as getImage.
            tf.setEuler(SineTable.indexToRadians(-230558303 * this.turnHeading.position), 0.0F, 0.0F);
            return tf;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "akv.q(" + ')');
        }
    }

    /**
     * Same steps as applyEntry, without exception wrapping.
     */
    public void setEntryNoFlagsB(CacheEntry2 e, boolean setLabel, boolean setWidth, boolean setHandler) {
        if (this.entry != e && ActionController.menuOpen && ErrorReport.hasPendingLoad(-123837609 * this.renderPriority, -1376367775)) {
            ClientStateManager.resetClientState(1416074307);
        }

        this.entry = e;
        if (this.entry != null) {
            if (setLabel) {
                this.label = this.entry.name;
            }

            if (setWidth) {
                this.labelWidth = this.entry.ambientHue * 1062375995;
            }

            if (setHandler) {
                this.stepHandler = null;
            }
        }

        if (null != this.mapObject) {
            this.mapObject.markRefresh();
        }

    }

    /**
     * Same result as getBaseIndex.
     */
    int getAnimCountB() {
        return this.entry == null ? 0 : -1882110131 * this.entry.clipOffsetZ;
    }

    /**
     * Same as setOffsets, without wrapping.
     */
    public void setOffsetsE(int idx, int x, int y) {
        this.offsetsX[idx] = x;
        this.offsetsY[idx] = y;
    }

    /**
     * Same steps as teleportTo, without exception wrapping.
     */
    public void teleportToC(int plane, int x, int y, boolean isJump, int layer) {
        this.plane = this.flags = (byte) plane;
        if (client.worldView.getIconFrame(-1067639899).isBlockedLayer(x, y, 1608533296)) {
            this.flags = (byte) (this.flags + 1);
        }

        if (this.animator.isActive((byte) 0) && 1 == -1842033785 * this.animator.getSequence((byte) -79).heightOverride) {
            this.pendingMasks = null;
            this.animator.startSequenceSimple(-1, (byte) -70);
        }

        ModelDef info;
        for (int actionSlot = 0; actionSlot < this.actionSlots.length; ++actionSlot) {
            if (-1 != -1866548837 * this.actionSlots[actionSlot].state) {
                info = TextNode.screen.getKeyed(-1866548837 * this.actionSlots[actionSlot].state, -1155647978);
                if (info.clipped && -1896213441 * info.version != -1 && ClientFlags.sharedRuntime.lookupDefinition(-1896213441 * info.version, -787607640).heightOverride * -1842033785 == 1) {
                    this.actionSlots[actionSlot].stream.startSequenceSimple(-1, (byte) -61);
                    this.actionSlots[actionSlot].state = -1317995667;
                }
            }
        }

        if (!isJump) {
            int actionSlot = x - this.pathX[0];
            int dz = y - this.pathY[0];
            if (actionSlot >= -8 && actionSlot <= 8 && dz >= -8 && dz <= 8) {
                if (this.combatTimer * 181740057 < this.pathX.length - 1) {
                    this.combatTimer -= 729867735;
                }

                for (dz = 181740057 * this.combatTimer; dz > 0; --dz) {
                    this.pathX[dz] = this.pathX[dz - 1];
                    this.pathY[dz] = this.pathY[dz - 1];
                    this.slotFlags[dz] = this.slotFlags[dz - 1];
                }

                this.pathX[0] = x;
                this.pathY[0] = y;
                this.slotFlags[0] = IntSource.defaultSource.value;
                return;
            }
        }

        this.combatTimer = 0;
        this.hitCounter = 0;
        this.updateFlags = 0;
        this.pathX[0] = x;
        this.pathY[0] = y;
        Vector3 newPosition = Vector3.obtainCopy(this.getPlacement().position);
        newPosition.x = (layer << 8) + (this.pathX[0] << 9);
        newPosition.z = (layer << 8) + (this.pathY[0] << 9);
        this.setPosition(newPosition);
        newPosition.release();
        if (null != this.mapObject) {
            this.mapObject.markRefresh();
        }

    }

    @Override
    public boolean canSpeak() {
        return ModelData.DEFAULT_DEFINITION.flagY;
    }

    /**
     * Sets the entry, and, per flag, the label, label width and step handler, then marks mapObject
     * for refresh. setEntryDefault, setEntryDefaultB, setEntryDefaultC and setEntryFlagged call it
     * with all three flags true.
     */
    public void applyEntry(CacheEntry2 e, boolean setLabel, boolean setWidth, boolean setHandler, byte b) {
        try {
            // Switching to a different entry while a menu is open resets client state, but only
            // when hasPendingLoad reports true for this entity's renderPriority value. Reapplying
            // the same entry never resets it.
            if (this.entry != e && ActionController.menuOpen && ErrorReport.hasPendingLoad(-123837609 * this.renderPriority, 1340099524)) {
                ClientStateManager.resetClientState(1416074307);
            }

            this.entry = e;
            // e may be null. entry is then cleared, label, labelWidth and stepHandler keep their
            // values, and mapObject is still refreshed.
            if (this.entry != null) {
                if (setLabel) {
                    this.label = this.entry.name;
                }

                if (setWidth) {
                    // labelWidth takes the entry's ambientHue value, scaled by a constant.
                    this.labelWidth = this.entry.ambientHue * 1062375995;
                }

                if (setHandler) {
                    this.stepHandler = null;
                }
            }

            if (null != this.mapObject) {
                this.mapObject.markRefresh();
            }
        } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "akv.ha(" + ')');
        }
    }

}
