package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import org.junit.jupiter.api.Test;

/**
 * The software renderer's triangles (World.renderTriangle, through the calling thread's
 * Rasterizer2): World asks the rasterizer to clip spans in x only for a vertex x below 0 or past
 * the clip's width, so a vertex on the right edge itself is drawn unclipped, and the column at
 * x == width, outside the clip, must still not be written. World's class names TextRenderer:
 * skipped until it builds.
 */
class TriangleEdgeTest {

	@Test
	void aVertexOnTheRightEdgeDrawsNothingPastIt() {
		assumeTrue(StreamRequestHandlerTest.built("unnamed.World"), "World's class names TextRenderer, not built yet");
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.startWorker(0);
		world.initBuffers(8, 4, new int[32], new float[32]);
		world.clearDepth();
		int c = 0xff00ff00;
		world.renderTriangle(4, 0, 0.0F, 8, 0, 0.0F, 8, 4, 0.0F, c, c, c, 0);
		assertArrayEquals(new int[] {
				0, 0, 0, 0, c, c, c, c,
				0, 0, 0, 0, 0, c, c, c,
				0, 0, 0, 0, 0, 0, c, c,
				0, 0, 0, 0, 0, 0, 0, c }, world.pixels);
	}
}
