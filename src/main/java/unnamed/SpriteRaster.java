/*
 * Holds a sprite as a row-major array of ARGB ints, width by height, inside a transparent border
 * counted by four padding fields. The padded size is width plus left and right padding, by height
 * plus top and bottom padding. The overrides fall into a few groups that share identical bodies:
 * padded-size and padding getters, pixel reads, horizontal and vertical mirrors, a clockwise
 * quarter turn, growth into the padding, one-pixel outline and shadow passes, clamped colour
 * shifts, and an export that can place the pixels inside the full padded area. Mirrors and turns
 * move the padding values along with the pixels, so the padded frame keeps matching them. The
 * translucent flag is set on construction and rebuilt by the grow and outline passes.
 */
package unnamed;

public class SpriteRaster extends Canvas2
{
    /**
     * Transparent columns counted to the left of the stored pixels; with padRight and width it
     * gives the padded width.
     */
    int padLeft;
    int height;
    // Set when any pixel is not fully opaque.
    boolean translucent = false;
    /**
     * Row-major: pixel (x, y) is at x + y * width. The grow, outline and turn passes replace the
     * array rather than editing it.
     */
    int[] pixels;
    int padTop;
    int padBottom;
    int width;
    int padRight;

    /**
     * Padded width: stored width plus both side paddings, for example 10 + 3 + 1 = 14. getKey,
     * getAnchor, getAccum and getYield return the same sum.
     */
    @Override
    public int getAngle()
    {
        return width + padLeft + padRight;
    }

    /**
     * Unpadded width, as getIndex also returns.
     */
    @Override
    public int getTotal()
    {
        return width;
    }

    /**
     * Keeps the given array without copying, and all padding starts at zero. The scan stops at the
     * first pixel whose alpha byte is below 0xFF; an empty array leaves translucent false.
     */
    SpriteRaster(int width, int height, int[] pixels)
    {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        for (int i = 0; i < this.pixels.length; i++)
        {
            if ((this.pixels[i] & 0xFF000000) != 0xFF000000)
            {
                this.translucent = true;
                break;
            }
        }
    }

    /**
     * Left padding; getAllowance and getSpan return the same field.
     */
    @Override
    public int getFrame()
    {
        return this.padLeft;
    }

    /**
     * Unpadded height, as getYOffset and getDepth also return.
     */
    @Override
    public int getQuality()
    {
        return this.height;
    }

    /**
     * Padded width, used by the grow passes and the exports as the frame the pixels must stay
     * inside.
     */
    @Override
    public int getKey()
    {
        return this.width + this.padLeft + this.padRight;
    }

    // Colours each transparent pixel whose upper-left neighbour is opaque.
    @Override
    public void setHeight(int color)
    {
        // Rows and columns run from the last down to 1, so row 0 and column 0 never change. Each
        // pixel reads only its upper-left neighbour, which has a lower index and is visited later.
        // Colours written in this pass therefore never trigger further ones, and the shadow stays
        // one pixel thick.
        for (int y = this.height - 1; y > 0; y--)
        {
            int row = y * this.width;
            for (int x = this.width - 1; x > 0; x--)
            {
                // Transparent means an alpha byte of exactly 0, and opaque means any nonzero
                // alpha. For example, with width 8, pixel (3, 2) at index 19 tests index 10, which
                // is (2, 1).
                if (((this.pixels[(x + row)] & 0xFF000000) == 0) && ((this.pixels[(x + row - 1 - this.width)] & 0xFF000000) != 0))
                {
                    this.pixels[(x + row)] = color;
                }
            }
        }
    }

    /**
     * Reads pixel (x, y) at x + y * width with no range check, so x must stay below width or the
     * read lands in the next row. scaleValue and lookupPair are identical.
     */
    @Override
    public int mixPair(int x, int y)
    {
        return this.pixels[(x + y * this.width)];
    }

    /**
     * Top padding, also returned by getUnits, getAnimIndex and getWidthHint.
     */
    @Override
    public int getDelta()
    {
        return this.padTop;
    }

    @Override
    public int getUnits()
    {
        return this.padTop;
    }

    /**
     * Bottom padding, also returned by getAudioLevel, getAttempts and getAfter.
     */
    @Override
    public int getNext()
    {
        return this.padBottom;
    }

    /**
     * Drops all padding without touching the pixels, so the padded size shrinks to width by
     * height; restoreState does the same.
     */
    @Override
    public void reset()
    {
        this.padBottom = 0;
        this.padTop = 0;
        this.padRight = 0;
        this.padLeft = 0;
    }

    // Grows the pixel area into the padding by up to the given amount on each side.
    @Override
    public void setAlpha(int amount)
    {
        // Starts from the padded size. When it already equals the stored size there is no padding
        // to grow into, and nothing changes.
        int newWidth = getKey();
        int newHeight = getRemaining();
        if ((this.width == newWidth) && (this.height == newHeight))
        {
            return;
        }
        // Each side is capped by its padding: left and top directly, right and bottom through the
        // room left inside the padded size. For example, width 10, padLeft 3, padRight 1 and
        // amount 2 give left 2, right 1 and a new width of 13.
        int left = amount;
        if (left > this.padLeft)
        {
            left = this.padLeft;
        }
        int right = amount;
        if (right + this.padLeft + this.width > newWidth)
        {
            right = newWidth - this.padLeft - this.width;
        }
        int top = amount;
        if (top > this.padTop)
        {
            top = this.padTop;
        }
        int bottom = amount;
        if (bottom + this.padTop + this.height > newHeight)
        {
            bottom = newHeight - this.padTop - this.height;
        }
        int w = this.width + left + right;
        int h = this.height + top + bottom;
        // The new array starts all zero, so the added border is fully transparent. The old pixels
        // are copied in at offset (left, top), and translucent is recomputed from them.
        int[] result = new int[w * h];
        this.translucent = false;
        for (int y = 0; y < this.height; y++)
        {
            int src = y * this.width;
            int dst = (y + top) * w + left;
            for (int x = 0; x < this.width; x++)
            {
                if ((this.pixels[src] & 0xFF000000) != 0xFF000000)
                {
                    this.translucent = true;
                }
                result[(dst++)] = this.pixels[(src++)];
            }
        }
        // Padding shrinks by what was taken, so the padded size is unchanged: in the example
        // padLeft becomes 1 and padRight 0, and 13 + 1 + 0 is still 14.
        this.padLeft -= left;
        this.padTop -= top;
        this.padRight -= right;
        this.padBottom -= bottom;
        this.width = w;
        this.height = h;
        this.pixels = result;
    }

    // Outlines opaque areas: transparent pixels next to an opaque one take the colour.
    @Override
    public void setBias(int color)
    {
        // Neighbours are read from the old array and results written into a new one, so newly
        // coloured pixels do not spread and the outline stays one pixel thick.
        int index = 0;
        this.translucent = false;
        int[] result = new int[this.width * this.height];
        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                int pixel = this.pixels[index];
                // Only pixels with alpha exactly 0 can change. Neighbours are checked left, up,
                // right, then down, with bounds tests skipping any outside the image; the first
                // with nonzero alpha applies the colour.
                if ((pixel & 0xFF000000) == 0)
                {
                    if ((x > 0) && ((this.pixels[(index - 1)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((y > 0) && ((this.pixels[(index - this.width)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((x < this.width - 1) && ((this.pixels[(index + 1)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((y < this.height - 1) && ((this.pixels[(index + this.width)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                }
                // translucent is rebuilt from the final pixels, so a colour whose alpha is below
                // 0xFF keeps it set.
                if ((pixel & 0xFF000000) != 0xFF000000)
                {
                    this.translucent = true;
                }
                result[(index++)] = pixel;
            }
        }
        this.pixels = result;
    }

    /**
     * Same lower-right one-pixel shadow as setHeight, with identical bounds and scan order.
     */
    @Override
    public void setLimit(int color)
    {
        for (int y = this.height - 1; y > 0; y--)
        {
            int row = y * this.width;
            for (int x = this.width - 1; x > 0; x--)
            {
                if (((this.pixels[(x + row)] & 0xFF000000) == 0) && ((this.pixels[(x + row - 1 - this.width)] & 0xFF000000) != 0))
                {
                    this.pixels[(x + row)] = color;
                }
            }
        }
    }

    // Mirrors the pixels horizontally.
    @Override
    public void rewind()
    {
        // Swaps run in place within each row, so the row count and width stay the same.
        int[] pixels = this.pixels;
        for (int y = this.height - 1; y >= 0; y--)
        {
            int start = y * this.width;
            int end = (y + 1) * this.width;
            // end is cut before each swap, so the first swap pairs the first and last pixel of the
            // row, and the loop stops when the two meet. For example, width 4 swaps (0, 3) then
            // (1, 2); an odd middle pixel swaps with itself.
            for (; start < end; start++)
            {
                end--;
                int temp = pixels[start];
                pixels[start] = pixels[end];
                pixels[end] = temp;
            }
        }
        // Left and right padding trade places so the padded frame follows the mirrored pixels.
        int oldLeft = this.padLeft;
        this.padLeft = this.padRight;
        this.padRight = oldLeft;
    }

    @Override
    public int scaleValue(int x, int y)
    {
        return this.pixels[(x + y * this.width)];
    }

    // Rotates the pixels by a quarter turn.
    @Override
    public void flip()
    {
        // Columns are read left to right, each from bottom to top. Old (x, y) therefore lands at
        // (height - 1 - y, x) in an image that is height wide and width tall, a clockwise turn
        // with y pointing down. For example, a 2 by 3 image puts old (0, 0) at new (2, 0).
        int[] result = new int[this.width * this.height];
        int k = 0;
        for (int x = 0; x < this.width; x++)
        {
            for (int y = this.height - 1; y >= 0; y--)
            {
                result[(k++)] = this.pixels[(x + y * this.width)];
            }
        }
        this.pixels = result;
        // The paddings rotate with the pixels: left goes to top, bottom to left, right to bottom
        // and top to right.
        int oldTop = this.padTop;
        this.padTop = this.padLeft;
        this.padLeft = this.padBottom;
        this.padBottom = this.padRight;
        this.padRight = oldTop;
        int oldHeight = this.height;
        this.height = this.width;
        this.width = oldHeight;
    }

    // With copy set, returns the pixels placed inside the padded area.
    @Override
    public int[] exportState(boolean copy)
    {
        // When copy is false or there is no padding, the stored array itself is returned, so
        // writes to it change this sprite.
        if ((copy) && ((this.getKey() != this.width) || (this.getRemaining() != this.height)))
        {
            // Each row is copied to padLeft + (y + padTop) * padded width, and the border stays
            // zero. For example, padLeft 2, padTop 1 and padded width 8 start row 0 at index 10.
            int k = getKey();
            int[] result = new int[k * getRemaining()];
            for (int y = 0; y < this.height; y++)
            {
                int src = y * this.width;
                int dst = this.padLeft + (y + this.padTop) * k;
                for (int x = 0; x < this.width; x++)
                {
                    result[(dst++)] = this.pixels[(src)];
                    src++;
                }
            }
            return result;
        }
        return this.pixels;
    }

    /**
     * Adds a signed delta to each colour channel and clamps the sum to 0..255, keeping alpha. For
     * example, red 250 plus 10 gives 255, and blue 5 minus 20 gives 0. writeTripleA, writeTripleB
     * and writeTripleC share this body.
     */
    @Override
    public void setRange(int redDelta, int greenDelta, int blueDelta)
    {
        for (int index = 0; index < this.pixels.length; index++)
        {
            int r = (this.pixels[index] >> 16 & 0xFF) + redDelta;
            if (r < 0)
            {
                r = 0;
            }
            else if (r > 255)
            {
                r = 255;
            }
            int g = (this.pixels[index] >> 8 & 0xFF) + greenDelta;
            if (g < 0)
            {
                g = 0;
            }
            else if (g > 255)
            {
                g = 255;
            }
            int b = (this.pixels[index] >> 0 & 0xFF) + blueDelta;
            if (b < 0)
            {
                b = 0;
            }
            else if (b > 255)
            {
                b = 255;
            }
            this.pixels[index] = ((this.pixels[index] & 0xFF000000) | r << 16 | g << 8 | b);
        }
    }

    @Override
    public int lookupPair(int x, int y)
    {
        return this.pixels[(x + y * this.width)];
    }

    /**
     * Always false, like isReady.
     */
    @Override
    public boolean isHeld()
    {
        return false;
    }

    /**
     * Reports the translucent flag, as isMasked and isActive also do.
     */
    @Override
    public boolean isEnabled()
    {
        return this.translucent;
    }

    @Override
    public boolean isMasked()
    {
        return this.translucent;
    }

    /**
     * Padded height: height plus top and bottom padding; getExtent returns the same.
     */
    @Override
    public int getRemaining()
    {
        return this.height + this.padTop + this.padBottom;
    }

    // Mirrors the pixels vertically.
    @Override
    public void resetCursor()
    {
        int[] pixels = this.pixels;
        // Only the top half of the rows is visited, height >> 1 of them, each swapped with its
        // mirror row height - y - 1. With an odd height the middle row stays put; for example,
        // height 5 swaps rows 0 and 4, then 1 and 3.
        for (int y = (this.height >> 1) - 1; y >= 0; y--)
        {
            int top = y * this.width;
            int bottom = (this.height - y - 1) * this.width;
            // x runs from -width up to 0 only to count width swaps, while top and bottom step
            // along the two rows together.
            for (int x = -this.width; x < 0; x++)
            {
                int temp = pixels[top];
                pixels[top] = pixels[bottom];
                pixels[bottom] = temp;
                top++;
                bottom++;
            }
        }
        // Top and bottom padding trade places so the frame matches the flipped rows.
        int oldTop = this.padTop;
        this.padTop = this.padBottom;
        this.padBottom = oldTop;
    }

    @Override
    public int getYOffset()
    {
        return this.height;
    }

    @Override
    public int getAnimIndex()
    {
        return this.padTop;
    }

    @Override
    public int getAllowance()
    {
        return this.padLeft;
    }

    @Override
    public int getAnchor()
    {
        return this.width + this.padLeft + this.padRight;
    }

    /**
     * Same clockwise quarter turn as flip, including the padding rotation and the width and height
     * swap; flushBuffer is a third copy.
     */
    @Override
    public void finalizeState()
    {
        int[] result = new int[this.width * this.height];
        int k = 0;
        for (int x = 0; x < this.width; x++)
        {
            for (int y = this.height - 1; y >= 0; y--)
            {
                result[(k++)] = this.pixels[(x + y * this.width)];
            }
        }
        this.pixels = result;
        int oldTop = this.padTop;
        this.padTop = this.padLeft;
        this.padLeft = this.padBottom;
        this.padBottom = this.padRight;
        this.padRight = oldTop;
        int oldHeight = this.height;
        this.height = this.width;
        this.width = oldHeight;
    }

    @Override
    public int getExtent()
    {
        return this.height + this.padTop + this.padBottom;
    }

    @Override
    public int getCount()
    {
        return this.padRight;
    }

    @Override
    public int getDepth()
    {
        return this.height;
    }

    @Override
    public boolean isReady()
    {
        return false;
    }

    @Override
    public int getWidthHint()
    {
        return this.padTop;
    }

    /**
     * Same vertical mirror as resetCursor; beginPass, markDirty, commit, clearMask and suspend
     * repeat it exactly.
     */
    @Override
    public void advance()
    {
        int[] pixels = this.pixels;
        for (int y = (this.height >> 1) - 1; y >= 0; y--)
        {
            int top = y * this.width;
            int bottom = (this.height - y - 1) * this.width;
            for (int x = -this.width; x < 0; x++)
            {
                int temp = pixels[top];
                pixels[top] = pixels[bottom];
                pixels[bottom] = temp;
                top++;
                bottom++;
            }
        }
        int oldTop = this.padTop;
        this.padTop = this.padBottom;
        this.padBottom = oldTop;
    }

    @Override
    public int getAudioLevel()
    {
        return this.padBottom;
    }

    @Override
    public int getAttempts()
    {
        return this.padBottom;
    }

    @Override
    public int getAfter()
    {
        return this.padBottom;
    }

    @Override
    public void restoreState()
    {
        this.padBottom = 0;
        this.padTop = 0;
        this.padRight = 0;
        this.padLeft = 0;
    }

    /**
     * Same growth into the padding as setAlpha; setPhase repeats it, and the padded size stays
     * fixed.
     */
    @Override
    public void setLevel(int amount)
    {
        int newWidth = getKey();
        int newHeight = getRemaining();
        if ((this.width == newWidth) && (this.height == newHeight))
        {
            return;
        }
        int left = amount;
        if (left > this.padLeft)
        {
            left = this.padLeft;
        }
        int right = amount;
        if (right + this.padLeft + this.width > newWidth)
        {
            right = newWidth - this.padLeft - this.width;
        }
        int top = amount;
        if (top > this.padTop)
        {
            top = this.padTop;
        }
        int bottom = amount;
        if (bottom + this.padTop + this.height > newHeight)
        {
            bottom = newHeight - this.padTop - this.height;
        }
        int w = this.width + left + right;
        int h = this.height + top + bottom;
        int[] result = new int[w * h];
        this.translucent = false;
        for (int y = 0; y < this.height; y++)
        {
            int src = y * this.width;
            int dst = (y + top) * w + left;
            for (int x = 0; x < this.width; x++)
            {
                if ((this.pixels[src] & 0xFF000000) != 0xFF000000)
                {
                    this.translucent = true;
                }
                result[(dst++)] = this.pixels[(src++)];
            }
        }
        this.padLeft -= left;
        this.padTop -= top;
        this.padRight -= right;
        this.padBottom -= bottom;
        this.width = w;
        this.height = h;
        this.pixels = result;
    }

    @Override
    public int getBucket()
    {
        return this.padRight;
    }

    /**
     * Same one-pixel outline as setBias, drawn into a new array; setVelocity repeats it.
     */
    @Override
    public void setBase(int color)
    {
        int index = 0;
        this.translucent = false;
        int[] result = new int[this.width * this.height];
        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                int pixel = this.pixels[index];
                if ((pixel & 0xFF000000) == 0)
                {
                    if ((x > 0) && ((this.pixels[(index - 1)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((y > 0) && ((this.pixels[(index - this.width)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((x < this.width - 1) && ((this.pixels[(index + 1)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((y < this.height - 1) && ((this.pixels[(index + this.width)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                }
                if ((pixel & 0xFF000000) != 0xFF000000)
                {
                    this.translucent = true;
                }
                result[(index++)] = pixel;
            }
        }
        this.pixels = result;
    }

    @Override
    public void setVelocity(int color)
    {
        int index = 0;
        this.translucent = false;
        int[] result = new int[this.width * this.height];
        for (int y = 0; y < this.height; y++)
        {
            for (int x = 0; x < this.width; x++)
            {
                int pixel = this.pixels[index];
                if ((pixel & 0xFF000000) == 0)
                {
                    if ((x > 0) && ((this.pixels[(index - 1)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((y > 0) && ((this.pixels[(index - this.width)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((x < this.width - 1) && ((this.pixels[(index + 1)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                    else if ((y < this.height - 1) && ((this.pixels[(index + this.width)] & 0xFF000000) != 0))
                    {
                        pixel = color;
                    }
                }
                if ((pixel & 0xFF000000) != 0xFF000000)
                {
                    this.translucent = true;
                }
                result[(index++)] = pixel;
            }
        }
        this.pixels = result;
    }

    @Override
    public int getIndex()
    {
        return this.width;
    }

    /**
     * Same horizontal mirror as rewind, with left and right padding swapped afterwards.
     */
    @Override
    public void endPass()
    {
        int[] pixels = this.pixels;
        for (int y = this.height - 1; y >= 0; y--)
        {
            int start = y * this.width;
            int end = (y + 1) * this.width;
            for (; start < end; start++)
            {
                end--;
                int temp = pixels[start];
                pixels[start] = pixels[end];
                pixels[end] = temp;
            }
        }
        int oldLeft = this.padLeft;
        this.padLeft = this.padRight;
        this.padRight = oldLeft;
    }

    @Override
    public void beginPass()
    {
        int[] pixels = this.pixels;
        for (int y = (this.height >> 1) - 1; y >= 0; y--)
        {
            int top = y * this.width;
            int bottom = (this.height - y - 1) * this.width;
            for (int x = -this.width; x < 0; x++)
            {
                int temp = pixels[top];
                pixels[top] = pixels[bottom];
                pixels[bottom] = temp;
                top++;
                bottom++;
            }
        }
        int oldTop = this.padTop;
        this.padTop = this.padBottom;
        this.padBottom = oldTop;
    }

    @Override
    public int getAccum()
    {
        return this.width + this.padLeft + this.padRight;
    }

    @Override
    public void markDirty()
    {
        int[] pixels = this.pixels;
        for (int y = (this.height >> 1) - 1; y >= 0; y--)
        {
            int top = y * this.width;
            int bottom = (this.height - y - 1) * this.width;
            for (int x = -this.width; x < 0; x++)
            {
                int temp = pixels[top];
                pixels[top] = pixels[bottom];
                pixels[bottom] = temp;
                top++;
                bottom++;
            }
        }
        int oldTop = this.padTop;
        this.padTop = this.padBottom;
        this.padBottom = oldTop;
    }

    @Override
    public void commit()
    {
        int[] pixels = this.pixels;
        for (int y = (this.height >> 1) - 1; y >= 0; y--)
        {
            int top = y * this.width;
            int bottom = (this.height - y - 1) * this.width;
            for (int x = -this.width; x < 0; x++)
            {
                int temp = pixels[top];
                pixels[top] = pixels[bottom];
                pixels[bottom] = temp;
                top++;
                bottom++;
            }
        }
        int oldTop = this.padTop;
        this.padTop = this.padBottom;
        this.padBottom = oldTop;
    }

    @Override
    public void clearMask()
    {
        int[] pixels = this.pixels;
        for (int y = (this.height >> 1) - 1; y >= 0; y--)
        {
            int top = y * this.width;
            int bottom = (this.height - y - 1) * this.width;
            for (int x = -this.width; x < 0; x++)
            {
                int temp = pixels[top];
                pixels[top] = pixels[bottom];
                pixels[bottom] = temp;
                top++;
                bottom++;
            }
        }
        int oldTop = this.padTop;
        this.padTop = this.padBottom;
        this.padBottom = oldTop;
    }

    @Override
    public void suspend()
    {
        int[] pixels = this.pixels;
        for (int y = (this.height >> 1) - 1; y >= 0; y--)
        {
            int top = y * this.width;
            int bottom = (this.height - y - 1) * this.width;
            for (int x = -this.width; x < 0; x++)
            {
                int temp = pixels[top];
                pixels[top] = pixels[bottom];
                pixels[bottom] = temp;
                top++;
                bottom++;
            }
        }
        int oldTop = this.padTop;
        this.padTop = this.padBottom;
        this.padBottom = oldTop;
    }

    @Override
    public boolean isActive()
    {
        return this.translucent;
    }

    @Override
    public void flushBuffer()
    {
        int[] result = new int[this.width * this.height];
        int k = 0;
        for (int x = 0; x < this.width; x++)
        {
            for (int y = this.height - 1; y >= 0; y--)
            {
                result[(k++)] = this.pixels[(x + y * this.width)];
            }
        }
        this.pixels = result;
        int oldTop = this.padTop;
        this.padTop = this.padLeft;
        this.padLeft = this.padBottom;
        this.padBottom = this.padRight;
        this.padRight = oldTop;
        int oldHeight = this.height;
        this.height = this.width;
        this.width = oldHeight;
    }

    /**
     * Same as exportState: a padded copy when copy is set and padding exists, otherwise the stored
     * array itself.
     */
    @Override
    public int[] snapshotArray(boolean copy)
    {
        if ((copy) && ((this.getKey() != this.width) || (this.getRemaining() != this.height)))
        {
            int k = getKey();
            int[] result = new int[k * getRemaining()];
            for (int y = 0; y < this.height; y++)
            {
                int src = y * this.width;
                int dst = this.padLeft + (y + this.padTop) * k;
                for (int x = 0; x < this.width; x++)
                {
                    result[(dst++)] = this.pixels[(src)];
                    src++;
                }
            }
            return result;
        }
        return this.pixels;
    }

    @Override
    public void writeTripleA(int redDelta, int greenDelta, int blueDelta)
    {
        for (int index = 0; index < this.pixels.length; index++)
        {
            int r = (this.pixels[index] >> 16 & 0xFF) + redDelta;
            if (r < 0)
            {
                r = 0;
            }
            else if (r > 255)
            {
                r = 255;
            }
            int g = (this.pixels[index] >> 8 & 0xFF) + greenDelta;
            if (g < 0)
            {
                g = 0;
            }
            else if (g > 255)
            {
                g = 255;
            }
            int b = (this.pixels[index] >> 0 & 0xFF) + blueDelta;
            if (b < 0)
            {
                b = 0;
            }
            else if (b > 255)
            {
                b = 255;
            }
            this.pixels[index] = ((this.pixels[index] & 0xFF000000) | r << 16 | g << 8 | b);
        }
    }

    @Override
    public void writeTripleB(int redDelta, int greenDelta, int blueDelta)
    {
        for (int index = 0; index < this.pixels.length; index++)
        {
            int r = (this.pixels[index] >> 16 & 0xFF) + redDelta;
            if (r < 0)
            {
                r = 0;
            }
            else if (r > 255)
            {
                r = 255;
            }
            int g = (this.pixels[index] >> 8 & 0xFF) + greenDelta;
            if (g < 0)
            {
                g = 0;
            }
            else if (g > 255)
            {
                g = 255;
            }
            int b = (this.pixels[index] >> 0 & 0xFF) + blueDelta;
            if (b < 0)
            {
                b = 0;
            }
            else if (b > 255)
            {
                b = 255;
            }
            this.pixels[index] = ((this.pixels[index] & 0xFF000000) | r << 16 | g << 8 | b);
        }
    }

    @Override
    public void writeTripleC(int redDelta, int greenDelta, int blueDelta)
    {
        for (int index = 0; index < this.pixels.length; index++)
        {
            int r = (this.pixels[index] >> 16 & 0xFF) + redDelta;
            if (r < 0)
            {
                r = 0;
            }
            else if (r > 255)
            {
                r = 255;
            }
            int g = (this.pixels[index] >> 8 & 0xFF) + greenDelta;
            if (g < 0)
            {
                g = 0;
            }
            else if (g > 255)
            {
                g = 255;
            }
            int b = (this.pixels[index] >> 0 & 0xFF) + blueDelta;
            if (b < 0)
            {
                b = 0;
            }
            else if (b > 255)
            {
                b = 255;
            }
            this.pixels[index] = ((this.pixels[index] & 0xFF000000) | r << 16 | g << 8 | b);
        }
    }

    /**
     * Each side grows by at most amount, capped by that side's padding.
     */
    @Override
    public void setPhase(int amount)
    {
        int newWidth = getKey();
        int newHeight = getRemaining();
        if ((this.width == newWidth) && (this.height == newHeight))
        {
            return;
        }
        int left = amount;
        if (left > this.padLeft)
        {
            left = this.padLeft;
        }
        int right = amount;
        if (right + this.padLeft + this.width > newWidth)
        {
            right = newWidth - this.padLeft - this.width;
        }
        int top = amount;
        if (top > this.padTop)
        {
            top = this.padTop;
        }
        int bottom = amount;
        if (bottom + this.padTop + this.height > newHeight)
        {
            bottom = newHeight - this.padTop - this.height;
        }
        int w = this.width + left + right;
        int h = this.height + top + bottom;
        int[] result = new int[w * h];
        this.translucent = false;
        for (int y = 0; y < this.height; y++)
        {
            int src = y * this.width;
            int dst = (y + top) * w + left;
            for (int x = 0; x < this.width; x++)
            {
                if ((this.pixels[src] & 0xFF000000) != 0xFF000000)
                {
                    this.translucent = true;
                }
                result[(dst++)] = this.pixels[(src++)];
            }
        }
        this.padLeft -= left;
        this.padTop -= top;
        this.padRight -= right;
        this.padBottom -= bottom;
        this.width = w;
        this.height = h;
        this.pixels = result;
    }

    @Override
    public int getYield()
    {
        return this.width + this.padLeft + this.padRight;
    }

    @Override
    public int getSpan()
    {
        return this.padLeft;
    }
}
