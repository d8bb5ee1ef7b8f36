package unnamed;

public class World extends Actor2 {

	boolean isDirty() {
		return this.disposed;
	}

	@Override
	void fillCircle2(int startX, int startY, int radius, int colour, int alpha) {
		if (this.pixels == null) {
			return;
		}
		final int startX$ = 963171563 * this.clipLeft;
		final int endX$ = this.clipRight * -1075125721;
		final int startY$ = -1917871983 * this.clipTop;
		final int endY$ = 1708805733 * this.clipBottom;
		// A negative radius draws the same disc as its absolute value.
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
		// Rows above startY are filled by the growing-span loop, the rest by the shrinking one;
		// clamping startY to bottom keeps the first loop inside the clip when the centre lies
		// below it.
		if (startY > bottom) {
			startY = bottom;
		}
		final int opacity = colour >>> 24;
		// Mode 1 with an opaque colour blends to the colour itself, so it takes the plain
		// overwrite path.
		if (0 == alpha || 1 == alpha && opacity == 255) {
			while (curY < startY) {
				// widen the span until it reaches the edge of the circle on this row
				for (; innerDist <= rSquared || outerDist <= rSquared; outerDist += halfWidth + halfWidth, innerDist += halfWidth++ + halfWidth) {
				}
				// Upper rows cover startX - halfWidth + 1 up to startX + halfWidth - 1, since
				// right is exclusive here.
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
				// Lower rows use an inclusive right edge, so the clamp is endX$ - 1 rather than
				// endX$.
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
			// Source channels scaled by opacity with the top byte set to opacity; each pixel then
			// adds the destination scaled by 256 - opacity. At opacity 128 both sides get about
			// half.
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
			// After the upper loop dy equals startY - curY, so this matches curY - startY in the
			// overwrite branch.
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
					// Additive blend with per-channel saturation. Bit 16 of sum minus redBlue is
					// the green carry; bits 8 and 24 of redBlue are the blue and red carries.
					// Subtracting the carries and OR-ing carry minus carry>>>8 forces each
					// overflowed channel to 0xff: green 0xC0 plus 0x80 gives carry 0x10000, and
					// 0x10000 - 0x100 = 0xFF00.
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
	 * Draws one dashed row: a pixel is written only while offset, cycling through tileSize +
	 * spaceSize, is below tileSize. With tileSize 3, spaceSize 2 and offset 0 the row reads three
	 * on, two off. A zero tileSize + spaceSize makes the modulo throw ArithmeticException.
	 */
	void fillRowTiled(int x, int y, int width, int colour, int mode, int tileSize, int spaceSize, int offset) {
		if (null == this.pixels) {
			return;
		}
		// A row outside the vertical clip draws nothing; horizontal clipping is done per pixel
		// below.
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
				// The offset advances for clipped pixels too, so the dash pattern stays tied to x
				// rather than to the first visible pixel.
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

	@Override
	public void drawQuad(int x0, int y0, float z0, int x1, int y1, float z1, int x2, int y2, float z2, int colour, int style, int unused, int mode) {
		final boolean rendersImage = null != this.pixels;
		final boolean rendersDepth = this.depthBuffer != null;
		if (!rendersImage && !rendersDepth) {
			return;
		}
		final RenderOptions stage = this.workerFor(Thread.currentThread());
		final Rasterizer2 w = stage.rasterizer;
		w.ready = false;
		// Vertices are made relative to the clip origin, the space the rasterizer works in.
		int x0_actual = x0 - 963171563 * this.clipLeft;
		int x1_actual = x1 - this.clipLeft * 963171563;
		int x2_actual = x2 - 963171563 * this.clipLeft;
		int y0_actual = y0 - this.clipTop * -1917871983;
		int y1_actual = y1 - -1917871983 * this.clipTop;
		int y2_actual = y2 - this.clipTop * -1917871983;
		// Clip-side handling is requested only when some vertex x falls outside 0..maxX.
		w.clipX = x0_actual < 0 || x0_actual > w.maxX || x1_actual < 0 || x1_actual > w.maxX || x2_actual < 0 || x2_actual > w.maxX;
		final int argb = colour;
		final int alpha = argb >>> 24;
		if (0 == mode || 1 == mode && alpha == 255) {
			w.transparency = 0;
			w.additive = false;
			w.drawTriangle(rendersImage, rendersDepth, false, y0_actual, y1_actual, y2_actual, x0_actual, x1_actual, x2_actual, z0, z1, z2, colour, style, unused);
		} else if (1 == mode) {
			w.transparency = 255 - alpha;
			w.additive = false;
			w.drawTriangle(rendersImage, rendersDepth, false, y0_actual, y1_actual, y2_actual, x0_actual, x1_actual, x2_actual, z0, z1, z2, colour, style, unused);
		} else {
			if (2 != mode) {
				throw new IllegalArgumentException();
			}
			w.transparency = 128;
			w.additive = true;
			w.drawTriangle(rendersImage, rendersDepth, false, y0_actual, y1_actual, y2_actual, x0_actual, x1_actual, x2_actual, z0, z1, z2, colour, style, unused);
		}
		// ready stays false while the rasterizer state is being changed and is set again only
		// after the draw returns.
		w.ready = true;
	}

	@Override
	public void fillClipped(int x, int y, int w, int h, int argb, int mode) {
		if (null == this.pixels) {
			return;
		}
		// Clamps the rectangle to the clip; afterwards w or h may be zero or negative and nothing
		// is drawn. An unknown mode is rejected only when something would be drawn.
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
		if (w > 0 && h > 0 && x <= -1075125721 * this.clipRight && y <= this.clipBottom * 1708805733) {
			// Added after each row to move from one past its last pixel to the start of the next
			// row.
			int rowSkip = -1817124929 * this.stride - w;
			int index = x + -1817124929 * this.stride * y;
			int alpha = argb >>> 24;
			int count;
			if (mode == 0 || (1 == mode) && alpha == 255) {
				// plain fill, unrolled eight pixels at a time
				int blocks = w >> 3;
				int remainder = w & 7;
				// Pre-incremented writes start one before the first pixel. With w = 19 each row
				// writes two blocks of eight, then three single pixels.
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

	@Override
	public void clear(int flags, int colour) {
		if (0 != (flags & 1)) {
			this.fillRect(0, 0, stride * -1817124929, height * 1788744271, colour, 0);
		}
		if (0 != (flags & 2)) {
			this.clearDepth();
		}
	}

	@Override
	public void clearTarget(int flags, int colour) {
		if (0 != (flags & 1)) {
			this.fillRect(0, 0, stride * -1817124929, height * 1788744271, colour, 0);
		}
		if (0 != (flags & 2)) {
			this.clearDepth();
		}
	}

	@Override
	public void clearBuffers(int flags, int colour) {
		if (0 != (flags & 1)) {
			this.fillRect(0, 0, stride * -1817124929, height * 1788744271, colour, 0);
		}
		if (0 != (flags & 2)) {
			this.clearDepth();
		}
	}

	@Override
	public void drawRect(int x, int y, int width, int height, int argb, int mode) {
		this.drawHorizontalLine(x, y, width, argb, mode);
		this.drawHorizontalLine(x, y + height - 1, width, argb, mode);
		// Side edges skip the first and last rows so corners are not drawn twice, which would
		// double-blend them in modes 1 and 2.
		this.drawVerticalLine(x, y + 1, height - 2, argb, mode);
		this.drawVerticalLine(width + x - 1, 1 + y, height - 2, argb, mode);
	}

	@Override
	public void drawRectOutline(int x, int y, int width, int height, int argb, int mode) {
		this.drawHorizontalLine(x, y, width, argb, mode);
		this.drawHorizontalLine(x, y + height - 1, width, argb, mode);
		this.drawVerticalLine(x, y + 1, height - 2, argb, mode);
		this.drawVerticalLine(width + x - 1, 1 + y, height - 2, argb, mode);
	}

	float[] depthBuffer;

	int stride;
	int height;
	int[] pixels;
	int clipLeft;
	int clipRight;
	int clipTop;
	int clipBottom;

	@Override
	public int computeClipFlags(int viewLeft, int viewTop, int viewRight, int viewBottom, int y, int x) {
		int result = 0;
		final float bottom_left_x = modelMatrix.values[2] * viewLeft + modelMatrix.values[14] + viewTop * modelMatrix.values[6] + viewRight * modelMatrix.values[10];
		final float bottom_right_x = modelMatrix.values[6] * y + (modelMatrix.values[14] + modelMatrix.values[2] * viewBottom) + x * modelMatrix.values[10];
		float w0 = modelMatrix.values[7] * viewTop + (modelMatrix.values[15] + modelMatrix.values[3] * viewLeft) + modelMatrix.values[11] * viewRight;
		float w1 = x * modelMatrix.values[11] + (y * modelMatrix.values[7] + (modelMatrix.values[15] + viewBottom * modelMatrix.values[3]));
		if (bottom_left_x < -w0 && bottom_right_x < -w1) {
			result |= 16;
		} else if (bottom_left_x > w0 && bottom_right_x > w1) {
			result |= 32;
		}
		float clipX0 = modelMatrix.values[4] * viewTop + (modelMatrix.values[12] + viewLeft * modelMatrix.values[0]) + viewRight * modelMatrix.values[8];
		float clipX1 = modelMatrix.values[8] * x + (modelMatrix.values[0] * viewBottom + modelMatrix.values[12] + y * modelMatrix.values[4]);
		if (clipX0 < -w0 && clipX1 < -w1) {
			result |= 0x1;
		}
		if (clipX0 > w0 && clipX1 > w1) {
			result |= 0x2;
		}
		float clipY0 = viewTop * modelMatrix.values[5] + (modelMatrix.values[13] + modelMatrix.values[1] * viewLeft) + modelMatrix.values[9] * viewRight;
		float clipY1 = modelMatrix.values[9] * x + (modelMatrix.values[1] * viewBottom + modelMatrix.values[13] + y * modelMatrix.values[5]);
		if (clipY0 < -w0 && clipY1 < -w1) {
			result |= 0x4;
		}
		if (clipY0 > w0 && clipY1 > w1) {
			result |= 0x8;
		}
		return result;
	}

	Transform3 canvasRect;

	RenderContext3 modelMatrix;

	boolean disposed;
	float centerX;

	@Override
	public void setOrigin(int i, Placement2 placement) {
		// Origin values are kept per thread on that thread's worker state.
		RenderOptions stage = workerFor(Thread.currentThread());
		stage.originZ = 1290460583 * i;
		stage.originX = 524572077 * placement.originX;
		stage.originY = 1558340749 * placement.originY;
	}

	ColorSpace activeRaster;

	int tileCount;

	RenderOptions[] tiles;

	NodeCache textureCache;

	@Override
	public AnimDecoder getSprite(int id) {
		return null;
	}
}
