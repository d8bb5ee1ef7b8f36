/*
 * Draws text glyphs from per-character byte masks into the pixel array of a World, and also parses
 * and sends a chat-style string popped from a script stack. Each constructor fills masks, xOffsets
 * and yOffsets per glyph index. Each draw entry point indexes these by the char value, shifts the
 * position by the glyph offsets and clips the rectangle to the target's clip edges. It then hands
 * the starting source and destination indices and the per-row steps to a blit routine. The blits
 * write colour into each pixel of the clipped rectangle whose mask byte is nonzero, as a plain
 * store when the alpha byte is 0xff and otherwise as a blend; the span variants also limit each
 * row to a span read from an IndexedSprite. parseCommand is static and uses none of the drawing
 * state: it strips an optional channel prefix and an optional type prefix, then writes both
 * numbers and the remaining text into an outgoing packet.
 */
package unnamed;

/**
 * Glyphs are keyed by char value: index c selects masks[c], widths[c], heights[c], xOffsets[c] and
 * yOffsets[c], so all five arrays need an entry for every char that is drawn.
 */
public class ColorBatch extends TextRenderer {

	/**
	 * One mask per glyph, read row by row with widths[c] bytes per row; a nonzero byte marks a
	 * pixel to paint, and a zero byte leaves the destination pixel as it was.
	 */
	byte[][] masks;
	
	int[] widths;
	
	int[] yOffsets;
	
	int[] heights;
	
	int[] xOffsets;
	
	/**
	 * Destination of every draw; its pixels array is written in place, and each draw method
	 * returns at once while that array is null.
	 */
	World target;
	
	public static ComponentEnv sharedCache;
	
	@Override
	void plotGlyphAlt(final char c, int x, int y, final int colour, final boolean flag){
		if (target.pixels == null){
			return;
		}
		// The glyph's own offsets move the pen position to the top-left corner of its mask.
		x += xOffsets[c];
		y += yOffsets[c];
		int width = widths[c];
		int height = heights[c];
		// target.stride times its constant is used as the pixel count of one destination row, for
		// every y-to-index conversion below.
		int stride = target.stride * -1817124929;
		int dest = y * stride + x;
		// destStep and srcStep are added after each drawn row so that dest reaches the next
		// destination row and src the next mask row. Each clip below widens both by the columns it
		// removes. Example: stride 512 and width 6 give destStep 506, so 6 drawn pixels plus 506
		// move exactly one row.
		int destStep = stride - width;
		int srcStep = 0;
		int src = 0;
		// Top clip drops whole rows. Example: y -3, top edge 0, width 6 gives clip 3, so height
		// shrinks by 3, src skips 18 mask bytes and dest skips 3 destination rows.
		if (y < -1917871983 * target.clipTop){
			int clip = -1917871983 * target.clipTop - y;
			height -= clip;
			y = -1917871983 * target.clipTop;
			src += clip * width;
			dest += clip * stride;
		}
		// Bottom clip only shortens height; rows past the limit are not reached, so no index has
		// to move.
		if (y + height > 1708805733 * target.clipBottom){
			height -= (y + height) - target.clipBottom * 1708805733;
		}
		// Left clip: both indices start clip columns in, and both steps grow by clip so each row
		// still ends at the next row start. Example: width 6 trimmed by 2 raises destStep from
		// stride-6 to stride-4, and 4 drawn plus stride-4 is still one row.
		if (x < target.clipLeft * 963171563){
			int clip = target.clipLeft * 963171563 - x;
			width -= clip;
			x = 963171563 * target.clipLeft;
			src += clip;
			dest += clip;
			srcStep += clip;
			destStep += clip;
		}
		// Right clip trims columns at the end of each row; src and dest keep their start, and the
		// steps absorb the skipped columns.
		if (x + width > -1075125721 * target.clipRight){
			int clip = (x + width) - target.clipRight * -1075125721;
			width -= clip;
			srcStep += clip;
			destStep += clip;
		}
		// A glyph lying wholly outside the clip leaves a zero or negative size here and is
		// skipped.
		if (width <= 0 || height <= 0){
			return;
		}
		// Only the alpha byte picks the path: 0xff stores the colour as is, any other nonzero
		// alpha blends, and alpha 0 draws nothing. Example: 0x80FFFFFF blends with weight 128,
		// while 0x00FFFFFF is skipped.
		if ((colour & ~0xffffff) == 0xff000000){
			blitOpaque(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep);
		} else if ((colour & ~0xffffff) != 0){
			blitBlended(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep);
		}
	}
	
	@Override
	void plotGlyphShadow(final char c, int x, int y, final int colour, final boolean flag, final ClientUtils source, final int ox, final int oy){
		if (target.pixels == null){
			return;
		}
		// With no sprite to limit rows by, drawing falls back to plotGlyph with the original x and
		// y; the glyph offsets have not been added yet, so plotGlyph applies them once.
		if (null == source){
			plotGlyph(c, x, y, colour, flag);
			return;
		}
		// The clip steps below match plotGlyph's; only the final dispatch differs.
		x += xOffsets[c];
		y += yOffsets[c];
		int width = widths[c];
		int height = heights[c];
		int stride = target.stride * -1817124929;
		int dest = y * stride + x;
		int destStep = stride - width;
		int srcStep = 0;
		int src = 0;
		if (y < -1917871983 * target.clipTop){
			int clip = -1917871983 * target.clipTop - y;
			height -= clip;
			y = -1917871983 * target.clipTop;
			src += clip * width;
			dest += clip * stride;
		}
		if (y + height > 1708805733 * target.clipBottom){
			height -= (y + height) - 1708805733 * target.clipBottom;
		}
		if (x < 963171563 * target.clipLeft){
			int clip = 963171563 * target.clipLeft - x;
			width -= clip;
			x = 963171563 * target.clipLeft;
			src += clip;
			dest += clip;
			srcStep += clip;
			destStep += clip;
		}
		if (x + width > target.clipRight * -1075125721){
			int clip = (x + width) - target.clipRight * -1075125721;
			width -= clip;
			srcStep += clip;
			destStep += clip;
		}
		if (width <= 0 || height <= 0){
			return;
		}
		// -16777216 is 0xff000000. Fully opaque colours are stored directly, and every other
		// alpha, 0 included, takes the blended span path. The clipped x and y and the unclipped
		// glyph width are passed so the span routine can line up sprite rows and skip whole mask
		// rows.
		if (-16777216 == (colour & ~0xffffff)){
			blitOpaqueClipped(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep, x, y, widths[c], source, ox, oy);
		} else{
			blitBlendedClippedWide(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep, x, y, widths[c], source, ox, oy);
		}
	}
	
	/**
	 * Same clip and alpha dispatch as plotGlyphAlt; the sprite-span entry points call this method
	 * when they get no sprite.
	 */
	@Override
	void plotGlyph(final char c, int x, int y, final int colour, final boolean flag){
		if (target.pixels == null){
			return;
		}
		x += xOffsets[c];
		y += yOffsets[c];
		int width = widths[c];
		int height = heights[c];
		int stride = target.stride * -1817124929;
		int dest = y * stride + x;
		int destStep = stride - width;
		int srcStep = 0;
		int src = 0;
		if (y < -1917871983 * target.clipTop){
			int clip = -1917871983 * target.clipTop - y;
			height -= clip;
			y = -1917871983 * target.clipTop;
			src += clip * width;
			dest += clip * stride;
		}
		if (y + height > 1708805733 * target.clipBottom){
			height -= (y + height) - 1708805733 * target.clipBottom;
		}
		if (x < target.clipLeft * 963171563){
			int clip = target.clipLeft * 963171563 - x;
			width -= clip;
			x = 963171563 * target.clipLeft;
			src += clip;
			dest += clip;
			srcStep += clip;
			destStep += clip;
		}
		if (x + width > -1075125721 * target.clipRight){
			int clip = (x + width) - target.clipRight * -1075125721;
			width -= clip;
			srcStep += clip;
			destStep += clip;
		}
		if (width <= 0 || height <= 0){
			return;
		}
		if ((colour & ~0xffffff) == 0xff000000){
			blitOpaque(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep);
		} else if ((colour & ~0xffffff) != 0){
			blitBlended(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep);
		}
	}
	
	/**
	 * Walks h rows of w mask bytes and stores colour where the mask is nonzero; the loop counters
	 * run from negative values up to zero.
	 */
	void blitOpaque(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep){
		// Width is split into groups of four plus a remainder. Example: w 10 gives quads -2 (8
		// pixels) and rest -2 (2 pixels), so each row covers exactly w pixels.
		final int quads = -(w >> 2);
		final int rest = -(w & 3);
		for (int row = -h; row < 0; ++row){
			// four pixels per step, then the remainder
			for (int quad = quads; quad < 0; ++quad){
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					// dest still moves past transparent pixels, which keeps source and destination
					// in step.
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
			}
			for (int col = rest; col < 0; ++col){
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
			}
			// The steps come from the caller's clipping and move both indices to the start of the
			// next row.
			dest += destStep;
			src += srcStep;
		}
	}
	
	void blitBlended(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep){
		// alpha is the colour's top byte and inv its complement; they weight the new colour and
		// the old pixel.
		final int alpha = colour >>> 24;
		final int inv = 255 - alpha;
		for (int row = -h; row < 0; ++row){
			for (int col = -w; col < 0; ++col){
				if (mask[src++] != 0){
					// Red and blue are scaled together in one multiply and green separately; the
					// masks keep the high byte of each product, and the shift by 8 divides by 256.
					// Example: alpha 128 and red 0xff give 0xff*128 = 0x7f80, so red 0x7f.
					final int fg = (((colour & 0xff00ff) * alpha & ~0xff00ff) + (alpha * (colour & 0xff00) & 0xff0000)) >> 8;
					// The background is weighted by inv in the same way, so at alpha 128 the
					// result is roughly half of each.
					final int bg = pixels[dest];
					pixels[dest++] = fg + (((inv * (bg & 0xff00ff) & ~0xff00ff) + (inv * (bg & 0xff00) & 0xff0000)) >> 8);
				}else{
					++dest;
				}
			}
			dest += destStep;
			src += srcStep;
		}
	}
	
	/**
	 * Blended draw that limits each row to the IndexedSprite span for that row. The glyph's left
	 * edge is measured as x minus the target's left clip edge before it is compared with span
	 * starts.
	 */
	void blitBlendedClipped(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep, final int x, final int y, final int glyphWidth, final ClientUtils source, final int dx, final int dy){
		final IndexedSprite indexed = (IndexedSprite) source;
		// From the lookups below: rowOffsets gives each sprite row's span start relative to dx,
		// rowWidths gives its length, and sprite row 0 lies at dy.
		final int[] offsets = indexed.rowOffsets;
		final int[] spans = indexed.rowWidths;
		int left = x - 963171563 * target.clipLeft;
		int row = y;
		// Rows above the sprite are skipped. dest moves by whole destination rows and src by
		// glyphWidth, the full mask row length, which clipping does not change.
		if (dy > row){
			row = dy;
			final int skipped = row - y;
			dest += skipped * (target.stride * -1817124929);
			src += skipped * glyphWidth;
		}
		// The last row is whichever comes first, the sprite's bottom or the glyph's; if the sprite
		// ends at or above row, the loop runs zero times.
		final int end = dy + offsets.length < y + h ? dy + offsets.length : y + h;
		final int alpha = colour >>> 24;
		final int inv = 255 - alpha;
		for (int line = row; line < end; ++line){
			// line - dy is at least 0 because row starts at dy or later.
			int gx = dx + offsets[line - dy];
			int count = spans[line - dy];
			int remaining = w;
			// runs once; break moves on to the next line
			while (true){
				int skip;
				// When the span starts left of the drawn area, the part before left is cut from
				// count. A span that ends before left leaves nothing, so the whole row is stepped
				// over with w plus the step.
				if (left > gx){
					skip = left - gx;
					if (skip >= count){
						src += w + srcStep;
						dest += w + destStep;
						break;
					}
					count -= skip;
				} else{
					// When the span starts at or right of left, both indices jump to the span
					// start; a span starting w or more columns in leaves nothing to draw on this
					// row.
					skip = gx - left;
					if (skip >= w){
						src += w + srcStep;
						dest += w + destStep;
						break;
					}
					src += skip;
					remaining -= skip;
					dest += skip;
				}
				int tail = 0;
				// count is clamped to the pixels left in the row, and tail is what remains after
				// the span, so skip, count and tail add up to w. Example: left 10, w 8, gx 13,
				// count 3 gives skip 3, remaining 5, 3 drawn and tail 2.
				if (remaining < count){
					count = remaining;
				} else{
					tail = remaining - count;
				}
				for (int k = -count; k < 0; ++k){
					if (mask[src++] != 0){
						// Same fixed-point blend as blitBlended.
						final int fg = (alpha * (colour & 0xff00ff) & ~0xff00ff) + ((colour & 0xff00) * alpha & 0xff0000) >> 8;
						final int bg = pixels[dest];
						pixels[dest++] = fg + (((inv * (bg & 0xff00ff) & ~0xff00ff) + (inv * (bg & 0xff00) & 0xff0000)) >> 8);
					}else{
						++dest;
					}
				}
				src += tail + srcStep;
				dest += tail + destStep;
				break;
			}
		}
	}
	
	/**
	 * Opaque form of the span-limited draw that compares span starts with x itself; the row skip,
	 * end row and skip/count/tail split follow the same rules as blitBlendedClipped.
	 */
	void blitOpaqueClipped(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep, final int x, final int y, final int glyphWidth, final ClientUtils source, final int dx, final int dy){
		final IndexedSprite indexed = (IndexedSprite) source;
		final int[] offsets = indexed.rowOffsets;
		final int[] spans = indexed.rowWidths;
		int row = y;
		if (dy > row){
			row = dy;
			final int skipped = row - y;
			dest += skipped * (target.stride * -1817124929);
			src += skipped * glyphWidth;
		}
		final int end = dy + offsets.length < h + y ? dy + offsets.length : h + y;
		for (int line = row; line < end; ++line){
			int gx = dx + offsets[line - dy];
			int count = spans[line - dy];
			int remaining = w;
			// runs once; break moves on to the next line
			while (true){
				int skip;
				if (x > gx){
					skip = x - gx;
					if (skip >= count){
						src += w + srcStep;
						dest += w + destStep;
						break;
					}
					count -= skip;
				} else{
					skip = gx - x;
					if (skip >= w){
						src += w + srcStep;
						dest += w + destStep;
						break;
					}
					src += skip;
					remaining -= skip;
					dest += skip;
				}
				int tail = 0;
				if (remaining < count){
					count = remaining;
				} else{
					tail = remaining - count;
				}
				// Counts up from zero here, unlike the blended span loops; each pass reads one
				// mask byte and moves dest one pixel.
				for (int k = 0; k < count; ++k){
					if (mask[src++] != 0){
						pixels[dest++] = colour;
					}else{
						++dest;
					}
				}
				src += srcStep + tail;
				dest += destStep + tail;
				break;
			}
		}
	}
	
	/**
	 * Blended draw limited on each row to the sprite's span, with span positions compared to x, as
	 * blitOpaqueClipped compares them. The skip, clamp and tail rules match blitOpaqueClipped.
	 */
	void blitBlendedClippedWide(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep, final int x, final int y, final int glyphWidth, final ClientUtils source, final int dx, final int dy){
		final IndexedSprite indexed = (IndexedSprite) source;
		final int[] offsets = indexed.rowOffsets;
		final int[] spans = indexed.rowWidths;
		// The caller has already moved x to the left clip edge, so spans are compared against the
		// first column that is actually drawn.
		int left = x;
		int row = y;
		if (dy > row){
			row = dy;
			final int skipped = row - y;
			dest += skipped * (target.stride * -1817124929);
			src += skipped * glyphWidth;
		}
		final int end = dy + offsets.length < y + h ? dy + offsets.length : y + h;
		final int alpha = colour >>> 24;
		final int inv = 255 - alpha;
		for (int line = row; line < end; ++line){
			int gx = dx + offsets[line - dy];
			int count = spans[line - dy];
			int remaining = w;
			// runs once; break moves on to the next line
			while (true){
				int skip;
				if (left > gx){
					skip = left - gx;
					if (skip >= count){
						src += w + srcStep;
						dest += w + destStep;
						break;
					}
					count -= skip;
				} else{
					skip = gx - left;
					if (skip >= w){
						src += w + srcStep;
						dest += w + destStep;
						break;
					}
					src += skip;
					remaining -= skip;
					dest += skip;
				}
				int tail = 0;
				if (remaining < count){
					count = remaining;
				} else{
					tail = remaining - count;
				}
				for (int k = -count; k < 0; ++k){
					if (mask[src++] != 0){
						final int fg = (alpha * (colour & 0xff00ff) & ~0xff00ff) + ((colour & 0xff00) * alpha & 0xff0000) >> 8;
						final int bg = pixels[dest];
						pixels[dest++] = fg + (((inv * (bg & 0xff00ff) & ~0xff00ff) + (inv * (bg & 0xff00) & 0xff0000)) >> 8);
					}else{
						++dest;
					}
				}
				src += srcStep + tail;
				dest += destStep + tail;
				break;
			}
		}
	}
	
	/**
	 * Same body as plotGlyphShadow and plotGlyphClipped: with no sprite it falls back to
	 * plotGlyph, otherwise it clips and sends opaque colours to blitOpaqueClipped and all others
	 * to blitBlendedClippedWide.
	 */
	@Override
	void drawGlyphClipped(final char c, int x, int y, final int colour, final boolean flag, final ClientUtils source, final int ox, final int oy){
		if (target.pixels == null){
			return;
		}
		if (null == source){
			plotGlyph(c, x, y, colour, flag);
			return;
		}
		x += xOffsets[c];
		y += yOffsets[c];
		int width = widths[c];
		int height = heights[c];
		int stride = target.stride * -1817124929;
		int dest = y * stride + x;
		int destStep = stride - width;
		int srcStep = 0;
		int src = 0;
		if (y < -1917871983 * target.clipTop){
			int clip = -1917871983 * target.clipTop - y;
			height -= clip;
			y = -1917871983 * target.clipTop;
			src += clip * width;
			dest += clip * stride;
		}
		if (y + height > 1708805733 * target.clipBottom){
			height -= (y + height) - 1708805733 * target.clipBottom;
		}
		if (x < 963171563 * target.clipLeft){
			int clip = 963171563 * target.clipLeft - x;
			width -= clip;
			x = 963171563 * target.clipLeft;
			src += clip;
			dest += clip;
			srcStep += clip;
			destStep += clip;
		}
		if (x + width > target.clipRight * -1075125721){
			int clip = (x + width) - target.clipRight * -1075125721;
			width -= clip;
			srcStep += clip;
			destStep += clip;
		}
		if (width <= 0 || height <= 0){
			return;
		}
		if (-16777216 == (colour & ~0xffffff)){
			blitOpaqueClipped(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep, x, y, widths[c], source, ox, oy);
		} else{
			blitBlendedClippedWide(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep, x, y, widths[c], source, ox, oy);
		}
	}
	
	/**
	 * Same steps as blitBlendedClipped, including measuring left from the target's left clip edge.
	 */
	void blitBlendedClippedNarrow(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep, final int x, final int y, final int glyphWidth, final ClientUtils source, final int dx, final int dy){
		final IndexedSprite indexed = (IndexedSprite) source;
		final int[] offsets = indexed.rowOffsets;
		final int[] spans = indexed.rowWidths;
		// Example: x 30 with a left clip edge of 20 gives left 10, and span starts are compared
		// against 10.
		int left = x - 963171563 * target.clipLeft;
		int row = y;
		if (dy > row){
			row = dy;
			final int skipped = row - y;
			dest += skipped * (target.stride * -1817124929);
			src += skipped * glyphWidth;
		}
		final int end = dy + offsets.length < y + h ? dy + offsets.length : y + h;
		final int alpha = colour >>> 24;
		final int inv = 255 - alpha;
		for (int line = row; line < end; ++line){
			int gx = dx + offsets[line - dy];
			int count = spans[line - dy];
			int remaining = w;
			// runs once; break moves on to the next line
			while (true){
				int skip;
				if (left > gx){
					skip = left - gx;
					if (skip >= count){
						src += w + srcStep;
						dest += w + destStep;
						break;
					}
					count -= skip;
				} else{
					skip = gx - left;
					if (skip >= w){
						src += w + srcStep;
						dest += w + destStep;
						break;
					}
					src += skip;
					remaining -= skip;
					dest += skip;
				}
				int tail = 0;
				if (remaining < count){
					count = remaining;
				} else{
					tail = remaining - count;
				}
				for (int k = -count; k < 0; ++k){
					if (mask[src++] != 0){
						final int fg = (alpha * (colour & 0xff00ff) & ~0xff00ff) + ((colour & 0xff00) * alpha & 0xff0000) >> 8;
						final int bg = pixels[dest];
						pixels[dest++] = fg + (((inv * (bg & 0xff00ff) & ~0xff00ff) + (inv * (bg & 0xff00) & 0xff0000)) >> 8);
					}else{
						++dest;
					}
				}
				src += srcStep + tail;
				dest += destStep + tail;
				break;
			}
		}
	}
	
	/**
	 * Same clip and alpha dispatch as plotGlyph.
	 */
	@Override
	void drawGlyph(final char c, int x, int y, final int colour, final boolean flag){
		if (target.pixels == null){
			return;
		}
		x += xOffsets[c];
		y += yOffsets[c];
		int width = widths[c];
		int height = heights[c];
		int stride = target.stride * -1817124929;
		int dest = y * stride + x;
		int destStep = stride - width;
		int srcStep = 0;
		int src = 0;
		if (y < -1917871983 * target.clipTop){
			int clip = -1917871983 * target.clipTop - y;
			height -= clip;
			y = -1917871983 * target.clipTop;
			src += clip * width;
			dest += clip * stride;
		}
		if (y + height > 1708805733 * target.clipBottom){
			height -= (y + height) - 1708805733 * target.clipBottom;
		}
		if (x < target.clipLeft * 963171563){
			int clip = target.clipLeft * 963171563 - x;
			width -= clip;
			x = 963171563 * target.clipLeft;
			src += clip;
			dest += clip;
			srcStep += clip;
			destStep += clip;
		}
		if (x + width > -1075125721 * target.clipRight){
			int clip = (x + width) - target.clipRight * -1075125721;
			width -= clip;
			srcStep += clip;
			destStep += clip;
		}
		if (width <= 0 || height <= 0){
			return;
		}
		if ((colour & ~0xffffff) == 0xff000000){
			blitOpaque(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep);
		} else if ((colour & ~0xffffff) != 0){
			blitBlended(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep);
		}
	}
	
	/**
	 * Same fallback, clipping and span dispatch as drawGlyphClipped.
	 */
	@Override
	void plotGlyphClipped(final char c, int x, int y, final int colour, final boolean flag, final ClientUtils source, final int ox, final int oy){
		if (target.pixels == null){
			return;
		}
		if (null == source){
			plotGlyph(c, x, y, colour, flag);
			return;
		}
		x += xOffsets[c];
		y += yOffsets[c];
		int width = widths[c];
		int height = heights[c];
		int stride = target.stride * -1817124929;
		int dest = y * stride + x;
		int destStep = stride - width;
		int srcStep = 0;
		int src = 0;
		if (y < -1917871983 * target.clipTop){
			int clip = -1917871983 * target.clipTop - y;
			height -= clip;
			y = -1917871983 * target.clipTop;
			src += clip * width;
			dest += clip * stride;
		}
		if (y + height > 1708805733 * target.clipBottom){
			height -= (y + height) - 1708805733 * target.clipBottom;
		}
		if (x < 963171563 * target.clipLeft){
			int clip = 963171563 * target.clipLeft - x;
			width -= clip;
			x = 963171563 * target.clipLeft;
			src += clip;
			dest += clip;
			srcStep += clip;
			destStep += clip;
		}
		if (x + width > target.clipRight * -1075125721){
			int clip = (x + width) - target.clipRight * -1075125721;
			width -= clip;
			srcStep += clip;
			destStep += clip;
		}
		if (width <= 0 || height <= 0){
			return;
		}
		if (-16777216 == (colour & ~0xffffff)){
			blitOpaqueClipped(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep, x, y, widths[c], source, ox, oy);
		} else{
			blitBlendedClippedWide(masks[c], target.pixels, colour, src, dest, width, height, destStep, srcStep, x, y, widths[c], source, ox, oy);
		}
	}
	
	/**
	 * Same store loop as blitOpaque: groups of four and then the remainder, with the caller's
	 * steps after each row.
	 */
	void blitOpaqueRows(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep){
		final int quads = -(w >> 2);
		final int rest = -(w & 3);
		for (int row = -h; row < 0; ++row){
			for (int quad = quads; quad < 0; ++quad){
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
			}
			for (int col = rest; col < 0; ++col){
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
			}
			dest += destStep;
			src += srcStep;
		}
	}
	
	/**
	 * Same store loop as blitOpaque and blitOpaqueRows.
	 */
	void blitOpaqueRowsAlt(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep){
		final int quads = -(w >> 2);
		final int rest = -(w & 3);
		for (int row = -h; row < 0; ++row){
			for (int quad = quads; quad < 0; ++quad){
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
			}
			for (int col = rest; col < 0; ++col){
				if (mask[src++] != 0){
					pixels[dest++] = colour;
				}else{
					++dest;
				}
			}
			dest += destStep;
			src += srcStep;
		}
	}
	
	/**
	 * Same per-pixel blend and row stepping as blitBlended.
	 */
	void blitBlendedRows(final byte[] mask, final int[] pixels, final int colour, int src, int dest, final int w, final int h, final int destStep, final int srcStep){
		final int alpha = colour >>> 24;
		final int inv = 255 - alpha;
		for (int row = -h; row < 0; ++row){
			for (int col = -w; col < 0; ++col){
				if (mask[src++] != 0){
					final int fg = (((colour & 0xff00ff) * alpha & ~0xff00ff) + (alpha * (colour & 0xff00) & 0xff0000)) >> 8;
					final int bg = pixels[dest];
					pixels[dest++] = fg + (((inv * (bg & 0xff00ff) & ~0xff00ff) + (inv * (bg & 0xff00) & 0xff0000)) >> 8);
				}else{
					++dest;
				}
			}
			dest += destStep;
			src += srcStep;
		}
	}
	
	/**
	 * Builds each mask from a SpriteRaster's exported ARGB pixels. widths and heights are kept as
	 * the caller's arrays, not copies, so they must line up index for index with source.
	 */
	ColorBatch(final World target,
	           final FontMetrics2 pendingLoad,
	           final SpriteRaster[] source,
	           final int[] widths,
	           final int[] heights){
		super(target,pendingLoad);
		this.target = target;
		this.widths = widths;
		this.heights = heights;
		masks = new byte[source.length][];
		yOffsets = new int[source.length];
		xOffsets = new int[source.length];
		for (int index = 0; index < source.length; ++index){
			// The mask gets one byte for each int returned by exportState(false).
			final int[] argb = source[index].exportState(false);
			byte[] mask = masks[index] = new byte[argb.length];
			for (int p = 0; p < argb.length; ++p){
				// + binds tighter than >>, so the whole weighted sum is shifted. Weights 3, 4 and
				// 1 add to 8, which keeps the result in 0 to 255: white gives 2040 >> 3 = 255, and
				// any sum below 8, such as blue 7 alone, gives 0, a transparent pixel. Values
				// above 127 wrap negative as bytes but stay nonzero, and nonzero is all the blits
				// test.
				final int colour = argb[p];
				// weighted brightness of the pixel becomes its mask value
				mask[p] = (byte) (3 * (colour >> 16 & 0xff) + 4 * (colour >> 8 & 0xff)
				                  + (colour & 0xff) >> 3);
			}
			// getUnits supplies the y offset and getFrame the x offset; both are added to the pen
			// position before clipping.
			yOffsets[index] = source[index].getUnits();
			xOffsets[index] = source[index].getFrame();
		}
	}
	
	/**
	 * Uses each IndexedImage's pixels array itself as the mask, with no copy, so every nonzero
	 * palette index is drawn and later changes to that array show in the glyph.
	 */
	ColorBatch(final World target,
	           final FontMetrics2 pendingLoad,
	           final IndexedImage[] source,
	           final int[] widths
			   ,final int[] heights){
		super(target,pendingLoad);
		this.target = target;
		this.widths = widths;
		this.heights = heights;
		masks = new byte[source.length][];
		yOffsets = new int[source.length];
		xOffsets = new int[source.length];
		for (int index = 0; index < source.length; ++index){
			masks[index] = source[index].pixels;
			yOffsets[index] = source[index].offsetY;
			xOffsets[index] = source[index].offsetX;
		}
	}
	
	/**
	 * Pops a string from the script state's value stack and, when the account check passes, sends
	 * it with a channel number and a type number taken from optional leading prefixes.
	 */
	static final void parseCommand(ScriptState state,int unused){
	    try {
	    	// The pre-decrement of cursor pops one entry, and its result times the constant
	    	// indexes values.
	    	String string = (String) state.values[(state.cursor -= 156841511) * 217504151];
	        // Sends only when the account tier is nonzero, or when the account is neither flagged
	        // nor restricted and unverified (the login's zap condition). Otherwise the string is
	        // dropped without notice.
	        if (0 != 93797367 * client.accountTier || !(client.accountRestricted && !client.accountVerified || client.accountFlagged)) {
	            // prefixes are matched case-insensitively but the message keeps its case
	            String lower = string.toLowerCase();
	            // channel stays 0 when no prefix matches, so plain text and text with prefix 0
	            // both go out as channel 0, the latter with its prefix removed. Prefixes are tried
	            // in order from 0 to 11, and the first match wins.
	            int channel = 0;
	            // The length of that same prefix in the same language is cut off, so only the text
	            // after it is kept.
	            if(lower.startsWith(TextLookup.channelPrefix0.getText(RenderOptions.language,(byte)7))) {
	            	channel = 0;
	            	string = string.substring(TextLookup.channelPrefix0.getText(RenderOptions.language,(byte)122).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix1.getText(RenderOptions.language,(byte)37))) {
	            	channel = 1;
	            	string = string.substring(TextLookup.channelPrefix1.getText(RenderOptions.language,(byte)85).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix2.getText(RenderOptions.language,(byte)94))) {
	            	channel = 2;
	            	string = string.substring(TextLookup.channelPrefix2.getText(RenderOptions.language,(byte)38).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix3.getText(RenderOptions.language,(byte)74))) {
	            	channel = 3;
	            	string = string.substring(TextLookup.channelPrefix3.getText(RenderOptions.language,(byte)76).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix4.getText(RenderOptions.language,(byte)88))) {
	            	channel = 4;
	            	string = string.substring(TextLookup.channelPrefix4.getText(RenderOptions.language,(byte)20).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix5.getText(RenderOptions.language,(byte)115))) {
	            	channel = 5;
	            	string = string.substring(TextLookup.channelPrefix5.getText(RenderOptions.language,(byte)10).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix6.getText(RenderOptions.language,(byte)78))) {
	            	channel = 6;
	            	string = string.substring(TextLookup.channelPrefix6.getText(RenderOptions.language,(byte)100).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix7.getText(RenderOptions.language,(byte)49))) {
	            	channel = 7;
	            	string = string.substring(TextLookup.channelPrefix7.getText(RenderOptions.language,(byte)64).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix8.getText(RenderOptions.language,(byte)53))) {
	            	channel = 8;
	            	string = string.substring(TextLookup.channelPrefix8.getText(RenderOptions.language,(byte)116).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix9.getText(RenderOptions.language,(byte)80))) {
	            	channel = 9;
	            	string = string.substring(TextLookup.channelPrefix9.getText(RenderOptions.language,(byte)29).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix10.getText(RenderOptions.language,(byte)60))) {
	            	channel = 10;
	            	string = string.substring(TextLookup.channelPrefix10.getText(RenderOptions.language,(byte)120).length());
	            }else if(lower.startsWith(TextLookup.channelPrefix11.getText(RenderOptions.language,(byte)44))) {
	            	channel = 11;
	            	string = string.substring(TextLookup.channelPrefix11.getText(RenderOptions.language,(byte)121).length());
	            }else if(RenderOptions.language != RenderSource2.DEFAULT) {
	            	if(lower.startsWith(TextLookup.channelPrefix0.getText(RenderSource2.DEFAULT,(byte)118))) {
	            		channel = 0;
	            		string = string.substring(TextLookup.channelPrefix0.getText(RenderSource2.DEFAULT,(byte)28).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix1.getText(RenderSource2.DEFAULT,(byte)32))) {
	            		channel = 1;
	            		string = string.substring(TextLookup.channelPrefix1.getText(RenderSource2.DEFAULT,(byte)61).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix2.getText(RenderSource2.DEFAULT,(byte)121))) {
	            		channel = 2;
	            		string = string.substring(TextLookup.channelPrefix2.getText(RenderSource2.DEFAULT,(byte)99).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix3.getText(RenderSource2.DEFAULT,(byte)25))) {
	            		channel = 3;
	            		string = string.substring(TextLookup.channelPrefix3.getText(RenderSource2.DEFAULT,(byte)14).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix4.getText(RenderSource2.DEFAULT,(byte)23))) {
	            		channel = 4;
	            		string = string.substring(TextLookup.channelPrefix4.getText(RenderSource2.DEFAULT,(byte)92).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix5.getText(RenderSource2.DEFAULT,(byte)15))) {
	            		channel = 5;
	            		string = string.substring(TextLookup.channelPrefix5.getText(RenderSource2.DEFAULT,(byte)71).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix6.getText(RenderSource2.DEFAULT,(byte)124))) {
	            		channel = 6;
	            		string = string.substring(TextLookup.channelPrefix6.getText(RenderSource2.DEFAULT,(byte)47).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix7.getText(RenderSource2.DEFAULT,(byte)54))) {
	            		channel = 7;
	            		string = string.substring(TextLookup.channelPrefix7.getText(RenderSource2.DEFAULT,(byte)30).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix8.getText(RenderSource2.DEFAULT,(byte)17))) {
	            		channel = 8;
	            		string = string.substring(TextLookup.channelPrefix8.getText(RenderSource2.DEFAULT,(byte)100).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix9.getText(RenderSource2.DEFAULT,(byte)105))) {
	            		channel = 9;
	            		string = string.substring(TextLookup.channelPrefix9.getText(RenderSource2.DEFAULT,(byte)117).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix10.getText(RenderSource2.DEFAULT,(byte)126))) {
	            		channel = 10;
	            		string = string.substring(TextLookup.channelPrefix10.getText(RenderSource2.DEFAULT,(byte)19).length());
	            	}else if(lower.startsWith(TextLookup.channelPrefix11.getText(RenderSource2.DEFAULT,(byte)121))) {
	            		channel = 11;
	            		string = string.substring(TextLookup.channelPrefix11.getText(RenderSource2.DEFAULT,(byte)63).length());
	            	}
	            }
	            
	            // Lowercased again because string may have lost its channel prefix; type prefixes
	            // are matched at the start of what remains, so a channel prefix has to come before
	            // a type prefix.
	            String lowerRest = string.toLowerCase();
	            // type is 0 without a type prefix; only values 1 to 5 come from prefixes.
	            int type = 0;
	            if(lowerRest.startsWith(TextLookup.typePrefix1.getText(RenderOptions.language,(byte)51))) {
	            	type = 1;
	            	string = string.substring(TextLookup.typePrefix1.getText(RenderOptions.language,(byte)59).length());
	            }else if(lowerRest.startsWith(TextLookup.typePrefix2.getText(RenderOptions.language,(byte)4))) {
	            	type = 2;
	            	string = string.substring(TextLookup.typePrefix2.getText(RenderOptions.language,(byte)16).length());
	            }else if(lowerRest.startsWith(TextLookup.typePrefix3.getText(RenderOptions.language,(byte)23))) {
	            	type = 3;
	            	string = string.substring(TextLookup.typePrefix3.getText(RenderOptions.language,(byte)111).length());
	            }else if(lowerRest.startsWith(TextLookup.typePrefix4.getText(RenderOptions.language,(byte)9))) {
	            	type = 4;
	            	string = string.substring(TextLookup.typePrefix4.getText(RenderOptions.language,(byte)34).length());
	            }else if(lowerRest.startsWith(TextLookup.typePrefix5.getText(RenderOptions.language,(byte)115))) {
	            	type = 5;
	            	string = string.substring(TextLookup.typePrefix5.getText(RenderOptions.language,(byte)38).length());
	            }else if(RenderOptions.language != RenderSource2.DEFAULT) {
	            if(lowerRest.startsWith(TextLookup.typePrefix1.getText(RenderSource2.DEFAULT,(byte)44))) {
	            	type = 1;
	            	string = string.substring(TextLookup.typePrefix1.getText(RenderSource2.DEFAULT,(byte)92).length());
	            }else if(lowerRest.startsWith(TextLookup.typePrefix2.getText(RenderSource2.DEFAULT,(byte)6))) {
	            	type = 2;
	            	string = string.substring(TextLookup.typePrefix2.getText(RenderSource2.DEFAULT,(byte)2).length());
	            }else if(lowerRest.startsWith(TextLookup.typePrefix3.getText(RenderSource2.DEFAULT,(byte)64))) {
	            	type = 3;
	            	string = string.substring(TextLookup.typePrefix3.getText(RenderSource2.DEFAULT,(byte)86).length());
	            }else if(lowerRest.startsWith(TextLookup.typePrefix4.getText(RenderSource2.DEFAULT,(byte)51))) {
	            	type = 4;
	            	string = string.substring(TextLookup.typePrefix4.getText(RenderSource2.DEFAULT,(byte)95).length());
	            }else if(lowerRest.startsWith(TextLookup.typePrefix5.getText(RenderSource2.DEFAULT,(byte)110))) {
	            	type = 5;
	            	string = string.substring(TextLookup.typePrefix5.getText(RenderSource2.DEFAULT,(byte)107).length());
	            }
	            }

	            // The packet comes from resolveScreen, and its byteCounter goes with opcode75 into
	            // createStreamBuffer.
	            Packet packet = CacheSlotH.resolveScreen((byte)91);
	            PooledBuffer pooled = LoaderTask.createStreamBuffer(Opcodes.opcode75,packet.byteCounter,(byte)91);
	            // A zero byte goes first, and start records the offset just after it, read through
	            // its constant.
	            pooled.buffer.writeByte(0);
	            int start = pooled.buffer.offset * -129418455;
	            pooled.buffer.writeByte(channel);
	            pooled.buffer.writeByte(type);
	            BoolIntField.writeString(pooled.buffer,string,1500118212);
	            // The offset difference is the number of bytes written for channel, type and
	            // string, and writeByteAtOffset receives that count.
	            pooled.buffer.writeByteAtOffset(-129418455 * pooled.buffer.offset - start,2005112391);
	            packet.sendPacket(pooled,(byte)-62);
	        }
	    } catch (RuntimeException runtimeexception) {
	        // Any RuntimeException from the pop, the prefix handling or the packet writing is
	        // wrapped by ErrorWrapper.wrap with a fixed label and thrown again.
	        throw ErrorWrapper.wrap(runtimeexception, new StringBuilder().append("abv.adq(").append(')').toString());
	    }
	}
}
