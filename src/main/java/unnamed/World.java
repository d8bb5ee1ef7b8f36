package unnamed;

/**
 * Software renderer that draws straight into the int pixel array `pixels`, one row every `stride`
 * entries. Many int fields are stored multiplied by a constant and read back through another;
 * every read of a field in this class uses the same multiplier.
 */
public class World extends Actor2 {

	@Override
	public TextRenderer createModel(FontMetrics2 pending, Canvas2[] canvases, boolean batched) {
		int[] indices = new int[canvases.length];
		int[] qualities = new int[canvases.length];
		boolean active = false;
		boolean ready = false;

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

		if(batched) {
			if(ready) {
				if(active) {
					return new MixedBatch(this, pending, (IndexedImage[])canvases, indices, qualities);
				} else {
					return new ColorBatch(this, pending, (IndexedImage[])canvases, indices, qualities);
				}
			} else {
				return (TextRenderer)(active?new MixedBatch(this, pending, (SpriteRaster[])canvases, indices, qualities):new ColorBatch(this, pending, (SpriteRaster[])canvases, indices, qualities));
			}
		} else if(ready) {
			// Unbatched drawing has no type that takes both ready and active canvases, so that mix
			// is refused.
			if(active) {
				throw new IllegalArgumentException("");
			}

			return new IndexedBatch(this, pending, (IndexedImage[])canvases, indices, qualities);
		} else {
			return new GlyphBatch(this, pending, (SpriteRaster[])canvases, indices, qualities);
		}
	}

	int offsetX;
	World(ZoneCache zoneCache, PixelSampler sampler) {
		super(zoneCache, sampler);
		// Any failure while setting up workers or caches destroys the half-built object before
		// rethrowing. The outer handler then wraps the error with this constructor's name.
		try {
			this.disposed = false;
			this.dirty = false;
			this.clipLeft = 0;
			this.clipRight = 0;
			this.clipTop = 0;
			this.clipBottom = 0;
			this.offsetX = 583059847;
			this.offsetY = 259691738;
			this.pendingFlags = -262284414;
			this.matrixRows = new float[6][4];
			this.depthScale = 1.0F;
			this.offsetX2 = 0.0F;
			this.textureCache = new NodeCache(16);
			this.cachedKey = -2018856669;

			try {
				this.spriteCache = new NodeCache(6291456, 256);
				this.canvasRect = new Transform3();
				this.viewMatrix = new RenderContext3();
				this.projectionMatrix = new RenderContext3();
				this.modelMatrix = new RenderContext3();
				this.createWorkers(1);
				this.startWorker(0);
				SceneRegion2.applyToggles(true, true, -343815523);
				// Set only after applyToggles has run, so close() undoes the toggles only when
				// they were applied.
				this.dirty = true;
				// lastTime is written through -729594865 and read in advance() through 774318831.
				// Any new write must use the same pair.
				this.lastTime = (int)Clock.monotonicTime((byte)62) * -729594865;
			} catch (Throwable error) {
				error.printStackTrace();
				this.destroy();
				throw new RuntimeException("");
			}
		} catch (RuntimeException error) {
			throw ErrorWrapper.wrap(error, "abf.<init>(" + ')');
		}
	}

	@Override
	public BinCollector getDeviceInfo() {
		return new BinCollector(0, "Pure Java", 1, "CPU", 0L, false);
	}

	boolean disposed;
	@Override
	void flush(int newWidth, int newHeight) throws RendererException {
		Menu.update(newWidth, newHeight);
		if(null != textureProvider) {
			textureProvider.refresh(1157086144);
		}

	}

	@Override
	public void release() {
	}

	@Override
	void close() {
		if(this.dirty) {
			CollisionSolver.resetFlags(true, false, (byte)-18);
			this.dirty = false;
		}

		this.disposed = true;
	}

	@Override
	public void advance(int time) {
		int elapsed = time - this.lastTime * 774318831;

		for(PixelBlur sprite = (PixelBlur)this.spriteCache.findNonNull(69106218); null != sprite; sprite = (PixelBlur)this.spriteCache.getFirstNonNull(742065620)) {
			if(sprite.dirty) {
				// cursor collects milliseconds. A scroll happens only once 50 or more have built
				// up, and the remainder below 50 is kept for later calls.
				sprite.cursor += elapsed;
				int steps = sprite.cursor / 50;
				if(steps > 0) {
					MenuState info = SpriteRegistry.get(sprite.width, -1747687538);
					float size = (float)(info.itemCount * 1941632013);
					// The shift uses only this call's elapsed time. For example, modeA 64, size
					// 128 and elapsed 500 give 64 * 0.5 / 64 * 128 = 64 pixels.
					sprite.scrollPixels((int)((float)info.modeA * ((float)elapsed / 1000.0F) / 64.0F * size), (int)((float)elapsed / 1000.0F * (float)info.modeB / 64.0F * size));
					sprite.cursor -= steps * 50;
				}

				// Cleared so a sprite not requested again stops scrolling.
				sprite.dirty = false;
			}
		}

		this.lastTime = time * -729594865;
		this.textureCache.evictBefore(5, 1413556042);
		this.spriteCache.evictBefore(5, 1366674167);
	}

	@Override
	public Transform3 getState() {
		return this.workerFor(Thread.currentThread()).transform;
	}

	/**
	 * Returns null while the texture is not loaded yet. Otherwise it returns the cached square
	 * sprite of side size, building and caching it on first use with a cost of size * size.
	 */
	int[] getSpritePixels(int spriteId, int textureId) {
		PixelBlur sprite;
		synchronized(this.spriteCache) {
			// key packs the sprite id and the texture id
			sprite = (PixelBlur)this.spriteCache.getAndTouch(textureId & '\uffff' | (spriteId & '\uffff') << 16 | Long.MIN_VALUE);
			if(null == sprite) {
				MenuState info = SpriteRegistry.get(spriteId, -1747687538);
				int size = info.itemCount * 1941632013;
				if(!textureProvider.isTextureLoaded(textureId, Shape.MEDIUM, 0.7F, size, size, true, (byte)11)) {
					return null;
				}

				int[] pixels;
				if(info.owner != RenderMode.LOW) {
					pixels = textureProvider.loadPixels(textureId, 0.7F, size, size, true, 1082292457);
				} else {
					pixels = textureProvider.loadLowDetailPixels(textureId, 0.7F, size, size, true, (byte)-26);
				}

				sprite = new PixelBlur(spriteId, textureId, size, pixels, info.owner != RenderMode.MEDIUM);
				this.spriteCache.insert(sprite, (long)(textureId & '\uffff' | (spriteId & '\uffff') << 16 | Long.MIN_VALUE), size * size, -1943881984);
			}
		}

		// Marks the sprite for the next advance() to scroll.
		sprite.dirty = true;
		return sprite.getPixels();
	}

	boolean canLoadSprite(int textureId, int size) {
		return textureProvider.isTextureLoaded(textureId, Shape.MEDIUM, 0.7F, size, size, true, (byte)-116);
	}

	boolean canLoadSpriteById(int spriteId) {
		MenuState info = SpriteRegistry.get(spriteId, -1747687538);
		return this.canLoadSprite(-1625678093 * info.seed, 1941632013 * info.itemCount);
	}

	int getSpriteWidth(int spriteId) {
		return SpriteRegistry.get(spriteId, -1747687538).itemCount * 1941632013;
	}

	Tickable createSprite(int width, int height) {
		return new ModelData(width, height);
	}

	byte getSpriteFlags(int spriteId) {
		return SpriteRegistry.get(spriteId, -1747687538).indexA;
	}

	boolean hasSpriteMask(int spriteId) {
		MenuState info = SpriteRegistry.get(spriteId, -1747687538);
		return 0 != info.modeC || 0 != info.modeD;
	}

	@Override
	public Tile createTexture(int x, int y, int width, int height, int flags, float scale) {
		return null;
	}

	@Override
	public void attach(NativeBase target) {
	}

	@Override
	public boolean isSupported() {
		return false;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public boolean isPaused() {
		return false;
	}

	@Override
	public int getBufferCount() {
		return 0;
	}

	int[] pixels;
	int stride;
	int width;
	int height;
	@Override
	public boolean isOpaque2() {
		return false;
	}

	@Override
	public boolean isBusy() {
		return false;
	}

	/**
	 * Draws a horizontal run of length pixels at row y. Mode 0 copies color, mode 1 alpha-blends
	 * it, and mode 2 adds it. A pixel is drawn only while the dash phase is below dashLength; for
	 * example, dash 3 and gap 2 draw 3 pixels and skip 2. dashLength + gapLength must not be 0, or
	 * the modulo throws.
	 */
	void fillRect(int x, int y, int length, int color, int mode, int dashLength, int gapLength, int dashOffset) {
		if(null == this.pixels) {
			return;
		}

		// The row is clipped once here, and each column is clipped inside the loop.
		if(y < this.clipTop * -1917871983 || y >= 1708805733 * this.clipBottom) {
			return;
		}

		int rowStart = x + y * (this.stride * -1817124929);
		int alpha = color >>> 24;
		int period = gapLength + dashLength;
		dashOffset %= period;
		// At full alpha a blend would still keep 1/256 of the old pixel, so mode 1 with alpha 255
		// takes the plain copy path.
		if(0 == mode || 1 == mode && alpha == 255) {
			for(int i = 0; i < length; ++i) {
				if(i + x >= 963171563 * this.clipLeft && x + i < this.clipRight * -1075125721 && dashOffset < dashLength) {
					this.pixels[i + rowStart] = color;
				}

				++dashOffset;
				dashOffset %= period;
			}
		} else if(1 == mode) {
			// The colour is premultiplied by alpha, with red and blue handled together in one
			// multiply. The result keeps the source alpha byte; the old pixel's alpha is dropped.
			int redBlue = (color & 16711935) * alpha >> 8 & 16711935;
			int green = (color & '\uff00') * alpha >> 8 & '\uff00';
			int premultiplied = redBlue + green + (alpha << 24);
			int inverseAlpha = 256 - alpha;

			for(int i = 0; i < length; ++i) {
				if(i + x >= 963171563 * this.clipLeft && i + x < this.clipRight * -1075125721 && dashOffset < dashLength) {
					int pixel = this.pixels[i + rowStart];
					int pixelRedBlue = inverseAlpha * (pixel & 16711935) >> 8 & 16711935;
					int pixelGreen = (pixel & '\uff00') * inverseAlpha >> 8 & '\uff00';
					this.pixels[i + rowStart] = premultiplied + pixelRedBlue + pixelGreen;
				}

				++dashOffset;
				dashOffset %= period;
			}
		} else {
			if(2 != mode) {
				throw new IllegalArgumentException();
			}

			for(int i = 0; i < length; ++i) {
				if(i + x >= 963171563 * this.clipLeft && i + x < this.clipRight * -1075125721 && dashOffset < dashLength) {
					// additive blend, saturating each channel
					int pixel = this.pixels[i + rowStart];
					int sum = pixel + color;
					int redBlue = (pixel & 16711935) + (color & 16711935);
					// carry gathers the overflow bit just above each of blue, green and red
					// (0x100, 0x10000, 0x1000000).
					int carry = (sum - redBlue & 65536) + (redBlue & 16777472);
					// sum - carry removes those overflow bits, and carry - (carry >>> 8) turns
					// each one into 0xFF in its channel. For example, blue 0xF0 + 0x20 = 0x110
					// becomes 0xFF. The alpha byte wraps rather than saturates.
					this.pixels[rowStart + i] = sum - carry | carry - (carry >>> 8);
				}

				++dashOffset;
				dashOffset %= period;
			}
		}

	}

	@Override
	public boolean isFocused() {
		return false;
	}

	@Override
	public boolean isLocked2() {
		return false;
	}

	@Override
	public boolean isClosed() {
		return false;
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public void detach(NativeBase target) {
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int color, int mode, int dashLength, int gapLength, int dashOffset) {
		if(this.pixels == null) {
			return;
		}

		int dx = x2 - x1;
		int dy = y2 - y1;
		int period;
		int offset;
		if(dy == 0) {
			if(dx >= 0) {
				this.fillPatternedRect(x1, y1, 1 + dx, color, mode, dashLength, gapLength, dashOffset);
			} else {
				period = gapLength + dashLength;
				// The run is drawn from the left end, so the phase is mirrored to leave the dashes
				// where drawing from x1 would put them. For example, dash 3, gap 2, offset 0 and
				// dx -3 give offset 4: the pixels are gap, dash, dash, dash from x2, the same as
				// dash, dash, dash, gap from x1.
				offset = (period + dashLength - dashOffset % period - (1 + -dx) % period) % period;
				if(offset < 0) {
					offset += period;
				}

				this.fillPatternedRect(x1 + dx, y1, -dx + 1, color, mode, dashLength, gapLength, offset);
			}

		} else if(dx == 0) {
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
			// The phase is kept in 8.8 fixed point so that dash lengths are measured along the
			// line, not per pixel.
			int phase = dashOffset << 8;
			int dashFixed = dashLength << 8;
			int periodFixed = (gapLength << 8) + dashFixed;
			phase %= periodFixed;
			// After this swap dx + dy is positive, so the larger of dx and dy is positive and
			// greater than the other's magnitude. The loops below always walk that axis upward.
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

			if(dx > dy) {
				// Starts half a pixel in, so that >> 16 rounds to the nearest row.
				int yFixed = (y1 << 16) + '耀';
				// Rounded 16.16 step of y per column. For example, dx 4 and dy 1 give 16384, which
				// is a quarter row.
				int slope = (int)Math.floor(0.5D + (double)(dy << 16) / (double)dx);
				int xEnd = dx + x1;
				int alpha = color >>> 24;
				// Length of one step in 8.8. For example, a 45° slope gives slope >> 8 = 256 and
				// sqrt(131072) = 362, which is about 256 * 1.414.
				int step = (int)Math.sqrt((double)((slope >> 8) * (slope >> 8) + 65536));
				if(0 != mode && (1 != mode || alpha != 255)) {
					if(mode == 1) {
						int premultiplied = ((color & '\uff00') * alpha >> 8 & '\uff00') + ((color & 16711935) * alpha >> 8 & 16711935) + (alpha << 24);
						int inverseAlpha = 256 - alpha;

						while(x1 <= xEnd) {
							int y = yFixed >> 16;
							if(x1 >= this.clipLeft * 963171563 && x1 < -1075125721 * this.clipRight && y >= this.clipTop * -1917871983 && y < this.clipBottom * 1708805733 && phase < dashFixed) {
								int index = -1817124929 * this.stride * y + x1;
								int pixel = this.pixels[index];
								this.pixels[index] = premultiplied + ((inverseAlpha * (pixel & '\uff00') >> 8 & '\uff00') + ((pixel & 16711935) * inverseAlpha >> 8 & 16711935));
							}

							yFixed += slope;
							++x1;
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
				int xFixed = (x1 << 16) + '耀';
				int slope = (int)Math.floor((double)(dx << 16) / (double)dy + 0.5D);
				int yEnd = dy + y1;
				int alpha = color >>> 24;
				int step = (int)Math.sqrt((double)((slope >> 8) * (slope >> 8) + 65536));
				if(0 != mode && (1 != mode || 255 != alpha)) {
					if(mode == 1) {
						int premultiplied = ((color & '\uff00') * alpha >> 8 & '\uff00') + ((color & 16711935) * alpha >> 8 & 16711935) + (alpha << 24);
						int inverseAlpha = 256 - alpha;

						while(y1 <= yEnd) {
							int x = xFixed >> 16;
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

	@Override
	public void drawLineSimple(int x1, int y1, int x2, int y2, int color, int mode) {
		if(this.pixels == null) {
			return;
		}

		int dx = x2 - x1;
		int dy = y2 - y1;
		if(0 == dy) {
			if(dx >= 0) {
				this.drawHorizontalLine(x1, y1, 1 + dx, color, mode);
			} else {
				this.drawHorizontalLine(dx + x1, y1, 1 + -dx, color, mode);
			}

		} else if(dx == 0) {
			if(dy >= 0) {
				this.drawVerticalLine(x1, y1, 1 + dy, color, mode);
			} else {
				this.drawVerticalLine(x1, dy + y1, 1 + -dy, color, mode);
			}

		} else {
			if(dx + dy < 0) {
				x1 += dx;
				dx = -dx;
				y1 += dy;
				dy = -dy;
			}

			if(dx > dy) {
				int yFixed = (y1 << 16) + '耀';
				int slope = (int)Math.floor((double)(dy << 16) / (double)dx + 0.5D);
				int xEnd = dx + x1;
				if(x1 < 963171563 * this.clipLeft) {
					// Moves the minor axis on by the columns skipped, so the clipped line stays on
					// the same path.
					yFixed += (963171563 * this.clipLeft - x1) * slope;
					x1 = this.clipLeft * 963171563;
				}

				if(xEnd >= this.clipRight * -1075125721) {
					xEnd = this.clipRight * -1075125721 - 1;
				}

				int alpha = color >>> 24;
				if(0 != mode && (mode != 1 || alpha != 255)) {
					if(mode == 1) {
						int premultiplied = (alpha * (color & '\uff00') >> 8 & '\uff00') + ((color & 16711935) * alpha >> 8 & 16711935) + (alpha << 24);
						int inverseAlpha = 256 - alpha;

						while(x1 <= xEnd) {
							int y = yFixed >> 16;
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
				int xFixed = (x1 << 16) + '耀';
				int slope = (int)Math.floor(0.5D + (double)(dx << 16) / (double)dy);
				int yEnd = dy + y1;
				if(y1 < this.clipTop * -1917871983) {
					xFixed += slope * (-1917871983 * this.clipTop - y1);
					y1 = -1917871983 * this.clipTop;
				}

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

	@Override
	public int[] getPixels(int x, int y, int width, int height) {
		if(null == this.pixels) {
			throw new IllegalStateException("");
		} else {
			int[] result = new int[height * width];
			int position = 0;

			for(int row = 0; row < height; ++row) {
				int rowStart = x + this.stride * -1817124929 * (y + row);

				for(int column = 0; column < width; ++column) {
					result[position++] = this.pixels[rowStart + column];
				}
			}

			return result;
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void getDimensions(int[] dimensions) {
		dimensions[0] = -1817124929 * this.stride;
		dimensions[1] = this.height * 1788744271;
	}

	boolean dirty;
	int lastTime;
	int clipLeft;
	int clipRight;
	int clipTop;
	int clipBottom;
	int offsetY;
	int pendingFlags;
	RenderContext3 modelMatrix;
	RenderContext3 viewMatrix;
	Transform3 canvasRect;
	RenderContext3 projectionMatrix;
	RenderOptions[] tiles;
	float[][] matrixRows;
	float depthScale;
	float offsetX2;
	NodeCache spriteCache;
	NodeCache textureCache;
	int dirX;
	int dirY;
	int dirZ;
	float[] depthBuffer;
	int originX;
	int originY;
	int originZ;
	ColorSpace activeRaster;
	int cachedKey;
	float centerX;
	float centerY;
	float scaleX;
	float scaleY;
	int tileCount;
}
