/*
 * Flushes cache entries in a polling loop until the pool stops. On each pass it asks the
 * ResourcePool for its slot map, flushes every CacheEntry under keys whose ignoreRepaintFlag is
 * false, then sleeps 50 ticks. run and the three flushPendingCaches methods each hold their own
 * copy of this loop; they differ only in the argument to getSlots and the code passed to
 * ErrorLogger. Any exception ends the loop for good and is logged, not rethrown. The static
 * helpers work on a ScriptState's indices stack through its size counter, or on a frame, a sound
 * node or the componentEvents list.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * Background task that keeps flushing every cache entry of an unflagged key in the pool until the pool
 * stops.
 */
class CacheFlushTask implements Runnable {

	/**
	 * Shared with whatever stops the pool: its stopped flag is read only at the top of each pass,
	 * so a stop is noticed between passes, never in the middle of one.
	 */
	final ResourcePool resourcePool;
	static ZoneCache zoneCache;

	public void flushPendingCachesA() {
		try {
			while (!this.resourcePool.stopped) {
				HashMap map = this.resourcePool.getSlots(1835854880);
				Set keys = map.keySet();
				Iterator iterator = keys.iterator();

				while (iterator.hasNext()) {
					CacheKey key = (CacheKey) iterator.next();
					// Keys with ignoreRepaintFlag set are skipped, so their entries are never flushed.
					if (!key.ignoreRepaintFlag) {
						// A key mapped to null would make entries.length throw, and the catch
						// below would then end the whole loop.
						CacheEntry[] entries = (CacheEntry[]) map.get(key);

						for (int i = 0; i < entries.length; i++) {
							entries[i].flush();
						}
					}
				}

				ThreadUtil.sleepTicks(50L);
			}
		} catch (Exception e) {
			// Any failure, including one thrown by flush, lands here after leaving the while, so
			// one bad entry stops all later flushing and the method returns normally.
			ErrorLogger.reportError(null, e, -404679370);
		}

	}

	@Override
	public void run() {
		try {
			try {
				while (!this.resourcePool.stopped) {
					HashMap slots = this.resourcePool.getSlots(2083434106);
					Set keys = slots.keySet();
					Iterator iterator = keys.iterator();

					while (iterator.hasNext()) {
						CacheKey key = (CacheKey) iterator.next();
						if (!key.ignoreRepaintFlag) {
							CacheEntry[] entries = (CacheEntry[]) slots.get(key);

							for (int i = 0; i < entries.length; i++) {
								entries[i].flush();
							}
						}
					}

					ThreadUtil.sleepTicks(50L);
				}
			} catch (Exception e) {
				ErrorLogger.reportError(null, e, 747833368);
			}
		} catch (RuntimeException e) {
			// The inner catch already takes every Exception from the loop, so only a
			// RuntimeException thrown by reportError itself reaches this wrap.
			throw ErrorWrapper.wrap(e, "cb.run(" + ')');
		}

	}

	/**
	 * Same loop as flushPendingCachesA, with another getSlots argument and error code.
	 */
	public void flushPendingCachesB() {
		try {
			while (!this.resourcePool.stopped) {
				HashMap map = this.resourcePool.getSlots(1966933675);
				Set keys = map.keySet();
				Iterator iterator = keys.iterator();

				while (iterator.hasNext()) {
					CacheKey key = (CacheKey) iterator.next();
					if (!key.ignoreRepaintFlag) {
						CacheEntry[] entries = (CacheEntry[]) map.get(key);

						for (int i = 0; i < entries.length; i++) {
							entries[i].flush();
						}
					}
				}

				ThreadUtil.sleepTicks(50L);
			}
		} catch (Exception e) {
			ErrorLogger.reportError(null, e, -715306015);
		}

	}

	public void flushPendingCachesC() {
		try {
			while (!this.resourcePool.stopped) {
				HashMap map = this.resourcePool.getSlots(1628237522);
				Set keys = map.keySet();
				Iterator iterator = keys.iterator();

				while (iterator.hasNext()) {
					CacheKey key = (CacheKey) iterator.next();
					if (!key.ignoreRepaintFlag) {
						CacheEntry[] entries = (CacheEntry[]) map.get(key);

						for (int i = 0; i < entries.length; i++) {
							entries[i].flush();
						}
					}
				}

				ThreadUtil.sleepTicks(50L);
			}
		} catch (Exception e) {
			ErrorLogger.reportError(null, e, -735598714);
		}

	}


	/**
	 * Only stores the pool; nothing is flushed until run or a flushPendingCaches method is called,
	 * and that call blocks until the pool stops or an error occurs.
	 */
	CacheFlushTask(ResourcePool resourcePool) {
		this.resourcePool = resourcePool;
	}

	static final void pushSavedFrame(ScriptState scriptState, int unused) {
		try
		{
		ComponentFrame frame = (scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue).current;
		// size is changed before the index is computed, so the slot written is derived from the
		// updated counter, minus one.
		scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = frame.cacheKeyAs * -1239780273;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cb.qc(" + ')');  }
	}

	static final void pushLookupResult(ScriptState scriptState, int unused) {
		try
		{
		int value = scriptState.indices[(scriptState.size -= -1045117277) * 1560878347];
		// This adjustment is the negative of the one on the read above, so after one value is read
		// and one written, size ends at its starting value.
		scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = GameState.preferences.lookup.stateOf(value, (byte) 8);
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cb.ate(" + ')');  }
	}

	static final void popFrameState(ComponentFrame frame, FrameContext context, ScriptState scriptState, int unused) {
		try
		{
		scriptState.size -= -2090234554;
		frame.animationBn = scriptState.indices[1560878347 * scriptState.size] * -1039985255;
		frame.animationBl = 681805979 * scriptState.indices[1560878347 * scriptState.size + 1];
		// Both animation fields are set before the redraw is requested, and only a component whose
		// scaled componentType is 0 also gets the dispatchEvent call.
		FrameUpdater.markRedraw(frame, (byte) -88);
		if (frame.componentType * 1536759143 == 0) {
			FrameLinker.dispatchEvent(context, frame, false, 1635873626);
		}
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cb.fp(" + ')');  }
	}

	static final void pushGroupSize(ScriptState scriptState, int unused) {
		try
		{
		scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = scriptState.loader.extraSize * 1752379383;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cb.zm(" + ')');  }
	}

	static void configureSound(int slot, int streams, int bypass) {
		try
		{
		SoundEffect soundEffect = SoundEffect.obtainNode(7, slot);
		soundEffect.markActive(-1496207597);
		soundEffect.count = -1460873347 * streams;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cb.am(" + ')');  }
	}

	static void removeLinksWithId(int id, int unused) {
		try
		{
		for (Node2 node = client.componentEvents.headNode(1995367255); null != node; node = client.componentEvents.nextEntry()) {
			// The id sits in bits 48-63 of the node key
			if ((8887952628637031705L * node.stamp >> 48 & 65535L) == (long) id) {
				// Every matching node is unlinked, not only the first, because the walk goes on to
				// the end of the list.
				node.unlink((byte) 8);
			}
		}
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cb.no(" + ')');  }
	}

}
