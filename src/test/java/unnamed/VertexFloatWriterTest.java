package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

/**
 * The floats the hardware renderers put in their vertex buffers (FloatWriter, as ParticleBatcher
 * and TerrainChunk write them): the raw IEEE bits, four bytes in the byte order asked for, NaN
 * payloads kept; a big-endian float reads back through the buffer's float reader, and a write
 * that runs past the end is refused.
 */
class VertexFloatWriterTest {

	/**
	 * Reference bytes come from ByteBuffer's own float writer in the given order, so the expected
	 * layout does not depend on FloatWriter itself.
	 */
	static byte[] bytes(ByteOrder order, float... values) {
		ByteBuffer buffer = ByteBuffer.allocate(values.length * 4).order(order);
		for (float value : values) {
			buffer.putFloat(value);
		}
		return buffer.array();
	}

	@Test
	void floatsGoOutInTheOrderAskedForNanPayloadsKept() {
		FloatWriter writer = new FloatWriter(12);
		writer.writeFloatLittleEndian(1.0F);
		writer.writeFloatBigEndian(-2.5F);
		// A quiet NaN with a payload. Float.floatToIntBits would turn it into 0x7fc00000, so the
		// writer must write the raw bits for these bytes to match.
		writer.writeFloatBigEndian(Float.intBitsToFloat(0x7fc01234));
		byte[] expected = new byte[12];
		System.arraycopy(bytes(ByteOrder.LITTLE_ENDIAN, 1.0F), 0, expected, 0, 4);
		System.arraycopy(bytes(ByteOrder.BIG_ENDIAN, -2.5F), 0, expected, 4, 4);
		System.arraycopy(new byte[] { 0x7f, (byte) 0xc0, 0x12, 0x34 }, 0, expected, 8, 4);
		assertArrayEquals(expected, writer.data);
		// offset is stored encoded, and this multiplier reads it as a plain count: 12 after three
		// 4-byte writes.
		assertEquals(12, writer.offset * -129418455);
	}

	@Test
	void aBigEndianFloatReadsBack() {
		FloatWriter writer = new FloatWriter(4);
		writer.writeFloatBigEndian(3.25F);
		// Rewinds so the read starts at the float just written.
		writer.offset = 0;
		assertEquals(3.25F, writer.readFloatB());
	}

	@Test
	void aWritePastTheEndIsRefused() {
		// There is room for 2 bytes only, so the 4-byte write has to fail on the array bounds.
		FloatWriter writer = new FloatWriter(2);
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> writer.writeFloatLittleEndian(1.0F));
	}
}
