/*
 * Serves decoded definition records by group id through a cache-first path: the cache is checked
 * under its own lock, and on a miss the bytes are read from the archive under the archive's lock,
 * decoded, stored in the cache and returned. Three lookup methods repeat this path, and the
 * maintenance methods only pass a reset, a stale sweep or an eviction to the cache while holding
 * its lock. Static helpers find a RenderTarget by id, report heap use, and read the local player's
 * start position plus every other player slot's region from a bit stream into shared client and
 * sync tables.
 */
package unnamed;

/**
 * Keeps decoded DefinitionDecoder objects per group id in a 16-slot NodeCache and reads the archive
 * only when an id is not cached.
 */
public class ResourceLoader4 {
	
	final ComponentEnv archive;
	final NodeCache cache;
	public static CacheIndexLoader loaderHandle;

	/**
	 * The cache lock and the archive lock are never held at the same time, so two threads that
	 * miss the same id can both read and decode it, and both then put their record.
	 */
	public DefinitionDecoder loadGroup(int groupId, int unused) {
		try {
			DefinitionDecoder rec;
			synchronized (cache) {
				rec = (DefinitionDecoder) cache.getAndTouch(groupId);
			}
			if (null != rec)
				return rec;
			byte[] data;
			synchronized (archive) {
				data = archive.getFile(-449616965 * BitField.definitions.id, groupId, -2075307514);
			}
			// A missing file still yields an empty, undecoded record, and that record is cached
			// too, so later calls for the id do not read the archive again.
			rec = new DefinitionDecoder();
			if (data != null)
				rec.readBlock(new ByteBuffer2(data), -2144612112);
			synchronized (cache) {
				cache.put(rec, groupId);
			}
			return rec;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gw.p(" + ')');
		}
	}

	/**
	 * Resets the whole cache exactly as clearAll does; the byte argument is ignored.
	 */
	public void clearCache(byte unused) {
		try {
			synchronized (cache) {
				cache.reset(176976287);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gw.s(" + ')');
		}
	}

	/**
	 * Only the archive is kept, and type and provider are not stored. getGroupSize is called once
	 * for the definitions index, and its result is not kept.
	 */
	public ResourceLoader4(RenderTarget type, RenderSource2 provider, ComponentEnv archive) {
		try {
			this.cache = new NodeCache(16);
			this.archive = archive;
			this.archive.getGroupSize(-449616965 * BitField.definitions.id, 1146178678);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gw.<init>(" + ')');
		}
	}

	/**
	 * Follows the same cache-first path as loadGroup but has no RuntimeException wrapping, so
	 * failures propagate unchanged.
	 */
	public DefinitionDecoder fetchGroup(int groupId) {
		DefinitionDecoder rec;
		synchronized (cache) {
			rec = (DefinitionDecoder) cache.getAndTouch(groupId);
		}
		if (null != rec)
			return rec;
		byte[] data;
		synchronized (archive) {
			data = archive.getFile(BitField.definitions.id * -449616965, groupId, -2075307514);
		}
		rec = new DefinitionDecoder();
		if (data != null)
			rec.readBlock(new ByteBuffer2(data), -1406662033);
		synchronized (cache) {
			cache.put(rec, groupId);
		}
		return rec;
	}

	/**
	 * Sweeps stale entries through removeStale. clearCache and clearAll are the calls that empty
	 * the cache.
	 */
	public void resetCache(byte unused) {
		try {
			synchronized (cache) {
				cache.removeStale(-1757017883);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gw.q(" + ')');
		}
	}

	public void clearAll() {
		
		synchronized (this.cache) {
			this.cache.reset(176976287);
		}

	}

	public DefinitionDecoder lookupGroup(int groupId) {
		DefinitionDecoder rec;
		synchronized (cache) {
			rec = (DefinitionDecoder) cache.getAndTouch(groupId);
		}
		if (null != rec)
			return rec;
		byte[] data;
		synchronized (archive) {
			data = archive.getFile(-449616965 * BitField.definitions.id, groupId, -2075307514);
		}
		rec = new DefinitionDecoder();
		if (data != null)
			rec.readBlock(new ByteBuffer2(data), 40811332);
		synchronized (cache) {
			cache.put(rec, groupId);
		}
		return rec;
	}

	/**
	 * Passes groupId to evictBefore under the cache lock, and NodeCache decides which entries go.
	 */
	public void releaseGroup(int groupId, int unused) {
		try {
			synchronized (cache) {
				cache.evictBefore(groupId, -1268542413);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gw.i(" + ')');
		}
	}

	/**
	 * purge, trim, compact and sweep each run the same stale sweep as resetCache, but without
	 * wrapping exceptions.
	 */
	public void purge() {
		
		synchronized (this.cache) {
			this.cache.removeStale(-1921112238);
		}

	}

	public void trim() {
		
		synchronized (this.cache) {
			this.cache.removeStale(-1932287160);
		}

	}

	public void compact() {
		
		synchronized (this.cache) {
			this.cache.removeStale(-1762919726);
		}

	}

	public void sweep() {
		
		synchronized (this.cache) {
			this.cache.removeStale(-2130765688);
		}

	}

	/**
	 * Scans the sprite types in order, and the first one whose decoded id equals the argument
	 * wins; null means that none matched.
	 */
	public static RenderTarget findConfig(int id, byte unused) {
		try {
			RenderTarget[] types = ResourceCache3.getSpriteTypes(-335489603);
			for (int index = 0; index < types.length; index++) {
				RenderTarget type = types[index];
				if (id == type.id * 307592199)
					return type;
			}

			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gw.s(" + ')');
		}
	}

	/**
	 * Reads bits from the current marked position and aligns to the next byte at the end, so byte
	 * reads can follow. It rebuilds the local player entry and resets the active and inactive
	 * player lists.
	 */
	static final void readPlayerSync(ByteStream stream, int unused) {
		try {
			stream.markBitPosition(-2118487258);
			int localIndex = 812726407 * client.localPlayerIndex;
			InterfaceNode node = client.players[localIndex] = new InterfaceNode(client.worldView.getFrameTemplate((short) 261));
			node.renderPriority = localIndex * -1645397913;
			Cleanup.activeSetting = node;
			// packed as plane (2 bits), x (14 bits), y (14 bits)
			int packed = stream.readBits(30, -814449507);
			// For example, packed = (1<<28)|(3200<<14)|3200 gives plane 1, tileX 3200 and tileY
			// 3200.
			byte plane = (byte) (packed >> 28);
			int tileX = packed >> 14 & 16383;
			int tileY = packed & 16383;
			Coordinate base = client.worldView.getAnchor(-1488181620);
			// Path coordinates are stored relative to the world view's anchor, so the same tile
			// gives different path values after the anchor moves.
			node.pathX[0] = tileX - 97548161 * base.x;
			node.pathY[0] = tileY - base.y * -875526773;
			// The scene position is tile<<9 plus size<<8, which is half a tile span, so the entity
			// is centred. For example, pathX 64 with size 1 gives 32768+256 = 33024. The current y
			// is kept.
			node.setPosition(new Vector3((node.pathX[0] << 9) + (node.getTileSizeAt(-447176694) << 8), node.getPlacement().position.y,
					(node.pathY[0] << 9) + (node.getTileSizeAt(-447176694) << 8)));
			// flags starts equal to the plane and goes up by one when the tile lies on a blocked
			// layer.
			node.flags = plane;
			node.plane = plane;
			Mode2.count = plane * -1459989789;
			if (client.worldView.getIconFrame(1200662897).isBlockedLayer(node.pathX[0], node.pathY[0], 412519457))
				node.flags++;

			if (null != PlayerSyncManager.chatBuffers[localIndex]) {
				node.readFlagsOld(PlayerSyncManager.chatBuffers[localIndex]);
			}

			if (null != PlayerSyncManager.appearanceBuffers[localIndex]) {
				node.readEquipSlots(PlayerSyncManager.appearanceBuffers[localIndex], 572339850);
			}

			// After this step the local player is the only active entry. Every other index from 1
			// to 2047 is put on the inactive list below.
			PlayerSyncManager.activeCount = 0;
			PlayerSyncManager.activeIndices[(PlayerSyncManager.activeCount += 1169880351) * -886946081 - 1] = localIndex;
			PlayerSyncManager.updateFlags[localIndex] = 0;
			PlayerSyncManager.inactiveCount = 0;

			for (int index = 1; index < 2048; index++) {
				if (index != localIndex) {
					// Each 18-bit value holds the plane (2 bits), the region x (8 bits) and the
					// region y (8 bits).
					int packedRegion = stream.readBits(18, -48510581);
					int regionPlane = packedRegion >> 16 & 3;
					int regionX = packedRegion >> 8 & 255;
					int regionY = packedRegion & 255;
					CollisionSolver entry = PlayerSyncManager.pendingEntries[index] = new CollisionSolver();
					// The region values are repacked into the same plane<<28, x<<14, y layout that
					// the local position used.
					entry.minIndex = 891629459 * ((regionPlane << 28) + (regionX << 14) + regionY);
					entry.maxIndex = 0;
					entry.cursor = 809889207;
					entry.dirty = false;
					entry.enabled = false;
					PlayerSyncManager.inactiveIndices[(PlayerSyncManager.inactiveCount -= 1680866763) * -240599011 - 1] = index;
					PlayerSyncManager.updateFlags[index] = 0;
				}
			}

			stream.alignToByte((byte) 6);
			// The controller is cast to TurretEntity and refreshed only when the shared pool
			// reports the default controller kind. The camera refresh below is gated the same way.
			if (FrameUpdater.DEFAULT == UiRoot.sharedPool.getControllerKind((byte) 4)) {
				((TurretEntity) UiRoot.sharedPool.getControllerAlt((byte) 66)).refreshTarget((byte) -3);
			}

			if (TextStyle.ONE_PLAIN == UiRoot.sharedPool.getBehaviourType((short) 3531)) {
				((CameraTarget) UiRoot.sharedPool.getBehaviour((byte) -54)).refresh(-1776782156);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "gw.p(" + ')');
		}
	}

	/**
	 * The heap in use, as a percentage of the most the VM will grow it to: 0 when empty, 100 when
	 * full.
	 */
	static int getMemoryLoad(int unused) {
		Runtime runtime = Runtime.getRuntime();
		// Multiplying by 100L before dividing keeps the fraction from being lost. For example, 256
		// MB total, 64 MB free and 1024 MB max give 19200/1024 = 18 after truncation.
		return (int) ((runtime.totalMemory() - runtime.freeMemory()) * 100L / runtime.maxMemory());
	}
}
