/*
 * Represents a placed scene object whose drawing, hit testing and most interface queries are
 * handed to the ObjectTile held in state, which the constructor builds with this entity as its
 * owner. The findEntry, findModel and findLink calls resolve a model, draw it into slots[0] and
 * then refresh both the stored hit result in overlay and the hasChanged flag. lookupInfo and
 * findInfo only return what those draw calls left behind. The five point tests check the
 * definition's clip map first and fall back to model intersection. Many interface members simply
 * forward to one ObjectTile getter, return a constant, do nothing or throw IllegalStateException.
 */
package unnamed;

/**
 * Most try blocks in this class only catch a RuntimeException and rethrow it through
 * ErrorWrapper.wrap with a per-method label, so callers see the wrapped exception rather than the
 * raw one.
 */
public class SceneEntity extends AbstractWalker implements ChannelState2 {

    /**
     * This starts true, so the entity counts as changed before its first draw. isOpen, isEmpty,
     * isReady and checkFlag all report it.
     */
    boolean hasChanged = true;

    /**
     * This is fixed in the constructor and selects which pooled node kind the findEntry
     * variants acquire.
     */
    boolean needsBuffer;

    /**
     * Created once in the constructor and never reassigned within this class; nearly every method
     * dereferences it without a null check, so it must not be set to null while the entity is in
     * use.
     */
    public ObjectTile state;

    /**
     * This stays null until the first findEntry call that resolves a model. lookupInfo and
     * findInfo can return null before then.
     */
    HitResult overlay;

    @Override
    boolean trySpawn(Actor2 actor, int x, int y) {
        // When the definition carries a clip map, the test uses it alone and no model is resolved;
        // otherwise a model is fetched, and a model that fails to resolve counts as no hit.
        // fitsAt, tryDespawn, tryPlace and isClearAt repeat this body, so keep all five in step.
        LocDefinition definition = this.state.getObjectDef(97397914);
        if (null != definition.clipMap) {
            return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
        } else {
            RenderModel model = this.state.resolveModel(actor, 131072, false, false, -1234126143);
            return null == model ? false : model.intersects(x, y, this.getTransform(), false, 0);
        }
    }

    @Override
    public int getCapacity() {
        // getCapacity, getCost, getWidth and getHeight all report the model height, on both
        // axes.
        return this.state.getModelHeight((byte) -55);
    }

    @Override
    public int readIntAt(int dummy) {
        try {
            // availableCount returns this same scaled offset; the dummy argument is ignored.
            return this.state.offset * 524716225;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.i(" + ')');
        }
    }

    @Override
    public HitResult lookupInfo(Actor2 actor, byte dummy) {
        try {
            // Returns the stored hit result without resolving anything, so it reflects the
            // position and model from the most recent findEntry variant that resolved a model;
            // findInfo is identical.
            return this.overlay;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.fv(" + ')');
        }
    }

    /** A loc widens no hit slot, as its twin SceneModel answers. */
    @Override
    int getBaseIndex(int check) {
        return 0;
    }

    @Override
    public int getCost(byte dummy) {
        try {
            return this.state.getModelHeight((byte) -115);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.bw(" + ')');
        }
    }

    @Override
    void enterAt(Actor2 actor) {
        // This does nothing when no model resolves. setAt, exitAt, initAt,
        // updateAt and clearAt share this body, so change them together.
        RenderModel model = this.state.resolveModel(actor, 262144, true, true, 318024015);
        if (null != model) {
            Vector3 position = this.getPlacement().position;
            // The float position is truncated to int and shifted right by 9, which divides by 512
            // rounding down: x = 1600.0 gives 3, and x = -100.0 gives -1 because the shift is
            // arithmetic.
            int tileX = (int) position.x >> 9;
            int tileZ = (int) position.z >> 9;
            // tileX and tileZ are each passed twice, and the boolean is false here, whereas the
            // findEntry variants pass true.
            this.state.drawModel(actor, model, this.getTransform(), tileX, tileX, tileZ, tileZ, false, 629117209);
        }
    }

    /**
     * checkBounds, canMove, hasFlags, isFinished, isBlocked and canBuild always return
     * false, and isReady always returns true.
     */
    @Override
    boolean checkBounds(int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.bb(" + ')');
        }
    }

    public void applyCommand(ValueDescriptor descriptor, int dummy) {
        try {
            // sendCommand and registerListener make the same setListener call, differing only in
            // the trailing argument; the dummy parameter here is unused.
            this.state.setListener(descriptor, 1833547150);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.be(" + ')');
        }
    }

    @Override
    boolean fitsAt(Actor2 actor, int x, int y, int plane) {
        try {
            // Same test as trySpawn; the plane argument is not used, so the result depends only on
            // x, y and the current transform.
            LocDefinition definition = this.state.getObjectDef(97397914);
            if (null != definition.clipMap) {
                return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
            } else {
                RenderModel model = this.state.resolveModel(actor, 131072, false, false, -1255124205);
                return null == model ? false : model.intersects(x, y, this.getTransform(), false, 0);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.fm(" + ')');
        }
    }

    @Override
    public int tell() {
        // readShortAt, readByte, advanceCursor and decodeNext return this same scaled state.size.
        return this.state.size * -2115015325;
    }

    @Override
    void setAt(Actor2 actor, short dummy) {
        try {
            // Same draw as enterAt, but any failure surfaces through ErrorWrapper.
            RenderModel model = this.state.resolveModel(actor, 262144, true, true, 1768888184);
            if (null != model) {
                Vector3 position = this.getPlacement().position;
                int tileX = (int) position.x >> 9;
                int tileZ = (int) position.z >> 9;
                this.state.drawModel(actor, model, this.getTransform(), tileX, tileX, tileZ, tileZ, false, 629117209);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.fo(" + ')');
        }
    }

    @Override
    final void setLevel(int dummy) {
        try {
            // Always fails: the IllegalStateException is caught by the handler just below and
            // rethrown wrapped, so callers receive the wrapped form.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.fa(" + ')');
        }
    }

    @Override
    final boolean canMove(int dummy) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.fx(" + ')');
        }
    }

    @Override
    public int readShortAt(int dummy) {
        try {
            return this.state.size * -2115015325;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.s(" + ')');
        }
    }

    @Override
    public void readBlock(Actor2 actor, int dummy) {
        try {
            // writeAll makes the same refreshModel call, and copyFrom and writeBlock are the
            // matching pair that call releaseModelChecked.
            this.state.refreshModel(actor, -2121974587);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.u(" + ')');
        }
    }

    public SceneEntity(Context context, Actor2 actor, DefinitionLoader5 loader, LocDefinition definition, int shape, int rotation, int plane, int localX, int localZ, boolean hidden, int sequenceId, int frameOffset, int cycleOffset) {
        // The superclass receives plane, localX, localZ, shape and rotation in a different order
        // from this constructor's parameters, plus a scaled height taken from the definition.
        super(context, plane, localX, localZ, shape, rotation, definition.heightScale * -1632312793);
        try {
            // The tile receives this entity as an argument, so it can only be built after super
            // returns; sequenceId, frameOffset and cycleOffset are passed through untouched.
            this.state = new ObjectTile(actor, loader, definition, WidgetKind.ID_22.code * -1615935183, sequenceId, rotation, this, hidden, frameOffset, cycleOffset);
            // needsBuffer is true only when the definition's scaled interactType is nonzero and
            // the entity is not hidden, so a hidden entity always gets false.
            this.needsBuffer = definition.interactType * -942469517 != 0 && !hidden;
            // One slot is requested here, and the findEntry variants draw into slots[0].
            this.allocateSlots(1, (byte) 80);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.<init>(" + ')');
        }
    }

    @Override
    void exitAt(Actor2 actor) {
        RenderModel model = this.state.resolveModel(actor, 262144, true, true, -2099514947);
        if (null != model) {
            Vector3 position = this.getPlacement().position;
            int tileX = (int) position.x >> 9;
            int tileZ = (int) position.z >> 9;
            this.state.drawModel(actor, model, this.getTransform(), tileX, tileX, tileZ, tileZ, false, 629117209);
        }
    }

    @Override
    public boolean isReady(int dummy) {
        try {
            // Unlike the no-argument isReady, this overload ignores hasChanged and reports true.
            return true;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.c(" + ')');
        }
    }

    @Override
    public boolean hasPendingFlag(byte dummy) {
        try {
            // isEmpty2, isValid and isActive make the same isAllowed query, so all four agree for
            // a given state.
            return this.state.isAllowed(170233693);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.f(" + ')');
        }
    }

    @Override
    boolean hasFlags() {
        return false;
    }

    @Override
    public boolean isEmpty2() {
        return this.state.isAllowed(1546846948);
    }

    /**
     * readHeader, countRemaining, readLong and peekAt all return this same scaled objectId.
     */
    @Override
    public int readHeader() {
        return 440797745 * this.state.objectId;
    }

    @Override
    public int countRemaining() {
        return 440797745 * this.state.objectId;
    }

    /**
     * clearBuffer, reset, rewind, flushOutput and skipBytes have empty bodies and change no state.
     */
    @Override
    public void clearBuffer() {
    }

    @Override
    public int availableCount() {
        return this.state.offset * 524716225;
    }

    @Override
    public int readLong() {
        return 440797745 * this.state.objectId;
    }

    @Override
    public void reset() {
    }

    @Override
    public void rewind() {
    }

    @Override
    public void flushOutput() {
    }

    @Override
    public boolean isValid() {
        return this.state.isAllowed(1283080857);
    }

    @Override
    public boolean isActive() {
        return this.state.isAllowed(1519810062);
    }

    @Override
    public int getNegatedCost(int dummy) {
        try {
            // getFrameCount makes the same getInvertedHeight call with the same argument, so both
            // return equal values.
            return this.state.getInvertedHeight(-1927247641);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.bp(" + ')');
        }
    }

    @Override
    public boolean isClosed() {
        // isClosed and hasMore both report true whatever the state.
        return true;
    }

    @Override
    public boolean hasMore() {
        return true;
    }

    @Override
    public void writeAll(Actor2 actor) {
        this.state.refreshModel(actor, -1939731493);
    }

    @Override
    public void copyFrom(Actor2 actor) {
        this.state.releaseModelChecked(actor, (byte) -18);
    }

    @Override
    boolean isFinished() {
        return false;
    }

    @Override
    public int getWidth() {
        return this.state.getModelHeight((byte) -116);
    }

    @Override
    public int getHeight() {
        return this.state.getModelHeight((byte) -85);
    }

    @Override
    boolean isOpen() {
        return this.hasChanged;
    }

    @Override
    boolean isEmpty() {
        return this.hasChanged;
    }

    @Override
    public int peekAt(int dummy) {
        try {
            return 440797745 * this.state.objectId;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.p(" + ')');
        }
    }

    @Override
    public void skipBytes(int dummy) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.q(" + ')');
        }
    }

    @Override
    boolean isReady() {
        return this.hasChanged;
    }

    @Override
    public HitResult findInfo(Actor2 actor) {
        return this.overlay;
    }

    @Override
    PooledNode findEntry(Actor2 actor, int dummy) {
        try {
            // Returns null and leaves hasChanged, overlay and the slots untouched when no model
            // resolves. The model is requested with a different flag value from the one used by
            // the point tests and by the enterAt group.
            RenderModel model = this.state.resolveModel(actor, 2048, false, true, -2098582486);
            if (null == model) {
                return null;
            } else {
                Transform3 transform = this.getTransform();
                Placement3 placement = this.getPlacement();
                // The node is taken from the pool before any drawing and is what the caller
                // receives on success.
                PooledNode node = ResourceArchive.acquirePooled(this.needsBuffer, -2028684729);
                int tileX = (int) placement.position.x >> 9;
                int tileZ = (int) placement.position.z >> 9;
                // Unlike the enterAt group, this draw passes true.
                this.state.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
                LocDefinition definition = this.state.getObjectDef(97397914);
                // With a clip map, the model is rendered with no target slot and the clip-map
                // bounds are drawn into slots[0] instead; without one, the model renders straight
                // into slots[0]. Both paths rely on the slot allocated in the constructor.
                if (null != definition.clipMap) {
                    model.render(transform, null, 0);
                    actor.drawBounds(transform, slots[0], definition.clipMap);
                } else {
                    model.render(transform, slots[0], 0);
                }

                // this.state.overlay belongs to the tile and is a different object from
                // this.overlay, the hit result kept by this entity.
                if (null != this.state.overlay) {
                    actor.renderScene(this.state.overlay.getStatsView());
                }

                // Recomputed after every successful draw: a static model with no tile overlay sets
                // it false. Within this class only the findEntry variants assign it, so isOpen and
                // its siblings stay false until a later draw finds animation or an overlay.
                this.hasChanged = model.isAnimated() || null != this.state.overlay;
                // The first successful call creates the hit result, and later calls update that
                // same object with the new position and model, so this.overlay is never replaced
                // once set. Coordinates are truncated to int: a model at (1600.7, 0, 512.2) yields
                // a hit result at (1600, 0, 512).
                if (null == this.overlay) {
                    this.overlay = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 49);
                } else {
                    SoundDefinition.drawDefinitionSprite(this.overlay, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
                }

                return node;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.fh(" + ')');
        }
    }

    @Override
    PooledNode findModel(Actor2 actor) {
        // This repeats findEntry and so does findLink, which tests the override branch in
        // the opposite order with the same effect. Keep the three in step.
        RenderModel model = this.state.resolveModel(actor, 2048, false, true, -1430258073);
        if (null == model) {
            return null;
        } else {
            Transform3 transform = this.getTransform();
            Placement3 placement = this.getPlacement();
            PooledNode node = ResourceArchive.acquirePooled(this.needsBuffer, -1774825686);
            int tileX = (int) placement.position.x >> 9;
            int tileZ = (int) placement.position.z >> 9;
            this.state.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
            LocDefinition definition = this.state.getObjectDef(97397914);
            if (null != definition.clipMap) {
                model.render(transform, null, 0);
                actor.drawBounds(transform, slots[0], definition.clipMap);
            } else {
                model.render(transform, slots[0], 0);
            }

            if (null != this.state.overlay) {
                actor.renderScene(this.state.overlay.getStatsView());
            }

            this.hasChanged = model.isAnimated() || null != this.state.overlay;
            if (null == this.overlay) {
                this.overlay = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 109);
            } else {
                SoundDefinition.drawDefinitionSprite(this.overlay, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
            }

            return node;
        }
    }

    @Override
    PooledNode findLink(Actor2 actor) {
        RenderModel model = this.state.resolveModel(actor, 2048, false, true, 304423106);
        if (null == model) {
            return null;
        } else {
            Transform3 transform = this.getTransform();
            Placement3 placement = this.getPlacement();
            PooledNode node = ResourceArchive.acquirePooled(this.needsBuffer, -1957432453);
            int tileX = (int) placement.position.x >> 9;
            int tileZ = (int) placement.position.z >> 9;
            this.state.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
            LocDefinition definition = this.state.getObjectDef(97397914);
            if (null == definition.clipMap) {
                model.render(transform, slots[0], 0);
            } else {
                model.render(transform, null, 0);
                actor.drawBounds(transform, slots[0], definition.clipMap);
            }

            if (null != this.state.overlay) {
                actor.renderScene(this.state.overlay.getStatsView());
            }

            this.hasChanged = model.isAnimated() || null != this.state.overlay;
            if (null == this.overlay) {
                this.overlay = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 23);
            } else {
                SoundDefinition.drawDefinitionSprite(this.overlay, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
            }

            return node;
        }
    }

    @Override
    public void writeBlock(Actor2 actor, int dummy) {
        try {
            this.state.releaseModelChecked(actor, (byte) -115);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.n(" + ')');
        }
    }

    @Override
    void initAt(Actor2 actor) {
        RenderModel model = this.state.resolveModel(actor, 262144, true, true, -882558344);
        if (null != model) {
            Vector3 position = this.getPlacement().position;
            int tileX = (int) position.x >> 9;
            int tileZ = (int) position.z >> 9;
            this.state.drawModel(actor, model, this.getTransform(), tileX, tileX, tileZ, tileZ, false, 629117209);
        }
    }

    public void sendCommand(ValueDescriptor descriptor) {
        this.state.setListener(descriptor, 838853716);
    }

    @Override
    void updateAt(Actor2 actor) {
        RenderModel model = this.state.resolveModel(actor, 262144, true, true, 1887891421);
        if (null != model) {
            Vector3 position = this.getPlacement().position;
            int tileX = (int) position.x >> 9;
            int tileZ = (int) position.z >> 9;
            this.state.drawModel(actor, model, this.getTransform(), tileX, tileX, tileZ, tileZ, false, 629117209);
        }
    }

    @Override
    void clearAt(Actor2 actor) {
        RenderModel model = this.state.resolveModel(actor, 262144, true, true, -2097254882);
        if (null != model) {
            Vector3 position = this.getPlacement().position;
            int tileX = (int) position.x >> 9;
            int tileZ = (int) position.z >> 9;
            this.state.drawModel(actor, model, this.getTransform(), tileX, tileX, tileZ, tileZ, false, 629117209);
        }
    }

    @Override
    boolean tryDespawn(Actor2 actor, int x, int y) {
        LocDefinition definition = this.state.getObjectDef(97397914);
        if (null != definition.clipMap) {
            return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
        } else {
            RenderModel model = this.state.resolveModel(actor, 131072, false, false, -1912743791);
            return null == model ? false : model.intersects(x, y, this.getTransform(), false, 0);
        }
    }

    @Override
    boolean tryPlace(Actor2 actor, int x, int y) {
        LocDefinition definition = this.state.getObjectDef(97397914);
        if (null != definition.clipMap) {
            return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
        } else {
            RenderModel model = this.state.resolveModel(actor, 131072, false, false, 1742719052);
            return null == model ? false : model.intersects(x, y, this.getTransform(), false, 0);
        }
    }

    @Override
    boolean checkFlag(int dummy) {
        try {
            return this.hasChanged;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.ba(" + ')');
        }
    }

    @Override
    boolean isClearAt(Actor2 actor, int x, int y) {
        LocDefinition definition = this.state.getObjectDef(97397914);
        if (null != definition.clipMap) {
            return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
        } else {
            RenderModel model = this.state.resolveModel(actor, 131072, false, false, -1453646318);
            return null == model ? false : model.intersects(x, y, this.getTransform(), false, 0);
        }
    }

    @Override
    final boolean isBlocked() {
        return false;
    }

    @Override
    final boolean canBuild() {
        return false;
    }

    /**
     * Buffered drawing is unsupported here. resetState, clearCache and linkTo also
     * always throw, so callers must not reach these paths for this entity.
     */
    @Override
    final void applyLink(Actor2 actor, BaseWalker walker, int x, int y, int z, boolean flag) {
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

    @Override
    final void linkTo(Actor2 actor, BaseWalker walker, int x, int y, int z, boolean flag, int dummy) {
        try {
            // Like setLevel, linkTo wraps the exception, so its callers get an ErrorWrapper
            // result, while applyLink, resetState and clearCache throw the bare
            // IllegalStateException.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.fj(" + ')');
        }
    }

    public int getFrameCount() {
        return this.state.getInvertedHeight(-1927247641);
    }

    @Override
    public int readByte() {
        return this.state.size * -2115015325;
    }

    @Override
    public int advanceCursor() {
        return this.state.size * -2115015325;
    }

    public void registerListener(ValueDescriptor descriptor) {
        this.state.setListener(descriptor, 934378178);
    }

    @Override
    public int decodeNext() {
        return this.state.size * -2115015325;
    }

    public static void resetDefaults(int dummy) {
        try {
            // Writes a fixed default into each preference through writeValue, in this order, with
            // the same trailing argument on every call; the dummy parameter is unused.
            GameState.preferences.writeValue(GameState.preferences.boundsTracker, 2, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.joystickState, 2, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.audioPanel, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.hudPanel, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.keyboardMap, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.visualState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.effectState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.questState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.cursorState, 2, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.mapState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.soundBank, 2, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.npcState, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.antiAliasing, 0, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.ambientOcclusion, 0, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.animationState, 2, -1135749705);
            // This default comes from a scaled enum code rather than a literal.
            GameState.preferences.writeValue(GameState.preferences.zoneState, CacheSlotH.DEFAULT.code * 1426966577, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.depthOfField, 0, -1135749705);
            // The checks short-circuit, so a null renderer is never dereferenced and
            // disableFeature runs only when the renderer is initialized and the feature is on.
            if (null != Config.renderer && Config.renderer.isInitialized() && Config.renderer.isFeatureEnabled()) {
                Config.renderer.disableFeature();
            }

            GameState.preferences.writeValue(GameState.preferences.removeRoofs, 1, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.textureFiltering, 1, -1135749705);
            // This call sits between the textureFiltering and mirrorState writes, so the values
            // written above are already in place when it runs.
            CollisionOps.setDisplayMode(-1951170134);
            GameState.preferences.writeValue(GameState.preferences.mirrorState, 0, -1135749705);
            GameState.preferences.writeValue(GameState.preferences.worldState, 4, -1135749705);
            // The interface caches are cleared only after every value is written, so they are rebuilt
            // with the new defaults.
            ComponentFrame.clearCachesStatic();
            // After the caches are cleared, the current tile scene is marked dirty and a redraw is
            // requested through client.needsRedraw.
            client.worldView.getTileScene(-777325032).markDirtyChecked(268026583);
            client.needsRedraw = true;
        } catch (RuntimeException e) {
            // A failure part way through is rethrown wrapped, and the preferences written before
            // it stay written.
            throw ErrorWrapper.wrap(e, "aeg.u(" + ')');
        }
    }

    static final void popStackInt(ScriptState script, int dummy) {
        try {
            // Reads one int from the script's indices array at a position computed from
            // script.size after the first adjustment, then looks that value up in
            // ConnectionPool.definitions.
            int value = script.indices[(script.size -= -1045117277) * 1560878347];
            // The two adjustments subtract opposite amounts, so script.size ends where it started.
            // The looked-up result is written at the position derived from the restored size minus
            // one, overwriting a slot rather than growing the stack.
            script.indices[(script.size -= 1045117277) * 1560878347 - 1] = ConnectionPool.definitions.lookup(value);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "aeg.ug(" + ')');
        }
    }
}
