package unnamed;

/**
 * The state that Container2 deltas change: a title with two tag bytes and a list of Token entries.
 * stamp (its Node2 key) and eventStamp identify the state; a delta applies only when both match its own hash
 * and key, and each applied delta moves eventStamp on. count is held multiplied like the other
 * encoded ints: reads use -49341003 and writes its inverse 516728989.
 */
public class EventHandler extends Node2 {

	long eventStamp;

	String title;

	byte primaryTag;

	byte secondaryTag;

	int count;

	Token[] entries;

	/**
	 * Appends token after the last entry, growing entries when it is full.
	 */
	void writeObject(Token token, int unused) {
		int size = -49341003 * this.count;
		if (null == this.entries) {
			this.entries = new Token[8];
		} else if (size == this.entries.length) {
			Token[] grown = new Token[2 * size];
			System.arraycopy(this.entries, 0, grown, 0, size);
			this.entries = grown;
		}

		this.entries[size] = token;
		this.count = (size + 1) * 516728989;
	}

	/**
	 * Drops the entry at index and moves the later entries down one place, so each keeps its
	 * order.
	 */
	void queueOp(int index, int unused) {
		int size = -49341003 * this.count;
		System.arraycopy(this.entries, index + 1, this.entries, index, size - index - 1);
		this.entries[size - 1] = null;
		this.count = (size - 1) * 516728989;
	}

	/**
	 * Returns the index of the first entry whose label equals name, ignoring case, or -1.
	 */
	int lookup(String name, int unused) {
		for (int i = 0; i < -49341003 * this.count; ++i) {
			if (null != this.entries[i] && name.equalsIgnoreCase(this.entries[i].label)) {
				return i;
			}
		}

		return -1;
	}
}
