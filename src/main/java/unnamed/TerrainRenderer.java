package unnamed;

import java.util.ArrayList;

/**
 * The software renderer's ground: sizeX by sizeY tiles over the height grid. applyFog stores a
 * tile's triangles, three entries to a triangle (applyLighting expands indexed faces into that
 * form); the build (begin, end, clearAll, refresh, release) lights each entry from the HSL
 * palette. The draw calls project the visible tiles' triangles through World and fill them
 * Gouraud shaded. The footprint calls keep a coverage mask over the map, in units of 1 <<
 * RASTER_SHIFT world units, of where sprites stand, as RasterBuffer masks give it.
 */
public class TerrainRenderer extends SampledGrid {
	/**
	 * One unit of the footprint masks is 1 << RASTER_SHIFT world units.
	 */
	static final int RASTER_SHIFT = 3;
	final World renderer;
	final int cacheFlags;
	final int renderFlags;
	final int[][][] xCoords;
	final int[][][] yCoords;
	final int[][][] heightOffsets;
	/**
	 * A tile with no colours here is skipped by the build, so its lit arrays stay null and both
	 * draws skip it.
	 */
	final int[][][] faceColors;
	final int[][][] faceShades;
	final int[][][] faceTextures;
	/**
	 * The lit RGB of each entry's colour, made by the build, that the scene draws; -1 leaves the
	 * entry undrawn.
	 */
	final int[][][] litColors;
	/**
	 * The same of each entry's shade (its colour when there are no shades), that the map draws.
	 */
	final int[][][] litShades;
	/**
	 * Bit 1: the tile has a footprint (getTile).
	 */
	final byte[][] visibleFlags;
	/**
	 * What each corner's light is lowered by (updateTile raises it, never lowers it).
	 */
	final byte[][] heights;
	/**
	 * Light of each corner from the slope of normalHeights: 74 on flat ground, less on slopes.
	 */
	final int[][] cornerLight;
	/**
	 * The point lights on the ground (readData), added to the lit colours by the build.
	 */
	final ArrayList<Tile> lights = new ArrayList<Tile>();
	/**
	 * Each light's data: which tiles it lights (tileType).
	 */
	final ArrayList<int[]> lightTiles = new ArrayList<int[]>();
	/**
	 * How many sprite footprints cover each unit of the map.
	 */
	final byte[] coverage;
	/**
	 * Coverage is row-major: unit (x, y) sits at y * coverageWidth + x.
	 */
	final int coverageWidth;
	final int coverageHeight;
	/**
	 * There is one scratch array per renderer, so two markBlocked calls running at once would
	 * overwrite each other's projections.
	 */
	final float[] projected = new float[3];

	/**
	 * heightMap is the base grid; normalHeights, at least width + 1 by length + 1, gives the slopes
	 * the corners are lit by.
	 */
	TerrainRenderer(World renderer, int cacheFlags, int renderFlags, int width, int length, int[][] heightMap, int[][] normalHeights, int unitSize) {
		super(width, length, unitSize, heightMap);
		this.renderer = renderer;
		this.cacheFlags = cacheFlags;
		this.renderFlags = renderFlags;
		this.xCoords = new int[width][length][];
		this.yCoords = new int[width][length][];
		this.heightOffsets = new int[width][length][];
		this.faceColors = new int[width][length][];
		this.faceShades = new int[width][length][];
		this.faceTextures = new int[width][length][];
		this.litColors = new int[width][length][];
		this.litShades = new int[width][length][];
		this.visibleFlags = new byte[width][length];
		// Values sit on corners, so there is one more than the tile count each way.
		this.heights = new byte[width + 1][length + 1];
		this.cornerLight = new int[width + 1][length + 1];
		int size = this.tileSize * -1379647477;
		for (int y = 0; y <= length; y++) {
			for (int x = 0; x <= width; x++) {
				int light = 74;
				// Edge corners lack a neighbour on one side and keep the flat 74.
				if (x > 0 && y > 0 && x < width && y < length) {
					int dx = normalHeights[x + 1][y] - normalHeights[x - 1][y];
					int dy = normalHeights[x][y + 1] - normalHeights[x][y - 1];
					// The normal's up part: 2 * size over the length of (dx, 2 * size, dy).
					light = (int) (74.0 * 2 * size / Math.sqrt(dx * dx + 4.0 * size * size + dy * dy));
				}
				// E.g. flat ground gives 74, while dx = 2 * size with dy = 0 gives 74 / sqrt(2),
				// about 52.
				this.cornerLight[x][y] = light;
			}
		}
		// The shift floors: e.g. 4 tiles of 512 give 2048 >> 3 = 256 units, and any remainder
		// under 8 units is dropped.
		this.coverageWidth = width * size >> RASTER_SHIFT;
		this.coverageHeight = length * size >> RASTER_SHIFT;
		this.coverage = new byte[this.coverageWidth * this.coverageHeight];
	}

	/**
	 * Records one tile's triangles: three entries to a triangle, each with its local x and y in
	 * the tile, its height offset, colour and shade (packed HSL, -1 for none) and texture.
	 */
	@Override
	public void applyFogAlt(int tileX, int tileY, int[] vertexX, int[] offsets, int[] vertexY, int[] layers, int[] colors, int[] shades, int[] textures, int[] scales, Placement2 placement, boolean visible) {
		// The arrays are kept, not copied, so a caller that changes them later changes the stored
		// tile.
		this.xCoords[tileX][tileY] = vertexX;
		this.yCoords[tileX][tileY] = vertexY;
		this.heightOffsets[tileX][tileY] = offsets;
		this.faceColors[tileX][tileY] = colors;
		this.faceShades[tileX][tileY] = shades;
		this.faceTextures[tileX][tileY] = textures;
		// The footprint bit is never cleared, so storing the tile again as not visible keeps its
		// footprint.
		if (visible) {
			this.visibleFlags[tileX][tileY] |= 1;
		}
	}

	@Override
	public void applyFog(int tileX, int tileY, int[] vertexX, int[] offsets, int[] vertexY, int[] layers, int[] colors, int[] shades, int[] textures, int[] scales, Placement2 placement, boolean visible) {
		this.applyFogAlt(tileX, tileY, vertexX, offsets, vertexY, layers, colors, shades, textures, scales, placement, visible);
	}

	/**
	 * Turns indexed triangles into three entries each: face f becomes entries 3f to 3f + 2, from
	 * vertices faceA[f], faceB[f] and faceC[f], each with the face's colour, shade and texture.
	 * Optional outputs stay null when their input is null.
	 */
	@Override
	public void applyLightingAlt(int tileX, int tileY, int[] vertexX, int[] vertexHeights, int[] vertexY, int[] vertexLayers, int[] faceA, int[] faceB, int[] faceC, int[] colors, int[] shades, int[] textures, int[] scales, Placement2 placement, boolean visible) {
		// The face count comes from colors, so faceA, faceB, faceC, textures and scales must be at
		// least that long and not null. Zero faces store empty arrays, which every draw treats as
		// nothing to draw.
		int faceCount = colors.length;
		int[] outX = new int[faceCount * 3];
		int[] outY = new int[faceCount * 3];
		int[] outHeights = vertexHeights != null ? new int[faceCount * 3] : null;
		int[] outLayers = vertexLayers != null ? new int[faceCount * 3] : null;
		int[] outColors = new int[faceCount * 3];
		int[] outShades = shades != null ? new int[faceCount * 3] : null;
		int[] outTextures = new int[faceCount * 3];
		int[] outScales = new int[faceCount * 3];
		for (int face = 0; face < faceCount; face++) {
			// Each index must lie inside vertexX, vertexY and any heights or layers given.
			int[] corners = {faceA[face], faceB[face], faceC[face]};
			for (int corner = 0; corner < 3; corner++) {
				int entry = face * 3 + corner;
				int vertex = corners[corner];
				outX[entry] = vertexX[vertex];
				outY[entry] = vertexY[vertex];
				if (outHeights != null) {
					outHeights[entry] = vertexHeights[vertex];
				}
				if (outLayers != null) {
					outLayers[entry] = vertexLayers[vertex];
				}
				outColors[entry] = colors[face];
				if (outShades != null) {
					outShades[entry] = shades[face];
				}
				outTextures[entry] = textures[face];
				outScales[entry] = scales[face];
			}
		}
		// The new arrays are stored, not the caller's indexed ones.
		this.applyFogAlt(tileX, tileY, outX, outHeights, outY, outLayers, outColors, outShades, outTextures, outScales, placement, visible);
	}

	@Override
	public void applyLighting(int tileX, int tileY, int[] vertexX, int[] vertexHeights, int[] vertexY, int[] vertexLayers, int[] faceA, int[] faceB, int[] faceC, int[] colors, int[] shades, int[] textures, int[] scales, Placement2 placement, boolean visible) {
		this.applyLightingAlt(tileX, tileY, vertexX, vertexHeights, vertexY, vertexLayers, faceA, faceB, faceC, colors, shades, textures, scales, placement, visible);
	}

	/**
	 * Raises the value at one corner to level and never lowers it. Coordinates outside the grid
	 * clamp to the nearest edge.
	 */
	@Override
	public void updateTile(int x, int y, int level) {
		// Clamp x first, because y's upper bound is read from row x.
		x = Math.min(this.heights.length - 1, Math.max(0, x));
		y = Math.min(this.heights[x].length - 1, Math.max(0, y));
		// The stored value is read unsigned, 0 to 255. A level above 255 wraps when cast, e.g. 300
		// is stored as 44.
		if ((this.heights[x][y] & 0xff) < level) {
			this.heights[x][y] = (byte) level;
		}
	}

	@Override
	public void setTerrain(int x, int y, int level) {
		this.updateTile(x, y, level);
	}

	@Override
	public void setHeight(int x, int y, int level) {
		this.updateTile(x, y, level);
	}

	/**
	 * Queues a point light on the ground and the tiles it lights; the next build adds it to their lit
	 * colours.
	 */
	@Override
	public void readData(Tile light, int[] data) {
		// The two lists stay in step, so index i of lights pairs with index i of lightTiles.
		// Nothing here removes a light, so every build uses all the lights queued so far.
		this.lights.add(light);
		this.lightTiles.add(data);
	}

	@Override
	public void decodeData(Tile light, int[] data) {
		this.readData(light, data);
	}

	@Override
	public void decodeRows(Tile light, int[] data) {
		this.readData(light, data);
	}

	/**
	 * The build: lights every stored entry's colour and shade. The low 7 bits (lightness) are scaled
	 * by the corner light, lowered by the corner's value smoothed with its neighbours' (as
	 * TerrainRenderer2.begin; the outer rows stay 0), and clamped to 2 to 126; then each point
	 * light within reach whose data marks the tile adds its colour, fading to nothing at its size.
	 */
	@Override
	public void begin() {
		int size = this.tileSize * -1379647477;
		int shiftBits = this.shift * 1616159321;
		// The outer rows and columns of smoothed stay 0, so edge corners are not lowered.
		byte[][] smoothed = new byte[this.heights.length][this.heights[0].length];
		for (int x = 1; x < this.heights.length - 1; x++) {
			for (int y = 1; y < this.heights[0].length - 1; y++) {
				// The weights are 1/4, 1/8, 1/4, 1/8 and 1/2, so five equal values of 80 give 20 +
				// 10 + 20 + 10 + 40 = 100.
				smoothed[x][y] = (byte) ((this.heights[x - 1][y] >> 2) + (this.heights[x + 1][y] >> 3) + (this.heights[x][y - 1] >> 2) + (this.heights[x][y + 1] >> 3) + (this.heights[x][y] >> 1));
			}
		}
		// One list is reused for all tiles and cleared per tile.
		ArrayList<Tile> tileLights = new ArrayList<Tile>();
		for (int tileX = 0; tileX < this.sizeX * 1603929197; tileX++) {
			for (int tileY = 0; tileY < this.sizeY * 298143723; tileY++) {
				int[] colors = this.faceColors[tileX][tileY];
				if (colors == null) {
					continue;
				}
				// The lights whose data marks this tile, found once for all its entries.
				tileLights.clear();
				for (int index = 0; index < this.lights.size(); index++) {
					if (this.tileType(this.lights.get(index), this.lightTiles.get(index), tileX, tileY) != 0) {
						tileLights.add(this.lights.get(index));
					}
				}
				int[] vertexX = this.xCoords[tileX][tileY];
				int[] vertexY = this.yCoords[tileX][tileY];
				int[] shades = this.faceShades[tileX][tileY];
				// Each build replaces the lit arrays whole, dropping the results of the earlier
				// build.
				int[] lit = this.litColors[tileX][tileY] = new int[colors.length];
				int[] litShade = this.litShades[tileX][tileY] = new int[colors.length];
				for (int entry = 0; entry < colors.length; entry++) {
					// Without shades the colour doubles as the shade, so litShades then equals
					// litColors.
					int shade = shades != null ? shades[entry] : colors[entry];
					if (colors[entry] == -1 && shade == -1) {
						lit[entry] = litShade[entry] = -1;
						continue;
					}
					// Adding half a tile before the shift rounds to the nearest corner. E.g. size
					// 512 with shift 9 and x 300: (300 + 256) >> 9 = 1, the far corner.
					int cornerX = tileX + (vertexX[entry] + (size >> 1) >> shiftBits);
					int cornerY = tileY + (vertexY[entry] + (size >> 1) >> shiftBits);
					// light can fall below 0 here, and litEntry then clamps the lightness to 2.
					int light = this.cornerLight[cornerX][cornerY] - (smoothed[cornerX][cornerY] & 0xff);
					int worldX = (tileX << shiftBits) + vertexX[entry];
					int worldY = (tileY << shiftBits) + vertexY[entry];
					lit[entry] = litEntry(colors[entry], light, tileLights, worldX, worldY);
					litShade[entry] = shades != null ? litEntry(shade, light, tileLights, worldX, worldY) : lit[entry];
				}
			}
		}
	}

	/**
	 * color lit at world x, y: its lightness (low 7 bits) scaled by light out of 128 and clamped to
	 * 2 to 126, then each of pointLights added; -1 stays -1 (undrawn).
	 */
	static int litEntry(int color, int light, ArrayList<Tile> pointLights, int worldX, int worldY) {
		if (color == -1) {
			return -1;
		}
		// E.g. lightness 100 at light 74: 100 * 74 >> 7 = 57.
		int level = (color & 0x7f) * light >> 7;
		if (level < 2) {
			level = 2;
		} else if (level > 126) {
			level = 126;
		}
		// Hue and saturation bits (0xff80) are kept and the new lightness is put in, so the index
		// stays below 65536.
		int rgb = ColourUtils.palette[color & 0xff80 | level];
		for (Tile pointLight : pointLights) {
			rgb = addLight(rgb, pointLight, worldX, worldY);
		}
		return rgb;
	}

	/**
	 * The type light's data gives tile x, y, as the first commit's TerrainChunk reads it: one int a
	 * tile, rows of y, over the tiles its reach less half a tile spans around it (a row below the
	 * map counted one short); 0, or a tile outside, is not lit.
	 */
	int tileType(Tile light, int[] data, int tileX, int tileY) {
		// E.g. a reach of 1024 on 512-unit tiles leaves a margin of 768.
		int margin = light.getSize((byte) 0) - (this.tileSize * -1379647477 >> 1);
		int shiftBits = this.shift * 1616159321;
		int minX = light.getTrackX(0) - margin >> shiftBits;
		int maxX = light.getTrackX(0) + margin >> shiftBits;
		int minY = light.getTrackY((byte) 0) - margin >> shiftBits;
		int maxY = light.getTrackY((byte) 0) + margin >> shiftBits;
		// Tiles outside the light's box read nothing from data.
		if (tileX < minX || tileX > maxX || tileY < minY || tileY > maxY) {
			return 0;
		}
		return data[(tileY - minY) * (maxX - minX + 1) + tileX - minX - Math.max(0, -minY)];
	}

	/**
	 * rgb with the light's colour added, by its alpha and fading with distance to nothing at its
	 * size; each channel saturates at 255.
	 */
	static int addLight(int rgb, Tile light, int worldX, int worldY) {
		int reach = light.getSize((byte) 0);
		int dx = worldX - light.getTrackX(0);
		int dy = worldY - light.getTrackY((byte) 0);
		float distance = (float) Math.sqrt((double) (dx * dx + dy * dy));
		// No reach, or a point at or beyond it, adds nothing; this check also keeps the division
		// below from dividing by zero.
		if (reach <= 0 || distance >= reach) {
			return rgb;
		}
		// E.g. alpha 1 halfway out gives strength 0.5, so a light channel of 200 adds 100.
		float strength = light.getAlpha((byte) 0) * (1.0F - distance / reach);
		int colour = light.getCurrentValue();
		int red = Math.min(255, (rgb >> 16 & 0xff) + (int) ((colour >> 16 & 0xff) * strength));
		int green = Math.min(255, (rgb >> 8 & 0xff) + (int) ((colour >> 8 & 0xff) * strength));
		int blue = Math.min(255, (rgb & 0xff) + (int) ((colour & 0xff) * strength));
		// Only the low 24 bits are rebuilt, so any alpha byte in rgb is dropped.
		return red << 16 | green << 8 | blue;
	}

	@Override
	public void end() {
		// Every build hook reruns the whole build; none of them is incremental.
		this.begin();
	}

	@Override
	public void clearAll() {
		this.begin();
	}

	@Override
	public void refresh() {
		this.begin();
	}

	/**
	 * Draws the tiles within radius of centerX, centerY that visible marks (indexed from the
	 * window's corner) through World's projection, depth tested, into the current target; a corner
	 * beside the screen is kept (the rasteriser clips there), one before the near plane or past the
	 * far one drops its triangle. Needs a completed build.
	 */
	@Override
	public void markBlocked(int centerX, int centerY, int radius, boolean[][] visible, boolean blend, int detail) {
		// visible is indexed from these origins even when they are below 0, so it must span 2 *
		// radius + 1 each way.
		int originX = centerX - radius;
		int originY = centerY - radius;
		int minX = Math.max(0, originX);
		int minY = Math.max(0, originY);
		int maxX = Math.min(this.sizeX * 1603929197 - 1, centerX + radius);
		int maxY = Math.min(this.sizeY * 298143723 - 1, centerY + radius);
		Rasterizer2 rasterizer = this.renderer.workerFor(Thread.currentThread()).rasterizer;
		int shiftBits = this.shift * 1616159321;
		float[] point = this.projected;
		for (int tileX = minX; tileX <= maxX; tileX++) {
			for (int tileY = minY; tileY <= maxY; tileY++) {
				int[] lit = this.litColors[tileX][tileY];
				// A null lit array means the tile was never built.
				if (!visible[tileX - originX][tileY - originY] || lit == null) {
					continue;
				}
				int[] vertexX = this.xCoords[tileX][tileY];
				int[] vertexY = this.yCoords[tileX][tileY];
				int[] offsets = this.heightOffsets[tileX][tileY];
				int[] screenX = new int[3];
				int[] screenY = new int[3];
				float[] depth = new float[3];
				// The entry + 2 bound skips any trailing partial triangle.
				for (int entry = 0; entry + 2 < lit.length; entry += 3) {
					// Only the first entry's colour decides whether the triangle is drawn.
					boolean drawn = lit[entry] != -1;
					for (int corner = 0; corner < 3 && drawn; corner++) {
						int worldX = (tileX << shiftBits) + vertexX[entry + corner];
						int worldY = (tileY << shiftBits) + vertexY[entry + corner];
						// The height is the grid sampled at the point plus the entry's offset, or
						// 0 without offsets.
						int height = this.sampleInterp(worldX, worldY) + (offsets != null ? offsets[entry + corner] : 0);
						if (!this.renderer.projectToBuffer(worldX, height, worldY, point)) {
							drawn = false;
						} else {
							screenX[corner] = (int) point[0] - rasterizer.originX();
							screenY[corner] = (int) point[1] - rasterizer.originY();
							depth[corner] = point[2];
						}
					}
					if (drawn) {
						// Edge clipping lets a triangle with corners kept beside the screen be
						// drawn in part.
						rasterizer.clipEdges = true;
						rasterizer.drawTriangle(true, true, false, screenY[0], screenY[1], screenY[2], screenX[0], screenX[1], screenX[2], depth[0], depth[1], depth[2], lit[entry], lit[entry + 1], lit[entry + 2]);
					}
				}
			}
		}
	}

	@Override
	public void markRegion(int centerX, int centerY, int radius, boolean[][] visible, boolean blend, int detail) {
		this.markBlocked(centerX, centerY, radius, visible, blend, detail);
	}

	/**
	 * Draws the visible tiles from above into the current target: tile (x, y) lands zoom / 256
	 * pixels a tile right of viewX and up from viewY, from minX and maxY on; visible is indexed
	 * from minX, minY and maxX, maxY are exclusive. Needs a completed build.
	 */
	@Override
	public void markRect(int viewX, int viewY, int zoom, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		Rasterizer2 rasterizer = this.renderer.workerFor(Thread.currentThread()).rasterizer;
		// A float size makes vertex / size the fraction of a tile.
		float size = this.tileSize * -1379647477;
		float scale = zoom / 256.0F;
		int[] screenX = new int[3];
		int[] screenY = new int[3];
		for (int tileX = Math.max(0, minX); tileX < Math.min(maxX, this.sizeX * 1603929197); tileX++) {
			for (int tileY = Math.max(0, minY); tileY < Math.min(maxY, this.sizeY * 298143723); tileY++) {
				int[] lit = this.litShades[tileX][tileY];
				if (!visible[tileX - minX][tileY - minY] || lit == null) {
					continue;
				}
				int[] vertexX = this.xCoords[tileX][tileY];
				int[] vertexY = this.yCoords[tileX][tileY];
				for (int entry = 0; entry + 2 < lit.length; entry += 3) {
					if (lit[entry] == -1) {
						continue;
					}
					for (int corner = 0; corner < 3; corner++) {
						// E.g. zoom 512 gives scale 2, so tile minX + 3 at half a tile lands 3.5 *
						// 2 = 7 pixels right of viewX.
						screenX[corner] = (int) (viewX + (tileX + vertexX[entry + corner] / size - minX) * scale) - rasterizer.originX();
						// Rows count back from maxY: tile maxY - 1 at local y 0 is offset by one
						// tile, scale pixels.
						screenY[corner] = (int) (viewY + (maxY - tileY - vertexY[entry + corner] / size) * scale) - rasterizer.originY();
					}
					rasterizer.clipEdges = true;
					rasterizer.drawTriangle(true, false, false, screenY[0], screenY[1], screenY[2], screenX[0], screenX[1], screenX[2], 0.0F, 0.0F, 0.0F, lit[entry], lit[entry + 1], lit[entry + 2]);
				}
			}
		}
	}

	@Override
	public void markArea(int viewX, int viewY, int zoom, int minX, int minY, int maxX, int maxY, boolean[][] visible) {
		this.markRect(viewX, viewY, zoom, minX, minY, maxX, maxY, visible);
	}

	/**
	 * The footprint of one tile: its triangles filled into a square mask of tileSize >>
	 * RASTER_SHIFT units, in reuse when it fits. Null for tiles never stored as visible.
	 */
	@Override
	public RasterBase getTile(int tileX, int tileY, RasterBase reuse) {
		// Tiles stored without the visible flag have no footprint, even when they have triangles.
		if ((this.visibleFlags[tileX][tileY] & 1) == 0) {
			return null;
		}
		// E.g. a 512-unit tile gives a mask 512 >> 3 = 64 units square.
		int size = this.tileSize * -1379647477 >> RASTER_SHIFT;
		RasterBuffer previous = (RasterBuffer) reuse;
		RasterBuffer raster;
		// Reuse only when the old mask fits, and clear it first so no earlier footprint stays.
		if (previous != null && previous.canFit(size, size)) {
			raster = previous;
			raster.clearPixels();
		} else {
			raster = new RasterBuffer(null, size, size);
		}
		raster.setClipRect(0, 0, size, size);
		int[] vertexX = this.xCoords[tileX][tileY];
		int[] vertexY = this.yCoords[tileX][tileY];
		for (int entry = 0; entry + 2 < vertexX.length; entry += 3) {
			int x0 = vertexX[entry] >> RASTER_SHIFT;
			int y0 = vertexY[entry] >> RASTER_SHIFT;
			int x1 = vertexX[entry + 1] >> RASTER_SHIFT;
			int y1 = vertexY[entry + 1] >> RASTER_SHIFT;
			int x2 = vertexX[entry + 2] >> RASTER_SHIFT;
			int y2 = vertexY[entry + 2] >> RASTER_SHIFT;
			// By this cross product's sign, only triangles of one winding are filled and the other
			// winding is skipped.
			if ((x0 - x1) * (y1 - y2) - (y1 - y0) * (x2 - x1) > 0) {
				raster.drawGouraudTriangle(y0, y1, y2, x0, x1, x2);
			}
		}
		return raster;
	}

	@Override
	public RasterBase getTileRef(int tileX, int tileY, RasterBase reuse) {
		return this.getTile(tileX, tileY, reuse);
	}

	@Override
	public RasterBase fetchTile(int tileX, int tileY, RasterBase reuse) {
		return this.getTile(tileX, tileY, reuse);
	}

	/**
	 * Adds delta to the coverage under each marked unit of raster placed at x, z (world units).
	 */
	void cover(RasterBase raster, int x, int z, int delta) {
		RasterBuffer mask = (RasterBuffer) raster;
		// The mask is offset by its clip origin, and units off the map are dropped one by one.
		int left = (x >> RASTER_SHIFT) + mask.clipLeft;
		int top = (z >> RASTER_SHIFT) + mask.clipTop;
		for (int row = 0; row < mask.clipHeight; row++) {
			int mapY = top + row;
			if (mapY < 0 || mapY >= this.coverageHeight) {
				continue;
			}
			for (int column = 0; column < mask.clipWidth; column++) {
				int mapX = left + column;
				// pixels is read with clipWidth as its row length.
				if (mapX >= 0 && mapX < this.coverageWidth && mask.pixels[row * mask.clipWidth + column] != 0) {
					// The count is a byte, so 128 footprints on one unit read as -128. Each
					// drawOverlay must undo a matching drawBase at the same place, or the counts
					// drift.
					this.coverage[mapY * this.coverageWidth + mapX] += delta;
				}
			}
		}
	}

	/**
	 * True when some unit under raster placed at x, z is covered by no footprint.
	 */
	boolean hasFreeSpace(RasterBase raster, int x, int z) {
		RasterBuffer mask = (RasterBuffer) raster;
		int left = (x >> RASTER_SHIFT) + mask.clipLeft;
		int top = (z >> RASTER_SHIFT) + mask.clipTop;
		for (int row = 0; row < mask.clipHeight; row++) {
			int mapY = top + row;
			for (int column = 0; column < mask.clipWidth; column++) {
				int mapX = left + column;
				// Every unit of the clip rectangle is tested, marked in the mask or not, and units
				// off the map never count as free.
				if (mapY >= 0 && mapY < this.coverageHeight && mapX >= 0 && mapX < this.coverageWidth && this.coverage[mapY * this.coverageWidth + mapX] == 0) {
					return true;
				}
			}
		}
		// A mask with no units on the map gives false.
		return false;
	}

	/**
	 * True when raster, placed at x, z, finds a unit of the map that no footprint covers. False
	 * without a raster.
	 */
	@Override
	public boolean isOccluded(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		// True means at least one unit under the mask is uncovered.
		return raster != null && this.hasFreeSpace(raster, x, z);
	}

	@Override
	public boolean checkBounds(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		return this.isOccluded(raster, x, height, z, size, flag);
	}

	@Override
	public boolean checkCollision(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		return this.isOccluded(raster, x, height, z, size, flag);
	}

	@Override
	public boolean hitTest(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		return this.isOccluded(raster, x, height, z, size, flag);
	}

	@Override
	public boolean isVisible(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		return this.isOccluded(raster, x, height, z, size, flag);
	}

	/**
	 * Adds raster's footprint, placed at x, z, to the coverage.
	 */
	@Override
	public void drawBase(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		// A null raster changes nothing, and getTile gives null for tiles without the visible
		// flag.
		if (raster != null) {
			this.cover(raster, x, z, 1);
		}
	}

	@Override
	public void drawPlane(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		this.drawBase(raster, x, height, z, size, flag);
	}

	@Override
	public void drawDecor(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		this.drawBase(raster, x, height, z, size, flag);
	}

	@Override
	public void paintTile(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		this.drawBase(raster, x, height, z, size, flag);
	}

	@Override
	public void drawRoof(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		this.drawBase(raster, x, height, z, size, flag);
	}

	/**
	 * Takes raster's footprint, placed at x, z, off the coverage again.
	 */
	@Override
	public void drawOverlay(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		if (raster != null) {
			this.cover(raster, x, z, -1);
		}
	}

	@Override
	public void drawSprites(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		this.drawOverlay(raster, x, height, z, size, flag);
	}

	@Override
	public void drawWall(RasterBase raster, int x, int height, int z, int size, boolean flag) {
		this.drawOverlay(raster, x, height, z, size, flag);
	}

	@Override
	public void release() {
		this.begin();
	}
}
