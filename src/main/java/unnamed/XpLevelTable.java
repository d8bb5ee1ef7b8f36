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

	/*
	 * What a counter (TokenCounter) asks of its table. The tree holds no table of levels by
	 * experience, so the two level lookups are plain stand-ins: the value is taken as the level, a
	 * tenths value as a tenth of it. The cap is the table's amount, the members gate its first
	 * flag, and whether it keeps a cap its enabled flag.
	 */

	boolean isMembers(byte check) {
		// Members gating reads firstFlag, and whether a cap is kept reads enabled. getCurrentXp
		// and getMaxValue both return amount.
		return this.firstFlag;
	}

	boolean hasCurrentXp(int check) {
		return this.enabled;
	}

	int getCurrentXp(int check) {
		return this.amount;
	}

	int getMaxValue(int check) {
		return this.amount;
	}

	int levelForXp(int value, int check) {
		// The value is taken as the level, unclamped: 57 gives 57.
		return value;
	}

	int levelForTenthXp(int value, int check) {
		// Integer division truncates toward zero: 57 gives 5, and -57 gives -5.
		return value / 10;
	}
}
