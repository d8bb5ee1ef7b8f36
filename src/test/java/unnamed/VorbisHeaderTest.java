package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.jupiter.api.Test;

/**
 * The Vorbis stream decoder of the sound job (Attenuation) as the Vorbis specification has it:
 * bits are packed from the least significant bit of each byte up, a value's low bits first; the
 * identification header (type 1, "vorbis", then version 0, channels, rate, three bitrates, the two
 * block size exponents and a set framing bit) is refused for a non-zero version, a clear framing
 * bit, no channels, a short block under 64 or over the long one, or a bad signature; a residue's
 * setup (VorbisResidue) reads begin, end, partition size - 1, classifications - 1 and the class
 * book, then each class's cascade (three low bits, a flag, five high bits when flagged) and a book
 * for each set cascade bit, class by class and pass by pass, -1 for the others. A codebook read
 * from the setup stream (Codebook.readHeader: sync, dimensions, entries, lengths, lookup) decodes
 * its codewords from the same bit reader, one bit at a time, and its lookup-type-1 vectors take
 * each dimension's multiplicand from successive digits of the entry number (base: values per
 * dimension), value = multiplicand * delta + minimum, the packed floats unpacked as the
 * specification's float32_unpack (21-bit mantissa, sign bit, exponent biased by 788).
 */
class VorbisHeaderTest {


	/**
	 * A decoder before any header: its constructor only sets the playback state.
	 */
	static Attenuation decoder() {
		// Built without its constructor, so no header is read and the bit reader is unset.
		return ScriptStackOpsTest.withoutConstructor(Attenuation.class);
	}

	/** Writes values the way the decoder reads them: low bit first, from bit 0 of each byte. */
	static final class Bits {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		int current;
		int used;

		Bits put(long value, int count) {
			for (int i = 0; i < count; i++) {
				// Bit i of the value goes into the next free bit of the current byte, low bit
				// first.
				current |= (int) (value >>> i & 1) << used;
				if (++used == 8) {
					out.write(current);
					current = 0;
					used = 0;
				}
			}
			return this;
		}

		byte[] bytes() {
			if (used > 0) {
				// Pads the last byte with zero bits so a partial byte is still written.
				put(0, 8 - used);
			}
			return out.toByteArray();
		}
	}

	static byte[] header(int type, String signature, byte[] body) {
		// One type byte and a six-character signature precede the body.
		byte[] data = new byte[7 + body.length];
		data[0] = (byte) type;
		for (int i = 0; i < 6; i++) {
			data[1 + i] = (byte) signature.charAt(i);
		}
		System.arraycopy(body, 0, data, 7, body.length);
		return data;
	}

	static byte[] identification(int version, int channels, int rate, int shortExp, int longExp, int framing) {
		Bits b = new Bits().put(version, 32).put(channels, 8).put(rate, 32);
		// The three bitrates come first (maximum 0, nominal 96000, minimum 0), then the two 4-bit
		// block size exponents and the framing bit.
		b.put(0, 32).put(96000, 32).put(0, 32).put(shortExp, 4).put(longExp, 4).put(framing, 1);
		return header(1, "vorbis", b.bytes());
	}

	@Test
	void bitsAreReadFromTheLowEndOfEachByteUp() {
		Attenuation decoder = decoder();
		// 0xB5 = 1011 0101: bits 0..2 are 1, 0, 1; bit 3 is 0; bits 4..7 (1, 1, 0, 1) and bits 0..1
		// of 0x01 (1, 0) make 0b011011
		decoder.startBitReader(new byte[] { (byte) 0xB5, 0x01, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, 0x7F }, 0);
		assertEquals(5, decoder.readBits(3));
		assertEquals(0, decoder.readBit());
		assertEquals(27, decoder.readBits(6));
		// The remaining six bits of 0x01 are all zero.
		assertEquals(0, decoder.readBits(6));
		// Thirty-one ones span FF FF FF 7F, which tests reads across byte boundaries.
		assertEquals(Integer.MAX_VALUE, decoder.readBits(31));
	}

	@Test
	void anIdentificationHeaderGivesTheStreamsShape() {
		Attenuation decoder = decoder();
		decoder.parseHeaders(identification(0, 2, 22050, 8, 11, 1), 0);
		assertEquals(2, decoder.channels);
		assertEquals(22050, decoder.sampleRate);
		assertEquals(96000, decoder.bitrateNominal);
		// The exponents 8 and 11 give 1 << 8 = 256 and 1 << 11 = 2048.
		assertEquals(256, decoder.blockSize0);
		assertEquals(2048, decoder.blockSize1);
		assertTrue(decoder.headerReady);
	}

	@Test
	void aBadIdentificationHeaderIsRefused() {
		// In order: version 1, framing bit clear, no channels, a short block of 1 << 5 = 32 (under
		// 64), short exponent over long, and the signature "vorbiz".
		byte[][] bad = {
				identification(1, 2, 22050, 8, 11, 1),
				identification(0, 2, 22050, 8, 11, 0),
				identification(0, 0, 22050, 8, 11, 1),
				identification(0, 2, 22050, 5, 11, 1),
				identification(0, 2, 22050, 11, 8, 1),
				header(1, "vorbiz", new byte[32]),
		};
		for (int i = 0; i < bad.length; i++) {
			byte[] data = bad[i];
			assertThrows(RuntimeException.class, () -> decoder().parseHeaders(data, 0), "case " + i);
		}
	}

	/** A float as float32_unpack reads it: sign, 10-bit exponent biased by 788, 21-bit mantissa. */
	static int packed(boolean negative, int exponent, int mantissa) {
		// The exponent sits in bits 21 to 30 and the mantissa in bits 0 to 20, so the value is
		// mantissa * 2^(exponent - 788). For example, 5 at 789 gives 10, and 1 at 786 gives 0.25.
		return (negative ? 0x80000000 : 0) | exponent << 21 | mantissa;
	}

	static Bits codebookHeader(int dimensions, int entries) {
		// The sync pattern takes 24 bits, followed by 16-bit dimensions and 24-bit entries.
		return new Bits().put(0x564342, 24).put(dimensions, 16).put(entries, 24);
	}

	@Test
	void packedFloatsUnpackAsTheSpecificationHasIt() {
		Attenuation decoder = decoder();
		assertEquals(1.0F, decoder.unpackFloat4(packed(false, 788, 1)));
		assertEquals(-3.0F, decoder.unpackFloat4(packed(true, 788, 3)));
		assertEquals(10.0F, decoder.unpackFloat4(packed(false, 789, 5)));
		assertEquals(0.25F, decoder.unpackFloat4(packed(false, 786, 1)));
	}

	@Test
	void aCodebookFromTheStreamDecodesItsCodewordsFromTheSameBits() {
		// the example of the specification: lengths 2, 4, 4, 4, 4, 2, 3, 3, no lookup
		Bits b = codebookHeader(1, 8).put(0, 1).put(0, 1);
		for (int length : new int[] { 2, 4, 4, 4, 4, 2, 3, 3 }) {
			// Each length is stored minus one in 5 bits.
			b.put(length - 1, 5);
		}
		// Lookup type 0 means no vectors.
		b.put(0, 4);
		// These are the codewords of entries 5, 7, 1, 0 and 4 under the lowest-free-codeword
		// assignment: 00, 0100, 0101, 0110, 0111, 10, 110, 111.
		String codewords = "10" + "111" + "0100" + "00" + "0111";
		for (char c : codewords.toCharArray()) {
			b.put(c - '0', 1);
		}
		Attenuation decoder = decoder();
		decoder.startBitReader(b.bytes(), 0);
		Codebook book = new Codebook();
		book.readHeader(decoder);
		assertEquals(1, book.dimensions);
		assertEquals(8, book.entryCount);
		int[] entries = new int[5];
		for (int i = 0; i < entries.length; i++) {
			entries[i] = book.decodeIndex(decoder);
		}
		assertArrayEquals(new int[] { 5, 7, 1, 0, 4 }, entries);
	}

	@Test
	void lookupOneVectorsTakeEachDimensionFromTheNextDigitOfTheEntry() {
		// 4 entries of 2 dimensions, all of length 2 (ordered: one run of 4); 2 values a dimension,
		// multiplicands 0 and 1 in 1 bit each, minimum -1, delta 2
		Bits b = codebookHeader(2, 4).put(1, 1).put(1, 5).put(4, 3).put(1, 4);
		// The minimum is -1 and the delta is 2, followed by value bits - 1 = 0 (so 1 bit per
		// multiplicand) and sequence_p clear.
		b.put(packed(true, 788, 1), 32).put(packed(false, 788, 2), 32).put(0, 4).put(0, 1);
		// These are the multiplicands 0 and 1, one bit each.
		b.put(0, 1).put(1, 1);
		Attenuation decoder = decoder();
		decoder.startBitReader(b.bytes(), 0);
		Codebook book = new Codebook();
		book.readHeader(decoder);
		// Entry 1 is the digits (1, 0) in base 2, so dimension 0 gets 1 * 2 - 1 = 1 and dimension
		// 1 gets 0 * 2 - 1 = -1.
		float[][] expected = { { -1, -1 }, { 1, -1 }, { -1, 1 }, { 1, 1 } };
		for (int entry = 0; entry < 4; entry++) {
			assertArrayEquals(expected[entry], book.vectors[entry], "entry " + entry);
		}
	}

	@Test
	void aResidueSetupReadsBooksOnlyForTheSetCascadeBits() {
		// Type 2, begin 0, end 1024, partition size 31 + 1, classifications 1 + 1 in 6 bits, and
		// class book 7.
		Bits b = new Bits().put(2, 16).put(0, 24).put(1024, 24).put(31, 24).put(1, 6).put(7, 8);
		// class 0: low bits 5, flagged, high bits 2, so cascade 21 (passes 0, 2, 4); class 1: 0
		b.put(5, 3).put(1, 1).put(2, 5);
		b.put(0, 3).put(0, 1);
		// These are the books for class 0's cascade bits 0, 2 and 4; class 1 reads none.
		b.put(10, 8).put(11, 8).put(12, 8);
		Attenuation decoder = decoder();
		decoder.startBitReader(b.bytes(), 0);
		VorbisResidue residue = new VorbisResidue();
		residue.readSetup(decoder);
		assertEquals(2, residue.residueType);
		assertEquals(1024, residue.endPosition);
		assertEquals(32, residue.partitionSize);
		assertEquals(2, residue.classCount);
		assertEquals(7, residue.classBook);
		assertArrayEquals(new int[] { 21, 0 }, residue.cascade);
		// Each class has 8 passes, class 0 first, so 10, 11 and 12 sit at passes 0, 2 and 4 and
		// every other slot holds -1.
		assertArrayEquals(new int[] { 10, -1, 11, -1, 12, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 }, residue.books);
	}
}
