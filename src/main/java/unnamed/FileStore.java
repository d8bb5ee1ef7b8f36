/*
 * Keeps two bounded NodeCache instances, 64 entries each by default, in front of an archive and
 * loads SpriteCache entries by id. A lookup first checks the primary cache. On a miss it reads the
 * file from the archive group given by BitField.type34, decodes it into a new SpriteCache that
 * points back at this store, and puts it in the primary cache. The clear and release methods apply
 * reset, removeStale or evictBefore to both caches, each under that cache's own lock. Static
 * helpers reset client-wide state, send a named request packet and place a map object on a tile.
 */
package unnamed;

public class FileStore {
	NodeCache secondaryCache;
	final ComponentEnv index;
	public static final int PRIMARY_CAPACITY = 64;
	final ComponentEnv archive;
	NodeCache primaryCache;
	public static final int SECONDARY_CAPACITY = 64;
	/** Where the client keeps its own files (CacheBridge.getFile): the user's home, as for random.dat. */
	static java.io.File directory = CachePaths.directory;
	/** The files CacheBridge.getFile has checked, by name. */
	static final java.util.Hashtable fileCache = new java.util.Hashtable(16);
	/** Whether the store directory is there to hold files. */
	static boolean initialized = directory.isDirectory();

	/**
	 * Resets the primary cache, then the secondary one. Each lock is held alone, never nested
	 * inside the other, so no lock order between the two caches arises.
	 */
	public void clearCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.reset(176976287);
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.reset(176976287);
		}
	}

	/**
	 * Calls removeStale on each cache in turn, locking each only for its own call.
	 */
	public void releaseCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.removeStale(-1155773001);
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.removeStale(-1109698000);
		}
	}

	/**
	 * Replaces both caches with empty ones of the given capacities. Entries in the old caches can
	 * no longer be reached through this store.
	 */
	public void initCaches(int primaryCapacity, int secondaryCapacity, byte flags) {
		try {
			this.primaryCache = new NodeCache(primaryCapacity);
			this.secondaryCache = new NodeCache(secondaryCapacity);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zj.s(" + ')');
		}
	}

	/**
	 * Performs the same two resets as clearCaches, with any RuntimeException wrapped.
	 */
	public void flushCaches(byte state) {
		try {
			synchronized (this.primaryCache) {
				this.primaryCache.reset(176976287);
			}
			synchronized (this.secondaryCache) {
				this.secondaryCache.reset(176976287);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zj.i(" + ')');
		}
	}

	public void unlockCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.removeStale(-1078015950);
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.removeStale(-1492163332);
		}
	}

	public void unlockAllEntries(int depth) {
		try {
			synchronized (this.primaryCache) {
				this.primaryCache.removeStale(-1802754779);
			}
			synchronized (this.secondaryCache) {
				this.secondaryCache.removeStale(-1773091174);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zj.f(" + ')');
		}
	}

	/**
	 * Returns the cached entry for id when one is present. On a miss with null data, an empty
	 * SpriteCache is still created and cached like a decoded one, so a later call returns it
	 * without reading the archive again.
	 */
	public SpriteCache getOrLoadFile(int id) {
		SpriteCache cached;
		synchronized (this.primaryCache) {
			cached = (SpriteCache) this.primaryCache.getAndTouch(id);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		// The archive lock is taken only after the primary cache lock is released, so an archive
		// read never runs while the primary cache is locked.
		synchronized (this.archive) {
			data = this.archive.getFile(BitField.type34.id * -449616965, id, -2075307514);
		}
		SpriteCache entry = new SpriteCache();
		entry.loader = this;
		// Only non-null data is decoded; otherwise the entry keeps its defaults.
		if (data != null) {
			entry.readOpcodesChecked(new ByteBuffer2(data), -1561236000);
		}
		synchronized (this.primaryCache) {
			this.primaryCache.put(entry, id);
			return entry;
		}
	}

	/**
	 * Follows the same lookup and load path as getOrLoadFile.
	 */
	public SpriteCache getOrLoadEntry(int id) {
		SpriteCache cached;
		synchronized (this.primaryCache) {
			cached = (SpriteCache) this.primaryCache.getAndTouch(id);
		}
		if (cached != null) {
			return cached;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.getFile(BitField.type34.id * -449616965, id, -2075307514);
		}
		SpriteCache entry = new SpriteCache();
		entry.loader = this;
		if (data != null) {
			entry.readOpcodesChecked(new ByteBuffer2(data), -184347249);
		}
		synchronized (this.primaryCache) {
			this.primaryCache.put(entry, id);
			return entry;
		}
	}

	/**
	 * Does the same as initCaches, without the exception wrapper.
	 */
	public void resizeCaches(int primaryCapacity, int secondaryCapacity) {
		this.primaryCache = new NodeCache(primaryCapacity);
		this.secondaryCache = new NodeCache(secondaryCapacity);
	}

	public FileStore(RenderTarget filestoreType, RenderSource2 filestoreClient, ComponentEnv archive, ComponentEnv index) {
		try {
			// Both caches start at 64 entries, the same value as PRIMARY_CAPACITY and
			// SECONDARY_CAPACITY.
			this.primaryCache = new NodeCache(64);
			this.secondaryCache = new NodeCache(64);
			this.archive = archive;
			this.index = index;
			this.archive.getGroupSize(BitField.type34.id * -449616965, 1685571861);
			Math.random();
			Math.random();
			Math.random();
			Math.random();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zj.<init>(" + ')');
		}
	}

	/**
	 * Passes key to evictBefore on the primary cache, then on the secondary cache.
	 */
	public void evictEntry(int key, int check) {
		try {
			synchronized (primaryCache) {
				primaryCache.evictBefore(key, 1315296789);
			}
			synchronized (secondaryCache) {
				secondaryCache.evictBefore(key, 793006295);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "zj.q(" + ')');
		}
	}

	public void wipeCaches() {
		synchronized (primaryCache) {
			primaryCache.reset(176976287);
		}
		synchronized (secondaryCache) {
			secondaryCache.reset(176976287);
		}
	}

	public void removeFromCaches(int i) {
		synchronized (primaryCache) {
			primaryCache.evictBefore(i, 1171058602);
		}
		synchronized (secondaryCache) {
			secondaryCache.evictBefore(i, -1172689393);
		}
	}

	/**
	 * Follows the same path as getOrLoadFile. A RuntimeException anywhere, including inside the
	 * decoder, is wrapped with this method's tag.
	 */
	public SpriteCache getOrLoadIndexed(int id, byte flags) {
		try {
			SpriteCache cached;
			synchronized (this.primaryCache) {
				cached = (SpriteCache) this.primaryCache.getAndTouch(id);
			}
			if (cached != null) {
				return cached;
			}
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.getFile(BitField.type34.id * -449616965, id, -2075307514);
			}
			SpriteCache entry = new SpriteCache();
			entry.loader = this;
			if (data != null) {
				entry.readOpcodesChecked(new ByteBuffer2(data), 1222724212);
			}
			synchronized (this.primaryCache) {
				this.primaryCache.put(entry, id);
				return entry;
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zj.p(" + ')');
		}
	}

	public void unlockCachesAgain() {
		synchronized (this.primaryCache) {
			this.primaryCache.removeStale(-1494522972);
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.removeStale(-1092064436);
		}
	}

	public void emptyCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.reset(176976287);
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.reset(176976287);
		}
	}

	public void releaseAllCaches() {
		synchronized (this.primaryCache) {
			this.primaryCache.removeStale(-1147209513);
		}
		synchronized (this.secondaryCache) {
			this.secondaryCache.removeStale(-2091614335);
		}
	}

	/**
	 * Clears client-wide state in one pass: the world view's light map, the widgets and
	 * widgetCache arrays, all 2048 player slots, the menu and hover counts with their buffers, the
	 * selected index, the definition loader's entries, several static references and the pending
	 * ticks. It then hands off to ClientStateManager and FlagConfigE.
	 */
	static final void resetClientState(byte state) {
		try {
			MathUtil2.resetClientState(1560878347);
			client.worldView.clearLightMap();
			for (int index = 0; index < client.widgets.length; index++) {
				client.widgets[index] = null;
			}
			for (int index = 0; index < client.widgetCache.length; index++) {
				client.widgetCache[index] = null;
			}
			OverrideStore.resetBuffers((byte) -101);
			// The bound is fixed at 2048, so client.players must hold at least that many slots.
			for (int index = 0; index < 2048; index++) {
				client.players[index] = null;
			}
			client.menuCount = 0;
			client.menuBuffer.reset((byte) -42);
			client.hoverCount = 0;
			client.hoverBuffer.reset((byte) -18);
			TextureProvider.resetClientState(FlagConfigE.getLayoutMode((byte) 74), (byte) 36);
			client.selectedIndex = 0;
			ConnectionPool.definitions.loader.flushEntries((byte) -1);
			OpcodeType.cacheStore = null;
			Tier.sharedSink = null;
			TextUtils.sharedState = null;
			FlagsField.defaultHandler = null;
			ScriptOps2.id = null;
			OverlayPanel.pendingTicks = 0L;
			ClientStateManager.resetClientState(1416074307);
			FlagConfigE.clearEffectQueues((byte) 16);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zj.hp(" + ')');
		}
	}

	/**
	 * Builds an opcode17 packet for the stream returned by resolveScreen. The packet holds a size
	 * byte of 1 plus encodedLength(name), then the name as a C string, then mode as one byte, and
	 * is then sent. For example, a name whose encodedLength is 5 gives a size byte of 6.
	 */
	public static final void sendNamedRequest(String name, int mode, int packedInt) {
		try {
			Packet stream = CacheSlotH.resolveScreen((byte) 47);
			PooledBuffer packet = LoaderTask.createStreamBuffer(Opcodes.opcode17, stream.byteCounter, (byte) 30);
			packet.buffer.writeByteD(1 + DisplayMode.encodedLength(name, 277860034), (byte) 71);
			packet.buffer.writeCStringC(name, 762549071);
			packet.buffer.writeByteD(mode, (byte) -54);
			stream.sendPacket(packet, (byte) -119);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zj.mw(" + ')');
		}
	}

	static final void tryPlaceObject(int plane, int slot, int tileX, int tileY, int idHash, int extraData, int cacheId,
			int flags, int visibility, byte direction) {
		try {
			// tileX and tileY must lie between 1 and the world size minus 2; outside that range
			// nothing is placed.
			if (tileX < 1 || tileY < 1 || tileX > client.worldView.getSizeX(-1935373304) - 2
					|| tileY > client.worldView.getHeightTiles(-1489406076) - 2) {
				// With getSizeX returning 104, a tileX of 0 or 103 returns here, while 1 to 102
				// passes.
				return;
			}
			int actualPlane = plane;
			// Only a plane below 3 on a flagged (bridge) tile moves the placement one plane up;
			// updateLocEffects still uses plane.
			if (actualPlane < 3 && client.worldView.getIconFrame(-1652313705).isBlockedLayer(tileX, tileY, 70772791)) {
				actualPlane++;
			}
			// Without a frame template, nothing is placed, no effects are updated and
			// markVisibleTiles is not called.
			if (client.worldView.getFrameTemplate((short) 261) == null) {
				return;
			}
			// This runs for every accepted tile before the idHash check, so a negative idHash
			// updates effects for the slot without adding an entity.
			client.worldView.getMapData(1311225647).updateLocEffects(Config.renderer, plane, slot, tileX, tileY, 1494145002);
			if (idHash >= 0) {
				// The layer depth is forced to 1 only for the placement call and then restored to
				// the caller's value.
				int originalScroll = GameState.preferences.layerState.getDepth();
				GameState.preferences.writeValue(GameState.preferences.layerState, 1, -1135749705);
				client.worldView.getMapData(869483773).addLocEntity(Config.renderer, actualPlane, plane, tileX, tileY, idHash,
						extraData, cacheId, flags, visibility, -189752763);
				GameState.preferences.writeValue(GameState.preferences.layerState, originalScroll, -1135749705);
			}
			// Visible tiles are recomputed for the active setting's plane, not for the placement
			// plane.
			DefinitionLoader.markVisibleTiles(Cleanup.activeSetting.plane, 765775829);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,"zj.u(" + ')');
		}
	}
}
