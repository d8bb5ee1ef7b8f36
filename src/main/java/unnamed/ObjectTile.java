/*
 * Keeps one scene object's animation and model state. It loads its LocDefinition through
 * defLoader, follows definition transforms, and drives an EventRelay sequence in activeRoute that
 * a pending pathRoute can replace. The resolveModel methods restart the sequence when the resolved
 * definition changes, advance it by elapsed client cycles, and remove any placed model handle from
 * the world-view context. They then build an animated model, or reuse or rebuild a cached static
 * model, and may add its handle back. startPath chooses and starts the sequence, and drawModel
 * attaches a Listener3 for model sounds and chains. Static helpers write script-stack results and
 * fill the map-icon tables.
 */
package unnamed;

public class ObjectTile
{
    /**
     * Handle that addModel placed in the world-view context. The release methods remove it and set
     * it to null, and it stays null while nothing is placed.
     */
    RasterBase modelHandle;
    int size;
    BaseWalker world;
    int objectId;
    byte plane;
    /**
     * Static model that is reused while its flags cover the request and the definition is
     * unchanged. Starting a sequence, changing the listener, or building an animated model clears
     * it.
     */
    RenderModel cachedModel;
    boolean multiTile = false;
    DefinitionLoader5 defLoader;
    /**
     * Id of the definition used on the last resolve, compared against locDef.id through the paired
     * multipliers. It is reset to this initial constant when the definition resolves to null.
     */
    int lastDefKey = -1879000209;
    /**
     * Pending sequence that setRoute creates when steps > 0. It replaces activeRoute once it is
     * active and hasWait reports false.
     */
    BaseOverlay pathRoute;
    int lastTick;
    int offset;
    /**
     * Height of the last model built, and 0 after a build that returned nothing.
     */
    int modelHeight = 0;
    BaseOverlay activeRoute;
    boolean walkable;
    boolean moving = false;
    /**
     * Set true once a model handle is added to the context. While it is true, placeModel requests
     * are masked off, so the placed model stays until a sequence restart, a definition change, or
     * an advance at scenery detail 2 clears it.
     */
    boolean dirty = false;
    /**
     * Four flags passed to addModel and removeModel. They are allocated lazily for animated
     * placement and set to null for static placement or release.
     */
    boolean[] modelFlags;
    Listener3 overlay;
    ValueDescriptor listener;
    public static int lastRevision;

    /**
     * Advances the pending pathRoute first, and hands over to it as soon as it has no wait left.
     * Otherwise it advances activeRoute. When activeRoute is finished, or was never active,
     * startPath(-1) restarts the definition's default sequence.
     */
    void tickRoute(BaseWalker walker)
    {
        if (null != pathRoute && pathRoute.isActive((byte)0))
        {
            // The elapsed time is client.cycle minus the decoded lastTick, so each call advances
            // by the cycles since the previous call.
            pathRoute.advanceWithFlag(client.cycle - lastTick * 1609493199, 1759829426);

            if (!pathRoute.hasWait(-1586806820))
            {
                activeRoute = pathRoute;
                moving = true;
                // Returns early after promoting pathRoute, so activeRoute is not advanced in the
                // same call and the handover time becomes the new base.
                lastTick = client.cycle * -1420305361;
                return;
            }
        }

        if (activeRoute.isActive((byte)0))
        {
            if (activeRoute.advanceWithFlag(client.cycle - lastTick * 1609493199, 1759829426))
            {
                // At scenery detail 2 a frame advance clears dirty, which lets the next resolve
                // re-place the model with the new frame.
                if (GameState.preferences.sceneryDetail.getScaled((byte) 0) == 2)
                {
                    dirty = false;
                }

                if (activeRoute.isFinished(-2004781167))
                {
                    // Stops the finished sequence, then startPath(-1) picks the default animation
                    // from the definition again.
                    activeRoute.startSequenceSimple(-1, (byte)-15);
                    moving = false;
                    startPath(false, -1, 0, 0, 793647368);
                }
            }
        }
        else
        {
            startPath(false, -1, 0, 0, 47862668);
        }

        // Records the current cycle so the next call measures elapsed time from now.
        lastTick = -1420305361 * client.cycle;
    }

    int getRelativeHeight()
    {
        // Returns the stored model height with its sign flipped.
        return -getModelHeight((byte)-118);
    }

    int getModelHeight(byte guard)
    {
        try {
            return this.modelHeight * 903853245;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.s(" + ')');
        }
    }

    /**
     * Removes the placed handle at the world position on this plane and clears both handle and
     * flags. A second call does nothing because the handle is then null.
     */
    void releaseModel(Actor2 actor)
    {
        if (null != modelHandle)
        {
            Vector3 pos = world.getPlacement().position;
            client.worldView.getFrameTemplate((short)261).removeModel(modelHandle, this.plane, (int)pos.x, (int)pos.z, modelFlags, -498606282);
            modelFlags = null;
            modelHandle = null;
        }
    }

    int getInvertedHeight(int guard)
    {
        try {
            return -getModelHeight((byte)-116);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.q(" + ')');
        }
    }

    LocDefinition getObjectDef(int i)
    {
        try
        {
            // Loads by the decoded objectId and does not apply transforms, unlike resolveModel.
            return defLoader.loadDefinition(440797745 * objectId, 645090986);
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "pt.f(" + ')');
        }
    }

    /**
     * Main per-frame model path. It resolves the transformed definition, restarts the sequence on
     * a definition change, and advances the sequence. It then decides whether the model may be
     * placed in the context, builds or reuses the model, and records the definition id used.
     */
    final RenderModel resolveModel(Actor2 actor, int flags, boolean requireModel, boolean placeModel, int slot)
    {
        try
        {
            LocDefinition locDef = defLoader.loadDefinition(440797745 * objectId, 123381905);

            // Definitions with transforms resolve to a variant. When scriptPhase reads as 1,
            // nullSink is passed as the second source instead of ConnectionPool.definitions.
            if (null != locDef.transforms)
            {
                locDef = locDef.getTransformed(ConnectionPool.definitions, 1 == client.scriptPhase * 544876457 ?
                        ResourceLoader2.nullSink : ConnectionPool.definitions, (byte)-99);
            }

            // A transform can resolve to no definition. The placed model is then removed and
            // lastDefKey reset, so the next real definition counts as a change.
            if (null == locDef)
            {
                releaseModelChecked(actor, (byte)-100);
                lastDefKey = -1879000209;
                return null;
            }

            // When no pathRoute is in control and the definition differs from the last one, this
            // restarts the default sequence in forced mode and drops the cache and dirty state.
            if (!moving && locDef.id * -175116763 != lastDefKey * -711656335)
            {
                startPath(true, -1, 0, 0, -29709425);
                dirty = false;
                cachedModel = null;
            }

            advanceRouteChecked(this.world, -1908420363);

            if (placeModel)
            {
                // Placement is allowed only when the object is walkable, not already placed (dirty
                // false), and scenery detail is non-zero.
                placeModel &= walkable & !dirty & GameState.preferences.sceneryDetail.getScaled((byte) 0) != 0;
            }

            // A caller that needs a placed model gets null when placement is not allowed. Only the
            // definition id is recorded, and no model is built.
            if (requireModel && !placeModel)
            {
                lastDefKey = -1818052875 * locDef.id;
                return null;
            }

            Vector3 pos = this.world.getPlacement().position;
            Context context = client.worldView.getFrameTemplate((short)261);

            if (placeModel)
            {
                // Removes the previous handle before building, so a rebuild never leaves two
                // handles at this tile.
                context.removeModel(this.modelHandle, this.plane, (int)pos.x, (int)pos.z, modelFlags, -545550367);
                dirty = false;
            }

            SampledGrid currentGrid = context.layers[this.plane];
            SampledGrid neighbourGrid;

            // The neighbour grid is layer 0 for multi-tile objects, and otherwise the layer above.
            // Plane 3 gets no layer above.
            if (multiTile)
            {
                neighbourGrid = context.layers[0];
            }
            else
            {
                neighbourGrid = this.plane < 3 ? context.layers[this.plane + 1] : null;
            }

            RenderModel model = null;

            if (activeRoute.isActive((byte)0))
            {
                if (placeModel)
                {
                    // Adds 262144 to the requested flags whenever the model is to be placed. The
                    // refresh methods pass this same value.
                    flags |= 262144;
                }

                // Size 11 is passed as 10 with the offset raised by 4: decoded size 11 and offset
                // 1 give 10 and 5. The third height argument is the current grid sampled at the
                // position.
                model = locDef.getAnimatedModel(
                        actor, flags, -2115015325 * size != 11 ? size * -2115015325 : 10,
                        -2115015325 * size == 11 ? 524716225 * offset + 4 : offset * 524716225,
                        currentGrid, neighbourGrid, (int)pos.x, currentGrid.sampleChecked((int)pos.x, (int)pos.z, 1326222832),
                        (int)pos.z, activeRoute, listener, 1999820526);

                if (null != model)
                {
                    if (placeModel)
                    {
                        // Allocates the flag array once and keeps it across rebuilds.
                        if (modelFlags == null)
                        {
                            modelFlags = new boolean[4];
                        }

                        // createHandle receives the previous handle, and the returned handle is
                        // the one added to the context.
                        this.modelHandle = model.createHandle(this.modelHandle);
                        context.addModel(this.modelHandle, this.plane, (int)pos.x, (int)pos.z, modelFlags, 1411028200);
                        dirty = true;
                    }

                    // Stores the height scaled for the field's encoding, so getModelHeight returns
                    // model.getHeight().
                    modelHeight = model.getHeight() * 1102243477;
                    model.prepareRender();
                }
                else
                {
                    modelFlags = null;
                    this.modelHandle = null;
                    modelHeight = 0;
                }

                // Animated models change every frame, so they are never kept as the cached static
                // model.
                cachedModel = null;
            }
            else if (null != cachedModel && (cachedModel.getFlags() & flags) == flags && locDef.id * -175116763 == -711656335 * lastDefKey)
            {
                model = cachedModel;
            }
            else
            {
                if (null != cachedModel)
                {
                    // Merges the old flags into the request, so the rebuilt model still satisfies
                    // earlier requests.
                    flags |= cachedModel.getFlags();
                }

                ObjectPair pair = locDef.getModelPair(
                        actor, flags, 11 != -2115015325 * size ? -2115015325 * size : 10,
                        size * -2115015325 == 11 ? 524716225 * offset + 4 : 524716225 * offset, currentGrid,
                        neighbourGrid, (int)pos.x, currentGrid.sampleChecked((int)pos.x, (int)pos.z, 1969268235), (int)pos.z,
                        placeModel, listener, (byte)-60);

                if (pair != null)
                {
                    // The pair carries the model first and its placement handle second.
                    cachedModel = model = (RenderModel)pair.first;

                    if (placeModel)
                    {
                        this.modelHandle = (RasterBase)pair.second;
                        // Static placement passes null flags, unlike the animated branch.
                        modelFlags = null;
                        context.addModel(this.modelHandle, this.plane, (int)pos.x, (int)pos.z, null, 1631398916);
                        dirty = true;
                    }

                    modelHeight = model.getHeight() * 1102243477;
                    model.prepareRender();
                }
                else
                {
                    // With no model, every handle, cache and height is cleared so that later calls
                    // start fresh.
                    modelFlags = null;
                    this.modelHandle = null;
                    cachedModel = null;
                    modelHeight = 0;
                }
            }

            // Recorded on every successful path, so the next resolve can detect a definition
            // change.
            lastDefKey = locDef.id * -1818052875;
            return model;
        }
        catch (RuntimeException e)
        {
            throw ErrorWrapper.wrap(e, "pt.c(" + ')');
        }
    }

    public void setRoute(int routeId, int steps)
    {
        // Any pending route is dropped first, even when the new request starts immediately.
        pathRoute = null;

        if (steps > 0)
        {
            // A positive step count builds a new pending relay on the world walker, plays routeId
            // with variant 1, and leaves it for the advance methods to promote.
            pathRoute = new EventRelay(this.world, false);
            pathRoute.play(routeId, steps, 1, false, (byte)122);
        }
        else
        {
            // Otherwise the sequence starts at once on activeRoute, with moving set so resolve
            // does not restart it on a definition change.
            moving = true;
            startPath(false, routeId, 1, 0, -173975844);
        }
    }

    boolean isAllowed(int i)
    {
        try {
            return walkable;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.n(" + ')');
        }
    }

    void setListener(ValueDescriptor listener, int guard)
    {
        try {
            this.listener = listener;
            // Model builds take the listener, so the cached static model must be rebuilt.
            cachedModel = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.i(" + ')');
        }
    }

    /**
     * Same steps as tickRoute: promote pathRoute once it has no wait, otherwise advance or restart
     * activeRoute.
     */
    void advanceRoute(BaseWalker walker)
    {
        if (null != pathRoute && pathRoute.isActive((byte)0))
        {
            pathRoute.advanceWithFlag(client.cycle - lastTick * 1609493199, 1759829426);

            if (!pathRoute.hasWait(-1879406127))
            {
                activeRoute = pathRoute;
                moving = true;
                lastTick = client.cycle * -1420305361;
                return;
            }
        }

        if (activeRoute.isActive((byte)0))
        {
            if (activeRoute.advanceWithFlag(client.cycle - lastTick * 1609493199, 1759829426))
            {
                if (GameState.preferences.sceneryDetail.getScaled((byte) 0) == 2)
                {
                    dirty = false;
                }

                if (activeRoute.isFinished(-996957146))
                {
                    activeRoute.startSequenceSimple(-1, (byte)-55);
                    moving = false;
                    startPath(false, -1, 0, 0, -1550391251);
                }
            }
        }
        else
        {
            startPath(false, -1, 0, 0, 1103955282);
        }

        lastTick = -1420305361 * client.cycle;
    }

    /**
     * Same advance logic, with runtime exceptions rewrapped. Both resolveModel methods call this
     * one.
     */
    void advanceRouteChecked(BaseWalker walker, int guard)
    {
        try {
            if (null != pathRoute && pathRoute.isActive((byte)0))
            {
                pathRoute.advanceWithFlag(client.cycle - lastTick * 1609493199, 1759829426);

                if (!pathRoute.hasWait(903402960))
                {
                    activeRoute = pathRoute;
                    moving = true;
                    lastTick = client.cycle * -1420305361;
                    return;
                }
            }

            if (activeRoute.isActive((byte)0))
            {
                if (activeRoute.advanceWithFlag(client.cycle - lastTick * 1609493199, 1759829426))
                {
                    if (GameState.preferences.sceneryDetail.getScaled((byte) 0) == 2)
                    {
                        dirty = false;
                    }

                    if (activeRoute.isFinished(-2033490674))
                    {
                        activeRoute.startSequenceSimple(-1, (byte)-47);
                        moving = false;
                        startPath(false, -1, 0, 0, 421641778);
                    }
                }
            }
            else
            {
                startPath(false, -1, 0, 0, -175273905);
            }

            lastTick = -1420305361 * client.cycle;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.r(" + ')');
        }
    }

    /**
     * When requested is -1, the sequence comes from the transformed definition's animation, or
     * else from the untransformed definition. Either one is used only if it needs no animation
     * setting or animationDetail scores 1. A result of -1 stops the sequence; any other id plays
     * it.
     */
    void startPath(boolean force, int requested, int variant, int startOffset, int guard)
    {
        try {
            int sequenceId = requested;
            boolean clip = false;
            // An explicit sequence id skips the definition lookup and keeps the caller's variant
            // and offset.
            if (sequenceId == -1) {
                LocDefinition def = defLoader.loadDefinition(objectId * 440797745, 2028224442);
                LocDefinition origDef = def;
                if (null != def.transforms) {
                    def = def.getTransformed(ConnectionPool.definitions, client.scriptPhase * 544876457 == 1 ? ResourceLoader2.nullSink : ConnectionPool.definitions, (byte)-15);
                }

                if (null == def) {
                    return;
                }

                // Clears origDef when no transform changed the definition, so the fallback branch
                // only runs for a real transform.
                if (origDef == def) {
                    origDef = null;
                }

                if (def.hasAnimation(-2093350188)) {
                    if (!def.requiresAnimationSetting || GameState.preferences.animationDetail.getScore(-1035284360) == 1) {
                        // A forced restart keeps the running sequence when the definition already
                        // uses it, so progress is not reset.
                        if (force && activeRoute.isActive((byte)0) && def.usesSequence(activeRoute.getSequenceId((byte)65), 93547085)) {
                            return;
                        }

                        // Clipping applies only when the definition changed since the last
                        // resolve.
                        if (lastDefKey * -711656335 != -175116763 * def.id) {
                            clip = def.clipSequence;
                        }

                        sequenceId = def.getAnimationId(1934706254);
                        // A static-start definition plays with variant 0, and every other one with
                        // variant 1.
                        if (def.isStaticStart(-507650007)) {
                            variant = 0;
                        } else {
                            variant = 1;
                        }
                    }
                } else if (origDef != null && origDef.hasAnimation(-1903558901) && (!origDef.requiresAnimationSetting || GameState.preferences.animationDetail.getScore(-1355684610) == 1)) {
                    if (force && activeRoute.isActive((byte)0) && origDef.usesSequence(activeRoute.getSequenceId((byte)92), -464329367)) {
                        return;
                    }

                    if (-711656335 * lastDefKey != def.id * -175116763) {
                        clip = origDef.clipSequence;
                    }

                    sequenceId = origDef.getAnimationId(1840930880);
                    if (origDef.isStaticStart(-623965079)) {
                        variant = 0;
                    } else {
                        variant = 1;
                    }
                }
            }

            if (-1 == sequenceId) {
                activeRoute.startSequence(-1, false, -685169388);
            } else {
                // Playing a sequence resets the cycle base, and clears dirty and the cache, so the
                // next resolve rebuilds and re-places the model.
                activeRoute.play(sequenceId, startOffset, variant, clip, (byte)26);
                lastTick = -1420305361 * client.cycle;
                dirty = false;
                cachedModel = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.a(" + ')');
        }
    }

    void assignListener(ValueDescriptor listener)
    {
        this.listener = listener;
        cachedModel = null;
    }

    int getLastHeight()
    {
        // Reads the stored height back with the field's multiplier.
        return modelHeight * 903853245;
    }

    int getHeightSnapshot()
    {
        return modelHeight * 903853245;
    }

    void attachListener(ValueDescriptor listener)
    {
        this.listener = listener;
        cachedModel = null;
    }

    int getNegatedHeight()
    {
        return -getModelHeight((byte)-2);
    }

    void bindListener(ValueDescriptor listener)
    {
        this.listener = listener;
        cachedModel = null;
    }

    /**
     * Applies the object's transform and feeds model sounds and chains to a Listener3. A new
     * listener is acquired only when the model has sounds or chains, there is no listener or it is
     * paused, and the definition still resolves.
     */
    void drawModel(Actor2 actor, RenderModel model, Transform3 transform, int bucketX, int bucketY,
                   int bucketZ, int bucketW, boolean update, int guard)
    {
        try {
            SoundParams[] sounds = model.getSounds();
            ChainNode[] chains = model.getChains();

            if ((null == overlay || overlay.paused) && (sounds != null || null != chains))
            {
                LocDefinition locDef = defLoader.loadDefinition(objectId * 440797745, 454785997);

                if (locDef.transforms != null)
                {
                    locDef = locDef.getTransformed(ConnectionPool.definitions,
                            1 == client.scriptPhase * 544876457 ?
                                    ResourceLoader2.nullSink : ConnectionPool.definitions, (byte)-26);
                }

                if (locDef != null)
                {
                    overlay = Listener3.acquire(client.cycle, true);
                }
            }

            if (null != overlay)
            {
                // The transform is applied only when a listener exists. Without sounds or chains
                // and with no listener, the model is left untouched.
                model.applyTransform(transform);

                // update passes the sounds and chains to the listener; otherwise only its time
                // moves to the current cycle.
                if (update)
                {
                    overlay.updateAll(actor, client.cycle, sounds, chains, false);
                }
                else
                {
                    overlay.setCurrentTime(client.cycle);
                }

                // Stores the plane and bucket coordinates on the listener on every call.
                overlay.setBucket(plane, bucketX, bucketY, bucketZ, bucketW);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.u(" + ')');
        }
    }

    /**
     * Same as setRoute, with runtime exceptions rewrapped.
     */
    public void setRouteTarget(int routeId, int steps, byte flag)
    {
        try {
            pathRoute = null;

            if (steps > 0)
            {
                pathRoute = new EventRelay(this.world, false);
                pathRoute.play(routeId, steps, 1, false, (byte)89);
            }
            else
            {
                moving = true;
                startPath(false, routeId, 1, 0, 97960575);
            }

        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.p(" + ')');
        }
    }

    LocDefinition getCurrentDef()
    {
        return defLoader.loadDefinition(440797745 * objectId, 88911074);
    }

    LocDefinition getCurrentDefRaw()
    {
        return defLoader.loadDefinition(440797745 * objectId, 710641298);
    }

    /**
     * Same steps as resolveModel without the exception wrapper. Any change here must be mirrored
     * there.
     */
    final RenderModel resolveModelDirect(Actor2 actor, int flags, boolean requireModel, boolean placeModel) {
        LocDefinition locDef = defLoader.loadDefinition(440797745 * objectId, -1051779567);

        if (null != locDef.transforms) {
            locDef = locDef.getTransformed(ConnectionPool.definitions, 1 == client.scriptPhase * 544876457 ?
                    ResourceLoader2.nullSink : ConnectionPool.definitions, (byte) -43);
        }

        if (null == locDef) {
            releaseModelChecked(actor, (byte) -87);
            lastDefKey = -1879000209;
            return null;
        }

        if (!moving && locDef.id * -175116763 != lastDefKey * -711656335) {
            startPath(true, -1, 0, 0, 877466728);
            dirty = false;
            cachedModel = null;
        }

        advanceRouteChecked(this.world, -1600358156);

        if (placeModel) {
            placeModel &= walkable & !dirty & GameState.preferences.sceneryDetail.getScaled((byte) 0) != 0;
        }

        if (requireModel && !placeModel) {
            lastDefKey = -1818052875 * locDef.id;
            return null;
        }

        Vector3 pos = this.world.getPlacement().position;
        Context context = client.worldView.getFrameTemplate((short) 261);

        if (placeModel) {
            context.removeModel(this.modelHandle, this.plane, (int) pos.x, (int) pos.z, modelFlags, -1956367274);
            dirty = false;
        }

        SampledGrid currentGrid = context.layers[this.plane];
        SampledGrid neighbourGrid;

        if (multiTile) {
            neighbourGrid = context.layers[0];
        } else {
            neighbourGrid = this.plane < 3 ? context.layers[this.plane + 1] : null;
        }

        RenderModel model = null;

        if (activeRoute.isActive((byte) 0)) {
            if (placeModel) {
                flags |= 262144;
            }

            model = locDef.getAnimatedModel(
                    actor, flags, -2115015325 * size != 11 ? size * -2115015325 : 10,
                    -2115015325 * size == 11 ? 524716225 * offset + 4 : offset * 524716225,
                    currentGrid, neighbourGrid, (int) pos.x, currentGrid.sampleChecked((int) pos.x, (int) pos.z, 1559606679),
                    (int) pos.z, activeRoute, listener, 1187116816);

            if (null != model) {
                if (placeModel) {
                    if (modelFlags == null) {
                        modelFlags = new boolean[4];
                    }

                    this.modelHandle = model.createHandle(this.modelHandle);
                    context.addModel(this.modelHandle, this.plane, (int) pos.x, (int) pos.z, modelFlags, 2052041092);
                    dirty = true;
                }

                modelHeight = model.getHeight() * 1102243477;
                model.prepareRender();
            } else {
                modelFlags = null;
                this.modelHandle = null;
                modelHeight = 0;
            }

            cachedModel = null;
        } else if (null != cachedModel && (cachedModel.getFlags() & flags) == flags && locDef.id * -175116763 == -711656335 * lastDefKey) {
            model = cachedModel;
        } else {
            if (null != cachedModel) {
                flags |= cachedModel.getFlags();
            }

            ObjectPair pair = locDef.getModelPair(
                    actor, flags, 11 != -2115015325 * size ? -2115015325 * size : 10,
                    size * -2115015325 == 11 ? 524716225 * offset + 4 : 524716225 * offset, currentGrid,
                    neighbourGrid, (int) pos.x, currentGrid.sampleChecked((int) pos.x, (int) pos.z, 1301658504), (int) pos.z,
                    placeModel, listener, (byte) -66);

            if (pair != null) {
                cachedModel = model = (RenderModel) pair.first;

                if (placeModel) {
                    this.modelHandle = (RasterBase) pair.second;
                    modelFlags = null;
                    context.addModel(this.modelHandle, this.plane, (int) pos.x, (int) pos.z, null, 1844945458);
                    dirty = true;
                }

                modelHeight = model.getHeight() * 1102243477;
                model.prepareRender();
            } else {
                modelFlags = null;
                this.modelHandle = null;
                cachedModel = null;
                modelHeight = 0;
            }
        }

        lastDefKey = locDef.id * -1818052875;
        return model;
    }

    /**
     * Same as drawModel without the exception wrapper.
     */
    void drawModelDirect(Actor2 actor, RenderModel model, Transform3 transform, int bucketX, int bucketY, int bucketZ, int bucketW, boolean update)
    {
        SoundParams[] sounds = model.getSounds();
        ChainNode[] chains = model.getChains();

        if ((null == overlay || overlay.paused) && (sounds != null || null != chains)) {
            LocDefinition locDef = defLoader.loadDefinition(objectId * 440797745, 563569666);

            if (locDef.transforms != null) {
                locDef = locDef.getTransformed(ConnectionPool.definitions,
                        1 == client.scriptPhase * 544876457 ? ResourceLoader2.nullSink : ConnectionPool.definitions, (byte) -43);
            }

            if (locDef != null) {
                overlay = Listener3.acquire(client.cycle, true);
            }
        }

        if (null != overlay) {
            model.applyTransform(transform);

            if (update) {
                overlay.updateAll(actor, client.cycle, sounds, chains, false);
            } else {
                overlay.setCurrentTime(client.cycle);
            }

            overlay.setBucket(plane, bucketX, bucketY, bucketZ, bucketW);
        }
    }

    void refreshModel(Actor2 actor, int guard)
    {
        try {
            // Requests placement with the 262144 flag, and returns without building when placement
            // is not allowed.
            resolveModel(actor, 262144, true, true, -298122254);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.x(" + ')');
        }
    }

    void releaseModelChecked(Actor2 actor, byte guard)
    {
        try {
            if (null != modelHandle) {
                Vector3 pos = world.getPlacement().position;
                client.worldView.getFrameTemplate((short) 261).removeModel(modelHandle, this.plane, (int) pos.x, (int) pos.z, modelFlags, -1649517123);
                modelFlags = null;
                modelHandle = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.k(" + ')');
        }
    }

    void resolveModelQuick(Actor2 actor) {
        resolveModel(actor, 262144, true, true, 1224107807);
    }

    void releaseModelAlt(Actor2 actor) {
        if (null != modelHandle) {
            Vector3 pos = world.getPlacement().position;
            client.worldView.getFrameTemplate((short) 261).removeModel(modelHandle, this.plane, (int) pos.x, (int) pos.z, modelFlags, -1877306833);
            modelFlags = null;
            modelHandle = null;
        }
    }

    void refreshModelQuick(Actor2 actor) {
        resolveModel(actor, 262144, true, true, 1353383130);
    }

    boolean isWalkable() {
        return walkable;
    }

    /**
     * Stores the seeds through their multipliers and marks moving when a start sequence id is
     * given. A tile is walkable only if the actor supports placement, the definition is placeable,
     * and the tile is not multi-tile. activeRoute is created before startPath because startPath
     * uses it, and startValue is used as the start offset only when moving.
     */
    ObjectTile(Actor2 actor, DefinitionLoader5 loader, LocDefinition locDef, int sizeSeed,
               int offsetSeed, int planeSeed, BaseWalker walker, boolean multi, int startId, int startValue)
    {
        try {
            this.multiTile = false;
            this.lastDefKey = -1879000209;
            this.modelHeight = 0;
            this.moving = false;
            this.dirty = false;
            this.defLoader = loader;
            objectId = locDef.id * 1432777269;
            size = 206928971 * sizeSeed;
            offset = offsetSeed * -304478399;
            world = walker;
            moving = -1 != startId;
            plane = (byte)planeSeed;
            this.multiTile = multi;
            walkable = actor.supportsPlacement() && locDef.placeable && !multiTile;
            activeRoute = new EventRelay(this.world, false);
            startPath(false, startId, 1, this.moving ? startValue : 0, 1284673748);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.<init>(" + ')');
        }
    }

    void releaseModelSafe(Actor2 actor) {
        if (null != modelHandle) {
            Vector3 pos = world.getPlacement().position;
            client.worldView.getFrameTemplate((short) 261).removeModel(modelHandle, this.plane, (int) pos.x, (int) pos.z, modelFlags, -965241276);
            modelFlags = null;
            modelHandle = null;
        }
    }

    /**
     * Same as startPath without the exception wrapper.
     */
    void startPathDirect(boolean force, int requested, int variant, int startOffset) {
        int sequenceId = requested;
        boolean clip = false;
        if (sequenceId == -1) {
            LocDefinition def = defLoader.loadDefinition(objectId * 440797745, -271857222);
            LocDefinition origDef = def;
            if (null != def.transforms) {
                def = def.getTransformed(ConnectionPool.definitions, client.scriptPhase * 544876457 == 1 ? ResourceLoader2.nullSink : ConnectionPool.definitions, (byte) 16);
            }

            if (null == def) {
                return;
            }

            if (origDef == def) {
                origDef = null;
            }

            if (def.hasAnimation(-1937960018)) {
                if (!def.requiresAnimationSetting || GameState.preferences.animationDetail.getScore(-1174285315) == 1) {
                    if (force && activeRoute.isActive((byte) 0) && def.usesSequence(activeRoute.getSequenceId((byte) 33), -1880469818)) {
                        return;
                    }

                    if (lastDefKey * -711656335 != -175116763 * def.id) {
                        clip = def.clipSequence;
                    }

                    sequenceId = def.getAnimationId(732408705);
                    if (def.isStaticStart(-2128852078)) {
                        variant = 0;
                    } else {
                        variant = 1;
                    }
                }
            } else if (origDef != null && origDef.hasAnimation(-2043042720) && (!origDef.requiresAnimationSetting || GameState.preferences.animationDetail.getScore(-1832817140) == 1)) {
                if (force && activeRoute.isActive((byte) 0) && origDef.usesSequence(activeRoute.getSequenceId((byte) 15), 666753632)) {
                    return;
                }

                if (-711656335 * lastDefKey != def.id * -175116763) {
                    clip = origDef.clipSequence;
                }

                sequenceId = origDef.getAnimationId(1867813574);
                if (origDef.isStaticStart(-1198199586)) {
                    variant = 0;
                } else {
                    variant = 1;
                }
            }
        }

        if (-1 == sequenceId) {
            activeRoute.startSequence(-1, false, -1570848961);
        } else {
            activeRoute.play(sequenceId, startOffset, variant, clip, (byte) 59);
            lastTick = -1420305361 * client.cycle;
            dirty = false;
            cachedModel = null;
        }
    }

    static void clearStatic(int guard) {
        try {
            // Disposes the renderer once, then clears both the renderer and its view, so a later
            // call does nothing.
            if (null != Rasterizer.renderer) {
                Rasterizer.renderer.dispose(798945896);
                Rasterizer.renderer = null;
                Rasterizer.renderView = null;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.i(" + ')');
        }
    }

    static final void pushDefinitionValue(ScriptState state, int guard) {
        try {
            // Reads the id from the int stack, and writes the looked-up entry's height after a
            // second counter adjustment.
            int id = state.indices[(state.size -= -1045117277) * 1560878347];
            ItemDef itemDef = PooledNode2.hoverState.getSpriteSheet(id, -1798280703);
            state.indices[(state.size -= 1045117277) * 1560878347 - 1] = itemDef.height * -245724179;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.arc(" + ')');
        }
    }

    static final void pushClientString(ScriptState state, int guard) {
        try {
            int id = state.indices[(state.size -= -1045117277) * 1560878347];

            // Returns a friend name only when the list state reads 2 and the id is below the
            // friend count. Otherwise it writes an empty string, so the string stack always gains
            // one entry.
            if (305130441 * client.listState == 2 && id < -1794345753 * client.friendCount) {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = client.friends[id].name;
            } else {
                state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.xx(" + ')');
        }
    }

    static boolean canPlaceObject(ChannelState2 channel, DefinitionLoader5 loader, int x, int y, int guard) {
        try {
            // Without a channel there is no object to read, so nothing is recorded.
            if (channel == null) {
                return false;
            } else {
                LocDefinition definition = loader.loadDefinition(channel.peekAt(-99837347), 1325014503);
                // Members-only objects are rejected on a non-members world.
                if (definition.membersOnly && !client.membersWorld) {
                    return false;
                } else {
                    int iconId = -1430586519 * definition.mapFunctionId;
                    if (null != definition.transforms) {
                        // Each transform that is not -1 is loaded, and any non-negative icon in a
                        // transform overrides the base one, so the last valid transform wins.
                        for(int index = 0; index < definition.transforms.length; ++index) {
                            if (definition.transforms[index] != -1) {
                                LocDefinition groupDef = loader.loadDefinition(definition.transforms[index], -262622683);
                                if (groupDef.mapFunctionId * -1430586519 >= 0) {
                                    iconId = groupDef.mapFunctionId * -1430586519;
                                }
                            }
                        }
                    }

                    // A non-negative icon stores the object id and the x and y at the current
                    // count, then updates the count and returns true.
                    if (iconId >= 0) {
                        CacheBridge.mapIconObjectIds[CacheBridge.mapIconCount * 1864195051] = -175116763 * definition.id;
                        CacheBridge.mapIconXs[1864195051 * CacheBridge.mapIconCount] = x;
                        CacheBridge.mapIconYs[1864195051 * CacheBridge.mapIconCount] = y;
                        CacheBridge.mapIconCount -= 1806306109;
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "pt.x(" + ')');
        }
    }

}
