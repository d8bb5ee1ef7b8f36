/*
 * Declares an abstract block store whose subclasses read, write, flush and clear blocks by id or
 * byte range and hand out ArchiveIndex objects, and gathers static helpers that act on shared
 * client state and on a ScriptState's value arrays. Each helper runs its body in a try block and
 * rethrows any RuntimeException through ErrorWrapper.wrap with a fixed label, so a failure carries
 * the place it came from.
 */
package unnamed;

public abstract class ByteStore {

	abstract void discard(int id);

	abstract byte[] readBlock(int id);

	abstract byte[] readRange(int offset, int length);

	abstract void writeRange(int offset, int length);

	abstract void flush(int id);

	abstract ArchiveIndex openIndex();

	ByteStore() {
		try {
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.<init>(").append(')').toString());
		}
	}

	abstract byte[] readBlockTemp(int id);

	abstract byte[] readHeader(int id);

	abstract ArchiveIndex getIndexAt(int position);

	abstract void clearBlock(int id);

	abstract int readCount(int id, byte flag);

	abstract int getFileSize(int id);

	abstract int getBlockCount(int id);

	abstract int getLength(int id);

	static void flushCaches(byte unused) {
		try {
			// Resets the shared model cache held in EntityCleaner; the byte argument is not read.
			EntityCleaner.modelCache.reset(176976287);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.p(").append(')').toString());
		}
	}

	static final void ensureEntry(int id, EntryTable list, int flags) {
		try {
			// An id of -1 is treated as no entry and adds nothing.
			if (id == -1) {
				return;
			}
			// Skipping ids already present keeps the call idempotent: calling it twice with the
			// same id leaves a single Node2 in the table.
			if (list.findNode(id) != null) {
				return;
			}
			list.addNode(new Node2(), id);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.u(").append(')').toString());
		}
	}

	static final void openWidget(ScriptState state, int tick) {
		try {
			int value = state.indices[(state.size -= -1045117277) * 1560878347];
			// The upper 16 bits of the value pick the sector while the full value goes to
			// findEntity, so a value of 0x50003 selects sectors[5].
			ResourceCache.popFrameValue(ModeCode.findEntity(value, (byte) 69), ScriptOpHandler.sectors[value >> 16], state, (byte) 72);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.ia(").append(')').toString());
		}
	}

	static final void pushOne(ScriptState state, byte unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.ajj(").append(')').toString());
		}
	}

	/**
	 * Pushes the current ViewSettings.value value.
	 */
	static final void pushCurrentTime(ScriptState state, int unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1023880875 * ViewSettings.value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.arq(").append(')').toString());
		}
	}

	static StorageMode[] getAllModes(int unused) {
		try {
			return new StorageMode[] { StorageMode.FIRST, StorageMode.SECOND, StorageMode.THIRD };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.p(").append(')').toString());
		}
	}

	static boolean isTimeUnset(int unused) {
		try {
			// Overwrites the login world type and session with the current client connection
			// before preparing the login; the first argument to prepareLogin is true only when the
			// stored token product equals -1.
			LoginManager.worldType = -2091551358;
			LoginManager.loginSession = client.connection;
			return SpatialPanner.prepareLogin(-1L == LoginManager.sessionToken * 5243928944735200881L, true, "", "",
					5243928944735200881L * LoginManager.sessionToken);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.g(").append(')').toString());
		}
	}

	static final void pushLongArg(ScriptState state, short unused) {
		try {
			// The cast to Long throws ClassCastException if the operand holds another type, and
			// that is wrapped like any other failure.
			state.longValues[(state.head += 1279309791) * -2130852833 - 1] = (Long) state.sink.objectOperands[1311857793 * state.seed];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mw.ao(").append(')').toString());
		}
	}

}
