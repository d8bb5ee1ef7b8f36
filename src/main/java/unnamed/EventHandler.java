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

	EventHandler() {
	}

	/**
	 * Reads the whole state as the server sends it (ScriptOpHandler, CLAN_CHANNEL_FULL): the stamp and
	 * the event stamp the deltas (Container2) are checked against, the title block as LayoutCache
	 * reads it, then a short count of entries, each laid out as NamedSetting reads the one it adds.
	 */
	EventHandler(ByteBuffer2 buffer) {
		// Both stamps are stored multiplied by these constants, and deltas are checked against the
		// stored forms.
		this.stamp = buffer.readLongBE2((byte) 1) * 8252645325037449001L;
		this.eventStamp = buffer.readLongBE2((byte) 1) * 3300012328966282599L;
		this.title = buffer.readNullableString(65280);
		if (null != this.title) {
			buffer.readUnsignedByte((byte) 1);
			this.primaryTag = buffer.readByte(1);
			this.secondaryTag = buffer.readByte(1);
		}
		// An unsigned short count, so there are at most 65535 entries. A count of zero leaves
		// entries null.
		for (int remaining = buffer.readUnsignedShort((byte) 1); remaining > 0; --remaining) {
			// A first byte other than 255 means a long follows. Stepping the offset back makes
			// that long start at the byte just checked.
			if (buffer.readUnsignedByte((byte) 1) != 255) {
				buffer.offset -= 629117209;
				buffer.readLongBE2((byte) 1);
			}
			Token token = new Token();
			token.label = buffer.readNullableString(65280);
			token.count = buffer.readUnsignedShort((byte) 1);
			token.kind = buffer.readByte(1);
			// The trailing long is read only to move past it.
			buffer.readLongBE2((byte) 1);
			this.writeObject(token, 0);
		}
	}

	/**
	 * Appends token after the last entry, growing entries when it is full.
	 */
	void writeObject(Token token, int unused) {
		// count holds the encoded size, and multiplying by -49341003 gives the plain one.
		int size = -49341003 * this.count;
		if (null == this.entries) {
			this.entries = new Token[8];
		} else if (size == this.entries.length) {
			// Capacity doubles when full: 8, 16, 32, and so on.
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
		// index must lie below size. Only the array's own bounds are checked.
		System.arraycopy(this.entries, index + 1, this.entries, index, size - index - 1);
		// Clears the vacated last slot so the array keeps no stale reference.
		this.entries[size - 1] = null;
		this.count = (size - 1) * 516728989;
	}

	/**
	 * Returns the index of the first entry whose label equals name, ignoring case, or -1.
	 */
	int lookup(String name, int unused) {
		for (int i = 0; i < -49341003 * this.count; ++i) {
			// Null slots are skipped. A null name throws.
			if (null != this.entries[i] && name.equalsIgnoreCase(this.entries[i].label)) {
				return i;
			}
		}

		return -1;
	}
}
