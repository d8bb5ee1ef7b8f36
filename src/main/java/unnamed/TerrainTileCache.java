/*
 * Builds textures for 16 terrain layers of 128 by 128 texels from two shared source buffers, and
 * on request builds a layered normal map from a noise volume. The constructor checks what the
 * ParentWindow supports. If layered textures are usable, it uploads each source as one 16-layer
 * texture; otherwise it uploads 16 separate targets. If neither path is supported, it returns
 * early and leaves every texture null. The source and noise buffers are static, so they are built
 * once and shared by all instances, while the textures belong to each instance.
 */
package unnamed;

public class TerrainTileCache {
	static final int tileHeight = 128;
	/**
	 * The normal-map loops use tileWidth for both dimensions and wrap coordinates with & 127, so
	 * they rely on width and height both being 128.
	 */
	static final int tileWidth = 128;
	public static final int layerCount = 16;

	/**
	 * Built lazily by the source-loading methods and kept for the life of the class, so every
	 * instance uploads from the same buffers.
	 */
	static Object baseLayer;
	static Object detailLayer;

	// Per-layer textures, one for each of the 16 layers
	RenderTarget2[] tileLayers = null;
	// Single layered texture holding all 16 layers
	TileHandle compactTexture = null;
	// Detail variant
	public RenderTarget2[] detailLayers = null;
	public TileHandle detailTexture = null;
	// Normal map (generated on demand)
	public TileHandle normalMap = null;

	/**
	 * True when all 16 layers go into one layered texture per source instead of per-layer arrays;
	 * the constructor decides this once.
	 */
	public boolean useCompact;
	ParentWindow provider;

	TerrainTileCache(ParentWindow ctx) {
		provider = ctx;
		useCompact = provider.supports3dTextures;
		// Compact mode also needs layered textures enabled and the layered form of this format; if
		// either check fails, upload falls back to one texture per layer.
		if (useCompact && !provider.layeredTexturesEnabled) useCompact = false;
		if (useCompact && !provider.supportsLayeredFormat(TileType.TYPE_3, SpriteSize.SIZE_5_1)) useCompact = false;
		// Without compact mode, the plain format must be supported; otherwise the constructor
		// returns with all textures null, and hasTiles then reports false.
		if (!useCompact && !provider.supportsFormat(TileType.TYPE_3, SpriteSize.SIZE_5_1)) return;

		// The source buffers must exist before either upload path reads them.
		prepareSources ();

		if (!useCompact) {
			// Upload each of the 16 layers as its own texture
			tileLayers = new RenderTarget2[16];
			for (int layer = 0; layer < 16; layer ++) {
				// Each layer is a 32768-byte slice at offset layer * 32768, which is twice 128 ×
				// 128; layer 3, for example, reads bytes 98304 to 131071.
				byte[] pix = SectorHeader.toByteArray(baseLayer, layer * 32768, 32768, 2018097992);
				tileLayers[layer] = provider.createByteTarget(TileType.TYPE_3, tileWidth, tileHeight, true, pix);
			}
			detailLayers = new RenderTarget2[16];
			for (int layer = 0; layer < 16; layer ++) {
				byte[] pix = SectorHeader.toByteArray(detailLayer, layer * 32768, 32768, 1189666956);
				detailLayers[layer] = provider.createByteTarget(TileType.TYPE_3, tileWidth, tileHeight, true, pix);
			}
		} else {
			// The whole source buffer is passed at once, and the layer count argument of 16 tells
			// the texture how to split it.
			byte[] baseBytes = PacketMode.toByteArray(baseLayer, false, 1926471732);
			compactTexture = provider.createLayeredTexture(TileType.TYPE_3, tileWidth, tileHeight, 16, true, baseBytes);
			byte[] detailBytes = PacketMode.toByteArray(detailLayer, false, 708394748);
			detailTexture = provider.createLayeredTexture(TileType.TYPE_3, tileWidth, tileHeight, 16, true, detailBytes);
		}
	}

	static Object noiseHeight;

	/**
	 * Each of the three loaders builds only the buffers that are still null, so repeated calls
	 * never rebuild an existing buffer.
	 */
	static void loadSources() {
		if (baseLayer == null)
			baseLayer = Clock.wrapBuffer(new ScaledPixelBuffer().createPixelBufferCopy(tileWidth, tileHeight, layerCount), false, 1056044785);
		if (detailLayer == null)
			detailLayer = Clock.wrapBuffer(new ShadedSpriteBuffer().createPixelBuffer(tileWidth, tileHeight, layerCount), false, -514980907);
	}

	public boolean hasTiles() {
		// Reports the texture set the constructor chose; the detail textures are not checked,
		// because they are created in the same branch as the base ones.
		return useCompact ? (compactTexture != null) : (tileLayers != null);
	}

	public boolean ensureNormalMap() {
		// A normal map needs 3D texture support; without it, this returns false and nothing is
		// built or cached.
		if (!provider.supports3dTextures) return false;
		// Once built, the normal map is reused, and later calls only report that it exists.
		if (normalMap == null) {
			// The noise volume is static and its seed is fixed, so every instance derives the same
			// heights.
			if (noiseHeight == null)
				noiseHeight = Clock.wrapBuffer(VolumeRenderer.renderVolume(128, 128, 16, 8, new PerlinNoise(419684), 4, 4, 16, 0.5F, 0.6F), false, 1684145509);

			byte[] heightData = PacketMode.toByteArray(noiseHeight, false, 1629109734);
			// Each height sample becomes four output bytes: three normal components followed by
			// the original height.
			byte[] normalData = new byte[heightData.length * 4];
			int srcOffset = 0, outOffset = 0;

			// Normal from the wrapped height differences; the fourth byte keeps the height
			for (int layer = 0; layer < layerCount; layer ++) {
				int base = layer * tileWidth * tileWidth;
				for (int y = 0; y < tileWidth; y ++) {
					int row = base + y * tileWidth;
					// Neighbour rows wrap with & 127, so row 0 reads row 127 as the row above it,
					// and row 127 reads row 0 as the row below it.
					int rowUp = base + ((y - 1) & 127) * tileWidth;
					int rowDown = base + ((y + 1) & 127) * tileWidth;
					for (int x = 0; x < tileWidth; x ++) {
						float h1 = 0xFF & heightData[rowUp + x];
						float h2 = 0xFF & heightData[rowDown + x];
						float dx = h1 - h2;
						float h3 = 0xFF & heightData[row + ((x - 1) & 127)];
						float h4 = 0xFF & heightData[row + ((x + 1) & 127)];
						float dz = h3 - h4;
						float d2 = 128;
						// Scales the vector (dz, 128, dx) to length 128. On flat ground, dx and dz
						// are 0, denom is 1, and the stored bytes are 127, 255 and 127. With dx =
						// 128 and dz = 0, denom is about 0.707, giving 127, 217 and 217 after
						// truncation.
						float denom = (float) (128.0 / Math.sqrt(dx * dx + d2 * d2 + dz * dz));
						normalData[outOffset + 0] = (byte)(127 + dz * denom);
						normalData[outOffset + 1] = (byte)(127 + d2 * denom);
						normalData[outOffset + 2] = (byte)(127 + dx * denom);
						// srcOffset advances in the same order as the loops, so it always equals
						// row + x for the current texel.
						normalData[outOffset + 3] = heightData[srcOffset ++];
						outOffset += 4;
					}
				}
			}
			normalMap = provider.createLayeredTexture(TileType.TYPE_9, tileWidth, tileHeight, 16, true, normalData);
		}
		// Returns false if texture creation returned null; normalMap then stays null, so the next
		// call tries again.
		return normalMap != null;
	}

	public boolean hasAnyTiles() {
		return useCompact ? (compactTexture != null) : (tileLayers != null);
	}

	static void prepareSources() {
		if (baseLayer == null)
			baseLayer = Clock.wrapBuffer(new ScaledPixelBuffer().createPixelBufferCopy(tileWidth, tileHeight, layerCount), false, 417086416);
		if (detailLayer == null)
			detailLayer = Clock.wrapBuffer(new ShadedSpriteBuffer().createPixelBuffer(tileWidth, tileHeight, layerCount), false, 1934842419);
	}

	static void ensureSources() {
		if (baseLayer == null)
			baseLayer = Clock.wrapBuffer(new ScaledPixelBuffer().createPixelBufferCopy(tileWidth, tileHeight, layerCount), false, -539304168);
		if (detailLayer == null)
			detailLayer = Clock.wrapBuffer(new ShadedSpriteBuffer().createPixelBuffer(tileWidth, tileHeight, layerCount), false, -1922108692);
	}

	public boolean hasCompactTiles() {
		return useCompact ? (compactTexture != null) : (tileLayers != null);
	}

	/**
	 * Performs the same computation as ensureNormalMap, with the sizes written as literals;
	 * whichever of the three runs first fills this instance's normalMap, and the others then reuse
	 * it.
	 */
	public boolean ensureNormalMapFromCache() {
		if (!provider.supports3dTextures) return false;
		if (normalMap == null) {
			if (noiseHeight == null)
				noiseHeight = Clock.wrapBuffer(VolumeRenderer.renderVolume(128, 128, 16, 8, new PerlinNoise(419684), 4, 4, 16, 0.5F, 0.6F), false, 91718785);

			byte[] heightData = PacketMode.toByteArray(noiseHeight, false, 150587922);
			byte[] normalData = new byte[heightData.length * 4];
			int srcOffset = 0, outOffset = 0;

			for (int layer = 0; layer < 16; layer ++) {
				int base = layer * 128 * 128;
				for (int y = 0; y < 128; y ++) {
					int row = base + y * 128;
					int rowUp = base + ((y - 1) & 127) * 128;
					int rowDown = base + ((y + 1) & 127) * 128;
					for (int x = 0; x < 128; x ++) {
						float h1 = 0xFF & heightData[rowUp + x];
						float h2 = 0xFF & heightData[rowDown + x];
						float dx = h1 - h2;
						float h3 = 0xFF & heightData[row + ((x - 1) & 127)];
						float h4 = 0xFF & heightData[row + ((x + 1) & 127)];
						float dz = h3 - h4;
						float d2 = 128;
						float denom = (float) (128.0 / Math.sqrt(dx * dx + d2 * d2 + dz * dz));
						normalData[outOffset + 0] = (byte)(127 + dz * denom);
						normalData[outOffset + 1] = (byte)(127 + d2 * denom);
						normalData[outOffset + 2] = (byte)(127 + dx * denom);
						normalData[outOffset + 3] = heightData[srcOffset ++];
						outOffset += 4;
					}
				}
			}
			normalMap = provider.createLayeredTexture(TileType.TYPE_9, 128, 128, 16, true, normalData);
		}
		return normalMap != null;
	}

	/**
	 * Performs the same computation again; its result is cached in the same normalMap field.
	 */
	public boolean ensureNormalMapFromSource() {
		if (!provider.supports3dTextures) return false;
		if (normalMap == null) {
			if (noiseHeight == null) {
				noiseHeight = Clock.wrapBuffer(VolumeRenderer.renderVolume(128, 128, 16, 8, new PerlinNoise(419684), 4, 4, 16, 0.5F, 0.6F), false, -946092206);
			}
			byte[] heightData = PacketMode.toByteArray(noiseHeight, false, -1182065920);
			byte[] normalData = new byte[heightData.length * 4];
			int srcOffset = 0, outOffset = 0;

			for (int layer = 0; layer < layerCount; layer ++) {
				int base = layer * tileWidth * tileWidth;
				for (int y = 0; y < tileWidth; y ++) {
					int row = base + y * tileWidth;
					int rowUp = base + ((y - 1) & 127) * tileWidth;
					int rowDown = base + ((y + 1) & 127) * tileWidth;
					for (int x = 0; x < tileWidth; x ++) {
						float h1 = 0xFF & heightData[rowUp + x];
						float h2 = 0xFF & heightData[rowDown + x];
						float dx = h1 - h2;
						float h3 = 0xFF & heightData[row + ((x - 1) & 127)];
						float h4 = 0xFF & heightData[row + ((x + 1) & 127)];
						float dz = h3 - h4;
						float d2 = 128;
						float denom = (float) (128.0 / Math.sqrt(dx * dx + d2 * d2 + dz * dz));
						normalData[outOffset + 0] = (byte)(127 + dz * denom);
						normalData[outOffset + 1] = (byte)(127 + d2 * denom);
						normalData[outOffset + 2] = (byte)(127 + dx * denom);
						normalData[outOffset + 3] = heightData[srcOffset ++];
						outOffset += 4;
					}
				}
			}
			normalMap = provider.createLayeredTexture(TileType.TYPE_9, 128, 128, 16, true, normalData);
		}
		return normalMap != null;
	}

}
