package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

/**
 * The sprite files the renderers draw: the trailer's top bit picks indexed or truecolour; indexed
 * sprites read header and palette from the end, planes from the start (here column by column, with
 * an alpha plane), truecolour ones turn magenta into a transparent pixel.
 */
class SpriteDecoder2Test {

	/**
	 * Lets byte tables be written as unsigned values; each int is cut to its low 8 bits.
	 */
	static byte[] bytes(int... values) {
		byte[] data = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			data[i] = (byte) values[i];
		}
		return data;
	}

	@Test
	void indexedSpriteReadsPaletteHeaderAndColumnMajorPlanes() {
		byte[] data = bytes(
				3, /* index plane by columns */ 1, 2, 0, 1, /* alpha plane */ 255, 128, 255, 255,
				/* palette 1..2 */ 0, 0, 0, 0x12, 0x34, 0x56,
				/* frame 5x4, palette size - 1 */ 0, 5, 0, 4, 2, /* offsetX, offsetY, width, height */ 0, 1, 0, 0, 0, 2, 0, 2,
				/* type 0, one sprite */ 0, 1);
		IndexedImage sprite = (IndexedImage) SpriteDecoder2.decodeSprites(data)[0];
		// The planes hold columns (1, 2) and (0, 1), so row by row the 2 × 2 image reads 1 0 / 2
		// 1.
		assertArrayEquals(bytes(1, 0, 2, 1), sprite.pixels);
		// Alpha goes the same way: columns (255, 128) and (255, 255) become 255 255 / 128 255.
		assertArrayEquals(bytes(255, 255, 128, 255), sprite.alpha);
		// Slot 0 comes before the read entries, and the black entry reads back as 1.
		assertArrayEquals(new int[] { 0, 1, 0x123456 }, sprite.palette);
		// The stored image sits at x 1 of the 5-wide frame, so padRight is 5 − 1 − 2 = 2.
		// padBottom is 4 − 0 − 2 = 2.
		assertEquals(2, sprite.padRight);
		assertEquals(2, sprite.padBottom);
	}

	@Test
	void truecolourSpriteMakesMagentaTransparentAndDropsAnOpaqueAlphaPlane() {
		byte[] data = bytes(0, /* no alpha */ 0, 0, 2, 0, 1, 0xff, 0, 0xff, 0x12, 0x34, 0x56, /* type 1, one sprite */ 0x80, 1);
		SpriteRaster sprite = (SpriteRaster) SpriteDecoder2.decodeSprites(data)[0];
		// 0xff00ff comes out as 0, and any other colour gains alpha 0xff.
		assertArrayEquals(new int[] { 0, 0xff123456 }, sprite.pixels);
		byte[] opaque = bytes(2, 7, 255, /* palette */ 0, 0, 9, /* header */ 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 1, 0, 1);
		// An alpha plane that is all 255 is not kept.
		assertNull(((IndexedImage) SpriteDecoder2.decodeSprites(opaque)[0]).alpha);
	}
}
