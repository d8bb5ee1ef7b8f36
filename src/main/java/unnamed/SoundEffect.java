/*
 * Keeps a shared pool of typed entries. Each entry is found by a 64-bit key that holds an 8-bit
 * type in the top byte and a 56-bit id below it, and carries a count, index, extra value or text.
 * obtainNode finds the entry in cache, or creates and registers it, and sets fresh to report which
 * happened. The init methods fetch an entry, flag it through markActive and then store their
 * values. The dispatch methods fetch an entry and pass it to recycle, which gives it a deadline
 * TIMEOUT_MS ahead and appends it to pendingList, and pollFreeNode drains freeList before any
 * expired pending entry.
 */
package unnamed;

public class SoundEffect extends CodecBase {

	/**
	 * Each TYPE_ constant is shifted left 56 bits into the lookup key, so a value must stay within
	 * 0..255 to come back unchanged through getType's 8-bit mask.
	 */
	static final int TYPE_8 = 8;
	static final int TYPE_23 = 23;
	/**
	 * Set only by the TYPE_2 and TYPE_3 init methods, stored as given with no multiplier; entries
	 * of other kinds never write it.
	 */
	String text;
	/**
	 * markActive appends an entry here when the low 63 bits of its key read as zero; pollFreeNode
	 * takes from this list before it looks at pendingList.
	 */
	static NodeQueue2 freeList = new NodeQueue2();
	static final int TYPE_16 = 16;
	/**
	 * Top bit of key, used as the active flag: markActive sets it, recycle keeps it while
	 * replacing the low bits, and pollFreeNode returns an expired pending entry only when it is
	 * set.
	 */
	static final long LONG_MIN = Long.MIN_VALUE;
	static final int TYPE_21 = 21;
	static final int TYPE_4 = 4;
	static final int TYPE_20 = 20;
	/**
	 * Entries passed to recycle, appended in call order. While the clock does not run backwards
	 * that is also deadline order, which lets pollFreeNode stop at the first head that is not yet
	 * due.
	 */
	static NodeQueue2 pendingList = new NodeQueue2();
	/**
	 * Set by every obtainNode variant: true when that call created the entry, false when it found
	 * one. It holds only the latest call's result, so read it right after obtaining, as
	 * applyQueuedUpdate does.
	 */
	static boolean fresh = false;
	static final int TYPE_5 = 5;
	static final int TYPE_6 = 6;
	static final int TYPE_11 = 11;
	static final int TYPE_22 = 22;
	static final int TYPE_14 = 14;
	/**
	 * Written by the init methods as indexVal * -1212269569, not as the raw value.
	 */
	int index;
	/**
	 * Holds every entry obtainNode creates, so later calls with the same type and id get the same
	 * object until one of the clearCaches methods flushes it.
	 */
	static EntryTable cache = new EntryTable(16);
	static final int TYPE_3 = 3;
	static final int TYPE_12 = 12;
	static final int TYPE_17 = 17;
	/**
	 * Added to the current monotonic time by recycle. For example, a recycle at time 10000 gives a
	 * deadline of 10500, and pollFreeNode leaves that entry queued until the clock reaches 10500.
	 */
	static final long TIMEOUT_MS = 500L;
	static final int TYPE_7 = 7;
	static final int TYPE_9 = 9;
	static final int TYPE_15 = 15;
	/**
	 * Written only by the three-value init methods, as extraVal * 1123610025.
	 */
	int extra;
	static final int TYPE_1 = 1;
	/**
	 * Written as the caller's value times -1460873347 and read back in applyQueuedUpdate through
	 * count * -848061995; the boolean init methods store 0 or the multiplier itself.
	 */
	int count;
	static final int TYPE_2 = 2;
	static final int TYPE_10 = 10;
	static final int TYPE_13 = 13;
	static final long LONG_MAX = Long.MAX_VALUE;

	// Keeps the top flag bit, stores a deadline TIMEOUT_MS ahead and queues on the pending list.
	void recycle(byte b) {
		try {
			// The read multiplier exposes the stored value. Masking with LONG_MIN keeps only the
			// flag bit and drops any old deadline, then now + TIMEOUT_MS fills the low bits and
			// the write multiplier stores the result. For example, a flagged entry recycled at
			// time 2000 ends with its flag set and counter 2500.
			key = (key * -4199716928609149267L & LONG_MIN
					| Clock.monotonicTime((byte) 11) + TIMEOUT_MS)
					* -3439141596412087003L;
			pendingList.insertLast(this, (byte) 1);
		} catch (RuntimeException re) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a short tag naming
			// this method, the same pattern the other guarded methods here use.
			throw ErrorWrapper.wrap(re, ("ams.bj(" + ')'));
		}
	}

	void markActive(int i) {
		try {
			// ORing LONG_MIN sets the flag bit without touching the low 63 bits, so an entry that
			// already holds a deadline keeps it.
			key = (key * -4199716928609149267L | LONG_MIN)
					* -3439141596412087003L;
			// Only an entry with a zero counter goes to freeList. An entry that holds a deadline
			// is left to reach pollFreeNode through pendingList.
			boolean bool = getCounter(-914395057) == 0L;
			if (bool)
				freeList.insertLast(this, (byte) 1);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"ams.bo(" + ')');
		}
	}

	int getType(int i) {
		try {
			// An unsigned shift by 56 and a mask of 255 give the top byte of the value read from
			// stamp. For example, a read value of 0x1100000300000007 gives 17.
			return (int) (stamp * 8887952628637031705L >>> 56 & 255L);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"ams.bs(" + ')');
		}
	}

	long getLowBits(int i) {
		try {
			// The mask is 2^56 - 1, so this keeps the 56 id bits below the type byte; the read
			// value 0x1100000300000007 gives 0x300000007.
			return (stamp * 8887952628637031705L
					& 72057594037927935L);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"ams.bt(" + ')');
		}
	}

	long getCounter(int i) {
		try {
			// Masking with Long.MAX_VALUE clears the flag bit and leaves the low 63 bits, the
			// deadline that recycle writes. pollFreeNode compares this with the clock, and
			// markActive tests it for zero.
			return (key * -4199716928609149267L & 9223372036854775807L);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"ams.bn(" + ')');
		}
	}

	public static void dispatchType21(int i) {
		// Fetching creates the entry when it is missing, so a dispatch for an id never seen before
		// still queues a newly created entry on pendingList.
		SoundEffect node = SoundEffect.obtainNode(TYPE_21,
				i);
		node.recycle((byte) 125);
	}

	public static void dispatchEvent16B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_16,
				i);
		node.recycle((byte) 22);
	}
	public static void dispatchType2Coords(Buffer buffer) {
		// The id is buffer.id times -1719726603, the same form applyQueuedUpdate builds from
		// ref.modelOverlay.id, so both paths reach one entry when the raw ids are equal.
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				buffer.id * -1719726603);
		node.recycle((byte) 114);
	}
	public static void dispatchType22(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_22,
				i);
		node.recycle((byte) 4);
	}

	public static void dispatchType11(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_11,
				i);
		node.recycle((byte) 93);
	}
	public static void dispatchType1Coords(Buffer buffer) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_1,
				buffer.id * -1719726603);
		node.recycle((byte) 64);
	}

	public static void dispatchType15(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_15,
				i);
		node.recycle((byte) 30);
	}

	static SoundEffect obtainNode(int nodeType, long nodeKey) {
		fresh = false;
		// The lookup key puts the type in bits 56..63 above the id. For example, type 2 with id
		// 0x1234 looks up 0x0200000000001234.
		SoundEffect node = (SoundEffect) cache
				.findNode((long) nodeType << 56 | nodeKey);
		if (null == node) {
			node = new SoundEffect(nodeType, nodeKey);
			// A new entry is added under the value read back from its stamp, using the same
			// multiplier that getType and getLowBits use.
			cache.addNode(node, 8887952628637031705L * node.stamp);
			fresh = true;
		}
		return node;
	}

	/**
	 * Same find-or-create steps as obtainNode, including the reset of fresh before the lookup.
	 */
	static SoundEffect obtainNodeB(int nodeType, long nodeKey) {
		fresh = false;
		SoundEffect node = (SoundEffect) cache
				.findNode((long) nodeType << 56 | nodeKey);
		if (null == node) {
			node = new SoundEffect(nodeType, nodeKey);
			cache.addNode(node, 8887952628637031705L * node.stamp);
			fresh = true;
		}
		return node;
	}

	/**
	 * Same find-or-create steps as obtainNode.
	 */
	static SoundEffect obtainNodeC(int nodeType, long nodeKey) {
		fresh = false;
		SoundEffect node = (SoundEffect) cache
				.findNode((long) nodeType << 56 | nodeKey);
		if (null == node) {
			node = new SoundEffect(nodeType, nodeKey);
			cache.addNode(node, 8887952628637031705L * node.stamp);
			fresh = true;
		}
		return node;
	}

	/**
	 * Same find-or-create steps as obtainNode; fresh again reflects only this call.
	 */
	static SoundEffect obtainNodeD(int nodeType, long nodeKey) {
		fresh = false;
		SoundEffect node = (SoundEffect) cache
				.findNode((long) nodeType << 56 | nodeKey);
		if (null == node) {
			node = new SoundEffect(nodeType, nodeKey);
			cache.addNode(node, 8887952628637031705L * node.stamp);
			fresh = true;
		}
		return node;
	}

	static void clearCaches() {
		cache.flush((byte) -5);
		pendingList.clear(-183921681);
		freeList.clear(1963553683);
	}

	// Takes a free entry, or else the first pending entry whose deadline has passed and whose flag bit is set.
	static SoundEffect pollFreeNode() {
		// freeList is checked first; the scan moves to pendingList only when freeList has no head.
		SoundEffect node = (SoundEffect) freeList.head(-135794821);
		if (node == null) {
			while (true) {
				node = (SoundEffect) pendingList.head(-135794821);
				if (null == node)
					return null;
				// While inserts follow the clock, the head has the earliest deadline. If the head
				// is not yet due, none behind it is either, so the method returns null. An entry
				// whose deadline equals the current time counts as due.
				if (node.getCounter(-1586335115) > Clock
						.monotonicTime((byte) -59))
					return null;
				// The entry is unlinked before the flag test, so an expired entry without the flag
				// is dropped and the next pass reads a new head instead of stopping on the same
				// one.
				node.unlink((byte) 8);
				node.unlinkNode((byte) -12);
				// Only an entry whose top key bit is set, as markActive leaves it, is handed back
				// from the pending side.
				if (0L != (node.key
						* -4199716928609149267L
						& -9223372036854775808L))
					return node;
			}
		}
		// A free entry is unlinked with the same two calls before it is returned, just as the
		// pending path does.
		node.unlink((byte) 8);
		node.unlinkNode((byte) 49);
		return node;
	}

	int getTypeNoArg() {
		// Same decoding as getType without the exception wrapper.
		return (int) (8887952628637031705L * stamp >>> 56 & 255L);
	}

	SoundEffect(int type, long key) {
		try {
			// Stores type << 56 | key multiplied by a constant. getType and getLowBits read the
			// parts back by multiplying stamp by another constant, so every read of stamp must use
			// that multiplier.
			stamp = 8252645325037449001L
					* ((long) type << 56 | key);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"ams.<init>(" + ')');
		}
	}

	static void initType17Entry(int cacheId, int keyHigh, int counterVal,
			int indexVal) {
		// keyHigh is shifted to bit 32 and up, and cacheId fills the low 32 bits. For example,
		// keyHigh 3 and cacheId 7 give id 0x0000000300000007, and with type 17 the lookup key is
		// 0x1100000300000007.
		SoundEffect node = SoundEffect.obtainNode(TYPE_17, (long) keyHigh
				<< 32 | cacheId);
		// Flagging comes first and the values are written afterwards, so an entry with a zero
		// counter is queued on freeList before count and index hold the new values.
		node.markActive(-1670619692);
		// count and index are stored multiplied, as in every init method here.
		node.count = counterVal * -1460873347;
		node.index = -1212269569 * indexVal;
	}

	static void initType10Entry(int cacheId, int countVal, int indexVal,
			int extraVal) {
		// TYPE_10 uses cacheId alone as the id, without the 32-bit split the TYPE_17 methods use.
		SoundEffect node = SoundEffect.obtainNode(TYPE_10,
				cacheId);
		node.markActive(-2001100036);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
		node.extra = extraVal * 1123610025;
	}

	static void initType10Alt(int cacheId, int countVal, int indexVal,
			int extraVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_10,
				cacheId);
		node.markActive(-1423682955);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
		node.extra = extraVal * 1123610025;
	}
	static final void dispatchActor(ScriptState state, int mode) {
		try {
			// A dirty state uses secondaryQueue, otherwise primaryQueue. The chosen frame's
			// current value and nodeList go to RenderContext2.applyString together with the state.
			ScriptFrame pending = (!state.dirty ? state.primaryQueue
					: state.secondaryQueue);
			RenderContext2.applyString(
					pending.current,
					pending.nodeList, state, (byte) 76);
		}
		catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception,
					"ams.ob("
							+ ')');
		}
	}
	static void initType12Value(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_12,
				cacheId);
		node.markActive(-1671696902);
		node.count = countVal * -1460873347;
	}
	/**
	 * The text is stored by reference, as given; only the numeric fields are multiplied.
	 */
	static void initType2Text(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				cacheId);
		node.markActive(-1673299845);
		node.text = textVal;
	}
	static void initType8Full(int cacheId, int countVal, int indexVal,
			int extraVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_8,
				cacheId);
		node.markActive(-2076162539);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
		node.extra = extraVal * 1123610025;
	}
	static void initType1Value(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_1,
				cacheId);
		node.markActive(-1569976358);
		node.count = countVal * -1460873347;
	}
	static void initType1ValueB(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_1,
				cacheId);
		node.markActive(-1890812456);
		node.count = countVal * -1460873347;
	}
	static SoundEffect obtainNodeAlt(int nodeType, long nodeKey) {
		fresh = false;
		SoundEffect node = (SoundEffect) cache
				.findNode((long) nodeType << 56 | nodeKey);
		if (null == node) {
			node = new SoundEffect(nodeType, nodeKey);
			cache.addNode(node,
					8887952628637031705L * node.stamp);
			fresh = true;
		}
		return node;
	}
	static void initType1ValueC(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_1,
				cacheId);
		node.markActive(-1857449141);
		node.count = countVal * -1460873347;
	}
	static void applyQueuedUpdate(int updateIndex, int index) {
		// The update record comes from Grade.cache. Its modelOverlay id, scaled by -1719726603,
		// picks the TYPE_1 entry, the same id form the Buffer-based dispatch methods build.
		KeyRef ref = Grade.cache.loadFile(updateIndex, 33985);
		SoundEffect node = SoundEffect.obtainNode(TYPE_1,
				-1719726603 * ref.modelOverlay.id);
		try {
			// A newly created entry starts with count 0, so it is first seeded from syncTracker's
			// flags for the overlay; an existing entry keeps its current count.
			if (fresh)
				node.count = Resources2.syncTracker.getEntryFlags(
								ref.modelOverlay,
								(short) 974) * -1460873347;
			// The current count is read through -848061995, combined with index by
			// insertBitsTraced, and stored back through -1460873347, so the seeding step must come
			// first.
			node.count = (ref.insertBitsTraced(
					node.count * -848061995, index,
					-1000423318)
					* -1460873347);
			// markActive runs only after both writes succeed. If insertBitsTraced throws
			// OpcodeRangeException, this call does not flag the entry, which stays in cache and
			// keeps any seeded count.
			node.markActive(-1493854761);
		}
		catch (OpcodeRangeException e) {
			// The failure is reported with updateIndex as its text and is not rethrown, so the
			// caller carries on.
			ErrorLogger.reportError(
					"" + updateIndex, e, -230363162);
		}
	}
	static void initType1ValueD(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_1,
				cacheId);
		node.markActive(-1541319809);
		node.count = countVal * -1460873347;
	}
	static void initType2TextB(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				cacheId);
		node.markActive(-1971108062);
		node.text = textVal;
	}
	static void initType2TextC(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				cacheId);
		node.markActive(-1344490813);
		node.text = textVal;
	}
	static void initType2TextD(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				cacheId);
		node.markActive(-1992098880);
		node.text = textVal;
	}
	static void dispatchType14() {
		// Every TYPE_14 method uses id 0, so they all share one entry.
		SoundEffect node = SoundEffect.obtainNode(TYPE_14,
				0L);
		node.recycle((byte) 120);
	}
	static void initType2TextE(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				cacheId);
		node.markActive(-1969395498);
		node.text = textVal;
	}
	static void initType3Text(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_3,
				cacheId);
		node.markActive(-1965106116);
		node.text = textVal;
	}
	static void initType3TextB(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_3,
				cacheId);
		node.markActive(-1978400748);
		node.text = textVal;
	}
	static void initType3TextC(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_3,
				cacheId);
		node.markActive(-1484193567);
		node.text = textVal;
	}
	static void initType23Flag(int flagId, boolean flagVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_23,
				flagId);
		node.markActive(-1722828312);
		// The boolean is stored as 0 for false and -1460873347 for true, the multiplied form of 1.
		node.count = -1460873347 * (flagVal ? 1 : 0);
	}
	static void initType23FlagB(int flagId, boolean flagVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_23,
				flagId);
		node.markActive(-1784199058);
		node.count = -1460873347 * (flagVal ? 1 : 0);
	}
	static void initType23FlagC(int flagId, boolean flagVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_23,
				flagId);
		node.markActive(-1550151206);
		node.count = -1460873347 * (flagVal ? 1 : 0);
	}
	static void initType22Flag(int flagId, boolean flagVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_22,
				flagId);
		node.markActive(-1624784818);
		node.count = -1460873347 * (flagVal ? 1 : 0);
	}
	static void initType4Full(int keyHigh, int counterVal, int indexVal,
			int extraVal) {
		// The first argument is used whole as the id here; unlike the TYPE_17 methods, it is not
		// shifted by 32.
		SoundEffect node = SoundEffect.obtainNode(TYPE_4,
				keyHigh);
		node.markActive(-1795246930);
		node.count = counterVal * -1460873347;
		node.index = indexVal * -1212269569;
		node.extra = extraVal * 1123610025;
	}
	static void initType4FullB(int keyHigh, int counterVal, int indexVal,
			int extraVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_4,
				keyHigh);
		node.markActive(-1495827529);
		node.count = counterVal * -1460873347;
		node.index = indexVal * -1212269569;
		node.extra = extraVal * 1123610025;
	}
	static void initType4FullC(int keyHigh, int counterVal, int indexVal,
			int extraVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_4,
				keyHigh);
		node.markActive(-1626704681);
		node.count = counterVal * -1460873347;
		node.index = indexVal * -1212269569;
		node.extra = extraVal * 1123610025;
	}
	static void initType5Value(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_5,
				cacheId);
		node.markActive(-1357589577);
		node.count = countVal * -1460873347;
	}
	static void initType5ValueB(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_5,
				cacheId);
		node.markActive(-1909089947);
		node.count = countVal * -1460873347;
	}
	static void initType5ValueC(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_5,
				cacheId);
		node.markActive(-2047553515);
		node.count = countVal * -1460873347;
	}
	public static void dispatchType21B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_21,
				i);
		node.recycle((byte) 27);
	}

	static void clearCachesB() {
		// Same reset as clearCaches: the cache is flushed, then pendingList and freeList are
		// cleared.
		cache.flush((byte) -75);
		pendingList.clear(878574933);
		freeList.clear(-640705827);
	}

	static void clearCachesC() {
		// Same three-part reset as clearCaches.
		cache.flush((byte) -44);
		pendingList.clear(-77005788);
		freeList.clear(-68702180);
	}
	static void initType5ValueD(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_5,
				cacheId);
		node.markActive(-1422660777);
		node.count = countVal * -1460873347;
	}
	static void initType5ValueE(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_5,
				cacheId);
		node.markActive(-1644284744);
		node.count = countVal * -1460873347;
	}
	static void initType6Value(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_6,
				cacheId);
		node.markActive(-1416935769);
		node.count = countVal * -1460873347;
	}
	static void initType6ValueB(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_6,
				cacheId);
		node.markActive(-1943644784);
		node.count = countVal * -1460873347;
	}

	public static void dispatchEvent4B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_4,
				i);
		node.recycle((byte) 20);
	}

	public static void dispatchType23(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_23,
				i);
		node.recycle((byte) 20);
	}

	public static void dispatchType23B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_23,
				i);
		node.recycle((byte) 119);
	}
	public static void dispatchType2CoordsB(Buffer buffer) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				buffer.id * -1719726603);
		node.recycle((byte) 66);
	}

	static void initType7Value(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_7,
				cacheId);
		node.markActive(-1864200594);
		node.count = countVal * -1460873347;
	}
	static void initType8FullB(int cacheId, int countVal, int indexVal,
			int extraVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_8,
				cacheId);
		node.markActive(-1854505299);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
		node.extra = extraVal * 1123610025;
	}
	static void initType2TextF(int cacheId, String textVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				cacheId);
		node.markActive(-1764385708);
		node.text = textVal;
	}
	static void initType9Value(int cacheId, int countVal, int indexVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_9,
				cacheId);
		node.markActive(-1690747110);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
	}

	static void initType17Full(int cacheId, int keyHigh, int counterVal,
			int indexVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_17,
				(long) keyHigh << 32 | cacheId);
		node.markActive(-1356632508);
		node.count = counterVal * -1460873347;
		node.index = indexVal * -1212269569;
	}

	public static void dispatchType17(int cacheId, int keyHigh) {
		// Uses the same two-part id as the TYPE_17 init methods, so it queues the entry they fill.
		SoundEffect node = SoundEffect.obtainNode(TYPE_17,
				(long) keyHigh << 32 | cacheId);
		node.recycle((byte) 19);
	}

	public static void dispatchType20A(int cacheId, int keyHigh) {
		// TYPE_20 ids put keyHigh from bit 32 up and cacheId below, as TYPE_17 ids do.
		SoundEffect node = SoundEffect.obtainNode(TYPE_20,
				(long) keyHigh << 32 | cacheId);
		node.recycle((byte) 8);
	}

	public static void dispatchType20B(int cacheId, int keyHigh) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_20,
				(long) keyHigh << 32 | cacheId);
		node.recycle((byte) 17);
	}

	public static void dispatchType20C(int cacheId, int keyHigh) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_20,
				(long) keyHigh << 32 | cacheId);
		node.recycle((byte) 115);
	}

	public static void dispatchType7C(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_7,
				i);
		node.recycle((byte) 77);
	}
	static void initType11Value(int cacheId, int countVal, int indexVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_11,
				cacheId);
		node.markActive(-1510330665);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
	}
	static void initType12ValueB(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_12,
				cacheId);
		node.markActive(-1346435457);
		node.count = countVal * -1460873347;
	}
	public static void dispatchType12(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_12,
				i);
		node.recycle((byte) 20);
	}

	static void initType12ValueC(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_12,
				cacheId);
		node.markActive(-2005624228);
		node.count = countVal * -1460873347;
	}
	static void initType13ValueA(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_13,
				cacheId);
		node.markActive(-1858474612);
		node.count = countVal * -1460873347;
	}
	static void initType13ValueB(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_13,
				cacheId);
		node.markActive(-1569184664);
		node.count = countVal * -1460873347;
	}
	public static void dispatchType8B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_8,
				i);
		node.recycle((byte) 77);
	}

	public static void dispatchType11B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_11,
				i);
		node.recycle((byte) 104);
	}

	public static void dispatchType11C(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_11,
				i);
		node.recycle((byte) 101);
	}

	public static void dispatchType23Alt(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_23,
				i);
		node.recycle((byte) 62);
	}
	static void initType16Value(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_16,
				cacheId);
		node.markActive(-1418847295);
		node.count = countVal * -1460873347;
	}
	static void initType14Value(int countVal, int indexVal) {
		// All TYPE_14 init calls write the single id-0 entry, so each call overwrites the count
		// and index left by the one before.
		SoundEffect node = SoundEffect.obtainNode(TYPE_14,
				0L);
		node.markActive(-1554599069);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
	}
	static void initType14ValueA(int countVal, int indexVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_14,
				0L);
		node.markActive(-1922929412);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
	}
	static void initType14ValueB(int countVal, int indexVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_14,
				0L);
		node.markActive(-2098411199);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
	}
	static void initType14ValueC(int countVal, int indexVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_14,
				0L);
		node.markActive(-1592027269);
		node.count = countVal * -1460873347;
		node.index = indexVal * -1212269569;
	}
	public static void dispatchType8C(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_8,
				i);
		node.recycle((byte) 92);
	}

	long getLowBitsNoArg() {
		// Same 56-bit id mask as getLowBits, without the exception wrapper.
		return stamp * 8887952628637031705L & 72057594037927935L;
	}

	long getCounterNoArg() {
		// Same 63-bit counter read as getCounter, without the exception wrapper.
		return key * -4199716928609149267L & 9223372036854775807L;
	}

	long getCounterNoArgB() {
		return key * -4199716928609149267L & 9223372036854775807L;
	}

	long getCounterNoArgC() {
		return key * -4199716928609149267L & 9223372036854775807L;
	}
	static void initType5ValueF(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_5,
				cacheId);
		node.markActive(-1441589681);
		node.count = countVal * -1460873347;
	}
	static void initType15Value(int cacheId, int countVal) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_15,
				cacheId);
		node.markActive(-1460788193);
		node.count = countVal * -1460873347;
	}
	public static void dispatchType16A(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_16,
				i);
		node.recycle((byte) 89);
	}

	public static void dispatchType3(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_3,
				i);
		node.recycle((byte) 26);
	}
	public static void dispatchType2CoordsAlt(Buffer buffer) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_2,
				buffer.id * -1719726603);
		node.recycle((byte) 33);
	}
	public static void dispatchType4A(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_4,
				i);
		node.recycle((byte) 126);
	}

	public static void dispatchType9A(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_9,
				i);
		node.recycle((byte) 95);
	}

	public static void dispatchType9B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_9,
				i);
		node.recycle((byte) 88);
	}

	public static void dispatchType9C(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_9,
				i);
		node.recycle((byte) 118);
	}

	public static void dispatchType6C(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_6,
				i);
		node.recycle((byte) 25);
	}

	public static void dispatchType5(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_5,
				i);
		node.recycle((byte) 67);
	}

	public static void dispatchType6A(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_6,
				i);
		node.recycle((byte) 35);
	}

	public static void dispatchType6B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_6,
				i);
		node.recycle((byte) 110);
	}

	public static void dispatchType1CoordsAlt(Buffer buffer) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_1,
				buffer.id * -1719726603);
		node.recycle((byte) 26);
	}

	public static void dispatchType7A(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_7,
				i);
		node.recycle((byte) 115);
	}

	public static void dispatchType7B(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_7,
				i);
		node.recycle((byte) 55);
	}

	public static void dispatchType8(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_8,
				i);
		node.recycle((byte) 107);
	}

	public static void dispatchType11A(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_11,
				i);
		node.recycle((byte) 27);
	}
	public static void dispatchType10(int i) {
		SoundEffect node = SoundEffect.obtainNode(TYPE_10,
				i);
		node.recycle((byte) 7);
	}

	void recycleNoClear() {
		// Same deadline update as recycle, without the exception wrapper: the flag bit is kept and
		// the low bits become now + TIMEOUT_MS.
		key = (key * -4199716928609149267L & LONG_MIN
				| Clock.monotonicTime((byte) 15) + TIMEOUT_MS)
				* -3439141596412087003L;
		pendingList.insertLast(this, (byte) 1);
	}

	void markActiveNoArg() {
		// Same flagging as markActive, unguarded: the flag bit is set, and the entry is appended
		// to freeList only when its counter is zero.
		key = (key * -4199716928609149267L | LONG_MIN)
				* -3439141596412087003L;
		boolean bool = getCounter(-692954883) == 0L;
		if (bool)
			freeList.insertLast(this, (byte) 1);
	}

	void markActiveNoArgB() {
		key = (key * -4199716928609149267L | LONG_MIN)
				* -3439141596412087003L;
		boolean bool = getCounter(-620460939) == 0L;
		if (bool)
			freeList.insertLast(this, (byte) 1);
	}

	void markActiveNoArgC() {
		key = (key * -4199716928609149267L | LONG_MIN)
				* -3439141596412087003L;
		boolean bool = getCounter(-875256904) == 0L;
		if (bool)
			freeList.insertLast(this, (byte) 1);
	}

	static SoundEffect pollFreeNodeAlt() {
		// Same drain order as pollFreeNode: freeList first, then expired pending heads, keeping
		// only flagged ones.
		SoundEffect node = (SoundEffect) freeList.head(-135794821);
		if (node == null) {
			while (true) {
				node = (SoundEffect) pendingList.head(-135794821);
				if (null == node)
					return null;
				if (node.getCounter(1222234593) > Clock
						.monotonicTime((byte) -52))
					return null;
				node.unlink((byte) 8);
				node.unlinkNode((byte) 56);
				if (0L != (node.key
						* -4199716928609149267L
						& -9223372036854775808L))
					return node;
			}
		}
		node.unlink((byte) 8);
		node.unlinkNode((byte) -17);
		return node;
	}

	int getTypeNoArgB() {
		return (int) (8887952628637031705L * stamp >>> 56 & 255L);
	}

	int getTypeNoArgC() {
		return (int) (8887952628637031705L * stamp >>> 56 & 255L);
	}

	int getTypeNoArgD() {
		return (int) (8887952628637031705L * stamp >>> 56 & 255L);
	}

	void recycleAlt() {
		// Same deadline update and append as recycle, unguarded.
		key = (key * -4199716928609149267L & LONG_MIN
				| Clock.monotonicTime((byte) -46) + TIMEOUT_MS)
				* -3439141596412087003L;
		pendingList.insertLast(this, (byte) 1);
	}

	static SoundEffect pollFreeNodeB() {
		// Same drain as pollFreeNode; it returns null when pendingList is empty or its head is not
		// yet due.
		SoundEffect node = (SoundEffect) freeList.head(-135794821);
		if (node == null) {
			while (true) {
				node = (SoundEffect) pendingList.head(-135794821);
				if (null == node)
					return null;
				if (node.getCounter(1562932312) > Clock
						.monotonicTime((byte) 16))
					return null;
				node.unlink((byte) 8);
				node.unlinkNode((byte) 86);
				if (0L != (node.key
						* -4199716928609149267L
						& -9223372036854775808L))
					return node;
			}
		}
		node.unlink((byte) 8);
		node.unlinkNode((byte) -95);
		return node;
	}

	static SoundEffect pollFreeNodeC() {
		// Same drain as pollFreeNode; unflagged expired entries are unlinked and skipped.
		SoundEffect node = (SoundEffect) freeList.head(-135794821);
		if (node == null) {
			while (true) {
				node = (SoundEffect) pendingList.head(-135794821);
				if (null == node)
					return null;
				if (node.getCounter(-55759431) > Clock
						.monotonicTime((byte) 12))
					return null;
				node.unlink((byte) 8);
				node.unlinkNode((byte) 72);
				if (0L != (node.key
						* -4199716928609149267L
						& -9223372036854775808L))
					return node;
			}
		}
		node.unlink((byte) 8);
		node.unlinkNode((byte) 34);
		return node;
	}

}
