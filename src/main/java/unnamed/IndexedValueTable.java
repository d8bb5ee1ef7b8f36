/*
 * Decodes a table of int keys to string or int values from a byte stream and answers lookups and
 * value-membership queries on it. Decoding reads opcodes until a zero. Opcodes 5 and 6 fill a
 * sparse key map, 7 and 8 fill a dense array, and the rest set marker chars and fallback values.
 * Lookups return the stored value, or the fallback when the key is missing. The value-to-keys
 * index is built once, on the first membership query, and readField never clears it, so decoding
 * must finish before any query. The static helpers run script stack ops, drain queued input, send
 * a one-byte packet and ease the camera toward a focus point.
 */
package unnamed;

import java.awt.Point;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class IndexedValueTable {
	/**
	 * Dense storage filled by opcodes 7 and 8. When it is non-null, lookups and the reverse index
	 * use it and ignore valueMap.
	 */
	Object[] values;
	public char primaryChar;
	/**
	 * Each write multiplies by 995165495 and each read multiplies by -1660174201. Keep both sides
	 * in step if either changes.
	 */
	int count;
	int defaultInt;
	String defaultString;
	public char secondaryChar;
	/**
	 * Sparse storage filled by opcodes 5 and 6, consulted only while values is null.
	 */
	Map valueMap;
	/**
	 * Cached map from a value to the int array of keys holding it. It is null until the first
	 * query after decoding.
	 */
	HashMap reverseIndex;

	/**
	 * Applies one opcode's payload. For 5–8 the type comes from parity: odd ids read strings and
	 * even ids read ints. Ids other than 1–8 read no further bytes and change no field.
	 */
	void readField(ByteBuffer2 buf, int id, int dummy) {
		try {
			if (1 == id) {
				this.secondaryChar = CollisionOps.decodeCp1252(buf.readByte(-1902240008), 1578990690);
			} else if (id == 2) {
				this.primaryChar = CollisionOps.decodeCp1252(buf.readByte(816656383), -1272918132);
			} else if (3 == id) {
				this.defaultString = buf.readString(1560878347);
			} else if (id == 4) {
				this.defaultInt = buf.readIntBE((byte) -49) * 41620963;
			} else if (id == 5 || id == 6) {
				// Entry count for the sparse form. Repeated keys overwrite, so the map can end up
				// smaller than count.
				this.count = buf.readUnsignedShort((byte) 78) * 995165495;
				this.valueMap = new HashMap<Integer, Object>(this.count * -1660174201);
				for (int j = 0; j < -1660174201 * this.count; j++) {
					int key = buf.readIntBE((byte) 57);
					Object value;
					if (5 == id) {
						value = buf.readString(1560878347);
					} else {
						value = new Integer(buf.readIntBE((byte) -105));
					}
					this.valueMap.put(new Integer(key), value);
				}
			} else if (7 == id || id == 8) {
				// For the dense form, j is the array length and count is the number of index/value
				// pairs that follow. Each index k must be below j, or the array store throws and
				// is wrapped below.
				int j = buf.readUnsignedShort((byte) 29);
				this.count = buf.readUnsignedShort((byte) 34) * 995165495;
				// A fresh array replaces any earlier one, so a second 7 or 8 opcode discards the
				// first.
				this.values = new Object[j];
				for (int s = 0; s < -1660174201 * this.count; s++) {
					int k = buf.readUnsignedShort((byte) 106);
					if (7 == id) {
						this.values[k] = buf.readString(1560878347);
					} else {
						this.values[k] = new Integer(buf.readIntBE((byte) 35));
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.s(" + ')');
		}
	}

	/**
	 * The cast assumes a string table (opcode 5 or 7). On an int table it throws
	 * ClassCastException, which is wrapped. A missing key, or a value stored as null, gives
	 * defaultString.
	 */
	public String getString(int index, short dummy) {
		try {
			Object obj = this.lookup(index, 744751599);
			if (null == obj) {
				return this.defaultString;
			} else {
				return (String) obj;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.q(" + ')');
		}
	}

	/**
	 * An empty table answers false without building the index. Otherwise the first call builds the
	 * index and later calls reuse it.
	 */
	public boolean containsValue(Object val, int dummy) {
		try {
			if (0 == -1660174201 * this.count) {
				return false;
			} else {
				if (this.reverseIndex == null) {
					this.buildReverseIndex((byte) -8);
				}
				return this.reverseIndex.containsKey(val);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.c(" + ')');
		}
	}

	/**
	 * Int counterpart of getString, for tables decoded with opcode 6 or 8. The fallback is
	 * defaultInt read back through its multiplier.
	 */
	public int getInt(int index, byte dummy) {
		try {
			Object obj = this.lookup(index, 1277808547);
			if (obj == null) {
				return 1647105995 * this.defaultInt;
			} else {
				return (Integer) obj;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.i(" + ')');
		}
	}

	/**
	 * Returns the keys holding the value, or null when the value is absent or the table is empty.
	 * The returned array is the cached one, so changing it changes later results.
	 */
	public int[] getIndices(Object value) {
		if (-1660174201 * this.count == 0) {
			return null;
		} else {
			if (this.reverseIndex == null) {
				this.buildReverseIndex((byte) -72);
			}
			return (int[]) this.reverseIndex.get(value);
		}
	}

	public int[] findIndices(Object obj, int dummy) {
		try {
			if (-1660174201 * this.count == 0) {
				return null;
			} else {
				if (this.reverseIndex == null) {
					this.buildReverseIndex((byte) -60);
				}
				return (int[]) this.reverseIndex.get(obj);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.u(" + ')');
		}
	}

	public String getText(int index) {
		Object obj = this.lookup(index, -592314157);
		if (null == obj) {
			return this.defaultString;
		} else {
			return (String) obj;
		}
	}

	/**
	 * Reads unsigned opcode bytes and hands each to readField until a zero byte ends the block.
	 */
	void readFields(ByteBuffer2 buf, int dummy) {
		try {
			while (true) {
				int i = buf.readUnsignedByte((byte) -1);
				if (i == 0) {
					return;
				}

				this.readField(buf, i, 602839119);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.p(" + ')');
		}
	}

	public int size(int dummy) {
		try {
			return -1660174201 * this.count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.n(" + ')');
		}
	}

	/**
	 * Groups keys by value in a temporary map of lists, then turns each list into an int array.
	 * For example, the array ["a", null, "a"] gives {"a": [0, 2]} and skips the null slot.
	 */
	void buildReverseIndex(byte dummy) {
		try {
			HashMap map = new HashMap();
			List list;
			if (this.values != null) {
				for (int i = 0; i < this.values.length; i++) {
					if (this.values[i] != null) {
						Object obj = this.values[i];
						list = (List) map.get(obj);
						if (null == list) {
							list = new LinkedList();
							map.put(obj, list);
						}

						list.add(new Integer(i));
					}
				}
			} else {
				// With neither storage set there is nothing to index, so the method throws instead
				// of caching an empty index.
				if (null == this.valueMap) {
					throw new IllegalStateException();
				}

				Object obj;
				// The update clause adds the entry's key to list after the body has looked up or
				// created the list for that entry's value.
				for (Iterator it = this.valueMap.entrySet().iterator(); it.hasNext(); list.add(((Entry) obj).getKey())) {
					obj = it.next();
					Object key = ((Entry) obj).getValue();
					list = (List) map.get(key);
					if (null == list) {
						list = new LinkedList();
						map.put(key, list);
					}
				}
			}

			this.reverseIndex = new HashMap();
			Iterator it = map.entrySet().iterator();

			while (it.hasNext()) {
				Entry entry = (Entry) it.next();
				list = (List) entry.getValue();
				int[] val = new int[list.size()];
				int i = 0;
				Iterator it2 = list.iterator();

				while (it2.hasNext()) {
					Object obj = it2.next();
					val[i++] = ((Integer) obj).intValue();
				}

				// Array scanning already collects keys in ascending order. Hash-map order is
				// arbitrary, so only the sparse form is sorted: map {5:"x", 2:"x"} gives "x" ->
				// [2, 5].
				if (this.values == null) {
					Arrays.sort(val);
				}

				this.reverseIndex.put(entry.getKey(), val);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.x(" + ')');
		}
	}

	/**
	 * Same zero-terminated opcode loop as readFields, feeding readField.
	 */
	void readAll(ByteBuffer2 buf) {
		while (true) {
			int id = buf.readUnsignedByte((byte) 55);
			if (id == 0) {
				return;
			}

			this.readField(buf, id, 1416490662);
		}
	}

	/**
	 * Decodes the same opcodes 1–8 exactly as readField does, without the exception wrapping.
	 */
	void readSlot(ByteBuffer2 buf, int id) {
		if (1 == id) {
			this.secondaryChar = CollisionOps.decodeCp1252(buf.readByte(-1835864342), -329739023);
		} else if (id == 2) {
			this.primaryChar = CollisionOps.decodeCp1252(buf.readByte(1788401773), -42528276);
		} else if (3 == id) {
			this.defaultString = buf.readString(1560878347);
		} else if (id == 4) {
			this.defaultInt = buf.readIntBE((byte) -3) * 41620963;
		} else if (id == 5 || id == 6) {
			this.count = buf.readUnsignedShort((byte) 27) * 995165495;
			this.valueMap = new HashMap<Integer, Object>(this.count * -1660174201);
			for (int j = 0; j < -1660174201 * this.count; j++) {
				int key = buf.readIntBE((byte) -13);
				Object value;
				if (5 == id) {
					value = buf.readString(1560878347);
				} else {
					value = new Integer(buf.readIntBE((byte) 20));
				}
				this.valueMap.put(new Integer(key), value);
			}
		} else if (7 == id || id == 8) {
			int j = buf.readUnsignedShort((byte) 26);
			this.count = buf.readUnsignedShort((byte) 27) * 995165495;
			this.values = new Object[j];
			for (int s = 0; s < -1660174201 * this.count; s++) {
				int k = buf.readUnsignedShort((byte) 32);
				if (7 == id) {
					this.values[k] = buf.readString(1560878347);
				} else {
					this.values[k] = new Integer(buf.readIntBE((byte) 20));
				}
			}
		}
	}

	/**
	 * Same lookup-with-fallback as getString, including the cast that requires a string table.
	 */
	public String getLabel(int index) {
		Object obj = this.lookup(index, -545927915);
		if (null == obj) {
			return this.defaultString;
		} else {
			return (String) obj;
		}
	}

	/**
	 * Same opcode handling as readField. Any new opcode has to be added to every such decoder that
	 * stays in use.
	 */
	void readEntry(ByteBuffer2 buf, int id) {
		if (1 == id) {
			this.secondaryChar = CollisionOps.decodeCp1252(buf.readByte(743529848), -2034502054);
		} else if (id == 2) {
			this.primaryChar = CollisionOps.decodeCp1252(buf.readByte(1736194163), 97479033);
		} else if (3 == id) {
			this.defaultString = buf.readString(1560878347);
		} else if (id == 4) {
			this.defaultInt = buf.readIntBE((byte) -32) * 41620963;
		} else if (id == 5 || id == 6) {
			this.count = buf.readUnsignedShort((byte) 72) * 995165495;
			this.valueMap = new HashMap<Integer, Object>(this.count * -1660174201);
			for (int j = 0; j < -1660174201 * this.count; j++) {
				int key = buf.readIntBE((byte) -39);
				Object value;
				if (5 == id) {
					value = buf.readString(1560878347);
				} else {
					value = new Integer(buf.readIntBE((byte) -38));
				}
				this.valueMap.put(new Integer(key), value);
			}
		} else if (7 == id || id == 8) {
			int j = buf.readUnsignedShort((byte) 91);
			this.count = buf.readUnsignedShort((byte) 23) * 995165495;
			this.values = new Object[j];
			for (int s = 0; s < -1660174201 * this.count; s++) {
				int k = buf.readUnsignedShort((byte) 18);
				if (7 == id) {
					this.values[k] = buf.readString(1560878347);
				} else {
					this.values[k] = new Integer(buf.readIntBE((byte) -19));
				}
			}
		}
	}

	/**
	 * Same as getInt: an int-table lookup that falls back to defaultInt.
	 */
	public int getDefaultedInt(int index) {
		Object obj = this.lookup(index, -232901076);
		if (obj == null) {
			return 1647105995 * this.defaultInt;
		} else {
			return (Integer) obj;
		}
	}

	public int getIntField(int index) {
		Object obj = this.lookup(index, -1674581454);
		if (obj == null) {
			return 1647105995 * this.defaultInt;
		} else {
			return (Integer) obj;
		}
	}

	/**
	 * A table with no opcodes applied answers every lookup with the string "null" or defaultInt,
	 * and every membership query with false.
	 */
	IndexedValueTable() {
		try {
			this.defaultString = "null";
			this.count = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.<init>(" + ')');
		}
	}

	public String getStringAt(int index) {
		Object obj = this.lookup(index, -1043892415);
		if (null == obj) {
			return this.defaultString;
		} else {
			return (String) obj;
		}
	}

	/**
	 * Indices outside 0..length-1 return null for the array form rather than throwing, so callers
	 * fall back to the default. The map form boxes the index as the key.
	 */
	Object lookup(int index, int dummy) {
		try {
			if (null != this.values) {
				if (index >= 0 && index < this.values.length) {
					return this.values[index];
				} else {
					return null;
				}
			} else if (this.valueMap != null) {
				return this.valueMap.get(new Integer(index));
			} else {
				return null;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.f(" + ')');
		}
	}

	/**
	 * Same resolution as lookup: the array when present, otherwise the map, otherwise null.
	 */
	Object fetch(int index) {
		if (null != this.values) {
			if (index >= 0 && index < this.values.length) {
				return this.values[index];
			} else {
				return null;
			}
		} else if (this.valueMap != null) {
			return this.valueMap.get(new Integer(index));
		} else {
			return null;
		}
	}

	Object peek(int index) {
		if (null != this.values) {
			if (index >= 0 && index < this.values.length) {
				return this.values[index];
			} else {
				return null;
			}
		} else if (this.valueMap != null) {
			return this.valueMap.get(new Integer(index));
		} else {
			return null;
		}
	}

	Object find(int index) {
		if (null != this.values) {
			if (index >= 0 && index < this.values.length) {
				return this.values[index];
			} else {
				return null;
			}
		} else if (this.valueMap != null) {
			return this.valueMap.get(new Integer(index));
		} else {
			return null;
		}
	}

	/**
	 * Same cached-index membership test as containsValue.
	 */
	public boolean hasValue(Object obj) {
		if (0 == -1660174201 * this.count) {
			return false;
		} else {
			if (this.reverseIndex == null) {
				this.buildReverseIndex((byte) -59);
			}
			return this.reverseIndex.containsKey(obj);
		}
	}

	public boolean containsEntry(Object value) {
		if (0 == -1660174201 * this.count) {
			return false;
		} else {
			if (this.reverseIndex == null) {
				this.buildReverseIndex((byte) -13);
			}
			return this.reverseIndex.containsKey(value);
		}
	}

	public boolean containsItem(Object obj) {
		if (0 == -1660174201 * this.count) {
			return false;
		} else {
			if (this.reverseIndex == null) {
				this.buildReverseIndex((byte) -7);
			}
			return this.reverseIndex.containsKey(obj);
		}
	}

	/**
	 * Another decoder for opcodes 1–8, identical in effect to readField.
	 */
	void readRecord(ByteBuffer2 buf, int id) {
		if (1 == id) {
			this.secondaryChar = CollisionOps.decodeCp1252(buf.readByte(-391190334), 1439045168);
		} else if (id == 2) {
			this.primaryChar = CollisionOps.decodeCp1252(buf.readByte(582520658), 1702135335);
		} else if (3 == id) {
			this.defaultString = buf.readString(1560878347);
		} else if (id == 4) {
			this.defaultInt = buf.readIntBE((byte) -5) * 41620963;
		} else if (id == 5 || id == 6) {
			this.count = buf.readUnsignedShort((byte) 84) * 995165495;
			this.valueMap = new HashMap<Integer, Object>(this.count * -1660174201);
			for (int j = 0; j < -1660174201 * this.count; j++) {
				int key = buf.readIntBE((byte) -19);
				Object value;
				if (5 == id) {
					value = buf.readString(1560878347);
				} else {
					value = new Integer(buf.readIntBE((byte) -33));
				}
				this.valueMap.put(new Integer(key), value);
			}
		} else if (7 == id || id == 8) {
			int j = buf.readUnsignedShort((byte) 40);
			this.count = buf.readUnsignedShort((byte) 54) * 995165495;
			this.values = new Object[j];
			for (int s = 0; s < -1660174201 * this.count; s++) {
				int k = buf.readUnsignedShort((byte) 109);
				if (7 == id) {
					this.values[k] = buf.readString(1560878347);
				} else {
					this.values[k] = new Integer(buf.readIntBE((byte) 73));
				}
			}
		}
	}

	/**
	 * Number of entries read by the last 5–8 opcode, not the number of distinct keys.
	 */
	public int getCount() {
		return -1660174201 * this.count;
	}

	/**
	 * Builds the same index as buildReverseIndex, with a while loop over the map entries. Calling
	 * it again replaces the cached index.
	 */
	void rebuildReverseIndex() {
		HashMap map = new HashMap();
		if (this.values != null) {
			for (int i = 0; i < this.values.length; i++) {
				if (this.values[i] != null) {
					Object obj = this.values[i];
					List list = (List) map.get(obj);
					if (null == list) {
						list = new LinkedList();
						map.put(obj, list);
					}

					list.add(new Integer(i));
				}
			}
		} else {
			if (null == this.valueMap) {
				throw new IllegalStateException();
			}

			Iterator it = this.valueMap.entrySet().iterator();

			while (it.hasNext()) {
				Entry e = (Entry) it.next();
				Object key = e.getValue();
				List list = (List) map.get(key);
				if (null == list) {
					list = new LinkedList();
					map.put(key, list);
				}

				list.add(e.getKey());
			}
		}

		this.reverseIndex = new HashMap();
		Iterator it = map.entrySet().iterator();

		while (it.hasNext()) {
			Entry entry = (Entry) it.next();
			List list = (List) entry.getValue();
			int[] val = new int[list.size()];
			int i = 0;
			Iterator it2 = list.iterator();

			while (it2.hasNext()) {
				Object obj = it2.next();
				val[i++] = ((Integer) obj).intValue();
			}

			if (this.values == null) {
				Arrays.sort(val);
			}

			this.reverseIndex.put(entry.getKey(), val);
		}

	}

	/**
	 * Pops four ints off the script stack: it moves the stack pointer down first, then reads x, y,
	 * z and a duration from consecutive slots at the new top.
	 */
	static final void applyPosition(ScriptState state, int dummy) throws FrameReadException {
		try {
			state.size -= 114498188;
			int x = state.indices[1560878347 * state.size];
			int y = state.indices[state.size * 1560878347 + 1];
			int z = state.indices[1560878347 * state.size + 2];
			int duration = state.indices[state.size * 1560878347 + 3];

			Vector3 vector = Vector3.of(x, y, z);
			// A component of -1 becomes positive infinity, so that axis of the minimum target is
			// unbounded.
			if (vector.x == -1.0F) {
				vector.x = (1.0F / 0.0F);
			}

			if (-1.0F == vector.y) {
				vector.y = (1.0F / 0.0F);
			}

			if (-1.0F == vector.z) {
				vector.z = (1.0F / 0.0F);
			}

			UiRoot.sharedPool.setTargetMin(vector, -1910265288);
			// The duration is divided by 1000, so a script value of 500 passes 0.5.
			UiRoot.sharedPool.validate((float) duration / 1000.0F, (byte) 8);
			// The vector is released only after both pool calls have used it.
			vector.release();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.akt(" + ')');
		}
	}

	/**
	 * Holds the queue lock for the whole drain. The canvas screen position is taken once per call
	 * and used to make every event's coordinates relative to the canvas.
	 */
	static void processPendingEvents(int dummy) {
		try {
			synchronized (ClientUpdater.pendingQueue) {
				Point point;
				if (StringPair.canvas.isShowing()) {
					point = StringPair.canvas.getLocationOnScreen();
				} else {
					point = null;
				}

				while (true) {
					InputEvent event = (InputEvent) ClientUpdater.pendingQueue.poll();
					if (event == null) {
						return;
					}

					// An event is forwarded only while the canvas is showing and
					// ArchiveIndex.visible is set. Events arriving otherwise are recycled.
					if (null != point && StringPair.canvas.isShowing() && ArchiveIndex.visible) {
						event.translateChecked(point, (byte) 55);
						// Keeps non-mouse-kind events whose relative position lies inside the
						// canvas, from 0 inclusive to the width and height exclusive.
						if (!event.isMouseKindChecked((byte) 0) && event.getRelativeX(82456143) < 216063829 * client.canvasWidth && event.getRelativeY((byte) -19) < -1922271379 * client.canvasHeight && event.getRelativeX(49032181) >= 0 && event.getRelativeY((byte) 30) >= 0) {
							int buttonId = event.getButtonNumberChecked((byte) -27);
							// A button number of -1 is queued as a move event. Other buttons go to
							// the button queue only if isBasicType accepts them, and the rest are
							// dropped.
							if (event.getButtonNumberChecked((byte) 5) == -1) {
								ClientUpdater.sceneBuffer.addMoveEvent(event, (byte) 17);
							} else if (DefinitionDecoder2.isBasicType(buttonId, (byte) 0)) {
								ClientUpdater.sceneBuffer.addButtonEvent(event, (byte) -40);
							}
						}
					} else {
						event.recycleChecked((byte) 53);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.f(" + ')');
		}
	}

	/**
	 * Builds a buffer for opcode52 with the resolved packet's byte counter, writes a single zero
	 * byte and sends it on that packet.
	 */
	public static final void sendMessage(int dummy) {
		try {
			Packet packet = CacheSlotH.resolveScreen((byte) 42);
			PooledBuffer packet2 = LoaderTask.createStreamBuffer(Opcodes.opcode52, packet.byteCounter, (byte) 70);
			packet2.buffer.writeByteD(0, (byte) 59);
			packet.sendPacket(packet2, (byte) -119);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.nv(" + ')');
		}
	}

	static final void flushTarget(ScriptState state, int dummy) throws FrameReadException {
		try {
			UiRoot.sharedPool.clearActors((byte) -5);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.aln(" + ')');
		}
	}

	/**
	 * Out-of-range x or y throws ArrayIndexOutOfBoundsException, which is wrapped.
	 */
	static void setFlag(int x, int y, boolean state, byte dummy) {
		try {
			NodeQueue2.flags[x][y] = state;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.m(" + ')');
		}
	}

	/**
	 * Eases the camera position toward a target point, then eases pitch and yaw so the camera
	 * looks at a focus point. The angles use 16384 units per turn.
	 */
	static final void updateCamera(int dummy) {
		try {
			int cameraX = 256 + SpriteEffect.counter * -519830016;
			int cameraZ = 256 + DefinitionLoader.tickCount * 178130432;
			int cameraY = Callback2.getTileHeight(cameraX, cameraZ, -1505525045 * Mode2.count, 373590725) - ObjectShapeUtil.tickCount * 1477387413;
			// A speed factor of 100 or more jumps straight to the target. Below that, each axis
			// moves by distance times the factor over 1000, plus scratchOffset, and is clamped so
			// it never overshoots.
			if (-554571337 * SpriteLoader.frameCounter >= 100) {
				TextureProvider.pendingCount = -1830647296 * SpriteEffect.counter + 960567040;
				Category2.counter = 864360960 * DefinitionLoader.tickCount - 584529152;
				AnimDecoder.lastCount = (Callback2.getTileHeight(TextureProvider.pendingCount * -840956249, Category2.counter * -1902641949, Mode2.count * -1505525045, -225790854) - 1477387413 * ObjectShapeUtil.tickCount) * -106420271;
			} else {
				if (TextureProvider.pendingCount * -840956249 < cameraX) {
					// For example, a current x of 1000, a target of 2000, a factor of 50 and an
					// offset of 2 moves x by 1000*50/1000+2 = 52, to 1052.
					TextureProvider.pendingCount += ((SpriteLoader.frameCounter * -554571337 * (cameraX - TextureProvider.pendingCount * -840956249) / 1000) + StyleParams.scratchOffset * 1617063703) * 1010385175;
					if (TextureProvider.pendingCount * -840956249 > cameraX) {
						TextureProvider.pendingCount = cameraX * 1010385175;
					}
				}

				if (TextureProvider.pendingCount * -840956249 > cameraX) {
					TextureProvider.pendingCount -= ((TextureProvider.pendingCount * -840956249 - cameraX) * (SpriteLoader.frameCounter * -554571337) / 1000 + StyleParams.scratchOffset * 1617063703) * 1010385175;
					if (TextureProvider.pendingCount * -840956249 < cameraX) {
						TextureProvider.pendingCount = 1010385175 * cameraX;
					}
				}

				if (2010353969 * AnimDecoder.lastCount < cameraY) {
					AnimDecoder.lastCount += ((cameraY - 2010353969 * AnimDecoder.lastCount) * (SpriteLoader.frameCounter * -554571337) / 1000 + 1617063703 * StyleParams.scratchOffset) * -106420271;
					if (2010353969 * AnimDecoder.lastCount > cameraY) {
						AnimDecoder.lastCount = -106420271 * cameraY;
					}
				}

				if (2010353969 * AnimDecoder.lastCount > cameraY) {
					AnimDecoder.lastCount -= ((AnimDecoder.lastCount * 2010353969 - cameraY) * (-554571337 * SpriteLoader.frameCounter) / 1000 + 1617063703 * StyleParams.scratchOffset) * -106420271;
					if (2010353969 * AnimDecoder.lastCount < cameraY) {
						AnimDecoder.lastCount = -106420271 * cameraY;
					}
				}

				if (-1902641949 * Category2.counter < cameraZ) {
					Category2.counter += ((cameraZ - Category2.counter * -1902641949) * (-554571337 * SpriteLoader.frameCounter) / 1000 + StyleParams.scratchOffset * 1617063703) * 182266059;
					if (-1902641949 * Category2.counter > cameraZ) {
						Category2.counter = cameraZ * 182266059;
					}
				}

				if (Category2.counter * -1902641949 > cameraZ) {
					Category2.counter -= ((Category2.counter * -1902641949 - cameraZ) * (-554571337 * SpriteLoader.frameCounter) / 1000 + StyleParams.scratchOffset * 1617063703) * 182266059;
					if (Category2.counter * -1902641949 < cameraZ) {
						Category2.counter = 182266059 * cameraZ;
					}
				}
			}

			int focusX = 256 + 322874880 * LookupTables.tableStamp;
			int focusZ = Engine.typeCode * -1247326720 + 256;
			int focusY = (Callback2.getTileHeight(focusX, focusZ, Mode2.count * -1505525045, -287494202) - ClientSession.tagCounter * 2002729811);
			int dx = focusX - -840956249 * TextureProvider.pendingCount;
			int dy = focusY - 2010353969 * AnimDecoder.lastCount;
			int dz = focusZ - Category2.counter * -1902641949;
			// atan2 gives radians. The factor converts them to 16384 units per turn, and the
			// 0x3fff mask wraps the result into 0..16383.
			int pitch = (int) (Math.atan2((double) dy, (double) (int) Math.sqrt((double) (dx * dx + dz * dz))) * 2607.5945876176133D) & 0x3fff;
			int yaw = (int) (Math.atan2((double) dx, (double) dz) * -2607.5945876176133D) & 0x3fff;
			// Pitch is held between 1024 and 3072 units, a quarter turn in total.
			if (pitch < 1024) {
				pitch = 1024;
			}

			if (pitch > 3072) {
				pitch = 3072;
			}

			if (SelectionState.cameraPitch * 540562657 < pitch) {
				// The pitch difference is shifted down by 3 before scaling and the step is shifted
				// back up by 3, so pitch moves in multiples of 8.
				SelectionState.cameraPitch += 39841569 * (-2115964187 * ClientStateManager.tickIndex + ((pitch - 540562657 * SelectionState.cameraPitch >> 3) * (BufferPool.spare * 278325455)) / 1000 << 3);
				if (SelectionState.cameraPitch * 540562657 > pitch) {
					SelectionState.cameraPitch = 39841569 * pitch;
				}
			}

			if (SelectionState.cameraPitch * 540562657 > pitch) {
				SelectionState.cameraPitch -= (ClientStateManager.tickIndex * -2115964187 + ((SelectionState.cameraPitch * 540562657 - pitch >> 3) * (BufferPool.spare * 278325455)) / 1000 << 3) * 39841569;
				if (540562657 * SelectionState.cameraPitch < pitch) {
					SelectionState.cameraPitch = 39841569 * pitch;
				}
			}

			// Yaw difference wrapped into the range [-8192, 8192]
			int yawDelta = yaw - DefinitionDecoder2.sharedCounter * 1012006159;
			// For example, a target of 100 and a current yaw of 16300 give -16200, which becomes
			// 184, so the camera turns forward across the wrap instead of nearly a full turn back.
			if (yawDelta > 8192) {
				yawDelta -= 16384;
			}

			if (yawDelta < -8192) {
				yawDelta += 16384;
			}

			int yawStep = yawDelta >> 3;
			if (yawStep > 0) {
				DefinitionDecoder2.sharedCounter += 292377071 * ((yawStep * (278325455 * BufferPool.spare) / 1000) + (ClientStateManager.tickIndex * -2115964187) << 3);
				// Wraps the stepped yaw back into 0..16383 with the mask after every increase or
				// decrease.
				DefinitionDecoder2.sharedCounter = ((DefinitionDecoder2.sharedCounter * 1012006159) & 0x3fff) * 292377071;
			}

			if (yawStep < 0) {
				DefinitionDecoder2.sharedCounter -= 292377071 * ((ClientStateManager.tickIndex * -2115964187 + (yawStep * -1 * (278325455 * BufferPool.spare) / 1000)) << 3);
				DefinitionDecoder2.sharedCounter = ((1012006159 * DefinitionDecoder2.sharedCounter) & 0x3fff) * 292377071;
			}

			int yawRemaining = yaw - 1012006159 * DefinitionDecoder2.sharedCounter;
			if (yawRemaining > 8192) {
				yawRemaining -= 16384;
			}

			if (yawRemaining < -8192) {
				yawRemaining += 16384;
			}

			// Snap to the target yaw when the step went past it
			if (yawRemaining < 0 && yawStep > 0 || yawRemaining > 0 && yawStep < 0) {
				DefinitionDecoder2.sharedCounter = yaw * 292377071;
			}

			// Reset to zero after every camera update.
			DefinitionDecoder3.sharedState = 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "xl.hn(" + ')');
		}
	}
}
