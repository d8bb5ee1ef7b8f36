/*
 * Represents a placed scene object whose definition is looked up by its stored id from
 * sceneSource, and whose render model and ground raster are built for the layers under its
 * position. The constructor loads a model pair, keeping the first part as the cached model and the
 * second as pendingModel. readBlock and writeAll add a raster to the world, while writeBlock and
 * copyFrom remove one; each either consumes the held raster or, for dynamic entities, loads a
 * fresh one. Point tests use the definition's clip map when it has one and otherwise the model's
 * own intersection test.
 */
package unnamed;

public class SceneEntity2 extends AbstractWalker implements ChannelState2 {

	DefinitionLoader5 sceneSource;
	RenderModel model;
	RasterBase pendingModel;
	final int entitySeed;
	final byte entityType;
	boolean hasOverlay;
	boolean hasPendingModel;
	final boolean mirrored;
	boolean animated;
	HitResult cachedRenderable;

	@Override
	public void clearBuffer() {
		// Resetting is skipped when no model was loaded; skipBytes, rewind, flushOutput and reset
		// do the same.
		if(this.model != null) {
			this.model.reset();
		}
	}

	/** A loc widens no hit slot, as every other loc kind (SceneModel, SceneObject2, SpriteEntity) answers. */
	@Override
	int getBaseIndex(int unused) {
		return 0;
	}

	@Override
	boolean checkBounds(int guard) {
		try {
			// An entity without a model counts as ready here; with one, it is ready once the model
			// is no longer pending. isBlocked and canBuild answer the same.
			return this.model != null?!this.model.isPending():true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.bb(" + ')');
		}
	}

	@Override
	void updateAt(Actor2 actor) {
	}

	@Override
	void linkTo(Actor2 actor, BaseWalker other, int offsetX, int offsetY, int offsetZ, boolean blend, int guard) {
		try {
			// Merging happens only between two SceneEntity2 instances that both hold a model; any
			// other walker kind is ignored without error.
			if(other instanceof SceneEntity2) {
				SceneEntity2 otherEntity = (SceneEntity2)other;
				if(this.model != null && otherEntity.model != null) {
					this.model.mergeWith(otherEntity.model, offsetX, offsetY, offsetZ, blend);
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.fj(" + ')');
		}
	}

	RenderModel getModel(Actor2 actor, int mask, int guard) {
		try {
			// The cached model is reused only when compareFlags returns 0 for the requested mask.
			// Otherwise a non-dynamic pair is loaded and its model returned without being stored,
			// so each mismatching call loads again.
			if(this.model != null && actor.compareFlags(this.model.getFlags(), mask) == 0) {
				return this.model;
			} else {
				ObjectPair pair = this.loadModel(actor, mask, false, -143092545);
				return null != pair?(RenderModel)pair.first:null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.be(" + ')');
		}
	}

	ObjectPair loadModel(Actor2 actor, int mask, boolean dynamic, int guard) {
		try {
			LocDefinition definition = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, -1465532760);
			SampledGrid layer;
			SampledGrid nextLayer;
			// Mirrored entities sample activeLayers at their own index plus layers[0]. Others use
			// layers at their index and the next one: flags 1 pairs layers[1] with layers[2],
			// while flags 3 or more gets a null second layer.
			if(this.mirrored) {
				layer = this.world.activeLayers[this.flags];
				nextLayer = this.world.layers[0];
			} else {
				layer = this.world.layers[this.flags];
				if(this.flags < 3) {
					nextLayer = this.world.layers[1 + this.flags];
				} else {
					nextLayer = null;
				}
			}

			Vector3 position = this.getPlacement().position;
			// Positions are truncated to int before the model is built, so fractional coordinates
			// are dropped.
			return definition.getModelPair(actor, mask, -1615935183 * WidgetKind.ID_22.code, this.entityType, layer, nextLayer, (int)position.x, (int)position.y, (int)position.z, dynamic, null, (byte)-55);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.bq(" + ')');
		}
	}

	@Override
	public HitResult lookupInfo(Actor2 actor, byte guard) {
		try {
			Vector3 position = this.getPlacement().position;
			// The hit result is built on the first call from the position and model at that time.
			// Later calls return the same object without checking either again; findInfo shares
			// this cache.
			if(this.cachedRenderable == null) {
				this.cachedRenderable = RenderModel.createHitResult((int)position.x, (int)position.y, (int)position.z, this.getModel(actor, 0, -1967568504), (byte)27);
			}

			return this.cachedRenderable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.fv(" + ')');
		}
	}

	@Override
	public int readIntAt(int guard) {
		try {
			// entityType was stored as a byte, so a type above 127 comes back negative, for
			// example 200 as -56; availableCount returns the same.
			return this.entityType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.i(" + ')');
		}
	}

	@Override
	void setAt(Actor2 actor, short guard) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.fo(" + ')');
		}
	}

	@Override
	boolean fitsAt(Actor2 actor, int x, int y, int guard) {
		try {
			// The definition is fetched again on every call. With a clip map, the actor tests the
			// point against it under the current transform. Without one, the model for mask 131072
			// is intersected, and a missing model counts as no hit. tryPlace, trySpawn, tryDespawn
			// and isClearAt run the same test.
			ClipMap clipMap = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, -609035007).clipMap;
			if(clipMap != null) {
				return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
			} else {
				RenderModel found = this.getModel(actor, 131072, -2137076092);
				return null != found?found.intersects(x, y, this.getTransform(), false, 0):false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.fm(" + ')');
		}
	}

	@Override
	public int decodeNext() {
		// This is the value loadModel passes to getModelPair as the kind argument; tell,
		// readShortAt, readByte and advanceCursor return it too.
		return WidgetKind.ID_22.code * -1615935183;
	}

	@Override
	boolean checkFlag(int guard) {
		try {
			return null != this.model?this.model.isLoaded():false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.ba(" + ')');
		}
	}

	@Override
	public int peekAt(int guard) {
		try {
			// Returns the exact key handed to loadDefinition, as do readHeader, countRemaining and
			// readLong.
			return this.entitySeed * 1424173023;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.p(" + ')');
		}
	}

	@Override
	void enterAt(Actor2 actor) {
	}

	@Override
	boolean canMove(int guard) {
		try {
			// Holds the constructor's animated argument until setLevel, resetState or clearCache
			// clears it.
			return this.animated;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.fx(" + ')');
		}
	}

	@Override
	public boolean isReady(int guard) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.c(" + ')');
		}
	}

	@Override
	public void skipBytes(int guard) {
		try {
			if(this.model != null) {
				this.model.reset();
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.q(" + ')');
		}
	}

	@Override
	public int tell() {
		return WidgetKind.ID_22.code * -1615935183;
	}

	@Override
	public boolean hasPendingFlag(byte guard) {
		try {
			// True when the constructor chose a dynamic model; isEmpty2, isActive and isValid
			// return the same field.
			return this.hasPendingModel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.f(" + ')');
		}
	}

	@Override
	public void readBlock(Actor2 actor, int guard) {
		try {
			ObjectPair pair = null;
			RasterBase raster;
			// A raster still held from construction is handed over once and then cleared. With
			// none held, a non-dynamic entity passes null and adds nothing, and only a dynamic
			// entity loads a fresh pair with mask 262144 and takes its second part.
			if(this.pendingModel != null || !this.hasPendingModel) {
				raster = this.pendingModel;
				this.pendingModel = null;
			} else {
				pair = this.loadModel(actor, 262144, true, -955869196);
				raster = null != pair?(RasterBase)pair.second:null;
			}

			Vector3 position = this.getPlacement().position;
			if(null != raster) {
				// Only the level in flags and the x and z coordinates place the raster; y is not
				// used.
				this.world.addModel(raster, this.flags, (int)position.x, (int)position.z, null, 1961069228);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.u(" + ')');
		}
	}

	@Override
	public void writeBlock(Actor2 actor, int guard) {
		try {
			ObjectPair pair = null;
			RasterBase raster;
			// Chooses the raster by the same rule as readBlock, so once the held raster has been
			// consumed, a non-dynamic entity removes nothing here.
			if(this.pendingModel != null || !this.hasPendingModel) {
				raster = this.pendingModel;
				this.pendingModel = null;
			} else {
				pair = this.loadModel(actor, 262144, true, -872098676);
				raster = pair != null?(RasterBase)pair.second:null;
			}

			Vector3 position = this.getPlacement().position;
			if(null != raster) {
				this.world.removeModel(raster, this.flags, (int)position.x, (int)position.z, null, -227024032);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.n(" + ')');
		}
	}

	@Override
	void clearAt(Actor2 actor) {
	}

	@Override
	public int readHeader() {
		return this.entitySeed * 1424173023;
	}

	@Override
	public int countRemaining() {
		return this.entitySeed * 1424173023;
	}

	@Override
	public int availableCount() {
		return this.entityType;
	}

	@Override
	public void rewind() {
		if(this.model != null) {
			this.model.reset();
		}

	}

	@Override
	public void flushOutput() {
		if(this.model != null) {
			this.model.reset();
		}

	}

	@Override
	boolean tryPlace(Actor2 actor, int x, int y) {
		ClipMap clipMap = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, -739340656).clipMap;
		if(clipMap != null) {
			return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
		} else {
			RenderModel found = this.getModel(actor, 131072, -2105971819);
			return null != found?found.intersects(x, y, this.getTransform(), false, 0):false;
		}
	}

	@Override
	public void reset() {
		if(this.model != null) {
			this.model.reset();
		}

	}

	@Override
	public boolean isEmpty2() {
		return this.hasPendingModel;
	}

	@Override
	public boolean isActive() {
		return this.hasPendingModel;
	}

	@Override
	void setLevel(int guard) {
		try {
			// Clears the animated field and, through the mask -65537, exactly bit 65536, the bit
			// the constructor adds to loadFlags for animated entities; all other model flags stay.
			// resetState and clearCache do the same.
			this.animated = false;
			if(null != this.model) {
				this.model.setFlags(this.model.getFlags() & -65537);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.fa(" + ')');
		}
	}

	@Override
	public boolean isValid() {
		return this.hasPendingModel;
	}

	@Override
	public boolean isClosed() {
		return true;
	}

	@Override
	public void writeAll(Actor2 actor) {
		ObjectPair pair = null;
		RasterBase raster;
		// Same as readBlock, but without wrapping runtime exceptions.
		if(this.pendingModel != null || !this.hasPendingModel) {
			raster = this.pendingModel;
			this.pendingModel = null;
		} else {
			pair = this.loadModel(actor, 262144, true, 185345031);
			raster = null != pair?(RasterBase)pair.second:null;
		}

		Vector3 position = this.getPlacement().position;
		if(null != raster) {
			this.world.addModel(raster, this.flags, (int)position.x, (int)position.z, null, 1853448308);
		}

	}

	@Override
	public int getWidth() {
		return this.model != null?this.model.getHeight():0;
	}

	@Override
	boolean isBlocked() {
		return this.model != null?!this.model.isPending():true;
	}

	@Override
	boolean canBuild() {
		return this.model != null?!this.model.isPending():true;
	}

	@Override
	PooledNode findEntry(Actor2 actor, int guard) {
		try {
			// Without a model there is nothing to draw, and null is returned.
			if(this.model == null) {
				return null;
			} else {
				Transform3 transform = this.getTransform();
				// A pooled node is taken on each call, chosen by hasOverlay.
				PooledNode node = ResourceArchive.acquirePooled(this.hasOverlay, -1539634029);
				ClipMap clipMap = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, -187312284).clipMap;
				// With a clip map, the model renders without a slot and the actor draws the clip
				// bounds into slots[0]. Otherwise the model renders straight into slots[0], the
				// one slot the constructor requests through allocateSlots. findLink and findModel
				// repeat this.
				if(null != clipMap) {
					this.model.render(transform, null, 0);
					actor.drawBounds(transform, this.slots[0], clipMap);
				} else {
					this.model.render(transform, this.slots[0], 0);
				}

				return node;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.fh(" + ')');
		}
	}

	@Override
	boolean isOpen() {
		// True only when a model exists and reports itself loaded; isReady, isEmpty and checkFlag
		// agree.
		return null != this.model?this.model.isLoaded():false;
	}

	@Override
	boolean isReady() {
		return null != this.model?this.model.isLoaded():false;
	}

	@Override
	public boolean hasMore() {
		return true;
	}

	/**
	 * The model height negated, 0 without a model: SceneEntity, the animated twin, answers the same
	 * from its holder's getInvertedHeight, minus the getModelHeight that its size getters report.
	 */
	@Override
	public int getNegatedCost(int check) {
		return -this.getHeight();
	}

	@Override
	public int getHeight() {
		// The model's height, or 0 without a model; getWidth, getCapacity and getCost report this
		// same height.
		return this.model != null?this.model.getHeight():0;
	}

	@Override
	public int getCapacity() {
		return this.model != null?this.model.getHeight():0;
	}

	@Override
	public HitResult findInfo(Actor2 actor) {
		Vector3 position = this.getPlacement().position;
		if(this.cachedRenderable == null) {
			this.cachedRenderable = RenderModel.createHitResult((int)position.x, (int)position.y, (int)position.z, this.getModel(actor, 0, -2142424510), (byte)109);
		}

		return this.cachedRenderable;
	}

	@Override
	PooledNode findLink(Actor2 actor) {
		if(this.model == null) {
			return null;
		} else {
			Transform3 transform = this.getTransform();
			PooledNode node = ResourceArchive.acquirePooled(this.hasOverlay, -1740373790);
			ClipMap clipMap = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, 1826430575).clipMap;
			if(null != clipMap) {
				this.model.render(transform, null, 0);
				actor.drawBounds(transform, this.slots[0], clipMap);
			} else {
				this.model.render(transform, this.slots[0], 0);
			}

			return node;
		}
	}

	@Override
	PooledNode findModel(Actor2 actor) {
		if(this.model == null) {
			return null;
		} else {
			Transform3 transform = this.getTransform();
			PooledNode node = ResourceArchive.acquirePooled(this.hasOverlay, -2085485777);
			ClipMap clipMap = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, -1175746717).clipMap;
			if(null != clipMap) {
				this.model.render(transform, null, 0);
				actor.drawBounds(transform, this.slots[0], clipMap);
			} else {
				this.model.render(transform, this.slots[0], 0);
			}

			return node;
		}
	}

	@Override
	void initAt(Actor2 actor) {
	}

	@Override
	public int getCost(byte guard) {
		try {
			return this.model != null?this.model.getHeight():0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.bw(" + ')');
		}
	}

	@Override
	boolean tryDespawn(Actor2 actor, int x, int y) {
		ClipMap clipMap = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, 35811817).clipMap;
		if(clipMap != null) {
			return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
		} else {
			RenderModel found = this.getModel(actor, 131072, -1939355698);
			return null != found?found.intersects(x, y, this.getTransform(), false, 0):false;
		}
	}

	@Override
	void exitAt(Actor2 actor) {
	}

	@Override
	public int readLong() {
		return this.entitySeed * 1424173023;
	}

	@Override
	boolean trySpawn(Actor2 actor, int x, int y) {
		ClipMap clipMap = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, 1944374616).clipMap;
		if(clipMap != null) {
			return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
		} else {
			RenderModel found = this.getModel(actor, 131072, -2067038219);
			return null != found?found.intersects(x, y, this.getTransform(), false, 0):false;
		}
	}

	@Override
	boolean isEmpty() {
		return null != this.model?this.model.isLoaded():false;
	}

	public SceneEntity2(Context context, Actor2 actor, DefinitionLoader5 sceneSource, LocDefinition definition, int plane, int level, int x, int y, int z, boolean mirrored, int type, boolean animated) {
		super(context, x, y, z, plane, level, definition.heightScale * -1632312793);
		try {
			this.sceneSource = sceneSource;
			// The id is kept only in this scaled form; every lookup multiplies entitySeed again
			// before calling loadDefinition.
			this.entitySeed = 1208285819 * definition.id;
			this.mirrored = mirrored;
			this.entityType = (byte)type;
			// Overlay use needs a nonzero interact type and is off for mirrored entities.
			this.hasOverlay = 0 != -942469517 * definition.interactType && !mirrored;
			this.animated = animated;
			// A dynamic model needs a busy actor, a definition that allows it, a non-mirrored
			// entity and a nonzero animatedLocs preference index.
			this.hasPendingModel = actor.isBusy() && definition.allowsDynamic && !this.mirrored && 0 != GameState.preferences.animatedLocs.getFlagIndex((byte) 0);
			// Flags start at 2048, then add 65536 when animated and 524288 for a special shadow,
			// so an animated, shadowed entity loads with 591872.
			int loadFlags = 2048;
			if(this.animated) {
				loadFlags |= 65536;
			}

			if(definition.hasSpecialShadow) {
				loadFlags |= 524288;
			}

			// The dynamic argument is hasPendingModel, so the pair's second part is the raster
			// taken by the first call of readBlock, writeBlock, writeAll or copyFrom.
			ObjectPair pair = this.loadModel(actor, loadFlags, this.hasPendingModel, 1389939383);
			if(pair != null) {
				this.model = (RenderModel)pair.first;
				this.pendingModel = (RasterBase)pair.second;
				// Animated or shadowed entities replace the loaded model with a copy built with
				// the same loadFlags.
				if(this.animated || definition.hasSpecialShadow) {
					// copy must run before setLighting so the tint is applied to the model this
					// entity keeps.
					this.model = this.model.copy((byte)0, loadFlags, false);
					if(definition.hasSpecialShadow) {
						// Lighting takes the viewer's bounds width, height, depth and segments,
						// each scaled before use.
						Bounds2 bounds = client.worldView.getViewer((byte)1);
						this.model.setLighting(bounds.width * -1965308905, bounds.height * -1138553137, bounds.depth * -454649527, bounds.segments * 916204993);
					}
				}
			}

			this.allocateSlots(1, (byte)118);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.<init>(" + ')');
		}
	}

	@Override
	boolean isClearAt(Actor2 actor, int x, int y) {
		ClipMap clipMap = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, 761613794).clipMap;
		if(clipMap != null) {
			return actor.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
		} else {
			RenderModel found = this.getModel(actor, 131072, -2069775087);
			return null != found?found.intersects(x, y, this.getTransform(), false, 0):false;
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
	void applyLink(Actor2 actor, BaseWalker other, int offsetX, int offsetY, int offsetZ, boolean blend) {
		// Same merge rule as linkTo, without the exception wrapping.
		if(other instanceof SceneEntity2) {
			SceneEntity2 otherEntity = (SceneEntity2)other;
			if(this.model != null && otherEntity.model != null) {
				this.model.mergeWith(otherEntity.model, offsetX, offsetY, offsetZ, blend);
			}
		}

	}

	@Override
	void resetState() {
		this.animated = false;
		if(null != this.model) {
			this.model.setFlags(this.model.getFlags() & -65537);
		}

	}

	@Override
	void clearCache() {
		this.animated = false;
		if(null != this.model) {
			this.model.setFlags(this.model.getFlags() & -65537);
		}

	}

	@Override
	public void copyFrom(Actor2 actor) {
		ObjectPair pair = null;
		RasterBase raster;
		// Same raster choice as writeBlock, and like it removes that raster from the world.
		if(this.pendingModel != null || !this.hasPendingModel) {
			raster = this.pendingModel;
			this.pendingModel = null;
		} else {
			pair = this.loadModel(actor, 262144, true, 872385265);
			raster = pair != null?(RasterBase)pair.second:null;
		}

		Vector3 position = this.getPlacement().position;
		if(null != raster) {
			this.world.removeModel(raster, this.flags, (int)position.x, (int)position.z, null, -626763893);
		}

	}

	@Override
	public int readShortAt(int guard) {
		try {
			return WidgetKind.ID_22.code * -1615935183;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.s(" + ')');
		}
	}

	@Override
	public int readByte() {
		return WidgetKind.ID_22.code * -1615935183;
	}

	@Override
	public int advanceCursor() {
		return WidgetKind.ID_22.code * -1615935183;
	}

	RenderModel getModelCached(Actor2 actor, int mask) {
		// Same reuse rule as getModel, so a flag mismatch loads a model that is not stored;
		// getModelCached2 is identical.
		if(this.model != null && actor.compareFlags(this.model.getFlags(), mask) == 0) {
			return this.model;
		} else {
			ObjectPair pair = this.loadModel(actor, mask, false, -2114315216);
			return null != pair?(RenderModel)pair.first:null;
		}
	}

	RenderModel getModelCached2(Actor2 actor, int mask) {
		if(this.model != null && actor.compareFlags(this.model.getFlags(), mask) == 0) {
			return this.model;
		} else {
			ObjectPair pair = this.loadModel(actor, mask, false, -1225631221);
			return null != pair?(RenderModel)pair.first:null;
		}
	}

	ObjectPair loadModelRaw(Actor2 actor, int mask, boolean dynamic) {
		// Same layer choice as loadModel, differing only in the trailing byte argument and the
		// lack of exception wrapping.
		LocDefinition definition = this.sceneSource.loadDefinition(1424173023 * this.entitySeed, -1180771589);
		SampledGrid layer;
		SampledGrid nextLayer;
		if(this.mirrored) {
			layer = this.world.activeLayers[this.flags];
			nextLayer = this.world.layers[0];
		} else {
			layer = this.world.layers[this.flags];
			if(this.flags < 3) {
				nextLayer = this.world.layers[1 + this.flags];
			} else {
				nextLayer = null;
			}
		}

		Vector3 position = this.getPlacement().position;
		return definition.getModelPair(actor, mask, -1615935183 * WidgetKind.ID_22.code, this.entityType, layer, nextLayer, (int)position.x, (int)position.y, (int)position.z, dynamic, null, (byte)-30);
	}

	static final void dispatchEvent(ScriptState state, byte guard) {
		try {
			// Takes the secondary queue when the state is dirty and the primary queue otherwise,
			// then hands that frame's current entry, with the state, to handleDigitOp.
			ScriptFrame event = state.dirty?state.secondaryQueue:state.primaryQueue;
			ArchiveCache2.handleDigitOp(event.current, state, 783775444);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afb.jr(" + ')');
		}
	}
}
