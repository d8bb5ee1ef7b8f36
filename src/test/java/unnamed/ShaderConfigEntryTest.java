package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The groups of a resource archive (ConfigEntry.decodeWrapped, as ResourceArchive.load reads
 * them): a kind (an index into StringPair.allKinds), then only for the array kind (index 2) a
 * second kind and the element count, then label, description and count key/value pairs, every
 * number a little-endian short. NamedTypedDefinition reads the count back as
 * index * -535093985 * -1092332003. A kind outside the table is refused.
 */
class ShaderConfigEntryTest {

	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/**
	 * Each number is written low byte first; write keeps only the low eight bits, so -1 becomes
	 * 0xff 0xff.
	 */
	void shorts(int... values) {
		for (int v : values) {
			out.write(v);
			out.write(v >> 8);
		}
	}

	/**
	 * A string is its length as such a short, then its ASCII bytes; every text here is ASCII, so
	 * the length equals the byte count.
	 */
	void string(String s) {
		shorts(s.length());
		out.writeBytes(s.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
	}

	ConfigEntry decode() {
		ConfigEntry entry = new ConfigEntry();
		entry.decodeWrapped(new DataReader(out.toByteArray()), 0);
		return entry;
	}

	@Test
	void aPlainKindGoesStraightToItsTextsAndInterleavedPairs() {
		shorts(0);
		string("tint");
		string("colour");
		// A count of 2, then the pairs interleaved as (10, -1) and (300, 7); the decoder splits
		// them into keys and values.
		shorts(2, 10, -1, 300, 7);
		ConfigEntry entry = decode();
		assertEquals("tint", entry.label);
		assertEquals("colour", entry.description);
		assertArrayEquals(new int[] { 10, 300 }, entry.keys);
		assertArrayEquals(new int[] { -1, 7 }, entry.values);
	}

	@Test
	void theArrayKindReadsAnElementKindAndCountFirst() {
		// The array kind 2, then the element kind 0, then the count 4.
		shorts(2, 0, 4);
		string("bones");
		// A length of -1 reads as no text at all.
		shorts(-1); // no description
		shorts(0);
		ConfigEntry entry = decode();
		assertEquals(4, entry.index * -535093985 * -1092332003);
		assertEquals("bones", entry.label);
		assertNull(entry.description);
		assertEquals(0, entry.keys.length);
	}

	@Test
	void aKindOutsideTheTableIsRefused() {
		// 999 is past the kind table; the index failure comes out wrapped, with the original
		// exception as its cause.
		shorts(999);
		string("x");
		WrappedException e = assertThrows(WrappedException.class, this::decode);
		assertInstanceOf(ArrayIndexOutOfBoundsException.class, e.cause);
	}
}
