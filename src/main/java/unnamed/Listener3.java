/*
 * Tracks the sound emitters and charges that belong to one listener and advances them over time.
 * Instances come from acquire, which reuses a pooled one or builds a new one, and both paths run
 * initSlot, which adds the instance to AudioState.listeners. An update call (updateAll,
 * applyUpdate or performUpdate) reconciles emitters against SoundParams and charges against
 * ChainNodes, then records currentTime. tickEntries then advances each emitter by the time since
 * lastTime, and renderEntries passes the Context to them. A tick that comes more than 750 ms after
 * the last update sets paused and discards all state, and the update calls skip their work while
 * paused is set.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps up to 64 emitters and up to 16 charges, matched against the given params and nodes on each
 * update. Every setup registers the instance in AudioState.listeners.
 */
public class Listener3 {
	int count;
	/**
	 * Set at each tick when currentTime differs from lastTime, that is, when an update came in
	 * after the previous tick; while it is set, emitters are advanced with false as the fourth
	 * argument.
	 */
	boolean dirty;
	SoundVoice[] slots;
	/**
	 * While true, the update calls return at once; clearState and resetState set it.
	 */
	public boolean paused = false;
	/**
	 * Time of the last tick, or the setup time; tickEntries measures elapsed time from it.
	 */
	long lastTime;
	/**
	 * Time of the last update, or the setup time; new emitters start at it, and the 750 ms timeout
	 * is measured from it.
	 */
	long currentTime;
	/**
	 * Number of charges in pendingCharges, changed on every add and remove; adding stops at 16.
	 */
	int activeCount;
	/**
	 * Number of emitters in entries, changed on every add and remove; adding stops at 64.
	 */
	int entryCount;
	int bucket;
	List pendingCharges;
	boolean needsRefresh;
	boolean flag;
	List entries;
	MapUtil stats;
	/**
	 * Scratch marks indexed by position in the params array (64) or the nodes array (16). They are
	 * static, so every instance shares them, and each reconcile call clears them at its start.
	 */
	static boolean[] usedSlots64 = new boolean[64];
	static boolean[] usedSlots16 = new boolean[16];

	public MapUtil getStats() {
		return this.stats;
	}

	/**
	 * Builds empty lists, the stats object and an 8192-entry voice table, then runs initSlot, so a
	 * new instance is registered in AudioState.listeners just like a pooled one.
	 */
	Listener3(int time, boolean flag) {
		dirty = false;
		count = 0;
		entries = new LinkedList();
		entryCount = 0;
		pendingCharges = new LinkedList();
		activeCount = 0;
		needsRefresh = false;
		this.flag = false;
		stats = new MapUtil();
		slots = new SoundVoice[8192];
		initSlot(time, flag);
	}

	/**
	 * Appends to AudioState.listeners on every call, including when a pooled instance is reused.
	 * Both times start at the given value, and a refresh is requested.
	 */
	void initSlot(int time, boolean flag) {
		AudioState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		needsRefresh = true;
		this.flag = flag;
	}

	/**
	 * Matches emitters to params by identity: an emitter whose config is params[i] or
	 * params[i].next marks i, takes a snapshot and is enabled again. With keepStale set, unmatched
	 * emitters are left alone; otherwise an idle one is removed and a busy one is disabled. Each
	 * unmarked param then gets a new emitter that starts at currentTime. E.g. emitters for A and
	 * B, params [B, C], keepStale false, A idle: B marks 0, A is removed, C gets a new emitter,
	 * leaving two.
	 */
	void syncEntries(Actor2 actor, SoundParams[] params, boolean keepStale) {
		for (int i = 0; i < 64; i++) {
			usedSlots64[i] = false;
		}
		Iterator iterator = entries.iterator();
		outer:
		while (iterator.hasNext()) {
			SoundEmitter emitter = (SoundEmitter) iterator.next();
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					if (emitter.config == params[i] || emitter.config == params[i].next) {
						usedSlots64[i] = true;
						emitter.snapshotStateGuarded(1491539387);
						emitter.disabled = false;
						// Only the first matching param is marked, so one emitter claims one
						// param.
						continue outer;
					}
				}
			}
			if (!keepStale) {
				if (emitter.activeCount * -492812567 == 0) {
					iterator.remove();
					entryCount--;
					continue;
				}
				// A busy emitter stays in the list but disabled until a later call matches it
				// again.
				emitter.disabled = true;
			}
		}
		if (params != null) {
			// The i != 64 bound keeps writes inside usedSlots64 when the params array is longer.
			for (int i = 0; i < params.length && i != 64 && entryCount != 64; i++) {
				if (!usedSlots64[i]) {
					SoundEmitter emitter = new SoundEmitter(actor, params[i], this, currentTime);
					entries.add(emitter);
					entryCount++;
					usedSlots64[i] = true;
				}
			}
		}
	}

	/**
	 * Returns false after resetState when more than 750 ms have passed since the last update;
	 * otherwise it advances every emitter and returns true. E.g. with currentTime 1000, time 1750
	 * ticks and time 1751 resets.
	 */
	boolean tickEntries(Actor2 actor, long time) {
		// Worked out again on every tick, so a dirty value set from outside lasts only until the
		// next tick.
		if (currentTime != lastTime) {
			pauseUpdates();
		} else {
			resumeTicks();
		}

		// Too long since the last update: reset and stop ticking.
		if (time - currentTime > 750L) {
			resetState();
			return false;
		} else {
			// Elapsed time is measured from the previous tick, not from the last update.
			int elapsed = (int) (time - lastTime);
			Iterator refreshIterator = entries.iterator();

			int step;
			// After setup or markRefresh, each emitter is first stepped 1 ms at a time, as many
			// times as its definition's heightHint gives.
			while (needsRefresh && refreshIterator.hasNext()) {
				SoundEmitter emitter = (SoundEmitter) refreshIterator.next();

				for (step = 0; step < emitter.definition.heightHint * 572255427; ++step) {
					emitter.advanceSamplesGuarded(actor, time, 1, !dirty, -1069308515);
				}
			}

			// Cleared only after every emitter has been pre-stepped, so the refresh runs once.
			needsRefresh = false;
			Iterator tickIterator = entries.iterator();

			while (tickIterator.hasNext()) {
				SoundEmitter emitter = (SoundEmitter) tickIterator.next();
				emitter.advanceSamplesGuarded(actor, time, elapsed, !dirty, -2144824643);
			}

			// The next tick measures its elapsed time from here.
			lastTime = time;
			return true;
		}
	}

	public void pauseUpdates() {
		dirty = true;
	}

	/**
	 * Only the first argument is stored; the other four are not used.
	 */
	public void setBucket(int bucket, int first, int second, int third, int fourth) {
		this.bucket = bucket;
	}

	public void markRefresh() {
		needsRefresh = true;
	}

	public void setCurrentTime(long time) {
		currentTime = time;
	}

	/**
	 * Emitters are reconciled before charges, and currentTime is updated last, so emitters created
	 * in this call start at the previous update's time. The next tick then sees currentTime differ
	 * from lastTime and sets dirty.
	 */
	public void updateAll(Actor2 actor, long time, SoundParams[] params, ChainNode[] nodes, boolean keepStale) {
		if (!paused) {
			reconcileEntries(actor, params, keepStale);
			syncCharges(nodes, keepStale);
			currentTime = time;
		}
	}

	/**
	 * Same steps as syncEntries; only the argument to snapshotStateGuarded differs.
	 */
	void reconcileEntries(Actor2 actor, SoundParams[] params, boolean keepStale) {
		for (int i = 0; i < 64; i++) {
			usedSlots64[i] = false;
		}
		Iterator iterator = entries.iterator();
		outer:
		while (iterator.hasNext()) {
			SoundEmitter emitter = (SoundEmitter) iterator.next();
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					if (emitter.config == params[i] || emitter.config == params[i].next) {
						usedSlots64[i] = true;
						emitter.snapshotStateGuarded(-1303138867);
						emitter.disabled = false;
						continue outer;
					}
				}
			}
			if (!keepStale) {
				if (emitter.activeCount * -492812567 == 0) {
					iterator.remove();
					entryCount--;
					continue;
				}
				emitter.disabled = true;
			}
		}
		if (params != null) {
			for (int i = 0; i < params.length && i != 64 && entryCount != 64; i++) {
				if (!usedSlots64[i]) {
					SoundEmitter emitter = new SoundEmitter(actor, params[i], this, currentTime);
					entries.add(emitter);
					entryCount++;
					usedSlots64[i] = true;
				}
			}
		}
	}

	/**
	 * Same matching as the emitter version, for up to 16 charges. An unmatched charge is removed
	 * from the list unless keepStale; if it is in AudioState.nodeCache, it is unlinked from it and
	 * AudioState.nodeCacheSize is adjusted.
	 */
	void syncCharges(ChainNode[] nodes, boolean keepStale) {
		for (int i = 0; i < 16; i++) {
			usedSlots16[i] = false;
		}
		outer:
		for (Iterator iterator = pendingCharges.iterator(); iterator.hasNext();) {
			LayoutState charge = (LayoutState) iterator.next();
			if (nodes != null) {
				for (int i = 0; i < nodes.length; i++) {
					// A matched charge is refreshed; unlike emitters, charges have no disabled
					// flag.
					if (charge.config == nodes[i] || charge.config == nodes[i].next) {
						usedSlots16[i] = true;
						charge.refreshStateSafe((byte) 0);
						continue outer;
					}
				}
			}
			// Without keepStale, an unmatched charge is dropped at once, whatever its state.
			if (!keepStale) {
				iterator.remove();
				activeCount--;
				if (charge.isLinked()) {
					charge.unlink((byte) 8);
					// This change has the opposite sign to the one made when a charge is cached
					// below, so caching and uncaching cancel out.
					AudioState.nodeCacheSize -= -716220403;
				}
			}
		}
		if (nodes != null) {
			for (int i = 0; i < nodes.length && i != 16 && activeCount != 16; i++) {
				if (!usedSlots16[i]) {
					LayoutState charge = null;
					// The charge is also cached under the node's key, but only when the node's
					// stackable entry reads 1 and the cache holds fewer than 32; otherwise it is
					// created without caching.
					if (nodes[i].getNodeByKey(1083815779).stackable * -1161454497 == 1 && AudioState.nodeCacheSize * -927418683 < 32) {
						charge = new LayoutState(nodes[i], this);
						AudioState.nodeCache.addNode(charge, -1122295965 * nodes[i].key);
						AudioState.nodeCacheSize -= 716220403;
					}
					if (charge == null) {
						charge = new LayoutState(nodes[i], this);
					}
					pendingCharges.add(charge);
					activeCount++;
					usedSlots16[i] = true;
				}
			}
		}
	}

	void resumeTicks() {
		dirty = false;
	}

	/**
	 * Empties the stats cache, then has each emitter process its voices at lastTime. The call sits
	 * in the loop's update clause, so it runs for each emitter right after that emitter is
	 * fetched.
	 */
	void renderEntries(Context context, Actor2 actor) {
		stats.cache.clearAll();

		SoundEmitter emitter;
		for (Iterator it = entries.iterator(); it.hasNext(); emitter.processVoicesGuarded(context, actor, lastTime)) {
			emitter = (SoundEmitter) it.next();
		}

	}

	void clearDirty() {
		dirty = false;
	}

	public MapUtil getStatsView() {
		return this.stats;
	}

	/**
	 * Rebuilds the stats cache from every slot whose voice has a buffer. It returns the same stats
	 * object each time, so the next call refills a result a caller already holds.
	 */
	public MapUtil collectStats() {
		stats.cache.clearAll();

		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null && slots[i].buffer != null) {
				stats.cache.add(slots[i], 1089631936);
			}
		}

		return stats;
	}

	/**
	 * Same as initSlot: each call adds this instance to AudioState.listeners again.
	 */
	void reinitSlot(int time, boolean flag) {
		AudioState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		needsRefresh = true;
		this.flag = flag;
	}

	void resetSlot(int time, boolean flag) {
		AudioState.listeners.add(this);
		currentTime = time;
		lastTime = time;
		needsRefresh = true;
		this.flag = flag;
	}

	public void markRefreshAlt() {
		needsRefresh = true;
	}

	/**
	 * Pauses the listener and drops its contents. Stackable charges are unlinked, with the cache
	 * size adjusted only for linked ones; every voice slot is released and emptied; the lists are
	 * replaced by new empty ones and their counters set to zero.
	 */
	void clearState() {
		paused = true;
		Iterator it = pendingCharges.iterator();

		while (it.hasNext()) {
			LayoutState charge = (LayoutState) it.next();
			if (charge.holder.stackable * -1161454497 == 1) {
				if (charge.isLinked()) {
					AudioState.nodeCacheSize -= -716220403;
				}
				charge.unlink((byte) 8);
			}
		}

		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null) {
				slots[i].release();
				slots[i] = null;
			}
		}

		count = 0;
		entries = new LinkedList();
		entryCount = 0;
		pendingCharges = new LinkedList();
		activeCount = 0;
	}

	/**
	 * Same steps as clearState; tickEntries calls this one when the 750 ms timeout passes.
	 */
	void resetState() {
		paused = true;
		Iterator it = pendingCharges.iterator();

		while (it.hasNext()) {
			LayoutState charge = (LayoutState) it.next();
			if (charge.holder.stackable * -1161454497 == 1) {
				if (charge.isLinked()) {
					AudioState.nodeCacheSize -= -716220403;
				}
				charge.unlink((byte) 8);
			}
		}

		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null) {
				slots[i].release();
				slots[i] = null;
			}
		}

		count = 0;
		entries = new LinkedList();
		entryCount = 0;
		pendingCharges = new LinkedList();
		activeCount = 0;
	}

	/**
	 * Sets dirty, the same as pauseUpdates.
	 */
	public void resumeUpdates() {
		dirty = true;
	}

	void clearDirtyFlag() {
		dirty = false;
	}

	void resetDirty() {
		dirty = false;
	}

	/**
	 * Returns the live stats object, not a copy.
	 */
	public MapUtil getStatsCopy() {
		return stats;
	}

	public void updateCurrentTime(long time) {
		currentTime = time;
	}

	public void assignCurrentTime(long time) {
		currentTime = time;
	}

	/**
	 * Same as updateAll.
	 */
	public void applyUpdate(Actor2 actor, long time, SoundParams[] params, ChainNode[] nodes, boolean keepStale) {
		if (!paused) {
			reconcileEntries(actor, params, keepStale);
			syncCharges(nodes, keepStale);
			currentTime = time;
		}
	}

	public void performUpdate(Actor2 actor, long time, SoundParams[] params, ChainNode[] nodes, boolean keepStale) {
		if (!paused) {
			reconcileEntries(actor, params, keepStale);
			syncCharges(nodes, keepStale);
			currentTime = time;
		}
	}

	/**
	 * Same steps as syncEntries; only the argument to snapshotStateGuarded differs.
	 */
	void matchEntries(Actor2 actor, SoundParams[] params, boolean keepStale) {
		for (int i = 0; i < 64; i++) {
			usedSlots64[i] = false;
		}
		Iterator iterator = entries.iterator();
		outer:
		while (iterator.hasNext()) {
			SoundEmitter emitter = (SoundEmitter) iterator.next();
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					if (emitter.config == params[i] || emitter.config == params[i].next) {
						usedSlots64[i] = true;
						emitter.snapshotStateGuarded(175204095);
						emitter.disabled = false;
						continue outer;
					}
				}
			}
			if (!keepStale) {
				if (emitter.activeCount * -492812567 == 0) {
					iterator.remove();
					entryCount--;
					continue;
				}
				emitter.disabled = true;
			}
		}
		if (params != null) {
			for (int i = 0; i < params.length && i != 64 && entryCount != 64; i++) {
				if (!usedSlots64[i]) {
					SoundEmitter emitter = new SoundEmitter(actor, params[i], this, currentTime);
					entries.add(emitter);
					entryCount++;
					usedSlots64[i] = true;
				}
			}
		}
	}

	/**
	 * Same steps as syncCharges.
	 */
	void matchCharges(ChainNode[] nodes, boolean keepStale) {
		for (int i = 0; i < 16; i++) {
			usedSlots16[i] = false;
		}
		outer:
		for (Iterator iterator = pendingCharges.iterator(); iterator.hasNext();) {
			LayoutState charge = (LayoutState) iterator.next();
			if (nodes != null) {
				for (int i = 0; i < nodes.length; i++) {
					if (charge.config == nodes[i] || charge.config == nodes[i].next) {
						usedSlots16[i] = true;
						charge.refreshStateSafe((byte) 0);
						continue outer;
					}
				}
			}
			if (!keepStale) {
				iterator.remove();
				activeCount--;
				if (charge.isLinked()) {
					charge.unlink((byte) 8);
					AudioState.nodeCacheSize -= -716220403;
				}
			}
		}
		if (nodes != null) {
			for (int i = 0; i < nodes.length && i != 16 && activeCount != 16; i++) {
				if (!usedSlots16[i]) {
					LayoutState charge = null;
					if (nodes[i].getNodeByKey(1083815779).stackable * -1161454497 == 1 && AudioState.nodeCacheSize * -927418683 < 32) {
						charge = new LayoutState(nodes[i], this);
						AudioState.nodeCache.addNode(charge, -1122295965 * nodes[i].key);
						AudioState.nodeCacheSize -= 716220403;
					}
					if (charge == null) {
						charge = new LayoutState(nodes[i], this);
					}
					pendingCharges.add(charge);
					activeCount++;
					usedSlots16[i] = true;
				}
			}
		}
	}

	public void pauseUpdatesAlt() {
		dirty = true;
	}

	public MapUtil collectStatsAlt() {
		stats.cache.clearAll();

		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null && slots[i].buffer != null) {
				stats.cache.add(slots[i], 746915641);
			}
		}

		return stats;
	}

	public void requestRefresh() {
		needsRefresh = true;
	}

	public void setBucketAlt(int bucket, int first, int second, int third, int fourth) {
		this.bucket = bucket;
	}

	/**
	 * Same as renderEntries.
	 */
	void drawEntries(Context context, Actor2 actor) {
		stats.cache.clearAll();

		SoundEmitter emitter;
		for (Iterator it = entries.iterator(); it.hasNext(); emitter.processVoicesGuarded(context, actor, lastTime)) {
			emitter = (SoundEmitter) it.next();
		}

	}

	void paintEntries(Context context, Actor2 actor) {
		stats.cache.clearAll();

		SoundEmitter emitter;
		for (Iterator it = entries.iterator(); it.hasNext(); emitter.processVoicesGuarded(context, actor, lastTime)) {
			emitter = (SoundEmitter) it.next();
		}

	}

	/**
	 * Same steps as syncEntries; only the argument to snapshotStateGuarded differs.
	 */
	void mergeEntries(Actor2 actor, SoundParams[] params, boolean keepStale) {
		for (int i = 0; i < 64; i++) {
			usedSlots64[i] = false;
		}
		Iterator iterator = entries.iterator();
		outer:
		while (iterator.hasNext()) {
			SoundEmitter emitter = (SoundEmitter) iterator.next();
			if (params != null) {
				for (int i = 0; i < params.length; i++) {
					if (emitter.config == params[i] || emitter.config == params[i].next) {
						usedSlots64[i] = true;
						emitter.snapshotStateGuarded(-2074166851);
						emitter.disabled = false;
						continue outer;
					}
				}
			}
			if (!keepStale) {
				if (emitter.activeCount * -492812567 == 0) {
					iterator.remove();
					entryCount--;
					continue;
				}
				emitter.disabled = true;
			}
		}
		if (params != null) {
			for (int i = 0; i < params.length && i != 64 && entryCount != 64; i++) {
				if (!usedSlots64[i]) {
					SoundEmitter emitter = new SoundEmitter(actor, params[i], this, currentTime);
					entries.add(emitter);
					entryCount++;
					usedSlots64[i] = true;
				}
			}
		}
	}

	// Reuses a pooled instance while the ring of free instances is not empty.
	public static Listener3 acquire(int time, boolean flag) {
		// The pool is empty when the write index and the read index, each read through its
		// multiplier, are equal.
		if (AudioState.recycleWriteIndex * 1071993721 != -495049583 * AudioState.recycleReadIndex) {
			Listener3 pooled = GameReset.spriteTable[AudioState.recycleReadIndex * -495049583];
			// Moves the read index one step forward and wraps it with a bitwise AND against the
			// selected mask, so that mask sets the ring size.
			AudioState.recycleReadIndex = (-1238229903 * (AudioState.recycleReadIndex * -495049583 + 1 & SampleRates.MASKS_LOW[AudioState.maskIndex * 1496026259]));
			// Registers the reused instance again, resets both times to the given value and
			// requests a refresh.
			pooled.initSlot(time, flag);
			return pooled;
		} else {
			return new Listener3(time, flag);
		}
	}

	public MapUtil getStatsRef() {
		return stats;
	}
}
