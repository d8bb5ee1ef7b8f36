/*
 * Parses a header file from an archive into per-level groups of three-value positions, then hands
 * those groups out as randomly reordered copies and loads other archive entries as definitions.
 * The constructor does all of the parsing once. Afterwards the shuffle, fallback and has-id
 * methods only read the tile group array and the scaled groupId it fills. When groupId marks a
 * base group, each parsed group gets the base position as its first entry, and shuffling leaves
 * that entry in place. A header with a low version or mismatched categories leaves the group array
 * empty, so every index then falls back.
 */
package unnamed;

import java.util.Random;

public class MapRegionLoader {

	static final int EMPTY_INDEX = 0;
	final ComponentEnv archive;
	/**
	 * Indexed by level from 0 to maxPhysicalLevel. After construction no slot is null, because the
	 * constructor fills any gaps with fallback groups.
	 */
	final PartGroup[] tileGroups;
	// Stored scaled; -433757401 * groupId == -1 means no base group.
	final int groupId;
	
	/**
	 * Gives the same answer as hasId. The argument is not read, and any RuntimeException is
	 * rethrown through ErrorWrapper with a tag for this call.
	 */
	public boolean hasIdAt(int ignored) {
		try {
			return -433757401 * this.groupId != -1;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("zz.q(" + ')'));
		}
	}

	public boolean hasId() {
		return -433757401 * this.groupId != -1;
	}

	/**
	 * With no base group the fallback is an empty, disabled group. Otherwise it is a disabled
	 * group holding the single position (base group, x, y). Because it is disabled, the shuffle
	 * methods return its parts unshuffled.
	 */
	PartGroup makeFallbackGroup(int x, int y, int ignored) {
		try {
			if (-433757401 * this.groupId == -1)
				return new PartGroup(false, new Position3[0]);
			Position3 wrPosition = new Position3(this.groupId * -433757401, x, y);
			return new PartGroup(false, new Position3[] { wrPosition });
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("zz.p(" + ')'));
		}
	}

	/**
	 * An out-of-range index gives the fallback parts built at (0, 0), not at the parsed base
	 * coordinates. Disabled groups and groups of zero or one entry come back as the stored array
	 * itself, so callers must not modify them. Any other group is shuffled in a fresh copy.
	 */
	public Position3[] getShuffledTiles(int index) {
		if ((index < 0) || (index >= this.tileGroups.length)) {
			PartGroup fallback = makeFallbackGroup(0, 0, -347337958);
			return fallback.parts;
		}
		PartGroup group = this.tileGroups[index];
		if ((!group.enabled) || (group.parts.length <= 1))
			return group.parts;
		// With a base group the first entry stays in place
		int startIndex = this.groupId * -433757401 == -1 ? 0 : 1;
		// A new unseeded Random is made on each call, so the order can differ between calls on the
		// same group.
		Random random = new Random();
		Position3[] clone = new Position3[group.parts.length];
		System.arraycopy(group.parts, 0, clone, 0, clone.length);
		for (int col = startIndex; col < clone.length; col++) {
			// The draw is bounded by the number of movable slots and then shifted by startIndex.
			// For example, with a base group and 4 parts, startIndex is 1, so slots 1 to 3 are
			// reordered while slot 0 keeps the base position.
			int randomPosition = MathUtil2.randomBelow(random, clone.length - startIndex, 2093196367) + startIndex;
			Position3 part = clone[col];
			clone[col] = clone[randomPosition];
			clone[randomPosition] = part;
		}
		return clone;
	}

	public MapRegionLoader(RenderTarget cacheType, RenderSource2 cacheProvider, ComponentEnv archive) {
		try {
			this.archive = archive;
			// Entry 0, sub-file 0 holds the header. A null or empty buffer gives version -1, which
			// takes the no-groups branch.
			ByteBuffer2 packet = new ByteBuffer2(this.archive.getFile(0, 0, -2075307514));
			int version = null != packet.data && packet.data.length >= 1 ? packet.readUnsignedByte((byte) 40) : -1;
			if (version < 4) {
				this.tileGroups = new PartGroup[0];
				this.groupId = 1921262441;
			} else {
				boolean usedForSky = true;
				{
					// The header repeats the entry category codes. It is accepted only if both the
					// count and each scaled code match InputHandler2.allKinds() in order;
					// otherwise the groups stay empty.
					int num = packet.readUnsignedByte((byte) 36);
					EntryCategory[] categories = InputHandler2.allKinds((byte) 114);
					if (categories.length == num) {
						for (int i = 0; i < categories.length; i++) {
							int i2 = packet.readUnsignedByte((byte) 32);
							if (categories[i].code * 2011539331 != i2) {
								usedForSky = false;
								break;
							}
						}
					} else
						usedForSky = false;
				}
				if (usedForSky) {
					// count is the number of group records that follow. maxPhysicalLevel sizes the
					// array to maxPhysicalLevel + 1 slots.
					int count = packet.readUnsignedByte((byte) 113);
					int maxPhysicalLevel = packet.readUnsignedByte((byte) 104);
					int baseX;
					int baseY;
					if (version > 2) {
						// Reads the base group id, then the base x as a medium value and the base
						// y as an unsigned short.
						this.groupId = packet.readShortSignedC(1608292127) * -1921262441;
						baseX = packet.readMediumBE(-1397495667);
						baseY = packet.readUnsignedShort((byte) 120);
					} else {
						this.groupId = 1921262441;
						baseX = 0;
						baseY = 0;
					}
					this.tileGroups = new PartGroup[1 + maxPhysicalLevel];
					for (int i = 0; i < count; i++) {
						// Each record holds a slot index, an enabled flag (only the value 1
						// enables it), an entry count, and then that many position triples. A slot
						// index above maxPhysicalLevel makes the array store throw, and that
						// exception leaves through ErrorWrapper.
						int fileId = packet.readUnsignedByte((byte) -106);
						boolean enabled = packet.readUnsignedByte((byte) -29) == 1;
						int length = packet.readUnsignedShort((byte) 56);
						Position3[] parts;
						if (this.groupId * -433757401 == -1) {
							parts = new Position3[length];
							for (int i1 = 0; i1 < length; i1++) {
								int sizeX = packet.readUnsignedShort((byte) 98);
								int sizeZ = packet.readMediumBE(-1109327890);
								int sizeY = packet.readUnsignedShort((byte) 124);
								parts[i1] = new Position3(sizeX, sizeZ, sizeY);
							}
							this.tileGroups[fileId] = new PartGroup(enabled, parts);
						} else {
							// With a base group the record's entries move up one place so that
							// slot 0 can hold the base position. For example, a length of 3 yields
							// 4 positions.
							parts = new Position3[length + 1];
							Position3 baseTile = new Position3(-433757401 * this.groupId, baseX, baseY);
							parts[0] = baseTile;
							for (int i1 = 0; i1 < length; i1++) {
								int sizeX = packet.readUnsignedShort((byte) 61);
								int sizeZ = packet.readMediumBE(-1712535150);
								int sizeY = packet.readUnsignedShort((byte) 45);
								parts[i1 + 1] = new Position3(sizeX, sizeZ, sizeY);
							}
						}
						this.tileGroups[fileId] = new PartGroup(enabled, parts);
					}
					// Any level that got no record gets a fallback at the base coordinates, so
					// in-range lookups never meet null.
					for (int i = 0; i < maxPhysicalLevel + 1; i++)
						if (null == this.tileGroups[i])
							this.tileGroups[i] = makeFallbackGroup(baseX, baseY, -938080272);
				} else {
					this.tileGroups = new PartGroup[0];
					this.groupId = 1921262441;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("zz.<init>(" + ')'));
		}
	}

	public boolean hasIdFlag() {
		int currentGroup = -433757401 * this.groupId;
		return currentGroup != -1;
	}
	
	/**
	 * Reads entry entryId, sub-file 0, and parses it with the compact reader. loadDefinitionRaw
	 * and loadDefinitionCopy differ only in using readWide and readStandard.
	 */
	public EntryDefinition loadDefinition(int entryId, int ignored) {
		try {
			byte[] fileData = archive.getFile(entryId, 0, -2075307514);
			EntryDefinition def = EntryDefinition.readCompact(new ByteBuffer2(fileData));
			return def;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, ("zz.s(" + ')'));
		}
	}

	public boolean hasIdState() {
		return -433757401 * this.groupId != -1;
	}
	
		
	/**
	 * Gives the same result as getShuffledTiles, with failures rethrown through ErrorWrapper.
	 */
	public Position3[] getShuffledTilesChecked(int index, int ignored) {
		try {
			if (index < 0 || index >= tileGroups.length)
				return makeFallbackGroup(0, 0, -840421117).parts;
			PartGroup group = tileGroups[index];
			if (!group.enabled || group.parts.length <= 1)
				return group.parts;
			int it = groupId * -433757401 == -1 ? 0 : 1;
			Random random = new Random();
			Position3[] buf = new Position3[group.parts.length];
			System.arraycopy(group.parts, 0, buf, 0, buf.length);
			for (int i = it; i < buf.length; i++) {
				int j = MathUtil2.randomBelow(random, buf.length - it, 2093196367) + it;
				Position3 tmp = buf[i];
				buf[i] = buf[j];
				buf[j] = tmp;
			}
			return buf;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zz.i(" + ')');
		}
	}
	
	public EntryDefinition loadDefinitionRaw(int entryId) {
		byte[] fileData = archive.getFile(entryId, 0, -2075307514);
		EntryDefinition def = EntryDefinition.readWide(new ByteBuffer2(fileData));
		return def;
	}
	
	public EntryDefinition loadDefinitionCopy(int entryId) {
		byte[] fileData = archive.getFile(entryId, 0, -2075307514);
		EntryDefinition def = EntryDefinition.readStandard(new ByteBuffer2(fileData));
		return def;
	}
	
	/**
	 * Gives the same result as makeFallbackGroup for the given coordinates, without the exception
	 * wrapping.
	 */
	PartGroup buildFallbackAt(int x, int y) {
		PartGroup fallback;
		if (-433757401 * this.groupId == -1)
			fallback = new PartGroup(false, new Position3[0]);
		else {
			Position3 wrPosition = new Position3(this.groupId * -433757401, x, y);
			fallback = new PartGroup(false, new Position3[] { wrPosition });
		}
		return fallback;
	}

	/**
	 * Works the same as getShuffledTiles: the fallback is built at (0, 0), and the prefix is fixed
	 * when a base group exists.
	 */
	public Position3[] getShuffledTilesAt(int index) {
		if ((index < 0) || (index >= this.tileGroups.length)) {
			PartGroup group = makeFallbackGroup(0, 0, -1322362231);
			return group.parts;
		}
		PartGroup group = this.tileGroups[index];
		if ((!group.enabled) || (group.parts.length <= 1))
			return group.parts;
		int startIndex = this.groupId * -433757401 == -1 ? 0 : 1;
		Random random = new Random();
		Position3[] positions = new Position3[group.parts.length];
		System.arraycopy(group.parts, 0, positions, 0, positions.length);
		for (int i = startIndex; i < positions.length; i++) {
			int j = MathUtil2.randomBelow(random, positions.length - startIndex, 2093196367) + startIndex;
			Position3 swapped = positions[i];
			positions[i] = positions[j];
			positions[j] = swapped;
		}
		return positions;
	}

	/**
	 * Gives the same result as buildFallbackAt.
	 */
	PartGroup buildFallbackAlt(int x, int y) {
		PartGroup fallback = null;
		if (-433757401 * this.groupId == -1)
			fallback = new PartGroup(false, new Position3[0]);
		else {
			Position3 wrPosition = new Position3(this.groupId * -433757401, x, y);
			fallback = new PartGroup(false, new Position3[] { wrPosition });
		}
		return fallback;
	}

	
	public static ArchiveCache4 sharedInstance;
}
