package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import jaclib.memory.AddressSpace;

import org.junit.jupiter.api.Test;

/**
 * The OpenGL ground's build (TerrainRenderer2.begin) lights a shade that differs from its colour
 * by the light's direction against the corner's normal: a corner with no normal (the ground's
 * border) takes the ambient light alone, whatever the light's intensity.
 */
class GroundVertexLightTest {

	/** The colour bytes of the first vertex built for one triangle of colour 0x3040, shade 0x3050. */
	byte[] shadeBytes(float intensity) throws Exception {
		// The HSL palettes must be built before any colour is turned into vertex bytes.
		ColourUtils.buildHslPalettes();
		RenderContext context = GlTextureUploadTest.context();
		context.tileShift = 7;
		context.ambientLight = 0.5F;
		context.lightIntensity = intensity;
		// Both the front and back intensities are varied, so neither light can reach the border
		// corner unseen.
		context.backLightIntensity = intensity;
		context.lightDirection[1] = -1.0F;
		Class<?> terrain = Class.forName("unnamed.TerrainRenderer2");
		Object ground = terrain.getDeclaredConstructor(RenderContext.class, int.class, int.class, int.class, int.class, int[][].class, int[][].class, int.class)
				.newInstance(context, 0, 0, 1, 1, new int[2][2], new int[2][2], 128);
		terrain.getMethod("applyFog", int.class, int.class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class,
				int[].class, Placement2.class, boolean.class).invoke(ground, 0, 0, new int[] { 0, 128, 0 }, null, new int[] { 0, 0, 128 }, null,
						new int[] { 0x3040, 0x3040, 0x3040 }, new int[] { 0x3050, 0x3050, 0x3050 }, new int[] { -1, -1, -1 }, new int[3], new Placement2(), true);
		terrain.getMethod("begin").invoke(ground);
		MappedVertexArray vertices = (MappedVertexArray) terrain.getDeclaredField("vertexArray").get(ground);
		byte[] colour = new byte[3];
		// The colour bytes start 12 bytes into the vertex.
		AddressSpace.read(vertices.buffer.s() + 12, colour, 0, 3);
		return colour;
	}

	@Test
	void aCornerWithNoNormalTakesTheAmbientLightAlone() throws Exception {
		// Equal bytes at intensity 0 and 1 mean the directional term adds nothing at that corner.
		assertArrayEquals(shadeBytes(0.0F), shadeBytes(1.0F));
	}
}
