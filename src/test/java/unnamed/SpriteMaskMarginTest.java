package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * A component's mask (ComponentFrame.buildOccupancyMap, from the component's sprite) covers the
 * pixels the sprite itself draws, margins and all, and is the sprite's full size, the size the
 * minimap checks its component against: the minimap's black fill through it
 * (CacheBridge.drawMinimap: World.drawSprite(-16777216, mask, x, y)) fills what the sprite's draw
 * at x, y fills. The sprite is an indexed cache image with margins on every side (SpriteDecoder2).
 */
class SpriteMaskMarginTest {

	/**
	 * A fresh 6 × 5 screen, the sprite frame's full size, so the margins on every side fit.
	 */
	static World world() {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.initBuffers(6, 5, new int[30], new float[30]);
		return world;
	}

	@Test
	void aMaskCoversWhatItsSpriteDrawsAtItsFullSize() throws Exception {
		// Frame 6 x 5, stored 3 x 2 at 2, 2 (pixels .X. / XX.), one palette colour.
		byte[] data = SpriteDecoder2Test.bytes(0, 0, 1, 0, 1, 1, 0, 0x12, 0x34, 0x56, 0, 6, 0, 5, 1, 0, 2, 0, 2, 0, 3, 0, 2, 0, 1);
		ComponentEnv archive = ScriptStackOpsTest.withoutConstructor(ComponentEnv.class);
		archive.index = ScriptStackOpsTest.withoutConstructor(ArchiveIndex.class);
		archive.index.fileCapacities = new int[] { 0, 1 };
		archive.subEntries = new Object[][] { null, { data } };
		Class<?> frameType = Class.forName("unnamed.ComponentFrame");
		java.lang.reflect.Field env = frameType.getDeclaredField("env");
		env.setAccessible(true);
		// The frame reads its sprite from this static archive, and it stays set for later users of
		// the class.
		env.set(null, archive);
		// Clears what an earlier archive left in the static caches, so the mask is built from this
		// sprite.
		frameType.getMethod("clearCachesStatic").invoke(null);
		Object frame = ScriptStackOpsTest.withoutConstructor(frameType);
		frameType.getField("modelIdBq").setInt(frame, 272604883);
		World masked = world();
		IntervalTable mask = (IntervalTable) frameType.getMethod("buildOccupancyMap", Actor2.class, int.class).invoke(frame, masked, 0);
		// The mask has the frame's 6 × 5, not the stored 3 × 2.
		assertEquals(6, mask.originX * -588959183);
		assertEquals(5, mask.originY * -2066859313);
		Object layer = IntervalTable.class.getField("layer").get(mask);
		// Opaque black is drawn through the mask at 0, 0, as the minimap fills.
		World.class.getMethod("drawSprite", int.class, Class.forName("unnamed.ClientUtils"), int.class, int.class).invoke(masked, -16777216, layer, 0, 0);
		World drawn = world();
		// This is the sprite's own draw at the same spot, to compare coverage against.
		drawn.createSpriteFromImage(SpriteDecoder2.decodeSprites(data)[0], false).draw(0, 0);
		for (int i = 0; i < 30; i++) {
			// Only coverage is compared: each drawn pixel becomes opaque black, and the others
			// stay 0.
			drawn.pixels[i] = drawn.pixels[i] == 0 ? 0 : -16777216;
		}
		assertArrayEquals(drawn.pixels, masked.pixels);
	}
}
