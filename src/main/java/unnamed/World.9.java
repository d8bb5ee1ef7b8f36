package unnamed;

/**
 * Clip rectangle plus an int-per-pixel buffer; the line drawers read the colour's alpha from its
 * top byte.
 */
public class World extends Actor2
{	
	/** Clip left boundary */
	int clipLeft;
	/** Clip right boundary */
	int clipRight;
	/** Clip top boundary */
	int clipTop;
	/** Clip bottom boundary */
	int clipBottom;
	/** Pixel buffer */
	int[] pixels;
	int stride;
	ColorSpace activeRaster;
	NodeCache textureCache;

	@Override
	public RenderContext getRenderContext()
	{
		// Looks up the render context through the worker for the calling thread.
		return workerFor(Thread.currentThread()).renderContext;
	}

	/** Low 16 bits of the packed data of the definition with the given id. */
	int getStoredWidth(int wallTypeID)
	{
        TypeDefinition type = TypeDefinition.lookup(wallTypeID, -1747687538);
		return 0xFFFF & type.packedData;
	}

	/**
	 * Draws a straight line between two points, stepping along the longer axis
	 * in 16.16 fixed point.
	 */
	@Override
	public void drawLineBlended(int x1, int y1, int x2, int y2, int colour, int mode)
	{
		// With no pixel buffer attached, every draw call here does nothing.
		if (pixels == null)
			return;
		int dx = x2 - x1;
		int dy = y2 - y1;

		// Axis-aligned lines are handed off with an inclusive length: (5,3)→(2,3) gives dx = -3,
		// so 4 pixels are drawn starting at x = 2. The mode is not checked on this path.
		if (0 == dy) {
			if (dx >= 0) 	drawHorizontalLine(x1, y1, dx + 1, colour, mode);
			else 		drawHorizontalLine(x1 + dx, y1, -dx + 1, colour, mode);
			return;
		} else if (dx == 0) {
			if (dy >= 0) 	drawVerticalLine(x1, y1, dy + 1, colour, mode);
			else 		drawVerticalLine(x1, y1 + dy, -dy + 1, colour, mode);
			return;
		}
		
		// The longer axis dominates the sign of dx + dy, so swapping the endpoints makes the
		// stepped axis always run forward. Example: dx = -5, dy = 1 becomes dx = 5, dy = -1.
		if (dx + dy < 0)
		{
			x1 += dx;
			dx = -dx;
			y1 += dy;
			dy = -dy;
		}
		
		if (dx > dy) //Iterate over x
		{
			// The 0x8000 half-pixel bias makes >> 16 round to the nearest row instead of
			// truncating.
			int errorTerm = (y1 << 16) + 0x8000;
			//0x10000 * dy/dx
			int dErrorTerm = (int) Math.floor((double) (dy << 16) / dx + .5d);
			int minX, maxX;
			minX = x1;
			maxX = x1 + dx;
			
			// When the start is clipped, the error term must advance by the skipped steps, or the
			// visible part would shift off the true line.
			if (minX < clipLeft * 963171563)
			{
				int delta = clipLeft * 963171563 - minX;
				minX = clipLeft * 963171563;
				errorTerm += delta * dErrorTerm;
			}
			
			// The right bound is exclusive, hence the - 1. The minor axis is not pre-clipped and
			// is tested per pixel instead.
			if (maxX >= -1075125721 * clipRight)
			{
				maxX = -1075125721 * clipRight - 1;
			}
			int alpha = colour >>> 24;
			// Mode 1 with alpha 255 would give the same result as a plain write, so it takes the
			// cheaper path.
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
				// Red and blue are scaled together under 0xff00ff and green on its own; >> 8
				// divides by 256. The source alpha goes into the top byte.
				int source = (((colour & 0xff00) * alpha >> 8) & 0xff00)
						+ ((alpha * (colour & 0xff00ff) >> 8) & 0xff00ff)
						+ (alpha << 24);
				// The weights sum to 256. Example: alpha 64 leaves 192/256 of the existing pixel.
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
						// This is an additive blend with per-channel saturation. Carries out of
						// blue and red land on bits 8 and 24, and green's carry lands on bit 16.
						int r = (colour & 0xff00ff) + (pixel & 0xff00ff);
						int g = (r & 0x1000100) + ((sum - r) & 0x10000);
						// Removing the carries and ORing in 0xFF per overflowed channel clamps it.
						// Example: blue 0xF0 + 0x20 gives 0xFF, not 0x10.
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
			
			// This is the same start-clipping rule as the x case, applied to the top bound.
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
		if (pixels == null)
			return;
		int dx = x2 - x1;
		int dy = y2 - y1;

		if (0 == dy) {
			// Reversed spans are filled from the other end. The phase becomes (length - offset -
			// n) mod sum, so the same pixels light up as when walking from (x1, y1). Example:
			// length 3, gap 2, offset 0, 7 pixels gives start 1.
			if (dx >= 0) 	fillPatternedRect(x1, y1, dx + 1, colour, pos_mode, length, gap, offset);
			else {
				int sum = length + gap;
				int start = (sum + length - offset % sum - (-dx + 1) % sum) % sum;
				// Java's % keeps the sign, so a negative phase is brought back into 0..sum-1.
				if (start < 0) start += sum;
				fillPatternedRect(x1 + dx, y1, -dx + 1, colour, pos_mode, length, gap, start);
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

		// Pattern units move to 8 fractional bits so the dash position can advance by non-integer
		// distances along a slanted line.
		offset <<= 8;
		length <<= 8;
		gap <<= 8;

		// length + gap must be nonzero, or the % operations throw ArithmeticException.
		int sum = length + gap;
		int pos = offset % sum;
		if (dx + dy < 0)
		{
			// When reversing, the phase is mirrored over the Euclidean length (×256), not the
			// pixel count.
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
			// ydt is the distance covered per major-axis step, ×256. Example: at 45° dt = 65536,
			// so ydt = sqrt(256² + 65536) = 362 ≈ 256·√2.
			int ydt = (int) (Math.sqrt((dt >> 8) * (dt >> 8) + 65536));
			if (0 == pos_mode || (1 == pos_mode && alpha == 255))
			{
				while (minX <= maxX)
				{
					int y = t >> 16;
					// The major axis is not pre-clipped here. Clipped pixels still advance pos, so
					// the dash phase of the visible part does not depend on the clip.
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
	public void drawSpriteLine(int x1, int y1, int x2, int y2, int colour, int pos_mode, ClientUtils sprite, int xOff, int yOff)
	{
		if (pixels == null)
			return;
		// Any other ClientUtils type throws ClassCastException here.
		IndexedSprite spr = (IndexedSprite) sprite;
		int[] map = spr.rowOffsets;
		int[] dims = spr.rowWidths;
		int dx = x2 - x1;
		int dy = y2 - y1;

		// The row range is the clip intersected with the shape's rows [yOff, yOff + map.length).
		// This keeps y - yOff a valid index whenever y is inside it.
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
		
		// A single point (dx = dy = 0) lands here. 0.0 / 0 is NaN and casts to 0, so one pixel is
		// drawn.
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
					// off may be out of range for rows outside the shape, but it is only used
					// after the row test.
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
			
			// Clipping startY to minY and endY to maxY - 1 keeps map[off] in range, so it is safe
			// to read before the x tests.
			if (startY < minY)
			{
				int delta = minY - startY;
				startY = minY;
				errorTerm += delta * dErrorTerm;
			}
			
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
					// Each row's span is [xOff + map[off], that + dims[off]), with the end
					// exclusive.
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

}
