package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The UTF-8 strings of the protocol (ByteBuffer2.readPrefixedStringChecked): a zero marker, the
 * byte count as a varint, then the bytes. A nonzero marker or a count past the end is refused;
 * malformed bytes decode to U+FFFD one at a time, a bad continuation byte being read again as a
 * lead; the writer's length (UrlLoader.utf8Length) is the UTF-8 byte count.
 */
class Utf8StringTest {

	static ByteBuffer2 prefixed(byte[] text) {
		// Eight spare bytes hold the marker, the count and the trailing byte.
		ByteBuffer2 buffer = new ByteBuffer2(new byte[text.length + 8]);
		buffer.writeByteD(0, (byte) 0);
		buffer.writeVarInt(text.length, 0);
		buffer.writeBytes(text, 0, text.length, (short) 0);
		// A byte after the string shows the reader stops right after the counted bytes.
		buffer.writeByteD(42, (byte) 0);
		buffer.offset = 0;
		return buffer;
	}

	@Test
	void readsTheCountedBytesAsUtf8AndStopsAfterThem() {
		// One-, two- and three-byte characters: 1 + 2 + 3 + 200 = 206 bytes.
		String text = "a\u00e9\u20ac" + "x".repeat(200);
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		assertEquals(bytes.length, UrlLoader.utf8Length(text, (byte) 0));
		ByteBuffer2 buffer = prefixed(bytes);
		assertEquals(text, buffer.readPrefixedStringChecked(0));
		assertEquals(42, buffer.readUnsignedByte((byte) 0));
	}

	@Test
	void malformedBytesBecomeReplacementCharacters() {
		// 0x80 alone is one; C3 then B is one, and B is read again as a lead.
		byte[] bytes = { 'A', (byte) 0x80, (byte) 0xc3, 'B', (byte) 0xc1, (byte) 0x81, (byte) 0xe2, (byte) 0x82, 0, 'C' };
		// overlong C1 81 is one; E2 82 cut short is one, then 82 alone and the NUL are one each
		assertEquals("A\ufffd\ufffdB\ufffd\ufffd\ufffd\ufffdC", prefixed(bytes).readPrefixedStringChecked(0));
	}

	@Test
	void aNonzeroMarkerOrACountPastTheEndIsRefused() {
		ByteBuffer2 marked = prefixed("abc".getBytes(StandardCharsets.UTF_8));
		// Only the marker changes; the count and bytes stay valid.
		marked.data[0] = 1;
		assertThrows(RuntimeException.class, () -> marked.readPrefixedStringChecked(0));
		// The count says 5 but only 2 bytes follow.
		ByteBuffer2 counted = new ByteBuffer2(new byte[] { 0, 5, 'a', 'b' });
		assertThrows(RuntimeException.class, () -> counted.readPrefixedStringChecked(0));
	}
}
