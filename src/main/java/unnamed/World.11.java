package unnamed;

import java.awt.Canvas;

/**
 * Renderer that draws into an int pixel array with a float depth buffer and reports itself as not
 * accelerated. Per-thread state lives in the tiles array, which is looked up by owning thread.
 */
public class World extends Actor2 {
	RenderOptions[] tiles;

	RenderContext3 modelMatrix;

	NodeCache textureCache;

	ColorSpace activeRaster;
	float[] depthBuffer;
	float depthOffset;
	float scaleX;
	float scaleY;
	float centerX;
	float centerY;
	float depthScale;

	int stride;
	int height;
	int[] pixels;

	int clipLeft;

	int clipRight;

	int clipTop;

	int clipBottom;

	int cachedKey;
	int tileCount;

	Transform3 canvasRect;
	RenderContext3 projectionMatrix;

	int pendingFlags;

	@Override
	public boolean isTransparent() {
		return true;
	}

	@Override
	public void measureQuadBounds(Transform3 transform, FaceBounds bounds, ClipMap clipMap) {
		// The scratch matrix takes transform times modelMatrix, so modelMatrix itself is left
		// unchanged.
		RenderContext3 matrix = scratchMatrix();
		matrix.setFrom(transform);
		matrix.multiply(this.modelMatrix);
		bounds.compute(clipMap, this.projectionMatrix, matrix, this.centerX, this.centerY, this.scaleX, this.scaleY);
	}

	// Sets a bit for each clip plane that both end points of the segment lie beyond.
	@Override
	public int computeClipFlags(int x1, int y1, int z1, int x2, int y2, int z2) {
		int flags = 0;
		// Row 2 of the column-major model matrix gives clip z, and row 3 gives clip w. The w
		// values are reused for the x and y tests below.
		float start = this.modelMatrix.values[14] + this.modelMatrix.values[2] * x1 + this.modelMatrix.values[6] * y1 + this.modelMatrix.values[10] * z1;
		float end = this.modelMatrix.values[14] + this.modelMatrix.values[2] * x2 + this.modelMatrix.values[6] * y2 + this.modelMatrix.values[10] * z2;
		float startW = this.modelMatrix.values[15] + this.modelMatrix.values[3] * x1 + this.modelMatrix.values[7] * y1 + this.modelMatrix.values[11] * z1;
		float endW = this.modelMatrix.values[15] + this.modelMatrix.values[3] * x2 + this.modelMatrix.values[7] * y2 + this.modelMatrix.values[11] * z2;
		// A plane bit is set only when both end points lie beyond that same plane. A segment whose
		// ends fall outside different planes gets no bit, so it is never culled wrongly.
		if (start < -startW && end < -endW) {
			flags |= 16;
		} else if (start > startW && end > endW) {
			flags |= 32;
		}

		start = this.modelMatrix.values[12] + this.modelMatrix.values[0] * x1 + this.modelMatrix.values[4] * y1 + this.modelMatrix.values[8] * z1;
		end = this.modelMatrix.values[12] + this.modelMatrix.values[0] * x2 + this.modelMatrix.values[4] * y2 + this.modelMatrix.values[8] * z2;
		if (start < -startW && end < -endW) {
			flags |= 1;
		}

		if (start > startW && end > endW) {
			flags |= 2;
		}

		start = this.modelMatrix.values[13] + this.modelMatrix.values[1] * x1 + this.modelMatrix.values[5] * y1 + this.modelMatrix.values[9] * z1;
		end = this.modelMatrix.values[13] + this.modelMatrix.values[1] * x2 + this.modelMatrix.values[5] * y2 + this.modelMatrix.values[9] * z2;
		if (start < -startW && end < -endW) {
			flags |= 4;
		}

		if (start > startW && end > endW) {
			flags |= 8;
		}

		return flags;
	}

	@Override
	public Vector3 interpolate(Vector3 from, Vector3 to, float amount, Vector3 out) {
		return null;
	}

	@Override
	public ResourceHandle getResource(int id) {
		return null;
	}

	@Override
	public void releaseResource(ResourceHandle resource) {
	}

	@Override
	public ColorSpace createImage(int imageWidth, int imageHeight, boolean hasAlpha, boolean persistent) {
		return hasAlpha ? new ColorTile(this, imageWidth, imageHeight) : new PlainTile(this, imageWidth, imageHeight);
	}

	@Override
	public ColorSpace createSprite(int imageWidth, int imageHeight, boolean hasAlpha, boolean persistent) {
		return hasAlpha ? new ColorTile(this, imageWidth, imageHeight) : new PlainTile(this, imageWidth, imageHeight);
	}

	@Override
	public ColorSpace createImageFromPixels(int[] argb, int offset, int scanSize, int width, int height, boolean alphaHint) {
		// Fully opaque or fully transparent pixels keep the cheaper PlainTile. The scan stops at
		// the first alpha strictly between 0 and 255. An empty area yields a PlainTile.
		boolean translucent = false;
		int index = offset;
		outer:
		for(int row = 0; row < height; ++row) {
			for(int col = 0; col < width; ++col) {
				int alpha = argb[index++] >>> 24;
				if (0 != alpha && 255 != alpha) {
					translucent = true;
					break outer;
				}
			}
		}

		return translucent ? new ColorTile(this, argb, offset, scanSize, width, height, alphaHint) : new PlainTile(this, argb, offset, scanSize, width, height, alphaHint);
	}

	@Override
	public void setProjectionMatrix(RenderContext3 matrix) {
		this.projectionMatrix.copyFrom(matrix);
		// updateTransforms must follow every projection change so that the values derived from it
		// match.
		this.updateTransforms();
	}

	@Override
	public void loadProjectionMatrix(RenderContext3 matrix) {
		this.projectionMatrix.copyFrom(matrix);
		this.updateTransforms();
	}

	@Override
	public ColorSpace createImageFromSource(Canvas2 source, boolean preferPalette) {
		int width = source.getIndex();
		int height = source.getQuality();
		ColorSpace image;
		// The cast only succeeds when the source is an IndexedImage. Any other source that passes
		// this test throws ClassCastException.
		if (preferPalette && !source.isActive() && source.isReady()) {
			IndexedImage indexed = (IndexedImage)source;
			int[] palette = new int[indexed.palette.length];
			// New index and palette arrays are filled here, so the tile does not use the source's
			// arrays.
			byte[] indices = new byte[height * width];

			int index;
			for(index = 0; index < height; ++index) {
				int rowStart = index * width;

				for(int col = 0; col < width; ++col) {
					indices[rowStart + col] = indexed.pixelIndices[rowStart + col];
				}
			}

			for(index = 0; index < indexed.palette.length; ++index) {
				palette[index] = indexed.palette[index];
			}

			image = new PaletteTile(this, indices, palette, width, height);
		} else {
			int[] argb = source.exportState(false);
			if (source.isActive()) {
				image = new ColorTile(this, argb, width, height);
			} else {
				image = new PlainTile(this, argb, width, height);
			}
		}

		image.setOffsets(source.getFrame(), source.getUnits(), source.getCount(), source.getNext());
		return image;
	}

	@Override
	public ColorSpace createSpriteFromSource(Canvas2 source, boolean preferPalette) {
		int width = source.getIndex();
		int height = source.getQuality();
		ColorSpace image;
		if (preferPalette && !source.isActive() && source.isReady()) {
			IndexedImage indexed = (IndexedImage)source;
			int[] palette = new int[indexed.palette.length];
			byte[] indices = new byte[height * width];

			int index;
			for(index = 0; index < height; ++index) {
				int rowStart = index * width;

				for(int col = 0; col < width; ++col) {
					indices[rowStart + col] = indexed.pixelIndices[rowStart + col];
				}
			}

			for(index = 0; index < indexed.palette.length; ++index) {
				palette[index] = indexed.palette[index];
			}

			image = new PaletteTile(this, indices, palette, width, height);
		} else {
			int[] argb = source.exportState(false);
			if (source.isActive()) {
				image = new ColorTile(this, argb, width, height);
			} else {
				image = new PlainTile(this, argb, width, height);
			}
		}

		image.setOffsets(source.getFrame(), source.getUnits(), source.getCount(), source.getNext());
		return image;
	}

	@Override
	public ColorSpace copyArea(int x, int y, int width, int height, boolean hasAlpha) {
		// This throws until initBuffers has supplied a pixel array.
		if (null == this.pixels) {
			throw new IllegalStateException("");
		} else {
			int[] area = new int[height * width];
			int source = this.stride * y * -1817124929 + x;
			// After a row of width pixels is read, this step moves source to the same column on
			// the next row. With a row step of 800 and width 100, it adds 700.
			int rowSkip = this.stride * -1817124929 - width;

			// Nothing is bounds-checked, so an area that reaches outside the buffer throws
			// ArrayIndexOutOfBoundsException.
			for(int row = 0; row < height; ++row) {
				int rowStart = width * row;

				for(int col = 0; col < width; ++col) {
					area[rowStart + col] = this.pixels[source++];
				}

				source += rowSkip;
			}

			if (hasAlpha) {
				return new ColorTile(this, area, width, height);
			} else {
				return new PlainTile(this, area, width, height);
			}
		}
	}

	@Override
	public ColorSpace captureArea(int x, int y, int width, int height, boolean hasAlpha) {
		if (null == this.pixels) {
			throw new IllegalStateException("");
		} else {
			int[] area = new int[height * width];
			int source = this.stride * y * -1817124929 + x;
			int rowSkip = this.stride * -1817124929 - width;

			for(int row = 0; row < height; ++row) {
				int rowStart = width * row;

				for(int col = 0; col < width; ++col) {
					area[rowStart + col] = this.pixels[source++];
				}

				source += rowSkip;
			}

			if (hasAlpha) {
				return new ColorTile(this, area, width, height);
			} else {
				return new PlainTile(this, area, width, height);
			}
		}
	}

	@Override
	public ColorSpace createSpriteFromPixels(int[] argb, int offset, int scanSize, int width, int height, boolean alphaHint) {
		boolean translucent = false;
		int index = offset;
		outer:
		for(int row = 0; row < height; ++row) {
			for(int col = 0; col < width; ++col) {
				int alpha = argb[index++] >>> 24;
				if (0 != alpha && 255 != alpha) {
					translucent = true;
					break outer;
				}
			}
		}

		return translucent ? new ColorTile(this, argb, offset, scanSize, width, height, alphaHint) : new PlainTile(this, argb, offset, scanSize, width, height, alphaHint);
	}

	@Override
	public Location createLocation(int x, int y, int z) {
		// The z argument is ignored.
		return new FloatBuffer(x, y);
	}

	@Override
	public ClientUtils createIndexedSprite(int width, int height, int[] offsets, int[] lengths) {
		return new IndexedSprite(width, height, offsets, lengths);
	}

	@Override
	public void setClip(int left, int top, int right, int bottom) {
		// Bounds are clamped to the buffer before being stored. updateLayout must run after the
		// fields change.
		if (left < 0) {
			left = 0;
		}

		if (top < 0) {
			top = 0;
		}

		if (right > this.stride * -1817124929) {
			right = -1817124929 * this.stride;
		}

		if (bottom > 1788744271 * this.height) {
			bottom = 1788744271 * this.height;
		}

		this.clipLeft = 1970353091 * left;
		this.clipRight = right * 549875095;
		this.clipTop = -1766381455 * top;
		this.clipBottom = bottom * -963857555;
		this.updateLayout();
	}

	@Override
	public void fillSpans(int color, ClientUtils shape, int x, int y) {
		// With no pixel array bound, nothing is drawn and nothing is thrown.
		if (this.pixels != null) {
			IndexedSprite sprite = (IndexedSprite)shape;
			int[] offsets = sprite.offsets;
			int[] lengths = sprite.lengths;
			int endRow;
			if (this.clipBottom * 1708805733 < offsets.length + y) {
				endRow = this.clipBottom * 1708805733 - y;
			} else {
				endRow = offsets.length;
			}

			int startRow;
			// Rows above the clip top are skipped, and y moves down to the clip top so that
			// rowOffset starts on a visible row.
			if (this.clipTop * -1917871983 > y) {
				startRow = -1917871983 * this.clipTop - y;
				y = this.clipTop * -1917871983;
			} else {
				startRow = 0;
			}

			// All rows are clipped away, so there is nothing to fill.
			if (endRow - startRow <= 0) {
				return;
			}

			int rowOffset = this.stride * -1817124929 * y;

			for(int row = startRow; row < endRow; ++row) {
				int spanX = offsets[row] + x;
				int spanLength = lengths[row];
				if (963171563 * this.clipLeft > spanX) {
					// The span is shortened by the overshoot. Clip left 10, span x 4 and length 20
					// give a fill of 14 pixels from x 10.
					spanLength -= this.clipLeft * 963171563 - spanX;
					spanX = 963171563 * this.clipLeft;
				}

				if (this.clipRight * -1075125721 < spanX + spanLength) {
					spanLength = this.clipRight * -1075125721 - spanX;
				}

				int pixel = rowOffset + spanX;

				// Counting up from -spanLength means a zero or negative length fills nothing.
				for(int remaining = -spanLength; remaining < 0; ++remaining) {
					this.pixels[pixel++] = color;
				}

				rowOffset += this.stride * -1817124929;
			}

		}
	}

	@Override
	public boolean isAccelerated() {
		return false;
	}

	@Override
	public void applyMode(int value) {
		// The RenderTask values are set before the check, so they stay updated even when the call
		// throws.
		RenderTask.requestedValue = value;
		RenderTask.activeValue = value;
		// This is only allowed with zero or one worker. More than one throws
		// IllegalStateException.
		if (this.tileCount * 951019279 > 1) {
			throw new IllegalStateException();
		} else {
			this.createWorkers(this.tileCount * 951019279);
			this.startWorker(0);
		}
	}

	@Override
	public GameReset createGameReset(int[] data) {
		return null;
	}

	@Override
	public void applyLevel(int value) {
		RenderTask.requestedValue = value;
		RenderTask.activeValue = value;
		if (this.tileCount * 951019279 > 1) {
			throw new IllegalStateException();
		} else {
			this.createWorkers(this.tileCount * 951019279);
			this.startWorker(0);
		}
	}

	@Override
	public void applyOption(int value) {
		RenderTask.requestedValue = value;
		RenderTask.activeValue = value;
		if (this.tileCount * 951019279 > 1) {
			throw new IllegalStateException();
		} else {
			this.createWorkers(this.tileCount * 951019279);
			this.startWorker(0);
		}
	}

	@Override
	public void applyPreference(int value) {
		RenderTask.requestedValue = value;
		RenderTask.activeValue = value;
		if (this.tileCount * 951019279 > 1) {
			throw new IllegalStateException();
		} else {
			this.createWorkers(this.tileCount * 951019279);
			this.startWorker(0);
		}
	}

	@Override
	public void setViewportBounds(int x, int y, int width, int height) {
	}

	@Override
	public RenderModel createRenderModel(ModelData3 data, int flags, int ambient, int contrast, int detail) {
		return new RenderTask(this, data, flags, contrast, detail, ambient);
	}

	// Clears from flags every bit set in removed, plus the bits 0x20800.
	@Override
	public int maskFlags(int removed, int flags) {
		// The & binds before the ^, so the result is flags & ~(removed | 0x20800). For example,
		// removed 0x1 and flags 0x20803 give (0x20801 & 0x20803) ^ 0x20803 = 0x2.
		return (removed | 0x20800) & flags ^ flags;
	}

	@Override
	public int combineFlags(int base, int extra) {
		return extra | base;
	}

	@Override
	public int mergeFlags(int base, int extra) {
		return extra | base;
	}

	@Override
	public SampledGrid createTerrain(int width, int length, int[][] heights, int[][] normals, int scale, int tileX, int tileZ) {
		return new TerrainRenderer(this, tileX, tileZ, width, length, heights, normals, scale);
	}

	@Override
	public SampledGrid createGrid(int width, int length, int[][] heights, int[][] normals, int scale, int tileX, int tileZ) {
		return new TerrainRenderer(this, tileX, tileZ, width, length, heights, normals, scale);
	}

	/**
	 * This is a linear scan by owner. It returns null when the runnable owns no worker.
	 */
	RenderOptions lookupWorker(Runnable runnable) {
		for(int index = 0; index < this.tileCount * 951019279; ++index) {
			if (runnable == this.tiles[index].owner) {
				return this.tiles[index];
			}
		}

		return null;
	}

	void initBuffers(int width, int height, int[] pixels, float[] depthBuffer) {
		this.stride = width * -1782378433;
		this.height = -821836625 * height;
		this.pixels = pixels;
		this.depthBuffer = depthBuffer;

		// Every worker is reset for the new buffers before the clip and view are reset.
		for(int index = 0; index < 951019279 * this.tileCount; ++index) {
			this.tiles[index].reset(1648042041);
		}

		this.resetClip();
		this.resetView();
	}

	// Projects each state's position and draws it as a sprite scaled by its projected radius.
	void drawStates(boolean blend, boolean depthTest, boolean depthWrite, ViewportStateGroup group) {
		RenderOptions worker = workerFor(Thread.currentThread());
		for (ViewportState state = (ViewportState) group.states.first((byte) 23); state != null; state = (ViewportState) group.states.next(-2082665015)) {
			// Positions carry 12 fractional bits, so a posX of 8192 becomes 2. The radius below is
			// divided by 4096 to match that scale.
			int x = state.posX >> 12;
			int y = state.posY >> 12;
			int z = state.posZ >> 12;
			float clipZ = modelMatrix.values[14] + (y * modelMatrix.values[6] + x * modelMatrix.values[2] + modelMatrix.values[10] * z);
			float clipW = z * modelMatrix.values[11] + (x * modelMatrix.values[3] + y * modelMatrix.values[7]) + modelMatrix.values[15];
			// Points behind the near plane are skipped before the divide by clipW.
			if (!(clipZ < -clipW)) {
				float depth = depthScale * clipZ / clipW + depthOffset;
				if (!(clipZ > worker.depthLimit)) {
					float clipX = z * modelMatrix.values[8] + (y * modelMatrix.values[4] + x * modelMatrix.values[0]) + modelMatrix.values[12];
					float clipY = y * modelMatrix.values[5] + modelMatrix.values[1] * x + z * modelMatrix.values[9] + modelMatrix.values[13];
					// Only the centre is tested, so a sprite whose centre is off screen is dropped
					// even if its edge would show.
					if (!(clipX < -clipW) && !(clipX > clipW) && !(clipY < -clipW) && !(clipY > clipW)) {
						float size = state.radius / 4096.0F;
						// The on-screen radius is found by projecting a point offset by size
						// through the projection's first column. It is the absolute pixel distance
						// from the projected centre.
						float edgeX = clipX + projectionMatrix.values[0] * size;
						float edgeW = projectionMatrix.values[3] * size + clipW;
						float screenX = clipX * scaleX / clipW + centerX;
						float screenY = clipY * scaleY / clipW + centerY;
						float edgeScreenX = scaleX * edgeX / edgeW + centerX;
						drawSprite(blend, depthTest, depthWrite, state, (int) screenX, (int) screenY, depth, (int) (edgeScreenX < screenX ? screenX - edgeScreenX : edgeScreenX - screenX));
					}
				}
			}
		}
	}

	@Override
	public Transform3 getTransform() {
		return this.workerFor(Thread.currentThread()).transform;
	}

	void stopWorker(int index) {
		this.tiles[index].setOwner(Thread.currentThread(), (byte)7);
	}

	void bindWorker(int index) {
		this.tiles[index].setOwner(Thread.currentThread(), (byte)7);
	}

	@Override
	ChatOverlay createSurface(Canvas canvas, int width, int height) {
		return Tier.createRenderer(this, canvas, width, height, (short)4423);
	}

	@Override
	public Transform3 getModelTransform() {
		return this.workerFor(Thread.currentThread()).transform;
	}

	@Override
	public Transform3 getViewTransform() {
		return this.workerFor(Thread.currentThread()).transform;
	}

	void resetWorkers(int count) {
		// This replaces every worker, so any per-thread state held by the old ones is discarded.
		this.tileCount = 2008852463 * count;
		this.tiles = new RenderOptions[this.tileCount * 951019279];

		for(int index = 0; index < this.tileCount * 951019279; ++index) {
			this.tiles[index] = new RenderOptions(this);
		}

	}

	void setWorkerCount(int count) {
		this.tileCount = count * 2008852463;
		this.tiles = new RenderOptions[this.tileCount * 951019279];

		for(int index = 0; index < this.tileCount * 951019279; ++index) {
			this.tiles[index] = new RenderOptions(this);
		}

	}

	RenderOptions findWorker(Runnable runnable) {
		for(int index = 0; index < this.tileCount * 951019279; ++index) {
			if (runnable == this.tiles[index].owner) {
				return this.tiles[index];
			}
		}

		return null;
	}

	@Override
	public int getFeatureMask() {
		return 0;
	}

	@Override
	public int getExtensionCount() {
		return 0;
	}

	@Override
	public void addTiles(int count, Tile[] tiles) {
	}

	@Override
	public void setTiles(int count, Tile[] tiles) {
	}

	@Override
	boolean measureCylinderBounds(int x, int y, int z, int radius, Transform3 transform, ClipMap clipMap) {
		RenderContext3 matrix = this.scratchMatrix();
		matrix.setFrom(transform);
		matrix.multiply(this.modelMatrix);
		return clipMap.test(x, y, z, radius, matrix, this.centerX, this.centerY, this.scaleX, this.scaleY);
	}

	@Override
	public void setOrigin(int level, Placement2 origin) {
		// The loop covers the whole tiles array rather than tileCount entries.
		for(int index = 0; index < this.tiles.length; ++index) {
			// The old origin x is saved before it is overwritten.
			this.tiles[index].previousOriginX = 1600420761 * this.tiles[index].originX;
			this.tiles[index].level = level * 1290460583;
			this.tiles[index].originX = origin.originX * 524572077;
			this.tiles[index].originY = 1558340749 * origin.originY;
			this.tiles[index].originDirty = true;
		}

	}

	void drawSprite(boolean blend, boolean depthTest, boolean depthWrite, ViewportState state, int x, int y, float depth, int radius) {
		int spriteId = state.zoom;
		int offset = radius;
		int size = radius << 1;
		// A zoom of -1 means there is no sprite, and a filled circle is drawn instead.
		if (-1 == spriteId) {
			this.fillCircle(depthTest, x, y, depth, offset, state.viewX, 1);
		} else {
			// This skips the cache lookup when the same sprite as the previous call is requested.
			// The drawn raster is kept in activeRaster.
			if (883358069 * this.cachedKey != spriteId) {
				ColorSpace sprite = (ColorSpace)this.textureCache.getAndTouch(spriteId);
				if (sprite == null) {
					MenuState definition = SpriteRegistry.lookup(spriteId, -1747687538);
					int[] spritePixels = this.getSpritePixels(spriteId, definition.seed * -1625678093);
					// No sprite pixels means nothing is drawn. cachedKey is left unchanged, so the
					// next call tries again.
					if (null == spritePixels) {
						return;
					}

					int dimension = definition.itemCount * 1941632013;
					sprite = this.buildSprite(spritePixels, 0, dimension, dimension, dimension, -2132592957);
					this.textureCache.put(sprite, spriteId);
				}

				this.cachedKey = spriteId * 2018856669;
				this.activeRaster = sprite;
			}

			// The size becomes 2 * radius + 1 so the sprite is centred on a pixel. For a radius of
			// 3, a 7x7 area is drawn starting at x - 3.
			++size;
			((SpriteRenderer)this.activeRaster).drawScaled(blend, depthTest, depthWrite, x - offset, y - offset, depth, size, size, 0, state.viewX, 1, 1, false);
		}

	}
}
