package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The minimap build (CacheBridge.buildMinimap, Tier.drawMinimapTiles) draws each chunk of the map
 * on the toolkit's target and copies it into its image, copyFrom(x, y, width, height, srcX, srcY),
 * the image being createSpriteChecked of a blank array; drawMinimap then draws the image rotated.
 * A chunk of 2 x 1 at 3, 4 of the target, a tile of the palette's black (0) and a coloured one,
 * copied to 1, 2 of a 4 x 4 image and drawn unturned over white: both stand there, opaque.
 */
class MinimapImageCopyTest {

	@Test
	void aChunkCopiedIntoTheImageIsDrawnOpaque() {
		World world = ScriptStackOpsTest.withoutConstructor(World.class);
		world.createWorkers(1);
		world.initBuffers(8, 8, new int[64], new float[64]);
		// A 4 x 4 image over a blank array, which copyFrom then fills from the target.
		Sprite image = world.createSpriteChecked(new int[16], 0, 4, 4, 4, -1822191225);
		// 0 here is the palette's black and must come through as opaque 0xff000000, not as a hole.
		world.pixels[4 * 8 + 3] = 0;
		world.pixels[4 * 8 + 4] = 0x3050a0;
		image.copyFrom(1, 2, 2, 1, 3, 4);
		// Overwriting the target after the copy shows the image keeps its own pixels; white marks
		// whatever is not drawn.
		Arrays.fill(world.pixels, 0xffffffff);
		image.drawRotatedScaled(2.0F, 2.0F, 2.0F, 2.0F, 4096, 4096, 0, 1, -1, 1);
		// Row 2, columns 1 and 2 hold the copied chunk, with white on either side.
		assertArrayEquals(new int[] { 0xffffffff, 0xff000000, 0xff3050a0, 0xffffffff }, Arrays.copyOfRange(world.pixels, 2 * 8, 2 * 8 + 4));
	}
}
