package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The machine report that LoginManager copies into the login block (ObjectPool): the block is
 * sized by size() and copied whole with no length prefix, so size() must count exactly the bytes
 * writeTo writes: OS type, 64-bit flag, three zero-terminated texts, the heap in megabytes as a
 * big-endian short, the processor count.
 */
class ObjectPoolLoginBlockTest {

	static ObjectPool report(String version, String vendor, String java, int memoryMb) {
		ObjectPool pool = new ObjectPool(false);
		pool.osType = 3;
		pool.os64Bit = true;
		pool.osVersion = version;
		pool.javaVendor = vendor;
		pool.javaVersion = java;
		// stored as the doc says: written through 552882425, read through 604991817
		pool.memoryMb = memoryMb * 552882425;
		pool.processors = 8;
		return pool;
	}

	static byte[] written(ObjectPool pool) {
		// The block is sized by size() alone, as the login block is. The offset check then catches
		// a size() larger than what writeTo wrote.
		ByteBuffer2 block = new ByteBuffer2(new byte[pool.size(0)]);
		pool.writeTo(block, 0);
		assertEquals(pool.size(0), block.offset * -129418455, "size() must equal the bytes written");
		return block.data;
	}

	@Test
	void fieldsGoInOrderWithTextsZeroTerminated() {
		byte[] block = written(report("6.1", "Ab", "17", 1000));
		// 1000 = 0x03E8, big-endian
		assertArrayEquals(new byte[] {3, 1, '6', '.', '1', 0, 'A', 'b', 0, '1', '7', 0, 0x03, (byte) 0xE8, 8}, block);
	}

	@Test
	void aTextOutsideAsciiStillTakesOneBytePerChar() {
		// the texts go out as cp1252, one byte a char: the euro sign is 0x80
		byte[] block = written(report("\u20ac", "", "", 512));
		// 9 bytes = OS type 1 + flag 1 + "€" and its zero 2 + two empty texts 1 + 1 + memory 2 +
		// processors 1.
		assertEquals(9, block.length);
		assertEquals((byte) 0x80, block[2]);
	}
}
