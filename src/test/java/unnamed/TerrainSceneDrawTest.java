package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * What the software ground draws of a stored tile, against the first commit's TerrainRenderer2:
 * the scene (markBlocked; TerrainRenderer2.renderChunkWithEffects) draws every stored tile in its
 * window, whatever flag it was stored with (applyFog's last argument only marks it for a
 * footprint, getTile), in its colours lit, leaving out entries of colour -1 (the batches own only
 * coloured corners); the map (markRect) draws its shades lit. SampledGrid's five no-argument
 * calls are one build, as TerrainRenderer2's five identical bodies are.
 */
class TerrainSceneDrawTest {

	World world;
	int[] pixels = new int[64 * 64];
	float[] depth = new float[64 * 64];

	@BeforeEach
	void aSceneLookingAtTheGround() {
		ColourUtils.buildHslPalettes();
		world = SoftwareModelTest.world();
		world.tiles[0].attach(Thread.currentThread(), (byte) 0);
		world.setBuffers(64, 64, pixels, depth);
		RenderContext3 projection = new RenderContext3();
		projection.setFrustum(50f, 3500f, 1.2f, 0.9f);
		world.projectionMatrix = projection;
		world.viewMatrix = new RenderContext3();
		world.modelMatrix = new RenderContext3(projection);
		world.centerX = world.centerY = world.scaleX = world.scaleY = 32;
	}

	/**
	 * How many pixels the scene (or the map) draws of tile 0, 3 of a 4 x 4 ground, the ground 300
	 * below the eye, stored as two triangles of these colours and shades with this flag and built
	 * by this call.
	 */
	long drawn(int colour, int shade, boolean flag, String build, boolean map) throws Exception {
		return drawn(0, colour, shade, flag, build, map);
	}

	long drawn(int tileX, int colour, int shade, boolean flag, String build, boolean map) throws Exception {
		// Corner heights of the 4 x 4 tiles, all 300, so the ground is flat 300 below the eye.
		int[][] heights = new int[5][5];
		for (int[] row : heights) {
			Arrays.fill(row, 300);
		}
		Class<?> type = Class.forName("unnamed.TerrainRenderer");
		Object ground = type.getDeclaredConstructor(World.class, int.class, int.class, int.class, int.class, int[][].class, int[][].class, int.class)
				.newInstance(world, 0, 0, 4, 4, heights, new int[6][6], 512);
		int[] colours = new int[6];
		Arrays.fill(colours, colour);
		int[] shades = new int[6];
		Arrays.fill(shades, shade);
		// No entry has a texture.
		int[] none = { -1, -1, -1, -1, -1, -1 };
		// Corners (0, 0), (512, 0), (512, 512) and (0, 0), (512, 512), (0, 512): two triangles
		// covering the whole tile.
		type.getMethod("applyFog", int.class, int.class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class,
				int[].class, Class.forName("unnamed.Placement2"), boolean.class).invoke(ground, tileX, 3, new int[] { 0, 512, 512, 0, 512, 0 }, null,
						new int[] { 0, 0, 512, 0, 512, 512 }, null, colours, shades, none, new int[6], null, flag);
		type.getMethod(build).invoke(ground);
		// Every tile of the window visible, so none is culled.
		boolean[][] visible = new boolean[9][9];
		for (boolean[] row : visible) {
			Arrays.fill(row, true);
		}
		Arrays.fill(pixels, 0);
		// Depth cleared to infinity so any ground pixel passes the depth test.
		Arrays.fill(depth, Float.POSITIVE_INFINITY);
		if (map) {
			type.getMethod("markRect", int.class, int.class, int.class, int.class, int.class, int.class, int.class, boolean[][].class).invoke(ground, 0, 0, 1024, 0, 0, 4,
					4, visible);
		} else {
			type.getMethod("markBlocked", int.class, int.class, int.class, boolean[][].class, boolean.class, int.class).invoke(ground, 2, 2, 4, visible, false, 0);
		}
		// Pixels were cleared to 0 above, so the nonzero ones are those drawn.
		return Arrays.stream(pixels).filter(p -> p != 0).count();
	}

	@Test
	void aTileStoredWithoutItsFootprintFlagIsDrawn() throws Exception {
		assertNotEquals(0, drawn(0x3064, 0x3064, false, "begin", false), "pixels drawn");
	}

	@Test
	void theSceneLeavesOutUncolouredEntriesThatTheMapDrawsByTheirShade() throws Exception {
		// Colour -1 with the flag set: the scene draws nothing, the map still draws the shade.
		assertEquals(0, drawn(-1, 0x3064, true, "begin", false), "scene pixels");
		assertNotEquals(0, drawn(-1, 0x3064, true, "begin", true), "map pixels");
	}

	/**
	 * A point light lights the tiles its data marks: one int a tile over the window of its reach
	 * less half a tile, rows of y, 0 for a tile it leaves (TerrainChunk, the first commit's light
	 * mesh, draws nothing on such a tile). Light over tile 0, 3 (window 0..1 by 2..3), marked lit
	 * on tile 0, 2 and unlit on 0, 3, then the other way round.
	 */
	@Test
	void aPointLightLightsOnlyTheTilesItsDataMarks() throws Exception {
		int[] unlit = litColours(null);
		// Index is (y - 2) * 2 + x over the 2 x 2 window: entry 0 is tile 0, 2, entry 2 is tile 0,
		// 3.
		assertEquals(unlit[0], litColours(new int[] { 1, 0, 0, 0 })[0], "tile 0, 3 left by the light's data");
		assertNotEquals(unlit[0], litColours(new int[] { 0, 0, 1, 0 })[0], "tile 0, 3 marked by the light's data");
	}

	int[] litColours(int[] lightTiles) throws Exception {
		Class<?> type = Class.forName("unnamed.TerrainRenderer");
		Object ground = type.getDeclaredConstructor(World.class, int.class, int.class, int.class, int.class, int[][].class, int[][].class, int.class)
				.newInstance(world, 0, 0, 4, 4, new int[5][5], new int[6][6], 512);
		// One triangle of three corners, all of one colour, so lighting alone changes it.
		int[] colours = { 0x3040, 0x3040, 0x3040 };
		type.getMethod("applyFog", int.class, int.class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class,
				int[].class, Class.forName("unnamed.Placement2"), boolean.class).invoke(ground, 0, 3, new int[] { 256, 512, 512 }, null,
						new int[] { 256, 256, 512 }, null, colours, null, new int[] { -1, -1, -1 }, new int[3], null, true);
		if (lightTiles != null) {
			type.getMethod("readData", Tile.class, int[].class).invoke(ground, new Tile(400, 0, 1700, 600, 0xffffff, 1.0F), lightTiles);
		}
		type.getMethod("begin").invoke(ground);
		// Indexed by x, then y: tile 0, 3.
		return ((int[][][]) type.getDeclaredField("litColors").get(ground))[0][3];
	}

	/**
	 * A loc's ground shadow (the placers' updateTile marks) darkens the corners smoothed with
	 * their neighbours', as the first commit's TerrainRenderer2.begin smooths them: 1/2 of the
	 * corner, 1/4 of the one before on each axis, 1/8 of the one after. Corner 2, 2 marked 40;
	 * tile 1, 2's entries at corners 1, 2 (gets 5), 2, 2 (20) and 1, 3 (none), out of 74.
	 */
	@Test
	void aLocShadowIsSmoothedOverTheCorners() throws Exception {
		Class<?> type = Class.forName("unnamed.TerrainRenderer");
		Object ground = type.getDeclaredConstructor(World.class, int.class, int.class, int.class, int.class, int[][].class, int[][].class, int.class)
				.newInstance(world, 0, 0, 4, 4, new int[5][5], new int[6][6], 512);
		type.getMethod("applyFog", int.class, int.class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class, int[].class,
				int[].class, Class.forName("unnamed.Placement2"), boolean.class).invoke(ground, 1, 2, new int[] { 0, 512, 0 }, null,
						new int[] { 0, 0, 512 }, null, new int[] { 0x3040, 0x3040, 0x3040 }, null, new int[] { -1, -1, -1 }, new int[3], null, true);
		type.getMethod("updateTile", int.class, int.class, int.class).invoke(ground, 2, 2, 40);
		type.getMethod("begin").invoke(ground);
		int[] lit = ((int[][][]) type.getDeclaredField("litColors").get(ground))[1][2];
		int[] expected = new int[3];
		// 74 less the shadow each corner gets: 40 / 8 = 5 at 1, 2 (the corner before 2, 2 on x),
		// 40 / 2 = 20 at 2, 2, none at 1, 3.
		int[] light = { 74 - 5, 74 - 20, 74 };
		for (int i = 0; i < 3; i++) {
			// The colour's lightness 64 scaled by light / 128: 74 gives 37, 69 gives 34, 54 gives
			// 27.
			expected[i] = ColourUtils.palette[0x3000 | 64 * light[i] >> 7];
		}
		assertArrayEquals(expected, lit);
	}

	/**
	 * A tile reaching past the screen's right edge draws the part on it: the rasteriser clips
	 * (clipEdges), as the first commit's World.renderTriangle hands it corners beside the screen.
	 * Tile 2, 3 runs from about pixel 55 to 79 of 64.
	 */
	@Test
	void aTileReachingPastTheScreenEdgeDrawsThePartOnIt() throws Exception {
		assertNotEquals(0, drawn(2, 0x3064, 0x3064, true, "begin", false), "pixels drawn");
	}

	/**
	 * A particle under the ground is hidden by it and one above it is drawn, as for a model
	 * (SoftwareModelTest.aParticleBehindAModelIsHidden). Pixel 36, 38 shows tile 0, 3 at 169, 172,
	 * 1755 (the tile rises to its far edge, past the height grid, which reads 0): particles on
	 * that line of sight a tenth farther and a tenth nearer.
	 */
	@Test
	void aParticleUnderTheGroundIsHidden() throws Exception {
		world.setDepthScale(0F, 1F);
		drawn(0x3064, 0x3064, true, "begin", false);
		// Pixels are row-major: row 38, column 36.
		int ground = pixels[38 * 64 + 36];
		// 169, 172, 1755 each times 1.1, rounded: behind the ground along the same line of sight.
		assertEquals(ground, SoftwareModelTest.particleAt(world, 186, 189, 1931, 0xffff0000), "under the ground");
		// The same point times 0.9: in front of the ground.
		assertEquals(0xffff0000, SoftwareModelTest.particleAt(world, 152, 155, 1580, 0xffff0000), "above it");
	}

	@Test
	void everyNoArgumentCallBuildsTheGround() throws Exception {
		// Each of the five calls must build on its own, from a fresh ground.
		for (String build : new String[] { "begin", "end", "clearAll", "refresh", "release" }) {
			assertNotEquals(0, drawn(0x3064, 0x3064, true, build, false), build);
		}
	}
}
