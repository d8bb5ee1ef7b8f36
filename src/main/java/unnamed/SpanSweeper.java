/*
 * Fills polygons given as flat arrays of x,y vertex pairs by sweeping rows from top to bottom and
 * drawing one horizontal run for each pair of edges crossing a row. A drawing call clears the
 * shared edge buffer, turns each non-horizontal side into a four-int record and sorts the records
 * by top row. It then asks the sweep step for the next span until the step returns false. Between
 * those calls all progress lives in the static fields: the buffer, the window of edges crossing
 * the current row, the next pair to emit and the current row. Spans can be narrowed per row by a
 * start/length mask before going to the target's fillHorizontal.
 */
package unnamed;

public class SpanSweeper {
    /**
     * Exclusive right end, in whole pixels, of the span produced by the last successful sweep
     * step; callers use spanEnd - spanStart as the width.
     */
    static int spanEnd;
    /**
     * Left end of that span: the left edge's fixed-point x shifted down to whole pixels.
     */
    static int spanStart;
    /**
     * Row of the last produced span. Preparation sets it one below the first row, so the step's
     * increment lands on that row; Integer.MAX_VALUE - 1 marks a sweep with no edges.
     */
    static int currentY;
    /**
     * Edge records of four ints. Before activation they hold top x, top y, bottom x and bottom y.
     * After activation slot 0 holds x in 16.16 fixed point and slot 2 the x change per row in
     * 16.16, while slot 3 keeps the bottom row. The array only grows.
     */
    static int[] eventBuffer;
    /**
     * Count of used ints in eventBuffer, four per edge, so it stays a multiple of four; the sweep
     * zeroes it when it finishes.
     */
    static int eventCount;
    /**
     * One past the last activated record; records from here up to eventCount still wait for their
     * top row.
     */
    static int activeHead;
    /**
     * Start of the active window; records before it belong to edges that have ended.
     */
    static int pendingIndex;
    /**
     * Left record of the next pair to emit in the current row; when it reaches activeHead the row
     * is used up.
     */
    static int nextIndex;

    /**
     * Sorts the activated records in [start, end) by the x in slot 0, as bubbleSortRange does;
     * slot 1 is not moved because the sweep no longer reads the top row once an edge is active.
     */
    static void bubbleSortEvents(int start, int end) {
        // Two records (eight ints) are needed for a comparison; each pass carries the largest x to
        // the end, so the range shrinks by one record per pass.
        while (end >= start + 8) {
            boolean sorted = true;

            for (int i = start + 4; i < end; i += 4) {
                int prevY = eventBuffer[i - 4];
                int nextY = eventBuffer[i];

                if (prevY > nextY) {
                    sorted = false;

                    // swap the current x
                    eventBuffer[i - 4] = nextY;
                    eventBuffer[i] = prevY;

                    // swap the slope
                    int tmp = eventBuffer[i - 2];
                    eventBuffer[i - 2] = eventBuffer[i + 2];
                    eventBuffer[i + 2] = tmp;

                    // swap the end y
                    tmp = eventBuffer[i - 1];
                    eventBuffer[i - 1] = eventBuffer[i + 3];
                    eventBuffer[i + 3] = tmp;
                }
            }

            // A pass without swaps ends the sort early, so a window already in order costs one
            // pass.
            if (sorted) {
                return;
            }

            end -= 4;
        }
    }

    /**
     * Treats the whole array as one closed outline with no mask; segCount is data.length in ints,
     * so the length has to be even.
     */
    public static void renderSolid(Actor2 renderer, int[] data, int color) {
        renderSpans(renderer, data, 0, data.length, color, null, null);
    }

    /**
     * Always throws, so the class is reached only through its static members.
     */
    SpanSweeper() throws Throwable {
        throw new Error();
    }

    /**
     * Runs the same pipeline as renderSpans over data[poolIndex .. poolIndex + segCount): read the
     * clip, build and sort edges, then fill each span.
     */
    static void drawRange(Actor2 target, int[] data, int poolIndex, int segCount, int color, int[] maskStarts, int[] maskLengths) {
        int[] bounds = new int[4];
        target.getClip(bounds);

        // The mask holds one entry per row from bounds[1] up to bounds[3], so its length must
        // equal that row count.
        if (maskStarts != null && bounds[3] - bounds[1] != maskStarts.length) {
            throw new IllegalStateException();
        }

        // Clearing must come first because queueEvents appends after eventCount; records left by
        // an unfinished sweep would otherwise join this outline.
        clearEvents();
        queueEvents(data, poolIndex, segCount);
        // The sweep starts no higher than bounds[1], which keeps the mask row index at zero or
        // above.
        initSweep(bounds[1]);

        // bounds[3] is an exclusive row limit: the step returns false once the row reaches it.
        while (advanceSweep(bounds[3])) {
            int s = spanStart;
            int e = spanEnd;
            int pixelY = currentY;

            if (maskStarts != null) {
                int row = pixelY - bounds[1];

                // Mask offsets are relative to bounds[0]. Example: bounds[0] = 100, start 5 and
                // length 20 allow columns 105 to 124, so a span 90..110 becomes 105..110 with
                // width 5.
                if (s < maskStarts[row] + bounds[0]) {
                    s = maskStarts[row] + bounds[0];
                }

                if (e > maskStarts[row] + maskLengths[row] + bounds[0]) {
                    e = maskStarts[row] + maskLengths[row] + bounds[0];
                }

                // A span wholly outside the row's mask is skipped rather than passed on with zero
                // or negative width.
                if (e - s <= 0) {
                    continue;
                }
            }

            target.fillHorizontal(s, pixelY, e - s, color, 1);
        }
    }

    /**
     * Same step as advanceSweep: puts the next span of the current row into spanStart, spanEnd and
     * currentY, moving on to later rows as needed, or returns false at bottom or once every edge
     * has ended.
     */
    static boolean stepSweep(int bottom) {
        int head = activeHead;
        int crossStart = nextIndex;
        int y = currentY;

        while (crossStart >= head) {
            y++;
            currentY = y;

            if (y >= bottom) {
                return false;
            }

            int scanStart = pendingIndex;

            // activate edges whose top row has been reached
            while (head < eventCount) {
                int topY = eventBuffer[head + 1];

                if (y < topY) {
                    break;
                }

                int lx = eventBuffer[head];
                int rx = eventBuffer[head + 2];
                int botY = eventBuffer[head + 3];
                int remain = botY - topY;

                // remain is never zero because horizontal sides are not stored; the difference
                // shifted by 16 fits in an int only for x differences within plus or minus 32767.
                int sl = (rx - lx << 16) / remain;

                eventBuffer[head] = (lx << 16) + 0x8000;
                eventBuffer[head + 2] = sl;

                head += 4;
            }

            // drop edges that have ended
            for (int k = scanStart; k < head; k += 4) {
                int botY = eventBuffer[k + 3];

                // An ended edge is overwritten by the record at the window start, which then moves
                // forward, so the window shrinks without shifting the other records.
                if (y >= botY) {
                    eventBuffer[k] = eventBuffer[scanStart];
                    eventBuffer[k + 1] = eventBuffer[scanStart + 1];
                    eventBuffer[k + 2] = eventBuffer[scanStart + 2];
                    eventBuffer[k + 3] = eventBuffer[scanStart + 3];
                    scanStart += 4;
                }
            }

            // check if we are done sweeping
            if (scanStart == eventCount) {
                eventCount = 0;
                return false;
            }

            // keep the active edges ordered by their current x
            bubbleSortRange(scanStart, head);

            // Saving the window here lets the next call go on within this row without repeating
            // activation.
            pendingIndex = scanStart;
            activeHead = head;
            crossStart = scanStart;
        }

        // emit the span between the next pair of edges
        spanStart = eventBuffer[crossStart] >> 16;
        spanEnd = eventBuffer[crossStart + 4] >> 16;

        // step both edges to the next row
        eventBuffer[crossStart] += eventBuffer[crossStart + 2];
        eventBuffer[crossStart + 4] += eventBuffer[crossStart + 6];

        // Pairs are taken in x order, which gives even-odd filling: with four crossings, the first
        // and second bound one span and the third and fourth another.
        crossStart += 8;
        nextIndex = crossStart;
        return true;
    }

    // stores every non-horizontal edge as [topX, topY, bottomX, bottomY]
    static void queueEvents(int[] data, int poolIndex, int segCount) {
        // segCount counts ints, so it covers segCount / 2 points and at most as many edges of four
        // ints each; a triangle given as six ints needs up to twelve.
        int newEventCount = eventCount + (segCount << 1);

        // The buffer only grows, so a large outline keeps its capacity for later calls.
        if (eventBuffer == null || eventBuffer.length < newEventCount) {
            int[] newEventBuffer = new int[newEventCount];

            // Records already queued are copied over, so several outlines can be queued before one
            // sweep.
            for (int i = 0; i < eventCount; i++) {
                newEventBuffer[i] = eventBuffer[i];
            }

            eventBuffer = newEventBuffer;
        }

        int poolEnd = segCount + poolIndex;
        // prev starts at the last point, so the first pass builds the closing edge from the last
        // vertex back to the first.
        int prev = poolEnd - 2;

        for (int idx = poolIndex; idx < poolEnd; idx += 2) {
            int prevY = data[prev + 1];
            int curY = data[idx + 1];

            // Each edge is stored with its smaller y first. Equal y values fail both tests, so
            // horizontal sides add no record, which also keeps the later slope division from
            // dividing by zero.
            if (prevY < curY) {
                eventBuffer[eventCount++] = data[prev];
                eventBuffer[eventCount++] = prevY;
                eventBuffer[eventCount++] = data[idx];
                eventBuffer[eventCount++] = curY;
            } else if (curY < prevY) {
                eventBuffer[eventCount++] = data[idx];
                eventBuffer[eventCount++] = curY;
                eventBuffer[eventCount++] = data[prev];
                eventBuffer[eventCount++] = prevY;
            }

            prev = idx;
        }
    }

    /**
     * Sorts the records by top row, picks the first row to sweep, and activates each edge whose
     * top is at or above that row, leaving the state so that the first advanceSweep call lands on
     * that row.
     */
    static void initSweep(int vpTop) {
        // With no edges, currentY is set so the next step's increment gives Integer.MAX_VALUE,
        // which is at or past any bottom, so the step returns false without overflowing or reading
        // the buffer.
        if (eventCount <= 0) {
            nextIndex = 0;
            activeHead = 0;
            pendingIndex = 0;
            currentY = Integer.MAX_VALUE - 1;
            return;
        }

        // Sorting by top row lets activation walk forward and stop at the first later top.
        quickSortEvents(0, eventCount);

        // find the first y
        int y = eventBuffer[1];

        // clamp to the top of the viewport
        if (y < vpTop) {
            // Rows above the clip are never swept; edges that began above it are moved down to
            // this row below.
            y = vpTop;
        }

        int crossStart = 0;
        int i;

        // activate all edges that have already started
        for (i = 0; i < eventCount; i += 4) {
            int yTop = eventBuffer[i + 1];

            if (y < yTop) {
                break;
            }

            // Edges that ended above the clamped row are activated too; the first sweep step drops
            // them before any span is produced.
            int xl = eventBuffer[i];
            int xr = eventBuffer[i + 2];
            int yBottom = eventBuffer[i + 3];

            // Slope is the x change per row in 16.16 fixed point. Example: an edge from (10,0) to
            // (14,4) gives (4 << 16) / 4 = 65536, one pixel per row; Java division truncates
            // toward zero for negative slopes.
            int slope = (xr - xl << 16) / (yBottom - yTop);

            // store the fixed-point x at row y and the slope
            eventBuffer[i] = (xl << 16) + 0x8000 + (y - yTop) * slope;
            // The 0x8000 added to x above is half a pixel, so the later shift by 16 rounds to the
            // nearest column: for the example edge, (10 << 16) + 0x8000 shifts back to 10, and
            // after one step of 65536 it gives 11.
            eventBuffer[i + 2] = slope;
        }

        // The window starts at the first record; the step trims ended edges from its front.
        pendingIndex = crossStart;
        activeHead = i;
        // nextIndex equal to activeHead means no pair is left in the current row, which forces the
        // first step to start a new row.
        nextIndex = i;
        // One row back, because the step increments the row before using it.
        currentY = y - 1;
    }

    /**
     * Produces the next span in row order and returns true, or returns false when the row reaches
     * bottom (exclusive) or every edge has ended. Within a row it hands out active edges two at a
     * time in x order.
     */
    static boolean advanceSweep(int bottom) {
        int head = activeHead;
        int crossStart = nextIndex;
        int y = currentY;

        // Loops while the current row has no pair left; rows without active edges are passed one
        // at a time until an edge starts, bottom is reached or all edges are done.
        while (crossStart >= head) {
            y++;
            currentY = y;

            // Checked before any edge work, so a false return at bottom leaves the buffer
            // untouched.
            if (y >= bottom) {
                return false;
            }

            int scanStart = pendingIndex;

            // activate edges whose top row has been reached
            while (head < eventCount) {
                int topY = eventBuffer[head + 1];

                if (y < topY) {
                    break;
                }

                int lx = eventBuffer[head];
                int rx = eventBuffer[head + 2];
                int botY = eventBuffer[head + 3];
                int remain = botY - topY;

                // Edges activated here start exactly on row y, because rows advance by one and
                // initSweep took every earlier top, so unlike initSweep no row offset is added.
                int sl = (rx - lx << 16) / remain;

                eventBuffer[head] = (lx << 16) + 0x8000;
                eventBuffer[head + 2] = sl;

                head += 4;
            }

            // drop edges that have ended
            for (int k = scanStart; k < head; k += 4) {
                // An edge covers rows topY to bottomY - 1, so a vertex where one edge ends and the
                // next begins is counted on one row only. The ended record is overwritten by the
                // window's first record and the window start moves past it; this can break x
                // order, which the sort below repairs.
                if (y >= eventBuffer[k + 3]) {
                    eventBuffer[k] = eventBuffer[scanStart];
                    eventBuffer[k + 1] = eventBuffer[scanStart + 1];
                    eventBuffer[k + 2] = eventBuffer[scanStart + 2];
                    eventBuffer[k + 3] = eventBuffer[scanStart + 3];
                    scanStart += 4;
                }
            }

            // if we are done sweeping
            if (scanStart == eventCount) {
                // Nothing waits to start and nothing is active; zeroing eventCount marks the
                // buffer empty for the next queueing.
                eventCount = 0;
                return false;
            }

            // keep the active edges ordered by their current x
            bubbleSortRange(scanStart, head);

            // Why the sort matters: edges from (10,0) to (6,4) and to (14,4) tie at row 0. If the
            // tie leaves the right-going edge first, row 1 places it at x 11 ahead of the other at
            // 9, and the sort swaps them so the span runs from 9 to 11.
            pendingIndex = scanStart;
            activeHead = head;
            crossStart = scanStart;
        }

        // emit the span between the next pair of edges
        spanStart = eventBuffer[crossStart] >> 16;
        // spanEnd is the right edge's rounded column and works as an exclusive end: columns
        // spanStart to spanEnd - 1 are filled.
        spanEnd = eventBuffer[crossStart + 4] >> 16;

        // step both edges to the next row
        eventBuffer[crossStart] += eventBuffer[crossStart + 2];
        // Only the emitted pair is stepped, and each pair is emitted once per row, so each edge
        // moves by one slope per row.
        eventBuffer[crossStart + 4] += eventBuffer[crossStart + 6];

        // When crossStart reaches activeHead the next call moves to a new row; otherwise it emits
        // the following pair of this row.
        crossStart += 8;
        nextIndex = crossStart;
        return true;
    }

    /**
     * Sorts the records in [start, end) by top row (slot 1) ascending, using the first record as
     * pivot, then sorts each side recursively. Order among equal tops is not kept; activation only
     * needs the tops in order, and x order is handled by the bubble sort.
     */
    static void quickSortEvents(int start, int end) {
        // Zero records or one record (at most four ints) is already sorted.
        if (end <= start + 4) {
            return;
        }

        int l = start;
        // The first record is saved as the pivot, which leaves its slot free to receive a smaller
        // record.
        int pivotX = eventBuffer[l];
        int pivotY = eventBuffer[l + 1];
        int xl = eventBuffer[l + 2];
        int xr = eventBuffer[l + 3];

        for (int i = start + 4; i < end; i += 4) {
            int y = eventBuffer[i + 1];

            if (y < pivotY) {
                // The smaller record at i fills the free slot l; the free slot moves to l + 4, and
                // that slot's record is copied back to i. When l + 4 equals i, the record is
                // copied onto itself.
                eventBuffer[l] = eventBuffer[i];
                eventBuffer[l + 1] = y;
                eventBuffer[l + 2] = eventBuffer[i + 2];
                eventBuffer[l + 3] = eventBuffer[i + 3];
                l += 4;

                eventBuffer[i] = eventBuffer[l];
                eventBuffer[i + 1] = eventBuffer[l + 1];
                eventBuffer[i + 2] = eventBuffer[l + 2];
                eventBuffer[i + 3] = eventBuffer[l + 3];
            }
        }

        // The pivot lands after all smaller tops and before all others, which is its final sorted
        // place.
        eventBuffer[l] = pivotX;
        eventBuffer[l + 1] = pivotY;
        eventBuffer[l + 2] = xl;
        eventBuffer[l + 3] = xr;
        quickSortEvents(start, l);
        quickSortEvents(l + 4, end);
    }

    /**
     * Empties the buffer by count only; contents and capacity stay, and the next queueing writes
     * from index zero.
     */
    static void clearEvents() {
        eventCount = 0;
    }
    /**
     * Fills the whole array as one unmasked outline, by the same call as renderSolid; the last
     * point joins back to the first.
     */
    public static void renderFlat(Actor2 target, int[] data, int color) {
        renderSpans(target, data, 0, data.length, color, null, null);
    }
    /**
     * Same unmasked full-array fill; with data.length of zero or two no edge is built and nothing
     * is drawn.
     */
    public static void renderRaw(Actor2 target, int[] data, int color) {
        renderSpans(target, data, 0, data.length, color, null, null);
    }
    /**
     * Fills the whole array and keeps each row's span inside the mask; maskStarts needs one entry
     * per clip row, or IllegalStateException is thrown before anything is drawn.
     */
    public static void renderMasked(Actor2 target, int[] data, int color, int[] maskStarts, int[] maskLengths) {
        renderSpans(target, data, 0, data.length, color, maskStarts, maskLengths);
    }
    /**
     * Same masked full-array fill as renderMasked; maskLengths is read at the same row indices as
     * maskStarts.
     */
    public static void renderClipped(Actor2 target, int[] data, int color, int[] maskStarts, int[] maskLengths) {
        renderSpans(target, data, 0, data.length, color, maskStarts, maskLengths);
    }
    /**
     * Masked full-array fill like renderMasked; a row whose mask length is zero or less draws
     * nothing, since the clipped end cannot pass the clipped start.
     */
    public static void renderWeighted(Actor2 target, int[] data, int color, int[] maskStarts, int[] maskLengths) {
        renderSpans(target, data, 0, data.length, color, maskStarts, maskLengths);
    }
    /**
     * Masked full-array fill like renderMasked; the mask size check runs before the edge buffer is
     * cleared, so a mismatch leaves the buffer state as it was.
     */
    public static void renderBounded(Actor2 target, int[] data, int color, int[] maskStarts, int[] maskLengths) {
        renderSpans(target, data, 0, data.length, color, maskStarts, maskLengths);
    }
    /**
     * Builds edge records exactly as queueEvents does and appends them after eventCount.
     */
    static void appendEvents(int[] data, int poolIndex, int segCount) {
        int newEventCount = eventCount + (segCount << 1);

        if (eventBuffer == null || eventBuffer.length < newEventCount) {
            int[] newEventBuffer = new int[newEventCount];

            for (int i = 0; i < eventCount; i++) {
                newEventBuffer[i] = eventBuffer[i];
            }

            eventBuffer = newEventBuffer;
        }

        int poolEnd = segCount + poolIndex;
        int prev = poolEnd - 2;

        for (int idx = poolIndex; idx < poolEnd; idx += 2) {
            int prevY = data[prev + 1];
            int curY = data[idx + 1];

            // Top-first storage keeps slot 1 of each record below slot 3, which gives the sweep a
            // positive row count for every edge.
            if (prevY < curY) {
                eventBuffer[eventCount++] = data[prev];
                eventBuffer[eventCount++] = prevY;
                eventBuffer[eventCount++] = data[idx];
                eventBuffer[eventCount++] = curY;
            } else if (curY < prevY) {
                eventBuffer[eventCount++] = data[idx];
                eventBuffer[eventCount++] = curY;
                eventBuffer[eventCount++] = data[prev];
                eventBuffer[eventCount++] = prevY;
            }

            prev = idx;
        }
    }
    /**
     * Prepares a sweep the same way as initSweep: sort by top, clamp to vpTop, activate, and set
     * the row one back.
     */
    static void startSweep(int vpTop) {
        if (eventCount <= 0) {
            nextIndex = 0;
            activeHead = 0;
            pendingIndex = 0;
            currentY = Integer.MAX_VALUE - 1;
            return;
        }

        quickSortEvents(0, eventCount);

        // find the first y
        int y = eventBuffer[1];

        // clamp to the top of the viewport
        if (y < vpTop) {
            y = vpTop;
        }

        int crossStart = 0;
        int i;

        // activate all edges that have already started
        for (i = 0; i < eventCount; i += 4) {
            int yTop = eventBuffer[i + 1];

            if (y < yTop) {
                break;
            }

            int xl = eventBuffer[i];
            int xr = eventBuffer[i + 2];
            int yBottom = eventBuffer[i + 3];

            // yBottom - yTop is at least one for records built by the queueing methods, which
            // store edges top-first and skip horizontal sides.
            int slope = (xr - xl << 16) / (yBottom - yTop);

            // store the fixed-point x at row y and the slope
            eventBuffer[i] = (xl << 16) + 0x8000 + (y - yTop) * slope;
            eventBuffer[i + 2] = slope;
        }

        pendingIndex = crossStart;
        activeHead = i;
        nextIndex = i;
        currentY = y - 1;
    }

    /**
     * Same row-by-row span step as advanceSweep, sharing the same static state.
     */
    static boolean tickSweep(int bottom) {
        int head = activeHead;
        int crossStart = nextIndex;
        int y = currentY;

        while (crossStart >= head) {
            y++;
            currentY = y;

            if (y >= bottom) {
                return false;
            }

            int scanStart = pendingIndex;

            // activate edges whose top row has been reached
            while (head < eventCount) {
                int topY = eventBuffer[head + 1];

                if (y < topY) {
                    break;
                }

                int lx = eventBuffer[head];
                int rx = eventBuffer[head + 2];
                int botY = eventBuffer[head + 3];
                int remain = botY - topY;

                // sl is the x change per row in 16.16; the stored x starts half a pixel past lx so
                // that shifting rounds.
                int sl = (rx - lx << 16) / remain;

                eventBuffer[head] = (lx << 16) + 0x8000;
                eventBuffer[head + 2] = sl;

                head += 4;
            }

            // drop edges that have ended
            for (int k = scanStart; k < head; k += 4) {
                // The bottom test runs before any span of row y is emitted, so an edge that
                // reaches its bottom row adds no span on that row.
                if (y >= eventBuffer[k + 3]) {
                    eventBuffer[k] = eventBuffer[scanStart];
                    eventBuffer[k + 1] = eventBuffer[scanStart + 1];
                    eventBuffer[k + 2] = eventBuffer[scanStart + 2];
                    eventBuffer[k + 3] = eventBuffer[scanStart + 3];
                    scanStart += 4;
                }
            }

            // if we are done sweeping
            if (scanStart == eventCount) {
                eventCount = 0;
                return false;
            }

            // keep the active edges ordered by their current x
            bubbleSortRange(scanStart, head);

            pendingIndex = scanStart;
            activeHead = head;
            crossStart = scanStart;
        }

        // emit the span between the next pair of edges
        spanStart = eventBuffer[crossStart] >> 16;
        spanEnd = eventBuffer[crossStart + 4] >> 16;

        // step both edges to the next row
        eventBuffer[crossStart] += eventBuffer[crossStart + 2];
        eventBuffer[crossStart + 4] += eventBuffer[crossStart + 6];

        crossStart += 8;
        nextIndex = crossStart;
        return true;
    }
    /**
     * Marks the buffer empty by zeroing the count, like clearEvents; the capacity stays.
     */
    static void resetEvents() {
        eventCount = 0;
    }
    /**
     * Zeroes the record count; the array keeps its contents and size for reuse.
     */
    static void discardEvents() {
        eventCount = 0;
    }
    /**
     * Resets the used length to zero so the next queueing starts at the front.
     */
    static void emptyEvents() {
        eventCount = 0;
    }
    /**
     * Zeroes eventCount; a sweep in progress would read no further records afterwards.
     */
    static void flushEvents() {
        eventCount = 0;
    }
    /**
     * Appends edge records in the same top-first form as queueEvents, growing the buffer when
     * needed.
     */
    static void pushEvents(int[] data, int poolIndex, int segCount) {
        int newEventCount = eventCount + (segCount << 1);

        if (eventBuffer == null || eventBuffer.length < newEventCount) {
            int[] newEventBuffer = new int[newEventCount];

            for (int i = 0; i < eventCount; i++) {
                newEventBuffer[i] = eventBuffer[i];
            }

            eventBuffer = newEventBuffer;
        }

        int poolEnd = segCount + poolIndex;
        // The first pass joins the last point to the first, closing the outline.
        int prev = poolEnd - 2;

        for (int idx = poolIndex; idx < poolEnd; idx += 2) {
            int prevY = data[prev + 1];
            int curY = data[idx + 1];

            if (prevY < curY) {
                eventBuffer[eventCount++] = data[prev];
                eventBuffer[eventCount++] = prevY;
                eventBuffer[eventCount++] = data[idx];
                eventBuffer[eventCount++] = curY;
            } else if (curY < prevY) {
                eventBuffer[eventCount++] = data[idx];
                eventBuffer[eventCount++] = curY;
                eventBuffer[eventCount++] = data[prev];
                eventBuffer[eventCount++] = prevY;
            }

            prev = idx;
        }
    }
    /**
     * Same clip, edge and span pipeline as renderSpans, for the sub-range of data starting at
     * poolIndex.
     */
    static void drawSegments(Actor2 target, int[] data, int poolIndex, int segCount, int color, int[] maskStarts, int[] maskLengths) {
        int[] bounds = new int[4];
        target.getClip(bounds);

        // One mask entry is needed per clip row, checked before any buffer work.
        if (maskStarts != null && bounds[3] - bounds[1] != maskStarts.length) {
            throw new IllegalStateException();
        }

        clearEvents();
        queueEvents(data, poolIndex, segCount);
        initSweep(bounds[1]);

        while (advanceSweep(bounds[3])) {
            int s = spanStart;
            int e = spanEnd;
            int pixelY = currentY;

            if (maskStarts != null) {
                int row = pixelY - bounds[1];

                if (s < maskStarts[row] + bounds[0]) {
                    s = maskStarts[row] + bounds[0];
                }

                if (e > maskStarts[row] + maskLengths[row] + bounds[0]) {
                    e = maskStarts[row] + maskLengths[row] + bounds[0];
                }

                if (e - s <= 0) {
                    continue;
                }
            }

            target.fillHorizontal(s, pixelY, e - s, color, 1);
        }
    }
    /**
     * Same preparation as initSweep; must follow queueing and precede the first step.
     */
    static void beginSweep(int vpTop) {
        if (eventCount <= 0) {
            nextIndex = 0;
            activeHead = 0;
            pendingIndex = 0;
            currentY = Integer.MAX_VALUE - 1;
            return;
        }

        quickSortEvents(0, eventCount);

        // find the first y
        int y = eventBuffer[1];

        // clamp to the top of the viewport
        if (y < vpTop) {
            y = vpTop;
        }

        int crossStart = 0;
        int i;

        // activate all edges that have already started
        for (i = 0; i < eventCount; i += 4) {
            int yTop = eventBuffer[i + 1];

            if (y < yTop) {
                break;
            }

            int xl = eventBuffer[i];
            int xr = eventBuffer[i + 2];
            int yBottom = eventBuffer[i + 3];

            // The division is exact only when the x difference divides evenly; otherwise the
            // per-row step truncates toward zero.
            int slope = (xr - xl << 16) / (yBottom - yTop);

            // store the fixed-point x at row y and the slope
            eventBuffer[i] = (xl << 16) + 0x8000 + (y - yTop) * slope;
            eventBuffer[i + 2] = slope;
        }

        pendingIndex = crossStart;
        activeHead = i;
        nextIndex = i;
        currentY = y - 1;
    }

    /**
     * Same preparation as initSweep: sorted by top, clamped to vpTop, with edges up to that row
     * active.
     */
    static void primeSweep(int vpTop) {
        if (eventCount <= 0) {
            nextIndex = 0;
            activeHead = 0;
            pendingIndex = 0;
            currentY = Integer.MAX_VALUE - 1;
            return;
        }

        quickSortEvents(0, eventCount);

        // find the first y
        int y = eventBuffer[1];

        // clamp to the top of the viewport
        if (y < vpTop) {
            y = vpTop;
        }

        int crossStart = 0;
        int i;

        // activate all edges that have already started
        for (i = 0; i < eventCount; i += 4) {
            int yTop = eventBuffer[i + 1];

            if (y < yTop) {
                break;
            }

            int xl = eventBuffer[i];
            int xr = eventBuffer[i + 2];
            int yBottom = eventBuffer[i + 3];

            // Slope in 16.16 fixed point, as in initSweep; the example edge from (10,0) to (14,4)
            // gives 65536.
            int slope = (xr - xl << 16) / (yBottom - yTop);

            // store the fixed-point x at row y and the slope
            eventBuffer[i] = (xl << 16) + 0x8000 + (y - yTop) * slope;
            eventBuffer[i + 2] = slope;
        }

        pendingIndex = crossStart;
        activeHead = i;
        nextIndex = i;
        currentY = y - 1;
    }
    /**
     * Same preparation as initSweep, leaving currentY one row above the first row to sweep.
     */
    static void readySweep(int vpTop) {
        if (eventCount <= 0) {
            nextIndex = 0;
            activeHead = 0;
            pendingIndex = 0;
            currentY = Integer.MAX_VALUE - 1;
            return;
        }

        quickSortEvents(0, eventCount);

        // find the first y
        int y = eventBuffer[1];

        // clamp to the top of the viewport
        if (y < vpTop) {
            y = vpTop;
        }

        int crossStart = 0;
        int i;

        // activate all edges that have already started
        for (i = 0; i < eventCount; i += 4) {
            int yTop = eventBuffer[i + 1];

            if (y < yTop) {
                break;
            }

            int xl = eventBuffer[i];
            int xr = eventBuffer[i + 2];
            int yBottom = eventBuffer[i + 3];

            // Fixed-point x change per row; a steeper edge gives a smaller magnitude.
            int slope = (xr - xl << 16) / (yBottom - yTop);

            // store the fixed-point x at row y and the slope
            eventBuffer[i] = (xl << 16) + 0x8000 + (y - yTop) * slope;
            eventBuffer[i + 2] = slope;
        }

        pendingIndex = crossStart;
        activeHead = i;
        nextIndex = i;
        currentY = y - 1;
    }
    /**
     * Main fill routine, called by every public render method. It reads the clip into bounds,
     * checks the mask size, builds and sorts the edges, then fills each span the sweep yields
     * until advanceSweep returns false.
     */
    static void renderSpans(Actor2 target, int[] data, int poolIndex, int segCount, int color, int[] maskStarts, int[] maskLengths) {
        int[] bounds = new int[4];
        target.getClip(bounds);

        // The mask must have exactly one entry per row between bounds[1] and bounds[3].
        if (maskStarts != null && bounds[3] - bounds[1] != maskStarts.length) {
            throw new IllegalStateException();
        }

        // Order matters: clear, queue, prepare, then step; each stage reads the static state left
        // by the previous one.
        clearEvents();
        queueEvents(data, poolIndex, segCount);
        initSweep(bounds[1]);

        while (advanceSweep(bounds[3])) {
            int s = spanStart;
            int e = spanEnd;
            int pixelY = currentY;

            if (maskStarts != null) {
                // The sweep starts at bounds[1] or below and stops before bounds[3], so row stays
                // within the mask arrays.
                int row = pixelY - bounds[1];

                if (s < maskStarts[row] + bounds[0]) {
                    s = maskStarts[row] + bounds[0];
                }

                // The end is limited to bounds[0] + start + length, which is exclusive, matching
                // spanEnd.
                if (e > maskStarts[row] + maskLengths[row] + bounds[0]) {
                    e = maskStarts[row] + maskLengths[row] + bounds[0];
                }

                if (e - s <= 0) {
                    continue;
                }
            }

            // Without a mask, s and e come straight from the edges and are not narrowed
            // horizontally here.
            target.fillHorizontal(s, pixelY, e - s, color, 1);
        }
    }
    /**
     * Sorts the active records in [start, end) by current x in slot 0, moving slots 0, 2 and 3
     * together. Bubble sort suits this window because edges move little between rows, so most rows
     * need a single pass.
     */
    static void bubbleSortRange(int start, int end) {
        while (end >= start + 8) {
            boolean sorted = true;

            for (int i = start + 4; i < end; i += 4) {
                // prevY and nextY hold slot 0, the current fixed-point x, of two adjacent records.
                int prevY = eventBuffer[i - 4];
                int nextY = eventBuffer[i];

                if (prevY > nextY) {
                    sorted = false;

                    // swap the current x
                    eventBuffer[i - 4] = nextY;
                    eventBuffer[i] = prevY;

                    // swap the slope
                    int tmp = eventBuffer[i - 2];
                    eventBuffer[i - 2] = eventBuffer[i + 2];
                    eventBuffer[i + 2] = tmp;

                    // swap the end y
                    tmp = eventBuffer[i - 1];
                    eventBuffer[i - 1] = eventBuffer[i + 3];
                    eventBuffer[i + 3] = tmp;
                }
            }

            if (sorted) {
                return;
            }

            // The largest x of this range now sits in the last record, so the next pass stops one
            // record earlier.
            end -= 4;
        }
    }
    /**
     * Same span step as advanceSweep: returns each pair of the current row in turn, then moves on
     * to later rows.
     */
    static boolean moveSweep(int bottom) {
        int head = activeHead;
        int crossStart = nextIndex;
        int y = currentY;

        while (crossStart >= head) {
            y++;
            currentY = y;

            if (y >= bottom) {
                return false;
            }

            int scanStart = pendingIndex;

            // activate edges whose top row has been reached
            while (head < eventCount) {
                int topY = eventBuffer[head + 1];

                if (y < topY) {
                    break;
                }

                int lx = eventBuffer[head];
                int rx = eventBuffer[head + 2];
                int botY = eventBuffer[head + 3];
                int remain = botY - topY;

                int sl = (rx - lx << 16) / remain;

                eventBuffer[head] = (lx << 16) + 0x8000;
                eventBuffer[head + 2] = sl;

                head += 4;
            }

            // drop edges that have ended
            for (int k = scanStart; k < head; k += 4) {
                // The edge's last covered row is botY - 1.
                int botY = eventBuffer[k + 3];

                if (y >= botY) {
                    eventBuffer[k] = eventBuffer[scanStart];
                    eventBuffer[k + 1] = eventBuffer[scanStart + 1];
                    eventBuffer[k + 2] = eventBuffer[scanStart + 2];
                    eventBuffer[k + 3] = eventBuffer[scanStart + 3];
                    scanStart += 4;
                }
            }

            // check if we are done sweeping
            if (scanStart == eventCount) {
                eventCount = 0;
                return false;
            }

            // keep the active edges ordered by their current x
            bubbleSortRange(scanStart, head);

            pendingIndex = scanStart;
            activeHead = head;
            crossStart = scanStart;
        }

        // emit the span between the next pair of edges
        spanStart = eventBuffer[crossStart] >> 16;
        spanEnd = eventBuffer[crossStart + 4] >> 16;

        // step both edges to the next row
        eventBuffer[crossStart] += eventBuffer[crossStart + 2];
        eventBuffer[crossStart + 4] += eventBuffer[crossStart + 6];

        crossStart += 8;
        nextIndex = crossStart;
        return true;
    }
    /**
     * Same span step as advanceSweep, returning false at bottom or once all edges have ended.
     */
    static boolean nextSpan(int bottom) {
        int head = activeHead;
        int crossStart = nextIndex;
        int y = currentY;

        while (crossStart >= head) {
            y++;
            currentY = y;

            if (y >= bottom) {
                return false;
            }

            int scanStart = pendingIndex;

            // activate edges whose top row has been reached
            while (head < eventCount) {
                int topY = eventBuffer[head + 1];

                if (y < topY) {
                    break;
                }

                int lx = eventBuffer[head];
                int rx = eventBuffer[head + 2];
                int botY = eventBuffer[head + 3];
                int remain = botY - topY;

                int sl = (rx - lx << 16) / remain;

                eventBuffer[head] = (lx << 16) + 0x8000;
                eventBuffer[head + 2] = sl;

                head += 4;
            }

            // drop edges that have ended
            for (int k = scanStart; k < head; k += 4) {
                // Ended edges are taken out by swapping in the window's first record, so x order
                // may change until the sort below.
                if (y >= eventBuffer[k + 3]) {
                    eventBuffer[k] = eventBuffer[scanStart];
                    eventBuffer[k + 1] = eventBuffer[scanStart + 1];
                    eventBuffer[k + 2] = eventBuffer[scanStart + 2];
                    eventBuffer[k + 3] = eventBuffer[scanStart + 3];
                    scanStart += 4;
                }
            }

            // if we are done sweeping
            if (scanStart == eventCount) {
                eventCount = 0;
                return false;
            }

            // keep the active edges ordered by their current x
            bubbleSortRange(scanStart, head);

            pendingIndex = scanStart;
            activeHead = head;
            crossStart = scanStart;
        }

        // emit the span between the next pair of edges
        spanStart = eventBuffer[crossStart] >> 16;
        spanEnd = eventBuffer[crossStart + 4] >> 16;

        // step both edges to the next row
        eventBuffer[crossStart] += eventBuffer[crossStart + 2];
        eventBuffer[crossStart + 4] += eventBuffer[crossStart + 6];

        crossStart += 8;
        nextIndex = crossStart;
        return true;
    }
    /**
     * Does one pivot partition by top row like quickSortEvents, then hands both sides to
     * quickSortEvents.
     */
    static void partitionEvents(int start, int end) {
        if (end <= start + 4) {
            return;
        }

        int l = start;
        int pivotX = eventBuffer[l];
        int pivotY = eventBuffer[l + 1];
        int xl = eventBuffer[l + 2];
        int xr = eventBuffer[l + 3];

        for (int i = start + 4; i < end; i += 4) {
            int y = eventBuffer[i + 1];

            if (y < pivotY) {
                eventBuffer[l] = eventBuffer[i];
                eventBuffer[l + 1] = y;
                eventBuffer[l + 2] = eventBuffer[i + 2];
                eventBuffer[l + 3] = eventBuffer[i + 3];
                l += 4;

                eventBuffer[i] = eventBuffer[l];
                eventBuffer[i + 1] = eventBuffer[l + 1];
                eventBuffer[i + 2] = eventBuffer[l + 2];
                eventBuffer[i + 3] = eventBuffer[l + 3];
            }
        }

        eventBuffer[l] = pivotX;
        eventBuffer[l + 1] = pivotY;
        eventBuffer[l + 2] = xl;
        eventBuffer[l + 3] = xr;
        quickSortEvents(start, l);
        quickSortEvents(l + 4, end);
    }
}
