package unnamed;

/**
 * Base of SceneRegion: the scene graph that the region's locs go into, its plane count and size in
 * tiles, and the per-plane heights and tile flags that the region's decoders read and clear. The
 * ints are stored multiplied: planeCount by 1483460981, sizeX by -1953140993, sizeY by 1989543101.
 */
public abstract class SceneRegionBase {
	Context dispatcher;
	int planeCount;
	int sizeX;
	int sizeY;
	boolean disabled;
	/**
	 * When set, shadow-casting walls write their shadow value (50) on the tiles along their side.
	 */
	boolean shadowing;
	ConnectionPool levelData;
	SpriteDrawer overlayData;
	Frame2 frame;
	/**
	 * Vertex heights per plane, one more than the tiles on each axis.
	 */
	int[][][] heights;
	/**
	 * Tile flags per plane, sized as heights so that a tile's far neighbour can be read.
	 */
	byte[][][] tileFlags;
	/**
	 * Per-plane overlay values; the region allocates each plane when it first writes to it.
	 */
	byte[][][] overlayFlags;

	SceneRegionBase(Context dispatcher, int planeCount, int sizeX, int sizeY, boolean disabled, ConnectionPool levelData, SpriteDrawer overlayData, Frame2 frame) {
		this.dispatcher = dispatcher;
		// Stored multiplied; read back through -1734887715, -1085697793 and 290657941.
		this.planeCount = planeCount * 1483460981;
		this.sizeX = sizeX * -1953140993;
		this.sizeY = sizeY * 1989543101;
		this.disabled = disabled;
		this.levelData = levelData;
		this.overlayData = overlayData;
		this.frame = frame;
		// Vertex grids, one larger than the tiles: 104 by 104 tiles give 105 by 105 heights.
		this.heights = new int[planeCount][sizeX + 1][sizeY + 1];
		this.tileFlags = new byte[planeCount][sizeX + 1][sizeY + 1];
	}

	/** A terrain file holds four planes of 64 by 64 tiles, whatever the region keeps of them. */
	static final int FILE_PLANES = 4;
	/** When set, the chunked loads decode only plane 0 of the map (SceneRegion2's chunk loops test it). */
	boolean firstPlaneOnly;
	/** The same test in SceneRegion2's other chunk loop, kept apart as a setting of its own. */
	boolean groundOnly;
	/** The brightness preference; applyHeights lights the ground by it. */
	int brightnessLevel;
	/** Shaped overlays keep their shape; without detail an overlay covers its whole tile. */
	boolean detailEnabled;
	/** Underlay colours are averaged with the tiles around them. */
	boolean blendingEnabled;
	/** The tiles carry their floor textures; without them -1. */
	boolean texturesEnabled;
	/** The ground is lit by its slope; without lighting every corner takes the flat light. */
	boolean lightingEnabled;
	/** The settings byte of each tile per plane, as decoded (SceneRegion2.getChunkData). */
	byte[][][] renderFlags;
	/** Underlay and overlay id of each tile, plus one; 0 for none. */
	short[][][] underlayIds;
	short[][][] overlayIds;
	/** Overlay shape (0 covers the tile, else the half on the side rotation names) and rotation. */
	byte[][][] overlayShapes;
	byte[][][] overlayRotations;
	/** Light of each corner, made by applyHeights; buildTiles shades the tiles by it. */
	int[][][] cornerLights;

	/** Makes the per-tile tables the terrain decoders fill. */
	void prepare(int check) {
		int planes = this.planeCount * -1734887715;
		int width = this.sizeX * -1085697793;
		int length = this.sizeY * 290657941;
		// Per-tile tables, without the extra vertex row and column that heights has.
		this.renderFlags = new byte[planes][width][length];
		this.underlayIds = new short[planes][width][length];
		this.overlayIds = new short[planes][width][length];
		this.overlayShapes = new byte[planes][width][length];
		this.overlayRotations = new byte[planes][width][length];
	}

	/**
	 * Reads one tile: a flags byte, then the overlay (shape << 2 | rotation, then its id) for bit 1,
	 * the settings byte for bit 2, the underlay id for bit 4 and the height for bit 8, in units of
	 * 8 above the plane below. Without a height a tile stands 240 above the plane below, or at 0.
	 * The tile is stored at x, y of plane, turned by rotation, only when keep is set.
	 */
	void decodeTile(ByteBuffer2 buf, int plane, int x, int y, int rotation, boolean keep) {
		int flags = buf.readUnsignedByte((byte) 0);
		int shape = 0;
		int overlayRotation = 0;
		int overlay = 0;
		int settings = 0;
		int underlay = 0;
		int height = -1;
		if ((flags & 1) != 0) {
			int packed = buf.readUnsignedByte((byte) 0);
			// Shape is the top six bits, rotation the low two: 11 gives shape 2, rotation 3.
			shape = packed >> 2;
			overlayRotation = packed & 3;
			// Plus one so 0 can mean no overlay; buildTiles subtracts it again.
			overlay = buf.readUnsignedShort((byte) 0) + 1;
		}
		if ((flags & 2) != 0) {
			settings = buf.readUnsignedByte((byte) 0);
		}
		if ((flags & 4) != 0) {
			underlay = buf.readUnsignedShort((byte) 0) + 1;
		}
		if ((flags & 8) != 0) {
			height = buf.readUnsignedByte((byte) 0);
		}
		// Every field is read before this check, so a tile that is not kept still moves the buffer
		// on.
		if (!keep) {
			return;
		}
		int below = plane == 0 ? 0 : this.heights[plane - 1][x][y];
		// Heights grow more negative going up: a tile of height 10 above a plane at -240 lies at
		// -320.
		this.heights[plane][x][y] = height >= 0 ? below - height * 8 : (plane == 0 ? 0 : below - 240);
		this.tileFlags[plane][x][y] = (byte) settings;
		this.renderFlags[plane][x][y] = (byte) settings;
		// Frame flags are set only when the region is enabled and the frame has this plane.
		if (!this.disabled && this.frame != null && plane < this.frame.flags.length) {
			this.frame.flags[plane][x][y] = (byte) settings;
		}
		this.underlayIds[plane][x][y] = (short) underlay;
		this.overlayIds[plane][x][y] = (short) overlay;
		this.overlayShapes[plane][x][y] = (byte) shape;
		// Addition binds tighter than &, so this is (overlayRotation + rotation) mod 4: 3 and 2
		// give 1.
		this.overlayRotations[plane][x][y] = (byte) (overlayRotation + rotation & 3);
	}

	/** Decodes a whole 64 by 64 map square whose tile 0, 0 lies at tileX, tileY of the region. */
	void decodeTerrain(ByteBuffer2 buf, int tileX, int tileY, int anchorX, int anchorY, byte check) {
		int planes = this.planeCount * -1734887715;
		// All four file planes are read even when the region keeps fewer, to pass over them in the
		// buffer.
		for (int plane = 0; plane < FILE_PLANES; plane++) {
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					int tx = tileX + x;
					int ty = tileY + y;
					boolean keep = plane < planes && tx >= 0 && ty >= 0 && tx < this.sizeX * -1085697793 && ty < this.sizeY * 290657941;
					// Tiles that are not kept pass 0, 0 only to keep the indices in range;
					// decodeTile stores nothing for them.
					this.decodeTile(buf, plane, keep ? tx : 0, keep ? ty : 0, 0, keep);
				}
			}
		}
	}

	/**
	 * Decodes one 8 by 8 chunk of a map square into plane at x, y: the chunk of sourcePlane whose
	 * column and row in the square are chunkX & 7 and chunkY & 7, turned by rotation. The rest of
	 * the square is read past.
	 */
	void decodeTerrainRotated(ByteBuffer2 buf, int plane, int x, int y, int sourcePlane, int chunkX, int chunkY, int rotation, int check) {
		// chunkX & 7 is the chunk's column in the square: chunkX 13 gives column 5, starting at
		// tile 40.
		int startX = 8 * (chunkX & 7);
		int startY = 8 * (chunkY & 7);
		for (int p = 0; p < FILE_PLANES; p++) {
			for (int fx = 0; fx < 64; fx++) {
				for (int fy = 0; fy < 64; fy++) {
					boolean inChunk = p == sourcePlane && fx >= startX && fx < startX + 8 && fy >= startY && fy < startY + 8;
					int tx = inChunk ? x + MapRotation.rotateTileA(fx & 7, fy & 7, rotation) : 0;
					int ty = inChunk ? y + MapRotation.rotateTileD(fx & 7, fy & 7, rotation) : 0;
					boolean keep = inChunk && plane < this.planeCount * -1734887715 && tx < this.sizeX * -1085697793 && ty < this.sizeY * 290657941;
					// rotation is passed on so shaped overlays turn with the chunk.
					this.decodeTile(buf, plane, keep ? tx : 0, keep ? ty : 0, rotation, keep);
				}
			}
		}
	}

	/** Clears a width by length area of plane that no chunk fills: no floors, the default heights. */
	void fillEmpty(int plane, int x, int y, int width, int length, byte check) {
		// Clamped to the region, so an area reaching past its edge is cut off, not refused.
		for (int tx = Math.max(0, x); tx < Math.min(x + width, this.sizeX * -1085697793); tx++) {
			for (int ty = Math.max(0, y); ty < Math.min(y + length, this.sizeY * 290657941); ty++) {
				// Same default as a tile without a height; plane - 1 must already hold its final
				// heights.
				this.heights[plane][tx][ty] = plane == 0 ? 0 : this.heights[plane - 1][tx][ty] - 240;
				this.tileFlags[plane][tx][ty] = 0;
				this.renderFlags[plane][tx][ty] = 0;
				this.underlayIds[plane][tx][ty] = 0;
				this.overlayIds[plane][tx][ty] = 0;
			}
		}
	}

	/** fillEmpty on every plane: a map square with no file. */
	void fillBlank(int x, int y, int width, int length, int check) {
		// Ascending order, because each plane's heights are built from the plane below.
		for (int plane = 0; plane < this.planeCount * -1734887715; plane++) {
			this.fillEmpty(plane, x, y, width, length, (byte) 0);
		}
	}

	/**
	 * Lights every corner from the slope of its plane, as the toolkits light their ground (74 on flat
	 * ground), raised or lowered by the brightness preference; with lighting off every corner takes
	 * the flat light. Where surface (the heights of the water region over plane 0) stands above a
	 * corner of plane 0, that corner is lit at three quarters. Each plane's ground grid is made here,
	 * on the toolkit, from its heights and set in the scene, so the locs placed next stand on it.
	 */
	void applyHeights(Actor2 toolkit, int[][][] surface, byte check) {
		int planes = this.planeCount * -1734887715;
		int width = this.sizeX * -1085697793;
		int length = this.sizeY * 290657941;
		this.cornerLights = new int[planes][width + 1][length + 1];
		// The grid array is chosen by overlaySelected the same way in buildTiles; both must agree.
		SampledGrid[] grids = this.dispatcher.overlaySelected ? this.dispatcher.activeLayers : this.dispatcher.layers;
		for (int plane = 0; plane < planes; plane++) {
			int[][] h = this.heights[plane];
			if (plane < grids.length) {
				// Planes beyond the grid array are still lit but get no grid.
				grids[plane] = toolkit.createSampledGrid(width, length, h, h, 512, 0, 0);
			}
			for (int x = 0; x <= width; x++) {
				for (int y = 0; y <= length; y++) {
					int light = 74;
					// Border corners keep the flat light, since the slope needs a neighbour on
					// every side.
					if (this.lightingEnabled && x > 0 && y > 0 && x < width && y < length) {
						int dx = h[x + 1][y] - h[x - 1][y];
						int dy = h[x][y + 1] - h[x][y - 1];
						// Flat ground gives 74 * 1024 / 1024 = 74; a rise of 1024 across x gives
						// 74 / 1.414, about 52.
						light = (int) (74.0 * 1024 / Math.sqrt(dx * dx + 1024.0 * 1024 + dy * dy));
					}
					// Brightness is added even with lighting off, four per level.
					light += this.brightnessLevel * 4;
					if (surface != null && plane == 0 && surface[0][x][y] < h[x][y]) {
						// Three quarters of the flat light 74 is 55.
						light = light * 3 / 4;
					}
					// Clamped to 0..127 because the shade keeps only seven lightness bits.
					this.cornerLights[plane][x][y] = Math.max(0, Math.min(127, light));
				}
			}
		}
	}

	/** The packed HSL colour of a tile's underlay, averaged over its neighbours when blending; -1 for none. */
	int underlayColour(int plane, int x, int y) {
		int hue = 0;
		int saturation = 0;
		int lightness = 0;
		int chroma = 0;
		int samples = 0;
		// Reach 1 averages the 3 by 3 tiles around and including this one; reach 0 only the tile.
		int reach = this.blendingEnabled ? 1 : 0;
		for (int tx = x - reach; tx <= x + reach; tx++) {
			for (int ty = y - reach; ty <= y + reach; ty++) {
				// Tiles off the region or without an underlay are left out of the average.
				if (tx < 0 || ty < 0 || tx >= this.sizeX * -1085697793 || ty >= this.sizeY * 290657941 || this.underlayIds[plane][tx][ty] == 0) {
					continue;
				}
				DefinitionDecoder3 def = this.overlayData.getOrLoad(this.underlayIds[plane][tx][ty] - 1, 0);
				hue += def.hue * -469001467;
				saturation += def.saturation * 982256343;
				lightness += def.lightness * -601967359;
				chroma += def.chroma * -1679801793;
				samples++;
			}
		}
		// A zero chroma sum gives -1 even when samples were taken, since hue is divided by it.
		if (samples == 0 || chroma == 0) {
			return -1;
		}
		// Hue is weighted by chroma; saturation and lightness are plain averages over the samples.
		return Placement.packColour(hue * 256 / chroma, saturation / samples, lightness / samples, 0);
	}

	/** The packed HSL colour of an overlay: its own colour, else its base colour; -1 for none. */
	int overlayColour(int id) {
		LevelEntry entry = this.levelData.fetchPage(id, 0);
		if (entry == null) {
			return -1;
		}
		// A negative own colour falls back to the base colour.
		return entry.colourIndex * -1520113417 >= 0 ? entry.colourIndex * -1520113417 : entry.baseColourIndex * -1262102141;
	}

	/**
	 * Builds the tiles of every plane's ground grid (made by applyHeights): two
	 * triangles a tile in its underlay colour, the overlay over them (a half tile for a shaped
	 * overlay with detail on), shaded by the corner lights. Where ground (the base region's plane 0
	 * grid, for the water region) stands above a whole tile, the tile is not marked drawn; surface
	 * (the water grid over plane 0, for the base region) marks plane 0's tiles under it the same way.
	 */
	void buildTiles(Actor2 toolkit, SampledGrid surface, SampledGrid ground, int check) {
		int planes = this.planeCount * -1734887715;
		int width = this.sizeX * -1085697793;
		int length = this.sizeY * 290657941;
		if (this.cornerLights == null) {
			// Lit without a surface, so no corner is darkened by water.
			this.applyHeights(toolkit, null, (byte) 0);
		}
		SampledGrid[] grids = this.dispatcher.overlaySelected ? this.dispatcher.activeLayers : this.dispatcher.layers;
		Placement2 placement = new Placement2();
		for (int plane = 0; plane < planes && plane < grids.length; plane++) {
			int[][] h = this.heights[plane];
			SampledGrid grid = grids[plane];
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < length; y++) {
					int underlay = this.underlayIds[plane][x][y] == 0 ? -1 : this.underlayColour(plane, x, y);
					int overlay = this.overlayIds[plane][x][y] == 0 ? -1 : this.overlayColour(this.overlayIds[plane][x][y] - 1);
					if (underlay == -1 && overlay == -1) {
						continue;
					}
					boolean half = this.detailEnabled && this.overlayShapes[plane][x][y] != 0 && overlay != -1;
					int rotation = this.overlayRotations[plane][x][y];
					// Corners 0..3 run (0, 0), (1, 0), (1, 1), (0, 1); the diagonal from corner
					// rotation to rotation + 2 splits the tile into two triangles.
					int[] cornerX = {0, 512, 512, 0};
					int[] cornerY = {0, 0, 512, 512};
					// Triangles (r, r+1, r+2) and (r, r+2, r+3): rotation 1 gives 1, 2, 3 and 1,
					// 3, 0.
					int[] order = {rotation, rotation + 1 & 3, rotation + 2 & 3, rotation, rotation + 2 & 3, rotation + 3 & 3};
					int[] vertexX = new int[6];
					int[] vertexY = new int[6];
					int[] offsets = new int[6];
					int[] colours = new int[6];
					int[] shades = new int[6];
					int[] textures = new int[6];
					int[] scales = new int[6];
					for (int v = 0; v < 6; v++) {
						int corner = order[v];
						vertexX[v] = cornerX[corner];
						vertexY[v] = cornerY[corner];
						// A half overlay colours only the first triangle; the second keeps the
						// underlay.
						int colour = overlay != -1 && (!half || v < 3) ? overlay : underlay;
						colours[v] = colour;
						// cornerX >> 9 turns 0 or 512 into a vertex offset of 0 or 1.
						int light = this.cornerLights[plane][x + (cornerX[corner] >> 9)][y + (cornerY[corner] >> 9)];
						// Keeps the hue and saturation bits and scales lightness by light / 74:
						// lightness 64 at light 37 gives 32.
						shades[v] = colour == -1 ? -1 : (colour & 0xff80) | Math.min(127, (colour & 0x7f) * light / 74);
						textures[v] = -1;
						scales[v] = 128;
						// Only vertices in the underlay colour carry the floor's texture.
						if (this.texturesEnabled && colour == underlay && this.underlayIds[plane][x][y] != 0) {
							// The floor's tag 2 (65535 for none, its default -1) is its texture and tag 3 (default 128 << 2) its size.
							DefinitionDecoder3 floor = this.overlayData.getOrLoad(this.underlayIds[plane][x][y] - 1, 0);
							textures[v] = floor.scale * 862549385;
							scales[v] = floor.texture * -9162393 >> 2;
						}
					}
					boolean drawn = true;
					SampledGrid above = plane == 0 ? (ground != null ? ground : surface) : null;
					// Only the corners (x, y) and (x + 1, y + 1) are compared with the grid above.
					if (above != null && above.getClamped(x, y, 0) < h[x][y] && above.getClamped(x + 1, y + 1, 0) < h[x + 1][y + 1]) {
						drawn = false;
					}
					grid.applyFog(x, y, vertexX, offsets, vertexY, null, colours, shades, textures, scales, placement, drawn);
				}
			}
			// Called once per plane, after all of that plane's tiles.
			grid.begin();
		}
	}

	/** Ends the load: the decode tables are dropped, the heights and flags stay for the scene. */
	void complete(int check) {
		this.underlayIds = null;
		this.overlayIds = null;
		this.overlayShapes = null;
		this.overlayRotations = null;
		// Dropping the lights makes the next buildTiles light the ground again.
		this.cornerLights = null;
	}
}
