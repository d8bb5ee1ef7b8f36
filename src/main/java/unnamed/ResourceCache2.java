/*
 * Manages a table of CachedArchive entries built from an index fetched through a NetworkBuffer and
 * parsed with an RSA modulus and exponent, and can check them against an update index from a
 * MapRequestService. The constructor starts the index request; loadIndex or tryLoad must return
 * true before any entry can be created, since createEntry and its twins throw while index is null.
 * The refresh methods are polled: each call drives every non-null entry's prefetch and request
 * work, then fetches the update index once per load and marks entries ready or not by whether
 * their data matches it.
 */
package unnamed;

import java.math.BigInteger;

public class ResourceCache2 {

	MapRequestService archive;

	NetworkBuffer provider;

	DiskStore loader;

	/**
	 * Outstanding request for the update index; null when none is in flight.
	 */
	FutureResult pendingRequest;

	BigInteger rsaExponent;

	/**
	 * Set once the update index has been processed or has failed to parse; cleared whenever the
	 * main index is loaded again, so the next refresh fetches the update index anew.
	 */
	boolean loaded;

	ByteStream2 container;

	/**
	 * Main index parsed from container; null until loadIndex or tryLoad succeeds.
	 */
	EntryIndex index;

	/**
	 * Update index from archive; keeps its previous value if parsing a new one throws.
	 */
	EntryIndex updatedIndex;

	BigInteger rsaModulus;

	/**
	 * Entries by id, sized to the first index's blob count and kept across reloads; slots fill
	 * lazily when entries are created.
	 */
	CachedArchive[] entries;

	public static ComponentEnv config;

	/**
	 * Returns true once the index is present. Returns false while hasWriteCapacity reports true
	 * with no node yet, or while its reply is still arriving (ready), so callers retry later.
	 */
	public boolean loadIndex() {
		if (index != null) {
			return true;
		}
		if (null == container) {
			// A write-capacity result of true defers creating the request; the call returns false
			// and a later call tries again.
			if (provider.hasWriteCapacity((byte) -3)) {
				return false;
			}
			container = provider.createNodeWithPriority(255, 255, (byte) 0, true, -441178123);
		}
		if (container.ready) {
			return false;
		}
		// Parsing the bytes with the RSA modulus and exponent gives one blob per entry slot.
		ByteBuffer2 buffer = new ByteBuffer2(container.readBytes(555979848));
		index = new EntryIndex(buffer, rsaModulus, rsaExponent);
		// On first load the table is sized to the blob count; on a reload existing entries keep
		// their objects and take the new blob values instead.
		if (null == entries) {
			entries = new CachedArchive[index.blobs.length];
		} else {
			for (int slot = 0; slot < entries.length; slot++) {
				if (entries[slot] != null) {
					PackedBlob blob = index.blobs[slot];
					entries[slot].updateData(1347298575 * blob.firstValue, blob.payload, blob.thirdValue * 166969885, 1184429219 * blob.secondValue, -1173012822);
					// Prefetching entries are marked not ready so they wait for the update index
					// to be checked again, which clearing loaded below brings about on the next
					// refresh.
					if (entries[slot].hasPrefetcher(-1845392786)) {
						entries[slot].setReady(false, (byte) 2);
					}
				}
			}
		}
		loaded = false;
		return true;
	}

	/**
	 * Performs the same steps as loadIndex, with any RuntimeException wrapped; the byte argument
	 * is not read.
	 */
	public boolean tryLoad(byte unused) {
		try {
			if (index != null) {
				return true;
			}
			if (null == container) {
				if (provider.hasWriteCapacity((byte) -49)) {
					return false;
				}
				container = provider.createNodeWithPriority(255, 255, (byte) 0, true, -1031907446);
			}
			if (container.ready) {
				return false;
			}
			ByteBuffer2 buffer = new ByteBuffer2(container.readBytes(555979848));
			index = new EntryIndex(buffer, rsaModulus, rsaExponent);
			if (null == entries) {
				entries = new CachedArchive[index.blobs.length];
			} else {
				for (int slot = 0; slot < entries.length; slot++) {
					if (entries[slot] != null) {
						PackedBlob blob = index.blobs[slot];
						entries[slot].updateData(1347298575 * blob.firstValue, blob.payload, blob.thirdValue * 166969885, 1184429219 * blob.secondValue, 678064850);
						if (entries[slot].hasPrefetcher(1141436105)) {
							entries[slot].setReady(false, (byte) 2);
						}
					}
				}
			}
			loaded = false;
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.p(").append(')').toString());
		}
	}

	/**
	 * Drops the main index, its container and any pending update request, then starts a new index
	 * request unless hasWriteCapacity returns true; entries are kept and take new blob values once
	 * the index loads again.
	 */
	public void reloadIndex(int tick) {
		try {
			index = null;
			container = null;
			pendingRequest = null;
			loaded = false;
			if (!provider.hasWriteCapacity((byte) -55)) {
				container = provider.createNodeWithPriority(255, 255, (byte) 0, true, -265360171);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.s(").append(')').toString());
		}
	}

	/**
	 * Creates entries with prefetch set to true; the priority argument is not read.
	 */
	public CachedArchive getEntry(int id, CacheStore indexStore, CacheStore dataStore, boolean applyUpdates, short priority) {
		try {
			return createEntry(id, indexStore, dataStore, true, applyUpdates, -98615628);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.i(").append(')').toString());
		}
	}

	CachedArchive createEntry(int id, CacheStore indexStore, CacheStore dataStore, boolean prefetch, boolean applyUpdates,
			int tick) {
		try {
			// Throws while the index is not loaded and for an id outside the table, such as -1 or
			// entries.length; both are rethrown wrapped.
			if (null == index) {
				throw new RuntimeException();
			}
			if (id < 0 || id >= entries.length) {
				throw new RuntimeException();
			}
			// A slot is built once; later calls return the same object whatever stores or flags
			// they pass.
			if (entries[id] != null) {
				return entries[id];
			}
			PackedBlob blob = index.blobs[id];
			// The update archive is passed only when applyUpdates is true; otherwise null goes in
			// its place.
			CachedArchive entry = new CachedArchive(id, indexStore, dataStore, provider, applyUpdates ? archive : null,
					loader, blob.firstValue * 1347298575, blob.payload, 166969885 * blob.thirdValue, prefetch,
					blob.secondValue * 1184429219);
			entries[id] = entry;
			// If the update index has already arrived, a new entry is checked against its blob at
			// once rather than at the next refresh.
			if (null != updatedIndex && applyUpdates) {
				PackedBlob updatedBlob = updatedIndex.blobs[id];
				entries[id].setReady(
						entries[id].matchesData(updatedBlob.firstValue * 1347298575, updatedBlob.payload,
								166969885 * updatedBlob.thirdValue, 1184429219 * updatedBlob.secondValue, (byte) -86),
						(byte) 2);
			}
			return entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.q(").append(')').toString());
		}
	}

	/**
	 * Returns at once while entries is null, which holds until an index has loaded, so the first
	 * load has to come from loadIndex or tryLoad rather than from here.
	 */
	public void refresh() {
		if (entries == null) {
			return;
		}
		for (int slot = 0; slot < entries.length; slot++) {
			if (entries[slot] != null) {
				entries[slot].prefetchPending((short) 7011);
			}
		}
		for (int slot = 0; slot < entries.length; slot++) {
			if (entries[slot] != null) {
				entries[slot].processRequests(-17515465);
			}
		}
		// With the index present and an update archive, the update index is requested once and
		// read when its ready flag is false; after either outcome loaded is set so it is not
		// fetched again until the main index reloads.
		if (null == index) {
			tryLoad((byte) 0);
		} else if (null != archive && !loaded) {
			if (null == pendingRequest) {
				pendingRequest = archive.requestDefaultTile(217504151);
			} else if (!pendingRequest.ready) {
				byte[] bytes = pendingRequest.readBytes(555979848);
				try {
					updatedIndex = new EntryIndex(new ByteBuffer2(bytes), rsaModulus, rsaExponent);
					for (int slot = 0; slot < entries.length; slot++) {
						// Only entries with a prefetcher are checked; each becomes ready exactly
						// when matchesData accepts the blob for its id.
						if (null != entries[slot] && entries[slot].hasPrefetcher(479403871)) {
							PackedBlob blob = updatedIndex.blobs[slot];
							entries[slot].setReady(
									entries[slot].matchesData(1347298575 * blob.firstValue, blob.payload,
											blob.thirdValue * 166969885, blob.secondValue * 1184429219, (byte) -124),
									(byte) 2);
						}
					}
				} catch (Exception e) {
					// If the update index cannot be parsed, every prefetching entry is marked not
					// ready rather than left in its earlier state.
					for (int slot = 0; slot < entries.length; slot++) {
						if (entries[slot] != null && entries[slot].hasPrefetcher(1620082877)) {
							entries[slot].setReady(false, (byte) 2);
						}
					}
				}
				pendingRequest = null;
				loaded = true;
			}
		}
	}

	/**
	 * Same steps as createEntry, but with the prefetch flag passed through and exceptions not
	 * wrapped.
	 */
	CachedArchive loadEntry(int id, CacheStore indexStore, CacheStore dataStore, boolean prefetch, boolean applyUpdates) {
		if (null == index) {
			throw new RuntimeException();
		}
		if (id < 0 || id >= entries.length) {
			throw new RuntimeException();
		}
		if (entries[id] != null) {
			return entries[id];
		}
		PackedBlob blob = index.blobs[id];
		CachedArchive entry = new CachedArchive(id, indexStore, dataStore, provider, applyUpdates ? archive : null, loader,
				blob.firstValue * 1347298575, blob.payload, 166969885 * blob.thirdValue, prefetch,
				blob.secondValue * 1184429219);
		entries[id] = entry;
		if (null != updatedIndex && applyUpdates) {
			PackedBlob updatedBlob = updatedIndex.blobs[id];
			entries[id].setReady(
					entries[id].matchesData(updatedBlob.firstValue * 1347298575, updatedBlob.payload,
							166969885 * updatedBlob.thirdValue, 1184429219 * updatedBlob.secondValue, (byte) -7),
					(byte) 2);
		}
		return entry;
	}

	/**
	 * Same reset as reloadIndex.
	 */
	public void clearState() {
		index = null;
		container = null;
		pendingRequest = null;
		loaded = false;
		if (!provider.hasWriteCapacity((byte) -89)) {
			container = provider.createNodeWithPriority(255, 255, (byte) 0, true, 383838664);
		}
	}

	/**
	 * Same reset as reloadIndex.
	 */
	public void resetState() {
		index = null;
		container = null;
		pendingRequest = null;
		loaded = false;
		if (!provider.hasWriteCapacity((byte) -49)) {
			container = provider.createNodeWithPriority(255, 255, (byte) 0, true, 1298748975);
		}
	}

	/**
	 * Same pass as refresh, with any RuntimeException wrapped; the tick argument is not read.
	 */
	public void refreshAll(int tick) {
		try {
			if (entries == null) {
				return;
			}
			for (int slot = 0; slot < entries.length; slot++) {
				if (entries[slot] != null) {
					entries[slot].prefetchPending((short) 14675);
				}
			}
			for (int slot = 0; slot < entries.length; slot++) {
				if (entries[slot] != null) {
					entries[slot].processRequests(-17515465);
				}
			}
			if (null == index) {
				tryLoad((byte) 0);
			} else if (null != archive && !loaded) {
				if (null == pendingRequest) {
					pendingRequest = archive.requestDefaultTile(217504151);
				} else if (!pendingRequest.ready) {
					byte[] bytes = pendingRequest.readBytes(555979848);
					try {
						updatedIndex = new EntryIndex(new ByteBuffer2(bytes), rsaModulus, rsaExponent);
						for (int slot = 0; slot < entries.length; slot++) {
							if (null != entries[slot] && entries[slot].hasPrefetcher(1121431142)) {
								PackedBlob blob = updatedIndex.blobs[slot];
								entries[slot].setReady(
										entries[slot]
												.matchesData(1347298575 * blob.firstValue, blob.payload,
														blob.thirdValue * 166969885, blob.secondValue * 1184429219,
														(byte) -122),
										(byte) 2);
							}
						}
					} catch (Exception e) {
						for (int slot = 0; slot < entries.length; slot++) {
							if (entries[slot] != null && entries[slot].hasPrefetcher(-1077885985)) {
								entries[slot].setReady(false, (byte) 2);
							}
						}
					}
					pendingRequest = null;
					loaded = true;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.f(").append(')').toString());
		}
	}

	public CachedArchive openEntry(int id, CacheStore indexStore, CacheStore dataStore, boolean applyUpdates) {
		return createEntry(id, indexStore, dataStore, true, applyUpdates, 1952569403);
	}

	public CachedArchive findEntry(int id, CacheStore indexStore, CacheStore dataStore, boolean applyUpdates) {
		return createEntry(id, indexStore, dataStore, true, applyUpdates, 1449566594);
	}

	/**
	 * Same steps as createEntry, but with the prefetch flag passed through and exceptions not
	 * wrapped.
	 */
	CachedArchive fetchEntry(int id, CacheStore indexStore, CacheStore dataStore, boolean prefetch,
			boolean applyUpdates) {
		if (null == index) {
			throw new RuntimeException();
		}
		if (id < 0 || id >= entries.length) {
			throw new RuntimeException();
		}
		if (entries[id] != null) {
			return entries[id];
		}
		PackedBlob blob = index.blobs[id];
		CachedArchive entry = new CachedArchive(id, indexStore, dataStore, provider, applyUpdates ? archive : null, loader,
				blob.firstValue * 1347298575, blob.payload, 166969885 * blob.thirdValue, prefetch,
				blob.secondValue * 1184429219);
		entries[id] = entry;
		if (null != updatedIndex && applyUpdates) {
			PackedBlob updatedBlob = updatedIndex.blobs[id];
			entries[id].setReady(
					entries[id].matchesData(updatedBlob.firstValue * 1347298575, updatedBlob.payload,
							166969885 * updatedBlob.thirdValue, 1184429219 * updatedBlob.secondValue, (byte) -28),
					(byte) 2);
		}
		return entry;
	}

	public ResourceCache2(NetworkBuffer provider, MapRequestService archive, DiskStore loader, BigInteger rsaModulus,
			BigInteger rsaExponent) {
		try {
			loaded = false;
			this.provider = provider;
			this.archive = archive;
			this.loader = loader;
			this.rsaModulus = rsaModulus;
			this.rsaExponent = rsaExponent;
			// The index request starts here unless hasWriteCapacity returns true, in which case
			// loadIndex creates it later.
			if (!this.provider.hasWriteCapacity((byte) -69)) {
				container = this.provider.createNodeWithPriority(255, 255, (byte) 0, true, 1647340502);
			}
			// The update index request starts alongside it, so a later refresh can read the reply
			// rather than request it.
			if (null != this.archive) {
				pendingRequest = this.archive.requestDefaultTile(217504151);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.<init>(").append(')').toString());
		}
	}

	/**
	 * Same pass as refresh.
	 */
	public void refreshFromArchive() {
		if (entries == null) {
			return;
		}
		for (int slot = 0; slot < entries.length; slot++) {
			if (entries[slot] != null) {
				entries[slot].prefetchPending((short) 2058);
			}
		}
		for (int slot = 0; slot < entries.length; slot++) {
			if (entries[slot] != null) {
				entries[slot].processRequests(-17515465);
			}
		}
		if (null == index) {
			tryLoad((byte) 0);
		} else if (null != archive && !loaded) {
			if (null == pendingRequest) {
				pendingRequest = archive.requestDefaultTile(217504151);
			} else if (!pendingRequest.ready) {
				byte[] bytes = pendingRequest.readBytes(555979848);
				try {
					updatedIndex = new EntryIndex(new ByteBuffer2(bytes), rsaModulus, rsaExponent);
					for (int slot = 0; slot < entries.length; slot++) {
						if (null != entries[slot] && entries[slot].hasPrefetcher(-516659826)) {
							PackedBlob blob = updatedIndex.blobs[slot];
							entries[slot].setReady(
									entries[slot].matchesData(1347298575 * blob.firstValue, blob.payload,
											blob.thirdValue * 166969885, blob.secondValue * 1184429219, (byte) -68),
									(byte) 2);
						}
					}
				} catch (Exception e) {
					for (int slot = 0; slot < entries.length; slot++) {
						if (entries[slot] != null && entries[slot].hasPrefetcher(-1378567458)) {
							entries[slot].setReady(false, (byte) 2);
						}
					}
				}
				pendingRequest = null;
				loaded = true;
			}
		}
	}

	public CachedArchive peekEntry(int id, CacheStore indexStore, CacheStore dataStore, boolean applyUpdates) {
		return createEntry(id, indexStore, dataStore, true, applyUpdates, 1212897245);
	}

	static final void applyRegionData(ScriptState state, int tick) {
		try {
			// Adjusts state.size once and reads seven consecutive values from the resulting
			// position: layer, slot, two packed coordinates each followed by a height, and a flag.
			state.size -= 1274113653;
			int layer = state.indices[state.size * 1560878347];
			// The slot is doubled because each call fills two adjacent rows, slot and slot + 1.
			int slot = state.indices[1 + state.size * 1560878347] << 1;
			int packedA = state.indices[state.size * 1560878347 + 2];
			int y1 = state.indices[state.size * 1560878347 + 3];
			int packedB = state.indices[4 + state.size * 1560878347];
			int y2 = state.indices[state.size * 1560878347 + 5];
			int flag = state.indices[state.size * 1560878347 + 6];
			// Writes only for layer 0 or 1 with an existing row array and an in-range slot; any
			// other input is ignored without error.
			if (layer >= 0 && layer < 2 && null != client.pointArrays[layer] && slot >= 0
					&& slot < client.pointArrays[layer].length) {
				// Bits 14 to 27 and 0 to 13 of each packed value become two coordinates shifted
				// left by 9, and the height is shifted left by 2: packedA = (3 << 14) | 5 with y1
				// = 10 gives {1536, 40, 2560, flag}.
				client.pointArrays[layer][slot] = new int[] { (packedA >> 14 & 0x3fff) << 9, y1 << 2,
						(packedA & 0x3fff) << 9, flag };
				// The second row has no flag element, so it holds three values against the first
				// row's four.
				client.pointArrays[layer][1 + slot] = new int[] { (packedB >> 14 & 0x3fff) << 9, y2 << 2,
						(packedB & 0x3fff) << 9 };
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.ahp(").append(')').toString());
		}
	}

	/**
	 * Order matters: the pending actors are flushed and the view list cleared before the logout is
	 * sent and ready is cleared.
	 */
	static final void resetClientState(ScriptState state, int tick) {
		try {
			ClientStateManager.setGuestState(true);
			SessionManager.flushActors(1387431447);
			client.view.clearAll();
			Menu.sendLogout(1815467389);
			client.ready = false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.ask(").append(')').toString());
		}
	}

	static final void pushLookupResults(ScriptState state, byte unused) {
		try {
			int entryId = state.indices[(state.size -= -1045117277) * 1560878347];
			// The handler must be an EntityContext; any other type makes the cast throw, and the
			// error is wrapped.
			EntityContext context = (EntityContext) state.handler;
			int targetX = context.getOffsetXAt(entryId, 1940720307);
			int targetY = context.getOffsetYD(entryId, 1380788444);
			// Writes X then Y, adjusting state.size before each store, so Y lands in the later
			// slot.
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = targetX;
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = targetY;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("mt.aum(").append(')').toString());
		}
	}

}
