package unnamed;

/**
 * One 128x128 block of TileMapRenderer's byte map, kept as an alpha texture and drawn over the
 * terrain cells that the block covers. TileMapRenderer sets dirty when the block's part of the map
 * changes; the texture is refilled from the map on the next draw.
 */
public class Tile2 {
	final RenderContext context;
	final TileMapRenderer map;
	/**
	 * First map column and row of the block, in the map's bordered coordinates.
	 */
	final int originX;
	final int originY;
	/**
	 * Triangle indices of every terrain cell inside the block, two bytes each in the renderer's
	 * byte order, as the terrain draws them.
	 */
	final byte[] indexData;
	final int indexCount;
	boolean dirty = true;
	Texture2D texture;
	DrawCall fullCall;
	DrawCall batchCall;

	Tile2(RenderContext context, TileMapRenderer map, TerrainRenderer2 terrain, int tileX, int tileY, int shift, int originX, int originY) {
		this.context = context;
		this.map = map;
		this.originX = originX;
		this.originY = originY;
		// The block covers 1 << shift cells in each direction, starting at its tile index shifted
		// left. For example, shift 3 with tile (2, 1) starts at cell (16, 8) and spans 8x8 cells.
		int cellX = tileX << shift;
		int cellY = tileY << shift;
		int cells = 1 << shift;
		// sizeX is stored scaled, and this multiplier gives the terrain's row length in cells.
		int rowLength = terrain.sizeX * 1603929197;
		int count = 0;
		// The first pass only counts, so indexData can be sized exactly before the second pass
		// fills it. Cells with no indices are skipped in both passes.
		for (int y = cellY; y < cellY + cells; y++) {
			for (int x = cellX; x < cellX + cells; x++) {
				short[] indices = terrain.chunkIndices[y * rowLength + x];
				if (indices != null) {
					count += indices.length;
				}
			}
		}
		this.indexCount = count;
		this.indexData = new byte[count * 2];
		int offset = 0;
		for (int y = cellY; y < cellY + cells; y++) {
			for (int x = cellX; x < cellX + cells; x++) {
				short[] indices = terrain.chunkIndices[y * rowLength + x];
				if (indices != null) {
					for (int i = 0; i < indices.length; i++) {
						int index = indices[i] & 0xffff;
						// Each index is written in the byte order the context reports, since the
						// device reads this buffer directly.
						if (context.littleEndian) {
							this.indexData[offset++] = (byte) index;
							this.indexData[offset++] = (byte) (index >> 8);
						} else {
							this.indexData[offset++] = (byte) (index >> 8);
							this.indexData[offset++] = (byte) index;
						}
					}
				}
			}
		}
	}

	/**
	 * Binds the block's texture, first refilling it from the map when dirty.
	 */
	void bindTexture() {
		if (this.texture == null) {
			// A new texture holds nothing yet, so it is filled on this same call.
			this.texture = new Texture2D(this.context, TileType.ALPHA, SpriteSize.SIZE_5_1, 128, 128);
			this.dirty = true;
		}
		if (this.dirty) {
			// As the Direct3D twin ShadowLayer fills its byte sprite: 68 where the map is covered,
			// else 17 for each covered neighbour.
			byte[] map = this.map.pixelBuffer;
			int stride = this.map.pixelWidth;
			byte[] alpha = new byte[128 * 128];
			for (int index = 0; index < alpha.length; index++) {
				// The neighbour reads below have no bounds check, so the map's border must reach
				// at least one cell beyond every block.
				int cell = this.originX + index % 128 + (this.originY + index / 128) * stride;
				// A covered pixel always gets 68. A clear pixel with 3 covered neighbours gets 51,
				// and one with all 4 covered also reaches 68.
				alpha[index] = (byte) (map[cell] != 0 ? 68 : 17 * ((map[cell - 1] != 0 ? 1 : 0) + (map[cell + 1] != 0 ? 1 : 0) + (map[cell - stride] != 0 ? 1 : 0) + (map[cell + stride] != 0 ? 1 : 0)));
			}
			this.texture.writeBytes(0, 0, 128, 128, alpha, TileType.ALPHA, 0, 128);
			this.dirty = false;
		}
		this.context.bindTexture(this.texture);
	}

	/**
	 * Draws every terrain cell of the block.
	 */
	void draw() {
		// A block with no terrain indices draws nothing and never creates its texture.
		if (this.indexCount == 0) {
			return;
		}
		this.bindTexture();
		if (this.fullCall == null) {
			// 5123 and 4 are GL_UNSIGNED_SHORT and GL_TRIANGLES. The call is built once and reused
			// because indexData never changes after construction.
			this.fullCall = new DrawCall(this.context, 5123, this.indexData, this.indexData.length);
		}
		this.context.drawIndexed(this.fullCall, 4, 0, this.indexCount);
	}

	/**
	 * Draws count indices (two bytes each, unsigned short triangles) from data with the block's
	 * texture.
	 */
	void drawBatch(byte[] data, int count) {
		this.bindTexture();
		if (this.batchCall == null) {
			// The batch call is built once. Later batches rebind it to the new data and length
			// instead of creating another call.
			this.batchCall = new DrawCall(this.context, 5123, data, count * 2);
		} else {
			this.batchCall.bind(5123, data, count * 2);
		}
		this.context.drawIndexed(this.batchCall, 4, 0, count);
	}
}
