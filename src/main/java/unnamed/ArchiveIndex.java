package unnamed;

/**
 * The index of one archive: which groups it holds, each group's checksum, digest and version, and
 * the files inside each group, with optional name hashes for lookup by name. It is built from the
 * packed index data, which is checked against the expected CRC and digest before it is unpacked.
 *
 * Unpacked layout, all big-endian: revision (int), flags (byte: 1 = names present, 2 = digests
 * present), group count (smart int), then per group in turn: id deltas (smart int), name hashes
 * (int, when named), CRCs (int), digests (64 bytes, when present), versions (int), file counts
 * (smart int); then per group its file id deltas (smart int), then per group its file name
 * hashes (int, when named).
 */
public class ArchiveIndex {
	static final int FLAG_NAMED = 1;
	static final int FLAG_DIGESTS = 2;
	static final int DIGEST_LENGTH = 64;
	/**
	 * Whether the game canvas has the input focus; the update pass sends it to the server when it
	 * changes and input events are routed only while it is set. It starts true, as
	 * ClientUpdater.lastVisibleState does.
	 */
	static volatile boolean visible = true;

	// Stored scaled: the plain value is crc * -1327731849.
	int crc;
	// Stored scaled: the plain value is revision * 1012915419.
	int revision;
	// Stored scaled: the plain value is groupCount * 2084020653.
	int groupCount;
	// Stored scaled: the plain value is groupCapacity * 1461989739, the highest group id plus one.
	int groupCapacity;
	int[] groupIds;
	int[] groupNameHashes;
	IntHashTable groupNameTable;
	int[] groupCrcs;
	byte[][] groupDigests;
	int[] groupVersions;
	// Indexed by group id; 0 marks a group the archive does not hold.
	int[] fileCapacities;
	int[] fileCounts;
	// Null for a group whose file ids run 0..count-1 without gaps.
	int[][] fileIds;
	int[][] fileNameHashes;
	IntHashTable[] fileNameTables;

	ArchiveIndex(byte[] data, int expectedCrc, byte[] expectedDigest) {
		// The CRC is taken over the packed bytes as received, before they are unpacked.
		this.crc = Alignment.checksum(data, data.length, 639619328) * 284941895;
		if (expectedCrc != this.crc * -1327731849) {
			throw new RuntimeException();
		}
		if (expectedDigest != null) {
			if (expectedDigest.length != DIGEST_LENGTH) {
				throw new RuntimeException();
			}
			// All 64 bytes must match; the first difference throws.
			byte[] actual = KeyHandler.digest(data, 0, data.length, (byte) -110);
			for (int i = 0; i < DIGEST_LENGTH; ++i) {
				if (actual[i] != expectedDigest[i]) {
					throw new RuntimeException();
				}
			}
		}
		// The data is unpacked only after both checks pass, so a bad index never reaches decode.
		this.decode(ValueCode.decompress(data, 1767179555));
	}

	void decode(byte[] data) {
		ByteBuffer2 buffer = new ByteBuffer2(data);
		this.revision = buffer.readIntBE((byte) 54) * -861094061;
		int flags = buffer.readUnsignedByte((byte) 40);
		boolean named = (flags & FLAG_NAMED) != 0;
		boolean hasDigests = (flags & FLAG_DIGESTS) != 0;
		int count = buffer.readSmartInt();
		this.groupCount = count * 395602469;
		this.groupIds = new int[count];
		// Starting at -1 gives a capacity of 0 when the index holds no groups.
		int capacity = -1;
		int id = 0;
		for (int i = 0; i < count; ++i) {
			// Group ids are delta-coded: deltas 3, 1, 4 give ids 3, 4, 8 and a capacity of 9.
			id += buffer.readSmartInt();
			this.groupIds[i] = id;
			if (id > capacity) {
				capacity = id;
			}
		}
		++capacity;
		this.groupCapacity = capacity * 1593602883;
		// These arrays are indexed by group id, not by position, so ids the archive lacks keep 0
		// or null.
		this.fileCapacities = new int[capacity];
		this.fileCounts = new int[capacity];
		this.fileIds = new int[capacity][];
		this.groupCrcs = new int[capacity];
		this.groupVersions = new int[capacity];
		if (named) {
			this.groupNameHashes = new int[capacity];
			for (int i = 0; i < capacity; ++i) {
				// -1 marks a group id with no name hash.
				this.groupNameHashes[i] = -1;
			}
			for (int i = 0; i < count; ++i) {
				// Each section holds count values in groupIds order, so the sections must be read
				// in the writer's order.
				this.groupNameHashes[this.groupIds[i]] = buffer.readIntBE((byte) 54);
			}
			this.groupNameTable = new IntHashTable(this.groupNameHashes);
		}
		for (int i = 0; i < count; ++i) {
			this.groupCrcs[this.groupIds[i]] = buffer.readIntBE((byte) 54);
		}
		if (hasDigests) {
			this.groupDigests = new byte[capacity][];
			for (int i = 0; i < count; ++i) {
				byte[] digest = new byte[DIGEST_LENGTH];
				buffer.readBytes(digest, 0, DIGEST_LENGTH, 0);
				this.groupDigests[this.groupIds[i]] = digest;
			}
		}
		for (int i = 0; i < count; ++i) {
			this.groupVersions[this.groupIds[i]] = buffer.readIntBE((byte) 54);
		}
		for (int i = 0; i < count; ++i) {
			this.fileCounts[this.groupIds[i]] = buffer.readSmartInt();
		}
		for (int i = 0; i < count; ++i) {
			int group = this.groupIds[i];
			int files = this.fileCounts[group];
			int[] ids = new int[files];
			int fileId = 0;
			// Starting at -1 gives a group with no files a capacity of 0.
			int maxId = -1;
			for (int j = 0; j < files; ++j) {
				// File ids are delta-coded anew within each group, starting from 0.
				fileId += buffer.readSmartInt();
				ids[j] = fileId;
				if (fileId > maxId) {
					maxId = fileId;
				}
			}
			this.fileCapacities[group] = maxId + 1;
			// Files numbered 0..files-1 need no id table.
			if (maxId + 1 != files) {
				this.fileIds[group] = ids;
			}
		}
		if (named) {
			this.fileNameHashes = new int[capacity][];
			this.fileNameTables = new IntHashTable[capacity];
			for (int i = 0; i < count; ++i) {
				int group = this.groupIds[i];
				int files = this.fileCounts[group];
				// Sized by capacity so that a hash sits at its file's id; ids with no file keep
				// -1.
				int[] hashes = new int[this.fileCapacities[group]];
				for (int j = 0; j < hashes.length; ++j) {
					hashes[j] = -1;
				}
				for (int j = 0; j < files; ++j) {
					// With no id table, position j is the file id.
					int fileId = this.fileIds[group] == null ? j : this.fileIds[group][j];
					hashes[fileId] = buffer.readIntBE((byte) 54);
				}
				this.fileNameHashes[group] = hashes;
				this.fileNameTables[group] = new IntHashTable(hashes);
			}
		}
	}

	/**
	 * Writes an error report to the local log, the standard output, before ErrorLogger sends it
	 * on. The int is not read.
	 */
	static void logMessage(String report, int unused) {
		System.out.println(report);
	}
}
