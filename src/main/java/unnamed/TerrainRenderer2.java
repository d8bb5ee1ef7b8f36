package unnamed;

import jaclib.memory.Stream;
import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

/**
 * Terrain of sizeX by sizeY tiles. applyFogAlt collects triangle data per tile. One build pass
 * (begin, or clearAll, end, refresh or release, which run the same code) packs it into a single
 * vertex array plus per-tile index lists. The draw methods then select tiles by their index. The
 * build nulls faceBatches and vertexCache, so applyFogAlt cannot be used after it.
 */
public class TerrainRenderer2 extends SampledGrid {
	/**
	 * Draws the tiles marked in visible around (centerX, centerY) by delegating to
	 * renderChunkWithEffects, which does nothing until a build with faces has filled batches.
	 */
	@Override
	public void markBlocked(int centerX, int centerY, int radius, boolean[][] visible, boolean blend, int detail) {
		renderChunkWithEffects(centerX, centerY, radius, visible, blend, detail);
	}

	/**
	 * Raises the occlusion byte of one tile corner to level and never lowers it, so repeated calls
	 * keep the largest level. The stored byte is compared as unsigned 0..255, so a stored 200 is
	 * not replaced by 100; a level above 255 keeps only its low eight bits, for example 300 is
	 * stored as 44. The build nulls heights, so every call must come before it.
	 */
	@Override
	public void updateTile(int x, int y, int level) {
		// x is clamped first because heights[x].length is needed to clamp y; x = -5 writes column
		// 0 and any x past the end writes the last column.
		x = Math.min(heights.length - 1, Math.max(0, x));
		y = Math.min(heights[x].length - 1, Math.max(0, y));
		if ((heights[x][y] & 0xff) < level) {
			heights[x][y] = (byte) level;
		}
	}

	/**
	 * Projects the point into raster space and asks the overlay whether raster has free space
	 * there. Returns false when raster is null or there is no overlay, which happens when
	 * renderFlags lacks bit 0x10 or an empty build dropped it.
	 */
	@Override
	public boolean isOccluded(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return false;
		}
		// The height is skewed in 1/256 steps and the subtraction happens before the shift,
		// because - binds tighter than >>. Example: x = 1024, height = 100, heightSkewX = 64 and
		// rasterShift = 2 give 100 * 64 >> 8 = 25, then (1024 - 25) >> 2 = 249.
		int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;
		return overlay.hasFreeSpace(raster, j, k);
	}

	/**
	 * Same projection as isOccluded, then adds raster to the overlay.
	 */
	@Override
	public void drawBase(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return;
		}

		final int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		final int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;

		overlay.addRaster(raster, j, k);
	}

	/**
	 * Same as isOccluded.
	 */
	@Override
	public boolean checkBounds(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return false;
		}

		final int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		final int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;

		return overlay.hasFreeSpace(raster, j, k);
	}

	/**
	 * Returns null for tiles whose visibleFlags bit 0 was never set by applyFogAlt. Otherwise it
	 * reuses reuse when canFit accepts the size, clearing its pixels, or allocates a new square
	 * RasterBuffer, then draws the tile's faces into it. The faces come from xCoords and yCoords,
	 * which the build keeps only when cacheFlags has bit 2 set.
	 */
	@Override
	public RasterBase getTile(int tileX, int tileY, RasterBase reuse) {
		if ((visibleFlags[tileX][tileY] & 1) == 0) {
			return null;
		}
		// The side is the tileSize product shifted down by rasterShift, the same shift
		// rasterizeFacesCopy applies to each tile-local vertex, so the tile's coordinates land
		// inside the buffer.
		final int size = tileSize * -1379647477 >> renderer.rasterShift;
		// The cast requires reuse to be a RasterBuffer or null.
		RasterBuffer previous = (RasterBuffer) reuse;
		RasterBuffer rasterBuffer;
		if (previous != null && previous.canFit(size, size)) {
			rasterBuffer = previous;
			rasterBuffer.clearPixels();
		} else {
			rasterBuffer = new RasterBuffer(renderer, size, size);
		}
		// The clip rectangle is set to exactly size by size on whichever buffer was chosen, so
		// drawing is limited to the tile square.
		rasterBuffer.setClipRect(0, 0, size, size);
		rasterizeFacesCopy(rasterBuffer, tileX, tileY);
		return rasterBuffer;
	}

	/**
	 * Appends one TerrainChunk built from tile and data to effects; the renderChunk methods draw
	 * every queued chunk with drawHover after the batches.
	 */
	@Override
	public void readData(Tile tile, int[] data) {
		effects.linkLast(new TerrainChunk(renderer, this, tile, data), (byte) 1);
	}

	/**
	 * Converts indexed triangles into flat per-vertex arrays, three entries per face in a, b, c
	 * order, and hands them to applyFogAlt. Per-face colour, shade, texture and scale are copied
	 * to all three entries, while X, Y, height and layer are read through the face's vertex
	 * indices. Example: faceA = {0}, faceB = {2}, faceC = {1} give outX = {vertexX[0], vertexX[2],
	 * vertexX[1]} and three copies of colors[0].
	 */
	@Override
	public void applyLightingAlt(int tileX, int tileY, int[] vertexX, int[] vertexHeights, int[] vertexY, int[] vertexLayers, int[] faceA, int[] faceB, int[] faceC, int[] colors, int[] shades, int[] textures, int[] scales, Placement2 placement, boolean visible) {
		// The face count comes from colors, so faceA, faceB, faceC, textures, scales and a
		// non-null shades must each hold at least that many entries.
		int faceCount = colors.length;
		int[] outX = new int[faceCount * 3];
		int[] outY = new int[faceCount * 3];
		int[] outColors = new int[faceCount * 3];
		// Optional inputs keep their null, so applyFogAlt can tell which extra per-tile arrays to
		// store.
		int[] outShades = shades != null ? new int[faceCount * 3] : null;
		int[] outTextures = new int[faceCount * 3];
		int[] outScales = new int[faceCount * 3];
		int[] outHeights = vertexHeights != null ? new int[faceCount * 3] : null;
		int[] outLayers = vertexLayers != null ? new int[faceCount * 3] : null;
		int vertex = 0;
		for (int face = 0; face < faceCount; face++) {
			int a = faceA[face];
			int b = faceB[face];
			int c = faceC[face];
			outX[vertex] = vertexX[a];
			outY[vertex] = vertexY[a];
			outColors[vertex] = colors[face];
			outTextures[vertex] = textures[face];
			outScales[vertex] = scales[face];
			if (shades != null) {
				outShades[vertex] = shades[face];
			}
			if (vertexHeights != null) {
				outHeights[vertex] = vertexHeights[a];
			}
			if (vertexLayers != null) {
				outLayers[vertex] = vertexLayers[a];
			}
			// vertex advances once per corner, so after face f it equals 3 * (f + 1) and the last
			// write lands at 3 * faceCount - 1.
			vertex++;
			outX[vertex] = vertexX[b];
			outY[vertex] = vertexY[b];
			outColors[vertex] = colors[face];
			outTextures[vertex] = textures[face];
			outScales[vertex] = scales[face];
			if (shades != null) {
				outShades[vertex] = shades[face];
			}
			if (vertexHeights != null) {
				outHeights[vertex] = vertexHeights[b];
			}
			if (vertexLayers != null) {
				outLayers[vertex] = vertexLayers[b];
			}
			vertex++;
			outX[vertex] = vertexX[c];
			outY[vertex] = vertexY[c];
			outColors[vertex] = colors[face];
			outTextures[vertex] = textures[face];
			outScales[vertex] = scales[face];
			if (shades != null) {
				outShades[vertex] = shades[face];
			}
			if (vertexHeights != null) {
				outHeights[vertex] = vertexHeights[c];
			}
			if (vertexLayers != null) {
				outLayers[vertex] = vertexLayers[c];
			}
			vertex++;
		}
		// Heights go into the heightOffsets slot of applyFogAlt and layers into layerCoords.
		applyFogAlt(tileX, tileY, outX, outHeights, outY, outLayers, outColors, outShades, outTextures, outScales, placement, visible);
	}

	/**
	 * Same as isOccluded.
	 */
	@Override
	public boolean isVisible(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return false;
		}
		int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;
		return overlay.hasFreeSpace(raster, j, k);
	}

	/**
	 * Same as updateTile.
	 */
	@Override
	public void setTerrain(int x, int y, int level) {
		x = Math.min(heights.length - 1, Math.max(0, x));
		y = Math.min(heights[x].length - 1, Math.max(0, y));
		if ((heights[x][y] & 0xff) < level) {
			heights[x][y] = (byte) level;
		}
	}

	/**
	 * Same as updateTile.
	 */
	@Override
	public void setHeight(int x, int y, int level) {
		x = Math.min(heights.length - 1, Math.max(0, x));
		y = Math.min(heights[x].length - 1, Math.max(0, y));
		if ((heights[x][y] & 0xff) < level) {
			heights[x][y] = (byte) level;
		}
	}

	/**
	 * Delegates to renderChunkWithEffects; blend only reaches the overlay pass there.
	 */
	@Override
	public void markRegion(int centerX, int centerY, int radius, boolean[][] visible, boolean blend, int detail) {
		renderChunkWithEffects(centerX, centerY, radius, visible, blend, detail);
	}

	/**
	 * Draws every tile inside the square of side 2 * radius + 1 around (centerX, centerY) whose
	 * visible entry is true. visible is indexed from the unclamped corner (centerX - radius,
	 * centerY - radius), so it must cover that whole square even near the map edge. Tiles are
	 * packed as row-major indices into renderer.visibleTiles, then each batch draws its faces for
	 * them, followed by the queued effect chunks and the overlay. Nothing happens while batches is
	 * null, which holds before a build with faces.
	 */
	void renderChunkWithEffects(int centerX, int centerY, int radius, boolean[][] visible, boolean blend, int detail) {
		if (batches != null) {
			int span = radius + radius + 1;
			int area = span * span;
			// visibleTiles is shared through the renderer and only grows; the square holds at most
			// area tiles, for example radius 3 gives span 7 and area 49.
			if (renderer.visibleTiles.length < area) {
				renderer.visibleTiles = new int[area];
			}
			// The renderer's shared index writer is grown to twice drawnCount, the number of index
			// entries the build produced, before any batch draws.
			if (renderer.indexWriter.data.length < drawnCount * 2) {
				renderer.indexWriter = new FloatWriter(drawnCount * 2);
			}
			int minX = centerX - radius;
			// originX keeps the unclamped corner so visible stays indexed from it; with centerX =
			// 1 and radius = 2, minX is clamped from -1 to 0 and tile x = 0 reads visible[1].
			int originX = minX;
			if (minX < 0) {
				minX = 0;
			}
			int minY = centerY - radius;
			int originY = minY;
			if (minY < 0) {
				minY = 0;
			}
			int maxX = centerX + radius;
			// Upper bounds are clamped to the last tile of the grid extent and are inclusive in
			// these loops, so maxX itself is visited.
			if (maxX > sizeX * 1603929197 - 1) {
				maxX = sizeX * 1603929197 - 1;
			}
			int maxY = centerY + radius;
			if (maxY > sizeY * 298143723 - 1) {
				maxY = sizeY * 298143723 - 1;
			}
			int tileCount = 0;
			int[] tiles = renderer.visibleTiles;
			for (int x = minX; x <= maxX; x++) {
				boolean[] column = visible[x - originX];
				for (int y = minY; y <= maxY; y++) {
					if (column[y - originY]) {
						// The packed index uses the same row-major layout as chunkIndices in the
						// build, y times the grid-width product plus x.
						tiles[tileCount++] = y * (sizeX * 1603929197) + x;
					}
				}
			}
			// Terrain state is set before the batch loop; lighting is enabled only when
			// renderFlags has a bit of 0x7, the same test that puts normals into the vertex
			// stream.
			renderer.setupTerrainState();
			renderer.setLightingEnabled((renderFlags & 0x7) != 0);
			// batches is iterated in the order left by sortLongsAndObjects at the end of the
			// build.
			for (int index = 0; index < batches.length - 0; index++) {
				((TriangleBatch) batches[index]).drawSelectedFaces(tiles, tileCount);
			}
			// Effect chunks are drawn only when the effects list is non-empty, with the fog colour
			// forced to 0 while density and range are kept.
			if (!effects.isRingEmpty((byte) -82)) {
				// Fog colour and density are saved so the call after the loop can restore the
				// colour.
				int fogColour = renderer.fogColour;
				int fogDensity = renderer.fogDensity;
				renderer.setFogParams(0, fogDensity, renderer.fogRange);
				renderer.setLightingEnabled(false);
				// Depth writes are turned off and an alpha threshold of 128 is set for the effect
				// draws; only the fog colour, texture binding and combine sources are restored
				// after the loop.
				renderer.setDepthMask(false);
				renderer.setAlphaThreshold(128);
				renderer.setBlendMode(-2);
				renderer.bindTexture(renderer.effectTexture);
				renderer.setTextureCombine(8448, 7681);
				renderer.setRgbCombineSource(0, 34166, 770);
				renderer.setAlphaCombineSource(0, 34167, 770);
				// Each chunk gets the same centre, radius and visibility array as the batches did.
				for (Node2 node = effects.firstEntry(-785997012); node != null; node = effects.nextCursor(-233326719)) {
					((TerrainChunk) node).drawHover(centerX, centerY, radius, visible);
				}
				renderer.setRgbCombineSource(0, 5890, 768);
				renderer.setAlphaCombineSource(0, 5890, 770);
				renderer.bindTexture(null);
				renderer.setFogParams(fogColour, fogDensity, renderer.fogRange);
			}
			// The overlay pass runs last, inside a pushed matrix, so its one-unit Y translation
			// does not affect later draws.
			if (overlay != null) {
				OpenGL.glPushMatrix();
				OpenGL.glTranslatef(0.0F, -1.0F, 0.0F);
				// Only the position view and the view at byte 16 are bound for the overlay; the
				// colour view and the normal view are passed as null.
				renderer.setVertexAttributes(vertexBuffer, null, null, normalBuffer);
				overlay.drawMaskedBlend(centerX, centerY, radius, visible, blend);
				OpenGL.glPopMatrix();
			}
		}
	}

	/**
	 * Same projection as isOccluded, then subtracts raster from the overlay.
	 */
	@Override
	public void drawOverlay(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay != null && raster != null) {
			final int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
			final int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;

			overlay.subtractRaster(raster, j, k);
		}
	}

	/**
	 * Records one tile's triangle data and gives each entry a batch, shared across tiles. When
	 * called from applyLightingAlt, every array holds three entries per triangle, so colors.length,
	 * maxFaces and totalFaces count expanded vertices. Must run before the build, which releases
	 * these arrays.
	 */
	@Override
	public void applyFogAlt(int tileX, int tileY, int[] vertexX, int[] heightOffsets, int[] vertexY, int[] layerCoords, int[] colors, int[] shades, int[] textures, int[] scales, Placement2 placement, boolean visible) {
		// zoneCache is consulted only by the renderFlags 0x20 texture test below.
		ZoneCache zoneCache = renderer.zoneCache;
		// zCoords is created on the first tile that brings layer data; later tiles store their
		// layerCoords even when null, tiles recorded earlier have no entry, and the build writes
		// 0.0 for all of those, adding four bytes per vertex for every tile.
		if (layerCoords != null && zCoords == null) {
			zCoords = new int[sizeX * 1603929197][sizeY * 298143723][];
		}
		// faceAlphas starts allocated by the constructor; this creates it only if it is null when
		// height offsets arrive. It holds offsets added to the sampled height in the build.
		if (heightOffsets != null && faceAlphas == null) {
			faceAlphas = new int[sizeX * 1603929197][sizeY * 298143723][];
		}
		// The arrays are stored by reference, not copied, so later changes by the caller show up
		// in the build.
		xCoords[tileX][tileY] = vertexX;
		yCoords[tileX][tileY] = vertexY;
		faceColors[tileX][tileY] = colors;
		faceShades[tileX][tileY] = shades;
		if (zCoords != null) {
			zCoords[tileX][tileY] = layerCoords;
		}
		if (faceAlphas != null) {
			faceAlphas[tileX][tileY] = heightOffsets;
		}
		// Recording the same tile twice replaces its arrays and batch row, but totalFaces and
		// maxFaces still include both calls.
		TriangleBatch[] tileBatches = faceBatches[tileX][tileY] = new TriangleBatch[colors.length];
		for (int face = 0; face < colors.length; face++) {
			int texture = textures[face];
			int scale = scales[face];
			// With renderFlags bit 0x20, an entry whose texture the zone cache reports visible is
			// changed to texture -1 and scale 128, so it shares a batch with other entries that
			// have those values and the same placement.
			if ((renderFlags & 0x20) != 0 && texture != -1 && zoneCache.getLocAt(texture, -1747687538).visible) {
				scale = 128;
				texture = -1;
			}
			// The key packs placement level, originY, originX, scale and texture into one long,
			// with scale << 14 evaluated in int. Different inputs can share a key, so the loop
			// below confirms a match through styleId, scale and matchesFields before reusing a
			// batch.
			long key = (long) (placement.level * -1497147745) << 48 | (long) (placement.originY * -42329449) << 42 | (long) (placement.originX * -536375917) << 28 | (long) (scale << 14) | (long) texture;
			Node2 node;
			// The loop ends with node null when no stored batch matches, which is the signal to
			// create one.
			for (node = vertexCache.findNode(key); node != null; node = vertexCache.findCurrent(2117620560)) {
				TriangleBatch batch = (TriangleBatch) node;
				if (batch.styleId == texture && batch.scale == scale && batch.layer.matchesFields(placement, (byte) 89)) {
					break;
				}
			}
			if (node == null) {
				// A new batch is registered under key so later entries and later tiles with the
				// same texture, scale and placement reuse it; the build finds batches only through
				// this table.
				tileBatches[face] = new TriangleBatch(this, texture, scale, placement);
				vertexCache.addNode(tileBatches[face], key);
			} else {
				tileBatches[face] = (TriangleBatch) node;
			}
		}
		// visible only sets bit 0 and nothing here clears it, so one visible recording keeps the
		// tile available to getTile.
		if (visible) {
			visibleFlags[tileX][tileY] |= 0x1;
		}
		// maxFaces sizes the per-tile scratch array in the build, and totalFaces sizes the vertex
		// heap, owner array and batch heaps as the case with no shared vertices.
		if (colors.length > maxFaces) {
			maxFaces = colors.length;
		}
		totalFaces += colors.length;
	}

	/**
	 * Same expansion as applyLightingAlt.
	 */
	@Override
	public void applyLighting(int tileX, int tileY, int[] vertexX, int[] vertexHeights, int[] vertexY, int[] vertexLayers, int[] faceA, int[] faceB, int[] faceC, int[] colors, int[] shades, int[] textures, int[] scales, Placement2 placement, boolean visible) {
		// Example: 4 faces become 12 entries in each output array, and applyFogAlt then adds 12 to
		// totalFaces.
		int faceCount = colors.length;
		int[] outX = new int[faceCount * 3];
		int[] outY = new int[faceCount * 3];
		int[] outColors = new int[faceCount * 3];
		int[] outShades = shades != null ? new int[faceCount * 3] : null;
		int[] outTextures = new int[faceCount * 3];
		int[] outScales = new int[faceCount * 3];
		int[] outHeights = vertexHeights != null ? new int[faceCount * 3] : null;
		int[] outLayers = vertexLayers != null ? new int[faceCount * 3] : null;
		int vertex = 0;
		for (int face = 0; face < faceCount; face++) {
			int a = faceA[face];
			int b = faceB[face];
			int c = faceC[face];
			outX[vertex] = vertexX[a];
			outY[vertex] = vertexY[a];
			outColors[vertex] = colors[face];
			outTextures[vertex] = textures[face];
			outScales[vertex] = scales[face];
			if (shades != null) {
				outShades[vertex] = shades[face];
			}
			if (vertexHeights != null) {
				outHeights[vertex] = vertexHeights[a];
			}
			if (vertexLayers != null) {
				outLayers[vertex] = vertexLayers[a];
			}
			vertex++;
			outX[vertex] = vertexX[b];
			outY[vertex] = vertexY[b];
			outColors[vertex] = colors[face];
			outTextures[vertex] = textures[face];
			outScales[vertex] = scales[face];
			if (shades != null) {
				outShades[vertex] = shades[face];
			}
			if (vertexHeights != null) {
				outHeights[vertex] = vertexHeights[b];
			}
			if (vertexLayers != null) {
				outLayers[vertex] = vertexLayers[b];
			}
			vertex++;
			outX[vertex] = vertexX[c];
			outY[vertex] = vertexY[c];
			outColors[vertex] = colors[face];
			outTextures[vertex] = textures[face];
			outScales[vertex] = scales[face];
			if (shades != null) {
				outShades[vertex] = shades[face];
			}
			if (vertexHeights != null) {
				outHeights[vertex] = vertexHeights[c];
			}
			if (vertexLayers != null) {
				outLayers[vertex] = vertexLayers[c];
			}
			vertex++;
		}
		applyFogAlt(tileX, tileY, outX, outHeights, outY, outLayers, outColors, outShades, outTextures, outScales, placement, visible);
	}

	/**
	 * Same as applyFogAlt.
	 */
	@Override
	public void applyFog(int tileX, int tileY, int[] vertexX, int[] heightOffsets, int[] vertexY, int[] layerCoords, int[] colors, int[] shades, int[] textures, int[] scales, Placement2 placement, boolean visible) {
		ZoneCache zoneCache = renderer.zoneCache;
		if (layerCoords != null && zCoords == null) {
			zCoords = new int[sizeX * 1603929197][sizeY * 298143723][];
		}
		if (heightOffsets != null && faceAlphas == null) {
			faceAlphas = new int[sizeX * 1603929197][sizeY * 298143723][];
		}
		xCoords[tileX][tileY] = vertexX;
		yCoords[tileX][tileY] = vertexY;
		faceColors[tileX][tileY] = colors;
		faceShades[tileX][tileY] = shades;
		if (zCoords != null) {
			zCoords[tileX][tileY] = layerCoords;
		}
		if (faceAlphas != null) {
			faceAlphas[tileX][tileY] = heightOffsets;
		}
		TriangleBatch[] tileBatches = faceBatches[tileX][tileY] = new TriangleBatch[colors.length];
		for (int face = 0; face < colors.length; face++) {
			int texture = textures[face];
			int scale = scales[face];
			if ((renderFlags & 0x20) != 0 && texture != -1 && zoneCache.getLocAt(texture, -1747687538).visible) {
				scale = 128;
				texture = -1;
			}
			// Example: two entries with the same placement, scale 128 and texture 5 give the same
			// key and, after the field check, the same TriangleBatch object in tileBatches.
			long key = (long) (placement.level * -1497147745) << 48 | (long) (placement.originY * -42329449) << 42 | (long) (placement.originX * -536375917) << 28 | (long) (scale << 14) | (long) texture;
			Node2 node;
			for (node = vertexCache.findNode(key); node != null; node = vertexCache.findCurrent(1441194801)) {
				TriangleBatch batch = (TriangleBatch) node;
				if (batch.styleId == texture && batch.scale == scale && batch.layer.matchesFields(placement, (byte) 32)) {
					break;
				}
			}
			if (node == null) {
				tileBatches[face] = new TriangleBatch(this, texture, scale, placement);
				vertexCache.addNode(tileBatches[face], key);
			} else {
				tileBatches[face] = (TriangleBatch) node;
			}
		}
		// visible is a per-call flag; a tile recorded once as visible keeps bit 0 even if recorded
		// again with false.
		if (visible) {
			visibleFlags[tileX][tileY] |= 0x1;
		}
		if (colors.length > maxFaces) {
			maxFaces = colors.length;
		}
		totalFaces += colors.length;
	}

	/**
	 * Runs the one-time build. With totalFaces > 0 it lights and writes every recorded vertex into
	 * a native stream, assigns 16-bit indices per tile in chunkIndices, decides which batch owns
	 * each vertex and face, uploads the stream as vertexArray and reorders batches; with no faces
	 * it only drops the overlay. Either way it then nulls heights, normals, vertexCache and the
	 * per-tile inputs, so neither the build, updateTile nor applyFogAlt may be called afterwards.
	 */
	@Override
	public void begin() {
		if (totalFaces > 0) {
			// Smooth the occlusion levels of each corner with its neighbours.
			byte[][] smoothed = new byte[sizeX * 1603929197 + 1][sizeY * 298143723 + 1];
			for (int x = 1; x < sizeX * 1603929197; x++) {
				for (int y = 1; y < sizeY * 298143723; y++) {
					// Weights are 1/4 for x - 1 and y - 1, 1/8 for x + 1 and y + 1 and 1/2 for the
					// corner itself, 1.25 in total, so uniform 40s give 10 + 5 + 10 + 5 + 20 = 50.
					// Only interior corners are filled; the outer ring of smoothed stays 0, which
					// gives edge corners the full light of 74.
					smoothed[x][y] = (byte) ((heights[x - 1][y] >> 2) + (heights[x + 1][y] >> 3) + (heights[x][y - 1] >> 2) + (heights[x][y + 1] >> 3) + (heights[x][y] >> 1));
				}
			}
			// Gathers every distinct batch created by applyFogAlt. Each reserves room for
			// totalFaces vertices, the most this pass can emit.
			batches = new Node2[vertexCache.countNodes((byte) 17)];
			// batches is filled here and reordered by stamp only at the end of the build.
			vertexCache.copyNodes(batches, (byte) 69);
			for (int index = 0; index < batches.length; index++) {
				((TriangleBatch) batches[index]).mapVertexHeap(totalFaces);
			}
			// Stride in bytes: three position floats (12), four colour bytes (4) and the
			// worldX/worldY pair (8) make 24; a layer float adds 4 when zCoords exists, and three
			// normal floats add 12 when renderFlags has a bit of 0x7. Example: both present gives
			// 24 + 4 + 12 = 40 bytes per vertex.
			int stride = 24;
			if (zCoords != null) {
				stride += 4;
			}
			if ((renderFlags & 0x7) != 0) {
				stride += 12;
			}
			// The heap holds totalFaces * stride bytes, enough when no vertex is shared; sharing
			// only means fewer bytes are written.
			NativeHeapBuffer heapBuffer = renderer.nativeHeap.allocate(totalFaces * stride, false);
			Stream stream = new Stream(heapBuffer);
			// vertexOwners maps each emitted vertex index to the batch that owns it, or null for
			// vertices whose colour is -1.
			TriangleBatch[] vertexOwners = new TriangleBatch[totalFaces];
			// The lookup size comes from highestSetBit of a quarter of totalFaces and is clamped
			// to at least 1, so a small build still gets a usable table.
			int tableSize = Opcodes.highestSetBit(totalFaces / 4, -1181614643);
			if (tableSize < 1) {
				tableSize = 1;
			}
			EntryTable vertexLookup = new EntryTable(tableSize);
			// tileBatches is scratch reused for every tile; maxFaces bounds it because a tile
			// cannot use more distinct batches than it has entries.
			TriangleBatch[] tileBatches = new TriangleBatch[maxFaces];
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					// Tiles never recorded have null faceColors and get no chunkIndices entry, so
					// every draw path skips them.
					if (faceColors[tileX][tileY] != null) {
						TriangleBatch[] faceBatchRow = faceBatches[tileX][tileY];
						int[] vertexX = xCoords[tileX][tileY];
						int[] vertexY = yCoords[tileX][tileY];
						int[] shades = faceShades[tileX][tileY];
						int[] colors = faceColors[tileX][tileY];
						int[] heightOffsets = faceAlphas != null ? faceAlphas[tileX][tileY] : null;
						int[] layerCoords = zCoords != null ? zCoords[tileX][tileY] : null;
						// Without separate shades every vertex has shade equal to colour, which
						// picks litColor as its vertex colour below.
						if (shades == null) {
							shades = colors;
						}
						// The corner normals come from tileX/tileY and their +1 neighbours, so the
						// normal arrays need one more row and column than the tile loops; suffix
						// 00 is the low corner, 01 is y + 1, 10 is x + 1 and 11 both.
						float normalX00 = normalsX[tileX][tileY];
						float normalY00 = normalsY[tileX][tileY];
						float normalZ00 = normalsZ[tileX][tileY];
						float normalX01 = normalsX[tileX][tileY + 1];
						float normalY01 = normalsY[tileX][tileY + 1];
						float normalZ01 = normalsZ[tileX][tileY + 1];
						float normalX11 = normalsX[tileX + 1][tileY + 1];
						float normalY11 = normalsY[tileX + 1][tileY + 1];
						float normalZ11 = normalsZ[tileX + 1][tileY + 1];
						float normalX10 = normalsX[tileX + 1][tileY];
						float normalY10 = normalsY[tileX + 1][tileY];
						float normalZ10 = normalsZ[tileX + 1][tileY];
						// Occlusion bytes are read unsigned with & 0xff, so a smoothed value
						// stored as a negative byte counts as up to 255.
						int occlusion00 = smoothed[tileX][tileY] & 0xff;
						int occlusion01 = smoothed[tileX][tileY + 1] & 0xff;
						int occlusion11 = smoothed[tileX + 1][tileY + 1] & 0xff;
						int occlusion10 = smoothed[tileX + 1][tileY] & 0xff;
						// Collect the distinct batches used by this tile.
						int batchCount = 0;
						for (int face = 0; face < colors.length; face++) {
							TriangleBatch batch = faceBatchRow[face];
							int known;
							for (known = 0; known < batchCount; known++) {
								if (tileBatches[known] == batch) {
									break;
								}
							}
							if (known >= batchCount) {
								tileBatches[batchCount++] = batch;
							}
						}
						// One index slot per recorded entry, three per triangle, stored at tileY
						// times the grid-width product plus tileX, the layout every draw path
						// reads.
						short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX] = new short[colors.length];
						for (int vertex = 0; vertex < colors.length; vertex++) {
							// worldX and worldY add the tile origin, the tile coordinate shifted
							// by the shift product, to the tile-local value; the stream stores
							// world values while localX and localY choose the normal and
							// occlusion.
							int worldX = (tileX << shift * 1616159321) + vertexX[vertex];
							int worldY = (tileY << shift * 1616159321) + vertexY[vertex];
							// keyX and keyY drop the low subShift bits, which are zero anyway for
							// the grid-aligned vertices that are looked up.
							int keyX = worldX >> subShift;
							int keyY = worldY >> subShift;
							int color = colors[vertex];
							int shade = shades[vertex];
							int heightOffset = heightOffsets != null ? heightOffsets[vertex] : 0;
							// The sharing key combines shade, colour and the coarse position, so
							// two vertices merge only when their colours match as well as their
							// position.
							long key = (long) shade << 48 | (long) color << 32 | (long) (keyX << 16) | (long) keyY;
							int localX = vertexX[vertex];
							int localY = vertexY[vertex];
							// light starts from 74, the value also kept in LIGHT_BASE, minus the
							// smoothed occlusion; occlusion above 74 makes light negative, which
							// the level clamp below raises to 2.
							int baseLight = 74;
							int litColor = 0;
							float brightness = 1.0F;
							float normalX;
							float normalY;
							float normalZ;
							int light;
							// Exact corners take that corner's normal and occlusion directly; a
							// corner is recognised only when each local coordinate is exactly 0 or
							// the tileSize product, and every other position is interpolated.
							if (localX == 0 && localY == 0) {
								normalX = normalX00;
								normalY = normalY00;
								normalZ = normalZ00;
								light = baseLight - occlusion00;
							} else if (localX == 0 && localY == tileSize * -1379647477) {
								normalX = normalX01;
								normalY = normalY01;
								normalZ = normalZ01;
								light = baseLight - occlusion01;
							} else if (localX == tileSize * -1379647477 && localY == tileSize * -1379647477) {
								normalX = normalX11;
								normalY = normalY11;
								normalZ = normalZ11;
								light = baseLight - occlusion11;
							} else if (localX == tileSize * -1379647477 && localY == 0) {
								normalX = normalX10;
								normalY = normalY10;
								normalZ = normalZ10;
								light = baseLight - occlusion10;
							} else {
								// Normals are blended bilinearly, first along x on the low and
								// high rows, then along y between them. Example: fractionX = 0.25
								// with normalX00 = 0 and normalX10 = 1 gives bottomX = 0.25.
								float fractionX = (float) localX / (tileSize * -1379647477);
								float fractionY = (float) localY / (tileSize * -1379647477);
								float bottomX = normalX00 + (normalX10 - normalX00) * fractionX;
								float bottomY = normalY00 + (normalY10 - normalY00) * fractionX;
								float bottomZ = normalZ00 + (normalZ10 - normalZ00) * fractionX;
								float topX = normalX01 + (normalX11 - normalX01) * fractionX;
								float topY = normalY01 + (normalY11 - normalY01) * fractionX;
								float topZ = normalZ01 + (normalZ11 - normalZ01) * fractionX;
								normalX = bottomX + (topX - bottomX) * fractionY;
								normalY = bottomY + (topY - bottomY) * fractionY;
								normalZ = bottomZ + (topZ - bottomZ) * fractionY;
								// Occlusion uses the same bilinear blend in integer fixed point,
								// dividing by shifting with the shift product. Example:
								// occlusion00 = 10, occlusion10 = 30 and localX at half of 1 <<
								// that shift give bottomOcclusion = 10 + 10 = 20.
								int bottomOcclusion = occlusion00 + ((occlusion10 - occlusion00) * localX >> shift * 1616159321);
								int topOcclusion = occlusion01 + ((occlusion11 - occlusion01) * localX >> shift * 1616159321);
								int occlusion = bottomOcclusion + ((topOcclusion - bottomOcclusion) * localY >> shift * 1616159321);
								light = baseLight - occlusion;
							}
							if (color != -1) {
								// The low seven bits of the colour are scaled by light / 128 and
								// clamped to 2..126, then put back under the upper bits to index
								// the palette. Example: low bits 64 with light 64 give 64 * 64 >>
								// 7 = 32.
								int level = (color & 0x7f) * light >> 7;
								if (level < 2) {
									level = 2;
								} else if (level > 126) {
									level = 126;
								}
								litColor = ColourUtils.palette[color & 0xff80 | level];
								if ((renderFlags & 0x7) == 0) {
									// CPU brightness is computed only when the stream carries no
									// normals: ambient light plus the dot product with
									// lightDirection, weighted by lightIntensity when the dot is
									// positive and backLightIntensity otherwise. Example: ambient
									// 0.5, dot 0.5 and intensity 0.6 give 0.8.
									float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
									brightness = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
								}
							}
							// Vertices on the coarse grid are shared through the lookup table.
							Node2 cached = null;
							// Here - binds tighter than &, so each coordinate is masked with
							// lodMask - 1. lodMask is a power of two, so with subShift 5 worldX 64
							// and worldY 96 are looked up while worldX 65 is not.
							if ((worldX & lodMask - 1) == 0 && (worldY & lodMask - 1) == 0) {
								cached = vertexLookup.findNode(key);
							}
							int vertexIndex;
							if (cached == null) {
								int vertexColor;
								// A separate shade gets its own palette lookup and, without stream
								// normals, the brightness factor applied per channel with clamping
								// to 0..255; for example red 230 with factor 1.2 gives 276, stored
								// as 255.
								if (shade != color) {
									int shadeLevel = (shade & 0x7f) * light >> 7;
									if (shadeLevel < 2) {
										shadeLevel = 2;
									} else if (shadeLevel > 126) {
										shadeLevel = 126;
									}
									vertexColor = ColourUtils.palette[shade & 0xff80 | shadeLevel];
									if ((renderFlags & 0x7) == 0) {
										float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
										float factor = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
										int red = vertexColor >> 16 & 0xff;
										int green = vertexColor >> 8 & 0xff;
										int blue = vertexColor & 0xff;
										red = (int) (red * factor);
										if (red < 0) {
											red = 0;
										} else if (red > 255) {
											red = 255;
										}
										green = (int) (green * factor);
										if (green < 0) {
											green = 0;
										} else if (green > 255) {
											green = 255;
										}
										blue = (int) (blue * factor);
										if (blue < 0) {
											blue = 0;
										} else if (blue > 255) {
											blue = 255;
										}
										vertexColor = red << 16 | green << 8 | blue;
									}
								} else {
									vertexColor = litColor;
								}
								// Both branches write the same fields in the same order and differ
								// only in the stream method chosen by renderer.littleEndian:
								// position with the sampled height plus heightOffset, colour bytes
								// red, green, blue and -1, the worldX/worldY pair, then the
								// optional layer and normals. The attribute offsets set after
								// upload rely on this order.
								if (renderer.littleEndian) {
									stream.f(worldX);
									// sampleChecked gives the terrain height at the world
									// position; heightOffset is 0 unless the tile supplied
									// offsets.
									stream.f(sampleChecked(worldX, worldY, 1866733547) + heightOffset);
									stream.f(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.f(worldX);
									stream.f(worldY);
									if (zCoords != null) {
										// Layer values are written minus 1, and tiles without
										// layer data write 0.0 so every vertex keeps the same
										// stride.
										stream.f(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.f(normalX);
										stream.f(normalY);
										stream.f(normalZ);
									}
								} else {
									stream.c(worldX);
									stream.c(sampleChecked(worldX, worldY, 1679678640) + heightOffset);
									stream.c(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.c(worldX);
									stream.c(worldY);
									if (zCoords != null) {
										stream.c(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.c(normalX);
										stream.c(normalY);
										stream.c(normalZ);
									}
								}
								// vertexCount keeps counting across tiles; indices are 16-bit and
								// read back with & 0xffff, so values up to 65535 round-trip.
								vertexIndex = vertexCount++;
								indices[vertex] = (short) vertexIndex;
								if (color != -1) {
									// Vertices with colour -1 get no owner, and only owned
									// vertices take part in the alpha and face-bit passes below.
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
								// Every new vertex is added to the lookup, but only grid-aligned
								// vertices are ever looked up, so off-grid vertices are never
								// shared.
								vertexLookup.addNode(new KeyMapping(indices[vertex]), key);
							} else {
								// A shared vertex reuses the stored index; ownership moves to this
								// entry's batch when its stamp product is lower, so among the
								// users the batch with the lowest stamp ends up owning the vertex.
								indices[vertex] = ((KeyMapping) cached).code;
								vertexIndex = indices[vertex] & 0xffff;
								if (color != -1 && faceBatchRow[vertex].stamp * 8887952628637031705L < vertexOwners[vertexIndex].stamp * 8887952628637031705L) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
							}
							// Every batch used by the tile receives this vertex's lit colour,
							// light and brightness, including batches that do not own it, and a
							// shared vertex is written again by each tile that reaches it.
							for (int slot = 0; slot < batchCount; slot++) {
								tileBatches[slot].writeTintedVertexCopy(vertexIndex, litColor, light, brightness);
							}
							// drawnCount counts every index entry, shared or not, and later sizes
							// the renderer's index writer.
							drawnCount++;
						}
					}
				}
			}
			// First pass: each owned vertex has resetAlpha called on its owner batch.
			for (int index = 0; index < vertexCount; index++) {
				TriangleBatch owner = vertexOwners[index];
				if (owner != null) {
					owner.resetAlpha(index);
				}
			}
			// Second pass reads each tile's indices three at a time, with face as the triangle
			// number within the tile. Each non-null corner owner marks the face, then earliest,
			// the owner with the lowest stamp product, calls resetAlpha on every owned corner and
			// marks the face again. A triangle whose corners all have colour -1 is marked by no
			// batch. Entry counts must be multiples of three, as the applyLighting expansion
			// produces.
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX];
					if (indices != null) {
						int face = 0;
						for (int position = 0; position < indices.length;) {
							int first = indices[position++] & 0xffff;
							int second = indices[position++] & 0xffff;
							int third = indices[position++] & 0xffff;
							TriangleBatch firstOwner = vertexOwners[first];
							TriangleBatch secondOwner = vertexOwners[second];
							TriangleBatch thirdOwner = vertexOwners[third];
							TriangleBatch earliest = null;
							if (firstOwner != null) {
								firstOwner.setFaceBitAlt(tileX, tileY, face);
								earliest = firstOwner;
							}
							if (secondOwner != null) {
								secondOwner.setFaceBitAlt(tileX, tileY, face);
								// Ties keep the earlier corner's owner because the comparison is
								// strict.
								if (earliest == null || secondOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = secondOwner;
								}
							}
							if (thirdOwner != null) {
								thirdOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || thirdOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = thirdOwner;
								}
							}
							if (earliest != null) {
								if (firstOwner != null) {
									earliest.resetAlpha(first);
								}
								if (secondOwner != null) {
									earliest.resetAlpha(second);
								}
								if (thirdOwner != null) {
									earliest.resetAlpha(third);
								}
								earliest.setFaceBitAlt(tileX, tileY, face);
							}
							face++;
						}
					}
				}
			}
			stream.u();
			// The written stream and the stride go to renderer.bindBuffer; the result becomes
			// vertexArray, shared by every attribute view below.
			vertexArray = renderer.bindBuffer(stride, heapBuffer, stream.s(), false);
			if (vertexArray instanceof MappedVertexArray) {
				heapBuffer.r();
			}
			// Views over the interleaved vertex: position at byte 0 with three components, colour
			// at byte 12 with four, the worldX/worldY pair at byte 16 plus the layer value when
			// zCoords exists, and the normals at byte 28 or 24 only when they were written.
			vertexBuffer = new VertexAttribute(vertexArray, 5126, 3, 0);
			colorBuffer = new VertexAttribute(vertexArray, 5121, 4, 12);
			int overlayOffset;
			if (zCoords != null) {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 3, 16);
				overlayOffset = 28;
			} else {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 2, 16);
				overlayOffset = 24;
			}
			if ((renderFlags & 0x7) != 0) {
				overlayBuffer = new VertexAttribute(vertexArray, 5126, 3, overlayOffset);
			}
			// Stamps use the same product as the ownership tests and are passed with batches to
			// sortLongsAndObjects, so the draw loops see batches in the resulting order;
			// finishVertexBuffer receives the final, shared vertex count.
			long[] stamps = new long[batches.length];
			for (int index = 0; index < batches.length; index++) {
				TriangleBatch batch = (TriangleBatch) batches[index];
				stamps[index] = batch.stamp * 8887952628637031705L;
				batch.finishVertexBuffer(vertexCount);
			}
			OpcodeTable.sortLongsAndObjects(stamps, batches, (byte) 89);
			// The overlay is initialised only at the end of a build that had faces.
			if (overlay != null) {
				overlay.initTileGrid();
			}
		} else {
			// With no faces the overlay is dropped, so the raster-placing methods return false or
			// do nothing from then on, and batches stays null so the renderChunk methods draw
			// nothing.
			overlay = null;
		}
		// Bit 2 of cacheFlags keeps the per-tile coordinates and colours for the rasterize
		// methods; every other input array is released unconditionally.
		if ((cacheFlags & 2) == 0) {
			yCoords = (int[][][]) null;
			xCoords = (int[][][]) null;
			faceColors = (int[][][]) null;
		}
		zCoords = (int[][][]) null;
		faceShades = (int[][][]) null;
		faceAlphas = (int[][][]) null;
		faceBatches = (TriangleBatch[][][]) null;
		heights = (byte[][]) null;
		vertexCache = null;
		normalsZ = (float[][]) null;
		normalsY = (float[][]) null;
		normalsX = (float[][]) null;
	}

	/**
	 * Draws one tile's triangles into raster in tile-local coordinates shifted down by
	 * rasterShift, three consecutive entries per triangle. It needs xCoords and yCoords, so after
	 * a build it works only when cacheFlags bit 2 kept them. renderer.projectedX and projectedY
	 * are shared scratch, grown to the tile's entry count and never shrunk.
	 */
	void rasterizeFaces(RasterBuffer raster, int tileX, int tileY) {
		int[] vertexX = xCoords[tileX][tileY];
		int[] vertexY = yCoords[tileX][tileY];
		int count = vertexX.length;
		if (renderer.projectedX.length < count) {
			renderer.projectedX = new int[count];
			renderer.projectedY = new int[count];
		}
		int[] projectedX = renderer.projectedX;
		int[] projectedY = renderer.projectedY;
		for (int index = 0; index < count; index++) {
			projectedX[index] = vertexX[index] >> renderer.rasterShift;
			projectedY[index] = vertexY[index] >> renderer.rasterShift;
		}
		for (int index = 0; index < count;) {
			int x0 = projectedX[index];
			int y0 = projectedY[index++];
			int x1 = projectedX[index];
			int y1 = projectedY[index++];
			int x2 = projectedX[index];
			int y2 = projectedY[index++];
			// The 2D cross product keeps only triangles with positive signed area, skipping
			// degenerate and reverse-wound ones. Example: (0,0), (0,4), (4,0) gives 0 * 4 - 4 * 4
			// = -16 and is skipped; (0,0), (4,0), (0,4) gives (-4) * (-4) - 0 * (-4) = 16 and is
			// drawn.
			if ((x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1) > 0) {
				// Arguments are passed as the three y values first, then the three x values.
				raster.drawGouraudTriangle(y0, y1, y2, x0, x1, x2);
			}
		}
	}

	/**
	 * Same projection as isOccluded, then adds raster to the overlay at the projected point; a
	 * no-op without an overlay or raster.
	 */
	@Override
	public void drawPlane(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return;
		}

		final int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		final int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;

		overlay.addRaster(raster, j, k);
	}

	/**
	 * Same projection and overlay addition as drawPlane.
	 */
	@Override
	public void drawDecor(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return;
		}

		final int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		final int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;

		overlay.addRaster(raster, j, k);
	}

	/**
	 * Same projection and overlay addition as drawPlane; the size and flag arguments are not part
	 * of the projection.
	 */
	@Override
	public void paintTile(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return;
		}

		final int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		final int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;

		overlay.addRaster(raster, j, k);
	}

	/**
	 * Same as isOccluded.
	 */
	@Override
	public boolean checkCollision(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return false;
		}
		int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;
		return overlay.hasFreeSpace(raster, j, k);
	}

	/**
	 * Same as isOccluded.
	 */
	@Override
	public boolean hitTest(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return false;
		}
		int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;
		return overlay.hasFreeSpace(raster, j, k);
	}

	/**
	 * Same build as begin.
	 */
	@Override
	public void clearAll() {
		if (totalFaces > 0) {
			// Smooth the occlusion levels of each corner with its neighbours.
			byte[][] smoothed = new byte[sizeX * 1603929197 + 1][sizeY * 298143723 + 1];
			for (int x = 1; x < sizeX * 1603929197; x++) {
				for (int y = 1; y < sizeY * 298143723; y++) {
					// Example with varied corners: x - 1 at 8, x + 1 at 16, y - 1 at 12, y + 1 at
					// 24 and the centre at 20 give 2 + 2 + 3 + 3 + 10 = 20.
					smoothed[x][y] = (byte) ((heights[x - 1][y] >> 2) + (heights[x + 1][y] >> 3) + (heights[x][y - 1] >> 2) + (heights[x][y + 1] >> 3) + (heights[x][y] >> 1));
				}
			}
			batches = new Node2[vertexCache.countNodes((byte) -47)];
			vertexCache.copyNodes(batches, (byte) 95);
			for (int index = 0; index < batches.length; index++) {
				((TriangleBatch) batches[index]).mapVertexHeap(totalFaces);
			}
			int stride = 24;
			if (zCoords != null) {
				stride += 4;
			}
			if ((renderFlags & 0x7) != 0) {
				stride += 12;
			}
			// Example: totalFaces 6000 with a 40-byte stride reserves 240000 bytes, whatever share
			// of vertices later merges.
			NativeHeapBuffer heapBuffer = renderer.nativeHeap.allocate(totalFaces * stride, false);
			Stream stream = new Stream(heapBuffer);
			TriangleBatch[] vertexOwners = new TriangleBatch[totalFaces];
			int tableSize = Opcodes.highestSetBit(totalFaces / 4, 202667116);
			if (tableSize < 1) {
				tableSize = 1;
			}
			EntryTable vertexLookup = new EntryTable(tableSize);
			TriangleBatch[] tileBatches = new TriangleBatch[maxFaces];
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					if (faceColors[tileX][tileY] != null) {
						TriangleBatch[] faceBatchRow = faceBatches[tileX][tileY];
						int[] vertexX = xCoords[tileX][tileY];
						int[] vertexY = yCoords[tileX][tileY];
						int[] shades = faceShades[tileX][tileY];
						int[] colors = faceColors[tileX][tileY];
						int[] heightOffsets = faceAlphas != null ? faceAlphas[tileX][tileY] : null;
						int[] layerCoords = zCoords != null ? zCoords[tileX][tileY] : null;
						if (shades == null) {
							shades = colors;
						}
						float normalX00 = normalsX[tileX][tileY];
						float normalY00 = normalsY[tileX][tileY];
						float normalZ00 = normalsZ[tileX][tileY];
						float normalX01 = normalsX[tileX][tileY + 1];
						float normalY01 = normalsY[tileX][tileY + 1];
						float normalZ01 = normalsZ[tileX][tileY + 1];
						float normalX11 = normalsX[tileX + 1][tileY + 1];
						float normalY11 = normalsY[tileX + 1][tileY + 1];
						float normalZ11 = normalsZ[tileX + 1][tileY + 1];
						float normalX10 = normalsX[tileX + 1][tileY];
						float normalY10 = normalsY[tileX + 1][tileY];
						float normalZ10 = normalsZ[tileX + 1][tileY];
						int occlusion00 = smoothed[tileX][tileY] & 0xff;
						int occlusion01 = smoothed[tileX][tileY + 1] & 0xff;
						int occlusion11 = smoothed[tileX + 1][tileY + 1] & 0xff;
						int occlusion10 = smoothed[tileX + 1][tileY] & 0xff;
						// Collect the distinct batches used by this tile.
						int batchCount = 0;
						for (int face = 0; face < colors.length; face++) {
							TriangleBatch batch = faceBatchRow[face];
							int known;
							for (known = 0; known < batchCount; known++) {
								if (tileBatches[known] == batch) {
									break;
								}
							}
							if (known >= batchCount) {
								tileBatches[batchCount++] = batch;
							}
						}
						// Example: a tile recorded with two triangles gets six index slots, and
						// its face counter in the second pass runs 0 and 1.
						short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX] = new short[colors.length];
						for (int vertex = 0; vertex < colors.length; vertex++) {
							int worldX = (tileX << shift * 1616159321) + vertexX[vertex];
							int worldY = (tileY << shift * 1616159321) + vertexY[vertex];
							int keyX = worldX >> subShift;
							int keyY = worldY >> subShift;
							int color = colors[vertex];
							int shade = shades[vertex];
							int heightOffset = heightOffsets != null ? heightOffsets[vertex] : 0;
							long key = (long) shade << 48 | (long) color << 32 | (long) (keyX << 16) | (long) keyY;
							int localX = vertexX[vertex];
							int localY = vertexY[vertex];
							int baseLight = 74;
							int litColor = 0;
							float brightness = 1.0F;
							float normalX;
							float normalY;
							float normalZ;
							int light;
							if (localX == 0 && localY == 0) {
								normalX = normalX00;
								normalY = normalY00;
								normalZ = normalZ00;
								light = baseLight - occlusion00;
							} else if (localX == 0 && localY == tileSize * -1379647477) {
								normalX = normalX01;
								normalY = normalY01;
								normalZ = normalZ01;
								light = baseLight - occlusion01;
							} else if (localX == tileSize * -1379647477 && localY == tileSize * -1379647477) {
								normalX = normalX11;
								normalY = normalY11;
								normalZ = normalZ11;
								light = baseLight - occlusion11;
							} else if (localX == tileSize * -1379647477 && localY == 0) {
								normalX = normalX10;
								normalY = normalY10;
								normalZ = normalZ10;
								light = baseLight - occlusion10;
							} else {
								// Example: localX at a quarter and localY at half of the tileSize
								// product give fractionX 0.25 and fractionY 0.5, so the normal is
								// the midpoint between the quarter points of the low and high
								// rows.
								float fractionX = (float) localX / (tileSize * -1379647477);
								float fractionY = (float) localY / (tileSize * -1379647477);
								float bottomX = normalX00 + (normalX10 - normalX00) * fractionX;
								float bottomY = normalY00 + (normalY10 - normalY00) * fractionX;
								float bottomZ = normalZ00 + (normalZ10 - normalZ00) * fractionX;
								float topX = normalX01 + (normalX11 - normalX01) * fractionX;
								float topY = normalY01 + (normalY11 - normalY01) * fractionX;
								float topZ = normalZ01 + (normalZ11 - normalZ01) * fractionX;
								normalX = bottomX + (topX - bottomX) * fractionY;
								normalY = bottomY + (topY - bottomY) * fractionY;
								normalZ = bottomZ + (topZ - bottomZ) * fractionY;
								int bottomOcclusion = occlusion00 + ((occlusion10 - occlusion00) * localX >> shift * 1616159321);
								int topOcclusion = occlusion01 + ((occlusion11 - occlusion01) * localX >> shift * 1616159321);
								int occlusion = bottomOcclusion + ((topOcclusion - bottomOcclusion) * localY >> shift * 1616159321);
								light = baseLight - occlusion;
							}
							if (color != -1) {
								// Example: low bits 127 with light 74 give 127 * 74 >> 7 = 73; low
								// bits 2 with light 40 give 0, raised to 2.
								int level = (color & 0x7f) * light >> 7;
								if (level < 2) {
									level = 2;
								} else if (level > 126) {
									level = 126;
								}
								litColor = ColourUtils.palette[color & 0xff80 | level];
								if ((renderFlags & 0x7) == 0) {
									float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
									brightness = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
								}
							}
							// Vertices on the coarse grid are shared through the lookup table.
							Node2 cached = null;
							// Example: subShift 6 makes lodMask 64, so worldX 128 can be shared
							// while worldX 96 gets its own vertex.
							if ((worldX & lodMask - 1) == 0 && (worldY & lodMask - 1) == 0) {
								cached = vertexLookup.findNode(key);
							}
							int vertexIndex;
							if (cached == null) {
								int vertexColor;
								if (shade != color) {
									int shadeLevel = (shade & 0x7f) * light >> 7;
									if (shadeLevel < 2) {
										shadeLevel = 2;
									} else if (shadeLevel > 126) {
										shadeLevel = 126;
									}
									vertexColor = ColourUtils.palette[shade & 0xff80 | shadeLevel];
									if ((renderFlags & 0x7) == 0) {
										// Example: ambient 0.4, dot -0.5 and backLightIntensity
										// 0.2 give a factor of 0.4 - 0.1 = 0.3, darkening each
										// channel of the shade colour.
										float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
										float factor = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
										int red = vertexColor >> 16 & 0xff;
										int green = vertexColor >> 8 & 0xff;
										int blue = vertexColor & 0xff;
										red = (int) (red * factor);
										if (red < 0) {
											red = 0;
										} else if (red > 255) {
											red = 255;
										}
										green = (int) (green * factor);
										if (green < 0) {
											green = 0;
										} else if (green > 255) {
											green = 255;
										}
										blue = (int) (blue * factor);
										if (blue < 0) {
											blue = 0;
										} else if (blue > 255) {
											blue = 255;
										}
										vertexColor = red << 16 | green << 8 | blue;
									}
								} else {
									vertexColor = litColor;
								}
								if (renderer.littleEndian) {
									stream.f(worldX);
									stream.f(sampleChecked(worldX, worldY, 1718243103) + heightOffset);
									stream.f(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.f(worldX);
									stream.f(worldY);
									if (zCoords != null) {
										stream.f(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.f(normalX);
										stream.f(normalY);
										stream.f(normalZ);
									}
								} else {
									stream.c(worldX);
									stream.c(sampleChecked(worldX, worldY, 2059667777) + heightOffset);
									stream.c(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.c(worldX);
									stream.c(worldY);
									if (zCoords != null) {
										stream.c(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.c(normalX);
										stream.c(normalY);
										stream.c(normalZ);
									}
								}
								vertexIndex = vertexCount++;
								indices[vertex] = (short) vertexIndex;
								if (color != -1) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
								vertexLookup.addNode(new KeyMapping(indices[vertex]), key);
							} else {
								indices[vertex] = ((KeyMapping) cached).code;
								vertexIndex = indices[vertex] & 0xffff;
								// Example: a vertex first written by a batch with stamp product 9
								// and later reached by one with 4 ends up owned by the stamp-4
								// batch; a later user with 7 leaves it unchanged.
								if (color != -1 && faceBatchRow[vertex].stamp * 8887952628637031705L < vertexOwners[vertexIndex].stamp * 8887952628637031705L) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
							}
							for (int slot = 0; slot < batchCount; slot++) {
								tileBatches[slot].writeTintedVertexCopy(vertexIndex, litColor, light, brightness);
							}
							drawnCount++;
						}
					}
				}
			}
			for (int index = 0; index < vertexCount; index++) {
				TriangleBatch owner = vertexOwners[index];
				if (owner != null) {
					owner.resetAlpha(index);
				}
			}
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX];
					if (indices != null) {
						int face = 0;
						for (int position = 0; position < indices.length;) {
							int first = indices[position++] & 0xffff;
							int second = indices[position++] & 0xffff;
							int third = indices[position++] & 0xffff;
							TriangleBatch firstOwner = vertexOwners[first];
							TriangleBatch secondOwner = vertexOwners[second];
							TriangleBatch thirdOwner = vertexOwners[third];
							TriangleBatch earliest = null;
							// Example: corner owners A (stamp 5), none and B (stamp 2) make A and
							// B mark the face, then B, the earliest, calls resetAlpha on the first
							// and third corners and marks the face again.
							if (firstOwner != null) {
								firstOwner.setFaceBitAlt(tileX, tileY, face);
								earliest = firstOwner;
							}
							if (secondOwner != null) {
								secondOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || secondOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = secondOwner;
								}
							}
							if (thirdOwner != null) {
								thirdOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || thirdOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = thirdOwner;
								}
							}
							if (earliest != null) {
								if (firstOwner != null) {
									earliest.resetAlpha(first);
								}
								if (secondOwner != null) {
									earliest.resetAlpha(second);
								}
								if (thirdOwner != null) {
									earliest.resetAlpha(third);
								}
								earliest.setFaceBitAlt(tileX, tileY, face);
							}
							face++;
						}
					}
				}
			}
			stream.u();
			vertexArray = renderer.bindBuffer(stride, heapBuffer, stream.s(), false);
			if (vertexArray instanceof MappedVertexArray) {
				heapBuffer.r();
			}
			// Example: without layer data or stream normals the stride is 24, the pair view has
			// two components at byte 16 and overlayBuffer is not created.
			vertexBuffer = new VertexAttribute(vertexArray, 5126, 3, 0);
			colorBuffer = new VertexAttribute(vertexArray, 5121, 4, 12);
			int overlayOffset;
			if (zCoords != null) {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 3, 16);
				overlayOffset = 28;
			} else {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 2, 16);
				overlayOffset = 24;
			}
			if ((renderFlags & 0x7) != 0) {
				overlayBuffer = new VertexAttribute(vertexArray, 5126, 3, overlayOffset);
			}
			long[] stamps = new long[batches.length];
			for (int index = 0; index < batches.length; index++) {
				TriangleBatch batch = (TriangleBatch) batches[index];
				stamps[index] = batch.stamp * 8887952628637031705L;
				batch.finishVertexBuffer(vertexCount);
			}
			OpcodeTable.sortLongsAndObjects(stamps, batches, (byte) 39);
			if (overlay != null) {
				overlay.initTileGrid();
			}
		} else {
			overlay = null;
		}
		if ((cacheFlags & 2) == 0) {
			yCoords = (int[][][]) null;
			xCoords = (int[][][]) null;
			faceColors = (int[][][]) null;
		}
		zCoords = (int[][][]) null;
		faceShades = (int[][][]) null;
		faceAlphas = (int[][][]) null;
		faceBatches = (TriangleBatch[][][]) null;
		heights = (byte[][]) null;
		vertexCache = null;
		normalsZ = (float[][]) null;
		normalsY = (float[][]) null;
		normalsX = (float[][]) null;
	}

	void rasterizeFacesCopy(RasterBuffer raster, int tileX, int tileY) {
		int[] vertexX = xCoords[tileX][tileY];
		int[] vertexY = yCoords[tileX][tileY];
		int count = vertexX.length;
		if (renderer.projectedX.length < count) {
			renderer.projectedX = new int[count];
			renderer.projectedY = new int[count];
		}
		int[] projectedX = renderer.projectedX;
		int[] projectedY = renderer.projectedY;
		for (int index = 0; index < count; index++) {
			projectedX[index] = vertexX[index] >> renderer.rasterShift;
			projectedY[index] = vertexY[index] >> renderer.rasterShift;
		}
		for (int index = 0; index < count;) {
			int x0 = projectedX[index];
			int y0 = projectedY[index++];
			int x1 = projectedX[index];
			int y1 = projectedY[index++];
			int x2 = projectedX[index];
			int y2 = projectedY[index++];
			if ((x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1) > 0) {
				raster.drawGouraudTriangle(y0, y1, y2, x0, x1, x2);
			}
		}
	}

	/**
	 * Same build as begin.
	 */
	@Override
	public void end() {
		if (totalFaces > 0) {
			// Smooth the occlusion levels of each corner with its neighbours.
			byte[][] smoothed = new byte[sizeX * 1603929197 + 1][sizeY * 298143723 + 1];
			for (int x = 1; x < sizeX * 1603929197; x++) {
				for (int y = 1; y < sizeY * 298143723; y++) {
					// Each shift rounds down separately, so 7 everywhere gives 1 + 0 + 1 + 0 + 3 =
					// 5 rather than 8.75.
					smoothed[x][y] = (byte) ((heights[x - 1][y] >> 2) + (heights[x + 1][y] >> 3) + (heights[x][y - 1] >> 2) + (heights[x][y + 1] >> 3) + (heights[x][y] >> 1));
				}
			}
			batches = new Node2[vertexCache.countNodes((byte) -33)];
			vertexCache.copyNodes(batches, (byte) 51);
			for (int index = 0; index < batches.length; index++) {
				((TriangleBatch) batches[index]).mapVertexHeap(totalFaces);
			}
			int stride = 24;
			if (zCoords != null) {
				stride += 4;
			}
			if ((renderFlags & 0x7) != 0) {
				stride += 12;
			}
			NativeHeapBuffer heapBuffer = renderer.nativeHeap.allocate(totalFaces * stride, false);
			Stream stream = new Stream(heapBuffer);
			TriangleBatch[] vertexOwners = new TriangleBatch[totalFaces];
			// A quarter of totalFaces is used for the table size, so a build of 400 entries starts
			// from 100 before highestSetBit.
			int tableSize = Opcodes.highestSetBit(totalFaces / 4, 534052285);
			if (tableSize < 1) {
				tableSize = 1;
			}
			EntryTable vertexLookup = new EntryTable(tableSize);
			TriangleBatch[] tileBatches = new TriangleBatch[maxFaces];
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					if (faceColors[tileX][tileY] != null) {
						TriangleBatch[] faceBatchRow = faceBatches[tileX][tileY];
						int[] vertexX = xCoords[tileX][tileY];
						int[] vertexY = yCoords[tileX][tileY];
						int[] shades = faceShades[tileX][tileY];
						int[] colors = faceColors[tileX][tileY];
						int[] heightOffsets = faceAlphas != null ? faceAlphas[tileX][tileY] : null;
						int[] layerCoords = zCoords != null ? zCoords[tileX][tileY] : null;
						if (shades == null) {
							shades = colors;
						}
						float normalX00 = normalsX[tileX][tileY];
						float normalY00 = normalsY[tileX][tileY];
						float normalZ00 = normalsZ[tileX][tileY];
						float normalX01 = normalsX[tileX][tileY + 1];
						float normalY01 = normalsY[tileX][tileY + 1];
						float normalZ01 = normalsZ[tileX][tileY + 1];
						float normalX11 = normalsX[tileX + 1][tileY + 1];
						float normalY11 = normalsY[tileX + 1][tileY + 1];
						float normalZ11 = normalsZ[tileX + 1][tileY + 1];
						float normalX10 = normalsX[tileX + 1][tileY];
						float normalY10 = normalsY[tileX + 1][tileY];
						float normalZ10 = normalsZ[tileX + 1][tileY];
						int occlusion00 = smoothed[tileX][tileY] & 0xff;
						int occlusion01 = smoothed[tileX][tileY + 1] & 0xff;
						int occlusion11 = smoothed[tileX + 1][tileY + 1] & 0xff;
						int occlusion10 = smoothed[tileX + 1][tileY] & 0xff;
						// Collect the distinct batches used by this tile.
						int batchCount = 0;
						for (int face = 0; face < colors.length; face++) {
							TriangleBatch batch = faceBatchRow[face];
							int known;
							for (known = 0; known < batchCount; known++) {
								if (tileBatches[known] == batch) {
									break;
								}
							}
							if (known >= batchCount) {
								tileBatches[batchCount++] = batch;
							}
						}
						short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX] = new short[colors.length];
						for (int vertex = 0; vertex < colors.length; vertex++) {
							// Example: tileX 3 with a shift product of 7 gives an origin of 3 << 7
							// = 384, so localX 40 becomes worldX 424.
							int worldX = (tileX << shift * 1616159321) + vertexX[vertex];
							int worldY = (tileY << shift * 1616159321) + vertexY[vertex];
							int keyX = worldX >> subShift;
							int keyY = worldY >> subShift;
							int color = colors[vertex];
							int shade = shades[vertex];
							int heightOffset = heightOffsets != null ? heightOffsets[vertex] : 0;
							long key = (long) shade << 48 | (long) color << 32 | (long) (keyX << 16) | (long) keyY;
							int localX = vertexX[vertex];
							int localY = vertexY[vertex];
							int baseLight = 74;
							int litColor = 0;
							float brightness = 1.0F;
							float normalX;
							float normalY;
							float normalZ;
							int light;
							if (localX == 0 && localY == 0) {
								normalX = normalX00;
								normalY = normalY00;
								normalZ = normalZ00;
								light = baseLight - occlusion00;
							} else if (localX == 0 && localY == tileSize * -1379647477) {
								normalX = normalX01;
								normalY = normalY01;
								normalZ = normalZ01;
								light = baseLight - occlusion01;
							} else if (localX == tileSize * -1379647477 && localY == tileSize * -1379647477) {
								normalX = normalX11;
								normalY = normalY11;
								normalZ = normalZ11;
								light = baseLight - occlusion11;
							} else if (localX == tileSize * -1379647477 && localY == 0) {
								normalX = normalX10;
								normalY = normalY10;
								normalZ = normalZ10;
								light = baseLight - occlusion10;
							} else {
								float fractionX = (float) localX / (tileSize * -1379647477);
								float fractionY = (float) localY / (tileSize * -1379647477);
								float bottomX = normalX00 + (normalX10 - normalX00) * fractionX;
								float bottomY = normalY00 + (normalY10 - normalY00) * fractionX;
								float bottomZ = normalZ00 + (normalZ10 - normalZ00) * fractionX;
								float topX = normalX01 + (normalX11 - normalX01) * fractionX;
								float topY = normalY01 + (normalY11 - normalY01) * fractionX;
								float topZ = normalZ01 + (normalZ11 - normalZ01) * fractionX;
								normalX = bottomX + (topX - bottomX) * fractionY;
								normalY = bottomY + (topY - bottomY) * fractionY;
								normalZ = bottomZ + (topZ - bottomZ) * fractionY;
								int bottomOcclusion = occlusion00 + ((occlusion10 - occlusion00) * localX >> shift * 1616159321);
								int topOcclusion = occlusion01 + ((occlusion11 - occlusion01) * localX >> shift * 1616159321);
								int occlusion = bottomOcclusion + ((topOcclusion - bottomOcclusion) * localY >> shift * 1616159321);
								light = baseLight - occlusion;
							}
							if (color != -1) {
								// The level uses the interpolated light, so a vertex between
								// corners with occlusion 10 and 30 gets light 54 at the midpoint
								// rather than either corner's value.
								int level = (color & 0x7f) * light >> 7;
								if (level < 2) {
									level = 2;
								} else if (level > 126) {
									level = 126;
								}
								litColor = ColourUtils.palette[color & 0xff80 | level];
								if ((renderFlags & 0x7) == 0) {
									float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
									brightness = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
								}
							}
							// Vertices on the coarse grid are shared through the lookup table.
							Node2 cached = null;
							// Only vertices on the lodMask grid are looked up; all others skip the
							// lookup and always get a new index.
							if ((worldX & lodMask - 1) == 0 && (worldY & lodMask - 1) == 0) {
								cached = vertexLookup.findNode(key);
							}
							int vertexIndex;
							if (cached == null) {
								int vertexColor;
								if (shade != color) {
									int shadeLevel = (shade & 0x7f) * light >> 7;
									if (shadeLevel < 2) {
										shadeLevel = 2;
									} else if (shadeLevel > 126) {
										shadeLevel = 126;
									}
									vertexColor = ColourUtils.palette[shade & 0xff80 | shadeLevel];
									if ((renderFlags & 0x7) == 0) {
										float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
										float factor = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
										int red = vertexColor >> 16 & 0xff;
										int green = vertexColor >> 8 & 0xff;
										int blue = vertexColor & 0xff;
										red = (int) (red * factor);
										if (red < 0) {
											red = 0;
										} else if (red > 255) {
											red = 255;
										}
										green = (int) (green * factor);
										if (green < 0) {
											green = 0;
										} else if (green > 255) {
											green = 255;
										}
										// Example: blue 100 with factor 0.5 becomes 50; a negative
										// factor gives a negative channel, clamped to 0.
										blue = (int) (blue * factor);
										if (blue < 0) {
											blue = 0;
										} else if (blue > 255) {
											blue = 255;
										}
										vertexColor = red << 16 | green << 8 | blue;
									}
								} else {
									vertexColor = litColor;
								}
								if (renderer.littleEndian) {
									stream.f(worldX);
									stream.f(sampleChecked(worldX, worldY, 2133216754) + heightOffset);
									stream.f(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.f(worldX);
									stream.f(worldY);
									if (zCoords != null) {
										stream.f(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.f(normalX);
										stream.f(normalY);
										stream.f(normalZ);
									}
								} else {
									stream.c(worldX);
									stream.c(sampleChecked(worldX, worldY, 2002972020) + heightOffset);
									stream.c(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.c(worldX);
									stream.c(worldY);
									if (zCoords != null) {
										stream.c(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.c(normalX);
										stream.c(normalY);
										stream.c(normalZ);
									}
								}
								// The new index is stored before the lookup entry is added, so the
								// KeyMapping carries the same 16-bit value later read back for
								// shared vertices.
								vertexIndex = vertexCount++;
								indices[vertex] = (short) vertexIndex;
								if (color != -1) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
								vertexLookup.addNode(new KeyMapping(indices[vertex]), key);
							} else {
								indices[vertex] = ((KeyMapping) cached).code;
								vertexIndex = indices[vertex] & 0xffff;
								if (color != -1 && faceBatchRow[vertex].stamp * 8887952628637031705L < vertexOwners[vertexIndex].stamp * 8887952628637031705L) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
							}
							for (int slot = 0; slot < batchCount; slot++) {
								tileBatches[slot].writeTintedVertexCopy(vertexIndex, litColor, light, brightness);
							}
							drawnCount++;
						}
					}
				}
			}
			for (int index = 0; index < vertexCount; index++) {
				TriangleBatch owner = vertexOwners[index];
				if (owner != null) {
					owner.resetAlpha(index);
				}
			}
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX];
					if (indices != null) {
						int face = 0;
						for (int position = 0; position < indices.length;) {
							int first = indices[position++] & 0xffff;
							int second = indices[position++] & 0xffff;
							int third = indices[position++] & 0xffff;
							TriangleBatch firstOwner = vertexOwners[first];
							TriangleBatch secondOwner = vertexOwners[second];
							TriangleBatch thirdOwner = vertexOwners[third];
							// earliest starts null so the first non-null owner becomes the
							// candidate without a stamp comparison.
							TriangleBatch earliest = null;
							if (firstOwner != null) {
								firstOwner.setFaceBitAlt(tileX, tileY, face);
								earliest = firstOwner;
							}
							if (secondOwner != null) {
								secondOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || secondOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = secondOwner;
								}
							}
							if (thirdOwner != null) {
								thirdOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || thirdOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = thirdOwner;
								}
							}
							if (earliest != null) {
								if (firstOwner != null) {
									earliest.resetAlpha(first);
								}
								if (secondOwner != null) {
									earliest.resetAlpha(second);
								}
								if (thirdOwner != null) {
									earliest.resetAlpha(third);
								}
								earliest.setFaceBitAlt(tileX, tileY, face);
							}
							face++;
						}
					}
				}
			}
			stream.u();
			// heapBuffer.r() is called only when bindBuffer returns a MappedVertexArray.
			vertexArray = renderer.bindBuffer(stride, heapBuffer, stream.s(), false);
			if (vertexArray instanceof MappedVertexArray) {
				heapBuffer.r();
			}
			vertexBuffer = new VertexAttribute(vertexArray, 5126, 3, 0);
			colorBuffer = new VertexAttribute(vertexArray, 5121, 4, 12);
			int overlayOffset;
			if (zCoords != null) {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 3, 16);
				overlayOffset = 28;
			} else {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 2, 16);
				overlayOffset = 24;
			}
			if ((renderFlags & 0x7) != 0) {
				overlayBuffer = new VertexAttribute(vertexArray, 5126, 3, overlayOffset);
			}
			long[] stamps = new long[batches.length];
			for (int index = 0; index < batches.length; index++) {
				TriangleBatch batch = (TriangleBatch) batches[index];
				stamps[index] = batch.stamp * 8887952628637031705L;
				batch.finishVertexBuffer(vertexCount);
			}
			OpcodeTable.sortLongsAndObjects(stamps, batches, (byte) 40);
			if (overlay != null) {
				overlay.initTileGrid();
			}
		} else {
			// A build with no recorded faces skips upload entirely but still releases the input
			// arrays below.
			overlay = null;
		}
		if ((cacheFlags & 2) == 0) {
			yCoords = (int[][][]) null;
			xCoords = (int[][][]) null;
			faceColors = (int[][][]) null;
		}
		zCoords = (int[][][]) null;
		faceShades = (int[][][]) null;
		faceAlphas = (int[][][]) null;
		faceBatches = (TriangleBatch[][][]) null;
		heights = (byte[][]) null;
		vertexCache = null;
		normalsZ = (float[][]) null;
		normalsY = (float[][]) null;
		normalsX = (float[][]) null;
	}

	/**
	 * Same build as begin.
	 */
	@Override
	public void refresh() {
		if (totalFaces > 0) {
			// Smooth the occlusion levels of each corner with its neighbours.
			byte[][] smoothed = new byte[sizeX * 1603929197 + 1][sizeY * 298143723 + 1];
			for (int x = 1; x < sizeX * 1603929197; x++) {
				for (int y = 1; y < sizeY * 298143723; y++) {
					// With only the centre corner at 100 and its neighbours at 0, the smoothed
					// centre is 50, while the corner at x + 1 picks up 25 and the corner at x - 1
					// picks up 12 from it.
					smoothed[x][y] = (byte) ((heights[x - 1][y] >> 2) + (heights[x + 1][y] >> 3) + (heights[x][y - 1] >> 2) + (heights[x][y + 1] >> 3) + (heights[x][y] >> 1));
				}
			}
			batches = new Node2[vertexCache.countNodes((byte) -48)];
			vertexCache.copyNodes(batches, (byte) 90);
			for (int index = 0; index < batches.length; index++) {
				((TriangleBatch) batches[index]).mapVertexHeap(totalFaces);
			}
			int stride = 24;
			if (zCoords != null) {
				stride += 4;
			}
			if ((renderFlags & 0x7) != 0) {
				stride += 12;
			}
			NativeHeapBuffer heapBuffer = renderer.nativeHeap.allocate(totalFaces * stride, false);
			Stream stream = new Stream(heapBuffer);
			TriangleBatch[] vertexOwners = new TriangleBatch[totalFaces];
			int tableSize = Opcodes.highestSetBit(totalFaces / 4, -1584226562);
			if (tableSize < 1) {
				tableSize = 1;
			}
			EntryTable vertexLookup = new EntryTable(tableSize);
			// tileBatches holds only the first batchCount slots that are valid for the current
			// tile; older entries beyond that are ignored.
			TriangleBatch[] tileBatches = new TriangleBatch[maxFaces];
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					if (faceColors[tileX][tileY] != null) {
						TriangleBatch[] faceBatchRow = faceBatches[tileX][tileY];
						int[] vertexX = xCoords[tileX][tileY];
						int[] vertexY = yCoords[tileX][tileY];
						int[] shades = faceShades[tileX][tileY];
						int[] colors = faceColors[tileX][tileY];
						int[] heightOffsets = faceAlphas != null ? faceAlphas[tileX][tileY] : null;
						int[] layerCoords = zCoords != null ? zCoords[tileX][tileY] : null;
						if (shades == null) {
							shades = colors;
						}
						float normalX00 = normalsX[tileX][tileY];
						float normalY00 = normalsY[tileX][tileY];
						float normalZ00 = normalsZ[tileX][tileY];
						float normalX01 = normalsX[tileX][tileY + 1];
						float normalY01 = normalsY[tileX][tileY + 1];
						float normalZ01 = normalsZ[tileX][tileY + 1];
						float normalX11 = normalsX[tileX + 1][tileY + 1];
						float normalY11 = normalsY[tileX + 1][tileY + 1];
						float normalZ11 = normalsZ[tileX + 1][tileY + 1];
						float normalX10 = normalsX[tileX + 1][tileY];
						float normalY10 = normalsY[tileX + 1][tileY];
						float normalZ10 = normalsZ[tileX + 1][tileY];
						int occlusion00 = smoothed[tileX][tileY] & 0xff;
						int occlusion01 = smoothed[tileX][tileY + 1] & 0xff;
						int occlusion11 = smoothed[tileX + 1][tileY + 1] & 0xff;
						int occlusion10 = smoothed[tileX + 1][tileY] & 0xff;
						// Collect the distinct batches used by this tile.
						int batchCount = 0;
						for (int face = 0; face < colors.length; face++) {
							TriangleBatch batch = faceBatchRow[face];
							int known;
							for (known = 0; known < batchCount; known++) {
								if (tileBatches[known] == batch) {
									break;
								}
							}
							if (known >= batchCount) {
								tileBatches[batchCount++] = batch;
							}
						}
						// Assigning a new array replaces any index list left in chunkIndices for
						// the tile.
						short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX] = new short[colors.length];
						for (int vertex = 0; vertex < colors.length; vertex++) {
							int worldX = (tileX << shift * 1616159321) + vertexX[vertex];
							int worldY = (tileY << shift * 1616159321) + vertexY[vertex];
							int keyX = worldX >> subShift;
							int keyY = worldY >> subShift;
							int color = colors[vertex];
							int shade = shades[vertex];
							int heightOffset = heightOffsets != null ? heightOffsets[vertex] : 0;
							long key = (long) shade << 48 | (long) color << 32 | (long) (keyX << 16) | (long) keyY;
							int localX = vertexX[vertex];
							int localY = vertexY[vertex];
							int baseLight = 74;
							int litColor = 0;
							float brightness = 1.0F;
							float normalX;
							float normalY;
							float normalZ;
							int light;
							// Corner tests use the raw tile-local value, so a vertex at (0, 0)
							// reads occlusion00 exactly and skips the float division.
							if (localX == 0 && localY == 0) {
								normalX = normalX00;
								normalY = normalY00;
								normalZ = normalZ00;
								light = baseLight - occlusion00;
							} else if (localX == 0 && localY == tileSize * -1379647477) {
								normalX = normalX01;
								normalY = normalY01;
								normalZ = normalZ01;
								light = baseLight - occlusion01;
							} else if (localX == tileSize * -1379647477 && localY == tileSize * -1379647477) {
								normalX = normalX11;
								normalY = normalY11;
								normalZ = normalZ11;
								light = baseLight - occlusion11;
							} else if (localX == tileSize * -1379647477 && localY == 0) {
								normalX = normalX10;
								normalY = normalY10;
								normalZ = normalZ10;
								light = baseLight - occlusion10;
							} else {
								float fractionX = (float) localX / (tileSize * -1379647477);
								float fractionY = (float) localY / (tileSize * -1379647477);
								float bottomX = normalX00 + (normalX10 - normalX00) * fractionX;
								float bottomY = normalY00 + (normalY10 - normalY00) * fractionX;
								float bottomZ = normalZ00 + (normalZ10 - normalZ00) * fractionX;
								float topX = normalX01 + (normalX11 - normalX01) * fractionX;
								float topY = normalY01 + (normalY11 - normalY01) * fractionX;
								float topZ = normalZ01 + (normalZ11 - normalZ01) * fractionX;
								normalX = bottomX + (topX - bottomX) * fractionY;
								normalY = bottomY + (topY - bottomY) * fractionY;
								normalZ = bottomZ + (topZ - bottomZ) * fractionY;
								int bottomOcclusion = occlusion00 + ((occlusion10 - occlusion00) * localX >> shift * 1616159321);
								int topOcclusion = occlusion01 + ((occlusion11 - occlusion01) * localX >> shift * 1616159321);
								int occlusion = bottomOcclusion + ((topOcclusion - bottomOcclusion) * localY >> shift * 1616159321);
								light = baseLight - occlusion;
							}
							if (color != -1) {
								int level = (color & 0x7f) * light >> 7;
								if (level < 2) {
									level = 2;
								} else if (level > 126) {
									level = 126;
								}
								litColor = ColourUtils.palette[color & 0xff80 | level];
								// When renderFlags has a bit of 0x7, brightness stays 1.0 and
								// lighting is left to the renderer through the stream normals.
								if ((renderFlags & 0x7) == 0) {
									float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
									brightness = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
								}
							}
							// Vertices on the coarse grid are shared through the lookup table.
							Node2 cached = null;
							if ((worldX & lodMask - 1) == 0 && (worldY & lodMask - 1) == 0) {
								cached = vertexLookup.findNode(key);
							}
							int vertexIndex;
							if (cached == null) {
								int vertexColor;
								if (shade != color) {
									int shadeLevel = (shade & 0x7f) * light >> 7;
									if (shadeLevel < 2) {
										shadeLevel = 2;
									} else if (shadeLevel > 126) {
										shadeLevel = 126;
									}
									vertexColor = ColourUtils.palette[shade & 0xff80 | shadeLevel];
									if ((renderFlags & 0x7) == 0) {
										float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
										float factor = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
										int red = vertexColor >> 16 & 0xff;
										int green = vertexColor >> 8 & 0xff;
										int blue = vertexColor & 0xff;
										red = (int) (red * factor);
										if (red < 0) {
											red = 0;
										} else if (red > 255) {
											red = 255;
										}
										green = (int) (green * factor);
										if (green < 0) {
											green = 0;
										} else if (green > 255) {
											green = 255;
										}
										blue = (int) (blue * factor);
										if (blue < 0) {
											blue = 0;
										} else if (blue > 255) {
											blue = 255;
										}
										vertexColor = red << 16 | green << 8 | blue;
									}
								} else {
									vertexColor = litColor;
								}
								if (renderer.littleEndian) {
									stream.f(worldX);
									// The height is sampled at the world position of each newly
									// written vertex; shared vertices keep the height of their
									// first writer.
									stream.f(sampleChecked(worldX, worldY, 2057912994) + heightOffset);
									stream.f(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.f(worldX);
									stream.f(worldY);
									if (zCoords != null) {
										stream.f(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.f(normalX);
										stream.f(normalY);
										stream.f(normalZ);
									}
								} else {
									stream.c(worldX);
									stream.c(sampleChecked(worldX, worldY, 1326152723) + heightOffset);
									stream.c(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.c(worldX);
									stream.c(worldY);
									if (zCoords != null) {
										stream.c(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.c(normalX);
										stream.c(normalY);
										stream.c(normalZ);
									}
								}
								vertexIndex = vertexCount++;
								indices[vertex] = (short) vertexIndex;
								if (color != -1) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
								vertexLookup.addNode(new KeyMapping(indices[vertex]), key);
							} else {
								indices[vertex] = ((KeyMapping) cached).code;
								vertexIndex = indices[vertex] & 0xffff;
								if (color != -1 && faceBatchRow[vertex].stamp * 8887952628637031705L < vertexOwners[vertexIndex].stamp * 8887952628637031705L) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
							}
							for (int slot = 0; slot < batchCount; slot++) {
								tileBatches[slot].writeTintedVertexCopy(vertexIndex, litColor, light, brightness);
							}
							// drawnCount grows by one per entry, so a build of 1200 entries leaves
							// it at 1200 and index writers sized for 2400.
							drawnCount++;
						}
					}
				}
			}
			for (int index = 0; index < vertexCount; index++) {
				TriangleBatch owner = vertexOwners[index];
				if (owner != null) {
					owner.resetAlpha(index);
				}
			}
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX];
					if (indices != null) {
						int face = 0;
						for (int position = 0; position < indices.length;) {
							int first = indices[position++] & 0xffff;
							int second = indices[position++] & 0xffff;
							int third = indices[position++] & 0xffff;
							TriangleBatch firstOwner = vertexOwners[first];
							TriangleBatch secondOwner = vertexOwners[second];
							TriangleBatch thirdOwner = vertexOwners[third];
							TriangleBatch earliest = null;
							if (firstOwner != null) {
								firstOwner.setFaceBitAlt(tileX, tileY, face);
								earliest = firstOwner;
							}
							if (secondOwner != null) {
								secondOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || secondOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = secondOwner;
								}
							}
							if (thirdOwner != null) {
								thirdOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || thirdOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = thirdOwner;
								}
							}
							if (earliest != null) {
								if (firstOwner != null) {
									earliest.resetAlpha(first);
								}
								if (secondOwner != null) {
									earliest.resetAlpha(second);
								}
								if (thirdOwner != null) {
									earliest.resetAlpha(third);
								}
								earliest.setFaceBitAlt(tileX, tileY, face);
							}
							face++;
						}
					}
				}
			}
			// stream.u() runs after the last vertex write and before stream.s() is read for the
			// upload.
			stream.u();
			vertexArray = renderer.bindBuffer(stride, heapBuffer, stream.s(), false);
			if (vertexArray instanceof MappedVertexArray) {
				heapBuffer.r();
			}
			vertexBuffer = new VertexAttribute(vertexArray, 5126, 3, 0);
			colorBuffer = new VertexAttribute(vertexArray, 5121, 4, 12);
			int overlayOffset;
			if (zCoords != null) {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 3, 16);
				overlayOffset = 28;
			} else {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 2, 16);
				overlayOffset = 24;
			}
			if ((renderFlags & 0x7) != 0) {
				overlayBuffer = new VertexAttribute(vertexArray, 5126, 3, overlayOffset);
			}
			long[] stamps = new long[batches.length];
			for (int index = 0; index < batches.length; index++) {
				TriangleBatch batch = (TriangleBatch) batches[index];
				stamps[index] = batch.stamp * 8887952628637031705L;
				batch.finishVertexBuffer(vertexCount);
			}
			OpcodeTable.sortLongsAndObjects(stamps, batches, (byte) 60);
			if (overlay != null) {
				overlay.initTileGrid();
			}
		} else {
			overlay = null;
		}
		// Release happens on both the empty and the full path, so the build cannot be repeated
		// either way.
		if ((cacheFlags & 2) == 0) {
			yCoords = (int[][][]) null;
			xCoords = (int[][][]) null;
			faceColors = (int[][][]) null;
		}
		zCoords = (int[][][]) null;
		faceShades = (int[][][]) null;
		faceAlphas = (int[][][]) null;
		faceBatches = (TriangleBatch[][][]) null;
		heights = (byte[][]) null;
		vertexCache = null;
		normalsZ = (float[][]) null;
		normalsY = (float[][]) null;
		normalsX = (float[][]) null;
	}

	/**
	 * Draws the visible tiles of the rectangle from (minX, minY) up to but not including (maxX,
	 * maxY) as a flat top-down image into the renderer's framebuffer target, with depth test, face
	 * culling and depth writes off and no texture. It loads a projection scaled by zoom and offset
	 * by viewX and viewY, loads a model-view that swaps Y and Z, gathers the chosen tiles'
	 * chunkIndices into the shared index writer and issues one indexed draw. Nothing is drawn
	 * without faces or without a target.
	 */
	@Override
	public void markRect(int viewX, int viewY, int zoom, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		ScriptOps target = renderer.getFramebuffer(-1672588929);
		if (totalFaces > 0 && target != null) {
			renderer.prepareTilePass();
			renderer.setDepthTest(false);
			renderer.setLightingEnabled(false);
			renderer.setCullFace(false);
			renderer.setDepthMask(false);
			renderer.setAlphaThreshold(0);
			renderer.setBlendMode(-2);
			renderer.bindTexture(null);
			// X and Y scales are zoom / (128 * tileSize product * target size), so zoom 128 makes
			// them 1 / (tileSize product * target width or height).
			matrixBuffer[0] = zoom / (128.0F * (tileSize * -1379647477) * target.getWidth());
			matrixBuffer[1] = 0.0F;
			matrixBuffer[2] = 0.0F;
			matrixBuffer[3] = 0.0F;
			matrixBuffer[4] = 0.0F;
			matrixBuffer[5] = zoom / (128.0F * (tileSize * -1379647477) * target.getHeight());
			matrixBuffer[6] = 0.0F;
			matrixBuffer[7] = 0.0F;
			matrixBuffer[8] = 0.0F;
			matrixBuffer[9] = 0.0F;
			matrixBuffer[10] = 0.0F;
			matrixBuffer[11] = 0.0F;
			// The translation uses minX and viewX for X and maxY and viewY for Y, each divided by
			// the target size; minX * zoom is multiplied as int before the float division.
			matrixBuffer[12] = -1.0F - (minX * zoom / 128.0F - viewX * 2) / target.getWidth();
			matrixBuffer[13] = 1.0F - (2 * viewY + maxY * zoom / 128.0F) / target.getHeight();
			matrixBuffer[14] = 0.0F;
			matrixBuffer[15] = 1.0F;
			// In the OpenGL standard glMatrixMode(5889) selects the projection matrix and 5888
			// below the model-view matrix; glLoadMatrixf reads matrixBuffer in column-major order.
			OpenGL.glMatrixMode(5889);
			OpenGL.glLoadMatrixf(matrixBuffer, 0);
			// The model-view swaps Y and Z: element 6 (column 1, row 2) sends input Y to output Z
			// and element 9 sends input Z to output Y, so the stored worldY becomes screen Y and
			// the sampled height becomes depth, which the disabled depth test ignores.
			matrixBuffer[0] = 1.0F;
			matrixBuffer[1] = 0.0F;
			matrixBuffer[2] = 0.0F;
			matrixBuffer[3] = 0.0F;
			matrixBuffer[4] = 0.0F;
			matrixBuffer[5] = 0.0F;
			matrixBuffer[6] = 1.0F;
			matrixBuffer[7] = 0.0F;
			matrixBuffer[8] = 0.0F;
			matrixBuffer[9] = 1.0F;
			matrixBuffer[10] = 0.0F;
			matrixBuffer[11] = 0.0F;
			matrixBuffer[12] = 0.0F;
			matrixBuffer[13] = 0.0F;
			matrixBuffer[14] = 0.0F;
			matrixBuffer[15] = 1.0F;
			OpenGL.glMatrixMode(5888);
			OpenGL.glLoadMatrixf(matrixBuffer, 0);
			// With stream normals the renderer's lights are applied; otherwise the CPU-lit vertex
			// colours are drawn unchanged.
			if ((renderFlags & 0x7) != 0) {
				renderer.setLightingEnabled(true);
				renderer.applyLights();
			} else {
				renderer.setLightingEnabled(false);
			}
			// All four attribute views are bound here, unlike the overlay pass in the renderChunk
			// methods.
			renderer.setVertexAttributes(vertexBuffer, overlayBuffer, colorBuffer, normalBuffer);
			// The shared index writer is replaced when too small for twice drawnCount, otherwise
			// rewound to offset 0 so this pass starts an empty list.
			if (renderer.indexWriter.data.length < drawnCount * 2) {
				renderer.indexWriter = new FloatWriter(drawnCount * 2);
			} else {
				renderer.indexWriter.offset = 0;
			}
			int indexCount = 0;
			FloatWriter floatWriter = renderer.indexWriter;
			if (renderer.littleEndian) {
				// visible is indexed from (minX, minY), and tile starts at y times the grid-width
				// product plus minX and steps by one per x, matching the chunkIndices layout.
				for (int y = minY; y < maxY; y++) {
					int tile = y * (sizeX * 1603929197) + minX;
					for (int x = minX; x < maxX; x++) {
						if (visible[x - minX][y - minY]) {
							short[] indices = chunkIndices[tile];
							if (indices != null) {
								for (int index = 0; index < indices.length; index++) {
									// Indices are written as unsigned 16-bit values, little-endian
									// in this branch and big-endian in the other, following
									// renderer.littleEndian.
									floatWriter.writeShortLE(indices[index] & 0xffff, 1922712783);
									indexCount++;
								}
							}
						}
						tile++;
					}
				}
			} else {
				for (int y = minY; y < maxY; y++) {
					int tile = y * (sizeX * 1603929197) + minX;
					for (int x = minX; x < maxX; x++) {
						if (visible[x - minX][y - minY]) {
							short[] indices = chunkIndices[tile];
							if (indices != null) {
								for (int index = 0; index < indices.length; index++) {
									floatWriter.writeShortBE(indices[index] & 0xffff, -633992104);
									indexCount++;
								}
							}
						}
						tile++;
					}
				}
			}
			// The draw is skipped when no selected tile had faces; indexCount counts indices,
			// three per triangle.
			if (indexCount > 0) {
				DrawCall call = new DrawCall(renderer, 5123, floatWriter.data, floatWriter.offset * -129418455);
				renderer.drawIndexed(call, 4, 0, indexCount);
			}
		}
	}

	/**
	 * Same as getTile: null when visibleFlags bit 0 is clear, otherwise a reused or new square
	 * RasterBuffer with the tile's faces drawn in.
	 */
	@Override
	public RasterBase fetchTile(int tileX, int tileY, RasterBase reuse) {
		if ((visibleFlags[tileX][tileY] & 1) == 0) {
			return null;
		}
		final int size = tileSize * -1379647477 >> renderer.rasterShift;
		RasterBuffer previous = (RasterBuffer) reuse;
		RasterBuffer rasterBuffer;
		if (previous != null && previous.canFit(size, size)) {
			rasterBuffer = previous;
			rasterBuffer.clearPixels();
		} else {
			rasterBuffer = new RasterBuffer(renderer, size, size);
		}
		rasterBuffer.setClipRect(0, 0, size, size);
		rasterizeFacesCopy(rasterBuffer, tileX, tileY);
		return rasterBuffer;
	}

	/**
	 * Same as getTile; reuse must again be a RasterBuffer or null because of the cast.
	 */
	@Override
	public RasterBase getTileRef(int tileX, int tileY, RasterBase reuse) {
		if ((visibleFlags[tileX][tileY] & 1) == 0) {
			return null;
		}
		final int size = tileSize * -1379647477 >> renderer.rasterShift;
		RasterBuffer previous = (RasterBuffer) reuse;
		RasterBuffer rasterBuffer;
		if (previous != null && previous.canFit(size, size)) {
			rasterBuffer = previous;
			rasterBuffer.clearPixels();
		} else {
			rasterBuffer = new RasterBuffer(renderer, size, size);
		}
		rasterBuffer.setClipRect(0, 0, size, size);
		rasterizeFacesCopy(rasterBuffer, tileX, tileY);
		return rasterBuffer;
	}

	/**
	 * Same rasterization as rasterizeFaces; the tile must have been recorded, since vertexX.length
	 * is read before anything else.
	 */
	void rasterizeFacesView(RasterBuffer raster, int tileX, int tileY) {
		int[] vertexX = xCoords[tileX][tileY];
		int[] vertexY = yCoords[tileX][tileY];
		// An empty entry array draws nothing and leaves the shared projection arrays as they were.
		final int count = vertexX.length;

		if (renderer.projectedX.length < count) {
			renderer.projectedX = new int[count];
			renderer.projectedY = new int[count];
		}
		int[] projectedX = renderer.projectedX;
		int[] projectedY = renderer.projectedY;
		for (int index = 0; index < count; index++) {
			projectedX[index] = vertexX[index] >> renderer.rasterShift;
			projectedY[index] = vertexY[index] >> renderer.rasterShift;
		}
		for (int index = 0; index < count;) {
			int x0 = projectedX[index];
			int y0 = projectedY[index++];
			int x1 = projectedX[index];
			int y1 = projectedY[index++];
			int x2 = projectedX[index];
			int y2 = projectedY[index++];
			if ((x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1) > 0) {
				raster.drawGouraudTriangle(y0, y1, y2, x0, x1, x2);
			}
		}
	}

	/**
	 * Same projection as isOccluded, then adds raster to the overlay, like drawPlane.
	 */
	@Override
	public void drawRoof(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return;
		}
		int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;
		overlay.addRaster(raster, j, k);
	}

	/**
	 * Same as drawOverlay.
	 */
	@Override
	public void drawSprites(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return;
		}
		final int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		final int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;

		overlay.subtractRaster(raster, j, k);
	}

	/**
	 * Same as drawOverlay.
	 */
	@Override
	public void drawWall(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (overlay == null || raster == null) {
			return;
		}
		final int j = x - (height * renderer.heightSkewX >> 8) >> renderer.rasterShift;
		final int k = z - (height * renderer.heightSkewY >> 8) >> renderer.rasterShift;

		overlay.subtractRaster(raster, j, k);
	}

	/**
	 * Same as readData: one TerrainChunk appended to effects per call.
	 */
	@Override
	public void decodeRows(Tile tile, int[] data) {
		effects.linkLast(new TerrainChunk(renderer, this, tile, data), (byte) 1);
	}

	/**
	 * Same as readData; every call adds a new chunk, so repeating it with the same tile queues it
	 * twice.
	 */
	@Override
	public void decodeData(Tile tile, int[] data) {
		effects.linkLast(new TerrainChunk(renderer, this, tile, data), (byte) 1);
	}

	/**
	 * Same build as begin.
	 */
	@Override
	public void release() {
		if (totalFaces > 0) {
			// Smooth the occlusion levels of each corner with its neighbours.
			byte[][] smoothed = new byte[sizeX * 1603929197 + 1][sizeY * 298143723 + 1];
			for (int x = 1; x < sizeX * 1603929197; x++) {
				for (int y = 1; y < sizeY * 298143723; y++) {
					// Example: uniform 100 gives 25 + 12 + 25 + 12 + 50 = 124.
					smoothed[x][y] = (byte) ((heights[x - 1][y] >> 2) + (heights[x + 1][y] >> 3) + (heights[x][y - 1] >> 2) + (heights[x][y + 1] >> 3) + (heights[x][y] >> 1));
				}
			}
			batches = new Node2[vertexCache.countNodes((byte) -77)];
			vertexCache.copyNodes(batches, (byte) 109);
			for (int index = 0; index < batches.length; index++) {
				((TriangleBatch) batches[index]).mapVertexHeap(totalFaces);
			}
			int stride = 24;
			if (zCoords != null) {
				stride += 4;
			}
			if ((renderFlags & 0x7) != 0) {
				stride += 12;
			}
			NativeHeapBuffer heapBuffer = renderer.nativeHeap.allocate(totalFaces * stride, false);
			Stream stream = new Stream(heapBuffer);
			TriangleBatch[] vertexOwners = new TriangleBatch[totalFaces];
			// The table size depends only on totalFaces, so it is fixed before any vertex is
			// written.
			int tableSize = Opcodes.highestSetBit(totalFaces / 4, -887590177);
			if (tableSize < 1) {
				tableSize = 1;
			}
			EntryTable vertexLookup = new EntryTable(tableSize);
			TriangleBatch[] tileBatches = new TriangleBatch[maxFaces];
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					if (faceColors[tileX][tileY] != null) {
						TriangleBatch[] faceBatchRow = faceBatches[tileX][tileY];
						int[] vertexX = xCoords[tileX][tileY];
						int[] vertexY = yCoords[tileX][tileY];
						int[] shades = faceShades[tileX][tileY];
						int[] colors = faceColors[tileX][tileY];
						int[] heightOffsets = faceAlphas != null ? faceAlphas[tileX][tileY] : null;
						int[] layerCoords = zCoords != null ? zCoords[tileX][tileY] : null;
						if (shades == null) {
							shades = colors;
						}
						float normalX00 = normalsX[tileX][tileY];
						float normalY00 = normalsY[tileX][tileY];
						float normalZ00 = normalsZ[tileX][tileY];
						float normalX01 = normalsX[tileX][tileY + 1];
						float normalY01 = normalsY[tileX][tileY + 1];
						float normalZ01 = normalsZ[tileX][tileY + 1];
						float normalX11 = normalsX[tileX + 1][tileY + 1];
						float normalY11 = normalsY[tileX + 1][tileY + 1];
						float normalZ11 = normalsZ[tileX + 1][tileY + 1];
						float normalX10 = normalsX[tileX + 1][tileY];
						float normalY10 = normalsY[tileX + 1][tileY];
						float normalZ10 = normalsZ[tileX + 1][tileY];
						int occlusion00 = smoothed[tileX][tileY] & 0xff;
						int occlusion01 = smoothed[tileX][tileY + 1] & 0xff;
						int occlusion11 = smoothed[tileX + 1][tileY + 1] & 0xff;
						int occlusion10 = smoothed[tileX + 1][tileY] & 0xff;
						// Collect the distinct batches used by this tile.
						int batchCount = 0;
						for (int face = 0; face < colors.length; face++) {
							TriangleBatch batch = faceBatchRow[face];
							int known;
							for (known = 0; known < batchCount; known++) {
								if (tileBatches[known] == batch) {
									break;
								}
							}
							if (known >= batchCount) {
								tileBatches[batchCount++] = batch;
							}
						}
						// Tiles are visited column by column, x outer and y inner, so vertex
						// indices grow in that order.
						short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX] = new short[colors.length];
						for (int vertex = 0; vertex < colors.length; vertex++) {
							int worldX = (tileX << shift * 1616159321) + vertexX[vertex];
							int worldY = (tileY << shift * 1616159321) + vertexY[vertex];
							int keyX = worldX >> subShift;
							int keyY = worldY >> subShift;
							int color = colors[vertex];
							int shade = shades[vertex];
							int heightOffset = heightOffsets != null ? heightOffsets[vertex] : 0;
							long key = (long) shade << 48 | (long) color << 32 | (long) (keyX << 16) | (long) keyY;
							int localX = vertexX[vertex];
							int localY = vertexY[vertex];
							int baseLight = 74;
							int litColor = 0;
							float brightness = 1.0F;
							float normalX;
							float normalY;
							float normalZ;
							int light;
							if (localX == 0 && localY == 0) {
								normalX = normalX00;
								normalY = normalY00;
								normalZ = normalZ00;
								light = baseLight - occlusion00;
							} else if (localX == 0 && localY == tileSize * -1379647477) {
								normalX = normalX01;
								normalY = normalY01;
								normalZ = normalZ01;
								light = baseLight - occlusion01;
							} else if (localX == tileSize * -1379647477 && localY == tileSize * -1379647477) {
								normalX = normalX11;
								normalY = normalY11;
								normalZ = normalZ11;
								light = baseLight - occlusion11;
							} else if (localX == tileSize * -1379647477 && localY == 0) {
								normalX = normalX10;
								normalY = normalY10;
								normalZ = normalZ10;
								light = baseLight - occlusion10;
							} else {
								float fractionX = (float) localX / (tileSize * -1379647477);
								float fractionY = (float) localY / (tileSize * -1379647477);
								float bottomX = normalX00 + (normalX10 - normalX00) * fractionX;
								float bottomY = normalY00 + (normalY10 - normalY00) * fractionX;
								float bottomZ = normalZ00 + (normalZ10 - normalZ00) * fractionX;
								float topX = normalX01 + (normalX11 - normalX01) * fractionX;
								float topY = normalY01 + (normalY11 - normalY01) * fractionX;
								float topZ = normalZ01 + (normalZ11 - normalZ01) * fractionX;
								normalX = bottomX + (topX - bottomX) * fractionY;
								normalY = bottomY + (topY - bottomY) * fractionY;
								normalZ = bottomZ + (topZ - bottomZ) * fractionY;
								int bottomOcclusion = occlusion00 + ((occlusion10 - occlusion00) * localX >> shift * 1616159321);
								int topOcclusion = occlusion01 + ((occlusion11 - occlusion01) * localX >> shift * 1616159321);
								int occlusion = bottomOcclusion + ((topOcclusion - bottomOcclusion) * localY >> shift * 1616159321);
								light = baseLight - occlusion;
							}
							if (color != -1) {
								int level = (color & 0x7f) * light >> 7;
								if (level < 2) {
									level = 2;
								} else if (level > 126) {
									level = 126;
								}
								litColor = ColourUtils.palette[color & 0xff80 | level];
								if ((renderFlags & 0x7) == 0) {
									float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
									brightness = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
								}
							}
							// Vertices on the coarse grid are shared through the lookup table.
							Node2 cached = null;
							// A grid-aligned vertex with the same shade and colour as one already
							// written in a neighbouring tile reuses that vertex's index.
							if ((worldX & lodMask - 1) == 0 && (worldY & lodMask - 1) == 0) {
								cached = vertexLookup.findNode(key);
							}
							int vertexIndex;
							if (cached == null) {
								int vertexColor;
								if (shade != color) {
									int shadeLevel = (shade & 0x7f) * light >> 7;
									if (shadeLevel < 2) {
										shadeLevel = 2;
									} else if (shadeLevel > 126) {
										shadeLevel = 126;
									}
									vertexColor = ColourUtils.palette[shade & 0xff80 | shadeLevel];
									if ((renderFlags & 0x7) == 0) {
										float dot = renderer.lightDirection[0] * normalX + renderer.lightDirection[1] * normalY + renderer.lightDirection[2] * normalZ;
										float factor = renderer.ambientLight + dot * (dot > 0.0F ? renderer.lightIntensity : renderer.backLightIntensity);
										int red = vertexColor >> 16 & 0xff;
										int green = vertexColor >> 8 & 0xff;
										int blue = vertexColor & 0xff;
										red = (int) (red * factor);
										if (red < 0) {
											red = 0;
										} else if (red > 255) {
											red = 255;
										}
										green = (int) (green * factor);
										if (green < 0) {
											green = 0;
										} else if (green > 255) {
											green = 255;
										}
										blue = (int) (blue * factor);
										if (blue < 0) {
											blue = 0;
										} else if (blue > 255) {
											blue = 255;
										}
										vertexColor = red << 16 | green << 8 | blue;
									}
								} else {
									vertexColor = litColor;
								}
								if (renderer.littleEndian) {
									stream.f(worldX);
									stream.f(sampleChecked(worldX, worldY, 1658906662) + heightOffset);
									stream.f(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.f(worldX);
									stream.f(worldY);
									if (zCoords != null) {
										stream.f(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.f(normalX);
										stream.f(normalY);
										stream.f(normalZ);
									}
								} else {
									stream.c(worldX);
									stream.c(sampleChecked(worldX, worldY, 1270624108) + heightOffset);
									stream.c(worldY);
									stream.q((byte) (vertexColor >> 16));
									stream.q((byte) (vertexColor >> 8));
									stream.q((byte) vertexColor);
									stream.q(-1);
									stream.c(worldX);
									stream.c(worldY);
									if (zCoords != null) {
										stream.c(layerCoords != null ? layerCoords[vertex] - 1 : 0.0F);
									}
									if ((renderFlags & 0x7) != 0) {
										stream.c(normalX);
										stream.c(normalY);
										stream.c(normalZ);
									}
								}
								vertexIndex = vertexCount++;
								indices[vertex] = (short) vertexIndex;
								if (color != -1) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
								vertexLookup.addNode(new KeyMapping(indices[vertex]), key);
							} else {
								indices[vertex] = ((KeyMapping) cached).code;
								vertexIndex = indices[vertex] & 0xffff;
								if (color != -1 && faceBatchRow[vertex].stamp * 8887952628637031705L < vertexOwners[vertexIndex].stamp * 8887952628637031705L) {
									vertexOwners[vertexIndex] = faceBatchRow[vertex];
								}
							}
							for (int slot = 0; slot < batchCount; slot++) {
								tileBatches[slot].writeTintedVertexCopy(vertexIndex, litColor, light, brightness);
							}
							drawnCount++;
						}
					}
				}
			}
			// Indices from 0 to vertexCount - 1 are exactly those written to the stream, so the
			// owner pass covers every vertex once.
			for (int index = 0; index < vertexCount; index++) {
				TriangleBatch owner = vertexOwners[index];
				if (owner != null) {
					owner.resetAlpha(index);
				}
			}
			for (int tileX = 0; tileX < sizeX * 1603929197; tileX++) {
				for (int tileY = 0; tileY < sizeY * 298143723; tileY++) {
					short[] indices = chunkIndices[tileY * (sizeX * 1603929197) + tileX];
					if (indices != null) {
						int face = 0;
						for (int position = 0; position < indices.length;) {
							int first = indices[position++] & 0xffff;
							int second = indices[position++] & 0xffff;
							int third = indices[position++] & 0xffff;
							TriangleBatch firstOwner = vertexOwners[first];
							TriangleBatch secondOwner = vertexOwners[second];
							TriangleBatch thirdOwner = vertexOwners[third];
							TriangleBatch earliest = null;
							if (firstOwner != null) {
								firstOwner.setFaceBitAlt(tileX, tileY, face);
								earliest = firstOwner;
							}
							if (secondOwner != null) {
								secondOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || secondOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = secondOwner;
								}
							}
							if (thirdOwner != null) {
								thirdOwner.setFaceBitAlt(tileX, tileY, face);
								if (earliest == null || thirdOwner.stamp * 8887952628637031705L < earliest.stamp * 8887952628637031705L) {
									earliest = thirdOwner;
								}
							}
							if (earliest != null) {
								if (firstOwner != null) {
									earliest.resetAlpha(first);
								}
								if (secondOwner != null) {
									earliest.resetAlpha(second);
								}
								if (thirdOwner != null) {
									earliest.resetAlpha(third);
								}
								earliest.setFaceBitAlt(tileX, tileY, face);
							}
							face++;
						}
					}
				}
			}
			stream.u();
			vertexArray = renderer.bindBuffer(stride, heapBuffer, stream.s(), false);
			if (vertexArray instanceof MappedVertexArray) {
				heapBuffer.r();
			}
			vertexBuffer = new VertexAttribute(vertexArray, 5126, 3, 0);
			colorBuffer = new VertexAttribute(vertexArray, 5121, 4, 12);
			int overlayOffset;
			if (zCoords != null) {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 3, 16);
				overlayOffset = 28;
			} else {
				normalBuffer = new VertexAttribute(vertexArray, 5126, 2, 16);
				overlayOffset = 24;
			}
			if ((renderFlags & 0x7) != 0) {
				overlayBuffer = new VertexAttribute(vertexArray, 5126, 3, overlayOffset);
			}
			long[] stamps = new long[batches.length];
			for (int index = 0; index < batches.length; index++) {
				TriangleBatch batch = (TriangleBatch) batches[index];
				stamps[index] = batch.stamp * 8887952628637031705L;
				batch.finishVertexBuffer(vertexCount);
			}
			// The byte argument to sortLongsAndObjects does not change which arrays are paired;
			// stamps and batches stay aligned.
			OpcodeTable.sortLongsAndObjects(stamps, batches, (byte) 71);
			if (overlay != null) {
				overlay.initTileGrid();
			}
		} else {
			overlay = null;
		}
		// xCoords, yCoords and faceColors stay only when cacheFlags bit 2 is set, which the
		// getTile family needs after the build.
		if ((cacheFlags & 2) == 0) {
			yCoords = (int[][][]) null;
			xCoords = (int[][][]) null;
			faceColors = (int[][][]) null;
		}
		zCoords = (int[][][]) null;
		faceShades = (int[][][]) null;
		faceAlphas = (int[][][]) null;
		faceBatches = (TriangleBatch[][][]) null;
		heights = (byte[][]) null;
		vertexCache = null;
		normalsZ = (float[][]) null;
		normalsY = (float[][]) null;
		normalsX = (float[][]) null;
	}

	/**
	 * Same drawing as renderChunkWithEffects: selected tiles through every batch, then queued
	 * effects, then the overlay, and nothing before a build with faces.
	 */
	void renderChunkB(int centerX, int centerY, int radius, boolean[][] visible, boolean blend, int detail) {
		if (batches != null) {
			int span = radius + radius + 1;
			// Example: radius 0 gives span 1 and area 1, just the centre tile.
			int area = span * span;
			if (renderer.visibleTiles.length < area) {
				renderer.visibleTiles = new int[area];
			}
			if (renderer.indexWriter.data.length < drawnCount * 2) {
				renderer.indexWriter = new FloatWriter(drawnCount * 2);
			}
			int minX = centerX - radius;
			int originX = minX;
			if (minX < 0) {
				minX = 0;
			}
			int minY = centerY - radius;
			int originY = minY;
			if (minY < 0) {
				minY = 0;
			}
			int maxX = centerX + radius;
			if (maxX > sizeX * 1603929197 - 1) {
				maxX = sizeX * 1603929197 - 1;
			}
			int maxY = centerY + radius;
			if (maxY > sizeY * 298143723 - 1) {
				maxY = sizeY * 298143723 - 1;
			}
			int tileCount = 0;
			int[] tiles = renderer.visibleTiles;
			for (int x = minX; x <= maxX; x++) {
				boolean[] column = visible[x - originX];
				for (int y = minY; y <= maxY; y++) {
					if (column[y - originY]) {
						tiles[tileCount++] = y * (sizeX * 1603929197) + x;
					}
				}
			}
			renderer.setupTerrainState();
			renderer.setLightingEnabled((renderFlags & 0x7) != 0);
			for (int index = 0; index < batches.length - 0; index++) {
				((TriangleBatch) batches[index]).drawSelectedFaces(tiles, tileCount);
			}
			if (!effects.isRingEmpty((byte) 28)) {
				int fogColour = renderer.fogColour;
				int fogDensity = renderer.fogDensity;
				renderer.setFogParams(0, fogDensity, renderer.fogRange);
				renderer.setLightingEnabled(false);
				renderer.setDepthMask(false);
				renderer.setAlphaThreshold(128);
				renderer.setBlendMode(-2);
				renderer.bindTexture(renderer.effectTexture);
				renderer.setTextureCombine(8448, 7681);
				renderer.setRgbCombineSource(0, 34166, 770);
				renderer.setAlphaCombineSource(0, 34167, 770);
				// The effects list is walked with firstEntry and nextCursor, one drawHover per
				// node, so every queued node must be a TerrainChunk.
				for (Node2 node = effects.firstEntry(61545484); node != null; node = effects.nextCursor(-866495361)) {
					((TerrainChunk) node).drawHover(centerX, centerY, radius, visible);
				}
				renderer.setRgbCombineSource(0, 5890, 768);
				renderer.setAlphaCombineSource(0, 5890, 770);
				renderer.bindTexture(null);
				renderer.setFogParams(fogColour, fogDensity, renderer.fogRange);
			}
			if (overlay != null) {
				OpenGL.glPushMatrix();
				OpenGL.glTranslatef(0.0F, -1.0F, 0.0F);
				renderer.setVertexAttributes(vertexBuffer, null, null, normalBuffer);
				overlay.drawMaskedBlend(centerX, centerY, radius, visible, blend);
				OpenGL.glPopMatrix();
			}
		}
	}

	/**
	 * Same drawing as renderChunkWithEffects.
	 */
	void renderChunkC(int centerX, int centerY, int radius, boolean[][] visible, boolean blend, int detail) {
		if (batches != null) {
			int span = radius + radius + 1;
			int area = span * span;
			if (renderer.visibleTiles.length < area) {
				renderer.visibleTiles = new int[area];
			}
			if (renderer.indexWriter.data.length < drawnCount * 2) {
				renderer.indexWriter = new FloatWriter(drawnCount * 2);
			}
			int minX = centerX - radius;
			int originX = minX;
			if (minX < 0) {
				minX = 0;
			}
			int minY = centerY - radius;
			int originY = minY;
			if (minY < 0) {
				minY = 0;
			}
			int maxX = centerX + radius;
			if (maxX > sizeX * 1603929197 - 1) {
				maxX = sizeX * 1603929197 - 1;
			}
			int maxY = centerY + radius;
			if (maxY > sizeY * 298143723 - 1) {
				maxY = sizeY * 298143723 - 1;
			}
			int tileCount = 0;
			int[] tiles = renderer.visibleTiles;
			for (int x = minX; x <= maxX; x++) {
				boolean[] column = visible[x - originX];
				for (int y = minY; y <= maxY; y++) {
					if (column[y - originY]) {
						// Example: if the grid-width product were 64, tile (3, 2) would be packed
						// as 2 * 64 + 3 = 131.
						tiles[tileCount++] = y * (sizeX * 1603929197) + x;
					}
				}
			}
			renderer.setupTerrainState();
			renderer.setLightingEnabled((renderFlags & 0x7) != 0);
			for (int index = 0; index < batches.length - 0; index++) {
				((TriangleBatch) batches[index]).drawSelectedFaces(tiles, tileCount);
			}
			if (!effects.isRingEmpty((byte) -116)) {
				int fogColour = renderer.fogColour;
				int fogDensity = renderer.fogDensity;
				renderer.setFogParams(0, fogDensity, renderer.fogRange);
				renderer.setLightingEnabled(false);
				renderer.setDepthMask(false);
				renderer.setAlphaThreshold(128);
				renderer.setBlendMode(-2);
				renderer.bindTexture(renderer.effectTexture);
				renderer.setTextureCombine(8448, 7681);
				renderer.setRgbCombineSource(0, 34166, 770);
				renderer.setAlphaCombineSource(0, 34167, 770);
				for (Node2 node = effects.firstEntry(-1285790421); node != null; node = effects.nextCursor(-1831209769)) {
					((TerrainChunk) node).drawHover(centerX, centerY, radius, visible);
				}
				renderer.setRgbCombineSource(0, 5890, 768);
				renderer.setAlphaCombineSource(0, 5890, 770);
				renderer.bindTexture(null);
				renderer.setFogParams(fogColour, fogDensity, renderer.fogRange);
			}
			if (overlay != null) {
				OpenGL.glPushMatrix();
				OpenGL.glTranslatef(0.0F, -1.0F, 0.0F);
				renderer.setVertexAttributes(vertexBuffer, null, null, normalBuffer);
				overlay.drawMaskedBlend(centerX, centerY, radius, visible, blend);
				OpenGL.glPopMatrix();
			}
		}
	}

	/**
	 * Same rasterization as rasterizeFaces; raster must already have its clip set, as getTile does
	 * before drawing.
	 */
	void rasterizeFacesLayer(RasterBuffer raster, int tileX, int tileY) {
		int[] vertexX = xCoords[tileX][tileY];
		int[] vertexY = yCoords[tileX][tileY];
		int count = vertexX.length;
		if (renderer.projectedX.length < count) {
			renderer.projectedX = new int[count];
			renderer.projectedY = new int[count];
		}
		int[] projectedX = renderer.projectedX;
		int[] projectedY = renderer.projectedY;
		for (int index = 0; index < count; index++) {
			projectedX[index] = vertexX[index] >> renderer.rasterShift;
			projectedY[index] = vertexY[index] >> renderer.rasterShift;
		}
		for (int index = 0; index < count;) {
			int x0 = projectedX[index];
			int y0 = projectedY[index++];
			int x1 = projectedX[index];
			int y1 = projectedY[index++];
			int x2 = projectedX[index];
			int y2 = projectedY[index++];
			if ((x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1) > 0) {
				raster.drawGouraudTriangle(y0, y1, y2, x0, x1, x2);
			}
		}
	}

	/**
	 * Sets up an empty terrain ready for applyFogAlt: per-tile arrays sized width by length,
	 * heights one larger each way for corner bytes, corner normals from normalHeights, the batch
	 * table and, with renderFlags bit 0x10, the overlay.
	 */
	TerrainRenderer2(RenderContext renderer, int cacheFlags, int renderFlags, int width, int length, int[][] heightMap, int[][] normalHeights, int unitSize) {
		super(width, length, unitSize, heightMap);
		this.renderer = renderer;
		// subShift is two less than the shift product and lodMask is 1 << subShift; for example a
		// shift product of 7 gives subShift 5 and lodMask 32, a quarter of 1 << 7.
		subShift = shift * 1616159321 - 2;
		lodMask = 1 << subShift;
		this.cacheFlags = cacheFlags;
		this.renderFlags = renderFlags;
		// faceAlphas is allocated here while zCoords waits for the first layer data in
		// applyFogAlt.
		faceAlphas = new int[width][length][];
		faceBatches = new TriangleBatch[width][length][];
		xCoords = new int[width][length][];
		yCoords = new int[width][length][];
		faceColors = new int[width][length][];
		faceShades = new int[width][length][];
		// chunkIndices is flat with width * length slots, filled per recorded tile by the build.
		chunkIndices = new short[width * length][];
		visibleFlags = new byte[width][length];
		heights = new byte[width + 1][length + 1];
		normalsX = new float[sizeX * 1603929197 + 1][sizeY * 298143723 + 1];
		normalsY = new float[sizeX * 1603929197 + 1][sizeY * 298143723 + 1];
		normalsZ = new float[sizeX * 1603929197 + 1][sizeY * 298143723 + 1];
		// Normals are computed only for interior corners, so the outer ring stays (0, 0, 0). Each
		// uses central differences of normalHeights along x and y and the vector (dx, -2 *
		// unitSize, dy), normalised. Example: flat ground with unitSize 64 gives length 128 and
		// the normal (0, -1, 0).
		for (int y = 1; y < sizeY * 298143723; y++) {
			for (int x = 1; x < sizeX * 1603929197; x++) {
				int dx = normalHeights[x + 1][y] - normalHeights[x - 1][y];
				int dy = normalHeights[x][y + 1] - normalHeights[x][y - 1];
				float inverseLength = (float) (1.0 / Math.sqrt(dx * dx + 4 * unitSize * unitSize + dy * dy));
				normalsX[x][y] = dx * inverseLength;
				normalsY[x][y] = -unitSize * 2 * inverseLength;
				normalsZ[x][y] = dy * inverseLength;
			}
		}
		// Batch lookup table filled by applyFogAlt, created with size 128.
		vertexCache = new EntryTable(128);
		// Without bit 0x10 no overlay exists, so all raster-placing methods are no-ops or return
		// false.
		if ((this.renderFlags & 0x10) != 0) {
			overlay = new TileMapRenderer(this.renderer, this);
		}
	}

	/**
	 * Same rasterization as rasterizeFaces; triangles are read in the stored order, so entry
	 * counts must be multiples of three.
	 */
	void rasterizeFacesBase(RasterBuffer raster, int tileX, int tileY) {
		int[] vertexX = xCoords[tileX][tileY];
		int[] vertexY = yCoords[tileX][tileY];
		int count = vertexX.length;
		if (renderer.projectedX.length < count) {
			renderer.projectedX = new int[count];
			renderer.projectedY = new int[count];
		}
		int[] projectedX = renderer.projectedX;
		int[] projectedY = renderer.projectedY;
		for (int index = 0; index < count; index++) {
			projectedX[index] = vertexX[index] >> renderer.rasterShift;
			projectedY[index] = vertexY[index] >> renderer.rasterShift;
		}
		for (int index = 0; index < count;) {
			int x0 = projectedX[index];
			int y0 = projectedY[index++];
			int x1 = projectedX[index];
			int y1 = projectedY[index++];
			int x2 = projectedX[index];
			int y2 = projectedY[index++];
			if ((x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1) > 0) {
				raster.drawGouraudTriangle(y0, y1, y2, x0, x1, x2);
			}
		}
	}

	/**
	 * Same pass as markRect.
	 */
	@Override
	public void markArea(int viewX, int viewY, int zoom, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		ScriptOps target = renderer.getFramebuffer(-1593246391);
		if (totalFaces > 0 && target != null) {
			renderer.prepareTilePass();
			renderer.setDepthTest(false);
			renderer.setLightingEnabled(false);
			renderer.setCullFace(false);
			renderer.setDepthMask(false);
			renderer.setAlphaThreshold(0);
			renderer.setBlendMode(-2);
			renderer.bindTexture(null);
			matrixBuffer[0] = zoom / (128.0F * (tileSize * -1379647477) * target.getWidth());
			matrixBuffer[1] = 0.0F;
			matrixBuffer[2] = 0.0F;
			matrixBuffer[3] = 0.0F;
			matrixBuffer[4] = 0.0F;
			matrixBuffer[5] = zoom / (128.0F * (tileSize * -1379647477) * target.getHeight());
			matrixBuffer[6] = 0.0F;
			matrixBuffer[7] = 0.0F;
			matrixBuffer[8] = 0.0F;
			matrixBuffer[9] = 0.0F;
			matrixBuffer[10] = 0.0F;
			matrixBuffer[11] = 0.0F;
			matrixBuffer[12] = -1.0F - (minX * zoom / 128.0F - viewX * 2) / target.getWidth();
			matrixBuffer[13] = 1.0F - (2 * viewY + maxY * zoom / 128.0F) / target.getHeight();
			matrixBuffer[14] = 0.0F;
			matrixBuffer[15] = 1.0F;
			OpenGL.glMatrixMode(5889);
			OpenGL.glLoadMatrixf(matrixBuffer, 0);
			matrixBuffer[0] = 1.0F;
			matrixBuffer[1] = 0.0F;
			matrixBuffer[2] = 0.0F;
			matrixBuffer[3] = 0.0F;
			matrixBuffer[4] = 0.0F;
			matrixBuffer[5] = 0.0F;
			matrixBuffer[6] = 1.0F;
			matrixBuffer[7] = 0.0F;
			matrixBuffer[8] = 0.0F;
			matrixBuffer[9] = 1.0F;
			matrixBuffer[10] = 0.0F;
			matrixBuffer[11] = 0.0F;
			matrixBuffer[12] = 0.0F;
			matrixBuffer[13] = 0.0F;
			matrixBuffer[14] = 0.0F;
			matrixBuffer[15] = 1.0F;
			OpenGL.glMatrixMode(5888);
			OpenGL.glLoadMatrixf(matrixBuffer, 0);
			if ((renderFlags & 0x7) != 0) {
				renderer.setLightingEnabled(true);
				renderer.applyLights();
			} else {
				renderer.setLightingEnabled(false);
			}
			renderer.setVertexAttributes(vertexBuffer, overlayBuffer, colorBuffer, normalBuffer);
			// Rewinding here means an index list from an earlier pass is overwritten, not appended
			// to.
			if (renderer.indexWriter.data.length < drawnCount * 2) {
				renderer.indexWriter = new FloatWriter(drawnCount * 2);
			} else {
				renderer.indexWriter.offset = 0;
			}
			int indexCount = 0;
			FloatWriter floatWriter = renderer.indexWriter;
			if (renderer.littleEndian) {
				for (int y = minY; y < maxY; y++) {
					int tile = y * (sizeX * 1603929197) + minX;
					for (int x = minX; x < maxX; x++) {
						if (visible[x - minX][y - minY]) {
							short[] indices = chunkIndices[tile];
							if (indices != null) {
								for (int index = 0; index < indices.length; index++) {
									floatWriter.writeShortLE(indices[index] & 0xffff, 676461667);
									indexCount++;
								}
							}
						}
						tile++;
					}
				}
			} else {
				for (int y = minY; y < maxY; y++) {
					int tile = y * (sizeX * 1603929197) + minX;
					for (int x = minX; x < maxX; x++) {
						if (visible[x - minX][y - minY]) {
							short[] indices = chunkIndices[tile];
							if (indices != null) {
								for (int index = 0; index < indices.length; index++) {
									floatWriter.writeShortBE(indices[index] & 0xffff, -769970079);
									indexCount++;
								}
							}
						}
						tile++;
					}
				}
			}
			if (indexCount > 0) {
				DrawCall call = new DrawCall(renderer, 5123, floatWriter.data, floatWriter.offset * -129418455);
				renderer.drawIndexed(call, 4, 0, indexCount);
			}
		}
	}

	/**
	 * Maps packed texture, scale and placement keys to TriangleBatch nodes during recording; the
	 * build copies its nodes into batches and then nulls it.
	 */
	EntryTable vertexCache;
	/**
	 * TerrainChunk nodes queued by readData, decodeRows and decodeData and drawn by the
	 * renderChunk methods.
	 */
	NodeList effects = new NodeList();
	/**
	 * Position view with three components at byte 0 of vertexArray, set by the build.
	 */
	VertexAttribute vertexBuffer;
	/**
	 * Every distinct TriangleBatch after the build, in the order from sortLongsAndObjects; stays
	 * null when the build had no faces, which disables the renderChunk methods.
	 */
	Node2[] batches;
	/**
	 * Result of renderer.bindBuffer for the interleaved stream, shared by all attribute views.
	 */
	BufferHandle vertexArray;
	/**
	 * Bit 0 is set by applyFogAlt for visible tiles.
	 */
	byte[][] visibleFlags;
	/**
	 * Number of distinct vertices written to the stream, which is also the next vertex index.
	 */
	int vertexCount;
	/**
	 * View at byte 16 holding the worldX/worldY pair and, when zCoords existed, the layer value.
	 */
	VertexAttribute normalBuffer;
	/**
	 * Per-tile tile-local X of each recorded entry; kept after the build only with cacheFlags bit
	 * 2.
	 */
	int[][][] xCoords;
	/**
	 * Sum of entry counts over all recording calls; zero makes the build skip everything and drop
	 * the overlay.
	 */
	int totalFaces;
	TileMapRenderer overlay;
	/**
	 * Number of low bits dropped from world X and Y for the sharing key.
	 */
	int subShift;
	int[][][] yCoords;
	float[][] normalsY;
	/**
	 * Four-byte colour view at byte 12.
	 */
	VertexAttribute colorBuffer;
	float[][] normalsZ;
	/**
	 * Static scratch for the two 4x4 matrices in markRect and markArea, shared by all instances
	 * and overwritten on each call.
	 */
	static final float[] matrixBuffer = new float[16];
	/**
	 * Total index entries produced by the build, used to size the renderer's index writer.
	 */
	int drawnCount;
	float[][] normalsX;
	/**
	 * View of the three normal floats at byte 24 or 28, created only when renderFlags has a bit of
	 * 0x7.
	 */
	VertexAttribute overlayBuffer;
	/**
	 * Render context supplying GL state, shared scratch arrays, lighting parameters and the native
	 * heap.
	 */
	final RenderContext renderer;
	/**
	 * One unsigned byte per tile corner. Raised by updateTile, smoothed during the build and
	 * released after it.
	 */
	byte[][] heights;
	/**
	 * Per tile, the 16-bit vertex indices of its entries, three per triangle; null for tiles never
	 * recorded.
	 */
	short[][] chunkIndices;
	/**
	 * Largest entry count of any single recording call, the size of the build's per-tile batch
	 * scratch.
	 */
	int maxFaces;
	/**
	 * Per-tile offsets added to the sampled height of each vertex; released by the build.
	 */
	int[][][] faceAlphas;
	/**
	 * Power of two, 1 << subShift; world coordinates that are multiples of it may share vertices.
	 */
	int lodMask;
	/**
	 * Per-tile layer values, created on first use; once it exists every vertex gets a four-byte
	 * layer field.
	 */
	int[][][] zCoords;
	/**
	 * Bit 2 keeps xCoords, yCoords and faceColors after the build.
	 */
	int cacheFlags;
	/**
	 * Per-tile colour of each entry; a non-null entry is what marks a tile as recorded for the
	 * build.
	 */
	int[][][] faceColors;
	/**
	 * Bits 0x7 put normals in the stream and switch lighting to the renderer instead of CPU
	 * brightness, 0x10 creates the overlay, and 0x20 remaps textures the zone cache reports
	 * visible.
	 */
	final int renderFlags;
	/**
	 * Per-tile batch of each entry, filled by applyFogAlt and released by the build.
	 */
	TriangleBatch[][][] faceBatches;
	static final int PLANE_COUNT = 1;
	/**
	 * Same value as the baseLight literal used in the build.
	 */
	static final int LIGHT_BASE = 74;
	/**
	 * Per-tile shade of each entry; a null entry makes the build use the colour as shade.
	 */
	int[][][] faceShades;
}
