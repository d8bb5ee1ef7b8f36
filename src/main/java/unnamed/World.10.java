package unnamed;

/**
 * Draws lines into an int pixel buffer within a clip rectangle, optionally limited to an
 * IndexedSprite's per-row spans, and computes segment clip codes.
 */
public class World extends Actor2 {

	int stride;
	/**
	 * Indexed as x plus y times the row length taken from stride. A null buffer makes every
	 * masked-line and thick-line draw return at once.
	 */
	int[] pixels;

	int clipLeft;
	int clipRight;
	int clipTop;
	int clipBottom;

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
        // With no pixel buffer every draw is a no-op.
        if (this.pixels == null) {
            return;
        }
        // The sprite must be an IndexedSprite, or the cast throws ClassCastException.
        IndexedSprite spriteMask = (IndexedSprite) sprite;
        int[] mask = spriteMask.offsets;
        int[] maskExtent = spriteMask.widths;
        // Rows are limited to both the clip rectangle and the rows the mask covers, offsetY up to
        // offsetY + mask.length. Inside [startY, endY), rowY - offsetY is always a valid mask
        // index.
        int startY = clipTop * -1917871983 > offsetY ? clipTop * -1917871983 : offsetY;
        int endY = clipBottom * 1708805733 < offsetY + mask.length ? clipBottom * 1708805733 : offsetY + mask.length;


        int dx = x1 - x0;
        int dy = y1 - y0;
        // Swapping both endpoints when dx + dy < 0 keeps the segment the same but makes the major
        // delta non-negative. Here dx > dy then forces dx > 0, otherwise dy >= 0, so both loops
        // only step forward.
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
            // Minor coordinate in 16.16 fixed point. Adding 32768 (one half) makes slope >> 16
            // round to nearest. Example: y0 = 10, dy = 1, dx = 4 gives step 16384. After two steps
            // slope is 11 * 65536, so the row becomes 11.
            int slope = (y0 << 16) + 32768;
            int step = (int) Math.floor(((double) (dy << 16) / (double) dx) + 0.5);
            int maxX = dx + x0;
            // Columns left of the clip are skipped by advancing slope by step per skipped column,
            // keeping later rows on the same line.
            if (x0 < 963171563 * clipLeft) {
                slope += step * (clipLeft * 963171563 - x0);
                x0 = clipLeft * 963171563;
            }

            // The right clip edge is exclusive, and the loop bound is inclusive, hence minus one.
            if (maxX >= -1075125721 * clipRight) {
                maxX = -1075125721 * clipRight - 1;
            }

            int alpha = color >>> 24;
            // Mode 1 with alpha 255 is treated like mode 0. The whole color, alpha byte included,
            // is stored unchanged.
            if (0 == mode || 1 == mode && 255 == alpha) {
                for (int x = x0; x <= maxX; x++) {
                    int rowY = slope >> 16;
                    int rowWrappedY = rowY - offsetY;
                    // In the x-major loop the row changes per pixel, so it is range-checked before
                    // mask is indexed.
                    if (rowY >= startY && rowY < endY) {
                        int minX = mask[rowWrappedY] + offsetX;
                        // Each mask row is a single run: it starts offsets[row] columns after
                        // offsetX and lasts widths[row] pixels. Pixels outside that run are
                        // skipped.
                        if (x >= minX && x < minX + maskExtent[rowWrappedY]) {
                            this.pixels[x + rowY * (-1817124929 * this.stride)] = color;
                        }
                    }
                    slope += step;
                }
            } else if (mode == 1) {
                // Red and blue are scaled by alpha in one multiply through the 0xFF00FF mask, and
                // green separately through 0xFF00. Example: red 255 at alpha 128 becomes 127.
                int colorEven = ((color & 16711935) * alpha >> 8 & 16711935) + ((color & '\uff00') * alpha >> 8 & '\uff00');
                // The stored top byte is always the source alpha, because the destination terms
                // keep only the low 24 bits.
                int colorOdd = (alpha << 24) + colorEven;
                // alpha + reAlpha = 256, matching the >> 8 in both products.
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
                    // Any mode other than 0, 1 or 2 throws. Mode 1 with alpha 255 never reaches
                    // this check.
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
                            // Saturating per-channel add. evenSum holds red and blue summed in
                            // their own lanes, so bits 0x01000100 catch their overflow. sum minus
                            // evenSum leaves green, whose overflow lands at bit 16. carry then has
                            // one bit per channel that overflowed. Subtracting it removes the
                            // spill into the next channel, and carry - (carry >>> 8) turns each
                            // such bit into 0xFF for that channel. Example: red 0xC0 + 0x80 =
                            // 0x140, so red becomes 0xFF. The top byte is added without saturation
                            // and wraps.
                            int color2 = (tcolor - ((color & 16711935) + (preColor & 16711935)) & 65536) + ((color & 16711935) + (preColor & 16711935) & 16777472);
                            this.pixels[index] = tcolor - color2 | color2 - (color2 >>> 8);
                        }
                    }

                    slope += step;
                }
            }
        } else {
            int slope = (x0 << 16) + 32768;
            // When both endpoints coincide, 0.0 / 0.0 is NaN and casts to 0. No exception is
            // thrown, and the loop plots at most the single pixel (x0, y0).
            int step = (int) Math.floor(((double) (dx << 16) / (double) dy) + 0.5);
            int maxY = dy + y0;
            // Rows above the clip are skipped by advancing slope by one step per skipped row, so
            // the line keeps its track.
            if (y0 < startY) {
                slope += step * (startY - y0);
                y0 = startY;
            }
            // With y0 and maxY held inside [startY, endY), every row here indexes the mask without
            // a check. Only x is tested per pixel.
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
     * Same clipping, masking and blend rules as drawMaskedLine, with originX and originY as the
     * mask position.
     */
    @Override
    public void drawMaskedLineFast(int x0, int y0, int x1, int y1, int color, int mode,
            ClientUtils sprite, int originX, int originY) {
        if (this.pixels == null) {
            return;
        }

        IndexedSprite spriteMask = (IndexedSprite) sprite;
        int[] mask = spriteMask.offsets;
        int[] maskExtent = spriteMask.widths;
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
     * Same clipping, masking and blend rules as drawMaskedLine, with maskOffsetX and maskOffsetY
     * as the mask position.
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
        int[] mask = spriteMask.offsets;
        int[] maskExtent = spriteMask.widths;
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
    // A zero-length line returns here, before major is used as a divisor.
    if (major == 0) {
        return;
    }
    // Direction in 16.16 fixed point, scaled so the major axis moves by one unit. Example: dx =
    // 10, dy = 5 gives dx4 = 65536 and dy4 = 32768.
    int dx4 = (dx << 16) / major;
    int dy4 = (dy << 16) / major;
    // The far end is extended by the direction's integer part, one pixel along the major axis. The
    // shift floors, so -32768 >> 16 is -1.
    int dx2 = dx + (dx4 >> 16);
    int dy2 = dy + (dy4 >> 16);
    // Negating either component turns (dx4, dy4) into a perpendicular, since vertices offset x by
    // dy4 and y by dx4.
    if (dy4 > dx4) {
        dy4 = -dy4;
    } else {
        dx4 = -dx4;
    }
    // >> 17 is the 16.16 shift plus halving, so each side is offset by about half the width,
    // floored. Example: width 4, dy4 = 65536 gives 2 on each side.
    int v1 = dy4 * width >> 17;
    int v2 = width * dy4 + 1 >> 17;
    int u1 = dx4 * width >> 17;
    int u2 = width * dx4 + 1 >> 17;
    // Vertices are made relative to the rasterizer origin before triangle setup.
    int tx0 = x0 - rasterizer.getOriginX();
    int ty0 = y0 - rasterizer.getOriginY();
    // Vertices 1 and 2 straddle the start point, and 3 and 4 the extended end. 1-2-3 and 1-3-4
    // cover the quad.
    int vert1x = v1 + tx0;
    int vert2x = tx0 - v2;
    int vert3x = dx2 + tx0 - v2;
    int vert4x = tx0 + dx2 + v1;
    int vert1y = ty0 + u1;
    int vert2y = ty0 - u2;
    int vert3y = ty0 + dy2 - u2;
    int vert4y = ty0 + dy2 + u1;
    // The rasterizer takes 255 minus the source alpha, so 0 means opaque. Modes other than 0 and 1
    // throw.
    if (mode == 0) {
        rasterizer.alpha = 0;
    } else {
        if (mode != 1) {
            throw new IllegalArgumentException();
        }
        rasterizer.alpha = 255 - (color >>> 24);
    }
    // The flag stays false only across the two triangle calls. An exception between them skips the
    // reset to true.
    setThreadFlag(false);
    // Edge clipping is decided per triangle from its x coordinates against 0..width only. The y
    // values are not tested.
    rasterizer.clipEdges = vert1x < 0 || vert1x > rasterizer.width || vert2x < 0 || vert2x > rasterizer.width || vert3x < 0 || vert3x > rasterizer.width;
    rasterizer.drawTriangle(true, false, false, vert1y, vert2y, vert3y, vert1x, vert2x, vert3x, 100.0F, 100.0F, 100.0F, color);
    rasterizer.clipEdges = vert1x < 0 || vert1x > rasterizer.width || vert3x < 0 || vert3x > rasterizer.width || vert4x < 0 || vert4x > rasterizer.width;
    rasterizer.drawTriangle(true, false, false, vert1y, vert3y, vert4y, vert1x, vert3x, vert4x, 100.0F, 100.0F, 100.0F, color);
    setThreadFlag(true);
}


RenderContext3 modelMatrix;

float centerX;

@Override
public int computeClipCode(int x0, int y0, int z0, int x1, int y1, int z1) {
	int clipCode = 0;
	float tx0 = modelMatrix.values[2] * (float) x0
			+ modelMatrix.values[14]
			+ modelMatrix.values[6] * (float) y0
			+ modelMatrix.values[10] * (float) z0;
	float tx1 = modelMatrix.values[2] * (float) x1
			+ modelMatrix.values[14]
			+ modelMatrix.values[6] * (float) y1
			+ modelMatrix.values[10] * (float) z1;
	float w0 = modelMatrix.values[7] * (float) y0
			+ (modelMatrix.values[15]
			+ modelMatrix.values[3] * (float) x0)
			+ modelMatrix.values[11] * (float) z0;
	float w1 = modelMatrix.values[3] * (float) x1
			+ modelMatrix.values[15]
			+ modelMatrix.values[7] * (float) y1
			+ modelMatrix.values[11] * (float) z1;
	// A bit is set only when both endpoints lie beyond the same plane, so a nonzero code means the
	// whole segment lies outside that plane. The matrix is read column-major: component i is
	// values[i]x + values[4+i]y + values[8+i]z + values[12+i], and w is component 3.
	if (tx0 < -w0 && tx1 < -w1) {
		// This pair tests component 2 and uses else-if, so at most one of 0x10 and 0x20 is set.
		// The other pairs use separate ifs.
		clipCode |= 0x10;
	} else if (tx0 > w0 && tx1 > w1) {
		clipCode |= 0x20;
	}
	float ty0 = modelMatrix.values[4] * (float) y0
			+ (modelMatrix.values[12]
			+ modelMatrix.values[0] * (float) x0)
			+ modelMatrix.values[8] * (float) z0;
	float ty1 = modelMatrix.values[8] * (float) z1
			+ (modelMatrix.values[0] * (float) x1
			+ modelMatrix.values[12]
			+ modelMatrix.values[4] * (float) y1);
	// Bits 0x1 and 0x2 test component 0 against w.
	if (ty0 < -w0 && ty1 < -w1) {
		clipCode |= 0x1;
	}
	if (ty0 > w0 && ty1 > w1) {
		clipCode |= 0x2;
	}
	float tz0 = modelMatrix.values[5] * (float) y0
			+ (modelMatrix.values[13]
			+ modelMatrix.values[1] * (float) x0)
			+ modelMatrix.values[9] * (float) z0;
	float tz1 = modelMatrix.values[9] * (float) z1
			+ (modelMatrix.values[1] * (float) x1
			+ modelMatrix.values[13]
			+ modelMatrix.values[5] * (float) y1);
	// Bits 0x4 and 0x8 test component 1 against w.
	if (tz0 < -w0 && tz1 < -w1) {
		clipCode |= 0x4;
	}
	if (tz0 > w0 && tz1 > w1) {
		clipCode |= 0x8;
	}
	return clipCode;
}

}
