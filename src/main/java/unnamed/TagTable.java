/*
 * Reads tagged records from a ByteBuffer2 into a keyed EntryTable and looks values up in it. Each
 * read loop reads one unsigned-byte tag at a time, stops at tag 0 and passes every other tag to
 * parseTag. Only tag 249 is acted on: it carries a count and then that many entries, each made of
 * a type byte, a key read by readMediumBE, and either a string or an int read by readIntBE. getInt
 * and getString return the caller's default when no table exists yet or the key is absent.
 */
package unnamed;

public class TagTable extends CodecBase {

	/**
	 * Stays null until the first tag 249 arrives; later 249 records add to this same table instead
	 * of replacing it.
	 */
	EntryTable entries;

	TagTable() {
	}

	void readTags(ByteBuffer2 buffer) {
		for (;;) {
			int t = buffer.readUnsignedByte((byte) -83);
			if (t == 0) {
				break;
			}

			this.parseTag(buffer, t, -451707789);
		}
	}

	void readAllTags(ByteBuffer2 buffer, byte b) {
		try {
			for (;;) {
				int t = buffer.readUnsignedByte((byte) 47);
				if (t == 0) {
					break;
				}

				this.parseTag(buffer, t, -730032032);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ami.p(").append(')').toString());
		}
	}

	void parseTag(ByteBuffer2 buffer, int tag, int i) {
		try {
			// Any other nonzero tag is ignored and nothing more is read for it.
			if (tag == 249) {
				int count = buffer.readUnsignedByte((byte) -19);
				if (null == this.entries) {
					// The capacity comes from Tier2.nextPowerOfTwo of the first record's count;
					// later records reuse this table without resizing it.
					int capacity = Tier2.nextPowerOfTwo(count, 641375514);
					this.entries = new EntryTable(capacity);
				}

				for (int n = 0; n < count; n++) {
					// Only a type byte of exactly 1 marks a string entry; any other value, such as
					// 0 or 2, is read as an int.
					boolean isStringType = buffer.readUnsignedByte((byte) 20) == 1;
					int key = buffer.readMediumBE(-1291379603);
					Node2 entry;
					if (isStringType) {
						String string = buffer.readString(1560878347);
						entry = new ObjectHolder(string);
					} else {
						int value = buffer.readIntBE((byte) 11);
						entry = new IntProperty(value);
					}

					this.entries.addNode(entry, key);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ami.s(").append(')').toString());
		}

	}

	void readTagsRaw(ByteBuffer2 buffer) {
		for (;;) {
			int t = buffer.readUnsignedByte((byte) -104);
			if (t == 0) {
				break;
			}

			parseTag(buffer, t, -139087606);
		}

	}

	public int getInt(int key, int defaultValue, byte b) {
		try {
			if (this.entries == null) {
				return defaultValue;
			}

			// The cast needs the stored node to be an IntProperty; any other node type throws
			// ClassCastException, which the catch below wraps.
			IntProperty entry = (IntProperty) this.entries.findNode(key);
			if (entry == null) {
				return defaultValue;
			} else {
				// Returns the stored field multiplied by a constant, not the raw field.
				return -151387069 * entry.value;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ami.i(").append(')').toString());
		}
	}

	void readTagsLoop(ByteBuffer2 buffer) {
		for (;;) {
			int t = buffer.readUnsignedByte((byte) 80);
			if (t == 0) {
				break;
			}

			this.parseTag(buffer, t, -1135221071);
		}

	}

	public String getString(int key, String defaultValue, int i) {
		try {
			if (null == this.entries) {
				return defaultValue;
			}

			// Same rule as getInt: the node must be an ObjectHolder, and its value is then cast to
			// String.
			ObjectHolder entry = (ObjectHolder) this.entries.findNode(key);
			if (entry == null) {
				return defaultValue;
			} else {
				return (String) entry.value;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ami.q(").append(')').toString());
		}
	}

	/**
	 * Same decoding as parseTag without the exception wrapper; parseTagAlt repeats it again.
	 */
	void parseTagDirect(ByteBuffer2 buffer, int tag) {
		if (tag == 249) {
			int count = buffer.readUnsignedByte((byte) -33);
			if (null == this.entries) {
				int capacity = Tier2.nextPowerOfTwo(count, -361891014);
				this.entries = new EntryTable(capacity);
			}

			for (int n = 0; n < count; n++) {
				boolean isStringType = buffer.readUnsignedByte((byte) 18) == 1;
				int key = buffer.readMediumBE(-1783734544);
				Node2 entry;
				if (isStringType) {
					String string = buffer.readString(1560878347);
					entry = new ObjectHolder(string);
				} else {
					int value = buffer.readIntBE((byte) -28);
					entry = new IntProperty(value);
				}

				this.entries.addNode(entry, key);
			}
		}

	}

	void readTagsAll(ByteBuffer2 buffer) {
		for (;;) {
			int t = buffer.readUnsignedByte((byte) 1);
			if (t == 0) {
				break;
			}

			this.parseTag(buffer, t, -648003143);
		}

	}

	void parseTagAlt(ByteBuffer2 buffer, int tag) {
		if (tag == 249) {
			int count = buffer.readUnsignedByte((byte) -28);
			if (null == this.entries) {
				int capacity = Tier2.nextPowerOfTwo(count, 549516464);
				this.entries = new EntryTable(capacity);
			}

			for (int n = 0; n < count; n++) {
				boolean isStringType = buffer.readUnsignedByte((byte) 96) == 1;
				int key = buffer.readMediumBE(-1651347729);
				Node2 entry;
				if (isStringType) {
					String string = buffer.readString(1560878347);
					entry = new ObjectHolder(string);
				} else {
					int value = buffer.readIntBE((byte) -89);
					entry = new IntProperty(value);
				}

				this.entries.addNode(entry, key);
			}
		}

	}

	void readTagsBlock(ByteBuffer2 buffer) {
		for (;;) {
			int t = buffer.readUnsignedByte((byte) 59);
			if (t == 0) {
				break;
			}

			this.parseTag(buffer, t, 1187582844);
		}

	}
}
