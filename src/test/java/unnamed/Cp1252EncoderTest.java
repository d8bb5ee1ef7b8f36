package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.Charset;

import org.junit.jupiter.api.Test;

/**
 * The text encoder every string writer of ByteBuffer2 goes through (ScriptOps9.encodeCp1252: the
 * login block, chat, names and the script strings the game job sends): one byte a char, the
 * Windows-1252 code page, so each char the page holds goes out as its byte (the 27 chars of the
 * 0x80-0x9F row included) and anything else, char 0 too (0 ends a string on the wire), as '?'.
 * It encodes text[start, end) at output[offset], touches no other byte and returns the count.
 */
class Cp1252EncoderTest {

	static byte encode(char c) {
		byte[] out = new byte[1];
		assertEquals(1, ScriptOps9.encodeCp1252(String.valueOf(c), 0, 1, out, 0, 0));
		return out[0];
	}

	@Test
	void everyCharOfTheCodePageGoesOutAsItsByteAndNoOtherCharDoes() {
		Charset page = Charset.forName("windows-1252");
		for (int c = 1; c <= 0xFFFF; c++) {
			if (Character.isSurrogate((char) c)) {
				continue;
			}
			byte[] reference = String.valueOf((char) c).getBytes(page);
			assertEquals(reference[0], encode((char) c), "U+" + Integer.toHexString(c));
		}
	}

	@Test
	void nulIsNotWrittenAsTheTerminator() {
		assertEquals((byte) '?', encode('\u0000'));
	}

	@Test
	void encodesTheSliceAtTheOffsetAndLeavesTheRestAlone() {
		byte[] out = { 9, 9, 9, 9, 9, 9 };
		int written = ScriptOps9.encodeCp1252("xa\u00e9\u20acy", 1, 4, out, 2, 0);
		assertEquals(3, written);
		assertArrayEquals(new byte[] { 9, 9, 'a', (byte) 0xe9, (byte) 0x80, 9 }, out);
	}

	@Test
	void anEmptySliceWritesNothing() {
		byte[] out = { 7 };
		assertEquals(0, ScriptOps9.encodeCp1252("abc", 2, 2, out, 0, 0));
		assertEquals(7, out[0]);
	}
}
