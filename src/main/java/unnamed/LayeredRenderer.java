/*
 * Sets up and runs a chain of offscreen post-processing passes over a screen region, driven by a
 * list of StateMachine entries. refreshState and its same-bodied variants fold the entries'
 * formats, level counts and canStop flags into four stale flags. The rebuild methods use those
 * flags to free and reallocate only the affected targets, reattach them to the batches, and check
 * that mainBatch is complete. A draw method such as drawIfReady binds mainBatch for the scene and
 * sets drawn; a later paint method resolves the multisampled batch if there is one, then runs each
 * non-idle entry's passes in getOrder order, alternating between two pass textures, with the last
 * pass drawn as a quad at the stored offset. The flags cascade: targetsStale and layersStale set
 * bufferStale and passStale, and bufferStale sets passStale.
 */
package unnamed;

import jaggl.OpenGL;

public class LayeredRenderer {

	/**
	 * When true, the next rebuild frees and reallocates depthTarget and both passTextures. Size
	 * changes, format changes and some level-count changes set it.
	 */
	boolean layersStale = true;
	/**
	 * Starts at 1, and the reset methods set it back to 1, so the first draw with a real size
	 * counts as a resize.
	 */
	int height = 1;
	/**
	 * Holds the StateMachine entries. The code walks it either with firstEntry/nextCursor until
	 * null, or by following next until it reaches the head sentinel.
	 */
	NodeList entries = new NodeList();
	int width = 1;
	/**
	 * Slot 0 is always allocated on a layer rebuild; slot 1 only when layerCount is above 1. They
	 * are baseBatch's colour attachments 0 and 1, which the paint passes alternate between.
	 */
	TextureLayer[] passTextures = new TextureLayer[2];
	/**
	 * When true, the next rebuild frees and reallocates colorTarget and stencilTarget. A size
	 * change or a flip of hasStencil sets it.
	 */
	boolean targetsStale = true;
	/**
	 * When true, the next rebuild detaches and reattaches every target on baseBatch and, if it
	 * exists, blendBatch.
	 */
	boolean bufferStale = true;
	/**
	 * offsetX and offsetY are stored only by a successful draw call and give the screen position
	 * of the final quad in paint.
	 */
	int offsetX = 0;
	/**
	 * Non-null only when the constructor finds multisample and blit support with sampleCount above
	 * 1. It is then also mainBatch, and paint blits it into baseBatch.
	 */
	DrawBatch blendBatch;
	RenderBuffer depthTarget;
	DrawBatch mainBatch;
	int offsetY = 0;
	TextureLayer stencilTarget;
	/**
	 * Set by a successful draw call and cleared at the end of a paint call, so each paint renders
	 * at most once per draw.
	 */
	boolean drawn;
	RenderBuffer colorTarget;
	DrawBatch baseBatch;
	/**
	 * Mirrors whether any entry's canStop() returned true. It selects a stencilTarget texture over
	 * the single-sample colorTarget renderbuffer as baseBatch's depth attachment.
	 */
	boolean hasStencil = false;
	/**
	 * True while mainBatch's completeness still has to be checked. The rebuild methods return its
	 * negation.
	 */
	boolean passStale = true;
	final RenderContext context;
	/**
	 * Sum of getLevel() over all entries, which is the total number of passes a paint call runs.
	 */
	int layerCount = 0;
	/**
	 * The entry format with the greatest height, as picked by refreshState. All pass textures and
	 * depthTarget are allocated in it.
	 */
	SpriteSize format = SpriteSize.SIZE_5_1;

	/**
	 * Both batches need framebuffer and rectangle-texture support; without it every batch stays
	 * null, and adding entries or drawing returns false. mainBatch ends as blendBatch when
	 * multisampling can be used, otherwise as baseBatch.
	 */
	LayeredRenderer(RenderContext context) {
		this.context = context;
		if (this.context.framebufferSupport && this.context.rectangleTextureSupport) {
			mainBatch = baseBatch = new DrawBatch(this.context);
			if (this.context.sampleCount > 1 && this.context.multisampleSupport && this.context.blitSupport) {
				mainBatch = blendBatch = new DrawBatch(this.context);
			}
		}
	}

	/**
	 * Drops the batch and target references and calls release() on each entry, but leaves the
	 * entries linked. The batch and target fields are only set to null here. Afterwards hasTexture
	 * returns false, so adding entries and drawing return false.
	 */
	void reset() {
		baseBatch = null;
		blendBatch = null;
		mainBatch = null;
		colorTarget = null;
		stencilTarget = null;
		passTextures = null;
		depthTarget = null;
		// The guard skips the walk on an empty list. The walk then stops when it comes back round
		// to the head sentinel.
		if (!entries.isRingEmpty((byte) 44)) {
			for (Node2 node = entries.firstEntry(-657660424); node != entries.head; node = node.next) {
				((StateMachine) node).release();
			}
		}
		// Resetting to 1 makes any later draw with a real size take the resize branch.
		width = height = 1;
	}

	/**
	 * True from a supported construction until one of the reset methods runs.
	 */
	boolean hasTexture() {
		return mainBatch != null;
	}

	/**
	 * Returns false without touching GL state when there is no batch, no entry, or every entry is
	 * idle. It also returns false when the rebuild leaves mainBatch incomplete; in that case drawn
	 * stays false and the next paint does nothing.
	 */
	boolean drawIfReady(int offsetX, int offsetY, int width, int height) {
		if (mainBatch == null || entries.isRingEmpty((byte) -88) || checkSettled()) {
			return false;
		}
		// A size change resizes every entry and marks all three allocation flags, so every target
		// is recreated at the new size.
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			for (Node2 node = entries.firstEntry(-505269621); node != entries.head; node = node.next) {
				((StateMachine) node).resize(this.width, this.height);
			}
			layersStale = true;
			targetsStale = true;
			bufferStale = true;
		}
		if (this.rebuildLayers()) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.drawn = true;
			// Shifts drawing so the region lands at the offscreen origin. Example: framebuffer
			// height 600, offsetY 100, height 200 gives a y shift of 200 + 100 - 600 = -300, and
			// offsetX 50 gives an x shift of -50.
			this.context.setOffset(-this.offsetX, height + this.offsetY - this.context.getFramebuffer(665457969).getHeight());
			// mainBatch stays pushed when this returns. The paint methods pop it: through
			// blendBatch at the start when multisampling is used, otherwise through baseBatch
			// before the final pass.
			this.context.pushLayer(this.mainBatch, (byte) 1);
			this.mainBatch.selectDrawBuffer(0);
			// Clears the target now bound at draw buffer 0, so the scene renders onto empty
			// content.
			this.context.clear(3, 0);
			return true;
		}
		return false;
	}

	/**
	 * Steps in order: initialise if needed, link, refold the flags, reject a negative order,
	 * rebuild. On any failure removeEntry releases and unlinks the state and refolds the flags, so
	 * the other entries' setup is rebuilt from them alone.
	 */
	boolean addEntry(StateMachine state) {
		if (mainBatch == null) {
			return false;
		}
		if (!state.isInitialized() && !state.initialize()) {
			removeEntry(state);
			return false;
		}
		entries.linkLast(state, (byte) 1);
		refreshState();
		// The paint loops look for depths from 0 upward, so a negative order would never match any
		// depth.
		if (state.getOrder() < 0) {
			removeEntry(state);
			return false;
		}
		if (!rebuildLayers()) {
			removeEntry(state);
			return false;
		}
		// Gives the new entry the current size so it matches the targets just built.
		if (width != -1 && height != -1) {
			state.resize(width, height);
		}
		// active is set only after every check has passed; removeEntry clears it again.
		state.active = true;
		return true;
	}

	/**
	 * Releases, then allocates, then rebinds, then validates, doing only the stages whose flag is
	 * set. On a clean state it returns true at once. Each stage marks the later stages stale.
	 */
	boolean rebuildLayers() {
		// Old storage is freed before the new allocation, so both are never held at once.
		if (targetsStale) {
			if (colorTarget != null) {
				colorTarget.releaseStorage();
				colorTarget = null;
			}
			if (stencilTarget != null) {
				stencilTarget.release();
				stencilTarget = null;
			}
		}
		if (layersStale) {
			if (depthTarget != null) {
				depthTarget.releaseStorage();
				depthTarget = null;
			}
			if (passTextures[0] != null) {
				passTextures[0].release();
				passTextures[0] = null;
			}
			if (passTextures[1] != null) {
				passTextures[1].release();
				passTextures[1] = null;
			}
		}
		if (targetsStale) {
			if (blendBatch != null) {
				// With a blend batch the colour target is multisampled at sampleCount, to match
				// the multisampled scene batch.
				colorTarget = new RenderBuffer(context, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height, context.sampleCount);
			}
			// With hasStencil a stencil texture is made, and colorTarget is then multisampled or
			// null. Without it colorTarget is the multisampled one or, if there is none, a
			// single-sample renderbuffer.
			if (hasStencil) {
				stencilTarget = new TextureLayer(context, 34037, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height);
			} else if (colorTarget == null) {
				colorTarget = new RenderBuffer(context, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height);
			}
			targetsStale = false;
			bufferStale = true;
			passStale = true;
		}
		if (layersStale) {
			if (blendBatch != null) {
				// The multisampled renderbuffer stored in depthTarget becomes blendBatch's colour
				// attachment 0 below.
				depthTarget = new RenderBuffer(context, TileType.TYPE_9, format, width, height, context.sampleCount);
			}
			passTextures[0] = new TextureLayer(context, 34037, TileType.TYPE_9, format, width, height);
			// One pass needs only one texture. Two or more passes alternate between slot 0 and
			// slot 1.
			passTextures[1] = layerCount > 1 ? new TextureLayer(context, 34037, TileType.TYPE_9, format, width, height) : null;
			layersStale = false;
			bufferStale = true;
			passStale = true;
		}
		// Every slot is first set to null, so a slot that gets no target this time is left empty
		// instead of still holding a released one. Examples are slot 1 when layerCount is 1 or
		// less, and baseBatch's depth without a stencil.
		if (bufferStale) {
			if (blendBatch != null) {
				// In the multisample path baseBatch gets a depth attachment only for the stencil
				// texture; the multisampled colorTarget goes to blendBatch as its depth
				// attachment.
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.attachDepth(null);
				baseBatch.attachColor(0, null);
				baseBatch.attachColor(1, null);
				baseBatch.attachColor(0, passTextures[0].newIterator(0));
				baseBatch.attachColor(1, layerCount > 1 ? passTextures[1].newIterator(0) : null);
				if (hasStencil) {
					baseBatch.attachDepth(stencilTarget.newView(0));
				}
				context.popLayer(baseBatch, 2047754714);

				context.pushLayer(blendBatch, (byte) 1);
				blendBatch.attachDepth(null);
				blendBatch.attachColor(0, null);
				blendBatch.attachColor(0, depthTarget);
				blendBatch.attachDepth(colorTarget);
				context.popLayer(blendBatch, 971270107);
			} else {
				// In the single-sample path baseBatch is also the scene target, so it gets either
				// the stencil texture or the plain colorTarget as its depth attachment.
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.attachDepth(null);
				baseBatch.attachColor(0, null);
				baseBatch.attachColor(1, null);
				baseBatch.attachColor(0, passTextures[0].newIterator(0));
				baseBatch.attachColor(1, layerCount > 1 ? passTextures[1].newIterator(0) : null);
				if (hasStencil) {
					baseBatch.attachDepth(stencilTarget.newView(0));
				} else {
					baseBatch.attachDepth(colorTarget);
				}
				context.popLayer(baseBatch, 1001523957);
			}
			bufferStale = false;
			passStale = true;
		}
		// Checks completeness with mainBatch pushed. If it is incomplete, passStale stays true,
		// the method returns false, and the next call checks again.
		if (passStale) {
			context.pushLayer(mainBatch, (byte) 1);
			passStale = !mainBatch.isComplete();
			context.popLayer(mainBatch, -1447591281);
		}
		return !passStale;
	}

	/**
	 * Returns true when every entry is idle, and also for an empty list. The draw methods then
	 * skip the frame.
	 */
	boolean checkSettled() {
		for (StateMachine state = (StateMachine) entries.firstEntry(1821383414); state != null; state = (StateMachine) entries.nextCursor(-746809184)) {
			if (!state.isIdle()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Refolds all entries into format, layerCount and hasStencil. It sets a flag only when the
	 * derived value actually changes, so unchanged setups cause no reallocation.
	 */
	void refreshState() {
		int levelSum = 0;
		boolean anyCanStop = false;
		SpriteSize maxFormat = SpriteSize.SIZE_5_1;
		for (StateMachine state = (StateMachine) entries.firstEntry(866140105); state != null; state = (StateMachine) entries.nextCursor(-1361900491)) {
			SpriteSize stateFormat = state.getState();
			// Compares the height fields, each multiplied by the same constant. Only a strictly
			// greater value replaces the current one, so on a tie the earlier entry's format is
			// kept.
			if ((stateFormat.height * 350993667) > (maxFormat.height * 350993667)) {
				maxFormat = stateFormat;
			}
			anyCanStop |= state.canStop();
			levelSum += state.getLevel();
		}
		if (maxFormat != format) {
			format = maxFormat;
			layersStale = true;
		}
		// Level counts are clamped to 2 because allocation only depends on whether a second pass
		// texture is needed. Example: going from 3 to 5 clamps to 2 against 2, so nothing is
		// rebuilt; going from 1 to 2 rebuilds the layers and rebinds them.
		if ((layerCount > 2 ? 2 : layerCount) != (levelSum > 2 ? 2 : levelSum)) {
			layersStale = true;
			bufferStale = true;
		}
		if (anyCanStop != hasStencil) {
			hasStencil = anyCanStop;
			targetsStale = true;
		}
		// The raw sum is always stored, even when the clamped values matched.
		layerCount = levelSum;
	}

	/**
	 * Follows the same steps and rejection paths as addEntry.
	 */
	boolean insertEntry(StateMachine state) {
		if (mainBatch == null) {
			return false;
		}
		if (!state.isInitialized() && !state.initialize()) {
			removeEntry(state);
			return false;
		}
		entries.linkLast(state, (byte) 1);
		refreshState();
		if (state.getOrder() < 0) {
			removeEntry(state);
			return false;
		}
		if (!rebuildLayers()) {
			removeEntry(state);
			return false;
		}
		if (width != -1 && height != -1) {
			state.resize(width, height);
		}
		state.active = true;
		return true;
	}

	/**
	 * Same steps as reset: the fields are set to null, each entry is released, and the size goes
	 * back to 1.
	 */
	void clearAll() {
		baseBatch = null;
		blendBatch = null;
		mainBatch = null;
		colorTarget = null;
		stencilTarget = null;
		passTextures = null;
		depthTarget = null;
		if (!entries.isRingEmpty((byte) -105)) {
			for (Node2 node = entries.firstEntry(-1177579396); node != entries.head; node = node.next) {
				((StateMachine) node).release();
			}
		}
		height = width = 1;
	}

	/**
	 * Same staged release, allocate, rebind and validate sequence as rebuildLayers, with the same
	 * flag cascade and return value.
	 */
	boolean rebuildTargets() {
		if (targetsStale) {
			if (colorTarget != null) {
				colorTarget.releaseStorage();
				colorTarget = null;
			}
			if (stencilTarget != null) {
				stencilTarget.release();
				stencilTarget = null;
			}
		}
		if (layersStale) {
			if (depthTarget != null) {
				depthTarget.releaseStorage();
				depthTarget = null;
			}
			if (passTextures[0] != null) {
				passTextures[0].release();
				passTextures[0] = null;
			}
			if (passTextures[1] != null) {
				passTextures[1].release();
				passTextures[1] = null;
			}
		}
		if (targetsStale) {
			if (blendBatch != null) {
				colorTarget = new RenderBuffer(context, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height, context.sampleCount);
			}
			if (hasStencil) {
				stencilTarget = new TextureLayer(context, 34037, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height);
			} else if (colorTarget == null) {
				colorTarget = new RenderBuffer(context, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height);
			}
			targetsStale = false;
			bufferStale = true;
			passStale = true;
		}
		if (layersStale) {
			if (blendBatch != null) {
				depthTarget = new RenderBuffer(context, TileType.TYPE_9, format, width, height, context.sampleCount);
			}
			passTextures[0] = new TextureLayer(context, 34037, TileType.TYPE_9, format, width, height);
			passTextures[1] = layerCount > 1 ? new TextureLayer(context, 34037, TileType.TYPE_9, format, width, height) : null;
			layersStale = false;
			bufferStale = true;
			passStale = true;
		}
		if (bufferStale) {
			if (blendBatch != null) {
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.attachDepth(null);
				baseBatch.attachColor(0, null);
				baseBatch.attachColor(1, null);
				baseBatch.attachColor(0, passTextures[0].newIterator(0));
				baseBatch.attachColor(1, layerCount > 1 ? passTextures[1].newIterator(0) : null);
				if (hasStencil) {
					baseBatch.attachDepth(stencilTarget.newView(0));
				}
				context.popLayer(baseBatch, 849985126);

				context.pushLayer(blendBatch, (byte) 1);
				blendBatch.attachDepth(null);
				blendBatch.attachColor(0, null);
				blendBatch.attachColor(0, depthTarget);
				blendBatch.attachDepth(colorTarget);
				context.popLayer(blendBatch, 1522942530);
			} else {
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.attachDepth(null);
				baseBatch.attachColor(0, null);
				baseBatch.attachColor(1, null);
				baseBatch.attachColor(0, passTextures[0].newIterator(0));
				baseBatch.attachColor(1, layerCount > 1 ? passTextures[1].newIterator(0) : null);
				if (hasStencil) {
					baseBatch.attachDepth(stencilTarget.newView(0));
				} else {
					baseBatch.attachDepth(colorTarget);
				}
				context.popLayer(baseBatch, 424480455);
			}
			bufferStale = false;
			passStale = true;
		}
		if (passStale) {
			context.pushLayer(mainBatch, (byte) 1);
			passStale = !mainBatch.isComplete();
			context.popLayer(mainBatch, 738929627);
		}
		return !passStale;
	}

	/**
	 * True between a successful draw call and the next paint call.
	 */
	boolean isDirty() {
		return drawn;
	}

	/**
	 * Reports the same drawn flag as isDirty.
	 */
	boolean isMarked() {
		return drawn;
	}

	/**
	 * Same steps as reset.
	 */
	void clearLayers() {
		baseBatch = null;
		blendBatch = null;
		mainBatch = null;
		colorTarget = null;
		stencilTarget = null;
		passTextures = null;
		depthTarget = null;
		if (!entries.isRingEmpty((byte) 44)) {
			for (Node2 node = entries.firstEntry(1659278469); node != entries.head; node = node.next) {
				((StateMachine) node).release();
			}
		}
		height = width = 1;
	}

	/**
	 * Same steps as reset.
	 */
	void clearBuffers() {
		baseBatch = null;
		blendBatch = null;
		mainBatch = null;
		colorTarget = null;
		stencilTarget = null;
		passTextures = null;
		depthTarget = null;
		if (!entries.isRingEmpty((byte) 35)) {
			for (Node2 node = entries.firstEntry(-188648634); node != entries.head; node = node.next) {
				((StateMachine) node).release();
			}
		}
		height = width = 1;
	}

	/**
	 * Same steps as reset.
	 */
	void clearTextures() {
		baseBatch = null;
		blendBatch = null;
		mainBatch = null;
		colorTarget = null;
		stencilTarget = null;
		passTextures = null;
		depthTarget = null;
		if (!entries.isRingEmpty((byte) -19)) {
			for (Node2 node = entries.firstEntry(-58805093); node != entries.head; node = node.next) {
				((StateMachine) node).release();
			}
		}
		height = width = 1;
	}

	/**
	 * Same steps as reset.
	 */
	void clearTargets() {
		baseBatch = null;
		blendBatch = null;
		mainBatch = null;
		colorTarget = null;
		stencilTarget = null;
		passTextures = null;
		depthTarget = null;
		if (!entries.isRingEmpty((byte) -31)) {
			for (Node2 node = entries.firstEntry(-585533638); node != entries.head; node = node.next) {
				((StateMachine) node).release();
			}
		}
		height = width = 1;
	}

	/**
	 * Same check as hasTexture: non-null mainBatch.
	 */
	boolean hasSurface() {
		return mainBatch != null;
	}

	/**
	 * Same fold as refreshState. It sets the same flags only on a change and stores the raw level
	 * sum.
	 */
	void recalcState() {
		int levelSum = 0;
		boolean anyCanStop = false;
		SpriteSize maxFormat = SpriteSize.SIZE_5_1;
		for (StateMachine state = (StateMachine) entries.firstEntry(1367705834); state != null; state = (StateMachine) entries.nextCursor(-2105898471)) {
			SpriteSize stateFormat = state.getState();
			if ((stateFormat.height * 350993667) > (maxFormat.height * 350993667)) {
				maxFormat = stateFormat;
			}
			anyCanStop |= state.canStop();
			levelSum += state.getLevel();
		}
		if (maxFormat != format) {
			format = maxFormat;
			layersStale = true;
		}
		if ((layerCount > 2 ? 2 : layerCount) != (levelSum > 2 ? 2 : levelSum)) {
			layersStale = true;
			bufferStale = true;
		}
		if (anyCanStop != hasStencil) {
			hasStencil = anyCanStop;
			targetsStale = true;
		}
		layerCount = levelSum;
	}

	/**
	 * Same steps as reset.
	 */
	void clearPasses() {
		baseBatch = null;
		blendBatch = null;
		mainBatch = null;
		colorTarget = null;
		stencilTarget = null;
		passTextures = null;
		depthTarget = null;
		if (!entries.isRingEmpty((byte) -27)) {
			for (Node2 node = entries.firstEntry(-2133270790); node != entries.head; node = node.next) {
				((StateMachine) node).release();
			}
		}
		height = width = 1;
	}

	/**
	 * Same scan as checkSettled: it stops at the first non-idle entry and returns true for an
	 * empty list.
	 */
	boolean isSettled() {
		for (StateMachine state = (StateMachine) entries.firstEntry(-2063578567); state != null; state = (StateMachine) entries.nextCursor(-1439819532)) {
			if (!state.isIdle()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Clears active, releases the entry and unlinks it. It then refolds the flags, so the next
	 * rebuild sizes the targets for the entries that remain.
	 */
	void removeEntry(StateMachine state) {
		state.active = false;
		state.release();
		state.unlink((byte) 8);
		refreshState();
	}

	/**
	 * Same staged rebuild as rebuildLayers. It returns true only once mainBatch has been found
	 * complete.
	 */
	boolean rebuildPasses() {
		if (targetsStale) {
			if (colorTarget != null) {
				colorTarget.releaseStorage();
				colorTarget = null;
			}
			if (stencilTarget != null) {
				stencilTarget.release();
				stencilTarget = null;
			}
		}
		if (layersStale) {
			if (depthTarget != null) {
				depthTarget.releaseStorage();
				depthTarget = null;
			}
			if (passTextures[0] != null) {
				passTextures[0].release();
				passTextures[0] = null;
			}
			if (passTextures[1] != null) {
				passTextures[1].release();
				passTextures[1] = null;
			}
		}
		if (targetsStale) {
			if (blendBatch != null) {
				colorTarget = new RenderBuffer(context, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height, context.sampleCount);
			}
			if (hasStencil) {
				stencilTarget = new TextureLayer(context, 34037, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height);
			} else if (colorTarget == null) {
				colorTarget = new RenderBuffer(context, TileType.TYPE_6, SpriteSize.SIZE_7_3, width, height);
			}
			targetsStale = false;
			bufferStale = true;
			passStale = true;
		}
		if (layersStale) {
			if (blendBatch != null) {
				depthTarget = new RenderBuffer(context, TileType.TYPE_9, format, width, height, context.sampleCount);
			}
			passTextures[0] = new TextureLayer(context, 34037, TileType.TYPE_9, format, width, height);
			passTextures[1] = layerCount > 1 ? new TextureLayer(context, 34037, TileType.TYPE_9, format, width, height) : null;
			layersStale = false;
			bufferStale = true;
			passStale = true;
		}
		if (bufferStale) {
			if (blendBatch != null) {
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.attachDepth(null);
				baseBatch.attachColor(0, null);
				baseBatch.attachColor(1, null);
				baseBatch.attachColor(0, passTextures[0].newIterator(0));
				baseBatch.attachColor(1, layerCount > 1 ? passTextures[1].newIterator(0) : null);
				if (hasStencil) {
					baseBatch.attachDepth(stencilTarget.newView(0));
				}
				context.popLayer(baseBatch, -1849904268);

				context.pushLayer(blendBatch, (byte) 1);
				blendBatch.attachDepth(null);
				blendBatch.attachColor(0, null);
				blendBatch.attachColor(0, depthTarget);
				blendBatch.attachDepth(colorTarget);
				context.popLayer(blendBatch, -338786391);
			} else {
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.attachDepth(null);
				baseBatch.attachColor(0, null);
				baseBatch.attachColor(1, null);
				baseBatch.attachColor(0, passTextures[0].newIterator(0));
				baseBatch.attachColor(1, layerCount > 1 ? passTextures[1].newIterator(0) : null);
				if (hasStencil) {
					baseBatch.attachDepth(stencilTarget.newView(0));
				} else {
					baseBatch.attachDepth(colorTarget);
				}
				context.popLayer(baseBatch, 2090803564);
			}
			bufferStale = false;
			passStale = true;
		}
		if (passStale) {
			context.pushLayer(mainBatch, (byte) 1);
			passStale = !mainBatch.isComplete();
			context.popLayer(mainBatch, -1806287898);
		}
		return !passStale;
	}

	/**
	 * Same checks, resize handling, rebuild and bind sequence as drawIfReady. It takes the offset
	 * and size as given.
	 */
	boolean drawAtLeft(int offsetX, int offsetY, int width, int height) {
		if (mainBatch == null || entries.isRingEmpty((byte) 0) || checkSettled()) {
			return false;
		}
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			for (Node2 node = entries.firstEntry(1965320975); node != entries.head; node = node.next) {
				((StateMachine) node).resize(this.width, this.height);
			}
			layersStale = true;
			targetsStale = true;
			bufferStale = true;
		}
		if (this.rebuildLayers()) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.drawn = true;
			this.context.setOffset(-this.offsetX, height + this.offsetY - this.context.getFramebuffer(-865539078).getHeight());
			this.context.pushLayer(this.mainBatch, (byte) 1);
			this.mainBatch.selectDrawBuffer(0);
			this.context.clear(3, 0);
			return true;
		}
		return false;
	}

	/**
	 * Same sequence as drawIfReady, including leaving mainBatch pushed for the paint methods to
	 * pop.
	 */
	boolean drawAtRight(int offsetX, int offsetY, int width, int height) {
		if (mainBatch == null || entries.isRingEmpty((byte) 37) || checkSettled()) {
			return false;
		}
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			for (Node2 node = entries.firstEntry(320239425); node != entries.head; node = node.next) {
				((StateMachine) node).resize(this.width, this.height);
			}
			layersStale = true;
			targetsStale = true;
			bufferStale = true;
		}
		if (this.rebuildLayers()) {
			this.offsetX = offsetX;
			this.offsetY = offsetY;
			this.drawn = true;
			this.context.setOffset(-this.offsetX, height + this.offsetY - this.context.getFramebuffer(-264515523).getHeight());
			this.context.pushLayer(this.mainBatch, (byte) 1);
			this.mainBatch.selectDrawBuffer(0);
			this.context.clear(3, 0);
			return true;
		}
		return false;
	}

	/**
	 * Runs only after a successful draw call. It resolves the multisampled scene if needed, then
	 * runs every non-idle entry's passes. Each pass reads one pass texture and writes the other,
	 * and the very last pass draws to the screen region.
	 */
	void paintLayers() {
		if (drawn) {
			// Pops the multisampled blendBatch that the draw call left pushed, then blits the
			// whole width × height region into baseBatch draw buffer 0, which is passTextures[0].
			// hasStencil is passed to the blit call.
			if (blendBatch != null) {
				context.popLayer(blendBatch, -1849946696);
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.selectDrawBuffer(0);
				blendBatch.blit(0, 0, width, height, 0, 0, true, hasStencil);
			}
			context.resetProjection();
			context.setBlendMode(0);
			context.setAlphaMode(1);
			context.resetTextures();
			// The two indices are always opposite: each pass reads passTextures[passIndex] and
			// writes draw buffer stepIndex. Example: pass 0 reads texture 0 and writes buffer 1,
			// then pass 1 reads texture 1 and writes buffer 0.
			int passIndex = 0;
			int stepIndex = 1;
			int doneCount = 0;
			int activeCount = 0;
			// A first walk counts the non-idle entries so the array is exactly that long. The
			// second walk fills it in the same list order.
			for (StateMachine state = (StateMachine) entries.firstEntry(-139725747); state != null; state = (StateMachine) entries.nextCursor(-1800814354)) {
				if (!state.isIdle()) {
					activeCount++;
				}
			}
			StateMachine[] states = new StateMachine[activeCount];
			int filled = 0;
			for (StateMachine state = (StateMachine) entries.firstEntry(1403216259); state != null; state = (StateMachine) entries.nextCursor(-2064283532)) {
				if (!state.isIdle()) {
					states[filled++] = state;
				}
			}
			// draw entries ordered by their getOrder() value, ping-ponging between the two pass textures
			for (int depth = 0; doneCount < filled; depth++) {
				// For each depth, every entry whose getOrder matches is drawn in list order. The
				// outer loop moves to the next depth until all collected entries are drawn, so a
				// gap in the orders costs only an empty scan.
				for (int entryIndex = 0; entryIndex < filled; entryIndex++) {
					StateMachine state = states[entryIndex];
					if (state.getOrder() == depth) {
						int level = state.getLevel();
						// An entry runs getLevel() passes in a row, each one bracketed by
						// beginPass and endPass.
						for (int levelIndex = 0; levelIndex < level; levelIndex++) {
							state.beginPass(levelIndex, passTextures[passIndex], stencilTarget);
							// This is true only for the final pass of the last entry drawn. That
							// pass pops baseBatch and draws at the stored screen offset instead of
							// into the other pass texture.
							if (levelIndex == level - 1 && doneCount == filled - 1) {
								context.popLayer(baseBatch, -773065182);
								context.setOffset(0, 0);
								// 7 = GL_QUADS, 33985 = GL_TEXTURE1
								OpenGL.glBegin(7);
								// Unit 0 coordinates span 0..width and 0..height while unit 1
								// spans 0..1. The vertex at offsetY takes texture y = height, so
								// the image is flipped vertically onto the region.
								OpenGL.glTexCoord2f(0.0F, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
								OpenGL.glVertex2i(offsetX, offsetY);
								OpenGL.glTexCoord2f(0.0F, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
								OpenGL.glVertex2i(offsetX, offsetY + height);
								OpenGL.glTexCoord2f(width, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
								OpenGL.glVertex2i(offsetX + width, offsetY + height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
								OpenGL.glVertex2i(offsetX + width, offsetY);
								OpenGL.glEnd();
							} else {
								// An intermediate pass draws a full-size quad at the origin into
								// the other attachment of baseBatch.
								baseBatch.selectDrawBuffer(stepIndex);
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0F, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
								OpenGL.glVertex2i(0, 0);
								OpenGL.glTexCoord2f(0.0F, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
								OpenGL.glVertex2i(0, height);
								OpenGL.glTexCoord2f(width, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
								OpenGL.glVertex2i(width, height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
								OpenGL.glVertex2i(width, 0);
								OpenGL.glEnd();
							}
							state.endPass(levelIndex);
							// Parsed as (stepIndex + 1) & 1, because + binds tighter than &, so
							// each index alternates 1, 0, 1.
							stepIndex = stepIndex + 1 & 1;
							passIndex = passIndex + 1 & 1;
						}
						// Counted per entry, not per pass, so both the outer loop's stop test and
						// the final-pass test use entry counts.
						doneCount++;
					}
				}
			}
			// Clearing the flag makes another paint call before the next draw do nothing.
			drawn = false;
		}
	}

	/**
	 * Same resolve and pass sequence as paintLayers, with the same texture alternation and final
	 * on-screen quad.
	 */
	void paintOverlay() {
		if (drawn) {
			if (blendBatch != null) {
				context.popLayer(blendBatch, 907100482);
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.selectDrawBuffer(0);
				blendBatch.blit(0, 0, width, height, 0, 0, true, hasStencil);
			}
			context.resetProjection();
			context.setBlendMode(0);
			context.setAlphaMode(1);
			context.resetTextures();
			// passIndex reads and stepIndex writes, and they toggle together so they stay
			// opposite, as in paintLayers.
			int passIndex = 0;
			int stepIndex = 1;
			int doneCount = 0;
			int activeCount = 0;
			for (StateMachine state = (StateMachine) entries.firstEntry(1351729235); state != null; state = (StateMachine) entries.nextCursor(-1969924969)) {
				if (!state.isIdle()) {
					activeCount++;
				}
			}
			StateMachine[] states = new StateMachine[activeCount];
			int filled = 0;
			for (StateMachine state = (StateMachine) entries.firstEntry(202563793); state != null; state = (StateMachine) entries.nextCursor(-1467017355)) {
				if (!state.isIdle()) {
					states[filled++] = state;
				}
			}
			// draw entries ordered by their getOrder() value, ping-ponging between the two pass textures
			for (int depth = 0; doneCount < filled; depth++) {
				for (int entryIndex = 0; entryIndex < filled; entryIndex++) {
					StateMachine state = states[entryIndex];
					if (state.getOrder() == depth) {
						int level = state.getLevel();
						for (int levelIndex = 0; levelIndex < level; levelIndex++) {
							state.beginPass(levelIndex, passTextures[passIndex], stencilTarget);
							if (levelIndex == level - 1 && doneCount == filled - 1) {
								context.popLayer(baseBatch, 1336814480);
								context.setOffset(0, 0);
								// 7 = GL_QUADS, 33985 = GL_TEXTURE1
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0F, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
								OpenGL.glVertex2i(offsetX, offsetY);
								OpenGL.glTexCoord2f(0.0F, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
								OpenGL.glVertex2i(offsetX, offsetY + height);
								OpenGL.glTexCoord2f(width, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
								OpenGL.glVertex2i(offsetX + width, offsetY + height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
								OpenGL.glVertex2i(offsetX + width, offsetY);
								OpenGL.glEnd();
							} else {
								baseBatch.selectDrawBuffer(stepIndex);
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0F, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
								OpenGL.glVertex2i(0, 0);
								OpenGL.glTexCoord2f(0.0F, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
								OpenGL.glVertex2i(0, height);
								OpenGL.glTexCoord2f(width, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
								OpenGL.glVertex2i(width, height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
								OpenGL.glVertex2i(width, 0);
								OpenGL.glEnd();
							}
							state.endPass(levelIndex);
							stepIndex = stepIndex + 1 & 1;
							passIndex = passIndex + 1 & 1;
						}
						doneCount++;
					}
				}
			}
			drawn = false;
		}
	}

	/**
	 * Reports the same drawn flag as isDirty.
	 */
	boolean isFlagged() {
		return drawn;
	}

	/**
	 * Same steps as removeEntry: clear active, release, unlink and refold.
	 */
	void detachEntry(StateMachine state) {
		state.active = false;
		state.release();
		state.unlink((byte) 8);
		refreshState();
	}

	/**
	 * Same steps as removeEntry.
	 */
	void discardEntry(StateMachine state) {
		state.active = false;
		state.release();
		state.unlink((byte) 8);
		refreshState();
	}

	/**
	 * Same resolve and ordered pass sequence as paintLayers. It does nothing unless a draw call
	 * has set drawn.
	 */
	void paintAll() {
		if (drawn) {
			if (blendBatch != null) {
				context.popLayer(blendBatch, 972248722);
				context.pushLayer(baseBatch, (byte) 1);
				baseBatch.selectDrawBuffer(0);
				blendBatch.blit(0, 0, width, height, 0, 0, true, hasStencil);
			}
			context.resetProjection();
			context.setBlendMode(0);
			context.setAlphaMode(1);
			context.resetTextures();
			int passIndex = 0;
			int stepIndex = 1;
			int doneCount = 0;
			int activeCount = 0;
			for (StateMachine state = (StateMachine) entries.firstEntry(1812832607); state != null; state = (StateMachine) entries.nextCursor(-1354568643)) {
				if (!state.isIdle()) {
					activeCount++;
				}
			}
			StateMachine[] states = new StateMachine[activeCount];
			int filled = 0;
			for (StateMachine state = (StateMachine) entries.firstEntry(-1808440373); state != null; state = (StateMachine) entries.nextCursor(-571451083)) {
				if (!state.isIdle()) {
					states[filled++] = state;
				}
			}
			// draw entries ordered by their getOrder() value, ping-ponging between the two pass textures
			for (int depth = 0; doneCount < filled; depth++) {
				for (int entryIndex = 0; entryIndex < filled; entryIndex++) {
					StateMachine state = states[entryIndex];
					if (state.getOrder() == depth) {
						int level = state.getLevel();
						for (int levelIndex = 0; levelIndex < level; levelIndex++) {
							state.beginPass(levelIndex, passTextures[passIndex], stencilTarget);
							// Only the last pass of the last entry reaches the screen. Every other
							// pass writes the alternate pass texture.
							if (levelIndex == level - 1 && doneCount == filled - 1) {
								context.popLayer(baseBatch, -1936125782);
								context.setOffset(0, 0);
								// 7 = GL_QUADS, 33985 = GL_TEXTURE1
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0F, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
								OpenGL.glVertex2i(offsetX, offsetY);
								OpenGL.glTexCoord2f(0.0F, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
								OpenGL.glVertex2i(offsetX, offsetY + height);
								OpenGL.glTexCoord2f(width, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
								OpenGL.glVertex2i(offsetX + width, offsetY + height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
								OpenGL.glVertex2i(offsetX + width, offsetY);
								OpenGL.glEnd();
							} else {
								baseBatch.selectDrawBuffer(stepIndex);
								OpenGL.glBegin(7);
								OpenGL.glTexCoord2f(0.0F, height);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 1.0F);
								OpenGL.glVertex2i(0, 0);
								OpenGL.glTexCoord2f(0.0F, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 0.0F, 0.0F);
								OpenGL.glVertex2i(0, height);
								OpenGL.glTexCoord2f(width, 0.0F);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 0.0F);
								OpenGL.glVertex2i(width, height);
								OpenGL.glTexCoord2f(width, height);
								OpenGL.glMultiTexCoord2f(33985, 1.0F, 1.0F);
								OpenGL.glVertex2i(width, 0);
								OpenGL.glEnd();
							}
							state.endPass(levelIndex);
							stepIndex = stepIndex + 1 & 1;
							passIndex = passIndex + 1 & 1;
						}
						doneCount++;
					}
				}
			}
			drawn = false;
		}
	}

	/**
	 * Same fold as refreshState: greatest-height format, the level count compared after clamping
	 * to 2, and any canStop.
	 */
	void updateState() {
		int levelSum = 0;
		boolean anyCanStop = false;
		SpriteSize maxFormat = SpriteSize.SIZE_5_1;
		for (StateMachine state = (StateMachine) entries.firstEntry(-886047218); state != null; state = (StateMachine) entries.nextCursor(-964824008)) {
			SpriteSize stateFormat = state.getState();
			if ((stateFormat.height * 350993667) > (maxFormat.height * 350993667)) {
				maxFormat = stateFormat;
			}
			anyCanStop |= state.canStop();
			levelSum += state.getLevel();
		}
		if (maxFormat != format) {
			format = maxFormat;
			layersStale = true;
		}
		if ((layerCount > 2 ? 2 : layerCount) != (levelSum > 2 ? 2 : levelSum)) {
			layersStale = true;
			bufferStale = true;
		}
		if (anyCanStop != hasStencil) {
			hasStencil = anyCanStop;
			targetsStale = true;
		}
		layerCount = levelSum;
	}
}
