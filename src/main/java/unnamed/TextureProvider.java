/*
 * Serves sprite buffers and file groups for RenderSource. Entry lookups fetch an
 * AbstractCacheLoader from NodeCache.registry by key and ask it for a sprite. Group lookups load a
 * file through Grade.cache. The class also holds static script handlers that push results onto a
 * ScriptState's integer stack, and a reset of client camera and path state.
 */
package unnamed;

final class TextureProvider implements RenderSource {
	public static int pendingCount;

	@Override
	public Buffer createEntry(Key key, int name, byte dummy) {
		try {
			AbstractCacheLoader entry = (AbstractCacheLoader) NodeCache.registry.get(key);
			return entry.getSpriteChecked(name, (byte) 1);

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hz.c(" + ')');
		}
	}

	@Override
	public KeyRef getGroup(int index, int dummy) {
		try {
			return Grade.cache.loadFile(index, 33985);

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hz.u(" + ')');
		}
	}

	@Override
	public Buffer findEntry(Key key, int index) {
		AbstractCacheLoader entry = (AbstractCacheLoader) NodeCache.registry.get(key);
		return entry.getSpriteChecked(index, (byte) 1);
	}

	@Override
	public Buffer loadEntry(Key key, int index) {
		AbstractCacheLoader entry = (AbstractCacheLoader) NodeCache.registry.get(key);
		return entry.getSpriteChecked(index, (byte) 1);
	}

	@Override
	public KeyRef getGroupById(int index) {
		return Grade.cache.loadFile(index, 33985);
	}

	/**
	 * The dirty flag picks secondaryQueue over primaryQueue. The current frame's cachedValueAv,
	 * times a multiplier, is written just below the integer stack pointer after the pointer steps
	 * back one place.
	 */
	static final void pushFieldValue(ScriptState state, byte dummy) {
		try {
			boolean flag = state.dirty;
			ScriptFrame record = flag ? state.secondaryQueue : state.primaryQueue;
			ComponentFrame frame = record.current;
			state.indices[((state.size -= 1045117277) * 1560878347 - 1)] = frame.cachedValueAv * 804052805;

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hz.ps(" + ')');
		}
	}

	/**
	 * Takes a name from the object stack. If the region hash is zero, it writes 5 to the integer
	 * stack; otherwise it writes the result of NameCheck.check for that hash and name.
	 */
	static final void pushHashedName(ScriptState state, int dummy) {
		try {
			String name = (String) state.values[(state.cursor -= 156841511) * 217504151];
			long hash = RegionConfig.getRegion(636709738);
			if (hash == 0L) {
				state.indices[(state.size -= 1045117277) * 1560878347 - 1] = 5;
			} else {
				state.indices[((state.size -= 1045117277) * 1560878347 - 1)] = NameCheck.check(hash, name, (byte) -11);
			}

		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hz.amq(" + ')');
		}
	}

	/**
	 * Timer.timestamp is cleared unless the scene counter, read back through its multiplier,
	 * equals 6.
	 */
	public static final void resetClientState(int mode, byte dummy) {
		try {
			// Stops all five camera shakes; the loop bound must match the array length.
			for (int slot = 0; slot < 5; ++slot) {
				client.shakeEnabled[slot] = false;
			}

			client.positionPathId = 1527218001;
			client.targetPathId = -1024184081;
			ClientStateManager.tickIndex = 0;
			BufferPool.spare = 0;
			SelectionState.index = 1196495889;
			ItemIterator.totalCount = 1055950787;
			LayoutUtil.sceneCounter = mode * 470638229;
			if (LayoutUtil.sceneCounter * 130907325 != 6) {
				Timer.timestamp = 0L;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "hz.iz(" + ')');
		}
	}

}
