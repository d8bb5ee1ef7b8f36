/*
 * Loads decoded KeyValueConfig entries by id. It checks a 64-slot NodeCache first, and otherwise
 * reads the file from the store's BitField.type5 group, decodes it and caches the result. Static
 * script helpers run a queued frame, switch the current mode, and test for an item at packed
 * coordinates. The cache and the store are each locked separately, never both at once.
 */
package unnamed;

public class ArchiveCache implements Renderable {

	final NodeCache entryCache;

	final ComponentEnv store;

	public KeyValueConfig loadEntry(int id, byte flag) {
		try {
			KeyValueConfig cached;
			synchronized (entryCache) {
				cached = (KeyValueConfig) entryCache.getAndTouch(id);
			}
			if (null != cached) {
				return cached;
			}
			byte[] data;
			synchronized (store) {
				data = store.getFile(BitField.type5.id * -449616965, id, -2075307514);
			}
			KeyValueConfig entry = new KeyValueConfig();
			// A missing file still yields a default entry, and that entry is cached too, so later
			// lookups for the id skip the store.
			if (data != null) {
				entry.readUntilEnd(new ByteBuffer2(data), 427047476);
			}
			synchronized (entryCache) {
				entryCache.put(entry, id);
			}
			return entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zu.p(" + ')');
		}
	}

	/**
	 * Same lookup path as loadEntry, without the exception wrapping.
	 */
	public KeyValueConfig getEntry(int id) {
		KeyValueConfig cached;
		synchronized (entryCache) {
			cached = (KeyValueConfig) entryCache.getAndTouch(id);
		}
		if (null != cached) {
			return cached;
		}
		byte[] data;
		synchronized (store) {
			data = store.getFile(BitField.type5.id * -449616965, id, -2075307514);
		}
		KeyValueConfig entry = new KeyValueConfig();
		if (data != null) {
			entry.readUntilEnd(new ByteBuffer2(data), 349430630);
		}
		synchronized (entryCache) {
			entryCache.put(entry, id);
		}
		return entry;
	}

	public ArchiveCache(RenderTarget cacheType, RenderSource2 provider, ComponentEnv store) {
		try {
			entryCache = new NodeCache(64);
			this.store = store;
			this.store.getGroupSize(BitField.type5.id * -449616965, -512446473);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zu.<init>(" + ')');
		}
	}

	static final void runScript(ScriptState state, byte flag) {
		try {
			// A dirty state runs its secondary queue instead of the primary one.
			ScriptFrame frame = state.dirty ? state.secondaryQueue : state.primaryQueue;
			ScriptRunner.execute(frame.current, frame.nodeList, state, 1355923251);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zu.ot(" + ')');
		}
	}

	static void applyConfig(int configId, int flags) {
		try {
			ModeSwitch.currentMode = 1163620309 * configId;
			ModeSwitch.cache.reset(176976287);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zu.s(" + ')');
		}
	}


	static final void checkItemPresent(ScriptState state, byte flag) {
		try {
			state.size -= -2090234554;
			/**
			 * packed coordinates
			 */
			int packed = state.indices[state.size * 1560878347];
			/**
			 * key to look for
			 */
			int target = state.indices[1 + state.size * 1560878347];
			// Bits 14 to 27 give the first coordinate and the low 14 bits the second; for packed =
			// (5 << 14) | 7, that is 5 and 7.
			NodeQueue2 chain = MapRenderer.findRegionsAt(packed >> 14 & 16383, packed & 16383);
			boolean found = false;
			for (SceneLayer node = (SceneLayer) chain.head(-135794821); null != node; node = (SceneLayer) chain.nextNode((byte) -38)) {
				if (target == -1015364241 * node.index) {
					found = true;
					break;
				}
			}
			// Pushes 1 if any node in the region chain has the target index, else 0.
			if (found) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 1;
			} else {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "zu.agh(" + ')');
		}
	}

}
