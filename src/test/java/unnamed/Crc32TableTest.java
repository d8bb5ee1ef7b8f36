package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

/**
 * The CRC-32 that the cache job checks every archive index and group with (ByteBuffer2's table,
 * also walked by ParamUtil.crc32): it is the standard CRC-32 of the range, 0 for an empty one.
 */
class Crc32TableTest {

	@Test
	void matchesTheStandardCrcOverAnyRange() {
		byte[] data = new byte[1000];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) (i * 31 + (i >> 3));
		}
		int[][] ranges = { { 0, 1000 }, { 0, 1 }, { 17, 18 }, { 5, 517 }, { 999, 1000 } };
		for (int[] range : ranges) {
			CRC32 crc = new CRC32();
			crc.update(data, range[0], range[1] - range[0]);
			assertEquals((int) crc.getValue(), ByteBuffer2.crc32Static(data, range[0], range[1]), range[0] + ".." + range[1]);
		}
		assertEquals(0, ByteBuffer2.crc32Static(data, 4, 4));
		assertEquals(0xcbf43926, ByteBuffer2.crc32Static("123456789".getBytes(), 0, 9));
	}
}
