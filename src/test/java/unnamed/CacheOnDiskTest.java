package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The cache on disk the start opens (client.openCache): a group an archive's store keeps, longer
 * than one 520-byte sector, is read back whole after the next start opens the files again, and
 * another archive's store, which shares the data file, does not see it.
 */
class CacheOnDiskTest {

	@Test
	void aGroupKeptOnDiskIsReadBackAtTheNextStart(@TempDir File dir) throws Exception {
		// 1200 bytes is more than two 520-byte sectors, so the group is read back across a chain
		// of sectors.
		byte[] group = new byte[1200];
		for (int i = 0; i < group.length; i++) {
			group[i] = (byte) (i * 7);
		}
		client.openCache(dir);
		client.openStore(28).saveRecord(3, group, group.length, 0);
		// Reopening makes the read come from the files, not from anything the first open held.
		client.openCache(dir);
		assertArrayEquals(group, client.openStore(28).readRecord(3));
		// Archive 8's store shares the data file but finds no record 3 of its own.
		assertNull(client.openStore(8).readRecord(3));
	}
}
