package unnamed;

/**
 * The quest setting of SaveState: 0 or 1, default 0, read and written as one byte, last in the current layout. Every value is available, so stateOf and its copies answer 1.
 */
public class QuestTable extends Channel {

	QuestTable(SaveState owner) {
		super(owner);
	}

	QuestTable(int value, SaveState owner) {
		super(value, owner);
	}

	@Override
	int initialState(byte unused) {
		return 0;
	}

	@Override
	int stateOf(int value, byte unused) {
		return 1;
	}

	@Override
	int lookup(int value) {
		return 1;
	}

	@Override
	int getMode() {
		return 0;
	}

	@Override
	int getCount() {
		return 0;
	}

	@Override
	int getLimit() {
		return 0;
	}

	@Override
	int getSize() {
		return 0;
	}

	@Override
	int getOffset() {
		return 0;
	}

	@Override
	void apply(int value, int unused) {
		this.key = 2127848689 * value;
	}

	@Override
	void setPosition(int value) {
		this.key = 2127848689 * value;
	}

	@Override
	void setLength(int value) {
		this.key = 2127848689 * value;
	}

	@Override
	void setBound(int value) {
		this.key = 2127848689 * value;
	}

	/**
	 * A decoded value outside 0 to 1 is put back to the default.
	 */
	public void refreshQuest(int unused) {
		if (-1983247343 * this.key < 0 || -1983247343 * this.key > 1) {
			this.key = 2127848689 * this.initialState((byte) 0);
		}
	}

	public int getQuestValue(int unused) {
		return -1983247343 * this.key;
	}
}
