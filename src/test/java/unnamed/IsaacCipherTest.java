package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The packet opcode cipher (IsaacCipher, seeded by the login with the session's four key ints;
 * ByteStream adds one word to each opcode byte written and takes one off each byte read): it is
 * ISAAC as published (golden-ratio start, four mixes, the seed folded in twice, one round before
 * the first read), words read from the top of each 256-word block down and a new round when the
 * block is used up; the peek that tells a two-byte opcode looks at the next word without taking it.
 */
class IsaacCipherTest {

	/** ISAAC written from the algorithm's description, read as its rand() macro reads. */
	static final class Reference {
		final int[] mm = new int[256];
		final int[] rsl = new int[256];
		int aa, bb, cc, count;

		/**
		 * A seed shorter than 256 words leaves the rest of rsl zero.
		 */
		Reference(int[] seed) {
			System.arraycopy(seed, 0, rsl, 0, seed.length);
			int[] s = new int[8];
			java.util.Arrays.fill(s, 0x9e3779b9);
			for (int i = 0; i < 4; i++)
				mix(s);
			// Pass 0 folds the seed in, pass 1 folds the first pass's mm in again: the seed folded
			// in twice.
			for (int pass = 0; pass < 2; pass++)
				for (int i = 0; i < 256; i += 8) {
					for (int k = 0; k < 8; k++)
						s[k] += (pass == 0 ? rsl : mm)[i + k];
					mix(s);
					System.arraycopy(s, 0, mm, i, 8);
				}
			// One round before the first read, and count 256 so the first read takes rsl[255].
			round();
			count = 256;
		}

		static void mix(int[] s) {
			s[0] ^= s[1] << 11; s[3] += s[0]; s[1] += s[2];
			s[1] ^= s[2] >>> 2; s[4] += s[1]; s[2] += s[3];
			s[2] ^= s[3] << 8; s[5] += s[2]; s[3] += s[4];
			s[3] ^= s[4] >>> 16; s[6] += s[3]; s[4] += s[5];
			s[4] ^= s[5] << 10; s[7] += s[4]; s[5] += s[6];
			s[5] ^= s[6] >>> 4; s[0] += s[5]; s[6] += s[7];
			s[6] ^= s[7] << 8; s[1] += s[6]; s[7] += s[0];
			s[7] ^= s[0] >>> 9; s[2] += s[7]; s[0] += s[1];
		}

		void round() {
			// cc is incremented before it is added into bb, once per round.
			bb += ++cc;
			for (int i = 0; i < 256; i++) {
				int x = mm[i];
				switch (i & 3) {
				case 0: aa ^= aa << 13; break;
				case 1: aa ^= aa >>> 6; break;
				case 2: aa ^= aa << 2; break;
				default: aa ^= aa >>> 16;
				}
				aa += mm[(i + 128) & 255];
				// (x >>> 2) & 255 picks from mm by bits 2 to 9 of x; the unsigned shift and mask
				// keep the index within 0..255.
				int y = mm[(x >>> 2) & 255] + aa + bb;
				mm[i] = y;
				bb = mm[(y >>> 10) & 255] + x;
				rsl[i] = bb;
			}
		}

		int next() {
			if (count == 0) {
				round();
				count = 256;
			}
			// Reads downward, rsl[255] first and rsl[0] last, then a new round on the next call.
			return rsl[--count];
		}
	}

	@Test
	void wordsAreIsaacReadDownwardAcrossSeveralBlocks() {
		int[] seed = { 0x12345678, -99, 0, 0x7fffffff };
		IsaacCipher cipher = new IsaacCipher(seed);
		Reference reference = new Reference(seed);
		// Three full blocks and five more words, so the cipher must refill correctly more than
		// once.
		for (int i = 0; i < 3 * 256 + 5; i++)
			assertEquals(reference.next(), cipher.nextWord((byte) 0), "word " + i);
	}

	@Test
	void anEmptySeedGivesThePublishedVectorOfTheZeroSeed() {
		// The published test output of the zero seed: the second round's words 0 to 7, which a
		// downward reader meets as its 512th to 505th reads.
		int[] published = { 0xf650e4c8, 0xe448e96d, 0x98db2fb4, 0xf5fad54f, 0x433f1afb, 0xedec154a,
				0xd8370487, 0x46ca4f9a };
		IsaacCipher cipher = new IsaacCipher(new int[0]);
		int[] words = new int[512];
		for (int i = 0; i < words.length; i++)
			words[i] = cipher.nextWord((byte) 0);
		for (int j = 0; j < published.length; j++)
			assertEquals(published[j], words[511 - j], "word " + j + " of the second round");
	}

	@Test
	void peekGivesTheNextWordWithoutTakingItAlsoAtABlockEnd() {
		int[] seed = { 1, 2, 3, 4 };
		IsaacCipher cipher = new IsaacCipher(seed);
		// 256 + 2 steps cross the end of a block, so the peek must start the new round there
		// without taking a word from it.
		for (int i = 0; i < 256 + 2; i++) {
			int peeked = cipher.lastWord((byte) 0);
			assertEquals(peeked, cipher.nextWord((byte) 0), "word " + i);
		}
	}

	@Test
	void theTwoByteOpcodeFlagIsReadUnderThePeekedWordAndTakesNothing() {
		int[] seed = { 7, 8, 9, 10 };
		ByteStream out = new ByteStream(4);
		out.setCipher(new IsaacCipher(seed));
		// 0x85 has its top bit set, marking a two-byte opcode whose second byte is 0x10, which
		// gives (0x05 << 8) + 0x10; 0x7f is a one-byte opcode.
		out.writeEncryptedByte(0x85, (byte) 0);
		out.writeEncryptedByte(0x10, (byte) 0);
		out.writeEncryptedByte(0x7f, (byte) 0);

		ByteStream in = new ByteStream(4);
		System.arraycopy(out.data, 0, in.data, 0, 3);
		in.setCipher(new IsaacCipher(seed));
		// The flag is read from the byte under the peeked word and consumes neither, so readSmart
		// still sees the same byte.
		assertTrue(in.readBooleanFlag(0));
		assertEquals((0x05 << 8) + 0x10, in.readSmart((byte) 0));
		assertFalse(in.readBooleanFlag(0));
		assertEquals(0x7f, in.readSmart((byte) 0));
	}
}
