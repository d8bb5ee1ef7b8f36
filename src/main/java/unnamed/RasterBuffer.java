/*
 * Holds a byte mask whose size is fixed at w times h when built, plus a clip stored as left, top,
 * width and height. drawGouraudTriangle marks a triangle by calling fillSpanCopy once per row,
 * using clipWidth as the row stride and clipHeight as the row limit. With both still at zero
 * before a clip setter runs, nothing is drawn. clearPixels and zeroPixels reset every byte, and
 * the canFit checks compare an area with the array length.
 */
package unnamed;

public class RasterBuffer extends RasterBase {
	static final int BLOCK_SIZE = 0x10;
	final byte[] pixels;
	int clipWidth;
	int clipLeft;
	int clipTop;
	int clipHeight;

	/**
	 * Sets bytes y+xStart through y+xEnd-1 to 1, four per pass and then the 0 to 3 left over. y is
	 * added straight to xStart, so callers pass a row's start offset, such as row * clipWidth. For
	 * xStart 3 and xEnd 10, 7 >> 2 gives one pass of four and 7 & 3 gives three single writes. An
	 * empty or reversed span returns at once; nothing is clamped, so the span must lie inside the
	 * array.
	 */
	static final void fillSpan(byte[] buffer, int y, int stride, int xStart, int xEnd) {
		if (xStart >= xEnd) {
			return;
		}
		int offset = y + xStart;
		int iterations = (xEnd - xStart) >> 0x2;
		while (--iterations >= 0) {
			buffer[offset++] = 1;
			buffer[offset++] = 1;
			buffer[offset++] = 1;
			buffer[offset++] = 1;
		}
		iterations = (xEnd - xStart) & 0x3;
		while (--iterations >= 0) {
			buffer[offset++] = 1;
		}
	}

	/**
	 * Same as fillSpan; this is the copy drawGouraudTriangle calls.
	 */
	static final void fillSpanCopy(byte[] buffer, int y, int stride, int xStart, int xEnd) {
		if (xStart >= xEnd) {
			return;
		}
		int offset = y + xStart;
		int iterations = (xEnd - xStart) >> 0x2;
		while (--iterations >= 0) {
			buffer[offset++] = 1;
			buffer[offset++] = 1;
			buffer[offset++] = 1;
			buffer[offset++] = 1;
		}
		iterations = (xEnd - xStart) & 0x3;
		while (--iterations >= 0) {
			buffer[offset++] = 1;
		}
	}

	/**
	 * Same as fillSpan.
	 */
	static final void fillSpanFourth(byte[] buffer, int y, int stride, int xStart, int xEnd) {
		if (xStart >= xEnd) {
			return;
		}
		int offset = y + xStart;
		int iterations = (xEnd - xStart) >> 0x2;
		while (--iterations >= 0) {
			buffer[offset++] = 1;
			buffer[offset++] = 1;
			buffer[offset++] = 1;
			buffer[offset++] = 1;
		}
		iterations = (xEnd - xStart) & 0x3;
		while (--iterations >= 0) {
			buffer[offset++] = 1;
		}
	}

	/**
	 * Same as fillSpan.
	 */
	static final void fillSpanThird(byte[] buffer, int y, int stride, int xStart, int xEnd) {
		if (xStart >= xEnd) {
			return;
		}
		int offset = y + xStart;
		int iterations = (xEnd - xStart) >> 0x2;
		while (--iterations >= 0) {
			buffer[offset++] = 1;
			buffer[offset++] = 1;
			buffer[offset++] = 1;
			buffer[offset++] = 1;
		}
		iterations = (xEnd - xStart) & 0x3;
		while (--iterations >= 0) {
			buffer[offset++] = 1;
		}
	}

	/**
	 * Stores the clip as origin plus size: left 10 and right 50 give clipWidth 40. setClipRegion,
	 * setClipBounds, setClipRect and setClipExtent do exactly the same.
	 */
	void setClipArea(int left, int top, int right, int bottom) {
		clipLeft = left;
		clipTop = top;
		clipWidth = right - left;
		clipHeight = bottom - top;
	}

	/**
	 * True when a w by h area needs no more bytes than the mask holds; canFit and canFitBuffer
	 * make the same check.
	 */
	boolean canFitArea(int w, int h) {
		if (pixels.length < w * h) {
			return false;
		}
		return true;
	}

	void setClipRegion(int left, int top, int right, int bottom) {
		clipLeft = left;
		clipTop = top;
		clipWidth = right - left;
		clipHeight = bottom - top;
	}

	void setClipBounds(int left, int top, int right, int bottom) {
		clipLeft = left;
		clipTop = top;
		clipWidth = right - left;
		clipHeight = bottom - top;
	}

	boolean canFit(int w, int h) {
		if (pixels.length < w * h) {
			return false;
		}
		return true;
	}

	// Marks a triangle in the mask, stepping the edges in 16.16 fixed point.
	void drawGouraudTriangle(int y0, int y1, int y2, int x0, int x1, int x2) {
		// dx0, dx1 and dx2 are x steps per row along edges 0–1, 1–2 and 2–0, with a horizontal
		// edge getting 0 instead of a division by zero. For vertices (50,0), (10,10) and (60,20),
		// dx0 is -262144 (-4.0), dx1 is 5.0 and dx2 is 32768 (0.5).
		int dx0 = 0;
		if (y1 != y0) {
			dx0 = (x1 - x0 << 0x10) / (y1 - y0);
		}
		int dx1 = 0;
		if (y2 != y1) {
			dx1 = (x2 - x1 << 0x10) / (y2 - y1);
		}
		int dx2 = 0;
		if (y2 != y0) {
			dx2 = (x0 - x2 << 0x10) / (y0 - y2);
		}
		// The y values are clamped to clipHeight only after the slopes are taken, so the edges
		// keep their true direction. Rows at or past clipHeight are never counted in topRows or
		// rows.
		if (y0 > clipHeight) {
			y0 = clipHeight;
		}
		if (y1 > clipHeight) {
			y1 = clipHeight;
		}
		if (y2 > clipHeight) {
			y2 = clipHeight;
		}
		int stride;
		int rows;
		int xLeft;
		int xRight;
		// The branches pick the topmost vertex, then the middle one. The first loop walks from the
		// top vertex to the middle and the second from the middle to the bottom, keeping the long
		// edge and swapping in the short one at the middle.
		if (y0 <= y1 && y0 <= y2) {
			if (y1 < y2) {
				xRight = xLeft = x0 << 0x10;
				// A vertex above row 0 has its edge x advanced by -y times the slope to where that
				// edge crosses row 0, and then y becomes 0. With y0 = -3 and dx0 = -4.0, xLeft
				// starts 12 pixels left of x0.
				if (y0 < 0) {
					xRight -= y0 * dx2;
					xLeft -= y0 * dx0;
					y0 = 0;
				}
				stride = x1 << 0x10;
				if (y1 < 0) {
					stride -= y1 * dx1;
					y1 = 0;
				}
				// fillSpanCopy writes nothing unless its start is below its end, so the edge with
				// the smaller slope must come first; when the top two vertices share a row, the
				// far edges are compared instead. In the example, dx2 = 0.5 is not below dx0 =
				// -4.0, so the else branch fills from xLeft to xRight, and row 1 covers x 46 to
				// 49.
				if (y0 != y1 && dx2 < dx0 || y0 == y1 && dx2 > dx1) {
					rows = y2 - y1;
					int topRows = y1 - y0;
					// Each row's span starts at row * clipWidth, and offset moves down one row per
					// iteration.
					int offset = y0 * clipWidth;
					while (--topRows >= 0) {
						fillSpanCopy(pixels, offset, 0, xRight >> 0x10, xLeft >> 0x10);
						xRight += dx2;
						xLeft += dx0;
						offset += clipWidth;
					}
					// In the second phase the x held in stride, on the edge leaving the middle
					// vertex, replaces xLeft.
					while (--rows >= 0) {
						fillSpanCopy(pixels, offset, 0, xRight >> 0x10, stride >> 0x10);
						xRight += dx2;
						stride += dx1;
						offset += clipWidth;
					}
				} else {
					rows = y2 - y1;
					int topRows = y1 - y0;
					int offset = y0 * clipWidth;
					while (--topRows >= 0) {
						fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, xRight >> 0x10);
						xRight += dx2;
						xLeft += dx0;
						offset += clipWidth;
					}
					while (--rows >= 0) {
						fillSpanCopy(pixels, offset, 0, stride >> 0x10, xRight >> 0x10);
						xRight += dx2;
						stride += dx1;
						offset += clipWidth;
					}
				}
			} else {
				xRight = xLeft = x0 << 0x10;
				if (y0 < 0) {
					xRight -= y0 * dx2;
					xLeft -= y0 * dx0;
					y0 = 0;
				}
				stride = x2 << 0x10;
				if (y2 < 0) {
					stride -= y2 * dx1;
					y2 = 0;
				}
				if (y0 != y2 && dx2 < dx0 || y0 == y2 && dx1 > dx0) {
					rows = y1 - y2;
					int topRows = y2 - y0;
					int offset = y0 * clipWidth;
					while (--topRows >= 0) {
						fillSpanCopy(pixels, offset, 0, xRight >> 0x10, xLeft >> 0x10);
						xRight += dx2;
						xLeft += dx0;
						offset += clipWidth;
					}
					while (--rows >= 0) {
						fillSpanCopy(pixels, offset, 0, stride >> 0x10, xLeft >> 0x10);
						stride += dx1;
						xLeft += dx0;
						offset += clipWidth;
					}
				} else {
					rows = y1 - y2;
					int topRows = y2 - y0;
					int offset = y0 * clipWidth;
					while (--topRows >= 0) {
						fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, xRight >> 0x10);
						xRight += dx2;
						xLeft += dx0;
						offset += clipWidth;
					}
					while (--rows >= 0) {
						fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, stride >> 0x10);
						stride += dx1;
						xLeft += dx0;
						offset += clipWidth;
					}
				}
			}
		} else if (y1 <= y2) {
			if (y2 < y0) {
				xRight = xLeft = x1 << 0x10;
				if (y1 < 0) {
					xRight -= y1 * dx0;
					xLeft -= y1 * dx1;
					y1 = 0;
				}
				stride = x2 << 0x10;
				if (y2 < 0) {
					stride -= y2 * dx2;
					y2 = 0;
				}
				if (y1 != y2 && dx0 < dx1 || y1 == y2 && dx0 > dx2) {
					rows = y0 - y2;
					int topRows = y2 - y1;
					int offset = y1 * clipWidth;
					while (--topRows >= 0) {
						fillSpanCopy(pixels, offset, 0, xRight >> 0x10, xLeft >> 0x10);
						xRight += dx0;
						xLeft += dx1;
						offset += clipWidth;
					}
					while (--rows >= 0) {
						fillSpanCopy(pixels, offset, 0, xRight >> 0x10, stride >> 0x10);
						xRight += dx0;
						stride += dx2;
						offset += clipWidth;
					}
				} else {
					rows = y0 - y2;
					int topRows = y2 - y1;
					int offset = y1 * clipWidth;
					while (--topRows >= 0) {
						fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, xRight >> 0x10);
						xRight += dx0;
						xLeft += dx1;
						offset += clipWidth;
					}
					while (--rows >= 0) {
						fillSpanCopy(pixels, offset, 0, stride >> 0x10, xRight >> 0x10);
						xRight += dx0;
						stride += dx2;
						offset += clipWidth;
					}
				}
			} else {
				xRight = xLeft = x1 << 0x10;
				if (y1 < 0) {
					xRight -= y1 * dx0;
					xLeft -= y1 * dx1;
					y1 = 0;
				}
				stride = x0 << 0x10;
				if (y0 < 0) {
					stride -= y0 * dx2;
					y0 = 0;
				}
				if (dx0 < dx1) {
					rows = y2 - y0;
					int topRows = y0 - y1;
					int offset = y1 * clipWidth;
					while (--topRows >= 0) {
						fillSpanCopy(pixels, offset, 0, xRight >> 0x10, xLeft >> 0x10);
						xRight += dx0;
						xLeft += dx1;
						offset += clipWidth;
					}
					while (--rows >= 0) {
						fillSpanCopy(pixels, offset, 0, stride >> 0x10, xLeft >> 0x10);
						stride += dx2;
						xLeft += dx1;
						offset += clipWidth;
					}
				} else {
					rows = y2 - y0;
					int topRows = y0 - y1;
					int offset = y1 * clipWidth;
					while (--topRows >= 0) {
						fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, xRight >> 0x10);
						xRight += dx0;
						xLeft += dx1;
						offset += clipWidth;
					}
					while (--rows >= 0) {
						fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, stride >> 0x10);
						stride += dx2;
						xLeft += dx1;
						offset += clipWidth;
					}
				}
			}
		} else if (y0 < y1) {
			xRight = xLeft = x2 << 0x10;
			if (y2 < 0) {
				xRight -= y2 * dx1;
				xLeft -= y2 * dx2;
				y2 = 0;
			}
			stride = x0 << 0x10;
			if (y0 < 0) {
				stride -= y0 * dx0;
				y0 = 0;
			}
			if (dx1 < dx2) {
				rows = y1 - y0;
				int topRows = y0 - y2;
				int offset = y2 * clipWidth;
				while (--topRows >= 0) {
					fillSpanCopy(pixels, offset, 0, xRight >> 0x10, xLeft >> 0x10);
					xRight += dx1;
					xLeft += dx2;
					offset += clipWidth;
				}
				while (--rows >= 0) {
					fillSpanCopy(pixels, offset, 0, xRight >> 0x10, stride >> 0x10);
					xRight += dx1;
					stride += dx0;
					offset += clipWidth;
				}
			} else {
				rows = y1 - y0;
				int topRows = y0 - y2;
				int offset = y2 * clipWidth;
				while (--topRows >= 0) {
					fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, xRight >> 0x10);
					xRight += dx1;
					xLeft += dx2;
					offset += clipWidth;
				}
				while (--rows >= 0) {
					fillSpanCopy(pixels, offset, 0, stride >> 0x10, xRight >> 0x10);
					xRight += dx1;
					stride += dx0;
					offset += clipWidth;
				}
			}
		} else {
			xRight = xLeft = x2 << 0x10;
			if (y2 < 0) {
				xRight -= y2 * dx1;
				xLeft -= y2 * dx2;
				y2 = 0;
			}
			stride = x1 << 0x10;
			if (y1 < 0) {
				stride -= y1 * dx0;
				y1 = 0;
			}
			if (dx1 < dx2) {
				rows = y0 - y1;
				int topRows = y1 - y2;
				int offset = y2 * clipWidth;
				while (--topRows >= 0) {
					fillSpanCopy(pixels, offset, 0, xRight >> 0x10, xLeft >> 0x10);
					xRight += dx1;
					xLeft += dx2;
					offset += clipWidth;
				}
				while (--rows >= 0) {
					fillSpanCopy(pixels, offset, 0, stride >> 0x10, xLeft >> 0x10);
					stride += dx0;
					xLeft += dx2;
					offset += clipWidth;
				}
			} else {
				rows = y0 - y1;
				int topRows = y1 - y2;
				int offset = y2 * clipWidth;
				while (--topRows >= 0) {
					fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, xRight >> 0x10);
					xRight += dx1;
					xLeft += dx2;
					offset += clipWidth;
				}
				while (--rows >= 0) {
					fillSpanCopy(pixels, offset, 0, xLeft >> 0x10, stride >> 0x10);
					stride += dx0;
					xLeft += dx2;
					offset += clipWidth;
				}
			}
		}
	}

	/**
	 * Zeroes the mask eight bytes per pass while i is below length - 8, then one byte at a time; i
	 * starts at -1 because each write pre-increments. For length 20 the first loop stops at i = 15
	 * and the second zeroes 16 to 19. With a length below 8 only the second loop runs.
	 */
	void clearPixels() {
		int i = -1;
		int count = pixels.length - 8;
		while (i < count) {
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
		}
		while (i < pixels.length - 1) {
			pixels[++i] = 0;
		}
	}

	/**
	 * Same as clearPixels.
	 */
	void zeroPixels() {
		int i = -1;
		int count = pixels.length - 8;
		while (i < count) {
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
			pixels[++i] = 0;
		}
		while (i < pixels.length - 1) {
			pixels[++i] = 0;
		}
	}

	void setClipRect(int left, int top, int right, int bottom) {
		clipLeft = left;
		clipTop = top;
		clipWidth = right - left;
		clipHeight = bottom - top;
	}

	/**
	 * One mask byte per cell of a w by h grid; the clip fields start at zero.
	 */
	RasterBuffer(RenderContext ctx, int w, int h) {
		pixels = new byte[w * h];
	}

	boolean canFitBuffer(int w, int h) {
		if (pixels.length < w * h) {
			return false;
		}
		return true;
	}

	void setClipExtent(int left, int top, int right, int bottom) {
		clipLeft = left;
		clipTop = top;
		clipWidth = right - left;
		clipHeight = bottom - top;
	}
}
