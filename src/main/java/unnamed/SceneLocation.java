/*
 * Represents one placed scenery object: the constructor loads its definition from locTypes, builds
 * a render model and a raster through buildModelData, and keeps both along with its size and
 * flags. buildModelData picks two height grids from world, indexed by the inherited flags value,
 * and passes them with the truncated position to the definition's getModelPair. Point tests use
 * the definition's clip map when it has one, else a model resolved for flags 131072. The raster
 * methods add or remove a raster in world, consuming the deferred one first, and the find methods
 * render the stored model at the placement transform.
 */
package unnamed;

public class SceneLocation extends SceneObject4 implements ChannelState2
{

	/**
	 * Holds locType.id multiplied by -909390511; every read multiplies it by -410579307 before
	 * using it as a definition id or returning it.
	 */
	final int locId;

	/**
	 * Raster from the constructor's build. It is held until the first call to writeBlock,
	 * writeAll, copyFrom or readBlock takes it and sets it to null, so only one of those calls
	 * ever receives it.
	 */
	RasterBase deferredModel;

	DefinitionLoader5 locTypes;

	/**
	 * Null when the constructor's buildModelData returned null; every getter that reads it then
	 * falls back to a fixed answer instead of failing.
	 */
	RenderModel model;

	/**
	 * Narrowed to a byte, so sizes outside -128..127 wrap: for example, 200 is stored and later
	 * returned as -56.
	 */
	final byte sizeY;

	final byte sizeX;
	/**
	 * Selects the activeLayers grid in buildModelData and forces both isStatic and interactive to
	 * false.
	 */
	final boolean mirrored;
	/**
	 * True only when the actor is busy, the type allows dynamic use, the object is not mirrored
	 * and the animatedLocs preference flag index is non-zero. It decides whether the raster
	 * methods rebuild a raster once the deferred one is gone.
	 */
	boolean interactive;
	/**
	 * Passed to ResourceArchive.acquirePooled by each find method to choose the pooled node.
	 */
	boolean isStatic;
	/**
	 * HitResult built on the first lookupInfo or findInfo call and shared by both; nothing in this
	 * class clears it, so it keeps the position and model of that first call.
	 */
	HitResult renderable;

	/**
	 * The super call receives level and plane in that order, and all the layer choices later read
	 * the inherited flags value, not these parameters.
	 */
	public SceneLocation(Context context, Actor2 actor, DefinitionLoader5 locTypes, LocDefinition locType, int level, int plane, int x, int y, int z, boolean mirrored, int tileX, int tileZ, int sizeX, int sizeY) {
		super(context, x, y, z, level, plane, tileX, tileZ);
		try {
			this.locTypes = locTypes;
			this.locId = -909390511 * locType.id;
			this.mirrored = mirrored;
			this.sizeY = (byte)sizeY;
			this.sizeX = (byte)sizeX;
			// An interactType that decodes to 0, or any mirrored object, leaves isStatic false.
			this.isStatic = 0 != -942469517 * locType.interactType && !mirrored;
			this.interactive = actor.isBusy() && locType.allowsDynamic && !this.mirrored && 0 != GameState.preferences.animatedLocs.getFlagIndex((byte) 0);
			// 524288 is added to the base flags only for types the map's tint applies to.
			int flags = 2048;
			if(locType.hasSpecialShadow) {
				flags |= 524288;
			}

			// The first build requests a raster only for interactive objects; the model from this
			// call becomes the stored model that resolveModel reuses.
			ObjectPair result = this.buildModelData(actor, flags, this.interactive, (byte)46);
			if(result != null) {
				this.model = (RenderModel)result.first;
				this.deferredModel = (RasterBase)result.second;
				if(locType.hasSpecialShadow) {
					// The tint is set on the copy, so the model taken from the load result is
					// left unchanged.
					this.model = this.model.copy((byte)0, flags, false);
					if(locType.hasSpecialShadow) {
						// Lighting comes from the world viewer's bounds, and each of its four
						// fields is multiplied by its own constant before the call.
						Bounds2 bounds = client.worldView.getViewer((byte)1);
						this.model.setLighting(bounds.width * -1965308905, bounds.height * -1138553137, -454649527 * bounds.depth, 916204993 * bounds.segments);
					}
				}
			}

			// Reserves the single slot that each find method passes as slots[0] when it renders.
			this.allocateSlots(1, (byte)58);
		} catch (RuntimeException ex) {
			// Any RuntimeException is rethrown wrapped together with a short tag for this member,
			// the same pattern every wrapped method here uses.
			throw ErrorWrapper.wrap(ex, "afe.<init>(" + ')');
		}
	}

	/**
	 * The byte argument only varies between callers. Example: flags 1, not mirrored, gives
	 * layers[1] and layers[2]; flags 3 gives layers[3] and null; mirrored with flags 2 gives
	 * activeLayers[2] and layers[0].
	 */
	ObjectPair buildModelData(Actor2 actor, int flags, boolean withRaster, byte unused) {
		try {
			LocDefinition type = this.locTypes.loadDefinition(-410579307 * this.locId, 84630229);
			SampledGrid frame;
			SampledGrid nextFrame;
			if(this.mirrored) {
				frame = world.activeLayers[this.flags];
				nextFrame = world.layers[0];
			} else {
				frame = world.layers[this.flags];
				// Only levels below 3 get the next layer up; at 3 or above nextFrame stays null.
				if(this.flags < 3) {
					nextFrame = world.layers[this.flags + 1];
				} else {
					nextFrame = null;
				}
			}

			// Placement coordinates are floats, and the casts truncate them toward zero for
			// getModelPair.
			Vector3 position = this.getPlacement().position;
			return type.getModelPair(actor, flags, this.sizeX, this.sizeY, frame, nextFrame, (int)position.x, (int)position.y, (int)position.z, withRaster, null, (byte)-48);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.bq(" + ')');
		}
	}

	/**
	 * Makes the same grid choice and getModelPair call as buildModelData, but without the
	 * exception wrapping.
	 */
	ObjectPair createModelData(Actor2 actor, int flags, boolean withRaster) {
		LocDefinition type = this.locTypes.loadDefinition(-410579307 * this.locId, -777304567);
		SampledGrid frame;
		SampledGrid nextFrame;
		if(this.mirrored) {
			frame = world.activeLayers[this.flags];
			nextFrame = world.layers[0];
		} else {
			frame = world.layers[this.flags];
			if(this.flags < 3) {
				nextFrame = world.layers[this.flags + 1];
			} else {
				nextFrame = null;
			}
		}

		Vector3 position = this.getPlacement().position;
		return type.getModelPair(actor, flags, this.sizeX, this.sizeY, frame, nextFrame, (int)position.x, (int)position.y, (int)position.z, withRaster, null, (byte)-19);
	}

	/** A loc widens no hit slot, as SpriteEntity, the same decoration when it animates, answers. */
	@Override
	int getBaseIndex(int unused) {
		return 0;
	}

	/**
	 * Returns the clip map test when the definition has one. Otherwise it intersects the point
	 * with a model resolved for flags 131072, and gives false when no model resolves.
	 */
	@Override
	boolean fitsAt(Actor2 actor, int x, int y, int unused) {
		try {
			LocDefinition type = this.locTypes.loadDefinition(this.locId * -410579307, -1355495688);
			ClipMap colorMap = type.clipMap;
			if(null != colorMap) {
				return actor.isPointVisible(x, y, this.getTransform(), colorMap, -1954862957);
			} else {
				// resolveModel reuses the stored model only when actor.compareFlags reports 0 for
				// its flags against 131072; otherwise it builds a new one.
				RenderModel resolved = this.resolveModel(actor, 131072, 1266574349);
				return null != resolved?resolved.intersects(x, y, this.getTransform(), false, 0):false;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.fm(" + ')');
		}
	}

	/**
	 * A model built here is returned but not stored, so each call whose flags do not match the
	 * stored model's builds again. It also builds when no model is stored, and returns null if the
	 * build yields nothing.
	 */
	RenderModel resolveModel(Actor2 actor, int flags, int unused) {
		try {
			if(null != this.model && actor.compareFlags(this.model.getFlags(), flags) == 0) {
				return this.model;
			} else {
				ObjectPair result = this.buildModelData(actor, flags, false, (byte)115);
				return null != result?(RenderModel)result.first:null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.be(" + ')');
		}
	}

	@Override
	public HitResult lookupInfo(Actor2 actor, byte unused) {
		try {
			Vector3 position = this.getPlacement().position;
			if(this.renderable == null) {
				// Resolves with flags 0; a null result is still passed to createHitResult, and
				// whatever it returns is cached.
				this.renderable = RenderModel.createHitResult((int)position.x, (int)position.y, (int)position.z, this.resolveModel(actor, 0, 1962153355), (byte)112);
			}

			return this.renderable;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.fv(" + ')');
		}
	}

	/**
	 * Uses the same clip-map-or-model point test as fitsAt, without the exception wrapping.
	 */
	@Override
	boolean trySpawn(Actor2 actor, int x, int y) {
		LocDefinition type = this.locTypes.loadDefinition(this.locId * -410579307, -884409449);
		ClipMap colorMap = type.clipMap;
		if(null != colorMap) {
			return actor.isPointVisible(x, y, this.getTransform(), colorMap, -1954862957);
		} else {
			RenderModel resolved = this.resolveModel(actor, 131072, -1312076280);
			return null != resolved?resolved.intersects(x, y, this.getTransform(), false, 0):false;
		}
	}

	/**
	 * Returns sizeX sign-extended from its byte; readByte, tell, advanceCursor and decodeNext
	 * return the same value.
	 */
	@Override
	public int readShortAt(int unused) {
		try {
			return this.sizeX;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.s(" + ')');
		}
	}

	@Override
	public int readIntAt(int unused) {
		try {
			return this.sizeY;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.i(" + ')');
		}
	}

	/**
	 * Returns the decoded definition id, as readHeader, readLong and countRemaining also do.
	 */
	@Override
	public int peekAt(int unused) {
		try {
			return this.locId * -410579307;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.p(" + ')');
		}
	}

	@Override
	public int advanceCursor() {
		return this.sizeX;
	}

	@Override
	public int decodeNext() {
		return this.sizeX;
	}

	/**
	 * Reports the model height, like getHeight, getCapacity and getCost.
	 */
	@Override
	public int getWidth() {
		// With no model, the height is 0.
		return this.model != null?this.model.getHeight():0;
	}

	@Override
	public int readHeader() {
		return this.locId * -410579307;
	}

	@Override
	public boolean hasPendingFlag(byte unused) {
		try {
			return this.interactive;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.f(" + ')');
		}
	}

	/**
	 * Resets the stored model's animation when a model exists; reset, rewind, flushOutput and
	 * skipBytes do the same.
	 */
	@Override
	public void clearBuffer() {
		if(this.model != null) {
			this.model.resetAnimation();
		}

	}

	@Override
	public void reset() {
		if(this.model != null) {
			this.model.resetAnimation();
		}

	}

	@Override
	public void rewind() {
		if(this.model != null) {
			this.model.resetAnimation();
		}

	}

	/**
	 * Without a model this and the other isVertical checks answer false, while the lacksShadow
	 * checks below answer true.
	 */
	@Override
	boolean isReady() {
		return null != this.model?this.model.isVertical():false;
	}

	@Override
	boolean isBlocked() {
		return this.model != null?!this.model.lacksShadow():true;
	}

	@Override
	boolean isEmpty() {
		return null != this.model?this.model.isVertical():false;
	}

	@Override
	boolean canBuild() {
		return this.model != null?!this.model.lacksShadow():true;
	}

	@Override
	boolean checkFlag(int unused) {
		try {
			return null != this.model?this.model.isVertical():false;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.ba(" + ')');
		}
	}

	/**
	 * The model height negated, 0 without a model: SpriteEntity, the animated twin, answers the same
	 * from its holder's getInvertedHeight, minus the getModelHeight that its size getters report.
	 */
	@Override
	public int getNegatedCost(int check) {
		return -this.getHeight();
	}

	@Override
	public int getHeight() {
		return this.model != null?this.model.getHeight():0;
	}

	@Override
	public int getCapacity() {
		return this.model != null?this.model.getHeight():0;
	}

	@Override
	public int getCost(byte unused) {
		try {
			return this.model != null?this.model.getHeight():0;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.bw(" + ')');
		}
	}

	@Override
	boolean checkBounds(int unused) {
		try {
			return this.model != null?!this.model.lacksShadow():true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.bb(" + ')');
		}
	}

	/**
	 * The transform is the actor's own object, overwritten here and shifted by widthUnits and
	 * heightUnits. A caller must finish with it before the next render through the same actor.
	 */
	@Override
	PooledNode findModel(Actor2 actor) {
		if(null == this.model) {
			return null;
		} else {
			Transform3 transform = actor.getTransform();
			transform.copyFrom(this.getTransform());
			transform.translate(this.widthUnits, 0.0F, this.heightUnits);
			// The pooled node is taken before rendering and returned as it is; neither render call
			// receives it.
			PooledNode node = ResourceArchive.acquirePooled(this.isStatic, -1165730121);
			ClipMap colorMap = this.locTypes.loadDefinition(-410579307 * this.locId, -1471034747).clipMap;
			// With a clip map, the model renders with no slot and the actor draws the clip map
			// bounds into slots[0]; without one, the model renders straight into slots[0].
			if(null != colorMap) {
				this.model.render(transform, null, 0);
				actor.drawBounds(transform, this.slots[0], colorMap);
			} else {
				this.model.render(transform, this.slots[0], 0);
			}

			return node;
		}
	}

	/**
	 * Performs the same steps as findModel: it returns null without a model, otherwise renders and
	 * returns a pooled node.
	 */
	@Override
	PooledNode findLink(Actor2 actor) {
		if(null == this.model) {
			return null;
		} else {
			Transform3 transform = actor.getTransform();
			transform.copyFrom(this.getTransform());
			transform.translate(this.widthUnits, 0.0F, this.heightUnits);
			PooledNode node = ResourceArchive.acquirePooled(this.isStatic, -1073083856);
			ClipMap colorMap = this.locTypes.loadDefinition(-410579307 * this.locId, 2116843208).clipMap;
			if(null != colorMap) {
				this.model.render(transform, null, 0);
				actor.drawBounds(transform, this.slots[0], colorMap);
			} else {
				this.model.render(transform, this.slots[0], 0);
			}

			return node;
		}
	}

	@Override
	void initAt(Actor2 actor) {
	}

	/**
	 * Has the same reuse-or-build rule as resolveModel, without wrapping; resolveModelNear,
	 * resolveModelFar and resolveModelCached match it too.
	 */
	RenderModel resolveModelAlt(Actor2 actor, int flags) {
		if(null != this.model && actor.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			ObjectPair result = this.buildModelData(actor, flags, false, (byte)19);
			return null != result?(RenderModel)result.first:null;
		}
	}

	@Override
	void setAt(Actor2 actor, short unused) {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.fo(" + ')');
		}
	}

	@Override
	void clearAt(Actor2 actor) {
	}

	RenderModel resolveModelNear(Actor2 actor, int flags) {
		if(null != this.model && actor.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			ObjectPair result = this.buildModelData(actor, flags, false, (byte)113);
			return null != result?(RenderModel)result.first:null;
		}
	}

	/**
	 * Uses the same point test as fitsAt; tryPlace and isClearAt repeat it.
	 */
	@Override
	boolean tryDespawn(Actor2 actor, int x, int y) {
		ClipMap colorMap = this.locTypes.loadDefinition(-410579307 * this.locId, 78703175).clipMap;
		if(null != colorMap) {
			return actor.isPointVisible(x, y, this.getTransform(), colorMap, -1954862957);
		} else {
			RenderModel resolved = this.resolveModel(actor, 131072, -1375109244);
			return null != resolved?resolved.intersects(x, y, this.getTransform(), false, 0):false;
		}
	}

	@Override
	boolean tryPlace(Actor2 actor, int x, int y) {
		ClipMap colorMap = this.locTypes.loadDefinition(-410579307 * this.locId, 1063923058).clipMap;
		if(null != colorMap) {
			return actor.isPointVisible(x, y, this.getTransform(), colorMap, -1954862957);
		} else {
			RenderModel resolved = this.resolveModel(actor, 131072, -451600615);
			return null != resolved?resolved.intersects(x, y, this.getTransform(), false, 0):false;
		}
	}

	@Override
	void enterAt(Actor2 actor) {
	}

	RenderModel resolveModelFar(Actor2 actor, int flags) {
		if(null != this.model && actor.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			ObjectPair result = this.buildModelData(actor, flags, false, (byte)72);
			return null != result?(RenderModel)result.first:null;
		}
	}

	@Override
	boolean isClearAt(Actor2 actor, int x, int y) {
		ClipMap colorMap = this.locTypes.loadDefinition(-410579307 * this.locId, 71073849).clipMap;
		if(null != colorMap) {
			return actor.isPointVisible(x, y, this.getTransform(), colorMap, -1954862957);
		} else {
			RenderModel resolved = this.resolveModel(actor, 131072, -995447044);
			return null != resolved?resolved.intersects(x, y, this.getTransform(), false, 0):false;
		}
	}

	@Override
	public boolean isEmpty2() {
		return this.interactive;
	}

	/**
	 * Removes a raster from world at the truncated x and z. The first call after construction uses
	 * the deferred raster; later calls rebuild one with flags 262144 only when interactive, so a
	 * non-interactive object does nothing from then on.
	 */
	@Override
	public void writeBlock(Actor2 actor, int unused) {
		try {
			RasterBase raster = null;
			if(this.deferredModel != null) {
				raster = this.deferredModel;
				this.deferredModel = null;
			} else if(this.interactive) {
				ObjectPair result = this.buildModelData(actor, 262144, true, (byte)101);
				raster = result != null?(RasterBase)result.second:null;
			}

			Vector3 position = this.getPlacement().position;
			if(null != raster) {
				world.removeModel(raster, this.flags, (int)position.x, (int)position.z, null, -1899126161);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.n(" + ')');
		}
	}

	/**
	 * Adds rather than removes, using the same raster selection as writeBlock. If writeAll runs
	 * first on a non-interactive object, a later removal finds no raster to remove.
	 */
	@Override
	public void writeAll(Actor2 actor) {
		RasterBase raster = null;
		if(this.deferredModel != null) {
			raster = this.deferredModel;
			this.deferredModel = null;
		} else if(this.interactive) {
			ObjectPair result = this.buildModelData(actor, 262144, true, (byte)87);
			raster = result != null?(RasterBase)result.second:null;
		}

		Vector3 position = this.getPlacement().position;
		if(null != raster) {
			world.addModel(raster, this.flags, (int)position.x, (int)position.z, null, 1684989413);
		}

	}

	/**
	 * Removes the raster like writeBlock, without the exception wrapping.
	 */
	@Override
	public void copyFrom(Actor2 actor) {
		RasterBase raster = null;
		if(this.deferredModel != null) {
			raster = this.deferredModel;
			this.deferredModel = null;
		} else if(this.interactive) {
			ObjectPair result = this.buildModelData(actor, 262144, true, (byte)40);
			raster = result != null?(RasterBase)result.second:null;
		}

		Vector3 position = this.getPlacement().position;
		if(null != raster) {
			world.removeModel(raster, this.flags, (int)position.x, (int)position.z, null, -194216252);
		}

	}

	/**
	 * Adds the raster like writeAll, with the exception wrapping.
	 */
	@Override
	public void readBlock(Actor2 actor, int unused) {
		try {
			RasterBase raster = null;
			if(this.deferredModel != null) {
				raster = this.deferredModel;
				this.deferredModel = null;
			} else if(this.interactive) {
				ObjectPair result = this.buildModelData(actor, 262144, true, (byte)118);
				raster = result != null?(RasterBase)result.second:null;
			}

			Vector3 position = this.getPlacement().position;
			if(null != raster) {
				world.addModel(raster, this.flags, (int)position.x, (int)position.z, null, 1454883355);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.u(" + ')');
		}
	}

	@Override
	public boolean isActive() {
		return this.interactive;
	}

	@Override
	public void flushOutput() {
		if(this.model != null) {
			this.model.resetAnimation();
		}

	}

	@Override
	public boolean isClosed() {
		return true;
	}

	@Override
	public boolean isValid() {
		return this.interactive;
	}

	@Override
	public boolean hasMore() {
		return true;
	}

	/**
	 * Returns sizeY sign-extended, the same value as readIntAt.
	 */
	@Override
	public int availableCount() {
		return this.sizeY;
	}

	@Override
	boolean isOpen() {
		return null != this.model?this.model.isVertical():false;
	}

	@Override
	public int readLong() {
		return this.locId * -410579307;
	}

	/**
	 * Performs the same rendering as findModel, wrapped for exceptions.
	 */
	@Override
	PooledNode findEntry(Actor2 actor, int unused) {
		try {
			if(null == this.model) {
				return null;
			} else {
				Transform3 transform = actor.getTransform();
				transform.copyFrom(this.getTransform());
				transform.translate(this.widthUnits, 0.0F, this.heightUnits);
				PooledNode node = ResourceArchive.acquirePooled(this.isStatic, -1078094977);
				ClipMap colorMap = this.locTypes.loadDefinition(-410579307 * this.locId, 102120265).clipMap;
				if(null != colorMap) {
					this.model.render(transform, null, 0);
					actor.drawBounds(transform, this.slots[0], colorMap);
				} else {
					this.model.render(transform, this.slots[0], 0);
				}

				return node;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.fh(" + ')');
		}
	}

	@Override
	public void skipBytes(int unused) {
		try {
			if(this.model != null) {
				this.model.resetAnimation();
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.q(" + ')');
		}
	}

	@Override
	public boolean isReady(int unused) {
		try {
			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "afe.c(" + ')');
		}
	}

	@Override
	void updateAt(Actor2 actor) {
	}

	@Override
	public int readByte() {
		return this.sizeX;
	}

	/**
	 * Shares the renderable cache with lookupInfo, so whichever of the two runs first fixes the
	 * result for both.
	 */
	@Override
	public HitResult findInfo(Actor2 actor) {
		Vector3 position = this.getPlacement().position;
		if(this.renderable == null) {
			this.renderable = RenderModel.createHitResult((int)position.x, (int)position.y, (int)position.z, this.resolveModel(actor, 0, 300549631), (byte)89);
		}

		return this.renderable;
	}

	@Override
	void exitAt(Actor2 actor) {
	}

	@Override
	public int tell() {
		return this.sizeX;
	}

	RenderModel resolveModelCached(Actor2 actor, int flags) {
		if(null != this.model && actor.compareFlags(this.model.getFlags(), flags) == 0) {
			return this.model;
		} else {
			ObjectPair result = this.buildModelData(actor, flags, false, (byte)126);
			return null != result?(RenderModel)result.first:null;
		}
	}

	@Override
	public int countRemaining() {
		return this.locId * -410579307;
	}

}
