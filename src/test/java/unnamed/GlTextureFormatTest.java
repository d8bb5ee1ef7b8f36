package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/**
 * The formats the OpenGL renderer hands its textures to GL in (RenderContext: externalFormat,
 * toGlType and getInternalFormat, as GlTexture and CubeMapTexture pass them to glTexImage2D), the
 * enum values being those of the GL headers. A pixel type (TileType, its level the component count)
 * goes as RGB, RGBA, LUMINANCE_ALPHA, LUMINANCE, DEPTH_COMPONENT or ALPHA; the block-compressed
 * ones as RGBA; four-byte colours (ARGB) as RGBA too. An element type (SpriteSize) goes as FLOAT, HALF_FLOAT,
 * UNSIGNED_BYTE, UNSIGNED_INT (24-bit depth) or UNSIGNED_SHORT (16-bit depth). The internal format
 * is the sized float format for floats and half floats, the sized depth format for the two depth
 * types, S3TC DXT1 or DXT5 for the block formats, else the pixel type's own format; a pair that
 * has none is refused.
 */
class GlTextureFormatTest {

	/**
	 * These are raw GL enum values, because RenderContext returns plain ints.
	 */
	static final int GL_DEPTH_COMPONENT = 0x1902, GL_ALPHA = 0x1906, GL_RGB = 0x1907, GL_RGBA = 0x1908,
			GL_LUMINANCE = 0x1909, GL_LUMINANCE_ALPHA = 0x190A;
	static final int GL_UNSIGNED_BYTE = 0x1401, GL_UNSIGNED_SHORT = 0x1403, GL_UNSIGNED_INT = 0x1405,
			GL_FLOAT = 0x1406, GL_HALF_FLOAT = 0x140B;
	static final int GL_RGBA32F = 0x8814, GL_RGB32F = 0x8815, GL_ALPHA32F = 0x8816, GL_LUMINANCE32F = 0x8818,
			GL_LUMINANCE_ALPHA32F = 0x8819, GL_RGBA16F = 0x881A, GL_RGB16F = 0x881B, GL_ALPHA16F = 0x881C,
			GL_LUMINANCE16F = 0x881E, GL_LUMINANCE_ALPHA16F = 0x881F;
	static final int GL_DEPTH_COMPONENT16 = 0x81A5, GL_DEPTH_COMPONENT24 = 0x81A6;
	static final int GL_COMPRESSED_RGBA_S3TC_DXT1 = 0x83F1, GL_COMPRESSED_RGBA_S3TC_DXT5 = 0x83F3;

	/**
	 * These aliases are named for the GL type or format each maps to in the asserts below.
	 */
	static final SpriteSize BYTES = SpriteSize.SIZE_5_1;
	static final SpriteSize HALF_FLOATS = SpriteSize.SIZE_3_2;
	static final TileType LUMINANCE_ALPHA = TileType.TYPE_3;
	static final TileType LUMINANCE = TileType.TYPE_5;
	static final TileType DEPTH = TileType.TYPE_6;

	@Test
	void eachPixelTypeGoesInItsGlFormat() {
		assertEquals(GL_RGB, RenderContext.externalFormat(TileType.TYPE_0));
		assertEquals(GL_RGBA, RenderContext.externalFormat(TileType.RGBA));
		// Block-compressed pixel types still hand their data to GL as RGBA; only the internal
		// format says it is compressed.
		assertEquals(GL_RGBA, RenderContext.externalFormat(TileType.BLOCK_8));
		assertEquals(GL_RGBA, RenderContext.externalFormat(TileType.BLOCK_16));
		assertEquals(GL_LUMINANCE_ALPHA, RenderContext.externalFormat(LUMINANCE_ALPHA));
		assertEquals(GL_LUMINANCE, RenderContext.externalFormat(LUMINANCE));
		assertEquals(GL_DEPTH_COMPONENT, RenderContext.externalFormat(DEPTH));
		assertEquals(GL_ALPHA, RenderContext.externalFormat(TileType.ALPHA));
		// ARGB ints also go as RGBA; CubeMapTexture swaps red and blue before the upload.
		assertEquals(GL_RGBA, RenderContext.externalFormat(TileType.ARGB));
	}

	@Test
	void eachElementTypeGoesInItsGlDataTypeAndSizesWithNoneAreRefused() {
		assertEquals(GL_FLOAT, RenderContext.toGlType(SpriteSize.FLOAT));
		assertEquals(GL_HALF_FLOAT, RenderContext.toGlType(HALF_FLOATS));
		assertEquals(GL_UNSIGNED_BYTE, RenderContext.toGlType(BYTES));
		assertEquals(GL_UNSIGNED_INT, RenderContext.toGlType(SpriteSize.UNSIGNED_INT_24));
		assertEquals(GL_UNSIGNED_SHORT, RenderContext.toGlType(SpriteSize.UNSIGNED_SHORT));
		// the 16-bit size, the one IndexBuffer creates as 16-bit indices (Direct3D format 101)
		assertEquals(GL_UNSIGNED_SHORT, RenderContext.toGlType(SpriteSize.SIZE_2_2));
		// An element size with no GL data type is refused with IllegalArgumentException rather
		// than mapped to a default.
		assertThrows(IllegalArgumentException.class, () -> RenderContext.toGlType(SpriteSize.SIZE_1_1));
	}

	@Test
	void floatTexturesTakeTheSizedFloatFormats() {
		SpriteSize floats = SpriteSize.FLOAT;
		assertEquals(GL_RGB32F, RenderContext.getInternalFormat(TileType.TYPE_0, floats));
		assertEquals(GL_RGBA32F, RenderContext.getInternalFormat(TileType.RGBA, floats));
		assertEquals(GL_LUMINANCE_ALPHA32F, RenderContext.getInternalFormat(LUMINANCE_ALPHA, floats));
		assertEquals(GL_LUMINANCE32F, RenderContext.getInternalFormat(LUMINANCE, floats));
		assertEquals(GL_ALPHA32F, RenderContext.getInternalFormat(TileType.ALPHA, floats));
		// Half floats take the 16F sized formats, one for each pixel type that has a float form.
		assertEquals(GL_RGB16F, RenderContext.getInternalFormat(TileType.TYPE_0, HALF_FLOATS));
		assertEquals(GL_RGBA16F, RenderContext.getInternalFormat(TileType.RGBA, HALF_FLOATS));
		assertEquals(GL_LUMINANCE_ALPHA16F, RenderContext.getInternalFormat(LUMINANCE_ALPHA, HALF_FLOATS));
		assertEquals(GL_LUMINANCE16F, RenderContext.getInternalFormat(LUMINANCE, HALF_FLOATS));
		assertEquals(GL_ALPHA16F, RenderContext.getInternalFormat(TileType.ALPHA, HALF_FLOATS));
		// no float depth or float block format
		assertThrows(IllegalArgumentException.class, () -> RenderContext.getInternalFormat(DEPTH, floats));
		// A block type with float elements has no format and must fail rather than fall back to
		// DXT.
		assertThrows(IllegalArgumentException.class, () -> RenderContext.getInternalFormat(TileType.BLOCK_8, HALF_FLOATS));
	}

	@Test
	void depthTakesItsBitsFromTheElementTypeAndOnlyDepthHasThem() {
		assertEquals(GL_DEPTH_COMPONENT24, RenderContext.getInternalFormat(DEPTH, SpriteSize.UNSIGNED_INT_24));
		assertEquals(GL_DEPTH_COMPONENT16, RenderContext.getInternalFormat(DEPTH, SpriteSize.UNSIGNED_SHORT));
		// Only depth has 16-bit and 24-bit sized formats; a colour type with 16-bit elements is
		// refused.
		assertThrows(IllegalArgumentException.class, () -> RenderContext.getInternalFormat(TileType.RGBA, SpriteSize.UNSIGNED_SHORT));
	}

	@Test
	void byteTexturesAreBlockCompressedOrKeepTheirOwnFormat() {
		assertEquals(GL_COMPRESSED_RGBA_S3TC_DXT1, RenderContext.getInternalFormat(TileType.BLOCK_8, BYTES));
		assertEquals(GL_COMPRESSED_RGBA_S3TC_DXT5, RenderContext.getInternalFormat(TileType.BLOCK_16, BYTES));
		// as Texture2D uploads them: TYPE_4 as DXT1, 8 bytes a 4x4 block, TYPE_2 as DXT5, 16 bytes
		assertEquals(GL_COMPRESSED_RGBA_S3TC_DXT1, RenderContext.getInternalFormat(TileType.TYPE_4, BYTES));
		assertEquals(GL_COMPRESSED_RGBA_S3TC_DXT5, RenderContext.getInternalFormat(TileType.TYPE_2, BYTES));
		// Byte textures that are not block types keep their unsized pixel format as the internal
		// format.
		assertEquals(GL_RGBA, RenderContext.getInternalFormat(TileType.RGBA, BYTES));
		assertEquals(GL_RGBA, RenderContext.getInternalFormat(TileType.ARGB, BYTES));
		assertEquals(GL_ALPHA, RenderContext.getInternalFormat(TileType.ALPHA, BYTES));
		assertEquals(GL_LUMINANCE_ALPHA, RenderContext.getInternalFormat(LUMINANCE_ALPHA, BYTES));
	}
}
