package unnamed;

/**
 * One entry that DefinitionTable decodes: its base level (the entry's slot in the table), an
 * amount, a first flag, whether it is enabled, and an extra byte (0 when the stream gives none).
 */
public class XpLevelTable {

	final int baseLevel;
	final int amount;
	final boolean firstFlag;
	final boolean enabled;
	final int extra;

	XpLevelTable(int baseLevel, int amount, boolean firstFlag, boolean enabled, int extra) {
		this.baseLevel = baseLevel;
		this.amount = amount;
		this.firstFlag = firstFlag;
		this.enabled = enabled;
		this.extra = extra;
	}

	int getBaseLevel(byte check) {
		return this.baseLevel;
	}

	/**
	 * The item search behind the script ops that read LinkUtil.shortTable: collects the ids of
	 * the entries of Registry.sharedRegistry whose name contains the text, case ignored, and sets
	 * SystemInfo.cacheVersion to their count (CameraMode.sharedValue is the ops' read cursor).
	 * Entries copied from a linked base entry (the four template links ModelLoader2 follows)
	 * carry their base's name and are left out; with flaggedOnly, so is every entry whose
	 * isBlockingFlag (opcode 65) is not set.
	 */
	static void applyNameFilter(String text, boolean flaggedOnly, int unused) {
		try {
			String wanted = text.toLowerCase();
			ModelLoader2 loader = Registry.sharedRegistry;
			int total = loader.indexHash * -1156235885;
			short[] found = new short[16];
			int count = 0;
			for (int id = 0; id < total; id++) {
				ConfigEntry2 entry = loader.loadModel(id, (byte) 17);
				if (flaggedOnly && !entry.isBlockingFlag)
					continue;
				if (entry.lightDirY * 783092859 != -1 || entry.lightDirAlt * 2007500187 != -1
						|| entry.wallSound * -951547739 != -1 || entry.heightAdjust * 17211073 != -1)
					continue;
				if (entry.name.toLowerCase().indexOf(wanted) == -1)
					continue;
				if (count == found.length)
					found = java.util.Arrays.copyOf(found, count * 2);
				found[count++] = (short) id;
			}
			LinkUtil.shortTable = found;
			SystemInfo.cacheVersion = count * 787707563;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "XpLevelTable.applyNameFilter(" + ')');
		}
	}
}
