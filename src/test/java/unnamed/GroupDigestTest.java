package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.HexFormat;

import org.junit.jupiter.api.Test;

/**
 * The digest the update job checks each downloaded group and the checksum table against
 * (KeyHandler.digest: CachedArchive hashes a group less its two version bytes, EntryIndex the table
 * up to its signed block): the 64-byte Whirlpool of len bytes from the offset, against the ISO
 * test vector of "abc"; from offset 0 only the first len bytes count, so a trailer never does.
 */
class GroupDigestTest {

	/**
	 * This is a 64-byte, 512-bit Whirlpool digest.
	 */
	static final byte[] WHIRLPOOL_ABC = HexFormat.of().parseHex("4E2448A4C6F486BB16B6562C73B4020BF3043E3A731BCE721AE1B303D97E6D4C"
			+ "7181EEBDB6C57E277D0E34957114CBD6C797FC9D95D8B582D225292076D4EEF5");

	@Test
	void theDigestIsWhirlpoolOfTheRangeOnlyNotTheVersionTrailerNorWhatPrecedes() {
		// a group "abc" with its two version bytes, as CachedArchive checks it
		byte[] group = { 'a', 'b', 'c', 0x01, 0x2c };
		// The length excludes the two version bytes 0x01 0x2c, so they never change the digest.
		assertArrayEquals(WHIRLPOOL_ABC, KeyHandler.digest(group, 0, group.length - 2, (byte) 0));
		byte[] inside = { 9, 9, 'a', 'b', 'c', 9 };
		// Offset 2 and length 3 skip the leading 9s and the trailing one.
		assertArrayEquals(WHIRLPOOL_ABC, KeyHandler.digest(inside, 2, 3, (byte) 0));
	}
}
