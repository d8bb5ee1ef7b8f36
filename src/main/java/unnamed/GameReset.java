package unnamed;

/**
 * Holds static helpers that reset game state. The class is abstract, so it is never instantiated
 * directly.
 */
public abstract class GameReset {

	static AssetRecord[] records;

	GameReset() {
		try
		{ }
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cc.<init>(" + ')');  }
	}

	static final void pushTimerValue(ScriptState scriptState, int unused) {
		try
		{
		ComponentFrame frame = (scriptState.dirty ? scriptState.secondaryQueue : scriptState.primaryQueue).current;
		scriptState.indices[(scriptState.size -= 1045117277) * 1560878347 - 1] = 1863491553 * frame.animationFrameAo;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cc.pl(" + ')');  }
	}

	/**
	 * Entries retried more than once move to the completed map with their retries reset. All
	 * queues, counters and the busy flag are then cleared.
	 */
	public static void flushQueues(int unused) {
		try
		{
		for (QueueEntry entry = (QueueEntry) RequestQueues.pending.first(-135794821); null != entry; entry = (QueueEntry) RequestQueues.pending.next((byte) -7)) {
			if (-2127544889
					* entry.retries > 1) {
				entry.retries = 0;
				RequestQueues.completed.put(entry, 4645677283609253011L
						* ((ParamSet) ((CodecBase) entry.link.owner).params).size);
				entry.link.remove(703695015);
			}
		}

		RequestQueues.pendingCount = 0;
		RequestQueues.activeCount = 0;
		RequestQueues.requests.clear(-1239790396);
		RequestQueues.lookup.clear((byte) -8);
		RequestQueues.pending.clear(962511758);
		RequestQueues.busy = false;
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cc.ak(" + ')');  }
	}

	/**
	 * Processes queued messages only in game states 19 or 15 with a live session. It drains the
	 * queue until poll returns null.
	 */
	public static void drainMessageQueue(byte unused) {
		try
		{
		if (625121461 * client.gameState == 19 || 625121461 * client.gameState == 15) {
			if (null != client.session) {
				while (true) {
					MessageEntry entry = (MessageEntry) MessageQueue.pending.poll();
					if (null == entry) {
						break;
					}

					entry.onUpdate(-1538754346);
				}
			}
		}
		}
		catch (RuntimeException e)
		{ throw ErrorWrapper.wrap(e,"cc.u(" + ')');  }
	}

}
