package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The software renderer's triangles (World.renderTriangle, through the calling thread's
 * Rasterizer2): World asks the rasterizer to clip spans in x only for a vertex x below 0 or past
 * the clip's width, so a vertex on the right edge itself is drawn unclipped, and the column at
 * x == width, outside the clip, must still not be written. A thick line (World.drawThickLine) is a
 * quad drawn as two triangles that share a diagonal, its end pushed one pixel past x1: a pixel on
 * a shared edge is drawn by one triangle only, so a translucent line is blended once everywhere
 * and covers x0..x1 and width rows.
 */
class TriangleEdgeTest {

	@Test
	void aVertexOnTheRightEdgeDrawsNothingPastIt() {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.startWorker(0);
		world.initBuffers(8, 4, new int[32], new float[32]);
		world.clearDepth();
		int c = 0xff00ff00;
		// Vertices (4,0), (8,0), (8,4): x 8 equals the width, so no clip is asked for, and row y
		// fills x 4 + y to 7. Index y * 8 + 8 is the first pixel of row y + 1, so a write at
		// column 8 would show there.
		world.renderTriangle(4, 0, 0.0F, 8, 0, 0.0F, 8, 4, 0.0F, c, c, c, 0);
		assertArrayEquals(new int[] {
				0, 0, 0, 0, c, c, c, c,
				0, 0, 0, 0, 0, c, c, c,
				0, 0, 0, 0, 0, 0, c, c,
				0, 0, 0, 0, 0, 0, 0, c }, world.pixels);
	}

	@Test
	void aTranslucentThickLineBlendsEachPixelOnce() {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.startWorker(0);
		world.initBuffers(12, 8, new int[96], new float[96]);
		java.util.Arrays.fill(world.pixels, 0xff000000);
		// From (1,4) to (10,4), four wide: rows 2 to 5 and columns 1 to 10 once the end is pushed
		// past x1.
		world.drawThickLine(1, 4, 10, 4, 0x80ffffff, 1, 4);
		int[] expected = new int[96];
		java.util.Arrays.fill(expected, 0xff000000);
		for (int y = 2; y <= 5; y++) {
			// Alpha 0x80 white over black gives 0x80 per channel; a second blend on a shared edge
			// would lift the pixel further.
			java.util.Arrays.fill(expected, y * 12 + 1, y * 12 + 11, 0xff808080);
		}
		assertArrayEquals(expected, world.pixels);
	}
}
