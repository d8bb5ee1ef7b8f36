package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The copy of a rectangle from an attached colour and depth buffer into the software renderer's
 * frame (PositionedLink.blitPixels, as its setViewport(srcX, srcY, width, height, dstX, dstY,
 * colour, depth) calls it with the attachment's width and the frame's width as strides): rows of
 * width pixels go from (srcX, srcY) to (dstX, dstY), each buffer indexed by its own stride; the
 * colour ints alone, the depth floats alone, or both at the same index; nothing outside the
 * rectangle changes.
 */
class FramebufferBlitTest {

	/** A 4-wide, 3-high source whose pixel (x, y) holds 10 * y + x + 1. */
	static int[] sourceInts() {
		int[] pixels = new int[12];
		for (int i = 0; i < pixels.length; i++)
			pixels[i] = 10 * (i / 4) + i % 4 + 1;
		return pixels;
	}

	static float[] sourceFloats() {
		float[] depths = new float[12];
		// 0.5 + index is never 0, so a 0 in the destination depth is untouched.
		for (int i = 0; i < depths.length; i++)
			depths[i] = 0.5F + i;
		return depths;
	}

	@Test
	void colourRowsGoFromTheSourceCornerToTheDestinationCornerByEachStride() {
		int[] frame = new int[5 * 4];
		// Source stride 4, destination stride 5; from (1, 1) to (2, 0), 3 wide and 2 high: source
		// (1, 1) = 12 lands at index 2.
		PositionedLink.blitPixels(4, 5, sourceInts(), frame, null, null, 1, 1, 2, 0, 3, 2);
		assertArrayEquals(new int[] {
				0, 0, 12, 13, 14,
				0, 0, 22, 23, 24,
				0, 0, 0, 0, 0,
				0, 0, 0, 0, 0 }, frame);
	}

	@Test
	void depthAloneIsCopiedWhenNoColourIsGiven() {
		float[] depth = new float[3 * 3];
		int[] frame = new int[3 * 3];
		// No colour source, so only the depth copy runs; from (2, 0) to (0, 1), 2 by 2 with a
		// destination stride of 3.
		PositionedLink.blitPixels(4, 3, null, frame, sourceFloats(), depth, 2, 0, 0, 1, 2, 2);
		assertArrayEquals(new float[] { 0, 0, 0, 2.5F, 3.5F, 0, 6.5F, 7.5F, 0 }, depth);
		// The frame's ints stay 0 when no colour source is given.
		assertArrayEquals(new int[9], frame);
	}

	@Test
	void colourAndDepthGoTogetherToTheSameIndex() {
		int[] frame = new int[4 * 2];
		float[] depth = new float[4 * 2];
		// Source row 2 (21, 22, 23) goes to index 4 + 1 in both destinations.
		PositionedLink.blitPixels(4, 4, sourceInts(), frame, sourceFloats(), depth, 0, 2, 1, 1, 3, 1);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 21, 22, 23 }, frame);
		assertArrayEquals(new float[] { 0, 0, 0, 0, 0, 8.5F, 9.5F, 10.5F }, depth);
	}

	@Test
	void anEmptyRectangleCopiesNothing() {
		int[] frame = new int[4];
		// A width of 0 here and a height of 0 below must each leave the frame untouched.
		PositionedLink.blitPixels(4, 2, sourceInts(), frame, null, null, 0, 0, 0, 0, 0, 2);
		PositionedLink.blitPixels(4, 2, sourceInts(), frame, null, null, 0, 0, 0, 0, 2, 0);
		assertArrayEquals(new int[4], frame);
	}
}
