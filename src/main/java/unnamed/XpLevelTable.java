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
}
