package unnamed;

/**
 * Software line drawing into an int pixel array with a stride, clipped to the clip fields. alpha 0
 * writes the colour, 1 blends by the colour's top byte, and 2 adds with saturation.
 */
public class World extends Renderer {
	// the int fields hold encoded values; every use multiplies them by their decoding factor
	int stride;
	int[] pixels;
	int clipLeft;
	int clipRight;
	int clipTop;
	RenderTarget renderTarget;
	int flags;
	RenderState renderState;
	int clipBottom;

	/**
	 * Draws length pixels down from y. x is clip-tested once; rows are tested per pixel. onLen +
	 * offLen must not be zero, or the % throws ArithmeticException.
	 */
	void drawDashedVLine(int x, int y, int length, int color, int alpha, int onLen, int offLen, int pos) {
		if (pixels == null) {
			return;
		}
		if (x < 963171563 * clipLeft || x >= -1075125721 * clipRight) {
			return;
		}
		int i = x + y * (stride * -1817124929);
		int opaque = color >>> 24;
		int cycle = onLen + offLen;
		int p = pos % cycle;
		// A blend with a fully opaque colour is the same as a plain write, so it takes the cheaper
		// path.
		if (alpha == 0 || alpha == 1 && 255 == opaque) {
			for (int j = 0; j < length; j++) {
				// The phase advances on every step, drawn or not, so clipped rows keep the pattern
				// aligned.
				if (j + y >= clipTop * -1917871983 && j + y < clipBottom * 1708805733 && p < onLen) {
					pixels[i + j * (-1817124929 * stride)] = color;
				}
				p++;
				p %= cycle;
			}
		} else if (1 == alpha) {
			// Scales the source channels by opaque/256 once, before the loop; each pixel then only
			// scales the destination by 256 - opaque. Green is masked apart from red and blue so
			// the products do not overlap. For example, opaque 128 with source 200 and destination
			// 100 gives 100 + 50 = 150.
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
			// Only modes 0, 1 and 2 exist; any other value throws, but only after the early
			// returns for no pixels or an x outside the clip.
			if (alpha != 2) {
				throw new IllegalArgumentException();
			}
			for (int j = 0; j < length; j++) {
				if (j + y >= -1917871983 * clipTop && j + y < clipBottom * 1708805733 && p < onLen) {
					int dst = i + j * (stride * -1817124929);
					int srcPix = pixels[dst];
					int sum = srcPix + color;
					int l = (color & 0xFF00FF) + (srcPix & 0xFF00FF);
					// Bits 8 and 24 of l catch the carry out of blue and red, and bit 16 of sum -
					// l catches the green carry. For example, blue 0xF0 + 0x20 = 0x110 leaves
					// 0x100 here; subtracting it from sum drops the wrapped carry, and 0x100 - 0x1
					// = 0xFF then forces that channel to full.
					int sign = (l & 0x1000100) + (sum - l & 0x10000);
					// saturating per-channel add
					pixels[dst] = ((sum - sign) | (sign - (sign >>> 8)));
				}
				p++;
				p %= cycle;
			}
		}
	}

	@Override
	public void drawLine(int sx, int sy, int ex, int ey, int color, int alpha) {
		if (pixels == null) {
			return;
		}
		int dx = ex - sx;
		int dy = ey - sy;
		if (0 == dy) {
			if (dx >= 0) {
				// Lengths include both end points, so a zero-length line still draws one pixel.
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
			// After this swap the major-axis delta is positive and at least the magnitude of the
			// other one. The slope therefore stays within plus or minus 65536, and the divisor is
			// never zero because zero deltas were handled above.
			if (dx + dy < 0) {
				sx += dx;
				dx = -dx;
				sy += dy;
				dy = -dy;
			}
			if (dx > dy) {
				// 16.16 fixed-point y position and per-column step
				int py16 = 32768 + (sy << 16);
				// Rounded to nearest. For example, dy 1 and dx 4 give 16384; starting at row 10
				// plus a half, two steps reach 11.0, so the line moves to row 11 at the middle.
				int slope = (int) Math.floor((double) (dy << 16) / dx + 0.5);

				int endX = sx + dx;
				if (sx < clipLeft * 963171563) {
					// Advances the position by the skipped columns so the visible part stays on
					// the same line; the minor axis is still clipped per pixel.
					py16 += slope * (clipLeft * 963171563 - sx);
					sx = clipLeft * 963171563;
				}
				if (endX >= clipRight * -1075125721) {
					endX = clipRight * -1075125721 - 1;
				}
				int opaque = color >>> 24;
				if (0 == alpha || alpha == 1 && 255 == opaque) {
					for (; sx <= endX; sx++) {
						int dpy = py16 >> 16;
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

	@Override
	public void drawDashedLine(int sx, int sy, int ex, int ey, int color, int alpha, int onLen, int offLen, int pos) {
		if (pixels == null) {
			return;
		}
		int dx = ex - sx;
		int dy = ey - sy;
		if (dy == 0) {
			if (dx >= 0) {
				fillPatternedRect(sx, sy, dx + 1, color, alpha, onLen, offLen, pos);
			} else {
				// drawn from the other end, so mirror the dash phase
				int cycle = offLen + onLen;
				// Gives the phase at the left end so the pattern still matches starting from the
				// original start. For example, on 3, off 2, pos 0 and length 4 give p = 4: from
				// the left end the pixels are off, on, on, on, which read from the right end are
				// on, on, on, off.
				int p = (cycle + onLen - pos % cycle - (-dx + 1) % cycle) % cycle;
				if (p < 0) {
					p += cycle;
				}
				fillPatternedRect(sx + dx, sy, -dx + 1, color, alpha, onLen, offLen, p);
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
				final int endX = sx + dx;
				int opaque = color >>> 24;
				if (0 == alpha || 1 == alpha && 255 == opaque) {
					// Clipping here is tested per pixel, and the phase advances even on clipped
					// pixels, so the window never shifts the dash pattern.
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

	@Override
	public void drawSpriteLine(
			int sx, int sy, int ex, int ey,
			int color, int alpha,
			Sprite sprite, int clipX1, int clipY1) {

		if (pixels == null) {
			return;
		}
		// each sprite row's start offset and width bound the pixels drawn on that row
		IndexedSprite s = (IndexedSprite) sprite;
		int[] start_pixels = s.pixelStart;
		int[] pixels_width = s.pixelWidth;

		// y1..y2 is the overlap of the clip rows with the sprite rows, which start at clipY1.
		int y1 = clipTop * -1917871983 > clipY1 ? clipTop * -1917871983 : clipY1;
		int y2 = clipBottom * 1708805733 < clipY1 + start_pixels.length
				? clipBottom * 1708805733 : clipY1 + start_pixels.length;

		int dx = ex - sx;
		int dy = ey - sy;
		if (dx + dy < 0) {
			sx += dx;
			dx = -dx;
			sy += dy;
			dy = -dy;
		}
		if (dx > dy) {
			int p = 32768 + (sy << 16), k = (int) Math.floor((double) (dy << 16) / dx + 0.5);

			int endX = sx + dx;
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
					// yi indexes the row arrays only after this range test, so rows outside the
					// sprite are never read.
					if (y >= y1 && y < y2) {
						int x1 = start_pixels[yi] + clipX1;
						int x2 = x1 + pixels_width[yi];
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
			// Clamping the major axis to y1..y2 keeps yi inside the row arrays for every step.
			if (sy < y1) {
				p += k * (y1 - sy);
				sy = y1;
			}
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
}
