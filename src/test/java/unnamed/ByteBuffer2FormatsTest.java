package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The wire formats the protocol and the cache read: the update request's 5-byte key, the smart
 * values of both widths, the varint, the mixed-endian ints and XTEA (against the standard vector),
 * each written by the client's writer and read back by the reader its callers pair with it (the
 * position is read with its multiplier).
 */
class ByteBuffer2FormatsTest {

	/**
	 * The bytes written so far: the offset field holds the position times a multiplier, so it is
	 * multiplied back before the copy.
	 */
	static byte[] written(ByteBuffer2 buffer) {
		return Arrays.copyOf(buffer.data, buffer.offset * -129418455);
	}

	static ByteBuffer2 of(int... bytes) {
		byte[] data = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			data[i] = (byte) bytes[i];
		}
		return new ByteBuffer2(data);
	}

	@Test
	void theRequestKeyIsTheArchiveByteAndTheGroupInt() {
		ByteBuffer2 out = new ByteBuffer2(new byte[5]);
		// 255 << 32 fills the fifth byte from the end, and 0x80000000 + 70000 is 0x80011170, so
		// the five bytes are 0xff, 0x80, 0x01, 0x11, 0x70.
		out.writeLong40(((long) 255 << 32) + 0x80000000L + 70000);
		assertArrayEquals(new byte[] { -1, -128, 1, 17, 112 }, written(out));
		ByteBuffer2 in = new ByteBuffer2(out.data);
		assertEquals(255, in.readUnsignedByte((byte) 0));
		assertEquals(0x80000000 | 70000, in.readIntBE((byte) 0));
	}

	@Test
	void smartsTakeOneByteBelow128AndTheLongFormAbove() {
		ByteBuffer2 out = new ByteBuffer2(new byte[3]);
		// 127 still fits the one-byte form; 128 takes two bytes, 128 + 0x8000 = 0x8080, hence
		// -128, -128.
		out.writeSmart(127, 0);
		out.writeSmart(128, 0);
		assertArrayEquals(new byte[] { 127, -128, -128 }, written(out));
		ByteBuffer2 in = new ByteBuffer2(out.data);
		assertEquals(127, in.readSmartOrShort(0));
		assertEquals(128, in.readSmartOrShort(0));
		// readSmartMinus: -1 costs one byte; readSmartInt: a short, or an int with its top bit cleared
		assertEquals(-1, of(0).readSmartMinus((short) 0));
		assertEquals(32767, of(0x7f, 0xff).readSmartInt());
		// 0x80009c40 with its top bit cleared is 0x9c40 = 40000.
		assertEquals(40000, of(0x80, 0, 0x9c, 0x40).readSmartInt());
		// readBigSmart: 32767-chunks add up, the last one below it ends the value
		assertEquals(40000, of(0xff, 0xff, 0x9c, 0x41).readBigSmart());
	}

	@Test
	void varIntsCarrySevenBitsABytePlusAMoreBit() {
		ByteBuffer2 out = new ByteBuffer2(new byte[7]);
		// 300 = 2 * 128 + 44, so the first byte is 0x82 (2 with the more bit) and then 44.
		out.writeVarInt(300, 0);
		// -1 is all 32 bits set: its top 4 bits give 0x8f, then 0xff, 0xff, 0xff, and 0x7f with no
		// more bit. Five bytes, seven in all.
		out.writeVarInt(-1, 0);
		assertArrayEquals(new byte[] { -126, 44, -113, -1, -1, -1, 127 }, written(out));
		ByteBuffer2 in = new ByteBuffer2(out.data);
		assertEquals(300, in.readVarInt(0));
		assertEquals(-1, in.readVarInt(0));
	}

	@Test
	void mixedEndianIntsComeBackWhole() {
		ByteBuffer2 out = new ByteBuffer2(new byte[12]);
		out.writeIntLE(0x11223344);
		out.writeIntMixed(0x11223344, 0);
		out.writeIntMixed2(0x11223344, 0);
		// The pairs read back in order: writeIntLE with readIntMixed, writeIntMixed with
		// readIntMixed4, writeIntMixed2 with readIntMixed3.
		assertArrayEquals(new byte[] { 0x44, 0x33, 0x22, 0x11, 0x22, 0x11, 0x44, 0x33, 0x33, 0x44, 0x11, 0x22 }, written(out));
		ByteBuffer2 in = new ByteBuffer2(out.data);
		assertEquals(0x11223344, in.readIntMixed(0));
		assertEquals(0x11223344, in.readIntMixed4(0));
		assertEquals(0x11223344, in.readIntMixed3(0));
	}

	@Test
	void xteaSealsTheLoginBlockToTheStandardVectorAndOpensContainerRanges() {
		// ClientState seals the login block from its start to the position; a partial last block stays plain
		int[] key = { 0x00010203, 0x04050607, 0x08090a0b, 0x0c0d0e0f };
		ByteBuffer2 block = new ByteBuffer2(new byte[13]);
		block.writeByteD(99, (byte) 0);
		block.writeBytes("ABCDEFGHIJKL".getBytes(), 0, 12, (short) 0);
		// Bytes 1 to 13 hold one whole 8-byte block and 4 bytes over. Only the block is sealed,
		// the tail stays plain, and the position is left at 13.
		block.encodeXteaRangeAlt(key, 1, 13, (byte) 0);
		assertEquals(13, block.offset * -129418455);
		assertArrayEquals(of(99, 0x49, 0x7d, 0xf3, 0xd0, 0x72, 0x61, 0x2c, 0xb5, 'I', 'J', 'K', 'L').data, block.data);
		// ComponentEnv opens an XTEA container from offset 5 (after type and length) to its end
		block.decodeXteaRange(key, 1, 13, 0);
		assertArrayEquals(of(99, 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L').data, block.data);
	}
}
