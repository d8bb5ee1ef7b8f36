/*
 * Fills a definition from a stream of tagged fields and renders it as text. The read loops take
 * field ids until a 0 byte: 1 splits a string on '<' into namePath, 2 reads flag shorts, 3 reads
 * entry ids each followed by a list of shorts sized by its looked-up SkillType, and 4 clears
 * active, which the constructor sets. formatValues interleaves namePath pieces with entry values
 * read from another buffer and formatted through lookup, while the applyOffsets variants write one
 * value per entry sized by its SkillType. Many methods share one body and differ only in the
 * arguments they pass on and in whether they wrap exceptions.
 */
package unnamed;

// definition parsed from tagged fields: a '<'-separated name path, flags and entries with per-entry values
public class SubtitleTrackInfo extends CodecBase {
	public boolean active;
	/**
	 * tokenBounds[j] holds the shorts read for entry j and stays null when that entry's id was not
	 * found; it is allocated together with entryIds, so both have the same length.
	 */
	int[][] tokenBounds;
	/**
	 * An id that EntityList.findById does not resolve is left as 0 here.
	 */
	int[] entryIds;
	String[] namePath;
	/**
	 * Each flag is read as an unsigned short, so bit 0x8000 set by the flag methods is its top
	 * bit.
	 */
	public int[] flags;
	ArchiveCache4 lookup;

	/**
	 * Joins namePath with "..." between pieces, so ["a", "b"] gives "a...b"; a null path gives "",
	 * and a non-null path must hold at least one piece.
	 */
	public String getPathString(int dummy) {
		try {
			StringBuilder sb = new StringBuilder(80);
			if(namePath == null) {
				return "";
			} else {
				sb.append(namePath[0]);
				for(int seg = 1; seg < namePath.length; ++seg) {
					for(int dot = 0; dot < 3; ++dot) {
						sb.append('.');
					}
					sb.append(namePath[seg]);
				}
				return sb.toString();
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ame.f(" + ')');
		}
	}

	void readAllTags(ByteBuffer2 dest, int dummy) {
		try {
			// A 0 id ends the block; any id readTag does not handle consumes no bytes, so the next
			// byte is read as another id.
			while(true) {
				int fieldId = dest.readUnsignedByte((byte) -23);
				if(0 == fieldId) {
					return;
				}
				this.readTag(dest, fieldId, -956529952);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ame.p(" + ')');
		}
	}

	void readTag(ByteBuffer2 dest, int fieldId, int dummy) {
		try {
			if(1 == fieldId) {
				// Split on '<' by SceneRegion.splitString; formatValues later places entry values
				// between these pieces.
				this.namePath = SceneRegion.splitString(dest.readString(1560878347), '<', -1133489380);
			} else if(fieldId == 2) {
				// The count is one byte, so at most 255 flags, each taking two bytes.
				int flagCount = dest.readUnsignedByte((byte) 95);
				this.flags = new int[flagCount];
				for(int j = 0; j < flagCount; ++j) {
					this.flags[j] = dest.readUnsignedShort((byte) 6);
				}
			} else if(fieldId == 3) {
				int entryCount = dest.readUnsignedByte((byte) -7);
				this.entryIds = new int[entryCount];
				this.tokenBounds = new int[entryCount][];
				for(int j = 0; j < entryCount; ++j) {
					int entryId = dest.readUnsignedShort((byte) 13);
					// Only a resolved SkillType says how many shorts follow; for an unresolved id
					// none are read, its id stays 0 and its tokenBounds slot stays null.
					SkillType def = EntityList.findById(entryId, (byte) 1);
					if(def != null) {
						this.entryIds[j] = entryId;
						this.tokenBounds[j] = new int[def.count * 1989652565];
						for(int m = 0; m < def.count * 1989652565; ++m) {
							this.tokenBounds[j][m] = dest.readUnsignedShort((byte) 98);
						}
					}
				}
			} else if(4 == fieldId) {
				this.active = false;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ame.s(" + ')');
		}
	}

	public void applyOffsets(ByteBuffer2 target, int[] offsets, short dummy) {
		try {
			if(null == entryIds) {
				return;
			}
			// Stops at the shorter of entryIds and offsets, so extra offsets are ignored; every
			// entry visited must resolve to a SkillType, since def is dereferenced directly.
			for(int i = 0; i < entryIds.length && i < offsets.length; ++i) {
				SkillType def = this.getEntryAt(i, -1903825926);
				int byteSize = -400500121 * def.byteCount;
				// An entry whose SkillType has a byte size of zero or less writes nothing.
				if(byteSize > 0) {
					target.writeLongN(offsets[i], byteSize, (byte) -45);
				}
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ame.i(" + ')');
		}
	}

	public String formatValues(ByteBuffer2 dest, int dummy) {
		try {
			StringBuilder sb = new StringBuilder(80);
			if(null != entryIds) {
				for(int i = 0; i < entryIds.length; ++i) {
					// Output is namePath[0], value 0, namePath[1], value 1 and so on, then the
					// last piece; with pieces ["A", "B", "C"] and two entries it yields "A" + v0 +
					// "B" + v1 + "C". lookup must be set.
					sb.append(namePath[i]);
					SkillType def = this.getEntryAt(i, -1870836588);
					// Each value's width in dest comes from its entry's SkillType bit length, so
					// dest must hold the values in entry order at those widths.
					long rawValue = dest.readLongN(-112328973 * EntityList.findById(entryIds[i], (byte) 1).bitLength, 664757081);
					sb.append(lookup.formatKey(def, tokenBounds[i], rawValue));
				}
			}
			// Appended even with no entries, so a null entryIds yields just the last piece; a null
			// namePath throws here.
			sb.append(namePath[namePath.length - 1]);
			return sb.toString();
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ame.q(" + ')');
		}
	}

	public String getFullName() {
		StringBuilder sb = new StringBuilder(80);
		if(namePath == null) {
			return "";
		} else {
			sb.append(namePath[0]);
			for(int seg = 1; seg < namePath.length; ++seg) {
				for(int dot = 0; dot < 3; ++dot) {
					sb.append('.');
				}
				sb.append(namePath[seg]);
			}
			return sb.toString();
		}
	}

	/**
	 * Gives the same count as getSize, getCount and getLength, and 0 until field 3 has been read.
	 */
	public int getEntryCount(int id) {
		if(null == entryIds) {
			return 0;
		} else {
			return entryIds.length;
		}
	}

	/**
	 * Looks the SkillType up on every call rather than keeping it; an out-of-range index or a null
	 * entryIds gives null.
	 */
	public SkillType getEntry(int index) {
		if(this.entryIds != null && index >= 0 && index < this.entryIds.length) {
			return EntityList.findById(entryIds[index], (byte) 1);
		} else {
			return null;
		}
	}

	public SkillType getEntryAt(int index, int dummy) {
		try {
			if(entryIds != null && index >= 0 && index < entryIds.length) {
				return EntityList.findById(entryIds[index], (byte) 1);
			} else {
				return null;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ame.u(" + ')');
		}
	}

	/**
	 * Sets bit 0x8000 on every flag, so 0x0012 becomes 0x8012; setFlagBits and setAllFlags do the
	 * same, and a null flags array is left alone.
	 */
	void clearFlags(int dummy) {
		if(flags != null) {
			for(int i = 0; i < flags.length; ++i) {
				flags[i] |= 0x8000;
			}
		}
	}

	void readTagsLoop(ByteBuffer2 dest) {
		while(true) {
			int fieldId = dest.readUnsignedByte((byte) -47);
			if(0 == fieldId) {
				return;
			}
			this.readTag(dest, fieldId, -694328817);
		}
	}

	void readTagsLoopAlt(ByteBuffer2 dest) {
		while(true) {
			int fieldId = dest.readUnsignedByte((byte) -14);
			if(0 == fieldId) {
				return;
			}
			this.readTag(dest, fieldId, 1482302411);
		}
	}

	public int getSize() {
		if(null == entryIds) {
			return 0;
		} else {
			return entryIds.length;
		}
	}

	/**
	 * Returns -1 for a bad index, a bad slot or an unresolved entry; stored values are unsigned
	 * shorts from 0 to 65535, so -1 never matches one.
	 */
	public int getValue(int index, int slotIndex, byte dummy) {
		try {
			if(entryIds != null && index >= 0 && index < entryIds.length) {
				if(tokenBounds[index] != null && slotIndex >= 0 && slotIndex < tokenBounds[index].length) {
					return tokenBounds[index][slotIndex];
				} else {
					return -1;
				}
			} else {
				return -1;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ame.n(" + ')');
		}
	}

	/**
	 * Same field handling as readTag, without exception wrapping; readTagFieldsA and
	 * readTagFieldsB repeat it.
	 */
	void readTagFields(ByteBuffer2 dest, int fieldId) {
		if(1 == fieldId) {
			this.namePath = SceneRegion.splitString(dest.readString(1560878347), '<', -1133489380);
		} else if(fieldId == 2) {
			int flagCount = dest.readUnsignedByte((byte) 45);
			this.flags = new int[flagCount];
			for(int j = 0; j < flagCount; ++j) {
				this.flags[j] = dest.readUnsignedShort((byte) 72);
			}
		} else if(fieldId == 3) {
			int entryCount = dest.readUnsignedByte((byte) 61);
			this.entryIds = new int[entryCount];
			this.tokenBounds = new int[entryCount][];
			for(int j = 0; j < entryCount; ++j) {
				int entryId = dest.readUnsignedShort((byte) 59);
				SkillType def = EntityList.findById(entryId, (byte) 1);
				if(def != null) {
					this.entryIds[j] = entryId;
					this.tokenBounds[j] = new int[def.count * 1989652565];
					for(int m = 0; m < def.count * 1989652565; ++m) {
						this.tokenBounds[j][m] = dest.readUnsignedShort((byte) 21);
					}
				}
			}
		} else if(4 == fieldId) {
			this.active = false;
		}
	}

	void setFlagBits() {
		if(flags != null) {
			for(int i = 0; i < flags.length; ++i) {
				flags[i] |= 0x8000;
			}
		}
	}

	public void applyOffsetsZ(ByteBuffer2 buf, int[] offsets) {
		if(null == entryIds) {
			return;
		}
		for(int i = 0; i < entryIds.length && i < offsets.length; ++i) {
			SkillType def = this.getEntryAt(i, 696927942);
			int byteSize = -400500121 * def.byteCount;
			if(byteSize > 0) {
				buf.writeLongN(offsets[i], byteSize, (byte) -70);
			}
		}
	}

	public void applyOffsetsM(ByteBuffer2 buf, int[] offsets) {
		if(null == entryIds) {
			return;
		}
		for(int i = 0; i < entryIds.length && i < offsets.length; ++i) {
			SkillType def = this.getEntryAt(i, 502019456);
			int byteSize = -400500121 * def.byteCount;
			if(byteSize > 0) {
				buf.writeLongN(offsets[i], byteSize, (byte) -79);
			}
		}
	}

	public int getValueAt(int index, int slotIndex) {
		if(this.entryIds != null && index >= 0 && index < this.entryIds.length) {
			if(this.tokenBounds[index] != null && slotIndex >= 0 && slotIndex < this.tokenBounds[index].length) {
				return this.tokenBounds[index][slotIndex];
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	public String getDisplayName() {
		StringBuilder sb = new StringBuilder(80);
		if(namePath == null) {
			return "";
		} else {
			sb.append(namePath[0]);
			for(int seg = 1; seg < namePath.length; ++seg) {
				for(int dot = 0; dot < 3; ++dot) {
					sb.append('.');
				}
				sb.append(namePath[seg]);
			}
			return sb.toString();
		}
	}

	void readTagFieldsB(ByteBuffer2 dest, int fieldId) {
		if(1 == fieldId) {
			this.namePath = SceneRegion.splitString(dest.readString(1560878347), '<', -1133489380);
		} else if(fieldId == 2) {
			int flagCount = dest.readUnsignedByte((byte) 28);
			this.flags = new int[flagCount];
			for(int j = 0; j < flagCount; ++j) {
				this.flags[j] = dest.readUnsignedShort((byte) 126);
			}
		} else if(fieldId == 3) {
			int entryCount = dest.readUnsignedByte((byte) 22);
			this.entryIds = new int[entryCount];
			this.tokenBounds = new int[entryCount][];
			for(int j = 0; j < entryCount; ++j) {
				int entryId = dest.readUnsignedShort((byte) 98);
				SkillType def = EntityList.findById(entryId, (byte) 1);
				if(def != null) {
					this.entryIds[j] = entryId;
					this.tokenBounds[j] = new int[def.count * 1989652565];
					for(int m = 0; m < def.count * 1989652565; ++m) {
						this.tokenBounds[j][m] = dest.readUnsignedShort((byte) 47);
					}
				}
			}
		} else if(4 == fieldId) {
			this.active = false;
		}
	}

	public String formatAllValues(ByteBuffer2 dest) {
		StringBuilder sb = new StringBuilder(80);
		if(null != entryIds) {
			for(int i = 0; i < entryIds.length; ++i) {
				sb.append(namePath[i]);
				SkillType def = this.getEntryAt(i, 55383147);
				long rawValue = dest.readLongN(-112328973 * EntityList.findById(entryIds[i], (byte) 1).bitLength, 664757081);
				sb.append(lookup.formatKey(def, tokenBounds[i], rawValue));
			}
		}
		sb.append(namePath[namePath.length - 1]);
		return sb.toString();
	}

	public int getCount() {
		if(null == entryIds) {
			return 0;
		} else {
			return entryIds.length;
		}
	}

	public int getLength() {
		if(null == entryIds) {
			return 0;
		} else {
			return entryIds.length;
		}
	}

	void readTagFieldsA(ByteBuffer2 dest, int fieldId) {
		if(1 == fieldId) {
			this.namePath = SceneRegion.splitString(dest.readString(1560878347), '<', -1133489380);
		} else if(fieldId == 2) {
			int flagCount = dest.readUnsignedByte((byte) 38);
			this.flags = new int[flagCount];
			for(int j = 0; j < flagCount; ++j) {
				this.flags[j] = dest.readUnsignedShort((byte) 27);
			}
		} else if(fieldId == 3) {
			int entryCount = dest.readUnsignedByte((byte) -45);
			this.entryIds = new int[entryCount];
			this.tokenBounds = new int[entryCount][];
			for(int j = 0; j < entryCount; ++j) {
				int entryId = dest.readUnsignedShort((byte) 34);
				SkillType def = EntityList.findById(entryId, (byte) 1);
				if(def != null) {
					this.entryIds[j] = entryId;
					this.tokenBounds[j] = new int[def.count * 1989652565];
					for(int m = 0; m < def.count * 1989652565; ++m) {
						this.tokenBounds[j][m] = dest.readUnsignedShort((byte) 11);
					}
				}
			}
		} else if(4 == fieldId) {
			this.active = false;
		}
	}

	/**
	 * Starts active; only a field-4 tag turns it off.
	 */
	SubtitleTrackInfo() {
		this.active = true;
	}

	void setAllFlags() {
		if(flags != null) {
			for(int i = 0; i < flags.length; ++i) {
				flags[i] |= 0x8000;
			}
		}
	}

	/**
	 * Same as applyOffsets, without exception wrapping.
	 */
	public void applyOffsetsW(ByteBuffer2 target, int[] offsets) {
		if(null == entryIds) {
			return;
		}
		for(int i = 0; i < entryIds.length && i < offsets.length; ++i) {
			SkillType def = this.getEntryAt(i, -928977533);
			int byteSize = -400500121 * def.byteCount;
			if(byteSize > 0) {
				target.writeLongN(offsets[i], byteSize, (byte) -26);
			}
		}
	}
}
