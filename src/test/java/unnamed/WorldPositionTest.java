package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A world position (Transform: a plane and x, y, z in fine units, 512 to a tile), as the cameras
 * and the camera settings (CacheSlotA reads one back) use it: a packed tile coordinate holds the
 * plane in bits 28-29 and the x and z tiles in 14 bits each, so x and z come out as tile * 512
 * with y 0, or at the tile's centre when asked; -1 packs no position and changes only the plane;
 * the wire form is a plane byte and x, y, z as big-endian ints; the text splits x and z into a
 * 64-tile region, the tile in it and the fine offset.
 */
class WorldPositionTest {

	/**
	 * Plane, x, y, z: the order the expected arrays use.
	 */
	static int[] of(Transform position) {
		return new int[] { position.plane * -705708351, position.worldX * 72499571, position.worldY * -921353019,
				position.worldZ * 2087474673 };
	}

	static int packed(int plane, int x, int z) {
		// No masking, so an x or z above 16383 spills into the next field. packed(1, 10, 20) =
		// 268435456 + 163840 + 20 = 268599316.
		return plane << 28 | x << 14 | z;
	}

	@Test
	void aPackedTileCoordinateUnpacksToFineUnits() {
		assertArrayEquals(new int[] { 1, 10 * 512, 0, 20 * 512 }, of(new Transform(packed(1, 10, 20), false)));
		// 16383 is the largest 14-bit tile; 16383 * 512 = 8388096.
		assertArrayEquals(new int[] { 3, 16383 * 512, 0, 16383 * 512 },
				of(new Transform(packed(3, 16383, 16383), false)));
		// Bits above 29 are no part of the plane.
		assertArrayEquals(new int[] { 2, 0, 0, 7 * 512 }, of(new Transform(1 << 30 | packed(2, 0, 7), false)));
	}

	@Test
	void theFlagPutsThePositionAtTheTilesCentre() {
		assertArrayEquals(new int[] { 1, 10 * 512 + 256, 0, 20 * 512 + 256 }, of(new Transform(packed(1, 10, 20), true)));
		// y starts at 2, so the expected 0 shows that setPacked sets y to 0 rather than keeping
		// it.
		Transform reused = new Transform(0, 1, 2, 3);
		reused.setPacked(packed(0, 4, 5), true, (byte) 0);
		assertArrayEquals(new int[] { 0, 4 * 512 + 256, 0, 5 * 512 + 256 }, of(reused));
	}

	@Test
	void minusOneIsNoPositionAndChangesOnlyThePlane() {
		Transform position = new Transform(2, 700, -30, 900);
		position.setPacked(-1, true, (byte) 0);
		assertArrayEquals(new int[] { -1, 700, -30, 900 }, of(position));
		assertEquals(-1, of(new Transform(-1, false))[0]);
	}

	@Test
	void theWireFormIsAPlaneByteAndThreeBigEndianInts() {
		ByteBuffer2 out = new ByteBuffer2(16);
		new Transform(3, 0x01020304, -2, 70000).write(out, (byte) 0);
		// 13 bytes: 1 plane byte and three 4-byte ints.
		assertEquals(13, out.offset * -129418455);
		// -2 is 0xFFFFFFFE and 70000 is 0x00011170, hence -1, -1, -1, -2 and 0, 1, 0x11, 0x70.
		assertArrayEquals(new byte[] { 3, 1, 2, 3, 4, -1, -1, -1, -2, 0, 1, 0x11, 0x70 },
				java.util.Arrays.copyOf(out.data, 13));
		Transform back = new Transform();
		back.readIndexed(new ByteBuffer2(out.data), 0);
		assertArrayEquals(new int[] { 3, 0x01020304, -2, 70000 }, of(back));
	}

	@Test
	void theTextSplitsXAndZIntoRegionTileAndFineOffset() {
		// x = 98304 + 2560 + 100 = 100964 and z = 229376 + 32256 + 511 = 262143. A region is 64 *
		// 512 = 32768 units, and z's tile 63 and offset 511 are the largest a region holds.
		Transform position = new Transform(1, 3 * 32768 + 5 * 512 + 100, 40, 7 * 32768 + 63 * 512 + 511);
		// The split lists x region, z region, x tile, z tile, x offset, z offset.
		assertTrue(position.toString().endsWith(" Coord Split: 3,7,5,63,100,511"), position.toString());
		assertTrue(position.toString().startsWith("Level: 1 Coord: " + (3 * 32768 + 5 * 512 + 100) + ",40,"));
	}
}
