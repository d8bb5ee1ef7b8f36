/*
 * Wraps one ObjectTile, held in sprite, as a placed scene object and answers the scene's draw,
 * hit-test and query calls mostly by forwarding to it. The find methods (findEntry, findModel,
 * findLink) resolve a model, place it with a translated copy of this object's transform, draw it
 * and render it into slot 0. They then refresh the shared active flag and the cached hit result
 * that lookupInfo and findInfo return. The tile methods such as setAt and exitAt only redraw the
 * model at its own transform, and the hit tests (trySpawn, fitsAt, tryPlace and others) check a
 * point against the loc's clip map or the model. Until a find method has drawn, active stays true
 * from the constructor and cachedRenderable stays null.
 */
package unnamed;

public class SpriteEntity extends SceneObject4 implements ChannelState2 {
	/**
	 * Built once in the constructor; most methods dereference it, so setting it null later would
	 * make those calls throw.
	 */
	public ObjectTile sprite;
	/**
	 * True only when the loc's interactType term is nonzero and the object is not primary; the
	 * find methods hand it to ResourceArchive.acquirePooled when taking the node they return.
	 */
	boolean canMove;
	/**
	 * Recomputed by all three find methods from the model's dynamic parts and the overlay;
	 * checkFlag, the no-argument isReady, isEmpty and isOpen return it unchanged.
	 */
	boolean active;
	/**
	 * Null until the first find method that resolves a model; after that the find methods pass it
	 * to SoundDefinition.drawDefinitionSprite instead of creating a new one, so the field keeps
	 * the same reference.
	 */
	HitResult cachedRenderable;
	/** The pool of spare 102400-byte buffers the model draws keep, at most 50 (client.byteTableSize of them filled). */
	public static byte[][] buffers = new byte[50][];

	/**
	 * Empty, as are reset, rewind and flushOutput.
	 */
	@Override
	public void clearBuffer() {
	}

	@Override
	boolean checkBounds(int v) {
		// The try only rewraps a RuntimeException through ErrorWrapper.wrap with a fixed tag; the
		// same guard surrounds many methods below, and the answer here is always false.
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.bb(" + ')');
		}
	}

	@Override
	boolean checkFlag(int v) {
		try {
			return this.active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.ba(" + ')');
		}
	}

	/**
	 * Returns the hit result left by the last find method, or null if none has drawn yet; both
	 * arguments are ignored, as in findInfo.
	 */
	@Override
	public HitResult lookupInfo(Actor2 actor, byte v) {
		try {
			return this.cachedRenderable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.fv(" + ')');
		}
	}

	/**
	 * Forwards to sprite.getModelHeight; getHeight, getCapacity and getWidth make the same call,
	 * differing only in the byte passed.
	 */
	@Override
	public int getCost(byte v) {
		try {
			return this.sprite.getModelHeight((byte) -49);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.bw(" + ')');
		}
	}

	/** A loc widens no hit slot: only ground items and NPCs carry a pick shift, as SceneObject2 answers. */
	@Override
	int getBaseIndex(int check) {
		return 0;
	}

	/**
	 * Forwards to sprite.getInvertedHeight; getNegatedCostAlt makes the identical call without the
	 * exception guard.
	 */
	@Override
	public int getNegatedCost(int v) {
		try {
			return this.sprite.getInvertedHeight(-1927247641);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.bp(" + ')');
		}
	}

	/**
	 * Only hands the listener to sprite.setListener; drawSprite does the same without the guard,
	 * and neither draws anything itself.
	 */
	public void drawSpriteSafe(ValueDescriptor listener, byte v) {
		try {
			this.sprite.setListener(listener, 1411540505);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.be(" + ')');
		}
	}

	@Override
	PooledNode findEntry(Actor2 actor, int v) {
		try {
			// Returns null before touching the matrix, node pool or state when no model resolves,
			// so active and cachedRenderable keep their values from the last successful draw.
			RenderModel model = this.sprite.resolveModel(actor, 2048, false, true, -1833088338);
			if (null == model) {
				return null;
			} else {
				// copyFrom overwrites whatever the actor's model matrix held, then the translate
				// shifts it by widthUnits on x and heightUnits on z with no y offset; skipping the
				// copy would stack this offset onto the matrix's earlier contents.
				Transform3 transform = actor.getModelMatrix();
				transform.copyFrom(this.getTransform());
				transform.translate((float) this.widthUnits, 0.0F, (float) this.heightUnits);
				Placement3 placement = this.getPlacement();
				// Taken before any drawing and returned unchanged to the caller.
				PooledNode node = ResourceArchive.acquirePooled(this.canMove, -1494848216);
				// The shift floors the position to units of 512: x of 2560 gives 5, 2559 gives 4,
				// and -1 gives -1, because the int cast truncates toward zero first and the
				// arithmetic shift then rounds down.
				int tileX = (int) placement.position.x >> 9;
				int tileZ = (int) placement.position.z >> 9;
				// Each tile coordinate is passed in both of its argument positions; the true flag
				// and translated matrix differ from the tile methods, which pass false and the
				// untranslated transform.
				this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
				LocDefinition info = this.sprite.getObjectDef(97397914);
				// With a custom model, the tile model is drawn with a null second argument and the
				// custom model gets slots[0]. Otherwise the tile model itself gets slots[0].
				if (info.clipMap != null) {
					model.render(transform, null, 0);
					actor.drawBounds(transform, this.slots[0], info.clipMap);
				} else {
					model.render(transform, this.slots[0], 0);
				}

				// The overlay's stats view goes to actor.renderScene after the model is rendered,
				// only when an overlay exists; its presence also forces active true below.
				if (null != this.sprite.overlay) {
					actor.renderScene(this.sprite.overlay.getStatsView());
				}

				// Example: a model without dynamic parts and no overlay leaves active false, so
				// checkFlag and isOpen report false until a later draw sets it again.
				this.active = model.hasDynamicParts() || this.sprite.overlay != null;
				// The first successful draw creates the hit result from the int-truncated
				// position; later draws update the existing one with the new position and model
				// rather than allocating.
				if (null == this.cachedRenderable) {
					this.cachedRenderable = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 26);
				} else {
					SoundDefinition.drawDefinitionSprite(this.cachedRenderable, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
				}

				return node;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.fh(" + ')');
		}
	}

	/**
	 * Redraws the model at this object's own transform, with no translate and no render into a
	 * slot, and does nothing when no model resolves; initAt, clearAt, enterAt, updateAt and exitAt
	 * repeat these steps with other constants, and none of them touches active or
	 * cachedRenderable.
	 */
	@Override
	void setAt(Actor2 actor, short v) {
		try {
			// resolveModel gets 262144 here, where the find methods pass 2048 and the hit tests
			// pass 131072 with the last flag false.
			RenderModel model = this.sprite.resolveModel(actor, 262144, false, true, 1306363492);
			if (null != model) {
				Transform3 transform = this.getTransform();
				Placement3 placement = this.getPlacement();
				int tileX = (int) placement.position.x >> 9;
				int tileZ = (int) placement.position.z >> 9;
				this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.fo(" + (')'));
		}
	}

	public void drawSprite(ValueDescriptor listener) {
		this.sprite.setListener(listener, 333244634);
	}

	/**
	 * Returns objectId multiplied by a fixed constant, with int overflow wrapping; readHeader,
	 * readLong and countRemaining return the same product.
	 */
	@Override
	public int peekAt(int v) {
		try {
			return 440797745 * this.sprite.objectId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.p(" + ')');
		}
	}

	/**
	 * Same pattern over sprite.size; advanceCursor, decodeNext, readByte and tell return the
	 * identical product, since operand order does not change it.
	 */
	@Override
	public int readShortAt(int v) {
		try {
			return this.sprite.size * -2115015325;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.s(" + ')');
		}
	}

	/**
	 * Repeats findEntry step for step without the exception guard; only the constants passed to
	 * resolveModel, acquirePooled and createHitResult differ, so a change to one find method
	 * belongs in all three.
	 */
	@Override
	PooledNode findModel(Actor2 actor) {
		RenderModel model = this.sprite.resolveModel(actor, 2048, false, true, -1826498640);
		if (null == model) {
			return null;
		} else {
			Transform3 transform = actor.getModelMatrix();
			transform.copyFrom(this.getTransform());
			transform.translate((float) this.widthUnits, 0.0F, (float) this.heightUnits);
			Placement3 placement = this.getPlacement();
			PooledNode node = ResourceArchive.acquirePooled(this.canMove, -1164775094);
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
			LocDefinition info = this.sprite.getObjectDef(97397914);
			if (info.clipMap != null) {
				model.render(transform, null, 0);
				actor.drawBounds(transform, this.slots[0], info.clipMap);
			} else {
				model.render(transform, this.slots[0], 0);
			}

			if (null != this.sprite.overlay) {
				actor.renderScene(this.sprite.overlay.getStatsView());
			}

			this.active = model.hasDynamicParts() || this.sprite.overlay != null;
			if (null == this.cachedRenderable) {
				this.cachedRenderable = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 45);
			} else {
				SoundDefinition.drawDefinitionSprite(this.cachedRenderable, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
			}

			return node;
		}
	}

	/**
	 * Does nothing.
	 */
	@Override
	public void skipBytes(int v) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.q(" + (')'));
		}
	}

	/**
	 * Always true, unlike the no-argument isReady, which returns active.
	 */
	@Override
	public boolean isReady(int v) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.c(" + ')');
		}
	}

	/**
	 * Forwards to sprite.isAllowed; isEmpty2, isActive and isValid make the same call with other
	 * constants.
	 */
	@Override
	public boolean hasPendingFlag(byte v) {
		try {
			return this.sprite.isAllowed(2039833100);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.f(" + ')');
		}
	}

	@Override
	public boolean isEmpty2() {
		return this.sprite.isAllowed(468615763);
	}

	/**
	 * Same refreshModel call as readBlock, without the guard.
	 */
	@Override
	public void writeAll(Actor2 actor) {
		this.sprite.refreshModel(actor, -2039612419);
	}

	@Override
	public int readHeader() {
		return 440797745 * this.sprite.objectId;
	}

	/**
	 * Unrelated to the Transform3.copyFrom used in the find methods: it only calls
	 * sprite.releaseModelChecked, as writeBlock also does.
	 */
	@Override
	public void copyFrom(Actor2 actor) {
		this.sprite.releaseModelChecked(actor, (byte) -44);
	}

	@Override
	public int readLong() {
		return 440797745 * this.sprite.objectId;
	}

	/**
	 * Returns offset times a fixed constant; readIntAt returns the same product.
	 */
	@Override
	public int availableCount() {
		return 524716225 * this.sprite.offset;
	}

	/**
	 * Reports active, true from construction until a find method recomputes it.
	 */
	@Override
	boolean isReady() {
		return this.active;
	}

	@Override
	public void reset() {
	}

	@Override
	public void rewind() {
	}

	@Override
	public void readBlock(Actor2 actor, int v) {
		try {
			this.sprite.refreshModel(actor, -1822803240);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.u(" + ')');
		}
	}

	@Override
	public void writeBlock(Actor2 actor, int v) {
		try {
			this.sprite.releaseModelChecked(actor, (byte) -12);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.n(" + (')'));
		}
	}

	@Override
	public boolean isActive() {
		return this.sprite.isAllowed(-411405879);
	}

	/**
	 * super receives the grid placement, sizes, sheetSpriteId and yaw; the ObjectTile gets the
	 * loader, loc, the xan, yan and zan values, sizeZ, primary, shift and a reference back to this
	 * object.
	 */
	public SpriteEntity(Context world, Actor2 actor, DefinitionLoader5 objectLoader, LocDefinition loc, int sizeX, int sizeZ, int level, int x, int z, boolean primary, int sheetSpriteId, int yaw, int xan, int yan, int zan, int shift) {
		super(world, level, x, z, sizeX, sizeZ, sheetSpriteId, yaw);
		try {
			// True before any draw, so isReady, isEmpty and isOpen report true until a find
			// method recomputes it.
			this.active = true;
			// Built after super returns, so sprite is still null while the superclass constructor
			// runs; an override reached from there would see it null.
			this.sprite = new ObjectTile(actor, objectLoader, loc, xan, yan, sizeZ, this, primary, zan, shift);
			// Example: an interactType whose product with the constant is nonzero and primary
			// false gives true; primary true forces false regardless of interactType.
			this.canMove = 0 != loc.interactType * -942469517 && !primary;
			// Slot 0 is the only slot the find methods render into, so the one slot requested here
			// must exist before any draw.
			this.allocateSlots(1, (byte) 121);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.<init>(" + ')');
		}
	}

	/**
	 * isClosed and hasMore always return true; isBlocked and canBuild always return false.
	 */
	@Override
	public boolean isClosed() {
		return true;
	}

	@Override
	public boolean hasMore() {
		return true;
	}

	/**
	 * With a clip map the test uses actor.isPointVisible on this object's transform and never
	 * resolves a model; otherwise the point must intersect the resolved model, and no model means
	 * false. fitsAt, tryDespawn, tryPlace and isClearAt run the same test, passing z before x as
	 * received.
	 */
	@Override
	boolean trySpawn(Actor2 actor, int z, int x) {
		LocDefinition info = this.sprite.getObjectDef(97397914);
		if (null != info.clipMap) {
			return actor.isPointVisible(z, x, this.getTransform(), info.clipMap, -1954862957);
		} else {
			RenderModel model = this.sprite.resolveModel(actor, 131072, false, false, 798290797);
			if (model == null) {
				return false;
			} else {
				return model.intersects(z, x, this.getTransform(), false, 0);
			}
		}
	}

	@Override
	boolean isBlocked() {
		return false;
	}

	@Override
	public void flushOutput() {
	}

	public int getNegatedCostAlt() {
		return this.sprite.getInvertedHeight(-1927247641);
	}

	@Override
	boolean isEmpty() {
		return this.active;
	}

	@Override
	boolean isOpen() {
		return this.active;
	}

	@Override
	public int advanceCursor() {
		return this.sprite.size * -2115015325;
	}

	@Override
	boolean fitsAt(Actor2 actor, int z, int x, int i) {
		try {
			LocDefinition info = this.sprite.getObjectDef(97397914);
			if (null != info.clipMap) {
				return actor.isPointVisible(z, x, this.getTransform(), info.clipMap, -1954862957);
			} else {
				RenderModel model = this.sprite.resolveModel(actor, 131072, false, false, 856576839);
				if (model == null) {
					return false;
				} else {
					return model.intersects(z, x, this.getTransform(), false, 0);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.fm(" + (')'));
		}
	}

	@Override
	public int getHeight() {
		return this.sprite.getModelHeight((byte) -1);
	}

	@Override
	public int getCapacity() {
		return this.sprite.getModelHeight((byte) -120);
	}

	/**
	 * Same cached hit result as lookupInfo, null before the first successful find-method draw.
	 */
	@Override
	public HitResult findInfo(Actor2 actor) {
		return this.cachedRenderable;
	}

	@Override
	public int countRemaining() {
		return 440797745 * this.sprite.objectId;
	}

	/**
	 * Third copy of the findEntry sequence, unguarded; it too leaves state untouched when no model
	 * resolves.
	 */
	@Override
	PooledNode findLink(Actor2 actor) {
		RenderModel model = this.sprite.resolveModel(actor, 2048, false, true, 282556907);
		if (null == model) {
			return null;
		} else {
			Transform3 transform = actor.getModelMatrix();
			transform.copyFrom(this.getTransform());
			transform.translate((float) this.widthUnits, 0.0F, (float) this.heightUnits);
			Placement3 placement = this.getPlacement();
			PooledNode node = ResourceArchive.acquirePooled(this.canMove, -1977114806);
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, true, 629117209);
			LocDefinition info = this.sprite.getObjectDef(97397914);
			if (info.clipMap != null) {
				model.render(transform, null, 0);
				actor.drawBounds(transform, this.slots[0], info.clipMap);
			} else {
				model.render(transform, this.slots[0], 0);
			}

			if (null != this.sprite.overlay) {
				actor.renderScene(this.sprite.overlay.getStatsView());
			}

			this.active = model.hasDynamicParts() || this.sprite.overlay != null;
			if (null == this.cachedRenderable) {
				this.cachedRenderable = RenderModel.createHitResult((int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 35);
			} else {
				SoundDefinition.drawDefinitionSprite(this.cachedRenderable, (int) placement.position.x, (int) placement.position.y, (int) placement.position.z, model, (byte) 1);
			}

			return node;
		}
	}

	@Override
	public int getWidth() {
		return this.sprite.getModelHeight((byte) -33);
	}

	@Override
	void initAt(Actor2 actor) {
		RenderModel model = this.sprite.resolveModel(actor, 262144, false, true, 917355180);
		if (null != model) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	@Override
	void clearAt(Actor2 actor) {
		RenderModel model = this.sprite.resolveModel(actor, 262144, false, true, 505789912);
		if (null != model) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	@Override
	void enterAt(Actor2 actor) {
		RenderModel model = this.sprite.resolveModel(actor, 262144, false, true, 1994713379);
		if (null != model) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	@Override
	public int decodeNext() {
		return -2115015325 * this.sprite.size;
	}

	@Override
	void updateAt(Actor2 actor) {
		RenderModel model = this.sprite.resolveModel(actor, 262144, false, true, -1005102521);
		if (null != model) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	@Override
	boolean canBuild() {
		return false;
	}

	@Override
	boolean tryDespawn(Actor2 actor, int z, int x) {
		LocDefinition info = this.sprite.getObjectDef(97397914);
		if (null != info.clipMap) {
			return actor.isPointVisible(z, x, this.getTransform(), info.clipMap, -1954862957);
		} else {
			RenderModel model = this.sprite.resolveModel(actor, 131072, false, false, 142098087);
			if (model == null) {
				return false;
			} else {
				return model.intersects(z, x, this.getTransform(), false, 0);
			}
		}
	}

	@Override
	boolean tryPlace(Actor2 actor, int z, int x) {
		LocDefinition info = this.sprite.getObjectDef(97397914);
		if (null != info.clipMap) {
			return actor.isPointVisible(z, x, this.getTransform(), info.clipMap, -1954862957);
		} else {
			RenderModel model = this.sprite.resolveModel(actor, 131072, false, false, -101762636);
			if (model == null) {
				return false;
			} else {
				return model.intersects(z, x, this.getTransform(), false, 0);
			}
		}
	}

	@Override
	boolean isClearAt(Actor2 actor, int z, int x) {
		LocDefinition info = this.sprite.getObjectDef(97397914);
		if (null != info.clipMap) {
			return actor.isPointVisible(z, x, this.getTransform(), info.clipMap, -1954862957);
		} else {
			RenderModel model = this.sprite.resolveModel(actor, 131072, false, false, 2093492844);
			if (model == null) {
				return false;
			} else {
				return model.intersects(z, x, this.getTransform(), false, 0);
			}
		}
	}

	@Override
	public boolean isValid() {
		return this.sprite.isAllowed(578228229);
	}

	@Override
	public int readIntAt(int v) {
		try {
			return this.sprite.offset * 524716225;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.i(" + ')');
		}
	}

	@Override
	public int readByte() {
		return -2115015325 * this.sprite.size;
	}

	@Override
	void exitAt(Actor2 actor) {
		RenderModel model = this.sprite.resolveModel(actor, 262144, false, true, -1804955129);
		if (null != model) {
			Transform3 transform = this.getTransform();
			Placement3 placement = this.getPlacement();
			int tileX = (int) placement.position.x >> 9;
			int tileZ = (int) placement.position.z >> 9;
			this.sprite.drawModel(actor, model, transform, tileX, tileX, tileZ, tileZ, false, 629117209);
		}
	}

	@Override
	public int tell() {
		return -2115015325 * this.sprite.size;
	}

	/**
	 * Issues three draws in fixed order: an outer fill, a second fill inset by one on the first
	 * two arguments, narrowed by two, with a fixed 16 in the fourth position and staminaBottom,
	 * then a rect 18 below y with color minus 19. Example: fillWidth 10, y 20, fillHeight 100,
	 * color 40 gives the inner fill at 11, 21 with 98, and the rect at 11, 38 with 98 and 21.
	 */
	static void drawFrame(Actor2 actor, int fillWidth, int y, int fillHeight, int color, int staminaTop, int staminaBottom, int skip) {
		try {
			actor.fillRect(fillWidth, y, fillHeight, color, staminaTop, 1162621677);
			actor.fillRect(fillWidth + 1, y + 1, fillHeight - 2, 16, staminaBottom, -1185886906);
			actor.drawRect(1 + fillWidth, 18 + y, fillHeight - 2, color - 19, staminaBottom, 1885048488);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.aa(" + (')'));
		}
	}

	/**
	 * Writes fixed starting values into static fields of ClientState, PlayerState, DefinitionSet,
	 * HostPinger and FlagConfigE, including zeroed tick and retry counters and a null status text;
	 * it reads none of them, so repeated calls leave the same state.
	 */
	static void initDefaults(int v) {
		try {
			ClientState.loginStage = LoginStage.IDLE;
			ClientState.tickCounter = 0;
			ClientState.retryCount = 0;
			ClientState.connectionState = ProtocolKind.KIND_C;
			PlayerState.loader = WorldState.IDLE;
			DefinitionSet.pending = Grade.LOW;
			ClientState.pendingState = ModeType.MODE_B;
			HostPinger.sharedState = Tier3.LOW;
			FlagConfigE.statusText = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afg.s(" + ')');
		}
	}
}
