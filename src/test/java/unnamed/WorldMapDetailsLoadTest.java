package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;

/**
 * The load's ROW stage waits for every load slot (LoadingOverlay.getLoadProgress), among them the
 * world map's "details" group (DetailsLoader on archive 23): the slot must ask for the group, not
 * only read the progress of a request nobody made.
 */
class WorldMapDetailsLoadTest {

	/** A container as ValueCode.decompress reads it: no compression, the length, the bytes. */
	static byte[] container(byte[] data) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeInt(data.length);
		out.write(data);
		return bytes.toByteArray();
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		// CRC32 gives an unsigned 32-bit value in a long; the cast keeps its 32 bits as a signed
		// int, the form writeInt writes.
		return (int) crc.getValue();
	}

	/**
	 * Archive id as the load opens it (a CachedArchive with no disk stores, the index's crc as the
	 * checksum table gives it, no digest, revision 0) over an update job that answers each request
	 * at once, logging it in asked; a group comes with room for its 2-byte version trailer.
	 */
	static ComponentEnv archive(int id, byte[] index, byte[] group, List<String> asked) throws Exception {
		return archive(id, index, groupId -> group, asked);
	}

	/** The same, each group's container as groups gives it. */
	static ComponentEnv archive(int id, byte[] index, java.util.function.IntFunction<byte[]> groups, List<String> asked) throws Exception {
		StreamRequestHandler updates = new StreamRequestHandler() {
			@Override
			public boolean hasWriteCapacity(byte check) {
				return false;
			}

			@Override
			ByteStream2 createNodeWithPriority(int archive, int groupId, byte priority, boolean urgent, int check) {
				// Requests for archive 255 get the index; any other archive gets a group from
				// groups.
				asked.add(archive + "/" + groupId);
				// groups.apply runs twice here, so it must give data of the same length both
				// times; the 2 added bytes are zeros.
				byte[] data = archive == 255 ? index : java.util.Arrays.copyOf(groups.apply(groupId), groups.apply(groupId).length + 2);
				ByteStream2 reply = new ByteStream2();
				// Only group replies carry the 2 trailer bytes; the index reply has none.
				reply.trailerLength = (byte) (archive == 255 ? 0 : 2);
				reply.buffer = new ByteBuffer2(data);
				reply.buffer.offset = (data.length - reply.trailerLength) * 629117209;
				reply.ready = false;
				return reply;
			}
		};
		Constructor<?> archiveType = null;
		// The last constructor with 11 parameters wins; with none, archiveType stays null and
		// newInstance below throws a NullPointerException.
		for (Constructor<?> c : Class.forName("unnamed.CachedArchive").getDeclaredConstructors()) {
			if (c.getParameterCount() == 11) {
				archiveType = c;
			}
		}
		Object archive = archiveType.newInstance(id, null, null, updates, null, null, crc(index), null, 0, false, 0);
		// getDeclaredConstructors returns constructors in no set order, so index 0 is right only
		// while ComponentEnv declares just one.
		return (ComponentEnv) ComponentEnv.class.getDeclaredConstructors()[0].newInstance(archive, true, 1);
	}

	@Test
	void theDetailsSlotAsksForItsGroupAndIsFullOnceItArrives() throws Exception {
		byte[] group = container(new byte[] { 1, 2, 3 });
		// ArchiveIndex layout: revision, flags (names), one group (id 0, named "details"), its crc,
		// version and one file (id 0, named "")
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		out.writeByte(1);
		out.writeShort(1);
		out.writeShort(0);
		// the name hashes Buffer.hashString gives: base 31 over the characters (ASCII here)
		out.writeInt("details".hashCode());
		// The crc of the same container the update job serves as group 0, so the index and the
		// reply agree.
		out.writeInt(crc(group));
		out.writeInt(0);
		out.writeShort(1);
		out.writeShort(0);
		out.writeInt("".hashCode());
		byte[] index = container(bytes.toByteArray());
		List<String> asked = new ArrayList<>();
		DetailsLoader details = new DetailsLoader(archive(23, index, group, asked), "details");
		int percent = 0;
		// At most 5 polls: the first asks for the group and a later one can see it arrive; a slot
		// that never fills leaves percent below 100.
		for (int poll = 0; poll < 5 && percent < 100; poll++) {
			percent = details.indexOf((short) 0);
		}
		assertTrue(asked.contains("23/0"), "requests: " + asked);
		assertEquals(100, percent);
	}
}
