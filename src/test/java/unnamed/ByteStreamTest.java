/*
 * Checks that bit reads take the most significant bit first and continue across a byte boundary,
 * and that aligning afterwards leaves the offset just past both bytes.
 */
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
		// The six bits are the low five of the first byte, 10011, followed by the top bit of the
		// second byte, 0.
		assertEquals(0b100110, stream.readBits(6, 0));
		assertEquals(0b1011100, stream.readBits(7, 0));
		stream.alignToByte((byte) 0);
		assertEquals(2, stream.offset * -129418455);
	}
}
