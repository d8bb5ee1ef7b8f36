/*
 * Represents one placed location in the scene. The constructor reads its definition, builds a
 * render-flag mask and calls loadModel, keeping the pair's first entry as the drawable model and
 * the second as a pending handle. readBlock, writeAll, writeBlock and copyFrom hand that handle to
 * the world once and clear the field, loading a fresh one only for animated locs. Hit tests use
 * the definition's clip map when it has one and otherwise intersect a resolved model. Many other
 * overrides return one stored field or delegate to the model, with a fixed default when the model
 * is null. Three static helpers sit alongside: an orientation test by loc type, a script op that
 * reads widget parameters, and an image-to-ARGB pixel conversion.
 */
package unnamed;

import java.awt.image.BufferedImage;

public class SceneObject3 extends SceneElement implements ChannelState2 {

	/**
	 * Source of LocDefinition records; the definition is looked up again by locId whenever its
	 * clip map or model pair is needed, rather than being held here.
	 */
	DefinitionLoader5 locDefinitions;
	/**
	 * Second entry of the pair from the constructor's load; handed to the world at most once, then
	 * set to null by the add and remove methods.
	 */
	RasterBase pendingModel;
	/**
	 * Fixed at construction; when true, the add and remove methods load a fresh handle with mask
	 * 262144 once pendingModel is used up.
	 */
	boolean animated;
	/**
	 * Holds def.id multiplied by 160432239; every read in this class multiplies by -1515938645
	 * before passing it on, so the two constants must stay paired.
	 */
	final int locId;
	final byte locType;
	final byte plane2;
	final boolean oriented;

	/**
	 * Mirrors bit 65536 of the model flags: it adds that bit to the constructor's mask, and
	 * setLevel, resetState and clearCache clear both the field and the bit together.
	 */
	boolean selected;
	/**
	 * True only when the definition's scaled interactType is non-zero and the loc is not oriented;
	 * chooses the pooled node returned by the find methods.
	 */
	boolean mirrored;
	final boolean persistent;
	/**
	 * Built lazily by lookupInfo and findInfo on first use and returned unchanged afterwards.
	 */
	HitResult cachedRenderable;
	/**
	 * Stays null when loadModel returned no pair; every reader checks for null and falls back to a
	 * default.
	 */
	RenderModel model;

	/**
	 * Reuses the held model only when compareFlags reports 0 for its flags against mask; otherwise
	 * loads a non-animated pair and returns its first entry without storing it, so each call with
	 * a differing mask loads again.
	 */
	RenderModel resolveModel(Actor2 renderer, int mask, byte unused) {
		try {
			if (null != this.model && renderer.compareFlags(this.model.getFlags(), mask) == 0) {
				return this.model;
			} else {
				ObjectPair pair = this.loadModel(renderer, mask, false, -594992361);
				return null != pair ? (RenderModel) pair.first : null;
			}
		} catch (RuntimeException e) {
			// Like many methods here, wraps the cause with a short method label and rethrows, so
			// callers see ErrorWrapper's result rather than the raw exception.
			throw ErrorWrapper.wrap(e, "afh.bq(" + ')');
		}
	}

	/**
	 * True when there is no model, or when the model is not blank; canBuild and isBlocked give the
	 * same answer.
	 */
	@Override
	boolean checkBounds(int unused) {
		try {
			if (null != this.model) {
				return !this.model.isBlank();
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.bb(" + ')');
		}
	}

	public SceneObject3(Context loc, Actor2 renderer, DefinitionLoader5 locDefinitions, LocDefinition def, int tileX, int tileY, int tileZ, int sizeX, int sizeY,
						boolean oriented, int rotX, int rotY, int rotZ, int shape, int locType, int plane, boolean selected, boolean persistent) {
		// The hover flag passed to the superclass is true only when the definition's scaled
		// hoverType equals 1.
		super(loc, tileX, tileY, tileZ, sizeX, sizeY, rotX, rotY, rotZ, shape, 1 == 1852996189 * def.hoverType, ScriptOps6.computeStatus(locType, plane, 978770936));
		try {
			this.locDefinitions = locDefinitions;
			this.locId = def.id * 160432239;
			// The tile Y byte is kept in flags; loadModel uses it to index world.layers, and it is
			// passed as the level to world.addModel and removeModel.
			this.flags = (byte) tileY;
			this.oriented = oriented;
			this.locType = (byte) locType;
			this.plane2 = (byte) plane;
			this.mirrored = 0 != def.interactType * -942469517 && !oriented;
			this.selected = selected;
			// Animation needs all four conditions: a busy renderer, a definition that allows it, a
			// non-oriented loc and a non-zero animated-locs preference.
			this.animated = renderer.isBusy() && def.allowsDynamic && !this.oriented && GameState.preferences.animatedLocs.getFlagIndex((byte) 0) != 0;
			this.persistent = persistent;
			// Mask example: a selected loc whose definition has light gets 2048 | 65536 | 524288 =
			// 591872.
			int renderFlags = 2048;
			if (this.selected) {
				renderFlags |= 65536;
			}
			if (def.hasLight) {
				renderFlags |= 524288;
			}
			ObjectPair pair = loadModel(renderer, renderFlags, this.animated, -1193126682);
			if (null != pair) {
				this.model = (RenderModel) pair.first;
				this.pendingModel = (RasterBase) pair.second;
				// Lighting is applied to a copy taken with renderFlags rather than to pair.first
				// itself; a selected loc without light still gets a copy, just no lighting.
				if (this.selected || def.hasLight) {
					this.model = this.model.copy((byte) 0, renderFlags, false);
					if (def.hasLight) {
						Bounds2 light = client.worldView.getViewer((byte) 1);
						// Light values come from the world viewer's bounds, each multiplied by its
						// own constant before use.
						this.model.setLighting(light.width * -1965308905, light.height * -1138553137, light.depth * -454649527, light.segments * 916204993);
					}
				}
			}
			// findEntry, findLink and findModel read slots[0], so one slot is allocated here,
			// after the model is set up.
			this.allocateSlots(1, (byte) 59);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.<init>(" + ')');
		}
	}

	/**
	 * Model height, or 0 without a model; getWidth, getCapacity and getHeight compute the same
	 * value.
	 */
	@Override
	public int getCost(byte unused) {
		try {
			return this.model != null ? this.model.getHeight() : 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.bw(" + ')');
		}
	}

	@Override
	boolean canBuild() {
		if (null != this.model) {
			return !this.model.isBlank();
		} else {
			return true;
		}
	}

	/**
	 * Loads the models that belong to the location.
	 *
	 * @param renderer The renderer.
	 * @param mask     The mask.
	 * @return Null if the model does not exist, or the loaded model.
	 */
	ObjectPair loadModel(Actor2 renderer, int mask, boolean animated, int unused) {
		try {
			LocDefinition def = this.locDefinitions.loadDefinition(this.locId * -1515938645, -1521823550);
			SampledGrid animationA;
			SampledGrid animationB;
			// Oriented locs pair the active layer at flags with base layer 0. Otherwise the layer
			// above serves as the second grid, e.g. flags 1 gives layers[1] and layers[2]; at
			// flags 3 there is no layer above, so the second grid is null.
			if (this.oriented) {
				animationA = world.activeLayers[flags];
				animationB = world.layers[0];
			} else {
				animationA = world.layers[flags];
				if (flags < 3) {
					animationB = world.layers[flags + 1];
				} else {
					animationB = null;
				}
			}
			// Position is truncated to ints; for an ID_11 loc with plane2 of 2, the call receives
			// ID_10's scaled code and plane 6.
			Vector3 pos = this.getPlacement().position;
			// ID_11 locations are built as ID_10 with the plane shifted by 4
			return def.getModelPair(renderer, mask, WidgetKind.ID_11.code * -1615935183 != this.locType ? this.locType : -1615935183 * WidgetKind.ID_10.code,
				this.locType == -1615935183 * WidgetKind.ID_11.code ? 4 + this.plane2 : this.plane2, animationA, animationB,
				(int) pos.x, (int) pos.y, (int) pos.z, animated, null, (byte) -97);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.bz(" + ')');
		}
	}

	/**
	 * Creates the hit result once, from a model resolved with mask 0 and the truncated position;
	 * later calls skip both steps.
	 */
	@Override
	public HitResult lookupInfo(Actor2 renderer, byte unused) {
		try {
			Vector3 pos = this.getPlacement().position;
            if (this.cachedRenderable == null) {
                this.cachedRenderable = RenderModel.createHitResult((int) pos.x, (int) pos.y, (int) pos.z,
					this.resolveModel(renderer, 0, (byte) 0), (byte) 85);
            }
			return this.cachedRenderable;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.fv(" + ')');
		}
	}

	/**
	 * Returns null without a model. With a clip map, the model renders with no slot and the
	 * renderer draws the clip bounds into slots[0]; without one, the model renders straight into
	 * slots[0]. Either way the pooled node chosen by mirrored is returned; findLink and findModel
	 * repeat these steps.
	 */
	@Override
	PooledNode findEntry(Actor2 renderer, int unused) {
		try {
			if (null == this.model) {
				return null;
			} else {
				Transform3 matrix = this.getTransform();
                PooledNode result = ResourceArchive.acquirePooled(this.mirrored, -1310112679);
				ClipMap clipMap = this.locDefinitions.loadDefinition(this.locId * -1515938645, -701465372).clipMap;
				if (clipMap != null) {
                    this.model.render(matrix, null, 0);
					renderer.drawBounds(matrix, this.slots[0], clipMap);
				} else {
                    this.model.render(matrix, this.slots[0], 0);
				}
				return result;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.fh(" + ')');
		}
	}

	@Override
	void setAt(Actor2 renderer, short unused) {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.fo(" + ')');
		}
	}

	/**
	 * Hit test at (x, y): the definition's clip map wins when present; otherwise the model
	 * resolved with mask 131072 is intersected, and a missing model means no hit. tryPlace,
	 * trySpawn, tryDespawn and isClearAt follow the same rule.
	 */
	@Override
	boolean fitsAt(Actor2 renderer, int x, int y, int level) {
		try {
			ClipMap clipMap = this.locDefinitions.loadDefinition(this.locId * -1515938645, 624135247).clipMap;
			if (null != clipMap) {
				return renderer.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
			} else {
				RenderModel resolved = this.resolveModel(renderer, 131072, (byte) 0);
				return resolved != null ? resolved.intersects(x, y, this.getTransform(), false, 0) : false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.fm(" + ')');
		}
	}

	/** A loc widens no hit slot, as SceneModel answers. */
	@Override
	int getBaseIndex(int unused) {
		return 0;
	}

	@Override
	boolean canMove(int unused) {
		try {
			return this.selected;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.fx(" + ')');
		}
	}

	@Override
	void clearAt(Actor2 renderer) {
	}

	/**
	 * Deselects the loc: -65537 has every bit set except 65536, so only the selection bit is
	 * removed and the other model flags stay as they are.
	 */
	@Override
	void setLevel(int unused) {
		try {
			this.selected = false;
			if (null != this.model) {
				this.model.setFlags(this.model.getFlags() & -65537);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.fa(" + ')');
		}
	}

	/**
	 * True only while a held model reports it is animating; isEmpty, isOpen and isReady() answer
	 * alike.
	 */
	@Override
	boolean checkFlag(int unused) {
		try {
            if (this.model != null) {
                return this.model.isAnimating();
			} else {
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.ba(" + ')');
		}
	}

	/**
	 * Returns the stored loc type byte sign-extended, so stored values above 127 come back
	 * negative.
	 */
	@Override
	public int readShortAt(int unused) {
		try {
			return this.locType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.s(" + ')');
		}
	}

	/**
	 * Returns the plane byte given at construction, not the plane raised by 4 that getModelPair
	 * receives for ID_11 locs.
	 */
	@Override
	public int readIntAt(int unused) {
		try {
			return this.plane2;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.i(" + ')');
		}
	}

	@Override
	void exitAt(Actor2 renderer) {
	}

	/**
	 * Returns locId after the read multiplier; readHeader, countRemaining and readLong return the
	 * same value.
	 */
	@Override
	public int peekAt(int unused) {
		try {
			return -1515938645 * this.locId;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.p(" + ')');
		}
	}

	@Override
	public boolean hasPendingFlag(byte unused) {
		try {
			return this.animated;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.f(" + ')');
		}
	}

	/**
	 * Adds the loc's handle to the world at level flags and the truncated x and z. A held
	 * pendingModel is used and cleared; if none is held and the loc is animated, a fresh animated
	 * pair is loaded with mask 262144. A non-animated loc whose pending handle is already spent
	 * adds nothing. writeAll does the same.
	 */
	@Override
	public void readBlock(Actor2 renderer, int unused) {
		try {
			RasterBase handle = null;
			if (this.pendingModel == null && this.animated) {
				ObjectPair pair = this.loadModel(renderer, 262144, true, -1108830103);
				handle = (RasterBase) (pair != null ? pair.second : null);
			} else {
				handle = this.pendingModel;
				this.pendingModel = null;
			}
			Vector3 pos = this.getPlacement().position;
			if (null != handle) {
				world.addModel(handle, flags, (int) pos.x, (int) pos.z, null, 1794456173);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.u(" + ')');
		}
	}

	@Override
	public boolean isEmpty2() {
		return this.animated;
	}

	/**
	 * Model span divided by four with truncation, e.g. span 512 gives 128 and span 7 gives 1; 15
	 * without a model. getHeightSlots matches.
	 */
	public int getSize(int unused) {
		try {
			return null != this.model ? this.model.getSpan() / 4 : 15;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.bx(" + ')');
		}
	}

	@Override
	public int readHeader() {
		return -1515938645 * this.locId;
	}

	@Override
	public int countRemaining() {
		return -1515938645 * this.locId;
	}

	/**
	 * Invalidates the held model if there is one; clearBuffer, rewind, flushOutput and reset do
	 * the same.
	 */
	@Override
	public void skipBytes(int unused) {
		try {
			if (null != this.model) {
				this.model.invalidate();
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.q(" + ')');
		}
	}

	@Override
	public int availableCount() {
		return plane2;
	}

	@Override
	public void clearBuffer() {
        if (null != this.model) {
            this.model.invalidate();
        }
	}

	/**
	 * Same layer choice and ID_11 mapping as loadModel, without the wrapping try block; the
	 * caller's renderMask and animated flag pass straight through.
	 */
	ObjectPair loadAnimatedModel(Actor2 renderer, int renderMask, boolean animated) {
		LocDefinition def = this.locDefinitions.loadDefinition(this.locId * -1515938645, 356983536);
		SampledGrid animationA;
		SampledGrid animationB;
		if (this.oriented) {
			animationA = world.activeLayers[flags];
			animationB = world.layers[0];
		} else {
			animationA = world.layers[flags];
			if (flags < 3) {
				animationB = world.layers[flags + 1];
			} else {
				animationB = null;
			}
		}
		Vector3 pos = this.getPlacement().position;
		return def.getModelPair(renderer, renderMask, WidgetKind.ID_11.code * -1615935183 != this.locType ? this.locType : -1615935183 * WidgetKind.ID_10.code,
			this.locType == -1615935183 * WidgetKind.ID_11.code ? 4 + this.plane2 : this.plane2, animationA, animationB,
			(int) pos.x, (int) pos.y, (int) pos.z, animated, null, (byte) -89);
	}

	@Override
	public void rewind() {
        if (null != this.model) {
            this.model.invalidate();
        }
	}

	@Override
	public void flushOutput() {
		if (null != this.model) {
			this.model.invalidate();
		}
	}

	/**
	 * Returns 0 for any type other than ID_9's scaled code; for that type the lowest bit of bits
	 * decides, e.g. bits 4 gives 1 and bits 3 gives 2.
	 */
	static byte getOrientation(int type, int bits) {
		if (WidgetKind.ID_9.code * -1615935183 != type) {
			return 0;
		} else if (0 == (bits & 1)) {
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public void reset() {
		if (null != this.model) {
			this.model.invalidate();
		}
	}

	@Override
	public int decodeNext() {
		return this.locType;
	}

	@Override
	public boolean isValid() {
		return this.animated;
	}

	@Override
	boolean isFinished() {
		return this.selected;
	}

	@Override
	public void writeAll(Actor2 renderer) {
        RasterBase handle = null;
        if (this.pendingModel == null && this.animated) {
            ObjectPair pair = this.loadModel(renderer, 262144, true, -2122406320);
            handle = (RasterBase) (pair != null ? pair.second : null);
        } else {
            handle = this.pendingModel;
            this.pendingModel = null;
        }
        Vector3 pos = this.getPlacement().position;
        if (null != handle) {
            world.addModel(handle, flags, (int) pos.x, (int) pos.z, null, 1407185593);
        }
	}

	/**
	 * Reports the persistent flag given at construction; isClosed and hasMore return it too.
	 */
	@Override
	public boolean isReady(int unused) {
		try {
			return this.persistent;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.c(" + ')');
		}
	}

	@Override
	boolean isBlocked() {
		if (null != this.model) {
			return !this.model.isBlank();
		} else {
			return true;
		}
	}

	@Override
	public boolean isActive() {
		return this.animated;
	}

	@Override
	boolean isEmpty() {
		if (this.model != null) {
			return this.model.isAnimating();
		} else {
			return false;
		}
	}

	@Override
	boolean isOpen() {
		if (this.model != null) {
			return this.model.isAnimating();
		} else {
			return false;
		}
	}

	@Override
	boolean isReady() {
		if (this.model != null) {
			return this.model.isAnimating();
		} else {
			return false;
		}
	}

	@Override
	public int getWidth() {
		return this.model != null ? this.model.getHeight() : 0;
	}

	@Override
	boolean tryPlace(Actor2 renderer, int x, int y) {
		ClipMap clipMap = this.locDefinitions.loadDefinition(this.locId * -1515938645, 962308831).clipMap;
		if (null != clipMap) {
			return renderer.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
		} else {
			RenderModel resolved = this.resolveModel(renderer, 131072, (byte) 0);
			return resolved != null ? resolved.intersects(x, y, this.getTransform(), false, 0) : false;
		}
	}

	@Override
	public int getCapacity() {
		return this.model != null ? this.model.getHeight() : 0;
	}

	@Override
	void resetState() {
		this.selected = false;
		if (null != this.model) {
            this.model.setFlags(this.model.getFlags() & -65537);
		}
	}

	@Override
	PooledNode findLink(Actor2 renderer) {
		if (null == this.model) {
			return null;
		} else {
			Transform3 matrix = this.getTransform();
            PooledNode result = ResourceArchive.acquirePooled(this.mirrored, -2033006925);
			ClipMap clipMap = this.locDefinitions.loadDefinition(this.locId * -1515938645, -157800943).clipMap;
			if (clipMap != null) {
                this.model.render(matrix, null, 0);
				renderer.drawBounds(matrix, this.slots[0], clipMap);
			} else {
                this.model.render(matrix, this.slots[0], 0);
			}
			return result;
		}
	}

	@Override
	PooledNode findModel(Actor2 renderer) {
		if (null == this.model) {
			return null;
		} else {
			Transform3 matrix = this.getTransform();
            PooledNode result = ResourceArchive.acquirePooled(this.mirrored, -1696687118);
			ClipMap clipMap = this.locDefinitions.loadDefinition(this.locId * -1515938645, -132202152).clipMap;
			if (clipMap != null) {
                this.model.render(matrix, null, 0);
				renderer.drawBounds(matrix, this.slots[0], clipMap);
			} else {
                this.model.render(matrix, this.slots[0], 0);
			}
			return result;
		}
	}

	/**
	 * Works like readBlock but removes the handle from the world instead of adding it, consuming
	 * pendingModel the same way; copyFrom repeats it.
	 */
	@Override
	public void writeBlock(Actor2 renderer, int unused) {
		try {
			RasterBase handle = null;
			if (this.pendingModel == null && this.animated) {
				ObjectPair pair = this.loadModel(renderer, 262144, true, -1300015693);
				handle = (RasterBase) (null != pair ? pair.second : null);
			} else {
				handle = this.pendingModel;
				this.pendingModel = null;
			}
			Vector3 pos = this.getPlacement().position;
			if (handle != null) {
				world.removeModel(handle, flags, (int) pos.x, (int) pos.z, null, -248863385);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.n(" + ')');
		}
	}

	@Override
	public boolean isClosed() {
		return this.persistent;
	}

	@Override
	void enterAt(Actor2 renderer) {
	}

	/**
	 * The model height negated, 0 without a model: SceneModel, the animated twin, answers the same
	 * from its holder's getInvertedHeight, minus the getModelHeight that its size getters report.
	 */
	@Override
	public int getNegatedCost(int check) {
		return -this.getHeight();
	}

	@Override
	public int getHeight() {
		return this.model != null ? this.model.getHeight() : 0;
	}

	@Override
	void updateAt(Actor2 renderer) {
	}

	@Override
	boolean trySpawn(Actor2 renderer, int x, int y) {
		ClipMap clipMap = this.locDefinitions.loadDefinition(this.locId * -1515938645, 1651771337).clipMap;
		if (null != clipMap) {
			return renderer.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
		} else {
			RenderModel resolved = this.resolveModel(renderer, 131072, (byte) 0);
			return resolved != null ? resolved.intersects(x, y, this.getTransform(), false, 0) : false;
		}
	}

	@Override
	boolean tryDespawn(Actor2 renderer, int x, int y) {
		ClipMap clipMap = this.locDefinitions.loadDefinition(this.locId * -1515938645, -79144158).clipMap;
		if (null != clipMap) {
			return renderer.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
		} else {
			RenderModel resolved = this.resolveModel(renderer, 131072, (byte) 0);
			return resolved != null ? resolved.intersects(x, y, this.getTransform(), false, 0) : false;
		}
	}

	@Override
	public void copyFrom(Actor2 renderer) {
        RasterBase handle = null;
        if (this.pendingModel == null && this.animated) {
            ObjectPair pair = this.loadModel(renderer, 262144, true, -852375070);
            handle = (RasterBase) (null != pair ? pair.second : null);
        } else {
            handle = this.pendingModel;
            this.pendingModel = null;
        }
        Vector3 pos = this.getPlacement().position;
        if (handle != null) {
            world.removeModel(handle, flags, (int) pos.x, (int) pos.z, null, -381384462);
        }
	}

	/**
	 * Merges this model with the other surface's model when the surface is a SceneObjectEntity or
	 * another SceneObject3 and both models exist; any other surface, or a missing model on either
	 * side, changes nothing. applyLink does the same without the extra argument.
	 */
	@Override
	void linkTo(Actor2 renderer, BaseWalker surface, int x, int y, int level, boolean enabled, int extra) {
		try {
			if (surface instanceof SceneObjectEntity) {
				SceneObjectEntity entity = (SceneObjectEntity) surface;
				if (null != this.model && entity.model != null) {
                    this.model.mergeWith(entity.model, x, y, level, enabled);
				}
			} else if (surface instanceof SceneObject3) {
				SceneObject3 other = (SceneObject3) surface;
				if (null != this.model && null != other.model) {
                    this.model.mergeWith(other.model, x, y, level, enabled);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.fj(" + ')');
		}
	}

	@Override
	boolean hasFlags() {
		return this.selected;
	}

	@Override
	public int readLong() {
		return -1515938645 * this.locId;
	}

	@Override
	void applyLink(Actor2 renderer, BaseWalker surface, int x, int y, int level, boolean enabled) {
		if (surface instanceof SceneObjectEntity) {
			SceneObjectEntity entity = (SceneObjectEntity) surface;
			if (null != this.model && entity.model != null) {
                this.model.mergeWith(entity.model, x, y, level, enabled);
			}
		} else if (surface instanceof SceneObject3) {
			SceneObject3 other = (SceneObject3) surface;
			if (null != this.model && null != other.model) {
                this.model.mergeWith(other.model, x, y, level, enabled);
			}
		}
	}

	@Override
	void initAt(Actor2 renderer) {
	}

	@Override
	void clearCache() {
		this.selected = false;
		if (null != this.model) {
            this.model.setFlags(this.model.getFlags() & -65537);
		}
	}

	@Override
	public int tell() {
		return this.locType;
	}

	@Override
	public boolean hasMore() {
		return this.persistent;
	}

	@Override
	public int readByte() {
		return this.locType;
	}

	@Override
	public int advanceCursor() {
		return this.locType;
	}

	@Override
	boolean isClearAt(Actor2 renderer, int x, int y) {
		ClipMap clipMap = this.locDefinitions.loadDefinition(this.locId * -1515938645, 1862926197).clipMap;
		if (null != clipMap) {
			return renderer.isPointVisible(x, y, this.getTransform(), clipMap, -1954862957);
		} else {
			RenderModel resolved = this.resolveModel(renderer, 131072, (byte) 0);
			return resolved != null ? resolved.intersects(x, y, this.getTransform(), false, 0) : false;
		}
	}

	/**
	 * Same logic as resolveModel without exception wrapping: the held model only when its flags
	 * match mask, else a fresh load that is not cached.
	 */
	RenderModel getModelOrLoad(Actor2 renderer, int mask) {
		if (null != this.model && renderer.compareFlags(this.model.getFlags(), mask) == 0) {
			return this.model;
		} else {
			ObjectPair pair = this.loadModel(renderer, mask, false, -1384956798);
			return null != pair ? (RenderModel) pair.first : null;
		}
	}

	@Override
	public HitResult findInfo(Actor2 renderer) {
        Vector3 pos = this.getPlacement().position;
        if (this.cachedRenderable == null) {
            this.cachedRenderable = RenderModel.createHitResult((int) pos.x, (int) pos.y, (int) pos.z,
                this.resolveModel(renderer, 0, (byte) 0), (byte) 37);
        }
        return this.cachedRenderable;
	}

	public int getHeightSlots() {
		return null != this.model ? this.model.getSpan() / 4 : 15;
	}

	/**
	 * After adjusting size, reads a group id and a widget id from two consecutive int-stack slots
	 * and looks up the widget node by id. A special-type node has a string parameter written to
	 * the values stack at the advanced cursor; otherwise an int parameter, keyed by the node's
	 * scaled id, is written back to the int stack. A null node fails on isSpecialType and is
	 * rethrown through ErrorWrapper.
	 */
	static final void executeStackOp(ScriptState state, int unused) {
		try {
			state.size -= -2090234554;
			int groupId = state.indices[1560878347 * state.size];
			int widgetId = state.indices[1560878347 * state.size + 1];
			WidgetNode node = Category2.lookupTable.find(widgetId, -1515262637);
			if (node.isSpecialType(-2097823014)) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = ResourceLoader4.loaderHandle
					.getEntry(groupId, -1620855877)
					.getStringParamAw(widgetId, node.name);
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ResourceLoader4.loaderHandle
					.getEntry(groupId, -1620855877)
					.getIntParam(widgetId, -695308635 * node.id);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.ade(" + ')');
		}
	}

	// Gray (type 10) and custom gray+alpha (type 0) images are converted by hand.
	public static int[] toArgbPixels(BufferedImage image, byte unused) {
		try {
			if (image.getType() == 10 || image.getType() == 0) {
				// getPixels returns samples interleaved per pixel: one sample per pixel for gray,
				// and two per pixel, read as gray then alpha, in the custom branch.
				final int[] pixels2 = image.getRaster().getPixels(0, 0, image.getWidth(), image.getHeight(), (int[]) null);
				final int[] rgb = new int[image.getWidth() * image.getHeight()];
				if (image.getType() == 10) {
					for (int i = 0; i < rgb.length; ++i) {
						// Copies the gray value into the red, green and blue bytes; subtracting
						// 16777216 sets the top byte to 0xFF for full opacity, e.g. gray 128 gives
						// 0xFF808080.
						rgb[i] = (pixels2[i] << 8) + (pixels2[i] << 16) + pixels2[i] - 16777216;
					}
				} else {
					for (int i = 0; i < rgb.length; ++i) {
						// Gray goes into the three colour bytes and the second sample into the
						// alpha byte, e.g. gray 0x40 with alpha 0x80 gives 0x80404040.
						rgb[i] = (pixels2[2 * i] << 16) + (pixels2[2 * i] << 8) + ((pixels2[1 + 2 * i] << 24) + pixels2[2 * i]);
					}
				}
				return rgb;
			} else {
				// Any other type uses getRGB to convert to default ARGB into a new array, with a
				// scan width equal to the image width.
				return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "afh.k(" + ')');
		}
	}
}
