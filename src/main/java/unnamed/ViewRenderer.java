package unnamed;

/**
 * Places one scene object on the map, held in pane, and answers hit tests and render requests for
 * it. Hit tests use the definition's clipMap when it has one and otherwise the model resolved from
 * pane. A render request resolves a model, draws it on its tile, renders it into slots[0], then
 * stores a HitResult and updates dirty. The tile-level passes only redraw the model. Many
 * ChannelState2 accessors read pane's size, objectId, offset or isAllowed. Placement-related
 * operations throw IllegalStateException, and the constructor must build pane and allocate the
 * slot before any render.
 */
public class ViewRenderer extends WallEntity implements ChannelState2 {

	/**
	 * Each table holds four one-bit masks indexed by rotation & 3; pickMask chooses the table.
	 */
	static final int[] lowFlags;
	static final int[] highFlags;

	static {
		lowFlags = new int[]{1, 2, 4, 8};
		highFlags = new int[]{16, 32, 64, 128};
	}

	/**
	 * Created by the first successful render request and updated in place by later ones. Until
	 * then it is null, and lookupInfo and findInfo return that null.
	 */
	HitResult renderState;
	/**
	 * Set in the constructor when the definition's interactType is nonzero and the object is not
	 * suppressed. Each render request passes it to acquirePooled.
	 */
	boolean hasSecondary;
	public ObjectTile pane;
	/**
	 * True from construction. Each successful render request sets it to whether the model reports
	 * animation or the pane has an overlay. checkFlag, isReady, isOpen and isEmpty report it.
	 */
	boolean dirty;

	/**
	 * Width, height and capacity all report the pane's model height.
	 */
	@Override
	public int getWidth() {
		return this.pane.getModelHeight((byte) -20);
	}

	@Override
	public int getHeight() {
		return this.pane.getModelHeight((byte) -17);
	}

	@Override
	boolean trySpawn(Actor2 actor, int x, int y) {
		// Hit test. A clipMap is checked through the actor's visibility test; otherwise the
		// resolved model is intersected with this entity's transform, and a missing model counts
		// as no hit.
		LocDefinition definition = this.pane.getObjectDef(97397914);
		if (null != definition.clipMap) {
			return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
		} else {
			RenderModel model = this.pane.resolveModel(actor, 131072, false, false, -1427751675);
			return model == null ? false : model.intersects(x, y, this.getTransform(), false, 0);
		}
	}

	@Override
	boolean checkFlag(int dummy) {
		try {
			return this.dirty;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.ba(" + ')');
		}
	}

	@Override
	public HitResult lookupInfo(Actor2 actor, byte dummy) {
		try {
			return this.renderState;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.fv(" + ')');
		}
	}

	@Override
	public int getCost(byte dummy) {
		try {
			return this.pane.getModelHeight((byte) -62);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.bw(" + ')');
		}
	}

	@Override
	public int getNegatedCost(int dummy) {
		try {
			return this.pane.getInvertedHeight(-1927247641);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.bp(" + ')');
		}
	}

	@Override
	PooledNode findEntry(Actor2 actor, int dummy) {
		try {
			// A null model ends the request before a pooled node is acquired, so nothing is drawn
			// and renderState keeps its old value.
			RenderModel model = this.pane.resolveModel(actor, 2048, false, true, 1275454349);
			if (model == null) {
				return null;
			} else {
				Transform3 transform = this.getTransform();
				Placement3 placement = this.getPlacement();
				// Acquired before drawing and returned unchanged at the end, whichever clipMap and
				// overlay branches run.
				PooledNode storeNode = ResourceArchive.acquirePooled(this.hasSecondary, -1277113196);
				// World coordinates become tile coordinates through a right shift of 9: x = 1536
				// gives tile 3, while 1535 gives tile 2.
				int tileX = (int) placement.position.x >> 9;
				int tileZ = (int) placement.position.z >> 9;
				// The tile x and z are each passed twice. The true flag here differs from the
				// tile-level passes, which pass false.
				this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
				LocDefinition definition = this.pane.getObjectDef(97397914);
				// With a clipMap the model renders without a slot and the clip bounds are drawn
				// into slots[0]. Otherwise the model renders straight into slots[0], which the
				// constructor's allocateSlots(1) provides.
				if (null != definition.clipMap) {
					model.render(transform, null, 0);
					actor.drawBounds(transform, slots[0], definition.clipMap);
				} else {
					model.render(transform, slots[0], 0);
				}
				if (null != this.pane.overlay) {
					// An overlay's stats view is rendered into the actor's scene after the model.
					actor.renderScene(this.pane.overlay.getStatsView());
				}
				this.dirty = model.isAnimated() || this.pane.overlay != null;
				// The first render creates the HitResult from the position and model; later
				// renders refresh the existing one instead of allocating a new one.
				if (null == this.renderState) {
					this.renderState = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 50);
				} else {
					SoundDefinition.drawDefinitionSprite(this.renderState, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
				}
				return storeNode;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.fh(" + ')');
		}
	}

	@Override
	public int getCapacity() {
		return this.pane.getModelHeight((byte) -13);
	}

	@Override
	public int tell() {
		// This and several accessors below return pane.size, pane.objectId or pane.offset through
		// fixed multipliers. Keep each field's multiplier when adding another accessor.
		return -2115015325 * this.pane.size;
	}

	@Override
	public HitResult findInfo(Actor2 actor) {
		return this.renderState;
	}

	public int getRowIndexAlt2() {
		return this.pane.getInvertedHeight(-1927247641);
	}

	@Override
	public boolean isClosed() {
		return true;
	}

	@Override
	final boolean isBlocked() {
		return false;
	}

	@Override
	final boolean canBuild() {
		return false;
	}

	@Override
	final boolean canMove(int dummy) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.fx(" + ')');
		}
	}

	@Override
	final void setLevel(int dummy) {
		try {
			// Every call throws, and the wrapper adds its tag. The level, state, cache and link
			// operations of this type all reject use this way.
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.fa(" + ')');
		}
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
	boolean checkBounds(int dummy) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.bb(" + ')');
		}
	}

	@Override
	public void rewind() {
	}

	@Override
	public int advanceCursor() {
		return -2115015325 * this.pane.size;
	}

	@Override
	public int peekAt(int dummy) {
		try {
			return this.pane.objectId * 440797745;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.p(" + ')');
		}
	}

	@Override
	public void copyFrom(Actor2 actor) {
		// copyFrom and writeBlock release the pane's model for the actor; writeAll and readBlock
		// refresh it instead.
		this.pane.releaseModelChecked(actor, (byte) -7);
	}

	@Override
	public void writeAll(Actor2 actor) {
		this.pane.refreshModel(actor, -1923466814);
	}

	@Override
	public int countRemaining() {
		return this.pane.objectId * 440797745;
	}

	@Override
	public void readBlock(Actor2 actor, int dummy) {
		try {
			this.pane.refreshModel(actor, -2100330411);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.u(" + ')');
		}
	}

	@Override
	public int decodeNext() {
		return -2115015325 * this.pane.size;
	}

	@Override
	public void flushOutput() {
	}

	@Override
	public int readLong() {
		return this.pane.objectId * 440797745;
	}

	@Override
	public int readHeader() {
		return this.pane.objectId * 440797745;
	}

	@Override
	public int readShortAt(int dummy) {
		try {
			return -2115015325 * this.pane.size;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.s(" + ')');
		}
	}

	@Override
	public boolean hasPendingFlag(byte dummy) {
		try {
			// isActive, isEmpty2 and isValid make the same pane.isAllowed check, each with a
			// different argument value.
			return this.pane.isAllowed(603627116);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.f(" + ')');
		}
	}

	@Override
	public boolean hasMore() {
		return true;
	}

	@Override
	public boolean isActive() {
		return this.pane.isAllowed(1643600279);
	}

	@Override
	public int readByte() {
		return -2115015325 * this.pane.size;
	}

	@Override
	public int availableCount() {
		return this.pane.offset * 524716225;
	}

	@Override
	public void reset() {
	}

	@Override
	public void skipBytes(int dummy) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.q(" + ')');
		}
	}

	@Override
	public boolean isEmpty2() {
		return this.pane.isAllowed(982320056);
	}

	@Override
	public void clearBuffer() {
	}

	@Override
	boolean isReady() {
		return this.dirty;
	}

	@Override
	public int readIntAt(int dummy) {
		try {
			return this.pane.offset * 524716225;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.i(" + ')');
		}
	}

	@Override
	public boolean isReady(int dummy) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.c(" + ')');
		}
	}

	@Override
	public boolean isValid() {
		return this.pane.isAllowed(747872285);
	}

	@Override
	boolean isOpen() {
		return this.dirty;
	}

	@Override
	public void writeBlock(Actor2 actor, int dummy) {
		try {
			this.pane.releaseModelChecked(actor, (byte) -33);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.n(" + ')');
		}
	}

	@Override
	boolean hasFlags() {
		return false;
	}

	@Override
	boolean isFinished() {
		return false;
	}

	@Override
	boolean isEmpty() {
		return this.dirty;
	}

	public void onRelease(ValueDescriptor listener) {
		// onRelease, onPress and handleClick all hand the listener to pane.setListener; only the
		// second argument differs.
		this.pane.setListener(listener, 1514330036);
	}

	public void onPress(ValueDescriptor listener) {
		this.pane.setListener(listener, 1308615710);
	}

	public void handleClick(ValueDescriptor listener, int dummy) {
		try {
			this.pane.setListener(listener, 1654469380);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.bq(" + ')');
		}
	}

	public ViewRenderer(Context context, Actor2 actor, DefinitionLoader5 loader, LocDefinition definition, int level, int plane, int x, int y, int z, boolean suppressed, int shape, int rotation, int option, int optionFlags) {
		// The base class gets a pattern chosen from shape and rotation before pane exists, so that
		// choice cannot depend on pane.
		super(context, x, y, z, level, plane, GraphicsHelper.selectPattern(shape, rotation, 1239589118));
		try {
			// Starting dirty makes checkFlag and the related flags report true until the first
			// render request.
			this.dirty = true;
			// pane receives this entity along with the definition, shape, rotation, plane and
			// option values.
			this.pane = new ObjectTile(actor, loader, definition, shape, rotation, plane, this, suppressed, option, optionFlags);
			this.hasSecondary = 0 != -942469517 * definition.interactType && !suppressed;
			// The render requests write to slots[0], so this must run before any of them.
			this.allocateSlots(1, (byte) 31);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.<init>(" + ')');
		}
	}

	@Override
	boolean fitsAt(Actor2 actor, int x, int y, int dummy) {
		try {
			// Same hit test as trySpawn, with runtime failures wrapped.
			LocDefinition definition = this.pane.getObjectDef(97397914);
			if (null != definition.clipMap) {
				return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
			} else {
				RenderModel model = this.pane.resolveModel(actor, 131072, false, false, 567434822);
				return model == null ? false : model.intersects(x, y, this.getTransform(), false, 0);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.fm(" + ')');
		}
	}

	@Override
	boolean tryDespawn(Actor2 actor, int x, int y) {
		LocDefinition definition = this.pane.getObjectDef(97397914);
		if (null != definition.clipMap) {
			return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
		} else {
			RenderModel model = this.pane.resolveModel(actor, 131072, false, false, 1389169404);
			return model == null ? false : model.intersects(x, y, this.getTransform(), false, 0);
		}
	}

	@Override
	boolean isClearAt(Actor2 actor, int x, int y) {
		LocDefinition definition = this.pane.getObjectDef(97397914);
		if (null != definition.clipMap) {
			return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
		} else {
			RenderModel model = this.pane.resolveModel(actor, 131072, false, false, 1830352432);
			return model == null ? false : model.intersects(x, y, this.getTransform(), false, 0);
		}
	}

	@Override
	boolean tryPlace(Actor2 actor, int x, int y) {
		LocDefinition definition = this.pane.getObjectDef(97397914);
		if (null != definition.clipMap) {
			return actor.isPointVisible(x, y, this.getTransform(), definition.clipMap, -1954862957);
		} else {
			RenderModel model = this.pane.resolveModel(actor, 131072, false, false, -1938379431);
			return model == null ? false : model.intersects(x, y, this.getTransform(), false, 0);
		}
	}

	@Override
	void initAt(Actor2 actor) {
		// Tile-level pass. It only redraws the resolved model on its tile with the false flag. It
		// acquires no pooled node, does no slot render and leaves dirty and renderState alone. A
		// null model does nothing.
		RenderModel model = this.pane.resolveModel(actor, 262144, true, true, 995913070);
		if (model != null) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	/**
	 * Same drawing as initAt.
	 */
	@Override
	void clearAt(Actor2 actor) {
		RenderModel model = this.pane.resolveModel(actor, 262144, true, true, -203047019);
		if (model != null) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	/**
	 * Same drawing as initAt.
	 */
	@Override
	void exitAt(Actor2 actor) {
		RenderModel model = this.pane.resolveModel(actor, 262144, true, true, -366027224);
		if (model != null) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	/**
	 * Same drawing as initAt.
	 */
	@Override
	void enterAt(Actor2 actor) {
		RenderModel model = this.pane.resolveModel(actor, 262144, true, true, 109334116);
		if (model != null) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	@Override
	void setAt(Actor2 actor, short dummy) {
		try {
			// Same pass as initAt, with runtime failures wrapped.
			RenderModel model = this.pane.resolveModel(actor, 262144, true, true, -3142028);
			if (model != null) {
				Transform3 transform = this.getTransform();
				Placement3 placement = this.getPlacement();
				int tileX = (int) placement.position.x >> 9;
				int tileZ = (int) placement.position.z >> 9;
				this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.fo(" + ')');
		}
	}

	@Override
	void updateAt(Actor2 actor) {
		RenderModel model = this.pane.resolveModel(actor, 262144, true, true, 622182624);
		if (model != null) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	@Override
	PooledNode findModel(Actor2 actor) {
		// Same render request as findEntry, including the single-slot render and the HitResult
		// create-or-refresh.
		RenderModel model = this.pane.resolveModel(actor, 2048, false, true, -547309998);
		if (model == null) {
			return null;
		} else {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			PooledNode storeNode = ResourceArchive.acquirePooled(this.hasSecondary, -1160132744);
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
			LocDefinition definition = this.pane.getObjectDef(97397914);
			if (null != definition.clipMap) {
				model.render(transform, null, 0);
				actor.drawBounds(transform, slots[0], definition.clipMap);
			} else {
				model.render(transform, slots[0], 0);
			}
			if (null != this.pane.overlay) {
				actor.renderScene(this.pane.overlay.getStatsView());
			}
			// Recomputed on every render, so a model that stops animating clears it when there is
			// no overlay.
			this.dirty = model.isAnimated() || this.pane.overlay != null;
			if (null == this.renderState) {
				this.renderState = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 60);
			} else {
				SoundDefinition.drawDefinitionSprite(this.renderState, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
			}
			return storeNode;
		}
	}

	@Override
	PooledNode findLink(Actor2 actor) {
		// Same render request as findEntry.
		RenderModel model = this.pane.resolveModel(actor, 2048, false, true, -960974244);
		if (model == null) {
			return null;
		} else {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			PooledNode storeNode = ResourceArchive.acquirePooled(this.hasSecondary, -1226986885);
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.pane.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
			LocDefinition definition = this.pane.getObjectDef(97397914);
			if (null != definition.clipMap) {
				model.render(transform, null, 0);
				actor.drawBounds(transform, slots[0], definition.clipMap);
			} else {
				model.render(transform, slots[0], 0);
			}
			if (null != this.pane.overlay) {
				actor.renderScene(this.pane.overlay.getStatsView());
			}
			this.dirty = model.isAnimated() || this.pane.overlay != null;
			if (null == this.renderState) {
				this.renderState = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 60);
			} else {
				SoundDefinition.drawDefinitionSprite(this.renderState, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
			}
			return storeNode;
		}
	}

	@Override
	final void applyLink(Actor2 actor, BaseWalker walker, int x, int y, int z, boolean flag) {
		// Rejects the link just as linkTo does.
		throw new IllegalStateException();
	}

	@Override
	final void linkTo(Actor2 actor, BaseWalker walker, int x, int y, int z, boolean flag, int dummy) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.fj(" + ')');
		}
	}

	// Picks the flag for the given rotation; two widget kinds use the high flags.
	static int pickMask(int kind, int rotation) {
		// rotation & 3 keeps the index between 0 and 3 for any int, negatives included. For
		// example, rotation 5 gives index 1: flag 2 from lowFlags, or 32 from highFlags when kind
		// matches the ID_1 or ID_3 code.
		return kind != -1615935183 * WidgetKind.ID_1.code && -1615935183 * WidgetKind.ID_3.code != kind ? lowFlags[rotation & 3] : highFlags[rotation & 3];
	}

	static void sendSound(int id, int count, byte dummy) {
		try {
			// Takes the node for kind 13 and this id, marks it active, then stores count on it
			// through a multiplier.
			SoundEffect effect = SoundEffect.obtainNode(13, id);
			effect.markActive(-1768425247);
			effect.count = count * -1460873347;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.aa(" + ')');
		}
	}

	static final void dispatchEvent(ScriptState state, int dummy) {
		try {
			// A dirty state reads from the secondary queue and a clean one from the primary. The
			// chosen frame's current entry and node list go to setChatSuffix together with the
			// state.
			ScriptFrame region = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ChannelType.setChatSuffix(region.current, region.nodeList, state, -680689226);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afu.ow(" + ')');
		}
	}
}
