package unnamed;

import java.awt.Canvas;

public class World extends Actor2 {
	int offsetX;
	boolean active;
	int lastTime;
	int stride;
	int mode;
	int[] pixels;
	int clipLeft;
	int clipRight;
	int clipTop;
	RenderContext3 modelMatrix;
	int dirX;
	int dirY;
	int dirZ;
	int originY;
	int offsetY;
	float scaleX;
	float[][] matrixRows;
	RenderContext3 projectionMatrix;
	ColorSpace currentTexture;
	Transform3 canvasRect;
	int viewportX;
	int currentTextureId;
	int width;
	int height2;
	boolean disposed;
	float centerX;
	float scaleY;
	float centerY;
	RenderContext3 viewMatrix;
	int tileCount;
	RenderOptions[] tiles;
	ResourceCache spriteCache;
	ResourceCache textureCache;
	int clipBottom;

	@Override
	public void drawDashedLine(int x1, int y1, int x2, int y2, int colour, int alpha, int a, int b, int c) {
		if (this.pixels == null)
			return;
		// The dash pattern repeats every a + b pixels, and a pixel is written only while the phase
		// is below a, so a is the drawn run and b the skipped run.
		int dx = x2 - x1;
		int dy = y2 - y1;
		if (dy == 0) {
			if (dx >= 0)
				this.fillPatternedRect(x1, y1, dx + 1, colour, alpha, a, b, c);
			else {
				// drawn from the other end, so the pattern phase is mirrored
				final int length = b + a;
				final int scaledPhaseShift = length + a - c % length - (-dx + 1) % length;
				int d = scaledPhaseShift % length;
				// Java's % keeps the sign of the dividend, so a negative remainder is wrapped back
				// into 0..length-1.
				if (d < 0)
					d += length;
				this.fillPatternedRect(x1 + dx, y1, -dx + 1, colour, alpha, a, b, d);
			}
		} else if (dx == 0) {
			if (dy >= 0)
				this.drawDashedVLine(x1, y1, dy + 1, colour, alpha, a, b, c);
			else {
				final int length = a + b;
				final int scaledPhaseShift = length + a - c % length - (-dy + 1) % length;
				int d = scaledPhaseShift % length;
				if (d < 0)
					d += length;
				this.drawDashedVLine(x1, y1 + dy, -dy + 1, colour, alpha, a, b, d);
			}
		} else {
			// pattern lengths and phase in 1/256 pixel units
			int phase = c << 8;
			int scaledGapLength = a << 8;
			int scaledDashLength = b << 8;
			int scaledCycleLength = scaledGapLength + scaledDashLength;
			int twoPass = phase % scaledCycleLength;
			// Swapping the endpoints makes the major-axis delta non-negative, so both loops below
			// only ever step forward. The phase is mirrored the same way as in the straight cases.
			if (dx + dy < 0) {
				// This is the Euclidean length in 1/256 units. dx*dx + dy*dy is int arithmetic and
				// overflows past about 46340 pixels per axis.
				int length = (int) (256.0 * Math.sqrt(dy * dy + dx * dx));
				int scaledPhaseShift = scaledCycleLength + scaledGapLength - twoPass - length % scaledCycleLength;
				twoPass = scaledPhaseShift % scaledCycleLength;
				if (twoPass < 0)
					twoPass += scaledCycleLength;
				x1 += dx;
				dx = -dx;
				y1 += dy;
				dy = -dy;
			}
			if (dx > dy) {
				// This is 16.16 fixed point. The +32768 is half a pixel, so t >> 16 rounds rather
				// than truncates.
				int t = (y1 << 16) + 32768;
				// The minor-axis step per pixel, rounded, in 16.16. Example: dy=1, dx=4 gives
				// 16384.
				int grad = (int) Math.floor(0.5 + (double) (dy << 16) / dx);
				int max = dx + x1;
				int alpha2 = colour >>> 24;
				// The pattern advance per step is 256 * sqrt(1 + slope^2). At 45 degrees grad is
				// 65536, grad >> 8 is 256, and sqrt(131072) is 362, about 256 * 1.414.
				int cycleAdvance = (int) Math.sqrt(65536 + (grad >> 8) * (grad >> 8));
				// Mode 0, and mode 1 with a fully opaque colour, both overwrite the pixel
				// outright.
				if (0 == alpha || (1 == alpha && alpha2 == 255)) {
					while (x1 <= max) {
						int y = t >> 16;
						// Clipping is done per pixel, so points outside the clip rectangle still
						// advance t and the pattern phase.
						if (x1 >= this.clipLeft * 963171563 && x1 < -1075125721 * this.clipRight && y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733 && twoPass < scaledGapLength) {
							final int dstPos = -1817124929 * this.stride * y + x1;
							this.pixels[dstPos] = colour;
						}
						t += grad;
						x1++;
						twoPass = (twoPass + cycleAdvance) % scaledCycleLength;
					}
				} else if (alpha == 1) {
					// The source colour is premultiplied by its own alpha. Red and blue are scaled
					// together under 0xff00ff, and green separately, so the products never
					// collide.
					int weight = (((colour & 0xff00) * alpha2 >> 8) & 0xff00) + ((alpha2 * (colour & 0xff00ff) >> 8) & 0xff00ff) + (alpha2 << 24);
					// The destination keeps 256 - alpha parts. At alpha 0 it is unchanged, and at
					// alpha 255 it keeps 1/256.
					int comp1_alpha = 256 - alpha2;
					while (x1 <= max) {
						int y = t >> 16;
						if (x1 >= this.clipLeft * 963171563 && x1 < -1075125721 * this.clipRight && y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733 && twoPass < scaledGapLength) {
							final int dstPos = -1817124929 * this.stride * y + x1;
							final int existingColour = this.pixels[dstPos];
							final int blend = weight + ((comp1_alpha * (existingColour & 0xff00) >> 8 & 0xff00) + ((existingColour & 0xff00ff) * comp1_alpha >> 8 & 0xff00ff));
							this.pixels[dstPos] = blend;
						}
						t += grad;
						x1++;
						twoPass = (twoPass + cycleAdvance) % scaledCycleLength;
					}
				} else {
					// Only modes 0, 1 and 2 exist. Any other value throws before a pixel is
					// written.
					if (2 != alpha)
						throw new IllegalArgumentException();
					while (x1 <= max) {
						int y = t >> 16;
						if (x1 >= this.clipLeft * 963171563 && x1 < -1075125721 * this.clipRight && y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733 && twoPass < scaledGapLength) {
							final int dstPos = -1817124929 * this.stride * y + x1;
							final int existingColour = this.pixels[dstPos];
							// additive blend, each channel saturating at 255
							final int clampedRgb = colour + existingColour;
							// The red and blue sums are kept apart. Bit 8 is blue's carry and bit
							// 24 is red's carry, while (sum - lowSum) & 0x10000 isolates green's
							// carry.
							final int necessaryMask = ((colour & 0xff00ff) + (existingColour & 0xff00ff));
							// carry - (carry >>> 8) turns each carry bit into 0xff for that
							// channel. Example: green 0x80 + 0x90 = 0x110 carries, so green
							// becomes 0xff.
							this.pixels[dstPos] = clampedRgb - (((clampedRgb - necessaryMask) & 0x10000) + (necessaryMask & 0x1000100)) | (((clampedRgb - necessaryMask) & 0x10000) + (necessaryMask & 0x1000100)) - (((clampedRgb - necessaryMask) & 0x10000) + (necessaryMask & 0x1000100) >>> 8);
						}
						t += grad;
						x1++;
						twoPass = (twoPass + cycleAdvance) % scaledCycleLength;
					}
				}
			} else {
				int t = (x1 << 16) + 32768;
				int grad = (int) Math.floor(0.5 + ((dx << 16) / (double) dy));
				int max = dy + y1;
				int alpha2 = colour >>> 24;
				int cycleAdvance = (int) Math.sqrt(65536 + (grad >> 8) * (grad >> 8));
				if (0 == alpha || (1 == alpha && 255 == alpha2)) {
					while (y1 <= max) {
						int x = t >> 16;
						if (y1 >= -1917871983 * this.clipTop && y1 < this.clipBottom * 1708805733 && x >= this.clipLeft * 963171563 && x < -1075125721 * this.clipRight && twoPass < scaledGapLength) {
							final int dstPos = -1817124929 * this.stride * y1 + x;
							this.pixels[dstPos] = colour;
						}
						t += grad;
						y1++;
						twoPass = (twoPass + cycleAdvance) % scaledCycleLength;
					}
				} else if (alpha == 1) {
					int weight = (((colour & 0xff00) * alpha2 >> 8) & 0xff00) + ((alpha2 * (colour & 0xff00ff) >> 8) & 0xff00ff) + (alpha2 << 24);
					int comp1_alpha = 256 - alpha2;
					while (y1 <= max) {
						int y = t >> 16;
						// Here y holds the column taken from t, not a row.
						if (y1 >= -1917871983 * this.clipTop && y1 < this.clipBottom * 1708805733 && y >= this.clipLeft * 963171563 && y < -1075125721 * this.clipRight && twoPass < scaledGapLength) {
							final int dstPos = -1817124929 * this.stride * y1 + y;
							final int existingColour = this.pixels[dstPos];
							final int blend = ((existingColour & 0xff00) * comp1_alpha >> 8 & 0xff00) + ((existingColour & 0xff00ff) * comp1_alpha >> 8 & 0xff00ff) + weight;
							this.pixels[-1817124929 * this.stride * y1 + y] = blend;
						}
						t += grad;
						y1++;
						twoPass = (twoPass + cycleAdvance) % scaledCycleLength;
					}
				} else {
					if (2 != alpha)
						throw new IllegalArgumentException();
					while (y1 <= max) {
						int x = t >> 16;
						if (y1 >= -1917871983 * this.clipTop && y1 < this.clipBottom * 1708805733 && x >= this.clipLeft * 963171563 && x < -1075125721 * this.clipRight && twoPass < scaledGapLength) {
							final int dstPos = -1817124929 * this.stride * y1 + x;
							final int existingColour = this.pixels[dstPos];
							final int clampedRgb = colour + existingColour;
							final int necessaryMask = ((colour & 0xff00ff) + (existingColour & 0xff00ff));
							this.pixels[dstPos] = clampedRgb - (((clampedRgb - necessaryMask) & 0x10000) + (necessaryMask & 0x1000100)) | (((clampedRgb - necessaryMask) & 0x10000) + (necessaryMask & 0x1000100)) - (((clampedRgb - necessaryMask) & 0x10000) + (necessaryMask & 0x1000100) >>> 8);
						}
						t += grad;
						y1++;
						twoPass = (twoPass + cycleAdvance) % scaledCycleLength;
					}
				}
			}
		}
	}

	/**
	 * A textureId of -1 draws an untextured square. Otherwise the texture is drawn scaled to 2 *
	 * size + 1 pixels, centred on x, y.
	 */
	void drawBillboard(boolean useDepth, boolean blended, boolean filtered, Particle particle, int x, int y, float depth, int size) {
		int textureId = particle.textureId;
		int radius = size;
		int diameter = size << 1;
		if (-1 == textureId) {
			this.drawFlatBillboard(blended, x, y, depth, radius, particle.colour, 1);
		} else {
			// Only a change of texture touches the cache, so repeated particles with one texture
			// skip the lookup.
			if (883358069 * this.currentTextureId != textureId) {
				ColorSpace texture = (ColorSpace) this.textureCache.get(textureId);
				if (texture == null) {
					MenuState definition = SpriteRegistry.lookup(textureId, -1747687538);
					int[] texturePixels = this.loadTexturePixels(textureId, -1625678093 * definition.sizeIndex);
					// When the pixels can't be loaded nothing is drawn, and the current texture
					// stays as it was.
					if (null == texturePixels) {
						return;
					}
					int textureSize = definition.itemCount * 1941632013;
					texture = this.createTexture(texturePixels, 0, textureSize, textureSize, textureSize, -1828241537);
					this.textureCache.put(texture, textureId);
				}
				this.currentTextureId = textureId * 2018856669;
				this.currentTexture = texture;
			}
			diameter++;
			((ScaledSprite) this.currentTexture).drawScaled(useDepth, blended, filtered, x - radius, y - radius, depth, diameter, diameter, 0, particle.colour, 1, 1, false);
		}
	}

	@Override
	void drawVerticalLine(int x, int y, int length, int colour, int mode) {
		if (null != this.pixels) {
			if (x >= this.clipLeft * 963171563 && x < -1075125721 * this.clipRight) {
				if (y < -1917871983 * this.clipTop) {
					length -= -1917871983 * this.clipTop - y;
					y = this.clipTop * -1917871983;
				}

				if (length + y > 1708805733 * this.clipBottom) {
					length = 1708805733 * this.clipBottom - y;
				}

				int start = x + y * (this.stride * -1817124929);
				int alpha = colour >>> 24;
				// As in drawDashedLine, mode 1 with alpha 255 falls through to the plain
				// overwrite.
				if (mode != 0 && (mode != 1 || alpha != 255)) {
					if (mode == 1) {
						int premultiplied = (alpha * (colour & '\uff00') >> 8 & '\uff00') + (alpha * (colour & 16711935) >> 8 & 16711935) + (alpha << 24);
						int inverse = 256 - alpha;

						for (int i = 0; i < length; ++i) {
							int pos = start + -1817124929 * this.stride * i;
							int existing = this.pixels[pos];
							this.pixels[pos] = premultiplied + (((existing & 16711935) * inverse >> 8 & 16711935) + (inverse * (existing & '\uff00') >> 8 & '\uff00'));
						}
					} else {
						if (2 != mode) {
							throw new IllegalArgumentException();
						}

						for (int i = 0; i < length; ++i) {
							int pos = start + this.stride * -1817124929 * i;
							int existing = this.pixels[pos];
							int sum = existing + colour;
							int lowSum = (existing & 16711935) + (colour & 16711935);
							int carry = (sum - lowSum & 65536) + (lowSum & 16777472);
							// This is the same per-channel saturating add as drawDashedLine: each
							// carry bit becomes 0xff.
							this.pixels[pos] = sum - carry | carry - (carry >>> 8);
						}
					}
				} else {
					for (int i = 0; i < length; ++i) {
						this.pixels[start + -1817124929 * this.stride * i] = colour;
					}
				}

			}
		}
	}

	@Override
	public AnimDecoder blendAnimations(AnimDecoder a1, AnimDecoder a2, float w, AnimDecoder a3) {
		return null;
	}

	@Override
	public void setScissor(int x, int y, int width, int height) {
	}

	boolean isDisposed() {
		return this.disposed;
	}

	@Override
	public boolean isHardwareAccelerated() {
		return false;
	}

	@Override
	public boolean isSoftwareRenderer() {
		return true;
	}

	@Override
	public ClientUtils createIndexedSprite(int width, int height, int[] indices, int[] palette) {
		return new IndexedSprite(width, height, indices, palette);
	}

	@Override
	public boolean supportsFloatTextures() {
		return false;
	}

	@Override
	public boolean supportsMultisampling() {
		return false;
	}

	@Override
	public boolean supportsInstancing() {
		return false;
	}

	@Override
	public boolean supportsCompressedTextures() {
		return false;
	}

	@Override
	public boolean hasShaderSupport() {
		return false;
	}

	@Override
	public boolean hasDepthBuffer() {
		return false;
	}

	@Override
	public void setSunLight(int i, float x, float y, float dx, float dy, float dz) {
		this.offsetX = (int) (65535.0F * x) * -1313418887;
		this.offsetY = (int) (y * 65535.0F) * 565806069;
		float d = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		this.dirX = (int) (65535.0F * dx / d) * -64245513;
		this.dirY = -557662141 * ((int) (65535.0F * dy / d));
		this.dirZ = -839358475 * ((int) (65535.0F * dz / d));
	}

	@Override
	public void setThreadRenderOptions(int id, Placement2 w) {
		// Options are kept per thread, so each rendering thread sets only its own.
		RenderOptions options = this.workerFor(Thread.currentThread());
		options.level = id * 1290460583;
		options.colour = w.originY * 524572077;
		options.originY = w.originStride * 1558340749;
	}

	@Override
	public void setShadowParameters(float a, float b, float c, float d, float e) {
	}

	@Override
	public Surface createSurface(int x, int y, SurfaceData data, SurfaceOptions options, int flags) {
		return this.newSurface(x, y);
	}

	@Override
	public void setShadowProjection(float a, float b, float c, float d, float e) {
	}

	@Override
	public void drawTriangleOutline(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	public void fillTriangle3d(GameReset first, float firstWeight, GameReset second, float secondWeight, GameReset third, float thirdWeight) {
	}

	@Override
	void drawLine3d(float x1, float y1, float z1, float x2, float y2, float z2) {
	}

	@Override
	void drawShadedLine3d(float x1, float y1, float z1, float x2, float y2, float z2) {
	}

	@Override
	boolean isClipped(int x, int y, int width, int height, Transform3 transform, ClipMap clip) {
		RenderContext3 matrix = this.obtainMatrix();
		matrix.setFrom(transform);
		matrix.multiply(this.modelMatrix);
		return clip.clips(x, y, width, height, matrix, this.centerX, this.centerY, this.scaleX, this.scaleY);
	}

	@Override
	public Tile createTile(int x, int y, int width, int height, int flags, float depth) {
		return null;
	}

	@Override
	public ColorSpace copyRegion(int offset, int stride, int width, int height, boolean alpha) {
		if (this.pixels == null)
			throw new IllegalStateException("");
		int[] pixels = new int[width * height];
		int srcOffset = offset + stride * (-1817124929 * this.stride);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = this.pixels[srcOffset++];
			}

			srcOffset += -1817124929 * this.stride - width;
		}

		if (alpha) {
			return new ColorTile(this, pixels, width, height);
		} else {
			return new PlainTile(this, pixels, width, height);
		}
	}

	@Override
	public ColorSpace createImage(int[] idata, int ioff, int istride, int iwidth, int iheight, boolean include_alpha) {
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
	public RenderContext3 newProjectionMatrix() {
		return new RenderContext3(this.projectionMatrix);
	}

	@Override
	public void setFilterMode(int x) {
	}

	@Override
	public void setFog(int fogColor, int fogNear, int fogFar) {
		for (int index = 0; index < this.tiles.length; ++index) {
			RenderOptions options = this.tiles[index];
			options.colour = (fogColor & 16777215) * -1704945729;
			int red = options.colour * -1909499841 >> 16 & 255;
			int clampedRed = red >= 2 ? red : 2;
			int green = options.colour * -1909499841 >> 8 & 255;
			int clampedGreen = green >= 2 ? green : 2;
			int blue = options.colour * -1909499841 & 255;
			int clampedBlue = blue >= 2 ? blue : 2;
			options.colour = ((clampedRed << 16) + (clampedGreen << 8) + clampedBlue) * -1704945729;
			if (fogNear < 0) {
				options.enabled = false;
			} else {
				options.enabled = true;
			}
		}

	}

	@Override
	public void setDistanceFog(int fogColor, int fogNear, int fogFar) {
		for (int index = 0; index < this.tiles.length; ++index) {
			RenderOptions options = this.tiles[index];
			options.colour = (fogColor & 16777215) * -1704945729;
			int red = options.colour * -1909499841 >> 16 & 255;
			int clampedRed = red >= 2 ? red : 2;
			int green = options.colour * -1909499841 >> 8 & 255;
			int clampedGreen = green >= 2 ? green : 2;
			int blue = options.colour * -1909499841 & 255;
			int clampedBlue = blue >= 2 ? blue : 2;
			options.colour = ((clampedRed << 16) + (clampedGreen << 8) + clampedBlue) * -1704945729;
			if (fogNear < 0) {
				options.enabled = false;
			} else {
				options.enabled = true;
			}
		}

	}

	@Override
	public AnimDecoder getAnimation(int id) {
		return null;
	}

	@Override
	public AnimDecoder interpolateAnimations(AnimDecoder a0, AnimDecoder a1, float a2, AnimDecoder a3) {
		return null;
	}

	@Override
	public AnimDecoder mixAnimations(AnimDecoder a0, AnimDecoder a1, float a2, AnimDecoder a3) {
		return null;
	}

	@Override
	public void releaseAnimation(AnimDecoder animation) {
	}

	@Override
	public GameReset vertexFromArray(int[] values) {
		return null;
	}

	@Override
	public GameReset normalFromArray(int[] values) {
		return null;
	}

	@Override
	public void beginFrame() {
	}

	@Override
	public void endFrame() {
	}

	@Override
	public void setSkyLight(int i, float x, float y, float dx, float dy, float dz) {
		this.offsetX = (int) (65535.0F * x) * -1313418887;
		this.offsetY = (int) (y * 65535.0F) * 565806069;
		float d = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
		this.dirX = (int) (65535.0F * dx / d) * -64245513;
		this.dirY = -557662141 * ((int) (65535.0F * dy / d));
		this.dirZ = -839358475 * ((int) (65535.0F * dz / d));
	}

	@Override
	public void updateAnimations(int time) {
		int timeElapsed = time - this.lastTime * 774318831;
		for (PixelBlur iter = (PixelBlur) this.spriteCache.findNonNull(1900367119); null != iter; iter = (PixelBlur) this.spriteCache.getFirstNonNull(742065620)) {
			if (iter.dirty) {
				iter.cursor += timeElapsed;
				int framesElapsed = iter.cursor / 50;
				if (framesElapsed > 0) {
					MenuState animation = SpriteRegistry.lookup(iter.width, -1747687538);
					float scale = 1.0F * (animation.itemCount * 1941632013);
					int dx = (int) (animation.modeA * (timeElapsed / 1000.0F) / 64.0F * scale);
					int dy = (int) (animation.modeB * (timeElapsed / 1000.0F) / 64.0F * scale);
					iter.scrollPixels(dx, dy);
					iter.cursor -= framesElapsed * 50;
				}
				iter.dirty = false;
			}
		}
		// lastTime is stored before eviction, so the next call measures from this one.
		this.lastTime = time * -729594865;
		// Both caches are trimmed after scrolling, so sprites that were just scrolled are still
		// present while they are updated.
		this.textureCache.evictBefore(5, 1733914042);
		this.spriteCache.evictBefore(5, -380731741);
	}

	/**
	 * The view matrix is multiplied by projection, in that order. Rows 0 to 5 hold the left,
	 * right, bottom, top, near and far planes.
	 */
	void updateVertexLighting() {
		this.viewMatrix.setFrom(this.canvasRect);
		this.modelMatrix.set(this.viewMatrix);
		this.modelMatrix.multiply(this.projectionMatrix);
		this.modelMatrix.extractLeftPlane(this.matrixRows[0]);
		this.modelMatrix.extractRightPlane(this.matrixRows[1]);
		this.modelMatrix.extractBottomPlane(this.matrixRows[2]);
		this.modelMatrix.extractTopPlane(this.matrixRows[3]);
		this.modelMatrix.extractNearPlane(this.matrixRows[4]);
		this.modelMatrix.extractFarPlane(this.matrixRows[5]);
		float depth = this.projectionMatrix.nearDistance();
		// near is the clip-space z at 255 units before the projection's near distance, and range
		// is the span from there to that distance. Every tile gets both values.
		float near = (depth - 255.0F) * this.projectionMatrix.values[10] + this.projectionMatrix.values[14];
		float range = depth * this.projectionMatrix.values[10] + this.projectionMatrix.values[14] - near;
		for (int i = 0; i < this.tileCount * 951019279; ++i) {
			RenderOptions dst = this.tiles[i];
			dst.lightLevel = near;
			dst.lightOffset = range;
		}

	}

	void recalculateMatrices() {
		this.viewMatrix.setFrom(this.canvasRect);
		this.modelMatrix.set(this.viewMatrix);
		this.modelMatrix.multiply(this.projectionMatrix);
		this.modelMatrix.extractLeftPlane(this.matrixRows[0]);
		this.modelMatrix.extractRightPlane(this.matrixRows[1]);
		this.modelMatrix.extractBottomPlane(this.matrixRows[2]);
		this.modelMatrix.extractTopPlane(this.matrixRows[3]);
		this.modelMatrix.extractNearPlane(this.matrixRows[4]);
		this.modelMatrix.extractFarPlane(this.matrixRows[5]);
		float depth = this.projectionMatrix.nearDistance();
		float near = (depth - 255.0F) * this.projectionMatrix.values[10] + this.projectionMatrix.values[14];
		float range = depth * this.projectionMatrix.values[10] + this.projectionMatrix.values[14] - near;
		for (int i = 0; i < this.tileCount * 951019279; ++i) {
			RenderOptions dst = this.tiles[i];
			dst.lightLevel = near;
			dst.lightOffset = range;
		}

	}

	@Override
	public void project(float x, float y, float z, float[] dest) {
		float[] matrix = this.modelMatrix.values;
		float clipZ = z * matrix[10] + (matrix[6] * y + (x * matrix[2] + matrix[14]));
		float clipW = z * matrix[11] + (x * matrix[3] + matrix[15] + y * matrix[7]);
		if (!(clipZ < -clipW) && !(clipZ > clipW)) {
			float clipX = matrix[8] * z + (matrix[0] * x + matrix[12] + y * matrix[4]);
			if (!(clipX < -clipW) && !(clipX > clipW)) {
				float clipY = matrix[9] * z + (y * matrix[5] + (matrix[13] + matrix[1] * x));
				if (!(clipY < -clipW) && !(clipY > clipW)) {
					float depth = this.viewMatrix.values[14] + this.viewMatrix.values[2] * x + this.viewMatrix.values[6] * y + this.viewMatrix.values[10] * z;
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

	@Override
	public boolean supportsVertexBuffers() {
		return false;
	}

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
	public boolean supportsShadows() {
		return false;
	}

	@Override
	public boolean supportsPostProcessing() {
		return false;
	}

	/**
	 * Any failure while attaching the canvas disposes this world, then surfaces as a
	 * RuntimeException wrapped by ErrorReporter.
	 */
	World(Canvas canvas, ZoneCache zoneCache, PixelSampler sampler, int canvasWidth, int canvasHeight) {
		this(zoneCache, sampler);
		try {
			try {
				this.attachCanvas(canvas, canvasWidth, canvasHeight, (byte) 22);
				this.activateCanvas(canvas, 2074193167);
			} catch (Throwable e) {
				e.printStackTrace();
				this.dispose(1550880320);
				throw new RuntimeException("");
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("abf.<init>(").append(')').toString());
		}

	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		this.viewportX = x * 1677813405;
		this.originY = -63660425 * y;
		this.width = width * -181834979;
		this.height2 = height * 684604227;
		// The layout is recomputed on every call, even when the viewport is unchanged.
		this.updateLayout();
	}

}
