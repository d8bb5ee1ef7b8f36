package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * An actor's ground quad leans with the actor: Container2.buildCachedModel (which EntityContext
 * and InterfaceNode hand the lean angles yawAngle and pitchAngle and the lift renderDepth, as they
 * turn the body by rotateX, rotateZ and setOffset) is the twin of ModelHelper.buildQuad (the same
 * quad, key and steps, ending rotateX(pitch), rotateZ(roll), translate(0, yaw, 0)), so both give
 * one model; and RenderableNode.buildModelTexture, which they hand the same three, is likewise the
 * twin of ModelHelper.buildModel (the ring).
 */
class ShadowQuadLeanTest {

	@Test
	void theQuadLeansAsItsTwinDoes() throws Exception {
		ColourUtils.buildHslPalettes();
		World world = SoftwareModelTest.world();
		ModelData3 data = new ModelData3(3, 1, 0);
		// The second corner is lifted to y -200, so the body is not flat and every turn of the
		// lean shows in all three vertex arrays.
		data.addFace(data.getOrAddVertex(-100, 0, -60), data.getOrAddVertex(100, -200, -60), data.getOrAddVertex(100, 0, 60),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel body = world.createModel(data, 0, 0, 64, 768);
		// Found by name and the full parameter list, so a changed signature fails here with
		// NoSuchMethodException.
		java.lang.reflect.Method build = Class.forName("unnamed.Container2").getMethod("buildCachedModel", Actor2.class, int.class, int.class, int.class,
				int.class, RenderModel.class, short.class, byte.class, BaseOverlay.class, int.class);
		// The first two angles each alone, then all three together with a lift, so each step of
		// the lean is checked.
		int[][] leans = {{2048, 0, 0}, {0, 15000, 0}, {1000, 300, 40}};
		for (int[] lean : leans) {
			RenderTask twin = (RenderTask) ModelHelper.buildQuad(world, 0, lean[0], lean[1], lean[2], body, (short) 5, (byte) 0, null);
			// A static call, hence the null target; the trailing 0 is the one int this builder
			// takes over its twin.
			RenderTask quad = (RenderTask) build.invoke(null, world, 0, lean[0], lean[1], lean[2], body, (short) 5, (byte) 0, null, 0);
			String what = "lean " + lean[0] + ", " + lean[1] + ", " + lean[2];
			// Only vertex positions are compared, not colours or textures.
			assertArrayEquals(twin.vertexX, quad.vertexX, what);
			assertArrayEquals(twin.vertexY, quad.vertexY, what);
			assertArrayEquals(twin.vertexZ, quad.vertexZ, what);
			RenderTask ringTwin = (RenderTask) ModelHelper.buildModel(world, 0, lean[0], lean[1], lean[2], 2, body, 100, 200, 10, 20, null);
			RenderTask ring = (RenderTask) RenderableNode.buildModelTexture(world, 0, lean[0], lean[1], lean[2], 2, body, 100, 200, 10, 20, null, 0);
			assertArrayEquals(ringTwin.vertexX, ring.vertexX, "ring " + what);
			assertArrayEquals(ringTwin.vertexY, ring.vertexY, "ring " + what);
			assertArrayEquals(ringTwin.vertexZ, ring.vertexZ, "ring " + what);
		}
	}

	@Test
	void twoTexturesUnderOneNegativeLightGiveTwoQuads() throws Exception {
		ColourUtils.buildHslPalettes();
		World world = SoftwareModelTest.world();
		ModelData3 data = new ModelData3(3, 1, 0);
		data.addFace(data.getOrAddVertex(-100, 0, -60), data.getOrAddVertex(100, 0, -60), data.getOrAddVertex(100, 0, 60),
				(byte) 0, (byte) 0, (short) 100, (byte) 0, (short) -1);
		RenderModel body = world.createModel(data, 0, 0, 64, 768);
		// The build with texture 5 comes first, so the one with texture 6 under the same negative
		// light has to give its own quad, not that one.
		ModelHelper.buildQuad(world, 0, 0, 0, 0, body, (short) 5, (byte) -10, null);
		RenderTask quad = (RenderTask) ModelHelper.buildQuad(world, 0, 0, 0, 0, body, (short) 6, (byte) -10, null);
		assertEquals(6, quad.faceTextures[0]);
		// The same order for the twin builder.
		Container2.buildCachedModel(world, 0, 0, 0, 0, body, (short) 5, (byte) -10, null, 0);
		RenderTask twin = (RenderTask) Container2.buildCachedModel(world, 0, 0, 0, 0, body, (short) 6, (byte) -10, null, 0);
		assertEquals(6, twin.faceTextures[0]);
	}
}
