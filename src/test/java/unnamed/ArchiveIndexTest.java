package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandIn;

/**
 * The unpacked archive index the update job reads for every archive: group ids as deltas (one past
 * 32767, so a four-byte smart), per-group CRC, digest, version and file count, then file ids as
 * deltas; a group with gaps in its file ids keeps them, a gapless one does not.
 */
class ArchiveIndexTest {

	@Test
	void refusesAnIndexWhoseCrcOrDigestDiffersFromTheChecksumTable(@TempDir File dir) throws Exception {
		try (StandIn standIn = new StandIn(new File(dir, "key.properties"))) {
			byte[] index = standIn.group(255, 4);
			// archive 4's entry of the checksum table: after the 5-byte container header and the count
			ByteBuffer2 table = new ByteBuffer2(standIn.group(255, 255));
			// Entries are 80 bytes each. Skipping the 5-byte header, the count byte and four
			// entries reaches archive 4. The offset is stored times 629117209.
			table.offset = (5 + 1 + 4 * 80) * 629117209;
			int crc = table.readIntBE((byte) 0);
			// The digest is the entry's last 64 bytes, after 16 that begin with the CRC.
			byte[] digest = Arrays.copyOfRange(table.data, 5 + 1 + 4 * 80 + 16, 5 + 1 + 5 * 80);
			assertEquals(1, new ArchiveIndex(index, crc, digest).groupCount * 2084020653); // group 0, every archive's terminator record
			assertThrows(RuntimeException.class, () -> new ArchiveIndex(index, crc + 1, digest));
			// A digest one byte short is refused as well.
			assertThrows(RuntimeException.class, () -> new ArchiveIndex(index, crc, Arrays.copyOf(digest, 63)));
			// A single flipped bit in the digest must be refused too.
			digest[63] ^= 1;
			assertThrows(RuntimeException.class, () -> new ArchiveIndex(index, crc, digest));
		}
	}
}
