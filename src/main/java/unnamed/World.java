/*
 * Draws into an int ARGB colour buffer and a float depth buffer that setBuffers or initBuffers
 * hands over, and every drawing call either tests against or clamps to one clip rectangle. Spans,
 * solid, dashed and mask-limited lines, rectangles and circles are drawn here pixel by pixel in
 * three blend modes: 0 writes the colour, 1 blends it by its top byte, and 2 adds it per channel
 * with saturation. Triangles and thick lines go to the calling thread's Rasterizer2. Per-thread
 * state lives in the tiles array and is found by matching the current thread against each state's
 * owner, so a thread must be bound by startWorker or a sibling before the per-thread calls work.
 * Camera changes pass through updateTransforms and clip or viewport changes through updateLayout,
 * while sprite textures come from spriteCache (pixel arrays) and textureCache (Sprite objects),
 * which advance and updateAnimations scroll and trim on each tick.
 */
package unnamed;

import java.awt.Canvas;

public class World extends Actor2 {

	/**
	 * Builds a glyph renderer from a set of canvases. Each canvas gives its getIndex and
	 * getQuality values, which loadSprite uses as width and height, and a single isActive or
	 * isReady canvas sets the matching flag for the whole set. Batched sets get MixedBatch when
	 * any canvas is active and ColorBatch otherwise. Unbatched sets get IndexedBatch when any
	 * canvas is ready and GlyphBatch otherwise. The array casts check the type of the array object
	 * itself, so a caller with a ready canvas must pass an IndexedImage[] and any other caller a
	 * SpriteRaster[], or a ClassCastException follows.
	 */
	@Override
	public TextRenderer createFontRenderer(FontMetrics2 pending, Canvas2[] canvases, boolean batched) {
		// The two arrays are filled in canvas order and passed on unchanged, so entry i of each
		// describes canvases[i].
		int[] indices = new int[canvases.length];
		int[] qualities = new int[canvases.length];
		boolean active = false;
		boolean ready = false;

		// One pass gathers the per-canvas values and the two set-wide flags; a single ready or
		// active canvas is enough to switch the whole set to the paletted or mixed renderer.
		for(int index = 0; index < canvases.length; ++index) {
			indices[index] = canvases[index].getIndex();
			qualities[index] = canvases[index].getQuality();
			if(canvases[index].isActive()) {
				active = true;
			}

			if(canvases[index].isReady()) {
				ready = true;
			}
		}

		// Batched renderers accept both kinds of canvas, paletted and not. Only the array type
		// handed to them changes, following the ready flag.
		if(batched) {
			if(ready) {
				if(active) {
					return new MixedBatch(this, pending, (IndexedImage[])canvases, indices, qualities);
				} else {
					return new ColorBatch(this, pending, (IndexedImage[])canvases, indices, qualities);
				}
			} else {
				// No canvas reports ready here, so the set is handed over as SpriteRaster[] to
				// either MixedBatch or ColorBatch, depending on the active flag.
				return (TextRenderer)(active?new MixedBatch(this, pending, (SpriteRaster[])canvases, indices, qualities):new ColorBatch(this, pending, (SpriteRaster[])canvases, indices, qualities));
			}
		} else if(ready) {
			if(active) {
				// An unbatched set that holds both a ready canvas and an active one has no
				// renderer in this method and is refused with IllegalArgumentException.
				throw new IllegalArgumentException("");
			}

			// Unbatched and paletted, with no canvas active: the whole set goes to IndexedBatch as
			// IndexedImage[].
			return new IndexedBatch(this, pending, (IndexedImage[])canvases, indices, qualities);
		} else {
			// Neither flag is set: plain glyph rasters go to GlyphBatch as SpriteRaster[].
			return new GlyphBatch(this, pending, (SpriteRaster[])canvases, indices, qualities);
		}
	}

	/**
	 * First light term. setLightColour fills it from ambient, setLightPosition from dx, and
	 * setLightDirection, setLightAttenuation and setLight from x, each scaled to 65535. The
	 * constructor only seeds it.
	 */
	int offsetX;
	/**
	 * Seeds the fields, builds the two caches, the camera matrices and one worker state, and binds
	 * that state to the constructing thread, so this thread can use the per-thread calls at once.
	 * Buffers are attached later through setBuffers or initBuffers, and drawing before then
	 * returns early.
	 */
	World(ZoneCache zoneCache, PixelSampler sampler) {
		super(zoneCache, sampler);
		// The outer handler catches any RuntimeException from the whole body, including the bare
		// one thrown after cleanup, and rewraps it through ErrorWrapper.wrap with a fixed tag
		// string.
		try {
			// The flags start cleared. dirty is set only at the very end, after applyToggles has
			// run, so a failure part-way leaves nothing for resetFlags to undo.
			this.disposed = false;
			this.dirty = false;
			this.clipLeft = 0;
			this.clipRight = 0;
			this.clipTop = 0;
			this.clipBottom = 0;
			// Light terms and the brightness value get starting values here. The light setters and
			// setBrightness or setGamma replace them later.
			this.offsetX = 583059847;
			this.offsetY = 259691738;
			this.pendingFlags = -262284414;
			// Room for the six frustum planes of four floats each, which updateTransforms fills in
			// the order left, right, bottom, top, near, far.
			this.matrixRows = new float[6][4];
			// With offsetX2 at 0 and a scale of 1, the depth mapping starts as the identity on
			// clip z / w until setFogRange or setDepthScale changes it.
			this.depthScale = 1.0F;
			this.offsetX2 = 0.0F;
			// textureCache holds the built Sprite objects keyed by sprite id. drawTile, drawSprite
			// and their siblings fill it from the pixel arrays in spriteCache and look it up only
			// when the id differs from the last one drawn.
			this.textureCache = new NodeCache(16);
			this.cachedKey = -2018856669;

			try {
				// spriteCache holds PixelBlur pixel arrays keyed by the packed pair of ids.
				// getSpritePixels inserts each entry with a cost of size * size, and advance
				// scrolls the entries that are in use.
				this.spriteCache = new NodeCache(6291456, 256);
				this.canvasRect = new Transform3();
				this.viewMatrix = new RenderContext3();
				this.projectionMatrix = new RenderContext3();
				this.modelMatrix = new RenderContext3();
				// Exactly one worker state is created and bound to the constructing thread.
				// workerFor then finds it from this thread, and any other thread must be bound
				// before it draws.
				this.createWorkers(1);
				this.startWorker(0);
				// The toggle call happens before dirty is set. close, releaseResources and dispose
				// later call resetFlags only when dirty is true, so they never undo a toggle that
				// was never applied.
				SceneRegion2.applyToggles(true, true, -343815523);
				this.dirty = true;
				// lastTime starts from the monotonic clock, so the first advance measures its
				// elapsed time from construction.
				this.lastTime = (int)Clock.monotonicTime((byte)62) * -729594865;
			} catch (Throwable error) {
				// Cleanup on any failure in the inner block: the trace is printed and dispose
				// runs, which calls resetFlags only if dirty had already been set. A bare
				// RuntimeException then takes the place of the original error.
				error.printStackTrace();
				this.dispose();
				throw new RuntimeException("");
			}
		} catch (RuntimeException error) {
			throw ErrorWrapper.wrap(error, "abf.<init>(" + ')');
		}
	}

	/**
	 * Fixed adapter description of this CPU renderer: no device handle and no hardware features
	 * behind it.
	 */
	public AdapterInfo getAdapterInfo() {
		return new AdapterInfo(0, "Pure Java", 1, "CPU", 0L, false);
	}

	/**
	 * Set by close, releaseResources and dispose. isReady2, isDirty and isDisposed all report this
	 * same flag.
	 */
	boolean disposed;
	@Override
	void resize(int newWidth, int newHeight) throws RenderException {
		// Shows the frame, as the hardware back ends present theirs: the current surface is
		// drawn onto its canvas at the given point (0, 0 from reset).
		currentOverlay.present(newWidth, newHeight);
		// The sampler is optional: it is reset after the frame is presented only when one was
		// supplied at construction.
		if(null != pixelSampler) {
			pixelSampler.reset();
		}

	}

	@Override
	public void release() {
	}

	/**
	 * Marks the renderer disposed. When dirty is set, resetFlags runs first and dirty is cleared,
	 * so a second close skips resetFlags and only sets disposed again.
	 */
	@Override
	void close() {
		if(this.dirty) {
			CollisionSolver.resetFlags(true, false, (byte)-18);
			this.dirty = false;
		}

		this.disposed = true;
	}

	/**
	 * Once per tick, scrolls the textures drawn since the last tick and trims both caches.
	 * updateAnimations runs the same steps.
	 */
	@Override
	public void advance(int time) {
		// Elapsed time since the previous tick, or since construction on the first call, in
		// whatever unit the caller's time uses.
		int elapsed = time - this.lastTime * 774318831;

		// Visits the PixelBlur entries the cache hands out, starting with findNonNull and
		// continuing through getFirstNonNull until null. Only entries that getSpritePixels marked
		// dirty are moved.
		for(PixelBlur sprite = (PixelBlur)this.spriteCache.findNonNull(69106218); null != sprite; sprite = (PixelBlur)this.spriteCache.getFirstNonNull(742065620)) {
			if(sprite.dirty) {
				sprite.cursor += elapsed;
				// Scrolling happens only in whole steps of 50 units. A cursor of 30 plus 40
				// elapsed gives 70: one step, with 20 kept for later. A cursor that stays under 50
				// scrolls nothing this tick.
				int steps = sprite.cursor / 50;
				if(steps > 0) {
					// The sprite's width field doubles as its definition id here; it is the
					// spriteId that getSpritePixels passed to the PixelBlur constructor.
					MenuState info = zoneCache.getLocAt(sprite.width, -1747687538);
					float size = (float)(info.itemCount * 1941632013);
					// Offset = speed (modeA for x, modeB for y) × elapsed / 1000 / 64 × texture
					// size. Worked case: modeA 64 on a 128-pixel texture over 1000 units gives 64
					// × 1 / 64 × 128 = 128 pixels, one full wrap. The offset comes from this
					// tick's elapsed time, not from the count of whole steps.
					sprite.scrollPixels((int)((float)info.modeA * ((float)elapsed / 1000.0F) / 64.0F * size), (int)((float)elapsed / 1000.0F * (float)info.modeB / 64.0F * size));
					// Only the whole steps are taken off, so the remainder below 50 carries into
					// the next tick's count.
					sprite.cursor -= steps * 50;
				}

				// The dirty mark is cleared whether or not a step happened. An entry then moves
				// again only after a later draw marks it.
				sprite.dirty = false;
			}
		}

		// The new time becomes the reference for the next tick's elapsed value.
		this.lastTime = time * -729594865;
		// Trimming comes after the scroll pass, so entries used this tick are still present while
		// they are moved.
		this.textureCache.evictBefore(5, 1413556042);
		this.spriteCache.evictBefore(5, 1366674167);
	}

	/**
	 * Returns the calling thread's own transform, so every bound thread reads and changes its own
	 * copy. An unbound thread gets null from workerFor, and this call throws NullPointerException.
	 */
	@Override
	public Transform3 getModelView() {
		return this.workerFor(Thread.currentThread()).transform;
	}

	/**
	 * Returns the pixels of the texture built from textureId at the size of definition spriteId.
	 * They are created and cached on first use. The result is null while the sampler reports the
	 * texture unavailable, and every non-null return marks the entry so the next tick scrolls it.
	 */
	int[] getSpritePixels(int spriteId, int textureId) {
		PixelBlur sprite;
		// Lookup and insert share one lock on spriteCache. Two threads asking for the same pair
		// therefore build it only once; the second finds the first's entry.
		synchronized(this.spriteCache) {
			// key packs the sprite id and the texture id
			sprite = (PixelBlur)this.spriteCache.getAndTouch(textureId & '\uffff' | (spriteId & '\uffff') << 16 | Long.MIN_VALUE);
			// The key keeps only the low 16 bits of each id, texture below and sprite above, with
			// the sign bit set on top. Ids that agree in those bits therefore share one entry.
			if(null == sprite) {
				// The definition gives the square texture size and the owner mode that picks the
				// sampler call below.
				MenuState info = zoneCache.getLocAt(spriteId, -1747687538);
				int size = info.itemCount * 1941632013;
				// When isBlocked gives false, nothing is cached and null is returned. A later call
				// then asks the sampler again instead of keeping a failure.
				if(!pixelSampler.isBlocked(textureId, Shape.MEDIUM, 0.7F, size, size, true, (byte)11)) {
					return null;
				}

				int[] pixels;
				// Definitions whose owner is not RenderMode.LOW are sampled through createMaskRow;
				// LOW ones through createColourRow. Both use the same 0.7 factor and size.
				if(info.owner != RenderMode.LOW) {
					pixels = pixelSampler.createMaskRow(textureId, 0.7F, size, size, true, 1082292457);
				} else {
					pixels = pixelSampler.createColourRow(textureId, 0.7F, size, size, true, (byte)-26);
				}

				// The last flag is true for every owner except RenderMode.MEDIUM.
				sprite = new PixelBlur(spriteId, textureId, size, pixels, info.owner != RenderMode.MEDIUM);
				// Inserted with a cost of size * size, so a 128-size texture counts 16384 and a
				// 64-size one 4096.
				this.spriteCache.insert(sprite, (long)(textureId & '\uffff' | (spriteId & '\uffff') << 16 | Long.MIN_VALUE), size * size, -1943881984);
			}
		}

		// Set outside the lock on every successful call, hit or miss, so advance treats the
		// texture as in use during its next tick.
		sprite.dirty = true;
		return sprite.getPixels();
	}

	/**
	 * Runs the same availability test getSpritePixels makes before building a texture, at the same
	 * 0.7 factor, without sampling or caching anything.
	 */
	boolean canLoadSprite(int textureId, int size) {
		return pixelSampler.isBlocked(textureId, Shape.MEDIUM, 0.7F, size, size, true, (byte)-116);
	}

	/**
	 * Availability for a whole definition. Its seed serves as the texture id and itemCount as the
	 * size: the same pair the drawing paths pass to getSpritePixels.
	 */
	boolean canLoadSpriteById(int spriteId) {
		MenuState info = zoneCache.getLocAt(spriteId, -1747687538);
		return this.canLoadSprite(-1625678093 * info.seed, 1941632013 * info.itemCount);
	}

	/**
	 * Textures built here are square, so a definition's size serves as both width and height.
	 * getTextureWidth and getTextureHeight return the same value.
	 */
	int getSpriteWidth(int spriteId) {
		return zoneCache.getLocAt(spriteId, -1747687538).itemCount * 1941632013;
	}

	/**
	 * ModelData takes the height first and the width second, so the arguments are swapped on the
	 * way in.
	 */
	Tickable createSprite(int width, int height) {
		return new ModelData(height, width);
	}

	/**
	 * The definition's indexA byte, unchanged.
	 */
	byte getSpriteFlags(int spriteId) {
		return zoneCache.getLocAt(spriteId, -1747687538).indexA;
	}

	/**
	 * True when either modeC or modeD of the definition is nonzero; hasExtraModes makes the same
	 * test.
	 */
	boolean hasSpriteMask(int spriteId) {
		MenuState info = zoneCache.getLocAt(spriteId, -1747687538);
		return 0 != info.modeC || 0 != info.modeD;
	}

	/**
	 * This renderer builds no tiles through this entry point; it always answers null.
	 */
	public Tile createTexture(int x, int y, int width, int height, int flags, float scale) {
		return null;
	}

	@Override
	public void addEffect(NativeBase target) {
	}

	@Override
	public boolean isSupported() {
		return false;
	}

	@Override
	public boolean isContextLost() {
		return false;
	}

	@Override
	public boolean isPaused() {
		return false;
	}

	@Override
	public int getFrameCount() {
		return 0;
	}

	/**
	 * The ARGB colour buffer, one int per pixel, row after row, each row stride entries long. It
	 * is null until setBuffers or initBuffers. While it is null, the drawing calls return early
	 * and the pixel readers throw IllegalStateException.
	 */
	int[] pixels;
	/**
	 * Row length shared by the colour and depth buffers. Every index is formed as row × stride +
	 * column.
	 */
	int stride;
	/**
	 * Viewport width, set by setViewport and restoreViewport. updateLayout halves it to get
	 * scaleX.
	 */
	int width;
	/**
	 * Height of the buffers, used by the full-buffer clears, clip resets and getDimensions.
	 */
	int height;
	@Override
	public boolean hasAlphaChannel() {
		return false;
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	/**
	 * Dashed horizontal run of length pixels starting at (x, y). A pixel is drawn only when it
	 * lies inside the clip's columns and the dash counter is below dashLength. The counter
	 * advances on every pixel, drawn or not, modulo dashLength + gapLength. That sum must not be
	 * zero, or the modulo throws ArithmeticException.
	 */
	void fillRect(int x, int y, int length, int color, int mode, int dashLength, int gapLength, int dashOffset) {
		if(null == this.pixels) {
			return;
		}

		// A row outside the clip draws nothing. Columns are tested per pixel rather than clamped,
		// so the dash counter stays tied to x even where pixels are hidden.
		if(y < this.clipTop * -1917871983 || y >= 1708805733 * this.clipBottom) {
			return;
		}

		// Index of the run's first pixel, (x, y), in the colour buffer.
		int rowStart = x + y * (this.stride * -1817124929);
		// The colour's top byte is its alpha, 0 to 255; mode 1 blends by it.
		int alpha = color >>> 24;
		int period = gapLength + dashLength;
		// Wraps the starting phase into one period. With dash 3, gap 2 and offset 7 the run starts
		// at phase 2, drawing one pixel before its first gap.
		dashOffset %= period;
		// Mode 0, and mode 1 at full alpha, store the colour unchanged. This shortcut keeps alpha
		// 255 exact, because the blend below would scale the colour by 255/256 and leave 1/256 of
		// the old pixel.
		if(0 == mode || 1 == mode && alpha == 255) {
			for(int i = 0; i < length; ++i) {
				if(i + x >= 963171563 * this.clipLeft && x + i < this.clipRight * -1075125721 && dashOffset < dashLength) {
					this.pixels[i + rowStart] = color;
				}

				// The counter moves for hidden and gap pixels too, so a dash cut by the clip keeps
				// its length on the visible side.
				++dashOffset;
				dashOffset %= period;
			}
		} else if(1 == mode) {
			// Premultiplied source. Red and blue are scaled together in one multiply and green
			// alone, and the alpha byte becomes the source alpha. A product can pass the int
			// range, but the shift and mask keep only the wanted byte of each channel.
			int redBlue = (color & 16711935) * alpha >> 8 & 16711935;
			int green = (color & '\uff00') * alpha >> 8 & '\uff00';
			int premultiplied = redBlue + green + (alpha << 24);
			// Weight of the old pixel. At alpha 128, red 0xFF over red 0x80 gives 0x7F + 0x40 =
			// 0xBF.
			int inverseAlpha = 256 - alpha;

			for(int i = 0; i < length; ++i) {
				if(i + x >= 963171563 * this.clipLeft && i + x < this.clipRight * -1075125721 && dashOffset < dashLength) {
					int pixel = this.pixels[i + rowStart];
					int pixelRedBlue = inverseAlpha * (pixel & 16711935) >> 8 & 16711935;
					int pixelGreen = (pixel & '\uff00') * inverseAlpha >> 8 & '\uff00';
					// The old alpha byte is dropped: the result carries the source alpha only.
					this.pixels[i + rowStart] = premultiplied + pixelRedBlue + pixelGreen;
				}

				++dashOffset;
				dashOffset %= period;
			}
		} else {
			// Any mode other than 0, 1 or 2 is refused with IllegalArgumentException.
			if(2 != mode) {
				throw new IllegalArgumentException();
			}

			for(int i = 0; i < length; ++i) {
				if(i + x >= 963171563 * this.clipLeft && i + x < this.clipRight * -1075125721 && dashOffset < dashLength) {
					// additive blend, saturating each channel
					int pixel = this.pixels[i + rowStart];
					int sum = pixel + color;
					int redBlue = (pixel & 16711935) + (color & 16711935);
					// carry holds one bit just above each channel that overflowed: bit 8 for blue,
					// bit 16 for green (taken from the green-and-alpha part of the sum) and bit 24
					// for red. For blue 0xF0 + 0x20 the blue sum is 0x110, so carry is 0x100.
					int carry = (sum - redBlue & 65536) + (redBlue & 16777472);
					// sum - carry removes the bits that spilled into the next channel, and carry -
					// (carry >>> 8) turns each into 0xFF within its own channel, so the blue in
					// the example ends as 0xFF. The alpha bytes are added without saturation.
					this.pixels[rowStart + i] = sum - carry | carry - (carry >>> 8);
				}

				++dashOffset;
				dashOffset %= period;
			}
		}

	}

	@Override
	public boolean isFullscreen() {
		return false;
	}

	@Override
	public boolean isVsyncEnabled() {
		return false;
	}

	@Override
	public boolean supportsHdr() {
		return false;
	}

	@Override
	public String getRendererName() {
		return "";
	}

	@Override
	public void removeEffect(NativeBase target) {
	}

	/**
	 * Dashed line between two points in one of the three blend modes. Horizontal and vertical
	 * lines go to the dashed span helpers. Any other line is stepped here along its longer axis in
	 * 16.16 fixed point, with the dash phase kept in 1/256 pixels.
	 */
	@Override
	public void drawLineStyled(int x1, int y1, int x2, int y2, int color, int mode, int dashLength, int gapLength, int dashOffset) {
		if(this.pixels == null) {
			return;
		}

		int dx = x2 - x1;
		int dy = y2 - y1;
		int period;
		int offset;
		// A horizontal line going right starts its dash at the given offset at x1, covering dx + 1
		// pixels.
		if(dy == 0) {
			if(dx >= 0) {
				this.drawPatternedHorizontalLine(x1, y1, 1 + dx, color, mode, dashLength, gapLength, dashOffset);
			} else {
				// Drawn leftward, the span starts at the far end, so the phase is mirrored. Dash
				// 3, gap 2, offset 0 and dx = -6 (seven pixels) give (5 + 3 - 0 - 2) % 5 = 1,
				// which puts the dashes on the same seven pixels as a walk from x1 would.
				period = gapLength + dashLength;
				offset = (period + dashLength - dashOffset % period - (1 + -dx) % period) % period;
				// Java's % keeps the sign of its left operand, so a negative offset can leave this
				// below zero; one period brings it back into range.
				if(offset < 0) {
					offset += period;
				}

				this.drawPatternedHorizontalLine(x1 + dx, y1, -dx + 1, color, mode, dashLength, gapLength, offset);
			}

		} else if(dx == 0) {
			// Vertical lines mirror the phase the same way when they run upward, then draw from
			// the upper end.
			if(dy >= 0) {
				this.drawDashedVLine(x1, y1, 1 + dy, color, mode, dashLength, gapLength, dashOffset);
			} else {
				period = dashLength + gapLength;
				offset = (period + dashLength - dashOffset % period - (1 + -dy) % period) % period;
				if(offset < 0) {
					offset += period;
				}

				this.drawDashedVLine(x1, dy + y1, -dy + 1, color, mode, dashLength, gapLength, offset);
			}

		} else {
			// Dash lengths and phase are scaled by 256, so the fractional length of each slanted
			// step can accumulate.
			int phase = dashOffset << 8;
			int dashFixed = dashLength << 8;
			int periodFixed = (gapLength << 8) + dashFixed;
			phase %= periodFixed;
			// Lines with a negative dx + dy are walked from their far end. After the swap the
			// longer axis always has a positive delta, so the loops below only count upward.
			if(dx + dy < 0) {
				// draw from the other end, keeping the dash pattern in place
				phase = (periodFixed + dashFixed - phase - (int)(Math.sqrt((double)(dy * dy + dx * dx)) * 256.0D) % periodFixed) % periodFixed;
				if(phase < 0) {
					phase += periodFixed;
				}

				x1 += dx;
				dx = -dx;
				y1 += dy;
				dy = -dy;
			}

			// x-major when dx > dy. Equal deltas, such as a 45-degree line going down and right,
			// take the y-major branch.
			if(dx > dy) {
				// y in 16.16 fixed point plus half a pixel, so that yFixed >> 16 rounds to the
				// nearest row.
				int yFixed = (y1 << 16) + '耀';
				// Rows per column in 16.16, rounded: dy 3 over dx 4 gives 49152, three quarters of
				// a row.
				int slope = (int)Math.floor(0.5D + (double)(dy << 16) / (double)dx);
				int xEnd = dx + x1;
				int alpha = color >>> 24;
				// Dash advance per column in 1/256 pixels, 256 × sqrt(1 + slope²): 256 for a flat
				// line and 362 for a 45-degree one, where slope >> 8 = 256 and sqrt(131072) ≈ 362.
				int step = (int)Math.sqrt((double)((slope >> 8) * (slope >> 8) + 65536));
				// The three blend variants share this walk; only the pixel write differs.
				if(0 != mode && (1 != mode || alpha != 255)) {
					if(mode == 1) {
						int premultiplied = ((color & '\uff00') * alpha >> 8 & '\uff00') + ((color & 16711935) * alpha >> 8 & 16711935) + (alpha << 24);
						int inverseAlpha = 256 - alpha;

						while(x1 <= xEnd) {
							int y = yFixed >> 16;
							// Each pixel is tested against all four clip edges and the dash,
							// because this dashed walk clamps no range beforehand.
							if(x1 >= this.clipLeft * 963171563 && x1 < -1075125721 * this.clipRight && y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733 && phase < dashFixed) {
								int index = -1817124929 * this.stride * y + x1;
								int pixel = this.pixels[index];
								this.pixels[index] = premultiplied + ((inverseAlpha * (pixel & '\uff00') >> 8 & '\uff00') + ((pixel & 16711935) * inverseAlpha >> 8 & 16711935));
							}

							yFixed += slope;
							++x1;
							// The phase advances on every step, drawn or not, so dashes keep their
							// length where the line crosses the clip.
							phase = (phase + step) % periodFixed;
						}
					} else {
						if(2 != mode) {
							throw new IllegalArgumentException();
						}

						while(x1 <= xEnd) {
							int y = yFixed >> 16;
							if(x1 >= this.clipLeft * 963171563 && x1 < this.clipRight * -1075125721 && y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733 && phase < dashFixed) {
								int index = x1 + y * (this.stride * -1817124929);
								int pixel = this.pixels[index];
								int sum = color + pixel;
								int redBlue = (color & 16711935) + (pixel & 16711935);
								int carry = (sum - redBlue & 65536) + (redBlue & 16777472);
								this.pixels[index] = sum - carry | carry - (carry >>> 8);
							}

							yFixed += slope;
							++x1;
							phase = (phase + step) % periodFixed;
						}
					}
				} else {
					// Opaque variant: the same walk, storing the colour directly.
					while(x1 <= xEnd) {
						int y = yFixed >> 16;
						if(x1 >= 963171563 * this.clipLeft && x1 < -1075125721 * this.clipRight && y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733 && phase < dashFixed) {
							this.pixels[y * (-1817124929 * this.stride) + x1] = color;
						}

						yFixed += slope;
						++x1;
						phase = (phase + step) % periodFixed;
					}
				}
			} else {
				// y-major walk: the same steps with the axes swapped, x held in 16.16 and moved
				// once per row.
				int xFixed = (x1 << 16) + '耀';
				int slope = (int)Math.floor((double)(dx << 16) / (double)dy + 0.5D);
				int yEnd = dy + y1;
				int alpha = color >>> 24;
				// Per-row dash advance, computed as in the x-major branch from the x slope.
				int step = (int)Math.sqrt((double)((slope >> 8) * (slope >> 8) + 65536));
				if(0 != mode && (1 != mode || 255 != alpha)) {
					if(mode == 1) {
						int premultiplied = ((color & '\uff00') * alpha >> 8 & '\uff00') + ((color & 16711935) * alpha >> 8 & 16711935) + (alpha << 24);
						int inverseAlpha = 256 - alpha;

						while(y1 <= yEnd) {
							int x = xFixed >> 16;
							// Rows come first in this test, but the order does not change the
							// result: all five conditions must hold before the pixel is read.
							if(y1 >= this.clipTop * -1917871983 && y1 < 1708805733 * this.clipBottom && x >= 963171563 * this.clipLeft && x < -1075125721 * this.clipRight && phase < dashFixed) {
								int index = this.stride * -1817124929 * y1 + x;
								int pixel = this.pixels[index];
								this.pixels[-1817124929 * this.stride * y1 + x] = ((pixel & '\uff00') * inverseAlpha >> 8 & '\uff00') + (inverseAlpha * (pixel & 16711935) >> 8 & 16711935) + premultiplied;
							}

							xFixed += slope;
							++y1;
							phase = (phase + step) % periodFixed;
						}
					} else {
						if(mode != 2) {
							throw new IllegalArgumentException();
						}

						while(y1 <= yEnd) {
							int x = xFixed >> 16;
							if(y1 >= -1917871983 * this.clipTop && y1 < 1708805733 * this.clipBottom && x >= this.clipLeft * 963171563 && x < this.clipRight * -1075125721 && phase < dashFixed) {
								int index = x + -1817124929 * this.stride * y1;
								int pixel = this.pixels[index];
								int sum = color + pixel;
								int redBlue = (color & 16711935) + (pixel & 16711935);
								int carry = (sum - redBlue & 65536) + (redBlue & 16777472);
								this.pixels[index] = sum - carry | carry - (carry >>> 8);
							}

							xFixed += slope;
							++y1;
							phase = (phase + step) % periodFixed;
						}
					}
				} else {
					while(y1 <= yEnd) {
						int x = xFixed >> 16;
						if(y1 >= this.clipTop * -1917871983 && y1 < 1708805733 * this.clipBottom && x >= this.clipLeft * 963171563 && x < -1075125721 * this.clipRight && phase < dashFixed) {
							this.pixels[-1817124929 * this.stride * y1 + x] = color;
						}

						xFixed += slope;
						++y1;
						phase = (phase + step) % periodFixed;
					}
				}
			}

		}
	}

	/**
	 * Solid line in one of the three blend modes. Unlike the dashed walk, it clamps the major-axis
	 * range to the clip before stepping, so only the minor axis is tested per pixel.
	 */
	@Override
	public void drawLineAlpha(int x1, int y1, int x2, int y2, int color, int mode) {
		if(this.pixels == null) {
			return;
		}

		int dx = x2 - x1;
		int dy = y2 - y1;
		// Horizontal and vertical lines go to the span helpers, which clip whole runs at once.
		if(0 == dy) {
			if(dx >= 0) {
				this.drawHorizontalLine(x1, y1, 1 + dx, color, mode);
			} else {
				// A leftward horizontal line is drawn from its left end with the same length: dx =
				// -4 covers x1 - 4 through x1.
				this.drawHorizontalLine(dx + x1, y1, 1 + -dx, color, mode);
			}

		} else if(dx == 0) {
			if(dy >= 0) {
				this.drawVerticalLine(x1, y1, 1 + dy, color, mode);
			} else {
				this.drawVerticalLine(x1, dy + y1, 1 + -dy, color, mode);
			}

		} else {
			// Swapping the ends so that dx + dy is not negative makes the major delta positive for
			// both branches below.
			if(dx + dy < 0) {
				x1 += dx;
				dx = -dx;
				y1 += dy;
				dy = -dy;
			}

			// x-major when dx > dy; equal deltas step along y.
			if(dx > dy) {
				int yFixed = (y1 << 16) + '耀';
				int slope = (int)Math.floor((double)(dy << 16) / (double)dx + 0.5D);
				int xEnd = dx + x1;
				// When the line starts left of the clip, the hidden columns are skipped and y
				// moves by one slope for each, so the visible part stays on the same line.
				// Starting 5 columns early advances yFixed by 5 × slope.
				if(x1 < 963171563 * this.clipLeft) {
					yFixed += (963171563 * this.clipLeft - x1) * slope;
					x1 = this.clipLeft * 963171563;
				}

				// The end is clamped to the last visible column, so no column beyond the clip is
				// visited.
				if(xEnd >= this.clipRight * -1075125721) {
					xEnd = this.clipRight * -1075125721 - 1;
				}

				// Blend mode selection as in fillRect; alpha comes from the colour's top byte.
				int alpha = color >>> 24;
				if(0 != mode && (mode != 1 || alpha != 255)) {
					if(mode == 1) {
						int premultiplied = (alpha * (color & '\uff00') >> 8 & '\uff00') + ((color & 16711935) * alpha >> 8 & 16711935) + (alpha << 24);
						int inverseAlpha = 256 - alpha;

						while(x1 <= xEnd) {
							int y = yFixed >> 16;
							// Rows are still tested per pixel, because only the x range was
							// clamped.
							if(y >= -1917871983 * this.clipTop && y < 1708805733 * this.clipBottom) {
								int index = x1 + y * (-1817124929 * this.stride);
								int pixel = this.pixels[index];
								this.pixels[index] = ((pixel & '\uff00') * inverseAlpha >> 8 & '\uff00') + (inverseAlpha * (pixel & 16711935) >> 8 & 16711935) + premultiplied;
							}

							yFixed += slope;
							++x1;
						}
					} else {
						if(2 != mode) {
							throw new IllegalArgumentException();
						}

						while(x1 <= xEnd) {
							int y = yFixed >> 16;
							if(y >= this.clipTop * -1917871983 && y < 1708805733 * this.clipBottom) {
								int index = this.stride * -1817124929 * y + x1;
								int pixel = this.pixels[index];
								int sum = pixel + color;
								int redBlue = (color & 16711935) + (pixel & 16711935);
								int carry = (redBlue & 16777472) + (sum - redBlue & 65536);
								this.pixels[index] = sum - carry | carry - (carry >>> 8);
							}

							yFixed += slope;
							++x1;
						}
					}
				} else {
					while(x1 <= xEnd) {
						int y = yFixed >> 16;
						if(y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733) {
							this.pixels[y * (-1817124929 * this.stride) + x1] = color;
						}

						yFixed += slope;
						++x1;
					}
				}
			} else {
				// y-major walk with x in 16.16 plus half a pixel for rounding.
				int xFixed = (x1 << 16) + '耀';
				int slope = (int)Math.floor(0.5D + (double)(dx << 16) / (double)dy);
				int yEnd = dy + y1;
				// Rows above the clip are skipped, moving x by one slope for each, as the x-major
				// branch does for columns.
				if(y1 < this.clipTop * -1917871983) {
					xFixed += slope * (-1917871983 * this.clipTop - y1);
					y1 = -1917871983 * this.clipTop;
				}

				// The row range ends at the last visible row.
				if(yEnd >= this.clipBottom * 1708805733) {
					yEnd = 1708805733 * this.clipBottom - 1;
				}

				int alpha = color >>> 24;
				if(0 != mode && (mode != 1 || alpha != 255)) {
					if(mode == 1) {
						int premultiplied = (alpha << 24) + (((color & 16711935) * alpha >> 8 & 16711935) + ((color & '\uff00') * alpha >> 8 & '\uff00'));
						int inverseAlpha = 256 - alpha;

						while(y1 <= yEnd) {
							int x = xFixed >> 16;
							// Only the minor axis, x, needs testing here, since y was clamped.
							if(x >= 963171563 * this.clipLeft && x < -1075125721 * this.clipRight) {
								int index = x + y1 * (-1817124929 * this.stride);
								int pixel = this.pixels[index];
								this.pixels[this.stride * -1817124929 * y1 + x] = premultiplied + (((pixel & '\uff00') * inverseAlpha >> 8 & '\uff00') + ((pixel & 16711935) * inverseAlpha >> 8 & 16711935));
							}

							xFixed += slope;
							++y1;
						}
					} else {
						if(mode != 2) {
							throw new IllegalArgumentException();
						}

						while(y1 <= yEnd) {
							int x = xFixed >> 16;
							if(x >= this.clipLeft * 963171563 && x < -1075125721 * this.clipRight) {
								int index = x + y1 * (this.stride * -1817124929);
								int pixel = this.pixels[index];
								int sum = pixel + color;
								int redBlue = (color & 16711935) + (pixel & 16711935);
								int carry = (redBlue & 16777472) + (sum - redBlue & 65536);
								this.pixels[index] = sum - carry | carry - (carry >>> 8);
							}

							xFixed += slope;
							++y1;
						}
					}
				} else {
					while(y1 <= yEnd) {
						int x = xFixed >> 16;
						if(x >= this.clipLeft * 963171563 && x < this.clipRight * -1075125721) {
							this.pixels[x + y1 * (-1817124929 * this.stride)] = color;
						}

						xFixed += slope;
						++y1;
					}
				}
			}

		}
	}

	/**
	 * Copies a width by height block starting at (x, y) into a new array, row after row. The
	 * region is not clipped, so it must lie inside the buffer. With no colour buffer the call
	 * throws IllegalStateException.
	 */
	@Override
	public int[] grabPixels(int x, int y, int width, int height) {
		if(null == this.pixels) {
			throw new IllegalStateException("");
		} else {
			// The result is packed with no row gaps: entry row × width + column.
			int[] result = new int[height * width];
			int position = 0;

			for(int row = 0; row < height; ++row) {
				// Start of the source row y + row in the colour buffer.
				int rowStart = x + this.stride * -1817124929 * (y + row);

				for(int column = 0; column < width; ++column) {
					result[position++] = this.pixels[rowStart + column];
				}
			}

			return result;
		}
	}

	@Override
	public void resetState() {
	}

	/**
	 * Writes stride into dimensions[0] and the buffer height into dimensions[1]; the array needs
	 * at least two slots.
	 */
	@Override
	public void getDimensions(int[] dimensions) {
		dimensions[0] = -1817124929 * this.stride;
		dimensions[1] = this.height * 1788744271;
	}

	/**
	 * True from the constructor's applyToggles call until the first close, releaseResources or
	 * dispose clears it.
	 */
	boolean dirty;
	/**
	 * Time of the last advance or updateAnimations tick; the next tick's elapsed value is measured
	 * from it.
	 */
	int lastTime;
	/**
	 * Clip rectangle. Left and top are inclusive, right and bottom exclusive. Drawing calls test
	 * against it or clamp to it, and updateLayout copies it into every rasterizer.
	 */
	int clipLeft;
	int clipRight;
	int clipTop;
	int clipBottom;
	/**
	 * Second light term: diffuse in setLightColour, dy in setLightPosition, y in the other light
	 * setters, each scaled to 65535.
	 */
	int offsetY;
	/**
	 * Brightness factor scaled to 65535 by setBrightness and setGamma.
	 */
	int pendingFlags;
	/**
	 * Combined camera matrix that updateTransforms builds from viewMatrix and projectionMatrix.
	 * The projection and clip tests read its elements by columns, index column × 4 + row.
	 */
	RenderContext3 modelMatrix;
	/**
	 * canvasRect as a RenderContext3. projectPoint and transformPoint read view-space depth from
	 * its z row.
	 */
	RenderContext3 viewMatrix;
	/**
	 * View transform from setTransform, setModelMatrix or setViewMatrix. It is kept by reference,
	 * so changes to the caller's object reach the renderer at the next updateTransforms.
	 */
	Transform3 canvasRect;
	/**
	 * Projection matrix. setProjection, setCamera and useCamera copy into this object rather than
	 * replacing it.
	 */
	RenderContext3 projectionMatrix;
	/**
	 * One ThreadRenderState per worker, each bound to at most one thread through its owner.
	 * tileCount holds how many there are.
	 */
	ThreadRenderState[] tiles;
	/**
	 * The six frustum planes of modelMatrix, four floats each, in the order left, right, bottom,
	 * top, near, far.
	 */
	float[][] matrixRows;
	/**
	 * Together with offsetX2, maps clip z / w to depth-buffer depth: depth = depthScale × z / w +
	 * offsetX2. Both are set by setFogRange and setDepthScale.
	 */
	float depthScale;
	float offsetX2;
	/**
	 * Pixel arrays of textures, keyed by the two packed ids, shared by all threads under its own
	 * lock.
	 */
	NodeCache spriteCache;
	/**
	 * Built Sprite objects keyed by sprite id, looked up only when the id changes from the
	 * previous draw.
	 */
	NodeCache textureCache;
	/**
	 * Light direction (dirX, dirY, dirZ) normalised and scaled to 65535 by the light setters.
	 */
	int dirX;
	int dirY;
	int dirZ;
	int dirW;
	/**
	 * Per-pixel depth, in the same layout as pixels. The clears fill it with the far value; circle
	 * depth tests here pass only where the new depth is smaller, and they only read it.
	 */
	float[] depthBuffer;
	/**
	 * Viewport origin. updateLayout adds it to the half sizes to form centerX and centerY.
	 */
	int originX;
	int originY;
	int originZ;
	/**
	 * The Sprite last used for a sprite id. cachedKey records that id, so repeated draws of the
	 * same id skip the cache lookup.
	 */
	Sprite activeRaster;
	/**
	 * Id of activeRaster. The draw paths compare it with the requested id and replace both after a
	 * lookup.
	 */
	int cachedKey;
	/**
	 * Screen centre and half size of the viewport, set by updateLayout. A clip-space x / w from -1
	 * to 1 maps to centerX - scaleX up to centerX + scaleX.
	 */
	float centerX;
	float centerY;
	float scaleX;
	float scaleY;
	/**
	 * Number of worker states in tiles; every per-worker loop runs to this count.
	 */
	int tileCount;

	/** Viewport height */
	int height2;
	int depthAccum;
	float[][] activeBitmap;
	RenderContext3 ambientIntensity;

	/**
	 * Resets the depth buffer to the far value Integer.MAX_VALUE, which becomes the float
	 * 2.14748365E9, inside the clip rectangle only. Without a depth buffer it does nothing.
	 */
	public void clearDepth() {
		if (null == depthBuffer) {
			return;
		}
		// Full-buffer clear fast path
		if (0 == clipLeft * 963_171_563 && -1_817_124_929 * stride == -1_075_125_721 * clipRight && 0 == clipTop * -1_917_871_983
				&& height * 1_788_744_271 == 1_708_805_733 * clipBottom) {
			// In the full-buffer case the whole array is filled, whatever its length.
			var len = depthBuffer.length;
			// Largest multiple of eight not above len. A 1000-entry buffer runs 125 blocks and no
			// tail; 1003 entries add a 3-entry tail.
			var bulkEnd = len - (len & 0x7);
			var p2 = 0;
			while (p2 < bulkEnd) {
				depthBuffer[p2++] = Integer.MAX_VALUE;
				depthBuffer[p2++] = Integer.MAX_VALUE;
				depthBuffer[p2++] = Integer.MAX_VALUE;
				depthBuffer[p2++] = Integer.MAX_VALUE;
				depthBuffer[p2++] = Integer.MAX_VALUE;
				depthBuffer[p2++] = Integer.MAX_VALUE;
				depthBuffer[p2++] = Integer.MAX_VALUE;
				depthBuffer[p2++] = Integer.MAX_VALUE;
			}
			while (p2 < len) {
				depthBuffer[p2++] = Integer.MAX_VALUE;
			}
		} else {
			// Clip width and height in entries.
			var width = -1_075_125_721 * clipRight - 963_171_563 * clipLeft;
			var yLen = clipBottom * 1_708_805_733 - -1_917_871_983 * clipTop;
			// Entries skipped from the end of one clipped row to the start of the next.
			var remainingW = stride * -1_817_124_929 - width;
			// Index of the clip's top-left entry.
			var p2 = -1_917_871_983 * clipTop * (stride * -1_817_124_929) + 963_171_563 * clipLeft;
			// Unrolled by 8 per row
			var blockCount = width >> 3;
			var remainder = width & 0x7;
			// start sits one before the first entry because every write pre-increments it.
			var start = p2 - 1;
			// Counting from -yLen up to 0 runs once per clip row; a clip of zero or negative
			// height clears nothing.
			for (var y = -yLen; y < 0; ++y) {
				// A do-while runs at least once, so both counts are guarded. A width of 21 gives
				// two blocks of eight and five more.
				if (blockCount > 0) {
					var k = blockCount;
					do {
						depthBuffer[++start] = Integer.MAX_VALUE;
						depthBuffer[++start] = Integer.MAX_VALUE;
						depthBuffer[++start] = Integer.MAX_VALUE;
						depthBuffer[++start] = Integer.MAX_VALUE;
						depthBuffer[++start] = Integer.MAX_VALUE;
						depthBuffer[++start] = Integer.MAX_VALUE;
						depthBuffer[++start] = Integer.MAX_VALUE;
						depthBuffer[++start] = Integer.MAX_VALUE;
					} while (--k > 0);
				}
				if (remainder > 0) {
					var k = remainder;
					do {
						depthBuffer[++start] = Integer.MAX_VALUE;
					} while (--k > 0);
				}
				// Skips the columns outside the clip to land on the next row's first clipped
				// entry.
				start += remainingW;
			}
		}
	}

	/**
	 * Sets the calling thread's active flag. drawLineThick and drawThickLine clear it around their
	 * triangles and set it again afterwards.
	 */
	@Override
	public void setThreadFlag(boolean activate) {
		workerFor(Thread.currentThread()).active = activate;
	}

	/**
	 * Viewport back to the whole buffer at origin (0, 0), then the layout is recomputed so the
	 * rasterizers follow.
	 */
	@Override
	public void restoreViewport() {
		originX = 0;
		originY = 0;
		width = 1_227_173_283 * stride;
		height2 = 1_764_294_573 * height;
		updateLayout();
	}

	/**
	 * Viewport at origin (i, i2) with size i3 by i4. updateLayout then recomputes the centre, the
	 * half sizes and every rasterizer's copy of them.
	 */
	@Override
	public void setViewport(int i, int i2, int i3, int i4) {
		originX = i * 1_677_813_405;
		originY = -63_660_425 * i2;
		width = i3 * -181_834_979;
		height2 = i4 * 684_604_227;
		updateLayout();
	}

	/**
	 * Depth mapping from origin and high: clip z / w of -1 maps to 2 × origin - 1 and of 1 to 2 ×
	 * high - 1. Origin 0.5 and high 1 give scale 0.5 and offset 0.5, so -1..1 maps to 0..1. Each
	 * worker's depthRange receives the pair.
	 */
	@Override
	public void setFogRange(float origin, float high) {
		depthScale = high - origin;
		offsetX2 = (origin + high) - 1f;
		for (var p = 0; p < 951_019_279 * tileCount; p++) {
			// Each worker keeps its own copy, so the pair reaches rasterization on every thread.
			var tile = tiles[p].depthRange;
			tile.scale = depthScale;
			tile.offset = offsetX2;
		}
	}

	/**
	 * Solid horizontal run clamped to the clip. The row must lie inside the clip; the start moves
	 * right and the length shrinks to fit. A run wholly outside ends with w at zero or below and
	 * draws nothing.
	 */
	@Override
	void drawHorizontalLine(int x, int y, int w, int col, int blend) {
		if (null == pixels) {
			return;
		}
		// The whole run lies on one row, so a row outside the clip ends the call at once.
		if (y < -1_917_871_983 * clipTop || y >= 1_708_805_733 * clipBottom) {
			return;
		}
		// Starting 3 columns left of the clip shortens the run by 3 and starts it at the clip
		// edge.
		if (x < 963_171_563 * clipLeft) {
			w -= 963_171_563 * clipLeft - x;
			x = clipLeft * 963_171_563;
		}
		// The end is cut at the clip's right edge, which is exclusive.
		if (x + w > clipRight * -1_075_125_721) {
			w = clipRight * -1_075_125_721 - x;
		}
		var off0 = y * (-1_817_124_929 * stride) + x;
		var a = col >>> 24;
		// Opaque store for mode 0 and for mode 1 at full alpha, as in fillRect.
		if (0 == blend || 1 == blend && 0xFF == a) {
			for (var i = 0; i < w; ++i) {
				pixels[off0 + i] = col;
			}
		} else if (blend == 1) {
			// Premultiplied source for mode 1, computed once per run rather than per pixel.
			var dilC = (col & 0xFF00FF) * a >> 8 & 0xFF00FF;
			var dilCA = (col & 0xFF00) * a >> 8 & 0xFF00;
			var aMixPremul = (a << 24) + dilC + dilCA;
			var c = 256 - a;
			for (var i = 0; i < w; ++i) {
				var n7 = pixels[off0 + i];
				var mask = (n7 & 0xFF00) * c >> 8 & 0xFF00;
				var n9 = (n7 & 0xFF00FF) * c >> 8 & 0xFF00FF;
				pixels[off0 + i] = aMixPremul + n9 + mask;
			}
		} else {
			if (blend != 2) {
				throw new IllegalArgumentException();
			}
			for (var i = 0; i < w; ++i) {
				var n7 = pixels[off0 + i];
				var n8 = n7 + col;
				var n9 = (col & 0xFF00FF) + (n7 & 0xFF00FF);
				// Saturating add as in fillRect: carry marks each overflowed channel, which is
				// then forced to 0xFF.
				var n10 = (n8 - n9 & 0x10000) + (n9 & 0x1000100);
				pixels[off0 + i] = n8 - n10 | n10 - (n10 >>> 8);
			}
		}
	}

	/**
	 * Clip back to the full buffer, followed by the layout update the rasterizers need.
	 */
	@Override
	public void resetClip() {
		clipLeft = 0;
		clipTop = 0;
		clipRight = 1_515_343_017 * stride;
		clipBottom = 156_174_499 * height;
		updateLayout();
	}

	/**
	 * Applies a placement to every worker and keeps one saved tint for popState, resetMatrices or
	 * resetCamera to restore. A second call before a restore overwrites the saved value, so saves
	 * do not nest.
	 */
	@Override
	public void pushPlacement(int index, Placement2 slot) {
		for (var idx = 0; idx < tiles.length; ++idx) {
			// The old tint colour must be saved before it is overwritten on the following lines.
			tiles[idx].previousOriginX = 1_600_420_761 * tiles[idx].tintColour;
			tiles[idx].level = index * 1_290_460_583;
			tiles[idx].tintColour = slot.originX * 524_572_077;
			tiles[idx].originY = 1_558_340_749 * slot.originY;
			tiles[idx].originDirty = true;
		}
	}

	/**
	 * Intersects the clip with the given rectangle. Each edge only moves inward, so the clip never
	 * grows here: left 50 over a clip starting at 10 moves it to 50, while left 5 leaves it at 10.
	 */
	@Override
	public void clipTo(int left, int top, int right, int bottom) {
		if (clipLeft * 963_171_563 < left) {
			clipLeft = 1_970_353_091 * left;
		}
		if (-1_917_871_983 * clipTop < top) {
			clipTop = top * -1_766_381_455;
		}
		if (clipRight * -1_075_125_721 > right) {
			clipRight = right * 549_875_095;
		}
		if (clipBottom * 1_708_805_733 > bottom) {
			clipBottom = bottom * -963_857_555;
		}
		updateLayout();
	}

	@Override
	public boolean hasTextures() {
		return false;
	}

	/**
	 * Bit 1 fills the colour buffer with colour and bit 2 clears depth. The fill asks for the
	 * whole buffer, but fillRectangle clamps it to the clip, and clearDepth also stays inside the
	 * clip, so only the clipped area changes.
	 */
	@Override
	public void setFogStart(int clearMask, int colour) {
		if (0 != (clearMask & 0x1)) {
			fillRectangle(0, 0, stride * -1_817_124_929, height * 1_788_744_271, colour, 0);
		}
		// The depth clear is independent of bit 1; flags 3 clears both buffers.
		if (0 != (clearMask & 0x2)) {
			clearDepth();
		}
	}

	/**
	 * Same as getSpritePixels, with the definition id called textureSeqGroup: a cached pixel array
	 * keyed by both ids, built on first use and null while the sampler has no data.
	 */
	int[] loadTexture(int textureSeqGroup, int texture) {
		PixelBlur textureData;
		// Same lock as getSpritePixels, so the two paths never build the same entry twice.
		synchronized (spriteCache) {
			// Key packs the sequence group into the upper 16 bits and the texture into the lower 16 bits.
			textureData = (PixelBlur) spriteCache.getAndTouch((((textureSeqGroup & 0xffff) << 16) | (texture & 0xffff)) | 0x8000000000000000L);
			// A miss samples the texture at the definition's size and caches it.
			if (textureData == null) {
				final var textureSequence = zoneCache.getLocAt(textureSeqGroup, -1_747_687_538);
				final var textureSize = textureSequence.itemCount * 1_941_632_013;
				if (!pixelSampler.isBlocked(texture, Shape.MEDIUM, 0.7F, textureSize, textureSize, true, (byte) -27)) {
					return null;
				}
				final var paletteIndices = (textureSequence.owner != RenderMode.LOW) ? pixelSampler.createMaskRow(texture, 0.7F, textureSize, textureSize, true, 1_082_292_457)
				    : pixelSampler.createColourRow(texture, 0.7F, textureSize, textureSize, true, (byte) -123);
				// Every owner except MEDIUM sets the flag, as in getSpritePixels.
				final var disableTransparency = textureSequence.owner != RenderMode.MEDIUM;
				textureData = new PixelBlur(textureSeqGroup, texture, textureSize, paletteIndices, disableTransparency);
				spriteCache.insert(textureData, (((textureSeqGroup & 0xffff) << 16) | (texture & 0xffff)) | 0x8000000000000000L, textureSize * textureSize, -1_184_563_968);
			}
		}
		// Marked in use outside the lock, hit or miss, so advance scrolls it.
		textureData.dirty = true;
		return textureData.getPixels();
	}

	/**
	 * Fills a rectangle clamped to the clip in one of the three blend modes. After each row, index
	 * moves by rowStride to reach the next row's start.
	 */
	@Override
	public void fillRectangle(int x, int y, int w, int h, int col, int blend) {
		if (this.pixels == null) {
			return;
		}
		// A start left of or above the clip shrinks the size by the hidden part and moves the
		// start to the clip edge.
		if (x < 963_171_563 * clipLeft) {
			w -= 963_171_563 * clipLeft - x;
			x = clipLeft * 963_171_563;
		}
		if (y < clipTop * -1917871983) {
			h -= clipTop * -1917871983 - y;
			y = clipTop * -1917871983;
		}
		// The far edges are cut at the clip's exclusive right and bottom.
		if (w + x > -1_075_125_721 * clipRight) {
			w = clipRight * -1_075_125_721 - x;
		}
		if (y + h > 1_708_805_733 * clipBottom) {
			h = 1_708_805_733 * clipBottom - y;
		}
		// Empty after clamping: nothing to draw, and an invalid mode is not reported.
		if (w <= 0 || h <= 0) {
			return;
		}
		// A start beyond the clip's far edges draws nothing either.
		if (x > -1_075_125_721 * clipRight || y > clipBottom * 1_708_805_733) {
			return;
		}
		// Entries between the end of one row's run and the start of the next.
		final var rowStride = stride * -1_817_124_929 - w;
		var firstPixelIndex = -1_817_124_929 * stride * y + x;
		var a = col >>> 24;
		// Blending happens only for mode 1 below full alpha and for mode 2; everything else falls
		// to the opaque fill or is refused.
		if (0 != blend && (1 != blend || a != 255)) {
			if (1 == blend) {
				var dilC = (col & 0xFF00FF) * a >> 8 & 0xFF00FF;
				// This variant scales the alpha byte together with green, since (col & 0xFF00FF00)
				// >>> 8 keeps both one byte apart. The stored alpha therefore blends both alphas
				// instead of taking the source alpha: source alpha 0x80 over 0xFF gives 0x40 +
				// 0x7F = 0xBF.
				var dilCA = ((col & ~0xFF00FF) >>> 8) * a & ~0xFF00FF;
				var final_color = dilC + dilCA;
				var n12 = 256 - a & 0xFFFFFFFF;
				for (var n13 = 0; n13 < h; ++n13) {
					for (var v15 = -w; v15 < 0; ++v15) {
						var cp = pixels[firstPixelIndex];
						var orCoAM = (cp & 0xFF00FF) * n12 >> 8 & 0xFF00FF;
						var orCoCM = ((cp & ~0xFF00FF) >>> 8) * n12 & ~0xFF00FF;
						var final2 = orCoAM + orCoCM;
						pixels[firstPixelIndex++] = final_color + final2;
					}
					firstPixelIndex += rowStride;
				}
			} else {
				if (blend != 2) {
					throw new IllegalArgumentException();
				}
				for (var n13 = 0; n13 < h; ++n13) {
					for (var v15 = -w; v15 < 0; ++v15) {
						var cp = pixels[firstPixelIndex];
						var v2 = cp + col;
						var ori = (col & 0xFF00FF) + (cp & 0xFF00FF);
						var n17 = (v2 - ori & 0x10000) + (ori & 0x1000100);
						pixels[firstPixelIndex++] = v2 - n17 | n17 - (n17 >>> 8);
					}
					firstPixelIndex += rowStride;
				}
			}
		} else {
			// Opaque fill unrolled eight pixels at a time, then the remainder, with the same row
			// walk as clearDepth.
			var blockCount = w >> 3;
			var remainder = w & 0x7;
			// p starts one before the first pixel because every write pre-increments it.
			var p = firstPixelIndex - 1;
			for (var row = -h; row < 0; ++row) {
				var k = blockCount;
				if (k > 0) {
					do {
						pixels[++p] = col;
						pixels[++p] = col;
						pixels[++p] = col;
						pixels[++p] = col;
						pixels[++p] = col;
						pixels[++p] = col;
						pixels[++p] = col;
						pixels[++p] = col;
					} while (--k > 0);
				}
				if (remainder > 0) {
					k = remainder;
					do {
						pixels[++p] = col;
					} while (--k > 0);
				}
				// Skips to the first clipped pixel of the next row.
				p += rowStride;
			}
		}
	}

	/**
	 * Fills a circle of radius r around (cx, cy) row by row, with no multiply in the inner loops.
	 * The upper part widens a half-width until the row leaves the circle; the lower part starts at
	 * r and narrows it. For r = 2 the rows hold 3, 5, 5, 5 and 3 pixels, and r = 0 draws the
	 * single pixel (cx, cy).
	 */
	@Override
	void fillCircle(int cx, int cy, int r, int col, int blend) {
		if (pixels == null) {
			return;
		}
		// A negative radius is taken as its size.
		if (r < 0) {
			r = -r;
		}
		// The top row is clamped to the clip; rows above it are never visited.
		var y = cy - r;

		if (y < -1_917_871_983 * clipTop) {
			y = -1_917_871_983 * clipTop;
		}

		// One past the lowest row the circle covers, clamped to the clip bottom.
		var n2 = cy + r + 1;

		if (n2 > 1_708_805_733 * clipBottom) {
			n2 = clipBottom * 1_708_805_733;
		}
		// With half-width x (r2) and row distance dy (n5), n6 tracks x² - x + dy² and n7 tracks x²
		// + dy² - dy. These are the squared distance tested from two half-pixel offsets, and both
		// are kept exact by adding or subtracting odd amounts as x and dy change.
		var n4 = r * r;
		// The half-width starts at 0 for the top row and only grows on the way down to the centre.
		var r2 = 0;
		var n5 = cy - y;
		var n6 = n5 * n5;
		var n7 = n6 - n5;
		// When the centre lies below the clip, the upper loop stops at the clip bottom and the
		// lower loop then has no rows left.
		if (cy > n2) {
			cy = n2;
		}
		var a = col >>> 24;
		// Each branch widens the span row by row down to the centre, then narrows it again below
		if (0 == blend || 1 == blend && a == 255) {
			while (y < cy) {
				// Grows the half-width until both tests exceed r². For r = 2 on the top row (dy =
				// 2) this stops at x = 2, so the row covers cx - 1 to cx + 1.
				while (n7 <= n4 || n6 <= n4) {
					n6 += r2 + r2;
					n7 += r2++ + r2;
				}
				// Upper rows cover cx - x + 1 up to cx + x exclusive: 2x - 1 pixels, clamped to
				// the clip.
				var n9 = cx - r2 + 1;
				if (n9 < 963_171_563 * clipLeft) {
					n9 = clipLeft * 963_171_563;
				}
				var n10 = cx + r2;
				if (n10 > -1_075_125_721 * clipRight) {
					n10 = -1_075_125_721 * clipRight;
				}
				// Row start in the colour buffer; the loop below writes from here across the
				// clamped span.
				final var n11 = n9 + -1_817_124_929 * stride * y;
				for (var n12 = n9; n12 < n10; ++n12) {
					pixels[n11 + (n12 - n9)] = col;
				}
				++y;
				// Moving one row down lowers dy by one: n6 loses 2dy - 1 and n7 loses 2(dy - 1),
				// which keeps both formulas exact.
				n6 -= n5-- + n5;
				n7 -= n5 + n5;
			}
			// Lower part: the half-width restarts at the full radius, with dy = y - cy, and only
			// shrinks.
			r2 = r;
			n5 = y - cy;
			// n6 becomes x² + dy² - dy and n7 becomes x² - x + dy² for x = r: the same two tests
			// with their roles swapped.
			n6 = n5 * n5 + n4;
			n7 = n6 - r2;
			n6 -= n5;
			while (y < n2) {
				// Narrows while both tests exceed r². On the centre row (dy = 0) nothing narrows,
				// giving the full 2r + 1 pixels.
				while (n6 > n4 && n7 > n4) {
					n6 -= r2-- + r2;
					n7 -= r2 + r2;
				}
				// Lower rows are inclusive at both ends, cx - x through cx + x, which is why the
				// right clamp uses the last visible column.
				var n9 = cx - r2;
				if (n9 < 963_171_563 * clipLeft) {
					n9 = clipLeft * 963_171_563;
				}
				var n10 = cx + r2;
				// Inclusive end, so it is clamped to one before the clip's exclusive right edge.
				if (n10 > -1_075_125_721 * clipRight - 1) {
					n10 = clipRight * -1_075_125_721 - 1;
				}
				final var n11 = n9 + y * (stride * -1_817_124_929);
				for (var n12 = n9; n12 <= n10; ++n12) {
					pixels[n11 + (n12 - n9)] = col;
				}
				++y;
				// Next row down: dy grows by one, and n6 and n7 grow to match.
				n6 += n5 + n5;
				n7 += n5++ + n5;
			}
		} else if (blend == 1) {
			// Premultiplied source for mode 1, as in fillRect.
			final var final_color = ((col & 0xFF00FF) * a >> 8 & 0xFF00FF) + ((col & 0xFF00) * a >> 8 & 0xFF00) + (a << 24);
			final var a2 = 256 - a;
			while (y < cy) {
				while (n7 <= n4 || n6 <= n4) {
					n6 += r2 + r2;
					n7 += r2++ + r2;
				}
				var n9 = cx - r2 + 1;
				if (n9 < 963_171_563 * clipLeft) {
					n9 = 963_171_563 * clipLeft;
				}
				var n10 = cx + r2;
				if (n10 > -1_075_125_721 * clipRight) {
					n10 = -1_075_125_721 * clipRight;
				}
				var n11 = n9 + y * (-1_817_124_929 * stride);
				for (var n12 = n9; n12 < n10; ++n12) {
					final var cp = pixels[n11];
					pixels[n11++] = final_color + (((cp & 0xFF00FF) * a2 >> 8 & 0xFF00FF) + ((cp & 0xFF00) * a2 >> 8 & 0xFF00));
				}
				++y;
				n6 -= n5-- + n5;
				n7 -= n5 + n5;
			}
			r2 = r;
			// Equal to y - cy here, since n5 counted down while y counted up.
			n5 = -n5;
			n6 = n4 + n5 * n5;
			n7 = n6 - r2;
			n6 -= n5;
			while (y < n2) {
				while (n6 > n4 && n7 > n4) {
					n6 -= r2-- + r2;
					n7 -= r2 + r2;
				}
				var n9 = cx - r2;
				if (n9 < 963_171_563 * clipLeft) {
					n9 = 963_171_563 * clipLeft;
				}
				var n10 = cx + r2;
				if (n10 > -1_075_125_721 * clipRight - 1) {
					n10 = clipRight * -1_075_125_721 - 1;
				}
				var n11 = y * (stride * -1_817_124_929) + n9;
				for (var n12 = n9; n12 <= n10; ++n12) {
					final var cp = pixels[n11];
					pixels[n11++] = ((cp & 0xFF00FF) * a2 >> 8 & 0xFF00FF) + ((cp & 0xFF00) * a2 >> 8 & 0xFF00) + final_color;
				}
				++y;
				n6 += n5 + n5;
				n7 += n5++ + n5;
			}
		} else {
			if (blend != 2) {
				throw new IllegalArgumentException();
			}
			while (y < cy) {
				while (n7 <= n4 || n6 <= n4) {
					n6 += r2 + r2;
					n7 += r2++ + r2;
				}
				var n9 = cx - r2 + 1;
				if (n9 < 963_171_563 * clipLeft) {
					n9 = 963_171_563 * clipLeft;
				}
				var n10 = cx + r2;
				if (n10 > clipRight * -1_075_125_721) {
					n10 = clipRight * -1_075_125_721;
				}
				var n11 = n9 + -1_817_124_929 * stride * y;
				for (var n12 = n9; n12 < n10; ++n12) {
					final var cp = pixels[n11];
					final var v2 = cp + col;
					final var v3 = (cp & 0xFF00FF) + (col & 0xFF00FF);
					final var v4 = (v2 - v3 & 0x10000) + (v3 & 0x1000100);
					pixels[n11++] = v2 - v4 | v4 - (v4 >>> 8);
				}
				++y;
				n6 -= n5-- + n5;
				n7 -= n5 + n5;
			}
			r2 = r;
			n5 = -n5;
			n6 = n5 * n5 + n4;
			n7 = n6 - r2;
			n6 -= n5;
			while (y < n2) {
				while (n6 > n4 && n7 > n4) {
					n6 -= r2-- + r2;
					n7 -= r2 + r2;
				}
				var n9 = cx - r2;
				if (n9 < clipLeft * 963_171_563) {
					n9 = clipLeft * 963_171_563;
				}
				var n10 = cx + r2;
				if (n10 > clipRight * -1_075_125_721 - 1) {
					n10 = -1_075_125_721 * clipRight - 1;
				}
				var n11 = -1_817_124_929 * stride * y + n9;
				for (var n12 = n9; n12 <= n10; ++n12) {
					final var cp = pixels[n11];
					final var v2 = cp + col;
					final var v3 = (col & 0xFF00FF) + (cp & 0xFF00FF);
					final var v4 = (v2 - v3 & 0x10000) + (v3 & 0x1000100);
					pixels[n11++] = v2 - v4 | v4 - (v4 >>> 8);
				}
				++y;
				n6 += n5 + n5;
				n7 += n5++ + n5;
			}
		}
	}

	@Override
	public boolean hasMipmaps() {
		return false;
	}

	/**
	 * Dashed horizontal run, the same as fillRect: on pixels drawn, off pixels skipped, columns
	 * tested per pixel, and a non-zero patternLen + gapLen required.
	 */
	void drawPatternedHorizontalLine(int x, int y, int w, int col, int blend, int patternLen, int gapLen, int phase) {
		if (null == pixels) {
			return;
		}
		if (y < -1_917_871_983 * clipTop || y >= 1_708_805_733 * clipBottom) {
			return;
		}
		var off0 = x + y * (-1_817_124_929 * stride);
		var a = col >>> 24;
		final var pLen = gapLen + patternLen;
		// Wrapped into one period before the first pixel; the loop header wraps it again after
		// each one.
		var patternOffset = phase % pLen;
		// The opaque shortcut again covers mode 0 and full-alpha mode 1.
		if (0 == blend || 1 == blend && 0xFF == a) {
			for (var x2 = 0; x2 < w; ++x2, ++patternOffset, patternOffset %= pLen) {
				if (x + x2 >= 963_171_563 * clipLeft) {
					if (x2 + x < clipRight * -1_075_125_721) {
						if (patternOffset < patternLen) {
							pixels[x2 + off0] = col;
						}
					}
				}
			}
		} else if (blend == 1) {
			final var dilC = (col & 0xFF00FF) * a >> 8 & 0xFF00FF;
			final var dilCA = (col & 0xFF00) * a >> 8 & 0xFF00;
			final var final_color = dilC + dilCA + (a << 24);
			final var a2 = 256 - a;
			for (var x2 = 0; x2 < w; ++x2, ++patternOffset, patternOffset %= pLen) {
				if (x2 + x >= 963_171_563 * clipLeft) {
					if (x + x2 < clipRight * -1_075_125_721) {
						if (patternOffset < patternLen) {
							final int cp = pixels[off0 + x2];
							final var masked = (cp & 0xFF00) * a2 >> 8 & 0xFF00;
							final var mask = (cp & 0xFF00FF) * a2 >> 8 & 0xFF00FF;
							pixels[x2 + off0] = final_color + (mask + masked);
						}
					}
				}
			}
		} else {
			if (2 != blend) {
				throw new IllegalArgumentException();
			}
			for (var x2 = 0; x2 < w; ++x2, ++patternOffset, patternOffset %= pLen) {
				if (x2 + x >= 963_171_563 * clipLeft) {
					if (x2 + x < clipRight * -1_075_125_721) {
						if (patternOffset < patternLen) {
							final int cp = pixels[x2 + off0];
							final var v2 = cp + col;
							final var v3 = (cp & 0xFF00FF) + (col & 0xFF00FF);
							final var v4 = (v2 - v3 & 0x10000) + (v3 & 0x1000100);
							pixels[off0 + x2] = v2 - v4 | v4 - (v4 >>> 8);
						}
					}
				}
			}
		}
	}

	/**
	 * Solid vertical run: i is x, i2 the top row, j the length, k0 the colour and k the mode. The
	 * column must lie inside the clip, and the rows are clamped the way drawHorizontalLine clamps
	 * columns.
	 */
	@Override
	void drawVerticalLine(int i, int i2, int j, int k0, int k) {
		if (null == pixels) {
			return;
		}
		// A column outside the clip draws nothing.
		if (i < clipLeft * 963_171_563 || i >= -1_075_125_721 * clipRight) {
			return;
		}
		// Rows above the clip are cut off, shortening the run by the same amount.
		if (i2 < -1_917_871_983 * clipTop) {
			j -= -1_917_871_983 * clipTop - i2;
			i2 = clipTop * -1_917_871_983;
		}
		if (i2 + j > 1_708_805_733 * clipBottom) {
			j = 1_708_805_733 * clipBottom - i2;
		}
		final var off0 = i + i2 * (stride * -1_817_124_929);
		final var a = k0 >>> 24;
		if (0 == k || 1 == k && 0xFF == a) {
			for (var y = 0; y < j; ++y) {
				// Each step moves down one full row of the buffer.
				pixels[off0 + -1_817_124_929 * stride * y] = k0;
			}
		} else if (k == 1) {
			final var dilC = (k0 & 0xFF00FF) * a >> 8 & 0xFF00FF;
			final var dilCA = (k0 & 0xFF00) * a >> 8 & 0xFF00;
			final var final_color = dilCA + dilC + (a << 24);
			final var a2 = 256 - a;
			for (var y = 0; y < j; ++y) {
				final var off1 = -1_817_124_929 * stride * y + off0;
				final var cp = pixels[off1];
				final var maskC = (cp & 0xFF00FF) * a2 >> 8 & 0xFF00FF;
				final var maskCA = (cp & 0xFF00) * a2 >> 8 & 0xFF00;
				pixels[off1] = maskC + maskCA + final_color;
			}
		} else {
			if (2 != k) {
				throw new IllegalArgumentException();
			}
			for (var y = 0; y < j; ++y) {
				final var off1 = stride * -1_817_124_929 * y + off0;
				final var cp = pixels[off1];
				final var v2 = cp + k0;
				final var v3 = (cp & 0xFF00FF) + (k0 & 0xFF00FF);
				final var v4 = (v3 & 0x1000100) + (v2 - v3 & 0x10000);
				pixels[off1] = v2 - v4 | v4 - (v4 >>> 8);
			}
		}
	}
	RenderTarget renderTarget;
	int flags;
	/**
	 * Set by setRenderState and returned by getRenderState; nothing here draws through it.
	 */
	RenderState renderState;

	/**
	 * Dashed vertical run. The column must lie inside the clip, and the rows are tested one by one
	 * so the dash counter stays tied to y. Here alpha is the blend mode and the colour's top byte
	 * is its opacity.
	 */
	void drawDashedVLine(int x, int y, int length, int color, int alpha, int onLen, int offLen, int pos) {
		if (pixels == null) {
			return;
		}
		// A column outside the clip ends the call before any dash counting.
		if (x < 963171563 * clipLeft || x >= -1075125721 * clipRight) {
			return;
		}
		int i = x + y * (stride * -1817124929);
		int opaque = color >>> 24;
		int cycle = onLen + offLen;
		// A cycle of zero makes this modulo throw ArithmeticException.
		int p = pos % cycle;
		// Opaque store for mode 0 and full-alpha mode 1.
		if (alpha == 0 || alpha == 1 && 255 == opaque) {
			for (int j = 0; j < length; j++) {
				if (j + y >= clipTop * -1917871983 && j + y < clipBottom * 1708805733 && p < onLen) {
					pixels[i + j * (-1817124929 * stride)] = color;
				}
				p++;
				p %= cycle;
			}
		} else if (1 == alpha) {
			// color is replaced by its premultiplied form for the rest of the call.
			color = ((opaque * (color & 0xFF00) >> 8 & 0xFF00)
					+ (opaque * (color & 0xFF00FF) >> 8 & 0xFF00FF)
					+ (opaque << 24));
			int op = 256 - opaque;
			for (int j = 0; j < length; j++) {
				if (j + y >= clipTop * -1917871983 && j + y < clipBottom * 1708805733 && p < onLen) {
					int dst = i + j * (-1817124929 * stride);
					int srcpix = pixels[dst];
					pixels[dst] = color + (((srcpix & 0xFF00) * op >> 8 & 0xFF00) + ((srcpix & 0xFF00FF) * op >> 8 & 0xFF00FF));
				}
				p++;
				p %= cycle;
			}
		} else {
			if (alpha != 2) {
				throw new IllegalArgumentException();
			}
			for (int j = 0; j < length; j++) {
				if (j + y >= -1917871983 * clipTop && j + y < clipBottom * 1708805733 && p < onLen) {
					int dst = i + j * (stride * -1817124929);
					int srcPix = pixels[dst];
					int sum = srcPix + color;
					int l = (color & 0xFF00FF) + (srcPix & 0xFF00FF);
					int sign = (l & 0x1000100) + (sum - l & 0x10000);
					// saturating per-channel add
					pixels[dst] = ((sum - sign) | (sign - (sign >>> 8)));
				}
				p++;
				p %= cycle;
			}
		}
	}

	/**
	 * Solid line in blend mode alpha, following the same steps as drawLineAlpha: major-axis range
	 * clamped, minor axis tested per pixel.
	 */
	@Override
	public void drawLine(int sx, int sy, int ex, int ey, int color, int alpha) {
		if (pixels == null) {
			return;
		}
		int dx = ex - sx;
		int dy = ey - sy;
		// A horizontal run is drawn from its left end, whichever way the line goes.
		if (0 == dy) {
			if (dx >= 0) {
				drawHorizontalLine(sx, sy, dx + 1, color, alpha);
			} else {
				drawHorizontalLine(dx + sx, sy, -dx + 1, color, alpha);
			}
		} else if (dx == 0) {
			if (dy >= 0) {
				drawVerticalLine(sx, sy, dy + 1, color, alpha);
			} else {
				drawVerticalLine(sx, sy + dy, 1 + -dy, color, alpha);
			}
		} else {
			// After the swap dx + dy is not negative, so the major delta is positive in both
			// branches.
			if (dx + dy < 0) {
				sx += dx;
				dx = -dx;
				sy += dy;
				dy = -dy;
			}
			if (dx > dy) {
				// 16.16 fixed-point y position and per-column step
				int py16 = 32768 + (sy << 16);
				int slope = (int) Math.floor((double) (dy << 16) / dx + 0.5);

				int endX = sx + dx;
				// Columns left of the clip are skipped, moving y by one slope for each.
				if (sx < clipLeft * 963171563) {
					py16 += slope * (clipLeft * 963171563 - sx);
					sx = clipLeft * 963171563;
				}
				// The end is clamped to the last visible column.
				if (endX >= clipRight * -1075125721) {
					endX = clipRight * -1075125721 - 1;
				}
				int opaque = color >>> 24;
				// alpha is the blend mode here and opaque the colour's alpha byte; mode 1 at 255
				// takes the opaque path.
				if (0 == alpha || alpha == 1 && 255 == opaque) {
					for (; sx <= endX; sx++) {
						int dpy = py16 >> 16;
						// Only the row needs testing, since the columns were clamped.
						if (dpy >= -1917871983 * clipTop && dpy < 1708805733 * clipBottom) {
							pixels[sx + dpy * (-1817124929 * stride)] = color;
						}
						py16 += slope;
					}
				} else if (alpha == 1) {
					color = ((opaque * (color & 0xFF00) >> 8 & 0xFF00)
							+ ((color & 0xFF00FF) * opaque >> 8 & 0xFF00FF)
							+ (opaque << 24));
					int op = 256 - opaque;
					for (; sx <= endX; sx++) {
						int dpy = py16 >> 16;
						if (dpy >= -1917871983 * clipTop && dpy < 1708805733 * clipBottom) {
							int dst = sx + dpy * (-1817124929 * stride);
							int srcpix = pixels[dst];
							pixels[dst] = (color + (((srcpix & 0xFF00) * op >> 8 & 0xFF00)
									+ ((srcpix & 0xFF00FF) * op >> 8 & 0xFF00FF)));
						}
						py16 += slope;
					}
				} else {
					if (2 != alpha) {
						throw new IllegalArgumentException();
					}
					for (; sx <= endX; sx++) {
						int dpy = py16 >> 16;
						if (dpy >= -1917871983 * clipTop && dpy < 1708805733 * clipBottom) {
							int dst = sx + stride * -1817124929 * dpy;
							int val = pixels[dst];
							int min = val + color;
							val = (color & 0xFF00FF) + (val & 0xFF00FF);
							int l = ((val & 0x1000100) + (min - val & 0x10000));
							// saturating per-channel add
							pixels[dst] = ((min - l) | (l - (l >>> 8)));
						}
						py16 += slope;
					}
				}
			} else {
				// 16.16 fixed-point x position and per-row step
				int p = 32768 + (sx << 16);
				int slope = (int) Math.floor(0.5 + (double) (dx << 16) / dy);

				int endY = sy + dy;
				if (sy < -1917871983 * clipTop) {
					p += slope * (-1917871983 * clipTop - sy);
					sy = -1917871983 * clipTop;
				}
				if (endY >= clipBottom * 1708805733) {
					endY = clipBottom * 1708805733 - 1;
				}
				int opaque = color >>> 24;
				if (0 == alpha || alpha == 1 && opaque == 255) {
					for (; sy <= endY; sy++) {
						int x1 = p >> 16;
						if (x1 >= 963171563 * clipLeft && x1 < -1075125721 * clipRight) {
							pixels[x1 + sy * (-1817124929 * stride)] = color;
						}
						p += slope;
					}
				} else if (alpha == 1) {
					color = ((opaque * (color & 0xFF00) >> 8 & 0xFF00)
							+ ((color & 0xFF00FF) * opaque >> 8 & 0xFF00FF)
							+ (opaque << 24));
					int op = 256 - opaque;
					for (; sy <= endY; sy++) {
						int x1 = p >> 16;
						if (x1 >= clipLeft * 963171563 && x1 < -1075125721 * clipRight) {
							int dst = x1 + sy * (-1817124929 * stride);
							int srcPix = pixels[dst];
							pixels[dst] = (color + (((srcPix & 0xFF00) * op >> 8 & 0xFF00)
									+ ((srcPix & 0xFF00FF) * op >> 8 & 0xFF00FF)));
						}
						p += slope;
					}
				} else {
					if (alpha != 2) {
						throw new IllegalArgumentException();
					}
					for (; sy <= endY; sy++) {
						int x1 = p >> 16;
						if (x1 >= clipLeft * 963171563 && x1 < -1075125721 * clipRight) {
							int dst = x1 + -1817124929 * stride * sy;
							int val = pixels[dst];
							int min = val + color;
							val = (color & 0xFF00FF) + (val & 0xFF00FF);
							int l = ((val & 0x1000100) + (min - val & 0x10000));
							// saturating per-channel add
							pixels[dst] = ((min - l) | (l - (l >>> 8)));
						}
						p += slope;
					}
				}
			}
		}
	}

	/**
	 * Dashed line in blend mode alpha, following the same steps as drawLineStyled: span helpers
	 * for axis-aligned lines, a per-pixel-tested walk with phase in 1/256 pixels for the rest.
	 */
	@Override
	public void drawDashedLine(int sx, int sy, int ex, int ey, int color, int alpha, int onLen, int offLen, int pos) {
		if (pixels == null) {
			return;
		}
		int dx = ex - sx;
		int dy = ey - sy;
		if (dy == 0) {
			if (dx >= 0) {
				drawPatternedHorizontalLine(sx, sy, dx + 1, color, alpha, onLen, offLen, pos);
			} else {
				// drawn from the other end, so mirror the dash phase
				int cycle = offLen + onLen;
				int p = (cycle + onLen - pos % cycle - (-dx + 1) % cycle) % cycle;
				if (p < 0) {
					p += cycle;
				}
				drawPatternedHorizontalLine(sx + dx, sy, -dx + 1, color, alpha, onLen, offLen, p);
			}
		} else if (dx == 0) {
			if (dy >= 0) {
				drawDashedVLine(sx, sy, dy + 1, color, alpha, onLen, offLen, pos);
			} else {
				// drawn from the other end, so mirror the dash phase
				int cycle = offLen + onLen;
				int p = (cycle + onLen - pos % cycle - (-dy + 1) % cycle) % cycle;
				if (p < 0) {
					p += cycle;
				}
				drawDashedVLine(sx, dy + sy, -dy + 1, color, alpha, onLen, offLen, p);
			}
		} else {
			// Dashed lines drawing with Sub-pixel precision
			int spos = pos << 8;
			int sonLen = onLen << 8;
			int sCycle = sonLen + (offLen << 8);
			// Phase wrapped into one cycle, with 8 fractional bits like every dash value below.
			int sp = spos % sCycle;
			if (dx + dy < 0) {
				// reverse the direction and mirror the dash phase
				sp = (sCycle + sonLen - sp - (int) (Math.sqrt(dx * dx + dy * dy) * 256) % sCycle) % sCycle;
				if (sp < 0) {
					sp += sCycle;
				}
				sx += dx;
				dx = -dx;
				sy += dy;
				dy = -dy;
			}
			if (dx > dy) {
				int py16 = 32768 + (sy << 16);
				int slope = (int) Math.floor(0.5 + (double) (dy << 16) / dx);
				// dash phase advance per step, in 1/256 pixel units
				int slen = (int) Math.sqrt((slope >> 8) * (slope >> 8) + 65536);
				// This dashed walk clamps nothing; every step is tested against the clip and the
				// dash.
				final int endX = sx + dx;
				int opaque = color >>> 24;
				if (0 == alpha || 1 == alpha && 255 == opaque) {
					while (sx <= endX) {
						int dpy = py16 >> 16;
						if (sx >= clipLeft * 963171563 && sx < -1075125721 * clipRight
								&& dpy >= clipTop * -1917871983 && dpy < clipBottom * 1708805733
								&& sp < sonLen) {
							int dst = -1817124929 * stride * dpy + sx;
							pixels[dst] = color;
						}
						py16 += slope;
						sx++;
						// The phase moves on every step, so the pattern length along the line does
						// not depend on the clip.
						sp = (sp + slen) % sCycle;
					}
				} else if (1 == alpha) {
					color = ((opaque * (color & 0xFF00) >> 8 & 0xFF00)
							+ (opaque * (color & 0xFF00FF) >> 8 & 0xFF00FF)
							+ (opaque << 24));
					int op = 256 - opaque;
					while (sx <= endX) {
						int dpy = py16 >> 16;
						if (sx >= clipLeft * 963171563 && sx < -1075125721 * clipRight
								&& dpy >= clipTop * -1917871983 && dpy < clipBottom * 1708805733
								&& sp < sonLen) {
							int dst = sx + dpy * (-1817124929 * stride);
							int srcPix = pixels[dst];
							pixels[dst] = color + (((srcPix & 0xFF00) * op >> 8 & 0xFF00)
									+ (op * (srcPix & 0xFF00FF) >> 8 & 0xFF00FF));
						}
						py16 += slope;
						sx++;
						sp = (sp + slen) % sCycle;
					}
				} else {
					if (2 != alpha) {
						throw new IllegalArgumentException();
					}
					while (sx <= endX) {
						int dpy = py16 >> 16;
						if (sx >= clipLeft * 963171563 && sx < clipRight * -1075125721
								&& dpy >= clipTop * -1917871983 && dpy < clipBottom * 1708805733
								&& sp < sonLen) {
							int dst = sx + dpy * (stride * -1817124929);
							int sum = pixels[dst] + color;
							int l = (color & 0xFF00FF) + (pixels[dst] & 0xFF00FF);
							int z = (sum - l & 0x10000) + (l & 0x1000100);
							// saturating per-channel add
							pixels[dst] = (sum - z) | (z - (z >>> 8));
						}
						py16 += slope;
						sx++;
						sp = (sp + slen) % sCycle;
					}
				}
			} else { // dy >= dx
				int p = 32768 + (sx << 16);
				int slope = (int) Math.floor((double) (dx << 16) / dy + 0.5);
				int endY = sy + dy;
				int opaque = color >>> 24;
				// dash phase advance per step, in 1/256 pixel units
				int slen = (int) Math.sqrt((slope >> 8) * (slope >> 8) + 65536);
				if (0 == alpha || 1 == alpha && 255 == opaque) {
					while (sy <= endY) {
						int dpx = p >> 16;
						if (sy >= clipTop * -1917871983 && sy < clipBottom * 1708805733
								&& dpx >= clipLeft * 963171563 && dpx < clipRight * -1075125721
								&& sp < sonLen) {
							pixels[dpx + sy * (-1817124929 * stride)] = color;
						}
						p += slope;
						sy++;
						sp = (sp + slen) % sCycle;
					}
				} else if (1 == alpha) {
					color = ((opaque * (color & 0xFF00) >> 8 & 0xFF00)
							+ (opaque * (color & 0xFF00FF) >> 8 & 0xFF00FF)
							+ (opaque << 24));
					int op = 256 - opaque;
					while (sy <= endY) {
						int dpx = p >> 16;
						if (sy >= clipTop * -1917871983 && sy < clipBottom * 1708805733
								&& dpx >= clipLeft * 963171563 && dpx < clipRight * -1075125721
								&& sp < sonLen) {
							int dst = dpx + sy * (-1817124929 * stride);
							int srcPix = pixels[dst];
							pixels[dst] = color + (((srcPix & 0xFF00) * op >> 8 & 0xFF00)
									+ ((srcPix & 0xFF00FF) * op >> 8 & 0xFF00FF));
						}
						p += slope;
						sy++;
						sp = (sp + slen) % sCycle;
					}
				} else {
					if (2 != alpha) {
						throw new IllegalArgumentException();
					}
					while (sy <= endY) {
						int dpx = p >> 16;
						if (sy >= -1917871983 * clipTop && sy < clipBottom * 1708805733
								&& dpx >= clipLeft * 963171563 && dpx < clipRight * -1075125721
								&& sp < sonLen) {
							int dst = dpx + sy * (stride * -1817124929);
							int sum = pixels[dst] + color;
							int l = (color & 0xFF00FF) + (pixels[dst] & 0xFF00FF);
							int z = (sum - l & 0x10000) + (l & 0x1000100);
							// saturating per-channel add
							pixels[dst] = (sum - z) | (z - (z >>> 8));
						}
						p += slope;
						sy++;
						sp = (sp + slen) % sCycle;
					}
				}
			}
		}
	}

	/**
	 * Solid line drawn only where it falls inside a mask's spans. Mask row r covers the columns
	 * clipX1 + rowOffsets[r] up to that plus rowWidths[r], and the mask's first row lies at
	 * clipY1. Pixels outside the clip or the mask are skipped.
	 */
	@Override
	public void drawRectMask(
			int sx, int sy, int ex, int ey,
			int color, int alpha,
			ClientUtils sprite, int clipX1, int clipY1) {

		if (pixels == null) {
			return;
		}
		// each sprite row's start offset and width bound the pixels drawn on that row
		IndexedSprite s = (IndexedSprite) sprite;
		int[] start_pixels = s.rowOffsets;
		int[] pixels_width = s.rowWidths;

		// Rows the line may touch: the overlap of the clip rows and the mask's rows, from clipY1
		// to clipY1 + row count.
		int y1 = clipTop * -1917871983 > clipY1 ? clipTop * -1917871983 : clipY1;
		int y2 = clipBottom * 1708805733 < clipY1 + start_pixels.length
				? clipBottom * 1708805733 : clipY1 + start_pixels.length;

		int dx = ex - sx;
		int dy = ey - sy;
		// The swap makes the major delta positive, as in the unmasked line.
		if (dx + dy < 0) {
			sx += dx;
			dx = -dx;
			sy += dy;
			dy = -dy;
		}
		if (dx > dy) {
			int p = 32768 + (sy << 16), k = (int) Math.floor((double) (dy << 16) / dx + 0.5);

			int endX = sx + dx;
			// x-major: columns left of the clip are skipped, moving y by one slope for each.
			if (sx < 963171563 * clipLeft) {
				p += k * (clipLeft * 963171563 - sx);
				sx = clipLeft * 963171563;
			}
			if (endX >= clipRight * -1075125721) {
				endX = clipRight * -1075125721 - 1;
			}
			int opaque = color >>> 24;
			if (0 == alpha || 1 == alpha && 255 == opaque) {
				while (sx <= endX) {
					int y = p >> 16;
					int yi = y - clipY1;
					// The row test runs before yi indexes the mask arrays, so rows outside the
					// mask never read them.
					if (y >= y1 && y < y2) {
						int x1 = start_pixels[yi] + clipX1;
						int x2 = x1 + pixels_width[yi];
						// Mask spans are tested per pixel; a row with width 0 draws nothing.
						if (sx >= x1 && sx < x2) {
							int dst = sx + y * (stride * -1817124929);
							pixels[dst] = color;
						}
					}
					p += k;
					sx++;
				}
			} else if (1 == alpha) {
				color = ((opaque * (color & 0xFF00) >> 8 & 0xFF00)
						+ (opaque * (color & 0xFF00FF) >> 8 & 0xFF00FF)
						+ (opaque << 24));
				int op = 256 - opaque;
				while (sx <= endX) {
					int y = p >> 16;
					int yi = y - clipY1;
					if (y >= y1 && y < y2) {
						int x1 = start_pixels[yi] + clipX1;
						int x2 = x1 + pixels_width[yi];
						if (sx >= x1 && sx < x2) {
							int dst = sx + y * (stride * -1817124929);
							int srcPix = pixels[dst];
							pixels[dst] = (color + (((srcPix & 0xFF00) * op >> 8 & 0xFF00)
									+ ((srcPix & 0xFF00FF) * op >> 8 & 0xFF00FF)));
						}
					}
					p += k;
					sx++;
				}
			} else {
				if (2 != alpha) {
					throw new IllegalArgumentException();
				}
				while (sx <= endX) {
					int y = p >> 16;
					int yi = y - clipY1;
					if (y >= y1 && y < y2) {
						int x1 = start_pixels[yi] + clipX1;
						int x2 = x1 + pixels_width[yi];
						if (sx >= x1 && sx < x2) {
							int dst = sx + stride * -1817124929 * y;
							int min = pixels[dst] + color;
							int max = (color & 0xFF00FF) + (pixels[dst] & 0xFF00FF);
							int b = (min - max & 0x10000) + (max & 0x1000100);
							// saturating per-channel add
							pixels[dst] = min - b | b - (b >>> 8);
						}
					}
					p += k;
					sx++;
				}
			}
		} else {
			int p = (sx << 16) + 32768, k = (int) Math.floor((double) (dx << 16) / dy + 0.5);
			int endY = sy + dy;
			// y-major: the row range is clamped to the mask and clip rows in advance, so every yi
			// in the loop indexes the mask arrays safely.
			if (sy < y1) {
				p += k * (y1 - sy);
				sy = y1;
			}
			// The end row is clamped to one before the exclusive bound.
			if (endY >= y2) {
				endY = y2 - 1;
			}
			int opaque = color >>> 24;
			if (alpha == 0 || 1 == alpha && opaque == 255) {
				while (sy <= endY) {
					int x = p >> 16;
					int yi = sy - clipY1;
					int x1 = start_pixels[yi] + clipX1;
					int x2 = x1 + pixels_width[yi];
					// Columns are tested against both the clip and this row's span.
					if (x >= 963171563 * clipLeft
							&& x < -1075125721 * clipRight
							&& x >= x1 && x < x2) {
						int dst = x + stride * -1817124929 * sy;
						pixels[dst] = color;
					}
					p += k;
					sy++;
				}
			} else if (1 == alpha) {
				color = (((color & 0xFF00) * opaque >> 8 & 0xFF00) +
						((color & 0xFF00FF) * opaque >> 8 & 0xFF00FF) +
						(opaque << 24));
				int op = 256 - opaque;
				while (sy <= endY) {
					int x = p >> 16;
					int yi = sy - clipY1;
					int x1 = start_pixels[yi] + clipX1;
					int x2 = x1 + pixels_width[yi];
					if (x >= 963171563 * clipLeft && x < -1075125721 * clipRight
							&& x >= x1 && x < x2) {
						int dst = sy * (-1817124929 * stride) + x;
						int srcPix = pixels[dst];
						pixels[dst] = color + (((srcPix & 0xFF00) * op >> 8 & 0xFF00)
								+ ((srcPix & 0xFF00FF) * op >> 8 & 0xFF00FF));
					}
					p += k;
					sy++;
				}
			} else {
				if (2 != alpha) {
					throw new IllegalArgumentException();
				}
				while (sy <= endY) {
					int x = p >> 16;
					int yi = sy - clipY1;
					int x1 = start_pixels[yi] + clipX1;
					int x2 = x1 + pixels_width[yi];
					if (x >= 963171563 * clipLeft && x < -1075125721 * clipRight
							&& x >= x1 && x < x2) {
						int dst = sy * (stride * -1817124929) + x;
						int min = pixels[dst] + color;
						int max = (color & 0xFF00FF) + (pixels[dst] & 0xFF00FF);
						int b = (min - max & 0x10000) + (max & 0x1000100);
						// saturating per-channel add
						pixels[dst] = min - b | b - (b >>> 8);
					}
					p += k;
					sy++;
				}
			}
		}
	}
    Transform3 transform;
    int state;

    // Draws a dashed line clipped to the clip rectangle and to the spans of the given shape.
    @Override
    public void drawLineTextured(int x1, int y1, int x2, int y2, int colour, int blendMode, ClientUtils shape, int shapeX,
            int shapeY, int dashLength, int gapLength, int dashOffset) {
        // The shape's rows start at shapeY, and row r covers columns shapeX + rowOffsets[r] up to
        // that plus rowWidths[r]. The dash phase advances on every step, so the dash pattern does
        // not depend on where the shape cuts the line.
        if (null == pixels) {
            return;
        }
        IndexedSprite spans = (IndexedSprite) shape;
        int[] spanStarts = spans.rowOffsets;
        int[] spanLengths = spans.rowWidths;
        // Rows the line may touch: the overlap of the clip rows and the shape's rows.
        int minY = -1917871983 * clipTop > shapeY ? clipTop * -1917871983 : shapeY;
        int maxY = 1708805733 * clipBottom < shapeY + spanStarts.length ? 1708805733 * clipBottom : shapeY + spanStarts.length;
        // Offset, dash and period are kept in 1/256 pixels.
        int offsetFP = dashOffset << 8;
        int dashFP = dashLength << 8;
        int periodFP = dashFP + (gapLength << 8);
        // Wrapped into one period before any reversal.
        int phase = offsetFP % periodFP;
        int dx = x2 - x1;
        int dy = y2 - y1;
        if (dy + dx < 0) {
            // Walk the line from the other end, so the dash phase is mirrored.
            phase = (periodFP + dashFP - phase - (int) (Math.sqrt(dx * dx + dy * dy) * 256.0) % periodFP) % periodFP;
            if (phase < 0) {
                phase += periodFP;
            }
            x1 += dx;
            dx = -dx;
            y1 += dy;
            dy = -dy;
        }
        // x-major walk: y in 16.16 plus half a pixel.
        if (dx > dy) {
            int yFP = (y1 << 16) + 32768;
            int slope = (int) Math.floor((double) (dy << 16) / dx + 0.5);
            int endX = dx + x1;
            int alpha = colour >>> 24;
            // Phase step per column in 1/256 pixels, as in drawLineStyled: 256 on flat lines, up
            // to about 362 on diagonals.
            int step = (int) Math.sqrt(65536 + (slope >> 8) * (slope >> 8));
            if (0 != blendMode && (blendMode != 1 || alpha != 255)) {
                if (1 == blendMode) {
                    int premultiplied = (alpha << 24)
                            + ((alpha * (colour & 0xff00) >> 8 & 0xff00) + ((colour & 0xff00ff) * alpha >> 8 & 0xff00ff));
                    int inverse = 256 - alpha;
                    while (x1 <= endX) {
                        int y = yFP >> 16;
                        int row = y - shapeY;
                        // The shape row index is used only after y has passed the row test.
                        if (x1 >= clipLeft * 963171563 && x1 < -1075125721 * clipRight && y >= minY && y < maxY
                                && phase < dashFP) {
                            int spanStart = shapeX + spanStarts[row];
                            // The span is tested after the cheaper clip and dash tests pass.
                            if (x1 >= spanStart && x1 < spanStart + spanLengths[row]) {
                                int index = y * (stride * -1817124929) + x1;
                                int dst = pixels[index];
                                pixels[index] = ((dst & 0xff00) * inverse >> 8 & 0xff00)
                                        + (inverse * (dst & 0xff00ff) >> 8 & 0xff00ff) + premultiplied;
                            }
                        }
                        yFP += slope;
                        x1++;
                        phase = (phase + step) % periodFP;
                    }
                } else {
                    if (2 != blendMode) {
                        throw new IllegalArgumentException();
                    }
                    while (x1 <= endX) {
                        int y = yFP >> 16;
                        int row = y - shapeY;
                        if (x1 >= 963171563 * clipLeft && x1 < -1075125721 * clipRight && y >= minY && y < maxY
                                && phase < dashFP) {
                            int spanStart = shapeX + spanStarts[row];
                            if (x1 >= spanStart && x1 < spanLengths[row] + spanStart) {
                                int index = x1 + y * (stride * -1817124929);
                                int dst = pixels[index];
                                // Saturating per-channel add.
                                int sum = dst + colour;
                                int rbSum = (colour & 0xff00ff) + (dst & 0xff00ff);
                                int overflow = (rbSum & 0x1000100) + (sum - rbSum & 0x10000);
                                pixels[index] = sum - overflow | overflow - (overflow >>> 8);
                            }
                        }
                        yFP += slope;
                        x1++;
                        phase = (phase + step) % periodFP;
                    }
                }
            } else {
                while (x1 <= endX) {
                    int y = yFP >> 16;
                    int row = y - shapeY;
                    if (x1 >= clipLeft * 963171563 && x1 < clipRight * -1075125721 && y >= minY && y < maxY
                            && phase < dashFP) {
                        int spanStart = shapeX + spanStarts[row];
                        if (x1 >= spanStart && x1 < spanStart + spanLengths[row]) {
                            pixels[y * (-1817124929 * stride) + x1] = colour;
                        }
                    }
                    yFP += slope;
                    x1++;
                    phase = (phase + step) % periodFP;
                }
            }
        } else {
            // y-major walk: x in 16.16, one row per step.
            int xFP = (x1 << 16) + 32768;
            int slope = (int) Math.floor((double) (dx << 16) / dy + 0.5);
            int step = (int) Math.sqrt(65536 + (slope >> 8) * (slope >> 8));
            int endY = dy + y1;
            int alpha = colour >>> 24;
            if (0 != blendMode && (1 != blendMode || 255 != alpha)) {
                if (blendMode == 1) {
                    int premultiplied = (alpha * (colour & 0xff00ff) >> 8 & 0xff00ff)
                            + (alpha * (colour & 0xff00) >> 8 & 0xff00) + (alpha << 24);
                    int inverse = 256 - alpha;
                    while (y1 <= endY) {
                        int x = xFP >> 16;
                        int row = y1 - shapeY;
                        // All tests are joined, and the row test comes first, so spanStarts[row]
                        // is read only for rows inside the shape.
                        if (y1 >= minY && y1 < maxY && x >= clipLeft * 963171563 && x < clipRight * -1075125721
                                && phase < dashFP && x >= spanStarts[row] + shapeX
                                && x < spanLengths[row] + (shapeX + spanStarts[row])) {
                            int index = x + y1 * (-1817124929 * stride);
                            int dst = pixels[index];
                            pixels[index] = premultiplied
                                    + (((dst & 0xff00) * inverse >> 8 & 0xff00) + (inverse * (dst & 0xff00ff) >> 8 & 0xff00ff));
                        }
                        xFP += slope;
                        y1++;
                        phase = (phase + step) % periodFP;
                    }
                } else {
                    if (2 != blendMode) {
                        throw new IllegalArgumentException();
                    }
                    while (y1 <= endY) {
                        int x = xFP >> 16;
                        int row = y1 - shapeY;
                        if (y1 >= minY && y1 < maxY && x >= clipLeft * 963171563 && x < -1075125721 * clipRight
                                && phase < dashFP && x >= shapeX + spanStarts[row]
                                && x < spanLengths[row] + (spanStarts[row] + shapeX)) {
                            int index = x + stride * -1817124929 * y1;
                            int dst = pixels[index];
                            // Saturating per-channel add.
                            int sum = colour + dst;
                            int rbSum = (dst & 0xff00ff) + (colour & 0xff00ff);
                            int overflow = (rbSum & 0x1000100) + (sum - rbSum & 0x10000);
                            pixels[index] = sum - overflow | overflow - (overflow >>> 8);
                        }
                        xFP += slope;
                        y1++;
                        phase = (phase + step) % periodFP;
                    }
                }
            } else {
                while (y1 <= endY) {
                    int x = xFP >> 16;
                    int row = y1 - shapeY;
                    if (y1 >= minY && y1 < maxY && x >= 963171563 * clipLeft && x < clipRight * -1075125721
                            && phase < dashFP && x >= spanStarts[row] + shapeX
                            && x < shapeX + spanStarts[row] + spanLengths[row]) {
                        pixels[x + stride * -1817124929 * y1] = colour;
                    }
                    xFP += slope;
                    y1++;
                    phase = (phase + step) % periodFP;
                }
            }
        }
    }

    /**
     * Thick line of width pixels drawn as a quad of two triangles through the calling thread's
     * rasterizer. alpha is the blend mode here: 0 is opaque, 1 blends by the colour's alpha, and
     * anything else throws IllegalArgumentException.
     */
    @Override
    public void drawLineThick(int x1, int y1, int x2, int y2, int colour, int width, int alpha) {
        if (pixels == null) return;

        // The calling thread's rasterizer, so the thread must be bound or this throws
        // NullPointerException.
        Rasterizer2 shape = workerFor(Thread.currentThread()).rasterizer;
        int dx = x2 - x1;
        int dy = y2 - y1;
        int dxAbs = dx >= 0 ? dx : -dx;
        int dyAbs = dy >= 0 ? dy : -dy;
        // Length of the longer axis; a zero-length line draws nothing and avoids the division
        // below.
        int deltaApprox = dxAbs < dyAbs ? dyAbs : dxAbs;
        if (deltaApprox == 0) return;
        // Direction scaled so that the longer component is 1.0 in 16.16: (10, 4) gives 65536 and
        // 26214.
        int dxFP = (dx << 16) / deltaApprox;
        int dyFP = (dy << 16) / deltaApprox;
        // >> 16 rounds down. A component of exactly ±1.0 lengthens the line by one pixel along it,
        // and a negative fraction adds -1.
        dx += dxFP >> 16;
        dy += dyFP >> 16;
        // The x extent of the quad; the y extent is read from dy directly below.
        int lineLength = dx;
        // Negating one component turns the direction into a perpendicular, which the half-widths
        // below follow to offset the two sides.
        if (dyFP <= dxFP) dxFP = -dxFP;
        else dyFP = -dyFP;

        // Half the width along that perpendicular: multiplied by width and shifted by 17, which is
        // half of width times the 16.16 factor. For (0, 0) to (10, 0) at width 4 with origin 0,
        // the quad runs from y -2 to 2 and x 0 to 11.
        int halfThickX = (dyFP * width) >> 17;
        // The +1 twins shift a value one larger, which changes the result only when the product
        // sits one below a multiple of 2^17. The two sides therefore differ by at most a pixel.
        int halfThickXRounded = (width * dyFP + 1) >> 17;
        int halfThickY = (dxFP * width) >> 17;
        int halfThickYRounded = (width * dxFP + 1) >> 17;
        // Vertices are made relative to the rasterizer's origin.
        int x_1 = x1 - shape.originX();
        int y_1 = y1 - shape.originY();
        int x_2 = x_1 + halfThickX;
        int x_3 = x_1 - halfThickXRounded;
        int x_4 = x_1 + lineLength - halfThickXRounded;
        int x_5 = x_1 + lineLength + halfThickX;
        int y_2 = y_1 + halfThickY;
        int y_3 = y_1 - halfThickYRounded;
        int y_4 = y_1 + dy - halfThickYRounded;
        int y_5 = y_1 + dy + halfThickY;
        // Mode 0 draws with rasterizer alpha 0; mode 1 uses 255 minus the colour's alpha.
        if (alpha == 0) {
            shape.alpha = 0;
        } else {
            if (alpha != 1) throw new IllegalArgumentException();
            shape.alpha = 255 - (colour >>> 24);
        }

        // The thread's active flag is cleared for the two triangles and set again after them.
        setThreadFlag(false);
        // Edge clipping is turned on only when a vertex x lies outside 0 to the rasterizer's
        // width; y is not part of the test.
        if (x_2 >= 0 && x_2 <= shape.width && x_3 >= 0 && x_3 <= shape.width && x_4 >= 0 && x_4 <= shape.width)
            shape.clipEdges = false;
        else shape.clipEdges = true;
        // First triangle: vertices 2, 3 and 4. The second shares the 2-4 diagonal with vertex 5,
        // so together they cover the quad.
        shape.drawTriangle(true, false, false, y_2, y_3, y_4, x_2, x_3, x_4, 100.0F, 100.0F, 100.0F, colour);
        if (x_2 >= 0 && x_2 <= shape.width && x_4 >= 0 && x_4 <= shape.width && x_5 >= 0 && x_5 <= shape.width)
            shape.clipEdges = false;
        else shape.clipEdges = true;
        // The clipping decision is made again from this triangle's own x values.
        shape.drawTriangle(true, false, false, y_2, y_4, y_5, x_2, x_4, x_5, 100.0F, 100.0F, 100.0F, colour);
        setThreadFlag(true);
    }

    /**
     * Same surface as createSprite: ModelData takes the height first.
     */
    Tickable newSurface(int width, int height) {
        return new ModelData(height, width);
    }

    @Override
    public Material createMaterial(int id) {
        return null;
    }

    /**
     * The bounds see the given transform combined with modelMatrix in the thread's scratch matrix,
     * plus the projection, centre and half sizes used for screen positions. The scratch matrix is
     * per thread, so this must not run inside another use of it.
     */
    @Override
    public void drawBounds(Transform3 mat, FaceBounds mesh, ClipMap textureGetter) {
        RenderContext3 mv = scratchMatrix();
        mv.setFrom(mat);
        mv.multiply(modelMatrix);
        mesh.compute(textureGetter, projectionMatrix, mv, centerX, centerY, scaleX, scaleY);
    }

    @Override
    public Material getMaterial(int id) {
        return null;
    }

    @Override
    public void applyMaterial(Material texture) {
    }

    /**
     * trans picks ColorTile, otherwise PlainTile; isTextureAtlas does not change the choice.
     */
    @Override
    public Sprite createEmptySprite(int left, int top, boolean trans, boolean isTextureAtlas) {
        if (trans) return new ColorTile(this, left, top);
        else return new PlainTile(this, left, top);
    }

    public Tile createTextureUnit(int x, int y, int width, int height, int flags, float scale) {
        return null;
    }

    /**
     * Turns a Canvas2 into a Sprite. A paletted image (ready and not active) becomes a PaletteTile
     * when manualMips asks for one. Any other image is exported as ARGB into a ColorTile when
     * active or a PlainTile when not.
     */
    @Override
    public Sprite loadSprite(Canvas2 image, boolean manualMips) {
        int width = image.getIndex();
        int height = image.getQuality();
        Sprite tile;
        // All three conditions are needed before the cast to IndexedImage.
        if (manualMips && !image.isActive() && image.isReady()) {
            IndexedImage indexed = (IndexedImage) image;
            // Index and palette values are copied into fresh arrays, so the tile does not share
            // the image's arrays.
            int[] palette =  new int[indexed.palette.length];
            byte[] textAsBytes = new byte[height * width];

            for (int i = 0; i < height; i++) {
                int offset = i * width;
                for (int j = 0; j < width; j++) textAsBytes[offset + j] = indexed.pixels[offset + j];
            }

            for (int i = 0; i < indexed.palette.length; i++) palette[i] = indexed.palette[i];

            tile = new PaletteTile(this, textAsBytes, palette, width, height);
        } else {
            // exportState(false) supplies the ARGB pixels for both tile kinds.
            int[] pixels = image.exportState(false);
            if (image.isActive()) tile = new ColorTile(this, pixels, width, height);
            else tile = new PlainTile(this, pixels, width, height);
        }

        // The image's frame values become the sprite's bounds, in the order getFrame, getUnits,
        // getCount, getNext.
        tile.setBounds(image.getFrame(), image.getUnits(), image.getCount(), image.getNext());
        return tile;
    }

    /**
     * Copies a block of the colour buffer into a new sprite, ColorTile when trans is set and
     * PlainTile otherwise. The region is not clipped and must lie inside the buffer.
     */
    @Override
    public Sprite captureSprite(int left, int top, int width, int height, boolean trans) {
        if (null == pixels) throw new IllegalStateException("");
        int[] data = new int[height * width];
        // Index of the region's top-left pixel.
        int index = stride * -1817124929 * top + left;
        // Step from the end of one region row to the start of the next.
        int indexInc = (stride * -1817124929) - width;
        for (int y = 0; y < height; y++) {
            int pixelIndex = y * width;
            for (int x = 0; x < width; x++) data[pixelIndex + x] = pixels[index++];
            index += indexInc;
        }
        if (trans) return new ColorTile(this, data, width, height);
        else return new PlainTile(this, data, width, height);
    }

    @Override
    public ClientUtils createPalettedSprite(int width, int height, int[] pixels, int[] offsets) {
        return new IndexedSprite(width, height, pixels, offsets);
    }

    /**
     * Installs new colour and depth buffers of width by height. Every worker is reset, then the
     * clip and the viewport return to the full buffer. Colour calls return early while pixels is
     * null, and the depth clears while depthBuffer is null.
     */
    void setBuffers(int width, int height, int[] pixels, float[] depthBuffer) {
        stride = width * -1782378433;
        this.height = -821836625 * height;
        this.pixels = pixels;
        this.depthBuffer = depthBuffer;
        // Every worker is reset before the layout is rebuilt, so no rasterizer keeps state from
        // the old buffers.
        for (int i = 0; i < 951019279 * tileCount; i++) tiles[i].reset(645727238);

        // Both calls end in updateLayout; the second one sees the new clip and viewport together.
        resetClip();
        restoreViewport();
    }

    /**
     * Same selection as createFontRenderer. The array casts need the array object itself to be
     * IndexedImage[] when any region is ready and SpriteRaster[] otherwise.
     */
    @Override
    public TextRenderer createTextRenderer(FontMetrics2 texture, Canvas2[] subRegions, boolean trans) {
        int[] widths = new int[subRegions.length];
        int[] heights = new int[subRegions.length];
        boolean hasAlpha = false;
        boolean hasPalette = false;
        for (int i = 0; i < subRegions.length; i++) {
            widths[i] = subRegions[i].getIndex();
            heights[i] = subRegions[i].getQuality();
            if (subRegions[i].isActive()) hasAlpha = true;
            if (subRegions[i].isReady()) hasPalette = true;
        }
        // Batched renderers take both kinds of region.
        if (trans) {
            if (hasPalette) {
                if (hasAlpha) return new MixedBatch(this, texture, (IndexedImage[]) subRegions, widths, heights);
                else return new ColorBatch(this, texture, (IndexedImage[]) subRegions, widths, heights);
            } else if (hasAlpha) return new MixedBatch(this, texture, (SpriteRaster[]) subRegions, widths, heights);
            else return new ColorBatch(this, texture, (SpriteRaster[]) subRegions, widths, heights);
        } else if (hasPalette) {
            // Unbatched paletted regions cannot be mixed with active ones.
            if (hasAlpha) throw new IllegalArgumentException("");
            return new IndexedBatch(this, texture, (IndexedImage[]) subRegions, widths, heights);
        } else return new GlyphBatch(this, texture, (SpriteRaster[]) subRegions, widths, heights);
    }

    /**
     * Stores the requested context count in RenderTask's shared fields, then rebuilds the worker
     * states. It is allowed only while at most one worker exists; otherwise it throws
     * IllegalStateException. Fresh states replace the old ones, and only the calling thread is
     * bound, to the first.
     */
    public void initThreads(int extraContexts) {
        RenderTask.requestedValue = extraContexts;
        RenderTask.activeValue = extraContexts;
        // The check runs before any state is replaced, so a refused call leaves the workers
        // untouched.
        if ((951019279 * tileCount) > 1) throw new IllegalStateException();
        // The same number of fresh states replaces the array, dropping every earlier binding.
        createWorkers(951019279 * tileCount);
        startWorker(0);
    }

    /**
     * RenderTask receives x, width, height, y in that order.
     */
    @Override
    public RenderModel instantiateModel(ModelData3 canvas, int x, int y, int width, int height) {
        return new RenderTask(this, canvas, x, width, height, y);
    }

    /**
     * Returns the bits of filter that are not set in in, with 0x800 and 0x20000 always cleared: in
     * 0x1 and filter 0x20803 give 0x2.
     */
    @Override
    public int compareFlags(int in, int filter) {
        return (in | 0x20800) & filter ^ filter;
    }

    @Override
    public int combineFlags(int mode, int maskBits) {
        return mode | maskBits;
    }

    /**
     * TerrainRenderer receives the light position first, then tile size, height scale, the two
     * maps and the ambient value.
     */
    @Override
    public SampledGrid createHeightGrid(int tileSize, int heightScale, int[][] heightMap, int[][] colormap, int ambient, int lightX, int lightY) {
        return new TerrainRenderer(this, lightX, lightY, tileSize, heightScale, heightMap, colormap, ambient);
    }

    @Override
    public Material lerpMaterial(Material from, Material to, float t, Material into) {
        return null;
    }

    /**
     * Stores gamma scaled to 65535, so 1.0 gives 65535.
     */
    @Override
    public void setBrightness(float gamma) {
        pendingFlags = (int) (gamma * 65535.0F) * 1971855039;
    }

    /**
     * Draws the sprite states of modelViews, passing whether each buffer exists as the first two
     * flags.
     */
    @Override
    public void renderScene(MapUtil modelViews) {
        projectAndRasterize(null != pixels, depthBuffer != null, false, modelViews);
    }

    /**
     * Fills every row span of the shape with the colour. The shape's top row lies at clipY, and
     * its spans are offset by clipX. Rows and spans are clamped to the clip.
     */
    @Override
    public void drawSpriteTinted(int colour, ClientUtils shape, int clipX, int clipY) {
        if (pixels == null) return;

        IndexedSprite shape2 = (IndexedSprite) shape;
        int[] spanStarts = shape2.rowOffsets;
        int[] spanLengths = shape2.rowWidths;
        int spanStartIndex = 0;
        int spanEndIndex = spanStarts.length;
        // The end row counts from the shape's own top and is found before clipY moves down to the
        // clip top.
        if (clipY + spanEndIndex > 1708805733 * clipBottom) spanEndIndex = 1708805733 * clipBottom - clipY;
        // Rows above the clip are skipped by starting the span index further in.
        if (-1917871983 * clipTop > clipY) {
            spanStartIndex = -1917871983 * clipTop - clipY;
            clipY = -1917871983 * clipTop;
        }
        // No rows left after clamping.
        if ((spanEndIndex - spanStartIndex) <= 0) return;
        int index = -1817124929 * stride * clipY;
        for (int spanIndex = spanStartIndex; spanIndex < spanEndIndex; spanIndex++) {
            int spanStart = spanStarts[spanIndex] + clipX;
            int spanLength = spanLengths[spanIndex];
            // A span starting left of the clip loses its hidden part.
            if (963171563 * clipLeft > spanStart) {
                spanLength -= 963171563 * clipLeft - spanStart;
                spanStart = 963171563 * clipLeft;
            }
            // The span is cut at the clip's exclusive right edge.
            if (spanStart + spanLength > -1075125721 * clipRight) spanLength = -1075125721 * clipRight - spanStart;
            int pixelIndex = spanStart + index;
            // Counting -spanLength up to 0 writes spanLength pixels; a span clamped to zero or
            // less writes none.
            for (int index2 = -spanLength; index2 < 0; index2++) pixels[pixelIndex++] = colour;
            // One buffer row per shape row.
            index += -1817124929 * stride;
        }
    }

    @Override
    public void setTextures(int fixedUVs, Tile[] textures) {
    }

    /**
     * Binds state worker to the calling thread, so workerFor finds it from this thread.
     */
    void startWorker(int worker) {
        tiles[worker].attach(Thread.currentThread(), (byte) 7);
    }

    /**
     * Replaces the worker array with numWorkers fresh states, none bound to a thread yet.
     */
    void createWorkers(int numWorkers) {
        tileCount = 2008852463 * numWorkers;
        tiles = new ThreadRenderState[951019279 * tileCount];
        for (int i = 0; i < 951019279 * tileCount; i++) tiles[i] = new ThreadRenderState(this);
    }

    /**
     * Linear search by owner identity, null when no state is bound to key. Most per-thread methods
     * dereference the result at once, so they need a bound thread.
     */
    ThreadRenderState workerFor(Runnable key) {
        for (int i = 0; i < tileCount * 951019279; i++) if (key == tiles[i].owner) return tiles[i];
        return null;
    }

    /** The calling thread's scratch matrix, free for one computation at a time. */
    RenderContext3 scratchMatrix() {
        return workerFor(Thread.currentThread()).scratch;
    }

    /**
     * The definition's owner mode, the same value getRenderMode returns.
     */
    RenderMode getSprite2(int key) {
        return zoneCache.getLocAt(key, -1747687538).owner;
    }

    /**
     * Projects each ViewportState of modelViews through modelMatrix and draws it with drawSprite.
     * Its radius comes from projecting a second point offset by the state's size. Points before
     * the near plane, past the worker's depthLimit or outside the sides are skipped.
     */
    void projectAndRasterize(boolean writeColor, boolean writeDepth, boolean writeStencil, MapUtil modelViews) {
        ThreadRenderState renderer = workerFor(Thread.currentThread());

        for (ViewportState view = (ViewportState) modelViews.cache.first(); view != null;
                view = (ViewportState) modelViews.cache.nextCursor(-1806921324)) {
            // The state's width, height and viewY act as x, y and z, each cut to whole units by
            // dropping the low 12 bits.
            int viewWorldX = view.width >> 12;
            int viewWorldY = view.height >> 12;
            int viewWorldZ = view.viewY >> 12;

            // Clip z and w of the point. modelMatrix holds the matrix by columns, so row 2 is
            // elements 2, 6, 10, 14 and row 3 is elements 3, 7, 11, 15.
            float z = modelMatrix.elements[14] + (modelMatrix.elements[6] * viewWorldY + modelMatrix.elements[2] * viewWorldX
                    + modelMatrix.elements[10] * viewWorldZ);
            float w = modelMatrix.elements[11] * viewWorldZ + (modelMatrix.elements[3] * viewWorldX
                    + modelMatrix.elements[7] * viewWorldY) + modelMatrix.elements[15];
            // Before the near plane: skipped.
            if (z < -w) continue;
            // Depth-buffer depth from clip z / w, through depthScale and offsetX2.
            float zEye = depthScale * z / w + offsetX2;
            // Farther than the worker's depthLimit: skipped. The test uses clip z, not the mapped
            // depth.
            if (z > renderer.depthLimit) continue;

            float x = modelMatrix.elements[0] * viewWorldX + modelMatrix.elements[4] * viewWorldY
                    + modelMatrix.elements[8] * viewWorldZ + modelMatrix.elements[12];
            float y = modelMatrix.elements[1] * viewWorldX + modelMatrix.elements[5] * viewWorldY
                    + modelMatrix.elements[9] * viewWorldZ + modelMatrix.elements[13];
            // Outside the left, right, bottom or top plane in clip space: skipped.
            if (x < -w || x > w) continue;
            if (y < -w || y > w) continue;

            // The state's size in world units, scaled by 1/4096. The edge point is the point moved
            // by that size, seen through the projection's first column and its w entry.
            float imageWidth = view.scrollOffset / 4096.0F;
            float labelX = x + imageWidth * projectionMatrix.elements[0];
            float labelW = w + imageWidth * projectionMatrix.elements[3];

            float screenX = x * scaleX / w + centerX;
            float screenY = y * scaleY / w + centerY;
            float fx = labelX * scaleX / labelW + centerX;
            // Screen radius is the distance from the projected centre to the projected edge, made
            // positive and truncated.
            int screenX2 = (int) (fx < screenX ? screenX - fx : fx - screenX);
            // Screen position and radius are truncated to ints.
            drawSprite(writeColor, writeDepth, writeStencil, view, (int) screenX, (int) screenY, zEye, screenX2);
        }
    }

    /**
     * Reports disposed.
     */
    boolean isReady2() {
        return disposed;
    }

    /**
     * Draws a textured quad of half-size width by height centred on (x, y), or a circle when
     * textureId is -1 or the definition is visible. For the circle, flipX serves as the depth-test
     * flag, width as the radius, colourA as the colour and colourC as the blend mode. A zero width
     * or height draws nothing.
     */
    void drawTile(boolean alpha, boolean flipX, boolean flipY, int x, int y, float depth, int width, int height, short textureId, int colourA, int colourB, int colourC) {
        if (width == 0 || 0 == height) return;

        // Id -1 asks for no texture at all.
        if (textureId == -1) {
            fillCircle(flipX, x, y, depth, width, colourA, colourC);
            return;
        }

        MenuState def = zoneCache.getLocAt(textureId, -1747687538);
        // Visible definitions are drawn as circles instead of quads.
        if (def.visible) {
            fillCircle(flipX, x, y, depth, width, colourA, colourC);
            return;
        }

        // Only a new id goes through the cache; repeats reuse activeRaster.
        if (cachedKey * 883358069 != textureId) {
            Sprite newTexture = (Sprite) textureCache.getAndTouch(textureId);
            if (newTexture == null) {
                // Pixels built from the definition's seed at its size. Null means the texture is
                // not ready yet, and nothing is drawn this time.
                int[] pixels = getSpritePixels(textureId, def.seed * -1625678093);
                if (null == pixels) return;

                int size = def.itemCount * 1941632013;
                // The sprite is square, with the row length equal to the size.
                newTexture = createSpriteChecked(pixels, 0, size, size, size, -2045411533);
                textureCache.put(newTexture, textureId);
            }
            // Records the id so the next draw of it skips the lookup.
            cachedKey = 2018856669 * textureId;
            activeRaster = newTexture;
        }

        ((SpriteRenderer) activeRaster).drawScaled(alpha, flipX, flipY, x - width, y - height, depth, width << 1, height << 1, colourB, colourA, colourC, 1,
                RenderMode.HIGH != def.owner);
    }
	
	
	/**
	 * The circle fill of fillCircle(int, ...) with an optional depth test. When useDepth is set, a
	 * pixel is written only where depth is below the stored depth. The depth buffer is read here,
	 * never written.
	 */
	void fillCircle(boolean useDepth, int centerX, int centerY, float depth, int radius, int rgb, int blendMode) {
	if(pixels == null) return;
	if(radius < 0) radius = -radius;

	int top = centerY - radius;
	// Rows are clamped to the clip first; spans are clamped per row.
	if(top < clipTop * -1917871983) top = clipTop * -1917871983;
	int bottom = 1 + (radius + centerY);
	if(bottom > 1708805733 * clipBottom) bottom = clipBottom * 1708805733;
	
	int sy = top;
	int radiusSquared = radius * radius;

	int dx = 0;
	int dy = centerY - sy;
	int dySquared = dy * dy;
	int dySquaredUp = dySquared - dy;
	
	// A centre below the clip stops the widening part at the clip bottom.
	if (centerY > bottom) centerY = bottom;

	int alpha = rgb >>> 24;

	// Mode selection as in the other fills: blending for mode 1 below full alpha and for mode 2,
	// opaque otherwise.
	if (blendMode != 0 && (1 != blendMode || 255 != alpha)) {
		if (1 == blendMode) {
			int premultiplied = (alpha << 24) + (((rgb & 0xff00ff) * alpha >> 8 & 0xff00ff) + (alpha * (rgb & 0xff00) >> 8 & 0xff00));
			int topAlpha = 256 - alpha;

			while (sy < centerY) {

				// Widen the span while it stays inside the circle
				for (; dySquaredUp <= radiusSquared || dySquared <= radiusSquared; dySquared += dx + dx, dySquaredUp += dx++ + dx) {}

				int x1 = 1 + (centerX - dx);
				if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

				int x2 = centerX + dx;
				if (x2 > -1075125721 * clipRight) x2 = -1075125721 * clipRight;

				int offset = -1817124929 * stride * sy + x1;
				for (int x = x1; x < x2; x++) {
					// Per-pixel depth test. With useDepth false, the depth buffer is not read and
					// may be null.
					if (!useDepth || depth < depthBuffer[offset]) {
						int rgb1 = pixels[offset];
						pixels[offset] = premultiplied
								+ ((topAlpha * (rgb1 & 0xff00ff) >> 8 & 0xff00ff) + (topAlpha * (rgb1 & 0xff00) >> 8 & 0xff00));
					}
					offset++;
				}

				sy++;

				dySquared -= dy-- + dy;
				dySquaredUp -= dy + dy;
			}

			// The lower part restarts from the full radius, with rowDy = -dy = y - centerY.
			int halfWidth = radius;
			int rowDy = -dy;
			int rowSquared = radiusSquared + rowDy * rowDy;
			int innerSquared = rowSquared - halfWidth;
			int outerSquared = rowSquared - rowDy;

			while (sy < bottom) {

				// Narrow the span until it lies inside the circle
				for (; outerSquared > radiusSquared && innerSquared > radiusSquared; outerSquared -= halfWidth-- + halfWidth, innerSquared -= halfWidth + halfWidth) {}

				int x1 = centerX - halfWidth;
				if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

				int x2 = centerX + halfWidth;
				if (x2 > -1075125721 * clipRight - 1) x2 = -1075125721 * clipRight - 1;

				int offset = sy * (stride * -1817124929) + x1;
				for (int x = x1; x <= x2; x++) {
					if (!useDepth || depth < depthBuffer[offset]) {
						int rgb1 = pixels[offset];
						pixels[offset] = premultiplied
								+ ((topAlpha * (rgb1 & 0xff00ff) >> 8 & 0xff00ff) + (topAlpha * (rgb1 & 0xff00) >> 8 & 0xff00));
					}
					offset++;
				}

				sy++;

				outerSquared += rowDy + rowDy;
				innerSquared += rowDy++ + rowDy;
			}
		} else {
			if (blendMode != 2) {
				// unsupported blend mode
				throw new IllegalArgumentException();
			}

			while (sy < centerY) {

				// Widen the span while it stays inside the circle
				for (; dySquaredUp <= radiusSquared || dySquared <= radiusSquared; dySquared += dx + dx, dySquaredUp += dx++ + dx) {}

				int x1 = 1 + (centerX - dx);
				if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

				int x2 = dx + centerX;
				if (x2 > clipRight * -1075125721) x2 = -1075125721 * clipRight;

				int offset = sy * (-1817124929 * stride) + x1;
				for (int x = x1; x < x2; x++) {
					if (!useDepth || depth < depthBuffer[offset]) {
						int rgb1 = pixels[offset];
						int sum = rgb + rgb1;
						int redBlue = (rgb1 & 0xff00ff) + (rgb & 0xff00ff);
						int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
						pixels[offset] = sum - overflow | overflow - (overflow >>> 8);
					}
					offset++;
				}

				sy++;

				dySquared -= dy-- + dy;
				dySquaredUp -= dy + dy;
			}

			int halfWidth = radius;
			int rowDy = -dy;
			int rowSquared = rowDy * rowDy + radiusSquared;
			int innerSquared = rowSquared - halfWidth;
			int outerSquared = rowSquared - rowDy;

			while (sy < bottom) {

				// Narrow the span until it lies inside the circle
				for (; outerSquared > radiusSquared && innerSquared > radiusSquared; outerSquared -= halfWidth-- + halfWidth, innerSquared -= halfWidth + halfWidth) {}

				int x1 = centerX - halfWidth;
				if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

				int x2 = halfWidth + centerX;
				if (x2 > -1075125721 * clipRight - 1) x2 = -1075125721 * clipRight - 1;

				int offset = stride * -1817124929 * sy + x1;
				for (int x = x1; x <= x2; x++) {
					if (!useDepth || depth < depthBuffer[offset]) {
						int rgb1 = pixels[offset];
						int sum = rgb1 + rgb;
						int redBlue = (rgb & 0xff00ff) + (rgb1 & 0xff00ff);
						int overflow = (redBlue & 0x1000100) + (sum - redBlue & 0x10000);
						pixels[offset] = sum - overflow | overflow - (overflow >>> 8);
					}
					offset++;
				}

				sy++;

				outerSquared += rowDy + rowDy;
				innerSquared += rowDy++ + rowDy;
			}
		}
	} else {
		while (sy < centerY) {

			// Widen the span while it stays inside the circle
			for (; dySquaredUp <= radiusSquared || dySquared <= radiusSquared; dySquared += dx + dx, dySquaredUp += dx++ + dx) {}
			
			int x1 = centerX - dx + 1;
			if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

			int x2 = centerX + dx;
			if (x2 > clipRight * -1075125721) x2 = -1075125721 * clipRight;

			int offset = x1 + -1817124929 * stride * sy;
			for (int x = x1; x < x2; x++) {
				if (!useDepth || depth < depthBuffer[offset]) {
					pixels[offset] = rgb;
				}
				offset++;
			}

			sy++;

			dySquared -= dy-- + dy;
			dySquaredUp -= dy + dy;
		}

		int halfWidth = radius;
		int rowDy = sy - centerY;
		int rowSquared = rowDy * rowDy + radiusSquared;
		int innerSquared = rowSquared - halfWidth;
		int outerSquared = rowSquared - rowDy;

		while (sy < bottom) {

			// Narrow the span until it lies inside the circle
			for (; outerSquared > radiusSquared && innerSquared > radiusSquared; outerSquared -= halfWidth-- + halfWidth, innerSquared -= halfWidth + halfWidth) {}

			int x1 = centerX - halfWidth;
			if (x1 < clipLeft * 963171563) x1 = clipLeft * 963171563;

			int x2 = halfWidth + centerX;
			if (x2 > -1075125721 * clipRight - 1) x2 = -1075125721 * clipRight - 1;

			int offset = x1 + stride * -1817124929 * sy;
			for (int x = x1; x <= x2; x++) {
				if (!useDepth || depth < depthBuffer[offset]) {
					pixels[offset] = rgb;
				}
				offset++;
			}

			sy++;

			outerSquared += rowDy + rowDy;
			innerSquared += rowDy++ + rowDy;
		}
	}

	}
	
	
	/**
	 * Stores the transform by reference and rebuilds the derived matrices. Later changes to the
	 * same object reach the renderer only at the next updateTransforms.
	 */
	@Override
	public void setTransform(Transform3 location) {
		canvasRect = location;
		updateTransforms();
	}
	
	/**
	 * ambient and diffuse are stored scaled to 65535, and (x, y, z) is normalised and scaled to
	 * 65535: (0, 0, 2) becomes (0, 0, 65535). A zero vector divides 0 by 0, and the resulting NaN
	 * casts to int as 0.
	 */
	@Override
	public void setLightColour(int a, float ambient, float diffuse, float x, float y, float z){
		this.offsetX = (int) (65535.0F * ambient) * -1313418887;
		this.offsetY = (int) (diffuse * 65535.0F) * 565806069;
		float lenSq = (float) Math.sqrt(z * z + (x * x + y * y));
		// Each component is divided by the vector's length before scaling, so the direction's size
		// does not matter.
		dirX = (int) (65535.0F * x / lenSq) * -64245513;
		dirY = -557662141 * (int) (65535.0F * y / lenSq);
		dirZ = -839358475 * (int) (z * 65535.0F / lenSq);
	}
	
	/**
	 * Same depth mapping as setFogRange, with offsetX in the place of origin and offsetY in the
	 * place of high, copied to every worker.
	 */
	@Override
	public void setDepthScale(float offsetX,float offsetY){
		this.depthScale = offsetY - offsetX;
		this.offsetX2 = offsetX + offsetY - 1.0F;
		for(int a=0; a < this.tileCount * 951019279;a++){
			DepthRange renderState = tiles[a].depthRange;
			renderState.scale = depthScale;
			renderState.offset = this.offsetX2;
		}
	}

	/**
	 * A new RenderContext3 built from projectionMatrix.
	 */
	@Override
	public RenderContext3 getActiveCamera() {
		return new RenderContext3(projectionMatrix);
	}
	

	/**
	 * Restores each worker's tint saved by pushPlacement and its siblings, and clears originDirty.
	 * Only one saved value exists per worker.
	 */
	@Override
	public void popState() {
		for(int a=0;a<tiles.length;a++){
			ThreadRenderState rs = tiles[a];
			rs.tintColour = 1790879913*rs.previousOriginX;
			rs.originDirty = false;
		}
	}
	
	/**
	 * Same search as workerFor.
	 */
	ThreadRenderState findItem(Runnable runnable) {
		for (int i = 0; i < tileCount * 951019279; i++) {
			if (runnable == tiles[i].owner)
				return tiles[i];
		}
		return null;
	}
	
  
	/**
	 * Same as setLightColour: dx and dy become the two light terms, and (dz, rotation, brightness)
	 * is normalised as the direction.
	 */
	@Override
	public void setLightPosition(int a,float dx, float dy, float dz, float rotation, float brightness){
		this.offsetX = (int) (65535.0F * dx) * -1313418887;
		this.offsetY = (int) (dy * 65535.0F) * 565806069;
		float lenSq = (float) Math.sqrt(brightness * brightness + (dz * dz + rotation * rotation));
		dirX = (int) (65535.0F * dz / lenSq) * -64245513;
		dirY = -557662141 * (int) (65535.0F * rotation / lenSq);
		dirZ = -839358475 * (int) (brightness * 65535.0F / lenSq);
	}

	@Override
	public boolean hasLighting() {
		return true;
	}

	@Override
	public boolean supportsDepthTextures() {
		return false;
	}


	@Override
  	public void setFogColour(int alpha){
  		
  	}

	/**
	 * Gives every worker a tint from the low 24 bits of rgb, with each channel raised to at least
	 * 2: 0x000105 becomes 0x020205. tinted is set when level is zero or more.
	 */
	@Override
	public void setTextureParams(int rgb, int level, int b) {
		for(int i=0;i<tiles.length;i++) {
			ThreadRenderState rs = tiles[i];
			rs.tintColour = (rgb & 16777215)*-1704945729;
		
			int red = ((rs.tintColour * -1909499841) >>> 16) & 0x000000FF;
			// Zero channels are raised so that no tint channel ends below 2.
			if (red < 2) red = 2;
			int green = ((rs.tintColour * -1909499841) >> 8) & 0x000000FF;
			if (green < 2) green = 2;
			int blue = (rs.tintColour * -1909499841) & 0x000000FF;
			if (blue < 2) blue = 2;
	
			rs.tintColour=-1704945729 * ((red << 16) | (green << 8) | blue);
			// Only the sign of level matters here.
			if(level < 0){
				rs.tinted = false;
			}else{
				rs.tinted = true;
			}
		}
	}
	
	@Override
	public boolean hasScissor() {
		return true;
	}
	


	/**
	 * Builds a ModelData surface of width by height; the tile type, size and quality do not change
	 * it.
	 */
	@Override
	public TextureIterator createSpanIterator(int width, int height, TileType type,
			SpriteSize format, int quality) {
		return createSurface(width, height);
	}
	

	@Override
	public boolean isOpenGl() {
		return false;
	}

	@Override
	public boolean isDirectX() {
		return false;
	}


	@Override
	public void setMaterial(Material materialDef) {
		
	}
	
	/**
	 * Rebuilds the derived camera state after canvasRect or the projection changes: viewMatrix
	 * from canvasRect, modelMatrix from view and projection, the six frustum planes and each
	 * worker's depth base and span.
	 */
	void updateTransforms(){
		// viewMatrix is refreshed first, since modelMatrix starts as a copy of it.
		viewMatrix.setFrom(canvasRect);
		modelMatrix.copyFrom(viewMatrix);
		modelMatrix.multiply(projectionMatrix);
	
		// The planes are extracted from the combined matrix, so they are frustum planes in the
		// view transform's input space.
		modelMatrix.extractLeftPlane(matrixRows[0]);
		modelMatrix.extractRightPlane(matrixRows[1]);
		modelMatrix.extractBottomPlane(matrixRows[2]);
		
		modelMatrix.extractTopPlane(matrixRows[3]);
		modelMatrix.extractNearPlane(matrixRows[4]);
		modelMatrix.extractFarPlane(matrixRows[5]);
		
		float near = projectionMatrix.getNear();
		// Depth 255 units before the near distance, passed through the projection's z row.
		// depthSpan therefore works out to 255 × elements[10].
		float depthBase = (near - 255.0F) * projectionMatrix.elements[10] + projectionMatrix.elements[14];
		float depthSpan = projectionMatrix.elements[14] + projectionMatrix.elements[10] * near - depthBase;
	
		// Every worker receives the same base and span.
		for (int i = 0; i < 951019279 * tileCount; i++) {
			ThreadRenderState renderState = tiles[i];
			renderState.depthBase = depthBase;
			renderState.depthSpan = depthSpan;
		}
	}
	
	@Override
	public void setScissor(int x1, int y1, int x2, int y2) {
	}
	

	@Override
	public void swapBuffers() {
	}


	@Override
	public boolean isDoubleBuffered() {
		return false;
	}

	/**
	 * The software target is this World's own pixel array, which keeps the last frame until it
	 * is drawn over.
	 */
	@Override
	public boolean needsRedraw() {
		return false;
	}
	

	/**
	 * Same as setFogStart: bit 1 fills colour within the clip, bit 2 clears depth.
	 */
	@Override
	public void setDepthOffset(int flags, int color) {
		if (0 != (flags & 0x1))
			fillRectangle(0, 0, -1817124929 * stride,1788744271*height, color, 0);
		if (0 != (flags & 0x2))
			clearDepth();
	}

	
	@Override
	public void blendVertices(GameReset texture1, float f1, GameReset texture2, float f2,
			GameReset texture3, float f3) {
	}

	@Override
	public GameReset createTexture(int[] data) {
		return null;
	}

	/**
	 * A new Transform3 built from canvasRect.
	 */
	@Override
	public Transform3 createTransform() {
		return new Transform3(canvasRect);
	}

	@Override
	public void blendTextures(GameReset texture1, float f1, GameReset texture2, float f2,
			GameReset texture3, float f3) {
	}
	
	/**
	 * Same as drawLineTextured: a dashed line limited to the clip and to the spans of the mask
	 * placed at (maskX, maskY).
	 */
	@Override
	public void drawLineClipped(int x0, int y0, int x1, int y1, int color, int blendMode, ClientUtils mask,
			int maskX, int maskY, int dashLength, int gapLength, int dashOffset) {
		
		if(pixels == null) return;
		IndexedSprite softMask = (IndexedSprite) mask;
	        
		int[] rows = softMask.rowOffsets;
		int[] widths = softMask.rowWidths;
		// Rows the line may touch: the clip rows overlapped with the mask's rows.
		int top = (-1917871983 * clipTop) > maskY ? (-1917871983 * clipTop) : maskY;
		int bottom = 1708805733 * clipBottom < maskY + rows.length ? (1708805733 * clipBottom) : maskY
				+ rows.length;
 
		// Dash values in 1/256 pixels.
		int startPhase = dashOffset << 8;
		int dashOn = dashLength << 8;
		int period = dashOn + (gapLength << 8);
		int phase = startPhase % period;
		int dx = x1 - x0;
		int dy = y1 - y0;

		if ((dy + dx) < 0) {
			// Walked from the other end, the phase is mirrored over the line's length in 1/256
			// pixels, so the dashes stay where a forward walk would place them.
			phase = (period + dashOn - phase - (int) (Math.sqrt(dx * dx + dy * dy) * 256.0) % period) % period;
			if (phase < 0)
				phase += period;
			x0 += dx;
			dx = -dx;
			y0 += dy;
			dy = -dy;
		}

		if (dx > dy) {
			int currentY = (y0 << 16) + 32768;
			int yRate = (int) Math.floor((double) (dy << 16) / dx + 0.5);
			int endX = dx + x0;
			int alpha = color >>> 24;
			// Phase step per column in 1/256 pixels.
			int step = (int) Math.sqrt(65536 + (yRate >> 8) * (yRate >> 8));

			if (0 != blendMode && (blendMode != 1 || alpha != 255)) {
				if (1 == blendMode) {
					int premultiplied = (alpha << 24)
							+ ((alpha * (color & 0xff00) >> 8 & 0xff00) + ((color & 0xff00ff) * alpha >> 8 & 0xff00ff));
					int alpha1 = 256 - alpha;
					while (x0 <= endX) {
						int currentPixel = currentY >> 16;
						int localPixel = currentPixel - maskY;
						// The mask row index is read only after the row test passes.
						if (x0 >= 963171563 * clipLeft && x0 < -1075125721 * clipRight && currentPixel >= top && currentPixel < bottom && phase < dashOn) {
							int row_left = maskX + rows[localPixel];
							if (x0 >= row_left && x0 < row_left + widths[localPixel]) {
								int pixel = currentPixel * (stride * -1817124929) + x0;
								int rgb_1_ = pixels[pixel];
								pixels[pixel] = ((rgb_1_ & 0xff00) * alpha1 >> 8 & 0xff00)
										+ (alpha1 * (rgb_1_ & 0xff00ff) >> 8 & 0xff00ff) + premultiplied;
							}
						}

						currentY += yRate;
						x0++;
						phase = (phase + step) % period;
					}
				} else {
					if (2 != blendMode)
						throw new IllegalArgumentException();
					while (x0 <= endX) {
						int currentPixel = currentY >> 16;
						int localPixel = currentPixel - maskY;
						if (x0 >= 963171563 * clipLeft && x0 < -1075125721 * clipRight && currentPixel >= top && currentPixel < bottom && phase < dashOn) {
							int row_left = maskX + rows[localPixel];
							if (x0 >= row_left && x0 < widths[localPixel] + row_left) {
								int pixel1 = x0 + currentPixel * (stride * -1817124929);
								int rgb_1_ = pixels[pixel1];
								int sum = rgb_1_ + color;
								int redBlue = (color & 0xff00ff) + (rgb_1_ & 0xff00ff);
								int overflow = (redBlue & 0x1000100) + (sum - redBlue & 0x10000);
								pixels[pixel1] = sum - overflow | overflow - (overflow >>> 8);
							}
						}
						currentY += yRate;
						x0++;
						phase = (phase + step) % period;
					}
				}
			} else {
				while (x0 <= endX) {
					int currentPixel = currentY >> 16;
					int localPixel = currentPixel - maskY;
					if (x0 >= clipLeft * 963171563 && x0 < clipRight * -1075125721 && currentPixel >= top && currentPixel < bottom && phase < dashOn) {
						int row_left = maskX + rows[localPixel];
						if (x0 >= row_left && x0 < row_left + widths[localPixel]) {
							pixels[currentPixel * (-1817124929 * stride) + x0] = color;
						}
					}
					currentY += yRate;
					x0++;
					phase = (phase + step) % period;
				}
			}
		} else {
			int currentX = (x0 << 16) + 32768;
			int xRate = (int) Math.floor((double) (dx << 16) / dy + 0.5);
			int step = (int) Math.sqrt(65536 + (xRate >> 8) * (xRate >> 8));
			int endY = dy + y0;
			int alpha = color >>> 24;

			if (0 != blendMode && (1 != blendMode || 255 != alpha)) {
				if (blendMode == 1) {
					int premultiplied = (alpha * (color & 0xff00ff) >> 8 & 0xff00ff) + (alpha * (color & 0xff00) >> 8 & 0xff00)
							+ (alpha << 24);
					int alpha1 = 256 - alpha;
					while (y0 <= endY) {
						int currentPixel = currentX >> 16;
						int localPixel = y0 - maskY;
						if (y0 >= top && y0 < bottom && currentPixel >= this.clipLeft * 963171563 && currentPixel < this.clipRight * -1075125721 && phase < dashOn
								&& currentPixel >= rows[localPixel] + maskX && currentPixel < widths[localPixel] + (maskX + rows[localPixel])) {
							int pixel = currentPixel + y0 * (-1817124929 * stride);
							int rgb_1_ = pixels[pixel];
							pixels[pixel] = premultiplied
									+ (((rgb_1_ & 0xff00) * alpha1 >> 8 & 0xff00) + (alpha1 * (rgb_1_ & 0xff00ff) >> 8 & 0xff00ff));
						}
						currentX += xRate;
						y0++;
						phase = (phase + step) % period;
					}
				} else {
					if (2 != blendMode) {
						throw new IllegalArgumentException();
					}
					while (y0 <= endY) {
						int currentPixel = currentX >> 16;
						int localPixel = y0 - maskY;
						if (y0 >= top && y0 < bottom && currentPixel >= this.clipLeft * 963171563 && currentPixel < -1075125721 * this.clipRight && phase < dashOn
								&& currentPixel >= maskX + rows[localPixel] && currentPixel < widths[localPixel] + (rows[localPixel] + maskX)) {
							int pixel1 = currentPixel + stride * -1817124929 * y0;
							int rgb_1_ = pixels[pixel1];
							int sum = color + rgb_1_;
							int redBlue = (rgb_1_ & 0xff00ff) + (color & 0xff00ff);
							int overflow = (redBlue & 0x1000100) + (sum - redBlue & 0x10000);
							pixels[pixel1] = sum - overflow | overflow - (overflow >>> 8);
						}
						currentX += xRate;
						y0++;
						phase = (phase + step) % period;
					}
				}
			} else {
				while (y0 <= endY) {
					int currentPixel = currentX >> 16;
					int localPixel = y0 - maskY;
					if (y0 >= top && y0 < bottom && currentPixel >= 963171563 * clipLeft && currentPixel < clipRight * -1075125721 && phase < dashOn
							&& currentPixel >= rows[localPixel] + maskX && currentPixel < maskX + rows[localPixel] + widths[localPixel]) {
						pixels[currentPixel + stride * -1817124929 * y0] = color;
					}
					currentX += xRate;
					y0++;
					phase = (phase + step) % period;
				}
			}
		}
	}
	
	/**
	 * Screen x and y of a point through modelMatrix, with no clipping. Its depth comes from
	 * viewMatrix's z row rather than the depth-buffer mapping. A point with w = 0 gives infinities
	 * or NaN.
	 */
	@Override
	public void projectPoint(float x, float y, float z, float[] out){
		float w = modelMatrix.elements[7] * y + (modelMatrix.elements[15] + x * modelMatrix.elements[3]) + modelMatrix.elements[11] * z;
		float sx = modelMatrix.elements[4] * y + (modelMatrix.elements[12] + x * modelMatrix.elements[0]) + z * modelMatrix.elements[8];
		float sy = z * modelMatrix.elements[9] + (modelMatrix.elements[13] + modelMatrix.elements[1] * x + y * modelMatrix.elements[5]);
		// View-space depth, written as out[2]; projectToBuffer replaces it with buffer depth.
		float depth = y * viewMatrix.elements[6] + (viewMatrix.elements[14] + viewMatrix.elements[2] * x) + z * viewMatrix.elements[10];
		// x / w from -1 to 1 maps across the viewport through the half size and the centre.
		out[0] = centerX + sx * scaleX / w;
		out[1] = scaleY * sy / w + centerY;
		out[2] = depth;
	}

	/**
	 * A new PositionedLink over this renderer; createBufferedLayer, createLayer and
	 * createOffscreenLayer build the same kind.
	 */
	@Override
	public AbstractViewController getDefaultLayer() {
		return new PositionedLink(this);
	}
	
	/**
	 * ModelData takes the height first.
	 */
	TextureIterator createSurface(int width,int height){
		return new ModelData(height, width);
	}

	   /**
	    * Builds a SoftwareRenderBuffer from usage and w.
	    */
	   public SoftwareRenderBuffer createVertexBuffer(int usage,int w){
	       return new SoftwareRenderBuffer(usage,w);
	    }

	   /**
	    * Builds the same SoftwareRenderBuffer as createVertexBuffer.
	    */
	   public SoftwareRenderBuffer createIndexBuffer(int usage,int w,int format){
	        return new SoftwareRenderBuffer(usage,w);
	    }

	public AdapterInfo describeAdapter() {
		return new AdapterInfo(0, "Pure Java", 1, "CPU", 0L, false);
	}

	/**
	 * Resizes the current overlay to a by b; resizeDisplay does the same.
	 */
	@Override
	void resizeBuffers(int a,int b) throws RenderException {
		currentOverlay.setSize(a,b);
	}

	@Override
	void resizeDisplay(int a,int b) throws RenderException {
		currentOverlay.setSize(a,b);
	}

	@Override
	void setScale(float a, float b, float c, float d, float e, float f) {
		
	}

	@Override
	public void flush(){
		
	}
	@Override
	public void flushBatches() {
		
	}
	@Override
	void setRotation(float a, float b, float c, float d, float e, float f) {
		
	}

	/**
	 * Same as pushPlacement.
	 */
	@Override
	public void storePlacement(int a, Placement2 b) {
		ThreadRenderState rs;
		for(int i=0;i<tiles.length;i++){
			rs = tiles[i];
			rs.previousOriginX = 1600420761 *rs.tintColour;
			rs.level = 1290460583*a;
			rs.tintColour= 524572077*b.originX;
			rs.originY = 1558340749*b.originY;
			rs.originDirty = true;
		}
	}
	
    /**
     * Same as close: resetFlags once while dirty, then disposed.
     */
    @Override
    void releaseResources(){
        if(dirty) {
		CollisionSolver.resetFlags(true, false, (byte) -93);
		dirty = false;
	}
        disposed = true;
    }

	/**
	 * Same as popState.
	 */
	@Override
	public void resetMatrices() {
		for(int a=0;a<tiles.length;a++){
			tiles[a].tintColour = 1790879913*tiles[a].previousOriginX;
			tiles[a].originDirty = false;
		}
	}

   /**
    * Same tick as advance: scroll the dirty textures, store the time, trim both caches.
    */
   @Override
   public void updateAnimations(int time) {
      int elapsed = time - this.lastTime * 774318831;

      for(PixelBlur blur = (PixelBlur)this.spriteCache.findNonNull(1772193616); null != blur; blur = (PixelBlur)this.spriteCache.getFirstNonNull(742065620)) {
         if(blur.dirty) {
            blur.cursor += elapsed;
            int steps = blur.cursor / 50;
            if(steps > 0) {
               MenuState sprite = zoneCache.getLocAt(blur.width, -1747687538);
               float size = sprite.itemCount * 1941632013;
               blur.scrollPixels((int)(sprite.modeA * (elapsed / 1000.0F) / 64.0F * size), (int)(elapsed / 1000.0F * sprite.modeB / 64.0F * size));
               blur.cursor -= steps * 50;
            }

            blur.dirty = false;
         }
      }

      this.lastTime = time * -729594865;
      this.textureCache.evictBefore(5, 1850489675);
      this.spriteCache.evictBefore(5, 2126925152);
   }

   /**
    * Same as popState.
    */
   @Override
   public void resetCamera() {
      for(int index = 0; index < this.tiles.length; ++index) {
         this.tiles[index].tintColour = 1790879913 * this.tiles[index].previousOriginX;
         this.tiles[index].originDirty = false;
      }

   }

   /**
    * Same as drawTile. The circle fallback takes writeDepth as its depth-test flag, radiusX as the
    * radius, color as the colour and blendMode as the mode.
    */
   void drawCachedSprite(boolean writePixels, boolean writeDepth, boolean extraFlag, int x, int y, float depth, int radiusX, int radiusY, short spriteId, int color, int shade, int blendMode) {
      if(0 != radiusX && radiusY != 0) {
         if(spriteId != -1) {
            MenuState sprite = zoneCache.getLocAt(spriteId, -1747687538);
            if(!sprite.visible) {
               // Only a new id goes through textureCache.
               if(this.cachedKey * 883358069 != spriteId) {
                  Sprite raster = (Sprite)this.textureCache.getAndTouch(spriteId);
                  if(raster == null) {
                     int[] spritePixels = this.getSpritePixels(spriteId, sprite.seed * -1625678093);
                     if(null == spritePixels) {
                        return;
                     }

                     int size = sprite.itemCount * 1941632013;
                     raster = this.createSpriteChecked(spritePixels, 0, size, size, size, -2058532642);
                     this.textureCache.put(raster, spriteId);
                  }

                  this.cachedKey = 2018856669 * spriteId;
                  this.activeRaster = raster;
               }

               ((SpriteRenderer)this.activeRaster).drawTransformed(writePixels, writeDepth, extraFlag, x - radiusX, y - radiusY, depth, radiusX << 1, radiusY << 1, shade, color, blendMode, 1, RenderMode.HIGH != sprite.owner);
               return;
            }
         }

         // Reached for id -1 and for visible definitions.
         this.fillCircle(writeDepth, x, y, depth, radiusX, color, blendMode);
      }
   }

   @Override
   public Location createPoint(int bufferWidth, int bufferHeight) {
      return new FloatBuffer(bufferWidth, bufferHeight);
   }

   @Override
   public void setFogDensity(float x, float y, float z, float yaw, float roll) {
   }

   /**
    * Same as getSpritePixels.
    */
   int[] getSpritePixels2(int spriteId, int textureId) {
      PixelBlur blur;
      synchronized(this.spriteCache) {
         blur = (PixelBlur)this.spriteCache.getAndTouch(textureId & 0xffff | (spriteId & 0xffff) << 16 | 0x8000000000000000L);
         if(null == blur) {
            MenuState sprite = zoneCache.getLocAt(spriteId, -1747687538);
            int size = sprite.itemCount * 1941632013;
            if(!pixelSampler.isBlocked(textureId, Shape.MEDIUM, 0.7F, size, size, true, (byte)-127)) {
               return null;
            }

            int[] texturePixels;
            if(sprite.owner != RenderMode.LOW) {
               texturePixels = pixelSampler.createMaskRow(textureId, 0.7F, size, size, true, 1082292457);
            } else {
               texturePixels = pixelSampler.createColourRow(textureId, 0.7F, size, size, true, (byte)-21);
            }

            blur = new PixelBlur(spriteId, textureId, size, texturePixels, sprite.owner != RenderMode.MEDIUM);
            this.spriteCache.insert(blur, textureId & 0xffff | (spriteId & 0xffff) << 16 | 0x8000000000000000L, size * size, -1575368582);
         }
      }

      blur.dirty = true;
      return blur.getPixels();
   }

   /**
    * Same availability test as canLoadSpriteById.
    */
   boolean isSpriteReady(int spriteId) {
      MenuState sprite = zoneCache.getLocAt(spriteId, -1747687538);
      return this.canLoadSprite(-1625678093 * sprite.seed, 1941632013 * sprite.itemCount);
   }

   /**
    * Texture size of the definition; textures are square.
    */
   int getTextureSize(int spriteId) {
      return zoneCache.getLocAt(spriteId, -1747687538).itemCount * 1941632013;
   }

   int getTextureWidth(int spriteId) {
      return zoneCache.getLocAt(spriteId, -1747687538).itemCount * 1941632013;
   }

   int getTextureHeight(int spriteId) {
      return zoneCache.getLocAt(spriteId, -1747687538).itemCount * 1941632013;
   }

   /**
    * The definition's owner; getTextureRenderMode and getSprite2 return the same.
    */
   RenderMode getRenderMode(int spriteId) {
      return zoneCache.getLocAt(spriteId, -1747687538).owner;
   }

   RenderMode getTextureRenderMode(int spriteId) {
      return zoneCache.getLocAt(spriteId, -1747687538).owner;
   }

   @Override
   public void setDepthWrite(boolean enabled) {
   }

   /**
    * The definition's indexA byte.
    */
   byte getByteValue(int spriteId) {
      return zoneCache.getLocAt(spriteId, -1747687538).indexA;
   }

   byte getTextureByteValue(int spriteId) {
      return zoneCache.getLocAt(spriteId, -1747687538).indexA;
   }

   /**
    * Copies the viewport and the clip into every rasterizer: half sizes as scale, centre relative
    * to the clip's top-left, clip size, and a table of where each clip row starts in the pixel
    * array.
    */
   void updateLayout() {
      int clipWidth = -1075125721 * this.clipRight - 963171563 * this.clipLeft;
      int clipHeight = 1708805733 * this.clipBottom - -1917871983 * this.clipTop;
      // scaleX and scaleY are half the viewport size, and the centre adds the origin. A 640-wide
      // viewport at origin 0 gives scaleX = centerX = 320.
      float halfWidth = this.scaleX = this.width * -591089867 / 2.0F;
      float halfHeight = this.scaleY = 1790617963 * this.height2 / 2.0F;
      // Centre in buffer coordinates; the rasterizers receive it relative to the clip below.
      this.centerX = halfWidth + this.originX * -231190603;
      this.centerY = this.originY * 700095303 + halfHeight;

      for(int index = 0; index < 951019279 * this.tileCount; ++index) {
         Rasterizer2 rasterizer = this.tiles[index].rasterizer;
         rasterizer.scaleX = halfWidth;
         rasterizer.scaleY = halfHeight;
         // Rasterizers work in clip-relative coordinates, which renderTriangle matches by
         // subtracting the clip's top-left from every vertex.
         rasterizer.centerX = this.centerX - this.clipLeft * 963171563;
         rasterizer.centerY = this.centerY - this.clipTop * -1917871983;
         // Clip size, which renderTriangle compares vertex x values against.
         rasterizer.width = clipWidth;
         rasterizer.height = clipHeight;
      }

      // Offset of the clip's top-left pixel, with one stride added per row. Stride 800 and a clip
      // at (10, 20) give 16010, 16810, and so on.
      int rowOffset = 963171563 * this.clipLeft + this.clipTop * -1917871983 * (this.stride * -1817124929);

      for(int row = this.clipTop * -1917871983; row < 1708805733 * this.clipBottom; ++row) {
         for(int index = 0; index < this.tileCount * 951019279; ++index) {
            // Entry 0 belongs to the clip's top row, so each rasterizer's rowOffsets needs one
            // entry per clip row.
            this.tiles[index].rasterizer.rowOffsets[row - this.clipTop * -1917871983] = rowOffset;
         }

         rowOffset += -1817124929 * this.stride;
      }

   }

   @Override
   public TextureIterator createRowIterator(int surfaceWidth, int surfaceHeight, TileType tileType, SpriteSize spriteSize, int flags) {
      return this.createSurface(surfaceWidth, surfaceHeight);
   }

   /**
    * Same test as hasSpriteMask.
    */
   boolean hasExtraModes(int spriteId) {
      MenuState sprite = zoneCache.getLocAt(spriteId, -1747687538);
      return 0 != sprite.modeC || 0 != sprite.modeD;
   }

   /**
    * Tier.createRenderer builds the overlay for the canvas; the short argument differs between the
    * surface factories.
    */
   @Override
   ChatOverlay createCanvasSurface(Canvas canvas, int canvasWidth, int canvasHeight) {
      return Tier.createRenderer(this, canvas, canvasWidth, canvasHeight, (short)27671);
   }

   @Override
   public boolean isHardwareAccelerated() {
      return false;
   }

   @Override
   public boolean supportsShaders() {
      return false;
   }

   /**
    * Same as close.
    */
   @Override
   void dispose() {
      if(this.dirty) {
         CollisionSolver.resetFlags(true, false, (byte)-1);
         this.dirty = false;
      }

      this.disposed = true;
   }

   @Override
   public boolean supportsFog() {
      return false;
   }

   @Override
   public boolean supportsBloom() {
      return false;
   }

   @Override
   public boolean supportsShadows() {
      return false;
   }

   @Override
   public boolean supportsAntialiasing() {
      return false;
   }

   /**
    * The calling thread's transform; an unbound thread throws NullPointerException.
    */
   @Override
   public Transform3 getTransform() {
      Thread thread = Thread.currentThread();
      ThreadRenderState options = this.workerFor(thread);
      return options.transform;
   }

   /**
    * Returns canvasRect itself, not a copy, so changes to it apply at the next updateTransforms.
    */
   @Override
   public Transform3 getViewMatrix() {
      return this.canvasRect;
   }

   @Override
   public boolean supportsTextureArrays() {
      return false;
   }

   @Override
   public boolean supportsInstancing() {
      return false;
   }

   @Override
   public boolean supportsVertexBuffers() {
      return false;
   }

   /**
    * Draws a triangle with per-vertex colour and depth through the calling thread's rasterizer,
    * passing whether each buffer exists. With neither buffer nothing happens. The blend mode comes
    * from blendMode and the alpha from color0's top byte.
    */
   @Override
   public void renderTriangle(int x0, int y0, float depth0, int x1, int y1, float depth1, int x2, int y2, float depth2, int color0, int color1, int color2, int blendMode) {
      boolean hasPixels = null != this.pixels;
      boolean hasDepth = null != this.depthBuffer;
      // Drawing needs at least one buffer to write into.
      if(hasPixels || hasDepth) {
         Thread thread = Thread.currentThread();
         ThreadRenderState options = this.workerFor(thread);
         Rasterizer2 rasterizer = options.rasterizer;
         // ready is false while the triangle is drawn and set again after.
         rasterizer.ready = false;
         // Vertices become clip-relative, matching the centre and row table that updateLayout gave
         // the rasterizer.
         x0 -= this.clipLeft * 963171563;
         x1 -= this.clipLeft * 963171563;
         x2 -= this.clipLeft * 963171563;
         y0 -= this.clipTop * -1917871983;
         y1 -= this.clipTop * -1917871983;
         y2 -= this.clipTop * -1917871983;
         // Edge clipping turns on only when some x falls outside 0 to the clip width; y is not
         // part of this test.
         rasterizer.clipEdges = x0 < 0 || x0 > rasterizer.width || x1 < 0 || x1 > rasterizer.width || x2 < 0 || x2 > rasterizer.width;
         int alpha = color0 >>> 24;
         // Mode 1 below full alpha blends with 255 minus color0's alpha.
         if(0 != blendMode && (blendMode != 1 || alpha != 255)) {
            if(1 == blendMode) {
               rasterizer.alpha = 255 - alpha;
               rasterizer.additive = false;
               rasterizer.drawTriangle(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, depth0, depth1, depth2, color0, color1, color2);
            } else {
               if(blendMode != 2) {
                  throw new IllegalArgumentException();
               }

               // Mode 2 draws additively at a fixed rasterizer alpha of 128.
               rasterizer.alpha = 128;
               rasterizer.additive = true;
               rasterizer.drawTriangle(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, depth0, depth1, depth2, color0, color1, color2);
            }
         } else {
            rasterizer.alpha = 0;
            rasterizer.additive = false;
            rasterizer.drawTriangle(hasPixels, hasDepth, false, y0, y1, y2, x0, x1, x2, depth0, depth1, depth2, color0, color1, color2);
         }

         // Set only after drawTriangle returns.
         rasterizer.ready = true;
      }
   }

   @Override
   public boolean hasFog() {
      return true;
   }

   @Override
   public String getVendorName() {
      return "";
   }

   @Override
   public String getVersionString() {
      return "";
   }

   @Override
   public void setDepthTest(boolean enabled) {
   }

   /**
    * Sets the calling thread's active flag, as setThreadFlag does.
    */
   @Override
   public void setAlphaBlend(boolean active) {
      Thread thread = Thread.currentThread();
      ThreadRenderState options = this.workerFor(thread);
      options.active = active;
   }

   @Override
   public void setFogEnabled(boolean enabled) {
   }

   /**
    * Copies the matrix into projectionMatrix, then rebuilds everything derived from it.
    */
   @Override
   public void setProjection(RenderContext3 matrix) {
      this.projectionMatrix.copyFrom(matrix);
      this.updateTransforms();
   }

   /**
    * Same copy as grabPixels: unclipped, and throws without a colour buffer.
    */
   @Override
   public int[] readPixels(int x, int y, int regionWidth, int regionHeight) {
      if(null == this.pixels) {
         throw new IllegalStateException("");
      } else {
         int[] region = new int[regionHeight * regionWidth];
         int target = 0;

         for(int row = 0; row < regionHeight; ++row) {
            int rowStart = x + (y + row) * (this.stride * -1817124929);

            for(int column = 0; column < regionWidth; ++column) {
               region[target++] = this.pixels[rowStart + column];
            }
         }

         return region;
      }
   }

   // Fills the depth buffer (or its clipped area) with the far-depth sentinel, eight entries at a time.
   void resetDepthBuffer() {
      if(null == this.depthBuffer) {
         return;
      }

      // The full-buffer path applies only when the clip covers the whole buffer.
      if(0 == this.clipLeft * 963171563 && this.stride * -1817124929 == this.clipRight * -1075125721 && 0 == this.clipTop * -1917871983 && this.height * 1788744271 == this.clipBottom * 1708805733) {
         int length = this.depthBuffer.length;
         int blockEnd = length - (length & 7);
         int index = 0;

         while(index < blockEnd) {
            // The same float as Integer.MAX_VALUE after conversion, the far value clearDepth
            // writes.
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
         }

         while(index < length) {
            this.depthBuffer[index++] = 2.1474836E09F;
         }
      } else {
         // Clipped path: row by row, eight entries at a time, then the remainder.
         int clipWidth = this.clipRight * -1075125721 - this.clipLeft * 963171563;
         int clipHeight = this.clipBottom * 1708805733 - this.clipTop * -1917871983;
         int rowSkip = this.stride * -1817124929 - clipWidth;
         int start = this.clipTop * -1917871983 * (this.stride * -1817124929) + this.clipLeft * 963171563;
         int blocks = clipWidth >> 3;
         int remainder = clipWidth & 7;
         // One before the first entry, because every write pre-increments.
         int index = start - 1;

         for(int row = -clipHeight; row < 0; ++row) {
            if(blocks > 0) {
               int count = blocks;

               do {
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
               } while(--count > 0);
            }

            if(remainder > 0) {
               int count = remainder;

               do {
                  this.depthBuffer[++index] = 2.1474836E09F;
               } while(--count > 0);
            }

            index += rowSkip;
         }
      }
   }

   /**
    * Low 16 bits of the definition's shortValue, read as unsigned: -1 gives 65535.
    */
   int getShortValue(int spriteId) {
      return zoneCache.getLocAt(spriteId, -1747687538).shortValue & 0xffff;
   }

   /**
    * Same as resetDepthBuffer.
    */
   void clearDepthBuffer() {
      if(null == this.depthBuffer) {
         return;
      }

      if(0 == this.clipLeft * 963171563 && this.stride * -1817124929 == this.clipRight * -1075125721 && 0 == this.clipTop * -1917871983 && this.height * 1788744271 == this.clipBottom * 1708805733) {
         int length = this.depthBuffer.length;
         int blockEnd = length - (length & 7);
         int index = 0;

         while(index < blockEnd) {
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
            this.depthBuffer[index++] = 2.1474836E09F;
         }

         while(index < length) {
            this.depthBuffer[index++] = 2.1474836E09F;
         }
      } else {
         int clipWidth = this.clipRight * -1075125721 - this.clipLeft * 963171563;
         int clipHeight = this.clipBottom * 1708805733 - this.clipTop * -1917871983;
         int rowSkip = this.stride * -1817124929 - clipWidth;
         int start = this.clipTop * -1917871983 * (this.stride * -1817124929) + this.clipLeft * 963171563;
         int blocks = clipWidth >> 3;
         int remainder = clipWidth & 7;
         int index = start - 1;

         for(int row = -clipHeight; row < 0; ++row) {
            if(blocks > 0) {
               int count = blocks;

               do {
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
                  this.depthBuffer[++index] = 2.1474836E09F;
               } while(--count > 0);
            }

            if(remainder > 0) {
               int count = remainder;

               do {
                  this.depthBuffer[++index] = 2.1474836E09F;
               } while(--count > 0);
            }

            index += rowSkip;
         }
      }
   }

   /**
    * Same as setAlphaBlend.
    */
   @Override
   public void setLightingEnabled(boolean active) {
      Thread thread = Thread.currentThread();
      ThreadRenderState options = this.workerFor(thread);
      options.active = active;
   }

   /**
    * Same as restoreViewport.
    */
   @Override
   public void updateViewport() {
      this.originX = 0;
      this.originY = 0;
      this.width = 1227173283 * this.stride;
      this.height2 = 1764294573 * this.height;
      this.updateLayout();
   }

   @Override
   public void applyViewport() {
      this.originX = 0;
      this.originY = 0;
      this.width = 1227173283 * this.stride;
      this.height2 = 1764294573 * this.height;
      this.updateLayout();
   }

   @Override
   public void combineVertices(GameReset first, float firstIntensity, GameReset second, float secondIntensity, GameReset third, float thirdIntensity) {
   }

   /**
    * Same as resetClip.
    */
   @Override
   public void clearClip() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1515343017 * this.stride;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   @Override
   public void resetClipRect() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1515343017 * this.stride;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   @Override
   public RenderContext3 getCamera() {
      Thread thread = Thread.currentThread();
      ThreadRenderState options = this.workerFor(thread);
      return options.camera;
   }

   @Override
   public void removeClip() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1515343017 * this.stride;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   public void resetScissor() {
      this.clipLeft = 0;
      this.clipTop = 0;
      this.clipRight = 1515343017 * this.stride;
      this.clipBottom = this.height * 156174499;
      this.updateLayout();
   }

   /**
    * Replaces the clip with the rectangle clamped to the buffer. A negative left or top becomes 0,
    * and a right or bottom past the buffer becomes its size.
    */
   @Override
   public void setClip(int left, int top, int right, int bottom) {
      if(left < 0) {
         left = 0;
      }

      if(top < 0) {
         top = 0;
      }

      // Clamped to the buffer's width and height, which are the exclusive limits.
      if(right > this.stride * -1817124929) {
         right = -1817124929 * this.stride;
      }

      if(bottom > this.height * 1788744271) {
         bottom = 1788744271 * this.height;
      }

      // All four edges are stored at once, so the new clip does not depend on the old one, unlike
      // intersectClip.
      this.clipLeft = 1970353091 * left;
      this.clipRight = right * 549875095;
      this.clipTop = top * -1766381455;
      this.clipBottom = bottom * -963857555;
      this.updateLayout();
   }

   /**
    * Same as setClip.
    */
   @Override
   public void setClipRect(int left, int top, int right, int bottom) {
      if(left < 0) {
         left = 0;
      }

      if(top < 0) {
         top = 0;
      }

      if(right > this.stride * -1817124929) {
         right = -1817124929 * this.stride;
      }

      if(bottom > this.height * 1788744271) {
         bottom = 1788744271 * this.height;
      }

      this.clipLeft = 1970353091 * left;
      this.clipRight = right * 549875095;
      this.clipTop = top * -1766381455;
      this.clipBottom = bottom * -963857555;
      this.updateLayout();
   }

   /**
    * Same as clipTo: every edge only moves inward.
    */
   @Override
   public void intersectClip(int left, int top, int right, int bottom) {
      if(this.clipLeft * 963171563 < left) {
         this.clipLeft = 1970353091 * left;
      }

      if(this.clipTop * -1917871983 < top) {
         this.clipTop = top * -1766381455;
      }

      if(this.clipRight * -1075125721 > right) {
         this.clipRight = right * 549875095;
      }

      if(this.clipBottom * 1708805733 > bottom) {
         this.clipBottom = bottom * -963857555;
      }

      this.updateLayout();
   }

   /**
    * Same fill as drawSpriteTinted, with the shape placed at (x, y).
    */
   @Override
   public void drawSpriteMasked(int color, ClientUtils shape, int x, int y) {
      if(this.pixels != null) {
         IndexedSprite sprite = (IndexedSprite)shape;
         int[] xOffsets = sprite.rowOffsets;
         int[] spanWidths = sprite.rowWidths;
         int endRow;
         // The end row counts from the shape's own top, before y moves to the clip.
         if(1708805733 * this.clipBottom < xOffsets.length + y) {
            endRow = 1708805733 * this.clipBottom - y;
         } else {
            endRow = xOffsets.length;
         }

         int startRow;
         // Rows above the clip are skipped by starting further into the shape.
         if(this.clipTop * -1917871983 > y) {
            startRow = -1917871983 * this.clipTop - y;
            y = this.clipTop * -1917871983;
         } else {
            startRow = 0;
         }

         if(endRow - startRow > 0) {
            int rowOffset = this.stride * -1817124929 * y;

            for(int row = startRow; row < endRow; ++row) {
               int spanX = xOffsets[row] + x;
               int spanWidth = spanWidths[row];
               if(963171563 * this.clipLeft > spanX) {
                  spanWidth -= this.clipLeft * 963171563 - spanX;
                  spanX = 963171563 * this.clipLeft;
               }

               if(this.clipRight * -1075125721 < spanWidth + spanX) {
                  spanWidth = this.clipRight * -1075125721 - spanX;
               }

               int target = spanX + rowOffset;

               for(int remaining = -spanWidth; remaining < 0; ++remaining) {
                  this.pixels[target++] = color;
               }

               rowOffset += this.stride * -1817124929;
            }

         }
      }
   }

   /**
    * Writes left, top, right and bottom; right and bottom are exclusive.
    */
   @Override
   public void getClip(int[] result) {
      result[0] = this.clipLeft * 963171563;
      result[1] = this.clipTop * -1917871983;
      result[2] = this.clipRight * -1075125721;
      result[3] = this.clipBottom * 1708805733;
   }

   /**
    * Writes the clip into result exactly as getClip does.
    */
   @Override
   public void setColourTable(int[] result) {
      result[0] = this.clipLeft * 963171563;
      result[1] = this.clipTop * -1917871983;
      result[2] = this.clipRight * -1075125721;
      result[3] = this.clipBottom * 1708805733;
   }

	/**
	 * Reports disposed.
	 */
	boolean isDirty() {
		return this.disposed;
	}

	/**
	 * Same circle fill as fillCircle(int, int, int, int, int), with the clip edges read once into
	 * locals.
	 */
	void fillCircle2(int startX, int startY, int radius, int colour, int alpha) {
		if (this.pixels == null) {
			return;
		}
		// Clip edges copied once; every span below clamps to them.
		final int startX$ = 963171563 * this.clipLeft;
		final int endX$ = this.clipRight * -1075125721;
		final int startY$ = -1917871983 * this.clipTop;
		final int endY$ = 1708805733 * this.clipBottom;
		if (radius < 0) {
			radius = -radius;
		}
		int top = startY - radius;
		if (top < startY$) {
			top = startY$;
		}
		int bottom = startY + radius + 1;
		if (bottom > endY$) {
			bottom = endY$;
		}
		int curY = top;
		int rSquared = radius * radius;
		int halfWidth = 0;
		int dy = startY - curY;
		int outerDist = dy * dy;
		int innerDist = outerDist - dy;
		// A centre below the clip stops the upper part at the clip bottom.
		if (startY > bottom) {
			startY = bottom;
		}
		final int opacity = colour >>> 24;
		if (0 == alpha || 1 == alpha && opacity == 255) {
			while (curY < startY) {
				// widen the span until it reaches the edge of the circle on this row
				for (; innerDist <= rSquared || outerDist <= rSquared; outerDist += halfWidth + halfWidth, innerDist += halfWidth++ + halfWidth) {
				}
				// Upper rows cover left through right - 1.
				int left = 1 + (startX - halfWidth);
				if (left < startX$) {
					left = startX$;
				}
				int right = halfWidth + startX;
				if (right > endX$) {
					right = endX$;
				}
				int index = left + curY * (this.stride * -1817124929);
				for (int px = left; px < right; px++) {
					this.pixels[index++] = colour;
				}
				curY++;
				outerDist -= dy-- + dy;
				innerDist -= dy + dy;
			}
			// Lower part: span starts at the radius with offsetY = curY - startY.
			int span = radius;
			int offsetY = curY - startY;
			int base = offsetY * offsetY + rSquared;
			int distBySpan = base - span;
			int distByRow = base - offsetY;
			while (curY < bottom) {
				// narrow the span until it lies inside the circle on this row
				for (; distByRow > rSquared && distBySpan > rSquared; distByRow -= span-- + span, distBySpan -= span + span) {
				}
				int left = startX - span;
				if (left < startX$) {
					left = startX$;
				}
				int right = span + startX;
				if (right > endX$ - 1) {
					right = endX$ - 1;
				}
				int index = left + curY * (this.stride * -1817124929);
				for (int px = left; px <= right; px++) {
					this.pixels[index++] = colour;
				}
				curY++;
				distByRow += offsetY + offsetY;
				distBySpan += offsetY++ + offsetY;
			}
		} else if (1 == alpha) {
			int premultiplied = ((colour & 0xff00ff) * opacity >> 8 & 0xff00ff) + (opacity * (colour & 0xff00) >> 8 & 0xff00) + (opacity << 24);
			int inverseAlpha = 256 - opacity;
			while (curY < startY) {
				for (; innerDist <= rSquared || outerDist <= rSquared; outerDist += halfWidth + halfWidth, innerDist += halfWidth++ + halfWidth) {
				}
				int left = startX - halfWidth + 1;
				if (left < startX$) {
					left = startX$;
				}
				int right = halfWidth + startX;
				if (right > endX$) {
					right = endX$;
				}
				int index = left + curY * (-1817124929 * this.stride);
				for (int px = left; px < right; px++) {
					int dst = this.pixels[index];
					this.pixels[index++] = premultiplied
							+ (((dst & 0xff00ff) * inverseAlpha >> 8 & 0xff00ff) + (inverseAlpha * (dst & 0xff00) >> 8 & 0xff00));
				}
				curY++;
				outerDist -= dy-- + dy;
				innerDist -= dy + dy;
			}
			int span = radius;
			int offsetY = -dy;
			int base = rSquared + offsetY * offsetY;
			int distBySpan = base - span;
			int distByRow = base - offsetY;
			while (curY < bottom) {
				for (; distByRow > rSquared && distBySpan > rSquared; distByRow -= span-- + span, distBySpan -= span + span) {
				}
				int left = startX - span;
				if (left < startX$) {
					left = startX$;
				}
				int right = span + startX;
				if (right > endX$ - 1) {
					right = endX$ - 1;
				}
				int index = curY * (this.stride * -1817124929) + left;
				for (int px = left; px <= right; px++) {
					int dst = this.pixels[index];
					this.pixels[index++] = (inverseAlpha * (dst & 0xff00ff) >> 8 & 0xff00ff) + (inverseAlpha * (dst & 0xff00) >> 8 & 0xff00)
							+ premultiplied;
				}
				curY++;
				distByRow += offsetY + offsetY;
				distBySpan += offsetY++ + offsetY;
			}
		} else {
			if (2 != alpha) {
				throw new IllegalArgumentException();
			}
			while (curY < startY) {
				for (; innerDist <= rSquared || outerDist <= rSquared; outerDist += halfWidth + halfWidth, innerDist += halfWidth++ + halfWidth) {
				}
				int left = 1 + (startX - halfWidth);
				if (left < startX$) {
					left = startX$;
				}
				int right = halfWidth + startX;
				if (right > endX$) {
					right = endX$;
				}
				int index = left + -1817124929 * this.stride * curY;
				for (int px = left; px < right; px++) {
					int dst = this.pixels[index];
					int sum = dst + colour;
					int redBlue = (dst & 0xff00ff) + (colour & 0xff00ff);
					int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
					this.pixels[index++] = sum - overflow | overflow - (overflow >>> 8);
				}
				curY++;
				outerDist -= dy-- + dy;
				innerDist -= dy + dy;
			}
			int span = radius;
			int offsetY = -dy;
			int base = offsetY * offsetY + rSquared;
			int distBySpan = base - span;
			int distByRow = base - offsetY;
			while (curY < bottom) {
				for (; distByRow > rSquared && distBySpan > rSquared; distByRow -= span-- + span, distBySpan -= span + span) {
				}
				int left = startX - span;
				if (left < startX$) {
					left = startX$;
				}
				int right = span + startX;
				if (right > endX$ - 1) {
					right = endX$ - 1;
				}
				int index = -1817124929 * this.stride * curY + left;
				for (int px = left; px <= right; px++) {
					int dst = this.pixels[index];
					int sum = dst + colour;
					int redBlue = (colour & 0xff00ff) + (dst & 0xff00ff);
					int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
					this.pixels[index++] = sum - overflow | overflow - (overflow >>> 8);
				}
				curY++;
				distByRow += offsetY + offsetY;
				distBySpan += offsetY++ + offsetY;
			}
		}
	}

	/**
	 * Dashed horizontal run like fillRect: tileSize pixels drawn, then spaceSize skipped, starting
	 * offset into the pattern. Columns are tested per pixel, and tileSize + spaceSize must not be
	 * zero.
	 */
	void fillRowTiled(int x, int y, int width, int colour, int mode, int tileSize, int spaceSize, int offset) {
		if (null == this.pixels) {
			return;
		}
		if (y < this.clipTop * -1917871983 || y >= this.clipBottom * 1708805733) {
			return;
		}
		final int argb = colour;
		final int index0 = x + y * (this.stride * -1817124929);
		final int alpha = argb >>> 24;
		final int seq = tileSize + spaceSize;
		// Wrapped into one period before the first pixel.
		offset %= seq;
		if (0 == mode || 1 == mode && alpha == 255) {
			for (int n = 0; n < width; n++) {
				if (n + x >= clipLeft * 963171563 && n + x < this.clipRight * -1075125721) {
					if (offset < tileSize) {
						this.pixels[n + index0] = argb;
					}
				}
				offset++;
				offset %= seq;
			}
		} else if (1 == mode) {
			int argb_modified = ((argb & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((argb & 0xff00) * alpha >> 8 & 0xff00) + (alpha << 24);
			int inverseAlpha = 256 - alpha;
			for (int k = 0; k < width; k++) {
				if (k + x >= clipLeft * 963171563 && k + x < this.clipRight * -1075125721) {
					if (offset < tileSize) {
						int dst = this.pixels[index0 + k];
						this.pixels[k + index0] = argb_modified
								+ ((inverseAlpha * (dst & 0xff00ff) >> 8 & 0xff00ff) + ((dst & 0xff00) * inverseAlpha >> 8 & 0xff00));
					}
				}
				offset++;
				offset %= seq;
			}
		} else {
			if (2 != mode) {
				throw new IllegalArgumentException();
			}
			for (int k = 0; k < width; k++) {
				if (k + x >= clipLeft * 963171563 && k + x < this.clipRight * -1075125721) {
					if (offset < tileSize) {
						int dst = this.pixels[k + index0];
						int sum = dst + colour;
						int redBlue = (dst & 0xff00ff) + (colour & 0xff00ff);
						int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
						this.pixels[index0 + k] = sum - overflow | overflow - (overflow >>> 8);
					}
				}
				offset++;
				offset %= seq;
			}
		}
	}

	/**
	 * Same as fillRowTiled.
	 */
	void fillRowTiledAlt(int x, int y, int width, int colour, int mode, int tileSize, int spaceSize, int offset) {
		if (null == this.pixels) {
			return;
		}
		if (y < this.clipTop * -1917871983 || y >= this.clipBottom * 1708805733) {
			return;
		}
		final int argb = colour;
		final int index0 = x + y * (this.stride * -1817124929);
		final int alpha = argb >>> 24;
		final int seq = tileSize + spaceSize;
		offset %= seq;
		if (0 == mode || 1 == mode && alpha == 255) {
			for (int n = 0; n < width; n++) {
				if (n + x >= clipLeft * 963171563 && n + x < this.clipRight * -1075125721) {
					if (offset < tileSize) {
						this.pixels[n + index0] = argb;
					}
				}
				offset++;
				offset %= seq;
			}
		} else if (1 == mode) {
			int argb_modified = ((argb & 0xff00ff) * alpha >> 8 & 0xff00ff) + ((argb & 0xff00) * alpha >> 8 & 0xff00) + (alpha << 24);
			int inverseAlpha = 256 - alpha;
			for (int k = 0; k < width; k++) {
				if (k + x >= this.clipLeft * 963171563 && k + x < this.clipRight * -1075125721) {
					if (offset < tileSize) {
						int dst = this.pixels[index0 + k];
						this.pixels[k + index0] = argb_modified
								+ ((inverseAlpha * (dst & 0xff00ff) >> 8 & 0xff00ff) + ((dst & 0xff00) * inverseAlpha >> 8 & 0xff00));
					}
				}
				offset++;
				offset %= seq;
			}
		} else {
			if (2 != mode) {
				throw new IllegalArgumentException();
			}
			for (int k = 0; k < width; k++) {
				if (k + x >= this.clipLeft * 963171563 && k + x < this.clipRight * -1075125721) {
					if (offset < tileSize) {
						int dst = this.pixels[k + index0];
						int sum = dst + colour;
						int redBlue = (dst & 0xff00ff) + (colour & 0xff00ff);
						int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
						this.pixels[index0 + k] = sum - overflow | overflow - (overflow >>> 8);
					}
				}
				offset++;
				offset %= seq;
			}
		}
	}

	/**
	 * Same as renderTriangle with a single colour. style and unused are passed to the rasterizer
	 * as its last two arguments.
	 */
	@Override
	public void renderTriangleShaded(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int colour, int style, int unused, int mode) {
		final boolean rendersImage = null != this.pixels;
		final boolean rendersDepth = this.depthBuffer != null;
		if (!rendersImage && !rendersDepth) {
			return;
		}
		final ThreadRenderState stage = this.workerFor(Thread.currentThread());
		final Rasterizer2 w = stage.rasterizer;
		w.ready = false;
		int x0_actual = x0 - 963171563 * this.clipLeft;
		int x1_actual = x1 - this.clipLeft * 963171563;
		int x2_actual = x2 - 963171563 * this.clipLeft;
		int y0_actual = y0 - this.clipTop * -1917871983;
		int y1_actual = y1 - -1917871983 * this.clipTop;
		int y2_actual = y2 - this.clipTop * -1917871983;
		// Edge clipping from the x values only, as in renderTriangle.
		w.clipEdges = x0_actual < 0 || x0_actual > w.width || x1_actual < 0 || x1_actual > w.width || x2_actual < 0 || x2_actual > w.width;
		final int argb = colour;
		final int alpha = argb >>> 24;
		// Mode selection as in renderTriangle: opaque, blended by 255 minus alpha, or additive at
		// 128.
		if (0 == mode || 1 == mode && alpha == 255) {
			w.alpha = 0;
			w.additive = false;
			w.drawTriangle(rendersImage, rendersDepth, false, y0_actual, y1_actual, y2_actual, x0_actual, x1_actual, x2_actual, z0, z1, z2, colour, style, unused);
		} else if (1 == mode) {
			w.alpha = 255 - alpha;
			w.additive = false;
			w.drawTriangle(rendersImage, rendersDepth, false, y0_actual, y1_actual, y2_actual, x0_actual, x1_actual, x2_actual, z0, z1, z2, colour, style, unused);
		} else {
			if (2 != mode) {
				throw new IllegalArgumentException();
			}
			w.alpha = 128;
			w.additive = true;
			w.drawTriangle(rendersImage, rendersDepth, false, y0_actual, y1_actual, y2_actual, x0_actual, x1_actual, x2_actual, z0, z1, z2, colour, style, unused);
		}
		w.ready = true;
	}

	/**
	 * Same as fillRectangle. Here the emptiness and far-edge tests are joined into one guard, so
	 * an unknown mode throws only when a visible area exists.
	 */
	@Override
	public void fillRectangleAlpha(int x, int y, int w, int h, int argb, int mode) {
		if (null == this.pixels) {
			return;
		}
		if (x < this.clipLeft * 963171563) {
			w -= this.clipLeft * 963171563 - x;
			x = this.clipLeft * 963171563;
		}
		if (y < this.clipTop * -1917871983) {
			h -= this.clipTop * -1917871983 - y;
			y = this.clipTop * -1917871983;
		}
		if (x + w > this.clipRight * -1075125721) {
			w = this.clipRight * -1075125721 - x;
		}
		if (y + h > this.clipBottom * 1708805733) {
			h = this.clipBottom * 1708805733 - y;
		}
		// Draws only when something visible remains after clamping.
		if (w > 0 && h > 0 && x <= -1075125721 * this.clipRight && y <= this.clipBottom * 1708805733) {
			int rowSkip = -1817124929 * this.stride - w;
			int index = x + -1817124929 * this.stride * y;
			int alpha = argb >>> 24;
			int count;
			// Opaque store for mode 0 and full-alpha mode 1.
			if (mode == 0 || (1 == mode) && alpha == 255) {
				// plain fill, unrolled eight pixels at a time
				int blocks = w >> 3;
				int remainder = w & 7;
				index -= 1;
				for (int row = -h; row < 0; row++) {
					if (blocks > 0) {
						count = blocks;
						do {
							this.pixels[++index] = argb;
							this.pixels[++index] = argb;
							this.pixels[++index] = argb;
							this.pixels[++index] = argb;
							this.pixels[++index] = argb;
							this.pixels[++index] = argb;
							this.pixels[++index] = argb;
							this.pixels[++index] = argb;
						} while (--count > 0);
					}
					if (remainder > 0) {
						count = remainder;
						do {
							this.pixels[++index] = argb;
						} while (--count > 0);
					}
					index += rowSkip;
				}
			} else if (1 == mode) {
				// As in fillRectangle, the alpha byte is scaled together with green, so the stored
				// alpha blends both alphas.
				int premultiplied = (((argb & ~0xff00ff) >>> 8) * alpha & ~0xff00ff) + (alpha * (argb & 0xff00ff) >> 8 & 0xff00ff);
				int inverseAlpha = 256 - alpha;
				for (int row = 0; row < h; row++) {
					for (int col = -w; col < 0; col++) {
						int dst = this.pixels[index];
						this.pixels[index++] = premultiplied + (((dst & 0xff00ff) * inverseAlpha >> 8 & 0xff00ff)
								+ (((dst & ~0xff00ff) >>> 8) * inverseAlpha & ~0xff00ff));
					}
					index += rowSkip;
				}
			} else if (2 == mode) {
				for (int row = 0; row < h; row++) {
					for (int col = -w; col < 0; col++) {
						int dst = this.pixels[index];
						int sum = dst + argb;
						int redBlue = (argb & 0xff00ff) + (dst & 0xff00ff);
						int overflow = (sum - redBlue & 0x10000) + (redBlue & 0x1000100);
						this.pixels[index++] = sum - overflow | overflow - (overflow >>> 8);
					}
					index += rowSkip;
				}
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Same as setFogStart.
	 */
	@Override
	public void clear(int flags, int colour) {
		if (0 != (flags & 1)) {
			this.fillRectangle(0, 0, stride * -1817124929, height * 1788744271, colour, 0);
		}
		if (0 != (flags & 2)) {
			this.clearDepth();
		}
	}

	/**
	 * Same as setFogStart.
	 */
	@Override
	public void clearTarget(int flags, int colour) {
		if (0 != (flags & 1)) {
			this.fillRectangle(0, 0, stride * -1817124929, height * 1788744271, colour, 0);
		}
		if (0 != (flags & 2)) {
			this.clearDepth();
		}
	}

	/**
	 * Same as setFogStart.
	 */
	@Override
	public void clearBuffers(int flags, int colour) {
		if (0 != (flags & 1)) {
			this.fillRectangle(0, 0, stride * -1817124929, height * 1788744271, colour, 0);
		}
		if (0 != (flags & 2)) {
			this.clearDepth();
		}
	}

	/**
	 * Outline from four runs: the top and bottom rows at full width, then the two sides without
	 * their corner pixels (height - 2 rows from y + 1), so corners are blended only once. A height
	 * of 1 draws the row twice, and sides of length -1 draw nothing.
	 */
	@Override
	public void drawRectangle(int x, int y, int width, int height, int argb, int mode) {
		this.drawHorizontalLine(x, y, width, argb, mode);
		// Bottom row at y + height - 1, the last row inside the box.
		this.drawHorizontalLine(x, y + height - 1, width, argb, mode);
		// Left side starts one row down and stops one row early.
		this.drawVerticalLine(x, y + 1, height - 2, argb, mode);
		this.drawVerticalLine(width + x - 1, 1 + y, height - 2, argb, mode);
	}

	/**
	 * Same as drawRectangle.
	 */
	@Override
	public void drawRectangleAlpha(int x, int y, int width, int height, int argb, int mode) {
		this.drawHorizontalLine(x, y, width, argb, mode);
		this.drawHorizontalLine(x, y + height - 1, width, argb, mode);
		this.drawVerticalLine(x, y + 1, height - 2, argb, mode);
		this.drawVerticalLine(width + x - 1, 1 + y, height - 2, argb, mode);
	}

	/**
	 * Outcode of the segment from (viewLeft, viewTop, viewRight) to (viewBottom, y, x) in clip
	 * space. A bit is set only when both ends lie beyond the same plane, so any nonzero result
	 * means the whole segment is outside. z gives 16 (below -w) or 32 (above w), x gives 1 or 2,
	 * and y gives 4 or 8.
	 */
	@Override
	public int computeDepth(int viewLeft, int viewTop, int viewRight, int viewBottom, int y, int x) {
		int result = 0;
		final float bottom_left_x = modelMatrix.elements[2] * viewLeft + modelMatrix.elements[14] + viewTop * modelMatrix.elements[6] + viewRight * modelMatrix.elements[10];
		final float bottom_right_x = modelMatrix.elements[6] * y + (modelMatrix.elements[14] + modelMatrix.elements[2] * viewBottom) + x * modelMatrix.elements[10];
		float w0 = modelMatrix.elements[7] * viewTop + (modelMatrix.elements[15] + modelMatrix.elements[3] * viewLeft) + modelMatrix.elements[11] * viewRight;
		float w1 = x * modelMatrix.elements[11] + (y * modelMatrix.elements[7] + (modelMatrix.elements[15] + viewBottom * modelMatrix.elements[3]));
		// Near and far are tested as one pair; the far test runs only when the near one fails.
		if (bottom_left_x < -w0 && bottom_right_x < -w1) {
			result |= 16;
		} else if (bottom_left_x > w0 && bottom_right_x > w1) {
			result |= 32;
		}
		float clipX0 = modelMatrix.elements[4] * viewTop + (modelMatrix.elements[12] + viewLeft * modelMatrix.elements[0]) + viewRight * modelMatrix.elements[8];
		float clipX1 = modelMatrix.elements[8] * x + (modelMatrix.elements[0] * viewBottom + modelMatrix.elements[12] + y * modelMatrix.elements[4]);
		// x beyond -w at both ends gives 1; beyond +w at both gives 2.
		if (clipX0 < -w0 && clipX1 < -w1) {
			result |= 0x1;
		}
		if (clipX0 > w0 && clipX1 > w1) {
			result |= 0x2;
		}
		float clipY0 = viewTop * modelMatrix.elements[5] + (modelMatrix.elements[13] + modelMatrix.elements[1] * viewLeft) + modelMatrix.elements[9] * viewRight;
		float clipY1 = modelMatrix.elements[9] * x + (modelMatrix.elements[1] * viewBottom + modelMatrix.elements[13] + y * modelMatrix.elements[5]);
		if (clipY0 < -w0 && clipY1 < -w1) {
			result |= 0x4;
		}
		if (clipY0 > w0 && clipY1 > w1) {
			result |= 0x8;
		}
		return result;
	}

	/**
	 * Sets the placement on the calling thread's worker only, without saving the old tint or
	 * marking originDirty.
	 */
	@Override
	public void updatePlacement(int i, Placement2 placement) {
		ThreadRenderState stage = workerFor(Thread.currentThread());
		stage.level = 1290460583 * i;
		stage.tintColour = 524572077 * placement.originX;
		stage.originY = 1558340749 * placement.originY;
	}

	public AnimDecoder getSprite(int id) {
		return null;
	}

	// Dashed horizontal span: "on" pixels drawn, then "off" pixels skipped, starting at "phase".
	// Mode 0 writes the colour, mode 1 alpha-blends it, mode 2 adds it per channel.
	void blendSpanWrapped(int x, int y, int length, int argb, int mode, int on, int off, int phase) {
		// A row outside the clip draws nothing, and an unknown mode is then not reported.
		if (null == pixels) {
			return;
		} else if (y < clipTop * -1917871983 || y >= 1708805733 * clipBottom) {
			return;
		}
		int index = x + y * (stride * -1817124929);
		int alpha = argb >>> 24;
		int totalPeriod = on + off;
		// Wrapped into one period; on + off must not be zero.
		phase %= totalPeriod;
		if (0 == mode || (1 == mode && alpha == 0xFF)) {
			for (int i = 0; i < length; ++i) {
				if (x + i >= 963171563 * clipLeft && x + i < clipRight * -1075125721 && phase < on) {
					pixels[index + i] = argb;
				}
				++phase;
				phase %= totalPeriod;
			}
		} else if (1 == mode) {
			int cr = ((argb & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((argb & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;
			for (int i = 0; i < length; ++i) {
				int rgb;
				if (x + i >= 963171563 * clipLeft && x + i < clipRight * -1075125721 && phase < on) {
					rgb = pixels[index + i];
					rgb = (((rgb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF) + (((rgb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00);
					pixels[index + i] = cr + cg + ca + rgb;
				}
				++phase;
				phase %= totalPeriod;
			}
		} else if (2 == mode) {
			for (int i = 0; i < length; ++i) {
				if (x + i >= 963171563 * clipLeft && x + i < clipRight * -1075125721 && phase < on) {
					int rgb = pixels[index + i];
					int sum = rgb + argb;
					int rb = (rgb & 0x00FF00FF) + (argb & 0x00FF00FF);
					// carry bits of the channels that overflowed, used to saturate them at 0xFF
					int rbAlt = (sum - rb & 0x00010000) + (rb & 0x01000100);
					pixels[index + i] = (sum - rbAlt | rbAlt - (rbAlt >>> 8));
				}
				++phase;
				phase %= totalPeriod;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same as drawHorizontalLine, with the modes tested in turn and any other mode refused at the
	 * end.
	 */
	@Override
	void fillHorizontal(int x, int y, int width, int color, int mode) {
		if (null == pixels) {
			return;
		} else if (y < -1917871983 * clipTop || y >= 1708805733 * clipBottom) {
			return;
		} else if (x < 963171563 * clipLeft) {
			width -= 963171563 * clipLeft - x;
			x = 963171563 * clipLeft;
		}

		if (x + width > -1075125721 * clipRight) {
			width = -1075125721 * clipRight - x;
		}

		int i = y * (-1817124929 * stride) + x;
		int alpha = color >>> 24;
		if (0 == mode || (mode == 1 && 255 == alpha)) {
			for (int j = 0; j < width; ++j) {
				pixels[i + j] = color;
			}
		} else if (mode == 1) {
			int cr = ((color & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((color & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;

			for (int j = 0; j < width; ++j) {
				int argb = pixels[i + j];
				argb = (((argb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00) + (((argb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF);
				pixels[i + j] = cr + cg + ca + argb;
			}
		} else if (mode == 2) {
			for (int j = 0; j < width; ++j) {
				int argb = pixels[i + j];
				int sum = argb + color;
				int rb = (argb & 0x00FF00FF) + (color & 0x00FF00FF);
				// carry bits of the channels that overflowed, used to saturate them at 0xFF
				int rbAlt = (sum - rb & 0x00010000) + (rb & 0x01000100);
				pixels[i + j] = (sum - rbAlt | rbAlt - (rbAlt >>> 8));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same as drawVerticalLine.
	 */
	@Override
	void fillVertical(int x, int y, int height, int color, int mode) {
		if (null == pixels) {
			return;
		} else if (x < 963171563 * clipLeft || x >= -1075125721 * clipRight) {
			return;
		} else if (y < -1917871983 * clipTop) {
			height -= -1917871983 * clipTop - y;
			y = -1917871983 * clipTop;
		}
		if (y + height > 1708805733 * clipBottom) {
			height = 1708805733 * clipBottom - y;
		}

		int i = x + y * (stride * -1817124929);
		int alpha = color >>> 24;
		if (0 == mode || (mode == 1 && 255 == alpha)) {
			for (int j = 0; j < height; ++j) {
				pixels[i + j * (-1817124929 * stride)] = color;
			}
		} else if (mode == 1) {
			int cr = ((color & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((color & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;
			for (int j = 0; j < height; ++j) {
				int index = i + j * (-1817124929 * stride);
				int argb = pixels[index];
				argb = (((argb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF) + (((argb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00);
				pixels[index] = cr + cg + ca + argb;
			}
		} else if (2 == mode) {
			for (int j = 0; j < height; ++j) {
				int index = i + j * (-1817124929 * stride);
				int argb = pixels[index];
				int sum = argb + color;
				int rb = (argb & 0x00FF00FF) + (color & 0x00FF00FF);
				// carry bits of the channels that overflowed, used to saturate them at 0xFF
				int ra = (rb & 0x01000100) + (sum - rb & 0x00010000);
				pixels[index] = (sum - ra | ra - (ra >>> 8));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	@Override
	public boolean hasShadows() {
		return false;
	}

	/**
	 * Same as drawVerticalLine.
	 */
	@Override
	void fillVerticalAlpha(int x, int y, int height, int color, int mode) {
		if (null == pixels) {
			return;
		} else if (x < 963171563 * clipLeft || x >= clipRight * -1075125721) {
			return;
		} else if (y < -1917871983 * clipTop) {
			height -= -1917871983 * clipTop - y;
			y = -1917871983 * clipTop;
		}

		if ((height + y) > 1708805733 * clipBottom) {
			height = 1708805733 * clipBottom - y;
		}
		int index = x + y * (stride * -1817124929);
		int alpha = color >>> 24;
		if (0 == mode || (mode == 1 && 255 == alpha)) {
			for (int i = 0; i < height; ++i) {
				pixels[index + i * (-1817124929 * stride)] = color;
			}
		} else if (mode == 1) {
			int cr = ((color & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((color & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;

			for (int i = 0; i < height; ++i) {
				int i1 = index + i * (-1817124929 * stride);
				int rgb = pixels[i1];
				rgb = (((rgb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF) + (((rgb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00);
				pixels[i1] = cr + cg + ca + rgb;
			}
		} else if (2 == mode) {
			for (int i = 0; i < height; ++i) {
				int i1 = index + i * (-1817124929 * stride);
				int rgb = pixels[i1];
				int sum = rgb + color;
				int rb = (rgb & 0x00FF00FF) + (color & 0x00FF00FF);
				// carry bits of the channels that overflowed, used to saturate them at 0xFF
				int ga = (rb & 0x01000100) + (sum - rb & 0x00010000);
				pixels[i1] = (sum - ga | ga - (ga >>> 8));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Same as drawVerticalLine.
	 */
	@Override
	void drawVerticalAlpha(int x, int y, int height, int color, int mode) {
		if (null == pixels) {
			return;
		} else if (x < 963171563 * clipLeft || x >= clipRight * -1075125721) {
			return;
		} else if (y < -1917871983 * clipTop) {
			height -= -1917871983 * clipTop - y;
			y = -1917871983 * clipTop;
		}

		if ((height + y) > 1708805733 * clipBottom) {
			height = 1708805733 * clipBottom - y;
		}
		int index = x + y * (stride * -1817124929);
		int alpha = color >>> 24;
		if (0 == mode || (mode == 1 && 255 == alpha)) {
			for (int i = 0; i < height; ++i) {
				pixels[index + i * (-1817124929 * stride)] = color;
			}
		} else if (mode == 1) {
			int cr = ((color & 0x00FF00FF) * alpha >> 8) & 0x00FF00FF;
			int cg = ((color & 0x0000FF00) * alpha >> 8) & 0x0000FF00;
			int ca = alpha << 24;
			int inverseAlpha = 256 - alpha;

			for (int i = 0; i < height; ++i) {
				int i1 = index + i * (-1817124929 * stride);
				int rgb = pixels[i1];
				rgb = (((rgb & 0x00FF00FF) * inverseAlpha >> 8) & 0x00FF00FF) + (((rgb & 0x0000FF00) * inverseAlpha >> 8) & 0x0000FF00);
				pixels[i1] = cr + cg + ca + rgb;
			}
		} else if (2 == mode) {
			for (int i = 0; i < height; ++i) {
				int i1 = index + i * (-1817124929 * stride);
				int rgb = pixels[i1];
				int sum = rgb + color;
				int rb = (rgb & 0x00FF00FF) + (color & 0x00FF00FF);
				// carry bits of the channels that overflowed, used to saturate them at 0xFF
				int ga = (rb & 0x01000100) + (sum - rb & 0x00010000);
				pixels[i1] = (sum - ga | ga - (ga >>> 8));
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	// Dashed vertical span: "on" pixels drawn, then "off" pixels skipped, starting at "phase"
	void blendColumnWrapped(int x, int startY, int length, int color, int mode, int on, int off, int phase) {
		if (pixels == null) {
			return;
		}

		// A column outside the clip draws nothing; rows are tested per pixel, so the phase keeps
		// step with y.
		if ((x >= 963171563 * clipLeft) && (x < -1075125721 * clipRight)) {
			int index = x + (startY * (stride * -1817124929));
			int alpha = color >>> 24;
			int total = on + off;
			phase %= total;
			if ((mode == 0) || ((1 == mode) && (alpha == 0xFF))) {
				for (int i = 0; i < length; i++) {
					if (((i + startY) >= (clipTop * -1917871983)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						pixels[index + (i * (-1817124929 * stride))] = color;
					}

					phase++;
					phase %= total;
				}
			} else if (1 == mode) {
				int colRBF = (alpha * (color & 0xff00ff) >> 8) & 0xff00ff;
				int colonGBF = (alpha * (color & 0xff00) >> 8) & 0xff00;
				int colBF = (alpha << 24);
				int blendinglpha = 256 - alpha;
				for (int i = 0; i < length; i++) {
					int rgb = 0;
					if (((i + startY) >= (clipTop * -1917871983)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						int index2 = index + (i * (-1817124929 * stride));
						rgb = pixels[index2];
						rgb = ((blendinglpha * (rgb & 0xff00) >> 8) & 0xff00) + ((blendinglpha * (rgb & 0xff00ff) >> 8) & 0xff00ff);
						pixels[index2] = colBF + colonGBF + colRBF + rgb;
					}

					phase++;
					phase %= total;
				}
			} else if (2 == mode) {
				for (int i = 0; i < length; i++) {
					if (((i + startY) >= (-1917871983 * clipTop)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						int index2 = index + (i * (stride * -1817124929));
						int rgb = pixels[index2];
						int sum = rgb + color;
						int ra = (rgb & 0xff00ff);
						ra += (color & 0xff00ff);
						// carry bits of the channels that overflowed, used to saturate them at 0xFF
						int ra2 = (sum - ra & 0x10000) + (ra & 0x1000100);
						pixels[index2] = (sum - ra2 | (ra2 - (ra2 >>> 8)));
					}

					phase++;
					phase %= total;
				}
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Same as blendColumnWrapped.
	 */
	void blendColumnWrappedAlt(int x, int startY, int length, int color, int mode, int on, int off, int phase) {
		if (pixels == null) {
			return;
		}

		if ((x >= 963171563 * clipLeft) && (x < -1075125721 * clipRight)) {
			int index = x + (startY * (stride * -1817124929));
			int alpha = color >>> 24;
			int total = on + off;
			phase %= total;
			if ((mode == 0) || ((1 == mode) && (alpha == 0xFF))) {
				for (int i = 0; i < length; i++) {
					if (((i + startY) >= (clipTop * -1917871983)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						pixels[index + (i * (-1817124929 * stride))] = color;
					}

					phase++;
					phase %= total;
				}
			} else if (1 == mode) {
				int colRBF = (alpha * (color & 0xff00ff) >> 8) & 0xff00ff;
				int colonGBF = (alpha * (color & 0xff00) >> 8) & 0xff00;
				int colBF = (alpha << 24);
				int blendinglpha = 256 - alpha;
				for (int i = 0; i < length; i++) {
					int rgb = 0;
					if (((i + startY) >= (clipTop * -1917871983)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						int index2 = index + (i * (-1817124929 * stride));
						rgb = pixels[index2];
						rgb = ((blendinglpha * (rgb & 0xff00) >> 8) & 0xff00) + ((blendinglpha * (rgb & 0xff00ff) >> 8) & 0xff00ff);
						pixels[index2] = colBF + colonGBF + colRBF + rgb;
					}

					phase++;
					phase %= total;
				}
			} else if (2 == mode) {
				for (int i = 0; i < length; i++) {
					if (((i + startY) >= (-1917871983 * clipTop)) && ((i + startY) < (clipBottom * 1708805733)) && (phase < on)) {
						int index2 = index + (i * (stride * -1817124929));
						int rgb = pixels[index2];
						int sum = rgb + color;
						int ra = (rgb & 0xff00ff);
						ra += (color & 0xff00ff);
						// carry bits of the channels that overflowed, used to saturate them at 0xFF
						int ra2 = (sum - ra & 0x10000) + (ra & 0x1000100);
						pixels[index2] = (sum - ra2 | (ra2 - (ra2 >>> 8)));
					}

					phase++;
					phase %= total;
				}
			} else {
				throw new IllegalArgumentException();
			}
		}
	}

	/**
	 * Same as blendSpanWrapped: a dashed horizontal span with the row checked once and the columns
	 * per pixel.
	 */
	void blendSpanWrappedClipX(int x, int startY, int length, int color, int mode, int on, int off, int phase) {
		if (null == pixels) {
			return;
		}

		if ((startY < clipTop * -1917871983) || (startY >= 1708805733 * clipBottom)) {
			return;
		}

		int index = x + (startY * (stride * -1817124929));
		int alpha = color >>> 24;
		int total = on + off;
		phase %= total;
		if ((0 == mode) || ((1 == mode) && (alpha == 0xFF))) {
			for (int i = 0; i < length; i++) {
				if ((x + i >= 963171563 * clipLeft) && ((x + i) < (clipRight * -1075125721)) && (phase < on)) {
					pixels[index + i] = color;
				}

				phase++;
				phase %= total;
			}
		} else if (1 == mode) {
			int colRBF = (alpha * (color & 0xff00ff) >> 8) & 0xff00ff;
			int colonGBF = (alpha * (color & 0xff00) >> 8) & 0xff00;
			int colBF = (alpha << 24);
			int blendinglpha = 256 - alpha;
			for (int i = 0; i < length; i++) {
				int rgb = 0;
				if ((x + i >= 963171563 * clipLeft) && ((x + i) < (clipRight * -1075125721)) && (phase < on)) {
					rgb = pixels[index + i];
					rgb = ((blendinglpha * (rgb & 0xff00ff) >> 8) & 0xff00ff) + ((blendinglpha * (rgb & 0xff00) >> 8) & 0xff00);
					pixels[index + i] = colBF + colonGBF + colRBF + rgb;
				}

				phase++;
				phase %= total;
			}
		} else if (2 == mode) {
			for (int i = 0; i < length; i++) {
				if ((x + i >= 963171563 * clipLeft) && ((x + i) < (clipRight * -1075125721)) && (phase < on)) {
					int rgb = pixels[index + i];
					int sum = rgb + color;
					int ra = (rgb & 0xff00ff);
					ra += (color & 0xff00ff);
					// carry bits of the channels that overflowed, used to saturate them at 0xFF
					int ra2 = (sum - ra & 0x10000) + (ra & 0x1000100);
					pixels[index + i] = (sum - ra2 | (ra2 - (ra2 >>> 8)));
				}

				phase++;
				phase %= total;
			}
		} else {
			throw new IllegalArgumentException();
		}
	}

	public ThreadRenderState getRenderContext()
	{
		// The render context of the calling thread is its worker.
		return workerFor(Thread.currentThread());
	}

	/** Low 16 bits of the packed data of the definition with the given id. */
	int getStoredWidth(int wallTypeID)
	{
        // The definition looked up by wallTypeID; only its shortValue is read.
        MenuState type = zoneCache.getLocAt(wallTypeID, -1747687538);
		return 0xFFFF & type.shortValue;
	}

	/**
	 * Draws a straight line between two points, stepping along the longer axis
	 * in 16.16 fixed point.
	 */
	public void drawLineBlended(int x1, int y1, int x2, int y2, int colour, int mode)
	{
		// Without a colour buffer nothing is drawn.
		if (pixels == null)
			return;
		int dx = x2 - x1;
		int dy = y2 - y1;

		if (0 == dy) {
			if (dx >= 0) 	drawHorizontalLine(x1, y1, dx + 1, colour, mode);
			else 		drawHorizontalLine(x1 + dx, y1, -dx + 1, colour, mode);
			return;
		} else if (dx == 0) {
			if (dy >= 0) 	drawVerticalLine(x1, y1, dy + 1, colour, mode);
			else 		drawVerticalLine(x1, y1 + dy, -dy + 1, colour, mode);
			return;
		}
		
		// After the swap the major delta is positive.
		if (dx + dy < 0)
		{
			x1 += dx;
			dx = -dx;
			y1 += dy;
			dy = -dy;
		}
		
		if (dx > dy) //Iterate over x
		{
			int errorTerm = (y1 << 16) + 0x8000;
			//0x10000 * dy/dx
			int dErrorTerm = (int) Math.floor((double) (dy << 16) / dx + .5d);
			int minX, maxX;
			minX = x1;
			maxX = x1 + dx;
			
			// Columns left of the clip are skipped, and the error term moves by one step for each.
			if (minX < clipLeft * 963171563)
			{
				int delta = clipLeft * 963171563 - minX;
				minX = clipLeft * 963171563;
				errorTerm += delta * dErrorTerm;
			}
			
			// The end is clamped to the last visible column.
			if (maxX >= -1075125721 * clipRight)
			{
				maxX = -1075125721 * clipRight - 1;
			}
			int alpha = colour >>> 24;
			// Opaque store for mode 0 and full-alpha mode 1.
			if (0 == mode || (mode == 1 && 255 == alpha))
			{
				for (int x = minX; x <= maxX; x++, errorTerm += dErrorTerm)
				{
					int y = errorTerm >> 16;
					if (y >= clipTop * -1917871983 && y < 1708805733 * clipBottom)
					{
						pixels[(-1817124929 * stride) * y + x] = colour;
					}
				}
			}
			else if (mode == 1)
			{
				int source = (((colour & 0xff00) * alpha >> 8) & 0xff00)
						+ ((alpha * (colour & 0xff00ff) >> 8) & 0xff00ff)
						+ (alpha << 24);
				int dest_alpha = 256 - alpha;
				
				for (int x = minX; x <= maxX; x++, errorTerm += dErrorTerm)
				{
					int y = errorTerm >> 16;
					if (y >= -1917871983 * clipTop && y < 1708805733 * clipBottom)
					{
						int loc = x + y * (-1817124929 * stride);
						int pixel = pixels[loc];
						pixel = ((dest_alpha * (pixel & 0xff00) >> 8) & 0xff00)
								+ ((dest_alpha * (pixel & 0xff00ff) >> 8) & 0xff00ff)
								+ source;
						pixels[loc] = pixel;
					}
				}
			}
			else if (mode == 2)
			{
				for (int x = minX; x <= maxX; x++, errorTerm += dErrorTerm)
				{
					int y = errorTerm >> 16;
					if (y >= -1917871983 * clipTop && y < 1708805733 * clipBottom)
					{
						int loc = y * (stride * -1817124929) + x;
						int pixel = pixels[loc];
						int sum = colour + pixel;
						int r = (colour & 0xff00ff) + (pixel & 0xff00ff);
						int g = (r & 0x1000100) + ((sum - r) & 0x10000);
						pixels[loc] = (sum - g) | (g - (g >>> 8));
					}
				}
			}
			else throw new IllegalArgumentException();
		}
		else //Iterate over y
		{
			int errorTerm = (x1 << 16) + 0x8000;
			int dErrorTerm = (int) Math.floor((double) (dx << 16) / dy + .5d);
			int minY, maxY;
			minY = y1;
			maxY = y1 + dy;
			
			// Rows above the clip are skipped the same way in the y-major walk.
			if (minY < -1917871983 * clipTop)
			{
				int delta = -1917871983 * clipTop - minY;
				minY = -1917871983 * clipTop;
				errorTerm += delta * dErrorTerm;
			}
			
			if (maxY >= 1708805733 * clipBottom)
			{
				maxY = 1708805733 * clipBottom - 1;
			}
			
			int alpha = colour >>> 24;
			if (0 == mode || (mode == 1 && alpha == 255))
			{
				for (int y = minY; y <= maxY; y++, errorTerm += dErrorTerm)
				{
					int x = errorTerm >> 16;
					if (x >= 963171563 * clipLeft && x < -1075125721 * clipRight)
					{
						pixels[(-1817124929 * stride) * y + x] = colour;	
					}
				}
			}
			else if (mode == 1)
			{
				int source = (alpha << 24) + (((alpha * (colour & 0xff00ff) >> 8) & 0xff00ff)
						+ (((colour & 0xff00) * alpha >> 8) & 0xff00));
				int dest_alpha = 256 - alpha;
				
				for (int y = minY; y <= maxY; y++, errorTerm += dErrorTerm)
				{
					int x = errorTerm >> 16;
					if (x >= 963171563 * clipLeft && x < -1075125721 * clipRight)
					{
						int loc = x + y * (-1817124929 * stride);
						int pixel = pixels[loc];
						pixels[(stride * -1817124929) * y + x] = source
								+ ((dest_alpha * (pixel & 0xff00ff) >> 8) & 0xff00ff)
								+ ((dest_alpha * (pixel & 0xff00) >> 8) & 0xff00);
					}
				}
			}
			else if (mode == 2)
			{
				for (int y = minY; y <= maxY; y++, errorTerm += dErrorTerm)
				{
					int x = errorTerm >> 16;
					if (x >= clipLeft * 963171563 && x < -1075125721 * clipRight)
					{
						int loc = x + y * (stride * -1817124929);
						int pixel = pixels[loc];
						int sum = colour + pixel;
						int r = (colour & 0xff00ff) + (pixel & 0xff00ff);
						int g = (r & 0x1000100) + ((sum - r) & 0x10000);
						pixels[loc] = (sum - g) | (g - (g >>> 8));
					}
				}
			}
			else throw new IllegalArgumentException();
		}
	}

	/**
	 * Draws a dashed line: {@code length} pixels drawn, then {@code gap} pixels skipped,
	 * starting {@code offset} pixels into the pattern.
	 */
	@Override
	public void drawPatternedLine(int x1, int y1, int x2, int y2, int colour, int pos_mode, int length, int gap, int offset)
	{
		// Without a colour buffer nothing is drawn.
		if (pixels == null)
			return;
		int dx = x2 - x1;
		int dy = y2 - y1;

		if (0 == dy) {
			if (dx >= 0) 	drawPatternedHorizontalLine(x1, y1, dx + 1, colour, pos_mode, length, gap, offset);
			else {
				int sum = length + gap;
				// Leftward horizontal line: the phase is mirrored, then the span is drawn from its
				// left end.
				int start = (sum + length - offset % sum - (-dx + 1) % sum) % sum;
				if (start < 0) start += sum;
				drawPatternedHorizontalLine(x1 + dx, y1, -dx + 1, colour, pos_mode, length, gap, start);
			}
			return;
		} else if (dx == 0) {
			if (dy >= 0) 	drawDashedVLine(x1, y1, dy + 1, colour, pos_mode, length, gap, offset);
			else {
				int sum = length + gap;
				int start = (sum + length - offset % sum - (-dy + 1) % sum) % sum;
				if (start < 0) start += sum;
				drawDashedVLine(x1, y1 + dy, -dy + 1, colour, pos_mode, length, gap, start);
			}
			return;
		}

		// Diagonal lines keep every dash value in 1/256 pixels.
		offset <<= 8;
		length <<= 8;
		gap <<= 8;

		int sum = length + gap;
		int pos = offset % sum;
		if (dx + dy < 0)
		{
			// Line length in 1/256 pixels, used to mirror the phase when walking from the far end.
			int plen = (int) (256 * Math.sqrt(dx*dx + dy*dy));
			pos = (sum + length - pos - plen % sum) % sum;
			if (pos < 0) pos += sum;
			x1 += dx;
			dx = -dx;
			y1 += dy;
			dy = -dy;
		}
		
		if (dx > dy) //Iterate over x
		{
			int t = (y1 << 16) + 0x8000;
			//0x10000 * dy/dx
			int dt = (int) Math.floor(0.5 + (double) (dy << 16) / dx);
			int minX, maxX;
			minX = x1;
			maxX = x1 + dx;
			int alpha = (colour >>> 24);
			// Phase advance per column in 1/256 pixels.
			int ydt = (int) (Math.sqrt((dt >> 8) * (dt >> 8) + 65536));
			if (0 == pos_mode || (1 == pos_mode && alpha == 255))
			{
				while (minX <= maxX)
				{
					int y = t >> 16;
					// Clip and dash are tested every step: this dashed walk clamps no range.
					if (minX >= 963171563 * clipLeft && minX < -1075125721 * clipRight)
					{
						if (y >= -1917871983 * clipTop && y < 1708805733 * clipBottom && pos < length)
						{
							pixels[y * (-1817124929 * stride) + minX] = colour;	
						}
					}
					t += dt;
					minX++;
					pos = (pos+ydt) % sum;
				}
			}
			else if (pos_mode == 1)
			{
				int source = (((colour & 0xff00) * alpha >> 8) & 0xff00)
						+ ((alpha * (colour & 0xff00ff) >> 8) & 0xff00ff)
						+ (alpha << 24);
				int dest_alpha = 256 - alpha;
				
				while (minX <= maxX)
				{
					int y = t >> 16;
					if (minX >= 963171563 * clipLeft && minX < -1075125721 * clipRight)
					{
						if (y >= -1917871983 * clipTop && y < 1708805733 * clipBottom && pos < length)
						{
							int loc = minX + y * (-1817124929 * stride);
							int pixel = pixels[loc];
	
							pixels[loc] = ((dest_alpha * (pixel & 0xff00) >> 8) & 0xff00)
									+ ((dest_alpha * (pixel & 0xff00ff) >> 8) & 0xff00ff)
									+ source;
						}
					}
					t += dt;
					minX++;
					pos = (pos+ydt) % sum;
				}
			}
			else if (pos_mode == 2)
			{
				while (minX <= maxX)
				{
					int y = t >> 16;
					if (minX >= 963171563 * clipLeft && minX < -1075125721 * clipRight)
					{
						if (y >= -1917871983 * clipTop && y < 1708805733 * clipBottom && pos < length)
						{
							int loc = minX + y * (stride * -1817124929);
							int pixel = pixels[loc];
							
							int sum1 = colour + pixel;
							int r = (colour & 0xff00ff) + (pixel & 0xff00ff);
							int g = (sum1 - r & 0x10000) + (r & 0x1000100);
							pixels[loc] = sum1 - g | g - (g >>> 8);
						}
					}
					t += dt;
					minX++;
					pos = (pos+ydt) % sum;
				}
			}
			else
				throw new IllegalArgumentException();
		}
		else //Iterate over y
		{
			int t = (x1 << 16) + 0x8000;
			int dt = (int) Math.floor(0.5 + (double) (dx << 16) / dy);
			int minY, maxY;
			minY = y1;
			maxY = y1 + dy;
			int alpha = (colour >>> 24);
			int ydt = (int) (Math.sqrt((dt >> 8) * (dt >> 8) + 65536));
			if (0 == pos_mode || (1 == pos_mode && 255 == alpha))
			{
				while (minY <= maxY)
				{
					int x = t >> 16;
					if (minY >= -1917871983 * clipTop && minY < 1708805733 * clipBottom)
					{
						if (x >= 963171563 * clipLeft && x < -1075125721 * clipRight && pos < length)
						{
							pixels[minY*(-1817124929 * stride) + x] = colour;	
						}
					}
					t += dt;
					minY++;
					pos = (pos+ydt)%sum;
				}
			}
			else if (pos_mode == 1)
			{
				int source = (alpha << 24) + (((alpha * (colour & 0xff00ff) >> 8) & 0xff00ff)
						+ (((colour & 0xff00) * alpha >> 8) & 0xff00));
				int dest_alpha = 256 - alpha;
				
				while (minY <= maxY)
				{
					int x = t >> 16;
					if (minY >= -1917871983 * clipTop && minY < 1708805733 * clipBottom)
					{
						if (x >= 963171563 * clipLeft && x < -1075125721 * clipRight && pos < length)
						{
							int loc = x + minY * (-1817124929 * stride);
							int pixel = pixels[loc];
							pixels[x + (-1817124929 * stride) * minY] = source
									+ ((dest_alpha * (pixel & 0xff00ff) >> 8) & 0xff00ff)
									+ ((dest_alpha * (pixel & 0xff00) >> 8) & 0xff00);
						}
					}
					t += dt;
					minY++;
					pos = (pos+ydt)%sum;
				}
			}
			else if (pos_mode == 2)
			{
				while (minY <= maxY)
				{
					int x = t >> 16;
					if (minY >= -1917871983 * clipTop && minY < 1708805733 * clipBottom)
					{
						if (x >= clipLeft * 963171563 && x < -1075125721 * clipRight && pos < length)
						{
							int loc = x + minY * (-1817124929 * stride);
							int pixel = pixels[loc];
							int sum1 = colour + pixel;
							int r = (colour & 0xff00ff) + (pixel & 0xff00ff);
							int g = (sum1 - r & 0x10000) + (r & 0x1000100);
							pixels[loc] = sum1 - g | g - (g >>> 8);
						}
					}
					t += dt;
					minY++;
					pos = (pos+ydt)%sum;
				}
			}
			else
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Draws a line that only touches pixels inside the per-row spans of the given shape,
	 * placed at ({@code xOff}, {@code yOff}).
	 */
	@Override
	public void drawMaskedEdge(int x1, int y1, int x2, int y2, int colour, int pos_mode, ClientUtils sprite, int xOff, int yOff)
	{
		// Without a colour buffer nothing is drawn.
		if (pixels == null)
			return;
		IndexedSprite spr = (IndexedSprite) sprite;
		int[] map = spr.rowOffsets;
		int[] dims = spr.rowWidths;
		int dx = x2 - x1;
		int dy = y2 - y1;

		// Rows the line may touch: the clip rows overlapped with the shape's rows starting at
		// yOff.
		int minY = clipTop * -1917871983;
		if (minY <= yOff) minY = yOff;
		int maxY = 1708805733 * clipBottom;
		if (maxY >= yOff + map.length) maxY = yOff + map.length;
		
		if (dx + dy < 0)
		{
			x1 += dx;
			dx = -dx;
			y1 += dy;
			dy = -dy;
		}
		
		if (dx > dy) //Iterate over x
		{
			int errorTerm = (y1 << 16) + 0x8000;
			//0x10000 * dy/dx
			int dErrorTerm = (int) Math.floor((double) (dy << 16) / dx + .5d);
			int minX, maxX;
			minX = x1;
			maxX = x1 + dx;
			
			if (minX < clipLeft * 963171563)
			{
				int delta = clipLeft * 963171563 - minX;
				minX = clipLeft * 963171563;
				errorTerm += delta * dErrorTerm;
			}
			
			if (maxX >= -1075125721 * clipRight)
			{
				maxX = -1075125721 * clipRight - 1;
			}
			int alpha = colour >>> 24;
			if (0 == pos_mode || (pos_mode == 1 && 255 == alpha))
			{
				for (int x = minX; x <= maxX; x++, errorTerm += dErrorTerm)
				{
					int y = errorTerm >> 16;
					int off = y - yOff;
					if (y >= minY && y < maxY)
					{
						int xMin = xOff + map[off];
						if (x >= xMin && x < xMin + dims[off])
						{
							pixels[(-1817124929 * stride) * y + x] = colour;
						}
					}
				}
			}
			else if (pos_mode == 1)
			{
				int source = (alpha << 24) + (((alpha * (colour & 0xff00ff) >> 8) & 0xff00ff)
						+ ((alpha * (colour & 0xff00) >> 8) & 0xff00));
				int dest_alpha = 256 - alpha;
				
				for (int x = minX; x <= maxX; x++, errorTerm += dErrorTerm)
				{
					int y = errorTerm >> 16;
					int off = y - yOff;
					if (y >= minY && y < maxY)
					{
						int xMin = xOff + map[off];
						if (x >= xMin && x < xMin + dims[off])
						{
							int loc = x + y * (-1817124929 * stride);
							int pixel = pixels[loc];
							pixel = ((dest_alpha * (pixel & 0xff00) >> 8) & 0xff00)
									+ ((dest_alpha * (pixel & 0xff00ff) >> 8) & 0xff00ff)
									+ source;
							pixels[loc] = pixel;
						}
					}
				}
			}
			else if (pos_mode == 2)
			{
				for (int x = minX; x <= maxX; x++, errorTerm += dErrorTerm)
				{
					int y = errorTerm >> 16;
					int off = y - yOff;
					if (y >= minY && y < maxY)
					{
						int xMin = xOff + map[off];
						if (x >= xMin && x < xMin + dims[off])
						{
							int loc = y * (stride * -1817124929) + x;
							int pixel = pixels[loc];
							int sum = colour + pixel;
							int r = (colour & 0xff00ff) + (pixel & 0xff00ff);
							int g = (r & 0x1000100) + ((sum - r) & 0x10000);
							pixels[loc] = (sum - g) | (g - (g >>> 8));
						}
					}
				}
			}
			else throw new IllegalArgumentException();
		}
		else //Iterate over y
		{
			int errorTerm = (x1 << 16) + 0x8000;
			int dErrorTerm = (int) Math.floor((double) (dx << 16) / dy + .5d);
			int startY, endY;
			startY = y1;
			endY = y1 + dy;
			
			// y-major: the row range is clamped in advance, so map[off] is always in range.
			if (startY < minY)
			{
				int delta = minY - startY;
				startY = minY;
				errorTerm += delta * dErrorTerm;
			}
			
			// The end is clamped to one before the exclusive row bound.
			if (endY >= maxY)
			{
				endY = maxY - 1;
			}
			
			int alpha = colour >>> 24;
			if (0 == pos_mode || (pos_mode == 1 && alpha == 255))
			{
				for (int y = startY; y <= endY; y++, errorTerm += dErrorTerm)
				{
					int x = errorTerm >> 16;
					int off = y - yOff;
					int xMin = xOff + map[off];
					if (x >= 963171563 * clipLeft && x < -1075125721 * clipRight)
					{
						if (x >= xMin && x < xMin + dims[off])
						{
							pixels[(-1817124929 * stride) * y + x] = colour;
						}
					}
				}
			}
			else if (pos_mode == 1)
			{
				int source = (alpha << 24) + (((alpha * (colour & 0xff00ff) >> 8) & 0xff00ff)
						+ (((colour & 0xff00) * alpha >> 8) & 0xff00));
				int dest_alpha = 256 - alpha;
				
				for (int y = startY; y <= endY; y++, errorTerm += dErrorTerm)
				{
					int x = errorTerm >> 16;
					int off = y - yOff;
					int xMin = xOff + map[off];
					if (x >= 963171563 * clipLeft && x < -1075125721 * clipRight)
					{
						if (x >= xMin && x < xMin + dims[off])
						{
							int loc = x + y * (-1817124929 * stride);
							int pixel = pixels[loc];
							pixels[(stride * -1817124929) * y + x] = source
									+ ((dest_alpha * (pixel & 0xff00ff) >> 8) & 0xff00ff)
									+ ((dest_alpha * (pixel & 0xff00) >> 8) & 0xff00);
						}
					}
				}
			}
			else if (pos_mode == 2)
			{
				for (int y = startY; y <= endY; y++, errorTerm += dErrorTerm)
				{
					int x = errorTerm >> 16;
					int off = y - yOff;
					int xMin = xOff + map[off];
					if (x >= clipLeft * 963171563 && x < -1075125721 * clipRight)
					{
						if (x >= xMin && x < xMin + dims[off])
						{
							int loc = x + y * (stride * -1817124929);
							int pixel = pixels[loc];
							int sum = colour + pixel;
							int r = (colour & 0xff00ff) + (pixel & 0xff00ff);
							int g = (r & 0x1000100) + ((sum - r) & 0x10000);
							pixels[loc] = (sum - g) | (g - (g >>> 8));
						}
					}
				}
			}
			else throw new IllegalArgumentException();
		}
	}

    // Mode 0 draws opaque, mode 1 alpha-blends, mode 2 adds with per-channel saturation.
    @Override
    public void drawMaskedLine(
        int x0, int y0,
        int x1, int y1, 
        int color,
        int mode,
        ClientUtils sprite,
        int offsetX,
        int offsetY) {
        if (this.pixels == null) {
            return;
        }
        IndexedSprite spriteMask = (IndexedSprite) sprite;
        int[] mask = spriteMask.rowOffsets;
        int[] maskExtent = spriteMask.rowWidths;
        // Rows the line may touch: the clip rows overlapped with the mask's rows from offsetY.
        int startY = clipTop * -1917871983 > offsetY ? clipTop * -1917871983 : offsetY;
        int endY = clipBottom * 1708805733 < offsetY + mask.length ? clipBottom * 1708805733 : offsetY + mask.length;


        int dx = x1 - x0;
        int dy = y1 - y0;
        // Swapping the endpoints makes the major delta positive.
        if (dy + dx < 0) {
            int swapX = x0;
            x0 = x1;
            x1 = swapX;
            dx = -dx;
            int swapY = y0;
            y0 = y1;
            y1 = swapY;
            dy = -dy;
        }

        if (dx > dy) {
            int slope = (y0 << 16) + 32768;
            int step = (int) Math.floor(((double) (dy << 16) / (double) dx) + 0.5);
            int maxX = dx + x0;
            // x-major: columns left of the clip are skipped, moving the row position by one step
            // for each.
            if (x0 < 963171563 * clipLeft) {
                slope += step * (clipLeft * 963171563 - x0);
                x0 = clipLeft * 963171563;
            }

            if (maxX >= -1075125721 * clipRight) {
                maxX = -1075125721 * clipRight - 1;
            }

            int alpha = color >>> 24;
            if (0 == mode || 1 == mode && 255 == alpha) {
                for (int x = x0; x <= maxX; x++) {
                    int rowY = slope >> 16;
                    int rowWrappedY = rowY - offsetY;
                    if (rowY >= startY && rowY < endY) {
                        int minX = mask[rowWrappedY] + offsetX;
                        if (x >= minX && x < minX + maskExtent[rowWrappedY]) {
                            this.pixels[x + rowY * (-1817124929 * this.stride)] = color;
                        }
                    }
                    slope += step;
                }
            } else if (mode == 1) {
                int colorEven = ((color & 16711935) * alpha >> 8 & 16711935) + ((color & '\uff00') * alpha >> 8 & '\uff00');
                int colorOdd = (alpha << 24) + colorEven;
                int reAlpha = 256 - alpha;

                for (int x = x0; x <= maxX; x++) {
                    int rowY = slope >> 16;
                    int rowWrappedY = rowY - offsetY;
                    if (rowY >= startY && rowY < endY) {
                        int minimumX = mask[rowWrappedY] + offsetX;

                        if (x >= minimumX && x < minimumX + maskExtent[rowWrappedY]) {
                            int index = x + rowY * (-1817124929 * this.stride);
                            int preColor = this.pixels[index];
                            this.pixels[index] = colorOdd + (((preColor & '\uff00') * reAlpha >> 8 & '\uff00') + (reAlpha * (preColor & 16711935) >> 8 & 16711935));
                        }
                    }

                    slope += step;
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                for (int x = x0; x <= maxX; x++) {
                    int rowY = slope >> 16;
                    int rowWrappedY = rowY - offsetY;
                    if (rowY >= startY && rowY < endY) {
                        int minimumX = mask[rowWrappedY] + offsetX;
                        if (x >= minimumX && x < minimumX + maskExtent[rowWrappedY]) {
                            int index = x + rowY * (-1817124929 * this.stride);
                            int preColor = this.pixels[index];
                            int tcolor = color + preColor;
                            // Saturating add with the red-blue sum written inline in both places
                            // it is used.
                            int color2 = (tcolor - ((color & 16711935) + (preColor & 16711935)) & 65536) + ((color & 16711935) + (preColor & 16711935) & 16777472);
                            this.pixels[index] = tcolor - color2 | color2 - (color2 >>> 8);
                        }
                    }

                    slope += step;
                }
            }
        } else {
            int slope = (x0 << 16) + 32768;
            int step = (int) Math.floor(((double) (dx << 16) / (double) dy) + 0.5);
            int maxY = dy + y0;
            // y-major: rows are clamped to the mask and the clip in advance, so the mask arrays
            // are always read in range.
            if (y0 < startY) {
                slope += step * (startY - y0);
                y0 = startY;
            }
            if (maxY >= endY) {
                maxY = endY - 1;
            }

            int alpha = color >>> 24;
            if (mode == 0 || 1 == mode && alpha == 255) {
                for (int y = y0; y <= maxY; y++) {
                    int rowX = slope >> 16;
                    int rowWrappedY = y - offsetY;
                    int minX = offsetX + mask[rowWrappedY];
                    if (rowX >= 963171563 * clipLeft && rowX < -1075125721 * clipRight && rowX >= minX && rowX < minX + maskExtent[rowWrappedY]) {
                        this.pixels[rowX + y * (-1817124929 * this.stride)] = color;
                    }

                    slope += step;
                }
            } else if (1 == mode) {
                int color2 = (alpha << 24)
                        + ((color & 16711935) * alpha >> 8 & 16711935)
                        + ((color & '\uff00') * alpha >> 8 & '\uff00');
				int alpha2 = 256 - alpha;
				for (int y = y0; y <= maxY; y++) {
					int rowX = slope >> 16;
					int rowWrappedY = y - offsetY;
					int minx = offsetX + mask[rowWrappedY];
					if (rowX >= 963171563 * clipLeft && rowX < -1075125721 * clipRight && rowX >= minx && rowX < minx + maskExtent[rowWrappedY]) {

						int index = rowX + (-1817124929 * this.stride * y);
						int color3 = this.pixels[index];
						this.pixels[rowX + (-1817124929 * this.stride * y)] = color2 + (((color3 & 16711935) * alpha2 >> 8 & 16711935) + ((color3 & '\uff00') * alpha2 >> 8 & '\uff00'));
					}
					slope += step;
				}
			} else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }
                for (int y = y0; y <= maxY; y++) {
                    int rowX = slope >> 16;
                    int rowWrappedY = y - offsetY;
                    int minx = offsetX + mask[rowWrappedY];
                    if (rowX >= clipLeft * 963171563 && rowX < clipRight * -1075125721 && rowX >= minx && rowX < minx + maskExtent[rowWrappedY]) {
                        int index = rowX + (-1817124929 * this.stride * y);
                        int color2 = this.pixels[index];
                        int tcolor = color + color2;
                        int color3 = (tcolor - ((color & 16711935) + (color2 & 16711935)) & 65536)
                                + ((color & 16711935) + (color2 & 16711935) & 16777472);
                        this.pixels[index] = tcolor - color3 | color3 - (color3 >>> 8);
                    }
                    slope += step;
                }
            }
        }
    }

    /**
     * Same as drawMaskedLine, with the mask placed at (originX, originY).
     */
    @Override
    public void drawMaskedLineFast(int x0, int y0, int x1, int y1, int color, int mode,
            ClientUtils sprite, int originX, int originY) {
        if (this.pixels == null) {
            return;
        }

        IndexedSprite spriteMask = (IndexedSprite) sprite;
        int[] mask = spriteMask.rowOffsets;
        int[] maskExtent = spriteMask.rowWidths;
        int startY = clipTop * -1917871983 > originY ? clipTop * -1917871983 : originY;
        int endY = clipBottom * 1708805733 < originY + mask.length ? clipBottom * 1708805733 : originY + mask.length;
        int dx = x1 - x0;
        int dy = y1 - y0;
        if (dy + dx < 0) {
            int swapX = x0;
            x0 = x1;
            x1 = swapX;
            dx = -dx;
            int swapY = y0;
            y0 = y1;
            y1 = swapY;
            dy = -dy;
        }


        int slope;
        int step;
        if (dx > dy) {
            slope = (y0 << 16) + 32768;
            step = (int) Math.floor(((double) (dy << 16) / (double) dx) + 0.5);
            int maxX = dx + x0;
            if (x0 < 963171563 * clipLeft) {
                slope += step * (clipLeft * 963171563 - x0);
                x0 = 963171563 * clipLeft;
            }

            if (maxX >= -1075125721 * clipRight) {
                maxX = -1075125721 * clipRight - 1;
            }

            int alpha = color >>> 24;
            int x;
            int rowY;
            if (0 == mode || 1 == mode && 255 == alpha) {
                for (x = x0; x <= maxX; ++x) {
                    rowY = slope >> 16;
                    int rowWrappedY = rowY - originY;
                    if (rowY >= startY && rowY < endY) {
                        int minX = mask[rowWrappedY] + originX;
                        if (x >= minX && x < minX + maskExtent[rowWrappedY]) {
                            this.pixels[x + -1817124929 * this.stride * rowY] = color;
                        }
                    }

                    slope += step;
                }
            } else if (1 == mode) {
                int colorEven = ((color & 16711935) * alpha >> 8 & 16711935) + ((color & '\uff00') * alpha >> 8 & '\uff00');
                int colorOdd = (alpha << 24) + colorEven;
                int reAlpha = 256 - alpha;
                for (x = x0; x <= maxX; ++x) {
                    rowY = slope >> 16;
                    int rowWrappedY = rowY - originY;
                    if (rowY >= startY && rowY < endY) {
                        int minX = originX + mask[rowWrappedY];
                        if (x >= minX && x < minX + maskExtent[rowWrappedY]) {
                            int index = x + rowY * (-1817124929 * this.stride);
                            int preColor = this.pixels[index];
                            this.pixels[x + -1817124929 * this.stride * rowY] =
                                    colorOdd + (((preColor & '\uff00') * reAlpha >> 8 & '\uff00')
                                            + ((preColor & 16711935) * reAlpha >> 8 & 16711935));
                        }
                    }

                    slope += step;
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }
                for (x = x0; x <= maxX; ++x) {
                    rowY = slope >> 16;
                    int rowWrappedY = rowY - originY;
                    if (rowY >= startY && rowY < endY) {
                        int minX = originX + mask[rowWrappedY];
                        if (x >= minX && x < minX + maskExtent[rowWrappedY]) {
                            int index = x + rowY * (-1817124929 * this.stride);
                            int preColor = this.pixels[index];
                            int sum = color + preColor;
                            int carry =
                                    (sum - ((color & 16711935) + (preColor & 16711935)) & 65536)
                                            + ((color & 16711935) + (preColor & 16711935) & 16777472);
                            this.pixels[index] = sum - carry | carry - (carry >>> 8);
                        }
                    }

                    slope += step;
                }
            }
        } else {
            slope = (x0 << 16) + 32768;
            step = (int) Math.floor(((double) (dx << 16) / (double) dy) + 0.5);
            int maxY = dy + y0;
            if (y0 < startY) {
                slope += step * (startY - y0);
                y0 = startY;
            }

            if (maxY >= endY) {
                maxY = endY - 1;
            }

            int alpha = color >>> 24;
            int y;
            if (mode == 0 || 1 == mode && alpha == 255) {
                for (y = y0; y <= maxY; ++y) {
                    int rowX = slope >> 16;
                    int rowWrappedY = y - originY;
                    int minX = originX + mask[rowWrappedY];
                    if (rowX >= 963171563 * clipLeft && rowX < -1075125721 * clipRight && rowX >= minX && rowX < minX + maskExtent[rowWrappedY]) {
                        this.pixels[rowX + -1817124929 * this.stride * y] = color;
                    }

                    slope += step;
                }
            } else if (1 == mode) {
                int blended = (alpha << 24)
                        + ((color & 16711935) * alpha >> 8 & 16711935)
                        + ((color & '\uff00') * alpha >> 8 & '\uff00');
                int reAlpha = 256 - alpha;
                for (y = y0; y <= maxY; ++y) {
                    int rowX = slope >> 16;
                    int rowWrappedY = y - originY;
                    int minX = originX + mask[rowWrappedY];
                    if (rowX >= 963171563 * clipLeft && rowX < -1075125721 * clipRight && rowX >= minX && rowX < minX + maskExtent[rowWrappedY]) {
                        int index = rowX + -1817124929 * this.stride * y;
                        int preColor = this.pixels[index];
                        this.pixels[rowX + -1817124929 * this.stride * y] = ((preColor & 16711935) * reAlpha >> 8
                                & 16711935) + (reAlpha * (preColor & '\uff00') >> 8 & '\uff00') + blended;
                    }

                    slope += step;
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                for (y = y0; y <= maxY; ++y) {
                    int rowX = slope >> 16;
                    int rowWrappedY = y - originY;
                    int minX = originX + mask[rowWrappedY];
                    if (rowX >= clipLeft * 963171563 && rowX < clipRight * -1075125721 && rowX >= minX && rowX < minX + maskExtent[rowWrappedY]) {
                        int index = rowX + -1817124929 * this.stride * y;
                        int preColor = this.pixels[index];
                        int sum = color + preColor;
                        int carry = ((color & 16711935) + (preColor & 16711935) & 16777472)
                                + (sum - ((color & 16711935) + (preColor & 16711935)) & 65536);
                        this.pixels[index] = sum - carry | carry - (carry >>> 8);
                    }

                    slope += step;
                }
            }
        }
    }

    /**
     * Same as drawMaskedLine, with the mask placed at (maskOffsetX, maskOffsetY).
     */
    @Override
    public void drawMaskedLineScaled(int x0, int y0,
            int x1, int y1, 
            int color,
            int mode,
            ClientUtils sprite,
            int maskOffsetX,
            int maskOffsetY) {
        if (this.pixels == null) {
            return;
        }

        IndexedSprite spriteMask = (IndexedSprite) sprite;
        int[] mask = spriteMask.rowOffsets;
        int[] maskExtent = spriteMask.rowWidths;
        int startY = clipTop * -1917871983 > maskOffsetY ? clipTop * -1917871983
                : maskOffsetY;
        int endY = clipBottom * 1708805733 < maskOffsetY + mask.length ? clipBottom * 1708805733
                : maskOffsetY + mask.length;
        int dx = x1 - x0;
        int dy = y1 - y0;
        if (dy + dx < 0) {
            int swapX = x0;
            x0 = x1;
            x1 = swapX;
            dx = -dx;
            int swapY = y0;
            y0 = y1;
            y1 = swapY;
            dy = -dy;
        }


        int slope;
        int step;

        if (dx > dy) {
            slope = (y0 << 16) + 32768;
            step = (int) Math.floor(((double) (dy << 16) / (double) dx) + 0.5);
            int maxX = dx + x0;

            if (x0 < 963171563 * clipLeft) {
                slope += step * (clipLeft * 963171563 - x0);
                x0 = clipLeft * 963171563;
            }

            if (maxX >= -1075125721 * clipRight) {
                maxX = -1075125721 * clipRight - 1;
            }

            int alpha = color >>> 24;
            int color2;
            int minX;
            int extent;
            int blended;

            if (0 == mode || 1 == mode && 255 == alpha) {
                for (int x = x0; x <= maxX; x++) {
                    int rowY = slope >> 16;
                    int rowWrappedY = rowY - maskOffsetY;
                    if (rowY >= startY && rowY < endY) {
                        minX = mask[rowWrappedY] + maskOffsetX;
                        extent = maskExtent[rowWrappedY];
                        if (x >= minX && x < minX + extent) {
                            this.pixels[x + rowY * (-1817124929 * this.stride)] = color;
                        }
                    }

                    slope += step;
                }
            } else if (mode == 1) {
                color2 = ((color & 16711935) * alpha >> 8 & 16711935)
                        + ((color & '\uff00') * alpha >> 8 & '\uff00');
                blended = (alpha << 24) + color2;
                int alpha256 = 256 - alpha;

                for (int x = x0; x <= maxX; x++) {
                    int rowY = slope >> 16;
                    int rowWrappedY = rowY - maskOffsetY;
                    if (rowY >= startY && rowY < endY) {
                        int minimumX = mask[rowWrappedY] + maskOffsetX;

                        if (x >= minimumX && x < minimumX + maskExtent[rowWrappedY]) {
                            int index = x + rowY * (-1817124929 * this.stride);
                            int preColor = this.pixels[index];
                            this.pixels[index] = blended
                                    + (alpha256 * (preColor & 16711935) >> 8
                                            & 16711935)
                                    + (alpha256 * (preColor & '\uff00') >> 8 & '\uff00');
                        }
                    }

                    slope += step;
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                for (int x = x0; x <= maxX; x++) {
                    int rowY = slope >> 16;
                    int rowWrappedY = rowY - maskOffsetY;

                    if (rowY >= startY && rowY < endY) {
                        int minimumX = mask[rowWrappedY] + maskOffsetX;
                        if (x >= minimumX && x < minimumX + maskExtent[rowWrappedY]) {
                            int index = x + rowY
                                    * (-1817124929 * this.stride);
                            int preColor = this.pixels[index];
                            int color5 = (color & 16711935) + (preColor & 16711935);
                            int sum = (color + preColor);
                            int carry = (sum - (color5) & 65536) + ((color5) & 16777472);
                            this.pixels[index] = (sum) - (carry) | carry
                                    - ((carry) >>> 8);
                        }
                    }

                    slope += step;
                }
            }
        } else {
            slope = (x0 << 16) + 32768;
            step = (int) Math.floor(((double) (dx << 16) / (double) dy) + 0.5);
            int maxY = dy + y0;
            if (y0 < startY) {
                slope += step * (startY - y0);
                y0 = startY;
            }

            if (maxY >= endY) {
                maxY = endY - 1;
            }

            int alpha = color >>> 24;
            if (mode == 0 || 1 == mode && alpha == 255) {
                for (int y = y0; y <= maxY; y++) {
                    int rowX = slope >> 16;
                    int rowWrappedY = y - maskOffsetY;
                    int minX = maskOffsetX + mask[rowWrappedY];
                    if (rowX >= 963171563 * clipLeft && rowX < -1075125721 * clipRight && rowX >= minX && rowX < minX + maskExtent[rowWrappedY]) {
                        this.pixels[rowX + y * (-1817124929 * this.stride)] = color;
                    }

                    slope += step;
                }
            } else if (1 == mode) {
                int r00ff00 = (alpha << 24)
                        + ((color & 16711935) * alpha >> 8 & 16711935)
                        + ((color & '\uff00') * alpha >> 8 & '\uff00');
                int n256alpha = 256 - alpha;
                for (int y = y0; y <= maxY; y++) {
                    int rowX = slope >> 16;
                    int rowWrappedY = y - maskOffsetY;
                    int minX = maskOffsetX + mask[rowWrappedY];
                    if (rowX >= 963171563 * clipLeft && rowX < -1075125721 * clipRight && rowX >= minX && rowX < minX + maskExtent[rowWrappedY]) {
                        int index = rowX + -1817124929 * this.stride * y;
                        int preColor = this.pixels[index];
                        this.pixels[rowX + -1817124929 * this.stride * y] = (((preColor & 16711935) * n256alpha >> 8 & 16711935)
                                + (n256alpha * (preColor & '\uff00') >> 8 & '\uff00')) + r00ff00;
                    }

                    slope += step;
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }
                int sum;
                int evenSum;
                for (int y = y0; y <= maxY; y++) {
                    int rowX = slope >> 16;
                    int rowWrappedY = y - maskOffsetY;
                    int minX = maskOffsetX + mask[rowWrappedY];
                    if (rowX >= clipLeft * 963171563 && rowX < clipRight * -1075125721 && rowX >= minX && rowX < minX + maskExtent[rowWrappedY]) {
                        int index = rowX + -1817124929 * this.stride * y;
                        int preColor = this.pixels[index];
                        sum = color + preColor;
                        evenSum = (color & 16711935) + (preColor & 16711935);
                        int carry = (evenSum & 16777472) + (sum - evenSum & 65536);
                        this.pixels[index] = sum - carry | carry - (carry >>> 8);
                    }

                    slope += step;
                }
            }
        }
    }

@Override
public void drawThickLine(int x0, int y0, int x1, int y1, int color, int mode, int width) {
    if (null == pixels) {
        return;
    }

    Rasterizer2 rasterizer = workerFor(Thread.currentThread()).rasterizer;
    int dx = x1 - x0;
    int dy = y1 - y0;
    int x = dx >= 0 ? dx : -dx;
    int y = dy >= 0 ? dy : -dy;
    int major = x;
    if (major < y) {
        major = y;
    }
    // A zero-length line draws nothing and avoids dividing by zero.
    if (major == 0) {
        return;
    }
    // Direction with its longer component at 1.0 in 16.16, as in drawLineThick.
    int dx4 = (dx << 16) / major;
    int dy4 = (dy << 16) / major;
    int dx2 = dx + (dx4 >> 16);
    int dy2 = dy + (dy4 >> 16);
    // Negating one component gives the perpendicular along which the sides are offset.
    if (dy4 > dx4) {
        dy4 = -dy4;
    } else {
        dx4 = -dx4;
    }
    // Half widths along the perpendicular; the +1 twins differ by at most a pixel.
    int v1 = dy4 * width >> 17;
    int v2 = width * dy4 + 1 >> 17;
    int u1 = dx4 * width >> 17;
    int u2 = width * dx4 + 1 >> 17;
    // Vertices relative to the rasterizer origin.
    int tx0 = x0 - rasterizer.originX();
    int ty0 = y0 - rasterizer.originY();
    int vert1x = v1 + tx0;
    int vert2x = tx0 - v2;
    int vert3x = dx2 + tx0 - v2;
    int vert4x = tx0 + dx2 + v1;
    int vert1y = ty0 + u1;
    int vert2y = ty0 - u2;
    int vert3y = ty0 + dy2 - u2;
    int vert4y = ty0 + dy2 + u1;
    if (mode == 0) {
        rasterizer.alpha = 0;
    } else {
        if (mode != 1) {
            throw new IllegalArgumentException();
        }
        rasterizer.alpha = 255 - (color >>> 24);
    }
    // The active flag is cleared around the two triangles.
    setThreadFlag(false);
    // Edge clipping is decided for each triangle from that triangle's x coordinates.
    rasterizer.clipEdges = vert1x < 0 || vert1x > rasterizer.width || vert2x < 0 || vert2x > rasterizer.width || vert3x < 0 || vert3x > rasterizer.width;
    rasterizer.drawTriangle(true, false, false, vert1y, vert2y, vert3y, vert1x, vert2x, vert3x, 100.0F, 100.0F, 100.0F, color);
    rasterizer.clipEdges = vert1x < 0 || vert1x > rasterizer.width || vert3x < 0 || vert3x > rasterizer.width || vert4x < 0 || vert4x > rasterizer.width;
    rasterizer.drawTriangle(true, false, false, vert1y, vert3y, vert4y, vert1x, vert3x, vert4x, 100.0F, 100.0F, 100.0F, color);
    setThreadFlag(true);
}

/**
 * Same outcode as computeDepth, for the segment from (x0, y0, z0) to (x1, y1, z1).
 */
@Override
public int testDepth(int x0, int y0, int z0, int x1, int y1, int z1) {
	int clipCode = 0;
	float tx0 = modelMatrix.elements[2] * (float) x0
			+ modelMatrix.elements[14]
			+ modelMatrix.elements[6] * (float) y0
			+ modelMatrix.elements[10] * (float) z0;
	float tx1 = modelMatrix.elements[2] * (float) x1
			+ modelMatrix.elements[14]
			+ modelMatrix.elements[6] * (float) y1
			+ modelMatrix.elements[10] * (float) z1;
	float w0 = modelMatrix.elements[7] * (float) y0
			+ (modelMatrix.elements[15]
			+ modelMatrix.elements[3] * (float) x0)
			+ modelMatrix.elements[11] * (float) z0;
	float w1 = modelMatrix.elements[3] * (float) x1
			+ modelMatrix.elements[15]
			+ modelMatrix.elements[7] * (float) y1
			+ modelMatrix.elements[11] * (float) z1;
	// z beyond -w at both ends gives 0x10; beyond +w at both gives 0x20.
	if (tx0 < -w0 && tx1 < -w1) {
		clipCode |= 0x10;
	} else if (tx0 > w0 && tx1 > w1) {
		clipCode |= 0x20;
	}
	float ty0 = modelMatrix.elements[4] * (float) y0
			+ (modelMatrix.elements[12]
			+ modelMatrix.elements[0] * (float) x0)
			+ modelMatrix.elements[8] * (float) z0;
	float ty1 = modelMatrix.elements[8] * (float) z1
			+ (modelMatrix.elements[0] * (float) x1
			+ modelMatrix.elements[12]
			+ modelMatrix.elements[4] * (float) y1);
	if (ty0 < -w0 && ty1 < -w1) {
		clipCode |= 0x1;
	}
	if (ty0 > w0 && ty1 > w1) {
		clipCode |= 0x2;
	}
	float tz0 = modelMatrix.elements[5] * (float) y0
			+ (modelMatrix.elements[13]
			+ modelMatrix.elements[1] * (float) x0)
			+ modelMatrix.elements[9] * (float) z0;
	float tz1 = modelMatrix.elements[9] * (float) z1
			+ (modelMatrix.elements[1] * (float) x1
			+ modelMatrix.elements[13]
			+ modelMatrix.elements[5] * (float) y1);
	if (tz0 < -w0 && tz1 < -w1) {
		clipCode |= 0x4;
	}
	if (tz0 > w0 && tz1 > w1) {
		clipCode |= 0x8;
	}
	return clipCode;
}
	float depthOffset;

	@Override
	public boolean supportsParticles() {
		return true;
	}

	/**
	 * Same as drawBounds.
	 */
	@Override
	public void renderBounds(Transform3 transform, FaceBounds bounds, ClipMap clipMap) {
		RenderContext3 matrix = scratchMatrix();
		matrix.setFrom(transform);
		matrix.multiply(this.modelMatrix);
		bounds.compute(clipMap, this.projectionMatrix, matrix, this.centerX, this.centerY, this.scaleX, this.scaleY);
	}

	public Vector3 interpolate(Vector3 from, Vector3 to, float amount, Vector3 out) {
		return null;
	}

	public ResourceHandle getResource(int id) {
		return null;
	}

	public void releaseResource(ResourceHandle resource) {
	}

	/**
	 * hasAlpha picks ColorTile, otherwise PlainTile.
	 */
	@Override
	public Sprite createTransparentSprite(int imageWidth, int imageHeight, boolean hasAlpha, boolean persistent) {
		return hasAlpha ? new ColorTile(this, imageWidth, imageHeight) : new PlainTile(this, imageWidth, imageHeight);
	}

	@Override
	public Sprite createBlankSprite(int imageWidth, int imageHeight, boolean hasAlpha, boolean persistent) {
		return hasAlpha ? new ColorTile(this, imageWidth, imageHeight) : new PlainTile(this, imageWidth, imageHeight);
	}

	/**
	 * Chooses ColorTile when any pixel has a partial alpha (1 to 254) and PlainTile when every
	 * alpha is 0 or 255. The scan reads width × height entries straight from offset and stops at
	 * the first partial one.
	 */
	@Override
	public Sprite createSpriteCopy(int[] argb, int offset, int scanSize, int width, int height, boolean alphaHint) {
		boolean translucent = false;
		int index = offset;
		outer:
		for(int row = 0; row < height; ++row) {
			for(int col = 0; col < width; ++col) {
				// Only the alpha byte is inspected.
				int alpha = argb[index++] >>> 24;
				if (0 != alpha && 255 != alpha) {
					translucent = true;
					break outer;
				}
			}
		}

		// The tile receives the caller's array with its offset and scan size.
		return translucent ? new ColorTile(this, argb, offset, scanSize, width, height, alphaHint) : new PlainTile(this, argb, offset, scanSize, width, height, alphaHint);
	}

	/**
	 * Same as setProjection.
	 */
	@Override
	public void setCamera(RenderContext3 matrix) {
		this.projectionMatrix.copyFrom(matrix);
		this.updateTransforms();
	}

	@Override
	public void useCamera(RenderContext3 matrix) {
		this.projectionMatrix.copyFrom(matrix);
		this.updateTransforms();
	}

	/**
	 * Same as loadSprite, with setOffsets in place of setBounds.
	 */
	@Override
	public Sprite createSpriteFromImage(Canvas2 source, boolean preferPalette) {
		int width = source.getIndex();
		int height = source.getQuality();
		Sprite image;
		// The paletted path needs preferPalette, an inactive image and a ready one.
		if (preferPalette && !source.isActive() && source.isReady()) {
			IndexedImage indexed = (IndexedImage)source;
			int[] palette = new int[indexed.palette.length];
			byte[] indices = new byte[height * width];

			int index;
			for(index = 0; index < height; ++index) {
				int rowStart = index * width;

				for(int col = 0; col < width; ++col) {
					indices[rowStart + col] = indexed.pixels[rowStart + col];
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

	/**
	 * Same as createSpriteFromImage.
	 */
	@Override
	public Sprite decodeSprite(Canvas2 source, boolean preferPalette) {
		int width = source.getIndex();
		int height = source.getQuality();
		Sprite image;
		if (preferPalette && !source.isActive() && source.isReady()) {
			IndexedImage indexed = (IndexedImage)source;
			int[] palette = new int[indexed.palette.length];
			byte[] indices = new byte[height * width];

			int index;
			for(index = 0; index < height; ++index) {
				int rowStart = index * width;

				for(int col = 0; col < width; ++col) {
					indices[rowStart + col] = indexed.pixels[rowStart + col];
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

	/**
	 * Same as captureSprite: an unclipped copy that throws without a colour buffer.
	 */
	@Override
	public Sprite copySprite(int x, int y, int width, int height, boolean hasAlpha) {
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

	/**
	 * Same as copySprite.
	 */
	@Override
	public Sprite grabSprite(int x, int y, int width, int height, boolean hasAlpha) {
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

	/**
	 * Same as createSpriteCopy.
	 */
	@Override
	public Sprite createSpriteAlpha(int[] argb, int offset, int scanSize, int width, int height, boolean alphaHint) {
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

	/**
	 * Builds a FloatBuffer from x and y.
	 */
	@Override
	public Location createScenePoint(int x, int y, int z) {
		return new FloatBuffer(x, y);
	}

	/**
	 * An IndexedSprite built from the given size and the two per-row arrays.
	 */
	@Override
	public ClientUtils createIndexedSprite(int width, int height, int[] offsets, int[] lengths) {
		return new IndexedSprite(width, height, offsets, lengths);
	}

	/**
	 * Same fill as drawSpriteTinted.
	 */
	@Override
	public void drawSprite(int color, ClientUtils shape, int x, int y) {
		if (this.pixels != null) {
			IndexedSprite sprite = (IndexedSprite)shape;
			int[] offsets = sprite.rowOffsets;
			int[] lengths = sprite.rowWidths;
			int endRow;
			// The end row counts from the shape's own top, before y moves.
			if (this.clipBottom * 1708805733 < offsets.length + y) {
				endRow = this.clipBottom * 1708805733 - y;
			} else {
				endRow = offsets.length;
			}

			int startRow;
			// Rows above the clip are skipped.
			if (this.clipTop * -1917871983 > y) {
				startRow = -1917871983 * this.clipTop - y;
				y = this.clipTop * -1917871983;
			} else {
				startRow = 0;
			}

			// Nothing left after clamping.
			if (endRow - startRow <= 0) {
				return;
			}

			int rowOffset = this.stride * -1817124929 * y;

			for(int row = startRow; row < endRow; ++row) {
				int spanX = offsets[row] + x;
				int spanLength = lengths[row];
				if (963171563 * this.clipLeft > spanX) {
					spanLength -= this.clipLeft * 963171563 - spanX;
					spanX = 963171563 * this.clipLeft;
				}

				if (this.clipRight * -1075125721 < spanX + spanLength) {
					spanLength = this.clipRight * -1075125721 - spanX;
				}

				int pixel = rowOffset + spanX;

				for(int remaining = -spanLength; remaining < 0; ++remaining) {
					this.pixels[pixel++] = color;
				}

				rowOffset += this.stride * -1817124929;
			}

		}
	}

	/**
	 * Same as initThreads.
	 */
	public void applyMode(int value) {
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
	public GameReset createVertex(int[] data) {
		return null;
	}

	/**
	 * Same as initThreads.
	 */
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

	/**
	 * Same as initThreads.
	 */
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

	/**
	 * Same as initThreads.
	 */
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

	/**
	 * RenderTask receives flags, contrast, detail and ambient in that order.
	 */
	@Override
	public RenderModel createModel(ModelData3 data, int flags, int ambient, int contrast, int detail) {
		return new RenderTask(this, data, flags, contrast, detail, ambient);
	}

	// Clears from flags every bit set in removed, plus the bits 0x20800.
	@Override
	public int mapColour(int removed, int flags) {
		return (removed | 0x20800) & flags ^ flags;
	}

	/**
	 * Combines both bit sets with OR.
	 */
	@Override
	public int blendColours(int base, int extra) {
		return extra | base;
	}

	/**
	 * TerrainRenderer receives tileX and tileZ first, then the sizes, maps and scale.
	 */
	@Override
	public SampledGrid createSampledGrid(int width, int length, int[][] heights, int[][] normals, int scale, int tileX, int tileZ) {
		return new TerrainRenderer(this, tileX, tileZ, width, length, heights, normals, scale);
	}

	@Override
	public SampledGrid createGrid(int width, int length, int[][] heights, int[][] normals, int scale, int tileX, int tileZ) {
		return new TerrainRenderer(this, tileX, tileZ, width, length, heights, normals, scale);
	}

	/**
	 * Same search as workerFor.
	 */
	ThreadRenderState lookupWorker(Runnable runnable) {
		for(int index = 0; index < this.tileCount * 951019279; ++index) {
			if (runnable == this.tiles[index].owner) {
				return this.tiles[index];
			}
		}

		return null;
	}

	/**
	 * Same as setBuffers.
	 */
	void initBuffers(int width, int height, int[] pixels, float[] depthBuffer) {
		this.stride = width * -1782378433;
		this.height = -821836625 * height;
		this.pixels = pixels;
		this.depthBuffer = depthBuffer;

		for(int index = 0; index < 951019279 * this.tileCount; ++index) {
			this.tiles[index].reset(1648042041);
		}

		this.resetClip();
		this.restoreViewport();
	}

	// Projects each state's position and draws it as a sprite scaled by its projected radius.
	void drawStates(boolean blend, boolean depthTest, boolean depthWrite, MapUtil group) {
		// Same projection and culling as projectAndRasterize, for the calling thread's worker.
		ThreadRenderState worker = workerFor(Thread.currentThread());
		for (ViewportState state = (ViewportState) group.cache.first(); state != null; state = (ViewportState) group.cache.nextCursor(-1806921324)) {
			// Positions carry 12 fractional bits, so a width of 8192 becomes 2. The radius below is
			// divided by 4096 to match that scale.
			int x = state.width >> 12;
			int y = state.height >> 12;
			int z = state.viewY >> 12;
			float clipZ = modelMatrix.elements[14] + (y * modelMatrix.elements[6] + x * modelMatrix.elements[2] + modelMatrix.elements[10] * z);
			float clipW = z * modelMatrix.elements[11] + (x * modelMatrix.elements[3] + y * modelMatrix.elements[7]) + modelMatrix.elements[15];
			// Skips points before the near plane, beyond the worker's depthLimit in clip z, or
			// outside the sides.
			if (!(clipZ < -clipW)) {
				float depth = depthScale * clipZ / clipW + offsetX2;
				if (!(clipZ > worker.depthLimit)) {
					float clipX = z * modelMatrix.elements[8] + (y * modelMatrix.elements[4] + x * modelMatrix.elements[0]) + modelMatrix.elements[12];
					float clipY = y * modelMatrix.elements[5] + modelMatrix.elements[1] * x + z * modelMatrix.elements[9] + modelMatrix.elements[13];
					if (!(clipX < -clipW) && !(clipX > clipW) && !(clipY < -clipW) && !(clipY > clipW)) {
						// Size scaled by 1/4096, matching the positions.
						float size = state.scrollOffset / 4096.0F;
						float edgeX = clipX + projectionMatrix.elements[0] * size;
						float edgeW = projectionMatrix.elements[3] * size + clipW;
						float screenX = clipX * scaleX / clipW + centerX;
						float screenY = clipY * scaleY / clipW + centerY;
						float edgeScreenX = scaleX * edgeX / edgeW + centerX;
						drawSprite(blend, depthTest, depthWrite, state, (int) screenX, (int) screenY, depth, (int) (edgeScreenX < screenX ? screenX - edgeScreenX : edgeScreenX - screenX));
					}
				}
			}
		}
	}

	/**
	 * Binds tile index to the calling thread, like startWorker.
	 */
	void stopWorker(int index) {
		this.tiles[index].attach(Thread.currentThread(), (byte)7);
	}

	/**
	 * Binds tile index to the calling thread, like startWorker.
	 */
	void bindWorker(int index) {
		this.tiles[index].attach(Thread.currentThread(), (byte)7);
	}

	/**
	 * Tier.createRenderer builds the overlay with this factory's short argument.
	 */
	@Override
	ChatOverlay createSurface(Canvas canvas, int width, int height) {
		return Tier.createRenderer(this, canvas, width, height, (short)4423);
	}

	/**
	 * The calling thread's transform.
	 */
	@Override
	public Transform3 getWorldMatrix() {
		return this.workerFor(Thread.currentThread()).transform;
	}

	@Override
	public Transform3 getModelMatrix() {
		return this.workerFor(Thread.currentThread()).transform;
	}

	/**
	 * Same as createWorkers.
	 */
	void resetWorkers(int count) {
		this.tileCount = 2008852463 * count;
		this.tiles = new ThreadRenderState[this.tileCount * 951019279];

		for(int index = 0; index < this.tileCount * 951019279; ++index) {
			this.tiles[index] = new ThreadRenderState(this);
		}

	}

	/**
	 * Same as createWorkers.
	 */
	void setWorkerCount(int count) {
		this.tileCount = count * 2008852463;
		this.tiles = new ThreadRenderState[this.tileCount * 951019279];

		for(int index = 0; index < this.tileCount * 951019279; ++index) {
			this.tiles[index] = new ThreadRenderState(this);
		}

	}

	/**
	 * Same search as workerFor.
	 */
	ThreadRenderState findWorker(Runnable runnable) {
		for(int index = 0; index < this.tileCount * 951019279; ++index) {
			if (runnable == this.tiles[index].owner) {
				return this.tiles[index];
			}
		}

		return null;
	}

	@Override
	public int getVersion() {
		return 0;
	}

	@Override
	public int getMaxTextureUnits() {
		return 0;
	}

	@Override
	public void addTiles(int count, Tile[] tiles) {
	}

	@Override
	public void setTiles(int count, Tile[] tiles) {
	}

	/**
	 * ClipMap.clips decides from the point, the radius and the combined transform held in the
	 * thread's scratch matrix.
	 */
	@Override
	boolean testBounds(int x, int y, int z, int radius, Transform3 transform, ClipMap clipMap) {
		RenderContext3 matrix = this.scratchMatrix();
		matrix.setFrom(transform);
		matrix.multiply(this.modelMatrix);
		return clipMap.clips(x, y, z, radius, matrix, this.centerX, this.centerY, this.scaleX, this.scaleY);
	}

	/**
	 * Draws one ViewportState. Id -1 (state.zoom) fills a circle of the given radius in colour
	 * state.viewX, blended in mode 1, with the depth test controlled by depthTest. Any other id
	 * draws the cached texture scaled to a square of side 2 × radius + 1 centred on (x, y).
	 */
	void drawSprite(boolean blend, boolean depthTest, boolean depthWrite, ViewportState state, int x, int y, float depth, int radius) {
		int spriteId = state.zoom;
		int offset = radius;
		int size = radius << 1;
		// No texture: a blended circle.
		if (-1 == spriteId) {
			this.fillCircle(depthTest, x, y, depth, offset, state.viewX, 1);
		} else {
			// Only a new id goes through the cache.
			if (883358069 * this.cachedKey != spriteId) {
				Sprite sprite = (Sprite)this.textureCache.getAndTouch(spriteId);
				if (sprite == null) {
					MenuState definition = zoneCache.getLocAt(spriteId, -1747687538);
					int[] spritePixels = this.getSpritePixels(spriteId, definition.seed * -1625678093);
					if (null == spritePixels) {
						return;
					}

					int dimension = definition.itemCount * 1941632013;
					sprite = this.createSpriteChecked(spritePixels, 0, dimension, dimension, dimension, -2132592957);
					this.textureCache.put(sprite, spriteId);
				}

				this.cachedKey = spriteId * 2018856669;
				this.activeRaster = sprite;
			}

			// Side 2r + 1, so the square covers the centre pixel and r pixels on each side.
			++size;
			((SpriteRenderer)this.activeRaster).drawScaled(blend, depthTest, depthWrite, x - offset, y - offset, depth, size, size, 0, state.viewX, 1, 1, false);
		}

	}

    @Override
    public int getMemoryUsage() {
        return 0;
    }

    @Override
    public int getMaxTextureSize() {
        return 0;
    }

    @Override
    public AbstractViewController createBufferedLayer() {
        return new PositionedLink(this);
    }

    /**
     * Same as drawSprite, with vFlip as the circle's depth-test flag.
     */
    void drawSprite3(boolean hFlip, boolean vFlip, boolean crop, ViewportState appearance, int x, int y, float depth, int radius) {
        int spriteID = appearance.zoom;
        int d = radius;
        int diameter = d << 1;
        if (-1 == spriteID) {
            fillCircle(vFlip, x, y, depth, radius, appearance.viewX, 1);
        } else {
            if (883358069 * cachedKey != spriteID) {
                Sprite raster = (Sprite) textureCache.getAndTouch(spriteID);
                if (null == raster) {
                    MenuState menuState = zoneCache.getLocAt(spriteID, -1747687538);

                    int[] texturePixels = getSpritePixels(spriteID, menuState.seed * -1625678093);
                    if (null == texturePixels) {
                        return;
                    }

                    int width = 1941632013 * menuState.itemCount;
                    int height = width;
                    raster = createSpriteChecked(texturePixels, 0, width, height, width, -1871594890);
                    textureCache.put(raster, spriteID);
                }

                cachedKey = spriteID * 2018856669;
                activeRaster = raster;
            }
            ((SpriteRenderer)activeRaster).drawScaled(hFlip, vFlip, crop, x - d, y - d, depth, diameter + 1, diameter + 1, 0, appearance.viewX, 1, 1, false);
        }

    }

    /**
     * Same as drawTile. vFlip serves as the circle's depth-test flag, destWidth as its radius,
     * alpha as its colour and zoom as its mode.
     */
    void drawSpriteById(boolean hFlip, boolean vFlip, boolean crop, int destX, int destY, float destZ, int destWidth, int destHeight, short spriteId, int alpha, int tint, int zoom) {
        if (destWidth != 0 && destHeight != 0) {
            if (spriteId != -1) {
                MenuState menuState = zoneCache.getLocAt(spriteId, -1747687538);
                if (!menuState.visible) {
                    if (cachedKey * 883358069 != spriteId) {
                        Sprite raster = (Sprite) textureCache.getAndTouch(spriteId);
                        if (null == raster) {
                            int[] texturePixels = getSpritePixels(spriteId, menuState.seed * -1625678093);
                            if (null == texturePixels) {
                                return;
                            }

                            int width = 1941632013 * menuState.itemCount;
                            int height = width;
                            raster = createSpriteChecked(texturePixels, 0, width, height, width, -2050162375);
                            textureCache.put(raster, spriteId);
                        }

                        cachedKey = 2018856669 * spriteId;
                        activeRaster = raster;
                    }

                    ((SpriteRenderer)activeRaster).drawScaled(hFlip, vFlip, crop, destX - destWidth, destY - destHeight, destZ, destWidth << 1, destHeight << 1, tint, alpha, zoom, 1, RenderMode.HIGH != menuState.owner);
                    return;
                }
            }
            // Reached for id -1 and for visible definitions.
            fillCircle(vFlip, destX, destY, destZ, destWidth, alpha, zoom);
        }
    }

    // Fills a circle row by row, clipped to the clip rectangle.
    // Mode 0 (or mode 1 at full alpha) writes the colour, mode 1 alpha-blends, mode 2 adds saturating.
    @Override
    void drawCircle(int cx, int cy, int r, int color, int mode) {
        // Without a colour buffer nothing is drawn.
        if (this.pixels == null) {
            return;
        }

        if (r < 0) {
            r = -r;
        }

        int top = cy - r;
        if (top < -1917871983 * this.clipTop) {
            top = -1917871983 * this.clipTop;
        }

        int bottom = 1 + (r + cy);
        if (bottom > this.clipBottom * 1708805733) {
            bottom = this.clipBottom * 1708805733;
        }

        int y = top;
        int r2 = r * r;
        int x = 0;
        int dy = cy - y;
        int dy2 = dy * dy;
        int dy2MinusDy = dy2 - dy;

        // A centre below the clip stops the widening part at the clip bottom.
        if (cy > bottom) {
            cy = bottom;
        }

        int a = color >>> 24;
        // Blending for mode 1 below full alpha and for mode 2; the opaque fill otherwise.
        if (mode != 0 && (mode != 1 || a != 255)) {
            if (mode == 1) {
                int result = ((color & 0xff00ff) * a >> 8 & 0xff00ff) + (a * (color & 0xff00) >> 8 & 0xff00) + (a << 24);
                int invA = 256 - a;
                // upper half: the span widens until it reaches the circle's edge
                while (y < cy) {
                    for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += x + x, dy2MinusDy += x++ + x) {}

                    int startX = cx - x + 1;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = x + cx;
                    if (endX > this.clipRight * -1075125721) {
                        endX = this.clipRight * -1075125721;
                    }

                    int pos = startX + y * (-1817124929 * this.stride);

                    for (int px = startX; px < endX; ++px) {
                        int existing = this.pixels[pos];
                        this.pixels[pos++] = result
                                + (((existing & 0xff00ff) * invA >> 8 & 0xff00ff) + (invA * (existing & 0xff00) >> 8 & 0xff00));
                    }

                    ++y;
                    dy2 -= dy-- + dy;
                    dy2MinusDy -= dy + dy;
                }

                // lower half: the span narrows again
                int halfWidth = r;
                // Equal to y - cy, since dy counted down as y counted up.
                int rowOffset = -dy;
                int base = r2 + rowOffset * rowOffset;
                int widthError = base - halfWidth;
                int rowError = base - rowOffset;

                while (y < bottom) {
                    for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                    int startX = cx - halfWidth;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = halfWidth + cx;
                    if (endX > -1075125721 * this.clipRight - 1) {
                        endX = -1075125721 * this.clipRight - 1;
                    }

                    int pos = y * (-1817124929 * this.stride) + startX;

                    for (int px = startX; px <= endX; ++px) {
                        int existing = this.pixels[pos];
                        this.pixels[pos++] = (invA * (existing & 0xff00ff) >> 8 & 0xff00ff) + (invA * (existing & 0xff00) >> 8 & 0xff00)
                                + result;
                    }

                    ++y;
                    rowError += rowOffset + rowOffset;
                    widthError += rowOffset++ + rowOffset;
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                while (y < cy) {
                    for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += x + x, dy2MinusDy += x++ + x) {}

                    int startX = cx - x + 1;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = x + cx;
                    if (endX > -1075125721 * this.clipRight) {
                        endX = -1075125721 * this.clipRight;
                    }

                    int pos = startX + -1817124929 * this.stride * y;

                    for (int px = startX; px < endX; ++px) {
                        int source = this.pixels[pos];
                        int sum = source + color;
                        int blended = (source & 0xff00ff) + (color & 0xff00ff);
                        int blendMask = (sum - blended & 0x10000) + (blended & 0x1000100);
                        this.pixels[pos++] = sum - blendMask | blendMask - (blendMask >>> 8);
                    }

                    ++y;
                    dy2 -= dy-- + dy;
                    dy2MinusDy -= dy + dy;
                }

                int halfWidth = r;
                int rowOffset = -dy;
                int base = rowOffset * rowOffset + r2;
                int widthError = base - halfWidth;
                int rowError = base - rowOffset;

                while (y < bottom) {
                    for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                    int startX = cx - halfWidth;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = halfWidth + cx;
                    if (endX > -1075125721 * this.clipRight - 1) {
                        endX = -1075125721 * this.clipRight - 1;
                    }

                    int pos = -1817124929 * this.stride * y + startX;

                    for (int px = startX; px <= endX; ++px) {
                        int source = this.pixels[pos];
                        int sum = source + color;
                        int blended = (color & 0xff00ff) + (source & 0xff00ff);
                        int blendMask = (sum - blended & 0x10000) + (blended & 0x1000100);
                        this.pixels[pos++] = sum - blendMask | blendMask - (blendMask >>> 8);
                    }

                    ++y;
                    rowError += rowOffset + rowOffset;
                    widthError += rowOffset++ + rowOffset;
                }
            }
        } else {
            while (y < cy) {
                for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += x + x, dy2MinusDy += x++ + x) {}

                int startX = 1 + (cx - x);
                if (startX < this.clipLeft * 963171563) {
                    startX = this.clipLeft * 963171563;
                }

                int endX = x + cx;
                if (endX > -1075125721 * this.clipRight) {
                    endX = -1075125721 * this.clipRight;
                }

                int pos = -1817124929 * this.stride * y + startX;

                for (int px = startX; px < endX; ++px) {
                    this.pixels[pos++] = color;
                }

                ++y;
                dy2 -= dy-- + dy;
                dy2MinusDy -= dy + dy;
            }

            int halfWidth = r;
            int rowOffset = y - cy;
            int base = rowOffset * rowOffset + r2;
            int widthError = base - halfWidth;
            int rowError = base - rowOffset;

            while (y < bottom) {
                for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                int startX = cx - halfWidth;
                if (startX < this.clipLeft * 963171563) {
                    startX = this.clipLeft * 963171563;
                }

                int endX = halfWidth + cx;
                if (endX > -1075125721 * this.clipRight - 1) {
                    endX = -1075125721 * this.clipRight - 1;
                }

                int pos = startX + y * (this.stride * -1817124929);

                for (int px = startX; px <= endX; ++px) {
                    this.pixels[pos++] = color;
                }

                ++y;
                rowError += rowOffset + rowOffset;
                widthError += rowOffset++ + rowOffset;
            }
        }
    }

    // Resets the depth buffer inside the clip rectangle to the far value.
    void clearDepth2() {
        // Without a depth buffer there is nothing to clear.
        if (null == this.depthBuffer) {
            return;
        }

        if (0 == this.clipLeft * 963171563 && this.stride * -1817124929 == -1075125721 * this.clipRight && 0 == this.clipTop * -1917871983 && this.height * 1788744271 == 1708805733 * this.clipBottom) {
            int count = this.depthBuffer.length;
            int roundedEnd = count - (count & 7);

            int index;
            // The loop's own update writes the eighth entry of each block; the body writes the
            // other seven.
            for(index = 0; index < roundedEnd; this.depthBuffer[index++] = 2.14748365E9F) {
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
                this.depthBuffer[index++] = 2.14748365E9F;
            }

            while(index < count) {
                this.depthBuffer[index++] = 2.14748365E9F;
            }

        } else {
            // Clipped path: row by row over the clip's width and height.
            int length = -1075125721 * this.clipRight - this.clipLeft * 963171563;
            int height = this.clipBottom * 1708805733 - -1917871983 * this.clipTop;
            int offset = this.stride * -1817124929 - length;
            int index = -1917871983 * this.clipTop * (this.stride * -1817124929) + 963171563 * this.clipLeft;
            int j = length >> 3;
            int k = length & 7;
            index -= 1;

            for(int l = -height; l < 0; ++l) {
                int remaining;
                if (j > 0) {
                    remaining = j;
                    do {
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                        this.depthBuffer[++index] = 2.14748365E9F;
                    } while(--remaining > 0);
                }

                if (k > 0) {
                    remaining = k;

                    do {
                        this.depthBuffer[++index] = 2.14748365E9F;
                    } while(--remaining > 0);
                }

                index += offset;
            }

        }
    }

    /**
     * Same as setTransform.
     */
    @Override
    public void setModelMatrix(Transform3 source) {
        canvasRect = source;
        updateTransforms();
    }

    /**
     * Same as setTransform.
     */
    @Override
    public void setViewMatrix(Transform3 source) {
        canvasRect = source;
        updateTransforms();
    }

    @Override
    public void reset2() {
    }

    /**
     * Same as drawHorizontalLine.
     */
    @Override
    void drawHorizontalAlpha(int x, int y, int width, int color, int mode) {
        int[] pixels = this.pixels;
        if (null == pixels) {
            return;
        }

        // A row outside the clip draws nothing.
        if (y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733) {
            if (x < this.clipLeft * 963171563) {
                width -= this.clipLeft * 963171563 - x;
                x = this.clipLeft * 963171563;
            }

            if (x + width > this.clipRight * -1075125721) {
                width = this.clipRight * -1075125721 - x;
            }

            int pos = x + y * (-1817124929 * this.stride);
            int result;

            int a = color >>> 24;
            if (0 == mode || 1 == mode && 255 == a) {
                for(result = 0; result < width; ++result) {
                    this.pixels[result + pos] = color;
                }
            } else if (mode == 1) {
                result = (a << 24) + (a * (color & '\uff00') >> 8 & '\uff00') + ((color & 16711935) * a >> 8 & 16711935);
                int b = 256 - a;

                for(int i = 0; i < width; ++i) {
                    int source = this.pixels[i + pos];
                    this.pixels[i + pos] = result + (b * (source & '\uff00') >> 8 & '\uff00') + (b * (source & 16711935) >> 8 & 16711935);
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                for(result = 0; result < width; ++result) {
                    int source = this.pixels[result + pos];
                    int c = source + color;
                    int a2 = (color & 16711935) + (source & 16711935);
                    int b2 = (c - a2 & 65536) + (a2 & 16777472);
                    this.pixels[pos + result] = c - b2 | b2 - (b2 >>> 8);
                }
            }

        }
    }

    // Like drawCircle, but when maskAware is set only pixels nearer than cz in the depth buffer are written.
    void drawMaskedCircle(boolean maskAware, int cx, int cy, float cz, int r, int color, int mode) {
        // Without a colour buffer nothing is drawn.
        if (null == this.pixels) {
            return;
        }

        if (r < 0) {
            r = -r;
        }

        int top = cy - r;
        if (top < -1917871983 * this.clipTop) {
            top = -1917871983 * this.clipTop;
        }

        int bottom = 1 + (r + cy);
        if (bottom > this.clipBottom * 1708805733) {
            bottom = this.clipBottom * 1708805733;
        }

        int py = top;
        int r2 = r * r;
        int dx = 0;
        int dy = cy - py;
        int dy2 = dy * dy;
        int dy2MinusDy = dy2 - dy;

        if (cy > bottom) {
            cy = bottom;
        }

        int a = color >>> 24;
        if (mode != 0 && (1 != mode || 255 != a)) {
            if (mode == 1) {
                int c = (a << 24) + (((color & 0xff00ff) * a >> 8 & 0xff00ff) + (a * (color & 0xff00) >> 8 & 0xff00));
                int invA = 256 - a;

                while (py < cy) {
                    for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += dx + dx, dy2MinusDy += dx++ + dx) {}

                    int startX = 1 + (cx - dx);
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = cx + dx;
                    if (endX > -1075125721 * this.clipRight) {
                        endX = -1075125721 * this.clipRight;
                    }

                    int pos = -1817124929 * this.stride * py + startX;

                    for (int px = startX; px < endX; ++px) {
                        // Depth is read and never written by the circle.
                        if (!maskAware || cz < this.depthBuffer[pos]) {
                            int existing = this.pixels[pos];
                            this.pixels[pos] = c
                                    + ((invA * (existing & 0xff00ff) >> 8 & 0xff00ff) + (invA * (existing & 0xff00) >> 8 & 0xff00));
                        }

                        ++pos;
                    }

                    ++py;
                    dy2 -= dy-- + dy;
                    dy2MinusDy -= dy + dy;
                }

                int halfWidth = r;
                int rowOffset = -dy;
                int base = r2 + rowOffset * rowOffset;
                int widthError = base - halfWidth;
                int rowError = base - rowOffset;

                while (py < bottom) {
                    for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                    int startX = cx - halfWidth;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = cx + halfWidth;
                    if (endX > -1075125721 * this.clipRight - 1) {
                        endX = -1075125721 * this.clipRight - 1;
                    }

                    int pos = py * (this.stride * -1817124929) + startX;

                    for (int px = startX; px <= endX; ++px) {
                        if (!maskAware || cz < this.depthBuffer[pos]) {
                            int existing = this.pixels[pos];
                            this.pixels[pos] = c
                                    + ((invA * (existing & 0xff00ff) >> 8 & 0xff00ff) + (invA * (existing & 0xff00) >> 8 & 0xff00));
                        }

                        ++pos;
                    }

                    ++py;
                    rowError += rowOffset + rowOffset;
                    widthError += rowOffset++ + rowOffset;
                }
            } else {
                if (mode != 2) {
                    throw new IllegalArgumentException();
                }

                while (py < cy) {
                    for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += dx + dx, dy2MinusDy += dx++ + dx) {}

                    int startX = 1 + (cx - dx);
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = dx + cx;
                    if (endX > -1075125721 * this.clipRight) {
                        endX = this.clipRight * -1075125721;
                    }

                    int pos = py * (-1817124929 * this.stride) + startX;

                    for (int px = startX; px < endX; ++px) {
                        if (!maskAware || cz < this.depthBuffer[pos]) {
                            int existing = this.pixels[pos];
                            int sum = color + existing;
                            int a2Rb = (existing & 0xff00ff) + (color & 0xff00ff);
                            int carries = (sum - a2Rb & 0x10000) + (a2Rb & 0x1000100);
                            this.pixels[pos] = sum - carries | carries - (carries >>> 8);
                        }

                        ++pos;
                    }

                    ++py;
                    dy2 -= dy-- + dy;
                    dy2MinusDy -= dy + dy;
                }

                int halfWidth = r;
                int rowOffset = -dy;
                int base = rowOffset * rowOffset + r2;
                int widthError = base - halfWidth;
                int rowError = base - rowOffset;

                while (py < bottom) {
                    for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                    int startX = cx - halfWidth;
                    if (startX < this.clipLeft * 963171563) {
                        startX = this.clipLeft * 963171563;
                    }

                    int endX = halfWidth + cx;
                    if (endX > -1075125721 * this.clipRight - 1) {
                        endX = this.clipRight * -1075125721 - 1;
                    }

                    int pos = this.stride * -1817124929 * py + startX;

                    for (int px = startX; px <= endX; ++px) {
                        if (!maskAware || cz < this.depthBuffer[pos]) {
                            int existing = this.pixels[pos];
                            int sum = existing + color;
                            int a2Rb = (color & 0xff00ff) + (existing & 0xff00ff);
                            int carries = (a2Rb & 0x1000100) + (sum - a2Rb & 0x10000);
                            this.pixels[pos] = sum - carries | carries - (carries >>> 8);
                        }

                        ++pos;
                    }

                    ++py;
                    rowError += rowOffset + rowOffset;
                    widthError += rowOffset++ + rowOffset;
                }
            }
        } else {
            while (py < cy) {
                for (; dy2MinusDy <= r2 || dy2 <= r2; dy2 += dx + dx, dy2MinusDy += dx++ + dx) {}

                int startX = cx - dx + 1;
                if (startX < this.clipLeft * 963171563) {
                    startX = this.clipLeft * 963171563;
                }

                int endX = cx + dx;
                if (endX > this.clipRight * -1075125721) {
                    endX = -1075125721 * this.clipRight;
                }

                int pos = startX + -1817124929 * this.stride * py;

                for (int px = startX; px < endX; ++px) {
                    if (!maskAware || cz < this.depthBuffer[pos]) {
                        this.pixels[pos] = color;
                    }

                    ++pos;
                }

                ++py;
                dy2 -= dy-- + dy;
                dy2MinusDy -= dy + dy;
            }

            int halfWidth = r;
            int rowOffset = py - cy;
            int base = rowOffset * rowOffset + r2;
            int widthError = base - halfWidth;
            int rowError = base - rowOffset;

            while (py < bottom) {
                for (; rowError > r2 && widthError > r2; rowError -= halfWidth-- + halfWidth, widthError -= halfWidth + halfWidth) {}

                int startX = cx - halfWidth;
                if (startX < this.clipLeft * 963171563) {
                    startX = this.clipLeft * 963171563;
                }

                int endX = halfWidth + cx;
                if (endX > -1075125721 * this.clipRight - 1) {
                    endX = -1075125721 * this.clipRight - 1;
                }

                int pos = startX + this.stride * -1817124929 * py;

                for (int px = startX; px <= endX; ++px) {
                    if (!maskAware || cz < this.depthBuffer[pos]) {
                        this.pixels[pos] = color;
                    }

                    ++pos;
                }

                ++py;
                rowError += rowOffset + rowOffset;
                widthError += rowOffset++ + rowOffset;
            }
        }

    }
	boolean active;
	int mode;
	Sprite currentTexture;
	int viewportX;
	int currentTextureId;

	/**
	 * Same as drawSprite, with blended as the circle's depth-test flag.
	 */
	void drawBillboard(boolean useDepth, boolean blended, boolean filtered, ViewportState particle, int x, int y, float depth, int size) {
		int textureId = particle.zoom;
		int radius = size;
		int diameter = size << 1;
		// No texture: a blended circle in particle.viewX.
		if (-1 == textureId) {
			this.fillCircle(blended, x, y, depth, radius, particle.viewX, 1);
		} else {
			if (883358069 * this.cachedKey != textureId) {
				Sprite texture = (Sprite) this.textureCache.getAndTouch(textureId);
				if (texture == null) {
					MenuState definition = zoneCache.getLocAt(textureId, -1747687538);
					int[] texturePixels = this.getSpritePixels(textureId, -1625678093 * definition.seed);
					if (null == texturePixels) {
						return;
					}
					int textureSize = definition.itemCount * 1941632013;
					texture = this.createSpriteChecked(texturePixels, 0, textureSize, textureSize, textureSize, -1828241537);
					this.textureCache.put(texture, textureId);
				}
				this.cachedKey = textureId * 2018856669;
				this.activeRaster = texture;
			}
			// Side 2r + 1, as in drawSprite.
			diameter++;
			((SpriteRenderer) this.activeRaster).drawScaled(useDepth, blended, filtered, x - radius, y - radius, depth, diameter, diameter, 0, particle.viewX, 1, 1, false);
		}
	}

	@Override
	public AnimDecoder blendAnimations(AnimDecoder a1, AnimDecoder a2, float w, AnimDecoder a3) {
		return null;
	}

	boolean isDisposed() {
		return this.disposed;
	}

	@Override
	public boolean supportsFloatTextures() {
		return false;
	}

	@Override
	public boolean supportsMultisample() {
		return false;
	}

	@Override
	public boolean supportsCompression() {
		return false;
	}

	@Override
	public boolean hasMultitexture() {
		return false;
	}

	@Override
	public boolean hasDepthBuffer() {
		return false;
	}

	/**
	 * x and y become the two light terms, and (dx, dy, dz) is normalised and scaled to 65535.
	 */
	@Override
	public void setLightDirection(int i, float x, float y, float dx, float dy, float dz) {
		this.offsetX = (int) (65535.0F * x) * -1313418887;
		this.offsetY = (int) (y * 65535.0F) * 565806069;
		float d = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		this.dirX = (int) (65535.0F * dx / d) * -64245513;
		this.dirY = -557662141 * ((int) (65535.0F * dy / d));
		this.dirZ = -839358475 * ((int) (65535.0F * dz / d));
	}

	/**
	 * Same as updatePlacement: only the calling thread's worker, with nothing saved.
	 */
	@Override
	public void removePlacement(int id, Placement2 w) {
		ThreadRenderState options = this.workerFor(Thread.currentThread());
		options.level = id * 1290460583;
		options.tintColour = w.originX * 524572077;
		options.originY = w.originY * 1558340749;
	}

	@Override
	public void setFog(float a, float b, float c, float d, float e) {
	}

	@Override
	public TextureIterator createColumnIterator(int x, int y, TileType data, SpriteSize options, int flags) {
		return this.createSurface(x, y);
	}

	@Override
	public void setFogParameters(float a, float b, float c, float d, float e) {
	}

	@Override
	public void mixVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	public void morphVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	void setTranslation(float x1, float y1, float z1, float x2, float y2, float z2) {
	}

	@Override
	void setOrientation(float x1, float y1, float z1, float x2, float y2, float z2) {
	}

	/**
	 * Same as testBounds.
	 */
	@Override
	boolean testVisibility(int x, int y, int width, int height, Transform3 transform, ClipMap clip) {
		RenderContext3 matrix = this.scratchMatrix();
		matrix.setFrom(transform);
		matrix.multiply(this.modelMatrix);
		return clip.clips(x, y, width, height, matrix, this.centerX, this.centerY, this.scaleX, this.scaleY);
	}

	@Override
	public Tile createTile(int x, int y, int width, int height, int flags, float depth) {
		return null;
	}

	/**
	 * offset is the column and stride the row of the region's top-left corner. width × height
	 * pixels are copied without clipping, and the call throws without a colour buffer.
	 */
	@Override
	public Sprite readSprite(int offset, int stride, int width, int height, boolean alpha) {
		if (this.pixels == null)
			throw new IllegalStateException("");
		int[] pixels = new int[width * height];
		// Start index of the region in the colour buffer.
		int srcOffset = offset + stride * (-1817124929 * this.stride);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = this.pixels[srcOffset++];
			}

			// Skip from the end of one region row to the start of the next.
			srcOffset += -1817124929 * this.stride - width;
		}

		if (alpha) {
			return new ColorTile(this, pixels, width, height);
		} else {
			return new PlainTile(this, pixels, width, height);
		}
	}

	/**
	 * Same choice as createSpriteCopy.
	 */
	@Override
	public Sprite createSprite(int[] idata, int ioff, int istride, int iwidth, int iheight, boolean include_alpha) {
		boolean has_alpha = false;
		int pos = ioff;
		scan:
		for (int y = 0; y < iheight; y++) {
			for (int x = 0; x < iwidth; x++) {
				int pixel = idata[pos++];
				int alpha = pixel >>> 24;
				if (0 == alpha || alpha == 255) {
					continue;
				}

				has_alpha = true;
				break scan;
			}
		}

		if (has_alpha) {
			return new ColorTile(this, idata, ioff, istride, iwidth, iheight, include_alpha);
		} else {
			return new PlainTile(this, idata, ioff, istride, iwidth, iheight, include_alpha);
		}
	}

	@Override
	public RenderContext3 getSceneCamera() {
		return new RenderContext3(this.projectionMatrix);
	}

	@Override
	public void setFilterMode(int x) {
	}

	/**
	 * Same as setTextureParams, with the sign of fogNear deciding tinted.
	 */
	@Override
	public void setFogParams(int fogColor, int fogNear, int fogFar) {
		for (int index = 0; index < this.tiles.length; ++index) {
			ThreadRenderState options = this.tiles[index];
			options.tintColour = (fogColor & 16777215) * -1704945729;
			int red = options.tintColour * -1909499841 >> 16 & 255;
			int clampedRed = red >= 2 ? red : 2;
			int green = options.tintColour * -1909499841 >> 8 & 255;
			int clampedGreen = green >= 2 ? green : 2;
			int blue = options.tintColour * -1909499841 & 255;
			int clampedBlue = blue >= 2 ? blue : 2;
			options.tintColour = ((clampedRed << 16) + (clampedGreen << 8) + clampedBlue) * -1704945729;
			// Only the sign of fogNear matters here.
			if (fogNear < 0) {
				options.tinted = false;
			} else {
				options.tinted = true;
			}
		}

	}

	/**
	 * Same as setFogParams.
	 */
	@Override
	public void setDepthParams(int fogColor, int fogNear, int fogFar) {
		for (int index = 0; index < this.tiles.length; ++index) {
			ThreadRenderState options = this.tiles[index];
			options.tintColour = (fogColor & 16777215) * -1704945729;
			int red = options.tintColour * -1909499841 >> 16 & 255;
			int clampedRed = red >= 2 ? red : 2;
			int green = options.tintColour * -1909499841 >> 8 & 255;
			int clampedGreen = green >= 2 ? green : 2;
			int blue = options.tintColour * -1909499841 & 255;
			int clampedBlue = blue >= 2 ? blue : 2;
			options.tintColour = ((clampedRed << 16) + (clampedGreen << 8) + clampedBlue) * -1704945729;
			if (fogNear < 0) {
				options.tinted = false;
			} else {
				options.tinted = true;
			}
		}

	}

	public AnimDecoder getAnimation(int id) {
		return null;
	}

	public AnimDecoder interpolateAnimations(AnimDecoder a0, AnimDecoder a1, float a2, AnimDecoder a3) {
		return null;
	}

	public AnimDecoder mixAnimations(AnimDecoder a0, AnimDecoder a1, float a2, AnimDecoder a3) {
		return null;
	}

	public void releaseAnimation(AnimDecoder animation) {
	}

	@Override
	public GameReset createVertexBuffer(int[] values) {
		return null;
	}

	@Override
	public GameReset createVertexArray(int[] values) {
		return null;
	}

	@Override
	public void beginFrame() {
	}

	@Override
	public void endFrame() {
	}

	/**
	 * Same as setLightDirection.
	 */
	@Override
	public void setLightAttenuation(int i, float x, float y, float dx, float dy, float dz) {
		this.offsetX = (int) (65535.0F * x) * -1313418887;
		this.offsetY = (int) (y * 65535.0F) * 565806069;
		float d = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		this.dirX = (int) (65535.0F * dx / d) * -64245513;
		this.dirY = -557662141 * ((int) (65535.0F * dy / d));
		this.dirZ = -839358475 * ((int) (65535.0F * dz / d));
	}

	/**
	 * Same steps as updateTransforms.
	 */
	void updateVertexLighting() {
		this.viewMatrix.setFrom(this.canvasRect);
		this.modelMatrix.copyFrom(this.viewMatrix);
		this.modelMatrix.multiply(this.projectionMatrix);
		this.modelMatrix.extractLeftPlane(this.matrixRows[0]);
		this.modelMatrix.extractRightPlane(this.matrixRows[1]);
		this.modelMatrix.extractBottomPlane(this.matrixRows[2]);
		this.modelMatrix.extractTopPlane(this.matrixRows[3]);
		this.modelMatrix.extractNearPlane(this.matrixRows[4]);
		this.modelMatrix.extractFarPlane(this.matrixRows[5]);
		float depth = this.projectionMatrix.getNear();
		float near = (depth - 255.0F) * this.projectionMatrix.elements[10] + this.projectionMatrix.elements[14];
		float range = depth * this.projectionMatrix.elements[10] + this.projectionMatrix.elements[14] - near;
		for (int i = 0; i < this.tileCount * 951019279; ++i) {
			ThreadRenderState dst = this.tiles[i];
			dst.depthBase = near;
			dst.depthSpan = range;
		}

	}

	/**
	 * Same steps as updateTransforms.
	 */
	void recalculateMatrices() {
		this.viewMatrix.setFrom(this.canvasRect);
		this.modelMatrix.copyFrom(this.viewMatrix);
		this.modelMatrix.multiply(this.projectionMatrix);
		this.modelMatrix.extractLeftPlane(this.matrixRows[0]);
		this.modelMatrix.extractRightPlane(this.matrixRows[1]);
		this.modelMatrix.extractBottomPlane(this.matrixRows[2]);
		this.modelMatrix.extractTopPlane(this.matrixRows[3]);
		this.modelMatrix.extractNearPlane(this.matrixRows[4]);
		this.modelMatrix.extractFarPlane(this.matrixRows[5]);
		float depth = this.projectionMatrix.getNear();
		float near = (depth - 255.0F) * this.projectionMatrix.elements[10] + this.projectionMatrix.elements[14];
		float range = depth * this.projectionMatrix.elements[10] + this.projectionMatrix.elements[14] - near;
		for (int i = 0; i < this.tileCount * 951019279; ++i) {
			ThreadRenderState dst = this.tiles[i];
			dst.depthBase = near;
			dst.depthSpan = range;
		}

	}

	/**
	 * The clip w of point x, y, z through the camera (modelMatrix): positive in front of the eye.
	 */
	float clipW(float x, float y, float z) {
		float[] matrix = this.modelMatrix.elements;
		return matrix[3] * x + matrix[7] * y + matrix[11] * z + matrix[15];
	}

	/**
	 * Projects point x, y, z into out as projectPoint does, with out[2] its depth in the depth
	 * buffer: clip z / w in the depth range, as the sprite passes (projectAndRasterize, drawStates)
	 * test it. False when it lies before the near plane or past the far one: transformPoint's depth
	 * test, without its tests against the screen's sides (the rasteriser clips there).
	 */
	boolean projectToBuffer(float x, float y, float z, float[] out) {
		// projectPoint first writes screen x and y and the view depth.
		this.projectPoint(x, y, z, out);
		float[] matrix = this.modelMatrix.elements;
		float clipZ = matrix[2] * x + matrix[6] * y + matrix[10] * z + matrix[14];
		float clipW = this.clipW(x, y, z);
		// Replaces the view depth that projectPoint wrote with the mapped buffer depth.
		out[2] = this.depthScale * clipZ / clipW + this.offsetX2;
		// Unlike transformPoint, x and y are not tested.
		return !(clipZ < -clipW) && !(clipZ > clipW);
	}

	/**
	 * Like projectPoint, but writes NaN to all three outputs when the point lies outside any clip
	 * plane, so a caller can test one value.
	 */
	@Override
	public void transformPoint(float x, float y, float z, float[] dest) {
		float[] matrix = this.modelMatrix.elements;
		float clipZ = z * matrix[10] + (matrix[6] * y + (x * matrix[2] + matrix[14]));
		float clipW = z * matrix[11] + (x * matrix[3] + matrix[15] + y * matrix[7]);
		// Near and far are tested first.
		if (!(clipZ < -clipW) && !(clipZ > clipW)) {
			float clipX = matrix[8] * z + (matrix[0] * x + matrix[12] + y * matrix[4]);
			if (!(clipX < -clipW) && !(clipX > clipW)) {
				float clipY = matrix[9] * z + (y * matrix[5] + (matrix[13] + matrix[1] * x));
				if (!(clipY < -clipW) && !(clipY > clipW)) {
					// View-space depth, as in projectPoint.
					float depth = this.viewMatrix.elements[14] + this.viewMatrix.elements[2] * x + this.viewMatrix.elements[6] * y + this.viewMatrix.elements[10] * z;
					dest[0] = this.centerX + clipX * this.scaleX / clipW;
					dest[1] = clipY * this.scaleY / clipW + this.centerY;
					dest[2] = depth;
				} else {
					dest[2] = dest[1] = dest[0] = Float.NaN;
				}
			} else {
				dest[2] = dest[1] = dest[0] = Float.NaN;
			}
		} else {
			dest[2] = dest[1] = dest[0] = Float.NaN;
		}

	}

	/**
	 * Same as setLightDirection.
	 */
	@Override
	public void setLight(int i, float x, float y, float dx, float dy, float dz) {
		this.offsetX = (int) (65535.0F * x) * -1313418887;
		this.offsetY = (int) (y * 65535.0F) * 565806069;
		float d = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		this.dirX = (int) (65535.0F * dx / d) * -64245513;
		this.dirY = -557662141 * ((int) (65535.0F * dy / d));
		this.dirZ = -839358475 * ((int) (65535.0F * dz / d));
	}

	@Override
	public boolean supportsRenderTargets() {
		return false;
	}

	/**
	 * Builds the renderer, then registers the canvas at the given size and selects it. On failure
	 * the trace is printed, dispose(int) runs and the error is replaced and wrapped as in the main
	 * constructor.
	 */
	World(Canvas canvas, ZoneCache zoneCache, PixelSampler sampler, int canvasWidth, int canvasHeight) {
		this(zoneCache, sampler);
		try {
			try {
				// The canvas is registered before it is selected.
				this.addCanvas(canvas, canvasWidth, canvasHeight, (byte) 22);
				this.selectCanvas(canvas, 2074193167);
			} catch (Throwable e) {
				e.printStackTrace();
				this.dispose(1550880320);
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("abf.<init>(").append(')').toString());
		}

	}
    Sprite colorSpace;

    /**
     * Stores the state that getRenderState returns.
     */
    public void setRenderState(RenderState state) {
        renderState = state;
    }

    /**
     * Same as setBrightness.
     */
    @Override
    public void setGamma(float factor) {
        pendingFlags = 1971855039 * (int) (factor * 65535.0F);
    }

    @Override
    public AbstractViewController createLayer() {
        return new PositionedLink(this);
    }

    /**
     * Draws a dashed vertical line; mode 0 writes the colour, 1 alpha-blends it, 2 adds it with saturation.
     */
    void blendRect(int left, int top, int length, int colour, int mode, int onLength, int offLength, int dashPhase) {
        // Without a colour buffer nothing is drawn.
        if (pixels != null) {
            // A column outside the clip draws nothing; rows are tested per pixel.
            if (left >= 963171563 * clipLeft && left < -1075125721 * clipRight) {
                int offset = left + top * (stride * -1817124929);
                int a = colour >>> 24;
                int dashPeriod = onLength + offLength;
                // Wrapped into one period; onLength + offLength must not be zero.
                int dashIndex = dashPhase % dashPeriod;
                if (mode == 0 || (mode == 1 && 255 == a)) {
                    for (int i = 0; i < length; i++) {
                        if (i + top >= -1917871983 * clipTop && i + top < clipBottom * 1708805733 && dashIndex < onLength)
                            pixels[offset + i * (-1817124929 * stride)] = colour;
                        dashIndex++;
                        dashIndex %= dashPeriod;
                    }
                } else if (mode == 1) {
                    int srcPremul = (a * (colour & 0xff00) >> 8 & 0xff00) + (a * (colour & 0xff00ff) >> 8 & 0xff00ff) + (a << 24);
                    int invA = 256 - a;
                    for (int i = 0; i < length; i++) {
                        if (i + top >= -1917871983 * clipTop && i + top < clipBottom * 1708805733 && dashIndex < onLength) {
                            int idx = offset + i * (-1817124929 * stride);
                            int dst = pixels[idx];
                            pixels[idx] = (((dst & 0xff00ff) * invA >> 8 & 0xff00ff) + (invA * (dst & 0xff00) >> 8 & 0xff00) + srcPremul);
                        }
                        dashIndex++;
                        dashIndex %= dashPeriod;
                    }
                } else if (mode == 2) {
                    for (int i = 0; i < length; i++) {
                        if (i + top >= -1917871983 * clipTop && i + top < clipBottom * 1708805733 && dashIndex < onLength) {
                            int idx = offset + i * (stride * -1817124929);
                            int dst = pixels[idx];
                            int sum = dst + colour;
                            int halfSum = (colour & 0xff00ff) + (dst & 0xff00ff);
                            int carry = (sum - halfSum & 0x10000) + (halfSum & 0x1000100);
                            pixels[idx] = (sum - carry | carry - (carry >>> 8));
                        }
                        dashIndex++;
                        dashIndex %= dashPeriod;
                    }
                } else {
                    throw new IllegalArgumentException();
                }
            }
        }
    }

    @Override
    public boolean isSoftware() {
        return true;
    }

    /**
     * Same as updateLayout, storing scaleX, scaleY and the centre directly.
     */
    void setupTiles() {
        int clipWidth = -1075125721 * clipRight - 963171563 * clipLeft;
        int clipHeight = clipBottom * 1708805733 - clipTop * -1917871983;
        scaleX = -591089867 * width / 2.0F;
        scaleY = 1790617963 * height2 / 2.0F;
        centerX = scaleX + originX * -231190603;
        centerY = originY * 700095303 + scaleY;
        for (int tile = 0; tile < tileCount * 951019279; tile++) {
            Rasterizer2 rasterizer = tiles[tile].rasterizer;
            rasterizer.scaleX = scaleX;
            rasterizer.scaleY = scaleY;
            rasterizer.centerX = centerX - 963171563 * clipLeft;
            rasterizer.centerY = centerY - clipTop * -1917871983;
            rasterizer.width = clipWidth;
            rasterizer.height = clipHeight;
        }
        int rowOffset = 963171563 * clipLeft + clipTop * -1917871983 * (stride * -1817124929);
        for (int y = clipTop * -1917871983; y < clipBottom * 1708805733; y++) {
            for (int tile = 0; tile < tileCount * 951019279; tile++)
                tiles[tile].rasterizer.rowOffsets[y - clipTop * -1917871983] = rowOffset;
            rowOffset += stride * -1817124929;
        }
    }

    /**
     * Binds tile index to the calling thread.
     */
    void attachThread(int index) {
        tiles[index].attach(Thread.currentThread(), (byte) 7);
    }

    /**
     * Same as initThreads.
     */
    @Override
    public void setThreadCount(int count) {
        RenderTask.activeValue = count;
        RenderTask.requestedValue = count;
        if (tileCount * 951019279 > 1) {
            throw new IllegalStateException();
        }
        createWorkers(tileCount * 951019279);
        startWorker(0);
    }

    @Override
    public void setCulling(boolean enabled) {
    }

    @Override
    public TextureIterator createTileIterator(int surfaceWidth, int surfaceHeight, TileType tileType, SpriteSize spriteSize, int level) {
        return createSurface(surfaceWidth, surfaceHeight);
    }

    @Override
    public Location createLocation(int x, int y) {
        return new FloatBuffer(x, y);
    }

    @Override
    public void lerpVertices(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
    }

    @Override
    public Location createVolumePoint(int x, int y, int layer) {
        return new FloatBuffer(x, y);
    }

    /**
     * Draws a dashed line that is only visible inside the rows of the given mask sprite.
     */
    @Override
    public void drawLineMasked(int x0, int y0, int x1, int y1, int colour, int mode, ClientUtils mask, int maskX, int maskY, int dashOn, int dashOff, int dashStart) {
        // Without a colour buffer nothing is drawn.
        if (null != pixels) {
            IndexedSprite sprite = (IndexedSprite) mask;
            int[] rowStarts = sprite.rowOffsets;
            int[] rowLengths = sprite.rowWidths;
            // Rows the line may touch: the clip rows overlapped with the mask's rows from maskY.
            int minY = -1917871983 * clipTop > maskY ? clipTop * -1917871983 : maskY;
            int maxY = 1708805733 * clipBottom < maskY + rowStarts.length ? 1708805733 * clipBottom : maskY + rowStarts.length;
            int phase = dashStart << 8;
            int onLength = dashOn << 8;
            int period = onLength + (dashOff << 8);
            int dashPos = phase % period;
            int dx = x1 - x0;
            int dy = y1 - y0;
            // Walking from the other end, the dash phase is mirrored over the line's length in
            // 1/256 pixels.
            if (dy + dx < 0) {
                dashPos = (period + onLength - dashPos - (int) (Math.sqrt(dx * dx + dy * dy) * 256.0) % period) % period;
                if (0 > dashPos)
                    dashPos += period;
                x0 += dx;
                dx = -dx;
                y0 += dy;
                dy = -dy;
            }
            if (dx > dy) {
                int yFixed = (y0 << 16) + 32768;
                int slope = (int) Math.floor((dy << 16) / (double) dx + 0.5);
                int endX = dx + x0;
                int alpha = colour >>> 24;
                // Phase step per column in 1/256 pixels.
                int step = (int) Math.sqrt(65536 + (slope >> 8) * (slope >> 8));
                if (0 == mode || (mode == 1 && alpha == 255)) {
                    while (x0 <= endX) {
                        int y = yFixed >> 16;
                        int row = y - maskY;
                        if (x0 >= clipLeft * 963171563 && x0 < -1075125721 * clipRight && y >= minY && y < maxY && dashPos < onLength) {
                            int rowStart = maskX + rowStarts[row];
                            if (x0 >= rowStart && x0 < rowStart + rowLengths[row])
                                pixels[y * (-1817124929 * stride) + x0] = colour;
                        }
                        yFixed += slope;
                        x0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else if (mode == 1) {
                    int srcPremul = (alpha << 24) + ((alpha * (colour & 0xff00) >> 8 & 0xff00) + ((colour & 0xff00ff) * alpha >> 8 & 0xff00ff));
                    int invAlpha = 256 - alpha;
                    while (x0 <= endX) {
                        int y = yFixed >> 16;
                        int row = y - maskY;
                        if (x0 >= clipLeft * 963171563 && x0 < -1075125721 * clipRight && y >= minY && y < maxY && dashPos < onLength) {
                            int rowStart = maskX + rowStarts[row];
                            if (x0 >= rowStart && x0 < rowStart + rowLengths[row]) {
                                int index = y * (stride * -1817124929) + x0;
                                int dst = pixels[index];
                                pixels[index] = ((dst & 0xff00) * invAlpha >> 8 & 0xff00) + (invAlpha * (dst & 0xff00ff) >> 8 & 0xff00ff) + srcPremul;
                            }
                        }
                        yFixed += slope;
                        x0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else if (2 == mode) {
                    while (x0 <= endX) {
                        int y = yFixed >> 16;
                        int row = y - maskY;
                        if (x0 >= 963171563 * clipLeft && x0 < -1075125721 * clipRight && y >= minY && y < maxY && dashPos < onLength) {
                            int rowStart = maskX + rowStarts[row];
                            if (x0 >= rowStart && x0 < rowLengths[row] + rowStart) {
                                int index = x0 + y * (stride * -1817124929);
                                int dst = pixels[index];
                                int sum = dst + colour;
                                int halfSum = (colour & 0xff00ff) + (dst & 0xff00ff);
                                int carry = (halfSum & 0x1000100) + (sum - halfSum & 0x10000);
                                pixels[index] = (sum - carry | carry - (carry >>> 8));
                            }
                        }
                        yFixed += slope;
                        x0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else
                    throw new IllegalArgumentException();
            } else {
                int xFixed = (x0 << 16) + 32768;
                int slope = (int) Math.floor((dx << 16) / (double) dy + 0.5);
                int step = (int) Math.sqrt(65536 + (slope >> 8) * (slope >> 8));
                int endY = dy + y0;
                int alpha = colour >>> 24;
                if (0 == mode || (1 == mode && 255 == alpha)) {
                    while (y0 <= endY) {
                        int x = xFixed >> 16;
                        int row = y0 - maskY;
                        if (y0 >= minY && y0 < maxY && x >= 963171563 * clipLeft && x < clipRight * -1075125721 && dashPos < onLength
                                && x >= rowStarts[row] + maskX && x < maskX + rowStarts[row] + rowLengths[row])
                            pixels[x + stride * -1817124929 * y0] = colour;
                        xFixed += slope;
                        y0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else if (1 == mode) {
                    int srcPremul = (alpha * (colour & 0xff00ff) >> 8 & 0xff00ff) + (alpha * (colour & 0xff00) >> 8 & 0xff00) + (alpha << 24);
                    int invAlpha = 256 - alpha;
                    while (y0 <= endY) {
                        int x = xFixed >> 16;
                        int row = y0 - maskY;
                        if (y0 >= minY && y0 < maxY && x >= clipLeft * 963171563 && x < clipRight * -1075125721 && dashPos < onLength
                                && x >= rowStarts[row] + maskX && x < rowLengths[row] + (maskX + rowStarts[row])) {
                            int index = x + y0 * (-1817124929 * stride);
                            int dst = pixels[index];
                            pixels[index] = srcPremul + (((dst & 0xff00) * invAlpha >> 8 & 0xff00) + (invAlpha * (dst & 0xff00ff) >> 8 & 0xff00ff));
                        }
                        xFixed += slope;
                        y0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else if (2 == mode) {
                    while (y0 <= endY) {
                        int x = xFixed >> 16;
                        int row = y0 - maskY;
                        if (y0 >= minY && y0 < maxY && x >= clipLeft * 963171563 && x < -1075125721 * clipRight && dashPos < onLength
                                && x >= maskX + rowStarts[row] && x < rowLengths[row] + (rowStarts[row] + maskX)) {
                            int index = x + stride * -1817124929 * y0;
                            int dst = pixels[index];
                            int sum = colour + dst;
                            int halfSum = (dst & 0xff00ff) + (colour & 0xff00ff);
                            int carry = (halfSum & 0x1000100) + (sum - halfSum & 0x10000);
                            pixels[index] = (sum - carry | carry - (carry >>> 8));
                        }
                        xFixed += slope;
                        y0++;
                        dashPos = (dashPos + step) % period;
                    }
                } else
                    throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Same as pushPlacement.
     */
    @Override
    public void applyPlacement(int fade, Placement2 placement) {
        for (int i = 0; i < tiles.length; i++) {
            tiles[i].previousOriginX = tiles[i].tintColour * 1600420761;
            tiles[i].level = fade * 1290460583;
            tiles[i].tintColour = placement.originX * 524572077;
            tiles[i].originY = placement.originY * 1558340749;
            tiles[i].originDirty = true;
        }
    }

    /**
     * The definition's indexA byte.
     */
    byte getEntryType(int id) {
        return zoneCache.getLocAt(id, -1747687538).indexA;
    }

    @Override
    public AbstractViewController createOffscreenLayer() {
        return new PositionedLink(this);
    }

    @Override
    public void resetTextures() {
    }

    /**
     * Same as canLoadSpriteById.
     */
    boolean canLoadEntry(int id) {
        MenuState state = zoneCache.getLocAt(id, -1747687538);
        return canLoadSprite(state.seed * -1625678093, state.itemCount * 1941632013);
    }

    @Override
    public void updateTiles(int count, Tile[] entries) {
    }

    /**
     * The first three rows of the projection as a Transform3; see affineRows.
     */
    @Override
    public Transform3 getProjection() {
        return affineRows(projectionMatrix);
    }

    @Override
    public TextureIterator createTextureIterator(int surfaceWidth, int surfaceHeight, TileType tileType, SpriteSize spriteSize, int level) {
        return createSurface(surfaceWidth, surfaceHeight);
    }

    @Override
    public Transform3 getTextureMatrix() {
        // The software renderer moves no texture coordinates: the identity.
        return new Transform3();
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    /**
     * Low 16 bits of shortValue, read as unsigned.
     */
    int getEntryValue(int id) {
        return zoneCache.getLocAt(id, -1747687538).shortValue & 0xffff;
    }

    // Channels below 2 are raised to 2.
    @Override
    public void setLightParams(int colour, int depth, int stencil) {
        for (int i = 0; i < tiles.length; i++) {
            ThreadRenderState tile = tiles[i];
            tile.tintColour = (colour & 0xffffff) * -1704945729;
            int r = tile.tintColour * -1909499841 >>> 16 & 0xff;
            if (r < 2)
                r = 2;
            int g = tile.tintColour * -1909499841 >> 8 & 0xff;
            if (g < 2)
                g = 2;
            int b = tile.tintColour * -1909499841 & 0xff;
            if (b < 2)
                b = 2;
            tile.tintColour = (r << 16 | g << 8 | b) * -1704945729;
            // tinted follows the sign of depth: zero or more turns it on.
            if (depth < 0)
                tile.tinted = false;
            else
                tile.tinted = true;
        }
    }

    /**
     * Same as setLightParams.
     */
    @Override
    public void setBlendParams(int colour, int depth, int stencil) {
        for (int i = 0; i < tiles.length; i++) {
            ThreadRenderState tile = tiles[i];
            tile.tintColour = (colour & 0xffffff) * -1704945729;
            int r = tile.tintColour * -1909499841 >>> 16 & 0xff;
            if (r < 2)
                r = 2;
            int g = tile.tintColour * -1909499841 >> 8 & 0xff;
            if (g < 2)
                g = 2;
            int b = tile.tintColour * -1909499841 & 0xff;
            if (b < 2)
                b = 2;
            tile.tintColour = (r << 16 | g << 8 | b) * -1704945729;
            if (depth < 0)
                tile.tinted = false;
            else
                tile.tinted = true;
        }
    }

    /**
     * Tier.createRenderer builds the overlay with this factory's short argument.
     */
    @Override
    ChatOverlay createOffscreenSurface(Canvas canvas, int overlayWidth, int overlayHeight) {
        return Tier.createRenderer(this, canvas, overlayWidth, overlayHeight, (short) 13017);
    }

    @Override
    ChatOverlay createWindowSurface(Canvas canvas, int overlayWidth, int overlayHeight) {
        return Tier.createRenderer(this, canvas, overlayWidth, overlayHeight, (short) 30063);
    }

    /**
     * Reads one entry of script.indices, moving script.size first, as a widget id. It then passes
     * the entity for that id and the sector at the id's high 16 bits, together with the script, to
     * CacheSlotH.setSecondaryText. Id 0x00050003 reads sectors[5].
     */
    static final void runStackOp(ScriptState script, int i) {
        try {
            // The stack size changes before the read, so the entry taken is the one at the new
            // size.
            int widgetId = script.indices[(script.size -= -1045117277) * 1560878347];
            // widgetId >> 16 picks the sector from the id's upper half.
            CacheSlotH.setSecondaryText(ModeCode.findEntity(widgetId, (byte) 22),
                    ScriptOpHandler.sectors[widgetId >> 16], script, 269335965);
        } catch (RuntimeException runtimeexception) {
            throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("abf.md(").append(')').toString());
        }
    }


	/**
	 * Same as pushPlacement.
	 */
	@Override
	public void setPlacement(int level, Placement2 origin) {
		for(int index = 0; index < this.tiles.length; ++index) {
			this.tiles[index].previousOriginX = 1600420761 * this.tiles[index].tintColour;
			this.tiles[index].level = level * 1290460583;
			this.tiles[index].tintColour = origin.originX * 524572077;
			this.tiles[index].originY = 1558340749 * origin.originY;
			this.tiles[index].originDirty = true;
		}

	}
	/**
	 * Same as createTextRenderer.
	 */
	@Override
	public TextRenderer createFont(FontMetrics2 metrics, Canvas2[] glyphs, boolean flag) {
		return this.createTextRenderer(metrics, glyphs, flag);
	}

	/**
	 * Same as lerpMaterial.
	 */
	@Override
	public Material blendMaterial(Material from, Material to, float ratio, Material out) {
		return this.lerpMaterial(from, to, ratio, out);
	}

	/**
	 * Same as lerpMaterial.
	 */
	@Override
	public Material mixMaterial(Material from, Material to, float ratio, Material out) {
		return this.lerpMaterial(from, to, ratio, out);
	}

	/**
	 * Same as lerpMaterial.
	 */
	@Override
	public Material combineMaterial(Material from, Material to, float ratio, Material out) {
		return this.lerpMaterial(from, to, ratio, out);
	}

	/**
	 * Same as lerpMaterial.
	 */
	@Override
	public Material interpolateMaterial(Material from, Material to, float ratio, Material out) {
		return this.lerpMaterial(from, to, ratio, out);
	}

	/**
	 * Same as copySprite.
	 */
	@Override
	public Sprite createSubSprite(int x, int y, int width, int height, boolean flag) {
		return this.copySprite(x, y, width, height, flag);
	}

	/**
	 * Same as createScenePoint.
	 */
	@Override
	public Location createCoordinate(int x, int y, int z) {
		return this.createScenePoint(x, y, z);
	}

	/**
	 * Same as createLocation.
	 */
	@Override
	public Location createPosition(int x, int y) {
		return this.createLocation(x, y);
	}

	/**
	 * Same as testDepth.
	 */
	@Override
	public int sampleDepth(int x1, int y1, int x2, int y2, int x3, int y3) {
		return this.testDepth(x1, y1, x2, y2, x3, y3);
	}

	/**
	 * Same as createIndexedSprite.
	 */
	@Override
	public ClientUtils createColourTable(int signedWidth, int signedHeight, int[] colorTable, int[] pixels) {
		return this.createIndexedSprite(signedWidth, signedHeight, colorTable, pixels);
	}

	/**
	 * Same as setCamera.
	 */
	@Override
	public void bindCamera(RenderContext3 camera) {
		this.setCamera(camera);
	}

	/**
	 * Same as setCamera.
	 */
	@Override
	public void applyCameraSettings(RenderContext3 camera) {
		this.setCamera(camera);
	}

	/**
	 * The software renderer draws through the one projection, so this is getSceneCamera's copy.
	 */
	@Override
	public RenderContext3 getViewCamera() {
		return this.getSceneCamera();
	}

	/**
	 * The software renderer draws through the one projection, so this is getSceneCamera's copy.
	 */
	@Override
	public RenderContext3 getLightCamera() {
		return this.getSceneCamera();
	}

	/**
	 * The software renderer draws through the one projection, so this is getSceneCamera's copy.
	 */
	@Override
	public RenderContext3 getShadowCamera() {
		return this.getSceneCamera();
	}

	/**
	 * The outline of a rectangle in colour: drawRectangle blended by the colour's alpha, as
	 * Actor2.drawRect draws it.
	 */
	@Override
	void drawFrame(int x, int y, int width, int height, int colour) {
		this.drawRectangle(x, y, width, height, colour, 1);
	}

	/**
	 * A filled rectangle in the colour given as the last argument: fillRectangle blended by its
	 * alpha, as Actor2.fillRect fills it (a menu's background and title bar are drawn so).
	 */
	@Override
	void drawBox(int left, int bottom, int width, int height, int mode) {
		this.fillRectangle(left, bottom, width, height, mode, 1);
	}

	/**
	 * Same as drawBox.
	 */
	@Override
	void fillBox(int left, int bottom, int width, int height, int mode) {
		this.fillRectangle(left, bottom, width, height, mode, 1);
	}

	/**
	 * Same as fillHorizontal.
	 */
	@Override
	void fillHorizontalAlpha(int x, int y, int length, int colour, int alpha) {
		this.fillHorizontal(x, y, length, colour, alpha);
	}

	/**
	 * Same as renderTriangle: the software renderer has no textures on these triangles.
	 */
	@Override
	public void renderTriangleTextured(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int colour1, int colour2, int colour3, int mode) {
		this.renderTriangle(x1, y1, z1, x2, y2, z2, x3, y3, z3, colour1, colour2, colour3, mode);
	}

	// The software renderer draws into plain memory: none of these device features exist.

	@Override
	public boolean hasVertexArrays() {
		return false;
	}

	@Override
	public boolean hasFrameBuffer() {
		return false;
	}

	@Override
	public boolean supports3dTextures() {
		return false;
	}

	@Override
	public boolean supportsCubeMaps() {
		return false;
	}

	@Override
	public boolean supportsWater() {
		return false;
	}

	@Override
	public boolean supportsMipmaps() {
		return false;
	}

	@Override
	public boolean supportsNpotTextures() {
		return false;
	}

	@Override
	public boolean supportsStencil() {
		return false;
	}

	@Override
	public boolean supportsAnisotropy() {
		return false;
	}
	/**
	 * Same as addEffect.
	 */
	@Override
	public void enableEffect(NativeBase effect) {
		this.addEffect(effect);
	}

	/**
	 * Same as removeEffect.
	 */
	@Override
	public void disableEffect(NativeBase effect) {
		this.removeEffect(effect);
	}

	/**
	 * Same as mapColour.
	 */
	@Override
	public int convertColour(int colour, int flags) {
		return this.mapColour(colour, flags);
	}

	/**
	 * Same as setDepthScale.
	 */
	@Override
	public void setLightRange(float near, float far) {
		this.setDepthScale(near, far);
	}

	/**
	 * The colour clearScreen clears to and the unfilled drawing calls (fillRectangleRaw,
	 * drawBorder, drawOutline) draw in.
	 */
	int clearColour;
	/**
	 * The tile caches registered with this renderer.
	 */
	final java.util.ArrayList<TileCache> tileCaches = new java.util.ArrayList<TileCache>();

	@Override
	public void setClearColour(int colour) {
		this.clearColour = colour;
	}

	/**
	 * Clears the colour buffer to the clear colour and the depth buffer.
	 */
	@Override
	public void clearScreen() {
		// 3 sets both bits: a colour fill within the clip and a depth clear.
		this.clear(3, this.clearColour);
	}

	/**
	 * The packed HSL colour hsl with its lightness scaled by intensity out of 128, as the model
	 * lighting does.
	 */
	@Override
	public int computeLight(int hsl, int intensity) {
		return ColourUtils.scaleLightness(hsl, intensity);
	}

	/**
	 * A block of size bytes of native memory that effects stage their data in.
	 */
	@Override
	public NativeBase createEffect(int size) {
		return new NativeHeapHolder(size);
	}

	@Override
	public NativeBase createEffectInstance(int size) {
		return new NativeHeapHolder(size);
	}

	@Override
	public NativeBase createEffectLayer(int size) {
		return new NativeHeapHolder2(size);
	}

	@Override
	public void fillRectangleRaw(int x, int y, int width, int height) {
		this.fillRectangle(x, y, width, height, this.clearColour, 0);
	}

	@Override
	public void drawBorder(int x, int y, int width, int height) {
		this.drawRectangle(x, y, width, height, this.clearColour, 0);
	}

	@Override
	public void drawOutline(int x, int y, int width, int height) {
		this.drawRectangle(x, y, width, height, this.clearColour, 0);
	}

	/**
	 * Fills the columns left to right - 1 over the whole buffer height in colour, blended by
	 * opacity (0 to 255).
	 */
	@Override
	public void fillArea(int left, int right, int colour, int opacity) {
		// Opacity becomes the top byte and mode 1 blends: opacity 128 over 0xFF0000 draws
		// 0x80FF0000 at about half strength.
		this.fillRectangle(left, 0, right - left, this.height * 1788744271, opacity << 24 | colour & 0xffffff, 1);
	}

	/**
	 * The outline of the ellipse inside the box x, y, width, height: for each row, the two points
	 * where the row meets the ellipse.
	 */
	@Override
	public void drawEllipse(int x, int y, int width, int height, int colour, int mode) {
		// Row centres sit half a pixel down. For width 10 and height 4 at (0, 0), row 0 has dy =
		// -0.75 and span 5 × sqrt(0.4375) ≈ 3.31, so its two points land at x 1 and 7.
		float radiusX = width / 2.0F;
		float radiusY = height / 2.0F;
		float middleX = x + radiusX;
		float middleY = y + radiusY;
		for (int row = 0; row < height; row++) {
			// dy runs from just above -1 to just below 1 across the rows.
			float dy = (row + 0.5F - radiusY) / radiusY;
			// max(0, ...) keeps the square root real on the outermost rows.
			float span = radiusX * (float) Math.sqrt(Math.max(0.0F, 1.0F - dy * dy));
			// Each point is a 1 by 1 fill, so it is clipped and blended like any rectangle.
			this.fillRectangle((int) (middleX - span), y + row, 1, 1, colour, mode);
			this.fillRectangle((int) (middleX + span) - 1, y + row, 1, 1, colour, mode);
		}
	}

	/**
	 * Fills a flat triangle in screen coordinates with colour at opacity alpha (0 to 255); mode 2
	 * adds the colour to the pixels instead.
	 */
	@Override
	public void drawTriangle(int x1, int y1, int x2, int y2, int x3, int y3, int colour, int alpha, int mode) {
		// Uses the calling thread's rasterizer, with vertices relative to its origin, edge
		// clipping always on and depth 0. alpha and additive are put back to 0 and false
		// afterwards, so later triangle calls start opaque.
		Rasterizer2 rasterizer = this.workerFor(Thread.currentThread()).rasterizer;
		int originX = rasterizer.originX();
		int originY = rasterizer.originY();
		// The rasterizer takes the inverse of the opacity.
		rasterizer.alpha = 255 - alpha;
		rasterizer.additive = mode == 2;
		// Clipping is always on, since the vertices are not checked.
		rasterizer.clipEdges = true;
		rasterizer.drawTriangle(true, false, false, y1 - originY, y2 - originY, y3 - originY, x1 - originX, x2 - originX, x3 - originX, 0.0F, 0.0F, 0.0F, colour);
		// Reset so that the next triangle call starts opaque and not additive.
		rasterizer.alpha = 0;
		rasterizer.additive = false;
	}

	/**
	 * Same as setFogEnabled(true); the fog itself is the tint setFogParams gives the workers.
	 */
	@Override
	public void enableFog() {
		this.setFogEnabled(true);
	}

	@Override
	public RenderState getRenderState() {
		return this.renderState;
	}

	@Override
	public RenderState getDefaultRenderState() {
		return new RenderState();
	}

	/**
	 * The inverse of the view transform: from view space back to the world.
	 */
	@Override
	public Transform3 getInverseView() {
		Transform3 inverse = new Transform3(this.canvasRect);
		inverse.invert();
		return inverse;
	}

	/**
	 * The software renderer lights in view space, so the light transform is the view transform.
	 */
	@Override
	public Transform3 getLightMatrix() {
		return new Transform3(this.canvasRect);
	}

	/**
	 * The view transform without its move: normals and directions turn with it.
	 */
	@Override
	public Transform3 getNormalMatrix() {
		Transform3 normal = new Transform3(this.canvasRect);
		normal.m03 = 0.0F;
		normal.m13 = 0.0F;
		normal.m23 = 0.0F;
		return normal;
	}

	/**
	 * Applies canvasRect to the direction.
	 */
	@Override
	public void transformVector(float x, float y, float z, float[] out) {
		this.canvasRect.transformVector(x, y, z, out);
	}

	@Override
	public void transformNormal(float x, float y, float z, float[] out) {
		// Builds a fresh normal matrix on every call.
		this.getNormalMatrix().transformVector(x, y, z, out);
	}

	/**
	 * The inverse of projectPoint: screen x, y and clip-space depth z back to a world point.
	 */
	@Override
	public void unprojectPoint(float x, float y, float z, float[] out) {
		// Screen x and y are first made relative to the centre and divided by the half sizes,
		// undoing the last step of projectPoint. The result is then divided by its fourth
		// component.
		RenderContext3 inverse = new RenderContext3(this.modelMatrix);
		inverse.update();
		float[] point = new float[4];
		// Normalised screen position and the given z, passed to the inverse.
		inverse.unproject((x - this.centerX) / this.scaleX, (y - this.centerY) / this.scaleY, z, point);
		out[0] = point[0] / point[3];
		out[1] = point[1] / point[3];
		out[2] = point[2] / point[3];
	}

	/**
	 * The affine rows of a projection, as a Transform3.
	 */
	static Transform3 affineRows(RenderContext3 matrix) {
		// elements holds the matrix by columns, at index column × 4 + row, so row 0 is elements 0,
		// 4, 8 and 12. The fourth row (3, 7, 11, 15) is left out.
		float[] m = matrix.elements;
		Transform3 transform = new Transform3();
		transform.m00 = m[0];
		transform.m01 = m[4];
		transform.m02 = m[8];
		transform.m03 = m[12];
		transform.m10 = m[1];
		transform.m11 = m[5];
		transform.m12 = m[9];
		transform.m13 = m[13];
		transform.m20 = m[2];
		transform.m21 = m[6];
		transform.m22 = m[10];
		transform.m23 = m[14];
		return transform;
	}

	/**
	 * A cache already registered, by equals, is not added twice.
	 */
	@Override
	public void setTileCache(TileCache cache) {
		if (!this.tileCaches.contains(cache)) {
			this.tileCaches.add(cache);
		}
	}

	/**
	 * Removes one registration; an unregistered cache leaves the list unchanged.
	 */
	@Override
	public void removeTileCache(TileCache cache) {
		this.tileCaches.remove(cache);
	}

	/**
	 * The device states the hardware back ends keep. The software drawing calls take their blend
	 * mode as an argument and test no alpha, so these are only kept here.
	 */
	int blendMode;
	int alphaThreshold;
	int[] lightColours;

	@Override
	public void setBlendMode(int mode) {
		this.blendMode = mode;
	}

	@Override
	public void setAlphaTest(int threshold) {
		this.alphaThreshold = threshold;
	}

	@Override
	public void setLightColours(int[] colours) {
		this.lightColours = colours;
	}

	/**
	 * Any nonzero mode counts as on.
	 */
	@Override
	public void setCullMode(int mode) {
		this.setCulling(mode != 0);
	}

	/**
	 * Any nonzero mode counts as on.
	 */
	@Override
	public void setDepthMode(int mode) {
		this.setDepthTest(mode != 0);
	}

	/**
	 * The mode is passed to setFilterMode unchanged.
	 */
	@Override
	public void setTextureMode(int mode) {
		this.setFilterMode(mode);
	}

	/** The tint setTint was last given; the software toolkit draws without it. */
	final float[] tint = new float[5];

	@Override
	public int getAntialiasing() {
		return 0;
	}

	@Override
	public void disableFeature() {
		// The software toolkit draws without multisampling, so there is nothing to turn off.
	}

	@Override
	public String getExtraInfo() {
		return "";
	}

	@Override
	public int getPendingCount() {
		// setTextures ignores the point lights.
		return 0;
	}

	@Override
	public boolean isTextureBlendSupported() {
		return false;
	}

	@Override
	public boolean isTintSupported() {
		return false;
	}

	/**
	 * Stores the five values in argument order for later reads.
	 */
	@Override
	public void setTint(float scale, float shift, float scaleB, float shiftB, float scaleC) {
		tint[0] = scale;
		tint[1] = shift;
		tint[2] = scaleB;
		tint[3] = shiftB;
		tint[4] = scaleC;
	}

	@Override
	public void setDepthBuffer(boolean enabled) {
		// Like setDepthTest and setDepthWrite, the depth buffer is always in use here.
	}

	@Override
	public boolean supportsEffects() {
		return false;
	}

	@Override
	public boolean supportsModels() {
		return true;
	}

	@Override
	public boolean supportsPlacement() {
		return true;
	}

	/** The sun, ambient and reverse light setEnvironment was last given. */
	final float[] environment = new float[3];

	/**
	 * Stores the three light values in order.
	 */
	@Override
	public void setEnvironment(float sun, float ambient, float reverseSun, int check) {
		environment[0] = sun;
		environment[1] = ambient;
		environment[2] = reverseSun;
	}
}
