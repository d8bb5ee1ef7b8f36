package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/**
 * The item sprite builders (ComponentFrame) grow a palette sprite into its padding by the light
 * level and outline it with 1 (black) and then 16777215 (white): two opaque rings, the white one
 * outside the black one, and the sprite stays a palette sprite without alpha.
 */
class IndexedOutlineTest {

	@Test
	void outlinesAreOpaqueRingsOutsideEachOther() {
		byte[] data = SpriteDecoder2Test.bytes(0, 1, /* palette */ 0xff, 0, 0, /* frame 5x5 */ 0, 5, 0, 5, 1,
				/* offsetX, offsetY, width, height */ 0, 2, 0, 2, 0, 1, 0, 1, /* type 0, one sprite */ 0, 1);
		Canvas2 sprite = SpriteDecoder2.decodeSprites(data)[0];
		sprite.setAlpha(2);
		sprite.setBias(1);
		sprite.setBias(16777215);
		assertFalse(sprite.isActive());
		int[] row = new int[5];
		System.arraycopy(sprite.exportState(false), 10, row, 0, 5);
		assertArrayEquals(new int[] { 0xffffffff, 0xff000001, 0xffff0000, 0xff000001, 0xffffffff }, row);
	}
}
