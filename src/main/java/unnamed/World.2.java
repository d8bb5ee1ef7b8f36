package unnamed;

/**
 * Software renderer drawing into an ARGB colour buffer with a matching float depth buffer.
 */
public class World extends Actor2 {

	/** Depth offset set by {@link #setTextureRange} and copied into every tile */
	float offsetX2;
	/** Viewport height */
	int height2;
	int depthAccum;
	float[][] activeBitmap;
	Camera ambientIntensity;

	/** Number of tiles updated by {@link #setTextureRange} */
	int tileCount;
	/** Depth buffer, one value per pixel */
	float[] depthBuffer;
	/** Raster width, also the row stride of both buffers */
	int stride;
	/** Raster height */
	int height;
	/** Colour buffer, one ARGB value per pixel */
	int[] pixels;
	int clipLeft;
	int clipBottom;
	int clipRight;

	int clipTop;
	int originY;
	Sprite activeRaster;
	Matrix canvasRect;
	float centerX;
	Camera projectionMatrix;
	int originX;
	/** Viewport width */
	int width;
	/** Depth scale set by {@link #setTextureRange} and copied into every tile */
	float depthScale;
	ComparatorConfig[] tiles;
	/** Cache of decoded texture pixels */
	LruCache spriteCache;
	LruCache textureCache;

	/**
	 * Resets the depth buffer inside the current clip rectangle only. It does nothing when there
	 * is no depth buffer.
	 */
	void clearDepth() {
		if (null == depthBuffer) {
			return;
		}
		// Full-buffer clear fast path
		if (0 == clipLeft * 963_171_563 && -1_817_124_929 * stride == -1_075_125_721 * clipRight && 0 == clipTop * -1_917_871_983
				&& height * 1_788_744_271 == 1_708_805_733 * clipBottom) {
			var len = depthBuffer.length;
			// Rounds the length down to a multiple of 8 for the unrolled loop. For example, 1003
			// gives 1000, and the tail loop writes the last 3.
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
			var width = -1_075_125_721 * clipRight - 963_171_563 * clipLeft;
			var yLen = clipBottom * 1_708_805_733 - -1_917_871_983 * clipTop;
			// Distance from the end of one clipped row to the start of the next. For example,
			// stride 640 and width 100 skip 540.
			var remainingW = stride * -1_817_124_929 - width;
			var p2 = -1_917_871_983 * clipTop * (stride * -1_817_124_929) + 963_171_563 * clipLeft;
			// Unrolled by 8 per row
			var blockCount = width >> 3;
			var remainder = width & 0x7;
			// Writes use pre-increment, so the cursor starts one before the first cell.
			var start = p2 - 1;
			for (var y = -yLen; y < 0; ++y) {
				// These guards are needed because a do-while body runs at least once, even for a
				// count of zero.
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
				start += remainingW;
			}
		}
	}

	@Override
	public void setThreadFlag(boolean activate) {
		workerFor(Thread.currentThread()).active = activate;
	}

	/**
	 * Makes the viewport the full raster with the origin at 0,0, then recomputes the layout.
	 */
	@Override
	public void resetView() {
		originX = 0;
		originY = 0;
		width = 1_227_173_283 * stride;
		height2 = 1_764_294_573 * height;
		updateLayout();
	}

	@Override
	public void setViewport(int i, int i2, int i3, int i4) {
		originX = i * 1_677_813_405;
		originY = -63_660_425 * i2;
		width = i3 * -181_834_979;
		height2 = i4 * 684_604_227;
		updateLayout();
	}

	@Override
	public void setTextureRange(float origin, float high) {
		depthScale = high - origin;
		// For example, origin 0 and high 1 give scale 1 and offset 0.
		offsetX2 = (origin + high) - 1f;
		// Only the first tileCount tiles are updated, not the whole array.
		for (var p = 0; p < 951_019_279 * tileCount; p++) {
			var tile = tiles[p].depthRange;
			tile.scale = depthScale;
			tile.offset = offsetX2;
		}
	}

	/**
	 * A row outside the clip is skipped entirely, while x and w are trimmed to the clip. A width
	 * of zero or less draws nothing because the loops do not run.
	 */
	@Override
	void drawHorizontalLine(int x, int y, int w, int col, int blend) {
		if (null == pixels) {
			return;
		}
		if (y < -1_917_871_983 * clipTop || y >= 1_708_805_733 * clipBottom) {
			return;
		}
		if (x < 963_171_563 * clipLeft) {
			w -= 963_171_563 * clipLeft - x;
			x = clipLeft * 963_171_563;
		}
		if (x + w > clipRight * -1_075_125_721) {
			w = clipRight * -1_075_125_721 - x;
		}
		var off0 = y * (-1_817_124_929 * stride) + x;
		var a = col >>> 24;
		if (0 == blend || 1 == blend && 0xFF == a) {
			for (var i = 0; i < w; ++i) {
				pixels[off0 + i] = col;
			}
		} else if (blend == 1) {
			// The colour is split into a red/blue pair and green so one multiply scales two
			// channels at once, and the destination alpha is dropped. For example, a = 128 scales
			// a channel of 0xFF to 0x7F, and the background keeps the weight 256 - 128 = 128.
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
			// Any blend mode other than 0, 1 or 2 throws.
			if (blend != 2) {
				throw new IllegalArgumentException();
			}
			for (var i = 0; i < w; ++i) {
				var n7 = pixels[off0 + i];
				// Additive blend with per-channel clamping. Carries out of blue and red show up at
				// bits 8 and 24 (0x1000100), and the green carry at bit 16. n10 - (n10 >>> 8)
				// turns each carry into 0xFF for that channel. For example, 0xF0 + 0x20 gives
				// carry 0x100, so 0x100 - 0x01 = 0xFF and the channel saturates. Alpha is not
				// clamped.
				var n8 = n7 + col;
				var n9 = (col & 0xFF00FF) + (n7 & 0xFF00FF);
				var n10 = (n8 - n9 & 0x10000) + (n9 & 0x1000100);
				pixels[off0 + i] = n8 - n10 | n10 - (n10 >>> 8);
			}
		}
	}

	/**
	 * Resets the clip rectangle to cover the full raster.
	 */
	@Override
	public void resetClip() {
		clipLeft = 0;
		clipTop = 0;
		clipRight = 1_515_343_017 * stride;
		clipBottom = 156_174_499 * height;
		updateLayout();
	}

	@Override
	public void updateEntries(int index, Placement2 slot) {
		for (var idx = 0; idx < tiles.length; ++idx) {
			// The old originX must be saved before it is overwritten on the following lines.
			tiles[idx].previousOriginX = 1_600_420_761 * tiles[idx].originX;
			tiles[idx].index = index * 1_290_460_583;
			tiles[idx].originX = slot.originX * 524_572_077;
			tiles[idx].originY = 1_558_340_749 * slot.originY;
			tiles[idx].changed = true;
		}
	}

	/**
	 * Only narrows the clip and never widens it. For example, with a current left of 10, a left of
	 * 5 leaves it at 10.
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
	public boolean isTextured() {
		return false;
	}

	/**
	 * Bit 0 fills the colour buffer opaquely with colour, and bit 1 resets the depth buffer. Both
	 * bits may be set.
	 */
	@Override
	public void redraw(int clearMask, int colour) {
		if (0 != (clearMask & 0x1)) {
			fillRect(0, 0, stride * -1_817_124_929, height * 1_788_744_271, colour, 0);
		}
		if (0 != (clearMask & 0x2)) {
			clearDepth();
		}
	}

	/**
	 * Returns null when the texture is not loaded yet, so callers must handle null. The lock is
	 * released on that return.
	 */
	int[] loadTexture(int textureSeqGroup, int texture) {
		PixelBlur textureData;
		synchronized (spriteCache) {
			// Key packs the sequence group into the upper 16 bits and the texture into the lower 16 bits.
			textureData = (PixelBlur) spriteCache.getAndTouch((((textureSeqGroup & 0xffff) << 16) | (texture & 0xffff)) | 0x8000000000000000L);
			if (textureData == null) {
				final var textureSequence = SpriteRegistry.getDefinition(textureSeqGroup, -1_747_687_538);
				final var textureSize = textureSequence.size * 1_941_632_013;
				if (!ClassicMethods.isLoaded(texture, RenderConstants.DEFAULT, 0.7F, textureSize, textureSize, true, (byte) -27)) {
					return null;
				}
				final var paletteIndices = (textureSequence.mode != RenderMode.DIRECT) ? ClassicMethods.decode(texture, 0.7F, textureSize, textureSize, true, 1_082_292_457)
				    : ClassicMethods.decodeDirect(texture, 0.7F, textureSize, textureSize, true, (byte) -123);
				final var disableTransparency = textureSequence.mode != RenderMode.TRANSPARENT;
				textureData = new PixelBlur(textureSeqGroup, texture, textureSize, paletteIndices, disableTransparency);
				// Cache cost is the pixel count. For example, a size of 128 costs 16384.
				spriteCache.insert(textureData, (((textureSeqGroup & 0xffff) << 16) | (texture & 0xffff)) | 0x8000000000000000L, textureSize * textureSize, -1_184_563_968);
			}
		}
		// Set on every lookup, whether the texture came from the cache or was just built, and
		// outside the lock.
		textureData.dirty = true;
		return textureData.getPixels();
	}

	/**
	 * Clips the rectangle to the clip bounds first, then fills using the same blend modes as the
	 * line methods.
	 */
	@Override
	public void fillRect(int x, int y, int w, int h, int col, int blend) {
		if (this.pixels == null) {
			return;
		}
		if (x < 963_171_563 * clipLeft) {
			w -= 963_171_563 * clipLeft - x;
			x = clipLeft * 963_171_563;
		}
		if (y < clipTop * -1917871983) {
			h -= clipTop * -1917871983 - y;
			y = clipTop * -1917871983;
		}
		if (w + x > -1_075_125_721 * clipRight) {
			w = clipRight * -1_075_125_721 - x;
		}
		if (y + h > 1_708_805_733 * clipBottom) {
			h = 1_708_805_733 * clipBottom - y;
		}
		// Returns when nothing is left after clipping.
		if (w <= 0 || h <= 0) {
			return;
		}
		if (x > -1_075_125_721 * clipRight || y > clipBottom * 1_708_805_733) {
			return;
		}
		// Skip from the end of one filled row to the start of the next.
		final var rowStride = stride * -1_817_124_929 - w;
		var firstPixelIndex = -1_817_124_929 * stride * y + x;
		var a = col >>> 24;
		if (0 != blend && (1 != blend || a != 255)) {
			if (1 == blend) {
				var dilC = (col & 0xFF00FF) * a >> 8 & 0xFF00FF;
				// Unlike the other blend paths, this lane keeps alpha, so the result alpha is
				// srcA*a>>8 plus dstA*(256-a)>>8 instead of the source alpha.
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
			var blockCount = w >> 3;
			var remainder = w & 0x7;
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
				p += rowStride;
			}
		}
	}

	/**
	 * Fills the circle row by row. Rows above the centre grow the half-width r2 while the
	 * squared-distance terms n6 or n7 stay within n4 = r*r. Rows from the centre down shrink r2
	 * until both exceed it.
	 */
	@Override
	void fillCircle(int cx, int cy, int r, int col, int blend) {
		if (pixels == null) {
			return;
		}
		// A negative radius is treated as its absolute value.
		if (r < 0) {
			r = -r;
		}
		var y = cy - r;

		if (y < -1_917_871_983 * clipTop) {
			y = -1_917_871_983 * clipTop;
		}

		var n2 = cy + r + 1;

		if (n2 > 1_708_805_733 * clipBottom) {
			n2 = clipBottom * 1_708_805_733;
		}
		var n4 = r * r;
		var r2 = 0;
		var n5 = cy - y;
		var n6 = n5 * n5;
		var n7 = n6 - n5;
		// Keeps the upper-half loop from running past the bottom clip.
		if (cy > n2) {
			cy = n2;
		}
		var a = col >>> 24;
		// Each branch widens the span row by row down to the centre, then narrows it again below
		if (0 == blend || 1 == blend && a == 255) {
			while (y < cy) {
				while (n7 <= n4 || n6 <= n4) {
					n6 += r2 + r2;
					n7 += r2++ + r2;
				}
				// Upper-half spans run from cx-r2+1 up to but not including cx+r2. Lower-half
				// spans run from cx-r2 to cx+r2 inclusive, which is why their right bound is
				// clipped one pixel tighter.
				var n9 = cx - r2 + 1;
				if (n9 < 963_171_563 * clipLeft) {
					n9 = clipLeft * 963_171_563;
				}
				var n10 = cx + r2;
				if (n10 > -1_075_125_721 * clipRight) {
					n10 = -1_075_125_721 * clipRight;
				}
				final var n11 = n9 + -1_817_124_929 * stride * y;
				for (var n12 = n9; n12 < n10; ++n12) {
					pixels[n11 + (n12 - n9)] = col;
				}
				++y;
				n6 -= n5-- + n5;
				n7 -= n5 + n5;
			}
			r2 = r;
			n5 = y - cy;
			n6 = n5 * n5 + n4;
			n7 = n6 - r2;
			n6 -= n5;
			while (y < n2) {
				while (n6 > n4 && n7 > n4) {
					n6 -= r2-- + r2;
					n7 -= r2 + r2;
				}
				var n9 = cx - r2;
				if (n9 < 963_171_563 * clipLeft) {
					n9 = clipLeft * 963_171_563;
				}
				var n10 = cx + r2;
				if (n10 > -1_075_125_721 * clipRight - 1) {
					n10 = clipRight * -1_075_125_721 - 1;
				}
				final var n11 = n9 + y * (stride * -1_817_124_929);
				for (var n12 = n9; n12 <= n10; ++n12) {
					pixels[n11 + (n12 - n9)] = col;
				}
				++y;
				n6 += n5 + n5;
				n7 += n5++ + n5;
			}
		} else if (blend == 1) {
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
	public boolean isMipMapped() {
		return false;
	}

	/**
	 * Draws patternLen pixels, then leaves gapLen pixels, repeating along the line. For example,
	 * with 3 and 2 at phase 0 it draws 3 pixels and skips 2. Each pixel is clipped on its own, and
	 * a sum of zero throws ArithmeticException.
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
		// phase shifts where the pattern starts. For example, phase 4 with a period of 5 begins on
		// the last gap pixel.
		var patternOffset = phase % pLen;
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
	 * Draws a vertical line of length j downward from (i, i2). A column outside the clip returns
	 * at once, and the top and bottom are trimmed to the clip.
	 */
	@Override
	void drawVerticalLine(int i, int i2, int j, int k0, int k) {
		if (null == pixels) {
			return;
		}
		if (i < clipLeft * 963_171_563 || i >= -1_075_125_721 * clipRight) {
			return;
		}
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

}
