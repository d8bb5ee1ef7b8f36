/*
 * Decodes a small set of properties (a model id, two sizes, a scale value, a brightness value and
 * two flags) and loads them by id through a shared cache. loadDefinition and loadDefinitionAlt
 * look the id up in definitionCache first. On a miss they fetch the bytes for that id from group 0
 * of the static fileSource and decode them with decodeInto. The result is cached even when no
 * bytes came back, so a missing file yields a cached default definition. Decoding reads one opcode
 * byte at a time and hands each to readProperty until a 0 opcode ends the record. The class also
 * holds unrelated static helpers: a character counter and a quicksort over parallel arrays.
 */
package unnamed;

public class CacheDefinition {
	public boolean membersOnly;
	/**
	 * Shared by all instances and keyed by definition id; both load methods read and fill it, so a
	 * second load of the same id returns the same object.
	 */
	static NodeCache definitionCache = new NodeCache(64);
	public int primaryModelId;
	public int brightness;
	public int sizeX;
	public int sizeY;
	public int scaleFactor;
	static final int DEFAULT_FLAG = 0;
	/**
	 * Null until setDataSource, setStore or setLoader runs, and all three write this same field,
	 * so the last call wins. Both load methods dereference it on every cache miss, so a load
	 * before any setter throws NullPointerException.
	 */
	static ComponentEnv fileSource;
	public boolean hasExtraFlag;

	/**
	 * Loops until a 0 opcode and passes every other opcode to readProperty. Opcodes outside 1 to 7
	 * consume no further bytes, so the next byte read is taken as the following opcode.
	 */
	void decodeAll(ByteBuffer2 buffer, int offsetX) {
		do {
			int opcode = buffer.readUnsignedByte((byte) -2);
			if (0 == opcode) {
				return;
			}

			this.readProperty(buffer, opcode, offsetX, -1688651639);
		} while (true);
	}

	/**
	 * Applies the same opcode mapping as readProperty but lets runtime exceptions pass through
	 * unwrapped.
	 */
	void decodeOpcode(ByteBuffer2 buf, int opcode, int unused) {
		if (1 == opcode) {
			this.primaryModelId = buf.readUnsignedShort((byte) 9) * 1329915735;
			// A stored 65535 marks "no model", and the field is reset to the same value the
			// constructor assigns.
			if (65535 == 846787687 * this.primaryModelId) {
				this.primaryModelId = -1329915735;
			}
		} else if (2 == opcode) {
			// Each size is an unsigned short plus one, so a stored 0 gives 1 and a stored 65535
			// gives 65536.
			this.sizeX = (buf.readUnsignedShort((byte) 7) + 1) * -25282149;
			this.sizeY = (buf.readUnsignedShort((byte) 104) + 1) * -1975077989;
		} else if (3 == opcode) {
			// Opcode 3 carries one byte that is read and dropped, which keeps the stream aligned
			// on the next opcode.
			buf.readByte(1806889965);
		} else if (opcode == 4) {
			this.scaleFactor = buf.readUnsignedByte((byte) 49) * 1238727681;
		} else if (5 == opcode) {
			this.brightness = buf.readUnsignedByte((byte) -56) * -1222622745;
		} else if (opcode == 6) {
			this.hasExtraFlag = true;
		} else if (opcode == 7) {
			this.membersOnly = true;
		}

	}

	/**
	 * The single dispatcher behind every decode loop; arg2 and arg3 are not read, and runtime
	 * exceptions are rethrown wrapped with a tag.
	 */
	void readProperty(ByteBuffer2 buf, int opcode, int arg2, int arg3) {
		try {
			if (1 == opcode) {
				this.primaryModelId = buf.readUnsignedShort((byte) 34) * 1329915735;
				if (65535 == 846787687 * this.primaryModelId) {
					this.primaryModelId = -1329915735;
				}
			} else if (2 == opcode) {
				this.sizeX = (buf.readUnsignedShort((byte) 74) + 1) * -25282149;
				this.sizeY = (buf.readUnsignedShort((byte) 75) + 1) * -1975077989;
			} else if (3 == opcode) {
				buf.readByte(-1207489486);
			} else if (opcode == 4) {
				this.scaleFactor = buf.readUnsignedByte((byte) -50) * 1238727681;
			} else if (5 == opcode) {
				this.brightness = buf.readUnsignedByte((byte) 56) * -1222622745;
			} else if (opcode == 6) {
				this.hasExtraFlag = true;
			} else if (opcode == 7) {
				this.membersOnly = true;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kb.q(" + ')');
		}
	}

	public static void setDataSource(ComponentEnv source) {
		fileSource = source;
	}

	void decodeFully(ByteBuffer2 buffer, int offsetX) {
		do {
			int otpmap = buffer.readUnsignedByte((byte) 105);
			if (0 == otpmap) {
				return;
			}

			this.readProperty(buffer, otpmap, offsetX, -1688651639);
		} while (true);
	}

	public static void setStore(ComponentEnv fileSource) {
		CacheDefinition.fileSource = fileSource;
	}

	/**
	 * Example: the first call for id 5 misses, reads file 5 from group 0, decodes it and caches
	 * it; a second call for id 5 returns that same instance without reading the file again.
	 */
	public static CacheDefinition loadDefinition(int id) {
		CacheDefinition objectDef = ((CacheDefinition)definitionCache.getAndTouch(id));
		if (null != objectDef) {
			return objectDef;
		}

		byte[] dat = fileSource.getFile(0, id, -2075307514);
		objectDef = new CacheDefinition();
		// When getFile returns null, the new object keeps its constructor defaults.
		if (null != dat) {
			objectDef.decodeInto(new ByteBuffer2(dat), id, -2132020695);
		}

		definitionCache.put(objectDef, id);
		return objectDef;
	}

	public static void setLoader(ComponentEnv fileSource) {
		CacheDefinition.fileSource = fileSource;
	}

	void decodeOpcodeLegacy(ByteBuffer2 buf, int opcode, int unused) {
		if (1 == opcode) {
			this.primaryModelId = buf.readUnsignedShort((byte) 71) * 1329915735;
			if (65535 == 846787687 * this.primaryModelId) {
				this.primaryModelId = -1329915735;
			}
		} else if (2 == opcode) {
			this.sizeX = (buf.readUnsignedShort((byte) 92) + 1) * -25282149;
			this.sizeY = (buf.readUnsignedShort((byte) 109) + 1) * -1975077989;
		} else if (3 == opcode) {
			buf.readByte(735083070);
		} else if (opcode == 4) {
			this.scaleFactor = buf.readUnsignedByte((byte) 28) * 1238727681;
		} else if (5 == opcode) {
			this.brightness = buf.readUnsignedByte((byte) -87) * -1222622745;
		} else if (opcode == 6) {
			this.hasExtraFlag = true;
		} else if (opcode == 7) {
			this.membersOnly = true;
		}

	}

	/**
	 * The mapDataOffset argument only travels on to readProperty, which ignores it, and offsetX is
	 * not read at all.
	 */
	void decodeInto(ByteBuffer2 buffer, int mapDataOffset, int offsetX) {
		try {
			do {
				int opcode = buffer.readUnsignedByte((byte) 20);
				if (0 == opcode) {
					return;
				}

				this.readProperty(buffer, opcode, mapDataOffset, -1688651639);
			} while (true);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kb.i(" + ')');
		}
	}

	void decodeRecords(ByteBuffer2 buffer, int offsetX) {
		do {
			int opcode = buffer.readUnsignedByte((byte) 25);
			if (0 == opcode) {
				return;
			}

			this.readProperty(buffer, opcode, offsetX, -1688651639);
		} while (true);
	}

	void decodeOpcodeAlt(ByteBuffer2 buf, int opcode, int unused) {
		if (1 == opcode) {
			this.primaryModelId = buf.readUnsignedShort((byte) 31) * 1329915735;
			if (65535 == 846787687 * this.primaryModelId) {
				this.primaryModelId = -1329915735;
			}
		} else if (2 == opcode) {
			this.sizeX = (buf.readUnsignedShort((byte) 25) + 1) * -25282149;
			this.sizeY = (buf.readUnsignedShort((byte) 107) + 1) * -1975077989;
		} else if (3 == opcode) {
			buf.readByte(-1591074273);
		} else if (opcode == 4) {
			this.scaleFactor = buf.readUnsignedByte((byte) -33) * 1238727681;
		} else if (5 == opcode) {
			this.brightness = buf.readUnsignedByte((byte) -3) * -1222622745;
		} else if (opcode == 6) {
			this.hasExtraFlag = true;
		} else if (opcode == 7) {
			this.membersOnly = true;
		}

	}

	/**
	 * Follows the same steps as loadDefinition; the only difference is the last argument to
	 * decodeInto, which decodeInto does not read.
	 */
	public static CacheDefinition loadDefinitionAlt(int id) {
		CacheDefinition definition = ((CacheDefinition)definitionCache.getAndTouch(id));
		if (null != definition) {
			return definition;
		}
		byte[] bufferData = fileSource.getFile(0, id, -2075307514);
		definition = new CacheDefinition();
		if (null != bufferData) {
			definition.decodeInto(new ByteBuffer2(bufferData), id, -1907437886);
		}

		definitionCache.put(definition, id);
		return definition;
	}

	/**
	 * Sets every field to its "unset" value; package-private, so instances come from the loaders
	 * or from code in this package.
	 */
	CacheDefinition() {
		try {
			this.primaryModelId = -1329915735;
			this.sizeX = -1618057536;
			this.sizeY = -1850939712;
			this.scaleFactor = -1817511934;
			this.brightness = -1222622745;
			this.hasExtraFlag = false;
			this.membersOnly = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kb.<init>(" + ')');
		}
	}

	/**
	 * Ignores both arguments and delegates to LoadFlags.logoutAll with false.
	 */
	static final void resetState(ScriptState context, int dummy) {
		try {
			LoadFlags.logoutAll(false, -1428799847);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kb.alt(" + ')');
		}
	}

	/**
	 * Scans the sequence once; an empty sequence returns 0. Example: "a,b,c" with ',' returns 2.
	 */
	static int countChar(CharSequence seq, char ch, int dummy) {
		try {
			int count = 0;
			for (int i = 0, n = seq.length(); i < n; i++) {
				if (seq.charAt(i) == ch) {
					count++;
				}
			}
			return count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kb.p(" + ')');
		}
	}

	/**
	 * Quicksort that orders keys ascending within lo..hi inclusive and moves each vals entry with
	 * its key. When lo >= hi the range is empty or has one element and the method returns at once.
	 */
	static void sortByKey(long[] keys, Object[] vals, int lo, int hi, int dummy) {
		try {
			if (lo < hi) {
				// The middle element is the pivot; it is parked at hi so the partition loop can
				// scan lo..hi-1 without meeting it.
				int mid = (lo + hi) / 2;
				int i = lo;
				long pivot = keys[mid];
				keys[mid] = keys[hi];
				keys[hi] = pivot;
				Object tmpV = vals[mid];
				vals[mid] = vals[hi];
				vals[hi] = tmpV;
				// pivot + 1 would overflow for Long.MAX_VALUE, so bias is 0 there. Otherwise odd j
				// uses keys[j] < pivot + 1 and even j uses keys[j] < pivot. Example with pivot 7:
				// a 7 at j=3 moves left, but a 7 at j=4 stays right, so runs of equal keys are
				// split between both sides.
				int bias = Long.MAX_VALUE == pivot ? 0 : 1;

				for (int j = lo; j < hi; ++j) {
					if (keys[j] < (j & bias) + pivot) {
						long tmpK = keys[j];
						keys[j] = keys[i];
						keys[i] = tmpK;
						Object swapV = vals[j];
						vals[j] = vals[i];
						vals[i++] = swapV;
					}
				}

				// Moves the pivot into its final slot i. tmpV still holds the pivot's value, so
				// vals stay paired with keys.
				keys[hi] = keys[i];
				keys[i] = pivot;
				vals[hi] = vals[i];
				vals[i] = tmpV;
				// Slot i is excluded from both recursive calls because it already holds its final
				// key.
				sortByKey(keys, vals, lo, i - 1, 492629896);
				sortByKey(keys, vals, i + 1, hi, -433926843);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kb.l(" + ')');
		}
	}
}
