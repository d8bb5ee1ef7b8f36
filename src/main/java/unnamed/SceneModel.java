/*
 * Places a scene object described by a LocDefinition and answers model, height, size, offset, id
 * and listener requests through its ObjectTile. findModel, findLink and findEntry resolve a model,
 * draw and render it, then recompute active and the hit result. The setAt-style methods only
 * resolve and draw. The hit tests check a point against the definition's clip map or the resolved
 * model. Several scene operations throw IllegalStateException, and many methods rethrow any
 * RuntimeException through ErrorWrapper.wrap with a tag naming the method.
 */
package unnamed;

/**
 * Scene element whose drawing, hit tests and reported values all come from the ObjectTile in
 * state. active, cachedModel and the handle binding change only through findModel, findLink and
 * findEntry.
 */
public class SceneModel extends SceneElement implements ChannelState2 {

	/**
	 * Set true by the constructor, then recomputed by each draw path; checkFlag, isEmpty, isOpen
	 * and the no-argument isReady return it.
	 */
	boolean active;
	/**
	 * Decides which pooled node the draw paths request from ResourceArchive.acquirePooled.
	 */
	boolean shadowed;
	/**
	 * Stays null until the first findModel, findLink or findEntry that resolves a model.
	 * After that the same layer is repositioned in place rather than recreated.
	 */
	HitResult cachedModel;
	/**
	 * Created once in the constructor; the model, height, size, offset and objectId getters all
	 * read it.
	 */
	public ObjectTile state;

	/**
	 * Fixed at construction; isClosed, hasMore and isReady(int) return it.
	 */
	final boolean locked;

	@Override
	public boolean isValid() {
		// isValid, hasPendingFlag, isActive and isEmpty2 all ask state.isAllowed, each with its
		// own int argument.
		return this.state.isAllowed(-162683828);
	}

	/**
	 * Returns 0 for any id that does not match WidgetKind.ID_9. A matching id gives 1 when
	 * type is even and 2 when it is odd: type 4 gives 1, type 7 gives 2.
	 */
	static byte resolveFlag(int id, int type) {
		if (id != WidgetKind.ID_9.code * -1615935183) {
			return (byte) 0;
		} else {
			return (type & 1) == 0 ? (byte) 1 : (byte) 2;
		}
	}

	@Override
	public int getCapacity() {
		// getCapacity, getCost, getWidth and getHeight all return state.getModelHeight; only the
		// byte argument differs.
		return this.state.getModelHeight((byte) -98);
	}

	@Override
	boolean checkFlag(int m) {
		// The catch turns any RuntimeException into the one returned by ErrorWrapper.wrap with a
		// tag naming this method; the other wrapped methods here follow the same pattern.
		try {
			return this.active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.ba(" + ')');
		}
	}

	@Override
	public int getCost(byte m) {
		try {
			return this.state.getModelHeight((byte) -102);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.bw(" + ')');
		}
	}

	/**
	 * x0, y0, x1, y1, level, modelIndex, planeMask, tileX and tileY go straight to SceneElement;
	 * y0 also goes to the ObjectTile.
	 */
	public SceneModel(Context sectorView, Actor2 region, DefinitionLoader5 not_re$rGProgram, LocDefinition def, int x0, int y0, int x1, int y1, int level, boolean useTexture, int modelIndex, int planeMask, int tileX, int tileY, int subX, int subY, int rotationIndex, int param, boolean locked) {
		// The base gets true for its flag only when def.hoverType times 1852996189 equals 1, plus
		// a slot state computed from subX and subY.
		super(sectorView, x0, y0, x1, y1, level, modelIndex, planeMask, tileX, tileY, 1852996189 * def.hoverType == 1, FlagConfigF.getSlotState(subX, subY, (byte) -69));

		try {
			this.active = true;
			this.state = new ObjectTile(region, not_re$rGProgram, def, subX, subY, y0, this, useTexture, rotationIndex, param);
			// shadowed is false whenever useTexture is true or def.interactType times -942469517
			// is zero; only a nonzero product without texture sets it.
			this.shadowed = 0 != (def.interactType * -942469517) && !useTexture;
			this.locked = locked;
			// One slot is requested; the draw paths only ever use slots[0].
			this.allocateSlots(1, (byte) 60);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.<init>(" + ')');
		}
	}

	public static boolean isSpecialType(int rightX, int topY) {
		try {
			// topY has no effect: rightX 1, 3 or 5 gives true, and 0, 2, 4 or any other value
			// gives false.
			return 1 == rightX || rightX == 3 || rightX == 5;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.i(" + ')');
		}
	}

	/** A loc widens no hit slot: only ground items and NPCs carry a pick shift, as SceneObject2 answers. */
	@Override
	int getBaseIndex(int check) {
		return 0;
	}

	@Override
	public int getNegatedCost(int dummy) {
		try {
			// getNegatedCost and getNegatedCostAlt make the same state.getInvertedHeight call.
			return this.state.getInvertedHeight(-1927247641);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.bp(" + ')');
		}
	}

	@Override
	public HitResult findInfo(Actor2 region) {
		// findInfo and lookupInfo return cachedModel, which is null until a draw path first
		// resolves a model.
		return this.cachedModel;
	}

	@Override
	void setAt(Actor2 region, short mask) {
		try {
			// Flags 262144 with true, true resolve the model here, and drawModel then gets false
			// where the draw paths pass true. A null model skips the draw. updateAt, initAt,
			// enterAt, exitAt and clearAt repeat these steps.
			RenderModel model = this.state.resolveModel(region, 262144, true, true, -1447094914);
			if (null != model) {
				this.state.drawModel(region, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, 629117209);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.fo(" + ')');
		}
	}

	@Override
	final void clearCache() {
		// clearCache, resetState and applyLink throw IllegalStateException directly; linkTo and
		// setLevel throw it through ErrorWrapper.wrap.
		throw new IllegalStateException();
	}

	@Override
	boolean fitsAt(Actor2 region, int x0, int y0, int dummy) {
		try {
			LocDefinition def = this.state.getObjectDef(97397914);
			// A definition with a clip map is tested against that map alone. Otherwise the model
			// resolved with 131072 is intersected, and no model means no hit. trySpawn,
			// tryDespawn, tryPlace and isClearAt do the same.
			if (null != def.clipMap) {
				return region.isPointVisible(x0, y0, this.getTransform(), def.clipMap, -1954862957);
			} else {
				RenderModel model = this.state.resolveModel(region, 131072, false, false, 1629540098);
				return null == model ? false : model.intersects(x0, y0, this.getTransform(), false, 0);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.fm(" + ')');
		}
	}

	@Override
	public int readShortAt(int slot) {
		try {
			// readShortAt, tell, decodeNext, readByte and advanceCursor all return state.size
			// times -2115015325.
			return this.state.size * -2115015325;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.s(" + ')');
		}
	}

	@Override
	final void linkTo(Actor2 region, BaseWalker surface, int x1, int y1, int dummy, boolean flag, int extra) {
		try {
			// IllegalStateException is a RuntimeException, so the catch below catches it and the
			// caller sees the wrapped exception instead.
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.fj(" + ')');
		}
	}

	@Override
	public void rewind() {
	}

	@Override
	public int peekAt(int offset) {
		try {
			// peekAt, readHeader, countRemaining and readLong return state.objectId times
			// 440797745, whatever the argument.
			return this.state.objectId * 440797745;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.p(" + ')');
		}
	}

	@Override
	final void resetState() {
		throw new IllegalStateException();
	}

	@Override
	public int readIntAt(int slot) {
		try {
			// readIntAt and availableCount both return state.offset times 524716225.
			return 524716225 * this.state.offset;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.i(" + ')');
		}
	}

	@Override
	public void skipBytes(int bytes) {
		// Empty body: skipBytes moves nothing, and rewind, clearBuffer, reset and flushOutput are
		// empty as well.
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.q(" + ')');
		}
	}

	@Override
	public HitResult lookupInfo(Actor2 region, byte dummy) {
		try {
			return this.cachedModel;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.fv(" + ')');
		}
	}

	@Override
	public boolean hasPendingFlag(byte dummy) {
		try {
			return this.state.isAllowed(684797993);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.f(" + ')');
		}
	}

	@Override
	final boolean canMove(int dummy) {
		try {
			// canMove, checkBounds, isBlocked, canBuild, hasFlags and isFinished are all fixed
			// false for this element.
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.fx(" + ')');
		}
	}

	@Override
	public void writeBlock(Actor2 region, int bytes) {
		try {
			// writeBlock and copyFrom both call state.releaseModelChecked; writeBlock ignores
			// bytes.
			this.state.releaseModelChecked(region, (byte) -38);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.n(" + ')');
		}
	}

	@Override
	public int readHeader() {
		return this.state.objectId * 440797745;
	}

	@Override
	public int countRemaining() {
		return this.state.objectId * 440797745;
	}

	@Override
	boolean isBlocked() {
		return false;
	}

	@Override
	public boolean isClosed() {
		return this.locked;
	}

	@Override
	public void clearBuffer() {
	}

	@Override
	public void reset() {
	}

	@Override
	PooledNode findEntry(Actor2 region, int dummy) {
		try {
			// Same sequence as findModel and findLink; only the int passed to acquirePooled and
			// the byte passed to createHitResult differ.
			RenderModel model = this.state.resolveModel(region, 2048, false, true, 1654377703);
			if (null == model) {
				// Returning here leaves active, cachedModel and the slot untouched, and no pooled
				// node is taken.
				return null;
			}

			Transform3 transform = this.getTransform();
			// The pooled node is taken before drawing and becomes the method's result once every
			// step below has run.
			PooledNode sprite = ResourceArchive.acquirePooled(this.shadowed, -2082815418);

			// drawModel gets true here, the value that sets the draw paths apart from the
			// resolve-and-draw methods.
			this.state.drawModel(region, model, transform, this.minX, this.maxX, this.minY, this.maxY, true, 629117209);
			LocDefinition def = this.state.getObjectDef(97397914);
			if (null != def.clipMap) {
				model.render(transform, null, 0);
				region.drawBounds(transform, this.slots[0], def.clipMap);
			} else {
				model.render(transform, this.slots[0], 0);
			}

			if (null != this.state.overlay) {
				// The overlay's stats view is rendered into region after the model, and only when
				// the tile has an overlay.
				region.renderScene(this.state.overlay.getStatsView());
			}

			// A static model with no overlay makes active false; dynamic parts or an overlay keep
			// it true.
			this.active = model.hasDynamicParts() || null != this.state.overlay;

			Placement3 bounds = this.getPlacement();
			// The placement's float coordinates are cast to int, truncating toward zero, so x 12.9
			// becomes 12 and -3.7 becomes -3.
			if (null == this.cachedModel) {
				this.cachedModel = RenderModel.createHitResult((int) bounds.position.x, (int) bounds.position.y, (int) bounds.position.z, model, (byte) 96);
			} else {
				SoundDefinition.drawDefinitionSprite(this.cachedModel, (int) bounds.position.x, (int) bounds.position.y, (int) bounds.position.z, model, (byte) 1);
			}

			return sprite;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.fh(" + ')');
		}
	}

	@Override
	void updateAt(Actor2 region) {
		RenderModel model = this.state.resolveModel(region, 262144, true, true, 1351403801);
		if (null != model) {
			this.state.drawModel(region, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, 629117209);
		}
	}

	@Override
	final void applyLink(Actor2 region, BaseWalker surface, int x1, int y1, int dummy, boolean flag) {
		throw new IllegalStateException();
	}

	@Override
	public boolean isActive() {
		return this.state.isAllowed(1200382251);
	}

	@Override
	public boolean isEmpty2() {
		return this.state.isAllowed(470768814);
	}

	@Override
	boolean checkBounds(int dummy) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.bb(" + ')');
		}
	}

	@Override
	public boolean hasMore() {
		return this.locked;
	}

	@Override
	public void writeAll(Actor2 region) {
		// writeAll and readBlock both refresh the tile's model for region.
		this.state.refreshModel(region, -1935379593);
	}

	@Override
	public int readLong() {
		return this.state.objectId * 440797745;
	}

	public void attachLight(ValueDescriptor meh) {
		// attachLight, attachShadow and attachOverlay all hand their descriptor to
		// state.setListener; attachShadow ignores terrain.
		this.state.setListener(meh, 320076691);
	}

	@Override
	boolean canBuild() {
		return false;
	}

	@Override
	boolean isEmpty() {
		// isEmpty, isOpen and isReady() return active, while isReady(int) returns locked.
		return this.active;
	}

	@Override
	boolean isOpen() {
		return this.active;
	}

	@Override
	boolean isReady() {
		return this.active;
	}

	@Override
	public int getWidth() {
		return this.state.getModelHeight((byte) -126);
	}

	@Override
	public void readBlock(Actor2 region, int bytes) {
		try {
			this.state.refreshModel(region, -1886680314);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.u(" + ')');
		}
	}

	@Override
	public boolean isReady(int dummy) {
		try {
			return this.locked;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.c(" + ')');
		}
	}

	@Override
	public int availableCount() {
		return this.state.offset * 524716225;
	}

	public void attachShadow(ValueDescriptor meh, byte terrain) {
		try {
			this.state.setListener(meh, 2106332411);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.bq(" + ')');
		}
	}

	@Override
	PooledNode findModel(Actor2 region) {
		// resolveModel uses 2048 with false, true for the draw paths, where the resolve-and-draw
		// methods use 262144 and the hit tests use 131072.
		RenderModel model = this.state.resolveModel(region, 2048, false, true, 2007557475);
		if (null == model) {
			return null;
		}
		
		Transform3 transform = this.getTransform();
		PooledNode sprite = ResourceArchive.acquirePooled(this.shadowed, -1738824398);
		
		this.state.drawModel(region, model, transform, this.minX, this.maxX, this.minY, this.maxY, true, 629117209);
		LocDefinition def = this.state.getObjectDef(97397914);
		// With an alternate model, the region owns slots[0] and the model is bound to no handle,
		// so slots[0] is never bound in both places.
		if (null != def.clipMap) {
			model.render(transform, null, 0);
			region.drawBounds(transform, this.slots[0], def.clipMap);
		} else {
			model.render(transform, this.slots[0], 0);
		}
		
		if (null != this.state.overlay) {
			region.renderScene(this.state.overlay.getStatsView());
		}
		
		this.active = model.hasDynamicParts() || null != this.state.overlay;
		
		Placement3 bounds = this.getPlacement();
		if (null == this.cachedModel) {
			this.cachedModel = RenderModel.createHitResult((int) bounds.position.x, (int) bounds.position.y, (int) bounds.position.z, model, (byte) 93);
		} else {
			SoundDefinition.drawDefinitionSprite(this.cachedModel, (int) bounds.position.x, (int) bounds.position.y, (int) bounds.position.z, model, (byte) 1);
		}
		
		return sprite;
	}

	@Override
	PooledNode findLink(Actor2 region) {
		RenderModel model = this.state.resolveModel(region, 2048, false, true, -1596180488);
		if (null == model) {
			return null;
		}

		Transform3 transform = this.getTransform();
		PooledNode sprite = ResourceArchive.acquirePooled(this.shadowed, -1571659044);

		this.state.drawModel(region, model, transform, this.minX, this.maxX, this.minY, this.maxY, true, 629117209);
		LocDefinition def = this.state.getObjectDef(97397914);
		if (null != def.clipMap) {
			model.render(transform, null, 0);
			region.drawBounds(transform, this.slots[0], def.clipMap);
		} else {
			model.render(transform, this.slots[0], 0);
		}

		if (null != this.state.overlay) {
			region.renderScene(this.state.overlay.getStatsView());
		}

		this.active = model.hasDynamicParts() || null != this.state.overlay;

		Placement3 bounds = this.getPlacement();
		if (null == this.cachedModel) {
			this.cachedModel = RenderModel.createHitResult((int) bounds.position.x, (int) bounds.position.y, (int) bounds.position.z, model, (byte) 55);
		} else {
			SoundDefinition.drawDefinitionSprite(this.cachedModel, (int) bounds.position.x, (int) bounds.position.y, (int) bounds.position.z, model, (byte) 1);
		}
		
		return sprite;
	}

	@Override
	void initAt(Actor2 region) {
		RenderModel model = this.state.resolveModel(region, 262144, true, true, 968147705);
		if (null != model) {
			this.state.drawModel(region, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, 629117209);
		}
	}

	@Override
	public void copyFrom(Actor2 region) {
		this.state.releaseModelChecked(region, (byte) -43);
	}

	@Override
	void enterAt(Actor2 region) {
		RenderModel model = this.state.resolveModel(region, 262144, true, true, 1786580347);
		if (null != model) {
			this.state.drawModel(region, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, 629117209);
		}
	}

	@Override
	void exitAt(Actor2 region) {
		RenderModel model = this.state.resolveModel(region, 262144, true, true, -496306448);
		if (null != model) {
			this.state.drawModel(region, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, 629117209);
		}
	}

	@Override
	public int getHeight() {
		return this.state.getModelHeight((byte) -75);
	}

	public int getNegatedCostAlt() {
		return this.state.getInvertedHeight(-1927247641);
	}

	public void attachOverlay(ValueDescriptor listener) {
		this.state.setListener(listener, 1539279169);
	}

	@Override
	boolean trySpawn(Actor2 region, int x1, int y1) {
		LocDefinition def = this.state.getObjectDef(97397914);
		if (null != def.clipMap) {
			return region.isPointVisible(x1, y1, this.getTransform(), def.clipMap, -1954862957);
		} else {
			RenderModel model = this.state.resolveModel(region, 131072, false, false, 781606745);
			return null == model ? false : model.intersects(x1, y1, this.getTransform(), false, 0);
		}
	}

	@Override
	boolean tryDespawn(Actor2 region, int x1, int y1) {
		LocDefinition def = this.state.getObjectDef(97397914);
		if (null != def.clipMap) {
			return region.isPointVisible(x1, y1, this.getTransform(), def.clipMap, -1954862957);
		} else {
			RenderModel model = this.state.resolveModel(region, 131072, false, false, 736258849);
			return null == model ? false : model.intersects(x1, y1, this.getTransform(), false, 0);
		}
	}

	@Override
	boolean tryPlace(Actor2 region, int x1, int y1) {
		LocDefinition def = this.state.getObjectDef(97397914);
		if (null != def.clipMap) {
			return region.isPointVisible(x1, y1, this.getTransform(), def.clipMap, -1954862957);
		} else {
			RenderModel model = this.state.resolveModel(region, 131072, false, false, -727987040);
			return null == model ? false : model.intersects(x1, y1, this.getTransform(), false, 0);
		}
	}

	@Override
	boolean isClearAt(Actor2 region, int x1, int y1) {
		LocDefinition def = this.state.getObjectDef(97397914);
		if (null != def.clipMap) {
			return region.isPointVisible(x1, y1, this.getTransform(), def.clipMap, -1954862957);
		} else {
			RenderModel model = this.state.resolveModel(region, 131072, false, false, 1436161697);
			return null == model ? false : model.intersects(x1, y1, this.getTransform(), false, 0);
		}
	}

	@Override
	final boolean hasFlags() {
		return false;
	}

	@Override
	final boolean isFinished() {
		return false;
	}

	@Override
	final void setLevel(int val) {
		try {
			throw new IllegalStateException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.fa(" + ')');
		}
	}

	@Override
	void clearAt(Actor2 region) {
		RenderModel model = this.state.resolveModel(region, 262144, true, true, -1811909590);
		if (null != model) {
			this.state.drawModel(region, model, this.getTransform(), this.minX, this.maxX, this.minY, this.maxY, false, 629117209);
		}
	}

	@Override
	public void flushOutput() {
	}

	@Override
	public int tell() {
		return this.state.size * -2115015325;
	}

	@Override
	public int decodeNext() {
		return this.state.size * -2115015325;
	}

	@Override
	public int readByte() {
		return this.state.size * -2115015325;
	}

	@Override
	public int advanceCursor() {
		return this.state.size * -2115015325;
	}
	
	/**
	 * The high 16 bits of id select the entry in ScriptOpHandler.sectors, while findWidget receives
	 * the full id. For example, id 0x00030005 uses sector 3.
	 */
	static final void runScript(ScriptState launch, byte src) {
		try {
			// The compound assignment stores the new size in launch.size first, and the index is
			// that stored value times 1560878347.
			int id = launch.indices[(launch.size -= -1045117277) * 1560878347];
			// id >> 16 keeps the sign, so a negative id gives a negative sector index and the
			// array access throws.
			SceneLoader.applyFrame(ModeCode.findEntity(id, (byte) 96), ScriptOpHandler.sectors[id >> 16], launch, 930309850);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "aec.fi(" + ')');
		}
	}
}
