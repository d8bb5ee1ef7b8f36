/*
 * Decodes sprite cache entries from raw opcode bytes and checks the sprite id, tint and
 * transparency each opcode sets. It then loads a tinted sprite's pixels through a FileStore whose
 * index is an in-memory store.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SpriteCacheTest {

	/**
	 * Taking ints lets bytes above 127 be written plainly, and the cast keeps only the low eight
	 * bits.
	 */
	private static SpriteCache decode(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		SpriteCache entry = new SpriteCache();
		entry.readOpcodesChecked(new ByteBuffer2(data), 0);
		return entry;
	}

	@Test
	void readsSpriteTintAndTransparency() {
		// 1: sprite id 291 as a two-byte smart, 2: tint 0x112233, 3: transparent, 0: end
		SpriteCache entry = decode(1, 0x01, 0x23, 2, 0x11, 0x22, 0x33, 3, 0);
		assertEquals(291, entry.typeId * 1184273763);
		assertEquals(0x112233, entry.tint * 962341769);
		assertTrue(entry.transparent);
	}

	@Test
	void opcodeFourClearsTheSprite() {
		// Sprite 5 is set first, so reading -1 afterwards shows that opcode 4 resets the id.
		SpriteCache entry = decode(1, 0x00, 0x05, 4, 0);
		assertEquals(-1, entry.typeId * 1184273763);
	}

	@Test
	void aTintScalesEachChannelOfTheSprite() throws Exception {
		// sprite 1: two truecolour pixels, magenta (transparent) and 0x123456; tint pure red
		SpriteCache entry = decode(1, 0x00, 0x01, 2, 0xff, 0x00, 0x00, 0);
		ComponentEnv store = SlotTableCallRotationTest.store();
		// The encoded two-pixel sprite goes in as group 1, file 0, the id the entry names.
		store.subEntries[1][0] = SpriteDecoder2Test.bytes(0, 0, 0, 2, 0, 1, 0xff, 0, 0xff, 0x12, 0x34, 0x56, 0x80, 1);
		FileStore loader = ScriptStackOpsTest.withoutConstructor(FileStore.class);
		SlotTableCallRotationTest.set(loader, "index", store);
		loader.secondaryCache = new NodeCache(8);
		entry.loader = loader;
		// Magenta comes out 0, and 0x123456 under the tint 0xff0000 keeps a red of 0x11 while
		// green and blue become 0.
		assertArrayEquals(new int[] { 0, 0x110000 }, entry.getPixels(SoftwareModelTest.world(), 0, false));
	}
}
