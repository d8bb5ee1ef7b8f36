package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.server.StandIn;

/**
 * The unpacked archive index the update job reads for every archive: group ids as deltas (one past
 * 32767, so a four-byte smart), per-group CRC, digest, version and file count, then file ids as
 * deltas; a group with gaps in its file ids keeps them, a gapless one does not. The constructor's
 * CRC, digest and container steps need ParamUtil, KeyHandler and ValueCode (and ComponentEnv's
 * GzipDecompressor), not built yet: the first test allocates the index bare and decodes it as the
 * constructor's last step does; the second, the checks against the checksum table, waits for them.
 */
class ArchiveIndexTest {

	@Test
	void decodesGroupsDigestsAndFileIdsFromTheirDeltas() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(7); // revision
		out.writeByte(2); // flags: digests, no names
		out.writeShort(3); // group count, then the ids 0, 3, 40003 as deltas
		out.writeShort(0);
		out.writeShort(3);
		out.writeInt(40000 | 0x80000000);
		for (int value : new int[] { 11, -22, 33 }) { // CRCs
			out.writeInt(value);
		}
		out.write(new byte[2 * 64]);
		out.write(new byte[63]);
		out.write(9); // the last group's digest ends with 9
		for (int value : new int[] { 1, 2, 3 }) { // versions
			out.writeInt(value);
		}
		for (int value : new int[] { 2, 1, 3, /* file id deltas */ 0, 1, 4, 0, 1, 1 }) {
			out.writeShort(value);
		}

		Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
		unsafeField.setAccessible(true);
		sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
		ArchiveIndex index = (ArchiveIndex) unsafe.allocateInstance(ArchiveIndex.class);
		index.decode(bytes.toByteArray());

		assertEquals(7, index.revision * 1012915419);
		assertEquals(3, index.groupCount * 2084020653);
		assertEquals(40004, index.groupCapacity * 1461989739);
		assertArrayEquals(new int[] { 0, 3, 40003 }, index.groupIds);
		assertEquals(-22, index.groupCrcs[3]);
		assertEquals(9, index.groupDigests[40003][63]);
		assertNull(index.groupDigests[1]);
		assertEquals(3, index.groupVersions[40003]);
		assertEquals(0, index.fileCapacities[1]);
		assertEquals(5, index.fileCapacities[3]);
		assertArrayEquals(new int[] { 4 }, index.fileIds[3]);
		assertNull(index.fileIds[0]);
		assertEquals(3, index.fileCapacities[40003]);
		assertNull(index.fileIds[40003]);
	}

	@Test
	void refusesAnIndexWhoseCrcOrDigestDiffersFromTheChecksumTable(@TempDir File dir) throws Exception {
		for (String name : new String[] { "unnamed.ParamUtil", "unnamed.KeyHandler", "unnamed.ValueCode", "unnamed.ComponentEnv" }) {
			assumeTrue(StreamRequestHandlerTest.built(name), "ArchiveIndex's checks need " + name + ", not built yet");
		}
		try (StandIn standIn = new StandIn(new File(dir, "key.properties"))) {
			byte[] index = standIn.group(255, 3);
			// archive 3's entry of the checksum table: after the 5-byte container header and the count
			ByteBuffer2 table = new ByteBuffer2(standIn.group(255, 255));
			table.offset = (5 + 1 + 3 * 80) * 629117209;
			int crc = table.readIntBE((byte) 0);
			byte[] digest = Arrays.copyOfRange(table.data, 5 + 1 + 3 * 80 + 16, 5 + 1 + 4 * 80);
			assertEquals(0, new ArchiveIndex(index, crc, digest).groupCount * 2084020653);
			assertThrows(RuntimeException.class, () -> new ArchiveIndex(index, crc + 1, digest));
			assertThrows(RuntimeException.class, () -> new ArchiveIndex(index, crc, Arrays.copyOf(digest, 63)));
			digest[63] ^= 1;
			assertThrows(RuntimeException.class, () -> new ArchiveIndex(index, crc, digest));
		}
	}
}
