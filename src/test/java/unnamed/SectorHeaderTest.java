package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;

import org.junit.jupiter.api.Test;

/**
 * Two rules of SectorHeader. The region-copy records that ResourceLoader2 queues (a count byte,
 * then ten bytes each) and SceneRegion2 applies when it builds a region from copied chunks: a
 * big-endian int packing the source plane (top 4 bits), x (next 14) and y (low 14) in tiles, then
 * six unsigned bytes, the width and height in chunks, the destination plane, x and y, and the
 * rotation; each field is read here with the multiplier SceneRegion2 reads it with. And the layer
 * slices TerrainTileCache cuts from the noise volume (toByteArray): a copy of length bytes from
 * offset of a byte[] (zero-padded past its end) or of a ByteBuffer, null for null, and any other
 * source refused.
 */
class SectorHeaderTest {

	@Test
	void aCopyRecordReadsAsTheRegionBuilderExpects() {
		// 16383 is the largest 14-bit x, and 4100 fills the low 14 bits.
		int packed = 3 << 28 | 16383 << 14 | 4100;
		// The packed int goes in big-endian, high byte first.
		byte[] data = { (byte) (packed >>> 24), (byte) (packed >>> 16), (byte) (packed >>> 8), (byte) packed, 2, 5, 1,
				(byte) 200, 9, 3, 77 };
		ByteBuffer2 buffer = new ByteBuffer2(data);
		SectorHeader copy = new SectorHeader(buffer);
		// Ten bytes are read: the packed int and six single bytes.
		assertEquals(10, buffer.offset * -129418455);
		assertEquals(3, copy.flags * -495294733);
		assertEquals(16383, copy.width * -925497063);
		assertEquals(4100, copy.height * -336454163);
		assertEquals(2, copy.originX * -542055129);
		assertEquals(5, copy.originY * -1943761581);
		assertEquals(1, copy.originZ * 1877547233);
		assertEquals(200, copy.sizeX * -1629217465);
		assertEquals(9, copy.sizeY * -443129135);
		assertEquals(3, copy.sizeZ * 1476498651);
	}

	@Test
	void theTopPlaneIsReadUnsigned() {
		// 15 << 28 sets the sign bit, so a signed shift would give a negative plane.
		int packed = 15 << 28 | 1 << 14;
		byte[] data = { (byte) (packed >>> 24), (byte) (packed >>> 16), (byte) (packed >>> 8), (byte) packed, 0, 0, 0, 0, 0, 0 };
		SectorHeader copy = new SectorHeader(new ByteBuffer2(data));
		assertEquals(15, copy.flags * -495294733);
		assertEquals(1, copy.width * -925497063);
		assertEquals(0, copy.height * -336454163);
	}

	@Test
	void aLayerIsCutFromAnArrayOrABuffer() {
		byte[] volume = { 1, 2, 3, 4, 5, 6 };
		assertArrayEquals(new byte[] { 3, 4, 5 }, SectorHeader.toByteArray(volume, 2, 3, 0));
		// Past the array's end the slice is padded with zeros: 5, 6, then 0, 0.
		assertArrayEquals(new byte[] { 5, 6, 0, 0 }, SectorHeader.toByteArray(volume, 4, 4, 0));
		assertArrayEquals(new byte[] { 4, 5 }, SectorHeader.toByteArray(ByteBuffer.wrap(volume), 3, 2, 0));
		// After put the buffer's position is 6, yet the slice starts at index 1, so the offset
		// counts from the buffer's start.
		assertArrayEquals(new byte[] { 2, 3 }, SectorHeader.toByteArray(ByteBuffer.allocateDirect(6).put(volume), 1, 2, 0));
		assertNull(SectorHeader.toByteArray(null, 0, 4, 0));
		assertThrows(RuntimeException.class, () -> SectorHeader.toByteArray(new int[6], 0, 4, 0));
		// A buffer shorter than offset plus length is refused, unlike an array, which is padded.
		assertThrows(RuntimeException.class, () -> SectorHeader.toByteArray(ByteBuffer.wrap(volume), 4, 4, 0));
	}
}
