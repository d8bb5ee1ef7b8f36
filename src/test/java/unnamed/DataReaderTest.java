package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The resource archive's reader (DataReader, read by ResourceArchive.load and its groups): shorts
 * are two bytes, low byte first, and signed; a string is such a length then that many bytes, where
 * length -1 (0xFF 0xFF) is an absent string and a length over 256 is refused. Reads follow one
 * another, so a string leaves the reader on the next field.
 */
class DataReaderTest {

	static byte[] bytes(int... values) {
		byte[] out = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			out[i] = (byte) values[i];
		}
		return out;
	}

	@Test
	void shortsAreLowByteFirstAndSigned() {
		DataReader reader = new DataReader(bytes(0x34, 0x12, 0xfe, 0xff, 0x04, 0x00));
		assertEquals(0x1234, reader.readShortWithFlag(0));
		assertEquals(-2, reader.readShortWithFlag(0));
		assertEquals(4, reader.readShortWithFlag(0));
	}

	@Test
	void aStringIsItsLengthThenItsBytesAndTheNextFieldFollows() {
		DataReader reader = new DataReader(bytes(3, 0, 'a', 'b', 'c', 7, 0));
		assertEquals("abc", reader.readLengthPrefixedString(0));
		assertEquals(7, reader.readShortWithFlag(0));
	}

	@Test
	void lengthMinusOneIsAnAbsentStringAndReadsNoBytes() {
		DataReader reader = new DataReader(bytes(0xff, 0xff, 9, 0));
		assertNull(reader.readLengthPrefixedString(0));
		assertEquals(9, reader.readShortWithFlag(0));
	}

	@Test
	void lengthsUpTo256AreReadAndLongerOnesRefused() {
		byte[] ok = new byte[2 + 256];
		ok[1] = 1; // 256, low byte first
		java.util.Arrays.fill(ok, 2, ok.length, (byte) 'x');
		assertEquals("x".repeat(256), new DataReader(ok).readLengthPrefixedString(0));

		byte[] tooLong = new byte[2 + 257];
		tooLong[0] = 1;
		tooLong[1] = 1; // 257
		WrappedException e = assertThrows(WrappedException.class,
				() -> new DataReader(tooLong).readLengthPrefixedString(0));
		assertInstanceOf(StringTooLongException.class, e.cause);
	}

	@Test
	void aStringPastTheEndOfTheDataIsRefused() {
		byte[] data = "\u0005\u0000ab".getBytes(StandardCharsets.ISO_8859_1);
		assertThrows(RuntimeException.class, () -> new DataReader(data).readLengthPrefixedString(0));
	}
}
