package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ByteStreamTest {

	@Test
	void bitsAreReadMostSignificantFirstAcrossByteEdges() {
		ByteStream stream = new ByteStream(2);
		stream.data[0] = (byte) 0b10110011;
		stream.data[1] = (byte) 0b01011100;
		stream.markBitPosition(0);
		assertEquals(0b101, stream.readBits(3, 0));
		assertEquals(0b100110, stream.readBits(6, 0));
		assertEquals(0b1011100, stream.readBits(7, 0));
		stream.alignToByte((byte) 0);
		assertEquals(2, stream.offset * -129418455);
	}

	@Test
	void smartWrittenWithTheCipherReadsBackWithTheSameSeed() {
		int[] seed = { 11, 22, 33, 44 };
		ByteStream stream = new ByteStream(8);
		stream.setCipher(new IsaacCipher(seed));
		stream.writeEncryptedByte(77, (byte) 0);
		stream.writeEncryptedByte((300 >> 8) + 128, (byte) 0);
		stream.writeEncryptedByte(300 & 255, (byte) 0);
		stream.offset = 0;
		stream.setCipher(new IsaacCipher(seed));
		assertEquals(77, stream.readSmart((byte) 0));
		assertEquals(300, stream.readSmart((byte) 0));
	}
}
