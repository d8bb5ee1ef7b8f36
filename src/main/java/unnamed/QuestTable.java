package unnamed;

/**
 * The quest setting of SaveState: the same 0-or-1 byte setting, default 0, as MapLayers, written last
 * in the current layout; SaveState reaches it under its own two names.
 */
public class QuestTable extends MapLayers {

	QuestTable(SaveState owner) {
		super(owner);
	}

	QuestTable(int value, SaveState owner) {
		super(value, owner);
	}

	/**
	 * A decoded value outside 0 to 1 is put back to the default.
	 */
	public void refreshQuest(int unused) {
		// The int argument is not read.
		this.clampLayer((byte) 0);
	}

	/**
	 * The int argument is not read; the value is the inherited setting's.
	 */
	public int getQuestValue(int unused) {
		return this.getLayerValue(0);
	}
}
