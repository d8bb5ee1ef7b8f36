/*
 * Keeps decoded OpcodeReader records in a NodeCache of 64 entries and fills misses from one group
 * of the ComponentEnv archive. fetchRecord, loadRecord and getRecord share the same path: look the
 * id up under the cache lock, read the file bytes under the archive lock on a miss, decode them
 * into a new OpcodeReader, then put it into the cache under the cache lock. The static methods
 * read operands from a ScriptState's int stack and then either write results back or call into the
 * client. sendPacket queues a settings packet through Registry.pushRecent.
 */
package unnamed;

public class ArchiveCache3 {

	final NodeCache cache;

	final ComponentEnv archive;

	/**
	 * Neither lock is held across the whole load, so two threads missing on the same id may both
	 * read, decode and put it.
	 */
	OpcodeReader fetchRecord(int id) {
		OpcodeReader cached;
		synchronized (this.cache) {
			cached = (OpcodeReader) this.cache.getAndTouch(id);
		}

		if (cached != null) {
			return cached;
		}

		// Load from archive
		byte[] data;
		synchronized (this.archive) {
			// Extract
			data = this.archive.getFile(-449616965 * BitField.type77.id, id, -2075307514);
		}

		OpcodeReader record = new OpcodeReader();

		// Decode
		if (data != null) {
			record.readWithHandler(new ByteBuffer2(data), -1313804066);
		}

		synchronized (this.cache) {
			this.cache.put(record, id);
		}

		return record;
	}

	/**
	 * A null archive skips the group-size call here, but any lookup that misses the cache locks on
	 * the archive and so needs it to be non-null.
	 */
	public ArchiveCache3(RenderTarget type, RenderSource2 provider, ComponentEnv archive) {

		try {

			this.cache = new NodeCache(64);

			this.archive = archive;

			if (this.archive != null) {
				this.archive.getGroupSize(-449616965 * BitField.type77.id, 1051036709);
			}
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rp.<init>(" + ')');
		}
	}

	OpcodeReader loadRecord(int id) {
		OpcodeReader cached;
		synchronized (this.cache) {
			cached = (OpcodeReader) this.cache.getAndTouch(id);
		}

		if (cached != null) {
			return cached;
		}

		// Load from archive
		byte[] data;
		synchronized (this.archive) {
			// Extract
			data = this.archive.getFile(-449616965 * BitField.type77.id, id, -2075307514);
		}

		OpcodeReader record = new OpcodeReader();

		// Decode
		if (data != null) {
			record.readWithHandler(new ByteBuffer2(data), -1574307043);
		}

		synchronized (this.cache) {
			this.cache.put(record, id);
		}

		return record;
	}

	OpcodeReader getRecord(int id, byte ignored) {

		try {

			OpcodeReader cached;

			synchronized (this.cache) {
				cached = (OpcodeReader) this.cache.getAndTouch(id);
			}

			if (cached != null) {
				return cached;
			} else {

				byte[] data;

				synchronized (this.archive) {

					data = this.archive.getFile(-449616965 * BitField.type77.id, id, -2075307514);
				}

				OpcodeReader record = new OpcodeReader();
				if (data != null) {
					record.readWithHandler(new ByteBuffer2(data), -1074833875);
				}

				synchronized (this.cache) {
					this.cache.put(record, id);
				}

				return record;
			}
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rp.p(" + ')');
		}
	}

	static final void executeOp(ScriptState state, int unused) {

		try {

			// The high 16 bits of the operand select the ScriptOpHandler sector, e.g. operand
			// 0x00030005 gives sector 3.
			int operand = state.indices[(state.size -= -1045117277) * 1560878347];
			ComponentFrame setting = ModeCode.findEntity(operand, (byte) 101);

			FlagConfigD.setTextEntry(setting, ScriptOpHandler.sectors[operand >> 16], state, -1562549540);
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rp.mh(" + ')');
		}
	}

	static final void setClientReady(ScriptState state, int unused) throws FrameReadException {

		try {

			int operand = state.indices[(state.size -= -1045117277) * 1560878347];

			UiRoot.sharedPool.createController(FrameUpdater.fromIdQ(operand), true, 873952012);
			// The flag is set only after createController returns, so an exception there leaves it
			// unchanged.
			client.channelChanged = true;

		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rp.ajm(" + ')');
		}
	}

	public static void sendPacket(int x, int y, int z, int extra) {

		try {

			// Combines the given coordinates with the current display mode, the update handler's
			// state and capacities, and the preference flag index into one SettingsSyncPacket.
			Registry.pushRecent(new SettingsSyncPacket(x, y, z, client.displayMode * 1757181795, -1449607527 * ErrorLogger.updateHandler.stateC, 1709230151 * ErrorLogger.updateHandler.stateA, ErrorLogger.updateHandler.hasWriteCapacity((byte) 8), ErrorLogger.updateHandler.hasControlCapacity((byte) -56), GameState.preferences.current.getFlagIndex((byte) 8)), (byte) -81);
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rp.q(" + ')');
		}
	}

	static final void getParamString(ScriptState state, byte unused) {

		try {

			// Two ints are read, sector then index. The result is an empty string when the sector
			// slot is null or the entry's actionText is null, and an index outside entries throws,
			// which is wrapped below.
			state.size -= -2090234554;
			int sector = state.indices[1560878347 * state.size];
			int index = state.indices[1560878347 * state.size + 1];

			if (null == ScriptOpHandler.sectors[sector]) {
				state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
			} else {
				String text = ScriptOpHandler.sectors[sector].entries[index].actionText;

				if (null == text) {
					state.values[(state.cursor += 156841511) * 217504151 - 1] = "";
				} else {
					state.values[(state.cursor += 156841511) * 217504151 - 1] = text;
				}
			}
		} catch (RuntimeException exception) {

			throw ErrorWrapper.wrap(exception, "rp.aqu(" + ')');
		}
	}
}
