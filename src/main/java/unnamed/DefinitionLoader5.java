/*
 * Loads LocDefinition records by id from dataStore and caches each one in mainCache, and it
 * resets, evicts from or prunes its four NodeCache instances together. Every load path checks
 * mainCache under its lock, then reads the file from dataStore under that store's lock. It decodes
 * the file into a new definition seeded from defaultNames, applies postLoad and members-only
 * filtering, and caches the result under id. Changing the members flag through any setter clears
 * all four caches and the request state, because cached definitions were filtered under the old
 * flag. The static helpers read and write a ScriptState's int or string slots, and findFrame
 * resolves a component frame.
 */
package unnamed;

public class DefinitionLoader5 {

	final RenderTarget storeKind;
	final RenderSource2 source;
	/**
	 * When false, a definition flagged membersOnly loses its names and memberOptions during load;
	 * each setter clears all caches when this value changes.
	 */
	boolean members;
	final ComponentEnv dataStore;
	/**
	 * Equal to the capacity the constructor gives mainCache.
	 */
	public static final int INITIAL_CAPACITY = 256;
	/**
	 * Template that is cloned into each new definition's names. The constructor builds it once
	 * with six slots.
	 */
	final String[] defaultNames;
	final ComponentEnv indexStore;
	/**
	 * The stamp methods set this to the stamp times a constant, and they also reset the three
	 * smaller caches but leave mainCache alone.
	 */
	int generation;
	final NodeCache smallCache;
	final NodeCache tinyCache;
	final NodeCache mediumCache;
	/**
	 * Not final, because the init and reinit methods replace it; each synchronized block locks
	 * whichever instance the field holds at that moment.
	 */
	NodeCache mainCache;
	/**
	 * resetWithSlots and resetSlots replace this, together with requestQueue, with a fresh
	 * four-slot array and an empty pair.
	 */
	ModelData3[] requestSlots;
	ObjectPair requestQueue;
	public static long nextId;

	/**
	 * Calls removeStale on the four caches in turn, holding each cache's lock only for its own
	 * call, so the other caches stay usable meanwhile.
	 */
	public void clearCachesSync() {
		synchronized (mainCache) {
			mainCache.removeStale(-1549506338);
		}
		synchronized (smallCache) {
			smallCache.removeStale(-1809308269);
		}
		synchronized (tinyCache) {
			tinyCache.removeStale(-885919286);
		}
		synchronized (mediumCache) {
			mediumCache.removeStale(-1823468805);
		}
	}

	/**
	 * A hit in mainCache returns the stored instance unchanged. On a miss, BitField.type6 splits
	 * two values out of id to locate the file, and the new definition is built and stored under
	 * the same id.
	 */
	public LocDefinition loadDefinition(int id, int unused) {
		try {
			LocDefinition cached;
			synchronized (mainCache) {
				cached = (LocDefinition) mainCache.getAndTouch(id);
			}
			if (null != cached) {
				return cached;
			}
			byte[] bytes;
			synchronized (dataStore) {
				bytes = dataStore.getFile(
						BitField.type6.extractField(id, 702724113),
						BitField.type6.maskBits(id, -330208970), -2075307514);
			}
			LocDefinition def = new LocDefinition();
			// The id is kept multiplied by a constant rather than raw.
			def.id = id * -1067156051;
			def.loader = this;
			// Cloned so that decoding and members filtering never alter the shared template.
			def.names = defaultNames.clone();
			// A missing file still yields a definition: decode is skipped and postLoad runs on the
			// defaults alone.
			if (null != bytes) {
				def.decode(new ByteBuffer2(bytes), (byte) 22);
			}
			def.postLoad((byte) 45);
			// needsReset is read after postLoad, so its value reflects both the decoded data and
			// postLoad.
			if (def.needsReset) {
				def.state = 0;
			}
			// The stripped object is the one that gets cached, so later hits stay stripped until a
			// members change clears the caches.
			if (!members && def.membersOnly) {
				def.names = null;
				def.memberOptions = null;
			}
			synchronized (mainCache) {
				mainCache.put(def, id);
			}
			return def;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.p(")
							.append(')').toString()));
		}
	}

	/**
	 * Replaces mainCache with an empty cache of the given capacity; the previous instance and its
	 * entries are no longer reachable through this loader.
	 */
	public void initMainCache(int capacity) {
		mainCache = new NodeCache(capacity);
	}

	/**
	 * Records the stamp in generation and resets the small, tiny and medium caches; mainCache and
	 * the request state are kept.
	 */
	public void resetWithStamp(int stamp, int unused) {
		try {
			generation = 1449434283 * stamp;
			synchronized (smallCache) {
				smallCache.reset(176976287);
			}
			synchronized (tinyCache) {
				tinyCache.reset(176976287);
			}
			synchronized (mediumCache) {
				mediumCache.reset(176976287);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.i(")
							.append(')').toString()));
		}
	}

	/**
	 * Does the same as initMainCache, but rethrows failures wrapped.
	 */
	public void reinitMainCache(int capacity, int unused) {
		try {
			mainCache = new NodeCache(capacity);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.q(")
							.append(')').toString()));
		}
	}

	/**
	 * Full reset of all four caches plus a fresh request slot array and queue; every members
	 * setter relies on this call.
	 */
	public void resetWithSlots(int unused) {
		try {
			synchronized (mainCache) {
				mainCache.reset(176976287);
			}
			synchronized (smallCache) {
				smallCache.reset(176976287);
			}
			synchronized (tinyCache) {
				tinyCache.reset(176976287);
			}
			synchronized (mediumCache) {
				mediumCache.reset(176976287);
			}
			requestSlots = new ModelData3[4];
			requestQueue = new ObjectPair(null, null);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.f(")
							.append(')').toString()));
		}
	}

	/**
	 * Passes key to evictBefore on every cache in the same order, taking one lock at a time.
	 */
	public void evictFromCaches(int key, byte flag) {
		try {
			synchronized (mainCache) {
				mainCache.evictBefore(key, -644616334);
			}
			synchronized (smallCache) {
				smallCache.evictBefore(key, 693501376);
			}
			synchronized (tinyCache) {
				tinyCache.evictBefore(key, 480426812);
			}
			synchronized (mediumCache) {
				mediumCache.evictBefore(key, -1779962154);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.c(")
							.append(')').toString()));
		}
	}

	public void evictEntry(int key) {
		synchronized (mainCache) {
			mainCache.evictBefore(key, 1400171799);
		}
		synchronized (smallCache) {
			smallCache.evictBefore(key, 1332457300);
		}
		synchronized (tinyCache) {
			tinyCache.evictBefore(key, -1221349650);
		}
		synchronized (mediumCache) {
			mediumCache.evictBefore(key, -466831478);
		}
	}

	/**
	 * Same pass as clearCachesSync, but rethrows failures wrapped.
	 */
	public void clearEntries(int unused) {
		try {
			synchronized (mainCache) {
				mainCache.removeStale(-1218286891);
			}
			synchronized (smallCache) {
				smallCache.removeStale(-1212832851);
			}
			synchronized (tinyCache) {
				tinyCache.removeStale(-2074732892);
			}
			synchronized (mediumCache) {
				mediumCache.removeStale(-865638406);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.u(")
							.append(')').toString()));
		}
	}

	public void initMainCacheSize(int capacity) {
		mainCache = new NodeCache(capacity);
	}

	/**
	 * Same load path as loadDefinition, without the exception wrapping; only the constant
	 * arguments differ.
	 */
	public LocDefinition loadSpriteDefinition(int id) {
		LocDefinition cached;
		synchronized (mainCache) {
			cached = (LocDefinition) mainCache.getAndTouch(id);
		}
		if (null != cached) {
			return cached;
		}
		byte[] bytes;
		synchronized (dataStore) {
			bytes = dataStore.getFile(
					BitField.type6.extractField(id, 702724113),
					BitField.type6.maskBits(id, -1646361309), -2075307514);
		}
		LocDefinition def = new LocDefinition();
		def.id = id * -1067156051;
		def.loader = this;
		def.names = defaultNames.clone();
		if (null != bytes) {
			def.decode(new ByteBuffer2(bytes), (byte) 121);
		}
		def.postLoad((byte) 94);
		if (def.needsReset) {
			def.state = 0;
		}
		if (!members && def.membersOnly) {
			def.names = null;
			def.memberOptions = null;
		}
		synchronized (mainCache) {
			mainCache.put(def, id);
		}
		return def;
	}

	/**
	 * Same cache-first load as loadDefinition; a missing file still produces and caches a
	 * default-based definition.
	 */
	public LocDefinition loadModelDefinition(int id) {
		LocDefinition cached;
		synchronized (mainCache) {
			cached = (LocDefinition) mainCache.getAndTouch(id);
		}
		if (null != cached) {
			return cached;
		}
		byte[] bytes;
		synchronized (dataStore) {
			bytes = dataStore.getFile(
					BitField.type6.extractField(id, 702724113),
					BitField.type6.maskBits(id, -1991895403), -2075307514);
		}
		LocDefinition def = new LocDefinition();
		def.id = id * -1067156051;
		def.loader = this;
		def.names = defaultNames.clone();
		if (null != bytes) {
			def.decode(new ByteBuffer2(bytes), (byte) 39);
		}
		def.postLoad((byte) 18);
		if (def.needsReset) {
			def.state = 0;
		}
		if (!members && def.membersOnly) {
			def.names = null;
			def.memberOptions = null;
		}
		synchronized (mainCache) {
			mainCache.put(def, id);
		}
		return def;
	}

	/**
	 * Returns early when the value is unchanged, so repeated calls do not flush the caches.
	 */
	public void setMembers(boolean value) {
		if (members == value) {
			return;
		}
		members = value;
		resetWithSlots(-43867140);
	}

	public void setMembersMode(boolean value) {
		if (members == value) {
			return;
		}
		members = value;
		resetWithSlots(-580452927);
	}

	public void setMembersState(boolean value) {
		if (members == value) {
			return;
		}
		members = value;
		resetWithSlots(-53983359);
	}

	/**
	 * Same load sequence as loadDefinition, including members filtering before the result is
	 * cached.
	 */
	public LocDefinition loadObjectDefinition(int id) {
		LocDefinition cached;
		synchronized (mainCache) {
			cached = (LocDefinition) mainCache.getAndTouch(id);
		}
		if (null != cached) {
			return cached;
		}
		byte[] bytes;
		synchronized (dataStore) {
			bytes = dataStore.getFile(
					BitField.type6.extractField(id, 702724113),
					BitField.type6.maskBits(id, -632016254), -2075307514);
		}
		LocDefinition def = new LocDefinition();
		def.id = id * -1067156051;
		def.loader = this;
		def.names = defaultNames.clone();
		if (null != bytes) {
			def.decode(new ByteBuffer2(bytes), (byte) 12);
		}
		def.postLoad((byte) 34);
		if (def.needsReset) {
			def.state = 0;
		}
		if (!members && def.membersOnly) {
			def.names = null;
			def.memberOptions = null;
		}
		synchronized (mainCache) {
			mainCache.put(def, id);
		}
		return def;
	}

	/**
	 * Same as resetWithStamp without wrapping; mainCache survives, so definitions already loaded
	 * stay cached.
	 */
	public void updateStamp(int stamp) {
		generation = 1449434283 * stamp;
		synchronized (smallCache) {
			smallCache.reset(176976287);
		}
		synchronized (tinyCache) {
			tinyCache.reset(176976287);
		}
		synchronized (mediumCache) {
			mediumCache.reset(176976287);
		}
	}

	public void setMembersValue(boolean value) {
		if (members == value) {
			return;
		}
		members = value;
		resetWithSlots(-352674529);
	}

	public void refreshStamp(int stamp) {
		generation = 1449434283 * stamp;
		synchronized (smallCache) {
			smallCache.reset(176976287);
		}
		synchronized (tinyCache) {
			tinyCache.reset(176976287);
		}
		synchronized (mediumCache) {
			mediumCache.reset(176976287);
		}
	}

	/**
	 * The four caches are built with capacities 256, 500, 30 and 50 before any argument is
	 * assigned.
	 */
	public DefinitionLoader5(RenderTarget storeKind, RenderSource2 source,
			boolean members, ComponentEnv dataStore, ComponentEnv indexStore) {
		try {
			mainCache = new NodeCache(256);
			smallCache = new NodeCache(500);
			tinyCache = new NodeCache(30);
			mediumCache = new NodeCache(50);
			requestSlots = new ModelData3[4];
			requestQueue = new ObjectPair(null, null);
			this.storeKind = storeKind;
			this.source = source;
			this.members = members;
			this.dataStore = dataStore;
			this.indexStore = indexStore;
			if (null != this.dataStore) {
				// last is the group count minus one, so with zero groups it is -1.
				int last = this.dataStore.getGroupCount(-1375408439) - 1;
				// The return values of these calls are not kept; only the calls themselves happen
				// here.
				BitField.type6.flagValue(-1894633346);
				this.dataStore.getGroupSize(last, -348419824);
			}
			// Only PRIMARY gets a looked-up sixth default name at index 5. Every other kind starts
			// with six nulls.
			if (this.storeKind == RenderTarget.PRIMARY) {
				defaultNames = (new String[] { null, null, null, null, null,
						TextLookup.nameLookup
								.getText(this.source, (byte) 40) });
			} else {
				defaultNames = (new String[] { null, null, null, null, null,
						null });
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.<init>(")
							.append(')').toString()));
		}
	}

	/**
	 * Another copy of the loadDefinition sequence; only the constant arguments passed to decode
	 * and postLoad differ.
	 */
	public LocDefinition loadNpcDefinition(int id) {
		LocDefinition cached;
		synchronized (mainCache) {
			cached = (LocDefinition) mainCache.getAndTouch(id);
		}
		if (null != cached) {
			return cached;
		}
		byte[] bytes;
		synchronized (dataStore) {
			bytes = dataStore.getFile(
					BitField.type6.extractField(id, 702724113),
					BitField.type6.maskBits(id, -905979811), -2075307514);
		}
		LocDefinition def = new LocDefinition();
		def.id = id * -1067156051;
		def.loader = this;
		def.names = defaultNames.clone();
		if (null != bytes) {
			def.decode(new ByteBuffer2(bytes), (byte) 31);
		}
		def.postLoad((byte) 52);
		if (def.needsReset) {
			def.state = 0;
		}
		if (!members && def.membersOnly) {
			def.names = null;
			def.memberOptions = null;
		}
		synchronized (mainCache) {
			mainCache.put(def, id);
		}
		return def;
	}

	/**
	 * Same full reset as resetWithSlots, without the exception wrapping.
	 */
	public void resetSlots() {
		synchronized (mainCache) {
			mainCache.reset(176976287);
		}
		synchronized (smallCache) {
			smallCache.reset(176976287);
		}
		synchronized (tinyCache) {
			tinyCache.reset(176976287);
		}
		synchronized (mediumCache) {
			mediumCache.reset(176976287);
		}
		requestSlots = new ModelData3[4];
		requestQueue = new ObjectPair(null, null);
	}

	/**
	 * Same early-return check as setMembers, but wraps any failure from the reset.
	 */
	public void setMembersWithStamp(boolean value, int unused) {
		try {
			if (members == value) {
				return;
			}
			members = value;
			resetWithSlots(-920801365);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.s(")
							.append(')').toString()));
		}
	}

	/**
	 * Same four evictBefore calls as evictFromCaches, with mainCache first.
	 */
	public void evictIndex(int key) {
		synchronized (mainCache) {
			mainCache.evictBefore(key, -1598695543);
		}
		synchronized (smallCache) {
			smallCache.evictBefore(key, -556190721);
		}
		synchronized (tinyCache) {
			tinyCache.evictBefore(key, 1243973694);
		}
		synchronized (mediumCache) {
			mediumCache.evictBefore(key, -1436812197);
		}
	}

	public void evictKey(int key) {
		synchronized (mainCache) {
			mainCache.evictBefore(key, 1663071983);
		}
		synchronized (smallCache) {
			smallCache.evictBefore(key, -796013914);
		}
		synchronized (tinyCache) {
			tinyCache.evictBefore(key, 175184810);
		}
		synchronized (mediumCache) {
			mediumCache.evictBefore(key, 1551232000);
		}
	}

	/**
	 * removeStale on all four caches, each under its own lock.
	 */
	public void clearCaches() {
		synchronized (mainCache) {
			mainCache.removeStale(-2144996204);
		}
		synchronized (smallCache) {
			smallCache.removeStale(-1473704478);
		}
		synchronized (tinyCache) {
			tinyCache.removeStale(-1360637495);
		}
		synchronized (mediumCache) {
			mediumCache.removeStale(-2090564936);
		}
	}

	public void touchStamp(int stamp) {
		generation = 1449434283 * stamp;
		synchronized (smallCache) {
			smallCache.reset(176976287);
		}
		synchronized (tinyCache) {
			tinyCache.reset(176976287);
		}
		synchronized (mediumCache) {
			mediumCache.reset(176976287);
		}
	}

	/**
	 * Writes ScriptOps4.sharedRef.hash, scaled by a constant, into state.indices. The size counter
	 * is adjusted first, and the slot is computed from its new value.
	 */
	static final void pushSettingValue(ScriptState state,
			int unused) {
		try {
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = ScriptOps4.sharedRef.hash * -1232722993;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.vt(")
							.append(')').toString()));
		}
	}

	/**
	 * npcIndex must select a non-null entry in client.players; otherwise the failure is rethrown
	 * wrapped. The result is 1 or 0 from knownForSync.
	 */
	static final void pushNpcFlag(ScriptState state, int unused) {
		try {
			// The index is read from the slot given by the size counter after its first
			// adjustment. A second adjustment then picks the slot that receives the 1 or 0 from
			// hasAppearance on that players entry.
			int npcIndex = state.indices[(state.size -= -1045117277)
					* 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (client.players[npcIndex].hasAppearance(0) ? 1
					: 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.ya(")
							.append(')').toString()));
		}
	}

	/**
	 * Reads a value and a bit number from two adjacent slots, then writes 1 if that bit is set,
	 * else 0. For example, value 6 with bit 1 gives 1. Java uses only the low five bits of a shift
	 * count, so bit 33 tests bit 1.
	 */
	static final void testBit(ScriptState state, int unused) {
		try {
			state.size -= -2090234554;
			int value = state.indices[state.size * 1560878347];
			int bit = state.indices[1 + state.size * 1560878347];
			state.indices[(state.size -= 1045117277) * 1560878347 - 1] = (0 != (value & 1 << bit) ? 1
					: 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.aah(")
							.append(')').toString()));
		}
	}

	/**
	 * Stores the host's string into state.values, using an empty string when there is no host or
	 * the host returns null, so the slot never receives null.
	 */
	static final void pushStringOrEmpty(ScriptState state,
			byte unused) {
		try {
			String text = null;
			if (null != RenderBenchmark.displayHost) {
				text = RenderBenchmark.displayHost.getString((byte) 25);
			}
			if (text == null) {
				text = "";
			}
			state.values[(state.cursor += 156841511) * 217504151 - 1] = text;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.arb(")
							.append(')').toString()));
		}
	}

	/**
	 * A scaled blockingMask other than -1 decides the result alone through context.findEntry.
	 * Otherwise, unless context is lazy, the first subInterfaces action whose scaled width matches
	 * the hash supplies the stamp. No match, or a lazy context, gives null.
	 */
	public static final ComponentFrame findFrame(FrameContext context,
			ComponentFrame frame, int unused) {
		try {
			if (frame.blockingMask * 1319897633 != -1) {
				return context.findEntry(1319897633 * frame.blockingMask,
						(byte) -35);
			}
			if (!context.lazy) {
				// Multiplication binds before >>>, so the hash is the top 16 bits of the product,
				// in the range 0 to 65535; for example, a product of 0x12345678 gives 0x1234.
				int hash = 1134545283 * frame.cacheKeyAl >>> 16;
				NodeIterator2 iterator = new NodeIterator2(client.subInterfaces);
				for (ActionBase action = (ActionBase) iterator.first((byte) 22); action != null; action = (ActionBase) iterator
						.next()) {
					if (hash == 646947253 * action.width) {
						// The cast keeps only the low 32 bits of the scaled long stamp.
						return ModeCode.findEntity(
								(int) (action.stamp * 8887952628637031705L),
								(byte) 70);
					}
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					String.valueOf(new StringBuilder().append("sp.la(")
							.append(')').toString()));
		}
	}
}
