package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

/**
 * The OpenGL ground's shadow texture (Tile2, one 128x128 block of TileMapRenderer's coverage
 * counts) holds what the first commit's Direct3D twin ShadowLayer writes into its byte sprite from
 * the same map: 68 on a covered cell, else 17 for each covered neighbour.
 */
class GroundShadowTextureTest {

	@Test
	void aCoveredCellIsSixtyEightAndItsNeighboursSeventeenEach() throws Exception {
		RenderContext context = GlTextureUploadTest.context();
		context.tileShift = 7;
		Class<?> terrain = Class.forName("unnamed.TerrainRenderer2");
		// The height arrays are 129 by 129, one more than the 128 tiles each way.
		Object ground = terrain.getDeclaredConstructor(RenderContext.class, int.class, int.class, int.class, int.class, int[][].class, int[][].class, int.class)
				.newInstance(context, 0, 0x10, 128, 128, new int[129][129], new int[129][129], 128);
		TileMapRenderer map = (TileMapRenderer) terrain.getDeclaredField("overlay").get(ground);
		map.initTileGrid();
		// block pixels (4, 4) covered once and (5, 4) twice (the map has a border of one)
		map.pixelBuffer[5 + 5 * map.pixelWidth] = 1;
		map.pixelBuffer[6 + 5 * map.pixelWidth] = 2;
		Tile2 tile = map.tiles[0][0];
		tile.bindTexture();
		int[] texels = GlTextureUploadTest.texels((GlTexture) Tile2.class.getDeclaredField("texture").get(tile), 128 * 128);
		int[] rows = new int[15];
		for (int y = 3; y < 6; y++) {
			for (int x = 3; x < 8; x++) {
				// The shadow value is the texel's top byte.
				rows[(y - 3) * 5 + x - 3] = texels[x + y * 128] >>> 24;
			}
		}
		// A count of 2 still gives 68, not 136: a covered cell takes 68 however often it is
		// covered. Only the four edge neighbours take 17, and diagonals such as (3, 3) stay 0.
		assertArrayEquals(new int[] { 0, 17, 17, 0, 0, 17, 68, 68, 17, 0, 0, 17, 17, 0, 0 }, rows);
	}
}
