package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The Vorbis codebooks of the sound job's stream decoder (Codebook, read from a setup header):
 * the Huffman tree built from the code lengths gives each used entry, in entry order, the lowest
 * codeword still free (the Vorbis rule), and entries of length 0 get none; a lookup-type-1 book
 * has as many values per dimension as the largest n with n^dimensions <= entries. The tree is
 * walked here as decodeIndex walks it (a 1 bit jumps to tree[n], a 0 bit steps to n + 1, a leaf
 * holds ~entry), since decodeIndex reads its bits from the decoder.
 */
class VorbisCodebookTest {

	/**
	 * Builds the tree from code lengths alone, with no setup header read.
	 */
	static int[] tree(int... lengths) {
		Codebook book = new Codebook();
		book.entryCount = lengths.length;
		book.codeLengths = lengths;
		book.buildTree();
		return book.tree;
	}

	static int decode(int[] tree, String bits) {
		int n = 0;
		int used = 0;
		// Non-negative values are inner nodes, and a leaf holds ~entry, which is always negative.
		while (tree[n] >= 0) {
			n = bits.charAt(used++) == '1' ? tree[n] : n + 1;
		}
		// Every bit must be consumed; otherwise the codeword reached a leaf early.
		assertEquals(bits.length(), used, "codeword " + bits + " is longer than its leaf");
		return ~tree[n];
	}

	@Test
	void unusedEntriesGetNoCodewordAndALargeBookGrowsItsTree() {
		// Entries 0 and 2 are unused. Entry 1 gets 0, entry 3 gets 10 and entry 4 gets 11.
		int[] tree = tree(0, 1, 0, 2, 2);
		assertEquals(1, decode(tree, "0"));
		assertEquals(3, decode(tree, "10"));
		assertEquals(4, decode(tree, "11"));
		int[] lengths = new int[64];
		java.util.Arrays.fill(lengths, 6);
		int[] big = tree(lengths);
		for (int entry = 0; entry < 64; entry++) {
			// When all 64 lengths are 6, entry n's codeword is n in 6 bits; for example, 5 gives
			// 000101.
			String bits = String.format("%6s", Integer.toBinaryString(entry)).replace(' ', '0');
			assertEquals(entry, decode(big, bits), bits);
		}
	}

	@Test
	void lookupOneValuesAreTheLargestRootThatFits() {
		// Each row is entries, dimensions and expected values. 15 entries in 2 dimensions give 3
		// because 4^2 = 16 > 15, and 124 in 3 give 4 because 5^3 = 125.
		int[][] cases = { { 16, 2, 4 }, { 15, 2, 3 }, { 17, 2, 4 }, { 125, 3, 5 }, { 124, 3, 4 }, { 1000, 3, 10 }, { 24, 1, 24 }, { 81, 4, 3 } };
		for (int[] c : cases) {
			assertEquals(c[2], Codebook.computeMultiplicity(c[0], c[1]), c[0] + " entries, " + c[1] + " dimensions");
		}
	}

	@Test
	void orderedLengthRunsAreReadWithIlogBits() {
		// readHeader reads each run length of an ordered book in ilog(entries left) bits
		int[] values = { 0, 1, 2, 3, 4, 7, 8, 15, 16, 255, 256, 65535, 65536, 1 << 30, Integer.MAX_VALUE, -1 };
		for (int value : values) {
			// ilog is the bit length: 0 gives 0, 255 gives 8 and -1 gives 32.
			assertEquals(32 - Integer.numberOfLeadingZeros(value), DefinitionTable.highestBit(value, 0), "ilog(" + value + ")");
		}
	}
}
