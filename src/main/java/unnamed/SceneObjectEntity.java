/*
 * Represents a placed scene object whose render model and optional animation are built from a
 * location definition fetched by id through the loader on each use. The constructor works out
 * render flags, builds the model and a pending animation through createRenderState, and copies and
 * relights the model when needed. Many interface methods are aliases in groups: they return the
 * model height, the width, the footprint, the definition id, or the interactive or animated flag.
 * The methods that add or remove the animation in the world use pendingAnim once and then build a
 * new one on demand. Hit tests go through the definition's clip map when it has one, and through
 * model intersection otherwise.
 */
package unnamed;

public class SceneObjectEntity extends WallEntity implements ChannelState2 {

    /**
     * Source of the LocDefinition; every lookup passes the id read back from sceneId, and no
     * definition is kept on the entity.
     */
    DefinitionLoader5 loader;
    /**
     * Stored as definition.id times -722695919; every read multiplies by -1304710187 before use,
     * so a change to one product must be matched in every accessor and loader call.
     */
    final int sceneId;
    /**
     * Narrowed to a byte from widthValue; returned by readByte, tell, decodeNext, advanceCursor
     * and readShortAt, and passed to getModelPair.
     */
    final byte width;
    /**
     * Narrowed to a byte from footprintValue; returned by availableCount and readIntAt, and passed
     * to getModelPair.
     */
    final byte footprint;
    /**
     * Picks the activeLayers grid set in createRenderState, and forces both mirrored and
     * interactive to false.
     */
    final boolean lowDetail;
    /**
     * True only when the definition's interactType product is nonzero and the entity is not low
     * detail; chooses the pooled node in the find methods.
     */
    boolean mirrored;
    /**
     * Requires a busy actor, a definition allowing dynamic parts, full detail and a nonzero
     * animated-locs preference. It is returned by isEmpty2, isValid, hasPendingFlag and isActive,
     * and lets the add and remove methods build an animation when none is pending.
     */
    boolean interactive;
    /**
     * Adds bit 65536 to the model flags; setLevel, resetState and clearCache clear this field and
     * that bit together.
     */
    boolean animated;
    RenderModel model;
    /**
     * The animation half of the pair built in the constructor. It is handed over once by the add
     * or remove methods and then set to null.
     */
    RasterBase pendingAnim;
    /**
     * Built lazily by findInfo or lookupInfo, whichever runs first, and never rebuilt here
     * afterwards.
     */
    HitResult cachedRender;

    // Masks used when the shape is one of the two listed in chooseFlagMask
    static final int[] flagMasksHigh = {0x10, 0x20, 0x40, 0x80};
    // Masks used for every other shape
    static final int[] flagMasksLow = {0x1, 0x2, 0x4, 0x8};

    public SceneObjectEntity(Context context, Actor2 actor, DefinitionLoader5 loader, LocDefinition definition, int tileX, int tileZ, int tilePlane, int localX, int localZ, boolean lowDetail, int widthValue, int footprintValue, boolean animated) {
        // The superclass receives a lookup table chosen from the raw width and footprint values.
        super(context, tilePlane, localX, localZ, tileX, tileZ, Frame2.pickLookupTable(widthValue, footprintValue, -199693353));
        try {
            this.loader = loader;
            this.sceneId = definition.id * -722695919;
            this.lowDetail = lowDetail;
            this.width = (byte) widthValue;
            this.footprint = (byte) footprintValue;
            this.mirrored = -942469517 * definition.interactType != 0 && !this.lowDetail;
            this.animated = animated;
            this.interactive = actor.isBusy() && definition.allowsDynamic && !this.lowDetail && GameState.preferences.animatedLocs.getFlagIndex((byte) 0) != 0;
            // Flags start at 2048; animation adds 65536 and a special shadow adds 524288. An
            // animated object with a special shadow gets 2048 | 65536 | 524288 = 591872.
            int flags = 2048;
            if (this.animated) {
                flags |= 65536;
            }
            if (definition.hasSpecialShadow) {
                flags |= 524288;
            }

            // When the pair is null, model and pendingAnim stay null, and every model query below
            // falls back to its default.
            ObjectPair pair = this.createRenderState(actor, flags, this.interactive, -954021499);
            if (pair != null) {
                this.model = (RenderModel) pair.first;
                this.pendingAnim = (RasterBase) pair.second;
                if (this.animated || definition.hasSpecialShadow) {
                    // The model is replaced by a copy built with the same flags before setLighting
                    // changes it. This happens only when animation or overlay needs it.
                    this.model = this.model.copy((byte) 0, flags, false);
                    if (definition.hasSpecialShadow) {
                        // Lighting comes from the viewer bounds, each component multiplied by its
                        // own constant before the call.
                        Bounds2 bounds = client.worldView.getViewer((byte) 1);
                        this.model.setLighting(-1965308905 * bounds.width, -1138553137 * bounds.height, -454649527 * bounds.depth, 916204993 * bounds.segments);
                    }
                }
            }

            // One slot is allocated here because the render paths write into slots[0].
            this.allocateSlots(1, (byte) 86);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.<init>(" + ')');
        }
    }

    /**
     * Reuses the stored model when compareFlags reports 0 for its flags against the requested
     * ones. Otherwise it builds a model without animation and returns it without storing it, so
     * later calls build again.
     */
    RenderModel getOrBuildModel(Actor2 actor, int flags, int index) {
        try {
            if (null != this.model && actor.compareFlags(this.model.getFlags(), flags) == 0) {
                return this.model;
            } else {
                ObjectPair pair = this.createRenderState(actor, flags, false, 1619436503);
                if (null != pair) {
                    return (RenderModel) pair.first;
                } else {
                    return null;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.bq(" + ')');
        }
    }

    /**
     * Low-detail objects sample activeLayers[plane] with layers[0] as the next grid. Others sample
     * layers[plane] with the layer above: plane 2 gives layers[2] and layers[3], and plane 3 has
     * no next grid. The placement position is truncated to int for x, y and z.
     */
    ObjectPair createRenderState(Actor2 actor, int flags, boolean withAnim, int level) {
        try {
            LocDefinition definition = this.loader.loadDefinition(this.sceneId * -1304710187, 1079043209);
            SampledGrid grid;
            SampledGrid nextGrid;
            if (this.lowDetail) {
                grid = world.activeLayers[this.plane];
                nextGrid = world.layers[0];
            } else {
                grid = world.layers[this.plane];
                if (3 > this.plane) {
                    nextGrid = world.layers[1 + this.plane];
                } else {
                    nextGrid = null;
                }
            }

            Vector3 origin = this.getPlacement().position;
            return definition.getModelPair(actor, flags, this.width, this.footprint, grid, nextGrid, (int) origin.x, (int) origin.y, (int) origin.z, withAnim, null, (byte) -27);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.bz(" + ')');
        }
    }

    /**
     * Returns null without a model. Otherwise it takes a pooled node chosen by mirrored. With a
     * clip map, the model renders with no slot and the actor draws the clip bounds into slots[0].
     * Without one, the model renders straight into slots[0].
     */
    @Override
    PooledNode findModel(Actor2 actor) {
        if (this.model == null) {
            return null;
        } else {
            Transform3 transform = this.getTransform();
            PooledNode node = ResourceArchive.acquirePooled(this.mirrored, -1289437707);
            ClipMap clipMap = this.loader.loadDefinition(-1304710187 * this.sceneId, 28621695).clipMap;
            if (clipMap != null) {
                this.model.render(transform, null, 0);
                actor.drawBounds(transform, this.slots[0], clipMap);
            } else {
                this.model.render(transform, this.slots[0], 0);
            }

            return node;
        }
    }

    /**
     * The first call builds the hit result from the truncated origin and a flags-0 model from
     * getOrBuildModel. Later calls return that result even if the position or model has changed.
     */
    @Override
    public HitResult findInfo(Actor2 actor) {
        Vector3 origin = this.getPlacement().position;
        if (null == this.cachedRender) {
            int _intX = (int) origin.x;
            int _intY = (int) origin.y;
            int _intZ = (int) origin.z;
            this.cachedRender = RenderModel.createHitResult(_intX, _intY, _intZ, this.getOrBuildModel(actor, 0, 1476968911), (byte) 42);
        }

        return this.cachedRender;
    }

    /**
     * Same steps and result as findModel.
     */
    @Override
    PooledNode findLink(Actor2 actor) {
        if (this.model == null) {
            return null;
        } else {
            Transform3 transform = this.getTransform();
            PooledNode node = ResourceArchive.acquirePooled(this.mirrored, -1280074617);
            ClipMap clipMap = this.loader.loadDefinition(-1304710187 * this.sceneId, 541206740).clipMap;
            if (clipMap != null) {
                this.model.render(transform, null, 0);
                actor.drawBounds(transform, this.slots[0], clipMap);
            } else {
                this.model.render(transform, this.slots[0], 0);
            }

            return node;
        }
    }

    /**
     * Releases the model but keeps the reference, so null checks elsewhere still see a model.
     */
    @Override
    public void clearBuffer() {
        if (null != this.model) {
            this.model.release();
        }
    }

    /**
     * Reports the model's transparency; false when there is no model.
     */
    @Override
    boolean checkFlag(int index) {
        try {
            if (this.model != null) {
                return this.model.isTransparent();
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.ba(" + ')');
        }
    }

    @Override
    public boolean isEmpty2() {
        return this.interactive;
    }

    @Override
    public boolean isValid() {
        return this.interactive;
    }

    /**
     * When nothing is pending and the entity is interactive, an animation is built with flag
     * 262144 and only the second half of the pair is kept. Otherwise pendingAnim is used and
     * cleared. A non-interactive entity with nothing pending adds nothing. Only x and z of the
     * position reach addModel.
     */
    @Override
    public void writeAll(Actor2 actor) {
        Object ignored = null;
        RasterBase anim;
        if (null == this.pendingAnim && this.interactive) {
            ObjectPair pair = this.createRenderState(actor, 262144, true, 1495073803);
            anim = (RasterBase) (null != pair ? pair.second : null);
        } else {
            anim = this.pendingAnim;
            this.pendingAnim = null;
        }

        Vector3 origin = this.getPlacement().position;
        if (null != anim) {
            world.addModel(anim, this.plane, (int) origin.x, (int) origin.z, null, 1887298021);
        }

    }

    @Override
    public int readByte() {
        return this.width;
    }

    /**
     * Same add logic as writeAll, with exceptions wrapped.
     */
    @Override
    public void readBlock(Actor2 actor, int index) {
        try {
            Object ignored = null;
            RasterBase anim;
            if (null == this.pendingAnim && this.interactive) {
                ObjectPair pair = this.createRenderState(actor, 262144, true, 1548109385);
                anim = (RasterBase) (null != pair ? pair.second : null);
            } else {
                anim = this.pendingAnim;
                this.pendingAnim = null;
            }

            Vector3 origin = this.getPlacement().position;
            if (null != anim) {
                world.addModel(anim, this.plane, (int) origin.x, (int) origin.z, null, 1598687150);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.u(" + ')');
        }
    }

    @Override
    public int getCost(byte mode) {
        try {
            // The model height is the cost, and is 0 when there is no model.
            return null != this.model ? this.model.getHeight() : 0;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.bw(" + ')');
        }
    }

    /**
     * Returns the model height, the same value as getCost and getHeight.
     */
    @Override
    public int getWidth() {
        return null != this.model ? this.model.getHeight() : 0;
    }

    @Override
    public boolean hasPendingFlag(byte mode) {
        try {
            return this.interactive;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.f(" + ')');
        }
    }

    /**
     * Returns the definition id through the same product used for loader lookups.
     */
    @Override
    public int peekAt(int index) {
        try {
            return this.sceneId * -1304710187;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.p(" + ')');
        }
    }

    /**
     * True without a model; otherwise true unless the model is hidden.
     */
    @Override
    boolean checkBounds(int index) {
        try {
            if (this.model != null) {
                return !this.model.isHidden();
            } else {
                return true;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.bb(" + ')');
        }
    }

    @Override
    public int availableCount() {
        return this.footprint;
    }

    @Override
    public boolean isActive() {
        return this.interactive;
    }

    @Override
    public int tell() {
        return this.width;
    }

    /**
     * The model height negated, 0 without a model: ViewRenderer, the animated twin, answers the same
     * from its holder's getInvertedHeight, minus the getModelHeight that its size getters report.
     */
    @Override
    public int getNegatedCost(int check) {
        return -this.getHeight();
    }

    @Override
    public int getHeight() {
        return null != this.model ? this.model.getHeight() : 0;
    }

    @Override
    public int readLong() {
        return this.sceneId * -1304710187;
    }

    /**
     * Mirror of writeAll that removes the animation from the world. Because it uses up
     * pendingAnim, a later add builds a new one.
     */
    @Override
    public void copyFrom(Actor2 actor) {
        Object ignored = null;
        RasterBase anim;
        if (this.pendingAnim == null && this.interactive) {
            ObjectPair pair = this.createRenderState(actor, 262144, true, -260746971);
            anim = (RasterBase) (null != pair ? pair.second : null);
        } else {
            anim = this.pendingAnim;
            this.pendingAnim = null;
        }

        Vector3 origin = this.getPlacement().position;
        if (null != anim) {
            world.removeModel(anim, this.plane, (int) origin.x, (int) origin.z, null, -1147028843);
        }

    }

    @Override
    public int readIntAt(int index) {
        try {
            return this.footprint;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.i(" + ')');
        }
    }

    /**
     * Always true, whatever the entity's state.
     */
    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public void reset() {
        if (null != this.model) {
            this.model.release();
        }
    }

    /**
     * Same removal logic as copyFrom, with exceptions wrapped.
     */
    @Override
    public void writeBlock(Actor2 actor, int index) {
        try {
            Object ignored = null;
            RasterBase anim;
            if (this.pendingAnim == null && this.interactive) {
                ObjectPair pair = this.createRenderState(actor, 262144, true, -1360915625);
                anim = (RasterBase) (null != pair ? pair.second : null);
            } else {
                anim = this.pendingAnim;
                this.pendingAnim = null;
            }

            Vector3 origin = this.getPlacement().position;
            if (null != anim) {
                world.removeModel(anim, this.plane, (int) origin.x, (int) origin.z, null, -474638955);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.n(" + ')');
        }
    }

    @Override
    public int getCapacity() {
        return null != this.model ? this.model.getHeight() : 0;
    }

    @Override
    public int decodeNext() {
        return this.width;
    }

    @Override
    public int advanceCursor() {
        return this.width;
    }

    @Override
    public int readHeader() {
        return -1304710187 * this.sceneId;
    }

    @Override
    public void flushOutput() {
        if (null != this.model) {
            this.model.release();
        }
    }

    @Override
    public int countRemaining() {
        return -1304710187 * this.sceneId;
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    @Override
    public int readShortAt(int index) {
        try {
            return this.width;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.s(" + ')');
        }
    }

    @Override
    public void skipBytes(int index) {
        try {
            if (null != this.model) {
                this.model.release();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.q(" + ')');
        }
    }

    @Override
    public boolean isReady(int index) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.c(" + ')');
        }
    }

    @Override
    public void rewind() {
        if (null != this.model) {
            this.model.release();
        }
    }

    /**
     * Same grid choice and getModelPair call as createRenderState.
     */
    ObjectPair createRenderStateNoAnim(Actor2 actor, int flags, boolean withAnim) {
        LocDefinition definition = this.loader.loadDefinition(this.sceneId * -1304710187, -935755066);
        SampledGrid grid;
        SampledGrid nextGrid;
        if (this.lowDetail) {
            grid = world.activeLayers[this.plane];
            nextGrid = world.layers[0];
        } else {
            grid = world.layers[this.plane];
            if (3 > this.plane) {
                nextGrid = world.layers[1 + this.plane];
            } else {
                nextGrid = null;
            }
        }

        Vector3 origin = this.getPlacement().position;
        return definition.getModelPair(actor, flags, this.width, this.footprint, grid, nextGrid, (int) origin.x, (int) origin.y, (int) origin.z, withAnim, null, (byte) -80);
    }

    @Override
    boolean isOpen() {
        if (this.model != null) {
            return this.model.isTransparent();
        } else {
            return false;
        }
    }

    @Override
    void initAt(Actor2 actor) {
    }

    @Override
    boolean isBlocked() {
        if (this.model != null) {
            return !this.model.isHidden();
        } else {
            return true;
        }
    }

    /**
     * With a clip map, the actor's visibility test decides. Otherwise a model with flag 131072 is
     * reused or built, and the point is tested against it. A failed build gives false.
     */
    @Override
    boolean fitsAt(Actor2 actor, int x, int y, int index) {
        try {
            ClipMap clipMap = this.loader.loadDefinition(this.sceneId * -1304710187, -1302654435).clipMap;
            if (clipMap != null) {
                return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
            } else {
                RenderModel built = this.getOrBuildModel(actor, 131072, 1720883515);
                if (built != null) {
                    return built.intersects(x, y, this.getTransform(), false, 0);
                } else {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.fm(" + ')');
        }
    }

    /**
     * Same point test as fitsAt.
     */
    @Override
    boolean trySpawn(Actor2 actor, int x, int y) {
        ClipMap clipMap = this.loader.loadDefinition(this.sceneId * -1304710187, 647189358).clipMap;
        if (clipMap != null) {
            return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
        } else {
            RenderModel built = this.getOrBuildModel(actor, 131072, 1822337193);
            if (built != null) {
                return built.intersects(x, y, this.getTransform(), false, 0);
            } else {
                return false;
            }
        }
    }

    /**
     * Same point test as fitsAt.
     */
    @Override
    boolean tryDespawn(Actor2 actor, int x, int y) {
        ClipMap clipMap = this.loader.loadDefinition(this.sceneId * -1304710187, -329433973).clipMap;
        if (clipMap != null) {
            return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
        } else {
            RenderModel built = this.getOrBuildModel(actor, 131072, 1305947508);
            if (built != null) {
                return built.intersects(x, y, this.getTransform(), false, 0);
            } else {
                return false;
            }
        }
    }

    /**
     * Merges the other model into this one only when the source is a SceneObjectEntity or
     * SceneObject3 and both models exist; other source types are ignored.
     */
    @Override
    void applyLink(Actor2 actor, BaseWalker source, int x, int y, int level, boolean flag) {
        if (source instanceof SceneObjectEntity) {
            SceneObjectEntity entity = (SceneObjectEntity) source;
            if (this.model != null && null != entity.model) {
                this.model.mergeWith(entity.model, x, y, level, flag);
            }
        } else if (source instanceof SceneObject3) {
            SceneObject3 object = (SceneObject3) source;
            if (null != this.model && object.model != null) {
                this.model.mergeWith(object.model, x, y, level, flag);
            }
        }

    }

    @Override
    void clearAt(Actor2 actor) {
    }

    /**
     * Same merge rules as applyLink, with exceptions wrapped.
     */
    @Override
    void linkTo(Actor2 actor, BaseWalker source, int x, int y, int level, boolean flag, int slot) {
        try {
            if (source instanceof SceneObjectEntity) {
                SceneObjectEntity entity = (SceneObjectEntity) source;
                if (this.model != null && null != entity.model) {
                    this.model.mergeWith(entity.model, x, y, level, flag);
                }
            } else if (source instanceof SceneObject3) {
                SceneObject3 object = (SceneObject3) source;
                if (null != this.model && object.model != null) {
                    this.model.mergeWith(object.model, x, y, level, flag);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.fj(" + ')');
        }
    }

    @Override
    void exitAt(Actor2 actor) {
    }

    @Override
    void enterAt(Actor2 actor) {
    }

    /**
     * Same point test as fitsAt.
     */
    @Override
    boolean isClearAt(Actor2 actor, int x, int y) {
        ClipMap clipMap = this.loader.loadDefinition(this.sceneId * -1304710187, 42034000).clipMap;
        if (clipMap != null) {
            return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
        } else {
            RenderModel built = this.getOrBuildModel(actor, 131072, 1962026022);
            if (built != null) {
                return built.intersects(x, y, this.getTransform(), false, 0);
            } else {
                return false;
            }
        }
    }

    @Override
    boolean canBuild() {
        if (this.model != null) {
            return !this.model.isHidden();
        } else {
            return true;
        }
    }

    /**
     * Returns the animated flag.
     */
    @Override
    boolean canMove(int index) {
        try {
            return this.animated;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.fx(" + ')');
        }
    }

    @Override
    boolean hasFlags() {
        return this.animated;
    }

    @Override
    boolean isFinished() {
        return this.animated;
    }

    @Override
    void updateAt(Actor2 actor) {
    }

    /**
     * -65537 is every bit except 65536, so only the animation bit is cleared. For example, flags
     * 591872 become 526336.
     */
    @Override
    void setLevel(int level) {
        try {
            this.animated = false;
            if (this.model != null) {
                this.model.setFlags(this.model.getFlags() & -65537);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.fa(" + ')');
        }
    }

    @Override
    void setAt(Actor2 actor, short mode) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.fo(" + ')');
        }
    }

    /**
     * Same clearing as setLevel.
     */
    @Override
    void resetState() {
        this.animated = false;
        if (this.model != null) {
            this.model.setFlags(this.model.getFlags() & -65537);
        }
    }

    /**
     * Same clearing as setLevel.
     */
    @Override
    void clearCache() {
        this.animated = false;
        if (this.model != null) {
            this.model.setFlags(this.model.getFlags() & -65537);
        }
    }

    @Override
    boolean isReady() {
        if (this.model != null) {
            return this.model.isTransparent();
        } else {
            return false;
        }
    }

    @Override
    boolean isEmpty() {
        if (this.model != null) {
            return this.model.isTransparent();
        } else {
            return false;
        }
    }

    /**
     * Same point test as fitsAt.
     */
    @Override
    boolean tryPlace(Actor2 actor, int x, int y) {
        ClipMap clipMap = this.loader.loadDefinition(this.sceneId * -1304710187, 862124493).clipMap;
        if (clipMap != null) {
            return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
        } else {
            RenderModel built = this.getOrBuildModel(actor, 131072, 1887634205);
            if (built != null) {
                return built.intersects(x, y, this.getTransform(), false, 0);
            } else {
                return false;
            }
        }
    }

    /**
     * Same render path as findModel, with exceptions wrapped.
     */
    @Override
    PooledNode findEntry(Actor2 actor, int index) {
        try {
            if (this.model == null) {
                return null;
            } else {
                Transform3 transform = this.getTransform();
                PooledNode node = ResourceArchive.acquirePooled(this.mirrored, -1077348279);
                ClipMap clipMap = this.loader.loadDefinition(-1304710187 * this.sceneId, -1049997592).clipMap;
                if (clipMap != null) {
                    this.model.render(transform, null, 0);
                    actor.drawBounds(transform, this.slots[0], clipMap);
                } else {
                    this.model.render(transform, this.slots[0], 0);
                }

                return node;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.fh(" + ')');
        }
    }

    /**
     * Shares cachedRender with findInfo, so whichever runs first fixes the result for both.
     */
    @Override
    public HitResult lookupInfo(Actor2 actor, byte mode) {
        try {
            Vector3 origin = this.getPlacement().position;
            if (null == this.cachedRender) {
                int _intX = (int) origin.x;
                int _intY = (int) origin.y;
                int _intZ = (int) origin.z;
                this.cachedRender = RenderModel.createHitResult(_intX, _intY, _intZ, this.getOrBuildModel(actor, 0, 2097548953), (byte) 127);
            }

            return this.cachedRender;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "afj.fv(" + ')');
        }
    }

    /**
     * The shape is compared with two WidgetKind codes through the same constant product. rotation
     * & 3 keeps the index in 0 to 3 for any int, negatives included. For example, rotation 5 gives
     * index 1, so the mask is 0x2 for other shapes and 0x20 for the two listed ones.
     */
    static int chooseFlagMask(int shapeId, int rotation) {
        int mask;
        if (shapeId != WidgetKind.ID_1.code * -1615935183 && shapeId != -1615935183 * WidgetKind.ID_3.code) {
            mask = flagMasksLow[rotation & 3];
        } else {
            mask = flagMasksHigh[rotation & 3];
        }

        return mask;
    }

    /**
     * Gives the same result as chooseFlagMask for every input.
     */
    static int chooseFlagMaskSecond(int shapeId, int rotation) {
        int mask;
        if (shapeId != WidgetKind.ID_1.code * -1615935183 && shapeId != -1615935183 * WidgetKind.ID_3.code) {
            mask = flagMasksLow[rotation & 3];
        } else {
            mask = flagMasksHigh[rotation & 3];
        }

        return mask;
    }

    /**
     * Gives the same result as chooseFlagMask for every input.
     */
    static int chooseFlagMaskThird(int shapeId, int rotation) {
        int mask;
        if (shapeId != WidgetKind.ID_1.code * -1615935183 && shapeId != -1615935183 * WidgetKind.ID_3.code) {
            mask = flagMasksLow[rotation & 3];
        } else {
            mask = flagMasksHigh[rotation & 3];
        }

        return mask;
    }
}
