/*
 * Maps each Buffer entry to a slot in a backing ArrayAccessor and reads or writes that slot as an
 * int, a long or an object. Every accessor computes the slot as buffer.id times the same constant,
 * so methods that make the same storage call see the same value for one entry. The KeyRef methods
 * treat the int slot of ref.modelOverlay as a flags word: readers extract the ref's bits, and
 * writers read the word, merge in a value and store it back. Static helpers pop arguments from a
 * ScriptState stack, send a logout packet and drain the input-event queue.
 */
package unnamed;

public class CacheSlotC implements RecordAccess {

	/**
	 * Set once in the constructor from the OverrideStore passed in; every accessor goes through
	 * it.
	 */
	public final ArrayAccessor storage;

	static ComponentFrame[] sceneModels;

	static Sprite[] sceneTiles;

	public static RenderSource defaultSoundPlayer;

	@Override
	public int readKeyIndex(KeyRef ref, int dummy) {
		try {
			// Reads the whole flags word for the ref's entry; the ref decides which bits make up
			// the result.
			int flags = this.getEntryFlags(ref.modelOverlay, (short) 7722);
			return ref.extractBitsSafe(flags, 1463727613);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.x(").append(')').toString());
		}
	}

	@Override
	public long loadSecond(Buffer buffer) {
		// loadSecond, loadLong, loadTimestamp and loadFirst make the same call with the same
		// index, so they return the same stored long for a given buffer.
		return this.storage.getLongWide(-1719726603 * buffer.id, (byte) -77);
	}

	@Override
	public int getEntryFlags(Buffer buffer, short dummy) {
		try {
			// getEntryFlags and lengthOf both read through indexOfShort at the entry's index, so
			// they return the same number.
			return this.storage.indexOfShort(-1719726603 * buffer.id, (short) -18565);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.n(").append(')').toString());
		}
	}

	@Override
	public void storeIntPair(Buffer buffer, int value, int dummy) {
		try {
			// storeIntPair, storeCount and storeIndex all write through setIntRange at the same
			// index, so a later call replaces an earlier one for that buffer.
			this.storage.setIntRange(buffer.id * -1719726603, value, 1092001775);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.p(").append(')').toString());
		}
	}

	@Override
	public long loadLong(Buffer buffer, int dummy) {
		try {
			return this.storage.getLongWide(-1719726603 * buffer.id, (byte) -117);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.s(").append(')').toString());
		}
	}

	@Override
	public void storeLong(Buffer buffer, long value) {
		try {
			// storeLong, storeDuration and storeTimestamp write the same slot, which the four long
			// loaders read.
			this.storage.setLongC(buffer.id * -1719726603, value);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.i(").append(')').toString());
		}
	}

	public CacheSlotC(AbstractCacheLoader entry) {
		// Wraps the loader in a new OverrideStore; the two-argument constructor keeps only the
		// store, not the loader.
		this(entry, new OverrideStore(entry));
	}

	@Override
	public void storeObject(Buffer buffer, Object value, int dummy) {
		try {
			// storeObject and storeBlob make the same insertAt call; loadBlob, loadRecord and
			// loadObject read that slot back.
			this.storage.insertAt(buffer.id * -1719726603, value, 116563067);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.f(").append(')').toString());
		}
	}

	@Override
	public int lengthOf(Buffer buffer) {
		return this.storage.indexOfShort(-1719726603 * buffer.id, (short) -11980);
	}

	@Override
	public void decodeKey(KeyRef ref, int value, byte dummy) throws OpcodeRangeException {
		try {
			int flags = this.getEntryFlags(ref.modelOverlay, (short) 15079);
			// The word the ref returns replaces the stored word. The store comes last, so if the
			// merge throws, the stored word is left as it was.
			flags = ref.insertBitsTraced(flags, value, -1850929506);
			this.storeIntPair(ref.modelOverlay, flags, 2040220737);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.c(").append(')').toString());
		}
	}

	@Override
	public void storeDuration(Buffer buffer, long value) {
		this.storage.setLongC(buffer.id * -1719726603, value);
	}

	@Override
	public int getKeyStatus(KeyRef ref) {
		int flags = this.getEntryFlags(ref.modelOverlay, (short) 12602);
		// Same extraction as readKeyIndex, countEntries and findIndex, so all four return the same
		// bits for a given ref.
		return ref.extractBitsSafe(flags, 1582948267);
	}

	@Override
	public int countEntries(KeyRef ref) {
		int flags = this.getEntryFlags(ref.modelOverlay, (short) 12723);
		return ref.extractBitsSafe(flags, 488151715);
	}

	@Override
	public int findIndex(KeyRef ref) {
		int flags = this.getEntryFlags(ref.modelOverlay, (short) 12579);
		return ref.extractBitsSafe(flags, 1694857258);
	}

	@Override
	public void storeCount(Buffer buffer, int value) {
		this.storage.setIntRange(buffer.id * -1719726603, value, 830607128);
	}

	@Override
	public void clearKey(KeyRef ref, int value) throws OpcodeRangeException {
		int flags = this.getEntryFlags(ref.modelOverlay, (short) 2742);
		// Same read, merge and store as decodeKey, without the exception wrapping.
		flags = ref.insertBitsTraced(flags, value, -636240946);
		this.storeIntPair(ref.modelOverlay, flags, 1394916582);
	}

	@Override
	public long loadTimestamp(Buffer buffer) {
		return this.storage.getLongWide(-1719726603 * buffer.id, (byte) -50);
	}

	@Override
	public long loadFirst(Buffer buffer) {
		return this.storage.getLongWide(-1719726603 * buffer.id, (byte) -43);
	}

	CacheSlotC(AbstractCacheLoader entry, OverrideStore store) {
		try {
			this.storage = store;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.<init>(").append(')').toString());
		}
	}

	@Override
	public void storeIndex(Buffer buffer, int value) {
		this.storage.setIntRange(buffer.id * -1719726603, value, 1328256813);
	}

	@Override
	public void storeTimestamp(Buffer buffer, long value) {
		this.storage.setLongC(buffer.id * -1719726603, value);
	}

	@Override
	public Object loadBlob(Buffer buffer) {
		return this.storage.getObjectB(buffer.id * -1719726603, (byte) 112);
	}

	@Override
	public Object loadRecord(Buffer buffer) {
		return this.storage.getObjectB(buffer.id * -1719726603, (byte) 32);
	}

	@Override
	public Object loadObject(Buffer buffer, byte dummy) {
		try {
			return this.storage.getObjectB(buffer.id * -1719726603, (byte) 47);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.q(").append(')').toString());
		}
	}

	@Override
	public void storeBlob(Buffer buffer, Object value) {
		this.storage.insertAt(buffer.id * -1719726603, value, 116563067);
	}

	public static void logout(boolean flag, int dummy) {
		try {
			// Runs only while scriptPhase, read through its scale factor, is neither 3 nor 4; in
			// those phases the call does nothing, and no packet is sent.
			if (544876457 * client.scriptPhase != 3 && 4 != client.scriptPhase * 544876457) {
				// With flag false, each chunk definition gets onTick and any pending id gets
				// target 255 before the state reset; with flag true both steps are skipped.
				if (!flag) {
					if (null != ResourceLoader2.chunkDefs) {
						Component2[] defs = ResourceLoader2.chunkDefs;

						for (int index = 0; index < defs.length; ++index) {
							Component2 def = defs[index];
							def.onTick(1511337838);
						}
					}

					// A pending id of -1 is skipped.
					if (-49910045 * ResourceLoader2.pendingId != -1) {
						DisplayMode.cacheStore.setTargetImmediate(ResourceLoader2.pendingId * -49910045, 255, (byte) 44);
					}
				}

				client.scriptPhase = 1579304395;
				EntryDefinition.sharedReader = null;
				client.stateFlag = false;
				// The overlay is rendered only when the version is positive.
				if (ResourceLoader2.cacheVersion * -1313617325 > 0) {
					ResourceCache.renderOverlay(ModeCode.CODE_28, ResourceLoader2.cacheVersion * -1313617325, -1, 1013345414);
				}

				ModeKind.resetDisplayState(-1187295518);
				// Local state is reset before the packet is built; the packet carries one byte, 1
				// for flag true and 0 otherwise, and is sent last.
				PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode46, client.connection.byteCounter, (byte) 120);
				packet.buffer.writeByteD(flag ? 1 : 0, (byte) 61);
				client.connection.sendPacket(packet, (byte) -104);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.f(").append(')').toString());
		}
	}

	static final void pushWidgetText(ScriptState state, byte dummy) {
		try {
			// Pops the widget id. Its bits from 16 up pick the listener, so 0x00050003 uses
			// sectors[5]; a negative id gives a negative index and throws.
			int widgetId = state.indices[(state.size -= -1045117277) * 1560878347];
			ComponentFrame widget = ModeCode.findEntity(widgetId, (byte) 14);
			FrameContext listener = ScriptOpHandler.sectors[widgetId >> 16];
			DateFormats.updateWidgetFlag(widget, listener, state, 1523729486);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.cm(").append(')').toString());
		}
	}

	static final void pushWidgetChild(ScriptState state, byte dummy) {
		try {
			ScriptFrame region;
			// dirty picks the secondary queue, and the chosen frame's current and nodeList go to
			// popRenderBounds together.
			if (state.dirty) {
				region = state.secondaryQueue;
			} else {
				region = state.primaryQueue;
			}

			MapUtil.popRenderBounds(region.current, region.nodeList, state, 1066776663);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.dc(").append(')').toString());
		}
	}

	static final void pushArrayValue(ScriptState state, int dummy) {
		try {
			// Drops two ints at once: the lower one is the table id and the one above it is the
			// slot.
			state.size -= -2090234554;
			int tableId = state.indices[state.size * 1560878347];
			int slot = state.indices[1 + 1560878347 * state.size];
			// Pushes keyCodes[slot] of the found table; a slot outside the array throws, and the
			// exception is wrapped below.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptTables.registry.find(tableId, -1752490882).keyCodes[slot];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.aex(").append(')').toString());
		}
	}

	public static void flushReferenceQueue(int dummy) {
		try {
			// Holding the queue's lock keeps other code that synchronizes on it out until the
			// queue is empty; each polled item is cast to InputEvent and recycled.
			synchronized (ClientUpdater.pendingQueue) {
				InputEvent event;
				while ((event = (InputEvent) ClientUpdater.pendingQueue.poll()) != null) {
					event.recycleChecked((byte) 14);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("cw.c(").append(')').toString());
		}
	}
}
